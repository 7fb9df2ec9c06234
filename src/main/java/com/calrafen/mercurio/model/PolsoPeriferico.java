/*
 * Persistent record of six Integer pulse codes (carotideo, radiale and pedideo, each SX and DX),
 * plus a date, a codice and the owning Visita, made storable through the JDO PersistenceCapable
 * contract. Public getters and setters convert between ValorePolsoPeriferico values and the stored
 * codes, and reach the fields through private static jdoGet/jdoSet helpers that consult the
 * StateManager when one is attached. Each persistent field has a fixed relative index from 0 to 8.
 * That index must agree across the metadata arrays, the switch statements, the helpers and
 * versantMakeDirty(String). The static block registers those arrays with JDOImplHelper, and the
 * String codice is the object-id key wrapped by the nested ID class.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.ValorePolsoPeriferico;
import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Field indices used below follow jdoFieldNames order, not declaration order: codice is 2 and
 * visita is 8 although both are declared first.
 */
public class PolsoPeriferico extends AbstractModelInParentCollection<PolsoPeriferico, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {
	private static final long serialVersionUID = 7202537087921499308L;

	/**
	 * parent(), getVisita() and nodoCruciale() all read this same slot, index 8, through
	 * jdoGetvisita.
	 */
	private Visita visita;
	private String codice;

	private Date data;
	/**
	 * Pulse slots hold the value returned by ValorePolsoPeriferico.codice(), or null when unset;
	 * the getters turn it back into an enum value with valueOfKey.
	 */
	private Integer carotideoSX;
	private Integer carotideoDX;
	private Integer radialeSX;
	private Integer radialeDX;
	private Integer pedideoSX;
	private Integer pedideoDX;

	/**
	 * Object-id type whose single key is the codice string; the jdoCopyKeyFields methods move
	 * codice between it and the instance.
	 */
	public static class ID extends AbstractCodiceID implements Serializable {
		private static final long serialVersionUID = 4838897865913520742L;

		public ID() {
		}

		public ID(final String value) {
			super(value);
		}

	}

	/**
	 * A new instance is stamped with the current time in data; since jdoFlags is still 0 here,
	 * jdoSetdata writes the field directly without any StateManager, which also holds for the
	 * prototype built in the static block.
	 */
	public PolsoPeriferico() {
		super();

		setData(Calendar.getInstance().getTime());
	}

	/**
	 * Returns null when no parent visit is set, so callers must handle a child without a parent;
	 * otherwise it returns the parent's polsiPerifericiProxy.
	 */
	CollectionProxy<PolsoPeriferico, Visita> parentCollectionProxy() {
		return parent() == null ? null : parent().polsiPerifericiProxy;
	}

	PolsoPeriferico thisObject() {
		return this;
	}

	@Override
	public Visita nodoCruciale() {
		return getVisita();
	}

	public Visita parent() {
		return jdoGetvisita(this);
	}

	public void parent(final Visita parent) {
		jdoSetvisita(this, parent);
	}

	@Override
	public String id() {
		return getCodice();
	}

	public String getCodice() {
		return jdoGetcodice(this);
	}

	public void setCodice(final String codice) {
		jdoSetcodice(this, codice);
	}

	public Date getData() {
		return jdoGetdata(this);
	}

	public void setData(final Date data) {
		jdoSetdata(this, data);
	}

	/**
	 * Reads the stored Integer through jdoGetcarotideoDX and maps it with valueOfKey; the other
	 * five pulse getters follow the same pattern with their own field index.
	 */
	public ValorePolsoPeriferico getCarotideoDX() {
		return ValorePolsoPeriferico.valueOfKey(jdoGetcarotideoDX(this));
	}

	/**
	 * A null argument clears the slot by storing null; otherwise the enum's codice() is stored.
	 * The remaining pulse setters mirror this.
	 */
	public void setCarotideoDX(final ValorePolsoPeriferico carotideoDX) {
		jdoSetcarotideoDX(this, carotideoDX == null ? null : carotideoDX.codice());
	}

	public ValorePolsoPeriferico getCarotideoSX() {
		return ValorePolsoPeriferico.valueOfKey(jdoGetcarotideoSX(this));
	}

	public void setCarotideoSX(final ValorePolsoPeriferico carotideoSX) {
		jdoSetcarotideoSX(this, carotideoSX == null ? null : carotideoSX.codice());
	}

