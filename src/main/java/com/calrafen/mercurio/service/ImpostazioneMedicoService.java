/*
 * Looks up the ImpostazioneMedico attached to a MedicoUtente through a parameterised JDO query on
 * the medico field. Arguments that JDOHelper.isPersistent rejects return null before any query is
 * built.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;

import java.util.Collection;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class ImpostazioneMedicoService extends ServiceRW<ImpostazioneMedico> {

	public ImpostazioneMedicoService() {
		super(ImpostazioneMedico.class);
	}

	@SuppressWarnings("unchecked")
	public ImpostazioneMedico loadByMedicoUtente(MedicoUtente medicoUtente) throws Exception {
		try {
			// isPersistent is false for null and for transient instances, so an unsaved
			// MedicoUtente yields null instead of a query against an object with no identity.
			if (!JDOHelper.isPersistent(medicoUtente)) {
				return null;
			}
			String medute = "medute";
			Query query = PersistenceManagerProvider.getInstance().newQuery(ImpostazioneMedico.class);
			query.declareImports("import " + MedicoUtente.class.getCanonicalName());
			// The declaration is built from the class name, giving "MedicoUtente medute", which
			// resolves through the import declared just above.
			query.declareParameters(MedicoUtente.class.getSimpleName() + " " + medute);
			query.setFilter("medico == " + medute);
			Collection<ImpostazioneMedico> c = (Collection<ImpostazioneMedico>) query.execute(medicoUtente);
			// No ordering is set, so when several settings match, whichever the store returns
			// first is used.
			return c.isEmpty() ? null : c.iterator().next();
		}
		catch (Exception e) {
			getLogger().error("loadByMedicoUtente(MedicoUtente)", e);
			throw e;
		}
	}

}
