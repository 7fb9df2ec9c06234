/*
 * Holds a persistent record with a string key, a string description and a Double percentage, which
 * can be managed by a JDO StateManager. Each public getter and setter goes through a private
 * static accessor. That accessor uses the plain field unless a StateManager is attached and
 * jdoFlags allows it, and otherwise hands the read or write to the manager by field number. The
 * manager moves values in and out through jdoReplaceField, jdoProvideField and the key-copy
 * methods, using absolute numbers 0 to 2 offset by the inherited count. The nested ID class is the
 * object identity built from codice. Loaded and dirty bits are tracked per field number, and
 * serialization adds a StateManager only when it is a detached one.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Implements ModelWithCodice through getCodice, with codice as the only key field copied into and
 * out of ID.
 */
public class Aliquota implements ModelRO,ModelWithCodice,PersistenceCapable,VersantDetachable {



      /** codice univoco dell'aliquota */
         private String codice;
/** descrizione */
         private String descrizione;
/** percentuale */
         private Double percentuale; 

	@Override
	public String getCodice() {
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

	public Double getPercentuale() {
		return jdoGetpercentuale(this);
	}

	public void setPercentuale(Double percentuale) {
		jdoSetpercentuale(this, percentuale);
	}

	@Override
	public String toString(){
		// Returns the description as is, so an instance with no description set prints as null.
		return getDescrizione();
	}
	
	



private static final long serialVersionUID = -8741079887099215939L;
/**
 * The position in this array is the field number used by every switch below: codice 0, descrizione
 * 1, percentuale 2, so the order must stay in step with those cases and with jdoFieldTypes.
 */
private static java.lang.String[] jdoFieldNames={"codice","descrizione","percentuale"};
private static byte[] jdoFieldFlags={8,5,5};
/**
 * Being transient, the manager survives Java serialization only through the extra data written by
 * writeObject and read back by readObject.
 */
protected transient StateManager jdoStateManager;
protected transient byte jdoFlags=0;
private static int jdoInheritedFieldCount=0;
private static Class jdoPersistenceCapableSuperclass=null;
/**
 * Each entry loads its Class on first use and caches it in the static fields below, so String is
 * looked up once for both string fields.
 */
private static Class[] jdoFieldTypes={
(Aliquota.stringClass==null)?(Aliquota.stringClass=loadClass("java.lang.String")):(Aliquota.stringClass),
(Aliquota.stringClass==null)?(Aliquota.stringClass=loadClass("java.lang.String")):(Aliquota.stringClass),
(Aliquota.doubleClass==null)?(Aliquota.doubleClass=loadClass("java.lang.Double")):(Aliquota.doubleClass)
};

static Class stringClass;
static Class doubleClass;
static Class aliquotaClass;
/**
 * Bit n of this int marks field number n as loaded, and jdoVersantDirty0 does the same for dirty
 * fields.
 */
private int jdoVersantLoaded0;
private int jdoVersantDirty0;
private java.lang.Object jdoVersantVersion;
private java.lang.Object jdoVersantOID;

static{
// Runs at class load and registers the field metadata, together with a prototype instance, with
// JDOImplHelper.
JDOImplHelper.registerClass((aliquotaClass==null)?(aliquotaClass=loadClass("com.calrafen.mercurio.model.Aliquota")):(aliquotaClass),jdoFieldNames,jdoFieldTypes,jdoFieldFlags,jdoPersistenceCapableSuperclass, new Aliquota());
}

static Class loadClass(java.lang.String className){
// Turns the checked ClassNotFoundException into an Error so the method can be used inside static
// initializers.
try{ return java.lang.Class.forName(className); }catch(java.lang.ClassNotFoundException item){ throw new java.lang.NoClassDefFoundError(item.getMessage());}}
protected static int jdoGetManagedFieldCount(){ 
// Gives 0 + 3 = 3, because no superclass adds managed fields.
return jdoInheritedFieldCount+3;}

public boolean jdoIsPersistent(){ 
// With no StateManager the instance is treated as transient, so this and the state checks below
// return false.
if(jdoStateManager==null)return false;return jdoStateManager.isPersistent(this);}

public boolean jdoIsTransactional(){ 
if(jdoStateManager==null)return false;return jdoStateManager.isTransactional(this);}

public boolean jdoIsNew(){ 
if(jdoStateManager==null)return false;return jdoStateManager.isNew(this);}

public boolean jdoIsDirty(){ 
if(jdoStateManager==null)return false;return jdoStateManager.isDirty(this);}

public boolean jdoIsDeleted(){ 
if(jdoStateManager==null)return false;return jdoStateManager.isDeleted(this);}

public PersistenceManager jdoGetPersistenceManager(){ 
return (jdoStateManager==null)?null:jdoStateManager.getPersistenceManager(this);}

public void jdoMakeDirty(java.lang.String fieldName){ 
if(jdoStateManager==null)return;jdoStateManager.makeDirty(this,fieldName);}

/**
 * Always reports not detached, even when a detached StateManager was restored by readObject.
 */
public boolean jdoIsDetached(){ return false; }

public Object jdoGetVersion(){ return null; }

/**
 * Unlike the other two accessors, the key is read straight from the field with no StateManager
 * involved.
 */
private static java.lang.String jdoGetcodice(Aliquota x){
return x.codice;}
private static java.lang.String jdoGetdescrizione(Aliquota x){ 
// A plain new Aliquota() has jdoFlags 0 and reads the field directly. With flags 1 and a manager,
// a loaded field 1 is returned as is, and otherwise the manager supplies the value, with the
// current one passed as a fallback.
if(x.jdoFlags<=0)return x.descrizione;StateManager sm=x.jdoStateManager;
if(sm!=null){
if(sm.isLoaded(x,jdoInheritedFieldCount+1))return x.descrizione;return sm.getStringField(x,jdoInheritedFieldCount+1,x.descrizione);}return x.descrizione;}
private static java.lang.Double jdoGetpercentuale(Aliquota x){ 
if(x.jdoFlags<=0)return x.percentuale;StateManager sm=x.jdoStateManager;
if(sm!=null){
if(sm.isLoaded(x,jdoInheritedFieldCount+2))return x.percentuale;return (java.lang.Double)sm.getObjectField(x,jdoInheritedFieldCount+2,x.percentuale);}return x.percentuale;}
/**
 * Writes to the key always go to the manager when one is attached, whatever jdoFlags holds.
 */
private static void jdoSetcodice(Aliquota x,java.lang.String newValue){ 
StateManager sm=x.jdoStateManager;
if(sm!=null){
sm.setStringField(x,jdoInheritedFieldCount+0,x.codice,newValue);return;}x.codice=newValue;return;}
private static void jdoSetdescrizione(Aliquota x,java.lang.String newValue){ 
// Setters test jdoFlags == 0 while getters test <= 0, so a negative flag value reads directly but
// still writes through the manager.
if(x.jdoFlags==0){ x.descrizione=newValue; return;}StateManager sm=x.jdoStateManager;
if(sm!=null){
sm.setStringField(x,jdoInheritedFieldCount+1,x.descrizione,newValue);return;}x.descrizione=newValue;return;}
private static void jdoSetpercentuale(Aliquota x,java.lang.Double newValue){ 
if(x.jdoFlags==0){ x.percentuale=newValue; return;}StateManager sm=x.jdoStateManager;
if(sm!=null){
sm.setObjectField(x,jdoInheritedFieldCount+2,x.percentuale,newValue);return;}x.percentuale=newValue;return;}

public void jdoReplaceField(int fieldNumber){ 
// With an inherited count of 0, fieldNumber 2 maps to case 2 and sets percentuale; any number
// outside 0 to 2 throws.
int relativeField=fieldNumber-jdoInheritedFieldCount;
switch(relativeField){
// Needs a non-null jdoStateManager, or a NullPointerException is thrown.
case 0: codice=jdoStateManager.replacingStringField(this,fieldNumber);return;
case 1: descrizione=jdoStateManager.replacingStringField(this,fieldNumber);return;
case 2: percentuale=(java.lang.Double)jdoStateManager.replacingObjectField(this,fieldNumber);return;
default: throw new java.lang.IllegalArgumentException("fieldNumber");}}

/**
 * Fields are replaced in array order, so an invalid number partway through leaves the earlier
 * fields already replaced.
 */
public void jdoReplaceFields(int[] fieldNumbers){ 
int fieldCount=fieldNumbers.length;
for(int i=0;i<fieldCount;i++){
int fieldNumber=fieldNumbers[i];
jdoReplaceField(fieldNumber);}}

public void jdoProvideField(int fieldNumber){ 
int relativeField=fieldNumber-jdoInheritedFieldCount;
switch(relativeField){
case 0: jdoStateManager.providedStringField(this,fieldNumber,codice);return;
case 1: jdoStateManager.providedStringField(this,fieldNumber,descrizione);return;
case 2: jdoStateManager.providedObjectField(this,fieldNumber,percentuale);return;
default: throw new java.lang.IllegalArgumentException(new java.lang.StringBuffer(). append("Class com.calrafen.mercurio.model.Aliquota called with invalid fieldNumber = ").append(fieldNumber).toString());}}

public void jdoProvideFields(int[] fieldNumbers){ 
int fieldCount=fieldNumbers.length;
for(int i=0;i<fieldCount;i++){
int fieldNumber=fieldNumbers[i];
jdoProvideField(fieldNumber);}}

/**
 * The other object must be an Aliquota, or the cast throws. If both managers are null, the first
 * check passes and the second one rejects the call.
 */
public void jdoCopyFields(java.lang.Object pc,int[] fieldNumbers){ 
Aliquota other=(Aliquota)pc;
if(other.jdoStateManager!=jdoStateManager)throw new java.lang.IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
if(jdoStateManager==null)throw new java.lang.IllegalArgumentException("this.jdoStateManager == null");
int fieldCount=fieldNumbers.length;
for(int i=0;i<fieldCount;i++){
jdoCopyField(other,fieldNumbers[i]);}}

public void jdoCopyField(Aliquota other,int fieldNumber){ 
int relativeField=fieldNumber-jdoInheritedFieldCount;
switch(relativeField){
case 0: codice=other.codice;return;
case 1: descrizione=other.descrizione;return;
case 2: percentuale = other.percentuale;return;
default: throw new java.lang.IllegalArgumentException("fieldNumber");}}

private void jdoPreSerialize(){ 
if(jdoStateManager!=null)jdoStateManager.preSerialize(this);}

/**
 * The manager is notified before defaultWriteObject so it can act on the fields first. The boolean
 * written next tells readObject whether a manager and flags follow, and the two methods must keep
 * the same order.
 */
private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException { 
jdoPreSerialize();
out.defaultWriteObject();
if(jdoStateManager instanceof VersantDetachedStateManager){
out.writeBoolean(true);
out.writeObject(jdoStateManager);
out.writeByte(jdoFlags);}else{
out.writeBoolean(false);}}

private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{ 
in.defaultReadObject();
if(in.readBoolean()){
// Only a VersantDetachedStateManager is ever written, so the cast matches what writeObject
// produced.
jdoStateManager=(VersantDetachedStateManager)in.readObject();
jdoFlags=in.readByte();}}

public PersistenceCapable jdoNewInstance(StateManager sm){ 
// Setting jdoFlags to 1 makes the accessors consult the new manager instead of the raw fields.
Aliquota result=new Aliquota(); result.jdoStateManager=sm;
result.jdoFlags=1;return result;}

public PersistenceCapable jdoNewInstance(StateManager sm,java.lang.Object oid){ 
Aliquota result=new Aliquota(); result.jdoStateManager=sm;
// The oid must be an ID, or the cast in jdoCopyKeyFieldsFromObjectId throws.
result.jdoFlags=1;result.jdoCopyKeyFieldsFromObjectId(oid);return result;}

public Object jdoNewObjectIdInstance(){ 
return new ID();}

public Object jdoNewObjectIdInstance(java.lang.String value){ 
return new ID(value);}

public java.lang.Object jdoNewObjectIdInstance(java.lang.Object key){ 
// Any key that is not a String, null included, gives null instead of an ID.
if(key instanceof java.lang.String)return new ID((java.lang.String)key);return null;}

public java.lang.Object jdoGetObjectId(){ 
return (jdoStateManager==null)?null:jdoStateManager.getObjectId(this);}

public java.lang.Object jdoGetTransactionalObjectId(){ 
return (jdoStateManager==null)?null:jdoStateManager.getTransactionalObjectId(this);}

public synchronized void jdoReplaceStateManager(StateManager sm){ 
if(jdoStateManager!=null){
// Once a manager is attached, it decides its own replacement. The security permission is checked
// only when attaching to an unmanaged instance.
jdoStateManager=jdoStateManager.replacingStateManager(this,sm);return;}java.lang.SecurityManager sec=java.lang.System.getSecurityManager();
if(sec!=null){
sec.checkPermission(JDOPermission.SET_STATE_MANAGER);}jdoStateManager=sm;}

public void jdoCopyKeyFieldsToObjectId(java.lang.Object oid){ 
((ID)oid).codice=codice;}

public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs,java.lang.Object oid){ 
((ID)oid).codice=fs.fetchStringField(jdoInheritedFieldCount+0);}

public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc,java.lang.Object oid){ 
fc.storeStringField(jdoInheritedFieldCount+0,((ID)oid).codice);}

