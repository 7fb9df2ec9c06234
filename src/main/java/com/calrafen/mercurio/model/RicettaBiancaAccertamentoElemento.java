/*
 * Persistent element that links a code and an accertamento string to a parent
 * RicettaBiancaAccertamento, enhanced for JDO so that each domain getter and setter goes through a
 * static jdoGet/jdoSet helper. Each helper either touches the raw field or defers to the attached
 * StateManager. The state manager loads and reads values through jdoReplaceField and
 * jdoProvideField, using absolute field numbers: accertamento 0, codice 1,
 * ricettaBiancaAccertamento 2. The static initializer registers the metadata arrays with
 * JDOImplHelper. Java serialization carries a detached Versant state manager along, and the
 * versant* methods keep per-field loaded and dirty bits in int masks.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachedStateManager;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.StateManager;

public class RicettaBiancaAccertamentoElemento implements NodoInternoVisita, ModelWithGuid, javax.jdo.spi.PersistenceCapable, com.versant.core.jdo.VersantDetachable
{
	/**
	 * Raw storage; read it through jdoGetcodice, because while a state manager is attached the
	 * field itself may not yet hold the loaded value.
	 */
	private String					codice;

	private String					accertamento;

	private RicettaBiancaAccertamento	ricettaBiancaAccertamento;

	/**
	 * Delegates to the parent accertamento, returning null when no parent is set; the getter is
	 * called twice, so each call may consult the state manager.
	 */
	public Visita nodoCruciale()
	{
		return getRicettaBiancaAccertamento() == null ? null : getRicettaBiancaAccertamento().nodoCruciale();
	}

	/**
	 * Uses codice as the identifier, read through the mediated getter so a value not yet loaded is
	 * fetched first.
	 */
	public String id()
	{
		return jdoGetcodice(this);
	}

	public String getCodice()
	{
		return jdoGetcodice(this);
	}

	public void setCodice(String codice)
	{
		jdoSetcodice(this, codice);
	}

	public RicettaBiancaAccertamento getRicettaBiancaAccertamento()
	{
		return jdoGetricettaBiancaAccertamento(this);
	}

	public void setRicettaBiancaAccertamento(RicettaBiancaAccertamento ricettaBiancaAccertamento)
	{
		jdoSetricettaBiancaAccertamento(this, ricettaBiancaAccertamento);
	}

	public String getAccertamento()
	{
		return jdoGetaccertamento(this);
	}

	public void setAccertamento(String accertamento)
	{
		jdoSetaccertamento(this, accertamento);
	}

