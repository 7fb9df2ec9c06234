/*
 * Links an Esenzione to a CartellaClinica with optional start and expiry dates, whose types the
 * implementer picks.
 */
package com.calrafen.integratore.data;

public interface EsenzionePaziente<TDataInizio, TDataScadenza> extends DataWithGuid {

    boolean requiredEsenzione = true;

    boolean requiredCartellaClinica = true;

    TDataInizio getDataInizio();

    TDataScadenza getDataScadenza();

    Esenzione getEsenzione();

    CartellaClinica getCartellaClinica();
}
