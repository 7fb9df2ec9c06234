/*
 * One line of a RicettaSsnProdotti linking a ProdottoPrescritto, with a required first row, a
 * second row typed by TRiga2 and a nota AIFA of two characters.
 */
package com.calrafen.integratore.data;

public interface RicettaSsnProdotto<TRiga2, TNotaAifa> extends DataWithGuid {

    boolean requiredProdottoPrescritto = true;
    boolean requiredRiga1 = true;
    boolean requiredRicettaSsnProdotti = true;
    int maxLengthOfNotaAifa = 2;
    int maxLengthOfRiga = 255;

    ProdottoPrescritto getProdottoPrescritto();

    RicettaSsnProdotti getRicettaSsnProdotti();

    String getRiga1();

    TRiga2 getRiga2();

    TNotaAifa getNotaAifa();
}
