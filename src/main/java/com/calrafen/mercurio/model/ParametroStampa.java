/*
 * Holds one print setting record: a print type, a printer name, X and Y offsets as Double values
 * and a link to an ImpostazioneMedico, kept under the JDO PersistenceCapable contract with Versant
 * detach support. The public getters and setters pass through static accessors that check
 * jdoStateManager and jdoFlags to decide whether a field is read or written directly or through
 * the state manager, which can load it on demand or record the change. Each field has a number
 * from 0 to 4, its position in jdoFieldNames plus jdoInheritedFieldCount, and the replace,
 * provide, copy and dirty-tracking methods all switch on that number. The static initializer
 * registers the class with JDOImplHelper, and writeObject/readObject carry a detached state
 * manager and the flags across Java serialization.
 */
package com.calrafen.mercurio.model;

import javax.jdo.PersistenceManager;

public class ParametroStampa implements ModelRW, javax.jdo.spi.PersistenceCapable, com.versant.core.jdo.VersantDetachable {
   
	/** PERSISTENT FIELDS **/
    private String tipoStampa;
    private String printerName;
    private Double xOffsetCm;
    private Double yOffsetCm;
    
    /**
     * Field number 0; unlike the other four fields, its accessors skip the jdoFlags shortcut and
     * consult the state manager whenever one is set.
     */
    private ImpostazioneMedico impostazioneMedico;
    
    public ImpostazioneMedico getImpostazioneMedico() {
    	return jdoGetimpostazioneMedico(this);
	}
	public void setImpostazioneMedico(ImpostazioneMedico impostazioneMedico) {
		jdoSetimpostazioneMedico(this, impostazioneMedico);
	}
	public String getTipoStampa() {
		return jdoGettipoStampa(this);
	}
	public void setTipoStampa(String tipoStampa) {
		jdoSettipoStampa(this, tipoStampa);
	}
	public String getPrinterName() {
		return jdoGetprinterName(this);
	}
	public void setPrinterName(String printerName) {
		jdoSetprinterName(this, printerName);
	}
	
