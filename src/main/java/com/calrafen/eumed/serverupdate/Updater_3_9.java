/*
 * Upgrades a database whose stored data version is exactly 21 through a fixed chain of table steps
 * run from execute. Most steps stream "|"-separated lines from classpath resources under "3.9/"
 * and apply them row by row; a few run fixed SQL instead. The steps share one updatable Statement,
 * the region and local ASL loaded before any write, and the level-0 and level-1 counters that
 * aggiorna turns into percentages for the Progress given to execute. Order matters: the first
 * ACCERTAMENTO pass creates rows that the second and third only update, PRODOTTOBASE1 copies
 * prices from PRODOTTO, and VERSIONE is rewritten last.
 */
package com.calrafen.eumed.serverupdate;

import com.calrafen.eumed.commons.Version_3_9;
import com.calrafen.eumed.commons.util.MD5;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Moves the database from data version 21 to 22 and labels it "3.9". Each step checks VERSIONERIGA
 * for its own marker row and skips itself when the marker is there. The marker is written only
 * after the step's work, so a step that stops midway has no marker and runs again in full on the
 * next execute.
 */
public class Updater_3_9 implements Updater {

    /**
     * Set only by caricaREGIONALIZZAZIONE, which execute calls before any step. The
     * ESENZIONE-related steps choose exemption codes from it, and PRODOTTO, PRODOTTOBASE1,
     * ESENZIONEPRODOTTOBASE and PRODOTTOBASE5 append its constant name to their resource names, so
     * every step that reads it must run after that loader.
     */
    private Regionalizzazione regionalizzazione;
    /**
     * ASL_NUM of the first row found by caricaLOCALIZZAZIONE. PRODOTTOBASE5 is its only reader and
     * compares each line's first field to it with String.equals; if the column held NULL, no line
     * can match and no product gets PRO_BAS_DPC set to 1.
     */
    private String localizzazione;
    /**
     * Created at the start of execute and closed in its finally block, so it lives for one run.
     * Every step without its own PreparedStatement runs its SQL here, and the marker writer uses
     * it for its max() lookup, so no result set of this statement may still be in use when
     * aggiornaVERSIONERIGA(String) is called.
     */
    private Statement statement;
    /**
     * The Progress passed to execute; aggiorna forwards every refresh to it, so it must be
     * assigned before the first refresh.
     */
    private Progress progress;
    /**
     * Index 0 carries the overall step count and index 1 the current step. aggiorna writes
     * percentage and title into both, while the steps and the notifier switch indeterminata
     * directly around their line-counting and analysis passes.
     */
    private Progress.Livello[] livelli;

    /**
     * Progress helper for the shorter steps. Creating one advances level 0, so it must be created
     * exactly once per step, before the marker check. addTotal sets the level-1 total, step
     * advances it, and end forces it to complete.
     */
    private class UpdaterProgressNotifier implements ProgressNotifier {

        /**
         * Table name used in both the start message and the completion message.
         */
        private final String tabella;
        /**
         * Suffix placed after "in corso" and "completato". With the empty default the start
         * message reads "Aggiornamento tabella ESENZIONE in corso ..."; every caller in this class
         * uses the one-argument constructor, so it stays empty here.
         */
        private final String passo;

        /**
         * Delegates with an empty suffix so that both constructors share the same level-0 advance
         * and level-1 reset.
         */
        public UpdaterProgressNotifier(String tabella) {
            this(tabella, "");
        }

        /**
         * As an inner class it writes the updater's own counters and messages, so its refreshes
         * and those of the resource steps move the same two bars.
         */
        public UpdaterProgressNotifier(String tabella, String passo) {
            this.tabella = tabella;
            this.passo = passo;
            messaggioLivello1 = "Aggiornamento tabella " + this.tabella + " in corso" + this.passo + " ...";
            // This is the notifier's one level-0 advance, taking the place of the
            // operazioneLivello0++ that the resource steps do themselves, so the 36 in execute
            // counts it once per notifier.
            operazioneLivello0++;
            // Level 1 restarts at 0 of 0. With a zero total aggiorna computes 100 for level 1, so
            // the constructor's refresh carries that value with indeterminata set; addTotal then
            // supplies a real total.
            operazioniLivello1 = 0;
            operazioneLivello1 = 0;
            // The bar is flagged indeterminate only for the constructor's own refresh. The flag is
            // cleared right after, so later refreshes show a percentage.
            livelli[1].indeterminata = true;
            aggiorna();
            livelli[1].indeterminata = false;
        }

        @Override
        public void addTotal(int quantita) {
            // Adds to the total rather than replacing it, so a total can be built from several
            // calls. Example: ESENZIONE calls addTotal(2); after its first step() aggiorna gives
            // 100 * 1 / 2 = 50.
            operazioniLivello1 += quantita;
            aggiorna();
        }

        @Override
        public void step() {
            // Example: in ESENZIONEACCERTAMENTO, with a total of 5, the third step() gives 100 * 3
            // / 5 = 60.
            operazioneLivello1++;
            aggiorna();
        }

        @Override
        public void end() {
            // end runs whether or not the step did any work, so a skipped step still shows as
            // complete.
            messaggioLivello1 = "Aggiornamento tabella " + tabella + " completato" + passo;
            // If addTotal was never called the total is 0; setting the position to it still yields
            // 100, because aggiorna's zero guard avoids the division.
            operazioneLivello1 = operazioniLivello1;
            aggiorna();
        }

    }

    /**
     * The constant names form part of resource names, because "3.9/prodotti." + regionalizzazione
     * uses the enum name. Renaming a constant changes which resource is opened.
     */
    private enum Regionalizzazione {

        /**
         * Each constant is selected by one ESENZIONE code in caricaREGIONALIZZAZIONE: veneto by
         * '3C1', trentino by '0031', emilia by 'I48G', friuli by 'S57'. Trentino and emilia switch
         * the exemption codes used by ESENZIONE and ESENZIONEACCERTAMENTO, only veneto runs the
         * two copying queries there, and friuli skips the third.
         */
        veneto,
        trentino,
        emilia,
        friuli
    }

    /**
     * Overall counter pair. The total starts at 1 and execute raises it to 36; each step, both
     * loaders and the marker cleanup add one to operazioneLivello0, whether the step then runs or
     * skips itself.
     */
    private int operazioniLivello0 = 1;
    private int operazioneLivello0 = 0;
    /**
     * Level-0 title; execute sets it once when the run starts and once for the outcome, so it
     * reads "Aggiornamento tabelle in corso ..." throughout every step.
     */
    private String messaggioLivello0 = "";
    /**
     * Per-step counter pair. Resource steps reset it to 0 of 1 while they count lines, then to 0
     * of the line count; the notifier resets it to 0 of 0 instead.
     */
    private int operazioniLivello1 = 1;
    private int operazioneLivello1 = 0;
    /**
     * Level-1 title, rewritten at the start and end of every step that runs; a skipped resource
     * step leaves the previous step's completion text on display.
     */
    private String messaggioLivello1 = "";

    /**
     * Pushes both counters to the progress view. Integer division truncates: 7 of 36 gives 100 * 7
     * / 36 = 19. A zero total shows 100 instead of dividing by zero.
     */
    private void aggiorna() {
        // Level 0 counts steps, not rows: once both loaders and the marker cleanup have run, the
        // bar reads 100 * 3 / 36 = 8 whatever their sizes.
        livelli[0].percentuale = operazioniLivello0 == 0 ? 100 : 100 * operazioneLivello0 / operazioniLivello0;
        livelli[0].titolo = messaggioLivello0;
        // Level 1 uses the current step's own total; a 250-line resource after 100 processed lines
        // gives 100 * 100 / 250 = 40.
        livelli[1].percentuale = operazioniLivello1 == 0 ? 100 : 100 * operazioneLivello1 / operazioniLivello1;
        livelli[1].titolo = messaggioLivello1;
        // The same two Livello objects are filled and handed over on every call; nothing is copied
        // here.
        progress.progress(livelli);
    }

    /**
     * Nothing is checked here; whether the update applies is decided at the start of execute.
     */
    @Override
    public void validate(Progress avanzamento) throws Exception {
    }

    /**
     * Runs the whole update on the connection held by Parametri. The outcome is reported on the
     * progress view in every case, and only a failure reaches the caller, as an Exception with a
     * fixed message. A stored version below 21, or at 22 and above, returns normally with nothing
     * written to the tables.
     */
    @Override
    public void execute(Progress avanzamento) throws Exception {
        // aggiorna reads progress and livelli, so both are assigned here before the first refresh.
        progress = avanzamento;
        // Both level objects are built fresh on each run, so flags left by an earlier execute on
        // the same instance do not carry over.
        livelli = new Progress.Livello[2];
        livelli[0] = new Progress.Livello();
        livelli[1] = new Progress.Livello();
        // The level count passed to update is the array length, 2, matching the two slots aggiorna
        // fills.
        progress.update("Aggiornamento versione 3.9", livelli.length);
        // Both bars start determinate; individual steps switch level 1 to indeterminate only while
        // counting lines or analysing files.
        livelli[0].indeterminata = false;
        livelli[1].indeterminata = false;
        // Any exception from statement creation, the version checks, the loaders or a step lands
        // in the catch block below.
        try {
            // Scroll-insensitive and updatable because VERSIONE, ACCERTAMENTO, PRODOTTO and
            // PRODOTTOBASE rows are edited through result sets taken from this shared statement.
            // JDBC closes a statement's open result set when that statement executes again, so
            // while such a row is pending nothing else may run on statement.
            statement = Parametri.connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            // Level-0 title for the whole run; the steps change only level-1 titles.
            messaggioLivello0 = "Aggiornamento tabelle in corso ...";
            // 36 is the number of times level 0 is advanced. That is 3 for the two loaders and the
            // VERSIONERIGA cleanup, plus 33 for the aggiorna* steps. The four steps built on
            // UpdaterProgressNotifier advance it in the constructor. Adding or removing a step
            // means changing this count, or the intermediate percentages drift; the final 100% is
            // forced at the end anyway.
            operazioniLivello0 = 36;
            // Level 0 starts at 0 of 36 and level 1 at 0 of 1, so the first refresh shows 0 on
            // both bars.
            operazioneLivello0 = 0;
            messaggioLivello1 = "";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            aggiorna();

            // verificaVERSIONE(false) is true below 21 and verificaVERSIONE(true) is true at 22 or
            // above, so the steps run only when the stored data version is exactly 21. Example: 20
            // gives "non applicabile", 23 gives "non necessario", 21 runs the update.
            if (verificaVERSIONE(false)) {
                // Neither this branch nor the next writes to any table or marker; execute returns
                // normally and only the level-0 text tells the outcomes apart.
                messaggioLivello0 = "Aggiornamento non applicabile";
                messaggioLivello1 = "";
            } else if (verificaVERSIONE(true)) {
                messaggioLivello0 = "Aggiornamento non necessario";
                messaggioLivello1 = "";
            } else {
                // Region and local ASL are loaded before anything is written. Several later steps
                // open resources named after the region, and PRODOTTOBASE5 compares lines against
                // the ASL number. Both loaders throw when they cannot decide, which aborts the
                // update before any table changes.
                caricaREGIONALIZZAZIONE();
                caricaLOCALIZZAZIONE();
                // This must run before the steps. It deletes only markers older than 22, so
                // version-22 markers left by an earlier, partly finished run survive and let those
                // steps skip themselves.
                aggiornaVERSIONERIGA();

                aggiornaPRESCRIVIBILITA();
                aggiornaESENZIONE();
                // The first ACCERTAMENTO pass runs before the second and third because those only
                // select existing codes and update the row next() lands on; a code first added by
                // the pass-1 resource would be missing if the order were swapped.
                aggiornaACCERTAMENTO1();
                aggiornaACCERTAMENTO2();
                aggiornaACCERTAMENTO3();
                aggiornaESENZIONEACCERTAMENTO();
                aggiornaACCERTAMENTOALIAS1();
                aggiornaACCERTAMENTOALIAS2();
                aggiornaACCERTAMENTOSTRUTTURAEROGANTE();
                aggiornaACCERTAMENTODETTAGLIO();
                aggiornaACCERTAMENTODETTAGLIOINTEGRATORE();
                aggiornaACCERTAMENTOINTEGRATORE();
                aggiornaGRUPPOACCERTAMENTOACCERTAMENTI();
                aggiornaAZIENDAFARMACEUTICA();
                aggiornaFORMAFARMACEUTICA();
                aggiornaPRINCIPIOATTIVO();
                aggiornaMONOGRAFIA();
                aggiornaPRODOTTO();
                // PRODOTTOBASE1 inserts a PRODOTTOBASE row for each product code of the region
                // resource. Passes 2 to 5 update by product code with plain UPDATE statements,
                // which change nothing for codes that have no row, so they rely on those rows
                // existing.
                aggiornaPRODOTTOBASE1();
                aggiornaPRODOTTOBASE2();
                aggiornaPRODOTTOBASE3();
                aggiornaPRODOTTOBASEMOLECOLE();
                aggiornaSCHEDAPRODOTTOBASE();
                aggiornaPRODOTTOBASE4();
                aggiornaPRODOTTOBASEUNITASOMMINISTRAZIONE();
                aggiornaESENZIONEPRODOTTOBASE();
                aggiornaPRODOTTOBASE5();
                aggiornaNAZIONE();
                aggiornaCOMUNE();
                aggiornaPAZIENTE();
                // This empties jdo_keygen; the FILE step after it and each marker write still take
                // their ids from max() + 1 of their own tables and do not read jdo_keygen.
                aggiornaTABELLAID();
                aggiornaFILE();
                // Must stay last. Once VERSIONE reads 22, any later execute stops at
                // "Aggiornamento non necessario", and no step runs again, even one whose marker is
                // missing.
                aggiornaVERSIONE();

                messaggioLivello0 = "Aggiornamento completato";
                messaggioLivello1 = "";
            }
            // Level 0 is forced to 100% whatever was counted, and level 1 is cleared, for all
            // three outcomes.
            operazioneLivello0 = operazioniLivello0;
            operazioneLivello1 = 0;
            aggiorna();
        } catch (Exception ex) {
            // The stack trace goes to standard error; the view then shows level 0 at 0% with
            // "Aggiornamento fallito!", replacing whatever partial percentage had been reached.
            ex.printStackTrace();
            livelli[0].indeterminata = false;
            livelli[1].indeterminata = false;
            operazioneLivello0 = 0;
            messaggioLivello0 = "Aggiornamento fallito!";
            operazioneLivello1 = 0;
            messaggioLivello1 = "";
            aggiorna();
            // The caller receives only this fixed message; the original exception is not attached
            // as its cause, so its details appear only in the printed trace.
            throw new Exception("Aggionamento alla versione 3.9 fallito!");
        } finally {
            if (statement != null) {
                // Runs on success and on failure. If close itself throws, that exception replaces
                // the one thrown from the catch block, as Java's finally rules dictate.
                statement.close();
            }
        }
    }

