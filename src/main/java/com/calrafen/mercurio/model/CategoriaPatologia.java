/*
 * Holds an internal node of the pathology tree: a description and a list of child
 * ElementoPatologia entries, and addFiglio links each child back to this node as its parent. Every
 * read and write of the two fields goes through static accessors that either use the field
 * directly or route through the JDO StateManager attached to the instance. The class registers
 * itself with JDOImplHelper when it loads. It numbers its two fields after those managed by
 * ElementoPatologia, and lower field numbers are handed to the superclass in the replace, provide
 * and copy callbacks.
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
 * Categoria di patologie: nodo interno dell'albero delle patologie.
 */
public class CategoriaPatologia extends ElementoPatologia implements PersistenceCapable {

    private String descrizione;

    private List<ElementoPatologia> figli;

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public List<ElementoPatologia> getFigli() {
        return jdoGetfigli(this);
    }

    public void setFigli(List<ElementoPatologia> figli) {
        jdoSetfigli(this, figli);
    }

    /**
     * A null child returns false and leaves the list alone. Otherwise the list is created on first
     * use through the field setter, so an attached StateManager receives the new list. The child's
     * parent is set to this node before it is added, and the result of List.add is returned, which
     * is true for the ArrayList created here.
     */
    public boolean addFiglio(ElementoPatologia o) {
        if (o == null) {
            return false;
        }
        if (jdoGetfigli(this) == null) {
            jdoSetfigli(this, new ArrayList<ElementoPatologia>());
        }
        o.setPadre(this);
        return jdoGetfigli(this).add(o);
    }

    /**
     * Implements the ElementoPatologia view through the public getter, so the same
     * StateManager-aware read path applies.
     */
    @Override
    public List<ElementoPatologia> figli() {
        return getFigli();
    }

    @Override
    public String descrizione() {
        return getDescrizione();
    }

    private static final long serialVersionUID = 390502364143124150L;

    /**
     * Field names, flags and types are parallel arrays: index 0 is descrizione and index 1 is
     * figli, and the absolute JDO field number is jdoInheritedFieldCount plus that index.
     */
    private static String[] jdoFieldNames = {"descrizione", "figli"};

    /**
     * Under the JDO PersistenceCapable constants, 5 is CHECK_READ|CHECK_WRITE and 10 is
     * MEDIATE_READ|MEDIATE_WRITE; matching this, the figli accessors consult the StateManager
     * without first testing jdoFlags.
     */
    private static byte[] jdoFieldFlags = {5, 10};

    /**
     * Taken from the superclass when the class initialises, so this class's fields follow the
     * inherited ones; if ElementoPatologia reported 2, descrizione would be field 2 and figli
     * field 3.
     */
    private static int jdoInheritedFieldCount = ElementoPatologia.jdoGetManagedFieldCount();

    /**
     * Static initialisers run in textual order, and elementoPatologiaClass, declared below, is
     * still null here, so the conditional loads the class by name and caches it.
     */
    private static Class jdoPersistenceCapableSuperclass = CategoriaPatologia.elementoPatologiaClass == null ? (CategoriaPatologia.elementoPatologiaClass = classForName("com.calrafen.mercurio.model.ElementoPatologia")) : CategoriaPatologia.elementoPatologiaClass;

    static Class elementoPatologiaClass;

    static Class stringClass;

    static Class listClass;

    static Class categoriaPatologiaClass;

    private static Class[] jdoFieldTypes = {CategoriaPatologia.stringClass == null ? (CategoriaPatologia.stringClass = classForName("java.lang.String")) : CategoriaPatologia.stringClass,
        CategoriaPatologia.listClass == null ? (CategoriaPatologia.listClass = classForName("java.util.List")) : CategoriaPatologia.listClass};

    static {
        // Registration needs the name, type and flag arrays already assigned, which is why this
        // block comes after them; the fresh instance passed in is the one the JDO helper calls
        // jdoNewInstance on to create managed objects.
        JDOImplHelper.registerClass(categoriaPatologiaClass == null ? (categoriaPatologiaClass = classForName("com.calrafen.mercurio.model.CategoriaPatologia")) : categoriaPatologiaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CategoriaPatologia());
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error, so
     * it can be called from static field initialisers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Inherited count plus this class's 2 fields, so a subclass can number its own fields after
     * these.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 2;
    }

    /**
     * With jdoFlags 0 or negative, or with no StateManager, the field is read directly. Otherwise
     * a field the manager reports as loaded is returned as is, and an unloaded one is obtained
     * through getStringField, which is given the current value.
     */
    private static String jdoGetdescrizione(CategoriaPatologia x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.descrizione);
    }

    /**
     * There is no jdoFlags test here: whenever a StateManager is attached, it is asked whether
     * figli is loaded and, if not, it supplies the list.
     */
    private static List jdoGetfigli(CategoriaPatologia x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.figli;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.figli;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.figli);
    }

    /**
     * The field is written directly only when jdoFlags is 0 or no StateManager is attached.
     * Otherwise setStringField receives both the old and the new value and performs the update
     * itself.
     */
    private static void jdoSetdescrizione(CategoriaPatologia x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.descrizione, newValue);
    }

    /**
     * Writes to figli always go through an attached StateManager, regardless of jdoFlags.
     */
    private static void jdoSetfigli(CategoriaPatologia x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.figli = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.figli, newValue);
    }

    /**
     * Turns the absolute number into a local index. Negative indexes belong to ElementoPatologia
     * and go to super, and indexes above 1 throw IllegalArgumentException. For example, with an
     * inherited count of 2, field 3 gives index 1, and figli is replaced with the value the
     * StateManager supplies.
     */
    @Override
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            figli = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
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
        // An invalid number throws and stops the loop, leaving fields earlier in the array already
        // replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField: hands the current value of the numbered field to the
     * StateManager, using the same index mapping and delegation to the superclass.
     */
    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, figli);
            break;
        default:
            if (relativeField < 0) {
                super.jdoProvideField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.CategoriaPatologia called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null StateManager; a pc that is not a
     * CategoriaPatologia fails the cast with ClassCastException.
     */
    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        CategoriaPatologia other = (CategoriaPatologia) pc;
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Assigns raw field values without the accessors, so after copying figli both instances refer
     * to the same list object.
     */
    public void jdoCopyField(CategoriaPatologia other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            descrizione = other.descrizione;
            break;
        case 1:
            figli = other.figli;
            break;
        default:
            if (relativeField < 0) {
                super.jdoCopyField(other, fieldNumber);
                return;
            }
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Writes only the default serialisable state through defaultWriteObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    /**
     * The new instance is bound to sm with jdoFlags 1. Because 1 is greater than 0, reads of
     * descrizione go to the StateManager until it changes the flags.
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        CategoriaPatologia pc = new CategoriaPatologia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Same as the single-argument form, then fills key fields from the object id through the
     * inherited jdoCopyKeyFieldsFromObjectId.
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CategoriaPatologia pc = new CategoriaPatologia();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    /**
     * Marks positions 2 and 3 through the inherited versantMakeDirty(int); any other name is
     * passed to ElementoPatologia.
     */
    @Override
    public void versantMakeDirty(String fieldName) {
        if ("descrizione".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("figli".equals(fieldName)) {
            versantMakeDirty(3);
        } else {
            super.versantMakeDirty(fieldName);
        }
    }

}
