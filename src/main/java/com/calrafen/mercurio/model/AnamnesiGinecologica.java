/*
 * Holds one patient's record of contraccezioni, gravidanze, tipoMestruazione, tipoDispareunia,
 * etaMenarca, etaMenopausa, tipoMenopausa and dataUltimaModifica, and makes it persistable under
 * JDO with Versant detachment hooks. Every public getter, setter and add method goes through the
 * private static jdoGet/jdoSet accessors. Depending on the field's flag and on jdoFlags, those
 * accessors either touch the field directly or route through the attached StateManager. The
 * StateManager moves values in and out by field number (0 to 8, in the alphabetical order of
 * jdoFieldNames) via jdoProvideField and jdoReplaceField. The paziente field serves as the parent
 * link, the medico provider and the source of id().
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Acts as its own JDO enhancement: the PersistenceCapable and VersantDetachable methods below are
 * written by hand against the private fields, so field numbers, names, types and flags must stay
 * consistent everywhere they appear.
 */
public class AnamnesiGinecologica extends AbstractModelWithParent<Paziente> implements NodoCrucialeRW, PersistenceCapable, VersantDetachable
{
    
    /**
     * Field 0, a mediated field: every access consults the StateManager when one is attached,
     * whatever jdoFlags holds.
     */
    private List<Contraccezione> contraccezioni;
    
    private List<Gravidanza>     gravidanze;
    
    /**
     * Fields 6, 7 and 8 (with 1, 2 and 3 below) are checked fields: accessors bypass the
     * StateManager while jdoFlags allows it.
     */
    private String               tipoMestruazione;
    private String               tipoDispareunia;
    private Integer              etaMenarca;
    private Integer              etaMenopausa;
    private String               tipoMenopausa;
    
    /**
     * Field 5; read by id(), medicoProvider() and parent(), so all three see the same value.
     */
    private Paziente             paziente;
    
    private Date                 dataUltimaModifica;
    
    // Constructor
    // ***********************************************************************
    
    public AnamnesiGinecologica()
    {
        super();
    }
    
    // NodoCrucialeRW implementation
    // ***********************************************************************
    
    @Override
    public String id()
    {
        // Requires a patient to be set: with paziente null this call on null throws
        // NullPointerException.
        return jdoGetpaziente(this).id();
    }
    
    @Override
    public Paziente medicoProvider()
    {
        return jdoGetpaziente(this);
    }
    
    @Override
    public DocumentTypeRW documentType()
    {
        // Constant tag identifying this record kind to the integratore layer.
        return DocumentTypeRW.anamnesiginecologica;
    }
    
    @Override
    public void beforeCommit()
    {
        // Do nothing!
    }
    
    // Getters and setters
    // ***********************************************************************
    
    public List<Contraccezione> getContraccezioni()
    {
        return jdoGetcontraccezioni(this);
    }
    
    public void setContraccezioni(List<Contraccezione> contraccezioni)
    {
        jdoSetcontraccezioni(this, contraccezioni);
    }
    
    public List<Gravidanza> getGravidanze()
    {
        return jdoGetgravidanze(this);
    }
    
    public void setGravidanze(List<Gravidanza> gravidanze)
    {
        jdoSetgravidanze(this, gravidanze);
    }
    
    public String getTipoMestruazione()
    {
        return jdoGettipoMestruazione(this);
    }
    
    public void setTipoMestruazione(String tipoMestruazione)
    {
        jdoSettipoMestruazione(this, tipoMestruazione);
    }
    
    public String getTipoDispareunia()
    {
        return jdoGettipoDispareunia(this);
    }
    
    public void setTipoDispareunia(String tipoDispareunia)
    {
        jdoSettipoDispareunia(this, tipoDispareunia);
    }
    
    public Integer getEtaMenarca()
    {
        return jdoGetetaMenarca(this);
    }
    
    public void setEtaMenarca(Integer etaMenarca)
    {
        jdoSetetaMenarca(this, etaMenarca);
    }
    
    public Integer getEtaMenopausa()
    {
        return jdoGetetaMenopausa(this);
    }
    
