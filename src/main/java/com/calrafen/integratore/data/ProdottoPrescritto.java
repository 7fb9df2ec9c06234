/*
 * Contract for a prescribed Prodotto within a Visita under a GUID, with a BigInteger quantity,
 * flags for mutuato, ripetibile and non-sostituibile, and date, exemption, note, posologia and
 * quota fields typed by parameters.
 */
package com.calrafen.integratore.data;

import java.math.BigInteger;

public interface ProdottoPrescritto<TData, TEsenzione, TMotivazioneIcpc, TNota, TNotaAifa, TPosologia, TQuota> extends DataWithGuid {

    boolean requiredMutuato = true;
    boolean requiredRipetibile = true;
    boolean requiredData = true;
    boolean requiredNonSostituibile = true;
    boolean requiredProdotto = true;
    boolean requiredQuantita = true;
    boolean requiredVisita = true;
    int maxLengthOfNota = 255;
    /**
     * Same two-character limit as maxLengthOfNotaAifa in RicettaSsnProdotto.
     */
    int maxLengthOfNotaAifa = 2;
    int maxLengthOfPosologia = 255;
    /**
     * As precision and scale, 8 and 2 give at most six integer digits, so the largest quota is
     * 999999.99.
     */
    int scaleOfQuota = 2;
    int precisionOfQuantita = 3;
    int precisionOfQuota = 8;

    Prodotto getProdotto();

    Visita getVisita();

    TData getData();

    TEsenzione getEsenzione();

    TMotivazioneIcpc getMotivazioneIcpc();

    TNota getNota();

    TNotaAifa getNotaAifa();

    TPosologia getPosologia();

    BigInteger getQuantita();

    TQuota getQuota();

    Boolean isMutuato();

    Boolean isRipetibile();

    Boolean isNonSostituibile();
}
