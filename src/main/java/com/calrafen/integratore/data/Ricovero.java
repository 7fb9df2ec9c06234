/*
 * Coded lookup contract with a code of up to 9 characters, a description of up to 50 and an active
 * flag.
 */
package com.calrafen.integratore.data;

public interface Ricovero extends Data {

    boolean requiredAttivo = true;
    boolean requiredCodice = true;
    boolean requiredDescrizione = true;
    int maxLengthOfCodice = 9;
    int maxLengthOfDescrizione = 50;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
