/*
 * Looks up Accertamento rows by description text, by alias or by linked esenzione, and lists an
 * accertamento's AccertamentoDettaglio rows. Each method builds a JDOQL query on the shared
 * persistence manager, sorts the rows and copies them into a new ArrayList. Any failure is logged
 * with the method signature and rethrown.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.Esenzione;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class AccertamentoService extends ServiceWithCodiceRO<Accertamento> {

	public AccertamentoService() {
		super(Accertamento.class);
	}

	/**
	 * Case-insensitive match on descrizione: at its start with soloParteIniziale, anywhere in it
	 * otherwise.
	 */
	@SuppressWarnings("unchecked")
	public List<Accertamento> loadByDescrizione(String descrizione, boolean soloParteIniziale) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Accertamento.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String des");
			// Both sides are upper-cased and the argument is trimmed, so "  eco " becomes "ECO"
			// and, with soloParteIniziale, matches "Ecografia" because "ECOGRAFIA" starts with
			// "ECO".
			query.setFilter(soloParteIniziale ? "descrizione.toUpperCase().startsWith(des)" : "descrizione.toUpperCase().indexOf(des) >= 0");
			query.setOrdering("descrizione ascending");
			// A null descrizione fails at trim() with a NullPointerException, which is logged and
			// rethrown.
			Collection<Accertamento> c = (Collection<Accertamento>) query.execute(descrizione.trim().toUpperCase());
			return new ArrayList<Accertamento>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByDescrizione(String, boolean)", e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public List<Accertamento> loadByAlias(String alias) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Accertamento.class);
			query.declareImports("import java.lang.String");
			query.declareParameters("String str");
			query.setFilter("alias.contains(str)");
			query.setOrdering("descrizione ascending");
			// The alias is only trimmed, not upper-cased as in loadByDescrizione, so the match
			// keeps the case it was given; a null alias fails at trim().
			Collection<Accertamento> c = (Collection<Accertamento>) query.execute(alias.trim());
			return new ArrayList<Accertamento>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByAlias(String)", e);
			throw e;
		}
	}

	/**
	 * The accertamenti that list the esenzione among their EsenzioneAccertamento rows.
	 */
	@SuppressWarnings("unchecked")
	public List<Accertamento> loadByEsenzione(Esenzione esenzione) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(Accertamento.class);
			query.declareImports("import com.calrafen.mercurio.model.Esenzione; import com.calrafen.mercurio.model.EsenzioneAccertamento");
			// The variable eseacc ranges over the esenzioni collection; an accertamento qualifies
			// when at least one of its rows has esenzione equal to the parameter.
			query.declareVariables("EsenzioneAccertamento eseacc");
			query.declareParameters("Esenzione ese");
			query.setFilter("esenzioni.contains(eseacc) && eseacc.esenzione == ese");
			query.setOrdering("descrizione ascending");
			Collection<Accertamento> c = (Collection<Accertamento>) query.execute(esenzione);
			return new ArrayList<Accertamento>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByEsenzione(Esenzione)", e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public List<AccertamentoDettaglio> loadDettagli(Accertamento accertamento) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoDettaglio.class);
			query.declareImports("import com.calrafen.mercurio.model.Accertamento");
			query.declareParameters("Accertamento acc");
			query.setFilter("accertamento == acc");
			// Details are sorted by their ordine field, not by description as the Accertamento
			// lookups are.
			query.setOrdering("ordine ascending");
			Collection<AccertamentoDettaglio> c = (Collection<AccertamentoDettaglio>) query.execute(accertamento);
			return new ArrayList<AccertamentoDettaglio>(c);
		}
		catch (Exception e) {
			getLogger().error("loadDettagli(Accertamento)", e);
			throw e;
		}
	}
}
