/*
 * Shows an SWT modal dialog that lets the user pick one object from an array shown as a one-column
 * table. The constructor builds the widgets through createShell and createTabella, fills each row
 * with the value's toString and keeps the value itself as item data. Confirming by button, Enter
 * or double-click stores the selected row's data in selezione and disposes the dialog. Cancelling
 * by button or Escape disposes it and leaves selezione null. A display-wide key filter catches
 * Escape; it is removed both in dispose and when the shell is disposed.
 */
package com.calrafen.eumed.gui;

import com.calrafen.eumed.gui.application.Modal;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class SelezioneLista implements Modal {

  /**
   * Stays null until a row is confirmed, so null means a cancel or a confirmed null entry, whose
   * item data is null.
   */
  private Object selezione = null;

  private Listener displayListener = null;
  private Shell shell = null;
  private CLabel messaggio = null;
  private Table tabella = null;
  private Button seleziona = null;
  private Button annulla = null;

  public SelezioneLista(String titolo, String descrizione, Object[] valori, Object valoreDefault) {
    createShell();

    shell.setText(titolo);
    messaggio.setText(descrizione);
    if (valori != null) {
      boolean selection = false;
      for (Object valore : valori) {
        TableItem item = new TableItem(tabella, SWT.NONE);
        item.setData(valore);
        item.setText(valore == null ? "" : valore.toString());
        // The default is matched by identity, not equals. The table allows one selection, so with
        // repeated references the last match stays selected, and with no match row 0 is selected.
        if (valore == valoreDefault) {
          tabella.setSelection(new TableItem[] { item });
          selection = true;
        }
      }
      if (!selection) {
        tabella.setSelection(0);
      }
    }
    // Packing after the rows are added sizes the only column to the widest text.
    tabella.getColumn(0).pack();
    tabella.getHorizontalBar().setVisible(true);
    tabella.getVerticalBar().setVisible(true);
    displayListener = new Listener() {
      @Override
      public void handleEvent(Event event) {
        displayKeyDown(event);
      }
    };
    // A display filter sees KeyDown before any widget does, so Escape cancels whichever control of
    // the dialog has focus. The Dispose listener below unregisters it so the display does not keep
    // calling into a closed dialog.
    shell.getDisplay().addFilter(SWT.KeyDown, displayListener);
    shell.addListener(SWT.Dispose, new Listener() {
      @Override
      public void handleEvent(Event event) {
        event.display.removeFilter(SWT.KeyDown, displayListener);
      }
    });
  }

  @Override
  public Shell getShell() {
    return shell;
  }

  /**
   * Meant to be read after the shell is disposed: the data of the confirmed item, or null.
   */
  public Object getSelezione() {
    return selezione;
  }

  /**
   * Unregisters the key filter, then disposes the children and the shell. Disposing the shell also
   * runs its Dispose listeners, which free the icon and remove the filter a second time.
   */
  public void dispose() {
    shell.getDisplay().removeFilter(SWT.KeyDown, displayListener);
    TableItem[] items = tabella.getItems();
    for (TableItem item : items) {
      item.dispose();
    }
    tabella.dispose();
    messaggio.dispose();
    seleziona.dispose();
    annulla.dispose();
    shell.dispose();

  }

  private void createShell() {
    shell = new Shell(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
    final Image icona;
    // The icon comes from the classpath. The stream is closed in finally whether or not the Image
    // is built, and the image is disposed with the shell because SWT images hold native resources.
    InputStream stream = getClass().getResourceAsStream("/Loghi/LogoFinestra16.png");//$NON-NLS-1$
    try {
      icona = new Image(Display.getCurrent(), stream);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          // ignored
        }
      }
    }
    shell.setImage(icona);
    shell.addListener(SWT.Dispose, new Listener() {
      @Override
      public void handleEvent(Event event) {
        icona.dispose();
      }
    });
    // Fixed pixel layout: the label, table and buttons sit at absolute bounds inside a 490 by 325
    // shell.
    shell.setSize(new Point(490, 325));
    messaggio = new CLabel(shell, SWT.NONE);
    messaggio.setBounds(new Rectangle(6, 8, 471, 23));
    createTabella();
    seleziona = new Button(shell, SWT.NONE);
    seleziona.setBounds(new Rectangle(111, 258, 130, 30));
    seleziona.setText("&Seleziona");
    seleziona.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        selezionaSelected();
      }
    });
    annulla = new Button(shell, SWT.NONE);
    annulla.setBounds(new Rectangle(246, 258, 130, 30));
    annulla.setText("&Annulla");
    annulla.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        annullaSelected();
      }
    });
  }

  private void createTabella() {
    // Without SWT.MULTI at most one row is selected, so getSelection()[0] is the whole choice.
    tabella = new Table(shell, SWT.BORDER | SWT.FULL_SELECTION);
    tabella.setHeaderVisible(true);
    tabella.setLinesVisible(true);
    tabella.setBounds(new Rectangle(6, 38, 471, 211));
    tabella.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(KeyEvent e) {
        // Enter and double-click confirm exactly like the Seleziona button.
        if (e.character == SWT.CR) {
          selezionaSelected();
        }
      }

    });
    tabella.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseDoubleClick(MouseEvent e) {
        selezionaSelected();
      }

    });
    TableColumn colonna = new TableColumn(tabella, SWT.NONE);
    colonna.setText("Opzioni");

  }

  private void selezionaSelected() {
    // With nothing selected, an error box titled like the dialog appears and the dialog stays
    // open.
    if (tabella.getSelectionCount() == 0) {
      MessageBox messageBox = new MessageBox(shell, SWT.ICON_ERROR);
      messageBox.setText(shell.getText());
      messageBox.setMessage("Selezionare una opzione!");
      messageBox.open();
      return;
    }

    // Stores the original object from the item data, not the displayed text, then closes.
    selezione = tabella.getSelection()[0].getData();
    dispose();
  }

  private void annullaSelected() {
    dispose();
  }

  private void displayKeyDown(Event event) {
    // Only Escape is handled; other keys go on to their widgets.
    if (event.character == SWT.ESC) {
      annullaSelected();
    }
  }
}
