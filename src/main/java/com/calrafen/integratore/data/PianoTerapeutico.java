package com.calrafen.integratore.data;

/**
 * Entità che rappresenta un piano terapeutico.
 */
public interface PianoTerapeutico<TDataFine, TDataInizio, TDescrizione, TEnteRilascio, TRinnovi> extends DataWithGuid {

    /**
     * Only the product and the clinical record are mandatory. The dates, description, issuer and
     * renewals carry no required flag.
     */
    public final static boolean requiredProdotto = true;
    public final static boolean requiredCartellaClinica = true;

    /**
     * 2^30 characters, as for the note in Patologia, while the issuing body is capped at 255.
     */
    public final static int maxLengthOfDescrizione = 1073741824;
    public final static int maxLengthOfEnteRilascio = 255;
    public final static int precisionOfRinnovi = 1;

    /** data di fine della terapia */
    TDataFine getDataFine();

    /** data di inizio della terapia */
    TDataInizio getDataInizio();

    /** descrizione del piano terapeutico */
    TDescrizione getDescrizione();

    /** ente che ha rilasciato il piano terapeutico */
    TEnteRilascio getEnteRilascio();

    /** prodotto */
    Prodotto getProdotto();

    /** numero di rinnovi disponibili */
    TRinnovi getRinnovi();

    CartellaClinica getCartellaClinica();
}
