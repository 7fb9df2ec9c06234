/*
 * Describes a vaccination tied to a clinical record and a vaccination type, with note and product
 * types left generic.
 */
package com.calrafen.integratore.data;

public interface Vaccinazione<TNota, TProdotto> extends DataWithGuid {

	boolean requiredTipo = true;
	boolean requiredCartellaClinica = true;

	int maxLengthOfNota = 255;

	TNota getNota();

	TProdotto getProdotto();

	TipoVaccinazione getTipo();

	CartellaClinica getCartellaClinica();

}
