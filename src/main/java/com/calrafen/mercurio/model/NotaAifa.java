/*
 * NotaAifa holds an AIFA note (code, title, description, a text read back through decryption, and
 * a list of detail lines) and lets a JDO StateManager follow every persistent field. Public
 * getters and setters go through private static jdo accessors, which either touch the field
 * directly or hand the read or write to the state manager, depending on jdoFlags and on whether a
 * manager is attached. The manager in turn pushes values in with jdoReplaceField and pulls them
 * out with jdoProvideField, using the field numbers fixed by the order of jdoFieldNames. The
 * nested ID class carries the key field codice, and the static block registers the field metadata
 * when the class loads.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.util.Decrypt;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Rappresenta una nota AIFA ovvero un commento relativa ad un medicinale che ne
 * forniesce ulteriori informazioni a livello di somministrazione, dosi,
 * accortezze
 */
public class NotaAifa implements ModelRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

	/**
	 * The no-argument constructor is needed: the static block passes a new instance to
	 * registerClass, and both jdoNewInstance methods build objects through it before attaching a
	 * manager.
	 */
	public NotaAifa(){

	}

	/**
	 * Field number 2; reads and writes go through jdoGetdettaglio and jdoSetdettaglio so an
	 * attached state manager sees them.
	 */
	private List<String> dettaglio;

	/**
	 * Field number 3; setTesto stores the value unchanged, while getTesto passes the stored value
	 * through Decrypt before returning it.
	 */
	private String testo;

	public List<String> getDettaglio(){
		return jdoGetdettaglio(this);
	}

	public void setDettaglio(List<String> dettaglio){
		jdoSetdettaglio(this, dettaglio);
	}

	/**
	 * A CryptException from decriptaTesto is swallowed, so an undecryptable stored text comes back
	 * as null, the same as a missing one.
	 */
	public String getTesto(){
		try{
			return Decrypt.decriptaTesto(jdoGettesto(this), true);
		}catch(Decrypt.CryptException e){
			// testo non decifrabile
		}
		return null;
	}

	public void setTesto(String testo){
		jdoSettesto(this, testo);
	}

	/**
	 * Object-id class whose only state is codice, the key field; jdoNewObjectIdInstance builds it
	 * and the jdoCopyKeyFields methods move codice between it and a NotaAifa.
	 */
	public static class ID implements Serializable{

		public ID(){
		}

		public ID(String codice){
			this.codice = codice;
		}

		private static final long serialVersionUID = -8127773691422694445L;

		public String codice;

		@Override
		public boolean equals(Object o){
			if(this == o)
				return true;
			if(!(o instanceof ID))
				return false;
			ID id = (ID) o;
			// Null-safe comparison: two IDs with null codice are equal, and a null codice never
			// equals a non-null one.
			if(codice != null ? !codice.equals(id.codice) : id.codice != null)
				return false;
			return true;
		}

		@Override
		public int hashCode(){
			// Matches equals: a null codice hashes to 0, otherwise to the string's own hash.
			return codice == null ? 0 : codice.hashCode();
		}

		@Override
		public String toString(){
			// Returns codice itself, so an ID with no code prints as null and
			// jdoNewObjectIdInstance(String) can rebuild it from this string.
			return codice;
		}
	}

	/**
	 * Field number 0 and the primary key copied into and out of NotaAifa.ID.
	 */
	private String codice;

	private String titolo;

	private String descrizione;

	@Override
	public String getCodice(){
		return jdoGetcodice(this);
	}

	public void setCodice(String codice){
		jdoSetcodice(this, codice);
	}

	public String getDescrizione(){
		return jdoGetdescrizione(this);
	}

	public void setDescrizione(String descrizione){
		jdoSetdescrizione(this, descrizione);
	}

	public String getTitolo(){
		return jdoGettitolo(this);
	}

	public void setTitolo(String titolo){
		jdoSettitolo(this, titolo);
	}

	private static final long serialVersionUID = 5030197393938300678L;

	/**
	 * A null detail is refused with false; otherwise a missing list is first created through the
	 * setter so a state manager records it, then the string is appended and the list's own add
	 * result is returned.
	 */
	public boolean addDettaglioNotaAifa(String o){
		if(o == null)
			return false;
		if(jdoGetdettaglio(this) == null)
			jdoSetdettaglio(this, new ArrayList());
		return jdoGetdettaglio(this).add(o);
	}

	/**
	 * The position of each name here is its relative field number used by every switch below, for
	 * example codice 0 and titolo 4; reordering names without updating the switches and
	 * versantMakeDirty would mismatch fields.
	 */
	@java.lang.SuppressWarnings({
		"all"
	})
	private static String[] jdoFieldNames = {
		"codice", "descrizione", "dettaglio", "testo", "titolo"
	};

	@java.lang.SuppressWarnings({
		"all"
	})
	private static byte[] jdoFieldFlags = {
		8, 
		5, 
		10, 
		5, 
		5
	};

	/**
	 * Transient, so default serialization skips it; writeObject and readObject carry it by hand
	 * only when it is a detached state manager.
	 */
	protected transient StateManager jdoStateManager;

	/**
	 * Read as a gate by the descrizione, testo and titolo accessors: zero or below lets getters
	 * read the field directly, and exactly zero lets setters write it directly.
	 */
	protected transient byte jdoFlags = 0;

	private static int jdoInheritedFieldCount = 0;

	private static Class jdoPersistenceCapableSuperclass = null;

	/**
	 * The order must match jdoFieldNames: dettaglio, at index 2, is the only List, all others are
	 * String.
	 */
	@java.lang.SuppressWarnings({
		"all"
	})
	private static Class[] jdoFieldTypes = {
		NotaAifa.stringClass == null ? NotaAifa.stringClass = loadClass("java.lang.String") : NotaAifa.stringClass, 
		NotaAifa.stringClass == null ? NotaAifa.stringClass = loadClass("java.lang.String") : NotaAifa.stringClass, 
		NotaAifa.listClass == null ? NotaAifa.listClass = loadClass("java.util.List") : NotaAifa.listClass, 
		NotaAifa.stringClass == null ? NotaAifa.stringClass = loadClass("java.lang.String") : NotaAifa.stringClass, 
		NotaAifa.stringClass == null ? NotaAifa.stringClass = loadClass("java.lang.String") : NotaAifa.stringClass
	};

	/**
	 * These statics have no initializers, so they are still null when jdoFieldTypes is built
	 * above; the first lookup loads and caches the class and later entries reuse it.
	 */
	static Class stringClass;

	static Class listClass;

	static Class notaAifaClass;

	static {
		// Runs after the arrays above are set because static initialization follows source order;
		// moving this block higher would register null metadata. The superclass is null and the
		// inherited count is 0, so absolute field numbers equal the relative ones.
		JDOImplHelper.registerClass(notaAifaClass == null ? notaAifaClass = loadClass("com.calrafen.mercurio.model.NotaAifa") : notaAifaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new NotaAifa());
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	static Class loadClass(String name){
		// A missing class becomes a NoClassDefFoundError, which is an Error and so makes class
		// initialization fail instead of returning null.
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	protected static int jdoGetManagedFieldCount(){
		// Five managed fields, one per entry of jdoFieldNames.
		return jdoInheritedFieldCount + 5;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean jdoIsPersistent(){
		// Each lifecycle query like this one answers false, or null for the manager, when no state
		// manager is attached, and otherwise delegates to it.
		return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean jdoIsTransactional(){
		return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean jdoIsNew(){
		return jdoStateManager == null ? false : jdoStateManager.isNew(this);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean jdoIsDirty(){
		return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean jdoIsDeleted(){
		return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public PersistenceManager jdoGetPersistenceManager(){
		return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
	}

	@java.lang.SuppressWarnings({
		"all", "unused"
	})
	public void jdoMakeDirty(String fieldName){
		// Without a manager there is nothing to notify, so the call does nothing.
		if(jdoStateManager == null){
			return;
		}
		jdoStateManager.makeDirty(this, fieldName);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean jdoIsDetached(){
		return false;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object jdoGetVersion(){

		return null;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static String jdoGetcodice(NotaAifa x){
		// codice is returned straight from the field, without any check of flags or of the state
		// manager.
		return x.codice;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static String jdoGetdescrizione(NotaAifa x){
		// Example: an instance made by jdoNewInstance has jdoFlags 1, so this skips the fast path
		// and asks the manager for field 1 unless isLoaded already reports it present.
		if(x.jdoFlags <= 0){
			return x.descrizione;
		}
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			if(sm.isLoaded(x, jdoInheritedFieldCount + 1)){
				return x.descrizione;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
		}
		return x.descrizione;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static java.util.List jdoGetdettaglio(NotaAifa x){
		// Unlike the String getters, dettaglio ignores jdoFlags and consults the manager whenever
		// one is attached.
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			if(sm.isLoaded(x, jdoInheritedFieldCount + 2)){
				return x.dettaglio;
			}
			return (java.util.List) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dettaglio);
		}
		return x.dettaglio;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static String jdoGettesto(NotaAifa x){
		if(x.jdoFlags <= 0){
			return x.testo;
		}
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			if(sm.isLoaded(x, jdoInheritedFieldCount + 3)){
				return x.testo;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 3, x.testo);
		}
		return x.testo;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static String jdoGettitolo(NotaAifa x){
		if(x.jdoFlags <= 0){
			return x.titolo;
		}
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			if(sm.isLoaded(x, jdoInheritedFieldCount + 4)){
				return x.titolo;
			}
			return sm.getStringField(x, jdoInheritedFieldCount + 4, x.titolo);
		}
		return x.titolo;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static void jdoSetcodice(NotaAifa x, String newValue){
		// With a manager present the write goes through setStringField with old and new values;
		// the field is assigned directly only when detached from any manager.
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
		}else{
			x.codice = newValue;
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static void jdoSetdescrizione(NotaAifa x, String newValue){
		// When jdoFlags is exactly 0 the write bypasses the manager; any other value routes it
		// through setStringField if a manager is attached.
		if(x.jdoFlags == 0){
			x.descrizione = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
		}else{
			x.descrizione = newValue;
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static void jdoSetdettaglio(NotaAifa x, java.util.List newValue){
		// Like codice, dettaglio writes depend only on whether a manager is attached, not on
		// jdoFlags.
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dettaglio, newValue);
		}else{
			x.dettaglio = newValue;
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static void jdoSettesto(NotaAifa x, String newValue){
		if(x.jdoFlags == 0){
			x.testo = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			sm.setStringField(x, jdoInheritedFieldCount + 3, x.testo, newValue);
		}else{
			x.testo = newValue;
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private static void jdoSettitolo(NotaAifa x, String newValue){
		if(x.jdoFlags == 0){
			x.titolo = newValue;
			return;
		}
		StateManager sm = x.jdoStateManager;
		if(sm != null){
			sm.setStringField(x, jdoInheritedFieldCount + 4, x.titolo, newValue);
		}else{
			x.titolo = newValue;
		}
	}

	/**
	 * The manager supplies the new value for one field number; a number outside 0 to 4 throws
	 * IllegalArgumentException, which also aborts jdoReplaceFields partway through the array.
	 */
	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoReplaceField(int fieldNumber){
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField){
		case 0:
			codice = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 1:
			descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 2:
			dettaglio = (java.util.List) jdoStateManager.replacingObjectField(this, fieldNumber);
			break;
		case 3:
			testo = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		case 4:
			titolo = jdoStateManager.replacingStringField(this, fieldNumber);
			break;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoReplaceFields(int[] fieldNumbers){
		for(int i = 0; i < fieldNumbers.length; i++){
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoProvideField(int fieldNumber){
		// The reverse of jdoReplaceField: hands the raw field value, without decryption or lazy
		// loading, to the manager for the given field number.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField){
		case 0:
			jdoStateManager.providedStringField(this, fieldNumber, codice);
			break;
		case 1:
			jdoStateManager.providedStringField(this, fieldNumber, descrizione);
			break;
		case 2:
			jdoStateManager.providedObjectField(this, fieldNumber, dettaglio);
			break;
		case 3:
			jdoStateManager.providedStringField(this, fieldNumber, testo);
			break;
		case 4:
			jdoStateManager.providedStringField(this, fieldNumber, titolo);
			break;
		default:
			throw new IllegalArgumentException((new StringBuffer()).append("Class com.calrafen.mercurio.model.NotaAifa called with invalid fieldNumber = ").append(fieldNumber).toString());
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoProvideFields(int[] fieldNumbers){
		for(int i = 0; i < fieldNumbers.length; i++){
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoCopyFields(Object pc, int[] fieldNumbers){
		// Both objects must share the same non-null manager, otherwise IllegalArgumentException is
		// thrown before any field is copied.
		NotaAifa other = (NotaAifa) pc;
		if(other.jdoStateManager != jdoStateManager){
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if(jdoStateManager == null){
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for(int i = 0; i < fieldNumbers.length; i++){
			jdoCopyField(other, fieldNumbers[i]);
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoCopyField(NotaAifa other, int fieldNumber){
		// Copies raw values without notifying the manager; for dettaglio only the list reference
		// is copied, so both objects then share one list.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField){
		case 0:
			codice = other.codice;
			return;
		case 1:
			descrizione = other.descrizione;
			return;
		case 2:
			dettaglio = other.dettaglio;
			return;
		case 3:
			testo = other.testo;
			return;
		case 4:
			titolo = other.titolo;
			return;
		default:
			throw new IllegalArgumentException("fieldNumber");
		}
	}

	@java.lang.SuppressWarnings({
		"all", "unused"
	})
	private void jdoPreSerialize(){
		if(jdoStateManager != null){
			jdoStateManager.preSerialize(this);
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException{
		// preSerialize runs first so the manager can prepare the fields before defaultWriteObject
		// writes them; the boolean that follows tells readObject whether a manager and flags come
		// next.
		jdoPreSerialize();
		out.defaultWriteObject();
		if(jdoStateManager instanceof VersantDetachedStateManager){
			out.writeBoolean(true);
			out.writeObject(jdoStateManager);
			out.writeByte(jdoFlags);
		}else{
			out.writeBoolean(false);
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException{
		// Reads in exactly the order writeObject wrote: default fields, the marker, then the
		// detached manager and flags only when the marker is true.
		in.defaultReadObject();
		if(in.readBoolean()){
			jdoStateManager = (VersantDetachedStateManager) in.readObject();
			jdoFlags = in.readByte();
		}
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public PersistenceCapable jdoNewInstance(StateManager sm){
		// jdoFlags 1 makes getters of descrizione, testo and titolo consult the manager until a
		// field is loaded.
		NotaAifa pc = new NotaAifa();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		return pc;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid){
		NotaAifa pc = new NotaAifa();
		pc.jdoStateManager = sm;
		pc.jdoFlags = 1;
		// oid must be a NotaAifa.ID, otherwise the cast in jdoCopyKeyFieldsFromObjectId throws
		// ClassCastException.
		pc.jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object jdoNewObjectIdInstance(){
		return new NotaAifa.ID();
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object jdoNewObjectIdInstance(String str){
		return new NotaAifa.ID(str);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object jdoNewObjectIdInstance(Object key){
		// Only String keys are accepted; any other key, including null, yields null instead of an
		// ID.
		if(key instanceof String){
			return new NotaAifa.ID((String) key);
		}
		return null;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object jdoGetObjectId(){
		return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object jdoGetTransactionalObjectId(){
		return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public synchronized void jdoReplaceStateManager(StateManager sm){
		// An existing manager decides its own replacement and returns the one to keep; the
		// permission check applies only when attaching to an object with no manager and a
		// SecurityManager is installed.
		if(jdoStateManager != null){
			jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
			return;
		}
		SecurityManager sec = System.getSecurityManager();
		if(sec != null){
			sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
		}
		jdoStateManager = sm;
	}

	/**
	 * Both overloads fill only codice because it is the only key field; the passed oid must be a
	 * NotaAifa.ID.
	 */
	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoCopyKeyFieldsToObjectId(Object oid){
		((NotaAifa.ID) oid).codice = codice;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid){
		((NotaAifa.ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
	}

	/**
	 * Sends the ID's code to the consumer as field 0, the position of codice in jdoFieldNames.
	 */
	@java.lang.SuppressWarnings({
		"all"
	})
	public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid){
		fc.storeStringField(jdoInheritedFieldCount + 0, ((NotaAifa.ID) oid).codice);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	protected void jdoCopyKeyFieldsFromObjectId(Object oid){
		// Sets codice directly, with no manager notification; jdoNewInstance(StateManager, Object)
		// uses this to seed the key.
		NotaAifa.ID pck = (NotaAifa.ID) oid;
		codice = pck.codice;
	}

	@java.lang.SuppressWarnings({
		"all", "unused"
	})
	public void jdoReplaceFlags(){
		// Without a manager jdoFlags keeps its current value.
		if(jdoStateManager != null){
			jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Bit n of this int and of jdoVersantDirty0 stands for field number n, so the five fields use
	 * bits 0 to 4.
	 */
	@java.lang.SuppressWarnings({
		"all"
	})
	private int jdoVersantLoaded0;

	@java.lang.SuppressWarnings({
		"all"
	})
	private int jdoVersantDirty0;

	@java.lang.SuppressWarnings({
		"all"
	})
	private Object jdoVersantVersion;

	@java.lang.SuppressWarnings({
		"all"
	})
	private Object jdoVersantOID;

	@java.lang.SuppressWarnings({
		"all"
	})
	public void versantSetLoaded(int fieldNo){
		// Example: marking testo, field 3, ORs in 1 << 3, which is 8; Java masks the shift count
		// to five bits, so numbers of 32 or more would reuse the low bits.
		jdoVersantLoaded0 |= (1 << fieldNo);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean versantIsLoaded(int fieldNo){
		// A field counts as loaded only if its bit was set by versantSetLoaded; nothing in this
		// class clears these bits.
		if((jdoVersantLoaded0 & (1 << fieldNo)) == 0){
			return false;
		}
		return true;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean versantIsDirty(){
		// True as soon as any field bit is set, for example after versantMakeDirty(4) the mask is
		// 16.
		if(jdoVersantDirty0 == 0){
			return false;
		}
		return true;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void versantMakeDirty(int fieldNo){
		jdoVersantDirty0 |= (1 << fieldNo);
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public boolean versantIsDirty(int fieldNo){
		if((jdoVersantDirty0 & (1 << fieldNo)) == 0){
			return false;
		}
		return true;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void versantSetOID(Object oid){
		jdoVersantOID = oid;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object versantGetOID(){
		return jdoVersantOID;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public Object versantGetVersion(){
		return jdoVersantVersion;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void versantSetVersion(Object version){
		jdoVersantVersion = version;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public VersantDetachedStateManager versantGetDetachedStateManager(){
		if(jdoStateManager instanceof VersantDetachedStateManager){
			return (VersantDetachedStateManager) jdoStateManager;
		}
		return null;
	}

	@java.lang.SuppressWarnings({
		"all"
	})
	public void versantMakeDirty(String fieldName){
		// Maps each name to the same number it has in jdoFieldNames; an unknown or null name
		// leaves the dirty mask unchanged.
		if("codice".equals(fieldName)){
			versantMakeDirty(0);
		}else if("descrizione".equals(fieldName)){
			versantMakeDirty(1);
		}else if("dettaglio".equals(fieldName)){
			versantMakeDirty(2);
		}else if("testo".equals(fieldName)){
			versantMakeDirty(3);
		}else if("titolo".equals(fieldName)){
			versantMakeDirty(4);
		}
	}
}
