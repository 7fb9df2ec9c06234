package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.RicettaBiancaProdotto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Date;
import java.util.List;

import javax.jdo.JDOObjectNotFoundException;

import org.junit.Test;

/**
 * A white prescription for a prescribed product, made and saved as StampaRicette makes it, then
 * deleted as StampaRicette deletes it before making it again, and the patient deleted with its
 * visit. Each delete used to fail, because removing the row from its parent's list clears the
 * row's link to the parent.
 */
public class RicettaBiancaEliminaTest {

	@Test
	public void salvaEdElimina() throws Exception {
		MedicoUtente medico = Dati.medico();
		Visita visita = Dati.visita(medico, UtilitaDate.getDate(new Date()));
		Paziente paziente = visita.getPaziente();

		ProdottoPrescrittoManager prodottoPrescrittoManager = new ProdottoPrescrittoManager(visita, null);
		prodottoPrescrittoManager.getTO().setProdotto(Services.prodottoBaseService.loadByCodice("012745093"));
		prodottoPrescrittoManager.getTO().setQuantita(1);
		prodottoPrescrittoManager.getTO().setDataPrescrizione(visita.getData());
		prodottoPrescrittoManager.getTO().setDaStampare(true);
		prodottoPrescrittoManager.valida();
		prodottoPrescrittoManager.salva();

		List<RicettaBiancaProdottoManager> managers = RicettaBiancaProdottoManager.getManagers(visita, medico, false);
		assertEquals(1, managers.size());
		managers.get(0).valida();
		managers.get(0).salva();
		RicettaBiancaProdotto ricetta = visita.getRicetteBiancheProdotto().get(0);
		assertEquals(1, ricetta.getProdotti().size());

		new RicettaBiancaProdottoManager(ricetta).elimina();
		assertTrue(visita.getRicetteBiancheProdotto().isEmpty());

		Object id = Services.pazienteService.getId(paziente);
		new PazienteManager(paziente).elimina();
		try {
			Services.pazienteService.loadById(id);
			fail();
		}
		catch (JDOObjectNotFoundException e) {
			// deleted
		}
	}
}
