/*
 * Builds an SWT settings dialog with a URL field and Save/Cancel buttons, backed by an
 * Impostazioni instance. The constructor builds the widgets, sizes the shell and then copies the
 * stored URL into the field. After show(), the caller's event loop polls closed(). Every close
 * path goes through the shellClosed listener, which disposes all widgets and so makes closed()
 * true. Save copies the field into the settings and closes only if saving succeeds; Cancel closes
 * without writing anything.
 */
package com.calrafen.integratore.gui;

import com.calrafen.integratore.api.Impostazioni;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Form {
	
	// Impostazioni
	private Impostazioni impostazioni;
	
	// Maschera
	private Shell shell = null;
	private CLabel labelUrl = null;
	private Text url = null;
	private Composite pulsanti = null;	
	private Button salva = null;
	private Button annulla = null;
	
	/**
	 * Crea una nuova istanza.
	 */
	public Form() {
		// Crea la maschera
		createShell();
		// Dimensioni minime
		shell.setMinimumSize(shell.computeSize(400, SWT.DEFAULT));
		// Ricalcola le dimensioni
		shell.pack();
		// Carica le impostazioni
		impostazioni = Impostazioni.newInstance();
		// A null stored URL is shown as an empty field, because SWT's Text.setText does not accept
		// null.
		url.setText(impostazioni.getUrl() == null ? "" : impostazioni.getUrl());
	}
	
	/**
	 * Mostra la maschera a video.
	 */
	public void show() {
		// Opening only makes the shell visible; the caller must then pump the display until
		// closed() returns true.
		shell.open();
	}
	
	/**
	 * Restituisce true se la maschera e' stata chiusa.
	 * @return Flag di chiusura.
	 */
	public boolean closed() {
		// Becomes true once dispose() has run from the shellClosed listener; Main's dispatch loop
		// stops on it.
		return shell.isDisposed();
	}
	
	/**
	 * Rimuove la maschera di tutti i widget.
	 */
	public void dispose() {
		// Children are disposed before their parents and the shell goes last; every widget field
		// must already be set, which the constructor guarantees by calling createShell first.
		annulla.dispose();
		salva.dispose();
		pulsanti.dispose();
		url.dispose();
		labelUrl.dispose();
		shell.dispose();
	}

	/**
	 * Crea lo shell.
	 */
	private void createShell() {
		// Layout dell'etichetta e del campo URL
		GridData gridDataLabelUrl = new GridData();
		// Top alignment keeps the "Url" label on the first line while the text field stretches
		// vertically beside it.
		gridDataLabelUrl.verticalAlignment = SWT.BEGINNING;
		gridDataLabelUrl.horizontalAlignment = SWT.FILL;
		gridDataLabelUrl.grabExcessVerticalSpace = true;
		GridData gridDataUrl = new GridData();
		// The text field takes all spare space in both directions, so it fills whatever size the
		// shell ends up with.
		gridDataUrl.grabExcessHorizontalSpace = true;
		gridDataUrl.grabExcessVerticalSpace = true;
		gridDataUrl.verticalAlignment = SWT.FILL;
		gridDataUrl.horizontalAlignment = SWT.FILL;
		GridLayout gridLayout = new GridLayout();
		// Two columns put the label and the field on one row; the button composite spans both
		// columns below them.
		gridLayout.numColumns = 2;
		// Shell
		shell = new Shell(SWT.DIALOG_TRIM);
		shell.setText("Integratore (impostazioni)");
		shell.setLayout(gridLayout);
		shell.setSize(new Point(451,371));
		// The title-bar close button, Save and Cancel all end up here, because the buttons call
		// shell.close().
		shell.addShellListener(new ShellAdapter() {
			public void shellClosed(ShellEvent e) {
				// Rimuove tutti i widget
				dispose();
			}
		});
		// Etichetta a fianco della URL
		labelUrl = new CLabel(shell, SWT.NONE);
		labelUrl.setText("Url");
		labelUrl.setLayoutData(gridDataLabelUrl);
		// URL
		url = new Text(shell, SWT.BORDER);
		url.setLayoutData(gridDataUrl);
		// Pulsanti
		createPulsanti();
	}
	
	
	/**
	 * Crea i pulsanti.
	 */
	private void createPulsanti() {
		GridData gridDataSalva = new GridData();
		gridDataSalva.grabExcessHorizontalSpace = true;
		gridDataSalva.horizontalAlignment = SWT.FILL;
		GridData gridDataAnnulla = new GridData();
		gridDataAnnulla.grabExcessHorizontalSpace = true;
		gridDataAnnulla.horizontalAlignment = SWT.FILL;
		GridLayout gridLayout = new GridLayout();
		// Equal-width columns give Save and Cancel the same width whatever their label lengths.
		gridLayout.makeColumnsEqualWidth = true;
		gridLayout.numColumns = 2;
		GridData gridDataPulsanti = new GridData();
		gridDataPulsanti.grabExcessHorizontalSpace = false;
		// Spanning both shell columns and centring places the button row under the label and the
		// field together.
		gridDataPulsanti.horizontalSpan = 2;
		gridDataPulsanti.horizontalAlignment = GridData.CENTER;
		pulsanti = new Composite(shell,SWT.NONE);	
		pulsanti.setLayoutData(gridDataPulsanti);
		pulsanti.setLayout(gridLayout);
		// Pulsante 'Salva'
		salva = new Button(pulsanti,SWT.NONE);
		// The ampersand makes S an Alt mnemonic; Annulla does the same with A.
		salva.setText("&Salva");
		salva.setLayoutData(gridDataSalva);
		salva.setToolTipText("Chiude la finestra e salva le modifiche alle impostazioni");
		salva.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				salvaSelected();
			}
		});
		// Pulsante 'Annulla'
		annulla = new Button(pulsanti,SWT.NONE);
		annulla.setText("&Annulla");
		annulla.setLayoutData(gridDataAnnulla);
		annulla.setToolTipText("Chiude la finestra e annulla le modifiche alle impostazioni");
		annulla.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				annullaSelected();
			}
		});
	}
	
	/**
	 * Chiude la maschera memorizzato le impostazioni.
	 */
	void salvaSelected() {
		// The text is stored before saving is attempted, so after a failure the settings object
		// already holds the edited URL while the dialog stays open.
		impostazioni.setUrl(url.getText());
		try {
			impostazioni.save();
			// Reached only when save() did not throw, so a failed save leaves the dialog open for
			// another try.
			shell.close();
		} catch (Exception e) {
			// Any exception gets the same generic error box; its details are not shown.
			MessageBox messageBox = new MessageBox(shell, SWT.ICON_ERROR);
			messageBox.setMessage("Si è verificato un errore nel salvataggio delle impostazioni!");
			messageBox.open();
		}
	}
	
	/**
	 * Chiude la maschera annullado le modifiche alle impostazioni.
	 */
	void annullaSelected() {
		// Nothing is written to impostazioni, so edits in the field are lost when the shell is
		// disposed.
		shell.close();
	}
}
