/*
 * Read-write manager for ModalitaPagamento records that requires codice and descrizione before
 * saving.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.to.ModalitaPagamentoTO;
import com.calrafen.mercurio.util.UtilitaString;

public class ModalitaPagamentoManager extends ManagerRW<ModalitaPagamento, ModalitaPagamentoTO> {

	/**
	 * Shared instance created at class initialization, holding a fresh unsaved model.
	 */
	public static final ModalitaPagamentoManager staticManager = new ModalitaPagamentoManager();

	public ModalitaPagamentoManager() {
		super(ModalitaPagamento.class, ModalitaPagamentoTO.class);
	}

	public ModalitaPagamentoManager(ModalitaPagamento modalitaPagamento) {
		super(ModalitaPagamento.class, ModalitaPagamentoTO.class, modalitaPagamento);
	}

	@Override
	protected void validate() throws Exception {
		// A null result from UtilitaString.valorizeOrNull counts as missing, and codice is checked
		// before descrizione.
		if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
			throw new Exception("Codice obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
	}
}
