/*
 * Builds and prints the clinical report for one visit. The constructor binds the visit into a
 * single transfer object. stampa and get both call preparaStampa, which fills that object's
 * sections from the patient's data according to the flags in its impostazione. They then hand the
 * object to UtilitaReport as the only bean of a report data source. stampa prints the report while
 * get returns the filled JasperPrint, and both log and rethrow any failure.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.RelazioneClinicaTO;
import com.calrafen.mercurio.util.UtilitaReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RelazioneClinicaManager {

	private static Log logger = LogFactory.getLog(RelazioneClinicaManager.class);

	private Visita visita;

	/**
	 * The single transfer object shared by every call on this manager; getTO exposes it, so its
	 * impostazione can be read or changed before stampa or get, and preparaStampa writes its
	 * sections in place.
	 */
	private RelazioneClinicaTO relazioneClinicaTO;

	public RelazioneClinicaManager(Visita visita) {
		this.visita = visita;
		relazioneClinicaTO = new RelazioneClinicaTO();
		relazioneClinicaTO.setVisita(visita);
	}

	public RelazioneClinicaTO getTO() {
		return relazioneClinicaTO;
	}

	/**
	 * Each section is loaded only when its flag in the impostazione is set, and every section but
	 * the allergies uses its own start date from the impostazione; the note is copied in every
	 * case.
	 */
	private void preparaStampa(MedicoUtente medicoCorrente) {
		relazioneClinicaTO.setMedicoCorrente(medicoCorrente);

		PazienteManager pazienteManager = new PazienteManager(visita.getPaziente());

		if (relazioneClinicaTO.getImpostazione().isAccertamentiPrescrittiStampa()) {
			relazioneClinicaTO.setAccertamenti(
					pazienteManager.getAccertamentiPrescritti(relazioneClinicaTO.getImpostazione().getAccertamentiPrescrittiDalGiorno(), Boolean.FALSE));
		}
		if (relazioneClinicaTO.getImpostazione().isAllergieStampa()) {
			relazioneClinicaTO.setAllergie(pazienteManager.getAllergie());
		}
		if (relazioneClinicaTO.getImpostazione().isPatologieStampa()) {
			relazioneClinicaTO.setPatologie(pazienteManager.getPatologie(relazioneClinicaTO.getImpostazione().getPatologieDalGiorno()));
		}
		if (relazioneClinicaTO.getImpostazione().isProblemiStampa()) {
			List<RelazioneClinicaTO.ProblemaPazienteLocale> problemi = new ArrayList<RelazioneClinicaTO.ProblemaPazienteLocale>();

			// Problems are listed with every problem under key "A" first and then every one under
			// key "C"; any other key in the returned map is left out of the report.
			String[] stati = new String[] { "A", "C" };
			HashMap<String, List<ProblemaPaziente>> map = pazienteManager.getProblemi(relazioneClinicaTO.getImpostazione().getProblemiDalGiorno());
			for (String key : stati) {
				for (ProblemaPaziente problemaPaziente : map.get(key)) {
					ProblemaPazienteManager problemaPazienteManager = new ProblemaPazienteManager(problemaPaziente);

					RelazioneClinicaTO.ProblemaPazienteLocale problemaPazienteLocale = new RelazioneClinicaTO.ProblemaPazienteLocale();
					problemaPazienteLocale.setProblemaPaziente(problemaPaziente);
					// The per-problem lists pass null as the start date, unlike the patient-level
					// lists, and reuse the same flags: accertamenti with FALSE, ricoveri with
					// TRUE, and prodotti.
					if (relazioneClinicaTO.getImpostazione().isAccertamentiPrescrittiStampa()) {
						problemaPazienteLocale.setAccertamenti(problemaPazienteManager.getAccertamentiPrescritti(null, Boolean.FALSE));
					}
					if (relazioneClinicaTO.getImpostazione().isStoriaClinicaStampa()) {
						problemaPazienteLocale.setRicoveri(problemaPazienteManager.getAccertamentiPrescritti(null, Boolean.TRUE));
					}
					if (relazioneClinicaTO.getImpostazione().isProdottiPrescrittiStampa()) {
						problemaPazienteLocale.setProdotti(problemaPazienteManager.getProdottiPrescritti(null));
					}
					problemi.add(problemaPazienteLocale);
				}
			}
			relazioneClinicaTO.setProblemi(problemi);
		}
		if (relazioneClinicaTO.getImpostazione().isProdottiPrescrittiStampa()) {
			relazioneClinicaTO.setProdotti(pazienteManager.getProdottiPrescritti(relazioneClinicaTO.getImpostazione().getProdottiPrescrittiDalGiorno()));
		}
		if (relazioneClinicaTO.getImpostazione().isStoriaClinicaStampa()) {
			relazioneClinicaTO.setRicoveri(pazienteManager.getAccertamentiPrescritti(relazioneClinicaTO.getImpostazione().getStoriaClinicaDalGiorno(), Boolean.TRUE));
		}
		if (relazioneClinicaTO.getImpostazione().isAnnotazioniStampa()) {
			relazioneClinicaTO.setVisite(pazienteManager.getVisite(relazioneClinicaTO.getImpostazione().getAnnotazioniDalGiorno(), false));
		}
		relazioneClinicaTO.setNota(relazioneClinicaTO.getImpostazione().getNota());
	}

	/**
	 * Throws only when no visit is bound, which happens only when the constructor received null.
	 */
	public void valida() throws Exception {
		if (relazioneClinicaTO.getVisita() == null) {
			throw new Exception("Visita obbligatoria");
		}
	}

	public void stampa(MedicoUtente medicoCorrente) throws Exception {
		try {
			// preparazione per la stampa
			preparaStampa(medicoCorrente);

			// report

			List<RelazioneClinicaTO> relazioni = new ArrayList<RelazioneClinicaTO>(1);
			relazioni.add(relazioneClinicaTO);

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(relazioni);

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			// The doctor's stamp-and-signature image goes in as a report parameter rather than as
			// a field of the bean.
			parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());

			UtilitaReport.printReport(UtilitaReport.Report.relazioneClinicaA4Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			logger.error("stampa(Medico)", e);
			throw e;
		}
	}

	/**
	 * Same preparation and inputs as stampa, but returns the filled report to the caller instead
	 * of printing it.
	 */
	public JasperPrint get(MedicoUtente medicoCorrente) throws Exception {
		try {
			// preparazione per la stampa
			preparaStampa(medicoCorrente);

			// report

			List<RelazioneClinicaTO> relazioni = new ArrayList<RelazioneClinicaTO>(1);
			relazioni.add(relazioneClinicaTO);

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(relazioni);

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());

			JasperPrint jasperPrint = UtilitaReport.getReport(UtilitaReport.Report.relazioneClinicaA4Report, parameters, dataSource, medicoCorrente);

			return jasperPrint;
		} catch (Exception e) {
			logger.error("get(Medico)", e);
			throw e;
		}
	}
}
