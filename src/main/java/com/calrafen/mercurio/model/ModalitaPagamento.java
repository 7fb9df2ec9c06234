/*
 * Holds a payment mode, made of a code and a description, as a JDO persistent object. The public
 * getters and setters go through static mediators that consult the attached StateManager. The
 * state manager in turn reads and writes the fields by number (0 is codice, 1 is descrizione)
 * through the replace, provide and copy methods. codice is the key and is mirrored into the nested
 * ID class that serves as object identity. Bit sets track loaded and dirty fields for detached
 * copies, and custom serialization carries a detached state manager and the flags along with the
 * fields.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;

import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class ModalitaPagamento implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {

	/**
	 * Field 0 and the primary key; the key-field methods copy it to and from ID.codice.
	 */
	private String codice;

	/**
	 * Field 1; its reads and writes are checked against jdoFlags and the state manager.
	 */
	private String descrizione;

	private static final long serialVersionUID = 2308878345012318422L;

	public String getCodice() {
		// Reads the field directly, because the codice getter mediator never asks the state
		// manager; the flag table gives this field only MEDIATE_WRITE.
		return jdoGetcodice(this);
	}

	public void setCodice(String codice) {
		jdoSetcodice(this, codice);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	@Override
	public String toString() {
		// Goes through the mediated getter, so it may trigger a load, and it returns null when no
		// description is set.
		return getDescrizione();
	}

    static Class classForName( String className )
	{
	  try {
		return Class.forName( className );
	  }
	  catch ( ClassNotFoundException e ) {
		// Turns the checked exception into an Error so that static field initializers can call
		// this without a try block.
		throw new NoClassDefFoundError( e.getMessage() );
	  }
	}


/** The array of field names. */
  private static String[] jdoFieldNames = { "codice", "descrizione" };

/** The array of field flags. */
  private static byte[] jdoFieldFlags = { PersistenceCapable.MEDIATE_WRITE, PersistenceCapable.CHECK_READ | PersistenceCapable.CHECK_WRITE };

/** The state manager. */
  protected transient StateManager jdoStateManager;


/** Flags used internally. */
  protected transient byte jdoFlags = 0;

/** The inherited field count. */
  private static int jdoInheritedFieldCount = 0;

/** The PersistenceCapable superclass of this class; null if the superclass is not persistence-capable. */
  private static Class jdoPersistenceCapableSuperclass = null;

/** The types of managed fields. */
  private static Class[] jdoFieldTypes = {  ModalitaPagamento.stringClass == null ? ModalitaPagamento.stringClass = classForName( "java.lang.String" ) : ModalitaPagamento.stringClass,
        ModalitaPagamento.stringClass == null ? ModalitaPagamento.stringClass = classForName( "java.lang.String" ) : ModalitaPagamento.stringClass };

/** Register class using JDOImplHelper.
   */
  static 
  {
// Runs at class load and registers names, types, flags and a blank prototype with JDOImplHelper.
// stringClass and modalitaPagamentoClass are declared further down with no initializer, so the
// values assigned by these null checks are kept.
JDOImplHelper.registerClass(ModalitaPagamento.modalitaPagamentoClass == null ? ModalitaPagamento.modalitaPagamentoClass = classForName( "com.calrafen.mercurio.model.ModalitaPagamento" ) : ModalitaPagamento.modalitaPagamentoClass,
  jdoFieldNames,
  jdoFieldTypes,
  jdoFieldFlags,
  jdoPersistenceCapableSuperclass,
  new com.calrafen.mercurio.model.ModalitaPagamento());

  }

 static Class stringClass; 

 static Class modalitaPagamentoClass; 



/** Loaded field bit set.
   */
  private int jdoVersantLoaded0;


/** Dirty field bit set.
   */
  private int jdoVersantDirty0;


/** The version given a detached object.
   */
  private Object jdoVersantVersion;


/** The oid assigned to this instance.
   */
  private Object jdoVersantOID;


/** Get the number of managed fields.
   */
  protected static int jdoGetManagedFieldCount()
  {
// The inherited count is 0, so this returns 2.
return jdoInheritedFieldCount + 2;

  }




public boolean jdoIsPersistent()
{
// Without a state manager the instance is transient, and every status query in this group reports
// false or null.
return (jdoStateManager == null ? false : jdoStateManager.isPersistent(this));

}

public boolean jdoIsTransactional()
{
return (jdoStateManager == null ? false : jdoStateManager.isTransactional(this));

}

public boolean jdoIsNew()
{
return (jdoStateManager == null ? false : jdoStateManager.isNew(this));

}


public boolean jdoIsDirty()
{
return (jdoStateManager == null ? false : jdoStateManager.isDirty(this));

}

public boolean jdoIsDeleted()
{
return (jdoStateManager == null ? false : jdoStateManager.isDeleted(this));

}

public PersistenceManager jdoGetPersistenceManager()
{
return (jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this));

}

