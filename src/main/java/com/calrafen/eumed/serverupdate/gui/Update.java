/*
 * Starts the update program. It parses --key=value arguments and builds the wizard window with the
 * connection, backup and progress tabs. It registers the updaters in order, runs the SWT event
 * loop until the window closes, then disposes what it created. updaters is the shared list the
 * wizard's worker thread walks during an update.
 */
package com.calrafen.eumed.serverupdate.gui;

import com.calrafen.eumed.serverupdate.Updater;
import com.calrafen.eumed.serverupdate.Updater_3_8_1;
import com.calrafen.eumed.serverupdate.Updater_3_9;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

public class Update {
    /**
     * Walked in order by the update thread; the connection panel is added first, so its validate
     * and execute run before those of the version updaters.
     */
    public static List<Updater> updaters;

    /**
     * Built by inserting at the front, so panels added later come first, each followed by its tab.
     */
    private static List<Widget> widgets;

    /**
     * Backup joins updaters only if it implements Updater, since it goes through addPannello; the
     * two version updaters follow in this order.
     */
    private static void addUpdaters(CTabFolder corpo) {
        Backup backup = new Backup(corpo);
        Update.addPannello(corpo, backup, "Backup");

        Update.updaters.add(new Updater_3_8_1());
        Update.updaters.add(new Updater_3_9());
    }

    private static void addPannello(CTabFolder corpo, Composite pannello, String titolo) {
        CTabItem scheda = new CTabItem(corpo, SWT.NONE);
        scheda.setText(titolo);
        scheda.setControl(pannello);
        Update.widgets.add(0, pannello);

        if (pannello instanceof Pannello) {
            ((Pannello) pannello).setTab(scheda);
            Update.widgets.add(1, scheda);
        }
        if (pannello instanceof Updater)
            Update.updaters.add((Updater) pannello);
    }

    public static void main(String[] args) {
        Map<String, String> parametri = new HashMap<String, String>();

        // Only arguments starting with -- are kept, split at their first '=': --host=db1 maps host
        // to db1, --port=3306=x maps port to 3306=x, and --verbose maps verbose to an empty
        // string.
        if (args != null)
            for (String arg : args)
                if (arg.startsWith("--"))
                    if (arg.indexOf("=") >= 0)
                        parametri.put(arg.substring(2, arg.indexOf("=")), arg.substring(arg.indexOf("=") + 1));
                    else
                        parametri.put(arg.substring(2), "");

        Update.updaters = new ArrayList<Updater>();
        Update.widgets = new ArrayList<Widget>();

        Display display = Display.getDefault();
        Install aggiornamento = new Install();
        Generale connessione = new Generale(aggiornamento.getCorpo());
        Update.addPannello(aggiornamento.getCorpo(), connessione, "Generale");
        // Arguments replace the texts shown in the fields, but not the stored defaults that the
        // typical option restores.
        if (parametri.containsKey("host"))
            connessione.setHost(parametri.get("host"));
        if (parametri.containsKey("port"))
            connessione.setPort(parametri.get("port"));
        if (parametri.containsKey("database"))
            connessione.setDatabase(parametri.get("database"));
        if (parametri.containsKey("user"))
            connessione.setUser(parametri.get("user"));
        if (parametri.containsKey("password"))
            connessione.setPassword(parametri.get("password"));
        Update.addUpdaters(aggiornamento.getCorpo());
        Avanzamento avanzamento = new Avanzamento(aggiornamento.getCorpo());
        Update.addPannello(aggiornamento.getCorpo(), avanzamento, "Avanzamento");
        aggiornamento.setProgress(avanzamento);

        aggiornamento.getShell().open();

        // Standard SWT loop, ending when the shell is disposed by Cancel, Fine or a confirmed
        // close.
        while (!aggiornamento.getShell().isDisposed())
            if (!display.readAndDispatch())
                display.sleep();

        for (Widget component : Update.widgets)
            component.dispose();
        aggiornamento.dispose();
        display.dispose();
    }
}
