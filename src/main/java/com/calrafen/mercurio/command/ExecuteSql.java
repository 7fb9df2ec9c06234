/*
 * Command-line tool that reads the SQL script named by its first argument as UTF-8. It strips any
 * byte-order mark and runs the whole text as a single statement on the application's JDBC
 * connection. It exits with status 1 when no file is given, 2 when the file cannot be read and 4
 * when the statement fails.
 */
package com.calrafen.mercurio.command;

import com.calrafen.mercurio.service.JdbcConnectionProvider;
import com.calrafen.mercurio.util.UtilitaFile;
import com.calrafen.mercurio.util.UtilitaString;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main per esecuzione automatica di un file SQL da prompt DOS.
 */
public class ExecuteSql {
	// Logger
	private static final Log logger = LogFactory.getLog(ExecuteSql.class);

	/**
	 * Serve per la lettura da linea di comando.
	 */
	public static void main(String[] args) {
		if (args == null || args.length == 0) {
			System.out.println("*** File contenente lo script SQL non specificato ***");
			System.exit(1);
		}
		try {
			File file = new File(args[0]);
			String sql = UtilitaFile.readerToString(UtilitaFile.newReaderForFile(file, "UTF-8"));
			try {
				try {
					// The connection is obtained inside this try, so a failure to connect also
					// ends with status 4.
					JdbcConnectionProvider.getConnection().prepareStatement(UtilitaString.removeBOM(sql)).execute();
				} catch (Exception e) {
					logger.error("main(String[])", e);
					System.out.println("*** Errore nel'esecuzione dello script SQL ***");
					System.exit(4);
				}
			} catch (Exception e) {
				logger.error("main(String[])", e);
				System.out.println("*** Errore nella connessione al database ***");
				System.exit(3);
			}
		} catch (Exception e) {
			logger.error("main(String[])", e);
			System.out.println("*** Errore nella lettura del file ***");
			System.exit(2);
		}
		System.out.println("Script SQL eseguito correttamente");
	}

}
