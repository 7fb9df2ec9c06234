/*
 * Holds one authorization record that links a Prestazione to a MedicoUtente, with a start date, an
 * end date and a note, and lets a JDO StateManager step in on every field access. The public
 * getters and setters call static helpers that either use the field directly or go through
 * jdoStateManager, depending on jdoFlags and on whether a manager is attached. The manager loads
 * and flushes values by field number through the replace, provide and copy methods, which number
 * the five fields 0 to 4 in jdoFieldNames order. Loaded and dirty bitmasks, an OID and a version
 * kept on the instance, plus custom serialization, let a detached copy carry its state across a
 * stream.
 */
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
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * Instances start with no state manager, so until one is set every accessor reads and writes the
 * plain fields.
 */
public class AutorizzazionePrestazione implements ModelRW, PersistenceCapable, VersantDetachable {

   /**
    * The five persistent fields take JDO numbers 0 to 4 in alphabetical order (dataFine,
    * dataInizio, medico, nota, prestazione), not in declaration order.
    */
   private Prestazione prestazione;
   private MedicoUtente medico;
   private Date dataInizio;
   private Date dataFine;
   private String nota;

   /**
    * Like every getter here, returns what the matching jdoGet helper yields, which may ask the
    * state manager to load the field first.
    */
   public Date getDataFine() {
      return jdoGetdataFine(this);
   }

   /**
    * Like every setter here, goes through the matching jdoSet helper so an attached state manager
    * sees both the old and the new value.
    */
   public void setDataFine(Date dataFine) {
      jdoSetdataFine(this, dataFine);
   }

   public Date getDataInizio() {
      return jdoGetdataInizio(this);
   }

   public void setDataInizio(Date dataInizio) {
      jdoSetdataInizio(this, dataInizio);
   }

   public MedicoUtente getMedico() {
      return jdoGetmedico(this);
   }

   public void setMedico(MedicoUtente medico) {
      jdoSetmedico(this, medico);
   }

   public String getNota() {
      return jdoGetnota(this);
   }

   public void setNota(String nota) {
      jdoSetnota(this, nota);
   }

   public Prestazione getPrestazione() {
      return jdoGetprestazione(this);
   }

   public void setPrestazione(Prestazione prestazione) {
      jdoSetprestazione(this, prestazione);
   }

   private static final long serialVersionUID = -6683707940994765480L;
   /* JDO Persistence Capable methods follow */
   private static String[] jdoFieldNames = { "dataFine", "dataInizio", "medico", "nota", "prestazione" };
   private static byte[] jdoFieldFlags = { 5, 5, 10, 5, 10 };
   /**
    * Zero because the class has no persistent superclass; every field number below is this count
    * plus the field's index.
    */
   private static int jdoInheritedFieldCount = 0;
   private static Class jdoPersistenceCapableSuperclass = null;
   /**
    * Each entry caches its Class in a static field on first use, so both Date entries share
    * dateType. dateType and the others are declared later without initializers, so the values
    * stored here survive; giving them "= null" initializers would reset them after this line runs.
    */
   private static Class[] jdoFieldTypes = { (AutorizzazionePrestazione.dateType == null ? (AutorizzazionePrestazione.dateType = classForName("java.util.Date")) : AutorizzazionePrestazione.dateType), (AutorizzazionePrestazione.dateType == null ? (AutorizzazionePrestazione.dateType = classForName("java.util.Date")) : AutorizzazionePrestazione.dateType), (AutorizzazionePrestazione.medicoUtenteType == null ? (AutorizzazionePrestazione.medicoUtenteType = classForName("com.calrafen.mercurio.model.MedicoUtente")) : AutorizzazionePrestazione.medicoUtenteType), (AutorizzazionePrestazione.stringType == null ? (AutorizzazionePrestazione.stringType = classForName("java.lang.String")) : AutorizzazionePrestazione.stringType), (AutorizzazionePrestazione.prestazioneType == null ? (AutorizzazionePrestazione.prestazioneType = classForName("com.calrafen.mercurio.model.Prestazione")) : AutorizzazionePrestazione.prestazioneType) };
   static Class dateType;
   static Class medicoUtenteType;
   static Class stringType;
   static Class prestazioneType;
   static Class autorizzazionePrestazioneType;

