/*
 * Builds the set of disease records for codes 250 and 648.0 once, at class initialization, through
 * the shared manager, skipping any code not found.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.PatologiaManager;
import com.calrafen.mercurio.model.Patologia;

import java.util.HashSet;
import java.util.Set;

public class PatologiaConstants {

	public static final Set<Patologia> DIABETEMELLITO = new HashSet<>();

	static {
		for (String codicePatologia : new String[] {"250", "648.0"}) {
			Patologia patologia = PatologiaManager.staticManager.getByCodice(codicePatologia);
			if (patologia != null) {
				DIABETEMELLITO.add(patologia);
			}
		}
	}
}
