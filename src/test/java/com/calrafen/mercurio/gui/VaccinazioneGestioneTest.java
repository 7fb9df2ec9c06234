package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.mercurio.manager.Dati;
import com.calrafen.mercurio.manager.TipoVaccinazioneManager;
import com.calrafen.mercurio.manager.VaccinazioneManager;

import java.awt.Component;
import java.util.Date;

import javax.swing.JButton;

import org.junit.Test;

/**
 * Vaccinazioni: Salva does nothing while the window is not selected, as when its mnemonic is released under the type
 * or product selection window, so the previous choice is not saved and the window stays open.
 */
public class VaccinazioneGestioneTest {

	@Test
	public void salvaNonParteConLaFinestraNonSelezionata() throws Exception {
		VaccinazioneManager vaccinazione = new VaccinazioneManager(Dati.visita(Dati.medico(), new Date()).getPaziente());
		vaccinazione.getTO().setTipo(new TipoVaccinazioneManager().getByDescrizione("ANTITETANICA").get(0));
		vaccinazione.valida();
		vaccinazione.salva();
		VaccinazioneGestione gestione = new VaccinazioneGestione(vaccinazione.getMODEL());
		for (Component component : gestione.getContentPane().getComponents()) {
			if (component instanceof JButton && "Salva".equals(((JButton) component).getText())) {
				((JButton) component).doClick();
			}
		}
		assertFalse(gestione.isClosed());
		gestione.dispose();
	}
}
