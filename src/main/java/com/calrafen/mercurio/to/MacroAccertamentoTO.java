/*
 * Groups a list of Accertamento model objects under a description, an Integer id and a blocking
 * flag, all as plain properties.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Accertamento;

import java.util.List;

/**
 * TO dedicato alla classe {@link MacroAccertamento}
 */
public class MacroAccertamentoTO implements TO {

	/**
	 * The list is stored and returned by reference, not copied, so adding to it through the getter
	 * changes this object's contents. It is null until set.
	 */
	private List<Accertamento> accertamenti;

	private boolean bloccato;

	private String descrizione;

	private Integer id;

	public List<Accertamento> getAccertamenti() {
		return this.accertamenti;
	}

	public void setAccertamenti(List<Accertamento> accertamenti) {
		this.accertamenti = accertamenti;
	}

	public boolean isBloccato() {
		return this.bloccato;
	}

	public void setBloccato(boolean bloccato) {
		this.bloccato = bloccato;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