    public void setEtaMenopausa(Integer etaMenopausa)
    {
        jdoSetetaMenopausa(this, etaMenopausa);
    }
    
    public String getTipoMenopausa()
    {
        return jdoGettipoMenopausa(this);
    }
    
    public void setTipoMenopausa(String tipoMenopausa)
    {
        jdoSettipoMenopausa(this, tipoMenopausa);
    }
    
    public Paziente getPaziente()
    {
        return jdoGetpaziente(this);
    }
    
    public void setPaziente(Paziente paziente)
    {
        jdoSetpaziente(this, paziente);
    }
    
    public Date getDataUltimaModifica()
    {
        return jdoGetdataUltimaModifica(this);
    }
    
    public void setDataUltimaModifica(Date dataUltimaModifica)
    {
        jdoSetdataUltimaModifica(this, dataUltimaModifica);
    }
    
    // Business method
    // ***********************************************************************
    
    public boolean addContraccezione(Contraccezione o)
    {
        // A null element is rejected with false rather than added.
        if (o == null)
        {
            return false;
        }
        // Creates the list lazily through the JDO setter, so an attached StateManager is told
        // about the new list before the element is added.
        if (jdoGetcontraccezioni(this) == null)
        {
            jdoSetcontraccezioni(this, new ArrayList<>());
        }
        // Sets the back-reference before insertion so the child already points at this record when
        // it joins the list.
        o.setAnamnesiGinecologica(this);
        // Returns the result of List.add on the (possibly just created) list; for the ArrayList
        // created above that is true.
        return jdoGetcontraccezioni(this).add(o);
    }
    
    public boolean addGravidanza(Gravidanza o)
    {
        if (o == null)
        {
            return false;
        }
        if (jdoGetgravidanze(this) == null)
        {
            jdoSetgravidanze(this, new ArrayList<>());
        }
        o.setAnamnesiGinecologica(this);
        // Same steps as addContraccezione: null gives false, a missing list is created, the
        // back-reference is set, then the element is appended.
        return jdoGetgravidanze(this).add(o);
    }
    
    @Override
    void addToParent()
    {
        // Do nothing!
    }
    
    /**
     * Transient proxy giving list operations over gravidanze; each method reaches the field only
     * through the JDO accessors of the enclosing instance.
     */
    public final transient ListProxy<Gravidanza, AnamnesiGinecologica>       gravidanzeProxy       = new AbstractListProxy<Gravidanza, AnamnesiGinecologica>()
    {
        @Override
        void newCollection()
        {
            // Replaces the list with a new empty ArrayList through the mediated setter, so the
            // StateManager records the change.
            jdoSetgravidanze(containingObject(), new ArrayList<>());
        }
        
        @Override
        AnamnesiGinecologica containingObject()
        {
            return AnamnesiGinecologica.this;
        }
        
        @Override
        public List<Gravidanza> collection()
        {
            return jdoGetgravidanze(containingObject());
        }
    };
    
    /**
     * Proxy over contraccezioni, built like gravidanzeProxy; its replacement list comes from
     * emptyCollection() instead of a direct ArrayList.
     */
    public final transient ListProxy<Contraccezione, AnamnesiGinecologica> contraccezioniProxy = new AbstractListProxy<Contraccezione, AnamnesiGinecologica>()
    {
        @Override
        void newCollection()
        {
            jdoSetcontraccezioni(containingObject(), emptyCollection());
        }
        
        @Override
        AnamnesiGinecologica containingObject()
        {
            return AnamnesiGinecologica.this;
        }
        
        @Override
        public List<Contraccezione> collection()
        {
            return jdoGetcontraccezioni(containingObject());
        }
    };
    
    @Override
    public Paziente parent()
    {
        // Same field as getPaziente(), so setting the parent here changes the patient seen by id()
        // and medicoProvider().
        return jdoGetpaziente(this);
    }
    
    @Override
    public void parent(Paziente parent)
    {
        jdoSetpaziente(this, parent);
    }
    
    @Override
    boolean removeFromParent()
    {
        return false;
    }
    
