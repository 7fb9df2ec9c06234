/*
 * Keeps a RicettaBiancaProdottoElemento in step with the prodotti list of its parent
 * RicettaBiancaProdotto. A line that is not yet in that list is added to it and written by saving
 * the parent through its service. A line already in the list goes through the base save. Deleting
 * takes the line out of the list and saves the parent before the base delete runs.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.RicettaBiancaProdotto;
import com.calrafen.mercurio.model.RicettaBiancaProdottoElemento;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaBiancaProdottoElementoTO;

import java.util.ArrayList;

public class RicettaBiancaProdottoElementoManager extends ManagerRW<RicettaBiancaProdottoElemento, RicettaBiancaProdottoElementoTO> {

	/**
	 * Starts a new line whose TO already points at the given parent, because save reaches the
	 * prodotti list through it.
	 */
	public RicettaBiancaProdottoElementoManager(RicettaBiancaProdotto ricettaBiancaProdotto) {
		super(RicettaBiancaProdottoElemento.class, RicettaBiancaProdottoElementoTO.class);
		getTO().setRicettaBiancaProdotto(ricettaBiancaProdotto);
	}

	public RicettaBiancaProdottoElementoManager(RicettaBiancaProdottoElemento ricettaBiancaProdottoElemento) {
		super(RicettaBiancaProdottoElemento.class, RicettaBiancaProdottoElementoTO.class, ricettaBiancaProdottoElemento);
	}

	/**
	 * There are no checks, so any field values are accepted.
	 */
	@Override
	protected void validate() throws Exception {
	}

	@Override
	protected void delete() throws Exception {
		// The ricetta is read first: removing the row from its list clears its ricetta.
		final RicettaBiancaProdotto ricettaBiancaProdotto = getMODEL().getRicettaBiancaProdotto();
		ricettaBiancaProdotto.getProdotti().remove(getMODEL());
		Services.ricettaBiancaProdottoService.save(ricettaBiancaProdotto);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// A parent with no list yet gets an empty one, so the contains test below never meets a
		// null.
		if (getMODEL().getRicettaBiancaProdotto().getProdotti() == null) {
			getMODEL().getRicettaBiancaProdotto().setProdotti(new ArrayList<RicettaBiancaProdottoElemento>());
		}
		if (!getMODEL().getRicettaBiancaProdotto().getProdotti().contains(getMODEL())) {
			getMODEL().getRicettaBiancaProdotto().getProdotti().add(getMODEL());
			Services.ricettaBiancaProdottoService.save(getMODEL().getRicettaBiancaProdotto());
		} else {
			super.save();
		}
	}

}
