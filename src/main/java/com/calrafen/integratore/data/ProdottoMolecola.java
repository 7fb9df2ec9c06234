/*
 * Joins a Prodotto to a PrincipioAttivo through a required GUID of at most 36 characters, declared
 * here rather than inherited from DataWithGuid.
 */
package com.calrafen.integratore.data;

public interface ProdottoMolecola extends Data {

    boolean requiredGuid = true;
    boolean requiredMolecola = true;
    boolean requiredProdotto = true;
    int maxLengthOfGuid = 36;

    PrincipioAttivo getMolecola();

    Prodotto getProdotto();

    String getGuid();
}