    private static final long        serialVersionUID           = -2138816224684755419L;
    // Fake definition of the Persistence Capable
    // ***********************************************************************************************
    private static String[]          jdoFieldNames              = { "contraccezioni",
            "dataUltimaModifica",
            "etaMenarca",
            "etaMenopausa",
            "gravidanze",
            "paziente",
            "tipoDispareunia",
            "tipoMenopausa",
            "tipoMestruazione"                                 };
    
    /**
     * Parallel to jdoFieldNames and jdoFieldTypes, indexed by field number. Under the JDO flag
     * bits, 10 is MEDIATE_READ|MEDIATE_WRITE (fields 0, 4, 5) and 5 is CHECK_READ|CHECK_WRITE (the
     * others), which matches the accessors below.
     */
    private static byte[]            jdoFieldFlags              = { 10, 5, 5, 5, 10, 10, 5, 5, 5 };
    
    /**
     * Null while the instance is transient; every jdoIs* query then answers false and every
     * accessor touches the field directly.
     */
    protected transient StateManager jdoStateManager            = null;
    /**
     * JDO read/write permission for checked fields: 0 means read and write directly, -1 means read
     * directly but write through the StateManager, and 1 means load through the StateManager. It
     * is set to 1 by jdoNewInstance and updated by jdoReplaceFlags.
     */
    protected transient byte         jdoFlags                   = 0;
    /**
     * Zero because no persistent superclass fields are registered, so absolute and relative field
     * numbers coincide.
     */
    private static int               jdoInheritedFieldCount     = 0;
    /**
     * Never assigned, so the class is registered with a null persistence-capable superclass.
     */
    private static Class             jdoPersistenceCapableSuperclass;
    // class fields are referenced qualified because they are declared further down
    private static Class[]           jdoFieldTypes              = { AnamnesiGinecologica.listClass == null ? (AnamnesiGinecologica.listClass = classForName("java.util.List"))
            : AnamnesiGinecologica.listClass, AnamnesiGinecologica.dateClass == null ? (AnamnesiGinecologica.dateClass = classForName("java.util.Date"))
                    : AnamnesiGinecologica.dateClass, AnamnesiGinecologica.integerClass == null ? (AnamnesiGinecologica.integerClass = classForName("java.lang.Integer")) : AnamnesiGinecologica.integerClass, AnamnesiGinecologica.integerClass == null
                            ? (AnamnesiGinecologica.integerClass = classForName("java.lang.Integer"))
                            : AnamnesiGinecologica.integerClass,
            AnamnesiGinecologica.listClass == null ? (AnamnesiGinecologica.listClass = classForName("java.util.List"))
                    : AnamnesiGinecologica.listClass,
            AnamnesiGinecologica.pazienteClass == null ? (AnamnesiGinecologica.pazienteClass = classForName("com.calrafen.mercurio.model.Paziente"))
                    : AnamnesiGinecologica.pazienteClass,
            AnamnesiGinecologica.stringClass == null ? (AnamnesiGinecologica.stringClass = classForName("java.lang.String"))
                    : AnamnesiGinecologica.stringClass,
            AnamnesiGinecologica.stringClass == null ? (AnamnesiGinecologica.stringClass = classForName("java.lang.String"))
                    : AnamnesiGinecologica.stringClass,
            AnamnesiGinecologica.stringClass == null ? (AnamnesiGinecologica.stringClass = classForName("java.lang.String"))
                    : AnamnesiGinecologica.stringClass                              };
    
    /**
     * The Class caches here carry no initializers, so values stored while jdoFieldTypes is being
     * built, which happens earlier in textual order, are not reset afterwards.
     */
    static Class                     listClass;
    
    static Class                     dateClass;
    
    static Class                     integerClass;
    
    static Class                     pazienteClass;
    
    static Class                     stringClass;
    
    static Class                     anamnesiGinecologicaClass;
    
