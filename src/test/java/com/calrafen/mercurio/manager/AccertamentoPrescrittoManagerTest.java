/*
 * Saves a fresh accertamento and struttura erogante under a time-stamped codice and prescribes
 * that accertamento twice on one visit through prescrivi. It then calls
 * loadByAccertamentoDaDataAData once with a date window and once with no dates. Because the codice
 * is unique, prescriptions left by earlier runs stay out of the counts.
 * AccertamentoPrescrittoEsitoManagerTest also calls prescrivi.
 */
package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.junit.Test;

/**
 * Two prescriptions of one accertamento, ten days apart: the period query of the prescription
 * print finds only the one inside the period.
 */
public class AccertamentoPrescrittoManagerTest {

	@Test
	public void caricaLePrescrizioniDelPeriodo() throws Exception {
		Date oggi = UtilitaDate.getDate(new Date());
		MedicoUtente medico = Dati.medico();
		String codice = "T" + System.currentTimeMillis();

		AccertamentoManager.UpdateManager accertamentoManager = new AccertamentoManager.UpdateManager();
		accertamentoManager.getTO().setCodice(codice);
		accertamentoManager.getTO().setDescrizione("EMOCROMO " + codice);
		accertamentoManager.getTO().setPeso(1);
		accertamentoManager.valida();
		accertamentoManager.salva();
		StrutturaEroganteManager.UpdateManager strutturaManager = new StrutturaEroganteManager.UpdateManager();
		strutturaManager.getTO().setDescrizione("LABORATORIO " + codice);
		strutturaManager.valida();
		strutturaManager.salva();

		Visita visita = Dati.visita(medico, oggi);
		// The first prescription is dated ten days back, outside the window queried below.
		prescrivi(visita, accertamentoManager.getMODEL(), strutturaManager.getMODEL(), UtilitaDate.add(oggi, Calendar.DAY_OF_MONTH, -10));
		AccertamentoPrescritto nelPeriodo = prescrivi(visita, accertamentoManager.getMODEL(), strutturaManager.getMODEL(), oggi);

		// The window runs from two days before today to one day after. If today is the 20th, the
		// window is the 18th to the 21st, so today's prescription falls inside and the one dated
		// the 10th falls outside.
		Collection<AccertamentoPrescritto> trovati = Services.accertamentoPrescrittoService.loadByAccertamentoDaDataAData(
				medico.getAnagraficaMedico(), accertamentoManager.getMODEL(), UtilitaDate.add(oggi, Calendar.DAY_OF_MONTH, -2), UtilitaDate.add(oggi, Calendar.DAY_OF_MONTH, 1));
		assertEquals(1, trovati.size());
		assertSame(nelPeriodo, trovati.iterator().next());
		// With null for both dates the date limit is lifted, so both prescriptions of this
		// accertamento come back.
		assertEquals(2, Services.accertamentoPrescrittoService.loadByAccertamentoDaDataAData(medico.getAnagraficaMedico(), accertamentoManager.getMODEL(), null, null).size());
	}

	/**
	 * Prescribes the accertamento on the visit at the given date with the given struttura,
	 * validating before saving, and returns the saved model.
	 */
	static AccertamentoPrescritto prescrivi(Visita visita, Accertamento accertamento, StrutturaErogante struttura, Date data) throws Exception {
		AccertamentoPrescrittoManager manager = new AccertamentoPrescrittoManager(visita);
		manager.getTO().setAccertamento(accertamento);
		manager.getTO().setStrutturaErogante(struttura);
		manager.getTO().setDataPrescrizione(data);
		manager.valida();
		manager.salva();
		return manager.getMODEL();
	}
}
