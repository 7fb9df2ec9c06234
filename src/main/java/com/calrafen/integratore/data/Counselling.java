/*
 * Declares a dated counselling entry on a Visita with an ArgomentoCounselling topic. The note has
 * a 255-character limit but no required flag.
 */
package com.calrafen.integratore.data;

public interface Counselling<TData, TNota> extends DataWithGuid {

    boolean requiredArgomento = true;

    boolean requiredData = true;

    boolean requiredVisita = true;

    int maxLengthOfNota = 255;

    ArgomentoCounselling getArgomento();

    TData getData();

    TNota getNota();

    Visita getVisita();
}
