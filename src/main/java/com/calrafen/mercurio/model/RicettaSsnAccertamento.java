/*
 * Models a RicettaSsn subtype that holds a date, a list of RicettaSsnAccertamentoElemento children
 * and a parent Visita. Public getters and setters, the elementiProxy view and the parent-linking
 * methods all go through static jdoGet/jdoSet helpers. These helpers use the raw field when no
 * StateManager is attached; otherwise the StateManager loads or records the value. Parent changes
 * keep the Visita's ricetteSsnAccertamentoProxy in step: this object leaves the old parent's
 * collection before the link moves and joins the new one afterwards. Static setup registers the
 * three fields with JDOImplHelper, numbered after the fields inherited from RicettaSsn.
 */
package com.calrafen.mercurio.model;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class RicettaSsnAccertamento extends RicettaSsn implements ModelInParentCollection<Visita>, PersistenceCapable {
	private Date data;
	private List<RicettaSsnAccertamentoElemento> elementi;

	/**
	 * Transient, so Java serialization skips it. Each part works through the jdo helpers rather
	 * than the raw field, so a managed instance loads elementi before handing the list out.
	 */
	public final transient ListProxy<RicettaSsnAccertamentoElemento, RicettaSsnAccertamento> elementiProxy = new AbstractListProxy<RicettaSsnAccertamentoElemento, RicettaSsnAccertamento>() {

		@Override
		void newCollection() {
			// Goes through the setter helper so that an attached StateManager sees the new list.
			jdoSetelementi(containingObject(), new ArrayList<>());
		}

		@Override
		RicettaSsnAccertamento containingObject() {
			return RicettaSsnAccertamento.this;
		}

		@Override
		public List<RicettaSsnAccertamentoElemento> collection() {
			return jdoGetelementi(containingObject());
		}
	};

	private Visita visita;

	private static final long serialVersionUID = 256549606199774765L;

	@Override
	public Visita getVisita() {
		return jdoGetvisita(this);
	}

	@Override
	public void setVisita(Visita visita) {
		jdoSetvisita(this, visita);
	}

	@Override
	public Date getData() {
		return jdoGetdata(this);
	}

	@Override
	public void setData(Date data) {
		jdoSetdata(this, data);
	}

	public List<RicettaSsnAccertamentoElemento> getElementi() {
		return jdoGetelementi(this);
	}

	public void setElementi(List<RicettaSsnAccertamentoElemento> elementi) {
		jdoSetelementi(this, elementi);
	}

	/**
	 * A null element returns false and leaves the list untouched. A missing list is created on
	 * first use. The element's back-reference is set before it is added, so it points here even if
	 * add returns false.
	 */
	public boolean addElemento(RicettaSsnAccertamentoElemento o) {
		if (o == null) {
			return false;
		}
		if (jdoGetelementi(this) == null) {
			jdoSetelementi(this, new ArrayList<>());
		}
		o.setRicetta(this);
		return jdoGetelementi(this).add(o);
	}

	/**
	 * Returns null when there is no parent, which turns addToParent and removeFromParent into
	 * no-ops.
	 */
	CollectionProxy<RicettaSsnAccertamento, Visita> parentCollectionProxy() {
		return parent() == null ? null : parent().ricetteSsnAccertamentoProxy;
	}

	final void addToParent() {
		CollectionProxy<RicettaSsnAccertamento, Visita> collectionProxy = parentCollectionProxy();
		if (collectionProxy != null) {
			collectionProxy.add(this);
		}
	}

	final boolean removeFromParent() {
		CollectionProxy<RicettaSsnAccertamento, Visita> collectionProxy = parentCollectionProxy();
		return collectionProxy != null && collectionProxy.remove(this);
	}

	public void beforeDelete() {
		removeFromParent();
	}

	/**
	 * Only adds this object to the new parent's collection when updateParent reports a real
	 * change. This keeps repeated calls with the same Visita from adding it twice.
	 */
	public void impostaParent(Visita parent) {
		if (updateParent(parent)) {
			addToParent();
		}
	}

	public boolean updateParent(Visita parent) {
		// Compares by identity, so an equal but distinct Visita still counts as a change.
		if (parent() == parent) {
			return false;
		}
		// Must run before parent(parent), because parentCollectionProxy reads the current parent
		// to find the collection to leave.
		removeFromParent();
		parent(parent);
		return true;
	}

	public Visita parent() {
		return jdoGetvisita(this);
	}

	public void parent(Visita parent) {
		jdoSetvisita(this, parent);
	}

	/**
	 * The order here sets each field's relative number: data 0, elementi 1, visita 2. It must
	 * match jdoFieldTypes and the switch cases below.
	 */
	private static String[] jdoFieldNames = new String[] { "data", "elementi", "visita" };

	private static byte[] jdoFieldFlags = new byte[] { 5, 10, 10 };

	/**
	 * The absolute field number is this count plus the relative number.
	 */
	private static int jdoInheritedFieldCount = RicettaSsn.jdoGetManagedFieldCount();

	/**
	 * The static fields named here are declared further down but start out null, so loadClass
	 * fills each one on first use and caches it.
	 */
	private static Class jdoPersistenceCapableSuperclass =
			RicettaSsnAccertamento.ricettaSsnClass == null
					? RicettaSsnAccertamento.ricettaSsnClass = loadClass("com.calrafen.mercurio.model.RicettaSsn")
					: RicettaSsnAccertamento.ricettaSsnClass;

	static Class ricettaSsnClass;

	private static Class[] jdoFieldTypes = new Class[] {
			RicettaSsnAccertamento.dateClass == null
					? RicettaSsnAccertamento.dateClass = loadClass("java.util.Date")
					: RicettaSsnAccertamento.dateClass,
			RicettaSsnAccertamento.listClass == null
					? RicettaSsnAccertamento.listClass = loadClass("java.util.List")
					: RicettaSsnAccertamento.listClass,
			RicettaSsnAccertamento.visitaClass == null
					? RicettaSsnAccertamento.visitaClass = loadClass("com.calrafen.mercurio.model.Visita")
					: RicettaSsnAccertamento.visitaClass };

	static Class dateClass;

	static Class listClass;

	static Class visitaClass;

	static Class ricettaSsnAccertamentoClass;

	static { JDOImplHelper.registerClass(ricettaSsnAccertamentoClass == null
			? ricettaSsnAccertamentoClass = loadClass("com.calrafen.mercurio.model.RicettaSsnAccertamento")
			: ricettaSsnAccertamentoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass,
			new RicettaSsnAccertamento()); }

	// Resolves a class by name, turning a missing class into a linkage error
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// The 3 must equal the number of entries in jdoFieldNames.
		return RicettaSsnAccertamento.jdoInheritedFieldCount + 3;
	}

	private static Date jdoGetdata(RicettaSsnAccertamento instance) {
		// data is the only field whose read also checks jdoFlags. While the flags are zero or
		// negative, the raw value is returned without asking the StateManager.
		if (instance.jdoFlags <= 0)
			return (Date) instance.data;
		StateManager sm = instance.jdoStateManager;
		if (sm == null)
			return (Date) instance.data;
		// A loaded field is read directly. Otherwise getObjectField lets the StateManager fetch
		// the value and return it.
		if (sm.isLoaded(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 0))
			return (Date) instance.data;
		return (Date) sm.getObjectField(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 0, instance.data);
	}

	private static List jdoGetelementi(RicettaSsnAccertamento instance) {
		StateManager sm = instance.jdoStateManager;
		if (sm == null)
			return instance.elementi;
		if (sm.isLoaded(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 1))
			return (List) instance.elementi;
		return (List) sm.getObjectField(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 1,
				instance.elementi);
	}

	private static Visita jdoGetvisita(RicettaSsnAccertamento instance) {
		StateManager sm = instance.jdoStateManager;
		if (sm == null)
			return instance.visita;
		if (sm.isLoaded(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 2))
			return (Visita) instance.visita;
		return (Visita) sm.getObjectField(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 2, instance.visita);
	}

	private static void jdoSetdata(RicettaSsnAccertamento instance, Date newValue) {
		// While jdoFlags is zero the value is stored directly. jdoNewInstance sets the flags to 1,
		// so writes on those instances go through the StateManager whenever one is attached.
		if (instance.jdoFlags == 0) {
			instance.data = newValue;
			return;
		}
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 0, instance.data, newValue);
			return;
		}
		instance.data = newValue;
	}

	private static void jdoSetelementi(RicettaSsnAccertamento instance, List newValue) {
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 1, instance.elementi, newValue);
			return;
		}
		instance.elementi = newValue;
	}

	private static void jdoSetvisita(RicettaSsnAccertamento instance, Visita newValue) {
		StateManager sm = instance.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(instance, RicettaSsnAccertamento.jdoInheritedFieldCount + 2, instance.visita, newValue);
			return;
		}
		instance.visita = newValue;
	}

	@Override
	public void jdoReplaceField(int fieldNumber) {
		// Converts an absolute number into this class's range. With 5 inherited fields,
		// fieldNumber 6 gives 1 and replaces elementi. Numbers below the range belong to
		// RicettaSsn; numbers above it are rejected.
		int relativeField = fieldNumber - RicettaSsnAccertamento.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				data = (Date) super.jdoStateManager.replacingObjectField(this, fieldNumber);
				return;
			case 1:
				elementi = (List) super.jdoStateManager.replacingObjectField(this, fieldNumber);
				return;
			case 2:
				visita = (Visita) super.jdoStateManager.replacingObjectField(this, fieldNumber);
				return;
			default:
				if (relativeField < 0) {
					super.jdoReplaceField(fieldNumber);
					return;
				}
				throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(int[] fieldNumbers) {
		// Replaces the fields one at a time in array order. An invalid number throws part-way,
		// after earlier fields have already been replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	@Override
	public void jdoProvideField(int fieldNumber) {
		// Uses the same numbering as jdoReplaceField but hands the current raw value to the
		// StateManager instead of replacing it.
		int relativeField = fieldNumber - RicettaSsnAccertamento.jdoInheritedFieldCount;
		switch (relativeField) {
			case 0:
				super.jdoStateManager.providedObjectField(this, fieldNumber, data);
				return;
			case 1:
				super.jdoStateManager.providedObjectField(this, fieldNumber, elementi);
				return;
			case 2:
				super.jdoStateManager.providedObjectField(this, fieldNumber, visita);
				return;
			default:
				if (relativeField < 0) {
					super.jdoProvideField(fieldNumber);
					return;
				}
				throw new IllegalArgumentException(
						"Class com.calrafen.mercurio.model.RicettaSsnAccertamento called with invalid fieldNumber = " + fieldNumber);
		}
	}

	@Override
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	@Override
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		RicettaSsnAccertamento other = (RicettaSsnAccertamento) pc;
		// Copying is only allowed between two instances managed by the same non-null StateManager.
		if (other.jdoStateManager != super.jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (super.jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	public void jdoCopyField(RicettaSsnAccertamento other, int fieldNumber) {
		int relativeField = fieldNumber - RicettaSsnAccertamento.jdoInheritedFieldCount;
		// Copies raw fields without going through any StateManager. Every number outside 0 to 2 is
		// passed to the superclass, including numbers above this class's range.
		switch (relativeField) {
			case 0:
				data = other.data;
				return;
			case 1:
				elementi = other.elementi;
				return;
			case 2:
				visita = other.visita;
				return;
			default:
				super.jdoCopyField(other, fieldNumber);
		}
	}

	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		// Writes the non-transient fields with default serialization.
		objectOutputStream.defaultWriteObject();
	}

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		RicettaSsnAccertamento pc = new RicettaSsnAccertamento();
		pc.jdoStateManager = sm;
		// Marks the new instance as managed, so jdoGetdata and jdoSetdata stop taking their
		// direct-access shortcuts.
		pc.jdoFlags = 1;
		return pc;
	}

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		RicettaSsnAccertamento pc = new RicettaSsnAccertamento();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	@Override
	public void versantMakeDirty(String fieldName) {
		// Maps each of this class's three field names to a fixed numeric index. Any other name is
		// left for the superclass to resolve.
		if ("data".equals(fieldName)) {
			versantMakeDirty(17);
		} else if ("elementi".equals(fieldName)) {
			versantMakeDirty(18);
		} else if ("visita".equals(fieldName)) {
			versantMakeDirty(19);
		} else {
			super.versantMakeDirty(fieldName);
		}
	}
}
