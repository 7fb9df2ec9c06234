/*
 * Read-only manager for MotivazioneAccertamento records whose default list is sorted by
 * descrizione ascending through the inherited getElenco(String).
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.MotivazioneAccertamento;
import com.calrafen.mercurio.to.MotivazioneAccertamentoTO;

import java.util.List;

public class MotivazioneAccertamentoManager extends ManagerRO<MotivazioneAccertamento, MotivazioneAccertamentoTO> {

	public MotivazioneAccertamentoManager() {
		super(MotivazioneAccertamento.class, MotivazioneAccertamentoTO.class);
	}

	public MotivazioneAccertamentoManager(MotivazioneAccertamento motivazioneAccertamento) {
		super(MotivazioneAccertamento.class, MotivazioneAccertamentoTO.class, motivazioneAccertamento);
	}

	@Override
	public List<MotivazioneAccertamento> getElenco() {
		return getElenco("descrizione ascending");
	}
}
