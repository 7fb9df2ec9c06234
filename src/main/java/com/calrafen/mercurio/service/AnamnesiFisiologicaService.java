/*
 * Looks up the single physiological history record linked to a patient, on top of the generic
 * ServiceRW base. The lookup runs a JDOQL query on the record's patient reference, logs any
 * failure through the inherited logger and rethrows it.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.Paziente;

import java.util.Collection;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class AnamnesiFisiologicaService extends ServiceRW<AnamnesiFisiologica> {

    public AnamnesiFisiologicaService() {
        super(AnamnesiFisiologica.class);
    }

    public AnamnesiFisiologica loadByPaziente(Paziente paziente) throws Exception {
        try {
            // A patient not yet persisted cannot be referenced by a stored record, so the query is
            // skipped and null is returned.
            if (!JDOHelper.isPersistent(paziente)) {
                return null;
            }
            Query query = PersistenceManagerProvider.getInstance().newQuery(AnamnesiFisiologica.class);
            // basta usare il campo di FK, non è necessario avvalersi di una join tra due tabelle
            query.declareImports("import com.calrafen.mercurio.model.Paziente");
            query.declareParameters("Paziente paz");
            query.setFilter("paziente == paz");
            Collection<AnamnesiFisiologica> c = (Collection<AnamnesiFisiologica>) query.execute(paziente);
            if (c.isEmpty()) {
                return null;
            } else {
                // No ordering is set, so with several matches the one returned is whichever the
                // result iterator yields first.
                return c.iterator().next();
            }
        } catch (Exception e) {
            getLogger().error("loadByPaziente(Paziente)", e);
            throw e;
        }
    }

}
