/*
 * Queries around MedicoUtente: users by login, the authorizations a user holds for a service on
 * the current date, the free-text certificates a user issued most often, and the user tied to an
 * AnagraficaMedico. Each method builds its own JDO query from PersistenceManagerProvider, then
 * copies the results into a new list or picks the first element. On any exception it logs it under
 * the method signature and rethrows.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.AutorizzazionePrestazione;
import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLiberoMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class MedicoUtenteService extends ServiceRW<MedicoUtente> {

	public MedicoUtenteService() {
		super(MedicoUtente.class);
	}

	@SuppressWarnings("unchecked")
	public List<MedicoUtente> loadByUtente(String utente) throws Exception {
		List<MedicoUtente> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(MedicoUtente.class);
			Collection<MedicoUtente> c;
			// When UtilitaString.valorizeOrNull gives null for the argument, the query looks for
			// users with no login at all; otherwise the trimmed value must equal login exactly.
			if (UtilitaString.valorizeOrNull(utente) != null) {
				query.declareImports("import java.lang.String");
				query.declareParameters("String ute");
				query.setFilter("login == ute");
				c = (Collection<MedicoUtente>) query.execute(utente.trim());
			}
			else {
				query.setFilter("login == null");
				c = (Collection<MedicoUtente>) query.execute();
			}
			l = new ArrayList<MedicoUtente>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByUtente(String)", e);
			throw e;
		}
		return l;
	}

	@SuppressWarnings("unchecked")
	public List<AutorizzazionePrestazione> loadAutorizzazioniPrestazioni(MedicoUtente m, Prestazione pr) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(AutorizzazionePrestazione.class);
			// The three types are imported in one semicolon-separated string, matching the three
			// declared parameters.
			query.declareImports("import com.calrafen.mercurio.model.MedicoUtente; import com.calrafen.mercurio.model.Prestazione; import  java.util.Date");
			query.declareParameters("MedicoUtente m, Prestazione p, Date d");
			// An authorization counts when it began on or before d and either has no end or ends
			// on or after d, so both boundary days are included.
			query.setFilter("medico == m && prestazione == p && dataInizio <= d && (dataFine == null || dataFine >= d)");
			// d is the current time passed through UtilitaDate.getDate, computed once per call.
			Collection<AutorizzazionePrestazione> c = (Collection<AutorizzazionePrestazione>) query.execute(m, pr, UtilitaDate.getDate(new GregorianCalendar().getTime()));
			return new ArrayList<AutorizzazionePrestazione>(c);
		}
		catch (Exception e) {
			getLogger().error("loadAutorizzazioniPrestazioni(MedicoUtente,Prestazione)", e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public List<CertificatoLibero> loadCertificatiLiberiPreferiti(MedicoUtente m, Date daData) throws Exception {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(CertificatoLiberoMedico.class);
			// Grouping by certificato with count(this) makes each row an Object[] of the
			// certificato and the number of CertificatoLiberoMedico rows for it.
			query.setGrouping("certificato");
			query.setResult("certificato, count(this)");
			// The ten most used groups are kept after the in-memory sort by count.
			Collection<Object[]> c;
			// Without daData every row of the user is counted; with it only rows whose data is on
			// or after daData.
			if (daData == null) {
				query.declareImports("import " + MedicoUtente.class.getCanonicalName());
				query.declareParameters("MedicoUtente m");
				query.setFilter("medico == m");
				c = (Collection<Object[]>) query.execute(m);
			}
			else {
				query.declareImports("import " + MedicoUtente.class.getCanonicalName() + "; import java.util.Date");
				query.declareParameters("MedicoUtente m, Date d");
				query.setFilter("medico == m && data >= d");
				c = (Collection<Object[]>) query.execute(m, daData);
			}
			// The rows are copied into a new list before sorting.
			List<Object[]> lTmp = new ArrayList<Object[]>(c);
			// count(this) arrives as Long in o[1]; Collections.sort is stable, so equal counts keep
			// the order the query returned.
			Collections.sort(lTmp, new Comparator<Object[]>() {
				@Override
				public int compare(Object[] o1, Object[] o2) {
					//inverto il ritorno per ottenere l'ordinamento decrescente in base al totale
					return ((Long) o1[1]).longValue() < ((Long) o2[1]).longValue() ? 1 : ((Long) o1[1]).longValue() > ((Long) o2[1]).longValue() ? -1 : 0;
				}
			});
			List<CertificatoLibero> l = new ArrayList<CertificatoLibero>();
			// At most ten are kept: 4 groups give all 4, while 25 groups give the ten with the
			// highest counts.
			for (Object[] o : lTmp.subList(0, Math.min(10, lTmp.size()))) {
				l.add((CertificatoLibero) o[0]);
			}
			return l;
		}
		catch (Exception e) {
			getLogger().error("loadCertificatiLiberiPreferiti(MedicoUtente)", e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public MedicoUtente loadByAnagraficaMedico(AnagraficaMedico anagraficaMedico) throws Exception {
		try {
			// A null or unsaved anagrafica returns null without a query.
			if (!JDOHelper.isPersistent(anagraficaMedico)) {
				return null;
			}
			Query query = PersistenceManagerProvider.getInstance().newQuery(MedicoUtente.class);
			query.declareImports("import " + AnagraficaMedico.class.getCanonicalName());
			query.declareParameters(AnagraficaMedico.class.getSimpleName() + " anamed");
			query.setFilter("anagraficaMedico == anamed");
			Collection<MedicoUtente> c = (Collection<MedicoUtente>) query.execute(anagraficaMedico);
			// If several users share the anagrafica, the first returned is used, since no order is
			// set.
			if (c.isEmpty()) {
				return null;
			}
			return c.iterator().next();
		}
		catch (Exception e) {
			getLogger().error("loadByAnagraficaMedico(AnagraficaMedico)", e);
			throw e;
		}
	}

}
