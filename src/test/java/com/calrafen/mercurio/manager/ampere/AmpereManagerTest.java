package com.calrafen.mercurio.manager.ampere;

import static org.junit.Assert.*;

import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.ampere.AmpereManager.PatientNotification;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.PersistenceManagerProvider;
import com.calrafen.mercurio.service.Services;
import com.calrafen.stubs.apss.ApssStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Collection;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * AmpereManager against the APSS stand-in: the doctor's full list and pending changes are read, the patients are
 * created (with their exemptions), updated and revoked in the database, and the notifications are acknowledged.
 */
public class AmpereManagerTest {

	static final String MEDICO = "RSSMRA60A01L378X";

	ApssStandIn apss;
	String primo;
	String secondo;

	@Before
	public void avvia() throws Exception {
		// The first comune whose description is Trento; get(0) throws if the seeded database has
		// none.
		Comune trento = new ComuneManager().getByDescrizione("Trento").get(0);
		// GregorianCalendar months start at 0, so (1950, 2, 12) is 12 March 1950, matching
		// 19500312 in the registry row; index 0 of the returned array is used.
		primo = PazienteManager.generaCodiceFiscale("AMPERE", "PRIMO", true, new GregorianCalendar(1950, 2, 12).getTime(), trento)[0];
		// Month 3 is April, so the date matches 19720415.
		secondo = PazienteManager.generaCodiceFiscale("AMPERE", "SECONDA", false, new GregorianCalendar(1972, 3, 15).getTime(), trento)[0];
		File registro = File.createTempFile("registro", ".txt");
		registro.deleteOnExit();
		// One record per line: MEDICO, then PAZIENTE, ESENZIONE and NOTIFICA rows keyed by the
		// generated codes. The first exemption has an empty last field and the second ends
		// 20301231. N1 concerns the first patient and N2 the second.
		Files.write(registro.toPath(), String.join("\n",
				"MEDICO|" + MEDICO,
				"PAZIENTE|" + MEDICO + "|" + primo + "|AMPERE|PRIMO|M|19500312|022205|VIA ROMA 1|022205||040|101|20050101||",
				"PAZIENTE|" + MEDICO + "|" + secondo + "|AMPERE|SECONDA|F|19720415|022205|VIA VERDI 7|022161||040|101|20080301||",
				"ESENZIONE|" + primo + "|013|",
				"ESENZIONE|" + secondo + "|031|20301231",
				"NOTIFICA|N1|" + MEDICO + "|AGG|20261201103000|CN|" + primo + "|indirizzo di residenza",
				"NOTIFICA|N2|" + MEDICO + "|REV|20261203120000|CN|" + secondo + "|").getBytes("UTF-8"));
		apss = new ApssStandIn(0, registro.toURI().toURL());
	}

	@After
	public void ferma() {
		apss.stop();
	}

	Paziente paziente(String codiceFiscale) throws Exception {
		// Goes from the codice fiscale record to its patient; callers use it after evictAll.
		return Services.pazienteCodiceFiscaleService.loadByCodiceFiscale(codiceFiscale).getPaziente();
	}

	@Test
	public void importaAggiornaERevocaIPazientiDelMedico() throws Exception {
		AmpereManager manager = new AmpereManager(MEDICO, "http://127.0.0.1:" + apss.getPort() + ApssStandIn.PATH);
		com.calrafen.mercurio.model.AnagraficaMedico medico = MedicoUtenteManager.get("medico", "medico").getAnagraficaMedico();

		Collection<PatientNotification> anagrafiche = manager.listaAnagraficheCompleta();
		assertEquals(2, anagrafiche.size());
		// An empty result is expected from processing the full list.
		assertTrue(manager.elaborazioneAnagrafichePaziente(medico, AmpereManager.matchesFromPatientNotifications(anagrafiche)).isEmpty());
		// Drops cached objects so the following getters read what was written.
		PersistenceManagerProvider.getInstance().evictAll();
		Paziente paziente = paziente(primo);
		assertEquals("PRIMO", paziente.getNome());
		assertEquals("VIA ROMA 1", paziente.getIndirizzoResidenza());
		assertEquals("TRENTO", paziente.getComuneResidenza().getDescrizione());
		assertEquals("101", paziente.getAsl().getNumero());
		// Imported patients are assigned to the doctor passed to elaborazioneAnagrafichePaziente.
		assertEquals(medico.getCodice(), paziente.getMedico().getCodice());
		assertEquals(1, paziente.getEsenzioni().size());
		EsenzionePaziente esenzione = paziente.getEsenzioni().get(0);
		assertEquals("013", esenzione.getEsenzione().getCodice());
		// The import alone leaves the second patient active.
		assertNull(paziente(secondo).getDataCancellazione());

		Collection<PatientNotification> modifiche = manager.listaModificheAnagrafiche();
		assertEquals(2, modifiche.size());
		assertTrue(manager.elaborazioneAnagrafichePaziente(medico, AmpereManager.matchesFromPatientNotifications(modifiche)).isEmpty());
		PersistenceManagerProvider.getInstance().evictAll();
		assertNull(paziente(primo).getDataCancellazione());
		// Only the N2 notification, about the second patient, sets a cancellation date.
		assertNotNull(paziente(secondo).getDataCancellazione());
		assertEquals("Revoca comunicata da Ampere", paziente(secondo).getMotivoCancellazione());
		// Both notifications were acknowledged.
		assertTrue(manager.listaModificheAnagrafiche().isEmpty());
	}
}
