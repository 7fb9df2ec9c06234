/*
 * Holds thirty values about a patient and makes them storable through JDO: primitive bevitore* and
 * dieta* flags, Double and Integer amounts and ages, a Date, many String tipo* fields, and the
 * owning Paziente. Every public getter and setter calls a private static jdoGet/jdoSet helper.
 * That helper either uses the field directly or routes the access through the StateManager in
 * jdoStateManager, which loads and tracks values by field number 0 to 29. Field metadata is
 * registered with JDOImplHelper at class load, and the state manager later moves values with
 * jdoReplaceField and jdoProvideField. The paziente field is also the parent relation and the
 * source of id() and medicoProvider().
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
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
 * L'anamnesi fisiologica di un paziente.
 */
public class AnamnesiFisiologica extends AbstractModelWithParent<Paziente> implements NodoCrucialeRW, PersistenceCapable, VersantDetachable {

    /**
     * Field 0, a primitive boolean: it defaults to false and can never be null, unlike the boxed
     * fields. The state manager handles it through its boolean accessors.
     */
    private boolean bevitoreBirra;

    private boolean bevitoreCaffe;

    private boolean bevitoreSuperAlcolici;

    private boolean bevitoreVino;

    /**
     * Field 4, the only Date. On the direct path the setter stores the given reference and the
     * getter returns that same object.
     */
    private Date dataUltimaModifica;

    /**
     * Field 5, a String read through getStringField, so no cast is needed.
     */
    private String dietaCalorica;

    /**
     * Fields 6 to 8 are the primitive dieta* flags, following the same boolean path as fields 0 to
     * 3.
     */
    private boolean dietaEquilibrata;

    private boolean dietaIperglucidica;

    private boolean dietaIperlipidica;

    private String digestione;

    /**
     * Fields 10 and 11 are boxed Integers, null until set, so callers that unbox them must check
     * for null first.
     */
    private Integer etaFineFumatore;

    private Integer etaInizioFumatore;

    /**
     * Field 12, a String; it is a separate field from the two Integer ages around it.
     */
    private String fumatore;

    /**
     * Field 13, a boxed Integer cast back from Object on the managed path.
     */
    private Integer mesiAllattamento;

    private String notaNascita;

    /**
     * Field 15, the link to the owning patient. It is read by getPaziente, id(), medicoProvider()
     * and parent(), and written by setPaziente and parent(Paziente).
     */
    private Paziente paziente;

    /**
     * Fields 16 to 18, 20 and 21 are boxed Doubles, so null means no value and the state manager
     * handles them with object accessors.
     */
    private Double pesoNascita;

    private Double quantitaBirra;

    private Double quantitaCaffe;

    /**
     * Field 19 is an Integer, although its neighbours are Doubles; its getter, setter and
     * jdoReplaceField case all cast to Integer.
     */
    private Integer quantitaSigarette;

    private Double quantitaSuperAlcolici;

    private Double quantitaVino;

    /**
     * Fields 22 to 29 are all Strings, handled by the string accessors of the state manager.
     */
    private String tipoAlvo;

    private String tipoAttivitaMotoria;

    private String tipoDiuresi;

    private String tipoGravidanza;

    private String tipoMangiatore;

    private String tipoParto;

    private String tipoRitmoSonnoVeglia;

    private String tipoStupefacente;

    /**
     * Each public accessor forwards to a static helper that takes this, so every read and write
     * passes the state-manager checks. Touching the field directly would skip lazy loading and
     * change notification.
     */
    public boolean isBevitoreBirra() {
        return jdoGetbevitoreBirra(this);
    }

    public void setBevitoreBirra(boolean bevitoreBirra) {
        jdoSetbevitoreBirra(this, bevitoreBirra);
    }

    public boolean isBevitoreCaffe() {
        return jdoGetbevitoreCaffe(this);
    }

    public void setBevitoreCaffe(boolean bevitoreCaffe) {
        jdoSetbevitoreCaffe(this, bevitoreCaffe);
    }

    public boolean isBevitoreSuperAlcolici() {
        return jdoGetbevitoreSuperAlcolici(this);
    }

    public void setBevitoreSuperAlcolici(boolean bevitoreSuperAlcolici) {
        jdoSetbevitoreSuperAlcolici(this, bevitoreSuperAlcolici);
    }

    public boolean isBevitoreVino() {
        return jdoGetbevitoreVino(this);
    }

    public void setBevitoreVino(boolean bevitoreVino) {
        jdoSetbevitoreVino(this, bevitoreVino);
    }

    public Date getDataUltimaModifica() {
        return jdoGetdataUltimaModifica(this);
    }

    public void setDataUltimaModifica(Date dataUltimaModifica) {
        jdoSetdataUltimaModifica(this, dataUltimaModifica);
    }

    public String getDietaCalorica() {
        return jdoGetdietaCalorica(this);
    }

    public void setDietaCalorica(String dietaCalorica) {
        jdoSetdietaCalorica(this, dietaCalorica);
    }

    public boolean isDietaEquilibrata() {
        return jdoGetdietaEquilibrata(this);
    }

    public void setDietaEquilibrata(boolean dietaEquilibrata) {
        jdoSetdietaEquilibrata(this, dietaEquilibrata);
    }

    public boolean isDietaIperglucidica() {
        return jdoGetdietaIperglucidica(this);
    }

    public void setDietaIperglucidica(boolean dietaIperglucidica) {
        jdoSetdietaIperglucidica(this, dietaIperglucidica);
    }