public void jdoMakeDirty(String fieldName)
{
// A transient instance has nothing to track, so marking it dirty does nothing.
if (jdoStateManager == null) {
	return;
}
jdoStateManager.makeDirty(this, fieldName);

}

public boolean jdoIsDetached() {
  // Returns false and null here; detached state is tracked by the versant members further down.
  return false;
}

public Object jdoGetVersion() {
  return null;
}

private static String jdoGetcodice(com.calrafen.mercurio.model.ModalitaPagamento x)
{
return x.codice;

}

private static String jdoGetdescrizione(com.calrafen.mercurio.model.ModalitaPagamento x)
{
// A flag of zero or below lets the field be read as is. A positive flag, such as the 1 set by
// jdoNewInstance, needs the state manager's check.
if (x.jdoFlags <= 0) {
	return x.descrizione;
}

StateManager sm = x.jdoStateManager;
if (sm == null) {
	return x.descrizione;
}
// Field number 0 + 1 = 1. If that field is already loaded the local value is current; otherwise
// getStringField lets the state manager supply the value, given the current one.
if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
	return x.descrizione;
}

return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);

}

private static void jdoSetcodice(com.calrafen.mercurio.model.ModalitaPagamento x, String newValue)
{
// Writes to codice reach setStringField whenever a state manager is attached, whatever jdoFlags
// holds, so the runtime sees every key change.
StateManager sm = x.jdoStateManager;
if (sm == null) {
	x.codice = newValue;
	return;
}

sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);

}

private static void jdoSetdescrizione(com.calrafen.mercurio.model.ModalitaPagamento x, String newValue)
{
// Only flag 0 writes directly. With flag 1 or -1 and an attached manager, setStringField handles
// the write.
if (x.jdoFlags == 0) {
	x.descrizione = newValue;
	return;
}

StateManager sm = x.jdoStateManager;
if (sm == null) {
	x.descrizione = newValue;
	return;
}

sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);

}




public void jdoReplaceField(int fieldNumber)
{
// Field numbers are absolute. Subtracting the inherited count (0) maps 0 to codice and 1 to
// descrizione; any other number throws.
int relativeField = fieldNumber - jdoInheritedFieldCount;
switch (relativeField)
   {
   case 0:
      // The value comes from the state manager, which must be attached when this is called.
      this.codice = jdoStateManager.replacingStringField(this, fieldNumber);
      return;
   case 1:
      this.descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
      return;
   default:
      throw new IllegalArgumentException("fieldNumber");
   }

}

public void jdoReplaceFields(int[] fieldNumbers)
{
for (int i = 0; i < fieldNumbers.length; i++) 
   {
   int fieldNumber = fieldNumbers[i];
   // Numbers are applied in array order, so an invalid number throws after the earlier fields have
   // already been replaced.
   jdoReplaceField(fieldNumber);
   }

}

public void jdoProvideField(int fieldNumber)
{
int relativeField = fieldNumber - jdoInheritedFieldCount;
switch (relativeField) 
    {
    case 0:
       // Hands the current value to the state manager, for example so that it can store it.
       jdoStateManager.providedStringField(this, fieldNumber, this.codice);
       return;
    case 1:
       jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
       return;
    default:
       throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ModalitaPagamento called with invalid fieldNumber = " + fieldNumber);
    }

}

