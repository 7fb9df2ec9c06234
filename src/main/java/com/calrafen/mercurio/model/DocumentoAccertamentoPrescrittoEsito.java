/*
 * Links a document to the AccertamentoPrescrittoEsito it belongs to and keeps that parent's
 * document collection consistent when the link changes. The single persistent field esito is
 * numbered after Documento's four, so its absolute number is 4, and lower field numbers are passed
 * up to Documento. impostaParent detaches the document from the old parent's proxy, stores the new
 * parent and adds the document to the new parent's proxy; beforeDelete only detaches it. The state
 * manager and flags live in Documento and are reached by casting this to it.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoInternoVisita;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Documento che identifica un oggetto di tipo {@link AccertamentoPrescrittoEsito}
 * 
 */
public class DocumentoAccertamentoPrescrittoEsito extends Documento implements NodoInternoVisita, ModelInParentCollection<AccertamentoPrescrittoEsito>, PersistenceCapable {

    /**
     * Parent reference, read and written through jdoGetesito and jdoSetesito so an attached state
     * manager can load it or record the change.
     */
    private AccertamentoPrescrittoEsito esito;

    @Override
    public Visita nodoCruciale() {
        // Returns null when there is no esito; with a state manager attached, each of the two
        // accessor calls goes through the loaded check.
        return jdoGetesito(this) == null ? null : jdoGetesito(this).getVisita();
    }
    
    public AccertamentoPrescrittoEsito getEsito() {
        return jdoGetesito(this);
    }

    public void setEsito(final AccertamentoPrescrittoEsito esito) {
        jdoSetesito(this, esito);
    }

    /**
     * Null when no parent is set; otherwise the parent's documentiProxy.
     */
    CollectionProxy<DocumentoAccertamentoPrescrittoEsito, AccertamentoPrescrittoEsito> parentCollectionProxy() {
        return parent() == null ? null : parent().documentiProxy;
    }

    final void addToParent() {
        final CollectionProxy<DocumentoAccertamentoPrescrittoEsito, AccertamentoPrescrittoEsito> proxy = parentCollectionProxy();
        if (proxy != null) {
            proxy.add(this);
        }
    }

    /**
     * False when there is no parent or the proxy's remove returns false.
     */
    final boolean removeFromParent() {
        final CollectionProxy<DocumentoAccertamentoPrescrittoEsito, AccertamentoPrescrittoEsito> proxy = parentCollectionProxy();
        return proxy != null && proxy.remove(this);
    }
    
    @Override
    public void beforeDelete() {
        removeFromParent();
    }
    
    @Override
    public void impostaParent(AccertamentoPrescrittoEsito parent) {
        // Adds to the new parent only when updateParent reports a change, so setting the same
        // parent again does not add the document twice.
        if (updateParent(parent))
            addToParent();
    }
    
    @Override
    public boolean updateParent(AccertamentoPrescrittoEsito parent) {
        // Compares by identity, so an equal but distinct parent object counts as a change. The
        // document is removed from the old proxy before the field is overwritten, because the
        // proxy is found through the current parent. The new parent's proxy is not updated here;
        // impostaParent does that.
        if (parent() == parent)
            return false;
        removeFromParent();
        parent(parent);
        return true;
    }
    
    @Override
    public AccertamentoPrescrittoEsito parent() {
        return jdoGetesito(this);
    }

    @Override
    public void parent(AccertamentoPrescrittoEsito parent) {
        jdoSetesito(this, parent);
    }


