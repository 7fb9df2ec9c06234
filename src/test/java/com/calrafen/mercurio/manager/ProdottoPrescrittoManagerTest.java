package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.PersistenceManagerProvider;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.jdo.PersistenceManager;

import org.junit.Test;

/**
 * The drug prescription screen's path: a prescription without date is refused with the screen's
 * message, then saved; prescribing a second product whose principio attivo interacts with the
 * first one's finds the first among the patient's interacting products, over the whole history or
 * since a date; deleting the prescription takes it out of its visit.
 */
public class ProdottoPrescrittoManagerTest {

	@Test
	public void prescriveETrovaLeInterazioni() throws Exception {
		String codice = "T" + System.currentTimeMillis();
		PrincipioAttivo ramipril = principioAttivo(codice + "A", "RAMIPRIL");
		PrincipioAttivo metformina = principioAttivo(codice + "B", "METFORMINA");
		InterazionePrincipioAttivoManager.UpdateManager interazione = new InterazionePrincipioAttivoManager.UpdateManager();
		interazione.getTO().setDescrizione("EFFETTO IPOGLICEMIZZANTE");
		interazione.getTO().setPrincipio1(ramipril);
		interazione.getTO().setPrincipio2(metformina);
		interazione.valida();
		interazione.salva();
		ProdottoBase prescritto = prodotto(codice + "1", "METFORMINA " + codice, metformina);
		ProdottoBase nuovo = prodotto(codice + "2", "RAMIPRIL " + codice, ramipril);

		Visita visita = Dati.visita(Dati.medico(), UtilitaDate.getDate(new Date()));
		ProdottoPrescrittoManager manager = new ProdottoPrescrittoManager(visita, null);
		manager.getTO().setProdotto(prescritto);
		manager.getTO().setQuantita(1);
		try {
			manager.valida();
			fail();
		}
		catch (Exception e) {
			assertEquals("Data prescrizione obbligatoria", e.getMessage());
		}
		manager.getTO().setDataPrescrizione(visita.getData());
		manager.valida();
		manager.salva();

		List<com.calrafen.mercurio.model.Prodotto> interazioni = new PazienteManager(visita.getPaziente()).getProdottiInterazione(nuovo, null);
		assertNotNull(interazioni);
		assertEquals(1, interazioni.size());
		assertSame(prescritto, interazioni.get(0));
		// Over the doctor's period of months: found when prescribed within it, not when before it.
		interazioni = new PazienteManager(visita.getPaziente()).getProdottiInterazione(nuovo, UtilitaDate.add(visita.getData(), Calendar.MONTH, -6));
		assertEquals(Collections.singletonList(prescritto), interazioni);
		interazioni = new PazienteManager(visita.getPaziente()).getProdottiInterazione(nuovo, UtilitaDate.add(visita.getData(), Calendar.DATE, 1));
		assertEquals(Collections.emptyList(), interazioni);

		new ProdottoPrescrittoManager(manager.getMODEL()).elimina();
		assertTrue(visita.getProdottiPrescritti().isEmpty());
	}

	private static PrincipioAttivo principioAttivo(String codice, String descrizione) throws Exception {
		PrincipioAttivoManager.UpdateManager manager = new PrincipioAttivoManager.UpdateManager();
		manager.getTO().setCodice(codice);
		manager.getTO().setDescrizione(descrizione);
		manager.valida();
		manager.salva();
		return manager.getMODEL();
	}

	// Products come from the product database load, which has no manager: made here directly.
	private static ProdottoBase prodotto(String codice, String descrizione, PrincipioAttivo principioAttivo) {
		ProdottoBase prodotto = new ProdottoBase();
		prodotto.setCodice(codice);
		prodotto.setDescrizione(descrizione);
		prodotto.setAttivo(true);
		prodotto.setPrezzo(3.0);
		prodotto.setPrincipioAttivo(principioAttivo);
		PersistenceManager pm = PersistenceManagerProvider.getInstance();
		pm.currentTransaction().begin();
		pm.makePersistent(prodotto);
		pm.currentTransaction().commit();
		return prodotto;
	}
}
