/*
 * Provides a lookup of PrincipioAttivo by description prefix, on top of the inherited coded-entity
 * service.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.PrincipioAttivo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class PrincipioAttivoService extends ServiceWithCodiceRO<PrincipioAttivo> {
    
    public PrincipioAttivoService() {
        super(PrincipioAttivo.class);
    }
    
    public List<PrincipioAttivo> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<PrincipioAttivo> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(PrincipioAttivo.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String desc");
            // Unlike the substring searches of the other services, this is a case-sensitive prefix
            // match: "para" matches "paracetamolo" but not "acido para".
            query.setFilter("descrizione.startsWith(desc)");
            query.setOrdering("descrizione ascending");
            Collection<PrincipioAttivo> c = (Collection<PrincipioAttivo>) query.execute(descrizione
                    .trim());
            // Copied into an ArrayList; a failure is logged and rethrown.
            l = new ArrayList<PrincipioAttivo>(c);
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
        return l;
    }
}
