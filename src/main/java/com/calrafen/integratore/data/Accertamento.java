/*
 * Declares a catalogue exam: its code, description, weight, price, active flag and nomenclature
 * code, with constants giving the required fields and sizes.
 */
package com.calrafen.integratore.data;

import java.math.BigInteger;

public interface Accertamento<TCodiceNomenclatoreTariffario, TPrezzo>
        extends Data {

    String getCodice();

    boolean requiredCodice = true;

    String getDescrizione();

    boolean requiredDescrizione = true;

    BigInteger getPeso();

    boolean requiredPeso = true;

    TPrezzo getPrezzo();

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfCodice = 8;

    int maxLengthOfDescrizione = 100;

    int maxLengthOfCodiceNomenclatoreTariffario = 8;

    TCodiceNomenclatoreTariffario getCodiceNomenclatoreTariffario();

    /**
     * Read as digits after the point and total digits, the price can reach at most 999999.99.
     */
    int scaleOfPrezzo = 2;

    int precisionOfPeso = 1;

    int precisionOfPrezzo = 8;

}
