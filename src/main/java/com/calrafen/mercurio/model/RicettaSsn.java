/*
 * RicettaSsn is the abstract persistent root shared by SSN prescriptions. It holds seventeen
 * common fields and all the JDO and Versant plumbing for them. Public getters and setters route
 * through static per-field accessors. These accessors read jdoFlags and the StateManager, which
 * decide whether a value comes straight from the field or through the persistence layer. The class
 * owns jdoStateManager, jdoFlags and the Versant loaded/dirty bit masks, and its subclasses rely
 * on these for their own fields. Subclasses supply the visit and the date. nodoCruciale and id
 * expose getVisita and codice to the NodoInternoVisita and ModelWithGuid roles.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * La parte comune delle ricette SSN (prodotti, accertamenti, certificati).
 */
public abstract class RicettaSsn implements ModelRW, ModelWithGuid, NodoInternoVisita, PersistenceCapable, VersantDetachable {

    /**
     * The fields appear in the same order as jdoFieldNames. Each one's position there (0 to 16) is
     * its field number in every switch and bit mask below.
     */
    private String adesionePrivacy;

    private boolean altroToSign;

    private String codice;

    private String codiceEsenzione;

    private String codiceFiscale;

    private String cognomeNome;

    private String indirizzo;

    private String motivoPrescrizioni;

    private String nextSiglaProvinciaCodiceAsl;

    private String numeroDiConfezioni;

    private String prioritaDellaPrestazione;

    private boolean redditoToSign;

    private boolean ricoveroToSign;

    private String siglaProvinciaCodiceAsl;

    private boolean stampaCodiceBarre;

    private boolean suggerimentoToSign;

    private String tipoRicetta;

    /**
     * Each public accessor delegates to its static jdoGet or jdoSet counterpart. Code inside this
     * class should do the same, or it would bypass loading and change tracking.
     */
    public String getAdesionePrivacy() {
        return jdoGetadesionePrivacy(this);
    }

    public void setAdesionePrivacy(String adesionePrivacy) {
        jdoSetadesionePrivacy(this, adesionePrivacy);
    }

    /**
     * The boolean properties use the get prefix rather than is, so bean-style lookups must look
     * for getAltroToSign and the like.
     */
    public boolean getAltroToSign() {
        return jdoGetaltroToSign(this);
    }

