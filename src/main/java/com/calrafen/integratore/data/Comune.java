/*
 * Declares a municipality entry linked to a Provincia, with fixed-width codes and a CAP whose type
 * the implementer chooses.
 */
package com.calrafen.integratore.data;

public interface Comune<TCap> extends Data {

    boolean requiredAttivo = true;

    boolean requiredCodice = true;

    boolean requiredDescrizione = true;

    boolean requiredProvincia = true;

    boolean requiredCodiceCatastale = true;

    int maxLengthOfCodice = 6;
    int maxLengthOfDescrizione = 50;
    /**
     * The CAP has a 5-character limit but, unlike the other fields, no required flag.
     */
    int maxLengthOfCap = 5;
    int maxLengthOfCodiceCatastale = 4;

    String getCodice();

    String getDescrizione();

    Provincia getProvincia();

    TCap getCap();

    String getCodiceCatastale();

    Boolean isAttivo();
}