	public ValorePolsoPeriferico getPedideoDX() {
		return ValorePolsoPeriferico.valueOfKey(jdoGetpedideoDX(this));
	}

	public void setPedideoDX(final ValorePolsoPeriferico pedideoDX) {
		jdoSetpedideoDX(this, pedideoDX == null ? null : pedideoDX.codice());
	}

	public ValorePolsoPeriferico getPedideoSX() {
		return ValorePolsoPeriferico.valueOfKey(jdoGetpedideoSX(this));
	}

	public void setPedideoSX(final ValorePolsoPeriferico pedideoSX) {
		jdoSetpedideoSX(this, pedideoSX == null ? null : pedideoSX.codice());
	}

	public ValorePolsoPeriferico getRadialeDX() {
		return ValorePolsoPeriferico.valueOfKey(jdoGetradialeDX(this));
	}

	public void setRadialeDX(final ValorePolsoPeriferico radialeDX) {
		jdoSetradialeDX(this, radialeDX == null ? null : radialeDX.codice());
	}

	public ValorePolsoPeriferico getRadialeSX() {
		return ValorePolsoPeriferico.valueOfKey(jdoGetradialeSX(this));
	}

	public void setRadialeSX(final ValorePolsoPeriferico radialeSX) {
		jdoSetradialeSX(this, radialeSX == null ? null : radialeSX.codice());
	}

	public Visita getVisita() {
		return jdoGetvisita(this);
	}

	public void setVisita(final Visita visita) {
		jdoSetvisita(this, visita);
	}

	/**
	 * Nine managed fields are declared here; the count equals the length of jdoFieldNames and the
	 * highest switch case (8) plus one.
	 */
	protected static int jdoGetManagedFieldCount() {
	    return 9 + jdoInheritedFieldCount;
	}

	/**
	 * Both are transient, so default serialization skips them; writeObject adds them back only for
	 * a detached state manager.
	 */
	protected transient StateManager jdoStateManager = null;
	protected transient byte jdoFlags = 0;

	/**
	 * With no StateManager every lifecycle query here answers false, and jdoGetPersistenceManager
	 * answers null.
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
	 * Does nothing when no StateManager is attached, so marking a transient instance dirty has no
	 * effect.
	 */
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
	 * Read path: when jdoFlags is zero or negative the raw field is returned; otherwise an
	 * attached StateManager is asked whether index 0 is loaded, and if not it supplies the value
	 * through getObjectField, given the current field content. Without a StateManager the raw
	 * field is returned.
	 */
	private static Integer jdoGetcarotideoDX(PolsoPeriferico x) {
	    if (x.jdoFlags <= 0) {
	        return x.carotideoDX;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
	            return x.carotideoDX;
	        return (Integer)sm.getObjectField(x, jdoInheritedFieldCount + 0, x.carotideoDX);
	    }
	    return x.carotideoDX;
	}

	private static Integer jdoGetcarotideoSX(PolsoPeriferico x) {
	    if (x.jdoFlags <= 0) {
	        return x.carotideoSX;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
	            return x.carotideoSX;
	        return (Integer)sm.getObjectField(x, jdoInheritedFieldCount + 1, x.carotideoSX);
	    }
	    return x.carotideoSX;
	}

	/**
	 * codice is returned straight from the field with no flag or StateManager check, unlike the
	 * pulse and data getters.
	 */
	private static String jdoGetcodice(PolsoPeriferico x) {
	    return x.codice;
	}

	/**
	 * Same read pattern as the pulse getters, at index 3.
	 */
	private static Date jdoGetdata(PolsoPeriferico x) {
	    if (x.jdoFlags <= 0) {
	        return x.data;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
	            return x.data;
	        return (Date)sm.getObjectField(x, jdoInheritedFieldCount + 3, x.data);
	    }
	    return x.data;
	}

	private static Integer jdoGetpedideoDX(PolsoPeriferico x) {
	    if (x.jdoFlags <= 0) {
	        return x.pedideoDX;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
	            return x.pedideoDX;
	        return (Integer)sm.getObjectField(x, jdoInheritedFieldCount + 4, x.pedideoDX);
	    }
	    return x.pedideoDX;
	}

