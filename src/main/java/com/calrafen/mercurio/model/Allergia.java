/*
 * Models one patient allergy (code, date, note, ATC reference and owning Paziente) as a JDO
 * persistence-capable entity that also lives in its patient's allergy collection. Public getters
 * and setters route through static jdoGet/jdoSet helpers, which either touch the field directly or
 * delegate to the attached StateManager by field number. The static initializer registers field
 * names, types and flags so the state manager can address fields 0 to 4 in alphabetical order.
 * Serialization carries a detached state manager and its flags along with the fields, and Versant
 * bitmasks record loaded and dirty field numbers.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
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

/**
 * Una allergia di un paziente.
 */
public class Allergia extends AbstractModelInParentCollection<Allergia, Paziente> implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {

  /**
   * Returns the owning patient, the same value parent() gives.
   */
  @Override
  public Paziente nodoCruciale() {
    return getPaziente();
  }

  /**
   * The allergy code serves as the identifier, so this is null until setCodice has been called.
   */
  @Override
  public String id() {
    return getCodice();
  }

  /** Il codice dell'allergia. */
  private String codice;

  /** Il paziente che possiede questa allergia. */
  private Paziente paziente;

  /** La data dell'allergia. */
  private java.util.Date data;

  /** Un eventuale annotazione relativa ai dettagli dell'allergia. */
  private String nota;

  /**
   * Field number 0; its accessors consult the state manager whenever one is attached, without the
   * jdoFlags shortcut that codice, data and nota use.
   */
  private Atc atc;

  public String getCodice() {
    return jdoGetcodice(this);
  }

  public void setCodice(String codice) {
    jdoSetcodice(this, codice);
  }

  public Paziente getPaziente() {
    return jdoGetpaziente(this);
  }

  public void setPaziente(Paziente paziente) {
    jdoSetpaziente(this, paziente);
  }

  public java.util.Date getData() {
    return jdoGetdata(this);
  }

  public void setData(java.util.Date data) {
    jdoSetdata(this, data);
  }

  public String getNota() {
    return jdoGetnota(this);
  }

  public void setNota(String nota) {
    jdoSetnota(this, nota);
  }

  public Atc getAtc() {
    return jdoGetatc(this);
  }

  public void setAtc(Atc atc) {
    jdoSetatc(this, atc);
  }

  /**
   * Returns null when no patient is set; otherwise the patient's allergieProxy, which the
   * superclass uses to keep that collection in step.
   */
  @Override
  CollectionProxy<Allergia, Paziente> parentCollectionProxy() {
    return parent() == null ? null : parent().allergieProxy;
  }

  @Override
  Allergia thisObject() {
    return this;
  }

  @Override
  public Paziente parent() {
    return getPaziente();
  }

  /**
   * Goes through setPaziente, so a parent change is reported to the state manager like any other
   * paziente write.
   */
  @Override
  public void parent(Paziente parent) {
    setPaziente(parent);
  }

  /**
   * Zero because jdoPersistenceCapableSuperclass is null, so local field numbers equal absolute
   * ones.
   */
  private static int jdoInheritedFieldCount = 0;

  /**
   * One entry per name in __jdoFieldNames order; atc and paziente share one value and the other
   * three another, matching the accessors: the first two always mediate through the state manager,
   * the rest check jdoFlags first.
   */
  private static byte[] jdoFieldFlags = { 10, 5, 5, 5, 10 };

  private static Class jdoPersistenceCapableSuperclass = null;

  /**
   * Left null here and filled by the static initializer, which must run before registerClass reads
   * it.
   */
  private static Class __jdoFieldTypes[] = {
    null,
    null,
    null,
    null,
    null };

  /**
   * Alphabetical order fixes the field numbers used by every switch and by versantMakeDirty, so
   * adding a field renumbers those after it.
   */
  private static String[] __jdoFieldNames = {
    "atc",
    "codice",
    "data",
    "nota",
    "paziente" };

