/*
 * Builds, fills and prints JasperReports documents for the application's prescriptions,
 * certificates, clinical reports, summaries and invoices, and supplies text and image helpers that
 * those reports use. Each Report constant ties a .jrxml design to a print-type name. The constant
 * loads its design, shifts it by the printer offsets stored in the doctor's ParametroStampa for
 * that print type, compiles it and caches the result until the offsets change. getReport fills the
 * cached report with caller data, and printReport sends the filled report to the configured
 * printer if that printer can be found. The static URL getters expose precompiled .jasper
 * subreports, and the remaining helpers format doctors, test results, products and barcodes for
 * report fields.
 */
package com.calrafen.mercurio.util;

import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.ParametroStampaManager;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.ParametroStampa;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Visita;
import com.lowagie.text.pdf.Barcode39;

import java.awt.Color;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;
import net.sf.jasperreports.engine.util.JRProperties;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

/**
 * Metodi utili per i report.
 * 
 *
 */
public class UtilitaReport {

    /**
     * Every resource path below is relative to this prefix and is resolved through
     * UtilitaRisorse.getURL.
     */
    private static final String rptDir = "rpt/";

    /**
     * Design sources (.jrxml) that the Report enum loads and compiles at run time, so that printer
     * offsets can be applied before compilation.
     */
    private static final String ricettaSsnAccertamentoRsc = rptDir + "RicettaSsnAccertamento.jrxml";
    private static final String ricettaSsnAccertamentoShortRsc = rptDir + "RicettaSsnAccertamentoShort.jrxml";
    private static final String ricettaSsnProdottoRsc = rptDir + "RicettaSsnProdotto.jrxml";
    private static final String ricettaSsnCertificatoRsc = rptDir + "RicettaSsnCertificato.jrxml";
    private static final String ricettaSsnVuotaRsc = rptDir + "RicettaSsnVuota.jrxml";
    private static final String certificatoInpsRsc = rptDir + "CertificatoInps.jrxml";
    private static final String ricettaBiancaProdottoA4Rsc = rptDir + "RicettaBiancaProdottoA4.jrxml";
    private static final String ricettaBiancaProdottoA5Rsc = rptDir + "RicettaBiancaProdottoA5.jrxml";
    private static final String ricettaBiancaAccertamentoA4Rsc = rptDir + "RicettaBiancaAccertamentoA4.jrxml";
    private static final String ricettaBiancaAccertamentoA5Rsc = rptDir + "RicettaBiancaAccertamentoA5.jrxml";
    private static final String relazioneClinicaA4Rsc = rptDir + "RelazioneClinicaA4.jrxml";
    private static final String refertoOtorinoRsc = rptDir + "RefertoOtorino.jrxml";
    private static final String bustaOtorinoRsc = rptDir + "BustaOtorino.jrxml";
    private static final String sintesiPrestazioniA4Rsc = rptDir + "SintesiPrestazioniA4.jrxml";
    private static final String prospettoAccertamentiPrescrittiA4Rsc = rptDir + "ProspettoAccertamentiPrescrittiA4.jrxml";
    private static final String prospettoPatologieA4Rsc = rptDir + "ProspettoPatologieA4.jrxml";
    private static final String prospettoPazientiA4Rsc = rptDir + "ProspettoPazientiA4.jrxml";
    private static final String prospettoPrestazioniA4Rsc = rptDir + "ProspettoPrestazioniA4.jrxml";
    private static final String prospettoProdottiPrescrittiA4Rsc = rptDir + "ProspettoProdottiPrescrittiA4.jrxml";
    private static final String prospettoVisiteA4Rsc = rptDir + "ProspettoVisiteA4.jrxml";
    private static final String fatturaA5Rsc = rptDir + "FatturaA5.jrxml";
    private static final String fatturaProspettoA4Rsc = rptDir + "FatturaProspettoA4.jrxml";
    private static final String fatturaSintesiA5Rsc = rptDir + "FatturaSintesiA5.jrxml";

