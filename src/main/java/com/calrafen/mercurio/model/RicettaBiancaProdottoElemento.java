/*
 * Holds the persistent values codice, prodotto, quantita, posologia, tipoConfezione, the flags
 * ripetibile and nonSostituibile, and a link to a parent RicettaBiancaProdotto, whose nodoCruciale
 * result it passes on. Every public getter and setter goes through a private static accessor. That
 * accessor either reads or writes the Java field directly or routes the call through the JDO
 * StateManager in jdoStateManager. The choice depends on whether a manager is attached and, for
 * every field except ricettaBiancaProdotto, on jdoFlags. Each persistent field has a fixed number,
 * its index in jdoFieldNames plus jdoInheritedFieldCount. That number ties together the accessors,
 * the replace, provide and copy switches, and the Versant bitmasks, so all of them must keep the
 * same order.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;

/**
 * Takes part in JDO persistence through PersistenceCapable and in the Versant detach mechanism
 * through VersantDetachable; the second adds the loaded and dirty bitmasks, OID and version slots
 * kept near the end of the class.
 */
public class RicettaBiancaProdottoElemento implements NodoInternoVisita, ModelWithGuid, javax.jdo.spi.PersistenceCapable, VersantDetachable {

    /**
     * Persistent field number 0; id() returns it, so it also acts as this object's identifier in
     * the model.
     */
    private String            codice;

    /**
     * Persistent field number 3; the numbers follow the alphabetical order of jdoFieldNames, not
     * the order of declaration.
     */
    private String            prodotto;

    /**
     * Persistent field number 4, a boxed Integer, so it can be null and travels through the
     * object-typed StateManager calls rather than an int-specific one.
     */
    private Integer           quantita;

    /**
     * Persistent field number 2, read and written through the string-typed StateManager calls.
     */
    private String            posologia;

    /**
     * Persistent field number 6, a primitive, so its public getter cannot return null.
     */
    private boolean           ripetibile;

    /**
     * Persistent field number 1, a primitive like ripetibile.
     */
    private boolean           nonSostituibile;

    /**
     * Persistent field number 5, the parent link; unlike the other fields, its accessors never
     * consult jdoFlags and go to the manager whenever one is attached.
     */
    private RicettaBiancaProdotto ricettaBiancaProdotto;
    /**
     * Persistent field number 7, the last one, so the managed field count is 8.
     */
    private String            tipoConfezione;


    /**
     * Both flags are set to false explicitly; new instances, including the prototype registered in
     * the static block, start with both flags off.
     */
    public RicettaBiancaProdottoElemento() {
        this.ripetibile = false;
        this.nonSostituibile = false;
    }


    /**
     * Delegates to the parent RicettaBiancaProdotto and returns null when no parent is linked, so
     * callers must handle a null visit for a detached element.
     */
    public Visita nodoCruciale() {
        return getRicettaBiancaProdotto() == null ? null : getRicettaBiancaProdotto().nodoCruciale();
    }


    /**
     * Returns the same value as getCodice, read through the mediated accessor so a lazily loaded
     * codice is fetched first.
     */
    public String id() {
        return jdoGetcodice(this);
    }


    public String getCodice() {
        return jdoGetcodice(this);
    }