  private static Class __jdoPersistenceCapableClass$;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class fails class
   * initialization as a linkage error.
   */
  private static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static {
    // Each Class is cached in a class$ field; the String class is resolved once and reused for
    // index 3.
    __jdoFieldTypes[0] = (Allergia.class$Atc == null ? Allergia.class$Atc = class$("com.calrafen.mercurio.model.Atc") : Allergia.class$Atc);
    __jdoFieldTypes[1] = (Allergia.class$String == null ? Allergia.class$String = class$("java.lang.String") : Allergia.class$String);
    __jdoFieldTypes[2] = (Allergia.class$Date == null ? Allergia.class$Date = class$("java.util.Date") : Allergia.class$Date);
    __jdoFieldTypes[3] = (Allergia.class$String == null ? Allergia.class$String = class$("java.lang.String") : Allergia.class$String);
    __jdoFieldTypes[4] = (Allergia.class$Paziente == null ? Allergia.class$Paziente = class$("com.calrafen.mercurio.model.Paziente") : Allergia.class$Paziente);
    // Registration passes a fresh Allergia as prototype, so the no-argument constructor runs
    // during static initialization.
    JDOImplHelper.registerClass((__jdoPersistenceCapableClass$ == null ? Allergia.__jdoPersistenceCapableClass$ = class$("com.calrafen.mercurio.model.Allergia") : __jdoPersistenceCapableClass$), __jdoFieldNames, __jdoFieldTypes, jdoFieldFlags,
      jdoPersistenceCapableSuperclass, new Allergia());
  }

  /**
   * Transient, so defaultWriteObject skips it; writeObject writes it explicitly only when it is a
   * detached state manager.
   */
  protected transient StateManager jdoStateManager;

  /**
   * Controls the checked accessors: getters read the field directly when this is 0 or negative,
   * setters write directly only when it is exactly 0; jdoNewInstance sets 1, which sends both
   * through the state manager.
   */
  protected transient byte jdoFlags = 0;

  /**
   * With no inherited fields this is 0 + 5 = 5.
   */
  protected static int jdoGetManagedFieldCount() {
    return jdoInheritedFieldCount + 5;
  }

  /**
   * Like the other status queries below, answers false or null when no state manager is attached.
   */
  public boolean jdoIsPersistent() {
    return (jdoStateManager == null ? false : jdoStateManager.isPersistent(this));
  }

  public boolean jdoIsTransactional() {
    return (jdoStateManager == null ? false : jdoStateManager.isTransactional(this));
  }

  public boolean jdoIsNew() {
    return (jdoStateManager == null ? false : jdoStateManager.isNew(this));
  }

  public boolean jdoIsDirty() {
    return (jdoStateManager == null ? false : jdoStateManager.isDirty(this));
  }

  public boolean jdoIsDeleted() {
    return (jdoStateManager == null ? false : jdoStateManager.isDeleted(this));
  }

