/*
 * Holds the outcome of one prescribed examination within a visit: date, report text, result, a
 * numeric value with its minimum and maximum, the laboratory, text attachments, detail rows and
 * documents, plus links to the prescribed examination and the owning visit. Every public getter,
 * setter and adder reaches state only through private static jdoGet/jdoSet accessors, which either
 * use the field directly or route through the JDO StateManager so it can load fields on demand and
 * record changes. The second half implements PersistenceCapable and VersantDetachable: field
 * metadata registered at class load, field-number dispatch for replacing, providing and copying
 * values, serialization that carries a detached state manager, and bitmasks of loaded and dirty
 * fields. Field numbers are positions in jdoFieldNames, and every switch, accessor offset and name
 * lookup must keep that same order.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldConsumer;
import javax.jdo.spi.PersistenceCapable.ObjectIdFieldSupplier;
import javax.jdo.spi.StateManager;

/**
 * Parameterised with itself and Visita, so the inherited parent-collection logic works with this
 * exact type and its owning visit; thisObject(), parent(), parent(Visita) and
 * parentCollectionProxy() below supply those pieces.
 */
public class AccertamentoPrescrittoEsito
        extends AbstractModelInParentCollection<AccertamentoPrescrittoEsito, Visita>
        implements NodoInternoVisita, PersistenceCapable, VersantDetachable {

    private static final long                        serialVersionUID = 8593757740102781450L;

    /**
     * Persistent fields are read and written only through the jdoGet/jdoSet accessors further
     * down, never directly by the public methods, so an attached state manager sees every access.
     */
    private Date                                     data;
    private String                                   referto;
    private String                                   risultato;
    /**
     * Boxed Double rather than double so an unset value stays null; eliminabile treats any
     * non-null one of valore, minimo or massimo as data worth keeping.
     */
    private Double                                   valore;
    private Double                                   minimo;
    private Double                                   massimo;
    private Laboratorio                              laboratorio;

    /**
     * May stay null until the first addDettaglio, a setDettagli call, or the proxy's newCollection
     * installs an empty ArrayList.
     */
    private List<AccertamentoPrescrittoEsitoDettaglio> dettagli;
    /**
     * List proxy bound to this instance: collection() and newCollection() go through
     * jdoGetdettagli and jdoSetdettagli, so use of the proxy is seen by the state manager just
     * like the getters and setters.
     */
    public transient final ListProxy<AccertamentoPrescrittoEsitoDettaglio, AccertamentoPrescrittoEsito> dettagliProxy = new AbstractListProxy<>() {

        @Override
        AccertamentoPrescrittoEsito containingObject() {
            return AccertamentoPrescrittoEsito.this;
        }

        @Override
        public List<AccertamentoPrescrittoEsitoDettaglio> collection() {
            // Reads through the tracked getter, so a list that is not yet loaded is fetched via
            // the state manager first.
            return jdoGetdettagli(containingObject());
        }

        @Override
        void newCollection() {
            // Installs a fresh empty ArrayList through the tracked setter, so the replacement is
            // recorded as a change to field 3.
            jdoSetdettagli(containingObject(), new ArrayList<>());
        }
    };
    /**
     * Plain strings added by addAllegato or replaced by setAllegati; null until one of those runs
     * with a non-null value.
     */
    private List<String>                             allegati;

    private List<DocumentoAccertamentoPrescrittoEsito> documenti;
    /**
     * Same pattern as dettagliProxy, bound to the documenti field, number 4.
     */
    public transient final ListProxy<DocumentoAccertamentoPrescrittoEsito, AccertamentoPrescrittoEsito> documentiProxy = new AbstractListProxy<>() {

        @Override
        AccertamentoPrescrittoEsito containingObject() {
            return AccertamentoPrescrittoEsito.this;
        }

        @Override
        public List<DocumentoAccertamentoPrescrittoEsito> collection() {
            return jdoGetdocumenti(containingObject());
        }

        @Override
        void newCollection() {
            jdoSetdocumenti(containingObject(), new ArrayList<>());
        }
    };

    /**
     * Source of this outcome's identifier: id() returns the linked prescribed examination's id.
     */
    private AccertamentoPrescritto                   accertamentoPrescritto;

    private Visita                                   visita;                 // XXX fare array o singolo

    /**
     * The crucial node is the owning visit, the same value getVisita() and parent() return.
     */
    @Override
    public Visita nodoCruciale() {
        return getVisita();
    }

    @Override
    public String id() {
        // Null when no prescribed examination is linked; the accessor runs twice, and each run may
        // consult the state manager if the field is not loaded.
        return jdoGetaccertamentoPrescritto(this) == null ? null : jdoGetaccertamentoPrescritto(this).id();
    }

    // GETTERS && SETTERS

    public List<DocumentoAccertamentoPrescrittoEsito> getDocumenti() {
        return jdoGetdocumenti(this);
    }

    /**
     * Replaces the list as given; unlike addDocumento, it does not set any document's
     * back-reference to this outcome.
     */
    public void setDocumenti(List<DocumentoAccertamentoPrescrittoEsito> documenti) {
        jdoSetdocumenti(this, documenti);
    }

    public List<String> getAllegati() {
        return jdoGetallegati(this);
    }

    public void setAllegati(List<String> allegati) {
        jdoSetallegati(this, allegati);
    }

    public void setData(Date data) {
        jdoSetdata(this, data);
    }

    public Date getData() {
        return jdoGetdata(this);
    }

    public void setValore(Double valore) {
        jdoSetvalore(this, valore);
    }

    public Double getValore() {
        return jdoGetvalore(this);
    }

    public void setMinimo(Double minimo) {
        jdoSetminimo(this, minimo);
    }

    public Double getMinimo() {
        return jdoGetminimo(this);
    }

    public void setMassimo(Double massimo) {
        jdoSetmassimo(this, massimo);
    }

    public Double getMassimo() {
        return jdoGetmassimo(this);
    }

    public void setLaboratorio(Laboratorio laboratorio) {
        jdoSetlaboratorio(this, laboratorio);
    }

    public Laboratorio getLaboratorio() {
        return jdoGetlaboratorio(this);
    }

    public String getReferto() {
        return jdoGetreferto(this);
    }

    public void setReferto(String referto) {
        jdoSetreferto(this, referto);
    }

    public String getRisultato() {
        return jdoGetrisultato(this);
    }

    public void setRisultato(String risultato) {
        jdoSetrisultato(this, risultato);
    }

    public List<AccertamentoPrescrittoEsitoDettaglio> getDettagli() {
        return jdoGetdettagli(this);
    }

    /**
     * Replaces the list as given; unlike addDettaglio, it does not set any detail's back-reference
     * to this outcome.
     */
    public void setDettagli(List<AccertamentoPrescrittoEsitoDettaglio> dettagli) {
        jdoSetdettagli(this, dettagli);
    }

    public AccertamentoPrescritto getAccertamentoPrescritto() {
        return jdoGetaccertamentoPrescritto(this);
    }

    public void setAccertamentoPrescritto(AccertamentoPrescritto accertamentoPrescritto) {
        jdoSetaccertamentoPrescritto(this, accertamentoPrescritto);
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    // ADDERS

    public boolean addAllegato(String allegato) {
        // Returns false for null without creating the list; otherwise the list is created on first
        // use and the result of List.add is returned, which for the ArrayList made here is true,
        // so duplicate strings are kept.
        if (allegato == null) {
            return false;
        }
        // The new list is stored through the tracked setter and then fetched again with
        // jdoGetallegati instead of being kept in a local variable.
        if (jdoGetallegati(this) == null) {
            jdoSetallegati(this, new ArrayList<>());
        }
        return jdoGetallegati(this).add(allegato);
    }

    public boolean addDocumento(DocumentoAccertamentoPrescrittoEsito documento) {
        if (documento == null) {
            return false;
        }
        if (jdoGetdocumenti(this) == null) {
            jdoSetdocumenti(this, new ArrayList<>());
        }
        // Links the document to this outcome before adding it, so both sides of the relation
        // agree; a document already in another outcome's list is not removed from that list.
        documento.setEsito(this);
        return jdoGetdocumenti(this).add(documento);
    }

    public boolean addDettaglio(AccertamentoPrescrittoEsitoDettaglio dettaglio) {
        if (dettaglio == null) {
            return false;
        }
        if (jdoGetdettagli(this) == null) {
            jdoSetdettagli(this, new ArrayList<>());
        }
        // Same two-sided linking as addDocumento, here through setAccertamentoPrescrittoEsito.
        dettaglio.setAccertamentoPrescrittoEsito(this);
        return jdoGetdettagli(this).add(dettaglio);
    }

    // CONVENIENCE IN ENTITA

    @Override
    CollectionProxy<AccertamentoPrescrittoEsito, Visita> parentCollectionProxy() {
        // Null when no visita is set; otherwise the visit's proxy over its
        // accertamentiPrescrittiEsiti collection, the collection this outcome sits in.
        return parent() == null ? null : parent().accertamentiPrescrittiEsitiProxy;
    }

    @Override
    AccertamentoPrescrittoEsito thisObject() {
        return this;
    }

    /**
     * parent(), getVisita() and nodoCruciale() all read the visita field, number 11, and
     * parent(Visita) writes it, so changing the parent here also changes what getVisita returns.
     */
    @Override
    public Visita parent() {
        return jdoGetvisita(this);
    }

    @Override
    public void parent(Visita parent) {
        jdoSetvisita(this, parent);
    }

    // DENTRO ESITO

    boolean eliminabile() {
        // True only when data, massimo, minimo, referto, risultato and valore are all null and
        // allegati, dettagli and documenti are each null or empty. The links laboratorio,
        // accertamentoPrescritto and visita are not checked, so an outcome with only a laboratory
        // set still counts as removable. Example: valore 0.0 makes the result false, since zero is
        // still non-null.
        if (jdoGetdata(this) != null) { // evito eliminazione?
            return false;
        }
        if (jdoGetmassimo(this) != null) {
            return false;
        }
        if (jdoGetminimo(this) != null) {
            return false;
        }
        if (jdoGetreferto(this) != null) {
            return false;
        }
        if (jdoGetrisultato(this) != null) {
            return false;
        }
        if (jdoGetvalore(this) != null) {
            return false;
        }
        // An empty list counts the same as a missing one; only a list with at least one element
        // blocks removal.
        if (jdoGetallegati(this) != null && !jdoGetallegati(this).isEmpty()) {
            return false;
        }
        if (jdoGetdettagli(this) != null && !jdoGetdettagli(this).isEmpty()) {
            return false;
        }
        if (jdoGetdocumenti(this) != null && !jdoGetdocumenti(this).isEmpty()) {
            return false;
        }
        return true;
    }

    // Persistence code
    private static String[] jdoFieldNames                 = {
        "accertamentoPrescritto",
        "allegati",
        "data",
        "dettagli",
        "documenti",
        "laboratorio",
        "massimo",
        "minimo",
        "referto",
        "risultato",
        "valore",
        "visita"
    };

    /**
     * Parallel to jdoFieldNames, which lists the fields alphabetically: entry i is the declared
     * type of field number i, so List.class sits at positions 1, 3 and 4 for allegati, dettagli
     * and documenti.
     */
    private static Class[]  jdoFieldTypes                 = {
        AccertamentoPrescritto.class,
        List.class,
        Date.class,
        List.class,
        List.class,
        Laboratorio.class,
        Double.class,
        Double.class,
        String.class,
        String.class,
        Double.class,
        Visita.class
    };

    /**
     * One flag byte per field in the same order. The six fields marked 5 (data, massimo, minimo,
     * referto, risultato, valore) are exactly those whose accessors check jdoFlags first; the six
     * marked 10 go to the state manager whenever one is attached.
     */
    private static byte[]   jdoFieldFlags                 = {
        10,
        10,
        5,
        10,
        10,
        10,
        5,
        5,
        5,
        5,
        5,
        10
    };

    /**
     * Never assigned in this class, so null is what gets registered as the persistence-capable
     * superclass.
     */
    private static Class    jdoPersistenceCapableSuperclass;

    static {
        // Runs at class initialisation and relies on the three arrays being declared above it,
        // since static initialisers run in source order; placed before them, it would register
        // null arrays. The new instance passed last is the prototype on which jdoNewInstance is
        // later called.
        JDOImplHelper
                .registerClass(
                        AccertamentoPrescrittoEsito.class,
                        jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass,
                        new AccertamentoPrescrittoEsito());
    }

    /**
     * Null for an instance created with new and never managed, in which case every accessor falls
     * back to the plain field. Set by jdoNewInstance, jdoReplaceStateManager or readObject.
     */
    protected transient StateManager jdoStateManager       = null;
    /**
     * Starts at 0, which lets the flag-checking accessors use the field directly; jdoNewInstance
     * sets it to 1, and jdoReplaceFlags or readObject can change it later.
     */
    protected transient byte         jdoFlags              = 0;
    /**
     * Not assigned anywhere in this class, so it keeps its default 0 and the absolute field
     * numbers equal the local ones, 0 to 11.
     */
    private static int               jdoInheritedFieldCount;

    /**
     * Bitmask of loaded fields, bit n for field n; the twelve fields use bits 0 to 11 of the int.
     */
    private int                      jdoVersantLoaded0;
    /**
     * Bitmask of dirty fields in the same layout; zero means no field is marked.
     */
    private int                      jdoVersantDirty0;
    /**
     * Stored and returned as-is by the versant version and OID methods; jdoGetVersion returns null
     * regardless of this value.
     */
    private Object                   jdoVersantVersion;
    private Object                   jdoVersantOID;

    /**
     * With jdoInheritedFieldCount at 0 this yields 12, the length of jdoFieldNames.
     */
    protected static int jdoGetManagedFieldCount() {
        return 12 + jdoInheritedFieldCount;
    }

    /**
     * Each lifecycle query answers false when no state manager is attached and otherwise asks the
     * manager about this instance.
     */
    @Override
    public boolean jdoIsPersistent() {
        return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
    }

    @Override
    public boolean jdoIsTransactional() {
        return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
    }

    @Override
    public boolean jdoIsNew() {
        return jdoStateManager == null ? false : jdoStateManager.isNew(this);
    }

    @Override
    public boolean jdoIsDirty() {
        return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
    }

    @Override
    public boolean jdoIsDeleted() {
        return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
    }

    /**
     * Fixed at false and not derived from any state, even when a VersantDetachedStateManager is
     * attached.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    @Override
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Always null; the value kept by versantSetVersion is not returned here.
     */
    public Object jdoGetVersion() {
        return null;
    }

    @Override
    public void jdoMakeDirty(String fieldName) {
        // Does nothing without a state manager; it never touches jdoVersantDirty0, which only
        // versantMakeDirty updates.
        if (jdoStateManager == null) {
            return;
        } else {
            jdoStateManager.makeDirty(this, fieldName);
            return;
        }
    }

    /**
     * Read template for the accessors below: with no manager the field is returned as is; with
     * one, a loaded field is returned directly, otherwise getObjectField is asked for the value,
     * given the current one. The offset added to jdoInheritedFieldCount is the field's position in
     * jdoFieldNames.
     */
    private static AccertamentoPrescritto jdoGetaccertamentoPrescritto(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 0)) {
                return esito.accertamentoPrescritto;
            } else {
                return (AccertamentoPrescritto) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 0,
                        esito.accertamentoPrescritto);
            }
        } else {
            return esito.accertamentoPrescritto;
        }
    }

    private static java.util.List jdoGetallegati(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 1)) {
                return esito.allegati;
            } else {
                return (java.util.List) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 1, esito.allegati);
            }
        } else {
            return esito.allegati;
        }
    }

    private static java.util.Date jdoGetdata(AccertamentoPrescrittoEsito esito) {
        // For the fields flagged 5, a jdoFlags of 0 or below skips the state manager entirely. For
        // example, an instance built with new and later attached through jdoReplaceStateManager
        // still has flags 0, so it reads data straight from the field until jdoReplaceFlags runs.
        if (esito.jdoFlags <= 0) {
            return esito.data;
        }
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 2)) {
                return esito.data;
            } else {
                return (java.util.Date) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 2, esito.data);
            }
        } else {
            return esito.data;
        }
    }

    private static java.util.List jdoGetdettagli(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 3)) {
                return esito.dettagli;
            } else {
                return (java.util.List) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 3, esito.dettagli);
            }
        } else {
            return esito.dettagli;
        }
    }

    private static java.util.List jdoGetdocumenti(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 4)) {
                return esito.documenti;
            } else {
                return (java.util.List) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 4, esito.documenti);
            }
        } else {
            return esito.documenti;
        }
    }

    private static Laboratorio jdoGetlaboratorio(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 5)) {
                return esito.laboratorio;
            } else {
                return (Laboratorio) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 5, esito.laboratorio);
            }
        } else {
            return esito.laboratorio;
        }
    }

    /**
     * Field 6; the jdoFlags shortcut works as in jdoGetdata.
     */
    private static Double jdoGetmassimo(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoFlags <= 0) {
            return esito.massimo;
        }
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 6)) {
                return esito.massimo;
            } else {
                return (Double) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 6, esito.massimo);
            }
        } else {
            return esito.massimo;
        }
    }

    private static Double jdoGetminimo(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoFlags <= 0) {
            return esito.minimo;
        }
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 7)) {
                return esito.minimo;
            } else {
                return (Double) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 7, esito.minimo);
            }
        } else {
            return esito.minimo;
        }
    }

    private static String jdoGetreferto(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoFlags <= 0) {
            return esito.referto;
        }
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 8)) {
                return esito.referto;
            } else {
                // String fields use getStringField rather than getObjectField, matching the
                // String-specific replacing and providing calls for fields 8 and 9.
                return esito.jdoStateManager.getStringField(esito, jdoInheritedFieldCount + 8, esito.referto);
            }
        } else {
            return esito.referto;
        }
    }

    private static String jdoGetrisultato(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoFlags <= 0) {
            return esito.risultato;
        }
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 9)) {
                return esito.risultato;
            } else {
                return esito.jdoStateManager.getStringField(esito, jdoInheritedFieldCount + 9, esito.risultato);
            }
        } else {
            return esito.risultato;
        }
    }

    private static Double jdoGetvalore(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoFlags <= 0) {
            return esito.valore;
        }
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 10)) {
                return esito.valore;
            } else {
                return (Double) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 10, esito.valore);
            }
        } else {
            return esito.valore;
        }
    }

    /**
     * Field 11, the owning visit; read by getVisita, parent() and nodoCruciale().
     */
    private static Visita jdoGetvisita(AccertamentoPrescrittoEsito esito) {
        if (esito.jdoStateManager != null) {
            if (esito.jdoStateManager.isLoaded(esito, jdoInheritedFieldCount + 11)) {
                return esito.visita;
            } else {
                return (Visita) esito.jdoStateManager.getObjectField(esito, jdoInheritedFieldCount + 11, esito.visita);
            }
        } else {
            return esito.visita;
        }
    }

    /**
     * Write template: with a state manager, both the old and the new value go to setObjectField so
     * the manager can record the change and store the value; without one, the field is assigned
     * directly.
     */
    private static void jdoSetaccertamentoPrescritto(AccertamentoPrescrittoEsito esito, AccertamentoPrescritto newValue) {
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 0, esito.accertamentoPrescritto, newValue);
            return;
        } else {
            esito.accertamentoPrescritto = newValue;
            return;
        }
    }

    private static void jdoSetallegati(AccertamentoPrescrittoEsito esito, java.util.List list) {
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 1, esito.allegati, list);
            return;
        } else {
            esito.allegati = list;
            return;
        }
    }

    private static void jdoSetdata(AccertamentoPrescrittoEsito esito, java.util.Date date) {
        // A jdoFlags of 0 assigns the field directly, without notifying any attached state
        // manager.
        if (esito.jdoFlags == 0) {
            esito.data = date;
            return;
        }
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 2, esito.data, date);
            return;
        } else {
            esito.data = date;
            return;
        }
    }

    private static void jdoSetdettagli(AccertamentoPrescrittoEsito esito, java.util.List list) {
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 3, esito.dettagli, list);
            return;
        } else {
            esito.dettagli = list;
            return;
        }
    }

    private static void jdoSetdocumenti(AccertamentoPrescrittoEsito esito, java.util.List list) {
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 4, esito.documenti, list);
            return;
        } else {
            esito.documenti = list;
            return;
        }
    }

    private static void jdoSetlaboratorio(AccertamentoPrescrittoEsito esito, Laboratorio laboratorio) {
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 5, esito.laboratorio, laboratorio);
            return;
        } else {
            esito.laboratorio = laboratorio;
            return;
        }
    }

    private static void jdoSetmassimo(AccertamentoPrescrittoEsito esito, Double newValue) {
        if (esito.jdoFlags == 0) {
            esito.massimo = newValue;
            return;
        }
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 6, esito.massimo, newValue);
            return;
        } else {
            esito.massimo = newValue;
            return;
        }
    }

    private static void jdoSetminimo(AccertamentoPrescrittoEsito esito, Double newValue) {
        if (esito.jdoFlags == 0) {
            esito.minimo = newValue;
            return;
        }
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 7, esito.minimo, newValue);
            return;
        } else {
            esito.minimo = newValue;
            return;
        }
    }

    private static void jdoSetreferto(AccertamentoPrescrittoEsito esito, String text) {
        if (esito.jdoFlags == 0) {
            esito.referto = text;
            return;
        }
        if (esito.jdoStateManager != null) {
            // String fields use setStringField, passing the old and new text.
            esito.jdoStateManager.setStringField(esito, jdoInheritedFieldCount + 8, esito.referto, text);
            return;
        } else {
            esito.referto = text;
            return;
        }
    }

    private static void jdoSetrisultato(AccertamentoPrescrittoEsito esito, String text) {
        if (esito.jdoFlags == 0) {
            esito.risultato = text;
            return;
        }
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setStringField(esito, jdoInheritedFieldCount + 9, esito.risultato, text);
            return;
        } else {
            esito.risultato = text;
            return;
        }
    }

    private static void jdoSetvalore(AccertamentoPrescrittoEsito esito, Double newValue) {
        if (esito.jdoFlags == 0) {
            esito.valore = newValue;
            return;
        }
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 10, esito.valore, newValue);
            return;
        } else {
            esito.valore = newValue;
            return;
        }
    }

    /**
     * Field 11; both setVisita and parent(Visita) end here.
     */
    private static void jdoSetvisita(AccertamentoPrescrittoEsito esito, Visita visita) {
        if (esito.jdoStateManager != null) {
            esito.jdoStateManager.setObjectField(esito, jdoInheritedFieldCount + 11, esito.visita, visita);
            return;
        } else {
            esito.visita = visita;
            return;
        }
    }

    /**
     * fieldNumber is absolute, and subtracting jdoInheritedFieldCount gives the local index.
     * Example: fieldNumber 8 selects case 8 and sets referto from replacingStringField. Numbers
     * outside 0 to 11 throw IllegalArgumentException. Fields are assigned directly, not through
     * the jdoSet accessors, because the value comes from the manager itself.
     */
    @Override
    public void jdoReplaceField(int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
        default:
            throw new IllegalArgumentException("fieldNumber");
        case 0: // '\0'
            // Each case dereferences jdoStateManager, so calling this on an unmanaged instance
            // throws NullPointerException.
            accertamentoPrescritto = (AccertamentoPrescritto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 1: // '\001'
            allegati = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 2: // '\002'
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 3: // '\003'
            dettagli = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 4: // '\004'
            documenti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 5: // '\005'
            laboratorio = (Laboratorio) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 6: // '\006'
            massimo = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 7: // '\007'
            minimo = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 8: // '\b'
            referto = jdoStateManager.replacingStringField(this, fieldNumber);
            break;

        case 9: // '\t'
            risultato = jdoStateManager.replacingStringField(this, fieldNumber);
            break;

        case 10: // '\n'
            valore = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;

        case 11: // '\013'
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Fields are replaced in the order given; an invalid number partway through throws after
        // the earlier fields have already been replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * Inverse of jdoReplaceField: hands each raw field value to the manager, using
     * providedStringField for the two String fields and providedObjectField for the rest.
     */
    @Override
    public void jdoProvideField(int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
        default:
            throw new IllegalArgumentException(
                    "Class com.calrafen.mercurio.model.AccertamentoPrescrittoEsito called with invalid fieldNumber = "
                    + fieldNumber);
        case 0: // '\0'
            jdoStateManager.providedObjectField(this, fieldNumber, accertamentoPrescritto);
            break;

        case 1: // '\001'
            jdoStateManager.providedObjectField(this, fieldNumber, allegati);
            break;

        case 2: // '\002'
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;

        case 3: // '\003'
            jdoStateManager.providedObjectField(this, fieldNumber, dettagli);
            break;

        case 4: // '\004'
            jdoStateManager.providedObjectField(this, fieldNumber, documenti);
            break;

        case 5: // '\005'
            jdoStateManager.providedObjectField(this, fieldNumber, laboratorio);
            break;

        case 6: // '\006'
            jdoStateManager.providedObjectField(this, fieldNumber, massimo);
            break;

        case 7: // '\007'
            jdoStateManager.providedObjectField(this, fieldNumber, minimo);
            break;

        case 8: // '\b'
            jdoStateManager.providedStringField(this, fieldNumber, referto);
            break;

        case 9: // '\t'
            jdoStateManager.providedStringField(this, fieldNumber, risultato);
            break;

        case 10: // '\n'
            jdoStateManager.providedObjectField(this, fieldNumber, valore);
            break;

        case 11: // '\013'
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        // Same order and partial-failure behaviour as jdoReplaceFields.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share the same non-null state manager; the equality check runs first, so
     * two unmanaged instances pass it and are then rejected by the null check. A pc of another
     * class fails the cast with ClassCastException.
     */
    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        AccertamentoPrescrittoEsito accertamentoprescrittoesito = (AccertamentoPrescrittoEsito) pc;
        if (accertamentoprescrittoesito.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        int i = 0;
        for (int j = fieldNumbers.length; i < j; i++) {
            jdoCopyField(accertamentoprescrittoesito, fieldNumbers[i]);
        }
    }

    /**
     * Copies raw field references from the other instance without notifying the manager; a list is
     * shared, so both instances then hold the same List object.
     */
    public void jdoCopyField(AccertamentoPrescrittoEsito accertamentoprescrittoesito, int fieldNumber) {
        switch (fieldNumber - jdoInheritedFieldCount) {
        default:
            throw new IllegalArgumentException("fieldNumber");
        case 0: // '\0'
            accertamentoPrescritto = accertamentoprescrittoesito.accertamentoPrescritto;
            break;

        case 1: // '\001'
            allegati = accertamentoprescrittoesito.allegati;
            break;

        case 2: // '\002'
            data = accertamentoprescrittoesito.data;
            break;

        case 3: // '\003'
            dettagli = accertamentoprescrittoesito.dettagli;
            break;

        case 4: // '\004'
            documenti = accertamentoprescrittoesito.documenti;
            break;

        case 5: // '\005'
            laboratorio = accertamentoprescrittoesito.laboratorio;
            break;

        case 6: // '\006'
            massimo = accertamentoprescrittoesito.massimo;
            break;

        case 7: // '\007'
            minimo = accertamentoprescrittoesito.minimo;
            break;

        case 8: // '\b'
            referto = accertamentoprescrittoesito.referto;
            break;

        case 9: // '\t'
            risultato = accertamentoprescrittoesito.risultato;
            break;

        case 10: // '\n'
            valore = accertamentoprescrittoesito.valore;
            break;

        case 11: // '\013'
            visita = accertamentoprescrittoesito.visita;
            break;
        }
    }

    /**
     * Lets the manager prepare this instance before the default field write, so writeObject calls
     * it first.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Writes the non-transient fields, then a boolean marker; only when the manager is a
     * VersantDetachedStateManager are the manager and the flag byte appended, because both fields
     * are transient. readObject must read in the same order: marker, manager, flags.
     */
    private void writeObject(ObjectOutputStream objectoutputstream) throws IOException {
        jdoPreSerialize();
        objectoutputstream.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            objectoutputstream.writeBoolean(true);
            objectoutputstream.writeObject(jdoStateManager);
            objectoutputstream.writeByte(jdoFlags);
        } else {
            objectoutputstream.writeBoolean(false);
        }
    }

    /**
     * When the marker is false, the transient jdoStateManager and jdoFlags keep their
     * deserialization defaults, null and 0.
     */
    private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException {
        objectinputstream.defaultReadObject();
        if (objectinputstream.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) objectinputstream.readObject();
            jdoFlags = objectinputstream.readByte();
        }
    }

    /**
     * Called on the registered prototype: the new instance is bound to the given manager and given
     * flag 1, so the flag-checking accessors route through that manager.
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager statemanager) {
        AccertamentoPrescrittoEsito accertamentoprescrittoesito = new AccertamentoPrescrittoEsito();
        accertamentoprescrittoesito.jdoStateManager = statemanager;
        accertamentoprescrittoesito.jdoFlags = 1;
        return accertamentoprescrittoesito;
    }

    /**
     * Uses only the manager: oid is not read and no key fields are copied from it, so the result
     * matches the one-argument version.
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager statemanager, Object oid) {
        AccertamentoPrescrittoEsito accertamentoprescrittoesito = new AccertamentoPrescrittoEsito();
        accertamentoprescrittoesito.jdoStateManager = statemanager;
        accertamentoprescrittoesito.jdoFlags = 1;
        return accertamentoprescrittoesito;
    }

    /**
     * Returns null, as do the two overloads below; object ids come from the state manager through
     * jdoGetObjectId.
     */
    @Override
    public Object jdoNewObjectIdInstance() {
        return null;
    }

    public Object jdoNewObjectIdInstance(String str) {
        return null;
    }

    public Object jdoNewObjectIdInstance(Object key) {
        return null;
    }

    @Override
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    @Override
    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so concurrent replacements run one at a time. With a current manager, that
     * manager's replacingStateManager decides the new one; only the first attachment runs the
     * JDOPermission.SET_STATE_MANAGER check, and only when a security manager is installed.
     */
    @Override
    public synchronized void jdoReplaceStateManager(StateManager statemanager) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, statemanager);
        } else {
            SecurityManager securitymanager = System.getSecurityManager();
            if (securitymanager != null) {
                securitymanager.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = statemanager;
        }
    }

    /**
     * No field here is copied to or from an object id, so all four key-field methods are empty.
     */
    @Override
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    @Override
    public void jdoCopyKeyFieldsToObjectId(ObjectIdFieldSupplier objectidfieldsupplier, Object oid) {
    }

    @Override
    public void jdoCopyKeyFieldsFromObjectId(ObjectIdFieldConsumer objectidfieldconsumer, Object oid) {
    }

    /**
     * Without a manager the flags are left unchanged.
     */
    @Override
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo. Example: fieldNo 3, dettagli, ORs in 8. Java uses only the low five bits
     * of an int shift count, so indices must stay within 0 to 31; this class uses 0 to 11.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    /**
     * Tests bit fieldNo of the loaded mask; it does not consult the state manager's own isLoaded.
     */
    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
    }

    /**
     * True when any field is marked dirty; code in this class only ever sets bits and never clears
     * them.
     */
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0) {
            return false;
        }
        return true;
    }

    /**
     * Example: fieldNo 10, valore, ORs in 1024.
     */
    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0) {
            return false;
        }
        return true;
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
     * Null when unmanaged or when the manager is any other kind of StateManager.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        }
        return null;
    }

    // maps a field name to its index in jdoFieldNames
    public void versantMakeDirty(String fieldName) {
        // Unknown names, null included, match nothing and leave the mask unchanged; each index
        // must stay in step with jdoFieldNames and jdoFieldTypes.
        if ("accertamentoPrescritto".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("allegati".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("data".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("dettagli".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("documenti".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("laboratorio".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("massimo".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("minimo".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("referto".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("risultato".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("valore".equals(fieldName)) {
            versantMakeDirty(10);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(11);
        }
    }

}
