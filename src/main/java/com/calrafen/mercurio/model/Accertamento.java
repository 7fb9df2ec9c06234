/*
 * Holds one Accertamento record as a JDO persistence-capable object: codes, description, weight,
 * price, two booleans, a link to a SchedaAccertamento, and lists of aliases, details, exemptions,
 * problems and providing structures. Each public accessor delegates to a private static
 * jdoGet/jdoSet helper. The helper touches the plain field when no StateManager is attached, or,
 * for some fields, when jdoFlags allows it; otherwise it routes through the StateManager using a
 * field number from 0 to 14. The StateManager loads and flushes state through jdoReplaceField,
 * jdoProvideField and jdoCopyField, which share that numbering with the static name, type and flag
 * tables registered when the class loads. Identity is the codice string, carried by the nested ID
 * class, and the versant* methods keep per-field loaded and dirty bit masks.
 */
package com.calrafen.mercurio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * An instance created with new has no state manager and jdoFlags 0, so every accessor reads and
 * writes the plain fields; only jdoNewInstance produces instances whose accessors go through a
 * StateManager.
 */
public class Accertamento implements com.calrafen.mercurio.model.ModelRO, com.calrafen.mercurio.model.ModelWithCodice,
javax.jdo.spi.PersistenceCapable,
com.versant.core.jdo.VersantDetachable {

    /**
     * Like the other list fields, this stays null until a setter or the matching add method puts a
     * list in it.
     */
    private List<String> alias;
    private boolean attivo;
    private String codice;
    private String codiceBarre;
    private String codiceNT;
    private String codiceRegionale;
    private List<AccertamentoDettaglio> dettagli;
    private List<EsenzioneAccertamento> esenzioni;
    private String descrizione;
    /**
     * The boxed Integer and Double fields allow null, unlike the two primitive booleans.
     */
    private Integer peso;
    private Double prezzo;
    private List<ProblemaAccertamento> problemi;
    private boolean ricovero;
    private SchedaAccertamento scheda;
    private List<AccertamentoStrutturaErogante> struttureEroganti;

    /**
     * Both writes go straight to the fields because jdoFlags is still 0 and no state manager is
     * set. The static initializer's prototype and every jdoNewInstance result pass through here
     * too, so they also start with attivo true.
     */
    public Accertamento() {
        jdoSetattivo(this, true);
        jdoSetricovero(this, false);
    }

    public SchedaAccertamento getScheda() {
        return jdoGetscheda(this);
    }

    public void setScheda(final SchedaAccertamento scheda) {
        jdoSetscheda(this, scheda);
    }

    public boolean isAttivo() {
        return jdoGetattivo(this);
    }

    public void setAttivo(final boolean attivo) {
        jdoSetattivo(this, attivo);
    }

    public String getCodiceBarre() {
        return jdoGetcodiceBarre(this);
    }

    public void setCodiceBarre(final String codiceBarre) {
        jdoSetcodiceBarre(this, codiceBarre);
    }

    public String getCodiceNT() {
        return jdoGetcodiceNT(this);
    }

    public void setCodiceNT(final String codiceNT) {
        jdoSetcodiceNT(this, codiceNT);
    }

    public String getCodiceRegionale() {
        return jdoGetcodiceRegionale(this);
    }

    public void setCodiceRegionale(final String codiceRegionale) {
        jdoSetcodiceRegionale(this, codiceRegionale);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(final String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * Without a state manager this returns the field's own list, so changes made to it change this
     * object; it is null until setEsenzioni or addEsenzione runs.
     */
    public List<EsenzioneAccertamento> getEsenzioni() {
        return jdoGetesenzioni(this);
    }

    public void setEsenzioni(final List<EsenzioneAccertamento> esenzioni) {
        jdoSetesenzioni(this, esenzioni);
    }

    public Integer getPeso() {
        return jdoGetpeso(this);
    }

    public void setPeso(final Integer peso) {
        jdoSetpeso(this, peso);
    }

    public Double getPrezzo() {
        return jdoGetprezzo(this);
    }

    public void setPrezzo(final Double prezzo) {
        jdoSetprezzo(this, prezzo);
    }

    public List<AccertamentoStrutturaErogante> getStruttureEroganti() {
        return jdoGetstruttureEroganti(this);
    }

    public void setStruttureEroganti(final List<AccertamentoStrutturaErogante> struttureEroganti) {
        jdoSetstruttureEroganti(this, struttureEroganti);
    }

    public List<ProblemaAccertamento> getProblemi() {
        return jdoGetproblemi(this);
    }

    public void setProblemi(final List<ProblemaAccertamento> problemi) {
        jdoSetproblemi(this, problemi);
    }

    public boolean isRicovero() {
        return jdoGetricovero(this);
    }

    public void setRicovero(final boolean ricovero) {
        jdoSetricovero(this, ricovero);
    }

    /**
     * Object-id class whose single key, codice, mirrors the primary-key field at number 2;
     * jdoCopyKeyFields* copy between the two.
     */
    public static class ID implements Serializable {

        private static final long serialVersionUID = 4904374586325411942L;
        /**
         * Public and mutable, because the jdoCopyKeyFields* methods assign it directly.
         */
        public String codice;

        public ID() {
        }

        public ID(final String value) {
            codice = value;
        }

        /**
         * Equality is decided by codice alone, so two IDs that both hold null codice are equal.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            final ID id = (ID) o;
            // Null-safe comparison: a null codice matches only another null codice, and a non-null
            // one uses String.equals.
            if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Returns 0 for a null codice, which keeps it consistent with equals treating two null
            // codes as equal.
            return codice == null ? 0 : codice.hashCode();
        }

        @Override
        public String toString() {
            // Returns the raw key, so an ID with no codice prints as null.
            return codice;
        }
    }

    public List<String> getAlias() {
        return jdoGetalias(this);
    }

    public void setAlias(List<String> alias) {
        jdoSetalias(this, alias);
    }

    /**
     * A null value is rejected with false before any list is created, so a null alias never makes
     * alias non-null.
     */
    public boolean addAlias(String value) {
        if (value == null) {
            return false;
        }
        if (jdoGetalias(this) == null) {
            jdoSetalias(this, new ArrayList<String>());
        }
        // Reads through the getter again instead of keeping the new list, so the add reaches
        // whatever list the field holds after the set, including one the state manager reports.
        return jdoGetalias(this).add(value);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public List<AccertamentoDettaglio> getDettagli() {
        return jdoGetdettagli(this);
    }

    public void setDettagli(List<AccertamentoDettaglio> dettagli) {
        jdoSetdettagli(this, dettagli);
    }

    /**
     * Adds a detail and links it back to this record. A null argument returns false, and the list
     * is created lazily on first use.
     */
    public boolean addDettaglio(AccertamentoDettaglio dettaglio) {
        if (dettaglio == null) {
            return false;
        }
        if (jdoGetdettagli(this) == null) {
            jdoSetdettagli(this, new ArrayList<AccertamentoDettaglio>());
        }
        // The child points back to this record before it is added, so every element added here
        // refers to its owner.
        dettaglio.setAccertamento(this);
        return jdoGetdettagli(this).add(dettaglio);
    }

    /**
     * Same pattern as addDettaglio: a null argument returns false, the list is created lazily, the
     * back-reference is set, and then the item is appended.
     */
    public boolean addEsenzione(EsenzioneAccertamento esenzione) {
        if (esenzione == null) {
            return false;
        }
        if (jdoGetesenzioni(this) == null) {
            jdoSetesenzioni(this, new ArrayList<EsenzioneAccertamento>());
        }
        esenzione.setAccertamento(this);
        return jdoGetesenzioni(this).add(esenzione);
    }

    /**
     * Same lazy-list and back-reference steps as addDettaglio, applied to the problemi list.
     */
    public boolean addProblema(ProblemaAccertamento problema) {
        if (problema == null) {
            return false;
        }
        if (jdoGetproblemi(this) == null) {
            jdoSetproblemi(this, new ArrayList<ProblemaAccertamento>());
        }
        problema.setAccertamento(this);
        return jdoGetproblemi(this).add(problema);
    }

    /**
     * Same lazy-list and back-reference steps as addDettaglio, applied to struttureEroganti.
     */
    public boolean addStruttureErogante(AccertamentoStrutturaErogante struttura) {
        if (struttura == null) {
            return false;
        }
        if (jdoGetstruttureEroganti(this) == null) {
            jdoSetstruttureEroganti(this, new ArrayList<AccertamentoStrutturaErogante>());
        }
        struttura.setAccertamento(this);
        return jdoGetstruttureEroganti(this).add(struttura);
    }

    /**
     * Class objects cached on first lookup through class$ and reused by the static initializer.
     */
    static Class class$java$lang$String;
    static Class class$java$lang$Double;
    static Class class$java$lang$Integer;
    static Class class$java$util$List;
    static Class class$com$calrafen$mercurio$model$SchedaAccertamento;
    static Class class$com$calrafen$mercurio$model$Accertamento;
    /**
     * Stays 0 because jdoPersistenceCapableSuperclass is never assigned, so local field numbers 0
     * to 14 are also the absolute numbers.
     */
    private static int jdoInheritedFieldCount = 0;
    private static final long serialVersionUID = 28221779521756707L;
    /**
     * The parallel tables jdoFieldNames, jdoFieldFlags and jdoFieldTypes are indexed by field
     * number and passed to JDOImplHelper.registerClass.
     */
    private static java.lang.String[] jdoFieldNames;
    private static byte[] jdoFieldFlags;
    private static Class jdoPersistenceCapableSuperclass;
    private static Class[] jdoFieldTypes;
    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it separately
     * only when it is a detached state manager.
     */
    protected transient javax.jdo.spi.StateManager jdoStateManager;
    /**
     * Chooses the access path: reads go direct when jdoFlags is 0 or negative, writes only when it
     * is exactly 0, and jdoNewInstance sets 1 so both go through the state manager.
     */
    protected transient byte jdoFlags;
    static {
        // Indices follow the field names in alphabetical order. Every switch below and
        // versantMakeDirty use the same numbers, so adding a field means renumbering all of them
        // together.
        jdoFieldNames = new java.lang.String[15];
        jdoFieldFlags = new byte[15];
        jdoFieldTypes = new Class[15];
        jdoFieldNames[14] = "struttureEroganti";
        jdoFieldNames[13] = "scheda";
        jdoFieldNames[12] = "ricovero";
        jdoFieldNames[11] = "problemi";
        jdoFieldNames[10] = "prezzo";
        jdoFieldNames[9] = "peso";
        jdoFieldNames[8] = "esenzioni";
        jdoFieldNames[7] = "dettagli";
        jdoFieldNames[6] = "descrizione";
        jdoFieldNames[5] = "codiceRegionale";
        jdoFieldNames[4] = "codiceNT";
        jdoFieldNames[3] = "codiceBarre";
        jdoFieldNames[2] = "codice";
        jdoFieldNames[1] = "attivo";
        jdoFieldNames[0] = "alias";
        // Each type slot reuses the cached Class if one is present and otherwise loads and caches
        // it; for example, List is looked up once and then reused for slots 11, 8, 7 and 0.
        jdoFieldTypes[14] = (class$java$util$List != null ? class$java$util$List
                : (class$java$util$List = Accertamento.class$("java.util.List")));
        jdoFieldTypes[13] = (class$com$calrafen$mercurio$model$SchedaAccertamento != null
                ? class$com$calrafen$mercurio$model$SchedaAccertamento
                : (class$com$calrafen$mercurio$model$SchedaAccertamento = Accertamento
                        .class$("com.calrafen.mercurio.model.SchedaAccertamento")));
        // The primitive booleans ricovero and attivo are registered with Boolean.TYPE, not the
        // wrapper class.
        jdoFieldTypes[12] = Boolean.TYPE;
        jdoFieldTypes[11] = (class$java$util$List != null ? class$java$util$List
                : (class$java$util$List = Accertamento.class$("java.util.List")));
        jdoFieldTypes[10] = (class$java$lang$Double != null ? class$java$lang$Double
                : (class$java$lang$Double = Accertamento.class$("java.lang.Double")));
        jdoFieldTypes[9] = (class$java$lang$Integer != null ? class$java$lang$Integer
                : (class$java$lang$Integer = Accertamento.class$("java.lang.Integer")));
        jdoFieldTypes[8] = (class$java$util$List != null ? class$java$util$List
                : (class$java$util$List = Accertamento.class$("java.util.List")));
        jdoFieldTypes[7] = (class$java$util$List != null ? class$java$util$List
                : (class$java$util$List = Accertamento.class$("java.util.List")));
        jdoFieldTypes[6] = (class$java$lang$String != null ? class$java$lang$String
                : (class$java$lang$String = Accertamento.class$("java.lang.String")));
        jdoFieldTypes[5] = (class$java$lang$String != null ? class$java$lang$String
                : (class$java$lang$String = Accertamento.class$("java.lang.String")));
        jdoFieldTypes[4] = (class$java$lang$String != null ? class$java$lang$String
                : (class$java$lang$String = Accertamento.class$("java.lang.String")));
        jdoFieldTypes[3] = (class$java$lang$String != null ? class$java$lang$String
                : (class$java$lang$String = Accertamento.class$("java.lang.String")));
        jdoFieldTypes[2] = (class$java$lang$String != null ? class$java$lang$String
                : (class$java$lang$String = Accertamento.class$("java.lang.String")));
        jdoFieldTypes[1] = Boolean.TYPE;
        jdoFieldTypes[0] = (class$java$util$List != null ? class$java$util$List
                : (class$java$util$List = Accertamento.class$("java.util.List")));
        // 10 = mediated read/write, 5 = checked read/write, 8 = mediated write (primary key)
        jdoFieldFlags[14] = 10;
        jdoFieldFlags[13] = 10;
        jdoFieldFlags[12] = 5;
        jdoFieldFlags[11] = 10;
        jdoFieldFlags[10] = 5;
        jdoFieldFlags[9] = 5;
        jdoFieldFlags[8] = 10;
        jdoFieldFlags[7] = 10;
        jdoFieldFlags[6] = 5;
        jdoFieldFlags[5] = 5;
        jdoFieldFlags[4] = 5;
        jdoFieldFlags[3] = 5;
        jdoFieldFlags[2] = 8;
        jdoFieldFlags[1] = 5;
        jdoFieldFlags[0] = 10;
        // Registers the metadata with a freshly built prototype, which the JDO helper can later
        // use to create new instances.
        javax.jdo.spi.JDOImplHelper.registerClass(
                (class$com$calrafen$mercurio$model$Accertamento != null ? class$com$calrafen$mercurio$model$Accertamento
                        : (class$com$calrafen$mercurio$model$Accertamento = Accertamento
                                .class$("com.calrafen.mercurio.model.Accertamento"))),
                jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass,
                new Accertamento());
    }

    /**
     * Turns a ClassNotFoundException into a NoClassDefFoundError, so a missing type fails class
     * initialization instead of leaving a null slot in jdoFieldTypes.
     */
    static Class class$(java.lang.String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Gives 0 + 15 = 15, the number of fields this class manages.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 15;
    }

    /**
     * Like the other jdoIs* queries, this answers false for an unmanaged instance instead of
     * failing on the null state manager.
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

    /**
     * Returns null when no state manager is attached.
     */
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * When no state manager is attached, the call is silently ignored.
     */
    public void jdoMakeDirty(java.lang.String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Always false here, whatever state manager is attached.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    /**
     * Always null; the version kept in jdoVersantVersion is exposed only through
     * versantGetVersion.
     */
    public java.lang.Object jdoGetVersion() {
        return null;
    }

    /**
     * For list and reference fields there is no jdoFlags shortcut. With a state manager, a field
     * already marked loaded is returned as is; otherwise the state manager is asked, and the
     * current value is passed to it as the fallback.
     */
    private static List jdoGetalias(Accertamento x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
                return x.alias;
            return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.alias);
        }
        return x.alias;
    }

    /**
     * Example: an instance from jdoNewInstance has jdoFlags 1, so the shortcut is skipped and an
     * unloaded attivo is fetched through getBooleanField; a plain new instance has flags 0 and
     * returns the field at once.
     */
    private static boolean jdoGetattivo(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.attivo;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
                return x.attivo;
            return sm.getBooleanField(x, jdoInheritedFieldCount + 1, x.attivo);
        }
        return x.attivo;
    }

    /**
     * Reads the key field directly, with no state manager or flag check, unlike every other
     * getter.
     */
    private static java.lang.String jdoGetcodice(Accertamento x) {
        return x.codice;
    }

    /**
     * Same flag, loaded and fallback sequence as jdoGetattivo, using field number 3 and the String
     * variant.
     */
    private static java.lang.String jdoGetcodiceBarre(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.codiceBarre;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
                return x.codiceBarre;
            return sm.getStringField(x, jdoInheritedFieldCount + 3, x.codiceBarre);
        }
        return x.codiceBarre;
    }

    private static java.lang.String jdoGetcodiceNT(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.codiceNT;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
                return x.codiceNT;
            return sm.getStringField(x, jdoInheritedFieldCount + 4, x.codiceNT);
        }
        return x.codiceNT;
    }

    private static java.lang.String jdoGetcodiceRegionale(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.codiceRegionale;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 5))
                return x.codiceRegionale;
            return sm.getStringField(x, jdoInheritedFieldCount + 5, x.codiceRegionale);
        }
        return x.codiceRegionale;
    }

    private static java.lang.String jdoGetdescrizione(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.descrizione;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 6))
                return x.descrizione;
            return sm.getStringField(x, jdoInheritedFieldCount + 6, x.descrizione);
        }
        return x.descrizione;
    }

    private static List jdoGetdettagli(Accertamento x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 7))
                return x.dettagli;
            return (List) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.dettagli);
        }
        return x.dettagli;
    }

    private static List jdoGetesenzioni(Accertamento x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 8))
                return x.esenzioni;
            return (List) sm.getObjectField(x, jdoInheritedFieldCount + 8, x.esenzioni);
        }
        return x.esenzioni;
    }

    /**
     * Boxed numbers go through getObjectField and are cast back, so peso and prezzo can come back
     * null.
     */
    private static Integer jdoGetpeso(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.peso;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 9))
                return x.peso;
            return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 9, x.peso);
        }
        return x.peso;
    }

    private static Double jdoGetprezzo(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.prezzo;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 10))
                return x.prezzo;
            return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 10, x.prezzo);
        }
        return x.prezzo;
    }

    private static List jdoGetproblemi(Accertamento x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 11))
                return x.problemi;
            return (List) sm.getObjectField(x, jdoInheritedFieldCount + 11, x.problemi);
        }
        return x.problemi;
    }

    private static boolean jdoGetricovero(Accertamento x) {
        if (x.jdoFlags <= 0)
            return x.ricovero;
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 12))
                return x.ricovero;
            return sm.getBooleanField(x, jdoInheritedFieldCount + 12, x.ricovero);
        }
        return x.ricovero;
    }

    /**
     * Reference to the linked SchedaAccertamento; it follows the same loaded check and fallback as
     * the list getters.
     */
    private static SchedaAccertamento jdoGetscheda(Accertamento x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 13))
                return x.scheda;
            return (SchedaAccertamento) sm.getObjectField(x, jdoInheritedFieldCount + 13, x.scheda);
        }
        return x.scheda;
    }

    private static List jdoGetstruttureEroganti(Accertamento x) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 14))
                return x.struttureEroganti;
            return (List) sm.getObjectField(x, jdoInheritedFieldCount + 14, x.struttureEroganti);
        }
        return x.struttureEroganti;
    }

    /**
     * With a state manager, the old and new values are handed over and the field is not assigned
     * here, so the write is left entirely to the state manager.
     */
    private static void jdoSetalias(Accertamento x, List newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 0, x.alias, newValue);
            return;
        }
        x.alias = newValue;
    }

    /**
     * Uses == 0 where the getter uses <= 0: with negative flags, reads go direct while writes
     * still pass through the state manager.
     */
    private static void jdoSetattivo(Accertamento x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.attivo = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(x, jdoInheritedFieldCount + 1, x.attivo, newValue);
            return;
        }
        x.attivo = newValue;
    }

    /**
     * The key setter has no jdoFlags shortcut, so a managed instance always reports a codice
     * change to the state manager.
     */
    private static void jdoSetcodice(Accertamento x, java.lang.String newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 2, x.codice, newValue);
            return;
        }
        x.codice = newValue;
    }

    private static void jdoSetcodiceBarre(Accertamento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceBarre = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 3, x.codiceBarre, newValue);
            return;
        }
        x.codiceBarre = newValue;
    }

    private static void jdoSetcodiceNT(Accertamento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceNT = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 4, x.codiceNT, newValue);
            return;
        }
        x.codiceNT = newValue;
    }

    private static void jdoSetcodiceRegionale(Accertamento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceRegionale = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 5, x.codiceRegionale, newValue);
            return;
        }
        x.codiceRegionale = newValue;
    }

    private static void jdoSetdescrizione(Accertamento x, java.lang.String newValue) {
        if (x.jdoFlags == 0) {
            x.descrizione = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setStringField(x, jdoInheritedFieldCount + 6, x.descrizione, newValue);
            return;
        }
        x.descrizione = newValue;
    }

    private static void jdoSetdettagli(Accertamento x, List newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 7, x.dettagli, newValue);
            return;
        }
        x.dettagli = newValue;
    }

    private static void jdoSetesenzioni(Accertamento x, List newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 8, x.esenzioni, newValue);
            return;
        }
        x.esenzioni = newValue;
    }

    /**
     * Boxed values use setObjectField; a null newValue is passed along unchanged.
     */
    private static void jdoSetpeso(Accertamento x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.peso = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 9, x.peso, newValue);
            return;
        }
        x.peso = newValue;
    }

    private static void jdoSetprezzo(Accertamento x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.prezzo = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 10, x.prezzo, newValue);
            return;
        }
        x.prezzo = newValue;
    }

    private static void jdoSetproblemi(Accertamento x, List newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 11, x.problemi, newValue);
            return;
        }
        x.problemi = newValue;
    }

    private static void jdoSetricovero(Accertamento x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.ricovero = newValue;
            return;
        }
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(x, jdoInheritedFieldCount + 12, x.ricovero, newValue);
            return;
        }
        x.ricovero = newValue;
    }

    private static void jdoSetscheda(Accertamento x, SchedaAccertamento newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 13, x.scheda, newValue);
            return;
        }
        x.scheda = newValue;
    }

    private static void jdoSetstruttureEroganti(Accertamento x, List newValue) {
        javax.jdo.spi.StateManager sm = x.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(x, jdoInheritedFieldCount + 14, x.struttureEroganti, newValue);
            return;
        }
        x.struttureEroganti = newValue;
    }

    /**
     * Called by the state manager to load a value into a field. The absolute number is made local
     * for the switch and restored for the callback; for example, 9 loads peso through
     * replacingObjectField with an Integer cast. Numbers outside 0 to 14 throw
     * IllegalArgumentException.
     */
    public void jdoReplaceField(int i) {
        switch (i -= jdoInheritedFieldCount) {
        case 0:
            // Requires jdoStateManager to be set; every case dereferences it without a null check.
            alias = (List) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        case 1:
            attivo = jdoStateManager.replacingBooleanField(this, i + jdoInheritedFieldCount);
            break;
        case 2:
            codice = jdoStateManager.replacingStringField(this, i + jdoInheritedFieldCount);
            break;
        case 3:
            codiceBarre = jdoStateManager.replacingStringField(this, i + jdoInheritedFieldCount);
            break;
        case 4:
            codiceNT = jdoStateManager.replacingStringField(this, i + jdoInheritedFieldCount);
            break;
        case 5:
            codiceRegionale = jdoStateManager.replacingStringField(this, i + jdoInheritedFieldCount);
            break;
        case 6:
            descrizione = jdoStateManager.replacingStringField(this, i + jdoInheritedFieldCount);
            break;
        case 7:
            dettagli = (List) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        case 8:
            esenzioni = (List) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        case 9:
            peso = (Integer) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        case 10:
            prezzo = (Double) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        case 11:
            problemi = (List) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        case 12:
            ricovero = jdoStateManager.replacingBooleanField(this, i + jdoInheritedFieldCount);
            break;
        case 13:
            scheda = (SchedaAccertamento) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        case 14:
            struttureEroganti = (List) jdoStateManager.replacingObjectField(this, i + jdoInheritedFieldCount);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in array order, and stops at the first invalid number through the exception
     * thrown by jdoReplaceField.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * The reverse of jdoReplaceField: it hands the current raw field value to the state manager,
     * without going through the jdoGet helpers.
     */
    public void jdoProvideField(int i) {
        switch (i -= jdoInheritedFieldCount) {
        case 0:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, alias);
            break;
        case 1:
            jdoStateManager.providedBooleanField(this, i + jdoInheritedFieldCount, attivo);
            break;
        case 2:
            jdoStateManager.providedStringField(this, i + jdoInheritedFieldCount, codice);
            break;
        case 3:
            jdoStateManager.providedStringField(this, i + jdoInheritedFieldCount, codiceBarre);
            break;
        case 4:
            jdoStateManager.providedStringField(this, i + jdoInheritedFieldCount, codiceNT);
            break;
        case 5:
            jdoStateManager.providedStringField(this, i + jdoInheritedFieldCount, codiceRegionale);
            break;
        case 6:
            jdoStateManager.providedStringField(this, i + jdoInheritedFieldCount, descrizione);
            break;
        case 7:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, dettagli);
            break;
        case 8:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, esenzioni);
            break;
        case 9:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, peso);
            break;
        case 10:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, prezzo);
            break;
        case 11:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, problemi);
            break;
        case 12:
            jdoStateManager.providedBooleanField(this, i + jdoInheritedFieldCount, ricovero);
            break;
        case 13:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, scheda);
            break;
        case 14:
            jdoStateManager.providedObjectField(this, i + jdoInheritedFieldCount, struttureEroganti);
            break;
        default:
            // The message reports the absolute field number the caller passed, rebuilt by adding
            // the inherited count back.
            throw new IllegalArgumentException(new StringBuffer()
                    .append("Class com.calrafen.mercurio.model.Accertamento called with invalid fieldNumber = ")
                    .append(i + jdoInheritedFieldCount).toString());
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; ++i) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Both instances must share the same non-null state manager, otherwise
     * IllegalArgumentException is thrown; a pc that is not an Accertamento fails the cast first
     * with ClassCastException.
     */
    public void jdoCopyFields(java.lang.Object pc, int[] fieldNumbers) {
        Accertamento other = (Accertamento) pc;
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException(
                    "this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fieldNumbers.length; ++i)
            jdoCopyField(other, fieldNumbers[i]);
    }

    /**
     * Copies references only, so list fields such as dettagli end up shared by both instances
     * instead of duplicated.
     */
    public void jdoCopyField(Accertamento other, int i) {
        switch (i -= jdoInheritedFieldCount) {
        case 0:
            alias = other.alias;
            break;
        case 1:
            attivo = other.attivo;
            break;
        case 2:
            codice = other.codice;
            break;
        case 3:
            codiceBarre = other.codiceBarre;
            break;
        case 4:
            codiceNT = other.codiceNT;
            break;
        case 5:
            codiceRegionale = other.codiceRegionale;
            break;
        case 6:
            descrizione = other.descrizione;
            break;
        case 7:
            dettagli = other.dettagli;
            break;
        case 8:
            esenzioni = other.esenzioni;
            break;
        case 9:
            peso = other.peso;
            break;
        case 10:
            prezzo = other.prezzo;
            break;
        case 11:
            problemi = other.problemi;
            break;
        case 12:
            ricovero = other.ricovero;
            break;
        case 13:
            scheda = other.scheda;
            break;
        case 14:
            struttureEroganti = other.struttureEroganti;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached state manager act on this object before its fields are written by default
     * serialization.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager == null)
            return;
        jdoStateManager.preSerialize(this);
    }

    /**
     * The boolean marker must be written after defaultWriteObject and before any state-manager
     * data, because readObject reads in exactly that order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        jdoPreSerialize();
        out.defaultWriteObject();
        // Only a detached state manager travels with the object, together with jdoFlags; any other
        // state manager is dropped and only false is written.
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else
            out.writeBoolean(false);
    }

    /**
     * Mirrors writeObject. When the marker is false, jdoStateManager stays null and jdoFlags stays
     * 0, so the copy behaves as an unmanaged instance.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (com.versant.core.jdo.VersantDetachedStateManager) in
                    .readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * The constructor runs first with flags 0, so attivo and ricovero start at their defaults;
     * setting jdoFlags to 1 afterwards sends every later access through sm.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Accertamento pc = new Accertamento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Also copies codice from the given object id into the key field; an oid that is not an ID
     * throws ClassCastException.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, java.lang.Object oid) {
        Accertamento pc = new Accertamento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    public java.lang.Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public java.lang.Object jdoNewObjectIdInstance(java.lang.String str) {
        return new ID(str);
    }

    /**
     * Only a String key gives an ID; any other key type, including null, returns null.
     */
    public java.lang.Object jdoNewObjectIdInstance(java.lang.Object key) {
        if (key instanceof java.lang.String)
            return new ID((java.lang.String) key);
        return null;
    }

    public java.lang.Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public java.lang.Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so that two threads cannot swap managers at the same time. An existing manager
     * decides its own replacement; the first assignment requires JDOPermission.SET_STATE_MANAGER
     * when a SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm) {
        if (jdoStateManager != null)
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        else {
            java.lang.SecurityManager sec = System.getSecurityManager();
            if (sec != null)
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }

    /**
     * Copies the live key field into the given ID; like the other key copiers it assumes oid is an
     * ID instance.
     */
    public void jdoCopyKeyFieldsToObjectId(java.lang.Object oid) {
        ID id = (ID) oid;
        id.codice = codice;
    }

    /**
     * Takes the key from the supplier as field number 2, codice, instead of from this instance.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, java.lang.Object oid) {
        ID id = (ID) oid;
        id.codice = fs.fetchStringField(jdoInheritedFieldCount + 2);
    }

    /**
     * Pushes the ID's codice into the consumer as field number 2, leaving this instance untouched.
     */
    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, java.lang.Object oid) {
        ID id = (ID) oid;
        fc.storeStringField(jdoInheritedFieldCount + 2, id.codice);
    }

    protected void jdoCopyKeyFieldsFromObjectId(java.lang.Object oid) {
        ID id = (ID) oid;
        codice = id.codice;
    }

    /**
     * Refreshes jdoFlags from the state manager and leaves it unchanged when none is attached.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null)
            jdoFlags = jdoStateManager.replacingFlags(this);
    }
    /**
     * Bit masks indexed by field number: bit n of jdoVersantLoaded0 or jdoVersantDirty0 stands for
     * field n, and the 15 fields use bits 0 to 14.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private java.lang.Object jdoVersantVersion;
    private java.lang.Object jdoVersantOID;

    /**
     * Bits are only ever set, never cleared, by the methods here. Java takes the shift distance
     * modulo 32, so a fieldNo of 32 would hit bit 0.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0)
            return false;
        return true;
    }

    /**
     * True as soon as any field's dirty bit is set; for example, after versantMakeDirty(9) the
     * mask is 512 and this returns true.
     */
    public boolean versantIsDirty() {
        if (jdoVersantDirty0 == 0)
            return false;
        return true;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0)
            return false;
        return true;
    }

    /**
     * The OID and version are kept as opaque objects and returned unchanged by their getters.
     */
    public void versantSetOID(java.lang.Object oid) {
        jdoVersantOID = oid;
    }

    public java.lang.Object versantGetOID() {
        return jdoVersantOID;
    }

    public java.lang.Object versantGetVersion() {
        return jdoVersantVersion;
    }

    public void versantSetVersion(java.lang.Object version) {
        jdoVersantVersion = version;
    }

    /**
     * Returns null when no state manager is attached or when it is not the detached kind.
     */
    public com.versant.core.jdo.VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof com.versant.core.jdo.VersantDetachedStateManager)
            return (com.versant.core.jdo.VersantDetachedStateManager) jdoStateManager;
        return null;
    }

    /**
     * Maps a field name to its bit by the same numbering as jdoFieldNames. A name that matches no
     * field, including null, changes nothing.
     */
    public void versantMakeDirty(java.lang.String fieldName) {
        if ("alias".equals(fieldName)) {
            versantMakeDirty(0);
            return;
        }
        if ("attivo".equals(fieldName)) {
            versantMakeDirty(1);
            return;
        }
        if ("codice".equals(fieldName)) {
            versantMakeDirty(2);
            return;
        }
        if ("codiceBarre".equals(fieldName)) {
            versantMakeDirty(3);
            return;
        }
        if ("codiceNT".equals(fieldName)) {
            versantMakeDirty(4);
            return;
        }
        if ("codiceRegionale".equals(fieldName)) {
            versantMakeDirty(5);
            return;
        }
        if ("descrizione".equals(fieldName)) {
            versantMakeDirty(6);
            return;
        }
        if ("dettagli".equals(fieldName)) {
            versantMakeDirty(7);
            return;
        }
        if ("esenzioni".equals(fieldName)) {
            versantMakeDirty(8);
            return;
        }
        if ("peso".equals(fieldName)) {
            versantMakeDirty(9);
            return;
        }
        if ("prezzo".equals(fieldName)) {
            versantMakeDirty(10);
            return;
        }
        if ("problemi".equals(fieldName)) {
            versantMakeDirty(11);
            return;
        }
        if ("ricovero".equals(fieldName)) {
            versantMakeDirty(12);
            return;
        }
        if ("scheda".equals(fieldName)) {
            versantMakeDirty(13);
            return;
        }
        if (!"struttureEroganti".equals(fieldName))
            return;
        versantMakeDirty(14);
    }
}
