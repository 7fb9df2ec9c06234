/*
 * Declares a dated length measurement on a Visita, with the date type chosen by the implementer.
 */
package com.calrafen.integratore.data;

import java.math.BigDecimal;

public interface CirconferenzaAddominale<TData> extends DataWithGuid {

    boolean requiredData = true;

    boolean requiredLunghezza = true;

    boolean requiredVisita = true;

    /**
     * The length uses the height format from Data, precision 4 and scale 1, so the largest value
     * is 999.9.
     */
    int scaleOfLunghezza = _scaleOfAltezza;
    int precisionOfLunghezza = _precisionOfAltezza;

    TData getData();

    BigDecimal getLunghezza();

    Visita getVisita();
}
