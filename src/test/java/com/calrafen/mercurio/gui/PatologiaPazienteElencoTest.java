/*
 * Saves a pathology with a note for the patient of a fresh visit, then puts the doctor and a
 * Desktop into Sessione's static fields by reflection. It saves a doctor setting with
 * refertoEsitoVeloce off before building PatologiaPazienteElenco and checking its note component.
 * The setting is deleted in finally, so later tests see the doctor's settings without it even when
 * the assertion fails.
 */
package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.manager.Dati;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.PatologiaPazienteManager;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;

import java.lang.reflect.Field;
import java.util.Date;

import org.junit.Test;

/**
 * Patologie: once "Non visualizzare" has turned off the doctor's quick view (refertoEsitoVeloce), a pathology's note
 * is not shown again when its row is selected.
 */
public class PatologiaPazienteElencoTest {

	@Test
	public void nonVisualizzareTieneNascostaLaNota() throws Exception {
		MedicoUtente medico = Dati.medico();
		Paziente paziente = Dati.visita(medico, new Date()).getPaziente();
		PatologiaPazienteManager patologia = new PatologiaPazienteManager(paziente);
		patologia.getTO().setDescrizione("PATOLOGIA " + paziente.getNome());
		patologia.getTO().setNota("NOTA");
		patologia.valida();
		patologia.salva();
		// Sessione's fields are static, so sessione sets them with a null target, and nothing here
		// resets them afterwards.
		sessione("medicoCorrente", medico);
		sessione("desktop", new Desktop());
		ImpostazioneMedicoManager impostazione = new ImpostazioneMedicoManager(medico);
		impostazione.getTO().setRefertoEsitoVeloce(false);
		impostazione.salva();
		try {
			assertFalse(new PatologiaPazienteElenco(paziente).visualizzazioneNotaPatologiaPaziente.isVisible());
		} finally {
			impostazione.elimina();
		}
	}

	private static void sessione(String nome, Object valore) throws Exception {
		Field campo = Sessione.class.getDeclaredField(nome);
		campo.setAccessible(true);
		campo.set(null, valore);
	}
}
