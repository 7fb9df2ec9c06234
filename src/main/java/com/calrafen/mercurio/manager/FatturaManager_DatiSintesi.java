/*
 * Builds a summary report of invoice rows grouped by description, ignoring letter case, together
 * with the header data the report prints: date range, billing letterhead image, filter doctor and
 * register. The constructor feeds each row into the DatiSintesiRiga for its description and
 * creates the group the first time that description appears. Each group accumulates quantity, tax
 * and total, and credit notes are subtracted. Report-wide figures are summed over the groups again
 * on every getter call, and all numbers are exposed as formatted strings.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Image;
import java.util.Collection;
import java.util.Date;
import java.util.TreeMap;

import javax.swing.ImageIcon;

public class FatturaManager_DatiSintesi {

    /**
     * Running sums for one description. The outer class reads the fields directly to build the
     * report totals.
     */
    @SuppressWarnings("synthetic-access")
    public class DatiSintesiRiga {

        private final String descrizione;
        protected double quantita;
        protected double imposta;
        protected double totale;

        public DatiSintesiRiga(final String descrizione) {
            if (descrizione == null) {
                throw new NullPointerException();
            }
            this.descrizione = descrizione;
            this.quantita = 0;
            this.imposta = 0;
            this.totale = 0;
        }

        public void add(final FatturaRiga fatturaRiga) {

            // Rejects a row whose description differs from this group's, ignoring case. The
            // constructor keys its groups the same way, so rows it routes here always pass.
            if (this.descrizione == null ? fatturaRiga.getDescrizione() != null
                    : String.CASE_INSENSITIVE_ORDER.compare(this.descrizione, UtilitaString.removeNull(fatturaRiga.getDescrizione())) != 0) {
                throw new IllegalArgumentException();
            }

            // The amounts are recomputed step by step so that the tax is available on its own. For
            // example, 2 × 50.00 at 22% gives 100.00, tax 22.00 and total 122.00.
            Double tmpImponibile = FatturaRigaManager.imponibile(fatturaRiga);
            Double tmpImposta = FatturaRigaManager.imposta(tmpImponibile, fatturaRiga.getAliquota() == null ? null : fatturaRiga.getAliquota().getPercentuale());
            Double tmpTotale = FatturaRigaManager.totale(tmpImponibile, tmpImposta);
            Double tmpQuantita = fatturaRiga.getQuantita();

            // A credit note negates every value, quantity included, so its rows reduce the group.
            // Any type other than NOTADIACCREDITO leaves the values as computed.
            switch (fatturaRiga.getFattura().getTipo()) {
            case FATTURA:
                break;
            case NOTADIACCREDITO:
                tmpImponibile = tmpImponibile == null ? null : -tmpImponibile;
                tmpImposta = tmpImposta == null ? null : -tmpImposta;
                tmpTotale = tmpTotale == null ? null : -tmpTotale;
                tmpQuantita = tmpQuantita == null ? null : -tmpQuantita;
                break;
            }

            // Null parts are skipped. A row with a quantity but no price adds its quantity and
            // nothing to tax or total.
            if (tmpImposta != null) {
                this.imposta += tmpImposta;
            }
            if (tmpTotale != null) {
                this.totale += tmpTotale;
            }
            if (tmpQuantita != null) {
                this.quantita += tmpQuantita;
            }
        }

        public String getDescrizione() {
            return this.descrizione;
        }

        public String getQuantita() {
            // Quantities are shown with no decimals; tax and totals use two.
            return UtilitaDouble.format(new Double(this.quantita), 0);
        }

        public String getImposta() {
            return UtilitaDouble.format(new Double(this.imposta), 2);
        }

        public String getTotale() {
            return UtilitaDouble.format(new Double(this.totale), 2);
        }

    }// DatiSintesiRiga

    /**
     * Keys are compared case-insensitively, so "Visita" and "VISITA" share one group. That group
     * is labelled with the spelling seen first, and values iterate in the same case-insensitive
     * key order.
     */
    private final TreeMap<String, DatiSintesiRiga> righe = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private final Date daData;

    private final Date aData;
    private final MedicoUtente medicoCorrente;
    private final AnagraficaMedico medicoFiltro;
    private final Registro registro;

    public FatturaManager_DatiSintesi(final MedicoUtente medicoCorrente, final AnagraficaMedico medicoFiltro, final Registro registro, final Collection<FatturaRiga> righeFatture,
            final Date daData, final Date aData) {

        // A null collection gives a report with no groups and zero totals, while the header fields
        // are still stored.
        if (righeFatture != null) {
            for (final FatturaRiga fatturaRiga : righeFatture) {
                // Rows with a null description all share the key that removeNull returns for null.
                final String key = UtilitaString.removeNull(fatturaRiga.getDescrizione());
                DatiSintesiRiga datiSintesiRiga = this.righe.get(key);
                if (datiSintesiRiga == null) {
                    datiSintesiRiga = new DatiSintesiRiga(key);
                    this.righe.put(key, datiSintesiRiga);
                }
                datiSintesiRiga.add(fatturaRiga);
            }
        }

        this.daData = daData;
        this.aData = aData;

        this.medicoCorrente = medicoCorrente;
        this.medicoFiltro = medicoFiltro;
        this.registro = registro;
    }

    /**
     * Sums the already-signed group totals, so credit notes net out; the same pattern is used for
     * tax and quantity.
     */
    public String getTotale() {
        double totale = 0;
        for (final DatiSintesiRiga datiSintesiRiga : this.righe.values()) {
            totale += datiSintesiRiga.totale;
        }
        return UtilitaDouble.format(new Double(totale), 2);
    }

    public String getImposta() {
        double imposta = 0;
        for (final DatiSintesiRiga datiSintesiRiga : this.righe.values()) {
            imposta += datiSintesiRiga.imposta;
        }
        return UtilitaDouble.format(new Double(imposta), 2);
    }

    public String getQuantita() {
        double quantita = 0;
        for (final DatiSintesiRiga datiSintesiRiga : this.righe.values()) {
            quantita += datiSintesiRiga.quantita;
        }
        return UtilitaDouble.format(new Double(quantita), 0);
    }

    /**
     * Returns the map's live values view, ordered by description.
     */
    public Collection<DatiSintesiRiga> getRighe() {
        return this.righe.values();
    }

    public String getAData() {
        return UtilitaDate.formatDataNormale(this.aData);
    }

    public String getDaData() {
        return UtilitaDate.formatDataNormale(this.daData);
    }

    public Image getTimbro() {
        // Returns no image when the current user, their ambulatorio or its letterhead data is
        // missing. Otherwise the letterhead is turned into an Image through ImageIcon.
        return this.medicoCorrente == null || this.medicoCorrente.getAmbulatorio() == null || this.medicoCorrente.getAmbulatorio().getIntestazioneFatturazione() == null ? null
                : new ImageIcon(this.medicoCorrente.getAmbulatorio().getIntestazioneFatturazione()).getImage();
    }

    /**
     * Returns null rather than empty text when no filter doctor was given; getRegistro behaves the
     * same way for the register.
     */
    public String getMedicoFiltro() {
        return this.medicoFiltro == null ? null : UtilitaReport.formatMedico(this.medicoFiltro);
    }

    public String getRegistro() {
        return this.registro == null ? null : this.registro.getDescrizione();
    }

}
