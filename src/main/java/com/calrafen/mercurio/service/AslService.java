/*
 * Looks up an Asl by region code and number, adding one JDOQL query to ServiceWithCodiceRO.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Asl;

import java.util.Collection;

import javax.jdo.Query;

public class AslService extends ServiceWithCodiceRO<Asl> {

    public AslService() {
	super(Asl.class);
    }

    @Deprecated
    public Asl loadByCodiceRegioneNumero(String codiceRegione, String numero) throws Exception {
	try {
	    Query query = PersistenceManagerProvider.getInstance().newQuery(Asl.class);
	    query.declareParameters("String codReg, String num");
	    // Two region codes match on the province instead of the region: "041" requires
	    // provincia.codice "BZ", "042" requires "TN", and any other value compares codReg with
	    // provincia.regione.codice. For example ("042", "101") filters codiceRegionale == "101" &&
	    // "TN" == provincia.codice, with codReg bound but unused.
	    query.setFilter("codiceRegionale == num && "
		    + ("041".equals(codiceRegione) ? "\"BZ\" == provincia.codice"
			    : "042".equals(codiceRegione) ? "\"TN\" == provincia.codice" : "codReg == provincia.regione.codice"));
	    @SuppressWarnings("unchecked")
	    Collection<Asl> result = (Collection<Asl>) query.execute(codiceRegione, numero);
	    if (result.isEmpty()) {
		return null;
	    } else {
		return result.iterator().next();
	    }
	} catch (Exception e) {
	    getLogger().error("loadDaDataAData(Date,Date)", e); //$NON-NLS-1$
	    throw e;
	}
    }

}
