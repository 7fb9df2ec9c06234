/*
 * Problema is a persistent leaf entity that holds two lists (accertamenti, prodotti), a list of
 * alias strings and two note strings. Every public getter and setter goes through a private static
 * accessor that consults the JDO state manager when one is attached. Each field's number is the
 * superclass's managed count plus its position in jdoFieldNames, and jdoReplaceField,
 * jdoProvideField and jdoCopyField dispatch on that number, passing lower numbers up to
 * ElementoProblema. The static initializer registers the field metadata and a prototype instance
 * with JDOImplHelper. With no state manager attached, the object behaves as a plain bean.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoIntegratoreRO;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un problema (classificazione ICPC): foglia dell'albero dei problemi.
 */
public class Problema extends ElementoProblema implements NodoIntegratoreRO, ModelWithGuid, PersistenceCapable {

    /**
     * Relative field 0; other code should use it only through jdoGetaccertamenti and
     * jdoSetaccertamenti, so that an attached state manager can load it and track writes.
     */
    private List<ProblemaAccertamento> accertamenti;

    private List<String> alias;

    private String notaAccertamenti;

    private String notaProdotti;

    private List<ProblemaProdottoBase> prodotti;

    /**
     * Returns the stored list, or the state manager's value when the field is not yet loaded.
     */
    public List<ProblemaAccertamento> getAccertamenti() {
        return jdoGetaccertamenti(this);
    }

    public void setAccertamenti(List<ProblemaAccertamento> accertamenti) {
        jdoSetaccertamenti(this, accertamenti);
    }

    public List<String> getAlias() {
        return jdoGetalias(this);
    }

    public void setAlias(List<String> alias) {
        jdoSetalias(this, alias);
    }

    public String getNotaAccertamenti() {
        return jdoGetnotaAccertamenti(this);
    }

    public void setNotaAccertamenti(String notaAccertamenti) {
        jdoSetnotaAccertamenti(this, notaAccertamenti);
    }

    public String getNotaProdotti() {
        return jdoGetnotaProdotti(this);
    }

    public void setNotaProdotti(String notaProdotti) {
        jdoSetnotaProdotti(this, notaProdotti);
    }

    public List<ProblemaProdottoBase> getProdotti() {
        return jdoGetprodotti(this);
    }

    public void setProdotti(List<ProblemaProdottoBase> prodotti) {
        jdoSetprodotti(this, prodotti);
    }

    /**
     * The identifier is the value of getCodice, so two instances with the same code give the same
     * id.
     */
    public String id() {
        return getCodice();
    }

    private static final long serialVersionUID = 1296283996783141611L;

    /**
     * The order here defines the relative field numbers, with accertamenti as 0 and prodotti as 4;
     * jdoFieldTypes and jdoFieldFlags must keep the same order and length.
     */
    private static String[] jdoFieldNames = {"accertamenti", "alias", "notaAccertamenti", "notaProdotti", "prodotti"};

    private static byte[] jdoFieldFlags = {10, 10, 5, 5, 10};

    /**
     * This is the offset for absolute field numbers: with 3 inherited fields, alias (relative 1)
     * is field 4 and jdoGetManagedFieldCount returns 8.
     */
    private static int jdoInheritedFieldCount = ElementoProblema.jdoGetManagedFieldCount();

    /**
     * This refers to elementoProblemaClass before its declaration; it works because the cache
     * fields below have no initializer, so a value set here is not reset to null when their
     * declarations are reached.
     */
    private static Class jdoPersistenceCapableSuperclass = Problema.elementoProblemaClass == null ? (Problema.elementoProblemaClass = classForName("com.calrafen.mercurio.model.ElementoProblema")) : Problema.elementoProblemaClass;

    static Class elementoProblemaClass;

    static Class listClass;

    static Class stringClass;

    static Class problemaClass;

    /**
     * Each entry reuses the cached Class once the first lookup has set it, so java.util.List and
     * java.lang.String are each looked up only once.
     */
    private static Class[] jdoFieldTypes = {Problema.listClass == null ? (Problema.listClass = classForName("java.util.List")) : Problema.listClass,
        Problema.listClass == null ? (Problema.listClass = classForName("java.util.List")) : Problema.listClass,
        Problema.stringClass == null ? (Problema.stringClass = classForName("java.lang.String")) : Problema.stringClass,
        Problema.stringClass == null ? (Problema.stringClass = classForName("java.lang.String")) : Problema.stringClass,
        Problema.listClass == null ? (Problema.listClass = classForName("java.util.List")) : Problema.listClass};

