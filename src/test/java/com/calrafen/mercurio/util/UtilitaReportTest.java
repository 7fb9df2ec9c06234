/*
 * Each test builds its model objects in memory and hands them, with report parameters and the
 * doctor from medico(), to UtilitaReport.getReport or to a manager that builds the JasperPrint
 * itself. testo turns that print into PDF bytes and reads the text back, and contiene checks for
 * the expected fragments. Tests share only the fixed date, which feeds the inputs and reappears as
 * "16/12/2026" in the expected text.
 */
package com.calrafen.mercurio.util;

import static org.junit.Assert.assertTrue;

import com.calrafen.eumed.commons.enums.TipoCertificatoInps;
import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.manager.FatturaManager;
import com.calrafen.mercurio.manager.PatologiaPazienteManager;
import com.calrafen.mercurio.model.Aliquota;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.model.RicettaBiancaAccertamentoElemento;
import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.RicettaSsnProdottoElemento;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.CertificatoInpsTO;
import com.calrafen.mercurio.to.RelazioneClinicaTO;
import com.calrafen.mercurio.util.UtilitaReport.Report;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.junit.Test;

/**
 * One report of each family, compiled by JasperReportsWrapper, filled with the data its manager
 * hands over, exported to PDF; the text of the PDF is checked.
 */
public class UtilitaReportTest {

    /**
     * GregorianCalendar counts months from zero, so 11 is December. That is why the expected text
     * is 16/12/2026.
     */
    private final Date data = new GregorianCalendar(2026, 11, 16).getTime();

