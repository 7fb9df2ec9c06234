/*
 * Adds to the inherited ServiceRW operations one search of Ambulatorio rows by text anywhere in
 * their description, sorted by description.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Ambulatorio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class AmbulatorioService extends ServiceRW<Ambulatorio> {

	public AmbulatorioService() {
		super(Ambulatorio.class);
	}

	@SuppressWarnings("unchecked")
	public List<Ambulatorio> loadByDescrizione(String descrizione) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Ambulatorio.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String des");
			// Both sides are upper-cased and the argument is trimmed, so " nord" matches
			// "Ambulatorio Nord": indexOf("NORD") in "AMBULATORIO NORD" is 12, which is at least
			// 0.
			query.setFilter("descrizione.toUpperCase().indexOf(des) >= 0");
			query.setOrdering("descrizione ascending");
			// A null descrizione fails at trim(), and the exception is logged and rethrown.
			Collection<Ambulatorio> c = (Collection<Ambulatorio>) query.execute(descrizione.trim().toUpperCase());
			return new ArrayList<Ambulatorio>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
	}
}
