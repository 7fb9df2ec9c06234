/*
 * Queries PrestazioneErogata records by date range and, in a richer variant, by doctor, a set of
 * Prestazione and an optional sort order. The richer query is assembled step by step. Each block
 * appends a separator plus its import, parameter declaration and filter clause, and adds its bound
 * value to a list in the same order. The leading separator is stripped before the strings are
 * given to the Query. The argument list is then passed positionally with executeWithArray.
 */
package com.calrafen.mercurio.service;

import com.calrafen.eumed.commons.enums.OrdinamentoProspettoPrestazioni;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.Query;

public class PrestazioneErogataService extends ServiceWithCodiceRW<PrestazioneErogata> {
    
    public PrestazioneErogataService() {
        super(PrestazioneErogata.class);
    }
    
    /**
     * medico and prestazioni are required and always filtered on; the two dates are optional
     * bounds. isMiePrestazioni chooses whether the doctor must be the one on the visit or the
     * patient's own doctor.
     */
    public Collection<PrestazioneErogata> loadByMedicoDaDataAData(AnagraficaMedico medico, Date daData, Date aData,
                                                                  List<Prestazione> prestazioni, OrdinamentoProspettoPrestazioni ordinamentoProspettoPrestazioni,
                                                                  boolean isMiePrestazioni) throws Exception {
        try {
            // Thrown explicitly so that a missing required argument fails before any query text is
            // built.
            if (medico == null || prestazioni == null) {
                throw new NullPointerException("medico == null || prestazioni == null");
            }
            String and = " && ";
            String virgola = ", ";
            String puntoVirgola = "; ";
            String imports = "";
            String parameters = "";
            String filter = "";
            List<Object> list = new ArrayList<Object>();
            {
                String anaMed = "anaMed";
                // The contains checks keep an import from being declared twice; this matters for
                // Date, which both date blocks need.
                if (!imports.contains("import " + AnagraficaMedico.class.getCanonicalName())) {
                    imports += puntoVirgola + "import " + AnagraficaMedico.class.getCanonicalName();
                }
                parameters += virgola + AnagraficaMedico.class.getSimpleName() + " " + anaMed;
                // Example: isMiePrestazioni true with only daData set yields the filter
                // "visita.medico == anaMed && prs.contains(prestazione) && data >= daDat".
                filter += and + (isMiePrestazioni ? "visita.medico" : "visita.paziente.medico") + " == " + anaMed;
                list.add(medico);
            }
            {
                String prs = "prs";
                if (!imports.contains("import " + Collection.class.getCanonicalName())) {
                    imports += puntoVirgola + "import " + Collection.class.getCanonicalName();
                }
                parameters += virgola + Collection.class.getSimpleName() + " " + prs;
                // Only erogations whose prestazione is one of the given list are kept.
                filter += and + prs + ".contains(prestazione)";
                list.add(prestazioni);
            }
            if (daData != null) {
                String daDat = "daDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += puntoVirgola + "import " + Date.class.getCanonicalName();
                }
                parameters += virgola + Date.class.getSimpleName() + " " + daDat;
                // Lower bound is inclusive.
                filter += and + "data >= " + daDat;
                list.add(daData);
            }
            if (aData != null) {
                String aDat = "aDat";
                if (!imports.contains("import " + Date.class.getCanonicalName())) {
                    imports += puntoVirgola + "import " + Date.class.getCanonicalName();
                }
                parameters += virgola + Date.class.getSimpleName() + " " + aDat;
                // Upper bound is exclusive, so the range is daData <= data < aData.
                filter += and + "data < " + aDat;
                list.add(aData);
            }
            Query query = PersistenceManagerProvider.getInstance().newQuery(PrestazioneErogata.class);
            if (!"".equals(imports)) {
                // Each string starts with its separator, so substring drops it: "; import ..."
                // becomes "import ...".
                query.declareImports(imports.substring(puntoVirgola.length()));
            }
            if (!"".equals(parameters)) {
                query.declareParameters(parameters.substring(virgola.length()));
            }
            if (!"".equals(filter)) {
                query.setFilter(filter.substring(and.length()));
            }
            // A null order, or a value not handled by these three cases, leaves the query
            // unsorted.
            if (ordinamentoProspettoPrestazioni != null) {
                switch (ordinamentoProspettoPrestazioni) {
                    case DATA:
                        query.setOrdering("data ascending, visita.paziente.cognome ascending, "
                                + "visita.paziente.nome ascending, visita.paziente.dataNascita ascending");
                        break;
                    case COGNOMENOMEDATANASITA:
                        query.setOrdering("visita.paziente.cognome ascending, visita.paziente.nome ascending, "
                                + "visita.paziente.dataNascita ascending, data ascending");
                        break;
                    case PRESTAZIONE:
                        query.setOrdering(
                                "prestazione.descrizione ascending, visita.paziente.cognome ascending, "
                                        + "visita.paziente.nome ascending, visita.paziente.dataNascita ascending");
                        break;
                }
            }
            // Values in the list are in the same order as the declared parameters, which
            // executeWithArray requires.
            return (Collection<PrestazioneErogata>) (list.isEmpty() ? query.execute() : query.executeWithArray(list
                    .toArray()));
        } catch (Exception e) {
            getLogger().error("loadByMedicoDaDataAData(AnagraficaMedico,Date,Date,List<Prestazione>)", e);
            throw e;
        }
    }
    
    /**
     * Returns erogations in the half-open range from daData up to but not including aData, with no
     * ordering set.
     */
    public Collection<PrestazioneErogata> loadDaDataAData(Date daData,
                                                          Date aData) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(PrestazioneErogata.class);
            query.declareImports("import java.util.Date");
            query.declareParameters("Date dInizio, Date dFine");
            query.setFilter("data >= dInizio && data < dFine");
            return (Collection<PrestazioneErogata>) query.executeWithArray(new Object[] { daData, aData });
        } catch (Exception e) {
            getLogger().error("loadDaDataAData(Date,Date)", e);
            throw e;
        }
    }
}
