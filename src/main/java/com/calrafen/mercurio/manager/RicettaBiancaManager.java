/*
 * Holds the validation shared by white prescriptions: the intestazione must not become null
 * through UtilitaString.valorizeOrNull, and a date is required.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.to.RicettaBiancaTO;
import com.calrafen.mercurio.util.UtilitaString;

abstract class RicettaBiancaManager {

	static void valida(RicettaBiancaTO ricettaBiancaTO) throws Exception {
		if (UtilitaString.valorizeOrNull(ricettaBiancaTO.getIntestazione()) == null) {
			throw new Exception("Intestazione obbligatoria");
		}
		if (ricettaBiancaTO.getData() == null) {
			throw new Exception("Data ricetta obbligatoria");
		}
	}
}
