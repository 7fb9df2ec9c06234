/*
 * Saves a time-stamped accertamento and struttura erogante and prescribes the accertamento on a
 * fresh visit through AccertamentoPrescrittoManagerTest.prescrivi. It records an outcome for that
 * prescription and then deletes the prescription. The lookup by prescription is checked twice:
 * first it must return the saved outcome with its value, then null after the deletion.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Date;

import org.junit.Test;

/**
 * The exam screen's path: a prescribed exam gets its outcome, which the screen finds again by
 * prescription; deleting the prescription takes it out of its visit together with its outcome.
 */
public class AccertamentoPrescrittoEsitoManagerTest {

	@Test
	public void esitoEdEliminazione() throws Exception {
		Date oggi = UtilitaDate.getDate(new Date());
		String codice = "T" + System.currentTimeMillis();
		AccertamentoManager.UpdateManager accertamento = new AccertamentoManager.UpdateManager();
		accertamento.getTO().setCodice(codice);
		accertamento.getTO().setDescrizione("GLICEMIA " + codice);
		accertamento.getTO().setPeso(1);
		accertamento.valida();
		accertamento.salva();
		StrutturaEroganteManager.UpdateManager struttura = new StrutturaEroganteManager.UpdateManager();
		struttura.getTO().setDescrizione("LABORATORIO " + codice);
		struttura.valida();
		struttura.salva();
		Visita visita = Dati.visita(Dati.medico(), oggi);
		AccertamentoPrescritto prescritto = AccertamentoPrescrittoManagerTest.prescrivi(visita, accertamento.getMODEL(), struttura.getMODEL(), oggi);

		// The outcome manager takes both the visit and the prescription; date, value and result
		// are set before valida.
		AccertamentoPrescrittoEsitoManager esito = new AccertamentoPrescrittoEsitoManager(visita, prescritto);
		esito.getTO().setData(oggi);
		esito.getTO().setValore(95.0);
		esito.getTO().setRisultato("NELLA NORMA");
		esito.valida();
		esito.salva();
		AccertamentoPrescrittoEsito trovato = AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(prescritto);
		assertNotNull(trovato);
		assertEquals(Double.valueOf(95.0), trovato.getValore());

		new AccertamentoPrescrittoManager(prescritto).elimina();
		// Both the visit's in-memory list and the outcome lookup are checked, because deleting the
		// prescription must drop it from the visit and take its outcome with it.
		assertTrue(visita.getAccertamentiPrescritti().isEmpty());
		assertNull(AccertamentoPrescrittoEsitoManager.staticManager.getByAccertamentoPrescritto(prescritto));
	}
}
