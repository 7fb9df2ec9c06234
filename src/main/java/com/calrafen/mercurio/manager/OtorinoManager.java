/*
 * Prints the otorino referto and its envelope for a visit through UtilitaReport.printReport, and
 * both methods work the same way. The Visita is passed as the report parameter named visita, and
 * the data source holds a single placeholder bean. Errors are logged under the method's signature
 * and rethrown unchanged.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaReport;

import java.util.HashMap;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanArrayDataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OtorinoManager {

    static final Log log = LogFactory.getLog(OtorinoManager.class);

    public static void stampa(Visita visita, MedicoUtente medicoCorrente) throws Exception {
        try {
            // One dummy element gives the report exactly one record to iterate, so its body is
            // filled once. All visit data is read from the parameter map.
            JRDataSource dataSource = new JRBeanArrayDataSource(new Object[] {
                new Object() });
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("visita", visita); //$NON-NLS-1$
            UtilitaReport.printReport(UtilitaReport.Report.refertoOtorinoReport, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            log.error("stampa(Visita,MedicoUtente)", e); //$NON-NLS-1$
            // Rethrowing keeps the caller informed after the failure has been logged.
            throw e;
        }
    }

    public static void stampaBusta(Visita visita, MedicoUtente medicoCorrente) throws Exception {
        try {
            JRDataSource dataSource = new JRBeanArrayDataSource(new Object[] {
                new Object() });
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("visita", visita); //$NON-NLS-1$
            UtilitaReport.printReport(UtilitaReport.Report.bustaOtorinoReport, parameters, dataSource, medicoCorrente);
        } catch (Exception e) {
            log.error("stampaBusta(Visita,MedicoUtente)", e); //$NON-NLS-1$
            throw e;
        }
    }

}
