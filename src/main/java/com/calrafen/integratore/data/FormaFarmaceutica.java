/*
 * Declares a code-table entry with a two-character code, a description of up to 50 characters and
 * an active flag, all required.
 */
package com.calrafen.integratore.data;

public interface FormaFarmaceutica extends Data {

    boolean requiredAttivo = true;

    boolean requiredCodice = true;

    boolean requiredDescrizione = true;

    int maxLengthOfCodice = 2;
    int maxLengthOfDescrizione = 50;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
