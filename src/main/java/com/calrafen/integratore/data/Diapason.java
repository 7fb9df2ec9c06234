/*
 * Declares a dated ValoreDiapason reading on a Visita, with all three fields flagged required.
 */
package com.calrafen.integratore.data;

public interface Diapason<TData> extends DataWithGuid {

    boolean requiredData = true;

    boolean requiredValore = true;

    boolean requiredVisita = true;

    TData getData();

    ValoreDiapason getValore();

    Visita getVisita();
}
