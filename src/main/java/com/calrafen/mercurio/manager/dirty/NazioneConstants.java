/*
 * Resolves the country record with code ITALIA once at class initialization, through a manager the
 * helper creates on its first call.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.NazioneManager;
import com.calrafen.mercurio.model.Nazione;

public class NazioneConstants {

	/**
	 * Stays above ITALIA so its null initializer runs before that lookup.
	 */
	private static NazioneManager nazioneManager = null;

	private static Nazione getNazione(String nazione) {
		if (nazioneManager == null) {
			nazioneManager = new NazioneManager();
		}

		return nazioneManager.getByCodice(nazione);
	}

	public static final Nazione ITALIA = getNazione("ITALIA");

}
