/*
 * Searches AziendaFarmaceutica rows by a fragment of their description, adding one JDOQL query to
 * ServiceWithCodiceRO.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AziendaFarmaceutica;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class AziendaFarmaceuticaService extends ServiceWithCodiceRO<AziendaFarmaceutica> {

    public AziendaFarmaceuticaService() {
        super(AziendaFarmaceutica.class);
    }

    public List<AziendaFarmaceutica> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<AziendaFarmaceutica> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(AziendaFarmaceutica.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String des");
            // The fragment is trimmed and uppercased before execute and the filter uppercases
            // descrizione, so matching ignores case; results are sorted by description and copied
            // into a new list.
            query.setFilter("descrizione.toUpperCase().indexOf(des) >= 0");
            query.setOrdering("descrizione ascending");
            // A null fragment fails at trim inside the try, so the exception is logged and
            // rethrown.
            Collection<AziendaFarmaceutica> c = (Collection<AziendaFarmaceutica>) query.execute(descrizione.trim().toUpperCase());
            l = new ArrayList<AziendaFarmaceutica>(c);
            return l;
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
    }

}
