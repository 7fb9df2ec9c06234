/*
 * Holds three object references (Accertamento, AccertamentoDettaglio, Laboratorio) and two Double
 * bounds, minimo and massimo, and implements the JDO PersistenceCapable contract so a StateManager
 * can load, track and store them. Public getters and setters route through private static
 * jdoGet/jdoSet helpers, which either touch the field directly or delegate to the attached
 * jdoStateManager. The state manager in turn reads and writes fields by number through
 * jdoProvideField and jdoReplaceField. Custom serialization carries a VersantDetachedStateManager
 * and the flags across streams, and int bitmasks record loaded and dirty fields by those same
 * numbers.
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
import javax.jdo.spi.StateManager;

/**
 * Field numbers used everywhere are jdoInheritedFieldCount plus the position in jdoFieldNames:
 * accertamento 0, accertamentoDettaglio 1, laboratorio 2, massimo 3, minimo 4. Every switch, the
 * jdoGet/jdoSet helpers and versantMakeDirty(String) rely on this order, so adding or reordering a
 * field means updating all of them together.
 */
public class ValoreNormale implements ModelRW,PersistenceCapable,VersantDetachable{
  private Accertamento accertamento;
  private AccertamentoDettaglio accertamentoDettaglio;
  private Laboratorio laboratorio;
  private Double massimo;
  private Double minimo;
  private static final long serialVersionUID=2976421828848962719L;

  /**
   * Reading through jdoGetaccertamento lets a managed instance have the state manager fetch the
   * reference on demand instead of returning a stale or unloaded field.
   */
  public Accertamento getAccertamento(){
    return jdoGetaccertamento(this);
  }

  /**
   * Writing through jdoSetaccertamento lets an attached state manager see both the old and new
   * value; assigning the field directly would hide the change from it.
   */
  public void setAccertamento(final Accertamento accertamento){
    jdoSetaccertamento(this,accertamento);
  }

  public Laboratorio getLaboratorio(){
    return jdoGetlaboratorio(this);
  }

  public void setLaboratorio(final Laboratorio laboratorio){
    jdoSetlaboratorio(this,laboratorio);
  }

  /**
   * Unlike the reference getters, this path first checks jdoFlags (see jdoGetmassimo), so an
   * instance whose flags are zero or negative never consults the state manager.
   */
  public Double getMassimo(){
    return jdoGetmassimo(this);
  }

  public void setMassimo(final Double massimo){
    jdoSetmassimo(this,massimo);
  }

  public Double getMinimo(){
    return jdoGetminimo(this);
  }

  public void setMinimo(final Double minimo){
    jdoSetminimo(this,minimo);
  }

  public AccertamentoDettaglio getAccertamentoDettaglio(){
    return jdoGetaccertamentoDettaglio(this);
  }

  public void setAccertamentoDettaglio(final AccertamentoDettaglio accertamentoDettaglio){
    jdoSetaccertamentoDettaglio(this,accertamentoDettaglio);
  }

  // ----------------------- JDO Generated Methods ----------------------- 

  /**
   * JDO Persistence Capable Field Names
   */
  private static String[] jdoFieldNames={
    "accertamento","accertamentoDettaglio","laboratorio","massimo","minimo"
  };

  /**
   * These caches start null and are filled by the ternaries in jdoFieldTypes and the static block,
   * so each class is looked up at most once.
   */
  static Class accertamentoClass;
  static Class accertamentoDettaglioClass;
  static Class laboratorioClass;
  /**
   * Shared by both Double entries of jdoFieldTypes: the first ternary assigns it, the second finds
   * it non-null and reuses it.
   */
  static Class doubleClass;
  static Class valoreNormaleClass;

  /**
   * JDO Persistence Capable Field Types
   */
  private static Class[] jdoFieldTypes={
    accertamentoClass==null?(accertamentoClass=classForName("com.calrafen.mercurio.model.Accertamento")):accertamentoClass,accertamentoDettaglioClass==null?(accertamentoDettaglioClass=classForName("com.calrafen.mercurio.model.AccertamentoDettaglio")):accertamentoDettaglioClass,laboratorioClass==null?(laboratorioClass=classForName("com.calrafen.mercurio.model.Laboratorio")):laboratorioClass,doubleClass==null?(doubleClass=classForName("java.lang.Double")):doubleClass,doubleClass==null?(doubleClass=classForName("java.lang.Double")):doubleClass
  };

