/*
 * Defines the abstract persistent base for a product. It stores four JDO-managed fields (attivo,
 * codice, descrizione, prezzo) and leaves every other product property to subclasses as abstract
 * accessors. Public getters and setters go through private static jdoGet/jdoSet helpers, which use
 * the field directly when jdoFlags allows it and otherwise defer to the attached StateManager by
 * field number. The StateManager calls back into jdoReplaceField and jdoProvideField to load and
 * fetch values, so field numbers 0 to 3 must stay aligned with the order of jdoFieldNames and
 * jdoFieldTypes. Custom serialization carries a detached state manager and flags along with the
 * fields, and the nested ID class is the object id keyed by codice.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.ClasseProdotto;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import javax.jdo.JDOFatalInternalException;
import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Subclasses must supply the relationship and prescription properties; the four stored fields here
 * take relative field numbers 0 to 3, after any inherited ones.
 */
public abstract class Prodotto implements ModelRO, ModelWithCodice, PersistenceCapable, VersantDetachable {

    private boolean attivo;
    /**
     * Primary key field, copied to and from Prodotto.ID by the jdoCopyKeyFields methods.
     */
    private String codice;
    private String descrizione;
    /**
     * Boxed, so a product may have no price (null).
     */
    private Double prezzo;

    private static final long serialVersionUID = 2233498664769527811L;

    // JDO enhancement metadata, indexed in the order of jdoFieldNames
    private static String[] jdoFieldNames = {"attivo", "codice", "descrizione", "prezzo"};
    /**
     * One flag byte per field, passed to the JDO registry; each position must match the same
     * position in jdoFieldNames and jdoFieldTypes.
     */
    private static byte[] jdoFieldFlags = {5, 8, 5, 5};
    /**
     * Null while the object is transient; once set, every mediated read and write goes through it.
     * It is transient, so default serialization skips it and writeObject handles it by hand.
     */
    protected transient StateManager jdoStateManager;
    /**
     * At zero the accessors use the fields directly; other values arrive only through
     * jdoReplaceFlags or readObject.
     */
    protected transient byte jdoFlags = 0;
    /**
     * Zero because there is no persistent superclass, so absolute and relative field numbers are
     * the same here: attivo 0, codice 1, descrizione 2, prezzo 3.
     */
    private static int jdoInheritedFieldCount = 0;
    private static Class jdoPersistenceCapableSuperclass = null;
    private static Class[] jdoFieldTypes = {boolean.class, String.class, String.class, Double.class};
    /**
     * Bit masks of loaded fields: numbers 0 to 31 use this word and 32 to 63 use
     * jdoVersantLoaded1. jdoVersantDirty0/1 do the same for dirty fields.
     */
    private int jdoVersantLoaded0;
    private int jdoVersantDirty0;
    private int jdoVersantLoaded1;
    private int jdoVersantDirty1;
    /**
     * Version and OID are only stored and returned by the versantSet/Get methods; nothing in this
     * class reads their contents.
     */
    private Object jdoVersantVersion;
    private Object jdoVersantOID;

    static {
        // Runs once when the class loads, so the JDO implementation can look up this class's field
        // metadata. Null is passed where an instance for creating new objects would go, because an
        // abstract class has none.
        JDOImplHelper.registerClass(Prodotto.class, jdoFieldNames, jdoFieldTypes, jdoFieldFlags,
                jdoPersistenceCapableSuperclass, null);
    }

    public Prodotto() {
        // New products start active. jdoFlags is still zero at this point, so the value is written
        // straight into the field.
        jdoSetattivo(this, true);
    }

    public boolean isAttivo() {
        return jdoGetattivo(this);
    }

    public void setAttivo(boolean attivo) {
        jdoSetattivo(this, attivo);
    }

    /**
     * Codice identificativo del prodotto (es AIC per i farmaci)
     */
    public String getCodice() {
        return jdoGetcodice(this);
    }

    public void setCodice(String codice) {
        jdoSetcodice(this, codice);
    }

    /**
     * Descrizione estesa dell'entità
     */
    public String getDescrizione() {
        return jdoGetdescrizione(this);
    }

    public void setDescrizione(String descrizione) {
        jdoSetdescrizione(this, descrizione);
    }

    /**
     * Prezzo di vendita del prodotto
     */
    public Double getPrezzo() {
        return jdoGetprezzo(this);
    }

    public void setPrezzo(Double prezzo) {
        jdoSetprezzo(this, prezzo);
    }

