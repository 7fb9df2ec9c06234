/*
 * Records an Assunzione for a required AnagraficaPaziente: a substance and its type, optional
 * start and end dates, a quantity and a note, plus a required active flag.
 */
package com.calrafen.integratore.data;

public interface Assunzione<TDataInizio, TDataFine, TQuantita, TNota, TSostanza, TTipoSostanza>
        extends DataWithGuid {

    TDataInizio getDataInizio();

    TDataFine getDataFine();

    TQuantita getQuantita();

    TNota getNota();

    AnagraficaPaziente getAnagraficaPaziente();

    boolean requiredAnagraficaPaziente = true;

    TSostanza getSostanza();

    TTipoSostanza getTipoSostanza();

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfNota = 255;

    int maxLengthOfSostanza = 255;

    /**
     * Quantity has 10 digits, 3 after the point, so it can reach 9999999.999.
     */
    int scaleOfQuantita = 3;

    int precisionOfQuantita = 10;

}
