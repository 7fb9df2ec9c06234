/*
 * Holds one Paziente's inputs (sesso, eta, pressione, colesterolo, hdl and three boolean factors)
 * together with a valore result and a date. Nothing here computes or checks valore. Identity comes
 * from codice via TOWithGuid.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

public class RischioCardiovascolareTO implements TO, TOWithGuid {

	private String codice;

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	private Date data;

	private Sesso sesso;

	/**
	 * The numeric inputs use wrapper types, so an unset value reads as null rather than zero, and
	 * callers must null-check before unboxing.
	 */
	private Integer eta;

	private Integer pressione;

	private Double colesterolo;

	private Double hdl;

	/**
	 * The three factor flags are primitives that start false, so an answer that was never set
	 * reads the same as an explicit no.
	 */
	private boolean fumatore = false;

	private boolean diabetico = false;

	private boolean ipertensivo = false;

	/**
	 * Stored as given and never derived from the fields above, so it can disagree with them until
	 * a caller updates it.
	 */
	private Double valore;

	private Paziente paziente;

	public Paziente getPaziente() {
		return paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	public Double getColesterolo() {
		return colesterolo;
	}

	public void setColesterolo(Double colesterolo) {
		this.colesterolo = colesterolo;
	}

	public boolean isDiabetico() {
		return diabetico;
	}

	public void setDiabetico(boolean diabetico) {
		this.diabetico = diabetico;
	}

	public Integer getEta() {
		return eta;
	}

	public void setEta(Integer eta) {
		this.eta = eta;
	}

	public boolean isFumatore() {
		return fumatore;
	}

	public void setFumatore(boolean fumatore) {
		this.fumatore = fumatore;
	}

	public Double getHdl() {
		return hdl;
	}

	public void setHdl(Double hdl) {
		this.hdl = hdl;
	}

	public boolean isIpertensivo() {
		return ipertensivo;
	}

	public void setIpertensivo(boolean ipertensivo) {
		this.ipertensivo = ipertensivo;
	}

	public Integer getPressione() {
		return pressione;
	}

	public void setPressione(Integer pressione) {
		this.pressione = pressione;
	}

	public Sesso getSesso() {
		return sesso;
	}

	public void setSesso(Sesso sesso) {
		this.sesso = sesso;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Double getValore() {
		return valore;
	}

	public void setValore(Double valore) {
		this.valore = valore;
	}
}
