/*
 * Links a Prestazione to a Visita under a GUID, with a date and a diagnosis whose types
 * implementations pick; date, prestazione and visita are flagged required.
 */
package com.calrafen.integratore.data;

public interface PrestazioneErogata<TData, TDiagnosi> extends DataWithGuid {

    boolean requiredData = true;
    boolean requiredPrestazione = true;
    boolean requiredVisita = true;
    int maxLengthOfDiagnosi = 1073741824;

    Prestazione getPrestazione();

    Visita getVisita();

    TData getData();

    TDiagnosi getDiagnosi();
}
