/*
 * Persistent model of a patient's therapy plan: eight persistent fields held in a class that
 * implements the JDO PersistenceCapable contract and the imported VersantDetachable interface.
 * Every public getter and setter goes through a static jdoGet or jdoSet helper. That helper uses
 * the field directly when no StateManager needs to be involved, and otherwise lets the
 * StateManager load or record the value by field number. The StateManager reads and writes raw
 * fields back through jdoProvideField, jdoReplaceField and jdoCopyField, which use the same 0 to 7
 * numbering as jdoFieldNames. The paziente field is also the parent in the inherited
 * parent-collection model, and custom serialization carries a detached state manager with the
 * object.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un piano terapeutico di un paziente.
 */
public class PianoTerapeutico extends AbstractModelInParentCollection<PianoTerapeutico, Paziente> implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Declared in the same order as jdoFieldNames. That position, 0 here through 7 for rinnovi, is
     * the field number used by every switch and bitmask below, so any reordering must be mirrored
     * in all of them.
     */
    private String codice;

    private Date dataFine;

    private Date dataInizio;

    private String descrizione;

    /**
     * Field 4. It serves both as the owning patient and as the value of parent() and
     * nodoCruciale().
     */
    private Paziente paziente;

    private Prodotto prodotto;

    private String rilasciatoDa;

    private Integer rinnovi;

    public String getCodice() {
        // Reads through the static helper rather than the field, so an attached StateManager can
        // supply a value that is not yet loaded.
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public Date getDataFine() {
        return jdoGetdataFine(this);
    }

    public void setDataFine(Date dataFine) {
        jdoSetdataFine(this, dataFine);
    }

    public Date getDataInizio() {
        return jdoGetdataInizio(this);
    }

    public void setDataInizio(Date dataInizio) {
        jdoSetdataInizio(this, dataInizio);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(Paziente paziente) {
        jdoSetpaziente(this, paziente);
    }

    public Prodotto getProdotto() {
        return jdoGetprodotto(this);
    }

    public void setProdotto(Prodotto prodotto) {
        jdoSetprodotto(this, prodotto);
    }

    public String getRilasciatoDa() {
        return jdoGetrilasciatoDa(this);
    }

    public void setRilasciatoDa(String rilasciatoDa) {
        jdoSetrilasciatoDa(this, rilasciatoDa);
    }

    public Integer getRinnovi() {
        return jdoGetrinnovi(this);
    }

    public void setRinnovi(Integer rinnovi) {
        jdoSetrinnovi(this, rinnovi);
    }

    @Override
    public Paziente nodoCruciale() {
        // Same value as parent(). Both read field 4 through the StateManager-aware helper.
        return jdoGetpaziente(this);
    }

    @Override
    public String id() {
        // The codice value is this object's identifier, so it is null until codice is set.
        return jdoGetcodice(this);
    }

    @Override
    CollectionProxy<PianoTerapeutico, Paziente> parentCollectionProxy() {
        // Null when no patient is set. Otherwise it returns the proxy the patient keeps for its
        // therapy plans, so collection membership follows the parent link.
        return parent() == null ? null : parent().pianiTerapeuticiProxy;
    }

    @Override
    PianoTerapeutico thisObject() {
        // Gives the generic superclass a typed reference to this instance.
        return this;
    }

    @Override
    public Paziente parent() {
        return jdoGetpaziente(this);
    }

    @Override
    public void parent(Paziente parent) {
        // Goes through the setter helper, so with an attached StateManager the change is reported
        // to it instead of being written directly.
        jdoSetpaziente(this, parent);
    }

    private static final long serialVersionUID = 1779808364752668821L;

    /**
     * Field names in field-number order. They are registered with JDOImplHelper and mirrored by
     * the string matching in versantMakeDirty(String).
     */
    private static String[] jdoFieldNames = {"codice", "dataFine", "dataInizio", "descrizione", "paziente", "prodotto", "rilasciatoDa", "rinnovi"};

    /**
     * One flag byte per name in jdoFieldNames, passed unchanged to registerClass.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 10, 10, 5, 5};

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it only when
     * it is a detached state manager. Null means the object is unmanaged, and the helpers then use
     * fields directly.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Zero for instances built with the constructor, so the helpers bypass the StateManager.
     * jdoNewInstance sets it to 1, and jdoReplaceFlags takes it from the StateManager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * There are no inherited persistent fields, so numbering starts at 0. Every helper adds this
     * offset; for example, dataInizio is 0 + 2 = 2.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Caches of Class objects that are filled lazily the first time jdoFieldTypes or the static
     * block asks for them.
     */
    static Class stringClass;

    static Class dateClass;

    static Class pazienteClass;

    static Class prodottoClass;

    static Class integerClass;

    static Class pianoTerapeuticoClass;

    /**
     * Types in field-number order, matching jdoFieldNames. Each entry reuses the cached Class or
     * loads and caches it, so String is loaded once and reused at positions 0, 3 and 6.
     */
    private static Class[] jdoFieldTypes = {PianoTerapeutico.stringClass == null ? (PianoTerapeutico.stringClass = classForName("java.lang.String")) : PianoTerapeutico.stringClass,
        PianoTerapeutico.dateClass == null ? (PianoTerapeutico.dateClass = classForName("java.util.Date")) : PianoTerapeutico.dateClass,
        PianoTerapeutico.dateClass == null ? (PianoTerapeutico.dateClass = classForName("java.util.Date")) : PianoTerapeutico.dateClass,
        PianoTerapeutico.stringClass == null ? (PianoTerapeutico.stringClass = classForName("java.lang.String")) : PianoTerapeutico.stringClass,
        PianoTerapeutico.pazienteClass == null ? (PianoTerapeutico.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente")) : PianoTerapeutico.pazienteClass,
        PianoTerapeutico.prodottoClass == null ? (PianoTerapeutico.prodottoClass = classForName("com.calrafen.mercurio.model.Prodotto")) : PianoTerapeutico.prodottoClass,
        PianoTerapeutico.stringClass == null ? (PianoTerapeutico.stringClass = classForName("java.lang.String")) : PianoTerapeutico.stringClass,
        PianoTerapeutico.integerClass == null ? (PianoTerapeutico.integerClass = classForName("java.lang.Integer")) : PianoTerapeutico.integerClass};

    /**
     * Bitmask of loaded fields, with bit n standing for field n. One int covers all eight fields.
     */
    private int jdoVersantLoaded0;

    /**
     * Bitmask of dirty fields, using the same bit layout as jdoVersantLoaded0.
     */
    private int jdoVersantDirty0;

    /**
     * This field and jdoVersantOID are only stored and returned through the versantSet and
     * versantGet accessors.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // This block runs after the static arrays above are initialized, because static
        // initializers execute in textual order; placed earlier, it would register null arrays.
        // Registration also constructs one instance through the no-arg constructor.
        JDOImplHelper.registerClass(pianoTerapeuticoClass == null ? (pianoTerapeuticoClass = classForName("com.calrafen.mercurio.model.PianoTerapeutico")) : pianoTerapeuticoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new PianoTerapeutico());
    }

    static Class classForName(String className) {
        try {
            // A missing class becomes NoClassDefFoundError, an unchecked Error. This lets static
            // field initializers, which cannot throw checked exceptions, call this method.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // 0 inherited fields plus 8 own fields gives 8 managed fields.
        return jdoInheritedFieldCount + 8;
    }

    public boolean jdoIsPersistent() {
        // Without a StateManager the object is unmanaged, so this query and the ones below answer
        // false or null instead of delegating.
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
        // Unmanaged objects have no dirty tracking, so the call does nothing.
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcodice(PianoTerapeutico x) {
        // When flags are zero or below, the field is returned directly. A positive value, such as
        // the 1 set by jdoNewInstance, goes on to the StateManager checks.
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        // A field that is already loaded is returned as is. Otherwise the StateManager is asked
        // for it, with the current value passed along.
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
    }

    private static Date jdoGetdataFine(PianoTerapeutico x) {
        if (x.jdoFlags <= 0) {
            return x.dataFine;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataFine;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.dataFine;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.dataFine);
    }

    private static Date jdoGetdataInizio(PianoTerapeutico x) {
        if (x.jdoFlags <= 0) {
            return x.dataInizio;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataInizio;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.dataInizio;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dataInizio);
    }

    private static String jdoGetdescrizione(PianoTerapeutico x) {
        if (x.jdoFlags <= 0) {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.descrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.descrizione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.descrizione);
    }

    private static Paziente jdoGetpaziente(PianoTerapeutico x) {
        // Unlike the String, Date and Integer getters, the reference getters for paziente and
        // prodotto skip the jdoFlags test. They consult any attached StateManager on every read.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.paziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.paziente;
        }
        return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.paziente);
    }

    private static Prodotto jdoGetprodotto(PianoTerapeutico x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prodotto;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.prodotto;
        }
        return (Prodotto) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.prodotto);
    }

    private static String jdoGetrilasciatoDa(PianoTerapeutico x) {
        if (x.jdoFlags <= 0) {
            return x.rilasciatoDa;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.rilasciatoDa;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.rilasciatoDa;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 6, x.rilasciatoDa);
    }

    private static Integer jdoGetrinnovi(PianoTerapeutico x) {
        if (x.jdoFlags <= 0) {
            return x.rinnovi;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.rinnovi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.rinnovi;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.rinnovi);
    }

    private static void jdoSetcodice(PianoTerapeutico x, String newValue) {
        // Setters bypass the StateManager only when flags are exactly zero, a narrower test than
        // the getters' <= 0. A negative flags value therefore still routes writes to an attached
        // StateManager.
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        // Passes both the old and the new value to the StateManager. The field itself is not
        // assigned here, so the assignment is left to the StateManager.
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
    }

    private static void jdoSetdataFine(PianoTerapeutico x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataFine = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataFine = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.dataFine, newValue);
    }

    private static void jdoSetdataInizio(PianoTerapeutico x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataInizio = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataInizio = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dataInizio, newValue);
    }

    private static void jdoSetdescrizione(PianoTerapeutico x, String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.descrizione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.descrizione, newValue);
    }

    private static void jdoSetpaziente(PianoTerapeutico x, Paziente newValue) {
        // There is no jdoFlags test here. A write to the patient reference goes straight to the
        // field only when no StateManager is attached.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.paziente = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.paziente, newValue);
    }

    private static void jdoSetprodotto(PianoTerapeutico x, Prodotto newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prodotto = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.prodotto, newValue);
    }

    private static void jdoSetrilasciatoDa(PianoTerapeutico x, String newValue) {
        if (x.jdoFlags == 0) {
            x.rilasciatoDa = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.rilasciatoDa = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 6, x.rilasciatoDa, newValue);
    }

    private static void jdoSetrinnovi(PianoTerapeutico x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.rinnovi = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.rinnovi = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 7, x.rinnovi, newValue);
    }

    public void jdoReplaceField(int fieldNumber) {
        // Converts the absolute number into this class's 0 to 7 range. With no inherited fields, 4
        // stays 4 and selects paziente.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // Called by the StateManager, so jdoStateManager must be attached; on an unmanaged
            // instance this dereference throws NullPointerException.
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            dataFine = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            dataInizio = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4:
            paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            prodotto = (Prodotto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            rilasciatoDa = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 7:
            rinnovi = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            // Any number outside 0 to 7 is rejected.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are processed in array order. An invalid number throws after the earlier entries
        // have already been replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // Hands the raw field value to the StateManager without going through the load logic
            // of the getter helpers.
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, dataFine);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, dataInizio);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, descrizione);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, paziente);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, prodotto);
            break;
        case 6:
            jdoStateManager.providedStringField(this, fieldNumber, rilasciatoDa);
            break;
        case 7:
            jdoStateManager.providedObjectField(this, fieldNumber, rinnovi);
            break;
        default:
            // The message includes the offending number. For example, passing 8 reports
            // fieldNumber = 8.
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.PianoTerapeutico called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // An argument that is not a PianoTerapeutico fails here with ClassCastException, before
        // any other check.
        PianoTerapeutico other = (PianoTerapeutico) pc;
        // Both objects must share one StateManager. Two unmanaged objects pass this test but fail
        // the null test that follows.
        if (other.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            // Copies raw fields one at a time. An invalid number throws partway through, leaving
            // the earlier fields already copied.
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    public void jdoCopyField(PianoTerapeutico other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // These are plain reference assignments, so afterwards both instances share the same
            // Date, Paziente and Prodotto objects.
            codice = other.codice;
            break;
        case 1:
            dataFine = other.dataFine;
            break;
        case 2:
            dataInizio = other.dataInizio;
            break;
        case 3:
            descrizione = other.descrizione;
            break;
        case 4:
            paziente = other.paziente;
            break;
        case 5:
            prodotto = other.prodotto;
            break;
        case 6:
            rilasciatoDa = other.rilasciatoDa;
            break;
        case 7:
            rinnovi = other.rinnovi;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Gives any attached StateManager a chance to act on the instance before
        // defaultWriteObject captures the non-transient fields.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // Only a detached state manager travels with the object. The boolean marker tells
        // readObject whether a state manager and a flags byte follow.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads in exactly the order writeObject wrote them: marker, state manager, flags byte. If
        // the marker is false, the transient fields keep their defaults of null and 0.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // The fresh instance is bound to the given StateManager with flags 1, so its helpers
        // mediate field access from the start.
        PianoTerapeutico pc = new PianoTerapeutico();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        PianoTerapeutico pc = new PianoTerapeutico();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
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

    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // An attached StateManager decides on its own replacement and returns the one to keep.
        // Only a first attachment is checked against any security manager for SET_STATE_MANAGER.
        // The method is synchronized so that concurrent attachments are serialized.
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
        // Flags come from the StateManager. An unmanaged instance keeps its current value.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Sets bit fieldNo; for example, field 3 ORs in 1 << 3 = 8. Java masks an int shift to
        // five bits, so a fieldNo of 32 or more would wrap onto a lower bit.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True when any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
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
        // Null unless the attached state manager is a detached one, such as the one readObject
        // restores.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps each name to its position in jdoFieldNames. A null or unknown name matches no
        // branch and is ignored.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("dataFine".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("dataInizio".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("paziente".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("prodotto".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("rilasciatoDa".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("rinnovi".equals(fieldName)) {
            versantMakeDirty(7);
        }
    }

}
