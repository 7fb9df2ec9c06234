/*
 * Looks up CategoriaProblema by exact code through JDOQL, and filters by description in memory
 * over the full list from loadAll.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.CategoriaProblema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class CategoriaProblemaService extends ServiceRO<CategoriaProblema> {

    public CategoriaProblemaService() {
	super(CategoriaProblema.class);
    }

    /**
     * The code is trimmed but keeps its case; the first match is returned, or null when none
     * exists.
     */
    @SuppressWarnings("unchecked")
    public CategoriaProblema loadByCodice(String codice) throws Exception {
	CategoriaProblema categoria = null;
	try {
	    Query query = PersistenceManagerProvider.getInstance().newQuery(CategoriaProblema.class);
	    query.declareImports("import java.lang.String"); //$NON-NLS-1$
	    query.declareParameters("String cod"); //$NON-NLS-1$
	    query.setFilter("codice == cod"); //$NON-NLS-1$
	    Collection<CategoriaProblema> c = (Collection<CategoriaProblema>) query.execute(codice.trim());
	    if (c != null && c.size() > 0) {
		categoria = c.iterator().next();
	    }
	    return categoria;
	} catch (Exception e) {
	    getLogger().error("loadByCodice(String)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    /**
     * No try block here, so a failure in loadAll propagates without being logged; a null from
     * loadAll gives a null result rather than an empty list.
     */
    public List<CategoriaProblema> loadByDescrizione(String descrizione) throws Exception {
	ArrayList<CategoriaProblema> l = null;
	// A null description becomes the empty string, which every description contains, so all
	// categories are returned; otherwise "Dol" keeps any description containing "dol" in any case.
	descrizione = descrizione == null ? "" : descrizione.toLowerCase(); //$NON-NLS-1$
	List<CategoriaProblema> categorieProblemi = loadAll();
	if (categorieProblemi != null) {
	    l = new ArrayList<CategoriaProblema>();
	    for (CategoriaProblema categoriaProblema : categorieProblemi) {
		if (categoriaProblema.getDescrizione().toLowerCase().indexOf(descrizione) >= 0) {
		    l.add(categoriaProblema);
		}
	    }
	}
	return l;
    }

}
