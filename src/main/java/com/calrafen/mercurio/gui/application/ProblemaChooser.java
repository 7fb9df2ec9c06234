/*
 * Looks up problems by description and by alias, merges the two lists without duplicates and sorts
 * them by description, ignoring case. One result is returned directly; several open a selection
 * dialog. An empty result or a dialog closed without a choice beeps and returns null.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.mercurio.gui.ProblemaSelezione;
import com.calrafen.mercurio.manager.ProblemaManager;
import com.calrafen.mercurio.model.Problema;

import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProblemaChooser {
	
	public static Problema cercaProblema(String testo) {
		List<Problema> problemi = null;
		
		final List<Problema> problemiDescrizione = ProblemaManager.staticManager.getByDescrizione(testo);
		final List<Problema> problemiAlias = ProblemaManager.staticManager.getByAlias(testo);
		
		// The merged list is built only if at least one lookup returned a list. If both are null
		// it stays null, which the size check below treats like an empty result.
		if (problemiDescrizione != null || problemiAlias != null) {
			problemi = new ArrayList<Problema>();
			
			if (problemiDescrizione != null) {
				for (Problema problema : problemiDescrizione) {
					// contains relies on Problema's equals, so a problem found by both description
					// and alias appears once. Each check scans the list, so the merge grows
					// quadratically with the number of matches.
					if (!problemi.contains(problema)) {
						problemi.add(problema);
					}
				}
			}
			
			if (problemiAlias != null) {
				for (Problema problema : problemiAlias) {
					if (!problemi.contains(problema)) {
						problemi.add(problema);
					}
				}
			}
		}
		
		if (problemi != null && problemi.size() > 0) {
			Collections.sort(problemi, new Comparator<Problema>() {
				
				@Override
				public int compare(Problema problema1, Problema problema2) {
					// Every matched problem must have a non-null description, because
					// compareToIgnoreCase is called on it.
					return problema1.getDescrizione().compareToIgnoreCase(problema2.getDescrizione());
				}
			});
			
			if (problemi.size() == 1) {
				return problemi.get(0);
			} else {
				ProblemaSelezione problemaSelezione = new ProblemaSelezione(problemi);
				problemaSelezione.setVisible(true);
				Problema problemaSelezionato = problemaSelezione.getProblema();
				problemaSelezione.dispose();
				
				if (problemaSelezionato != null) {
					return problemaSelezionato;
				}
			}
		}
		
		Toolkit.getDefaultToolkit().beep();
		
		return null;
	}
}
