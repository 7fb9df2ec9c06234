/*
 * Coded lookup contract with a code of up to 6 characters, a description of up to 200 and an
 * active flag.
 */
package com.calrafen.integratore.data;

public interface PrincipioAttivo extends Data {

    boolean requiredAttivo = true;
    boolean requiredCodice = true;
    boolean requiredDescrizione = true;
    int maxLengthOfCodice = 6;
    int maxLengthOfDescrizione = 200;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
