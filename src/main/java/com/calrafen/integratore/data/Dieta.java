/*
 * Declares a dated diet entry on a Visita whose diet text is required and capped at 255
 * characters, plus an optional note.
 */
package com.calrafen.integratore.data;

public interface Dieta<TData, TNota> extends DataWithGuid {

    boolean requiredData = true;

    boolean requiredDieta = true;

    boolean requiredVisita = true;

    int maxLengthOfDieta = 255;

    int maxLengthOfNota = 255;

    TData getData();

    TNota getNota();

    String getDieta();

    Visita getVisita();
}