    /**
     * The PDF is produced in memory and parsed again with iText, so what is checked is the text
     * actually laid out in the exported document.
     */
    private static String testo(JasperPrint jasperPrint) throws Exception {
        PdfReader reader = new PdfReader(JasperExportManager.exportReportToPdf(jasperPrint));
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        StringBuilder result = new StringBuilder();
        // iText numbers pages from 1, so the loop runs from 1 up to and including
        // getNumberOfPages.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            // The newline after each page keeps the last word of one page from running into the
            // first word of the next.
            result.append(extractor.getTextFromPage(page)).append('\n');
        }
        return result.toString();
    }

    private static void contiene(String testo, String... attesi) {
        for (String atteso : attesi) {
            // This is a plain substring test, and it stops at the first missing fragment. The
            // failure message carries the whole extracted text so the actual layout can be read.
            assertTrue("\"" + atteso + "\" not in:\n" + testo, testo.contains(atteso));
        }
    }

    /**
     * The doctor passed to every report. The relazione and prospetto tests expect "Dr. Luca
     * Bianchi", that is title, first name, then surname.
     */
    private static MedicoUtente medico() {
        AnagraficaMedico anagraficaMedico = new AnagraficaMedico();
        anagraficaMedico.setCognome("Bianchi");
        anagraficaMedico.setNome("Luca");
        MedicoUtente medico = new MedicoUtente();
        medico.setAnagraficaMedico(anagraficaMedico);
        medico.setTitolo("Dr.");
        return medico;
    }

    /**
     * Builds new objects on each call, so tests never share a mutable Visita. The patient's birth
     * date equals the visit date, and the visit refers to the doctor's anagrafica, not the
     * MedicoUtente.
     */
    private Visita visita() {
        Paziente paziente = new Paziente();
        paziente.setCognome("Rossi");
        paziente.setNome("Mario");
        paziente.setDataNascita(data);
        Visita visita = new Visita();
        visita.setPaziente(paziente);
        visita.setMedico(medico().getAnagraficaMedico());
        visita.setData(data);
        visita.setNota("Otite media acuta");
        return visita;
    }

    @Test
    public void ricettaSsn() throws Exception {
        RicettaSsnProdottoElemento elemento = new RicettaSsnProdottoElemento();
        elemento.setRiga1("TACHIPIRINA 500MG 20CPR");
        elemento.setRiga2("1 CP X 3");
        RicettaSsnProdotto ricetta = new RicettaSsnProdotto();
        ricetta.setCognomeNome("ROSSI MARIO");
        ricetta.setCodiceFiscale("RSSMRA80A01H501U");
        ricetta.setStampaCodiceBarre(true);
        ricetta.setData(data);
        ricetta.setElementi(new ArrayList<RicettaSsnProdottoElemento>(Arrays.asList(elemento)));
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        // The substitution note is a report parameter, not a field of the prescription, and it is
        // expected verbatim in the output.
        parameters.put("sostituzione", "in sostituzione del Dr. Verdi Anna");

        String testo = testo(UtilitaReport.getReport(Report.ricettaSsnProdottoReport, parameters, new JRBeanCollectionDataSource(Arrays.asList(ricetta)), medico()));

        // The two lines of the single item are expected on one text line, separated by one space:
        // "TACHIPIRINA 500MG 20CPR 1 CP X 3".
        contiene(testo, "ROSSI MARIO", "RSSMRA80A01H501U", "TACHIPIRINA 500MG 20CPR 1 CP X 3", "16/12/2026", "in sostituzione del Dr. Verdi Anna");
    }

    @Test
    public void ricettaBianca() throws Exception {
        RicettaBiancaAccertamentoElemento elemento = new RicettaBiancaAccertamentoElemento();
        elemento.setAccertamento("EMOCROMO COMPLETO");
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("intestazione", "Dr. Luca Bianchi - medico chirurgo");
        parameters.put("cognomeNomePaziente", "Rossi Mario");
        parameters.put("data", data);
        parameters.put("luogo", "Trento");
        // The white prescription takes its header, patient, date and place from parameters. The
        // data source holds only the requested tests.
        parameters.put("stampaCodiceBarre", false);

        String testo = testo(UtilitaReport.getReport(Report.ricettaBiancaAccertamentoA5Report, parameters, new JRBeanCollectionDataSource(Arrays.asList(elemento)), medico()));

        contiene(testo, "Dr. Luca Bianchi - medico chirurgo", "Rossi Mario", "EMOCROMO COMPLETO", "Trento", "16/12/2026");
    }

    @Test
    public void certificatoInps() throws Exception {
        CertificatoInpsTO certificato = new CertificatoInpsTO();
        certificato.setCognomeNome("Rossi Mario");
        // The expected output "Ricaduta" shows the enum printed as a mixed-case label, not as its
        // constant name.
        certificato.setTipo(TipoCertificatoInps.RICADUTA);
        certificato.setDataInizio(data);
        certificato.setDataFine(data);
        certificato.setDataRilascioCertificato(data);
        // Start and end are the same date, and the day count set here is 1.
        certificato.setGiorni(1);
        certificato.setDiagnosi("Sindrome influenzale");

        String testo = testo(UtilitaReport.getReport(Report.certificatoInpsReport, new HashMap<String, Object>(), new JRBeanCollectionDataSource(Arrays.asList(certificato)), medico()));

        contiene(testo, "Rossi Mario", "Ricaduta", "Sindrome influenzale", "16/12/2026");
    }

    @Test
    public void relazioneClinica() throws Exception {
        RelazioneClinicaTO relazione = new RelazioneClinicaTO();
        relazione.setVisita(visita());
        relazione.setMedicoCorrente(medico());
        // getImpostazione is used right on a new TO, so the TO must supply a non-null setting
        // object. Both anamnesis sections are switched off, since no anamnesis data is given.
        relazione.getImpostazione().setAnamnesiFisiologicaStampa(false);
        relazione.getImpostazione().setAnamnesiGinecologicaStampa(false);
        Allergia allergia = new Allergia();
        allergia.setData(data);
        allergia.setNota("penicillina");
        relazione.setAllergie(Arrays.asList(allergia));
        // The list of visits holds the same Visita as the main one, so "Otite media acuta" can
        // come from either section.
        relazione.setVisite(Arrays.asList(relazione.getVisita()));
        relazione.setNota("Si invia per consulenza");

        String testo = testo(UtilitaReport.getReport(Report.relazioneClinicaA4Report, new HashMap<String, Object>(), new JRBeanCollectionDataSource(Arrays.asList(relazione)), medico()));

        contiene(testo, "Dr. Luca Bianchi", "Rossi Mario", "penicillina", "Otite media acuta", "Si invia per consulenza");
    }

    @Test
    public void otorino() throws Exception {
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("visita", visita());

        // This report reads everything from the "visita" parameter. A one-element array of a plain
        // Object gives it exactly one record, so its body is printed once.
        String testo = testo(UtilitaReport.getReport(Report.refertoOtorinoReport, parameters, new JRBeanArrayDataSource(new Object[] { new Object() }), medico()));

        contiene(testo, "Rossi Mario", "Otite media acuta", "16/12/2026");
    }

    @Test
    public void fattura() throws Exception {
        Aliquota aliquota = new Aliquota();
        aliquota.setCodice("22");
        aliquota.setDescrizione("ordinaria");
        // The expected total comes from one unit at 100.0 plus 22% VAT: 100 × 1 × 1.22 = 122, the
        // "122" looked for below.
        aliquota.setPercentuale(22.0);
        Prestazione prestazione = new Prestazione();
        prestazione.setDescrizione("Visita domiciliare");
        PrestazioneErogata prestazioneErogata = new PrestazioneErogata();
        prestazioneErogata.setPrestazione(prestazione);
        FatturaRigaPrestazioneErogata riga = new FatturaRigaPrestazioneErogata();
        riga.setPrestazioneErogata(prestazioneErogata);
        riga.setAliquota(aliquota);
        riga.setQuantita(1.0);
        riga.setPrezzoUnitario(100.0);
        Registro registro = new Registro();
        registro.setDescrizione("A");
        Fattura fattura = new Fattura();
        // With type FATTURA, the test still expects the heading "Ricevuta".
        fattura.setTipo(TipoFattura.FATTURA);
        fattura.setVisita(visita());
        fattura.setRegistro(registro);
        fattura.setNumero(12);
        fattura.setData(data);
        fattura.setRighe(new ArrayList<FatturaRiga>(Arrays.asList(riga)));

        // FatturaManager builds the JasperPrint itself from the invoice and the doctor, with no
        // report key or data source given here.
        String testo = testo(new FatturaManager(fattura).get(medico()));

        // "A/12" joins the registro description "A" and number 12 with a slash.
        contiene(testo, "Ricevuta n. A/12", "Rossi", "Visita domiciliare", "ordinaria", "122");
    }

    @Test
    public void prospetti() throws Exception {
        Paziente paziente = visita().getPaziente();
        PatologiaPaziente patologia = new PatologiaPaziente();
        patologia.setPaziente(paziente);
        patologia.setDescrizione("Diabete mellito");
        patologia.setDataInizio(data);
        patologia.setNota("tipo 2");
        List<PatologiaPaziente> patologie = Collections.singletonList(patologia);

        // The manager wraps the list in ElencoPatologiePaziente. The string is the title printed
        // at the top of the prospetto.
        String testo = testo(PatologiaPazienteManager.staticManager.getProspetto(new PatologiaPazienteManager.ElencoPatologiePaziente(patologie), "Pazienti diabetici", medico()));

        // "Diabete mellito: 1" is the count per description, which is one for the single record.
        contiene(testo, "Pazienti diabetici", "Dr. Luca Bianchi", "Diabete mellito: 1", "Rossi Mario", "tipo 2");
    }
}
