/*
 * Saves a gynaecological history for the patient of a fresh visit and checks that valida on a
 * second manager for the same patient throws. It then adds a pregnancy through GravidanzaManager
 * and deletes it again. The pregnancy list is read from the saved history's MODEL, so saving and
 * deleting must also update that in-memory list.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The gynaecological history as its window saves it: a second history of the same patient is
 * refused with the window's message, a pregnancy is added, read back and deleted.
 */
public class AnamnesiGinecologicaGravidanzaTest {

	@Test
	public void gravidanzaSalvataEdEliminata() throws Exception {
		Visita visita = Dati.visita(Dati.medico(), new Date());

		AnamnesiGinecologicaManager anamnesiManager = new AnamnesiGinecologicaManager(visita.getPaziente());
		anamnesiManager.getTO().setEtaMenarca(12);
		anamnesiManager.valida();
		anamnesiManager.salva();
		AnamnesiGinecologicaManager seconda = new AnamnesiGinecologicaManager(visita.getPaziente());
		try {
			// Only valida is called on the second manager; it must throw before anything is saved,
			// and reaching fail() means it did not.
			seconda.valida();
			fail();
		}
		catch (Exception e) {
			assertEquals("Esiste già un'anamnesi ginecologica per questo paziente", e.getMessage());
		}

		AnamnesiGinecologica anamnesi = anamnesiManager.getMODEL();
		GravidanzaManager gravidanzaManager = new GravidanzaManager(anamnesi);
		// The start date is 49 days, seven weeks, before today's date with the time stripped.
		gravidanzaManager.getTO().setDataInizio(UtilitaDate.add(UtilitaDate.getDate(new Date()), Calendar.DAY_OF_MONTH, -49));
		gravidanzaManager.getTO().setNota("PRIMA GRAVIDANZA");
		gravidanzaManager.valida();
		gravidanzaManager.salva();

		assertEquals(1, anamnesi.getGravidanze().size());
		assertEquals("PRIMA GRAVIDANZA", anamnesi.getGravidanze().get(0).getNota());

		new GravidanzaManager(anamnesi.getGravidanze().get(0)).elimina();
		assertTrue(anamnesi.getGravidanze().isEmpty());
	}
}
