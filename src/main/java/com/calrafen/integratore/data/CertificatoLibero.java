/*
 * Declares a GUID-identified free-text certificate bound to a Visita; both the text and the visit
 * are flagged required.
 */
package com.calrafen.integratore.data;

public interface CertificatoLibero extends DataWithGuid {

    boolean requiredTesto = true;

    boolean requiredVisita = true;

    int maxLengthOfTesto = _maxLengthOfLob;

    String getTesto();

    Visita getVisita();
}
