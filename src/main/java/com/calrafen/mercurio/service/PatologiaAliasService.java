/*
 * Searches PatologiaAlias records by description, as a prefix or as a substring depending on a
 * flag, with results sorted by descrizione.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.PatologiaAlias;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class PatologiaAliasService extends ServiceWithCodiceRO<PatologiaAlias> {

	public PatologiaAliasService() {
		super(PatologiaAlias.class);
	}

	@SuppressWarnings("unchecked")
	public List<PatologiaAlias> loadByDescrizione(String descrizione, boolean iniziale) throws Exception {
		ArrayList<PatologiaAlias> l = null;
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(PatologiaAlias.class);
			// The ordering is set once before the branch, so both search modes return results
			// sorted by descrizione.
			query.setOrdering("descrizione ascending");
			Collection<PatologiaAlias> c = null;
			// When iniziale is true, only descriptions that begin with the trimmed text match,
			// e.g. "diab" finds "diabete" but not "prediabete"; when false, the text may appear
			// anywhere, so both are found.
			if (iniziale) {
				query.declareImports("import java.lang.String");
				query.declareParameters("String desc");
				query.setFilter("descrizione.startsWith(desc)");
				c = (Collection<PatologiaAlias>) query.execute(descrizione.trim());
			}
			else {
				query.declareImports("import java.lang.String");
				query.declareParameters("String desc");
				query.setFilter("descrizione.indexOf(desc) >= 0");
				c = (Collection<PatologiaAlias>) query.execute(descrizione.trim());
			}
			// A null descrizione fails at trim in either branch; that exception is logged and
			// rethrown.
			l = new ArrayList<PatologiaAlias>(c);
		}
		catch (Exception e) {
			getLogger().error("loadByDescrizione(String,boolean)", e);
			throw e;
		}
		return l;
	}

}
