/*
 * Holds a code, a description, a priority and a linked Paziente as a JDO persistence-capable
 * object. The public getters and setters go through private static jdoGet/jdoSet helpers. These
 * read or write the field directly when no StateManager is attached, and otherwise let the
 * StateManager load the value or record the change. The StateManager calls back into
 * jdoReplaceField, jdoProvideField and jdoCopyField with field numbers 0 to 3, which follow
 * jdoFieldNames order. The static block registers the field names, types, flags and a prototype
 * instance with JDOImplHelper when the class loads. The versant* methods keep loaded and dirty bit
 * masks, an OID and a version in the instance itself.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoPaziente;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class MotivazioneAccertamentoPaziente implements NodoInternoPaziente, ModelWithGuid, PersistenceCapable, VersantDetachable {
	/**
	 * Goes through the managed getter, so a persistent instance has the StateManager supply
	 * paziente if it is not yet loaded.
	 */
	public Paziente nodoCruciale() {
		return getPaziente();
	}
	
	/**
	 * The code value serves as this object's identifier; it is null until setCodice is called.
	 */
	public String id() {
		return getCodice();
	}
	
	/**
	 * Field numbers used by the StateManager follow jdoFieldNames order: codice 0, descrizione 1,
	 * paziente 2, priorita 3. Outside the replace, provide and copy methods these fields are
	 * reached through the jdo helpers so that loading and dirty tracking see every access.
	 */
	private String codice;
	private String descrizione;
	private PrioritaAccertamento priorita;
		
	private Paziente paziente;

	/**
	 * Both jdoNewInstance overloads and the static registration call this public no-argument
	 * constructor.
	 */
	public MotivazioneAccertamentoPaziente() {
	}
	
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

	public PrioritaAccertamento getPriorita() {
		return jdoGetpriorita(this);
	}
	public void setPriorita(PrioritaAccertamento priorita) {
		jdoSetpriorita(this, priorita);
	}

	public String getDescrizione() {
		return jdoGetdescrizione(this);
	}
	public void setDescrizione(String descrizione) {
		jdoSetdescrizione(this, descrizione);
	}

	public String toString() {
		// Returns descrizione through the managed getter, so the result is null when no
		// description has been set.
		return getDescrizione();
	}
	
	private static final long serialVersionUID = -836749958578865283L;
	/*&Fields$$--BEGIN CLEAN AREA--*/
	private static String[] jdoFieldNames = new String[] {
		"codice", "descrizione", "paziente", "priorita"};
	private static byte[] jdoFieldFlags = new byte[] {	5, 5, 10, 10};
/**
 * Transient, so defaultWriteObject skips it; writeObject writes it explicitly only when it is a
 * VersantDetachedStateManager.
 */
protected transient StateManager jdoStateManager;
	/**
	 * The codice and descrizione getters skip the StateManager when this is <= 0, and their
	 * setters skip it only when it is exactly 0. jdoNewInstance sets it to 1, and jdoReplaceFlags
	 * overwrites it from the manager.
	 */
	protected transient byte jdoFlags = 0;
	/**
	 * Zero because there is no persistence-capable superclass, so absolute field numbers equal the
	 * relative ones used in the switches.
	 */
	private static int jdoInheritedFieldCount =  0;
	private static Class jdoPersistenceCapableSuperclass = null;
	/**
	 * stringClass and the other caches are declared below without initializers, so the values
	 * assigned here are not reset later in static initialization. The second String entry reuses
	 * the class cached by the first.
	 */
	private static Class[] jdoFieldTypes = new Class[] {MotivazioneAccertamentoPaziente.stringClass == null ? (MotivazioneAccertamentoPaziente.stringClass = MotivazioneAccertamentoPaziente.loadClass("java.lang.String")) : MotivazioneAccertamentoPaziente.stringClass, MotivazioneAccertamentoPaziente.stringClass == null ? (MotivazioneAccertamentoPaziente.stringClass = MotivazioneAccertamentoPaziente.loadClass("java.lang.String")) : MotivazioneAccertamentoPaziente.stringClass, MotivazioneAccertamentoPaziente.pazienteClass == null ? (MotivazioneAccertamentoPaziente.pazienteClass = MotivazioneAccertamentoPaziente.loadClass("com.calrafen.mercurio.model.Paziente")) : MotivazioneAccertamentoPaziente.pazienteClass, MotivazioneAccertamentoPaziente.prioritaAccertamentoClass == null ? (MotivazioneAccertamentoPaziente.prioritaAccertamentoClass = MotivazioneAccertamentoPaziente.loadClass("com.calrafen.mercurio.model.PrioritaAccertamento")) : MotivazioneAccertamentoPaziente.prioritaAccertamentoClass};
	static Class stringClass;
	static Class pazienteClass;
	static Class prioritaAccertamentoClass;
	static Class motivazioneClass;

