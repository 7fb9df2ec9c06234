/*
 * Models a patient's exemption record as a JDO persistence-capable class: a code, a number, a
 * validity start and an expiry date, linked to an Esenzione and owned by a Paziente. Public
 * getters and setters delegate to private static jdoGet/jdoSet helpers, which either touch the
 * field directly or go through the attached StateManager; that manager can supply values for
 * fields not yet loaded and is told about every change. The static initializer registers field
 * names, types and flags with JDOImplHelper in one fixed order, and that order sets the field
 * numbers used by every switch and bit mask below. Serialization carries a detached state manager
 * along with the object, and the paziente field doubles as the parent link to the Paziente's
 * exemption collection proxy.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * The generic parameters make Paziente the parent type; parent() and parent(Paziente) read and
 * write the same paziente field, so setting the parent and setting the patient are one operation.
 */
public class EsenzionePaziente
        extends AbstractModelInParentCollection<EsenzionePaziente, Paziente>
        implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Managed field number 0. id() also returns it, so it acts as this record's identifier.
     */
    private java.lang.String codice;

    /**
     * Managed field number 2.
     */
    private java.util.Date dataScadenza;

    /**
     * Managed field number 4.
     */
    private java.lang.String numero;

    /**
     * Managed field number 3. Its accessors skip the jdoFlags shortcut that the String and Date
     * fields use.
     */
    private com.calrafen.mercurio.model.Esenzione esenzione;

    /**
     * Managed field number 5. This one field backs nodoCruciale(), getPaziente() and parent().
     */
    private com.calrafen.mercurio.model.Paziente paziente;

    /**
     * Managed field number 1, although it is declared last: jdoFieldNames is in alphabetical
     * order, not declaration order.
     */
    private java.util.Date dataInizioValidita;

    /**
     * Goes through getPaziente, so on a managed instance the state manager can supply the patient
     * before it is returned.
     */
    @Override
    public Paziente nodoCruciale() {
        return getPaziente();
    }

    /**
     * Reads codice through the managed accessor, so it returns the same value as getCodice.
     */
    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Each public accessor delegates to its static jdoGet/jdoSet helper instead of touching the
     * field. Reads and writes made while managed therefore pass through the StateManager; a direct
     * field access here would bypass that tracking.
     */
    public java.lang.String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(final java.lang.String codice) {
        jdoSetcodice(this, codice);
    }

    public java.util.Date getDataScadenza() {
        return jdoGetdataScadenza(this);
    }

    public void setDataScadenza(final java.util.Date dataScadenza) {
        jdoSetdataScadenza(this, dataScadenza);
    }

    public com.calrafen.mercurio.model.Esenzione getEsenzione() {
        return jdoGetesenzione(this);
    }

    public void setEsenzione(final com.calrafen.mercurio.model.Esenzione esenzione) {
        jdoSetesenzione(this, esenzione);
    }

    public java.lang.String getNumero() {
        return jdoGetnumero(this);
    }

    public void setNumero(final java.lang.String numero) {
        jdoSetnumero(this, numero);
    }

    public com.calrafen.mercurio.model.Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(final com.calrafen.mercurio.model.Paziente _paziente) {
        jdoSetpaziente(this, _paziente);
    }

    public Date getDataInizioValidita() {
        return jdoGetdataInizioValidita(this);
    }

    public void setDataInizioValidita(Date d) {
        jdoSetdataInizioValidita(this, d);
    }

    private static final long serialVersionUID = -60020120760259275L;

    /**
     * Finds this record's collection through its current parent. It returns null when paziente is
     * unset, otherwise that Paziente's esenzioniProxy.
     */
    @Override
    CollectionProxy<EsenzionePaziente, Paziente> parentCollectionProxy() {
        return parent() == null ? null : parent().esenzioniProxy;
    }

    /**
     * Returns this with its concrete type, for use by the generic superclass.
     */
    @Override
    EsenzionePaziente thisObject() {
        return this;
    }

    @Override
    public Paziente parent() {
        return jdoGetpaziente(this);
    }

    /**
     * Same managed write as setPaziente, so an attached state manager sees the change whatever the
     * flags are.
     */
    @Override
    public void parent(Paziente parent) {
        jdoSetpaziente(this, parent);
    }

    /**
     * This order fixes the relative field numbers 0 to 5 used by every switch, by the accessor
     * offsets and by the bit positions in versantMakeDirty(String). The types and flags arrays
     * must list their entries in the same order.
     */
    private static String[] jdoFieldNames = { "codice", "dataInizioValidita",
            "dataScadenza", "esenzione", "numero", "paziente" };

    /**
     * One flag byte per field, parallel to jdoFieldNames, handed to JDOImplHelper at registration.
     */
    private static byte[] jdoFieldFlags = { (byte) 5, (byte) 5, (byte) 5,
            (byte) 10, (byte) 5, (byte) 10 };

    /**
     * Null while the instance is unmanaged. Every jdoIs query then answers false and the accessors
     * use the fields directly. Being transient, it is skipped by default serialization, and
     * writeObject adds it back only when it is a detached state manager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * At zero, the String and Date accessors skip the state manager. jdoNewInstance sets it to 1,
     * and jdoReplaceFlags takes the value from the state manager.
     */
    protected transient byte jdoFlags = (byte) 0;

    /**
     * Zero because registration passes no persistence-capable superclass, so absolute and relative
     * field numbers match. For example, numero is field 0 + 4 = 4.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Class objects for each field in jdoFieldNames order (String, Date, Date, Esenzione, String,
     * Paziente). Each is resolved through the cached static Class fields below, so a repeated type
     * reuses the first lookup.
     */
    private static Class[] jdoFieldTypes = { EsenzionePaziente.stringClass == null ? (EsenzionePaziente.stringClass = classForName("java.lang.String"))
            : EsenzionePaziente.stringClass, EsenzionePaziente.dateClass == null ? (EsenzionePaziente.dateClass = classForName("java.util.Date"))
            : EsenzionePaziente.dateClass, EsenzionePaziente.dateClass == null ? (EsenzionePaziente.dateClass = classForName("java.util.Date"))
            : EsenzionePaziente.dateClass, EsenzionePaziente.esenzioneClass == null ? (EsenzionePaziente.esenzioneClass = classForName("com.calrafen.mercurio.model.Esenzione"))
            : EsenzionePaziente.esenzioneClass, EsenzionePaziente.stringClass == null ? (EsenzionePaziente.stringClass = classForName("java.lang.String"))
            : EsenzionePaziente.stringClass, EsenzionePaziente.pazienteClass == null ? (EsenzionePaziente.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente"))
            : EsenzionePaziente.pazienteClass };

    /**
     * Cache slots filled lazily by the conditional initializers. They stay null until first
     * needed.
     */
    static Class stringClass;

    static Class dateClass;

    static Class esenzioneClass;

    static Class pazienteClass;

    static Class esenzionePazienteClass;

    static {
        // Runs at class load and hands JDOImplHelper the field metadata, a null superclass and a
        // prototype instance built with the no-argument constructor.
        JDOImplHelper.registerClass(
                EsenzionePaziente.esenzionePazienteClass == null ? (EsenzionePaziente.esenzionePazienteClass = EsenzionePaziente.classForName("com.calrafen.mercurio.model.EsenzionePaziente"))
                        : EsenzionePaziente.esenzionePazienteClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new EsenzionePaziente());
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can be used
     * in static initializers, which cannot throw checked exceptions. A missing class then makes
     * class initialization fail.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The six fields declared here plus the inherited count of zero.
     */
    protected static int jdoGetManagedFieldCount() {
        return EsenzionePaziente.jdoInheritedFieldCount + 6;
    }

    /**
     * These queries answer false, or null for the manager, on an unmanaged instance instead of
     * failing.
     */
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

    /**
     * Does nothing when unmanaged, since there is no state manager to record the change.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null)
            return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads the field directly when flags are at or below zero. With a state manager, a field
     * already marked loaded is also read directly; otherwise the manager supplies the value, given
     * the current one. With flags set but no manager, the field is read directly. Example: a
     * managed instance with flags 1 and field 0 not loaded gets codice from sm.getStringField.
     */
    private static String jdoGetcodice(EsenzionePaziente x) {
        if (x.jdoFlags <= 0)
            return x.codice;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, EsenzionePaziente.jdoInheritedFieldCount + 0))
                return x.codice;
            return sm.getStringField(x, EsenzionePaziente.jdoInheritedFieldCount + 0, x.codice);
        }
        return x.codice;
    }

    /**
     * Same pattern as jdoGetcodice for field 1, using the object variant and a cast back to Date.
     */
    private static Date jdoGetdataInizioValidita(EsenzionePaziente x) {
        if (x.jdoFlags <= 0)
            return x.dataInizioValidita;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, EsenzionePaziente.jdoInheritedFieldCount + 1))
                return x.dataInizioValidita;
            return (java.util.Date) sm.getObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 1, x.dataInizioValidita);
        }
        return x.dataInizioValidita;
    }

    /**
     * Same pattern for field 2.
     */
    private static java.util.Date jdoGetdataScadenza(EsenzionePaziente x) {
        if (x.jdoFlags <= 0)
            return x.dataScadenza;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, EsenzionePaziente.jdoInheritedFieldCount + 2))
                return x.dataScadenza;
            return (java.util.Date) sm.getObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 2, x.dataScadenza);
        }
        return x.dataScadenza;
    }

    /**
     * Unlike the String and Date getters, this has no jdoFlags shortcut. Whenever a manager is
     * attached, it is asked whether field 3 is loaded.
     */
    private static com.calrafen.mercurio.model.Esenzione jdoGetesenzione(EsenzionePaziente x) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, EsenzionePaziente.jdoInheritedFieldCount + 3))
                return x.esenzione;
            return (com.calrafen.mercurio.model.Esenzione) sm.getObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 3, x.esenzione);
        }
        return x.esenzione;
    }

    /**
     * Same pattern as jdoGetcodice for field 4.
     */
    private static java.lang.String jdoGetnumero(EsenzionePaziente x) {
        if (x.jdoFlags <= 0)
            return x.numero;
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, EsenzionePaziente.jdoInheritedFieldCount + 4))
                return x.numero;
            return sm.getStringField(x, EsenzionePaziente.jdoInheritedFieldCount + 4, x.numero);
        }
        return x.numero;
    }

    /**
     * Same shape as jdoGetesenzione for field 5, and it backs both getPaziente and parent().
     */
    private static com.calrafen.mercurio.model.Paziente jdoGetpaziente(EsenzionePaziente x) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, EsenzionePaziente.jdoInheritedFieldCount + 5))
                return x.paziente;
            return (com.calrafen.mercurio.model.Paziente) sm.getObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 5, x.paziente);
        }
        return x.paziente;
    }

    /**
     * With flags at zero the field is assigned directly. Otherwise an attached manager receives
     * the field number, old value and new value. On that path this method does not assign the
     * field itself, leaving the write to the manager.
     */
    private static void jdoSetcodice(EsenzionePaziente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, EsenzionePaziente.jdoInheritedFieldCount + 0, x.codice, newValue);
        }
        else {
            x.codice = newValue;
        }
    }

    /**
     * Same pattern as jdoSetcodice for field 1.
     */
    private static void jdoSetdataInizioValidita(EsenzionePaziente x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataInizioValidita = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 1, x.dataInizioValidita, newValue);
        }
        else {
            x.dataInizioValidita = newValue;
        }
    }

    /**
     * Same pattern for field 2.
     */
    private static void jdoSetdataScadenza(EsenzionePaziente x, java.util.Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataScadenza = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 2, x.dataScadenza, newValue);
        }
        else {
            x.dataScadenza = newValue;
        }
    }

    /**
     * No flag check, matching the getter. Any attached manager handles the write for field 3.
     */
    private static void jdoSetesenzione(EsenzionePaziente x, com.calrafen.mercurio.model.Esenzione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 3, x.esenzione, newValue);
        }
        else {
            x.esenzione = newValue;
        }
    }

    /**
     * Same pattern as jdoSetcodice for field 4.
     */
    private static void jdoSetnumero(EsenzionePaziente x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.numero = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, EsenzionePaziente.jdoInheritedFieldCount + 4, x.numero, newValue);
        }
        else {
            x.numero = newValue;
        }
    }

    /**
     * Backs both setPaziente and parent(Paziente), for field 5.
     */
    private static void jdoSetpaziente(EsenzionePaziente x, com.calrafen.mercurio.model.Paziente newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, EsenzionePaziente.jdoInheritedFieldCount + 5, x.paziente, newValue);
        }
        else {
            x.paziente = newValue;
        }
    }

    /**
     * The state manager calls this to install a value it holds into the field with that number.
     * Numbers follow jdoFieldNames order, and any number outside 0 to 5 throws
     * IllegalArgumentException. It needs jdoStateManager to be set.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - EsenzionePaziente.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 1:
                dataInizioValidita = (java.util.Date) jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 2:
                dataScadenza = (java.util.Date) jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 3:
                esenzione = (com.calrafen.mercurio.model.Esenzione) jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 4:
                numero = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 5:
                paziente = (com.calrafen.mercurio.model.Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces the fields in array order. An invalid number throws only after the earlier entries
     * have already been replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        final int length = fieldNumbers.length;
        for (int i = 0; i < length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The reverse of jdoReplaceField. It hands the raw field value to the state manager, bypassing
     * the managed getters, under the same numbering.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - EsenzionePaziente.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                break;
            case 1:
                jdoStateManager.providedObjectField(this, fieldNumber, dataInizioValidita);
                break;
            case 2:
                jdoStateManager.providedObjectField(this, fieldNumber, dataScadenza);
                break;
            case 3:
                jdoStateManager.providedObjectField(this, fieldNumber, esenzione);
                break;
            case 4:
                jdoStateManager.providedStringField(this, fieldNumber, numero);
                break;
            case 5:
                jdoStateManager.providedObjectField(this, fieldNumber, paziente);
                break;
            default:
                throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.EsenzionePaziente called with invalid fieldNumber = ").append(fieldNumber).toString());
        }
    }

    /**
     * Provides the fields in array order; an invalid entry throws after the earlier ones were
     * provided.
     */
    public void jdoProvideFields(int[] fieldNumbers) {
        final int length = fieldNumbers.length;
        for (int i = 0; i < length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share one non-null state manager. The identity check runs first, so two
     * unmanaged instances pass it and are then rejected by the null check.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        EsenzionePaziente other = (EsenzionePaziente) pc;
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        final int length = fieldNumbers.length;
        for (int i = 0; i < length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Copies field references from other, so the Date, Esenzione and Paziente objects end up
     * shared by both instances rather than cloned.
     */
    public void jdoCopyField(EsenzionePaziente other, int fieldNumber) {
        int relativeField = fieldNumber - EsenzionePaziente.jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                codice = other.codice;
                break;
            case 1:
                dataInizioValidita = other.dataInizioValidita;
                break;
            case 2:
                dataScadenza = other.dataScadenza;
                break;
            case 3:
                esenzione = other.esenzione;
                break;
            case 4:
                numero = other.numero;
                break;
            case 5:
                paziente = other.paziente;
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached manager act on the instance before its fields are written.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null)
            jdoStateManager.preSerialize(this);
    }

    /**
     * Writes the non-transient fields, including the loaded and dirty bits, OID and version, then
     * a boolean marker. Only a detached state manager is written, followed by the flags byte. Any
     * other manager is dropped, so the copy arrives unmanaged. readObject must read in this same
     * order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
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

    /**
     * Mirrors writeObject: after the default fields, the marker decides whether a manager and
     * flags follow. When it is false, both transient fields keep their defaults of null and zero,
     * and the accessors then use the fields directly.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();

        if (in.readBoolean()) {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    /**
     * Creates a managed instance with flags 1, so the String and Date accessors consult the state
     * manager from the start.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        EsenzionePaziente pc = new EsenzionePaziente();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Builds the same instance as the single-argument form; the oid argument is not read.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        EsenzionePaziente pc = new EsenzionePaziente();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * No object id instance is built here; all three forms return null.
     */
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String oidText) {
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
     * An existing manager decides what replaces it. Only a first assignment checks
     * JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is installed. The method is
     * synchronized so two concurrent callers cannot both see a null manager.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        }
        else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null)
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    /**
     * The key-field copy methods are empty, so no values move into or out of an object id.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Leaves jdoFlags unchanged when unmanaged.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }

    /**
     * Bit n marks field number n as loaded; an int holds bits 0 to 31, which covers the six fields
     * here. This field and the three after it are not transient, so they are serialized with the
     * object.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit n is set once field n has been marked dirty; zero means no field is dirty.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    /**
     * Example: versantSetLoaded(3) ORs in 1 << 3 = 8, marking esenzione loaded. Bits only
     * accumulate; nothing here clears them.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    /**
     * Tests only the bit for fieldNo; the other fields' bits do not affect the answer.
     */
    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0)
            return false;
        else
            return true;
    }

    /**
     * True when any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0)
            return false;
        else
            return true;
    }

    /**
     * Example: versantMakeDirty(5) sets bit value 32 for paziente; earlier bits stay set.
     */
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0)
            return false;
        else
            return true;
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

    /**
     * Returns null unless the current manager is a detached one, as readObject restores it.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager)
            return (VersantDetachedStateManager) jdoStateManager;
        return null;
    }

    /**
     * Maps each name to its jdoFieldNames position; for example, numero sets bit 4, value 16.
     * Unknown names and null match no branch and are ignored without error.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName))
            versantMakeDirty(0);
        else if ("dataInizioValidita".equals(fieldName))
            versantMakeDirty(1);
        else if ("dataScadenza".equals(fieldName))
            versantMakeDirty(2);
        else if ("esenzione".equals(fieldName))
            versantMakeDirty(3);
        else if ("numero".equals(fieldName))
            versantMakeDirty(4);
        else if ("paziente".equals(fieldName))
            versantMakeDirty(5);
    }
}
