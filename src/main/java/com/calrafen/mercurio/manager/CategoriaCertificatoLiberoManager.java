/*
 * Gives read-side access to CategoriaCertificatoLibero records, backed by a
 * CategoriaCertificatoLiberoService: search by description, look-up by exact code, and a full
 * listing sorted by description. The look-ups return null when the service throws. A nested
 * updater requires code and description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaCertificatoLibero;
import com.calrafen.mercurio.service.CategoriaCertificatoLiberoService;
import com.calrafen.mercurio.to.CategoriaCertificatoLiberoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class CategoriaCertificatoLiberoManager extends ManagerRO<CategoriaCertificatoLibero, CategoriaCertificatoLiberoTO> {

	public CategoriaCertificatoLiberoManager() {
		super(CategoriaCertificatoLibero.class, CategoriaCertificatoLiberoTO.class);
	}

	public CategoriaCertificatoLiberoManager(CategoriaCertificatoLibero o) {
		super(CategoriaCertificatoLibero.class, CategoriaCertificatoLiberoTO.class, o);
	}

	@Override
	protected void createService() {
		// getService casts this field. If another type were assigned, the cast would throw inside
		// each look-up's try and the look-up would return null.
		service = new CategoriaCertificatoLiberoService();
	}

	@Override
	protected CategoriaCertificatoLiberoService getService() {
		return (CategoriaCertificatoLiberoService) service;
	}

	/**
	 * Callers must handle null, which is what any exception from the service produces.
	 */
	public List<CategoriaCertificatoLibero> getByDescrizione(String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	/**
	 * Exact-code variant; it follows the same null-on-failure rule as the description search.
	 */
	public CategoriaCertificatoLibero getByCodice(String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	@Override
	public List<CategoriaCertificatoLibero> getElenco() {
		// The sort expression passed to the base listing orders by description only.
		return super.getElenco("descrizione ascending");
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<CategoriaCertificatoLibero, CategoriaCertificatoLiberoTO> {
		public UpdateManager() {
			super(CategoriaCertificatoLibero.class, CategoriaCertificatoLiberoTO.class);
		}

		public UpdateManager(CategoriaCertificatoLibero o) {
			super(CategoriaCertificatoLibero.class, CategoriaCertificatoLiberoTO.class, o);
		}

		@Override
		protected void validate() throws Exception {
			// The first missing field aborts validation with its message, with code checked before
			// description.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}

}
