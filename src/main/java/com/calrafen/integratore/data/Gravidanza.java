/*
 * Declares a GUID-identified pregnancy entry under an AnamnesiGinecologica. Every other field has
 * an implementer-chosen type and no required flag.
 */
package com.calrafen.integratore.data;

public interface Gravidanza<TDataFine, TDataInizio, TEsito, TMesiAllattamento, TNota, TSessoNeonato> extends
        DataWithGuid {

    boolean requiredAnamnesiGinecologica = true;

    int maxLengthOfNota = 255;

    /**
     * Two digits of precision are allowed, and no scale is declared here, so a value without
     * decimals tops out at 99.
     */
    int precisionOfMesiAllattamento = Data._precisionOfMesiAllattamento;

    TDataFine getDataFine();

    TDataInizio getDataInizio();

    TEsito getEsito();

    TMesiAllattamento getMesiAllattamento();

    TNota getNota();

    TSessoNeonato getSessoNeonato();

    AnamnesiGinecologica getAnamnesiGinecologica();
}
