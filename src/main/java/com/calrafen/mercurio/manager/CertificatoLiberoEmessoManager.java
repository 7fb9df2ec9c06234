/*
 * Stores free-text certificates issued during a visit, requiring only a descrizione. Every write
 * goes through the owning visit. Delete removes the certificate from the visit's list and saves
 * the visit with a new modification time before deleting the row. Save adds a new certificate to
 * that list and stores it by saving the visit. An already linked certificate is saved directly,
 * and the visit is then saved with a fresh modification time.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.CertificatoLiberoEmessoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class CertificatoLiberoEmessoManager extends ManagerRW<CertificatoLiberoEmesso, CertificatoLiberoEmessoTO> {
	
	public CertificatoLiberoEmessoManager(Visita visita) {
		super(CertificatoLiberoEmesso.class, CertificatoLiberoEmessoTO.class);
		// The visit is set only on the TO of a new certificate; save later relies on the model
		// having a visit.
		getTO().setVisita(visita);
	}
	
	public CertificatoLiberoEmessoManager(CertificatoLiberoEmesso certificatoLiberoEmesso) {
		super(CertificatoLiberoEmesso.class, CertificatoLiberoEmessoTO.class, certificatoLiberoEmesso);
	}
	
	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
	}
	
	@Override
	protected void delete() throws Exception {
		// Removes the certificate from the visit and saves the visit with a fresh modification
		// time before deleting the certificate.
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getCertificatiLiberi().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);
		super.delete();
	}
	
	@Override
	protected void save() throws Exception {
		// A missing list is created so the membership check below cannot fail on null.
		if (getMODEL().getVisita().getCertificatiLiberi() == null) {
			getMODEL().getVisita().setCertificatiLiberi(new ArrayList<>());
		}
		
		// Membership decides insert or update: a new certificate skips super.save and is persisted
		// through the visit's save.
		if (!getMODEL().getVisita().getCertificatiLiberi().contains(getMODEL())) {
			getMODEL().getVisita().getCertificatiLiberi().add(getMODEL());
			getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.visitaService.save(getMODEL().getVisita());
		} else {
			super.save();
			getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.visitaService.save(getMODEL().getVisita());
		}
	}
}
