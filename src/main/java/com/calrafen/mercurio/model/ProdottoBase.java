/*
 * Extends Prodotto with 27 more persistent fields: codes, boolean flags, optional numbers and a
 * price, references to related model objects, and lists of exemptions, problems, molecules and
 * administration units. The getters and setters for these fields go through private static
 * jdoGet/jdoSet helpers. A helper uses the raw field when unmanaged and otherwise asks the JDO
 * StateManager. Field numbers continue after those of Prodotto: each helper uses
 * jdoInheritedFieldCount plus a fixed index matching the position in jdoFieldNames.
 * jdoReplaceField, jdoProvideField and jdoCopyField pass any number below that range to the
 * superclass. The product class is stored as a string code and converted to ClasseProdotto in its
 * accessors. Three add methods create their list on first use before appending.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.ClasseProdotto;
import com.calrafen.mercurio.model.integratore.NodoIntegratoreRO;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Un prodotto del prontuario farmaceutico.
 */
public class ProdottoBase extends Prodotto implements NodoIntegratoreRO, PersistenceCapable {

    /**
     * Relative field 0. Like every field whose jdoFieldFlags entry is 10, it is read and written
     * through the state manager whenever one is attached, with no jdoFlags shortcut.
     */
    private Atc atc;

    /**
     * Relative field 1, another reference with flag 10 that is always routed to an attached
     * manager.
     */
    private AziendaFarmaceutica aziendaFarmaceutica;

    /**
     * Relative field 2. It holds the product class as the String code of a ClasseProdotto, so only
     * the code is persisted. getClasse and setClasse convert it in each direction.
     */
    private String classe;

    /**
     * Relative fields 3 and 4 are plain Strings with flag 5, so their reads can take the jdoFlags
     * shortcut.
     */
    private String codiceBarre;

    private String codiceDeGrassi;

    /**
     * Relative field 5. It is a primitive, so it defaults to false and can never be null, unlike
     * the Integer and Double fields.
     */
    private boolean dpc;

    /**
     * Relative field 6. It is a nullable Integer, read with getObjectField but with the same
     * jdoFlags shortcut as the String fields.
     */
    private Integer durataPianoTerapeutico;

    /**
     * Relative field 7. addEsenzione creates it when it is still null.
     */
    private List<EsenzioneProdottoBase> esenzioni;

    /**
     * Relative field 8, a reference with flag 10.
     */
    private FormaFarmaceutica formaFarmaceutica;

    private boolean galenico;

    /**
     * Relative field 10: a list of PrincipioAttivo kept separately from the single principioAttivo
     * reference (field 18), with no add method of its own.
     */
    private List<PrincipioAttivo> molecole;

    private Monografia monografia;

    /**
     * Relative field 12, the third of the six boolean fields.
     */
    private boolean mutuabile;

    private String nota;

    /**
     * Relative field 14, a reference with flag 10, unlike the String nota just before it.
     */
    private NotaAifa notaAifa;

    /**
     * Relative field 15, a nullable Integer with flag 5.
     */
    private Integer numeroUnita;

    private Prescrivibilita prescrivibilita;

    /**
     * Relative field 17. It is a nullable Double, so a missing price stays null rather than
     * becoming 0.
     */
    private Double prezzoSSN;

    private PrincipioAttivo principioAttivo;

    /**
     * Relative field 19. addProblema creates it when it is still null.
     */
    private List<ProblemaProdottoBase> problemi;

    private boolean ricettaDoppia;

    /**
     * Relative field 21, a nullable Integer, like durataPianoTerapeutico.
     */
    private Integer rinnoviPianoTerapeutico;

    private SchedaProdottoBase scheda;

    private SchedaGravidanza schedaGravidanza;

    private boolean stampabile;

    private boolean stupefacente;

    /**
     * Relative field 26, the last one. addUnitaSomministrazione creates it when it is still null.
     */
    private List<UnitaSomministrazione> unitaSomministrazione;

    @Override
    public Atc getAtc() {
        return jdoGetatc(this);
    }

    @Override
    public void setAtc(Atc atc) {
        jdoSetatc(this, atc);
    }

    @Override
    public AziendaFarmaceutica getAziendaFarmaceutica() {
        return jdoGetaziendaFarmaceutica(this);
    }

    @Override
    public void setAziendaFarmaceutica(AziendaFarmaceutica aziendaFarmaceutica) {
        jdoSetaziendaFarmaceutica(this, aziendaFarmaceutica);
    }

    @Override
    public ClasseProdotto getClasse() {
        // Converts the stored code back with ClasseProdotto.valueOfKey. The result for a null or
        // unknown code depends on that method.
        return ClasseProdotto.valueOfKey(jdoGetclasse(this));
    }

    @Override
    public void setClasse(ClasseProdotto classe) {
        // Stores only classe.codice(). Null is kept as null rather than being passed to codice().
        jdoSetclasse(this, classe == null ? null : classe.codice());
    }

    public String getCodiceBarre() {
        return jdoGetcodiceBarre(this);
    }

    public void setCodiceBarre(String codiceBarre) {
        jdoSetcodiceBarre(this, codiceBarre);
    }

    public String getCodiceDeGrassi() {
        return jdoGetcodiceDeGrassi(this);
    }

