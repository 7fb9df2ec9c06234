/*
 * Models a problem category that holds an ordered list of child problem elements, stored through
 * JDO. All reads and writes of figli go through two static accessors: they route through the
 * attached StateManager when there is one and touch the field directly when there is none. The
 * static initializer registers the field's name, type and flags with JDOImplHelper. The field's
 * absolute number is offset by ElementoProblema's managed field count. Replace, provide and copy
 * calls turn absolute numbers into local ones and hand negative local numbers to the superclass.
 */
package com.calrafen.mercurio.model;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Categoria di un problema
 */
public class CategoriaProblema extends ElementoProblema implements PersistenceCapable {

	private static final long serialVersionUID = -6645941663574427872L;

	/**
	 * Collezioni di problemi e/o categorie figli
	 */
	private List<ElementoProblema>	figli;

	/**
	 * @return the figli
	 */
	public List<ElementoProblema> getFigli() {
		// Reading through the accessor lets an attached state manager load the list on first
		// access instead of returning a stale null.
		return jdoGetfigli(this);
	}

	/**
	 * @param figli
	 *            the figli to set
	 */
	public void setFigli(List<ElementoProblema> figli) {
		// Writing through the accessor lets the state manager record the change.
		jdoSetfigli(this, figli);
	}

	/**
	 * Aggiunge un elemento problema alla lista {@link #figli}
	 * 
	 * @param problema
	 *            l'elemento da aggiungere
	 * @return il risultato dell'aggiunta alla lista, false se l'elemento e' null
	 */
	public boolean addFiglio(ElementoProblema problema) {
		if (problema == null) {
			return false;
		}
		// The first add on a category whose list is null creates an empty ArrayList. Because
		// List.add accepts repeats, adding the same element twice stores it twice.
		if (jdoGetfigli(this) == null) {
			jdoSetfigli(this, new ArrayList<ElementoProblema>());
		}
		// The parent link is set before the insert, so the child points back to this category even
		// when it is added to a list supplied through setFigli.
		problema.setPadre(this);
		return jdoGetfigli(this).add(problema);
	}

	// begin enhancement
	private static String[] jdoFieldNames = new String[] {"figli"};
	private static byte[] jdoFieldFlags = new byte[] {(byte) 10};
	/**
	 * The number of fields the superclass manages. If it were 2, figli would be absolute field 2.
	 */
	private static int jdoInheritedFieldCount = ElementoProblema.jdoGetManagedFieldCount();

	/**
	 * The static fields are initialized in textual order. The Class cache fields read here are
	 * still null, so loadClass fills them on first use.
	 */
	private static Class jdoPersistenceCapableSuperclass = CategoriaProblema.elementoProblemaClass == null ? (CategoriaProblema.elementoProblemaClass = loadClass("com.calrafen.mercurio.model.ElementoProblema")) : CategoriaProblema.elementoProblemaClass;
	static Class elementoProblemaClass;

	private static Class jdoFieldTypes[] = new Class[] {CategoriaProblema.listClass == null ? (CategoriaProblema.listClass = loadClass("java.util.List")) : CategoriaProblema.listClass};
	static Class listClass;
	static Class categoriaProblemaClass;

	static {
		// The registration runs once, when the class is initialized, and hands JDO a prototype
		// instance it can use to create new objects.
		JDOImplHelper.registerClass(
			categoriaProblemaClass == null ? (categoriaProblemaClass = loadClass("com.calrafen.mercurio.model.CategoriaProblema")) : categoriaProblemaClass,
			jdoFieldNames,
			jdoFieldTypes,
			jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
			new CategoriaProblema()
		);
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// Wrapping the checked exception in an Error lets static field initializers call this
			// method.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// The extra one counts figli, so a subclass would start its own numbering here.
		return jdoInheritedFieldCount + 1;
	}

	private static List jdoGetfigli(CategoriaProblema pc) {
		StateManager jdoStateManager = pc.jdoStateManager;
		if (jdoStateManager != null) {
			// A field already marked loaded is read directly. Otherwise the state manager supplies
			// the value, with the current field passed along.
			if (jdoStateManager.isLoaded(pc, jdoInheritedFieldCount + 0)) {
				return pc.figli;
			} else {
				return (List) jdoStateManager.getObjectField(pc, jdoInheritedFieldCount + 0, pc.figli);
			}
		} else {
			return pc.figli;
		}
	}

	private static void jdoSetfigli(CategoriaProblema pc, List pcFigli) {
		StateManager jdoStateManager = pc.jdoStateManager;
		if (jdoStateManager != null) {
			// Both the old and the new list go to the state manager, and it decides what ends up
			// in the field.
			jdoStateManager.setObjectField(pc, jdoInheritedFieldCount + 0, pc.figli, pcFigli);
		} else {
			pc.figli = pcFigli;
		}
	}

	@Override
	public void jdoReplaceField(int field) {
		// With an inherited count of 2, field 2 maps to local 0 (figli), field 1 maps to -1 and
		// goes to the superclass, and field 3 throws.
		int fieldNumber = field - jdoInheritedFieldCount;
		switch (fieldNumber) {
			case 0:
				figli = (List) super.jdoStateManager.replacingObjectField(this, field);
				break;

			default:
				if (fieldNumber < 0)
					super.jdoReplaceField(field);
				else
					throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			int field = fields[i];
			jdoReplaceField(field);
		}

	}

	@Override
	public void jdoProvideField(int field) {
		int fieldNumber = field - jdoInheritedFieldCount;
		switch (fieldNumber) {
			case 0:
				super.jdoStateManager.providedObjectField(this, field, figli);
				break;

			default:
				if (fieldNumber < 0)
					super.jdoProvideField(field);
				else
					throw new IllegalArgumentException((new StringBuffer()).append("Class com.calrafen.mercurio.model.CategoriaProblema").append(" called with invalid fieldNumber = ").append(field).toString());
		}
	}

	@Override
	public void jdoProvideFields(int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			int field = fields[i];
			jdoProvideField(field);
		}

	}

	@Override
	public void jdoCopyFields(Object obj, int fields[]) {
		CategoriaProblema other = (CategoriaProblema) obj;
		// Copying is allowed only between instances that share the same non-null state manager.
		if (((ElementoProblema) other).jdoStateManager != super.jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (super.jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fields.length; i++)
			jdoCopyField(other, fields[i]);

	}

	public void jdoCopyField(CategoriaProblema obj, int field) {
		int fieldNumber = field - jdoInheritedFieldCount;
		switch (fieldNumber) {
			case 0:
				// Only the reference is copied, so afterwards both instances share one list
				// object.
				figli = obj.figli;
				return;
		}
		super.jdoCopyField(obj, field);
		return;
	}

	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		objectOutputStream.defaultWriteObject();
	}

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		CategoriaProblema pc = new CategoriaProblema();
		((ElementoProblema) pc).jdoStateManager = sm;
		((ElementoProblema) pc).jdoFlags = (byte) 1;
		return pc;
	}

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		CategoriaProblema pc = new CategoriaProblema();
		((ElementoProblema) pc).jdoStateManager = sm;
		((ElementoProblema) pc).jdoFlags = (byte) 1;
		((ElementoProblema) pc).jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	@Override
	public void versantMakeDirty(String fieldName) {
		// The name "figli" is mapped to a numeric dirty call, and every other name is passed to
		// the superclass.
		if ("figli".equals(fieldName)) {
			versantMakeDirty(3);
		} else {
			super.versantMakeDirty(fieldName);
			return;
		}
	}

}
