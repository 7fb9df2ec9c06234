/*
 * Models one examination prescribed during a visit as a JDO persistence-capable entity that also
 * sits in its visit's child collection. The public getters and setters never touch the fields
 * directly. Each delegates to a static helper that either reads or writes the field in place or
 * routes the access through the attached StateManager, using a fixed field number from 0 to 13.
 * The static initializer registers the class with JDOImplHelper using three parallel arrays whose
 * order defines those numbers. The replace, provide and copy switches, the helper indexes and the
 * name-to-dirty-bit lookup all use the same numbering. Custom serialization carries a detached
 * state manager and the flags byte along with the fields.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;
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
 * Un accertamento prescritto durante una visita.
 */
public class AccertamentoPrescritto extends AbstractModelInParentCollection<AccertamentoPrescritto, Visita> implements NodoInternoVisita, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * The fourteen persistent fields are numbered in declaration order, from accertamento as 0 to
     * visita as 13. The StateManager, the jdoFieldNames array and every switch below identify a
     * field by that number.
     */
    private Accertamento accertamento;

    private String codice;

    private boolean daStampare;

    private Date dataPrescrizione;

    private Esenzione esenzione;

    private MacroAccertamentoPrescritto macroAccertamento;

    private String motivazione;

    private boolean mutuato;

    private PrioritaAccertamento priorita;

    private List<Problema> problemi;

    private boolean stampato;

    private StrutturaErogante strutturaErogante;

    private boolean suggerito;

    /**
     * Holds the owning visit. getVisita, setVisita, parent(), parent(Visita) and nodoCruciale()
     * all read or write this one field, so setting the visit and setting the parent are the same
     * operation.
     */
    private Visita visita;

    /**
     * Reads go through jdoGetaccertamento rather than the field so that, on a managed instance, a
     * value not yet loaded is fetched by the StateManager. Code inside this class should use the
     * accessors for the same reason.
     */
    public Accertamento getAccertamento() {
        return jdoGetaccertamento(this);
    }

    public void setAccertamento(Accertamento accertamento) {
        jdoSetaccertamento(this, accertamento);
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public boolean isDaStampare() {
        return jdoGetdaStampare(this);
    }

    public void setDaStampare(boolean daStampare) {
        jdoSetdaStampare(this, daStampare);
    }

    public Date getDataPrescrizione() {
        return jdoGetdataPrescrizione(this);
    }

    public void setDataPrescrizione(Date dataPrescrizione) {
        jdoSetdataPrescrizione(this, dataPrescrizione);
    }

    public Esenzione getEsenzione() {
        return jdoGetesenzione(this);
    }

    public void setEsenzione(Esenzione esenzione) {
        jdoSetesenzione(this, esenzione);
    }

    public MacroAccertamentoPrescritto getMacroAccertamento() {
        return jdoGetmacroAccertamento(this);
    }

    public void setMacroAccertamento(MacroAccertamentoPrescritto macroAccertamento) {
        jdoSetmacroAccertamento(this, macroAccertamento);
    }

    public String getMotivazione() {
        return jdoGetmotivazione(this);
    }

    public void setMotivazione(String motivazione) {
        jdoSetmotivazione(this, motivazione);
    }

    public boolean isMutuato() {
        return jdoGetmutuato(this);
    }

    public void setMutuato(boolean mutuato) {
        jdoSetmutuato(this, mutuato);
    }

    public PrioritaAccertamento getPriorita() {
        return jdoGetpriorita(this);
    }

    public void setPriorita(PrioritaAccertamento priorita) {
        jdoSetpriorita(this, priorita);
    }

    public List<Problema> getProblemi() {
        return jdoGetproblemi(this);
    }

    /**
     * With no state manager attached, the list is stored as given. Otherwise it is handed to the
     * state manager together with the previous value.
     */
    public void setProblemi(List<Problema> problemi) {
        jdoSetproblemi(this, problemi);
    }

    public boolean isStampato() {
        return jdoGetstampato(this);
    }

    public void setStampato(boolean stampato) {
        jdoSetstampato(this, stampato);
    }

    public StrutturaErogante getStrutturaErogante() {
        return jdoGetstrutturaErogante(this);
    }

    public void setStrutturaErogante(StrutturaErogante strutturaErogante) {
        jdoSetstrutturaErogante(this, strutturaErogante);
    }

    public boolean isSuggerito() {
        return jdoGetsuggerito(this);
    }

    public void setSuggerito(boolean suggerito) {
        jdoSetsuggerito(this, suggerito);
    }

    public Visita getVisita() {
        return jdoGetvisita(this);
    }

    public void setVisita(Visita visita) {
        jdoSetvisita(this, visita);
    }

    /**
     * Resolves the visit this node belongs to through the same accessor as getVisita, so it is
     * null while no visit is set.
     */
    @Override
    public Visita nodoCruciale() {
        return jdoGetvisita(this);
    }

    /**
     * The identifier is the codice value. Two prescriptions with the same code therefore report
     * the same id, and one with no code returns null.
     */
    @Override
    public String id() {
        return jdoGetcodice(this);
    }

    /**
     * Returns null while the prescription has no visit. Otherwise it returns the visit's
     * accertamentiPrescrittiProxy, the proxy for the collection that holds this object.
     */
    @Override
    CollectionProxy<AccertamentoPrescritto, Visita> parentCollectionProxy() {
        return parent() == null ? null : parent().accertamentiPrescrittiProxy;
    }

    /**
     * Gives the generic base class a reference typed as AccertamentoPrescritto.
     */
    @Override
    AccertamentoPrescritto thisObject() {
        return this;
    }

    /**
     * The parent is the visita field, read through the managed accessor.
     */
    @Override
    public Visita parent() {
        return jdoGetvisita(this);
    }

    /**
     * Writes visita through the managed setter, exactly as setVisita does.
     */
    @Override
    public void parent(Visita parent) {
        jdoSetvisita(this, parent);
    }

    /**
     * Kept fixed so that instances serialized by writeObject can still be read back after
     * recompiling a compatible class. Changing it makes previously serialized streams unreadable.
     */
    private static final long serialVersionUID = 2130217788739435802L;

    /**
     * Index i of this array, jdoFieldTypes and jdoFieldFlags all describe field number i.
     * Reordering one array without the others, or without the switches and helper indexes, would
     * make the StateManager map values onto the wrong fields.
     */
    private static String[] jdoFieldNames = {"accertamento", "codice", "daStampare", "dataPrescrizione", "esenzione", "macroAccertamento", "motivazione", "mutuato", "priorita", "problemi", "stampato", "strutturaErogante", "suggerito", "visita"};

    /**
     * Per-field flags passed to JDOImplHelper together with the names, one positional entry per
     * field number.
     */
    private static byte[] jdoFieldFlags = {10, 5, 5, 5, 10, 10, 5, 5, 10, 10, 5, 10, 5, 10};

    /**
     * Transient, so default serialization skips it; writeObject and readObject carry it explicitly
     * only when it is a detached state manager. When it is null the object is unmanaged, and every
     * helper reads and writes fields directly.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Zero on a plainly constructed instance, set to 1 by jdoNewInstance and replaced by
     * jdoReplaceFlags. The string, date and boolean helpers test it before consulting the state
     * manager. A getter reads the field directly when it is zero or negative, while a setter
     * writes directly only when it is exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * No persistence-capable superclass contributes fields, so absolute and relative field numbers
     * coincide. Every index is written as this count plus the local number, so a nonzero count
     * would shift them all together.
     */
    private static int jdoInheritedFieldCount = 0;

    /**
     * Null tells JDOImplHelper that the class has no persistence-capable superclass.
     */
    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * These Class caches start as null and are filled by the conditional expressions in
     * jdoFieldTypes and in the static block, so each class name is resolved only once during
     * initialization.
     */
    static Class accertamentoClass;

    static Class stringClass;

    static Class dateClass;

    static Class esenzioneClass;

    static Class macroAccertamentoPrescrittoClass;

    static Class prioritaAccertamentoClass;

    static Class listClass;

    static Class strutturaEroganteClass;

    static Class visitaClass;

    static Class accertamentoPrescrittoClass;

    /**
     * Built during static initialization, when the cache fields above are still null, so each
     * entry resolves its class through classForName. The String class cached for codice is reused
     * for motivazione. Boolean fields use Boolean.TYPE, the primitive boolean class.
     */
    private static Class[] jdoFieldTypes = {AccertamentoPrescritto.accertamentoClass == null ? (AccertamentoPrescritto.accertamentoClass = classForName("com.calrafen.mercurio.model.Accertamento")) : AccertamentoPrescritto.accertamentoClass,
        AccertamentoPrescritto.stringClass == null ? (AccertamentoPrescritto.stringClass = classForName("java.lang.String")) : AccertamentoPrescritto.stringClass,
        Boolean.TYPE,
        AccertamentoPrescritto.dateClass == null ? (AccertamentoPrescritto.dateClass = classForName("java.util.Date")) : AccertamentoPrescritto.dateClass,
        AccertamentoPrescritto.esenzioneClass == null ? (AccertamentoPrescritto.esenzioneClass = classForName("com.calrafen.mercurio.model.Esenzione")) : AccertamentoPrescritto.esenzioneClass,
        AccertamentoPrescritto.macroAccertamentoPrescrittoClass == null ? (AccertamentoPrescritto.macroAccertamentoPrescrittoClass = classForName("com.calrafen.mercurio.model.MacroAccertamentoPrescritto")) : AccertamentoPrescritto.macroAccertamentoPrescrittoClass,
        AccertamentoPrescritto.stringClass == null ? (AccertamentoPrescritto.stringClass = classForName("java.lang.String")) : AccertamentoPrescritto.stringClass,
        Boolean.TYPE,
        AccertamentoPrescritto.prioritaAccertamentoClass == null ? (AccertamentoPrescritto.prioritaAccertamentoClass = classForName("com.calrafen.mercurio.model.PrioritaAccertamento")) : AccertamentoPrescritto.prioritaAccertamentoClass,
        AccertamentoPrescritto.listClass == null ? (AccertamentoPrescritto.listClass = classForName("java.util.List")) : AccertamentoPrescritto.listClass,
        Boolean.TYPE,
        AccertamentoPrescritto.strutturaEroganteClass == null ? (AccertamentoPrescritto.strutturaEroganteClass = classForName("com.calrafen.mercurio.model.StrutturaErogante")) : AccertamentoPrescritto.strutturaEroganteClass,
        Boolean.TYPE,
        AccertamentoPrescritto.visitaClass == null ? (AccertamentoPrescritto.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : AccertamentoPrescritto.visitaClass};

    /**
     * Bit i marks field number i as loaded; the fourteen fields occupy bits 0 to 13 of this int.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit i marks field number i as changed; it is set by either versantMakeDirty overload.
     */
    private int jdoVersantDirty0;

    /**
     * Version and object identity are held on the instance itself and are accessed only through
     * versantGetVersion/versantSetVersion and versantGetOID/versantSetOID. Unlike jdoStateManager,
     * these fields are not transient, so defaultWriteObject serializes them.
     */
    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers the class with its field metadata and a prototype instance, which a JDO
        // implementation can use to create further instances through jdoNewInstance. Static
        // initializers run in textual order, so all the arrays above are already populated when
        // this runs.
        JDOImplHelper.registerClass(accertamentoPrescrittoClass == null ? (accertamentoPrescrittoClass = classForName("com.calrafen.mercurio.model.AccertamentoPrescritto")) : accertamentoPrescrittoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new AccertamentoPrescritto());
    }

    /**
     * Wraps the checked ClassNotFoundException in NoClassDefFoundError so the method can be called
     * from static field initializers. A missing class therefore makes class initialization fail.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Must equal the number of entries in the metadata arrays and the number of cases in the
     * switches: 0 + 14 here.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 14;
    }

    /**
     * This and the following lifecycle queries answer false when no state manager is attached,
     * that is for an unmanaged object, and otherwise delegate to it.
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
     * Null for an unmanaged object.
     */
    public PersistenceManager jdoGetPersistenceManager() {
        return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
    }

    /**
     * Does nothing without a state manager. The versantMakeDirty overloads below are a separate
     * mechanism that records changes in the local bit mask.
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
     * Reference-typed fields skip the jdoFlags test. With a state manager present, a loaded field
     * is returned as stored. An unloaded one is obtained from getObjectField, which receives the
     * current value and whose result is cast back to the field type.
     */
    private static Accertamento jdoGetaccertamento(AccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamento;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamento;
        }
        return (Accertamento) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamento);
    }

    /**
     * Unlike the reference getters, this one returns the field directly when jdoFlags is zero or
     * negative. Example: after new AccertamentoPrescritto() the flags are 0, and because
     * jdoReplaceStateManager leaves the flags unchanged, getCodice() keeps reading the field
     * directly until jdoReplaceFlags sets a positive value.
     */
    private static String jdoGetcodice(AccertamentoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.codice;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.codice;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.codice;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.codice);
    }

    /**
     * Same pattern as jdoGetcodice, using the state manager's boolean accessor for field number 2.
     */
    private static boolean jdoGetdaStampare(AccertamentoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.daStampare;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.daStampare;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.daStampare;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 2, x.daStampare);
    }

    /**
     * Same flag-then-state-manager pattern for field 3. The Date goes through getObjectField and
     * is cast back.
     */
    private static Date jdoGetdataPrescrizione(AccertamentoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.dataPrescrizione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.dataPrescrizione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.dataPrescrizione;
        }
        return (Date) sm.getObjectField(x, jdoInheritedFieldCount + 3, x.dataPrescrizione);
    }

    private static Esenzione jdoGetesenzione(AccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.esenzione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.esenzione;
        }
        return (Esenzione) sm.getObjectField(x, jdoInheritedFieldCount + 4, x.esenzione);
    }

    private static MacroAccertamentoPrescritto jdoGetmacroAccertamento(AccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.macroAccertamento;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.macroAccertamento;
        }
        return (MacroAccertamentoPrescritto) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.macroAccertamento);
    }

    /**
     * Same pattern as jdoGetcodice, for field number 6.
     */
    private static String jdoGetmotivazione(AccertamentoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.motivazione;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.motivazione;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.motivazione;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 6, x.motivazione);
    }

    private static boolean jdoGetmutuato(AccertamentoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.mutuato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.mutuato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.mutuato;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 7, x.mutuato);
    }

    private static PrioritaAccertamento jdoGetpriorita(AccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.priorita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.priorita;
        }
        return (PrioritaAccertamento) sm.getObjectField(x, jdoInheritedFieldCount + 8, x.priorita);
    }

    /**
     * Works on a raw List, so the public getter's List<Problema> return type rests on an unchecked
     * conversion.
     */
    private static List jdoGetproblemi(AccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.problemi;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) {
            return x.problemi;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 9, x.problemi);
    }

    /**
     * Same pattern as jdoGetdaStampare, for field number 10.
     */
    private static boolean jdoGetstampato(AccertamentoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.stampato;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.stampato;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) {
            return x.stampato;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 10, x.stampato);
    }

    private static StrutturaErogante jdoGetstrutturaErogante(AccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.strutturaErogante;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) {
            return x.strutturaErogante;
        }
        return (StrutturaErogante) sm.getObjectField(x, jdoInheritedFieldCount + 11, x.strutturaErogante);
    }

    /**
     * Same pattern as jdoGetdaStampare, for field number 12.
     */
    private static boolean jdoGetsuggerito(AccertamentoPrescritto x) {
        if (x.jdoFlags <= 0) {
            return x.suggerito;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.suggerito;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 12)) {
            return x.suggerito;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 12, x.suggerito);
    }

    /**
     * Field 13; parent() and nodoCruciale() also read through this helper.
     */
    private static Visita jdoGetvisita(AccertamentoPrescritto x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 13)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 13, x.visita);
    }

    /**
     * Unmanaged, the value is stored in place. Managed, both the old and the new value go to
     * setObjectField, which stores the value and tracks the change; the field itself is not
     * assigned on that path.
     */
    private static void jdoSetaccertamento(AccertamentoPrescritto x, Accertamento newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamento = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamento, newValue);
    }

    /**
     * Writes directly only when jdoFlags is exactly zero. The getter's test is <= 0, so a negative
     * flag value reads directly but writes through the state manager.
     */
    private static void jdoSetcodice(AccertamentoPrescritto x, String newValue) {
        if (x.jdoFlags == 0) {
            x.codice = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.codice = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.codice, newValue);
    }

    /**
     * Same flag-then-state-manager pattern as jdoSetcodice, using setBooleanField for field 2.
     */
    private static void jdoSetdaStampare(AccertamentoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.daStampare = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.daStampare = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 2, x.daStampare, newValue);
    }

    /**
     * Same pattern for field 3. The Date passes through setObjectField with its previous value.
     */
    private static void jdoSetdataPrescrizione(AccertamentoPrescritto x, Date newValue) {
        if (x.jdoFlags == 0) {
            x.dataPrescrizione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.dataPrescrizione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 3, x.dataPrescrizione, newValue);
    }

    private static void jdoSetesenzione(AccertamentoPrescritto x, Esenzione newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.esenzione = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 4, x.esenzione, newValue);
    }

    private static void jdoSetmacroAccertamento(AccertamentoPrescritto x, MacroAccertamentoPrescritto newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.macroAccertamento = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.macroAccertamento, newValue);
    }

    private static void jdoSetmotivazione(AccertamentoPrescritto x, String newValue) {
        if (x.jdoFlags == 0) {
            x.motivazione = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.motivazione = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 6, x.motivazione, newValue);
    }

    private static void jdoSetmutuato(AccertamentoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.mutuato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.mutuato = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 7, x.mutuato, newValue);
    }

    private static void jdoSetpriorita(AccertamentoPrescritto x, PrioritaAccertamento newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.priorita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 8, x.priorita, newValue);
    }

    /**
     * Takes a raw List, matching the raw getter; the element type is not checked here.
     */
    private static void jdoSetproblemi(AccertamentoPrescritto x, List newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.problemi = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 9, x.problemi, newValue);
    }

    private static void jdoSetstampato(AccertamentoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.stampato = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.stampato = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 10, x.stampato, newValue);
    }

    private static void jdoSetstrutturaErogante(AccertamentoPrescritto x, StrutturaErogante newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.strutturaErogante = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 11, x.strutturaErogante, newValue);
    }

    private static void jdoSetsuggerito(AccertamentoPrescritto x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.suggerito = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.suggerito = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 12, x.suggerito, newValue);
    }

    /**
     * Field 13. parent(Visita) also writes through this helper, so both paths notify the state
     * manager alike.
     */
    private static void jdoSetvisita(AccertamentoPrescritto x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 13, x.visita, newValue);
    }

    /**
     * Called by the state manager to push a value into field fieldNumber, for example while
     * loading; it requires jdoStateManager to be non-null. Example: fieldNumber 9 gives
     * relativeField 9, so problemi receives the list the state manager supplies. A number outside
     * 0 to 13 throws IllegalArgumentException.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamento = (Accertamento) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            codice = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            daStampare = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 3:
            dataPrescrizione = (Date) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 4:
            esenzione = (Esenzione) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 5:
            macroAccertamento = (MacroAccertamentoPrescritto) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            motivazione = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 7:
            mutuato = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 8:
            priorita = (PrioritaAccertamento) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 9:
            problemi = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 10:
            stampato = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 11:
            strutturaErogante = (StrutturaErogante) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 12:
            suggerito = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 13:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Processes the numbers in array order. An invalid number throws partway through, leaving the
     * fields before it already replaced.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * The reverse of jdoReplaceField: hands the current raw field value to the state manager,
     * bypassing the load checks in the getters. The same 0 to 13 range applies.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamento);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, codice);
            break;
        case 2:
            jdoStateManager.providedBooleanField(this, fieldNumber, daStampare);
            break;
        case 3:
            jdoStateManager.providedObjectField(this, fieldNumber, dataPrescrizione);
            break;
        case 4:
            jdoStateManager.providedObjectField(this, fieldNumber, esenzione);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, macroAccertamento);
            break;
        case 6:
            jdoStateManager.providedStringField(this, fieldNumber, motivazione);
            break;
        case 7:
            jdoStateManager.providedBooleanField(this, fieldNumber, mutuato);
            break;
        case 8:
            jdoStateManager.providedObjectField(this, fieldNumber, priorita);
            break;
        case 9:
            jdoStateManager.providedObjectField(this, fieldNumber, problemi);
            break;
        case 10:
            jdoStateManager.providedBooleanField(this, fieldNumber, stampato);
            break;
        case 11:
            jdoStateManager.providedObjectField(this, fieldNumber, strutturaErogante);
            break;
        case 12:
            jdoStateManager.providedBooleanField(this, fieldNumber, suggerito);
            break;
        case 13:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.AccertamentoPrescritto called with invalid fieldNumber = " + fieldNumber);
        }
    }

    /**
     * Like jdoReplaceFields, this stops at the first invalid number after providing the earlier
     * ones.
     */
    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Copies raw values from another instance managed by the same state manager. The mismatch
     * check runs first, so two unmanaged instances pass it and are then rejected by the null
     * check. A pc of another type fails with ClassCastException before either check.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        AccertamentoPrescritto other = (AccertamentoPrescritto) pc;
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
     * Assigns references rather than copies. After copying field 9, for instance, both instances
     * share the same List object.
     */
    public void jdoCopyField(AccertamentoPrescritto other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamento = other.accertamento;
            break;
        case 1:
            codice = other.codice;
            break;
        case 2:
            daStampare = other.daStampare;
            break;
        case 3:
            dataPrescrizione = other.dataPrescrizione;
            break;
        case 4:
            esenzione = other.esenzione;
            break;
        case 5:
            macroAccertamento = other.macroAccertamento;
            break;
        case 6:
            motivazione = other.motivazione;
            break;
        case 7:
            mutuato = other.mutuato;
            break;
        case 8:
            priorita = other.priorita;
            break;
        case 9:
            problemi = other.problemi;
            break;
        case 10:
            stampato = other.stampato;
            break;
        case 11:
            strutturaErogante = other.strutturaErogante;
            break;
        case 12:
            suggerito = other.suggerito;
            break;
        case 13:
            visita = other.visita;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets the state manager prepare the instance before its fields are written; skipped for an
     * unmanaged object.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * jdoPreSerialize runs before defaultWriteObject so that the written fields reflect what the
     * state manager has prepared. A boolean marker follows the fields: true is followed by the
     * detached state manager and then the flags byte, false by nothing. readObject must read in
     * exactly this order.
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
     * Mirrors writeObject: after the default fields, the marker decides whether a detached state
     * manager and a flags byte follow. When the marker is false, both transient fields keep their
     * default null and 0, so the restored object behaves as unmanaged.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * Creates a fresh instance bound to sm with jdoFlags set to 1, so the string, date and boolean
     * accessors route through the state manager from the start.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        AccertamentoPrescritto pc = new AccertamentoPrescritto();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        AccertamentoPrescritto pc = new AccertamentoPrescritto();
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
     * Null for an unmanaged object; otherwise the state manager supplies the id.
     */
    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    /**
     * An attached state manager decides its own replacement through replacingStateManager. Only
     * the first attachment is checked against JDOPermission.SET_STATE_MANAGER, and only when a
     * SecurityManager is installed.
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
     * Refreshes jdoFlags from the state manager; without one, the current flags stay.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo in the loaded mask; fieldNo 5, for example, ORs in 1 << 5 = 32. Java masks
     * int shift distances to five bits, so a number of 32 or more would alias a lower bit. The
     * fourteen fields stay below that.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True when any field's dirty bit is set.
     */
    public boolean versantIsDirty() {
        return jdoVersantDirty0 != 0;
    }

    /**
     * Sets bit fieldNo in the dirty mask; bits are only ever added here, never cleared.
     */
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

    /**
     * Returns the state manager only when it is a detached one. Otherwise it returns null,
     * including for an unmanaged object.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Maps a field name to its number, following jdoFieldNames order, and sets that dirty bit. An
     * unknown or null name matches no branch and changes nothing, because equals on a literal
     * returns false for null.
     */
    public void versantMakeDirty(String fieldName) {
        if ("accertamento".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("daStampare".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("dataPrescrizione".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("esenzione".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("macroAccertamento".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("motivazione".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("mutuato".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("priorita".equals(fieldName)) {
            versantMakeDirty(8);
        } else if ("problemi".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("stampato".equals(fieldName)) {
            versantMakeDirty(10);
        } else if ("strutturaErogante".equals(fieldName)) {
            versantMakeDirty(11);
        } else if ("suggerito".equals(fieldName)) {
            versantMakeDirty(12);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(13);
        }
    }

}
