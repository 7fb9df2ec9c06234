package com.calrafen.integratore.data;

public interface Screening<TDataScadenza, TDataEffettuazione, TNota> extends DataWithGuid {

    /**
     * Both dates and the nota are optional; argomento, cartellaClinica and eleggibile are
     * required.
     */
    boolean requiredArgomento = true;
    boolean requiredCartellaClinica = true;
    boolean requiredEleggibile = true;
    int maxLengthOfNota = 255;

    ArgomentoScreening getArgomento();

    CartellaClinica getCartellaClinica();

    TDataScadenza getDataScadenza();

    TDataEffettuazione getDataEffettuazione();

    Boolean isEleggibile();

    TNota getNota();
}
