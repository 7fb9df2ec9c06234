/*
 * Ties a ValoreRetinopatia to a Visita under a GUID, with a date and a note of up to 255
 * characters.
 */
package com.calrafen.integratore.data;

public interface Retinopatia<TData, TNota> extends DataWithGuid {

    boolean requiredData = true;
    boolean requiredValore = true;
    boolean requiredVisita = true;
    int maxLengthOfNota = 255;

    ValoreRetinopatia getValore();

    Visita getVisita();

    TData getData();

    TNota getNota();
}
