/*
 * Declares a dated entry on a CartellaClinica with a short description and a required note that
 * may reach the shared LOB size.
 */
package com.calrafen.integratore.data;

public interface Evidenza<TData> extends DataWithGuid {

    boolean requiredData = true;

    boolean requiredDescrizione = true;

    boolean requiredNota = true;

    boolean requiredCartellaClinica = true;

    int maxLengthOfDescrizione = 255;
    int maxLengthOfNota = _maxLengthOfLob;

    TData getData();

    String getDescrizione();

    String getNota();

    CartellaClinica getCartellaClinica();
}
