/*
 * Holds a code and a description, where the code is the identity key wrapped by the nested ID
 * class. Public getters and setters go through static accessors that either touch the fields
 * directly or route through the attached StateManager, depending on jdoFlags and whether a manager
 * is present. The static initializer registers field names, types and flags with JDOImplHelper,
 * and the array positions 0 and 1 are the field numbers every switch here uses. A detached
 * manager, when attached, travels with the object through Java serialization, while separate
 * bitmasks track loaded and dirty fields.
 */
package com.calrafen.mercurio.model;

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

public class CategoriaCertificatoLibero implements ModelRO, PersistenceCapable, VersantDetachable {

    /**
     * Object-id class for the key field; equality and hash depend only on codice, so two IDs with
     * a null codice are equal and both hash to 0.
     */
    public static class ID implements Serializable {
        private static final long serialVersionUID = -8619229162077034828L;

        public String codice;

        public ID() {
        }

        public ID(final String value) {
            this.codice = value;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (!(o instanceof ID)) return false;
            final ID id = (ID) o;
            if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.codice != null ? this.codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns the raw codice, so an ID made by the no-argument constructor returns null
            // here.
            return this.codice;
        }
    }

    /**
     * Field 0 and the key field: its value is copied into and out of ID objects by the
     * jdoCopyKeyFields methods.
     */
    private String codice;
    private String descrizione;

    public String getCodice() {
        return jdoGetcodice( this );
    }

    public void setCodice(String codice) {
        jdoSetcodice( this, codice );
    }

    public String getDescrizione() {
        return jdoGetdescrizione( this );
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione( this, descrizione );
    }

    @Override
    public String toString() {
        return getDescrizione();
    }

    private static final long serialVersionUID = -8362661857957741359L;
    /**
     * The order here defines field numbers: codice is 0 and descrizione is 1, matching
     * jdoFieldTypes, jdoFieldFlags and the switches below.
     */
    private static String jdoFieldNames[] = { "codice",
            "descrizione", };
    private static byte jdoFieldFlags[] = { 8, 5, };
    protected transient StateManager jdoStateManager;
    /**
     * Read by the descrizione accessors: zero lets them use the field directly, a positive value
     * makes them consult the StateManager. Instances from jdoNewInstance start at 1.
     */
    protected transient byte jdoFlags = 0;
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    /**
     * Static initializers run in textual order, so stringClass is still null when this array is
     * built: the first element loads String and caches it, the second reuses the cache.
     * stringClass has no initializer of its own, so the cache is not reset afterwards.
     */
    private static Class jdoFieldTypes[] = { ( CategoriaCertificatoLibero.stringClass == null ) ? ( CategoriaCertificatoLibero.stringClass = classForName( "java.lang.String" ) )
            : CategoriaCertificatoLibero.stringClass,
            ( CategoriaCertificatoLibero.stringClass == null ) ? ( CategoriaCertificatoLibero.stringClass = classForName( "java.lang.String" ) )
                    : CategoriaCertificatoLibero.stringClass, };
    static Class stringClass;
    static Class categoriaClass;

    static {
        // Registers a prototype instance plus metadata so the JDO runtime can look up this class
        // and create instances through the prototype's jdoNewInstance.
        JDOImplHelper.registerClass(
                ( categoriaClass == null ) ? ( categoriaClass = classForName( "com.calrafen.mercurio.model.CategoriaCertificatoLibero" ) )
                        : categoriaClass,
                jdoFieldNames,
                jdoFieldTypes,
                jdoFieldFlags,
                jdoPersistenceCapableSuperclass,
                new CategoriaCertificatoLibero() );
    }

