/*
 * Resolves the certificate category with code 99 once, in a static block, using a manager created
 * for that lookup and kept only in a local variable.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.CategoriaCertificatoLiberoManager;
import com.calrafen.mercurio.model.CategoriaCertificatoLibero;

public class CategoriaCertificatoLiberoConstants {

	public static final CategoriaCertificatoLibero PERSONALI;

	static {
		CategoriaCertificatoLiberoManager categoriaCertificatoLiberoManager = new CategoriaCertificatoLiberoManager();

		PERSONALI = categoriaCertificatoLiberoManager.getByCodice("99");
	}

}
