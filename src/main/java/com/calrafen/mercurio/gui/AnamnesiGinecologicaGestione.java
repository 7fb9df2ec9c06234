/*
 * Swing form for viewing and editing a patient's gynaecological history: ages at menarche and
 * menopause, three free-text type fields, and tables of contraceptions and pregnancies. The
 * constructor loads the patient's record through PazienteManager, or creates a new one, and saves
 * it at once through inizializza. It then copies the transfer object into the fields and binds
 * both tables to the same model object. Insert, edit and delete open ContraccezioneGestione or
 * GravidanzaGestione with this form as listener, or delete directly, and the listener callbacks
 * refresh the tables. The Salva button validates and persists only the scalar fields, and closes
 * the form only when that succeeds.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AnamnesiGinecologicaManager;
import com.calrafen.mercurio.manager.ContraccezioneManager;
import com.calrafen.mercurio.manager.GravidanzaManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.TipoDispareuniaManager;
import com.calrafen.mercurio.manager.TipoMenopausaManager;
import com.calrafen.mercurio.manager.TipoMestruazioneManager;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Contraccezione;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.TipoDispareunia;
import com.calrafen.mercurio.model.TipoMenopausa;
import com.calrafen.mercurio.model.TipoMestruazione;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.AnamnesiGinecologicaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class AnamnesiGinecologicaGestione extends Form implements ContraccezioneGestione.ContraccezioneListener, GravidanzaGestione.GravidanzaListener {

	/**
	 * Built once in the constructor and never replaced. Its getMODEL() object is shared by both
	 * table models and passed to the insert dialogs, and its getTO() object is what the fields are
	 * loaded from and saved into.
	 */
	private AnamnesiGinecologicaManager anamnesiGinecologicaManager;

	/**
	 * Created lazily by the getters further down, so each lookup manager is built at most once per
	 * form.
	 */
	private TipoMestruazioneManager tipoMestruazioneManager;
	private TipoMenopausaManager tipoMenopausaManager;
	private TipoDispareuniaManager tipoDispareuniaManager;

	/**
	 * Kept only so that it can be passed to GravidanzaGestione when a pregnancy is inserted or
	 * edited.
	 */
	private Visita visita;

	/**
	 * Runs save() and disposes the form only if save() returns normally, so a failed validation or
	 * save leaves the form open with its input intact.
	 */
	private class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			try {
				save();
				dispose();
			} catch (final Exception ex) {
				// Exceptions with a null message are swallowed without any dialog, so the form
				// just stays open.
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Anamnesi ginecologica", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	private class EliminaGravidanzaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			eliminaGravidanza();
		}
	}

	private class ModificaGravidanzaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			modificaGravidanza();
		}
	}

	private class InserisciGravidanzaActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			inserisciGravidanza();
		}
	}

	private class EliminaContraccezioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			eliminaContraccezione();
		}
	}

	private class ModificaContraccezioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			modificaContraccezione();
		}
	}

	private class InserisciContraccezioneActionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			inserisciContraccezione();
		}
	}

	/**
	 * A double click on a row behaves like pressing the edit button.
	 */
	private class TabellaGravidanzeMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				// doClick fires the button's own ActionListener, so the selection check in
				// modificaGravidanza still applies.
				modificaGravidanza.doClick();
			}
		}
	}

	/**
	 * Insert and Delete on the focused table go through the buttons' listeners, so deletion still
	 * asks for confirmation first.
	 */
	private class TabellaGravidanzeKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(final KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_INSERT:
				inserisciGravidanza.doClick();
			break;
			case KeyEvent.VK_DELETE:
				eliminaGravidanza.doClick();
			break;
			default:
			}
		}
	}

	/**
	 * Read-only view over the pregnancy list of the shared model. Rows are read live from that
	 * list on every call, so fireTableDataChanged is enough to show changes made elsewhere to the
	 * same list.
	 */
	private class TabellaGravidanzeTableModel extends DefaultTableModel {

		private AnamnesiGinecologica anamnesiGinecologica;

		public TabellaGravidanzeTableModel(final AnamnesiGinecologica anamnesiGinecologica) {
			this.anamnesiGinecologica = anamnesiGinecologica;
		}

		@Override
		public int getRowCount() {
			// A null model or a null list both show as an empty table rather than failing.
			return anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null ? anamnesiGinecologica.getGravidanze().size() : 0;
		}

		@Override
		public int getColumnCount() {
			// Column 0 carries the whole Gravidanza object and is shrunk to zero width in the
			// constructor; columns 1 to 5 are the visible ones.
			return 6;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "Inizio";
			case 2:
				return "Fine";
			case 3:
				return "Sett.";
			case 4:
				return "Esito";
			case 5:
				return "Nota";
			default:
				// Header of the hidden object column.
				return "*";
			}
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			// No null check here because JTable only asks for rows below getRowCount, which is
			// already 0 when the model or list is null.
			Gravidanza gravidanza = anamnesiGinecologica.getGravidanze().get(rowIndex);
			switch (columnIndex) {
			case 1:
				return UtilitaDate.formatDataNormale(gravidanza.getDataInizio());
			case 2:
				return UtilitaDate.formatDataNormale(gravidanza.getDataFine());
			case 3:
				// Whole weeks, using integer division of the day count: 280 days gives 40, 279
				// days gives 39. The cell stays empty while the end date is null.
				return gravidanza.getDataFine() == null ? null : UtilitaInteger.format(Integer.valueOf(UtilitaDate.daysBetween(gravidanza.getDataInizio(), gravidanza.getDataFine()) / 7));
			case 4:
				return gravidanza.getEsito() == null ? null : gravidanza.getEsito().getDescrizione();
			case 5:
				return gravidanza.getNota();
			default:
				// Column 0 returns the entity itself; modificaGravidanza and eliminaGravidanza
				// read it back with getValueAt(row, 0).
				return gravidanza;
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	private class TabellaContraccezioniMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				modificaContraccezione.doClick();
			}
		}
	}

	private class TabellaContraccezioniKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(final KeyEvent e) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_INSERT:
				inserisciContraccezione.doClick();
			break;
			case KeyEvent.VK_DELETE:
				eliminaContraccezione.doClick();
			break;
			default:
			}
		}
	}

	/**
	 * Same live, read-only pattern as the pregnancy model, over the contraception list, with one
	 * column fewer.
	 */
	private class TabellaContraccezioniTableModel extends DefaultTableModel {

		private AnamnesiGinecologica anamnesiGinecologica;

		public TabellaContraccezioniTableModel(final AnamnesiGinecologica anamnesiGinecologica) {
			this.anamnesiGinecologica = anamnesiGinecologica;
		}

		@Override
		public int getRowCount() {
			return anamnesiGinecologica != null && anamnesiGinecologica.getContraccezioni() != null ? anamnesiGinecologica.getContraccezioni().size() : 0;
		}

		@Override
		public int getColumnCount() {
			// Column 0 is the hidden entity column and 1 to 4 are shown.
			return 5;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
			case 1:
				return "Inizio";
			case 2:
				return "Termine";
			case 3:
				return "Tipo";
			case 4:
				return "Nota";
			default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			Contraccezione contraccezione = anamnesiGinecologica.getContraccezioni().get(rowIndex);
			switch (columnIndex) {
			case 1:
				return UtilitaDate.formatDataNormale(contraccezione.getDataInizio());
			case 2:
				return UtilitaDate.formatDataNormale(contraccezione.getDataTermine());
			case 3:
				return contraccezione.getTipo() == null ? null : contraccezione.getTipo().getDescrizione();
			case 4:
				return contraccezione.getNota();
			default:
				// The Contraccezione object, read back by modificaContraccezione and
				// eliminaContraccezione.
				return contraccezione;
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	/** Creates new form AnamnesiGinecologicaGestione */
	public AnamnesiGinecologicaGestione(final Visita visita) {

		setSize(665, 445);
		setTitle("Anamnesi ginecologica");
		// With no layout manager, every component below is placed with absolute bounds inside the
		// 665 by 445 window.
		getContentPane().setLayout(null);
		// Tab from the dispareunia combo's text editor jumps straight to Salva, and Shift+Tab from
		// Salva returns to the combo. The table buttons are not focusable, so they are never in
		// the tab cycle.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getComponentAfter(final Container aContainer, final Component aComponent) {
				// The check is made against the editor component because an editable combo box
				// passes focus through its text editor, not the combo itself.
				if (aComponent == tipoDispareunia.getEditor().getEditorComponent()) {
					return salva;
				}
				return super.getComponentAfter(aContainer, aComponent);
			}

			@Override
			public Component getComponentBefore(final Container aContainer, final Component aComponent) {
				if (aComponent == salva) {
					return tipoDispareunia;
				}
				return super.getComponentBefore(aContainer, aComponent);
			}
		});

		{
			etaMenarca = new JNumeroTextField();
			etaMenarca.setHorizontalAlignment(SwingConstants.TRAILING);
			getContentPane().add(etaMenarca);
			etaMenarca.setBounds(135, 20, 50, 23);
		}
		{
			labelEtaMenarca = new JLabel();
			// Alt+E focuses the menarche age field via setLabelFor.
			labelEtaMenarca.setDisplayedMnemonic(KeyEvent.VK_E);
			labelEtaMenarca.setLabelFor(etaMenarca);
			getContentPane().add(labelEtaMenarca);
			labelEtaMenarca.setText("Età menarca");
			labelEtaMenarca.setBounds(20, 20, 115, 23);
		}
		{
			tipoMestruazione = new JNullableComboBox();
			getContentPane().add(tipoMestruazione);
			// Editable so that values not in the lookup list can be typed and shown. JComboBox
			// ignores setSelectedItem for an unknown value only when it is not editable.
			tipoMestruazione.setEditable(true);
			tipoMestruazione.setBounds(335, 20, 300, 23);
		}
		{
			labelTipoMestruazione = new JLabel();
			labelTipoMestruazione.setLabelFor(tipoMestruazione);
			getContentPane().add(labelTipoMestruazione);
			labelTipoMestruazione.setText("Tipo mestruazioni");
			labelTipoMestruazione.setBounds(210, 20, 125, 23);
		}
		{
			etaMenopausa = new JNumeroTextField();
			etaMenopausa.setHorizontalAlignment(SwingConstants.TRAILING);
			getContentPane().add(etaMenopausa);
			etaMenopausa.setBounds(135, 45, 50, 23);
		}
		{
			labelEtaMenopausa = new JLabel();
			labelEtaMenopausa.setLabelFor(etaMenopausa);
			getContentPane().add(labelEtaMenopausa);
			labelEtaMenopausa.setText("Età menopausa");
			labelEtaMenopausa.setBounds(20, 45, 115, 23);
		}
		{
			tipoMenopausa = new JNullableComboBox();
			tipoMenopausa.setEditable(true);
			tipoMenopausa.setBounds(335, 45, 300, 23);
			getContentPane().add(tipoMenopausa);
		}
		{
			labelTipoMenopausa = new JLabel();
			labelTipoMenopausa.setLabelFor(tipoMenopausa);
			getContentPane().add(labelTipoMenopausa);
			labelTipoMenopausa.setText("Tipo menopausa");
			labelTipoMenopausa.setBounds(210, 45, 125, 23);
		}
		{
			tipoDispareunia = new JNullableComboBox();
			tipoDispareunia.setEditable(true);
			tipoDispareunia.setBounds(135, 70, 300, 23);
			getContentPane().add(tipoDispareunia);
		}
		{
			labelTipoDispareunia = new JLabel();
			labelTipoDispareunia.setLabelFor(tipoDispareunia);
			labelTipoDispareunia.setText("Tipo dispareunia");
			labelTipoDispareunia.setBounds(20, 70, 115, 23);
			getContentPane().add(labelTipoDispareunia);
		}
		{
			scrollPane1 = new JScrollPane();
			getContentPane().add(scrollPane1);
			scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// 570 pixels wide with a permanent vertical scrollbar and no horizontal one. The fixed
			// column widths set later add up to 552 for both tables.
			scrollPane1.setBounds(20, 125, 570, 100);
			{
				tabellaContraccezioni = new JTable();
				tabellaContraccezioni.addMouseListener(new TabellaContraccezioniMouseListener());
				tabellaContraccezioni.addKeyListener(new TabellaContraccezioniKeyListener());
				// 23 pixels matches the height of the text fields and combos above.
				tabellaContraccezioni.setRowHeight(23);
				// Single selection, because edit and delete act on getSelectedRow only.
				tabellaContraccezioni.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				scrollPane1.setViewportView(tabellaContraccezioni);
			}
		}
		{
			labelTabellaContraccezioni = new JLabel();
			labelTabellaContraccezioni.setLabelFor(tabellaContraccezioni);
			labelTabellaContraccezioni.setDisplayedMnemonic(KeyEvent.VK_C);
			labelTabellaContraccezioni.setText("Contraccezioni");
			labelTabellaContraccezioni.setBounds(20, 109, 115, 15);
			getContentPane().add(labelTabellaContraccezioni);
		}
		{
			inserisciContraccezione = new JButton();
			inserisciContraccezione.addActionListener(new InserisciContraccezioneActionListener());
			inserisciContraccezione.setToolTipText("Inserire una contraccezione");
			inserisciContraccezione.setBounds(595, 125, 40, 30);
			// Kept out of the focus cycle; the table's Insert and Delete keys and double click
			// reach these actions instead.
			inserisciContraccezione.setFocusable(false);
			getContentPane().add(inserisciContraccezione);
			inserisciContraccezione.setIcon(Costanti.ICONANUOVO);
		}
		{
			modificaContraccezione = new JButton();
			modificaContraccezione.addActionListener(new ModificaContraccezioneActionListener());
			modificaContraccezione.setToolTipText("Modificare una contraccezione");
			modificaContraccezione.setBounds(595, 160, 40, 30);
			modificaContraccezione.setFocusable(false);
			getContentPane().add(modificaContraccezione);
			modificaContraccezione.setIcon(Costanti.ICONAMODIFICA);
		}
		{
			eliminaContraccezione = new JButton();
			eliminaContraccezione.addActionListener(new EliminaContraccezioneActionListener());
			eliminaContraccezione.setToolTipText("Eliminare una contraccezione");
			eliminaContraccezione.setBounds(595, 195, 40, 30);
			eliminaContraccezione.setFocusable(false);
			getContentPane().add(eliminaContraccezione);
			eliminaContraccezione.setIcon(Costanti.ICONAELIMINA);
		}
		{
			scrollPane2 = new JScrollPane();
			scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane2.setBounds(20, 255, 570, 100);
			getContentPane().add(scrollPane2);
			{
				tabellaGravidanze = new JTable();
				tabellaGravidanze.addMouseListener(new TabellaGravidanzeMouseListener());
				tabellaGravidanze.addKeyListener(new TabellaGravidanzeKeyListener());
				tabellaGravidanze.setRowHeight(23);
				tabellaGravidanze.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				scrollPane2.setViewportView(tabellaGravidanze);
			}
		}
		{
			labelTabellaGravidanze = new JLabel();
			labelTabellaGravidanze.setLabelFor(tabellaGravidanze);
			labelTabellaGravidanze.setDisplayedMnemonic(KeyEvent.VK_G);
			labelTabellaGravidanze.setText("Gravidanze");
			labelTabellaGravidanze.setBounds(20, 239, 115, 15);
			getContentPane().add(labelTabellaGravidanze);
		}
		{
			inserisciGravidanza = new JButton();
			inserisciGravidanza.addActionListener(new InserisciGravidanzaActionListener());
			inserisciGravidanza.setToolTipText("Inserire una gravidanza");
			inserisciGravidanza.setBounds(595, 255, 40, 30);
			inserisciGravidanza.setFocusable(false);
			getContentPane().add(inserisciGravidanza);
			inserisciGravidanza.setIcon(Costanti.ICONANUOVO);
		}
		{
			modificaGravidanza = new JButton();
			modificaGravidanza.addActionListener(new ModificaGravidanzaActionListener());
			modificaGravidanza.setToolTipText("Modificare una gravidanza");
			modificaGravidanza.setBounds(595, 290, 40, 30);
			modificaGravidanza.setFocusable(false);
			getContentPane().add(modificaGravidanza);
			modificaGravidanza.setIcon(Costanti.ICONAMODIFICA);
		}
		{
			eliminaGravidanza = new JButton();
			eliminaGravidanza.addActionListener(new EliminaGravidanzaActionListener());
			eliminaGravidanza.setToolTipText("Eliminare una gravidanza");
			eliminaGravidanza.setBounds(595, 325, 40, 30);
			eliminaGravidanza.setFocusable(false);
			getContentPane().add(eliminaGravidanza);
			eliminaGravidanza.setIcon(Costanti.ICONAELIMINA);
		}
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setToolTipText("Salvare l'anamnesi ginecologica");
			salva.setText("Salva");
			salva.setBounds(263, 370, 130, 30);
			getContentPane().add(salva);
			salva.setIcon(Costanti.ICONASALVA);
		}

		((JTextField) tipoMestruazione.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));
		((JTextField) tipoMenopausa.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));
		((JTextField) tipoDispareunia.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));

		// Lists are loaded before any value is selected, so the saved selection inside each
		// ricarica method is empty at this point; the real values are set further down.
		ricaricaTipoMestruazione();
		ricaricaTipoMenopausa();
		ricaricaTipoDispareunia();

		this.visita = visita;

		// An existing record is edited in place; otherwise the manager is built from the patient
		// alone.
		AnamnesiGinecologica anamnesiGinecologica = new PazienteManager(visita.getPaziente()).getAnamnesiGinecologica();
		anamnesiGinecologicaManager = anamnesiGinecologica == null
				? new AnamnesiGinecologicaManager(visita.getPaziente())
				: new AnamnesiGinecologicaManager(anamnesiGinecologica);

		// Persists the record before the tables and dialogs use getMODEL(), so a new history is
		// saved as soon as the form opens. A failure here only shows a message, and construction
		// goes on.
		inizializza();

		etaMenarca.setValue(getTO().getEtaMenarca());
		// Works for stored strings missing from the list because the combo is editable.
		tipoMestruazione.setSelectedItem(getTO().getTipoMestruazione());
		etaMenopausa.setValue(getTO().getEtaMenopausa());
		tipoMenopausa.setSelectedItem(getTO().getTipoMenopausa());
		tipoDispareunia.setSelectedItem(getTO().getTipoDispareunia());

		// Both table models wrap the same model object that the insert dialogs receive, so a
		// refresh event is all they need to show new rows.
		tabellaContraccezioni.setModel(new TabellaContraccezioniTableModel(anamnesiGinecologicaManager.getMODEL()));
		tabellaGravidanze.setModel(new TabellaGravidanzeTableModel(anamnesiGinecologicaManager.getMODEL()));
		// Zero width hides column 0, which holds the entity object and is not meant for display.
		tabellaContraccezioni.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaContraccezioni.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaContraccezioni.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabellaContraccezioni.getColumnModel().getColumn(1).setMinWidth(85);
		tabellaContraccezioni.getColumnModel().getColumn(1).setMaxWidth(85);
		tabellaContraccezioni.getColumnModel().getColumn(1).setPreferredWidth(85);
		tabellaContraccezioni.getColumnModel().getColumn(2).setMinWidth(85);
		tabellaContraccezioni.getColumnModel().getColumn(2).setMaxWidth(85);
		tabellaContraccezioni.getColumnModel().getColumn(2).setPreferredWidth(85);
		tabellaContraccezioni.getColumnModel().getColumn(3).setMinWidth(200);
		tabellaContraccezioni.getColumnModel().getColumn(3).setMaxWidth(200);
		tabellaContraccezioni.getColumnModel().getColumn(3).setPreferredWidth(200);
		tabellaContraccezioni.getColumnModel().getColumn(4).setMinWidth(182);
		tabellaContraccezioni.getColumnModel().getColumn(4).setMaxWidth(182);
		tabellaContraccezioni.getColumnModel().getColumn(4).setPreferredWidth(182);
		tabellaGravidanze.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaGravidanze.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaGravidanze.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabellaGravidanze.getColumnModel().getColumn(1).setMinWidth(85);
		tabellaGravidanze.getColumnModel().getColumn(1).setMaxWidth(85);
		tabellaGravidanze.getColumnModel().getColumn(1).setPreferredWidth(85);
		tabellaGravidanze.getColumnModel().getColumn(2).setMinWidth(85);
		tabellaGravidanze.getColumnModel().getColumn(2).setMaxWidth(85);
		tabellaGravidanze.getColumnModel().getColumn(2).setPreferredWidth(85);
		// The weeks column is narrow because it only ever shows a small whole number.
		tabellaGravidanze.getColumnModel().getColumn(3).setMinWidth(30);
		tabellaGravidanze.getColumnModel().getColumn(3).setMaxWidth(30);
		tabellaGravidanze.getColumnModel().getColumn(3).setPreferredWidth(30);
		tabellaGravidanze.getColumnModel().getColumn(4).setMinWidth(200);
		tabellaGravidanze.getColumnModel().getColumn(4).setMaxWidth(200);
		tabellaGravidanze.getColumnModel().getColumn(4).setPreferredWidth(200);
		tabellaGravidanze.getColumnModel().getColumn(5).setMinWidth(152);
		tabellaGravidanze.getColumnModel().getColumn(5).setMaxWidth(152);
		tabellaGravidanze.getColumnModel().getColumn(5).setPreferredWidth(152);

		// Reordering is disabled so that view column 0 is always the hidden entity column read by
		// getValueAt(row, 0) in the edit and delete methods.
		tabellaContraccezioni.getTableHeader().setReorderingAllowed(false);
		tabellaGravidanze.getTableHeader().setReorderingAllowed(false);

		// Preselects the first row so that edit and delete work without a click first; an empty
		// table is left unselected.
		if (tabellaContraccezioni.getRowCount() > 0) {
			tabellaContraccezioni.setRowSelectionInterval(0, 0);
		}

		if (tabellaGravidanze.getRowCount() > 0) {
			tabellaGravidanze.setRowSelectionInterval(0, 0);
		}

		((JTextField) tipoMestruazione.getEditor().getEditorComponent()).setCaretPosition(0);
		((JTextField) tipoMenopausa.getEditor().getEditorComponent()).setCaretPosition(0);
		((JTextField) tipoDispareunia.getEditor().getEditorComponent()).setCaretPosition(0);
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrafen.mercurio.gui.Form#isUnsaved()
	 */
	@Override
	protected boolean isUnsaved() {
		// Focus moves to Salva before the fields are read, just as save() does.
		salva.requestFocusInWindow();

		// Compares the stored age with the field value converted to Integer. Null on either side
		// is passed straight to UtilitaInteger.equals.
		if (!UtilitaInteger.equals(anamnesiGinecologicaManager.getMODEL().getEtaMenarca(), etaMenarca.getValue() == null ? null : Integer.valueOf(etaMenarca.getValue().intValue()))) {
			return true;
		}

		if (!UtilitaInteger.equals(anamnesiGinecologicaManager.getMODEL().getEtaMenopausa(), etaMenopausa.getValue() == null ? null : Integer.valueOf(etaMenopausa.getValue().intValue()))) {
			return true;
		}

		// Both sides are normalized so that null and empty text count as equal: a null stored type
		// and an empty combo both become "" and report no change.
		if (!UtilitaString.removeNull(anamnesiGinecologicaManager.getMODEL().getTipoDispareunia()).equals(
				tipoDispareunia.getSelectedItem() == null ? "" : tipoDispareunia.getSelectedItem().toString())) {
			return true;
		}

		if (!UtilitaString.removeNull(anamnesiGinecologicaManager.getMODEL().getTipoMenopausa()).equals(
				tipoMenopausa.getSelectedItem() == null ? "" : tipoMenopausa.getSelectedItem().toString())) {
			return true;
		}

		if (!UtilitaString.removeNull(anamnesiGinecologicaManager.getMODEL().getTipoMestruazione()).equals(
				tipoMestruazione.getSelectedItem() == null ? "" : tipoMestruazione.getSelectedItem().toString())) {
			return true;
		}

		// Only the five scalar fields are compared. Table changes are not counted here because
		// they are not held back for Salva.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrafen.mercurio.gui.Form#save()
	 */
	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// Copies every field into the transfer object before validation, so valida checks what is
		// on screen.
		getTO().setEtaMenarca(etaMenarca.getValue() == null ? null : Integer.valueOf(etaMenarca.getValue().intValue()));
		getTO().setEtaMenopausa(etaMenopausa.getValue() == null ? null : Integer.valueOf(etaMenopausa.getValue().intValue()));
		getTO().setTipoDispareunia(tipoDispareunia.getSelectedItem() == null ? null : tipoDispareunia.getSelectedItem().toString());
		getTO().setTipoMenopausa(tipoMenopausa.getSelectedItem() == null ? null : tipoMenopausa.getSelectedItem().toString());
		getTO().setTipoMestruazione(tipoMestruazione.getSelectedItem() == null ? null : tipoMestruazione.getSelectedItem().toString());

		// Validation errors propagate unchanged, and their message is shown by
		// SalvaActionListener.
		anamnesiGinecologicaManager.valida();

		try {
			anamnesiGinecologicaManager.salva();
		} catch (final Exception ex) {
			// Any save failure is replaced by this fixed message, and the original exception is
			// not kept.
			throw new Exception("Si è verificato un errore nel salvataggio dell'anamnesi ginecologica!");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrafen.mercurio.gui.ContraccezioneGestione.ContraccezioneListener#contraccezioneChanged(AWTEvent)
	 */
	@Override
	public void contraccezioneChanged(final AWTEvent e) {
		((TabellaContraccezioniTableModel) tabellaContraccezioni.getModel()).fireTableDataChanged();
		// Selection goes back to the first row after every change, not to the row that was edited.
		if (tabellaContraccezioni.getRowCount() > 0) {
			tabellaContraccezioni.setRowSelectionInterval(0, 0);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.calrafen.mercurio.gui.GravidanzaGestione.GravidanzaListener#gravidanzaChanged(AWTEvent)
	 */
	@Override
	public void gravidanzaChanged(final AWTEvent e) {
		((TabellaGravidanzeTableModel) tabellaGravidanze.getModel()).fireTableDataChanged();
		if (tabellaGravidanze.getRowCount() > 0) {
			tabellaGravidanze.setRowSelectionInterval(0, 0);
		}
		// The session title is refreshed only for pregnancy changes, not for contraceptions.
		Sessione.aggiornaTitolo();
	}

	/**
	 * Runs the same salva call that save() later uses, but only reports a failure instead of
	 * rethrowing it.
	 */
	private void inizializza() {
		try {
			anamnesiGinecologicaManager.salva();
		} catch (final Exception ex) {
			MessageBox.ok("Errore nella creazione dell'anamnesi ginecologica!", "Anamnesi ginecologica", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Each call goes back to the manager, so the form never holds its own copy of the transfer
	 * object.
	 */
	private AnamnesiGinecologicaTO getTO() {
		return anamnesiGinecologicaManager.getTO();
	}

	private TipoMestruazioneManager getTipoMestruazioneManager() {
		// Lazy creation: the first call builds the manager and later calls reuse it.
		tipoMestruazioneManager = tipoMestruazioneManager == null ? new TipoMestruazioneManager() : tipoMestruazioneManager;
		return tipoMestruazioneManager;
	}

	private TipoMenopausaManager getTipoMenopausaManager() {
		tipoMenopausaManager = tipoMenopausaManager == null ? new TipoMenopausaManager() : tipoMenopausaManager;
		return tipoMenopausaManager;
	}

	private TipoDispareuniaManager getTipoDispareuniaManager() {
		tipoDispareuniaManager = tipoDispareuniaManager == null ? new TipoDispareuniaManager() : tipoDispareuniaManager;
		return tipoDispareuniaManager;
	}

	/**
	 * Rebuilds the combo list from the lookup manager while keeping the current text or selection.
	 * A null list from the manager becomes an empty list, so the combo never gets a null model.
	 */
	private void ricaricaTipoMestruazione() {
		Object value = tipoMestruazione.getSelectedItem();
		List<TipoMestruazione> elencoTipiMestruazione = getTipoMestruazioneManager().getElenco();
		if (elencoTipiMestruazione == null) {
			elencoTipiMestruazione = new ArrayList<TipoMestruazione>();
		}
		tipoMestruazione.setModel(new DefaultComboBoxModel<Object>(elencoTipiMestruazione.toArray()));
		// Restores the value saved before the model swap, because replacing the model changes the
		// selection.
		tipoMestruazione.setSelectedItem(value);
	}

	/**
	 * Same reload-and-restore steps as ricaricaTipoMestruazione, for menopause types.
	 */
	private void ricaricaTipoMenopausa() {
		Object value = tipoMenopausa.getSelectedItem();
		List<TipoMenopausa> elencoTipiMenopausa = getTipoMenopausaManager().getElenco();
		if (elencoTipiMenopausa == null) {
			elencoTipiMenopausa = new ArrayList<TipoMenopausa>();
		}
		tipoMenopausa.setModel(new DefaultComboBoxModel<Object>(elencoTipiMenopausa.toArray()));
		tipoMenopausa.setSelectedItem(value);
	}

	/**
	 * Same reload-and-restore steps, for dispareunia types.
	 */
	private void ricaricaTipoDispareunia() {
		Object value = tipoDispareunia.getSelectedItem();
		List<TipoDispareunia> elencoTipiDispareunia = getTipoDispareuniaManager().getElenco();
		if (elencoTipiDispareunia == null) {
			elencoTipiDispareunia = new ArrayList<TipoDispareunia>();
		}
		tipoDispareunia.setModel(new DefaultComboBoxModel<Object>(elencoTipiDispareunia.toArray()));
		tipoDispareunia.setSelectedItem(value);
	}

	private void inserisciContraccezione() {
		// The dialog gets the parent model and reports back through contraccezioneChanged, which
		// refreshes the table.
		ContraccezioneGestione contraccezioneGestione = new ContraccezioneGestione(anamnesiGinecologicaManager.getMODEL());
		contraccezioneGestione.addContraccezioneListener(this);
		contraccezioneGestione.setVisible(true);
	}

	/**
	 * Edits the entity in the selected row, read from hidden column 0.
	 */
	private void modificaContraccezione() {
		if (tabellaContraccezioni.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una contraccezione!", "Contraccezioni", JOptionPane.ERROR_MESSAGE);
			return;
		}
		ContraccezioneGestione contraccezioneGestione = new ContraccezioneGestione(
				(Contraccezione) tabellaContraccezioni.getValueAt(tabellaContraccezioni.getSelectedRow(), 0));
		contraccezioneGestione.addContraccezioneListener(this);
		contraccezioneGestione.setVisible(true);
	}

	private void eliminaContraccezione() {
		if (tabellaContraccezioni.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una contraccezione!", "Contraccezioni", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Deletion and refresh run only when siNo returns 0; any other answer leaves everything as
		// it was.
		if (MessageBox.siNo("Eliminare la contraccezione selezionata?", "Contraccezioni", JOptionPane.QUESTION_MESSAGE) == 0) {
			try {
				new ContraccezioneManager((Contraccezione) tabellaContraccezioni.getValueAt(tabellaContraccezioni.getSelectedRow(), 0)).elimina();
				// The refresh sits inside the try, so it is skipped when elimina throws. The null
				// event is accepted because the handler never reads it.
				contraccezioneChanged(null);
			} catch (final Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione della contraccezione!", "Contraccezioni", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void inserisciGravidanza() {
		// Unlike contraceptions, the pregnancy dialog also gets the visit.
		GravidanzaGestione gravidanzaGestione = new GravidanzaGestione(visita, anamnesiGinecologicaManager.getMODEL());
		gravidanzaGestione.addGravidanzaListener(this);
		gravidanzaGestione.setVisible(true);
	}

	private void modificaGravidanza() {
		if (tabellaGravidanze.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una gravidanza!", "Gravidanze", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The trailing // keeps the formatter from joining the two arguments onto one line.
		GravidanzaGestione gravidanzaGestione = new GravidanzaGestione(visita, //
				(Gravidanza) tabellaGravidanze.getValueAt(tabellaGravidanze.getSelectedRow(), 0));
		gravidanzaGestione.addGravidanzaListener(this);
		gravidanzaGestione.setVisible(true);
	}

	private void eliminaGravidanza() {
		if (tabellaGravidanze.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una gravidanza!", "Gravidanze", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (MessageBox.siNo("Eliminare la gravidanza selezionata?", "Gravidanze", JOptionPane.QUESTION_MESSAGE) == 0) {
			try {
				// As with contraceptions, the table is refreshed only after a successful delete,
				// and gravidanzaChanged also updates the session title.
				new GravidanzaManager((Gravidanza) tabellaGravidanze.getValueAt(tabellaGravidanze.getSelectedRow(), 0)).elimina();
				gravidanzaChanged(null);
			} catch (final Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione della gravidanza!", "Gravidanze", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * UI fields are assigned only in the constructor and referenced by the listeners, the focus
	 * policy and the load and save code.
	 */
	private JNullableComboBox tipoMenopausa;
	private JLabel labelTipoMenopausa;
	private JNumeroTextField etaMenopausa;
	private JLabel labelEtaMenopausa;
	private JNullableComboBox tipoMestruazione;
	private JLabel labelTipoMestruazione;
	private JNumeroTextField etaMenarca;
	private JLabel labelEtaMenarca;
	private JButton eliminaGravidanza;
	private JButton modificaGravidanza;
	private JButton inserisciGravidanza;
	private JLabel labelTabellaGravidanze;
	/**
	 * Its model is set only after the manager exists, so the table has the default empty model
	 * until late in the constructor.
	 */
	private JTable tabellaGravidanze;
	private JScrollPane scrollPane2;
	private JButton eliminaContraccezione;
	private JButton modificaContraccezione;
	private JButton inserisciContraccezione;
	private JLabel labelTabellaContraccezioni;
	private JTable tabellaContraccezioni;
	private JScrollPane scrollPane1;
	/**
	 * Also the focus target used by isUnsaved and save before they read the fields.
	 */
	private JButton salva;
	private JLabel labelTipoDispareunia;
	/**
	 * Used as the focus-cycle anchor in the constructor's traversal policy.
	 */
	private JNullableComboBox tipoDispareunia;

}