    public void setCodiceDeGrassi(String codiceDeGrassi) {
        jdoSetcodiceDeGrassi(this, codiceDeGrassi);
    }

    @Override
    public boolean isDpc() {
        // Read through getBooleanField in jdoGetdpc, so no boxing or null is involved.
        return jdoGetdpc(this);
    }

    @Override
    public void setDpc(boolean dpc) {
        jdoSetdpc(this, dpc);
    }

    @Override
    public Integer getDurataPianoTerapeutico() {
        // May return null when no duration is stored, so a caller unboxing the result to int must
        // check it first.
        return jdoGetdurataPianoTerapeutico(this);
    }

    @Override
    public void setDurataPianoTerapeutico(Integer durataPianoTerapeutico) {
        jdoSetdurataPianoTerapeutico(this, durataPianoTerapeutico);
    }

    @Override
    public List<EsenzioneProdottoBase> getEsenzioni() {
        // Returns null before any exemption has been added or a list set. When unmanaged, it
        // returns the field's own list.
        return jdoGetesenzioni(this);
    }

    @Override
    public void setEsenzioni(List<EsenzioneProdottoBase> esenzioni) {
        jdoSetesenzioni(this, esenzioni);
    }

    public FormaFarmaceutica getFormaFarmaceutica() {
        return jdoGetformaFarmaceutica(this);
    }

    public void setFormaFarmaceutica(FormaFarmaceutica formaFarmaceutica) {
        jdoSetformaFarmaceutica(this, formaFarmaceutica);
    }

    public boolean isGalenico() {
        return jdoGetgalenico(this);
    }

    public void setGalenico(boolean galenico) {
        jdoSetgalenico(this, galenico);
    }

    public List<PrincipioAttivo> getMolecole() {
        return jdoGetmolecole(this);
    }

    public void setMolecole(List<PrincipioAttivo> molecole) {
        jdoSetmolecole(this, molecole);
    }

    @Override
    public Monografia getMonografia() {
        return jdoGetmonografia(this);
    }

    @Override
    public void setMonografia(Monografia monografia) {
        jdoSetmonografia(this, monografia);
    }

    @Override
    public boolean isMutuabile() {
        return jdoGetmutuabile(this);
    }

    @Override
    public void setMutuabile(boolean mutuabile) {
        jdoSetmutuabile(this, mutuabile);
    }

    @Override
    public String getNota() {
        return jdoGetnota(this);
    }

    @Override
    public void setNota(String nota) {
        jdoSetnota(this, nota);
    }

    @Override
    public NotaAifa getNotaAifa() {
        return jdoGetnotaAifa(this);
    }

    @Override
    public void setNotaAifa(NotaAifa notaAifa) {
        jdoSetnotaAifa(this, notaAifa);
    }

    /**
     * Returns null when no unit count is stored.
     */
    public Integer getNumeroUnita() {
        return jdoGetnumeroUnita(this);
    }

    public void setNumeroUnita(Integer numeroUnita) {
        jdoSetnumeroUnita(this, numeroUnita);
    }

    @Override
    public Prescrivibilita getPrescrivibilita() {
        return jdoGetprescrivibilita(this);
    }

    @Override
    public void setPrescrivibilita(Prescrivibilita prescrivibilita) {
        jdoSetprescrivibilita(this, prescrivibilita);
    }

    @Override
    public Double getPrezzoSSN() {
        // Null when no price is stored.
        return jdoGetprezzoSSN(this);
    }

    @Override
    public void setPrezzoSSN(Double prezzoSSN) {
        jdoSetprezzoSSN(this, prezzoSSN);
    }

    @Override
    public PrincipioAttivo getPrincipioAttivo() {
        return jdoGetprincipioAttivo(this);
    }

    @Override
    public void setPrincipioAttivo(PrincipioAttivo principioAttivo) {
        jdoSetprincipioAttivo(this, principioAttivo);
    }

    @Override
    public List<ProblemaProdottoBase> getProblemi() {
        return jdoGetproblemi(this);
    }

    @Override
    public void setProblemi(List<ProblemaProdottoBase> problemi) {
        jdoSetproblemi(this, problemi);
    }

    @Override
    public boolean isRicettaDoppia() {
        return jdoGetricettaDoppia(this);
    }

    @Override
    public void setRicettaDoppia(boolean ricettaDoppia) {
        jdoSetricettaDoppia(this, ricettaDoppia);
    }

    @Override
    public Integer getRinnoviPianoTerapeutico() {
        return jdoGetrinnoviPianoTerapeutico(this);
    }

    @Override
    public void setRinnoviPianoTerapeutico(Integer rinnoviPianoTerapeutico) {
        jdoSetrinnoviPianoTerapeutico(this, rinnoviPianoTerapeutico);
    }

    @Override
    public SchedaProdottoBase getScheda() {
        return jdoGetscheda(this);
    }

    @Override
    public void setScheda(SchedaProdottoBase scheda) {
        jdoSetscheda(this, scheda);
    }

    @Override
    public SchedaGravidanza getSchedaGravidanza() {
        return jdoGetschedaGravidanza(this);
    }

    @Override
    public void setSchedaGravidanza(SchedaGravidanza schedaGravidanza) {
        jdoSetschedaGravidanza(this, schedaGravidanza);
    }

