package com.calrafen.mercurio.manager;

import com.calrafen.eumed.os.Os;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Mime;
import com.calrafen.mercurio.to.DocumentoTO;
import com.calrafen.mercurio.util.UtilitaParametri;
import com.calrafen.mercurio.util.UtilitaString;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manager per il documento.
 * <p>
 * Questa classe consente la gestione del documento.
 * 
 * @see DocumentoTO
 */
public abstract class DocumentoManager {

	private static Log logger = LogFactory.getLog(DocumentoManager.class);

	/**
	 * Dimensione massima (in byte) per il contenuto dei documenti.
	 */
	public static final int DIMENSIONEMASSIMA = 20 * 1024 * 1024;

	/**
	 * Shared checks for every document type. The content must be non-null and at least one byte
	 * long.
	 */
	static void validate(final DocumentoTO documentoTO) throws Exception {
		if (UtilitaString.valorizeOrNull(documentoTO.getCodice()) == null) {
			throw new Exception("Codice obbligatoria");
		}
		if (UtilitaString.valorizeOrNull(documentoTO.getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
		if (documentoTO.getContenuto() == null || documentoTO.getContenuto().length == 0) {
			throw new Exception("Contenuto obbligatorio");
		}
	}

	/**
	 * Apre il documento specificato.
	 * 
	 * @param documentoTO il documento.
	 * @param medico l'utente medico.
	 * @return true se il documento è stato aperto correttamente; false altrimenti.
	 */
	public static boolean open(final DocumentoTO documentoTO, final MedicoUtente medico) {
		try {
			File file;
			// A type "pdf" gives a name like eumed123.pdf. With no type the suffix is null, and
			// File.createTempFile then uses ".tmp".
			file = File.createTempFile("eumed", UtilitaString.valorizeOrNull(documentoTO.getTipo()) == null ? null : "." + documentoTO.getTipo());
			FileOutputStream writer = new FileOutputStream(file);
			try {
				writer.write(documentoTO.getContenuto());
			} finally {
				writer.close();
			}
			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medico);
			if (impostazioneMedico != null && impostazioneMedico.getMime() != null) {
				// The first configured MIME entry whose extension is a case-insensitive suffix of
				// the type wins. The application is started without waiting for it, and the method
				// returns true once it is launched.
				for (Mime mime : impostazioneMedico.getMime()) {
					if (documentoTO.getTipo() != null && documentoTO.getTipo().toUpperCase().endsWith(mime.getEstensione().toUpperCase())) {
						Runtime.getRuntime().exec(new String[] { mime.getApplicazione(), file.getAbsolutePath() });
						return true;
					}
				}
			}
			// nessuna applicazione associata: apertura tramite il driver del sistema operativo
			Class<?> c = Class.forName(UtilitaParametri.getParametri().getOs().getDriver());
			Os os = (Os) c.newInstance();
			os.open(file);
			return true;
		} catch (Exception ex) {
			logger.error("open(Medico)", ex);
			return false;
		}
	}
}
