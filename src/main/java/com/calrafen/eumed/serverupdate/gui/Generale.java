/*
 * Provides the connection tab of the update wizard: a radio choice between stored default
 * connection values and custom values typed into five text fields. Defaults come from a key=value
 * file in the user's home or, if reading it fails, from built-in values. prepare copies the field
 * texts on the UI thread. validate then runs from the worker thread: it tests a MySQL connection
 * with those copies and publishes them in Parametri. execute uses the shared Parametri.connection
 * to read the stored data version and aborts the run when it is already current. prepare must
 * precede validate, and validate must succeed before the connection used by execute exists.
 */
package com.calrafen.eumed.serverupdate.gui;

import com.calrafen.eumed.serverupdate.Parametri;
import com.calrafen.eumed.serverupdate.Progress;
import com.calrafen.eumed.serverupdate.Updater;
import com.calrafen.eumed.serverupdate.util.Decrypt;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class Generale extends Composite implements Pannello, Updater {
    /**
     * Snapshot of the field texts taken by prepare; validate reads these instead of the widgets
     * because it runs off the UI thread.
     */
    private String sHost;
    private String sPort;
    private String sDatabase;
    private String sUser;
    private String sPassword;

    /**
     * Values shown when the typical connection is selected; any left null is shown as an empty
     * string.
     */
    private String sDefaultHost;
    private String sDefaultPort;
    private String sDefaultDatabase;
    private String sDefaultUser;
    private String sDefaultPassword;

    /**
     * Tab holding this panel, set through setTab; validate reselects it when the connection test
     * fails.
     */
    private CTabItem tab;

    private Text password = null;
    private CLabel labelPassword = null;
    private Text user = null;
    private CLabel labelUser = null;
    private Text port = null;
    private CLabel labelPort = null;
    private Text host = null;
    private CLabel labelHost = null;

    private Button tipica = null;
    private Button personalizzata = null;

    private CLabel labelDatabase = null;
    private Text database = null;

    public Generale(Composite parent) {
        super(parent, SWT.NONE);
        // initialize runs first because the end of the constructor writes into the widgets it
        // creates.
        initialize();

        try {
            // Reads the last-used connection from user.home/eumed/connection.last as UTF-8 lines
            // of key=value.
            BufferedReader lettura = new BufferedReader(new InputStreamReader(new FileInputStream(System.getProperty("user.home") + "/eumed/connection.last"), "UTF-8"));
            try {
            // Each line is split at its first '=': keys match case-insensitively and the value is
            // everything after, so 'Host=db1' sets the host default to 'db1'. Lines without '='
            // and unknown keys are ignored; a repeated key keeps its last value.
            for (String riga = lettura.readLine(); riga != null; riga = lettura.readLine())
                if (riga.contains("=")) {
                    if (riga.substring(0, riga.indexOf("=")).equalsIgnoreCase("host"))
                        sDefaultHost = riga.substring(riga.indexOf("=") + 1);
                    if (riga.substring(0, riga.indexOf("=")).equalsIgnoreCase("port"))
                        sDefaultPort = riga.substring(riga.indexOf("=") + 1);
                    if (riga.substring(0, riga.indexOf("=")).equalsIgnoreCase("database"))
                        sDefaultDatabase = riga.substring(riga.indexOf("=") + 1);
                    if (riga.substring(0, riga.indexOf("=")).equalsIgnoreCase("user"))
                        sDefaultUser = riga.substring(riga.indexOf("=") + 1);
                    // The stored password is decrypted here; a decrypt failure ends reading and
                    // falls into the catch below.
                    if (riga.substring(0, riga.indexOf("=")).equalsIgnoreCase("password"))
                        sDefaultPassword = Decrypt.decript(riga.substring(riga.indexOf("=") + 1));
                }
            } finally {
                // Closed in finally so the file is released even when decrypting a line throws.
                lettura.close();
            }
        } catch (Exception e) {
            // Any failure, including a missing file, replaces every default with these built-in
            // values, discarding what earlier lines had already set.
            sDefaultHost = "localhost";
            sDefaultPort = "3306";
            sDefaultDatabase = "EUMED";
            sDefaultUser = "root";
            try {
                // If this decryption fails the password default stays null and the field shows
                // empty.
                sDefaultPassword = Decrypt.decript("jy6PtHfEBDbH0W5ZIopXg8U/A97KfCIBqGDnv5m3S7uQwnek0XdqQcuQk3YtwBWQIcVHiHyj+Y7h0gjeDGeQM4tRwgNdkLstUF4Y+WgupS+rCxbeli6p0WkGKt8a4/wvJEU//4lBxRd05PW1rj19akR1vmagCZa++cF1i0oI4PfHHiSWln98znSDV0+53z0jKf6Ugg25zf8rQzb/jsnysA==");
            } catch (Exception e1) {
            }
        }

        // Programmatic setSelection sends no selection event in SWT, so tipoSelected is called
        // directly to disable the fields and fill them with the defaults.
        tipica.setSelection(true);
        tipoSelected();
    }

    private void initialize() {
        // Absolute positions and sizes: labels sit at x 10 and fields at x 85, in rows 25 pixels
        // apart starting at y 80.
        setSize(new Point(392, 212));

        this.tipica = new Button(this, SWT.RADIO);
        this.tipica.setLocation(new Point(5, 5));
        this.tipica.setText("Connessione tipica");
        this.tipica.setSize(new Point(156, 23));
        // Only this radio has a listener. SWT radio buttons also fire when deselected, so
        // switching to the custom option reaches tipoSelected as well.
        this.tipica.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                tipoSelected();
            }
        });
        this.personalizzata = new Button(this, SWT.RADIO);
        this.personalizzata.setText("Connessione personalizzata");
        this.personalizzata.setSize(new Point(206, 23));
        this.personalizzata.setLocation(new Point(5, 30));

        this.labelHost = new CLabel(this, SWT.NONE);
        this.labelHost.setText("Host");
        this.labelHost.setBounds(new Rectangle(10, 80, 75, 23));
        this.host = new Text(this, SWT.BORDER);
        this.host.setLocation(new Point(85, 80));
        this.host.setSize(new Point(300, 23));

        this.labelPort = new CLabel(this, SWT.NONE);
        this.labelPort.setText("Port");
        this.labelPort.setBounds(new Rectangle(10, 105, 75, 23));
        this.port = new Text(this, SWT.BORDER);
        this.port.setLocation(new Point(85, 105));
        this.port.setSize(new Point(300, 23));

        this.labelDatabase = new CLabel(this, SWT.NONE);
        this.labelDatabase.setText("Database");
        this.labelDatabase.setLocation(new Point(10, 130));
        this.labelDatabase.setSize(new Point(75, 23));
        this.database = new Text(this, SWT.BORDER);
        this.database.setLocation(new Point(85, 130));
        this.database.setSize(new Point(300, 23));

        this.labelUser = new CLabel(this, SWT.NONE);
        this.labelUser.setText("User");
        this.labelUser.setBounds(new Rectangle(10, 155, 75, 23));
        this.user = new Text(this, SWT.BORDER);
        this.user.setLocation(new Point(85, 155));
        this.user.setSize(new Point(300, 23));

        this.labelPassword = new CLabel(this, SWT.NONE);
        this.labelPassword.setText("Password");
        this.labelPassword.setBounds(new Rectangle(10, 180, 75, 23));
        // SWT.PASSWORD masks the typed characters.
        this.password = new Text(this, SWT.PASSWORD | SWT.BORDER);
        this.password.setLocation(new Point(85, 180));
        this.password.setSize(new Point(300, 23));
    }

    @Override
    public void dispose() {
        this.tipica.dispose();
        this.personalizzata.dispose();
        this.labelHost.dispose();
        this.host.dispose();
        this.labelPort.dispose();
        this.port.dispose();
        this.labelDatabase.dispose();
        this.database.dispose();
        this.labelUser.dispose();
        this.user.dispose();
        this.labelPassword.dispose();
        this.password.dispose();

        super.dispose();
    }

    /**
     * Fields are editable only under the custom option. Choosing the typical option resets all
     * five fields to the defaults, overwriting anything typed or set by the setters. Choosing
     * custom keeps the current texts as a starting point.
     */
    private void tipoSelected() {
        this.host.setEnabled(!this.tipica.getSelection());
        this.port.setEnabled(!this.tipica.getSelection());
        this.database.setEnabled(!this.tipica.getSelection());
        this.user.setEnabled(!this.tipica.getSelection());
        this.password.setEnabled(!this.tipica.getSelection());

        if (this.tipica.getSelection()) {
            this.host.setText(this.sDefaultHost == null ? "" : this.sDefaultHost);
            this.port.setText(this.sDefaultPort == null ? "" : this.sDefaultPort);
            this.database.setText(this.sDefaultDatabase == null ? "" : this.sDefaultDatabase);
            this.user.setText(this.sDefaultUser == null ? "" : this.sDefaultUser);
            this.password.setText(this.sDefaultPassword == null ? "" : this.sDefaultPassword);
        }
    }

    /**
     * Replaces the text even while the field is disabled; the value is lost if the typical option
     * is selected again, since tipoSelected rewrites it.
     */
    public void setHost(String host) {
        this.host.setText(host);
    }

    public void setPort(String port) {
        this.port.setText(port);
    }

    public void setDatabase(String database) {
        this.database.setText(database);
    }

    public void setUser(String user) {
        this.user.setText(user);
    }

    public void setPassword(String password) {
        this.password.setText(password);
    }

    /**
     * Always returns true, so this panel never stops the update from starting. Copying here
     * matters because this runs on the UI thread, while validate reads only the copied strings
     * from the worker thread.
     */
    @Override
    public boolean prepare() {
        this.sHost = this.host.getText();
        this.sPort = this.port.getText();
        this.sDatabase = this.database.getText();
        this.sUser = this.user.getText();
        this.sPassword = this.password.getText();
        return true;
    }

    @Override
    public void setTab(CTabItem tab) {
        this.tab = tab;
    }

    @Override
    public void validate(Progress avanzamento) throws Exception {
        // A single progress level is reported for the connection check.
        Progress.Livello[] livelli = new Progress.Livello[] { new Progress.Livello() };

        avanzamento.update("Connessione al database", livelli.length);
        try {
            livelli[0].titolo = "Verifica della connessione in corso ...";
            livelli[0].indeterminata = true;
            avanzamento.progress(livelli);

            String sDriver = "com.mysql.jdbc.Driver";
            String sURL = "jdbc:mysql://" + this.sHost + ":" + this.sPort + "/" + this.sDatabase;

            // Loads the MySQL driver class, then opens and immediately closes a connection only to
            // prove the values work.
            Class.forName(sDriver);
            Connection connessione = DriverManager.getConnection(sURL, this.sUser, this.sPassword);
            connessione.close();

            // Parametri is written only after the test connection succeeds; the update thread
            // later opens the shared connection from these values.
            Parametri.driver = sDriver;
            Parametri.url = sURL;
            Parametri.host = this.sHost;
            Parametri.port = this.sPort;
            Parametri.database = this.sDatabase;
            Parametri.user = this.sUser;
            Parametri.password = this.sPassword;

            livelli[0].titolo = "Verifica della connessione completata";
            livelli[0].indeterminata = false;
            livelli[0].percentuale = 100;
            avanzamento.progress(livelli);
        } catch (Exception e) {
            livelli[0].titolo = "Impossibile effettuare la connessione!";
            livelli[0].indeterminata = false;
            avanzamento.progress(livelli);

            // validate runs off the UI thread, so the tab switch and focus are queued with
            // asyncExec to bring the user back to the connection fields.
            getDisplay().asyncExec(new Runnable() {
                @Override
                public void run() {
                    Generale.this.tab.getParent().setSelection(Generale.this.tab);
                    Generale.this.setFocus();
                }
            });

            // Throws a fixed message in place of the driver's error; the caller shows it in a
            // dialog and stops the update.
            throw new Exception("Dati per la connessione al database non corretti!");
        }
    }

    @Override
    public void execute(Progress avanzamento) throws Exception {
        Progress.Livello[] livelli = new Progress.Livello[] { new Progress.Livello() };

        avanzamento.update("Verifica dell'applicabilità dell'aggiornamento", livelli.length);
        Statement istruzione = null;
        ResultSet verifica = null;
        try {
            livelli[0].titolo = "Verifica in corso ...";
            livelli[0].indeterminata = true;
            avanzamento.progress(livelli);

            // Uses the shared connection that the update thread opened after every validate
            // succeeded; this method does not close it.
            istruzione = Parametri.connection.createStatement();
            verifica = istruzione.executeQuery("SELECT * FROM VERSIONE");
            // Only the first row of VERSIONE is read; if the table is empty the following getInt
            // fails and the catch reports it.
            verifica.next();

            int versioneCorrente = verifica.getInt("VER_NUM_VER_DAT");
            // A stored version of 22 or more aborts the whole run with this message: 22 stops
            // here, while 21 lets the following updaters proceed.
            if (versioneCorrente >= 22)
                throw new Exception("Il presente aggiornamento non è necessario in quanto è già stato applicato all'archivio corrente.");

            livelli[0].titolo = "Verifica completata";
            livelli[0].indeterminata = false;
            livelli[0].percentuale = 100;
            avanzamento.progress(livelli);
        } catch (Exception e) {
            livelli[0].titolo = "Errore durante la verifica!";
            livelli[0].indeterminata = false;
            livelli[0].percentuale = 0;
            avanzamento.progress(livelli);

            // Rethrows so the update thread stops executing the remaining updaters.
            throw e;
        } finally {
            // Result set and statement are closed in turn, each in its own try, so a close error
            // neither hides the original exception nor skips the other close.
            try {
                if (verifica != null)
                    verifica.close();
            } catch (Exception e) {
            }
            try {
                if (istruzione != null)
                    istruzione.close();
            } catch (Exception e) {
            }
        }
    }
}
