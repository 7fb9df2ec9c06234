/*
 * Starts the Integratore SOAP server once for the whole class on a free local port. It writes a
 * settings file with that server's address and publishes the file through the Impostazioni system
 * property, so the static Integratore client calls reach the server. The tests follow the document
 * cycle: loadDocuments stores a Commit, the needed-document calls return an Index of references,
 * and retrieveDocumentCollection returns an Update with documents and a transaction, which
 * confirmTransaction or abortTransaction closes. Each test uses its own licence, so tests sharing
 * the server do not see each other's documents.
 */
package com.calrafen.integratore.api;

import static org.junit.Assert.*;

import com.calrafen.stubs.integratore.IntegratoreServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Loads, lists and hands out documents through the client stub against the Integratore stand-in;
 * each test works under its own licence.
 */
public class IntegratoreTest {

	/**
	 * Template for one nazione document; the two %s take the codice and then the descrizione.
	 */
	private static final String NAZIONE = "<n:nazione xmlns:n=\"http://hub.example/repository/ro/nazione\"><codice>%s</codice><descrizione>%s</descrizione></n:nazione>";

	private static SimpleAxisServer server;

	@BeforeClass
	public static void avvia() throws Exception {
		// Port 0 makes the system pick a free port on the loopback address. Closing the socket
		// right away frees that port for the server to bind.
		ServerSocket libera = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int porta = libera.getLocalPort();
		libera.close();
		server = IntegratoreServer.start(porta, true);
		File impostazioni = File.createTempFile("integratore", ".settings");
		impostazioni.deleteOnExit();
		Files.write(impostazioni.toPath(), ("<impostazioni><url>http://127.0.0.1:" + porta + "/axis/services/Integratore</url></impostazioni>").getBytes("UTF-8"));
		// The property holds the settings file as a file URI and is set once, before any test
		// makes a client call.
		System.setProperty(Impostazioni.PROPERTY, impostazioni.toURI().toString());
	}

	@AfterClass
	public static void ferma() {
		server.stop();
	}

	/**
	 * Stores two nazione documents, with codice 100 and 200, in one commit under the given
	 * licence.
	 */
	private static void carica(String licenza) throws IntegratoreException {
		Commit commit = new Commit();
		commit.setUser("gruppo");
		commit.addDocument("nazione", String.format(NAZIONE, "100", "Italia"));
		commit.addDocument("nazione", String.format(NAZIONE, "200", "Francia"));
		Integratore.loadDocuments(licenza, commit);
	}

	/**
	 * Turns an Index into strings of the form type and id, for example "nazione 100", keeping the
	 * iterator's order, so whole lists can be compared with assertEquals.
	 */
	private static List<String> riferimenti(Index index) {
		List<String> result = new ArrayList<String>();
		for (Iterator<DocumentReference> i = index.getDocumentReferences(); i.hasNext();) {
			DocumentReference reference = i.next();
			result.add(reference.getType() + " " + reference.getId());
		}
		return result;
	}

	/**
	 * Works like riferimenti but for the documents of an Update, pairing each type with the
	 * document's full XML.
	 */
	private static List<String> documenti(Update update) {
		List<String> result = new ArrayList<String>();
		for (Iterator<Document> i = update.getDocuments(); i.hasNext();) {
			Document document = i.next();
			result.add(document.getType() + " " + document.getXml());
		}
		return result;
	}

	@Test
	public void iDocumentiCaricatiCompaionoNegliIndici() throws Exception {
		carica("L1");
		assertEquals(List.of("nazione 100", "nazione 200"), riferimenti(Integratore.lastNeededDocuments("L1")));
		assertEquals(List.of("nazione 200"), riferimenti(Integratore.neededDocuments("L1", "nazione", "200")));
		// A licence with nothing loaded gets an empty index and no error.
		assertEquals(List.of(), riferimenti(Integratore.lastNeededDocuments("L0")));
	}

	@Test
	public void laTransazioneConfermataChiudeIDocumenti() throws Exception {
		carica("L2");
		Index index = Integratore.lastNeededDocuments("L2");
		Update update = Integratore.retrieveDocumentCollection("L2", index);
		assertNotNull(update.getTransaction());
		assertEquals(List.of("nazione " + String.format(NAZIONE, "100", "Italia"), "nazione " + String.format(NAZIONE, "200", "Francia")), documenti(update));
		// Once retrieved, the documents no longer count as needed, even before the transaction is
		// confirmed.
		assertEquals(List.of(), riferimenti(Integratore.lastNeededDocuments("L2")));
		Integratore.confirmTransaction("L2", update.getTransaction());
		assertEquals(List.of(), riferimenti(Integratore.lastNeededDocuments("L2")));
		// After confirmation, retrieving with the same index returns no documents.
		assertEquals(List.of(), documenti(Integratore.retrieveDocumentCollection("L2", index)));
	}

	@Test
	public void dopoLaTransazioneAnnullataIDocumentiSonoServitiDiNuovo() throws Exception {
		carica("L3");
		Index index = Integratore.lastNeededDocuments("L3");
		Update update = Integratore.retrieveDocumentCollection("L3", index);
		Integratore.abortTransaction("L3", update.getTransaction());
		// Aborting makes both documents needed again, and a second retrieval serves both.
		assertEquals(List.of("nazione 100", "nazione 200"), riferimenti(Integratore.lastNeededDocuments("L3")));
		assertEquals(2, documenti(Integratore.retrieveDocumentCollection("L3", index)).size());
	}

	@Test
	public void unDocumentoFuoriSchemaVieneRifiutato() throws Exception {
		Commit commit = new Commit();
		commit.setUser("gruppo");
		// This document has no codice, so it does not match its schema.
		commit.addDocument("nazione", "<n:nazione xmlns:n=\"http://hub.example/repository/ro/nazione\"><descrizione>Italia</descrizione></n:nazione>");
		try {
			Integratore.loadDocuments("L4", commit);
			fail();
		} catch (IntegratoreException e) {
			// The validation message is carried by the cause. It numbers documents from 1 and
			// names the document type.
			assertTrue(e.getCause().getMessage().startsWith("Documento 1 (nazione) non valido"));
		}
		// The rejected commit leaves nothing stored under the licence.
		assertEquals(List.of(), riferimenti(Integratore.lastNeededDocuments("L4")));
	}
}
