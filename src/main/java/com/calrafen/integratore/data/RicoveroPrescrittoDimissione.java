/*
 * Discharge data for a RicoveroPrescritto and its Visita: start-of-stay and discharge dates, with
 * DRG and SDO typed by parameters. It extends Data rather than DataWithGuid, unlike
 * RicoveroPrescritto.
 */
package com.calrafen.integratore.data;

public interface RicoveroPrescrittoDimissione<TDataInizioDegenza, TDataDimissione, TDrg, TSdo> extends Data {

    boolean requiredRicoveroPrescritto = true;
    boolean requiredDataInizioDegenza = true;
    boolean requiredDataDimissione = true;
    boolean requiredVisita = true;
    int maxLengthOfSdo = 1073741824;

    RicoveroPrescritto getRicoveroPrescritto();

    Visita getVisita();

    TDataInizioDegenza getDataInizioDegenza();

    TDataDimissione getDataDimissione();

    TDrg getDrg();

    TSdo getSdo();
}
