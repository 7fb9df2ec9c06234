/*
 * Holds text, a nullable Double prezzo and a reference to a Visita model object, with accessors
 * that store and return values unchanged. The same descrizione, prezzo and testo shape also
 * appears in CertificatoLiberoTO, but nothing here copies values between the two.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Visita;

/**
 * TO dedicato alla classe {@link CertificatoLiberoEmesso}
 */
public class CertificatoLiberoEmessoTO implements TO, TOWithGuid {

	private String codice;

	private Visita visita;

	private String descrizione;

	/**
	 * Double rather than BigDecimal: binary floating point cannot represent most decimal amounts
	 * exactly, so sums of these values can drift by small fractions.
	 */
	private Double prezzo;

	private String testo;

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Double getPrezzo() {
		return this.prezzo;
	}

	public void setPrezzo(Double prezzo) {
		this.prezzo = prezzo;
	}

	public String getTesto() {
		return this.testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}
}