    /**
     * True when this step's marker at data version 22 exists, meaning the step finished before.
     * The description must match, character for character, the string later passed to
     * aggiornaVERSIONERIGA(String).
     */
    private boolean verificaVERSIONERIGA(String descrizione) throws Exception {
        boolean trovato;
        PreparedStatement preparedStatement;
        ResultSet resultset;

        // Uses its own PreparedStatement rather than the shared statement, so it cannot close a
        // result set open there; it is created and closed on each call.
        preparedStatement = Parametri.connection.prepareStatement("select * from VERSIONERIGA where VER_RIG_NUM_VER_DAT = ? and VER_RIG_DES = ?");
        preparedStatement.setInt(1, 22);
        preparedStatement.setString(2, descrizione);
        resultset = preparedStatement.executeQuery();
        // Only existence matters: two markers with the same description still give true, and a
        // match at another data version, such as 21, does not count.
        trovato = resultset.next();
        resultset.close();
        preparedStatement.close();

        return trovato;
    }

    /**
     * Reads only the first VERSIONE row. With effettuata true it answers "already at 22 or later";
     * with false it answers "older than 21". An empty table leaves no current row, so getInt fails
     * and the update aborts.
     */
    private boolean verificaVERSIONE(boolean effettuata) throws Exception {
        ResultSet resultset;
        boolean risultato;

        // Level-1 text during the check; execute may call this twice, once per argument, and each
        // call reads VERSIONE again.
        messaggioLivello1 = "Verifica versione database in corso ...";
        operazioniLivello1 = 1;
        operazioneLivello1 = 0;
        aggiorna();

        // Runs on the shared statement, and the result set is closed before returning, so the
        // statement is free for whatever follows.
        resultset = statement.executeQuery("select * from VERSIONE");
        resultset.next();
        // getInt returns 0 for a NULL column, so a NULL version reads as below 21 and the run ends
        // as "Aggiornamento non applicabile".
        risultato = effettuata ? resultset.getInt("VER_NUM_VER_DAT") >= 22
                : resultset.getInt("VER_NUM_VER_DAT") < 21;
        resultset.close();

        messaggioLivello1 = "Verifica versione database completata";
        operazioneLivello1 = operazioniLivello1;
        aggiorna();
        return risultato;
    }

