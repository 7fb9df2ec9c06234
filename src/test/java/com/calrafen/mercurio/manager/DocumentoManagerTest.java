package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.to.DocumentoPazienteTO;
import com.calrafen.mercurio.util.UtilitaParametri;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * DocumentoManager.open writes the document to a temporary file and, with no application of the doctor for its
 * type, opens it through the settings' os driver (os.Default: the command OPEN1.. with $$FILE$$ for the file).
 * Here the command copies the file, so what it received can be read back.
 */
public class DocumentoManagerTest {

	final UtilitaParametri.Parametri.Os os = UtilitaParametri.getParametri().getOs();

	@After
	public void ripristina() {
		UtilitaParametri.getParametri().setOs(os);
	}

	static UtilitaParametri.Parametri.Key chiave(String nome, String valore) {
		UtilitaParametri.Parametri.Key key = new UtilitaParametri.Parametri.Key();
		key.setName(nome);
		key.setValue(valore);
		return key;
	}

	@Test
	public void apreIlDocumentoColDriverDelSistema() throws Exception {
		File aperto = File.createTempFile("aperto", ".pdf");
		aperto.deleteOnExit();
		UtilitaParametri.Parametri.Os copia = new UtilitaParametri.Parametri.Os();
		copia.addKey(chiave("OPEN1", "cp"));
		copia.addKey(chiave("OPEN2", "$$FILE$$"));
		copia.addKey(chiave("OPEN3", aperto.getPath()));
		copia.setDriver("com.calrafen.eumed.os.Default");
		UtilitaParametri.getParametri().setOs(copia);

		DocumentoPazienteTO documento = new DocumentoPazienteTO();
		documento.setTipo("pdf");
		documento.setContenuto("%PDF-1.4 referto".getBytes("UTF-8"));

		assertTrue(DocumentoManager.open(documento, MedicoUtenteManager.get("medico", "medico")));
		assertEquals("%PDF-1.4 referto", new String(Files.readAllBytes(aperto.toPath()), "UTF-8"));

		// A command that writes to standard error fails the opening.
		copia.addKey(chiave("OPEN3", "/cartella/che/non/esiste/x.pdf"));
		assertFalse(DocumentoManager.open(documento, MedicoUtenteManager.get("medico", "medico")));
	}

	@Test(timeout = 10000)
	public void unProgrammaCheRestaApertoNonBloccaLApertura() throws Exception {
		UtilitaParametri.Parametri.Os visore = new UtilitaParametri.Parametri.Os();
		visore.addKey(chiave("OPEN1", "sleep"));
		visore.addKey(chiave("OPEN2", "30"));
		visore.setDriver("com.calrafen.eumed.os.Default");
		UtilitaParametri.getParametri().setOs(visore);

		DocumentoPazienteTO documento = new DocumentoPazienteTO();
		documento.setTipo("pdf");
		documento.setContenuto("%PDF-1.4 referto".getBytes("UTF-8"));

		assertTrue(DocumentoManager.open(documento, MedicoUtenteManager.get("medico", "medico")));
	}
}
