/*
 * Describes an Asl entry with a required code of up to 5 characters, a description, a numero held
 * as a String of up to 3 characters, a Provincia and an active flag.
 */
package com.calrafen.integratore.data;

public interface Asl
        extends Data {

    String getCodice();

    boolean requiredCodice = true;

    String getDescrizione();

    boolean requiredDescrizione = true;

    String getNumero();

    boolean requiredNumero = true;

    Provincia getProvincia();

    boolean requiredProvincia = true;

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfCodice = 5;

    int maxLengthOfDescrizione = 75;

    int maxLengthOfNumero = 3;

}
