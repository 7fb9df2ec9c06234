/*
 * Finds invoice rows tied to a persistent PrestazioneErogata, optionally narrowed by invoice type.
 * It assembles JDOQL imports, parameter declarations, filter clauses and an argument list in step.
 * Each fragment is prefixed with its separator, and the leading separator is stripped when the
 * fragment is applied to the query.
 */
package com.calrafen.mercurio.service;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata;
import com.calrafen.mercurio.model.PrestazioneErogata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class FatturaRigaPrestazioneErogataService extends ServiceRW<FatturaRigaPrestazioneErogata> {

	public FatturaRigaPrestazioneErogataService() {
		super(FatturaRigaPrestazioneErogata.class);
	}

	/**
	 * Ritorna le righe fattura relative alla prestazione e del tipo.
	 * Ritorna null se la prestazione non è persistente.
	 * @param tipo tipo di fattura; null per non filtrare sul tipo
	 */
	public Collection<FatturaRigaPrestazioneErogata> loadByPrestazioneErogataTipo(PrestazioneErogata prestazioneErogata, TipoFattura tipo) throws Exception {
		try {

			// Callers must handle null: a non-persistent prestazione returns null before any query
			// is built.
			if (!JDOHelper.isPersistent(prestazioneErogata)) {
				return null;
			}

			// Fragments are built separator-first and the first separator is cut off later; " &&
			// prestazioneErogata == ptzEro && fattura.tipo == tip" becomes "prestazioneErogata ==
			// ptzEro && fattura.tipo == tip".
			String and = " && ";
			String virgola = ", ";
			String puntoVirgola = "; ";

			String imports = "";
			String parameters = "";
			String filter = "";
			List<Object> args = new ArrayList<>();

			final String ptzErogataClassName = PrestazioneErogata.class.getCanonicalName();
			if (!imports.contains(ptzErogataClassName)) {
				imports += puntoVirgola + "import " + ptzErogataClassName;
			}
			String ptzEro = "ptzEro";
			// Declaration order must match args order, since executeWithArray binds parameters by
			// position.
			parameters += virgola + PrestazioneErogata.class.getSimpleName() + " " + ptzEro;
			filter += and + "prestazioneErogata == " + ptzEro;
			args.add(prestazioneErogata);

			if (tipo != null) {
				String tip = "tip";
				// The type is compared as its boolean value against fattura.tipo, so the parameter
				// is declared Boolean and given tipo.booleanValue().
				parameters += virgola + Boolean.class.getSimpleName() + " " + tip;
				filter += and + "fattura.tipo == " + tip;
				args.add(tipo.booleanValue());
			}

			Query query = PersistenceManagerProvider.getInstance().newQuery(FatturaRigaPrestazioneErogata.class);

			if (!"".equals(imports)) {
				query.declareImports(imports.substring(puntoVirgola.length()));
			}
			if (!"".equals(parameters)) {
				query.declareParameters(parameters.substring(virgola.length()));
			}
			if (!"".equals(filter)) {
				query.setFilter(filter.substring(and.length()));
			}
			if (args.isEmpty()) {
				return (Collection<FatturaRigaPrestazioneErogata>) query.execute();
			} else {
				return (Collection<FatturaRigaPrestazioneErogata>) query.executeWithArray(args.toArray());
			}

		} catch (Exception e) {
			getLogger().error("loadByPrestazioneErogataTipo(PrestazioneErogata,TipoFattura)", e);
			throw e;
		}
	}
}
