/*
 * Records the result of an AccertamentoPrescritto at a required Visita: a required date, a
 * referto, a risultato, a numeric value with maximum and minimum, and a unit.
 */
package com.calrafen.integratore.data;

public interface AccertamentoPrescrittoEsito<TData, TReferto, TRisultato, TValore, TMassimo, TMinimo, TUnitaMisura>
        extends Data {

    AccertamentoPrescritto getAccertamentoPrescritto();

    boolean requiredAccertamentoPrescritto = true;

    TData getData();

    boolean requiredData = true;

    TReferto getReferto();

    TRisultato getRisultato();

    TValore getValore();

    TMassimo getMassimo();

    TMinimo getMinimo();

    TUnitaMisura getUnitaMisura();

    Visita getVisita();

    boolean requiredVisita = true;

    /**
     * 1073741824 is 2^30, far above every other limit here, which leaves referto room for long
     * text.
     */
    int maxLengthOfReferto = 1073741824;

    int maxLengthOfRisultato = 50;

    int maxLengthOfUnitaMisura = 10;

    /**
     * Value, maximum and minimum share 11 digits, 4 after the point, so each can reach
     * 9999999.9999.
     */
    int scaleOfValore = 4;

    int scaleOfMassimo = 4;

    int scaleOfMinimo = 4;

    int precisionOfValore = 11;

    int precisionOfMassimo = 11;

    int precisionOfMinimo = 11;

}
