/*
 * Holds one Gravidanza entry within an AnamnesiGinecologica as a JDO persistence-capable object.
 * Each public getter and setter calls a private static jdoGet/jdoSet helper. That helper either
 * uses the plain field or delegates to the attached StateManager, which can load a field on demand
 * or record a change. The manager also writes fields back through jdoReplaceField, reads them
 * through jdoProvideField and copies them with jdoCopyFields, all addressed by the field's
 * position in jdoFieldNames. The anamnesiGinecologica reference is both a persisted field and the
 * parent that AbstractModelInParentCollection works with, and writeObject/readObject carry an
 * optional detached state manager alongside the fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.integratore.NodoInternoAnamnesiGinecologica;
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
 * Una gravidanza nell'anamnesi ginecologica.
 */
public class Gravidanza extends AbstractModelInParentCollection<Gravidanza, AnamnesiGinecologica> implements NodoInternoAnamnesiGinecologica, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0; touched only through jdoGetaccertamenti and jdoSetaccertamenti, so an
     * attached StateManager can load it lazily and see every change.
     */
    private List<AccertamentoGravidanza> accertamenti;

    /**
     * Field number 1; the same reference is returned by getAnamnesiGinecologica, parent() and
     * nodoCruciale(), and both setAnamnesiGinecologica and parent(...) write it, so changing it
     * through one changes what all of them see.
     */
    private AnamnesiGinecologica anamnesiGinecologica;

    /**
     * Field number 2; its value is also what id() returns.
     */
    private String codice;

    private Date dataFine;

    private Date dataInizio;

    /**
     * Field number 5; like numbers 0 and 1, its accessors skip the jdoFlags shortcut and always
     * consult an attached StateManager.
     */
    private TipoEsitoGravidanza esito;

    /**
     * Field number 6, the only primitive field, so it goes through the boolean variants of the
     * StateManager calls.
     */
    private boolean incerta;

    private Integer mesiAllattamento;

    private String nota;

    /**
     * Field number 9; stores the code string of a Sesso rather than the enum, converted in
     * getSessoNeonato and setSessoNeonato.
     */
    private String sessoNeonato;

    public List<AccertamentoGravidanza> getAccertamenti() {
        return jdoGetaccertamenti(this);
    }

    public void setAccertamenti(List<AccertamentoGravidanza> accertamenti) {
        jdoSetaccertamenti(this, accertamenti);
    }

    public AnamnesiGinecologica getAnamnesiGinecologica() {
        return jdoGetanamnesiGinecologica(this);
    }

    public void setAnamnesiGinecologica(AnamnesiGinecologica anamnesiGinecologica) {
        jdoSetanamnesiGinecologica(this, anamnesiGinecologica);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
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

    public TipoEsitoGravidanza getEsito() {
        return jdoGetesito(this);
    }

    public void setEsito(TipoEsitoGravidanza esito) {
        jdoSetesito(this, esito);
    }

    public boolean isIncerta() {
        return jdoGetincerta(this);
    }

    public void setIncerta(boolean incerta) {
        jdoSetincerta(this, incerta);
    }

    public Integer getMesiAllattamento() {
        return jdoGetmesiAllattamento(this);
    }

    public void setMesiAllattamento(Integer mesiAllattamento) {
        jdoSetmesiAllattamento(this, mesiAllattamento);
    }

    public String getNota() {
        return jdoGetnota(this);
    }

    public void setNota(String nota) {
        jdoSetnota(this, nota);
    }

    /**
     * Converts the stored code back into a Sesso through valueOfKey; what comes back for a null or
     * unrecognised code is decided by Sesso.valueOfKey.
     */
    public Sesso getSessoNeonato() {
        return Sesso.valueOfKey(jdoGetsessoNeonato(this));
    }

    /**
     * Persists only codice() of the enum, or null when the argument is null, so the stored field
     * holds a string code.
     */
    public void setSessoNeonato(Sesso sessoNeonato) {
        jdoSetsessoNeonato(this, sessoNeonato == null ? null : sessoNeonato.codice());
    }

    /**
     * Returns the same parent reference as parent(), read through the mediated accessor.
     */
    @Override
    public AnamnesiGinecologica nodoCruciale() {
        return jdoGetanamnesiGinecologica(this);
    }

    /**
     * Exposes codice as the identifier; a null codice gives a null id.
     */
    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Looks up gravidanzeProxy on the current parent; while no AnamnesiGinecologica is set the
     * result is null, so callers must cope with an orphan Gravidanza.
     */
    @Override
    CollectionProxy<Gravidanza, AnamnesiGinecologica> parentCollectionProxy() {
        return parent() == null ? null : parent().gravidanzeProxy;
    }

    /**
     * Gives the generic base class this instance with its concrete type Gravidanza.
     */
    @Override
    Gravidanza thisObject() {
        return this;
    }

    @Override
    public AnamnesiGinecologica parent() {
        return jdoGetanamnesiGinecologica(this);
    }

    /**
     * Writes through jdoSetanamnesiGinecologica, so when a StateManager is attached the change is
     * handed to it instead of being assigned here.
     */
    @Override
    public void parent(AnamnesiGinecologica parent) {
        jdoSetanamnesiGinecologica(this, parent);
    }

    /**
     * Fixed value so serialized instances stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 3927696960464187481L;

    /**
     * Persistent field names in index order; each name's position is the field number used by
     * every switch, by jdoFieldTypes and jdoFieldFlags, and by the bit masks, so reordering one
     * list without the others pairs fields with the wrong data.
     */
    private static String[] jdoFieldNames = {"accertamenti", "anamnesiGinecologica", "codice", "dataFine", "dataInizio", "esito", "incerta", "mesiAllattamento", "nota", "sessoNeonato"};

    /**
     * Per-field flags in jdoFieldNames order; the entries holding 10 (accertamenti,
     * anamnesiGinecologica, esito) belong to exactly the fields whose accessors skip the jdoFlags
     * check.
     */
    private static byte[] jdoFieldFlags = {10, 10, 5, 5, 5, 10, 5, 5, 5, 5};

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it by hand
     * only when it is a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Zero for an instance made with new, 1 for one made by jdoNewInstance, later overwritten by
     * jdoReplaceFlags; reads use the plain field when it is zero or negative, writes only when it
     * is exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because jdoPersistenceCapableSuperclass is null, so relative and absolute field numbers
     * are equal, e.g. nota is number 8 in both.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Lazily filled Class caches; declared before jdoFieldTypes, so they are still null when its
     * initializer runs, each class is looked up once and the cached value is reused for repeated
     * types.
     */
    static Class listClass;

    static Class anamnesiGinecologicaClass;

    static Class stringClass;

    static Class dateClass;

    static Class tipoEsitoGravidanzaClass;

    static Class integerClass;

    static Class gravidanzaClass;

    /**
     * Types in jdoFieldNames order: Date appears twice (dataFine, dataInizio) and String three
     * times (codice, nota, sessoNeonato), each later entry taken from the cache filled by the
     * first.
     */
    private static Class[] jdoFieldTypes = {Gravidanza.listClass == null ? (Gravidanza.listClass = classForName("java.util.List")) : Gravidanza.listClass,
        Gravidanza.anamnesiGinecologicaClass == null ? (Gravidanza.anamnesiGinecologicaClass = classForName("com.calrafen.mercurio.model.AnamnesiGinecologica")) : Gravidanza.anamnesiGinecologicaClass,
        Gravidanza.stringClass == null ? (Gravidanza.stringClass = classForName("java.lang.String")) : Gravidanza.stringClass,
        Gravidanza.dateClass == null ? (Gravidanza.dateClass = classForName("java.util.Date")) : Gravidanza.dateClass,
        Gravidanza.dateClass == null ? (Gravidanza.dateClass = classForName("java.util.Date")) : Gravidanza.dateClass,
        Gravidanza.tipoEsitoGravidanzaClass == null ? (Gravidanza.tipoEsitoGravidanzaClass = classForName("com.calrafen.mercurio.model.TipoEsitoGravidanza")) : Gravidanza.tipoEsitoGravidanzaClass,
        Boolean.TYPE,
        Gravidanza.integerClass == null ? (Gravidanza.integerClass = classForName("java.lang.Integer")) : Gravidanza.integerClass,
        Gravidanza.stringClass == null ? (Gravidanza.stringClass = classForName("java.lang.String")) : Gravidanza.stringClass,
        Gravidanza.stringClass == null ? (Gravidanza.stringClass = classForName("java.lang.String")) : Gravidanza.stringClass};

    /**
     * Bit mask of loaded fields, bit n for field n; an int leaves room for field numbers 0 to 31.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit mask of dirty fields with the same layout; any set bit makes versantIsDirty() true.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers names, types, flags and a prototype instance with JDOImplHelper; the static
        // block comes after every static field initializer in the source, so the arrays it passes
        // are already built, and creating the prototype runs the constructor during class
        // initialization.
        JDOImplHelper.registerClass(gravidanzaClass == null ? (gravidanzaClass = classForName("com.calrafen.mercurio.model.Gravidanza")) : gravidanzaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Gravidanza());
    }

    /**
     * Rethrows the checked ClassNotFoundException as NoClassDefFoundError so the method can be
     * used in static initializers, which cannot throw checked exceptions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * No inherited fields plus ten declared ones, giving 10.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 10;
    }

    /**
     * This and the following state queries answer false, or null, whenever no StateManager is
     * attached.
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
     * Does nothing while unattached; otherwise the StateManager resolves fieldName itself.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Returns false unconditionally; a held detached manager is reachable only through
     * versantGetDetachedStateManager.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Mediated read: unattached, the field is returned as it is; attached and already loaded, the
     * cached value is returned; otherwise getObjectField receives the current value and its result
     * is cast back to List.
     */
    private static List jdoGetaccertamenti(Gravidanza x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamenti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamenti;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti);
    }

    private static AnamnesiGinecologica jdoGetanamnesiGinecologica(Gravidanza x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.anamnesiGinecologica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.anamnesiGinecologica;
        }
        return (AnamnesiGinecologica) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.anamnesiGinecologica);
    }

    /**
     * Checks jdoFlags first: at zero or below the field is returned without asking the
     * StateManager, so an instance whose flags were never raised reads directly; above zero it
     * follows the same three-step sequence as the mediated reads.
     */
    private static String jdoGetcodice(Gravidanza x) {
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

    private static Date jdoGetdataFine(Gravidanza x) {
        if (x.jdoFlags <= 0) {
            return x.dataFine;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataFine;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.dataFine;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.dataFine);
    }

    private static Date jdoGetdataInizio(Gravidanza x) {
        if (x.jdoFlags <= 0) {
            return x.dataInizio;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataInizio;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.dataInizio;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.dataInizio);
    }

    private static TipoEsitoGravidanza jdoGetesito(Gravidanza x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.esito;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.esito;
        }
        return (TipoEsitoGravidanza) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.esito);
    }

    /**
     * Boolean version of the same lookup, using getBooleanField for field 6.
     */
    private static boolean jdoGetincerta(Gravidanza x) {
        if (x.jdoFlags <= 0) {
            return x.incerta;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.incerta;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.incerta;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 6, x.incerta);
    }

    private static Integer jdoGetmesiAllattamento(Gravidanza x) {
        if (x.jdoFlags <= 0) {
            return x.mesiAllattamento;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.mesiAllattamento;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.mesiAllattamento;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.mesiAllattamento);
    }

    private static String jdoGetnota(Gravidanza x) {
        if (x.jdoFlags <= 0) {
            return x.nota;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nota;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.nota;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 8, x.nota);
    }

    private static String jdoGetsessoNeonato(Gravidanza x) {
        if (x.jdoFlags <= 0) {
            return x.sessoNeonato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.sessoNeonato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.sessoNeonato;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 9, x.sessoNeonato);
    }

    /**
     * Mediated write: unattached instances assign directly; attached ones do not assign here but
     * pass both the old and the new value to setObjectField.
     */
    private static void jdoSetaccertamenti(Gravidanza x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamenti = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti, newValue);
    }

    private static void jdoSetanamnesiGinecologica(Gravidanza x, AnamnesiGinecologica newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.anamnesiGinecologica = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.anamnesiGinecologica, newValue);
    }

    /**
     * Unlike the reads, the shortcut needs jdoFlags to be exactly 0; a negative value, as
     * jdoReplaceFlags may set, still routes the write to the StateManager.
     */
    private static void jdoSetcodice(Gravidanza x, String newValue) {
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

    private static void jdoSetdataFine(Gravidanza x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataFine = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataFine = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.dataFine, newValue);
    }

    private static void jdoSetdataInizio(Gravidanza x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataInizio = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataInizio = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.dataInizio, newValue);
    }

    private static void jdoSetesito(Gravidanza x, TipoEsitoGravidanza newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.esito = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.esito, newValue);
    }

    private static void jdoSetincerta(Gravidanza x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.incerta = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.incerta = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 6, x.incerta, newValue);
    }

    private static void jdoSetmesiAllattamento(Gravidanza x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.mesiAllattamento = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.mesiAllattamento = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 7, x.mesiAllattamento, newValue);
    }

    private static void jdoSetnota(Gravidanza x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nota = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nota = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 8, x.nota, newValue);
    }

    /**
     * Receives the code string that setSessoNeonato has already derived from the enum.
     */
    private static void jdoSetsessoNeonato(Gravidanza x, String newValue) {
        if (x.jdoFlags == 0) {
            x.sessoNeonato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.sessoNeonato = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 9, x.sessoNeonato, newValue);
    }

    /**
     * Called by the StateManager to store a value in one field; fieldNumber is absolute, so the
     * inherited count is subtracted first, and anything outside 0 to 9 throws
     * IllegalArgumentException. jdoStateManager must be non-null here.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            anamnesiGinecologica = (AnamnesiGinecologica) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            dataFine = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            dataInizio = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            esito = (TipoEsitoGravidanza) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            incerta = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 7:
            mesiAllattamento = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 8:
            nota = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 9:
            sessoNeonato = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Handles the numbers in array order; a repeated number is simply replaced again.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Counterpart of jdoReplaceField: hands the raw field value to the StateManager without using
     * the accessors, so no load is triggered.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamenti);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, anamnesiGinecologica);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, dataFine);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, dataInizio);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, esito);
            break;
        case 6:
            jdoStateManager.providedBooleanField(this, fieldNumber, incerta);
            break;
        case 7:
            jdoStateManager.providedObjectField(this, fieldNumber, mesiAllattamento);
            break;
        case 8:
            jdoStateManager.providedStringField(this, fieldNumber, nota);
            break;
        case 9:
            jdoStateManager.providedStringField(this, fieldNumber, sessoNeonato);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Gravidanza called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share one non-null StateManager; the mismatch test runs first, so two
     * unattached instances pass it and fail on the null check.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Gravidanza other = (Gravidanza) pc;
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
     * Assigns references, so the List and Date objects end up shared between the two instances
     * rather than duplicated.
     */
    public void jdoCopyField(Gravidanza other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = other.accertamenti;
            break;
        case 1:
            anamnesiGinecologica = other.anamnesiGinecologica;
            break;
        case 2:
            codice = other.codice;
            break;
        case 3:
            dataFine = other.dataFine;
            break;
        case 4:
            dataInizio = other.dataInizio;
            break;
        case 5:
            esito = other.esito;
            break;
        case 6:
            incerta = other.incerta;
            break;
        case 7:
            mesiAllattamento = other.mesiAllattamento;
            break;
        case 8:
            nota = other.nota;
            break;
        case 9:
            sessoNeonato = other.sessoNeonato;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached manager act before the fields are written; unattached instances skip it.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Write order must match readObject: default fields, then a boolean marker, then, only for a
     * detached manager, the manager object followed by the flags byte.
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
     * Reads the marker written by writeObject; when it is false, jdoStateManager stays null and
     * jdoFlags keeps its default of 0.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Creates a fresh instance attached to sm with jdoFlags 1, so even its flag-checked accessors
     * start consulting the manager.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Gravidanza pc = new Gravidanza();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid argument is not used; the result matches the one-argument overload.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Gravidanza pc = new Gravidanza();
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

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so two threads cannot swap managers on the same instance at once; an existing
     * manager supplies its own replacement, while a first attachment is checked against
     * JDOPermission.SET_STATE_MANAGER, and only when a SecurityManager is installed.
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
     * Asks the attached manager for the current flags; unattached instances keep the value they
     * have.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * ORs in bit fieldNo, e.g. 9 adds 512; Java uses only the low five bits of the shift count, so
     * only 0 to 31 map to distinct bits.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    /**
     * Example: with jdoVersantLoaded0 at 10 (binary 1010), field 3 gives 10 & 8 = 8, so true,
     * while field 2 gives 10 & 4 = 0, so false.
     */
    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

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

    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a name to its position in jdoFieldNames and marks that bit; a null or unknown name
     * marks nothing.
     */
    public void versantMakeDirty(String fieldName) {
        if ("accertamenti".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("anamnesiGinecologica".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("dataFine".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("dataInizio".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("esito".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("incerta".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("mesiAllattamento".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("nota".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("sessoNeonato".equals(fieldName)) {
            versantMakeDirty(9);
        }
    }

}
