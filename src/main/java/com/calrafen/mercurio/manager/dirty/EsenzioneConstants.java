/*
 * Resolves exemption records by code once, in a static block, through the shared exemption
 * manager. Each single constant walks a list of codes and keeps the first one found, while each
 * set adds every listed code that is found and skips the others.
 */
package com.calrafen.mercurio.manager.dirty;

import com.calrafen.mercurio.manager.EsenzioneManager;
import com.calrafen.mercurio.model.Esenzione;

import java.util.HashSet;
import java.util.Set;

public class EsenzioneConstants {

	public static final Esenzione GRAVIDANZAINCERTA;
	public static final Esenzione INAIL;

	public static final Set<Esenzione> REDDITO;
	public static final Set<Esenzione> DIABETEMELLITO;

	static {
		// Tries 490, then GMO, then M99; if none of them is found, GRAVIDANZAINCERTA is null.
		Esenzione incerta = EsenzioneManager.staticManager.getByCodice("490");

		if (incerta == null) {
			incerta = EsenzioneManager.staticManager.getByCodice("GMO");
		}
		if (incerta == null) {
			incerta = EsenzioneManager.staticManager.getByCodice("M99");
		}

		GRAVIDANZAINCERTA = incerta;

		// Same fallback over four codes: INAIL, then L04, then I45P, then S38.
		Esenzione inail = EsenzioneManager.staticManager.getByCodice("INAIL");

		if (inail == null) {
			inail = EsenzioneManager.staticManager.getByCodice("L04");
		}

		if (inail == null) {
			inail = EsenzioneManager.staticManager.getByCodice("I45P");
		}

		if (inail == null) {
			inail = EsenzioneManager.staticManager.getByCodice("S38");
		}

		INAIL = inail;

		REDDITO = new HashSet<>();
		for (String codiceEsenzione : new String[] {"6R2"}) {
			Esenzione esenzione = EsenzioneManager.staticManager.getByCodice(codiceEsenzione);
			if (esenzione != null) {
				REDDITO.add(esenzione);
			}
		}

		DIABETEMELLITO = new HashSet<>();
		// The set holds at most six entries, and fewer when some codes aren't found.
		for (String codiceEsenzione : new String[] {"013", "013031", "013A02", "013A31", "013B02", "013C02"}) {
			Esenzione esenzione = EsenzioneManager.staticManager.getByCodice(codiceEsenzione);
			if (esenzione != null) {
				DIABETEMELLITO.add(esenzione);
			}
		}
	}
}
