/*
 * Finds a PatologiaAlias from a description. A single match is returned directly and several open
 * a selection dialog. No match, or a dialog closed without a choice, beeps and returns null.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.mercurio.gui.PatologiaAliasSelezione;
import com.calrafen.mercurio.manager.PatologiaAliasManager;
import com.calrafen.mercurio.model.PatologiaAlias;

import java.awt.Toolkit;
import java.util.List;

public class PatologiaAliasChooser {
	
	public static PatologiaAlias cercaPatologiaAlias(String descrizione, boolean contiene) {
		// contiene is inverted before it is passed, so the manager's second argument is true
		// exactly when a contains-search is not requested.
		List<PatologiaAlias> patologieAlias = PatologiaAliasManager.staticManager.getByDescrizione(descrizione, !contiene);
		
		if (patologieAlias != null && patologieAlias.size() > 0) {
			if (patologieAlias.size() == 1) {
				return patologieAlias.get(0);
			} else {
				PatologiaAliasSelezione patologiaAliasSelezione = new PatologiaAliasSelezione(patologieAlias);
				patologiaAliasSelezione.setVisible(true);
				PatologiaAlias patologiaAliasSelezionata = patologiaAliasSelezione.getPatologiaAlias();
				patologiaAliasSelezione.dispose();
				
				if (patologiaAliasSelezionata != null) {
					return patologiaAliasSelezionata;
				}
			}
		}
		
		Toolkit.getDefaultToolkit().beep();
		
		return null;
	}
	
}
