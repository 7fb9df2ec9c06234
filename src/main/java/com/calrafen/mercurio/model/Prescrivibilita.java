/*
 * Holds a persistent record keyed by the string codice with four other fields, and routes field
 * access through a JDO StateManager when one is attached. Public getters and setters call private
 * static jdoGet/jdoSet helpers. These read or write the raw field when jdoFlags allows it or no
 * manager is present; otherwise they ask the manager to load the value or record the change. The
 * runtime addresses fields by absolute number (inherited count plus 0 to 4) in the replace,
 * provide and copy switches, so those cases must match the order of jdoFieldNames, jdoFieldTypes
 * and jdoFieldFlags. The nested ID carries codice as object identity, and custom serialization
 * writes a detached state manager and the flags along with the fields.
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

/**
 * Implements ModelRO and ModelWithGuid together with the JDO and detachable contracts. The static
 * block below registers a prototype instance, and the runtime calls jdoNewInstance on that
 * prototype to create managed copies.
 */
public class Prescrivibilita implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable
{

    /**
     * Object-id type whose equality and hash depend only on codice, so two IDs built from equal
     * strings find the same entry in a hash map.
     */
    public static class ID implements Serializable
    {

        private static final long serialVersionUID = 6478205080017653201L;

        /**
         * Public and mutable so the key-copy methods can assign it directly; changing it after the
         * ID is stored in a hash structure changes its hash and breaks lookups.
         */
        public String codice;

        /**
         * Leaves codice null; jdoNewObjectIdInstance() returns an ID built this way for the caller
         * to fill in.
         */
        public ID()
        {

        }

        public ID( String value )
        {
            this.codice = value;
        }

