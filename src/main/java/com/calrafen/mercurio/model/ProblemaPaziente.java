/*
 * Stores one problem linked to a Paziente as a JDO PersistenceCapable object with eight persistent
 * fields: code, opening and closing dates, note, owner, linked Problema, TipoProblema and a list
 * of evoluzioni. Each public getter and setter goes through a private static jdoGet/jdoSet helper.
 * The helper uses the raw field when no StateManager is attached, and otherwise asks the
 * StateManager, which can load missing values and record changes. The StateManager pushes values
 * in and pulls them out through jdoReplaceField, jdoProvideField and jdoCopyField, which pick
 * fields by their position in jdoFieldNames. The object also gives its owning Paziente to the
 * parent-collection base class, keeps Versant loaded and dirty bitmasks, and uses a serialized
 * form that can carry a detached state manager.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un problema di un paziente.
 */
public class ProblemaPaziente extends AbstractModelInParentCollection<ProblemaPaziente, Paziente> implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0, because jdoInheritedFieldCount is 0 here. getCodice and id() both read it
     * through jdoGetcodice, so the identifier and the code are always the same value.
     */
    private String codice;

    private Date dataApertura;

    /**
     * Field number 2. attivo() tests only this field: null means open and any non-null date means
     * closed.
     */
    private Date dataChiusura;

    /**
     * Field number 3. Besides getEvoluzioni/setEvoluzioni, evoluzioniProxy reads and replaces it.
     * Its accessors skip the jdoFlags shortcut and consult the state manager whenever one is
     * attached.
     */
    private List<ProblemaPazienteEvoluzione> evoluzioni;

    private String nota;

    /**
     * Field number 5. getPaziente, parent() and nodoCruciale() all read it, and setPaziente and
     * parent(Paziente) both write it, so changing the owner by either path changes all three
     * views.
     */
    private Paziente paziente;

    /**
     * Fields 6 and 7 follow the same pattern as paziente: their accessors have no jdoFlags test.
     */
    private Problema problema;

    private TipoProblema tipo;

    /**
     * Gives the list-proxy machinery access to evoluzioni without exposing the field. Each read
     * and write it makes goes through jdoGetevoluzioni/jdoSetevoluzioni, so an attached state
     * manager sees the change. Being transient, it takes no part in default serialization.
     */
    public final transient ListProxy<ProblemaPazienteEvoluzione, ProblemaPaziente> evoluzioniProxy = new AbstractListProxy<ProblemaPazienteEvoluzione, ProblemaPaziente>() {

        @Override
        void newCollection() {
            // Installs the value of emptyCollection() through the managed setter rather than by
            // assigning the field, so the new list is tracked like any other write.
            jdoSetevoluzioni(containingObject(), emptyCollection());
        }

        @Override
        ProblemaPaziente containingObject() {
            // Uses the qualified outer this, so the proxy works on the ProblemaPaziente instance
            // that created it.
            return ProblemaPaziente.this;
        }

        @Override
        public List<ProblemaPazienteEvoluzione> collection() {
            // Reads through jdoGetevoluzioni, so the first access on a managed object can make the
            // state manager load the list.
            return jdoGetevoluzioni(containingObject());
        }
    };

    /**
     * Accessors delegate to the static jdoGet/jdoSet helpers instead of touching the fields, so
     * loading and change tracking apply. Code inside the class follows the same rule, except the
     * jdoReplace, jdoProvide and jdoCopy methods, which must use the raw fields.
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public Date getDataApertura() {
        return jdoGetdataApertura(this);
    }

    public void setDataApertura(Date dataApertura) {
        jdoSetdataApertura(this, dataApertura);
    }

    public Date getDataChiusura() {
        return jdoGetdataChiusura(this);
    }

    public void setDataChiusura(Date dataChiusura) {
        jdoSetdataChiusura(this, dataChiusura);
    }

    /**
     * With no state manager attached this returns the field's own list, so a caller adding to it
     * changes this object directly.
     */
    public List<ProblemaPazienteEvoluzione> getEvoluzioni() {
        return jdoGetevoluzioni(this);
    }

    /**
     * Stores the given list reference as it is, null included.
     */
    public void setEvoluzioni(List<ProblemaPazienteEvoluzione> evoluzioni) {
        jdoSetevoluzioni(this, evoluzioni);
    }

    public String getNota() {
        return jdoGetnota(this);
    }

    public void setNota(String nota) {
        jdoSetnota(this, nota);
    }

    public Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(Paziente paziente) {
        jdoSetpaziente(this, paziente);
    }

    public Problema getProblema() {
        return jdoGetproblema(this);
    }

    public void setProblema(Problema problema) {
        jdoSetproblema(this, problema);
    }

    public TipoProblema getTipo() {
        return jdoGettipo(this);
    }

    public void setTipo(TipoProblema tipo) {
        jdoSettipo(this, tipo);
    }

    @Override
    public Paziente nodoCruciale() {
        // Returns the owning patient, the same value as parent(). It is null until a patient is
        // assigned.
        return jdoGetpaziente(this);
    }

    @Override
    public String id() {
        // Two instances with equal codice give equal ids, and a null codice gives a null id.
        return jdoGetcodice(this);
    }

    @Override
    CollectionProxy<ProblemaPaziente, Paziente> parentCollectionProxy() {
        // Hands the base class the owning Paziente's problemiProxy. With no parent there is no
        // such proxy and null is returned. parent() is evaluated twice, each time through
        // jdoGetpaziente.
        return parent() == null ? null : parent().problemiProxy;
    }

    @Override
    ProblemaPaziente thisObject() {
        // Gives the generic base class a typed reference to this instance.
        return this;
    }

    @Override
    public Paziente parent() {
        return jdoGetpaziente(this);
    }

    @Override
    public void parent(Paziente parent) {
        jdoSetpaziente(this, parent);
    }

    /**
     * Un problema e' attivo finche' non viene chiuso.
     */
    public boolean attivo() {
        // Example: an open problem with dataChiusura null gives true. Setting any closing date
        // gives false, and setting it back to null makes the problem active again.
        return jdoGetdataChiusura(this) == null;
    }

    private static final long serialVersionUID = 1570342875779567648L;

    /**
     * Defines field numbering. The position of each name is its relative field number, used by
     * every jdoGet/jdoSet helper, by the switch statements and by versantMakeDirty(String).
     * Inserting or reordering a name means updating all of them, plus the parallel jdoFieldTypes
     * and jdoFieldFlags arrays.
     */
    private static String[] jdoFieldNames = {"codice", "dataApertura", "dataChiusura", "evoluzioni", "nota", "paziente", "problema", "tipo"};

    /**
     * One entry per name in jdoFieldNames. In this class an entry of 5 belongs to a field whose
     * accessors first test jdoFlags. An entry of 10 belongs to a field whose accessors go to the
     * state manager whenever one is attached.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 10, 5, 10, 10, 10};

    /**
     * Null while the object is not managed. Every jdoIs* query then answers false and every
     * accessor uses the raw field. It is transient, so writeObject/readObject carry it only when
     * it is a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Read shortcut for the fields with flag 5. Their getters return the raw field when this is
     * zero or negative, but their setters write directly only when it is exactly zero.
     * jdoNewInstance sets it to 1, and jdoReplaceFlags lets the state manager change it.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because the registered persistence-capable superclass is null, so relative and absolute
     * field numbers coincide. For example, field number 4 is nota.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Cache slots for the Class objects used in jdoFieldTypes. Each is filled the first time an
     * entry needs it, so the second Date entry and the second String entry reuse the earlier
     * lookup.
     */
    static Class stringClass;

    static Class dateClass;

    static Class listClass;

    static Class pazienteClass;

    static Class problemaClass;

    static Class tipoProblemaClass;

    static Class problemaPazienteClass;

    /**
     * Lists types in the same order as jdoFieldNames. It is declared before the static block
     * because static initializers run in textual order, and registerClass needs this array already
     * built.
     */
    private static Class[] jdoFieldTypes = {ProblemaPaziente.stringClass == null ? (ProblemaPaziente.stringClass = classForName("java.lang.String")) : ProblemaPaziente.stringClass,
        ProblemaPaziente.dateClass == null ? (ProblemaPaziente.dateClass = classForName("java.util.Date")) : ProblemaPaziente.dateClass,
        ProblemaPaziente.dateClass == null ? (ProblemaPaziente.dateClass = classForName("java.util.Date")) : ProblemaPaziente.dateClass,
        ProblemaPaziente.listClass == null ? (ProblemaPaziente.listClass = classForName("java.util.List")) : ProblemaPaziente.listClass,
        ProblemaPaziente.stringClass == null ? (ProblemaPaziente.stringClass = classForName("java.lang.String")) : ProblemaPaziente.stringClass,
        ProblemaPaziente.pazienteClass == null ? (ProblemaPaziente.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente")) : ProblemaPaziente.pazienteClass,
        ProblemaPaziente.problemaClass == null ? (ProblemaPaziente.problemaClass = classForName("com.calrafen.mercurio.model.Problema")) : ProblemaPaziente.problemaClass,
        ProblemaPaziente.tipoProblemaClass == null ? (ProblemaPaziente.tipoProblemaClass = classForName("com.calrafen.mercurio.model.TipoProblema")) : ProblemaPaziente.tipoProblemaClass};

    /**
     * Bit n is set by versantSetLoaded(n). An int holds bits 0 to 31, and Java masks the shift
     * count, so a field number of 32 would land on bit 0 again.
     */
    private int jdoVersantLoaded0;

    /**
     * Same layout for dirtiness. versantMakeDirty(String) maps this class's field names to bits 0
     * to 7.
     */
    private int jdoVersantDirty0;

    /**
     * Version and identity objects for the Versant runtime. This class only stores and returns
     * them.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers names, types, flags, superclass and a sample instance with JDOImplHelper when
        // the class is initialized. Building the sample runs the instance initializer, so it gets
        // its own evoluzioniProxy too.
        JDOImplHelper.registerClass(problemaPazienteClass == null ? (problemaPazienteClass = classForName("com.calrafen.mercurio.model.ProblemaPaziente")) : problemaPazienteClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ProblemaPaziente());
    }

    static Class classForName(String className) {
        try {
            // Turns a missing class into a NoClassDefFoundError with the original message. That is
            // an Error, which a static initializer may throw without a checked exception.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // 8 is the number of entries in jdoFieldNames. A subclass adds its own count to this
        // total.
        return jdoInheritedFieldCount + 8;
    }

    public boolean jdoIsPersistent() {
        // Each status query answers false when no state manager is attached.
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
        // Marking a field dirty does nothing without a state manager, so calling this on an
        // unmanaged object is silently ignored.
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

    private static String jdoGetcodice(ProblemaPaziente x) {
        // First shortcut: with jdoFlags zero or negative, the raw field is returned without asking
        // the state manager.
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        // Second shortcut: with flags set but no manager, the raw field is also used.
        if (sm == null) {
            return x.codice;
        }
        // Third shortcut: a field the manager reports as loaded is already current in memory.
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.codice;
        }
        // Otherwise the manager supplies the value. It receives the current raw value, which it
        // can return as is or replace with a loaded one.
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
    }

    private static Date jdoGetdataApertura(ProblemaPaziente x) {
        if (x.jdoFlags <= 0) {
            return x.dataApertura;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataApertura;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.dataApertura;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.dataApertura);
    }

    private static Date jdoGetdataChiusura(ProblemaPaziente x) {
        if (x.jdoFlags <= 0) {
            return x.dataChiusura;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataChiusura;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.dataChiusura;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dataChiusura);
    }

    private static List jdoGetevoluzioni(ProblemaPaziente x) {
        // This field kind has no jdoFlags test, so zero or negative flags do not bypass the state
        // manager when reading it.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.evoluzioni;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.evoluzioni;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.evoluzioni);
    }

    private static String jdoGetnota(ProblemaPaziente x) {
        if (x.jdoFlags <= 0) {
            return x.nota;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nota;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.nota;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 4, x.nota);
    }

    private static Paziente jdoGetpaziente(ProblemaPaziente x) {
        // Same pattern as jdoGetevoluzioni. The value supplied by the manager is cast to Paziente,
        // so a value of another type fails here with ClassCastException.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.paziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.paziente;
        }
        return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.paziente);
    }

    private static Problema jdoGetproblema(ProblemaPaziente x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.problema;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.problema;
        }
        return (Problema) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.problema);
    }

    private static TipoProblema jdoGettipo(ProblemaPaziente x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.tipo;
        }
        return (TipoProblema) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.tipo);
    }

    private static void jdoSetcodice(ProblemaPaziente x, String newValue) {
        // Writes bypass the manager only when jdoFlags is exactly 0. A negative value still lets
        // reads through directly, but sends writes to an attached state manager.
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        // Passes both the old and the new value so the state manager can record the change and
        // store the new value.
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
    }

    private static void jdoSetdataApertura(ProblemaPaziente x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataApertura = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataApertura = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.dataApertura, newValue);
    }

    private static void jdoSetdataChiusura(ProblemaPaziente x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataChiusura = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataChiusura = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dataChiusura, newValue);
    }

    private static void jdoSetevoluzioni(ProblemaPaziente x, List newValue) {
        // No jdoFlags test for this field: with a manager attached, every write goes through
        // setObjectField.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.evoluzioni = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.evoluzioni, newValue);
    }

    private static void jdoSetnota(ProblemaPaziente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nota = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nota = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 4, x.nota, newValue);
    }

    private static void jdoSetpaziente(ProblemaPaziente x, Paziente newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.paziente = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.paziente, newValue);
    }

    private static void jdoSetproblema(ProblemaPaziente x, Problema newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.problema = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 6, x.problema, newValue);
    }

    private static void jdoSettipo(ProblemaPaziente x, TipoProblema newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipo = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 7, x.tipo, newValue);
    }

    public void jdoReplaceField(int fieldNumber) {
        // Called by the state manager with an absolute field number. Since jdoInheritedFieldCount
        // is 0 here, fieldNumber 3 selects evoluzioni directly.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // The raw field is assigned directly. Calling jdoSetcodice here would hand the value
            // straight back to the attached state manager.
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            dataApertura = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            dataChiusura = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            evoluzioni = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            nota = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            problema = (Problema) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 7:
            tipo = (TipoProblema) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            // Numbers outside 0 to 7 are rejected. With no inherited fields, there is nothing to
            // forward them to.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Processes the numbers in array order, so an unknown number throws only after the earlier
        // fields have been replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        // Mirror of jdoReplaceField: hands the chosen field's current raw value to the state
        // manager without triggering any load.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, dataApertura);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, dataChiusura);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, evoluzioni);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, nota);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, paziente);
            break;
        case 6:
            jdoStateManager.providedObjectField(this, fieldNumber, problema);
            break;
        case 7:
            jdoStateManager.providedObjectField(this, fieldNumber, tipo);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ProblemaPaziente called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // The cast throws ClassCastException for an argument that is not a ProblemaPaziente,
        // before any other check runs.
        ProblemaPaziente other = (ProblemaPaziente) pc;
        // Both objects must share the same non-null state manager. The identity check comes first,
        // so two unmanaged objects pass it and are then rejected by the null check.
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

    public void jdoCopyField(ProblemaPaziente other, int fieldNumber) {
        // Copies references, not contents. After copying field 3, both objects hold the same
        // evoluzioni list, so a change made through one is seen by the other.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            dataApertura = other.dataApertura;
            break;
        case 2:
            dataChiusura = other.dataChiusura;
            break;
        case 3:
            evoluzioni = other.evoluzioni;
            break;
        case 4:
            nota = other.nota;
            break;
        case 5:
            paziente = other.paziente;
            break;
        case 6:
            problema = other.problema;
            break;
        case 7:
            tipo = other.tipo;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Lets an attached state manager act on the object before default serialization writes the
        // fields. Unmanaged objects are written as they are.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Order matters: preSerialize first, then the default fields, then a boolean marker. Only
        // when the marker is true come the detached state manager and then jdoFlags. readObject
        // reads in exactly this order.
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            // Any other state manager, or none, is not written. The stream holds only the false
            // marker after the default fields.
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Restores the manager and flags only when the marker is true. Otherwise both keep the
        // values they had after defaultReadObject.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Creates a fresh instance bound to the given manager with jdoFlags set to 1. Its fields
        // with flag 5 are then read through the manager until jdoReplaceFlags changes the flags.
        ProblemaPaziente pc = new ProblemaPaziente();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        ProblemaPaziente pc = new ProblemaPaziente();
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
        // If a manager is already attached, it decides which manager replaces it. Only attaching
        // to an unmanaged object needs the JDOPermission.SET_STATE_MANAGER check, which runs when
        // a SecurityManager is installed. The method is synchronized so two threads cannot both
        // see a null manager and install different ones.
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
        // Asks the manager for the current flags value. Does nothing while the object is
        // unmanaged.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Example: versantSetLoaded(3) ORs in 1 << 3 = 8, marking evoluzioni loaded. Bits already
        // set stay set, and no method in this class clears them.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        // << binds tighter than &, so this tests only the bit for fieldNo.
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    public boolean versantIsDirty() {
        // True if the bit of any field is set.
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
        // Returns the manager only when it is a VersantDetachedStateManager, the same case in
        // which writeObject serializes it. Otherwise it returns null.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps each name to its position in jdoFieldNames, e.g. "nota" to bit 4. An unknown name
        // or null matches no branch and changes nothing.
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("dataApertura".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("dataChiusura".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("evoluzioni".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("nota".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("paziente".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("problema".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("tipo".equals(fieldName)) {
            versantMakeDirty(7);
        }
    }

}
