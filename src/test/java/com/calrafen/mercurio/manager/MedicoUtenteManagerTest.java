package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.MedicoUtente;

import org.junit.Test;

/**
 * The login of the seeded doctor: his password finds him, a wrong one finds nobody.
 */
public class MedicoUtenteManagerTest {

	static final String LOGIN = "medico";
	static final String PASSWORD = "medico";

	@Test
	public void trovaIlMedicoSoloConLaSuaPassword() {
		MedicoUtente medico = MedicoUtenteManager.get(LOGIN, PASSWORD);
		assertNotNull(medico);
		assertEquals(LOGIN, medico.getLogin());
		assertNotNull(medico.getAnagraficaMedico());
		assertNull(MedicoUtenteManager.get(LOGIN, PASSWORD + "x"));
	}
}