   static {
      // Runs after the static arrays above are filled, since Java runs static initializers in text
      // order. It registers names, types and flags with JDOImplHelper, together with a prototype
      // instance that has no state manager.
      JDOImplHelper.registerClass((autorizzazionePrestazioneType == null ? (autorizzazionePrestazioneType = classForName("com.calrafen.mercurio.model.AutorizzazionePrestazione")) : autorizzazionePrestazioneType), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new com.calrafen.mercurio.model.AutorizzazionePrestazione());
   }

   /**
    * Transient, so default serialization skips it; writeObject and readObject carry it by hand
    * when it is a detached manager.
    */
   protected transient StateManager jdoStateManager;
   /**
    * The getters for dataFine, dataInizio and nota read the field directly when this is zero or
    * below, and their setters write directly only when it is exactly zero. jdoNewInstance sets it
    * to 1, and jdoReplaceFlags lets the manager change it.
    */
   protected transient byte jdoFlags = 0;

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError so the method can be
    * used inside static field initializers.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   protected static int jdoGetManagedFieldCount() {
      // With no inherited fields this yields 0 + 5 = 5.
      return com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 5;
   }

   /**
    * Each status query below answers false, or null for the persistence manager, when no state
    * manager is attached; otherwise it asks the manager about this instance.
    */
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

   /**
    * Without a state manager there is nothing to notify, so the call is silently ignored.
    */
   public void jdoMakeDirty(String fieldName) {
      if (jdoStateManager == null) {
         return;
      }
      jdoStateManager.makeDirty(this, fieldName);
   }

   /**
    * Always false here, and jdoGetVersion always returns null; the detached version lives in
    * jdoVersantVersion instead and is read through versantGetVersion.
    */
   public boolean jdoIsDetached() {
      return false;
   }

   public Object jdoGetVersion() {
      return null;
   }

