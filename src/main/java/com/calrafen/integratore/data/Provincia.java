/*
 * Coded province contract with a two-character code, a description of up to 25 characters, an
 * active flag and a required parent Regione.
 */
package com.calrafen.integratore.data;

public interface Provincia extends Data {

    boolean requiredAttivo = true;
    boolean requiredCodice = true;
    boolean requiredDescrizione = true;
    boolean requiredRegione = true;
    int maxLengthOfCodice = 2;
    int maxLengthOfDescrizione = 25;

    Regione getRegione();

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
