/*
 * Models one administration of a vaccination; planned date and vaccination are flagged required,
 * the administration date is not.
 */
package com.calrafen.integratore.data;

public interface VaccinazioneSomministrazione<TDataProgrammata, TDataSomministrazione> extends DataWithGuid {

	boolean requiredDataProgrammata = true;
	boolean requiredVaccinazione = true;

	TDataProgrammata getDataProgrammata();

	TDataSomministrazione getDataSomministrazione();

	Vaccinazione getVaccinazione();

}
