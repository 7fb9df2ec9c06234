/*
 * Wraps one persistent model object together with a transfer object (TO) copy of its properties.
 * Construction records the model and TO classes and asks the overridable createService for a
 * service. It takes the given model or a fresh one from that service, instantiates the TO
 * reflectively and copies matching properties across with model2To. Lists are copied into new
 * ArrayLists and dates cloned, so the TO never shares those mutable values with the model. A new
 * record whose TO has a GUID gets one built from the licence of the first loaded impostazione.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.integratore.api.Integratore;
import com.calrafen.integratore.api.IntegratoreException;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.service.ServiceRO;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.TO;
import com.calrafen.mercurio.to.TOWithGuid;
import com.calrafen.mercurio.util.UtilitaDate;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ManagerRO<T1 extends ModelRO, T2 extends TO> {
	/**
	 * Shared by all instances, with one Log per Key, created the first time that manager class and
	 * model class pair asks for it.
	 */
	private static Map<Key, Log> loggers = new HashMap<Key, Log>();

	private Key key = null;

	protected ServiceRO<T1> service = null;
	private Class<T1> modelClass = null;
	private Class<T2> toClass = null;

	private T1 model = null;
	protected T2 to = null;

	public ManagerRO(Class<T1> modelClass, Class<T2> toClass) {
		load(modelClass, toClass, null);
	}

	public ManagerRO(Class<T1> modelClass, Class<T2> toClass, T1 obj) {
		load(modelClass, toClass, obj);
	}

	public final T1 getMODEL() {
		return model;
	}

	public final T2 getTO() {
		return to;
	}

	public List<T1> getElenco() {
		return getService().loadAll();
	}

	public List<T1> getElenco(String order) {
		return getService().loadAll(order);
	}

	/**
	 * Needs key already set, which load does before its first logging call; the Log is named after
	 * the runtime subclass.
	 */
	protected final Log getLogger() {
		if (!loggers.containsKey(key)) {
			loggers.put(key, LogFactory.getLog(getClass()));
		}
		return loggers.get(key);
	}

	/**
	 * Called from load, and therefore from the constructor, before any subclass field initializers
	 * have run, so overrides must not depend on subclass fields.
	 */
	protected void createService() {
		service = new ServiceRO<T1>(modelClass);
	}

	protected ServiceRO<T1> getService() {
		return service;
	}

	protected final Class<T1> getModelClass() {
		return modelClass;
	}

	protected final Class<T2> getToClass() {
		return toClass;
	}

	/**
	 * Order matters: key before any logging, service before newInstance, model before model2To
	 * reads it. A null obj means a new record. Any failure while creating or copying is logged and
	 * rethrown as ManagerRuntimeException.
	 */
	protected final void load(Class<T1> modelClass, Class<T2> toClass, T1 obj) {
		this.modelClass = modelClass;
		this.toClass = toClass;
		key = new Key(getClass(), modelClass);
		createService();
		try {
			model = obj == null ? getService().newInstance() : obj;
			to = (T2) Class.forName(toClass.getName()).newInstance();
			model2To();
		}
		catch (Exception e) {
			getLogger().error("load(Class<T1>, Class<T2>, T1)", e);
			throw new ManagerRuntimeException(e);
		}
		try {
			// Only new records get a GUID; a loaded model keeps the codice that model2To copied
			// into the TO.
			if (obj == null && getTO() instanceof TOWithGuid) {
				((TOWithGuid) getTO()).setCodice(
						Integratore.newGuid(Services.impostazioneService.loadAll().iterator().next().getLicenza()));
			}
		}
		catch (IntegratoreException e) {
			getLogger().error("ManagerFiller()", e);
			throw new ManagerRuntimeException(e);
		}
	}

	/**
	 * For each public TO setter declared in a TO type, reads the model getter of the same
	 * property, trying getX first and then isX. For example, setAttivo falls back to isAttivo when
	 * getAttivo does not exist. If neither exists, the second getMethod throws
	 * NoSuchMethodException, which load wraps. Null values reach the setter unchanged.
	 */
	private void model2To() throws Exception {
		Method modelMethod;
		Object value;
		for (Method m : toClass.getMethods()) {
			if (Modifier.isPublic(m.getModifiers()) && m.getName().startsWith("set") && TO.class.isAssignableFrom(m.getDeclaringClass())) {
				modelMethod = null;
				try {
					modelMethod = modelClass.getMethod("get" + m.getName().substring(3));
				}
				catch (Exception e) {
					modelMethod = modelClass.getMethod("is" + m.getName().substring(3));
				}
				value = modelMethod.invoke(model);
				if (value != null) {
					// Fresh copies keep later edits to the TO's list or date from changing the
					// model.
					if (value instanceof List) {
						value = new ArrayList<>((List<?>) value);
					}
					if (value instanceof Date) {
						value = UtilitaDate.clone((Date) value);
					}
				}
				m.invoke(to, value);
			}
		}
	}

	/**
	 * Copies properties from one TO to another, reading getters from lowerClass and writing only
	 * setters declared in upperClass or its subtypes. Getter lookup and the list and date copies
	 * work as in model2To. setCodice is skipped when the target has a GUID, so the target keeps
	 * its own identifier.
	 */
	static <T extends TO> void to2To(Class<T> upperClass, Class<? extends T> lowerClass, T from, T to)
			throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		for (Method m : lowerClass.getMethods()) {
			if (Modifier.isPublic(m.getModifiers()) && m.getName().startsWith("set") && (!(to instanceof TOWithGuid) || !m.getName().equals("setCodice"))
					&& upperClass.isAssignableFrom(m.getDeclaringClass())) {
				Method fromMethod = null;
				try {
					fromMethod = lowerClass.getMethod("get" + m.getName().substring(3));
				}
				catch (Exception e) {
					fromMethod = lowerClass.getMethod("is" + m.getName().substring(3));
				}
				Object value = fromMethod.invoke(from);
				if (value != null) {
					if (value instanceof List) {
						value = new ArrayList<>((List<?>) value);
					}
					if (value instanceof Date) {
						value = UtilitaDate.clone((Date) value);
					}
				}
				m.invoke(to, value);
			}
		}
	}

	/**
	 * Cache key that is equal only when both the manager class and the model class match; hashCode
	 * sums the two class hashes, which stays consistent with equals.
	 */
	private static class Key {
		private Class<?> managerClass;
		private Class<? extends ModelRO> modelClass;

		public Key(Class<?> managerClass, Class<? extends ModelRO> modelClass) {
			this.managerClass = managerClass;
			this.modelClass = modelClass;
		}

		@Override
		public int hashCode() {
			return managerClass.hashCode() + modelClass.hashCode();
		}

		@Override
		public boolean equals(Object obj) {
			return obj == null || !(obj instanceof Key) ? false : ((Key) obj).managerClass.equals(managerClass) && ((Key) obj).modelClass.equals(modelClass);
		}
	}
}
