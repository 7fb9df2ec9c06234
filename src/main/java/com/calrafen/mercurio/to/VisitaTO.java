/*
 * Holds a record with its date, a free-text nota, a last-modified date, the AnagraficaMedico and
 * Paziente involved, and two consent flags. Identity comes from codice via TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

public class VisitaTO implements TO, TOWithGuid {

	private String codice;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	private Date data;

	private String nota;

	/**
	 * Separate from data; no setter here updates it, so callers must set it themselves if they
	 * track changes.
	 */
	private Date dataUltimaModifica;

	private AnagraficaMedico medico;

	private Paziente paziente;

	/**
	 * Both consent flags start false, so a new object records no consent until a setter sets them
	 * to true.
	 */
	private boolean consensoPrivacyGruppo = false;

	private boolean consensoPrivacyAsl = false;

	public Date getDataUltimaModifica() {
		return dataUltimaModifica;
	}

	public void setDataUltimaModifica(Date dataUltimaModifica) {
		this.dataUltimaModifica = dataUltimaModifica;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getData() {
		return data;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public String getNota() {
		return nota;
	}

	public AnagraficaMedico getMedico() {
		return medico;
	}

	public void setMedico(AnagraficaMedico medico) {
		this.medico = medico;
	}

	public Paziente getPaziente() {
		return paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	public boolean isConsensoPrivacyAsl() {
		return consensoPrivacyAsl;
	}

	public void setConsensoPrivacyAsl(boolean consensoPrivacyAsl) {
		this.consensoPrivacyAsl = consensoPrivacyAsl;
	}

	public boolean isConsensoPrivacyGruppo() {
		return consensoPrivacyGruppo;
	}

	public void setConsensoPrivacyGruppo(boolean consensoPrivacyGruppo) {
		this.consensoPrivacyGruppo = consensoPrivacyGruppo;
	}
}
