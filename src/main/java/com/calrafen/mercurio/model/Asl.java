/*
 * Asl is a persistent record holding a code, a number, a regional code, a description and a
 * Provincia reference. Its public getters and setters delegate to static accessors, which use the
 * plain fields or an attached JDO StateManager, depending on jdoFlags and whether the field is
 * loaded. Each property has a fixed field number taken from the order of jdoFieldNames: 0 codice,
 * 1 codiceRegionale, 2 descrizione, 3 numero, 4 provincia. The accessors, the replace/provide/copy
 * switches and the dirty-name mapping must all agree on that numbering. Serialization carries a
 * detached Versant state manager along with the object, and the static initializer registers the
 * field metadata with JDOImplHelper when the class loads.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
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

public class Asl implements ModelRO, NodoCrucialeRO, ModelWithGuid, PersistenceCapable, VersantDetachable {

    /**
     * The identity used by the model interfaces is the code itself, read through the
     * state-manager-aware getter, so it is null until a code has been set or loaded.
     */
    public String id() {
        return this.getCodice();
    }

    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    public String getNumero() {
        return jdoGetnumero(this);
    }

    public void setNumero(String numero) {
        jdoSetnumero(this, numero);
    }

    public String getCodiceRegionale() {
        return jdoGetcodiceRegionale(this);
    }

    public void setCodiceRegionale(String codiceRegionale) {
        jdoSetcodiceRegionale(this, codiceRegionale);
    }

    public Provincia getProvincia() {
        return jdoGetprovincia(this);
    }

    public void setProvincia(Provincia provincia) {
        jdoSetprovincia(this, provincia);
    }

    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * Shows the description, which can be null if none has been set or loaded.
     */
    @Override
    public String toString() {
        return getDescrizione();
    }

    private static final long serialVersionUID = 7471814412496226781L;
    private String codice;
    private String numero;
    private String codiceRegionale;
    private Provincia provincia;
    private String descrizione;
    /**
     * Field numbers come from this order, not from declaration order: numero is declared second
     * but is field 3. Every switch and bit index below depends on this array.
     */
    private static String[] jdoFieldNames = {"codice", "codiceRegionale", "descrizione", "numero", "provincia"};
    /**
     * One flag entry per name in jdoFieldNames, in the same order, passed unchanged to
     * JDOImplHelper at registration.
     */
    private static byte[] jdoFieldFlags = {5, 5, 5, 5, 10};
    /**
     * Transient, so defaultWriteObject skips it; writeObject and readObject carry it by hand only
     * when it is a detached Versant state manager.
     */
    protected transient StateManager jdoStateManager;
    /**
     * The getters take the direct path when this is zero or negative, but the setters take it only
     * when it is exactly zero. A negative value therefore allows direct reads while writes still
     * go to the state manager.
     */
    protected transient byte jdoFlags;
    /**
     * Added to every local field index; with zero inherited fields the absolute numbers are 0 to
     * 4.
     */
    private static int jdoInheritedFieldCount = 0;
    /**
     * Not assigned in this class, so registration passes null as the persistent superclass.
     */
    private static Class jdoPersistenceCapableSuperclass;
    private static Class[] jdoFieldTypes;
    /**
     * Bitmask of loaded fields: bit n set means field n is loaded, so it covers field numbers 0 to
     * 31.
     */
    private int jdoVersantLoaded0;
    /**
     * Bitmask of dirty fields, indexed the same way as jdoVersantLoaded0.
     */
    private int jdoVersantDirty0;
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    /**
     * Wraps the checked ClassNotFoundException in an Error so the static initializer, which cannot
     * throw checked exceptions, can call it.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * With no inherited fields this is 5 + 0 = 5, matching the five entries of jdoFieldNames.
     */
    protected static int jdoGetManagedFieldCount() {
        return 5 + jdoInheritedFieldCount;
    }

    /**
     * With no state manager the instance is treated as transient, so this and the other jdoIs
     * checks below return false.
     */
    public boolean jdoIsPersistent() {
        if (jdoStateManager == null) {
            return false;
        } else {
            return jdoStateManager.isPersistent(this);
        }
    }

    public boolean jdoIsTransactional() {
        if (jdoStateManager == null) {
            return false;
        } else {
            return jdoStateManager.isTransactional(this);
        }
    }

    public boolean jdoIsNew() {
        if (jdoStateManager == null) {
            return false;
        } else {
            return jdoStateManager.isNew(this);
        }
    }

    public boolean jdoIsDirty() {
        if (jdoStateManager == null) {
            return false;
        } else {
            return jdoStateManager.isDirty(this);
        }
    }

    public boolean jdoIsDeleted() {
        if (jdoStateManager == null) {
            return false;
        } else {
            return jdoStateManager.isDeleted(this);
        }
    }

    public PersistenceManager jdoGetPersistenceManager() {
        if (jdoStateManager == null) {
            return null;
        } else {
            return jdoStateManager.getPersistenceManager(this);
        }
    }

    /**
     * Does nothing when no state manager is attached, so marking a transient instance dirty has no
     * effect.
     */
    public void jdoMakeDirty(String fieldName) {
        if (jdoStateManager == null) {
            return;
        } else {
            jdoStateManager.makeDirty(this, fieldName);
            return;
        }
    }

    public boolean jdoIsDetached() {
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    /**
     * Reads codice directly when jdoFlags is zero or negative, when no state manager is attached,
     * or when field 0 is already loaded. Otherwise the state manager supplies the value and
     * receives the current field as a fallback. For example, an instance from jdoNewInstance has
     * jdoFlags 1, so an unloaded codice is fetched through getStringField.
     */
    private static String jdoGetcodice(Asl asl) {
        if (asl.jdoFlags <= 0) {
            return asl.codice;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            return asl.codice;
        }
        if (jdostatemanager.isLoaded(asl, jdoInheritedFieldCount + 0)) {
            return asl.codice;
        } else {
            return jdostatemanager.getStringField(asl, jdoInheritedFieldCount + 0, asl.codice);
        }
    }

    /**
     * Same path as jdoGetcodice, for field number 1.
     */
    private static String jdoGetcodiceRegionale(Asl asl) {
        if (asl.jdoFlags <= 0) {
            return asl.codiceRegionale;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            return asl.codiceRegionale;
        }
        if (jdostatemanager.isLoaded(asl, jdoInheritedFieldCount + 1)) {
            return asl.codiceRegionale;
        } else {
            return jdostatemanager.getStringField(asl, jdoInheritedFieldCount + 1, asl.codiceRegionale);
        }
    }

    /**
     * Same path as jdoGetcodice, for field number 2.
     */
    private static String jdoGetdescrizione(Asl asl) {
        if (asl.jdoFlags <= 0) {
            return asl.descrizione;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            return asl.descrizione;
        }
        if (jdostatemanager.isLoaded(asl, jdoInheritedFieldCount + 2)) {
            return asl.descrizione;
        } else {
            return jdostatemanager.getStringField(asl, jdoInheritedFieldCount + 2, asl.descrizione);
        }
    }

    /**
     * Same path as jdoGetcodice, for field number 3.
     */
    private static String jdoGetnumero(Asl asl) {
        if (asl.jdoFlags <= 0) {
            return asl.numero;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            return asl.numero;
        }
        if (jdostatemanager.isLoaded(asl, jdoInheritedFieldCount + 3)) {
            return asl.numero;
        } else {
            return jdostatemanager.getStringField(asl, jdoInheritedFieldCount + 3, asl.numero);
        }
    }

    /**
     * Unlike the String getters, this does not test jdoFlags: whenever a state manager is attached
     * and field 4 is not loaded, getObjectField decides the value.
     */
    private static Provincia jdoGetprovincia(Asl asl) {
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            return asl.provincia;
        }
        if (jdostatemanager.isLoaded(asl, jdoInheritedFieldCount + 4)) {
            return asl.provincia;
        } else {
            return (Provincia)jdostatemanager.getObjectField(asl, jdoInheritedFieldCount + 4, asl.provincia);
        }
    }

    /**
     * Assigns the field directly only when jdoFlags is exactly 0 or no state manager is attached.
     * Otherwise the field is not assigned here; the state manager receives the old and new values
     * for field 0.
     */
    private static void jdoSetcodice(Asl asl, String newValue) {
        if (asl.jdoFlags == 0) {
            asl.codice = newValue;
            return;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            asl.codice = newValue;
            return;
        } else {
            jdostatemanager.setStringField(asl, jdoInheritedFieldCount + 0, asl.codice, newValue);
            return;
        }
    }

    /**
     * Same path as jdoSetcodice, for field number 1.
     */
    private static void jdoSetcodiceRegionale(Asl asl, String newValue) {
        if (asl.jdoFlags == 0) {
            asl.codiceRegionale = newValue;
            return;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            asl.codiceRegionale = newValue;
            return;
        } else {
            jdostatemanager.setStringField(asl, jdoInheritedFieldCount + 1, asl.codiceRegionale, newValue);
            return;
        }
    }

    /**
     * Same path as jdoSetcodice, for field number 2.
     */
    private static void jdoSetdescrizione(Asl asl, String newValue) {
        if (asl.jdoFlags == 0) {
            asl.descrizione = newValue;
            return;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            asl.descrizione = newValue;
            return;
        } else {
            jdostatemanager.setStringField(asl, jdoInheritedFieldCount + 2, asl.descrizione, newValue);
            return;
        }
    }

    /**
     * Same path as jdoSetcodice, for field number 3.
     */
    private static void jdoSetnumero(Asl asl, String newValue) {
        if (asl.jdoFlags == 0) {
            asl.numero = newValue;
            return;
        }
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            asl.numero = newValue;
            return;
        } else {
            jdostatemanager.setStringField(asl, jdoInheritedFieldCount + 3, asl.numero, newValue);
            return;
        }
    }

    /**
     * Ignores jdoFlags: with a state manager attached, every write of the reference goes through
     * setObjectField for field 4.
     */
    private static void jdoSetprovincia(Asl asl, Provincia provincia) {
        StateManager jdostatemanager = asl.jdoStateManager;
        if (jdostatemanager == null) {
            asl.provincia = provincia;
            return;
        } else {
            jdostatemanager.setObjectField(asl, jdoInheritedFieldCount + 4, asl.provincia, provincia);
            return;
        }
    }

    /**
     * Called by the state manager to push a value into one field. The absolute number is converted
     * to a local index and back, so a call with 3 stores replacingStringField(this, 3) into
     * numero. Numbers outside 0 to 4 throw, and an attached state manager is expected.
     */
    public void jdoReplaceField(int fieldNumber) {
        fieldNumber -= jdoInheritedFieldCount;
        switch (fieldNumber) {
            default:
                throw new IllegalArgumentException("fieldNumber");

            case 0: // '\0'
                codice = jdoStateManager.replacingStringField(this, fieldNumber + jdoInheritedFieldCount);
                return;

            case 1: // '\001'
                codiceRegionale = jdoStateManager.replacingStringField(this, fieldNumber + jdoInheritedFieldCount);
                return;

            case 2: // '\002'
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber + jdoInheritedFieldCount);
                return;

            case 3: // '\003'
                numero = jdoStateManager.replacingStringField(this, fieldNumber + jdoInheritedFieldCount);
                return;

            case 4: // '\004'
                provincia = (Provincia)jdoStateManager.replacingObjectField(this, fieldNumber + jdoInheritedFieldCount);
                return;
        }
    }

    /**
     * Replaces in array order; an invalid number throws after the earlier entries have already
     * been applied.
     */
    public void jdoReplaceFields(int fieldNumbers[]) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }

    }

    /**
     * The reverse of jdoReplaceField: hands the current raw value of one field to the state
     * manager. The error message reports the absolute field number that was passed in.
     */
    public void jdoProvideField(int fieldNumber) {
        fieldNumber -= jdoInheritedFieldCount;
        switch (fieldNumber) {
            default:
                throw new IllegalArgumentException((new StringBuilder()).append("Class com.calrafen.mercurio.model.Asl called with invalid fieldNumber = ").append(fieldNumber + jdoInheritedFieldCount).toString());

            case 0: // '\0'
                jdoStateManager.providedStringField(this, fieldNumber + jdoInheritedFieldCount, codice);
                return;

            case 1: // '\001'
                jdoStateManager.providedStringField(this, fieldNumber + jdoInheritedFieldCount, codiceRegionale);
                return;

            case 2: // '\002'
                jdoStateManager.providedStringField(this, fieldNumber + jdoInheritedFieldCount, descrizione);
                return;

            case 3: // '\003'
                jdoStateManager.providedStringField(this, fieldNumber + jdoInheritedFieldCount, numero);
                return;

            case 4: // '\004'
                jdoStateManager.providedObjectField(this, fieldNumber + jdoInheritedFieldCount, provincia);
                break;
        }
    }

    /**
     * Provides in array order, stopping at the first invalid number.
     */
    public void jdoProvideFields(int fieldNumbers[]) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }

    }

    /**
     * The mismatch check runs before the null check, so two instances both lacking a state manager
     * fail with the null message. A non-Asl argument fails with ClassCastException.
     */
    public void jdoCopyFields(Object pc, int fieldNumbers[]) {
        Asl asl = (Asl)pc;
        if (asl.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException("this.jdoStateManager == null");
        }
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoCopyField(asl, fieldNumbers[i]);
        }

    }

    /**
     * Copies raw field values from the other instance without going through either state manager;
     * for provincia only the reference is assigned, so both instances point to the same Provincia.
     */
    public void jdoCopyField(Asl asl, int fieldNumber) {
        fieldNumber -= jdoInheritedFieldCount;
        switch (fieldNumber) {
            default:
                throw new IllegalArgumentException("fieldNumber");

            case 0: // '\0'
                codice = asl.codice;
                return;

            case 1: // '\001'
                codiceRegionale = asl.codiceRegionale;
                return;

            case 2: // '\002'
                descrizione = asl.descrizione;
                return;

            case 3: // '\003'
                numero = asl.numero;
                return;

            case 4: // '\004'
                provincia = asl.provincia;
                break;
        }
    }

    /**
     * Lets the state manager act on this instance (preSerialize) before its fields are written.
     */
    private void jdoPreSerialize() {
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    /**
     * The order is fixed: preSerialize, default fields, then a boolean marker followed, only when
     * true, by the detached state manager and jdoFlags. readObject must read the same sequence.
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
     * When the marker is false, jdoStateManager stays null and jdoFlags stays 0, so the restored
     * instance reads and writes its plain fields.
     */
    private void readObject(ObjectInputStream objectinputstream) throws IOException, ClassNotFoundException {
        objectinputstream.defaultReadObject();
        if (objectinputstream.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager)objectinputstream.readObject();
            jdoFlags = objectinputstream.readByte();
        }
    }

    /**
     * Starts with jdoFlags 1, so the String getters consult the state manager for unloaded fields
     * and the setters route through it.
     */
    public PersistenceCapable jdoNewInstance(StateManager jdostatemanager) {
        Asl asl = new Asl();
        asl.jdoFlags = 1;
        asl.jdoStateManager = jdostatemanager;
        return asl;
    }

    /**
     * Builds the instance the same way as the single-argument form.
     */
    public PersistenceCapable jdoNewInstance(StateManager jdostatemanager, Object oid) {
        Asl asl = new Asl();
        asl.jdoFlags = 1;
        asl.jdoStateManager = jdostatemanager;
        return asl;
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
     * Null when no state manager is attached; otherwise the identity comes entirely from the state
     * manager.
     */
    public Object jdoGetObjectId() {
        if (jdoStateManager == null) {
            return null;
        } else {
            return jdoStateManager.getObjectId(this);
        }
    }

    public Object jdoGetTransactionalObjectId() {
        if (jdoStateManager == null) {
            return null;
        } else {
            return jdoStateManager.getTransactionalObjectId(this);
        }
    }

    /**
     * Synchronized so concurrent replacements see a consistent field. An existing manager decides
     * what replaces it. A first attachment is checked against SET_STATE_MANAGER only when a
     * SecurityManager is installed.
     */
    public synchronized void jdoReplaceStateManager(StateManager jdostatemanager) {
        if (jdoStateManager != null) {
            jdoStateManager = jdoStateManager.replacingStateManager(this, jdostatemanager);
            return;
        }
        SecurityManager securitymanager = System.getSecurityManager();
        if (securitymanager != null) {
            securitymanager.checkPermission(JDOPermission.SET_STATE_MANAGER);
        }
        jdoStateManager = jdostatemanager;
    }

    public void jdoCopyKeyFieldsToObjectId(Object oid) {
    }

    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier jdoobjectidfieldsupplier, Object oid) {
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer jdoobjectidfieldconsumer, Object oid) {
    }

    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
    }

    /**
     * Refreshes jdoFlags from the state manager; without one the current flags are kept.
     */
    public void jdoReplaceFlags() {
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    /**
     * Sets bit fieldNo: for field 3, jdoVersantLoaded0 |= 8. Java masks the shift distance to its
     * low five bits, so only 0 to 31 map to distinct bits.
     */
    public void versantSetLoaded(int fieldNo) {
        jdoVersantLoaded0 |= 1 << fieldNo;
    }

    public boolean versantIsLoaded(int fieldNo) {
        return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
    }

    /**
     * True if any field bit is set.
     */
    public boolean versantIsDirty() {
        return jdoVersantDirty0 != 0;
    }

    public void versantMakeDirty(int fieldNo) {
        jdoVersantDirty0 |= 1 << fieldNo;
    }

    /**
     * Tests the single bit for fieldNo, using the same indexing as versantMakeDirty(int).
     */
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
     * Null both when no state manager is attached and when the attached one is not a detached
     * Versant state manager.
     */
    public VersantDetachedStateManager versantGetDetachedStateManager() {
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager)jdoStateManager;
        } else {
            return null;
        }
    }

    /**
     * Maps a name to the same numbers as jdoFieldNames: "numero" sets bit 3, so jdoVersantDirty0
     * |= 8. Names not listed leave the mask unchanged.
     */
    public void versantMakeDirty(String fieldName) {
        if ("codice".equals(fieldName)) {
            versantMakeDirty(0);
        }
        else if ("codiceRegionale".equals(fieldName)) {
            versantMakeDirty(1);
        }
        else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(2);
        }
        else if ("numero".equals(fieldName)) {
            versantMakeDirty(3);
        }
        else if ("provincia".equals(fieldName)) {
            versantMakeDirty(4);
        }
    }

    /**
     * Cached Class references, resolved once in the static initializer below.
     */
    static Class class$com$calrafen$mercurio$model$Asl; /* synthetic field */
    static Class class$java$lang$String; /* synthetic field */
    static Class class$com$calrafen$mercurio$model$Provincia; /* synthetic field */

    /**
     * Runs once at class load and resolves each Class reference before the type array is built, so
     * registration never receives a null type.
     */
    static
    {
        if (class$com$calrafen$mercurio$model$Asl == null)
        {
            class$com$calrafen$mercurio$model$Asl = class$("com.calrafen.mercurio.model.Asl");
        }
        if (class$java$lang$String == null)
        {
            class$java$lang$String = class$("java.lang.String");
        }
        if (class$java$lang$String == null)
        {
            class$java$lang$String = class$("java.lang.String");
        }
        if (class$java$lang$String == null)
        {
            class$java$lang$String = class$("java.lang.String");
        }
        if (class$java$lang$String == null)
        {
            class$java$lang$String = class$("java.lang.String");
        }
        if (class$com$calrafen$mercurio$model$Provincia == null)
        {
            class$com$calrafen$mercurio$model$Provincia = class$("com.calrafen.mercurio.model.Provincia");
        }
        // Aligned with jdoFieldNames: four String entries, then Provincia for field 4.
        jdoFieldTypes = (new Class[] {
            class$java$lang$String, class$java$lang$String, class$java$lang$String, class$java$lang$String, class$com$calrafen$mercurio$model$Provincia
        });
        // Registers names, types, flags and a fresh prototype instance with JDOImplHelper; the
        // prototype uses the implicit no-argument constructor.
        JDOImplHelper.registerClass(class$com$calrafen$mercurio$model$Asl, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Asl());
    }
}
