/*
 * Holds a set of configuration values as a JDO persistence-capable object with nine Integer,
 * String and boolean fields. Each public getter and setter calls a private static jdoGet/jdoSet
 * helper that reads or assigns the field directly while jdoFlags allows it, and otherwise defers
 * to the attached StateManager. The manager writes values back through jdoReplaceField, reads them
 * through jdoProvideField and copies them with jdoCopyFields, each addressed by position in
 * jdoFieldNames. writeObject and readObject extend default serialization with an optional detached
 * state manager and its flags.
 */
package com.calrafen.mercurio.model;

import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Le impostazioni generali dell'installazione (una sola riga).
 */
public class Impostazione implements ModelRW, PersistenceCapable, VersantDetachable {

    /**
     * Field number 0; read and written only through jdoGetanniChiusuraPaziente and
     * jdoSetanniChiusuraPaziente so an attached StateManager can take part.
     */
    private Integer anniChiusuraPaziente;

    /**
     * Field number 1, handled with the String variants of the StateManager calls.
     */
    private String gruppoIntegratore;

    /**
     * Field number 2; a primitive, so it reads false until set and uses the boolean StateManager
     * calls.
     */
    private boolean integratoreFull;

    private String licenza;

    /**
     * Field number 4, the second boolean field, handled like number 2.
     */
    private boolean medicinaDiGruppo;

    /**
     * Field number 5; an Integer, so unlike the boolean fields it can hold null.
     */
    private Integer numeroIndiciIntegratore;

    private String percorsoBackup;

    private String serviceAmpereUrl;

    /**
     * Field number 8, the last one, which maps to bit 256 in the Versant masks.
     */
    private Integer settimaneChiusuraGravidanza;

    public Integer getAnniChiusuraPaziente() {
        return jdoGetanniChiusuraPaziente(this);
    }

    public void setAnniChiusuraPaziente(Integer anniChiusuraPaziente) {
        jdoSetanniChiusuraPaziente(this, anniChiusuraPaziente);
    }

    public String getGruppoIntegratore() {
        return jdoGetgruppoIntegratore(this);
    }

    public void setGruppoIntegratore(String gruppoIntegratore) {
        jdoSetgruppoIntegratore(this, gruppoIntegratore);
    }

    public boolean isIntegratoreFull() {
        return jdoGetintegratoreFull(this);
    }

    public void setIntegratoreFull(boolean integratoreFull) {
        jdoSetintegratoreFull(this, integratoreFull);
    }

    public String getLicenza() {
        return jdoGetlicenza(this);
    }

    public void setLicenza(String licenza) {
        jdoSetlicenza(this, licenza);
    }

    public boolean isMedicinaDiGruppo() {
        return jdoGetmedicinaDiGruppo(this);
    }

    public void setMedicinaDiGruppo(boolean medicinaDiGruppo) {
        jdoSetmedicinaDiGruppo(this, medicinaDiGruppo);
    }

    public Integer getNumeroIndiciIntegratore() {
        return jdoGetnumeroIndiciIntegratore(this);
    }

    public void setNumeroIndiciIntegratore(Integer numeroIndiciIntegratore) {
        jdoSetnumeroIndiciIntegratore(this, numeroIndiciIntegratore);
    }

    public String getPercorsoBackup() {
        return jdoGetpercorsoBackup(this);
    }

    public void setPercorsoBackup(String percorsoBackup) {
        jdoSetpercorsoBackup(this, percorsoBackup);
    }

    public String getServiceAmpereUrl() {
        return jdoGetserviceAmpereUrl(this);
    }

    public void setServiceAmpereUrl(String serviceAmpereUrl) {
        jdoSetserviceAmpereUrl(this, serviceAmpereUrl);
    }

    public Integer getSettimaneChiusuraGravidanza() {
        return jdoGetsettimaneChiusuraGravidanza(this);
    }

    public void setSettimaneChiusuraGravidanza(Integer settimaneChiusuraGravidanza) {
        jdoSetsettimaneChiusuraGravidanza(this, settimaneChiusuraGravidanza);
    }

    /**
     * Fixed value so serialized instances stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 3315021766269284524L;

    /**
     * Persistent field names in index order; a name's position is its field number in every
     * switch, in jdoFieldTypes and jdoFieldFlags, and in the bit masks, so the lists must be
     * changed together.
     */
    private static String[] jdoFieldNames = {"anniChiusuraPaziente", "gruppoIntegratore", "integratoreFull", "licenza", "medicinaDiGruppo", "numeroIndiciIntegratore", "percorsoBackup", "serviceAmpereUrl", "settimaneChiusuraGravidanza"};