    public boolean isDietaIperlipidica() {
        return jdoGetdietaIperlipidica(this);
    }

    public void setDietaIperlipidica(boolean dietaIperlipidica) {
        jdoSetdietaIperlipidica(this, dietaIperlipidica);
    }

    public String getDigestione() {
        return jdoGetdigestione(this);
    }

    public void setDigestione(String digestione) {
        jdoSetdigestione(this, digestione);
    }

    public Integer getEtaFineFumatore() {
        return jdoGetetaFineFumatore(this);
    }

    public void setEtaFineFumatore(Integer etaFineFumatore) {
        jdoSetetaFineFumatore(this, etaFineFumatore);
    }

    public Integer getEtaInizioFumatore() {
        return jdoGetetaInizioFumatore(this);
    }

    public void setEtaInizioFumatore(Integer etaInizioFumatore) {
        jdoSetetaInizioFumatore(this, etaInizioFumatore);
    }

    public String getFumatore() {
        return jdoGetfumatore(this);
    }

    public void setFumatore(String fumatore) {
        jdoSetfumatore(this, fumatore);
    }

    public Integer getMesiAllattamento() {
        return jdoGetmesiAllattamento(this);
    }

    public void setMesiAllattamento(Integer mesiAllattamento) {
        jdoSetmesiAllattamento(this, mesiAllattamento);
    }

    public String getNotaNascita() {
        return jdoGetnotaNascita(this);
    }

    public void setNotaNascita(String notaNascita) {
        jdoSetnotaNascita(this, notaNascita);
    }

    /**
     * Goes through the reference getter, so on a managed object the state manager is asked even
     * when jdoFlags would let scalar fields be read directly.
     */
    public Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(Paziente paziente) {
        jdoSetpaziente(this, paziente);
    }

    public Double getPesoNascita() {
        return jdoGetpesoNascita(this);
    }

    public void setPesoNascita(Double pesoNascita) {
        jdoSetpesoNascita(this, pesoNascita);
    }

    public Double getQuantitaBirra() {
        return jdoGetquantitaBirra(this);
    }

    public void setQuantitaBirra(Double quantitaBirra) {
        jdoSetquantitaBirra(this, quantitaBirra);
    }

    public Double getQuantitaCaffe() {
        return jdoGetquantitaCaffe(this);
    }

    public void setQuantitaCaffe(Double quantitaCaffe) {
        jdoSetquantitaCaffe(this, quantitaCaffe);
    }

    /**
     * Returns Integer, not Double like the other quantita* getters.
     */
    public Integer getQuantitaSigarette() {
        return jdoGetquantitaSigarette(this);
    }

    public void setQuantitaSigarette(Integer quantitaSigarette) {
        jdoSetquantitaSigarette(this, quantitaSigarette);
    }

    public Double getQuantitaSuperAlcolici() {
        return jdoGetquantitaSuperAlcolici(this);
    }

    public void setQuantitaSuperAlcolici(Double quantitaSuperAlcolici) {
        jdoSetquantitaSuperAlcolici(this, quantitaSuperAlcolici);
    }

    public Double getQuantitaVino() {
        return jdoGetquantitaVino(this);
    }

    public void setQuantitaVino(Double quantitaVino) {
        jdoSetquantitaVino(this, quantitaVino);
    }

    public String getTipoAlvo() {
        return jdoGettipoAlvo(this);
    }

    public void setTipoAlvo(String tipoAlvo) {
        jdoSettipoAlvo(this, tipoAlvo);
    }

    public String getTipoAttivitaMotoria() {
        return jdoGettipoAttivitaMotoria(this);
    }

    public void setTipoAttivitaMotoria(String tipoAttivitaMotoria) {
        jdoSettipoAttivitaMotoria(this, tipoAttivitaMotoria);
    }

    public String getTipoDiuresi() {
        return jdoGettipoDiuresi(this);
    }

    public void setTipoDiuresi(String tipoDiuresi) {
        jdoSettipoDiuresi(this, tipoDiuresi);
    }

    public String getTipoGravidanza() {
        return jdoGettipoGravidanza(this);
    }

    public void setTipoGravidanza(String tipoGravidanza) {
        jdoSettipoGravidanza(this, tipoGravidanza);
    }

    public String getTipoMangiatore() {
        return jdoGettipoMangiatore(this);
    }

    public void setTipoMangiatore(String tipoMangiatore) {
        jdoSettipoMangiatore(this, tipoMangiatore);
    }

    public String getTipoParto() {
        return jdoGettipoParto(this);
    }

    public void setTipoParto(String tipoParto) {
        jdoSettipoParto(this, tipoParto);
    }

    public String getTipoRitmoSonnoVeglia() {
        return jdoGettipoRitmoSonnoVeglia(this);
    }

    public void setTipoRitmoSonnoVeglia(String tipoRitmoSonnoVeglia) {
        jdoSettipoRitmoSonnoVeglia(this, tipoRitmoSonnoVeglia);
    }

    public String getTipoStupefacente() {
        return jdoGettipoStupefacente(this);
    }

    public void setTipoStupefacente(String tipoStupefacente) {
        jdoSettipoStupefacente(this, tipoStupefacente);
    }

    @Override
    public String id() {
        // Delegates to the patient's id(), so a missing paziente makes this throw
        // NullPointerException instead of returning null.
        return jdoGetpaziente(this).id();
    }

    @Override
    public Paziente medicoProvider() {
        // Returns the linked patient itself, or null when none is set.
        return jdoGetpaziente(this);
    }

