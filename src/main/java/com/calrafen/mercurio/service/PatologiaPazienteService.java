/*
 * Reads patients' pathology records through JDOQL queries on the shared persistence manager.
 * loadPatologie builds one query from whichever criteria are non-null. Each criterion appends an
 * import, a declared parameter, a filter clause and its value in step, so the value list lines up
 * with the parameter declaration for positional binding. The three strings are then stripped of
 * their leading separator and handed to the query. With no criteria at all, the unfiltered query
 * returns every record.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaPaziente;
import com.calrafen.mercurio.model.Paziente;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.Query;

public class PatologiaPazienteService extends
        ServiceWithCodiceRW<PatologiaPaziente> {

    public PatologiaPazienteService() {
        super(PatologiaPaziente.class);
    }

    public Collection<PatologiaPaziente> loadPatologie(
            AnagraficaMedico medico, Paziente paziente, Boolean attivo, Collection<Patologia> patologie,
            Date daData, Date aData, String descrizione,
            boolean iniziaPer, boolean contiene) throws Exception {

        try {

            // Every fragment is written with its separator in front, so the first one has to be
            // cut off before use. For example, medico and daData give parameters ",
            // AnagraficaMedico med, Date daDat", which becomes "AnagraficaMedico med, Date daDat".
            String operatore = " && ";
            String separatore = ", ";
            String separatoreParametri = "; ";

            String imports = "";
            String parameters = "";

            String filter = "";

            // Values are kept in the same order as the declared parameters because
            // executeWithArray binds them by position. A clause added without its value in the
            // matching place would shift every later binding.
            List<Object> list = new ArrayList<Object>();

            if (medico != null) {
                String med = "med";

                imports += separatoreParametri + "import "
                        + AnagraficaMedico.class.getCanonicalName();

                parameters += separatore + AnagraficaMedico.class.getSimpleName() + " "
                        + med;

                filter += operatore + "paziente.medico == " + med;

                list.add(medico);
            }

            if (paziente != null) {
                String paz = "paz";

                imports += separatoreParametri + "import "
                        + Paziente.class.getCanonicalName();

                parameters += separatore + Paziente.class.getSimpleName() + " "
                        + paz;

                filter += operatore + "paziente == " + paz;

                list.add(paziente);
            }

            // The active flag is applied only when no single patient is given. True keeps patients
            // whose dataCancellazione is null, false keeps those that have one. This clause takes
            // no parameter and adds nothing to the value list.
            if (paziente == null && attivo != null) {
                filter += operatore + "paziente.dataCancellazione "
                        + (attivo ? "==" : "!=") + " null";

            }

            if (daData != null) {

                String daDat = "daDat";

                // The contains check keeps the Date import from being declared twice when both
                // daData and aData are given.
                if (!imports.contains("import " + Date.class.getCanonicalName()))
                    imports += separatoreParametri + "import "
                            + Date.class.getCanonicalName();

                parameters += separatore + Date.class.getSimpleName() + " "
                        + daDat;

                // Together with the aData clause this keeps records whose period overlaps the
                // range: a record ending on or after daData and starting before aData, with a null
                // dataFine or dataInizio counted as open.
                filter += operatore + "(dataFine == null || dataFine >= "
                        + daDat + ")";

                list.add(daData);
            }

            if (aData != null) {

                String aDat = "aDat";

                if (!imports.contains("import " + Date.class.getCanonicalName()))
                    imports += separatoreParametri + "import "
                            + Date.class.getCanonicalName();

                parameters += separatore + Date.class.getSimpleName() + " "
                        + aDat;

                filter += operatore + "(dataInizio == null || dataInizio < "
                        + aDat + ")";

                list.add(aData);
            }

            if (patologie != null) {

                String pat = "pat";

                if (!imports.contains("import " + Collection.class.getCanonicalName()))
                    imports += separatoreParametri + "import "
                            + Collection.class.getCanonicalName();

                parameters += separatore + Collection.class.getSimpleName() + " "
                        + pat;

                filter += operatore + pat + ".contains(patologia)";

                list.add(patologie);
            }

            // A null, empty or whitespace-only descrizione adds no criterion.
            if (descrizione != null && !"".equals(descrizione.trim())) {

                String des = "des";

                if (!imports.contains("import "
                        + String.class.getCanonicalName()))
                    imports += separatoreParametri + "import "
                            + String.class.getCanonicalName();

                parameters += separatore + String.class.getSimpleName() + " "
                        + des;

                // With neither flag set the match is exact, with iniziaPer startsWith is used,
                // with contiene alone indexOf. When iniziaPer is set, contiene has no effect.
                filter += operatore + "descrizione"
                        + (!iniziaPer && !contiene ? " == " + des : !iniziaPer ? ".indexOf(" + des + ") >= 0" : ".startsWith(" + des + ")");

                // In every case the value is trimmed.
                list.add(descrizione.trim());
            }

            // The query is built on the single manager that PersistenceManagerProvider.getInstance
            // shares across the services.
            Query query = PersistenceManagerProvider.getInstance()
                    .newQuery(PatologiaPaziente.class);

            // the filter on attivo has no parameters, so it may be present with an empty parameter list
            if (!filter.isEmpty()) {
                if (!imports.isEmpty())
                    query.declareImports(imports.substring(separatoreParametri.length()));
                if (!parameters.isEmpty())
                    query.declareParameters(parameters.substring(separatore.length()));
                query.setFilter(filter.substring(operatore.length()));
                return (Collection<PatologiaPaziente>) query.executeWithArray(list.toArray());
            } else
                return (Collection<PatologiaPaziente>) query.execute();

        } catch (Exception e) {
            // The failure is logged and the same exception rethrown, so callers still receive it.
            getLogger()
                    .error(
                    "loadPatologie(Paziente,Collection<Patologia>,Date,Date,String descrizione,boolean,boolean)",
                    e);
            throw e;
        }

    }

}
