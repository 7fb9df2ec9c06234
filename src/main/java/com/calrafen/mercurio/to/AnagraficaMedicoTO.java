/*
 * Holds a doctor's surname, first name and codice as strings, with plain getters and setters and
 * no checks.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link AnagraficaMedico}
 */
public class AnagraficaMedicoTO implements TO {

	private String cognome;

	private String nome;

	/**
	 * Stored exactly as passed, so it may be null or blank.
	 */
	private String codice;

	public String getCognome() {
		return this.cognome;
	}

	public void setCognome(String cognome) {
		this.cognome = cognome;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getCodice() {
		return this.codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}
}
