/*
 * Manages patient disease records: it validates, saves and deletes them through the patient that
 * owns them, loads them by filter, and groups them by description and patient for a report that is
 * printed or returned. Save and delete keep the patient's disease list in step and set the
 * patient's last-modified date before saving the patient through Services.pazienteService.
 * Filtered loads go to the shared PatologiaPazienteService and turn any failure into null.
 * ElencoPatologiePaziente builds a case-insensitive tree of description, then patient, then
 * records, and its description groups become the beans of the JasperReports data source used by
 * stampaProspetto and getProspetto.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.PatologiaPazienteService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PatologiaPazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class PatologiaPazienteManager extends ManagerRW<PatologiaPaziente, PatologiaPazienteTO> {
    /**
     * Orders records by start date and, when start dates are equal, by end date. Both comparisons
     * go through UtilitaDate.compareIgnoreTime, so only the day counts, and the two calls pass
     * different flag pairs.
     */
    private static class PatologiaPazienteComparatorByDataInizioDataFineDesc implements Comparator<PatologiaPaziente> {

        @Override
        public int compare(PatologiaPaziente o1, PatologiaPaziente o2) {
            int cmp = UtilitaDate.compareIgnoreTime(o1.getDataInizio(), o2.getDataInizio(), false, false);
            if (cmp != 0) {
                return cmp;
            } else {
                return UtilitaDate.compareIgnoreTime(o1.getDataFine(), o2.getDataFine(), false, true);
            }
        }

        protected PatologiaPazienteComparatorByDataInizioDataFineDesc() {
        }
    }

    /**
     * Shared comparator instance that PatologiePaziente.getPatologie uses to sort each patient's
     * records.
     */
    public static final PatologiaPazienteComparatorByDataInizioDataFineDesc patologiaPazienteComparatorByDataInizioDataFineDesc = new PatologiaPazienteComparatorByDataInizioDataFineDesc();

    /**
     * The cast to PatologiaPaziente selects the wrapping constructor; a bare null would match both
     * constructors and would not compile.
     */
    public static final PatologiaPazienteManager staticManager = new PatologiaPazienteManager((PatologiaPaziente) null);

    /**
     * Raggruppa le patologie per descrizione e, per ogni descrizione, per paziente.
     */
    public static class ElencoPatologiePaziente {
        /**
         * CASE_INSENSITIVE_ORDER merges descriptions that differ only in case, so "Diabete" and
         * "DIABETE" form one group labelled with the first spelling met. A null description cannot
         * be compared and makes the constructor throw NullPointerException.
         */
        private final SortedMap<String, DescrizionePatologia> patologie = new TreeMap<String, ElencoPatologiePaziente.DescrizionePatologia>(String.CASE_INSENSITIVE_ORDER);

        public static final class DescrizionePatologia {
            public static final class PatologiePaziente {
                private final Paziente paziente;
                private final List<PatologiaPaziente> patologie;

                protected PatologiePaziente(Paziente paziente) {
                    this.paziente = paziente;
                    patologie = new ArrayList<PatologiaPaziente>();
                }

                protected void addPatologia(PatologiaPaziente patologiaPaziente) {
                    patologie.add(patologiaPaziente);
                }

                public Paziente getPaziente() {
                    return paziente;
                }

                public List<PatologiaPaziente> getPatologie() {
                    // Sorts the list in place on every call and returns the internal list itself,
                    // so any change the caller makes alters the group.
                    Collections.sort(patologie, patologiaPazienteComparatorByDataInizioDataFineDesc);
                    return patologie;
                }
            }

            private final String descrizione;
            /**
             * Keyed by Paziente in a HashMap, so two records share a patient group only when their
             * patients are equal under Paziente's equals and hashCode. It is protected so the
             * enclosing class can count patients across groups.
             */
            protected final Map<Paziente, PatologiePaziente> patologie;

            public DescrizionePatologia(String descrizione) {
                this.descrizione = descrizione;
                patologie = new HashMap<Paziente, PatologiePaziente>();
            }

            public String getDescrizione() {
                return descrizione;
            }

            protected void addPatologiaPaziente(PatologiaPaziente patologiaPaziente) {
                // Creates the patient's group the first time that patient is seen and appends to
                // it afterwards, so each patient appears once per description.
                PatologiePaziente patologiePaziente = patologie.get(patologiaPaziente.getPaziente());
                if (patologiePaziente == null) {
                    patologiePaziente = new PatologiePaziente(patologiaPaziente.getPaziente());
                    patologie.put(patologiaPaziente.getPaziente(), patologiePaziente);
                }
                patologiePaziente.addPatologia(patologiaPaziente);
            }

            public List<PatologiePaziente> getPatologiePaziente() {
                // Returns a fresh copy sorted with PazienteManager's patient comparator; the map
                // itself stays unordered.
                List<PatologiePaziente> result = new ArrayList<ElencoPatologiePaziente.DescrizionePatologia.PatologiePaziente>(patologie.values());
                Collections.sort(result, new Comparator<ElencoPatologiePaziente.DescrizionePatologia.PatologiePaziente>() {
                    @Override
                    public int compare(PatologiePaziente o1, PatologiePaziente o2) {
                        return PazienteManager.pazienteComparatorByCognomeNomeDataNascita.compare(o1.getPaziente(), o2.getPaziente());
                    }
                });
                return result;
            }

            /**
             * Counts the distinct patients within this description only.
             */
            public int getTotalePazienti() {
                return patologie.keySet().size();
            }
        }

        /**
         * Places each record in its description group and then in its patient group. An empty
         * collection leaves the tree empty, which gives a report with no groups and a patient
         * total of 0.
         */
        public ElencoPatologiePaziente(Collection<PatologiaPaziente> patologiePazienti) {
            for (PatologiaPaziente patologiaPaziente : patologiePazienti) {
                DescrizionePatologia map = patologie.get(patologiaPaziente.getDescrizione());
                if (map == null) {
                    map = new DescrizionePatologia(patologiaPaziente.getDescrizione());
                    patologie.put(patologiaPaziente.getDescrizione(), map);
                }
                map.addPatologiaPaziente(patologiaPaziente);
            }
        }

        protected Collection<DescrizionePatologia> getDescrizioniPatologie() {
            return patologie.values();
        }

        /**
         * Unions patients across groups so a patient with several diseases counts once. Patient A
         * with Diabete and Ipertensione plus patient B with Diabete gives group totals of 2 and 1,
         * but an overall total of 2.
         */
        public int getTotalePazienti() {
            Set<Paziente> pazienti = new HashSet<Paziente>();
            for (DescrizionePatologia descrizionePatologia : patologie.values()) {
                pazienti.addAll(descrizionePatologia.patologie.keySet());
            }
            return pazienti.size();
        }
    }

    public PatologiaPazienteManager(Paziente paziente) {
        super(PatologiaPaziente.class, PatologiaPazienteTO.class);
        // The new record starts tied to the given patient, which save and delete later reach
        // through getMODEL().getPaziente().
        getTO().setPaziente(paziente);
    }

    public PatologiaPazienteManager(PatologiaPaziente patologiaPaziente) {
        super(PatologiaPaziente.class, PatologiaPazienteTO.class, patologiaPaziente);
    }

    @Override
    protected void validate() throws Exception {
        // Rejects any description that UtilitaString.valorizeOrNull maps to null. This also keeps
        // stored records fit for grouping in ElencoPatologiePaziente.
        if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
            throw new Exception("Descrizione obbligatoria");
        }
    }

    @Override
    protected void delete() throws Exception {
        // The record is removed from the patient, and the patient is stamped and saved, before the
        // record itself is deleted.
        // The paziente is read first: removing the row from its list clears its paziente.
        final Paziente paziente = getMODEL().getPaziente();
        paziente.getPatologie().remove(getMODEL());
        paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.pazienteService.save(paziente);
        super.delete();
    }

    @Override
    protected void createService() {
        // Uses the shared instance from Services rather than creating a new one for each manager.
        service = Services.patologiaPazienteService;
    }

    @Override
    protected PatologiaPazienteService getService() {
        return (PatologiaPazienteService) service;
    }

    @Override
    protected void save() throws Exception {
        // A patient whose list is still null gets an empty one, so the contains check below can
        // run.
        if (getMODEL().getPaziente().getPatologie() == null) {
            getMODEL().getPaziente().setPatologie(new ArrayList<PatologiaPaziente>());
        }
        // A record not yet in the patient's list is only added to it, and then the patient is
        // saved; super.save runs only for a record already in the list. In both branches the
        // patient's last-modified date is set to now before the patient is saved.
        if (!getMODEL().getPaziente().getPatologie().contains(getMODEL())) {
            getMODEL().getPaziente().getPatologie().add(getMODEL());
            getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.pazienteService.save(getMODEL().getPaziente());
        } else {
            super.save();
            getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.pazienteService.save(getMODEL().getPaziente());
        }
    }

    public Collection<PatologiaPaziente> getPatologie(AnagraficaMedico medicoCorrente, Boolean attivo, Collection<Patologia> patologie, Date daData, Date aData, String descrizione, boolean iniziaPer, boolean contiene) {
        try {
            // Moves the upper bound one calendar day forward with Calendar.DATE before the query,
            // so an aData of 10 March is passed on as 11 March. The patient filter is left null,
            // so all patients are searched.
            return getPatologie(medicoCorrente, null, attivo, patologie, UtilitaDate.getDate(daData), UtilitaDate.add(UtilitaDate.getDate(aData), Calendar.DATE, 1), descrizione, iniziaPer, contiene);
        } catch (Exception e) {
            return null;
        }
    }

    protected Collection<PatologiaPaziente> getPatologie(AnagraficaMedico medico, Paziente paziente, Boolean attivo, Collection<Patologia> patologie, Date daData, Date aData, String descrizione, boolean iniziaPer, boolean contiene) {
        try {
            // Both bounds go through UtilitaDate.getDate once more before reaching the service;
            // exceptions are swallowed and give null.
            return getService().loadPatologie(medico, paziente, attivo, patologie, UtilitaDate.getDate(daData), UtilitaDate.getDate(aData), descrizione, iniziaPer, contiene);
        } catch (Exception e) {
            return null;
        }
    }

    public void stampaProspetto(ElencoPatologiePaziente elencoPatologiePaziente, String titolo, MedicoUtente medicoCorrente) throws Exception {
        try {
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            // The keys titolo, medico and totalePazienti must match the parameter names declared
            // in the report, because JasperReports looks parameters up by name.
            parameters.put("titolo", titolo);
            parameters.put("medico", medicoCorrente);
            parameters.put("totalePazienti", elencoPatologiePaziente.getTotalePazienti());
            // Each DescrizionePatologia becomes one data-source row, in case-insensitive
            // description order.
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(elencoPatologiePaziente.getDescrizioniPatologie());
            UtilitaReport.printReport(UtilitaReport.Report.prospettoPatologieA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            // Logs the error and rethrows it, so the caller still sees the failure.
            getLogger().error("stampaProspetto(ElencoPatologiePaziente,Medico)", e);
            throw e;
        }
    }

    public JasperPrint getProspetto(ElencoPatologiePaziente elencoPatologiePaziente, String titolo, MedicoUtente medicoCorrente) throws Exception {
        try {
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("titolo", titolo);
            parameters.put("medico", medicoCorrente);
            parameters.put("totalePazienti", elencoPatologiePaziente.getTotalePazienti());
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(elencoPatologiePaziente.getDescrizioniPatologie());
            // Builds the same report as stampaProspetto, with identical parameters, but returns
            // the filled JasperPrint instead of printing it.
            return UtilitaReport.getReport(UtilitaReport.Report.prospettoPatologieA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            // Logs under the stampaProspetto tag, the same tag the printing method uses, so
            // entries from the two methods look alike.
            getLogger().error("stampaProspetto(ElencoPatologiePaziente,Medico)", e);
            throw e;
        }
    }
}
