/*
 * Coded product contract with a code of up to 9 characters, a description of up to 50 and an
 * active flag; ditta, ATC, class, form, price, prescrivibilita and active-ingredient fields use
 * type parameters, so implementations pick their types.
 */
package com.calrafen.integratore.data;

public interface Prodotto<TDitta, TAtc, TClasse, TFormaFarmaceutica, TNotaAifa, TPrescrivibilita, TPrezzo, TPrincipioAttivo> extends Data {

    boolean requiredAttivo = true;
    boolean requiredCodice = true;
    boolean requiredDescrizione = true;
    int maxLengthOfCodice = 9;
    int maxLengthOfDescrizione = 50;
    /**
     * Read as decimal precision and scale, 8 and 2 allow six digits before the point, e.g.
     * 123456.78.
     */
    int scaleOfPrezzo = 2;
    int precisionOfPrezzo = 8;

    TDitta getDitta();

    TClasse getClasse();

    TFormaFarmaceutica getFormaFarmaceutica();

    TPrescrivibilita getPrescrivibilita();

    TNotaAifa getNotaAifa();

    TAtc getAtc();

    String getCodice();

    String getDescrizione();

    TPrezzo getPrezzo();

    TPrincipioAttivo getPrincipioAttivo();

    Boolean isAttivo();
}
