/*
 * Models an SSN prescription of products that belongs to one Visita and holds a list of
 * RicettaSsnProdottoElemento rows, and makes it persistence-capable under JDO. Every public getter
 * and setter goes through a private static jdoGet/jdoSet accessor. That accessor uses the raw
 * field when no state manager is attached and otherwise lets the StateManager load or receive the
 * value. The four fields are numbered after those of RicettaSsn via jdoInheritedFieldCount, and
 * the replace, provide and copy methods dispatch on that offset, handing lower numbers to the
 * superclass. Parent handling keeps the Visita's ricetteSsnProdottoProxy in step: updateParent
 * removes the ricetta from the old parent before the field changes, and impostaParent then adds it
 * to the new one.
 */
package com.calrafen.mercurio.model;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Una ricetta SSN di prodotti.
 */
public class RicettaSsnProdotto extends RicettaSsn implements ModelInParentCollection<Visita>, PersistenceCapable {

    private Date data;

    private String dpc;

    private List<RicettaSsnProdottoElemento> elementi;

    private Visita visita;

    /**
     * Exposes the elementi list to the list-proxy machinery: reads and replacements go through
     * jdoGetelementi and jdoSetelementi, so a managed instance sees them mediated by its state
     * manager. Being transient, it is skipped by default serialization; being an instance
     * initializer, it is created anew with each instance.
     */
    public final transient ListProxy<RicettaSsnProdottoElemento, RicettaSsnProdotto> elementiProxy = new AbstractListProxy<RicettaSsnProdottoElemento, RicettaSsnProdotto>() {

        // Replaces the list with the result of emptyCollection() through the mediated setter
        // rather than by assigning the field.
        @Override
        void newCollection() {
            jdoSetelementi(containingObject(), emptyCollection());
        }

        @Override
        RicettaSsnProdotto containingObject() {
            return RicettaSsnProdotto.this;
        }

        @Override
        public List<RicettaSsnProdottoElemento> collection() {
            return jdoGetelementi(containingObject());
        }
    };

    @Override
    public Date getData() {
        return jdoGetdata(this);
    }

    @Override
    public void setData(Date data) {
        jdoSetdata(this, data);
    }

    public String getDpc() {
        return jdoGetdpc(this);
    }

    public void setDpc(String dpc) {
        jdoSetdpc(this, dpc);
    }

    public List<RicettaSsnProdottoElemento> getElementi() {
        return jdoGetelementi(this);
    }

    public void setElementi(List<RicettaSsnProdottoElemento> elementi) {
        jdoSetelementi(this, elementi);
    }

    @Override
    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    @Override
    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    /**
     * Returns false without change for a null element. A missing list is created as an ArrayList
     * before the add. The element's ricetta is set first through setRicetta, which only writes
     * that field and does not go through any elementiProxy. The result is that of List.add on
     * whatever list jdoGetelementi returns.
     */
    public boolean addElemento(RicettaSsnProdottoElemento o) {
        if (o == null) {
            return false;
        }
        if (jdoGetelementi(this) == null) {
            jdoSetelementi(this, new ArrayList<RicettaSsnProdottoElemento>());
        }
        o.setRicetta(this);
        return jdoGetelementi(this).add(o);
    }

    /**
     * Null when no Visita is set, which turns addToParent and removeFromParent into no-ops for a
     * ricetta without a visit.
     */
    CollectionProxy<RicettaSsnProdotto, Visita> parentCollectionProxy() {
        return parent() == null ? null : parent().ricetteSsnProdottoProxy;
    }

    final void addToParent() {
        CollectionProxy<RicettaSsnProdotto, Visita> collectionProxy = parentCollectionProxy();
        if (collectionProxy != null) {
            collectionProxy.add(this);
        }
    }

