/*
 * Service for MacroAccertamento that offers substring and exact searches on descrizione and hands
 * out new ids. newId works in its own numbering range: it only looks at ids from ID upward and
 * returns one more than the highest it finds, so stored ids below ID never affect the result.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.MacroAccertamento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class MacroAccertamentoService extends ServiceRW<MacroAccertamento> {

	/**
	 * Lowest value newId returns; stored ids below it are excluded by its filter.
	 */
	private static final Integer ID = 100000;

	public MacroAccertamentoService() {
		super(MacroAccertamento.class);
	}

	@SuppressWarnings("unchecked")
	public List<MacroAccertamento> loadByDescrizione(String descrizione) throws Exception {
		ArrayList<MacroAccertamento> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(MacroAccertamento.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String desc");
			// Contains-search on the trimmed text, sorted by descrizione; loadByDescrizioneEsatta
			// below requires full equality instead and sets no ordering.
			query.setFilter("descrizione.indexOf(desc) >= 0");
			query.setOrdering("descrizione ascending");
			Collection<MacroAccertamento> c = (Collection<MacroAccertamento>) query.execute(descrizione.trim());
			l = new ArrayList<MacroAccertamento>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	public List<MacroAccertamento> loadByDescrizioneEsatta(String descrizione) throws Exception {
		ArrayList<MacroAccertamento> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(MacroAccertamento.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String desc");
			// Only the parameter is trimmed, so the stored descrizione must equal the trimmed text
			// exactly, including case.
			query.setFilter("descrizione == desc");
			Collection<MacroAccertamento> c = (Collection<MacroAccertamento>) query.execute(descrizione.trim());
			l = new ArrayList<MacroAccertamento>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByDescrizioneEsatta(String)", e);
			throw e;
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	public Integer newId() throws Exception {
		Integer i = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(MacroAccertamento.class);
			query.declareImports("import java.lang.Integer");
			query.declareParameters("Integer i");
			query.setFilter("id >= i");
			// Descending order with range (0, 1) returns only the largest id at or above ID; e.g.
			// stored ids 5, 100000 and 100041 give 100041, so the method returns 100042, and with
			// no id at or above ID it returns ID itself.
			query.setOrdering("id descending");
			query.setResult("id");
			query.setRange(0, 1);
			Collection<Integer> c = (Collection<Integer>) query.execute(ID);
			if (c == null || c.size() == 0) {
				i = ID;
			}
			else {
				i = c.iterator().next() + 1;
			}
		}
		catch (Exception e) {
			getLogger().error("newId()", e);
			throw e;
		}
		return i;
	}

}
