/*
 * Represents a document that belongs to one Paziente and keeps that link consistent with the
 * parent's document collection. The only field declared here, paziente, is read and written
 * through static accessors. These consult the JDO StateManager when one is attached and use the
 * plain field when none is. impostaParent first calls updateParent, which takes the document out
 * of the old parent's documentiProxy and sets the new parent, and then calls addToParent to
 * register it with the new parent's proxy. Field numbers continue after those inherited from
 * Documento; replace, provide and copy requests for lower numbers are passed to the superclass.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class DocumentoPaziente extends Documento implements NodoCrucialeRW, ModelInParentCollection<Paziente>, PersistenceCapable {

    /**
     * Returns the same object as parent() and getPaziente(), so an attached state manager may load
     * the field on this call.
     */
    public Paziente medicoProvider() {
        return getPaziente();
    }

    public DocumentTypeRW documentType() {
        return DocumentTypeRW.documento;
    }

    public void beforeCommit() {};

    private Paziente paziente;

    public Paziente getPaziente() {
        return jdoGetpaziente(this);
    }

    public void setPaziente(Paziente paziente) {
        jdoSetpaziente(this, paziente);
    }

    /**
     * Yields null when no Paziente is set, which makes addToParent and removeFromParent do nothing
     * for a document without a parent.
     */
    CollectionProxy<DocumentoPaziente, Paziente> parentCollectionProxy() {
        return parent() == null ? null : parent().documentiProxy;
    }

    final void addToParent() {
        CollectionProxy<DocumentoPaziente, Paziente> cp = parentCollectionProxy();
        if (cp != null) {
            cp.add(this);
        }
    }

    final boolean removeFromParent() {
        CollectionProxy<DocumentoPaziente, Paziente> cp = parentCollectionProxy();
        // Returns false both when there is no parent and when the proxy's remove reports false.
        return cp != null && cp.remove(this);
    }

    /**
     * Takes this document out of its parent's collection proxy before deletion; the paziente
     * reference itself is not cleared.
     */
    public void beforeDelete() {
        removeFromParent();
    }

    /**
     * The order matters: updateParent changes the parent first, so addToParent then finds the new
     * parent's proxy. Passing the current parent does nothing, and passing null removes the
     * document from the old proxy and adds it nowhere.
     */
    public void impostaParent(Paziente el) {
        if (updateParent(el)) {
            addToParent();
        }
    }

    public Paziente parent() {
        return getPaziente();
    }

    public void parent(Paziente el) {
        setPaziente(el);
    }

    public boolean updateParent(Paziente el) {
        // This is a reference comparison, so a distinct but equal Paziente instance still counts
        // as a change.
        if (parent() == el) {
            return false;
        }
        // This must run before parent(el), because removeFromParent finds the proxy through the
        // parent that is still set.
        removeFromParent();
        parent(el);
        return true;
    }

    private static final long serialVersionUID = -2921897287179427075L;
    /**
     * These class caches are filled lazily by loadClass while the static initializers run.
     */
    static Class pazienteClass;
    static Class documentoClass;
    static Class documentoPazienteClass;
    private static String[] jdoFieldNames = {
            "paziente"
    };
    /**
     * Each entry is positioned to match its name in jdoFieldNames.
     */
    private static Class[] jdoFieldTypes = new Class[] {
            pazienteClass == null ? pazienteClass = loadClass("com.calrafen.mercurio.model.Paziente") : pazienteClass
    };
    private static byte[] jdoFieldFlags = new byte[] {
            10
    };
    /**
     * This class's field numbers start after Documento's managed fields. For example, if Documento
     * manages 3 fields, paziente is absolute field 3 and jdoGetManagedFieldCount returns 4.
     */
    private static int jdoInheritedFieldCount = Documento.jdoGetManagedFieldCount();
    private static Class jdoPersistenceCapableSuperclass = (documentoClass == null ? documentoClass = loadClass("com.calrafen.mercurio.model.Documento") : documentoClass);

    static {
        // Registers the field metadata together with a prototype instance, which JDOImplHelper
        // uses to create new instances through jdoNewInstance.
        JDOImplHelper.registerClass(
                documentoPazienteClass == null ? documentoPazienteClass = loadClass("com.calrafen.mercurio.model.DocumentoPaziente") : documentoPazienteClass,
                jdoFieldNames,
                jdoFieldTypes,
                jdoFieldFlags,
                jdoPersistenceCapableSuperclass,
                new DocumentoPaziente());
    }

    public DocumentoPaziente () {
        super();
    }

    /* (non-Javadoc)
     * @see javax.jdo.spi.PersistenceCapable#jdoNewInstance(javax.jdo.spi.StateManager)
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm) {
        DocumentoPaziente result = new DocumentoPaziente();
        // The state manager is assigned directly here, not through jdoReplaceStateManager.
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        return result;
    }

    /* (non-Javadoc)
     * @see javax.jdo.spi.PersistenceCapable#jdoNewInstance(javax.jdo.spi.StateManager, java.lang.Object)
     */
    @Override
    public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
        DocumentoPaziente result = new DocumentoPaziente();
        result.jdoStateManager = sm;
        result.jdoFlags = 1;
        // Fills the key fields from the given object id through the inherited method.
        result.jdoCopyKeyFieldsFromObjectId(oid);
        return result;
    }

    /* (non-Javadoc)
     * @see javax.jdo.spi.PersistenceCapable#jdoReplaceField(int)
     */
    @Override
    public void jdoReplaceField(int index) {
        // A relative index of 0 is paziente, negative values are passed to the superclass, and
        // anything higher throws.
        switch (index - jdoInheritedFieldCount) {
            case 0:
                this.paziente = (Paziente) jdoStateManager.replacingObjectField(this, index);
                break;
            default:
                if (index - jdoInheritedFieldCount < 0) {
                    super.jdoReplaceField(index);
                }
                else {
                    throw new IllegalArgumentException("fieldNumber");
                }
                break;
        }
    }

    /* (non-Javadoc)
     * @see javax.jdo.spi.PersistenceCapable#jdoReplaceFields(int[])
     */
    @Override
    public void jdoReplaceFields(int[] indices) {
        // Indexes are handled in array order, so an invalid index throws after the earlier fields
        // have already been replaced.
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];
            jdoReplaceField(index);
        }
    }

    /* (non-Javadoc)
     * @see javax.jdo.spi.PersistenceCapable#jdoProvideField(int)
     */
    @Override
    public void jdoProvideField(int index) {
        switch (index - jdoInheritedFieldCount) {
            case 0:
                jdoStateManager.providedObjectField(this, index, this.paziente);
                break;
            default:
                if (index - jdoInheritedFieldCount < 0) {
                    super.jdoProvideField(index);
                }
                else {
                    throw new IllegalArgumentException(
                            "Class com.calrafen.mercurio.model.DocumentoPaziente called with invalid fieldNumber = "
                                    + index);
                }
                break;
        }
    }

    /* (non-Javadoc)
     * @see javax.jdo.spi.PersistenceCapable#jdoProvideFields(int[])
     */
    @Override
    public void jdoProvideFields(int[] indices) {
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];
            jdoProvideField(index);
        }
    }

    /* (non-Javadoc)
     * @see javax.jdo.spi.PersistenceCapable#jdoCopyFields(java.lang.Object, int[])
     */
    @Override
    public void jdoCopyFields(Object other, int[] indices) {
        DocumentoPaziente pc = (DocumentoPaziente) other;
        // Both instances must share the same non-null state manager before any field is copied.
        if (pc.jdoStateManager != jdoStateManager) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager != other.jdoStateManager");
        }
        if (jdoStateManager == null) {
            throw new IllegalArgumentException(
                    "this.jdoStateManager == null");
        }
        for (int i = 0; i < indices.length; i++) {
            int index = indices[i];
            jdoCopyField(pc, index);
        }
    }

    public void jdoCopyField(DocumentoPaziente f, int index) {
        // Unlike replace and provide, every other index, including one above this class's range,
        // is passed to super.jdoCopyField.
        switch (index - jdoInheritedFieldCount) {
            case 0:
                this.paziente = f.paziente;
                break;
            default:
                super.jdoCopyField(f, index);
                break;
        }
    }

    /**
     * Get the paziente of the field.
     * @param javaObject	The field owner PC instance.
     */
    private static Paziente jdoGetpaziente(DocumentoPaziente javaObject) {
        // Returns the cached value when it is loaded, and otherwise lets the state manager supply
        // it. Without a state manager the raw field is returned.
        StateManager stateManager = javaObject.jdoStateManager;
        if (stateManager != null) {
            if (stateManager.isLoaded(javaObject, jdoInheritedFieldCount + 0)) {
                return javaObject.paziente;
            }
            return (Paziente) stateManager.getObjectField(
                    javaObject,
                    jdoInheritedFieldCount + 0,
                    javaObject.paziente);
        }
        return javaObject.paziente;
    }

    /**
     * Set the paziente of the field.
     * @param javaObject	The field owner PC instance.
     * @param newValue		The new value of the field.
     */
    private static void jdoSetpaziente(
                                        DocumentoPaziente javaObject,
                                        Paziente newValue) {
        // With a state manager attached, setObjectField receives both the old and the new value
        // and this code does not write the field itself. Without one, the field is assigned
        // directly.
        StateManager stateManager = javaObject.jdoStateManager;
        if (stateManager != null) {
            stateManager.setObjectField(
                    javaObject,
                    jdoInheritedFieldCount + 0,
                    javaObject.paziente,
                    newValue);
        }
        else {
            javaObject.paziente = newValue;
        }
    }

    /* (non-Javadoc)
     * @see com.versant.core.jdo.VersantDetachable#versantMakeDirty(java.lang.String)
     */
    @Override
    public void versantMakeDirty(String fieldName) {
        // Other names are passed to the superclass.
        if ("paziente".equals(fieldName)) {
            versantMakeDirty(4);
        }
        else {
            super.versantMakeDirty(fieldName);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {

        // Writes the default serialized form only and adds no extra state.
        out.defaultWriteObject();
    }

    static Class loadClass(final String fullClassName) {
        try {
            // A missing class becomes a NoClassDefFoundError, so the failure surfaces as an Error
            // during static initialization.
            return Class.forName(fullClassName);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    protected static int jdoGetManagedFieldCount() {
        // The result is the inherited count plus the one field declared here.
        return jdoInheritedFieldCount + 1;
    }

}
