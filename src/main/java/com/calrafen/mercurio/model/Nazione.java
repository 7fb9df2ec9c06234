/*
 * Holds a nation's code, description, abbreviation, citizenship text and non-EU flag as a JDO
 * persistence-capable entity whose key is the code. Each public getter and setter goes through a
 * private static jdoGet/jdoSet helper. The helper reads or writes the field directly when the
 * object is unmanaged; otherwise it delegates to the StateManager by field number, except that
 * reading codice always uses the field. Field numbers come from the order of jdoFieldNames
 * (cittadinanza 0, codice 1, descrizione 2, extracomunitaria 3, siglaNazione 4) and are shared by
 * the replace, provide, copy and dirty-tracking methods. The static block registers the class with
 * JDOImplHelper, and the nested ID class carries the code as object identity.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * La nazione: codice, descrizione, sigla e cittadinanza.
 * 
 */
public class Nazione implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable {

    /**
     * Fixed so that serialized instances, including detached ones written by writeObject, stay
     * readable while the class's serialized form is unchanged.
     */
    private static final long serialVersionUID = 5360261421441410068L;

    /**
     * Codice nazione: coincide con l'identificativo.
     */
    private String codice;

    /**
     * descrizione.
     */
    private String descrizione;

    /**
     * true se la nazione è extracomunitaria.
     */
    private boolean extracomunitaria;

    /**
     * Sigla della nazione.
     */
    private String siglaNazione;

    /**
     * Stringa di cittadinanza della nazione.
     */
    private String cittadinanza;

    /**
     * @return l'identificativo della nazione: coincide con il codice.
     * @see com.calrafen.mercurio.model.ModelRO#id()
     */
    @Override
    public String id() {
        // The identifier is the key field codice, read through jdoGetcodice, which never consults
        // the state manager.
        return jdoGetcodice(this);
    }

    /**
     * @return the cittadinanza
     */
    public String getCittadinanza() {
        return jdoGetcittadinanza(this);
    }

    /**
     * @param cittadinanza the cittadinanza to set
     */
    public void setCittadinanza(final String cittadinanza) {
        jdoSetcittadinanza(this, cittadinanza);
    }

    /**
     * @return the codice
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * @param codice the codice to set
     */
    public void setCodice(final String codice) {
        jdoSetcodice(this, codice);
    }

    /**
     * @return the descrizione
     */
    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    /**
     * @param descrizione the descrizione to set
     */
    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * @return the extracomunitaria
     */
    public boolean isExtracomunitaria() {
        return jdoGetextracomunitaria(this);
    }

    /**
     * @param extracomunitaria the extracomunitaria to set
     */
    public void setExtracomunitaria(final boolean extracomunitaria) {
        jdoSetextracomunitaria(this, extracomunitaria);
    }

    /**
     * @return the siglaNazione
     */
    public String getSiglaNazione() {
        return jdoGetsiglaNazione(this);
    }

    /**
     * @param siglaNazione the siglaNazione to set
     */
    public void setSiglaNazione(final String siglaNazione) {
        jdoSetsiglaNazione(this, siglaNazione);
    }

    @Override
    public String toString() {
        // Returns the citizenship text through the managed getter, so it may trigger a state
        // manager fetch and yields null when no citizenship is set.
        return getCittadinanza();
    }

    /*----- GEN START -----*/
    /**
     * Superclasse JDO.
     */
    private static Class        jdoPersistenceCapableSuperclass = null;

    /*
     * Nomi dei campi gestiti.
     */
    private static String[]     jdoFieldNames                   = new String[] {
                                                                                    "cittadinanza",
                                                                                    "codice", "descrizione",
                                                                                    "extracomunitaria",
                                                                                    "siglaNazione"    };

    /*
     * Flag di management.
     */
    private static byte[]       jdoFieldFlags                   = new byte[] {
                                                                                    5, 8, 5, 5, 5       };

    /*
     * Tipi dei campi.
     */
    private static Class[]      jdoFieldTypes                   = new Class[] {
                                                                                    class$("java.lang.String"),
                                                                                    class$("java.lang.String"),
                                                                                    class$("java.lang.String"),
                                                                                    boolean.class,
                                                                                    class$("java.lang.String") };

    /**
     * Gestore dello stato JDO; null se l'oggetto non è gestito.
     */
    protected transient StateManager jdoStateManager                = null;

