/*
 * Pressione is a persistent record owned by a Visita, holding a codice, a data that defaults to
 * the creation time, valoreMinimo, valoreMassimo, frequenzaCardiaca and the rhythm both as text
 * and as a TipoRitmoCardiaco. Each public getter and setter goes through a private static jdoGet
 * or jdoSet accessor, which either touches the Java field directly or routes through the JDO
 * StateManager held in jdoStateManager, depending on jdoFlags and on whether a manager is
 * attached. The state manager drives the other direction through jdoReplaceField, jdoProvideField
 * and jdoCopyFields. All of these address fields by the position of their names in jdoFieldNames.
 * Java serialization carries a detached Versant state manager along with the object, and the
 * versant methods keep loaded and dirty fields as bits in two int masks that use the same
 * positions.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Plugs into the generic parent-collection base class as the child type, with Visita as the
 * parent; the overrides of parentCollectionProxy, thisObject and the two parent methods supply
 * what the base class needs.
 */
public class Pressione extends AbstractModelInParentCollection<Pressione, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable
{

    /**
     * Field index 0; its value is also what id() returns.
     */
    private String codice;

    /**
     * Field index 1; the constructor fills it, so a new instance never starts with a null date
     * unless one is set later.
     */
    private Date data;

    private Integer valoreMinimo;

    private Integer valoreMassimo;

    private Integer frequenzaCardiaca;

    private String ritmoCardiaco;

    private TipoRitmoCardiaco tipoRitmoCardiaco;

    /**
     * Field index 7, and the only storage behind both getVisita/setVisita and
     * parent()/parent(Visita), so changing either pair changes the other.
     */
    private Visita visita;

    public Pressione()
    {
        // The default date is written through jdoSetdata while jdoFlags is still 0, so it lands
        // directly in the field without involving any state manager.
        super();
        // imposta la data di default
        jdoSetdata(this, new GregorianCalendar().getTime());
    }

    @Override
    public Visita nodoCruciale()
    {
        // Delegates to getVisita, so the answer goes through the same state-manager mediation as
        // any other read of visita.
        return this.getVisita();
    }

    @Override
    public String id()
    {
        return jdoGetcodice(this);
    }

    public String getCodice()
    {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice)
    {
        jdoSetcodice(this, codice);
    }

    public Date getData()
    {
        return jdoGetdata(this);
    }

    public void setData(Date data)
    {
        jdoSetdata(this, data);
    }

    public Integer getValoreMassimo()
    {
        return jdoGetvaloreMassimo(this);
    }

    public void setValoreMassimo(Integer valoreMassimo)
    {
        jdoSetvaloreMassimo(this, valoreMassimo);
    }

    public Integer getValoreMinimo()
    {
        return jdoGetvaloreMinimo(this);
    }

    public void setValoreMinimo(Integer valoreMinimo)
    {
        jdoSetvaloreMinimo(this, valoreMinimo);
    }

    public Visita getVisita()
    {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita)
    {
        jdoSetvisita(this, visita);
    }

    public Integer getFrequenzaCardiaca()
    {
        return jdoGetfrequenzaCardiaca(this);
    }

    public void setFrequenzaCardiaca(Integer frequenzaCardiaca)
    {
        jdoSetfrequenzaCardiaca(this, frequenzaCardiaca);
    }

    public String getRitmoCardiaco()
    {
        return jdoGetritmoCardiaco(this);
    }

    public void setRitmoCardiaco(String ritmoCardiaco)
    {
        jdoSetritmoCardiaco(this, ritmoCardiaco);
    }

    public TipoRitmoCardiaco getTipoRitmoCardiaco()
    {
        return jdoGettipoRitmoCardiaco(this);
    }

    public void setTipoRitmoCardiaco(TipoRitmoCardiaco tipoRitmoCardiaco)
    {
        jdoSettipoRitmoCardiaco(this, tipoRitmoCardiaco);
    }

    @Override
    CollectionProxy<Pressione, Visita> parentCollectionProxy()
    {
        // Returns null for an instance with no Visita; otherwise it returns the parent's
        // pressioniProxy, which gives the base class the Visita-side collection that should
        // contain this record.
        return this.parent() == null ? null : this.parent().pressioniProxy;
    }

