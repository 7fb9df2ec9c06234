/*
 * Reads FasciaGravidanza records by description substring, matched with SQL LIKE inside
 * SQL_boolean and sorted by description, or by exact trimmed code. Both log and rethrow failures.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.FasciaGravidanza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class FasciaGravidanzaService extends ServiceRO<FasciaGravidanza> {

	public FasciaGravidanzaService() {
		super(FasciaGravidanza.class);
	}

	public List<FasciaGravidanza> loadByDescrizione(String descrizione) throws Exception {
		List<FasciaGravidanza> list = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			// Single quotes are doubled so the trimmed text stays inside the LIKE literal; a null
			// descrizione throws NullPointerException, which is logged and rethrown.
			query.setFilter("SQL_boolean(\"FAS_GRA_DES like '%" + descrizione.trim().replace("'", "''") + "%'\")");
			query.setOrdering("descrizione ascending");
			Collection<FasciaGravidanza> fasceGravidanza = (Collection<FasciaGravidanza>) query.execute();
			list = new ArrayList<FasciaGravidanza>(fasceGravidanza);
			return list;
		} catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
	}

	public FasciaGravidanza loadByCodice(String codice) throws Exception {
		FasciaGravidanza fasciaGravidanza = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			query.declareImports("import java.lang.String");
			query.declareParameters("String cod");
			query.setFilter("codice == cod");
			// The code is trimmed before comparing, so " A1 " matches a stored "A1"; a null codice
			// throws NullPointerException.
			final Collection<FasciaGravidanza> col = (Collection<FasciaGravidanza>) query.execute(codice.trim());
			// When several records share the code only the first is returned; when none match, the
			// result is null.
			if (col != null && col.size() > 0) {
				fasciaGravidanza = col.iterator().next();
			}
			return fasciaGravidanza;
		} catch (Exception e) {
			getLogger().error("loadByCodice(String)", e);
			throw e;
		}
	}
}