    @Override
    public DocumentTypeRW documentType() {
        // Returns the same constant regardless of field values.
        return DocumentTypeRW.anamnesifisiologicastatica;
    }

    @Override
    public void beforeCommit() {
    }

    @Override
    public Paziente parent() {
        // Reads field 15, the same slot as getPaziente.
        return jdoGetpaziente(this);
    }

    @Override
    public void parent(Paziente parent) {
        // Writes field 15 through the same helper as setPaziente, so a managed object reports the
        // change.
        jdoSetpaziente(this, parent);
    }

    @Override
    void addToParent() {
    }

    @Override
    boolean removeFromParent() {
        return false;
    }

    /**
     * Stays fixed so streams written earlier can still be read while the field layout is
     * unchanged. writeObject and readObject append extra data after the default fields.
     */
    private static final long serialVersionUID = 1733249814016865292L;

    /**
     * The position in this array is the relative field number: bevitore* are 0 to 3,
     * dataUltimaModifica 4, paziente 15 and tipoStupefacente 29. Every switch, isLoaded call,
     * jdoFieldTypes entry, jdoFieldFlags entry, bit mask and versantMakeDirty branch uses these
     * numbers, so a new field must be added everywhere at the same index.
     */
    private static String[] jdoFieldNames = {"bevitoreBirra", "bevitoreCaffe", "bevitoreSuperAlcolici", "bevitoreVino", "dataUltimaModifica", "dietaCalorica", "dietaEquilibrata", "dietaIperglucidica", "dietaIperlipidica", "digestione", "etaFineFumatore", "etaInizioFumatore", "fumatore", "mesiAllattamento", "notaNascita", "paziente", "pesoNascita", "quantitaBirra", "quantitaCaffe", "quantitaSigarette", "quantitaSuperAlcolici", "quantitaVino", "tipoAlvo", "tipoAttivitaMotoria", "tipoDiuresi", "tipoGravidanza", "tipoMangiatore", "tipoParto", "tipoRitmoSonnoVeglia", "tipoStupefacente"};

    /**
     * Thirty entries, one per name and in the same order; the length must match jdoFieldNames.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 10, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5};

    /**
     * Transient, so defaultWriteObject skips it; writeObject writes it only when it is a
     * VersantDetachedStateManager. While it is null the object is unmanaged and every accessor
     * uses the raw fields.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Tested by every accessor except those of paziente. Getters bypass the state manager when it
     * is zero or negative, setters only when it is exactly zero. jdoNewInstance sets it to 1, and
     * jdoReplaceFlags lets the state manager change it.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero, so field number n is index n in jdoFieldNames. Accessors still add it and switches
     * subtract it.
     */
    private static int jdoInheritedFieldCount = 0;

    /**
     * Null superclass handed to JDOImplHelper, so all thirty managed fields are declared here.
     */
    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Class caches filled lazily by classForName in the jdoFieldTypes initializer. The first
     * String, Integer or Double entry loads its class, and every later entry reuses the cached
     * value.
     */
    static Class dateClass;

    static Class stringClass;

    static Class integerClass;

    static Class pazienteClass;

    static Class doubleClass;

    static Class anamnesiFisiologicaClass;

