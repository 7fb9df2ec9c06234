/*
 * Read-only lookups of ProdottoBase through JDOQL, with every query restricted to products flagged
 * attivo. Each public method builds one query and copies the result into a list ordered by
 * description or price. A private helper finds products whose main ingredient or molecule list
 * holds a given PrincipioAttivo. A package-level method merges that helper's results over all of a
 * product's ingredients. Failures are logged under the method's signature and rethrown.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.ProdottoBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.jdo.Query;

public class ProdottoBaseService extends ServiceWithCodiceRO<ProdottoBase> {

	public ProdottoBaseService() {
		super(ProdottoBase.class);
	}

	/**
	 * No ordering is set, so if several active products share the barcode, the one returned
	 * depends on the result's iteration order. No match gives null.
	 */
	public ProdottoBase loadByCodiceBarre(String codiceBarre) throws Exception {
		ProdottoBase p = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoBase.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String codBar");
			query.setFilter("codiceBarre == codBar && attivo");
			@SuppressWarnings("unchecked")
			Collection<ProdottoBase> c = (Collection<ProdottoBase>) query.execute(codiceBarre);
			if (c != null && c.size() > 0) {
				p = c.iterator().next();
			}
			return p;
		} catch (Exception e) {
			getLogger().error("loadByCodiceBarre(String)", e);
			throw e;
		}
	}
	
	public List<ProdottoBase> loadByAtc(Atc a) throws Exception {
		ArrayList<ProdottoBase> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoBase.class);
			query.declareImports("import com.calrafen.mercurio.model.Atc");
			query.declareParameters("Atc a");
			query.setFilter("atc == a && attivo");
			query.setOrdering("descrizione ascending");
			@SuppressWarnings("unchecked")
			Collection<ProdottoBase> c = (Collection<ProdottoBase>) query.execute(a);
			l = new ArrayList<ProdottoBase>(c);
			return l;
		} catch (Exception e) {
			getLogger().error("loadByAtc(Atc)", e);
			throw e;
		}
	}
	
	/**
	 * The declared variable EsenzioneProdottoBase acts as a join: a product is kept when some link
	 * row points both to it and to the given exemption.
	 */
	public List<ProdottoBase> loadByEsenzione(Esenzione esenzione) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoBase.class);
			query.declareImports("import com.calrafen.mercurio.model.Esenzione; " +
					"import com.calrafen.mercurio.model.EsenzioneProdottoBase");
			query.declareParameters("Esenzione ese");
			query.declareVariables("EsenzioneProdottoBase eseprobas");
			query.setFilter("attivo && this == eseprobas.prodottoBase && eseprobas.esenzione == ese");
			query.setOrdering("descrizione ascending");
			return new ArrayList<ProdottoBase>((Collection<ProdottoBase>) query.execute(esenzione));
		} catch (Exception e) {
			getLogger().error("loadByEsenzione(Esenzione)", e);
			throw e;
		}
	}
	
	/**
	 * Defaults the ordering to ascending description.
	 */
	public List<ProdottoBase> loadByPrincipioAttivo(PrincipioAttivo pa) throws Exception {
		return loadByPrincipioAttivo(pa, "descrizione ascending");
	}
	
	/**
	 * The order string goes straight into setOrdering, so it must be a valid JDOQL ordering clause
	 * such as "prezzo ascending".
	 */
	public List<ProdottoBase> loadByPrincipioAttivo(PrincipioAttivo pa, String order) throws Exception {
		ArrayList<ProdottoBase> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoBase.class);
			query.declareImports("import com.calrafen.mercurio.model.PrincipioAttivo");
			query.declareParameters("PrincipioAttivo pa");
			query.setFilter("principioAttivo == pa && attivo");
			query.setOrdering(order);
			@SuppressWarnings("unchecked")
			Collection<ProdottoBase> c = (Collection<ProdottoBase>) query.execute(pa);
			l = new ArrayList<ProdottoBase>(c);
			return l;
		} catch (Exception e) {
			getLogger().error("loadByPrincipioAttivo(PrincipioAttivo)", e);
			throw e;
		}
	}
	
	/**
	 * Keeps only products priced strictly below prezzo, cheapest first, with ties broken by
	 * description; a product costing exactly prezzo is excluded.
	 */
	public List<ProdottoBase> loadByPrincipioAttivoPrezzoInferiore(PrincipioAttivo pa, Double prezzo) throws Exception {
		ArrayList<ProdottoBase> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoBase.class);
			query.declareImports("import com.calrafen.mercurio.model.PrincipioAttivo; " +
					"import java.lang.Double");
			query.declareParameters("PrincipioAttivo pa, Double pre");
			query.setFilter("principioAttivo == pa && prezzo < pre && attivo");
			query.setOrdering("prezzo ascending, descrizione ascending");
			@SuppressWarnings("unchecked")
			Collection<ProdottoBase> c = (Collection<ProdottoBase>) query.execute(pa, prezzo);
			l = new ArrayList<ProdottoBase>(c);
			return l;
		} catch (Exception e) {
			getLogger().error("loadByPrincipioAttivoPrezzoInferiore(PrincipioAttivo,Double)", e);
			throw e;
		}
	}
	
	/**
	 * Matches active products that have pa either as their main ingredient or among their
	 * molecole. A null pa throws before any query, and that exception is also logged and rethrown.
	 */
	@SuppressWarnings("unchecked")
	private Collection<ProdottoBase> loadAttiviByPrincipioAttivoMolecola(PrincipioAttivo pa) throws Exception {
		try {
			if (pa == null) {
				throw new NullPointerException();
			}
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoBase.class);
			query.declareImports("import com.calrafen.mercurio.model.PrincipioAttivo");
			query.declareParameters("PrincipioAttivo pa");
			query.setFilter("attivo && (principioAttivo == pa || molecole.contains(pa))");
			return (Collection<ProdottoBase>) query.execute(pa);
		} catch (Exception e) {
			getLogger().error("loadAttiviByPrincipioAttivoMolecola(PrincipioAttivo)", e);
			throw e;
		}
	}

	/**
	 * Runs one query for the main ingredient and one for each molecule, then joins the results in
	 * a HashSet. A product found through several ingredients is therefore kept once, as decided by
	 * ProdottoBase equality. The set has no order, and p itself is included whenever a query
	 * matches it.
	 */
	@SuppressWarnings("unchecked")
	Collection<ProdottoBase> loadAttiviConStessoPrincipioAttivoMolecole(ProdottoBase p) throws Exception {
		try {
			if (p == null) {
				throw new NullPointerException();
			}
			HashSet<ProdottoBase> result = new HashSet<ProdottoBase>();
			if (p.getPrincipioAttivo() != null) {
				result.addAll(loadAttiviByPrincipioAttivoMolecola(p.getPrincipioAttivo()));
			}
			if (p.getMolecole() != null) {
				for (PrincipioAttivo principioAttivo : p.getMolecole()) {
					result.addAll(loadAttiviByPrincipioAttivoMolecola(principioAttivo));
				}
			}
			return result;
		} catch (Exception e) {
			getLogger().error("loadAttiviConStessoPrincipioAttivoMolecole(ProdottoBase)", e);
			throw e;
		}
	}
	
}
