/*
 * A FatturaRiga subclass whose description is read from a linked PrestazioneErogata and whose only
 * persistent field is that link, made persistable through JDO. Reads and writes of
 * prestazioneErogata go through static accessors that defer to the inherited state manager when
 * one is attached, and touch the field directly otherwise. The field is numbered after all of
 * FatturaRiga's fields. Numbers below that range are handed to the superclass by the replace,
 * provide and copy methods. Metadata and a prototype instance are registered with JDOImplHelper
 * when the class loads.
 */
package com.calrafen.mercurio.model;

import java.io.IOException;
import java.io.ObjectOutputStream;

public class FatturaRigaPrestazioneErogata extends com.calrafen.mercurio.model.FatturaRiga implements javax.jdo.spi.PersistenceCapable {
	/**
	 * Only persistent field of this class; its absolute field number is jdoInheritedFieldCount +
	 * 0.
	 */
	private PrestazioneErogata prestazioneErogata;

	@Override
	public String getDescrizione () {
		// Returns null when no delivered service is linked; otherwise follows the link to its
		// prestazione's descrizione. The accessor is called twice, so with a state manager
		// attached each call may go through it.
		return jdoGetprestazioneErogata(this) == null ? null : jdoGetprestazioneErogata(this).getPrestazione().getDescrizione();
	}

	// the description is taken from the delivered service and is not stored here
	@Override
	public void setDescrizione (final String descrizione) {
	}

	public PrestazioneErogata getPrestazioneErogata () {
		return jdoGetprestazioneErogata(this);
	}

	public void setPrestazioneErogata (final PrestazioneErogata prestazioneErogata) {
		jdoSetprestazioneErogata(this, prestazioneErogata);
	}

	private static final long serialVersionUID = -3078348557676265511L;
	/**
	 * Parallel arrays: index i of names, types and flags describes the same field, and index 0
	 * here is field number jdoInheritedFieldCount + 0.
	 */
	private static String[] jdoFieldNames = {"prestazioneErogata",};
	private static Class[] jdoFieldTypes = {com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.prestazioneErogataClass == null ? (com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.prestazioneErogataClass = com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata
					.classForName("com.calrafen.mercurio.model.PrestazioneErogata")) : com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.prestazioneErogataClass,};
	private static byte[] jdoFieldFlags = {10,};
	/**
	 * Fixed at class initialisation from the superclass, so if FatturaRiga's fields take numbers 0
	 * to N-1, prestazioneErogata takes N.
	 */
	private static int jdoInheritedFieldCount = com.calrafen.mercurio.model.FatturaRiga.jdoGetManagedFieldCount();
	private static Class jdoPersistenceCapableSuperclass = com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.fatturaRigaClass == null ? (com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.fatturaRigaClass = com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata
					.classForName("com.calrafen.mercurio.model.FatturaRiga")) : com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.fatturaRigaClass;
	static Class fatturaRigaClass;
	static Class prestazioneErogataClass;
	static Class fatturaRigaPrestazioneErogataClass;
	static {
		// Registers the field metadata and a prototype instance when the class loads, so the JDO
		// helper can create further instances from the prototype through jdoNewInstance.
		javax.jdo.spi.JDOImplHelper.registerClass(com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.fatturaRigaPrestazioneErogataClass == null ? (com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.fatturaRigaPrestazioneErogataClass = com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata
						.classForName("com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata")) : com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.fatturaRigaPrestazioneErogataClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata());
	}