    /**
     * Routes through jdoSetcodice so an attached manager sees both the old and the new value.
     */
    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }


    public String getPosologia() {
        return jdoGetposologia(this);
    }


    public void setPosologia(String posologia) {
        jdoSetposologia(this, posologia);
    }


    public String getProdotto() {
        return jdoGetprodotto(this);
    }


    public void setProdotto(String prodotto) {
        jdoSetprodotto(this, prodotto);
    }


    public Integer getQuantita() {
        return jdoGetquantita(this);
    }


    public void setQuantita(Integer quantita) {
        jdoSetquantita(this, quantita);
    }


    /**
     * Unboxes nothing here; the primitive from jdoGetripetibile is boxed, so the result is
     * Boolean.TRUE or Boolean.FALSE and never null.
     */
    public Boolean getRipetibile() {
        return jdoGetripetibile(this);
    }


    /**
     * A null argument is ignored and the previous value stays; for example setRipetibile(null)
     * after setRipetibile(true) leaves the flag true.
     */
    public void setRipetibile(Boolean ripetibile) {
        if (ripetibile != null) {
            jdoSetripetibile(this, ripetibile);
        }
    }


    /**
     * Goes through the accessor that skips the jdoFlags shortcut, so with a manager attached the
     * link is either the loaded value or whatever the manager supplies.
     */
    public RicettaBiancaProdotto getRicettaBiancaProdotto() {
        return jdoGetricettaBiancaProdotto(this);
    }


    public void setRicettaBiancaProdotto(RicettaBiancaProdotto ricettaBiancaProdotto) {
        jdoSetricettaBiancaProdotto(this, ricettaBiancaProdotto);
    }


    public String getTipoConfezione() {
        return jdoGettipoConfezione(this);
    }


    public void setTipoConfezione(String tipoConfezione) {
        jdoSettipoConfezione(this, tipoConfezione);
    }


    public Boolean getNonSostituibile() {
        return jdoGetnonSostituibile(this);
    }


    /**
     * As with setRipetibile, null keeps the current value, since the primitive field has no null
     * state.
     */
    public void setNonSostituibile(Boolean nonSostituibile) {
        if (nonSostituibile != null) {
            jdoSetnonSostituibile(this, nonSostituibile);
        }
    }

    private static final long   serialVersionUID                        = -4825963652524877290L;
    /**
     * Index in this array is the relative field number used by every accessor and switch below;
     * reordering it without changing those numbers would mix up the fields.
     */
    private static String[]     jdoFieldNames                           =
        new String[]{"codice", "nonSostituibile", "posologia", "prodotto", "quantita", "ricettaBiancaProdotto",
                     "ripetibile", "tipoConfezione"};
    /**
     * One byte per entry of jdoFieldNames, in the same order; the entry for ricettaBiancaProdotto
     * differs from the others, matching its accessors that skip the jdoFlags check.
     */
    private static byte[]       jdoFieldFlags                           = new byte[]{5, 5, 5, 5, 5, 10, 5, 5};

    /**
     * Transient, so default serialization leaves it out; writeObject and readObject carry it
     * across only when it is a VersantDetachedStateManager.
     */
    protected transient javax.jdo.spi.StateManager jdoStateManager      = null;
    /**
     * Read by every accessor except the parent link: getters go straight to the field when it is
     * zero or negative, and setters when it is exactly zero.
     */
    protected transient byte                    jdoFlags                = 0;
    /**
     * Zero because there is no persistent superclass, so absolute and relative field numbers are
     * equal, 0 through 7.
     */
    private static int                          jdoInheritedFieldCount  = 0;
    private static Class                        jdoPersistenceCapableSuperclass = null;
    /**
     * Types listed in jdoFieldNames order; the two Boolean.TYPE entries sit at positions 1 and 6,
     * matching the primitive boolean fields nonSostituibile and ripetibile.
     */
    private static Class[]                      jdoFieldTypes                       =
        new Class[]{class$(
                                                                                                "java.lang.String")
                                                                                        , Boolean.TYPE, class$(
                                                                                                               "java.lang.String")
                                                                                        , class$(
                                                                                                 "java.lang.String")
                                                                                        , class$(
                                                                                                 "java.lang.Integer")
                                                                                        , class$(
                                                                                                 "com.calrafen.mercurio.model.RicettaBiancaProdotto")
                                                                                        , Boolean.TYPE, class$(
                                                                                                               "java.lang.String")};

    static {
        // Static initializers run in textual order, so the metadata arrays above are already
        // filled when this runs; the new instance passed last serves as a prototype that
        // jdoNewInstance can be called on.
        javax.jdo.spi.JDOImplHelper.registerClass(class$("com.calrafen.mercurio.model.RicettaBiancaProdottoElemento"),
                                                  jdoFieldNames,
                                                  jdoFieldTypes,
                                                  jdoFieldFlags,
                                                  jdoPersistenceCapableSuperclass,
                                                  new RicettaBiancaProdottoElemento());
    }


    /**
     * Gives 0 + 8 = 8, the length of jdoFieldNames; adding a persistent field means raising this
     * count and extending every array and switch.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 8;
    }


    /**
     * All the jdoIs queries answer false when no manager is attached and otherwise defer to the
     * manager for this instance.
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


    public javax.jdo.PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : (javax.jdo.PersistenceManager)jdoStateManager.getPersistenceManager(this);
    }


    /**
     * Without a manager the call is a no-op; the separate Versant bitmask is changed only by
     * versantMakeDirty.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }


    /**
     * Answers false regardless of state; detached-state information is available through
     * versantGetDetachedStateManager instead.
     */
    public boolean jdoIsDetached() {
        return false;
    }


    public Object jdoGetVersion() {
        return null;
    }


    /**
     * With jdoFlags 0 or below the field is returned as is. Otherwise, if a manager exists, a
     * loaded field is returned directly and an unloaded one is fetched through getStringField with
     * the current value passed along. For example, jdoFlags 1 and field 0 unloaded gives
     * sm.getStringField(x, 0, x.codice).
     */
    private static java.lang.String jdoGetcodice(RicettaBiancaProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 0))))
                return x.codice;
            // The manager's result is returned but not stored here; the field itself is filled
            // only if the manager calls jdoReplaceField.
            return (java.lang.String)sm.getStringField(x, ((jdoInheritedFieldCount + 0)), x.codice);
        } else
            return x.codice;
    }


    /**
     * Same decision path as jdoGetcodice, but using the boolean-typed manager calls for field
     * number 1.
     */
    private static boolean jdoGetnonSostituibile(RicettaBiancaProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.nonSostituibile;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 1))))
                return x.nonSostituibile;
            return sm.getBooleanField(x, ((jdoInheritedFieldCount + 1)), x.nonSostituibile);
        } else
            return x.nonSostituibile;
    }


    private static java.lang.String jdoGetposologia(RicettaBiancaProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.posologia;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 2))))
                return x.posologia;
            return (java.lang.String)sm.getStringField(x, ((jdoInheritedFieldCount + 2)), x.posologia);
        } else
            return x.posologia;
    }


    private static java.lang.String jdoGetprodotto(RicettaBiancaProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.prodotto;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 3))))
                return x.prodotto;
            return (java.lang.String)sm.getStringField(x, ((jdoInheritedFieldCount + 3)), x.prodotto);
        } else
            return x.prodotto;
    }


    /**
     * The Integer field uses getObjectField and a cast, since there is no typed call for boxed
     * values.
     */
    private static java.lang.Integer jdoGetquantita(RicettaBiancaProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.quantita;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 4))))
                return x.quantita;
            return (java.lang.Integer)sm.getObjectField(x, ((jdoInheritedFieldCount + 4)), x.quantita);
        } else
            return x.quantita;
    }


    /**
     * Has no jdoFlags check, so with a manager attached every read asks isLoaded first, and an
     * unloaded link is requested through getObjectField for field 5.
     */
    private static com.calrafen.mercurio.model.RicettaBiancaProdotto jdoGetricettaBiancaProdotto(RicettaBiancaProdottoElemento x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 5))))
                return x.ricettaBiancaProdotto;
            return (com.calrafen.mercurio.model.RicettaBiancaProdotto)sm.getObjectField(x, ((jdoInheritedFieldCount + 5)), x.ricettaBiancaProdotto);
        } else
            return x.ricettaBiancaProdotto;
    }


    private static boolean jdoGetripetibile(RicettaBiancaProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.ripetibile;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 6))))
                return x.ripetibile;
            return sm.getBooleanField(x, ((jdoInheritedFieldCount + 6)), x.ripetibile);
        } else
            return x.ripetibile;
    }


    private static java.lang.String jdoGettipoConfezione(RicettaBiancaProdottoElemento x) {
        if (x.jdoFlags <= 0) {
            return x.tipoConfezione;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, ((jdoInheritedFieldCount + 7))))
                return x.tipoConfezione;
            return (java.lang.String)sm.getStringField(x, ((jdoInheritedFieldCount + 7)), x.tipoConfezione);
        } else
            return x.tipoConfezione;
    }


    /**
     * With jdoFlags 0 the field is assigned directly. With a manager present, the old and new
     * values go to setStringField and this method does not assign the field, so the change depends
     * on the manager writing it back. With no manager the field is assigned.
     */
    private static void jdoSetcodice(RicettaBiancaProdottoElemento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, ((jdoInheritedFieldCount + 0)), x.codice, newValue);
        } else {
            x.codice = newValue;
        }
    }


    /**
     * The boolean setter follows the same three branches as jdoSetcodice, using setBooleanField
     * for field number 1.
     */
    private static void jdoSetnonSostituibile(RicettaBiancaProdottoElemento x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.nonSostituibile = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(x, ((jdoInheritedFieldCount + 1)), x.nonSostituibile, newValue);
        } else {
            x.nonSostituibile = newValue;
        }
    }


    private static void jdoSetposologia(RicettaBiancaProdottoElemento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.posologia = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, ((jdoInheritedFieldCount + 2)), x.posologia, newValue);
        } else {
            x.posologia = newValue;
        }
    }


    private static void jdoSetprodotto(RicettaBiancaProdottoElemento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.prodotto = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, ((jdoInheritedFieldCount + 3)), x.prodotto, newValue);
        } else {
            x.prodotto = newValue;
        }
    }


    /**
     * The Integer value goes through setObjectField, so a null quantita passes through unchanged.
     */
    private static void jdoSetquantita(RicettaBiancaProdottoElemento x, java.lang.Integer newValue) {
        if (x.jdoFlags == 0) {
            x.quantita = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, ((jdoInheritedFieldCount + 4)), x.quantita, newValue);
        } else {
            x.quantita = newValue;
        }
    }


    /**
     * Like jdoGetricettaBiancaProdotto it ignores jdoFlags: any attached manager receives the
     * change, otherwise the link is assigned directly.
     */
    private static void jdoSetricettaBiancaProdotto(RicettaBiancaProdottoElemento x,
                                                    com.calrafen.mercurio.model.RicettaBiancaProdotto newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, ((jdoInheritedFieldCount + 5)), x.ricettaBiancaProdotto, newValue);
        } else {
            x.ricettaBiancaProdotto = newValue;
        }
    }


    private static void jdoSetripetibile(RicettaBiancaProdottoElemento x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.ripetibile = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(x, ((jdoInheritedFieldCount + 6)), x.ripetibile, newValue);
        } else {
            x.ripetibile = newValue;
        }
    }


    private static void jdoSettipoConfezione(RicettaBiancaProdottoElemento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoConfezione = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, ((jdoInheritedFieldCount + 7)), x.tipoConfezione, newValue);
        } else {
            x.tipoConfezione = newValue;
        }
    }


    /**
     * Called by the manager to push a value into one field; the absolute number is converted to a
     * relative one, for example 4 − 0 = 4 selects quantita via replacingObjectField. It
     * dereferences jdoStateManager without a check, so a manager must be attached.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0 :
                this.codice = (java.lang.String)jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 1 :
                this.nonSostituibile = (boolean)jdoStateManager.replacingBooleanField(this, fieldNumber);
                break;
            case 2 :
                this.posologia = (java.lang.String)jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 3 :
                this.prodotto = (java.lang.String)jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 4 :
                this.quantita = (java.lang.Integer)jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 5 :
                this.ricettaBiancaProdotto = (com.calrafen.mercurio.model.RicettaBiancaProdotto)jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            case 6 :
                this.ripetibile = (boolean)jdoStateManager.replacingBooleanField(this, fieldNumber);
                break;
            case 7 :
                this.tipoConfezione = (java.lang.String)jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            // Numbers outside 0 through 7 are rejected, and nothing is assigned.
            default :
                throw new IllegalArgumentException("fieldNumber");
        }
    }


    /**
     * Applies the numbers in array order; an invalid number throws partway through, leaving the
     * earlier fields already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }


    /**
     * Mirror of jdoReplaceField: the manager asks for one field and receives its current Java
     * value through the matching typed provided call.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0 :
                jdoStateManager.providedStringField(this, fieldNumber, this.codice);
                break;
            case 1 :
                jdoStateManager.providedBooleanField(this, fieldNumber, this.nonSostituibile);
                break;
            case 2 :
                jdoStateManager.providedStringField(this, fieldNumber, this.posologia);
                break;
            case 3 :
                jdoStateManager.providedStringField(this, fieldNumber, this.prodotto);
                break;
            case 4 :
                jdoStateManager.providedObjectField(this, fieldNumber, this.quantita);
                break;
            case 5 :
                jdoStateManager.providedObjectField(this, fieldNumber, this.ricettaBiancaProdotto);
                break;
            case 6 :
                jdoStateManager.providedBooleanField(this, fieldNumber, this.ripetibile);
                break;
            case 7 :
                jdoStateManager.providedStringField(this, fieldNumber, this.tipoConfezione);
                break;
            default :
                // The message includes the rejected number, for example "called with invalid
                // fieldNumber = 9".
                throw new IllegalArgumentException(("Class com.calrafen.mercurio.model.RicettaBiancaProdottoElemento "
                                                    + "called with invalid fieldNumber = " + fieldNumber));
        }
    }


    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }


    /**
     * Copies the listed fields from another instance of this class; a different type fails on the
     * cast. Both instances must share one non-null manager.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        RicettaBiancaProdottoElemento other = (RicettaBiancaProdottoElemento)pc;
        // The shared-manager check comes before the null check, so two unmanaged instances pass it
        // and then fail on the second.
        if (other.jdoStateManager != this.jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (this.jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }


    /**
     * Copies the raw Java field without going through the mediated setters, so no manager is told
     * about the change.
     */
    public void jdoCopyField(RicettaBiancaProdottoElemento other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0 :
                this.codice = other.codice;
                return;
            case 1 :
                this.nonSostituibile = other.nonSostituibile;
                return;
            case 2 :
                this.posologia = other.posologia;
                return;
            case 3 :
                this.prodotto = other.prodotto;
                return;
            case 4 :
                this.quantita = other.quantita;
                return;
            case 5 :
                this.ricettaBiancaProdotto = other.ricettaBiancaProdotto;
                return;
            case 6 :
                this.ripetibile = other.ripetibile;
                return;
            case 7 :
                this.tipoConfezione = other.tipoConfezione;
                return;
            default :
                throw new IllegalArgumentException("fieldNumber");
        }
    }


    /**
     * Lets an attached manager prepare the instance before its fields are written out; without a
     * manager nothing happens.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }


    /**
     * Writes the default fields first, then a boolean marker. Only when the manager is a
     * VersantDetachedStateManager does it also write the manager and jdoFlags, so a detached
     * object keeps its tracking state across the stream.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            // Any other manager, or none, is dropped on write; only the false marker is stored.
            out.writeBoolean(false);
        }
    }


    /**
     * Reads in exactly the order writeObject wrote: default fields, the marker, then manager and
     * flags. Changing either method alone would misalign the stream.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // When the marker is false, jdoStateManager stays null and jdoFlags stays 0 on the new
        // instance, so its accessors read and write fields directly.
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager)in.readObject();
            jdoFlags = in.readByte();
        }
    }


    /**
     * Builds a fresh instance bound to the given manager with jdoFlags 1, so its accessors route
     * through that manager from the start.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm) {
        RicettaBiancaProdottoElemento pc = new RicettaBiancaProdottoElemento();
        pc.jdoFlags = 1;
        pc.jdoStateManager = sm;
        return pc;
    }


    /**
     * Gives the same result as the single-argument overload; the returned instance has no key
     * fields set from oid.
     */
    public javax.jdo.spi.PersistenceCapable jdoNewInstance(javax.jdo.spi.StateManager sm, java.lang.Object oid) {
        RicettaBiancaProdottoElemento pc = new RicettaBiancaProdottoElemento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }


    /**
     * All three overloads return null.
     */
    public java.lang.Object jdoNewObjectIdInstance() {
        return null;
    }


    public java.lang.Object jdoNewObjectIdInstance(java.lang.String key) {
        return null;
    }


    public java.lang.Object jdoNewObjectIdInstance(java.lang.Object key) {
        return null;
    }


    /**
     * Identity comes from the manager when one is attached; an unmanaged instance reports null.
     */
    public java.lang.Object jdoGetObjectId() {
        return (jdoStateManager == null) ? null : jdoStateManager.getObjectId(this);
    }


    public java.lang.Object jdoGetTransactionalObjectId() {
        return (jdoStateManager == null) ? null : jdoStateManager.getTransactionalObjectId(this);
    }


    /**
     * Synchronized so two threads cannot swap managers on the same instance at once.
     */
    public synchronized void jdoReplaceStateManager(javax.jdo.spi.StateManager sm) {
        if (this.jdoStateManager != null) {
            // An existing manager decides the replacement and returns the manager to keep, which
            // may be itself.
            this.jdoStateManager = this.jdoStateManager.replacingStateManager(this, sm);
        } else {
            // Installing a first manager needs the standard JDO permission when a Java
            // SecurityManager is installed; with none, the assignment goes ahead unchecked.
            java.lang.SecurityManager sec = java.lang.System.getSecurityManager();
            if (sec != null) {
                sec.checkPermission(javax.jdo.spi.JDOPermission.SET_STATE_MANAGER);
            }
            this.jdoStateManager = sm;
        }
    }


    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }


    public void jdoCopyKeyFieldsToObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }


    public void jdoCopyKeyFieldsFromObjectId(javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }


    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }


    /**
     * Refreshes jdoFlags from the manager, which changes whether later accessor calls take the
     * direct-field shortcut; without a manager the flags are left as they are.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Bit n is set when field number n is marked loaded; one int covers field numbers 0 through 7
     * with room to spare.
     */
    private int    jdoVersantLoaded0;
    /**
     * Bit n is set when field number n is marked dirty through versantMakeDirty.
     */
    private int    jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;


    /**
     * Sets bit fieldNo, for example fieldNo 5 ORs in 1 << 5 = 32. Java masks the shift count to
     * its low five bits, so fieldNo 32 would set bit 0.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }


    /**
     * True only when bit fieldNo of the loaded mask is set.
     */
    public boolean versantIsLoaded(int fieldNo) {
        return ((jdoVersantLoaded0 & 1 << fieldNo) == 0) ? false : true;
    }


    /**
     * True when any field has been marked dirty, that is when the mask is non-zero.
     */
    public boolean versantIsDirty() {
        return (jdoVersantDirty0 == 0) ? false : true;
    }


    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }


    /**
     * Tests one bit, for example field 4 checks mask 16.
     */
    public boolean versantIsDirty(int fieldNo) {
        return ((jdoVersantDirty0 & 1 << fieldNo) == 0) ? false : true;
    }


    /**
     * The OID and version values are only stored and returned here.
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
     * Returns the manager only if it is the detached kind; otherwise it returns null, including
     * when no manager is attached.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager)jdoStateManager;
        }
        return null;
    }


    /**
     * Maps a field name to its number and sets that dirty bit. An unknown or null name matches
     * nothing and leaves the mask unchanged.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("nonSostituibile".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("posologia".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("prodotto".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("quantita".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("ricettaBiancaProdotto".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("ripetibile".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("tipoConfezione".equals(fieldName)) {
            versantMakeDirty(7);
        }
    }


    /**
     * Resolves a class by name for the static metadata. A missing class becomes a
     * NoClassDefFoundError, an Error, so class initialization fails instead of continuing with a
     * null type.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
