/*
 * Manages the physiological history of a patient, allowing at most one record per patient, and
 * imports records exported by another doctor. Every save or delete stamps the patient's change
 * date and saves the patient through the shared pazienteService; save also stamps the record's own
 * date. An import creates the record when the patient has none. It overwrites the stored record by
 * reflection when the incoming one is newer, inside its own transaction and without restamping the
 * date. The static maps turn one-letter diet and smoking codes into labels, and the nested Static
 * instance offers a patient lookup that yields null on failure.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.AnamnesiFisiologicaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AnamnesiFisiologicaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnamnesiFisiologicaManager extends ManagerRW<AnamnesiFisiologica, AnamnesiFisiologicaTO> {

	/**
	 * Keys are the stored one-letter codes and values the labels shown; both maps are filled once
	 * in the static block below.
	 */
	public static final Map<String, String> descrizioniDietaCalorica;
	public static final Map<String, String> descrizioniFumatore;

	public static class Static extends AnamnesiFisiologicaManager {
		private Static() {
			// Casting null selects the constructor that takes a record, so the shared instance
			// starts with no model.
			super((AnamnesiFisiologica) null);
		}

		public AnamnesiFisiologica getByPaziente(Paziente paziente) {
			try {
				return getService().loadByPaziente(paziente);
			} catch (Exception e) {
				return null;
			}
		}
	}

	static {
		descrizioniDietaCalorica = new HashMap<String, String>();
		descrizioniDietaCalorica.put("O", "Ipocalorica");
		descrizioniDietaCalorica.put("N", "Normocalorica");
		descrizioniDietaCalorica.put("E", "Ipercalorica");

		descrizioniFumatore = new HashMap<String, String>();
		descrizioniFumatore.put("S", "Sì");
		descrizioniFumatore.put("N", "No");
		descrizioniFumatore.put("E", "Ex");
	}

	public static Static staticManager = new Static();

	public AnamnesiFisiologicaManager(Paziente paziente) {
		super(AnamnesiFisiologica.class, AnamnesiFisiologicaTO.class);
		getTO().setPaziente(paziente);
	}

	public AnamnesiFisiologicaManager(AnamnesiFisiologica anamnesiFisiologica) {
		super(AnamnesiFisiologica.class, AnamnesiFisiologicaTO.class, anamnesiFisiologica);
	}

	@Override
	protected void createService() {
		service = Services.anamnesiFisiologicaService;
	}

	@Override
	protected AnamnesiFisiologicaService getService() {
		return (AnamnesiFisiologicaService) service;
	}

	@Override
	protected void validate() throws Exception {
		if (getTO().getPaziente() == null)
			throw new Exception("Paziente obbligatorio");

		Double pesoNascita;
		// Birth weight is in kilograms and must stay below 10: 3.2 passes, 10.0 is rejected, and a
		// missing weight is allowed.
		if ((pesoNascita = getTO().getPesoNascita()) != null && pesoNascita >= 10)
			throw new Exception("Peso nascita deve essere inferiore a 10 kg");

		AnamnesiFisiologica altraAnamnesiFisiologica = getService().loadByPaziente(getTO().getPaziente());

		// Comparing by reference with the model lets an existing record be saved again while
		// blocking a second record for the same patient.
		if (altraAnamnesiFisiologica != null && altraAnamnesiFisiologica != getMODEL())
			throw new Exception("Esiste già un'anamnesi fisiologica per questo paziente");

	}

	@Override
	protected void delete() throws Exception {
		// The patient is stamped and saved before the record itself is deleted.
		getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.pazienteService.save(getMODEL().getPaziente());
		super.delete();
	}

	/**
	 * Base save without stamping the record's change date, so a cloned record keeps the date
	 * copied from the imported one.
	 */
	private void saveNoDataUltimaModifica() throws Exception {
		super.save();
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
	 * through its setter. The declaring-class check leaves out Object's getClass. A getter with no
	 * setter under either prefix makes getMethod throw, which aborts the whole copy.
	 */
	private void copiaDa(AnamnesiFisiologica src) throws Exception {
		Method modelMethod;
		Object value;
		for (Method toMethod : getModelClass().getMethods())
			if (Modifier.isPublic(toMethod.getModifiers())
					&& (toMethod.getName().startsWith("get") || toMethod.getName().startsWith("is"))
					&& getModelClass().isAssignableFrom(toMethod.getDeclaringClass())) {
				// For "isAttivo" the first try looks for "setttivo" and fails, so the fallback
				// cuts two letters and finds "setAttivo".
				try {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(3), toMethod.getReturnType());
				} catch (Exception e) {
					modelMethod = getModelClass().getMethod("set" + toMethod.getName().substring(2), toMethod.getReturnType());
				}

				value = toMethod.invoke(src);

				if (value != null) {
					// Elements of a copied list that point back at src through a no-argument
					// getter returning this type are re-pointed to the model; the list itself is
					// then set on the model.
					if (value instanceof List)
						for (Object obj : (List<Object>) value)
							for (Method method : obj.getClass().getMethods())
								if (method.getName().startsWith("get") && AnamnesiFisiologica.class.isAssignableFrom(method.getReturnType())
										&& method.getParameterTypes().length == 0) {
									AnamnesiFisiologica anaFis = (AnamnesiFisiologica) method.invoke(obj);
									if (src.equals(anaFis))
										obj.getClass().getMethod("set" + method.getName().substring(3), method.getReturnType()).invoke(obj, getMODEL());
								}
					// Strings are null-stripped, trimmed and passed through valorizeOrNull before
					// being stored.
					if (value instanceof String)
						value = UtilitaString.valorizeOrNull(UtilitaString.removeNull((String) value).trim());
				}
				// Null values are set too, so a field empty in src is cleared on the model.
				modelMethod.invoke(getMODEL(), value);
			}
	}

	/**
	 * Copy, validation and undated save run in one transaction. Any failure rolls back, is logged
	 * and is rethrown to the caller.
	 */
	protected void clonaDa(AnamnesiFisiologica src) throws Exception {
		try {
			getService().beginTransaction();
			copiaDa(src);
			valida();
			saveNoDataUltimaModifica();
			getService().commitTransaction();
		} catch (Exception e) {
			getService().rollbackTransaction();
			getLogger().error("clonaDa(AnamnesiFisiologica)", e);
			throw e;
		}
	}

	/**
	 * Returns true only when a new record was created. Skipping, overwriting an existing record,
	 * or any error (which is logged) returns false.
	 */
	public static boolean importaAnamnesiFisiologica(AnamnesiFisiologica anamnesiFisiologica, AnagraficaMedico medicoEsportatore,
			boolean isImportaTuttiPazienti) {
		try {
			// Unless every patient is imported, records whose patient has a doctor other than the
			// exporter are skipped.
			if (!isImportaTuttiPazienti && !medicoEsportatore.equals(anamnesiFisiologica.getPaziente().getMedico()))
				return false;

			AnamnesiFisiologica oldAnamnesiFisiologica = Services.anamnesiFisiologicaService.loadByPaziente(anamnesiFisiologica.getPaziente());

			// With no stored record the incoming object becomes its own model, so the copy writes
			// its values onto itself before it is validated and saved.
			if (oldAnamnesiFisiologica == null) {
				AnamnesiFisiologicaManager manager = new AnamnesiFisiologicaManager(anamnesiFisiologica);
				manager.clonaDa(anamnesiFisiologica);
				return true;
			}
			// The stored record is overwritten when it has no date, or when the incoming date is
			// strictly later. Equal dates, or a missing incoming date against a dated record, keep
			// the stored one.
			if (oldAnamnesiFisiologica.getDataUltimaModifica() == null
					|| anamnesiFisiologica.getDataUltimaModifica() != null && anamnesiFisiologica.getDataUltimaModifica().after(oldAnamnesiFisiologica.getDataUltimaModifica()))
				new AnamnesiFisiologicaManager(oldAnamnesiFisiologica).clonaDa(anamnesiFisiologica);

			return false;

		} catch (Exception e) {
			staticManager.getLogger().error("importaAnamnesiFisiologica(AnamnesiFisiologica,AnagraficaMedico,boolean)", e);
		}
		return false;
	}
}