    public void setAltroToSign(boolean altroToSign) {
        jdoSetaltroToSign(this, altroToSign);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public String getCodiceEsenzione() {
        return jdoGetcodiceEsenzione(this);
    }

    public void setCodiceEsenzione(String codiceEsenzione) {
        jdoSetcodiceEsenzione(this, codiceEsenzione);
    }

    public String getCodiceFiscale() {
        return jdoGetcodiceFiscale(this);
    }

    public void setCodiceFiscale(String codiceFiscale) {
        jdoSetcodiceFiscale(this, codiceFiscale);
    }

    public String getCognomeNome() {
        return jdoGetcognomeNome(this);
    }

    public void setCognomeNome(String cognomeNome) {
        jdoSetcognomeNome(this, cognomeNome);
    }

    public String getIndirizzo() {
        return jdoGetindirizzo(this);
    }

    public void setIndirizzo(String indirizzo) {
        jdoSetindirizzo(this, indirizzo);
    }

    public String getMotivoPrescrizioni() {
        return jdoGetmotivoPrescrizioni(this);
    }

    public void setMotivoPrescrizioni(String motivoPrescrizioni) {
        jdoSetmotivoPrescrizioni(this, motivoPrescrizioni);
    }

    public String getNextSiglaProvinciaCodiceAsl() {
        return jdoGetnextSiglaProvinciaCodiceAsl(this);
    }

    public void setNextSiglaProvinciaCodiceAsl(String nextSiglaProvinciaCodiceAsl) {
        jdoSetnextSiglaProvinciaCodiceAsl(this, nextSiglaProvinciaCodiceAsl);
    }

    public String getNumeroDiConfezioni() {
        return jdoGetnumeroDiConfezioni(this);
    }

    public void setNumeroDiConfezioni(String numeroDiConfezioni) {
        jdoSetnumeroDiConfezioni(this, numeroDiConfezioni);
    }

    public String getPrioritaDellaPrestazione() {
        return jdoGetprioritaDellaPrestazione(this);
    }

    public void setPrioritaDellaPrestazione(String prioritaDellaPrestazione) {
        jdoSetprioritaDellaPrestazione(this, prioritaDellaPrestazione);
    }

    public boolean getRedditoToSign() {
        return jdoGetredditoToSign(this);
    }

    public void setRedditoToSign(boolean redditoToSign) {
        jdoSetredditoToSign(this, redditoToSign);
    }

    public boolean getRicoveroToSign() {
        return jdoGetricoveroToSign(this);
    }

    public void setRicoveroToSign(boolean ricoveroToSign) {
        jdoSetricoveroToSign(this, ricoveroToSign);
    }

    public String getSiglaProvinciaCodiceAsl() {
        return jdoGetsiglaProvinciaCodiceAsl(this);
    }

    public void setSiglaProvinciaCodiceAsl(String siglaProvinciaCodiceAsl) {
        jdoSetsiglaProvinciaCodiceAsl(this, siglaProvinciaCodiceAsl);
    }

    public boolean getStampaCodiceBarre() {
        return jdoGetstampaCodiceBarre(this);
    }

    public void setStampaCodiceBarre(boolean stampaCodiceBarre) {
        jdoSetstampaCodiceBarre(this, stampaCodiceBarre);
    }

    public boolean getSuggerimentoToSign() {
        return jdoGetsuggerimentoToSign(this);
    }

    public void setSuggerimentoToSign(boolean suggerimentoToSign) {
        jdoSetsuggerimentoToSign(this, suggerimentoToSign);
    }

    public String getTipoRicetta() {
        return jdoGettipoRicetta(this);
    }

    public void setTipoRicetta(String tipoRicetta) {
        jdoSettipoRicetta(this, tipoRicetta);
    }

    /**
     * Subclasses keep the visit in their own managed fields. RicettaBiancaAccertamento, for
     * example, stores it at its relative field 1.
     */
    public abstract Visita getVisita();

    public abstract void setVisita(Visita visita);

    public abstract Date getData();

    public abstract void setData(Date data);

    /**
     * Resolved through the subclass's getVisita, so the result is whatever visit that subclass
     * currently holds, possibly null.
     */
    public Visita nodoCruciale() {
        return getVisita();
    }

    /**
     * Uses the same accessor as getCodice, so the id is loaded on demand and is null while no
     * codice has been set.
     */
    public String id() {
        return jdoGetcodice(this);
    }

    private static final long serialVersionUID = 1769688588889300075L;

    /**
     * The order defines the field numbers: adesionePrivacy is 0 and tipoRicetta is 16. The same
     * order must hold in jdoFieldTypes, in every switch and in versantMakeDirty(String).
     */
    private static String[] jdoFieldNames = {"adesionePrivacy", "altroToSign", "codice", "codiceEsenzione", "codiceFiscale", "cognomeNome", "indirizzo", "motivoPrescrizioni", "nextSiglaProvinciaCodiceAsl", "numeroDiConfezioni", "prioritaDellaPrestazione", "redditoToSign", "ricoveroToSign", "siglaProvinciaCodiceAsl", "stampaCodiceBarre", "suggerimentoToSign", "tipoRicetta"};

    /**
     * Holds one flag byte per field, and its seventeen entries must stay in step with
     * jdoFieldNames.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};

    /**
     * Transient, so default serialization skips it. writeObject writes it explicitly, and only
     * when it is a Versant detached StateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Accessor gate. Getters read the field directly whenever the value is zero or negative.
     * Setters write directly only when it is exactly zero. A negative value therefore allows
     * direct reads while still routing writes to the StateManager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because no persistent superclass exists (jdoPersistenceCapableSuperclass is null). As a
     * result, these fields are numbered 0 to 16 and RicettaSsn's subclasses start at 17.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    static Class ricettaSsnClass;

    /**
     * The types are listed in the same order as the names. Boolean.TYPE marks the primitive
     * boolean fields at positions 1, 11, 12, 14 and 15, and every other position is String.
     */
    private static Class[] jdoFieldTypes = {RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        Boolean.TYPE,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        Boolean.TYPE,
        Boolean.TYPE,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass,
        Boolean.TYPE,
        Boolean.TYPE,
        RicettaSsn.stringClass == null ? (RicettaSsn.stringClass = classForName("java.lang.String")) : RicettaSsn.stringClass};

    /**
     * Loaded mask: bit n set means field n is loaded. Subclasses share this single int, so field
     * numbers must stay below 32.
     */
    private int jdoVersantLoaded0;

    /**
     * Dirty mask using the same bit-per-field scheme, set by versantMakeDirty and read by
     * versantIsDirty.
     */
    private int jdoVersantDirty0;

    /**
     * Version and object id stored on the instance itself for Versant. They are read and written
     * only through the versantGet and versantSet methods.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // The prototype is null because an abstract class cannot be instantiated. Matching this,
        // both jdoNewInstance methods here throw.
        JDOImplHelper.registerClass(ricettaSsnClass == null ? (ricettaSsnClass = classForName("com.calrafen.mercurio.model.RicettaSsn")) : ricettaSsnClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, null);
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Seventeen local fields on top of an inherited count of zero. RicettaBiancaAccertamento
     * builds its own offsets from chains that start at this value.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 17;
    }

    /**
     * Each state query answers false, or null for the PersistenceManager, when no StateManager is
     * attached; otherwise it delegates to the StateManager.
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
     * Marking a field dirty by name is silently ignored when no StateManager is attached.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Reports not detached regardless of state. The Versant version is kept separately in
     * jdoVersantVersion and is not returned by jdoGetVersion.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Read path shared by all seventeen getters. A flag of zero or less returns the field
     * directly. A missing StateManager, or a field it reports as loaded, does the same. Otherwise
     * the StateManager supplies the value. Example: with jdoFlags 1 and field 0 not loaded,
     * getStringField is called with index 0.
     */
    private static String jdoGetadesionePrivacy(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.adesionePrivacy;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.adesionePrivacy;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.adesionePrivacy;
        }
        // The current field value is passed along, so the StateManager can return it unchanged or
        // substitute a freshly loaded one.
        return sm.getStringField(x, jdoInheritedFieldCount + 0, x.adesionePrivacy);
    }

