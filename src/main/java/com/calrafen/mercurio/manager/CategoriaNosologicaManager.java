/*
 * Read-side manager for CategoriaNosologica records. It offers a full listing ordered by code and
 * a look-up by exact code through the shared Services.categoriaNosologicaService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaNosologica;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.CategoriaNosologicaTO;

import java.util.List;

public class CategoriaNosologicaManager extends ManagerRO<CategoriaNosologica, CategoriaNosologicaTO> {

	public CategoriaNosologicaManager() {
		super(CategoriaNosologica.class, CategoriaNosologicaTO.class);
	}

	public CategoriaNosologicaManager(CategoriaNosologica o) {
		super(CategoriaNosologica.class, CategoriaNosologicaTO.class, o);
	}

	@Override
	public List<CategoriaNosologica> getElenco() {
		return super.getElenco("codice ascending");
	}

	/**
	 * The look-up calls the shared service in Services directly rather than a service made through
	 * createService, and returns null if it throws.
	 */
	public CategoriaNosologica getByCodice(String codice) {
		try {
			return Services.categoriaNosologicaService.loadByCodice(codice);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}
}
