/*
 * Holds two nullable Double values, a Date, a note string and a Paziente reference, and does no
 * arithmetic on them. Nothing here combines altezza and peso, so callers that need a value derived
 * from the two must compute it.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.Paziente;

import java.util.Date;

/**
 * TO dedicato alla classe {@link Bmi}
 */
public class BmiTO implements TO {

	private Double altezza;

	/**
	 * The Date object is stored by reference, so a later change made to it through another
	 * reference shows up here too.
	 */
	private Date data;

	private String nota;

	private Paziente paziente;

	private Double peso;

	/**
	 * Returns a boxed Double that is null until set; unboxing it into a double without a null
	 * check throws NullPointerException, and the same applies to peso.
	 */
	public Double getAltezza() {
		return this.altezza;
	}

	public void setAltezza(Double altezza) {
		this.altezza = altezza;
	}

	public Date getData() {
		return this.data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getNota() {
		return this.nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public Paziente getPaziente() {
		return this.paziente;
	}

	public void setPaziente(Paziente paziente) {
		this.paziente = paziente;
	}

	public Double getPeso() {
		return this.peso;
	}

	public void setPeso(Double peso) {
		this.peso = peso;
	}
}
