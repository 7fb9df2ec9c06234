/*
 * Same shape as RicettaSsnAccertamenti: cognome-nome is fixed to String and flagged required, plus
 * a priority of type TPriorita.
 */
package com.calrafen.integratore.data;

public interface RicettaSsnRicoveri<TPriorita, TIndirizzo, TAdesionePrivacy, TEsenzione, TSiglaProvincia, TCodiceAsl, TTestoAsl, TMotivazione, TMotivazioneIcpc, TTipoRicetta, TData> extends RicettaSsn<String, TIndirizzo, TAdesionePrivacy, TEsenzione, TSiglaProvincia, TCodiceAsl, TTestoAsl, TMotivazione, TMotivazioneIcpc, TTipoRicetta, TData> {

    boolean requiredCognomeNome = true;

    TPriorita getPriorita();

}
