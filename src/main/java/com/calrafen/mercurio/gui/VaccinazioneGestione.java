/*
 * A window for editing one vaccination of a patient: its product, its type, a note and a table of
 * its administrations. The product and type fields take free text, which is looked up when the
 * field loses focus, sometimes through a selection dialog. The object found is kept in
 * prodottoModel or tipoVaccinazioneModel and copied into the transfer object only on save. The
 * table reads the administrations straight from the manager's model, and the administration
 * windows call back vaccinazioneSomministrazioneChanged to refresh it. A new vaccination must be
 * saved before administrations can be added, and each successful save notifies every
 * VaccinazioneEseguitaListener.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.manager.TipoVaccinazioneManager;
import com.calrafen.mercurio.manager.VaccinazioneManager;
import com.calrafen.mercurio.manager.VaccinazioneSomministrazioneManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.TipoVaccinazione;
import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.model.VaccinazioneSomministrazione;
import com.calrafen.mercurio.to.VaccinazioneTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

/**
 * Finestra per la gestione di una vaccinazione e delle sue somministrazioni
 */
public class VaccinazioneGestione extends Form implements VaccinazioneSomministrazioneGestione.VaccinazioneSomministrazioneListener {

	/**
	 * Callback for code that must react after this window has saved a vaccination;
	 * fireVaccinazioneEseguitaChanged calls it once per successful save.
	 */
	public static interface VaccinazioneEseguitaListener extends EventListener {

		public void vaccinazioneEseguitaChanged(AWTEvent evento);

	}

	/**
	 * Holds the vaccination being edited, both its persisted model and its editable transfer
	 * object. Each public constructor sets it before inizializza, so it is null only while the
	 * private constructor builds the components.
	 */
	private VaccinazioneManager vaccinazioneManager = null;

	/**
	 * Created on first use by getTipoVaccinazioneManager; use that getter rather than this field.
	 */
	private TipoVaccinazioneManager tipoVaccinazioneManager = null;

	private EventListenerList vaccinazioneEseguitaListeners = new EventListenerList();

	public void addVaccinazioneEseguitaListener(VaccinazioneEseguitaListener l) {
		this.vaccinazioneEseguitaListeners.add(VaccinazioneEseguitaListener.class, l);
	}

	public void removeVaccinazioneEseguitaListener(VaccinazioneEseguitaListener listener) {
		this.vaccinazioneEseguitaListeners.remove(VaccinazioneEseguitaListener.class, listener);
	}

