package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Test;
import com.calrafen.mercurio.model.TestDomanda;
import com.calrafen.mercurio.model.TestEsito;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class TestService extends ServiceRO<Test> {

	public TestService() {
		super(Test.class);
	}

	/**
	 * Carica il test in base al codice specificato.
	 *
	 * @param codice il codice del test
	 * @return il test
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public Test loadByCodice(String codice) throws Exception {
		Test t = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			query.declareImports("import java.lang.String");
			query.declareParameters("String cod");
			query.setFilter("codice == cod");
			// No ordering is set, so if several tests share a code, which one is returned is not
			// defined; no match returns null.
			Collection<Test> c = (Collection<Test>) query.execute(codice);
			if ((c != null) && !c.isEmpty())
				t = c.iterator().next();
		} catch (Exception e) {
			// Errors are logged and rethrown, as in the other loaders.
			getLogger().error("loadByCodice(String)", e);
			throw e;
		}
		return t;
	}

	/**
	 * Carica tutte le domande del test specificato.
	 *
	 * @param t il test
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public List<TestDomanda> loadDomande(Test t) throws Exception {
		List<TestDomanda> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(TestDomanda.class);
			query.declareImports("import com.calrafen.mercurio.model.Test");
			query.declareParameters("Transfer t");
			query.setFilter("test == t");
			// Questions come back ordered by numero ascending.
			query.setOrdering("numero ascending");
			Collection<TestDomanda> c = (Collection<TestDomanda>) query.execute(t);
			l = new ArrayList<TestDomanda>(c);
		} catch (Exception e) {
			getLogger().error("loadDomande(Transfer)", e);
			throw e;
		}
		return l;
	}

	/**
	 * Carica l'esito del test specificato corrispondente al punteggio indicato.
	 *
	 * @param t il test
	 * @param v il punteggio
	 * @return l'esito
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public TestEsito loadEsito(Test t, Integer v) throws Exception {
		TestEsito te = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(TestEsito.class);
			query.declareImports("import com.calrafen.mercurio.model.Test; import java.lang.Integer");
			query.declareParameters("Transfer t, Integer v");
			// Both bounds are inclusive: with minimo 0 and massimo 10, scores 0 and 10 both match.
			// If ranges overlap, which esito is returned is not defined, and a score outside every
			// range returns null.
			query.setFilter("test == t && minimo <= v && massimo >= v");
			Collection<TestEsito> c = (Collection<TestEsito>) query.execute(t, v);
			if ((c != null) && !c.isEmpty())
				te = c.iterator().next();
		} catch (Exception e) {
			getLogger().error("loadEsito(Transfer,Integer)", e);
			throw e;
		}
		return te;
	}

}
