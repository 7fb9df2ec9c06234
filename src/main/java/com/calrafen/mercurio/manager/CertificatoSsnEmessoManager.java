/*
 * Stores SSN certificates issued during a visit, requiring a descrizione. Delete detaches the
 * certificate from the visit and saves the visit with a new modification time before removing the
 * row. Save links a new certificate into the visit's list, or saves an existing one directly. In
 * both cases the visit is then saved with a fresh modification time.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CertificatoSsnEmesso;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.CertificatoSsnEmessoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class CertificatoSsnEmessoManager extends ManagerRW<CertificatoSsnEmesso, CertificatoSsnEmessoTO> {
	
	public CertificatoSsnEmessoManager(Visita visita) {
		super(CertificatoSsnEmesso.class, CertificatoSsnEmessoTO.class);
		getTO().setVisita(visita);
	}
	
	public CertificatoSsnEmessoManager(CertificatoSsnEmesso certificatoSsnEmesso) {
		super(CertificatoSsnEmesso.class, CertificatoSsnEmessoTO.class, certificatoSsnEmesso);
	}
	
	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
	}
	
	@Override
	protected void delete() throws Exception {
		// Unlinks the certificate from the visit and saves the visit with a new modification time
		// before deleting the certificate.
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getCertificatiSsn().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);
		super.delete();
	}
	
	@Override
	protected void save() throws Exception {
		// Creates the list when absent so contains and add work on a first certificate.
		if (getMODEL().getVisita().getCertificatiSsn() == null) {
			getMODEL().getVisita().setCertificatiSsn(new ArrayList<>());
		}
		
		// A new certificate is only appended here; its storage comes from the visit save that
		// follows, while an existing one goes through super.save first.
		if (!getMODEL().getVisita().getCertificatiSsn().contains(getMODEL())) {
			getMODEL().getVisita().getCertificatiSsn().add(getMODEL());
		} else {
			super.save();
		}
		
		// Runs for both new and existing certificates, so each save refreshes the visit's
		// modification time.
		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}
}
