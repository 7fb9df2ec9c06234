/*
 * Declares a code-table entry with a code of up to 6 characters, a description of up to 255
 * characters and an active flag, all required.
 */
package com.calrafen.integratore.data;

public interface Icd9 extends Data {

    boolean requiredAttivo = true;

    boolean requiredCodice = true;

    boolean requiredDescrizione = true;

    int maxLengthOfCodice = 6;

    int maxLengthOfDescrizione = 255;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
