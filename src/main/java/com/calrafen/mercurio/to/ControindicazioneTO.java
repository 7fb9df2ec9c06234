/*
 * Connects a Patologia and a PrincipioAttivo model object with a descrizione and an Integer peso.
 * It has no codice and is typed only as TO.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PrincipioAttivo;

/**
 * TO dedicato alla classe {@link Controindicazione}
 */
public class ControindicazioneTO implements TO {

	private String descrizione;

	private Patologia patologia;

	/**
	 * Boxed Integer, unlike the Double peso in BmiTO. It is null until set, and unboxing it
	 * without a check throws NullPointerException.
	 */
	private Integer peso;

	private PrincipioAttivo principioAttivo;

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Patologia getPatologia() {
		return this.patologia;
	}

	public void setPatologia(Patologia patologia) {
		this.patologia = patologia;
	}

	public Integer getPeso() {
		return this.peso;
	}

	public void setPeso(Integer peso) {
		this.peso = peso;
	}

	public PrincipioAttivo getPrincipioAttivo() {
		return this.principioAttivo;
	}

	public void setPrincipioAttivo(PrincipioAttivo principioAttivo) {
		this.principioAttivo = principioAttivo;
	}
}
