/*
 * Holds one detail record (codice, minimo, massimo, valore, risultato) with links to its parent
 * AccertamentoPrescrittoEsito and to an AccertamentoDettaglio, and makes it storable through JDO.
 * Every public getter and setter calls a private static jdoGet/jdoSet helper. That helper either
 * uses the field directly or routes the access through the StateManager in jdoStateManager, which
 * can load fields lazily and record changes by field number 0 to 6. At class load the field names,
 * types and flags are registered with JDOImplHelper; afterwards the state manager moves values in
 * and out with jdoReplaceField and jdoProvideField. The parent link also serves as the parent()
 * relation, and custom serialization carries a detached state manager along with the object.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Il risultato di un dettaglio dell'esito di un accertamento prescritto.
 */
public class AccertamentoPrescrittoEsitoDettaglio extends AbstractModelInParentCollection<AccertamentoPrescrittoEsitoDettaglio, AccertamentoPrescrittoEsito> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field 0, the owning outcome. getAccertamentoPrescrittoEsito, setAccertamentoPrescrittoEsito
     * and the two parent methods all read or write this same field, so the two views cannot
     * disagree.
     */
    private AccertamentoPrescrittoEsito accertamentoPrescrittoEsito;

    /**
     * Field 1. id() also returns it, so changing codice changes the identifier this detail
     * reports.
     */
    private String codice;

    private AccertamentoDettaglio dettaglio;

    /**
     * Fields 3, 4 and 6 are boxed Doubles, so null is a legal value. The state manager handles
     * them through its object accessors with a cast back to Double.
     */
    private Double massimo;

    private Double minimo;

    private String risultato;

    private Double valore;

    /**
     * Public accessors go through the static helpers so that every read and write passes the
     * state-manager checks. Touching the field directly would skip lazy loading and change
     * tracking.
     */
    public AccertamentoPrescrittoEsito getAccertamentoPrescrittoEsito() {
        return jdoGetaccertamentoPrescrittoEsito(this);
    }

    public void setAccertamentoPrescrittoEsito(AccertamentoPrescrittoEsito accertamentoPrescrittoEsito) {
        jdoSetaccertamentoPrescrittoEsito(this, accertamentoPrescrittoEsito);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public AccertamentoDettaglio getDettaglio() {
        return jdoGetdettaglio(this);
    }

    public void setDettaglio(AccertamentoDettaglio dettaglio) {
        jdoSetdettaglio(this, dettaglio);
    }

    public Double getMassimo() {
        return jdoGetmassimo(this);
    }

    public void setMassimo(Double massimo) {
        jdoSetmassimo(this, massimo);
    }

    public Double getMinimo() {
        return jdoGetminimo(this);
    }

    public void setMinimo(Double minimo) {
        jdoSetminimo(this, minimo);
    }

    public String getRisultato() {
        return jdoGetrisultato(this);
    }

    public void setRisultato(String risultato) {
        jdoSetrisultato(this, risultato);
    }

    public Double getValore() {
        return jdoGetvalore(this);
    }

    public void setValore(Double valore) {
        jdoSetvalore(this, valore);
    }

    @Override
    public Visita nodoCruciale() {
        // Asks the parent outcome for its nodoCruciale and returns null when no parent is set
        // instead of failing. The parent is read twice through the accessor, so a managed object
        // consults the state manager both times.
        return jdoGetaccertamentoPrescrittoEsito(this) == null ? null : jdoGetaccertamentoPrescrittoEsito(this).nodoCruciale();
    }

    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    @Override
    CollectionProxy<AccertamentoPrescrittoEsitoDettaglio, AccertamentoPrescrittoEsito> parentCollectionProxy() {
        // Returns the parent's dettagliProxy collection, or null when no parent is set. The field
        // is reached directly on the parent, not through a getter.
        return parent() == null ? null : parent().dettagliProxy;
    }

    @Override
    AccertamentoPrescrittoEsitoDettaglio thisObject() {
        return this;
    }

    @Override
    public AccertamentoPrescrittoEsito parent() {
        // Reads field 0, the same slot as getAccertamentoPrescrittoEsito.
        return jdoGetaccertamentoPrescrittoEsito(this);
    }

    @Override
    public void parent(AccertamentoPrescrittoEsito parent) {
        // Writes field 0 through the same helper as setAccertamentoPrescrittoEsito, so a managed
        // object reports the change to its state manager.
        jdoSetaccertamentoPrescrittoEsito(this, parent);
    }

    /**
     * Stays fixed so streams written earlier can still be read while the field layout is
     * unchanged. writeObject and readObject append extra data after the default fields.
     */
    private static final long serialVersionUID = 4252474626653349020L;

    /**
     * The position in this array is the relative field number used by every switch, isLoaded call,
     * versant bit and versantMakeDirty branch below. jdoFieldTypes and jdoFieldFlags must keep the
     * same length and order, so a new field has to be added to all of them at the same index.
     */
    private static String[] jdoFieldNames = {"accertamentoPrescrittoEsito", "codice", "dettaglio", "massimo", "minimo", "risultato", "valore"};

    /**
     * One entry per name in jdoFieldNames, in the same order, seven in all.
     */
    private static byte[] jdoFieldFlags = {10, 5, 10, 5, 5, 5, 5};

    /**
     * Transient, so default serialization skips it; writeObject sends it only when it is a
     * VersantDetachedStateManager. While it is null the object is unmanaged and every accessor
     * reads and writes the raw fields.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Checked by the accessors of fields 1, 3, 4, 5 and 6. Getters bypass the state manager when
     * it is zero or negative, setters only when it is exactly zero. jdoNewInstance sets it to 1,
     * and jdoReplaceFlags lets the state manager change it.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero, so absolute field numbers equal the indexes into jdoFieldNames. Every accessor and
     * switch still adds or subtracts it.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Class caches filled lazily by classForName inside the jdoFieldTypes initializer, so a
     * repeated type such as Double is looked up only on its first entry.
     */
    static Class accertamentoPrescrittoEsitoClass;

    static Class stringClass;

    static Class accertamentoDettaglioClass;

    static Class doubleClass;

    static Class accertamentoPrescrittoEsitoDettaglioClass;

    /**
     * Types by index: 0 AccertamentoPrescrittoEsito, 1 and 5 String, 2 AccertamentoDettaglio, 3, 4
     * and 6 Double. The first Double entry fills doubleClass and the next two reuse the cached
     * value.
     */
    private static Class[] jdoFieldTypes = {AccertamentoPrescrittoEsitoDettaglio.accertamentoPrescrittoEsitoClass == null ? (AccertamentoPrescrittoEsitoDettaglio.accertamentoPrescrittoEsitoClass = classForName("com.calrafen.mercurio.model.AccertamentoPrescrittoEsito")) : AccertamentoPrescrittoEsitoDettaglio.accertamentoPrescrittoEsitoClass,
        AccertamentoPrescrittoEsitoDettaglio.stringClass == null ? (AccertamentoPrescrittoEsitoDettaglio.stringClass = classForName("java.lang.String")) : AccertamentoPrescrittoEsitoDettaglio.stringClass,
        AccertamentoPrescrittoEsitoDettaglio.accertamentoDettaglioClass == null ? (AccertamentoPrescrittoEsitoDettaglio.accertamentoDettaglioClass = classForName("com.calrafen.mercurio.model.AccertamentoDettaglio")) : AccertamentoPrescrittoEsitoDettaglio.accertamentoDettaglioClass,
        AccertamentoPrescrittoEsitoDettaglio.doubleClass == null ? (AccertamentoPrescrittoEsitoDettaglio.doubleClass = classForName("java.lang.Double")) : AccertamentoPrescrittoEsitoDettaglio.doubleClass,
        AccertamentoPrescrittoEsitoDettaglio.doubleClass == null ? (AccertamentoPrescrittoEsitoDettaglio.doubleClass = classForName("java.lang.Double")) : AccertamentoPrescrittoEsitoDettaglio.doubleClass,
        AccertamentoPrescrittoEsitoDettaglio.stringClass == null ? (AccertamentoPrescrittoEsitoDettaglio.stringClass = classForName("java.lang.String")) : AccertamentoPrescrittoEsitoDettaglio.stringClass,
        AccertamentoPrescrittoEsitoDettaglio.doubleClass == null ? (AccertamentoPrescrittoEsitoDettaglio.doubleClass = classForName("java.lang.Double")) : AccertamentoPrescrittoEsitoDettaglio.doubleClass};

    /**
     * Bit set of loaded fields, bit n standing for field n; with seven fields only bits 0 to 6 are
     * used.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit set of dirty fields with the same layout. versantIsDirty() reports whether any bit is
     * set.
     */
    private int jdoVersantDirty0;

    /**
     * Version and object id slots, set and read only through versantSetVersion/versantGetVersion
     * and versantSetOID/versantGetOID.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers the field metadata and a prototype instance with JDOImplHelper when the class
        // loads. This block must stay below the static array declarations: static initializers run
        // in text order, so moving it up would register null arrays.
        JDOImplHelper.registerClass(accertamentoPrescrittoEsitoDettaglioClass == null ? (accertamentoPrescrittoEsitoDettaglioClass = classForName("com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio")) : accertamentoPrescrittoEsitoDettaglioClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new AccertamentoPrescrittoEsitoDettaglio());
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows as NoClassDefFoundError, an unchecked Error, so a missing class during
            // static initialization fails class loading instead of needing a checked exception in
            // the initializers.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Seven own fields plus an inherited count of 0 gives 7.
        return jdoInheritedFieldCount + 7;
    }

    public boolean jdoIsPersistent() {
        // This and the other jdoIs* queries answer false while no state manager is attached;
        // jdoGetPersistenceManager answers null in the same case.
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
        // Does nothing without a state manager; otherwise the state manager marks the named field
        // dirty.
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

    private static AccertamentoPrescrittoEsito jdoGetaccertamentoPrescrittoEsito(AccertamentoPrescrittoEsitoDettaglio x) {
        // Getter for a reference field. Unlike the scalar getters it skips the jdoFlags test, so
        // whenever a state manager is present it is asked. A loaded field is returned as is;
        // otherwise getObjectField fetches field 0, receiving the current value as a fallback, and
        // the result is cast.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamentoPrescrittoEsito;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamentoPrescrittoEsito;
        }
        return (AccertamentoPrescrittoEsito) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamentoPrescrittoEsito);
    }

    private static String jdoGetcodice(AccertamentoPrescrittoEsitoDettaglio x) {
        // Any one of three checks returns the raw field: flags at zero or below, no state manager,
        // or field 1 already loaded. Only when all three fail does getStringField supply the
        // value, with no cast needed.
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

    private static AccertamentoDettaglio jdoGetdettaglio(AccertamentoPrescrittoEsitoDettaglio x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dettaglio;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.dettaglio;
        }
        return (AccertamentoDettaglio) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dettaglio);
    }

    private static Double jdoGetmassimo(AccertamentoPrescrittoEsitoDettaglio x) {
        if (x.jdoFlags <= 0) {
            return x.massimo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.massimo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.massimo;
        }
        // Field 3 comes back as Object and is cast to Double, so the state manager must return a
        // Double or null.
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.massimo);
    }

    private static Double jdoGetminimo(AccertamentoPrescrittoEsitoDettaglio x) {
        if (x.jdoFlags <= 0) {
            return x.minimo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.minimo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.minimo;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.minimo);
    }

    private static String jdoGetrisultato(AccertamentoPrescrittoEsitoDettaglio x) {
        if (x.jdoFlags <= 0) {
            return x.risultato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.risultato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.risultato;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 5, x.risultato);
    }

    private static Double jdoGetvalore(AccertamentoPrescrittoEsitoDettaglio x) {
        if (x.jdoFlags <= 0) {
            return x.valore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.valore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.valore;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.valore);
    }

    private static void jdoSetaccertamentoPrescrittoEsito(AccertamentoPrescrittoEsitoDettaglio x, AccertamentoPrescrittoEsito newValue) {
        // Reference setter with no jdoFlags test. With a state manager present, the old and new
        // values always go to setObjectField for field 0, and the field is not assigned here.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamentoPrescrittoEsito = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamentoPrescrittoEsito, newValue);
    }

    private static void jdoSetcodice(AccertamentoPrescrittoEsitoDettaglio x, String newValue) {
        // Writes the field directly only when jdoFlags is exactly 0 or no state manager exists. A
        // negative flag, which the getter treats as direct access, still routes the write through
        // setStringField.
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

    private static void jdoSetdettaglio(AccertamentoPrescrittoEsitoDettaglio x, AccertamentoDettaglio newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dettaglio = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dettaglio, newValue);
    }

    private static void jdoSetmassimo(AccertamentoPrescrittoEsitoDettaglio x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.massimo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.massimo = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.massimo, newValue);
    }

    private static void jdoSetminimo(AccertamentoPrescrittoEsitoDettaglio x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.minimo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.minimo = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.minimo, newValue);
    }

    private static void jdoSetrisultato(AccertamentoPrescrittoEsitoDettaglio x, String newValue) {
        if (x.jdoFlags == 0) {
            x.risultato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.risultato = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 5, x.risultato, newValue);
    }

    private static void jdoSetvalore(AccertamentoPrescrittoEsitoDettaglio x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.valore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.valore = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 6, x.valore, newValue);
    }

    public void jdoReplaceField(int fieldNumber) {
        // The state manager calls this to push a value into one field. The absolute number minus
        // the inherited count picks the case, and the matching replacing*Field call supplies the
        // value. jdoStateManager must be non-null.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamentoPrescrittoEsito = (AccertamentoPrescrittoEsito) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            dettaglio = (AccertamentoDettaglio) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            massimo = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            minimo = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            risultato = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 6:
            valore = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            // Any number outside 0..6 lands here.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Replaces the fields in array order; an invalid number throws midway, leaving the earlier
        // fields already replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        // Mirror of jdoReplaceField: hands the raw field value to the state manager without going
        // through the lazy-loading getters. For example, field 5 sends risultato through
        // providedStringField.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamentoPrescrittoEsito);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, dettaglio);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, massimo);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, minimo);
            break;
        case 5:
            jdoStateManager.providedStringField(this, fieldNumber, risultato);
            break;
        case 6:
            jdoStateManager.providedObjectField(this, fieldNumber, valore);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // Copies raw fields from another instance of this class. Both must share one non-null
        // state manager. The equality test runs first, so two unmanaged instances pass it and then
        // fail on the null check. A pc of another class throws ClassCastException.
        AccertamentoPrescrittoEsitoDettaglio other = (AccertamentoPrescrittoEsitoDettaglio) pc;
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

    public void jdoCopyField(AccertamentoPrescrittoEsitoDettaglio other, int fieldNumber) {
        // Plain assignments with no state-manager calls; the referenced objects are shared, not
        // duplicated.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamentoPrescrittoEsito = other.accertamentoPrescrittoEsito;
            break;
        case 1:
            codice = other.codice;
            break;
        case 2:
            dettaglio = other.dettaglio;
            break;
        case 3:
            massimo = other.massimo;
            break;
        case 4:
            minimo = other.minimo;
            break;
        case 5:
            risultato = other.risultato;
            break;
        case 6:
            valore = other.valore;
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
        // Order matters. preSerialize lets the state manager act on the object before
        // defaultWriteObject writes the non-transient fields. Then a boolean marker follows, and
        // only a detached state manager and the flag byte come after it; readObject must read in
        // this same order.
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
        in.defaultReadObject();
        // Without the marker, jdoStateManager and jdoFlags keep their transient defaults of null
        // and 0, so the copy behaves as an unmanaged object.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Returns a fresh instance already bound to sm with jdoFlags set to 1, so the scalar
        // accessors consult the state manager from the first access.
        AccertamentoPrescrittoEsitoDettaglio pc = new AccertamentoPrescrittoEsitoDettaglio();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        AccertamentoPrescrittoEsitoDettaglio pc = new AccertamentoPrescrittoEsitoDettaglio();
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
        // Null for an unmanaged object; otherwise the state manager supplies the identity.
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // Synchronized so concurrent replacements do not interleave. When a manager is already
        // present, that manager decides what the new one is. A first assignment instead needs
        // JDOPermission.SET_STATE_MANAGER if a SecurityManager is installed, and the check throws
        // SecurityException when the permission is missing.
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
        // Leaves jdoFlags unchanged when unmanaged.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Sets bit fieldNo; for example, fieldNo 3 ORs in 8. Java keeps only the low five bits of
        // an int shift count, so field numbers must stay below 32.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        // The shift binds tighter than &, so this tests mask & (1 << fieldNo).
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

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
        // Returns the state manager only when it is a detached one; otherwise, including when
        // unmanaged, it returns null.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps a field name to its index in jdoFieldNames and sets that dirty bit: "codice" sets
        // bit 1 (value 2), "valore" sets bit 6 (value 64). Calling equals on the literal lets a
        // null name fall through every branch, and unknown names leave the mask unchanged.
        if ("accertamentoPrescrittoEsito".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("dettaglio".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("massimo".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("minimo".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("risultato".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("valore".equals(fieldName)) {
            versantMakeDirty(6);
        }
    }

}
