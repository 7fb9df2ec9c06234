/*
 * Builds, at class initialization, a set of exemption-type records from the single code 01 through
 * the shared manager; the set stays empty if that code isn't found.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.TipoEsenzioneManager;
import com.calrafen.mercurio.model.TipoEsenzione;

import java.util.HashSet;
import java.util.Set;

public class TipoEsenzioneConstants {

	public static final Set<TipoEsenzione> PATOLOGIA = new HashSet<>();

	static {
		for (String codiceTipoEsenzione : new String[] {"01"}) {
			TipoEsenzione tipoEsenzione = TipoEsenzioneManager.staticManager.getByCodice(codiceTipoEsenzione);
			if (tipoEsenzione != null) {
				PATOLOGIA.add(tipoEsenzione);
			}
		}
	}
}