    /**
     * Runs at class load, after the arrays above are built, and hands JDOImplHelper the metadata
     * plus a prototype instance for jdoNewInstance calls.
     */
    static
    {
        JDOImplHelper.registerClass(anamnesiGinecologicaClass == null ? (anamnesiGinecologicaClass = classForName("com.calrafen.mercurio.model.AnamnesiGinecologica"))
                : anamnesiGinecologicaClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new AnamnesiGinecologica());
    }

    
    /**
     * The Versant bit vectors use bit n for field n; the nine fields use bits 0 to 8 of the int.
     */
    private int                      jdoVersantLoaded0          = 0;   // bit vector of
                                                                        // loaded fields
    private int                      jdoVersantDirty0           = 0;   // bit vector of
                                                                        // dirty fields
    private Object                   jdoVersantVersion;
    private Object                   jdoVersantOID;
    
    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError, so it can be used inside
     * static field initializers.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * 0 inherited plus 9 declared, matching the length of each metadata array.
     */
    protected static int jdoGetManagedFieldCount()
    {
        return jdoInheritedFieldCount + 9;
    }

    /**
     * All jdoIs* queries delegate to the StateManager and report false for a transient instance
     * with none attached.
     */
    public boolean jdoIsPersistent()
    {
        return (jdoStateManager == null) ? false : jdoStateManager.isPersistent(this);
    }

    public boolean jdoIsTransactional()
    {
        return (jdoStateManager == null) ? false : jdoStateManager.isTransactional(this);
    }

    public boolean jdoIsNew()
    {
        return (jdoStateManager == null) ? false : jdoStateManager.isNew(this);
    }

    public boolean jdoIsDirty()
    {
        return (jdoStateManager == null) ? false : jdoStateManager.isDirty(this);
    }

    public boolean jdoIsDeleted()
    {
        return (jdoStateManager == null) ? false : jdoStateManager.isDeleted(this);
    }

    public PersistenceManager jdoGetPersistenceManager()
    {
        return (jdoStateManager == null) ? null : jdoStateManager.getPersistenceManager(this);
    }

