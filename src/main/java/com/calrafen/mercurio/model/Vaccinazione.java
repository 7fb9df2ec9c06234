/*
 * Holds one vaccination record for a Paziente: a code that also serves as its id, a type, a note,
 * a product and a list of VaccinazioneSomministrazione entries. Each public getter and setter goes
 * through a private static jdoGet/jdoSet accessor. That accessor reads or writes the raw field
 * directly when no StateManager is attached, and otherwise lets the JDO StateManager load or track
 * the field by its number. The StateManager moves raw values in and out through jdoReplaceField,
 * jdoProvideField and jdoCopyFields, using field numbers fixed by the order of jdoFieldNames. The
 * Paziente link feeds the base class's parent-collection handling, while the Versant bitmasks and
 * the serialization hooks carry load, dirty and detached state.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class Vaccinazione
        extends AbstractModelInParentCollection<Vaccinazione, Paziente>
        implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private String codice;

    private TipoVaccinazione tipo;

    private String nota;

    private Prodotto prodotto;

    private List<VaccinazioneSomministrazione> somministrazioni;

    /**
     * Gives the base list-proxy machinery access to this vaccination's somministrazioni. It reads
     * and replaces the list only through the public getter and setter, so an attached StateManager
     * sees every change.
     */
    public transient final ListProxy<VaccinazioneSomministrazione, Vaccinazione> somministrazioniProxy = new AbstractListProxy<VaccinazioneSomministrazione, Vaccinazione>() {

        @Override
        void newCollection() {
            // Installs a fresh ArrayList through setSomministrazioni rather than the raw field, so
            // the replacement is reported to any attached StateManager.
            containingObject().setSomministrazioni(new ArrayList<VaccinazioneSomministrazione>());
        }

        @Override
        Vaccinazione containingObject() {
            return Vaccinazione.this;
        }

        @Override
        public List<VaccinazioneSomministrazione> collection() {
            return getSomministrazioni();
        }
    };

    private Paziente paziente;

    /**
     * Returns the same Paziente as parent(), read through the managed accessor.
     */
    public Paziente nodoCruciale() {
        return getPaziente();
    }

    public Vaccinazione() {
        super();
    }

    /**
     * The identity reported to the base class is the codice value, so two instances with equal
     * codes share an id, and a null code gives a null id.
     */
    @Override
    public String id() {
        return getCodice();
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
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

    public TipoVaccinazione getTipo() {
        return jdoGettipo(this);
    }

    public void setTipo(TipoVaccinazione tipo) {
        jdoSettipo(this, tipo);
    }

    public String getNota() {
        return jdoGetnota(this);
    }

    public void setNota(String nota) {
        jdoSetnota(this, nota);
    }

    public List<VaccinazioneSomministrazione> getSomministrazioni() {
        return jdoGetsomministrazioni(this);
    }

    public void setSomministrazioni(List<VaccinazioneSomministrazione> somministrazioni) {
        jdoSetsomministrazioni(this, somministrazioni);
    }

    /**
     * Adds an administration and links it back to this vaccination. A null argument is rejected
     * with false and leaves both objects unchanged.
     */
    public boolean addSomministrazione(VaccinazioneSomministrazione o) {
        if (o == null) {
            return false;
        }
        // Creates the list lazily through the managed setter, so a StateManager that has the field
        // unloaded is still told about the new list.
        if (jdoGetsomministrazioni(this) == null) {
            jdoSetsomministrazioni(this, new ArrayList<VaccinazioneSomministrazione>());
        }
        // The back-reference is set before the add, so the entry already points to its vaccination
        // when it appears in the list.
        o.setVaccinazione(this);
        // Re-reads the list through the accessor instead of keeping a local copy, because the
        // StateManager may return a different managed list from the one just set. The result is
        // whatever that list's add returns.
        return jdoGetsomministrazioni(this).add(o);
    }



    @Override
    CollectionProxy<Vaccinazione, Paziente> parentCollectionProxy() {
        // Yields no proxy while the vaccination has no Paziente; otherwise it uses the parent's
        // vaccinazioniProxy, which holds this object.
        return parent() == null ? null : parent().vaccinazioniProxy;
    }

    @Override
    Vaccinazione thisObject() {
        return this;
    }

    /**
     * parent() and parent(Paziente) share the paziente field with getPaziente and setPaziente, so
     * a change through either pair is visible through the other.
     */
    @Override
    public Paziente parent() {
        return jdoGetpaziente(this);
    }

    @Override
    public void parent(Paziente parent) {
        jdoSetpaziente(this, parent);
    }


    /******************************************************************************/
    /* JDO Enhanced methods                                                       */
    /******************************************************************************/
    private static final long serialVersionUID = 4657516901992787444L;
    /**
     * The position of each name is its field number: codice 0, nota 1, paziente 2, prodotto 3,
     * somministrazioni 4, tipo 5. Every switch, the accessors and versantMakeDirty(String) depend
     * on this order.
     */
    private static String[] jdoFieldNames = {"codice", "nota", "paziente", "prodotto", "somministrazioni", "tipo"};
    /**
     * Holds one flag per entry of jdoFieldNames, in the same order, and is handed to
     * JDOImplHelper.registerClass.
     */
    private static byte[] jdoFieldFlags = {5, 5, 10, 10, 10, 10};
    /**
     * The StateManager is attached by the JDO runtime and is not written by default serialization.
     * writeObject handles it separately, and only when it is a detached Versant manager.
     */
    protected transient StateManager jdoStateManager;
    /**
     * When 0, the string accessors bypass the StateManager entirely. jdoNewInstance sets it to 1,
     * and jdoReplaceFlags lets the StateManager change it.
     */
    protected transient byte jdoFlags = 0;
    /**
     * This class has no persistent superclass, so the offset is 0 and absolute field numbers equal
     * the local indexes 0 to 5.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    static Class classString;
    static Class classPaziente;
    static Class classProdotto;
    static Class classList;
    static Class classTipoVaccinazione;
    /**
     * Types line up with jdoFieldNames by position. Both String entries reuse the cached
     * classString, which is loaded only on the first one. The array must be initialized before the
     * static block below runs, and textual order guarantees that.
     */
    private static Class[] jdoFieldTypes = {classString == null ? (classString = loadClass("java.lang.String")) : classString, classString == null ? (classString = loadClass("java.lang.String")) : classString, classPaziente == null ? (classPaziente = loadClass("com.calrafen.mercurio.model.Paziente")) : classPaziente, classProdotto == null ? (classProdotto = loadClass("com.calrafen.mercurio.model.Prodotto")) : classProdotto, classList == null ? (classList = loadClass("java.util.List")) : classList, classTipoVaccinazione == null ? (classTipoVaccinazione = loadClass("com.calrafen.mercurio.model.TipoVaccinazione")) : classTipoVaccinazione};
    static Class classVaccinazione;
    static {
        // Registers the metadata with the JDO helper, passing a prototype instance. Building that
        // instance runs the instance initializer, including somministrazioniProxy, during class
        // initialization.
        JDOImplHelper.registerClass((classVaccinazione == null ? (classVaccinazione = loadClass("com.calrafen.mercurio.model.Vaccinazione")) : classVaccinazione), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Vaccinazione());
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error keeps the method free of checked exceptions, so it can be
            // used inside field initializers and the static block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The count is the inherited offset plus the six local fields, so it is 6 here.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 6;
    }

    /**
     * A Vaccinazione with no StateManager is transient, so this and the other jdoIs checks return
     * false, and jdoGetPersistenceManager returns null.
     */
    @Override
    public boolean jdoIsPersistent() {
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    @Override
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    @Override
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    @Override
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    @Override
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Without a StateManager, nothing records dirtiness and the call does nothing.
     */
    @Override
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Always reports not detached and no version, whatever StateManager is attached. Detached
     * state is instead reached through versantGetDetachedStateManager.
     */
    @Override
    public boolean jdoIsDetached() {
        return false;
    }

    @Override
    public Object jdoGetVersion() {
        return null;
    }

    /**
     * String getter path: when jdoFlags is 0 or negative, the raw field is returned even if a
     * StateManager is attached. Otherwise an already loaded field is returned as is, and an
     * unloaded one is fetched by the StateManager, which receives the current raw value.
     */
    private static String jdoGetcodice(Vaccinazione jdoHolder) {
        if (jdoHolder.jdoFlags <= 0) return jdoHolder.codice;
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) {
            // The isLoaded check avoids a StateManager round trip for fields already present. For
            // example, after jdoNewInstance sets jdoFlags to 1, the first getCodice asks
            // isLoaded(this, 0).
            if (sm.isLoaded(jdoHolder, jdoInheritedFieldCount + 0)) return jdoHolder.codice;
            return sm.getStringField(jdoHolder, jdoInheritedFieldCount + 0, jdoHolder.codice);
        }
        return jdoHolder.codice;
    }

    private static String jdoGetnota(Vaccinazione jdoHolder) {
        if (jdoHolder.jdoFlags <= 0) return jdoHolder.nota;
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(jdoHolder, jdoInheritedFieldCount + 1)) return jdoHolder.nota;
            return sm.getStringField(jdoHolder, jdoInheritedFieldCount + 1, jdoHolder.nota);
        }
        return jdoHolder.nota;
    }

    /**
     * Object-valued getters skip the jdoFlags test. Whenever a StateManager is attached, they ask
     * whether the field is loaded, whatever the flags hold.
     */
    private static Paziente jdoGetpaziente(Vaccinazione jdoHolder) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(jdoHolder, jdoInheritedFieldCount + 2)) return jdoHolder.paziente;
            return (Paziente) sm.getObjectField(jdoHolder, jdoInheritedFieldCount + 2, jdoHolder.paziente);
        }
        return jdoHolder.paziente;
    }

    private static Prodotto jdoGetprodotto(Vaccinazione jdoHolder) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(jdoHolder, jdoInheritedFieldCount + 3)) return jdoHolder.prodotto;
            return (Prodotto) sm.getObjectField(jdoHolder, jdoInheritedFieldCount + 3, jdoHolder.prodotto);
        }
        return jdoHolder.prodotto;
    }

    /**
     * The list is returned raw-typed and then narrowed by getSomministrazioni, so its elements are
     * not checked on the way out.
     */
    private static List jdoGetsomministrazioni(Vaccinazione jdoHolder) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(jdoHolder, jdoInheritedFieldCount + 4)) return jdoHolder.somministrazioni;
            return (List) sm.getObjectField(jdoHolder, jdoInheritedFieldCount + 4, jdoHolder.somministrazioni);
        }
        return jdoHolder.somministrazioni;
    }

    private static TipoVaccinazione jdoGettipo(Vaccinazione jdoHolder) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(jdoHolder, jdoInheritedFieldCount + 5)) return jdoHolder.tipo;
            return (TipoVaccinazione) sm.getObjectField(jdoHolder, jdoInheritedFieldCount + 5, jdoHolder.tipo);
        }
        return jdoHolder.tipo;
    }

    /**
     * String setters write the field directly only when jdoFlags is exactly 0. A negative value
     * still routes the write through the StateManager, although the matching getter would read the
     * raw field.
     */
    private static void jdoSetcodice(Vaccinazione jdoHolder, String newValue) {
        if (jdoHolder.jdoFlags == 0) {
            jdoHolder.codice = newValue;
            return;
        }
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) sm.setStringField(jdoHolder, jdoInheritedFieldCount + 0, jdoHolder.codice, newValue);
        else jdoHolder.codice = newValue;
    }

    private static void jdoSetnota(Vaccinazione jdoHolder, String newValue) {
        if (jdoHolder.jdoFlags == 0) {
            jdoHolder.nota = newValue;
            return;
        }
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) sm.setStringField(jdoHolder, jdoInheritedFieldCount + 1, jdoHolder.nota, newValue);
        else jdoHolder.nota = newValue;
    }

    /**
     * Object setters hand the old and new values to the StateManager whenever one is attached. It
     * is then responsible for storing the new value and tracking the change.
     */
    private static void jdoSetpaziente(Vaccinazione jdoHolder, Paziente newValue) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) sm.setObjectField(jdoHolder, jdoInheritedFieldCount + 2, jdoHolder.paziente, newValue);
        else jdoHolder.paziente = newValue;
    }

    private static void jdoSetprodotto(Vaccinazione jdoHolder, Prodotto newValue) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) sm.setObjectField(jdoHolder, jdoInheritedFieldCount + 3, jdoHolder.prodotto, newValue);
        else jdoHolder.prodotto = newValue;
    }

    private static void jdoSetsomministrazioni(Vaccinazione jdoHolder, List newValue) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) sm.setObjectField(jdoHolder, jdoInheritedFieldCount + 4, jdoHolder.somministrazioni, newValue);
        else jdoHolder.somministrazioni = newValue;
    }

    private static void jdoSettipo(Vaccinazione jdoHolder, TipoVaccinazione newValue) {
        StateManager sm = jdoHolder.jdoStateManager;
        if (sm != null) sm.setObjectField(jdoHolder, jdoInheritedFieldCount + 5, jdoHolder.tipo, newValue);
        else jdoHolder.tipo = newValue;
    }

    /**
     * Called by the StateManager to push a value into a field. The absolute number is turned into
     * a local index, so 4 writes somministrazioni. Numbers outside 0 to 5 throw
     * IllegalArgumentException.
     */
    @Override
    public void jdoReplaceField(int fieldNumber) {
        int i = fieldNumber - jdoInheritedFieldCount;
        switch (i) {
            case 0:
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 1:
                nota = jdoStateManager.replacingStringField(this, fieldNumber);
                return;
            case 2:
                paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            case 3:
                prodotto = (Prodotto) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            case 4:
                somministrazioni = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            case 5:
                tipo = (TipoVaccinazione) jdoStateManager.replacingObjectField(this, fieldNumber);
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int tmpField = fieldNumbers[i];
            jdoReplaceField(tmpField);
        }
    }

    /**
     * The reverse of jdoReplaceField: it hands the current raw value of the numbered field to the
     * StateManager without going through the managed getters.
     */
    @Override
    public void jdoProvideField(int fieldNumber) {
        int i = fieldNumber - jdoInheritedFieldCount;
        switch (i) {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                return;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, nota);
                return;
            case 2:
                jdoStateManager.providedObjectField(this, fieldNumber, paziente);
                return;
            case 3:
                jdoStateManager.providedObjectField(this, fieldNumber, prodotto);
                return;
            case 4:
                jdoStateManager.providedObjectField(this, fieldNumber, somministrazioni);
                return;
            case 5:
                jdoStateManager.providedObjectField(this, fieldNumber, tipo);
                return;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Vaccinazione called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int tmpField = fieldNumbers[i];
            jdoProvideField(tmpField);
        }
    }

    /**
     * Copies raw field values from another Vaccinazione. Both objects must share the same non-null
     * StateManager. If both have none, the first check passes and the second one throws.
     */
    @Override
    public void jdoCopyFields(Object obj, int[] fieldNumbers) {
        Vaccinazione other = (Vaccinazione) obj;
        if (other.jdoStateManager != jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fieldNumbers.length; i++)
            jdoCopyField(other, fieldNumbers[i]);
    }

    /**
     * Assigns by reference, so after copying somministrazioni both instances share one list
     * object. A number outside 0 to 5 falls out of the switch and throws.
     */
    public void jdoCopyField(Vaccinazione other, int i) {
        switch (i - jdoInheritedFieldCount) {
            case 0:
                codice = other.codice;
                return;
            case 1:
                nota = other.nota;
                return;
            case 2:
                paziente = other.paziente;
                return;
            case 3:
                prodotto = other.prodotto;
                return;
            case 4:
                somministrazioni = other.somministrazioni;
                return;
            case 5:
                tipo = other.tipo;
                return;
        }
        throw new IllegalArgumentException("fieldNumber");
    }

    private void jdoPreSerialize() {
        if (jdoStateManager != null) jdoStateManager.preSerialize(this);
    }

    /**
     * Writes the default fields, then a boolean marker. After a true marker come the detached
     * StateManager and the jdoFlags byte, and readObject must read them back in exactly this
     * order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Lets an attached StateManager prepare the instance, for example by loading fields,
        // before the default write copies the raw values.
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else out.writeBoolean(false);
    }

    /**
     * After a false marker, the StateManager stays null and jdoFlags stays 0, so the revived
     * object uses the direct field path in every accessor.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Builds a managed instance for the runtime. Setting jdoFlags to 1 makes the string accessors
     * consult the StateManager from the first call.
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Vaccinazione result = new Vaccinazione();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Vaccinazione result = new Vaccinazione();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    /**
     * No object-id instance is ever created here, whatever key is passed. Ids come from the
     * StateManager through jdoGetObjectId.
     */
    @Override
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String key) {
        return null;
    }

    @Override
    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    @Override
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Synchronized so two threads cannot both replace the manager. An existing manager decides
     * what replaces it. When none is attached, an installed SecurityManager must grant
     * SET_STATE_MANAGER before the new one is stored.
     */
    @Override
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    /**
     * Without a StateManager the flags keep their current value, so a fresh instance built with
     * the public constructor stays at 0.
     */
    @Override
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) jdoFlags = jdoStateManager.replacingFlags(this);
    }

    /**
     * Versant enhanced fields
     */
    private int jdoVersantLoaded0;
    /**
     * jdoVersantLoaded0 and jdoVersantDirty0 are bitmasks with one bit per field number.
     * versantSetLoaded(2) followed by versantSetLoaded(4) leaves 0b10100, which is 20.
     */
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    @Override
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
        // Tests a single bit. In an int, Java uses only the low five bits of the shift count, so
        // the masks distinguish field numbers 0 to 31.
        return (jdoVersantLoaded0 & (1 << fieldNo)) != 0;
    }

    @Override
    public boolean versantIsDirty() {
        // True as soon as any field bit is set. No method here clears bits, so once set they stay
        // until the runtime replaces the instance.
        return jdoVersantDirty0 != 0;
    }

    @Override
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & (1 << fieldNo)) != 0;
    }

    /**
     * Stores the OID and version as given, with no check. They are independent of jdoGetObjectId,
     * which asks the StateManager.
     */
    @Override
    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    @Override
    public Object versantGetOID() {
        return jdoVersantOID;
    }

    @Override
    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    @Override
    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    /**
     * Returns the StateManager only when it is a detached Versant manager; otherwise it returns
     * null.
     */
    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) return (VersantDetachedStateManager) jdoStateManager;
        return null;
    }

    /**
     * Maps names to the same numbers as jdoFieldNames. An unknown or null name matches no branch
     * and sets no bit.
     */
    @Override
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) versantMakeDirty(0);
        else if ("nota".equals(fieldName)) versantMakeDirty(1);
        else if ("paziente".equals(fieldName)) versantMakeDirty(2);
        else if ("prodotto".equals(fieldName)) versantMakeDirty(3);
        else if ("somministrazioni".equals(fieldName)) versantMakeDirty(4);
        else if ("tipo".equals(fieldName)) versantMakeDirty(5);
    }
}
