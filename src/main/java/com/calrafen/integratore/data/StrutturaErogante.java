/*
 * Read-only contract for a structure: code, description and active flag, plus constants marking
 * each as required and bounding the text lengths.
 */
package com.calrafen.integratore.data;

public interface StrutturaErogante extends Data {

    public static final boolean requiredAttivo = true, requiredCodice = true, requiredDescrizione = true;
    public static final int maxLengthOfCodice = 6, maxLengthOfDescrizione = 50;

    public String getCodice();

    public String getDescrizione();

    public Boolean isAttivo();
}