  /**
   * JDO Persistence Capable Field Flags
   */
  private static byte[] jdoFieldFlags={
    10,10,10,5,5
  };

  /**
   * JDO Inherited Field Count
   */
  private static int jdoInheritedFieldCount=0;

  /**
   * JDO Persistence Capable Superclass
   */
  private static Class jdoPersistenceCapableSuperclass=null;

  static{
    // Static fields initialize in textual order, so jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
    // jdoInheritedFieldCount and the superclass are already set here. Moving this block above them
    // would register nulls. The throwaway instance passed last gives JDOImplHelper an object to
    // call jdoNewInstance on.
    JDOImplHelper.registerClass(valoreNormaleClass==null?(valoreNormaleClass=classForName("com.calrafen.mercurio.model.ValoreNormale")):valoreNormaleClass,jdoFieldNames,jdoFieldTypes,jdoFieldFlags,jdoPersistenceCapableSuperclass,new ValoreNormale());
  }

  /**
   * Totals the number of managed fields in this class, not
   * including inherited managed fields.
   * 
   * @return int
   */
  protected static int jdoGetManagedFieldCount(){
    // With no inherited managed fields this is 0 + 5 = 5, matching the five entries of
    // jdoFieldNames.
    return jdoInheritedFieldCount+5;
  }

  /**
   * JDO Transient State Manager
   */
  protected transient StateManager jdoStateManager;

  /**
   * JDO Persistence Capable State Flags
   */
  protected transient byte jdoFlags=(byte)0;

  /**
   * JDO isPersistent implementation
   */
  public boolean jdoIsPersistent(){
    // Without a state manager the object is plain and unmanaged, so this and the other status
    // queries below report false.
    return this.jdoStateManager==null?false:this.jdoStateManager.isPersistent(this);
  }

  /**
   * JDO isTransactional implementation
   */
  public boolean jdoIsTransactional(){
    return this.jdoStateManager==null?false:this.jdoStateManager.isTransactional(this);
  }

  /**
   * JDO isNew implementation
   */
  public boolean jdoIsNew(){
    return this.jdoStateManager==null?false:this.jdoStateManager.isNew(this);
  }

  /**
   * JDO isDirty implementation
   */
  public boolean jdoIsDirty(){
    return this.jdoStateManager==null?false:this.jdoStateManager.isDirty(this);
  }

  /**
   * JDO isDeleted implementation
   */
  public boolean jdoIsDeleted(){
    return this.jdoStateManager==null?false:this.jdoStateManager.isDeleted(this);
  }

  /**
   * JDO isDetached implementation
   */
  public boolean jdoIsDetached(){
    return false;
  }

  /**
   * JDO getPersistenceManager implementation
   */
  public PersistenceManager jdoGetPersistenceManager(){
    return this.jdoStateManager==null?null:this.jdoStateManager.getPersistenceManager(this);
  }

  /**
   * JDO getVersion implementation
   */
  public Object jdoGetVersion(){
    return null;
  }

  /**
   * JDO makeDirty implementation
   */
  public void jdoMakeDirty(final String s){
    // Does nothing on an unmanaged instance; no dirty marking is kept locally here.
    if(this.jdoStateManager!=null)
      this.jdoStateManager.makeDirty(this,s);
  }

  private static Accertamento jdoGetaccertamento(final ValoreNormale x){
    // The state manager is read into a local once, so both the isLoaded test and the
    // getObjectField call use the same instance.
    final StateManager sm=x.jdoStateManager;
    if(sm!=null){
      if(sm.isLoaded(x,jdoInheritedFieldCount+0))
        return x.accertamento;
      // The current field value is passed as the default, and the cast assumes the state manager
      // returns an Accertamento for field 0.
      return (Accertamento)sm.getObjectField(x,jdoInheritedFieldCount+0,x.accertamento);
    }
    return x.accertamento;
  }