    private static boolean jdoGetaltroToSign(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.altroToSign;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.altroToSign;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.altroToSign;
        }
        // Boolean fields follow the same path but use getBooleanField, which avoids boxing.
        return sm.getBooleanField(x, jdoInheritedFieldCount + 1, x.altroToSign);
    }

    /**
     * Besides getCodice, id() also reads through this accessor.
     */
    private static String jdoGetcodice(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.codice);
    }

    private static String jdoGetcodiceEsenzione(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.codiceEsenzione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codiceEsenzione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.codiceEsenzione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.codiceEsenzione);
    }

    private static String jdoGetcodiceFiscale(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.codiceFiscale;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codiceFiscale;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.codiceFiscale;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 4, x.codiceFiscale);
    }

    private static String jdoGetcognomeNome(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.cognomeNome;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.cognomeNome;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.cognomeNome;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 5, x.cognomeNome);
    }

    private static String jdoGetindirizzo(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.indirizzo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.indirizzo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.indirizzo;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 6, x.indirizzo);
    }

    private static String jdoGetmotivoPrescrizioni(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.motivoPrescrizioni;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.motivoPrescrizioni;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.motivoPrescrizioni;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 7, x.motivoPrescrizioni);
    }

    private static String jdoGetnextSiglaProvinciaCodiceAsl(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.nextSiglaProvinciaCodiceAsl;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nextSiglaProvinciaCodiceAsl;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.nextSiglaProvinciaCodiceAsl;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 8, x.nextSiglaProvinciaCodiceAsl);
    }

    private static String jdoGetnumeroDiConfezioni(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.numeroDiConfezioni;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.numeroDiConfezioni;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.numeroDiConfezioni;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 9, x.numeroDiConfezioni);
    }

    private static String jdoGetprioritaDellaPrestazione(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.prioritaDellaPrestazione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prioritaDellaPrestazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
            return x.prioritaDellaPrestazione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 10, x.prioritaDellaPrestazione);
    }

    private static boolean jdoGetredditoToSign(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.redditoToSign;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.redditoToSign;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) {
            return x.redditoToSign;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 11, x.redditoToSign);
    }

    private static boolean jdoGetricoveroToSign(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.ricoveroToSign;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.ricoveroToSign;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 12)) {
            return x.ricoveroToSign;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 12, x.ricoveroToSign);
    }

    private static String jdoGetsiglaProvinciaCodiceAsl(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.siglaProvinciaCodiceAsl;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.siglaProvinciaCodiceAsl;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 13)) {
            return x.siglaProvinciaCodiceAsl;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 13, x.siglaProvinciaCodiceAsl);
    }

    private static boolean jdoGetstampaCodiceBarre(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.stampaCodiceBarre;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.stampaCodiceBarre;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 14)) {
            return x.stampaCodiceBarre;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 14, x.stampaCodiceBarre);
    }

    private static boolean jdoGetsuggerimentoToSign(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.suggerimentoToSign;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.suggerimentoToSign;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 15)) {
            return x.suggerimentoToSign;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 15, x.suggerimentoToSign);
    }

    private static String jdoGettipoRicetta(RicettaSsn x) {
        if (x.jdoFlags <= 0) {
            return x.tipoRicetta;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoRicetta;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 16)) {
            return x.tipoRicetta;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 16, x.tipoRicetta);
    }

    /**
     * Write path shared by all seventeen setters. A flag of exactly zero or a missing StateManager
     * stores the value directly. Otherwise the StateManager receives the old and new value.
     */
    private static void jdoSetadesionePrivacy(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.adesionePrivacy = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.adesionePrivacy = newValue;
            return;
        }
        // The field itself is not assigned here; the StateManager is responsible for applying the
        // change and tracking it.
        sm.setStringField(x, jdoInheritedFieldCount + 0, x.adesionePrivacy, newValue);
    }

    private static void jdoSetaltroToSign(RicettaSsn x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.altroToSign = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.altroToSign = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 1, x.altroToSign, newValue);
    }

    private static void jdoSetcodice(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.codice, newValue);
    }

    private static void jdoSetcodiceEsenzione(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceEsenzione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codiceEsenzione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.codiceEsenzione, newValue);
    }

    private static void jdoSetcodiceFiscale(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceFiscale = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codiceFiscale = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 4, x.codiceFiscale, newValue);
    }

    private static void jdoSetcognomeNome(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.cognomeNome = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.cognomeNome = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 5, x.cognomeNome, newValue);
    }

    private static void jdoSetindirizzo(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.indirizzo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.indirizzo = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 6, x.indirizzo, newValue);
    }

    private static void jdoSetmotivoPrescrizioni(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.motivoPrescrizioni = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.motivoPrescrizioni = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 7, x.motivoPrescrizioni, newValue);
    }

    private static void jdoSetnextSiglaProvinciaCodiceAsl(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nextSiglaProvinciaCodiceAsl = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nextSiglaProvinciaCodiceAsl = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 8, x.nextSiglaProvinciaCodiceAsl, newValue);
    }

    private static void jdoSetnumeroDiConfezioni(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.numeroDiConfezioni = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.numeroDiConfezioni = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 9, x.numeroDiConfezioni, newValue);
    }

    private static void jdoSetprioritaDellaPrestazione(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.prioritaDellaPrestazione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prioritaDellaPrestazione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 10, x.prioritaDellaPrestazione, newValue);
    }

    private static void jdoSetredditoToSign(RicettaSsn x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.redditoToSign = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.redditoToSign = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 11, x.redditoToSign, newValue);
    }

    private static void jdoSetricoveroToSign(RicettaSsn x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.ricoveroToSign = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.ricoveroToSign = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 12, x.ricoveroToSign, newValue);
    }

    private static void jdoSetsiglaProvinciaCodiceAsl(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.siglaProvinciaCodiceAsl = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.siglaProvinciaCodiceAsl = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 13, x.siglaProvinciaCodiceAsl, newValue);
    }

    private static void jdoSetstampaCodiceBarre(RicettaSsn x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.stampaCodiceBarre = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.stampaCodiceBarre = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 14, x.stampaCodiceBarre, newValue);
    }

    private static void jdoSetsuggerimentoToSign(RicettaSsn x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.suggerimentoToSign = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.suggerimentoToSign = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 15, x.suggerimentoToSign, newValue);
    }

    private static void jdoSettipoRicetta(RicettaSsn x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoRicetta = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoRicetta = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 16, x.tipoRicetta, newValue);
    }

    /**
     * With no persistent superclass, any relative number outside 0–16, negative ones included, is
     * an error.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // The StateManager pushes the value into the field. This is the path it uses to load
            // or restore state, bypassing the flag checks in the setters.
            adesionePrivacy = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            altroToSign = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 2:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            codiceEsenzione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4:
            codiceFiscale = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            cognomeNome = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 6:
            indirizzo = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 7:
            motivoPrescrizioni = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 8:
            nextSiglaProvinciaCodiceAsl = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 9:
            numeroDiConfezioni = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 10:
            prioritaDellaPrestazione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 11:
            redditoToSign = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 12:
            ricoveroToSign = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 13:
            siglaProvinciaCodiceAsl = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 14:
            stampaCodiceBarre = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 15:
            suggerimentoToSign = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 16:
            tipoRicetta = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Fields are replaced in array order. If an invalid number appears, fields handled before it
     * stay replaced and the rest are skipped.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands each field's current raw value to the StateManager without triggering any load.
     * Strings and booleans use their typed callbacks.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, adesionePrivacy);
            break;
        case 1:
            jdoStateManager.providedBooleanField(this, fieldNumber, altroToSign);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, codiceEsenzione);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, codiceFiscale);
            break;
        case 5:
            jdoStateManager.providedStringField(this, fieldNumber, cognomeNome);
            break;
        case 6:
            jdoStateManager.providedStringField(this, fieldNumber, indirizzo);
            break;
        case 7:
            jdoStateManager.providedStringField(this, fieldNumber, motivoPrescrizioni);
            break;
        case 8:
            jdoStateManager.providedStringField(this, fieldNumber, nextSiglaProvinciaCodiceAsl);
            break;
        case 9:
            jdoStateManager.providedStringField(this, fieldNumber, numeroDiConfezioni);
            break;
        case 10:
            jdoStateManager.providedStringField(this, fieldNumber, prioritaDellaPrestazione);
            break;
        case 11:
            jdoStateManager.providedBooleanField(this, fieldNumber, redditoToSign);
            break;
        case 12:
            jdoStateManager.providedBooleanField(this, fieldNumber, ricoveroToSign);
            break;
        case 13:
            jdoStateManager.providedStringField(this, fieldNumber, siglaProvinciaCodiceAsl);
            break;
        case 14:
            jdoStateManager.providedBooleanField(this, fieldNumber, stampaCodiceBarre);
            break;
        case 15:
            jdoStateManager.providedBooleanField(this, fieldNumber, suggerimentoToSign);
            break;
        case 16:
            jdoStateManager.providedStringField(this, fieldNumber, tipoRicetta);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaSsn called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Same rules as in subclasses: both objects must share one non-null StateManager. A mismatch
     * is reported before a null StateManager is.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        RicettaSsn other = (RicettaSsn) pc;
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
     * Copies raw values field by field. The caller must pass numbers between 0 and 16.
     */
    public void jdoCopyField(RicettaSsn other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            adesionePrivacy = other.adesionePrivacy;
            break;
        case 1:
            altroToSign = other.altroToSign;
            break;
        case 2:
            codice = other.codice;
            break;
        case 3:
            codiceEsenzione = other.codiceEsenzione;
            break;
        case 4:
            codiceFiscale = other.codiceFiscale;
            break;
        case 5:
            cognomeNome = other.cognomeNome;
            break;
        case 6:
            indirizzo = other.indirizzo;
            break;
        case 7:
            motivoPrescrizioni = other.motivoPrescrizioni;
            break;
        case 8:
            nextSiglaProvinciaCodiceAsl = other.nextSiglaProvinciaCodiceAsl;
            break;
        case 9:
            numeroDiConfezioni = other.numeroDiConfezioni;
            break;
        case 10:
            prioritaDellaPrestazione = other.prioritaDellaPrestazione;
            break;
        case 11:
            redditoToSign = other.redditoToSign;
            break;
        case 12:
            ricoveroToSign = other.ricoveroToSign;
            break;
        case 13:
            siglaProvinciaCodiceAsl = other.siglaProvinciaCodiceAsl;
            break;
        case 14:
            stampaCodiceBarre = other.stampaCodiceBarre;
            break;
        case 15:
            suggerimentoToSign = other.suggerimentoToSign;
            break;
        case 16:
            tipoRicetta = other.tipoRicetta;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Gives the StateManager a chance to prepare the object, for example by loading fields, before
     * its fields are written out.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Writes in this order: the default fields, then a marker boolean, then, when detached, the
     * StateManager and the flags. readObject must read in the same order.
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
     * The marker decides whether a detached StateManager and its flags follow. When it is false,
     * the transient fields keep their defaults: null and zero.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * RicettaSsn is abstract and has no instance to create, so only concrete subclasses answer
     * these calls.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        throw new JDOFatalInternalException();
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        throw new JDOFatalInternalException();
    }

    /**
     * No application-level id class is provided, so these factories return null. Identity is
     * carried by the Versant OID field instead.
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
     * Synchronized so that two threads cannot swap managers at once. An attached manager chooses
     * its own replacement. An unattached object first passes the security check when a
     * SecurityManager is installed.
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

    /**
     * The key-field transfer methods do nothing, because this class declares no primary-key fields
     * of its own.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Refreshes the accessor gate from the StateManager. Without a StateManager, the current flags
     * are kept.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets the loaded bit for a field: field 3 sets the mask bit 8. Java uses only the low five
     * bits of the shift count, so field 33 would map to bit 1.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True as soon as any field's dirty bit is set; the per-field variant below tests a single
     * bit.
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
     * Returns the StateManager only while it is the Versant detached kind, and null in every other
     * case.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Translates a field name into its bit in the dirty mask. Names not listed here change
     * nothing. Subclasses check their own names first and then defer to this method.
     */
    public void versantMakeDirty(String fieldName) {
        if ("adesionePrivacy".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("altroToSign".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("codiceEsenzione".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("codiceFiscale".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("cognomeNome".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("indirizzo".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("motivoPrescrizioni".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("nextSiglaProvinciaCodiceAsl".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("numeroDiConfezioni".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("prioritaDellaPrestazione".equals(fieldName)) {
            versantMakeDirty(10);
        } else if ("redditoToSign".equals(fieldName)) {
            versantMakeDirty(11);
        } else if ("ricoveroToSign".equals(fieldName)) {
            versantMakeDirty(12);
        } else if ("siglaProvinciaCodiceAsl".equals(fieldName)) {
            versantMakeDirty(13);
        } else if ("stampaCodiceBarre".equals(fieldName)) {
            versantMakeDirty(14);
        } else if ("suggerimentoToSign".equals(fieldName)) {
            versantMakeDirty(15);
        } else if ("tipoRicetta".equals(fieldName)) {
            versantMakeDirty(16);
        }
    }

}