	private static Integer jdoGetpedideoSX(PolsoPeriferico x) {
	    if (x.jdoFlags <= 0) {
	        return x.pedideoSX;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 5))
	            return x.pedideoSX;
	        return (Integer)sm.getObjectField(x, jdoInheritedFieldCount + 5, x.pedideoSX);
	    }
	    return x.pedideoSX;
	}

	private static Integer jdoGetradialeDX(PolsoPeriferico x) {
	    if (x.jdoFlags <= 0) {
	        return x.radialeDX;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 6))
	            return x.radialeDX;
	        return (Integer)sm.getObjectField(x, jdoInheritedFieldCount + 6, x.radialeDX);
	    }
	    return x.radialeDX;
	}

	private static Integer jdoGetradialeSX(PolsoPeriferico x) {
	    if (x.jdoFlags <= 0) {
	        return x.radialeSX;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 7))
	            return x.radialeSX;
	        return (Integer)sm.getObjectField(x, jdoInheritedFieldCount + 7, x.radialeSX);
	    }
	    return x.radialeSX;
	}

	/**
	 * This helper skips the jdoFlags test, so whenever a StateManager is attached it is consulted
	 * for index 8.
	 */
	private static Visita jdoGetvisita(PolsoPeriferico x) {
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        if (sm.isLoaded(x, jdoInheritedFieldCount + 8))
	            return x.visita;
	        return (Visita)sm.getObjectField(x, jdoInheritedFieldCount + 8, x.visita);
	    }
	    return x.visita;
	}

	/**
	 * Write path: with jdoFlags equal to 0 the field is assigned directly; otherwise an attached
	 * StateManager receives the old and new values through setObjectField and decides what ends up
	 * in the field. Without a manager the field is assigned.
	 */
	private static void jdoSetcarotideoDX(PolsoPeriferico x, Integer y) {
	    if (x.jdoFlags == 0) {
	        x.carotideoDX = y;
	        return;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 0,x.carotideoDX,y);
	    } else {
	        x.carotideoDX = y;
	    }
	}

	private static void jdoSetcarotideoSX(PolsoPeriferico x, Integer y) {
	    if (x.jdoFlags == 0) {
	        x.carotideoSX = y;
	        return;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 1,x.carotideoSX,y);
	    } else {
	        x.carotideoSX = y;
	    }
	}

	/**
	 * No jdoFlags test: an attached StateManager always receives the change, through
	 * setStringField because codice is the String-typed key at index 2.
	 */
	private static void jdoSetcodice(PolsoPeriferico x, String y) {
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setStringField(x,jdoInheritedFieldCount + 2,x.codice,y);
	    } else {
	        x.codice = y;
	    }
	}

	private static void jdoSetdata(PolsoPeriferico x, Date y) {
	    if (x.jdoFlags == 0) {
	        x.data = y;
	        return;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 3,x.data,y);
	    } else {
	        x.data = y;
	    }
	}

	private static void jdoSetpedideoDX(PolsoPeriferico x, Integer y) {
	    if (x.jdoFlags == 0) {
	        x.pedideoDX = y;
	        return;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 4,x.pedideoDX,y);
	    } else {
	        x.pedideoDX = y;
	    }
	}

	private static void jdoSetpedideoSX(PolsoPeriferico x, Integer y) {
	    if (x.jdoFlags == 0) {
	        x.pedideoSX = y;
	        return;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 5,x.pedideoSX,y);
	    } else {
	        x.pedideoSX = y;
	    }
	}

	private static void jdoSetradialeDX(PolsoPeriferico x, Integer y) {
	    if (x.jdoFlags == 0) {
	        x.radialeDX = y;
	        return;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 6,x.radialeDX,y);
	    } else {
	        x.radialeDX = y;
	    }
	}

	private static void jdoSetradialeSX(PolsoPeriferico x, Integer y) {
	    if (x.jdoFlags == 0) {
	        x.radialeSX = y;
	        return;
	    }
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 7,x.radialeSX,y);
	    } else {
	        x.radialeSX = y;
	    }
	}

	/**
	 * Also no jdoFlags test; a new visit always goes through the StateManager when one is
	 * attached.
	 */
	private static void jdoSetvisita(PolsoPeriferico x, Visita y) {
	    StateManager sm = x.jdoStateManager;
	    if (sm != null) {
	        sm.setObjectField(x,jdoInheritedFieldCount + 8,x.visita,y);
	    } else {
	        x.visita = y;
	    }
	}

	/**
	 * Bit sets indexed by relative field number, for example data at index 3 uses mask 8; an int
	 * has room for bits 0 to 31, enough for the nine fields.
	 */
	private int jdoVersantLoaded0;
	private int jdoVersantDirty0;
	/**
	 * Plain storage; the versantGet/versantSet methods below only read and write these two slots.
	 */
	private Object jdoVersantVersion;
	private Object jdoVersantOID;

	/**
	 * Called by the StateManager to push a value into one field; fieldNumber is absolute, so
	 * jdoInheritedFieldCount is subtracted before the switch. Any result outside 0 to 8 throws
	 * IllegalArgumentException.
	 */
	public void jdoReplaceField(
	    int fieldNumber)
	{
	    int relativeField = fieldNumber - jdoInheritedFieldCount;
	    switch (relativeField)
	    {
		case 0:
		    this.carotideoDX = (Integer)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		case 1:
		    this.carotideoSX = (Integer)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		case 2:
		    this.codice = jdoStateManager.replacingStringField(this,
			    fieldNumber);
		    break;
		case 3:
		    this.data = (Date)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		case 4:
		    this.pedideoDX = (Integer)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		case 5:
		    this.pedideoSX = (Integer)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		case 6:
		    this.radialeDX = (Integer)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		case 7:
		    this.radialeSX = (Integer)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		case 8:
		    this.visita = (Visita)
			jdoStateManager.replacingObjectField(this,
			    fieldNumber);
		    break;
		default:
		    throw new IllegalArgumentException("fieldNumber");
	    }
	}

	/**
	 * Applies jdoReplaceField in array order; an invalid entry throws and leaves the earlier
	 * fields already replaced.
	 */
	public void jdoReplaceFields(
	    int[] fieldNumbers)
	{
	    for (int i=0; i<fieldNumbers.length; i++) {
		int fieldNumber = fieldNumbers[i];
		jdoReplaceField(fieldNumber);
	    }
	}

	/**
	 * Reverse of jdoReplaceField: hands the raw field value to the StateManager without going
	 * through the jdoGet helpers.
	 */
	public void jdoProvideField(
	    int fieldNumber)
	{
	    int relativeField = fieldNumber - jdoInheritedFieldCount;
	    switch (relativeField)
	    {
		case 0:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.carotideoDX);
		    break;
		case 1:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.carotideoSX);
		    break;
		case 2:
		    jdoStateManager.providedStringField(this, fieldNumber,
			this.codice);
		    break;
		case 3:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.data);
		    break;
		case 4:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.pedideoDX);
		    break;
		case 5:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.pedideoSX);
		    break;
		case 6:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.radialeDX);
		    break;
		case 7:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.radialeSX);
		    break;
		case 8:
		    jdoStateManager.providedObjectField(this, fieldNumber,
			this.visita);
		    break;
		default:
		    throw new IllegalArgumentException(
			    "Class com.calrafen.mercurio.model.PolsoPeriferico " +
			    "called with invalid fieldNumber = " + fieldNumber);
	    }
	}

	/**
	 * Provides fields in array order; a bad number throws after the earlier fields were already
	 * provided.
	 */
	public void jdoProvideFields(
	    int[] fieldNumbers)
	{
	    for (int i=0; i<fieldNumbers.length; i++) {
		int fieldNumber = fieldNumbers[i];
		jdoProvideField(fieldNumber);
	    }
	}

	/**
	 * Both instances must share the same non-null StateManager; the checks run before any copying,
	 * so a mismatch changes nothing. The cast throws ClassCastException when pc is not a
	 * PolsoPeriferico.
	 */
	public void jdoCopyFields(
	    Object pc,
	    int[] fieldNumbers)
	{
	    PolsoPeriferico other = (PolsoPeriferico) pc;
	    if (other.jdoStateManager != this.jdoStateManager)
	    {
		throw new IllegalArgumentException(
		    "this.jdoStateManager != other.jdoStateManager");
	    }
	    if (this.jdoStateManager == null)
	    {
		throw new IllegalArgumentException(
		    "this.jdoStateManager == null");
	    }

	    for (int i=0; i<fieldNumbers.length; i++) {
		jdoCopyField(other, fieldNumbers[i]);
	    }
	}

	/**
	 * Assigns field references, so the Date in data becomes shared between the two instances
	 * rather than duplicated.
	 */
	public void jdoCopyField(
	    PolsoPeriferico other,
	    int fieldNumber)
	{
	    int relativeField = fieldNumber - jdoInheritedFieldCount;
	    switch (relativeField)
	    {
		case 0:
		    this.carotideoDX = other.carotideoDX;
		    break;
		case 1:
		    this.carotideoSX = other.carotideoSX;
		    break;
		case 2:
		    this.codice = other.codice;
		    break;
		case 3:
		    this.data = other.data;
		    break;
		case 4:
		    this.pedideoDX = other.pedideoDX;
		    break;
		case 5:
		    this.pedideoSX = other.pedideoSX;
		    break;
		case 6:
		    this.radialeDX = other.radialeDX;
		    break;
		case 7:
		    this.radialeSX = other.radialeSX;
		    break;
		case 8:
		    this.visita = other.visita;
		    break;
		default:
		    throw new IllegalArgumentException("fieldNumber");
	    }
	}

	/**
	 * Lets an attached StateManager prepare the instance before default serialization writes the
	 * non-transient fields.
	 */
	private void jdoPreSerialize()
	{
	    if (jdoStateManager != null)
	    {
		jdoStateManager.preSerialize(this);
	    }
	}

	/**
	 * Stream layout: default fields, then a boolean; when it is true, the detached state manager
	 * and jdoFlags follow. readObject must read in exactly this order.
	 */
	private void writeObject(
	    java.io.ObjectOutputStream out)
	    throws java.io.IOException
	{
	    jdoPreSerialize();
	    out.defaultWriteObject();
	    // If this is a detached instance, write some extra bits to save the state.
	    if (this.jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
	    {
		out.writeBoolean(true);
		out.writeObject(jdoStateManager);
		out.writeByte(jdoFlags);
	    }
	    else
	    {
		out.writeBoolean(false);
	    }
	}

	/**
	 * Restores the manager and flags only when the marker is true; otherwise these transient
	 * fields stay null and 0 after deserialization. A non-detached manager object in the stream
	 * would fail the cast.
	 */
	private void readObject(
	    java.io.ObjectInputStream in)
	    throws java.io.IOException, ClassNotFoundException
	{
	    in.defaultReadObject();
	    // If there is extra data, initialize from it
	    if (in.readBoolean())
	    {
		jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in.readObject();
		jdoFlags = in.readByte();
	    }
	}

	/**
	 * Factory for the JDO runtime: the copy gets the given manager and jdoFlags 1, so its getters
	 * and setters leave the direct-field shortcut and go through the StateManager.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
	    PolsoPeriferico pc = new PolsoPeriferico();
	    pc.jdoStateManager = sm;
	    pc.jdoFlags = 1;
	    return pc;
	}

	/**
	 * As above, then fills codice from the object id; oid must be a PolsoPeriferico.ID or the cast
	 * throws.
	 */
	public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, Object oid) {
	    PolsoPeriferico pc = new PolsoPeriferico();
	    pc.jdoStateManager = sm;
	    pc.jdoFlags = 1;
		pc.jdoCopyKeyFieldsFromObjectId(oid);
	    return pc;
	}

	public Object jdoNewObjectIdInstance()
	{
	    return new ID();
	}

	public Object jdoNewObjectIdInstance(String value)
	{
	    return new ID(value);
	}

	/**
	 * Only a String key yields an ID; any other type, including null, gives null.
	 */
	public Object jdoNewObjectIdInstance(Object key)
	{
	    if (key instanceof String)
	    {
		return new ID((String)key);
	    }
	    return null;
	}

	public Object jdoGetObjectId()
	{
	    return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
	}

	public Object jdoGetTransactionalObjectId()
	{
	    return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
	}

	/**
	 * Synchronized on this instance, so concurrent calls install managers one at a time. With a
	 * manager already present, it chooses the replacement via replacingStateManager; the
	 * permission check applies only to the first assignment, and a denial throws SecurityException
	 * before the field changes.
	 */
	public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm)
	{
	    if (jdoStateManager != null)
	    {
		jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
	    }
	    else
	    {
		SecurityManager sec = System.getSecurityManager();
		if (sec != null)
		{
		    sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
		}
		jdoStateManager = sm;
	    }
	}

	/**
	 * Copies the key codice into the given ID; any other object type fails the cast.
	 */
	public void jdoCopyKeyFieldsToObjectId(Object oid)
	{
	    ((ID) oid).codice = this.codice;
	}

	/**
	 * Fetches the key from the supplier at absolute index jdoInheritedFieldCount + 2, the codice
	 * slot.
	 */
	public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
	{
	    ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 2);
	}

	public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
	{
	    fc.storeStringField(jdoInheritedFieldCount + 2, ((ID) oid).codice);
	}

	/**
	 * Assigns codice directly, bypassing jdoSetcodice and any StateManager; jdoNewInstance calls
	 * it right after setting the manager.
	 */
	protected void jdoCopyKeyFieldsFromObjectId(Object oid)
	{
	    PolsoPeriferico.ID objectId = (PolsoPeriferico.ID) oid;
	    this.codice = objectId.codice;
	}

	/**
	 * Refreshes jdoFlags from the manager; that value then decides whether the jdoGet and jdoSet
	 * helpers take their direct-field shortcut.
	 */
	public void jdoReplaceFlags()
	{
	    if (jdoStateManager != null) {
			this.jdoFlags = jdoStateManager.replacingFlags(this);
		}
	}

	/**
	 * Sets bit fieldNo in the loaded mask; fieldNo 8 (visita) gives mask 256. Bits are only added
	 * here, never cleared.
	 */
	public void versantSetLoaded(int fieldNo) {
		this.jdoVersantLoaded0 |= (1 << fieldNo);
	}

	public boolean versantIsLoaded(int fieldNo) {
		return (this.jdoVersantLoaded0 & (1 << fieldNo)) != 0;
	}

	/**
	 * True when any field bit has been marked dirty.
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

	/**
	 * Returns the manager only when it is a detached one, else null.
	 */
	public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
		return jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager ? (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager : null;
	}

	/**
	 * Maps a field name to its relative index, matching jdoFieldNames; an unknown or null name is
	 * ignored without error.
	 */
	public void versantMakeDirty(String fieldName) {
	    if ("carotideoDX".equals(fieldName)) {
	        versantMakeDirty(0);
	    } else if ("carotideoSX".equals(fieldName)) {
	        versantMakeDirty(1);
	    } else if ("codice".equals(fieldName)) {
	        versantMakeDirty(2);
	    } else if ("data".equals(fieldName)) {
	        versantMakeDirty(3);
	    } else if ("pedideoDX".equals(fieldName)) {
	        versantMakeDirty(4);
	    } else if ("pedideoSX".equals(fieldName)) {
	        versantMakeDirty(5);
	    } else if ("radialeDX".equals(fieldName)) {
	        versantMakeDirty(6);
	    } else if ("radialeSX".equals(fieldName)) {
	        versantMakeDirty(7);
	    } else if ("visita".equals(fieldName)) {
	        versantMakeDirty(8);
	    }
	}

	/**
	 * These arrays are parallel: position i in each describes relative field i, the same i used in
	 * every switch and helper, so adding a field means updating all of them together.
	 */
	private static byte[] jdoFieldFlags = {5,5,8,5,5,5,5,5,10};
	private static Class jdoPersistenceCapableSuperclass = null;
	private static java.lang.Class[] jdoFieldTypes = {java.lang.Integer.class, java.lang.Integer.class, java.lang.String.class, java.util.Date.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, Visita.class};
	private static String[] jdoFieldNames = {"carotideoDX", "carotideoSX", "codice", "data", "pedideoDX", "pedideoSX", "radialeDX", "radialeSX", "visita"};
	/**
	 * With no persistent superclass (null above), absolute and relative field numbers coincide.
	 */
	private static int jdoInheritedFieldCount = 0;

	// Registered after the metadata arrays above have been initialized
	static {
		// Besides the field metadata, a prototype instance is registered; its constructor runs
		// with jdoFlags 0, so its setData call writes the field directly.
		JDOImplHelper.registerClass(PolsoPeriferico.class, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
				jdoPersistenceCapableSuperclass, new PolsoPeriferico());
	}
}
