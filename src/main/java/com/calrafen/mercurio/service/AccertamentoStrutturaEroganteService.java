/*
 * Finds one AccertamentoStrutturaErogante by alias through a JDOQL query; the other lookups are
 * inherited from ServiceRO.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;

import java.util.Collection;

import javax.jdo.Query;

public class AccertamentoStrutturaEroganteService extends ServiceRO<AccertamentoStrutturaErogante> {

	public AccertamentoStrutturaEroganteService() {
		super(AccertamentoStrutturaErogante.class);
	}

	@SuppressWarnings("unchecked")
	public AccertamentoStrutturaErogante loadByAlias(String alias) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoStrutturaErogante.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String str");
			// The search string is only trimmed, not case-folded, before it is matched against
			// alias.
			query.setFilter("alias.contains(str)");
			Collection<AccertamentoStrutturaErogante> c = (Collection<AccertamentoStrutturaErogante>) query.execute(alias.trim());
			// With several matches only the first is returned; with none, null.
			return c == null || c.isEmpty() ? null : c.iterator().next();
		}
		catch (Exception e) {
			getLogger().error("loadByAlias(String)", e);
			throw e;
		}
	}
}
