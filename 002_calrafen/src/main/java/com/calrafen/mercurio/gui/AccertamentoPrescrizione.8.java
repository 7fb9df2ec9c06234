package com.calrafen.mercurio.gui;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.HTMLViewer;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Visita;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * This form is used to prescribe accertamenti for a visita and record their results. Entry fields
 * sit at the top, the prescribed list in the middle, and actions and problems below.
 */
public class AccertamentoPrescrizione extends Form {

	private Visita visita;
	private StrutturaErogante strutturaErogante;
	private AWTEventListener awtEventListener;
	private JTable tabellaProblemi;
	private JScrollPane scrollPane2;
	private JButton scheda;
	private JButton ricerca;
	private JCheckBoxMenuItem filtroMenuUltimaPrescrizione;
	private JCheckBoxMenuItem filtroMenuUltimoPeriodo;
	private JCheckBoxMenuItem filtroMenuAccertamento;
	private JMenuItem filtroMenuRimuovi;
	private JMenuItem filtroMenuAnnulla;
	private JPopupMenu filtroMenu;
	private JButton filtra;
	private JButton data;
	private JButton diagnosi;
	private JButton esito;
	private JButton grafico;
	private JButton elimina;
	private JButton riprescrivi;
	private JTable tabellaAccertamenti;
	private JScrollPane scrollPane1;
	private JButton salva;
	private JButton visualizzaReferto;
	private JComboBox risultatoEsitoNonModificabile;
	private JNullableComboBox risultatoEsito;
	private JButton visualizzaDettaglioValori;
	private JNumeroTextField valoreEsito;
	private JDataTextField dataEsito;
	private JComboBox esenzioneNonModificabile;
	private JNullableComboBox esenzione;
	private JDataTextField dataPrescrizione;
	private JTextField accertamento;
	private JCheckBox mutuato;
	private JCheckBox stampare;
	private JCheckBox suggerito;
	private JCheckBox tutteEsenzioni;
	private JLabel labelAiuto;
	private JLabel labelPrioritaInserimento;
	private JNullableComboBox priorita;
	private JButton ricaricaMotivazione;
	private JLabel labelMotivazione;
	private JNullableComboBox motivazione;
	private JRadioButton navigazioneAccertamentiEsiti;
	private JRadioButton navigazioneEsiti;
	private JRadioButton navigazioneAccertamenti;
	private JCheckBox iniziale;
	private JRadioButton ricercaCompleta;
	private JRadioButton ricercaStandard;
	private ButtonGroup modalitaNavigazione = new ButtonGroup();
	private ButtonGroup tipoRicerca = new ButtonGroup();

