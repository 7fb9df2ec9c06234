/*
 * Read-write service for ProdottoAggiuntivo that adds a search by description. The search returns
 * every product whose description contains the given text, sorted by description.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ProdottoAggiuntivo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class ProdottoAggiuntivoService extends ServiceWithCodiceRW<ProdottoAggiuntivo> {

	public ProdottoAggiuntivoService() {
		super(ProdottoAggiuntivo.class);
	}

	public List<ProdottoAggiuntivo> loadByDescrizione(String descrizione) throws Exception {
		ArrayList<ProdottoAggiuntivo> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoAggiuntivo.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String desc");
			// indexOf(desc) >= 0 matches the text anywhere in the description. The trim at
			// execution means "  abc " searches for "abc"; a null argument fails at trim and is
			// logged and rethrown.
			query.setFilter("descrizione.indexOf(desc) >= 0");
			query.setOrdering("descrizione ascending");
			Collection<ProdottoAggiuntivo> c = (Collection<ProdottoAggiuntivo>) query.execute(descrizione.trim());
			l = new ArrayList<ProdottoAggiuntivo>(c);
			return l;
		} catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
	}
	
}
