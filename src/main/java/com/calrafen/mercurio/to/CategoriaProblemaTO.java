package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.ElementoProblema;

import java.util.List;

/**
 * Classe <i>transfer object</i> di una categoria di problemi, con i relativi elementi figli.
 */
public class CategoriaProblemaTO extends ElementoProblemaTO {

	/**
	 * figli holds model ElementoProblema objects rather than TOs. The list is stored and returned
	 * by reference and may be null until set.
	 */
	private List<ElementoProblema>	figli;

	/**
	 * @return the figli
	 */
	public List<ElementoProblema> getFigli() {
		return this.figli;
	}

	/**
	 * @param figli
	 *            the figli to set
	 */
	public void setFigli(List<ElementoProblema> figli) {
		this.figli = figli;
	}

}