    @Override
    public boolean isStampabile() {
        return jdoGetstampabile(this);
    }

    @Override
    public void setStampabile(boolean stampabile) {
        jdoSetstampabile(this, stampabile);
    }

    public boolean isStupefacente() {
        return jdoGetstupefacente(this);
    }

    public void setStupefacente(boolean stupefacente) {
        jdoSetstupefacente(this, stupefacente);
    }

    @Override
    public List<UnitaSomministrazione> getUnitaSomministrazione() {
        return jdoGetunitaSomministrazione(this);
    }

    @Override
    public void setUnitaSomministrazione(List<UnitaSomministrazione> unitaSomministrazione) {
        jdoSetunitaSomministrazione(this, unitaSomministrazione);
    }

    @Override
    public boolean addEsenzione(EsenzioneProdottoBase o) {
        // A null item is refused with false and leaves everything as it was; the list is not
        // created either.
        if (o == null) {
            return false;
        }
        // Creates the list through jdoSetesenzioni, so an attached state manager records the new
        // collection like any other write.
        if (jdoGetesenzioni(this) == null) {
            jdoSetesenzioni(this, new ArrayList<EsenzioneProdottoBase>());
        }
        // Links the item back to this product before it is appended.
        o.setProdottoBase(this);
        // Reads the list again instead of keeping the one just created, so the item goes into
        // whatever list the accessor now returns. The result is that list's add result, which is
        // true for an ArrayList.
        return jdoGetesenzioni(this).add(o);
    }

    @Override
    public boolean addProblema(ProblemaProdottoBase o) {
        // Same steps as addEsenzione for problemi: null gives false, the list is created when
        // missing, and the item is linked back with setProdottoBase before being appended.
        if (o == null) {
            return false;
        }
        if (jdoGetproblemi(this) == null) {
            jdoSetproblemi(this, new ArrayList<ProblemaProdottoBase>());
        }
        o.setProdottoBase(this);
        return jdoGetproblemi(this).add(o);
    }

    @Override
    public boolean addUnitaSomministrazione(UnitaSomministrazione o) {
        // Null gives false and the list is created when missing. Here the item is appended without
        // any setter being called on it.
        if (o == null) {
            return false;
        }
        if (jdoGetunitaSomministrazione(this) == null) {
            jdoSetunitaSomministrazione(this, new ArrayList<UnitaSomministrazione>());
        }
        return jdoGetunitaSomministrazione(this).add(o);
    }

    public String id() {
        // Uses the code held by Prodotto as the identifier, so a null code gives a null id.
        return getCodice();
    }

    private static final long serialVersionUID = 1224098452961923635L;

    /**
     * The position in this array is the relative field number used by every helper, every switch
     * and the parallel jdoFieldTypes and jdoFieldFlags arrays. The 27 names give indexes 0 to 26.
     */
    private static String[] jdoFieldNames = {"atc", "aziendaFarmaceutica", "classe", "codiceBarre", "codiceDeGrassi", "dpc", "durataPianoTerapeutico", "esenzioni", "formaFarmaceutica", "galenico", "molecole", "monografia", "mutuabile", "nota", "notaAifa", "numeroUnita", "prescrivibilita", "prezzoSSN", "principioAttivo", "problemi", "ricettaDoppia", "rinnoviPianoTerapeutico", "scheda", "schedaGravidanza", "stampabile", "stupefacente", "unitaSomministrazione"};

    /**
     * One entry per name. An entry of 5 marks a String, boolean, Integer or Double field whose
     * accessors test jdoFlags first. An entry of 10 marks a field whose accessors skip that test.
     */
    private static byte[] jdoFieldFlags = {10, 10, 5, 5, 5, 5, 5, 10, 10, 5, 10, 10, 5, 5, 10, 5, 10, 5, 10, 10, 5, 5, 10, 10, 5, 5, 10};

    /**
     * The count reported by Prodotto.jdoGetManagedFieldCount(). Java initializes Prodotto before
     * this class, so the value is ready here. Adding it to a relative index gives the absolute
     * field number: if Prodotto reported 10, nota (13) would be absolute field 23.
     */
    private static int jdoInheritedFieldCount = Prodotto.jdoGetManagedFieldCount();

    /**
     * Refers to ProdottoBase.prodottoClass by its qualified name because that field is declared
     * below. The lookup stores the Class there, and the later declaration has no initializer, so
     * it keeps the value.
     */
    private static Class jdoPersistenceCapableSuperclass = ProdottoBase.prodottoClass == null ? (ProdottoBase.prodottoClass = classForName("com.calrafen.mercurio.model.Prodotto")) : ProdottoBase.prodottoClass;

    static Class prodottoClass;

    /**
     * Cache slots filled while jdoFieldTypes is built. Each class is looked up once and then
     * reused, e.g. String for entries 2, 3, 4 and 13.
     */
    static Class atcClass;

    static Class aziendaFarmaceuticaClass;

    static Class stringClass;

    static Class integerClass;

    static Class listClass;

    static Class formaFarmaceuticaClass;

    static Class monografiaClass;

    static Class notaAifaClass;

    static Class prescrivibilitaClass;

    static Class doubleClass;

    static Class principioAttivoClass;

    static Class schedaProdottoBaseClass;

