package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.Date;

import org.junit.Test;

/**
 * The free-certificate screen's path: a certificate made from a template is saved and the
 * template's use recorded; the template is then among the doctor's favourites that the list
 * screen offers; deleting the certificate takes it out of its visit.
 */
public class CertificatoLiberoEmessoManagerTest {

	@Test
	public void emetteDaModelloEElimina() throws Exception {
		MedicoUtente medico = Dati.medico();
		Visita visita = Dati.visita(medico, UtilitaDate.getDate(new Date()));
		String codice = "T" + System.currentTimeMillis();
		CertificatoLiberoManager modello = new CertificatoLiberoManager();
		modello.getTO().setCodice(codice);
		modello.getTO().setDescrizione("PRESENZA " + codice);
		modello.valida();
		modello.salva();

		CertificatoLiberoEmessoManager emesso = new CertificatoLiberoEmessoManager(visita);
		try {
			emesso.valida();
			fail();
		}
		catch (Exception e) {
			assertEquals("Descrizione obbligatoria", e.getMessage());
		}
		emesso.getTO().setDescrizione(modello.getTO().getDescrizione());
		emesso.getTO().setTesto("<p>Si certifica la presenza.</p>");
		emesso.valida();
		emesso.salva();
		CertificatoLiberoMedicoManager uso = new CertificatoLiberoMedicoManager(medico);
		uso.getTO().setCertificato(modello.getMODEL());
		uso.getTO().setData(new Date());
		uso.valida();
		uso.salva();

		assertTrue(new MedicoUtenteManager(medico).getCertificatiLiberiPreferiti().contains(modello.getMODEL()));

		new CertificatoLiberoEmessoManager(emesso.getMODEL()).elimina();
		assertTrue(visita.getCertificatiLiberi().isEmpty());
	}
}