/*&Fields$$--END CLEAN AREA--*/
	/*&Methods$$--BEGIN CLEAN AREA--*/

	static Class loadClass(String className) {
		// ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error, so this
		// can be called from static field initializers and the static block.
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
protected static int jdoGetManagedFieldCount() {
	// With no inherited fields this is 0 + 4 = 4, one for each entry of jdoFieldNames.
	return  MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 4;}
/**
 * This and the following state queries answer false, or null for the PersistenceManager, when no
 * StateManager is attached.
 */
public boolean jdoIsPersistent() {return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);}
	public boolean jdoIsTransactional() {return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);}
	public boolean jdoIsNew() {return jdoStateManager == null ? false : jdoStateManager.isNew(this);}
	public boolean jdoIsDirty() {return jdoStateManager == null ? false : jdoStateManager.isDirty(this);}
	public boolean jdoIsDeleted() {return jdoStateManager ==  null?  false: jdoStateManager.isDeleted(this);}
public javax.jdo.PersistenceManager jdoGetPersistenceManager() {return jdoStateManager == null? null:	jdoStateManager.getPersistenceManager(this);}
	/**
	 * With no StateManager attached there is nothing to mark, so the call does nothing.
	 */
	public void jdoMakeDirty(String fieldName) {	if(jdoStateManager==null)	{		return;	}
		jdoStateManager.makeDirty(this, fieldName);}
