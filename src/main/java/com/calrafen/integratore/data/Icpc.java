/*
 * Declares a code-table entry with a code of up to 3 characters, a description of up to 100
 * characters and an active flag, all required.
 */
package com.calrafen.integratore.data;

public interface Icpc extends Data {

    boolean requiredAttivo = true;

    boolean requiredCodice = true;

    boolean requiredDescrizione = true;

    int maxLengthOfCodice = 3;

    int maxLengthOfDescrizione = 100;

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
