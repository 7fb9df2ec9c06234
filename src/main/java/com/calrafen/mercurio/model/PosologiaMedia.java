/*
 * Holds one record that links a Posologia, a ProdottoBase and an IndicazioneTerapeutica with three
 * numeric values (durata, peso, unitaDie), and lets a JDO StateManager step into every field
 * access. The public getters and setters pass through private static accessors. When a manager is
 * attached, these send reads of unloaded fields to getObjectField and writes to setObjectField;
 * without one they use the field directly. The manager moves values in and out by field number
 * (jdoInheritedFieldCount plus the field's index in field_names) through the replace, provide and
 * copy methods. Serialization carries a detached manager and the flags along with the fields, and
 * separate bit masks record loaded and dirty fields using the same index order.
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class PosologiaMedia implements ModelRO, PersistenceCapable, VersantDetachable 
{
	/**
	 * Each getter and setter below calls the matching static jdo accessor instead of reading or
	 * writing the field. This lets a managed instance have the value loaded or the change recorded
	 * by its StateManager; reaching the fields any other way skips that.
	 */
	public Posologia getPosologia()
	{
		return jdoGetposologia( this );
	}


	public void setPosologia(Posologia posologia)
	{
		jdoSetposologia( this, posologia );
	}


	public ProdottoBase getProdottoBase()
	{
		return jdoGetprodottoBase( this );
	}


	public void setProdottoBase(ProdottoBase prodottoBase)
	{
		jdoSetprodottoBase( this, prodottoBase );
	}


	/**
	 * durata, peso and unitaDie are the three fields whose accessors check jdoFlags before
	 * consulting the manager, unlike the three reference fields.
	 */
	public Integer getDurata()
	{
		return jdoGetdurata( this );
	}


	public void setDurata(Integer durata)
	{
		jdoSetdurata( this, durata );
	}


	public IndicazioneTerapeutica getIndicazioneTerapeutica()
	{
		return jdoGetindicazioneTerapeutica( this );
	}


	public void setIndicazioneTerapeutica(IndicazioneTerapeutica indicazioneTerapeutica)
	{
		jdoSetindicazioneTerapeutica( this, indicazioneTerapeutica );
	}


	public Integer getPeso()
	{
		return jdoGetpeso( this );
	}


	public void setPeso(Integer peso)
	{
		jdoSetpeso( this, peso );
	}


	public Double getUnitaDie()
	{
		return jdoGetunitaDie( this );
	}


	public void setUnitaDie(Double unitaDie)
	{
		jdoSetunitaDie( this, unitaDie );
	}
	

	/**
	 * Field numbers come from the position in field_names, which is alphabetical, not from the
	 * order of these declarations: durata 0, indicazioneTerapeutica 1, peso 2, posologia 3,
	 * prodottoBase 4, unitaDie 5.
	 */
	private Posologia posologia;
	private ProdottoBase prodottoBase;
	private IndicazioneTerapeutica indicazioneTerapeutica;
	private Integer durata;
		
	private Double unitaDie;

	private Integer peso;
	
	/**
	 * Kept fixed so that streams written by writeObject stay readable as long as the serialized
	 * form stays compatible.
	 */
	private static final long	serialVersionUID	= -4739840076790416247L;


	/**
	 * The no-argument constructor is used both for the prototype registered in the static block
	 * and by jdoNewInstance.
	 */
	public PosologiaMedia()
	{
		super();
	}

	/**
	 * Index i in field_names, field_flags and jdoFieldTypes describes the same field. Fields
	 * flagged 5 are the ones whose accessors test jdoFlags first; fields flagged 10 always consult
	 * an attached manager.
	 */
	private static String field_names[] = { "durata", "indicazioneTerapeutica", "peso", "posologia", "prodottoBase", "unitaDie" };
	private static byte field_flags[] = { 5, 10, 5, 10, 10, 5 };
	/**
	 * Null while the object is unmanaged; every jdo method then falls back to plain field access
	 * or a fixed answer. Being transient, it is skipped by defaultWriteObject, and writeObject
	 * writes it explicitly only when it is detached.
	 */
	protected transient StateManager jdoStateManager;
	/**
	 * Set to 1 by jdoNewInstance and refreshed by jdoReplaceFlags. The getters skip the manager
	 * when it is at most 0, the setters only when it is exactly 0.
	 */
	protected transient byte jdoFlags;
	/**
	 * Zero because no persistent superclass adds fields, so the absolute field number equals the
	 * index in field_names.
	 */
	private static int jdoInheritedFieldCount = 0;
	/**
	 * Never assigned, so registerClass receives null as the persistence-capable superclass.
	 */
	private static Class jdoPersistenceCapableSuperclass;
	/**
	 * Each element loads its class once and caches it in the static fields below; integerClass is
	 * loaded for durata and then reused for peso. Those cache fields have no initializers, so the
	 * values stored here during static initialization are not reset afterwards.
	 */
	private static Class jdoFieldTypes[] = { ( ( PosologiaMedia.integerClass == null ) ? ( PosologiaMedia.integerClass = loadClass( "java.lang.Integer" ) ) : PosologiaMedia.integerClass ), ( ( PosologiaMedia.indicazioneTerapeuticaClass == null ) ? ( PosologiaMedia.indicazioneTerapeuticaClass = loadClass( "com.calrafen.mercurio.model.IndicazioneTerapeutica" ) ) : PosologiaMedia.indicazioneTerapeuticaClass ), ( ( PosologiaMedia.integerClass == null ) ? (PosologiaMedia.integerClass = loadClass( "java.lang.Integer" ) ) : PosologiaMedia.integerClass ), ( ( PosologiaMedia.posologiaClass == null ) ? ( PosologiaMedia.posologiaClass = loadClass( "com.calrafen.mercurio.model.Posologia" ) ) : PosologiaMedia.posologiaClass ), ( ( PosologiaMedia.prodottoBaseClass == null ) ? (PosologiaMedia.prodottoBaseClass = loadClass( "com.calrafen.mercurio.model.ProdottoBase" ) ) : PosologiaMedia.prodottoBaseClass ), ( ( PosologiaMedia.doubleClass == null ) ? ( PosologiaMedia.doubleClass = loadClass( "java.lang.Double" ) ) : PosologiaMedia.doubleClass ) };

	static Class integerClass;
	static Class indicazioneTerapeuticaClass;
	static Class posologiaClass;
	static Class prodottoBaseClass;
	static Class doubleClass;
	static Class posologiaMediaClass;

	// Versant
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;

	/**
	 * Read and written only through versantGetVersion and versantSetVersion.
	 */
	private Object jdoVersantVersion;

	/**
	 * Read and written only through versantGetOID and versantSetOID.
	 */
	private Object jdoVersantOID;

	static {
		// Runs after the static arrays above, because static initializers run in textual order. It
		// registers names, types, flags and a prototype instance with JDOImplHelper, which can
		// then create instances through jdoNewInstance.
		JDOImplHelper.registerClass( ( ( posologiaMediaClass == null ) ? (posologiaMediaClass=loadClass( "com.calrafen.mercurio.model.PosologiaMedia" ) ) : posologiaMediaClass ), field_names, jdoFieldTypes, field_flags, jdoPersistenceCapableSuperclass, new PosologiaMedia() );
	}

	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
	 * method can be called inside static field initializers.
	 */
	static Class loadClass(String s)
	{
		try
		{
			return Class.forName( s );
		}
		catch( ClassNotFoundException classnotfoundexception )
		{
			throw new NoClassDefFoundError( classnotfoundexception.getMessage() );
		}
	}


	/**
	 * Six own fields plus the inherited count, which is 0, giving 6.
	 */
	protected static int jdoGetManagedFieldCount()
	{
		return jdoInheritedFieldCount + 6;
	}


	/**
	 * These lifecycle queries all return false when no manager is attached and otherwise ask the
	 * manager about this instance.
	 */
	public boolean jdoIsPersistent()
	{
		return ( jdoStateManager == null ) ? false : jdoStateManager.isPersistent( this );
	}


	public boolean jdoIsTransactional()
	{
		return ( jdoStateManager == null ) ? false : jdoStateManager.isTransactional( this );
	}


	public boolean jdoIsNew()
	{
		return ( jdoStateManager == null ) ? false : jdoStateManager.isNew( this );
	}


	public boolean jdoIsDirty()
	{
		return ( jdoStateManager == null ) ? false : jdoStateManager.isDirty( this );
	}


	public boolean jdoIsDeleted()
	{
		return ( jdoStateManager == null ) ? false : jdoStateManager.isDeleted( this );
	}


	public PersistenceManager jdoGetPersistenceManager()
	{
		return ( jdoStateManager == null ) ? null : jdoStateManager.getPersistenceManager( this );
	}


	/**
	 * Does nothing on an unmanaged instance, so marking a field dirty before attachment is lost.
	 */
	public void jdoMakeDirty(String fieldName)
	{
		if( jdoStateManager == null )
		{
			return;
		}
		else
		{
			jdoStateManager.makeDirty( this, fieldName );
			return;
		}
	}


	public boolean jdoIsDetached()
	{
		return false;
	}


	public Object jdoGetVersion()
	{
		return null;
	}


	/**
	 * Example: a fresh new PosologiaMedia() has jdoFlags 0 and returns durata directly. After
	 * jdoNewInstance the flags are 1, so it asks isLoaded(this, 0); if the field is not loaded,
	 * getObjectField supplies the value and receives the current field as its third argument.
	 */
	private static Integer jdoGetdurata(PosologiaMedia posologiaMedia)
	{
		if( posologiaMedia.jdoFlags <= 0 )
		{
			return posologiaMedia.durata;
		}
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			if( _jdo_sm.isLoaded( posologiaMedia, jdoInheritedFieldCount + 0 ) )
			{
				return posologiaMedia.durata;
			}
			else
			{
				return (Integer)_jdo_sm.getObjectField( posologiaMedia, jdoInheritedFieldCount + 0, posologiaMedia.durata );
			}
		}
		else
		{
			return posologiaMedia.durata;
		}
	}


	/**
	 * Reference getters have no flag shortcut, so isLoaded is consulted whenever any manager is
	 * attached.
	 */
	private static IndicazioneTerapeutica jdoGetindicazioneTerapeutica(PosologiaMedia posologiaMedia)
	{
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			if( _jdo_sm.isLoaded( posologiaMedia, jdoInheritedFieldCount + 1 ) )
			{
				return posologiaMedia.indicazioneTerapeutica;
			}
			else
			{
				return (IndicazioneTerapeutica)_jdo_sm.getObjectField( posologiaMedia, jdoInheritedFieldCount + 1, posologiaMedia.indicazioneTerapeutica );
			}
		}
		else
		{
			return posologiaMedia.indicazioneTerapeutica;
		}
	}


	private static Integer jdoGetpeso(PosologiaMedia posologiaMedia)
	{
		if( posologiaMedia.jdoFlags <= 0 )
		{
			return posologiaMedia.peso;
		}
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			if( _jdo_sm.isLoaded( posologiaMedia, jdoInheritedFieldCount + 2 ) )
			{
				return posologiaMedia.peso;
			}
			else
			{
				return (Integer)_jdo_sm.getObjectField( posologiaMedia, jdoInheritedFieldCount + 2, posologiaMedia.peso );
			}
		}
		else
		{
			return posologiaMedia.peso;
		}
	}


	private static Posologia jdoGetposologia(PosologiaMedia posologiaMedia)
	{
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			if( _jdo_sm.isLoaded( posologiaMedia, jdoInheritedFieldCount + 3 ) )
			{
				return posologiaMedia.posologia;
			}
			else
			{
				return (Posologia)_jdo_sm.getObjectField( posologiaMedia, jdoInheritedFieldCount + 3, posologiaMedia.posologia );
			}
		}
		else
		{
			return posologiaMedia.posologia;
		}
	}


	private static ProdottoBase jdoGetprodottoBase(PosologiaMedia posologiaMedia)
	{
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			if( _jdo_sm.isLoaded( posologiaMedia, jdoInheritedFieldCount + 4 ) )
			{
				return posologiaMedia.prodottoBase;
			}
			else
			{
				return (ProdottoBase)_jdo_sm.getObjectField( posologiaMedia, jdoInheritedFieldCount + 4, posologiaMedia.prodottoBase );
			}
		}
		else
		{
			return posologiaMedia.prodottoBase;
		}
	}


	/**
	 * Same path as jdoGetdurata, with field number jdoInheritedFieldCount + 5.
	 */
	private static Double jdoGetunitaDie(PosologiaMedia posologiaMedia)
	{
		if( posologiaMedia.jdoFlags <= 0 )
		{
			return posologiaMedia.unitaDie;
		}
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			if( _jdo_sm.isLoaded( posologiaMedia, jdoInheritedFieldCount + 5 ) )
			{
				return posologiaMedia.unitaDie;
			}
			else
			{
				return (Double)_jdo_sm.getObjectField( posologiaMedia, jdoInheritedFieldCount + 5, posologiaMedia.unitaDie );
			}
		}
		else
		{
			return posologiaMedia.unitaDie;
		}
	}


	/**
	 * With a manager and nonzero flags, the old and new values go to setObjectField and the field
	 * is not assigned here. Without a manager the value is stored directly.
	 */
	private static void jdoSetdurata(PosologiaMedia posologiaMedia, Integer newValue)
	{
		if( posologiaMedia.jdoFlags == 0 )
		{
			posologiaMedia.durata = newValue;
			return;
		}
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			_jdo_sm.setObjectField( posologiaMedia, jdoInheritedFieldCount + 0, posologiaMedia.durata, newValue );
		}
		else
		{
			posologiaMedia.durata = newValue;
		}
	}


	/**
	 * Reference setters always route through an attached manager, whatever jdoFlags holds.
	 */
	private static void jdoSetindicazioneTerapeutica(PosologiaMedia posologiaMedia, IndicazioneTerapeutica indicazioneTerapeutica)
	{
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			_jdo_sm.setObjectField( posologiaMedia, jdoInheritedFieldCount + 1, posologiaMedia.indicazioneTerapeutica, indicazioneTerapeutica );
		}
		else
		{
			posologiaMedia.indicazioneTerapeutica = indicazioneTerapeutica;
		}
	}


	private static void jdoSetpeso(PosologiaMedia posologiaMedia, Integer newValue)
	{
		if( posologiaMedia.jdoFlags == 0 )
		{
			posologiaMedia.peso = newValue;
			return;
		}
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			_jdo_sm.setObjectField( posologiaMedia, jdoInheritedFieldCount + 2, posologiaMedia.peso, newValue );
		}
		else
		{
			posologiaMedia.peso = newValue;
		}
	}


	private static void jdoSetposologia(PosologiaMedia posologiaMedia, Posologia posologia)
	{
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			_jdo_sm.setObjectField( posologiaMedia, jdoInheritedFieldCount + 3, posologiaMedia.posologia, posologia );
		}
		else
		{
			posologiaMedia.posologia = posologia;
		}
	}


	private static void jdoSetprodottoBase(PosologiaMedia posologiaMedia, ProdottoBase prodottoBase)
	{
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			_jdo_sm.setObjectField( posologiaMedia, jdoInheritedFieldCount + 4, posologiaMedia.prodottoBase, prodottoBase );
		}
		else
		{
			posologiaMedia.prodottoBase = prodottoBase;
		}
	}


	private static void jdoSetunitaDie(PosologiaMedia posologiaMedia, Double newValue)
	{
		if( posologiaMedia.jdoFlags == 0 )
		{
			posologiaMedia.unitaDie = newValue;
			return;
		}
		StateManager _jdo_sm = posologiaMedia.jdoStateManager;
		if( _jdo_sm != null )
		{
			_jdo_sm.setObjectField( posologiaMedia, jdoInheritedFieldCount + 5, posologiaMedia.unitaDie, newValue );
		}
		else
		{
			posologiaMedia.unitaDie = newValue;
		}
	}


	/**
	 * The manager pushes values into the fields. The absolute number minus jdoInheritedFieldCount
	 * picks the field; for example, 3 selects posologia. Numbers outside 0 to 5 throw
	 * IllegalArgumentException, and jdoStateManager must be non-null.
	 */
	public void jdoReplaceField(int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch( relativeField )
		{
		case 0:
			durata = (Integer)jdoStateManager.replacingObjectField( this, fieldNumber );
			return;

		case 1:
			indicazioneTerapeutica = (IndicazioneTerapeutica)jdoStateManager.replacingObjectField( this, fieldNumber );
			return;

		case 2:
			peso = (Integer)jdoStateManager.replacingObjectField( this, fieldNumber );
			return;

		case 3:
			posologia = (Posologia)jdoStateManager.replacingObjectField( this, fieldNumber );
			return;

		case 4:
			prodottoBase = (ProdottoBase)jdoStateManager.replacingObjectField( this, fieldNumber );
			return;

		case 5:
			unitaDie = (Double)jdoStateManager.replacingObjectField( this, fieldNumber );
			return;

		}
		throw new IllegalArgumentException( "fieldNumber" );
	}


	/**
	 * Replaces fields in array order. An invalid number throws partway through, leaving the
	 * earlier fields already replaced.
	 */
	public void jdoReplaceFields(int fieldNumbers[])
	{
		for( int j = 0; j < fieldNumbers.length; j++ )
		{
			int fieldNumber = fieldNumbers[j];
			jdoReplaceField( fieldNumber );
		}
	}


	/**
	 * The reverse of jdoReplaceField: it hands the current raw field value to the manager, and the
	 * error message includes the bad number.
	 */
	public void jdoProvideField(int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch( relativeField )
		{
		case 0:
			jdoStateManager.providedObjectField( this, fieldNumber, durata );
			return;

		case 1:
			jdoStateManager.providedObjectField( this, fieldNumber, indicazioneTerapeutica );
			return;

		case 2:
			jdoStateManager.providedObjectField( this, fieldNumber, peso );
			return;

		case 3:
			jdoStateManager.providedObjectField( this, fieldNumber, posologia );
			return;

		case 4:
			jdoStateManager.providedObjectField( this, fieldNumber, prodottoBase );
			return;

		case 5:
			jdoStateManager.providedObjectField( this, fieldNumber, unitaDie );
			return;
		}
		throw new IllegalArgumentException( "Class com.calrafen.mercurio.model.PosologiaMedia called with invalid fieldNumber = " + fieldNumber );
	}


	public void jdoProvideFields(int fieldNumbers[])
	{
		for( int j = 0; j < fieldNumbers.length; j++ )
		{
			int fieldNumber = fieldNumbers[j];
			jdoProvideField( fieldNumber );
		}
	}


	/**
	 * pc must be a PosologiaMedia, otherwise a ClassCastException is thrown. Both objects must
	 * share the same non-null manager; the two checks run before any copying, so a failure leaves
	 * this object untouched. When both managers are null, the first check passes and the second
	 * throws.
	 */
	public void jdoCopyFields(Object pc, int fieldNumbers[])
	{
		PosologiaMedia posologiaMedia = (PosologiaMedia)pc;
		if( posologiaMedia.jdoStateManager != jdoStateManager )
		{
			throw new IllegalArgumentException( "this.jdoStateManager != other.jdoStateManager" );
		}
		if( jdoStateManager == null )
		{
			throw new IllegalArgumentException( "this.jdoStateManager == null" );
		}
		for( int j = 0; j < fieldNumbers.length; j++ )
		{
			jdoCopyField( posologiaMedia, fieldNumbers[j] );
		}
	}


	/**
	 * Copies the raw field from the other instance without going through the accessors. Being
	 * public, it does not repeat the manager checks made by jdoCopyFields.
	 */
	public void jdoCopyField(PosologiaMedia posologiaMedia, int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch( relativeField )
		{
		case 0:
			durata = posologiaMedia.durata;
			return;

		case 1:
			indicazioneTerapeutica = posologiaMedia.indicazioneTerapeutica;
			return;

		case 2:
			peso = posologiaMedia.peso;
			return;

		case 3:
			posologia = posologiaMedia.posologia;
			return;

		case 4:
			prodottoBase = posologiaMedia.prodottoBase;
			return;

		case 5:
			unitaDie = posologiaMedia.unitaDie;
			return;
		}
		throw new IllegalArgumentException( "fieldNumber" );
	}


	/**
	 * Lets an attached manager act on the object before defaultWriteObject copies the raw fields.
	 */
	private void jdoPreSerialize()
	{
		if( jdoStateManager != null )
		{
			jdoStateManager.preSerialize( this );
		}
	}


	/**
	 * After the default fields, a boolean marker is written. True is followed by the detached
	 * manager and the flags byte; readObject must read these back in the same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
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
		{
			out.writeBoolean( false );
		}
	}


	/**
	 * When the marker is false, jdoStateManager stays null and jdoFlags stays 0 as transient
	 * defaults, so the accessors read the fields directly.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		if( in.readBoolean() )
		{
			jdoStateManager = (VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
		}
	}


	/**
	 * Flags are set to 1 so that the flag-checking accessors consult the new manager instead of
	 * reading the fields directly.
	 */
	public PersistenceCapable jdoNewInstance(StateManager statemanager)
	{
		PosologiaMedia posologiaMedia = new PosologiaMedia();
		posologiaMedia.jdoStateManager = statemanager;
		posologiaMedia.jdoFlags = 1;
		return posologiaMedia;
	}


	public PersistenceCapable jdoNewInstance(StateManager statemanager, Object oid)
	{
		PosologiaMedia posologiaMedia = new PosologiaMedia();
		posologiaMedia.jdoStateManager = statemanager;
		posologiaMedia.jdoFlags = 1;
		return posologiaMedia;
	}


	public Object jdoNewObjectIdInstance()
	{
		return null;
	}


	public Object jdoNewObjectIdInstance(String str)
	{
		return null;
	}


	public Object jdoNewObjectIdInstance(Object key)
	{
		return null;
	}


	/**
	 * Both ids come from the manager, and both are null on an unmanaged instance.
	 */
	public Object jdoGetObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getObjectId( this );
	}


	public Object jdoGetTransactionalObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId( this );
	}


	/**
	 * Synchronized so that concurrent replacements do not interleave. An existing manager chooses
	 * its own successor through replacingStateManager. The first assignment requires
	 * JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed, and checkPermission
	 * throws SecurityException if it is denied.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm)
	{
		if( jdoStateManager != null )
		{
			jdoStateManager = jdoStateManager.replacingStateManager( this, sm );
		}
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


	public void jdoCopyKeyFieldsToObjectId(Object oid)
	{
	}


	public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid)
	{
	}


	public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid)
	{
	}


	protected void jdoCopyKeyFieldsFromObjectId(Object oid)
	{
	}


	/**
	 * Without a manager the current flags are kept.
	 */
	public void jdoReplaceFlags()
	{
		if( jdoStateManager != null )
		{
			jdoFlags = jdoStateManager.replacingFlags( this );
		}
	}


	/**
	 * Example: fieldNo 2 (peso) ORs in 1 << 2 = 4. Java masks an int shift count to its low five
	 * bits, so fieldNo must stay within 0 to 31.
	 */
	public void versantSetLoaded(int fieldNo)
	{
		jdoVersantLoaded0 |= 1 << fieldNo;
	}


	public boolean versantIsLoaded(int fieldNo)
	{
		if( ( jdoVersantLoaded0 & 1 << fieldNo ) == 0 )
		{
			return false;
		}
		else
		{
			return true;
		}
	}


	/**
	 * True as soon as any field's dirty bit is set.
	 */
	public boolean versantIsDirty()
	{
		if( jdoVersantDirty0 == 0 )
		{
			return false;
		}
		else
		{
			return true;
		}

	}


	/**
	 * Bits are only ever added here; nothing in this class clears jdoVersantDirty0.
	 */
	public void versantMakeDirty(int fieldNo)
	{
		jdoVersantDirty0 |= 1 << fieldNo;
	}


	public boolean versantIsDirty(int fieldNo)
	{
		if( ( jdoVersantDirty0 & 1 << fieldNo ) == 0 )
		{
			return false;
		}
		else
		{
			return true;
		}
	}


	public void versantSetOID(Object oid)
	{
		jdoVersantOID = oid;
	}


	public Object versantGetOID()
	{
		return jdoVersantOID;
	}


	public Object versantGetVersion()
	{
		return jdoVersantVersion;
	}


	public void versantSetVersion(Object version)
	{
		jdoVersantVersion = version;
	}


	/**
	 * Returns the manager only while it is detached, and null when it is live or absent.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager()
	{
		if( jdoStateManager instanceof VersantDetachedStateManager )
		{
			return (VersantDetachedStateManager)jdoStateManager;
		}
		else
		{
			return null;
		}
	}


	/**
	 * Maps a field name to its index in field_names, without adding jdoInheritedFieldCount.
	 * Unknown names and null match nothing and are ignored, since "durata".equals(null) is false.
	 */
	public void versantMakeDirty(String fieldName)
	{
		if( "durata".equals( fieldName ) )
		{
			versantMakeDirty( 0 );
		}
		else
		{
			if( "indicazioneTerapeutica".equals( fieldName ) )
			{
				versantMakeDirty( 1 );
			}
			else
			{
				if( "peso".equals( fieldName ) )
				{
					versantMakeDirty( 2 );
				}
				else
				{
					if( "posologia".equals( fieldName ) )
					{
						versantMakeDirty( 3 );
					}
					else
					{
						if( "prodottoBase".equals( fieldName ) )
						{
							versantMakeDirty( 4 );
						}
						else
						{
							if( "unitaDie".equals( fieldName ) )
							{
								versantMakeDirty( 5 );
							}
						}
					}
				}
			}
		}
	}

}