public void jdoProvideFields(int[] fieldNumbers)
{
for (int i = 0; i < fieldNumbers.length; i++) 
    {
    int fieldNumber = fieldNumbers[i];
    jdoProvideField(fieldNumber);
    }

}

public void jdoCopyFields(Object pc, int[] fieldNumbers)
{
com.calrafen.mercurio.model.ModalitaPagamento other = (com.calrafen.mercurio.model.ModalitaPagamento) pc;
// Both instances must share one non-null state manager. The identity test runs first, so two
// transient instances fail with the == null message.
if (other.jdoStateManager != this.jdoStateManager)
   {
   throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
   }
   if (this.jdoStateManager == null)
   {
   throw new IllegalArgumentException("this.jdoStateManager == null");
   }
   for (int i = 0; i < fieldNumbers.length; i++) 
   {
   jdoCopyField(other, fieldNumbers[i]);
   }

}




/**
 * Copies the raw field from other without mediation and with no state manager involved.
 */
public void jdoCopyField(com.calrafen.mercurio.model.ModalitaPagamento other, int fieldNumber)
{
int relativeField = fieldNumber - jdoInheritedFieldCount;
switch (relativeField)
    {
    case 0:
       this.codice = other.codice;
       return;
    case 1:
       this.descrizione = other.descrizione;
       return;
    default:
       throw new IllegalArgumentException("fieldNumber");
    }

}




private void jdoPreSerialize()
{
// Lets the state manager prepare the instance before default serialization writes its fields.
if (jdoStateManager != null)
   jdoStateManager.preSerialize(this);

}


private void writeObject(java.io.ObjectOutputStream out)
   throws java.io.IOException
{
jdoPreSerialize();
out.defaultWriteObject();
// Only a detached state manager is written, followed by the flags. The leading boolean tells
// readObject whether to expect them, so the order here must match readObject.
if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) 
   {
   out.writeBoolean(true);
   out.writeObject(jdoStateManager);
   out.writeByte(jdoFlags);
   }
   else
   {
   out.writeBoolean(false);
   }

}


private void readObject(java.io.ObjectInputStream in)
   throws java.io.IOException, ClassNotFoundException
{
in.defaultReadObject();
if (in.readBoolean())
   {
   // Reads back in the order written: the boolean, then the state manager, then the flag byte.
   jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
   jdoFlags = in.readByte();
   }

}


public PersistenceCapable jdoNewInstance(StateManager sm)
{
com.calrafen.mercurio.model.ModalitaPagamento result = new com.calrafen.mercurio.model.ModalitaPagamento();
result.jdoStateManager = sm;
// Flag 1 sends descrizione reads and writes through the state manager.
result.jdoFlags = 1;
return result;

}


public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
{
com.calrafen.mercurio.model.ModalitaPagamento result = new com.calrafen.mercurio.model.ModalitaPagamento();
result.jdoStateManager = sm;
result.jdoFlags = 1;
// Fills codice from the ID so that the new instance matches its identity.
result.jdoCopyKeyFieldsFromObjectId(oid);
return result;

}


public Object jdoNewObjectIdInstance()
{
return new com.calrafen.mercurio.model.ModalitaPagamento.ID();

}


public Object jdoNewObjectIdInstance(String value)
{
return new com.calrafen.mercurio.model.ModalitaPagamento.ID(value);

}


public Object jdoNewObjectIdInstance(Object key)
{
// Only a String key builds an ID; any other key returns null.
if (key instanceof String) {
	return new com.calrafen.mercurio.model.ModalitaPagamento.ID((String) key);
}
return null;

}

public Object jdoGetObjectId()
{
return (jdoStateManager == null ? null : jdoStateManager.getObjectId(this));

}

public Object jdoGetTransactionalObjectId()
{
return (jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this));

}

