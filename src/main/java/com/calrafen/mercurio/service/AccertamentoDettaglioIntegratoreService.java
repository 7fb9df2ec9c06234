/*
 * Finds the AccertamentoDettaglioIntegratore that points at a given AccertamentoDettaglio, using a
 * JDOQL query on the shared persistence manager; everything else comes from ServiceWithCodiceRO.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoDettaglioIntegratore;

import java.util.Collection;

import javax.jdo.Query;

public class AccertamentoDettaglioIntegratoreService extends ServiceWithCodiceRO<AccertamentoDettaglioIntegratore> {

	public AccertamentoDettaglioIntegratoreService() {
		super(AccertamentoDettaglioIntegratore.class);
	}

	@SuppressWarnings("unchecked")
	public AccertamentoDettaglioIntegratore loadByAccertamentoDettaglio(AccertamentoDettaglio accertamentoDettaglio) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoDettaglioIntegratore.class);
			query.declareImports("import com.calrafen.mercurio.model.AccertamentoDettaglio");
			query.declareParameters("AccertamentoDettaglio det");
			query.setFilter("dettaglio == det");
			Collection<AccertamentoDettaglioIntegratore> c = (Collection<AccertamentoDettaglioIntegratore>) query.execute(accertamentoDettaglio);
			// A null or empty result gives null rather than an exception; if several rows match,
			// only the first the iterator yields is returned.
			return c == null || c.isEmpty() ? null : c.iterator().next();
		}
		catch (Exception e) {
			// The failure is logged with the method signature and the same exception is rethrown,
			// so the caller still handles it.
			getLogger().error("loadByAccertamentoDettaglio(AccertamentoDettaglio)", e);
			throw e;
		}
	}
}
