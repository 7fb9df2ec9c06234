/*
 * Read-only lookups of Monografia by exact, trimmed codice or descrizione; each method builds a
 * JDOQL query with one String parameter, logs any exception under a method label and rethrows it.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Monografia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class MonografiaService extends ServiceRO<Monografia> {

	public MonografiaService() {
		super(Monografia.class);
	}

	/**
	 * Exact match on the trimmed codice. There is no empty check: with no match, next() throws
	 * NoSuchElementException, which is logged and rethrown.
	 */
	@SuppressWarnings("unchecked")
	public Monografia loadByCodice(String codice) throws Exception {
		Monografia m = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Monografia.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String cod");
			query.setFilter("codice == cod");
			// A null codice makes trim() throw NullPointerException before the query runs, and it
			// is logged and rethrown like any other failure.
			Collection<Monografia> c = (Collection<Monografia>) query.execute(codice.trim());
			// With several matches, whichever the store returns first wins.
			m = c.iterator().next();
		}
		catch (Exception e) {
			getLogger().error("loadCodice(String)", e);
			throw e;
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	public List<Monografia> loadByDescrizione(String descrizione) throws Exception {
		List<Monografia> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Monografia.class);
			query.declareImports("import java.lang.String");
			// Here cod carries the trimmed descrizione, matched exactly, so case and inner spaces
			// must agree.
			query.declareParameters("String cod");
			query.setFilter("descrizione == cod");
			Collection<Monografia> c = (Collection<Monografia>) query.execute(descrizione.trim());
			// On return the list is never null: no match gives an empty list.
			l = new ArrayList<Monografia>(c);
		}
		catch (Exception e) {
			getLogger().error("loadDescrizione(String)", e);
			throw e;
		}
		return l;
	}

}
