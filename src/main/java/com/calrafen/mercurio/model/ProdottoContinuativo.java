/*
 * Holds one patient's continuing-therapy product entry as ten persistent fields and makes it
 * persistence-capable under JDO with Versant extensions. Public getters and setters forward to
 * private static jdoGet/jdoSet helpers. These touch the field directly when no state manager is
 * attached, and otherwise route through the StateManager so it can supply values and record
 * changes. Each field's number, 0 to 9, is its position in jdoFieldNames and must line up across
 * the type and flag tables, the replace/provide/copy switches and the Versant bit masks.
 * Serialization carries a detached state manager and its flags.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un prodotto in terapia continuativa di un paziente.
 */
public class ProdottoContinuativo implements ModelRW, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Managed field 0, read and written through jdoGetcodice and jdoSetcodice, which test jdoFlags
     * before asking the state manager.
     */
    private String codice;

    /**
     * Field 1; its helpers skip the jdoFlags test and ask the state manager whenever one is
     * attached and the field is not loaded.
     */
    private Esenzione esenzione;

    /**
     * Field 2; a primitive boolean, so an instance that was never given a value reads false.
     */
    private boolean mutuato;

    private boolean nonSostituibile;

    /**
     * Field 4, a String handled like codice through the state manager's string accessors.
     */
    private String notaAifa;

    /**
     * Field 5, a reference to another model object; like esenzione, posologia and prodotto, its
     * helpers go to the state manager without testing jdoFlags.
     */
    private Paziente paziente;

    /**
     * Fields 6 and 7 follow, both reference fields mediated the same way as esenzione.
     */
    private Posologia posologia;

    private Prodotto prodotto;

    /**
     * Field 8; boxed, so null means no quantity set, and the state manager handles it through its
     * object accessors rather than an int accessor.
     */
    private Integer quantita;

    private boolean ripetibile;

    /**
     * Every public accessor forwards to a static helper; reading or writing the field here
     * directly would bypass the state manager's loading and change tracking.
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public Esenzione getEsenzione() {
        return jdoGetesenzione(this);
    }

    public void setEsenzione(Esenzione esenzione) {
        jdoSetesenzione(this, esenzione);
    }

    public boolean isMutuato() {
        return jdoGetmutuato(this);
    }

    public void setMutuato(boolean mutuato) {
        jdoSetmutuato(this, mutuato);
    }

    public boolean isNonSostituibile() {
        return jdoGetnonSostituibile(this);
    }

    public void setNonSostituibile(boolean nonSostituibile) {
        jdoSetnonSostituibile(this, nonSostituibile);
    }

    public String getNotaAifa() {
        return jdoGetnotaAifa(this);
    }

    public void setNotaAifa(String notaAifa) {
        jdoSetnotaAifa(this, notaAifa);
    }

    public Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(Paziente paziente) {
        jdoSetpaziente(this, paziente);
    }

    public Posologia getPosologia() {
        return jdoGetposologia(this);
    }

    public void setPosologia(Posologia posologia) {
        jdoSetposologia(this, posologia);
    }

    public Prodotto getProdotto() {
        return jdoGetprodotto(this);
    }

    public void setProdotto(Prodotto prodotto) {
        jdoSetprodotto(this, prodotto);
    }

    public Integer getQuantita() {
        return jdoGetquantita(this);
    }

    public void setQuantita(Integer quantita) {
        jdoSetquantita(this, quantita);
    }

    public boolean isRipetibile() {
        return jdoGetripetibile(this);
    }

    public void setRipetibile(boolean ripetibile) {
        jdoSetripetibile(this, ripetibile);
    }

    /**
     * Fixed, so streams written by writeObject stay readable as long as the serialized field set
     * is unchanged.
     */
    private static final long serialVersionUID = 1962416694751257993L;

    /**
     * The position of each name is its field number; jdoFieldTypes, jdoFieldFlags, every switch
     * below and versantMakeDirty(String) use the same order, so inserting or reordering a name
     * means updating all of them together.
     */
    private static String[] jdoFieldNames = {"codice", "esenzione", "mutuato", "nonSostituibile", "notaAifa", "paziente", "posologia", "prodotto", "quantita", "ripetibile"};

    /**
     * Per-field flags in the same order; the entries equal to 5 are exactly the fields whose
     * helpers test jdoFlags first, and the entries equal to 10 are the four reference fields whose
     * helpers do not.
     */
    private static byte[] jdoFieldFlags = {5, 10, 5, 5, 5, 10, 10, 10, 5, 5};

    /**
     * Transient, so default serialization drops it; writeObject sends it explicitly only when it
     * is a Versant detached state manager. Null means the instance is unmanaged and every helper
     * reads or writes the field directly.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Getters consult the state manager only when this is positive, setters whenever it is
     * non-zero; jdoNewInstance sets 1 and jdoReplaceFlags replaces it with whatever the state
     * manager returns.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because there is no persistence-capable superclass, so relative and absolute field
     * numbers coincide; for example, field number 7 maps to case 7, prodotto.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Lazily filled caches for classForName results; stringClass is looked up once and reused for
     * the second String entry in jdoFieldTypes.
     */
    static Class stringClass;

    static Class esenzioneClass;

    static Class pazienteClass;

    static Class posologiaClass;

    static Class prodottoClass;

    static Class integerClass;

    static Class prodottoContinuativoClass;

    /**
     * Static initializers run in textual order, so this table is filled before the static block
     * passes it to registerClass.
     */
    private static Class[] jdoFieldTypes = {ProdottoContinuativo.stringClass == null ? (ProdottoContinuativo.stringClass = classForName("java.lang.String")) : ProdottoContinuativo.stringClass,
        ProdottoContinuativo.esenzioneClass == null ? (ProdottoContinuativo.esenzioneClass = classForName("com.calrafen.mercurio.model.Esenzione")) : ProdottoContinuativo.esenzioneClass,
        Boolean.TYPE,
        Boolean.TYPE,
        ProdottoContinuativo.stringClass == null ? (ProdottoContinuativo.stringClass = classForName("java.lang.String")) : ProdottoContinuativo.stringClass,
        ProdottoContinuativo.pazienteClass == null ? (ProdottoContinuativo.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente")) : ProdottoContinuativo.pazienteClass,
        ProdottoContinuativo.posologiaClass == null ? (ProdottoContinuativo.posologiaClass = classForName("com.calrafen.mercurio.model.Posologia")) : ProdottoContinuativo.posologiaClass,
        ProdottoContinuativo.prodottoClass == null ? (ProdottoContinuativo.prodottoClass = classForName("com.calrafen.mercurio.model.Prodotto")) : ProdottoContinuativo.prodottoClass,
        ProdottoContinuativo.integerClass == null ? (ProdottoContinuativo.integerClass = classForName("java.lang.Integer")) : ProdottoContinuativo.integerClass,
        Boolean.TYPE};

    /**
     * Bit i set means field i is loaded; not transient, so it travels through default
     * serialization together with the dirty mask, version and OID.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit i set means field i was marked changed; for example, marking only field 8 leaves the
     * value 256.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers the field tables and a prototype instance with JDOImplHelper at class load;
        // the prototype has jdoFlags 0 and no state manager, and JDOImplHelper can create new
        // instances through it.
        JDOImplHelper.registerClass(prodottoContinuativoClass == null ? (prodottoContinuativoClass = classForName("com.calrafen.mercurio.model.ProdottoContinuativo")) : prodottoContinuativoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ProdottoContinuativo());
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked error so it can be called from
     * static field initializers; only the message is kept, not the original exception as cause.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Ten own fields plus none inherited, so the state manager sees field numbers 0 through 9.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 10;
    }

    /**
     * These status queries return false, or null for the persistence manager, when no state
     * manager is attached, and otherwise defer to it.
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
     * No-op for an unmanaged instance; otherwise the state manager resolves fieldName itself.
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
     * Reads directly when jdoFlags is 0 or negative, when unmanaged, or when field 0 is reported
     * loaded; otherwise it returns whatever getStringField returns, passing the current value in.
     * For example, an instance from jdoNewInstance has flags 1, so an unloaded codice is obtained
     * from the state manager.
     */
    private static String jdoGetcodice(ProdottoContinuativo x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
    }

    /**
     * Ignores jdoFlags: any attached state manager is asked whenever field 1 is not loaded, and
     * the Object it returns is cast back to Esenzione.
     */
    private static Esenzione jdoGetesenzione(ProdottoContinuativo x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.esenzione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.esenzione;
        }
        return (Esenzione) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.esenzione);
    }

    /**
     * Same pattern as jdoGetcodice for boolean field 2, via getBooleanField.
     */
    private static boolean jdoGetmutuato(ProdottoContinuativo x) {
        if (x.jdoFlags <= 0) {
            return x.mutuato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.mutuato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.mutuato;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 2, x.mutuato);
    }

    private static boolean jdoGetnonSostituibile(ProdottoContinuativo x) {
        if (x.jdoFlags <= 0) {
            return x.nonSostituibile;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nonSostituibile;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.nonSostituibile;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 3, x.nonSostituibile);
    }

    private static String jdoGetnotaAifa(ProdottoContinuativo x) {
        if (x.jdoFlags <= 0) {
            return x.notaAifa;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.notaAifa;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.notaAifa;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 4, x.notaAifa);
    }

    private static Paziente jdoGetpaziente(ProdottoContinuativo x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.paziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.paziente;
        }
        return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.paziente);
    }

    private static Posologia jdoGetposologia(ProdottoContinuativo x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.posologia;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.posologia;
        }
        return (Posologia) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.posologia);
    }

    private static Prodotto jdoGetprodotto(ProdottoContinuativo x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prodotto;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.prodotto;
        }
        return (Prodotto) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.prodotto);
    }

    /**
     * Same pattern as jdoGetcodice for field 8 via getObjectField; the cast throws
     * ClassCastException if the state manager returns something other than an Integer.
     */
    private static Integer jdoGetquantita(ProdottoContinuativo x) {
        if (x.jdoFlags <= 0) {
            return x.quantita;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quantita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.quantita;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 8, x.quantita);
    }

    private static boolean jdoGetripetibile(ProdottoContinuativo x) {
        if (x.jdoFlags <= 0) {
            return x.ripetibile;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.ripetibile;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.ripetibile;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 9, x.ripetibile);
    }

    /**
     * With jdoFlags 0 or no state manager, the field is assigned at once. Otherwise setStringField
     * receives the old and new values and this method does not assign the field, so the value
     * arrives only if the state manager writes it back, as jdoReplaceField does. A negative
     * jdoFlags routes writes through the manager even though reads then bypass it.
     */
    private static void jdoSetcodice(ProdottoContinuativo x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
    }

    /**
     * No jdoFlags test: any attached state manager receives the write for field 1.
     */
    private static void jdoSetesenzione(ProdottoContinuativo x, Esenzione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.esenzione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.esenzione, newValue);
    }

    private static void jdoSetmutuato(ProdottoContinuativo x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.mutuato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.mutuato = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 2, x.mutuato, newValue);
    }

    private static void jdoSetnonSostituibile(ProdottoContinuativo x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.nonSostituibile = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nonSostituibile = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 3, x.nonSostituibile, newValue);
    }

    private static void jdoSetnotaAifa(ProdottoContinuativo x, String newValue) {
        if (x.jdoFlags == 0) {
            x.notaAifa = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.notaAifa = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 4, x.notaAifa, newValue);
    }

    private static void jdoSetpaziente(ProdottoContinuativo x, Paziente newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.paziente = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.paziente, newValue);
    }

    private static void jdoSetposologia(ProdottoContinuativo x, Posologia newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.posologia = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 6, x.posologia, newValue);
    }

    private static void jdoSetprodotto(ProdottoContinuativo x, Prodotto newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prodotto = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 7, x.prodotto, newValue);
    }

    /**
     * Field 8 setter; null is passed through unchanged, either to the field or to setObjectField.
     */
    private static void jdoSetquantita(ProdottoContinuativo x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.quantita = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quantita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 8, x.quantita, newValue);
    }

    private static void jdoSetripetibile(ProdottoContinuativo x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.ripetibile = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.ripetibile = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 9, x.ripetibile, newValue);
    }

    /**
     * Called by the state manager to pull a value into a field; fieldNumber is absolute and is
     * made relative by subtracting the inherited count. Needs a non-null jdoStateManager or the
     * call throws NullPointerException; numbers outside 0 to 9 throw IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            esenzione = (Esenzione) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            mutuato = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 3:
            nonSostituibile = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 4:
            notaAifa = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            posologia = (Posologia) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 7:
            prodotto = (Prodotto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 8:
            quantita = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 9:
            ripetibile = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in array order; an invalid number stops the loop after the earlier fields
     * have already been replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField: hands the raw field value to the state manager without going
     * through the accessors, so no loading is triggered.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, esenzione);
            break;
        case 2:
            jdoStateManager.providedBooleanField(this, fieldNumber, mutuato);
            break;
        case 3:
            jdoStateManager.providedBooleanField(this, fieldNumber, nonSostituibile);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, notaAifa);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, paziente);
            break;
        case 6:
            jdoStateManager.providedObjectField(this, fieldNumber, posologia);
            break;
        case 7:
            jdoStateManager.providedObjectField(this, fieldNumber, prodotto);
            break;
        case 8:
            jdoStateManager.providedObjectField(this, fieldNumber, quantita);
            break;
        case 9:
            jdoStateManager.providedBooleanField(this, fieldNumber, ripetibile);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ProdottoContinuativo called with invalid fieldNumber = " + fieldNumber);
        }
    }

    /**
     * Provides fields in array order, with the same partial progress as jdoReplaceFields when a
     * number is invalid.
     */
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * The other instance must share this instance's state manager, and that manager must be
     * non-null. The equality test comes first, so two unmanaged instances pass it and then fail
     * the null test; a non-ProdottoContinuativo argument throws ClassCastException at the cast.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        ProdottoContinuativo other = (ProdottoContinuativo) pc;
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
     * Assigns raw fields from other, so reference fields end up pointing at the same objects; no
     * state manager is notified.
     */
    public void jdoCopyField(ProdottoContinuativo other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            esenzione = other.esenzione;
            break;
        case 2:
            mutuato = other.mutuato;
            break;
        case 3:
            nonSostituibile = other.nonSostituibile;
            break;
        case 4:
            notaAifa = other.notaAifa;
            break;
        case 5:
            paziente = other.paziente;
            break;
        case 6:
            posologia = other.posologia;
            break;
        case 7:
            prodotto = other.prodotto;
            break;
        case 8:
            quantita = other.quantita;
            break;
        case 9:
            ripetibile = other.ripetibile;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets the state manager act on the instance before default serialization reads the fields
     * directly.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The order must mirror readObject: field values, then a marker boolean, then the detached
     * state manager and jdoFlags only when the marker is true. Any other kind of state manager is
     * not written, so the copy arrives unmanaged.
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
     * Reads in the order writeObject wrote. When the marker is false, jdoStateManager stays null
     * and jdoFlags keeps its default 0, so every accessor uses the fields directly.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Creates a managed blank instance with flags 1, so the flag-testing getters ask the state
     * manager before returning unloaded fields.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        ProdottoContinuativo pc = new ProdottoContinuativo();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        ProdottoContinuativo pc = new ProdottoContinuativo();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String str) {
        return null;
    }

    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    /**
     * Null for an unmanaged instance; this id comes from the state manager, not from
     * jdoVersantOID.
     */
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized on this instance, so two replacement calls do not interleave. A current manager
     * decides the replacement and returns the manager to keep. Only a first assignment is checked
     * against JDOPermission.SET_STATE_MANAGER, which throws SecurityException if an installed
     * security manager denies it.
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

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Unmanaged instances keep their flags; for example, a deserialized unmanaged copy stays at 0.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo of an int mask, which fits field numbers 0 to 31; the ten fields here use
     * bits 0 to 9, and field 2, for example, ORs in 4.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    /**
     * True when bit fieldNo is set; the shift binds tighter than &, so the mask is 1 << fieldNo.
     */
    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True if any field has been marked; nothing in this class clears the mask.
     */
    public boolean versantIsDirty() {
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & 1 << fieldNo) != 0;
    }

    /**
     * The OID and version are stored exactly as given and are serialized along with the instance.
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
     * Null for an unmanaged instance or for one held by a state manager that is not a detached
     * one.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a name to its number in jdoFieldNames order; matching is case-sensitive, and an unknown
     * or null name is ignored without error.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("esenzione".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("mutuato".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("nonSostituibile".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("notaAifa".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("paziente".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("posologia".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("prodotto".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("quantita".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("ripetibile".equals(fieldName)) {
            versantMakeDirty(9);
        }
    }

}
