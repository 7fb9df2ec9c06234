/*
 * Downloads a doctor's patient registry data and change notifications from a remote connector,
 * matches each entry against local patients, then creates, overwrites or deactivates local records
 * and acknowledges the processed notifications. A caller first gets entries from
 * listaAnagraficheCompleta or listaModificheAnagrafiche, passes them to
 * matchesFromPatientNotifications, may narrow the result with filterPatientNotificationMatches,
 * and finally hands the map to elaborazioneAnagrafichePaziente. Instances share one lazily built
 * connector, an ObjectFactory, the doctor's code and the fixed product string across all remote
 * calls (SAIA, SAIN, SAASN). Match results decide an import mode, and that mode alone drives what
 * is written locally.
 */
package com.calrafen.mercurio.manager.ampere;

import com.calrafen.apss.ampere.AbstractNotification;
import com.calrafen.apss.ampere.Exemption;
import com.calrafen.apss.ampere.INotification;
import com.calrafen.apss.ampere.Notification;
import com.calrafen.apss.ampere.NotificationType;
import com.calrafen.apss.ampere.Patient;
import com.calrafen.apss.ampere.SAASN;
import com.calrafen.apss.ampere.SAIA;
import com.calrafen.apss.ampere.SAIN;
import com.calrafen.apss.ampere.hl7.ObjectFactory;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnector;
import com.calrafen.apss.ampere.wsdl.ApssMmgConnectorServiceLocator;
import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.manager.EsenzioneManager;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.ampere.AmpereManager.PatientMatch.Match;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AmpereManager {

    /**
     * Couples a notification type, the raw notification (null for full-list entries), the patient
     * code used for lookups and the remote patient data (null for revocations). It does not
     * override equals or hashCode, so as a map key it compares by identity and entries with the
     * same code stay separate.
     */
    public static final class PatientNotification {

        public final NotificationType notificationType;
        public final INotification notification;
        public final String patientCode;
        public final Patient patient;

        // Crea solo una notifica
        private PatientNotification(final NotificationType notificationType, final INotification notification, final String patientCode) {
            // Patient data is left null, so matching can only go by code and importing can only
            // deactivate.
            this(notificationType, notification, patientCode, null);
        }

        // Crea solo un paziente
        private PatientNotification(final NotificationType notificationType, final String patientCode, final Patient patient) {
            // The notification is left null, so elaborazioneAnagrafichePaziente never acknowledges
            // this entry.
            this(notificationType, null, patientCode, patient);
        }

        private PatientNotification(final NotificationType notificationType, final INotification notification, final String patientCode, final Patient patient) {
            this.notificationType = notificationType;
            this.notification = notification;
            this.patientCode = patientCode;
            this.patient = patient;
        }
    }

    /**
     * Result of matching one entry: how it matched, the local patient found (null for NESSUNO and
     * MULTIPLO), and the import mode derived from both; importMode is not final, so it can be
     * reassigned after construction.
     */
    public static final class PatientMatch {

        public final Match match;
        public final Paziente paziente;
        public ImportMode importMode;

        private PatientMatch(final Match match, final Paziente paziente, final PazienteCodiceFiscale pazienteCodiceFiscale, final boolean disattivazione) {
            this.match = match;
            this.paziente = paziente;
            // Code matches always overwrite. A match on surname, name and birth date alone
            // overwrites only when the local patient has no code of its own. Multiple candidates
            // do nothing. No match creates a patient, except for deactivations, where there is
            // nothing to deactivate.
            switch (this.match) {
                case CODICEFISCALE_DATIANAGRAFICI:
                case CODICEFISCALE:
                    this.importMode = ImportMode.OVERWRITE;
                    break;
                case DATIANAGRAFICI_UNICOATTIVO:
                case DATIANAGRAFICI_UNICO:
                    this.importMode = PazienteManager.getCodiceFiscale(paziente) == null ? ImportMode.OVERWRITE : ImportMode.DONOTHING;
                    break;
                case MULTIPLO:
                    this.importMode = ImportMode.DONOTHING;
                    break;
                case NESSUNO:
                    this.importMode = disattivazione ? ImportMode.DONOTHING : ImportMode.CREATE;
                    break;
            }
        }

        public enum Match {
            CODICEFISCALE_DATIANAGRAFICI, CODICEFISCALE, DATIANAGRAFICI_UNICO, DATIANAGRAFICI_UNICOATTIVO, MULTIPLO, NESSUNO
        }

        public enum ImportMode {
            DONOTHING, OVERWRITE, CREATE
        }
    }

    /**
     * Keeps the keys whose match is in the given collection when match is true, or not in it when
     * false; e.g. {CODICEFISCALE} with false returns every entry matched by name data or not at
     * all. Order follows the HashMap key set, so it is unspecified.
     */
    public static List<PatientNotification> filterPatientNotificationMatches(final Map<PatientNotification, PatientMatch> patientNotificationMatches, final Collection<Match> maches, final boolean match) {
        final List<PatientNotification> result = new ArrayList<>();
        for (final PatientNotification patientNotification : patientNotificationMatches.keySet()) {
            if (maches.contains(patientNotificationMatches.get(patientNotification).match) == match) {
                result.add(patientNotification);
            }
        }
        return result;
    }

    public static final Map<PatientNotification, PatientMatch> matchesFromPatientNotifications(final Collection<PatientNotification> patientNotifications) throws AmpereException {
        try {
            final Map<PatientNotification, PatientMatch> result = new HashMap<>();
            for (final PatientNotification patientNotification : patientNotifications) {
                // The code lookup runs for every entry, including those without patient data.
                final PazienteCodiceFiscale pazienteCodiceFiscale = Services.pazienteCodiceFiscaleService.loadByCodiceFiscale(patientNotification.patientCode);
                final Paziente paziente;
                final Match match;
                if (patientNotification.patient != null) {
                    if (pazienteCodiceFiscale == null) {
                        // No local record holds this code, so fall back to surname, name and birth
                        // date.
                        final Collection<Paziente> pazienti = Services.pazienteService.loadByCognomeNomeDataNascita(patientNotification.patient.getSurname(), patientNotification.patient.getName(), patientNotification.patient.getBirthDate());
                        if (pazienti != null && !pazienti.isEmpty()) {
                            if (pazienti.size() == 1) {
                                paziente = pazienti.iterator().next();
                                match = Match.DATIANAGRAFICI_UNICO;
                            } else {
                                // Several candidates: pick the single one without a cancellation
                                // date. With three candidates, two of them active, the second
                                // active one resets the pick to null and stops the loop, giving
                                // MULTIPLO; zero active candidates also give MULTIPLO.
                                Paziente pazienteAttivo = null;
                                for (final Paziente tmpPaziente : pazienti) {
                                    if (tmpPaziente.getDataCancellazione() == null) {
                                        if (pazienteAttivo == null) {
                                            pazienteAttivo = tmpPaziente;
                                        } else {
                                            pazienteAttivo = null;
                                            break;
                                        }
                                    }
                                }
                                match = pazienteAttivo == null ? Match.MULTIPLO : Match.DATIANAGRAFICI_UNICOATTIVO;
                                paziente = pazienteAttivo;
                            }
                        } else {
                            paziente = null;
                            match = Match.NESSUNO;
                        }
                    } else {
                        paziente = pazienteCodiceFiscale.getPaziente();
                        // The code already belongs to a local patient. Names are compared ignoring
                        // case and the birth date ignoring time; any difference still counts as a
                        // code match, but a weaker one.
                        match = patientNotification.patient.getName().equalsIgnoreCase(paziente.getNome()) && patientNotification.patient.getSurname().equalsIgnoreCase(paziente.getCognome()) && UtilitaDate.equalsWithoutTime(patientNotification.patient.getBirthDate(), paziente.getDataNascita()) ? Match.CODICEFISCALE_DATIANAGRAFICI : Match.CODICEFISCALE;
                    }
                } else {
                    // Revocation entries carry no patient data, so only the code can match.
                    if (pazienteCodiceFiscale != null) {
                        paziente = pazienteCodiceFiscale.getPaziente();
                        match = Match.CODICEFISCALE;
                    } else {
                        paziente = null;
                        match = Match.NESSUNO;
                    }
                }
                // Revocation types set the deactivation flag, which turns a NESSUNO match into
                // DONOTHING instead of CREATE.
                result.put(patientNotification, new PatientMatch(match, paziente, pazienteCodiceFiscale, (patientNotification.notificationType == NotificationType.REVOCAMEDICO || patientNotification.notificationType == NotificationType.REVOCAMEDICODECESSO)));
            }
            return result;
        } catch (final Exception e) {
            logger.error("matchesFromPatientNotifications(Collection<PatientNotification>)", e);
            throw new AmpereException(e);
        }
    }

    private static final Log logger = LogFactory.getLog(AmpereManager.class);

    /**
     * Product identifier passed with every remote request.
     */
    private static final String product = "EUMED";

    private final String codiceFiscaleMedico;
    private final String endPoint;

    /**
     * Built on first use; the synchronized getter makes concurrent callers share a single
     * connector.
     */
    private ApssMmgConnector apssMmgConnector = null;
    private synchronized ApssMmgConnector getApssMmgConnector() throws MalformedURLException, ServiceException {
        if (this.apssMmgConnector == null) {
            this.apssMmgConnector = this.createApssMmgConnector();
        }
        return this.apssMmgConnector;
    }

    /**
     * The endpoint is parsed here, so a malformed URL surfaces on the first remote call, not in
     * the constructor.
     */
    private ApssMmgConnector createApssMmgConnector() throws MalformedURLException, ServiceException {
        return new ApssMmgConnectorServiceLocator().getApssMmgConnector(new URL(this.endPoint));
    }

    private final ObjectFactory objectFactory;

    /**
     * No network work happens here; the connector is created on the first remote call.
     */
    public AmpereManager(final String codiceFiscaleMedico, final String endPoint) {
        this.codiceFiscaleMedico = codiceFiscaleMedico;
        this.endPoint = endPoint;
        this.objectFactory = new ObjectFactory();
    }

    /**
     * Every patient returned by SAIA becomes an AGGIORNAMENTOANAGRAFICA entry with no notification
     * attached, so processing this list never acknowledges anything.
     */
    public Collection<PatientNotification> listaAnagraficheCompleta() throws AmpereException {
        try {
            final Collection<PatientNotification> patientNotifications = new ArrayList<>();
            final List<Patient> patients = SAIA.send(this.getApssMmgConnector(), this.objectFactory, product, this.codiceFiscaleMedico);
            for (final Patient patient : patients) {
                patientNotifications.add(new PatientNotification(NotificationType.AGGIORNAMENTOANAGRAFICA, patient.getCode(), patient));
            }
            return patientNotifications;
        } catch (final Exception e) {
            logger.error("listaAnagraficheCompleta()", e);
            throw new AmpereException(e);
        }
    }

    /**
     * Reads pending notifications through SAIN and expands each into entries. Update-type
     * notifications trigger a SAIA call per notification to fetch full patient data. Notification
     * types not listed in the switch are skipped.
     */
    public Collection<PatientNotification> listaModificheAnagrafiche() throws AmpereException {
        try {
            final Collection<PatientNotification> result = new ArrayList<>();
            final List<Notification> notifications = SAIN.send(this.getApssMmgConnector(), this.objectFactory, product, this.codiceFiscaleMedico);
            for (final Notification notification : notifications) {
                // The notification's code identifies the patient for both the follow-up fetch and
                // the revocation entries.
                final AbstractNotification abstractNotification = (AbstractNotification) (Object) notification.notification;
                switch (notification.notificationType) {
                    case AGGIORNAMENTOANAGRAFICA:
                    case NUOVOMEDICO:
                    case AGGIORNAMENTOANAGRAFICANUOVOMEDICO: {
                        final List<Patient> patients = SAIA.send(this.getApssMmgConnector(), this.objectFactory, product, this.codiceFiscaleMedico, abstractNotification.getCode());
                        for (final Patient patient : patients) {
                            // Every patient returned gets its own entry, and each of them carries
                            // the same notification object.
                            result.add(new PatientNotification(notification.notificationType, notification.notification, patient.getCode(), patient));
                        }
                    }
                        break;
                    case REVOCAMEDICO:
                    case REVOCAMEDICODECESSO: {
                        // Revocations need no patient data, only the code to find the local
                        // record.
                        result.add(new PatientNotification(notification.notificationType, notification.notification, abstractNotification.getCode()));
                    }
                        break;
                }
            }
            return result;
        } catch (final Exception e) {
            logger.error("listaModificheAnagrafiche()", e);
            throw new AmpereException(e);
        }
    }

    /**
     * Carries the ASL code that could not be resolved, so callers can report it.
     */
    public static class AslNotFoundException extends AmpereException {

        private final String aslCode;

        public AslNotFoundException(final String aslCode) {
            super("Impossibile trovare l'ASL \"" + aslCode + "\"");
            this.aslCode = aslCode;
        }

        public String getAslCode() {
            return this.aslCode;
        }
    }

    /**
     * Carries the municipality code, after any prefix rewrite, that could not be resolved.
     */
    public static class ComuneNotFoundException extends AmpereException {

        private final String codiceComune;

        public ComuneNotFoundException(final String codiceComune) {
            super("Impossibile trovare il comune \"" + codiceComune + "\"");
            this.codiceComune = codiceComune;
        }

        public String getCodiceComune() {
            return this.codiceComune;
        }
    }

    /**
     * Carries the citizenship code that could not be resolved.
     */
    public static class NazioneNotFoundException extends AmpereException {

        private final String codiceNazione;

        public NazioneNotFoundException(final String codiceNazione) {
            super("Impossibile trovare la nazione \"" + codiceNazione + "\"");
            this.codiceNazione = codiceNazione;
        }

        public String getCodiceNazione() {
            return this.codiceNazione;
        }
    }

    /**
     * Copies remote patient data into the manager's transfer object, validates and saves it, then
     * synchronises exemptions and the code record against pazienteModel. Lookup failures for ASL,
     * citizenship or residence throw before anything is saved.
     */
    private static void patientToPaziente(final AnagraficaMedico anagraficaMedico, final Patient patient, final PazienteManager pazienteManager) throws Exception {
        final Paziente pazienteModel = pazienteManager.getMODEL();
        final PazienteTO pazienteTO = pazienteManager.getTO();
        // AnagraficaMedico
        pazienteTO.setMedico(anagraficaMedico);
        // Indirizzo
        pazienteTO.setIndirizzoResidenza(patient.getAddress());
        // Asl
        final String regionCode = patient.getRegionCode();
        final String aslCode = patient.getAslCode();
        // The ASL is looked up only when both region and ASL codes are present. A non-empty ASL
        // code with a null region therefore also throws, while an empty or null ASL code stores no
        // ASL.
        final Asl asl = regionCode != null && aslCode != null ? Services.aslService.loadByCodiceRegioneNumero(regionCode, aslCode) : null;
        if (aslCode != null && !"".equals(aslCode) && asl == null) {
            throw new AslNotFoundException(aslCode);
        }
        pazienteTO.setAsl(asl);

        pazienteTO.setDataInizioAssistenza(patient.getAssistanceBeginDate());
        pazienteTO.setDataFineAssistenza(patient.getAssistanceEndDate());
        // Comune di nascita
        final String birthCityCode = patient.getBirthCityCode();
        final String birthCityCode2;
        // Codes starting with "000" get that prefix replaced by "999", e.g. "000123" becomes
        // "999123". An unknown birth municipality is stored as null without an error, unlike the
        // residence.
        if (birthCityCode != null && birthCityCode.startsWith("000")) {
            birthCityCode2 = "999" + birthCityCode.substring(3);
        } else {
            birthCityCode2 = birthCityCode;
        }
        final Comune comuneNascita = birthCityCode2 == null ? null : Services.comuneService.loadByCodice(birthCityCode2);
        pazienteTO.setComuneNascita(comuneNascita);
        pazienteTO.setDataNascita(patient.getBirthDate());
        // Cittadinanza
        final String citizenshipCode = patient.getCitizenshipCode();
        final Nazione nazione = citizenshipCode == null ? null : Services.nazioneService.loadByCodice(citizenshipCode);
        // Only a non-empty citizenship code that cannot be resolved is an error; null or empty
        // stores no nationality.
        if (citizenshipCode != null && !"".equals(citizenshipCode) && nazione == null) {
            throw new NazioneNotFoundException(citizenshipCode);
        }
        pazienteTO.setCittadinanza(nazione);
        // Comune di residenza
        final String cityCode = patient.getCityCode();
        final String cityCode2;
        if (cityCode != null && cityCode.startsWith("000")) {
            cityCode2 = "999" + cityCode.substring(3);
        } else {
            cityCode2 = cityCode;
        }
        final Comune comuneResidenza = cityCode2 == null ? null : Services.comuneService.loadByCodice(cityCode2);
        // The residence municipality, unlike the birth one, must resolve when a code is given.
        if (cityCode2 != null && !"".equals(cityCode2) && comuneResidenza == null) {
            throw new ComuneNotFoundException(cityCode2);
        }
        pazienteTO.setComuneResidenza(comuneResidenza);
        // Date
        pazienteTO.setDataCancellazione(patient.getDeathDate());
        pazienteTO.setNome(patient.getName());
        // Sesso
        final String sex = patient.getSex();
        pazienteTO.setSesso(Sesso.valueOfKey(sex));
        pazienteTO.setCognome(patient.getSurname());
        // Salvataggio
        pazienteManager.valida();
        pazienteManager.salva();
        // Esenzioni
        final Collection<Exemption> exemptions = patient.getExemptions();
        // A null exemption list leaves local exemptions untouched. Otherwise, local exemptions
        // whose code (compared ignoring case) appears in the incoming list are deleted and then
        // re-added with the new end date; others are kept. With local A and B and incoming B and
        // C, A stays, B is replaced, and C is added.
        if (exemptions != null) {
            final HashSet<String> codiciDaCancellare = new HashSet<>();
            for (final Exemption exemption : exemptions) {
                codiciDaCancellare.add(exemption.getCode().toUpperCase());
            }
            List<EsenzionePaziente> esenzioni = pazienteModel.getEsenzioni();
            if (esenzioni != null) {
                // Iterating over a copy keeps the loop independent of any change that elimina
                // makes to the patient's list.
                esenzioni = new ArrayList<>(esenzioni);
                for (final EsenzionePaziente esenzionePaziente : esenzioni) {
                    if (codiciDaCancellare.contains(esenzionePaziente.getEsenzione().getCodice().toUpperCase())) {
                        new EsenzionePazienteManager(esenzionePaziente).elimina();
                    }
                }
            }
            for (final Exemption exemption : exemptions) {
                // Incoming codes with no local exemption definition are skipped without error.
                final Esenzione esenzione = EsenzioneManager.staticManager.getByCodice(exemption.getCode());
                if (esenzione != null) {
                    final EsenzionePazienteManager esenzionePazienteManager = new EsenzionePazienteManager(pazienteModel);
                    esenzionePazienteManager.getTO().setEsenzione(esenzione);
                    esenzionePazienteManager.getTO().setDataScadenza(exemption.getEndDate());
                    esenzionePazienteManager.valida();
                    esenzionePazienteManager.salva();
                }
            }
        }
        final String code = patient.getCode();
        // Syncs the code record: if the code is unknown, the patient's existing record is re-coded
        // or a new one is created. If the code belongs to another patient, this patient's old
        // record is deleted and the code's record is moved to it. The comparison is by reference.
        PazienteCodiceFiscale pazienteCodiceFiscale = code == null ? null : Services.pazienteCodiceFiscaleService.loadByCodiceFiscale(code);
        if (pazienteCodiceFiscale == null) {
            final PazienteCodiceFiscale pazienteCodiceFiscaleVecchio = Services.pazienteCodiceFiscaleService.loadByPaziente(pazienteModel);
            final PazienteCodiceFiscaleManager pazienteCodiceFiscaleManager;
            if (pazienteCodiceFiscaleVecchio != null) {
                pazienteCodiceFiscaleManager = new PazienteCodiceFiscaleManager(pazienteCodiceFiscaleVecchio);
            } else {
                pazienteCodiceFiscaleManager = new PazienteCodiceFiscaleManager(pazienteModel);
            }
            pazienteCodiceFiscaleManager.getTO().setCodice(code);
            pazienteCodiceFiscaleManager.valida();
            pazienteCodiceFiscaleManager.salva();
        } else {
            final PazienteCodiceFiscaleManager pazienteCodiceFiscaleManager = new PazienteCodiceFiscaleManager(pazienteCodiceFiscale);
            if (pazienteModel != pazienteCodiceFiscaleManager.getMODEL().getPaziente()) {
                final PazienteCodiceFiscale pazienteCodiceFiscaleVecchio = Services.pazienteCodiceFiscaleService.loadByPaziente(pazienteModel);
                if (pazienteCodiceFiscaleVecchio != null) {
                    new PazienteCodiceFiscaleManager(pazienteCodiceFiscaleVecchio).elimina();
                }
                pazienteCodiceFiscaleManager.getTO().setPaziente(pazienteModel);
                pazienteCodiceFiscaleManager.valida();
                pazienteCodiceFiscaleManager.salva();
            }
        }
    }

    /**
     * Keeps an existing cancellation date and reason, so repeated revocations do not move the
     * date; the record is still validated and saved each time.
     */
    private static void disattivaPaziente(final PazienteManager pazienteManager, final String motivazione) throws Exception {
        final PazienteTO pazienteTO = pazienteManager.getTO();
        if (pazienteTO.getDataCancellazione() == null) {
            pazienteTO.setDataCancellazione(UtilitaDate.adesso().getTime());
            pazienteTO.setMotivoCancellazione(motivazione);
        }
        pazienteManager.valida();
        pazienteManager.salva();
    }

    /**
     * Applies each entry's import mode independently: a failure is logged and the entry is added
     * to the returned list, while the others carry on. DONOTHING entries are skipped and their
     * notifications stay unacknowledged. All notifications that were handled are then acknowledged
     * in one SAASN call. The returned list is empty when every applied entry succeeded.
     */
    public Collection<PatientNotification> elaborazioneAnagrafichePaziente(final AnagraficaMedico anagraficaMedico, final Map<PatientNotification, PatientMatch> patientNotificationMatches) {
        final Collection<PatientNotification> result = new ArrayList<>();
        final List<INotification> readedNotifications = new ArrayList<>();
        for (final PatientNotification patientNotification : patientNotificationMatches.keySet()) {
            try {
                final PatientMatch patientMatch = patientNotificationMatches.get(patientNotification);
                final PazienteManager pazienteManager;
                switch (patientMatch.importMode) {
                    case CREATE: {
                        // No existing model is given; patientToPaziente fills in and saves the new
                        // patient.
                        pazienteManager = new PazienteManager(null);
                        patientToPaziente(anagraficaMedico, patientNotification.patient, pazienteManager);
                    }
                        break;
                    case OVERWRITE:
                        pazienteManager = new PazienteManager(patientMatch.paziente);
                        // Revocations carry no patient data, so they deactivate the matched
                        // patient instead of copying fields.
                        switch (patientNotification.notificationType) {
                            case REVOCAMEDICO:
                            case REVOCAMEDICODECESSO: {
                                disattivaPaziente(pazienteManager, patientNotification.notificationType == NotificationType.REVOCAMEDICO ? "Revoca comunicata da Ampere" : "Decesso comunicato da Ampere");
                            }
                                break;
                            default:
                                patientToPaziente(anagraficaMedico, patientNotification.patient, pazienteManager);
                                break;
                        }
                        break;
                    default:
                        // Skipping here also keeps the notification out of the acknowledgement
                        // list.
                        continue;
                }
                // Full-list entries have no notification. One notification can be added more than
                // once when it expanded into several patients.
                if (patientNotification.notification != null) {
                    readedNotifications.add(patientNotification.notification);
                }
            } catch (final Exception e) {
                logger.error("elaborazioneAnagrafichePaziente(Codice fiscale: \"" + patientNotification.patientCode + "\"", e);
                result.add(patientNotification);
            }
        }
        // An acknowledgement failure, whether a false result or an exception, is only logged and
        // does not change the returned list.
        if (!readedNotifications.isEmpty()) {
            try {
                if (!SAASN.send(this.getApssMmgConnector(), this.objectFactory, product, this.codiceFiscaleMedico, readedNotifications)) {
                    logger.error("elaborazioneAnagrafichePaziente(Aggiornamento notifiche)");
                }
            } catch (final Exception e) {
                logger.error("elaborazioneAnagrafichePaziente(Aggiornamento notifiche)", e);
            }
        }
        return result;
    }
}
