/*
 * Bundles two parallel sets of version data, one unqualified and one for the database, each with a
 * number, a description and a date, plus a codiceDatabase string. It is a plain holder without
 * codice identity and does no comparison between the two sets.
 */
package com.calrafen.mercurio.to;

import java.util.Date;

public class VersioneTO implements TO {

	private Integer numeroVersione;

	private String descrizioneVersione;

	private Date dataVersione;

	/**
	 * Nothing here compares the database fields with their unqualified counterparts; both sets are
	 * independent and nullable.
	 */
	private Integer numeroVersioneDatabase;

	private String descrizioneVersioneDatabase;

	private Date dataVersioneDatabase;

	/**
	 * A String kept apart from the numeric version fields; this class links it to none of them.
	 */
	private String codiceDatabase;

	public String getCodiceDatabase() {
		return codiceDatabase;
	}

	public void setCodiceDatabase(String codiceDatabase) {
		this.codiceDatabase = codiceDatabase;
	}

	public Date getDataVersione() {
		return dataVersione;
	}

	public void setDataVersione(Date dataVersione) {
		this.dataVersione = dataVersione;
	}

	public Date getDataVersioneDatabase() {
		return dataVersioneDatabase;
	}

	public void setDataVersioneDatabase(Date dataVersioneDatabase) {
		this.dataVersioneDatabase = dataVersioneDatabase;
	}

	public String getDescrizioneVersione() {
		return descrizioneVersione;
	}

	public void setDescrizioneVersione(String descrizioneVersione) {
		this.descrizioneVersione = descrizioneVersione;
	}

	public String getDescrizioneVersioneDatabase() {
		return descrizioneVersioneDatabase;
	}

	public void setDescrizioneVersioneDatabase(String descrizioneVersioneDatabase) {
		this.descrizioneVersioneDatabase = descrizioneVersioneDatabase;
	}

	public Integer getNumeroVersione() {
		return numeroVersione;
	}

	public void setNumeroVersione(Integer numeroVersione) {
		this.numeroVersione = numeroVersione;
	}

	public Integer getNumeroVersioneDatabase() {
		return numeroVersioneDatabase;
	}

	public void setNumeroVersioneDatabase(Integer numeroVersioneDatabase) {
		this.numeroVersioneDatabase = numeroVersioneDatabase;
	}
}
