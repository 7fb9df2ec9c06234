/*
 * Installs or updates resource files on the local file system from rows of a database table named
 * FILE, and reports progress through an optional Listener. The constructor does all the work in
 * sequence: it connects over JDBC, installs the rows selected for installation (deferring those
 * flagged FIL_VER to the end), and on a full install also deletes the paths listed as obsolete. It
 * then calls finish, or error on the first exception. The shared connection field must be open
 * before install runs; close releases it. Progress is reported on three levels: 0 is the overall
 * phase, 1 is the current activity and 2 is the current file.
 */
package com.calrafen.eumed.commons;

import com.calrafen.eumed.commons.util.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Install
{
    /**
     * Opened by the constructor, queried again by install for each resource's content, and
     * released by close.
     */
    private Connection connection;
    private Listener   listener;

    private Listener getListener()
    {
        return this.listener;
    }

    /**
     * When aggiornamento is true, only rows whose FIL_UPD is true are installed and nothing is
     * deleted. When it is false, rows whose FIL_UPD is false are installed and obsolete paths are
     * removed afterwards.
     */
    public Install(final Listener listener, final String jdbcDriver, final String jdbcUrl, final String jdbcUser, final String jdbcPassword, final boolean aggiornamento)
    {
        this.listener = listener;

        // Level 0 percentage reported in each phase, indexed 0 to 5 in the order the phases run
        // below.
        final int[] percentualePrimoLivello = new int[] { 15, 32, 49, 66, 83, 100 };

        final String titoloPrimoLivello = "Aggiornamento in corso ...";
        String titoloSecondoLivello = "";

        final String errore = "Aggiornamento fallito!";

        // Resets all three progress levels before any work starts.
        step(0, titoloPrimoLivello, false, 0);
        step(1, "", false, 0);
        step(2, "", false, 0);
        try
        {
            step(0, titoloPrimoLivello, false, percentualePrimoLivello[0]);
            step(1, "Connessione al database in corso ...", true, 0);
            step(2, "", false, 0);

            // Loading the driver class lets DriverManager find it for jdbcUrl.
            Class.forName(jdbcDriver);

            this.connection = DriverManager.getConnection(jdbcUrl, jdbcUser, jdbcPassword);
        }
        catch (final Exception ex)
        {
            // The connection was never opened here, so close is not called before reporting the
            // error.
            step(0, errore, false, 0);
            step(1, "", false, 0);
            step(2, "", false, 0);

            error(ex);
            return;
        }

        try
        {
            step(0, titoloPrimoLivello, false, percentualePrimoLivello[1]);
            step(1, "Ricerca risorse aggiornate in corso ...", true, 0);
            step(2, "", false, 0);

            // A scroll-insensitive cursor is needed because the rows are counted first and then
            // the cursor is rewound with beforeFirst.
            PreparedStatement preparedStatement = this.connection.prepareStatement("select FIL_ID, FIL_VER, FIL_NOM, FIL_ZIP, FIL_MD5 from FILE where FIL_PRE = ? and FIL_UPD = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setBoolean(1, true);
            preparedStatement.setBoolean(2, aggiornamento);
            ResultSet resultset = preparedStatement.executeQuery();

            // The count includes the FIL_VER rows that are deferred below, so the level 1
            // percentage reaches 100 only after they are installed too. For example, with 4 rows
            // of which 1 is FIL_VER, the first loop reports 25, 50 and 75, and the deferred loop
            // reports 100.
            int numeroFile = 0;
            while (resultset.next())
                numeroFile++;
            resultset.beforeFirst();

            final HashMap<Integer, Risorsa> versioni = new HashMap<Integer, Risorsa>();

            titoloSecondoLivello = "Installazione risorse aggiornate in corso ...";

            int file = 0;
            while (resultset.next())
            {
                // FIL_VER rows are only remembered here and are installed after every other
                // selected row has been installed.
                if (resultset.getBoolean("FIL_VER"))
                {
                    final Risorsa risorsa = new Risorsa();
                    risorsa.name = resultset.getString("FIL_NOM");
                    risorsa.md5 = resultset.getBytes("FIL_MD5");
                    versioni.put(resultset.getInt("FIL_ID"), risorsa);
                    continue;
                }
                file++;
                step(0, titoloPrimoLivello, false, percentualePrimoLivello[2]);
                step(1, titoloSecondoLivello, false, file * 100 / numeroFile);

                install(resultset.getInt("FIL_ID"), resultset.getString("FIL_NOM"), resultset.getBytes("FIL_MD5"));
            }
            resultset.close();
            preparedStatement.close();

            // HashMap iteration order is unspecified, so deferred resources install in no fixed
            // order relative to each other.
            final Set<Integer> keys = versioni.keySet();
            for (final Integer key : keys)
            {
                file++;
                step(0, titoloPrimoLivello, false, percentualePrimoLivello[3]);
                step(1, titoloSecondoLivello, false, file * 100 / numeroFile);

                install(key, versioni.get(key).name, versioni.get(key).md5);
            }

            // Obsolete resources are removed only on a full installation, never on an update.
            if (!aggiornamento)
            {
                step(0, titoloPrimoLivello, false, percentualePrimoLivello[4]);
                step(1, "Ricerca risorse obsolete in corso ...", true, 0);
                step(2, "", false, 0);

                // Each row with FIL_PRE false names a path to delete, and FIL_DIR says whether
                // that path may be a directory.
                preparedStatement = this.connection.prepareStatement("select FIL_NOM, FIL_DIR from FILE where FIL_PRE = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setBoolean(1, false);
                resultset = preparedStatement.executeQuery();

                numeroFile = 0;
                while (resultset.next())
                    numeroFile++;
                resultset.beforeFirst();

                titoloSecondoLivello = "Eliminazione risorse obsolete in corso ...";

                file = 0;
                while (resultset.next())
                {
                    file++;
                    step(0, titoloPrimoLivello, false, percentualePrimoLivello[5]);
                    step(1, titoloSecondoLivello, false, file * 100 / numeroFile);
                    step(2, resultset.getString("FIL_NOM"), true, 0);

                    remove(new File(resultset.getString("FIL_NOM")), resultset.getBoolean("FIL_DIR"));
                }
                resultset.close();
                preparedStatement.close();
            }
        }
        catch (final Exception ex)
        {
            step(0, errore, false, 0);
            step(1, "", false, 0);
            step(2, "", false, 0);

            // The connection is closed before the listener is told of the failure.
            this.close();

            error(ex);
            return;
        }

        this.close();

        step(0, "Aggiornamento completato", false, 100);
        step(1, "", false, 0);
        step(2, "", false, 0);

        finish();
    }

    /**
     * Any exception from closing is ignored, so a failed close cannot replace the error or the
     * success that is reported next.
     */
    private void close()
    {
        try
        {
            this.connection.close();
        }
        catch (final Exception ex)
        {
        }
    }

    /**
     * Does nothing if the path is missing. A directory is deleted depth-first, with its children
     * removed before the directory itself. If a directory is found where directory is false, an
     * exception is thrown instead.
     */
    private void remove(final File file, final boolean directory) throws Exception
    {
        if (!file.exists())
            // elimino la risorsa solo se esiste
            return;

        if (file.isDirectory())
        {
            if (!directory)
                throw new Exception("Directory");

            final File[] files = file.listFiles();
            for (final File f : files)
                remove(f, directory);
        }

        // The boolean result of delete is not checked.
        file.delete();
    }

    /**
     * Skips the resource if a file already at nome has a digest matching md5. Otherwise it deletes
     * whatever is at nome and writes the content of FIL_BYT there, either as a single file or,
     * when FIL_ZIP is set, as an archive unpacked under nome.
     */
    private void install(final int id, final String nome, final byte[] md5) throws Exception
    {
        step(2, nome, false, 0);

        final File file = new File(nome);
        if (file.exists())
        {
            // aggiorno la risorsa solo se è diversa da quella correntemente installata
            final byte[] corrente = MD5.generate(file);
            boolean trovato = true;

            // Only md5.length bytes are compared, starting from the first byte; trovato stays true
            // only if all of them match.
            for (int i = 0; i < md5.length; i++)
            {
                if (corrente[i] != md5[i])
                {
                    trovato = false;
                    break;
                }
            }
            if (trovato)
                return;
        }

        step(2, nome, false, 25);
        // Passing file.isDirectory() lets an existing directory at nome be removed recursively
        // before it is replaced.
        remove(file, file.isDirectory());

        step(2, nome, false, 50);
        final PreparedStatement preparedStatement = this.connection.prepareStatement("select FIL_ZIP, FIL_BYT from FILE where FIL_ID = ?");
        preparedStatement.setInt(1, id);
        final ResultSet resultset = preparedStatement.executeQuery();
        // The row is read without checking the result of next, on the basis that the id came from
        // the same table moments earlier.
        resultset.next();

        step(2, nome, false, 75);
        if (resultset.getBoolean("FIL_ZIP"))
        {
            // The archive is first copied from the blob into a temporary file because ZipFile
            // needs a file on disk. That temporary file is deleted after extraction.
            final File zip = File.createTempFile("eumed", null);
            create(zip, resultset.getBinaryStream("FIL_BYT"));

            final ZipFile zipFile = new ZipFile(zip);
            for (Enumeration<? extends ZipEntry> zipEntries = zipFile.entries(); zipEntries.hasMoreElements();)
            {
                final ZipEntry entry = zipEntries.nextElement();

                // Every entry path is resolved under nome and checked by entryFile before anything
                // is written.
                final File destinazione = entryFile(nome, entry.getName());

                if (entry.isDirectory())
                {
                    destinazione.mkdirs();
                    continue;
                }

                create(destinazione, zipFile.getInputStream(entry));
            }
            zipFile.close();
            remove(zip, false);
        }
        else
        {
            create(new File(nome), resultset.getBinaryStream("FIL_BYT"));
        }

        resultset.close();
        preparedStatement.close();
        step(2, nome, false, 100);
    }

    /**
     * Resolves entryName against the directory nome and throws if its canonical path falls outside
     * that directory. For example, with base "/app/lib/", the entry "../x" resolves to "/app/x"
     * and is rejected.
     */
    private File entryFile(final String nome, final String entryName) throws Exception
    {
        final File directory = new File(nome);
        final File file = new File(directory, entryName);
        String basePath = directory.getCanonicalPath();
        // The trailing separator stops a sibling such as "/app/lib2" from passing as a match for
        // "/app/lib".
        if (!basePath.endsWith(File.separator))
            basePath = basePath + File.separator;
        final String filePath = file.getCanonicalPath();
        // Appending the separator to filePath also accepts an entry that resolves to the directory
        // itself.
        if (!(filePath + File.separator).startsWith(basePath))
            throw new Exception("Entry " + entryName);
        return file;
    }

    /**
     * Creates any missing parent directories, then copies the stream into the file until read
     * returns -1. The file is overwritten if it already exists.
     */
    private void create(final File file, final InputStream inputStream) throws Exception
    {
        if (file.getParentFile() != null)
            file.getParentFile().mkdirs();

        final FileOutputStream fileOutputStream = new FileOutputStream(file);

        // 1 MiB copy buffer.
        final byte[] buffer = new byte[1024 * 1024];
        int length = inputStream.read(buffer);

        while (length > -1)
        {
            fileOutputStream.write(buffer, 0, length);
            fileOutputStream.flush();
            length = inputStream.read(buffer);
        }

        fileOutputStream.close();
    }

    private void finish()
    {
        if (getListener() != null)
            getListener().finish();
    }

    private void error(final Exception ex)
    {
        if (getListener() != null)
            getListener().error(ex);
    }

    /**
     * Forwards to the listener if one was given; when it is null, all progress is silently
     * dropped.
     */
    private void step(final int livello, final String titolo, final boolean indeterminato, final int percentuale)
    {
        if (getListener() != null)
            getListener().step(livello, titolo, indeterminato, percentuale);
    }

    /**
     * Callbacks for progress: step(livello, titolo, indeterminato, percentuale) with livello 0 to
     * 2. The constructor calls exactly one of finish or error at the end.
     */
    public interface Listener
    {
        public void step(int livello, String titolo, boolean indeterminato, int percentuale);

        public void finish();

        public void error(Exception ex);
    }

    /**
     * Name and expected digest of a FIL_VER row, held until its install is run later.
     */
    private class Risorsa
    {
        public String name;
        public byte[] md5;

        public Risorsa() {}
    }
}