public boolean jdoIsDetached() {	return false;}
	public Object jdoGetVersion() {		return null;	}
	private static String jdoGetcodice(MotivazioneAccertamentoPaziente x) {
// When jdoFlags <= 0 the field is returned as is, with no load request. Otherwise, if the manager
// reports field 0 loaded, the local value is returned. If it is not loaded, getStringField
// supplies the value, receiving the current one.
if (x.jdoFlags <= 0)  return x.codice;
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 0))
				return x.codice;
			return sm.getStringField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 0, x.codice);
		}
		return x.codice;
	}

	private static String jdoGetdescrizione(MotivazioneAccertamentoPaziente x) {
if (x.jdoFlags <= 0)  return x.descrizione;
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 1))
				return x.descrizione;
			return sm.getStringField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 1, x.descrizione);
		}
		return x.descrizione;
	}

	/**
	 * The paziente and priorita getters have no jdoFlags shortcut. Whenever a StateManager is
	 * attached it is asked whether field 2 (or 3) is loaded, and otherwise it supplies the value,
	 * which is cast to the field type.
	 */
	private static Paziente jdoGetpaziente(MotivazioneAccertamentoPaziente x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 2))
				return x.paziente;
			return (Paziente)sm.getObjectField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 2, x.paziente);
		}
		return x.paziente;
	}

	private static PrioritaAccertamento jdoGetpriorita(MotivazioneAccertamentoPaziente x) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 3))
				return x.priorita;
			return (PrioritaAccertamento)sm.getObjectField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 3, x.priorita);
		}
		return x.priorita;
	}

	private static void jdoSetcodice(MotivazioneAccertamentoPaziente x, String newValue) {
// The manager is bypassed only when jdoFlags is exactly 0. For any other value with an attached
// manager, setStringField receives both the old and new values. A negative flag therefore reads
// directly in jdoGetcodice but writes through the manager here.
if (x.jdoFlags == 0)  {
			x.codice = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 0, x.codice, newValue);
		} else {
		x.codice = newValue;
		}
	}

	private static void jdoSetdescrizione(MotivazioneAccertamentoPaziente x, String newValue) {
if (x.jdoFlags == 0)  {
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setStringField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 1, x.descrizione, newValue);
		} else {
		x.descrizione = newValue;
		}
	}

	/**
	 * There is no flag check, so an attached StateManager receives every write of paziente
	 * together with the old value.
	 */
	private static void jdoSetpaziente(MotivazioneAccertamentoPaziente x, Paziente newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 2, x.paziente, newValue);
		} else {
		x.paziente = newValue;
		}
	}

	private static void jdoSetpriorita(MotivazioneAccertamentoPaziente x, PrioritaAccertamento newValue) {
		StateManager sm = x.jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, MotivazioneAccertamentoPaziente.jdoInheritedFieldCount + 3, x.priorita, newValue);
		} else {
		x.priorita = newValue;
		}
	}

	/**
	 * Example: fieldNumber 2 gives relativeField 2 and assigns paziente from replacingObjectField.
	 * Numbers outside 0 to 3 throw IllegalArgumentException. The call needs an attached
	 * jdoStateManager.
	 */
	public void jdoReplaceField(int fieldNumber) {
		int relativeField = fieldNumber - MotivazioneAccertamentoPaziente.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 2:
			paziente = (Paziente)jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 3:
			priorita = (PrioritaAccertamento)jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}
	public void jdoReplaceFields(int[] fieldNumbers) {
		// Fields are replaced in array order. An invalid number throws after the earlier entries
		// have already been replaced.
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}
	/**
	 * Hands the raw field value to the manager without going through the getters, so no load is
	 * triggered.
	 */
	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - MotivazioneAccertamentoPaziente.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
		case 2:
			jdoStateManager.providedObjectField(this, fieldNumber, paziente);
			break;
		case 3:
			jdoStateManager.providedObjectField(this, fieldNumber, priorita);
			break;
		default:
			throw new IllegalArgumentException("Class com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente called with invalid fieldNumber = " + fieldNumber);		}
	}
	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}
	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		MotivazioneAccertamentoPaziente other = (MotivazioneAccertamentoPaziente)pc;
		// Both instances must share the same manager. Because equality is checked first, two
		// instances with null managers pass this test and then fail the null check.
		if (other.jdoStateManager != jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	}
	/**
	 * Copies the raw field straight from other, bypassing the getters and the manager;
	 * jdoCopyFields performs the manager checks before calling this.
	 */
	public void jdoCopyField(MotivazioneAccertamentoPaziente other, int fieldNumber) {
		int relativeField = fieldNumber
				- MotivazioneAccertamentoPaziente.jdoInheritedFieldCount;
		switch (relativeField) {
		case 0:
			codice = other.codice;
			return;
		case 1:
			descrizione = other.descrizione;
			return;
		case 2:
			paziente = other.paziente;
			return;
		case 3:
			priorita = other.priorita;
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}
	private void jdoPreSerialize() {
		if (jdoStateManager != null)
			jdoStateManager.preSerialize(this);
	}
	private void writeObject(java.io.ObjectOutputStream out)
		throws java.io.IOException {
		// preSerialize runs before defaultWriteObject so the manager can act on the instance
		// before its fields are written.
		jdoPreSerialize();
		out.defaultWriteObject();
		// A detached manager is written as a true marker, then the manager, then the flags.
		// readObject reads these back in exactly this order, so the two methods must change
		// together.
		if (jdoStateManager instanceof VersantDetachedStateManager) {
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		} else {
			out.writeBoolean(false);
		}
	}
	private void readObject(java.io.ObjectInputStream in)
		throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		// When the marker is false nothing more is read, and the manager and flags keep the values
		// deserialization gave them.
		if (in.readBoolean()) {
			jdoStateManager = (VersantDetachedStateManager)in.readObject();
			jdoFlags = in.readByte();
		}
	}
	/**
	 * The new instance gets the manager and jdoFlags 1, so its codice and descrizione getters
	 * consult the manager instead of taking the direct path.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		MotivazioneAccertamentoPaziente pc = new MotivazioneAccertamentoPaziente();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		MotivazioneAccertamentoPaziente pc = new MotivazioneAccertamentoPaziente();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}
	public Object jdoNewObjectIdInstance() {
		return null;
	}
	public Object jdoNewObjectIdInstance(String keyString) {
		return null;
	}
	public Object jdoNewObjectIdInstance(Object key) {
		return null;
	}
	public Object jdoGetObjectId() {
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}
	public Object jdoGetTransactionalObjectId() {
		return jdoStateManager == null ? null
				: jdoStateManager.getTransactionalObjectId(this);
	}
	/**
	 * An attached manager decides its own replacement through replacingStateManager. A first
	 * attachment requires JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed.
	 */
	public synchronized void jdoReplaceStateManager(StateManager sm) {
		if (jdoStateManager != null)
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
		else {
			SecurityManager sec = System.getSecurityManager();
			if (sec != null) {
				sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
			}
			jdoStateManager = sm;
		}
	}
	public void jdoCopyKeyFieldsToObjectId(Object oid) {
	}
	public void jdoCopyKeyFieldsToObjectId(
		PersistenceCapable.ObjectIdFieldSupplier fs,
		Object oid) {
	}
	public void jdoCopyKeyFieldsFromObjectId(
		PersistenceCapable.ObjectIdFieldConsumer fc,
		Object oid) {
	}
	protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
	}
	public void jdoReplaceFlags() {
		// Without a manager jdoFlags keeps its current value.
		if (jdoStateManager != null) {
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}
	/**
	 * Bit n of each mask stands for field number n; for example, field 3 gives 1 << 3 = 8. Java
	 * uses only the low five bits of an int shift count, so numbers 0 to 31 map to distinct bits.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	private Object jdoVersantVersion;
	private Object jdoVersantOID;
	public void versantSetLoaded(int fieldNo) {
		jdoVersantLoaded0 |= (1 << fieldNo);
	}
	public boolean versantIsLoaded(int fieldNo) {
		if((jdoVersantLoaded0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}
	public boolean versantIsDirty(){
		// True when any field bit is set; for example, after versantMakeDirty(3) the mask is 8 and
		// this returns true.
		if(jdoVersantDirty0 == 0){
			return false;
		}
		return true;
	}
	public void versantMakeDirty(int fieldNo) {
		jdoVersantDirty0 |= (1 << fieldNo);
	}
	public boolean versantIsDirty(int fieldNo) {
		if((jdoVersantDirty0 & (1 << fieldNo)) == 0) {
			return false;
		}
		return true;
	}
	public void versantSetOID(Object oid) {
		jdoVersantOID = oid;
	}
	public Object versantGetOID(){
		return jdoVersantOID;
	}
	public Object versantGetVersion() {
		return jdoVersantVersion;
	}
	public void versantSetVersion(Object version) {
			jdoVersantVersion = version;
	}
public VersantDetachedStateManager versantGetDetachedStateManager() {
	// Returns null when no manager is attached or when the manager is of another type.
	if( jdoStateManager instanceof VersantDetachedStateManager ) {
		return (VersantDetachedStateManager)jdoStateManager;
	}else{
		return null;
	}
}
	public void versantMakeDirty(String fieldName) {
// Maps field names to numbers in jdoFieldNames order; an unknown name or null marks nothing.
if( "codice".equals(fieldName)) {
 			versantMakeDirty(0);
 		}else if( "descrizione".equals(fieldName)) {
 			versantMakeDirty(1);
 		}else if( "paziente".equals(fieldName)) {
 			versantMakeDirty(2);
 		}else if( "priorita".equals(fieldName)) {
 			versantMakeDirty(3);
 		}
 	}

	/*&Methods$$--END CLEAN AREA--*/
	static
	{
		// Runs at class load after the static field initializers above, so the names, types and
		// flags arrays are already filled. It passes a null superclass and a prototype instance
		// built with the public constructor.
		JDOImplHelper.registerClass(
			motivazioneClass == null ? (motivazioneClass = MotivazioneAccertamentoPaziente.loadClass(
				"com.calrafen.mercurio.model.MotivazioneAccertamentoPaziente"))
				: motivazioneClass,
			jdoFieldNames,
			jdoFieldTypes,
			jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
			new MotivazioneAccertamentoPaziente());
	}
}