	/**
	 * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so it can be called
	 * from static field initialisers, which cannot throw checked exceptions.
	 */
	static Class classForName (final String name) {
		try {
			return Class.forName(name);
		} catch (final ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * Superclass fields plus this class's one; e.g. if FatturaRiga manages 5 fields this returns
	 * 6, and a further subclass would number its first field 6.
	 */
	protected static int jdoGetManagedFieldCount () {
		return com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.jdoInheritedFieldCount + 1;
	}

	/**
	 * With a manager attached, a loaded field is returned as is; otherwise the manager is asked
	 * for it through getObjectField, with the current value passed along. Without a manager the
	 * instance is unmanaged and the field is read directly.
	 */
	private static com.calrafen.mercurio.model.PrestazioneErogata jdoGetprestazioneErogata (final com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata x) {
		if (x.jdoStateManager != null) {
			if (x.jdoStateManager.isLoaded(x, jdoInheritedFieldCount + 0)) {
				return x.prestazioneErogata;
			}
			return (com.calrafen.mercurio.model.PrestazioneErogata) x.jdoStateManager.getObjectField(x, jdoInheritedFieldCount + 0, x.prestazioneErogata);
		}
		return x.prestazioneErogata;
	}

	/**
	 * With a manager attached the field is not assigned here: the manager receives the old and new
	 * values and handles the change.
	 */
	private static void jdoSetprestazioneErogata (final com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata x, final com.calrafen.mercurio.model.PrestazioneErogata newValue) {
		if (x.jdoStateManager != null) {
			x.jdoStateManager.setObjectField(x, jdoInheritedFieldCount + 0, x.prestazioneErogata, newValue);
		}
		else {
			x.prestazioneErogata = newValue;
		}
	}

	public void jdoReplaceField (final int fieldNumber) {
		// Subtracting the inherited count maps absolute numbers to local ones: local 0 is
		// prestazioneErogata, a negative result belongs to FatturaRiga, and anything above 0 is
		// out of range.
		switch (fieldNumber - com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.jdoInheritedFieldCount) {
			case 0:
				// Pulls the value from the state manager, which must be attached, or this
				// dereference throws NullPointerException.
				this.prestazioneErogata = (com.calrafen.mercurio.model.PrestazioneErogata) this.jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			default:
				if ((fieldNumber - com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.jdoInheritedFieldCount) < 0) {
					super.jdoReplaceField(fieldNumber);
				}
				else {
					throw new IllegalArgumentException("fieldNumber");
				}
		}
	}

	public void jdoReplaceFields (final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoReplaceField(fieldNumbers[i]);
		}
	}

	public void jdoProvideField (final int fieldNumber) {
		// Same numbering as jdoReplaceField, but pushes the current value to the manager instead
		// of pulling one.
		switch (fieldNumber - com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.jdoInheritedFieldCount) {
			case 0:
				this.jdoStateManager.providedObjectField(this, fieldNumber, this.prestazioneErogata);
				break;
			default:
				if ((fieldNumber - com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.jdoInheritedFieldCount) < 0) {
					super.jdoProvideField(fieldNumber);
				}
				else {
					throw new IllegalArgumentException("Class com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata called with invalid fieldNumber = " + fieldNumber);
				}
		}
	}

	public void jdoProvideFields (final int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoProvideField(fieldNumbers[i]);
		}
	}

	/**
	 * Both instances must share one non-null manager; the sharing check runs first, so two
	 * unmanaged instances fail on the null check.
	 */
	public void jdoCopyFields (final Object o, final int[] fieldNumbers) {
		final com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata other = (com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata) o;
		if (other.jdoStateManager != this.jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (this.jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; ++i) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	public void jdoCopyField (final com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata other, final int fieldNumber) {
		// Local numbers other than 0 are passed to FatturaRiga's jdoCopyField without the negative
		// check that jdoReplaceField and jdoProvideField make.
		switch (fieldNumber - com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata.jdoInheritedFieldCount) {
			case 0:
				this.prestazioneErogata = other.prestazioneErogata;
				break;
			default:
				super.jdoCopyField(other, fieldNumber);
		}
	}

	/**
	 * Delegates entirely to default serialisation; nothing is written after it.
	 */
	private void writeObject (final ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	/**
	 * Fresh instance bound to the given manager with jdoFlags set to 1.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance (final javax.jdo.spi.StateManager sm) {
		final com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata pc = new com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	public javax.jdo.spi.PersistenceCapable jdoNewInstance (final javax.jdo.spi.StateManager sm, final Object o) {
		final com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata pc = new com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// The object id is handed to the inherited jdoCopyKeyFieldsFromObjectId, so it must be of
		// the type that method expects.
		pc.jdoCopyKeyFieldsFromObjectId(o);
		return pc;
	}

	/**
	 * Maps this class's field name to its dirty bit and passes any other name up to FatturaRiga.
	 */
	public void versantMakeDirty (final String fieldName) {
		if ("prestazioneErogata".equals(fieldName)) {
			versantMakeDirty(7);
		}
		else {
			super.versantMakeDirty(fieldName);
		}
	}
}
