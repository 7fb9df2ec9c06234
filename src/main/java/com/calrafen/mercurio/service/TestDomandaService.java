/*
 * Read service for TestDomanda that adds one query, returning the TestRisposta records linked to a
 * given question and sorted by numero ascending.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.TestDomanda;
import com.calrafen.mercurio.model.TestRisposta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class TestDomandaService extends ServiceRO<TestDomanda> {

	public TestDomandaService() {
		super(TestDomanda.class);
	}

	/**
	 * Carica tutte le proposizioni della domanda del test specificata.
	 *
	 * @param td la domanda del test
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TestRisposta> loadRisposte(TestDomanda td) throws Exception {
		List<TestRisposta> l = null;
		try {
			// The JDOQL filter compares the domanda reference with the passed object, and the
			// result is copied into a new ArrayList; errors are logged and then rethrown
			// unchanged.
			Query query = PersistenceManagerProvider.getInstance().newQuery(TestRisposta.class);
			query.declareImports("import com.calrafen.mercurio.model.TestDomanda");
			query.declareParameters("TestDomanda td");
			query.setFilter("domanda == td");
			query.setOrdering("numero ascending");
			Collection<TestRisposta> c = (Collection<TestRisposta>) query.execute(td);
			l = new ArrayList<TestRisposta>(c);
		} catch (Exception e) {
			getLogger().error("loadRisposte(TestDomanda)", e);
			throw e;
		}
		return l;
	}

}
