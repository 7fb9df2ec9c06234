/*
 * Holds the data of one pregnancy record: a link to an AnamnesiGinecologica, start and end dates,
 * an outcome, the newborn's Sesso, a note, a month count and an uncertainty flag. All of these are
 * plain getters and setters with no checks between them.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.TipoEsitoGravidanza;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Gravidanza}
 */
public class GravidanzaTO implements TO, TOWithGuid {

	private AnamnesiGinecologica anamnesiGinecologica;

	private String codice;

	private Date dataFine;

	/**
	 * No rule ties dataInizio to dataFine here. Either may be null, and setting one never touches
	 * the other, so an end date earlier than the start date is stored as given.
	 */
	private Date dataInizio;

	private TipoEsitoGravidanza esito;

	/**
	 * Primitive boolean, so a new instance starts with incerta false, and isIncerta never returns
	 * null.
	 */
	private boolean incerta;

	/**
	 * Boxed Integer that stays null until set, so an unrecorded value stays distinct from zero
	 * months.
	 */
	private Integer mesiAllattamento;

	private String nota;

	private Sesso sessoNeonato;

	public AnamnesiGinecologica getAnamnesiGinecologica() {
		return this.anamnesiGinecologica;
	}

	public void setAnamnesiGinecologica(AnamnesiGinecologica anamnesiGinecologica) {
		this.anamnesiGinecologica = anamnesiGinecologica;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Date getDataFine() {
		return this.dataFine;
	}

	public void setDataFine(Date dataFine) {
		this.dataFine = dataFine;
	}

	public Date getDataInizio() {
		return this.dataInizio;
	}

	public void setDataInizio(Date dataInizio) {
		this.dataInizio = dataInizio;
	}

	public TipoEsitoGravidanza getEsito() {
		return this.esito;
	}

	public void setEsito(TipoEsitoGravidanza esito) {
		this.esito = esito;
	}

	public boolean isIncerta() {
		return this.incerta;
	}

	public void setIncerta(boolean incerta) {
		this.incerta = incerta;
	}

	public Integer getMesiAllattamento() {
		return this.mesiAllattamento;
	}

	public void setMesiAllattamento(Integer mesiAllattamento) {
		this.mesiAllattamento = mesiAllattamento;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public Sesso getSessoNeonato() {
		return this.sessoNeonato;
	}

	public void setSessoNeonato(Sesso sessoNeonato) {
		this.sessoNeonato = sessoNeonato;
	}
}
