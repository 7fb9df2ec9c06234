/*
 * Declares a country entry with a code of up to 3 characters, a 50-character description, a
 * 25-character citizenship label and an active flag, all required.
 */
package com.calrafen.integratore.data;

public interface Nazione extends Data {

    boolean requiredAttivo = true;

    boolean requiredCittadinanza = true;

    boolean requiredCodice = true;

    boolean requiredDescrizione = true;

    int maxLengthOfCittadinanza = 25;
    int maxLengthOfCodice = 3;
    int maxLengthOfDescrizione = 50;

    String getCittadinanza();

    String getCodice();

    String getDescrizione();

    Boolean isAttivo();
}
