package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.RicettaBiancaAccertamento;
import com.calrafen.mercurio.model.RicettaBiancaAccertamentoElemento;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaBiancaAccertamentoElementoTO;

import java.util.ArrayList;

public class RicettaBiancaAccertamentoElementoManager extends ManagerRW<RicettaBiancaAccertamentoElemento, RicettaBiancaAccertamentoElementoTO> {

	public RicettaBiancaAccertamentoElementoManager(RicettaBiancaAccertamento ricettaBiancaAccertamento) {
		super(RicettaBiancaAccertamentoElemento.class, RicettaBiancaAccertamentoElementoTO.class);
		getTO().setRicettaBiancaAccertamento(ricettaBiancaAccertamento);
	}

	public RicettaBiancaAccertamentoElementoManager(RicettaBiancaAccertamentoElemento ricettaBiancaAccertamentoElemento) {
		super(RicettaBiancaAccertamentoElemento.class, RicettaBiancaAccertamentoElementoTO.class, ricettaBiancaAccertamentoElemento);
	}

	@Override
	protected void validate() throws Exception {
		// no checks
	}

	@Override
	protected void delete() throws Exception {
		// Detaches the element from its ricetta and saves the ricetta before deleting the element
		// itself. RicettaBiancaAccertamentoManager.delete relies on this removal to shrink its
		// list.
		// The ricetta is read first: removing the row from its list clears its ricetta.
		final RicettaBiancaAccertamento ricettaBiancaAccertamento = getMODEL().getRicettaBiancaAccertamento();
		ricettaBiancaAccertamento.getAccertamenti().remove(getMODEL());
		Services.ricettaBiancaAccertamentoService.save(ricettaBiancaAccertamento);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getRicettaBiancaAccertamento().getAccertamenti() == null) {
			getMODEL().getRicettaBiancaAccertamento().setAccertamenti(new ArrayList<RicettaBiancaAccertamentoElemento>());
		}
		// A new element is persisted only through the parent ricetta's save. An existing one is
		// saved directly. Unlike retinopathy, no visit date is touched here.
		if (!getMODEL().getRicettaBiancaAccertamento().getAccertamenti().contains(getMODEL())) {
			getMODEL().getRicettaBiancaAccertamento().getAccertamenti().add(getMODEL());
			Services.ricettaBiancaAccertamentoService.save(getMODEL().getRicettaBiancaAccertamento());
		} else {
			super.save();
		}
	}
}
