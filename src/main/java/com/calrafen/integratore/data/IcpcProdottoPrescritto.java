/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required ProdottoPrescritto.
 */
package com.calrafen.integratore.data;

public interface IcpcProdottoPrescritto extends IcpcAttivita {

    boolean requiredProdottoPrescritto = true;

    ProdottoPrescritto getProdottoPrescritto();
}
