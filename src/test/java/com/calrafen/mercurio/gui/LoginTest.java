package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.util.UtilitaVersione;

import org.junit.Test;

/**
 * The start of EUMED on the seeded database: the version check passes, the login refuses a wrong password and
 * accepts the seeded doctor, whose name makes the desktop's title.
 */
public class LoginTest {

	@Test
	public void versioneAggiornataEAccessoDelMedico() throws Exception {
		assertTrue(UtilitaVersione.aggiornata());

		assertNull(MedicoUtenteManager.get("medico", "errata"));
		MedicoUtente medico = MedicoUtenteManager.get("medico", "medico");
		assertNotNull(medico);
		assertEquals("EUMED - ROSSI MARIO", "EUMED - " + medico.getAnagraficaMedico().getCognome().trim() + " " + medico.getAnagraficaMedico().getNome().trim());
	}
}
