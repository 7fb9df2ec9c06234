/*
 * Runs ExecuteSync through Programma.esegui. An export passes a null settings file, which per the
 * class comment uses the settings' own database. The import goes into EUMED_SYNC, which
 * creaDatabase builds by piping db/schema.sql and db/seed.sql into the mysql client. paziente
 * stores a patient with a random name and a visit dated today, using the program's own managers,
 * so the checks can find exactly that patient. pulisci drops EUMED_SYNC but leaves the created
 * patients in the settings' database. The last test turns a patient problem into a string and back
 * with EumedObjectStringConverter.
 */
package com.calrafen.mercurio.command;

import static org.junit.Assert.*;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.ProblemaPazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.sync.EumedObjectStringConverter;
import com.calrafen.mercurio.util.UtilitaDate;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * ExecuteSync -e writes the patients and visits of a period of the settings' database into an .ems archive;
 * -i brings them into a second database (fresh, with the start data). A wrong password exits 2, a bad date 4.
 */
public class ExecuteSyncTest {

	Connection connection;
	File archivio;
	String cognome = "SINCRONIA";
	String nome;
	Paziente paziente;

	/** A fresh database made from db/schema.sql and db/seed.sql. */
	static void creaDatabase(Connection connection, String database) throws Exception {
		connection.createStatement().execute("drop database if exists " + database);
		// Each "EUMED;" in the schema script becomes the given name followed by a semicolon, so
		// the schema's statements target the new database. seed.sql is sent unchanged.
		String schema = new String(Files.readAllBytes(new File("db/schema.sql").toPath()), "UTF-8").replace("EUMED;", database + ";");
		String seed = new String(Files.readAllBytes(new File("db/seed.sql").toPath()), "UTF-8");
		// The client connects as root to the local server. Output and errors are merged, so the
		// assertion message shows everything mysql printed.
		Process mysql = new ProcessBuilder("mysql", "-h127.0.0.1", "-uroot", "-peumed").redirectErrorStream(true).start();
		mysql.getOutputStream().write((schema + "\n" + seed).getBytes("UTF-8"));
		// Closing stdin tells mysql the script is complete. The output is then read in full before
		// waitFor, so the process cannot stall on a full pipe.
		mysql.getOutputStream().close();
		String output = new String(mysql.getInputStream().readAllBytes(), "UTF-8");
		// A nonzero exit fails the test, with mysql's output as the message.
		assertEquals(output, 0, mysql.waitFor());
	}

	@Before
	public void prepara() throws Exception {
		connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/", "root", "eumed");
		archivio = File.createTempFile("eumed", ".ems");
		archivio.deleteOnExit();
	}

	/** A patient of the seeded doctor with a codice fiscale and a visit today, as the program makes them. */
	void paziente() throws Exception {
		Random random = new Random();
		// Eight random capital letters, so this run's patient can be told apart from patients left
		// by earlier runs.
		nome = "";
		for (int i = 0; i < 8; i++)
			nome += (char) ('A' + random.nextInt(26));
		MedicoUtente medico = MedicoUtenteManager.get("medico", "medico");
		Comune trento = new ComuneManager().getByDescrizione("Trento").get(0);
		// GregorianCalendar counts months from 0, so 4 is the fifth month.
		Date nascita = new GregorianCalendar(1961, 4, 7).getTime();
		PazienteManager pazienteManager = new PazienteManager(null);
		PazienteCodiceFiscaleManager codiceFiscaleManager = new PazienteCodiceFiscaleManager(pazienteManager.getMODEL());
		pazienteManager.getTO().setAsl(medico.getAsl());
		pazienteManager.getTO().setMedico(medico.getAnagraficaMedico());
		pazienteManager.getTO().setCognome(cognome);
		pazienteManager.getTO().setNome(nome);
		pazienteManager.getTO().setSesso(Sesso.MASCHIO);
		pazienteManager.getTO().setDataNascita(nascita);
		pazienteManager.getTO().setComuneNascita(trento);
		// The first element returned by generaCodiceFiscale, built from the same surname, name,
		// birth date and place, becomes the patient's code.
		codiceFiscaleManager.getTO().setCodice(PazienteManager.generaCodiceFiscale(cognome, nome, true, nascita, trento)[0]);
		// The code manager was built on the patient manager's model, so both work on the same
		// patient. Both are validated before either is saved.
		pazienteManager.valida();
		codiceFiscaleManager.valida();
		pazienteManager.salva();
		codiceFiscaleManager.salva();
		paziente = pazienteManager.getMODEL();
		// The visit is created on the saved patient and dated now, so an export for today's period
		// includes it.
		VisitaManager visitaManager = new VisitaManager(pazienteManager.getMODEL());
		visitaManager.getTO().setData(new Date());
		visitaManager.getTO().setMedico(medico.getAnagraficaMedico());
		visitaManager.getTO().setNota("Visita da sincronizzare");
		visitaManager.valida();
		visitaManager.salva();
	}

