/*
 * Declares a GUID-identified document with generic content and extension types. Only the
 * description is required at this level, and subtypes add their own required flags.
 */
package com.calrafen.integratore.data;

public interface Documento<TContenuto, TEstensione> extends DataWithGuid {

    boolean requiredDescrizione = true;

    int maxLengthOfContenuto = _maxLengthOfLob;
    int maxLengthOfDescrizione = 255;
    int maxLengthOfEstensione = 25;

    TContenuto getContenuto();

    String getDescrizione();

    TEstensione getEstensione();
}