    /**
     * Every entry is 5, and every accessor in this class checks jdoFlags before consulting the
     * StateManager.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 5, 5, 5, 5, 5};

    /**
     * Transient, so default serialization leaves it out; writeObject and readObject carry it
     * explicitly only for a VersantDetachedStateManager.
     */
    protected transient StateManager jdoStateManager;

    /**
     * Zero after new, 1 after jdoNewInstance, later set by jdoReplaceFlags; reads use the plain
     * field at zero or below, writes only at exactly zero.
     */
    protected transient byte jdoFlags = 0;

    /**
     * Zero because jdoPersistenceCapableSuperclass is null, so each field's absolute number equals
     * its position, e.g. licenza is 3.
     */
    private static int jdoInheritedFieldCount = 0;

    private static Class jdoPersistenceCapableSuperclass = null;

    /**
     * Lazily filled Class cache; declared before jdoFieldTypes, so it is null when that
     * initializer first uses it and is filled exactly once there.
     */
    static Class integerClass;

    static Class stringClass;

    static Class impostazioneClass;

    /**
     * Types in jdoFieldNames order; Integer appears three times, String four times and boolean
     * twice, matching the nine names one to one.
     */
    private static Class[] jdoFieldTypes = {Impostazione.integerClass == null ? (Impostazione.integerClass = classForName("java.lang.Integer")) : Impostazione.integerClass,
        Impostazione.stringClass == null ? (Impostazione.stringClass = classForName("java.lang.String")) : Impostazione.stringClass,
        Boolean.TYPE,
        Impostazione.stringClass == null ? (Impostazione.stringClass = classForName("java.lang.String")) : Impostazione.stringClass,
        Boolean.TYPE,
        Impostazione.integerClass == null ? (Impostazione.integerClass = classForName("java.lang.Integer")) : Impostazione.integerClass,
        Impostazione.stringClass == null ? (Impostazione.stringClass = classForName("java.lang.String")) : Impostazione.stringClass,
        Impostazione.stringClass == null ? (Impostazione.stringClass = classForName("java.lang.String")) : Impostazione.stringClass,
        Impostazione.integerClass == null ? (Impostazione.integerClass = classForName("java.lang.Integer")) : Impostazione.integerClass};

    /**
     * Bit mask of loaded fields, bit n for field n; with nine fields only bits 0 to 8 are used.
     */
    private int jdoVersantLoaded0;

    /**
     * Bit mask of dirty fields in the same layout; versantIsDirty() is true as soon as any bit is
     * set.
     */
    private int jdoVersantDirty0;

    private Object jdoVersantVersion;

    private Object jdoVersantOID;

    static {
        // Registers names, types, flags and a prototype with JDOImplHelper; it follows all static
        // field initializers in the source, so the arrays already exist, and the prototype's
        // constructor runs during class initialization.
        JDOImplHelper.registerClass(impostazioneClass == null ? (impostazioneClass = classForName("com.calrafen.mercurio.model.Impostazione")) : impostazioneClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Impostazione());
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so the lookup can run inside static
     * initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * No inherited fields plus nine declared ones, giving 9.
     */
    protected static int jdoGetManagedFieldCount() {
        return jdoInheritedFieldCount + 9;
    }

    /**
     * This and the other state queries return false, or null, while no StateManager is attached.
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
     * Ignored while unattached; otherwise the StateManager resolves the name.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        }
        jdoStateManager.makeDirty(this, fieldName);
    }

    /**
     * Returns false unconditionally; a detached manager, if held, is found through
     * versantGetDetachedStateManager.
     */
    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Flag-checked read: at jdoFlags zero or below the field is returned directly; above zero an
     * unattached instance still returns the field, an attached one returns it when the manager
     * reports field 0 loaded, and otherwise getObjectField is asked with the current value and its
     * result cast to Integer.
     */
    private static Integer jdoGetanniChiusuraPaziente(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.anniChiusuraPaziente;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.anniChiusuraPaziente;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.anniChiusuraPaziente;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.anniChiusuraPaziente);
    }

