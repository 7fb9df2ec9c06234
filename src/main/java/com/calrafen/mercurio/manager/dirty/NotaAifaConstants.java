/*
 * Builds two sets of note records, each from a one-code list, in a static block using the shared
 * note manager; a code that isn't found leaves its set empty.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.NotaAifaManager;
import com.calrafen.mercurio.model.NotaAifa;

import java.util.HashSet;
import java.util.Set;

public class NotaAifaConstants {

	/**
	 * Initialized at its declaration, which runs before the static block below, so the first loop
	 * can add to it; the second set is created inside the block instead.
	 */
	public static final Set<NotaAifa> RISCHIOCARDIOVASCOLARE = new HashSet<>();
	public static final Set<NotaAifa> SCELTAVISUALIZZAZIONEINRICETTA;

	static {
		for (String codiceNotaAifa : new String[] {"13"}) {
			NotaAifa notaAifa = NotaAifaManager.staticManager.getByCodice(codiceNotaAifa);
			if (notaAifa != null) {
				RISCHIOCARDIOVASCOLARE.add(notaAifa);
			}
		}

		SCELTAVISUALIZZAZIONEINRICETTA = new HashSet<>();
		for (String codiceNotaAifa : new String[] {"04"}) {
			NotaAifa notaAifa = NotaAifaManager.staticManager.getByCodice(codiceNotaAifa);
			if (notaAifa != null) {
				SCELTAVISUALIZZAZIONEINRICETTA.add(notaAifa);
			}
		}
	}
}
