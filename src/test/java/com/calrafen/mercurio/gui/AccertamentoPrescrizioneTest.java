/*
 * Builds AccertamentoPrescrizioneDettaglio and AccertamentoPrescrizioneMotivazione dialogs
 * directly and reaches their private Swing fields by reflection through campo. It then drives them
 * as a user would and checks the stored data. Each detail dialog gets the accertamento fresh from
 * accertamento() and a row list from dettagli, with one manager per detail of that accertamento.
 * The reference-range test first saves a laboratory and one 120 to 200 range for the first detail,
 * so a second copy added by the dialog would show up in the final count.
 */
package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoDettaglioManager;
import com.calrafen.mercurio.manager.Dati;
import com.calrafen.mercurio.manager.LaboratorioManager;
import com.calrafen.mercurio.manager.ValoreNormaleManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ValoreNormale;
import com.calrafen.mercurio.util.UtilitaDate;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * Accertamenti: the detailed result of the seeded lipid panel (912.3) keeps the value typed in the current row and
 * its laboratory's reference ranges once each; a reason typed with spaces around a listed one adds no patient reason.
 */
public class AccertamentoPrescrizioneTest {

	@Test
	public void esitoDettagliatoSalvaLaRigaCorrente() throws Exception {
		// dettagli(null, null) leaves every row without a range; the assertion below reads row 0,
		// the row the typed value is expected to land in.
		AccertamentoPrescrizioneDettaglio dialogo = new AccertamentoPrescrizioneDettaglio(accertamento(), null, null, null, dettagli(null, null));
		((JNumeroTextField) campo(dialogo, "valoreDettaglio")).setValue(190.0);
		// save must pick up the value still sitting in the valoreDettaglio field; otherwise
		// getValore on row 0 stays null and the assertion fails.
		dialogo.save();
		assertEquals(Double.valueOf(190.0), dialogo.getDettagli().get(0).getTO().getValore());
		dialogo.dispose();
	}

	@Test
	public void esitoDettagliatoNonDuplicaIValoriNormali() throws Exception {
		LaboratorioManager.UpdateManager laboratorio = new LaboratorioManager.UpdateManager();
		// A codice built from the current milliseconds keeps repeated runs from colliding with a
		// laboratory saved by an earlier run.
		laboratorio.getTO().setCodice("T" + System.currentTimeMillis());
		laboratorio.getTO().setDescrizione("LABORATORIO " + laboratorio.getTO().getCodice());
		laboratorio.valida();
		laboratorio.salva();
		Laboratorio lab = laboratorio.getMODEL();
		AccertamentoDettaglio colesterolo = accertamento().getDettagli().get(0);
		ValoreNormaleManager valoreNormale = new ValoreNormaleManager(colesterolo);
		valoreNormale.getTO().setLaboratorio(lab);
		valoreNormale.getTO().setMinimo(120.0);
		valoreNormale.getTO().setMassimo(200.0);
		valoreNormale.valida();
		valoreNormale.salva();

		// Row 0 carries the same 120 to 200 range already saved above for this laboratory, and
		// save must not store it again.
		AccertamentoPrescrizioneDettaglio dialogo = new AccertamentoPrescrizioneDettaglio(accertamento(), lab, null, null, dettagli(120.0, 200.0));
		dialogo.save();
		dialogo.dispose();
		int valori = 0;
		for (ValoreNormale v : ValoreNormaleManager.staticManager.getByAccertamentoDettaglio(colesterolo)) {
			// Counts by identity, so only ranges pointing at the very Laboratorio object saved
			// above are counted and ranges of other laboratories are ignored.
			valori += v.getLaboratorio() == lab ? 1 : 0;
		}
		assertEquals(1, valori);
	}

	@Test
	public void motivazioneConSpaziNonSiDuplica() throws Exception {
		Paziente paziente = Dati.visita(Dati.medico(), UtilitaDate.getDate(new Date())).getPaziente();
		AccertamentoPrescrizioneMotivazione dialogo = new AccertamentoPrescrizioneMotivazione(paziente);
		((JTextField) campo(dialogo, "motivazione")).setText(" CONTROLLO DIABETE ");
		((JButton) campo(dialogo, "salva")).doClick();
		// The check reads the patient object, not the dialog, and takes either a null or an empty
		// list as no reason added.
		dialogo.dispose();
		assertTrue(paziente.getMotivazioniAccertamento() == null || paziente.getMotivazioniAccertamento().isEmpty());
	}

	/**
	 * getDeclaredField looks only at the dialog's own class, so a field declared in a superclass
	 * would throw NoSuchFieldException here.
	 */
	private static Object campo(Object dialogo, String nome) throws Exception {
		Field campo = dialogo.getClass().getDeclaredField(nome);
		campo.setAccessible(true);
		return campo.get(dialogo);
	}

	private static Accertamento accertamento() {
		return AccertamentoManager.staticManager.getByCodice("912.3");
	}

	/**
	 * Returns one manager per detail of the accertamento, in the same order, none tied to a
	 * prescribed outcome. Only the first gets minimo and massimo: dettagli(120.0, 200.0) gives row
	 * 0 a 120 to 200 range and leaves the other rows without one.
	 */
	private static List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli(Double minimo, Double massimo) {
		List<AccertamentoPrescrittoEsitoDettaglioManager> dettagli = new ArrayList<>();
		for (AccertamentoDettaglio dettaglio : accertamento().getDettagli()) {
			AccertamentoPrescrittoEsitoDettaglioManager manager = new AccertamentoPrescrittoEsitoDettaglioManager((AccertamentoPrescrittoEsito) null);
			manager.getTO().setDettaglio(dettaglio);
			// The list is empty only before the first add, which is how row 0 is singled out.
			if (dettagli.isEmpty()) {
				manager.getTO().setMinimo(minimo);
				manager.getTO().setMassimo(massimo);
			}
			dettagli.add(manager);
		}
		return dettagli;
	}
}
