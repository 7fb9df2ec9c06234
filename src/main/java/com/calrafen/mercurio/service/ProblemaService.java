/*
 * Looks up Problema records in two ways: by description, filtering in memory everything the
 * inherited loadAll returns, or by alias, through a JDO query run in the datastore. Each returns a
 * new ArrayList built on every call.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Problema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

/**
 * Read-only service for Problema.
 */
public class ProblemaService extends ServiceWithCodiceRO<Problema> {

	public ProblemaService() {
		super(Problema.class);
	}

	/**
	 * Case-insensitive substring match done in memory over loadAll(). Returns null, not an empty
	 * list, when loadAll returns null.
	 */
	public List<Problema> loadByDescrizione(String descrizione) throws Exception {
		ArrayList<Problema> l = null;
		// The search text is lowercased once, outside the loop; a null text matches every record.
		// For example, "Rete" becomes "rete" and matches the description "Guasto RETE".
		descrizione = descrizione == null ? null : descrizione.toLowerCase();
		List<Problema> problemi = loadAll();
		if (problemi != null) {
			l = new ArrayList<Problema>();
			for (Problema problema : problemi) {
				if (descrizione == null || problema.getDescrizione().toLowerCase().indexOf(descrizione) >= 0) {
					l.add(problema);
				}
			}
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	public List<Problema> loadByAlias(String alias) throws Exception {
		ArrayList<Problema> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Problema.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String str");
			query.setFilter("alias.contains(str)");
			// Results come back ascending by codice.
			query.setOrdering("codice ascending");
			// The alias is bound to the declared parameter str, so the contains filter runs in the
			// datastore.
			Collection<Problema> c = (Collection<Problema>) query.execute(alias);
			l = new ArrayList<Problema>(c);
			return l;
		} catch (Exception e) {
			getLogger().error("loadByAlias(String)", e);
			// The exception is logged, then rethrown so the caller still sees the failure.
			throw e;
		}
	}

}
