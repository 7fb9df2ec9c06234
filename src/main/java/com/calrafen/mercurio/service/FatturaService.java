/*
 * Lists the invoices of one required doctor, optionally filtered by register and a date range. The
 * JDOQL imports, parameters and filter start from the doctor clause, and each non-null argument
 * extends them in the same order as the positional arguments. Results are ordered by register
 * description, then newest date and highest number first.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.Registro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.Query;

public class FatturaService extends ServiceRW<Fattura> {

	public FatturaService() {
		super(Fattura.class);
	}

	/**
	 * @param medico obbligatorio
	 * @param registro null per non considerare il registro
	 * @param daData null per non considerare la data inferiore
	 * @param aData null per non considerare la data maggiore o uguale
	 */
	public Collection<Fattura> loadByMedicoRegistroDaDataAData(AnagraficaMedico medico, Registro registro, Date daData, Date aData) throws Exception {
		try {
			// The doctor clause is always part of the query, so a null medico is rejected before
			// building it; the exception is logged and rethrown.
			if (medico == null) {
				throw new NullPointerException();
			}

			Query query = PersistenceManagerProvider.getInstance().newQuery(Fattura.class);

			List<Object> args = new ArrayList<>();

			String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
			String parameters = "AnagraficaMedico med";
			String filter = "visita.medico == med";
			args.add(medico);

			if (registro != null) {
				// indexOf prevents a duplicate import; the Registro import is not in the initial
				// string, so it is added here.
				imports += (imports.indexOf("import com.calrafen.mercurio.model.Registro") >= 0 ? "" : "; import com.calrafen.mercurio.model.Registro");
				parameters += ", Registro reg";
				filter += " && registro == reg";
				args.add(registro);
			}

			if (daData != null) {
				// When both bounds are given the Date import is added only once, since the aData
				// branch's indexOf finds the one added here.
				imports += (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters += ", Date dInizio";
				filter += " && data >= dInizio";
				args.add(daData);
			}

			if (aData != null) {
				imports += (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters += ", Date dFine";
				// Upper bound exclusive and lower bound inclusive, so with both set only invoices
				// with daData <= data < aData are returned.
				filter += " && data < dFine";
				args.add(aData);
			}

			query.declareImports(imports);
			query.declareParameters(parameters);
			query.setFilter(filter);
			// Within each register the newest invoices come first, and those on the same date are
			// ordered by descending number.
			query.setOrdering("registro.descrizione ascending, data descending, numero descending");

			// Arguments are bound by position and match the order of the parameter declarations
			// built above.
			return (Collection<Fattura>) query.executeWithArray(args.toArray());
		} catch (Exception e) {
			getLogger().error("loadByMedicoRegistroDaDataAData(AnagraficaMedico,Registro,Date,Date)", e);
			throw e;
		}
	}
}
