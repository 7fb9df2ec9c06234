package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class CertificatoLiberoMedico implements ModelRW, PersistenceCapable, VersantDetachable
{
	/** @generated */
	private static final long serialVersionUID = 5528671974594109701L;

	private CertificatoLibero certificato;

	private Date data;

	private MedicoUtente medico;

	public CertificatoLibero getCertificato()
	{
		return jdoGetcertificato(this);
	}

	public void setCertificato(CertificatoLibero certificato)
	{
		jdoSetcertificato(this, certificato);
	}

	public Date getData()
	{
		return jdoGetdata(this);
	}

	public void setData(Date data)
	{
		jdoSetdata(this, data);
	}

	public MedicoUtente getMedico()
	{
		return jdoGetmedico(this);
	}

	public void setMedico(MedicoUtente medico)
	{
		jdoSetmedico(this, medico);
	}

	/* Attenzione: Questa parte è generata da Versant
	 * non modificare direttamente nessuna
	 * */

	/** @generated */
	private static String[] jdoFieldNames = { "certificato", "data", "medico" };

	/** @generated */
	private static byte[] jdoFieldFlags = { 10, 5, 10 };

	/** @generated */
	protected transient StateManager jdoStateManager;

	/** @generated */
	protected transient byte jdoFlags = PersistenceCapable.READ_WRITE_OK;

	/** @generated */
	private static Class jdoPersistenceCapableSuperclass;

	/** @generated */
	private static Class[] jdoFieldTypes =
	{
			CertificatoLiberoMedico.certificatoLiberoClass == null ? CertificatoLiberoMedico.certificatoLiberoClass = loadClass("com.calrafen.mercurio.model.CertificatoLibero") : CertificatoLiberoMedico.certificatoLiberoClass,
			CertificatoLiberoMedico.dateClass == null ? CertificatoLiberoMedico.dateClass = loadClass("java.util.Date") : CertificatoLiberoMedico.dateClass,
			CertificatoLiberoMedico.medicoUtenteClass == null ? CertificatoLiberoMedico.medicoUtenteClass = loadClass("com.calrafen.mercurio.model.MedicoUtente") : CertificatoLiberoMedico.medicoUtenteClass
	};

	/** @generated */
	static
	{
		jdoPersistenceCapableSuperclass = null;
		JDOImplHelper.registerClass(CertificatoLiberoMedico.class, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CertificatoLiberoMedico());
	}

	/** @generated */
	static Class certificatoLiberoClass;

	/** @generated */
	static Class dateClass;

	/** @generated */
	static Class medicoUtenteClass;

	/** @generated */
	public void jdoReplaceField(int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
		case 0:
			certificato = (CertificatoLibero) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;

		case 1:
			data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;

		case 2:
			medico = (MedicoUtente) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/** @generated */
	public void jdoReplaceFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; i++)
		{
			jdoReplaceField(fieldNumbers[i]);
		}
	}

	/** @generated */
	public void jdoProvideField(int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
		case 0:
			jdoStateManager.providedObjectField(this, fieldNumber, this.certificato);
			break;

		case 1:
			jdoStateManager.providedObjectField(this, fieldNumber, this.data);
			break;

		case 2:
			jdoStateManager.providedObjectField(this, fieldNumber, this.medico);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.CertificatoLiberoMedico called with invalid fieldNumber = " + fieldNumber);
		}
	}

	/** @generated */
	public void jdoProvideFields(int[] fieldNumbers)
	{
		for (int i = 0; i < fieldNumbers.length; i++)
		{
			jdoProvideField(fieldNumbers[i]);
		}
	}

	/** @generated */
	public void jdoCopyFields(Object pc, int[] fieldNumbers)
	{
		CertificatoLiberoMedico o = (CertificatoLiberoMedico) pc;

		if (o.jdoStateManager != jdoStateManager)
		{
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (jdoStateManager == null)
		{
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}

		for (int i = 0; i < fieldNumbers.length; i++)
		{
			jdoCopyField(o, fieldNumbers[i]);
		}
	}

	/** @generated */
	public void jdoCopyField(CertificatoLiberoMedico o, int fieldNumber)
	{
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch (relativeField)
		{
		case 0:
			certificato = o.certificato;
			break;
		case 1:
			data = o.data;
			break;
		case 2:
			medico = o.medico;
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	/** @generated */
	protected static int jdoGetManagedFieldCount()
	{
		return 3 + jdoInheritedFieldCount;
	}

	/** @generated */
	private void jdoPreSerialize()
	{
		if (this.jdoStateManager != null)
		{
			jdoStateManager.preSerialize(this);
		}
	}

	/** @generated */
	private void writeObject(ObjectOutputStream stream) throws IOException
	{
		jdoPreSerialize();
		stream.defaultWriteObject();
		// Persist stateManager only if it is VersantDetachedStateManager
		if (jdoStateManager instanceof VersantDetachedStateManager)
		{
			stream.writeBoolean(true);
			stream.writeObject(jdoStateManager);
			stream.writeByte(jdoFlags);
		}
		else
		{
			stream.writeBoolean(false);
		}
	}

	/** @generated */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
	{
		stream.defaultReadObject();
		if (stream.readBoolean())
		{
			jdoStateManager = (VersantDetachedStateManager) stream.readObject();
			jdoFlags = stream.readByte();
		}
	}

	/** @generated */
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
	{
	}

	/** @generated */
	public void jdoCopyKeyFieldsToObjectId(Object oid)
	{
	}

	/** @generated */
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
	{
	}

	/** @generated */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid)
	{
	}

	/** @generated */
	public synchronized void jdoReplaceStateManager(StateManager sm)
	{
		if (this.jdoStateManager != null)
		{
			this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
		}
		else
		{
			SecurityManager sec = System.getSecurityManager();
			if (sec != null)
			{
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			this.jdoStateManager = sm;
		}
	}

	/** @generated */
	public void jdoReplaceFlags()
	{
		if (jdoStateManager != null)
		{
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/** @generated */
	public boolean jdoIsDirty()
	{
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	/** @generated */
	public boolean jdoIsPersistent()
	{
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	/** @generated */
	public boolean jdoIsTransactional()
	{
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	/** @generated */
	public boolean jdoIsNew()
	{
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	/** @generated */
	public boolean jdoIsDeleted()
	{
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	/** @generated */
	public boolean jdoIsDetached()
	{
		return false;
	}

	/** @generated */
	public void jdoMakeDirty(String fieldName)
	{
		if (jdoStateManager == null)
		{
			return;
		}
		this.jdoStateManager.makeDirty(this, fieldName);
	}

	/** @generated */
	public PersistenceManager jdoGetPersistenceManager()
	{
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	/** @generated */
	public Object jdoGetVersion()
	{
		return null;
	}

	/** @generated */
	public Object jdoGetObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	/** @generated */
	public Object jdoGetTransactionalObjectId()
	{
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/** @generated */
	public PersistenceCapable jdoNewInstance(StateManager sm)
	{
		CertificatoLiberoMedico p = new CertificatoLiberoMedico();
		p.jdoStateManager = sm;
		p.jdoFlags = PersistenceCapable.LOAD_REQUIRED;
		return p;
	}

	/** @generated */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object key)
	{
		CertificatoLiberoMedico p = new CertificatoLiberoMedico();
		p.jdoStateManager = sm;
		p.jdoFlags = PersistenceCapable.LOAD_REQUIRED;

		return p;
	}

	/** @generated */
	public Object jdoNewObjectIdInstance()
	{
		return null;
	}

	/** @generated */
	public Object jdoNewObjectIdInstance(String key)
	{
		return null;
	}

	/** @generated */
	public Object jdoNewObjectIdInstance(Object key)
	{
		return null;
	}

	/** @generated */
	static Class loadClass(String klassName)
	{
		try
		{
			Class managedClass = Class.forName(klassName);
			return managedClass;
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** @generated */
	private static int jdoInheritedFieldCount = 0;

	/** @generated */
	private static CertificatoLibero jdoGetcertificato(CertificatoLiberoMedico instance)
	{
		StateManager sm = instance.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(instance, 0 + jdoInheritedFieldCount))
				return instance.certificato;
			return (CertificatoLibero) sm.getObjectField(instance, 0 + jdoInheritedFieldCount, instance.certificato);
		}
		return instance.certificato;
	}

	/** @generated */
	private static void jdoSetcertificato(CertificatoLiberoMedico instance, CertificatoLibero newValue)
	{
		StateManager sm = instance.jdoStateManager;
		if (sm != null)
		{
			sm.setObjectField(instance, 0 + jdoInheritedFieldCount, instance.certificato, newValue);
		}
		else
		{
			instance.certificato = newValue;
		}
	}

	/** @generated */
	private static Date jdoGetdata(CertificatoLiberoMedico instance)
	{
		if (instance.jdoFlags <= PersistenceCapable.READ_WRITE_OK)
			return instance.data;

		StateManager sm = instance.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(instance, 1 + jdoInheritedFieldCount))
				return instance.data;
			return (Date) sm.getObjectField(instance, 1 + jdoInheritedFieldCount, instance.data);
		}
		return instance.data;
	}

	/** @generated */
	private static void jdoSetdata(CertificatoLiberoMedico instance, Date newValue)
	{
		if (instance.jdoFlags == PersistenceCapable.READ_WRITE_OK)
		{
			instance.data = newValue;
			return;
		}

		StateManager sm = instance.jdoStateManager;
		if (sm != null)
		{
			sm.setObjectField(instance, 1 + jdoInheritedFieldCount, instance.data, newValue);
		}
		else
		{
			instance.data = newValue;
		}
	}

	/** @generated */
	private static MedicoUtente jdoGetmedico(CertificatoLiberoMedico instance)
	{
		StateManager sm = instance.jdoStateManager;
		if (sm != null)
		{
			if (sm.isLoaded(instance, 2 + jdoInheritedFieldCount))
				return instance.medico;
			return (MedicoUtente) sm.getObjectField(instance, 2 + jdoInheritedFieldCount, instance.medico);
		}
		return instance.medico;
	}

	/** @generated */
	private static void jdoSetmedico(CertificatoLiberoMedico instance, MedicoUtente newValue)
	{
		StateManager sm = instance.jdoStateManager;
		if (sm != null)
		{
			sm.setObjectField(instance, 2 + jdoInheritedFieldCount, instance.medico, newValue);
		}
		else
		{
			instance.medico = newValue;
		}
	}

	/** @generated */
	private int jdoVersantLoaded0;

	/** @generated */
	private int jdoVersantDirty0;

	/** @generated */
	private Object jdoVersantVersion;

	/** @generated */
	private Object jdoVersantOID;

	/** @generated */
	public void versantSetLoaded(int fieldNo)
	{
		jdoVersantLoaded0 |= 1 << fieldNo;
	}

	/** @generated */
	public boolean versantIsLoaded(int fieldNo)
	{
		return ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) ? false : true;
	}

	/** @generated */
	public boolean versantIsDirty()
	{
		return jdoVersantDirty0 == 0 ? false : true;
	}

	/** @generated */
	public void versantMakeDirty(int fieldNo)
	{
		jdoVersantDirty0 |= 1 << fieldNo;
	}

	/** @generated */
	public boolean versantIsDirty(int fieldNo)
	{
		return ((jdoVersantDirty0 & (1 << fieldNo)) == 0) ? false : true;
	}

	/** @generated */
	public void versantSetOID(Object oid)
	{
		jdoVersantOID = oid;
	}

	/** @generated */
	public Object versantGetOID()
	{
		return jdoVersantOID;
	}

	/** @generated */
	public Object versantGetVersion()
	{
		return jdoVersantVersion;
	}

	/** @generated */
	public void versantSetVersion(Object value)
	{
		jdoVersantVersion = value;
	}

	/** @generated */
	public VersantDetachedStateManager versantGetDetachedStateManager()
	{
		StateManager sm = jdoStateManager;
		if (sm instanceof VersantDetachedStateManager)
			return (VersantDetachedStateManager) sm;
		return null;
	}

	/** @generated */
	public void versantMakeDirty(String fieldName)
	{
		if ("certificato".equals(fieldName))
		{
			versantMakeDirty(0);
		}
		else if ("data".equals(fieldName))
		{
			versantMakeDirty(1);
		}
		else if ("medico".equals(fieldName))
		{
			versantMakeDirty(2);
		}
	}
}
