/*
 * Prescription variant that passes every RicettaSsn type parameter through unchanged, cognome-nome
 * included, and adds a required DPC flag.
 */
package com.calrafen.integratore.data;

public interface RicettaSsnProdotti<TCognomeNome, TIndirizzo, TAdesionePrivacy, TEsenzione, TSiglaProvincia, TCodiceAsl, TTestoAsl, TMotivazione, TMotivazioneIcpc, TTipoRicetta, TData> extends RicettaSsn<TCognomeNome, TIndirizzo, TAdesionePrivacy, TEsenzione, TSiglaProvincia, TCodiceAsl, TTestoAsl, TMotivazione, TMotivazioneIcpc, TTipoRicetta, TData> {

    boolean requiredDpc = true;

    Boolean isDpc();
}