    private static final long serialVersionUID = -7708054551975634173L;
	private static String[] jdoFieldNames = {"esito"};
	private static byte[] jdoFieldFlags = {10};
	private static int jdoInheritedFieldCount;
	private static Class jdoPersistenceCapableSuperclass;
	private static Class[] jdoFieldTypes;
	static Class accertamentoPrescrittoEsitoClass;
	static Class documentoClass;
	static Class documentoAccertamentoPrescrittoEsitoClass;
	static {
		// Evaluates to 4, Documento's managed field count, so esito's absolute number is 4 + 0.
		jdoInheritedFieldCount = Documento.jdoGetManagedFieldCount();
		jdoPersistenceCapableSuperclass = (documentoClass == null ? (documentoClass = class$("com.calrafen.mercurio.model.Documento")) : documentoClass);
		jdoFieldTypes = new Class[] { (accertamentoPrescrittoEsitoClass == null ? (accertamentoPrescrittoEsitoClass = class$("com.calrafen.mercurio.model.AccertamentoPrescrittoEsito")) : accertamentoPrescrittoEsitoClass) };
		// Unlike Documento, registers a prototype instance, which the helper can use to create new
		// instances through jdoNewInstance.
		JDOImplHelper.registerClass((documentoAccertamentoPrescrittoEsitoClass == null ? (documentoAccertamentoPrescrittoEsitoClass = class$("com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito")) : documentoAccertamentoPrescrittoEsitoClass), jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new DocumentoAccertamentoPrescrittoEsito());
	}

	
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException iCNFE) {
			throw new NoClassDefFoundError(iCNFE.getMessage());
		}
	}

	protected static int jdoGetManagedFieldCount() {
		// Total managed fields up the hierarchy: 4 + 1 = 5.
		return jdoInheritedFieldCount + 1;
	}

	private static AccertamentoPrescrittoEsito jdoGetesito(DocumentoAccertamentoPrescrittoEsito x) {
		StateManager sm = ((Documento) (x)).jdoStateManager;
		if (sm != null) {
			if (sm.isLoaded(x, jdoInheritedFieldCount + 0)) {
				return x.esito;
			}
			return (AccertamentoPrescrittoEsito) sm.getObjectField(x, jdoInheritedFieldCount + 0, x.esito);
		}
		return x.esito;
	} 

	static private void jdoSetesito(DocumentoAccertamentoPrescrittoEsito x, AccertamentoPrescrittoEsito newValue) {
		StateManager sm = ((Documento) (x)).jdoStateManager;
		if (sm != null) {
			sm.setObjectField(x, jdoInheritedFieldCount + 0, x.esito, newValue);
		} else {
			x.esito = newValue;
		}
	} 

	public void jdoReplaceField(int fieldNumber) {
		// Example: fieldNumber 4 gives relative 0 (esito); fieldNumber 2 gives -2 and Documento
		// handles it as descrizione; 5 or more throws.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField)
		{
			case 0:
				esito = (AccertamentoPrescrittoEsito) ((Documento) (this)).jdoStateManager.replacingObjectField(this, fieldNumber);
				break;
			default:
				if (relativeField < 0) {
					super.jdoReplaceField(fieldNumber);
					break;
				}
				throw new IllegalArgumentException("fieldNumber");
		}
	} 

	public void jdoReplaceFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoReplaceField(fieldNumber);
		}
	} 

	public void jdoProvideField(int fieldNumber) {
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField)
		{
			case 0:
				((Documento) (this)).jdoStateManager.providedObjectField(this, fieldNumber, esito);
				break;
			default:
				if (relativeField < 0) {
					super.jdoProvideField(fieldNumber);
					break;
				} else {
					throw new IllegalArgumentException((new StringBuffer()).append("Class com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito called with invalid fieldNumber = ").append(fieldNumber).toString());
				}
		}
	} 

	public void jdoProvideFields(int[] fieldNumbers) {
		for (int i = 0; i < fieldNumbers.length; i++) {
			int fieldNumber = fieldNumbers[i];
			jdoProvideField(fieldNumber);
		}
	} 

	public void jdoCopyFields(Object pc, int[] fieldNumbers) {
		DocumentoAccertamentoPrescrittoEsito other;
		other = (DocumentoAccertamentoPrescrittoEsito)pc;
		if (((Documento) (other)).jdoStateManager != ((Documento) (this)).jdoStateManager) {
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		}
		if (((Documento) (this)).jdoStateManager == null) {
			throw new IllegalArgumentException("this.jdoStateManager == null");
		}
		for (int i = 0; i < fieldNumbers.length; i++) {
			jdoCopyField(other, fieldNumbers[i]);
		}
	} 

	public void jdoCopyField(DocumentoAccertamentoPrescrittoEsito other, int fieldNumber) {
		// Every number other than esito's goes to Documento, which throws for anything outside
		// 0..3.
		int relativeField = fieldNumber - jdoInheritedFieldCount;
		switch(relativeField)
		{
			case 0:
				esito = other.esito;
				break;
			default:
				super.jdoCopyField(other, fieldNumber);
				break;
		}
	} 

	/**
	 * Java serialization has already run Documento's writeObject for its part of the stream,
	 * including the detached-state marker; here only this class's field esito is written.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	} 

	/**
	 * Builds a managed instance directly; jdoFlags 1 makes the descrizione and tipo accessors
	 * consult the state manager.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		DocumentoAccertamentoPrescrittoEsito pc = new DocumentoAccertamentoPrescrittoEsito();
		((Documento) (pc)).jdoFlags = 1;
		((Documento) (pc)).jdoStateManager = sm;
		return pc;
	} 

	/**
	 * Same as the single-argument form, plus copying codice from oid, which must be an ID, into
	 * the new instance.
	 */
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		DocumentoAccertamentoPrescrittoEsito pc = new DocumentoAccertamentoPrescrittoEsito();
		((Documento) (pc)).jdoFlags = 1;
		((Documento) (pc)).jdoStateManager = sm;
		((Documento) (pc)).jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	} 

	public void versantMakeDirty(String fieldName) {
		if ("esito".equals(fieldName)) {
			// 4 is esito's absolute number; any other name falls through to Documento's mapping.
			versantMakeDirty(4);
		} else {
			super.versantMakeDirty(fieldName);
		}
	} 

}
