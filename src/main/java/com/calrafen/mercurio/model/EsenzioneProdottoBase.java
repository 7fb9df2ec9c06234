/*
 * Holds a link between an Esenzione and a ProdottoBase, with a discretionary flag and a
 * description, and lets a JDO state manager mediate access to these four fields. Public getters
 * and setters route through private static jdoGet/jdoSet helpers. Each helper either touches the
 * field directly or hands the value to jdoStateManager, depending on jdoFlags and on whether a
 * manager is attached. The manager, in turn, reads and writes the raw fields by number through
 * jdoProvideField, jdoReplaceField and jdoReplaceFlags, where numbers 0 to 3 follow the order of
 * jdoFieldNames. Separate int bitmasks track loaded and dirty fields, and custom serialization
 * carries a detached state manager along with the object.
 */
package com.calrafen.mercurio.model;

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

public class EsenzioneProdottoBase implements com.calrafen.mercurio.model.ModelRO, javax.jdo.spi.PersistenceCapable, com.versant.core.jdo.VersantDetachable {

    private static final long serialVersionUID = -4630682192486934731L;
    private Esenzione esenzione;
    private ProdottoBase prodottoBase;
    private boolean discrezionale;
    private String descrizione;

    /**
     * Null while the object is not bound to a manager; every jdoIs* query then answers false and
     * every object-id query answers null.
     */
    protected transient StateManager jdoStateManager;
    /**
     * While zero, the accessors for descrizione and discrezionale use the raw fields;
     * jdoNewInstance sets it to 1 and jdoReplaceFlags takes its value from the manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Array index plus jdoInheritedFieldCount is the field number used everywhere below, so this
     * order must match jdoFieldTypes, jdoFieldFlags and every switch case.
     */
    private static String[] jdoFieldNames = {"descrizione", "discrezionale", "esenzione", "prodottoBase"};
    private static byte[] jdoFieldFlags = {5, 5, 10, 10};
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    static Class classString;
    static Class classEsenzione;
    static Class classProdottoBase;
    /**
     * Each Class is looked up once and cached in its static field; a failed lookup surfaces as
     * NoClassDefFoundError while this class is being initialized.
     */
    private static Class[] jdoFieldTypes = {classString == null ? classString = classForName("java.lang.String") : classString, Boolean.TYPE, classEsenzione == null ? classEsenzione = classForName("com.calrafen.mercurio.model.Esenzione") : classEsenzione, classProdottoBase == null ? classProdottoBase = classForName("com.calrafen.mercurio.model.ProdottoBase") : classProdottoBase};

    static Class classEsenzioneProdottoBase;
    /**
     * Bit n is set once field n has been marked loaded through versantSetLoaded.
     */
    private int jdoVersantLoaded0;
    /**
     * Bit n is set by versantMakeDirty; any set bit makes versantIsDirty() true.
     */
    private int jdoVersantDirty0;

    static {
        // Registers the field metadata together with a prototype instance when the class is first
        // initialized; the prototype comes from the public constructor, so it has no manager and
        // zero flags.
        JDOImplHelper.registerClass(classEsenzioneProdottoBase == null ? classEsenzioneProdottoBase = classForName("com.calrafen.mercurio.model.EsenzioneProdottoBase") : classEsenzioneProdottoBase, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new EsenzioneProdottoBase());
    }

