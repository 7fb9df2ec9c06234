/*
 * A persistent model with one string field, descrizione, that takes part in the JDO
 * PersistenceCapable contract and in Versant detachment. Reads and writes of descrizione go
 * through static accessors that use the field directly while jdoFlags is zero and otherwise route
 * through the attached StateManager, which can load the value or record the change. The
 * StateManager also moves the value in and out by absolute field number through the replace,
 * provide and copy methods. Java serialization carries the state manager and flags along only when
 * that manager is a VersantDetachedStateManager, and int bitmasks record loaded and dirty fields
 * by number.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;

public class MotivazioneProdottoBase implements ModelRO, PersistenceCapable, VersantDetachable {
	private static final long	serialVersionUID	= 1259740317789543955L;

	private String				descrizione;

	//<editor-fold defaultstate="collapsed" desc="Java Data Object enhancer">
	private static String[]										jdoFieldNames										= { "descrizione" };

	/**
	 * One flag entry per name in jdoFieldNames, kept in the same order; jdoFieldTypes follows the
	 * same order.
	 */
	private static byte[]										jdoFieldFlags										= { 5 };

	/**
	 * Null means no manager is attached, so every jdoIs method returns false and the accessors
	 * touch descrizione directly.
	 */
	protected transient javax.jdo.spi.StateManager				jdoStateManager										= null;

	/**
	 * The accessors branch on this value; jdoNewInstance sets it to 1, and readObject restores it
	 * for detached copies.
	 */
	protected transient byte									jdoFlags											= 0;

	/**
	 * Zero because jdoPersistenceCapableSuperclass is null, so absolute field number 0 is
	 * descrizione.
	 */
	private static int											jdoInheritedFieldCount								= 0;

	private static java.lang.Class								jdoPersistenceCapableSuperclass						= null;

	/**
	 * Class objects are cached lazily by the ternaries below, so each lookup through classForName
	 * runs once.
	 */
	static java.lang.Class stringClass;
	static java.lang.Class motivazioneProdottoBaseClass;

	private static java.lang.Class[] jdoFieldTypes										= {
		stringClass == null ? stringClass = classForName( "java.lang.String" ) : stringClass

																																																	};

	static {
		// Registers the field metadata and a prototype instance with JDOImplHelper when the class
		// is initialised, so the JDO runtime can create instances without reflection.
		javax.jdo.spi.JDOImplHelper.registerClass( motivazioneProdottoBaseClass == null ? motivazioneProdottoBaseClass = classForName( "com.calrafen.mercurio.model.MotivazioneProdottoBase" ) : motivazioneProdottoBaseClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.MotivazioneProdottoBase() );
	}

	public String getDescrizione() {
		return jdoGetdescrizione( this );
	}

	public void setDescrizione( String descrizione ) {
		jdoSetdescrizione( this, descrizione );
	}

	@Override
	public String toString() {
		return getDescrizione();
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error, so this can be called from field
	 * initialisers and the static block.
	 */
	static java.lang.Class classForName( String s ) {
		try {
			return java.lang.Class.forName( s );
		} catch( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	/**
	 * Inherited count plus this class's single field, which gives 1.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 1;
	}

	public boolean jdoIsPersistent() {
		return jdoStateManager == null ? false : jdoStateManager.isPersistent( this );
	}

	public boolean jdoIsTransactional() {
		return (jdoStateManager == null) ? false : jdoStateManager
				.isTransactional( this );
	}

	public boolean jdoIsNew() {
		return (jdoStateManager == null) ? false : jdoStateManager.isNew( this );
	}

	public boolean jdoIsDirty() {
		return (jdoStateManager == null) ? false : jdoStateManager.isDirty( this );
	}

	public boolean jdoIsDeleted() {
		return (jdoStateManager == null) ? false : jdoStateManager
				.isDeleted( this );
	}

	public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager( this );
	}

	public void jdoMakeDirty( java.lang.String fieldName ) {
		if( jdoStateManager == null ) {
			return;
		}
		jdoStateManager.makeDirty( this, fieldName );
	}

	public boolean jdoIsDetached() {
		return false;
	}

	public Object jdoGetVersion() {
		return null;
	}

	/**
	 * With jdoFlags at or below zero, the raw field is returned. Otherwise, if a manager is
	 * present, a loaded field is read directly, and an unloaded one is fetched through
	 * getStringField at field number 0.
	 */
	private static java.lang.String jdoGetdescrizione( com.calrafen.mercurio.model.MotivazioneProdottoBase obj ) {
		if( obj.jdoFlags <= 0 ) {
			return obj.descrizione;
		}
		javax.jdo.spi.StateManager sm = obj.jdoStateManager;
		if( sm != null ) {
			if( sm.isLoaded( obj, jdoInheritedFieldCount + 0 ) ) {
				return obj.descrizione;
			}
			return sm.getStringField( obj, jdoInheritedFieldCount + 0, obj.descrizione );
		}
		return obj.descrizione;
	}

	/**
	 * Writes test for exactly zero, while reads test for at or below zero. With flags at -1, a
	 * read skips the manager but a write still passes the old and new value to setStringField.
	 */
	private static void jdoSetdescrizione( com.calrafen.mercurio.model.MotivazioneProdottoBase obj, java.lang.String newValue ) {
		if( obj.jdoFlags == 0 ) {
			obj.descrizione = newValue;
			return;
		}
		javax.jdo.spi.StateManager sm = obj.jdoStateManager;
		if( sm != null ) {
			sm.setStringField( obj, jdoInheritedFieldCount + 0, obj.descrizione, newValue );
		} else {
			obj.descrizione = newValue;
		}
	}

	/**
	 * The absolute number is turned into a local index, where 0 is descrizione and any other value
	 * throws. A manager must be attached, because replacingStringField is called on it.
	 */
	public void jdoReplaceField( int fieldNumber ) {
		int i = fieldNumber - jdoInheritedFieldCount;
		switch( i ) {
			case 0:
			descrizione = jdoStateManager.replacingStringField( this, fieldNumber );
			break;
			default:
			throw new IllegalArgumentException( "fieldNumber" );
		}
	}

	/**
	 * Numbers are applied in array order, so an invalid number throws after the earlier fields are
	 * already replaced.
	 */
	public void jdoReplaceFields( int[] fieldNumbers ) {
		for( int i = 0; i < fieldNumbers.length; i++ ) {
			int fieldNumber = fieldNumbers[ i ];
			jdoReplaceField( fieldNumber );
		}
	}

	/**
	 * Hands the current raw value to the manager, as the counterpart of jdoReplaceField.
	 */
	public void jdoProvideField( int fieldNumber ) {
		int i = fieldNumber - jdoInheritedFieldCount;
		switch( i ) {
			case 0:
			jdoStateManager.providedStringField( this, fieldNumber, descrizione );
			break;
			default:
			throw new IllegalArgumentException( "Class com.calrafen.mercurio.model.MotivazioneProdottoBase called with invalid fieldNumber = " + fieldNumber );
		}
	}

	public void jdoProvideFields( int[] fieldNumbers ) {
		for( int i = 0; i < fieldNumbers.length; i++ ) {
			int fieldNumber = fieldNumbers[ i ];
			jdoProvideField( fieldNumber );
		}
	}

	/**
	 * Both objects must share the same non-null manager. The mismatch is checked first, and a pc
	 * of another class fails at the cast.
	 */
	public void jdoCopyFields( Object pc, int[] fieldNumbers ) {
		com.calrafen.mercurio.model.MotivazioneProdottoBase other = (com.calrafen.mercurio.model.MotivazioneProdottoBase) pc;
		if( other.jdoStateManager != jdoStateManager ) {
			throw new IllegalArgumentException( "this.jdoStateManager != other.jdoStateManager" );
		}
		if( jdoStateManager == null ) {
			throw new IllegalArgumentException( "this.jdoStateManager == null" );
		}
		for( int i = 0; i < fieldNumbers.length; i++ ) {
			jdoCopyField( other, fieldNumbers[ i ] );
		}
	}

	/**
	 * Copies the raw field and bypasses jdoSetdescrizione, so the manager is not told of the
	 * change.
	 */
	public void jdoCopyField( com.calrafen.mercurio.model.MotivazioneProdottoBase other, int fieldNumber ) {
		int i = fieldNumber - jdoInheritedFieldCount;
		switch( i ) {
			case 0:
			descrizione = other.descrizione;
			break;
			default:
			throw new IllegalArgumentException( "fieldNumber" );
		}
	}

	private void jdoPreSerialize() {
		if( jdoStateManager != null ) {
			jdoStateManager.preSerialize( this );
		}
	}

	/**
	 * preSerialize runs first so the manager can fill descrizione before defaultWriteObject writes
	 * it. The transient manager and flags follow only after a true marker.
	 */
	private void writeObject( java.io.ObjectOutputStream out )
			throws java.io.IOException {
		jdoPreSerialize();
		out.defaultWriteObject();
		if( jdoStateManager instanceof VersantDetachedStateManager ) {
			out.writeBoolean( true );
			out.writeObject( jdoStateManager );
			out.writeByte( jdoFlags );
		} else {
			out.writeBoolean( false );
		}
	}

	/**
	 * Reads back in the same order that writeObject wrote. Without the marker, the object is left
	 * with no manager and flags at zero.
	 */
	private void readObject( java.io.ObjectInputStream in )
			throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		if( in.readBoolean() ) {
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	/**
	 * The new instance is bound to sm with flags set to 1, so its accessors route through the
	 * manager.
	 */
	public PersistenceCapable jdoNewInstance( javax.jdo.spi.StateManager sm ) {
		com.calrafen.mercurio.model.MotivazioneProdottoBase pc = new MotivazioneProdottoBase();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * The oid is ignored, because this class has no key fields to copy from it.
	 */
	public PersistenceCapable jdoNewInstance( javax.jdo.spi.StateManager sm, Object oid ) {
		com.calrafen.mercurio.model.MotivazioneProdottoBase pc = new MotivazioneProdottoBase();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	/**
	 * Returns null, as there are no application identity key fields.
	 */
	public Object jdoNewObjectIdInstance() {
		return null;
	}

	public Object jdoNewObjectIdInstance( String keyString ) {
		return null;
	}

	public Object jdoNewObjectIdInstance( Object key ) {
		return null;
	}

	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId( this );
	}

	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId( this );
	}

	/**
	 * When a manager exists, it decides its own replacement. Attaching the first manager needs
	 * SET_STATE_MANAGER permission when a security manager is installed.
	 */
	public synchronized void jdoReplaceStateManager( javax.jdo.spi.StateManager sm ) {
		if( jdoStateManager != null ) {
			jdoStateManager = jdoStateManager.replacingStateManager( this, sm );
		} else {
			SecurityManager sec = System.getSecurityManager();
			if( sec != null ) {
				sec.checkPermission( JDOPermission.SET_STATE_MANAGER );
			}
			jdoStateManager = sm;
		}
	}

	/**
	 * Left empty because the class declares no key fields.
	 */
	public void jdoCopyKeyFieldsToObjectId( Object oid ) {
	}

	public void jdoCopyKeyFieldsToObjectId( javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid ) {
	}

	public void jdoCopyKeyFieldsFromObjectId( javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid ) {
	}

	protected void jdoCopyKeyFieldsFromObjectId( Object oid ) {
	}

	/**
	 * Has no effect when no manager is attached.
	 */
	public void jdoReplaceFlags() {
		if( jdoStateManager != null ) {
			jdoFlags = jdoStateManager.replacingFlags( this );
		}
	}

	/**
	 * field 0 is descrizione  (represented by the least significant bit)
	 */
	private int jdoVersantLoaded0;
	/**
	 * field 0 is descrizione  (represented by the least significant bit)
	 */
	private int jdoVersantDirty0;

	/**
	 * Field n maps to bit 1 << n, so field 0 is bit 1. Java masks the shift count to five bits, so
	 * 32 would alias bit 0.
	 */
	public void versantSetLoaded( int fieldNo ) {
		jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded( int fieldNo ) {
		if( (jdoVersantLoaded0 & (1 << fieldNo)) == 0 ) {
			return false;
		}
		return true;
	}

	/**
	 * True as soon as any field bit is set.
	 */
	public boolean versantIsDirty() {
		if( jdoVersantDirty0 == 0 ) {
			return false;
		}
		return true;
	}

	public void versantMakeDirty( int fieldNo ) {
		jdoVersantDirty0 |= (1 << fieldNo);
	}

	public boolean versantIsDirty( int fieldNo ) {
		if( (jdoVersantDirty0 & (1 << fieldNo)) == 0 ) {
			return false;
		}
		return true;
	}
	/**
	 * The version and the OID below are stored with the object, so a detached copy keeps them.
	 */
	private Object jdoVersantVersion;

	public void versantSetOID( Object oid ) {
		jdoVersantOID = oid;
	}

	public Object versantGetOID() {
		return jdoVersantOID;
	}
	private Object jdoVersantOID;

	public Object versantGetVersion() {
		return jdoVersantVersion;
	}

	public void versantSetVersion( Object version ) {
		jdoVersantVersion = version;
	}

	public VersantDetachedStateManager versantGetDetachedStateManager() {
		if( jdoStateManager instanceof VersantDetachedStateManager ) {
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	/**
	 * Maps a field name to its number, and unknown names are silently ignored.
	 */
	public void versantMakeDirty( String fieldName ) {
		if( "descrizione".equals( fieldName ) ) {
			versantMakeDirty( 0 );
		}
	}
	//</editor-fold>
}