    @Override
    Pressione thisObject()
    {
        // Lets the generic base class obtain a typed reference to the concrete instance without an
        // unchecked cast.
        return this;
    }

    @Override
    public Visita parent()
    {
        return jdoGetvisita(this);
    }

    @Override
    public void parent(Visita parent)
    {
        jdoSetvisita(this, parent);
    }

    /* === Implementazione PersistenceCapable === */
    private static final long serialVersionUID = 4790012239565543321L;

    /**
     * Names are in alphabetical order, and each position is the local field index used by every
     * switch, accessor and bit mask below; for example, valoreMassimo sits at 5, so
     * versantMakeDirty("valoreMassimo") sets bit 5. Reordering this array without updating all of
     * them would misroute values.
     */
    private static String[] jdoFieldNames = {"codice", "data", "frequenzaCardiaca", "ritmoCardiaco", "tipoRitmoCardiaco", "valoreMassimo", "valoreMinimo", "visita"};

    /**
     * One entry per name above. The two 10 entries belong to tipoRitmoCardiaco and visita, whose
     * accessors always consult the state manager, and the 5 entries belong to the fields whose
     * accessors first test jdoFlags.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 10, 5, 5, 10};

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it explicitly
     * only when it is a detached Versant manager. It is null for an unmanaged instance, and every
     * accessor then falls back to the raw field.
     */
    protected transient StateManager jdoStateManager;

    /**
     * A value of 0 makes getters and setters touch fields directly. jdoNewInstance sets it to 1,
     * after which the accessors consult the state manager. Getters bypass the manager for any
     * value at or below 0, but setters bypass it only for exactly 0.
     */
    protected transient byte jdoFlags = 0;

    /**
     * This field is private and never assigned in this class, so it stays 0, and absolute field
     * numbers equal the local indexes 0 to 7.
     */
    private static int jdoInheritedFieldCount;

    private static Class jdoPersistenceCapableSuperclass;

    /**
     * Built in the same order as jdoFieldNames. Each element loads its Class once and caches it in
     * the static fields declared below, so String is reused for ritmoCardiaco and Integer for
     * three fields. Those cache fields have no initializers, so the values assigned here are not
     * reset when their declarations are reached.
     */
    private static Class[] jdoFieldTypes = {Pressione.stringClass == null ? (Pressione.stringClass = loadClass("java.lang.String")) : Pressione.stringClass, Pressione.dateClass == null ? (Pressione.dateClass = loadClass("java.util.Date")) : Pressione.dateClass, Pressione.integerClass == null ? (Pressione.integerClass = loadClass("java.lang.Integer")) : Pressione.integerClass, Pressione.stringClass == null ? (Pressione.stringClass = loadClass("java.lang.String")) : Pressione.stringClass, Pressione.tipoRitmoCardiacoClass == null ? (Pressione.tipoRitmoCardiacoClass = loadClass("com.calrafen.mercurio.model.TipoRitmoCardiaco")) : Pressione.tipoRitmoCardiacoClass, Pressione.integerClass == null ? (Pressione.integerClass = loadClass("java.lang.Integer")) : Pressione.integerClass, Pressione.integerClass == null ? (Pressione.integerClass = loadClass("java.lang.Integer")) : Pressione.integerClass, Pressione.visitaClass == null ? (Pressione.visitaClass = loadClass("com.calrafen.mercurio.model.Visita")) : Pressione.visitaClass};

    static Class stringClass;

    static Class dateClass;

    static Class integerClass;

    static Class tipoRitmoCardiacoClass;

    static Class visitaClass;

    static Class pressioneClass;

    /**
     * Bit mask of loaded fields, where bit n stands for the field at index n in jdoFieldNames.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit mask of dirty fields, using the same bit positions; no method here clears bits.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    /**
     * Static initializers run in text order, so by this point the name, type and flag arrays are
     * already filled. Moving this block above them would register null arrays. The sample instance
     * passed here is built while jdoFlags is 0, so its constructor's date write needs no state
     * manager.
     */
    static
    {
        JDOImplHelper.registerClass(pressioneClass == null ? (pressioneClass = loadClass("com.calrafen.mercurio.model.Pressione")) : pressioneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Pressione());
    }

