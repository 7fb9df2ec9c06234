/*
 * Provides read and write handling of PrestazioneErogata records attached to a Visita, and builds
 * the period summary report. It validates a date, a prestazione and a visit. Saving and deleting
 * follow the owning visit: the record is added to or removed from the visit's list, and the visit
 * is stamped and saved with Services.visitaService. Both report methods run the same query and
 * build the same parameters. stampaProspettoPeriodo prints through UtilitaReport.printReport,
 * while getProspettoPeriodo returns the filled JasperPrint, so changes to one should be copied to
 * the other.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.commons.enums.OrdinamentoProspettoPrestazioni;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.PrestazioneErogataService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PrestazioneErogataTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaReport.Report;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class PrestazioneErogataManager extends ManagerRW<PrestazioneErogata, PrestazioneErogataTO> {

    /**
     * Starts a new record already bound to the given visit, so the visit check in validate passes.
     */
    public PrestazioneErogataManager(Visita visita) {
        super(PrestazioneErogata.class, PrestazioneErogataTO.class);
        getTO().setVisita(visita);
    }

    public PrestazioneErogataManager(PrestazioneErogata prestazioneErogata) {
        super(PrestazioneErogata.class, PrestazioneErogataTO.class, prestazioneErogata);
    }

    @Override
    protected void createService() {
        // Each manager gets its own new service instance.
        service = new PrestazioneErogataService();
    }

    @Override
    protected PrestazioneErogataService getService() {
        return (PrestazioneErogataService) service;
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getData() == null)
            throw new Exception("Data obbligatoria");
        if (getTO().getPrestazione() == null)
            throw new Exception("Prestazione obbligatoria");
        if (getTO().getVisita() == null)
            throw new Exception("Visita obbligatoria");
    }

    @Override
    protected void delete() throws Exception {
        // The record is detached from its visit, and the visit is stamped and saved, before the
        // row itself is deleted.
        // The visita is read first: removing the row from its list clears its visita.
        final Visita visita = getMODEL().getVisita();
        visita.getPrestazioniErogate().remove(getMODEL());
        visita.setDataUltimaModifica(new GregorianCalendar().getTime());
        // The visit is saved before super.delete, so if that save throws, the record's row is not
        // deleted.
        Services.visitaService.save(visita);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // Creates the list when it is missing, so the contains and add calls below cannot meet a
        // null list.
        if (getMODEL().getVisita().getPrestazioniErogate() == null)
            getMODEL().getVisita().setPrestazioniErogate(new ArrayList<PrestazioneErogata>());
        // A new record is stored only through the visit save, without super.save. An existing
        // record is saved directly, and then the visit is stamped and saved as well.
        if (!getMODEL().getVisita().getPrestazioniErogate().contains(getMODEL())) {
            getMODEL().getVisita().getPrestazioniErogate().add(getMODEL());
            getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.visitaService.save(getMODEL().getVisita());
        } else {
            super.save();
            getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.visitaService.save(getMODEL().getVisita());
        }
    }

    public void stampaProspettoPeriodo(MedicoUtente medicoCorrente, Date daData, Date aData,
            List<Prestazione> prestazioni, boolean diagnosi,
            OrdinamentoProspettoPrestazioni ordinamentoProspettoPrestazioni, boolean isMiePrestazioni) throws Exception {
        try {
            // Both bounds go through UtilitaDate.getDate, and those same values feed both the
            // query and the report parameters.
            daData = UtilitaDate.getDate(daData);
            aData = UtilitaDate.getDate(aData);
            // The query gets aData plus one day as its upper bound, while the report parameter
            // keeps aData itself. For example, a range ending on day D is queried up to D+1 but
            // printed as ending on D.
            Collection<PrestazioneErogata> prospetto = getService()
                .loadByMedicoDaDataAData(medicoCorrente.getAnagraficaMedico(), daData,
                    UtilitaDate.add(aData, Calendar.DAY_OF_MONTH, 1), prestazioni, ordinamentoProspettoPrestazioni,
                    isMiePrestazioni);
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            // The doctor's stamp-and-signature image is passed to the report as a parameter.
            parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
            parameters.put("stampaDiagnosi", diagnosi);
            ImpostazioneMedico impostazioneMedico = new MedicoUtenteManager(medicoCorrente).getImpostazioneMedico();
            // stampaCodiceSanitario is false when the doctor has no settings, and otherwise
            // follows the setting's flag.
            parameters.put("stampaCodiceSanitario", impostazioneMedico != null
                && impostazioneMedico.isCodiceSanitarioProspettoPrestazioni());
            // The loaded records become the report's rows through a bean collection data source.
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(prospetto);
            UtilitaReport.printReport(Report.prospettoPrestazioniA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            // The error is logged and then rethrown, so callers still see the failure.
            getLogger().error("stampaProspettoPeriodo(MedicoUtente,Date,Date,List<Prestazione>)", e);
            throw e;
        }
    }

    /**
     * Runs the same query and builds the same parameters as stampaProspettoPeriodo, but returns
     * the filled report instead of printing it.
     */
    public JasperPrint getProspettoPeriodo(MedicoUtente medicoCorrente, Date daData, Date aData,
            List<Prestazione> prestazioni, boolean diagnosi,
            OrdinamentoProspettoPrestazioni ordinamentoProspettoPrestazioni, boolean isMiePrestazioni) throws Exception {
        try {
            daData = UtilitaDate.getDate(daData);
            aData = UtilitaDate.getDate(aData);
            // The upper bound is again aData plus one day, as in stampaProspettoPeriodo.
            Collection<PrestazioneErogata> prospetto = getService()
                .loadByMedicoDaDataAData(medicoCorrente.getAnagraficaMedico(), daData,
                    UtilitaDate.add(aData, Calendar.DAY_OF_MONTH, 1), prestazioni, ordinamentoProspettoPrestazioni,
                    isMiePrestazioni);
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("medico", medicoCorrente);
            parameters.put("daData", daData);
            parameters.put("aData", aData);
            parameters.put("timbroEFirmaDelMedico", medicoCorrente.provideImmagineTimbroImage());
            parameters.put("stampaDiagnosi", diagnosi);
            ImpostazioneMedico impostazioneMedico = new MedicoUtenteManager(medicoCorrente).getImpostazioneMedico();
            parameters.put("stampaCodiceSanitario", impostazioneMedico != null
                && impostazioneMedico.isCodiceSanitarioProspettoPrestazioni());
            JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(prospetto);
            // Returns the JasperPrint from UtilitaReport.getReport so the caller can display or
            // export it.
            return UtilitaReport.getReport(Report.prospettoPrestazioniA4Report, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            // The error is logged and then rethrown, as in stampaProspettoPeriodo.
            getLogger().error("getProspettoPeriodo(MedicoUtente,Date,Date,List<Prestazione>)", e);
            throw e;
        }
    }
}
