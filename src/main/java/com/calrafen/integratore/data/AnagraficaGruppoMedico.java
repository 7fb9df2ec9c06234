/*
 * Describes a doctors' group entry with a required code, description and active flag. The code
 * runs up to 36 characters.
 */
package com.calrafen.integratore.data;

public interface AnagraficaGruppoMedico
        extends Data {

    String getCodice();

    boolean requiredCodice = true;

    String getDescrizione();

    boolean requiredDescrizione = true;

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfCodice = 36;

    int maxLengthOfDescrizione = 50;

}
