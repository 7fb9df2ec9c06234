/*
 * Describes an Atc entry whose code is capped at 7 characters and description at 75, both required
 * along with the active flag.
 */
package com.calrafen.integratore.data;

public interface Atc
        extends Data {

    String getCodice();

    boolean requiredCodice = true;

    String getDescrizione();

    boolean requiredDescrizione = true;

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfCodice = 7;

    int maxLengthOfDescrizione = 75;

}