    /**
     * Turns a checked ClassNotFoundException into NoClassDefFoundError, so a missing class aborts
     * class initialization with an Error instead of requiring a throws clause in field
     * initializers.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount()
    {
        // With no inherited fields this yields 8, one per entry in jdoFieldNames.
        return (jdoInheritedFieldCount + 8);
    }

    public boolean jdoIsPersistent()
    {
        // An instance with no state manager is reported as transient, and likewise as not
        // transactional, new, dirty or deleted, by the methods that follow.
        return (jdoStateManager == null ? false : jdoStateManager.isPersistent(this));
    }

    public boolean jdoIsTransactional()
    {
        return (jdoStateManager == null ? false : jdoStateManager.isTransactional(this));
    }

    public boolean jdoIsNew()
    {
        return (jdoStateManager == null ? false : jdoStateManager.isNew(this));
    }

    public boolean jdoIsDirty()
    {
        return (jdoStateManager == null ? false : jdoStateManager.isDirty(this));
    }

    public boolean jdoIsDeleted()
    {
        return (jdoStateManager == null ? false : jdoStateManager.isDeleted(this));
    }

    public PersistenceManager jdoGetPersistenceManager()
    {
        return (jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this));
    }

    /**
     * Without a state manager the call is silently ignored, so nothing is recorded as dirty.
     */
    public void jdoMakeDirty(String fieldName)
    {
        if (jdoStateManager == null)
        {
            return;
        }
        else
        {
            jdoStateManager.makeDirty(this, fieldName);
            return;
        }
    }

    public boolean jdoIsDetached()
    {
        return (false);
    }

    public Object jdoGetVersion()
    {
        return null;
    }

