/*
 * Adds a single JDOQL lookup over AccertamentoGravidanza that filters by pregnancy, by the fatto
 * flag and by week membership, and returns the rows sorted by the linked accertamento's
 * description.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AccertamentoGravidanza;
import com.calrafen.mercurio.model.Gravidanza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class AccertamentoGravidanzaService extends ServiceRW<AccertamentoGravidanza> {

	public AccertamentoGravidanzaService() {
		super(AccertamentoGravidanza.class);
	}

	/**
	 * Checks of the pregnancy not yet done whose band includes the given week.
	 */
	@SuppressWarnings("unchecked")
	public List<AccertamentoGravidanza> load(Gravidanza gravidanza, Integer settimana) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoGravidanza.class);
			// Both parameter types are imported so declareParameters can name them; gra and set
			// are bound in the order they are passed to execute.
			query.declareImports("import com.calrafen.mercurio.model.Gravidanza; import java.lang.Integer");
			query.declareParameters("Gravidanza gra, Integer set");
			// contains(set) tests whether the week is an element of the band's settimane
			// collection, so week 12 matches any band whose collection holds 12.
			query.setFilter("gravidanza == gra && fatto == false && fasciaGravidanza.settimane.contains(set)");
			query.setOrdering("accertamento.descrizione ascending");
			Collection<AccertamentoGravidanza> c = (Collection<AccertamentoGravidanza>) query.execute(gravidanza, settimana);
			// The result is copied into a new ArrayList to match the List return type.
			return new ArrayList<AccertamentoGravidanza>(c);
		}
		catch (Exception e) {
			getLogger().error("load(Gravidanza, Integer)", e);
			throw e;
		}
	}
}
