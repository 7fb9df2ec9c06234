/*
 * Reads and saves Prestazione records through PrestazioneService, and builds two kinds of reports
 * over a date range. StatisticaPeriodo loads the PrestazioneErogata records in the range and files
 * each one under its day offset. Per day it counts the patients in three residence groups and
 * counts the erogations of each Prestazione. Static.statisticaPeriodo writes these rows as
 * semicolon-separated CSV. stampaSintesiPeriodo and getSintesiPeriodo take the per-Prestazione
 * totals from the service, sort them through SintesiPrestazione and pass them to a Jasper report
 * with the doctor and the dates. importaPrestazione saves an incoming Prestazione only when it is
 * not blocked and its codice is not already stored.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.integratore.util.Guids;
import com.calrafen.mercurio.manager.dirty.ProvinciaConstants;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.service.PrestazioneService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PrestazioneTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class PrestazioneManager extends ManagerRW<Prestazione, PrestazioneTO> {

    /**
     * Orders by ordinamento descending, with null ordinamento last, then by descrizione ignoring
     * case, with null descrizione last. For example, ordinamento 5 against 2 gives -1, so 5 comes
     * first. Used as a TreeMap key order, two different Prestazioni with equal ordinamento and
     * equal descrizione compare as 0 and so share one row.
     */
    private static class PrestazioneComparator implements Comparator<Prestazione> {

        @Override
        public int compare(Prestazione o1, Prestazione o2) {
            if (o1.equals(o2)) {
                return 0;
            }
            // A null ordinamento on o1 only returns 1, which places it after o2. When both are
            // null, the order falls through to the descrizione checks.
            if (o1.getOrdinamento() == null) {
                if (o2.getOrdinamento() != null)
                    return 1;

            } else if (o2.getOrdinamento() == null || (o1.getOrdinamento() > o2.getOrdinamento())) {
                return -1;
            } else if (o1.getOrdinamento() < o2.getOrdinamento()) {
                return 1;
            }
            // Reached only when both ordinamento values are equal or both are null.
            if (o1.getDescrizione() == null) {
                if (o2.getDescrizione() != null)
                    return 1;
            } else if (o2.getDescrizione() == null) {
                return -1;
            }
            return o1.getDescrizione().compareToIgnoreCase(o2.getDescrizione());
        }

    }

    static class StatisticaPeriodo {

        /**
         * Inner, non-static class that sizes its array from the enclosing date array. The
         * enclosing constructor must therefore assign date before creating any row.
         */
        class StatisticaRiga {
            final String intestazione;
            /**
             * One counter per day, where index 0 is date[0].
             */
            final int[] totaliQuotidiani;

            public StatisticaRiga(String intestazione) {
                if (intestazione == null) {
                    throw new NullPointerException("intestazione == null");
                }
                this.intestazione = intestazione;
                totaliQuotidiani = new int[date.length];
                for (int i = 0; i < totaliQuotidiani.length; i++) {
                    totaliQuotidiani[i] = 0;
                }
            }

            /**
             * Sums all the daily counters. For example, {2,0,3} gives 5. This is the value written
             * in the "Totale" column.
             */
            public int getTotalePeriodo() {
                int result = 0;
                for (int i = 0; i < totaliQuotidiani.length; i++) {
                    result = result + totaliQuotidiani[i];
                }
                return result;
            }

            /**
             * giornoProgressivo is the day offset from date[0]. Values outside 0..date.length-1
             * throw ArrayIndexOutOfBoundsException.
             */
            public int getTotale(int giornoProgressivo) {
                return totaliQuotidiani[giornoProgressivo];
            }

            public String getIntestazione() {
                return intestazione;
            }

        }

        /**
         * One entry per day from daData to aData, both included.
         */
        final Date date[];

        final StatisticaRiga totaleAccettazioni;
        final StatisticaRiga italiani;
        final StatisticaRiga stranieri;
        final StatisticaRiga nazionalitaNd;
        /**
         * Holds one row per Prestazione that appears in the range, kept in PrestazioneComparator
         * order, which is also the CSV order.
         */
        final SortedMap<Prestazione, StatisticaRiga> statichePrestazioni;
        /**
         * Holds one set per day index. Sets are used so that a patient seen several times on a day
         * counts once, as far as Paziente equality allows.
         */
        private final Vector<HashSet<Paziente>> pazientiItaliani;
        private final Vector<HashSet<Paziente>> pazientiStranieri;
        private final Vector<HashSet<Paziente>> pazientiNazionalitaNd;

        /**
         * Creates the row the first time a Prestazione is seen, then adds one for the day. Each
         * erogation counts, not each distinct patient.
         */
        private void addPrestazione(int indice, Prestazione prestazione) {
            StatisticaRiga statisticaRiga = statichePrestazioni.get(prestazione);
            if (statisticaRiga == null) {
                statisticaRiga = new StatisticaRiga(prestazione.getDescrizione());
                statichePrestazioni.put(prestazione, statisticaRiga);
            }
            statisticaRiga.totaliQuotidiani[indice]++;
        }

        @SuppressWarnings("boxing")
        public StatisticaPeriodo(Date daData, Date aData) throws Exception {
            if (daData == null || aData == null) {
                throw new NullPointerException("daData == null || aData == null");
            }
            // Both ends are normalised with UtilitaDate.getDate before the order check and the day
            // count.
            daData = UtilitaDate.getDate(daData);
            aData = UtilitaDate.getDate(aData);
            if (daData.after(aData)) {
                throw new IllegalArgumentException("daData.after(aData)");
            }
            // Adding 1 makes the range inclusive. For example, if daysBetween returns 2, the array
            // holds 3 days.
            date = new Date[UtilitaDate.daysBetween(daData, aData) + 1];
            totaleAccettazioni = new StatisticaRiga("Totale accettazioni");
            italiani = new StatisticaRiga("Italiani");
            stranieri = new StatisticaRiga("Stranieri");
            nazionalitaNd = new StatisticaRiga("Nazionalità n.d.");
            statichePrestazioni = new TreeMap<Prestazione, StatisticaRiga>(new PrestazioneComparator());

            pazientiItaliani = new Vector<HashSet<Paziente>>(date.length);
            // setSize fills the Vector with nulls so that the set(i, ...) calls below stay within
            // its size. A Vector of size 0 would throw on set.
            pazientiItaliani.setSize(date.length);
            pazientiStranieri = new Vector<HashSet<Paziente>>(date.length);
            pazientiStranieri.setSize(date.length);
            pazientiNazionalitaNd = new Vector<HashSet<Paziente>>(date.length);
            pazientiNazionalitaNd.setSize(date.length);
            for (int i = 0; i < date.length; i++) {
                pazientiItaliani.set(i, new HashSet<Paziente>());
                pazientiStranieri.set(i, new HashSet<Paziente>());
                pazientiNazionalitaNd.set(i, new HashSet<Paziente>());
                date[i] = UtilitaDate.add(daData, Calendar.DATE, i);
            }

            // The end passed to the service is the day after aData, so that erogations during
            // aData fall inside the range.
            Collection<PrestazioneErogata> prestazioniErogate = Services.prestazioneErogataService.loadDaDataAData(daData, UtilitaDate.add(aData, Calendar.DATE, 1));
            if (prestazioniErogate != null) {
                for (PrestazioneErogata prestazioneErogata : prestazioniErogate) {
                    Date dataErogaz = UtilitaDate.getDate(prestazioneErogata.getData());

                    // The day offset indexes every per-day structure. A loaded record dated
                    // outside daData..aData would give an index out of bounds.
                    final int i = UtilitaDate.daysBetween(date[0], dataErogaz);
                    Paziente paziente = prestazioneErogata.getVisita().getPaziente();
                    Comune comuneResidenza = paziente.getComuneResidenza();
                    // A missing comune or provincia counts as not determined. PROVINCIAESTERA
                    // counts as foreign, and any other provincia counts as Italian.
                    if (comuneResidenza == null || comuneResidenza.getProvincia() == null) {
                        pazientiNazionalitaNd.get(i).add(paziente);
                    } else if (ProvinciaConstants.PROVINCIAESTERA.equals(comuneResidenza.getProvincia())) {
                        pazientiStranieri.get(i).add(paziente);
                    } else {
                        pazientiItaliani.get(i).add(paziente);
                    }
                    addPrestazione(i, prestazioneErogata.getPrestazione());
                }
            }

            // Daily total of accettazioni is the sum of the three per-group patient counts, not
            // the number of erogations.
            for (int i = 0; i < date.length; i++) {

                italiani.totaliQuotidiani[i] = pazientiItaliani.get(i).size();
                stranieri.totaliQuotidiani[i] = pazientiStranieri.get(i).size();
                nazionalitaNd.totaliQuotidiani[i] = pazientiNazionalitaNd.get(i).size();
                totaleAccettazioni.totaliQuotidiani[i] = italiani.totaliQuotidiani[i] + stranieri.totaliQuotidiani[i] + nazionalitaNd.totaliQuotidiani[i];
            }

        }
    };

    /**
     * Shared instance used to reach the reporting method. The Static constructor is
     * package-private.
     */
    public static final PrestazioneManager.Static staticManager = new PrestazioneManager.Static();

    public static class Static extends PrestazioneManager {

        Static() {

        }

        /**
         * Writes one CSV line: the heading, the period total, then the daily values, joined with
         * ';'.
         */
        private void statisticaRiga(Writer sbuffer, StatisticaPeriodo.StatisticaRiga statisticaRiga) throws IOException {
            sbuffer.write(UtilitaString.csvEscape(statisticaRiga.getIntestazione()));
            sbuffer.write(';');
            sbuffer.write(UtilitaString.csvEscape(statisticaRiga.getTotalePeriodo()));
            sbuffer.write(';');
            UtilitaString.csvLine(sbuffer, statisticaRiga.totaliQuotidiani);
            sbuffer.write("\n");
        }

        @SuppressWarnings("cast")
        public void statisticaPeriodo(Writer sbuffer, Date daData, Date aData) throws Exception {
            try {
                StatisticaPeriodo statisticaPeriodo = new StatisticaPeriodo(daData, aData);

                sbuffer.write(UtilitaString.csvEscape("Data"));
                sbuffer.write(';');
                sbuffer.write(UtilitaString.csvEscape("Totale"));
                sbuffer.write(';');
                UtilitaString.csvLine(sbuffer, statisticaPeriodo.date);
                sbuffer.write("\n");

                statisticaRiga(sbuffer, statisticaPeriodo.totaleAccettazioni);
                statisticaRiga(sbuffer, statisticaPeriodo.italiani);
                statisticaRiga(sbuffer, statisticaPeriodo.stranieri);
                statisticaRiga(sbuffer, statisticaPeriodo.nazionalitaNd);
                for (Prestazione prestazione : statisticaPeriodo.statichePrestazioni.keySet()) {
                    statisticaRiga(sbuffer, statisticaPeriodo.statichePrestazioni.get(prestazione));
                }
            } catch (Exception e) {
                getLogger().error("statisticaPeriodo(Writer,Date,Date)", e);
                throw e;
            }
        }

    }

    /**
     * Requires codice and descrizione, but unlike the outer validate it does not require
     * ordinamento. A value counts as missing when UtilitaString.valorizeOrNull returns null.
     */
    @Deprecated
    public static class UpdateManager extends ManagerFiller<Prestazione, PrestazioneTO> {

        public UpdateManager(Prestazione prestazione) {
            super(Prestazione.class, PrestazioneTO.class, prestazione);
        }

        public UpdateManager() {
            super(Prestazione.class, PrestazioneTO.class);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }
        };

    }

    public PrestazioneManager(Prestazione prestazione) {
        super(Prestazione.class, PrestazioneTO.class, prestazione);
    }

    @SuppressWarnings("cast")
    public PrestazioneManager() {
        super(Prestazione.class, PrestazioneTO.class);
        ((PrestazioneTO) getTO()).setCodice(Guids.newGuid());
    }

    @Override
    protected void createService() {
        // Assigns the service field that getService casts back to PrestazioneService.
        service = new PrestazioneService();
    }

    @Override
    protected PrestazioneService getService() {
        return (PrestazioneService) service;
    }

    @Override
    public List<Prestazione> getElenco() {
        try {
            return getService().loadAllActive();
        } catch (Exception e) {
            return null;
        }
    }

    public List<Prestazione> getElencoCompleto() {
        // Sorted by descrizione ascending. There is no catch here, so service exceptions reach the
        // caller.
        return getService().loadAll("descrizione ascending");
    }

    public List<Prestazione> getByDescrizione(String descrizione) {
        try {
            return getService().loadByDescrizione(descrizione);
        } catch (Exception e) {
            getLogger().error("getByDescrizione(String)", e);
            return null;
        }
    }

    @Override
    protected void validate() throws Exception {
        if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
            throw new Exception("Codice obbligatorio");
        }
        if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
            throw new Exception("Descrizione obbligatoria");
        }
        if (getTO().getOrdinamento() == null) {
            throw new Exception("Ordinamento obbligatorio");
        }
    };

    /**
     * Dates are normalised, and the service receives the day after aData as its end. The report
     * parameters carry the normalised aData itself. The sorted totals become the report data
     * source, and the report is printed for the doctor. Errors are logged and rethrown.
     */
    public void stampaSintesiPeriodo(MedicoUtente medicoCorrente, Date daData, Date aData, List<Prestazione> prestazioni, boolean onlyMiePrestazioni) throws Exception {
        try {
            daData = UtilitaDate.getDate(daData);
            aData = UtilitaDate.getDate(aData);
            List<SintesiPrestazione> sintesi = SintesiPrestazione.daMappa(getService().sintesiPeriodo(medicoCorrente.getAnagraficaMedico(), daData, UtilitaDate.add(aData, Calendar.DATE, 1), prestazioni, onlyMiePrestazioni));
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(sintesi);
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
            UtilitaReport.printReport(UtilitaReport.Report.sintesiPrestazioniA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            getLogger().error("stampaSintesiPeriodo(MedicoUtente,Date,Date,List<Prestazione>)", e);
            throw e;
        }
    }

    /**
     * Builds the same data and parameters as stampaSintesiPeriodo but returns the filled
     * JasperPrint instead of printing it. Changes to one method should be mirrored in the other.
     */
    public JasperPrint getSintesiPeriodo(MedicoUtente medicoCorrente, Date daData, Date aData, List<Prestazione> prestazioni, boolean onlyMiePrestazioni) throws Exception {
        try {
            daData = UtilitaDate.getDate(daData);
            aData = UtilitaDate.getDate(aData);
            List<SintesiPrestazione> sintesi = SintesiPrestazione.daMappa(getService().sintesiPeriodo(medicoCorrente.getAnagraficaMedico(), daData, UtilitaDate.add(aData, Calendar.DATE, 1), prestazioni, onlyMiePrestazioni));
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(sintesi);
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
            return UtilitaReport.getReport(UtilitaReport.Report.sintesiPrestazioniA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            getLogger().error("getSintesiPeriodo(MedicoUtente,Date,Date,List<Prestazione>)", e);
            throw e;
        }
    }

    /**
     * One report row, read by JRBeanCollectionDataSource through its getters.
     */
    public static class SintesiPrestazione {
        Prestazione prestazione;
        private Integer quantita;

        /**
         * Turns the service map into a list sorted by descrizione ignoring case. A null row, a
         * null prestazione or a null descrizione sorts last. An empty map gives an empty list.
         */
        public static List<SintesiPrestazione> daMappa(Map<Prestazione, Integer> mappa) {
            List<SintesiPrestazione> result = new ArrayList<SintesiPrestazione>();
            for (Prestazione prestazione : mappa.keySet()) {
                result.add(new SintesiPrestazione(prestazione, mappa.get(prestazione)));
            }
            Collections.sort(result, new Comparator<SintesiPrestazione>() {

                @Override
                public int compare(SintesiPrestazione o1, SintesiPrestazione o2) {
                    if (o1 == null) {
                        if (o2 == null)
                            return 0;
                        else
                            return 1;
                    } else if (o2 == null) {
                        return -1;
                    }
                    if (o1.prestazione == null) {
                        if (o2.prestazione == null)
                            return 0;
                        else
                            return 1;
                    } else if (o2.prestazione == null) {
                        return -1;
                    }
                    if (o1.prestazione.getDescrizione() == null) {
                        if (o2.prestazione.getDescrizione() == null)
                            return 0;
                        else
                            return 1;
                    } else if (o2.prestazione.getDescrizione() == null) {
                        return -1;
                    }
                    return o1.prestazione.getDescrizione().compareToIgnoreCase(o2.prestazione.getDescrizione());
                }
            });
            return result;
        }

        private SintesiPrestazione(Prestazione prestazione, Integer quantita) {
            super();
            this.prestazione = prestazione;
            this.quantita = quantita;
        }

        public Prestazione getPrestazione() {
            return prestazione;
        }

        public Integer getQuantita() {
            return quantita;
        }
    }

    /**
     * Returns false for a blocked Prestazione, for one whose codice is already stored, or on any
     * exception, which is logged. Otherwise it runs valida and then salva on a new manager that
     * wraps the given object, and returns true.
     */
    public boolean importaPrestazione(Prestazione prestazione) {
        try {
            if (prestazione.isBloccato() || getService().loadByCodice(prestazione.getCodice()) != null) {
                return false;
            }
            PrestazioneManager prestazioneManager = new PrestazioneManager(prestazione);
            prestazioneManager.valida();
            prestazioneManager.salva();
            return true;
        } catch (Exception e) {
            getLogger().error("importaPrestazione(Prestazione)", e);
            return false;
        }
    }

}