// ******************************************************************************
// ********************* JDO STUFF **********************************************
// ******************************************************************************

	private static final long		serialVersionUID								= -5138164792354245975L;

	/**
	 * Index here is the relative field number used by every helper and switch below, so reordering
	 * means updating jdoFieldTypes, jdoFieldFlags, the switches and versantMakeDirty together.
	 */
	private static String[]			jdoFieldNames									= { "accertamento", "codice", "ricettaBiancaAccertamento" };

	/**
	 * The two String fields share one value and the reference another, matching the two accessor
	 * styles below: flag-checked for the Strings, always mediated for the reference.
	 */
	private static byte[]			jdoFieldFlags									= { 5, 5, 10 };

	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it explicitly
	 * only when it is a VersantDetachedStateManager.
	 */
	protected transient StateManager	jdoStateManager									= null;

	/**
	 * Drives the String accessors: 0 reads and writes the raw field, a negative value still allows
	 * direct reads, and other values route through the state manager; jdoNewInstance sets 1 and
	 * jdoReplaceFlags refreshes it.
	 */
	protected transient byte		jdoFlags										= 0;

	/**
	 * No persistent superclass, so numbering starts at 0 and jdoGetManagedFieldCount reports 3.
	 */
	private static int				jdoInheritedFieldCount							= 0;

	private static Class			jdoPersistenceCapableSuperclass					= null;

	/**
	 * Resolves each Class lazily and caches it in the static fields below; those declarations have
	 * no initializers, so running them later does not reset the cached values.
	 */
	private static Class[]			jdoFieldTypes									= { RicettaBiancaAccertamentoElemento.stringClass == null ? ( RicettaBiancaAccertamentoElemento.stringClass = classForName("java.lang.String") ) : RicettaBiancaAccertamentoElemento.stringClass, RicettaBiancaAccertamentoElemento.stringClass == null ? ( RicettaBiancaAccertamentoElemento.stringClass = classForName("java.lang.String") ) : RicettaBiancaAccertamentoElemento.stringClass, RicettaBiancaAccertamentoElemento.ricettaBiancaAccertamentoClass == null ? ( RicettaBiancaAccertamentoElemento.ricettaBiancaAccertamentoClass = classForName("com.calrafen.mercurio.model.RicettaBiancaAccertamento") ) : RicettaBiancaAccertamentoElemento.ricettaBiancaAccertamentoClass };

	static Class									stringClass;

	static Class									ricettaBiancaAccertamentoClass;

	static Class									ricettaBiancaAccertamentoElementoClass;
	/**
	 * Must stay after the metadata initializers above, which run first in textual order; the
	 * prototype instance is what JDOImplHelper uses to create new instances through
	 * jdoNewInstance.
	 */
	static
	{
		JDOImplHelper.registerClass( ricettaBiancaAccertamentoElementoClass == null ? ( ricettaBiancaAccertamentoElementoClass = classForName("com.calrafen.mercurio.model.RicettaBiancaAccertamentoElemento") ) : ricettaBiancaAccertamentoElementoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.RicettaBiancaAccertamentoElemento() );
	}


	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used inside
	 * field initializers and the static block.
	 */
	static Class classForName( String className )
	{
		try
		{
			return ( Class.forName( className ) );
		}
		catch ( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}


	/**
	 * A persistent subclass would number its own fields starting from this value.
	 */
	protected static int jdoGetManagedFieldCount()
	{
		return ( jdoInheritedFieldCount + 3 );
	}



	/**
	 * This and the following lifecycle queries answer false, or null, for an instance with no
	 * state manager.
	 */
	public boolean jdoIsPersistent()
	{
		return ( jdoStateManager == null ? false : jdoStateManager.isPersistent(this) );
	}

	public boolean jdoIsTransactional()
	{
		return ( jdoStateManager == null ? false : jdoStateManager.isTransactional(this) );
	}

	public boolean jdoIsNew()
	{
		return ( jdoStateManager == null ? false : jdoStateManager.isNew(this) );
	}

	public boolean jdoIsDirty()
	{
		return ( jdoStateManager == null ? false : jdoStateManager.isDirty(this) );
	}

	public boolean jdoIsDeleted()
	{
		return ( jdoStateManager == null ? false : jdoStateManager.isDeleted(this) );
	}

	public javax.jdo.PersistenceManager jdoGetPersistenceManager()
	{
		return ( jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this) );
	}

	/**
	 * Without a state manager the request is dropped, so marking a transient instance dirty does
	 * nothing.
	 */
	public void jdoMakeDirty( String fieldName )
	{
		if ( jdoStateManager == null )
			return;

		jdoStateManager.makeDirty(this, fieldName);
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
	 * Reads directly when jdoFlags is 0 or negative; otherwise, with a state manager, returns the
	 * field if already loaded or has getStringField supply it, passing the current value.
	 */
	private static String jdoGetaccertamento( RicettaBiancaAccertamentoElemento x )
	{
		if ( x.jdoFlags <= 0 )
			return x.accertamento;

		StateManager sm = x.jdoStateManager;

		if ( sm != null )
		{
			if ( sm.isLoaded(x, jdoInheritedFieldCount + 0) )
				return x.accertamento;

			return ( sm.getStringField(x, jdoInheritedFieldCount + 0, x.accertamento) );
		}
		else
			return x.accertamento;
	}


	private static String jdoGetcodice( RicettaBiancaAccertamentoElemento x )
	{
		if ( x.jdoFlags <= 0 )
			return x.codice;

		StateManager sm = x.jdoStateManager;

		if ( sm != null )
		{
			if ( sm.isLoaded(x, jdoInheritedFieldCount + 1) )
				return x.codice;

			return ( sm.getStringField(x, jdoInheritedFieldCount + 1, x.codice) );
		}
		else
			return x.codice;
	}


	/**
	 * No jdoFlags check for the reference: any attached state manager is consulted, even when the
	 * field is loaded only as far as isLoaded reports.
	 */
	private static RicettaBiancaAccertamento jdoGetricettaBiancaAccertamento( RicettaBiancaAccertamentoElemento x )
	{
		StateManager sm = x.jdoStateManager;

		if ( sm != null )
		{
			if ( sm.isLoaded(x, jdoInheritedFieldCount + 2) )
				return x.ricettaBiancaAccertamento;

			return ( (RicettaBiancaAccertamento)sm.getObjectField(x, jdoInheritedFieldCount + 2, x.ricettaBiancaAccertamento) );
		}
		else
			return x.ricettaBiancaAccertamento;
	}


	/**
	 * Writes directly only when jdoFlags is exactly 0, so a negative flag that allows direct reads
	 * still sends writes to setStringField, which receives both old and new values.
	 */
	private static void jdoSetaccertamento( RicettaBiancaAccertamentoElemento x, String newValue )
	{
		if ( x.jdoFlags == 0 )
		{
			x.accertamento = newValue;

			return;
		}

		StateManager sm = x.jdoStateManager;

		if ( sm != null )
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.accertamento, newValue);
		else
			x.accertamento = newValue;
	}


	private static void jdoSetcodice( RicettaBiancaAccertamentoElemento x, String newValue )
	{
		if ( x.jdoFlags == 0 )
		{
			x.codice = newValue;

			return;
		}

		StateManager sm = x.jdoStateManager;

		if ( sm != null )
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
		else
			x.codice = newValue;
	}


	/**
	 * Always mediated whenever a state manager is present.
	 */
	private static void jdoSetricettaBiancaAccertamento( RicettaBiancaAccertamentoElemento x, RicettaBiancaAccertamento newValue )
	{
		StateManager sm = x.jdoStateManager;

		if ( sm != null )
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.ricettaBiancaAccertamento, newValue);
		else
			x.ricettaBiancaAccertamento = newValue;
	}

	/**
	 * Called by the state manager to push a value into the raw field; subtracting
	 * jdoInheritedFieldCount (0 here) gives the switch index, numbers outside 0 to 2 throw, and a
	 * state manager must be set.
	 */
	public void jdoReplaceField( int fieldNumber )
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch ( relativeField )
		{
			case 0:
				accertamento = jdoStateManager.replacingStringField(this, fieldNumber);
				return;

			case 1:
				codice = jdoStateManager.replacingStringField(this, fieldNumber);
				return;

			case 2:
				ricettaBiancaAccertamento = (RicettaBiancaAccertamento)jdoStateManager.replacingObjectField(this, fieldNumber);
				return;

			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}


	/**
	 * Numbers are processed in array order, so an invalid one throws after earlier fields were
	 * already replaced.
	 */
	public void jdoReplaceFields( int[] fieldNumbers )
	{
		for ( int i = 0; i < fieldNumbers.length; i++ )
		{
			int fieldNumber = fieldNumbers[i];

			jdoReplaceField(fieldNumber);
		}
	}


	/**
	 * Reverse of jdoReplaceField: hands the raw current value to the state manager under the same
	 * numbering.
	 */
	public void jdoProvideField( int fieldNumber )
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch ( relativeField )
		{
			case 0:
				jdoStateManager.providedStringField(this, fieldNumber, accertamento);
				return;

			case 1:
				jdoStateManager.providedStringField(this, fieldNumber, codice);
				return;

			case 2:
				jdoStateManager.providedObjectField(this, fieldNumber, ricettaBiancaAccertamento);
				return;

			default:
				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaBiancaAccertamentoElemento called with invalid fieldNumber = " + fieldNumber);
		}
	}


	public void jdoProvideFields( int[] fieldNumbers )
	{
		for ( int i = 0; i < fieldNumbers.length; i++ )
		{
			int fieldNumber = fieldNumbers[i];

			jdoProvideField(fieldNumber);
		}
	}


	/**
	 * Both instances must share one non-null state manager; the first check passes when both are
	 * null, so the second is what rejects that case.
	 */
	public void jdoCopyFields( Object pc, int[] fieldNumbers )
	{
		RicettaBiancaAccertamentoElemento other = (RicettaBiancaAccertamentoElemento)pc;

		if ( other.jdoStateManager != jdoStateManager )
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");

		if ( jdoStateManager == null )
			throw new IllegalArgumentException("this.jdoStateManager == null");

		for ( int i = 0; i < fieldNumbers.length; i++ )
			jdoCopyField(other, fieldNumbers[i]);
	}


	/**
	 * Assigns raw fields directly, bypassing the accessors and the state manager.
	 */
	public void jdoCopyField( RicettaBiancaAccertamentoElemento other, int fieldNumber )
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch ( relativeField )
		{
			case 0:
				accertamento = other.accertamento;
				return;

			case 1:
				codice = other.codice;
				return;

			case 2:
				ricettaBiancaAccertamento = other.ricettaBiancaAccertamento;
				return;

			default:
				throw new IllegalArgumentException("fieldNumber");
		}
	}


	private void jdoPreSerialize()
	{
		if ( jdoStateManager != null )
			jdoStateManager.preSerialize(this);
	}


	/**
	 * Lets the state manager prepare the fields, then writes the default fields, a boolean marker,
	 * and only when it is true the detached state manager and jdoFlags; readObject must read in
	 * exactly this order.
	 */
	private void writeObject( java.io.ObjectOutputStream out ) throws java.io.IOException
	{
		jdoPreSerialize();

		out.defaultWriteObject();

		if ( jdoStateManager instanceof VersantDetachedStateManager )
		{
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		}
		else
			out.writeBoolean(false);
	}


	/**
	 * When the marker is false both transient fields keep their defaults, null and 0, so the
	 * restored object accesses its fields directly.
	 */
	private void readObject( java.io.ObjectInputStream in ) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();

		if ( in.readBoolean() )
		{
			jdoStateManager = (VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
		}
	}


	/**
	 * Flag 1 makes the new instance's String accessors go through sm rather than the raw fields.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance( StateManager sm )
	{
		RicettaBiancaAccertamentoElemento pc = new RicettaBiancaAccertamentoElemento();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}


	/**
	 * Same as the one-argument form; oid is not used.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance( StateManager sm, Object oid )
	{
		RicettaBiancaAccertamentoElemento pc = new RicettaBiancaAccertamentoElemento();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}


	public Object jdoNewObjectIdInstance()
	{
		return null;
	}


	public Object jdoNewObjectIdInstance( String str )
	{
		return null;
	}


	public Object jdoNewObjectIdInstance( Object key )
	{
		return null;
	}


	public Object jdoGetObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}


	/**
	 * Synchronized so two replacements on the same instance cannot interleave; an existing manager
	 * chooses its own replacement, while a first attachment needs JDOPermission.SET_STATE_MANAGER
	 * when a SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager( StateManager sm )
	{
		if ( jdoStateManager != null )
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		else
		{
			SecurityManager sec = System.getSecurityManager();

			if ( sec != null )
				sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);

			jdoStateManager = sm;
		}
	}


	public void jdoCopyKeyFieldsToObjectId( Object oid )
	{}

	public void jdoCopyKeyFieldsToObjectId( javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid )
	{}

	public void jdoCopyKeyFieldsFromObjectId( javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid )
	{}


	protected void jdoCopyKeyFieldsFromObjectId( Object oid )
	{}


	/**
	 * Without a state manager the current flags stay as they are.
	 */
	public void jdoReplaceFlags()
	{
		if ( jdoStateManager != null )
			jdoFlags = jdoStateManager.replacingFlags(this);
	}

	/**
	 * Bit n marks field n as loaded; one int covers bits 0 to 31.
	 */
	private int	jdoVersantLoaded0;

