/*
 * Manages the gynaecological history of a patient, allowing at most one record per patient,
 * together with its pregnancies and contraception entries, and imports records exported by another
 * doctor. save stamps both the record and the patient and saves the patient through the shared
 * pazienteService. delete stamps and saves the patient, removes the children, then removes the
 * record. An import saves a new record as it is, or clears the stored record's children and
 * overwrites it by reflection when the incoming one is newer. Both import paths run in their own
 * transaction and keep the imported change date.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.AnamnesiGinecologicaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AnamnesiGinecologicaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.GregorianCalendar;
import java.util.List;

public class AnamnesiGinecologicaManager extends ManagerRW<AnamnesiGinecologica, AnamnesiGinecologicaTO> {

	public static class Static extends AnamnesiGinecologicaManager {
		private Static() {
			// Casting null selects the constructor that takes a record, so the shared lookup
			// instance starts with no model.
			super((AnamnesiGinecologica) null);
		}

		public AnamnesiGinecologica getByPaziente(Paziente paziente) {
			try {
				return getService().loadByPaziente(paziente);
			} catch (Exception e) {
				return null;
			}
		}
	}

	public static Static staticManager = new Static();

	public AnamnesiGinecologicaManager(Paziente paziente) {
		super(AnamnesiGinecologica.class, AnamnesiGinecologicaTO.class);
		getTO().setPaziente(paziente);
	}

	public AnamnesiGinecologicaManager(AnamnesiGinecologica anamnesiGinecologica) {
		super(AnamnesiGinecologica.class, AnamnesiGinecologicaTO.class, anamnesiGinecologica);
	}

	@Override
	protected AnamnesiGinecologicaService getService() {
		// The cast holds because createService below assigns an AnamnesiGinecologicaService.
		return (AnamnesiGinecologicaService) super.getService();
	}

	@Override
	protected void createService() {
		service = new AnamnesiGinecologicaService();
	}

	@Override
	protected void validate() throws Exception {
		if (getTO().getPaziente() == null)
			throw new Exception("Paziente obbligatorio");

		AnamnesiGinecologica altraAnamnesiGinecologica = getService().loadByPaziente(getTO().getPaziente());
		// Comparing by reference with the model lets an existing record be saved again while
		// blocking a second one for the same patient.
		if (altraAnamnesiGinecologica != null && altraAnamnesiGinecologica != getMODEL())
			throw new Exception("Esiste già un'anamnesi ginecologica per questo paziente");
	}

	/**
	 * Each loop deletes index 0 until the list is empty, so it relies on each child manager's
	 * delete removing that entry from this model's list.
	 */
	private void clean() throws Exception {
		if (getMODEL().getGravidanze() != null)
			while (!getMODEL().getGravidanze().isEmpty())
				new GravidanzaManager(getMODEL().getGravidanze().get(0)).delete();

		if (getMODEL().getContraccezioni() != null)
			while (!getMODEL().getContraccezioni().isEmpty())
				new ContraccezioneManager(getMODEL().getContraccezioni().get(0)).delete();
	}

	@Override
	protected void delete() throws Exception {
		getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.pazienteService.save(getMODEL().getPaziente());
		// The children are deleted before the record that owns them.
		clean();
		super.delete();
	}

	/**
	 * Base save without stamping the record's change date, so imported records keep the date they
	 * came with.
	 */
	private void saveNoDataUltimaModifica() throws Exception {
		super.save();
	}

	/**
	 * Transactional wrapper around the undated save, used when an import creates a new record; on
	 * failure it rolls back, logs and rethrows.
	 */
	private final void salvaNoDataUltimaModifica() throws Exception {
		try {
			getService().beginTransaction();
			saveNoDataUltimaModifica();
			getService().commitTransaction();
		} catch (Exception e) {
			getService().rollbackTransaction();
			getLogger().error("salvaNoDataUltimaModifica()", e);
			throw e;
		}
	}

	@Override
	protected void save() throws Exception {
		getMODEL().setDataUltimaModifica(new GregorianCalendar().getTime());
		saveNoDataUltimaModifica();
		getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.pazienteService.save(getMODEL().getPaziente());

	}

	/**
	 * Copies every public get/is property declared within the model class from src onto the model
	 * through its setter. For "isAttivo" the first lookup tries "setttivo", fails, and the
	 * fallback finds "setAttivo". A property with no setter under either prefix aborts the copy.
	 */
	private void copiaDa(AnamnesiGinecologica src) throws Exception {
		Method modelMethod;
		Object value;
		for (Method toMethod : getModelClass().getMethods())
			if (Modifier.isPublic(toMethod.getModifiers())
					&& (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is"))
					&& getModelClass().isAssignableFrom(toMethod.getDeclaringClass())) {
				try {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(3), toMethod.getReturnType());
				} catch (Exception e) {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(2), toMethod.getReturnType());
				}

				value = toMethod.invoke(src);

				if (value != null) {
					// List elements that point back at src through a no-argument getter of this
					// type are re-pointed to the model before the list is set on it.
					if (value instanceof List)
						for (Object obj : (List<Object>) value)
							for (Method method : obj.getClass().getMethods())
								if (method.getName().startsWith("get") && AnamnesiGinecologica.class.isAssignableFrom(method.getReturnType())
										&& method.getParameterTypes().length == 0) {
									AnamnesiGinecologica anaFis = (AnamnesiGinecologica) method.invoke(obj);
									if (src.equals(anaFis))
										obj.getClass().getMethod("set" + method.getName().substring(3), method.getReturnType()).invoke(obj, getMODEL());
								}
					// Strings are null-stripped, trimmed and passed through valorizeOrNull; null
					// values are set as well, clearing the model's field.
					if (value instanceof String)
						value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
				}
				modelMethod.invoke(getMODEL(), value);
			}
	}

	protected void clonaDa(AnamnesiGinecologica src) throws Exception {
		try {
			getService().beginTransaction();
			clean();
			// The child deletions are flushed within the transaction before the incoming values
			// and lists are copied onto the model.
			getService().flush();
			copiaDa(src);
			valida();
			saveNoDataUltimaModifica();
			getService().commitTransaction();
		} catch (Exception e) {
			getService().rollbackTransaction();
			getLogger().error("clonaDa(AnamnesiGinecologica)", e);
			throw e;
		}
	}

	public static boolean importaAnamnesiGinecologica(AnamnesiGinecologica anamnesiGinecologica, AnagraficaMedico medicoEsportatore,
			boolean isImportaTuttiPazienti) {
		try {
			// Unless every patient is imported, records whose patient has a doctor other than the
			// exporter are skipped.
			if (!isImportaTuttiPazienti && !medicoEsportatore.equals(anamnesiGinecologica.getPaziente().getMedico()))
				return false;

			AnamnesiGinecologica oldAnamnesiGinecologica = Services.anamnesiGinecologicaService.loadByPaziente(anamnesiGinecologica.getPaziente());

			if (oldAnamnesiGinecologica == null) {
				// A new record is validated and saved as it arrives, keeping its own change date,
				// with no reflective copy.
				AnamnesiGinecologicaManager manager = new AnamnesiGinecologicaManager(anamnesiGinecologica);
				manager.valida();
				manager.salvaNoDataUltimaModifica();
				return true;
			}
			// Overwrite happens when the stored record has no date, or the incoming date is
			// strictly later. Equal dates or a missing incoming date keep the stored one, and the
			// method still returns false.
			if (oldAnamnesiGinecologica.getDataUltimaModifica() == null
					|| anamnesiGinecologica.getDataUltimaModifica() != null && anamnesiGinecologica.getDataUltimaModifica().after(oldAnamnesiGinecologica.getDataUltimaModifica()))
				new AnamnesiGinecologicaManager(oldAnamnesiGinecologica).clonaDa(anamnesiGinecologica);

			return false;

		} catch (Exception e) {
			// Errors are logged through the shared instance, and the method falls through to
			// return false.
			staticManager.getLogger().error("importaAnamnesiGinecologica(AnamnesiGinecologica,AnagraficaMedico,boolean)", e);
		}
		return false;
	}

}
