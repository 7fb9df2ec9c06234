/*
 * Models one service delivered during a visit: a code, a date, a diagnosis, the linked Prestazione
 * and the owning Visita, kept as a JDO persistence-capable object. The public getters and setters
 * go through private static jdoGet/jdoSet helpers. These use the raw field when no state manager
 * is attached, or when the flags allow it, and otherwise delegate to the javax.jdo StateManager so
 * it can load fields and track changes. The state manager addresses fields by number (0 to 4, in
 * jdoFieldNames order) to replace, provide and copy values. The owning Visita serves both as the
 * parent for the parent-collection base class and as the node returned for NodoInternoVisita.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;

import java.util.Date;

/**
 * Implementing both PersistenceCapable and VersantDetachable means the class carries its own
 * state-manager reference, flags, and the loaded/dirty bitmasks declared near the end.
 */
public class PrestazioneErogata extends AbstractModelInParentCollection<PrestazioneErogata, Visita> implements
      NodoInternoVisita, ModelWithGuid, javax.jdo.spi.PersistenceCapable, com.versant.core.jdo.VersantDetachable {

   private String    codice;
   private Date      data;
   /**
    * Single storage for the owning visit; parent(), getVisita() and nodoCruciale() all read this
    * one field, number 4.
    */
   private Visita    visita;
   private String    diagnosi;
   private Prestazione   prestazione;

   /**
    * Goes through the managed getter, so an attached state manager is asked for the visit when
    * field 4 is not marked loaded.
    */
   public Visita nodoCruciale() {
      return getVisita();
   }

   /**
    * The codice doubles as the identifier returned by id(), read through the same managed path as
    * getCodice.
    */
   public String id() {
      return jdoGetcodice(this);
   }

   public String getCodice() {
      return jdoGetcodice(this);
   }

   public void setCodice(String id) {
      jdoSetcodice(this, id);
   }

   /**
	 * @return the data
	 */
	public Date getData() {
		return jdoGetdata(this);
	}

	/**
	 * @param data the data to set
	 */
	public void setData(Date data) {
		jdoSetdata(this, data);
	}

   /**
    * Null when there is no parent visit; otherwise it is the proxy held in the parent's
    * prestazioniErogateProxy field.
    */
   @Override
   CollectionProxy<PrestazioneErogata, Visita> parentCollectionProxy() {
      return (parent() == null) ? null : parent().prestazioniErogateProxy;
   }

   /**
    * Gives the generic base class a reference typed as PrestazioneErogata.
    */
   @Override
   PrestazioneErogata thisObject() {
      return this;
   }

   /**
    * Parent and visita are the same stored field, so parent(v) and setVisita(v) are
    * interchangeable.
    */
   @Override
   public Visita parent() {
      return jdoGetvisita(this);
   }

   @Override
   public void parent(Visita parent) {
      jdoSetvisita(this, parent);
   }

   
   
   
   
   
   /**
    * Kept fixed because writeObject and readObject below rely on default serialization of the
    * non-transient fields.
    */
   private static final long serialVersionUID = 8069625396325469342L;

   public java.lang.String getDiagnosi() {
		return jdoGetdiagnosi(this);
	}

	public void setDiagnosi(java.lang.String diagnosi) {
		jdoSetdiagnosi(this, diagnosi);
	}

	public Prestazione getPrestazione() {
	
		return jdoGetprestazione(this);
	}

	public void setPrestazione(Prestazione prestazione) {
		jdoSetprestazione(this, prestazione);
	}

	public Visita getVisita() {
	
		return jdoGetvisita(this);
	}

	public void setVisita(Visita visita) {
		jdoSetvisita(this, visita);
	}

 /**
  * Position in this array defines each field's number for every helper: codice 0, data 1, diagnosi
  * 2, prestazione 3, visita 4. Adding or reordering a field means updating the type and flag
  * arrays, jdoGetManagedFieldCount, versantMakeDirty and every switch together.
  */
 private static String[] jdoFieldNames = {"codice", "data", "diagnosi", "prestazione", "visita"};

    /**
     * One flag byte per field, aligned with jdoFieldNames and passed unchanged to registerClass.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 10, 10};

    /**
     * Null while the object is unmanaged; in that case every accessor reads and writes the raw
     * field.
     */
    protected transient javax.jdo.spi.StateManager jdoStateManager;

    /**
     * Getters for codice, data and diagnosi take the direct path when this is zero or negative,
     * setters only when it is exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because there is no persistence-capable superclass, so absolute field numbers equal the
     * local case labels.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    private static Class[] jdoFieldTypes ;

    /**
     * Lazily filled Class caches; String is resolved once for codice and reused for diagnosi.
     */
    static Class stringClass;
    static Class dateClass;
    static Class prestazioneClass;
    static Class visitaClass;

    static {
    	// Type order must match jdoFieldNames, so String appears twice, at positions 0 and 2.
    	jdoFieldTypes = new Class[] {stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, dateClass == null ? (dateClass = classForName("java.util.Date")) : dateClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, prestazioneClass == null ? (prestazioneClass = classForName("com.calrafen.mercurio.model.Prestazione")) : prestazioneClass, visitaClass == null ? (visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : visitaClass};
    }

    /**
     * This block must follow the jdoFieldTypes block, because static initializers run in textual
     * order and registerClass needs the filled array. registerClass is also given a fresh
     * instance, which needs the no-argument constructor.
     */
    static Class prestazioneErogataClass;
    // registers the field metadata of this class with the JDO implementation
    static {
        javax.jdo.spi.JDOImplHelper.registerClass(prestazioneErogataClass == null ? (prestazioneErogataClass = classForName("com.calrafen.mercurio.model.PrestazioneErogata")) : prestazioneErogataClass,
                                                  jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
                                                  jdoPersistenceCapableSuperclass, new PrestazioneErogata());
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can escape a static
     * initializer; only the message is kept.
     */
    private static Class classForName(String name) {
    	try {
    		return Class.forName(name);
    	} catch (ClassNotFoundException ex) {
    		throw new java.lang.NoClassDefFoundError(ex.getMessage());
    	}
    }

    /**
     * Zero inherited plus five local fields gives 5, so valid field numbers for the switches are 0
     * to 4.
     */
    protected static int jdoGetManagedFieldCount() {
         return jdoInheritedFieldCount + 5;
    }

    /**
     * Each of these state queries answers false, or null for the manager, when nothing is
     * attached, instead of delegating.
     */
    public boolean jdoIsPersistent() {
         return (jdoStateManager==null?false:jdoStateManager.isPersistent(this));
    }

    public boolean jdoIsTransactional() {
         return (jdoStateManager==null?false:jdoStateManager.isTransactional(this));
    }

    public boolean jdoIsNew() {
         return (jdoStateManager==null?false:jdoStateManager.isNew(this));
    }

    public boolean jdoIsDirty() {
         return (jdoStateManager==null?false:jdoStateManager.isDirty(this));
    }

    public boolean jdoIsDeleted() {
         return (jdoStateManager==null?false:jdoStateManager.isDeleted(this));
    }

    public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
         return (jdoStateManager==null?null:jdoStateManager.getPersistenceManager(this));
    }

    /**
     * Does nothing on an unmanaged instance.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager==null) return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Returns false unconditionally; a detached state manager is visible instead through
     * versantGetDetachedStateManager.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Example: with jdoFlags 1 and a state manager reporting field 0 not loaded, the value comes
     * from getStringField, which is passed the current raw value; once field 0 is loaded, the raw
     * field is returned without that call.
     */
    private static java.lang.String jdoGetcodice(PrestazioneErogata x) {
         if (x.jdoFlags <= 0) return x.codice;
         javax.jdo.spi.StateManager sm = x.jdoStateManager;
         if (sm != null) {
         	if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) return x.codice;
         	return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
         }
         return x.codice;
    }

    private static java.util.Date jdoGetdata(PrestazioneErogata x) {
        if (x.jdoFlags <= 0) return x.data;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
        	if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) return x.data;
        	return (java.util.Date)sm.getObjectField(x, jdoInheritedFieldCount + 1, x.data);
        }
        return x.data;
    }

    private static java.lang.String jdoGetdiagnosi(PrestazioneErogata x) {
        if (x.jdoFlags <= 0) return x.diagnosi;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
       	if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) return x.diagnosi;
            return sm.getStringField(x, jdoInheritedFieldCount + 2, x.diagnosi);
        }
        return x.diagnosi;
    }

    /**
     * Unlike the string and date getters, this one ignores jdoFlags and consults any attached
     * state manager on every read.
     */
    private static Prestazione jdoGetprestazione(PrestazioneErogata x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
        	if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) return x.prestazione;
        	return (Prestazione)sm.getObjectField(x, jdoInheritedFieldCount + 3, x.prestazione);
        }
        return x.prestazione;
    }

    private static Visita jdoGetvisita(PrestazioneErogata x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
        	if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) return x.visita;
        	return (Visita)sm.getObjectField(x, jdoInheritedFieldCount + 4, x.visita);
        }
        return x.visita;
    }

    /**
     * In the managed branch the field is not assigned here. The state manager receives the old and
     * new values and stores the new one through jdoReplaceField.
     */
    private static void jdoSetcodice(PrestazioneErogata x, java.lang.String y) {
        if (x.jdoFlags==0) {
            x.codice = y;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, y);
        } else {
            x.codice = y;
        }
    }

    private static void jdoSetdata(PrestazioneErogata x, java.util.Date y) {
        if (x.jdoFlags==0) {
            x.data = y;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 1, x.data, y);
        } else {
            x.data = y;
        }
    }

    private static void jdoSetdiagnosi(PrestazioneErogata x, java.lang.String y) {
        if (x.jdoFlags==0) {
            x.diagnosi = y;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 2, x.diagnosi, y);
        } else {
            x.diagnosi = y;
        }
    }

    /**
     * Ignores jdoFlags, like the visita setter: any attached state manager gets the change.
     */
    private static void jdoSetprestazione(PrestazioneErogata x, Prestazione y) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 3, x.prestazione, y);
        } else {
            x.prestazione = y;
        }
    }

    private static void jdoSetvisita(PrestazioneErogata x, Visita y) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 4, x.visita, y);
        } else {
            x.visita = y;
        }
    }

    /**
     * The state manager pushes a value in through this method. Index 3 minus the inherited count 0
     * selects case 3 and casts the object to Prestazione. A non-null state manager is required,
     * and numbers outside 0 to 4 throw.
     */
    public void jdoReplaceField(int index) {
    	int i = index - jdoInheritedFieldCount;
    	switch (i) {
    		case 0:
    			codice = jdoStateManager.replacingStringField(this, index);
    			break;
    		case 1:
    			data = (java.util.Date)jdoStateManager.replacingObjectField(this, index);
    			break;
    		case 2:
    			diagnosi = jdoStateManager.replacingStringField(this, index);
    			break;
    		case 3:
    			prestazione = (Prestazione)jdoStateManager.replacingObjectField(this, index);
    			break;
    		case 4:
    			visita = (Visita)jdoStateManager.replacingObjectField(this, index);
    			break;
    		default:
    			throw new IllegalArgumentException("fieldNumber");
    	}
    }

    /**
     * Applies the indexes in array order; a bad index throws partway, leaving the earlier fields
     * already replaced.
     */
    public void jdoReplaceFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            int index = fields[i];
            jdoReplaceField(index);
        }
    }

    /**
     * Reverse of jdoReplaceField: hands the raw field value to the state manager without loading
     * or checking it.
     */
    public void jdoProvideField(int index) {
    	int i = index - jdoInheritedFieldCount;
    	switch (i) {
    		case 0:
    			jdoStateManager.providedStringField(this, index, codice);
    			break;
    		case 1:
    			jdoStateManager.providedObjectField(this, index, data);
    			break;
    		case 2:
    			jdoStateManager.providedStringField(this, index, diagnosi);
    			break;
    		case 3:
    			jdoStateManager.providedObjectField(this, index, prestazione);
    			break;
    		case 4:
    			jdoStateManager.providedObjectField(this, index, visita);
    			break;
    		default:
    			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.PrestazioneErogata called with invalid fieldNumber = " + index);
    		}
    	}

    public void jdoProvideFields(int[] fields) {
        for (int i = 0; i < fields.length; i++) {
            int index = fields[i];
            jdoProvideField(index);
        }
    }

     /**
      * Both instances must share one non-null state manager. The identity check runs first, so two
      * unmanaged instances pass it and are then rejected by the null check.
      */
     public void jdoCopyFields(Object o, int[] fields) {
        PrestazioneErogata x = (PrestazioneErogata)o;
        if (x.jdoStateManager != jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fields.length; i++) {
            int index = fields[i];
            jdoCopyField(x, index);
        }
    }

    /**
     * Copies raw fields, bypassing the state manager; Date, Prestazione and Visita references are
     * shared, not cloned.
     */
    public void jdoCopyField(PrestazioneErogata x, int index) {
        int i = index - jdoInheritedFieldCount;
        switch (i) {
       	case 0:
       		codice = x.codice;
       		break;
       	case 1:
       		data = x.data;
       		break;
       	case 2:
       		diagnosi = x.diagnosi;
       		break;
       	case 3:
       		prestazione = x.prestazione;
       		break;
       	case 4:
       		visita = x.visita;
       		break;
       	default:
       		throw new IllegalArgumentException("fieldNumber");
         }
    }

    /**
     * Lets an attached state manager prepare the instance before default serialization;
     * jdoStateManager itself is transient.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager == null) return;
        jdoStateManager.preSerialize(this);
    }

    /**
     * After the default fields, a boolean marker tells readObject whether a detached state manager
     * and the flags byte follow; any other kind of state manager is left out of the stream.
     */
    private void writeObject(java.io.ObjectOutputStream oos) throws java.io.IOException {
        jdoPreSerialize();
        oos.defaultWriteObject();
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            oos.writeBoolean(true);
            oos.writeObject(jdoStateManager);
            oos.writeByte(jdoFlags);
        } else {
            oos.writeBoolean(false);
        }
    }

    /**
     * Reads in exactly the order writeObject wrote: marker, state manager, flags. With a false
     * marker the transient fields keep their default null and 0.
     */
    private void readObject(java.io.ObjectInputStream ois) throws java.io.IOException, ClassNotFoundException {
        ois.defaultReadObject();
        if (ois.readBoolean()) {
            jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager)ois.readObject();
            jdoFlags = ois.readByte();
        }
    }

    /**
     * Sets jdoFlags to 1, so the string and date accessors stop taking the direct path and consult
     * sm.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
        PrestazioneErogata result = new PrestazioneErogata();
        result.jdoFlags = 1;
        result.jdoStateManager = sm;
        return result;
    }

    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
        PrestazioneErogata result = new PrestazioneErogata();
        result.jdoFlags = 1;
        result.jdoStateManager = sm;
        return result;
    }
    /**
     * No identity objects are built here: all three variants return null, and the key-field copy
     * methods below have empty bodies.
     */
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String key) {
        return null;
    }

    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    /**
     * Both identity getters answer null when unmanaged and otherwise ask the state manager.
     */
    public Object jdoGetObjectId() {
        return jdoStateManager==null?null:jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager==null?null:jdoStateManager.getTransactionalObjectId(this);
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fm, Object o) {
    }

    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fm, Object o) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object o) {
    }

    /**
     * When a manager is already attached, that manager decides the replacement. Only the first
     * attachment checks JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is
     * installed, which throws if permission is denied.
     */
    public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        } else {
        	SecurityManager sec = System.getSecurityManager();
        	if (sec != null)
				sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    
    /**
     * Flags change only when a state manager is attached.
     */
    public void jdoReplaceFlags() {
            if (jdoStateManager != null) {
               jdoFlags = jdoStateManager.replacingFlags(this);
            }
    }
    
    
    /**
     * Bit n set means field number n is loaded; an int holds bits 0 to 31, which covers the five
     * fields.
     */
    private int jdoVersantLoaded0;

    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

   /**
    * Example: fieldNo 2 ORs in 1<<2 = 4, marking diagnosi; nothing in this class clears these
    * bits.
    */
   public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 = jdoVersantLoaded0 | (1<<fieldNo);
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & (1<<fieldNo)) == 0) return false;
        return true;
    }

    /**
     * True if any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0) return false;
        return true;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 = jdoVersantDirty0 | (1<<fieldNo);
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & (1<<fieldNo)) == 0) return false;
        return true;
    }

    /**
     * OID and version are stored as opaque objects and returned unchanged.
     */
    public void versantSetOID(Object oid) {
        jdoVersantOID = oid;
    }

    public Object versantGetOID() {
        return jdoVersantOID;
    }

    public Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(Object version) {
        jdoVersantVersion = version;
    }

    /**
     * Returns null for an unmanaged instance or any other kind of state manager.
     */
    public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            return (com.versant.core.jdo.VersantDetachedStateManager)jdoStateManager;
        }
        return null;
    }

    /**
     * Maps names to the same numbers as jdoFieldNames, so "codice" sets bit 0 (value 1); unknown
     * names are ignored silently.
     */
    public void versantMakeDirty(String fn) {
        if ("codice".equals(fn)) {
            versantMakeDirty(0);
        } else if ("data".equals(fn)) {
            versantMakeDirty(1);
        } else if ("diagnosi".equals(fn)) {
            versantMakeDirty(2);
        } else if ("prestazione".equals(fn)) {
            versantMakeDirty(3);
        } else if ("visita".equals(fn)) {
            versantMakeDirty(4);
        }
    }
}
