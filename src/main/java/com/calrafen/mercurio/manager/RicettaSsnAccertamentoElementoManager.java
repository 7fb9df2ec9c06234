/*
 * Keeps a RicettaSsnAccertamentoElemento in step with the elementi list of its parent
 * RicettaSsnAccertamento. A row not yet listed is added to the list and saved through the parent's
 * service, while a listed row goes through the base save. Deletion unlinks the row and saves the
 * parent before the base delete.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.RicettaSsnAccertamento;
import com.calrafen.mercurio.model.RicettaSsnAccertamentoElemento;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaSsnAccertamentoElementoTO;

import java.util.ArrayList;

public class RicettaSsnAccertamentoElementoManager extends ManagerRW<RicettaSsnAccertamentoElemento, RicettaSsnAccertamentoElementoTO> {

	/**
	 * Starts a new row already linked to its ricetta, which validate requires and save uses to
	 * reach the elementi list.
	 */
	public RicettaSsnAccertamentoElementoManager(RicettaSsnAccertamento ricettaSsnAccertamento) {
		super(RicettaSsnAccertamentoElemento.class, RicettaSsnAccertamentoElementoTO.class);
		getTO().setRicetta(ricettaSsnAccertamento);
	}

	public RicettaSsnAccertamentoElementoManager(RicettaSsnAccertamentoElemento ricettaSsnAccertamentoElemento) {
		super(RicettaSsnAccertamentoElemento.class, RicettaSsnAccertamentoElementoTO.class, ricettaSsnAccertamentoElemento);
	}

	/**
	 * Codice, accertamento, ricetta and riga must all be set. They are checked in that order, and
	 * the first missing one ends validation with its message.
	 */
	@Override
	protected void validate() throws Exception {
		if (getTO().getCodice() == null) throw new Exception("Codice obbligatorio");
		if (getTO().getAccertamento() == null) throw new Exception("Accertamento obbligatorio");
		if (getTO().getRicetta() == null) throw new Exception("Ricetta obbligatorio");
		if (getTO().getRiga() == null) throw new Exception("Testo accertamento obbligatorio");
	}

	@Override
	protected void delete() throws Exception {
		// The ricetta is read first: removing the row from its list clears its ricetta.
		final RicettaSsnAccertamento ricetta = getMODEL().getRicetta();
		ricetta.getElementi().remove(getMODEL());
		Services.ricettaSsnAccertamentoService.save(ricetta);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// A null list is replaced by an empty one so contains below works. A row that is not yet
		// listed is written only by saving the parent, and the base save is skipped.
		if (getMODEL().getRicetta().getElementi() == null) {
			getMODEL().getRicetta().setElementi(new ArrayList<RicettaSsnAccertamentoElemento>());
		}
		if (!getMODEL().getRicetta().getElementi().contains(getMODEL())) {
			getMODEL().getRicetta().getElementi().add(getMODEL());
			Services.ricettaSsnAccertamentoService.save(getMODEL().getRicetta());
		} else {
			super.save();
		}
	}

}
