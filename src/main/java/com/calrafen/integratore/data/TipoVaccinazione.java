/*
 * Describes a vaccination type by code, description and active flag, with required flags and
 * length limits.
 */
package com.calrafen.integratore.data;

public interface TipoVaccinazione extends Data {

	boolean requiredAttivo = true;
	boolean requiredCodice = true;
	boolean requiredDescrizione = true;

	int maxLengthOfCodice = 7;
	int maxLengthOfDescrizione = 75;

	String getCodice();

	String getDescrizione();

	Boolean isAttivo();

}
