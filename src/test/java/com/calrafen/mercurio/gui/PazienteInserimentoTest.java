/*
 * Computes the codice fiscale of a patient born in Trento and saves the patient and that code
 * through two managers. It then looks the patient up by surname and by code. The code manager is
 * built on the patient manager's MODEL before anything is saved, and both managers are validated
 * before either is saved. The two managers are kept in fields so the @After method can delete what
 * was saved, whichever assertion fails.
 */
package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * A new patient saved as PazienteInserimento saves it, with the codice fiscale computed from the data, is found
 * by Ricerca pazienti by surname and by codice fiscale.
 */
public class PazienteInserimentoTest {

	PazienteManager pazienteManager;
	PazienteCodiceFiscaleManager pazienteCodiceFiscaleManager;

	@After
	public void pulisci() throws Exception {
		if (pazienteManager != null) {
			pazienteCodiceFiscaleManager.elimina();
			pazienteManager.elimina();
		}
	}

	@Test
	public void nuovoPazienteSiTrovaPerCognomeEPerCodiceFiscale() throws Exception {
		MedicoUtente medico = MedicoUtenteManager.get("medico", "medico");
		List<Comune> comuni = new ComuneManager().getByDescrizione("Trento");
		// The birthplace must resolve to exactly one comune; otherwise the computed code would
		// depend on which match came first.
		assertEquals(1, comuni.size());

		// GregorianCalendar months start at 0, so 2 is March; for these data the generator returns
		// one code, checked whole on the next line.
		String[] codici = PazienteManager.generaCodiceFiscale("Bianchi", "Anna", false, new GregorianCalendar(1970, 2, 15).getTime(), comuni.get(0));
		assertArrayEquals(new String[] { "BNCNNA70C55L378F" }, codici);

		pazienteManager = new PazienteManager(null);
		pazienteCodiceFiscaleManager = new PazienteCodiceFiscaleManager(pazienteManager.getMODEL());
		pazienteManager.getTO().setAsl(medico.getAsl());
		pazienteManager.getTO().setMedico(medico.getAnagraficaMedico());
		pazienteManager.getTO().setCognome("Bianchi");
		pazienteManager.getTO().setNome("Anna");
		pazienteManager.getTO().setSesso(Sesso.FEMMINA);
		pazienteManager.getTO().setDataNascita(new GregorianCalendar(1970, 2, 15).getTime());
		pazienteManager.getTO().setComuneNascita(comuni.get(0));
		pazienteCodiceFiscaleManager.getTO().setCodice(codici[0]);
		pazienteManager.valida();
		pazienteCodiceFiscaleManager.valida();
		pazienteManager.salva();
		pazienteCodiceFiscaleManager.salva();

		Paziente paziente = pazienteManager.getMODEL();
		// The search by surname Bianchi, with an empty name and limited to the doctor's record,
		// must list the saved patient among its results.
		assertTrue(PazienteManager.staticManager.get("Bianchi", "", false, medico.getAnagraficaMedico(), false, null).contains(paziente));
		// assertSame requires the lookup by code to return the very object that was saved, not an
		// equal copy.
		assertSame(paziente, PazienteManager.staticManager.getByCodiceSanitarioFiscale("BNCNNA70C55L378F"));
	}
}
