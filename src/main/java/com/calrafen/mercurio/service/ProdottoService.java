/*
 * Read-only service for Prodotto that adds a prefix search on description over active products
 * only, with results sorted by description.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Prodotto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class ProdottoService extends ServiceWithCodiceRO<Prodotto> {

	public ProdottoService() {
		super(Prodotto.class);
	}

	public List<Prodotto> loadByDescrizione(String descrizione) throws Exception {
		ArrayList<Prodotto> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Prodotto.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String desc");
			// startsWith makes this a prefix match; unlike a substring search, "asp" matches
			// "aspirina" but not "cardioaspirina". The argument is used as given, without
			// trimming.
			query.setFilter("descrizione.startsWith(desc) && attivo");
			query.setOrdering("descrizione ascending");
			@SuppressWarnings("unchecked")
			Collection<Prodotto> c = (Collection<Prodotto>) query.execute(descrizione);
			l = new ArrayList<Prodotto>(c);
			return l;
		} catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
	}
	
}
