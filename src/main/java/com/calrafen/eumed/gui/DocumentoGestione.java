/*
 * Shows a small modal dialog that asks for a document description and displays the document's size
 * both as text and as a colour-graded bar. Confirming with a non-blank description stores it in
 * titolo and disposes the dialog. Cancelling disposes it with titolo still null, which is how
 * isConfermato tells the two outcomes apart. A display-wide key filter maps Esc to cancel and
 * Enter to confirm, and is removed when the shell goes away.
 */
package com.calrafen.eumed.gui;

import com.calrafen.eumed.gui.application.Modal;
import com.calrafen.mercurio.util.UtilitaDouble;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DocumentoGestione implements Modal {
	private String titolo = null;
	private Listener displayListener = null;
	private Shell shell = null;
	private Text descrizione = null;
	private CLabel dimensioni = null;
	private CLabel labelDescrizione = null;
	private ProgressBar dimensione = null;
	private Button conferma = null;
	private Button annulla = null;
	
	public DocumentoGestione (int dimensioneEffettiva, int dimensioneMassima) {
		createShell();
		// Paints a gradient across the label background: five colours split at 33, 50, 72 and 100
		// percent, one fewer percentage than colours, as SWT requires.
		dimensioni.setBackground(new Color[] {
			shell.getDisplay().getSystemColor(SWT.COLOR_GREEN),
			shell.getDisplay().getSystemColor(SWT.COLOR_YELLOW),
			shell.getDisplay().getSystemColor(SWT.COLOR_RED),
			shell.getDisplay().getSystemColor(SWT.COLOR_MAGENTA),
			shell.getDisplay().getSystemColor(SWT.COLOR_BLACK)},
			new int[] {33, 50, 72, 100});
		// Uses a fourth-root scale so small documents still register. For example, 1024 bytes
		// against a 1048576-byte maximum gives 5.657 * 100 / 32 = 17.7, rounded to 18, where a
		// linear scale would give 0.
		dimensione.setSelection((int)Math.round((Math.pow(dimensioneEffettiva, 0.25) * 100) / Math.pow(dimensioneMassima, 0.25)));
		// The unit switches at 1024 and 1048576 bytes; 1536 bytes becomes 1536 / 1024 = 1.5 before
		// UtilitaDouble.format and the KB suffix.
		if (dimensioneEffettiva < 1024) {
			dimensioni.setText(dimensioneEffettiva + " B");
		} else if (dimensioneEffettiva < 1048576) {
			dimensioni.setText(UtilitaDouble.format(dimensioneEffettiva / 1024.0, 1) + " KB");
		} else {
			dimensioni.setText(UtilitaDouble.format(dimensioneEffettiva / 1048576.0, 1) + " MB");
		}
		displayListener = new Listener () {
			public void handleEvent(Event event) {
				displayKeyDown(event);
			}
		};
		// The filter sees KeyDown events for the whole display, not just this shell. The dispose
		// listener therefore removes it however the shell closes, including through the window's
		// close box.
		shell.getDisplay().addFilter(SWT.KeyDown, displayListener);
		shell.addListener(SWT.Dispose, new Listener () {
			public void handleEvent(Event event) {
				event.display.removeFilter(SWT.KeyDown, displayListener);
			}
		});
	}
	
	public Shell getShell() {
		return shell;
	}
	
	/**
	 * Also removes the filter directly, since confirm, cancel and the Esc and Enter keys all end
	 * here.
	 */
	public void dispose() {
		shell.getDisplay().removeFilter(SWT.KeyDown, displayListener);
		annulla.dispose();
		conferma.dispose();
		dimensione.dispose();
		labelDescrizione.dispose();
		dimensioni.dispose();
		descrizione.dispose();
		shell.dispose();
	}
	
	/**
	 * True only after confermaSelected has stored a non-blank, trimmed description; the value can
	 * still be read after the dialog is disposed.
	 */
	public boolean isConfermato() {
		return titolo != null;
	}
	
	public String getTitolo() {
		return titolo;
	}
	
	private void createShell() {
		shell = new Shell(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		shell.setText("Documento");
		shell.setSize(new Point(320, 180));
		descrizione = new Text(getShell(), SWT.BORDER);
		descrizione.setBounds(new Rectangle(6, 28, 300, 23));
		descrizione.setTextLimit(255);
		// The placeholder counts as a valid description if confirmed unchanged, since only a blank
		// value is refused.
		descrizione.setText("<<Nuovo documento>>");
		dimensioni = new CLabel(getShell(), SWT.SHADOW_NONE | SWT.CENTER);
		dimensioni.setText("");
		dimensioni.setBounds(new Rectangle(6, 63, 300, 23));
		labelDescrizione = new CLabel(getShell(), SWT.NONE);
		labelDescrizione.setText("Descrizione");
		labelDescrizione.setBounds(new Rectangle(6, 8, 300, 21));
		dimensione = new ProgressBar(getShell(), SWT.NONE);
		dimensione.setBounds(new Rectangle(6, 86, 300, 11));
		dimensione.setMaximum(100);
		conferma = new Button(getShell(), SWT.NONE);
		conferma.setBounds(new Rectangle(21, 108, 130, 30));
		conferma.setText("&Conferma");
		conferma.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				confermaSelected();
			}
		});
		annulla = new Button(getShell(), SWT.NONE);
		annulla.setBounds(new Rectangle(161, 108, 130, 30));
		annulla.setText("&Annulla");
		annulla.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				annullaSelected();
			}
		});
	}
	
	private void confermaSelected() {
		if (descrizione.getText().trim().equals("")) {
			MessageBox messageBox = new MessageBox(shell, SWT.ICON_ERROR);
			messageBox.setText(shell.getText());
			messageBox.setMessage("Descrizione obbligatoria!");
			messageBox.open();
			return;
		}
		titolo = descrizione.getText().trim();
		dispose();
	}
	
	private void annullaSelected() {
		dispose();
	}
	
	private void displayKeyDown(Event event) {
		if (event.character == SWT.ESC) {
			annullaSelected();
		}
		if (event.character == SWT.CR) {
			confermaSelected();
		}
	}
}
