/*
 * Holds the patient and print data shared by white prescriptions (code, date, place, header,
 * patient name, tax code, address, city line and a barcode flag) and makes them JDO-managed. The
 * class is abstract: the visit link is supplied by subclasses through getVisita and setVisita.
 * nodoCruciale and id build on getVisita and on the codice field. Every getter and setter goes
 * through a private static accessor that uses the field directly or defers to the StateManager in
 * jdoStateManager, depending on jdoFlags. The manager exchanges values by field number 0 to 8, in
 * jdoFieldNames order, through jdoReplaceField, jdoProvideField and jdoCopyField.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * La parte comune delle ricette bianche (prodotti, accertamenti).
 */
public abstract class RicettaBianca implements ModelRW, ModelWithGuid, NodoInternoVisita, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0. Like the other string fields it is read and written through the accessors
     * below, never directly by the public methods.
     */
    private String capCittaProvinciaPaziente;

    private String codice;

    private String codiceFiscalePaziente;

    private String cognomeNomePaziente;

    private Date data;

    private String indirizzoPaziente;

    private String intestazione;

    private String luogo;

    /**
     * Field number 8, the only primitive field. It uses the boolean-specific state manager calls
     * and Boolean.TYPE in jdoFieldTypes.
     */
    private boolean stampaCodiceBarre;

    public String getCapCittaProvinciaPaziente() {
        return jdoGetcapCittaProvinciaPaziente(this);
    }

    public void setCapCittaProvinciaPaziente(String capCittaProvinciaPaziente) {
        jdoSetcapCittaProvinciaPaziente(this, capCittaProvinciaPaziente);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public String getCodiceFiscalePaziente() {
        return jdoGetcodiceFiscalePaziente(this);
    }

    public void setCodiceFiscalePaziente(String codiceFiscalePaziente) {
        jdoSetcodiceFiscalePaziente(this, codiceFiscalePaziente);
    }

    public String getCognomeNomePaziente() {
        return jdoGetcognomeNomePaziente(this);
    }

    public void setCognomeNomePaziente(String cognomeNomePaziente) {
        jdoSetcognomeNomePaziente(this, cognomeNomePaziente);
    }

    public Date getData() {
        return jdoGetdata(this);
    }

    public void setData(Date data) {
        jdoSetdata(this, data);
    }

    public String getIndirizzoPaziente() {
        return jdoGetindirizzoPaziente(this);
    }

    public void setIndirizzoPaziente(String indirizzoPaziente) {
        jdoSetindirizzoPaziente(this, indirizzoPaziente);
    }

    public String getIntestazione() {
        return jdoGetintestazione(this);
    }

    public void setIntestazione(String intestazione) {
        jdoSetintestazione(this, intestazione);
    }

    public String getLuogo() {
        return jdoGetluogo(this);
    }

    public void setLuogo(String luogo) {
        jdoSetluogo(this, luogo);
    }

    public boolean isStampaCodiceBarre() {
        return jdoGetstampaCodiceBarre(this);
    }

    public void setStampaCodiceBarre(boolean stampaCodiceBarre) {
        jdoSetstampaCodiceBarre(this, stampaCodiceBarre);
    }

    /**
     * Subclasses hold the visit link. This class keeps no visita field and never counts one among
     * its nine managed fields.
     */
    public abstract Visita getVisita();

    public abstract void setVisita(Visita visita);

    public Visita nodoCruciale() {
        // Goes through the abstract getter, so the result depends on how each subclass stores and
        // loads its visit.
        return getVisita();
    }

    public String id() {
        // Uses the codice accessor rather than the raw field, so a not-yet-loaded code is fetched
        // from the state manager first.
        return jdoGetcodice(this);
    }

    private static final long serialVersionUID = 1028029617590702211L;

    /**
     * Index order fixes the field numbers: codice is 1, data is 4, stampaCodiceBarre is 8. The
     * accessors, the three switch statements, versantMakeDirty(String), jdoFieldTypes,
     * jdoFieldFlags and the count 9 in jdoGetManagedFieldCount all depend on this order.
     */
    private static String[] jdoFieldNames = {"capCittaProvinciaPaziente", "codice", "codiceFiscalePaziente", "cognomeNomePaziente", "data", "indirizzoPaziente", "intestazione", "luogo", "stampaCodiceBarre"};

    /**
     * All nine fields carry the same value, and every accessor here tests jdoFlags before
     * consulting the state manager.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 5, 5, 5, 5, 5};

    protected transient StateManager jdoStateManager;

    /**
     * Zero on construction means direct field access. jdoReplaceFlags is the only method here that
     * later changes it, besides readObject.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero, with no persistence-capable superclass (jdoPersistenceCapableSuperclass is null), so
     * each relative field number equals the absolute number the state manager passes.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    static Class dateClass;

    static Class ricettaBiancaClass;

    /**
     * Eight of the nine entries share the String class cached in stringClass after its first
     * lookup. The date entry caches java.util.Date. The boolean entry needs no lookup at all.
     */
    private static Class[] jdoFieldTypes = {RicettaBianca.stringClass == null ? (RicettaBianca.stringClass = classForName("java.lang.String")) : RicettaBianca.stringClass,
        RicettaBianca.stringClass == null ? (RicettaBianca.stringClass = classForName("java.lang.String")) : RicettaBianca.stringClass,
        RicettaBianca.stringClass == null ? (RicettaBianca.stringClass = classForName("java.lang.String")) : RicettaBianca.stringClass,
        RicettaBianca.stringClass == null ? (RicettaBianca.stringClass = classForName("java.lang.String")) : RicettaBianca.stringClass,
        RicettaBianca.dateClass == null ? (RicettaBianca.dateClass = classForName("java.util.Date")) : RicettaBianca.dateClass,
        RicettaBianca.stringClass == null ? (RicettaBianca.stringClass = classForName("java.lang.String")) : RicettaBianca.stringClass,
        RicettaBianca.stringClass == null ? (RicettaBianca.stringClass = classForName("java.lang.String")) : RicettaBianca.stringClass,
        RicettaBianca.stringClass == null ? (RicettaBianca.stringClass = classForName("java.lang.String")) : RicettaBianca.stringClass,
        Boolean.TYPE};

    /**
     * One bit per field number: bit n marks field n as loaded. With nine fields, bits 0 to 8 are
     * used.
     */
    private int jdoVersantLoaded0;

    /**
     * One bit per field number for fields marked dirty, filled by versantMakeDirty and read by
     * both versantIsDirty methods.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // The prototype argument is null because an abstract class cannot be instantiated.
        // Matching this, both jdoNewInstance overloads throw. Textual order guarantees the arrays
        // above are filled when this static block runs.
        JDOImplHelper.registerClass(ricettaBiancaClass == null ? (ricettaBiancaClass = classForName("com.calrafen.mercurio.model.RicettaBianca")) : ricettaBiancaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, null);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the helper can be called from static
     * field initializers, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Returns 0 + 9 = 9, matching the length of jdoFieldNames.
        return jdoInheritedFieldCount + 9;
    }

    public boolean jdoIsPersistent() {
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Always false here. A detached state manager is reported through
     * versantGetDetachedStateManager instead.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Trace: jdoFlags 0 or -1 returns the field at once, as does a missing manager or a field the
     * manager reports loaded. Otherwise getStringField supplies the value, with the current field
     * value passed along as the fallback.
     */
    private static String jdoGetcapCittaProvinciaPaziente(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.capCittaProvinciaPaziente;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.capCittaProvinciaPaziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.capCittaProvinciaPaziente;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.capCittaProvinciaPaziente);
    }

    private static String jdoGetcodice(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.codice);
    }

    private static String jdoGetcodiceFiscalePaziente(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.codiceFiscalePaziente;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codiceFiscalePaziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.codiceFiscalePaziente;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.codiceFiscalePaziente);
    }

    private static String jdoGetcognomeNomePaziente(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.cognomeNomePaziente;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.cognomeNomePaziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.cognomeNomePaziente;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.cognomeNomePaziente);
    }

    /**
     * Same pattern for field 4, but through getObjectField with a cast to Date. A value of another
     * type would fail the cast.
     */
    private static Date jdoGetdata(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.data;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.data;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.data;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.data);
    }

    private static String jdoGetindirizzoPaziente(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.indirizzoPaziente;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.indirizzoPaziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.indirizzoPaziente;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 5, x.indirizzoPaziente);
    }

    private static String jdoGetintestazione(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.intestazione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.intestazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.intestazione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 6, x.intestazione);
    }

    private static String jdoGetluogo(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.luogo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.luogo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.luogo;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 7, x.luogo);
    }

    /**
     * The primitive counterpart uses getBooleanField. An unset field reads as false, the Java
     * default, when accessed directly.
     */
    private static boolean jdoGetstampaCodiceBarre(RicettaBianca x) {
        if (x.jdoFlags <= 0) {
            return x.stampaCodiceBarre;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.stampaCodiceBarre;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.stampaCodiceBarre;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 8, x.stampaCodiceBarre);
    }

    private static void jdoSetcapCittaProvinciaPaziente(RicettaBianca x, String newValue) {
        // The direct write needs jdoFlags exactly 0, while the getters accept any value up to 0.
        // With flags -1 reads are direct but writes still go to the state manager. In that branch
        // this method does not assign the field; the manager receives both the old and the new
        // value.
        if (x.jdoFlags == 0) {
            x.capCittaProvinciaPaziente = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.capCittaProvinciaPaziente = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.capCittaProvinciaPaziente, newValue);
    }

    private static void jdoSetcodice(RicettaBianca x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
    }

    private static void jdoSetcodiceFiscalePaziente(RicettaBianca x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceFiscalePaziente = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codiceFiscalePaziente = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.codiceFiscalePaziente, newValue);
    }

    private static void jdoSetcognomeNomePaziente(RicettaBianca x, String newValue) {
        if (x.jdoFlags == 0) {
            x.cognomeNomePaziente = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.cognomeNomePaziente = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.cognomeNomePaziente, newValue);
    }

    /**
     * Only the reference to the Date is stored, whether directly or through setObjectField.
     */
    private static void jdoSetdata(RicettaBianca x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.data = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.data = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.data, newValue);
    }

    private static void jdoSetindirizzoPaziente(RicettaBianca x, String newValue) {
        if (x.jdoFlags == 0) {
            x.indirizzoPaziente = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.indirizzoPaziente = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 5, x.indirizzoPaziente, newValue);
    }

    private static void jdoSetintestazione(RicettaBianca x, String newValue) {
        if (x.jdoFlags == 0) {
            x.intestazione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.intestazione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 6, x.intestazione, newValue);
    }

    private static void jdoSetluogo(RicettaBianca x, String newValue) {
        if (x.jdoFlags == 0) {
            x.luogo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.luogo = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 7, x.luogo, newValue);
    }

    /**
     * Uses setBooleanField with the old and new primitive values, the only non-object setter in
     * this class.
     */
    private static void jdoSetstampaCodiceBarre(RicettaBianca x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.stampaCodiceBarre = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.stampaCodiceBarre = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 8, x.stampaCodiceBarre, newValue);
    }

    public void jdoReplaceField(int fieldNumber) {
        // Called by the state manager to push values in, for example when loading. Field number 4
        // takes replacingObjectField with a Date cast, and 8 takes replacingBooleanField. Numbers
        // outside 0 to 8 throw IllegalArgumentException, and a null jdoStateManager causes a
        // NullPointerException on the first case.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            capCittaProvinciaPaziente = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            codiceFiscalePaziente = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            cognomeNomePaziente = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4:
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            indirizzoPaziente = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 6:
            intestazione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 7:
            luogo = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 8:
            stampaCodiceBarre = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Replaces fields in the order given, so repeated numbers are simply replaced again.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        // Hands the manager the raw field value for the number given, without going through the
        // accessors. The value-kind call per number mirrors jdoReplaceField.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, capCittaProvinciaPaziente);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, codiceFiscalePaziente);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, cognomeNomePaziente);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 5:
            jdoStateManager.providedStringField(this, fieldNumber, indirizzoPaziente);
            break;
        case 6:
            jdoStateManager.providedStringField(this, fieldNumber, intestazione);
            break;
        case 7:
            jdoStateManager.providedStringField(this, fieldNumber, luogo);
            break;
        case 8:
            jdoStateManager.providedBooleanField(this, fieldNumber, stampaCodiceBarre);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaBianca called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // Rejects copying between objects with different state managers, and also when both have
        // none. The check runs before any field changes, so a failed call leaves this object
        // untouched.
        RicettaBianca other = (RicettaBianca) pc;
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

    public void jdoCopyField(RicettaBianca other, int fieldNumber) {
        // Copies raw field values for one field number. Date values are shared by reference, not
        // duplicated.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            capCittaProvinciaPaziente = other.capCittaProvinciaPaziente;
            break;
        case 1:
            codice = other.codice;
            break;
        case 2:
            codiceFiscalePaziente = other.codiceFiscalePaziente;
            break;
        case 3:
            cognomeNomePaziente = other.cognomeNomePaziente;
            break;
        case 4:
            data = other.data;
            break;
        case 5:
            indirizzoPaziente = other.indirizzoPaziente;
            break;
        case 6:
            intestazione = other.intestazione;
            break;
        case 7:
            luogo = other.luogo;
            break;
        case 8:
            stampaCodiceBarre = other.stampaCodiceBarre;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // jdoPreSerialize runs first, so an attached state manager can act on the object before
        // defaultWriteObject writes the non-transient fields. The transient manager and flags
        // follow only when the manager is a detached one, preceded by a boolean marker.
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Mirrors writeObject step by step. Reading the marker after the default fields is
        // required, or the stream would be misaligned. A false marker leaves the manager null and
        // the flags 0.
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // This type is abstract and registered with a null prototype, so asking it for a new
        // instance is treated as a fatal internal error.
        throw new JDOFatalInternalException();
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        throw new JDOFatalInternalException();
    }

    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String str) {
        return null;
    }

    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so that concurrent attachments cannot interleave. A manager already present
     * chooses its successor through replacingStateManager; a first attachment checks
     * JDOPermission.SET_STATE_MANAGER when a security manager is installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    public void jdoReplaceFlags() {
        // Without a state manager the flags keep their current value.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Example: fieldNo 8 ORs in 1 << 8 = 256. Java masks an int shift count to five bits, so
        // numbers of 32 or more would reuse low bits.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    public boolean versantIsDirty() {
        // True when any field bit is set. Individual fields are checked with versantIsDirty(int).
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & 1 << fieldNo) != 0;
    }

    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return jdoVersantOID;
    }

    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns null for an attached, non-detached state manager or when none is attached.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    public void versantMakeDirty(String fieldName) {
        // Each name maps to its index in jdoFieldNames, for example luogo to 7. An unknown or null
        // name sets no bit and raises no error.
        if ("capCittaProvinciaPaziente".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("codiceFiscalePaziente".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("cognomeNomePaziente".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("data".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("indirizzoPaziente".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("intestazione".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("luogo".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("stampaCodiceBarre".equals(fieldName)) {
            versantMakeDirty(8);
        }
    }

}
