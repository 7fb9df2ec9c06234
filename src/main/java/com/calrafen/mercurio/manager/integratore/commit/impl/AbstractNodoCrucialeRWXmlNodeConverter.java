package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.manager.integratore.commit.NodoCrucialeRWXmlNodeConverter;
import com.calrafen.mercurio.manager.integratore.commit.NodoIntegratoreXmlConverterException;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
import com.calrafen.mercurio.service.Services;

/**
 * <pre>
 * + eliminato()
 *   | load ultima crud operation per il nodo
 *   | restituisce true se ultima operazione == DELETE
 * + abstract impostaAttivo()
 * + abstract copyFields()
 * + final copy()
 *   | impostaAttivo()
 *   | se attivo:
 *   |   + imposta id integratore nel tag principale
 *   |   + beforeCommit()
 *   |     | lascio esplodere le exception (con rollback)
 *   |   + copyFields()
 * + final convert(CrudOperation)
 *   | operazione X
 *   |   X == DELETE
 *   |     + nuovo tag principale
 *   |     + imposta id integratore nel tag principale
 *   |     + impostaAttivo(false)
 *   |   X == UPDATE
 *   |     + loadByIntegratoreId()
 *   |     + daInviare()
 *   |     + convert(M) = copy()
 *   |   X == altro = eccezione
 * + abstract loadByIntegratoreId()
 * + abstract daInviare()
 * + abstract setId()
 * </pre>
 * 
 */
public abstract class AbstractNodoCrucialeRWXmlNodeConverter<M extends NodoCrucialeRW, X extends XmlNode> extends AbstractNodoIntegratoreXmlConverter<M, X>
		implements NodoCrucialeRWXmlNodeConverter<M, X> {
	
	/**
	 * A node counts as deleted only when its latest crud operation is DELETE. No recorded
	 * operation means active. Lookup failures are wrapped.
	 */
	private boolean eliminato(M model) throws NodoIntegratoreXmlConverterException {
		try {
			CrudOperation co = Services.crudOperationService.loadLastByNodoCruciale(model);
			return co != null && co.getOperation().equals(CrudOperation.Type.DELETE);
		} catch (Exception e) {
			throw new NodoIntegratoreXmlConverterException(e);
		}
	}
	
	abstract void impostaAttivo(X xml, boolean active);
	
	abstract void copyFields(X xml, M model) throws NodoIntegratoreXmlConverterException;
	
	@Override
	final void copy(X xml, M model) throws NodoIntegratoreXmlConverterException {
		// The flag is set first, so even a deleted node's XML carries it. In that case the id and
		// fields stay unset.
		boolean active = !eliminato(model);
		impostaAttivo(xml, active);
		
		if (active) {
			setId(xml, model.id());
			
			// beforeCommit runs in its own transaction before the fields are copied, so copyFields
			// sees its changes. Only runtime exceptions cause a rollback. A failing rollback is
			// ignored so that the original exception propagates.
			try {
				Services.genericServiceRW.beginTransaction();
				model.beforeCommit();
				Services.genericServiceRW.commitTransaction();
			} catch (RuntimeException e) {
				try {	
					Services.genericServiceRW.rollbackTransaction();
				} catch (Exception ex) {
					// devo solo rilanciare la RuntimeException originale
				}	
				throw e;
			}
			
			copyFields(xml, model);
		}
	}
	
	abstract M loadByIntegratoreId(String integratoreId) throws NodoIntegratoreXmlConverterException;
	
	abstract void setId(X xml, String integratoreId) throws NodoIntegratoreXmlConverterException;
	
	abstract boolean daInviare(M model) throws Exception;
	
	@Override
	public final X convert(CrudOperation co) throws NodoIntegratoreXmlConverterException {
		try {
			switch (co.getOperation()) {
			case DELETE:
				// A deleted node is built without loading the model: only the id and the inactive
				// flag are set.
				X newXml = newInstance();
				setId(newXml, co.getNodoCrucialeKey());
				impostaAttivo(newXml, false);
				return newXml;
			case UPDATE:
				M model = loadByIntegratoreId(co.getNodoCrucialeKey());
				// An UPDATE whose key has no model is an error, not a skip.
				if (model == null) {
					throw new NodoIntegratoreXmlConverterException(
							AbstractNodoCrucialeRWXmlNodeConverter.class.getCanonicalName() + ".convert(" + CrudOperation.class.getCanonicalName() + ")");
				}
				if (!daInviare(model)) {
					// Null means there is nothing to send, and callers must handle it.
					return null;
				}
				return convert(model);
			}
		} catch (Exception e) {
			// This converter's own exceptions pass through unchanged. Anything else is wrapped,
			// which logs it.
			if (e instanceof NodoIntegratoreXmlConverterException) {
				throw (NodoIntegratoreXmlConverterException) e;
			}
			throw new NodoIntegratoreXmlConverterException(e);
		}
		// Reached for any operation other than DELETE or UPDATE.
		throw new NodoIntegratoreXmlConverterException("operazione crud \"" + co.getOperation() + "\" non prevista");
	}
	
}
