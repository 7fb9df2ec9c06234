/*
 * Finds the MedicoIntegratore linked to an AnagraficaMedico. The query text is assembled from
 * pieces that each carry a leading separator, which is cut off before use, and the parameter
 * values are collected in a list passed to executeWithArray, so the declaration order and the
 * value order stay aligned.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.MedicoIntegratore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class MedicoIntegratoreService extends ServiceWithCodiceRW<MedicoIntegratore> {

	public MedicoIntegratoreService() {
		super(MedicoIntegratore.class);
	}

	@SuppressWarnings("unchecked")
	public MedicoIntegratore loadByMedico(AnagraficaMedico medico) throws Exception {
		try {
			// A null or non-persistent medico returns null without querying.
			if (!JDOHelper.isPersistent(medico)) {
				return null;
			}
			String and = " && ";
			String virgola = ", ";
			String puntoVirgola = "; ";
			String imports = "";
			String parameters = "";
			String filter = "";
			List<Object> list = new ArrayList<Object>();
			String med = "med";

			// Each piece is added with its separator in front, e.g. parameters becomes ",
			// AnagraficaMedico med", and substring(virgola.length()) at declaration turns it into
			// "AnagraficaMedico med".
			if (!imports.contains("import " + AnagraficaMedico.class.getCanonicalName())) {
				imports += (puntoVirgola) + "import " + AnagraficaMedico.class.getCanonicalName();
			}
			parameters += virgola + AnagraficaMedico.class.getSimpleName() + " " + med;
			filter += and + ("medico == " + med);
			list.add(medico);

			Query query = PersistenceManagerProvider.getInstance().newQuery(MedicoIntegratore.class);
			Collection<MedicoIntegratore> c;
			// The list holds medico at this point, so the declared branch runs; values in list
			// must follow the order of the declared parameters.
			if (!list.isEmpty()) {
				query.declareImports(imports.substring(puntoVirgola.length()));
				query.declareParameters(parameters.substring(virgola.length()));
				query.setFilter(filter.substring(and.length()));
				c = (Collection<MedicoIntegratore>) query.executeWithArray(list.toArray());
			}
			else {
				c = (Collection<MedicoIntegratore>) query.execute();
			}
			// No match gives null; otherwise the first result is returned, with no ordering set.
			if (c == null || c.isEmpty()) {
				return null;
			}
			return c.iterator().next();
		}
		catch (Exception e) {
			getLogger().error("loadByMedico(AnagraficaMedico)", e);
			throw e;
		}
	}

}
