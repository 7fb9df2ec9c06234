/*
 * Loads the prescription elements whose accertamento field refers to a given
 * AccertamentoPrescritto, using a parameterised JDOQL query. This is added to the codice-based
 * read/write service this class extends.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.RicettaSsnAccertamentoElemento;

import java.util.Collection;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class RicettaSsnAccertamentoElementoService extends ServiceWithCodiceRW<RicettaSsnAccertamentoElemento> {
    public RicettaSsnAccertamentoElementoService() {
        super(RicettaSsnAccertamentoElemento.class);
    }

    @SuppressWarnings("unchecked")
    public Collection<RicettaSsnAccertamentoElemento> loadByAccertamentoPrescritto(AccertamentoPrescritto accertamentoPrescritto) throws Exception {
        try {
            // JDOHelper.isPersistent is false for null and non-persistent objects, so in those
            // cases no query runs and null is returned rather than an empty collection; callers
            // must check for null.
            if (!JDOHelper.isPersistent(accertamentoPrescritto)) {
                return null;
            }

            Query query = PersistenceManagerProvider.getInstance().newQuery(RicettaSsnAccertamentoElemento.class);
            // The import lets the parameter be declared by simple class name, giving the
            // declaration "AccertamentoPrescritto accpre" that the filter refers to.
            query.declareImports("import " + AccertamentoPrescritto.class.getCanonicalName());

            String accpre = "accpre";
            query.declareParameters(AccertamentoPrescritto.class.getSimpleName() + " " + accpre);
            query.setFilter("accertamento == " + accpre);
            return (Collection<RicettaSsnAccertamentoElemento>) query.execute(accertamentoPrescritto);
        } catch (Exception e) {
            // Query errors are logged with the method signature and rethrown to the caller.
            getLogger().error("loadByAccertamentoPrescritto(AccertamentoPrescritto)", e);
            throw e;
        }
    }
}