public synchronized void jdoReplaceStateManager(StateManager sm)
{
// Once a manager is attached, it decides on its replacement. Only the first attach checks
// SET_STATE_MANAGER against an installed SecurityManager. Synchronized so that two callers cannot
// both see null.
if (jdoStateManager != null) {
	jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
	return;
}

SecurityManager sec = System.getSecurityManager();
if (sec != null) {
	sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
}
jdoStateManager = sm;

}

public void jdoCopyKeyFieldsToObjectId(Object oid)
{
((com.calrafen.mercurio.model.ModalitaPagamento.ID) oid).codice = this.codice;

}

public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
{
((com.calrafen.mercurio.model.ModalitaPagamento.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);

}

public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
{
// Passes the ID's codice to the consumer as field 0.
fc.storeStringField(jdoInheritedFieldCount + 0, ((com.calrafen.mercurio.model.ModalitaPagamento.ID) oid).codice);

}

protected void jdoCopyKeyFieldsFromObjectId(Object oid)
{
com.calrafen.mercurio.model.ModalitaPagamento.ID pck;
pck = (com.calrafen.mercurio.model.ModalitaPagamento.ID) oid;
this.codice = pck.codice;

}

public void jdoReplaceFlags()
{
if (jdoStateManager != null) {
	// The state manager chooses the flag value that the descrizione mediators test.
	jdoFlags = jdoStateManager.replacingFlags(this);
}

}




/** Mark a field as loaded.
     */
    public void versantSetLoaded(int fieldNo)
    {
    // Bit n marks field n; for fieldNo 1 the mask is 1 << 1 = 2. Only bits 0 and 1 are used, since
    // there are two fields.
    jdoVersantLoaded0 |= (1 << fieldNo );
    }



/** Check if a field is loaded.
     */
    public boolean versantIsLoaded(int fieldNo)
    {
    if ((jdoVersantLoaded0 & (1 << fieldNo )) == 0) return false;

    return true;
    }


/** Check if object has dirty fields.
     */
    public boolean versantIsDirty()
    {
    // Any set bit means at least one field is dirty.
    if (jdoVersantDirty0 == 0) return false;
    return true;
    }



/** Mark a field as dirty.
     */
    public void versantMakeDirty(int fieldNo)
    {
    jdoVersantDirty0 |= (1 << fieldNo);
    }



/** Check if a field is dirty.
     */
    public boolean versantIsDirty(int fieldNo)
    {
    if ((jdoVersantDirty0 & (1 << fieldNo )) == 0) return false;
    return true;
    }


/** Set the oid given a detached object.
   */
  public void versantSetOID(Object oid)
  {
    jdoVersantOID = oid;
  }

/** Get the oid given a detached object.
   */
  public Object versantGetOID()
  {
    return jdoVersantOID;
  }

/** Get the version given a detached object.
   */
  public Object versantGetVersion()
  {
    return jdoVersantVersion;
  }

   public void versantSetVersion(Object version) 
   {
   jdoVersantVersion = version;
   }

public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager()
  {
    // Returns null when the instance is transient or attached to a non-detached state manager.
    if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;

    return null;
  }

  public void versantMakeDirty(String fieldName)
  {

// Maps field names to bit numbers; names that match neither field are ignored.
if ("codice".equals(fieldName)) { 
         versantMakeDirty(0);
      }
else
if ("descrizione".equals(fieldName)) { 
         versantMakeDirty(1);
      }

  }

  /**
   * Identity object: equals and hashCode depend only on codice, so two IDs with equal codes match,
   * and two null codes also match, with hash 0.
   */
  public static class ID implements Serializable {

		private static final long serialVersionUID = 5853973048593487980L;

        public String codice;

        public ID() {
		}
        
        public ID(String value) {
            this.codice = value;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }

            final ID id = (ID) o;

            if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
                return false;
            }

            return true;
        }
        
        @Override
        public int hashCode() {
            return codice != null ? codice.hashCode() : 0;
        }
        
        @Override
        public String toString() {
        	// Returns the bare code, which may be null.
        	return codice;
        }
    }
	

}
