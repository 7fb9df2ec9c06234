/*
 * Copies data from an old database schema to a new one, driven by two XML schema descriptions. The
 * constructor parses both files through MatcherFactory into a DatabaseMatch. That object supplies
 * both connections, the table and column pairings, per-field defaults and the SQL scripts.
 * migrateData then runs the initial scripts on the new database, copies every matched table row by
 * row, and runs the final scripts.
 */
package com.calrafen.mercurio.command;

import com.calrafen.mercurio.util.transfer.DatabaseMatch;
import com.calrafen.mercurio.util.transfer.DatabaseMatch.TableMatch;
import com.calrafen.mercurio.util.transfer.DatabaseMatch.TableMatch.FieldMatch;
import com.calrafen.mercurio.util.transfer.MatcherFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * Trasferisce i dati attraverso due file xml (il primo dello schema attuale, il secondo di quello successivo).
 */
public class ExecuteTransfer {
    private static Log logger = LogFactory.getLog ( ExecuteTransfer.class );
    private final DatabaseMatch databaseMatch;

	/**
	 * Main necessario per l'avvio del programma.
	 * Avviabile attraverso la linea di comando.
	 */
	public static void main(String[] args) {
		if (args.length != 2) {
			System.err.println("Utilizzo:\n" + "java " + ExecuteTransfer.class.getCanonicalName() + " <oldSchemaFile.xml> <newSchemaFile.xml>" );
			System.exit(1);
		}

		try {
			System.out.println("*** Inizio procedura di trasferimento dati ***");
			ExecuteTransfer test = new ExecuteTransfer(args[0], args[1]);
			test.migrateData();
			System.out.println("*** Procedura di trasferimento dati completata ***");
		} catch (FileNotFoundException e) {
			System.err.println("ERRORE: \"" + args[0] + "\" oppure \"" + args[1] + "\" non trovato.");
			System.exit(1);
		} catch (IOException e) {
			System.err.println("ERRORE: problemi nella lettura di \"" + args[0] + "\" oppure \"" + args[1] + "\".");
			System.exit(2);
		} catch (SAXException e) {
			System.err.println("ERRORE: problemi nell'interpretazione del contenuto di \"" + args[0] + "\" oppure \"" + args[1] + "\".");
			System.exit(3);
		} catch (ClassNotFoundException e) {
			System.err.println("ERRORE: impossibile trovare tutti i driver per connettersi ai database.");
			System.exit(4);
		} catch (SQLException e) {
			System.err.println("ERRORE: errore nella comunicazione con qualche database.");
			System.exit(5);
		}
	}

	/**
	 * Both files are opened before parsing, and their streams are closed only after
	 * prepareDatabaseMatch returns. Each failure is logged at debug level and rethrown.
	 */
	private ExecuteTransfer(String oldSchemaFile, String newSchemaFile) throws IOException, SAXException {
		try {
			FileInputStream oldInputStream = new FileInputStream(oldSchemaFile);
			FileInputStream newInputStream = new FileInputStream(newSchemaFile);
			MatcherFactory matcherFactory = new MatcherFactory(oldInputStream, newInputStream);

			databaseMatch = matcherFactory.prepareDatabaseMatch();

			oldInputStream.close();
			newInputStream.close();
        } catch (IOException e) {
        	logger.debug("Transfer(String,String)", e);
            throw e;
        } catch (SAXException e) {
        	logger.debug("Transfer(String,String)", e);
            throw e;
        } catch (RuntimeException e) {
        	logger.debug("Transfer(String,String)", e);
			throw e;
		}
	}

