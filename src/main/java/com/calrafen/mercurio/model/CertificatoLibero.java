/*
 * Persistent model holding codice, descrizione, testo, prezzo and categoria, with JDO enhancement
 * so that a state manager can mediate field access. Public getters and setters delegate to static
 * jdoGet/jdoSet accessors. Depending on the field and on jdoFlags, these either touch the field
 * directly or route through jdoStateManager, which can load values and record changes. The state
 * manager drives the reverse path through jdoReplaceField, jdoProvideField and jdoCopyField,
 * addressing fields by their number in __JDOFieldNames. The key codice is mirrored into the nested
 * ID class, and serialization carries the state manager only when it is a Versant detached one,
 * whose per-field loaded and dirty bitmasks live in the versant* members.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.manager.dirty.CategoriaCertificatoLiberoConstants;
import com.calrafen.mercurio.model.util.Decrypt;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

public class CertificatoLibero implements ModelMixed, ModelWithGuid, PersistenceCapable, VersantDetachable {
private static final long serialVersionUID = -7232051077606770254L;
/**
 * Only field copied to and from ID, and its getter reads it directly with no state-manager check,
 * unlike the other four.
 */
private String                  codice;    // chiave
private String                  descrizione;
private String                  testo;
private Double                  prezzo;
private CategoriaCertificatoLibero categoria;

    public CategoriaCertificatoLibero getCategoria() {
        return jdoGetcategoria(this);
    }

    public void setCategoria(CategoriaCertificatoLibero categoria) {
        jdoSetcategoria(this, categoria);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    public Double getPrezzo() {
        return jdoGetprezzo(this);
    }

    public void setPrezzo(Double prezzo) {
        jdoSetprezzo(this, prezzo);
    }

    public String getTesto() {
        // The category check is by reference (==), so a category that is equal to PERSONALI but
        // not the same object is still passed to decriptaTesto.
        try {
            // i certificati personali sono salvati in chiaro
            return jdoGetcategoria(this) == CategoriaCertificatoLiberoConstants.PERSONALI ? jdoGettesto(this) : Decrypt.decriptaTesto(jdoGettesto(this), true);
        } catch (Decrypt.CryptException e) {
            // A CryptException is swallowed and the caller receives null instead of an exception.
            return null;
        }
    }

    public void setTesto(String testo) {
        // Stores the value unchanged; for categories other than PERSONALI this stored value is
        // what getTesto later passes to decriptaTesto.
        jdoSettesto(this, testo);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

/**
 * Position in this array is the field number used throughout: categoria 0, codice 1, descrizione
 * 2, prezzo 3, testo 4, offset by __JDOInheritedFieldCount (0, as there is no persistent
 * superclass). The order must stay aligned with __JDOFieldTypes, __JDOFieldFlags, every switch
 * below and versantMakeDirty(String).
 */
private static String[] __JDOFieldNames = new String[] {"categoria", "codice", "descrizione", "prezzo", "testo"};
private static Class  __JDOPersistenceCapableSuperclass = null;
private static Class  __JDOFieldTypes[] = new Class[] {class$("com.calrafen.mercurio.model.CategoriaCertificatoLibero"), 
        class$("java.lang.String"), 
        class$("java.lang.String"), 
        class$("java.lang.Double"), 
        class$("java.lang.String")};
/**
 * One flag byte per field in the same order, handed to JDOImplHelper together with the names and
 * types.
 */
private static byte  __JDOFieldFlags[] = new byte[] {10, 8, 5, 5, 5};

    /**
     * Transient, so defaultWriteObject skips it; writeObject and readObject carry it explicitly
     * only for a detached state manager.
     */
    protected transient StateManager jdoStateManager;
    /**
     * With 0, the descrizione, prezzo and testo accessors use the fields directly; with any
     * positive value they consult the state manager. jdoNewInstance starts it at 1, and
     * jdoReplaceFlags takes it from the state manager.
     */
    protected transient byte         jdoFlags = 0;
    static {
      // Runs at class initialisation and hands over a prototype instance for creating more via
      // jdoNewInstance. The arrays it uses are already set because static initialisers run in
      // textual order.
      JDOImplHelper.registerClass(CertificatoLibero.class, __JDOFieldNames, __JDOFieldTypes, __JDOFieldFlags, __JDOPersistenceCapableSuperclass, new com.calrafen.mercurio.model.CertificatoLibero());
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be called from
     * static field initialisers.
     */
    static Class class$(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // 5 fields declared here plus 0 inherited gives 5.
        return 5+__JDOInheritedFieldCount;
    }

    private static  int __JDOInheritedFieldCount = 0;

    /**
     * These status queries answer false (or null) for an instance with no state manager and
     * otherwise ask the state manager.
     */
    public boolean jdoIsPersistent() {

        return jdoStateManager==null? false:
        jdoStateManager.isPersistent(this);

    }

    public boolean jdoIsTransactional() {

        return jdoStateManager==null? false:
        jdoStateManager.isTransactional(this);

    }

    public boolean jdoIsNew() {

        return jdoStateManager==null? false:
        jdoStateManager.isNew(this);

    }

    public boolean jdoIsDirty() {

        return jdoStateManager==null? false:
        jdoStateManager.isDirty(this);

    }

    public boolean jdoIsDeleted() {

        return jdoStateManager==null? false:
        jdoStateManager.isDeleted(this);

    }

    public PersistenceManager jdoGetPersistenceManager() {

        return jdoStateManager==null? null:
        jdoStateManager.getPersistenceManager(this);

    }

    public void jdoMakeDirty(String fieldName) {

      // Without a state manager there is nothing to track, so the call is silently ignored.
      if(jdoStateManager == null) return;
      jdoStateManager.makeDirty(this, fieldName);

    }

    /**
     * Fixed answers here; a version set through versantSetVersion is only reachable through
     * versantGetVersion.
     */
    public boolean jdoIsDetached() {

        return false;

    }

    public Object jdoGetVersion() {

        return null;

    }

    /**
     * Unlike the descrizione, prezzo and testo getters, this one ignores jdoFlags. Whenever a
     * state manager is attached and field 0 is not loaded, it calls getObjectField with the
     * current value and returns what the manager supplies.
     */
    private static com.calrafen.mercurio.model.CategoriaCertificatoLibero jdoGetcategoria(CertificatoLibero x) {
        StateManager sm;
        if( (sm = x.jdoStateManager) != null) {
            if(sm.isLoaded(x, __JDOInheritedFieldCount + 0))
                return x.categoria;
            return (com.calrafen.mercurio.model.CategoriaCertificatoLibero) sm.getObjectField(x, __JDOInheritedFieldCount + 0, x.categoria);
        }
        return x.categoria;
    }

    /**
     * The key is returned directly, even when a state manager is attached and the field is not
     * marked loaded.
     */
    private static String jdoGetcodice(CertificatoLibero x) {
        return x.codice;
    }

    /**
     * With jdoFlags 0 the field is read directly even if a state manager is present; only with
     * positive flags and an unloaded field does the manager supply the value. prezzo and testo
     * follow the same pattern with numbers 3 and 4.
     */
    private static String jdoGetdescrizione(CertificatoLibero x) {
        StateManager sm;
        if( x.jdoFlags > 0 ) {
            if( (sm = x.jdoStateManager) != null) {
                if(sm.isLoaded(x, __JDOInheritedFieldCount + 2))
                    return x.descrizione;
                return sm.getStringField(x, __JDOInheritedFieldCount + 2, x.descrizione);
            }
            return x.descrizione;
        } else {
            return x.descrizione;
        }
    }

    private static java.lang.Double jdoGetprezzo(CertificatoLibero x) {
        StateManager sm;
        if( x.jdoFlags > 0 ) {
            if( (sm = x.jdoStateManager) != null) {
                if(sm.isLoaded(x, __JDOInheritedFieldCount + 3))
                    return x.prezzo;
                return (java.lang.Double) sm.getObjectField(x, __JDOInheritedFieldCount + 3, x.prezzo);
            }
            return x.prezzo;
        } else {
            return x.prezzo;
        }
    }

    private static String jdoGettesto(CertificatoLibero x) {
        StateManager sm;
        if( x.jdoFlags > 0 ) {
            if( (sm = x.jdoStateManager) != null) {
                if(sm.isLoaded(x, __JDOInheritedFieldCount + 4))
                    return x.testo;
                return sm.getStringField(x, __JDOInheritedFieldCount + 4, x.testo);
            }
            return x.testo;
        } else {
            return x.testo;
        }
    }

    /**
     * With a state manager attached, the setter passes both old and new value instead of
     * assigning, so the manager performs the change and can track it. categoria and codice do this
     * regardless of jdoFlags.
     */
    private static void jdoSetcategoria(CertificatoLibero x, com.calrafen.mercurio.model.CategoriaCertificatoLibero newValue) {
        StateManager sm;
        if( (sm = x.jdoStateManager) != null) {
            sm.setObjectField( x, __JDOInheritedFieldCount + 0, x.categoria, newValue);
        } else {
            x.categoria = newValue;
        }
    }

    private static void jdoSetcodice(CertificatoLibero x, String newValue) {
        StateManager sm;
        if( (sm = x.jdoStateManager) != null) {
            sm.setStringField( x, __JDOInheritedFieldCount + 1, x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }

    /**
     * With jdoFlags 0 the assignment bypasses the state manager entirely, so it never learns of
     * the change; prezzo and testo behave the same.
     */
    private static void jdoSetdescrizione(CertificatoLibero x, String newValue) {
        StateManager sm;
        if( x.jdoFlags == 0 ) {
            x.descrizione = newValue;
        } else {
            if( (sm = x.jdoStateManager) != null) {
                sm.setStringField( x, __JDOInheritedFieldCount + 2, x.descrizione, newValue);
            } else {
                x.descrizione = newValue;
            }
        }
    }

    private static void jdoSetprezzo(CertificatoLibero x, java.lang.Double newValue) {
        StateManager sm;
        if( x.jdoFlags == 0 ) {
            x.prezzo = newValue;
        } else {
            if( (sm = x.jdoStateManager) != null) {
                sm.setObjectField( x, __JDOInheritedFieldCount + 3, x.prezzo, newValue);
            } else {
                x.prezzo = newValue;
            }
        }
    }

    private static void jdoSettesto(CertificatoLibero x, String newValue) {
        StateManager sm;
        if( x.jdoFlags == 0 ) {
            x.testo = newValue;
        } else {
            if( (sm = x.jdoStateManager) != null) {
                sm.setStringField( x, __JDOInheritedFieldCount + 4, x.testo, newValue);
            } else {
                x.testo = newValue;
            }
        }
    }

    /**
     * Called by the state manager to push a value in. For example, field 3 gives index 3 and fills
     * prezzo via replacingObjectField with a Double cast. A number outside 0..4 throws
     * IllegalArgumentException, and jdoStateManager is used without a null check.
     */
    public void jdoReplaceField(int field) {

      int index = field - __JDOInheritedFieldCount;

      switch (index) {

        case 0:

          this.categoria = (com.calrafen.mercurio.model.CategoriaCertificatoLibero) jdoStateManager.replacingObjectField(this, field);
          break;

        case 1:

          this.codice= jdoStateManager.replacingStringField(this,field);
          break;

        case 2:

          this.descrizione= jdoStateManager.replacingStringField(this,field);
          break;

        case 3:

          this.prezzo = (java.lang.Double) jdoStateManager.replacingObjectField(this, field);
          break;

        case 4:

          this.testo= jdoStateManager.replacingStringField(this,field);
          break;

        default:

          throw new IllegalArgumentException("fieldNumber");
      }

    }

    /**
     * Replaces in array order; an invalid number stops the loop with earlier fields already
     * replaced.
     */
    public void jdoReplaceFields(int [] fields) {

        for(int i=0;i< fields.length;i++) {
          int field=fields[i];
          jdoReplaceField(field);
        }

    }

    /**
     * Reverse of jdoReplaceField: hands the raw field value to the state manager, bypassing the
     * mediated getters.
     */
    public void jdoProvideField(int field) {

      int index = field - __JDOInheritedFieldCount;

      switch (index) {

        case 0:

          jdoStateManager.providedObjectField(this, field, this.categoria);
          break;

        case 1:

          jdoStateManager.providedStringField(this, field, this.codice);
          break;

        case 2:

          jdoStateManager.providedStringField(this, field, this.descrizione);
          break;

        case 3:

          jdoStateManager.providedObjectField(this, field, this.prezzo);
          break;

        case 4:

          jdoStateManager.providedStringField(this, field, this.testo);
          break;

        default:

          throw new IllegalArgumentException(
            "Class com.calrafen.mercurio.model.CertificatoLibero"+
            " called with invalid fieldNumber = " + field);
      }

    }

    public void jdoProvideFields(int [] fields) {

        for(int i=0;i< fields.length;i++) {
          int field=fields[i];
          jdoProvideField(field);
        }

    }

    /**
     * Both instances must share the same non-null state manager. Two instances with no manager
     * pass the first check but fail the second, and an argument of another type fails the cast
     * with ClassCastException.
     */
    public void jdoCopyFields(Object o,int [] fields) {

          if(((CertificatoLibero)o).jdoStateManager != this.jdoStateManager)
              throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
          if(jdoStateManager == null)
              throw new IllegalArgumentException("this.jdoStateManager == null");

          for( int i=0;i<fields.length;i++) {
              jdoCopyField((com.calrafen.mercurio.model.CertificatoLibero)o, fields[i]);
          }
    }

    /**
     * Copies raw values from o with no state-manager notification.
     */
    public void jdoCopyField(com.calrafen.mercurio.model.CertificatoLibero o, int field) {

          int i = field-__JDOInheritedFieldCount;
          switch(i) {
            case 0:
              categoria = o.categoria;
              break;
            case 1:
              codice = o.codice;
              break;
            case 2:
              descrizione = o.descrizione;
              break;
            case 3:
              prezzo = o.prezzo;
              break;
            case 4:
              testo = o.testo;
              break;
            default:
              throw new IllegalArgumentException("fieldNumber");
          }
    }

    /**
     * Lets the state manager act on the instance before defaultWriteObject writes the
     * non-transient fields.
     */
    private void jdoPreSerialize() {

      if (jdoStateManager != null)
        jdoStateManager.preSerialize(this);

    }

    private void writeObject(java.io.ObjectOutputStream out)throws IOException {

      jdoPreSerialize();
      out.defaultWriteObject();
      // A boolean marker always follows the default fields, telling readObject whether a detached
      // state manager and the flags follow; other kinds of state manager are never written.
      if(jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
          out.writeBoolean(true);
          out.writeObject(this.jdoStateManager);
          out.writeByte(this.jdoFlags);
      } else {
          out.writeBoolean(false);
      }
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException,
    ClassNotFoundException {

      in.defaultReadObject();
      // Reads in exactly the order writeObject wrote. On false, the transient fields keep their
      // defaults: a null state manager and jdoFlags 0.
      if(in.readBoolean()) {
          this.jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager)in.readObject();
          this.jdoFlags = in.readByte();
      }

    }

    /**
     * Fresh instance bound to sm with jdoFlags 1, so the descrizione, prezzo and testo accessors
     * consult the manager from the start.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {

      CertificatoLibero result = new CertificatoLibero();
      result.jdoStateManager = sm;
      result.jdoFlags = 1;
      return result;

    }

    public PersistenceCapable jdoNewInstance(StateManager sm,Object oid) {

      CertificatoLibero result = new CertificatoLibero();
      result.jdoStateManager = sm;
      result.jdoFlags = 1;
      // Fills codice from oid, which must be a CertificatoLibero.ID.
      result.jdoCopyKeyFieldsFromObjectId(oid);
      return result;

    }

    public Object jdoNewObjectIdInstance() {
        return new CertificatoLibero.ID();
    }

    public Object jdoNewObjectIdInstance(String str) {
        return new CertificatoLibero.ID(str);
    }

    /**
     * Only String keys become an ID; any other key, including null, yields null.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        if(key instanceof String) {
            return new CertificatoLibero.ID((String)key);
        }
        return null;
    }

    public Object jdoGetObjectId() {

        return jdoStateManager==null?null:
        jdoStateManager.getObjectId(this);


    }

    public Object jdoGetTransactionalObjectId() {

        return jdoStateManager==null?null:
        jdoStateManager.getTransactionalObjectId(this);

    }

    /**
     * Synchronized on the instance, so replacements run one at a time. An attached manager decides
     * its own replacement through replacingStateManager. Only the first attachment is checked
     * against SET_STATE_MANAGER, and only when a SecurityManager is installed.
     */
    synchronized public void jdoReplaceStateManager(
            StateManager sm) {

      if(jdoStateManager != null)
          jdoStateManager = jdoStateManager.replacingStateManager( this, sm);

      else {

          SecurityManager sec = System.getSecurityManager();

          if(sec != null)
              sec.checkPermission(JDOPermission.SET_STATE_MANAGER);

          jdoStateManager = sm;
      }

    }

    public void jdoCopyKeyFieldsToObjectId(Object oid) {

        ((CertificatoLibero.ID) oid).codice = this.codice;
    }

    /**
     * Takes field 1 (codice) from the supplier, so an ID can be filled without reading this
     * instance's field.
     */
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier fs, Object oid) {

        ((CertificatoLibero.ID) oid).codice = fs.fetchStringField(__JDOInheritedFieldCount + 1);
    }

    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer fc, Object oid) {

        fc.storeStringField(__JDOInheritedFieldCount + 1, ((CertificatoLibero.ID) oid).codice);
    }

    /**
     * Used by jdoNewInstance(sm, oid); assigns the key directly, bypassing jdoSetcodice and the
     * state manager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {

        CertificatoLibero.ID id = (CertificatoLibero.ID) oid;
        this.codice = id.codice;
    }

    public void jdoReplaceFlags() {

      if (jdoStateManager != null)
        jdoFlags = jdoStateManager.replacingFlags(this);

    }

    /**
     * Equality and hash depend only on codice, null-safely: two IDs with null codice are equal and
     * both hash to 0.
     */
    public static class ID implements java.io.Serializable {

	private static final long serialVersionUID = -7854005743151032663L;
	public String codice;

	public ID(){

        }

        public ID(String str){

        codice = str;
        }

        public boolean equals(Object obj) {

          if (this == obj) {

          return true;
          }

          if (!(obj instanceof com.calrafen.mercurio.model.CertificatoLibero.ID)) {

            return false;
          }

          com.calrafen.mercurio.model.CertificatoLibero.ID o = (com.calrafen.mercurio.model.CertificatoLibero.ID) obj;

          if ((this.codice != null) ? !this.codice.equals(o.codice) : (o.codice != null)) {
            return false;
          }
          return true;
    }

    public int hashCode() {

      return this.codice != null ? this.codice.hashCode() : 0;
    }

    public String toString() {

      // Returns codice itself, possibly null; jdoNewObjectIdInstance(String) builds an equal ID
      // from a non-null result.
      return this.codice;
    }

    }

    /**
     * Bitmask of loaded fields by field number. It is not transient, so defaultWriteObject
     * serializes it with the data fields, as it does the dirty mask, version and OID below.
     */
    private int versantJdoLoaded;

    private int versantJdoDirty;

    private Object versantJdoVersion;

    private Object versantJdoOID;

    /**
     * Sets bit fd; for example, fd 3 (prezzo) ORs in 1<<3 = 8. An int has 32 bits, enough for
     * field numbers 0..4.
     */
    public void versantSetLoaded(int fd) {

        this.versantJdoLoaded |= (1 << fd);
    }

    public boolean versantIsLoaded(int fd) {

        return (this.versantJdoLoaded & (1 << fd)) != 0;
    }

    /**
     * True as soon as any field's dirty bit is set.
     */
    public boolean versantIsDirty() {

        return this.versantJdoDirty != 0;
    }

    public void versantMakeDirty(int fd) {

        this.versantJdoDirty |= (1 << fd);
    }

    public boolean versantIsDirty(int fd) {

        return (this.versantJdoDirty & (1 << fd)) != 0;
    }

    public void versantSetOID(Object oid) {

        this.versantJdoOID = oid;
    }

    public Object versantGetOID() {

        return this.versantJdoOID;
    }

    public Object versantGetVersion() {

        return this.versantJdoVersion;
    }

    public void versantSetVersion(Object version) {

        this.versantJdoVersion = version;
    }

    /**
     * Returns the state manager only when it is Versant's detached kind, otherwise null.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {

        return this.jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) this.jdoStateManager
                : null;
    }

    /**
     * Maps a name to its number in __JDOFieldNames order; an unknown name is ignored without
     * error.
     */
    public void versantMakeDirty(String fieldName) {

        if ("categoria".equals(fieldName))
            this.versantMakeDirty(0);
        else if ("codice".equals(fieldName))
            this.versantMakeDirty(1);
        else if ("descrizione".equals(fieldName))
            this.versantMakeDirty(2);
        else if ("prezzo".equals(fieldName))
            this.versantMakeDirty(3);
        else if ("testo".equals(fieldName))
            this.versantMakeDirty(4);
    }

}
