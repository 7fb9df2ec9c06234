/*
 * Finds the gynaecological history record for a patient with the same query as the physiological
 * one, but the import, parameter declaration and filter strings are built from the Paziente class
 * names.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Paziente;

import java.util.Collection;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class AnamnesiGinecologicaService extends ServiceRW<AnamnesiGinecologica> {

	public AnamnesiGinecologicaService() {
		super(AnamnesiGinecologica.class);
	}

	public AnamnesiGinecologica loadByPaziente(Paziente paziente) throws Exception {
		try {
			// An unsaved patient cannot match a stored record, so null is returned without
			// querying.
			if (!JDOHelper.isPersistent(paziente)) {
				return null;
			}
			Query query = PersistenceManagerProvider.getInstance().newQuery(AnamnesiGinecologica.class);
			// basta usare il campo di FK, non è necessario avvalersi di una join tra due tabelle
			query.declareImports("import " + Paziente.class.getCanonicalName()); //$NON-NLS-1$
			String paz = "paz"; //$NON-NLS-1$
			// With the simple name this declares "Paziente paz", and the filter becomes "paziente
			// == paz", bound to the argument given to execute.
			query.declareParameters(Paziente.class.getSimpleName() + " " + paz); //$NON-NLS-1$ 
			query.setFilter("paziente == " + paz); //$NON-NLS-1$
			Collection<AnamnesiGinecologica> c = (Collection<AnamnesiGinecologica>) query.execute(paziente);
			if (c.isEmpty()) {
				return null;
			} else {
				return c.iterator().next();
			}
		} catch (Exception e) {
			getLogger().error("loadByPaziente(Paziente)", e); //$NON-NLS-1$
			throw e;
		}
	}

}
