/*
 * Holds the shared size limits that data interfaces inherit as constants, covering string, LOB and
 * numeric formats.
 */
package com.calrafen.integratore.data;

public interface Data {

    boolean nullableLock = false;

    /**
     * 1024 * 1024 * 1024 = 1073741824, which still fits below Integer.MAX_VALUE.
     */
    int _maxLengthOfLob = 1024 * 1024 * 1024;
    int _maxLengthOfString = 255;
    int _maxLengthOfUuid = 36;
    int _maxLengthOfCognome = 50;
    int _maxLengthOfNome = 50;
    int _maxLengthOfIndirizzo = 255;
    int _maxLengthOfLocalita = 255;

    int _scaleOfPeso = 3;
    /**
     * Precision counts all digits and scale counts the digits after the point. Height (4,1)
     * therefore tops out at 999.9, and weight (6,3) at 999.999.
     */
    int _scaleOfAltezza = 1;
    int _scaleOfEuro = 2;

    int _precisionOfNumbers = 19;
    int _precisionOfBigIntegers = 19;
    int _precisionOfBigDecimals = 19;
    int _precisionOfAltezza = 4;
    int _precisionOfEta = 3;
    int _precisionOfEuro = 8;
    int _precisionOfMesiAllattamento = 2;
    int _precisionOfPeso = 6;
}
