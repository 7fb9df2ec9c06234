/*
 * Read-only manager for Monografia records backed by a MonografiaService. It lists records by
 * ascending descrizione and looks them up by codice or by descrizione. A nested, deprecated
 * UpdateManager goes through ManagerFiller instead and carries its own validation.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Monografia;
import com.calrafen.mercurio.service.MonografiaService;
import com.calrafen.mercurio.to.MonografiaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class MonografiaManager extends ManagerRO<Monografia, MonografiaTO> {

	public MonografiaManager() {
		super(Monografia.class, MonografiaTO.class);
	}

	public MonografiaManager(Monografia monografia) {
		super(Monografia.class, MonografiaTO.class, monografia);
	}

	@Override
	protected void createService() {
		service = new MonografiaService();
	}

	@Override
	protected MonografiaService getService() {
		return (MonografiaService) service;
	}

	@Override
	public List<Monografia> getElenco() {
		// The order string is passed unchanged to the service's loadAll.
		return getElenco("descrizione ascending");
	}

	public Monografia getByCodice(final String ricercaCodice) {
		try {
			// Any exception gives null, the same result as no match.
			return getService().loadByCodice(ricercaCodice);
		}
		catch (Exception e) {
			return null;
		}
	}

	public List<Monografia> getByDescrizione(final String ricercaDescrizione) {
		try {
			// Exceptions give null, not an empty list.
			return getService().loadByDescrizione(ricercaDescrizione);
		}
		catch (Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Monografia, MonografiaTO> {

		public UpdateManager() {
			super(Monografia.class, MonografiaTO.class);
		}

		public UpdateManager(Monografia monografia) {
			super(Monografia.class, MonografiaTO.class, monografia);
		}

		@Override
		protected void validate() throws Exception {
			// Codice is checked before descrizione, and the first missing one throws.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}
}
