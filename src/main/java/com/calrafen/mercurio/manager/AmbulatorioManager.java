/*
 * Manages Ambulatorio records, requiring codice, descrizione, comune and asl before a save. It
 * also offers a search by description through a dedicated AmbulatorioService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Ambulatorio;
import com.calrafen.mercurio.service.AmbulatorioService;
import com.calrafen.mercurio.to.AmbulatorioTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

public class AmbulatorioManager extends ManagerRW<Ambulatorio, AmbulatorioTO> {

	public AmbulatorioManager() {
		super(Ambulatorio.class, AmbulatorioTO.class);
	}

	public AmbulatorioManager(Ambulatorio ambulatorio) {
		super(Ambulatorio.class, AmbulatorioTO.class, ambulatorio);
	}

	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null)
			throw new Exception("Codice obbligatorio");

		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null)
			throw new Exception("Descrizione obbligatoria");

		if (getTO().getComune() == null)
			throw new Exception("Comune obbligatorio");

		if (getTO().getAsl() == null)
			throw new Exception("Asl obbligatoria");
	}

	@Override
	protected void createService() {
		// getByDescrizione casts service to AmbulatorioService, so this override must keep
		// assigning that type.
		service = new AmbulatorioService();
	}

	public List<Ambulatorio> getByDescrizione(String ricercaDescrizione) {
		// Any failure of the search is swallowed and returned as null, so callers must tell null
		// apart from an empty result.
		try {
			return ((AmbulatorioService) service).loadByDescrizione(ricercaDescrizione);
		} catch (Exception e) {
			return null;
		}
	}

}
