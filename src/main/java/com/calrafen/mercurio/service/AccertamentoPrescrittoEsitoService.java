/*
 * Finds the single AccertamentoPrescrittoEsito recorded for one AccertamentoPrescritto, through a
 * JDOQL equality filter on the accertamentoPrescritto field; saving and other operations come from
 * ServiceRW.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;

import java.util.Collection;

import javax.jdo.Query;

public class AccertamentoPrescrittoEsitoService extends ServiceRW<AccertamentoPrescrittoEsito> {

	public AccertamentoPrescrittoEsitoService() {
		super(AccertamentoPrescrittoEsito.class);
	}

	@SuppressWarnings("unchecked")
	public AccertamentoPrescrittoEsito loadByAccertamentoPrescritto(AccertamentoPrescritto accertamentoPrescritto) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescrittoEsito.class);
			query.declareImports("import com.calrafen.mercurio.model.AccertamentoPrescritto");
			query.declareParameters("AccertamentoPrescritto accpre");
			// Matches by object identity of the persistent AccertamentoPrescritto, not by any of
			// its fields.
			query.setFilter("accertamentoPrescritto == accpre");
			Collection<AccertamentoPrescrittoEsito> c = (Collection<AccertamentoPrescrittoEsito>) query.execute(accertamentoPrescritto);
			// When there is no esito yet, the method returns null, so callers must test for it.
			return c == null || c.isEmpty() ? null : c.iterator().next();
		}
		catch (Exception e) {
			getLogger().error("loadByAccertamentoPrescritto(AccertamentoPrescritto)", e);
			throw e;
		}
	}
}