    /**
     * Types by index: Boolean.TYPE (the primitive boolean class) at 0-3 and 6-8, Date at 4,
     * Integer at 10, 11, 13 and 19, Paziente at 15, Double at 16-18, 20 and 21, and String at 5,
     * 9, 12, 14 and 22-29.
     */
    private static Class[] jdoFieldTypes = {Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        AnamnesiFisiologica.dateClass == null ? (AnamnesiFisiologica.dateClass = classForName("java.util.Date")) : AnamnesiFisiologica.dateClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        Boolean.TYPE,
        Boolean.TYPE,
        Boolean.TYPE,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.integerClass == null ? (AnamnesiFisiologica.integerClass = classForName("java.lang.Integer")) : AnamnesiFisiologica.integerClass,
        AnamnesiFisiologica.integerClass == null ? (AnamnesiFisiologica.integerClass = classForName("java.lang.Integer")) : AnamnesiFisiologica.integerClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.integerClass == null ? (AnamnesiFisiologica.integerClass = classForName("java.lang.Integer")) : AnamnesiFisiologica.integerClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.pazienteClass == null ? (AnamnesiFisiologica.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente")) : AnamnesiFisiologica.pazienteClass,
        AnamnesiFisiologica.doubleClass == null ? (AnamnesiFisiologica.doubleClass = classForName("java.lang.Double")) : AnamnesiFisiologica.doubleClass,
        AnamnesiFisiologica.doubleClass == null ? (AnamnesiFisiologica.doubleClass = classForName("java.lang.Double")) : AnamnesiFisiologica.doubleClass,
        AnamnesiFisiologica.doubleClass == null ? (AnamnesiFisiologica.doubleClass = classForName("java.lang.Double")) : AnamnesiFisiologica.doubleClass,
        AnamnesiFisiologica.integerClass == null ? (AnamnesiFisiologica.integerClass = classForName("java.lang.Integer")) : AnamnesiFisiologica.integerClass,
        AnamnesiFisiologica.doubleClass == null ? (AnamnesiFisiologica.doubleClass = classForName("java.lang.Double")) : AnamnesiFisiologica.doubleClass,
        AnamnesiFisiologica.doubleClass == null ? (AnamnesiFisiologica.doubleClass = classForName("java.lang.Double")) : AnamnesiFisiologica.doubleClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass,
        AnamnesiFisiologica.stringClass == null ? (AnamnesiFisiologica.stringClass = classForName("java.lang.String")) : AnamnesiFisiologica.stringClass};

    /**
     * Loaded-field bit mask, bit n for field n. Thirty fields use bits 0 to 29 of the 32-bit int.
     */
    private int jdoVersantLoaded0;

    /**
     * Dirty-field bit mask with the same layout. versantIsDirty() is true when any bit is set.
     */
    private int jdoVersantDirty0;

    /**
     * Version and object id slots, touched only through the versantGet/versantSet methods near the
     * end.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers names, types, flags, the null superclass and a prototype instance with
        // JDOImplHelper at class load. This block must come after the static arrays: initializers
        // run in text order, so moving it up would pass nulls.
        JDOImplHelper.registerClass(anamnesiFisiologicaClass == null ? (anamnesiFisiologicaClass = classForName("com.calrafen.mercurio.model.AnamnesiFisiologica")) : anamnesiFisiologicaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new AnamnesiFisiologica());
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrows as NoClassDefFoundError, an unchecked Error usable inside static field
            // initializers, so a missing class fails class loading.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Thirty own fields plus an inherited count of 0 gives 30.
        return jdoInheritedFieldCount + 30;
    }

    public boolean jdoIsPersistent() {
        // This and the other jdoIs* queries answer false, and jdoGetPersistenceManager answers
        // null, while no state manager is attached.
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
        // Does nothing without a state manager; otherwise the state manager marks the named field
        // dirty.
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

    private static boolean jdoGetbevitoreBirra(AnamnesiFisiologica x) {
        // Any one of three checks returns the raw field: jdoFlags at zero or below, no state
        // manager, or field 0 already loaded. Otherwise getBooleanField supplies the value and
        // receives the current one as a fallback. Every non-reference getter below repeats this
        // shape with its own index.
        if (x.jdoFlags <= 0) {
            return x.bevitoreBirra;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.bevitoreBirra;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.bevitoreBirra;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 0, x.bevitoreBirra);
    }

    private static boolean jdoGetbevitoreCaffe(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.bevitoreCaffe;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.bevitoreCaffe;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.bevitoreCaffe;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 1, x.bevitoreCaffe);
    }

    private static boolean jdoGetbevitoreSuperAlcolici(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.bevitoreSuperAlcolici;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.bevitoreSuperAlcolici;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.bevitoreSuperAlcolici;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 2, x.bevitoreSuperAlcolici);
    }

    private static boolean jdoGetbevitoreVino(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.bevitoreVino;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.bevitoreVino;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.bevitoreVino;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 3, x.bevitoreVino);
    }

    private static Date jdoGetdataUltimaModifica(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.dataUltimaModifica;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataUltimaModifica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.dataUltimaModifica;
        }
        // Field 4 comes back from getObjectField as Object and is cast to Date, so the state
        // manager must return a Date or null.
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.dataUltimaModifica);
    }

    private static String jdoGetdietaCalorica(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.dietaCalorica;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dietaCalorica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.dietaCalorica;
        }
        // String fields use getStringField, which returns String directly with no cast.
        return sm.getStringField(x, jdoInheritedFieldCount + 5, x.dietaCalorica);
    }

    private static boolean jdoGetdietaEquilibrata(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.dietaEquilibrata;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dietaEquilibrata;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.dietaEquilibrata;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 6, x.dietaEquilibrata);
    }

    private static boolean jdoGetdietaIperglucidica(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.dietaIperglucidica;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dietaIperglucidica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.dietaIperglucidica;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 7, x.dietaIperglucidica);
    }

    private static boolean jdoGetdietaIperlipidica(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.dietaIperlipidica;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dietaIperlipidica;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.dietaIperlipidica;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 8, x.dietaIperlipidica);
    }

    private static String jdoGetdigestione(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.digestione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.digestione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.digestione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 9, x.digestione);
    }

    private static Integer jdoGetetaFineFumatore(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.etaFineFumatore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.etaFineFumatore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
            return x.etaFineFumatore;
        }
        // Field 10 is cast to Integer; null passes the cast unchanged.
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 10, x.etaFineFumatore);
    }

    private static Integer jdoGetetaInizioFumatore(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.etaInizioFumatore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.etaInizioFumatore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) {
            return x.etaInizioFumatore;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 11, x.etaInizioFumatore);
    }

    private static String jdoGetfumatore(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.fumatore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.fumatore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 12)) {
            return x.fumatore;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 12, x.fumatore);
    }

    private static Integer jdoGetmesiAllattamento(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.mesiAllattamento;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.mesiAllattamento;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 13)) {
            return x.mesiAllattamento;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 13, x.mesiAllattamento);
    }

    private static String jdoGetnotaNascita(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.notaNascita;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.notaNascita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 14)) {
            return x.notaNascita;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 14, x.notaNascita);
    }

    private static Paziente jdoGetpaziente(AnamnesiFisiologica x) {
        // The only getter without the jdoFlags test. Whenever a state manager is present it checks
        // isLoaded for field 15 and otherwise fetches the patient with getObjectField, so the link
        // can load lazily even when scalar fields are read directly.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.paziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 15)) {
            return x.paziente;
        }
        return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 15, x.paziente);
    }

    private static Double jdoGetpesoNascita(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.pesoNascita;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.pesoNascita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 16)) {
            return x.pesoNascita;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 16, x.pesoNascita);
    }

    private static Double jdoGetquantitaBirra(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.quantitaBirra;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quantitaBirra;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 17)) {
            return x.quantitaBirra;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 17, x.quantitaBirra);
    }

    private static Double jdoGetquantitaCaffe(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.quantitaCaffe;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quantitaCaffe;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 18)) {
            return x.quantitaCaffe;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 18, x.quantitaCaffe);
    }

    private static Integer jdoGetquantitaSigarette(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.quantitaSigarette;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quantitaSigarette;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 19)) {
            return x.quantitaSigarette;
        }
        // Field 19 is cast to Integer; changing its type means changing this cast, the setter, the
        // jdoReplaceField case and jdoFieldTypes together.
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 19, x.quantitaSigarette);
    }

    private static Double jdoGetquantitaSuperAlcolici(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.quantitaSuperAlcolici;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quantitaSuperAlcolici;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 20)) {
            return x.quantitaSuperAlcolici;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 20, x.quantitaSuperAlcolici);
    }

    private static Double jdoGetquantitaVino(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.quantitaVino;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.quantitaVino;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 21)) {
            return x.quantitaVino;
        }
        return (Double) sm.getObjectField(x, jdoInheritedFieldCount + 21, x.quantitaVino);
    }

    private static String jdoGettipoAlvo(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoAlvo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoAlvo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 22)) {
            return x.tipoAlvo;
        }
        // Field 22, the first of eight consecutive String fields that end at 29.
        return sm.getStringField(x, jdoInheritedFieldCount + 22, x.tipoAlvo);
    }

    private static String jdoGettipoAttivitaMotoria(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoAttivitaMotoria;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoAttivitaMotoria;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 23)) {
            return x.tipoAttivitaMotoria;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 23, x.tipoAttivitaMotoria);
    }

    private static String jdoGettipoDiuresi(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoDiuresi;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoDiuresi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 24)) {
            return x.tipoDiuresi;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 24, x.tipoDiuresi);
    }

    private static String jdoGettipoGravidanza(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoGravidanza;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoGravidanza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 25)) {
            return x.tipoGravidanza;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 25, x.tipoGravidanza);
    }

    private static String jdoGettipoMangiatore(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoMangiatore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoMangiatore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 26)) {
            return x.tipoMangiatore;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 26, x.tipoMangiatore);
    }

    private static String jdoGettipoParto(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoParto;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoParto;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 27)) {
            return x.tipoParto;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 27, x.tipoParto);
    }

    private static String jdoGettipoRitmoSonnoVeglia(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoRitmoSonnoVeglia;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoRitmoSonnoVeglia;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 28)) {
            return x.tipoRitmoSonnoVeglia;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 28, x.tipoRitmoSonnoVeglia);
    }

    private static String jdoGettipoStupefacente(AnamnesiFisiologica x) {
        if (x.jdoFlags <= 0) {
            return x.tipoStupefacente;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.tipoStupefacente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 29)) {
            return x.tipoStupefacente;
        }
        // Field 29 is the highest index used by any switch, mask or name mapping here.
        return sm.getStringField(x, jdoInheritedFieldCount + 29, x.tipoStupefacente);
    }

    private static void jdoSetbevitoreBirra(AnamnesiFisiologica x, boolean newValue) {
        // Writes the raw field only when jdoFlags is exactly 0 or no state manager exists.
        // Otherwise setBooleanField receives the old and new values for field 0 and the field is
        // not assigned here. A negative flag reads directly in the getter but still writes through
        // the manager here.
        if (x.jdoFlags == 0) {
            x.bevitoreBirra = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.bevitoreBirra = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 0, x.bevitoreBirra, newValue);
    }

    private static void jdoSetbevitoreCaffe(AnamnesiFisiologica x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.bevitoreCaffe = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.bevitoreCaffe = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 1, x.bevitoreCaffe, newValue);
    }

    private static void jdoSetbevitoreSuperAlcolici(AnamnesiFisiologica x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.bevitoreSuperAlcolici = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.bevitoreSuperAlcolici = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 2, x.bevitoreSuperAlcolici, newValue);
    }

    private static void jdoSetbevitoreVino(AnamnesiFisiologica x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.bevitoreVino = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.bevitoreVino = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 3, x.bevitoreVino, newValue);
    }

    private static void jdoSetdataUltimaModifica(AnamnesiFisiologica x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataUltimaModifica = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataUltimaModifica = newValue;
            return;
        }
        // Date values go through setObjectField with old and new references for field 4.
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.dataUltimaModifica, newValue);
    }

    private static void jdoSetdietaCalorica(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.dietaCalorica = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dietaCalorica = newValue;
            return;
        }
        // String setters call setStringField with the old and new values, here for field 5.
        sm.setStringField(x, jdoInheritedFieldCount + 5, x.dietaCalorica, newValue);
    }

    private static void jdoSetdietaEquilibrata(AnamnesiFisiologica x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.dietaEquilibrata = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dietaEquilibrata = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 6, x.dietaEquilibrata, newValue);
    }

    private static void jdoSetdietaIperglucidica(AnamnesiFisiologica x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.dietaIperglucidica = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dietaIperglucidica = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 7, x.dietaIperglucidica, newValue);
    }

    private static void jdoSetdietaIperlipidica(AnamnesiFisiologica x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.dietaIperlipidica = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dietaIperlipidica = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 8, x.dietaIperlipidica, newValue);
    }

    private static void jdoSetdigestione(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.digestione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.digestione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 9, x.digestione, newValue);
    }

    private static void jdoSetetaFineFumatore(AnamnesiFisiologica x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.etaFineFumatore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.etaFineFumatore = newValue;
            return;
        }
        // Field 10 is boxed, so passing null is accepted and stored as is on the direct path.
        sm.setObjectField(x, jdoInheritedFieldCount + 10, x.etaFineFumatore, newValue);
    }

    private static void jdoSetetaInizioFumatore(AnamnesiFisiologica x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.etaInizioFumatore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.etaInizioFumatore = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 11, x.etaInizioFumatore, newValue);
    }

    private static void jdoSetfumatore(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.fumatore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.fumatore = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 12, x.fumatore, newValue);
    }

    private static void jdoSetmesiAllattamento(AnamnesiFisiologica x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.mesiAllattamento = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.mesiAllattamento = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 13, x.mesiAllattamento, newValue);
    }

    private static void jdoSetnotaNascita(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.notaNascita = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.notaNascita = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 14, x.notaNascita, newValue);
    }

    private static void jdoSetpaziente(AnamnesiFisiologica x, Paziente newValue) {
        // Reference setter with no jdoFlags test: a present state manager always receives the
        // change through setObjectField for field 15, and only an unmanaged object assigns
        // paziente directly.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.paziente = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 15, x.paziente, newValue);
    }

    private static void jdoSetpesoNascita(AnamnesiFisiologica x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.pesoNascita = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.pesoNascita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 16, x.pesoNascita, newValue);
    }

    private static void jdoSetquantitaBirra(AnamnesiFisiologica x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.quantitaBirra = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quantitaBirra = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 17, x.quantitaBirra, newValue);
    }

    private static void jdoSetquantitaCaffe(AnamnesiFisiologica x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.quantitaCaffe = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quantitaCaffe = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 18, x.quantitaCaffe, newValue);
    }

    private static void jdoSetquantitaSigarette(AnamnesiFisiologica x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.quantitaSigarette = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quantitaSigarette = newValue;
            return;
        }
        // Field 19 goes through setObjectField like the Doubles, though it holds an Integer.
        sm.setObjectField(x, jdoInheritedFieldCount + 19, x.quantitaSigarette, newValue);
    }

    private static void jdoSetquantitaSuperAlcolici(AnamnesiFisiologica x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.quantitaSuperAlcolici = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quantitaSuperAlcolici = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 20, x.quantitaSuperAlcolici, newValue);
    }

    private static void jdoSetquantitaVino(AnamnesiFisiologica x, Double newValue) {
        if (x.jdoFlags == 0) {
            x.quantitaVino = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.quantitaVino = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 21, x.quantitaVino, newValue);
    }

    private static void jdoSettipoAlvo(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoAlvo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoAlvo = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 22, x.tipoAlvo, newValue);
    }

    private static void jdoSettipoAttivitaMotoria(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoAttivitaMotoria = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoAttivitaMotoria = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 23, x.tipoAttivitaMotoria, newValue);
    }

    private static void jdoSettipoDiuresi(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoDiuresi = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoDiuresi = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 24, x.tipoDiuresi, newValue);
    }

    private static void jdoSettipoGravidanza(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoGravidanza = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoGravidanza = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 25, x.tipoGravidanza, newValue);
    }

    private static void jdoSettipoMangiatore(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoMangiatore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoMangiatore = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 26, x.tipoMangiatore, newValue);
    }

    private static void jdoSettipoParto(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoParto = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoParto = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 27, x.tipoParto, newValue);
    }

    private static void jdoSettipoRitmoSonnoVeglia(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoRitmoSonnoVeglia = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoRitmoSonnoVeglia = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 28, x.tipoRitmoSonnoVeglia, newValue);
    }

    private static void jdoSettipoStupefacente(AnamnesiFisiologica x, String newValue) {
        if (x.jdoFlags == 0) {
            x.tipoStupefacente = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.tipoStupefacente = newValue;
            return;
        }
        // Last setter, field 29, handled through setStringField.
        sm.setStringField(x, jdoInheritedFieldCount + 29, x.tipoStupefacente, newValue);
    }

    public void jdoReplaceField(int fieldNumber) {
        // The state manager calls this to load or overwrite one field. The relative number 0..29
        // selects the case, and the matching replacing*Field call supplies the value, cast for
        // Date, Integer, Double and Paziente. jdoStateManager must be non-null here.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            bevitoreBirra = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 1:
            bevitoreCaffe = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 2:
            bevitoreSuperAlcolici = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 3:
            bevitoreVino = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 4:
            dataUltimaModifica = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            dietaCalorica = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 6:
            dietaEquilibrata = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 7:
            dietaIperglucidica = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 8:
            dietaIperlipidica = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 9:
            digestione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 10:
            etaFineFumatore = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 11:
            etaInizioFumatore = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 12:
            fumatore = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 13:
            mesiAllattamento = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 14:
            notaNascita = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 15:
            // Fills the patient link straight from the state manager, without calling
            // jdoSetpaziente.
            paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 16:
            pesoNascita = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 17:
            quantitaBirra = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 18:
            quantitaCaffe = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 19:
            quantitaSigarette = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 20:
            quantitaSuperAlcolici = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 21:
            quantitaVino = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 22:
            tipoAlvo = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 23:
            tipoAttivitaMotoria = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 24:
            tipoDiuresi = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 25:
            tipoGravidanza = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 26:
            tipoMangiatore = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 27:
            tipoParto = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 28:
            tipoRitmoSonnoVeglia = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 29:
            tipoStupefacente = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            // Any number outside 0..29 lands here.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Replaces the fields in array order; an invalid number throws midway, leaving the earlier
        // fields already replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        // Hands the raw value of one field to the state manager without the lazy-loading getters.
        // For example, field 0 sends bevitoreBirra through providedBooleanField and field 19 sends
        // quantitaSigarette through providedObjectField.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedBooleanField(this, fieldNumber, bevitoreBirra);
            break;
        case 1:
            jdoStateManager.providedBooleanField(this, fieldNumber, bevitoreCaffe);
            break;
        case 2:
            jdoStateManager.providedBooleanField(this, fieldNumber, bevitoreSuperAlcolici);
            break;
        case 3:
            jdoStateManager.providedBooleanField(this, fieldNumber, bevitoreVino);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, dataUltimaModifica);
            break;
        case 5:
            jdoStateManager.providedStringField(this, fieldNumber, dietaCalorica);
            break;
        case 6:
            jdoStateManager.providedBooleanField(this, fieldNumber, dietaEquilibrata);
            break;
        case 7:
            jdoStateManager.providedBooleanField(this, fieldNumber, dietaIperglucidica);
            break;
        case 8:
            jdoStateManager.providedBooleanField(this, fieldNumber, dietaIperlipidica);
            break;
        case 9:
            jdoStateManager.providedStringField(this, fieldNumber, digestione);
            break;
        case 10:
            jdoStateManager.providedObjectField(this, fieldNumber, etaFineFumatore);
            break;
        case 11:
            jdoStateManager.providedObjectField(this, fieldNumber, etaInizioFumatore);
            break;
        case 12:
            jdoStateManager.providedStringField(this, fieldNumber, fumatore);
            break;
        case 13:
            jdoStateManager.providedObjectField(this, fieldNumber, mesiAllattamento);
            break;
        case 14:
            jdoStateManager.providedStringField(this, fieldNumber, notaNascita);
            break;
        case 15:
            jdoStateManager.providedObjectField(this, fieldNumber, paziente);
            break;
        case 16:
            jdoStateManager.providedObjectField(this, fieldNumber, pesoNascita);
            break;
        case 17:
            jdoStateManager.providedObjectField(this, fieldNumber, quantitaBirra);
            break;
        case 18:
            jdoStateManager.providedObjectField(this, fieldNumber, quantitaCaffe);
            break;
        case 19:
            jdoStateManager.providedObjectField(this, fieldNumber, quantitaSigarette);
            break;
        case 20:
            jdoStateManager.providedObjectField(this, fieldNumber, quantitaSuperAlcolici);
            break;
        case 21:
            jdoStateManager.providedObjectField(this, fieldNumber, quantitaVino);
            break;
        case 22:
            jdoStateManager.providedStringField(this, fieldNumber, tipoAlvo);
            break;
        case 23:
            jdoStateManager.providedStringField(this, fieldNumber, tipoAttivitaMotoria);
            break;
        case 24:
            jdoStateManager.providedStringField(this, fieldNumber, tipoDiuresi);
            break;
        case 25:
            jdoStateManager.providedStringField(this, fieldNumber, tipoGravidanza);
            break;
        case 26:
            jdoStateManager.providedStringField(this, fieldNumber, tipoMangiatore);
            break;
        case 27:
            jdoStateManager.providedStringField(this, fieldNumber, tipoParto);
            break;
        case 28:
            jdoStateManager.providedStringField(this, fieldNumber, tipoRitmoSonnoVeglia);
            break;
        case 29:
            jdoStateManager.providedStringField(this, fieldNumber, tipoStupefacente);
            break;
        default:
            // Unlike jdoReplaceField, the message here includes the rejected number.
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.AnamnesiFisiologica called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        // Provides the fields in array order, stopping at the first invalid number.
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // Copies raw fields from another instance of this class. Both must share one non-null
        // state manager. The equality test runs first, so two unmanaged instances pass it and then
        // fail the null check. A pc of another class throws ClassCastException.
        AnamnesiFisiologica other = (AnamnesiFisiologica) pc;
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

    public void jdoCopyField(AnamnesiFisiologica other, int fieldNumber) {
        // Plain assignments with no state-manager calls; Date, Paziente and boxed values are
        // shared by reference, and primitives are copied by value.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            bevitoreBirra = other.bevitoreBirra;
            break;
        case 1:
            bevitoreCaffe = other.bevitoreCaffe;
            break;
        case 2:
            bevitoreSuperAlcolici = other.bevitoreSuperAlcolici;
            break;
        case 3:
            bevitoreVino = other.bevitoreVino;
            break;
        case 4:
            dataUltimaModifica = other.dataUltimaModifica;
            break;
        case 5:
            dietaCalorica = other.dietaCalorica;
            break;
        case 6:
            dietaEquilibrata = other.dietaEquilibrata;
            break;
        case 7:
            dietaIperglucidica = other.dietaIperglucidica;
            break;
        case 8:
            dietaIperlipidica = other.dietaIperlipidica;
            break;
        case 9:
            digestione = other.digestione;
            break;
        case 10:
            etaFineFumatore = other.etaFineFumatore;
            break;
        case 11:
            etaInizioFumatore = other.etaInizioFumatore;
            break;
        case 12:
            fumatore = other.fumatore;
            break;
        case 13:
            mesiAllattamento = other.mesiAllattamento;
            break;
        case 14:
            notaNascita = other.notaNascita;
            break;
        case 15:
            // Both instances now point at the same Paziente object.
            paziente = other.paziente;
            break;
        case 16:
            pesoNascita = other.pesoNascita;
            break;
        case 17:
            quantitaBirra = other.quantitaBirra;
            break;
        case 18:
            quantitaCaffe = other.quantitaCaffe;
            break;
        case 19:
            quantitaSigarette = other.quantitaSigarette;
            break;
        case 20:
            quantitaSuperAlcolici = other.quantitaSuperAlcolici;
            break;
        case 21:
            quantitaVino = other.quantitaVino;
            break;
        case 22:
            tipoAlvo = other.tipoAlvo;
            break;
        case 23:
            tipoAttivitaMotoria = other.tipoAttivitaMotoria;
            break;
        case 24:
            tipoDiuresi = other.tipoDiuresi;
            break;
        case 25:
            tipoGravidanza = other.tipoGravidanza;
            break;
        case 26:
            tipoMangiatore = other.tipoMangiatore;
            break;
        case 27:
            tipoParto = other.tipoParto;
            break;
        case 28:
            tipoRitmoSonnoVeglia = other.tipoRitmoSonnoVeglia;
            break;
        case 29:
            tipoStupefacente = other.tipoStupefacente;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Does nothing for an unmanaged object.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Order matters. preSerialize runs before defaultWriteObject writes the non-transient
        // fields. Then a boolean marker follows, and only a detached state manager and the flag
        // byte come after it; readObject reads the same sequence back.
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

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads the default fields, then the marker. When it is false, the transient
        // jdoStateManager and jdoFlags keep their defaults of null and 0, so the copy acts as
        // unmanaged.
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Returns a fresh instance already bound to sm with jdoFlags set to 1, so the scalar
        // accessors consult the state manager from the first access.
        AnamnesiFisiologica pc = new AnamnesiFisiologica();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        AnamnesiFisiologica pc = new AnamnesiFisiologica();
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
        // Null for an unmanaged object; otherwise the state manager supplies the identity.
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // Synchronized so concurrent replacements do not interleave. When a manager is already
        // present, that manager decides what the new one is. The first assignment needs
        // JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed, otherwise a
        // SecurityException is thrown.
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

    public void jdoReplaceFlags() {
        // Leaves jdoFlags unchanged when unmanaged.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // ORs in bit fieldNo; for example, field 29 adds 1 << 29 = 536870912. Java keeps only the
        // low five bits of an int shift count, so 32 would set bit 0 again.
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        // The shift binds tighter than &, so this tests mask & (1 << fieldNo).
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    public boolean versantIsDirty() {
        // True as soon as any of the thirty dirty bits is set.
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        // For example, field 4 ORs in 16 and field 15 ORs in 32768.
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo) {
        // Tests a single dirty bit with the same precedence as versantIsLoaded.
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
        // Returns the state manager only when it is a detached one; otherwise, including when
        // unmanaged, it returns null.
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    public void versantMakeDirty(String fieldName) {
        // A chain of equals tests that maps each name in jdoFieldNames to its index and sets that
        // dirty bit: "paziente" sets bit 15 (32768) and "quantitaSigarette" sets bit 19 (524288).
        // Calling equals on the literal lets a null name fall through every branch.
        if ("bevitoreBirra".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("bevitoreCaffe".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("bevitoreSuperAlcolici".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("bevitoreVino".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("dataUltimaModifica".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("dietaCalorica".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("dietaEquilibrata".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("dietaIperglucidica".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("dietaIperlipidica".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("digestione".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("etaFineFumatore".equals(fieldName)) {
            versantMakeDirty(10);
        } else if ("etaInizioFumatore".equals(fieldName)) {
            versantMakeDirty(11);
        } else if ("fumatore".equals(fieldName)) {
            versantMakeDirty(12);
        } else if ("mesiAllattamento".equals(fieldName)) {
            versantMakeDirty(13);
        } else if ("notaNascita".equals(fieldName)) {
            versantMakeDirty(14);
        } else if ("paziente".equals(fieldName)) {
            // Bit 15 marks the patient link dirty.
            versantMakeDirty(15);
        } else if ("pesoNascita".equals(fieldName)) {
            versantMakeDirty(16);
        } else if ("quantitaBirra".equals(fieldName)) {
            versantMakeDirty(17);
        } else if ("quantitaCaffe".equals(fieldName)) {
            versantMakeDirty(18);
        } else if ("quantitaSigarette".equals(fieldName)) {
            versantMakeDirty(19);
        } else if ("quantitaSuperAlcolici".equals(fieldName)) {
            versantMakeDirty(20);
        } else if ("quantitaVino".equals(fieldName)) {
            versantMakeDirty(21);
        } else if ("tipoAlvo".equals(fieldName)) {
            versantMakeDirty(22);
        } else if ("tipoAttivitaMotoria".equals(fieldName)) {
            versantMakeDirty(23);
        } else if ("tipoDiuresi".equals(fieldName)) {
            versantMakeDirty(24);
        } else if ("tipoGravidanza".equals(fieldName)) {
            versantMakeDirty(25);
        } else if ("tipoMangiatore".equals(fieldName)) {
            versantMakeDirty(26);
        } else if ("tipoParto".equals(fieldName)) {
            versantMakeDirty(27);
        } else if ("tipoRitmoSonnoVeglia".equals(fieldName)) {
            versantMakeDirty(28);
        } else if ("tipoStupefacente".equals(fieldName)) {
            // Last branch; a name matched by none of the branches leaves the mask unchanged.
            versantMakeDirty(29);
        }
    }

}