// instance variables generated by JDO
	private int	jdoVersantDirty0;







	private Object	jdoVersantVersion;







	private Object	jdoVersantOID;






	/**
	 * Java masks the shift count to its low 5 bits, so fieldNo 32 would set bit 0 again; example:
	 * fieldNo 2 turns a mask of 0 into 4.
	 */
	public void versantSetLoaded( int fieldNo )
	{
		jdoVersantLoaded0 |= ( 1 << fieldNo );
	}

	public boolean versantIsLoaded( int fieldNo )
	{
		if ( (jdoVersantLoaded0 & ( 1 << fieldNo )) == 0 )
			return false;

		else
			return true;
	}

	/**
	 * True as soon as any dirty bit is set.
	 */
	public boolean versantIsDirty()
	{
		if ( jdoVersantDirty0 == 0 )
			return false;

		else
			return true;
	}

	/**
	 * Example: on a clean mask versantMakeDirty(1) gives 2, which versantIsDirty(1) then reports
	 * as true.
	 */
	public void versantMakeDirty( int fieldNo )
	{
		jdoVersantDirty0 |= ( 1 << fieldNo );
	}

	public boolean versantIsDirty( int fieldNo )
	{
		if ( (jdoVersantDirty0 & ( 1 << fieldNo )) == 0 )
			return false;

		else
			return true;
	}

	public void versantSetOID( Object oid )
	{
		jdoVersantOID = oid;
	}

	public Object versantGetOID()
	{
		return jdoVersantOID;
	}

	// GETTER AND SETTER FOR VERSION FIELDS

	public Object versantGetVersion()
	{
		return jdoVersantVersion;
	}

	public void versantSetVersion( Object version )
	{
		jdoVersantVersion = version;
	}


	/**
	 * Returns the state manager only when it is a detached Versant one, otherwise null.
	 */
	public VersantDetachedStateManager versantGetDetachedStateManager()
	{
		if ( jdoStateManager instanceof VersantDetachedStateManager )
			return (VersantDetachedStateManager)jdoStateManager;

		else
			return null;
	}

	/**
	 * Maps a field name to the same bit number as its jdoFieldNames index; any other name is
	 * ignored without error.
	 */
	public void versantMakeDirty( String fieldName )
	{
		if ( "accertamento".equals(fieldName) )
		{
			versantMakeDirty(0);
		}

		else if ( "codice".equals(fieldName) )
		{
			versantMakeDirty(1);
		}

		else if ( "ricettaBiancaAccertamento".equals(fieldName) )
		{
			versantMakeDirty(2);
		}
	}
}