    /**
     * Finestra della gravidanza
     */
    public abstract SchedaGravidanza getSchedaGravidanza();

    public abstract void setSchedaGravidanza(SchedaGravidanza schedaGravidanza);

    /**
     * Scheda informativa base
     */
    public abstract SchedaProdottoBase getScheda();

    public abstract void setScheda(SchedaProdottoBase scheda);

    /**
     * Problemi correlati
     */
    public abstract List<ProblemaProdottoBase> getProblemi();

    public abstract void setProblemi(List<ProblemaProdottoBase> problemi);

    /**
     * Flag prescrizione per principio attivo
     */
    public abstract boolean isMutuabile();

    public abstract void setMutuabile(boolean mutuabile);

    /**
     * Classe ATC di appartenenza
     */
    public abstract Atc getAtc();

    public abstract void setAtc(Atc atc);

    /**
     * Azienda farmaceutica
     */
    public abstract AziendaFarmaceutica getAziendaFarmaceutica();

    public abstract void setAziendaFarmaceutica(AziendaFarmaceutica aziendaFarmaceutica);

    /**
     * Unlike its neighbours this accessor has no doc; its type comes from the shared enums
     * package.
     */
    public abstract ClasseProdotto getClasse();

    public abstract void setClasse(ClasseProdotto classe);

    /**
     * Esenzioni legate al prodotto
     */
    public abstract List<EsenzioneProdottoBase> getEsenzioni();

    public abstract void setEsenzioni(List<EsenzioneProdottoBase> esenzioni);

    /**
     * Monografia di riferimento
     */
    public abstract Monografia getMonografia();

    public abstract void setMonografia(Monografia monografia);

    /**
     * Nota di riferimento
     */
    public abstract NotaAifa getNotaAifa();

    public abstract void setNotaAifa(NotaAifa notaAifa);

    /**
     * Codice di prescrivibilita a carico SSN
     */
    public abstract Prescrivibilita getPrescrivibilita();

    public abstract void setPrescrivibilita(Prescrivibilita prescrivibilita);

    /**
     * Il prodotto farmaceutico contiene questo principio attivo
     */
    public abstract PrincipioAttivo getPrincipioAttivo();

    public abstract void setPrincipioAttivo(PrincipioAttivo principioAttivo);

    /**
     * Flag stampa ricetta per singolo principio attivo
     */
    public abstract boolean isStampabile();

    public abstract void setStampabile(boolean stampabile);

    /**
     * Prezzo ssn
     */
    public abstract Double getPrezzoSSN();

    public abstract void setPrezzoSSN(Double prezzoSSN);

    /**
     * Unità di somministrazione
     */
    public abstract List<UnitaSomministrazione> getUnitaSomministrazione();

    public abstract void setUnitaSomministrazione(List<UnitaSomministrazione> unitaSomministrazione);

    /**
     * Indicazioni correlate
     */
    public abstract String getNota();

    public abstract void setNota(String nota);

    /**
     * Deliberazione Prezzo Consensuale
     */
    public abstract boolean isDpc();

    public abstract void setDpc(boolean dpc);

    /**
     * Ricetta doppia
     */
    public abstract boolean isRicettaDoppia();

    public abstract void setRicettaDoppia(boolean ricettaDoppia);

    /**
     * Durata piano terapeutico in giorni
     */
    public abstract Integer getDurataPianoTerapeutico();

    public abstract void setDurataPianoTerapeutico(Integer durataPianoTerapeutico);

    /**
     * Numero massimo di rinnovi del piano terapeutico
     */
    public abstract Integer getRinnoviPianoTerapeutico();

    public abstract void setRinnoviPianoTerapeutico(Integer rinnoviPianoTerapeutico);

    /**
     * Subclasses own the collection storage; the boolean result is whatever each implementation
     * returns.
     */
    public abstract boolean addEsenzione(EsenzioneProdottoBase esenzione);

    public abstract boolean addProblema(ProblemaProdottoBase problema);

    public abstract boolean addUnitaSomministrazione(UnitaSomministrazione unitaSomministrazione);

    protected static int jdoGetManagedFieldCount() {
        // Evaluates to 0 + 4 = 4, the total number of fields this class manages, inherited ones
        // included.
        return jdoInheritedFieldCount + 4;
    }

