package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * An imported physiological history of a patient who has none is created with the change date
 * it was exported with, so a later export of the same history is still found newer.
 */
public class AnamnesiFisiologicaManagerTest {

	@Test
	public void importataConLaDataEsportata() throws Exception {
		MedicoUtente medico = Dati.medico();
		Visita visita = Dati.visita(medico, new Date());
		Date esportata = new GregorianCalendar(2020, 0, 15, 10, 30).getTime();
		AnamnesiFisiologica anamnesi = new AnamnesiFisiologica();
		anamnesi.setPaziente(visita.getPaziente());
		anamnesi.setFumatore("N");
		anamnesi.setDataUltimaModifica(esportata);

		assertTrue(AnamnesiFisiologicaManager.importaAnamnesiFisiologica(anamnesi, medico.getAnagraficaMedico(), false));
		assertEquals(esportata, Services.anamnesiFisiologicaService.loadByPaziente(visita.getPaziente()).getDataUltimaModifica());
	}
}
