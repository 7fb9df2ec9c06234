/*
 * Manages the products prescribed during a visit. It validates a prescription, and its save and
 * delete keep the visit's prescription list and last-modified date in step. It also builds a
 * report of the prescriptions a doctor made over a date range. Each public stampa or get overload
 * normalises the two dates and loads the doctor's prescriptions, filtered by product, active
 * principle, ATC or pharmaceutical company. It then hands them to a private method that groups
 * them with ProdottiPrescrittiPeriodo and passes the totals as report parameters. The private
 * stampa prints the report, while get returns the filled JasperPrint.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.RicettaSsnProdottoElemento;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.ProdottoPrescrittoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ProdottoPrescrittoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.SortedMap;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class ProdottoPrescrittoManager extends ManagerRW<ProdottoPrescritto, ProdottoPrescrittoTO> {

    public static final ProdottoPrescrittoManager staticManager = new ProdottoPrescrittoManager();

    public static final String NON_SOSTITUIBILE = "NON SOSTITUIBILE";

    public ProdottoPrescrittoManager(final ProdottoPrescritto prodottoPrescritto) {
        super(ProdottoPrescritto.class, ProdottoPrescrittoTO.class, prodottoPrescritto);
    }

    public ProdottoPrescrittoManager(final Visita visita, final Impostazione impostazione) {
        super(ProdottoPrescritto.class, ProdottoPrescrittoTO.class);

        this.getTO().setVisita(visita);
    }

    /**
     * Used only to build staticManager, which serves the report methods and has no prescription of
     * its own.
     */
    private ProdottoPrescrittoManager() {
        super(ProdottoPrescritto.class, ProdottoPrescrittoTO.class);

    }

    @Override
    protected void validate() throws Exception {
        // A null, zero or negative quantity is rejected first with "Quantità obbligatoria". Only a
        // positive quantity goes on to the product, date and visit checks, in that order.
        if (this.getTO().getQuantita() != null && this.getTO().getQuantita() > 0) {
            if (this.getTO().getProdotto() == null) {
                throw new Exception("Farmaco / presidio sanitario obbligatorio");
            }
            if (this.getTO().getDataPrescrizione() == null) {
                throw new Exception("Data prescrizione obbligatoria");
            }

            if (this.getTO().getVisita() == null) {
                throw new Exception("Visita obbligatoria");
            }
        } else {
            throw new Exception("Quantità obbligatoria");
        }
    }

    @Override
    protected void createService() {
        // Each manager instance creates its own service object rather than reusing one from
        // Services.
        this.service = new ProdottoPrescrittoService();
    }

    @Override
    protected ProdottoPrescrittoService getService() {
        return (ProdottoPrescrittoService) this.service;
    }

    @Override
    protected void delete() throws Exception {
        // Every SSN prescription element that references this prescription has its product set to
        // null before the prescription is removed.
        final Collection<RicettaSsnProdottoElemento> elementi = Services.ricettaSsnProdottoElementoService.loadByProdottoPrescritto(this.getMODEL());
        if (elementi != null && !elementi.isEmpty()) {
            for (final RicettaSsnProdottoElemento elemento : elementi) {
                elemento.setProdotto(null);
            }
        }

        // Takes the prescription out of the visit and touches the visit date. The visit is saved
        // before super.delete() runs. The visit is read first: removing the prescription from the
        // list clears its visita.
        final Visita visita = this.getMODEL().getVisita();
        visita.getProdottiPrescritti().remove(this.getMODEL());
        visita.setDataUltimaModifica(new GregorianCalendar().getTime());

        Services.visitaService.save(visita);

        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // A visit with a null list gets an empty one, so the contains and add calls below cannot
        // fail on it.
        if (this.getMODEL().getVisita().getProdottiPrescritti() == null) {
            this.getMODEL().getVisita().setProdottiPrescritti(new ArrayList<ProdottoPrescritto>());
        }
        // A prescription not yet in the visit's list is added to it. In that branch only the visit
        // is saved, and super.save() is not called. A prescription already in the list is saved
        // itself first, and then the visit is saved with a new last-modified date.
        if (!this.getMODEL().getVisita().getProdottiPrescritti().contains(this.getMODEL())) {
            this.getMODEL().getVisita().getProdottiPrescritti().add(this.getMODEL());
            this.getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.visitaService.save(this.getMODEL().getVisita());
        } else {
            super.save();
            this.getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.visitaService.save(this.getMODEL().getVisita());
        }
    }

    /**
     * Both dates go through UtilitaDate.getDate, and those values are what the report shows. The
     * query's upper bound is aData plus one calendar day, so an aData of 10 March is queried as 11
     * March, while the report still shows 10 March.
     */
    public void stampa(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final Prodotto prodotto) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        this.stampa(medicoCorrente, this.getService().loadByProdottoDaDataAData(medicoCorrente.getAnagraficaMedico(), prodotto, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    /**
     * Same flow as the product overload, filtered by active principle.
     */
    public void stampa(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final PrincipioAttivo principioAttivo) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        this.stampa(medicoCorrente, this.getService().loadByPrincipioAttivoDaDataAData(medicoCorrente.getAnagraficaMedico(), principioAttivo, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    /**
     * Same flow, filtered by ATC code.
     */
    public void stampa(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final Atc atc) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        this.stampa(medicoCorrente, this.getService().loadByAtcDaDataAData(medicoCorrente.getAnagraficaMedico(), atc, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    /**
     * Same flow, filtered by pharmaceutical company.
     */
    public void stampa(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final AziendaFarmaceutica aziendaFarmaceutica) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        this.stampa(medicoCorrente, this.getService().loadByAziendaFarmaceuticaDaDataAData(medicoCorrente.getAnagraficaMedico(), aziendaFarmaceutica, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    /**
     * Mirrors the stampa overload for a product but returns the report instead of printing it. The
     * date handling is the same, including the one-day extension of the query bound.
     */
    public JasperPrint get(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final Prodotto prodotto) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        return this.get(medicoCorrente, this.getService().loadByProdottoDaDataAData(medicoCorrente.getAnagraficaMedico(), prodotto, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    public JasperPrint get(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final PrincipioAttivo principioAttivo) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        return this.get(medicoCorrente, this.getService().loadByPrincipioAttivoDaDataAData(medicoCorrente.getAnagraficaMedico(), principioAttivo, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    public JasperPrint get(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final Atc atc) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        return this.get(medicoCorrente, this.getService().loadByAtcDaDataAData(medicoCorrente.getAnagraficaMedico(), atc, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    public JasperPrint get(final MedicoUtente medicoCorrente, Date daData, Date aData, final boolean pazienti, final AziendaFarmaceutica aziendaFarmaceutica) throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        return this.get(medicoCorrente, this.getService().loadByAziendaFarmaceuticaDaDataAData(medicoCorrente.getAnagraficaMedico(), aziendaFarmaceutica, daData, UtilitaDate.add(aData, Calendar.DATE, 1)), daData, aData, pazienti);
    }

    /**
     * The grouping, the quantity total and the price total are computed from the same collection,
     * so the report rows and its totals always agree. Any failure is logged and then rethrown to
     * the caller.
     */
    private JasperPrint get(final MedicoUtente medicoCorrente, final Collection<ProdottoPrescritto> prodottiPrescritti, final Date daData, final Date aData, final boolean stampaPazienti) throws Exception {

        try {
            final ProdottiPrescrittiPeriodo prodottiPrescrittiPeriodo = ProdottiPrescrittiPeriodo.daCollezione(prodottiPrescritti, stampaPazienti);

            final HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            parameters.put("quantita", prodottiPrescrittiPeriodo.getQuantita());
            parameters.put("prezzoTotale", prodottiPrescrittiPeriodo.getPrezzoTotale());
            parameters.put("stampaPazienti", stampaPazienti);

            // The rows are the per-product entries in the map's description order, one row per
            // distinct description.
            final JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(prodottiPrescrittiPeriodo.getProdottiPrescrittiPeriodo().values());

            return UtilitaReport.getReport(UtilitaReport.Report.prospettoProdottiPrescrittiA4Report, parameters, dataSource, medicoCorrente);
        } catch (final Exception e) {
            this.getLogger().error("get(Medico,Collection<ProdottoPrescritto>,Date,Date)", e);
            throw e;
        }
    }

    /**
     * Builds the same parameters and data source as the private get, but sends the result to
     * printReport instead of returning it.
     */
    private void stampa(final MedicoUtente medicoCorrente, final Collection<ProdottoPrescritto> prodottiPrescritti, final Date daData, final Date aData, final boolean stampaPazienti) throws Exception {

        try {
            final ProdottiPrescrittiPeriodo prodottiPrescrittiPeriodo = ProdottiPrescrittiPeriodo.daCollezione(prodottiPrescritti, stampaPazienti);

            final HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            parameters.put("quantita", prodottiPrescrittiPeriodo.getQuantita());
            parameters.put("prezzoTotale", prodottiPrescrittiPeriodo.getPrezzoTotale());
            parameters.put("stampaPazienti", stampaPazienti);

            final JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(prodottiPrescrittiPeriodo.getProdottiPrescrittiPeriodo().values());

            UtilitaReport.printReport(UtilitaReport.Report.prospettoProdottiPrescrittiA4Report, parameters, dataSource, medicoCorrente);
        } catch (final Exception e) {
            this.getLogger().error("stampa(Medico,Date,Date)", e);
            throw e;
        }
    }

    /**
     * Groups a collection of prescriptions by product, keeping a quantity per product, optionally
     * a quantity per patient within each product, and a grand total quantity.
     */
    public static class ProdottiPrescrittiPeriodo {

        public static class ProdottoPrescrittoPeriodo {

            /**
             * Running quantity of one product for one patient; it starts at 0 and only grows
             * through add.
             */
            public static class ProdottoPrescrittoPaziente {

                private final Paziente paziente;

                private int quantita;

                public ProdottoPrescrittoPaziente(final Paziente paziente) {
                    super();

                    this.paziente = paziente;
                    this.quantita = 0;
                }

                public void add(final int quantita) {
                    this.quantita += quantita;
                }

                public Paziente getPaziente() {
                    return this.paziente;
                }

                public Integer getQuantita() {
                    return this.quantita;
                }
            }

            private final Prodotto prodotto;

            private int quantita;

            /**
             * Patients are ordered by PazienteManager's comparator, and patients that compare
             * equal under it share one entry.
             */
            private final SortedMap<Paziente, ProdottoPrescrittoPaziente> prodottiPrescrittiPaziente;

            public ProdottoPrescrittoPeriodo(final Prodotto prodotto) {
                super();

                this.prodotto = prodotto;
                this.prodottiPrescrittiPaziente = new TreeMap<Paziente, ProdottoPrescrittoPaziente>(PazienteManager.pazienteComparatorByCognomeNomeDataNascita);
                this.quantita = 0;
            }

            /**
             * A null quantity counts as 0. The product total always grows, while the per-patient
             * map is touched only when pazienti is true. For example, quantities 2 and 3 for the
             * same patient give 5 on both the product and the patient entry. With pazienti true,
             * the visit and its patient are read, so they must not be null.
             */
            public void addProdottoPrescrittoPaziente(final ProdottoPrescritto prodottoPrescritto, final boolean pazienti) {
                final int daAggiungere = prodottoPrescritto.getQuantita() == null ? 0 : prodottoPrescritto.getQuantita();
                this.quantita += daAggiungere;

                if (pazienti) {
                    ProdottoPrescrittoPaziente prodottoPrescrittoPaziente = this.prodottiPrescrittiPaziente.get(prodottoPrescritto.getVisita().getPaziente());
                    if (prodottoPrescrittoPaziente == null) {
                        prodottoPrescrittoPaziente = new ProdottoPrescrittoPaziente(prodottoPrescritto.getVisita().getPaziente());
                        this.prodottiPrescrittiPaziente.put(prodottoPrescritto.getVisita().getPaziente(), prodottoPrescrittoPaziente);
                    }

                    prodottoPrescrittoPaziente.add(daAggiungere);
                }
            }

            public SortedMap<Paziente, ProdottoPrescrittoPaziente> getProdottiPrescrittiPaziente() {
                return this.prodottiPrescrittiPaziente;
            }

            public int getQuantita() {
                return this.quantita;
            }

            public Prodotto getProdotto() {
                return this.prodotto;
            }
        }

        /**
         * A null collection yields an empty result whose quantity and price are both 0.
         */
        public static ProdottiPrescrittiPeriodo daCollezione(final Collection<ProdottoPrescritto> prodottiPrescritti, final boolean pazienti) {
            final ProdottiPrescrittiPeriodo result = new ProdottiPrescrittiPeriodo();

            if (prodottiPrescritti != null) {
                for (final ProdottoPrescritto prodottoPrescritto : prodottiPrescritti) {
                    result.addProdottoPrescrittoPeriodo(prodottoPrescritto, pazienti);
                }
            }

            return result;
        }

        /**
         * Products whose descriptions match ignoring case share one entry, and that entry keeps
         * the Prodotto that was added first.
         */
        private final SortedMap<Prodotto, ProdottoPrescrittoPeriodo> prodottiPrescrittiPeriodo = new TreeMap<Prodotto, ProdottoPrescrittoPeriodo>(new ProdottoManager.ProdottoComparatorByDescrizione());

        private int quantita = 0;

        public void addProdottoPrescrittoPeriodo(final ProdottoPrescritto prodottoPrescritto, final boolean pazienti) {
            ProdottoPrescrittoPeriodo prodottoPrescrittoPeriodo = this.prodottiPrescrittiPeriodo.get(prodottoPrescritto.getProdotto());
            if (prodottoPrescrittoPeriodo == null) {
                prodottoPrescrittoPeriodo = new ProdottoPrescrittoPeriodo(prodottoPrescritto.getProdotto());
                this.prodottiPrescrittiPeriodo.put(prodottoPrescritto.getProdotto(), prodottoPrescrittoPeriodo);
            }

            // The grand total is kept here independently of the per-product entries, with the same
            // rule that a null quantity adds 0.
            this.quantita += prodottoPrescritto.getQuantita() == null ? 0 : prodottoPrescritto.getQuantita();

            prodottoPrescrittoPeriodo.addProdottoPrescrittoPaziente(prodottoPrescritto, pazienti);
        }

        public SortedMap<Prodotto, ProdottoPrescrittoPeriodo> getProdottiPrescrittiPeriodo() {
            return this.prodottiPrescrittiPeriodo;
        }

        public int getQuantita() {
            return this.quantita;
        }

        /**
         * Recomputed on every call as the sum of price × quantity over the product entries, where
         * a product with a null price adds 0. For example, a price of 4.50 with quantity 3 plus a
         * null-priced product gives 13.5.
         */
        public double getPrezzoTotale() {
            double result = 0;

            for (final ProdottoPrescrittoPeriodo prodottoPrescrittoPeriodo : this.prodottiPrescrittiPeriodo.values()) {
                result += prodottoPrescrittoPeriodo.getProdotto().getPrezzo() == null ? 0 : prodottoPrescrittoPeriodo.getProdotto().getPrezzo() * prodottoPrescrittoPeriodo.getQuantita();
            }

            return result;
        }
    }
}