    public EsenzioneProdottoBase() {
        // jdoFlags is still zero here, so this writes the field directly without involving any
        // manager.
        jdoSetdiscrezionale(this, false);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public boolean isDiscrezionale() {
        return jdoGetdiscrezionale(this);
    }

    public void setDiscrezionale(boolean discrezionale) {
        jdoSetdiscrezionale(this, discrezionale);
    }

    public Esenzione getEsenzione() {
        return jdoGetesenzione(this);
    }

    public void setEsenzione(Esenzione esenzione) {
        jdoSetesenzione(this, esenzione);
    }

    public ProdottoBase getProdottoBase() {
        return jdoGetprodottoBase(this);
    }

    public void setProdottoBase(ProdottoBase prodottoBase) {
        jdoSetprodottoBase(this, prodottoBase);
    }

    /**
     * Turns a checked ClassNotFoundException into an Error, so it can be used inside static field
     * initializers.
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
     * With no persistent superclass the inherited count is 0, giving 0 + 4 = 4 managed fields.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 4;
    }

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

    @Override
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        else
            jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads the raw field when jdoFlags is zero or negative, or when no manager is attached;
     * otherwise asks the manager only if field 0 is not yet loaded, passing the current value as
     * the fallback. For example, with flags 1 and field 0 unloaded, sm.getStringField decides what
     * is returned.
     */
    private static String jdoGetdescrizione(EsenzioneProdottoBase pc) {
        if (pc.jdoFlags <= 0) {
            return pc.descrizione;
        }
        else {
            StateManager sm = pc.jdoStateManager;
            if (sm != null) {
                if (sm.isLoaded(pc, jdoInheritedFieldCount + 0))
                    return pc.descrizione;
                else
                    return sm.getStringField(pc, jdoInheritedFieldCount + 0, pc.descrizione);
            }
            else
                return pc.descrizione;
        }
    }

    private static boolean jdoGetdiscrezionale(EsenzioneProdottoBase pc) {
        if (pc.jdoFlags <= 0) {
            return pc.discrezionale;
        }
        else {
            StateManager sm = pc.jdoStateManager;
            if (sm != null) {
                if (sm.isLoaded(pc, jdoInheritedFieldCount + 1))
                    return pc.discrezionale;
                else
                    return sm.getBooleanField(pc, jdoInheritedFieldCount + 1, pc.discrezionale);
            }
            else
                return pc.discrezionale;
        }
    }

    /**
     * Reference fields ignore jdoFlags: whenever a manager is attached it is consulted unless
     * field 2 is already loaded.
     */
    private static Esenzione jdoGetesenzione(EsenzioneProdottoBase pc) {
        StateManager sm = pc.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(pc, jdoInheritedFieldCount + 2))
                return pc.esenzione;
            return (Esenzione) sm.getObjectField(pc, jdoInheritedFieldCount + 2, pc.esenzione);
        }
        else
            return pc.esenzione;
    }

    private static ProdottoBase jdoGetprodottoBase(EsenzioneProdottoBase pc) {
        StateManager sm = pc.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(pc, jdoInheritedFieldCount + 3))
                return pc.prodottoBase;
            return (ProdottoBase) sm.getObjectField(pc, jdoInheritedFieldCount + 3, pc.prodottoBase);
        }
        else
            return pc.prodottoBase;
    }

    /**
     * The direct write happens only when jdoFlags is exactly zero; otherwise an attached manager
     * receives both the old and the new value and decides how the field is updated.
     */
    private static void jdoSetdescrizione(EsenzioneProdottoBase pc, String newValue) {
        if (pc.jdoFlags == 0) {
            pc.descrizione = newValue;
            return;
        }
        StateManager sm = pc.jdoStateManager;
        if (sm != null)
            sm.setStringField(pc, jdoInheritedFieldCount + 0, pc.descrizione, newValue);
        else
            pc.descrizione = newValue;
    }

    private static void jdoSetdiscrezionale(EsenzioneProdottoBase pc, boolean newValue) {
        if (pc.jdoFlags == 0) {
            pc.discrezionale = newValue;
            return;
        }
        StateManager sm = pc.jdoStateManager;
        if (sm != null)
            sm.setBooleanField(pc, jdoInheritedFieldCount + 1, pc.discrezionale, newValue);
        else
            pc.discrezionale = newValue;
    }

    /**
     * Like the esenzione getter, this skips the jdoFlags test, so an attached manager always sees
     * the change.
     */
    private static void jdoSetesenzione(EsenzioneProdottoBase pc, Esenzione newValue) {
        StateManager sm = pc.jdoStateManager;
        if (sm != null)
            sm.setObjectField(pc, jdoInheritedFieldCount + 2, pc.esenzione, newValue);
        else
            pc.esenzione = newValue;
    }

    private static void jdoSetprodottoBase(EsenzioneProdottoBase pc, ProdottoBase newValue) {
        StateManager sm = pc.jdoStateManager;
        if (sm != null)
            sm.setObjectField(pc, jdoInheritedFieldCount + 3, pc.prodottoBase, newValue);
        else
            pc.prodottoBase = newValue;
    }

    /**
     * Called by the manager to push a value into the raw field; the manager must be non-null, and
     * numbers outside 0 to 3 throw.
     */
    @Override
    public void jdoReplaceField(int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0:
                this.descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 1:
                this.discrezionale = jdoStateManager.replacingBooleanField(this, fieldNumber);
                break;
            case 2:
                this.esenzione = (Esenzione) jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 3:
                this.prodottoBase = (ProdottoBase) jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Processes the numbers in array order and stops at the first invalid one, leaving earlier
     * fields already replaced.
     */
    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int fieldNumber : fieldNumbers) {
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * Hands the raw field value to the manager without any loaded check, for example when it needs
     * to flush or compare state.
     */
    @Override
    public void jdoProvideField(int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0:
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                break;
            case 1:
                jdoStateManager.providedBooleanField(this, fieldNumber, discrezionale);
                break;
            case 2:
                jdoStateManager.providedObjectField(this, fieldNumber, esenzione);
                break;
            case 3:
                jdoStateManager.providedObjectField(this, fieldNumber, prodottoBase);
                break;
            default:
                throw new IllegalArgumentException("Class com.calrafen.mercurio.model.EsenzioneProdottoBase called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int fieldNumber : fieldNumbers) {
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share the same non-null manager; these checks run before any field is
     * copied.
     */
    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        EsenzioneProdottoBase other = (EsenzioneProdottoBase) pc;
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Copies raw values, sharing the Esenzione and ProdottoBase references rather than cloning
     * them, and does not check managers.
     */
    public void jdoCopyField(EsenzioneProdottoBase other, int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
            case 0:
                this.descrizione = other.descrizione;
                return;
            case 1:
                this.discrezionale = other.discrezionale;
                return;
            case 2:
                this.esenzione = other.esenzione;
                return;
            case 3:
                this.prodottoBase = other.prodottoBase;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached manager prepare the instance before its non-transient fields are written.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null)
            jdoStateManager.preSerialize(this);
    }

    /**
     * jdoStateManager and jdoFlags are transient, so they are written explicitly after the default
     * fields, and only when the manager is a detached one; the boolean marker tells readObject
     * which layout follows.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        }
        else {
            out.writeBoolean(false);
        }
    }

    /**
     * Must read in exactly the order writeObject wrote; when the marker is false the object keeps
     * a null manager and zero flags.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        EsenzioneProdottoBase pc = new EsenzioneProdottoBase();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        EsenzioneProdottoBase pc = new EsenzioneProdottoBase();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String stringKey) {
        return null;
    }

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
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        }
        else {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    @Override
    public void jdoReplaceFlags() {
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }

    @Override
    public void versantSetLoaded(int fieldNo) {
        // For fieldNo 3 this ORs in 1 << 3 = 8; Java masks int shift counts to five bits, so
        // fieldNo 32 would set bit 0 again.
        jdoVersantLoaded0 |= (1 << fieldNo);
    }

    @Override
    public boolean versantIsLoaded(int fieldNo) {
        // True only if that single bit is set, for example mask 8 with fieldNo 3.
        return (jdoVersantLoaded0 & (1 << fieldNo)) == 0 ? false : true;
    }

    @Override
    public boolean versantIsDirty() {
        // Reports whether any field at all has been marked dirty, for example mask 4 after
        // versantMakeDirty(2).
        return jdoVersantDirty0 == 0 ? false : true;
    }

    @Override
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= (1 << fieldNo);
    }

    @Override
    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & (1 << fieldNo)) == 0 ? false : true;
    }

    private Object jdoVersantVersion;
    private Object jdoVersantOID;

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

    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns null for an attached non-detached manager as well as for no manager.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        if ("descrizione".equals(fieldName)) {
            versantMakeDirty(0);
        }
        else 
        if ("discrezionale".equals(fieldName)) {
            versantMakeDirty(1);
        }
        else 
        if ("esenzione".equals(fieldName)) {
            versantMakeDirty(2);
        }
        else 
        if ("prodottoBase".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

}
