/*
 * Links a CertificatoLibero and a MedicoUtente model object with a Date. It holds only these three
 * references, all shared with the caller rather than copied, and has no codice of its own, being
 * typed only as TO.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.MedicoUtente;

import java.util.Date;

/**
 * TO dedicato alla classe {@link CertificatoLiberoMedico}
 */
public class CertificatoLiberoMedicoTO implements TO {

	private CertificatoLibero certificato;

	private Date data;

	private MedicoUtente medico;

	public CertificatoLibero getCertificato() {
		return this.certificato;
	}

	public void setCertificato(CertificatoLibero certificato) {
		this.certificato = certificato;
	}

	public Date getData() {
		return this.data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public MedicoUtente getMedico() {
		return this.medico;
	}

	public void setMedico(MedicoUtente medico) {
		this.medico = medico;
	}
}