	@After
	public void pulisci() throws Exception {
		connection.createStatement().execute("drop database if exists EUMED_SYNC");
		connection.close();
	}

	@Test
	public void esportaEImportaPazientiEVisite() throws Exception {
		paziente();
		// EUMED_SYNC is built after the patient is stored and holds only schema and seed data when
		// the import runs.
		creaDatabase(connection, "EUMED_SYNC");
		String oggi = UtilitaDate.formatDataNormale(new Date());
		// The export arguments are -e, user, password, archive path, and then the first and last
		// day of the period, here both today in the program's date format.
		assertEquals(0, Programma.esegui(null, ExecuteSync.class, "-e", "medico", "medico", archivio.getPath(), oggi, oggi));
		List<String> voci = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(archivio)) {
			zip.stream().forEach(voce -> voci.add(voce.getName()));
		}
		Collections.sort(voci);
		// containsAll lets the archive hold further entries. The sorted list serves as the failure
		// message.
		assertTrue(voci.toString(), voci.containsAll(List.of("medico.xml", "pazienti0.xml", "versione.xml", "visite0.xml")));

		// The import uses settings for EUMED_SYNC. The query then looks for the patient by its
		// random name, joined to its visit and its doctor, and exactly one row must come back.
		assertEquals(0, Programma.esegui(Programma.impostazioni("EUMED_SYNC"), ExecuteSync.class, "-i", "medico", "medico", archivio.getPath()));
		PreparedStatement ps = connection.prepareStatement("select V.VIS_NOT, M.ANA_MED_COG from EUMED_SYNC.PAZIENTE P join EUMED_SYNC.VISITA V on V.VIS_PAZ_ID = P.PAZ_ID"
				+ " join EUMED_SYNC.ANAGRAFICAMEDICO M on M.ANA_MED_ID = P.PAZ_ANA_MED_ID where P.PAZ_COG = ? and P.PAZ_NOM = ?");
		ps.setString(1, cognome);
		ps.setString(2, nome);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals("Visita da sincronizzare", rs.getString(1));
		assertEquals("ROSSI", rs.getString(2));
		assertFalse(rs.next());
	}

	@Test
	public void unPazienteModificatoOggiNonEntraFinoAIeri() throws Exception {
		paziente();
		// The period is yesterday to yesterday. The patient was saved today, so no archive entry
		// may contain its random name.
		String ieri = UtilitaDate.formatDataNormale(UtilitaDate.add(new Date(), Calendar.DATE, -1));
		assertEquals(0, Programma.esegui(null, ExecuteSync.class, "-e", "medico", "medico", archivio.getPath(), ieri, ieri));
		try (ZipFile zip = new ZipFile(archivio)) {
			for (ZipEntry voce : Collections.list(zip.entries()))
				assertFalse(voce.getName(), new String(zip.getInputStream(voce).readAllBytes(), "UTF-8").contains(nome));
		}
	}

	@Test
	public void passwordErrataEsceConDueDataErrataConQuattro() throws Exception {
		// A wrong password for user medico must exit with 2. With the right password, month 13
		// cannot be read as a date and the exit code must be 4.
		assertEquals(2, Programma.esegui(null, ExecuteSync.class, "-e", "medico", "sbagliata", archivio.getPath(), "01/01/2020", "31/12/2020"));
		assertEquals(4, Programma.esegui(null, ExecuteSync.class, "-e", "medico", "medico", archivio.getPath(), "01/13/2020", "31/12/2020"));
	}

	/** A patient's problem is written in the codiceFiscale|problema|apertura form that the archive's reader finds again. */
	@Test
	public void problemaPazienteScrittoERiletto() throws Exception {
		paziente();
		ProblemaPazienteManager problemaPazienteManager = new ProblemaPazienteManager(paziente);
		problemaPazienteManager.getTO().setProblema(Services.problemaService.loadByCodice("K86"));
		problemaPazienteManager.getTO().setDataApertura(new GregorianCalendar(2020, 0, 2).getTime());
		problemaPazienteManager.valida();
		problemaPazienteManager.salva();
		EumedObjectStringConverter converter = new EumedObjectStringConverter();
		// The saved problem becomes a string and is parsed back. Matching ids show that the reader
		// found the same stored problem.
		String valore = converter.objectToString(problemaPazienteManager.getMODEL(), ProblemaPaziente.class, null);
		assertEquals(problemaPazienteManager.getMODEL().id(), ((ProblemaPaziente) converter.stringToObject(valore, ProblemaPaziente.class, null)).id());
	}
}