    static {
        // This block must stay after the metadata arrays, because static initializers run in
        // textual order and moving it earlier would register null arrays; the new Problema()
        // passed here serves as the registered prototype instance.
        JDOImplHelper.registerClass(problemaClass == null ? (problemaClass = classForName("com.calrafen.mercurio.model.Problema")) : problemaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Problema());
    }

    /**
     * Wraps the checked ClassNotFoundException in an unchecked error so that the method can be
     * called from static field initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Adds this class's five fields to the inherited count, so a subclass can number its own
     * fields after these.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 5;
    }

    /**
     * Returns the stored reference when there is no state manager or the field is already loaded;
     * otherwise getObjectField supplies the value and receives the current one.
     */
    private static List jdoGetaccertamenti(Problema x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamenti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamenti;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti);
    }

    private static List jdoGetalias(Problema x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.alias;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.alias;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.alias);
    }

    /**
     * Unlike the list getters, this returns the field directly whenever jdoFlags is zero or less,
     * without asking the state manager.
     */
    private static String jdoGetnotaAccertamenti(Problema x) {
        if (x.jdoFlags <= 0) {
            return x.notaAccertamenti;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.notaAccertamenti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.notaAccertamenti;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.notaAccertamenti);
    }

    private static String jdoGetnotaProdotti(Problema x) {
        if (x.jdoFlags <= 0) {
            return x.notaProdotti;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.notaProdotti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.notaProdotti;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.notaProdotti);
    }

    private static List jdoGetprodotti(Problema x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prodotti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.prodotti;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.prodotti);
    }

    /**
     * Without a state manager the field is assigned here; with one, only setObjectField receives
     * the old and new values, and the field is written back through jdoReplaceField.
     */
    private static void jdoSetaccertamenti(Problema x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamenti = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti, newValue);
    }

    private static void jdoSetalias(Problema x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.alias = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.alias, newValue);
    }

    /**
     * The direct write happens only when jdoFlags is exactly 0, which is narrower than the
     * getter's zero-or-less test.
     */
    private static void jdoSetnotaAccertamenti(Problema x, String newValue) {
        if (x.jdoFlags == 0) {
            x.notaAccertamenti = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.notaAccertamenti = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.notaAccertamenti, newValue);
    }

    private static void jdoSetnotaProdotti(Problema x, String newValue) {
        if (x.jdoFlags == 0) {
            x.notaProdotti = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.notaProdotti = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.notaProdotti, newValue);
    }

    private static void jdoSetprodotti(Problema x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prodotti = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.prodotti, newValue);
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Subtracting the inherited count gives the relative number: fieldNumber equal to
        // jdoInheritedFieldCount + 3 gives 3 and sets notaProdotti from replacingStringField.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            alias = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            notaAccertamenti = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            notaProdotti = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4:
            prodotti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            // Negative relative numbers belong to ElementoProblema; numbers past 4 are rejected.
            if (relativeField < 0) {
                super.jdoReplaceField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Numbers are handled in array order, and a null array throws NullPointerException.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamenti);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, alias);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, notaAccertamenti);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, notaProdotti);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, prodotti);
            break;
        default:
            if (relativeField < 0) {
                super.jdoProvideField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Problema called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // A non-Problema argument fails here with ClassCastException before any check runs.
        Problema other = (Problema) pc;
        // The other object must share this object's state manager.
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        // If both managers are null, the previous check passes, so this check is what rejects a
        // pair of unmanaged objects.
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Assigns references, so after a copy both objects share the same list instances.
     */
    public void jdoCopyField(Problema other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = other.accertamenti;
            break;
        case 1:
            alias = other.alias;
            break;
        case 2:
            notaAccertamenti = other.notaAccertamenti;
            break;
        case 3:
            notaProdotti = other.notaProdotti;
            break;
        case 4:
            prodotti = other.prodotti;
            break;
        default:
            if (relativeField < 0) {
                super.jdoCopyField(other, fieldNumber);
                return;
            }
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes the default serial form of this class's non-transient fields.
        out.defaultWriteObject();
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Problema pc = new Problema();
        pc.jdoStateManager = sm;
        // A flag of 1 makes the string accessors of this instance skip their direct path and
        // consult the state manager.
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Problema pc = new Problema();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Key fields come from the object id through the inherited jdoCopyKeyFieldsFromObjectId,
        // after the state manager and flag are set.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        if ("accertamenti".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("alias".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("notaAccertamenti".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("notaProdotti".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("prodotti".equals(fieldName)) {
            versantMakeDirty(7);
        } else {
            super.versantMakeDirty(fieldName);
        }
    }

}
