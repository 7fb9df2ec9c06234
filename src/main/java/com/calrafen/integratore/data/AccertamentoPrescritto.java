/*
 * Records the prescription of an Accertamento at a required Visita, with a required date and
 * mutuato flag. Eight type parameters leave the types of the optional details open, and it extends
 * DataWithGuid, not Data like Accertamento.
 */
package com.calrafen.integratore.data;

public interface AccertamentoPrescritto<TDescrizioneAggiuntiva, TData, TEsenzione, TMotivazione, TMotivazioneIcpc, TPriorita, TStrutturaErogante, TScreening>
        extends DataWithGuid {

    Accertamento getAccertamento();

    boolean requiredAccertamento = true;

    TDescrizioneAggiuntiva getDescrizioneAggiuntiva();

    TData getData();

    boolean requiredData = true;

    TEsenzione getEsenzione();

    TMotivazione getMotivazione();

    TMotivazioneIcpc getMotivazioneIcpc();

    Boolean isMutuato();

    boolean requiredMutuato = true;

    TPriorita getPriorita();

    TStrutturaErogante getStrutturaErogante();

    TScreening getScreening();

    Visita getVisita();

    boolean requiredVisita = true;

    int maxLengthOfDescrizioneAggiuntiva = 100;

    int maxLengthOfMotivazione = 255;

}
