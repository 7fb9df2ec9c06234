/*
 * Reads the CertificatoLibero entries belonging to a given category, adding one JDOQL query to
 * ServiceRW.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.CategoriaCertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLibero;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class CertificatoLiberoService extends ServiceRW<CertificatoLibero> {

	public CertificatoLiberoService() {
		super(CertificatoLibero.class);
	}

	@SuppressWarnings("unchecked")
	public List<CertificatoLibero> loadByCategoria(CategoriaCertificatoLibero cat) throws Exception {
		ArrayList<CertificatoLibero> l = null;
		try {
			// The query runs over the extent from getExtent, compares the categoria reference with
			// the argument, sorts by description and copies the result into a new list; failures
			// are logged and rethrown.
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			query.declareImports("import com.calrafen.mercurio.model.CategoriaCertificatoLibero");
			query.declareParameters("CategoriaCertificatoLibero cat");
			query.setFilter("categoria == cat");
			query.setOrdering("descrizione ascending");
			Collection<CertificatoLibero> c = (Collection<CertificatoLibero>) query.execute(cat);
			l = new ArrayList<CertificatoLibero>(c);
			return l;
		} catch (Exception e) {
			getLogger().error("load(CategoriaCertificatoLibero)", e);
			throw e;
		}
	}

}
