/*
 * Prescription variant that pins the cognome-nome type to String, adds a required-name flag not
 * present in RicettaSsn and exposes a priority typed by TPriorita.
 */
package com.calrafen.integratore.data;

public interface RicettaSsnAccertamenti<TPriorita, TIndirizzo, TAdesionePrivacy, TEsenzione, TSiglaProvincia, TCodiceAsl, TTestoAsl, TMotivazione, TMotivazioneIcpc, TTipoRicetta, TData> extends RicettaSsn<String, TIndirizzo, TAdesionePrivacy, TEsenzione, TSiglaProvincia, TCodiceAsl, TTestoAsl, TMotivazione, TMotivazioneIcpc, TTipoRicetta, TData> {

    boolean requiredCognomeNome = true;

    TPriorita getPriorita();

}
