/*
 * Carries an Ambulatorio's codice, Asl, Comune, Registro and address and heading texts, plus the
 * billing heading as raw bytes. Each field has one getter and one setter that assign or return it
 * directly, with no checks and no derived values.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.Registro;

/**
 * TO dedicato alla classe {@link Ambulatorio}
 */
public class AmbulatorioTO implements TO {

	private Asl asl;

	private String codice;

	private Comune comune;

	private String descrizione;

	private String indirizzo;

	private String intestazione;

	/**
	 * Kept as a byte array, unlike the String intestazione above it.
	 */
	private byte[] intestazioneFatturazione;

	private String localita;

	/**
	 * Like asl and comune, this holds the model object passed in, and null is accepted.
	 */
	private Registro registro;

	public Asl getAsl() {
		return this.asl;
	}

	public void setAsl(Asl asl) {
		this.asl = asl;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public Comune getComune() {
		return this.comune;
	}

	public void setComune(Comune comune) {
		this.comune = comune;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getIndirizzo() {
		return this.indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public String getIntestazione() {
		return this.intestazione;
	}

	public void setIntestazione(String intestazione) {
		this.intestazione = intestazione;
	}

	/**
	 * The array itself is returned, not a copy, so changes to its bytes made by the caller show up
	 * here.
	 */
	public byte[] getIntestazioneFatturazione() {
		return this.intestazioneFatturazione;
	}

	/**
	 * Stores the caller's array reference; later changes to that array by the caller are seen
	 * through this object.
	 */
	public void setIntestazioneFatturazione(byte[] intestazioneFatturazione) {
		this.intestazioneFatturazione = intestazioneFatturazione;
	}

	public String getLocalita() {
		return this.localita;
	}

	public void setLocalita(String localita) {
		this.localita = localita;
	}

	public Registro getRegistro() {
		return this.registro;
	}

	public void setRegistro(Registro registro) {
		this.registro = registro;
	}
}
