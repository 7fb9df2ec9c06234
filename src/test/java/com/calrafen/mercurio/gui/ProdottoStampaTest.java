package com.calrafen.mercurio.gui;

import java.awt.Component;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Farmaci / presidi sanitari: Anteprima and Stampa do nothing while the form is not selected, as when their mnemonic
 * is released under a search field's selection window; run with no doctor logged in they would stop on an error box.
 */
public class ProdottoStampaTest {

	@Test(timeout = 10000)
	public void nonPartonoConLaFormNonSelezionata() {
		ProdottoStampa stampa = new ProdottoStampa();
		for (Component component : stampa.getContentPane().getComponents()) {
			if (component instanceof JButton) {
				((JButton) component).doClick();
			}
		}
		stampa.dispose();
	}
}
