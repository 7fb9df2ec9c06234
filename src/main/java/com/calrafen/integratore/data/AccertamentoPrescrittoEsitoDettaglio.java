/*
 * Holds one detail line of an exam result. It points to a required AccertamentoDettaglio and to
 * its parent AccertamentoPrescrittoEsito, and repeats the parent's risultato, value, range and
 * unit fields with the same size limits.
 */
package com.calrafen.integratore.data;

public interface AccertamentoPrescrittoEsitoDettaglio<TRisultato, TValore, TMassimo, TMinimo, TUnitaMisura>
        extends DataWithGuid {

    AccertamentoDettaglio getDettaglio();

    boolean requiredDettaglio = true;

    TRisultato getRisultato();

    TValore getValore();

    TMassimo getMassimo();

    TMinimo getMinimo();

    TUnitaMisura getUnitaMisura();

    AccertamentoPrescrittoEsito getAccertamentoPrescrittoEsito();

    boolean requiredAccertamentoPrescrittoEsito = true;

    int maxLengthOfRisultato = 50;

    int maxLengthOfUnitaMisura = 10;

    int scaleOfValore = 4;

    int scaleOfMassimo = 4;

    int scaleOfMinimo = 4;

    int precisionOfValore = 11;

    int precisionOfMassimo = 11;

    int precisionOfMinimo = 11;

}
