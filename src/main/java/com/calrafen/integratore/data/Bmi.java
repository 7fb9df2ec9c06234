/*
 * Records a dated height and weight measurement for a required Visita, with an optional note.
 */
package com.calrafen.integratore.data;

import java.math.BigDecimal;

public interface Bmi<TData, TNota>
        extends DataWithGuid {

    BigDecimal getAltezza();

    boolean requiredAltezza = true;

    TData getData();

    boolean requiredData = true;

    TNota getNota();

    BigDecimal getPeso();

    boolean requiredPeso = true;

    Visita getVisita();

    boolean requiredVisita = true;

    int maxLengthOfNota = 255;

    /**
     * As BigDecimal, weight has 6 digits, 3 after the point, up to 999.999. Height has 4 digits, 1
     * after the point, up to 999.9.
     */
    int scaleOfPeso = 3;

    int scaleOfAltezza = 1;

    int precisionOfPeso = 6;

    int precisionOfAltezza = 4;

}
