/*
 * Queries Famiglia records by description substring through SQL LIKE, or by exact trimmed
 * description, and computes the next id for new records at or above a fixed floor. Each method
 * builds its JDO query from PersistenceManagerProvider and logs, then rethrows, any failure.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Famiglia;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class FamigliaService extends ServiceRW<Famiglia> {

	/**
	 * Lowest id newId returns; existing ids below it are ignored.
	 */
	private static final Integer ID = 100000;

	public FamigliaService() {
		super(Famiglia.class);
	}

	public List<Famiglia> loadByDescrizione(String descrizione) throws Exception {
		List<Famiglia> list = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Famiglia.class);
			// Trimmed, with single quotes doubled to stay inside the SQL string literal, and
			// wrapped in % for a substring match.
			query.setFilter("SQL_boolean(\"FAM_DES like '%" + descrizione.trim().replace("'", "''") + "%'\")");
			query.setOrdering("descrizione ascending");
			Collection<Famiglia> famiglie = (Collection<Famiglia>) query.execute();
			list = new ArrayList<Famiglia>(famiglie);
			return list;
		} catch (Exception e) {
			getLogger().error("loadByDescrizione(String)", e);
			throw e;
		}
	}

	public Collection<Famiglia> loadByDescrizioneEsatta(String descrizione) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Famiglia.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String des");
			query.setFilter("descrizione == des");
			// Unlike loadByDescrizione this matches the whole trimmed value and returns the
			// query's collection unsorted.
			Collection<Famiglia> famiglie = (Collection<Famiglia>) query.execute(descrizione.trim());
			return famiglie;
		} catch (Exception e) {
			getLogger().error("loadByDescrizioneEsatta(String)", e);
			throw e;
		}
	}

	public Integer newId() throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Famiglia.class);
			query.declareImports("import java.lang.Integer");
			query.declareParameters("Integer i");
			query.setFilter("id >= i");
			query.setOrdering("id descending");
			query.setResult("id");
			// Descending order with range 0..1 returns only the highest id not below ID.
			query.setRange(0, 1);
			Collection<Integer> ids = (Collection<Integer>) query.execute(ID);
			// With no id at or above 100000 the floor itself is returned; if the highest is
			// 100007, the result is 100008.
			if (ids == null || ids.isEmpty()) {
				return ID;
			} else {
				return ids.iterator().next() + 1;
			}
		} catch (Exception e) {
			getLogger().error("newId()", e);
			throw e;
		}
	}
}
