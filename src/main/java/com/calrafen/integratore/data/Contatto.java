/*
 * Declares a GUID-identified contact with a description and a TipoContatto, owned by a
 * CartellaClinica that is used here as a raw type.
 */
package com.calrafen.integratore.data;

public interface Contatto extends DataWithGuid {

    boolean requiredDescrizione = true;

    boolean requiredTipo = true;

    boolean requiredCartellaClinica = true;

    int maxLengthOfDescrizione = 255;

    String getDescrizione();

    TipoContatto getTipo();

    CartellaClinica getCartellaClinica();
}
