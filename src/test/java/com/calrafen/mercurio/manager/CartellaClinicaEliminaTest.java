package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Date;

import org.junit.Test;

/**
 * Records of the clinical record saved and then deleted as their lists do it: an evidence of the
 * visit form (dated today by default, its date field cannot be typed), a BMI and a waist
 * measurement. Deleting one used to fail, because removing the row from its parent's list clears
 * the row's link to the parent.
 */
public class CartellaClinicaEliminaTest {

	@Test
	public void salvaEdElimina() throws Exception {
		Visita visita = Dati.visita(Dati.medico(), new Date());
		Paziente paziente = visita.getPaziente();

		EvidenzaManager evidenzaManager = new EvidenzaManager(paziente);
		assertEquals(UtilitaDate.getDate(new Date()), UtilitaDate.getDate(evidenzaManager.getTO().getData()));
		evidenzaManager.getTO().setDescrizione("ECG");
		evidenzaManager.getTO().setNota("Ritmo sinusale");
		evidenzaManager.valida();
		evidenzaManager.salva();

		BmiManager bmiManager = new BmiManager(paziente);
		bmiManager.getTO().setData(new Date());
		bmiManager.getTO().setAltezza(165.0);
		bmiManager.getTO().setPeso(70.0);
		bmiManager.valida();
		bmiManager.salva();

		CirconferenzaAddominaleManager circonferenzaManager = new CirconferenzaAddominaleManager(visita);
		circonferenzaManager.getTO().setData(new Date());
		circonferenzaManager.getTO().setLunghezza(88.0);
		circonferenzaManager.valida();
		circonferenzaManager.salva();

		assertEquals(1, new PazienteManager(paziente).getEvidenze().size());
		assertEquals(1, paziente.getBmi().size());
		assertEquals(1, visita.getCirconferenzeAddominali().size());

		new EvidenzaManager(new PazienteManager(paziente).getEvidenze().get(0)).elimina();
		new BmiManager(paziente.getBmi().get(0)).elimina();
		new CirconferenzaAddominaleManager(visita.getCirconferenzeAddominali().get(0)).elimina();

		assertTrue(new PazienteManager(paziente).getEvidenze().isEmpty());
		assertTrue(paziente.getBmi().isEmpty());
		assertTrue(visita.getCirconferenzeAddominali().isEmpty());
	}
}
