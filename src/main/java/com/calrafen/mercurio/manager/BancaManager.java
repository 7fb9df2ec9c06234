/*
 * Read-write manager for Banca records. Validation requires seven text fields, checked in this
 * order: code, description, ABI, CAB, CIN, conto corrente and filiale. A shared instance is kept
 * in staticManager.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.to.BancaTO;
import com.calrafen.mercurio.util.UtilitaString;

public class BancaManager extends ManagerRW<Banca, BancaTO> {
	public static final BancaManager staticManager = new BancaManager();

	public BancaManager() {
		super(Banca.class, BancaTO.class);
	}

	public BancaManager(Banca o) {
		super(Banca.class, BancaTO.class, o);
	}

	@Override
	protected void validate() throws Exception {
		// The first missing field stops validation with its own message, so a form missing several
		// fields reports them one per attempt.
		if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
			throw new Exception("Codice obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
		if (UtilitaString.valorizeOrNull(getTO().getAbi()) == null) {
			throw new Exception("ABI obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getCab()) == null) {
			throw new Exception("CAB obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getCin()) == null) {
			throw new Exception("CIN obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getContoCorrente()) == null) {
			throw new Exception("Conto corrente obbligatorio");
		}
		if (UtilitaString.valorizeOrNull(getTO().getFiliale()) == null) {
			throw new Exception("Filiale obbligatoria");
		}
	}
}
