/*
 * Runs a modal window for editing the text of a prescribed-exam report and the documents attached
 * to it. The constructor builds a fixed-position layout, loads the report text and document list
 * from the given manager, and locks every editing control when the visit can no longer be
 * modified. A document added by scanning or from a file is written right away through its own
 * manager and appended to the list the table reads. Deleting a document also writes right away.
 * The report text is written only by save(). The unsaved flag and the starting text together let
 * isUnsaved() report pending changes.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.gui.DocumentoGestione;
import com.calrafen.eumed.gui.Scanner;
import com.calrafen.eumed.gui.SelezioneLista;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.application.UtilitaSwt;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.DocumentoAccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.DocumentoManager;
import com.calrafen.mercurio.manager.ScannerManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class AccertamentoPrescrizioneReferto extends Modal {
	
	/**
	 * Saves the report and hides the window. If save() throws, the window stays open and the
	 * exception message is shown, but only when the message is not null.
	 */
	protected class SalvaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(final ActionEvent e) {
			try {
				save();
				
				setVisible(false);
			} catch (final Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Referto", 0);
				}
			}
		}
	}
	
	protected class EliminaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(final ActionEvent e) {
			elimina();
		}
	}
	
	protected class VisualizzaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(final ActionEvent e) {
			visualizza();
		}
	}
	
	protected class InserisciActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(final ActionEvent e) {
			inserisci();
		}
	}
	
	protected class ScansionaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(final ActionEvent e) {
			scansiona();
		}
	}
	
	/**
	 * A double click runs the view action through its button, so it behaves as if the View button
	 * were pressed.
	 */
	protected class TabellaMouseListener extends MouseAdapter {
		
		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				visualizza.doClick();
			}
		}
	}
	
	/**
	 * Delete and Insert go through doClick on their buttons. When those buttons are disabled for a
	 * visit that can't be modified, Swing ignores the click and the keys do nothing.
	 */
	protected class TabellaKeyListener extends KeyAdapter {
		
		@Override
		public void keyPressed(final KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_DELETE:
				elimina.doClick();
				break;
			case KeyEvent.VK_INSERT:
				inserisci.doClick();
				break;
			}
		}
	}
	
	/**
	 * Reads the documenti field on every call, so any change to that list needs
	 * fireTableDataChanged before the table shows it. A null list shows as zero rows.
	 */
	protected class TabellaTableModel extends DefaultTableModel {
		
		@Override
		public int getRowCount() {
			return documenti == null ? 0 : documenti.size();
		}
		
		@Override
		public int getColumnCount() {
			return 2;
		}
		
		@Override
		public String getColumnName(final int columnIndex) {
			// Column 0 is given width 0 in the constructor. Only column 1 is seen, and it shows
			// the document description.
			switch (columnIndex) {
			case 1:
				return "Documento";
			default:
				return "*";
			}
		}
		
		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			switch (columnIndex) {
			case 1:
				return documenti.get(rowIndex).getDescrizione();
			default:
				// the hidden column 0 holds the document itself
				return documenti.get(rowIndex);
			}
		}
		
		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}
	
	private final AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager;
	
	private ScannerManager scannerManager;
	
	/**
	 * Report text as loaded, kept so isUnsaved() can tell whether the text area was edited.
	 */
	private String refertoPrecedente;
	
	/**
	 * Set to true after any document is inserted or deleted, because those changes don't alter the
	 * report text.
	 */
	private boolean unsaved = false;
	
	/**
	 * Rows of the table. It may be null until the first insertion creates a list.
	 */
	protected List<DocumentoAccertamentoPrescrittoEsito> documenti;
	
	protected JButton salva;
	
	protected JButton elimina;
	
	protected JButton visualizza;
	
	protected JButton inserisci;
	
	private JButton scansiona;
	
	private JLabel labelTabella;
	
	private JTable tabella;
	
	private JScrollPane scrollPane2;
	
	private JLabel labelReferto;
	
	protected JTextArea referto;
	
	private JScrollPane scrollPane1;
	
	public AccertamentoPrescrizioneReferto(final AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager) {
		setBounds(100, 100, 920, 660);
		setTitle("Referto");
		getContentPane().setLayout(null);
		// Tab from the report area goes straight to Save, and Shift+Tab from Save goes back to the
		// report area. The table-side buttons are not focusable.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			
			@Override
			public Component getComponentAfter(final Container aContainer, final Component aComponent) {
				if (aComponent == referto) {
					return salva;
				}
				return super.getComponentAfter(aContainer, aComponent);
			}
			
			@Override
			public Component getComponentBefore(final Container aContainer, final Component aComponent) {
				if (aComponent == salva) {
					return referto;
				}
				return super.getComponentBefore(aContainer, aComponent);
			}
		});
		{
			scrollPane1 = new JScrollPane();
			scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane1.setBounds(20, 35, 870, 370);
			getContentPane().add(scrollPane1);
			{
				referto = new JTextArea();
				referto.setLineWrap(true);
				referto.setWrapStyleWord(true);
				scrollPane1.setViewportView(referto);
			}
		}
		{
			labelReferto = new JLabel();
			labelReferto.setDisplayedMnemonic('D');
			labelReferto.setLabelFor(referto);
			labelReferto.setText("Descrizione");
			labelReferto.setBounds(20, 19, 100, 15);
			getContentPane().add(labelReferto);
		}
		{
			scrollPane2 = new JScrollPane();
			scrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane2.setBounds(20, 435, 825, 135);
			getContentPane().add(scrollPane2);
			tabella = new JTable();
			tabella.addMouseListener(new TabellaMouseListener());
			tabella.addKeyListener(new TabellaKeyListener());
			tabella.setModel(new TabellaTableModel());
			tabella.setRowHeight(23);
			tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			scrollPane2.setViewportView(tabella);
		}
		{
			labelTabella = new JLabel();
			labelTabella.setLabelFor(tabella);
			labelTabella.setDisplayedMnemonic('O');
			labelTabella.setText("Documenti");
			labelTabella.setBounds(20, 419, 100, 15);
			getContentPane().add(labelTabella);
		}
		{
			scansiona = new JButton();
			scansiona.addActionListener(new ScansionaActionListener());
			scansiona.setToolTipText("Scansionare un documento");
			scansiona.setFocusable(false);
			scansiona.setBounds(850, 435, 40, 30);
			scansiona.setIcon(Costanti.ICONASCANNER);
			getContentPane().add(scansiona);
		}
		{
			inserisci = new JButton();
			inserisci.addActionListener(new InserisciActionListener());
			inserisci.setFocusable(false);
			inserisci.setToolTipText("Inserire un documento");
			inserisci.setBounds(850, 470, 40, 30);
			inserisci.setIcon(Costanti.ICONANUOVO);
			getContentPane().add(inserisci);
		}
		{
			visualizza = new JButton();
			visualizza.addActionListener(new VisualizzaActionListener());
			visualizza.setToolTipText("Visualizzare un documento");
			visualizza.setFocusable(false);
			visualizza.setBounds(850, 505, 40, 30);
			visualizza.setIcon(Costanti.ICONAVISUALIZZA);
			getContentPane().add(visualizza);
		}
		{
			elimina = new JButton();
			elimina.addActionListener(new EliminaActionListener());
			elimina.setToolTipText("Eliminare un documento");
			elimina.setFocusable(false);
			elimina.setBounds(850, 540, 40, 30);
			elimina.setIcon(Costanti.ICONAELIMINA);
			getContentPane().add(elimina);
		}
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			salva.setMnemonic('S');
			salva.setText("Salva");
			salva.setBounds(391, 585, 130, 30);
			{
				salva.setToolTipText("Salvare il referto");
				salva.setIcon(Costanti.ICONASALVA);
				getContentPane().add(salva);
			}
		}
		// Hides column 0 by giving it zero width in every direction. The document object stays
		// reachable through getValueAt(row, 0) without being displayed. Column 1 is fixed at 807
		// pixels.
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(807);
		tabella.getColumnModel().getColumn(1).setMaxWidth(807);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(807);
		tabella.getTableHeader().setReorderingAllowed(false);
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
		this.accertamentoPrescrittoEsitoManager = accertamentoPrescrittoEsitoManager;
		// Must run before the check below, because it also sets up scannerManager and the
		// documenti list.
		inizializza(accertamentoPrescrittoEsitoManager.getTO().getReferto(), accertamentoPrescrittoEsitoManager.getMODEL().getDocumenti());
		// In read-only mode only the View button stays active, so attached documents can still be
		// opened.
		if (!VisitaManager.staticManager.modificabile(accertamentoPrescrittoEsitoManager.getTO().getVisita())) {
			referto.setEditable(false);
			scansiona.setEnabled(false);
			inserisci.setEnabled(false);
			elimina.setEnabled(false);
			salva.setEnabled(false);
		}
	}
	
	/**
	 * Reports a change if a document was inserted or deleted, or if the current text differs from
	 * the loaded text. The loaded text passes through UtilitaString.removeNull before the
	 * comparison.
	 */
	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		return unsaved || !UtilitaString.removeNull(refertoPrecedente).equals(referto.getText());
	}
	
	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// The report text is copied into the transfer object before valida(), so validation checks
		// what the user typed. An exception from valida() passes through with its own message. A
		// failure in salva() is replaced by a generic message.
		if (accertamentoPrescrittoEsitoManager != null) {
			accertamentoPrescrittoEsitoManager.getTO().setReferto(referto.getText());
			accertamentoPrescrittoEsitoManager.valida();
			try {
				accertamentoPrescrittoEsitoManager.salva();
			} catch (final Exception ex) {
				throw new Exception("Si è verificato un errore nel salvataggio del referto!");
			}
		}
	}
	
	public String getReferto() {
		return referto.getText();
	}
	
	private void inizializza(final String testoReferto, final List<DocumentoAccertamentoPrescrittoEsito> listaDocumenti) {
		refertoPrecedente = testoReferto;
		referto.setText(testoReferto);
		documenti = listaDocumenti;
		scannerManager = new ScannerManager();
	}
	
	/**
	 * Shared by scanning and by file insertion. An empty or null content is rejected. Anything
	 * over 1024 * 1024 * 20 = 20,971,520 bytes is rejected too, so a 25,000,000-byte file never
	 * reaches the description dialog.
	 */
	private void inserisci(final byte[] b, final String tipo) {
		if (b == null || b.length == 0) {
			MessageBox.ok("Il documento non contiene dati!", "Referto", 0);
		} else if (b.length > 1024 * 1024 * 20) {
			MessageBox.ok("Le dimensioni del documento sono troppo elevate!", "Referto", 0);
		} else {
			if (documenti == null) {
				documenti = new ArrayList<>();
			}
			// Gets the document's size and the same limit, and asks for a title. If the dialog is
			// not confirmed, nothing is stored and the method returns.
			final DocumentoGestione documentoGestione = new DocumentoGestione(b.length, 1024 * 1024 * 20);
			UtilitaSwt.open(documentoGestione);
			if (!documentoGestione.isConfermato()) {
				return;
			}
			final String descrizione = documentoGestione.getTitolo();
			try {
				// The new document is built on the report's model and saved immediately. It is
				// therefore stored even if the report text is never saved.
				final DocumentoAccertamentoPrescrittoEsitoManager documentoManager = new DocumentoAccertamentoPrescrittoEsitoManager(accertamentoPrescrittoEsitoManager.getMODEL());
				documentoManager.getTO().setContenuto(b);
				documentoManager.getTO().setTipo(tipo);
				documentoManager.getTO().setDescrizione(descrizione);
				documentoManager.valida();
				documentoManager.salva();
				// Adds the model only if the list does not already contain it, so a document is
				// not listed twice.
				if (!documenti.contains(documentoManager.getMODEL())) {
					documenti.add(documentoManager.getMODEL());
				}
				((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
				// After a refresh the selection goes back to the first row, not to the document
				// just added.
				if (tabella.getRowCount() > 0) {
					tabella.setRowSelectionInterval(0, 0);
				}
				unsaved = true;
			} catch (final Exception ex) {
				MessageBox.ok("Si è verificato un errore nel salvataggio del documento!", "Referto", 0);
			}
		}
	}
	
	/**
	 * With one scanner it is used directly. With several, the user picks one from a list that
	 * starts on the default device, and cancelling (a null selection) stops the scan.
	 */
	protected void scansiona() {
		final Object[] dispositivi = scannerManager.getDispositivi();
		if (dispositivi == null || dispositivi.length == 0) {
			MessageBox.ok("Nessun scanner trovato!", "Referto", 0);
		} else {
			Object dispositivo = dispositivi[0];
			if (dispositivi.length > 1) {
				dispositivo = scannerManager.getDispositivoDefault();
				final SelezioneLista selezioneLista = new SelezioneLista("Selezione scanner", "Selezionare il dispositivo per la scansione del documento", dispositivi, dispositivo);
				UtilitaSwt.open(selezioneLista);
				dispositivo = selezioneLista.getSelezione();
				if (dispositivo == null) {
					return;
				}
			}
			byte[] b = null;
			// In automatic mode the image bytes come from the manager with no dialog. Otherwise
			// the Scanner window gets them. Either way the content is stored with type "jpg", and
			// null or empty bytes end in the "no data" message.
			if (scannerManager.isAutomatico()) {
				b = scannerManager.getAutomaticByteImmagine(dispositivo);
			} else {
				final Scanner scanner = new Scanner(scannerManager, dispositivo);
				UtilitaSwt.open(scanner);
				b = scanner.getBytes();
			}
			inserisci(b, "jpg");
		}
	}
	
	protected void inserisci() {
		final JFileChooser jFileChooser = new JFileChooser();
		if (jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// The buffer is sized from the file length on disk, cast to int. Files over the
			// 20,971,520-byte limit are still read here, and are rejected afterwards by
			// inserisci(byte[], String).
			final byte[] b = new byte[(int) jFileChooser.getSelectedFile().length()];
			try {
				final InputStream input = new FileInputStream(jFileChooser.getSelectedFile());
				input.read(b);
				input.close();
			} catch (final Exception e) {
				// A read error stops the insertion before any document is created.
				MessageBox.ok("Si è verificato un errore nella lettura del file!", "Referto", 0);
				return;
			}
			String estensione = jFileChooser.getSelectedFile().getName();
			// The extension is the text after the last dot of the file name, for example
			// "C:\doc\esame.pdf" gives "pdf". A file name with no dot gives null.
			estensione = estensione.contains(".") ? estensione.substring(estensione.lastIndexOf(".") + 1) : null;
			inserisci(b, estensione);
		}
	}
	
	protected void visualizza() {
		// The selected row's hidden column 0 gives the document. It is wrapped in a new manager,
		// and its transfer object is opened for the current doctor from Sessione. A false result
		// from open is reported as an error.
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un documento!", "Referto", 0);
		} else if (!DocumentoManager.open(new DocumentoAccertamentoPrescrittoEsitoManager((DocumentoAccertamentoPrescrittoEsito) ((TabellaTableModel) tabella.getModel()).getValueAt(tabella.getSelectedRow(), 0)).getTO(), Sessione.getMedicoCorrente())) {
			MessageBox.ok("Si è verificato un errore nella\nvisualizzazione del documento selezionato!", "Referto", 0);
		}
	}
	
	protected void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un documento!", "Referto", 0);
		} else if (MessageBox.siNo("Eliminare il documento selezionato?", "Referto", 3) == 0) {
			try {
				final DocumentoAccertamentoPrescrittoEsito daEliminare = (DocumentoAccertamentoPrescrittoEsito) ((TabellaTableModel) tabella.getModel()).getValueAt(tabella.getSelectedRow(), 0);
				// The document is deleted through its manager before it is removed from the list.
				// If elimina() throws, the row stays in the table and unsaved is left unchanged.
				new DocumentoAccertamentoPrescrittoEsitoManager(daEliminare).elimina();
				documenti.remove(daEliminare);
				((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
				if (tabella.getRowCount() > 0) {
					tabella.setRowSelectionInterval(0, 0);
				}
				unsaved = true;
			} catch (final Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione del documento!", "Referto", 0);
			}
		}
	}
}
