/*
 * Searches invoice rows with up to four optional criteria: the doctor of the invoice's visit, the
 * register, and a lower and upper bound on the invoice date. Each non-null criterion appends an
 * import, a parameter declaration, a filter clause and an argument in the same order, because
 * executeWithArray binds by position. Results are ordered by register description, invoice number
 * and row number.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.Registro;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.Query;

public class FatturaRigaService extends ServiceRW<FatturaRiga> {

	public FatturaRigaService() {
		super(FatturaRiga.class);
	}

	/**
	 * @param medico null per non considerare il medico
	 * @param registro null per non considerare il registro
	 * @param daData null per non considerare la data inferiore
	 * @param aData null per non considerare la data maggiore o uguale
	 */
	public Collection<FatturaRiga> loadByMedicoRegistroDaDataAData(AnagraficaMedico medico, Registro registro, Date daData, Date aData) throws Exception {
		try {

			String and = " && ";
			String virgola = ", ";
			String puntoVirgola = "; ";

			String imports = "";
			String parameters = "";
			String filter = "";
			List<Object> args = new ArrayList<>();

			if (medico != null) {
				String med = "med";

				String anagraficaMedicoImport = "import " + AnagraficaMedico.class.getCanonicalName();
				// The contains check keeps each import from being added twice.
				if (!imports.contains(anagraficaMedicoImport)) {
					imports += puntoVirgola + anagraficaMedicoImport;
				}
				parameters += virgola + AnagraficaMedico.class.getSimpleName() + " " + med;
				filter += and + "fattura.visita.medico == " + med;

				args.add(medico);
			}

			if (registro != null) {
				String reg = "reg";

				String registroImport = "import " + Registro.class.getCanonicalName();
				if (!imports.contains(registroImport)) {
					imports += puntoVirgola + registroImport;
				}
				parameters += virgola + Registro.class.getSimpleName() + " " + reg;
				filter += and + "fattura.registro == " + reg;

				args.add(registro);
			}

			if (daData != null) {
				String daDat = "daDat";

				String dateImport = "import " + Date.class.getCanonicalName();
				// The Date import is shared by both bounds; this check and the one in the aData
				// branch add it only once.
				if (!imports.contains(dateImport)) {
					imports += puntoVirgola + dateImport;
				}
				parameters += virgola + Date.class.getSimpleName() + " " + daDat;
				// Lower bound inclusive, upper bound exclusive, so two ranges that share a
				// boundary never both include the same invoice.
				filter += and + "fattura.data >= " + daDat;

				args.add(daData);
			}

			if (aData != null) {
				String aDat = "aDat";

				String dateImport = "import " + Date.class.getCanonicalName();
				if (!imports.contains(dateImport)) {
					imports += puntoVirgola + dateImport;
				}
				parameters += virgola + Date.class.getSimpleName() + " " + aDat;
				filter += and + "fattura.data < " + aDat;

				args.add(aData);
			}

			Query query = PersistenceManagerProvider.getInstance().newQuery(FatturaRiga.class);

			// With every argument null all three strings stay empty, nothing is declared, no
			// filter is set, and every row is returned through an empty argument array.
			if (!"".equals(imports)) {
				query.declareImports(imports.substring(puntoVirgola.length()));
			}
			if (!"".equals(parameters)) {
				// Drops the leading separator; registro plus aData gives ", Registro reg, Date
				// aDat", which becomes "Registro reg, Date aDat".
				query.declareParameters(parameters.substring(virgola.length()));
			}
			if (!"".equals(filter)) {
				query.setFilter(filter.substring(and.length()));
			}
			query.setOrdering("fattura.registro.descrizione ascending, fattura.numero ascending, numero ascending");

			// Arguments are bound by position, in the order the non-null criteria were appended
			// above.
			return (Collection<FatturaRiga>) query.executeWithArray(args.toArray());
		} catch (Exception e) {
			getLogger().error("loadByMedicoRegistroDaDataAData(AnagraficaMedico,Registro,Date,Date)", e);
			throw e;
		}
	}
}
