package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Implementazione di una patologia.
 */
public class Patologia extends ElementoPatologia
		implements NodoCrucialeRO, PersistenceCapable {
	/**
	 * Kept fixed so serialized instances stay readable while the serializable fields keep their
	 * layout.
	 */
	private static final long serialVersionUID = -1814351353729581305L;

	/** Codice della patologia senza l'eventuale prefisso "Þ" */
	public String id() {
		// Only one leading "Þ" is removed, and a null codice yields null. For example "ÞA12"
		// becomes "A12" and "A12" stays as is.
		return super.getCodice() == null ? null : super.getCodice().startsWith("Þ") ? super.getCodice().substring(1) : super.getCodice();
	}

	/** Gli {@link PatologiaAlias} associati a questa patologia */
	private List<PatologiaAlias> alias;

	/** Crea una patologia */
	public Patologia() {
	}

	/**
	 * Recupera i riferimenti a {@link PatologiaAlias} associati a questa patologia.
	 */
	public List<PatologiaAlias> getAlias() {
		return jdoGetalias(this);
	}

	/**
	 * Imposta i riferimenti a {@link PatologiaAlias} associati a questa patologia.
	 */
	public void setAlias(List<PatologiaAlias> alias) {
		jdoSetalias(this, alias);
	}

	/**
	 * Aggiunge il riferimento a un {@link PatologiaAlias} associato a questa patologia.
	 */
	public boolean addAlias(PatologiaAlias alias) {
		// A null alias leaves the list untouched and does not create it.
		if (alias == null) {
			return false;
		}
		// The list is created only on the first non-null add, so a patologia without alias keeps a
		// null list and getAlias can return null.
		if (jdoGetalias(this) == null) {
			jdoSetalias(this, new ArrayList<PatologiaAlias>());
		}
		// The back-reference is set before adding, so the alias reports this patologia as padre.
		// Duplicates are not checked here.
		alias.setPatologia(this);
		return jdoGetalias(this).add(alias);
	}

	/**
	 * Ritorna un alias della patologia da usare come descrizione di default, o null se
	 * non ci sono alias.
	 */
	public PatologiaAlias defaultAlias() {
		// The first alias in list order is the default. The ufficiale flag is not consulted, so
		// list order decides.
		if (jdoGetalias(this) != null && !jdoGetalias(this).isEmpty()) {
			return (PatologiaAlias) jdoGetalias(this).get(0);
		}
		return null;
	}

	@Override
	public List<PatologiaAlias> figli() {
		return getAlias();
	}

	@Override
	public String descrizione() {
		PatologiaAlias defaultAlias = defaultAlias();
		// Null both when there is no alias and when the first alias has no description.
		return (defaultAlias == null ? null : defaultAlias.getDescrizione());
	}

	
	// DEFAULT FIELD MANAGER

	/**
	 * Loads a class by name.
	 * 
	 * @param name the fully qualified class name
	 * @return the loaded class
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// An Error thrown during static initialization propagates as is, so a missing class
			// fails the initialization of this class.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The field names defined in this class. The index of the jdoGet/Set call for this
	 * class is relative to its field values.
	 */
	private static String[] jdoFieldNames = { "alias" };

	/** The field flags for this Class */
	private static byte[] jdoFieldFlags = { 10 };

	/** The inherited field count for this Class */
	private static int jdoInheritedFieldCount = ElementoPatologia.jdoGetManagedFieldCount();

	/**
	 * The Class that this class extends or null if this class only extends
	 * PersistenceCapable
	 */
	private static Class jdoPersistenceCapableSuperclass = (Patologia.elementoPatologiaClass == null
			? Patologia.elementoPatologiaClass = loadClass("com.calrafen.mercurio.model.ElementoPatologia")
			: Patologia.elementoPatologiaClass);
	/**
	 * Declared after its use with no initializer, so the class cached by the initializer above
	 * survives. Giving it "= null" here would reset it after that initializer ran.
	 */
	static Class elementoPatologiaClass;

	/** Array of the type objects for this class's fields. */
	private static Class[] jdoFieldTypes = { Patologia.listClass == null ? Patologia.listClass = loadClass("java.util.List") : Patologia.listClass };
	static Class listClass;

	/** Cached Class object of this class, used to register it with the JDOImplHelper. */
	static Class patologiaClass;

	static {
		// Static initializers run in text order, so the field arrays above are already filled when
		// the class is registered. The registration also builds a Patologia, so the no-arg
		// constructor runs during class initialization.
		JDOImplHelper.registerClass(patologiaClass == null
				? patologiaClass = loadClass("com.calrafen.mercurio.model.Patologia")
				: patologiaClass,
				jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new Patologia());
	}

	/** @return The managed field count for this class */
	protected static int jdoGetManagedFieldCount() {
		// Alias is numbered right after the inherited fields. If ElementoPatologia manages 3
		// fields, this returns 4 and alias is absolute field 3.
		return jdoInheritedFieldCount + 1;
	}

	/** Reads the alias field, loading it through the StateManager if needed. */
	private static List jdoGetalias(Patologia pc) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			// With a StateManager an unloaded field is fetched through it; without one the raw
			// field is returned.
			return sm.isLoaded(pc, jdoInheritedFieldCount + 0) ? pc.alias
					: (List) sm.getObjectField(pc, jdoInheritedFieldCount + 0,
							pc.alias);
		}
		return pc.alias;
	}

	/** Writes the alias field, through the StateManager if present. */
	private static void jdoSetalias(Patologia pc, List newList) {
		StateManager sm = pc.jdoStateManager;
		if (sm != null) {
			// A managed instance never assigns the field here. The StateManager receives the old
			// and new value and performs the write.
			sm.setObjectField(pc, jdoInheritedFieldCount + 0, pc.alias, newList);
		} else {
			pc.alias = newList;
		}
	}

	/**
	 * Called when the StateManager wants this instance to replace one of its field
	 * values.
	 * 
	 * @param fieldNumber Absolute field identifier
	 */
	public void jdoReplaceField(int fieldNumber) {
		// Numbers below this class's range go to the superclass; numbers above it are rejected.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			alias = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			if (relativeField < 0) {
				super.jdoReplaceField(fieldNumber);
			} else {
				throw new IllegalArgumentException("fieldNumber");
			}
		}
	}

	/**
	 * Called when the StateManager wants this instance to replace multiple of its
	 * field values.
	 * 
	 * @param indexes int[] Absolute field identifiers.
	 */
	public void jdoReplaceFields(int[] indexes) {
		// Fields are replaced in array order. An invalid number throws after the earlier ones were
		// already replaced.
		for (int i = 0; i < indexes.length; i++) {
			int index = indexes[i];
			jdoReplaceField(index);
		}
	}

	/**
	 * Called when the StateManager wants this instance to provide one of its field
	 * values.
	 * 
	 * @param fieldNumber Absolute field identifier
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			jdoStateManager.providedObjectField(this, fieldNumber, alias);
			break;
		default:
			if (relativeField < 0) {
				super.jdoProvideField(fieldNumber);
			} else {
				throw new IllegalArgumentException(
						"Class com.calrafen.mercurio.model.Patologia called "
								+ "with invalid fieldNumber = "
								+ fieldNumber);
			}
		}
	}

	/**
	 * Called when the StateManager wants this instance to provide multiple of its
	 * field values.
	 * 
	 * @param indexes int[] Absolute field identifiers.
	 */
	public void jdoProvideFields(int[] indexes) {
		for (int i = 0; i < indexes.length; i++) {
			int index = indexes[i];
			jdoProvideField(index);
		}
	}

	/**
	 * Copies the given fields from another instance managed by the same StateManager.
	 * 
	 * @param oth the instance to copy from.
	 * @param indexes int[] Absolute field identifiers.
	 * @throws IllegalArgumentException if the instances do not share the same non-null
	 *         StateManager.
	 */
	public void jdoCopyFields(Object oth, int[] indexes) {
		Patologia other = (Patologia) oth;

		// Both instances must share one non-null StateManager; nothing is copied if either check
		// fails.
		if (other.jdoStateManager != jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < indexes.length; i++) {
			jdoCopyField(other, indexes[i]);
		}
	}

	/**
	 * Copies one field from another instance.
	 * 
	 * @param other the instance to copy from.
	 * @param index Absolute field identifier.
	 */
	public void jdoCopyField(Patologia other, int index) {
		index -= jdoInheritedFieldCount;
		switch (index) {
		case 0:
			this.alias = other.alias;
			break;
		default:
			super.jdoCopyField(other, index + jdoInheritedFieldCount);
		}
	}

	/**
	 * Serializes this instance with the default mechanism.
	 * 
	 * @param out the output stream to do the work.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * Creates a new instance of this persistence capable class managed by the given
	 * state manager.
	 * 
	 * @return The constructed persistence capable instance.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		Patologia pc = new Patologia();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * Creates a new instance of this persistence capable class from an object id. The
	 * object is initialized with the state manager assigned and the object id set.
	 * 
	 * @return The constructed persistence capable instance.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		Patologia pc = new Patologia();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// The StateManager is attached before the key fields are copied from the object id.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	@Override
	public void versantMakeDirty(String fieldName) {
		if ("alias".equals(fieldName)) {
			versantMakeDirty(2);
		} else
			super.versantMakeDirty(fieldName);
	}
}
