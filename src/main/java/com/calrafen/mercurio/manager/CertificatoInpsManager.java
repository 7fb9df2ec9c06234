/*
 * Builds, stores and prints sickness certificates attached to a visit. Creating one from a Visita
 * fills patient name and dates from the visit, then compares the patient's previous certificate
 * with the new start date to pick the type: continuation, relapse or first certificate. A
 * continuation also carries over the previous start date and keeps the previous certificate for
 * callers. Saving and deleting always go through the visit's certificate list and save the visit
 * with a fresh modification time. Two print paths feed one report: the full certificate with the
 * doctor's stamp, and a reduced copy without diagnosis data.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.service.VisitaService;
import com.calrafen.mercurio.to.CertificatoInpsTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class CertificatoInpsManager extends ManagerRW<CertificatoInps, CertificatoInpsTO> {
	
	/**
	 * Inclusive limit in days between the previous certificate's end and the new start for the new
	 * one to count as a continuation.
	 */
	private static int CONTINUAZIONE_GIORNI = 1;
	
	/**
	 * Inclusive limit in days for a relapse; above it the certificate starts a new episode.
	 */
	private static int RICADUTA_GIORNI = 30;
	
	private VisitaService visitaService;
	
	/**
	 * Set only by the Visita constructor when the new certificate is a continuation; null
	 * otherwise.
	 */
	private CertificatoInps certificatoInpsContinuazione;
	
	public CertificatoInpsManager(Visita visita) {
		super(CertificatoInps.class, CertificatoInpsTO.class);
		getTO().setVisita(visita);
		getTO().setCognomeNome(visita.getPaziente().getCognome() + " " + visita.getPaziente().getNome());
		getTO().setDataRilascioCertificato(UtilitaDate.clone(visita.getData()));
		// Start date defaults to the visit date, possibly replaced below for a continuation.
		getTO().setDataInizio(UtilitaDate.getDate(UtilitaDate.clone(visita.getData())));
		
		List<CertificatoInps> certificatiInps = null;
		try {
			// A failed load is swallowed, so the certificate is then typed INIZIO as if there were
			// no history.
			certificatiInps = Services.pazienteService.loadCertificatiInps(visita.getPaziente());
		} catch (Exception e) {
			// ignoro l'errore
		}
		// The first element of the returned list is taken as the previous certificate.
		CertificatoInps lastCertificatoInps = (certificatiInps != null && certificatiInps.size() > 0) ? certificatiInps.get(0) : null;
		
		if (lastCertificatoInps != null) {
			// Example: if daysBetween gives 1, the type is CONTINUAZIONE; 20 gives RICADUTA; 31
			// gives INIZIO. A zero or negative value also falls under the continuation branch.
			int daysBetween = UtilitaDate.daysBetween(lastCertificatoInps.getDataFine(), getTO().getDataInizio());
			if (daysBetween <= RICADUTA_GIORNI) {
				// Both continuation and relapse copy turni, nosologia and diagnosi from the
				// previous certificate.
				getTO().setTurni(lastCertificatoInps.isTurni());
				getTO().setNosologia(lastCertificatoInps.getNosologia());
				getTO().setDiagnosi(lastCertificatoInps.getDiagnosi());
				if (daysBetween <= CONTINUAZIONE_GIORNI) {
					certificatoInpsContinuazione = lastCertificatoInps;
					getTO().setTipo(TipoCertificatoInps.CONTINUAZIONE);
					// A continuation reuses the previous start date, so the period runs on from
					// the first certificate.
					getTO().setDataInizio(lastCertificatoInps.getDataInizio());
				} else {
					getTO().setTipo(TipoCertificatoInps.RICADUTA);
				}
			} else {
				getTO().setTipo(TipoCertificatoInps.INIZIO);
			}
		} else {
			getTO().setTipo(TipoCertificatoInps.INIZIO);
		}
		
	}
	
	public CertificatoInpsManager(CertificatoInps certificatoInps) {
		super(CertificatoInps.class, CertificatoInpsTO.class, certificatoInps);
	}
	
	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getCognomeNome()) == null) {
			throw new Exception("Cognome e Nome obbligatori");
		}
		if (getTO().getGiorni() == null) {
			throw new Exception("Giorni obbligatori");
		}
		if (getTO().getDataFine() == null) {
			throw new Exception("Data Fine obbligatoria");
		}
		if (getTO().getDataRilascioCertificato() == null) {
			throw new Exception("Data Rilascio obbligatoria");
		}
		if (getTO().getTipo() == null) {
			// The tipo field is reported to the user under the label ICR.
			throw new Exception("ICR obbligatoria");
		}
		if (getTO().getVisita() == null) {
			throw new Exception("Visita obbligatoria");
		}
	}
	
	@Override
	protected void delete() throws Exception {
		// The certificate is unlinked from its visit, and the visit is saved with a new
		// modification time, before the certificate itself is deleted.
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getCertificatiInps().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		getVisitaService().save(visita);
		super.delete();
	}
	
	@Override
	protected void save() throws Exception {
		if (getMODEL().getVisita().getCertificatiInps() == null) {
			getMODEL().getVisita().setCertificatiInps(new ArrayList<>());
		}
		
		// A certificate not yet in the visit's list is stored only by saving the visit, without
		// super.save; an existing one is saved itself and then the visit, so the visit's
		// modification time changes on every save.
		if (!getMODEL().getVisita().getCertificatiInps().contains(getMODEL())) {
			getMODEL().getVisita().getCertificatiInps().add(getMODEL());
			getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
			getVisitaService().save(getMODEL().getVisita());
		} else {
			super.save();
			getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
			getVisitaService().save(getMODEL().getVisita());
		}
	}
	
	public void stampaInps(MedicoUtente medicoCorrente) throws Exception {
		try {
			final ArrayList<CertificatoInpsTO> certificati = new ArrayList<>(1);
			certificati.add(getTO());
			
			final HashMap<String, Object> parameters = new HashMap<>();
			// Only the full certificate carries the doctor's stamp image.
			parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
			
			final JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(certificati);
			
			UtilitaReport.printReport(UtilitaReport.Report.certificatoInpsReport, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			// Errors are logged and rethrown so the caller still sees the failure.
			getLogger().error("stampaInps(Medico)", e);
			throw e;
		}
	}
	
	public void stampaDitta(MedicoUtente medicoCorrente) throws Exception {
		try {
			// The copy takes only name, dates, tipo and turni; nosologia and diagnosi are left
			// out, and no stamp parameter is passed to the same report.
			final CertificatoInpsTO certificatoInpsTODitta = new CertificatoInpsTO();
			certificatoInpsTODitta.setCognomeNome(getTO().getCognomeNome());
			certificatoInpsTODitta.setDataFine(getTO().getDataFine());
			certificatoInpsTODitta.setDataInizio(getTO().getDataInizio());
			certificatoInpsTODitta.setDataRilascioCertificato(getTO().getDataRilascioCertificato());
			certificatoInpsTODitta.setTipo(getTO().getTipo());
			certificatoInpsTODitta.setTurni(getTO().getTurni());
			final ArrayList<CertificatoInpsTO> certificati = new ArrayList<>(1);
			certificati.add(certificatoInpsTODitta);
			
			final HashMap<String, Object> parameters = new HashMap<>();
			
			final JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(certificati);
			
			UtilitaReport.printReport(UtilitaReport.Report.certificatoInpsReport, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("stampaDitta(Medico)", e);
			throw e;
		}
	}
	
	private VisitaService getVisitaService() {
		// Created on first use and reused afterwards.
		visitaService = visitaService == null ? new VisitaService() : visitaService;
		return visitaService;
	}
	
	public CertificatoInps getCertificatoInpsContinuazione() {
		return certificatoInpsContinuazione;
	}
	
}
