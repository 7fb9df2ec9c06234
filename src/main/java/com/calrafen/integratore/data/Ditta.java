/*
 * Declares a code-table entry with a code of up to 5 characters, a 50-character description and an
 * active flag, all required.
 */
package com.calrafen.integratore.data;

public interface Ditta extends Data {

    boolean requiredAttivo = true;

    boolean requiredCodice = true;

    boolean requiredDescrizione = true;

    int maxLengthOfCodice = 5;
    int maxLengthOfDescrizione = 50;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