    public boolean jdoIsPersistent() {
        // Every jdoIs query returns false, and jdoGetPersistenceManager returns null, when no
        // state manager is attached, as for a transient instance.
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
        if (jdoStateManager == null) {
            return;
        }
        // With no state manager the call does nothing, so marking a transient object dirty has no
        // effect.
        jdoStateManager.makeDirty(this, fieldName);
    }

    public boolean jdoIsDetached() {
        // Returns false whatever state manager is attached, even a VersantDetachedStateManager.
        return false;
    }

    public Object jdoGetVersion() {
        return null;
    }

    private static boolean jdoGetattivo(Prodotto instance) {
        // When jdoFlags is zero or negative the stored field is returned as it is. Otherwise an
        // attached state manager is consulted only if field 0 is not yet loaded, and
        // getBooleanField supplies the value. With no state manager the stored value is returned.
        if (instance.jdoFlags <= 0) {
            return instance.attivo;
        }
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(instance, jdoInheritedFieldCount + 0)) {
                return instance.attivo;
            }
            return sm.getBooleanField(instance, jdoInheritedFieldCount + 0, instance.attivo);
        }
        return instance.attivo;
    }

    // codice is the primary key field and is always read directly
    private static String jdoGetcodice(Prodotto instance) {
        // Never consults the state manager, so reading the key can never trigger a load.
        return instance.codice;
    }

    private static String jdoGetdescrizione(Prodotto instance) {
        // Same read pattern as jdoGetattivo, applied to field number 2.
        if (instance.jdoFlags <= 0) {
            return instance.descrizione;
        }
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(instance, jdoInheritedFieldCount + 2)) {
                return instance.descrizione;
            }
            return sm.getStringField(instance, jdoInheritedFieldCount + 2, instance.descrizione);
        }
        return instance.descrizione;
    }

    private static Double jdoGetprezzo(Prodotto instance) {
        if (instance.jdoFlags <= 0) {
            return instance.prezzo;
        }
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            if (sm.isLoaded(instance, jdoInheritedFieldCount + 3)) {
                return instance.prezzo;
            }
            // The cast relies on the state manager returning a Double for field 3, the type
            // registered in jdoFieldTypes.
            return (Double) sm.getObjectField(instance, jdoInheritedFieldCount + 3, instance.prezzo);
        }
        return instance.prezzo;
    }

    private static void jdoSetattivo(Prodotto instance, boolean newValue) {
        // Writes are mediated only when jdoFlags is non-zero and a state manager exists. In that
        // branch setBooleanField receives both the old and the new value, and the field is not
        // assigned here.
        if (instance.jdoFlags == 0) {
            instance.attivo = newValue;
            return;
        }
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            sm.setBooleanField(instance, jdoInheritedFieldCount + 0, instance.attivo, newValue);
        } else {
            instance.attivo = newValue;
        }
    }

    private static void jdoSetcodice(Prodotto instance, String newValue) {
        // Unlike the other setters this one ignores jdoFlags, so any attached state manager sees
        // every change to the key field.
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            sm.setStringField(instance, jdoInheritedFieldCount + 1, instance.codice, newValue);
        } else {
            instance.codice = newValue;
        }
    }

    private static void jdoSetdescrizione(Prodotto instance, String newValue) {
        // Same write pattern as jdoSetattivo, applied to field number 2; jdoSetprezzo below does
        // the same for field 3.
        if (instance.jdoFlags == 0) {
            instance.descrizione = newValue;
            return;
        }
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            sm.setStringField(instance, jdoInheritedFieldCount + 2, instance.descrizione, newValue);
        } else {
            instance.descrizione = newValue;
        }
    }

    private static void jdoSetprezzo(Prodotto instance, Double newValue) {
        if (instance.jdoFlags == 0) {
            instance.prezzo = newValue;
            return;
        }
        StateManager sm = instance.jdoStateManager;
        if (sm != null) {
            sm.setObjectField(instance, jdoInheritedFieldCount + 3, instance.prezzo, newValue);
        } else {
            instance.prezzo = newValue;
        }
    }

    public void jdoReplaceField(int fieldNumber) {
        // The state manager calls this to push a value into one field. Subtracting
        // jdoInheritedFieldCount maps the absolute number to this class's 0–3, and any other
        // number throws IllegalArgumentException. Example: fieldNumber 3 gives relative 3, so
        // prezzo is set. Fields are assigned directly because going through the jdoSet helpers
        // would call back into the state manager.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                attivo = jdoStateManager.replacingBooleanField(this, fieldNumber);
                break;
            case 1:
                codice = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 2:
                descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
                break;
            case 3:
                prezzo = (Double) jdoStateManager.replacingObjectField(this, fieldNumber);
                break;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    public void jdoReplaceFields(int[] fieldNumbers) {
        // Works through the numbers in array order. An invalid number throws partway through, and
        // fields handled before it stay replaced.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoReplaceField(fieldNumber);
        }
    }

    public void jdoProvideField(int fieldNumber) {
        // Works in the opposite direction to jdoReplaceField: it hands the current raw value of
        // one field to the state manager, so jdoStateManager must be non-null here.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                jdoStateManager.providedBooleanField(this, fieldNumber, attivo);
                break;
            case 1:
                jdoStateManager.providedStringField(this, fieldNumber, codice);
                break;
            case 2:
                jdoStateManager.providedStringField(this, fieldNumber, descrizione);
                break;
            case 3:
                jdoStateManager.providedObjectField(this, fieldNumber, prezzo);
                break;
            default:
                throw new IllegalArgumentException(new StringBuffer()
                        .append("Class com.calrafen.mercurio.model.Prodotto called with invalid fieldNumber = ")
                        .append(fieldNumber).toString());
        }
    }

    public void jdoProvideFields(int[] fieldNumbers) {
        // Same ordering and partial-failure behaviour as jdoReplaceFields.
        for (int i = 0; i < fieldNumbers.length; i++) {
            int fieldNumber = fieldNumbers[i];
            jdoProvideField(fieldNumber);
        }
    }

    public void jdoCopyFields(Object pc, int[] fieldNumbers) {
        // Throws ClassCastException if pc is not a Prodotto. Both objects must share the same
        // non-null state manager before any field is copied.
        Prodotto other = (Prodotto) pc;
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

    public void jdoCopyField(Prodotto other, int fieldNumber) {
        // Copies the raw field value from other without notifying the state manager. Relative
        // numbers outside 0–3 throw.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
            case 0:
                attivo = other.attivo;
                return;
            case 1:
                codice = other.codice;
                return;
            case 2:
                descrizione = other.descrizione;
                return;
            case 3:
                prezzo = other.prezzo;
                return;
            default:
                throw new IllegalArgumentException("fieldNumber");
        }
    }

    private void jdoPreSerialize() {
        // Lets the attached state manager act on the object before its fields are written; a
        // transient object skips this step.
        if (jdoStateManager != null) {
            jdoStateManager.preSerialize(this);
        }
    }

    // A detached state manager travels with the object when serialized
    private void writeObject(ObjectOutputStream out) throws IOException {
        // preSerialize runs first, so any field it changes is written by defaultWriteObject in its
        // updated state.
        jdoPreSerialize();
        out.defaultWriteObject();
        // Only a VersantDetachedStateManager is written; any other state manager is dropped. The
        // stream layout is: the fields, a boolean marker, then the state manager and the flags
        // byte only when the marker is true.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            out.writeBoolean(true);
            out.writeObject(jdoStateManager);
            out.writeByte(jdoFlags);
        } else {
            out.writeBoolean(false);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must read in exactly the order writeObject wrote. When the marker is false,
        // jdoStateManager stays null and jdoFlags stays 0, because deserialization leaves
        // transient fields at their default values.
        in.defaultReadObject();
        if (in.readBoolean()) {
            jdoStateManager = (VersantDetachedStateManager) in.readObject();
            jdoFlags = in.readByte();
        }
    }

    public PersistenceCapable jdoNewInstance(StateManager sm) {
        // Prodotto is abstract, so no instance can be produced here; both overloads throw
        // JDOFatalInternalException.
        throw new JDOFatalInternalException();
    }

    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        throw new JDOFatalInternalException();
    }

    public Object jdoNewObjectIdInstance() {
        return new ID();
    }

    public Object jdoNewObjectIdInstance(String str) {
        return new ID(str);
    }

    /**
     * Only String keys are accepted. Any other key, including null, returns null instead of an ID.
     */
    public Object jdoNewObjectIdInstance(Object key) {
        if (key instanceof String) {
            return new ID((String) key);
        }
        return null;
    }

    public Object jdoGetObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
    }

    public Object jdoGetTransactionalObjectId() {
        return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
    }

    public synchronized void jdoReplaceStateManager(StateManager sm) {
        // An attached state manager decides the replacement itself and returns the one to keep.
        // Only a first attachment is checked against the security manager's SET_STATE_MANAGER
        // permission. The method is synchronized so two threads cannot attach at the same time.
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

    /**
     * Throws ClassCastException if oid is not a Prodotto.ID.
     */
    public void jdoCopyKeyFieldsToObjectId(Object oid) {
        ((ID) oid).codice = codice;
    }

    /**
     * Field number jdoInheritedFieldCount + 1 is codice, the only key field, which is why it is
     * the only one copied.
     */
    public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid) {
        ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 1);
    }

    public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid) {
        fc.storeStringField(jdoInheritedFieldCount + 1, ((ID) oid).codice);
    }

    /**
     * Assigns codice directly, without going through the state manager.
     */
    protected void jdoCopyKeyFieldsFromObjectId(Object oid) {
        ID pck = (ID) oid;
        codice = pck.codice;
    }

    public void jdoReplaceFlags() {
        // With no state manager attached, the current flags are kept.
        if (jdoStateManager != null) {
            jdoFlags = jdoStateManager.replacingFlags(this);
        }
    }

    public void versantSetLoaded(int fieldNo) {
        // Numbers below 32 set a bit in the first word. For 32–63 Java uses only the low five bits
        // of the shift distance, so 1 << 33 equals 1 << 1 and field 33 lands on bit 1 of the
        // second word. Numbers of 64 and above are ignored.
        if (fieldNo < 32) {
            jdoVersantLoaded0 |= 1 << fieldNo;
            return;
        }
        if (fieldNo < 64) {
            jdoVersantLoaded1 |= 1 << fieldNo;
        }
    }

    public boolean versantIsLoaded(int fieldNo) {
        // Uses the same word split as versantSetLoaded; numbers of 64 and above report not loaded.
        if (fieldNo < 32) {
            return (jdoVersantLoaded0 & 1 << fieldNo) != 0;
        }
        if (fieldNo < 64) {
            return (jdoVersantLoaded1 & 1 << fieldNo) != 0;
        }
        return false;
    }

    public boolean versantIsDirty() {
        // True if any bit in either dirty word is set.
        if (jdoVersantDirty0 == 0 && jdoVersantDirty1 == 0) {
            return false;
        }
        return true;
    }

    public void versantMakeDirty(int fieldNo) {
        // Uses the same word split and shift masking as versantSetLoaded.
        if (fieldNo < 32) {
            jdoVersantDirty0 |= 1 << fieldNo;
            return;
        }
        if (fieldNo < 64) {
            jdoVersantDirty1 |= 1 << fieldNo;
        }
    }

    public boolean versantIsDirty(int fieldNo) {
        if (fieldNo < 32) {
            return (jdoVersantDirty0 & 1 << fieldNo) != 0;
        }
        if (fieldNo < 64) {
            return (jdoVersantDirty1 & 1 << fieldNo) != 0;
        }
        return false;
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
        // Returns null for a transient object or one attached to any other kind of state manager.
        if (jdoStateManager instanceof VersantDetachedStateManager) {
            return (VersantDetachedStateManager) jdoStateManager;
        }
        return null;
    }

    public void versantMakeDirty(String fieldName) {
        // Maps names to numbers 0–3 in jdoFieldNames order; an unknown or null name is ignored.
        // Example: "prezzo" sets bit 3 of jdoVersantDirty0.
        if ("attivo".equals(fieldName)) {
            versantMakeDirty(0);
        } else if ("codice".equals(fieldName)) {
            versantMakeDirty(1);
        } else if ("descrizione".equals(fieldName)) {
            versantMakeDirty(2);
        } else if ("prezzo".equals(fieldName)) {
            versantMakeDirty(3);
        }
    }

    /**
     * Object id of a Prodotto, keyed by codice
     */
    public static class ID implements Serializable {
        private static final long serialVersionUID = 5869673043673487980L;
        /**
         * Read and written directly by Prodotto's jdoCopyKeyFields methods; may be null.
         */
        public String codice;

        public ID() {}

        public ID(String value) {
            codice = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ID)) {
                return false;
            }
            ID id = (ID) o;
            // Two ids are equal when both codici are null or the two strings are equal. hashCode
            // follows the same rule, so equal ids hash alike, and a null codice hashes to 0.
            if (codice != null ? !codice.equals(id.codice) : id.codice != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return codice != null ? codice.hashCode() : 0;
        }

        @Override
        public String toString() {
            // Returns null when codice is unset. Passing this string to
            // jdoNewObjectIdInstance(String) rebuilds an equal ID.
            return codice;
        }
    }
}
