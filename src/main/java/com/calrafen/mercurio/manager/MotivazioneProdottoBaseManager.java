/*
 * Read-only manager for MotivazioneProdottoBase records; the no-argument getElenco lists them
 * sorted by descrizione ascending through the inherited getElenco(String).
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.MotivazioneProdottoBase;
import com.calrafen.mercurio.to.MotivazioneProdottoBaseTO;

import java.util.List;

public class MotivazioneProdottoBaseManager extends ManagerRO<MotivazioneProdottoBase, MotivazioneProdottoBaseTO> {

	public MotivazioneProdottoBaseManager() {
		super(MotivazioneProdottoBase.class, MotivazioneProdottoBaseTO.class);
	}

	public MotivazioneProdottoBaseManager(MotivazioneProdottoBase motivazioneProdottoBase) {
		super(MotivazioneProdottoBase.class, MotivazioneProdottoBaseTO.class, motivazioneProdottoBase);
	}

	@Override
	public List<MotivazioneProdottoBase> getElenco() {
		return getElenco("descrizione ascending");
	}
}
