/*
 * Upgrades the database over the shared `Parametri.connection` to version 3.8.1, which is data
 * version 21, and reports progress on two levels. `execute` reads `VERSIONE` first: a data version
 * below 20 is refused and 21 or above is skipped. Otherwise six steps run in a fixed order: detect
 * the region, detect the locality, prune `VERSIONERIGA`, clear `jdo_keygen`, load bundled files
 * into `FILE`, and stamp `VERSIONE`. The `TABELLAID` and `FILE` steps record a marker row in
 * `VERSIONERIGA` and skip themselves when it exists, so a run that fails before the final stamp
 * can be repeated. All progress lives in the shared counter and message fields, which every step
 * mutates and `aggiorna` turns into percentages.
 */
package com.calrafen.eumed.serverupdate;

import com.calrafen.eumed.commons.Version_3_8_1;
import com.calrafen.eumed.commons.util.MD5;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class Updater_3_8_1 implements Updater {

	/**
	 * Set by `caricaREGIONALIZZAZIONE` according to which one of four `ESENZIONE` codes is present
	 * in the database.
	 */
	private enum Regionalizzazione {
		veneto, trentino, emilia, friuli;
	}

	/**
	 * Assigned by `caricaREGIONALIZZAZIONE`; `localizzazione` below is assigned by
	 * `caricaLOCALIZZAZIONE` from the first `ASL_NUM` found.
	 */
	private Regionalizzazione regionalizzazione;
	private String localizzazione;

	private Progress progress;
	private Progress.Livello[] livelli;

	private Statement statement;

	/**
	 * Level 0 tracks the overall steps as `operazioneLivello0` out of `operazioniLivello0`, with
	 * `messaggioLivello0` as its title; `execute` sets the total to six.
	 */
	private int operazioniLivello0 = 1;
	private int operazioneLivello0 = 0;
	private String messaggioLivello0 = "";

	/**
	 * Level 1 tracks the current step in the same way, and each step resets these counters before
	 * it starts.
	 */
	private int operazioniLivello1 = 1;
	private int operazioneLivello1 = 0;
	private String messaggioLivello1 = "";

	/**
	 * Creating an instance opens a new overall step: it advances level 0, resets level 1 to 0 of 0
	 * and publishes one indeterminate frame. After that, `addTotal` grows the level 1 denominator,
	 * `step` advances it and `end` forces it to 100%.
	 */
	private class UpdaterProgressNotifier implements ProgressNotifier {

		private final String tabella;
		private final String passo;


		public UpdaterProgressNotifier(String tabella) {
			this(tabella, "");
		}

		public UpdaterProgressNotifier(String tabella, String passo) {
			this.tabella = tabella;
			this.passo = passo;

			messaggioLivello1 = "Aggiornamento tabella " + this.tabella + " in corso" + this.passo + " ...";
			operazioneLivello0++;
			operazioniLivello1 = 0;
			operazioneLivello1 = 0;
			// The indeterminate flag is raised only for the single frame published here; with a
			// total of 0, `aggiorna` reports level 1 as 100%.
			livelli[1].indeterminata = true;
			aggiorna();
			livelli[1].indeterminata = false;
		}

		@Override
		public void addTotal(int total) {
			operazioniLivello1 += total;
			aggiorna();
		}

		@Override
		public void step() {
			operazioneLivello1++;
			aggiorna();
		}

		@Override
		public void end() {
			messaggioLivello1 = "Aggiornamento tabella " + tabella + " completato" + passo;
			operazioneLivello1 = operazioniLivello1;
			aggiorna();
		}

	}

	/**
	 * Converts both counter pairs to integer percentages and pushes the same `livelli` array to
	 * `progress`. For example, 3 of 6 gives 100*3/6 = 50, while a zero total reads as 100 instead
	 * of dividing by zero.
	 */
	private void aggiorna() {
		livelli[0].percentuale = operazioniLivello0 == 0 ? 100 : 100 * operazioneLivello0 / operazioniLivello0;
		livelli[0].titolo = messaggioLivello0;
		livelli[1].percentuale = operazioniLivello1 == 0 ? 100 : 100 * operazioneLivello1 / operazioniLivello1;
		livelli[1].titolo = messaggioLivello1;
		progress.progress(livelli);
	}

	/**
	 * Performs no checks; all applicability tests happen inside `execute`.
	 */
	@Override
	public void validate(Progress progress) throws Exception {
	}

	@Override
	public void execute(Progress progress) throws Exception {
		this.progress = progress;
		livelli = new Progress.Livello[2];
		livelli[0] = new Progress.Livello();
		livelli[1] = new Progress.Livello();

		// The level count passed here must match the two `Livello` objects created above, which
		// every later `aggiorna` call fills in.
		this.progress.update("Aggiornamento versione 3.8.1", livelli.length);
		livelli[0].indeterminata = false;
		livelli[1].indeterminata = false;
		try {
			// The statement is shared by the version check, the `max` queries and
			// `aggiornaVERSIONE`. It must be updatable because `aggiornaVERSIONE` writes through
			// its result set.
			statement = Parametri.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);

			messaggioLivello0 = "Aggiornamento tabelle in corso ...";
			// Six matches the six step methods below, each of which increments
			// `operazioneLivello0` exactly once, so level 0 reaches 100% at the end.
			operazioniLivello0 = 6;
			operazioneLivello0 = 0;
			messaggioLivello1 = "";
			operazioniLivello1 = 1;
			operazioneLivello1 = 0;
			aggiorna();

			// The call with `false` is true when the data version is below 20, and the call with
			// `true` is true when it is 21 or more. For example, 19 is not applicable, 22 is not
			// necessary, and only 20 proceeds.
			if (verificaVERSIONE(false)) {
				messaggioLivello0 = "Aggiornamento non applicabile";
				messaggioLivello1 = "";
			} else if (verificaVERSIONE(true)) {
				messaggioLivello0 = "Aggiornamento non necessario";
				messaggioLivello1 = "";
			} else {
				// Region and locality are looked up before any write, so a database where either
				// is missing or ambiguous is rejected unchanged. `aggiornaVERSIONE` runs last, so
				// any earlier failure leaves the version at 20 and a rerun passes the check again.
				caricaREGIONALIZZAZIONE();
				caricaLOCALIZZAZIONE();
				aggiornaVERSIONERIGA();
				aggiornaTABELLAID();
				aggiornaFILE();
				aggiornaVERSIONE();
				messaggioLivello0 = "Aggiornamento completato";
				messaggioLivello1 = "";
			}
			// Fills level 0 to 100% whichever branch was taken.
			operazioneLivello0 = operazioniLivello0;
			operazioneLivello1 = 0;
			aggiorna();
		} catch (Exception ex) {
			ex.printStackTrace();
			livelli[0].indeterminata = false;
			livelli[1].indeterminata = false;
			operazioneLivello0 = 0;
			messaggioLivello0 = "Aggiornamento fallito!";
			operazioneLivello1 = 0;
			messaggioLivello1 = "";
			aggiorna();
			throw new Exception("Aggionamento alla versione 3.8.1 fallito!");
		} finally {
			// Runs on success and on failure alike, closing the statement that every step shared.
			if (statement != null) {
				statement.close();
			}
		}
	}

	/**
	 * Returns whether a version 21 marker row with the given description exists, which is how the
	 * `FILE` and `TABELLAID` steps know they already completed.
	 */
	private boolean verificaVERSIONERIGA(String descrizione) throws Exception {
		PreparedStatement preparedStatement = Parametri.connection.prepareStatement("select * from VERSIONERIGA where VER_RIG_NUM_VER_DAT = ? and VER_RIG_DES = ?");
		preparedStatement.setInt(1, 21);
		preparedStatement.setString(2, descrizione);
		ResultSet resultset = preparedStatement.executeQuery();

		boolean b = resultset.next();
		resultset.close();
		preparedStatement.close();

		return b;
	}

	/**
	 * Reads the first `VERSIONE` row without checking that `next` succeeded; on an empty table
	 * `getInt` throws, and `execute` reports the update as failed.
	 */
	private boolean verificaVERSIONE(boolean effettuata) throws Exception {
		messaggioLivello1 = "Verifica versione database in corso ...";
		operazioniLivello1 = 1;
		operazioneLivello1 = 0;
		aggiorna();
		ResultSet resultset = statement.executeQuery("select * from VERSIONE");
		resultset.next();

		boolean b = effettuata ? resultset.getInt("VER_NUM_VER_DAT") >= 21 : resultset.getInt("VER_NUM_VER_DAT") < 20;
		resultset.close();

		messaggioLivello1 = "Verifica versione database completata";
		operazioneLivello1 = operazioniLivello1;
		aggiorna();

		return b;
	}

	/**
	 * Writes one `FILE` row per entry of the table below, matched by name, then records the
	 * `aggiornaFILE` marker.
	 */
	private void aggiornaFILE() throws Exception {
		operazioneLivello0++;
		if (!verificaVERSIONERIGA("aggiornaFILE")) {
			// Positions of the fields inside each `Object[]` entry of `files`. `DIMENSIONE` and
			// `CHECK` start as 0 and null and are filled in by the two scanning loops.
			final int PRESENTE = 0;
			final int UPDATER = 1;
			final int VERSIONE = 2;
			final int PATH = 3;
			final int ZIP = 4;
			final int DIRECTORY = 5;
			final int DIMENSIONE = 6;
			final int CHECK = 7;
			List<Object[]> files = new ArrayList<Object[]>();
			// Entries with `PRESENTE` true are stored with their bytes. `UPDATER` is set only for
			// the clientupdate jars and launchers, and `VERSIONE` only for the base jar and the
			// `eumed` launchers.
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-base-rsc-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-swing-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-swing-rsc-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-update-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-update-rsc-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "lib/ampere-1.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "lib/integratore-api-1.15.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "backup", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "backup.exe", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "eumedupdate", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "eumedupdate.exe", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "execsql", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "execsql.exe", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "execsync.exe", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.FALSE, "integratore.exe", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, "lib/eumed-clientupdate-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, "lib/eumed-clientupdate-rsc-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, "lib/eumed-commons-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, "eumedclientupdate", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.TRUE, Boolean.FALSE, "eumedclientupdate.exe", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, "lib/eumed-base-3.8.1.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, "eumed", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.TRUE, Boolean.FALSE, Boolean.TRUE, "eumed.exe", Boolean.FALSE, Boolean.FALSE, 0, null });
			// Entries from here on have `PRESENTE` false. Their rows are written with `FIL_PRE`
			// false and null bytes and MD5, whether the row already existed or is inserted now.
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-base-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-base-rsc-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-clientupdate-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-clientupdate-rsc-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-commons-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-swing-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-swing-rsc-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-update-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/eumed-update-rsc-3.8.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/ampere-1.0.jar", Boolean.FALSE, Boolean.FALSE, 0, null });
			files.add(new Object[] {
					Boolean.FALSE, Boolean.FALSE, Boolean.FALSE, "lib/integratore-api-1.3.jar", Boolean.FALSE, Boolean.FALSE, 0, null });

			messaggioLivello1 = "Analisi file nuova versione in corso ...";
			livelli[1].indeterminata = true;
			aggiorna();

			// Each present entry is read from the system class loader under this prefix; a missing
			// resource makes the read fail and aborts the update.
			String path = "upd/3.8.1/";
			long id = 0;
			// New ids continue from the current maximum; on an empty table `max` is null, `id`
			// stays 0 and the first insert gets 1.
			ResultSet resultset = statement.executeQuery("select max(FIL_ID) as ID from FILE");
			if (resultset.next() && resultset.getObject("ID") != null) {
				id = resultset.getLong("ID");
			}
			resultset.close();
			for (Object[] file : files) {
				if ((boolean) (Boolean) file[PRESENTE]) {
					int size = 0;
					// The whole resource is read in 1 MiB chunks only to learn its length, which
					// `updateBinaryStream` needs later.
					byte[] buffer = new byte[1024 * 1024];
					BufferedInputStream reader =
							new BufferedInputStream(ClassLoader.getSystemClassLoader().getResourceAsStream(path + file[PATH]));
					int letti;
					while ((letti = reader.read(buffer)) >= 0) {
						size += letti;
					}
					reader.close();
					file[DIMENSIONE] = size;
				}
			}
			// Each resource is opened again to compute its MD5, passing the `ZIP` flag, which is
			// false for every entry here.
			for (Object[] file : files) {
				if ((boolean) (Boolean) file[PRESENTE]) {
					file[CHECK] = MD5.generate(ClassLoader.getSystemClassLoader().getResourceAsStream(path + file[PATH]),
							(boolean) (Boolean) file[ZIP]);
				}
			}
			livelli[1].indeterminata = false;

			messaggioLivello1 = "Aggiornamento tabella FILE in corso ...";
			// The level 1 total is the entry count, 34, so after 17 entries level 1 shows 50%.
			operazioniLivello1 = files.size();
			operazioneLivello1 = 0;
			aggiorna();
			PreparedStatement preparedStatement =
					Parametri.connection.prepareStatement("select * from FILE where FIL_NOM = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
			for (Object[] file : files) {
				preparedStatement.setString(1, file[PATH].toString());
				resultset = preparedStatement.executeQuery();

				// Acts as an upsert on `FIL_NOM`: an existing row is updated in place and keeps
				// its `FIL_ID`, and only new names consume an id.
				boolean insert = !resultset.next();
				if (insert) {
					resultset.moveToInsertRow();
					resultset.updateLong("FIL_ID", ++id);
					resultset.updateString("FIL_NOM", (String) file[PATH]);
				}
				resultset.updateBoolean("FIL_UPD", (boolean) (Boolean) file[UPDATER]);
				resultset.updateBoolean("FIL_VER", (boolean) (Boolean) file[VERSIONE]);
				resultset.updateBoolean("FIL_DIR", (boolean) (Boolean) file[DIRECTORY]);
				resultset.updateBoolean("FIL_ZIP", (boolean) (Boolean) file[ZIP]);
				resultset.updateBoolean("FIL_PRE", (boolean) (Boolean) file[PRESENTE]);
				InputStream stream = null;
				if ((boolean) (Boolean) file[PRESENTE]) {
					// The resource is opened a third time and handed over with the length from the
					// first pass. It is closed only after `insertRow` or `updateRow`, because the
					// row write consumes it.
					stream = ClassLoader.getSystemClassLoader().getResourceAsStream(path + file[PATH]);
					resultset.updateBinaryStream("FIL_BYT", stream, (int) (Integer) file[DIMENSIONE]);
					resultset.updateBytes("FIL_MD5", (byte[]) file[CHECK]);
				} else {
					resultset.updateNull("FIL_BYT");
					resultset.updateNull("FIL_MD5");
				}
				if (insert) {
					resultset.insertRow();
				} else {
					resultset.updateRow();
				}
				if (stream != null) {
					stream.close();
				}
				resultset.close();
				operazioneLivello1++;
				aggiorna();
			}
			preparedStatement.close();

			// The marker is written only after every row is stored. If the step fails midway there
			// is no marker, the step runs again, and the upsert overwrites the rows already
			// written.
			aggiornaVERSIONERIGA("aggiornaFILE");

			// Drops the list that held the computed checksums before the remaining steps run.
			files.clear();
			System.gc();
			messaggioLivello1 = "Aggiornamento tabella FILE completato";
			operazioneLivello1 = operazioniLivello1;
		}
		// Runs on the skipped path too, so level 0 still shows this step as counted.
		aggiorna();
	}

	/**
	 * Appends a version 21 marker row with the given description, using the next id after the
	 * current maximum.
	 */
	private void aggiornaVERSIONERIGA(String descrizione) throws Exception {
		long id = 0;
		ResultSet resultset = statement.executeQuery("select max(VER_RIG_ID) as ID from VERSIONERIGA");
		if (resultset.next() && resultset.getObject("ID") != null) {
			id = resultset.getLong("ID");
		}
		resultset.close();
		// empty updatable result set, used only to insert a new row
		PreparedStatement preparedStatement =
				Parametri.connection.prepareStatement("select * from VERSIONERIGA where VER_RIG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
		preparedStatement.setInt(1, 0);
		resultset = preparedStatement.executeQuery();
		resultset.moveToInsertRow();
		// For example, with a current maximum of 40 the marker gets 41; on an empty table it gets
		// 1.
		resultset.updateLong("VER_RIG_ID", ++id);
		resultset.updateLong("VER_RIG_NUM_VER_DAT", 21L);
		resultset.updateString("VER_RIG_DES", descrizione);
		resultset.insertRow();
		resultset.close();
		preparedStatement.close();
	}

	/**
	 * Deletes every row belonging to data versions below 21. Markers for version 21 are left in
	 * place, so a rerun after a partial failure still sees them.
	 */
	private void aggiornaVERSIONERIGA() throws Exception {
		operazioneLivello0++;
		messaggioLivello1 = "Aggiornamento tabella VERSIONERIGA in corso ...";
		operazioniLivello1 = 1;
		operazioneLivello1 = 0;
		aggiorna();

		PreparedStatement preparedStatement = Parametri.connection.prepareStatement("delete from VERSIONERIGA where VER_RIG_NUM_VER_DAT < ?");
		preparedStatement.setInt(1, 21);
		preparedStatement.executeUpdate();
		preparedStatement.close();
		messaggioLivello1 = "Aggiornamento tabella VERSIONERIGA completato";
		operazioneLivello1 = operazioniLivello1;
		aggiorna();
	}

	private void aggiornaVERSIONE() throws Exception {
		operazioneLivello0++;
		messaggioLivello1 = "Aggiornamento tabella VERSIONE in corso ...";
		operazioniLivello1 = 1;
		operazioneLivello1 = 0;
		aggiorna();
		// Updates the first `VERSIONE` row through the shared updatable statement. Both version
		// numbers become 21 and both descriptions 3.8.1, with dates taken from `Version_3_8_1`.
		ResultSet resultset = statement.executeQuery("select * from VERSIONE");
		resultset.next();
		resultset.updateInt("VER_NUM_VER", 21);
		resultset.updateInt("VER_NUM_VER_DAT", 21);
		resultset.updateString("VER_DES_VER", "3.8.1");
		resultset.updateString("VER_DES_VER_DAT", "3.8.1");
		resultset.updateDate("VER_DAT_VER", Version_3_8_1.dataVersioneClient);
		resultset.updateDate("VER_DAT_VER_DAT", Version_3_8_1.dataVersioneDatabase);
		resultset.updateRow();
		resultset.close();
		messaggioLivello1 = "Aggiornamento tabella VERSIONE completato";
		operazioneLivello1 = operazioniLivello1;
		aggiorna();
	}

	/**
	 * Empties `jdo_keygen` once; the `aggiornaTABELLAID` marker prevents the delete from running
	 * again on a later attempt.
	 */
	private void aggiornaTABELLAID() throws Exception {
		operazioneLivello0++;
		if (!verificaVERSIONERIGA("aggiornaTABELLAID")) {
			messaggioLivello1 = "Aggiornamento tabella TABELLAID in corso ...";
			operazioniLivello1 = 1;
			operazioneLivello1 = 0;
			livelli[1].indeterminata = true;
			aggiorna();
			statement.executeUpdate("delete from jdo_keygen");
			aggiornaVERSIONERIGA("aggiornaTABELLAID");
			messaggioLivello1 = "Aggiornamento tabella TABELLAID completato";
			operazioneLivello1 = operazioniLivello1;
			livelli[1].indeterminata = false;
		}
		aggiorna();
	}

	/**
	 * Exactly one of four `ESENZIONE` codes must be present. The first match sets the region, and
	 * any further match sets `errore`. For example, if both `3C1` and `S57` exist, the method
	 * throws; it also throws if none exists.
	 */
	private void caricaREGIONALIZZAZIONE() throws Exception {
		operazioneLivello0++;
		messaggioLivello1 = "Ricerca REGIONALIZZAZIONE in corso ...";
		operazioniLivello1 = 1;
		operazioneLivello1 = 0;
		aggiorna();
		boolean trovata = false;
		boolean errore = false;
		ResultSet resultset = statement.executeQuery("select * from ESENZIONE where ESE_IDA = '3C1'");
		if (resultset.next()) {
			regionalizzazione = Regionalizzazione.veneto;
			trovata = true;
		}
		resultset.close();
		resultset = statement.executeQuery("select * from ESENZIONE where ESE_IDA = '0031'");
		if (resultset.next()) {
			if (trovata) {
				errore = true;
			} else {
				regionalizzazione = Regionalizzazione.trentino;
				trovata = true;
			}
		}
		resultset.close();
		resultset = statement.executeQuery("select * from ESENZIONE where ESE_IDA = 'I48G'");
		if (resultset.next()) {
			if (trovata) {
				errore = true;
			} else {
				regionalizzazione = Regionalizzazione.emilia;
				trovata = true;
			}
		}
		resultset.close();
		resultset = statement.executeQuery("select * from ESENZIONE where ESE_IDA = 'S57'");
		if (resultset.next()) {
			if (trovata) {
				errore = true;
			} else {
				regionalizzazione = Regionalizzazione.friuli;
				trovata = true;
			}
		}
		resultset.close();
		if (trovata && !errore) {
			messaggioLivello1 = "Ricerca REGIONALIZZAZIONE completata";
			operazioneLivello1 = operazioniLivello1;
			aggiorna();
		} else {
			// The bare exception carries no message; `execute` turns it into the generic failure.
			throw new Exception();
		}
	}

	/**
	 * Takes `ASL_NUM` from the first row of the `AMBULATORIO`–`ASL` join, and throws when the join
	 * returns no rows. The query has no `order by`, so with several rows the chosen one depends on
	 * the database.
	 */
	private void caricaLOCALIZZAZIONE() throws Exception {
		operazioneLivello0++;
		messaggioLivello1 = "Ricerca LOCALIZZAZIONE in corso ...";
		operazioniLivello1 = 1;
		operazioneLivello1 = 0;
		aggiorna();
		boolean trovata = false;
		ResultSet resultset = statement.executeQuery("select ASL_NUM from AMBULATORIO inner join ASL on AMB_ASL_ID = ASL_ID");
		if (resultset.next()) {
			localizzazione = resultset.getString("ASL_NUM");
			trovata = true;
		}
		resultset.close();
		if (!trovata) {
			throw new Exception();
		} else {
			messaggioLivello1 = "Ricerca LOCALIZZAZIONE completata";
			operazioneLivello1 = operazioniLivello1;
			aggiorna();
		}
	}
}
