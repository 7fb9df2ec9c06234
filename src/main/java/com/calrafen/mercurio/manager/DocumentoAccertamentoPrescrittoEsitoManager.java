/*
 * Manages a document attached to an AccertamentoPrescrittoEsito and keeps the esito's documenti
 * list and its visita in step. Save and delete update that list, then stamp and save the visita.
 * The row itself goes through the shared service taken from Services. copiaDa copies a source
 * document's properties, except its code, onto the model by reflection. clonaDa runs that copy and
 * validation in one transaction.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.service.ServiceWithCodiceRW;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.DocumentoAccertamentoPrescrittoEsitoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Manager per il documento dell'accertamento prescritto.
 * <p>
 * Questa classe consente la gestione del documento dell'accertamento prescritto.
 * 
 * @see DocumentoAccertamentoPrescrittoEsito
 * @see DocumentoAccertamentoPrescrittoEsitoTO
 */
public class DocumentoAccertamentoPrescrittoEsitoManager extends ManagerRW<DocumentoAccertamentoPrescrittoEsito, DocumentoAccertamentoPrescrittoEsitoTO> {

	/**
	 * Crea un nuovo manager.
	 * 
	 * @param esito l'esito dell'accertamento prescritto a cui riferisce il nuovo manager.
	 */
	public DocumentoAccertamentoPrescrittoEsitoManager(final AccertamentoPrescrittoEsito esito) {
		super(DocumentoAccertamentoPrescrittoEsito.class, DocumentoAccertamentoPrescrittoEsitoTO.class);
		getTO().setEsito(esito);
	}

	/**
	 * Crea un manager per l'oggetto specificato.
	 * 
	 * @param documento l'oggetto da caricare nel manager.
	 */
	public DocumentoAccertamentoPrescrittoEsitoManager(final DocumentoAccertamentoPrescrittoEsito documento) {
		super(DocumentoAccertamentoPrescrittoEsito.class, DocumentoAccertamentoPrescrittoEsitoTO.class, documento);
	}

	@Override
	protected void validate() throws Exception {
		// Code, description and non-empty content are checked by DocumentoManager.validate before
		// the esito.
		DocumentoManager.validate(getTO());
		if (getTO().getEsito() == null) {
			throw new Exception("Esito obbligatorio");
		}
	}

	@Override
	protected void createService() {
		service = Services.documentoAccertamentoPrescrittoService;
	}

	@Override
	protected ServiceWithCodiceRW<DocumentoAccertamentoPrescrittoEsito> getService() {
		return (ServiceWithCodiceRW<DocumentoAccertamentoPrescrittoEsito>) service;
	}

	@Override
	protected void delete() throws Exception {
		// Without a documenti list nothing is detached and the visita is not stamped, but
		// super.delete still runs.
		if (getMODEL().getEsito().getDocumenti() != null) {
			// The outcome is read first: removing the document from its list clears its esito.
			final AccertamentoPrescrittoEsito esito = getMODEL().getEsito();
			esito.getDocumenti().remove(getMODEL());
			esito.getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.visitaService.save(esito.getVisita());
		}
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getEsito().getDocumenti() == null) {
			getMODEL().getEsito().setDocumenti(new ArrayList<DocumentoAccertamentoPrescrittoEsito>());
		}
		// A new document is added to the list and the esito is saved instead of calling
		// super.save. In both branches the visita is then stamped and saved.
		if (!getMODEL().getEsito().getDocumenti().contains(getMODEL())) {
			getMODEL().getEsito().getDocumenti().add(getMODEL());
			Services.accertamentoPrescrittoEsitoService.save(getMODEL().getEsito());
		} else {
			super.save();
		}
		getMODEL().getEsito().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getEsito().getVisita());
	}

	@SuppressWarnings("unchecked")
	private void copiaDa(final DocumentoAccertamentoPrescrittoEsito src) throws Exception {
		for (Method toMethod : getModelClass().getMethods()) {
			if (Modifier.isPublic(toMethod.getModifiers())) {
				if (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is")) {
					// Only getters whose declaring class is the model class itself pass, which
					// drops inherited ones such as Object.getClass.
					if (!toMethod.getName().equals("getCodice") && getModelClass().isAssignableFrom(toMethod.getDeclaringClass())) {
						Method modelMethod = null;
						try {
							// For getDescrizione the setter found is setDescrizione. For isAttivo
							// the substring(3) attempt fails, and the fallback substring(2) gives
							// setAttivo. A getter with no such setter makes getMethod throw out of
							// copiaDa.
							modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(3), toMethod.getReturnType());
						} catch (Exception e) {
							modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(2), toMethod.getReturnType());
						}
						Object value = toMethod.invoke(src);
						if (value != null) {
							if (value instanceof List<?>) {
								// gestione liste con il riferimento al modello
								value = new ArrayList<Object>((List<Object>) value);
								for (Object obj : (List<Object>) value) {
									for (Method method : obj.getClass().getMethods()) {
										if (method.getName().startsWith("get")) {
											if (DocumentoAccertamentoPrescrittoEsito.class.isAssignableFrom(method.getReturnType())) {
												if (method.getParameterTypes().length == 0) {
													DocumentoAccertamentoPrescrittoEsito aDoc = (DocumentoAccertamentoPrescrittoEsito) method.invoke(obj);
													if (src.equals(aDoc)) {
														obj.getClass().getMethod("set" + method.getName().substring(3), method.getReturnType()).invoke(obj, getMODEL());
													}
												}
											}
										}
									}
								}
							}
							if (value instanceof String) {
								value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
							}
						}
						modelMethod.invoke(getMODEL(), new Object[] { value });
					}
				}
			}
		}
	}

	/**
	 * Any exception rolls the transaction back, is logged and is rethrown.
	 */
	void clonaDa(final DocumentoAccertamentoPrescrittoEsito src) throws Exception {
		try {
			getService().beginTransaction();
			copiaDa(src);
			valida();
			getService().commitTransaction();
		} catch (Exception e) {
			getService().rollbackTransaction();
			getLogger().error("clonaDa(Documento)", e);
			throw e;
		}
	}
}
