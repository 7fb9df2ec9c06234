/*
 * Carries a user physician's profile: references to Ambulatorio, AnagraficaMedico and Asl model
 * objects, a Sesso value, and String fields for tax code, initials, login, password, title and two
 * stamp fields. Every setter assigns its argument unchanged and every getter returns it, with no
 * validation or formatting.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.Ambulatorio;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Asl;

/**
 * TO dedicato alla classe {@link MedicoUtente}
 */
public class MedicoUtenteTO implements TO {

	private Ambulatorio ambulatorio;

	private AnagraficaMedico anagraficaMedico;

	private Asl asl;

	/**
	 * No format or length is checked, so any String, including null or empty, is accepted.
	 */
	private String codiceFiscale;

	/**
	 * immagineTimbro and timbro are separate Strings; setting one neither fills nor clears the
	 * other.
	 */
	private String immagineTimbro;

	private String iniziali;

	private String login;

	/**
	 * Holds whatever String the caller passes; this class applies no transformation, and
	 * getPassword returns that same value.
	 */
	private String password;

	/**
	 * Sesso is kept as given and is null until set.
	 */
	private Sesso sesso;

	private String timbro;

	private String titolo;

	public Ambulatorio getAmbulatorio() {
		return this.ambulatorio;
	}

	public void setAmbulatorio(Ambulatorio ambulatorio) {
		this.ambulatorio = ambulatorio;
	}

	public AnagraficaMedico getAnagraficaMedico() {
		return this.anagraficaMedico;
	}

	public void setAnagraficaMedico(AnagraficaMedico anagraficaMedico) {
		this.anagraficaMedico = anagraficaMedico;
	}

	public Asl getAsl() {
		return this.asl;
	}

	public void setAsl(Asl asl) {
		this.asl = asl;
	}

	public String getCodiceFiscale() {
		return this.codiceFiscale;
	}

	public void setCodiceFiscale(String codiceFiscale) {
		this.codiceFiscale = codiceFiscale;
	}

	public String getImmagineTimbro() {
		return this.immagineTimbro;
	}

	public void setImmagineTimbro(String immagineTimbro) {
		this.immagineTimbro = immagineTimbro;
	}

	public String getIniziali() {
		return this.iniziali;
	}

	public void setIniziali(String iniziali) {
		this.iniziali = iniziali;
	}

	public String getLogin() {
		return this.login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Sesso getSesso() {
		return this.sesso;
	}

	public void setSesso(Sesso sesso) {
		this.sesso = sesso;
	}

	public String getTimbro() {
		return this.timbro;
	}

	public void setTimbro(String timbro) {
		this.timbro = timbro;
	}

	public String getTitolo() {
		return this.titolo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}
}
