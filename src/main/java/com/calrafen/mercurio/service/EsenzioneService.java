/*
 * Looks up Esenzione records through JDO queries, either by a description substring matched in raw
 * SQL or by pregnancy week. Both sort by description, copy the result into a list, and log and
 * rethrow any failure.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Esenzione;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class EsenzioneService extends ServiceWithCodiceRO<Esenzione> {

	public EsenzioneService() {
		super(Esenzione.class);
	}

	public List<Esenzione> loadByDescrizione(String descrizione) throws Exception {
		List<Esenzione> list = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Esenzione.class);
			// The text is trimmed and single quotes doubled before going into the LIKE literal,
			// with % on both sides; "d'uso " becomes ESE_DES like '%d''uso%'. A null descrizione
			// throws NullPointerException, which is logged and rethrown.
			query.setFilter("SQL_boolean(\"ESE_DES like '%" + descrizione.trim().replace("'", "''") + "%'\")");
			query.setOrdering("descrizione ascending");
			Collection<Esenzione> esenzioni = (Collection<Esenzione>) query.execute();
			list = new ArrayList<Esenzione>(esenzioni);
			return list;
		} catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
	}

	public List<Esenzione> loadBySettimanaGravidanza(Integer settimanaGravidanza) throws Exception {
		List<Esenzione> list = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Esenzione.class);
			query.declareImports("import java.lang.Integer");
			query.declareParameters("Integer settimana");
			// Equality with the Integer parameter, so only records with exactly that week match.
			query.setFilter("settimanaGravidanza == settimana");
			query.setOrdering("descrizione ascending");
			Collection<Esenzione> esenzioni = (Collection<Esenzione>) query.execute(settimanaGravidanza);
			list = new ArrayList<Esenzione>(esenzioni);
			return list;
		} catch (Exception e) {
			getLogger().error("loadBySettimanaGravidanza(Integer)", e);
			throw e;
		}
	}
}
