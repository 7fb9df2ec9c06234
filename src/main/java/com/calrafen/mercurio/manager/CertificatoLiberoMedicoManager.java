package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CertificatoLiberoMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.CertificatoLiberoMedicoTO;

import java.util.ArrayList;

public class CertificatoLiberoMedicoManager extends ManagerRW<CertificatoLiberoMedico, CertificatoLiberoMedicoTO> {
	
	public CertificatoLiberoMedicoManager(MedicoUtente medico) {
		super(CertificatoLiberoMedico.class, CertificatoLiberoMedicoTO.class);
		getTO().setMedico(medico);
	}
	
	public CertificatoLiberoMedicoManager(CertificatoLiberoMedico certificatoLiberoMedico) {
		super(CertificatoLiberoMedico.class, CertificatoLiberoMedicoTO.class, certificatoLiberoMedico);
	}
	
	@Override
	protected void validate() throws Exception {
		if (getTO().getCertificato() == null) {
			throw new Exception("Certificato obbligatorio");
		}
		if (getTO().getData() == null) {
			throw new Exception("Data obbligatoria");
		}
		if (getTO().getMedico() == null) {
			throw new Exception("Medico obbligatorio");
		}
	}
	
	@Override
	protected void delete() throws Exception {
		// The doctor owns these certificates: the certificate is removed from the doctor's list
		// and the doctor saved before the certificate is deleted.
		// The medico is read first: removing the row from its list clears its medico.
		final MedicoUtente medico = getMODEL().getMedico();
		medico.getCertificatiLiberi().remove(getMODEL());
		Services.medicoUtenteService.save(medico);
		super.delete();
	}
	
	@Override
	protected void save() throws Exception {
		if (getMODEL().getMedico().getCertificatiLiberi() == null) {
			getMODEL().getMedico().setCertificatiLiberi(new ArrayList<>());
		}
		
		// A new certificate is persisted by adding it to the doctor's list and saving the doctor.
		// An existing one is saved on its own, and the doctor is not saved again.
		if (!getMODEL().getMedico().getCertificatiLiberi().contains(getMODEL())) {
			getMODEL().getMedico().getCertificatiLiberi().add(getMODEL());
			Services.medicoUtenteService.save(getMODEL().getMedico());
		} else {
			super.save();
		}
	}
}
