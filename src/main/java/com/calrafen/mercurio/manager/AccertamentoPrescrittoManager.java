/*
 * Manages prescribed tests tied to a visita. It checks the required fields and keeps each row
 * listed in its visita and in its optional macro. On deletion it unlinks prescription elements,
 * the macro and the esito before removing the row, and every save or delete ends by setting the
 * visita's last-modified time and saving the visita. The print side loads one doctor's rows for a
 * day range, selected by test or by delivering structure, and StruttureErogantiPeriodo groups them
 * by structure, test, patient and dated entry. That grouping becomes the bean data source of one
 * A4 report, which is either returned as a JasperPrint or sent straight to print.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.RicettaSsnAccertamentoElemento;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.AccertamentoPrescrittoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AccertamentoPrescrittoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Each instance works on one row: the Visita constructor starts a new one with its visita preset,
 * while the other constructor wraps an existing row that the clean and delete steps act on through
 * getMODEL().
 */
public class AccertamentoPrescrittoManager
        extends ManagerRW<AccertamentoPrescritto, AccertamentoPrescrittoTO> {

    /**
     * Shared instance with no row of its own. The cast picks the AccertamentoPrescritto
     * constructor, since a bare null would match both one-argument constructors.
     */
    final public static AccertamentoPrescrittoManager staticManager = new AccertamentoPrescrittoManager((AccertamentoPrescritto) null);

    /**
     * Starts a new prescribed test for the given visita; putting the visita on the TO here is what
     * lets validate() pass its visita check.
     */
    public AccertamentoPrescrittoManager(Visita visita) {
        super(AccertamentoPrescritto.class, AccertamentoPrescrittoTO.class);
        getTO().setVisita(visita);
    }

    public AccertamentoPrescrittoManager(AccertamentoPrescritto accertamentoPrescritto) {
        super(AccertamentoPrescritto.class, AccertamentoPrescrittoTO.class, accertamentoPrescritto);
    }

    @Override
    protected void createService() {
        service = new AccertamentoPrescrittoService();
    }

    @Override
    protected AccertamentoPrescrittoService getService() {
        return (AccertamentoPrescrittoService) service;
    }

    /**
     * Rejects the TO unless test, prescription date, delivering structure and visita are all set,
     * checked in that order; only the message of the first missing field is thrown.
     */
    @Override
    protected void validate() throws Exception {
        if (getTO().getAccertamento() == null)
                throw new Exception("Accertamento obbligatorio");
        if (getTO().getDataPrescrizione() == null)
                throw new Exception("Data prescrizione obbligatoria");
        if (getTO().getStrutturaErogante() == null)
                throw new Exception("Struttura erogante obbligatoria");
        if (getTO().getVisita() == null)
                throw new Exception("Visita obbligatoria");
    }

    /**
     * Detaches the row from its macro, if it has one, and saves the macro, leaving the esito in
     * place. Both delete paths call this before touching the visita.
     */
    private void cleanExceptEsito() throws Exception {
        if (getMODEL().getMacroAccertamento() != null) {
            // The macro is read first: removing the row from its list clears its macro.
            final MacroAccertamentoPrescritto macroAccertamento = getMODEL().getMacroAccertamento();
            macroAccertamento.getAccertamenti().remove(getMODEL());
            Services.macroAccertamentoPrescrittoService.save(macroAccertamento);
        }
    }

    /**
     * Deletes the esito returned by getEsito() through its own manager's full delete; when there
     * is no esito, nothing happens.
     */
    private void cleanEsito() throws Exception {
        AccertamentoPrescrittoEsito esito = getEsito();
        if (esito != null)
                new AccertamentoPrescrittoEsitoManager(esito).delete();
    }

    /**
     * Used by deleteExceptDocumenti: the macro is detached first, then the esito manager removes
     * the esito through deleteExceptDocumenti rather than its full delete.
     */
    private void cleanExceptDocumenti() throws Exception {
        cleanExceptEsito();
        AccertamentoPrescrittoEsito esito = getEsito();
        if (esito != null) {
            new AccertamentoPrescrittoEsitoManager(esito).deleteExceptDocumenti();
        }
    }

    /**
     * Elimina l'accertamento prescritto e il suo esito, lasciando i documenti dell'esito.
     */
    protected void deleteExceptDocumenti() throws Exception {
        // Macro and esito are handled before the visita is touched, and super.delete() runs last,
        // once the saved visita no longer lists the row.
        cleanExceptDocumenti();
        // The visita is read first: removing the row from its list clears its visita.
        final Visita visita = getMODEL().getVisita();
        visita.getAccertamentiPrescritti().remove(getMODEL());
        // Setting the visita's last-modified time to now before saving makes removing a test count
        // as a change to the visita.
        visita.setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(visita);
        super.delete();
    }

    @Override
    protected void delete() throws Exception {
        // Every prescription element that points at this row has its accertamento link set to null
        // first, so in memory none of them still refers to the row being deleted.
        Collection<RicettaSsnAccertamentoElemento> elementi = Services.ricettaSsnAccertamentoElementoService.loadByAccertamentoPrescritto(getMODEL());
        if (elementi != null && !elementi.isEmpty())
                for (RicettaSsnAccertamentoElemento elemento : elementi)
                        elemento.setAccertamento(null);
        // Unlike deleteExceptDocumenti, the esito goes through its manager's full delete here
        // instead of deleteExceptDocumenti.
        cleanExceptEsito();
        cleanEsito();
        // The visita is read first: removing the row from its list clears its visita.
        final Visita visita = getMODEL().getVisita();
        visita.getAccertamentiPrescritti().remove(getMODEL());
        visita.setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(visita);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // Keeps both lists in step with the row. The macro's list (when there is a macro) and the
        // visita's list are created if null, and the row is added only when contains() doesn't
        // find it, so repeated saves don't list it twice.
        if (getMODEL().getMacroAccertamento() != null) {
            if (getMODEL().getMacroAccertamento().getAccertamenti() == null)
                    getMODEL().getMacroAccertamento().setAccertamenti(new ArrayList<AccertamentoPrescritto>());
            if (!getMODEL().getMacroAccertamento().getAccertamenti().contains(getMODEL()))
                    getMODEL().getMacroAccertamento().getAccertamenti().add(getMODEL());
        }
        if (getMODEL().getVisita().getAccertamentiPrescritti() == null)
                getMODEL().getVisita().setAccertamentiPrescritti(new ArrayList<AccertamentoPrescritto>());
        if (!getMODEL().getVisita().getAccertamentiPrescritti().contains(getMODEL()))
                getMODEL().getVisita().getAccertamentiPrescritti().add(getMODEL());
        else {
            getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
        }
        // Whether the row was new or already listed, the visita's last-modified time becomes now
        // and the visita is saved with the row in its list.
        getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(getMODEL().getVisita());
    }

    /**
     * Finds this row's esito through the shared esito manager; the clean methods treat a null
     * result as no esito.
     */
    public AccertamentoPrescrittoEsito getEsito() {
        return AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(getMODEL());
    }

    /*
     * STAMPA
     */

    public void stampa(
            MedicoUtente medicoCorrente,
            Date daData,
            Date aData,
            boolean stampaPazienti,
            boolean stampaDate,
            Accertamento accertamento)
            throws Exception {
        // Both bounds pass through UtilitaDate.getDate. The service gets aData plus one day as its
        // upper bound, while the report parameters keep aData itself: a range from day D to day E
        // is queried as D to E+1 but printed as D to E.
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        stampa(medicoCorrente, getService().loadByAccertamentoDaDataAData(medicoCorrente.getAnagraficaMedico(), accertamento, daData, UtilitaDate.add(aData, Calendar.DAY_OF_MONTH, 1)), daData, aData, stampaPazienti, stampaDate);
    }

    public void stampa(
            MedicoUtente medicoCorrente,
            Date daData,
            Date aData,
            boolean stampaPazienti,
            boolean stampaDate,
            StrutturaErogante strutturaErogante)
            throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        // Same as the test variant, but the rows are loaded by delivering structure; the upper
        // bound is again aData plus one day.
        stampa(medicoCorrente, getService().loadByStrutturaEroganteDaDataAData(medicoCorrente.getAnagraficaMedico(), strutturaErogante, daData, UtilitaDate.add(aData, Calendar.DAY_OF_MONTH, 1)), daData, aData, stampaPazienti, stampaDate);
    }

    public JasperPrint get(
            MedicoUtente medicoCorrente,
            Date daData,
            Date aData,
            boolean stampaPazienti,
            boolean stampaDate,
            Accertamento accertamento)
            throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        // Returns the filled report instead of printing it; the date handling and loading match
        // stampa with a test filter.
        return get(medicoCorrente, getService().loadByAccertamentoDaDataAData(medicoCorrente.getAnagraficaMedico(), accertamento, daData, UtilitaDate.add(aData, Calendar.DAY_OF_MONTH, 1)), daData, aData, stampaPazienti, stampaDate);
    }

    public JasperPrint get(
            MedicoUtente medicoCorrente,
            Date daData,
            Date aData,
            boolean stampaPazienti,
            boolean stampaDate,
            StrutturaErogante strutturaErogante)
            throws Exception {
        daData = UtilitaDate.getDate(daData);
        aData = UtilitaDate.getDate(aData);
        // Returns the filled report for rows loaded by delivering structure, with the same date
        // handling as the printing variant.
        return get(medicoCorrente, getService().loadByStrutturaEroganteDaDataAData(medicoCorrente.getAnagraficaMedico(), strutturaErogante, daData, UtilitaDate.add(aData, Calendar.DAY_OF_MONTH, 1)), daData, aData, stampaPazienti, stampaDate);
    }

    private JasperPrint get(
            MedicoUtente medicoCorrente,
            Collection<AccertamentoPrescritto> accertamentiPrescritti,
            Date daData,
            Date aData,
            boolean stampaPazienti,
            boolean stampaDate)
            throws Exception {
        try {
            // Groups the rows before filling. totale is the number of entries added, which is one
            // per row loaded, and the data source walks the structure groups in the map's
            // comparator order.
            StruttureErogantiPeriodo accertamentiPrescrittiPeriodo = StruttureErogantiPeriodo.daCollezione(accertamentiPrescritti);
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            parameters.put("totale", accertamentiPrescrittiPeriodo.getTotale());
            parameters.put("stampaPazienti", stampaPazienti);
            parameters.put("stampaDate", stampaDate);
            // The report receives StrutturaErogantePeriodo beans, each exposing its test groups,
            // patient groups and dated entries through getters, plus the per-level totals.
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(accertamentiPrescrittiPeriodo.getStruttureErogantiPeriodo().values());
            return UtilitaReport.getReport(UtilitaReport.Report.prospettoAccertamentiPrescrittiA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            // Failures are logged with this method's signature and rethrown, so callers still get
            // the exception.
            getLogger().error("get(Medico,Collection<AccertamentoPrescritto>,Date,Date)", e);
            throw e;
        }
    }

    private void stampa(
            MedicoUtente medicoCorrente,
            Collection<AccertamentoPrescritto> accertamentiPrescritti,
            Date daData,
            Date aData,
            boolean stampaPazienti,
            boolean stampaDate)
            throws Exception {
        try {
            // Same grouping and parameters as get(), but the report goes to
            // UtilitaReport.printReport and nothing is returned.
            StruttureErogantiPeriodo accertamentiPrescrittiPeriodo = StruttureErogantiPeriodo.daCollezione(accertamentiPrescritti);
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            parameters.put("totale", accertamentiPrescrittiPeriodo.getTotale());
            parameters.put("stampaPazienti", stampaPazienti);
            parameters.put("stampaDate", stampaDate);
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(accertamentiPrescrittiPeriodo.getStruttureErogantiPeriodo().values());
            UtilitaReport.printReport(UtilitaReport.Report.prospettoAccertamentiPrescrittiA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            getLogger().error("stampa(Medico,Date,Date)", e);
            throw e;
        }
    }

    /**
     * Three-level grouping of prescribed tests: structure, then test, then patient, where each
     * patient holds its dated entries. It is built only through daCollezione, since the
     * constructor is private, and each level's getTotale sums the entry counts below it.
     */
    public static class StruttureErogantiPeriodo {

        /**
         * Orders entries by date through UtilitaDate.compare; a null entry is compared as a null
         * date.
         */
        private static class DataMotivazionePazienteComparator
                implements Comparator<StrutturaErogantePeriodo.AccertamentoPrescrittoStrutturaErogante.PazienteAccertamentoPrescritto.DataMotivazionePaziente> {

            public int compare(
                    com.calrafen.mercurio.manager.AccertamentoPrescrittoManager.StruttureErogantiPeriodo.StrutturaErogantePeriodo.AccertamentoPrescrittoStrutturaErogante.PazienteAccertamentoPrescritto.DataMotivazionePaziente o1,
                    com.calrafen.mercurio.manager.AccertamentoPrescrittoManager.StruttureErogantiPeriodo.StrutturaErogantePeriodo.AccertamentoPrescrittoStrutturaErogante.PazienteAccertamentoPrescritto.DataMotivazionePaziente o2) {
                return UtilitaDate.compare(o1 == null ? null : o1.getData(), o2 == null ? null : o2.getData(), true, true);
            }

        }

        private final static DataMotivazionePazienteComparator dataMotivazionePazienteComparator = new DataMotivazionePazienteComparator();

        /**
         * Structures sort by description, ignoring case; a null structure, and after that a null
         * description, sorts after all others. Because the map uses only this comparator, two
         * structures whose descriptions differ only in case share one group, which keeps the first
         * structure added.
         */
        private final SortedMap<StrutturaErogante, StrutturaErogantePeriodo> struttureErogantiPeriodo = new TreeMap<StrutturaErogante, StrutturaErogantePeriodo>(new Comparator<StrutturaErogante>() {

            @Override
            public int compare(StrutturaErogante o1, StrutturaErogante o2) {
                if (o1 == o2)
                        return 0;
                if (o1 == null) {
                    if (o2 == null)
                            return 0;
                    return 1;
                }
                if (o2 == null)
                        return -1;
                String desc1 = o1.getDescrizione();
                String desc2 = o2.getDescrizione();
                if (desc1 == null) {
                    if (desc2 == null)
                            return 0;
                    return 1;
                }
                if (desc2 == null)
                        return -1;
                return desc1.compareToIgnoreCase(desc2);
            }
        });

        public class StrutturaErogantePeriodo {

            /**
             * Tests within a structure are keyed with AccertamentoManager's description
             * comparator, so tests that comparator calls equal share one group.
             */
            private final SortedMap<Accertamento, AccertamentoPrescrittoStrutturaErogante> accertamentiPrescrittiPeriodo = new TreeMap<Accertamento, AccertamentoPrescrittoStrutturaErogante>(new AccertamentoManager.AccertamentoComparatorByDescrizione());

            private final StrutturaErogante strutturaErogante;

            public class AccertamentoPrescrittoStrutturaErogante {

                private final Accertamento accertamento;

                /**
                 * Patients are keyed with the comparator on surname, name and birth date; patients
                 * equal under it share one group.
                 */
                private final SortedMap<Paziente, PazienteAccertamentoPrescritto> accertamentiPrescrittiPaziente;

                public class PazienteAccertamentoPrescritto {

                    /**
                     * One prescription of this test for the patient, holding the prescription
                     * date, the reason and the esito text built in
                     * addAccertamentoPrescrittoPaziente.
                     */
                    public class DataMotivazionePaziente {

                        private final Date data;

                        private final String motivazione;

                        private final String esito;

                        public DataMotivazionePaziente(Date data, String motivazione, String esito) {
                            this.data = data;
                            this.motivazione = motivazione;
                            this.esito = esito;
                        }

                        /**
                         * Gives each entry its patient through the enclosing
                         * PazienteAccertamentoPrescritto, so a report row can show the patient
                         * next to the date.
                         */
                        public final Paziente getPaziente() {
                            return PazienteAccertamentoPrescritto.this.paziente;
                        }

                        public Date getData() {
                            return data;
                        }

                        public String getMotivazione() {
                            return motivazione;
                        }

                        public String getEsito() {
                            return esito;
                        }
                    }

                    private final Paziente paziente;

                    /**
                     * Kept sorted by date by addDate; getTotale reports its size.
                     */
                    private final List<DataMotivazionePaziente> date;

                    private PazienteAccertamentoPrescritto(Paziente paziente) {
                        this.paziente = paziente;
                        this.date = new ArrayList<DataMotivazionePaziente>();
                    }

                    /**
                     * Finds the insert point by binary search on date. With dates [1, 3, 5],
                     * adding 4 returns -3, so pos becomes 2 and the list becomes [1, 3, 4, 5].
                     * Adding 3 returns the index of the match found, 1, so the new entry goes at
                     * 2, right after that match. The method always returns true.
                     */
                    private boolean addDate(Date data, String motivazione, String esito) {
                        DataMotivazionePaziente dataMotivazionePaziente = new DataMotivazionePaziente(data, motivazione, esito);
                        // inserimento ordinato per data, dopo eventuali elementi con la stessa data
                        int pos = Collections.binarySearch(this.date, dataMotivazionePaziente, dataMotivazionePazienteComparator);
                        if (pos < 0)
                                pos = -pos - 1;
                        else
                                pos++;
                        this.date.add(pos, dataMotivazionePaziente);
                        return true;
                    }

                    public List<DataMotivazionePaziente> getDate() {
                        return date;
                    }

                    public Paziente getPaziente() {
                        return paziente;
                    }

                    public Integer getTotale() {
                        return date.size();
                    }
                }

                /**
                 * Each test group starts with an empty patient map and gains patients only through
                 * addAccertamentoPrescrittoPaziente.
                 */
                private AccertamentoPrescrittoStrutturaErogante(Accertamento accertamento) {
                    this.accertamento = accertamento;
                    this.accertamentiPrescrittiPaziente = new TreeMap<Paziente, PazienteAccertamentoPrescritto>(PazienteManager.pazienteComparatorByCognomeNomeDataNascita);
                }

                /**
                 * Adds one entry for the row under its visita's patient, creating the patient
                 * group on first use. The esito text is built from the esito found for this row,
                 * or is null when none is found.
                 */
                private boolean addAccertamentoPrescrittoPaziente(AccertamentoPrescritto accertamentoPrescritto) {
                    PazienteAccertamentoPrescritto accertamentoPrescrittoPaziente = this.accertamentiPrescrittiPaziente.get(accertamentoPrescritto.getVisita().getPaziente());
                    if (accertamentoPrescrittoPaziente == null) {
                        accertamentoPrescrittoPaziente = new PazienteAccertamentoPrescritto(accertamentoPrescritto.getVisita().getPaziente());
                        this.accertamentiPrescrittiPaziente.put(accertamentoPrescritto.getVisita().getPaziente(), accertamentoPrescrittoPaziente);
                    }
                    AccertamentoPrescrittoEsito accertamentoPrescrittoEsito = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(accertamentoPrescritto);
                    String esito;
                    if (accertamentoPrescrittoEsito != null) {
                        String tmp = "";
                        // This is the esito's own date, not the row's prescription date; the
                        // prescription date is passed separately to addDate.
                        Date dataPrescrizione = accertamentoPrescrittoEsito.getData();
                        if (dataPrescrizione != null)
                                tmp += "(" + UtilitaDate.formatDataNormale(dataPrescrizione) + ")";
                        Double valore = accertamentoPrescrittoEsito.getValore();
                        // Pieces are appended and trimmed after each step. With no date, a value
                        // and result r, the text is "value | r"; with a date and no value it is
                        // "(date) r"; with only r, the leading space is trimmed to give "r".
                        if (valore != null) {
                            tmp += " " + UtilitaDouble.format(valore, 2);
                            tmp = tmp.trim();
                        }
                        String risultato = accertamentoPrescrittoEsito.getRisultato();
                        if (risultato != null) {
                            tmp += valore == null ? " " + risultato : " | " + risultato;
                            tmp = tmp.trim();
                        }
                        esito = UtilitaString.valorizeOrNull(tmp);
                    } else
                            esito = null;
                    return accertamentoPrescrittoPaziente.addDate(accertamentoPrescritto.getDataPrescrizione(), accertamentoPrescritto.getMotivazione(), esito);
                }

                public SortedMap<Paziente, PazienteAccertamentoPrescritto> getAccertamentiPrescrittiPaziente() {
                    return accertamentiPrescrittiPaziente;
                }

                public Accertamento getAccertamento() {
                    return accertamento;
                }

                /**
                 * Counts entries over all patients of this test by reading each patient's list
                 * size directly.
                 */
                public Integer getTotale() {
                    int result = 0;
                    for (PazienteAccertamentoPrescritto pazienteAccertamentoPrescritto : accertamentiPrescrittiPaziente.values())
                            result += pazienteAccertamentoPrescritto.date.size();
                    return result;
                }
            }

            private StrutturaErogantePeriodo(StrutturaErogante strutturaErogante) {
                this.strutturaErogante = strutturaErogante;
            }

            /**
             * Routes the row to its test group, creating the group on first use, then on to the
             * patient level, and returns what that level returns.
             */
            private boolean addAccertamentoPrescrittoPeriodo(AccertamentoPrescritto accertamentoPrescritto) {
                AccertamentoPrescrittoStrutturaErogante accertamentoPrescrittoStrutturaErogante = accertamentiPrescrittiPeriodo.get(accertamentoPrescritto.getAccertamento());
                if (accertamentoPrescrittoStrutturaErogante == null) {
                    accertamentoPrescrittoStrutturaErogante = new AccertamentoPrescrittoStrutturaErogante(accertamentoPrescritto.getAccertamento());
                    accertamentiPrescrittiPeriodo.put(accertamentoPrescritto.getAccertamento(), accertamentoPrescrittoStrutturaErogante);
                }
                return accertamentoPrescrittoStrutturaErogante.addAccertamentoPrescrittoPaziente(accertamentoPrescritto);
            }

            public SortedMap<Accertamento, AccertamentoPrescrittoStrutturaErogante> getAccertamentiPrescrittiPeriodo() {
                return accertamentiPrescrittiPeriodo;
            }

            public StrutturaErogante getStrutturaErogante() {
                return strutturaErogante;
            }

            /**
             * Sums the entry counts of every test group in this structure.
             */
            public Integer getTotale() {
                int result = 0;
                for (AccertamentoPrescrittoStrutturaErogante accertamentoPrescrittoStrutturaErogante : accertamentiPrescrittiPeriodo.values())
                        result += accertamentoPrescrittoStrutturaErogante.getTotale();
                return result;
            }
        }

        /**
         * Builds the whole grouping in one pass over the collection; a null collection gives an
         * empty result whose totale is 0.
         */
        public static StruttureErogantiPeriodo daCollezione(Collection<AccertamentoPrescritto> accertamentiPrescritti) {
            StruttureErogantiPeriodo result = new StruttureErogantiPeriodo();
            if (accertamentiPrescritti != null)
                    for (AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescritti)
                            result.addStrutturaErogantePeriodo(accertamentoPrescritto);
            return result;
        }

        private StruttureErogantiPeriodo() {
        }

        private boolean addStrutturaErogantePeriodo(AccertamentoPrescritto accertamentoPrescritto) {
            // A row without a structure goes to the null-key group, which the comparator places
            // last.
            StrutturaErogante strutturaErogante = accertamentoPrescritto == null ? null : accertamentoPrescritto.getStrutturaErogante();
            StrutturaErogantePeriodo strutturaErogantePeriodo = struttureErogantiPeriodo.get(strutturaErogante);
            if (strutturaErogantePeriodo == null) {
                strutturaErogantePeriodo = new StrutturaErogantePeriodo(strutturaErogante);
                struttureErogantiPeriodo.put(strutturaErogante, strutturaErogantePeriodo);
            }
            return strutturaErogantePeriodo.addAccertamentoPrescrittoPeriodo(accertamentoPrescritto);
        }

        public SortedMap<StrutturaErogante, StrutturaErogantePeriodo> getStruttureErogantiPeriodo() {
            return struttureErogantiPeriodo;
        }

        /**
         * Key set of the structure map, in the same description order.
         */
        public Set<StrutturaErogante> StruttureEroganti() {
            return struttureErogantiPeriodo.keySet();
        }

        /**
         * Equals the number of rows passed to daCollezione, since each row adds exactly one entry.
         */
        public Integer getTotale() {
            int result = 0;
            for (StrutturaErogantePeriodo strutturaErogantePeriodo : struttureErogantiPeriodo.values())
                    result += strutturaErogantePeriodo.getTotale();
            return result;
        }
    }

}
