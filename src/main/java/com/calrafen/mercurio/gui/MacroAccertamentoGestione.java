package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.to.MacroAccertamentoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

public class MacroAccertamentoGestione extends Form {

	/**
	 * Manager del MacroAccertamento correntemente editato all'interno della finestra
	 */
	private MacroAccertamentoManager macroAccertamentoManager;

	/**
	 * Manager degli accertamenti, utilizzato per la ricerca per descrizione
	 */
	private AccertamentoManager accertamentoManager;

	/**
	 * Action listener del pulsante "Salva". Viene utilizzato per salvare le modifiche del MacroAccertamento correntemente in
	 * editazione
	 */
	private class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				save();
				dispose();
			} catch (Exception ex) {
				// Controllo che l'eccezione contenga un messaggio da segnalare
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Gruppo accertamenti", 0);
				}
			}
		}
	}

	/**
	 * Action listener del pulsante "Elimina". Viene utilizzato per eliminare i collegamenti all'accertamento correntemente
	 * selezionato nella lista al centro del form
	 */
	private class EliminaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			elimina();
		}
	}

	/**
	 * Focus listener del campo "Accertamento". Viene utilizzato per utilizzare il campo come search field per aggiungere nuovi
	 * accertamenti alla lista in base al testo inserito.
	 */
	private class AccertamentoFocusListener extends FocusAdapter {
		@Override
		public void focusGained(FocusEvent e) {
			sAccertamento = accertamento.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Controllo che il testo nel campo sia uguale a quello memorizzato nel metodo "focusGained" (per evitare di
			// riavviare la ricerca in caso di mancato cambiamento del testo di ricerca)
			if (!sAccertamento.equals(accertamento.getText())) {
				// Se il Macro Accertamento non è bloccato, aggiungiamo alla collezione di Accertamenti quelli restituiti dalla
				// chiave di ricerca inserita nel campo.
				if (!getTO().isBloccato()) {
					// Cerchiamo gli accertamenti tramite il contenuto del campo
					List<Accertamento> accertamentiCercati = cercaAccertamenti(accertamento.getText());
					if (accertamentiCercati != null) {
						// Per ogni accertamento, lo aggiungiamo alla collezione di accertamenti solo se già non presente
						for (Accertamento accertamentoCercato : accertamentiCercati) {
							if (!getTO().getAccertamenti().contains(accertamentoCercato)) {
								getTO().getAccertamenti().add(accertamentoCercato);
							}
						}
						// Ricarichiamo la tabella
						((TabellaTableModel)tabella.getModel()).fireTableDataChanged();
						if (tabella.getRowCount() > 0) {
							tabella.setRowSelectionInterval(0, 0);
						}
					}
				}
				// Svuotiamo il campo accertamento e lo portiamo a fuoco in maniera da permettere la scrittura di ulteriori
				// ricerche
				accertamento.setText("");
				accertamento.requestFocusInWindow();
			}
		}
	}

	/**
	 * Key listener della tabella degli accertamenti. Viene utilizzato per ascoltare la pressione dei tasti sulla
	 * tabella dalla quale gestisco l'eliminazione dei collegamenti tra Accertamenti e MacroAccertamenti. In questo modo
	 * permetto l'eliminazione di un record semplicemente premendo il tasto "canc" sulla tastiera.
	 */
	private class TabellaKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			switch (e.getKeyCode()) {
			// Quando il tasto "canc" viene premuto, viene emmesso un "click" sul pulsante "elimina"
				case KeyEvent.VK_DELETE:
					elimina.doClick();
					break;
			}
		}
	}

	/**
	 * Table model degli accertamenti in collegamento con gli MacroAccertamenti
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private MacroAccertamentoTO macroAccertamentoTO;

		public TabellaTableModel(MacroAccertamentoTO macroAccertamentoTO) {
			this.macroAccertamentoTO = macroAccertamentoTO;
		}

		@Override
		public int getRowCount() {
			return macroAccertamentoTO == null || macroAccertamentoTO.getAccertamenti() == null ? 0 : macroAccertamentoTO.getAccertamenti().size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Accertamento";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			Accertamento accertamento = macroAccertamentoTO.getAccertamenti().get(rowIndex);
			switch (columnIndex) {
				case 1:
					return accertamento.getDescrizione();
				default:
					return accertamento;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}

	}

	/**
	 * Listener legato agli eventi di pressione dei tasti sulla tastiera. Viene utilizzato per spostare il focus
	 * sulla lista tramite la combinazione di tasti "Alt+A"
	 */
	private AWTEventListener	awtEventListener;

	/**
	 * List contenente i collegamenti originali dell'accertamento alla sua apertura
	 */
	private List<Accertamento> accertamentiPrecedenti	= new ArrayList<Accertamento>();

	/**
	 * Stringa contenente il testo precedente nel campo di ricerca accertamento, necessaria per evitare di ripetere la
	 * ricerca se il testo non è cambiato
	 */
	private String				sAccertamento					= "";

	private EventListenerList	macroAccertamentoListeners	= new EventListenerList();

	private JButton				salva;
	private JButton				elimina;
	private JTable				tabella;
	private JScrollPane			scrollPane;
	private JLabel				labelAccertamento;
	private JTextField			accertamento;
	private JLabel				labelDescrizione;
	private JTextField			descrizione;

	public MacroAccertamentoGestione() {
		this(null);
	}

	public MacroAccertamentoGestione(MacroAccertamento macroAccertamento) {
		super(false);

		setSize(395, 405);
		setTitle("Gruppo accertamenti");

		getContentPane().setLayout(null);

		// Impostiamo l'ordine dei "Tab" tra i controlli del form
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {
				if (aComponent == accertamento) {
					return salva.isEnabled() ? salva : descrizione;
				} else {
					return super.getComponentAfter(aContainer, aComponent);
				}
			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {
				if (aComponent == salva) {
					return accertamento;
				} else if (aComponent == descrizione) {
					return salva.isEnabled() ? salva : accertamento;
				} else {
					return super.getComponentBefore(aContainer, aComponent);
				}
			}
		});

		// Creo e posiziono i controlli nel form
		descrizione = new JTextField();
		descrizione.setBounds(20, 35, 300, 23);
		descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
		getContentPane().add(descrizione);

		labelDescrizione = new JLabel();
		labelDescrizione.setDisplayedMnemonic(KeyEvent.VK_D);
		labelDescrizione.setLabelFor(descrizione);
		labelDescrizione.setText("Descrizione");
		labelDescrizione.setBounds(20, 20, 80, 15);
		getContentPane().add(labelDescrizione);

		accertamento = new JTextField();
		accertamento.addFocusListener(new AccertamentoFocusListener());
		getContentPane().add(accertamento);
		accertamento.setBounds(20, 85, 300, 23);

		labelAccertamento = new JLabel();
		getContentPane().add(labelAccertamento);
		labelAccertamento.setLabelFor(accertamento);
		labelAccertamento.setText("Inserimento nuovo accertamento");
		labelAccertamento.setBounds(20, 70, 300, 15);

		scrollPane = new JScrollPane();
		getContentPane().add(scrollPane);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 115, 300, 200);

		tabella = new JTable();
		tabella.addKeyListener(new TabellaKeyListener());
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);

		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		getContentPane().add(elimina);
		elimina.setToolTipText("Eliminare un accertamento");
		elimina.setFocusable(false);
		elimina.setBounds(325, 115, 40, 30);
		elimina.setIcon(Costanti.ICONAELIMINA);

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare il gruppo accertamenti");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(127, 330, 130, 30);
		getContentPane().add(salva);
		salva.setText("Salva");
		salva.setIcon(Costanti.ICONASALVA);

		// Inizializzo il macroAccertamentoManager in modo da utilizzare il MODEL ricevuto nel costruttore o, in
		// alternativa, istanziarne uno nuovo
		macroAccertamentoManager = new MacroAccertamentoManager(macroAccertamento);
		if (getTO().getAccertamenti() == null) {
			getTO().setAccertamenti(new ArrayList<Accertamento>());
		}
		for (Accertamento accertamentoModel : getTO().getAccertamenti()) {
			accertamentiPrecedenti.add(accertamentoModel);
		}

		tabella.setModel(new TabellaTableModel(macroAccertamentoManager.getTO()));
		((JLabel)tabella
				.getTableHeader()
				.getDefaultRenderer()
				.getTableCellRendererComponent(tabella, tabella.getTableHeader().getColumnModel().getColumn(1).getHeaderValue(), false,
						false, 0, 1)).setDisplayedMnemonic(KeyEvent.VK_A);

		// Valorizzo i controlli del form
		descrizione.setText(getTO().getDescrizione());
		descrizione.setCaretPosition(0);
		salva.setEnabled(!getTO().isBloccato());

		// Modifico le dimensioni delle colonne presenti e nascondiamo la prima
		tabella.getColumnModel().getColumn(0).setMinWidth(0);
		tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

		tabella.getColumnModel().getColumn(1).setMinWidth(282);
		tabella.getColumnModel().getColumn(1).setMaxWidth(282);
		tabella.getColumnModel().getColumn(1).setPreferredWidth(282);

		tabella.getTableHeader().setReorderingAllowed(false);

		if (tabella.getRowCount() > 0) {
			tabella.setRowSelectionInterval(0, 0);
		}

		// Creiamo un listener degli eventi scaturiti dalla pressione dei tasti sulla tastiera
		awtEventListener = new AWTEventListener() {
			@Override
			public void eventDispatched(AWTEvent event) {
				KeyEvent key = (KeyEvent)event;
				if (isSelected() && (key.getID() == KeyEvent.KEY_PRESSED) && ((key.getModifiers() & InputEvent.ALT_MASK) != 0)) {
					switch (key.getKeyCode()) {
						case KeyEvent.VK_A:
							// Alt+A
							if (tabella.getRowCount() > 0) {
								tabella.requestFocusInWindow();
							}
							break;
					}
				}
			}
		};

		// Impostiamo il listener assegnando l'evento al quale è sottoscritto
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	@Override
	protected boolean isUnsaved() {
		// Sposto il focus sul pulsante di salvataggio
		salva.requestFocusInWindow();

		// Se il MacroAccertamento non è bloccato, controllo che non sia stato modificato in qualche modo
		if (!getTO().isBloccato()) {
			// Controllo che l'accertamento abbia avuto modifiche nella descrizione
			if (!UtilitaString.removeNull(macroAccertamentoManager.getMODEL().getDescrizione()).equals(descrizione.getText())) {
				return true;
			}

			int numeroAccertamenti = getTO().getAccertamenti().size();
			int numeroAccertamentiPrecedenti = accertamentiPrecedenti.size();

			// Controllo che non ci siano state modifiche nel numero degli accertamenti collegati
			if (numeroAccertamenti != numeroAccertamentiPrecedenti) {
				return true;
			}

			// Controllo che i collegamenti agli accertamenti siano rimasti gli stessi
			if (numeroAccertamenti > 0) {
				int i = 0;
				for (Accertamento accertamentoModel : getTO().getAccertamenti()) {
					if (accertamentoModel != accertamentiPrecedenti.get(i)) {
						return true;
					}
					i++;
				}
			}
		}
		return false;
	}

	@Override
	protected void save() throws Exception {
		// Sposto il focus sul pulsante di salvataggio
		salva.requestFocusInWindow();

		getTO().setDescrizione(descrizione.getText());

		macroAccertamentoManager.valida();
		try {
			macroAccertamentoManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio del gruppo accertamenti!");
		}

		fireMacroAccertamentoChanged();
	}

	@Override
	public void dispose() {
		// Disabilitiamo il listener dell'evento di pressione di una combinazione di tasti
		Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);

		super.dispose();
	}

	/**
	 * Interfaccia dell'eventuale listener notificato al salvataggio del gruppo accertamenti
	 */
	public interface MacroAccertamentoListener extends EventListener {
		public void macroAccertamentoChanged(AWTEvent awtEvent);
	}

	public void addMacroAccertamentoListener(MacroAccertamentoListener l) {
		macroAccertamentoListeners.add(MacroAccertamentoListener.class, l);
	}

	public void removeMacroAccertamentoListener(MacroAccertamentoListener listener) {
		macroAccertamentoListeners.remove(MacroAccertamentoListener.class, listener);
	}

	/**
	 * Questo metodo viene utilizzato dai vari controlli presenti nel form per recuperare il TO del MacroAccertamento
	 * correntemente in editazione
	 */
	public MacroAccertamentoTO getTO() {
		return macroAccertamentoManager.getTO();
	}

	/**
	 * Restituisce un'istanza dell'AccertamentoManager utilizzabile
	 */
	private AccertamentoManager getAccertamentoManager() {
		// Se l'AccertamentoManager non è ancora stato creato, allora lo inizializzo
		accertamentoManager = accertamentoManager == null ? new AccertamentoManager() : accertamentoManager;
		return accertamentoManager;
	}

	/**
	 * Questo metodo consente di cercare dei Accertamenti attraverso la descrizione parziale o totale
	 * 
	 * @param param - Descrizione dell'Accertamento da ricercare
	 * @return La lista di Accertamenti ricercati
	 */
	private List<Accertamento> cercaAccertamenti(String param) {
		// Effettuiamo una ricerca tramite descrizione
		List<Accertamento> accertamenti = getAccertamentoManager().getByDescrizione(param, true);

		// Se ho trovato almeno un accertamento, mostriamo all'utente l'elenco degli accertamenti da cui scegliere per
		// selezionare quello corretto.
		if (accertamenti != null && accertamenti.size() > 0) {
			// In caso di un solo accertamento lo seleziono automaticamente
			if (accertamenti.size() == 1) {
				return Collections.singletonList(accertamenti.get(0));
			}

			// Viene creato un nuovo form contenente l'elenco degli accertamenti dal quale ne viene effettuata la selezione
			AccertamentoSelezione accertamentoSelezione = new AccertamentoSelezione(accertamenti, true);
			accertamentoSelezione.setVisible(true);

			// Recuperiamo gli accertamenti selezionati
			List<Accertamento> accertamentiSelezionati = accertamentoSelezione.getAccertamenti();
			accertamentoSelezione.dispose();

			if (accertamentiSelezionati != null) {
				return accertamentiSelezionati;
			}
		}
		// Emettiamo il beep
		Toolkit.getDefaultToolkit().beep();

		return null;
	}

	/**
	 * Elimina il collegamento tra un Accertamento ed un MacroAccertamento
	 */
	private void elimina() {
		if (getTO().isBloccato()) {
			return;
		}

		// Verifichiamo che un accertamento sia stato selezionato
		if (tabella.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un accertamento!", "Gruppo accertamenti", 0);
			return;
		}

		// Chiediamo all'utente se vuole eliminare l'accertamento selezionato
		if (MessageBox.siNo("Eliminare l'accertamento selezionato?", "Gruppo accertamenti", 3) == 0) {
			getTO().getAccertamenti().remove(tabella.getValueAt(tabella.getSelectedRow(), 0));

			// Ricarichiamo la tabella
			((TabellaTableModel)tabella.getModel()).fireTableDataChanged();
			if (tabella.getRowCount() > 0) {
				tabella.setRowSelectionInterval(0, 0);
			}
		}
	}

	/**
	 * Notifica ai listener registrati l'avvenuto salvataggio del gruppo accertamenti
	 */
	private void fireMacroAccertamentoChanged() {
		AWTEvent awtEvent = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
		EventListener[] listeners = macroAccertamentoListeners.getListeners(MacroAccertamentoListener.class);
		for (int i = 0; i < listeners.length; ++i) {
			((MacroAccertamentoListener)listeners[i]).macroAccertamentoChanged(awtEvent);
		}
	}

}
