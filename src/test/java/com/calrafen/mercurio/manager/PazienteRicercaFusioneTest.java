/*
 * Two new patients of the same doctor, each with one visit from Dati, go through the static
 * search, a save of deactivation data, and fondi, which moves the second patient's visit to the
 * first.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.PersistenceManagerProvider;

import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The patient registry as its window calls the managers: search by name, deactivation from the
 * popup (then found only with the deactivated included), and the merge of two patients.
 */
public class PazienteRicercaFusioneTest {

	@Test
	public void cercaDisattivaFondi() throws Exception {
		MedicoUtente medico = Dati.medico();
		Visita visitaPrincipale = Dati.visita(medico, new Date());
		Visita visitaSecondario = Dati.visita(medico, new Date());
		Paziente principale = visitaPrincipale.getPaziente();
		Paziente secondario = visitaSecondario.getPaziente();

		// The second patient's unique first name gives exactly one match; the third argument false
		// leaves out deactivated patients, as the later pair of searches shows.
		Collection<Paziente> trovati = PazienteManager.staticManager.get("", secondario.getNome(), false, medico.getAnagraficaMedico(), false, null);
		assertEquals(1, trovati.size());
		// assertSame shows that the search returns the same in-memory instance that Dati created,
		// not a copy.
		assertSame(secondario, trovati.iterator().next());

		PazienteManager manager = new PazienteManager(secondario);
		manager.getTO().setDataCancellazione(new GregorianCalendar().getTime());
		manager.getTO().setMotivoCancellazione("Nessuna motivazione");
		manager.salva();
		assertEquals(0, PazienteManager.staticManager.get("", secondario.getNome(), false, medico.getAnagraficaMedico(), false, null).size());
		assertEquals(1, PazienteManager.staticManager.get("", secondario.getNome(), true, medico.getAnagraficaMedico(), false, null).size());

		new PazienteManager(principale).fondi(secondario, false);
		// Evicting the cache makes the visit list below reload from the datastore after the merge.
		PersistenceManagerProvider.getInstance().evictAll();
		assertEquals(2, principale.getVisite().size());
		assertTrue(principale.getVisite().contains(visitaSecondario));
		assertNotNull(secondario.getDataCancellazione());
	}
}
