/*
 * Represents one row of a product SSN prescription: codice, notaAifa, a prescribed product, two
 * text lines and the back-reference to its RicettaSsnProdotto, persisted through JDO. It is the
 * root of its persistence hierarchy, so it declares its own jdoStateManager and jdoFlags, numbers
 * its six fields from zero and throws for any other number. Getters and setters delegate to
 * private static accessors that use the raw field when unmanaged and the StateManager otherwise.
 * It also keeps loaded and dirty bitmasks, an object id and a version for Versant, and serializes
 * a detached state manager together with its fields so that deserialization restores it.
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
 * Una riga di una ricetta SSN di prodotti.
 */
public class RicettaSsnProdottoElemento extends AbstractModelInParentCollection<RicettaSsnProdottoElemento, RicettaSsnProdotto> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private String codice;

    private String notaAifa;

    private ProdottoPrescritto prodotto;

    private RicettaSsnProdotto ricetta;

    private String riga1;

    private String riga2;

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public String getNotaAifa() {
        return jdoGetnotaAifa(this);
    }

    public void setNotaAifa(String notaAifa) {
        jdoSetnotaAifa(this, notaAifa);
    }

    public ProdottoPrescritto getProdotto() {
        return jdoGetprodotto(this);
    }

    public void setProdotto(ProdottoPrescritto prodotto) {
        jdoSetprodotto(this, prodotto);
    }

    public RicettaSsnProdotto getRicetta() {
        return jdoGetricetta(this);
    }

    public void setRicetta(RicettaSsnProdotto ricetta) {
        jdoSetricetta(this, ricetta);
    }

    public String getRiga1() {
        return jdoGetriga1(this);
    }

    public void setRiga1(String riga1) {
        jdoSetriga1(this, riga1);
    }

    public String getRiga2() {
        return jdoGetriga2(this);
    }

    public void setRiga2(String riga2) {
        jdoSetriga2(this, riga2);
    }

    /**
     * Delegates to the owning ricetta, or returns null when none is set; the ricetta field is read
     * twice through the mediated accessor.
     */
    @Override
    public Visita nodoCruciale() {
        return jdoGetricetta(this) == null ? null : jdoGetricetta(this).nodoCruciale();
    }

    /**
     * Uses codice as the identifier, so rows with equal codice share one id.
     */
    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Links this row to its ricetta's elementiProxy; null when no ricetta is set.
     */
    @Override
    CollectionProxy<RicettaSsnProdottoElemento, RicettaSsnProdotto> parentCollectionProxy() {
        return parent() == null ? null : parent().elementiProxy;
    }

    @Override
    RicettaSsnProdottoElemento thisObject() {
        return this;
    }

    /**
     * parent and ricetta are the same field, so changing one changes the other.
     */
    @Override
    public RicettaSsnProdotto parent() {
        return jdoGetricetta(this);
    }

    @Override
    public void parent(RicettaSsnProdotto parent) {
        jdoSetricetta(this, parent);
    }

    private static final long serialVersionUID = 3560474624732612103L;

    /**
     * Order fixes the relative numbers 0 to 5; jdoFieldTypes, jdoFieldFlags, every switch and the
     * versantMakeDirty name mapping must follow it.
     */
    private static String[] jdoFieldNames = {"codice", "notaAifa", "prodotto", "ricetta", "riga1", "riga2"};

    private static byte[] jdoFieldFlags = {5, 5, 10, 10, 5, 5};

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it by hand,
     * only when it is a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * While zero, the accessors of codice, notaAifa, riga1 and riga2 use the raw fields;
     * jdoNewInstance, jdoReplaceFlags and readObject change it.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because no persistence-capable superclass exists, so relative and absolute field
     * numbers coincide.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    static Class prodottoPrescrittoClass;

    static Class ricettaSsnProdottoClass;

    static Class ricettaSsnProdottoElementoClass;

    /**
     * The first entry resolves stringClass, and the later String entries reuse the cached value.
     */
    private static Class[] jdoFieldTypes = {RicettaSsnProdottoElemento.stringClass == null ? (RicettaSsnProdottoElemento.stringClass = classForName("java.lang.String")) : RicettaSsnProdottoElemento.stringClass,
        RicettaSsnProdottoElemento.stringClass == null ? (RicettaSsnProdottoElemento.stringClass = classForName("java.lang.String")) : RicettaSsnProdottoElemento.stringClass,
        RicettaSsnProdottoElemento.prodottoPrescrittoClass == null ? (RicettaSsnProdottoElemento.prodottoPrescrittoClass = classForName("com.calrafen.mercurio.model.ProdottoPrescritto")) : RicettaSsnProdottoElemento.prodottoPrescrittoClass,
        RicettaSsnProdottoElemento.ricettaSsnProdottoClass == null ? (RicettaSsnProdottoElemento.ricettaSsnProdottoClass = classForName("com.calrafen.mercurio.model.RicettaSsnProdotto")) : RicettaSsnProdottoElemento.ricettaSsnProdottoClass,
        RicettaSsnProdottoElemento.stringClass == null ? (RicettaSsnProdottoElemento.stringClass = classForName("java.lang.String")) : RicettaSsnProdottoElemento.stringClass,
        RicettaSsnProdottoElemento.stringClass == null ? (RicettaSsnProdottoElemento.stringClass = classForName("java.lang.String")) : RicettaSsnProdottoElemento.stringClass};

    /**
     * Bit i marks field number i; one int covers all six fields.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    /**
     * Private and touched only by versantSetVersion, versantSetOID and their getters.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Runs after the arrays and caches above are set, and builds a fresh instance during class
        // initialization.
        JDOImplHelper.registerClass(ricettaSsnProdottoElementoClass == null ? (ricettaSsnProdottoElementoClass = classForName("com.calrafen.mercurio.model.RicettaSsnProdottoElemento")) : ricettaSsnProdottoElementoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new RicettaSsnProdottoElemento());
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so static initializers
     * can call it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * No inherited offset and six fields, so this returns 6.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 6;
    }

    /**
     * Each status query answers false, or null for the manager, when no state manager is attached;
     * otherwise it asks the manager.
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
     * Does nothing for an unmanaged row.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Constant results; the Versant version is kept separately and read through versantGetVersion.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Zero or negative jdoFlags, or no manager, returns the raw field. Otherwise the manager is
     * asked only when the field is not loaded, and it gets the current value as default.
     */
    private static String jdoGetcodice(RicettaSsnProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
    }

    private static String jdoGetnotaAifa(RicettaSsnProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.notaAifa;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.notaAifa;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.notaAifa;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.notaAifa);
    }

    /**
     * The prodotto and ricetta accessors ignore jdoFlags and depend only on whether a manager is
     * attached.
     */
    private static ProdottoPrescritto jdoGetprodotto(RicettaSsnProdottoElemento x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prodotto;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.prodotto;
        }
        return (ProdottoPrescritto) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.prodotto);
    }

    private static RicettaSsnProdotto jdoGetricetta(RicettaSsnProdottoElemento x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.ricetta;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.ricetta;
        }
        return (RicettaSsnProdotto) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.ricetta);
    }

    private static String jdoGetriga1(RicettaSsnProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.riga1;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.riga1;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.riga1;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 4, x.riga1);
    }

    private static String jdoGetriga2(RicettaSsnProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.riga2;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.riga2;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.riga2;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 5, x.riga2);
    }

    /**
     * Writes directly only when jdoFlags is exactly zero or no manager is attached. Otherwise the
     * manager gets the old and new values, and the field is not assigned here.
     */
    private static void jdoSetcodice(RicettaSsnProdottoElemento x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
    }

    private static void jdoSetnotaAifa(RicettaSsnProdottoElemento x, String newValue) {
        if (x.jdoFlags == 0) {
            x.notaAifa = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.notaAifa = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.notaAifa, newValue);
    }

    /**
     * No jdoFlags test: any attached manager mediates the write.
     */
    private static void jdoSetprodotto(RicettaSsnProdottoElemento x, ProdottoPrescritto newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prodotto = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.prodotto, newValue);
    }

    /**
     * Used by both setRicetta and parent(RicettaSsnProdotto), so the two paths are mediated alike.
     */
    private static void jdoSetricetta(RicettaSsnProdottoElemento x, RicettaSsnProdotto newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.ricetta = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.ricetta, newValue);
    }

    private static void jdoSetriga1(RicettaSsnProdottoElemento x, String newValue) {
        if (x.jdoFlags == 0) {
            x.riga1 = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.riga1 = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 4, x.riga1, newValue);
    }

    private static void jdoSetriga2(RicettaSsnProdottoElemento x, String newValue) {
        if (x.jdoFlags == 0) {
            x.riga2 = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.riga2 = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 5, x.riga2, newValue);
    }

    /**
     * With no superclass fields, any number outside 0 to 5, negative ones included, throws.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            notaAifa = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            prodotto = (ProdottoPrescritto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            ricetta = (RicettaSsnProdotto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            riga1 = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            riga2 = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Passes each raw value to the manager, using the same numbering as jdoReplaceField.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, notaAifa);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, prodotto);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, ricetta);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, riga1);
            break;
        case 5:
            jdoStateManager.providedStringField(this, fieldNumber, riga2);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaSsnProdottoElemento called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Requires one shared non-null manager. The mismatch test comes first, so two unmanaged rows
     * fail on the null test. Fields are copied raw.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        RicettaSsnProdottoElemento other = (RicettaSsnProdottoElemento) pc;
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
     * Copies references, so prodotto and ricetta then point to the same objects as in other.
     */
    public void jdoCopyField(RicettaSsnProdottoElemento other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            notaAifa = other.notaAifa;
            break;
        case 2:
            prodotto = other.prodotto;
            break;
        case 3:
            ricetta = other.ricetta;
            break;
        case 4:
            riga1 = other.riga1;
            break;
        case 5:
            riga2 = other.riga2;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached manager act on the instance before its fields are written; unmanaged rows
     * skip this.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The boolean marker tells readObject whether a detached manager and its flags follow, and the
     * write order here must match the read order there. A manager of any other kind is not
     * written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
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
     * Restores the manager and flags only when the marker is true; otherwise they keep their
     * defaults, null and zero.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * jdoFlags 1 makes every accessor consult the manager; the oid overload below likewise ignores
     * its id.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        RicettaSsnProdottoElemento pc = new RicettaSsnProdottoElemento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        RicettaSsnProdottoElemento pc = new RicettaSsnProdottoElemento();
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

    /**
     * Null for an unmanaged row; otherwise the manager supplies the id.
     */
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized, so concurrent calls on one row run one at a time. An attached manager decides
     * the replacement itself. Only when none is attached is JDOPermission.SET_STATE_MANAGER
     * checked, and only if a SecurityManager is installed.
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

    /**
     * Without a manager the flags are left unchanged.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo: codice (0) gives mask 1, riga2 (5) gives 32. Java masks int shift counts
     * to five bits, so a fieldNo of 32 would set bit 0.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True once any field has been marked dirty; nothing in this class clears jdoVersantDirty0.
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

    /**
     * Null when no manager is attached or the manager is not a detached one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps names to their positions in jdoFieldNames. An unknown name is ignored, since no
     * superclass exists to receive it.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("notaAifa".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("prodotto".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("ricetta".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("riga1".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("riga2".equals(fieldName)) {
            versantMakeDirty(5);
        }
    }

}
