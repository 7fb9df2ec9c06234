/*
 * Manages a patient's document: it validates the document, keeps it in the patient's documenti
 * list when saving and deleting, and can copy every readable property of another document onto
 * this one by reflection. Saving a document not yet in the list adds it and saves the patient
 * without calling the base save. Saving a document already in the list calls the base save, then
 * refreshes the patient's modified date and saves the patient. clonaDa runs the copy and the
 * validation in one service transaction, and on failure rolls back, logs and rethrows.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.DocumentoPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.ServiceWithCodiceRW;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.DocumentoPazienteTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class DocumentoPazienteManager extends ManagerRW<DocumentoPaziente, DocumentoPazienteTO> {

	/**
	 * Builds a manager for a new document and binds it to the given patient on the TO, which
	 * validate requires.
	 */
	public DocumentoPazienteManager(final Paziente paziente) {
		super(DocumentoPaziente.class, DocumentoPazienteTO.class);
		getTO().setPaziente(paziente);
	}

	public DocumentoPazienteManager(final DocumentoPaziente documento) {
		super(DocumentoPaziente.class, DocumentoPazienteTO.class, documento);
	}

	@Override
	protected void validate() throws Exception {
		// The shared document checks run first, so their errors are reported before the
		// missing-patient error.
		DocumentoManager.validate(getTO());
		if (getTO().getPaziente() == null) {
			throw new Exception("Paziente obbligatorio");
		}
	}

	@Override
	protected void createService() {
		service = Services.documentoPazienteService;
	}

	@Override
	protected ServiceWithCodiceRW<DocumentoPaziente> getService() {
		// The cast relies on createService having set service to
		// Services.documentoPazienteService.
		return (ServiceWithCodiceRW<DocumentoPaziente>) service;
	}

	@Override
	protected void delete() throws Exception {

		// The document is removed from the patient's list only when that list exists; the patient
		// is saved before the document itself is deleted.
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		if (paziente.getDocumenti() != null) {
			paziente.getDocumenti().remove(getMODEL());
			paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.pazienteService.save(paziente);
		}

		super.delete();
	}

	@Override
	protected void save() throws Exception {

		// A null list is replaced with an empty one so that the contains and add calls below
		// always have a list to work on.
		if (getMODEL().getPaziente().getDocumenti() == null) {
			getMODEL().getPaziente().setDocumenti(new ArrayList<DocumentoPaziente>());
		}

		// Membership depends on DocumentoPaziente.equals. A new document only joins the list and
		// the patient is saved; the base save is not called for it.
		if (!getMODEL().getPaziente().getDocumenti().contains(getMODEL())) {
			getMODEL().getPaziente().getDocumenti().add(getMODEL());
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.pazienteService.save(getMODEL().getPaziente());
		} else {
			super.save();
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.pazienteService.save(getMODEL().getPaziente());
		}

	}

	/**
	 * Copies each public get/is accessor of the model class except getCodice. Accessors declared
	 * on Object, such as getClass, fail the declaring-class test. The matching setter is first
	 * sought with the "get" prefix removed. For isAttivo that gives "setttivo", which fails, so
	 * the "is" fallback finds setAttivo.
	 */
	private void copiaDa(final DocumentoPaziente src) throws Exception {

		for (Method toMethod : getModelClass().getMethods()) {
			if (Modifier.isPublic(toMethod.getModifiers()) && (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is")) && !toMethod.getName().equals("getCodice")
					&& getModelClass().isAssignableFrom(toMethod.getDeclaringClass())) {
				Method modelMethod = null;
				try {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring("get".length()), toMethod.getReturnType());
				} catch (Exception e) {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring("is".length()), toMethod.getReturnType());
				}

				Object value = toMethod.invoke(src);
				if (value != null) {
					if (value instanceof List) {
						// Lists become a new ArrayList holding the same elements. Any no-argument
						// getter on an element that returns a document equal to src is re-pointed,
						// through its setter, to this model.
						value = new ArrayList<Object>((List<Object>) value);
						for (Object obj : ((List<Object>) value)) {
							for (Method method : obj.getClass().getMethods()) {
								if (method.getName().startsWith("get") && DocumentoPaziente.class.isAssignableFrom(method.getReturnType()) && method.getParameterTypes().length == 0) {
									DocumentoPaziente aDoc = (DocumentoPaziente) method.invoke(obj);
									if (src.equals(aDoc)) {
										obj.getClass().getMethod("set" + method.getName().substring("get".length()), method.getReturnType()).invoke(obj, getMODEL());
									}
								}
							}
						}
					}
					// Strings are cleaned with removeNull, then trimmed, then passed through
					// valorizeOrNull before being set.
					if (value instanceof String) {
						value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
					}
				}
				// Null values are also set, so a null in src overwrites the model's value.
				modelMethod.invoke(getMODEL(), value);
			}
		}
	}

	/**
	 * Package-private. A failure in either the copy or valida rolls back the whole transaction,
	 * and the exception is logged and rethrown.
	 */
	void clonaDa(final DocumentoPaziente src) throws Exception {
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