  private static AccertamentoDettaglio jdoGetaccertamentoDettaglio(final ValoreNormale x){
    final StateManager sm=x.jdoStateManager;
    if(sm!=null){
      if(sm.isLoaded(x,jdoInheritedFieldCount+1))
        return x.accertamentoDettaglio;
      return (AccertamentoDettaglio)sm.getObjectField(x,jdoInheritedFieldCount+1,x.accertamentoDettaglio);
    }
    return x.accertamentoDettaglio;
  }

  private static Laboratorio jdoGetlaboratorio(final ValoreNormale x){
    final StateManager sm=x.jdoStateManager;
    if(sm!=null){
      if(sm.isLoaded(x,jdoInheritedFieldCount+2))
        return x.laboratorio;
      return (Laboratorio)sm.getObjectField(x,jdoInheritedFieldCount+2,x.laboratorio);
    }
    return x.laboratorio;
  }

  private static Double jdoGetmassimo(final ValoreNormale x){
    // A jdoFlags value of zero or below short-circuits to the raw field. Fresh instances from
    // jdoNewInstance carry 1, so they go through the state manager until jdoReplaceFlags lowers
    // the value.
    if(x.jdoFlags<=0)
      return x.massimo;
    final StateManager sm=x.jdoStateManager;
    if(sm!=null){
      if(sm.isLoaded(x,jdoInheritedFieldCount+3))
        return x.massimo;
      return (Double)sm.getObjectField(x,jdoInheritedFieldCount+3,x.massimo);
    }
    return x.massimo;
  }

  private static Double jdoGetminimo(final ValoreNormale x){
    if(x.jdoFlags<=0)
      return x.minimo;
    final StateManager sm=x.jdoStateManager;
    if(sm!=null){
      if(sm.isLoaded(x,jdoInheritedFieldCount+4))
        return x.minimo;
      return (Double)sm.getObjectField(x,jdoInheritedFieldCount+4,x.minimo);
    }
    return x.minimo;
  }

  private static void jdoSetaccertamento(final ValoreNormale x,final Accertamento y){
    if(x.jdoStateManager!=null){
      // The state manager receives the old and new values and, under JDO, records the change and
      // writes the field back through jdoReplaceField; the early return keeps this method from
      // also assigning it.
      x.jdoStateManager.setObjectField(x,jdoInheritedFieldCount+0,x.accertamento,y);
      return;
    }
    x.accertamento=y;
  }

  private static void jdoSetaccertamentoDettaglio(final ValoreNormale x,final AccertamentoDettaglio y){
    if(x.jdoStateManager!=null){
      x.jdoStateManager.setObjectField(x,jdoInheritedFieldCount+1,x.accertamentoDettaglio,y);
      return;
    }
    x.accertamentoDettaglio=y;
  }

  private static void jdoSetlaboratorio(final ValoreNormale x,final Laboratorio y){
    if(x.jdoStateManager!=null){
      x.jdoStateManager.setObjectField(x,jdoInheritedFieldCount+2,x.laboratorio,y);
      return;
    }
    x.laboratorio=y;
  }

  private static void jdoSetmassimo(final ValoreNormale x,final Double y){
    // Only a flag of exactly 0 writes straight to the field. A negative flag, which jdoGetmassimo
    // treats as readable, still sends the write to the state manager when one is attached.
    if(x.jdoFlags==0){
      x.massimo=y;
      return;
    }
    if(x.jdoStateManager!=null){
      x.jdoStateManager.setObjectField(x,jdoInheritedFieldCount+3,x.massimo,y);
      return;
    }
    x.massimo=y;
  }

  private static void jdoSetminimo(final ValoreNormale x,final Double y){
    if(x.jdoFlags==0){
      x.minimo=y;
      return;
    }
    if(x.jdoStateManager!=null){
      x.jdoStateManager.setObjectField(x,jdoInheritedFieldCount+4,x.minimo,y);
      return;
    }
    x.minimo=y;
  }

