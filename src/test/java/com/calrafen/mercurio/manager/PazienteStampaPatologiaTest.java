/*
 * Two tests each save their own data. The first persists a category, pathology and alias through
 * JDO as one object graph from its root, records the alias on a new patient and searches by
 * pathology and by category. The second records a free-text pathology and searches for it by
 * period.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.CategoriaPatologia;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.PersistenceManagerProvider;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Calendar;
import java.util.Date;

import javax.jdo.PersistenceManager;

import org.junit.Test;

/**
 * Utilità > Pazienti, tab "Patologia specifica": a patient whose pathology was recorded under one of
 * its aliases is listed for that pathology and for its category, as PazienteStampa asks.
 */
public class PazienteStampaPatologiaTest {

	@Test
	public void pazientiPerPatologia() throws Exception {
		// The current time in base 36, upper-cased, gives a short suffix that keeps the codes
		// unique across runs.
		String run = Long.toString(System.currentTimeMillis(), 36).toUpperCase();
		CategoriaPatologia categoria = new CategoriaPatologia();
		categoria.setCodice("C13" + run);
		categoria.setDescrizione("S13 Diabete");
		Patologia patologia = new Patologia();
		patologia.setCodice("P13" + run);
		categoria.addFiglio(patologia);
		PatologiaAlias alias = new PatologiaAlias();
		alias.setCodice("A13" + run);
		alias.setDescrizione("S13 Diabete mellito tipo 2");
		patologia.addAlias(alias);
		PersistenceManager pm = PersistenceManagerProvider.getInstance();
		pm.currentTransaction().begin();
		// Only the category is made persistent; the pathology and alias reach the datastore
		// through it because addFiglio and addAlias linked them before the commit.
		pm.makePersistent(categoria);
		pm.currentTransaction().commit();

		MedicoUtente medico = Dati.medico();
		Paziente paziente = Dati.visita(medico, new Date()).getPaziente();
		PatologiaPazienteManager patologiaPazienteManager = new PatologiaPazienteManager(paziente);
		// The patient's pathology is the alias, not the pathology, so the later searches must go
		// from the alias to its pathology and category.
		patologiaPazienteManager.getTO().setPatologia(alias);
		patologiaPazienteManager.getTO().setDescrizione(alias.getDescrizione());
		patologiaPazienteManager.getTO().setDataInizio(new Date());
		patologiaPazienteManager.valida();
		patologiaPazienteManager.salva();

		// The period runs from yesterday to now, so a pathology begun today falls inside it.
		Date da = UtilitaDate.add(new Date(), Calendar.DATE, -1);
		assertTrue(PazienteManager.staticManager.getByElementoPatologia(patologia, Boolean.TRUE, medico.getAnagraficaMedico(), da, new Date()).contains(paziente));
		assertTrue(PazienteManager.staticManager.getByElementoPatologia(categoria, Boolean.TRUE, medico.getAnagraficaMedico(), da, new Date()).contains(paziente));
	}

	/** Tab "Patologia non specifica": a pathology begun today is not listed for a period ending yesterday. */
	@Test
	public void patologieDelPeriodo() throws Exception {
		MedicoUtente medico = Dati.medico();
		Paziente paziente = Dati.visita(medico, new Date()).getPaziente();
		String descrizione = "S13 Patologia " + paziente.getNome();
		PatologiaPazienteManager patologiaPazienteManager = new PatologiaPazienteManager(paziente);
		patologiaPazienteManager.getTO().setDescrizione(descrizione);
		patologiaPazienteManager.getTO().setDataInizio(new Date());
		patologiaPazienteManager.valida();
		patologiaPazienteManager.salva();

		Date ieri = UtilitaDate.add(new Date(), Calendar.DATE, -1);
		assertEquals(1, PatologiaPazienteManager.staticManager.getPatologie(medico.getAnagraficaMedico(), null, null, ieri, new Date(), descrizione, false, false).size());
		// Start and end are both yesterday, so the pathology begun today lies after the period and
		// nothing is listed.
		assertTrue(PatologiaPazienteManager.staticManager.getPatologie(medico.getAnagraficaMedico(), null, null, ieri, ieri, descrizione, false, false).isEmpty());
	}
}
