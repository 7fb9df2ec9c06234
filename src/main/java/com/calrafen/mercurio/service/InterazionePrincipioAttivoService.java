/*
 * Reads interactions between PrincipioAttivo records, each stored as a principio1/principio2 pair
 * with no fixed side. load finds the interaction for a pair whichever side each ingredient sits
 * on. loadWithInterazione collects every ingredient interacting with a given one by querying each
 * side in turn and projecting the opposite field, appending both results to one list.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.InterazionePrincipioAttivo;
import com.calrafen.mercurio.model.PrincipioAttivo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class InterazionePrincipioAttivoService extends ServiceRO<InterazionePrincipioAttivo> {

	public InterazionePrincipioAttivoService() {
		super(InterazionePrincipioAttivo.class);
	}

	@SuppressWarnings("unchecked")
	public InterazionePrincipioAttivo load(PrincipioAttivo pa1, PrincipioAttivo pa2) throws Exception {
		InterazionePrincipioAttivo lpa = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(InterazionePrincipioAttivo.class);
			query.declareImports("import " + PrincipioAttivo.class.getCanonicalName());
			query.declareParameters("PrincipioAttivo pa1" + ", PrincipioAttivo pa2");
			// && binds tighter than ||, so this reads (p1==pa1 && p2==pa2) || (p2==pa1 &&
			// p1==pa2), and load(a, b) finds the same row as load(b, a).
			query.setFilter("principio1 == pa1 && principio2 == pa2 || principio2 == pa1 && principio1 == pa2");
			query.setOrdering("descrizione ascending");
			Collection<InterazionePrincipioAttivo> c = (Collection<InterazionePrincipioAttivo>) query.execute(pa1, pa2);
			// With several matches the one with the lowest descrizione comes first and is
			// returned; no match leaves lpa null.
			if (c != null && c.size() > 0) {
				lpa = c.iterator().next();
			}
		}
		catch (Exception e) {
			getLogger().error("load(PrincipioAttivo,PrincipioAttivo)", e);
			throw e;
		}
		return lpa;
	}

	@SuppressWarnings("unchecked")
	public List<PrincipioAttivo> loadWithInterazione(PrincipioAttivo pa) throws Exception {
		List<PrincipioAttivo> l = new ArrayList<PrincipioAttivo>();
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(InterazionePrincipioAttivo.class);
			query.declareImports("import " + PrincipioAttivo.class.getCanonicalName());
			query.declareParameters("PrincipioAttivo pa");
			query.setFilter("principio1 == pa");
			query.setOrdering("descrizione ascending");
			// setResult projects the partner field, so this query yields PrincipioAttivo objects
			// rather than interactions.
			query.setResult("principio2");
			l.addAll((Collection<PrincipioAttivo>) query.execute(pa));

			// A new query covers the mirror side, where pa is principio2 and the partner is
			// principio1. Results are appended, so the list is sorted within each half but not
			// overall, and a partner recorded on both sides appears twice.
			query = PersistenceManagerProvider.getInstance().newQuery(InterazionePrincipioAttivo.class);
			query.declareImports("import " + PrincipioAttivo.class.getCanonicalName());
			query.declareParameters("PrincipioAttivo pa");
			query.setFilter("principio2 == pa");
			query.setOrdering("descrizione ascending");
			query.setResult("principio1");
			l.addAll((Collection<PrincipioAttivo>) query.execute(pa));
		}
		catch (Exception e) {
			getLogger().error("loadWithInterazione(PrincipioAttivo)", e);
			throw e;
		}
		return l;
	}

}
