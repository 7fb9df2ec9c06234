/*
 * RicettaBiancaAccertamento adds two persistent fields to RicettaBianca: a list of
 * RicettaBiancaAccertamentoElemento and a Visita. Every read and write of these fields goes
 * through private static accessors. When no JDO StateManager is attached, the accessors use the
 * plain field; when one is attached, they hand the work to it. The static initializer registers
 * the field names, types and flags with JDOImplHelper. Field numbers are therefore offsets counted
 * after the fields RicettaBiancaAccertamento's superclass already manages. The replace, provide
 * and copy switches handle the two local offsets and pass negative offsets up to RicettaBianca.
 */
package com.calrafen.mercurio.model;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Una ricetta bianca di accertamenti.
 */
public class RicettaBiancaAccertamento extends RicettaBianca implements PersistenceCapable {

    /**
     * Relative field 0 in the JDO numbering. Read it only through jdoGetaccertamenti so that a
     * not-yet-loaded value is fetched by the StateManager. The field stays null until a list is
     * set or addAccertamento creates one.
     */
    private List<RicettaBiancaAccertamentoElemento> accertamenti;

    private Visita visita;

    public List<RicettaBiancaAccertamentoElemento> getAccertamenti() {
        return jdoGetaccertamenti(this);
    }

    public void setAccertamenti(List<RicettaBiancaAccertamentoElemento> accertamenti) {
        jdoSetaccertamenti(this, accertamenti);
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
     * Adds one element and links it back to this recipe. A null element is rejected with false,
     * and the list is left untouched. A missing list is replaced by a new ArrayList before the
     * add. The return value is whatever List.add reports on the current list.
     */
    public boolean addAccertamento(RicettaBiancaAccertamentoElemento o) {
        if (o == null) {
            return false;
        }
        if (jdoGetaccertamenti(this) == null) {
            jdoSetaccertamenti(this, new ArrayList<RicettaBiancaAccertamentoElemento>());
        }
        // The back-reference is set before the element enters the list, so anything that walks the
        // list afterwards sees an element already pointing at this recipe.
        o.setRicettaBiancaAccertamento(this);
        return jdoGetaccertamenti(this).add(o);
    }

    private static final long serialVersionUID = 1180507789347654376L;

    /**
     * The array order fixes the relative numbers: accertamenti is 0 and visita is 1. The same
     * order must hold in jdoFieldTypes, in the switch cases and in the getter/setter offsets.
     */
    private static String[] jdoFieldNames = {"accertamenti", "visita"};

    private static byte[] jdoFieldFlags = {10, 10};

    /**
     * Calling RicettaBianca's static method initializes that class first, so its field count is
     * known here. If the superclass manages N fields, accertamenti gets absolute number N and
     * visita gets N+1.
     */
    private static int jdoInheritedFieldCount = RicettaBianca.jdoGetManagedFieldCount();

    private static Class jdoPersistenceCapableSuperclass = RicettaBiancaAccertamento.ricettaBiancaClass == null ? (RicettaBiancaAccertamento.ricettaBiancaClass = classForName("com.calrafen.mercurio.model.RicettaBianca")) : RicettaBiancaAccertamento.ricettaBiancaClass;

    /**
     * These Class caches have no initializer. Java therefore does not reset them after earlier
     * initializers, such as the one above, have already filled them through classForName.
     */
    static Class ricettaBiancaClass;

    static Class listClass;

    static Class visitaClass;

    static Class ricettaBiancaAccertamentoClass;

    private static Class[] jdoFieldTypes = {RicettaBiancaAccertamento.listClass == null ? (RicettaBiancaAccertamento.listClass = classForName("java.util.List")) : RicettaBiancaAccertamento.listClass,
        RicettaBiancaAccertamento.visitaClass == null ? (RicettaBiancaAccertamento.visitaClass = classForName("com.calrafen.mercurio.model.Visita")) : RicettaBiancaAccertamento.visitaClass};

    static {
        // Registration passes a fresh instance as the prototype, so the registry can call
        // jdoNewInstance on it. It must run after the arrays above, which Java guarantees by the
        // textual order of static initialization.
        JDOImplHelper.registerClass(ricettaBiancaAccertamentoClass == null ? (ricettaBiancaAccertamentoClass = classForName("com.calrafen.mercurio.model.RicettaBiancaAccertamento")) : ricettaBiancaAccertamentoClass, jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new RicettaBiancaAccertamento());
    }

    /**
     * Converts the checked ClassNotFoundException into an error, so the lookup can be used inside
     * static field initializers.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // Adds this class's two fields to the inherited count; a subclass would start its own
        // numbering after this total.
        return jdoInheritedFieldCount + 2;
    }

    private static List jdoGetaccertamenti(RicettaBiancaAccertamento x) {
        // Unlike RicettaSsn's accessors, this one does not test jdoFlags. Without a StateManager
        // the raw field is returned. A loaded field is also returned directly. Otherwise
        // getObjectField supplies the value and may fetch it.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.accertamenti;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
            return x.accertamenti;
        }
        return (List) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti);
    }

    private static Visita jdoGetvisita(RicettaBiancaAccertamento x) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            return x.visita;
        }
        if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) {
            return x.visita;
        }
        return (Visita) sm.getObjectField(x, jdoInheritedFieldCount + 1, x.visita);
    }

    private static void jdoSetaccertamenti(RicettaBiancaAccertamento x, List newValue) {
        // Without a StateManager the value is stored directly. With one, setObjectField receives
        // both the old and the new value and decides how the change reaches the field.
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.accertamenti = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 0, x.accertamenti, newValue);
    }

    private static void jdoSetvisita(RicettaBiancaAccertamento x, Visita newValue) {
        StateManager sm = x.jdoStateManager;
        if (sm == null) {
            x.visita = newValue;
            return;
        }
        sm.setObjectField(x, jdoInheritedFieldCount + 1, x.visita, newValue);
    }

    @Override
    public void jdoReplaceField(int fieldNumber) {
        // Example: with 17 inherited fields, field number 18 gives relative 1, which is visita.
        // Field 5 gives relative -12 and is handled by the superclass.
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = (List) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        case 1:
            visita = (Visita) jdoStateManager.replacingObjectField(this, fieldNumber);
            break;
        default:
            if (relativeField < 0) {
                super.jdoReplaceField(fieldNumber);
                return;
            }
            // A relative number of 2 or more names no field in this class or its superclasses, so
            // it is rejected.
            throw new IllegalArgumentException("fieldNumber");
        }
    }

    @Override
    public void jdoReplaceFields(int[] fieldNumbers) {
        for (int i = 0; i < fieldNumbers.length; i++) {
            jdoReplaceField(fieldNumbers[i]);
        }
    }

    @Override
    public void jdoProvideField(int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            jdoStateManager.providedObjectField(this, fieldNumber, accertamenti);
            break;
        case 1:
            jdoStateManager.providedObjectField(this, fieldNumber, visita);
            break;
        default:
            if (relativeField < 0) {
                super.jdoProvideField(fieldNumber);
                return;
            }
            throw new IllegalArgumentException("Class com.calrafen.mercurio.model.RicettaBiancaAccertamento called with invalid fieldNumber = " + fieldNumber);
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
        RicettaBiancaAccertamento other = (RicettaBiancaAccertamento) pc;
        // Both objects must share one StateManager, and it must be non-null. Two objects without a
        // StateManager pass the first check and fail the second.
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
     * Copies raw field values without asking the StateManager, so a field not yet loaded is copied
     * as whatever the other object currently holds.
     */
    public void jdoCopyField(RicettaBiancaAccertamento other, int fieldNumber) {
        int relativeField = fieldNumber - jdoInheritedFieldCount;
        switch (relativeField) {
        case 0:
            accertamenti = other.accertamenti;
            break;
        case 1:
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

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Java serialization calls each class's own writeObject, so RicettaSsn's handling of the
        // detached StateManager still runs for its part of the object.
        out.defaultWriteObject();
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        RicettaBiancaAccertamento pc = new RicettaBiancaAccertamento();
        pc.jdoStateManager = sm;
        // A flag value of 1 is above zero. RicettaSsn's getters therefore skip their direct-read
        // shortcut and consult the StateManager for each field.
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        // The object id argument is ignored; the new instance is built exactly as in the
        // single-argument form.
        RicettaBiancaAccertamento pc = new RicettaBiancaAccertamento();
        pc.jdoStateManager = sm;
        pc.jdoFlags = 1;
        return pc;
    }

    @Override
    public void versantMakeDirty(String fieldName) {
        // Maps a field name to the fixed bit 9 or 10 in the dirty mask kept by RicettaSsn. Any
        // other name falls through to RicettaSsn's own mapping.
        if ("accertamenti".equals(fieldName)) {
            versantMakeDirty(9);
        } else if ("visita".equals(fieldName)) {
            versantMakeDirty(10);
        } else {
            super.versantMakeDirty(fieldName);
        }
    }

}