protected void jdoCopyKeyFieldsFromObjectId(java.lang.Object oid){ 
ID pck=(ID)oid;
codice=pck.codice;}

public void jdoReplaceFlags(){ 
// The int from the manager is narrowed to a byte.
if(jdoStateManager!=null)jdoFlags=(byte)jdoStateManager.replacingFlags(this);
}
public void versantSetLoaded(final int fieldNo){ 
// For fieldNo 2, 1 << 2 = 4 is ORed in. Bits are only ever set here, never cleared.
jdoVersantLoaded0|=1<<fieldNo;}
public boolean versantIsLoaded(final int fieldNo){ 
if((jdoVersantLoaded0&(1<<fieldNo))!=0)return true;
else
return false;
}
public boolean versantIsDirty(){ 
// True if any field's dirty bit is set.
if(jdoVersantDirty0!=0)return true;
else
return false;
}
public void versantMakeDirty(final int fieldNo){ 
jdoVersantDirty0|=1<<fieldNo;}
public boolean versantIsDirty(final int fieldNo){ 
if((jdoVersantDirty0&(1<<fieldNo))!=0)return true;
else
return false;
}
public void versantSetOID(java.lang.Object oid){ 
jdoVersantOID=oid;}
public java.lang.Object versantGetOID(){ 
return jdoVersantOID;}
public java.lang.Object versantGetVersion(){ 
return jdoVersantVersion;}
public void versantSetVersion(java.lang.Object version){ 
jdoVersantVersion=version;}
public VersantDetachedStateManager versantGetDetachedStateManager(){ 
if(jdoStateManager instanceof VersantDetachedStateManager)return(VersantDetachedStateManager)jdoStateManager;
else
return null;
}
public void versantMakeDirty(final java.lang.String fieldName){ 
// A field name that does not match one of the three names is ignored.
if("codice".equals(fieldName)){ versantMakeDirty(0);
}else if("descrizione".equals(fieldName)){ versantMakeDirty(1);
}else if("percentuale".equals(fieldName)){ versantMakeDirty(2);
}
}

/**
 * Object identity keyed only on codice. equals and hashCode both handle a null codice, so two IDs
 * with null codice are equal and hash to 0.
 */
public static class ID implements Serializable {
	private static final long serialVersionUID = -7854005743151032657L;
	 
       
      
        /** codice univoco dell'aliquota */
        public String codice;	    // key field 1

	public ID() {
	}

	public ID(String _codice) {
		codice = _codice;
	}

	public boolean equals(Object o) {
		if(this==o) return true;
		if (!(o instanceof ID)) return false;

		ID id = (ID) o;

		if (codice != null ? !codice.equals(id.codice) : id.codice != null) return false;
                

		return true;
	}

	public int hashCode() {
		return codice != null ? codice.hashCode() : 0; 
	}

	public String toString() {
		// Returns the raw key, which is null for an ID made with the no-argument constructor.
		return codice; 
	}
}



}
