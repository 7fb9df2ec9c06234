/*
 * Adds an exact-code lookup for Laboratorio records to the ServiceRO base, querying over the
 * extent that getExtent supplies.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Laboratorio;

import java.util.Collection;

import javax.jdo.Query;

public class LaboratorioService extends ServiceRO<Laboratorio> {

	public LaboratorioService() {
		super(Laboratorio.class);
	}

	@SuppressWarnings("unchecked")
	public Laboratorio loadByCodice(String codice) throws Exception {
		Laboratorio laboratorio = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			query.declareImports("import java.lang.String");
			query.declareParameters("String cod");
			// Equality on the trimmed code, so " L01 " finds code "L01"; no match returns null,
			// several matches return the first one, and a null codice throws at trim and is logged
			// and rethrown.
			query.setFilter("codice == cod");
			Collection<Laboratorio> c = (Collection<Laboratorio>) query.execute(codice.trim());
			if (c != null && c.size() > 0) {
				laboratorio = c.iterator().next();
			}
		}
		catch (Exception e) {
			getLogger().error("loadByCodice(String)", e);
			throw e;
		}
		return laboratorio;
	}

}
