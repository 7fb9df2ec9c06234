/*
 * Report queries on prescribed products written by one doctor, each with an optional product,
 * ingredient, ATC or company criterion and an optional date range. Each method grows four things
 * together: the import string, the parameter declarations, the filter and the argument list. The
 * parts of a criterion are added only when its value is non-null. Dates form a half-open range,
 * from daData inclusive to aData exclusive. Results are sorted by product description, patient
 * surname, patient name, then prescription date.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoPrescritto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.jdo.Query;

public class ProdottoPrescrittoService extends ServiceWithCodiceRW<ProdottoPrescritto> {

	public ProdottoPrescrittoService() {
		super(ProdottoPrescritto.class);
	}

	@SuppressWarnings("unchecked")
	public Collection<ProdottoPrescritto> loadByProdottoDaDataAData(AnagraficaMedico medicoCorrente, Prodotto prodotto, Date daData, Date aData) throws Exception {
		if (medicoCorrente == null) {
			throw new NullPointerException();
		}
		try {
			// Arguments are bound by position, so each value is added in the same branch, and the
			// same order, as its parameter declaration.
			List<Object> list = new ArrayList<Object>();
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
			query.setOrdering("prodotto.descrizione ascending, visita.paziente.cognome ascending, visita.paziente.nome ascending, dataPrescrizione ascending");
			String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
			String parameters = "AnagraficaMedico med";
			String filter = "visita.medico == med";
			list.add(medicoCorrente);
			if (prodotto != null) {
				// The indexOf check adds an import only when it is absent, so the imports string
				// never repeats one.
				imports = imports + (imports.indexOf("import com.calrafen.mercurio.model.Prodotto") >= 0 ? "" : "; import com.calrafen.mercurio.model.Prodotto");
				parameters = parameters + ", Prodotto prod";
				filter = filter + " && prodotto == prod";
				list.add(prodotto);
			}
			if (daData != null) {
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date daDat";
				filter = filter + " && dataPrescrizione >= daDat";
				list.add(daData);
			}
			if (aData != null) {
				// If daData already added the Date import, this check finds it, and both date
				// parameters share one import.
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date aDat";
				filter = filter + " && dataPrescrizione < aDat";
				list.add(aData);
			}
			// Imports, parameters and filter are declared only after every optional part has been
			// appended.
			query.declareImports(imports);
			query.declareParameters(parameters);
			query.setFilter(filter);
			return (Collection<ProdottoPrescritto>) query.executeWithArray(list.toArray());
		} catch (Exception e) {
			getLogger().error("loadByProdottoDaDataAData(AnagraficaMedico, Prodotto, Date, Date)", e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<ProdottoPrescritto> loadByPrincipioAttivoDaDataAData(AnagraficaMedico medicoCorrente, PrincipioAttivo principioAttivo, Date daData, Date aData) throws Exception {
		if (medicoCorrente == null) {
			throw new NullPointerException();
		}
		try {
			List<Object> list = new ArrayList<Object>();
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
			query.setOrdering("prodotto.descrizione ascending, visita.paziente.cognome ascending, visita.paziente.nome ascending, dataPrescrizione ascending");
			String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
			String parameters = "AnagraficaMedico med";
			String filter = "visita.medico == med";
			list.add(medicoCorrente);
			if (principioAttivo != null) {
				imports = imports + (imports.indexOf("import com.calrafen.mercurio.model.PrincipioAttivo") >= 0 ? "" : "; import com.calrafen.mercurio.model.PrincipioAttivo");
				parameters = parameters + ", PrincipioAttivo priAtt";
				// The prescribed product is cast to ProdottoBase so the filter can reach its
				// principioAttivo.
				filter = filter + " && ((ProdottoBase)prodotto).principioAttivo == priAtt";
				list.add(principioAttivo);
			}
			if (daData != null) {
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date daDat";
				filter = filter + " && dataPrescrizione >= daDat";
				list.add(daData);
			}
			if (aData != null) {
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date aDat";
				filter = filter + " && dataPrescrizione < aDat";
				list.add(aData);
			}
			query.declareImports(imports);
			query.declareParameters(parameters);
			query.setFilter(filter);
			return (Collection<ProdottoPrescritto>) query.executeWithArray(list.toArray());
		} catch (Exception e) {
			getLogger().error("loadByPrincipioAttivoDaDataAData(AnagraficaMedico, PrincipioAttivo, Date, Date)", e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<ProdottoPrescritto> loadByAtcDaDataAData(AnagraficaMedico medicoCorrente, Atc atc, Date daData, Date aData) throws Exception {
		if (medicoCorrente == null) {
			throw new NullPointerException();
		}
		try {
			List<Object> list = new ArrayList<Object>();
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
			query.setOrdering("prodotto.descrizione ascending, visita.paziente.cognome ascending, visita.paziente.nome ascending, dataPrescrizione ascending");
			String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
			String parameters = "AnagraficaMedico med";
			String filter = "visita.medico == med";
			list.add(medicoCorrente);
			if (atc != null) {
				imports = imports + (imports.indexOf("import com.calrafen.mercurio.model.Atc") >= 0 ? "" : "; import com.calrafen.mercurio.model.Atc");
				parameters = parameters + ", Atc atc";
				filter = filter + " && ((ProdottoBase)prodotto).atc == atc";
				list.add(atc);
			}
			if (daData != null) {
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date daDat";
				filter = filter + " && dataPrescrizione >= daDat";
				list.add(daData);
			}
			if (aData != null) {
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date aDat";
				filter = filter + " && dataPrescrizione < aDat";
				list.add(aData);
			}
			query.declareImports(imports);
			query.declareParameters(parameters);
			query.setFilter(filter);
			return (Collection<ProdottoPrescritto>) query.executeWithArray(list.toArray());
		} catch (Exception e) {
			getLogger().error("loadByPrincipioAttivoDaDataAData(AnagraficaMedico, Atc, Date, Date)", e);
			throw e;
		}
	}

	@SuppressWarnings("unchecked")
	public Collection<ProdottoPrescritto> loadByAziendaFarmaceuticaDaDataAData(AnagraficaMedico medicoCorrente, AziendaFarmaceutica aziendaFarmaceutica, Date daData, Date aData) throws Exception {
		if (medicoCorrente == null) {
			throw new NullPointerException();
		}
		try {
			List<Object> list = new ArrayList<Object>();
			Query query = PersistenceManagerProvider.getInstance().newQuery(ProdottoPrescritto.class);
			query.setOrdering("prodotto.descrizione ascending, visita.paziente.cognome ascending, visita.paziente.nome ascending, dataPrescrizione ascending");
			String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
			String parameters = "AnagraficaMedico med";
			String filter = "visita.medico == med";
			list.add(medicoCorrente);
			if (aziendaFarmaceutica != null) {
				imports = imports + (imports.indexOf("import com.calrafen.mercurio.model.AziendaFarmaceutica") >= 0 ? "" : "; import com.calrafen.mercurio.model.AziendaFarmaceutica");
				parameters = parameters + ", AziendaFarmaceutica aziendaFarmaceutica";
				filter = filter + " && ((ProdottoBase)prodotto).aziendaFarmaceutica == aziendaFarmaceutica";
				list.add(aziendaFarmaceutica);
			}
			if (daData != null) {
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date daDat";
				filter = filter + " && dataPrescrizione >= daDat";
				list.add(daData);
			}
			if (aData != null) {
				imports = imports + (imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date");
				parameters = parameters + ", Date aDat";
				filter = filter + " && dataPrescrizione < aDat";
				list.add(aData);
			}
			query.declareImports(imports);
			query.declareParameters(parameters);
			query.setFilter(filter);
			return (Collection<ProdottoPrescritto>) query.executeWithArray(list.toArray());
		} catch (Exception e) {
			getLogger().error("loadByPrincipioAttivoDaDataAData(AnagraficaMedico, AziendaFarmaceutica, Date, Date)", e);
			throw e;
		}
	}

}
