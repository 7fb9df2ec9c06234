/*
 * Lists AccertamentoPrescritto rows from one doctor's visits over a period, optionally narrowed to
 * one accertamento or one strutturaErogante. Both public loaders pass a type name, a field name
 * and a value to one private builder. The builder grows the imports, parameter declarations,
 * filter and an argument list together, so each optional condition adds its declaration, its
 * filter clause and its value in the same step.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.StrutturaErogante;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.Query;

/**
 * Read-write service for AccertamentoPrescritto. The period loaders build their JDOQL query from
 * only the optional filters that are non-null, as ProdottoPrescrittoService does.
 */
public class AccertamentoPrescrittoService extends ServiceWithCodiceRW<AccertamentoPrescritto> {

	public AccertamentoPrescrittoService() {
		super(AccertamentoPrescritto.class);
	}

	/**
	 * Prescriptions from visits of medicoCorrente, optionally limited to one accertamento and to
	 * dataPrescrizione within [daData, aData). medicoCorrente is mandatory.
	 */
	public Collection<AccertamentoPrescritto> loadByAccertamentoDaDataAData(AnagraficaMedico medicoCorrente, Accertamento accertamento, Date daData, Date aData) throws Exception {
		try {
			// A null accertamento drops that condition, leaving only the doctor and the date
			// bounds.
			return load(medicoCorrente, "Accertamento", "accertamento", accertamento, daData, aData);
		}
		catch (Exception e) {
			getLogger().error("loadByAccertamentoDaDataAData(AnagraficaMedico, Accertamento, Date, Date)", e);
			throw e;
		}
	}

	/**
	 * Same as loadByAccertamentoDaDataAData, but limited to one struttura erogante.
	 */
	public Collection<AccertamentoPrescritto> loadByStrutturaEroganteDaDataAData(AnagraficaMedico medicoCorrente, StrutturaErogante strutturaErogante, Date daData, Date aData) throws Exception {
		try {
			return load(medicoCorrente, "StrutturaErogante", "strutturaErogante", strutturaErogante, daData, aData);
		}
		catch (Exception e) {
			getLogger().error("loadByStrutturaEroganteDaDataAData(AnagraficaMedico, StrutturaErogante, Date, Date)", e);
			throw e;
		}
	}

	/**
	 * tipo must be a class in com.calrafen.mercurio.model, since it is appended to that package in
	 * the import, and campo must be a field of AccertamentoPrescritto of that type.
	 */
	@SuppressWarnings("unchecked")
	private Collection<AccertamentoPrescritto> load(AnagraficaMedico medicoCorrente, String tipo, String campo, Object valore, Date daData, Date aData) {
		// The doctor is required, unlike the other filters, which are left out when null.
		if (medicoCorrente == null) {
			throw new NullPointerException();
		}
		// Parameter values in the order their declarations are appended: executeWithArray binds
		// by position.
		List<Object> list = new ArrayList<Object>();
		Query query = PersistenceManagerProvider.getInstance().newQuery(AccertamentoPrescritto.class);
		// Sorted by accertamento, then patient surname and name, then prescription date.
		query.setOrdering("accertamento.descrizione ascending, visita.paziente.cognome ascending, visita.paziente.nome ascending, dataPrescrizione ascending");
		String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
		String parameters = "AnagraficaMedico med";
		String filter = "visita.medico == med";
		list.add(medicoCorrente);
		// For example, with a StrutturaErogante value and only daData set, the declarations become
		// "AnagraficaMedico med, StrutturaErogante val, Date daDat" and the arguments [medico,
		// struttura, daData].
		if (valore != null) {
			imports = imports + "; import com.calrafen.mercurio.model." + tipo;
			parameters = parameters + ", " + tipo + " val";
			filter = filter + " && " + campo + " == val";
			list.add(valore);
		}
		// The Date import is added once whichever bound is present, so setting both bounds does
		// not repeat it.
		if (daData != null || aData != null) {
			imports = imports + "; import java.util.Date";
		}
		if (daData != null) {
			parameters = parameters + ", Date daDat";
			filter = filter + " && dataPrescrizione >= daDat";
			list.add(daData);
		}
		if (aData != null) {
			parameters = parameters + ", Date aDat";
			// The upper bound is exclusive: a prescription dated exactly aData is left out.
			filter = filter + " && dataPrescrizione < aDat";
			list.add(aData);
		}
		query.declareImports(imports);
		query.declareParameters(parameters);
		query.setFilter(filter);
		// The query result is returned as is, not copied into a list.
		return (Collection<AccertamentoPrescritto>) query.executeWithArray(list.toArray());
	}
}