	/**
	 * AWTEvent is abstract, hence the empty anonymous subclass. The source is a new Object, not
	 * this window, and the id lies above RESERVED_ID_MAX so it cannot match an id reserved by AWT.
	 * Every registered listener receives the same event instance.
	 */
	private void fireVaccinazioneEseguitaChanged() {
		AWTEvent evento = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		};
		EventListener[] listeners = this.vaccinazioneEseguitaListeners.getListeners(VaccinazioneEseguitaListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((VaccinazioneEseguitaListener) listeners[i]).vaccinazioneEseguitaChanged(evento);
		}
	}

	private ProdottoManager prodottoManager = null;

	/**
	 * Product currently chosen in the form, which may differ from the model's product until save;
	 * isUnsaved compares the two by reference.
	 */
	private Prodotto prodottoModel = null;

	/**
	 * Text of the product field when it last gained focus; focusLost compares against it to tell
	 * whether the user edited the field.
	 */
	private String sProdotto = "";

	private TipoVaccinazione tipoVaccinazioneModel = null;

	private String sTipo = "";

	/**
	 * True only when the window was opened for a patient, meaning the vaccination has not been
	 * persisted yet; inserisci clears it after saving.
	 */
	private boolean nuovo = false;

	/**
	 * Has no storage of its own: each call reads the manager's somministrazioni list, so
	 * fireTableDataChanged must be called whenever that list changes. Column 0 returns the
	 * administration object itself and is hidden, and modifica and elimina read it back from
	 * there.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		@Override
		public int getRowCount() {
			// A null manager or a null list both give an empty table instead of an exception.
			return (VaccinazioneGestione.this.vaccinazioneManager != null) && VaccinazioneGestione.this.vaccinazioneManager.getMODEL().getSomministrazioni() != null ? VaccinazioneGestione.this.vaccinazioneManager.getMODEL().getSomministrazioni().size() : 0;
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(int columnIndex) {
			// Column 0 gets "*" as its header, but inizializza shrinks that column to zero width.
			switch (columnIndex) {
				case 1:
					return "Programmazione";
				case 2:
					return "Effettuazione";
			}
			return "*";
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Row index maps directly onto the list position, so the table shows administrations
			// in list order.
			VaccinazioneSomministrazione vaccinazioneSomministrazione = VaccinazioneGestione.this.vaccinazioneManager.getMODEL().getSomministrazioni().get(rowIndex);
			switch (columnIndex) {
				case 1:
					return UtilitaDate.formatDataNormale(vaccinazioneSomministrazione.getDataProgrammata());
				case 2:
					return UtilitaDate.formatDataNormale(vaccinazioneSomministrazione.getDataSomministrazione());
			}
			// Column 0, and any other index, yields the raw object; modifica and elimina cast this
			// to VaccinazioneSomministrazione.
			return vaccinazioneSomministrazione;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * Also called directly with null by elimina and save, since the event is ignored. It reloads
	 * the table and selects the first row so that Insert, Delete and double click have a target.
	 */
	@Override
	public void vaccinazioneSomministrazioneChanged(AWTEvent e) {

		((TabellaTableModel) this.tabella.getModel()).fireTableDataChanged();
		if (this.tabella.getRowCount() > 0) {
			this.tabella.setRowSelectionInterval(0, 0);
		}

	}

	/**
	 * Order matters: the private constructor builds the components, the manager is then created
	 * for the patient, and inizializza reads both the manager's transfer object and the table.
	 */
	public VaccinazioneGestione(Paziente paziente) {
		this();
		this.nuovo = true;
		this.vaccinazioneManager = new VaccinazioneManager(paziente);
		this.inizializza();
	}

	/**
	 * Opens an existing vaccination; nuovo stays false, so administrations can be added without a
	 * prior save.
	 */
	public VaccinazioneGestione(Vaccinazione vaccinazione) {
		this();
		this.vaccinazioneManager = new VaccinazioneManager(vaccinazione);
		this.inizializza();
	}

	/**
	 * Transfer object whose fields are read by inizializza and overwritten by save.
	 */
	private VaccinazioneTO getTO() {
		return this.vaccinazioneManager.getTO();
	}

	/**
	 * This is the default constructor
	 */
	private VaccinazioneGestione() {
		super();
		// Builds the GUI with no manager; each public constructor must then set the manager and
		// call inizializza.
		this.initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(new Dimension(350, 525));
		this.setTitle("Vaccinazione");
		this.setContentPane(this.getPannello());
		// Focus from the type area goes directly to the note and back, skipping the table that
		// lies between them. The table is still reached through the O mnemonic on its label.
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {
				if (aComponent == VaccinazioneGestione.this.getTipo()) {
					return VaccinazioneGestione.this.getNota();
				}
				return super.getComponentAfter(aContainer, aComponent);
			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {
				if (aComponent == VaccinazioneGestione.this.getNota()) {
					return VaccinazioneGestione.this.getTipo();
				}
				return super.getComponentBefore(aContainer, aComponent);
			}

		});
	}

	/**
	 * Copies the stored values into the form. aggiornaProdotto(false) keeps the stored type
	 * instead of replacing it with the one derived from the product's ATC code. The caret is set
	 * to 0 so a long note shows from its start.
	 */
	private void inizializza() {

		this.tipoVaccinazioneModel = this.getTO().getTipo();
		this.prodottoModel = this.getTO().getProdotto();

		this.getNota().setText(this.getTO().getNota());

		this.aggiornaProdotto(false);
		this.aggiornaTipoVaccinazione();

		this.getNota().setCaretPosition(0);

		// Column 0 is pinned to width 0 to hide the object column. The two date columns take 119 +
		// 118 = 237 pixels inside the 255-wide scroll pane, leaving 18.
		this.tabella.setModel(new TabellaTableModel());
		this.tabella.getColumnModel().getColumn(0).setMinWidth(0);
		this.tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		this.tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		this.tabella.getColumnModel().getColumn(1).setMinWidth(119);
		this.tabella.getColumnModel().getColumn(1).setMaxWidth(119);
		this.tabella.getColumnModel().getColumn(1).setPreferredWidth(119);
		this.tabella.getColumnModel().getColumn(2).setMinWidth(118);
		this.tabella.getColumnModel().getColumn(2).setMaxWidth(118);
		this.tabella.getColumnModel().getColumn(2).setPreferredWidth(118);
		// JTable.getValueAt uses view column indexes, so reordering must stay disabled for column
		// 0 to keep holding the object that modifica and elimina cast.
		this.tabella.getTableHeader().setReorderingAllowed(false);
		if (this.tabella.getRowCount() > 0) {
			this.tabella.setRowSelectionInterval(0, 0);
		}
	}

	private void aggiornaTipoVaccinazione() {
		// A null type shows as an empty field.
		this.getTipo().setText((this.tipoVaccinazioneModel == null) ? "" : this.tipoVaccinazioneModel.getDescrizione());
	}

	/**
	 * When tipo is true and the product has an ATC, the type whose code equals the ATC code
	 * replaces the current type. If no type matches, the current type is kept. For example, a
	 * product whose ATC code matches a type's code also sets that type.
	 */
	private void aggiornaProdotto(boolean tipo) {

		this.getProdotto().setText((this.prodottoModel == null) ? "" : this.prodottoModel.getDescrizione());

		if (tipo && (this.prodottoModel != null) && (this.prodottoModel.getAtc() != null)) {
			TipoVaccinazione tipoVaccinazione = this.getTipoVaccinazioneManager().getByCodice(this.prodottoModel.getAtc().getCodice());
			if (tipoVaccinazione != null) {
				this.tipoVaccinazioneModel = tipoVaccinazione;
				this.aggiornaTipoVaccinazione();
			}
		}
	}

	/**
	 * Exactly one description match is returned directly. Several matches open
	 * TipoVaccinazioneSelezione, and its choice is read after setVisible returns. No match, or no
	 * choice, beeps and returns null, and the caller then keeps the previous type.
	 */
	private TipoVaccinazione cercaTipoVaccinazione(String s) {

		List<TipoVaccinazione> tipiVaccinazione = this.getTipoVaccinazioneManager().getByDescrizione(s);
		if ((tipiVaccinazione != null) && (tipiVaccinazione.size() > 0)) {
			if (tipiVaccinazione.size() == 1) {
				return tipiVaccinazione.get(0);
			} else {
				TipoVaccinazioneSelezione tipoVaccinazioneSelezione = new TipoVaccinazioneSelezione(tipiVaccinazione);
				tipoVaccinazioneSelezione.setVisible(true);
				TipoVaccinazione tipoVaccinazione = tipoVaccinazioneSelezione.getTipoVaccinazione();
				tipoVaccinazioneSelezione.dispose();
				if (tipoVaccinazione != null) {
					return tipoVaccinazione;
				}
			}
		}
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * An exact barcode match takes priority over the description search. Several description
	 * matches go to ProdottoSelezione with the search text, while none, or no choice, beeps and
	 * returns null.
	 */
	private Prodotto cercaProdotto(String s) {

		Prodotto prodotto = this.getProdottoManager().getByCodiceBarre(s);
		if (prodotto != null) {
			return prodotto;
		}

		List<Prodotto> prodotti = this.getProdottoManager().getByDescrizione(s);
		if ((prodotti != null) && (prodotti.size() > 0)) {
			if (prodotti.size() == 1) {
				return prodotti.get(0);
			} else {
				Prodotto prodottoSelezionato = ProdottoSelezione.seleziona(prodotti, 'D', s);
				if (prodottoSelezionato != null) {
					return prodottoSelezionato;
				}
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;

	}

	private TipoVaccinazioneManager getTipoVaccinazioneManager() {
		// Lazy creation, so a lookup manager exists only once a lookup has happened.
		this.tipoVaccinazioneManager = (this.tipoVaccinazioneManager == null) ? new TipoVaccinazioneManager() : this.tipoVaccinazioneManager;
		return this.tipoVaccinazioneManager;
	}

	private ProdottoManager getProdottoManager() {
		this.prodottoManager = (this.prodottoManager == null) ? new ProdottoManager() : this.prodottoManager;
		return this.prodottoManager;
	}

	/**
	 * A new vaccination must be persisted before the administration window receives its model. An
	 * answer of 1 is treated as a refusal, matching elimina, where 0 means yes. save(false) skips
	 * the prompt about an automatic administration, and on failure nuovo stays true so the next
	 * attempt asks again.
	 */
	private void inserisci() {

		if (this.nuovo) {
			if (MessageBox.siNo("E' necessario salvare la vaccinazione prima di continuare.\nSi desidera farlo adesso?", getTitle(), 3) == 1) {
				return;
			}
			try {
				this.save(false);
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), this.getTitle(), 0);
				}
				return;
			}
			this.nuovo = false;
		}

		// Registers this window so that saves in the child window refresh the table through
		// vaccinazioneSomministrazioneChanged.
		VaccinazioneSomministrazioneGestione vaccinazioneSomministrazioneGestione = new VaccinazioneSomministrazioneGestione(this.vaccinazioneManager.getMODEL());
		vaccinazioneSomministrazioneGestione.addVaccinazioneSomministrazioneListener(this);
		vaccinazioneSomministrazioneGestione.setVisible(true);
	}

	private void modifica() {

		// getSelectedRow is -1 when nothing is selected, for example on an empty table.
		if (this.tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una somministrazione!", this.getTitle(), 0);
			return;
		}

		// The administration object is read from hidden column 0 of the selected row.
		VaccinazioneSomministrazioneGestione vaccinazioneSomministrazioneGestione = new VaccinazioneSomministrazioneGestione((VaccinazioneSomministrazione) this.tabella.getValueAt(this.tabella.getSelectedRow(), 0));
		vaccinazioneSomministrazioneGestione.addVaccinazioneSomministrazioneListener(this);
		vaccinazioneSomministrazioneGestione.setVisible(true);
	}

	private void elimina() {

		if (this.tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare una somministrazione!", this.getTitle(), 0);
			return;
		}

		// Deletion goes ahead only on answer 0. After deleting, the table is refreshed from the
		// model list and the first row is reselected.
		if (MessageBox.siNo("Eliminare la somministrazione selezionata?", this.getTitle(), 3) == 0) {
			try {
				new VaccinazioneSomministrazioneManager((VaccinazioneSomministrazione) this.tabella.getValueAt(this.tabella.getSelectedRow(), 0)).elimina();
				this.vaccinazioneSomministrazioneChanged(null);
			} catch (Exception e) {
				// Any exception ends in the same generic message, and the table is left
				// unrefreshed.
				MessageBox.ok("Si è verificato un errore nell'eliminazione della somministrazione!", this.getTitle(), 0);
			}
		}
	}

	@Override
	protected boolean isUnsaved() {
		// A product or type edit still in its focused field has not been looked up yet, so it
		// counts as an unsaved change.
		if ((this.getProdotto().isFocusOwner() && !this.sProdotto.equals(this.getProdotto().getText())) || (this.getTipo().isFocusOwner() && !this.sTipo.equals(this.getTipo().getText()))) {
			return true;
		}
		// Moves focus off the product and type fields so their focus-lost lookup can run.
		this.getSalva().requestFocusInWindow();
		// Reference comparisons: a lookup that returns a different instance counts as a change
		// even if it holds the same data.
		if (this.tipoVaccinazioneModel != this.vaccinazioneManager.getMODEL().getTipo()) {
			return true;
		}
		if (this.prodottoModel != this.vaccinazioneManager.getMODEL().getProdotto()) {
			return true;
		}
		// A null note in the model compares as an empty string, so an untouched empty note does
		// not count as a change.
		if (!UtilitaString.removeNull(this.vaccinazioneManager.getMODEL().getNota()).equals(this.getNota().getText())) {
			return true;
		}

		return false;
	}

	@Override
	protected void save() throws Exception {
		this.save(true);
	}

	/**
	 * Validation runs for both the vaccination and any automatic administration before anything is
	 * persisted, so a validation failure saves nothing. Validation exceptions propagate with their
	 * own message, while persistence errors are replaced by a generic one. Listeners are notified
	 * only after everything has succeeded.
	 */
	protected void save(boolean controlla) throws Exception {

		this.getSalva().requestFocusInWindow();
		// The prompt appears only when controlla is true, the vaccination is new and no
		// administrations exist. For example, a new vaccination with an empty table where the user
		// answers 0 gives true; inserisci's save(false) always gives false.
		boolean inserisciSomministrazione = controlla && this.nuovo && (this.tabella.getRowCount() == 0) && (MessageBox.siNo("Si desidera inserire automaticamente una somministrazione in data odierna?", this.getTitle(), 3) == 0);
		this.getTO().setNota(this.getNota().getText());
		this.getTO().setProdotto(this.prodottoModel);
		this.getTO().setTipo(this.tipoVaccinazioneModel);

		this.vaccinazioneManager.valida();
		VaccinazioneSomministrazioneManager vaccinazioneSomministrazioneManager = null;
		if (inserisciSomministrazione) {
			vaccinazioneSomministrazioneManager = new VaccinazioneSomministrazioneManager(this.vaccinazioneManager.getMODEL());
			// Both the programmed date and the administration date come from the visit of the
			// current patient session.
			vaccinazioneSomministrazioneManager.getTO().setDataProgrammata(Sessione.getSessionePazienteCorrente().getVisita().getData());
			vaccinazioneSomministrazioneManager.getTO().setDataSomministrazione(Sessione.getSessionePazienteCorrente().getVisita().getData());
			vaccinazioneSomministrazioneManager.valida();
		}

		try {
			this.vaccinazioneManager.salva();
			if (inserisciSomministrazione) {
				vaccinazioneSomministrazioneManager.salva();
				this.vaccinazioneSomministrazioneChanged(null);
			}
		} catch (Exception ex) {
			// The original exception is discarded, so callers see only this message.
			throw new Exception("Si è verificato un errore nel salvataggio della vaccinazione!");
		}

		this.fireVaccinazioneEseguitaChanged();
	}

	/**
	 * Component fields, each created on first call of its getter; use the getters rather than the
	 * fields.
	 */
	private JPanel pannello = null;

	private JTextField prodotto = null;

	private JLabel labelProdotto = null;

	private JScrollPane scrollPane1 = null;

	private JTextArea tipo = null;

	private JLabel labelTipo = null;

	private JScrollPane scrollPane2 = null;

	private JTable tabella = null;

	private JLabel labelTabella = null;

	private JButton inserisci = null;

	private JButton modifica = null;

	private JButton elimina = null;

	private JScrollPane scrollPane3 = null;

	private JTextArea nota = null;

	private JLabel labelNota = null;

	private JButton salva = null;

	/**
	 * This method initializes pannello
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPannello() {
		// Absolute positioning with a null layout. Mnemonic F moves focus to the product field and
		// O to the table, through setLabelFor; the type and note labels have no mnemonic.
		if (this.pannello == null) {
			this.labelProdotto = new JLabel();
			this.labelProdotto.setBounds(new Rectangle(20, 19, 300, 15));
			this.labelProdotto.setText("Farmaco");
			this.labelProdotto.setDisplayedMnemonic(KeyEvent.VK_F);
			this.labelTipo = new JLabel();
			this.labelTipo.setBounds(new Rectangle(20, 70, 300, 15));
			this.labelTipo.setText("Tipo");
			this.labelTabella = new JLabel();
			this.labelTabella.setBounds(new Rectangle(20, 144, 255, 15));
			this.labelTabella.setText("Somministrazioni");
			this.labelTabella.setDisplayedMnemonic(KeyEvent.VK_O);
			this.labelNota = new JLabel();
			this.labelNota.setBounds(new Rectangle(20, 319, 300, 15));
			this.labelNota.setText("Nota");
			this.pannello = new JPanel();
			this.pannello.setLayout(null);
			this.pannello.add(this.getProdotto(), null);
			this.pannello.add(this.labelProdotto, null);
			this.pannello.add(this.getScrollPane1(), null);
			this.pannello.add(this.labelTipo, null);
			this.pannello.add(this.getScrollPane2(), null);
			this.pannello.add(this.labelTabella, null);
			this.pannello.add(this.getInserisci(), null);
			this.pannello.add(this.getModifica(), null);
			this.pannello.add(this.getElimina(), null);
			this.pannello.add(this.getScrollPane3(), null);
			this.pannello.add(this.labelNota, null);
			this.pannello.add(this.getSalva(), null);
			this.labelTipo.setLabelFor(this.getTipo());
			this.labelProdotto.setLabelFor(this.getProdotto());
			this.labelTabella.setLabelFor(this.getTabella());
			this.labelNota.setLabelFor(this.getNota());
		}
		return this.pannello;
	}

	/**
	 * This method initializes prodotto
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getProdotto() {
		// focusGained stores the text, and focusLost acts only if the text changed. Blank text
		// clears the product. Otherwise the lookup runs, and when it finds nothing the previous
		// product is kept and aggiornaProdotto rewrites the field with that product's description.
		// A new product can also replace the type through its ATC code.
		if (this.prodotto == null) {
			this.prodotto = new JTextField();
			this.prodotto.setBounds(new Rectangle(20, 35, 300, 23));
			this.prodotto.addFocusListener(new java.awt.event.FocusAdapter() {

				@Override
				public void focusGained(java.awt.event.FocusEvent e) {
					VaccinazioneGestione.this.sProdotto = VaccinazioneGestione.this.prodotto.getText();
				}

				@Override
				public void focusLost(java.awt.event.FocusEvent e) {
					if (!VaccinazioneGestione.this.sProdotto.equals(VaccinazioneGestione.this.getProdotto().getText())) {
						if (VaccinazioneGestione.this.getProdotto().getText().trim().equals("")) {
							VaccinazioneGestione.this.prodottoModel = null;
						} else {
							Prodotto prodottoCercato = VaccinazioneGestione.this.cercaProdotto(VaccinazioneGestione.this.getProdotto().getText());
							if (prodottoCercato != null) {
								VaccinazioneGestione.this.prodottoModel = prodottoCercato;
							}
							// A selection dialog opened by the lookup takes focus, so focus is
							// asked again for the component the user was moving to.
							if (e.getOppositeComponent() != null) {
								e.getOppositeComponent().requestFocusInWindow();
							}
						}
						VaccinazioneGestione.this.aggiornaProdotto(true);
					}
				}

			});
		}
		return this.prodotto;
	}

	/**
	 * This method initializes scrollPane1
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollPane1() {
		if (this.scrollPane1 == null) {
			this.scrollPane1 = new JScrollPane();
			this.scrollPane1.setBounds(new Rectangle(20, 85, 300, 50));
			this.scrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			this.scrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			this.scrollPane1.setViewportView(this.getTipo());
		}
		return this.scrollPane1;
	}

	/**
	 * This method initializes tipo
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getTipo() {
		// Same edit-and-lookup pattern as the product field, with no effect on the product. Line
		// wrap lets long type descriptions fit the 300-pixel area.
		if (this.tipo == null) {
			this.tipo = new JTextArea();
			this.tipo.setLineWrap(true);
			this.tipo.setWrapStyleWord(true);
			this.tipo.addFocusListener(new java.awt.event.FocusAdapter() {

				@Override
				public void focusGained(java.awt.event.FocusEvent e) {
					VaccinazioneGestione.this.sTipo = VaccinazioneGestione.this.getTipo().getText();
				}

				@Override
				public void focusLost(java.awt.event.FocusEvent e) {
					if (!VaccinazioneGestione.this.sTipo.equals(VaccinazioneGestione.this.getTipo().getText())) {
						if (VaccinazioneGestione.this.getTipo().getText().trim().equals("")) {
							VaccinazioneGestione.this.tipoVaccinazioneModel = null;
						} else {
							TipoVaccinazione tipoVaccinazione = VaccinazioneGestione.this.cercaTipoVaccinazione(VaccinazioneGestione.this.getTipo().getText());
							if (tipoVaccinazione != null) {
								VaccinazioneGestione.this.tipoVaccinazioneModel = tipoVaccinazione;
							}
							if (e.getOppositeComponent() != null) {
								e.getOppositeComponent().requestFocusInWindow();
							}
						}
						VaccinazioneGestione.this.aggiornaTipoVaccinazione();
					}
				}

			});
		}
		return this.tipo;
	}

	/**
	 * This method initializes scrollPane2
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollPane2() {
		if (this.scrollPane2 == null) {
			this.scrollPane2 = new JScrollPane();
			this.scrollPane2.setBounds(new Rectangle(20, 160, 255, 150));
			this.scrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			this.scrollPane2.setViewportView(this.getTabella());
			this.scrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		}
		return this.scrollPane2;
	}

	/**
	 * This method initializes tabella
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getTabella() {
		// Single selection keeps one administration as the target of edit and delete.
		if (this.tabella == null) {
			this.tabella = new JTable();
			this.tabella.setRowHeight(23);
			this.tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this.tabella.addKeyListener(new java.awt.event.KeyAdapter() {

				@Override
				public void keyPressed(java.awt.event.KeyEvent e) {
					// Insert and Delete go through doClick, so they follow exactly the same path
					// as the buttons.
					switch (e.getKeyCode()) {
						case KeyEvent.VK_INSERT:
							VaccinazioneGestione.this.getInserisci().doClick();
							break;
						case KeyEvent.VK_DELETE:
							VaccinazioneGestione.this.getElimina().doClick();
							break;
					}
				}

			});
			this.tabella.addMouseListener(new java.awt.event.MouseAdapter() {

				@Override
				public void mouseClicked(java.awt.event.MouseEvent e) {
					// A double click edits the clicked row, which the first click of the pair has
					// already selected.
					if (e.getClickCount() == 2) {
						VaccinazioneGestione.this.getModifica().doClick();
					}
				}

			});
		}
		return this.tabella;
	}

	/**
	 * This method initializes inserisci
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getInserisci() {
		if (this.inserisci == null) {
			this.inserisci = new JButton();
			this.inserisci.setBounds(new Rectangle(280, 160, 40, 30));
			this.inserisci.setToolTipText("Inserire una somministrazione");
			// Not focusable, so a click leaves focus where it was and the focus traversal order
			// skips these buttons.
			this.inserisci.setFocusable(false);
			this.inserisci.setIcon(Costanti.ICONANUOVO);
			this.inserisci.addActionListener(new java.awt.event.ActionListener() {

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VaccinazioneGestione.this.inserisci();
				}

			});
		}
		return this.inserisci;
	}

	/**
	 * This method initializes modifica
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getModifica() {
		if (this.modifica == null) {
			this.modifica = new JButton();
			this.modifica.setBounds(new Rectangle(280, 195, 40, 30));
			this.modifica.setToolTipText("Modificare una somministrazione");
			this.modifica.setFocusable(false);
			this.modifica.setIcon(Costanti.ICONAMODIFICA);
			this.modifica.addActionListener(new java.awt.event.ActionListener() {

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VaccinazioneGestione.this.modifica();
				}

			});
		}
		return this.modifica;
	}

	/**
	 * This method initializes elimina
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getElimina() {
		if (this.elimina == null) {
			this.elimina = new JButton();
			this.elimina.setBounds(new Rectangle(280, 230, 40, 30));
			this.elimina.setToolTipText("Eliminare una somministrazione");
			this.elimina.setFocusable(false);
			this.elimina.setIcon(Costanti.ICONAELIMINA);
			this.elimina.addActionListener(new java.awt.event.ActionListener() {

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					VaccinazioneGestione.this.elimina();
				}

			});
		}
		return this.elimina;
	}

	/**
	 * This method initializes scrollPane3
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollPane3() {
		if (this.scrollPane3 == null) {
			this.scrollPane3 = new JScrollPane();
			this.scrollPane3.setBounds(new Rectangle(20, 335, 300, 100));
			this.scrollPane3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			this.scrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			this.scrollPane3.setViewportView(this.getNota());
		}
		return this.scrollPane3;
	}

	/**
	 * This method initializes nota
	 * 
	 * @return javax.swing.JTextArea
	 */
	private JTextArea getNota() {
		if (this.nota == null) {
			this.nota = new JTextArea();
			this.nota.setLineWrap(true);
			this.nota.setWrapStyleWord(true);
			// The document is set before inizializza puts the stored note in, so that text also
			// passes through NumeroMassimoCaratteriDocument.
			this.nota.setDocument(new NumeroMassimoCaratteriDocument(255));
		}
		return this.nota;
	}

	/**
	 * This method initializes salva
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getSalva() {
		if (this.salva == null) {
			this.salva = new JButton();
			this.salva.setBounds(new Rectangle(105, 450, 130, 30));
			this.salva.setToolTipText("Salvare la vaccinazione");
			this.salva.setMnemonic(KeyEvent.VK_S);
			this.salva.setText("Salva");
			this.salva.setIcon(Costanti.ICONASALVA);
			this.salva.addActionListener(new java.awt.event.ActionListener() {

				@Override
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// A product or type selection window, opened by the field's focus-lost lookup,
					// deselects this window, and a mnemonic released meanwhile would save the
					// previous choice.
					if (!VaccinazioneGestione.this.isSelected()) {
						return;
					}
					try {
						// The window closes only after a successful save. On failure it stays open
						// and shows the message, and an exception with a null message is shown to
						// no one.
						VaccinazioneGestione.this.save(true);
						VaccinazioneGestione.this.dispose();
					} catch (Exception ex) {
						if (ex.getMessage() != null) {
							MessageBox.ok(ex.getMessage(), VaccinazioneGestione.this.getTitle(), 0);
						}
					}
				}

			});
		}
		return this.salva;
	}

}
