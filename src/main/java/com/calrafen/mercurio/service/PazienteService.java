/*
 * Loads patients (Paziente) and the records linked to a patient, such as visits, investigations,
 * products, exemptions, pathologies, problems and certificates, through JDOQL queries on the
 * PersistenceManager returned by PersistenceManagerProvider.getInstance(). Most loaders build the
 * import, parameter, variable and filter declarations as strings, adding optional clauses only for
 * the arguments given, and pass the values in an array whose order must match the declared
 * parameters. Some results are then reworked in memory: lists are merged, subtracted,
 * de-duplicated, sorted or split by state. Other services are reached through the static Services
 * holder. Errors are logged and rethrown, except in loadAllAttivi, which returns null.
 */
package com.calrafen.mercurio.service;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.CertificatoInps;
import com.calrafen.mercurio.model.CertificatoLiberoEmesso;
import com.calrafen.mercurio.model.CertificatoSsnEmesso;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Retinopatia;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

/**
 * Holds no state of its own: every method creates a fresh Query, so calls are independent and can
 * run in any order, subject to the state of the shared persistence manager.
 */
public class PazienteService extends ServiceRW<Paziente> {

    /**
     * Passing Paziente.class lets the inherited ServiceRW code work on the Paziente type.
     */
    public PazienteService() {
        super(Paziente.class);
    }