   private static Date jdoGetdataFine(AutorizzazionePrestazione x) {
      // A fresh prototype has jdoFlags 0 and returns the field at once. An instance from
      // jdoNewInstance has flags 1, so field 0 is checked with isLoaded and, if not loaded,
      // fetched through getObjectField, which is also given the current value.
      if (x.jdoFlags <= 0) {
         return x.dataFine;
      }
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         if (sm.isLoaded(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 0)) {
            return x.dataFine;
         }
         return (Date) sm.getObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 0, x.dataFine);
      }
      // Flags are set but no manager is attached, so the raw field is the only source.
      return x.dataFine;
   }

   private static Date jdoGetdataInizio(AutorizzazionePrestazione x) {
      if (x.jdoFlags <= 0) {
         return x.dataInizio;
      }
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         if (sm.isLoaded(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 1)) {
            return x.dataInizio;
         }
         return (Date) sm.getObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 1, x.dataInizio);
      }
      return x.dataInizio;
   }

   private static MedicoUtente jdoGetmedico(AutorizzazionePrestazione x) {
      // Unlike the date and note getters, the two reference fields skip the jdoFlags test and
      // consult any attached manager on every read.
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         if (sm.isLoaded(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 2)) {
            return x.medico;
         }
         return (MedicoUtente) sm.getObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 2, x.medico);
      }
      return x.medico;
   }

   private static String jdoGetnota(AutorizzazionePrestazione x) {
      if (x.jdoFlags <= 0) {
         return x.nota;
      }
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         if (sm.isLoaded(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 3)) {
            return x.nota;
         }
         // nota is the only String field, so it uses the string-typed manager calls rather than
         // the object ones.
         return sm.getStringField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 3, x.nota);
      }
      return x.nota;
   }

   private static Prestazione jdoGetprestazione(AutorizzazionePrestazione x) {
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         if (sm.isLoaded(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 4)) {
            return x.prestazione;
         }
         return (Prestazione) sm.getObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 4, x.prestazione);
      }
      return x.prestazione;
   }

   private static void jdoSetdataFine(AutorizzazionePrestazione x, Date newValue) {
      // Only exactly zero bypasses the manager. With a manager attached, setObjectField receives
      // the old value x.dataFine and the new one, and the manager decides what ends up in the
      // field.
      if (x.jdoFlags == 0) {
         x.dataFine = newValue;
         return;
      }
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         sm.setObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 0, x.dataFine, newValue);
      } else {
         x.dataFine = newValue;
      }
   }

   private static void jdoSetdataInizio(AutorizzazionePrestazione x, Date newValue) {
      if (x.jdoFlags == 0) {
         x.dataInizio = newValue;
         return;
      }
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         sm.setObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 1, x.dataInizio, newValue);
      } else {
         x.dataInizio = newValue;
      }
   }

   /**
    * Reference fields always go through an attached manager on write, whatever jdoFlags holds.
    */
   private static void jdoSetmedico(AutorizzazionePrestazione x, MedicoUtente newValue) {
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         sm.setObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 2, x.medico, newValue);
      } else {
         x.medico = newValue;
      }
   }

   private static void jdoSetnota(AutorizzazionePrestazione x, String newValue) {
      if (x.jdoFlags == 0) {
         x.nota = newValue;
         return;
      }
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         sm.setStringField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 3, x.nota, newValue);
      } else {
         x.nota = newValue;
      }
   }

   private static void jdoSetprestazione(AutorizzazionePrestazione x, Prestazione newValue) {
      StateManager sm = x.jdoStateManager;
      if (sm != null) {
         sm.setObjectField(x, com.calrafen.mercurio.model.AutorizzazionePrestazione.jdoInheritedFieldCount + 4, x.prestazione, newValue);
      } else {
         x.prestazione = newValue;
      }
   }

   /**
    * Pulls a fresh value for one field from the manager into this instance, so the manager must be
    * attached. With no inherited fields, field number 4 maps to prestazione; any number outside 0
    * to 4 throws IllegalArgumentException.
    */
   public void jdoReplaceField(int fieldNumber) {
      int relativeField = fieldNumber - jdoInheritedFieldCount;
      switch (relativeField) {
         case 0:
            dataFine = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            return;
         case 1:
            dataInizio = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            return;
         case 2:
            medico = (MedicoUtente) jdoStateManager.replacingObjectField(this, fieldNumber);
            return;
         case 3:
            nota = jdoStateManager.replacingStringField(this, fieldNumber);
            return;
         case 4:
            prestazione = (Prestazione) jdoStateManager.replacingObjectField(this, fieldNumber);
            return;
      }
      throw new IllegalArgumentException("fieldNumber");
   }

   /**
    * Processes the numbers in array order; an invalid number stops the loop midway, leaving the
    * earlier fields already replaced.
    */
   public void jdoReplaceFields(int[] fieldNumbers) {
      for (int i = 0; i < fieldNumbers.length; i++) {
         int fieldNumber = fieldNumbers[i];
         jdoReplaceField(fieldNumber);
      }
   }

   /**
    * The reverse of jdoReplaceField: hands the current raw value of one field to the manager,
    * again requiring a non-null manager.
    */
   public void jdoProvideField(int fieldNumber) {
      int relativeField = fieldNumber - jdoInheritedFieldCount;
      switch (relativeField) {
         case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, dataFine);
            return;
         case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, dataInizio);
            return;
         case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, medico);
            return;
         case 3:
            jdoStateManager.providedStringField(this, fieldNumber, nota);
            return;
         case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, prestazione);
            return;
         default:
            throw new IllegalArgumentException("Class " + com.calrafen.mercurio.model.AutorizzazionePrestazione.class.getName() + " called with invalid fieldNumber = " + fieldNumber);
      }
   }

   public void jdoProvideFields(int[] fieldNumbers) {
      for (int i = 0; i < fieldNumbers.length; i++) {
         int fieldNumber = fieldNumbers[i];
         jdoProvideField(fieldNumber);
      }
   }

   /**
    * Both instances must share the same non-null manager. A pc of another class fails the cast
    * with ClassCastException before either check runs.
    */
   public void jdoCopyFields(Object pc, int[] fieldNumbers) {
      AutorizzazionePrestazione other = (AutorizzazionePrestazione) pc;
      if (other.jdoStateManager != jdoStateManager) {
         throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
      }
      if (jdoStateManager == null) {
         throw new IllegalArgumentException("this.jdoStateManager == null");
      }
      for (int i = 0; i < fieldNumbers.length; i++) {
         jdoCopyField(other, fieldNumbers[i]);
      }
   }

   /**
    * Copies raw field values straight from other, bypassing the accessors, so no manager is
    * notified.
    */
   public void jdoCopyField(AutorizzazionePrestazione other, int fieldNumber) {
      int relativeField = fieldNumber - jdoInheritedFieldCount;
      switch (relativeField) {
         case 0:
            dataFine = other.dataFine;
            return;
         case 1:
            dataInizio = other.dataInizio;
            return;
         case 2:
            medico = other.medico;
            return;
         case 3:
            nota = other.nota;
            return;
         case 4:
            prestazione = other.prestazione;
            return;
      }
      throw new IllegalArgumentException("fieldNumber");
   }

   private void jdoPreSerialize() {
      if (jdoStateManager != null) {
         jdoStateManager.preSerialize(this);
      }
   }

   /**
    * The write order here must match readObject exactly: default fields, a boolean, then the
    * detached manager and jdoFlags only when the boolean is true. jdoPreSerialize runs first so a
    * manager can prepare the fields before defaultWriteObject captures them.
    */
   private void writeObject(ObjectOutputStream out) throws IOException {
      jdoPreSerialize();
      out.defaultWriteObject();
      if (jdoStateManager instanceof VersantDetachedStateManager) {
         out.writeBoolean(true);
         out.writeObject(jdoStateManager);
         out.writeByte(jdoFlags);
      } else {
         out.writeBoolean(false);
      }
   }

   /**
    * Reads in the same order writeObject wrote; when the boolean is false, jdoStateManager stays
    * null after deserialization.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      if (in.readBoolean()) {
         jdoStateManager = (VersantDetachedStateManager) in.readObject();
         jdoFlags = in.readByte();
      }
   }

   /**
    * Both overloads return a new instance bound to sm with jdoFlags 1, so the flag-checked
    * accessors consult the manager; the oid argument of the second overload is not used.
    */
   public PersistenceCapable jdoNewInstance(StateManager sm) {
      com.calrafen.mercurio.model.AutorizzazionePrestazione pc = new com.calrafen.mercurio.model.AutorizzazionePrestazione();
      pc.jdoStateManager = sm;
      pc.jdoFlags = 1;
      return pc;
   }

   public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
      com.calrafen.mercurio.model.AutorizzazionePrestazione pc = new com.calrafen.mercurio.model.AutorizzazionePrestazione();
      pc.jdoStateManager = sm;
      pc.jdoFlags = 1;
      return pc;
   }

   /**
    * These return null and the key-field copy methods below do nothing, so object identity is
    * never stored in or built from this class's fields.
    */
   public Object jdoNewObjectIdInstance() {
      return null;
   }

   public Object jdoNewObjectIdInstance(String str) {
      return null;
   }

   public Object jdoNewObjectIdInstance(Object key) {
      return null;
   }

   public Object jdoGetObjectId() {
      return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
   }

   public Object jdoGetTransactionalObjectId() {
      return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
   }

   /**
    * Synchronized so two threads cannot install managers at once. An existing manager chooses its
    * own replacement; only the first assignment checks JDOPermission.SET_STATE_MANAGER, and only
    * when a security manager is installed.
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

   public void jdoCopyKeyFieldsToObjectId(Object oid) {
   }

   public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {
   }

   public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {
   }

   protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
   }

   /**
    * Lets the manager choose the jdoFlags that gate the date and note accessors; does nothing when
    * no manager is attached.
    */
   public void jdoReplaceFlags() {
      if (jdoStateManager != null) {
         jdoFlags = jdoStateManager.replacingFlags(this);
      }
   }

   /**
    * One bit per field number, where bit n set means field n has been loaded; versantSetLoaded(3),
    * for example, ors in 1 << 3 = 8.
    */
   private int jdoVersantLoaded0;

   /**
    * @see VersantDetachable#versantSetLoaded(int)
    */
   public void versantSetLoaded(int fieldNo) {
      jdoVersantLoaded0 |= (1 << fieldNo);
   }

   /**
    * @see VersantDetachable#versantIsLoaded(int)
    */
   public boolean versantIsLoaded(int fieldNo) {
      // Java masks an int shift distance to five bits, so field numbers must stay below 32 for
      // each bit to be distinct; five fields fit.
      if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
         return false;
      }
      return true;
   }

   /**
    * Same bit layout as jdoVersantLoaded0, tracking which fields changed; versantIsDirty() reports
    * whether any bit is set.
    */
   private int jdoVersantDirty0;

   /**
    * @see VersantDetachable#versantIsDirty()
    */
   public boolean versantIsDirty() {
      if (this.jdoVersantDirty0 == 0) {
         return false;
      }
      return true;
   }

   /**
    * @see VersantDetachable#versantMakeDirty(int)
    */
   public void versantMakeDirty(int fieldNo) {
      jdoVersantDirty0 |= (1 << fieldNo);
   }

   /**
    * @see VersantDetachable#versantIsDirty(int)
    */
   public boolean versantIsDirty(int fieldNo) {
      if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
         return false;
      }
      return true;
   }

   /**
    * Unlike the manager, these are ordinary fields, so they travel with defaultWriteObject.
    */
   private Object jdoVersantVersion;

   private Object jdoVersantOID;

   /**
    * Set OID.
    * @param oid OID
    * @see VersantDetachable#versantSetOID(Object)
    */
   public void versantSetOID(Object oid) {
      jdoVersantOID = oid;
   }

   /**
    * Return OID.
    * @return OID
    * @see VersantDetachable#versantGetOID()
    */
   public Object versantGetOID() {
      return jdoVersantOID;
   }

   /**
    * Return version.
    * @return Version object
    * @see VersantDetachable#versantGetVersion()
    */
   public Object versantGetVersion() {
      return jdoVersantVersion;
   }

   /**
    * Set version.
    * @param version Version object
    * @see VersantDetachable#versantSetVersion(Object)
    */
   public void versantSetVersion(Object version) {
      jdoVersantVersion = version;
   }

   /**
    * @see VersantDetachable#versantGetDetachedStateManager()
    */
   public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
      // Returns the manager only when it is a detached one, and null otherwise, including when no
      // manager is attached.
      if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;
      return null;
   }

   /**
    * @see VersantDetachable#versantMakeDirty(String)
    */
   public void versantMakeDirty(String fieldName) {
      // Maps a name from jdoFieldNames to its bit; an unknown or null name matches no branch and
      // is ignored.
      if ("dataFine".equals(fieldName)) versantMakeDirty(0);
      else if ("dataInizio".equals(fieldName)) versantMakeDirty(1);
      else if ("medico".equals(fieldName)) versantMakeDirty(2);
      else if ("nota".equals(fieldName)) versantMakeDirty(3);
      else if ("prestazione".equals(fieldName)) versantMakeDirty(4);
   }
}
