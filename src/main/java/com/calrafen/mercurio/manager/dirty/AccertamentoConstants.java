/*
 * Resolves two exam records by code once, while the class initializes.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.model.Accertamento;

public class AccertamentoConstants {

	/**
	 * Declared above the constants so this null initializer runs first; the first lookup then
	 * creates the manager and the second lookup reuses it.
	 */
	private static AccertamentoManager accertamentoManager = null;

	private static Accertamento getAccertamento(String accertamento) {
		if (accertamentoManager == null) {
			accertamentoManager = new AccertamentoManager();
		}

		return accertamentoManager.getByCodice(accertamento);
	}

	public static final Accertamento COLESTEROLOHDL = getAccertamento("42077");
	public static final Accertamento COLESTEROLOTOTALE = getAccertamento("42079");

}