    /**
     * Bit mask.
     */
    protected transient byte    jdoFlags                            = 0;

    /**
     * Numero dei campi relativi alle superclassi.
     */
    private static int          jdoInheritedFieldCount          = 0;

    /**
     * Object-identity class holding the single key field, codice (field number 1), with value
     * equality so that two IDs for the same code compare equal and hash alike.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = -8127773691422694442L;

        /**
         * Public so the persistence layer and the jdoCopyKeyFields methods can read and set it
         * directly; it stays null for an ID built with the no-arg constructor.
         */
        public String               codice;

        public ID() {

        }

        public ID( final String codice ) {
            this.codice = codice;
        }

        @Override
        public boolean equals( final Object other ) {
            if (this == other) return true;
            if (!(other instanceof ID)) return false;
            final ID otherOID = (ID) other;
            // Null-safe comparison: two IDs with null codice are equal, while a null code against
            // a non-null code is not.
            if ((codice != null) ? !codice.equals(otherOID.codice) : otherOID.codice != null) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: a null codice hashes to 0, otherwise to the String hash of
            // the code.
            return (codice != null) ? codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns the raw code, so an ID without a code prints as null; for a non-null code,
            // jdoNewObjectIdInstance(String) rebuilds an equal ID from this text.
            return codice;
        }

    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the lookup can be
     * used in static initializers, where checked exceptions are not allowed.
     */
    static Class class$( final String className ) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    static {
        // Java initializes statics in textual order, so this runs after the name, type and flag
        // arrays above are set. Moving it earlier would register null arrays. The prototype
        // Nazione passed here has no state manager.
        JDOImplHelper.registerClass(class$("com.calrafen.mercurio.model.Nazione"), jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
                jdoPersistenceCapableSuperclass, new Nazione());
    }

    /**
     * Costruttore pubblico vuoto.
     */
    public Nazione() {
        // inizializza.
        jdoSetextracomunitaria(this, false);
    }

    protected static int jdoGetManagedFieldCount() {
        // With no inherited fields this is 5, one per entry of jdoFieldNames.
        return Nazione.jdoInheritedFieldCount + 5;
    }