	private void migrateData() throws ClassNotFoundException, SQLException {
        try {
        	// Loading each driver class by name registers it with DriverManager before the
        	// connections are opened.
        	Class.forName(databaseMatch.getOldConnection().getDriver());
			Class.forName(databaseMatch.getNewConnection().getDriver());
			Connection oldConnection = DriverManager.getConnection(databaseMatch.getOldConnection().getUrl(), databaseMatch.getOldConnection().getUsername(), databaseMatch.getOldConnection().getPassword());
			try {
				Connection newConnection = DriverManager.getConnection(databaseMatch.getNewConnection().getUrl(), databaseMatch.getNewConnection().getUsername(), databaseMatch.getNewConnection().getPassword());
				try {

					// Initial scripts run on the new database before any row is copied, each in
					// its own statement.
					Iterator<String> scriptIterator = databaseMatch.initialScriptIterator();
					while (scriptIterator.hasNext()) {
						Statement scriptStatement = newConnection.createStatement();
						try {
							scriptStatement.execute(scriptIterator.next());
						} finally {
							scriptStatement.close();
						}
					}

					// Each side reads or writes dates in UTC when its schema says so, and
					// otherwise in the JVM's default time zone.
					Calendar oldCal = databaseMatch.isOldDateUtc() ? Calendar.getInstance(TimeZone.getTimeZone("UTC")) : Calendar.getInstance();
					Calendar newCal = databaseMatch.isNewDateUtc() ? Calendar.getInstance(TimeZone.getTimeZone("UTC")) : Calendar.getInstance();
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

					Iterator<TableMatch> tableMatches = databaseMatch.tableMatchIterator();
					while (tableMatches.hasNext()) {
						TableMatch tableMatch = tableMatches.next();

                        System.gc();

                        System.out.println("INIZIO TRASFERIMENTO DATI DALLA TABELLA \"" + tableMatch.getOldTableName() + "\" ALLA TABELLA \"" + tableMatch.getNewTableName() + "\".");

						Statement oldStatement = oldConnection.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
						// The new-table query is opened scrollable and updatable only so that rows
						// can be added through moveToInsertRow and insertRow; its existing rows
						// are not read.
						Statement newStatement = newConnection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
						ResultSet oldResultSet = oldStatement.executeQuery("SELECT * FROM " + tableMatch.getOldTableName());
						ResultSet newResultSet = newStatement.executeQuery("SELECT * FROM " + tableMatch.getNewTableName());

						int i = 0;
						while (oldResultSet.next()) {
							newResultSet.moveToInsertRow();

							Iterator<FieldMatch> fieldMatches = tableMatch.fieldMatchIterator();
							while (fieldMatches.hasNext()) {
								FieldMatch fieldMatch = fieldMatches.next();

								// Dates are converted between time zones and written as text. For
								// example, with the old side in UTC and the new side in a UTC+1
								// default zone, a stored 10:00:00.000 is read as 10:00 UTC and
								// written as 11:00:00.000.
								if (fieldMatch.getJavaType() == Date.class) {
									// A non-null default replaces the old value for every row,
									// even when the field has an old column.
									if (fieldMatch.getDefaultValue() == null) {
										if (oldResultSet.getObject(fieldMatch.getOldName()) == null) {
											newResultSet.updateNull(fieldMatch.getNewName());
										} else {
											Timestamp oldTimestamp = oldResultSet.getTimestamp(fieldMatch.getOldName(), oldCal);
											newCal.setTimeInMillis(oldTimestamp.getTime());
											simpleDateFormat.setCalendar(newCal);
											String newStringDate = simpleDateFormat.format(newCal.getTime());
											newResultSet.updateString(fieldMatch.getNewName(), newStringDate);
										}
									} else {
										// The default is formatted with whichever calendar the
										// formatter currently holds: newCal once any non-null date
										// has been converted, otherwise the calendar it was
										// created with.
										String newStringDate = simpleDateFormat.format((Date) fieldMatch.getDefaultValue());
										newResultSet.updateString(fieldMatch.getNewName(), newStringDate);
									}
								} else {
									// Other types are copied as objects, and a field with no old
									// column always gets its default value.
									newResultSet.updateObject(fieldMatch.getNewName(), fieldMatch.getOldName() == null ? fieldMatch.getDefaultValue() : oldResultSet.getObject(fieldMatch.getOldName()));	
								}
							}

							newResultSet.insertRow();

							i++;
							// Progress is printed every 1000 rows. After 2500 rows, for example,
							// the progress lines read 1000 and 2000, and the completion line then
							// reports 2500.
							if (i % 1000 == 0) {
								System.out.println(tableMatch.getOldTableName() + ": processate " + i + " righe.");
							}
						}

						System.out.println(tableMatch.getOldTableName() + " COMPLETATA: processate " + i + " righe.");

						oldResultSet.close();
						newResultSet.close();
						oldStatement.close();
						newStatement.close();
					}

					// Final scripts run only after every table has been copied.
					scriptIterator = databaseMatch.finalScriptIterator();
					while (scriptIterator.hasNext()) {
						Statement scriptStatement = newConnection.createStatement();
						try {
							scriptStatement.execute(scriptIterator.next());
						} finally {
							scriptStatement.close();
						}
					}

				} finally {
					newConnection.close();
				}
			} finally {
				oldConnection.close();
			}
        } catch (SQLException e) {
        	logger.debug("migrateData()", e);
            throw e;
        } catch (ClassNotFoundException e) {
        	logger.debug("migrateData()", e);
            throw e;
        } catch (RuntimeException e) {
        	logger.debug("migrateData()", e);
			throw e;
		}
	}

}
