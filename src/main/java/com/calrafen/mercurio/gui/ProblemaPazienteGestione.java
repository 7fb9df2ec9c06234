/*
 * Edits one patient problem in a dialog: the problem itself, its opening and closing dates, its
 * type and a note, plus a table of its recorded evolutions. A ProblemaPazienteManager, built by
 * one of the public constructors, owns both the transfer object the form writes into and the model
 * that the table and the change check read from. inizializza copies that state into the widgets
 * once the manager exists. Saving copies the widgets back into the transfer object, validates,
 * persists and then notifies the registered ProblemaPazienteListeners. Evolutions are added or
 * changed in a separate ProblemaPazienteEvoluzioneGestione dialog that calls back into this form
 * so the table refreshes, and a new problem must be saved before its first evolution can be added.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.ProblemaChooser;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProblemaPazienteEvoluzioneManager;
import com.calrafen.mercurio.manager.ProblemaPazienteManager;
import com.calrafen.mercurio.manager.TipoProblemaManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaPazienteEvoluzione;
import com.calrafen.mercurio.model.TipoProblema;
import com.calrafen.mercurio.to.ProblemaPazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

public class ProblemaPazienteGestione extends Form implements ProblemaPazienteEvoluzioneGestione.ProblemaPazienteEvoluzioneListener {
	
	/**
	 * Closes the dialog only when save completes without throwing. On failure the dialog stays
	 * open and the exception message, when there is one, is shown, so messages thrown by valida
	 * reach the user as written.
	 */
	private class SalvaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Problema", 0);
				}
			}
		}
	}
	
	private class EliminaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			elimina();
		}
	}
	
	private class ModificaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			modifica();
		}
	}
	
	private class InserisciActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			inserisci();
		}
	}
	
	private class RicaricaTipoActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaTipo();
		}
	}
	
	/**
	 * A double click goes through the edit button, so the selected-row check in modifica also
	 * applies here.
	 */
	private class TabellaMouseListener extends MouseAdapter {
		
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				modifica.doClick();
			}
		}
	}
	
	/**
	 * Key code 155 presses the insert button and key code 127 the delete button. Both go through
	 * doClick, so the same checks and confirmations run as for a mouse click.
	 */
	private class TabellaKeyListener extends KeyAdapter {
		
		@Override
		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
			case 155:
				inserisci.doClick();
				break;
			case 127:
				elimina.doClick();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Resolves typed problem text to a Problema when the field loses focus. The text at focus gain
	 * is kept in sProblema, so a visit that leaves the text unchanged triggers no lookup.
	 */
	private class ProblemaFocusListener extends FocusAdapter {
		
		@Override
		public void focusGained(FocusEvent e) {
			sProblema = problema.getText();
		}
		
		@Override
		public void focusLost(FocusEvent e) {
			// Only edited text is looked up. Blank text clears the chosen problem; otherwise a
			// match replaces it and no match keeps the previous one. Either way aggiornaProblema
			// rewrites the field from problemaModel. So if the field showed "Asma" and the user
			// typed "xyz" with no match, the field returns to "Asma".
			if (!sProblema.equals(problema.getText())) {
				if (problema.getText().trim().equals("")) {
					problemaModel = null;
				} else {
					Problema problemaCercato = ProblemaChooser.cercaProblema(problema.getText());
					if (problemaCercato != null) {
						problemaModel = problemaCercato;
					}
					// After a non-blank lookup, focus is requested for the component that was
					// receiving it.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaProblema();
			}
		}
	}
	
	/**
	 * Rows come from the model's evolution list, indexed by position. Column 0 returns the
	 * evolution object itself. inizializza shrinks that column to zero width, and modifica and
	 * elimina read it to get the selected evolution.
	 */
	private class TabellaTableModel extends DefaultTableModel {
		
		@Override
		public int getRowCount() {
			// Reports zero rows when no manager is set or the evolution list is null, instead of
			// dereferencing either.
			return (problemaPazienteManager == null) || (getMODEL().getEvoluzioni() == null) ? 0 : getMODEL().getEvoluzioni().size();
		}
		
		@Override
		public int getColumnCount() {
			return 3;
		}
		
		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "Data";
			case 2:
				return "Condizione";
			default:
				return "*";
			}
		}
		
		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// The row index is used directly as the list index. The table has no sorter, so view
			// rows match list positions.
			ProblemaPazienteEvoluzione evoluzione = (ProblemaPazienteEvoluzione) getMODEL().getEvoluzioni().get(rowIndex);
			switch (columnIndex) {
			case 1:
				return UtilitaDate.formatDataNormale(evoluzione.getData());
			case 2:
				return evoluzione.getCondizione().getDescrizione();
			default:
				return evoluzione;
			}
		}
		
		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
		
	}
	
	/**
	 * Notified after each successful save of this problem.
	 */
	static public interface ProblemaPazienteListener extends EventListener {
		
		public void problemaPazienteChanged(AWTEvent e);
	}
	
	private ProblemaPazienteManager problemaPazienteManager;
	
	/**
	 * The Problema currently chosen, which can differ from the text shown in the problem field
	 * while it is being edited. save writes this object, not the text.
	 */
	private Problema problemaModel;
	
	private EventListenerList problemaPazienteListeners = new EventListenerList();
	/**
	 * True for a problem created through the patient constructor until its first successful save
	 * from inserisci. inserisci checks it before opening an evolution dialog.
	 */
	private boolean nuovo = false;
	private TipoProblemaManager tipoProblemaManager;
	/**
	 * Problem text captured on focus gain. It starts empty so that focusLost always has a string
	 * to compare against.
	 */
	private String sProblema = "";
	private JButton salva;
	private JButton elimina;
	private JButton modifica;
	private JButton inserisci;
	private JLabel labelTabella;
	private JTable tabella;
	private JScrollPane scrollPane2;
	private JLabel labelNota;
	private JTextArea nota;
	private JScrollPane scrollPane1;
	private JLabel labelTipo;
	private JButton ricaricaTipo;
	private JNullableComboBox tipo;
	private JLabel labelDataChiusura;
	private JDataTextField dataChiusura;
	private JLabel labelDataApertura;
	private JDataTextField dataApertura;
	private JLabel labelProblema;
	private JTextField problemaCodice;
	private JTextField problema;
	
	/**
	 * Creates a new problem for the patient. nuovo marks it unsaved, so inserisci asks for a save
	 * before any evolution is added.
	 */
	public ProblemaPazienteGestione(final Paziente paziente) {
		this();
		nuovo = true;
		problemaPazienteManager = new ProblemaPazienteManager(paziente);
		inizializza();
	}
	
	/**
	 * Edits an existing problem. The problem field and the opening date are locked against editing
	 * and focus after inizializza has filled them.
	 */
	public ProblemaPazienteGestione(final ProblemaPaziente problemaPaziente) {
		this();
		problemaPazienteManager = new ProblemaPazienteManager(problemaPaziente);
		inizializza();
		problema.setEditable(false);
		problema.setFocusable(false);
		dataApertura.setEditable(false);
		dataApertura.setFocusable(false);
	}
	
	/**
	 * Builds the widgets with absolute bounds on a null layout. It sets no data, so each public
	 * constructor must create the manager and then call inizializza.
	 */
	private ProblemaPazienteGestione() {
		super();
		
		setSize(415, 510);
		setTitle("Problema");
		getContentPane().setLayout(null);
		// Tab from the note area jumps straight to the save button, and Shift+Tab from save
		// returns to the note, skipping the evolution table.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			
			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {
				if (aComponent == nota) {
					return salva;
				}
				return super.getComponentAfter(aContainer, aComponent);
			}
			
			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {
				if (aComponent == salva) {
					return nota;
				}
				return super.getComponentBefore(aContainer, aComponent);
			}
			
		});
		{
			problema = new JTextField();
			problema.addFocusListener(new ProblemaFocusListener());
			problema.setBounds(85, 20, 250, 23);
			getContentPane().add(problema);
		}
		{
			problemaCodice = new JTextField();
			problemaCodice.setEnabled(false);
			getContentPane().add(problemaCodice);
			problemaCodice.setBounds(335, 20, 50, 23);
		}
		{
			labelProblema = new JLabel();
			labelProblema.setLabelFor(problema);
			labelProblema.setBounds(20, 20, 65, 23);
			getContentPane().add(labelProblema);
			labelProblema.setText("Problema");
		}
		{
			dataApertura = new JDataTextField();
			dataApertura.setBounds(85, 45, 100, 23);
			getContentPane().add(dataApertura);
		}
		{
			labelDataApertura = new JLabel();
			labelDataApertura.setLabelFor(dataApertura);
			labelDataApertura.setBounds(20, 45, 65, 23);
			getContentPane().add(labelDataApertura);
			labelDataApertura.setText("Apertura");
		}
		{
			dataChiusura = new JDataTextField();
			dataChiusura.setBounds(285, 45, 100, 23);
			getContentPane().add(dataChiusura);
		}
		{
			labelDataChiusura = new JLabel();
			labelDataChiusura.setLabelFor(dataChiusura);
			labelDataChiusura.setBounds(220, 45, 65, 23);
			getContentPane().add(labelDataChiusura);
			labelDataChiusura.setText("Chiusura");
		}
		{
			tipo = new JNullableComboBox();
			tipo.setBounds(85, 70, 275, 23);
			getContentPane().add(tipo);
		}
		{
			ricaricaTipo = new JButton();
			ricaricaTipo.addActionListener(new RicaricaTipoActionListener());
			ricaricaTipo.setToolTipText("Ricaricare valori");
			ricaricaTipo.setFocusable(false);
			ricaricaTipo.setBounds(362, 70, 23, 23);
			ricaricaTipo.setIcon(Costanti.ICONARICARICA);
			getContentPane().add(ricaricaTipo);
		}
		{
			labelTipo = new JLabel();
			labelTipo.setLabelFor(tipo);
			labelTipo.setText("Tipo");
			labelTipo.setBounds(20, 70, 65, 23);
			getContentPane().add(labelTipo);
		}
		{
			scrollPane1 = new JScrollPane();
			scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane1.setBounds(20, 110, 365, 190);
			getContentPane().add(scrollPane1);
			{
				nota = new JTextArea();
				nota.setLineWrap(true);
				nota.setWrapStyleWord(true);
				scrollPane1.setViewportView(nota);
			}
		}
		{
			labelNota = new JLabel();
			labelNota.setLabelFor(nota);
			labelNota.setDisplayedMnemonic(KeyEvent.VK_N);
			labelNota.setText("Nota");
			labelNota.setBounds(20, 94, 65, 15);
			getContentPane().add(labelNota);
		}
		{
			scrollPane2 = new JScrollPane();
			scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane2.setBounds(20, 320, 320, 100);
			getContentPane().add(scrollPane2);
			{
				tabella = new JTable();
				tabella.addMouseListener(new TabellaMouseListener());
				tabella.addKeyListener(new TabellaKeyListener());
				tabella.setRowHeight(23);
				tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				scrollPane2.setViewportView(tabella);
			}
		}
		{
			labelTabella = new JLabel();
			labelTabella.setLabelFor(tabella);
			labelTabella.setDisplayedMnemonic(KeyEvent.VK_E);
			labelTabella.setText("Evoluzioni");
			labelTabella.setBounds(20, 304, 100, 15);
			getContentPane().add(labelTabella);
		}
		{
			inserisci = new JButton();
			inserisci.addActionListener(new InserisciActionListener());
			inserisci.setToolTipText("Inserire una evoluzione");
			inserisci.setBounds(345, 320, 40, 30);
			inserisci.setFocusable(false);
			getContentPane().add(inserisci);
			inserisci.setIcon(Costanti.ICONANUOVO);
		}
		{
			modifica = new JButton();
			modifica.addActionListener(new ModificaActionListener());
			modifica.setToolTipText("Modificare una evoluzione");
			modifica.setBounds(345, 355, 40, 30);
			modifica.setFocusable(false);
			getContentPane().add(modifica);
			modifica.setIcon(Costanti.ICONAMODIFICA);
		}
		{
			elimina = new JButton();
			elimina.addActionListener(new EliminaActionListener());
			elimina.setToolTipText("Eliminare una evoluzione");
			elimina.setBounds(345, 390, 40, 30);
			elimina.setFocusable(false);
			getContentPane().add(elimina);
			elimina.setIcon(Costanti.ICONAELIMINA);
		}
		{
			salva = new JButton();
			salva.setToolTipText("Salvare il problema");
			salva.addActionListener(new SalvaActionListener());
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setBounds(135, 435, 130, 30);
			getContentPane().add(salva);
			salva.setText("Salva");
			salva.setIcon(Costanti.ICONASALVA);
		}
	}
	
	/**
	 * Refreshes the table after an evolution dialog reports a change, or after elimina passes
	 * null, and reselects the first row when there is one. The event itself is never read.
	 */
	@Override
	public void problemaPazienteEvoluzioneChanged(AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
	}
	
	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		return (problemaModel != getMODEL().getProblema())
			|| (tipo.getSelectedItem() != getMODEL().getTipo())
			|| !UtilitaDate.equalsWithoutTime(dataApertura.getValue(), getMODEL().getDataApertura())
			|| !UtilitaDate.equalsWithoutTime(dataChiusura.getValue(), getMODEL().getDataChiusura())
			|| !UtilitaString.removeNull(getMODEL().getNota()).equals(nota.getText());
	}
	
	@Override
	protected void save() throws Exception {
		// Focus moves to the save button before the fields are read.
		salva.requestFocusInWindow();
		getTO().setDataApertura(dataApertura.getValue());
		getTO().setDataChiusura(dataChiusura.getValue());
		getTO().setNota(nota.getText());
		getTO().setProblema(problemaModel);
		getTO().setTipo((TipoProblema) tipo.getSelectedItem());
		// A validation failure propagates with its own message. A failure in salva is replaced by
		// a generic message. Listeners are notified only after both succeed.
		problemaPazienteManager.valida();
		try {
			problemaPazienteManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio del problema!");
		}
		
		fireProblemaPazienteChanged();
	}
	
	public void addProblemaPazienteListener(ProblemaPazienteListener l) {
		problemaPazienteListeners.add(ProblemaPazienteListener.class, l);
	}
	
	public void removeProblemaPazienteListener(ProblemaPazienteListener listener) {
		problemaPazienteListeners.remove(ProblemaPazienteListener.class, listener);
	}
	
	public ProblemaPazienteTO getTO() {
		return (ProblemaPazienteTO) problemaPazienteManager.getTO();
	}
	
	private void inizializza() {
		
		// ricaricaTipo runs first so the type combo holds the current list before the stored type
		// is selected. A stored type missing from the list gives getIndexOf -1, which JComboBox
		// treats as no selection.
		ricaricaTipo();
		
		problemaModel = getTO().getProblema();
		
		dataApertura.setValue(getTO().getDataApertura());
		dataChiusura.setValue(getTO().getDataChiusura());
		tipo.setSelectedIndex(getTO().getTipo() == null ? 0 : ((DefaultComboBoxModel<?>) tipo.getModel()).getIndexOf(getTO().getTipo()));
		nota.setText(getTO().getNota());
		nota.setCaretPosition(0);
		aggiornaProblema();
		
		// The table model is set only here, after the manager exists, because TabellaTableModel
		// reads the model through it. Column 0 gets zero width to hide the evolution objects.
		tabella.setModel(new TabellaTableModel());
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabella.getColumnModel().getColumn(1).setMinWidth(85);
		tabella.getColumnModel().getColumn(1).setMaxWidth(85);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
		tabella.getColumnModel().getColumn(2).setMinWidth(217);
		tabella.getColumnModel().getColumn(2).setMaxWidth(217);
		tabella.getColumnModel().getColumn(2).setPreferredWidth(217);
		// Reordering is disabled so view column 0 stays model column 0, which modifica and elimina
		// rely on when they read the evolution object.
		tabella.getTableHeader().setReorderingAllowed(false);
		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}
		
	}
	
	private void fireProblemaPazienteChanged() {
		// AWTEvent is abstract, hence the empty anonymous subclass. Its id lies past the reserved
		// range, and its source is a fresh Object, so listeners cannot use the source to tell
		// which form fired.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};
		EventListener listeners[] = problemaPazienteListeners.getListeners(ProblemaPazienteListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((ProblemaPazienteListener) listeners[i]).problemaPazienteChanged(event);
		}
	}
	
	private void aggiornaProblema() {
		// Sets both the description and code fields from problemaModel, or empties them when no
		// problem is chosen.
		problema.setText(problemaModel == null ? "" : problemaModel.getDescrizione());
		problemaCodice.setText(problemaModel == null ? "" : problemaModel.getCodice());
	}
	
	private TipoProblemaManager getTipoProblemaManager() {
		// Created on first use and reused on later reloads.
		tipoProblemaManager = tipoProblemaManager == null ? new TipoProblemaManager() : tipoProblemaManager;
		return tipoProblemaManager;
	}
	
	private void ricaricaTipo() {
		// Reloads the types and reselects, on the new model, the object that was selected before.
		// A null list from the manager becomes an empty one, so the combo is emptied rather than
		// failing.
		Object value = tipo.getSelectedItem();
		List<TipoProblema> elencoTipiProblema = getTipoProblemaManager().getElenco();
		if (elencoTipiProblema == null) {
			elencoTipiProblema = new ArrayList<TipoProblema>();
		}
		tipo.setModel(new DefaultComboBoxModel<>(elencoTipiProblema.toArray()));
		tipo.setSelectedItem(value);
	}
	
	private void inserisci() {
		// A new problem is saved before an evolution dialog opens. An answer of 1 from siNo
		// cancels. A failed save shows its message, if any, and leaves nuovo true, so the next
		// attempt asks again.
		if (nuovo) {
			if (MessageBox.siNo("E' necessario salvare il problema prima di continuare.\nSi desidera farlo adesso?", getTitle(), 3) == 1) {
				return;
			}
			try {
				save();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), getTitle(), 0);
				}
				return;
			}
			nuovo = false;
		}
		// This form registers as listener so the table refreshes when the child dialog reports a
		// change.
		ProblemaPazienteEvoluzioneGestione problemaPazienteEvoluzioneGestione = new ProblemaPazienteEvoluzioneGestione(getMODEL());
		problemaPazienteEvoluzioneGestione.addProblemaPazienteEvoluzioneListener(this);
		problemaPazienteEvoluzioneGestione.setVisible(true);
	}
	
	private void modifica() {
		// Needs a selected row. The evolution is then taken from hidden column 0 of that row.
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una evoluzione!", "Evoluzioni", 0);
			return;
		}
		ProblemaPazienteEvoluzioneGestione problemaPazienteEvoluzioneGestione = new ProblemaPazienteEvoluzioneGestione((ProblemaPazienteEvoluzione) tabella.getValueAt(tabella.getSelectedRow(), 0));
		problemaPazienteEvoluzioneGestione.addProblemaPazienteEvoluzioneListener(this);
		problemaPazienteEvoluzioneGestione.setVisible(true);
	}
	
	private void elimina() {
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una evoluzione!", "Evoluzioni", 0);
			return;
		}
		// Only an answer of 0 deletes. After deleting, the table is refreshed by calling the
		// evolution callback directly with null. Any failure shows a fixed message instead of the
		// exception's own.
		if (MessageBox.siNo("Eliminare l'evoluzione selezionata?", "Evoluzioni", 3) == 0) {
			try {
				new ProblemaPazienteEvoluzioneManager((ProblemaPazienteEvoluzione) tabella.getValueAt(tabella.getSelectedRow(), 0)).elimina();
				problemaPazienteEvoluzioneChanged(null);
			} catch (Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione dell'evoluzione!", "Evoluzioni", 0);
			}
		}
	}
	
	/**
	 * The model owned by the manager. Its evolution list backs the table, and its fields are the
	 * baseline that isUnsaved compares against.
	 */
	private ProblemaPaziente getMODEL() {
		return (ProblemaPaziente) problemaPazienteManager.getMODEL();
	}
	
}