    static Class classForName( final String className ) {
        try {
            return Class.forName( className );
        } catch ( final ClassNotFoundException e ) {
            // Turns the checked exception into an Error, which surfaces from the static
            // initializer as a class-initialization failure.
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // No persistent superclass, so the count is 2 + 0 = 2.
        return 2 + jdoInheritedFieldCount;
    }

    /**
     * With no StateManager the object is transient, so these status queries answer false (or null
     * for the manager) instead of delegating.
     */
    public boolean jdoIsPersistent() {
        return ( jdoStateManager == null ) ? false : jdoStateManager.isPersistent( this );
    }

    public boolean jdoIsTransactional() {
        return ( jdoStateManager == null ) ? false : jdoStateManager.isTransactional( this );
    }

    public boolean jdoIsNew() {
        return ( jdoStateManager == null ) ? false : jdoStateManager.isNew( this );
    }

    public boolean jdoIsDirty() {
        return ( jdoStateManager == null ) ? false : jdoStateManager.isDirty( this );
    }

    public boolean jdoIsDeleted() {
        return ( jdoStateManager == null ) ? false : jdoStateManager.isDeleted( this );
    }

    public PersistenceManager jdoGetPersistenceManager() {
        return ( jdoStateManager == null ) ? null : jdoStateManager.getPersistenceManager( this );
    }

    public void jdoMakeDirty( final String fieldName ) {
        if ( jdoStateManager == null ) return;
        jdoStateManager.makeDirty( this, fieldName );
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads codice without consulting the StateManager, so the key is never lazily loaded through
     * this getter.
     */
    private static String jdoGetcodice( final CategoriaCertificatoLibero x ) {
        return x.codice;
    }

    private static String jdoGetdescrizione( final CategoriaCertificatoLibero x ) {
        // Example: an object built with new has jdoFlags 0 and returns the field at once; one made
        // by jdoNewInstance has 1 and asks the manager whether field 1 is loaded, fetching it via
        // getStringField if not.
        if ( x.jdoFlags <= 0 ) return x.descrizione;
        final StateManager sm = x.jdoStateManager;
        if ( sm != null ) {
            if ( sm.isLoaded( x, jdoInheritedFieldCount + 1 ) ) return x.descrizione;
            return sm.getStringField( x, jdoInheritedFieldCount + 1, x.descrizione );
        }
        return x.descrizione;
    }

    /**
     * Key writes always go through an attached StateManager regardless of jdoFlags, so the manager
     * sees every key change.
     */
    private static void jdoSetcodice( final CategoriaCertificatoLibero x, final String newValue ) {
        final StateManager sm = x.jdoStateManager;
        if ( sm != null ) {
            sm.setStringField( x, jdoInheritedFieldCount + 0, x.codice, newValue );
        } else {
            x.codice = newValue;
        }
    }

    private static void jdoSetdescrizione( final CategoriaCertificatoLibero x, final String newValue ) {
        // Unlike the getter, only exactly zero bypasses the manager here; a negative flag still
        // routes the write through an attached StateManager.
        if ( x.jdoFlags == 0 ) {
            x.descrizione = newValue;
            return;
        }
        final StateManager sm = x.jdoStateManager;
        if ( sm != null ) {
            sm.setStringField( x, jdoInheritedFieldCount + 1, x.descrizione, newValue );
        } else {
            x.descrizione = newValue;
        }
    }

    public void jdoReplaceField( final int fieldNumber ) {
        // Field numbers are absolute; subtracting the inherited count (0 here) gives the local
        // index used by the switch.
        final int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch ( relativeField ) {
        case 0:
            // Called by the StateManager while loading or refreshing the object, so
            // jdoStateManager must be non-null here.
            this.codice = jdoStateManager.replacingStringField( this, fieldNumber );
            break;

        case 1:
            this.descrizione = jdoStateManager.replacingStringField( this, fieldNumber );
            break;

        default:
            throw new IllegalArgumentException( "fieldNumber" );
        }
    }

    public void jdoReplaceFields( final int fieldNumbers[] ) {
        // Replaces fields in array order; an invalid number throws partway, leaving earlier fields
        // already replaced.
        for ( int i = 0; i < fieldNumbers.length; i++ ) {
            final int fieldNumber = fieldNumbers[i];
            jdoReplaceField( fieldNumber );
        }
    }

    public void jdoProvideField( final int fieldNumber ) {
        final int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch ( relativeField ) {
        case 0:
            // Hands the current value back to the StateManager, the reverse direction of
            // jdoReplaceField.
            jdoStateManager.providedStringField( this, fieldNumber, this.codice );
            break;

        case 1:
            jdoStateManager.providedStringField( this, fieldNumber, this.descrizione );
            break;

        default:
            throw new IllegalArgumentException( "Class com.calrafen.mercurio.model.CategoriaCertificatoLibero called with invalid fieldNumber = "
                    + fieldNumber );
        }
    }

    public void jdoProvideFields( final int fieldNumbers[] ) {
        for ( int i = 0; i < fieldNumbers.length; i++ ) {
            final int fieldNumber = fieldNumbers[i];
            jdoProvideField( fieldNumber );
        }
    }

    public void jdoCopyFields( final Object pc, final int fieldNumbers[] ) {
        // An argument of another type fails this cast with ClassCastException before the manager
        // checks run.
        final CategoriaCertificatoLibero other = (CategoriaCertificatoLibero) pc;
        // Both objects must share one non-null StateManager; both checks run before any field is
        // copied.
        if ( other.jdoStateManager != this.jdoStateManager ) throw new IllegalArgumentException( "this.jdoStateManager != other.jdoStateManager" );
        if ( this.jdoStateManager == null ) throw new IllegalArgumentException( "this.jdoStateManager == null" );
        for ( int i = 0; i < fieldNumbers.length; i++ ) {
            jdoCopyField( other, fieldNumbers[i] );
        }
    }

    public void jdoCopyField( final CategoriaCertificatoLibero other, final int fieldNumber ) {
        final int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch ( relativeField ) {
        case 0:
            // Copies the reference directly, bypassing the StateManager and the mediated setters.
            this.codice = other.codice;
            break;

        case 1:
            this.descrizione = other.descrizione;
            break;

        default:
            throw new IllegalArgumentException( "fieldNumber" );
        }
    }

    private void jdoPreSerialize() {
        if ( jdoStateManager != null ) jdoStateManager.preSerialize( this );
    }

    private void writeObject( final ObjectOutputStream out ) throws IOException {
        // Lets the manager prepare the object before defaultWriteObject, which skips the transient
        // jdoStateManager and jdoFlags.
        jdoPreSerialize();
        out.defaultWriteObject();
        // A detached manager is written behind a true marker, followed by the manager and the
        // flags byte; readObject must read them back in this same order.
        if ( this.jdoStateManager instanceof VersantDetachedStateManager ) {
            out.writeBoolean( true );
            out.writeObject( this.jdoStateManager );
            out.writeByte( this.jdoFlags );
        } else {
            out.writeBoolean( false );
        }
    }

    private void readObject( final ObjectInputStream in ) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        // Without the marker the deserialized object has no manager and jdoFlags stays 0, so its
        // accessors use the fields directly.
        if ( in.readBoolean() ) {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance( final StateManager sm ) {
        final CategoriaCertificatoLibero pc = new CategoriaCertificatoLibero();
        pc.jdoStateManager = sm;
        // Managed instances start with jdoFlags 1 so the descrizione accessors consult the
        // manager.
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance( final StateManager sm, final Object oid ) {
        final CategoriaCertificatoLibero pc = new CategoriaCertificatoLibero();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Fills codice straight from the id; oid must be an ID or the cast fails.
        pc.jdoCopyKeyFieldsFromObjectId( oid );
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance( final String value ) {
        return new ID( value );
    }

    public Object jdoNewObjectIdInstance( final Object key ) {
        // Any key that is not a String, including null, yields null rather than an ID.
        if ( key instanceof String ) return new ID( (String) key );
        return null;
    }

    public Object jdoGetObjectId() {
        return ( jdoStateManager == null ) ? null : jdoStateManager.getObjectId( this );
    }

    public Object jdoGetTransactionalObjectId() {
        return ( jdoStateManager == null ) ? null : jdoStateManager.getTransactionalObjectId( this );
    }

    /**
     * An attached manager decides its own replacement; only the first attachment checks
     * JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager( final StateManager sm ) {
        if ( this.jdoStateManager != null ) {
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(
                    this, sm );
        } else {
            final SecurityManager sec = System.getSecurityManager();
            if ( sec != null ) {
                sec.checkPermission( JDOPermission.SET_STATE_MANAGER );
            }
            this.jdoStateManager = sm;
        }
    }

    public void jdoCopyKeyFieldsToObjectId( final Object oid ) {
        ( (ID) oid ).codice = this.codice;
    }

    /**
     * Reads field 0 from the supplier rather than from this object, so the id can be built from
     * values the manager holds.
     */
    public void jdoCopyKeyFieldsToObjectId( final PersistenceCapable.ObjectIdFieldSupplier fs,
            final Object oid ) {
        ( (ID) oid ).codice = fs.fetchStringField( jdoInheritedFieldCount + 0 );
    }

    public void jdoCopyKeyFieldsFromObjectId( final PersistenceCapable.ObjectIdFieldConsumer fc,
            final Object oid ) {
        // Pushes the id's codice to the consumer as field 0, the reverse of the supplier variant.
        fc.storeStringField( jdoInheritedFieldCount + 0, ( (ID) oid ).codice );
    }

    protected void jdoCopyKeyFieldsFromObjectId( final Object oid ) {
        final ID pck = (ID) oid;
        this.codice = pck.codice;
    }

    public void jdoReplaceFlags() {
        // Flags change only when a manager is attached; otherwise the current value is kept.
        if ( jdoStateManager != null ) jdoFlags = jdoStateManager.replacingFlags( this );
    }

    /**
     * Bit n set means field n is loaded; an int holds bits for field numbers 0 through 31.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    public void versantSetLoaded(final int fieldNo) {
        // Example: fieldNo 1 ORs in 1 << 1 = 2, so after both fields load the mask is 3. Java
        // masks an int shift count to five bits, so fieldNo 32 would set bit 0.
        this.jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(final int fieldNo) {
        return((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) ? false : true;
    }

    public boolean versantIsDirty() {
        // True if any field's dirty bit is set.
        return (this.jdoVersantDirty0 == 0) ? false : true;
    }

    public void versantMakeDirty(final int fieldNo) {
        this.jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(final int fieldNo) {
        return((this.jdoVersantDirty0 & 1 << fieldNo) == 0) ? false : true;
    }

    public void versantSetOID(final Object oid) {
        this.jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return this.jdoVersantOID;
    }

    public Object versantGetVersion() {
        return this.jdoVersantVersion;
    }

    public void versantSetVersion(final Object version) {
        this.jdoVersantVersion = version;
    }

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns the manager only when it is a detached one; an attached or missing manager gives
        // null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager)
            return (VersantDetachedStateManager) this.jdoStateManager;
        return null;
    }

    public void versantMakeDirty(final String fieldName) {
        // Maps names to field numbers 0 and 1; any other name, including null, is ignored.
        if ("codice".equals(fieldName)) versantMakeDirty(0);
        else if ("descrizione".equals(fieldName)) versantMakeDirty(1);
    }

}
