/*
 * Applies an incoming XML node to the local model only after checking the local change log for
 * that node. The last CrudOperation for the node id and the subclass's document type picks the
 * path. If there is none, or it is already sent, the raw converter applies the node. If it is
 * unsent, the owning medico is found through medicoProvider, and the node is then either dropped,
 * or applied and followed by deletion of the unsent operations.
 */
package com.calrafen.mercurio.manager.integratore.update.noninteractive;

import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.manager.integratore.update.raw.RawXmlnodeModelConverter;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.MedicoProvider;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
import com.calrafen.mercurio.service.Services;

import java.util.Collection;

public abstract class AbstractNonInteractiveXmlnodeOfMedicoModelConverter<X extends XmlNode, NC extends NodoCrucialeRW, MP extends MedicoProvider>
		extends GenericNonInteractiveXmlnodeModelConverter<X> {

	AbstractNonInteractiveXmlnodeOfMedicoModelConverter(RawXmlnodeModelConverter<X> rawConverter) {
		super(rawConverter);
	}

	/**
	 * Returns the object whose medico owns the node; an XmlnodeModelConverterException thrown here
	 * reaches the caller unwrapped.
	 */
	abstract MP medicoProvider(X xmlNode) throws Exception;

	/**
	 * Labels the CrudOperation records that are queried and cleaned, so it must match the node
	 * type X.
	 */
	abstract DocumentTypeRW documentType();

	private MedicoIntegratore medico(X xmlNode) throws XmlnodeModelConverterException {
		try {
			MP medicoProvider = medicoProvider(xmlNode);
			// A null provider sends null to loadByMedico; a null result is rejected in
			// xmlnodeToModel.
			return Services.medicoIntegratoreService.loadByMedico(medicoProvider == null ? null : medicoProvider.medico());
		} catch (XmlnodeModelConverterException e) {
			throw e;
		} catch (Exception e) {
			throw new XmlnodeModelConverterException(e);
		}
	}

	final void cleanModificheLocali(String nodoCrucialKey) throws Exception {
		Collection<CrudOperation> crudOperations = Services.crudOperationService.loadByNodoCruciale(nodoCrucialKey, documentType());
		for (CrudOperation crudOperation : crudOperations) {
			// Sent operations are kept; only pending local edits are deleted.
			if (!crudOperation.isSent()) {
				Services.crudOperationService.delete(crudOperation);
			}
		}
	}

	@Override
	public final void xmlnodeToModel(X xmlNode) throws XmlnodeModelConverterException {
		try {
			CrudOperation lastCrudOperation = Services.crudOperationService.loadLastByNodoCruciale(xmlNode.id(), documentType());
			if (lastCrudOperation == null || lastCrudOperation.isSent()) {
				// il nodo non è presente localmente (ultimo crud operation
				// null), oppure i dati locali sono aggiornati (ultimoperation
				// sent): accetto tutto
				super.xmlnodeToModel(xmlNode);
			} else {
				// il nodo è presente localmente ma ha delle modifiche non
				// inviate
				MedicoIntegratore medico = medico(xmlNode);
				if (medico == null) {
					throw new XmlnodeModelConverterException("Medico per " + xmlNode.getClass().getCanonicalName() + "/" + xmlNode.id() + " non presente nell'archivio EUMED");
				}
				// Titolare: pending local edits win and the node is skipped. Otherwise the node is
				// applied first and the edits are deleted after it, so a failed conversion leaves
				// them in place.
				if (medico.isTitolare()) {
					// dati aggiornati, le modifiche sono ignorate
				} else {
					// accetto tutto
					super.xmlnodeToModel(xmlNode);
					// ma pulisco tutte le modifiche locali
					cleanModificheLocali(xmlNode.id());
				}
			}
		} catch (XmlnodeModelConverterException e) {
			throw e;
		} catch (Exception e) {
			throw new XmlnodeModelConverterException(e);
		}
	}

}
