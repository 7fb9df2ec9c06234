/*
 * Stores two dates, a free-text note, a TipoContraccezione reference and an AnamnesiGinecologica
 * reference, plus a codice. Both dates are nullable and independent: nothing checks that
 * dataTermine falls after dataInizio, and a null dataTermine is accepted like any other value.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.TipoContraccezione;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Contraccezione}
 */
public class ContraccezioneTO implements TO, TOWithGuid {

	/**
	 * Reference to a model object rather than to a TO; the setter does not check that it is
	 * non-null.
	 */
	private AnamnesiGinecologica anamnesiGinecologica;

	private String codice;

	private Date dataInizio;

	/**
	 * Stored by reference like dataInizio, so a caller that changes the Date after setting it also
	 * changes the value seen here.
	 */
	private Date dataTermine;

	private String nota;

	private TipoContraccezione tipo;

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

	public Date getDataInizio() {
		return this.dataInizio;
	}

	public void setDataInizio(Date dataInizio) {
		this.dataInizio = dataInizio;
	}

	public Date getDataTermine() {
		return this.dataTermine;
	}

	public void setDataTermine(Date dataTermine) {
		this.dataTermine = dataTermine;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public TipoContraccezione getTipo() {
		return this.tipo;
	}

	public void setTipo(TipoContraccezione tipo) {
		this.tipo = tipo;
	}
}
