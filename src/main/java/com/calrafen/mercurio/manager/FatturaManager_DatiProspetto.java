/*
 * Turns a collection of invoice rows into display-ready strings for a listing. Each row is wrapped
 * once in DatiProspettoRiga, which computes its signed total up front. The outer object keeps the
 * wrapped rows in input order and sums their totals on each call. Credit-note rows carry negated
 * totals, so the grand total nets them against ordinary invoices. Amounts leave as text formatted
 * to two decimals.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FatturaManager_DatiProspetto {

    /**
     * One listing row bound to a single FatturaRiga. Its total is computed once in the
     * constructor, so later edits to the row do not change what getTotale shows.
     */
    @SuppressWarnings("synthetic-access")
    public class DatiProspettoRiga {
        private final FatturaRiga fatturaRiga;
        private final Double totale;

        private DatiProspettoRiga(final FatturaRiga fatturaRiga) {
            if (fatturaRiga == null) {
                throw new NullPointerException("fatturaRiga == null"); //$NON-NLS-1$
            }
            this.fatturaRiga = fatturaRiga;
            // The unsigned total comes from FatturaRigaManager.totale: quantity times unit price
            // plus VAT at the row's rate, each rounded to two decimals. It is null when price or
            // quantity is missing.
            final Double tmpTotale = FatturaRigaManager.totale(this.fatturaRiga);
            // The sign follows the parent invoice type: a credit note's 122.00 becomes -122.00.
            // Any other unexpected type throws, which also aborts the outer constructor that is
            // wrapping the collection.
            switch (this.fatturaRiga.getFattura().getTipo()) {
            case FATTURA:
                this.totale = tmpTotale;
                break;
            case NOTADIACCREDITO:
                this.totale = tmpTotale == null ? null : -tmpTotale;
                break;
            default:
                throw new IllegalArgumentException("Il parametro tipo ha un valore non previsto"); //$NON-NLS-1$
            }
        }

        public String getData() {
            return this.fatturaRiga.getFattura() == null ? "" : UtilitaDate.formatDataNormale(this.fatturaRiga.getFattura().getData());
        }

        public String getDescrizione() {
            // Builds "SURNAME NAME – description": the patient name is upper-cased before
            // removeNull, and the row description is trimmed.
            return UtilitaString.removeNull(PazienteManager.cognomeNome(this.fatturaRiga.getFattura().getVisita().getPaziente()).toUpperCase()) + " \u2013 " //$NON-NLS-1$
                    + UtilitaString.removeNull(this.fatturaRiga.getDescrizione()).trim();
        }

        public String getNumero() {
            // Gives empty text when the invoice or its number is missing; otherwise the number is
            // truncated to its int value and shown as text.
            return this.fatturaRiga.getFattura() == null || this.fatturaRiga.getFattura().getNumero() == null ? "" : this.fatturaRiga.getFattura()
                    .getNumero().intValue() + "";
        }

        public String getRegistro() {
            return this.fatturaRiga.getFattura() == null || this.fatturaRiga.getFattura().getRegistro() == null ? "" : UtilitaString.removeNull(
                    this.fatturaRiga.getFattura().getRegistro().getDescrizione()).trim();
        }

        public String getTotale() {
            return UtilitaDouble.format(this.totale, 2);
        }
    }

    /**
     * Wrapped rows in the iteration order of the collection passed in. getRighe hands out this
     * list itself, not a copy.
     */
    private final List<DatiProspettoRiga> righe = new ArrayList<>();

    public FatturaManager_DatiProspetto(final Collection<FatturaRiga> righeFatture) {

        // A null collection leaves the listing empty, and getTotale then formats 0 to two
        // decimals.
        if (righeFatture != null) {
            for (final FatturaRiga fatturaRiga : righeFatture) {
                this.righe.add(new DatiProspettoRiga(fatturaRiga));
            }
        }
    }

    /**
     * Sums the signed row totals and skips null ones; for example, rows of 122.00 and a credit
     * note of -22.00 give 100.00 before formatting.
     */
    public String getTotale() {
        double totale = 0;
        for (final DatiProspettoRiga datiProspettoRiga : this.righe) {
            if (datiProspettoRiga.totale != null) {
                totale += datiProspettoRiga.totale;
            }
        }
        return UtilitaDouble.format(totale, 2);
    }

    public Collection<DatiProspettoRiga> getRighe() {
        return this.righe;
    }
}