    /**
     * Reads directly when jdoFlags is at or below 0, or when no manager is attached. Otherwise a
     * field the manager reports as loaded is read directly. For one that is not loaded, the
     * manager gets the current value and returns the value to use, typically after fetching it.
     * The next five getters follow the same pattern, each with its own index.
     */
    private static String jdoGetcodice(Pressione x)
    {
        if (x.jdoFlags <= 0)
        {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 0))
            {
                return x.codice;
            }
            return sm.getStringField(x, jdoInheritedFieldCount + 0, x.codice);
        }
        else
        {
            return x.codice;
        }
    }

    private static Date jdoGetdata(Pressione x)
    {
        if (x.jdoFlags <= 0)
        {
            return x.data;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 1))
            {
                return x.data;
            }
            return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.data);
        }
        else
        {
            return x.data;
        }
    }

    private static Integer jdoGetfrequenzaCardiaca(Pressione x)
    {
        if (x.jdoFlags <= 0)
        {
            return x.frequenzaCardiaca;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 2))
            {
                return x.frequenzaCardiaca;
            }
            return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.frequenzaCardiaca);
        }
        else
        {
            return x.frequenzaCardiaca;
        }
    }

    private static String jdoGetritmoCardiaco(Pressione x)
    {
        if (x.jdoFlags <= 0)
        {
            return x.ritmoCardiaco;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 3))
            {
                return x.ritmoCardiaco;
            }
            return sm.getStringField(x, jdoInheritedFieldCount + 3, x.ritmoCardiaco);
        }
        else
        {
            return x.ritmoCardiaco;
        }
    }

    /**
     * Unlike the getters above, this one skips the jdoFlags test, so any attached manager is asked
     * about index 4 even while jdoFlags is 0; the visita getter does the same for index 7.
     */
    private static TipoRitmoCardiaco jdoGettipoRitmoCardiaco(Pressione x)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 4))
            {
                return x.tipoRitmoCardiaco;
            }
            return (TipoRitmoCardiaco) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.tipoRitmoCardiaco);
        }
        else
        {
            return x.tipoRitmoCardiaco;
        }
    }

    private static Integer jdoGetvaloreMassimo(Pressione x)
    {
        if (x.jdoFlags <= 0)
        {
            return x.valoreMassimo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 5))
            {
                return x.valoreMassimo;
            }
            return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.valoreMassimo);
        }
        else
        {
            return x.valoreMassimo;
        }
    }

    private static Integer jdoGetvaloreMinimo(Pressione x)
    {
        if (x.jdoFlags <= 0)
        {
            return x.valoreMinimo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 6))
            {
                return x.valoreMinimo;
            }
            return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 6, x.valoreMinimo);
        }
        else
        {
            return x.valoreMinimo;
        }
    }

    private static Visita jdoGetvisita(Pressione x)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            if (sm.isLoaded(x, jdoInheritedFieldCount + 7))
            {
                return x.visita;
            }
            return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.visita);
        }
        else
        {
            return x.visita;
        }
    }

    /**
     * Writes directly when jdoFlags is exactly 0 or no manager is attached. Otherwise it hands the
     * old and new values to the manager, which assigns the field back through jdoReplaceField and
     * can record the change. The next setters follow the same pattern.
     */
    private static void jdoSetcodice(Pressione x, String newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
        }
        else
        {
            x.codice = newValue;
        }
    }

    private static void jdoSetdata(Pressione x, Date newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.data = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setObjectField(x, jdoInheritedFieldCount + 1, x.data, newValue);
        }
        else
        {
            x.data = newValue;
        }
    }

    private static void jdoSetfrequenzaCardiaca(Pressione x, Integer newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.frequenzaCardiaca = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setObjectField(x, jdoInheritedFieldCount + 2, x.frequenzaCardiaca, newValue);
        }
        else
        {
            x.frequenzaCardiaca = newValue;
        }
    }

    private static void jdoSetritmoCardiaco(Pressione x, String newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.ritmoCardiaco = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setStringField(x, jdoInheritedFieldCount + 3, x.ritmoCardiaco, newValue);
        }
        else
        {
            x.ritmoCardiaco = newValue;
        }
    }

    /**
     * Skips the jdoFlags test, so with a manager attached every write is mediated, including
     * during a freshly created object's lifetime; jdoSetvisita behaves the same way for index 7.
     */
    private static void jdoSettipoRitmoCardiaco(Pressione x, TipoRitmoCardiaco newValue)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setObjectField(x, jdoInheritedFieldCount + 4, x.tipoRitmoCardiaco, newValue);
        }
        else
        {
            x.tipoRitmoCardiaco = newValue;
        }
    }

    private static void jdoSetvaloreMassimo(Pressione x, Integer newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.valoreMassimo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setObjectField(x, jdoInheritedFieldCount + 5, x.valoreMassimo, newValue);
        }
        else
        {
            x.valoreMassimo = newValue;
        }
    }

    private static void jdoSetvaloreMinimo(Pressione x, Integer newValue)
    {
        if (x.jdoFlags == 0)
        {
            x.valoreMinimo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setObjectField(x, jdoInheritedFieldCount + 6, x.valoreMinimo, newValue);
        }
        else
        {
            x.valoreMinimo = newValue;
        }
    }

    private static void jdoSetvisita(Pressione x, Visita newValue)
    {
        StateManager sm = x.jdoStateManager;
        if (sm != null)
        {
            sm.setObjectField(x, jdoInheritedFieldCount + 7, x.visita, newValue);
        }
        else
        {
            x.visita = newValue;
        }
    }

    /**
     * Called by the state manager to push a value into one field. The manager supplies the new
     * value through the replacing method that matches the field's type, and a number outside 0 to
     * 7 relative to the inherited count throws. It reads jdoStateManager, so a manager must be
     * attached.
     */
    public void jdoReplaceField(int fieldNumber)
    {
        int i = fieldNumber - jdoInheritedFieldCount;
        switch(i)
        {
        case 0: 
            this.codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 1: 
            this.data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 2: 
            this.frequenzaCardiaca = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3: 
            this.ritmoCardiaco = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4: 
            this.tipoRitmoCardiaco = (TipoRitmoCardiaco) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5: 
            this.valoreMassimo = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6: 
            this.valoreMinimo = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 7: 
            this.visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Applies jdoReplaceField in array order; an invalid number part way through leaves the
     * earlier fields already replaced.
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
     * The reverse of jdoReplaceField: it hands the raw current value of one field to the state
     * manager, without going through the mediated getters, so no load is triggered.
     */
    public void jdoProvideField(int fieldNumber)
    {
        int i = fieldNumber - jdoInheritedFieldCount;
        switch(i)
        {
        case 0: 
            jdoStateManager.providedStringField(this, fieldNumber, this.codice);
            break;
        case 1: 
            jdoStateManager.providedObjectField(this, fieldNumber, this.data);
            break;
        case 2: 
            jdoStateManager.providedObjectField(this, fieldNumber, this.frequenzaCardiaca);
            break;
        case 3: 
            jdoStateManager.providedStringField(this, fieldNumber, this.ritmoCardiaco);
            break;
        case 4: 
            jdoStateManager.providedObjectField(this, fieldNumber, this.tipoRitmoCardiaco);
            break;
        case 5: 
            jdoStateManager.providedObjectField(this, fieldNumber, this.valoreMassimo);
            break;
        case 6: 
            jdoStateManager.providedObjectField(this, fieldNumber, this.valoreMinimo);
            break;
        case 7: 
            jdoStateManager.providedObjectField(this, fieldNumber, this.visita);
            break;
        default:
            throw new IllegalArgumentException(("Class com.calrafen.mercurio.model.Pressione called with invalid fieldNumber = " + fieldNumber));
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
     * Both instances must share the same non-null state manager, otherwise
     * IllegalArgumentException is thrown before any field is copied. The cast to Pressione throws
     * ClassCastException for any other type.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers)
    {
        Pressione other = (Pressione) pc;
        if (other.jdoStateManager != jdoStateManager)
        {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null)
        {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++)
        {
            jdoCopyField(other, fieldNumbers[i]);
        }
    }

    /**
     * Copies the raw field reference, so both instances then share the same Date and Visita
     * objects, and the state manager is not notified.
     */
    public void jdoCopyField(Pressione other, int fieldNumber)
    {
        int i = fieldNumber - jdoInheritedFieldCount;
        switch(i)
        {
        case 0: 
            this.codice = other.codice;
            break;
        case 1: 
            this.data = other.data;
            break;
        case 2: 
            this.frequenzaCardiaca = other.frequenzaCardiaca;
            break;
        case 3: 
            this.ritmoCardiaco = other.ritmoCardiaco;
            break;
        case 4: 
            this.tipoRitmoCardiaco = other.tipoRitmoCardiaco;
            break;
        case 5: 
            this.valoreMassimo = other.valoreMassimo;
            break;
        case 6: 
            this.valoreMinimo = other.valoreMinimo;
            break;
        case 7: 
            this.visita = other.visita;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Gives the manager a chance to prepare the object, for example by loading fields, before
     * default serialization reads the raw fields.
     */
    private void jdoPreSerialize()
    {
        if (jdoStateManager != null)
        {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The order matters: preSerialize must run before defaultWriteObject captures the fields. The
     * trailing boolean marker tells readObject whether a detached manager and its flags follow;
     * any other kind of manager is dropped and only false is written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        jdoPreSerialize();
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
     * Mirrors writeObject's order exactly: default fields first, then the marker, and only when it
     * is true the manager and the flags byte. If the marker is false, jdoStateManager stays null
     * and jdoFlags keeps the default value 0 that deserialization gives transient fields, so
     * accessors go straight to the fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        if (in.readBoolean())
        {
            this.jdoStateManager = (VersantDetachedStateManager) in.readObject();
            this.jdoFlags = in.readByte();
        }
    }

    /**
     * The new instance's constructor sets the default date before the manager is attached. Setting
     * jdoFlags to 1 afterwards makes later getter and setter calls consult sm.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm)
    {
        Pressione result = new Pressione();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    /**
     * The object id argument is not used; the result matches the single-argument overload.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
    {
        Pressione result = new Pressione();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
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

    public Object jdoGetObjectId()
    {
        return (jdoStateManager == null ? null : jdoStateManager.getObjectId(this));
    }

    public Object jdoGetTransactionalObjectId()
    {
        return (jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this));
    }

    /**
     * Synchronized so two threads cannot both attach a manager. An existing manager decides
     * whether the replacement is allowed and returns the one to keep. Attaching the first manager
     * requires JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed, and a refused
     * check throws before the field is set.
     */
    public synchronized void jdoReplaceStateManager(StateManager sm)
    {
        if (jdoStateManager != null)
        {
            jdoStateManager = jdoStateManager.replacingStateManager(this, sm);
        }
        else
        {
            SecurityManager sec = System.getSecurityManager();
            if (sec != null)
            {
                sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
            }
            jdoStateManager = sm;
        }
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid)
    {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fieldSupplier, Object oid)
    {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fieldConsumer, Object oid)
    {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid)
    {
    }

    /**
     * Without a manager the current flags are kept.
     */
    public void jdoReplaceFlags()
    {
        if (jdoStateManager != null)
        {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    @Override
    public void versantSetLoaded(int fieldNo)
    {
        // Java masks an int shift count to its low five bits, so only indexes 0 to 31 map to
        // distinct bits; the eight fields use bits 0 to 7, for example versantSetLoaded(7) sets
        // the bit with value 128 for visita.
        this.jdoVersantLoaded0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsLoaded(int fieldNo)
    {
        if ((this.jdoVersantLoaded0 & 1 << fieldNo) == 0)
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean versantIsDirty()
    {
        // True as soon as any field bit is set, for example after versantMakeDirty("data") the
        // mask is 2 and this returns true.
        if (this.jdoVersantDirty0 == 0)
        {
            return false;
        }
        return true;
    }

    @Override
    public void versantMakeDirty(int fieldNo)
    {
        this.jdoVersantDirty0 |= 1 << fieldNo;
    }

    @Override
    public boolean versantIsDirty(int fieldNo)
    {
        if ((this.jdoVersantDirty0 & 1 << fieldNo) == 0)
        {
            return false;
        }
        return true;
    }

    @Override
    public void versantSetOID(Object oid)
    {
        this.jdoVersantOID = oid;
    }

    @Override
    public Object versantGetOID()
    {
        return this.jdoVersantOID;
    }

    @Override
    public Object versantGetVersion()
    {
        return this.jdoVersantVersion;
    }

    @Override
    public void versantSetVersion(Object version)
    {
        this.jdoVersantVersion = version;
    }

    @Override
    public VersantDetachedStateManager versantGetDetachedStateManager()
    {
        // Returns the manager only while it is a detached Versant manager, such as one restored by
        // readObject; any other manager, or none, gives null.
        if (this.jdoStateManager instanceof VersantDetachedStateManager)
        {
            return (VersantDetachedStateManager) this.jdoStateManager;
        }
        return null;
    }

    @Override
    public void versantMakeDirty(String fieldName)
    {
        // Maps each name to its position in jdoFieldNames. A name that matches none, including
        // null since the literal is the receiver of equals, leaves the dirty mask unchanged
        // without any error.
        if ("codice".equals(fieldName))
        {
            versantMakeDirty(0);
        }
        else if ("data".equals(fieldName))
        {
            versantMakeDirty(1);
        }
        else if ("frequenzaCardiaca".equals(fieldName))
        {
            versantMakeDirty(2);
        }
        else if ("ritmoCardiaco".equals(fieldName))
        {
            versantMakeDirty(3);
        }
        else if ("tipoRitmoCardiaco".equals(fieldName))
        {
            versantMakeDirty(4);
        }
        else if ("valoreMassimo".equals(fieldName))
        {
            versantMakeDirty(5);
        }
        else if ("valoreMinimo".equals(fieldName))
        {
            versantMakeDirty(6);
        }
        else if ("visita".equals(fieldName))
        {
            versantMakeDirty(7);
        }
    }
}
