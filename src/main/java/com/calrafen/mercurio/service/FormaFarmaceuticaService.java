/*
 * Service for FormaFarmaceutica records that adds a case-sensitive substring search on descrizione
 * to what ServiceWithCodiceRO provides.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.FormaFarmaceutica;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class FormaFarmaceuticaService extends ServiceWithCodiceRO<FormaFarmaceutica> {

	public FormaFarmaceuticaService() {
		super(FormaFarmaceutica.class);
	}

	@SuppressWarnings("unchecked")
	public List<FormaFarmaceutica> loadByDescrizione(String descrizione) throws Exception {
		ArrayList<FormaFarmaceutica> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(FormaFarmaceutica.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String desc");
			// indexOf(desc) >= 0 keeps every record whose descrizione contains the parameter
			// anywhere, e.g. "cpr" matches "cpr rivestite", and the ordering below sorts the
			// matches by descrizione.
			query.setFilter("descrizione.indexOf(desc) >= 0");
			query.setOrdering("descrizione ascending");
			// The parameter is trimmed first, so a null descrizione throws here; that exception is
			// logged and rethrown by the catch below, and a successful result is copied into a new
			// ArrayList.
			Collection<FormaFarmaceutica> c = (Collection<FormaFarmaceutica>) query.execute(descrizione.trim());
			l = new ArrayList<FormaFarmaceutica>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
		return l;
	}

}