	public AccertamentoPrescrizione(Visita visita) {

		super();
		// The layout is null, so every component is placed by absolute bounds. The rightmost
		// controls end near x = 891 inside this 920 px wide frame.
		setSize(920, 660);
		setTitle("Accertamenti");
		getContentPane().setLayout(null);
		// This custom order depends on the navigation mode. Every override also requires its
		// target to be focusable; otherwise the default layout order applies.
		setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getComponentAfter(Container aContainer, Component aComponent) {

				// In "Accertamenti" mode, Tab goes from esenzione straight to salva and skips the
				// result fields.
				if (navigazioneAccertamenti.isSelected() && aComponent == esenzione && salva.isFocusable()) {
					return salva;
				}
				// In "Esiti" mode, Tab from salva loops back to dataEsito. This check must stay
				// ahead of the generic salva to motivazione rule below, or that rule would win.
				if (navigazioneEsiti.isSelected() && aComponent == salva && dataEsito.isFocusable()) {
					return dataEsito;
				}
				// For a structure that is not a laboratory, valoreEsito is skipped. With no
				// structure set, the default order applies.
				if (aComponent == dataEsito && strutturaErogante != null && !strutturaErogante.isLaboratorio() && risultatoEsito.isFocusable()) {
					return risultatoEsito;
				}
				// In every other case, Tab from salva wraps around to motivazione to start the
				// next entry.
				if (aComponent == salva && motivazione.isFocusable()) {
					return motivazione;
				}
				if (aComponent == tabellaProblemi && salva.isFocusable()) {
					return salva;
				}
				return super.getComponentAfter(aContainer, aComponent);

			}

			@Override
			public Component getComponentBefore(Container aContainer, Component aComponent) {

				// These mirror the forward rules so that Shift+Tab retraces the same path.
				if (navigazioneAccertamenti.isSelected() && aComponent == salva && esenzione.isFocusable()) {
					return esenzione;
				}
				if (navigazioneEsiti.isSelected() && aComponent == dataEsito && salva.isFocusable()) {
					return salva;
				}
				// Focus in an editable combo sits on its editor text field, not on the combo
				// itself. Backward checks for risultatoEsito and motivazione must therefore
				// compare against the editor component.
				if (aComponent == risultatoEsito.getEditor().getEditorComponent() && strutturaErogante != null && !strutturaErogante.isLaboratorio()
						&& dataEsito.isFocusable()) {
					return dataEsito;
				}
				if (aComponent == motivazione.getEditor().getEditorComponent() && salva.isFocusable()) {
					return salva;
				}
				if (aComponent == tabellaProblemi && salva.isFocusable()) {
					return salva;
				}
				return super.getComponentBefore(aContainer, aComponent);

			}
		});
		// The mode radio buttons, checkboxes and action buttons are not focusable. This way Tab
		// only visits the entry fields, salva and the problems table.
		ricercaStandard = new JRadioButton();
		tipoRicerca.add(ricercaStandard);
		ricercaStandard.setHorizontalAlignment(SwingConstants.LEFT);
		ricercaStandard.setHorizontalTextPosition(SwingConstants.LEFT);
		// Standard search, "starts with" matching and combined navigation are the initial choices.
		ricercaStandard.setSelected(true);
		ricercaStandard.setFocusable(false);
		ricercaStandard.setText("Ricerca standard");
		ricercaStandard.setBounds(20, 20, 128, 23);
		getContentPane().add(ricercaStandard);

		ricercaCompleta = new JRadioButton();
		tipoRicerca.add(ricercaCompleta);
		ricercaCompleta.setHorizontalAlignment(SwingConstants.LEFT);
		ricercaCompleta.setHorizontalTextPosition(SwingConstants.LEFT);
		ricercaCompleta.setFocusable(false);
		ricercaCompleta.setText("Ricerca completa");
		ricercaCompleta.setBounds(160, 20, 135, 23);
		getContentPane().add(ricercaCompleta);

		iniziale = new JCheckBox();
		iniziale.setText("Ricerca \"Inizia per ...\"");
		iniziale.setHorizontalTextPosition(SwingConstants.LEADING);
		iniziale.setFocusable(false);
		iniziale.setBounds(20, 45, 162, 20);
		iniziale.setSelected(true);
		getContentPane().add(iniziale);

		navigazioneAccertamenti = new JRadioButton();
		modalitaNavigazione.add(navigazioneAccertamenti);
		navigazioneAccertamenti.setFocusable(false);
		navigazioneAccertamenti.setHorizontalTextPosition(SwingConstants.LEFT);
		navigazioneAccertamenti.setHorizontalAlignment(SwingConstants.RIGHT);
		navigazioneAccertamenti.setText("Accertamenti");
		navigazioneAccertamenti.setBounds(545, 20, 115, 23);
		getContentPane().add(navigazioneAccertamenti);

		navigazioneEsiti = new JRadioButton();
		modalitaNavigazione.add(navigazioneEsiti);
		navigazioneEsiti.setHorizontalTextPosition(SwingConstants.LEFT);
		navigazioneEsiti.setHorizontalAlignment(SwingConstants.RIGHT);
		navigazioneEsiti.setFocusable(false);
		navigazioneEsiti.setText("Esiti");
		navigazioneEsiti.setBounds(660, 20, 65, 23);
		getContentPane().add(navigazioneEsiti);

		navigazioneAccertamentiEsiti = new JRadioButton();
		modalitaNavigazione.add(navigazioneAccertamentiEsiti);
		navigazioneAccertamentiEsiti.setSelected(true);
		navigazioneAccertamentiEsiti.setHorizontalTextPosition(SwingConstants.LEFT);
		navigazioneAccertamentiEsiti.setHorizontalAlignment(SwingConstants.RIGHT);
		navigazioneAccertamentiEsiti.setFocusable(false);
		navigazioneAccertamentiEsiti.setText("Accertamenti ed esiti");
		navigazioneAccertamentiEsiti.setBounds(725, 20, 166, 23);
		getContentPane().add(navigazioneAccertamentiEsiti);

		motivazione = new JNullableComboBox();
		// motivazione accepts free text as well as the loaded values.
		motivazione.addItemListener(new MotivazioneItemListener());
		motivazione.setEditable(true);
		motivazione.setBounds(290, 45, 300, 23);
		getContentPane().add(motivazione);

		labelMotivazione = new JLabel();
		labelMotivazione.setLabelFor(motivazione);
		labelMotivazione.setText("Motivazione");
		labelMotivazione.setBounds(210, 45, 80, 23);
		getContentPane().add(labelMotivazione);

		ricaricaMotivazione = new JButton();
		ricaricaMotivazione.addActionListener(new RicaricaMotivazioneActionListener());
		ricaricaMotivazione.setToolTipText("Caricare valori");
		ricaricaMotivazione.setFocusable(false);
		ricaricaMotivazione.setBounds(592, 45, 23, 23);
		getContentPane().add(ricaricaMotivazione);
		ricaricaMotivazione.setIcon(Costanti.ICONARICARICA);

		priorita = new JNullableComboBox();
		priorita.setBounds(690, 45, 200, 23);
		getContentPane().add(priorita);
		labelPrioritaInserimento = new JLabel();
		labelPrioritaInserimento.setLabelFor(priorita);
		labelPrioritaInserimento.setText("Priorit\u00e0");
		labelPrioritaInserimento.setBounds(640, 45, 50, 23);
		getContentPane().add(labelPrioritaInserimento);

		labelAiuto = new JLabel();
		labelAiuto.setFont(labelAiuto.getFont().deriveFont(Font.ITALIC, 10f));
		labelAiuto.setText("ALT+G = \"gruppo accertamenti\" / ALT+Z = \"esenzione\"");
		labelAiuto.setBounds(20, 80, 300, 20);
		getContentPane().add(labelAiuto);

		tutteEsenzioni = new JCheckBox();
		tutteEsenzioni.setMnemonic(KeyEvent.VK_T);
		tutteEsenzioni.setHorizontalTextPosition(SwingConstants.LEADING);
		tutteEsenzioni.setHorizontalAlignment(SwingConstants.TRAILING);
		tutteEsenzioni.setFocusable(false);
		tutteEsenzioni.setFont(tutteEsenzioni.getFont().deriveFont(Font.ITALIC));
		tutteEsenzioni.setText("Tutte");
		tutteEsenzioni.setBounds(390, 80, 70, 20);
		tutteEsenzioni.addChangeListener(new TutteEsenzioniChangeListener());
		getContentPane().add(tutteEsenzioni);

		suggerito = new JCheckBox();
		suggerito.setFocusable(false);
		suggerito.setHorizontalAlignment(SwingConstants.TRAILING);
		suggerito.setHorizontalTextPosition(SwingConstants.LEADING);
		suggerito.setText("Suggerito");
		suggerito.setBounds(625, 80, 90, 20);
		suggerito.setModel(new SuggeritoButtonModel());
		suggerito.setMnemonic(KeyEvent.VK_U);
		getContentPane().add(suggerito);

		stampare = new JCheckBox();
		stampare.setFocusable(false);
		stampare.setHorizontalAlignment(SwingConstants.TRAILING);
		stampare.setHorizontalTextPosition(SwingConstants.LEADING);
		stampare.setText("Stampare");
		stampare.setBounds(720, 80, 90, 20);
		stampare.setModel(new StampareButtonModel());
		stampare.setMnemonic(KeyEvent.VK_M);
		getContentPane().add(stampare);

		mutuato = new JCheckBox();
		mutuato.setFocusable(false);
		mutuato.setHorizontalAlignment(SwingConstants.TRAILING);
		mutuato.setHorizontalTextPosition(SwingConstants.LEADING);
		mutuato.setText("SSR");
		mutuato.setBounds(815, 80, 50, 20);
		mutuato.setModel(new MutuatoButtonModel());
		mutuato.setMnemonic(KeyEvent.VK_R);
		getContentPane().add(mutuato);

		accertamento = new JTextField();
		accertamento.setBounds(20, 100, 285, 23);
		accertamento.addFocusListener(new AccertamentoFocusListener());
		accertamento.addKeyListener(new AccertamentoKeyListener());
		getContentPane().add(accertamento);

		dataPrescrizione = new JDataTextField();
		dataPrescrizione.setBounds(305, 100, 85, 23);
		dataPrescrizione.addFocusListener(new DataPrescrizioneFocusListener());
		getContentPane().add(dataPrescrizione);

		esenzione = new JNullableComboBox();
		esenzione.addFocusListener(new EsenzioneFocusListener());
		esenzione.addItemListener(new EsenzioneItemListener());
		esenzione.setBounds(390, 100, 70, 23);
		esenzione.setRenderer(new EsenzioneComboBoxRenderer());
		getContentPane().add(esenzione);

		// This combo shares esenzione's bounds but starts hidden. It is not focusable, so it never
		// enters the Tab order.
		esenzioneNonModificabile = new JComboBox<Object>();
		esenzioneNonModificabile.setBounds(390, 100, 70, 23);
		esenzioneNonModificabile.setVisible(false);
		esenzioneNonModificabile.setFocusable(false);
		getContentPane().add(esenzioneNonModificabile);

		dataEsito = new JDataTextField();
		dataEsito.setBounds(460, 100, 85, 23);
		dataEsito.addFocusListener(new DataEsitoFocusListener());
		getContentPane().add(dataEsito);

		valoreEsito = new JNumeroTextField();
		valoreEsito.addKeyListener(new ValoreEsitoKeyListener());
		valoreEsito.addFocusListener(new ValoreEsitoFocusListener());
		valoreEsito.setHorizontalAlignment(SwingConstants.TRAILING);
		// The result value is shown with two decimal places.
		valoreEsito.setDecimali(2);
		valoreEsito.setBounds(545, 100, 65, 23);
		getContentPane().add(valoreEsito);

		visualizzaDettaglioValori = new JButton();
		visualizzaDettaglioValori.addActionListener(new VisualizzaDettaglioValoriActionListener());
		visualizzaDettaglioValori.setToolTipText("Visualizzare dettaglio valori");
		visualizzaDettaglioValori.setFocusable(false);
		visualizzaDettaglioValori.setBounds(611, 100, 23, 23);
		getContentPane().add(visualizzaDettaglioValori);
		visualizzaDettaglioValori.setIcon(Costanti.ICONADETTAGLIOPICCOLA);

		risultatoEsito = new JNullableComboBox();
		risultatoEsito.addKeyListener(new RisultatoEsitoKeyListener());
		risultatoEsito.setEditable(true);
		risultatoEsito.setBounds(635, 100, 206, 23);
		getContentPane().add(risultatoEsito);

		// This one shares risultatoEsito's bounds and starts hidden. It is not focusable, so Tab
		// never stops on it.
		risultatoEsitoNonModificabile = new JComboBox<Object>();
		risultatoEsitoNonModificabile.setBounds(635, 100, 206, 23);
		risultatoEsitoNonModificabile.setVisible(false);
		risultatoEsitoNonModificabile.setFocusable(false);
		getContentPane().add(risultatoEsitoNonModificabile);

		visualizzaReferto = new JButton();
		visualizzaReferto.addActionListener(new VisualizzaRefertoActionListener());
		visualizzaReferto.setToolTipText("Visualizzare referto");
		visualizzaReferto.setFocusable(false);
		visualizzaReferto.setBounds(842, 100, 23, 23);
		getContentPane().add(visualizzaReferto);
		visualizzaReferto.setIcon(Costanti.ICONANOTEPICCOLA);

		salva = new JButton();
		salva.addFocusListener(new SalvaFocusListener());
		salva.addActionListener(new SalvaActionListener());
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setToolTipText("Salvare l'accertamento prescritto");
		salva.setBounds(867, 100, 23, 23);
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVAPICCOLA);

		scrollPane1 = new JScrollPane();
		scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane1.setBounds(20, 125, 863, 375);
		getContentPane().add(scrollPane1);

		tabellaAccertamenti = new JTable();
		tabellaAccertamenti.addMouseListener(new TabellaAccertamentiMouseListener());
		tabellaAccertamenti.setDefaultRenderer(Object.class, new TabellaAccertamentiTableCellRenderer());
		tabellaAccertamenti.setRowHeight(23);
		// Multiple rows can be selected because Riprescrivi, Elimina, Esito, Motivazione and
		// Prescrizione act on all selected rows.
		tabellaAccertamenti.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tabellaAccertamenti.setFocusable(false);
		scrollPane1.setViewportView(tabellaAccertamenti);
		tabellaAccertamenti.getSelectionModel().addListSelectionListener(new TabellaAccertamentiListSelectionListener());

		riprescrivi = new JButton();
		riprescrivi.addActionListener(new RiprescriviActionListener());
		riprescrivi.setToolTipText("Riprescrivere le righe selezionate");
		riprescrivi.setMnemonic(KeyEvent.VK_V);
		riprescrivi.setFocusable(false);
		riprescrivi.setText("Riprescrivi");
		riprescrivi.setBounds(20, 515, 130, 30);
		riprescrivi.setHorizontalTextPosition(SwingConstants.RIGHT);
		riprescrivi.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(riprescrivi);
		riprescrivi.setIcon(Costanti.ICONARIPRESCRIVI);

		elimina = new JButton();
		elimina.addActionListener(new EliminaActionListener());
		elimina.setToolTipText("Eliminare le righe selezionate");
		elimina.setMnemonic(KeyEvent.VK_E);
		elimina.setFocusable(false);
		elimina.setText("Elimina");
		elimina.setBounds(20, 550, 130, 30);
		elimina.setHorizontalTextPosition(SwingConstants.RIGHT);
		elimina.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(elimina);
		elimina.setIcon(Costanti.ICONAELIMINA);

		grafico = new JButton();
		grafico.addActionListener(new GraficoActionListener());
		grafico.setToolTipText("Grafico dell'andamento degli esiti dell'accertamento selezionato");
		grafico.setMnemonic(KeyEvent.VK_N);
		grafico.setFocusable(false);
		grafico.setText("Andamento");
		grafico.setBounds(20, 585, 130, 30);
		grafico.setHorizontalTextPosition(SwingConstants.RIGHT);
		grafico.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(grafico);
		grafico.setIcon(Costanti.ICONAGRAFICO);

		esito = new JButton();
		esito.addActionListener(new EsitoActionListener());
		esito.setToolTipText("Assegnare l'esito alle righe selezionate");
		esito.setMnemonic(KeyEvent.VK_O);
		esito.setFocusable(false);
		esito.setText("Esito");
		esito.setBounds(155, 515, 130, 30);
		esito.setHorizontalTextPosition(SwingConstants.RIGHT);
		esito.setHorizontalAlignment(SwingConstants.LEFT);
		getContentPane().add(esito);
		esito.setIcon(Costanti.ICONAESITO);

		diagnosi = new JButton();
		diagnosi.addActionListener(new DiagnosiActionListener());
		diagnosi.setToolTipText("Assegnare la motivazione alle righe selezionate");
		diagnosi.setMnemonic(KeyEvent.VK_A);
		diagnosi.setHorizontalTextPosition(SwingConstants.RIGHT);
		diagnosi.setHorizontalAlignment(SwingConstants.LEFT);
		diagnosi.setFocusable(false);
		diagnosi.setText("Motivazione");
		diagnosi.setBounds(155, 550, 130, 30);
		diagnosi.setIcon(Costanti.ICONAMOTIVAZIONE);
		getContentPane().add(diagnosi);

		data = new JButton();
		data.addActionListener(new DataActionListener());
		data.setToolTipText("Assegnare la data di prescrizione alle righe selezionate");
		data.setMnemonic(KeyEvent.VK_C);
		data.setHorizontalTextPosition(SwingConstants.RIGHT);
		data.setHorizontalAlignment(SwingConstants.LEFT);
		data.setFocusable(false);
		data.setText("Prescrizione");
		data.setBounds(155, 585, 130, 30);
		data.setIcon(Costanti.ICONADATA);
		getContentPane().add(data);

		filtra = new JButton();
		filtra.addActionListener(new FiltraActionListener());
		filtra.setToolTipText("Filtrare sull'accertamento selezionato");
		filtra.setMnemonic(KeyEvent.VK_F);
		filtra.setHorizontalTextPosition(SwingConstants.RIGHT);
		filtra.setHorizontalAlignment(SwingConstants.LEFT);
		filtra.setFocusable(false);
		filtra.setText("Filtra");
		filtra.setBounds(290, 515, 130, 30);
		getContentPane().add(filtra);
		filtra.setIcon(Costanti.ICONAFILTRO);

		filtroMenu = new JPopupMenu();
		filtroMenuAnnulla = new JMenuItem();
		filtroMenuAnnulla.setText("Annulla");
		filtroMenu.add(filtroMenuAnnulla);
		filtroMenuRimuovi = new JMenuItem();
		filtroMenuRimuovi.setText("Rimuovi tutti i filtri");
		filtroMenuRimuovi.addActionListener(new FiltroMenuRimuoviActionListener());
		filtroMenu.add(filtroMenuRimuovi);
		filtroMenu.addSeparator();
		filtroMenuAccertamento = new JCheckBoxMenuItem();
		filtroMenuAccertamento.setText("Filtro");
		filtroMenuAccertamento.addActionListener(new FiltroMenuAccertamentoActionListener());
		filtroMenu.add(filtroMenuAccertamento);
		filtroMenuUltimoPeriodo = new JCheckBoxMenuItem();
		filtroMenuUltimoPeriodo.setText("Filtro");
		filtroMenuUltimoPeriodo.addActionListener(new FiltroMenuUltimoPeriodoActionListener());
		filtroMenu.add(filtroMenuUltimoPeriodo);
		filtroMenuUltimaPrescrizione = new JCheckBoxMenuItem();
		filtroMenuUltimaPrescrizione.setText("Filtro");
		filtroMenuUltimaPrescrizione.addActionListener(new FiltroMenuUltimaPrescrizioneActionListener());
		filtroMenu.add(filtroMenuUltimaPrescrizione);

		ricerca = new JButton();
		ricerca.addActionListener(new RicercaActionListener());
		ricerca.setToolTipText("Ricerca fra gli accertamenti prescritti");
		ricerca.setMnemonic(KeyEvent.VK_I);
		ricerca.setHorizontalTextPosition(SwingConstants.RIGHT);
		ricerca.setHorizontalAlignment(SwingConstants.LEFT);
		ricerca.setFocusable(false);
		ricerca.setText("Ricerca");
		ricerca.setBounds(290, 550, 130, 30);
		getContentPane().add(ricerca);
		ricerca.setIcon(Costanti.ICONARICERCA);

		scheda = new JButton();
		scheda.addActionListener(new SchedaActionListener());
		scheda.setToolTipText("Visualizzare la scheda dell'accertamento selezionato");
		scheda.setMnemonic(KeyEvent.VK_H);
		scheda.setHorizontalTextPosition(SwingConstants.RIGHT);
		scheda.setHorizontalAlignment(SwingConstants.LEFT);
		scheda.setFocusable(false);
		scheda.setText("Scheda");
		scheda.setBounds(290, 585, 130, 30);
		getContentPane().add(scheda);
		scheda.setIcon(Costanti.ICONATESTO);

		scrollPane2 = new JScrollPane();
		scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane2.setBounds(465, 515, 418, 100);
		getContentPane().add(scrollPane2);

		tabellaProblemi = new JTable();
		tabellaProblemi.addKeyListener(new TabellaProblemiKeyListener());
		tabellaProblemi.setDefaultEditor(Object.class, new TabellaProblemiTableCellEditor());
		tabellaProblemi.setDefaultRenderer(Object.class, new TabellaProblemiTableCellRenderer());
		tabellaProblemi.setRowHeight(23);
		// The problems table allows one row at a time.
		tabellaProblemi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane2.setViewportView(tabellaProblemi);

		this.visita = visita;

		// The period and last-prescription filters start from the current doctor's settings. With
		// no settings saved, both start off. The period filter is on only when a number of months
		// is set.
		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
		filtroMenuUltimoPeriodo.setSelected(impostazioneMedico != null && impostazioneMedico.getMesiCaricamentoPrescrizioni() != null);
		filtroMenuUltimaPrescrizione.setSelected(impostazioneMedico != null && impostazioneMedico.isCaricamentoUltimaPrescrizione());

		// The choice lists for motivazione, priorita and risultatoEsito are loaded before the form
		// is shown.
		ricaricaMotivazione();
		ricaricaPriorita();
		ricaricaRisultatoEsito();

		((JTextField) motivazione.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));
		((JTextField) risultatoEsito.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(50));

		// The combo is editable, so keystrokes reach its editor rather than the combo. The Enter
		// handler and the focus listener are therefore attached to the editor as well.
		risultatoEsito.getEditor().getEditorComponent().addKeyListener(new RisultatoEsitoKeyListener());
		risultatoEsito.getEditor().getEditorComponent().addFocusListener(new RisultatoEsitoFocusListener());

		tabellaProblemi.setModel(new TabellaProblemiTableModel());

		tabellaAccertamenti.setModel(new TabellaAccertamentiTableModel());
		// Column 0 is collapsed to zero width but kept in the model. It holds the RigaPrescritta
		// that the filter action reads back with getValueAt(row, 0).
		tabellaAccertamenti.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaAccertamenti.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaAccertamenti.getColumnModel().getColumn(0).setPreferredWidth(0);
		// Every column is pinned with equal min, max and preferred widths. The total is
		// 0+20+25+240+85+70+85+295+25 = 845 px. The 863 px scroll pane has no horizontal
		// scrollbar, so this leaves 18 px for the always-visible vertical bar.
		tabellaAccertamenti.getColumnModel().getColumn(1).setMinWidth(20);
		tabellaAccertamenti.getColumnModel().getColumn(1).setMaxWidth(20);
		tabellaAccertamenti.getColumnModel().getColumn(1).setPreferredWidth(20);
		tabellaAccertamenti.getColumnModel().getColumn(2).setMinWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(2).setMaxWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(2).setPreferredWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(3).setMinWidth(240);
		tabellaAccertamenti.getColumnModel().getColumn(3).setMaxWidth(240);
		tabellaAccertamenti.getColumnModel().getColumn(3).setPreferredWidth(240);
		tabellaAccertamenti.getColumnModel().getColumn(4).setMinWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(4).setMaxWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(4).setPreferredWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(5).setMinWidth(70);
		tabellaAccertamenti.getColumnModel().getColumn(5).setMaxWidth(70);
		tabellaAccertamenti.getColumnModel().getColumn(5).setPreferredWidth(70);
		tabellaAccertamenti.getColumnModel().getColumn(6).setMinWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(6).setMaxWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(6).setPreferredWidth(85);
		tabellaAccertamenti.getColumnModel().getColumn(7).setMinWidth(295);
		tabellaAccertamenti.getColumnModel().getColumn(7).setMaxWidth(295);
		tabellaAccertamenti.getColumnModel().getColumn(7).setPreferredWidth(295);
		tabellaAccertamenti.getColumnModel().getColumn(8).setMinWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(8).setMaxWidth(25);
		tabellaAccertamenti.getColumnModel().getColumn(8).setPreferredWidth(25);

		// The same layout applies here. Column 0 is hidden, and 20+380 = 400 px fits the 418 px
		// pane with 18 px left for the vertical bar.
		tabellaProblemi.getColumnModel().getColumn(0).setMinWidth(0);
		tabellaProblemi.getColumnModel().getColumn(0).setMaxWidth(0);
		tabellaProblemi.getColumnModel().getColumn(0).setPreferredWidth(0);
		tabellaProblemi.getColumnModel().getColumn(1).setMinWidth(20);
		tabellaProblemi.getColumnModel().getColumn(1).setMaxWidth(20);
		tabellaProblemi.getColumnModel().getColumn(1).setPreferredWidth(20);
		tabellaProblemi.getColumnModel().getColumn(2).setMinWidth(380);
		tabellaProblemi.getColumnModel().getColumn(2).setMaxWidth(380);
		tabellaProblemi.getColumnModel().getColumn(2).setPreferredWidth(380);

		((JLabel) tabellaProblemi.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(tabellaProblemi,
				tabellaProblemi.getTableHeader().getColumnModel().getColumn(2).getHeaderValue(), false, false, 0, 2)).setDisplayedMnemonic(KeyEvent.VK_B);

		// Fixed column order keeps the pinned widths and the hidden column 0 where they were set.
		tabellaAccertamenti.getTableHeader().setReorderingAllowed(false);
		tabellaProblemi.getTableHeader().setReorderingAllowed(false);

		// JTable throws on a selection interval past the last row, so row 0 is selected only when
		// the table has rows.
		if (tabellaAccertamenti.getRowCount() > 0) {
			tabellaAccertamenti.setRowSelectionInterval(0, 0);
		}

		// This listener is registered on the default toolkit, so it sees key events from every
		// window in the application. The isSelected() check keeps it from acting unless this form
		// is the selected one. It is registered with KEY_EVENT_MASK only, so the cast to KeyEvent
		// always holds.
		awtEventListener = new AWTEventListener() {

			@Override
			public void eventDispatched(AWTEvent event) {

				KeyEvent key = (KeyEvent) event;
				if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
					// A JTable uses Tab to move between its own cells. Consuming Tab here and
					// asking the focus policy for the next component makes Tab leave
					// tabellaProblemi instead. The policy returns salva in both directions when
					// salva is focusable.
					if (key.getKeyCode() == KeyEvent.VK_TAB) {
						if (tabellaProblemi.isFocusOwner()) {
							key.consume();
							if ((key.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
								((JComponent) getFocusTraversalPolicy().getComponentBefore(AccertamentoPrescrizione.this, tabellaProblemi)).requestFocusInWindow();
							} else {
								((JComponent) getFocusTraversalPolicy().getComponentAfter(AccertamentoPrescrizione.this, tabellaProblemi)).requestFocusInWindow();
							}
						}
					} else if ((key.getModifiers() & KeyEvent.ALT_MASK) != 0) {
						// The ALT shortcuts are checked only when the key is not Tab.
						switch (key.getKeyCode()) {
							// ALT with either the keypad plus or the main plus key expands with
							// 'E'. ALT with either minus key collapses with 'C'.
							case KeyEvent.VK_ADD:
							case KeyEvent.VK_PLUS:
								espansione('E');
								break;
							case KeyEvent.VK_SUBTRACT:
							case KeyEvent.VK_MINUS:
								espansione('C');
								break;
							// The header of column 2 only shows B as an underlined mnemonic. The
							// actual ALT+B jump happens here, and it is skipped when the table has
							// no rows to focus.
							case KeyEvent.VK_B:
								if (tabellaProblemi.getRowCount() > 0) {
									tabellaProblemi.requestFocusInWindow();
								}
								break;
						}
					} else if (getFocusOwner() != null && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
						switch (key.getKeyCode()) {
							case KeyEvent.VK_DOWN:
								scorri(true);
								break;
							case KeyEvent.VK_UP:
								scorri(false);
								break;
						}
					}
				}
			}
		};
		// The listener stays registered with the toolkit after the constructor returns. It keeps
		// receiving key events for the whole application.
		Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Enter in the result field acts as a click on visualizzaReferto. That way it goes through the
	 * same action listener as the button.
	 */
	protected class RisultatoEsitoKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {

			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				visualizzaReferto.doClick();
			}
		}
	}

	protected class FiltroMenuUltimaPrescrizioneActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			aggiornaAccertamentiPrescritti();
		}
	}

	protected class FiltroMenuUltimoPeriodoActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			aggiornaAccertamentiPrescritti();
		}
	}

	protected class FiltroMenuAccertamentoActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// When checked, the filter takes its accertamento from the currently selected row's
			// hidden column 0 object. Unchecking clears it, and the list is reloaded either way.
			accertamentoFiltro = filtroMenuAccertamento.isSelected() ? getAccertamentoPrescritto((RigaPrescritta) tabellaAccertamenti.getValueAt(tabellaAccertamenti.getSelectedRow(), 0)).getAccertamento() : null;
			aggiornaAccertamentiPrescritti();
		}
	}

	protected class FiltroMenuRimuoviActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// All three filters are cleared first, so the list reloads only once with no filter
			// applied.
			accertamentoFiltro = null;
			filtroMenuAccertamento.setSelected(false);
			filtroMenuUltimoPeriodo.setSelected(false);
			filtroMenuUltimaPrescrizione.setSelected(false);
			aggiornaAccertamentiPrescritti();
		}
	}

	protected class SchedaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {

			// Nothing happens when no accertamento is current. When it has no scheda, a message is
			// shown instead of an empty viewer.
			if (accertamentoModel != null) {
				if (accertamentoModel.getScheda() != null) {
					HTMLViewer.getViewer().open(accertamentoModel.getScheda().getTesto(), "Scheda");
				} else {
					MessageBox.ok("Non \u00e8 presente nessuna scheda\nper l'accertamento selezionato!", "Accertamenti", 0);
				}
			}
		}
	}
}