    static Class schedaGravidanzaClass;

    static Class prodottoBaseClass;

    /**
     * Same order as jdoFieldNames. Primitive boolean fields use Boolean.TYPE, the Class of
     * boolean, rather than java.lang.Boolean.
     */
    private static Class[] jdoFieldTypes = {ProdottoBase.atcClass == null ? (ProdottoBase.atcClass = classForName("com.calrafen.mercurio.model.Atc")) : ProdottoBase.atcClass,
        ProdottoBase.aziendaFarmaceuticaClass == null ? (ProdottoBase.aziendaFarmaceuticaClass = classForName("com.calrafen.mercurio.model.AziendaFarmaceutica")) : ProdottoBase.aziendaFarmaceuticaClass,
        ProdottoBase.stringClass == null ? (ProdottoBase.stringClass = classForName("java.lang.String")) : ProdottoBase.stringClass,
        ProdottoBase.stringClass == null ? (ProdottoBase.stringClass = classForName("java.lang.String")) : ProdottoBase.stringClass,
        ProdottoBase.stringClass == null ? (ProdottoBase.stringClass = classForName("java.lang.String")) : ProdottoBase.stringClass,
        Boolean.TYPE,
        ProdottoBase.integerClass == null ? (ProdottoBase.integerClass = classForName("java.lang.Integer")) : ProdottoBase.integerClass,
        ProdottoBase.listClass == null ? (ProdottoBase.listClass = classForName("java.util.List")) : ProdottoBase.listClass,
        ProdottoBase.formaFarmaceuticaClass == null ? (ProdottoBase.formaFarmaceuticaClass = classForName("com.calrafen.mercurio.model.FormaFarmaceutica")) : ProdottoBase.formaFarmaceuticaClass,
        Boolean.TYPE,
        ProdottoBase.listClass == null ? (ProdottoBase.listClass = classForName("java.util.List")) : ProdottoBase.listClass,
        ProdottoBase.monografiaClass == null ? (ProdottoBase.monografiaClass = classForName("com.calrafen.mercurio.model.Monografia")) : ProdottoBase.monografiaClass,
        Boolean.TYPE,
        ProdottoBase.stringClass == null ? (ProdottoBase.stringClass = classForName("java.lang.String")) : ProdottoBase.stringClass,
        ProdottoBase.notaAifaClass == null ? (ProdottoBase.notaAifaClass = classForName("com.calrafen.mercurio.model.NotaAifa")) : ProdottoBase.notaAifaClass,
        ProdottoBase.integerClass == null ? (ProdottoBase.integerClass = classForName("java.lang.Integer")) : ProdottoBase.integerClass,
        ProdottoBase.prescrivibilitaClass == null ? (ProdottoBase.prescrivibilitaClass = classForName("com.calrafen.mercurio.model.Prescrivibilita")) : ProdottoBase.prescrivibilitaClass,
        ProdottoBase.doubleClass == null ? (ProdottoBase.doubleClass = classForName("java.lang.Double")) : ProdottoBase.doubleClass,
        ProdottoBase.principioAttivoClass == null ? (ProdottoBase.principioAttivoClass = classForName("com.calrafen.mercurio.model.PrincipioAttivo")) : ProdottoBase.principioAttivoClass,
        ProdottoBase.listClass == null ? (ProdottoBase.listClass = classForName("java.util.List")) : ProdottoBase.listClass,
        Boolean.TYPE,
        ProdottoBase.integerClass == null ? (ProdottoBase.integerClass = classForName("java.lang.Integer")) : ProdottoBase.integerClass,
        ProdottoBase.schedaProdottoBaseClass == null ? (ProdottoBase.schedaProdottoBaseClass = classForName("com.calrafen.mercurio.model.SchedaProdottoBase")) : ProdottoBase.schedaProdottoBaseClass,
        ProdottoBase.schedaGravidanzaClass == null ? (ProdottoBase.schedaGravidanzaClass = classForName("com.calrafen.mercurio.model.SchedaGravidanza")) : ProdottoBase.schedaGravidanzaClass,
        Boolean.TYPE,
        Boolean.TYPE,
        ProdottoBase.listClass == null ? (ProdottoBase.listClass = classForName("java.util.List")) : ProdottoBase.listClass};

    static {
        // Runs after all the arrays above are built, because static initializers run in textual
        // order. It also builds a sample ProdottoBase for JDOImplHelper.
        JDOImplHelper.registerClass(prodottoBaseClass == null ? (prodottoBaseClass = classForName("com.calrafen.mercurio.model.ProdottoBase")) : prodottoBaseClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new ProdottoBase());
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an Error, which the static initializers may throw without a
            // checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // 27 is the length of jdoFieldNames, so the total counts the managed fields from Prodotto
        // down to this class.
        return jdoInheritedFieldCount + 27;
    }

