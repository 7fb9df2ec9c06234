package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.ElementoPatologia;

import java.util.List;

/**
 * Adds descrizione and figli to ElementoPatologiaTO. figli holds model ElementoPatologia objects
 * rather than TOs, is stored by reference, and may be null.
 */
public class CategoriaPatologiaTO extends ElementoPatologiaTO {

	private String	descrizione;

	private List<ElementoPatologia>	figli;

	/**
	 * @return the descrizione
	 */
	public String getDescrizione() {
		return this.descrizione;
	}

	/**
	 * @param descrizione
	 *            the descrizione to set
	 */
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	/**
	 * @return the figli
	 */
	public List<ElementoPatologia> getFigli() {
		return this.figli;
	}

	/**
	 * @param figli
	 *            the figli to set
	 */
	public void setFigli(List<ElementoPatologia> figli) {
		this.figli = figli;
	}

}
