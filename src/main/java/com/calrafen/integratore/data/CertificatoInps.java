/*
 * Declares a GUID-identified certificate tied to a Visita, with the date and nosology types chosen
 * by the implementer and String name and diagnosis fields.
 */
package com.calrafen.integratore.data;

public interface CertificatoInps<TDataFine, TDataInizio, TDataRilascio, TNosologia> extends DataWithGuid {

    boolean requiredTurni = true;

    boolean requiredCognomeNome = true;

    boolean requiredDataFine = true;

    boolean requiredDataInizio = true;

    boolean requiredDataRilascio = true;

    boolean requiredDiagnosi = true;

    boolean requiredTipo = true;

    boolean requiredVisita = true;

    /**
     * The limit allows a surname plus a name plus one extra character: 50 + 50 + 1 = 101.
     */
    int maxLengthOfCognomeNome = _maxLengthOfCognome + _maxLengthOfNome + 1;
    int maxLengthOfDiagnosi = 255;

    String getCognomeNome();

    TDataFine getDataFine();

    TDataInizio getDataInizio();

    TDataRilascio getDataRilascio();

    String getDiagnosi();

    TNosologia getNosologia();

    TipoCertificatoInps getTipo();

    Boolean isTurni();

    Visita getVisita();
}