    private static Atc jdoGetatc(ProdottoBase x) {
        // Unlike the String helpers, this one has no jdoFlags test, so any attached state manager
        // is asked whether the field is loaded.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.atc;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.atc;
        }
        return (Atc) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.atc);
    }

    private static AziendaFarmaceutica jdoGetaziendaFarmaceutica(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.aziendaFarmaceutica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.aziendaFarmaceutica;
        }
        return (AziendaFarmaceutica) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.aziendaFarmaceutica);
    }

    private static String jdoGetclasse(ProdottoBase x) {
        // String field with the jdoFlags shortcut: zero or negative flags return the raw code
        // directly.
        if (x.jdoFlags <= 0) {
            return x.classe;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.classe;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.classe;
        }
        // Otherwise the manager supplies the value of absolute field jdoInheritedFieldCount + 2,
        // given the current raw code.
        return sm.getStringField(x, jdoInheritedFieldCount + 2, x.classe);
    }

    private static String jdoGetcodiceBarre(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.codiceBarre;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codiceBarre;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.codiceBarre;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.codiceBarre);
    }

    private static String jdoGetcodiceDeGrassi(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.codiceDeGrassi;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codiceDeGrassi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.codiceDeGrassi;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 4, x.codiceDeGrassi);
    }

    private static boolean jdoGetdpc(ProdottoBase x) {
        // Boolean fields use the same three shortcuts as the String fields before falling back to
        // getBooleanField.
        if (x.jdoFlags <= 0) {
            return x.dpc;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dpc;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.dpc;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 5, x.dpc);
    }

    private static Integer jdoGetdurataPianoTerapeutico(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.durataPianoTerapeutico;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.durataPianoTerapeutico;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.durataPianoTerapeutico;
        }
        // Integer values take the generic object path and are cast back.
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.durataPianoTerapeutico);
    }

    private static List jdoGetesenzioni(ProdottoBase x) {
        // Lists have no jdoFlags shortcut. The value may be null if neither addEsenzione nor
        // setEsenzioni has run.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.esenzioni;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.esenzioni;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.esenzioni);
    }

    private static FormaFarmaceutica jdoGetformaFarmaceutica(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.formaFarmaceutica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.formaFarmaceutica;
        }
        return (FormaFarmaceutica) sm.getObjectField(x, jdoInheritedFieldCount + 8, x.formaFarmaceutica);
    }

    private static boolean jdoGetgalenico(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.galenico;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.galenico;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.galenico;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 9, x.galenico);
    }

    private static List jdoGetmolecole(ProdottoBase x) {
        // Same flag-10 pattern as the other lists, for relative index 10.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.molecole;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
            return x.molecole;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 10, x.molecole);
    }

    private static Monografia jdoGetmonografia(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.monografia;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) {
            return x.monografia;
        }
        return (Monografia) sm.getObjectField(x, jdoInheritedFieldCount + 11, x.monografia);
    }

    private static boolean jdoGetmutuabile(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.mutuabile;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.mutuabile;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 12)) {
            return x.mutuabile;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 12, x.mutuabile);
    }

    private static String jdoGetnota(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.nota;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.nota;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 13)) {
            return x.nota;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 13, x.nota);
    }

    private static NotaAifa jdoGetnotaAifa(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.notaAifa;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 14)) {
            return x.notaAifa;
        }
        return (NotaAifa) sm.getObjectField(x, jdoInheritedFieldCount + 14, x.notaAifa);
    }

    private static Integer jdoGetnumeroUnita(ProdottoBase x) {
        // Same shortcut chain as durataPianoTerapeutico, for relative index 15.
        if (x.jdoFlags <= 0) {
            return x.numeroUnita;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.numeroUnita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 15)) {
            return x.numeroUnita;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 15, x.numeroUnita);
    }

    private static Prescrivibilita jdoGetprescrivibilita(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prescrivibilita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 16)) {
            return x.prescrivibilita;
        }
        return (Prescrivibilita) sm.getObjectField(x, jdoInheritedFieldCount + 16, x.prescrivibilita);
    }

    private static Double jdoGetprezzoSSN(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.prezzoSSN;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.prezzoSSN;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 17)) {
            return x.prezzoSSN;
        }
        // Double values also take the generic object path and are cast back.
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 17, x.prezzoSSN);
    }

    private static PrincipioAttivo jdoGetprincipioAttivo(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.principioAttivo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 18)) {
            return x.principioAttivo;
        }
        return (PrincipioAttivo) sm.getObjectField(x, jdoInheritedFieldCount + 18, x.principioAttivo);
    }

    private static List jdoGetproblemi(ProdottoBase x) {
        // Relative index 19, read without the jdoFlags test.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.problemi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 19)) {
            return x.problemi;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 19, x.problemi);
    }

    private static boolean jdoGetricettaDoppia(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.ricettaDoppia;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.ricettaDoppia;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 20)) {
            return x.ricettaDoppia;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 20, x.ricettaDoppia);
    }

    private static Integer jdoGetrinnoviPianoTerapeutico(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.rinnoviPianoTerapeutico;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.rinnoviPianoTerapeutico;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 21)) {
            return x.rinnoviPianoTerapeutico;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 21, x.rinnoviPianoTerapeutico);
    }

    private static SchedaProdottoBase jdoGetscheda(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.scheda;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 22)) {
            return x.scheda;
        }
        return (SchedaProdottoBase) sm.getObjectField(x, jdoInheritedFieldCount + 22, x.scheda);
    }

    private static SchedaGravidanza jdoGetschedaGravidanza(ProdottoBase x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.schedaGravidanza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 23)) {
            return x.schedaGravidanza;
        }
        return (SchedaGravidanza) sm.getObjectField(x, jdoInheritedFieldCount + 23, x.schedaGravidanza);
    }

    private static boolean jdoGetstampabile(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.stampabile;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.stampabile;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 24)) {
            return x.stampabile;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 24, x.stampabile);
    }

    private static boolean jdoGetstupefacente(ProdottoBase x) {
        if (x.jdoFlags <= 0) {
            return x.stupefacente;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.stupefacente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 25)) {
            return x.stupefacente;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 25, x.stupefacente);
    }

    private static List jdoGetunitaSomministrazione(ProdottoBase x) {
        // Highest relative index, 26. The +27 in jdoGetManagedFieldCount counts up to it.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.unitaSomministrazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 26)) {
            return x.unitaSomministrazione;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 26, x.unitaSomministrazione);
    }

    private static void jdoSetatc(ProdottoBase x, Atc newValue) {
        // Writes directly only while unmanaged. With a manager attached, setObjectField receives
        // the old and new values and stores the new one.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.atc = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.atc, newValue);
    }

    private static void jdoSetaziendaFarmaceutica(ProdottoBase x, AziendaFarmaceutica newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.aziendaFarmaceutica = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.aziendaFarmaceutica, newValue);
    }

    private static void jdoSetclasse(ProdottoBase x, String newValue) {
        // Writes straight to the field while jdoFlags is exactly 0, even when a manager is
        // attached. A negative value, although it lets reads through directly, sends writes to the
        // manager.
        if (x.jdoFlags == 0) {
            x.classe = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.classe = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 2, x.classe, newValue);
    }

    private static void jdoSetcodiceBarre(ProdottoBase x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceBarre = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codiceBarre = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.codiceBarre, newValue);
    }

    private static void jdoSetcodiceDeGrassi(ProdottoBase x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codiceDeGrassi = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codiceDeGrassi = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 4, x.codiceDeGrassi, newValue);
    }

    private static void jdoSetdpc(ProdottoBase x, boolean newValue) {
        // Same write rule as the String setters, ending in setBooleanField with the old and new
        // values.
        if (x.jdoFlags == 0) {
            x.dpc = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dpc = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 5, x.dpc, newValue);
    }

    private static void jdoSetdurataPianoTerapeutico(ProdottoBase x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.durataPianoTerapeutico = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.durataPianoTerapeutico = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 6, x.durataPianoTerapeutico, newValue);
    }

    private static void jdoSetesenzioni(ProdottoBase x, List newValue) {
        // Used by addEsenzione to install a new ArrayList, so creating the list counts as a
        // managed write.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.esenzioni = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 7, x.esenzioni, newValue);
    }

    private static void jdoSetformaFarmaceutica(ProdottoBase x, FormaFarmaceutica newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.formaFarmaceutica = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 8, x.formaFarmaceutica, newValue);
    }

    private static void jdoSetgalenico(ProdottoBase x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.galenico = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.galenico = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 9, x.galenico, newValue);
    }

    private static void jdoSetmolecole(ProdottoBase x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.molecole = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 10, x.molecole, newValue);
    }

    private static void jdoSetmonografia(ProdottoBase x, Monografia newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.monografia = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 11, x.monografia, newValue);
    }

    private static void jdoSetmutuabile(ProdottoBase x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.mutuabile = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.mutuabile = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 12, x.mutuabile, newValue);
    }

    private static void jdoSetnota(ProdottoBase x, String newValue) {
        if (x.jdoFlags == 0) {
            x.nota = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.nota = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 13, x.nota, newValue);
    }

    private static void jdoSetnotaAifa(ProdottoBase x, NotaAifa newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.notaAifa = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 14, x.notaAifa, newValue);
    }

    private static void jdoSetnumeroUnita(ProdottoBase x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.numeroUnita = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.numeroUnita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 15, x.numeroUnita, newValue);
    }

    private static void jdoSetprescrivibilita(ProdottoBase x, Prescrivibilita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prescrivibilita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 16, x.prescrivibilita, newValue);
    }

    private static void jdoSetprezzoSSN(ProdottoBase x, Double newValue) {
        // Same write rule, with the Double passed as an object value.
        if (x.jdoFlags == 0) {
            x.prezzoSSN = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.prezzoSSN = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 17, x.prezzoSSN, newValue);
    }

    private static void jdoSetprincipioAttivo(ProdottoBase x, PrincipioAttivo newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.principioAttivo = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 18, x.principioAttivo, newValue);
    }

    private static void jdoSetproblemi(ProdottoBase x, List newValue) {
        // Used by addProblema to install its new list.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.problemi = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 19, x.problemi, newValue);
    }

    private static void jdoSetricettaDoppia(ProdottoBase x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.ricettaDoppia = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.ricettaDoppia = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 20, x.ricettaDoppia, newValue);
    }

    private static void jdoSetrinnoviPianoTerapeutico(ProdottoBase x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.rinnoviPianoTerapeutico = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.rinnoviPianoTerapeutico = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 21, x.rinnoviPianoTerapeutico, newValue);
    }

    private static void jdoSetscheda(ProdottoBase x, SchedaProdottoBase newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.scheda = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 22, x.scheda, newValue);
    }

    private static void jdoSetschedaGravidanza(ProdottoBase x, SchedaGravidanza newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.schedaGravidanza = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 23, x.schedaGravidanza, newValue);
    }

    private static void jdoSetstampabile(ProdottoBase x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.stampabile = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.stampabile = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 24, x.stampabile, newValue);
    }

    private static void jdoSetstupefacente(ProdottoBase x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.stupefacente = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.stupefacente = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 25, x.stupefacente, newValue);
    }

    private static void jdoSetunitaSomministrazione(ProdottoBase x, List newValue) {
        // Used by addUnitaSomministrazione to install its new list.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.unitaSomministrazione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 26, x.unitaSomministrazione, newValue);
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // fieldNumber is absolute. Subtracting jdoInheritedFieldCount gives the index into this
        // class's fields: with 10 inherited fields, 23 gives 13 and selects nota.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            // Each case assigns the raw field. Calling the jdoSet helper instead would hand the
            // value straight back to the attached state manager.
            atc = (Atc) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            aziendaFarmaceutica = (AziendaFarmaceutica) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            classe = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 3:
            codiceBarre = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4:
            codiceDeGrassi = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 5:
            // Boolean fields use the primitive replacing call, so no cast is needed.
            dpc = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 6:
            durataPianoTerapeutico = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 7:
            esenzioni = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 8:
            formaFarmaceutica = (FormaFarmaceutica) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 9:
            galenico = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 10:
            molecole = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 11:
            monografia = (Monografia) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 12:
            mutuabile = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 13:
            nota = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 14:
            notaAifa = (NotaAifa) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 15:
            numeroUnita = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 16:
            prescrivibilita = (Prescrivibilita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 17:
            prezzoSSN = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 18:
            principioAttivo = (PrincipioAttivo) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 19:
            problemi = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 20:
            ricettaDoppia = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 21:
            rinnoviPianoTerapeutico = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 22:
            scheda = (SchedaProdottoBase) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 23:
            schedaGravidanza = (SchedaGravidanza) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 24:
            stampabile = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 25:
            stupefacente = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 26:
            unitaSomministrazione = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            // Negative relative numbers belong to Prodotto and are forwarded to it. Numbers past
            // 26 belong to no class and throw.
            if (relativeField < 0) {
                super.jdoReplaceField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        // Dispatches each number through the overriding jdoReplaceField, so a mixed list of
        // inherited and own numbers works. An invalid number throws after the earlier ones have
        // been applied.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        // Same numbering as jdoReplaceField. It hands the raw current value to the manager without
        // triggering a load.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, atc);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, aziendaFarmaceutica);
            break;
        case 2:
            jdoStateManager.providedStringField(this, fieldNumber, classe);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, codiceBarre);
            break;
        case 4:
            jdoStateManager.providedStringField(this, fieldNumber, codiceDeGrassi);
            break;
        case 5:
            jdoStateManager.providedBooleanField(this, fieldNumber, dpc);
            break;
        case 6:
            jdoStateManager.providedObjectField(this, fieldNumber, durataPianoTerapeutico);
            break;
        case 7:
            jdoStateManager.providedObjectField(this, fieldNumber, esenzioni);
            break;
        case 8:
            jdoStateManager.providedObjectField(this, fieldNumber, formaFarmaceutica);
            break;
        case 9:
            jdoStateManager.providedBooleanField(this, fieldNumber, galenico);
            break;
        case 10:
            jdoStateManager.providedObjectField(this, fieldNumber, molecole);
            break;
        case 11:
            jdoStateManager.providedObjectField(this, fieldNumber, monografia);
            break;
        case 12:
            jdoStateManager.providedBooleanField(this, fieldNumber, mutuabile);
            break;
        case 13:
            jdoStateManager.providedStringField(this, fieldNumber, nota);
            break;
        case 14:
            jdoStateManager.providedObjectField(this, fieldNumber, notaAifa);
            break;
        case 15:
            jdoStateManager.providedObjectField(this, fieldNumber, numeroUnita);
            break;
        case 16:
            jdoStateManager.providedObjectField(this, fieldNumber, prescrivibilita);
            break;
        case 17:
            jdoStateManager.providedObjectField(this, fieldNumber, prezzoSSN);
            break;
        case 18:
            jdoStateManager.providedObjectField(this, fieldNumber, principioAttivo);
            break;
        case 19:
            jdoStateManager.providedObjectField(this, fieldNumber, problemi);
            break;
        case 20:
            jdoStateManager.providedBooleanField(this, fieldNumber, ricettaDoppia);
            break;
        case 21:
            jdoStateManager.providedObjectField(this, fieldNumber, rinnoviPianoTerapeutico);
            break;
        case 22:
            jdoStateManager.providedObjectField(this, fieldNumber, scheda);
            break;
        case 23:
            jdoStateManager.providedObjectField(this, fieldNumber, schedaGravidanza);
            break;
        case 24:
            jdoStateManager.providedBooleanField(this, fieldNumber, stampabile);
            break;
        case 25:
            jdoStateManager.providedBooleanField(this, fieldNumber, stupefacente);
            break;
        case 26:
            jdoStateManager.providedObjectField(this, fieldNumber, unitaSomministrazione);
            break;
        default:
            if (relativeField < 0) {
                // Inherited field numbers are answered by Prodotto.
                super.jdoProvideField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.ProdottoBase called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // The cast rejects any argument that is not a ProdottoBase. Both objects must then share
        // the same non-null state manager.
        ProdottoBase other = (ProdottoBase) pc;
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

    public void jdoCopyField(ProdottoBase other, int fieldNumber) {
        // Copies references and primitive values, so list fields such as esenzioni end up shared
        // between the two objects.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            atc = other.atc;
            break;
        case 1:
            aziendaFarmaceutica = other.aziendaFarmaceutica;
            break;
        case 2:
            classe = other.classe;
            break;
        case 3:
            codiceBarre = other.codiceBarre;
            break;
        case 4:
            codiceDeGrassi = other.codiceDeGrassi;
            break;
        case 5:
            dpc = other.dpc;
            break;
        case 6:
            durataPianoTerapeutico = other.durataPianoTerapeutico;
            break;
        case 7:
            esenzioni = other.esenzioni;
            break;
        case 8:
            formaFarmaceutica = other.formaFarmaceutica;
            break;
        case 9:
            galenico = other.galenico;
            break;
        case 10:
            molecole = other.molecole;
            break;
        case 11:
            monografia = other.monografia;
            break;
        case 12:
            mutuabile = other.mutuabile;
            break;
        case 13:
            nota = other.nota;
            break;
        case 14:
            notaAifa = other.notaAifa;
            break;
        case 15:
            numeroUnita = other.numeroUnita;
            break;
        case 16:
            prescrivibilita = other.prescrivibilita;
            break;
        case 17:
            prezzoSSN = other.prezzoSSN;
            break;
        case 18:
            principioAttivo = other.principioAttivo;
            break;
        case 19:
            problemi = other.problemi;
            break;
        case 20:
            ricettaDoppia = other.ricettaDoppia;
            break;
        case 21:
            rinnoviPianoTerapeutico = other.rinnoviPianoTerapeutico;
            break;
        case 22:
            scheda = other.scheda;
            break;
        case 23:
            schedaGravidanza = other.schedaGravidanza;
            break;
        case 24:
            stampabile = other.stampabile;
            break;
        case 25:
            stupefacente = other.stupefacente;
            break;
        case 26:
            unitaSomministrazione = other.unitaSomministrazione;
            break;
        default:
            if (relativeField < 0) {
                // Passes the typed other object to Prodotto's jdoCopyField for inherited numbers.
                super.jdoCopyField(other, fieldNumber);
                return;
            }
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Writes only the default serialized form of this class's own fields. No marker or state
        // manager is added at this level.
        out.defaultWriteObject();
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        ProdottoBase pc = new ProdottoBase();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        ProdottoBase pc = new ProdottoBase();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        // Calls the inherited jdoCopyKeyFieldsFromObjectId with oid before the instance is
        // returned.
        pc.jdoCopyKeyFieldsFromObjectId(oid);
        return pc;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        // Bit numbers here are the relative index plus 4: atc, index 0, marks bit 4, and
        // unitaSomministrazione, index 26, marks bit 30.
        if ("atc".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("aziendaFarmaceutica".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("classe".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("codiceBarre".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("codiceDeGrassi".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("dpc".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("durataPianoTerapeutico".equals(fieldName)) {
            versantMakeDirty(10);
        } else if ("esenzioni".equals(fieldName)) {
            versantMakeDirty(11);
        } else if ("formaFarmaceutica".equals(fieldName)) {
            versantMakeDirty(12);
        } else if ("galenico".equals(fieldName)) {
            versantMakeDirty(13);
        } else if ("molecole".equals(fieldName)) {
            versantMakeDirty(14);
        } else if ("monografia".equals(fieldName)) {
            versantMakeDirty(15);
        } else if ("mutuabile".equals(fieldName)) {
            versantMakeDirty(16);
        } else if ("nota".equals(fieldName)) {
            versantMakeDirty(17);
        } else if ("notaAifa".equals(fieldName)) {
            versantMakeDirty(18);
        } else if ("numeroUnita".equals(fieldName)) {
            versantMakeDirty(19);
        } else if ("prescrivibilita".equals(fieldName)) {
            versantMakeDirty(20);
        } else if ("prezzoSSN".equals(fieldName)) {
            versantMakeDirty(21);
        } else if ("principioAttivo".equals(fieldName)) {
            versantMakeDirty(22);
        } else if ("problemi".equals(fieldName)) {
            versantMakeDirty(23);
        } else if ("ricettaDoppia".equals(fieldName)) {
            versantMakeDirty(24);
        } else if ("rinnoviPianoTerapeutico".equals(fieldName)) {
            versantMakeDirty(25);
        } else if ("scheda".equals(fieldName)) {
            versantMakeDirty(26);
        } else if ("schedaGravidanza".equals(fieldName)) {
            versantMakeDirty(27);
        } else if ("stampabile".equals(fieldName)) {
            versantMakeDirty(28);
        } else if ("stupefacente".equals(fieldName)) {
            versantMakeDirty(29);
        } else if ("unitaSomministrazione".equals(fieldName)) {
            versantMakeDirty(30);
        } else {
            // Names not declared here, and null, go to Prodotto's versantMakeDirty(String).
            super.versantMakeDirty(fieldName);
        }
    }

}