    /**
     * Subreports that are already compiled (.jasper). They are only located, never recompiled, so
     * printer offsets applied to the parent design do not change their page size or margins.
     */
    private static final String relazioneClinicaA4MedicoURL = rptDir + "RelazioneClinicaA4Medico.jasper";
    private static final String relazioneClinicaA4PazienteURL = rptDir + "RelazioneClinicaA4Paziente.jasper";
    private static final String relazioneClinicaA4AccertamentoURL = rptDir + "RelazioneClinicaA4Accertamento.jasper";
    private static final String relazioneClinicaA4AccertamentoDettaglioURL = rptDir + "RelazioneClinicaA4AccertamentoDettaglio.jasper";
    private static final String relazioneClinicaA4AllergiaURL = rptDir + "RelazioneClinicaA4Allergia.jasper";
    private static final String relazioneClinicaA4AnnotazioneURL = rptDir + "RelazioneClinicaA4Annotazione.jasper";
    private static final String relazioneClinicaA4PatologiaURL = rptDir + "RelazioneClinicaA4Patologia.jasper";
    private static final String relazioneClinicaA4ProblemaURL = rptDir + "RelazioneClinicaA4Problema.jasper";
    private static final String relazioneClinicaA4ProblemaProdottoURL = rptDir + "RelazioneClinicaA4ProblemaProdotto.jasper";
    private static final String relazioneClinicaA4ProblemaAccertamentoURL = rptDir + "RelazioneClinicaA4ProblemaAccertamento.jasper";
    private static final String relazioneClinicaA4ProblemaRicoveroURL = rptDir + "RelazioneClinicaA4ProblemaRicovero.jasper";
    private static final String relazioneClinicaA4ProdottoURL = rptDir + "RelazioneClinicaA4Prodotto.jasper";
    private static final String relazioneClinicaA4ProdottoContinuativoURL = rptDir + "RelazioneClinicaA4ProdottoContinuativo.jasper";
    private static final String relazioneClinicaA4RicoveroURL = rptDir + "RelazioneClinicaA4Ricovero.jasper";
    private static final String relazioneClinicaA4AnamnesiFisiologicaURL = rptDir + "RelazioneClinicaA4AnamnesiFisiologica.jasper";
    private static final String relazioneClinicaA4AnamnesiFamiliareURL = rptDir + "RelazioneClinicaA4AnamnesiFamiliare.jasper";
    private static final String relazioneClinicaA4AnamnesiGinecologicaURL = rptDir + "RelazioneClinicaA4AnamnesiGinecologica.jasper";
    private static final String relazioneClinicaA4AnamnesiGinecologicaContraccezioniURL = rptDir + "RelazioneClinicaA4AnamnesiGinecologicaContraccezioni.jasper";
    private static final String relazioneClinicaA4AnamnesiGinecologicaGravidanzeURL = rptDir + "RelazioneClinicaA4AnamnesiGinecologicaGravidanze.jasper";

    private static final String prospettoAccertamentiPrescrittiA4AccertamentoURL = rptDir + "ProspettoAccertamentiPrescrittiA4Accertamento.jasper";
    private static final String prospettoAccertamentiPrescrittiA4AccertamentoPazienteURL = rptDir + "ProspettoAccertamentiPrescrittiA4AccertamentoPaziente.jasper";
    private static final String prospettoAccertamentiPrescrittiA4AccertamentoPazienteDataURL = rptDir + "ProspettoAccertamentiPrescrittiA4AccertamentoPazienteData.jasper";

    private static final String prospettoPatologieA4PazienteURL = rptDir + "ProspettoPatologieA4Paziente.jasper";
    private static final String prospettoPatologieA4PazientePatologiaURL = rptDir + "ProspettoPatologieA4PazientePatologia.jasper";

    private static final String prospettoProdottiPrescrittiA4PazienteURL = rptDir + "ProspettoProdottiPrescrittiA4Paziente.jasper";

    private static final String prospettoVisiteA4ProspettoPazienteURL = rptDir + "ProspettoVisiteA4ProspettoPaziente.jasper";
    private static final String prospettoVisiteA4ProspettoPazienteNotaURL = rptDir + "ProspettoVisiteA4ProspettoPazienteNota.jasper";

    private static final String fatturaA5CastellettoIvaURL = rptDir + "FatturaA5CastellettoIva.jasper";

    /**
     * Each constant owns a lazily compiled JasperReport and the offsets it was compiled with. The
     * second constructor argument selects the ParametroStampa (printer and offsets) from the
     * doctor's settings, and several constants share the same print type.
     */
    public enum Report {