    /**
     * Each entry holds: [0] present, [1] FIL_UPD, [2] FIL_VER, [3] name, [4] FIL_ZIP, [5] FIL_DIR,
     * [6] size, [7] MD5, matching the index constants above. Entries with [0] false get rows with
     * FIL_PRE false and null content and checksum.
     */
    private void aggiornaFILE() throws Exception {
        int PRESENTE = 0;
        int UPDATER = 1;
        int VERSIONE = 2;
        int PATH = 3;
        int ZIP = 4;
        int DIRECTORY = 5;
        int DIMENSIONE = 6;
        int CHECK = 7;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        BufferedInputStream reader = null;
        byte[] buffer;
        int letti, size;
        List<Object[]> files;
        String path;
        long id;

        // Advanced before the marker check, like every step, so the 36 in execute holds whether
        // this runs or is skipped.
        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaFILE")) {
            files = new ArrayList<Object[]>();
            // Every entry starts with [6] at 0 and [7] null; only entries with [0] true get real
            // values in the two loops below, and the write loop stores NULL for the others anyway.
            // The first fifteen entries have FIL_UPD and FIL_VER false.
            files.add(new Object[] {true, false, false, "lib/ampere-1.2.jar", false, false, 0, null});
            files.add(new Object[] {true, false, false, "lib/eumed-base-rsc-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, false, false, "lib/eumed-swing-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, false, false, "lib/eumed-swing-rsc-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, false, false, "lib/eumed-update-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, false, false, "lib/eumed-update-rsc-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, false, false, "lib/integratore-repository-1.17.jar", false, false, 0, null});
            files.add(new Object[] {true, false, false, "backup", false, false, 0, null});
            files.add(new Object[] {true, false, false, "backup.exe", false, false, 0, null});
            files.add(new Object[] {true, false, false, "eumedupdate", false, false, 0, null});
            files.add(new Object[] {true, false, false, "eumedupdate.exe", false, false, 0, null});
            files.add(new Object[] {true, false, false, "execsql", false, false, 0, null});
            files.add(new Object[] {true, false, false, "execsql.exe", false, false, 0, null});
            files.add(new Object[] {true, false, false, "execsync.exe", false, false, 0, null});
            files.add(new Object[] {true, false, false, "integratore.exe", false, false, 0, null});
            // The next five entries set FIL_UPD true and FIL_VER false.
            files.add(new Object[] {true, true, false, "lib/eumed-clientupdate-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, true, false, "lib/eumed-clientupdate-rsc-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, true, false, "lib/eumed-commons-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, true, false, "eumedclientupdate", false, false, 0, null});
            files.add(new Object[] {true, true, false, "eumedclientupdate.exe", false, false, 0, null});
            // These three set FIL_VER true and FIL_UPD false.
            files.add(new Object[] {true, false, true, "lib/eumed-base-3.9.jar", false, false, 0, null});
            files.add(new Object[] {true, false, true, "eumed", false, false, 0, null});
            files.add(new Object[] {true, false, true, "eumed.exe", false, false, 0, null});
            // The last eleven entries have [0] false: no resource is opened for them, so they need
            // not exist under "upd/3.9/", and their rows end with FIL_PRE false. With 15 + 5 + 3 +
            // 11 the list holds 34 entries.
            files.add(new Object[] {false, false, false, "lib/ampere-1.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-base-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-base-rsc-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-clientupdate-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-clientupdate-rsc-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-commons-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-swing-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-swing-rsc-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-update-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/eumed-update-rsc-3.8.1.jar", false, false, 0, null});
            files.add(new Object[] {false, false, false, "lib/integratore-repository-1.13.jar", false, false, 0, null});
            messaggioLivello1 = "Analisi file nuova versione in corso ...";
            // Level 1 is indeterminate while sizes and checksums are computed, since the per-row
            // total is set only after both loops finish.
            livelli[1].indeterminata = true;
            aggiorna();
            // Resources are looked up through the system class loader under this prefix, for
            // example "upd/3.9/lib/eumed-swing-3.9.jar", so they must be reachable on the
            // application class path.
            path = "upd/3.9/";
            id = 0;

            // Runs on the shared statement and closes its result set before the loops; an empty
            // FILE table gives NULL, id stays 0 and the first inserted row gets 1.
            resultset = statement.executeQuery("select max(FIL_ID) as ID from FILE");
            if (resultset.next() && resultset.getObject("ID") != null) {
                id = resultset.getLong("ID");
            }
            resultset.close();

            for (Object[] file : files) {
                if ((Boolean) file[0]) {
                    size = 0;
                    // A fresh 1 MB buffer for each present entry; its content is discarded, since
                    // only the byte count matters.
                    buffer = new byte[1024 * 1024];
                    // Size is measured by reading the whole resource in 1 MB chunks. Each present
                    // name must exist under "upd/3.9/", or the step fails. The size is an int, so
                    // each file must be under 2 GB.
                    reader = new BufferedInputStream(ClassLoader.getSystemClassLoader().getResourceAsStream(path + file[3]));
                    // read returns -1 at end of stream, which ends the loop; every other return
                    // value adds the bytes just read.
                    while ((letti = reader.read(buffer)) >= 0) {
                        size += letti;
                    }
                    reader.close();
                    // Stored boxed as an Integer, which the write loop casts back; a 2500000-byte
                    // file stores 2500000, and that length is later passed along with its stream.
                    file[6] = size;
                }
            }
            for (Object[] file : files) {
                if ((Boolean) file[0]) {
                    // The checksum is taken on a new stream, since the one above is already
                    // consumed; [4] is passed along to MD5.generate.
                    file[7] = MD5.generate(ClassLoader.getSystemClassLoader().getResourceAsStream(path + file[3]), (Boolean) file[4]);
                }
            }
            livelli[1].indeterminata = false;
            messaggioLivello1 = "Aggiornamento tabella FILE in corso ...";
            // With 34 entries each written row moves level 1 by about 3 points: after 17 rows it
            // reads 100 * 17 / 34 = 50.
            operazioniLivello1 = files.size();
            operazioneLivello1 = 0;
            aggiorna();

            // Rows are matched by name: existing rows are updated in place, and new ones get ids
            // after the current maximum.
            preparedStatement = Parametri.connection.prepareStatement("select * from FILE where FIL_NOM = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            for (Object[] file : files) {
                preparedStatement.setString(1, file[3].toString());
                resultset = preparedStatement.executeQuery();

                // Example: with no row named "lib/eumed-base-3.9.jar" yet, the insert row is used
                // with the next id; an existing row keeps its FIL_ID and FIL_NOM and has the other
                // columns overwritten.
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    // Ids follow list order: with max 40 and three names missing, those rows get
                    // 41, 42 and 43.
                    resultset.updateLong("FIL_ID", ++id);
                    resultset.updateString("FIL_NOM", (String) file[3]);
                }
                resultset.updateBoolean("FIL_UPD", (Boolean) file[1]);
                resultset.updateBoolean("FIL_VER", (Boolean) file[2]);
                resultset.updateBoolean("FIL_DIR", (Boolean) file[5]);
                resultset.updateBoolean("FIL_ZIP", (Boolean) file[4]);
                // FIL_PRE mirrors [0], so a row for one of the absent names stays in the table,
                // marked with FIL_PRE false and with its content and checksum cleared.
                resultset.updateBoolean("FIL_PRE", (Boolean) file[0]);
                if ((Boolean) file[0]) {
                    // A third stream supplies the bytes. The length given is the size measured
                    // above.
                    reader = new BufferedInputStream(ClassLoader.getSystemClassLoader().getResourceAsStream(path + file[3]));
                    // The declared length is the size counted in the first loop from a separate
                    // stream of the same resource, so both reads must see the same bytes.
                    resultset.updateBinaryStream("FIL_BYT", reader, (Integer) file[6]);
                    resultset.updateBytes("FIL_MD5", (byte[]) file[7]);
                } else {
                    resultset.updateNull("FIL_BYT");
                    resultset.updateNull("FIL_MD5");
                }
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                // The result set is closed before the stream; for present entries reader then
                // refers to this row's third stream, which is released only once the row has been
                // written.
                resultset.close();
                if ((Boolean) file[0]) {
                    reader.close();
                }

                operazioneLivello1++;
                aggiorna();
            }
            preparedStatement.close();

            // The marker is written only after all 34 rows, so a failure midway repeats the whole
            // file set on the next run; rows already written are then found by name and updated,
            // not duplicated.
            aggiornaVERSIONERIGA("aggiornaFILE");
            files.clear();
            files = null;
            // The list is dropped first so its size and checksum values become unreachable;
            // System.gc is only a request to the JVM.
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella FILE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        // Called whether or not the step ran, so the level-0 advance above is always shown.
        aggiorna();
    }

    /**
     * Writes the completion marker for one step at data version 22. Callers invoke it only after
     * the step's work is done.
     */
    private void aggiornaVERSIONERIGA(String descrizione) throws Exception {
        ResultSet resultset;
        PreparedStatement preparedStatement;
        long id;

        id = 0;

        // Runs on the shared statement, which closes any result set still open on it; every caller
        // writes its marker only after its own shared-statement rows are written and closed.
        resultset = statement.executeQuery("select max(VER_RIG_ID) as ID from VERSIONERIGA");
        if (resultset.next() && resultset.getObject("ID") != null) {
            id = resultset.getLong("ID");
        }
        resultset.close();

        // The lookup by id 0 only provides an updatable result set that can reach the insert row;
        // its content is never read.
        preparedStatement = Parametri.connection.prepareStatement("select * from VERSIONERIGA where VER_RIG_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
        preparedStatement.setInt(1, 0);
        resultset = preparedStatement.executeQuery();

        // The insert row is reachable although the lookup returned no rows; nothing else of this
        // result set is used.
        resultset.moveToInsertRow();
        // The new id follows the current maximum: with markers 1 to 5 present the new one gets 6,
        // and an empty table starts at 1.
        resultset.updateLong("VER_RIG_ID", ++id);
        // The data version stored here, 22, must match the one verificaVERSIONERIGA looks for and
        // the one the cleanup keeps, or finished steps would run again.
        resultset.updateLong("VER_RIG_NUM_VER_DAT", 22L);
        // Each caller passes its own method name, for example "aggiornaFILE", as the description.
        resultset.updateString("VER_RIG_DES", descrizione);
        resultset.insertRow();

        resultset.close();
        preparedStatement.close();
    }

    /**
     * Removes markers of older data versions; markers at 22 are kept.
     */
    private void aggiornaVERSIONERIGA() throws Exception {
        PreparedStatement preparedStatement;

        // Has no marker of its own: it runs on every execute that reaches the update branch and
        // always advances level 0 by one.
        operazioneLivello0++;
        messaggioLivello1 = "Aggiornamento tabella VERSIONERIGA in corso ...";
        operazioniLivello1 = 1;
        operazioneLivello1 = 0;
        aggiorna();

        // Example: markers left at 21 by an earlier upgrade are deleted, while markers at 22, and
        // any at a higher version, stay.
        preparedStatement = Parametri.connection.prepareStatement("delete from VERSIONERIGA where VER_RIG_NUM_VER_DAT < ?");
        preparedStatement.setInt(1, 22);
        preparedStatement.executeUpdate();
        preparedStatement.close();

        messaggioLivello1 = "Aggiornamento tabella VERSIONERIGA completato";
        operazioneLivello1 = operazioniLivello1;
        aggiorna();
    }

    /**
     * Edits the first VERSIONE row in place through the shared updatable statement. Number and
     * description are set for both client and data version.
     */
    private void aggiornaVERSIONE() throws Exception {
        ResultSet resultset;

        // No marker check: this step always runs when reached, and since it is last, reaching it
        // means every earlier step either ran in this call or was skipped by its marker.
        operazioneLivello0++;
        messaggioLivello1 = "Aggiornamento tabella VERSIONE in corso ...";
        operazioniLivello1 = 1;
        operazioneLivello1 = 0;
        aggiorna();

        resultset = statement.executeQuery("select * from VERSIONE");
        // The row is edited through the shared statement's updatable result set; an empty VERSIONE
        // table would already have failed in verificaVERSIONE before this point.
        resultset.next();
        // Both version numbers become 22, the value verificaVERSIONE(true) compares against, so
        // the next run stops at "Aggiornamento non necessario".
        resultset.updateInt("VER_NUM_VER", 22);
        resultset.updateInt("VER_NUM_VER_DAT", 22);
        resultset.updateString("VER_DES_VER", "3.9");
        resultset.updateString("VER_DES_VER_DAT", "3.9");
        // The two dates come from Version_3_9 constants, one for the client and one for the data
        // version.
        resultset.updateDate("VER_DAT_VER", Version_3_9.dataVersioneClient);
        resultset.updateDate("VER_DAT_VER_DAT", Version_3_9.dataVersioneDatabase);
        // Nothing set on this row above is stored until updateRow.
        resultset.updateRow();

        resultset.close();

        messaggioLivello1 = "Aggiornamento tabella VERSIONE completato";
        operazioneLivello1 = operazioniLivello1;
        aggiorna();
    }

    /**
     * Empties jdo_keygen completely. This step comes after every step that assigns ids itself from
     * max() + 1.
     */
    private void aggiornaTABELLAID() throws Exception {
        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaTABELLAID")) {
            messaggioLivello1 = "Aggiornamento tabella TABELLAID in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            // The single delete gives no measurable progress, so level 1 stays indeterminate until
            // it finishes.
            livelli[1].indeterminata = true;
            aggiorna();

            // Only jdo_keygen is emptied, on the shared statement; none of its rows are read here
            // first.
            statement.executeUpdate("delete from jdo_keygen");

            aggiornaVERSIONERIGA("aggiornaTABELLAID");

            messaggioLivello1 = "Aggiornamento tabella TABELLAID completato";
            operazioneLivello1 = operazioniLivello1;
            livelli[1].indeterminata = false;
        }
        aggiorna();
    }

    /**
     * Exactly one of the four ESENZIONE codes must exist, and which one exists decides the region.
     * None found, or more than one found, throws an Exception with no message.
     */
    private void caricaREGIONALIZZAZIONE() throws Exception {
        ResultSet resultset;
        boolean trovata, errore;

        // Counted as one of the three non-step advances in execute's total of 36.
        operazioneLivello0++;
        messaggioLivello1 = "Ricerca REGIONALIZZAZIONE in corso ...";
        operazioniLivello1 = 1;
        operazioneLivello1 = 0;
        aggiorna();

        trovata = false;
        errore = false;
        // Four separate queries on the shared statement, each closed before the next; only whether
        // a row exists matters, not how many.
        resultset = statement.executeQuery("select * from ESENZIONE where ESE_IDA = '3C1'");
        if (resultset.next()) {
            regionalizzazione = Regionalizzazione.veneto;
            trovata = true;
        }
        resultset.close();
        resultset = statement.executeQuery("select * from ESENZIONE where ESE_IDA = '0031'");
        if (resultset.next()) {
            // Example: '3C1' found sets veneto, then a row for 'S57' sets errore;
            // regionalizzazione stays veneto, but the throw below stops the update anyway.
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
        // Example: only 'I48G' present gives emilia and passes; no code present leaves trovata
        // false and throws.
        if (trovata && !errore) {
            messaggioLivello1 = "Ricerca REGIONALIZZAZIONE completata";
            operazioneLivello1 = operazioniLivello1;
            aggiorna();
        } else {
            // The message-less exception is caught in execute, which prints it and rethrows with
            // the fixed failure text before any table is changed.
            throw new Exception();
        }
    }

    /**
     * Takes ASL_NUM from the first row the join returns; with several clinics only that first one
     * counts. No row at all throws.
     */
    private void caricaLOCALIZZAZIONE() throws Exception {
        ResultSet resultset;
        boolean trovata;

        operazioneLivello0++;
        messaggioLivello1 = "Ricerca LOCALIZZAZIONE in corso ...";
        operazioniLivello1 = 1;
        operazioneLivello1 = 0;
        aggiorna();

        trovata = false;
        // The inner join drops clinics without a matching ASL row; if none has one, the method
        // throws below.
        resultset = statement.executeQuery("select ASL_NUM from AMBULATORIO inner join ASL on AMB_ASL_ID = ASL_ID");
        if (resultset.next()) {
            // Kept as a string, so "101" and "0101" are different values for the comparison in
            // PRODOTTOBASE5.
            localizzazione = resultset.getString("ASL_NUM");
            trovata = true;
        }
        resultset.close();
        if (trovata) {
            messaggioLivello1 = "Ricerca LOCALIZZAZIONE completata";
            operazioneLivello1 = operazioniLivello1;
            aggiorna();
        } else {
            throw new Exception();
        }
    }

    /**
     * Lines read "code|description|@". The resource is read once just to count lines for the
     * level-1 total, then a fresh stream is opened to process it. A line missing "|" or "|@" makes
     * substring fail, which aborts the whole update. Most steps below follow this same shape.
     */
    private void aggiornaPRESCRIVIBILITA() throws Exception {
        PreparedStatement preparedStatement;
        ResultSet resultset;
        BufferedReader reader;
        int numero;
        String line, codice, descrizione;

        // Advanced before the marker check, so a skipped step still counts toward the 36.
        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRESCRIVIBILITA")) {
            messaggioLivello1 = "Aggiornamento tabella PRESCRIVIBILITA in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            // Indeterminate while the line count is unknown; cleared as soon as the counting pass
            // sets the real total.
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prescrivibilita"), "UTF-8"));
            numero = 0;
            // Every line counts, blank ones included, and each counted line becomes one progress
            // step below. A 120-line resource gives a total of 120, and after 30 lines level 1
            // reads 25.
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            // The counting reader is closed and dropped before the second one is opened; System.gc
            // is only a request.
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prescrivibilita"), "UTF-8"));
            codice = "";
            descrizione = "";

            // Created once and re-executed for each line with a new code; each result set is
            // closed before the next execution.
            preparedStatement = Parametri.connection.prepareStatement("select * from PRESCRIVIBILITA where PRE_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                // Example: "A1|Acqua minerale|@" gives code "A1" and description "Acqua minerale";
                // a "|" inside the description is kept, since only the first "|@" ends it.
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();

                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("PRE_IDA", codice);
                    // These defaults apply only to new rows. Existing rows keep their values
                    // unless the description contains "multipre".
                    resultset.updateInt("PRE_PEZ_RIC", 2);
                    resultset.updateInt("PRE_PRO_RIC", 2);
                    resultset.updateString("PRE_TIP_CON", "Conf. n.");
                    resultset.updateInt("PRE_LCK", 0);
                }
                // Only the first character is upper-cased and the rest is lowered: "ACQUA
                // MINERALE" becomes "Acqua minerale". An empty description makes substring(0, 1)
                // fail.
                resultset.updateString("PRE_DES", descrizione.substring(0, 1).toUpperCase() + descrizione.substring(1).toLowerCase());
                // Case-insensitive match. It sets both quantities to 6 and 1, on new and existing
                // rows alike.
                if (descrizione.toLowerCase().contains("multipre")) {
                    resultset.updateInt("PRE_PEZ_RIC", 6);
                    resultset.updateInt("PRE_PRO_RIC", 1);
                }
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            // The marker follows the loop, so a failure on any line leaves none, and the whole
            // resource is applied again next time; existing codes are then updated rather than
            // duplicated.
            aggiornaVERSIONERIGA("aggiornaPRESCRIVIBILITA");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRESCRIVIBILITA completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Two fixed updates to the accertamento and product exemption flags, counted as two progress
     * steps.
     */
    private void aggiornaESENZIONE() throws Exception {
        String tableName = "ESENZIONE";
        String rigaVersione = "aggiornaESENZIONE";
        UpdaterProgressNotifier notifier = new UpdaterProgressNotifier(tableName);
        // The total of 2 is set even when the step is skipped, and end() then jumps straight to
        // it.
        notifier.addTotal(2);

        // trentino and emilia use D02, D03, D04 where the other regions use 5B1, 5B2, 5B3.
        String s5B1 = regionalizzazione == Regionalizzazione.trentino || regionalizzazione == Regionalizzazione.emilia ? "D02" : "5B1";
        String s5B2 = regionalizzazione == Regionalizzazione.trentino || regionalizzazione == Regionalizzazione.emilia ? "D03" : "5B2";
        String s5B3 = regionalizzazione == Regionalizzazione.trentino || regionalizzazione == Regionalizzazione.emilia ? "D04" : "5B3";

        // For trentino and emilia the middle code here is D04, which query2 also names. query2
        // runs second, so for those regions D04 ends with both flags at 0 and both descriptions
        // null.
        String query1 = "update ESENZIONE set ESE_DIS_ACC = 1, ESE_DES_ACC = 'Accertamento esentabile se correlato alla patologia', ESE_DIS_PRO = 1, ESE_DES_PRO = 'Farmaco o presidio sanitario esentabile se correlato alla patologia' where ESE_IDA in ('5B5', '" + (regionalizzazione == Regionalizzazione.trentino || regionalizzazione == Regionalizzazione.emilia ? "D04" : "5B6") + "', '5B7')";
        // For veneto and friuli this clears the flags on '5B1', '5B2' and '5B3', while query1 sets
        // them on '5B5', '5B6' and '5B7'.
        String query2 = "update ESENZIONE set ESE_DIS_ACC = 0, ESE_DES_ACC = null, ESE_DIS_PRO = 0, ESE_DES_PRO = null where ESE_IDA in ('" + s5B1 + "', '" + s5B2 + "', '" + s5B3 + "')";

        if (!verificaVERSIONERIGA(rigaVersione)) {
            // Both updates run on the shared statement with no result set open on it; the boolean
            // that execute returns is not needed.
            statement.execute(query1);
            notifier.step();
            statement.execute(query2);
            notifier.step();

            // The marker comes only after both updates, so a failure in the second repeats both
            // next time; repeating them gives the same values.
            aggiornaVERSIONERIGA(rigaVersione);
            System.gc();
        }

        notifier.end();
    }

    /**
     * Ten "|"-separated fields per line, the last one ending with "|@". Upserts by code. Empty
     * optional codes are stored as NULL, and new rows start unlocked.
     */
    private void aggiornaACCERTAMENTO1() throws Exception {
        String codice, attivo, codiceBarre, codiceNt, codiceRegionale, descrizione, peso, prezzo, ricovero, scheda;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTO1")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO in corso (1° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            // The same resource is opened twice, once to count lines and once to apply them.
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamenti1"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamenti1"), "UTF-8"));
            codice = "";
            attivo = "";
            codiceBarre = "";
            codiceNt = "";
            codiceRegionale = "";
            descrizione = "";
            peso = "";
            prezzo = "";
            ricovero = "";
            scheda = "";

            line = reader.readLine();
            while (line != null) {
                // Fields map in order to ACC_IDA, ACC_ATT, ACC_COD_BAR, ACC_COD_NT, ACC_COD_REG,
                // ACC_DES, ACC_PES, ACC_PRZ, ACC_RIC and ACC_SCH_ACC_IDA. Example:
                // "X1|1|||R1|Esame|2|12,50|0|S1|@" gives ACC_ATT true, both codes NULL, ACC_PES 2,
                // ACC_PRZ 12.5 and ACC_RIC false.
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                attivo = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                codiceBarre = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                codiceNt = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                codiceRegionale = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                peso = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                prezzo = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                ricovero = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                scheda = line.substring(0, line.indexOf("|@"));

                // Runs on the shared statement. The result set is closed at the end of each
                // iteration, before statement is used again.
                resultset = statement.executeQuery("select * from ACCERTAMENTO where ACC_IDA = '" + codice + "'");
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("ACC_IDA", codice);
                    // ACC_LCK is set only on insert, so existing rows keep their lock value.
                    resultset.updateInt("ACC_LCK", 0);
                }
                // Only the exact text "1" gives true; "0", "" or "S" give false. ACC_RIC below
                // follows the same rule.
                resultset.updateBoolean("ACC_ATT", attivo.equals("1"));
                resultset.updateString("ACC_COD_BAR", codiceBarre.equals("") ? null : codiceBarre);
                resultset.updateString("ACC_COD_NT", codiceNt.equals("") ? null : codiceNt);
                resultset.updateString("ACC_COD_REG", codiceRegionale.equals("") ? null : codiceRegionale);
                // The description is stored exactly as read, without the case change
                // PRESCRIVIBILITA applies, and an empty one stays empty rather than NULL.
                resultset.updateString("ACC_DES", descrizione);
                // An empty weight defaults to 1; a non-numeric weight makes parseInt fail.
                resultset.updateInt("ACC_PES", peso.equals("") ? 1 : Integer.parseInt(peso));
                resultset.updateBoolean("ACC_RIC", ricovero.equals("1"));
                resultset.updateString("ACC_SCH_ACC_IDA", scheda.equals("") ? null : scheda);
                if (prezzo.equals("")) {
                    resultset.updateNull("ACC_PRZ");
                } else {
                    // Prices use dots for thousands and a comma for decimals: "1.234,56" becomes
                    // "1234,56", then "1234.56", stored as 1234.56. An empty price is stored as
                    // NULL.
                    resultset.updateDouble("ACC_PRZ", Double.valueOf(prezzo.replace(".", "").replace(",", ".")));
                }
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTO1");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO completato (1° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Lines read "code|regional code|@" and only change existing rows. Every code listed must
     * already exist in ACCERTAMENTO; without a row, the update on the result set fails.
     */
    private void aggiornaACCERTAMENTO2() throws Exception {
        String codice, regionale;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTO2")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO in corso (2° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamenti2"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamenti2"), "UTF-8"));
            codice = "";
            regionale = "";

            // Only ACC_IDA and ACC_COD_REG are selected, so updateRow changes just the regional
            // code and leaves the rest of the row as it was.
            preparedStatement = Parametri.connection.prepareStatement("select ACC_IDA, ACC_COD_REG from ACCERTAMENTO where ACC_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                // Example: "X1||@" gives an empty regional code, stored as NULL, while "X1|R9|@"
                // stores "R9".
                regionale = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();
                resultset.next();
                resultset.updateString("ACC_COD_REG", regionale.equals("") ? null : regionale);
                resultset.updateRow();
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTO2");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO completato (2° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Lines read "code|weight|@". Every code must already exist, and the weight must be an
     * integer, with no default for empty values here.
     */
    private void aggiornaACCERTAMENTO3() throws Exception {
        String codice, peso;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTO3")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO in corso (3° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamenti3"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamenti3"), "UTF-8"));
            codice = "";
            peso = "";

            preparedStatement = Parametri.connection.prepareStatement("select ACC_IDA, ACC_PES from ACCERTAMENTO where ACC_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                peso = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();
                resultset.next();
                // Example: "X1|3|@" stores 3, while "X1||@" or "X1|3.5|@" makes parseInt throw and
                // aborts the whole update with no marker for this step.
                resultset.updateInt("ACC_PES", Integer.parseInt(peso));
                resultset.updateRow();
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTO3");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO completato (3° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Five fixed statements, counted as five progress steps whatever the region.
     */
    private void aggiornaESENZIONEACCERTAMENTO() throws Exception {
        String tableName = "ESENZIONEACCERTAMENTO";
        String rigaVersione = "aggiornaESENZIONEACCERTAMENTO";
        UpdaterProgressNotifier notifier = new UpdaterProgressNotifier(tableName);
        // Five steps, one per query, counted whether or not a query runs for this region.
        notifier.addTotal(5);

        String s5B1 = regionalizzazione == Regionalizzazione.trentino || regionalizzazione == Regionalizzazione.emilia ? "D02" : "5B1";
        String s5B2 = regionalizzazione == Regionalizzazione.trentino || regionalizzazione == Regionalizzazione.emilia ? "D03" : "5B2";
        String s5B3 = regionalizzazione == Regionalizzazione.trentino || regionalizzazione == Regionalizzazione.emilia ? "D04" : "5B3";

        // @counter is a session variable. It is seeded from max(ESE_ACC_ID) in the derived table
        // and incremented once per row, which gives consecutive new ids. query1 copies every
        // accertamento linked to '013' to each of the five listed exemptions under a joined code,
        // e.g. '013' and 'A02' give '013A02'. The left join keeps only pairs not already present,
        // so a repeated run adds nothing.
        String query1 = "insert into " + tableName + " (ESE_ACC_ACC_IDA, ESE_ACC_DES, ESE_ACC_DIS, ESE_ACC_ESE_IDA, ESE_ACC_LCK, ESE_ACC_ID) select TMPA.* from (select ESE_ACC_ACC_IDA, ESE_ACC_DES, ESE_ACC_DIS, concat(ESE_ACC_ESE_IDA, ESE_IDA) CODICE, ESE_ACC_LCK, @counter := @counter + 1 CONTATORE from ESENZIONEACCERTAMENTO, (select * from ESENZIONE where ESE_IDA in ('031', 'A02', 'A31', 'B02', 'C02')) TMP1 , (select @counter := max(ESE_ACC_ID) ID from ESENZIONEACCERTAMENTO) TMP2 where ESE_ACC_ESE_IDA = '013') TMPA left join ESENZIONEACCERTAMENTO TMPB on (TMPA.ESE_ACC_ACC_IDA = TMPB.ESE_ACC_ACC_IDA and TMPA.CODICE = TMPB.ESE_ACC_ESE_IDA) where TMPB.ESE_ACC_ID is null";
        // Same as query1 with the parts swapped: accertamenti of the five exemptions are copied
        // under codes like 'A02' + '013' = 'A02013'.
        String query2 = "insert into " + tableName + " (ESE_ACC_ACC_IDA, ESE_ACC_DES, ESE_ACC_DIS, ESE_ACC_ESE_IDA, ESE_ACC_LCK, ESE_ACC_ID) select TMPA.* from (select ESE_ACC_ACC_IDA, ESE_ACC_DES, ESE_ACC_DIS, concat(ESE_IDA, ESE_ACC_ESE_IDA) CODICE, ESE_ACC_LCK, @counter := @counter + 1 CONTATORE from ESENZIONEACCERTAMENTO, (select * from ESENZIONE where ESE_IDA = '013') TMP1 , (select @counter := max(ESE_ACC_ID) ID from ESENZIONEACCERTAMENTO) TMP2 where ESE_ACC_ESE_IDA in ('031', 'A02', 'A31', 'B02', 'C02')) TMPA left join ESENZIONEACCERTAMENTO TMPB on (TMPA.ESE_ACC_ACC_IDA = TMPB.ESE_ACC_ACC_IDA and TMPA.CODICE = TMPB.ESE_ACC_ESE_IDA) where TMPB.ESE_ACC_ID is null";
        // Adds one fixed accertamento per exemption: the first code gets '42545', the second
        // '43242', the third '42084'. It does so only for exemptions linked to none of those three
        // yet.
        String query3 = "insert into " + tableName + " (ESE_ACC_ACC_IDA, ESE_ACC_DES, ESE_ACC_DIS, ESE_ACC_ESE_IDA, ESE_ACC_LCK, ESE_ACC_ID) select case ESE_IDA when '" + s5B1 + "' then '42545' when '" + s5B2 + "' then '43242' when '" + s5B3 + "' then '42084' end, null, 0, ESE_IDA, 0, @counter := @counter + 1 from ESENZIONE left join ESENZIONEACCERTAMENTO on (ESE_IDA = ESE_ACC_ESE_IDA and ESE_ACC_ACC_IDA in ('42545', '43242', '42084')), (select @counter := max(ESE_ACC_ID) ID from ESENZIONEACCERTAMENTO) TMP where ESE_IDA in ('" + s5B1 + "', '" + s5B2 + "', '" + s5B3 + "') and ESE_ACC_ID is null";
        // query4 and query5 together replace every link of '46280' with a copy of the links of
        // '42740', new rows unlocked. The delete must come first, or it would remove the copies as
        // well.
        String query4 = "delete from " + tableName + " where ESE_ACC_ACC_IDA = '46280'";
        String query5 = "insert into " + tableName + " (ESE_ACC_ACC_IDA, ESE_ACC_DES, ESE_ACC_DIS, ESE_ACC_ESE_IDA, ESE_ACC_LCK, ESE_ACC_ID) select '46280', ESE_ACC_DES, ESE_ACC_DIS, ESE_ACC_ESE_IDA, 0, @counter := @counter + 1 from ESENZIONEACCERTAMENTO, (select @counter := max(ESE_ACC_ID) ID from ESENZIONEACCERTAMENTO) TMP where ESE_ACC_ACC_IDA = '42740'";

        if (!verificaVERSIONERIGA(rigaVersione)) {
            // query1 and query2 run only for veneto, and query3 runs for every region except
            // friuli. Each query still calls step() so that the bar reaches 5 of 5.
            if (regionalizzazione == Regionalizzazione.veneto) {
                statement.execute(query1);
            }
            notifier.step();
            if (regionalizzazione == Regionalizzazione.veneto) {
                statement.execute(query2);
            }
            notifier.step();
            if (regionalizzazione != Regionalizzazione.friuli) {
                statement.execute(query3);
            }
            notifier.step();
            // query4 and query5 run for every region. Example: if '42740' is linked to three
            // exemptions and '46280' to two others, afterwards '46280' is linked to exactly the
            // three of '42740', under new ids after the current maximum.
            statement.execute(query4);
            notifier.step();
            statement.execute(query5);
            notifier.step();

            // The marker follows all five queries. A rerun after a failure inside runs query4 and
            // query5 again, which yields the same final links, while query1 to query3 add only
            // rows still missing.
            aggiornaVERSIONERIGA(rigaVersione);
            System.gc();
        }

        notifier.end();
    }

    /**
     * Removes every alias of each accertamento listed, one code per line as "code|@". It runs
     * before ALIAS2, which then inserts aliases.
     */
    private void aggiornaACCERTAMENTOALIAS1() throws Exception {
        String codice;
        String line;
        BufferedReader reader;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTOALIAS1")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO_ALIAS in corso (1° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentialias1"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentialias1"), "UTF-8"));
            codice = "";

            // Created once and re-run with each code; a code with no aliases deletes nothing and
            // still counts as one progress step.
            preparedStatement = Parametri.connection.prepareStatement("delete from ACCERTAMENTO_ALIAS where ACC_ALI_ACC_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                // Each line holds only the code before "|@"; "X1|@" deletes every alias of "X1".
                codice = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                preparedStatement.executeUpdate();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTOALIAS1");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO_ALIAS completato (1° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Inserts "accertamento|alias|@" pairs not yet in the table. Existing pairs, and aliases not
     * in the resource, are left as they are.
     */
    private void aggiornaACCERTAMENTOALIAS2() throws Exception {
        String accertamento, alias;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTOALIAS2")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO_ALIAS in corso (2° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentialias2"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentialias2"), "UTF-8"));
            accertamento = "";
            alias = "";

            // Looks up the exact pair, so the same accertamento may gain several different aliases
            // from several lines.
            preparedStatement = Parametri.connection.prepareStatement("select * from ACCERTAMENTO_ALIAS where ACC_ALI_ACC_IDA = ? and ACC_ALI_VAL = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                accertamento = line.substring(0, line.indexOf("|"));
                // The alias is the text between the first "|" and "|@": "X1|ALIAS A|@" gives
                // accertamento "X1" and alias "ALIAS A".
                alias = line.substring(line.indexOf("|") + 1, line.indexOf("|@"));

                preparedStatement.setString(1, accertamento);
                preparedStatement.setString(2, alias);
                resultset = preparedStatement.executeQuery();
                // An exact pair match skips the line, so applying the resource again after a
                // failure adds only the pairs still missing.
                if (!resultset.next()) {
                    resultset.moveToInsertRow();
                    resultset.updateString("ACC_ALI_ACC_IDA", accertamento);
                    resultset.updateString("ACC_ALI_VAL", alias);
                    resultset.insertRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTOALIAS2");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTO_ALIAS completato (2° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Lines read "struttura|accertamento|@". Pairs already present are skipped. New pairs get ids
     * after the current maximum: with max 120 they get 121, 122, and so on.
     */
    private void aggiornaACCERTAMENTOSTRUTTURAEROGANTE() throws Exception {
        String strutturaErogante, accertamento;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;
        long id;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTOSTRUTTURAEROGANTE")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTOSTRUTTURAEROGANTE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentistruttureeroganti"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            id = 0;

            // The maximum is read once before the loop on the shared statement and then
            // incremented locally; an empty table gives NULL, id stays 0 and the first new row
            // gets 1.
            resultset = statement.executeQuery("select max(ACC_STR_ERO_ID) as ID from ACCERTAMENTOSTRUTTURAEROGANTE");
            if (resultset.next() && resultset.getObject("ID") != null) {
                id = resultset.getLong("ID");
            }
            resultset.close();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            strutturaErogante = "";
            accertamento = "";
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentistruttureeroganti"), "UTF-8"));

            preparedStatement = Parametri.connection.prepareStatement("select * from ACCERTAMENTOSTRUTTURAEROGANTE where ACC_STR_ERO_STR_ERO_IDA = ? and ACC_STR_ERO_ACC_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                strutturaErogante = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                accertamento = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, strutturaErogante);
                preparedStatement.setString(2, accertamento);
                resultset = preparedStatement.executeQuery();
                // Example: "S1|X1|@" inserts only when no row links "S1" to "X1"; a repeated line
                // in the resource inserts once, since its second lookup finds the row just
                // inserted.
                if (!resultset.next()) {
                    resultset.moveToInsertRow();
                    resultset.updateString("ACC_STR_ERO_STR_ERO_IDA", strutturaErogante);
                    resultset.updateString("ACC_STR_ERO_ACC_IDA", accertamento);
                    resultset.updateInt("ACC_STR_ERO_LCK", 0);
                    resultset.updateLong("ACC_STR_ERO_ID", ++id);
                    resultset.insertRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTOSTRUTTURAEROGANTE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTOSTRUTTURAEROGANTE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Lines read "id|descrizione|ordine|accertamento|@". The id from the resource is the key; both
     * id and ordine must be integers.
     */
    private void aggiornaACCERTAMENTODETTAGLIO() throws Exception {
        String id, dettaglio, ordine, accertamento;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTODETTAGLIO")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTODETTAGLIO in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentidettagli"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentidettagli"), "UTF-8"));
            id = "";
            dettaglio = "";
            ordine = "";
            accertamento = "";

            // The key is the numeric id from the resource, not the accertamento, so several
            // details can belong to one accertamento.
            preparedStatement = Parametri.connection.prepareStatement("select * from ACCERTAMENTODETTAGLIO where ACC_DET_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                id = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                dettaglio = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                ordine = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                accertamento = line.substring(0, line.indexOf("|@"));

                // The id is parsed for the lookup and again for the insert; "12|Dettaglio|3|X1|@"
                // selects or creates the row with ACC_DET_ID 12, sets order 3 and links it to
                // "X1".
                preparedStatement.setInt(1, Integer.parseInt(id));
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateInt("ACC_DET_ID", Integer.parseInt(id));
                    resultset.updateInt("ACC_DET_LCK", 0);
                }
                resultset.updateString("ACC_DET_DES", dettaglio);
                resultset.updateInt("ACC_DET_ORD", Integer.parseInt(ordine));
                // For an existing id the description, order and accertamento link are all
                // overwritten, so a detail can move to another accertamento.
                resultset.updateString("ACC_DET_ACC_IDA", accertamento);
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTODETTAGLIO");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTODETTAGLIO completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * The whole table is emptied before loading, so afterwards it holds exactly the pairs in the
     * resource. The existence check only drops repeated lines. The total is lines + 1 to count the
     * delete.
     */
    private void aggiornaACCERTAMENTODETTAGLIOINTEGRATORE() throws Exception {
        String codice, dettaglio;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTODETTAGLIOINTEGRATORE")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTODETTAGLIOINTEGRATORE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentidettagliintegratore"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            // Example: 200 lines give a total of 201; after the delete level 1 reads 100 * 1 / 201
            // = 0, and the last line brings it to 100.
            operazioniLivello1 = numero + 1;
            livelli[1].indeterminata = false;
            aggiorna();

            // Counted as one progress step, matching the + 1 in the total.
            statement.executeUpdate("delete from ACCERTAMENTODETTAGLIOINTEGRATORE");
            operazioneLivello1++;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentidettagliintegratore"), "UTF-8"));
            codice = "";
            dettaglio = "";

            preparedStatement = Parametri.connection.prepareStatement("select * from ACCERTAMENTODETTAGLIOINTEGRATORE where ACC_DET_INT_IDA = ? and ACC_DET_INT_ACC_DET_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                dettaglio = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                preparedStatement.setString(2, dettaglio);
                resultset = preparedStatement.executeQuery();
                if (!resultset.next()) {
                    resultset.moveToInsertRow();
                    resultset.updateString("ACC_DET_INT_IDA", codice);
                    // Both fields are written as strings, the second one into the detail-id
                    // column.
                    resultset.updateString("ACC_DET_INT_ACC_DET_ID", dettaglio);
                    resultset.updateInt("ACC_DET_INT_LCK", 0);
                    resultset.insertRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTODETTAGLIOINTEGRATORE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTODETTAGLIOINTEGRATORE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Same delete-then-load pattern as the detail integrator table, with a total of lines + 1.
     */
    private void aggiornaACCERTAMENTOINTEGRATORE() throws Exception {
        String codice, accertamento;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaACCERTAMENTOINTEGRATORE")) {
            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTOINTEGRATORE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentiintegratore"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero + 1;
            livelli[1].indeterminata = false;
            aggiorna();

            // Counted as one progress step, matching the + 1 in the total.
            statement.executeUpdate("delete from ACCERTAMENTOINTEGRATORE");
            operazioneLivello1++;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/accertamentiintegratore"), "UTF-8"));
            codice = "";
            accertamento = "";

            preparedStatement = Parametri.connection.prepareStatement("select * from ACCERTAMENTOINTEGRATORE where ACC_INT_IDA = ? and ACC_INT_ACC_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                accertamento = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                preparedStatement.setString(2, accertamento);
                resultset = preparedStatement.executeQuery();
                // After the delete, the lookup finds a row only when the same pair appeared
                // earlier in the resource.
                if (!resultset.next()) {
                    resultset.moveToInsertRow();
                    resultset.updateString("ACC_INT_IDA", codice);
                    resultset.updateString("ACC_INT_ACC_IDA", accertamento);
                    resultset.updateInt("ACC_INT_LCK", 0);
                    resultset.insertRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaACCERTAMENTOINTEGRATORE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ACCERTAMENTOINTEGRATORE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * One statement: '44807' becomes '44809' and '44841' becomes '44838'; no other values change.
     */
    private void aggiornaGRUPPOACCERTAMENTOACCERTAMENTI() throws Exception {
        String tableName = "GRUPPOACCERTAMENTO_ACCERTAMENTI";
        String rigaVersione = "aggiornaGRUPPOACCERTAMENTOACCERTAMENTI";
        UpdaterProgressNotifier notifier = new UpdaterProgressNotifier(tableName);
        notifier.addTotal(1);

        // Example: a row holding '44807' ends with '44809' and one holding '44841' ends with
        // '44838'; the else branch is reached only for '44841', since the where clause admits no
        // other value.
        String query1 = "update GRUPPOACCERTAMENTO_ACCERTAMENTI set GRU_ACC_ACC_ACC_IDA = case when GRU_ACC_ACC_ACC_IDA = '44807' then '44809' else '44838' end where GRU_ACC_ACC_ACC_IDA in ('44807', '44841')";

        if (!verificaVERSIONERIGA(rigaVersione)) {
            // Once applied, no '44807' or '44841' remains, so a repeated run of this update
            // changes nothing.
            statement.execute(query1);
            notifier.step();

            aggiornaVERSIONERIGA(rigaVersione);
            System.gc();
        }

        notifier.end();
    }

    /**
     * Upsert from "code|description|@". The description is capitalised as in PRESCRIVIBILITA and
     * must not be empty.
     */
    private void aggiornaAZIENDAFARMACEUTICA() throws Exception {
        String codice, descrizione;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaAZIENDAFARMACEUTICA")) {
            messaggioLivello1 = "Aggiornamento tabella AZIENDAFARMACEUTICA in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/aziendefarmaceutiche"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/aziendefarmaceutiche"), "UTF-8"));
            codice = "";
            descrizione = "";

            // Created once and re-executed for each line with a new code; each result set is
            // closed before the next execution.
            preparedStatement = Parametri.connection.prepareStatement("select * from AZIENDAFARMACEUTICA where AZI_FAR_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("AZI_FAR_IDA", codice);
                    // AZI_FAR_LCK is set only on insert, so existing rows keep their lock value.
                    resultset.updateInt("AZI_FAR_LCK", 0);
                }
                // Example: "LABORATORI RIUNITI" becomes "Laboratori riuniti"; an empty description
                // makes substring(0, 1) throw and aborts the update with no marker for this step.
                resultset.updateString("AZI_FAR_DES", descrizione.substring(0, 1).toUpperCase() + descrizione.substring(1).toLowerCase());
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaAZIENDAFARMACEUTICA");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella AZIENDAFARMACEUTICA completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Same upsert and capitalisation rule as AZIENDAFARMACEUTICA.
     */
    private void aggiornaFORMAFARMACEUTICA() throws Exception {
        String codice, descrizione;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaFORMAFARMACEUTICA")) {
            messaggioLivello1 = "Aggiornamento tabella FORMAFARMACEUTICA in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/formefarmaceutiche"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/formefarmaceutiche"), "UTF-8"));
            codice = "";
            descrizione = "";

            preparedStatement = Parametri.connection.prepareStatement("select * from FORMAFARMACEUTICA where FOR_FAR_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("FOR_FAR_IDA", codice);
                    resultset.updateInt("FOR_FAR_LCK", 0);
                }
                // Same capitalisation as the other description upserts: "COMPRESSE RIVESTITE"
                // becomes "Compresse rivestite".
                resultset.updateString("FOR_FAR_DES", descrizione.substring(0, 1).toUpperCase() + descrizione.substring(1).toLowerCase());
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaFORMAFARMACEUTICA");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella FORMAFARMACEUTICA completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Same upsert and capitalisation rule as AZIENDAFARMACEUTICA.
     */
    private void aggiornaPRINCIPIOATTIVO() throws Exception {
        String codice, descrizione;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRINCIPIOATTIVO")) {
            messaggioLivello1 = "Aggiornamento tabella PRINCIPIOATTIVO in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/principiattivi"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/principiattivi"), "UTF-8"));
            codice = "";
            descrizione = "";

            // Created once and re-executed for each line with a new code; existing rows keep
            // PRI_ATT_LCK, new rows get 0.
            preparedStatement = Parametri.connection.prepareStatement("select * from PRINCIPIOATTIVO where PRI_ATT_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("PRI_ATT_IDA", codice);
                    resultset.updateInt("PRI_ATT_LCK", 0);
                }
                resultset.updateString("PRI_ATT_DES", descrizione.substring(0, 1).toUpperCase() + descrizione.substring(1).toLowerCase());
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaPRINCIPIOATTIVO");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRINCIPIOATTIVO completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * A record may span several lines and ends only at a line ending in "|@". Counting those
     * endings gives the number of records, not lines, for the progress total.
     */
    private void aggiornaMONOGRAFIA() throws Exception {
        String codice, descrizione;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaMONOGRAFIA")) {
            messaggioLivello1 = "Aggiornamento tabella MONOGRAFIA in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/monografie"), "UTF-8"));
            numero = 0;
            line = reader.readLine();
            while (line != null) {
                // Example: a resource with two records, one on three lines and one on a single
                // line, has four lines but a total of 2.
                if (line.endsWith("|@")) {
                    numero++;
                }
                line = reader.readLine();
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/monografie"), "UTF-8"));
            // codice and descrizione carry a record across loop iterations; both are reset to
            // empty only after the record is written.
            codice = "";
            descrizione = "";

            preparedStatement = Parametri.connection.prepareStatement("select * from MONOGRAFIA where MON_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                // una monografia può occupare più righe e termina con "|@"
                if (codice.equals("")) {
                    // The code is split off only on a record's first line. Continuation lines are
                    // kept whole, "|" included.
                    codice = line.substring(0, line.indexOf("|"));
                    line = line.substring(line.indexOf("|") + 1);
                }
                // The first line of a record contributes its text after the code, and each later
                // line is added after a "\n".
                descrizione += (descrizione.equals("") ? "" : "\n") + line;
                if (descrizione.endsWith("|@")) {
                    preparedStatement.setString(1, codice);
                    resultset = preparedStatement.executeQuery();
                    boolean insert = !resultset.next();
                    if (insert) {
                        resultset.moveToInsertRow();
                        resultset.updateString("MON_IDA", codice);
                        resultset.updateInt("MON_LCK", 0);
                    }
                    // Strips the trailing "|@". Example: "M1|Prima riga" followed by "seconda|@"
                    // gives code "M1" and MON_DES "Prima riga\nseconda".
                    resultset.updateString("MON_DES", descrizione.substring(0, descrizione.length() - 2));
                    if (insert) {
                        resultset.insertRow();
                    } else {
                        resultset.updateRow();
                    }
                    resultset.close();

                    codice = "";
                    descrizione = "";
                    // Progress advances per record, not per line, matching the total from the
                    // counting pass.
                    operazioneLivello1++;
                    aggiorna();
                }
                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaMONOGRAFIA");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella MONOGRAFIA completata";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Lines read "code|field|value|@". Consecutive lines with the same code are applied to one
     * pending row. That row is written when the code changes, and once more after the loop for the
     * last code. A later, separate group for the same code selects the row again and updates it.
     * Field names not handled below still count as progress but change nothing.
     */
    private void aggiornaPRODOTTO() throws Exception {
        String codice, campo, valore;
        String line;
        BufferedReader reader;
        ResultSet resultset = null;
        int numero;
        boolean insert;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTO")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTO in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            // Region-specific resource, using the enum constant's name. With veneto this opens
            // "3.9/prodotti.veneto". PRODOTTOBASE1 reads the same resource.
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodotti." + regionalizzazione), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            // The same region resource as in the counting pass; its group order decides how many
            // times each product row is selected.
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodotti." + regionalizzazione), "UTF-8"));
            codice = "";
            campo = "";
            valore = "";
            insert = false;

            line = reader.readLine();
            while (line != null) {
                // Example: lines "P1|Descrizione|A|@", "P1|Prz1Euro|12501|@", "P2|Commercio|S|@"
                // give one pending row for P1 with two fields set, written when P2 is reached.
                if (!codice.equals(line.substring(0, line.indexOf("|")))) {
                    if (!codice.equals("")) {
                        // On the first line codice is empty, so nothing is written yet; each later
                        // change of code writes the previous pending row before selecting the
                        // next.
                        if (insert) {
                            resultset.insertRow();
                        } else {
                            resultset.updateRow();
                        }
                        resultset.close();
                    }
                    codice = line.substring(0, line.indexOf("|"));

                    // The row comes from the shared statement and stays pending across loop
                    // iterations until the code changes. No other call on statement may happen
                    // until it is written and closed, or the pending result set is closed under
                    // it.
                    resultset = statement.executeQuery("select * from PRODOTTO where PRO_IDA = '" + codice + "'");
                    insert = !resultset.next();
                    if (insert) {
                        resultset.moveToInsertRow();
                        resultset.updateString("PRO_IDA", codice);
                        // New rows start with PRO_LCK 0; on new and existing rows alike only the
                        // fields named in the group are changed.
                        resultset.updateInt("PRO_LCK", 0);
                    }
                }

                line = line.substring(line.indexOf("|") + 1);
                campo = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                // The value is trimmed, and a blank value becomes null.
                valore = line.substring(0, line.indexOf("|@")).trim();
                // Example: "  " becomes null and " 12501 " becomes "12501".
                valore = valore.equals("") ? null : valore;

                if (campo.equalsIgnoreCase("Commercio")) {
                    // Active only for "S" or "H", in any case; null gives false.
                    resultset.updateBoolean("PRO_ATT", valore == null ? false : valore.equalsIgnoreCase("S") || valore.equalsIgnoreCase("H"));
                }
                if (campo.equalsIgnoreCase("Descrizione")) {
                    resultset.updateString("PRO_DES", valore);
                }
                if (campo.equalsIgnoreCase("Prz1Euro")) {
                    // The last character is dropped and the rest is read as cents. Example:
                    // "12501" gives 1250 / 100 = 12.5. A blank value stores 0.
                    resultset.updateDouble("PRO_PRZ", valore == null ? 0 : Double.valueOf(valore.substring(0, valore.length() - 1)) / 100);
                }

                // One step per line, so a product with three field lines advances level 1 three
                // times.
                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            if (!codice.equals("")) {
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();
            }

            // The marker is written only after the last pending row is closed, because
            // aggiornaVERSIONERIGA runs its max() lookup on the shared statement.
            aggiornaVERSIONERIGA("aggiornaPRODOTTO");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTO completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Reads the same resource and uses the same consecutive-code grouping as PRODOTTO, but fills
     * PRODOTTOBASE fields. New rows start with the three flags false. The total is lines + 1 to
     * count the price copy after the loop.
     */
    private void aggiornaPRODOTTOBASE1() throws Exception {
        String codice, campo, valore;
        String line;
        BufferedReader reader;
        ResultSet resultset = null;
        int numero;
        boolean insert;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTOBASE1")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE in corso (1° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            // Same region resource as PRODOTTO, so both steps see the same product codes and
            // groups.
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodotti." + regionalizzazione), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            // Example: 900 lines give a total of 901; the last step is the price copy after the
            // loop.
            operazioniLivello1 = numero + 1;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodotti." + regionalizzazione), "UTF-8"));
            codice = "";
            campo = "";
            valore = "";
            insert = false;

            line = reader.readLine();
            while (line != null) {
                if (!codice.equals(line.substring(0, line.indexOf("|")))) {
                    if (!codice.equals("")) {
                        if (insert) {
                            resultset.insertRow();
                        } else {
                            resultset.updateRow();
                        }
                        resultset.close();
                    }
                    codice = line.substring(0, line.indexOf("|"));

                    // Same pending-row rule as in PRODOTTO: this result set belongs to the shared
                    // statement and is written and closed before statement runs anything else.
                    resultset = statement.executeQuery("select * from PRODOTTOBASE where PRO_BAS_PRO_IDA = '" + codice + "'");
                    insert = !resultset.next();
                    if (insert) {
                        resultset.moveToInsertRow();
                        resultset.updateString("PRO_BAS_PRO_IDA", codice);
                        // New rows start with these three flags false; existing rows keep theirs,
                        // and PRO_BAS_DPC is reset for every product by PRODOTTOBASE5 anyway.
                        resultset.updateBoolean("PRO_BAS_GAL", false);
                        resultset.updateBoolean("PRO_BAS_DPC", false);
                        resultset.updateBoolean("PRO_BAS_RIC_DOP", false);
                    }
                }

                line = line.substring(line.indexOf("|") + 1);
                campo = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                valore = line.substring(0, line.indexOf("|@")).trim();
                valore = valore.equals("") ? null : valore;

                if (campo.equalsIgnoreCase("ATC")) {
                    resultset.updateString("PRO_BAS_ATC_IDA", valore);
                }
                if (campo.equalsIgnoreCase("Classe1")) {
                    // Only the first character of the class is stored.
                    resultset.updateString("PRO_BAS_CLA", valore == null ? null : valore.substring(0, 1));
                }
                if (campo.equalsIgnoreCase("CodEAN")) {
                    // A missing EAN falls back to the product code.
                    resultset.updateString("PRO_BAS_COD_BAR", valore == null ? codice : valore);
                }
                if (campo.equalsIgnoreCase("Degrassi")) {
                    resultset.updateString("PRO_BAS_COD_DE_GRA", valore);
                }
                if (campo.equalsIgnoreCase("Ditta1Prod")) {
                    resultset.updateString("PRO_BAS_AZI_FAR_IDA", valore);
                }
                if (campo.equalsIgnoreCase("Forma")) {
                    resultset.updateString("PRO_BAS_FOR_FAR_IDA", valore);
                }
                if (campo.equalsIgnoreCase("NotePrescr1")) {
                    // A stored note starting with "~" is never overwritten from the resource.
                    // Prescrivib1 below keeps the same rule.
                    if (resultset.getString("PRO_BAS_NOT_AIF_IDA") == null || !resultset.getString("PRO_BAS_NOT_AIF_IDA").startsWith("~")) {
                        resultset.updateString("PRO_BAS_NOT_AIF_IDA", valore);
                    }
                }
                if (campo.equalsIgnoreCase("Prescrivib1")) {
                    if (resultset.getString("PRO_BAS_PRE_IDA") == null || !resultset.getString("PRO_BAS_PRE_IDA").startsWith("~")) {
                        // A null value, or one starting with "~", is stored as read. Otherwise
                        // only the first character is kept, prefixed by "0" for a-z, "1" for A-Z
                        // and nothing for anything else. Examples: "abc" gives "0a", "B" gives
                        // "1B", "7x" gives "7".
                        resultset.updateString("PRO_BAS_PRE_IDA", valore == null || valore.startsWith("~") ? valore : (valore.charAt(0) >= 'a' && valore.charAt(0) <= 'z' ? "0" : (valore.charAt(0) >= 'A' && valore.charAt(0) <= 'Z' ? "1" : "")) + valore.substring(0, 1));
                    }
                }
                if (campo.equalsIgnoreCase("Principio")) {
                    resultset.updateString("PRO_BAS_PRI_ATT_IDA", valore);
                }
                if (campo.equalsIgnoreCase("PrzMaxRimbEuro")) {
                    // Same cents rule as Prz1Euro in PRODOTTO: "0799" drops its last digit to
                    // "079", read as 79 and divided by 100 gives 0.79. A blank value stores 0,
                    // which the copy after the loop can then replace with PRO_PRZ.
                    resultset.updateDouble("PRO_BAS_PRZ_SSN", valore == null ? 0 : Double.valueOf(valore.substring(0, valore.length() - 1)) / 100);
                }
                if (campo.equalsIgnoreCase("Regime SSN1")) {
                    // "0", "5" or "X" give true; null gives false.
                    resultset.updateBoolean("PRO_BAS_MUT", valore == null ? false : valore.equalsIgnoreCase("0") || valore.equalsIgnoreCase("5") || valore.equalsIgnoreCase("X"));
                }
                if (campo.equalsIgnoreCase("Stupefacente")) {
                    // Any non-blank value sets the flag.
                    resultset.updateBoolean("PRO_BAS_STU", valore != null);
                }
                if (campo.equalsIgnoreCase("TipoRic1")) {
                    // A blank value gives true; H, I, J, Y and Z give false.
                    resultset.updateBoolean("PRO_BAS_STA", valore == null ? true : !valore.equalsIgnoreCase("H") && !valore.equalsIgnoreCase("I") && !valore.equalsIgnoreCase("J") && !valore.equalsIgnoreCase("Y") && !valore.equalsIgnoreCase("Z"));
                }

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            if (!codice.equals("")) {
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();
            }

            // Runs after the loop, once the last pending row is closed. AND binds tighter than OR,
            // so this copies PRO_PRZ where the SSN price is null, or where it is 0 while PRO_PRZ
            // is non-null and non-zero. The source prices come from PRODOTTO, written by the step
            // before.
            statement.executeUpdate("update PRODOTTOBASE inner join PRODOTTO on PRO_BAS_PRO_IDA = PRO_IDA set PRO_BAS_PRZ_SSN = PRO_PRZ where PRO_BAS_PRZ_SSN is null or PRO_BAS_PRZ_SSN = 0 and PRO_PRZ is not null and PRO_PRZ <> 0");
            operazioneLivello1++;
            aggiorna();

            // The marker comes after both the row loop and the price copy, so a failure in either
            // repeats the whole pass next time.
            aggiornaVERSIONERIGA("aggiornaPRODOTTOBASE1");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE completato (1° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * First clears duration and renewals on every product, so products missing from the resource
     * end with NULL. The values go unquoted into the SQL, so they must be numeric; an empty value
     * becomes NULL.
     */
    private void aggiornaPRODOTTOBASE2() throws Exception {
        String prodotto, durata, rinnovi;
        String line;
        BufferedReader reader;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTOBASE2")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE in corso (2° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            // The reset runs before the resource is opened and is not counted in the level-1
            // total.
            statement.executeUpdate("UPDATE PRODOTTOBASE SET PRO_BAS_DUR_PIA_TER = NULL, PRO_BAS_RIN_PIA_TER = NULL");

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase1"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase1"), "UTF-8"));
            prodotto = "";
            durata = "";
            rinnovi = "";

            line = reader.readLine();
            while (line != null) {
                prodotto = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                durata = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                rinnovi = line.substring(0, line.indexOf("|@"));
                // Example: "P1|30|2|@" runs "UPDATE PRODOTTOBASE SET PRO_BAS_DUR_PIA_TER = 30,
                // PRO_BAS_RIN_PIA_TER = 2 WHERE PRO_BAS_PRO_IDA = 'P1'", and "P1|||@" sets both to
                // NULL; a code with no PRODOTTOBASE row changes nothing and is not reported.
                statement.executeUpdate("UPDATE PRODOTTOBASE SET PRO_BAS_DUR_PIA_TER = " + (durata.equals("") ? "NULL" : durata) + ", PRO_BAS_RIN_PIA_TER = " + (rinnovi.equals("") ? "NULL" : rinnovi) + " WHERE PRO_BAS_PRO_IDA = '" + prodotto + "'");

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }

            // A rerun after a failure repeats the reset and the whole resource, which gives the
            // same end state.
            aggiornaVERSIONERIGA("aggiornaPRODOTTOBASE2");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE completato (2° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Sets the unit count only for listed products. Unlike step 2 there is no reset first, so
     * other products keep their value. An empty value becomes null.
     */
    private void aggiornaPRODOTTOBASE3() throws Exception {
        String prodotto, numeroUnita;
        String line;
        BufferedReader reader;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTOBASE3")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE in corso  (3° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase2"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            // Second stream on the same resource; lines are applied in file order, so with a
            // repeated product the last line wins.
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase2"), "UTF-8"));
            prodotto = "";
            numeroUnita = "";

            line = reader.readLine();
            while (line != null) {
                prodotto = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                numeroUnita = line.substring(0, line.indexOf("|@"));

                // Example: "P1|10|@" sets PRO_BAS_NUM_UNI to 10 for P1, while "P1||@" sets it to
                // null.
                statement.executeUpdate("update PRODOTTOBASE set PRO_BAS_NUM_UNI = " + (numeroUnita.equals("") ? "null" : numeroUnita) + " where PRO_BAS_PRO_IDA = '" + prodotto + "'");

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }

            aggiornaVERSIONERIGA("aggiornaPRODOTTOBASE3");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE completato (3° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Inserts each "prodotto|principio|@" pair from the resource that PRODOTTOBASE_MOLECOLE lacks;
     * existing pairs and pairs absent from the resource stay as they are, and new rows get only
     * the two key columns.
     */
    private void aggiornaPRODOTTOBASEMOLECOLE() throws Exception {
        String prodotto, principioAttivo;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTOBASEMOLECOLE")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE_MOLECOLE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibasemolecole"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibasemolecole"), "UTF-8"));
            prodotto = "";
            principioAttivo = "";

            preparedStatement = Parametri.connection.prepareStatement("select * from PRODOTTOBASE_MOLECOLE where PRO_BAS_MOL_PRO_BAS_PRO_IDA = ? and PRO_BAS_MOL_PRI_ATT_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                prodotto = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                principioAttivo = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, prodotto);
                preparedStatement.setString(2, principioAttivo);
                resultset = preparedStatement.executeQuery();
                // An exact pair match skips the line, so repeated lines and reruns after a failure
                // insert nothing twice.
                if (!resultset.next()) {
                    resultset.moveToInsertRow();
                    resultset.updateString("PRO_BAS_MOL_PRO_BAS_PRO_IDA", prodotto);
                    resultset.updateString("PRO_BAS_MOL_PRI_ATT_IDA", principioAttivo);
                    resultset.insertRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaPRODOTTOBASEMOLECOLE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE_MOLECOLE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Five fixed schede, each read from "3.9/schedeprodottobase/" plus its code. The total is
     * twice the list size: one step to read each, one to write it.
     */
    private void aggiornaSCHEDAPRODOTTOBASE() throws Exception {
        String testo, linea;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        List<String[]> schedeProdottoBase;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaSCHEDAPRODOTTOBASE")) {
            schedeProdottoBase = new ArrayList<String[]>();
            // Each array holds the code in [0] and, after the read loop, the text in [1].
            schedeProdottoBase.add(new String[] {"05832", null});
            schedeProdottoBase.add(new String[] {"05833", null});
            schedeProdottoBase.add(new String[] {"05834", null});
            schedeProdottoBase.add(new String[] {"05835", null});
            schedeProdottoBase.add(new String[] {"05836", null});
            messaggioLivello1 = "Aggiornamento tabella SCHEDAPRODOTTOBASE in corso ...";
            // Five schede give a total of 10; after the five reads level 1 reads 100 * 5 / 10 =
            // 50, and the five writes take it to 100.
            operazioniLivello1 = schedeProdottoBase.size() * 2;
            operazioneLivello1 = 0;
            aggiorna();

            for (String[] schedaProdottoBase : schedeProdottoBase) {
                testo = "";
                // Each code is also the resource name, so this opens
                // "3.9/schedeprodottobase/05832" and so on.
                reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/schedeprodottobase/" + schedaProdottoBase[0]), "UTF-8"));
                while ((linea = reader.readLine()) != null) {
                    // Lines are joined without separators, so line breaks in the resource are not
                    // kept.
                    testo += linea;
                }
                reader.close();
                schedaProdottoBase[1] = testo;

                operazioneLivello1++;
                aggiorna();
            }

            preparedStatement = Parametri.connection.prepareStatement("select * from SCHEDAPRODOTTOBASE where SCH_PRO_BAS_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            for (String[] schedaProdottoBase : schedeProdottoBase) {
                preparedStatement.setString(1, schedaProdottoBase[0]);
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("SCH_PRO_BAS_IDA", schedaProdottoBase[0]);
                    resultset.updateInt("SCH_PRO_BAS_LCK", 0);
                }
                // The text overwrites any existing one; new rows also get SCH_PRO_BAS_LCK 0.
                resultset.updateString("SCH_PRO_BAS_TXT", schedaProdottoBase[1]);
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();
            }
            preparedStatement.close();

            // The marker follows all five writes, so a failure repeats every read and write next
            // time.
            aggiornaVERSIONERIGA("aggiornaSCHEDAPRODOTTOBASE");
            schedeProdottoBase.clear();
            schedeProdottoBase = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella SCHEDAPRODOTTOBASE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Lines read "prodotto|scheda|@". The scheda code is written quoted, as a string. The total is
     * lines + 1 to count the monograph link.
     */
    private void aggiornaPRODOTTOBASE4() throws Exception {
        String prodotto, scheda;
        String line;
        BufferedReader reader;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTOBASE4")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE in corso (4° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase3"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            // Example: 300 lines give a total of 301, the extra step being the monograph link
            // below.
            operazioniLivello1 = numero + 1;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase3"), "UTF-8"));
            prodotto = "";
            scheda = "";

            line = reader.readLine();
            while (line != null) {
                prodotto = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                scheda = line.substring(0, line.indexOf("|@"));

                // Example: "P1|05832|@" sets PRO_BAS_SCH_PRO_BAS_IDA to '05832' for P1; the scheda
                // is not looked up in SCHEDAPRODOTTOBASE here.
                statement.executeUpdate("update PRODOTTOBASE set PRO_BAS_SCH_PRO_BAS_IDA = '" + scheda + "' where PRO_BAS_PRO_IDA = '" + prodotto + "'");

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }

            // Links a monograph to every product whose code equals a MONOGRAFIA id. MONOGRAFIA is
            // filled by an earlier step.
            statement.executeUpdate("update PRODOTTOBASE, MONOGRAFIA set PRO_BAS_MON_IDA = MON_IDA where PRO_BAS_PRO_IDA = MON_IDA");
            operazioneLivello1++;
            aggiorna();

            aggiornaVERSIONERIGA("aggiornaPRODOTTOBASE4");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE completato (4° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Order numbers continue from the maximum over the whole table, not per product. With max 40,
     * two new pairs get 41 and 42 even when they belong to different products.
     */
    private void aggiornaPRODOTTOBASEUNITASOMMINISTRAZIONE() throws Exception {
        String prodotto, unitaSomministrazione;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;
        long id;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTOBASEUNITASOMMINISTRAZIONE")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE_UNITASOMMINISTRAZIONE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibaseunitasomministrazione"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            id = 0;

            // Read once on the shared statement before the loop; an empty table gives NULL and the
            // first new pair gets order 1.
            resultset = statement.executeQuery("select max(PRO_BAS_UNI_SOM_ORD) as ID from PRODOTTOBASE_UNITASOMMINISTRAZIONE");
            if (resultset.next() && resultset.getObject("ID") != null) {
                id = resultset.getLong("ID");
            }
            resultset.close();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibaseunitasomministrazione"), "UTF-8"));
            prodotto = "";
            unitaSomministrazione = "";

            // Looks up the exact product and unit pair, so existing pairs keep their order number.
            preparedStatement = Parametri.connection.prepareStatement("select * from PRODOTTOBASE_UNITASOMMINISTRAZIONE where PRO_BAS_UNI_SOM_PRO_BAS_PRO_IDA = ? and PRO_BAS_UNI_SOM_UNI_SOM_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                prodotto = line.substring(0, line.indexOf("|"));
                // Example: "P1|U1|@" gives product "P1" and unit "U1".
                unitaSomministrazione = line.substring(line.indexOf("|") + 1, line.indexOf("|@"));

                preparedStatement.setString(1, prodotto);
                preparedStatement.setString(2, unitaSomministrazione);
                resultset = preparedStatement.executeQuery();
                if (!resultset.next()) {
                    resultset.moveToInsertRow();
                    resultset.updateString("PRO_BAS_UNI_SOM_PRO_BAS_PRO_IDA", prodotto);
                    resultset.updateString("PRO_BAS_UNI_SOM_UNI_SOM_IDA", unitaSomministrazione);
                    resultset.updateLong("PRO_BAS_UNI_SOM_ORD", ++id);
                    resultset.insertRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaPRODOTTOBASEUNITASOMMINISTRAZIONE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE_UNITASOMMINISTRAZIONE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Lines read "esenzione|prodotto|discrezionale|descrizione|@", from a region-specific
     * resource. The first line of each product deletes all of that product's rows. For that reason
     * all lines of one product must be consecutive; a second, separate group for the same product
     * would delete the rows the first group just inserted.
     */
    private void aggiornaESENZIONEPRODOTTOBASE() throws Exception {
        String esenzione, prodotto, descrizione;
        boolean discrezionale;
        String line, prodottoAttuale;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;
        long id;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaESENZIONEPRODOTTOBASE")) {
            messaggioLivello1 = "Aggiornamento tabella ESENZIONEPRODOTTOBASE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            // For friuli this opens "3.9/esenzioniprodottobase.friuli".
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/esenzioniprodottobase." + regionalizzazione), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            id = 0;

            resultset = statement.executeQuery("select max(ESE_PRO_BAS_ID) as ID from ESENZIONEPRODOTTOBASE");
            if (resultset.next() && resultset.getObject("ID") != null) {
                id = resultset.getLong("ID");
            }
            resultset.close();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/esenzioniprodottobase." + regionalizzazione), "UTF-8"));
            esenzione = "";
            prodotto = "";
            discrezionale = false;
            descrizione = "";
            // Starts empty, so the first line always counts as a new product and triggers its
            // delete.
            prodottoAttuale = "";

            // Queried after the product's delete, so it finds a row only for a pair already
            // inserted in the same group.
            preparedStatement = Parametri.connection.prepareStatement("select * from ESENZIONEPRODOTTOBASE where ESE_PRO_BAS_ESE_IDA = ? and ESE_PRO_BAS_PRO_BAS_PRO_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                esenzione = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                prodotto = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                // Only "1", compared ignoring case, sets ESE_PRO_BAS_DIS; "0" or "" leave it
                // false.
                discrezionale = line.substring(0, line.indexOf("|")).equalsIgnoreCase("1");
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|@"));

                if (!prodottoAttuale.equals(prodotto)) {
                    prodottoAttuale = prodotto;
                    // This delete runs on the shared statement. The result sets used in the loop
                    // come from preparedStatement, so they are not affected.
                    statement.executeUpdate("delete from ESENZIONEPRODOTTOBASE where ESE_PRO_BAS_PRO_BAS_PRO_IDA = '" + prodottoAttuale + "'");
                }

                preparedStatement.setString(1, esenzione);
                preparedStatement.setString(2, prodotto);
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    // New ids continue from the maximum read before the loop. After the delete,
                    // the lookup finds a row only when the same pair appears twice in a group;
                    // that row is then updated rather than inserted.
                    resultset.updateLong("ESE_PRO_BAS_ID", ++id);
                    resultset.updateInt("ESE_PRO_BAS_LCK", 0);
                }
                resultset.updateString("ESE_PRO_BAS_ESE_IDA", esenzione);
                resultset.updateString("ESE_PRO_BAS_PRO_BAS_PRO_IDA", prodotto);
                resultset.updateBoolean("ESE_PRO_BAS_DIS", discrezionale);
                // Example: "E1|P1|1|Nota|@" followed by "E2|P1|0||@" deletes P1's rows, then
                // inserts two with ids max + 1 and max + 2, the second with a NULL description.
                resultset.updateString("ESE_PRO_BAS_DES", descrizione.equals("") ? null : descrizione);
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaESENZIONEPRODOTTOBASE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella ESENZIONEPRODOTTOBASE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Resets the flag on every product, then sets it only for lines whose ASL equals
     * localizzazione. Lines for other ASLs count as progress only. The total is lines + 1 to count
     * the reset.
     */
    private void aggiornaPRODOTTOBASE5() throws Exception {
        String asl, prodotto;
        String line;
        BufferedReader reader;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaPRODOTTOBASE5")) {
            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE in corso (5° passo) ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            // For veneto this opens "3.9/prodottibase4.veneto".
            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase4." + regionalizzazione), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero + 1;
            livelli[1].indeterminata = false;
            aggiorna();

            // Counted as one progress step, matching the + 1 in the total.
            statement.executeUpdate("update PRODOTTOBASE set PRO_BAS_DPC = 0");
            operazioneLivello1++;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/prodottibase4." + regionalizzazione), "UTF-8"));
            asl = "";
            prodotto = "";

            line = reader.readLine();
            while (line != null) {
                asl = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                prodotto = line.substring(0, line.indexOf("|@"));

                // Example: with localizzazione "101", "101|P1|@" sets PRO_BAS_DPC to 1 for P1,
                // while "102|P2|@" only advances the bar; a product listed for several ASLs gets
                // the flag if any of its lines names this one.
                if (asl.equals(localizzazione)) {
                    statement.executeUpdate("update PRODOTTOBASE set PRO_BAS_DPC = 1 where PRO_BAS_PRO_IDA = '" + prodotto + "'");
                }

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }

            // A rerun after a failure repeats the reset and reapplies the matching lines, giving
            // the same result.
            aggiornaVERSIONERIGA("aggiornaPRODOTTOBASE5");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella PRODOTTOBASE completato (5° passo)";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Upsert from "code|description|extra|sigla|cittadinanza|@". Only "1" marks extra-EU, and an
     * empty sigla or cittadinanza becomes null.
     */
    private void aggiornaNAZIONE() throws Exception {
        String codice, descrizione, sigla, cittadinanza;
        boolean extracomunitaria;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaNAZIONE")) {
            messaggioLivello1 = "Aggiornamento tabella NAZIONE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/nazioni"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/nazioni"), "UTF-8"));
            codice = "";
            descrizione = "";
            extracomunitaria = false;
            sigla = "";
            cittadinanza = "";

            // Created once and re-executed for each line with a new code; NAZ_LCK is set only on
            // new rows.
            preparedStatement = Parametri.connection.prepareStatement("select * from NAZIONE where NAZ_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                // Only "1" gives true; "0" or "" give false.
                extracomunitaria = line.substring(0, line.indexOf("|")).equals("1");
                line = line.substring(line.indexOf("|") + 1);
                sigla = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                cittadinanza = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("NAZ_IDA", codice);
                    resultset.updateInt("NAZ_LCK", 0);
                }
                resultset.updateString("NAZ_DES", descrizione);
                resultset.updateBoolean("NAZ_EXT_COM", extracomunitaria);
                // Example: "N1|Paese|1|XX||@" stores extra-EU true, sigla "XX" and a NULL
                // cittadinanza.
                resultset.updateString("NAZ_SIG", sigla.equals("")? null : sigla);
                resultset.updateString("NAZ_CIT", cittadinanza.equals("")? null : cittadinanza);
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaNAZIONE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella NAZIONE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * Upsert from "code|description|cap|provincia|catastale|@". An empty cap or catastale becomes
     * null, while provincia is stored as read, even when empty.
     */
    private void aggiornaCOMUNE() throws Exception {
        String codice, descrizione, cap, provincia, catastale;
        String line;
        BufferedReader reader;
        ResultSet resultset;
        PreparedStatement preparedStatement;
        int numero;

        operazioneLivello0++;
        if (!verificaVERSIONERIGA("aggiornaCOMUNE")) {
            messaggioLivello1 = "Aggiornamento tabella COMUNE in corso ...";
            operazioniLivello1 = 1;
            operazioneLivello1 = 0;
            livelli[1].indeterminata = true;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/comuni"), "UTF-8"));
            numero = 0;
            while (reader.readLine() != null) {
                numero++;
            }
            reader.close();
            reader = null;
            System.gc();

            operazioniLivello1 = numero;
            livelli[1].indeterminata = false;
            aggiorna();

            reader = new BufferedReader(new InputStreamReader(ClassLoader.getSystemClassLoader().getResourceAsStream("3.9/comuni"), "UTF-8"));
            codice = "";
            descrizione = "";
            cap = "";
            provincia = "";
            catastale = "";

            preparedStatement = Parametri.connection.prepareStatement("select * from COMUNE where COM_IDA = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE);
            line = reader.readLine();
            while (line != null) {
                codice = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                descrizione = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                cap = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                provincia = line.substring(0, line.indexOf("|"));
                line = line.substring(line.indexOf("|") + 1);
                // Example: "C1|Nome|12345|XX||@" gives cap "12345", provincia "XX" and a NULL
                // COM_COD_CAT.
                catastale = line.substring(0, line.indexOf("|@"));

                preparedStatement.setString(1, codice);
                resultset = preparedStatement.executeQuery();
                boolean insert = !resultset.next();
                if (insert) {
                    resultset.moveToInsertRow();
                    resultset.updateString("COM_IDA", codice);
                    resultset.updateInt("COM_LCK", 0);
                }
                resultset.updateString("COM_DES", descrizione);
                resultset.updateString("COM_CAP", cap.equals("") ? null : cap);
                // Unlike cap and catastale, an empty provincia is written as an empty string, not
                // NULL.
                resultset.updateString("COM_PRV_IDA", provincia);
                resultset.updateString("COM_COD_CAT", catastale.equals("") ? null : catastale);
                if (insert) {
                    resultset.insertRow();
                } else {
                    resultset.updateRow();
                }
                resultset.close();

                operazioneLivello1++;
                aggiorna();

                line = reader.readLine();
            }
            preparedStatement.close();

            aggiornaVERSIONERIGA("aggiornaCOMUNE");
            reader.close();
            reader = null;
            System.gc();

            messaggioLivello1 = "Aggiornamento tabella COMUNE completato";
            operazioneLivello1 = operazioniLivello1;
        }
        aggiorna();
    }

    /**
     * The notifier is created before the marker check, so level 0 advances even when this step is
     * skipped. The column change is delegated to MysqlColumnModifier, which receives this
     * notifier.
     */
    private void aggiornaPAZIENTE() throws Exception {
        String tableName = "PAZIENTE";
        String rigaVersione = "aggiornaPAZIENTE";
        UpdaterProgressNotifier notifier = new UpdaterProgressNotifier(tableName);
        String columnName = "PAZ_COD_SAN";
        // The modifier is built before the marker check and holds this notifier and the shared
        // statement; its execute runs only when no marker exists, and end() below is called either
        // way.
        MysqlColumnModifier columnModifier = new MysqlColumnModifier(notifier, statement, "PAZIENTE", "PAZ_COD_SAN", "VARCHAR(20) NULL");

        if (!verificaVERSIONERIGA(rigaVersione)) {
            columnModifier.execute();

            // The marker follows the column change, so if execute throws, no marker is written and
            // the change is tried again on the next run.
            aggiornaVERSIONERIGA(rigaVersione);
            System.gc();
        }

        notifier.end();
    }

}
