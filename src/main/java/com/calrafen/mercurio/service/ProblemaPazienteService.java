/*
 * Collects a patient's prescribed products and prescribed tests linked to a problem by walking the
 * patient's visits in memory rather than querying. Both lists can be limited to a start date, and
 * both are returned newest first. A JDOQL query finds a patient's problem records opened within a
 * one-day window starting at a given date.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.jdo.Query;

public class ProblemaPazienteService extends ServiceWithCodiceRW<ProblemaPaziente> {

	public ProblemaPazienteService() {
		super(ProblemaPaziente.class);
		
	}
	
	/**
	 * Scans every visit of the problem's patient and keeps products whose problem set contains
	 * this ProblemaPaziente. A null patient or visit list gives an empty list, and a null daData
	 * means no date limit.
	 */
	public List<ProdottoPrescritto> loadProdottiPrescritti(ProblemaPaziente problemaPaziente, Date daData) {
		ArrayList<ProdottoPrescritto> result = new ArrayList<ProdottoPrescritto>();
		if (problemaPaziente.getPaziente() != null && problemaPaziente.getPaziente().getVisite() != null) {
			for (Visita visita : problemaPaziente.getPaziente().getVisite()) {
				if (visita.getProdottiPrescritti() != null) {
					for (ProdottoPrescritto prodottoPrescritto : visita.getProdottiPrescritti()) {
						// !daData.after(date) keeps prescriptions on or after daData: with daData
						// at day 10, day 10 and day 12 stay and day 9 is dropped. When daData is
						// set, undated prescriptions are dropped.
						if (prodottoPrescritto.getProblemi().contains(problemaPaziente) && (daData == null || prodottoPrescritto.getDataPrescrizione() != null && !daData.after(prodottoPrescritto.getDataPrescrizione()))) {
							result.add(prodottoPrescritto);
						}
					}
				}
			}
		}
		// Newest first, with undated entries last: days 3, null and 7 come out as 7, 3, null.
		Collections.sort(result, new Comparator<ProdottoPrescritto>() {
			@Override
			public int compare(ProdottoPrescritto o1, ProdottoPrescritto o2) {
				// l'ordine e' decrescente per data
				if (o1 == o2) return 0;
				if (o1.getDataPrescrizione() == null) {
					if (o2.getDataPrescrizione() == null) {
						return 0;
					} else {
						return 1;
					}
				} else {
					if (o2.getDataPrescrizione() == null) {
						return -1;
					} else {
						return o2.getDataPrescrizione().compareTo(o1.getDataPrescrizione());
					}
				}
			}});
		
		return result;
	}
	
	/**
	 * Works like loadProdottiPrescritti but takes patient and problem separately and adds a filter
	 * on whether the test is a hospital stay. A null ricovero accepts both kinds.
	 */
	public List<AccertamentoPrescritto> loadAccertamentiPrescritti(Paziente paziente, Problema problema, Date daData, Boolean ricovero) {
		ArrayList<AccertamentoPrescritto> result = new ArrayList<AccertamentoPrescritto>();
		if (paziente.getVisite() != null) {
			for (Visita visita : paziente.getVisite()) {
				if (visita.getAccertamentiPrescritti() != null) {
					for (AccertamentoPrescritto accertamentoPrescritto : visita.getAccertamentiPrescritti()) {
						// When ricovero is set, entries with no accertamento are dropped and
						// isRicovero() must equal the unboxed flag.
						if (accertamentoPrescritto.getProblemi().contains(problema) &&
							(daData == null || accertamentoPrescritto.getDataPrescrizione() != null && !daData.after(accertamentoPrescritto.getDataPrescrizione())) &&
							(ricovero == null || accertamentoPrescritto.getAccertamento() != null && accertamentoPrescritto.getAccertamento().isRicovero() == ricovero)) {
							result.add(accertamentoPrescritto);
						}
					}
				}
			}
		}
		// Same ordering as for products: descending date, null dates at the end.
		Collections.sort(result, new Comparator<AccertamentoPrescritto>() {
			@Override
			public int compare(AccertamentoPrescritto o1, AccertamentoPrescritto o2) {
				// l'ordine e' decrescente per data
				if (o1 == o2) return 0;
				if (o1.getDataPrescrizione() == null) {
					if (o2.getDataPrescrizione() == null) {
						return 0;
					} else {
						return 1;
					}
				} else {
					if (o2.getDataPrescrizione() == null) {
						return -1;
					} else {
						return o2.getDataPrescrizione().compareTo(o1.getDataPrescrizione());
					}
				}
			}});
		
		return result;
	}

	/**
	 * The window is half-open, from daData up to but excluding daData plus one day, so a record
	 * opened exactly at aData is not included.
	 */
	public Collection<ProblemaPaziente> loadByPazienteProblemaDataApertura(Paziente paziente, Problema problema, Date dataApertura) throws Exception {
		try {
			Date daData = UtilitaDate.getDate(dataApertura);
			Date aData = UtilitaDate.add(daData, Calendar.DAY_OF_MONTH, 1);
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProblemaPaziente.class);
			query.declareImports("import com.calrafen.mercurio.model.Paziente; "+
					"import com.calrafen.mercurio.model.Problema; "+
					"import java.util.Date");
			query.declareParameters("Paziente paz, Problema prb, Date daData, Date aData");
			query.setFilter("paziente == paz && problema == prb && dataApertura >= daData && dataApertura < aData");
			// The values in the array bind by position, so their order must match the order of
			// declareParameters.
			return (Collection<ProblemaPaziente>)query.executeWithArray(new Object[] { paziente, problema, daData, aData });
		} catch (Exception e) {
			getLogger().error("loadByCognomeNomeDataNascita(String, String, Date)", e);
			throw e;
		}
	}

}
