/*
 * Looks up Atc records by code, by a combined code/description text, by product and
 * code/description for the ForAllergia cases, and the descendants of a group of records. Each
 * look-up is passed to an AtcService and returns null instead of throwing when the service fails.
 * A shared instance is exposed as staticManager, and the nested updater requires code and
 * description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.service.AtcService;
import com.calrafen.mercurio.to.AtcTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class AtcManager extends ManagerRO<Atc, AtcTO> {
	/**
	 * Created when the class loads, so callers can run look-ups without building their own
	 * manager.
	 */
	public static final AtcManager staticManager = new AtcManager();

	public AtcManager() {
		super(Atc.class, AtcTO.class);
	}

	public AtcManager(Atc o) {
		super(Atc.class, AtcTO.class, o);
	}

	@Override
	protected void createService() {
		// getService casts this field to AtcService, so the cast holds only while this is the
		// object assigned to service.
		service = new AtcService();
	}

	@Override
	protected AtcService getService() {
		return (AtcService) service;
	}

	/**
	 * Any exception from the service is discarded and null is returned, so every caller of these
	 * look-ups must check for null.
	 */
	public Atc getByCodice(String codice) {
		try {
			return getService().loadByCodice(codice);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	public List<Atc> getByCodiceDescrizione(String codiceDescrizione) {
		try {
			return getService().loadByCodiceDescrizione(codiceDescrizione);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	public List<Atc> getByProdottoForAllergia(Prodotto prodotto) {
		try {
			return getService().loadByProdottoForAllergia(prodotto);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	public List<Atc> getByCodiceDescrizioneForAllergia(String codiceDescrizione) {
		try {
			return getService().loadByCodiceDescrizioneForAllergia(codiceDescrizione);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	/**
	 * Trova i discendenti di un insieme di atc passati come parametro
	 */
	public Set<Atc> getSons(Collection<Atc> gruppiATC) {
		try {
			return getService().loadSons(gruppiATC);
		} catch (Exception ex) {
			// nulla
		}
		return null;
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<Atc, AtcTO> {
		public UpdateManager() {
			super(Atc.class, AtcTO.class);
		}

		public UpdateManager(Atc o) {
			super(Atc.class, AtcTO.class, o);
		}

		@Override
		protected void validate() throws Exception {
			// Code is checked before description, so a record missing both reports only the code.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}
}
