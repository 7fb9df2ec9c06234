/*
 * Finds the AccertamentoIntegratore row whose accertamento field is the given Accertamento,
 * through one JDOQL query; other lookups are inherited from ServiceWithCodiceRO.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoIntegratore;

import java.util.Collection;

import javax.jdo.Query;

public class AccertamentoIntegratoreService extends ServiceWithCodiceRO<AccertamentoIntegratore> {

	public AccertamentoIntegratoreService() {
		super(AccertamentoIntegratore.class);
	}

	@SuppressWarnings("unchecked")
	public AccertamentoIntegratore loadByAccertamento(Accertamento accertamento) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoIntegratore.class);
			query.declareImports("import com.calrafen.mercurio.model.Accertamento");
			query.declareParameters("Accertamento acc");
			query.setFilter("accertamento == acc");
			Collection<AccertamentoIntegratore> c = (Collection<AccertamentoIntegratore>) query.execute(accertamento);
			// No match, or a null result, returns null; several matches return only the first.
			return c == null || c.isEmpty() ? null : c.iterator().next();
		}
		catch (Exception e) {
			// Logged with the method signature, then rethrown unchanged.
			getLogger().error("loadByAccertamento(Accertamento)", e);
			throw e;
		}
	}
}
