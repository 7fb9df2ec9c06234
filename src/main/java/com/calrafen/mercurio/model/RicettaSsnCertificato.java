/*
 * Holds the date, text and Visita of an SSN ricetta belonging to a certificate, and makes them
 * persistable through the javax.jdo PersistenceCapable contract. The public accessors never touch
 * the fields directly. They go through static helpers that use the raw field when no StateManager
 * is attached, and otherwise ask the StateManager to load a value or record a change. The
 * StateManager in turn calls jdoReplaceField, jdoProvideField and jdoCopyField with absolute field
 * numbers; these are mapped to this class's three fields by subtracting the superclass's managed
 * count, and lower numbers are passed to RicettaSsn. The static block registers this metadata and
 * a prototype instance with JDOImplHelper when the class loads.
 */
package com.calrafen.mercurio.model;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Una ricetta SSN di un certificato.
 */
public class RicettaSsnCertificato extends RicettaSsn implements PersistenceCapable {

    /**
     * Relative field 0. The order data, testo, visita must match jdoFieldNames, jdoFieldTypes and
     * the switch cases below, since all of them use the same index.
     */
    private Date data;

    private String testo;

    private Visita visita;

    @Override
    public Date getData() {
        // Reads through jdoGetdata so that a managed instance can have the value loaded by its
        // StateManager.
        return jdoGetdata(this);
    }

    @Override
    public void setData(Date data) {
        // Routes through jdoSetdata so that an attached StateManager receives both the old and the
        // new value.
        jdoSetdata(this, data);
    }

    public String getTesto() {
        return jdoGettesto(this);
    }

    public void setTesto(String testo) {
        jdoSettesto(this, testo);
    }

    @Override
    public Visita getVisita() {
        // Unlike data and testo, jdoGetvisita ignores jdoFlags and consults the StateManager
        // whenever one is attached.
        return jdoGetvisita(this);
    }

    @Override
    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    private static final long serialVersionUID = 3601336947615054012L;

    private static String[] jdoFieldNames = {"data", "testo", "visita"};

    private static byte[] jdoFieldFlags = {5, 5, 10};

    /**
     * Offset for this class's field numbers: the number of fields the superclass already manages,
     * read once when the class loads.
     */
    private static int jdoInheritedFieldCount = RicettaSsn.jdoGetManagedFieldCount();

    /**
     * Resolved on first use and cached in ricettaSsnClass, then passed to registerClass as the
     * persistence-capable superclass.
     */
    private static Class jdoPersistenceCapableSuperclass = RicettaSsnCertificato.ricettaSsnClass == null ? (RicettaSsnCertificato.ricettaSsnClass = classForName("com.calrafen.mercurio.model.RicettaSsn")) : RicettaSsnCertificato.ricettaSsnClass;

    static Class ricettaSsnClass;

    static Class dateClass;

    static Class stringClass;

    static Class visitaClass;

    static Class ricettaSsnCertificatoClass;

    /**
     * Types are listed in the same order as jdoFieldNames, and each Class object is looked up once
     * and cached in its static field.
     */
    private static Class[] jdoFieldTypes = {RicettaSsnCertificato.dateClass == null ? (RicettaSsnCertificato.dateClass = classForName("java.util.Date")) : RicettaSsnCertificato.dateClass,
        RicettaSsnCertificato.stringClass == null ? (RicettaSsnCertificato.stringClass = classForName("java.lang.String")) : RicettaSsnCertificato.stringClass,
        RicettaSsnCertificato.visitaClass == null ? (RicettaSsnCertificato.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : RicettaSsnCertificato.visitaClass};

    static {
        // This block must stay after the arrays above, because static initializers run in textual
        // order; placed earlier, it would register null arrays. The new instance is the prototype
        // handed to JDOImplHelper.
        JDOImplHelper.registerClass(ricettaSsnCertificatoClass == null ? (ricettaSsnCertificatoClass = classForName("com.calrafen.mercurio.model.RicettaSsnCertificato")) : ricettaSsnCertificatoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new RicettaSsnCertificato());
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so a missing class makes
     * static initialization of this class fail.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // A subclass uses this total as its own offset. For example, with 4 inherited fields this
        // returns 7, data is field 4, and a subclass's first field is 7.
        return jdoInheritedFieldCount + 3;
    }

    private static Date jdoGetdata(RicettaSsnCertificato x) {
        // A non-positive flag means the raw value can be returned without asking the StateManager.
        if (x.jdoFlags <= 0) {
            return x.data;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.data;
        }
        // A field already loaded is returned as it is; otherwise getObjectField is given the
        // current value and may fetch a new one.
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.data;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.data);
    }

    private static String jdoGettesto(RicettaSsnCertificato x) {
        if (x.jdoFlags <= 0) {
            return x.testo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.testo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.testo;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.testo);
    }

    private static Visita jdoGetvisita(RicettaSsnCertificato x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.visita);
    }

    private static void jdoSetdata(RicettaSsnCertificato x, Date newValue) {
        // Only a flag of exactly zero skips the StateManager here, whereas the getter also skips
        // it for negative flags.
        if (x.jdoFlags == 0) {
            x.data = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.data = newValue;
            return;
        }
        // The StateManager receives both the old and the new value; this method does not assign
        // the field itself.
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.data, newValue);
    }

    private static void jdoSettesto(RicettaSsnCertificato x, String newValue) {
        if (x.jdoFlags == 0) {
            x.testo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.testo = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.testo, newValue);
    }

    private static void jdoSetvisita(RicettaSsnCertificato x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.visita, newValue);
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Maps an absolute number to this class's index. With 4 inherited fields, 5 gives 1
        // (testo), 2 gives -2 and goes to RicettaSsn, and 7 or more throws.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // The value supplied by the StateManager is stored directly, bypassing the setter.
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            testo = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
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
        // Numbers are handled in array order, so an invalid one throws after the earlier fields
        // have already been replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // Hands the raw field to the StateManager; the getter is bypassed, so no load is
            // triggered.
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, testo);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            if (relativeField < 0) {
                super.jdoProvideField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaSsnCertificato called with invalid fieldNumber = " + fieldNumber);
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
        RicettaSsnCertificato other = (RicettaSsnCertificato) pc;
        // Both instances must share the same non-null StateManager. The cast above already throws
        // ClassCastException for an object of another class.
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
     * Assigns other's raw field directly, using the same offset mapping as jdoReplaceField;
     * numbers below the offset are copied by RicettaSsn.
     */
    public void jdoCopyField(RicettaSsnCertificato other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            data = other.data;
            break;
        case 1:
            testo = other.testo;
            break;
        case 2:
            visita = other.visita;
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
        out.defaultWriteObject();
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // The fresh instance is attached to sm with jdoFlags 1, so its data and testo getters and
        // setters then consult sm.
        RicettaSsnCertificato pc = new RicettaSsnCertificato();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        // Same setup as the single-argument form.
        RicettaSsnCertificato pc = new RicettaSsnCertificato();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        // Maps each of the three field names to a fixed number and passes any other name to the
        // superclass.
        if ("data".equals(fieldName)) {
            versantMakeDirty(17);
        } else if ("testo".equals(fieldName)) {
            versantMakeDirty(18);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(19);
        } else {
            super.versantMakeDirty(fieldName);
        }
    }

}
