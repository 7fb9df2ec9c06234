/*
 * Declares a code-table entry with a three-character code, a description of up to 75 characters
 * and an active flag, all required.
 */
package com.calrafen.integratore.data;

public interface Nosologia extends Data {

    boolean requiredAttivo = true;

    boolean requiredCodice = true;

    boolean requiredDescrizione = true;

    int maxLengthOfCodice = 3;
    int maxLengthOfDescrizione = 75;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
