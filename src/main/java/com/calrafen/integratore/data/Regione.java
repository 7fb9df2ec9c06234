/*
 * Coded lookup contract with a code of up to two characters, a description of up to 25 and an
 * active flag.
 */
package com.calrafen.integratore.data;

public interface Regione extends Data {

    boolean requiredAttivo = true;
    boolean requiredCodice = true;
    boolean requiredDescrizione = true;
    int maxLengthOfCodice = 2;
    int maxLengthOfDescrizione = 25;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
