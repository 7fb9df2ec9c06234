/*
 * Stores the data of a doctor who uses the program: workplace links, lists of authorizations and
 * free certificates, and String fields including login, password, stamp text and an encoded stamp
 * image. Every getter and setter delegates to a static jdo accessor. The accessors work on the
 * field directly when no state manager is attached, and otherwise ask the JDO StateManager, using
 * field numbers 0 to 12 in jdoFieldNames order. Sex is kept as a code string and converted through
 * Sesso on each access. The stamp image goes through Decrypt and then ImageIcon. Serialization and
 * the versant loaded/dirty masks work as in the other model classes.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.util.Decrypt;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.awt.Image;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;
import javax.swing.ImageIcon;

/**
 * Un medico che usa il programma: credenziali e dati per ricette e certificati.
 */
public class MedicoUtente implements ModelRW, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0. Like fields 1 to 4, its accessors always consult an attached state manager.
     */
    private Ambulatorio ambulatorio;

    /**
     * Field number 1.
     */
    private AnagraficaMedico anagraficaMedico;

    /**
     * Field number 2.
     */
    private Asl asl;

    /**
     * Field number 3, stored as a raw List inside the jdo accessors.
     */
    private List<AutorizzazionePrestazione> autorizzazioniPrestazioni;

    /**
     * Field number 4, the last reference field. Fields 5 to 12 are Strings.
     */
    private List<CertificatoLiberoMedico> certificatiLiberi;

    /**
     * Field number 5, the first String field. Its accessors look at jdoFlags before the state
     * manager.
     */
    private String codiceFiscale;

    /**
     * Field number 6. It holds encoded text, which provideImmagineTimbroBytes decodes.
     */
    private String immagineTimbro;

    /**
     * Field number 7.
     */
    private String iniziali;

    /**
     * Field number 8.
     */
    private String login;

    /**
     * Field number 9. It is stored and returned as the String it was set to; no accessor here
     * transforms it.
     */
    private String password;

    /**
     * Field number 10. It holds the code produced by Sesso.codice(), not the enum itself.
     */
    private String sesso;

    /**
     * Field number 11.
     */
    private String timbro;

    /**
     * Field number 12, the highest number used; jdoGetManagedFieldCount gives 0 + 13.
     */
    private String titolo;

    /**
     * With no state manager this returns the stored reference directly.
     */
    public Ambulatorio getAmbulatorio() {
        return jdoGetambulatorio(this);
    }

    public void setAmbulatorio(Ambulatorio ambulatorio) {
        jdoSetambulatorio(this, ambulatorio);
    }

    public AnagraficaMedico getAnagraficaMedico() {
        return jdoGetanagraficaMedico(this);
    }

    public void setAnagraficaMedico(AnagraficaMedico anagraficaMedico) {
        jdoSetanagraficaMedico(this, anagraficaMedico);
    }

    public Asl getAsl() {
        return jdoGetasl(this);
    }

    public void setAsl(Asl asl) {
        jdoSetasl(this, asl);
    }

    /**
     * The raw List from the jdo accessor is returned under the generic type, with no element
     * check.
     */
    public List<AutorizzazionePrestazione> getAutorizzazioniPrestazioni() {
        return jdoGetautorizzazioniPrestazioni(this);
    }

    public void setAutorizzazioniPrestazioni(List<AutorizzazionePrestazione> autorizzazioniPrestazioni) {
        jdoSetautorizzazioniPrestazioni(this, autorizzazioniPrestazioni);
    }

    public List<CertificatoLiberoMedico> getCertificatiLiberi() {
        return jdoGetcertificatiLiberi(this);
    }

    public void setCertificatiLiberi(List<CertificatoLiberoMedico> certificatiLiberi) {
        jdoSetcertificatiLiberi(this, certificatiLiberi);
    }

    public String getCodiceFiscale() {
        return jdoGetcodiceFiscale(this);
    }

    public void setCodiceFiscale(String codiceFiscale) {
        jdoSetcodiceFiscale(this, codiceFiscale);
    }

    public String getImmagineTimbro() {
        return jdoGetimmagineTimbro(this);
    }

    public void setImmagineTimbro(String immagineTimbro) {
        // Stores the encoded text unchanged. provideImmagineTimbroBytes decodes it on every read.
        jdoSetimmagineTimbro(this, immagineTimbro);
    }

    public String getIniziali() {
        return jdoGetiniziali(this);
    }

    public void setIniziali(String iniziali) {
        jdoSetiniziali(this, iniziali);
    }

    public String getLogin() {
        return jdoGetlogin(this);
    }

    public void setLogin(String login) {
        jdoSetlogin(this, login);
    }

    public String getPassword() {
        return jdoGetpassword(this);
    }

    public void setPassword(String password) {
        // The value goes to field 9 exactly as passed.
        jdoSetpassword(this, password);
    }

    public Sesso getSesso() {
        // Converts on each call. The field keeps the code string, so a code that Sesso does not
        // know only shows up here, not when it is stored.
        return Sesso.valueOfKey(jdoGetsesso(this));
    }

    public void setSesso(Sesso sesso) {
        // A null sex stores null; otherwise the enum's codice() string is stored.
        jdoSetsesso(this, sesso == null ? null : sesso.codice());
    }

    public String getTimbro() {
        return jdoGettimbro(this);
    }

    public void setTimbro(String timbro) {
        jdoSettimbro(this, timbro);
    }

    public String getTitolo() {
        return jdoGettitolo(this);
    }

    public void setTitolo(String titolo) {
        jdoSettitolo(this, titolo);
    }

    /**
     * L'immagine del timbro e' salvata cifrata (testo); restituisce i byte in chiaro, null se non c'e'.
     */
    public byte[] provideImmagineTimbroBytes() throws Decrypt.CryptException {
        // Reads through the jdo accessor so that a state manager can supply the text. Both null
        // and "" give null without calling Decrypt. A CryptException from decoding reaches the
        // caller.
        String immagine = jdoGetimmagineTimbro(this);
        return immagine == null || immagine.length() == 0 ? null : Decrypt.decriptaBytes(immagine);
    }

    public Image provideImmagineTimbroImage() throws Decrypt.CryptException {
        // No stored image gives null here rather than an empty Image, and a decoding failure
        // propagates as CryptException.
        byte[] bytes = provideImmagineTimbroBytes();
        // ImageIcon waits until the image is loaded, so the reports get its real size.
        return bytes == null ? null : new ImageIcon(bytes).getImage();
    }

    /**
     * Fixed serialization id. Changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 2153197708787172911L;

    /**
     * The order fixes every field number: position 8 is login, so versantMakeDirty("login") and
     * case 8 in each switch both refer to it.
     */
    private static String[] jdoFieldNames = {"ambulatorio", "anagraficaMedico", "asl", "autorizzazioniPrestazioni", "certificatiLiberi", "codiceFiscale", "immagineTimbro", "iniziali", "login", "password", "sesso", "timbro", "titolo"};

    /**
     * One byte per field in jdoFieldNames order. The five reference fields share one value and the
     * eight String fields another.
     */
    private static byte[] jdoFieldFlags = {10, 10, 10, 10, 10, 5, 5, 5, 5, 5, 5, 5, 5};

    /**
     * Transient, so default serialization skips it. writeObject writes it by hand only when it is
     * a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Set to 1 by jdoNewInstance and later taken from jdoReplaceFlags. The String accessors read
     * it to decide whether to skip the state manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * There is no persistent superclass, so the switch cases equal the absolute field numbers.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class ambulatorioClass;

    static Class anagraficaMedicoClass;

    static Class aslClass;

    /**
     * Shared by fields 3 and 4. The second lookup in jdoFieldTypes finds it already set and reuses
     * it.
     */
    static Class listClass;

    /**
     * Loaded once by the entry for field 5, then reused by the seven String entries after it.
     */
    static Class stringClass;

    static Class medicoUtenteClass;

    /**
     * Thirteen types in jdoFieldNames order. The array is declared above the static block so that
     * registerClass sees it filled.
     */
    private static Class[] jdoFieldTypes = {MedicoUtente.ambulatorioClass == null ? (MedicoUtente.ambulatorioClass = classForName("com.calrafen.mercurio.model.Ambulatorio")) : MedicoUtente.ambulatorioClass,
        MedicoUtente.anagraficaMedicoClass == null ? (MedicoUtente.anagraficaMedicoClass = classForName("com.calrafen.mercurio.model.AnagraficaMedico")) : MedicoUtente.anagraficaMedicoClass,
        MedicoUtente.aslClass == null ? (MedicoUtente.aslClass = classForName("com.calrafen.mercurio.model.Asl")) : MedicoUtente.aslClass,
        MedicoUtente.listClass == null ? (MedicoUtente.listClass = classForName("java.util.List")) : MedicoUtente.listClass,
        MedicoUtente.listClass == null ? (MedicoUtente.listClass = classForName("java.util.List")) : MedicoUtente.listClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass,
        MedicoUtente.stringClass == null ? (MedicoUtente.stringClass = classForName("java.lang.String")) : MedicoUtente.stringClass};

    /**
     * One bit per field, bits 0 to 12. With every field marked the mask is 8191.
     */
    private int jdoVersantLoaded0;

    /**
     * Dirty bits in the same layout. versantMakeDirty("titolo") ORs in 4096.
     */
    private int jdoVersantDirty0;

    /**
     * Stored only through versantSetVersion. jdoGetVersion still returns null.
     */
    private Object jdoVersantVersion;

    /**
     * Stored only through versantSetOID. jdoGetObjectId asks the state manager instead.
     */
    private Object jdoVersantOID;

    static {
        // Registers the names, types, flags and a prototype MedicoUtente. Building that prototype
        // runs the constructor while the class is initializing.
        JDOImplHelper.registerClass(medicoUtenteClass == null ? (medicoUtenteClass = classForName("com.calrafen.mercurio.model.MedicoUtente")) : medicoUtenteClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new MedicoUtente());
    }

    /**
     * Wraps ClassNotFoundException as NoClassDefFoundError, so a missing model class surfaces as
     * an Error during class initialization.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Gives 13 here, matching the length of jdoFieldNames.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 13;
    }

    public boolean jdoIsPersistent() {
        // Without a state manager this and the other jdoIs* queries answer false.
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

    public void jdoMakeDirty(String fieldName) {
        // With no state manager the call is ignored, and the versant dirty mask is never changed
        // here.
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        // Always false, whatever manager is attached. versantGetDetachedStateManager reports a
        // detached manager.
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * No state manager, or a field reported as loaded, returns the field. Otherwise getObjectField
     * supplies the value for number 0, and it is not written back into the field here.
     */
    private static Ambulatorio jdoGetambulatorio(MedicoUtente x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.ambulatorio;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.ambulatorio;
        }
        return (Ambulatorio) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.ambulatorio);
    }

    /**
     * Same three steps with number 1.
     */
    private static AnagraficaMedico jdoGetanagraficaMedico(MedicoUtente x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.anagraficaMedico;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.anagraficaMedico;
        }
        return (AnagraficaMedico) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.anagraficaMedico);
    }

    /**
     * Same three steps with number 2.
     */
    private static Asl jdoGetasl(MedicoUtente x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.asl;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.asl;
        }
        return (Asl) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.asl);
    }

    /**
     * Returns a raw List; the public getter hands it out under its generic element type.
     */
    private static List jdoGetautorizzazioniPrestazioni(MedicoUtente x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.autorizzazioniPrestazioni;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.autorizzazioniPrestazioni;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.autorizzazioniPrestazioni);
    }

    /**
     * Same three steps with number 4, the last field that skips the jdoFlags check.
     */
    private static List jdoGetcertificatiLiberi(MedicoUtente x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.certificatiLiberi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.certificatiLiberi;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.certificatiLiberi);
    }

    private static String jdoGetcodiceFiscale(MedicoUtente x) {
        // For the String fields, jdoFlags of 0 or below returns the field before the state manager
        // is consulted. For example, an object built with new has flag 0 and reads codiceFiscale
        // directly.
        if (x.jdoFlags <= 0) {
            return x.codiceFiscale;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codiceFiscale;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.codiceFiscale;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 5, x.codiceFiscale);
    }

    /**
     * Used both by the public getter and by provideImmagineTimbroBytes, so the decoded image
     * always starts from the state manager's view of field 6.
     */
    private static String jdoGetimmagineTimbro(MedicoUtente x) {
        if (x.jdoFlags <= 0) {
            return x.immagineTimbro;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.immagineTimbro;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.immagineTimbro;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 6, x.immagineTimbro);
    }

    /**
     * Same flag-first lookup with number 7.
     */
    private static String jdoGetiniziali(MedicoUtente x) {
        if (x.jdoFlags <= 0) {
            return x.iniziali;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.iniziali;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.iniziali;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 7, x.iniziali);
    }

    /**
     * Same flag-first lookup with number 8.
     */
    private static String jdoGetlogin(MedicoUtente x) {
        if (x.jdoFlags <= 0) {
            return x.login;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.login;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.login;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 8, x.login);
    }

    /**
     * Same flag-first lookup with number 9. The result is the stored String, with no
     * transformation.
     */
    private static String jdoGetpassword(MedicoUtente x) {
        if (x.jdoFlags <= 0) {
            return x.password;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.password;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.password;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 9, x.password);
    }

    /**
     * Returns the raw code string; getSesso converts it.
     */
    private static String jdoGetsesso(MedicoUtente x) {
        if (x.jdoFlags <= 0) {
            return x.sesso;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.sesso;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
            return x.sesso;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 10, x.sesso);
    }

    /**
     * Same flag-first lookup with number 11.
     */
    private static String jdoGettimbro(MedicoUtente x) {
        if (x.jdoFlags <= 0) {
            return x.timbro;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.timbro;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) {
            return x.timbro;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 11, x.timbro);
    }

    /**
     * Same flag-first lookup with number 12.
     */
    private static String jdoGettitolo(MedicoUtente x) {
        if (x.jdoFlags <= 0) {
            return x.titolo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.titolo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 12)) {
            return x.titolo;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 12, x.titolo);
    }

    /**
     * Assigns directly only with no state manager. Otherwise setObjectField receives the old and
     * new values, and the field is left for the manager to update.
     */
    private static void jdoSetambulatorio(MedicoUtente x, Ambulatorio newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.ambulatorio = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.ambulatorio, newValue);
    }

    /**
     * Same pattern for number 1.
     */
    private static void jdoSetanagraficaMedico(MedicoUtente x, AnagraficaMedico newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.anagraficaMedico = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.anagraficaMedico, newValue);
    }

    /**
     * Same pattern for number 2.
     */
    private static void jdoSetasl(MedicoUtente x, Asl newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.asl = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.asl, newValue);
    }

    /**
     * The value is accepted as a raw List, so the element type is not checked here.
     */
    private static void jdoSetautorizzazioniPrestazioni(MedicoUtente x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.autorizzazioniPrestazioni = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.autorizzazioniPrestazioni, newValue);
    }

    /**
     * Same pattern for number 4.
     */
    private static void jdoSetcertificatiLiberi(MedicoUtente x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.certificatiLiberi = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.certificatiLiberi, newValue);
    }

    private static void jdoSetcodiceFiscale(MedicoUtente x, String newValue) {
        // The String setters write directly when jdoFlags is exactly 0, while the getters also
        // read directly for negative flags.
        if (x.jdoFlags == 0) {
            x.codiceFiscale = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codiceFiscale = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 5, x.codiceFiscale, newValue);
    }

    /**
     * Receives the encoded text unchanged from setImmagineTimbro.
     */
    private static void jdoSetimmagineTimbro(MedicoUtente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.immagineTimbro = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.immagineTimbro = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 6, x.immagineTimbro, newValue);
    }

    /**
     * Same flag-then-manager order for number 7.
     */
    private static void jdoSetiniziali(MedicoUtente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.iniziali = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.iniziali = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 7, x.iniziali, newValue);
    }

    /**
     * Same flag-then-manager order for number 8.
     */
    private static void jdoSetlogin(MedicoUtente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.login = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.login = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 8, x.login, newValue);
    }

    /**
     * Same flag-then-manager order for number 9.
     */
    private static void jdoSetpassword(MedicoUtente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.password = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.password = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 9, x.password, newValue);
    }

    /**
     * Receives a code string or null from setSesso.
     */
    private static void jdoSetsesso(MedicoUtente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.sesso = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.sesso = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 10, x.sesso, newValue);
    }

    /**
     * Same flag-then-manager order for number 11.
     */
    private static void jdoSettimbro(MedicoUtente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.timbro = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.timbro = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 11, x.timbro, newValue);
    }

    /**
     * Same flag-then-manager order for number 12.
     */
    private static void jdoSettitolo(MedicoUtente x, String newValue) {
        if (x.jdoFlags == 0) {
            x.titolo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.titolo = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 12, x.titolo, newValue);
    }

    /**
     * The state manager calls this to overwrite one field with its value. fieldNumber minus 0
     * selects the case; for example 9 replaces password. Any number outside 0..12 throws, and a
     * null jdoStateManager gives NullPointerException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            ambulatorio = (Ambulatorio) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            anagraficaMedico = (AnagraficaMedico) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            asl = (Asl) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            autorizzazioniPrestazioni = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            certificatiLiberi = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            codiceFiscale = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 6:
            immagineTimbro = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 7:
            iniziali = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 8:
            login = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 9:
            password = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 10:
            sesso = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 11:
            timbro = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 12:
            titolo = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in array order. A bad entry throws after the earlier entries have been
     * applied.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands the raw current value of one field to the state manager, bypassing the loaded checks
     * done by the getters.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, ambulatorio);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, anagraficaMedico);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, asl);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, autorizzazioniPrestazioni);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, certificatiLiberi);
            break;
        case 5:
            jdoStateManager.providedStringField(this, fieldNumber, codiceFiscale);
            break;
        case 6:
            jdoStateManager.providedStringField(this, fieldNumber, immagineTimbro);
            break;
        case 7:
            jdoStateManager.providedStringField(this, fieldNumber, iniziali);
            break;
        case 8:
            jdoStateManager.providedStringField(this, fieldNumber, login);
            break;
        case 9:
            jdoStateManager.providedStringField(this, fieldNumber, password);
            break;
        case 10:
            jdoStateManager.providedStringField(this, fieldNumber, sesso);
            break;
        case 11:
            jdoStateManager.providedStringField(this, fieldNumber, timbro);
            break;
        case 12:
            jdoStateManager.providedStringField(this, fieldNumber, titolo);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.MedicoUtente called with invalid fieldNumber = " + fieldNumber);
        }
    }

    /**
     * Stops at the first invalid number; the fields before it have already been provided.
     */
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null state manager. A pc of another class fails at
     * the cast with ClassCastException.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        MedicoUtente other = (MedicoUtente) pc;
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
     * Copies references: after cases 3 or 4 both objects share the same List, and after case 0 the
     * same Ambulatorio.
     */
    public void jdoCopyField(MedicoUtente other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            ambulatorio = other.ambulatorio;
            break;
        case 1:
            anagraficaMedico = other.anagraficaMedico;
            break;
        case 2:
            asl = other.asl;
            break;
        case 3:
            autorizzazioniPrestazioni = other.autorizzazioniPrestazioni;
            break;
        case 4:
            certificatiLiberi = other.certificatiLiberi;
            break;
        case 5:
            codiceFiscale = other.codiceFiscale;
            break;
        case 6:
            immagineTimbro = other.immagineTimbro;
            break;
        case 7:
            iniziali = other.iniziali;
            break;
        case 8:
            login = other.login;
            break;
        case 9:
            password = other.password;
            break;
        case 10:
            sesso = other.sesso;
            break;
        case 11:
            timbro = other.timbro;
            break;
        case 12:
            titolo = other.titolo;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets the state manager prepare the object before its non-transient fields are written.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * After the default fields comes a boolean. Only when the state manager is a
     * VersantDetachedStateManager do that manager and the flags byte follow.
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
     * Must mirror writeObject's order. When the boolean is false, the state manager stays null and
     * jdoFlags stays 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Called on the registered prototype. The new object is bound to sm with jdoFlags 1, so the
     * String accessors go through sm.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        MedicoUtente pc = new MedicoUtente();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * oid is ignored, so the result matches the one-argument form.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        MedicoUtente pc = new MedicoUtente();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * All three overloads return null.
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
        // The answer comes from the state manager, not from jdoVersantOID.
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so that concurrent swaps do not interleave. A bound object lets its current
     * manager pick the replacement; an unbound one checks JDOPermission.SET_STATE_MANAGER only
     * when a SecurityManager is installed.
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
     * The four key-copy methods have empty bodies and copy nothing.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    public void jdoReplaceFlags() {
        // Keeps the current flags when no state manager is attached.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // For example, fieldNo 5 (codiceFiscale) ORs in 32. Java uses only the low five bits of an
        // int shift count.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    public boolean versantIsDirty() {
        // True when any of the thirteen bits, or a higher one, is set.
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

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        // Returns null for a non-detached manager or when none is attached.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps names to jdoFieldNames positions. An unknown name, or null, sets no bit.
        if ("ambulatorio".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("anagraficaMedico".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("asl".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("autorizzazioniPrestazioni".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("certificatiLiberi".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("codiceFiscale".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("immagineTimbro".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("iniziali".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("login".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("password".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("sesso".equals(fieldName)) {
            versantMakeDirty(10);
        } else if ("timbro".equals(fieldName)) {
            versantMakeDirty(11);
        } else if ("titolo".equals(fieldName)) {
            versantMakeDirty(12);
        }
    }

}