    public boolean jdoIsPersistent() {
        // An object with no state manager is reported as not persistent; the other jdoIs checks
        // below follow the same rule.
        return (this.jdoStateManager == null) ? false : this.jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional() {
        return (this.jdoStateManager == null) ? false : this.jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew() {
        return (this.jdoStateManager == null) ? false : this.jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty() {
        return (this.jdoStateManager == null) ? false : this.jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted() {
        return (this.jdoStateManager == null) ? false : this.jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager() {
        // Gives null for an unmanaged object.
        return (this.jdoStateManager == null) ? null : this.jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty( final String fieldName ) {
        // A silent no-op for an unmanaged object; it does not touch the jdoVersantDirty0 bitmask
        // set by versantMakeDirty.
        if (this.jdoStateManager == null) return;
        this.jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        // Constant false regardless of the state manager. jdoGetVersion below likewise always
        // returns null; the value in jdoVersantVersion is reached only through versantGetVersion.
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    private static String jdoGetcittadinanza( final Nazione pc ) {
        // Flags of zero or less mean reads need no mediation. With flags set and a state manager,
        // a loaded field is returned from memory; otherwise the state manager supplies it, given
        // field number 0 and the current value. For example, an instance from jdoNewInstance has
        // flags 1, so an unloaded cittadinanza is fetched through getStringField.
        if (pc.jdoFlags <= 0) return pc.cittadinanza;
        final StateManager sm = pc.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(pc, Nazione.jdoInheritedFieldCount + 0)) return pc.cittadinanza;
            return sm.getStringField(pc, Nazione.jdoInheritedFieldCount + 0, pc.cittadinanza);
        } else return pc.cittadinanza;
    }

    private static String jdoGetcodice( final Nazione pc ) {
        // Unlike the other getters, the key is always read straight from the field, with no flags
        // or loaded check.
        return pc.codice;
    }

    private static String jdoGetdescrizione( final Nazione pc ) {
        if (pc.jdoFlags <= 0) return pc.descrizione;
        final StateManager sm = pc.jdoStateManager;
        if (sm != null) {
            // Same pattern as jdoGetcittadinanza, using field number 2.
            if (sm.isLoaded(pc, Nazione.jdoInheritedFieldCount + 2)) return pc.descrizione;
            return sm.getStringField(pc, Nazione.jdoInheritedFieldCount + 2, pc.descrizione);
        } else return pc.descrizione;
    }

    private static boolean jdoGetextracomunitaria( final Nazione pc ) {
        if (pc.jdoFlags <= 0) return pc.extracomunitaria;
        final StateManager sm = pc.jdoStateManager;
        if (sm != null) {
            // Boolean variant of the same pattern, using field number 3.
            if (sm.isLoaded(pc, Nazione.jdoInheritedFieldCount + 3)) return pc.extracomunitaria;
            return sm.getBooleanField(pc, Nazione.jdoInheritedFieldCount + 3, pc.extracomunitaria);
        } else return pc.extracomunitaria;
    }

    private static String jdoGetsiglaNazione( final Nazione pc ) {
        if (pc.jdoFlags <= 0) return pc.siglaNazione;
        final StateManager sm = pc.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(pc, Nazione.jdoInheritedFieldCount + 4)) return pc.siglaNazione;
            // Same pattern, using field number 4.
            return sm.getStringField(pc, Nazione.jdoInheritedFieldCount + 4, pc.siglaNazione);
        } else return pc.siglaNazione;
    }

    private static void jdoSetcittadinanza( final Nazione pc, final String str ) {
        // Setters test for exactly zero while getters test for zero or less, so a negative flag
        // value routes writes through the state manager but lets reads bypass it.
        if (pc.jdoFlags == 0) {
            pc.cittadinanza = str;
            return;
        }
        final StateManager sm = pc.jdoStateManager;
        // The state manager receives both the old and the new value so it can record the change;
        // with no state manager the field is written directly.
        if (sm != null) sm.setStringField(pc, Nazione.jdoInheritedFieldCount + 0, pc.cittadinanza, str);
        else pc.cittadinanza = str;
    }

    private static void jdoSetcodice( final Nazione pc, final String str ) {
        // The key setter has no flags shortcut: an attached state manager is always consulted,
        // even when jdoFlags is zero.
        final StateManager sm = pc.jdoStateManager;
        if (sm != null) sm.setStringField(pc, Nazione.jdoInheritedFieldCount + 1, pc.codice, str);
        else pc.codice = str;
    }

    private static void jdoSetdescrizione( final Nazione pc, final String str ) {
        if (pc.jdoFlags == 0) {
            pc.descrizione = str;
            return;
        }
        final StateManager sm = pc.jdoStateManager;
        if (sm != null) sm.setStringField(pc, Nazione.jdoInheritedFieldCount + 2, pc.descrizione, str);
        else pc.descrizione = str;
    }

    private static void jdoSetextracomunitaria( final Nazione pc, final boolean z ) {
        if (pc.jdoFlags == 0) {
            pc.extracomunitaria = z;
            return;
        }
        final StateManager sm = pc.jdoStateManager;
        // Boolean variant at field number 3; the old value is passed along with the new one.
        if (sm != null) sm.setBooleanField(pc, Nazione.jdoInheritedFieldCount + 3, pc.extracomunitaria, z);
        else pc.extracomunitaria = z;
    }

    private static void jdoSetsiglaNazione( final Nazione pc, final String str ) {
        if (pc.jdoFlags == 0) {
            pc.siglaNazione = str;
            return;
        }
        final StateManager sm = pc.jdoStateManager;
        if (sm != null) sm.setStringField(pc, Nazione.jdoInheritedFieldCount + 4, pc.siglaNazione, str);
        else pc.siglaNazione = str;
    }

    public void jdoReplaceField( final int index ) {
        // The state manager pushes values into the fields. Subtracting the inherited count turns
        // the absolute field number into the local index 0 to 4. A state manager must be set, or
        // the call fails with NullPointerException.
        switch (index - Nazione.jdoInheritedFieldCount) {
            case 0:
                this.cittadinanza = this.jdoStateManager.replacingStringField(this, index);
                break;
            case 1:
                this.codice = this.jdoStateManager.replacingStringField(this, index);
                break;
            case 2:
                this.descrizione = this.jdoStateManager.replacingStringField(this, index);
                break;
            case 3:
                this.extracomunitaria = this.jdoStateManager.replacingBooleanField(this, index);
                break;
            case 4:
                this.siglaNazione = this.jdoStateManager.replacingStringField(this, index);
                break;
            default:
                // Any field number outside 0 to 4 is rejected.
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields( final int[] indices ) {
        // Indices are processed in order; an invalid one throws after the earlier fields have
        // already been replaced.
        for (int i = 0; i < indices.length; i++) {
            final int index = indices[i];
            jdoReplaceField(index);
        }
    }

    public void jdoProvideField( final int index ) {
        // Opposite direction to jdoReplaceField: hands each field's raw in-memory value to the
        // state manager, bypassing the jdoGet helpers. For example, index 3 passes
        // extracomunitaria to providedBooleanField.
        switch (index - Nazione.jdoInheritedFieldCount) {
            case 0:
                this.jdoStateManager.providedStringField(this, index, this.cittadinanza);
                break;
            case 1:
                this.jdoStateManager.providedStringField(this, index, this.codice);
                break;
            case 2:
                this.jdoStateManager.providedStringField(this, index, this.descrizione);
                break;
            case 3:
                this.jdoStateManager.providedBooleanField(this, index, this.extracomunitaria);
                break;
            case 4:
                this.jdoStateManager.providedStringField(this, index, this.siglaNazione);
                break;
            default:
                throw new IllegalArgumentException(
                        "Class com.calrafen.mercurio.model.Nazione called with invalid fieldNumber = " + index);
        }
    }

    public void jdoProvideFields( final int[] indices ) {
        for (int i = 0; i < indices.length; i++) {
            final int index = indices[i];
            jdoProvideField(index);
        }
    }

    public void jdoCopyFields( final Object obj, final int[] indices ) {
        final Nazione pc = (Nazione) obj;
        // Both instances must share one non-null state manager. Two unmanaged instances pass the
        // first check and fail the second, and a non-Nazione argument fails earlier with
        // ClassCastException.
        if (pc.jdoStateManager != this.jdoStateManager) throw new IllegalArgumentException(
                "this.jdoStateManager != other.jdoStateManager");
        if (this.jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < indices.length; i++) {
            final int index = indices[i];
            jdoCopyField(pc, index);
        }
    }

    public void jdoCopyField( final Nazione pc, final int index ) {
        // Copies raw field values from the other instance, with no state manager calls and no
        // dirty marking.
        switch (index - Nazione.jdoInheritedFieldCount) {
            case 0:
                this.cittadinanza = pc.cittadinanza;
                break;
            case 1:
                this.codice = pc.codice;
                break;
            case 2:
                this.descrizione = pc.descrizione;
                break;
            case 3:
                this.extracomunitaria = pc.extracomunitaria;
                break;
            case 4:
                this.siglaNazione = pc.siglaNazione;
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Lets the state manager load or prepare fields before default serialization writes them,
        // so the call must stay ahead of defaultWriteObject.
        if (this.jdoStateManager != null) this.jdoStateManager.preSerialize(this);
    }

    private void writeObject( final ObjectOutputStream out ) throws IOException {
        jdoPreSerialize();
        // defaultWriteObject skips the transient jdoStateManager and jdoFlags but writes the
        // non-transient jdoVersant fields. The state manager and flags follow only when the state
        // manager is a detached one.
        out.defaultWriteObject();
        if (this.jdoStateManager instanceof VersantDetachedStateManager) {
            // This leading boolean tells readObject whether a state manager and a flags byte
            // follow, so both methods must keep the same order.
            out.writeBoolean(true);
            out.writeObject(this.jdoStateManager);
            out.writeByte(this.jdoFlags);
        } else out.writeBoolean(false);
    }

    private void readObject( final ObjectInputStream in ) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Mirrors writeObject. On true it restores the detached state manager and its flags; on
        // false the object comes back unmanaged with flags 0, the transient defaults.
        if (in.readBoolean()) {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance( final StateManager sm ) {
        final Nazione result = new Nazione();
        result.jdoStateManager = sm;
        // Flags 1 make the getters and setters go through the state manager instead of the fields.
        result.jdoFlags = 1;
        return result;
    }

    public PersistenceCapable jdoNewInstance( final StateManager sm, final Object oid ) {
        final Nazione result = new Nazione();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        // oid must be an ID, or the cast inside throws ClassCastException; its codice becomes this
        // instance's key.
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance( final String str ) {
        return new ID(str);
    }

    public Object jdoNewObjectIdInstance( final Object obj ) {
        // Only a String becomes an ID; any other object, including null, yields null.
        if (obj instanceof String) return new ID((String) obj);
        return null;
    }

    public Object jdoGetObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this);
    }

    public synchronized void jdoReplaceStateManager( final StateManager sm ) {
        // An existing state manager decides the replacement, and its return value becomes the new
        // one. Only a first assignment checks JDOPermission.SET_STATE_MANAGER, and only when a
        // security manager is installed; a refused check throws SecurityException. The method is
        // synchronized, so two threads cannot both see null and assign at once.
        if (this.jdoStateManager != null) {
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
        } else {
            final SecurityManager security = System.getSecurityManager();
            if (security != null) security.checkPermission(JDOPermission.SET_STATE_MANAGER);
            this.jdoStateManager = sm;
        }
    }

    /**
     * Writes the key into an existing ID; obj must be an ID.
     */
    public void jdoCopyKeyFieldsToObjectId( final Object obj ) {
        ((ID) obj).codice = codice;
    }

    /**
     * Field number 1 is codice, the only key field.
     */
    public void jdoCopyKeyFieldsToObjectId( final PersistenceCapable.ObjectIdFieldSupplier fs, final Object obj ) {
        ((ID) obj).codice = fs.fetchStringField(Nazione.jdoInheritedFieldCount + 1);
    }

    public void jdoCopyKeyFieldsFromObjectId(
            final PersistenceCapable.ObjectIdFieldConsumer fc, final Object obj ) {
        fc.storeStringField(Nazione.jdoInheritedFieldCount + 1, ((ID) obj).codice);
    }

    /**
     * Sets codice directly, bypassing jdoSetcodice and therefore any state manager.
     */
    protected void jdoCopyKeyFieldsFromObjectId( final Object obj ) {
        final ID oidnazione = (ID) obj;
        this.codice = oidnazione.codice;
    }

    public void jdoReplaceFlags() {
        // An unmanaged instance keeps its current flags.
        if (this.jdoStateManager != null) this.jdoFlags = this.jdoStateManager.replacingFlags(this);
    }

    /**
     * Bitmasks indexed by local field number, from bit 0 for cittadinanza to bit 4 for
     * siglaNazione, kept separately from the StateManager's own tracking.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    /**
     * Java masks an int shift count to five bits, so only field numbers 0 to 31 map to distinct
     * bits; the five fields here use bits 0 to 4.
     */
    public void versantSetLoaded( final int fieldNo ) {
        // field jdoVersantLoaded0
        jdoVersantLoaded0 = jdoVersantLoaded0 | (1 << fieldNo);
    }

    public boolean versantIsLoaded( final int fieldNo ) {
        // field jdoVersantLoaded0
        if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) return false;
        return true;
    }

    /**
     * True once any field has been marked; for example, the mask is 4 after descrizione is marked.
     */
    public boolean versantIsDirty() {
        // field jdoVersantDirty0
        if (jdoVersantDirty0 == 0) return false;
        return true;
    }

    public void versantMakeDirty( final int fieldNo ) {
        // field jdoVersantDirty0
        jdoVersantDirty0 = jdoVersantDirty0 | (1 << fieldNo);
    }

    public boolean versantIsDirty( final int fieldNo ) {
        // field jdoVersantDirty0
        if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) return false;
        return true;
    }

    public void versantSetOID( final Object oid ) {
        // field jdoVersantOID
        jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        // field jdoVersantOID
        return jdoVersantOID;
    }

    public Object versantGetVersion() {
        // field jdoVersantVersion
        return jdoVersantVersion;
    }

    public void versantSetVersion( final Object version ) {
        // field jdoVersantVersion
        jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Only a detached state manager is exposed; a regular state manager, or none, gives null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager) return (VersantDetachedStateManager) this.jdoStateManager;
        return null;
    }

    /**
     * Maps names to the same numbers as jdoFieldNames, and an unknown or null name is ignored. For
     * example, "descrizione" sets bit 2, raising jdoVersantDirty0 from 0 to 4.
     */
    public void versantMakeDirty( final String fieldName ) {
        // field jdoVersantDirty0
        if ("cittadinanza".equals(fieldName)) versantMakeDirty(0);
        else if ("codice".equals(fieldName)) versantMakeDirty(1);
        else if ("descrizione".equals(fieldName)) versantMakeDirty(2);
        else if ("extracomunitaria".equals(fieldName)) versantMakeDirty(3);
        else if ("siglaNazione".equals(fieldName)) versantMakeDirty(4);
    }

    /*----- GEN END -----*/
}
