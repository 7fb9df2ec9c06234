/*
 * Alternates between the simple and the advanced product selection dialogs until a product is
 * chosen or a dialog closes without asking to switch. Each round passes the product list and
 * search text from one dialog on to the next.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.model.Prodotto;

import java.util.List;

public class ProdottoSelezione {

    public static final char DESCRIZIONE = 'D';
    public static final char PRINCIPIOATTIVO = 'P';
    public static final char ATC = 'A';

    /**
     * A tipoDefault of DESCRIZIONE starts with the simple dialog, and any other value starts with
     * the advanced one; the return value is null when the user leaves without choosing.
     */
    public static Prodotto seleziona(List<Prodotto> prodotti, char tipoDefault, String ricercaDefault) {
        Prodotto prodotto;
        boolean tipoRicercaSemplice;
        do {
            if (tipoDefault == DESCRIZIONE) {
                ProdottoSelezioneSemplice prodottoSelezioneSemplice = new ProdottoSelezioneSemplice(prodotti, ricercaDefault);
                prodottoSelezioneSemplice.setVisible(true);
                prodotto = prodottoSelezioneSemplice.getProdotto();
                tipoRicercaSemplice = !prodottoSelezioneSemplice.isRicercaAvanzata();
                prodotti = prodottoSelezioneSemplice.getProdotti();
                ricercaDefault = prodottoSelezioneSemplice.getRicerca();
                prodottoSelezioneSemplice.dispose();

                // Returns when a product was chosen or when the simple dialog closed without
                // asking for the advanced search, in which case the result is null.
                if (prodotto != null || tipoRicercaSemplice) {
                    return prodotto;
                }

            }

            ProdottoSelezioneAvanzata prodottoSelezioneAvanzata = new ProdottoSelezioneAvanzata(prodotti, tipoDefault, ricercaDefault);
            prodottoSelezioneAvanzata.setVisible(true);
            prodotto = prodottoSelezioneAvanzata.getProdotto();
            tipoRicercaSemplice = prodottoSelezioneAvanzata.isRicercaSemplice();
            prodotti = prodottoSelezioneAvanzata.getProdotti();
            ricercaDefault = prodottoSelezioneAvanzata.getRicerca();
            // Every round after the advanced dialog starts again with the simple one.
            tipoDefault = DESCRIZIONE;
            prodottoSelezioneAvanzata.dispose();

            // Loops back to the simple dialog only when nothing was chosen and the simple search
            // was requested.
            if (prodotto != null || !tipoRicercaSemplice) {
                return prodotto;
            }
        } while (true);
    }
}