    /**
     * Carica tutti i Paziente attivi
     * 
     * @param order String ordine da implementare nella query
     * @return List
     */
    public final List<Paziente> loadAllAttivi(final String order) {
        // Active means dataCancellazione is null. The order string goes to setOrdering unchanged,
        // so it must use JDOQL syntax, for example "cognome ascending". On any failure this method
        // logs the error and returns null instead of throwing, so callers must check for null.
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            query.setFilter("dataCancellazione == null");
            query.setOrdering(order);
            return new ArrayList<Paziente>((Collection<Paziente>) query.execute());
        }
        catch (Exception e) {
            getLogger().error("loadAllAttivi(String)", e);
        }
        return null;
    }

    /**
     * Merges the patients assigned to the doctor with those the doctor has visited. The HashSet
     * drops a patient found by both queries, based on Paziente equality, and loses any ordering.
     * With a null doctor, both queries skip the doctor clause and the union covers every patient
     * in the requested state.
     */
    public Collection<Paziente> loadByMedicoTitolareOVisitante(AnagraficaMedico anagraficaMedico, boolean disattivati) throws Exception {
        try {
            HashSet<Paziente> result = new HashSet<>(loadByMedico(anagraficaMedico, disattivati));
            result.addAll(loadByMedicoVisitante(anagraficaMedico, disattivati));
            return result;
        }
        catch (Exception e) {
            getLogger().error("loadByMedicoTitolareOVisitante(AnagraficaMedico,boolean)", e);
            throw e;
        }
    }

    public Collection<Paziente> loadByMedico(AnagraficaMedico anagraficaMedico, boolean disattivati) throws Exception {
        try {
            // Each clause is added with its separator in front. The leading separator is removed
            // later with substring, so clauses can be added in any combination without tracking
            // which one comes first.
            String and = " && ", virgola = ", ", puntoVirgola = "; ";
            String imports = "", parameters = "", filter = "";
            List<Object> list = new ArrayList<>();
            // When disattivati is false, cancelled patients (those with dataCancellazione set) are
            // left out. When it is true, the cancellation date is not checked at all.
            if (!disattivati) {
                filter += and + "dataCancellazione == null";
            }
            if (anagraficaMedico != null) {
                final String anaMed = "anaMed";
                if (!imports.contains("import " + AnagraficaMedico.class.getCanonicalName())) {
                    imports += puntoVirgola + "import " + AnagraficaMedico.class.getCanonicalName();
                }
                // The parameter name anaMed must match the name used in the filter, and list.add
                // must run in the same order as the parameter declarations, because
                // executeWithArray binds values by position.
                parameters += virgola + AnagraficaMedico.class.getSimpleName() + " " + anaMed;
                filter += and + "(medico == " + anaMed + ")";
                list.add(anagraficaMedico);
            }
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            if (!filter.isEmpty()) {
                // Example: with both clauses present, filter is " && dataCancellazione == null &&
                // (medico == anaMed)". Removing the first four characters gives "dataCancellazione
                // == null && (medico == anaMed)". If disattivati is true and the doctor is null,
                // no filter is set and every patient is returned.
                query.setFilter(filter.substring(and.length()));
            }
            // Imports and parameters are declared only when a value is bound. Without a doctor,
            // both strings are empty, so calling substring on them would fail.
            if (!list.isEmpty()) {
                query.declareImports(imports.substring(puntoVirgola.length()));
                query.declareParameters(parameters.substring(virgola.length()));
                return (Collection<Paziente>) query.executeWithArray(list.toArray());
            }
            else {
                return (Collection<Paziente>) query.execute();
            }
        }
        catch (Exception e) {
            getLogger().error("loadByMedico(AnagraficaMedico,boolean)", e);
            throw e;
        }
    }

    /**
     * Finds patients visited by the doctor, whoever their assigned doctor is. The same
     * string-building and prefix-stripping scheme as loadByMedico is used, plus a query variable
     * declaration.
     */
    public Collection<Paziente> loadByMedicoVisitante(AnagraficaMedico anagraficaMedico, boolean disattivati) throws Exception {
        try {
            String and = " && ", virgola = ", ", puntoVirgola = "; ";
            String imports = "", parameters = "", variables = "", filter = "";
            List<Object> list = new ArrayList<>();
            if (!disattivati) {
                filter += and + "dataCancellazione == null";
            }
            if (anagraficaMedico != null) {
                final String anaMed = "anaMed", vis = "vis";
                if (!imports.contains("import " + AnagraficaMedico.class.getCanonicalName())) {
                    imports += puntoVirgola + "import " + AnagraficaMedico.class.getCanonicalName();
                }
                if (!imports.contains("import " + Visita.class.getCanonicalName())) {
                    imports += puntoVirgola + "import " + Visita.class.getCanonicalName();
                }
                parameters += virgola + AnagraficaMedico.class.getSimpleName() + " " + anaMed;
                variables += virgola + Visita.class.getSimpleName() + " " + vis;
                // The variable vis has no value of its own: a patient matches if at least one
                // Visita refers to this patient and has the given doctor. A patient seen by two
                // doctors is therefore returned for each of them.
                filter += and + "(" + vis + ".paziente == this && " + vis + ".medico == " + anaMed + ")";
                list.add(anagraficaMedico);
            }
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            if (!filter.isEmpty()) {
                query.setFilter(filter.substring(and.length()));
            }
            if (!list.isEmpty()) {
                query.declareImports(imports.substring(puntoVirgola.length()));
                query.declareParameters(parameters.substring(virgola.length()));
                query.declareVariables(variables.substring(virgola.length()));
                return (Collection<Paziente>) query.executeWithArray(list.toArray());
            }
            else {
                return (Collection<Paziente>) query.execute();
            }
        }
        catch (Exception e) {
            getLogger().error("loadByMedicoVisitante(AnagraficaMedico,boolean)", e);
            throw e;
        }
    }

    /**
     * Returns the assigned or visiting patients of the integrator's doctor, minus every patient
     * that already appears in a PazienteIntegratore row, sorted by surname, name and birth date.
     */
    public Collection<Paziente> loadNonIntegrati(MedicoIntegratore medicoIntegratore, final boolean disattivati) throws Exception {
        try {
            // A null integrator becomes a null doctor, which makes the first step load every
            // patient in the requested state.
            List<Paziente> result = new ArrayList<>(loadByMedicoTitolareOVisitante(medicoIntegratore == null ? null : medicoIntegratore.getMedico(), disattivati));
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            // This second query has no doctor clause. A patient linked to a PazienteIntegratore
            // row for any doctor is removed from the result.
            query.declareImports("import " + PazienteIntegratore.class.getCanonicalName());
            query.declareVariables(PazienteIntegratore.class.getSimpleName() + " pazInt");
            query.setFilter("this == pazInt.paziente");
            Collection<Paziente> daTogliere = (Collection<Paziente>) query.execute();
            // removeAll runs again for as long as it reports a change. The loop ends on the first
            // pass that removes nothing.
            while (result.removeAll(daTogliere)) {
            }
            // The query results are unordered after the set union, so the final order comes only
            // from this comparator.
            Collections.sort(result, PazienteManager.pazienteComparatorByCognomeNomeDataNascita);
            return result;
        }
        catch (Exception e) {
            getLogger().error("loadNonIntegrati(boolean)", e);
            throw e;
        }
    }

    /**
     * Carica i Paziente di una famiglia visibili all'utente medico, ordinati per cognome e nome
     * 
     * @param fam Famiglia
     * @param med MedicoUtente
     * @return List
     */
    public List<Paziente> loadByFamiglia(Famiglia fam, MedicoUtente med) throws Exception {
        // The ordering by surname then name is set once and applies to both privacy branches
        // below.
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            query.setOrdering("cognome ascending, nome ascending");
            Collection<Paziente> c;
            // Doctor settings are looked up only when a user is given. A missing
            // ImpostazioneMedico sends the call to the restricted branch.
            ImpostazioneMedico impostazioneMedico = med == null ? null : Services.impostazioneMedicoService.loadByMedicoUtente(med);
            // Every family member is returned when no user is given or when the user's settings
            // turn privacy management off. Otherwise only some members are visible, as filtered in
            // the else branch.
            if ((med == null) || ((impostazioneMedico != null) && (impostazioneMedico.isDisabilitaGestionePrivacy()))) {
                query.declareImports("import com.calrafen.mercurio.model.Famiglia");
                query.declareParameters("Famiglia fam");
                query.setFilter("famiglia == fam");
                c = (Collection<Paziente>) query.execute(fam);
            }
            else {
                query.declareImports("import com.calrafen.mercurio.model.Famiglia; import com.calrafen.mercurio.model.AnagraficaMedico");
                query.declareParameters("Famiglia fam, AnagraficaMedico med");
                // A member is visible when the user's AnagraficaMedico is that patient's doctor,
                // or when the patient has given group privacy consent (consensoPrivacyGruppo).
                query.setFilter("famiglia == fam && (medico == med || consensoPrivacyGruppo)");
                c = (Collection<Paziente>) query.execute(fam, med.getAnagraficaMedico());
            }
            // The copy keeps the order set on the query.
            return new ArrayList<Paziente>(c);
        }
        catch (Exception e) {
            getLogger().error("loadByFamiglia(Famiglia,MedicoUtente)", e);
            throw e;
        }
    }

    /**
     * Carica un Paziente sulla base del codice sanitario o fiscale
     * 
     * @param codiceSanitarioFiscale
     * @return Paziente
     */
    public Paziente loadByCodiceSanitarioFiscale(String codiceSanitarioFiscale) throws Exception {
        // Matches either the patient's health code or any fiscal code stored for the patient in
        // PazienteCodiceFiscale, using a single parameter for both.
        try {
            String and = " && ", virgola = ", ", puntoVirgola = "; ";
            String imports = "", parameters = "", variables = "", filter = "";
            List<Object> list = new ArrayList<>();
            final String codSanFis = "codSanFis", pazCodFis = "pazCodFis";
            if (!imports.contains("import " + String.class.getCanonicalName())) {
                imports += puntoVirgola + "import " + String.class.getCanonicalName();
            }
            if (!imports.contains("import " + PazienteCodiceFiscale.class.getCanonicalName())) {
                imports += puntoVirgola + "import " + PazienteCodiceFiscale.class.getCanonicalName();
            }
            parameters += virgola + String.class.getSimpleName() + " " + codSanFis;
            variables += virgola + PazienteCodiceFiscale.class.getSimpleName() + " " + pazCodFis;
            // Because && binds tighter than ||, the filter reads codiceSanitario == x ||
            // (pazCodFis.paziente == this && pazCodFis.codice == x). The variable therefore only
            // restricts the second alternative.
            filter += and + "(codiceSanitario == " + codSanFis + " || " + pazCodFis + ".paziente == this && " + pazCodFis + ".codice == " + codSanFis + ")";
            // Leading and trailing blanks are trimmed before matching. A null argument throws
            // here; the exception is logged and rethrown by the catch block.
            list.add(codiceSanitarioFiscale.trim());
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            Collection<Paziente> c;
            if (!list.isEmpty()) {
                query.declareImports(imports.substring(puntoVirgola.length()));
                query.declareParameters(parameters.substring(virgola.length()));
                query.declareVariables(variables.substring(virgola.length()));
                query.setFilter(filter.substring(and.length()));
                c = (Collection<Paziente>) query.executeWithArray(list.toArray());
            }
            else {
                c = (Collection<Paziente>) query.execute();
            }
            if (c == null || c.isEmpty()) {
                return null;
            }
            // No ordering is set, so if several patients match, which one is returned is not fixed
            // by this code. An empty result gives null.
            return c.iterator().next();
        }
        catch (Exception e) {
            getLogger().error("loadByCodiceSanitarioFiscale(String)", e);
            throw e;
        }
    }

    /**
     * Exact match on surname and name, plus a birth date inside a one-day window that starts at
     * the date UtilitaDate.getDate returns for the given date.
     */
    public Collection<Paziente> loadByCognomeNomeDataNascita(String cognome, String nome, Date dataNascita) throws Exception {
        try {
            Date daData = UtilitaDate.getDate(dataNascita);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(daData);
            // Adding one to DAY_OF_MONTH rolls over month and year ends, so a start on the last
            // day of a month gives an end on the first day of the next month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            Date aData = calendar.getTime();
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            query.declareImports("import java.lang.String; import java.util.Date");
            query.declareParameters("String cog, String nom, Date daData, Date aData");
            // The window is half-open: a birth date equal to daData matches, but one equal to
            // aData belongs to the next day and does not.
            query.setFilter("cognome == cog && nome == nom && dataNascita >= daData && dataNascita < aData");
            return (Collection<Paziente>) query.executeWithArray(new Object[] { cognome, nome, daData, aData });
        }
        catch (Exception e) {
            getLogger().error("loadByCognomeNomeDataNascita(String, String, Date)", e);
            throw e;
        }
    }

    /**
     * Birth-date search limited to one doctor's patients. The date bounds and the active flag are
     * optional and are added only when not null.
     */
    public Collection<Paziente> loadByDataNascita(Date daData, Date aData, Boolean attivo, AnagraficaMedico medico) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            String imports = "import " + AnagraficaMedico.class.getCanonicalName(), parameters = AnagraficaMedico.class.getSimpleName() + " med";
            String filters = "medico == med";
            List<Object> args = new ArrayList<>();
            // The doctor is always the first argument, matching "med" as the first declared
            // parameter. Each optional date appends both its parameter and its value, which keeps
            // positions aligned.
            args.add(medico);
            if (daData != null) {
                // The contains check makes sure the Date import is declared only once when both
                // bounds are given.
                if (!imports.contains(Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " daDat";
                filters += " && dataNascita >= daDat";
                args.add(UtilitaDate.getDate(daData));
            }
            if (aData != null) {
                if (!imports.contains(Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " aDat";
                filters += " && dataNascita < aDat";
                args.add(UtilitaDate.getDate(aData));
            }
            if (attivo != null) {
                // Three-state flag: null adds no clause, true keeps patients with no cancellation
                // date, and false keeps only cancelled patients. This clause adds no parameter, so
                // it does not shift argument positions.
                filters += " && dataCancellazione " + (attivo ? "==" : "!=") + " null";
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filters);
            // Descending birth date lists the youngest patients first.
            query.setOrdering("dataNascita descending");
            return (Collection<Paziente>) query.executeWithArray(args.toArray());
        }
        catch (Exception e) {
            getLogger().error("loadByDataNascita(Date,Date,Boolean,AnagraficaMedico)", e);
            throw e;
        }
    }

    /**
     * Finds the doctor's patients holding a given exemption whose validity period overlaps the
     * optional date range.
     */
    public Collection<Paziente> loadByEsenzione(Esenzione esenzione, Date daData, Date aData, Boolean attivo, AnagraficaMedico medico) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            String imports = "import " + AnagraficaMedico.class.getCanonicalName() + "; import " + Esenzione.class.getCanonicalName() + "; import " + EsenzionePaziente.class.getCanonicalName();
            String parameters = AnagraficaMedico.class.getSimpleName() + " med, " + Esenzione.class.getSimpleName() + " ese";
            // esenzioni.contains(esepaz) ties esepaz to one of the patient's EsenzionePaziente
            // rows. The exemption check and the date checks added later all apply to that same
            // row, not to different rows.
            String filters = "medico == med && esenzioni.contains(esepaz) && esepaz.esenzione == ese";
            String variables = EsenzionePaziente.class.getSimpleName() + " esepaz";
            List<Object> args = new ArrayList<>();
            args.add(medico);
            args.add(esenzione);
            if (daData != null) {
                final String daDat = "daDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + daDat;
                // Overlap test, lower side: an exemption with no expiry date always passes. One
                // that expired exactly on daData still passes, because the test is >=.
                filters += " && (esepaz.dataScadenza == null || esepaz.dataScadenza >= " + daDat + ")";
                args.add(daData);
            }
            if (aData != null) {
                final String aDat = "aDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + aDat;
                // Overlap test, upper side: an exemption with no start date passes. One starting
                // exactly on aData is excluded, so the range behaves as [daData, aData).
                filters += " && (esepaz.dataInizioValidita == null || esepaz.dataInizioValidita < " + aDat + ")";
                args.add(aData);
            }
            if (attivo != null) {
                filters += " && dataCancellazione " + (attivo ? "==" : "!=") + " null";
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filters);
            query.declareVariables(variables);
            query.setOrdering("dataNascita descending");
            return (Collection<Paziente>) query.executeWithArray(args.toArray());
        }
        catch (Exception e) {
            getLogger().error("loadByEsenzione(Esenzione,Date,Date,Boolean,AnagraficaMedico)", e);
            throw e;
        }
    }

    /**
     * Same overlap scheme as loadByEsenzione, applied to PatologiaPaziente rows and sorted by
     * surname and name.
     */
    public Collection<Paziente> loadByPatologia(Patologia patologia, Boolean attivo, AnagraficaMedico medico, Date daData, Date aData) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            String imports = "import " + AnagraficaMedico.class.getCanonicalName() + "; import " + Patologia.class.getCanonicalName() + "; import " + PatologiaPaziente.class.getCanonicalName();
            String parameters = AnagraficaMedico.class.getSimpleName() + " med, " + Patologia.class.getSimpleName() + " pat";
            // patpaz binds the date conditions to the same PatologiaPaziente whose alias belongs to
            // patologia.
            String filters = "medico == med && patologie.contains(patpaz) && patpaz.patologia.patologia == pat";
            String variables = PatologiaPaziente.class.getSimpleName() + " patpaz";
            List<Object> args = new ArrayList<>();
            args.add(medico);
            args.add(patologia);
            // The active clause is added before the date parameters but binds no value, so the
            // argument order stays med, pat, daDat, aDat.
            if (attivo != null) {
                filters += " && dataCancellazione " + (attivo ? "==" : "!=") + " null";
            }
            if (daData != null) {
                final String daDat = "daDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + daDat;
                // A pathology with no end date always overlaps. One ending on daData overlaps,
                // because the test is inclusive.
                filters += " && (patpaz.dataFine == null || patpaz.dataFine >= " + daDat + ")";
                args.add(daData);
            }
            if (aData != null) {
                final String aDat = "aDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + aDat;
                // A pathology starting exactly on aData is outside the range, because the test is
                // strict.
                filters += " && (patpaz.dataInizio == null || patpaz.dataInizio < " + aDat + ")";
                args.add(aData);
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filters);
            query.declareVariables(variables);
            query.setOrdering("cognome ascending, nome ascending");
            return (Collection<Paziente>) query.executeWithArray(args.toArray());
        }
        catch (Exception e) {
            getLogger().error("loadByPatologia(Patologia,Boolean,AnagraficaMedico,Date,Date)", e);
            throw e;
        }
    }

    /**
     * Same overlap scheme as loadByPatologia, applied to ProblemaPaziente rows, using the closing
     * and opening dates of the problem.
     */
    public Collection<Paziente> loadByProblema(Problema problema, Boolean attivo, AnagraficaMedico medico, Date daData, Date aData) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            String imports = "import " + AnagraficaMedico.class.getCanonicalName() + "; import " + Problema.class.getCanonicalName() + "; import " + ProblemaPaziente.class.getCanonicalName();
            String parameters = AnagraficaMedico.class.getSimpleName() + " med, " + Problema.class.getSimpleName() + " prb";
            String filters = "medico == med && problemi.contains(prbpaz) && prbpaz.problema == prb";
            String variables = ProblemaPaziente.class.getSimpleName() + " prbpaz";
            List<Object> args = new ArrayList<>();
            args.add(medico);
            args.add(problema);
            if (attivo != null) {
                filters += " && dataCancellazione " + (attivo ? "==" : "!=") + " null";
            }
            if (daData != null) {
                final String daDat = "daDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + daDat;
                // An open problem (dataChiusura null) always passes the lower bound.
                filters += " && (prbpaz.dataChiusura == null || prbpaz.dataChiusura >= " + daDat + ")";
                args.add(daData);
            }
            if (aData != null) {
                final String aDat = "aDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + aDat;
                filters += " && (prbpaz.dataApertura == null || prbpaz.dataApertura < " + aDat + ")";
                args.add(aData);
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filters);
            query.declareVariables(variables);
            query.setOrdering("cognome ascending, nome ascending");
            return (Collection<Paziente>) query.executeWithArray(args.toArray());
        }
        catch (Exception e) {
            getLogger().error("loadByProblema(Problema,Boolean,AnagraficaMedico,Date,Date)", e);
            throw e;
        }
    }

    /**
     * Patient search by surname and name prefix, with optional privacy, activity and
     * assigned-doctor restrictions, ordered by surname, name and birth date.
     */
    public Collection<Paziente> load(String cognome, String nome, boolean nonAttivo, AnagraficaMedico medicoCercante, boolean ignoraPrivacy, AnagraficaMedico medicoDiPaziente) throws Exception {
        try {
            List list = new ArrayList();

            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            query.setOrdering("cognome ascending, nome ascending, dataNascita ascending");

            String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
            String parameters = "AnagraficaMedico med";
            // Builds the base filter from the two flags. With both false it reads
            // "(consensoPrivacyGruppo || medico == med) && dataCancellazione == null". With
            // ignoraPrivacy true and nonAttivo false it reads "dataCancellazione == null". With
            // both true it is empty, so later clauses skip their leading " && ".
            String filter = (ignoraPrivacy ? "" : "(consensoPrivacyGruppo || medico == med)") + (!ignoraPrivacy && !nonAttivo ? " && " : "") + (nonAttivo ? "" : "dataCancellazione == null");
            // medicoCercante is always bound as the first argument, even when ignoraPrivacy leaves
            // "med" unused in the filter, so that positions match the parameter list.
            list.add(medicoCercante);

            // The surname clause is added only when UtilitaString.valorizeOrNull returns non-null
            // for it. The String import is guarded so that it is declared once for both name
            // clauses.
            if (UtilitaString.valorizeOrNull(cognome) != null) {
                imports += (imports.indexOf("import java.lang.String") >= 0 ? "" : "; import java.lang.String");
                parameters += ", String cog";
                // startsWith makes this a prefix search: a value "Ros" matches the surnames
                // "Rossi" and "Rosa".
                filter += (filter.equals("") ? "" : " && ") + "cognome.startsWith(cog)";
                list.add(cognome);
            }
            if (UtilitaString.valorizeOrNull(nome) != null) {
                imports += (imports.indexOf("import java.lang.String") >= 0 ? "" : "; import java.lang.String");
                parameters += ", String nom";
                filter += (filter.equals("") ? "" : " && ") + "nome.startsWith(nom)";
                list.add(nome);
            }
            // The AnagraficaMedico import is already declared, so only the parameter and the
            // clause are added.
            if (medicoDiPaziente != null) {
                parameters += ", AnagraficaMedico medDiPaz";
                filter += (filter.equals("") ? "" : " && ") + "medico == medDiPaz";
                list.add(medicoDiPaziente);
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            return (Collection<Paziente>) query.executeWithArray(list.toArray());
        }
        catch (Exception e) {
            getLogger().error("load(String, String, boolean, AnagraficaMedico, boolean, AnagraficaMedico)", e);
            throw e;
        }
    }

    /**
     * Returns active patients born on or before the given date. Unlike most loaders, the result is
     * copied into a new list.
     */
    public List<Paziente> load(Date data) throws Exception {
        List<Paziente> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Paziente.class);
            query.declareImports("import java.util.Date");
            query.declareParameters("Date data");
            // The test is inclusive: a patient born exactly on data is included.
            query.setFilter("dataNascita<=data && dataCancellazione==null");
            query.setOrdering("cognome ascending, nome ascending, dataNascita ascending");
            Collection<Paziente> c = (Collection<Paziente>) query.execute(data);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("load(Date)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica il codice fiscale di un Paziente
     * 
     * @param paziente Paziente
     * @return
     */
    public PazienteCodiceFiscale loadCodiceFiscale(Paziente paziente) throws Exception {
        // Returns the first stored fiscal-code row of a patient, or null when none exists.
        try {
            // A transient patient, or one made persistent but not yet stored, gives null without a
            // query. This also happens before any query argument is prepared.
            if (!JDOHelper.isPersistent(paziente) || JDOHelper.isNew(paziente)) {
                return null;
            }
            String and = " && ", virgola = ", ", puntoVirgola = "; ";
            String imports = "", parameters = "", filter = "";
            List<Object> list = new ArrayList<>();
            final String paz = "paz";
            if (!imports.contains("import " + Paziente.class.getCanonicalName())) {
                imports += puntoVirgola + "import " + Paziente.class.getCanonicalName();
            }
            parameters += virgola + Paziente.class.getSimpleName() + " " + paz;
            filter += and + "paziente == " + paz;
            list.add(paziente);
            Query query = PersistenceManagerProvider.getInstance().newQuery(PazienteCodiceFiscale.class);
            Collection<PazienteCodiceFiscale> c;
            if (!list.isEmpty()) {
                query.declareImports(imports.substring(puntoVirgola.length()));
                query.declareParameters(parameters.substring(virgola.length()));
                query.setFilter(filter.substring(and.length()));
                c = (Collection<PazienteCodiceFiscale>) query.executeWithArray(list.toArray());
            }
            else {
                c = (Collection<PazienteCodiceFiscale>) query.execute();
            }
            if (c == null || c.isEmpty()) {
                return null;
            }
            // No ordering is set, so with several codes the one returned is not fixed by the
            // query.
            return c.iterator().next();
        }
        catch (Exception e) {
            getLogger().error("loadCodiceFiscale(Paziente)", e);
            throw e;
        }
    }

    /**
     * Finds the PazienteIntegratore row of a stored patient, or null. It uses the same
     * prefix-stripping builder as loadCodiceFiscale.
     */
    public PazienteIntegratore loadIntegratore(Paziente paziente) throws Exception {
        try {
            if (!JDOHelper.isPersistent(paziente) || JDOHelper.isNew(paziente)) {
                return null;
            }
            String and = " && ", virgola = ", ", puntoVirgola = "; ";
            String imports = "", parameters = "", filter = "";
            List<Object> list = new ArrayList<>();
            final String paz = "paz";
            if (!imports.contains("import " + Paziente.class.getCanonicalName())) {
                // The separators are written as literals here, but they have the same lengths as
                // puntoVirgola, virgola and and, so the substring calls below still remove exactly
                // the leading separator.
                imports += "; import " + Paziente.class.getCanonicalName();
            }
            parameters += ", " + Paziente.class.getSimpleName() + " " + paz;
            filter += " && paziente == " + paz;
            list.add(paziente);
            Query query = PersistenceManagerProvider.getInstance().newQuery(PazienteIntegratore.class);
            Collection<PazienteIntegratore> c;
            if (!list.isEmpty()) {
                query.declareImports(imports.substring(puntoVirgola.length()));
                query.declareParameters(parameters.substring(virgola.length()));
                query.setFilter(filter.substring(and.length()));
                c = (Collection<PazienteIntegratore>) query.executeWithArray(list.toArray());
            }
            else {
                c = (Collection<PazienteIntegratore>) query.execute();
            }
            if (c == null || c.isEmpty()) {
                return null;
            }
            return c.iterator().next();
        }
        catch (Exception e) {
            try {
                // Tries to log the patient's id from getStringId. If building that message itself
                // throws, the error is logged without the id. The original exception is rethrown
                // in both cases.
                getLogger().error("loadIntegratore(Paziente paziente = " + (paziente == null ? "null" : Services.pazienteService.getStringId(paziente)) + ")", e);
            }
            catch (Exception _e) {
                getLogger().error("loadIntegratore(Paziente)", e);
            }
            throw e;
        }
    }

    /**
     * Carica tutte le allergie di un Paziente con un dato Atc (associati)
     * 
     * @param p Paziente
     * @param a Atc
     * @return List
     */
    public List<Allergia> loadAllergie(Paziente p, Atc a) throws Exception {
        // Both the patient and the ATC must be equal. The result is unordered and copied into a
        // list.
        List<Allergia> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Allergia.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente; import com.calrafen.mercurio.model.Atc");
            query.declareParameters("Paziente paz, Atc a");
            query.setFilter("paziente == paz && atc == a");
            Collection<Allergia> c = (Collection<Allergia>) query.execute(p, a);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadAllergie(Paziente,Atc)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica gli esiti con valore di un dato Accertamento prescritto ad un paziente.
     * 
     * @param paziente
     * @param accertamento
     */
    public Collection<AccertamentoPrescrittoEsito> loadEsiti(Paziente paziente, Accertamento accertamento) throws Exception {
        try {
            // The null check throws inside the try, so the NullPointerException is also logged by
            // the catch block before being rethrown.
            if (paziente == null || accertamento == null) {
                throw new NullPointerException("paziente == null || accertamento == null");
            }
            // A patient that is not yet stored gives null rather than an empty collection.
            if (!JDOHelper.isPersistent(paziente) || JDOHelper.isNew(paziente)) {
                return null;
            }
            String and = " && ", virgola = ", ", puntoVirgola = "; ";

            String imports = "import " + Paziente.class.getCanonicalName() + "; " + "import " + Accertamento.class.getCanonicalName();

            String paz = "paz";
            String acc = "acc";
            String parameters = Paziente.class.getSimpleName() + " " + paz + virgola + Accertamento.class.getSimpleName() + " " + acc;
            // Keeps only results with a value (valore != null) that belong to visits of this
            // patient, for investigations prescribed as the given Accertamento.
            String filter = "valore != null && visita.paziente == " + paz + and + "accertamentoPrescritto.accertamento == " + acc;

            Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescrittoEsito.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            Collection<AccertamentoPrescrittoEsito> collect = (Collection<AccertamentoPrescrittoEsito>) query.execute(paziente, accertamento);
            return collect;
        }
        catch (Exception e) {
            getLogger().error("loadEsiti(Paziente,Accertamento)", e);
            throw e;
        }
    }

    /**
     * Carica le esenzioni di un Paziente (associati), filtrate per periodo di validità e per le esenzioni indicate
     * 
     * @param p Paziente
     * @return Collection
     */
    public Collection<EsenzionePaziente> loadEsenzioni(Paziente p, Collection<Esenzione> esenzioni, Date daData, Date aData) throws Exception {
        // Returns a patient's exemption rows, filtered by optional overlap with a date range and
        // by an optional set of exemptions, sorted by exemption description.
        try {
            String paz = "paz";
            String imports = "import " + Paziente.class.getCanonicalName();
            String parameters = Paziente.class.getSimpleName() + " " + paz;
            String filter = "paziente == " + paz;
            String ordering = "esenzione.descrizione ascending";
            List<Object> list = new ArrayList<>();
            // The patient is always the first argument. Each optional block appends its parameter
            // and its value together, keeping them aligned.
            list.add(p);

            if (daData != null) {
                final String daDat = "daDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + daDat;
                // Same inclusive lower bound as in loadByEsenzione: rows with no expiry date, or
                // expiring on daData, are kept.
                filter += " && (dataScadenza == null || dataScadenza >= " + daDat + ")";
                list.add(daData);
            }

            if (aData != null) {
                final String aDat = "aDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += "; import " + Date.class.getCanonicalName();
                }
                parameters += ", " + Date.class.getSimpleName() + " " + aDat;
                filter += " && (dataInizioValidita == null || dataInizioValidita < " + aDat + ")";
                list.add(aData);
            }

            // A null collection skips this filter. An empty collection keeps the clause, and no
            // row is contained in it, so the result is empty.
            if (esenzioni != null) {
                final String ese = "ese";
                if (!imports.contains("import " + Collection.class.getCanonicalName())) {
                    imports += "; import " + Collection.class.getCanonicalName();
                }
                parameters += ", " + Collection.class.getSimpleName() + " " + ese;
                filter += " && " + ese + ".contains(esenzione)";
                list.add(esenzioni);
            }

            Query query = PersistenceManagerProvider.getInstance().newQuery(EsenzionePaziente.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            query.setOrdering(ordering);

            return (Collection<EsenzionePaziente>) query.executeWithArray(list.toArray());
        }
        catch (Exception e) {
            getLogger().error("loadEsenzioni(Paziente,Collection<Esenzione>,Date,Date)", e);
            throw e;
        }
    }

    /**
     * Carica i problemi di un Paziente (associati) ordinati per codice problema (crescente)
     * 
     * @param p Paziente
     * @return List<ProblemaPaziente>
     */
    public List<ProblemaPaziente> loadProblemi(Paziente p) throws Exception {
        // The list is sorted by the problem's code in ascending order.
        List<ProblemaPaziente> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(ProblemaPaziente.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("paziente == paz");
            query.setOrdering("problema.codice ascending");
            Collection<ProblemaPaziente> c = (Collection<ProblemaPaziente>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadProblemi(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica le circonferenze addominali di un Paziente
     * 
     * @param paziente Paziente
     * @return
     */
    public Collection<CirconferenzaAddominale> loadCirconferenzeAddominali(Paziente paziente) throws Exception {
        // The measurements are linked to the patient through their visit. A null patient throws,
        // and a patient that is not yet stored gives null.
        try {
            if (paziente == null) {
                throw new NullPointerException("paziente == null");
            }
            if (!JDOHelper.isPersistent(paziente) || JDOHelper.isNew(paziente)) {
                return null;
            }

            String imports = "import " + Paziente.class.getCanonicalName();
            String paz = "paz";
            String parameters = Paziente.class.getSimpleName() + " " + paz;
            String filter = "visita.paziente == " + paz;

            Query query = PersistenceManagerProvider.getInstance().newQuery(CirconferenzaAddominale.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            // Ties on the measurement's own date are ordered by the visit date, newest first.
            query.setOrdering("data descending, visita.data descending");
            return (Collection<CirconferenzaAddominale>) query.execute(paziente);
        }
        catch (Exception e) {
            getLogger().error("loadCirconferenzeAddominali(Paziente)", e);
            throw e;
        }
    }

    /**
     * Carica i diapason di un Paziente
     * 
     * @param paziente Paziente
     * @return
     */
    public Collection<Diapason> loadDiapason(Paziente paziente) throws Exception {
        // Same pattern as loadCirconferenzeAddominali, applied to Diapason: found through the
        // visit's patient, newest first by record date and then visit date.
        try {
            if (paziente == null) {
                throw new NullPointerException("paziente == null");
            }
            if (!JDOHelper.isPersistent(paziente) || JDOHelper.isNew(paziente)) {
                return null;
            }

            String imports = "import " + Paziente.class.getCanonicalName();
            String paz = "paz";
            String parameters = Paziente.class.getSimpleName() + " " + paz;
            String filter = "visita.paziente == " + paz;

            Query query = PersistenceManagerProvider.getInstance().newQuery(Diapason.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            query.setOrdering("data descending, visita.data descending");
            return (Collection<Diapason>) query.execute(paziente);
        }
        catch (Exception e) {
            getLogger().error("loadDiapason(Paziente)", e);
            throw e;
        }
    }

    /**
     * Carica le retinopatie di un Paziente
     * 
     * @param paziente Paziente
     * @return
     */
    public Collection<Retinopatia> loadRetinopatie(Paziente paziente) throws Exception {
        // Same pattern as loadCirconferenzeAddominali, applied to Retinopatia rows.
        try {
            if (paziente == null) {
                throw new NullPointerException("paziente == null");
            }
            if (!JDOHelper.isPersistent(paziente) || JDOHelper.isNew(paziente)) {
                return null;
            }

            String imports = "import " + Paziente.class.getCanonicalName();
            String paz = "paz";
            String parameters = Paziente.class.getSimpleName() + " " + paz;
            String filter = "visita.paziente == " + paz;

            Query query = PersistenceManagerProvider.getInstance().newQuery(Retinopatia.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            query.setOrdering("data descending, visita.data descending");
            return (Collection<Retinopatia>) query.execute(paziente);
        }
        catch (Exception e) {
            getLogger().error("loadRetinopatie(Paziente)", e);
            throw e;
        }
    }

    /**
     * Carica i polsi periferici di un Paziente
     * 
     * @param paziente Paziente
     * @return
     */
    public Collection<PolsoPeriferico> loadPolsiPeriferici(Paziente paziente) throws Exception {
        // Same pattern as loadCirconferenzeAddominali, applied to PolsoPeriferico rows.
        try {
            if (paziente == null) {
                throw new NullPointerException("paziente == null");
            }
            if (!JDOHelper.isPersistent(paziente) || JDOHelper.isNew(paziente)) {
                return null;
            }

            String imports = "import " + Paziente.class.getCanonicalName();
            String paz = "paz";
            String parameters = Paziente.class.getSimpleName() + " " + paz;
            String filter = "visita.paziente == " + paz;

            Query query = PersistenceManagerProvider.getInstance().newQuery(PolsoPeriferico.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            query.setOrdering("data descending, visita.data descending");
            return (Collection<PolsoPeriferico>) query.execute(paziente);
        }
        catch (Exception e) {
            getLogger().error("loadPolsiPeriferici(Paziente)", e);
            throw e;
        }
    }

    /**
     * Carica tutte le evidenze di un Paziente ordinate per data (decrescente)
     * 
     * @param p Paziente
     * @return List
     */
    public List<Evidenza> loadEvidenze(Paziente p) throws Exception {
        // Evidenza is linked to the patient directly, not through a visit. The list is ordered by
        // date, newest first.
        List<Evidenza> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Evidenza.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("paziente == paz");
            query.setOrdering("data descending");
            Collection<Evidenza> c = (Collection<Evidenza>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadEvidenze(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * No null or persistence check is made here. The pressures come from the patient's visits,
     * ordered by date, newest first.
     */
    public Collection<Pressione> loadPressioni(Paziente p) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Pressione.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("data descending");
            return (Collection<Pressione>) query.execute(p);
        }
        catch (Exception e) {
            getLogger().error("loadPressioni(Paziente)", e);
            throw e;
        }
    }

    /**
     * Returns the most recent blood pressure of the patient, strictly before allaData when a date
     * is given, or overall when it is not.
     */
    public Pressione loadLastPressione(Paziente paziente, Date allaData) throws Exception {
        try {
            String and = " && ", virgola = ", ", puntoVirgola = "; ";
            String imports = "import com.calrafen.mercurio.model.Paziente";
            String parameters = "Paziente paz";
            String filter = "visita.paziente == paz";
            String ordering = "data descending";
            List<Object> list = new ArrayList<>();
            list.add(paziente);
            if (allaData != null) {
                imports += puntoVirgola + "import java.util.Date";
                parameters += virgola + "Date dat";
                // The test is strict: a reading taken exactly at allaData is not included.
                filter += and + "data < dat";
                list.add(allaData);
            }
            Query query = PersistenceManagerProvider.getInstance().newQuery(Pressione.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            query.setOrdering(ordering);
            Collection<Pressione> c = (Collection<Pressione>) query.executeWithArray(list.toArray());
            if (c == null || c.isEmpty()) {
                return null;
            }
            // With descending date order, the first row is the latest one that matches.
            return c.iterator().next();
        }
        catch (Exception e) {
            getLogger().error("loadLastPressione(Paziente,Date)", e);
            throw e;
        }
    }

    /**
     * Carica le visite di un dato Paziente, eventualmente a partire da una data
     * 
     * @param p Paziente
     * @param tutte specifica se prendere tutte le visite o no (tutte o solo quelle con nota diversa da null)
     * @return List
     */
    public List<Visita> loadVisite(Paziente p, Date daData, boolean tutte) throws Exception {
        // Returns a patient's visits, newest first, optionally from a start date and optionally
        // only those that have a note.
        List<Visita> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Visita.class);
            query.setOrdering("data descending");
            Collection<Visita> c;
            if (daData == null) {
                query.declareImports("import com.calrafen.mercurio.model.Paziente");
                query.declareParameters("Paziente paz");
                // When tutte is false, visits whose nota is null are left out.
                query.setFilter("paziente == paz" + (tutte ? "" : " && nota != null"));
                c = (Collection<Visita>) query.execute(p);
            }
            else {
                query.declareImports("import com.calrafen.mercurio.model.Paziente; import java.util.Date");
                query.declareParameters("Paziente paz, Date daDat");
                // The start date is inclusive: a visit exactly at daDat is included.
                query.setFilter("paziente == paz && data >= daDat" + (tutte ? "" : " && nota != null"));
                c = (Collection<Visita>) query.execute(p, daData);
            }
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadVisite(Paziente,boolean)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica tutti gli accertamenti prescritti di un Paziente ordinati per descrizione accertamento (crescente) e data prescrizione (decrescente)
     * 
     * @param p Paziente
     * @return List
     */
    public List<AccertamentoPrescritto> loadAccertamentiPrescritti(Paziente p) throws Exception {
        // Sorted by investigation description first, then by prescription date, newest first
        // within each description.
        List<AccertamentoPrescritto> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescritto.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("accertamento.descrizione ascending, dataPrescrizione descending");
            Collection<AccertamentoPrescritto> c = (Collection<AccertamentoPrescritto>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadAccertamentiPrescritti(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * When b is true, returns only the most recent prescription of each investigation. When it is
     * false, returns every matching prescription. Both modes share the optional filters for start
     * date, hospital stay (ricovero) and investigation.
     */
    public List<AccertamentoPrescritto> loadAccertamentiPrescritti(Paziente p, Date d, Boolean r, Accertamento a, boolean b) throws Exception {
        List<AccertamentoPrescritto> l = null;
        try {
            if (b) {

                List list = new ArrayList();

                Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescritto.class);
                // The projection returns Object[] rows of {accertamento, dataPrescrizione}. These
                // rows are later used as keys to fetch the full objects.
                query.setResult("accertamento, dataPrescrizione");

                query.setOrdering("dataPrescrizione descending, strutturaErogante.codice ascending, accertamento.descrizione ascending");

                String imports = "import com.calrafen.mercurio.model.Paziente";
                String parameters = "Paziente paz";

                // Three-state ricovero filter: null applies no clause, true keeps only
                // hospital-stay investigations, and false keeps only the others.
                String filter = "visita.paziente == paz" + (r == null ? "" : r.booleanValue() ? " && accertamento.ricovero == true" : " && accertamento.ricovero == false");

                list.add(p);
                if (d != null) {
                    imports += "; import java.util.Date";
                    parameters += ", Date d";
                    filter += " && dataPrescrizione >= d";
                    list.add(d);
                }
                if (a != null) {
                    imports += "; import com.calrafen.mercurio.model.Accertamento";
                    parameters += ", Accertamento a";
                    filter += " && accertamento == a";
                    list.add(a);
                }
                query.declareImports(imports);
                query.declareParameters(parameters);
                query.setFilter(filter);

                // The rows arrive newest first because of the ordering set above. The
                // de-duplication below depends on that order to keep the newest prescription.
                Collection<Object[]> keys = (Collection<Object[]>) query.executeWithArray(list.toArray());

                l = new ArrayList<>();

                List<Accertamento> l2 = new ArrayList<>();
                if (keys != null) {
                    for (Object[] key : keys) {

                        // For each key, the actual prescription is fetched again by investigation,
                        // date and patient. The first one found stands in for that key.
                        Query q = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescritto.class);
                        q.declareImports("import com.calrafen.mercurio.model.Accertamento; import java.util.Date; import com.calrafen.mercurio.model.Paziente;");
                        q.declareParameters("Accertamento a, Date d, Paziente paz");
                        q.setFilter("accertamento == a && dataPrescrizione == d && visita.paziente == paz");
                        Collection c = (Collection) q.execute(key[0], key[1], p);
                        if (c != null) {
                            AccertamentoPrescritto ap = (AccertamentoPrescritto) c.iterator().next();
                            if (ap != null) {
                                // l2 remembers the investigations already added. Example: if X was
                                // prescribed on two dates, the newer key comes first and is kept,
                                // and the older one is skipped.
                                if (!l2.contains(ap.getAccertamento())) {
                                    l.add(ap);
                                    l2.add(ap.getAccertamento());
                                }
                            }
                        }

                    }
                }

            }
            else {
                // In this branch the same filters are used, but every prescription is returned as
                // a full object, not one per investigation.
                List list = new ArrayList();

                Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescritto.class);

                query.setOrdering("dataPrescrizione descending, strutturaErogante.codice ascending, accertamento.descrizione ascending");

                String imports = "import com.calrafen.mercurio.model.Paziente";
                String parameters = "Paziente paz";

                String filter = "visita.paziente == paz" + (r == null ? "" : r.booleanValue() ? " && accertamento.ricovero == true" : " && accertamento.ricovero == false");

                list.add(p);
                if (d != null) {
                    imports += "; import java.util.Date";
                    parameters += ", Date d";
                    filter += " && dataPrescrizione >= d";
                    list.add(d);
                }
                if (a != null) {
                    imports += "; import com.calrafen.mercurio.model.Accertamento";
                    parameters += ", Accertamento a";
                    filter += " && accertamento == a";
                    list.add(a);
                }
                query.declareImports(imports);
                query.declareParameters(parameters);
                query.setFilter(filter);

                Collection<AccertamentoPrescritto> c = (Collection<AccertamentoPrescritto>) query.executeWithArray(list.toArray());
                l = new ArrayList<>(c);
            }
            return l;
        }
        catch (Exception e) {
            getLogger().error("loadAccertamentiPrescritti(Paziente,Date,Boolean,Accertamento,boolean)", e);
            throw e;
        }
    }

    /**
     * Ritorna l'ultimo esito di un dato accertamento prescritto (solo con valore se conEsitoNumerico) se ne esiste altrimenti null. Se dataCalcolo valorizzato considera solo quelli prima della data
     * calcolo. In particolare esclude quelli con data esito posteriore o con data esito indefinita e data prescrizione posteriore alla data calcolo.
     * 
     * @param paziente
     * @param accertamento
     * @param conEsitoNumerico
     * @param dataCalcolo
     */
    public AccertamentoPrescrittoEsito loadLastAccertamentoPrescrittoEsito(Paziente paziente, Accertamento accertamento, boolean conEsitoNumerico, Date dataCalcolo) throws Exception {
        // Loads the matching results of the investigation for the patient, then sorts them in
        // memory by their effective date and returns the first one.
        try {
            String and = " && ", virgola = ", ", puntoVirgola = "; ";
            String imports = "import com.calrafen.mercurio.model.Accertamento; import com.calrafen.mercurio.model.Paziente";
            String parameters = "Paziente paz, Accertamento acc";
            String filter = "visita.paziente == paz && accertamentoPrescritto.accertamento == acc";
            List<Object> list = new ArrayList<>();
            list.add(paziente);
            list.add(accertamento);
            if (dataCalcolo != null) {
                imports += puntoVirgola + "import java.util.Date";
                parameters += virgola + "Date dat";
                // With a calculation date, a result counts only if it is dated before that date,
                // or if it has no date and its prescription is earlier. A result with no date and
                // a later prescription is excluded.
                filter += and + "(data < dat || data == null && accertamentoPrescritto.dataPrescrizione < dat)";
                list.add(dataCalcolo);
            }
            // The conEsitoNumerico flag adds the requirement that the result has a value (valore
            // != null).
            if (conEsitoNumerico) {
                filter += and + "valore != null";
            }

            Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescrittoEsito.class);
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            Collection<AccertamentoPrescrittoEsito> c = (Collection<AccertamentoPrescrittoEsito>) query.executeWithArray(list.toArray());
            if (c == null || c.isEmpty()) {
                return null;
            }

            // The query sets no ordering, so the result is copied into a list and sorted here.
            List<AccertamentoPrescrittoEsito> l = new ArrayList<>(c);

            // data esito, o data prescrizione se l'esito non ha data
            Collections.sort(l, new Comparator<AccertamentoPrescrittoEsito>() {

                @Override
                public int compare(AccertamentoPrescrittoEsito o1, AccertamentoPrescrittoEsito o2) {
                    // The effective date is the result's own date, or the prescription date when
                    // the result has none. The flags passed to UtilitaDate.compare decide the
                    // direction and the handling of nulls, and therefore which element ends up
                    // first.
                    return UtilitaDate.compare(o1.getData() == null ? o1.getAccertamentoPrescritto().getDataPrescrizione() : o1.getData(), o2.getData() == null ? o2.getAccertamentoPrescritto()
                            .getDataPrescrizione() : o2.getData(), false, false);
                }

            });

            // The list is non-empty here, because an empty result has already returned null.
            return l.iterator().next();
        }
        catch (Exception e) {
            getLogger().error("loadLastAccertamentoPrescrittoEsito(Paziente,Accertamento)", e);
            throw e;
        }
    }

    /**
     * Carica tutte le prestazioni erogate di un dato paziente
     * 
     * @param p Paziente
     */
    public Collection<PrestazioneErogata> loadPrestazioniErogate(Paziente p) throws Exception {
        // Sorted by date, newest first, then by the service's ordinamento value in descending
        // order, then by description.
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(PrestazioneErogata.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("data descending, prestazione.ordinamento descending, prestazione.descrizione ascending");
            return (Collection<PrestazioneErogata>) query.execute(p);
        }
        catch (Exception e) {
            getLogger().error("loadPrestazioniErogate(Paziente)", e);
            throw e;
        }
    }

    /**
     * Keeps the services that can go on an invoice (FATTURA) or on a credit note
     * (NOTADIACCREDITO), comparing how many invoice lines and credit-note lines each service
     * already has.
     */
    public List<PrestazioneErogata> loadPrestazioniErogatePerFatturazione(Paziente p, TipoFattura tipo) throws Exception {
        try {
            boolean daFatturare;
            // Only the two known invoice types are accepted. Any other value throws, and the
            // exception is logged and rethrown.
            switch (tipo) {
                case FATTURA:
                    daFatturare = true;
                    break;
                case NOTADIACCREDITO:
                    daFatturare = false;
                    break;
                default:
                    throw new Exception("Il parametro tipo ha un valore non previsto");
            }
            Collection<PrestazioneErogata> tmp = loadPrestazioniErogate(p);
            // A null query result is passed on as null rather than as an empty list.
            if (tmp == null) {
                return null;
            }
            List<PrestazioneErogata> result = new ArrayList<>();
            for (PrestazioneErogata prestazioneErogata : tmp) {
                // Two lookups per service, one count per document type. A null collection counts
                // as zero.
                Collection<FatturaRigaPrestazioneErogata> fatturate = Services.fatturaRigaPrestazioneErogataService.loadByPrestazioneErogataTipo(prestazioneErogata, TipoFattura.FATTURA);
                int quanteFatturate = fatturate == null ? 0 : fatturate.size();
                Collection<FatturaRigaPrestazioneErogata> accreditate = Services.fatturaRigaPrestazioneErogataService.loadByPrestazioneErogataTipo(prestazioneErogata, TipoFattura.NOTADIACCREDITO);
                int quanteAccreditate = accreditate == null ? 0 : accreditate.size();
                // Parsed as (quanteFatturate <= quanteAccreditate) == daFatturare. Example: 0
                // invoices and 0 credit notes means it can be invoiced; 1 invoice and 0 credit
                // notes means it can be credited; 1 and 1 means it can be invoiced again. The
                // contains check prevents adding the same service twice.
                if (!result.contains(prestazioneErogata) && quanteFatturate <= quanteAccreditate == daFatturare) {
                    result.add(prestazioneErogata);
                }
            }

            Collections.sort(result, new Comparator<PrestazioneErogata>() {
                // Orders by date using UtilitaDate.compare with both flags true, then by
                // ordinamento, then by description.
                @Override
                public int compare(PrestazioneErogata o1, PrestazioneErogata o2) {
                    int date = UtilitaDate.compare(o1.getData(), o2.getData(), true, true);
                    if (date != 0) {
                        return date;
                    }
                    // Example: ordinamento 3 against 5 gives ord = 2, and the method returns -2,
                    // so the service with the lower ordinamento is placed first.
                    int ord = o2.getPrestazione().getOrdinamento().intValue() - o1.getPrestazione().getOrdinamento().intValue();
                    if (ord != 0) {
                        return -ord;
                    }
                    // The last tie-break compares descriptions while ignoring case.
                    return o1.getPrestazione().getDescrizione().compareToIgnoreCase(o2.getPrestazione().getDescrizione());
                }
            });

            return result;
        }
        catch (Exception e) {
            getLogger().error("loadPrestazioniErogateNonFatturate(Paziente)", e);
            throw e;
        }
    }

    /**
     * Carica tutti i macroaccertamenti prescritti, associati ad un dato paziente, in ordine con ordine decrescente sulla data visita
     * 
     * @param p Paziente
     * @return List
     */
    public List<MacroAccertamentoPrescritto> loadMacroAccertamentiPrescritti(Paziente p) throws Exception {
        // The links go through the visit, and the list is ordered by visit date, newest first.
        List<MacroAccertamentoPrescritto> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(MacroAccertamentoPrescritto.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("visita.data descending");
            Collection<MacroAccertamentoPrescritto> c = (Collection<MacroAccertamentoPrescritto>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadMacroAccertamentiPrescritti(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica tutti i prodotti prescritti ad un Paziente ordinati per descrizione prodotto (crescente) e data prescrizione (decrescente)
     * 
     * @param p Paziente
     * @return List
     */
    public List<ProdottoPrescritto> loadProdottiPrescritti(Paziente p) throws Exception {
        // Sorted by product description, then by prescription date, newest first within each
        // product.
        List<ProdottoPrescritto> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("prodotto.descrizione ascending, dataPrescrizione descending");
            Collection<ProdottoPrescritto> c = (Collection<ProdottoPrescritto>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadProdottiPrescritti(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Same two modes as the investigation overload. With b true, only the newest prescription of
     * each product is returned. With b false, all prescriptions are returned. Both use the
     * optional filters for date, active ingredient and product.
     */
    public List<ProdottoPrescritto> loadProdottiPrescritti(Paziente p, Date d, PrincipioAttivo pa, Prodotto pr, boolean b) throws Exception {
        List<ProdottoPrescritto> l = null;
        try {
            if (b) {

                List list = new ArrayList();

                Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
                // Projection rows are {prodotto, dataPrescrizione}, newest first. Each one is
                // fetched again below as a full object.
                query.setResult("prodotto, dataPrescrizione");

                query.setOrdering("dataPrescrizione descending");

                String imports = "import com.calrafen.mercurio.model.Paziente";
                String parameters = "Paziente paz";

                String filter = "visita.paziente == paz";

                list.add(p);
                if (d != null) {
                    imports += "; import java.util.Date";
                    parameters += ", Date d";
                    filter += " && dataPrescrizione >= d";
                    list.add(d);
                }
                if (pa != null) {
                    imports += "; import com.calrafen.mercurio.model.PrincipioAttivo";
                    parameters += ", PrincipioAttivo pri";
                    // The cast to ProdottoBase is needed to reach principioAttivo on the
                    // prescribed product.
                    filter += " && ((ProdottoBase)prodotto).principioAttivo == pri";
                    list.add(pa);
                }
                if (pr != null) {
                    imports += "; import com.calrafen.mercurio.model.Prodotto";
                    parameters += ", Prodotto pro";
                    filter += " && prodotto == pro";
                    list.add(pr);
                }
                query.declareImports(imports);
                query.declareParameters(parameters);
                query.setFilter(filter);

                Collection<Object[]> keys = (Collection<Object[]>) query.executeWithArray(list.toArray());

                l = new ArrayList<>();

                List<Prodotto> l2 = new ArrayList<>();
                if (keys != null) {
                    for (Object[] key : keys) {

                        Query q = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
                        q.declareImports("import com.calrafen.mercurio.model.Prodotto; import java.util.Date; import com.calrafen.mercurio.model.Paziente");
                        q.declareParameters("Prodotto p, Date d, Paziente paz");
                        q.setFilter("prodotto == p && dataPrescrizione == d && visita.paziente == paz");
                        Collection c = (Collection) q.execute(key[0], key[1], p);
                        if (c != null) {
                            ProdottoPrescritto pp = (ProdottoPrescritto) c.iterator().next();
                            if (pp != null) {
                                // l2 keeps the first prescription met for each product, which is
                                // the newest one thanks to the descending date order.
                                if (!l2.contains(pp.getProdotto())) {
                                    l.add(pp);
                                    l2.add(pp.getProdotto());
                                }
                            }
                        }

                    }
                }

            }
            else {
                // In this branch the same filters are applied and every matching prescription is
                // returned.
                List list = new ArrayList();

                Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);

                query.setOrdering("dataPrescrizione descending");

                String imports = "import com.calrafen.mercurio.model.Paziente";
                String parameters = "Paziente paz";

                String filter = "visita.paziente == paz";

                list.add(p);
                if (d != null) {
                    imports += "; import java.util.Date";
                    parameters += ", Date d";
                    filter += " && dataPrescrizione >= d";
                    list.add(d);
                }
                if (pa != null) {
                    imports += "; import com.calrafen.mercurio.model.PrincipioAttivo";
                    parameters += ", PrincipioAttivo pri";
                    filter += " && ((ProdottoBase)prodotto).principioAttivo == pri";
                    list.add(pa);
                }
                if (pr != null) {
                    imports += "; import com.calrafen.mercurio.model.Prodotto";
                    parameters += ", Prodotto pro";
                    filter += " && prodotto == pro";
                    list.add(pr);
                }
                query.declareImports(imports);
                query.declareParameters(parameters);
                query.setFilter(filter);
                Collection<ProdottoPrescritto> c = (Collection<ProdottoPrescritto>) query.executeWithArray(list.toArray());
                l = new ArrayList<>(c);
            }
            return l;
        }
        catch (Exception e) {
            getLogger().error("loadProdottiPrescritti(Paziente,Date,PrincipioAttivo,Prodotto,boolean)", e);
            throw e;
        }
    }

    /**
     * Returns a patient's prescriptions whose product ATC is among those returned by
     * atcService.loadSons for the given ATCs, within an optional half-open date range.
     */
    public Collection<ProdottoPrescritto> loadProdottiPrescrittiByAtcsDaDataAData(Paziente paziente, Collection<Atc> atcs, Date daData, Date aData) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
            String imports = "import com.calrafen.mercurio.model.Paziente; import com.calrafen.mercurio.model.ProdottoBase; import com.calrafen.mercurio.model.Atc; import java.util.Collection";
            String parameters = "Paziente paz, Collection atccol";
            // The variable a is bound to the product's ATC. It must also be contained in the
            // collection passed as atccol.
            String filter = "visita.paziente == paz && ((ProdottoBase)prodotto).atc == a && atccol.contains(a)";
            String variables = "Atc a";
            ArrayList<Object> list = new ArrayList<Object>();
            list.add(paziente);
            // The second argument matches the declared "Collection atccol". The argument order
            // must follow the parameter declaration.
            list.add(Services.atcService.loadSons(atcs));
            if (daData != null) {
                if (!imports.contains("import java.util.Date")) {
                    imports += "; import java.util.Date";
                }
                parameters += ", Date daDat";
                filter += " && dataPrescrizione >= daDat";
                list.add(daData);
            }
            if (aData != null) {
                if (!imports.contains("import java.util.Date")) {
                    imports += "; import java.util.Date";
                }
                parameters += ", Date aDat";
                // The upper bound is strict: a prescription exactly at aData is excluded.
                filter += " && dataPrescrizione < aDat";
                list.add(aData);
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.declareVariables(variables);
            query.setFilter(filter);
            return (Collection<ProdottoPrescritto>) query.executeWithArray(list.toArray());
        }
        catch (Exception e) {
            getLogger().error("loadProdottiPrescrittiByAtcsDaDataAData(Paziente,Collection<Atc>,Date,Date)", e);
            throw e;
        }
    }

    /**
     * Carica tutti i prodotti prescritti al paziente tali da creare una interazione (potenziale) con un dato prodotto di riferimento
     * 
     * @param pa Paziente
     * @param pr Prodotto
     * @return List
     */
    public List<Prodotto> loadProdottiInterazione(Paziente pa, Prodotto pr, Date d) throws Exception {
        // Returns the products prescribed to the patient whose active ingredient appears among
        // those listed as interacting with the active ingredient of the reference product.
        List<Prodotto> l = null;
        try {
            // A null reference product throws here. The exception is logged and rethrown.
            List<PrincipioAttivo> lpa = Services.interazionePrincipioAttivoService.loadWithInterazione(pr.getPrincipioAttivo());
            // When no interacting ingredients are found, no query runs and null is returned, not
            // an empty list.
            if (lpa != null && lpa.size() > 0) {
                Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
                // Grouping by product gives one row per product, even when it was prescribed
                // several times. Only the product in column 0 is used.
                query.setResult("prodotto, max(visita.paziente.codice)");
                query.setGrouping("prodotto, prodotto.descrizione");
                query.setOrdering("prodotto.descrizione ascending");
                query.declareImports("import java.util.List; import java.util.Date");
                Collection<Object[]> c;
                if (d == null) {
                    query.declareParameters("Paziente paz, List l");
                    query.setFilter("visita.paziente == paz && l.contains(((ProdottoBase)prodotto).principioAttivo)");
                    c = (Collection<Object[]>) query.execute(pa, lpa);
                }
                else {
                    query.declareParameters("Paziente paz, List l, Date d");
                    query.setFilter("visita.paziente == paz && l.contains(((ProdottoBase)prodotto).principioAttivo) && dataPrescrizione >= d");
                    c = (Collection<Object[]>) query.execute(pa, lpa, UtilitaDate.getDate(d));
                }
                if (c != null) {
                    l = new ArrayList<>();
                    for (Object[] object : c) {
                        // The rows keep the description order set on the query.
                        l.add((Prodotto) object[0]);
                    }
                }
            }
        }
        catch (Exception e) {
            getLogger().error("loadProdottiInterazione(Paziente,Prodotto,Date)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica tutti i piani terapeutici riferiti ad un dato paziente relativamente ad un dato prodotto
     * 
     * @param pa Paziente
     * @param pr Prodotto
     * @return List
     */
    public List<PianoTerapeutico> loadPianiTerapeutici(Paziente pa, Prodotto pr) throws Exception {
        // Sorted by start date, then end date, both newest first.
        List<PianoTerapeutico> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(PianoTerapeutico.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente; import com.calrafen.mercurio.model.Prodotto");
            query.declareParameters("Paziente paz, Prodotto pro");
            query.setFilter("paziente == paz && prodotto == pro");
            query.setOrdering("dataInizio descending, dataFine descending");
            Collection<PianoTerapeutico> c = (Collection<PianoTerapeutico>) query.execute(pa, pr);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadPianiTerapeutici(Paziente,Prodotto)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica tutti i prodotti continuativi di un dato paziente relativamente ad un dato prodotto
     * 
     * @param pa Paziente
     * @param pr Prodotto
     * @return List
     */
    public List<ProdottoContinuativo> loadProdottiContinuativi(Paziente pa, Prodotto pr) throws Exception {
        // Filters on both the patient and the product. No ordering is set.
        List<ProdottoContinuativo> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoContinuativo.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente; import com.calrafen.mercurio.model.Prodotto");
            query.declareParameters("Paziente paz, Prodotto pro");
            query.setFilter("paziente == paz && prodotto == pro");
            Collection<ProdottoContinuativo> c = (Collection<ProdottoContinuativo>) query.execute(pa, pr);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadProdottiContinuativi(Paziente,Prodotto)", e);
            throw e;
        }
        return l;
    }

    /**
     * Returns all allergies of the patient, whatever the ATC, newest first.
     */
    public List<Allergia> loadAllergie(Paziente paziente) throws Exception {
        List<Allergia> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Allergia.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("paziente == paz");
            query.setOrdering("data descending");
            Collection<Allergia> c = (Collection<Allergia>) query.execute(paziente);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadAllergie(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica tutti i certificati inps emessi ad un paziente.
     * 
     * @param p Paziente
     * @return List
     */
    public List<CertificatoInps> loadCertificatiInps(Paziente p) throws Exception {
        // The certificates are reached through the visit and ordered by release date, newest
        // first.
        List<CertificatoInps> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CertificatoInps.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("dataRilascioCertificato descending");
            Collection<CertificatoInps> c = (Collection<CertificatoInps>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadCertificatiInps(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica tutti i certificati liberi emessi ad un paziente, ordinati per data
     * 
     * @param p Paziente
     * @return List
     */
    public List<CertificatoLiberoEmesso> loadCertificatiLiberiEmessi(Paziente p) throws Exception {
        // Ordered by the date of the issuing visit, not by a date on the certificate.
        List<CertificatoLiberoEmesso> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CertificatoLiberoEmesso.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("visita.data descending");
            Collection<CertificatoLiberoEmesso> c = (Collection<CertificatoLiberoEmesso>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadCertificatiLiberiEmessi(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica tutti i certificati ssn emessi ad un paziente, ordinati per data
     * 
     * @param p Paziente
     * @return List
     */
    public List<CertificatoSsnEmesso> loadCertificatiSsnEmessi(Paziente p) throws Exception {
        // The certificates are linked through the visit and ordered by their own date, newest
        // first.
        List<CertificatoSsnEmesso> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(CertificatoSsnEmesso.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("data descending");
            Collection<CertificatoSsnEmesso> c = (Collection<CertificatoSsnEmesso>) query.execute(p);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadCertificatiSsnEmessi(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Counselling records reached through the patient's visits, newest first.
     */
    public List<Counselling> loadCounselling(Paziente paziente) throws Exception {
        List<Counselling> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Counselling.class);
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("visita.paziente == paz");
            query.setOrdering("data descending");
            Collection<Counselling> c = (Collection<Counselling>) query.execute(paziente);
            l = new ArrayList<>(c);
        }
        catch (Exception e) {
            getLogger().error("loadCounselling(Paziente)", e);
            throw e;
        }
        return l;
    }

    /**
     * Carica le patologie di un paziente non terminate alla data indicata, ordinate per data inizio (decrescente)
     * 
     * @param paziente Paziente
     * @param daData
     * @return
     */
    public List<PatologiaPaziente> loadPatologie(Paziente paziente, Date daData) {

        // Works in memory on paziente.getPatologie() without a query. A null patient throws
        // NullPointerException. A null pathology collection gives an empty list.
        List<PatologiaPaziente> result = new ArrayList<>();
        if (paziente.getPatologie() != null) {
            for (PatologiaPaziente patologiaPaziente : paziente.getPatologie()) {
                // A pathology is skipped when its end date is on or before daData. Example: an end
                // date equal to daData is dropped, while a later end date or no end date is kept.
                // With a null daData, every pathology is kept.
                if (daData != null && patologiaPaziente.getDataFine() != null) {
                    if (!daData.before(patologiaPaziente.getDataFine())) {
                        continue;
                    }
                }
                result.add(patologiaPaziente);
            }
        }

        // Sorts by start date, newest first. Pathologies with no start date go to the end.
        Collections.sort(result, new Comparator<PatologiaPaziente>() {

            @Override
            public int compare(PatologiaPaziente o1, PatologiaPaziente o2) {
                if (o1 == o2) {
                    return 0;
                }
                if (o1.getDataInizio() == null) {
                    if (o2.getDataInizio() == null) {
                        return 0;
                    }
                    return 1;
                }
                if (o2.getDataInizio() == null) {
                    return -1;
                }
                return o2.getDataInizio().compareTo(o1.getDataInizio());
            }
        });

        return result;
    }

    /**
     * Ritorna le liste di problemi attivi ('A') e chiusi ('C') di un dato paziente aperti a partire da una certa data, ordinate per data apertura (decrescente)
     * 
     * @param paziente Paziente
     * @param daData
     * @return
     */
    public HashMap<String, List<ProblemaPaziente>> loadProblemi(Paziente paziente, Date daData) {

        // Works in memory on paziente.getProblemi() and returns a map whose keys "A" and "C" are
        // always present, even when their lists are empty.
        HashMap<String, List<ProblemaPaziente>> result = new HashMap<>();

        // Both keys are created before the loop, so result.get below never returns null.
        String[] stati = new String[] { "A", "C" };
        for (String stato : stati) {
            result.put(stato, new ArrayList<ProblemaPaziente>());
        }

        if (paziente.getProblemi() != null) {
            for (ProblemaPaziente problemaPaziente : paziente.getProblemi()) {
                // A problem is skipped when it has no opening date, or when it opened before
                // daData. Example: one opened exactly on daData is kept. A null daData keeps every
                // problem.
                if (daData != null && (problemaPaziente.getDataApertura() == null || daData.after(problemaPaziente.getDataApertura()))) {
                    continue;
                }
                // attivo() decides the key: true goes under "A", false under "C".
                result.get(problemaPaziente.attivo() ? "A" : "C").add(problemaPaziente);
            }
        }

        for (String key : result.keySet()) {

            // Each list is sorted by opening date, newest first. Since opening dates are non-null
            // whenever daData is given, the null branches matter only when daData is null.
            Collections.sort(result.get(key), new Comparator<ProblemaPaziente>() {

                @Override
                public int compare(ProblemaPaziente o1, ProblemaPaziente o2) {
                    if (o1 == o2) {
                        return 0;
                    }
                    if (o1.getDataApertura() == null) {
                        if (o2.getDataApertura() == null) {
                            return 0;
                        }
                        return 1;
                    }
                    if (o2.getDataApertura() == null) {
                        return -1;
                    }
                    return o2.getDataApertura().compareTo(o1.getDataApertura());
                }
            });
        }
        return result;
    }

}
