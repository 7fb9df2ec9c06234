/*
 * Holds a persistent record keyed by a string code with a description, and carries the JDO
 * plumbing that lets a persistence runtime manage it. Public getters and setters go through static
 * accessors that either use the fields directly or hand the read or write to the attached
 * StateManager, depending on whether one is attached and on jdoFlags. The static initializer
 * registers field names, types and flags with JDOImplHelper, and the runtime then addresses fields
 * by number: 0 for codice and 1 for descrizione. Serialization writes a detached state manager
 * along with the fields, and the versant members keep loaded and dirty bitmasks, OID and version.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoIntegratoreRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.identity.StringIdentity;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class TipoVaccinazione implements ModelRO, ModelWithGuid, NodoIntegratoreRO, PersistenceCapable,
    VersantDetachable {

  private static final long serialVersionUID = -2732321941541016303L;

  /**
   * Single-field key class wrapping codice; equals and hashCode agree on null, which hashes to 0
   * and equals only another null code.
   */
  public static class ID implements Serializable {

    private static final long serialVersionUID = -7854009743151032661L;

    public String codice;

    public ID() {
    }

    public ID(String value) {
      this.codice = value;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ID)) {
        return false;
      }
      ID id = (ID) o;
      if (this.codice != null ? !this.codice.equals(id.codice) : id.codice != null) {
        return false;
      }

      return true;
    }

    @Override
    public int hashCode() {
      return this.codice != null ? this.codice.hashCode() : 0;
    }

    @Override
    public String toString() {
      // Returns the raw code, so it can be null.
      return codice;
    }

  }

  /**
   * Reads through getCodice rather than the field so the same accessor path is used.
   */
  public String id() {
    return getCodice();
  }

  private String codice;
  private String descrizione;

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

  /**
   * Uses the getter so an unloaded description can be fetched through the state manager; the
   * result may be null.
   */
  @Override
  public String toString() {
    return getDescrizione();
  }

  // JDO

  private static String[] jdoFieldNames = new String[]{"codice", "descrizione"};

  /**
   * Entries are indexed by relative field number and run parallel to jdoFieldNames and
   * jdoFieldTypes.
   */
  private static byte[] jdoFieldFlags = new byte[]{8, 5};
  /**
   * Transient, so default serialization skips it; writeObject writes it explicitly only when it is
   * a detached state manager.
   */
  protected transient StateManager jdoStateManager;
  /**
   * Zero lets both descrizione accessors touch the field directly; a positive value routes reads,
   * and any non-zero value routes writes, to the state manager until jdoReplaceFlags changes it.
   */
  protected transient byte jdoFlags = 0;

  private static int jdoInheritedFieldCount = 0;
  private static Class<?> jdoPersistenceCapableSuperclass = null;

  /**
   * Both managed fields are Strings; the cached stringClass is loaded on the first entry and
   * reused for the second.
   */
  private static Class<?>[] jdoFieldTypes = {TipoVaccinazione.stringClass == null ? (TipoVaccinazione.stringClass = loadClass("java.lang.String")) : TipoVaccinazione.stringClass, TipoVaccinazione.stringClass == null ? (TipoVaccinazione.stringClass = loadClass("java.lang.String")) : TipoVaccinazione.stringClass};

  static {
    Class<?> jdoDeclaringClass = TipoVaccinazione.tipoVaccinazioneClass == null ? (TipoVaccinazione.tipoVaccinazioneClass = loadClass("com.calrafen.mercurio.model.TipoVaccinazione")) : TipoVaccinazione.tipoVaccinazioneClass;
    // The prototype instance registered here lets the helper create new instances through
    // jdoNewInstance.
    JDOImplHelper.registerClass(jdoDeclaringClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new TipoVaccinazione());
  }

  /**
   * These declarations have no initializers, so values assigned earlier during static
   * initialization are not reset when they are reached.
   */
  static Class<?> stringClass;
  static Class<?> tipoVaccinazioneClass;

  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class fails static
   * initialization of this type.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  protected static int jdoGetManagedFieldCount() {
    // No inherited fields, so 0 + 2 gives two managed fields.
    return jdoInheritedFieldCount + 2;
  }

  public boolean jdoIsPersistent() {
    return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
  }

  public boolean jdoIsTransactional() {
    return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
  }

  public boolean jdoIsNew() {
    return jdoStateManager == null ? false : jdoStateManager.isNew(this);
  }

  public boolean jdoIsDirty() {
    return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
  }

  public boolean jdoIsDeleted() {
    return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
  }

  public PersistenceManager jdoGetPersistenceManager() {
    return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
  }

  public void jdoMakeDirty(String fieldName) {
    if (jdoStateManager == null) {
      return;
    }
    jdoStateManager.makeDirty(this, fieldName);
  }

  public boolean jdoIsDetached() {
    return false;
  }

  public Object jdoGetVersion() {
    return null;
  }

  /**
   * The code is read straight from the field with no state manager check; it is filled from the
   * object id when the runtime creates the instance.
   */
  private static String jdoGetcodice(TipoVaccinazione pc) {
    return pc.codice;
  }

  private static String jdoGetdescrizione(TipoVaccinazione pc) {
    // With jdoFlags 1, as set by jdoNewInstance, the read reaches the state manager, which is
    // asked for the value only if the field is not yet loaded.
    if (pc.jdoFlags <= 0) {
      return pc.descrizione;
    }
    StateManager sm = pc.jdoStateManager;
    if (sm == null) {
      return pc.descrizione;
    }
    // Relative field 1 plus an inherited count of 0 gives field number 1.
    int fieldNumber = (jdoInheritedFieldCount + 1);
    if (sm.isLoaded(pc, fieldNumber)) {
      return pc.descrizione;
    }
    return sm.getStringField(pc, fieldNumber, pc.descrizione);
  }

  /**
   * When a state manager is attached, every write of the code goes to it regardless of jdoFlags;
   * the manager stores the value back through jdoReplaceField.
   */
  private static void jdoSetcodice(TipoVaccinazione pc, String newValue) {
    StateManager sm = pc.jdoStateManager;
    if (sm == null) {
      pc.codice = newValue;
      return;
    }
    int fieldNumber = (jdoInheritedFieldCount + 0);
    sm.setStringField(pc, fieldNumber, pc.codice, newValue);
  }

  private static void jdoSetdescrizione(TipoVaccinazione pc, String newValue) {
    // Only a zero flag allows a direct write; -1 or 1 both continue to the state manager.
    if (pc.jdoFlags == 0) {
      pc.descrizione = newValue;
      return;
    }
    StateManager sm = pc.jdoStateManager;
    if (sm == null) {
      pc.descrizione = newValue;
      return;
    }
    int fieldNumber = (jdoInheritedFieldCount + 1);
    sm.setStringField(pc, fieldNumber, pc.descrizione, newValue);
  }

  public void jdoReplaceField(int fieldNumber) {
    // The inherited count is 0, so field numbers 0 and 1 map straight to codice and descrizione;
    // anything else throws.
    int relativeField = fieldNumber - jdoInheritedFieldCount;
    switch (relativeField) {
      case 0:
        this.codice = this.jdoStateManager.replacingStringField(this, fieldNumber);
        break;
      case 1:
        this.descrizione = this.jdoStateManager.replacingStringField(this, fieldNumber);
        break;
      default:
        throw new IllegalArgumentException("fieldNumber");
    }
  }

  public void jdoReplaceFields(int[] fieldNumbers) {
    for (int i = 0; i < fieldNumbers.length; i++) {
      int fieldNumber = fieldNumbers[i];
      jdoReplaceField(fieldNumber);
    }
  }

  public void jdoProvideField(int fieldNumber) {
    int relativeField = fieldNumber - jdoInheritedFieldCount;

    switch (relativeField) {
      case 0:
        // Hands the current value to the state manager, which calls this when it needs field
        // values, for example to write them out.
        this.jdoStateManager.providedStringField(this, fieldNumber, this.codice);
        break;
      case 1:
        this.jdoStateManager.providedStringField(this, fieldNumber, this.descrizione);
        break;
      default:
        throw new IllegalArgumentException("Class com.calrafen.mercurio.model.TipoVaccinazione called with invalid fieldNumber = " +

            fieldNumber);
    }
  }

  public void jdoProvideFields(int[] fieldNumbers) {
    for (int i = 0; i < fieldNumbers.length; i++) {
      int fieldNumber = fieldNumbers[i];
      jdoProvideField(fieldNumber);
    }
  }

  public void jdoCopyFields(Object pc, int[] fieldNumbers) {
    TipoVaccinazione other = (TipoVaccinazione) pc;

    // Both instances must share one state manager; when both are null the first check passes and
    // the second one throws.
    if (other.jdoStateManager != this.jdoStateManager) {
      throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
    }
    if (this.jdoStateManager == null) {
      throw new IllegalArgumentException("this.jdoStateManager == null");
    }
    for (int i = 0; i < fieldNumbers.length; i++)
      jdoCopyField(other, fieldNumbers[i]);
  }

  /**
   * Copies raw field values without notifying the state manager.
   */
  public void jdoCopyField(TipoVaccinazione other, int fieldNumber) {
    int relativeField = fieldNumber - jdoInheritedFieldCount;

    switch (relativeField) {
      case 0:
        this.codice = other.codice;
        return;
      case 1:
        this.descrizione = other.descrizione;
        return;
    }
    throw new IllegalArgumentException("fieldNumber");
  }

  private void jdoPreSerialize()
  {
    if (this.jdoStateManager != null)
      this.jdoStateManager.preSerialize(this);
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    // Lets the state manager prepare the instance, for example by loading fields, before the
    // fields are written.
    jdoPreSerialize();
    out.defaultWriteObject();
    // Writes a boolean marker, then the manager and flags; readObject reads them back in this same
    // order.
    if ((this.jdoStateManager instanceof VersantDetachedStateManager)) {
      out.writeBoolean(true);
      out.writeObject(this.jdoStateManager);
      out.writeByte(this.jdoFlags);
    } else {
      out.writeBoolean(false);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    if (in.readBoolean()) {
      // The cast holds because writeObject emits a manager only when it is a
      // VersantDetachedStateManager.
      this.jdoStateManager = ((VersantDetachedStateManager) in.readObject());
      this.jdoFlags = in.readByte();
    }
  }

  public PersistenceCapable jdoNewInstance(StateManager sm) {
    TipoVaccinazione pc = new TipoVaccinazione();
    pc.jdoStateManager = sm;
    // Flag 1 sends the first descrizione read to the state manager instead of returning the
    // unloaded field.
    pc.jdoFlags = 1;
    return pc;
  }

  public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
    TipoVaccinazione pc = new TipoVaccinazione();
    pc.jdoStateManager = sm;
    pc.jdoFlags = 1;
    // The oid must be a StringIdentity; its key becomes codice.
    pc.jdoCopyKeyFieldsFromObjectId(oid);
    return pc;
  }

  public Object jdoNewObjectIdInstance() {
    // Builds the identity from the current codice value.
    return new StringIdentity(getClass(), codice);
  }

  public Object jdoNewObjectIdInstance(String key) {
    return new StringIdentity(this.getClass(), key);
  }

  public Object jdoNewObjectIdInstance(Object key) {
    // A null key is rejected before any identity is built.
    if (key == null)
      throw new IllegalArgumentException("key is null");
    if ((key instanceof String)) {
      return new StringIdentity(this.getClass(), (String) key);
    }
    return new StringIdentity(this.getClass(), (String) key);
  }

  public Object jdoGetObjectId() {
    return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
  }

  public Object jdoGetTransactionalObjectId() {
    return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
  }

  /**
   * An attached manager decides its own replacement; a first assignment is checked for
   * SET_STATE_MANAGER permission when a security manager is installed.
   */
  public synchronized void jdoReplaceStateManager(StateManager sm) {
    if (jdoStateManager != null) {
      jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
    } else {
      SecurityManager sec = System.getSecurityManager();
      if (sec != null) {
        sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
      }
      jdoStateManager = sm;
    }
  }

  /**
   * With single-field identity the key is only copied from an object id, never into one, so both
   * overloads throw.
   */
  public void jdoCopyKeyFieldsToObjectId(Object oid) {
    throw new JDOFatalInternalException("It's illegal to call jdoCopyKeyFieldsToObjectId on a class with Single Field Identity.");
  }

  public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    throw new JDOFatalInternalException("It's illegal to call jdoCopyKeyFieldsToObjectId on a class with Single Field Identity.");
  }

  public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    // Field 0, codice, receives the key through the consumer.
    fc.storeStringField(jdoInheritedFieldCount + 0, ((StringIdentity) oid).getKey());
  }

  protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    StringIdentity pck = (StringIdentity) oid;
    codice = pck.getKey();
  }

  public void jdoReplaceFlags() {
    // Without a state manager the flags stay as they are.
    if (this.jdoStateManager != null)
      this.jdoFlags = this.jdoStateManager.replacingFlags(this);
  }

  /**
   * Bit n stands for field n; for example versantSetLoaded(0) then versantSetLoaded(1) leaves the
   * mask at 3.
   */
  private int jdoVersantLoaded0;
  private int jdoVersantDirty0;
  private Object jdoVersantVersion;
  private Object jdoVersantOID;

  public void versantSetLoaded(int fieldNo) {
    this.jdoVersantLoaded0 = (1 << fieldNo | this.jdoVersantLoaded0);
  }

  public boolean versantIsLoaded(int fieldNo) {
    if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0) {
      return false;
    }
    return true;
  }

  public boolean versantIsDirty() {
    // Any set bit, for either field, counts as dirty.
    if (this.jdoVersantDirty0 == 0) {
      return false;
    }
    return true;
  }

  public void versantMakeDirty(int fieldNo) {
    this.jdoVersantDirty0 = (1 << fieldNo | this.jdoVersantDirty0);
  }

  public boolean versantIsDirty(int fieldNo) {
    if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0) {
      return false;
    }
    return true;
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
    // Returns null both when no manager is attached and when the attached one is not a detached
    // manager.
    if ((this.jdoStateManager instanceof VersantDetachedStateManager)) {
      return (VersantDetachedStateManager) this.jdoStateManager;
    }
    return null;
  }

  public void versantMakeDirty(String fieldName) {
    // Maps field names to bits 0 and 1; unknown names leave the mask unchanged.
    if ("codice".equals(fieldName))
      versantMakeDirty(0);
    else if ("descrizione".equals(fieldName))
      versantMakeDirty(1);
  }

  // endJDO

}
