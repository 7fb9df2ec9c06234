/*
 * Builds the set of ATC records for five fixed codes once, in a static block, through the shared
 * manager; any code the manager returns null for is skipped.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.AtcManager;
import com.calrafen.mercurio.model.Atc;

import java.util.HashSet;
import java.util.Set;

public class AtcConstants {

	public static final Set<Atc> IPERTENSIONE = new HashSet<>();

	static {
		for (String codiceAtc : new String[] {"C02", "C03", "C07", "C08", "C09"}) {
			Atc atc = AtcManager.staticManager.getByCodice(codiceAtc);
			if (atc != null) {
				IPERTENSIONE.add(atc);
			}
		}
	}

}
