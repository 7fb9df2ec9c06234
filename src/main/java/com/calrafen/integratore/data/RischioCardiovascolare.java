/*
 * Contract for a risk record on a Visita that stores its inputs (sex, age, cholesterol, HDL,
 * pressure, and diabetic, smoker and antihypertensive flags) together with the BigDecimal result
 * value and its date.
 */
package com.calrafen.integratore.data;

import java.math.BigDecimal;
import java.math.BigInteger;

public interface RischioCardiovascolare<TData, THdl> extends DataWithGuid {

    boolean requiredDiabetico = true;
    boolean requiredFumatore = true;
    boolean requiredUsoAntiIpertensivi = true;
    boolean requiredColesterolo = true;
    boolean requiredData = true;
    boolean requiredEta = true;
    boolean requiredPressione = true;
    boolean requiredSesso = true;
    boolean requiredValore = true;
    boolean requiredVisita = true;
    /**
     * As precision and scale, 11 and 4 allow seven integer digits, while precision 3 with scale 3
     * leaves the value no integer digits, e.g. 0.125.
     */
    int scaleOfColesterolo = 4;
    int scaleOfHdl = 4;
    int scaleOfValore = 3;
    int precisionOfColesterolo = 11;
    int precisionOfEta = 3;
    int precisionOfHdl = 11;
    int precisionOfPressione = 3;
    int precisionOfValore = 3;

    Sesso getSesso();

    Visita getVisita();

    BigDecimal getColesterolo();

    TData getData();

    BigInteger getEta();

    THdl getHdl();

    BigInteger getPressione();

    BigDecimal getValore();

    Boolean isDiabetico();

    Boolean isFumatore();

    Boolean isUsoAntiIpertensivi();
}
