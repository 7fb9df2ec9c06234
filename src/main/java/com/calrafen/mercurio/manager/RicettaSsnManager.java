/*
 * Builds the header fields of an SSN prescription transfer object from a visit, checks the privacy
 * text length, and prints blank prescription forms. prepareTemplateFields reads the visit's
 * patient and doctor, then looks up the doctor's user record and that user's settings, skipping
 * each lookup when the previous one is null. Missing settings fall back to defaults: barcodes
 * printed, privacy text empty, province and ASL compared with the doctor's. Every member is
 * static, so the abstract class is used without instances.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.Provincia;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.RicettaSsnTO;
import com.calrafen.mercurio.util.UtilitaComune;
import com.calrafen.mercurio.util.UtilitaReport;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class RicettaSsnManager {

    private static final Log logger = LogFactory.getLog(RicettaSsnManager.class);
    public static final int motivoPrescrizioniLength = 255;

    static void prepareTemplateFields(RicettaSsnTO ricettaSsnTOTemplate, Visita visita) {
        Paziente paziente = visita.getPaziente();

        {
            String cognome = paziente.getCognome();
            String nome = paziente.getNome();
            // The trim binds only to the first name, so a null surname still leaves a leading
            // space.
            ricettaSsnTOTemplate.setCognomeNome((cognome == null ? "" : cognome) + " " + (nome == null ? "" : nome).trim());
        }

        {
            PazienteManager.Domicilio domicilio = new PazienteManager.Domicilio(paziente);
            String comuneDescrizione = UtilitaComune.descrizioneCompleta(domicilio.comune);
            // The dash appears only when both parts exist, e.g. "Via Roma 1" and "X" give "Via
            // Roma 1 – X", while a missing address gives just "X".
            String indirizzoRicetta = (domicilio.indirizzo == null ? "" : domicilio.indirizzo) +
                    ((domicilio.indirizzo != null && comuneDescrizione != null) ? " – " : "") +
                    (comuneDescrizione == null ? "" : comuneDescrizione);
            ricettaSsnTOTemplate.setIndirizzo(indirizzoRicetta);
        }

        {
            PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente);
            ricettaSsnTOTemplate.setCodiceFiscale(pazienteCodiceFiscale == null ? null : pazienteCodiceFiscale.getCodice());
        }

        AnagraficaMedico anagraficaMedico = visita.getMedico();
        MedicoUtente medicoUtente = anagraficaMedico == null ? null : MedicoUtenteManager.getByAnagraficaMedico(anagraficaMedico);
        ImpostazioneMedico impostazioneMedico = medicoUtente == null ? null : ImpostazioneMedicoManager.getByMedicoUtente(medicoUtente);

        // With no settings found, barcodes default to printed.
        ricettaSsnTOTemplate.setStampaCodiceBarre(impostazioneMedico == null || impostazioneMedico.isStampaCodiciBarreRicetteSSN());
        // Privacy text is filled only when the patient gave ASL consent and the doctor has
        // settings; otherwise it is an empty string, not null.
        ricettaSsnTOTemplate.setAdesionePrivacy(paziente.isConsensoPrivacyAsl() && impostazioneMedico != null ? impostazioneMedico.getAdesionePrivacy() : "");

        {
            // provincia and ASL codes are printed only when they differ from the doctor's, unless always required
            String siglaProvincia = "";
            String codiceAsl = "";
            Asl aslPaziente = paziente.getAsl();
            if (aslPaziente != null) {
                Provincia provinciaAslPaziente = aslPaziente.getProvincia();
                Asl aslMedico = medicoUtente == null ? null : medicoUtente.getAsl();
                boolean isStampaSempreProvinciaAsl = impostazioneMedico != null && impostazioneMedico.isStampaSempreProvinciaAsl();

                String codiceProvinciaAslPaziente;
                Provincia provinciaAslMedico;
                // The province code must be exactly two characters. It is printed when forced by
                // settings, when the doctor has no ASL or no ASL province, or when the two
                // provinces are different objects, since this compares references rather than
                // codes.
                if (provinciaAslPaziente != null &&
                        (codiceProvinciaAslPaziente = provinciaAslPaziente.getCodice()) != null && codiceProvinciaAslPaziente.length() == 2 &&
                        (isStampaSempreProvinciaAsl || aslMedico == null ||
                                (provinciaAslMedico = aslMedico.getProvincia()) == null || provinciaAslMedico != provinciaAslPaziente)) {
                    siglaProvincia = codiceProvinciaAslPaziente;
                }

                String codiceRegionaleAslPaziente = aslPaziente.getCodiceRegionale();
                // The regional ASL code must be exactly three characters and follows the same rule
                // as the province, again comparing ASL objects by reference.
                if (codiceRegionaleAslPaziente != null && codiceRegionaleAslPaziente.length() == 3 && (isStampaSempreProvinciaAsl || aslMedico == null || aslMedico != aslPaziente)) {
                    codiceAsl = codiceRegionaleAslPaziente;
                }
            }
            // Either part may be empty, e.g. "RM" and "201" give "RM201", while a same-province,
            // different-ASL patient gets only "201".
            ricettaSsnTOTemplate.setSiglaProvinciaCodiceAsl(siglaProvincia + codiceAsl);
        }
    }

    /**
     * A null privacy text passes, and anything over 50 characters is rejected with a message
     * stating the limit.
     */
    static void valida(RicettaSsnTO ricettaSsnTO) throws Exception {
        int adesionePrivacyMaxLength = 50;
        if (ricettaSsnTO.getAdesionePrivacy() != null && ricettaSsnTO.getAdesionePrivacy().length() > adesionePrivacyMaxLength) {
            throw new Exception("Testo adesione privacy troppo lungo (max " + adesionePrivacyMaxLength + " caratteri)");
        }
    }

    public static void stampaRicettaVuota(MedicoUtente medicoCorrente, Date data, Integer numeroCopie) throws Exception {
        try {

            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("data", data);
            parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
            // The report gets one placeholder bean per copy, so a null count, zero or a negative
            // count all print a single copy, and 3 prints three.
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(Collections.nCopies(Math.max(1, numeroCopie == null ? 1 : numeroCopie), new Object()));
            UtilitaReport.printReport(UtilitaReport.Report.ricettaSsnVuotaReport, parameters, dataSource, medicoCorrente);

        } catch (Exception e) {
            // Logged and rethrown so callers still see the failure.
            logger.error("stampa(Medico,Impostazione)", e);
            throw e;
        }
    }
}
