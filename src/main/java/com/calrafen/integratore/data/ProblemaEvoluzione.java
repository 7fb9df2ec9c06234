/*
 * Records one step in a Problema's course: a CondizioneEvolutiva, a date, a note of up to 255
 * characters and a complication flag, all under a GUID.
 */
package com.calrafen.integratore.data;

public interface ProblemaEvoluzione<TData, TNota> extends DataWithGuid {

    boolean requiredComplicanza = true;
    boolean requiredCondizione = true;
    boolean requiredData = true;
    boolean requiredProblema = true;
    int maxLengthOfNota = 255;

    CondizioneEvolutiva getCondizione();

    Problema getProblema();

    TData getData();

    TNota getNota();

    Boolean isComplicanza();
}