  /**
   * JDO class loading helper
   */
  static Class classForName(final String name){
    try{
      return Class.forName(name);
    }catch(final ClassNotFoundException e){
      // Turns a missing class into an Error, so a failed lookup during static initialization makes
      // ValoreNormale itself fail to initialize.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * JDO Field Replacement method
   */
  public void jdoReplaceField(final int n){
    // Converts the absolute field number to a local index; for example, n = 3 gives t = 0 + 3 = 3,
    // and massimo takes whatever replacingObjectField returns. This method needs a non-null
    // jdoStateManager.
    final int t=n-jdoInheritedFieldCount;
    switch(t){
      case 0:
        this.accertamento=(Accertamento)this.jdoStateManager.replacingObjectField(this,n);
        break;
      case 1:
        this.accertamentoDettaglio=(AccertamentoDettaglio)this.jdoStateManager.replacingObjectField(this,n);
        break;
      case 2:
        this.laboratorio=(Laboratorio)this.jdoStateManager.replacingObjectField(this,n);
        break;
      case 3:
        this.massimo=(Double)this.jdoStateManager.replacingObjectField(this,n);
        break;
      case 4:
        this.minimo=(Double)this.jdoStateManager.replacingObjectField(this,n);
        break;
      default:
        throw new IllegalArgumentException("fieldNumber");
    }
  }

  /**
   * JDO Field Replacement method
   */
  public void jdoReplaceFields(final int[] fields){
    // Fields are replaced one by one, so an invalid number partway through throws after the
    // earlier fields have already been overwritten.
    for(int i=0;i<fields.length;i++){
      final int n=fields[i];
      jdoReplaceField(n);
    }
  }

  /**
   * JDO Field Provider method
   */
  public void jdoProvideField(final int n){
    // Pushes the current value of one field to the state manager, which reads values this way
    // rather than through the getters.
    final int t=n-jdoInheritedFieldCount;
    switch(t){
      case 0:
        this.jdoStateManager.providedObjectField(this,n,this.accertamento);
        break;
      case 1:
        this.jdoStateManager.providedObjectField(this,n,this.accertamentoDettaglio);
        break;
      case 2:
        this.jdoStateManager.providedObjectField(this,n,this.laboratorio);
        break;
      case 3:
        this.jdoStateManager.providedObjectField(this,n,this.massimo);
        break;
      case 4:
        this.jdoStateManager.providedObjectField(this,n,this.minimo);
        break;
      default:
        // Unlike jdoReplaceField, the message includes the rejected number, for example 7.
        throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ValoreNormale called with invalid fieldNumber = "+n);
    }
  }

  /**
   * JDO Field Provider method
   */
  public void jdoProvideFields(final int[] fields){
    for(int i=0;i<fields.length;i++){
      final int n=fields[i];
      jdoProvideField(n);
    }
  }

  /**
   * JDO Field Copy method
   */
  public void jdoCopyFields(final Object o,final int[] fields){
    // Throws ClassCastException when o is not a ValoreNormale.
    final ValoreNormale f=(ValoreNormale)o;
    // The equality check runs first, so two unmanaged instances pass it and are then rejected by
    // the null check below. Copying is allowed only between instances owned by the same state
    // manager.
    if(f.jdoStateManager!=this.jdoStateManager){
      throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
    }
    if(this.jdoStateManager==null){
      throw new IllegalArgumentException("this.jdoStateManager == null");
    }
    for(int i=0;i<fields.length;i++){
      jdoCopyField(f,fields[i]);
    }
  }

  /**
   * JDO Field Copy method
   */
  public void jdoCopyField(final ValoreNormale f,final int n){
    // Copies references, not contents: both instances share the same Accertamento, Laboratorio and
    // other objects afterwards.
    final int t=n-jdoInheritedFieldCount;
    switch(t){
      case 0:
        this.accertamento=f.accertamento;
        break;
      case 1:
        this.accertamentoDettaglio=f.accertamentoDettaglio;
        break;
      case 2:
        this.laboratorio=f.laboratorio;
        break;
      case 3:
        this.massimo=f.massimo;
        break;
      case 4:
        this.minimo=f.minimo;
        break;
      default:
        throw new IllegalArgumentException("fieldNumber");
    }
  }

  private void jdoPreSerialize(){
    // Gives the state manager a chance to prepare the instance, such as loading fields, before
    // defaultWriteObject captures them.
    if(this.jdoStateManager!=null)
      this.jdoStateManager.preSerialize(this);
  }

  // ------------------- End of JDO Generated Methods ----------------------- 

  private void writeObject(final ObjectOutputStream out) throws IOException{
    jdoPreSerialize();
    out.defaultWriteObject();
    // jdoStateManager is transient, so it is written explicitly only when it is a detached state
    // manager, preceded by a boolean marker that readObject relies on.
    if(this.jdoStateManager instanceof VersantDetachedStateManager){
      out.writeBoolean(true);
      out.writeObject(this.jdoStateManager);
      out.writeByte(this.jdoFlags);
    }else{
      out.writeBoolean(false);
    }
  }

  private void readObject(final ObjectInputStream in) throws IOException,ClassNotFoundException{
    in.defaultReadObject();
    // Must read in the same order writeObject wrote: marker, then state manager and flags. When
    // the marker is false, jdoStateManager stays null and jdoFlags stays 0, so the instance
    // behaves as a plain object.
    final boolean detachedSM=in.readBoolean();
    if(detachedSM){
      // The cast fails with ClassCastException if the stream holds any other object at this
      // position.
      this.jdoStateManager=(VersantDetachedStateManager)in.readObject();
      this.jdoFlags=in.readByte();
    }
  }

  /**
   * JDO new instance out of the state manager
   */
  public PersistenceCapable jdoNewInstance(final StateManager sm){
    final ValoreNormale result=new ValoreNormale();
    result.jdoStateManager=sm;
    // A flag of 1 forces jdoGetmassimo/jdoGetminimo and the matching setters through the state
    // manager until it replaces the flags.
    result.jdoFlags=(byte)1;
    return result;
  }

  /**
   * JDO new instance out of the state manager with the objectId
   */
  public PersistenceCapable jdoNewInstance(final StateManager sm,final Object oid){
    // The oid argument is not used; the result is the same as the one-argument form.
    final ValoreNormale result=new ValoreNormale();
    result.jdoStateManager=sm;
    result.jdoFlags=(byte)1;
    return result;
  }

  /**
   * JDO ObjectId copy to target for a new instance
   */
  public Object jdoNewObjectIdInstance(){
    // Returns null for every key form, so no object id instance can be built from this class.
    return null;
  }

  /**
   * JDO ObjectId copy to target for a new instance
   */
  public Object jdoNewObjectIdInstance(final String key){
    return null;
  }

  /**
   * JDO ObjectId copy to target for a new instance
   */
  public Object jdoNewObjectIdInstance(final Object key){
    return null;
  }

  /**
   * JDO ObjectId retrieval from the State Manager
   */
  public Object jdoGetObjectId(){
    // Returns null on an unmanaged instance; otherwise the id comes from the state manager.
    return this.jdoStateManager==null?null:this.jdoStateManager.getObjectId(this);
  }

  /**
   * JDO ObjectId retrieval from the State Manager
   */
  public Object jdoGetTransactionalObjectId(){
    return this.jdoStateManager==null?null:this.jdoStateManager.getTransactionalObjectId(this);
  }

  /**
   * JDO replace StateManager implementation
   */
  public synchronized void jdoReplaceStateManager(final StateManager sm) {
    // When a state manager is already attached, it decides the replacement, and it may return
    // itself. Synchronization keeps two concurrent replacements from interleaving.
    if(this.jdoStateManager!=null){
      this.jdoStateManager=this.jdoStateManager.replacingStateManager(this,sm);
    }else{
      final SecurityManager sec=System.getSecurityManager();
      // The permission check applies only to the first attach and only when a SecurityManager is
      // installed.
      if(sec!=null)sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
      this.jdoStateManager=sm;
    }
  }

  /**
   * JDO ObjectId copy fields into supplied ObjectId.
   */
  public void jdoCopyKeyFieldsToObjectId(final Object oid){
  }

  /**
   * JDO ObjectId copy fields into supplied ObjectId.
   */
  public void jdoCopyKeyFieldsToObjectId(final PersistenceCapable.ObjectIdFieldSupplier fs,final Object oid){
  }

  /**
   * JDO ObjectId copy fields from supplied ObjectId.
   */
  public void jdoCopyKeyFieldsFromObjectId(final ObjectIdFieldConsumer fc,final Object oid){
  }

  /**
   * JDO ObjectId copy to fields from the supplied ObjectId.
   */
  protected void jdoCopyKeyFieldsFromObjectId(final Object oid){
  }

  /**
   * JDO replace flags implementation
   */
  public void jdoReplaceFlags(){
    if(this.jdoStateManager!=null){
      // Flags stay unchanged on an unmanaged instance, so a deserialized plain object keeps 0.
      this.jdoFlags=this.jdoStateManager.replacingFlags(this);
    }
  }

  // Versant Specific Methods

  private int jdoVersantLoaded0;
  /**
   * Bit i of this mask marks field number i dirty, just as jdoVersantLoaded0 marks it loaded. One
   * int covers field numbers 0 to 31, which is enough for the five fields here.
   */
  private int jdoVersantDirty0;
  private Object jdoVersantOID;
  private Object jdoVersantVersion;

  /**
   * Versant Specific Methods
   */
  public void versantSetLoaded(final int fieldNo){
    // Sets bit 1 << fieldNo; for example, fieldNo 3 (massimo) sets 8. Java masks int shift counts
    // to five bits, so a fieldNo of 32 would set bit 0.
    this.jdoVersantLoaded0|=1<<fieldNo;
  }

  /**
   * Versant Specific Methods
   */
  public boolean versantIsLoaded(final int fieldNo){
    // Tests the single bit for fieldNo; a field never passed to versantSetLoaded reads as not
    // loaded.
    return ((this.jdoVersantLoaded0&1<<fieldNo)==0)?false:true;
  }

  /**
   * Versant Specific Methods
   */
  public boolean versantIsDirty(){
    // True when at least one field bit is set, regardless of which one.
    return (this.jdoVersantDirty0==0)?false:true;
  }

  /**
   * Versant Specific Methods
   */
  public void versantMakeDirty(final int fieldNo){
    this.jdoVersantDirty0|=1<<fieldNo;
  }

  /**
   * Versant Specific Methods
   */
  public boolean versantIsDirty(final int fieldNo){
    return ((this.jdoVersantDirty0&1<<fieldNo)==0)?false:true;
  }

  /**
   * Versant Specific Methods
   */
  public void versantSetOID(final Object oid){
    this.jdoVersantOID=oid;
  }

  /**
   * Versant Specific Methods
   */
  public Object versantGetOID(){
    return this.jdoVersantOID;
  }

  /**
   * Versant Specific Methods
   */
  public Object versantGetVersion(){
    return this.jdoVersantVersion;
  }

  /**
   * Versant Specific Methods
   */
  public void versantSetVersion(final Object version){
    this.jdoVersantVersion=version;
  }

  /**
   * Versant Specific Methods
   */
  public VersantDetachedStateManager versantGetDetachedStateManager(){
    // Returns null both when no state manager is attached and when the attached one is not a
    // detached state manager.
    return this.jdoStateManager instanceof VersantDetachedStateManager?( (VersantDetachedStateManager)this.jdoStateManager ):null;
  }

  public void versantMakeDirty(final String fieldName){
    // Maps each name in jdoFieldNames to its field number. An unknown or null name matches nothing
    // and is silently ignored.
    if("accertamento".equals(fieldName)){
      versantMakeDirty(0);
    }else if("accertamentoDettaglio".equals(fieldName)){
      versantMakeDirty(1);
    }else if("laboratorio".equals(fieldName)){
      versantMakeDirty(2);
    }else if("massimo".equals(fieldName)){
      versantMakeDirty(3);
    }else if("minimo".equals(fieldName)){
      versantMakeDirty(4);
    }
  }
}
