/*
 * Loads the ElementoProblema records whose padre is the given element, sorted by description
 * ascending, through a JDO query on PersistenceManagerProvider.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ElementoProblema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class ElementoProblemaService extends ServiceRO<ElementoProblema> {

	public ElementoProblemaService() {
		super(ElementoProblema.class);
	}

	public List<ElementoProblema> loadByPadre(ElementoProblema padre) throws Exception {
		List<ElementoProblema> list = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(ElementoProblema.class);
			query.declareImports("import com.calrafen.mercurio.model.ElementoProblema");
			query.declareParameters("ElementoProblema ep");
			query.setFilter("padre == ep");
			query.setOrdering("descrizione ascending");
			Collection<ElementoProblema> ep = (Collection<ElementoProblema>) query.execute(padre);
			// Copies the query result into an ArrayList so callers get a List; any failure is
			// logged and rethrown unchanged.
			list = new ArrayList<>(ep);
			return list;
		} catch (Exception e) {
			getLogger().error("loadByPadre(ElementoProblema)", e);
			throw e;
		}
	}
}
