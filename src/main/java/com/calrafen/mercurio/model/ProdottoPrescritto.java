/*
 * Maps a prescribed product, owned by a Visita, onto a JDO persistent object with 18 managed
 * fields. Every public getter and setter goes through a private static jdoGet/jdoSet helper. That
 * helper either touches the raw field or defers to the attached StateManager, depending on
 * jdoFlags and whether a state manager is present. The state manager drives the object through
 * jdoReplaceField, jdoProvideField and jdoCopyFields, identifying each field by its position in
 * jdoFieldNames. Serialization writes a detached Versant state manager alongside the fields, and
 * separate int bitmasks record which fields are loaded or dirty.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un prodotto prescritto durante una visita.
 */
public class ProdottoPrescritto extends AbstractModelInParentCollection<ProdottoPrescritto, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Each persistent field below is read and written only through its static jdoGet/jdoSet
     * helper, so a state manager can load or track it. Its index in jdoFieldNames is its field
     * number: codice is 0 and visita is 17.
     */
    private String codice;

    private boolean daStampare;

    private Date dataPrescrizione;

    /**
     * One of five reference-typed fields (esenzione, posologia, problemi, prodotto, visita). Their
     * helpers skip the jdoFlags test and consult the state manager whenever one is attached.
     */
    private Esenzione esenzione;

    private String motivazione;

    private boolean mutuato;

    private boolean nonSostituibile;

    private String nota;

    private String notaAifa;

    private Posologia posologia;

    private Double prezzo;

    /**
     * Declared as List<Problema>, but the helpers read and write it as a raw List, so the element
     * type is not checked on either path.
     */
    private List<Problema> problemi;

    private Prodotto prodotto;

    private Integer quantita;

    private Double quota;

    private boolean ripetibile;

    private boolean stampato;

    /**
     * The only storage for the owning visit: getVisita, nodoCruciale, parent() and parent(Visita)
     * all read or write this one slot, so they always agree.
     */
    private Visita visita;

    /**
     * Goes through jdoGetcodice rather than the field, so a value the state manager has not yet
     * loaded is fetched instead of returning a stale null.
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    /**
     * Also changes the result of id(), which reads the same field.
     */
    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public boolean isDaStampare() {
        return jdoGetdaStampare(this);
    }

    public void setDaStampare(boolean daStampare) {
        jdoSetdaStampare(this, daStampare);
    }

    public Date getDataPrescrizione() {
        return jdoGetdataPrescrizione(this);
    }

    public void setDataPrescrizione(Date dataPrescrizione) {
        jdoSetdataPrescrizione(this, dataPrescrizione);
    }

    public Esenzione getEsenzione() {
        return jdoGetesenzione(this);
    }

    public void setEsenzione(Esenzione esenzione) {
        jdoSetesenzione(this, esenzione);
    }

    public String getMotivazione() {
        return jdoGetmotivazione(this);
    }

    public void setMotivazione(String motivazione) {
        jdoSetmotivazione(this, motivazione);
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

    public String getNota() {
        return jdoGetnota(this);
    }

    public void setNota(String nota) {
        jdoSetnota(this, nota);
    }

    public String getNotaAifa() {
        return jdoGetnotaAifa(this);
    }

    public void setNotaAifa(String notaAifa) {
        jdoSetnotaAifa(this, notaAifa);
    }

    public Posologia getPosologia() {
        return jdoGetposologia(this);
    }

    public void setPosologia(Posologia posologia) {
        jdoSetposologia(this, posologia);
    }

    public Double getPrezzo() {
        return jdoGetprezzo(this);
    }

    public void setPrezzo(Double prezzo) {
        jdoSetprezzo(this, prezzo);
    }

    /**
     * The helper returns a raw List, and this return converts it to List<Problema> without a
     * runtime check.
     */
    public List<Problema> getProblemi() {
        return jdoGetproblemi(this);
    }

    public void setProblemi(List<Problema> problemi) {
        jdoSetproblemi(this, problemi);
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

    public Double getQuota() {
        return jdoGetquota(this);
    }

    public void setQuota(Double quota) {
        jdoSetquota(this, quota);
    }

    public boolean isRipetibile() {
        return jdoGetripetibile(this);
    }

    public void setRipetibile(boolean ripetibile) {
        jdoSetripetibile(this, ripetibile);
    }

    public boolean isStampato() {
        return jdoGetstampato(this);
    }

    public void setStampato(boolean stampato) {
        jdoSetstampato(this, stampato);
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    /**
     * Returns the same value as parent() and getVisita(), all three reading field 17 through
     * jdoGetvisita.
     */
    @Override
    public Visita nodoCruciale() {
        return jdoGetvisita(this);
    }

    /**
     * The identifier is the codice field, so it is null until setCodice has been called or the
     * state manager has supplied it.
     */
    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Without a visita this yields null. Otherwise it yields that visita's prodottiPrescrittiProxy
     * field. parent() is called twice, and each call goes through jdoGetvisita, which may ask the
     * state manager.
     */
    @Override
    CollectionProxy<ProdottoPrescritto, Visita> parentCollectionProxy() {
        return parent() == null ? null : parent().prodottiPrescrittiProxy;
    }

    /**
     * Gives the generic base class this object typed as ProdottoPrescritto.
     */
    @Override
    ProdottoPrescritto thisObject() {
        return this;
    }

    @Override
    public Visita parent() {
        return jdoGetvisita(this);
    }

    /**
     * Equivalent to setVisita: both write field 17 through jdoSetvisita, so a state manager sees
     * the change either way.
     */
    @Override
    public void parent(Visita parent) {
        jdoSetvisita(this, parent);
    }

    /**
     * Fixes the serialized form's version. Changing it makes streams written with the old value
     * unreadable.
     */
    private static final long serialVersionUID = 218016865604203811L;

    /**
     * The order here defines field numbers. It must match jdoFieldTypes, jdoFieldFlags, the index
     * used in each helper, every switch below and versantMakeDirty(String). For example,
     * "quantita" is position 13 everywhere.
     */
    private static String[] jdoFieldNames = {"codice", "daStampare", "dataPrescrizione", "esenzione", "motivazione", "mutuato", "nonSostituibile", "nota", "notaAifa", "posologia", "prezzo", "problemi", "prodotto", "quantita", "quota", "ripetibile", "stampato", "visita"};

    /**
     * One entry per field, in jdoFieldNames order, handed unchanged to
     * JDOImplHelper.registerClass.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 10, 5, 5, 5, 5, 5, 10, 5, 10, 10, 5, 5, 5, 5, 10};

    /**
     * Transient, so default serialization skips it. writeObject and readObject carry it across
     * only when it is a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * While 0, every helper that tests it reads and writes the raw field. jdoNewInstance sets 1
     * and jdoReplaceFlags lets the state manager choose. Getters test <= 0 but setters test == 0,
     * so a negative value lets reads bypass the state manager while writes still go through it.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Nothing is inherited and there is no persistent superclass, so absolute field numbers equal
     * the relative 0 to 17 used in the switches.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * The Class caches in this group start null and are filled on first use by the ternaries
     * below. For example, String is loaded once for field 0 and reused for fields 4, 7 and 8.
     */
    static Class stringClass;

    static Class dateClass;

    static Class esenzioneClass;

    static Class posologiaClass;

    static Class doubleClass;

    static Class listClass;

    static Class prodottoClass;

    static Class integerClass;

    static Class visitaClass;

    static Class prodottoPrescrittoClass;

    /**
     * Built in declaration order after the cache fields above. boolean fields use Boolean.TYPE,
     * the primitive type, matching their declarations. Its order must stay aligned with
     * jdoFieldNames.
     */
    private static Class[] jdoFieldTypes = {ProdottoPrescritto.stringClass == null ? (ProdottoPrescritto.stringClass = classForName("java.lang.String")) : ProdottoPrescritto.stringClass,
        Boolean.TYPE,
        ProdottoPrescritto.dateClass == null ? (ProdottoPrescritto.dateClass = classForName("java.util.Date")) : ProdottoPrescritto.dateClass,
        ProdottoPrescritto.esenzioneClass == null ? (ProdottoPrescritto.esenzioneClass = classForName("com.calrafen.mercurio.model.Esenzione")) : ProdottoPrescritto.esenzioneClass,
        ProdottoPrescritto.stringClass == null ? (ProdottoPrescritto.stringClass = classForName("java.lang.String")) : ProdottoPrescritto.stringClass,
        Boolean.TYPE,
        Boolean.TYPE,
        ProdottoPrescritto.stringClass == null ? (ProdottoPrescritto.stringClass = classForName("java.lang.String")) : ProdottoPrescritto.stringClass,
        ProdottoPrescritto.stringClass == null ? (ProdottoPrescritto.stringClass = classForName("java.lang.String")) : ProdottoPrescritto.stringClass,
        ProdottoPrescritto.posologiaClass == null ? (ProdottoPrescritto.posologiaClass = classForName("com.calrafen.mercurio.model.Posologia")) : ProdottoPrescritto.posologiaClass,
        ProdottoPrescritto.doubleClass == null ? (ProdottoPrescritto.doubleClass = classForName("java.lang.Double")) : ProdottoPrescritto.doubleClass,
        ProdottoPrescritto.listClass == null ? (ProdottoPrescritto.listClass = classForName("java.util.List")) : ProdottoPrescritto.listClass,
        ProdottoPrescritto.prodottoClass == null ? (ProdottoPrescritto.prodottoClass = classForName("com.calrafen.mercurio.model.Prodotto")) : ProdottoPrescritto.prodottoClass,
        ProdottoPrescritto.integerClass == null ? (ProdottoPrescritto.integerClass = classForName("java.lang.Integer")) : ProdottoPrescritto.integerClass,
        ProdottoPrescritto.doubleClass == null ? (ProdottoPrescritto.doubleClass = classForName("java.lang.Double")) : ProdottoPrescritto.doubleClass,
        Boolean.TYPE,
        Boolean.TYPE,
        ProdottoPrescritto.visitaClass == null ? (ProdottoPrescritto.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : ProdottoPrescritto.visitaClass};

    /**
     * Bit n set means field n is loaded. 18 fields use bits 0 to 17, which fits in an int. Not
     * transient, so defaultWriteObject saves it.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit n set means field n is dirty. It is only ever ORed into in this class, never cleared.
     */
    private int jdoVersantDirty0;

    /**
     * Read only by versantGetVersion; jdoGetVersion does not look at it.
     */
    private Object jdoVersantVersion;

    /**
     * Set and returned only by versantSetOID and versantGetOID; jdoGetObjectId asks the state
     * manager instead.
     */
    private Object jdoVersantOID;

    static {
        // Runs at class initialisation, after the static arrays above are set. It registers the
        // field metadata and a prototype instance built by the no-argument constructor, which has
        // no state manager and jdoFlags 0.
        JDOImplHelper.registerClass(prodottoPrescrittoClass == null ? (prodottoPrescrittoClass = classForName("com.calrafen.mercurio.model.ProdottoPrescritto")) : prodottoPrescrittoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ProdottoPrescritto());
    }

    /**
     * Converts the checked ClassNotFoundException into an Error so it can be thrown from the
     * static initialisers. A missing class therefore makes initialisation of this class fail.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * 0 inherited plus 18 own fields. This count must equal the length of jdoFieldNames.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 18;
    }

    /**
     * With no state manager attached this object is transient, and this and the other lifecycle
     * queries below return false.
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
     * Marks the field dirty with the state manager only. It does not touch jdoVersantDirty0, which
     * only versantMakeDirty updates.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Always false, and jdoGetVersion below always returns null, whatever state manager or
     * jdoVersantVersion is present.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Getter pattern for checked fields. It returns the raw value when jdoFlags <= 0, when no
     * state manager is attached, or when the state manager reports the field loaded. Only
     * otherwise does it ask the state manager. Example: jdoFlags 1, state manager attached, field
     * 0 not loaded means getStringField decides the result.
     */
    private static String jdoGetcodice(ProdottoPrescritto x) {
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
        // The current raw value is passed along so the state manager can return it or supply a
        // loaded one.
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
    }

    private static boolean jdoGetdaStampare(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.daStampare;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.daStampare;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.daStampare;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 1, x.daStampare);
    }

    private static Date jdoGetdataPrescrizione(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.dataPrescrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataPrescrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.dataPrescrizione;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dataPrescrizione);
    }

    /**
     * Unlike the checked getters there is no jdoFlags test: with a state manager attached, an
     * unloaded esenzione is always requested from it.
     */
    private static Esenzione jdoGetesenzione(ProdottoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.esenzione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.esenzione;
        }
        return (Esenzione) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.esenzione);
    }

    private static String jdoGetmotivazione(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.motivazione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.motivazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.motivazione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 4, x.motivazione);
    }

    private static boolean jdoGetmutuato(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.mutuato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.mutuato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.mutuato;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 5, x.mutuato);
    }

    private static boolean jdoGetnonSostituibile(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.nonSostituibile;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nonSostituibile;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.nonSostituibile;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 6, x.nonSostituibile);
    }

    private static String jdoGetnota(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.nota;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nota;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.nota;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 7, x.nota);
    }

    private static String jdoGetnotaAifa(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.notaAifa;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.notaAifa;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.notaAifa;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 8, x.notaAifa);
    }

    private static Posologia jdoGetposologia(ProdottoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.posologia;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.posologia;
        }
        return (Posologia) sm.getObjectField(x, jdoInheritedFieldCount + 9, x.posologia);
    }

    private static Double jdoGetprezzo(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.prezzo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prezzo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
            return x.prezzo;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 10, x.prezzo);
    }

    /**
     * Returns a raw List; getProblemi converts it to List<Problema> without a runtime check.
     */
    private static List jdoGetproblemi(ProdottoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.problemi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) {
            return x.problemi;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 11, x.problemi);
    }

    private static Prodotto jdoGetprodotto(ProdottoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prodotto;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 12)) {
            return x.prodotto;
        }
        return (Prodotto) sm.getObjectField(x, jdoInheritedFieldCount + 12, x.prodotto);
    }

    private static Integer jdoGetquantita(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.quantita;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quantita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 13)) {
            return x.quantita;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 13, x.quantita);
    }

    private static Double jdoGetquota(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.quota;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quota;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 14)) {
            return x.quota;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 14, x.quota);
    }

    private static boolean jdoGetripetibile(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.ripetibile;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.ripetibile;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 15)) {
            return x.ripetibile;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 15, x.ripetibile);
    }

    private static boolean jdoGetstampato(ProdottoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.stampato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.stampato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 16)) {
            return x.stampato;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 16, x.stampato);
    }

    private static Visita jdoGetvisita(ProdottoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 17)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 17, x.visita);
    }

    /**
     * Setter pattern for checked fields. With jdoFlags 0 or no state manager, it assigns directly.
     * Otherwise it passes old and new values to the state manager and does not assign on that
     * path, so the field changes only if the state manager writes it back, for example through
     * jdoReplaceField.
     */
    private static void jdoSetcodice(ProdottoPrescritto x, String newValue) {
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

    private static void jdoSetdaStampare(ProdottoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.daStampare = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.daStampare = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 1, x.daStampare, newValue);
    }

    private static void jdoSetdataPrescrizione(ProdottoPrescritto x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataPrescrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataPrescrizione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dataPrescrizione, newValue);
    }

    /**
     * Reference setter: no jdoFlags test, so any attached state manager sees every change to
     * esenzione.
     */
    private static void jdoSetesenzione(ProdottoPrescritto x, Esenzione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.esenzione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.esenzione, newValue);
    }

    private static void jdoSetmotivazione(ProdottoPrescritto x, String newValue) {
        if (x.jdoFlags == 0) {
            x.motivazione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.motivazione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 4, x.motivazione, newValue);
    }

    private static void jdoSetmutuato(ProdottoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.mutuato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.mutuato = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 5, x.mutuato, newValue);
    }

    private static void jdoSetnonSostituibile(ProdottoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.nonSostituibile = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nonSostituibile = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 6, x.nonSostituibile, newValue);
    }

    private static void jdoSetnota(ProdottoPrescritto x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nota = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nota = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 7, x.nota, newValue);
    }

    private static void jdoSetnotaAifa(ProdottoPrescritto x, String newValue) {
        if (x.jdoFlags == 0) {
            x.notaAifa = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.notaAifa = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 8, x.notaAifa, newValue);
    }

    private static void jdoSetposologia(ProdottoPrescritto x, Posologia newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.posologia = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 9, x.posologia, newValue);
    }

    private static void jdoSetprezzo(ProdottoPrescritto x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.prezzo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prezzo = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 10, x.prezzo, newValue);
    }

    private static void jdoSetproblemi(ProdottoPrescritto x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.problemi = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 11, x.problemi, newValue);
    }

    private static void jdoSetprodotto(ProdottoPrescritto x, Prodotto newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prodotto = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 12, x.prodotto, newValue);
    }

    private static void jdoSetquantita(ProdottoPrescritto x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.quantita = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quantita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 13, x.quantita, newValue);
    }

    private static void jdoSetquota(ProdottoPrescritto x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.quota = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quota = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 14, x.quota, newValue);
    }

    private static void jdoSetripetibile(ProdottoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.ripetibile = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.ripetibile = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 15, x.ripetibile, newValue);
    }

    private static void jdoSetstampato(ProdottoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.stampato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.stampato = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 16, x.stampato, newValue);
    }

    /**
     * Used by setVisita and parent(Visita) alike, so both paths notify the state manager.
     */
    private static void jdoSetvisita(ProdottoPrescritto x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 17, x.visita, newValue);
    }

    /**
     * The state manager pulls its value into one field, and a state manager must be attached.
     * Example: fieldNumber 13 minus 0 inherited is 13, so quantita receives replacingObjectField
     * cast to Integer. A returned object of the wrong type fails the cast with ClassCastException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            daStampare = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 2:
            dataPrescrizione = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            esenzione = (Esenzione) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            motivazione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            mutuato = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 6:
            nonSostituibile = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 7:
            nota = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 8:
            notaAifa = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 9:
            posologia = (Posologia) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 10:
            prezzo = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 11:
            problemi = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 12:
            prodotto = (Prodotto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 13:
            quantita = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 14:
            quota = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 15:
            ripetibile = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 16:
            stampato = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 17:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        // Any number outside 0 to 17 ends here. Negative numbers and 18 or more both throw.
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in array order. An invalid number throws after the earlier entries have
     * already been applied.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Pushes raw field values to the state manager. It reads fields directly, not through the
     * jdoGet helpers, so providing a value never asks the state manager to load it.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedBooleanField(this, fieldNumber, daStampare);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, dataPrescrizione);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, esenzione);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, motivazione);
            break;
        case 5:
            jdoStateManager.providedBooleanField(this, fieldNumber, mutuato);
            break;
        case 6:
            jdoStateManager.providedBooleanField(this, fieldNumber, nonSostituibile);
            break;
        case 7:
            jdoStateManager.providedStringField(this, fieldNumber, nota);
            break;
        case 8:
            jdoStateManager.providedStringField(this, fieldNumber, notaAifa);
            break;
        case 9:
            jdoStateManager.providedObjectField(this, fieldNumber, posologia);
            break;
        case 10:
            jdoStateManager.providedObjectField(this, fieldNumber, prezzo);
            break;
        case 11:
            jdoStateManager.providedObjectField(this, fieldNumber, problemi);
            break;
        case 12:
            jdoStateManager.providedObjectField(this, fieldNumber, prodotto);
            break;
        case 13:
            jdoStateManager.providedObjectField(this, fieldNumber, quantita);
            break;
        case 14:
            jdoStateManager.providedObjectField(this, fieldNumber, quota);
            break;
        case 15:
            jdoStateManager.providedBooleanField(this, fieldNumber, ripetibile);
            break;
        case 16:
            jdoStateManager.providedBooleanField(this, fieldNumber, stampato);
            break;
        case 17:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ProdottoPrescritto called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both objects must share the same non-null state manager. The mismatch check runs first, so
     * two objects both without one pass it and then fail the null check. A pc of another class
     * fails the cast with ClassCastException.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        ProdottoPrescritto other = (ProdottoPrescritto) pc;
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
     * Assignments copy references, so after copying field 11 both objects share the same problemi
     * list, and likewise the Date and other object fields.
     */
    public void jdoCopyField(ProdottoPrescritto other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            daStampare = other.daStampare;
            break;
        case 2:
            dataPrescrizione = other.dataPrescrizione;
            break;
        case 3:
            esenzione = other.esenzione;
            break;
        case 4:
            motivazione = other.motivazione;
            break;
        case 5:
            mutuato = other.mutuato;
            break;
        case 6:
            nonSostituibile = other.nonSostituibile;
            break;
        case 7:
            nota = other.nota;
            break;
        case 8:
            notaAifa = other.notaAifa;
            break;
        case 9:
            posologia = other.posologia;
            break;
        case 10:
            prezzo = other.prezzo;
            break;
        case 11:
            problemi = other.problemi;
            break;
        case 12:
            prodotto = other.prodotto;
            break;
        case 13:
            quantita = other.quantita;
            break;
        case 14:
            quota = other.quota;
            break;
        case 15:
            ripetibile = other.ripetibile;
            break;
        case 16:
            stampato = other.stampato;
            break;
        case 17:
            visita = other.visita;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Gives the attached state manager a chance to act on this object before its fields are
     * written.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Stream layout: default fields, then a boolean marker, then the state manager and jdoFlags
     * only when the marker is true. readObject must read in the same order. Any other kind of
     * state manager is not written.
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
     * Mirrors writeObject. When the marker is false, the transient jdoStateManager stays null and
     * jdoFlags keeps the default 0, so the copy acts as a plain object.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * The new instance starts with jdoFlags 1. Checked getters then stop short-circuiting and ask
     * the given state manager for unloaded fields.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        ProdottoPrescritto pc = new ProdottoPrescritto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Builds the same instance as the one-argument overload; oid is not read.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        ProdottoPrescritto pc = new ProdottoPrescritto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Returns null here and in both overloads below. Identity is held in the state manager and in
     * jdoVersantOID instead.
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

    /**
     * Without a state manager there is no identity, so this and jdoGetTransactionalObjectId return
     * null.
     */
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * synchronized so concurrent replacements on one object run one at a time. The first attach
     * checks JDOPermission.SET_STATE_MANAGER when a security manager is installed. Later changes
     * are delegated to the current state manager, whose return value becomes the new one.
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
     * With no state manager the flags keep their current value.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Example: fieldNo 13 ORs in 1 << 13 = 8192. Setting the same field twice leaves the mask
     * unchanged.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True as soon as any field's bit has been set by versantMakeDirty.
     */
    public boolean versantIsDirty() {
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    /**
     * Tests a single bit; for example, field 17 tests 1 << 17 = 131072.
     */
    public boolean versantIsDirty(int fieldNo) {
        return (jdoVersantDirty0 & 1 << fieldNo) != 0;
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
     * Returns the state manager only when it is the detached Versant kind, otherwise null,
     * including when none is attached.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a name to its index in jdoFieldNames. An unknown or null name matches no branch and
     * changes nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("daStampare".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("dataPrescrizione".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("esenzione".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("motivazione".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("mutuato".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("nonSostituibile".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("nota".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("notaAifa".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("posologia".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("prezzo".equals(fieldName)) {
            versantMakeDirty(10);
        } else if ("problemi".equals(fieldName)) {
            versantMakeDirty(11);
        } else if ("prodotto".equals(fieldName)) {
            versantMakeDirty(12);
        } else if ("quantita".equals(fieldName)) {
            versantMakeDirty(13);
        } else if ("quota".equals(fieldName)) {
            versantMakeDirty(14);
        } else if ("ripetibile".equals(fieldName)) {
            versantMakeDirty(15);
        } else if ("stampato".equals(fieldName)) {
            versantMakeDirty(16);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(17);
        }
    }

}