	public Double getXOffsetCm() {
		return jdoGetxOffsetCm(this);
	}
	public void setXOffsetCm(Double offsetCm) {
		jdoSetxOffsetCm(this, offsetCm);
	}
	public Double getYOffsetCm() {
		return jdoGetyOffsetCm(this);
	}
	public void setYOffsetCm(Double offsetCm) {
		jdoSetyOffsetCm(this, offsetCm);
	}

    
    /** GENERATED CODE **/
    private static final long serialVersionUID = 1202786166034995216L;
    /**
     * The position of each name is the relative field number used by every switch below and by
     * versantMakeDirty(String), so reordering this array changes which field each number means.
     */
    private static String[ ] jdoFieldNames=new String[ ]{"impostazioneMedico", "printerName", "tipoStampa", "xOffsetCm", "yOffsetCm"};
    /**
     * Per-field JDO flags in the same order: 10 (mediate read and write) for the reference and 5
     * (check read and write) for the others, matching how their accessors treat jdoFlags.
     */
    private static byte[ ] jdoFieldFlags=new byte[ ]{10, 5, 5, 5, 5};
    /**
     * Transient, so defaultWriteObject skips it; writeObject writes it explicitly only when it is
     * a detached state manager.
     */
    protected transient javax.jdo.spi.StateManager jdoStateManager;
    /**
     * Getters read fields directly when this is zero or negative, setters only when it is exactly
     * zero; so a value of -1 lets reads bypass the state manager while writes still go through it,
     * and 1 (set by jdoNewInstance) sends both through it.
     */
    protected transient byte jdoFlags;
    /**
     * Never assigned in this class, so it stays 0 and absolute field numbers equal the relative
     * ones 0 to 4.
     */
    private static int jdoInheritedFieldCount;
    /**
     * Never assigned, so registerClass receives null, meaning no persistent superclass.
     */
    private static Class jdoPersistenceCapableSuperclass;
    /**
     * Same order as jdoFieldNames. The class* caches are declared further down, but they have no
     * initializers, so they are still null when this runs and the ternaries load and store each
     * Class here instead of being reset later.
     */
    private static Class[ ] jdoFieldTypes=new Class[ ]{ ParametroStampa.classImpostazioneMedico == null ? ParametroStampa.classImpostazioneMedico = loadClass("com.calrafen.mercurio.model.ImpostazioneMedico") :ParametroStampa.classImpostazioneMedico, ParametroStampa.classString == null ? ParametroStampa.classString = loadClass("java.lang.String") :ParametroStampa.classString, ParametroStampa.classString == null ? ParametroStampa.classString = loadClass("java.lang.String") :ParametroStampa.classString, ParametroStampa.classDouble == null ? ParametroStampa.classDouble = loadClass("java.lang.Double") :ParametroStampa.classDouble, ParametroStampa.classDouble == null ? ParametroStampa.classDouble = loadClass("java.lang.Double") :ParametroStampa.classDouble};
    static Class classImpostazioneMedico;
    static Class classString;
    static Class classDouble;
    static Class classParametroStampa;
    static {
    	// The new ParametroStampa() passed here is the prototype on which JDOImplHelper can call
    	// jdoNewInstance to build managed instances.
    	javax.jdo.spi.JDOImplHelper.registerClass(classParametroStampa == null ? classParametroStampa = loadClass("com.calrafen.mercurio.model.ParametroStampa") : classParametroStampa,  jdoFieldNames, jdoFieldTypes, jdoFieldFlags,  jdoPersistenceCapableSuperclass, new ParametroStampa());
      }
    /**
     * Bitmask of loaded fields, one bit per field number, set by versantSetLoaded.
     */
    private int jdoVersantLoaded0;
    /**
     * Bitmask of dirty fields; versantIsDirty() is true as soon as any bit is set.
     */
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;
    /**
     * Wraps ClassNotFoundException in the unchecked NoClassDefFoundError so it can be thrown from
     * field initializers and the static block.
     */
    static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	}
        catch (ClassNotFoundException e) {
        	throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * With jdoInheritedFieldCount at 0 this returns 5, one per persistent field.
     */
    protected static int jdoGetManagedFieldCount() {
    	return jdoInheritedFieldCount + 5;
    }
    /**
     * Without a state manager the instance is transient, so this and the other state queries below
     * report false.
     */
    public boolean jdoIsPersistent() {
    	return jdoStateManager == null ? false :jdoStateManager.isPersistent(this);
    }
    public boolean jdoIsTransactional() {
    	return jdoStateManager == null ? false :jdoStateManager.isTransactional(this);
    }
    public boolean jdoIsNew() {
    	return jdoStateManager == null ? false :jdoStateManager.isNew(this);
    }
    public boolean jdoIsDirty() {
    	return jdoStateManager == null ? false :jdoStateManager.isDirty(this);
    }
    public boolean jdoIsDeleted() {
    	return jdoStateManager == null ? false :jdoStateManager.isDeleted(this);
    }
    public PersistenceManager jdoGetPersistenceManager() {
    	return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }
    /**
     * Silently does nothing on a transient instance; otherwise the state manager resolves
     * fieldName itself.
     */
    public void jdoMakeDirty(String fieldName) {
    	if (jdoStateManager == null)
    		return;
    	jdoStateManager.makeDirty(this, fieldName);
    }
    /**
     * Always false here, whatever state manager is attached; versantGetDetachedStateManager is the
     * check that actually looks at the manager type.
     */
    public boolean jdoIsDetached() {
    	return false;
    }
    public java.lang.Object jdoGetVersion() {
    	return null;
    }
    /**
     * No flag shortcut: with a state manager present, a field that isLoaded reports as present is
     * returned as is, otherwise getObjectField supplies the value, possibly fetching it, and is
     * given the current value as a fallback.
     */
    private static com.calrafen.mercurio.model.ImpostazioneMedico jdoGetimpostazioneMedico(com.calrafen.mercurio.model.ParametroStampa x) {
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		if ( sm.isLoaded(x,jdoInheritedFieldCount + 0))
    			return x.impostazioneMedico;
    		return (com.calrafen.mercurio.model.ImpostazioneMedico)sm.getObjectField(x,jdoInheritedFieldCount + 0, x.impostazioneMedico);
    	}
    	return  x.impostazioneMedico;
    }
    /**
     * Example: jdoFlags 0 or -1 returns printerName directly; jdoFlags 1 with a state manager asks
     * isLoaded(x, 1) and falls back to getStringField if the field is not loaded.
     */
    private static java.lang.String jdoGetprinterName(com.calrafen.mercurio.model.ParametroStampa x) {
    	if (x.jdoFlags <= 0)
    		return  x.printerName;
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		if ( sm.isLoaded(x,jdoInheritedFieldCount + 1))
    			return x.printerName;
    		return (java.lang.String)sm.getStringField(x,jdoInheritedFieldCount + 1, x.printerName);
    	}
    	return  x.printerName;
    }
    private static java.lang.String jdoGettipoStampa(com.calrafen.mercurio.model.ParametroStampa x) {
    	if (x.jdoFlags <= 0)
    		return  x.tipoStampa;
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		if ( sm.isLoaded(x, jdoInheritedFieldCount + 2))
    			return x.tipoStampa;
    		return (java.lang.String)sm.getStringField(x,jdoInheritedFieldCount + 2, x.tipoStampa);
    	}
    	return  x.tipoStampa;
    }
    private static java.lang.Double jdoGetxOffsetCm(com.calrafen.mercurio.model.ParametroStampa x) {
    	if (x.jdoFlags <= 0)
    		return  x.xOffsetCm;
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		if ( sm.isLoaded(x,jdoInheritedFieldCount + 3))
    			return x.xOffsetCm;
    		return (java.lang.Double)sm.getObjectField(x,jdoInheritedFieldCount + 3, x.xOffsetCm);
    	}
    	return  x.xOffsetCm;
    }
    private static java.lang.Double jdoGetyOffsetCm(com.calrafen.mercurio.model.ParametroStampa x) {
    	if (x.jdoFlags <= 0)
    		return  x.yOffsetCm;
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		if ( sm.isLoaded(x, jdoInheritedFieldCount + 4))
    			return x.yOffsetCm;
    		return (java.lang.Double)sm.getObjectField(x, jdoInheritedFieldCount + 4, x.yOffsetCm);
    	}
    	return  x.yOffsetCm;
    }
    /**
     * Always mediated when a state manager exists, passing the old and new value so the manager
     * can record the change; otherwise it is a plain assignment.
     */
    private static void jdoSetimpostazioneMedico(com.calrafen.mercurio.model.ParametroStampa x, com.calrafen.mercurio.model.ImpostazioneMedico newValue) {
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		sm.setObjectField(x,jdoInheritedFieldCount + 0,  x.impostazioneMedico, newValue);
    	} else {
    		x.impostazioneMedico=newValue;
    	}
    }
    /**
     * Example: jdoFlags 0 assigns directly; jdoFlags 1 or -1 with a state manager calls
     * setStringField with the old and new value and leaves the assignment to the manager.
     */
    private static void jdoSetprinterName(com.calrafen.mercurio.model.ParametroStampa x, java.lang.String newValue) {
    	if (x.jdoFlags == 0) {
    		x.printerName=newValue;
    		return;
    	}
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		sm.setStringField(x, jdoInheritedFieldCount + 1,  x.printerName, newValue);
    	} else {
    		x.printerName=newValue;
    	}
    }
    private static void jdoSettipoStampa(com.calrafen.mercurio.model.ParametroStampa x, java.lang.String newValue) {
    	if (x.jdoFlags == 0) {
    		x.tipoStampa=newValue;
    		return;
    	}
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		sm.setStringField(x, jdoInheritedFieldCount + 2,  x.tipoStampa, newValue);
    	} else {
    		x.tipoStampa=newValue;
    	}
    }
    private static void jdoSetxOffsetCm(com.calrafen.mercurio.model.ParametroStampa x, java.lang.Double newValue) {
    	if (x.jdoFlags == 0) {
    		x.xOffsetCm=newValue;
    		return;
    	}
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		sm.setObjectField(x,jdoInheritedFieldCount + 3,  x.xOffsetCm, newValue);
    	} else {
    		x.xOffsetCm=newValue;
    	}
    }
    private static void jdoSetyOffsetCm(com.calrafen.mercurio.model.ParametroStampa x, java.lang.Double newValue) {
    	if (x.jdoFlags == 0) {
    		x.yOffsetCm=newValue;
    		return;
    	}
    	javax.jdo.spi.StateManager sm=x.jdoStateManager;
    	if (sm != null) {
    		sm.setObjectField(x, jdoInheritedFieldCount + 4,  x.yOffsetCm, newValue);
    	} else {
    		x.yOffsetCm=newValue;
    	}
    }
    /**
     * Called by the state manager to push values into the fields; jdoStateManager must be
     * non-null. Numbers outside 0 to 4 after subtracting the inherited count throw
     * IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
    	int relativeField = (fieldNumber - jdoInheritedFieldCount);
    	switch (relativeField) {
    		case 0:
    			this.impostazioneMedico=(com.calrafen.mercurio.model.ImpostazioneMedico)jdoStateManager.replacingObjectField(this, fieldNumber);
    			return;
    		case 1:
    			this.printerName=jdoStateManager.replacingStringField(this, fieldNumber);
    			return;
    		case 2:
    			this.tipoStampa=jdoStateManager.replacingStringField(this, fieldNumber);
    			return;
    		case 3:
    			this.xOffsetCm=(java.lang.Double)jdoStateManager.replacingObjectField(this, fieldNumber);
    			return;
    		case 4:
    			this.yOffsetCm=(java.lang.Double)jdoStateManager.replacingObjectField(this, fieldNumber);
    			return;
    		default:
    			throw new IllegalArgumentException("fieldNumber");
    			
    	}
    }
    /**
     * Processes numbers in array order; an invalid number throws partway through, leaving the
     * earlier fields already replaced.
     */
    public void jdoReplaceFields(int[ ] fieldNumbers) {
    	for (int i=0; i < fieldNumbers.length;i++) {
    		{
    			
    			int  fieldNumber=fieldNumbers[i];
    			jdoReplaceField(fieldNumber);
    		}
    	}
    }
    /**
     * Reverse of jdoReplaceField: hands the raw field value to the state manager without going
     * through the accessors, so no loading or flag checks happen.
     */
    public void jdoProvideField(int fieldNumber) {
    	int relativeField=(fieldNumber - jdoInheritedFieldCount);
    	switch (relativeField) {
    		case 0:
    			jdoStateManager.providedObjectField(this,fieldNumber, impostazioneMedico);
    			return;
    			case 1:
    				jdoStateManager.providedStringField(this,fieldNumber, printerName);
    				return;
    				case 2:
    					jdoStateManager.providedStringField(this,fieldNumber, tipoStampa);
    					return;
    					case 3:
    						jdoStateManager.providedObjectField(this,fieldNumber, xOffsetCm);
    						return;
    						case 4:
    							jdoStateManager.providedObjectField(this,fieldNumber, yOffsetCm);
    							return;
    							default:
    								throw new IllegalArgumentException
    								("Class com.calrafen.mercurio.model.ParametroStampa called with invalid fieldNumber = "  +fieldNumber);
    	}
    }
    public void jdoProvideFields(int[ ] fieldNumbers) {
    	for (int i=0; i < fieldNumbers.length;i++) {
    		{
    			int fieldNumber=fieldNumbers[i]; jdoProvideField(fieldNumber);
    		}
    	}
    }
    /**
     * Both instances must share the same non-null state manager; a pc of another class fails the
     * cast with ClassCastException before either check.
     */
    public void jdoCopyFields(java.lang.Object pc,int[ ] fieldNumbers) {
    	com.calrafen.mercurio.model.ParametroStampa ou=(com.calrafen.mercurio.model.ParametroStampa)pc;
    	if (ou.jdoStateManager != this.jdoStateManager) { throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager"); }
    	if (this.jdoStateManager == null) { throw new IllegalArgumentException("this.jdoStateManager == null"); }
    	{
    		for (int i=0; i < fieldNumbers.length;i++) {
    			 jdoCopyField(ou, (fieldNumbers[i]));
    		}
    	}
    }
    /**
     * Plain field copy with no state manager notification; the caller is responsible for any dirty
     * tracking.
     */
    public void jdoCopyField(com.calrafen.mercurio.model.ParametroStampa other, int field) {
    	int relativeField = (field - jdoInheritedFieldCount);
    	switch (relativeField) {
    		case 0:
    			this.impostazioneMedico=other.impostazioneMedico;
    			return;
    		case 1:
    			this.printerName=other.printerName;
    			return;
    		case 2:
    			this.tipoStampa=other.tipoStampa;
    			return;
    		case 3:
    			this.xOffsetCm=other.xOffsetCm;
    			return;
    		case 4:
    			this.yOffsetCm=other.yOffsetCm;
    			return;
    			
    			default: throw new IllegalArgumentException("fieldNumber");
    	}
    }
    /**
     * Runs before defaultWriteObject so the state manager can prepare the instance before its
     * fields are written.
     */
    private void jdoPreSerialize() {
    	if(jdoStateManager != null)
    		jdoStateManager.preSerialize(this);
    }
    /**
     * The boolean marker tells readObject whether a detached state manager and the flags byte
     * follow; both methods must keep the same write and read order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    	jdoPreSerialize();
    	out.defaultWriteObject();
    	if (this.jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
    		out.writeBoolean(true);
    		out.writeObject(this.jdoStateManager);
    		out.writeByte(this.jdoFlags);
    	} else {
    		out.writeBoolean(false);
    	}
    }
    /**
     * When the marker is false, jdoStateManager stays null and jdoFlags stays 0, so every accessor
     * then works on the fields directly.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    	in.defaultReadObject();
    	if (in.readBoolean()) {
    		this.jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
    		this.jdoFlags = in.readByte();
    	}
    }
    /**
     * Flags start at 1 so that reads and writes on the new instance go through sm until the flags
     * are replaced.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
    	com.calrafen.mercurio.model.ParametroStampa result=new com.calrafen.mercurio.model.ParametroStampa();
    	result.jdoStateManager=sm;
    	result.jdoFlags = 1;
    	return result;
    }
    /**
     * The oid is ignored: with no key fields there is nothing to copy from it, and the instance is
     * set up exactly as in the one-argument form.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm,  java.lang.Object oid) {
    	com.calrafen.mercurio.model.ParametroStampa result=new com.calrafen.mercurio.model.ParametroStampa();
    	result.jdoStateManager=sm;
    	result.jdoFlags=1;
    	return result;
    }
    /**
     * Returns null because the class defines no application identity or key fields, as in the two
     * overloads below.
     */
    public java.lang.Object jdoNewObjectIdInstance() {
    	return null;
    }
    public java.lang.Object jdoNewObjectIdInstance( java.lang.String key) {
    	return null;
    }
    public java.lang.Object jdoNewObjectIdInstance(  java.lang.Object key) {
    return null;
    }
    public Object jdoGetObjectId() {
    	return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }
    public Object jdoGetTransactionalObjectId() {
    	return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }
    /**
     * If a manager is already attached, it decides its own replacement through
     * replacingStateManager; the first assignment instead checks SET_STATE_MANAGER when a security
     * manager is installed.
     */
    public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
    	if (jdoStateManager != null) {
    		this.jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
    	}
    	else {
    		SecurityManager sec = System.getSecurityManager();
    		if (sec != null) {
    			sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
    		}
    		this.jdoStateManager = sm;
    	}
    }
    public void jdoCopyKeyFieldsToObjectId(java.lang.Object oid) {
        // No key fields or app id
    }
    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, java.lang.Object oid) {
        // No key fields or app id
    }
    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, java.lang.Object oid) {
        // No key fields or app id
    }
    protected void jdoCopyKeyFieldsFromObjectId(java.lang.Object oid) {
        // No key fields or app id
    }
    /**
     * Asks the state manager for the current flags; on a transient instance the flags keep their
     * value.
     */
    public void jdoReplaceFlags() {
    	
    	if(jdoStateManager != null) {
    		this.jdoFlags = this.jdoStateManager.replacingFlags(this);
    	}
    }
    /**
     * Example: fieldNo 3 sets bit 8 (binary 1000). The int shift uses only the low five bits of
     * fieldNo, so the mask can hold at most 32 fields.
     */
    public void versantSetLoaded(int fieldNo) {
    	jdoVersantLoaded0 |= (1 << fieldNo);
    }
    public boolean versantIsLoaded(int fieldNo) {
    	if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0)
    		return false;
    	return true;
    }
    public boolean versantIsDirty() {
    	if (jdoVersantDirty0 == 0)
    		return false;
    	return true;
    }
    public void versantMakeDirty(int fieldNo) {
    	jdoVersantDirty0 |= (1 << fieldNo);
    }
    public boolean versantIsDirty(int fieldNo) {
    	if ((jdoVersantDirty0 & (1 << fieldNo)) == 0)
    		return false;
    	return true;
    }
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
     * Returns null both for transient instances and for ones attached to a non-detached manager.
     */
    public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
    	if (this.jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
    		return (com.versant.core.jdo.VersantDetachedStateManager)this.jdoStateManager;
    	return null;
    }
    /**
     * Maps a field name to its number in jdoFieldNames order and sets that dirty bit; an unknown
     * or null name changes nothing, and unlike jdoMakeDirty the state manager is not involved.
     */
    public void versantMakeDirty(String fieldName) {
    	if ("impostazioneMedico".equals(fieldName)) {
    		((com.calrafen.mercurio.model.ParametroStampa)this).versantMakeDirty(0);
    	}
    	else if ("printerName".equals(fieldName)) {
    		((com.calrafen.mercurio.model.ParametroStampa)this).versantMakeDirty(1);
    	}
    	else if ("tipoStampa".equals(fieldName)) {
    		((com.calrafen.mercurio.model.ParametroStampa)this).versantMakeDirty(2);
    	}
    	else if ("xOffsetCm".equals(fieldName)) {
    		((com.calrafen.mercurio.model.ParametroStampa)this).versantMakeDirty(3);
    	}
    	else if ("yOffsetCm".equals(fieldName)) {
    		((com.calrafen.mercurio.model.ParametroStampa)this).versantMakeDirty(4);
    	}
    }
}