    /**
     * False when there is no parent or when the parent's collection did not hold this ricetta.
     */
    final boolean removeFromParent() {
        CollectionProxy<RicettaSsnProdotto, Visita> collectionProxy = parentCollectionProxy();
        return collectionProxy != null && collectionProxy.remove(this);
    }

    /**
     * The removal result is ignored, so deleting a ricetta with no Visita proceeds with nothing to
     * undo.
     */
    public void beforeDelete() {
        removeFromParent();
    }

    /**
     * Adds to the new parent's collection only when updateParent reports a change, so assigning
     * the same Visita twice adds nothing.
     */
    public void impostaParent(Visita parent) {
        if (updateParent(parent)) {
            addToParent();
        }
    }

    /**
     * Compares by reference: the same instance returns false and changes nothing. The removal must
     * precede parent(parent), because parentCollectionProxy reads the current parent; reversed,
     * the ricetta would be removed from the new Visita's collection instead of the old one. A null
     * parent is accepted and only detaches.
     */
    public boolean updateParent(Visita parent) {
        if (parent() == parent) {
            return false;
        }
        removeFromParent();
        parent(parent);
        return true;
    }

    /**
     * Reads the same visita field as getVisita, through the same mediated accessor.
     */
    public Visita parent() {
        return jdoGetvisita(this);
    }

    public void parent(Visita parent) {
        jdoSetvisita(this, parent);
    }

    private static final long serialVersionUID = 4400014152172739663L;

    /**
     * Order fixes the relative numbers 0 to 3; jdoFieldTypes, jdoFieldFlags and every switch below
     * must stay aligned with it.
     */
    private static String[] jdoFieldNames = {"data", "dpc", "elementi", "visita"};

    private static byte[] jdoFieldFlags = {5, 5, 10, 10};

    /**
     * Fields of this class are numbered after those RicettaSsn manages: with, say, 10 inherited
     * fields, data is 10 and visita is 13.
     */
    private static int jdoInheritedFieldCount = RicettaSsn.jdoGetManagedFieldCount();

    /**
     * The class caches start null, so each initializer resolves its class by name once and stores
     * it. Qualified names let these initializers assign cache fields declared further down, and
     * all of them run top to bottom before the static block.
     */
    private static Class jdoPersistenceCapableSuperclass = RicettaSsnProdotto.ricettaSsnClass == null ? (RicettaSsnProdotto.ricettaSsnClass = classForName("com.calrafen.mercurio.model.RicettaSsn")) : RicettaSsnProdotto.ricettaSsnClass;

    static Class ricettaSsnClass;

    static Class dateClass;

    static Class stringClass;

    static Class listClass;

    static Class visitaClass;

    static Class ricettaSsnProdottoClass;

    private static Class[] jdoFieldTypes = {RicettaSsnProdotto.dateClass == null ? (RicettaSsnProdotto.dateClass = classForName("java.util.Date")) : RicettaSsnProdotto.dateClass,
        RicettaSsnProdotto.stringClass == null ? (RicettaSsnProdotto.stringClass = classForName("java.lang.String")) : RicettaSsnProdotto.stringClass,
        RicettaSsnProdotto.listClass == null ? (RicettaSsnProdotto.listClass = classForName("java.util.List")) : RicettaSsnProdotto.listClass,
        RicettaSsnProdotto.visitaClass == null ? (RicettaSsnProdotto.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : RicettaSsnProdotto.visitaClass};

    static {
        // Registers the metadata and a fresh instance with JDOImplHelper. The constructor and the
        // elementiProxy initializer therefore run during class initialization, and the arrays
        // above must already be set.
        JDOImplHelper.registerClass(ricettaSsnProdottoClass == null ? (ricettaSsnProdottoClass = classForName("com.calrafen.mercurio.model.RicettaSsnProdotto")) : ricettaSsnProdottoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new RicettaSsnProdotto());
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so static initializers
     * can call it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Inherited count plus the four fields declared here.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 4;
    }

    /**
     * Uses the raw field when jdoFlags is zero or negative or no manager is attached. Otherwise
     * the manager is asked only when it reports the field not loaded, and it gets the current
     * value as default.
     */
    private static Date jdoGetdata(RicettaSsnProdotto x) {
        if (x.jdoFlags <= 0) {
            return x.data;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.data;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.data;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.data);
    }

    private static String jdoGetdpc(RicettaSsnProdotto x) {
        if (x.jdoFlags <= 0) {
            return x.dpc;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dpc;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.dpc;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.dpc);
    }

    /**
     * Unlike data and dpc, elementi and visita ignore jdoFlags: whenever a manager is attached and
     * the field is not loaded, the manager supplies the value.
     */
    private static List jdoGetelementi(RicettaSsnProdotto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.elementi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.elementi;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 2, x.elementi);
    }

