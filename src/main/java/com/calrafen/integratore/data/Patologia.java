/*
 * Declares a read-only view of a pathology entry. The types of the dates, the note and Icd9 are
 * left generic, while descrizione and cartellaClinica have fixed types and are flagged as
 * required.
 */
package com.calrafen.integratore.data;

public interface Patologia<TDataFine, TDataInizio, TNota, TIcd9> extends DataWithGuid {

    public final static boolean requiredDescrizione = true;
    public final static boolean requiredCartellaClinica = true;

    public final static int maxLengthOfDescrizione = 255;
    /**
     * Equals 2^30, far above the 255 allowed for descrizione.
     */
    public final static int maxLengthOfNota = 1073741824;

    TDataFine getDataFine();

    TDataInizio getDataInizio();

    String getDescrizione();

    TNota getNota();

    TIcd9 getIcd9();

    CartellaClinica getCartellaClinica();
}
