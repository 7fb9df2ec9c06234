package com.calrafen.mercurio.manager.integratore;

import static org.junit.Assert.*;

import com.calrafen.integratore.api.Commit;
import com.calrafen.integratore.api.DocumentReference;
import com.calrafen.integratore.api.Index;
import com.calrafen.integratore.api.Integratore;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.StrutturaEroganteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteIntegratore;
import com.calrafen.mercurio.service.PersistenceManagerProvider;
import com.calrafen.mercurio.service.Services;
import com.calrafen.stubs.integratore.IntegratoreServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * IntegratoreManager against the Integratore stand-in (started on the port integratore.settings names): update
 * takes the documents the stand-in holds for the licence (a doctor, a comune, an ASL, a patient and its cartella
 * clinica) into the database, a document that fails goes back to the stand-in as still needed; commit sends a new
 * visit of the doctor, which the stand-in then holds.
 */
public class IntegratoreManagerTest {

	SimpleAxisServer server;
	Impostazione impostazione;
	String paziente = "PI-" + UUID.randomUUID();

	@Before
	public void avvia() throws Exception {
		server = IntegratoreServer.start(18080, true);
		// What other tests left to send (some of it about records they deleted since) counts as sent already.
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/EUMED", "root", "eumed")) {
			connection.createStatement().executeUpdate("update CRUDOPERATION set CRD_OPR_SNT = 1");
		}
		// The licence of the installation, with the full exchange (the seed's row is read-only).
		impostazione = new Impostazione();
		impostazione.setLicenza(Services.impostazioneService.loadAll().iterator().next().getLicenza());
		impostazione.setIntegratoreFull(true);
	}

	@After
	public void ferma() {
		server.stop();
	}

	static String documento(String radice, String namespace, String contenuto) {
		return "<x:" + radice + " xmlns:x=\"" + namespace + "\">" + contenuto + "</x:" + radice + ">";
	}

	List<String> necessari(String tipo) throws Exception {
		List<String> result = new ArrayList<String>();
		Index index = Integratore.neededDocuments(impostazione.getLicenza(), tipo, null);
		for (Iterator<DocumentReference> i = index.getDocumentReferences(); i.hasNext();)
			result.add(i.next().getId());
		return result;
	}

	@Test
	public void riceveEInviaIDocumenti() throws Exception {
		Commit commit = new Commit();
		commit.addDocument("anagraficamedico", documento("anagraficaMedico", "http://integratore.fornitore.example/repository/ro/anagraficamedico",
				"<codice>MI-000001</codice><cognome>ROSSI</cognome><nome>MARIO</nome><codiceRegionale>000001</codiceRegionale>"));
		commit.addDocument("comune", documento("comune", "http://hub.example/repository/ro/comune",
				"<codice>022001</codice><descrizione>ALA</descrizione><provincia codice=\"TN\"/><cap>38061</cap><codiceCatastale>A116</codiceCatastale>"));
		commit.addDocument("asl", documento("asl", "http://hub.example/repository/ro/asl",
				"<codice>042102</codice><descrizione>DISTRETTO DI PROVA</descrizione><numero>102</numero><provincia codice=\"TN\"/>"));
		commit.addDocument("anagraficapaziente", documento("anagraficaPaziente", "http://schemas.example/repository/ro/anagraficapaziente",
				"<codice>" + paziente + "</codice><cognome>INTEGRATO</cognome><nome>PAOLO</nome><dataNascita>1970-05-06</dataNascita><sesso>M</sesso>"
						+ "<comuneResidenza codice=\"022001\"/><anagraficaMedico codice=\"MI-000001\"/><asl codice=\"042102\"/>"));
		commit.addDocument("cartellaclinica", documento("cartellaClinica", "http://schema.example/repository/rw/cartellaclinica",
				"<anagraficaPaziente codice=\"" + paziente + "\"/><esenzioni><esenzionePaziente><guid>" + UUID.randomUUID()
						+ "</guid><esenzione codice=\"013\"/></esenzionePaziente></esenzioni><nota>Cartella dall'Integratore</nota>"));
		// The cartella clinica of a patient the database does not know cannot be taken in.
		commit.addDocument("cartellaclinica", documento("cartellaClinica", "http://schema.example/repository/rw/cartellaclinica",
				"<anagraficaPaziente codice=\"PI-SCONOSCIUTO\"/><nota>Paziente sconosciuto</nota>"));
		Integratore.loadDocuments(impostazione.getLicenza(), commit);

		// A failed group is retried one document at a time, in parallel: a document taken before the one it
		// refers to fails too, and comes in with a later update, as the batch job's next runs would.
		for (int volta = 0; volta < 5 && !necessari("cartellaclinica").equals(List.of("PI-SCONOSCIUTO")); volta++) {
			try {
				IntegratoreManager.update(impostazione);
				fail();
			}
			catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains("errori"));
			}
		}
		PersistenceManagerProvider.getInstance().evictAll();
		assertEquals("ALA", Services.comuneService.loadByCodice("022001").getDescrizione());
		assertEquals("102", Services.aslService.loadByCodice("042102").getNumero());
		PazienteIntegratore pazienteIntegratore = Services.pazienteIntegratoreService.loadByCodice(paziente);
		Paziente ricevuto = pazienteIntegratore.getPaziente();
		assertEquals("INTEGRATO", ricevuto.getCognome());
		assertEquals("ALA", ricevuto.getComuneResidenza().getDescrizione());
		assertEquals("ROSSI", ricevuto.getMedico().getCognome());
		assertEquals("Cartella dall'Integratore", ricevuto.getNota());
		assertEquals("013", ricevuto.getEsenzioni().get(0).getEsenzione().getCodice());
		// Everything was delivered but the failed document, which is needed again.
		assertEquals(List.of("PI-SCONOSCIUTO"), necessari("cartellaclinica"));
		assertTrue(necessari("anagraficapaziente").isEmpty());

		VisitaManager visitaManager = new VisitaManager(ricevuto);
		visitaManager.getTO().setData(new Date());
		visitaManager.getTO().setMedico(MedicoUtenteManager.get("medico", "medico").getAnagraficaMedico());
		visitaManager.getTO().setNota("Visita per l'Integratore");
		visitaManager.valida();
		visitaManager.salva();

		IntegratoreManager.commit(impostazione);
		assertTrue(necessari("visita").contains(visitaManager.getMODEL().getCodice()));

		// A ricovero with no Integratore code is not sent without it: the commit of its discharge reports the visit as not sent.
		AccertamentoManager.UpdateManager ricovero = new AccertamentoManager.UpdateManager();
		ricovero.getTO().setCodice("R" + System.currentTimeMillis());
		ricovero.getTO().setDescrizione("RICOVERO " + ricovero.getTO().getCodice());
		ricovero.getTO().setPeso(1);
		ricovero.getTO().setRicovero(true);
		ricovero.valida();
		ricovero.salva();
		StrutturaEroganteManager.UpdateManager struttura = new StrutturaEroganteManager.UpdateManager();
		struttura.getTO().setDescrizione("OSPEDALE " + ricovero.getTO().getCodice());
		struttura.valida();
		struttura.salva();
		AccertamentoPrescrittoManager prescrizione = new AccertamentoPrescrittoManager(visitaManager.getMODEL());
		prescrizione.getTO().setAccertamento(ricovero.getMODEL());
		prescrizione.getTO().setStrutturaErogante(struttura.getMODEL());
		prescrizione.getTO().setDataPrescrizione(new Date());
		prescrizione.valida();
		prescrizione.salva();
		AccertamentoPrescrittoEsitoManager dimissione = new AccertamentoPrescrittoEsitoManager(visitaManager.getMODEL(), prescrizione.getMODEL());
		dimissione.getTO().setData(new Date());
		dimissione.valida();
		dimissione.salva();
		try {
			IntegratoreManager.commit(impostazione);
			fail();
		}
		catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Non è stato possibile inviare"));
		}
	}
}
