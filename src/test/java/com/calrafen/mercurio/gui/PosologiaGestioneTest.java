/*
 * Fills the first two JTextFields of a new PosologiaGestione with a time-stamped description and
 * an alias, taken in content-pane order. It calls save without moving focus and reads the
 * posologia back by description. The finally block disposes the window and deletes every posologia
 * with that description, whether or not the assertion passed.
 */
package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.model.Posologia;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

/**
 * Posologie: an alias typed in its field and saved at once (Alt+S, the field still focused) is saved with the
 * new posologia.
 */
public class PosologiaGestioneTest {

	@Test
	public void salvaLAliasAncoraNelCampo() throws Exception {
		String descrizione = "T" + System.currentTimeMillis();
		PosologiaGestione gestione = new PosologiaGestione();
		List<JTextField> campi = new ArrayList<JTextField>();
		for (Component component : gestione.getContentPane().getComponents()) {
			if (component instanceof JTextField) {
				campi.add((JTextField) component);
			}
		}
		// Indexes 0 and 1 rely on the description field coming before the alias field among the
		// content pane's components.
		campi.get(0).setText(descrizione);
		campi.get(1).setText("UNA AL DI");
		try {
			gestione.save();
			assertEquals(Arrays.asList("UNA AL DI"), PosologiaManager.staticManager.getByDescrizione(descrizione).get(0).getAlias());
		} finally {
			gestione.dispose();
			for (Posologia posologia : PosologiaManager.staticManager.getByDescrizione(descrizione)) {
				new PosologiaManager(posologia).elimina();
			}
		}
	}
}
