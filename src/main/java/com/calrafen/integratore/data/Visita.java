/*
 * Describes a visit linking a doctor and a patient, with date, type, duration, reason and note
 * types left generic, plus consent and active flags.
 */
package com.calrafen.integratore.data;

public interface Visita<TData, TTipo, TDurata, TMotivazioneIcpc, TNota> extends DataWithGuid {

	boolean requiredConsensoPrivacyAsl = true;

	boolean requiredConsensoPrivacyGruppo = true;

	boolean requiredAttivo = true;
	boolean requiredData = true;
	boolean requiredAnagraficaMedico = true;
	boolean requiredAnagraficaPaziente = true;

	/**
	 * 1_073_741_824 is 2^30, the largest power of two an int can hold.
	 */
	int maxLengthOfNota = 1_073_741_824;
	int precisionOfDurata = 2;

	/** Indica la data della visita */
	TData getData();

	AnagraficaMedico getAnagraficaMedico();

	AnagraficaPaziente getAnagraficaPaziente();

	/**
	 * Tipo della visita
	 */
	TTipo getTipo();

	TDurata getDurata();

	/**
	 * Riguarda il motivo della visita
	 */
	TMotivazioneIcpc getMotivazioneIcpc();

	TNota getNota();

	Boolean isConsensoPrivacyAsl();

	Boolean isConsensoPrivacyGruppo();

	Boolean isAttivo();

}