  public PersistenceManager jdoGetPersistenceManager() {
    return (jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this));
  }

  /**
   * Does nothing for an instance with no state manager.
   */
  public void jdoMakeDirty(String fieldName) {
    if (jdoStateManager == null)
      return;
    jdoStateManager.makeDirty(this, fieldName);
  }

  /**
   * Always false and, below, always a null version, even with a detached state manager; detachment
   * is seen through versantGetDetachedStateManager.
   */
  public boolean jdoIsDetached() {
    return false;
  }

  public Object jdoGetVersion() {
    return null;
  }

  /**
   * Returns the field if the state manager reports it loaded; otherwise asks the state manager for
   * the value, passing the current one.
   */
  private static Atc jdoGetatc(Allergia objPC) {
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      if (sm.isLoaded(objPC, jdoInheritedFieldCount + 0)) {
        return objPC.atc;
      }
      return (Atc) sm.getObjectField(objPC, jdoInheritedFieldCount + 0, objPC.atc);
    }
    return objPC.atc;
  }

  /**
   * Example: with jdoFlags 0, codice is returned directly even when a state manager is attached
   * and the field is not loaded.
   */
  private static String jdoGetcodice(Allergia objPC) {
    if (objPC.jdoFlags <= 0) {
      return objPC.codice;
    }
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      if (sm.isLoaded(objPC, jdoInheritedFieldCount + 1)) {
        return objPC.codice;
      }
      return sm.getStringField(objPC, jdoInheritedFieldCount + 1, objPC.codice);
    }
    return objPC.codice;
  }

  private static java.util.Date jdoGetdata(Allergia objPC) {
    if (objPC.jdoFlags <= 0) {
      return objPC.data;
    }
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      if (sm.isLoaded(objPC, jdoInheritedFieldCount + 2)) {
        return objPC.data;
      }
      return (java.util.Date) sm.getObjectField(objPC, jdoInheritedFieldCount + 2, objPC.data);
    }
    return objPC.data;
  }

  private static String jdoGetnota(Allergia objPC) {
    if (objPC.jdoFlags <= 0) {
      return objPC.nota;
    }
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      if (sm.isLoaded(objPC, jdoInheritedFieldCount + 3)) {
        return objPC.nota;
      }
      return sm.getStringField(objPC, jdoInheritedFieldCount + 3, objPC.nota);
    }
    return objPC.nota;
  }

  private static Paziente jdoGetpaziente(Allergia objPC) {
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      if (sm.isLoaded(objPC, jdoInheritedFieldCount + 4)) {
        return objPC.paziente;
      }
      return (Paziente) sm.getObjectField(objPC, jdoInheritedFieldCount + 4, objPC.paziente);
    }
    return objPC.paziente;
  }

  /**
   * With a state manager the field is not assigned here; old and new values go to setObjectField
   * instead.
   */
  private static void jdoSetatc(Allergia objPC, Atc val) {
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      sm.setObjectField(objPC, jdoInheritedFieldCount + 0, objPC.atc, val);
    } else {
      objPC.atc = val;
    }
  }

  /**
   * Only a jdoFlags of exactly 0 takes the direct path; negative or positive flags fall through to
   * the state manager.
   */
  private static void jdoSetcodice(Allergia objPC, String val) {
    if (objPC.jdoFlags == 0) {
      objPC.codice = val;
      return;
    }
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      sm.setStringField(objPC, jdoInheritedFieldCount + 1, objPC.codice, val);
    } else {
      objPC.codice = val;
    }
  }

  private static void jdoSetdata(Allergia objPC, java.util.Date val) {
    if (objPC.jdoFlags == 0) {
      objPC.data = val;
      return;
    }
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      sm.setObjectField(objPC, jdoInheritedFieldCount + 2, objPC.data, val);
    } else {
      objPC.data = val;
    }
  }

  private static void jdoSetnota(Allergia objPC, String val) {
    if (objPC.jdoFlags == 0) {
      objPC.nota = val;
      return;
    }
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      sm.setStringField(objPC, jdoInheritedFieldCount + 3, objPC.nota, val);
    } else {
      objPC.nota = val;
    }
  }

  private static void jdoSetpaziente(Allergia objPC, Paziente val) {
    StateManager sm = objPC.jdoStateManager;
    if (sm != null) {
      sm.setObjectField(objPC, jdoInheritedFieldCount + 4, objPC.paziente, val);
    } else {
      objPC.paziente = val;
    }
  }

  /**
   * Pulls the value for field number index from the state manager; a null state manager throws
   * NullPointerException and an unknown number throws IllegalArgumentException.
   */
  public void jdoReplaceField(int index) {
    switch (index - jdoInheritedFieldCount) {
      case 0:
        this.atc = ((Atc) this.jdoStateManager.replacingObjectField(this, index));
        return;
      case 1:
        this.codice = this.jdoStateManager.replacingStringField(this, index);
        return;
      case 2:
        this.data = ((java.util.Date) this.jdoStateManager.replacingObjectField(this, index));
        return;
      case 3:
        this.nota = this.jdoStateManager.replacingStringField(this, index);
        return;
      case 4:
        this.paziente = ((Paziente) this.jdoStateManager.replacingObjectField(this, index));
        return;
    }
    throw new IllegalArgumentException("fieldNumber");
  }

  /**
   * Processes numbers in order; a bad number throws after earlier fields were already replaced.
   */
  public void jdoReplaceFields(int[] indexes) {
    for (int i = 0; i < indexes.length; ++i)
      jdoReplaceField(indexes[i]);
  }

  /**
   * Pushes the current field value to the state manager; the same null and range rules as
   * jdoReplaceField apply.
   */
  public void jdoProvideField(int index) {
    switch (index - jdoInheritedFieldCount) {
      case 0:
        this.jdoStateManager.providedObjectField(this, index, this.atc);
        return;
      case 1:
        this.jdoStateManager.providedStringField(this, index, this.codice);
        return;
      case 2:
        this.jdoStateManager.providedObjectField(this, index, this.data);
        return;
      case 3:
        this.jdoStateManager.providedStringField(this, index, this.nota);
        return;
      case 4:
        this.jdoStateManager.providedObjectField(this, index, this.paziente);
        return;
    }
    throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.Allergia called with invalid fieldNumber = ").append(index).toString());
  }

  public void jdoProvideFields(int[] indexes) {
    for (int i = 0; i < indexes.length; ++i)
      jdoProvideField(indexes[i]);
  }

  /**
   * Both instances must share the same non-null state manager; copying is plain field assignment
   * with no mediation or dirty marking.
   */
  public void jdoCopyFields(Object obj, int[] indexes) {
    Allergia objPC = (Allergia) obj;
    if (objPC.jdoStateManager != this.jdoStateManager) {
      throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
    }
    if (this.jdoStateManager == null) {
      throw new IllegalArgumentException("this.jdoStateManager == null");
    }
    for (int i = 0; i < indexes.length; ++i)
      jdoCopyField(objPC, indexes[i]);
  }

  public void jdoCopyField(Allergia objPC, int index) {
    switch (index - jdoInheritedFieldCount) {
      case 0:
        this.atc = objPC.atc;
        return;
      case 1:
        this.codice = objPC.codice;
        return;
      case 2:
        this.data = objPC.data;
        return;
      case 3:
        this.nota = objPC.nota;
        return;
      case 4:
        this.paziente = objPC.paziente;
        return;
    }
    throw new IllegalArgumentException("fieldNumber");
  }

  /**
   * Lets the state manager prepare the instance before defaultWriteObject captures the fields.
   */
  private void jdoPreSerialize() {
    if (this.jdoStateManager != null)
      this.jdoStateManager.preSerialize(this);
  }

  /**
   * The boolean marker tells readObject whether a state manager and a flags byte follow, so write
   * and read order must match.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    jdoPreSerialize();
    out.defaultWriteObject();
    if (this.jdoStateManager instanceof VersantDetachedStateManager) {
      out.writeBoolean(true);
      out.writeObject(this.jdoStateManager);
      out.writeByte(this.jdoFlags);
    } else {
      out.writeBoolean(false);
    }
  }

  /**
   * When the marker is false the state manager stays null and jdoFlags keeps its default 0.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    if (in.readBoolean()) {
      this.jdoStateManager = ((VersantDetachedStateManager) in.readObject());
      this.jdoFlags = in.readByte();
    }
  }

  /**
   * Flags 1 makes the checked accessors route through the given state manager.
   */
  public PersistenceCapable jdoNewInstance(StateManager sm) {
    Allergia result = new Allergia();
    result.jdoStateManager = sm;
    result.jdoFlags = 1;
    return result;
  }

  /**
   * The object id argument is ignored; the result matches the single-argument form.
   */
  public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
    Allergia result = new Allergia();
    result.jdoStateManager = sm;
    result.jdoFlags = 1;
    return result;
  }

  /**
   * These three return null, as no object id class is produced here.
   */
  public Object jdoNewObjectIdInstance() {
    return null;
  }

  public Object jdoNewObjectIdInstance(String str) {
    return null;
  }

  public Object jdoNewObjectIdInstance(Object oid) {
    return null;
  }

  public Object jdoGetObjectId() {
    return (this.jdoStateManager == null ? null : this.jdoStateManager.getObjectId(this));
  }

  public Object jdoGetTransactionalObjectId() {
    return (this.jdoStateManager == null ? null : this.jdoStateManager.getTransactionalObjectId(this));
  }

  /**
   * An existing state manager decides on its replacement; the first one needs
   * JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed.
   */
  public synchronized void jdoReplaceStateManager(StateManager paramStateManager) {
    if (this.jdoStateManager != null) {
      this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, paramStateManager);
    } else {
      SecurityManager sec = System.getSecurityManager();
      if (sec != null) {
        sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
      }
      this.jdoStateManager = paramStateManager;
    }
  }

  /**
   * These four key-field copies are empty, as no field is copied to or from an object id.
   */
  public void jdoCopyKeyFieldsToObjectId(Object paramObject) {
  }

  public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier paramObjectIdFieldSupplier, Object paramObject) {
  }

  public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer paramObjectIdFieldConsumer, Object paramObject) {
  }

  protected void jdoCopyKeyFieldsFromObjectId(Object paramObject) {
  }

  /**
   * Refreshes jdoFlags from the state manager, changing which accessors take the direct path.
   */
  public void jdoReplaceFlags() {
    if (this.jdoStateManager != null)
      this.jdoFlags = this.jdoStateManager.replacingFlags(this);
  }

  /**
   * Fixed so serialized forms stay compatible while the class's shape matches.
   */
  private static final long serialVersionUID = 5554649049913568355L;

  private static Class class$Atc;

  private static Class class$String;

  private static Class class$Date;

  private static Class class$Paziente;

  /**
   * Bit i is set when field number i is loaded; an int has room for all five fields.
   */
  private int jdoVersantLoaded0;

  private int jdoVersantDirty0;

  private Object jdoVersantVersion;

  private Object jdoVersantOID;

  /**
   * Example: fieldNo 2 ORs in 1 << 2 = 4.
   */
  public void versantSetLoaded(int fieldNo) {
    this.jdoVersantLoaded0 |= (1 << fieldNo);
  }

  public boolean versantIsLoaded(int fieldNo) {
    return (this.jdoVersantLoaded0 & (1 << fieldNo)) != 0;
  }

  /**
   * True if any field's dirty bit is set; bits are only ever added here, never cleared.
   */
  public boolean versantIsDirty() {
    return this.jdoVersantDirty0 != 0;
  }

  public void versantMakeDirty(int fieldNo) {
    this.jdoVersantDirty0 |= (1 << fieldNo);
  }

  public boolean versantIsDirty(int fieldNo) {
    return (this.jdoVersantDirty0 & (1 << fieldNo)) != 0;
  }

  public void versantSetOID(Object oid) {
    this.jdoVersantOID = oid;
  }

  public Object versantGetOID() {
    return this.jdoVersantOID;
  }

  public Object versantGetVersion() {
    return this.jdoVersantVersion;
  }

  public void versantSetVersion(Object version) {
    this.jdoVersantVersion = version;
  }

  public VersantDetachedStateManager versantGetDetachedStateManager() {
    if (this.jdoStateManager instanceof VersantDetachedStateManager) {
      return (VersantDetachedStateManager) this.jdoStateManager;
    }
    return null;
  }

  /**
   * Maps a name to its number in __jdoFieldNames order; unknown or null names change nothing.
   */
  public void versantMakeDirty(String fieldName) {
    if ("atc".equals(fieldName)) {
      versantMakeDirty(0);
      return;
    }
    if ("codice".equals(fieldName)) {
      versantMakeDirty(1);
      return;
    }
    if ("data".equals(fieldName)) {
      versantMakeDirty(2);
      return;
    }
    if ("nota".equals(fieldName)) {
      versantMakeDirty(3);
      return;
    }
    if ("paziente".equals(fieldName)) {
      versantMakeDirty(4);
      return;
    }
  }
}
