/*
 * Looks up the ImpostazioneRelazioneClinica tied to an ImpostazioneMedico by querying the
 * impostazioneMedico field with the given object as parameter. A null or non-persistent argument
 * returns null without querying.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.ImpostazioneRelazioneClinica;

import java.util.Collection;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class ImpostazioneRelazioneClinicaService extends ServiceRW<ImpostazioneRelazioneClinica> {

	public ImpostazioneRelazioneClinicaService() {
		super(ImpostazioneRelazioneClinica.class);
	}

	@SuppressWarnings("unchecked")
	public ImpostazioneRelazioneClinica loadByImpostazioneMedico(ImpostazioneMedico impostazioneMedico) throws Exception {
		try {
			// JDOHelper.isPersistent is false for null and for objects never saved, so those cases
			// return null rather than running a query.
			if (!JDOHelper.isPersistent(impostazioneMedico)) {
				return null;
			}
			String impmed = "impmed";
			Query query = PersistenceManagerProvider.getInstance().newQuery(ImpostazioneRelazioneClinica.class);
			query.declareImports("import " + ImpostazioneMedico.class.getCanonicalName());
			// The parameter is declared as "ImpostazioneMedico impmed", and the filter compares
			// the field against that same name.
			query.declareParameters(ImpostazioneMedico.class.getSimpleName() + " " + impmed);
			query.setFilter("impostazioneMedico == " + impmed);
			Collection<ImpostazioneRelazioneClinica> c = (Collection<ImpostazioneRelazioneClinica>) query.execute(impostazioneMedico);
			// Without an ordering, the first element the store returns is taken when more than one
			// row matches; an empty result gives null.
			return c.isEmpty() ? null : c.iterator().next();
		}
		catch (Exception e) {
			getLogger().error("loadByImpostazioneMedico(ImpostazioneMedico)", e);
			throw e;
		}
	}

}