    private static Visita jdoGetvisita(RicettaSsnProdotto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.visita);
    }

    /**
     * Setters bypass the manager only when jdoFlags is exactly zero, a stricter test than the
     * getters' zero-or-negative. With a manager attached, the field is not assigned here; the
     * manager receives the old and new values.
     */
    private static void jdoSetdata(RicettaSsnProdotto x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.data = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.data = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.data, newValue);
    }

    private static void jdoSetdpc(RicettaSsnProdotto x, String newValue) {
        if (x.jdoFlags == 0) {
            x.dpc = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dpc = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.dpc, newValue);
    }

    /**
     * No jdoFlags test: any attached manager mediates the write.
     */
    private static void jdoSetelementi(RicettaSsnProdotto x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.elementi = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 2, x.elementi, newValue);
    }

    private static void jdoSetvisita(RicettaSsnProdotto x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.visita, newValue);
    }

    /**
     * Converts the absolute number to a local one: with 10 inherited fields, 12 gives 2 and
     * reloads elementi. Negative results belong to RicettaSsn, and results past 3 are rejected.
     */
    @Override
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            data = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            dpc = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            elementi = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 3:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            if (relativeField < 0) {
                super.jdoReplaceField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands the raw field value to the manager, using the same numbering and delegation as
     * jdoReplaceField.
     */
    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, data);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, dpc);
            break;
        case 2:
            jdoStateManager.providedObjectField(this, fieldNumber, elementi);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            if (relativeField < 0) {
                super.jdoProvideField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaSsnProdotto called with invalid fieldNumber = " + fieldNumber);
        }
    }

    @Override
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Both instances must share one non-null manager. The mismatch is tested first, so two
     * unmanaged instances fail on the null test. Values are copied raw, without mediation.
     */
    @Override
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        RicettaSsnProdotto other = (RicettaSsnProdotto) pc;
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

    public void jdoCopyField(RicettaSsnProdotto other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            data = other.data;
            break;
        case 1:
            dpc = other.dpc;
            break;
        case 2:
            elementi = other.elementi;
            break;
        case 3:
            visita = other.visita;
            break;
        default:
            if (relativeField < 0) {
                super.jdoCopyField(other, fieldNumber);
                return;
            }
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Plain default serialization; the transient elementiProxy is not written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    /**
     * jdoFlags 1 makes every accessor, including those of data and dpc, consult the state manager.
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        RicettaSsnProdotto pc = new RicettaSsnProdotto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * The oid argument is not used; the result matches the one-argument overload.
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        RicettaSsnProdotto pc = new RicettaSsnProdotto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Maps each field name of this class to a fixed dirty index and passes any other name to the
     * superclass.
     */
    @Override
    public void versantMakeDirty(String fieldName) {
        if ("data".equals(fieldName)) {
            versantMakeDirty(17);
        } else if ("dpc".equals(fieldName)) {
            versantMakeDirty(18);
        } else if ("elementi".equals(fieldName)) {
            versantMakeDirty(19);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(20);
        } else {
            super.versantMakeDirty(fieldName);
        }
    }

}
