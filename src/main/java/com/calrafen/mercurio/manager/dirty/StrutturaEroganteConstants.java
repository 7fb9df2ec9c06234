/*
 * Resolves the record with code RIC once at class initialization, through a manager the helper
 * creates on its first call.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.StrutturaEroganteManager;
import com.calrafen.mercurio.model.StrutturaErogante;

public class StrutturaEroganteConstants {

	/**
	 * Declared above RICOVERO so its null initializer runs before the lookup that creates the
	 * manager.
	 */
	private static StrutturaEroganteManager strutturaEroganteManager = null;

	private static StrutturaErogante getStrutturaErogante(String strutturaErogante) {
		if (strutturaEroganteManager == null) {
			strutturaEroganteManager = new StrutturaEroganteManager();
		}

		return strutturaEroganteManager.getByCodice(strutturaErogante);
	}

	public static final StrutturaErogante RICOVERO = getStrutturaErogante("RIC");

}