        @Override
        public boolean equals( Object o )
        {
            if( this == o )
            {
                return true;
            }
            if( !( o instanceof ID ) )
            {
                return false;
            }

            ID id = (ID) o;

            // Null-safe comparison: two IDs both holding null are equal, while null against "A" is
            // not.
            if( codice != null ? !codice.equals( id.codice ) : id.codice != null )
            {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode()
        {
            // A null codice hashes to 0, which matches the rule that two null codes compare equal.
            return codice != null ? codice.hashCode() : 0;
        }

        @Override
        public String toString()
        {
            // Returns codice unchanged, so a fresh no-arg ID prints as null.
            return codice;
        }
    }

    /**
     * Field 0 and the identity key; the four fields after it are numbered 1 to 4 in the same order
     * as the metadata arrays.
     */
    private String codice;
    private String descrizione;
    private Integer pezziPerRicetta;
    private Integer prodottiPerRicetta;
    private String tipoConfezione;

    /**
     * Reads the raw field without any load check, because the key is not marked CHECK_READ.
     */
    public String getCodice()
    {
        return jdoGetcodice( this );
    }

    public void setCodice( String codice )
    {
        jdoSetcodice( this, codice );
    }

    public String getDescrizione()
    {
        return jdoGetdescrizione( this );
    }

    public void setDescrizione( String descrizione )
    {
        jdoSetdescrizione( this, descrizione );
    }

    /**
     * May return null when no count has been set, since the field is a boxed Integer.
     */
    public Integer getPezziPerRicetta()
    {
        return jdoGetpezziPerRicetta( this );
    }

    public void setPezziPerRicetta( Integer pezziPerRicetta )
    {
        jdoSetpezziPerRicetta( this, pezziPerRicetta );
    }

    public Integer getProdottiPerRicetta()
    {
        return jdoGetprodottiPerRicetta( this );
    }

    public void setProdottiPerRicetta( Integer prodottiPerRicetta )
    {
        jdoSetprodottiPerRicetta( this, prodottiPerRicetta );
    }

    public String getTipoConfezione()
    {
        return jdoGettipoConfezione( this );
    }

    public void setTipoConfezione( String tipoConfezione )
    {
        jdoSettipoConfezione( this, tipoConfezione );
    }

    /**
     * Index in these three arrays is the relative field number used by every switch below. Adding
     * or reordering a field means updating all three arrays, jdoGetManagedFieldCount, each switch,
     * the field numbers in the accessors and versantMakeDirty(String) together.
     */
    private static String[] jdoFieldNames = {"codice", "descrizione", "pezziPerRicetta", "prodottiPerRicetta",
            "tipoConfezione"};

    private static Class[] jdoFieldTypes = {String.class, // - codice
            String.class, // - descrizione
            Integer.class, // - pezziPerRicetta
            Integer.class, // - prodottiPerRicetta
            String.class // - tipoConfezione
    };

    /**
     * The four non-key fields carry CHECK_READ and CHECK_WRITE, so their accessors consult the
     * manager. The key carries only MEDIATE_WRITE, which matches jdoGetcodice reading directly
     * while jdoSetcodice still goes through the manager.
     */
    private static byte[] jdoFieldFlags = {PersistenceCapable.MEDIATE_WRITE, // - codice
            PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE,
            // - descrizione
            PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE,
            // - pezziPerRicetta
            PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE,
            // - prodottiPerRicetta
            PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE // - tipoConfezione
    };

    private static final long serialVersionUID = 6906795864460726562L;
    /**
     * At 0, getters and setters touch fields directly. jdoNewInstance sets it to 1 and
     * jdoReplaceFlags lets the manager overwrite it. Being transient, it survives serialization
     * only through the explicit write in writeObject.
     */
    protected transient byte jdoFlags = 0;

    /** Reference to the StateManager */
    protected transient StateManager jdoStateManager;

    /**
     * Null means no persistent superclass, which fits jdoInheritedFieldCount being 0.
     */
    private static Class jdoPersistenceCapableSuperclass = null;

    // Registers the field metadata and a prototype instance with the JDO runtime
    static
    {
        JDOImplHelper.registerClass( Prescrivibilita.class,
                                     jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Prescrivibilita() );
    }

    /**
     * Yields 5 with an inherited count of 0: one slot for each entry in jdoFieldNames.
     */
    protected static int jdoGetManagedFieldCount()
    {

        return Prescrivibilita.jdoInheritedFieldCount + 5;
    }

    /**
     * These status queries return false (or null for the manager) on an instance with no manager
     * attached.
     */
    public boolean jdoIsPersistent()
    {
        return ( jdoStateManager == null ? false : jdoStateManager.isPersistent( this ) );
    }

    public boolean jdoIsTransactional()
    {
        return ( jdoStateManager == null ? false : jdoStateManager.isTransactional( this ) );
    }

    public boolean jdoIsNew()
    {
        return ( jdoStateManager == null ? false : jdoStateManager.isNew( this ) );
    }

    public boolean jdoIsDirty()
    {
        return ( jdoStateManager == null ? false : jdoStateManager.isDirty( this ) );
    }

    public boolean jdoIsDeleted()
    {
        return ( jdoStateManager == null ? false : jdoStateManager.isDeleted( this ) );
    }

    public PersistenceManager jdoGetPersistenceManager()
    {
        return ( jdoStateManager == null ? null : jdoStateManager.getPersistenceManager( this ) );
    }

    /**
     * On an unmanaged instance the call is silently ignored.
     */
    public void jdoMakeDirty( String fieldName )
    {

        if( jdoStateManager == null )
            return;
        jdoStateManager.makeDirty( this, fieldName );
    }

    /**
     * Returns false even when jdoStateManager is a detached manager; callers reach detached state
     * through versantGetDetachedStateManager instead.
     */
    public boolean jdoIsDetached()
    {
        return false;
    }

    /**
     * Returns null regardless of jdoVersantVersion; the stored version is read through
     * versantGetVersion.
     */
    public Object jdoGetVersion()
    {
        return null;
    }

    private static String jdoGetcodice( Prescrivibilita x )
    {
        return x.codice;
    }

    private static String jdoGetdescrizione( Prescrivibilita x )
    {

        // At flag 0 or below the raw field is returned. Above 0 with a manager, an already loaded
        // field is returned as is; otherwise the manager fetches it, receiving the current value
        // as input. Absolute field number here is 0 + 1 = 1.
        if( x.jdoFlags <= 0 )
        {
            return x.descrizione;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
        {
            if( sm.isLoaded( x, Prescrivibilita.jdoInheritedFieldCount + 1 ) )
            {
                return x.descrizione;
            }
            return sm.getStringField( x, Prescrivibilita.jdoInheritedFieldCount + 1, x.descrizione );
        }
        return x.descrizione;
    }

    /**
     * Same path as jdoGetdescrizione for absolute field 2; the cast is needed because
     * getObjectField returns Object.
     */
    private static Integer jdoGetpezziPerRicetta( Prescrivibilita x )
    {

        if( x.jdoFlags <= 0 )
        {
            return x.pezziPerRicetta;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
        {
            if( sm.isLoaded( x, Prescrivibilita.jdoInheritedFieldCount + 2 ) )
            {
                return x.pezziPerRicetta;
            }
            return (Integer) sm.getObjectField( x, Prescrivibilita.jdoInheritedFieldCount + 2, x.pezziPerRicetta );
        }
        return x.pezziPerRicetta;
    }

    /**
     * Same load-or-fetch path as the other checked getters, using absolute field 3.
     */
    private static Integer jdoGetprodottiPerRicetta( Prescrivibilita x )
    {

        if( x.jdoFlags <= 0 )
        {
            return x.prodottiPerRicetta;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
        {
            if( sm.isLoaded( x, Prescrivibilita.jdoInheritedFieldCount + 3 ) )
            {
                return x.prodottiPerRicetta;
            }
            return (Integer) sm.getObjectField( x, Prescrivibilita.jdoInheritedFieldCount + 3, x.prodottiPerRicetta );
        }
        return x.prodottiPerRicetta;
    }

    /**
     * Same load-or-fetch path, using absolute field 4 and the String-specific manager call.
     */
    private static String jdoGettipoConfezione( Prescrivibilita x )
    {

        if( x.jdoFlags <= 0 )
        {
            return x.tipoConfezione;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
        {
            if( sm.isLoaded( x, Prescrivibilita.jdoInheritedFieldCount + 4 ) )
            {
                return x.tipoConfezione;
            }
            return sm.getStringField( x, Prescrivibilita.jdoInheritedFieldCount + 4, x.tipoConfezione );
        }
        return x.tipoConfezione;
    }

    /**
     * Skips the flag check, so with a manager attached every key change passes through
     * setStringField and the manager sees it.
     */
    private static void jdoSetcodice( Prescrivibilita x, String newValue )
    {

        StateManager sm = x.jdoStateManager;
        if( sm != null )
            sm.setStringField( x, Prescrivibilita.jdoInheritedFieldCount + 0, x.codice, newValue );
        else
            x.codice = newValue;
    }

    private static void jdoSetdescrizione( Prescrivibilita x, String newValue )
    {

        // Only exactly 0 writes directly; the getters accept 0 or below, so a negative flag routes
        // writes through the manager while reads stay direct.
        if( x.jdoFlags == 0 )
        {
            x.descrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
            sm.setStringField( x, Prescrivibilita.jdoInheritedFieldCount + 1, x.descrizione, newValue );
        else
            x.descrizione = newValue;
    }

    /**
     * Mirrors jdoSetdescrizione for absolute field 2, passing old and new values so the manager
     * can record the change.
     */
    private static void jdoSetpezziPerRicetta( Prescrivibilita x, Integer newValue )
    {

        if( x.jdoFlags == 0 )
        {
            x.pezziPerRicetta = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
            sm.setObjectField( x, Prescrivibilita.jdoInheritedFieldCount + 2, x.pezziPerRicetta, newValue );
        else
            x.pezziPerRicetta = newValue;
    }

    private static void jdoSetprodottiPerRicetta( Prescrivibilita x, Integer newValue )
    {

        if( x.jdoFlags == 0 )
        {
            x.prodottiPerRicetta = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
            sm.setObjectField( x, Prescrivibilita.jdoInheritedFieldCount + 3, x.prodottiPerRicetta, newValue );
        else
            x.prodottiPerRicetta = newValue;
    }

    private static void jdoSettipoConfezione( Prescrivibilita x, String newValue )
    {

        if( x.jdoFlags == 0 )
        {
            x.tipoConfezione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if( sm != null )
            sm.setStringField( x, Prescrivibilita.jdoInheritedFieldCount + 4, x.tipoConfezione, newValue );
        else
            x.tipoConfezione = newValue;
    }

    /**
     * Called by the manager to push values into the instance, and requires jdoStateManager to be
     * set. Subtracting the inherited count gives 0 to 4. For example, fieldNumber 3 assigns
     * prodottiPerRicetta from replacingObjectField, and any number outside the range throws.
     */
    public void jdoReplaceField( int fieldNumber )
    {

        int relativeField = fieldNumber - Prescrivibilita.jdoInheritedFieldCount;

        switch ( relativeField )
        {
            case 0:
                this.codice = jdoStateManager.replacingStringField( this, fieldNumber );
                break;
            case 1:
                this.descrizione = jdoStateManager.replacingStringField( this, fieldNumber );
                break;
            case 2:
                this.pezziPerRicetta = (Integer) jdoStateManager.replacingObjectField( this, fieldNumber );
                break;
            case 3:
                this.prodottiPerRicetta = (Integer) jdoStateManager.replacingObjectField( this, fieldNumber );
                break;
            case 4:
                this.tipoConfezione = jdoStateManager.replacingStringField( this, fieldNumber );
                break;
            default:
                throw new IllegalArgumentException( "fieldNumber" );
        }
    }

    /**
     * Replaces fields in array order; an invalid number throws partway, leaving the earlier fields
     * already replaced.
     */
    public void jdoReplaceFields( int[] fieldNumbers )
    {
        for( int i = 0; i < fieldNumbers.length; i++ )
        {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField( fieldNumber );
        }
    }

    /**
     * The reverse of jdoReplaceField: hands current raw values to the manager, using the same
     * numbering and the same range check.
     */
    public void jdoProvideField( int fieldNumber )
    {

        int relativeField = fieldNumber - Prescrivibilita.jdoInheritedFieldCount;

        switch ( relativeField )
        {
            case 0:
                jdoStateManager.providedStringField( this, fieldNumber, codice );
                break;
            case 1:
                jdoStateManager.providedStringField( this, fieldNumber, descrizione );
                break;
            case 2:
                jdoStateManager.providedObjectField( this, fieldNumber, pezziPerRicetta );
                break;
            case 3:
                jdoStateManager.providedObjectField( this, fieldNumber, prodottiPerRicetta );
                break;
            case 4:
                jdoStateManager.providedStringField( this, fieldNumber, tipoConfezione );
                break;
            default:
                throw new IllegalArgumentException( "Class com.calrafen.mercurio.model.Prescrivibilita called with invalid fieldNumber = " + fieldNumber );
        }
    }

    public void jdoProvideFields( int[] fieldNumbers )
    {
        for( int i = 0; i < fieldNumbers.length; i++ )
        {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField( fieldNumber );
        }
    }

    /**
     * Copies raw fields from another instance that shares this instance's manager. Equality is
     * checked first, so two unmanaged instances pass it and are then rejected by the null check.
     */
    public void jdoCopyFields( Object pc, int[] fieldNumbers )
    {

        // A pc of any other class makes this cast throw ClassCastException.
        final Prescrivibilita other = (Prescrivibilita) pc;

        if( other.jdoStateManager != jdoStateManager )
        {
            throw new IllegalArgumentException( "this.jdoStateManager != other.jdoStateManager" );
        }
        if( jdoStateManager == null )
        {
            throw new IllegalArgumentException( "this.jdoStateManager == null" );
        }
        for( int i = 0; i < fieldNumbers.length; i++ )
        {
            int fieldNumber = fieldNumbers[i];
            this.jdoCopyField( other, fieldNumber );
        }
    }

    /**
     * Assigns fields directly, without going through the manager; the caller supplies absolute
     * field numbers.
     */
    public void jdoCopyField( Prescrivibilita other, int fieldNumber )
    {

        int relativeField = fieldNumber - Prescrivibilita.jdoInheritedFieldCount;

        switch ( relativeField )
        {
            case 0:
                this.codice = other.codice;
                break;
            case 1:
                this.descrizione = other.descrizione;
                break;
            case 2:
                this.pezziPerRicetta = other.pezziPerRicetta;
                break;
            case 3:
                this.prodottiPerRicetta = other.prodottiPerRicetta;
                break;
            case 4:
                this.tipoConfezione = other.tipoConfezione;
                break;
            default:
                throw new IllegalArgumentException( "fieldNumber" );
        }
    }

    private void jdoPreSerialize()
    {
        if( jdoStateManager != null )
            jdoStateManager.preSerialize( this );
    }

    /**
     * preSerialize runs first so the manager can finish its work before defaultWriteObject writes
     * the fields. The trailing boolean tells readObject whether a detached manager and the flags
     * byte follow, so both methods must keep the same order.
     */
    private void writeObject( ObjectOutputStream out ) throws IOException
    {
        jdoPreSerialize();
        out.defaultWriteObject();
        if( jdoStateManager instanceof VersantDetachedStateManager )
        {
            out.writeBoolean( true );
            out.writeObject( jdoStateManager );
            out.writeByte( jdoFlags );
        }
        else
            out.writeBoolean( false );
    }

    /**
     * When the boolean is false the instance arrives with a null manager and flags 0, so its
     * accessors use the raw fields.
     */
    private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        if( in.readBoolean() )
        {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Binds the new instance to sm with flag 1, which sends checked reads and writes through the
     * manager from the start.
     */
    public PersistenceCapable jdoNewInstance( StateManager sm )
    {

        final Prescrivibilita result = new Prescrivibilita();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    public PersistenceCapable jdoNewInstance( StateManager sm, Object oid )
    {

        final Prescrivibilita result = new Prescrivibilita();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        // The key is copied into codice directly; oid must be a Prescrivibilita.ID or the cast
        // throws.
        result.jdoCopyKeyFieldsFromObjectId( oid );
        return result;
    }

    public Object jdoNewObjectIdInstance()
    {
        return new Prescrivibilita.ID();
    }

    public Object jdoNewObjectIdInstance( String value )
    {
        return new Prescrivibilita.ID( value );
    }

    /**
     * Only a String key produces an ID; a key of any other type yields null.
     */
    public Object jdoNewObjectIdInstance( Object key )
    {
        if( key instanceof String )
            return new Prescrivibilita.ID( (String) key );
        return null;
    }

    public Object jdoGetObjectId()
    {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId( this );
    }

    public Object jdoGetTransactionalObjectId()
    {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId( this );
    }

    /**
     * Synchronized so two threads cannot attach managers at once. An attached manager decides its
     * own replacement. Otherwise the caller needs SET_STATE_MANAGER permission, checked only when
     * a security manager is installed.
     */
    public synchronized void jdoReplaceStateManager( StateManager sm )
    {

        // Security check JDOPermission("setStateManager")
        if( jdoStateManager != null )
            jdoStateManager = jdoStateManager.replacingStateManager( this, sm );
        else
        {
            SecurityManager sec = System.getSecurityManager();
            if( sec != null )
            {
                sec.checkPermission( JDOPermission.SET_STATE_MANAGER );
            }
            jdoStateManager = sm;
        }
    }

    public void jdoCopyKeyFieldsToObjectId( Object oid )
    {
        ( (Prescrivibilita.ID) oid ).codice = this.codice;
    }

    /**
     * Fills the ID's codice from the supplier's value for absolute field 0.
     */
    public void jdoCopyKeyFieldsToObjectId( PersistenceCapable.ObjectIdFieldSupplier fs, Object oid )
    {
        ( (Prescrivibilita.ID) oid ).codice = fs.fetchStringField( Prescrivibilita.jdoInheritedFieldCount + 0 );
    }

    public void jdoCopyKeyFieldsFromObjectId( PersistenceCapable.ObjectIdFieldConsumer fc, Object oid )
    {
        fc.storeStringField( Prescrivibilita.jdoInheritedFieldCount + 0, ( (Prescrivibilita.ID) oid ).codice );
    }

    protected void jdoCopyKeyFieldsFromObjectId( Object oid )
    {
        Prescrivibilita.ID pck = (Prescrivibilita.ID) oid;
        this.codice = pck.codice;
    }

    /**
     * Without a manager the flags keep their current value.
     */
    public void jdoReplaceFlags()
    {
        if( jdoStateManager != null )
            this.jdoFlags = jdoStateManager.replacingFlags( this );
    }

    /**
     * Zero, so this class's fields use absolute numbers 0 to 4 in every switch and accessor.
     */
    private static int jdoInheritedFieldCount = 0;
    /**
     * Bitmasks in which bit n stands for relative field n; five fields fit easily in one int.
     */
    private int jdoVersantDirty0;
    private int jdoVersantLoaded0;
    private Object jdoVersantOID;
    private Object jdoVersantVersion;

    public void versantSetLoaded( int fieldNo )
    {
        // For example, versantSetLoaded(2) sets bit 4 (value 4), after which versantIsLoaded(2)
        // returns true.
        this.jdoVersantLoaded0 |= ( 1 << fieldNo );
    }

    public boolean versantIsLoaded( int fieldNo )
    {
        return ( ( jdoVersantLoaded0 & ( 1 << fieldNo ) ) == 0 ) ? false : true;
    }

    /**
     * True when any dirty bit is set, whichever field it belongs to.
     */
    public boolean versantIsDirty()
    {
        return ( jdoVersantDirty0 == 0 ) ? false : true;
    }

    public void versantMakeDirty( int fieldNo )
    {
        this.jdoVersantDirty0 |= ( 1 << fieldNo );
    }

    public boolean versantIsDirty( int fieldNo )
    {
        return ( ( jdoVersantDirty0 & ( 1 << fieldNo ) ) == 0 ) ? false : true;
    }

    public void versantSetOID( Object oid )
    {
        this.jdoVersantOID = oid;
    }

    public Object versantGetOID()
    {
        return jdoVersantOID;
    }

    public Object versantGetVersion()
    {
        return jdoVersantVersion;
    }

    public void versantSetVersion( Object version )
    {
        this.jdoVersantVersion = version;
    }

    /**
     * Returns the manager only when it is the detached kind, and null for a regular or missing
     * manager.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager()
    {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager
                                                                      : null;
    }

    /**
     * Maps each name to the bit matching its position in jdoFieldNames; an unknown name sets no
     * bit.
     */
    public void versantMakeDirty( String fieldName )
    {
        if( "codice".equals( fieldName ) )
            versantMakeDirty( 0 );
        else if( "descrizione".equals( fieldName ) )
            versantMakeDirty( 1 );
        else if( "pezziPerRicetta".equals( fieldName ) )
            versantMakeDirty( 2 );
        else if( "prodottiPerRicetta".equals( fieldName ) )
            versantMakeDirty( 3 );
        else if( "tipoConfezione".equals( fieldName ) )
            versantMakeDirty( 4 );
    }
}
