/*
 * Common contract for a prescription form tied to a Visita and an Asl under a GUID, with a tax
 * code, printing, exemption, suggested and other flags, a BigInteger box count and eleven type
 * parameters for fields whose types implementations choose. RicettaSsnAccertamenti,
 * RicettaSsnProdotti and RicettaSsnRicoveri extend it, each fixing or passing on these parameters.
 */
package com.calrafen.integratore.data;

import java.math.BigInteger;

public interface RicettaSsn<TCognomeNome, TIndirizzo, TAdesionePrivacy, TEsenzione, TSiglaProvincia, TCodiceAsl, TTestoAsl, TMotivazione, TMotivazioneIcpc, TTipoRicetta, TData> extends DataWithGuid {

    boolean requiredAsl = true;
    boolean requiredAltro = true;
    boolean requiredCodiceBarreStampato = true;
    boolean requiredCodiceFiscale = true;
    boolean requiredData = true;
    boolean requiredEsenzioneReddito = true;
    boolean requiredNumeroConfezioni = true;
    boolean requiredSuggerito = true;
    boolean requiredVisita = true;
    int maxLengthOfAdesionePrivacy = 50;
    int maxLengthOfCodiceAsl = 3;
    /**
     * Sixteen characters, the fixed length of an Italian codice fiscale.
     */
    int maxLengthOfCodiceFiscale = 16;
    int maxLengthOfCognomeNome = 101;
    int maxLengthOfIndirizzo = 255;
    int maxLengthOfMotivazione = 255;
    int maxLengthOfSiglaProvincia = 2;
    int maxLengthOfTestoAsl = 8;
    int maxLengthOfTipoRicetta = 2;
    /**
     * Read as decimal digits, precision 3 allows box counts up to 999.
     */
    int precisionOfNumeroConfezioni = 3;

    Asl getAsl();

    TEsenzione getEsenzione();

    Visita getVisita();

    TCognomeNome getCognomeNome();

    TIndirizzo getIndirizzo();

    TAdesionePrivacy getAdesionePrivacy();

    Boolean isCodiceBarreStampato();

    String getCodiceFiscale();

    Boolean isEsenzioneReddito();

    TSiglaProvincia getSiglaProvincia();

    TCodiceAsl getCodiceAsl();

    TTestoAsl getTestoAsl();

    TMotivazione getMotivazione();

    TMotivazioneIcpc getMotivazioneIcpc();

    Boolean isSuggerito();

    Boolean isAltro();

    BigInteger getNumeroConfezioni();

    TTipoRicetta getTipoRicetta();

    TData getData();
}