        ricettaSsnAccertamentoReport(ricettaSsnAccertamentoRsc, ParametroStampaManager.RICETTASSN_NOME),
        ricettaSsnAccertamentoShortReport(ricettaSsnAccertamentoShortRsc, ParametroStampaManager.RICETTASSN_NOME),
        ricettaSsnProdottoReport(ricettaSsnProdottoRsc, ParametroStampaManager.RICETTASSN_NOME),
        ricettaSsnCertificatoReport(ricettaSsnCertificatoRsc, ParametroStampaManager.RICETTASSN_NOME),
        ricettaSsnVuotaReport(ricettaSsnVuotaRsc, ParametroStampaManager.RICETTASSN_NOME),

        certificatoInpsReport(certificatoInpsRsc, ParametroStampaManager.CERTIFICATOINPS_NOME),

        ricettaBiancaProdottoA4Report(ricettaBiancaProdottoA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        ricettaBiancaProdottoA5Report(ricettaBiancaProdottoA5Rsc, ParametroStampaManager.ISOA5PORTRAIT_NOME),
        ricettaBiancaAccertamentoA4Report(ricettaBiancaAccertamentoA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        ricettaBiancaAccertamentoA5Report(ricettaBiancaAccertamentoA5Rsc, ParametroStampaManager.ISOA5PORTRAIT_NOME),

        relazioneClinicaA4Report(relazioneClinicaA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),

        refertoOtorinoReport(refertoOtorinoRsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        bustaOtorinoReport(bustaOtorinoRsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),

        sintesiPrestazioniA4Report(sintesiPrestazioniA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),

        prospettoAccertamentiPrescrittiA4Report(prospettoAccertamentiPrescrittiA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        prospettoPatologieA4Report(prospettoPatologieA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        prospettoPazientiA4Report(prospettoPazientiA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        prospettoPrestazioniA4Report(prospettoPrestazioniA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        prospettoProdottiPrescrittiA4Report(prospettoProdottiPrescrittiA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        prospettoVisiteA4Report(prospettoVisiteA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),

        fatturaA5Report(fatturaA5Rsc, ParametroStampaManager.ISOA5PORTRAIT_NOME),
        fatturaProspettoA4Report(fatturaProspettoA4Rsc, ParametroStampaManager.ISOA4PORTRAIT_NOME),
        fatturaSintesiA5Report(fatturaSintesiA5Rsc, ParametroStampaManager.ISOA5PORTRAIT_NOME);

        private final String jasperDesignRsc;
        /**
         * Package-private because printReport and getReport read it directly to look up the
         * matching ParametroStampa.
         */
        final String tipoStampaName;

        /**
         * Offsets in centimetres that the cached jasperReport was compiled with. getJasperReport
         * compares them with each request to decide whether to recompile.
         */
        private double xOffsetCm;
        private double yOffsetCm;
        private JasperReport jasperReport;
        /**
         * True only after a compilation has succeeded. A failed recompilation sets it back to
         * false, so a stale jasperReport is never returned even though the field still holds it.
         */
        private boolean cacheUpdated;

        static {
            // Runs when the enum is initialised, before any constant compiles, so that every
            // JasperCompileManager call made here uses JasperReportsWrapper as the compiler class.
            JRProperties.setProperty("net.sf.jasperreports.compiler.class", JasperReportsWrapper.class.getCanonicalName());
        }

        /**
         * Prepares every constant's cache for one doctor's settings, for example so that later
         * printing does not pay the compilation cost. A report with no ParametroStampa for its
         * print type is compiled with null offsets, and PrintOffset decides what those become.
         * Failures are swallowed, so one bad design does not stop the rest; that report stays
         * uncached and throws later from getJasperReport.
         */
        public static void updateCaches(ImpostazioneMedico impostazioneMedico) {
            for (Report report : values()) {
                try {
                    ParametroStampa parametroStampa = ParametroStampaManager.parametroStampaFromTipoStampa(impostazioneMedico,
                            report.tipoStampaName);
                    if (parametroStampa == null) {
                        report.getJasperReport(null, null);
                    } else {
                        report.getJasperReport(parametroStampa.getXOffsetCm(), parametroStampa.getYOffsetCm());
                    }
                } catch (Exception e) {

                }
            }
        }

        /**
         * Rejects a constant only when both arguments are null; one null argument alone is
         * accepted here.
         */
        Report(String jasperDesignRsc, String tipoStampaName) {
            if ((jasperDesignRsc == null) && (tipoStampaName == null)) {
                throw new NullPointerException();
            }

            this.jasperDesignRsc = jasperDesignRsc;
            this.tipoStampaName = tipoStampaName;

            cacheUpdated = false;
        }

        /**
         * Reads the design through a try-with-resources stream, so the stream is closed even if
         * parsing fails. It then applies the offsets and compiles. The offset fields and
         * jasperReport are assigned only after compilation succeeds, so a failure never leaves a
         * report paired with offsets it was not built with.
         */
        private void updateCache(double xOffsetCm, double yOffsetCm) {
            try {
                URL jrxmlURL = UtilitaRisorse.getURL(jasperDesignRsc);
                JasperDesign jasperDesign;
                try (InputStream inputStream = jrxmlURL.openStream()) {
                    jasperDesign = JRXmlLoader.load(inputStream);
                }
                setJasperDesignOffset(jasperDesign, xOffsetCm, yOffsetCm);
                JasperReport newJasperReport = JasperCompileManager.compileReport(jasperDesign);
                this.xOffsetCm = xOffsetCm;
                this.yOffsetCm = yOffsetCm;
                this.jasperReport = newJasperReport;
                this.cacheUpdated = true;
            } catch (Exception e) {
                // La cache non è più valida
                cacheUpdated = false;
            }
        }

        /**
         * Synchronized because the check-then-recompile sequence reads and writes shared
         * per-constant state. Without it, two threads with different offsets could interleave and
         * cache mismatched results. The requested offsets may be null, and PrintOffset turns them
         * into concrete values for this print type. A recompilation happens when nothing is cached
         * or when either resolved offset differs exactly from the cached one. For example, a
         * report cached at 0.5/0.0 and requested at 0.5/0.2 is reloaded and compiled again.
         */
        public synchronized JasperReport getJasperReport(Double reqXOffsetCm, Double reqYOffsetCm) throws Exception {
            ParametroStampaManager.PrintOffset offsetCm = new ParametroStampaManager.PrintOffset(this.tipoStampaName, reqXOffsetCm, reqYOffsetCm);

            // Compares doubles with exact inequality: any change in the stored offset, however
            // small, triggers a full reload and compile.
            if (!cacheUpdated || (offsetCm.getXOffsetCm() != this.xOffsetCm) || (offsetCm.getYOffsetCm() != this.yOffsetCm)) {
                updateCache(offsetCm.getXOffsetCm(), offsetCm.getYOffsetCm());
            }
            if (cacheUpdated) {
                return jasperReport;
            }
            // Reached when the reload just attempted failed, because updateCache cleared
            // cacheUpdated.
            throw new Exception("Impossibile creare il report");
        }
    }

    /**
     * This getter and the ones that follow resolve subreport locations, presumably for parent
     * reports to load at fill time. Each calls UtilitaRisorse.getURL again on every call instead
     * of caching the URL.
     */
    public static URL getRelazioneClinicaMedicoURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4MedicoURL);
    }

    public static URL getRelazioneClinicaPazienteURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4PazienteURL);
    }

    public static URL getRelazioneClinicaAccertamentoURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AccertamentoURL);
    }

    public static URL getRelazioneClinicaAccertamentoDettaglioURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AccertamentoDettaglioURL);
    }

    public static URL getRelazioneClinicaAllergiaURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AllergiaURL);
    }

    public static URL getRelazioneClinicaAnnotazioneURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AnnotazioneURL);
    }

    public static URL getRelazioneClinicaPatologiaURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4PatologiaURL);
    }

    public static URL getRelazioneClinicaProblemaURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4ProblemaURL);
    }

    public static URL getRelazioneClinicaProblemaProdottoURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4ProblemaProdottoURL);
    }

    public static URL getRelazioneClinicaProblemaAccertamentoURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4ProblemaAccertamentoURL);
    }

    public static URL getRelazioneClinicaProblemaRicoveroURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4ProblemaRicoveroURL);
    }

    public static URL getRelazioneClinicaProdottoURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4ProdottoURL);
    }

    public static URL getRelazioneClinicaProdottoContinuativoURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4ProdottoContinuativoURL);
    }

    public static URL getRelazioneClinicaRicoveroURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4RicoveroURL);
    }

    public static URL getRelazioneClinicaAnamnesiFisiologicaURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AnamnesiFisiologicaURL);
    }

    public static URL getRelazioneClinicaAnamnesiFamiliareURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AnamnesiFamiliareURL);
    }

    public static URL getRelazioneClinicaAnamnesiGinecologicaURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AnamnesiGinecologicaURL);
    }

    public static URL getRelazioneClinicaAnamnesiGinecologicaContraccezioniURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AnamnesiGinecologicaContraccezioniURL);
    }

    public static URL getRelazioneClinicaAnamnesiGinecologicaGravidanzeURL() {
        return UtilitaRisorse.getURL(relazioneClinicaA4AnamnesiGinecologicaGravidanzeURL);
    }

    public static URL getProspettoAccertamentiPrescrittiA4AccertamentoURL() {
        return UtilitaRisorse.getURL(prospettoAccertamentiPrescrittiA4AccertamentoURL);
    }

    public static URL getProspettoAccertamentiPrescrittiA4AccertamentoPazienteURL() {
        return UtilitaRisorse.getURL(prospettoAccertamentiPrescrittiA4AccertamentoPazienteURL);
    }

    public static URL getProspettoAccertamentiPrescrittiA4AccertamentoPazienteDataURL() {
        return UtilitaRisorse.getURL(prospettoAccertamentiPrescrittiA4AccertamentoPazienteDataURL);
    }

    public static URL getProspettoPatologieA4PazienteURL() {
        return UtilitaRisorse.getURL(prospettoPatologieA4PazienteURL);
    }

    public static URL getProspettoPatologieA4PazientePatologiaURL() {
        return UtilitaRisorse.getURL(prospettoPatologieA4PazientePatologiaURL);
    }

    public static URL getProspettoProdottiPrescrittiA4PazienteURL() {
        return UtilitaRisorse.getURL(prospettoProdottiPrescrittiA4PazienteURL);
    }

    public static URL getProspettoVisiteA4ProspettoPazienteURL() {
        return UtilitaRisorse.getURL(prospettoVisiteA4ProspettoPazienteURL);
    }

    public static URL getProspettoVisiteA4ProspettoPazienteNotaURL() {
        return UtilitaRisorse.getURL(prospettoVisiteA4ProspettoPazienteNotaURL);
    }

    public static URL getFatturaA5CastellettoIvaURL() {
        return UtilitaRisorse.getURL(fatturaA5CastellettoIvaURL);
    }

    /**
     * Moves printed content on the sheet without changing the content area. The page grows by the
     * offset, and the same amount goes into the left margin (positive x) or the right margin (zero
     * or negative x). The y offset works the same way with the top and bottom margins. Centimetres
     * are converted to points and truncated to int, so fractions of a point are lost.
     */
    public static void setJasperDesignOffset(JasperDesign jasperDesign, double xOffsetCm, double yOffsetCm) {
        int xOffsetPoints = (int) UtilitaUnits.CENTIMETER.toUnit(UtilitaUnits.POINT, xOffsetCm);
        int yOffsetPoints = (int) UtilitaUnits.CENTIMETER.toUnit(UtilitaUnits.POINT, yOffsetCm);

        // Example: if 1.0 cm converts to 28 points, the page widens by 28 and the left margin
        // grows by 28, so the content starts 28 points further right. If x gives -14 points, the
        // page and the right margin each grow by 14 instead, and the content keeps its left
        // position. At zero points the else branch subtracts 0 and nothing changes.
        if (xOffsetPoints > 0) {
            jasperDesign.setPageWidth(jasperDesign.getPageWidth() + xOffsetPoints);
            jasperDesign.setLeftMargin(jasperDesign.getLeftMargin() + xOffsetPoints);
        } else {
            jasperDesign.setPageWidth(jasperDesign.getPageWidth() - xOffsetPoints);
            jasperDesign.setRightMargin(jasperDesign.getRightMargin() - xOffsetPoints);
        }

        if (yOffsetPoints > 0) {
            jasperDesign.setPageHeight(jasperDesign.getPageHeight() + yOffsetPoints);
            jasperDesign.setTopMargin(jasperDesign.getTopMargin() + yOffsetPoints);
        } else {
            jasperDesign.setPageHeight(jasperDesign.getPageHeight() - yOffsetPoints);
            jasperDesign.setBottomMargin(jasperDesign.getBottomMargin() - yOffsetPoints);
        }
    }

    /**
     * Looks up the printer name from the doctor's ParametroStampa for this report's print type. It
     * then fills the report through getReport, which performs the same settings lookup again to
     * get the offsets.
     */
    public static void printReport(Report report, Map<String, ?> parameters, JRDataSource jrDataSource, MedicoUtente medicoCorrente) throws Exception {
        ParametroStampa parametroStampa = ParametroStampaManager.parametroStampaFromTipoStampa(ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente),
                report.tipoStampaName);
        String printerName = parametroStampa == null ? null : parametroStampa.getPrinterName();
        JasperPrint jasperPrint = getReport(report, parameters, jrDataSource, medicoCorrente);

        JRPrintServiceExporter exporter = new JRPrintServiceExporter();
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);

        // The printer-name attribute set is passed to the exporter only if lookupPrintServices
        // finds at least one matching service. When the name is unknown or not configured, the
        // exporter runs without it and chooses the printer itself.
        if (printerName != null) {
            PrintServiceAttributeSet printSet = new HashPrintServiceAttributeSet();
            printSet.add(new PrinterName(printerName, null));
            PrintService services[] = PrintServiceLookup.lookupPrintServices(null, printSet);
            if (services != null && services.length > 0)
                exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, printSet);
        }
        exporter.exportReport();
    }

    /**
     * Offsets stay null when the doctor has no ParametroStampa for this print type, and
     * getJasperReport then uses whatever PrintOffset resolves them to. Any compile failure comes
     * out of getJasperReport as an Exception before filling starts.
     */
    public static JasperPrint getReport(Report report, Map<String, ?> parameters, JRDataSource jrDataSource, MedicoUtente medicoCorrente) throws Exception {
        ParametroStampa parametroStampa = ParametroStampaManager.parametroStampaFromTipoStampa(ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente),
                report.tipoStampaName);
        Double xOffsetCm = parametroStampa == null ? null : parametroStampa.getXOffsetCm();
        Double yOffsetCm = parametroStampa == null ? null : parametroStampa.getYOffsetCm();

        JasperReport jasperReport = report.getJasperReport(xOffsetCm, yOffsetCm);
        return JasperFillManager.fillReport(jasperReport, parameters, jrDataSource);
    }

    /**
     * Collects the names of all print services the Java Print Service API can see. A HashSet
     * removes duplicate names, and the result is empty when no service is found.
     */
    public static Set<String> getPrintServiceNames() {
        HashSet<String> printServiceNames = new HashSet<>();

        PrintService printServices[] = PrintServiceLookup.lookupPrintServices(null, null);
        if (printServices != null) {
            for (PrintService printer : printServices) {
                printServiceNames.add(printer.getName());
            }
        }

        return printServiceNames;
    }

    /**
     * Upper-cases the code because standard Code 39 covers only capital letters, digits and a few
     * symbols. If the barcode library rejects the text with IllegalArgumentException, the method
     * returns null, as it does for a null code, so the report field can stay empty instead of
     * failing.
     */
    private static Image barcodeCode39Image(String code) {
        if (code == null)
            return null;
        String theCode = code.toUpperCase();
        Barcode39 barcode39 = new Barcode39();
        barcode39.setCode(theCode);
        try {
            return barcode39.createAwtImage(Color.BLACK, Color.WHITE);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Renders the fiscal code on the SSN prescription as a Code 39 image. It returns null if the
     * code is null or cannot be encoded.
     */
    public static Image ricettaSsnCodiceFiscaleBarcode(String codiceFiscale) {
        return barcodeCode39Image(codiceFiscale);
    }

    /**
     * Builds the result text for one test detail from parts that may each be missing. A reference
     * range in parentheses is added when at least one bound exists, then the value with two
     * decimals, then the textual result, each after a space. With no range, the text therefore
     * starts with a space. With every argument null, the result is the empty string.
     */
    public static String formatDettaglioEsito(Double riferimentoMin, Double riferimentoMax, Double valore, String risultato) {
        String result = "";
        if (riferimentoMin != null || riferimentoMax != null) {
            result += "(" + UtilitaDouble.format(riferimentoMin, 2) + " – " + UtilitaDouble.format(riferimentoMax, 2) + ")";
        }
        if (valore != null) {
            result += " " + UtilitaDouble.format(valore, 2);
        }
        if (risultato != null) {
            result += " " + risultato;
        }
        return result;
    }

    /**
     * Returns an empty string for a null user; otherwise it uses the user's own title and personal
     * data.
     */
    public static String formatMedico(MedicoUtente medico) {
        return medico == null ? "" : formatMedico(medico.getAnagraficaMedico(), medico.getTitolo());
    }

    /**
     * Has no user object, so it looks up the MedicoUtente linked to the personal data only to get
     * a title. With no linked user, the title is omitted.
     */
    public static String formatMedico(AnagraficaMedico anagraficaMedico) {
        MedicoUtente medico = MedicoUtenteManager.getByAnagraficaMedico(anagraficaMedico);
        String titolo = medico == null ? null : medico.getTitolo();
        return formatMedico(anagraficaMedico, titolo);
    }

    /**
     * Joins title, first name and surname with single spaces and leaves out missing parts. For
     * example, titolo "T", nome "N" and cognome "C" give "T N C", and a null nome gives "T C". A
     * null record or a null surname gives "", even if the other parts exist.
     */
    private static String formatMedico(AnagraficaMedico anagraficaMedico, String titolo) {
        return anagraficaMedico == null ? "" : (anagraficaMedico.getCognome() == null ? ""
                : ((titolo == null ? "" : titolo + " ") + (anagraficaMedico.getNome() == null ? "" : anagraficaMedico.getNome() + " ") + anagraficaMedico.getCognome()));
    }

    /**
     * Tells a report whether an outcome has any detail worth printing. It is true as soon as one
     * detail has a value or a textual result, and false for a null outcome, a null detail list, an
     * empty list, or details that have only reference ranges.
     */
    public static boolean esitoDettaglioToPrint(AccertamentoPrescrittoEsito esito) {
        if (esito == null)
            return false;
        if (esito.getDettagli() == null)
            return false;
        for (AccertamentoPrescrittoEsitoDettaglio dettaglio : esito.getDettagli()) {
            if (dettaglio.getValore() != null || dettaglio.getRisultato() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the visit has no prescribed products, so the report can tell "nothing to
     * show" from text.
     */
    public static String prodottiOtorino(Visita visita) {
        if (visita.getProdottiPrescritti() == null || visita.getProdottiPrescritti().size() == 0)
            return null;

        String prodottiOtorino = "";
        // Entries without a product or description are skipped. Each printable product adds its
        // description line. If a quantity exists, the next line is the pack type (or "Conf. n."
        // when the product has no prescrivibilita) plus the quantity, with the dosage appended.
        // Without a quantity, the dosage alone goes on its own dashed line.
        for (ProdottoPrescritto prodottoPrescritto : visita.getProdottiPrescritti()) {
            if (prodottoPrescritto != null && prodottoPrescritto.getProdotto() != null && prodottoPrescritto.getProdotto().getDescrizione() != null) {
                prodottiOtorino += "\n" + prodottoPrescritto.getProdotto().getDescrizione();
                if (prodottoPrescritto.getQuantita() != null) {
                    prodottiOtorino += "\n– " + (prodottoPrescritto.getProdotto().getPrescrivibilita() == null ? "Conf. n." : prodottoPrescritto.getProdotto().getPrescrivibilita().getTipoConfezione()) + " "
                            + prodottoPrescritto.getQuantita();
                    if (prodottoPrescritto.getPosologia() != null) {
                        prodottiOtorino += " – " + UtilitaString.removeNull(prodottoPrescritto.getPosologia().getDescrizione());
                    }
                } else if (prodottoPrescritto.getPosologia() != null) {
                    prodottiOtorino += "\n– " + UtilitaString.removeNull(prodottoPrescritto.getPosologia().getDescrizione());
                }
            }
        }
        // Every line was added with a leading newline, so substring(1) removes only the first one.
        // The method also returns null when products existed but none had a description.
        return prodottiOtorino.isEmpty() ? null : prodottiOtorino.substring(1);
    }

    /**
     * Like prodottiOtorino: one line per prescribed test that has a description. It returns null
     * when the list is missing or empty, or when no entry is printable.
     */
    public static String accertamentiOtorino(Visita visita) {
        if (visita.getAccertamentiPrescritti() == null || visita.getAccertamentiPrescritti().size() == 0)
            return null;

        String accertamentiOtorino = "";
        for (AccertamentoPrescritto accertamentoPrescritto : visita.getAccertamentiPrescritti()) {
            if (accertamentoPrescritto != null && accertamentoPrescritto.getAccertamento() != null && accertamentoPrescritto.getAccertamento().getDescrizione() != null) {
                accertamentiOtorino += "\n" + accertamentoPrescritto.getAccertamento().getDescrizione();
            }
        }
        return accertamentiOtorino.isEmpty() ? null : accertamentiOtorino.substring(1);
    }
}
