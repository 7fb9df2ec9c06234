/*
 * Read-write manager for MedicoUtente records that uses the shared Services.medicoUtenteService.
 * It looks users up by anagrafica and by login with password. Before saving it checks mandatory
 * fields and uniqueness. Its delete cascades to the user's authorizations, free certificates and
 * settings. It also queries authorizations and favourite free certificates.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.AutorizzazionePrestazione;
import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLiberoMedico;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.service.MedicoUtenteService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.MedicoUtenteTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MedicoUtenteManager extends ManagerRW<MedicoUtente, MedicoUtenteTO> {

	///////////////////////////////////////////////////////////////////////////
	/// UTILITA'.													////////////
	///////////////////////////////////////////////////////////////////////////
	public static MedicoUtente getByAnagraficaMedico(AnagraficaMedico anagraficaMedico) {
		// Any exception gives null, the same result as no match.
		try {
			return Services.medicoUtenteService.loadByAnagraficaMedico(anagraficaMedico);
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the user only when exactly one record has this login and its stored password equals
	 * the given one. Zero or several matches, a wrong password, or any exception, including a null
	 * stored password, give null. For example, two records with login "x" give null even when the
	 * password is right.
	 */
	public static MedicoUtente get(String utente, String password) {
		try {
			List<MedicoUtente> medici = Services.medicoUtenteService.loadByUtente(utente);
			return medici != null && medici.size() == 1 ? medici.get(0).getPassword().equals(password) ? medici.get(0) : null : null;
		}
		catch (Exception e) {
			return null;
		}
	}

	public MedicoUtenteManager(MedicoUtente medico) {
		super(MedicoUtente.class, MedicoUtenteTO.class, medico);
	}

	@Override
	protected void createService() {
		// Reuses the shared service instance instead of creating a new one.
		service = Services.medicoUtenteService;
	}

	@Override
	protected MedicoUtenteService getService() {
		return (MedicoUtenteService) service;
	}

	@Override
	protected void validate() throws Exception {
		if (getTO().getAmbulatorio() == null) {
			throw new Exception("Ambulatorio obbligatorio");
		}
		if (getTO().getAsl() == null) {
			throw new Exception("Asl obbligatorila");
		}
		if (getTO().getAnagraficaMedico() == null) {
			throw new Exception("Anagrafica medico obbligatoria");
		}
		if (UtilitaString.valorizeOrNull(getTO().getCodiceFiscale()) == null) {
			throw new Exception("Codice Fiscale obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getImmagineTimbro()) == null) {
			throw new Exception("Immagine obbligatoria");
		}
		if (UtilitaString.valorizeOrNull(getTO().getLogin()) == null) {
			throw new Exception("Login obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getPassword()) == null) {
			throw new Exception("Password obbligatoria");
		}
		if (getTO().getSesso() == null) {
			throw new Exception("Sesso obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getTimbro()) == null) {
			throw new Exception("Timbro obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getTitolo()) == null) {
			throw new Exception("Titolo obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getIniziali()) == null) {
			throw new Exception("Iniziali obbligatorio");
		}
		// The login is taken when the first user found for it is a different object than this
		// model. The comparison is by reference, so it relies on the service returning the same
		// instance for the record being edited.
		List<MedicoUtente> medici = getService().loadByUtente(getTO().getLogin());
		if (medici != null && !medici.isEmpty() && medici.iterator().next() != getMODEL()) {
			throw new Exception("Login occupato");
		}
		// Same reference check as for the login: one MedicoUtente per AnagraficaMedico.
		MedicoUtente altroMedicoUtente = getService().loadByAnagraficaMedico(getTO().getAnagraficaMedico());
		if (altroMedicoUtente != null && altroMedicoUtente != getMODEL()) {
			throw new Exception("Esite già questo medico");
		}
	}

	@Override
	protected void delete() throws Exception {
		// Each loop deletes the first child until the list is empty, so it ends only if each child
		// manager's delete removes that child from this model's list.
		if (getMODEL().getAutorizzazioniPrestazioni() != null) {
			while (!getMODEL().getAutorizzazioniPrestazioni().isEmpty()) {
				new AutorizzazionePrestazioneManager(getMODEL().getAutorizzazioniPrestazioni().get(0)).delete();
			}
		}
		if (getMODEL().getCertificatiLiberi() != null) {
			while (!getMODEL().getCertificatiLiberi().isEmpty()) {
				// Any entry that is not a CertificatoLiberoMedico makes this cast throw
				// ClassCastException and stops the delete.
				new CertificatoLiberoMedicoManager((CertificatoLiberoMedico) getMODEL().getCertificatiLiberi().get(0)).delete();
			}
		}
		// Loaded through the service, so a failed lookup aborts the delete instead of skipping the settings.
		ImpostazioneMedico impostazioneMedico = Services.impostazioneMedicoService.loadByMedicoUtente(getMODEL());
		if (impostazioneMedico != null) {
			new ImpostazioneMedicoManager(impostazioneMedico).delete();
		}
		// The user itself is deleted only after all of its children.
		super.delete();
	}

	public ImpostazioneMedico getImpostazioneMedico() {
		return ImpostazioneMedicoManager.getByMedicoUtente(getMODEL());
	}

	public List<AutorizzazionePrestazione> getAutorizzazioniPrestazioni(Prestazione pr) {
		try {
			return getService().loadAutorizzazioniPrestazioni(getMODEL(), pr);
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * The start date is today, passed through UtilitaDate.getDate and moved back by the configured
	 * number of months. For example, a setting of 3 passes the date three months earlier. Without
	 * settings or months, null is passed as the start date. Any exception returns null.
	 */
	public List<CertificatoLibero> getCertificatiLiberiPreferiti() {
		try {
			ImpostazioneMedico impostazioneMedico = getImpostazioneMedico();
			Date daData = impostazioneMedico != null && impostazioneMedico.getMesiCaricamentoCertificatiLiberiPreferiti() != null
					? UtilitaDate.add(UtilitaDate.getDate(Calendar.getInstance().getTime()), Calendar.MONTH,
							-impostazioneMedico.getMesiCaricamentoCertificatiLiberiPreferiti())
					: null;
			return getService().loadCertificatiLiberiPreferiti(getMODEL(), daData);
		}
		catch (Exception e) {
			return null;
		}
	}
}
