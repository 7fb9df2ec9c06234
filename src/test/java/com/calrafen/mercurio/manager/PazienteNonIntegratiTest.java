package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.Paziente;

import java.util.Collection;
import java.util.Date;

import org.junit.Test;

/**
 * The list of patients not yet sent to the Integratore, as its window asks for it: with no doctor
 * chosen and the deactivated included it holds every such patient.
 */
public class PazienteNonIntegratiTest {

	@Test
	public void nessunMedicoConIDisattivati() throws Exception {
		Paziente paziente = Dati.visita(Dati.medico(), new Date()).getPaziente();

		Collection<Paziente> pazienti = PazienteManager.staticManager.getNonIntegrati(null, true);

		assertNotNull(pazienti);
		assertTrue(pazienti.contains(paziente));
	}
}
