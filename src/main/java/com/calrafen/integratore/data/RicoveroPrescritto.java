/*
 * A prescribed Ricovero within a Visita under a GUID, with an added description of up to 50
 * characters, a date, a reason of up to 255 characters, and ICPC reason and priority fields typed
 * by parameters.
 */
package com.calrafen.integratore.data;

public interface RicoveroPrescritto<TDescrizioneAggiuntiva, TData, TMotivazione, TMotivazioneIcpc, TPriorita> extends DataWithGuid {

    boolean requiredRicovero = true;
    boolean requiredData = true;
    boolean requiredVisita = true;
    int maxLengthOfDescrizioneAggiuntiva = 50;
    int maxLengthOfMotivazione = 255;

    Ricovero getRicovero();

    Visita getVisita();

    TDescrizioneAggiuntiva getDescrizioneAggiuntiva();

    TData getData();

    TMotivazione getMotivazione();

    TMotivazioneIcpc getMotivazioneIcpc();

    TPriorita getPriorita();
}
