/*
 * Turns user text into a single Esenzione. An exact code lookup is tried first, then a description
 * search, and a selection dialog opens when the description matches several. Every null result
 * comes with a system beep, so callers only need to check for null.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.mercurio.gui.EsenzioneSelezione;
import com.calrafen.mercurio.manager.EsenzioneManager;
import com.calrafen.mercurio.model.Esenzione;

import java.awt.Toolkit;
import java.util.List;

public class EsenzioneChooser {
	
	// Dato un codice o una descrizione si cerca di trovare l'esenzione corrispondente.
	// Se viene restituita più di una esenzione, viene fatta visualizzare la
	// finestra di selezione.
	
	public static Esenzione cercaEsenzione(String valore) {
		
		// A code match wins outright, so a value that is both a code and part of a description
		// never reaches the description search.
		Esenzione esenzioneTrovata = EsenzioneManager.staticManager.getByCodice(valore);
		
		if (esenzioneTrovata != null) {
			return esenzioneTrovata;
		}
		
		List<Esenzione> esenzioni = EsenzioneManager.staticManager.getByDescrizione(valore);
		
		if (esenzioni != null && esenzioni.size() > 0) {
			if (esenzioni.size() == 1) {
				return esenzioni.get(0);
			} else {
				return cercaEsenzione(esenzioni);
			}
		}
		
		Toolkit.getDefaultToolkit().beep();
		
		return null;
	}
	
	public static Esenzione cercaEsenzione(List<Esenzione> esenzioni) {
		
		EsenzioneSelezione esenzioneSelezione = new EsenzioneSelezione(esenzioni);
		esenzioneSelezione.setVisible(true);
		// The choice is read after setVisible returns and before dispose releases the dialog; null
		// means nothing was chosen.
		Esenzione esenzioneSelezionata = esenzioneSelezione.getEsenzione();
		esenzioneSelezione.dispose();
		
		if (esenzioneSelezionata != null) {
			return esenzioneSelezionata;
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
		
		return null;
	}
}
