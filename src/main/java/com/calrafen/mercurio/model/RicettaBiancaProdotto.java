/*
 * Persistent subclass of RicettaBianca holding a list of RicettaBiancaProdottoElemento children
 * and a Visita, enhanced for JDO in the same way as its superclass. Its two fields are numbered
 * after the superclass's managed fields. Each JDO callback handles those two numbers itself and
 * passes other numbers on to RicettaBianca. The state manager and flags are inherited fields, and
 * both accessors consult the state manager whenever one is attached. addProdotto keeps each
 * child's link back to this recipe consistent while building the list.
 */
package com.calrafen.mercurio.model;

import java.util.ArrayList;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class RicettaBiancaProdotto extends RicettaBianca implements PersistenceCapable
{
	/**
	 * Read and change through getProdotti or addProdotto; while a state manager is attached the
	 * raw field may not be loaded.
	 */
	private List<RicettaBiancaProdottoElemento>	prodotti;

	private Visita						visita;

	@Override
	public Visita getVisita()
	{
		return jdoGetvisita(this);
	}

	@Override
	public void setVisita(Visita visita)
	{
		jdoSetvisita(this, visita);
	}

	public List<RicettaBiancaProdottoElemento> getProdotti()
	{
		return jdoGetprodotti(this);
	}

	public void setProdotti(List<RicettaBiancaProdottoElemento> prodotti)
	{
		jdoSetprodotti(this, prodotti);
	}

	/**
	 * Returns false for null; when no list exists it creates one through the mediated setter so
	 * the state manager sees the change. It then sets the child's back-reference and returns the
	 * result of List.add on the list read back through the getter.
	 */
	public boolean addProdotto(RicettaBiancaProdottoElemento o)
	{
		if ( o == null )
			return false;

		if ( jdoGetprodotti(this) == null )
		{
			jdoSetprodotti(this, new ArrayList<RicettaBiancaProdottoElemento>());
		}

		o.setRicettaBiancaProdotto(this);

		return jdoGetprodotti(this).add(o);
	}

// ******************************************************************************
	// ********************* JDO STUFF **********************************************
	// ******************************************************************************

	private static final long		serialVersionUID								= 8406855497933897842L;

	private static String[]			jdoFieldNames									= { "prodotti", "visita" };

	/**
	 * Both fields share one flag entry, and accordingly neither accessor checks jdoFlags.
	 */
	private static byte[]			jdoFieldFlags									= { 10, 10 };

	/**
	 * Continues numbering after RicettaBianca's fields: with N inherited fields, prodotti is N and
	 * visita N+1.
	 */
	private static int				jdoInheritedFieldCount							= RicettaBianca.jdoGetManagedFieldCount();

	/**
	 * Registered as the persistent superclass; the cache field below has no initializer, so the
	 * value stored here survives its declaration.
	 */
	private static Class			jdoPersistenceCapableSuperclass					= RicettaBiancaProdotto.ricettaBiancaClass == null ? ( RicettaBiancaProdotto.ricettaBiancaClass = classForName("com.calrafen.mercurio.model.RicettaBianca") ) : RicettaBiancaProdotto.ricettaBiancaClass;

	static Class									ricettaBiancaClass;

	private static Class[]			jdoFieldTypes									= { RicettaBiancaProdotto.listClass == null ? ( RicettaBiancaProdotto.listClass = classForName("java.util.List") ) : RicettaBiancaProdotto.listClass, RicettaBiancaProdotto.visitaClass == null ? ( RicettaBiancaProdotto.visitaClass = classForName("com.calrafen.mercurio.model.Visita") ) : RicettaBiancaProdotto.visitaClass };

	static Class									listClass;

	static Class									visitaClass;

	static Class									ricettaBiancaProdottoClass;
	static
	{
		// Runs after every metadata field above is set, registering a prototype of this subclass.
		JDOImplHelper.registerClass( ricettaBiancaProdottoClass == null ? ( ricettaBiancaProdottoClass = classForName("com.calrafen.mercurio.model.RicettaBiancaProdotto") ) : ricettaBiancaProdottoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.RicettaBiancaProdotto() );
	}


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
	 * Adds this class's 2 fields to the inherited count.
	 */
	protected static int jdoGetManagedFieldCount()
	{
		return ( jdoInheritedFieldCount + 2 );
	}

	/**
	 * Same mediated read pattern as the superclass accessors, for field N+0, with no flag check.
	 */
	private static java.util.List jdoGetprodotti( RicettaBiancaProdotto x )
	{
		StateManager sm = x.jdoStateManager;

		if ( sm != null )
		{
			if ( sm.isLoaded(x, jdoInheritedFieldCount + 0) )
				return x.prodotti;

			return ( (java.util.List)sm.getObjectField(x, jdoInheritedFieldCount + 0, x.prodotti) );
		}
		else
			return x.prodotti;
	}


	private static Visita jdoGetvisita( RicettaBiancaProdotto x )
	{
		StateManager sm = x.jdoStateManager;

		if ( sm != null )
		{
			if ( sm.isLoaded(x, jdoInheritedFieldCount + 1) )
				return x.visita;

			return ( (Visita)sm.getObjectField(x, jdoInheritedFieldCount + 1, x.visita) );
		}
		else
			return x.visita;
	}


	private static void jdoSetprodotti( RicettaBiancaProdotto x, java.util.List newValue )
	{
		StateManager sm = x.jdoStateManager;

		if ( sm != null )
			sm.setObjectField(x, jdoInheritedFieldCount + 0, x.prodotti, newValue);
		else
			x.prodotti = newValue;
	}


	private static void jdoSetvisita( RicettaBiancaProdotto x, Visita newValue )
	{
		StateManager sm = x.jdoStateManager;

		if ( sm != null )
			sm.setObjectField(x, jdoInheritedFieldCount + 1, x.visita, newValue);
		else
			x.visita = newValue;
	}

	/**
	 * Numbers below N belong to RicettaBianca and are passed up; N+2 and above throw. Example:
	 * with N inherited fields, N+1 replaces visita and N-1 goes to the superclass.
	 */
	@Override
	public void jdoReplaceField( int fieldNumber )
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch ( relativeField )
		{
			case 0:
				prodotti = (java.util.List)super.jdoStateManager.replacingObjectField(this, fieldNumber);
				return;

			case 1:
				visita = (Visita)super.jdoStateManager.replacingObjectField(this, fieldNumber);
				return;

			default:
				if ( relativeField < 0 )
				{
					super.jdoReplaceField( fieldNumber );
					break;
				}

				throw new IllegalArgumentException("fieldNumber");
		}
	}


	@Override
	public void jdoReplaceFields( int[] fieldNumbers )
	{
		for ( int i = 0; i < fieldNumbers.length; i++ )
		{
			int fieldNumber = fieldNumbers[i];

			jdoReplaceField(fieldNumber);
		}
	}


	/**
	 * Same split as jdoReplaceField, handing the current raw values to the state manager.
	 */
	@Override
	public void jdoProvideField( int fieldNumber )
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch ( relativeField )
		{
			case 0:
				super.jdoStateManager.providedObjectField(this, fieldNumber, prodotti);
				return;

			case 1:
				super.jdoStateManager.providedObjectField(this, fieldNumber, visita);
				return;

			default:
				if ( relativeField < 0 )
				{
					super.jdoProvideField( fieldNumber );
					break;
				}

				throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaBiancaProdotto called with invalid fieldNumber = " + fieldNumber);
		}

	}


	@Override
	public void jdoProvideFields( int[] fieldNumbers )
	{
		for ( int i = 0; i < fieldNumbers.length; i++ )
		{
			int fieldNumber = fieldNumbers[i];

			jdoProvideField(fieldNumber);
		}
	}


	/**
	 * Same rule as in the superclass: one shared, non-null state manager, with each number
	 * dispatched by jdoCopyField.
	 */
	@Override
	public void jdoCopyFields( Object pc, int[] fieldNumbers )
	{
		RicettaBiancaProdotto other = (RicettaBiancaProdotto)pc;

		if ( other.jdoStateManager != super.jdoStateManager )
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");

		if ( super.jdoStateManager == null )
			throw new IllegalArgumentException("this.jdoStateManager == null");

		for ( int i = 0; i < fieldNumbers.length; i++ )
			jdoCopyField(other, fieldNumbers[i]);
	}


	/**
	 * Any number other than this class's two goes to the superclass's jdoCopyField without a range
	 * check here.
	 */
	public void jdoCopyField( RicettaBiancaProdotto other, int fieldNumber )
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;

		switch ( relativeField )
		{
			case 0:
				prodotti = other.prodotti;
				return;

			case 1:
				visita = other.visita;
				return;

			default:
				super.jdoCopyField(other, fieldNumber);
				return;
		}
	}


	/**
	 * Default serialization of this class's declared fields only; no preSerialize call or
	 * state-manager marker is written at this level.
	 */
	private void writeObject( java.io.ObjectOutputStream out ) throws java.io.IOException
	{
		out.defaultWriteObject();
	}


	/**
	 * Overridden so the registered prototype creates this subclass; flag 1 makes the accessors
	 * mediated.
	 */
	@Override
	public javax.jdo.spi.PersistenceCapable jdoNewInstance( StateManager sm )
	{
		RicettaBiancaProdotto pc = new RicettaBiancaProdotto();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}


	@Override
	public javax.jdo.spi.PersistenceCapable jdoNewInstance( StateManager sm, Object oid )
	{
		RicettaBiancaProdotto pc = new RicettaBiancaProdotto();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}


	/**
	 * Uses the fixed bit positions 9 and 10 for this class's two names and passes any other name
	 * to the superclass mapping.
	 */
	@Override
	public void versantMakeDirty( String fieldName )
	{
		if ( "prodotti".equals(fieldName) )
		{
			versantMakeDirty(9);
		}

		else if ( "visita".equals(fieldName) )
		{
			versantMakeDirty(10);
		}

		else
			super.versantMakeDirty(fieldName);
	}
}
