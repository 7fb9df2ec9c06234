/*
 * Represents a sickness certificate issued during a Visita: code, name, start, end and issue
 * dates, diagnosis, day count, nosology, type key, a shift flag and the owning visit. Public
 * accessors call static jdoGet and jdoSet helpers, which use the field directly or defer to the
 * attached JDO StateManager. The StateManager moves values in and out through the replace, provide
 * and copy callbacks, which number the fields 0 to 10 in jdoFieldNames order. The visita field
 * also serves as the parent link for AbstractModelInParentCollection. Serialisation carries a
 * detached StateManager along with the fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un certificato di malattia INPS rilasciato durante una visita.
 */
public class CertificatoInps extends AbstractModelInParentCollection<CertificatoInps, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    private String codice;

    private String cognomeNome;

    private Date dataFine;

    private Date dataInizio;

    private Date dataRilascioCertificato;

    private String diagnosi;

    private Integer giorni;

    private Nosologia nosologia;

    private String tipo;

    private boolean turni;

    private Visita visita;

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public String getCognomeNome() {
        return jdoGetcognomeNome(this);
    }

    public void setCognomeNome(String cognomeNome) {
        jdoSetcognomeNome(this, cognomeNome);
    }

    public Date getDataFine() {
        return jdoGetdataFine(this);
    }

    public void setDataFine(Date dataFine) {
        jdoSetdataFine(this, dataFine);
    }

    public Date getDataInizio() {
        return jdoGetdataInizio(this);
    }

    public void setDataInizio(Date dataInizio) {
        jdoSetdataInizio(this, dataInizio);
    }

    public Date getDataRilascioCertificato() {
        return jdoGetdataRilascioCertificato(this);
    }

    public void setDataRilascioCertificato(Date dataRilascioCertificato) {
        jdoSetdataRilascioCertificato(this, dataRilascioCertificato);
    }

    public String getDiagnosi() {
        return jdoGetdiagnosi(this);
    }

    public void setDiagnosi(String diagnosi) {
        jdoSetdiagnosi(this, diagnosi);
    }

    public Integer getGiorni() {
        return jdoGetgiorni(this);
    }

    public void setGiorni(Integer giorni) {
        jdoSetgiorni(this, giorni);
    }

    public Nosologia getNosologia() {
        return jdoGetnosologia(this);
    }

    public void setNosologia(Nosologia nosologia) {
        jdoSetnosologia(this, nosologia);
    }

    /**
     * The type is stored as its string key. The getter converts it back with
     * TipoCertificatoInps.valueOfKey, and the setter stores tipo.codice(), or null for a null
     * type, so the tipo field only ever holds the key.
     */
    public TipoCertificatoInps getTipo() {
        return TipoCertificatoInps.valueOfKey(jdoGettipo(this));
    }

    public void setTipo(TipoCertificatoInps tipo) {
        jdoSettipo(this, tipo == null ? null : tipo.codice());
    }

    /**
     * A primitive boolean, so a never-set value reads as false rather than null.
     */
    public boolean isTurni() {
        return jdoGetturni(this);
    }

    public void setTurni(boolean turni) {
        jdoSetturni(this, turni);
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    /**
     * Returns the owning visit, the same value as parent().
     */
    @Override
    public Visita nodoCruciale() {
        return jdoGetvisita(this);
    }

    /**
     * Uses codice as the identifier, read through the StateManager-aware accessor.
     */
    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Null when no visit is set. Otherwise it is the certificatiInpsProxy of that Visita, the
     * collection proxy the base class uses for this certificate.
     */
    @Override
    CollectionProxy<CertificatoInps, Visita> parentCollectionProxy() {
        return parent() == null ? null : parent().certificatiInpsProxy;
    }

    /**
     * Supplies this instance typed as CertificatoInps to the generic base class.
     */
    @Override
    CertificatoInps thisObject() {
        return this;
    }

    @Override
    public Visita parent() {
        return jdoGetvisita(this);
    }

    /**
     * Setting the parent writes visita through jdoSetvisita, so an attached StateManager sees the
     * change just as with setVisita.
     */
    @Override
    public void parent(Visita parent) {
        jdoSetvisita(this, parent);
    }

    private static final long serialVersionUID = 3050155288223278185L;

    /**
     * With no inherited fields, the position in this array is the absolute field number; for
     * example giorni is 6, turni 9 and visita 10.
     */
    private static String[] jdoFieldNames = {"codice", "cognomeNome", "dataFine", "dataInizio", "dataRilascioCertificato", "diagnosi", "giorni", "nosologia", "tipo", "turni", "visita"};

    /**
     * Only nosologia and visita carry 10, and their accessors skip the jdoFlags test and consult
     * any attached StateManager.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 5, 5, 5, 10, 5, 5, 10};

    /**
     * Set by jdoNewInstance, jdoReplaceStateManager or readObject. While it is null, every
     * accessor reads and writes fields directly. It is transient, so writeObject handles it
     * explicitly.
     */
    protected transient StateManager jdoStateManager;

    /**
     * At 0 the checked fields bypass the StateManager. jdoNewInstance sets 1 so that reads go
     * through it, and jdoReplaceFlags takes a new value from the manager.
     */
    protected transient byte jdoFlags = 0;

    /**
     * No persistent superclass, so numbering starts at 0 and every callback rejects numbers
     * outside 0 to 10 rather than delegating.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    static Class stringClass;

    static Class dateClass;

    static Class integerClass;

    static Class nosologiaClass;

    static Class visitaClass;

    static Class certificatoInpsClass;

    /**
     * Types are parallel to jdoFieldNames. Boolean.TYPE stands for the primitive turni, and each
     * class reference is loaded by name once and then reused from its cached static field.
     */
    private static Class[] jdoFieldTypes = {CertificatoInps.stringClass == null ? (CertificatoInps.stringClass = classForName("java.lang.String")) : CertificatoInps.stringClass,
        CertificatoInps.stringClass == null ? (CertificatoInps.stringClass = classForName("java.lang.String")) : CertificatoInps.stringClass,
        CertificatoInps.dateClass == null ? (CertificatoInps.dateClass = classForName("java.util.Date")) : CertificatoInps.dateClass,
        CertificatoInps.dateClass == null ? (CertificatoInps.dateClass = classForName("java.util.Date")) : CertificatoInps.dateClass,
        CertificatoInps.dateClass == null ? (CertificatoInps.dateClass = classForName("java.util.Date")) : CertificatoInps.dateClass,
        CertificatoInps.stringClass == null ? (CertificatoInps.stringClass = classForName("java.lang.String")) : CertificatoInps.stringClass,
        CertificatoInps.integerClass == null ? (CertificatoInps.integerClass = classForName("java.lang.Integer")) : CertificatoInps.integerClass,
        CertificatoInps.nosologiaClass == null ? (CertificatoInps.nosologiaClass = classForName("com.calrafen.mercurio.model.Nosologia")) : CertificatoInps.nosologiaClass,
        CertificatoInps.stringClass == null ? (CertificatoInps.stringClass = classForName("java.lang.String")) : CertificatoInps.stringClass,
        Boolean.TYPE,
        CertificatoInps.visitaClass == null ? (CertificatoInps.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : CertificatoInps.visitaClass};

    /**
     * Bit i set means field i is loaded. One int covers field numbers 0 to 31, and this class uses
     * 0 to 10.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit i set means field i has been marked dirty through versantMakeDirty.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // The arrays it reads are assigned above, so registration sees them complete; the new
        // instance is the one jdoNewInstance is called on.
        JDOImplHelper.registerClass(certificatoInpsClass == null ? (certificatoInpsClass = classForName("com.calrafen.mercurio.model.CertificatoInps")) : certificatoInpsClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new CertificatoInps());
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The 11 fields listed in jdoFieldNames, plus an inherited count of 0.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 11;
    }

    /**
     * Each lifecycle query answers false, or null for the PersistenceManager, when no StateManager
     * is attached, and otherwise asks the manager.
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
     * Does nothing on an unmanaged object; otherwise the manager is told the named field changed.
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
     * All checked getters follow this pattern. With jdoFlags 0 or negative, or with no manager,
     * the field is returned directly. Otherwise a loaded field is returned as is, and an unloaded
     * one is fetched from the manager, which is given the current value.
     */
    private static String jdoGetcodice(CertificatoInps x) {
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

    private static String jdoGetcognomeNome(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.cognomeNome;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.cognomeNome;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.cognomeNome;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.cognomeNome);
    }

    private static Date jdoGetdataFine(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.dataFine;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataFine;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.dataFine;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.dataFine);
    }

    private static Date jdoGetdataInizio(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.dataInizio;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataInizio;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.dataInizio;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.dataInizio);
    }

    private static Date jdoGetdataRilascioCertificato(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.dataRilascioCertificato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataRilascioCertificato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.dataRilascioCertificato;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.dataRilascioCertificato);
    }

    private static String jdoGetdiagnosi(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.diagnosi;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.diagnosi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.diagnosi;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 5, x.diagnosi);
    }

    private static Integer jdoGetgiorni(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.giorni;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.giorni;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.giorni;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.giorni);
    }

    /**
     * Mediated read: whenever a manager is attached it decides, regardless of jdoFlags, whether
     * nosologia must be fetched.
     */
    private static Nosologia jdoGetnosologia(CertificatoInps x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nosologia;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.nosologia;
        }
        return (Nosologia) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.nosologia);
    }

    private static String jdoGettipo(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.tipo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.tipo;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 8, x.tipo);
    }

    private static boolean jdoGetturni(CertificatoInps x) {
        if (x.jdoFlags <= 0) {
            return x.turni;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.turni;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.turni;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 9, x.turni);
    }

    private static Visita jdoGetvisita(CertificatoInps x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 10, x.visita);
    }

    /**
     * All checked setters follow this pattern. The field is assigned directly when jdoFlags is 0
     * or no manager is attached. Otherwise the manager receives the old and new values and
     * performs the write.
     */
    private static void jdoSetcodice(CertificatoInps x, String newValue) {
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

    private static void jdoSetcognomeNome(CertificatoInps x, String newValue) {
        if (x.jdoFlags == 0) {
            x.cognomeNome = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.cognomeNome = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.cognomeNome, newValue);
    }

    private static void jdoSetdataFine(CertificatoInps x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataFine = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataFine = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.dataFine, newValue);
    }

    private static void jdoSetdataInizio(CertificatoInps x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataInizio = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataInizio = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.dataInizio, newValue);
    }

    private static void jdoSetdataRilascioCertificato(CertificatoInps x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataRilascioCertificato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataRilascioCertificato = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.dataRilascioCertificato, newValue);
    }

    private static void jdoSetdiagnosi(CertificatoInps x, String newValue) {
        if (x.jdoFlags == 0) {
            x.diagnosi = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.diagnosi = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 5, x.diagnosi, newValue);
    }

    private static void jdoSetgiorni(CertificatoInps x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.giorni = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.giorni = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 6, x.giorni, newValue);
    }

    /**
     * Mediated write: any attached manager handles it, whatever jdoFlags holds.
     */
    private static void jdoSetnosologia(CertificatoInps x, Nosologia newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nosologia = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 7, x.nosologia, newValue);
    }

    private static void jdoSettipo(CertificatoInps x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipo = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 8, x.tipo, newValue);
    }

    private static void jdoSetturni(CertificatoInps x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.turni = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.turni = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 9, x.turni, newValue);
    }

    private static void jdoSetvisita(CertificatoInps x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 10, x.visita, newValue);
    }

    /**
     * Stores the value the StateManager supplies for the given number, using the typed call that
     * matches the field. For example, 9 uses replacingBooleanField for turni. Numbers outside 0 to
     * 10 throw IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1:
            cognomeNome = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            dataFine = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            dataInizio = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            dataRilascioCertificato = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            diagnosi = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 6:
            giorni = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 7:
            nosologia = (Nosologia) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 8:
            tipo = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 9:
            turni = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 10:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * An invalid number throws and stops the loop, leaving earlier fields already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField: gives the manager the current value of the numbered field,
     * with the same typed calls and the same rejection of unknown numbers.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, cognomeNome);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, dataFine);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, dataInizio);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, dataRilascioCertificato);
            break;
        case 5:
            jdoStateManager.providedStringField(this, fieldNumber, diagnosi);
            break;
        case 6:
            jdoStateManager.providedObjectField(this, fieldNumber, giorni);
            break;
        case 7:
            jdoStateManager.providedObjectField(this, fieldNumber, nosologia);
            break;
        case 8:
            jdoStateManager.providedStringField(this, fieldNumber, tipo);
            break;
        case 9:
            jdoStateManager.providedBooleanField(this, fieldNumber, turni);
            break;
        case 10:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.CertificatoInps called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share the same non-null StateManager; an object of another class fails
     * the cast with ClassCastException.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        CertificatoInps other = (CertificatoInps) pc;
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
     * Assigns raw values without the accessors, so Date, Nosologia and Visita references end up
     * shared by both instances, not duplicated.
     */
    public void jdoCopyField(CertificatoInps other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            codice = other.codice;
            break;
        case 1:
            cognomeNome = other.cognomeNome;
            break;
        case 2:
            dataFine = other.dataFine;
            break;
        case 3:
            dataInizio = other.dataInizio;
            break;
        case 4:
            dataRilascioCertificato = other.dataRilascioCertificato;
            break;
        case 5:
            diagnosi = other.diagnosi;
            break;
        case 6:
            giorni = other.giorni;
            break;
        case 7:
            nosologia = other.nosologia;
            break;
        case 8:
            tipo = other.tipo;
            break;
        case 9:
            turni = other.turni;
            break;
        case 10:
            visita = other.visita;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached StateManager act on the object before its fields are written by default
     * serialisation.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Stream layout: the default fields, then a boolean. Only when the manager is a detached one
     * do the manager and jdoFlags follow. readObject reads these in the same order, so both
     * methods must change together.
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
     * When the marker is false, jdoStateManager stays null and jdoFlags keeps the byte default 0,
     * so the copy acts as an unmanaged object.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Binds the new instance to sm with jdoFlags 1, so checked reads go to the manager until it
     * changes the flags.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        CertificatoInps pc = new CertificatoInps();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        CertificatoInps pc = new CertificatoInps();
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
     * The object id comes from the manager; an unmanaged instance returns null.
     */
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so two replacements cannot interleave. An existing manager chooses its own
     * successor through replacingStateManager. Installing the first one requires
     * JDOPermission.SET_STATE_MANAGER when a SecurityManager is present.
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
     * Ignored when unmanaged; otherwise the manager supplies the new flag value.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo in the loaded mask; for field 10 that ORs in 1 << 10 = 1024.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True when any field has been marked dirty since the mask was last zero.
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
     * Holds the object id and version for the detached state; these setters and getters only store
     * and return the values.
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
     * Returns the manager only when it is the detached kind; an ordinary StateManager or none
     * gives null.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps each name to its index in jdoFieldNames and sets that bit in the dirty mask; an unknown
     * name marks nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("cognomeNome".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("dataFine".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("dataInizio".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("dataRilascioCertificato".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("diagnosi".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("giorni".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("nosologia".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("tipo".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("turni".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(10);
        }
    }

}