    private static String jdoGetgruppoIntegratore(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.gruppoIntegratore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.gruppoIntegratore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.gruppoIntegratore;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 1, x.gruppoIntegratore);
    }

    /**
     * Boolean variant: the same sequence through getBooleanField, with field number 2.
     */
    private static boolean jdoGetintegratoreFull(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.integratoreFull;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.integratoreFull;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) {
            return x.integratoreFull;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 2, x.integratoreFull);
    }

    private static String jdoGetlicenza(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.licenza;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.licenza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) {
            return x.licenza;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 3, x.licenza);
    }

    /**
     * Same pattern as integratoreFull, for field number 4.
     */
    private static boolean jdoGetmedicinaDiGruppo(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.medicinaDiGruppo;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.medicinaDiGruppo;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) {
            return x.medicinaDiGruppo;
        }
        return sm.getBooleanField(x, jdoInheritedFieldCount + 4, x.medicinaDiGruppo);
    }

    private static Integer jdoGetnumeroIndiciIntegratore(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.numeroIndiciIntegratore;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.numeroIndiciIntegratore;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) {
            return x.numeroIndiciIntegratore;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 5, x.numeroIndiciIntegratore);
    }

    private static String jdoGetpercorsoBackup(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.percorsoBackup;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.percorsoBackup;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) {
            return x.percorsoBackup;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 6, x.percorsoBackup);
    }

    private static String jdoGetserviceAmpereUrl(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.serviceAmpereUrl;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.serviceAmpereUrl;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) {
            return x.serviceAmpereUrl;
        }
        return sm.getStringField(x, jdoInheritedFieldCount + 7, x.serviceAmpereUrl);
    }

    private static Integer jdoGetsettimaneChiusuraGravidanza(Impostazione x) {
        if (x.jdoFlags <= 0) {
            return x.settimaneChiusuraGravidanza;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.settimaneChiusuraGravidanza;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) {
            return x.settimaneChiusuraGravidanza;
        }
        return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 8, x.settimaneChiusuraGravidanza);
    }

    /**
     * The shortcut needs jdoFlags to be exactly 0, unlike the reads; a negative flag value leaves
     * reads direct but still sends writes to an attached StateManager, which gets old and new
     * value and does the assignment itself.
     */
    private static void jdoSetanniChiusuraPaziente(Impostazione x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.anniChiusuraPaziente = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.anniChiusuraPaziente = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.anniChiusuraPaziente, newValue);
    }

    private static void jdoSetgruppoIntegratore(Impostazione x, String newValue) {
        if (x.jdoFlags == 0) {
            x.gruppoIntegratore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.gruppoIntegratore = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 1, x.gruppoIntegratore, newValue);
    }

    /**
     * Boolean write through setBooleanField when attached and flagged.
     */
    private static void jdoSetintegratoreFull(Impostazione x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.integratoreFull = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.integratoreFull = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 2, x.integratoreFull, newValue);
    }

    private static void jdoSetlicenza(Impostazione x, String newValue) {
        if (x.jdoFlags == 0) {
            x.licenza = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.licenza = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 3, x.licenza, newValue);
    }

    private static void jdoSetmedicinaDiGruppo(Impostazione x, boolean newValue) {
        if (x.jdoFlags == 0) {
            x.medicinaDiGruppo = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.medicinaDiGruppo = newValue;
            return;
        }
        sm.setBooleanField(x, jdoInheritedFieldCount + 4, x.medicinaDiGruppo, newValue);
    }

    private static void jdoSetnumeroIndiciIntegratore(Impostazione x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.numeroIndiciIntegratore = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.numeroIndiciIntegratore = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 5, x.numeroIndiciIntegratore, newValue);
    }

    private static void jdoSetpercorsoBackup(Impostazione x, String newValue) {
        if (x.jdoFlags == 0) {
            x.percorsoBackup = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.percorsoBackup = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 6, x.percorsoBackup, newValue);
    }

    private static void jdoSetserviceAmpereUrl(Impostazione x, String newValue) {
        if (x.jdoFlags == 0) {
            x.serviceAmpereUrl = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.serviceAmpereUrl = newValue;
            return;
        }
        sm.setStringField(x, jdoInheritedFieldCount + 7, x.serviceAmpereUrl, newValue);
    }

    /**
     * Highest field number, 8; the attached path passes the current and the new Integer to
     * setObjectField.
     */
    private static void jdoSetsettimaneChiusuraGravidanza(Impostazione x, Integer newValue) {
        if (x.jdoFlags == 0) {
            x.settimaneChiusuraGravidanza = newValue;
            return;
        }
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.settimaneChiusuraGravidanza = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 8, x.settimaneChiusuraGravidanza, newValue);
    }

    /**
     * Called by the StateManager to store a value in one field; the inherited count is subtracted
     * first, numbers outside 0 to 8 throw IllegalArgumentException, and jdoStateManager must be
     * set.
     */
    public void jdoReplaceField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            anniChiusuraPaziente = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            gruppoIntegratore = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 2:
            integratoreFull = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 3:
            licenza = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 4:
            medicinaDiGruppo = jdoStateManager.replacingBooleanField(this, fieldNumber);
            break;
        case 5:
            numeroIndiciIntegratore = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 6:
            percorsoBackup = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 7:
            serviceAmpereUrl = jdoStateManager.replacingStringField(this, fieldNumber);
            break;
        case 8:
            settimaneChiusuraGravidanza = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Replaces fields in array order; duplicates are replaced again and an empty array does
     * nothing.
     */
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    /**
     * Hands the raw value of one field to the StateManager, bypassing the accessors so no load is
     * triggered; an unknown number throws with the number in the message.
     */
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, anniChiusuraPaziente);
            break;
        case 1:
            jdoStateManager.providedStringField(this, fieldNumber, gruppoIntegratore);
            break;
        case 2:
            jdoStateManager.providedBooleanField(this, fieldNumber, integratoreFull);
            break;
        case 3:
            jdoStateManager.providedStringField(this, fieldNumber, licenza);
            break;
        case 4:
            jdoStateManager.providedBooleanField(this, fieldNumber, medicinaDiGruppo);
            break;
        case 5:
            jdoStateManager.providedObjectField(this, fieldNumber, numeroIndiciIntegratore);
            break;
        case 6:
            jdoStateManager.providedStringField(this, fieldNumber, percorsoBackup);
            break;
        case 7:
            jdoStateManager.providedStringField(this, fieldNumber, serviceAmpereUrl);
            break;
        case 8:
            jdoStateManager.providedObjectField(this, fieldNumber, settimaneChiusuraGravidanza);
            break;
        default:
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Impostazione called with invalid fieldNumber = " + fieldNumber);
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoProvideField(fieldNumbers[i]);
        }
    }

    /**
     * Requires both instances to share one non-null StateManager; two unattached instances pass
     * the equality test and are rejected by the null test.
     */
    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        Impostazione other = (Impostazione) pc;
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
     * Plain field assignment from other; Integer and String values are immutable, so sharing them
     * between the two instances has no side effects.
     */
    public void jdoCopyField(Impostazione other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            anniChiusuraPaziente = other.anniChiusuraPaziente;
            break;
        case 1:
            gruppoIntegratore = other.gruppoIntegratore;
            break;
        case 2:
            integratoreFull = other.integratoreFull;
            break;
        case 3:
            licenza = other.licenza;
            break;
        case 4:
            medicinaDiGruppo = other.medicinaDiGruppo;
            break;
        case 5:
            numeroIndiciIntegratore = other.numeroIndiciIntegratore;
            break;
        case 6:
            percorsoBackup = other.percorsoBackup;
            break;
        case 7:
            serviceAmpereUrl = other.serviceAmpereUrl;
            break;
        case 8:
            settimaneChiusuraGravidanza = other.settimaneChiusuraGravidanza;
            break;
        default:
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    /**
     * Lets an attached manager act before default serialization reads the fields.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * Order matters and must mirror readObject: default fields, a boolean marker, then the
     * detached manager and flags byte only when the marker is true.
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
     * When the marker is false, jdoStateManager stays null and jdoFlags stays at its default 0, so
     * every accessor uses the plain fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    /**
     * New instance attached to sm with jdoFlags 1, so its accessors consult the manager from the
     * start.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        Impostazione pc = new Impostazione();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * Ignores oid and behaves like the one-argument overload.
     */
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        Impostazione pc = new Impostazione();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    /**
     * All three overloads return null; this class creates no identity object itself.
     */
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
     * Synchronized per instance; an existing manager chooses its own successor, whereas a first
     * attachment passes a JDOPermission.SET_STATE_MANAGER check when a SecurityManager is
     * installed.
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
     * Takes the flags from the attached manager; without one the current value is kept.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * ORs in bit fieldNo, e.g. field 5 adds 32; shift counts use only five bits, so distinct bits
     * exist for 0 to 31.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    /**
     * Example: with jdoVersantLoaded0 at 33 (bits 0 and 5), field 5 gives 33 & 32 = 32, true;
     * field 1 gives 33 & 2 = 0, false.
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

    /**
     * Returns the manager only when it is a VersantDetachedStateManager, otherwise null, including
     * when unattached.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        return jdoStateManager instanceof VersantDetachedStateManager ? (VersantDetachedStateManager) jdoStateManager : null;
    }

    /**
     * Translates a field name into its position in jdoFieldNames and marks it dirty; names not in
     * the list, or null, leave the mask unchanged.
     */
    public void versantMakeDirty(String fieldName) {
        if ("anniChiusuraPaziente".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("gruppoIntegratore".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("integratoreFull".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("licenza".equals(fieldName)) {
            versantMakeDirty(3);
        } else if ("medicinaDiGruppo".equals(fieldName)) {
            versantMakeDirty(4);
        } else if ("numeroIndiciIntegratore".equals(fieldName)) {
            versantMakeDirty(5);
        } else if ("percorsoBackup".equals(fieldName)) {
            versantMakeDirty(6);
        } else if ("serviceAmpereUrl".equals(fieldName)) {
            versantMakeDirty(7);
        } else if ("settimaneChiusuraGravidanza".equals(fieldName)) {
            versantMakeDirty(8);
        }
    }

}
