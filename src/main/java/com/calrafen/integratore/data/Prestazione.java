/*
 * Coded lookup contract exposing a code of at most 6 characters, a description of at most 125 and
 * an active flag.
 */
package com.calrafen.integratore.data;

public interface Prestazione extends Data {

    boolean requiredAttivo = true;
    boolean requiredCodice = true;
    boolean requiredDescrizione = true;
    int maxLengthOfCodice = 6;
    int maxLengthOfDescrizione = 125;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
