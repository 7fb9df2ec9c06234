/*
 * Searches Comune rows by a fragment of their description, adding one JDOQL query to
 * ServiceWithCodiceRO.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Comune;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class ComuneService extends ServiceWithCodiceRO<Comune> {

    public ComuneService() {
        super(Comune.class);
    }

    public List<Comune> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<Comune> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Comune.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String des");
            // The fragment is trimmed and uppercased before execute and descrizione is uppercased
            // here, so matching ignores case; results are sorted by description.
            query.setFilter("descrizione.toUpperCase().indexOf(des) >= 0");
            query.setOrdering("descrizione ascending");
            Collection<Comune> c = (Collection<Comune>) query.execute(descrizione.trim().toUpperCase());
            l = new ArrayList<Comune>(c);
            return l;
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
    }

}