    public void jdoMakeDirty(String fieldName)
    {
        // With no StateManager attached, there is nothing to mark dirty and the call is ignored.
        if (jdoStateManager == null)
            return;
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached()
    {
        return false;
    }

    public Object jdoGetVersion()
    {
        return null;
    }

    /**
     * Mediated read: with a StateManager attached, a field already loaded is returned as is;
     * otherwise the StateManager supplies the value, which may trigger a fetch.
     */
    private static List jdoGetcontraccezioni(AnamnesiGinecologica x)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
                return x.contraccezioni;
            return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.contraccezioni);
        }
        return x.contraccezioni;
    }

    private static Date jdoGetdataUltimaModifica(AnamnesiGinecologica x)
    {
        // Checked read shortcut: with jdoFlags 0 or -1 the field is returned directly. With 1, as
        // after jdoNewInstance, and field 1 not loaded, the value comes from sm.getObjectField.
        if (x.jdoFlags <= 0)
            return x.dataUltimaModifica;
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
                return x.dataUltimaModifica;
            return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.dataUltimaModifica);
        }
        return x.dataUltimaModifica;
    }

    private static Integer jdoGetetaMenarca(AnamnesiGinecologica x)
    {
        if (x.jdoFlags <= 0)
            return x.etaMenarca;
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2))
                return x.etaMenarca;
            return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.etaMenarca);
        }
        return x.etaMenarca;
    }

    private static Integer jdoGetetaMenopausa(AnamnesiGinecologica x)
    {
        if (x.jdoFlags <= 0)
            return x.etaMenopausa;
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
                return x.etaMenopausa;
            return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.etaMenopausa);
        }
        return x.etaMenopausa;
    }

    private static List jdoGetgravidanze(AnamnesiGinecologica x)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
                return x.gravidanze;
            return (List) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.gravidanze);
        }
        return x.gravidanze;
    }

    /**
     * Used by id(), medicoProvider(), parent() and getPaziente(), so all of them may trigger a
     * load of field 5.
     */
    private static Paziente jdoGetpaziente(AnamnesiGinecologica x)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 5))
                return x.paziente;
            return (Paziente) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.paziente);
        }
        return x.paziente;
    }

    private static String jdoGettipoDispareunia(AnamnesiGinecologica x)
    {
        if (x.jdoFlags <= 0)
            return x.tipoDispareunia;
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 6))
                return x.tipoDispareunia;
            // String fields use the typed getStringField call rather than getObjectField.
            return sm.getStringField(x, jdoInheritedFieldCount + 6, x.tipoDispareunia);
        }
        return x.tipoDispareunia;
    }

    private static String jdoGettipoMenopausa(AnamnesiGinecologica x)
    {
        if (x.jdoFlags <= 0)
            return x.tipoMenopausa;
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 7))
                return x.tipoMenopausa;
            return sm.getStringField(x, jdoInheritedFieldCount + 7, x.tipoMenopausa);
        }
        return x.tipoMenopausa;
    }

    private static String jdoGettipoMestruazione(AnamnesiGinecologica x)
    {
        if (x.jdoFlags <= 0)
            return x.tipoMestruazione;
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 8))
                return x.tipoMestruazione;
            return sm.getStringField(x, jdoInheritedFieldCount + 8, x.tipoMestruazione);
        }
        return x.tipoMestruazione;
    }

    /**
     * Mediated write: the StateManager receives both the old and the new value so it can track the
     * change; only a detached-from-any-manager instance assigns directly.
     */
    private static void jdoSetcontraccezioni(AnamnesiGinecologica x, List newValue)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setObjectField(x, jdoInheritedFieldCount + 0, x.contraccezioni, newValue);
        else
            x.contraccezioni = newValue;
    }

    private static void jdoSetdataUltimaModifica(AnamnesiGinecologica x, Date newValue)
    {
        // Only 0 allows a direct write. A value of -1 still lets reads through directly but sends
        // this write to the StateManager.
        if (x.jdoFlags == 0)
        {
            x.dataUltimaModifica = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setObjectField(x, jdoInheritedFieldCount + 1, x.dataUltimaModifica, newValue);
        else
            x.dataUltimaModifica = newValue;
    }

    private static void jdoSetetaMenarca(AnamnesiGinecologica x, Integer newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.etaMenarca = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setObjectField(x, jdoInheritedFieldCount + 2, x.etaMenarca, newValue);
        else
            x.etaMenarca = newValue;
    }

    private static void jdoSetetaMenopausa(AnamnesiGinecologica x, Integer newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.etaMenopausa = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setObjectField(x, jdoInheritedFieldCount + 3, x.etaMenopausa, newValue);
        else
            x.etaMenopausa = newValue;
    }

    private static void jdoSetgravidanze(AnamnesiGinecologica x, List newValue)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setObjectField(x, jdoInheritedFieldCount + 4, x.gravidanze, newValue);
        else
            x.gravidanze = newValue;
    }

    private static void jdoSetpaziente(AnamnesiGinecologica x, Paziente newValue)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setObjectField(x, jdoInheritedFieldCount + 5, x.paziente, newValue);
        else
            x.paziente = newValue;
    }

    private static void jdoSettipoDispareunia(AnamnesiGinecologica x, String newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.tipoDispareunia = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setStringField(x, jdoInheritedFieldCount + 6, x.tipoDispareunia, newValue);
        else
            x.tipoDispareunia = newValue;
    }

    private static void jdoSettipoMenopausa(AnamnesiGinecologica x, String newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.tipoMenopausa = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setStringField(x, jdoInheritedFieldCount + 7, x.tipoMenopausa, newValue);
        else
            x.tipoMenopausa = newValue;
    }

    private static void jdoSettipoMestruazione(AnamnesiGinecologica x, String newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.tipoMestruazione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
            sm.setStringField(x, jdoInheritedFieldCount + 8, x.tipoMestruazione, newValue);
        else
            x.tipoMestruazione = newValue;
    }

    /**
     * Called by the StateManager to push a value into one field. The number selects the field; for
     * example, 5 minus 0 inherited gives case 5, paziente.
     */
    public void jdoReplaceField(int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
        case 0:
            this.contraccezioni = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            this.dataUltimaModifica = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2:
            this.etaMenarca = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            this.etaMenopausa = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            this.gravidanze = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            this.paziente = (Paziente) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            this.tipoDispareunia = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 7:
            this.tipoMenopausa = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 8:
            this.tipoMestruazione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        default:
            // Any number outside 0 to 8 is rejected.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Applies jdoReplaceField to each number in order; an invalid number stops the loop partway
     * through.
     */
    public void jdoReplaceFields(int[] fieldNumbers)
    {
        for (int i = 0; i < fieldNumbers.length; i++)
        {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    /**
     * Reverse of jdoReplaceField: hands the raw field value to the StateManager without going
     * through the accessors.
     */
    public void jdoProvideField(int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, this.contraccezioni);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, this.dataUltimaModifica);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, this.etaMenarca);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, this.etaMenopausa);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, this.gravidanze);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, this.paziente);
            break;
        case 6:
            jdoStateManager.providedStringField(this, fieldNumber, this.tipoDispareunia);
            break;
        case 7:
            jdoStateManager.providedStringField(this, fieldNumber, this.tipoMenopausa);
            break;
        case 8:
            jdoStateManager.providedStringField(this, fieldNumber, this.tipoMestruazione);
            break;
        default:
            throw new IllegalArgumentException(new StringBuffer().append("Class com.calrafen.mercurio.model.AnamnesiGinecologica called with invalid fieldNumber = ").append(fieldNumber).toString());
        }
    }

    public void jdoProvideFields(int[] fieldNumbers)
    {
        for (int i = 0; i < fieldNumbers.length; i++)
        {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    /**
     * Copies raw values from another instance of this class; a pc of any other type fails the cast
     * with ClassCastException.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers)
    {
        AnamnesiGinecologica other = (AnamnesiGinecologica) pc;
        // Both instances must share the same non-null StateManager before any field is copied.
        if (other.jdoStateManager != jdoStateManager)
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        if (jdoStateManager == null)
            throw new IllegalArgumentException("this.jdoStateManager == null");
        for (int i = 0; i < fieldNumbers.length; i++)
            jdoCopyField(other, fieldNumbers[i]);
    }

    /**
     * Plain field assignment with no StateManager notification, numbered as in jdoReplaceField.
     */
    public void jdoCopyField(AnamnesiGinecologica other, int fieldNumber)
    {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField)
        {
        case 0:
            this.contraccezioni = other.contraccezioni;
            return;
        case 1:
            this.dataUltimaModifica = other.dataUltimaModifica;
            return;
        case 2:
            this.etaMenarca = other.etaMenarca;
            return;
        case 3:
            this.etaMenopausa = other.etaMenopausa;
            return;
        case 4:
            this.gravidanze = other.gravidanze;
            return;
        case 5:
            this.paziente = other.paziente;
            return;
        case 6:
            this.tipoDispareunia = other.tipoDispareunia;
            return;
        case 7:
            this.tipoMenopausa = other.tipoMenopausa;
            return;
        case 8:
            this.tipoMestruazione = other.tipoMestruazione;
            return;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets the StateManager load whatever it needs before default serialization captures the
     * fields.
     */
    private void jdoPreSerialize()
    {
        if (jdoStateManager != null)
            jdoStateManager.preSerialize(this);
    }


    /**
     * jdoStateManager and jdoFlags are transient, so they are written by hand. A leading boolean
     * records whether a Versant detached StateManager follows; any other manager is dropped.
     */
    private void writeObject(java.io.ObjectOutputStream out)
        throws java.io.IOException
    {
        jdoPreSerialize();
        // Must run before the extra values, because readObject reads them back in this same order.
        out.defaultWriteObject();
        if (jdoStateManager instanceof VersantDetachedStateManager)
        {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        }
        else
        {
            out.writeBoolean(false);
        }
    }


    /**
     * Mirrors writeObject: after the default fields, the boolean decides whether a detached
     * StateManager and flags byte follow. Otherwise both stay at their defaults, null and 0.
     */
    private void readObject(java.io.ObjectInputStream in)
        throws java.io.IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        if (in.readBoolean())
        {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }


    /**
     * Creates a managed instance with flags 1, so checked accessors consult the new StateManager
     * until jdoReplaceFlags changes the flags.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm)
    {
        AnamnesiGinecologica pc = new AnamnesiGinecologica();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Builds the instance in the same way as the single-argument form.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
    {
        AnamnesiGinecologica pc = new AnamnesiGinecologica();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;

        return pc;
    }

    public Object jdoNewObjectIdInstance()
    {
        return null;
    }

    public Object jdoNewObjectIdInstance(String keyString)
    {

        return null;
    }
    
    public Object jdoNewObjectIdInstance(Object key)
    {
        
        return null;
    }
    
    /**
     * Both id queries delegate to the StateManager and return null when none is attached.
     */
    public Object jdoGetObjectId()
    {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId()
    {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * Synchronized so that concurrent replacements of the manager cannot interleave.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm)
    {
        // An existing manager decides what replaces it, which may be itself.
        if (jdoStateManager != null)
        {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        }
        else
        {
            // Attaching a first manager requires JDOPermission.SET_STATE_MANAGER when a
            // SecurityManager is installed.
            SecurityManager sec = System.getSecurityManager();
            if (sec != null)
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            jdoStateManager = sm;
        }
    }
    
    public void jdoCopyKeyFieldsToObjectId(Object oid)
    {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
    {

    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
    {

    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid)
    {
    }

    
    /**
     * The StateManager chooses the flag value that governs the checked-field shortcuts in the
     * accessors.
     */
    public void jdoReplaceFlags()
    {
        if (jdoStateManager != null)
        {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }
    

    /**
     * Sets bit fieldNo; for example, field 5 sets 1 << 5 = 32 in the loaded vector.
     */
    public void versantSetLoaded(int fieldNo)
    {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    /**
     * True only if bit fieldNo is set in the loaded vector.
     */
    public boolean versantIsLoaded(int fieldNo)
    {
        if ((jdoVersantLoaded0 & 1 << fieldNo) == 0)
        {
            return false;
        }
        return true;
    }

    /**
     * True once any field has been marked dirty, meaning any bit of the vector is set.
     */
    public boolean versantIsDirty()
    {
        if (jdoVersantDirty0 == 0)
        {
            return false;
        }
        return true;
    }

    /**
     * Marks one field dirty by its number, using the same bit layout as the loaded vector.
     */
    public void versantMakeDirty(int fieldNo)
    {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    public boolean versantIsDirty(int fieldNo)
    {
        if ((jdoVersantDirty0 & 1 << fieldNo) == 0)
        {
            return false;
        }
        return true;
    }

    public void versantSetOID(Object oid)
    {
        jdoVersantOID = oid;
    }

    public Object versantGetOID()
    {
        return jdoVersantOID;
    }

    public Object versantGetVersion()
    {
        return jdoVersantVersion;
    }

    public void versantSetVersion(Object version)
    {
        jdoVersantVersion = version;
    }

    /**
     * Returns the manager only when it is a Versant detached one, as restored by readObject;
     * otherwise returns null.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager()
    {
        if (jdoStateManager instanceof VersantDetachedStateManager)
        {
            return ((VersantDetachedStateManager) jdoStateManager);
        }
        else
        {
            return null;
        }
    }

    /**
     * Maps a field name to its number and sets that dirty bit; a name that matches none of the
     * nine fields changes nothing.
     */
    public void versantMakeDirty(String fieldName)
    {
        if ("contraccezioni".equals(fieldName))
        {
            versantMakeDirty(0);
        }
        else if ("dataUltimaModifica".equals(fieldName))
        {
            versantMakeDirty(1);
        }
        else if ("etaMenarca".equals(fieldName))
        {
            versantMakeDirty(2);
        }
        else if ("etaMenopausa".equals(fieldName))
        {
            versantMakeDirty(3);
        }
        else if ("gravidanze".equals(fieldName))
        {
            versantMakeDirty(4);
        }
        else if ("paziente".equals(fieldName))
        {
            versantMakeDirty(5);
        }
        else if ("tipoDispareunia".equals(fieldName))
        {
            versantMakeDirty(6);
        }
        else if ("tipoMenopausa".equals(fieldName))
        {
            versantMakeDirty(7);
        }
        else if ("tipoMestruazione".equals(fieldName))
        {
            versantMakeDirty(8);
        }

    }
}
