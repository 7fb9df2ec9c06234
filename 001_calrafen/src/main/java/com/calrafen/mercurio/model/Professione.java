package com.calrafen.mercurio.model;

public class Professione implements ModelRO, ModelWithCodice {

	private static final long serialVersionUID = -2201052715669723397L;

	private String codice;
	private String descrizione;

	@Override
	public String getCodice() {
		return codice;
	}

	@Override
	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	@Override
	public String toString() {
		// Returns the description alone, so it is null when no description has been set.
		return getDescrizione();
	}

}
