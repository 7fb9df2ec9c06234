/*
 * Reads and writes the fiscal-code records linked to patients. loadByCodiceFiscale looks one
 * record up by exact code, and loadByPaziente defers to the patient service. loadToExport returns
 * the records whose patient was last modified within a range of days, with both ends passed
 * through UtilitaDate before the query runs.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.jdo.Query;

public class PazienteCodiceFiscaleService extends ServiceRW<PazienteCodiceFiscale> {

    public PazienteCodiceFiscaleService() {
        super(PazienteCodiceFiscale.class);
    }

    public PazienteCodiceFiscale loadByCodiceFiscale(String codiceFiscale) throws Exception {

        try {

            Query query = PersistenceManagerProvider.getInstance().newQuery(PazienteCodiceFiscale.class);

            query.declareImports("import java.lang.String");

            query.declareParameters("String cod");

            query.setFilter("codice == cod");

            Collection<PazienteCodiceFiscale> c = (Collection<PazienteCodiceFiscale>) query.execute(codiceFiscale);

            // No match gives null. With several matches, the first one the result iterates is
            // returned, since the query sets no ordering.
            if (c == null || c.isEmpty()) {
                return null;
            } else {
                return c.iterator().next();
            }

        } catch (Exception e) {
            getLogger().error("loadByCodiceFiscale(String)", e);
            throw e;
        }

    }

    public PazienteCodiceFiscale loadByPaziente(Paziente paziente) throws Exception {
        return Services.pazienteService.loadCodiceFiscale(paziente);
    }

    public Collection<PazienteCodiceFiscale> loadToExport(Date daDataUltimaModifica, Date aDataUltimaModifica) throws Exception {

        try {

            daDataUltimaModifica = UtilitaDate.getDate(daDataUltimaModifica);
            aDataUltimaModifica = UtilitaDate.getDate(aDataUltimaModifica);

            Query query = PersistenceManagerProvider.getInstance().newQuery(PazienteCodiceFiscale.class);

            query.declareImports("import java.util.Date");

            query.declareParameters("Date daDat, Date aDat");

            String filter = "paziente.dataUltimaModifica >= daDat && paziente.dataUltimaModifica < aDat";

            // The upper bound is moved to midnight at the start of the day after
            // aDataUltimaModifica and compared exclusively, so the whole of that day is included.
            // Any time on day D gives a bound of 00:00 on day D+1.
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(aDataUltimaModifica);
            GregorianCalendar aDataGc = new GregorianCalendar(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DAY_OF_MONTH));
            aDataGc.add(Calendar.DAY_OF_MONTH, 1);

            query.setFilter(filter);
            return (Collection<PazienteCodiceFiscale>) query.execute(daDataUltimaModifica, aDataGc.getTime());

        } catch (Exception e) {
            getLogger().error("loadToExport(Date)", e);
            throw e;
        }

    }

}
