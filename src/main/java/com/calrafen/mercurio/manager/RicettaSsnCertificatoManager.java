/*
 * Creates, saves, deletes and prints the SSN ricetta that carries a certificate issued during a
 * visita. A new ricetta takes the template fields from the visita, then the certificate's date,
 * text and exemption. Save and delete keep the ricetta in the visita's list of certificate
 * ricette, and both finish by stamping and saving the visita.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.model.CertificatoSsnEmesso;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.RicettaSsnCertificato;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaSsnCertificatoTO;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaReport.Report;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RicettaSsnCertificatoManager extends ManagerRW<RicettaSsnCertificato, RicettaSsnCertificatoTO> {

	/**
	 * Shares the visita-derived fields with the other ricetta types through RicettaSsnManager.
	 */
	private static void prepareTemplateFields(RicettaSsnCertificatoTO ricettaTemplate, Visita visita) {
			RicettaSsnManager.prepareTemplateFields(ricettaTemplate, visita);
	}

	public RicettaSsnCertificatoManager(RicettaSsnCertificato ricettaSsnCertificato) {
		super(RicettaSsnCertificato.class, RicettaSsnCertificatoTO.class, ricettaSsnCertificato);
	}

	public RicettaSsnCertificatoManager(Visita visita, CertificatoSsnEmesso certificatoSsnEmesso) {
		super(RicettaSsnCertificato.class, RicettaSsnCertificatoTO.class);

		getTO().setVisita(visita);
		prepareTemplateFields(getTO(), visita);

		// Set after the template fields, so these values replace any the template filled in.
		getTO().setData(certificatoSsnEmesso.getData());
		getTO().setTesto(certificatoSsnEmesso.getTesto());

		// A null exemption leaves codiceEsenzione null; the reddito flag is set only when the
		// exemption is in EsenzioneConstants.REDDITO.
		getTO().setCodiceEsenzione((certificatoSsnEmesso.getEsenzione() == null) ? null : certificatoSsnEmesso.getEsenzione().getCodice());
		getTO().setRedditoToSign(EsenzioneConstants.REDDITO.contains(certificatoSsnEmesso.getEsenzione()));
	}

	@Override
	protected void validate() throws Exception {
		RicettaSsnManager.valida(getTO());
	}

	@Override
	protected void delete() throws Exception {
		if (getMODEL().getVisita().getRicetteSsnCertificato() != null) {
			// The visita is read first: removing the row from its list clears its visita.
			final Visita visita = getMODEL().getVisita();
			visita.getRicetteSsnCertificato().remove(getMODEL());
			visita.setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.visitaService.save(visita);
		}

		super.delete();
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getVisita().getRicetteSsnCertificato() == null) {
			getMODEL().getVisita().setRicetteSsnCertificato(new ArrayList<RicettaSsnCertificato>());
		}

		if (!getMODEL().getVisita().getRicetteSsnCertificato().contains(getMODEL())) {
			getMODEL().getVisita().getRicetteSsnCertificato().add(getMODEL());
		} else {
			super.save();
		}

		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}

	public void stampa(MedicoUtente medicoCorrente, Impostazione impostazione) throws Exception {
		try {
			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());

			// Outside group practice, a different anagrafica object (compared by reference) adds a
			// line naming the patient's doctor, with "Dr." when no MedicoUtente is found.
			if (!impostazione.isMedicinaDiGruppo() && medicoCorrente.getAnagraficaMedico() != getMODEL().getVisita().getPaziente().getMedico()) {
				MedicoUtente sostituito = MedicoUtenteManager.getByAnagraficaMedico(getMODEL().getVisita().getPaziente().getMedico());
				String titolo = (sostituito == null) ? "Dr." : sostituito.getTitolo();
				parameters.put("sostituzione", "in sostituzione del " + titolo + " " + getMODEL().getVisita().getPaziente().getMedico().getCognome() + " "
						+ getMODEL().getVisita().getPaziente().getMedico().getNome());
			}

			ArrayList<RicettaSsnCertificato> ricette = new ArrayList<RicettaSsnCertificato>(1);
			ricette.add(getMODEL());
			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(ricette);

			// A single fixed report is used, whatever the length of the text.
			Report report = Report.ricettaSsnCertificatoReport;

			UtilitaReport.printReport(report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			// Logged with the method signature and rethrown unchanged.
			getLogger().error("stampa(MedicoUtente,Impostazione)", e);
			throw e;
		}
	}

}
