/*
 * Swing settings window for one medico. It loads the ImpostazioneMedico, five ParametroStampa
 * records, the ImpostazioneRelazioneClinica and the medico's Ambulatorio through their managers,
 * spreads their values over seven tabs, and writes them back when Salva is pressed. The
 * constructor builds every widget with fixed bounds, fills the combo lists, creates the managers
 * and then copies each stored value into its widget. isUnsaved walks the same fields and stops at
 * the first difference; save copies the widgets into the managers, runs every valida and only then
 * every salva. The Personali tab lists the Mime entries through a table model that reads the live
 * list, and ImpostazioneMedicoModificaMime windows report edits back through mimeChanged.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.CaricamentoCache;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AmbulatorioManager;
import com.calrafen.mercurio.manager.BancaManager;
import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ImpostazioneRelazioneClinicaManager;
import com.calrafen.mercurio.manager.MimeManager;
import com.calrafen.mercurio.manager.ModalitaPagamentoManager;
import com.calrafen.mercurio.manager.ParametroStampaManager;
import com.calrafen.mercurio.manager.RegistroManager;
import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.ImpostazioneRelazioneClinica;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Mime;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaFile;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

/**
 * Extends Form, whose isUnsaved and save are overridden here, and implements MimeListener so that
 * the Mime editing windows opened from the Personali tab can call mimeChanged once they have
 * changed the list. Every widget is a field, so the constructor, isUnsaved and save can all reach
 * the same controls; the three methods must stay in step, field for field, or a setting is loaded
 * but never saved, or saved without being noticed as changed.
 */
public class ImpostazioneMedicoModifica extends Form implements ImpostazioneMedicoModificaMime.MimeListener {

	/**
	 * Created in the constructor, around the stored ImpostazioneMedico or around the medico when
	 * none is stored yet. Its MODEL backs the Mime table, is the owner passed to the five print
	 * managers and to the relazione clinica manager, and is what inserisci hands to the Mime
	 * editor.
	 */
	private ImpostazioneMedicoManager impostazioneMedicoManager;
	/**
	 * One manager per print format, each built from the same ImpostazioneMedico MODEL and one
	 * ParametroStampaManager name constant. The A4 manager feeds servizioFoglioA4 and its two gap
	 * fields; the other four follow the same pattern for A5 paper, SSN prescriptions, INPS
	 * certificates and free certificates. Each record is validated and saved on its own.
	 */
	private ParametroStampaManager parametroStampaIsoA4Manager;
	private ParametroStampaManager parametroStampaIsoA5Manager;
	private ParametroStampaManager parametroStampaRicSsnManager;
	private ParametroStampaManager parametroStampaCertInpsManager;
	private ParametroStampaManager parametroStampaCertLibManager;
	/**
	 * Wraps the stored ImpostazioneRelazioneClinica for these settings, or a new one tied to the
	 * ImpostazioneMedico MODEL when none is found; it supplies every checkbox and day count on the
	 * Relazione clinica tab.
	 */
	private ImpostazioneRelazioneClinicaManager impostazioneRelazioneClinicaManager;

	/**
	 * Wraps medico.getAmbulatorio(); the Ambulatorio tab and the registro combo on the
	 * Fatturazione tab read from and write to its record.
	 */
	private AmbulatorioManager ambulatorioManager;

	/**
	 * Created lazily by getComuneManager on the first comune lookup and reused afterwards; it
	 * stays null if the comune field is never changed.
	 */
	private ComuneManager comuneManager;
	/**
	 * Comune currently chosen for the ambulatorio. It starts as the object stored in the
	 * ambulatorio record, is replaced only by ComuneFocusListener, and is written back by save.
	 * aggiornaComune mirrors it into the comune and provincia fields; null leaves both fields
	 * empty and saves an ambulatorio without a comune.
	 */
	Comune comuneModel;

	/**
	 * Raw bytes of the invoice header image. It starts as the array held by the ambulatorio record
	 * and is replaced only when caricaIntestazioneFattura reads a new file, so isUnsaved can
	 * detect a new image by comparing array references, and save passes the current array back
	 * unchanged.
	 */
	private byte[] bytesIntestazioneFattura;

	/**
	 * Attached only to labels whose labelFor is a JCheckBox, so the casts below hold. A click on
	 * an enabled label flips its checkbox and moves focus there, which turns the whole caption
	 * into a click target. Labels that the constructor disables, such as those of the
	 * Vaccinazioni, Pressione and BMI rows, ignore clicks, so their checkboxes cannot be changed
	 * this way either.
	 */
	protected class LabelMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (((JLabel) e.getSource()).isEnabled()) {
				((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).setSelected(!((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).isSelected());
				((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).requestFocusInWindow();
			}
		}
	}

	/**
	 * Handler of the Salva button: the window is disposed only after save returns without
	 * throwing, so any validation or storage error keeps the form open with the user's edits
	 * intact.
	 */
	protected class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Impostazioni", 0);
				}
			}
		}
	}

	/**
	 * Reloads the bank list of the Fatturazione tab from BancaManager while trying to keep the
	 * current choice; see ricaricaBanca.
	 */
	protected class RicaricaBancaFatturaImmediataActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaBanca(bancaFatturaImmediata);
		}
	}

	/**
	 * Same reload for the payment modes list, through ricaricaModalitaPagamento.
	 */
	protected class RicaricaModalitaPagamentoFatturaImmediataActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaModalitaPagamento(modalitaPagamentoFatturaImmediata);
		}
	}

	/**
	 * Reloads the registro combo from RegistroManager; see ricaricaRegistro.
	 */
	protected class RicaricaRegistroActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaRegistro();
		}
	}

	/**
	 * Opens the image chooser for the invoice header; the button carries mnemonic Z.
	 */
	protected class CaricaIntestazioneFatturaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			caricaIntestazioneFattura();
		}
	}

	/**
	 * Turns the text typed in the comune field into a Comune when focus leaves the field. The
	 * lookup runs only if the text changed since focus arrived, so merely tabbing through the
	 * field never opens a selection window or beeps. sComune keeps the text seen at focus gain.
	 */
	protected class ComuneFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Snapshot of the text as focus arrives; focusLost compares against it.
			sComune = comune.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Unchanged text skips everything below, including aggiornaComune, so the current
			// comune and provincia stay as they are.
			if (!sComune.equals(comune.getText())) {
				// Blank or whitespace-only text clears the comune rather than searching for it.
				if (comune.getText().trim().equals("")) {
					comuneModel = null;
				} else {
					// cercaComune returns null when nothing matches or the selection list is
					// closed without a choice. comuneModel is then left as it was, so
					// aggiornaComune below writes the old name back: typing "xyz" over a valid
					// comune ends with the previous comune shown again after a beep.
					Comune comuneCercato = cercaComune(comune.getText());
					if (comuneCercato != null) {
						comuneModel = comuneCercato;
					}
					// cercaComune may have opened a ComuneSelezione window, which takes focus;
					// focus is sent on to the component the user was moving to, when the event
					// names one.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				// Runs for every changed text, so after focus loss the field always shows the
				// model's description and the provincia field its code, never the raw typed text.
				aggiornaComune();
			}
		}
	}

	/**
	 * Delete button and Delete key handler; see elimina.
	 */
	protected class EliminaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			elimina();
		}
	}

	/**
	 * Edit button handler, also reached by a double-click on the table; see modifica.
	 */
	protected class ModificaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			modifica();
		}
	}

	/**
	 * Insert button handler, also reached by the Insert key on the table; see inserisci.
	 */
	protected class InserisciActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			inserisci();
		}
	}

	/**
	 * A double-click on a row goes through modifica.doClick, so it behaves exactly like pressing
	 * the edit button, including the check for a selected row.
	 */
	protected class TabellaMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount() == 2) {
				modifica.doClick();
			}
		}
	}

	/**
	 * Delete and Insert on the focused table trigger elimina and inserisci through doClick; the
	 * buttons are not focusable, so these keys are the keyboard path to them. Other keys keep
	 * their normal table behaviour.
	 */
	protected class TabellaKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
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
	 * Read-only view over the Mime list of one ImpostazioneMedico. Row count and cells are read
	 * from getMime() on every call instead of from DefaultTableModel's own vectors, so a refresh
	 * needs only fireTableDataChanged. Column 0 returns the Mime object itself; the constructor
	 * collapses it to zero width and modifica and elimina read it back. Columns 1 and 2 show
	 * estensione and applicazione.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		/**
		 * May be null when the medico has no stored settings; the constructor later installs a new
		 * model built on the manager's MODEL.
		 */
		private ImpostazioneMedico impostazioneMedico;

		public TabellaTableModel(ImpostazioneMedico impostazioneMedico) {
			this.impostazioneMedico = impostazioneMedico;
		}

		@Override
		public int getRowCount() {
			// Zero rows when there are no settings or no list. This covers the first model the
			// constructor installs, which may be built on a null ImpostazioneMedico, and the calls
			// DefaultTableModel's own constructor makes before this class's field is assigned.
			return impostazioneMedico == null || impostazioneMedico.getMime() == null ? 0 : impostazioneMedico.getMime().size();
		}

		@Override
		public int getColumnCount() {
			// Fixed at three columns: the hidden Mime column and the two visible ones.
			return 3;
		}

		@Override
		public String getColumnName(int columnIndex) {
			// Column 0 gets "*" as a heading; its zero width keeps it from showing.
			switch (columnIndex) {
			case 1:
				return "Tipo";
			case 2:
				return "Applicazione";
			default:
				return "*";
			}
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// Each element of the list is cast to Mime; rowIndex is always below getRowCount for
			// the rows JTable asks about.
			Mime mime = (Mime) impostazioneMedico.getMime().get(rowIndex);
			switch (columnIndex) {
			case 1:
				return mime.getEstensione();
			case 2:
				return mime.getApplicazione();
			default:
				return mime;
			}
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Cells are never edited in place; changes go through ImpostazioneMedicoModificaMime,
			// opened by modifica.
			return false;
		}
	}

	/**
	 * Text of the comune field when it last gained focus; ComuneFocusListener compares it on focus
	 * loss to decide whether a lookup is needed. It starts empty.
	 */
	String sComune = "";
	/**
	 * Lies outside the tabbed pane, so it is reachable from every tab; isUnsaved and save both ask
	 * it for focus before reading the widgets.
	 */
	protected JButton salva;
	private JButton ricaricaBancaFatturaImmediata;
	private JLabel labelBancaFatturaImmediata;
	protected JNullableComboBox bancaFatturaImmediata;
	private JButton ricaricaModalitaPagamentoFatturaImmediata;
	private JLabel labelModalitaPagamentoFatturaImmediata;
	protected JNullableComboBox modalitaPagamentoFatturaImmediata;
	private JButton ricaricaRegistro;
	private JLabel labelRegistro;
	/**
	 * Holds Registro objects from RegistroManager; save casts the selection straight to Registro.
	 */
	private JNullableComboBox registro;
	private JPanel panelFatturazione;
	private JButton caricaIntestazioneFattura;
	private JLabel labelIntestazioneFattura;
	/**
	 * Image area for the invoice header; its fixed bounds define the box
	 * visualizzaIntestazioneFattura scales into.
	 */
	private JLabel intestazioneFattura;
	private JLabel labelIntestazione;
	private JTextArea intestazione;
	private JScrollPane scrollPane2;
	private JLabel labelComune;
	/**
	 * Shows the provincia code of comuneModel; disabled, so it is filled only by aggiornaComune.
	 */
	private JTextField provincia;
	/**
	 * Free text that ComuneFocusListener resolves into comuneModel; save never reads this text,
	 * only comuneModel.
	 */
	protected JTextField comune;
	private JLabel labelLocalita;
	private JTextField localita;
	private JLabel labelIndirizzo;
	private JTextField indirizzo;
	private JLabel labelDescrizione;
	private JTextField descrizione;
	private JPanel panelAmbulatorio;
	private JLabel labelAnnotazioni2;
	/**
	 * Each giorni field belongs to the checkbox of the same row on the Relazione clinica tab; the
	 * labels whose names end in 1 and 2 frame it as "ultimi N giorni".
	 */
	private JNumeroTextField giorniAnnotazioni;
	private JLabel labelAnnotazioni1;
	private JLabel labelAnnotazioni;
	private JCheckBox annotazioni;
	private JLabel labelPrestazioni2;
	private JNumeroTextField giorniPrestazioni;
	private JLabel labelPrestazioni1;
	private JLabel labelPrestazioni;
	private JCheckBox prestazioni;
	private JLabel labelProblemi2;
	private JNumeroTextField giorniProblemi;
	private JLabel labelProblemi1;
	private JLabel labelProblemi;
	private JCheckBox problemi;
	private JLabel labelPatologie2;
	private JNumeroTextField giorniPatologie;
	private JLabel labelPatologie1;
	private JLabel labelPatologie;
	private JCheckBox patologie;
	private JLabel labelBmi2;
	private JNumeroTextField giorniBmi;
	private JLabel labelBmi1;
	private JLabel labelBmi;
	private JCheckBox bmi;
	private JLabel labelPressioni2;
	private JNumeroTextField giorniPressioni;
	private JLabel labelPressioni1;
	private JLabel labelPressioni;
	private JCheckBox pressioni;
	private JLabel labelCertificatiLiberi2;
	private JNumeroTextField giorniCertificatiLiberi;
	private JLabel labelCertificatiLiberi1;
	private JLabel labelCertificatiLiberi;
	private JCheckBox certificatiLiberi;
	private JLabel labelProdotti2;
	private JNumeroTextField giorniProdotti;
	private JLabel labelProdotti1;
	private JLabel labelProdotti;
	private JCheckBox prodotti;
	private JLabel labelAccertamenti2;
	private JNumeroTextField giorniAccertamenti;
	private JLabel labelAccertamenti1;
	private JLabel labelAccertamenti;
	private JCheckBox accertamenti;
	private JLabel labelStoriaClinica2;
	private JNumeroTextField giorniStoriaClinica;
	private JLabel labelStoriaClinica1;
	private JLabel labelStoriaClinica;
	private JCheckBox storiaClinica;
	private JLabel labelProdottiContinuativi;
	private JCheckBox prodottiContinuativi;
	private JLabel labelVaccinazioni;
	private JCheckBox vaccinazioni;
	private JLabel labelAnamnesiFisiologica;
	private JCheckBox anamnesiFisiologica;
	private JLabel labelAnamnesiGinecologica;
	private JCheckBox anamnesiGinecologica;
	private JLabel labelAnamnesiFamiliare;
	private JCheckBox anamnesiFamiliare;
	private JLabel labelAllergie;
	private JCheckBox allergie;
	private JPanel panelRelazioneClinica;
	private JLabel labelGapXCertificatoInps;
	/**
	 * The gap fields of every print section take two decimals and are saved as offsets in the
	 * print record without conversion.
	 */
	private JNumeroTextField gapXCertificatoInps;
	private JLabel labelGapYCertificatoInps;
	private JNumeroTextField gapYCertificatoInps;
	private JLabel labelServizioCertificatoInps;
	private JNullableComboBox servizioCertificatoInps;
	private JLabel labelGapXCertificatoLibero;
	private JNumeroTextField gapXCertificatoLibero;
	private JLabel labelGapYCertificatoLibero;
	private JNumeroTextField gapYCertificatoLibero;
	private JLabel labelServizioCertificatoLibero;
	private JNullableComboBox servizioCertificatoLibero;
	private JLabel labelGapYRicettaSsn;
	private JNumeroTextField gapXRicettaSsn;
	private JLabel labelGapXRicettaSsn;
	private JNumeroTextField gapYRicettaSsn;
	private JLabel labelServizioRicettaSsn;
	protected JNullableComboBox servizioRicettaSsn;
	protected JRadioButton stampanteCertificatiLiberiA5;
	protected JRadioButton stampanteRicetteBiancheA5;
	private JLabel labelGapYFoglioA5;
	protected JNumeroTextField gapXFoglioA5;
	private JLabel labelGapXFoglioA5;
	protected JNumeroTextField gapYFoglioA5;
	private JLabel labelServizioFoglioA5;
	protected JNullableComboBox servizioFoglioA5;
	protected JRadioButton stampanteCertificatiLiberiA4;
	protected JRadioButton stampanteRicetteBiancheA4;
	private JLabel labelGapYFoglioA4;
	protected JNumeroTextField gapXFoglioA4;
	private JLabel labelGapXFoglioA4;
	protected JNumeroTextField gapYFoglioA4;
	private JLabel labelServizioFoglioA4;
	private JNullableComboBox servizioFoglioA4;
	private JPanel panelStampanti;
	protected JButton elimina;
	protected JButton modifica;
	protected JButton inserisci;
	private JLabel labelTabella;
	/**
	 * Single-selection table of Mime entries; its model is replaced once in the constructor and
	 * refreshed through mimeChanged.
	 */
	private JTable tabella;
	private JScrollPane scrollPane1;
	private JLabel labelAlt0;
	/**
	 * Last of the ten Alt+digit combos; the focus policy sends Tab from here straight to salva.
	 */
	protected JNullableComboBox alt0;
	private JLabel labelAlt9;
	private JNullableComboBox alt9;
	private JLabel labelAlt8;
	private JNullableComboBox alt8;
	private JLabel labelAlt7;
	private JNullableComboBox alt7;
	private JLabel labelAlt6;
	private JNullableComboBox alt6;
	private JLabel labelAlt5;
	private JNullableComboBox alt5;
	private JLabel labelAlt4;
	private JNullableComboBox alt4;
	private JLabel labelAlt3;
	private JNullableComboBox alt3;
	private JLabel labelAlt2;
	private JNullableComboBox alt2;
	private JLabel labelAlt1;
	private JNullableComboBox alt1;
	protected JPanel panelPersonali;
	private JLabel labelStampaCodiceBarreRicetteBianche;
	private JCheckBox stampaCodiceBarreRicetteBianche;
	private JLabel labelStampaCodiceBarreRicetteSsn;
	private JCheckBox stampaCodiceBarreRicetteSsn;
	private JLabel labelDpc;
	private JTextField dpc;
	private JLabel labelAdesionePrivacy;
	private JTextField adesionePrivacy;
	private JLabel labelTestoRicettaDoppia;
	private JTextField testoRicettaDoppia;
	private JLabel labelRicettaDoppia;
	private JCheckBox ricettaDoppia;
	private JLabel labelStampaSempreProvinciaAsl;
	private JCheckBox stampaSempreProvinciaAsl;
	private JLabel labelOscuraDatiAnagraficiBiancheNonRipetibili;
	private JCheckBox oscuraDatiAnagraficiBiancheNonRipetibili;
	private final JLabel labelStampaCodiceSanitarioProspettoPrestazioni;
	private final JCheckBox stampaCodiceSanitarioProspettoPrestazioni;
	private final JLabel labelChiediCambioCartaBianche;
	private final JCheckBox chiediCambioCartaBianche;
	private final JLabel labelOmettiCodiciNT;
	private final JCheckBox omettiCodiciNT;
	private JPanel panelStampe;
	private JLabel labelComportamentoMotivazioneRiprescrizione;
	private JNullableComboBox comportamentoMotivazioneRiprescrizione;
	private JLabel labelProdottiNonSostituibili;
	private JCheckBox prodottiNonSostituibili;
	private JLabel labelStatisticaPrestazioniMieiPazienti;
	private JCheckBox statisticaPrestazioniMieiPazienti;
	private JLabel labelDisabilitaGestionePrivacy;
	private JCheckBox disabilitaGestionePrivacy;
	private JLabel labelMantieniRicercaAperturaPaziente;
	private JCheckBox mantieniRicercaAperturaPaziente;
	private JLabel labelImportaTuttiPazienti;
	private JCheckBox importaTuttiPazienti;
	private JLabel labelPropostaProdottiEquivalentiMenoCostosi;
	private JCheckBox propostaProdottiEquivalentiMenoCostosi;
	private JLabel labelRicercaAliasPosologieIniziaPer;
	private JCheckBox ricercaAliasPosologieIniziaPer;
	private JLabel labelControlloProdottoContinuativi;
	private JCheckBox controlloProdottoContinuativi;
	private JLabel labelControlloProdottoRiprescrizione;
	private JCheckBox controlloProdottoRiprescrizione;
	private JLabel labelRefertoEsitoVeloce;
	private JCheckBox refertoEsitoVeloce;
	private JLabel labelNotaProdottoVeloce;
	private JCheckBox notaProdottoVeloce;
	private JLabel labelCaricamentoUltimaPrescrizioneProdotti;
	private JCheckBox caricamentoUltimaPrescrizione;
	private JLabel labelMesiCaricamentoProdottiPrescritti;
	private JNumeroTextField mesiCaricamentoPrescrizioni;
	private JLabel labelMesiCaricamentoCertificatiLiberiPreferiti;
	private JNumeroTextField mesiCaricamentoCertificatiLiberiPreferiti;
	private JLabel labelMesiInterazioni;
	private JNumeroTextField mesiInterazioni;
	private JPanel panelGenerali;
	/**
	 * Holds the seven tabs; the focus policy asks it which tab is showing so that Shift+Tab from
	 * salva goes back to alt0 only while Personali is selected.
	 */
	protected JTabbedPane tabbedPane;
	/**
	 * Two ButtonGroups, each joining an A4 and an A5 radio: one for white prescriptions, one for
	 * free certificates. A group allows at most one selection, and save turns the group into the
	 * code "4" or "5".
	 */
	private ButtonGroup stampanteCertificatiLiberi = new ButtonGroup();
	private ButtonGroup stampanteRicetteBianche = new ButtonGroup();

  /**
   * Builds the form for one medico in a fixed order: load the stored settings, create every
   * widget, fill the combo lists, create the managers, then copy each stored value into its
   * widget, and finally size the table columns. The managers must exist before the copying, and
   * each combo list must be filled before a stored value is selected in it; the Mime table is
   * first bound to the raw settings and rebound to the manager's MODEL once the manager exists.
   */
  public ImpostazioneMedicoModifica(MedicoUtente medico) {

    super(false);

    // May be null when this medico has no stored settings yet; the choice of manager constructor
    // further down handles that case.
    ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medico);

    // Window of 455 by 655 pixels with a null layout: every widget below is placed with fixed
    // pixel bounds, so moving one row means shifting its neighbours by hand.
    setBounds(100, 100, 455, 655);
    setTitle("Impostazioni");
    getContentPane().setLayout(null);

    // Overrides the layout order only inside the Stampanti tab and at the edge between the
    // Personali tab and salva; every other component falls through to the position-based order of
    // LayoutFocusTraversalPolicy.
    setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

      @Override
      public Component getComponentAfter(Container aContainer, Component aComponent) {
        // Tab inside the A4 section walks gap X, gap Y, the Ricette bianche radio and then the A4
        // certificate radio before moving on to the A5 printer. The certificate radios sit near
        // the bottom of the tab, beside the Certificato Libero rows, so the position order alone
        // would visit them there instead.
        if (aComponent == gapXFoglioA4) {
          return gapYFoglioA4;
        } else if (aComponent == gapYFoglioA4) {
          return stampanteRicetteBiancheA4;
        } else if (aComponent == stampanteRicetteBiancheA4) {
          return stampanteCertificatiLiberiA4;
        } else if (aComponent == stampanteCertificatiLiberiA4) {
          return servizioFoglioA5;
        } else if (aComponent == gapXFoglioA5) {
          return gapYFoglioA5;
        } else if (aComponent == gapYFoglioA5) {
          return stampanteRicetteBiancheA5;
        } else if (aComponent == stampanteRicetteBiancheA5) {
          return stampanteCertificatiLiberiA5;
        } else if (aComponent == stampanteCertificatiLiberiA5) {
          return servizioRicettaSsn;
        } else if (aComponent == alt0) {
          return salva;
        } else {
          return super.getComponentAfter(aContainer, aComponent);
        }
      }

      @Override
      public Component getComponentBefore(Container aContainer, Component aComponent) {
        // Mirrors getComponentAfter so that Shift+Tab retraces the same chains in reverse, for
        // example from servizioFoglioA5 back to the A4 certificate radio.
        if (aComponent == gapYFoglioA4) {
          return gapXFoglioA4;
        } else if (aComponent == stampanteRicetteBiancheA4) {
          return gapYFoglioA4;
        } else if (aComponent == stampanteCertificatiLiberiA4) {
          return stampanteRicetteBiancheA4;
        } else if (aComponent == servizioFoglioA5) {
          return stampanteCertificatiLiberiA4;
        } else if (aComponent == gapYFoglioA5) {
          return gapXFoglioA5;
        } else if (aComponent == stampanteRicetteBiancheA5) {
          return gapYFoglioA5;
        } else if (aComponent == stampanteCertificatiLiberiA5) {
          return stampanteRicetteBiancheA5;
        } else if (aComponent == servizioRicettaSsn) {
          return stampanteCertificatiLiberiA5;
        } else if (aComponent == salva && tabbedPane.getSelectedComponent() == panelPersonali) {
          return alt0;
        } else {
          return super.getComponentBefore(aContainer, aComponent);
        }
      }
    });

    {
      // The tabbed pane takes 430 by 555 pixels at the top; salva sits below it at y 580 and stays
      // visible whatever tab is shown.
      tabbedPane = new JTabbedPane();
      tabbedPane.setBounds(10, 10, 430, 555);
      getContentPane().add(tabbedPane);
      {
        // Generali tab: three month counts and a column of yes/no options, each a caption at x 20
        // and a 21-pixel checkbox at x 379, with rows 25 pixels apart from y 20 down to y 395.
        panelGenerali = new JPanel();
        panelGenerali.setLayout(null);
        tabbedPane.addTab("Generali", null, panelGenerali, null);
        {
          // Unlike the gap fields, the month fields get no setDecimali call; isUnsaved and save
          // turn their value into an Integer with intValue(), which drops any fractional part, and
          // an empty field into null.
          mesiInterazioni = new JNumeroTextField();
          mesiInterazioni.setHorizontalAlignment(SwingConstants.TRAILING);
          mesiInterazioni.setBounds(350, 20, 50, 23);
          panelGenerali.add(mesiInterazioni);
        }
        {
          labelMesiInterazioni = new JLabel();
          labelMesiInterazioni.setLabelFor(mesiInterazioni);
          labelMesiInterazioni.setText("Numero mesi interazioni fra farmaci");
          labelMesiInterazioni.setBounds(20, 20, 330, 23);
          panelGenerali.add(labelMesiInterazioni);
        }
        {
          mesiCaricamentoCertificatiLiberiPreferiti = new JNumeroTextField();
          mesiCaricamentoCertificatiLiberiPreferiti.setHorizontalAlignment(SwingConstants.TRAILING);
          mesiCaricamentoCertificatiLiberiPreferiti.setBounds(350, 45, 50, 23);
          panelGenerali.add(mesiCaricamentoCertificatiLiberiPreferiti);
        }
        {
          labelMesiCaricamentoCertificatiLiberiPreferiti = new JLabel();
          labelMesiCaricamentoCertificatiLiberiPreferiti.setLabelFor(mesiCaricamentoCertificatiLiberiPreferiti);
          labelMesiCaricamentoCertificatiLiberiPreferiti.setText("Numero mesi calcolo certificati liberi preferiti");
          labelMesiCaricamentoCertificatiLiberiPreferiti.setBounds(20, 45, 330, 23);
          panelGenerali.add(labelMesiCaricamentoCertificatiLiberiPreferiti);
        }
        {
          mesiCaricamentoPrescrizioni = new JNumeroTextField();
          mesiCaricamentoPrescrizioni.setHorizontalAlignment(SwingConstants.TRAILING);
          mesiCaricamentoPrescrizioni.setBounds(350, 70, 50, 23);
          panelGenerali.add(mesiCaricamentoPrescrizioni);
        }
        {
          labelMesiCaricamentoProdottiPrescritti = new JLabel();
          labelMesiCaricamentoProdottiPrescritti.setLabelFor(mesiCaricamentoPrescrizioni);
          labelMesiCaricamentoProdottiPrescritti.setText("Numero mesi visualizzazione storico prescrizioni");
          labelMesiCaricamentoProdottiPrescritti.setBounds(20, 70, 330, 23);
          panelGenerali.add(labelMesiCaricamentoProdottiPrescritti);
        }
        {
          // The checkboxes carry four spaces of text centred over the box, in a 21-pixel slot; the
          // visible caption is the separate JLabel to the left, made clickable by
          // LabelMouseListener.
          caricamentoUltimaPrescrizione = new JCheckBox();
          caricamentoUltimaPrescrizione.setHorizontalTextPosition(SwingConstants.CENTER);
          caricamentoUltimaPrescrizione.setHorizontalAlignment(SwingConstants.TRAILING);
          caricamentoUltimaPrescrizione.setText("    ");
          caricamentoUltimaPrescrizione.setBounds(379, 95, 21, 23);
          panelGenerali.add(caricamentoUltimaPrescrizione);
        }
        {
          labelCaricamentoUltimaPrescrizioneProdotti = new JLabel();
          // Clicking the caption flips caricamentoUltimaPrescrizione; the same listener is
          // attached to every checkbox caption on the form.
          labelCaricamentoUltimaPrescrizioneProdotti.addMouseListener(new LabelMouseListener());
          labelCaricamentoUltimaPrescrizioneProdotti.setLabelFor(caricamentoUltimaPrescrizione);
          labelCaricamentoUltimaPrescrizioneProdotti.setText("Visualizzazione ultima prescrizione");
          labelCaricamentoUltimaPrescrizioneProdotti.setBounds(20, 95, 360, 23);
          panelGenerali.add(labelCaricamentoUltimaPrescrizioneProdotti);
        }
        {
          notaProdottoVeloce = new JCheckBox();
          notaProdottoVeloce.setHorizontalTextPosition(SwingConstants.CENTER);
          notaProdottoVeloce.setText("    ");
          notaProdottoVeloce.setHorizontalAlignment(SwingConstants.TRAILING);
          notaProdottoVeloce.setBounds(379, 120, 21, 23);
          panelGenerali.add(notaProdottoVeloce);
        }
        {
          labelNotaProdottoVeloce = new JLabel();
          labelNotaProdottoVeloce.addMouseListener(new LabelMouseListener());
          labelNotaProdottoVeloce.setLabelFor(notaProdottoVeloce);
          labelNotaProdottoVeloce.setText("Visualizzazione veloce nota prodotto");
          labelNotaProdottoVeloce.setBounds(20, 120, 360, 23);
          panelGenerali.add(labelNotaProdottoVeloce);
        }
        {
          refertoEsitoVeloce = new JCheckBox();
          refertoEsitoVeloce.setHorizontalTextPosition(SwingConstants.CENTER);
          refertoEsitoVeloce.setText("    ");
          refertoEsitoVeloce.setHorizontalAlignment(SwingConstants.TRAILING);
          refertoEsitoVeloce.setBounds(379, 145, 21, 23);
          panelGenerali.add(refertoEsitoVeloce);
        }
        {
          labelRefertoEsitoVeloce = new JLabel();
          labelRefertoEsitoVeloce.addMouseListener(new LabelMouseListener());
          labelRefertoEsitoVeloce.setLabelFor(refertoEsitoVeloce);
          labelRefertoEsitoVeloce.setText("Visualizzazione veloce referto accertamento");
          labelRefertoEsitoVeloce.setBounds(20, 145, 360, 23);
          panelGenerali.add(labelRefertoEsitoVeloce);
        }
        {
          controlloProdottoRiprescrizione = new JCheckBox();
          controlloProdottoRiprescrizione.setText("    ");
          controlloProdottoRiprescrizione.setHorizontalTextPosition(SwingConstants.CENTER);
          controlloProdottoRiprescrizione.setHorizontalAlignment(SwingConstants.TRAILING);
          controlloProdottoRiprescrizione.setBounds(379, 170, 21, 23);
          panelGenerali.add(controlloProdottoRiprescrizione);
        }
        {
          labelControlloProdottoRiprescrizione = new JLabel();
          labelControlloProdottoRiprescrizione.addMouseListener(new LabelMouseListener());
          labelControlloProdottoRiprescrizione.setLabelFor(controlloProdottoRiprescrizione);
          labelControlloProdottoRiprescrizione.setText("Controlli su riprescrizione farmaci / presidi sanitari");
          labelControlloProdottoRiprescrizione.setBounds(20, 170, 360, 23);
          panelGenerali.add(labelControlloProdottoRiprescrizione);
        }
        {
          controlloProdottoContinuativi = new JCheckBox();
          controlloProdottoContinuativi.setText("    ");
          controlloProdottoContinuativi.setHorizontalTextPosition(SwingConstants.CENTER);
          controlloProdottoContinuativi.setHorizontalAlignment(SwingConstants.TRAILING);
          controlloProdottoContinuativi.setBounds(379, 195, 21, 23);
          panelGenerali.add(controlloProdottoContinuativi);
        }
        {
          labelControlloProdottoContinuativi = new JLabel();
          labelControlloProdottoContinuativi.addMouseListener(new LabelMouseListener());
          labelControlloProdottoContinuativi.setLabelFor(controlloProdottoContinuativi);
          labelControlloProdottoContinuativi.setText("Controlli su farmaci / presidi sanitari continuativi");
          labelControlloProdottoContinuativi.setBounds(20, 195, 360, 23);
          panelGenerali.add(labelControlloProdottoContinuativi);
        }
        {
          ricercaAliasPosologieIniziaPer = new JCheckBox();
          ricercaAliasPosologieIniziaPer.setHorizontalTextPosition(SwingConstants.CENTER);
          ricercaAliasPosologieIniziaPer.setHorizontalAlignment(SwingConstants.TRAILING);
          ricercaAliasPosologieIniziaPer.setText("    ");
          ricercaAliasPosologieIniziaPer.setBounds(379, 220, 21, 23);
          panelGenerali.add(ricercaAliasPosologieIniziaPer);
        }
        {
          labelRicercaAliasPosologieIniziaPer = new JLabel();
          labelRicercaAliasPosologieIniziaPer.addMouseListener(new LabelMouseListener());
          labelRicercaAliasPosologieIniziaPer.setLabelFor(ricercaAliasPosologieIniziaPer);
          labelRicercaAliasPosologieIniziaPer.setText("Ricerca su alias posologie con metodo \"Inizia per ...\"");
          labelRicercaAliasPosologieIniziaPer.setBounds(20, 220, 360, 23);
          panelGenerali.add(labelRicercaAliasPosologieIniziaPer);
        }
        {
          propostaProdottiEquivalentiMenoCostosi = new JCheckBox();
          propostaProdottiEquivalentiMenoCostosi.setHorizontalTextPosition(SwingConstants.CENTER);
          propostaProdottiEquivalentiMenoCostosi.setHorizontalAlignment(SwingConstants.TRAILING);
          propostaProdottiEquivalentiMenoCostosi.setText("    ");
          propostaProdottiEquivalentiMenoCostosi.setBounds(379, 245, 21, 23);
          panelGenerali.add(propostaProdottiEquivalentiMenoCostosi);
        }
        {
          labelPropostaProdottiEquivalentiMenoCostosi = new JLabel();
          labelPropostaProdottiEquivalentiMenoCostosi.addMouseListener(new LabelMouseListener());
          labelPropostaProdottiEquivalentiMenoCostosi.setLabelFor(propostaProdottiEquivalentiMenoCostosi);
          labelPropostaProdottiEquivalentiMenoCostosi.setText("Proposta farmaci / presidi sanitari meno costosi");
          labelPropostaProdottiEquivalentiMenoCostosi.setBounds(20, 245, 360, 23);
          panelGenerali.add(labelPropostaProdottiEquivalentiMenoCostosi);
        }
        {
          importaTuttiPazienti = new JCheckBox();
          importaTuttiPazienti.setHorizontalTextPosition(SwingConstants.CENTER);
          importaTuttiPazienti.setHorizontalAlignment(SwingConstants.TRAILING);
          importaTuttiPazienti.setText("    ");
          importaTuttiPazienti.setBounds(379, 270, 21, 23);
          panelGenerali.add(importaTuttiPazienti);
        }
        {
          labelImportaTuttiPazienti = new JLabel();
          labelImportaTuttiPazienti.addMouseListener(new LabelMouseListener());
          labelImportaTuttiPazienti.setLabelFor(importaTuttiPazienti);
          labelImportaTuttiPazienti.setText("Importa dati pazienti di tutti i medici");
          labelImportaTuttiPazienti.setBounds(20, 270, 360, 23);
          panelGenerali.add(labelImportaTuttiPazienti);
        }
        {
          mantieniRicercaAperturaPaziente = new JCheckBox();
          mantieniRicercaAperturaPaziente.setHorizontalTextPosition(SwingConstants.CENTER);
          mantieniRicercaAperturaPaziente.setHorizontalAlignment(SwingConstants.TRAILING);
          mantieniRicercaAperturaPaziente.setText("    ");
          mantieniRicercaAperturaPaziente.setBounds(379, 295, 21, 23);
          panelGenerali.add(mantieniRicercaAperturaPaziente);
        }
        {
          labelMantieniRicercaAperturaPaziente = new JLabel();
          labelMantieniRicercaAperturaPaziente.addMouseListener(new LabelMouseListener());
          labelMantieniRicercaAperturaPaziente.setLabelFor(mantieniRicercaAperturaPaziente);
          labelMantieniRicercaAperturaPaziente.setText("Mantieni ricerca pazienti dopo apertura paziente");
          labelMantieniRicercaAperturaPaziente.setBounds(20, 295, 360, 23);
          panelGenerali.add(labelMantieniRicercaAperturaPaziente);
        }
        {
          disabilitaGestionePrivacy = new JCheckBox();
          disabilitaGestionePrivacy.setHorizontalTextPosition(SwingConstants.CENTER);
          disabilitaGestionePrivacy.setHorizontalAlignment(SwingConstants.TRAILING);
          disabilitaGestionePrivacy.setText("    ");
          disabilitaGestionePrivacy.setBounds(379, 320, 21, 23);
          panelGenerali.add(disabilitaGestionePrivacy);
        }
        {
          labelDisabilitaGestionePrivacy = new JLabel();
          labelDisabilitaGestionePrivacy.addMouseListener(new LabelMouseListener());
          labelDisabilitaGestionePrivacy.setText("Disabilitazione gestione privacy");
          labelDisabilitaGestionePrivacy.setBounds(20, 320, 360, 23);
          // labelFor is set after the text and bounds here, as for the next two rows; the order
          // does not matter as long as it is set before the label is clicked.
          labelDisabilitaGestionePrivacy.setLabelFor(disabilitaGestionePrivacy);
          panelGenerali.add(labelDisabilitaGestionePrivacy);
        }
        {
          prodottiNonSostituibili = new JCheckBox();
          prodottiNonSostituibili.setHorizontalTextPosition(SwingConstants.CENTER);
          prodottiNonSostituibili.setHorizontalAlignment(SwingConstants.TRAILING);
          prodottiNonSostituibili.setText("    ");
          prodottiNonSostituibili.setBounds(379, 345, 21, 23);
          panelGenerali.add(prodottiNonSostituibili);
        }
        {
          labelProdottiNonSostituibili = new JLabel();
          labelProdottiNonSostituibili.addMouseListener(new LabelMouseListener());
          labelProdottiNonSostituibili.setText("Imposta farmaci/presidi sanitari non sostituibili");
          labelProdottiNonSostituibili.setBounds(20, 345, 360, 23);
          labelProdottiNonSostituibili.setLabelFor(prodottiNonSostituibili);
          panelGenerali.add(labelProdottiNonSostituibili);
        }
        {
          statisticaPrestazioniMieiPazienti = new JCheckBox();
          statisticaPrestazioniMieiPazienti.setHorizontalTextPosition(SwingConstants.CENTER);
          statisticaPrestazioniMieiPazienti.setHorizontalAlignment(SwingConstants.TRAILING);
          statisticaPrestazioniMieiPazienti.setText("    ");
          statisticaPrestazioniMieiPazienti.setBounds(379, 370, 21, 23);
          panelGenerali.add(statisticaPrestazioniMieiPazienti);
        }
        {
          labelStatisticaPrestazioniMieiPazienti = new JLabel();
          labelStatisticaPrestazioniMieiPazienti.addMouseListener(new LabelMouseListener());
          labelStatisticaPrestazioniMieiPazienti.setText("Sintesi/prospetto prestazioni di tutti i miei pazienti");
          labelStatisticaPrestazioniMieiPazienti.setBounds(20, 370, 360, 23);
          labelStatisticaPrestazioniMieiPazienti.setLabelFor(statisticaPrestazioniMieiPazienti);
          panelGenerali.add(labelStatisticaPrestazioniMieiPazienti);
        }
        {
          // The choices are filled near the end of the constructor from the comportamenti list,
          // with codes P, S and N; the stored code is mapped back to one of those Item objects
          // through getItem.
          comportamentoMotivazioneRiprescrizione = new JNullableComboBox();
          panelGenerali.add(comportamentoMotivazioneRiprescrizione);
          comportamentoMotivazioneRiprescrizione.setBounds(250, 395, 150, 23);
        }
        {
          labelComportamentoMotivazioneRiprescrizione = new JLabel();
          labelComportamentoMotivazioneRiprescrizione.setLabelFor(comportamentoMotivazioneRiprescrizione);
          labelComportamentoMotivazioneRiprescrizione.setText("Motivazione su riprescrizione");
          labelComportamentoMotivazioneRiprescrizione.setBounds(20, 395, 230, 23);
          panelGenerali.add(labelComportamentoMotivazioneRiprescrizione);
        }
      }
      {
        // Stampe tab. Rows are placed by their y bounds, not by creation order: the checkboxes
        // created right after the first row appear at y 195 to 270, below the text fields and
        // barcode options, and Tab follows the positions.
        panelStampe = new JPanel();
        panelStampe.setLayout(null);
        tabbedPane.addTab("Stampe", null, panelStampe, null);
        {
          stampaSempreProvinciaAsl = new JCheckBox();
          stampaSempreProvinciaAsl.setHorizontalTextPosition(SwingConstants.CENTER);
          stampaSempreProvinciaAsl.setHorizontalAlignment(SwingConstants.TRAILING);
          stampaSempreProvinciaAsl.setText("    ");
          stampaSempreProvinciaAsl.setBounds(379, 20, 21, 23);
          panelStampe.add(stampaSempreProvinciaAsl);
        }
        {
          labelStampaSempreProvinciaAsl = new JLabel();
          labelStampaSempreProvinciaAsl.addMouseListener(new LabelMouseListener());
          labelStampaSempreProvinciaAsl.setLabelFor(stampaSempreProvinciaAsl);
          labelStampaSempreProvinciaAsl.setText("Stampa sempre provincia e ASL in ricetta SSN");
          labelStampaSempreProvinciaAsl.setBounds(20, 20, 360, 23);
          panelStampe.add(labelStampaSempreProvinciaAsl);
        }
        {
          oscuraDatiAnagraficiBiancheNonRipetibili = new JCheckBox();
          oscuraDatiAnagraficiBiancheNonRipetibili.setHorizontalTextPosition(SwingConstants.CENTER);
          oscuraDatiAnagraficiBiancheNonRipetibili.setHorizontalAlignment(SwingConstants.TRAILING);
          oscuraDatiAnagraficiBiancheNonRipetibili.setText("    ");
          oscuraDatiAnagraficiBiancheNonRipetibili.setBounds(379, 195, 21, 23);
          panelStampe.add(oscuraDatiAnagraficiBiancheNonRipetibili);
        }
        {
          labelOscuraDatiAnagraficiBiancheNonRipetibili = new JLabel();
          labelOscuraDatiAnagraficiBiancheNonRipetibili.addMouseListener(new LabelMouseListener());
          labelOscuraDatiAnagraficiBiancheNonRipetibili.setLabelFor(oscuraDatiAnagraficiBiancheNonRipetibili);
          labelOscuraDatiAnagraficiBiancheNonRipetibili.setText("Oscura dati anag. in ricetta bianca farmaci non ripetibili");
          labelOscuraDatiAnagraficiBiancheNonRipetibili.setBounds(20, 195, 360, 23);
          panelStampe.add(labelOscuraDatiAnagraficiBiancheNonRipetibili);
        }
        {
          stampaCodiceSanitarioProspettoPrestazioni = new JCheckBox();
          stampaCodiceSanitarioProspettoPrestazioni.setHorizontalTextPosition(SwingConstants.CENTER);
          stampaCodiceSanitarioProspettoPrestazioni.setHorizontalAlignment(SwingConstants.TRAILING);
          stampaCodiceSanitarioProspettoPrestazioni.setText("    ");
          stampaCodiceSanitarioProspettoPrestazioni.setBounds(379, 220, 21, 23);
          panelStampe.add(stampaCodiceSanitarioProspettoPrestazioni);
        }
        {
          labelStampaCodiceSanitarioProspettoPrestazioni = new JLabel();
          labelStampaCodiceSanitarioProspettoPrestazioni.addMouseListener(new LabelMouseListener());
          labelStampaCodiceSanitarioProspettoPrestazioni.setLabelFor(stampaCodiceSanitarioProspettoPrestazioni);
          labelStampaCodiceSanitarioProspettoPrestazioni.setText("Stampa il codice sanitario nel prospetto delle prestazioni");
          labelStampaCodiceSanitarioProspettoPrestazioni.setBounds(20, 220, 360, 23);
          panelStampe.add(labelStampaCodiceSanitarioProspettoPrestazioni);
        }
        {
          chiediCambioCartaBianche = new JCheckBox();
          chiediCambioCartaBianche.setHorizontalTextPosition(SwingConstants.CENTER);
          chiediCambioCartaBianche.setHorizontalAlignment(SwingConstants.TRAILING);
          chiediCambioCartaBianche.setText("    ");
          chiediCambioCartaBianche.setBounds(379, 245, 21, 23);
          panelStampe.add(chiediCambioCartaBianche);
        }
        {
          labelChiediCambioCartaBianche = new JLabel();
          labelChiediCambioCartaBianche.addMouseListener(new LabelMouseListener());
          labelChiediCambioCartaBianche.setLabelFor(chiediCambioCartaBianche);
          labelChiediCambioCartaBianche.setText("Senza stampe SSN, chiedi la carta per le ricette bianche");
          labelChiediCambioCartaBianche.setBounds(20, 245, 360, 23);
          panelStampe.add(labelChiediCambioCartaBianche);
        }
        {
          omettiCodiciNT = new JCheckBox();
          omettiCodiciNT.setHorizontalTextPosition(SwingConstants.CENTER);
          omettiCodiciNT.setHorizontalAlignment(SwingConstants.TRAILING);
          omettiCodiciNT.setText("    ");
          omettiCodiciNT.setBounds(379, 270, 21, 23);
          panelStampe.add(omettiCodiciNT);
        }
        {
          labelOmettiCodiciNT = new JLabel();
          labelOmettiCodiciNT.addMouseListener(new LabelMouseListener());
          labelOmettiCodiciNT.setLabelFor(omettiCodiciNT);
          labelOmettiCodiciNT.setText("Non stampare i codici NT degli accertamenti");
          labelOmettiCodiciNT.setBounds(20, 270, 360, 23);
          panelStampe.add(labelOmettiCodiciNT);
        }
        {
          ricettaDoppia = new JCheckBox();
          ricettaDoppia.setHorizontalTextPosition(SwingConstants.CENTER);
          ricettaDoppia.setHorizontalAlignment(SwingConstants.TRAILING);
          ricettaDoppia.setText("    ");
          ricettaDoppia.setBounds(379, 45, 21, 23);
          panelStampe.add(ricettaDoppia);
        }
        {
          labelRicettaDoppia = new JLabel();
          labelRicettaDoppia.addMouseListener(new LabelMouseListener());
          labelRicettaDoppia.setLabelFor(ricettaDoppia);
          labelRicettaDoppia.setText("Creazione ricetta doppia dove previsto");
          labelRicettaDoppia.setBounds(20, 45, 360, 23);
          panelStampe.add(labelRicettaDoppia);
        }
        {
          testoRicettaDoppia = new JTextField();
          testoRicettaDoppia.setBounds(200, 70, 200, 23);
          // The dicitura fields get a NumeroMassimoCaratteriDocument with a limit of 50; dpc below
          // gets a limit of 3. isUnsaved compares their text exactly, without trimming.
          testoRicettaDoppia.setDocument(new NumeroMassimoCaratteriDocument(50));
          panelStampe.add(testoRicettaDoppia);
        }
        {
          labelTestoRicettaDoppia = new JLabel();
          labelTestoRicettaDoppia.setLabelFor(testoRicettaDoppia);
          labelTestoRicettaDoppia.setText("Dicitura ricetta doppia");
          labelTestoRicettaDoppia.setBounds(20, 70, 180, 23);
          panelStampe.add(labelTestoRicettaDoppia);
        }
        {
          adesionePrivacy = new JTextField();
          adesionePrivacy.setBounds(200, 95, 200, 23);
          adesionePrivacy.setDocument(new NumeroMassimoCaratteriDocument(50));
          panelStampe.add(adesionePrivacy);
        }
        {
          labelAdesionePrivacy = new JLabel();
          labelAdesionePrivacy.setLabelFor(adesionePrivacy);
          labelAdesionePrivacy.setText("Dicitura privacy");
          labelAdesionePrivacy.setBounds(20, 95, 180, 23);
          panelStampe.add(labelAdesionePrivacy);
        }
        {
          dpc = new JTextField();
          dpc.setBounds(350, 120, 50, 23);
          dpc.setDocument(new NumeroMassimoCaratteriDocument(3));
          panelStampe.add(dpc);
        }
        {
          labelDpc = new JLabel();
          labelDpc.setLabelFor(dpc);
          labelDpc.setText("Dicitura distribuzione per conto");
          labelDpc.setBounds(20, 120, 330, 23);
          panelStampe.add(labelDpc);
        }
        {
          stampaCodiceBarreRicetteBianche = new JCheckBox();
          stampaCodiceBarreRicetteBianche.setHorizontalTextPosition(SwingConstants.CENTER);
          stampaCodiceBarreRicetteBianche.setHorizontalAlignment(SwingConstants.TRAILING);
          stampaCodiceBarreRicetteBianche.setText("    ");
          stampaCodiceBarreRicetteBianche.setBounds(379, 145, 21, 23);
          panelStampe.add(stampaCodiceBarreRicetteBianche);
        }
        {
          labelStampaCodiceBarreRicetteBianche = new JLabel();
          labelStampaCodiceBarreRicetteBianche.addMouseListener(new LabelMouseListener());
          labelStampaCodiceBarreRicetteBianche.setLabelFor(stampaCodiceBarreRicetteBianche);
          labelStampaCodiceBarreRicetteBianche.setText("Stampa codice a barre del paziente in ricetta bianca");
          labelStampaCodiceBarreRicetteBianche.setBounds(20, 145, 360, 23);
          panelStampe.add(labelStampaCodiceBarreRicetteBianche);
        }
        {
          stampaCodiceBarreRicetteSsn = new JCheckBox();
          stampaCodiceBarreRicetteSsn.setHorizontalTextPosition(SwingConstants.CENTER);
          stampaCodiceBarreRicetteSsn.setHorizontalAlignment(SwingConstants.TRAILING);
          stampaCodiceBarreRicetteSsn.setText("    ");
          stampaCodiceBarreRicetteSsn.setBounds(379, 170, 21, 23);
          panelStampe.add(stampaCodiceBarreRicetteSsn);
        }
        {
          labelStampaCodiceBarreRicetteSsn = new JLabel();
          labelStampaCodiceBarreRicetteSsn.addMouseListener(new LabelMouseListener());
          labelStampaCodiceBarreRicetteSsn.setLabelFor(stampaCodiceBarreRicetteSsn);
          labelStampaCodiceBarreRicetteSsn.setText("Stampa codice a barre del paziente in ricetta SSN");
          labelStampaCodiceBarreRicetteSsn.setBounds(20, 170, 360, 23);
          panelStampe.add(labelStampaCodiceBarreRicetteSsn);
        }
      }
      {
        // Personali tab: ten combos bind Alt+1 to Alt+0 to an operation code, then the Mime table
        // with its insert, edit and delete buttons.
        panelPersonali = new JPanel();
        panelPersonali.setLayout(null);
        tabbedPane.addTab("Personali", null, panelPersonali, null);
        {
          alt1 = new JNullableComboBox();
          alt1.setBounds(100, 20, 300, 23);
          panelPersonali.add(alt1);
        }
        {
          labelAlt1 = new JLabel();
          // Mnemonic A on the first label moves focus to alt1, the usual way into this tab from
          // the keyboard.
          labelAlt1.setDisplayedMnemonic('A');
          labelAlt1.setLabelFor(alt1);
          labelAlt1.setText("ALT+1");
          labelAlt1.setBounds(20, 20, 80, 23);
          panelPersonali.add(labelAlt1);
        }
        {
          alt2 = new JNullableComboBox();
          alt2.setBounds(100, 45, 300, 23);
          panelPersonali.add(alt2);
        }
        {
          labelAlt2 = new JLabel();
          labelAlt2.setLabelFor(alt2);
          labelAlt2.setText("ALT+2");
          labelAlt2.setBounds(20, 45, 80, 23);
          panelPersonali.add(labelAlt2);
        }
        {
          alt3 = new JNullableComboBox();
          alt3.setBounds(100, 70, 300, 23);
          panelPersonali.add(alt3);
        }
        {
          labelAlt3 = new JLabel();
          labelAlt3.setLabelFor(alt3);
          labelAlt3.setText("ALT+3");
          labelAlt3.setBounds(20, 70, 80, 23);
          panelPersonali.add(labelAlt3);
        }
        {
          alt4 = new JNullableComboBox();
          alt4.setBounds(100, 95, 300, 23);
          panelPersonali.add(alt4);
        }
        {
          labelAlt4 = new JLabel();
          labelAlt4.setLabelFor(alt4);
          labelAlt4.setText("ALT+4");
          labelAlt4.setBounds(20, 95, 80, 23);
          panelPersonali.add(labelAlt4);
        }
        {
          alt5 = new JNullableComboBox();
          alt5.setBounds(100, 120, 300, 23);
          panelPersonali.add(alt5);
        }
        {
          labelAlt5 = new JLabel();
          labelAlt5.setLabelFor(alt5);
          // The labels for 5 to 8 also show F5 to F8; here that text is only part of the caption.
          labelAlt5.setText("ALT+5 (F5)");
          labelAlt5.setBounds(20, 120, 80, 23);
          panelPersonali.add(labelAlt5);
        }
        {
          alt6 = new JNullableComboBox();
          alt6.setBounds(100, 145, 300, 23);
          panelPersonali.add(alt6);
        }
        {
          labelAlt6 = new JLabel();
          labelAlt6.setLabelFor(alt6);
          labelAlt6.setText("ALT+6 (F6)");
          labelAlt6.setBounds(20, 145, 80, 23);
          panelPersonali.add(labelAlt6);
        }
        {
          alt7 = new JNullableComboBox();
          alt7.setBounds(100, 170, 300, 23);
          panelPersonali.add(alt7);
        }
        {
          labelAlt7 = new JLabel();
          labelAlt7.setLabelFor(alt7);
          labelAlt7.setText("ALT+7 (F7)");
          labelAlt7.setBounds(20, 170, 80, 23);
          panelPersonali.add(labelAlt7);
        }
        {
          alt8 = new JNullableComboBox();
          alt8.setBounds(100, 195, 300, 23);
          panelPersonali.add(alt8);
        }
        {
          labelAlt8 = new JLabel();
          labelAlt8.setLabelFor(alt8);
          labelAlt8.setText("ALT+8 (F8)");
          labelAlt8.setBounds(20, 195, 80, 23);
          panelPersonali.add(labelAlt8);
        }
        {
          alt9 = new JNullableComboBox();
          alt9.setBounds(100, 220, 300, 23);
          panelPersonali.add(alt9);
        }
        {
          labelAlt9 = new JLabel();
          labelAlt9.setLabelFor(alt9);
          labelAlt9.setText("ALT+9");
          labelAlt9.setBounds(20, 220, 80, 23);
          panelPersonali.add(labelAlt9);
        }
        {
          alt0 = new JNullableComboBox();
          alt0.setBounds(100, 245, 300, 23);
          panelPersonali.add(alt0);
        }
        {
          labelAlt0 = new JLabel();
          labelAlt0.setLabelFor(alt0);
          labelAlt0.setText("ALT+0");
          labelAlt0.setBounds(20, 245, 80, 23);
          panelPersonali.add(labelAlt0);
        }
        {
          // The vertical bar is always shown and the horizontal one never; the column widths set
          // at the end of the constructor are chosen to fit inside the remaining width.
          scrollPane1 = new JScrollPane();
          scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
          scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
          scrollPane1.setBounds(20, 325, 335, 170);
          panelPersonali.add(scrollPane1);
          {
            tabella = new JTable();
            tabella.addMouseListener(new TabellaMouseListener());
            tabella.addKeyListener(new TabellaKeyListener());
            // Bound first to the raw settings, which may be null; the constructor replaces this
            // model once impostazioneMedicoManager exists. The mouse and key listeners stay
            // attached across that swap.
            tabella.setModel(new TabellaTableModel(impostazioneMedico));
            tabella.setRowHeight(23);
            // Single selection: modifica and elimina act only on getSelectedRow.
            tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            scrollPane1.setViewportView(tabella);
          }
        }
        {
          labelTabella = new JLabel();
          labelTabella.setLabelFor(tabella);
          // Mnemonic P moves focus to the table, from where Insert and Delete work.
          labelTabella.setDisplayedMnemonic('P');
          labelTabella.setText("Applicazioni");
          labelTabella.setBounds(20, 309, 100, 15);
          panelPersonali.add(labelTabella);
        }
        {
          inserisci = new JButton();
          inserisci.addActionListener(new InserisciActionListener());
          inserisci.setToolTipText("Inserire un'applicazione");
          // The table buttons are not focusable, so they stay out of the Tab chain; from the
          // keyboard they are reached only through Insert and Delete on the table, and edit
          // through a double-click.
          inserisci.setFocusable(false);
          inserisci.setBounds(360, 325, 40, 30);
          panelPersonali.add(inserisci);
          inserisci.setIcon(Costanti.ICONANUOVO);
        }
        {
          modifica = new JButton();
          modifica.addActionListener(new ModificaActionListener());
          modifica.setToolTipText("Modificare un'applicazione");
          modifica.setFocusable(false);
          modifica.setBounds(360, 360, 40, 30);
          panelPersonali.add(modifica);
          modifica.setIcon(Costanti.ICONAMODIFICA);
        }
        {
          elimina = new JButton();
          elimina.addActionListener(new EliminaActionListener());
          elimina.setToolTipText("Eliminare un'applicazione");
          elimina.setFocusable(false);
          elimina.setBounds(360, 395, 40, 30);
          panelPersonali.add(elimina);
          elimina.setIcon(Costanti.ICONAELIMINA);
        }
      }
      {
        // Stampanti tab: five sections, each with a printer combo at x 130 and two gap fields with
        // two decimals. The A4 and A5 sections also carry the radios that choose the paper for
        // white prescriptions and for free certificates.
        panelStampanti = new JPanel();
        panelStampanti.setLayout(null);
        tabbedPane.addTab("Stampanti", null, panelStampanti, null);
        {
          servizioFoglioA4 = new JNullableComboBox();
          servizioFoglioA4.setBounds(130, 20, 270, 23);
          panelStampanti.add(servizioFoglioA4);
        }
        {
          labelServizioFoglioA4 = new JLabel();
          labelServizioFoglioA4.setLabelFor(servizioFoglioA4);
          labelServizioFoglioA4.setBounds(20, 20, 110, 23);
          panelStampanti.add(labelServizioFoglioA4);
          labelServizioFoglioA4.setText("Foglio A4");
        }
        {
          gapXFoglioA4 = new JNumeroTextField();
          gapXFoglioA4.setHorizontalAlignment(SwingConstants.TRAILING);
          // Two decimals; save passes the value to setXOffsetCm as read, and isUnsaved compares it
          // with UtilitaDouble.equals.
          gapXFoglioA4.setDecimali(2);
          gapXFoglioA4.setBounds(130, 45, 50, 23);
          panelStampanti.add(gapXFoglioA4);
        }
        {
          labelGapXFoglioA4 = new JLabel();
          labelGapXFoglioA4.setLabelFor(gapXFoglioA4);
          labelGapXFoglioA4.setText("Gap X");
          labelGapXFoglioA4.setBounds(20, 45, 110, 23);
          panelStampanti.add(labelGapXFoglioA4);
        }
        {
          gapYFoglioA4 = new JNumeroTextField();
          gapYFoglioA4.setHorizontalAlignment(SwingConstants.TRAILING);
          gapYFoglioA4.setDecimali(2);
          gapYFoglioA4.setBounds(130, 70, 50, 23);
          panelStampanti.add(gapYFoglioA4);
        }
        {
          labelGapYFoglioA4 = new JLabel();
          labelGapYFoglioA4.setLabelFor(gapYFoglioA4);
          labelGapYFoglioA4.setText("Gap Y");
          labelGapYFoglioA4.setBounds(20, 70, 110, 23);
          panelStampanti.add(labelGapYFoglioA4);
        }
        {
          stampanteRicetteBiancheA4 = new JRadioButton();
          // Joins the Ricette bianche group with the A5 radio; save stores "4" when this one is
          // selected and "5" in every other case.
          stampanteRicetteBianche.add(stampanteRicetteBiancheA4);
          stampanteRicetteBiancheA4.setHorizontalTextPosition(SwingConstants.LEADING);
          stampanteRicetteBiancheA4.setHorizontalAlignment(SwingConstants.TRAILING);
          stampanteRicetteBiancheA4.setText("Ricette bianche");
          stampanteRicetteBiancheA4.setBounds(250, 45, 150, 23);
          panelStampanti.add(stampanteRicetteBiancheA4);
        }
        {
          stampanteCertificatiLiberiA4 = new JRadioButton();
          // Placed at y 385, beside the Certificato Libero rows rather than the A4 section, and
          // grouped with stampanteCertificatiLiberiA5; the focus policy links it right after the
          // A4 Ricette bianche radio.
          stampanteCertificatiLiberi.add(stampanteCertificatiLiberiA4);
          stampanteCertificatiLiberiA4.setHorizontalTextPosition(SwingConstants.LEADING);
          stampanteCertificatiLiberiA4.setHorizontalAlignment(SwingConstants.TRAILING);
          stampanteCertificatiLiberiA4.setText("A4");
          stampanteCertificatiLiberiA4.setBounds(250, 385, 150, 23);
          panelStampanti.add(stampanteCertificatiLiberiA4);
        }
        {
          servizioFoglioA5 = new JNullableComboBox();
          servizioFoglioA5.setBounds(130, 105, 270, 23);
          panelStampanti.add(servizioFoglioA5);
        }
        {
          labelServizioFoglioA5 = new JLabel();
          labelServizioFoglioA5.setLabelFor(servizioFoglioA5);
          labelServizioFoglioA5.setBounds(20, 105, 110, 23);
          panelStampanti.add(labelServizioFoglioA5);
          labelServizioFoglioA5.setText("Foglio A5");
        }
        {
          gapXFoglioA5 = new JNumeroTextField();
          gapXFoglioA5.setHorizontalAlignment(SwingConstants.TRAILING);
          gapXFoglioA5.setDecimali(2);
          gapXFoglioA5.setBounds(130, 130, 50, 23);
          panelStampanti.add(gapXFoglioA5);
        }
        {
          labelGapXFoglioA5 = new JLabel();
          labelGapXFoglioA5.setLabelFor(gapXFoglioA5);
          labelGapXFoglioA5.setText("Gap X");
          labelGapXFoglioA5.setBounds(20, 130, 110, 23);
          panelStampanti.add(labelGapXFoglioA5);
        }
        {
          gapYFoglioA5 = new JNumeroTextField();
          gapYFoglioA5.setHorizontalAlignment(SwingConstants.TRAILING);
          gapYFoglioA5.setDecimali(2);
          gapYFoglioA5.setBounds(130, 155, 50, 23);
          panelStampanti.add(gapYFoglioA5);
        }
        {
          labelGapYFoglioA5 = new JLabel();
          labelGapYFoglioA5.setLabelFor(gapYFoglioA5);
          labelGapYFoglioA5.setText("Gap Y");
          labelGapYFoglioA5.setBounds(20, 155, 110, 23);
          panelStampanti.add(labelGapYFoglioA5);
        }
        {
          stampanteRicetteBiancheA5 = new JRadioButton();
          // Second member of the Ricette bianche group; selecting it clears
          // stampanteRicetteBiancheA4.
          stampanteRicetteBianche.add(stampanteRicetteBiancheA5);
          stampanteRicetteBiancheA5.setHorizontalTextPosition(SwingConstants.LEADING);
          stampanteRicetteBiancheA5.setHorizontalAlignment(SwingConstants.TRAILING);
          stampanteRicetteBiancheA5.setText("Ricette bianche");
          stampanteRicetteBiancheA5.setBounds(250, 130, 150, 23);
          panelStampanti.add(stampanteRicetteBiancheA5);
        }
        {
          stampanteCertificatiLiberiA5 = new JRadioButton();
          // Placed at y 410, beside the Certificato Libero gap Y row, and paired with the A4
          // certificate radio in its group.
          stampanteCertificatiLiberi.add(stampanteCertificatiLiberiA5);
          stampanteCertificatiLiberiA5.setHorizontalTextPosition(SwingConstants.LEADING);
          stampanteCertificatiLiberiA5.setHorizontalAlignment(SwingConstants.TRAILING);
          stampanteCertificatiLiberiA5.setText("A5");
          stampanteCertificatiLiberiA5.setBounds(250, 410, 150, 23);
          panelStampanti.add(stampanteCertificatiLiberiA5);
        }
        {
          servizioRicettaSsn = new JNullableComboBox();
          servizioRicettaSsn.setBounds(130, 190, 270, 23);
          panelStampanti.add(servizioRicettaSsn);
        }
        {
          labelServizioRicettaSsn = new JLabel();
          labelServizioRicettaSsn.setLabelFor(servizioRicettaSsn);
          labelServizioRicettaSsn.setBounds(20, 190, 110, 23);
          panelStampanti.add(labelServizioRicettaSsn);
          labelServizioRicettaSsn.setText("Ricetta SSN");
        }
        {
          gapXRicettaSsn = new JNumeroTextField();
          gapXRicettaSsn.setHorizontalAlignment(SwingConstants.TRAILING);
          gapXRicettaSsn.setDecimali(2);
          gapXRicettaSsn.setBounds(130, 215, 50, 23);
          panelStampanti.add(gapXRicettaSsn);
        }
        {
          labelGapXRicettaSsn = new JLabel();
          labelGapXRicettaSsn.setLabelFor(gapXRicettaSsn);
          labelGapXRicettaSsn.setText("Gap X");
          labelGapXRicettaSsn.setBounds(20, 215, 110, 23);
          panelStampanti.add(labelGapXRicettaSsn);
        }
        {
          gapYRicettaSsn = new JNumeroTextField();
          gapYRicettaSsn.setHorizontalAlignment(SwingConstants.TRAILING);
          gapYRicettaSsn.setDecimali(2);
          gapYRicettaSsn.setBounds(130, 240, 50, 23);
          panelStampanti.add(gapYRicettaSsn);
        }
        {
          labelGapYRicettaSsn = new JLabel();
          labelGapYRicettaSsn.setLabelFor(gapYRicettaSsn);
          labelGapYRicettaSsn.setText("Gap Y");
          labelGapYRicettaSsn.setBounds(20, 240, 110, 23);
          panelStampanti.add(labelGapYRicettaSsn);
        }
        {
          // The INPS and free-certificate sections each follow the printer combo, gap X, gap Y
          // pattern of the sections above, with rows at 25-pixel steps.
          servizioCertificatoInps = new JNullableComboBox();
          servizioCertificatoInps.setBounds(130, 275, 270, 23);
          panelStampanti.add(servizioCertificatoInps);
        }
        {
          labelServizioCertificatoInps = new JLabel();
          labelServizioCertificatoInps.setLabelFor(servizioCertificatoInps);
          labelServizioCertificatoInps.setBounds(20, 275, 110, 23);
          panelStampanti.add(labelServizioCertificatoInps);
          labelServizioCertificatoInps.setText("Certificato INPS");
        }
        {
          gapXCertificatoInps = new JNumeroTextField();
          gapXCertificatoInps.setHorizontalAlignment(SwingConstants.TRAILING);
          gapXCertificatoInps.setDecimali(2);
          gapXCertificatoInps.setBounds(130, 300, 50, 23);
          panelStampanti.add(gapXCertificatoInps);
        }
        {
          labelGapYCertificatoInps = new JLabel();
          labelGapYCertificatoInps.setLabelFor(gapYCertificatoInps);
          labelGapYCertificatoInps.setText("Gap Y");
          labelGapYCertificatoInps.setBounds(20, 325, 110, 23);
          panelStampanti.add(labelGapYCertificatoInps);
        }
        {
          gapYCertificatoInps = new JNumeroTextField();
          gapYCertificatoInps.setHorizontalAlignment(SwingConstants.TRAILING);
          gapYCertificatoInps.setDecimali(2);
          gapYCertificatoInps.setBounds(130, 325, 50, 23);
          panelStampanti.add(gapYCertificatoInps);
        }
        {
          labelGapXCertificatoInps = new JLabel();
          labelGapXCertificatoInps.setLabelFor(gapXCertificatoInps);
          labelGapXCertificatoInps.setText("Gap X");
          labelGapXCertificatoInps.setBounds(20, 300, 110, 23);
          panelStampanti.add(labelGapXCertificatoInps);
        }
        {
          servizioCertificatoLibero = new JNullableComboBox();
          servizioCertificatoLibero.setBounds(130, 360, 270, 23);
          panelStampanti.add(servizioCertificatoLibero);
        }
        {
          labelServizioCertificatoLibero = new JLabel();
          labelServizioCertificatoLibero.setLabelFor(servizioCertificatoLibero);
          labelServizioCertificatoLibero.setBounds(20, 360, 110, 23);
          panelStampanti.add(labelServizioCertificatoLibero);
          labelServizioCertificatoLibero.setText("Certificato Libero");
        }
        {
          gapXCertificatoLibero = new JNumeroTextField();
          gapXCertificatoLibero.setHorizontalAlignment(SwingConstants.TRAILING);
          gapXCertificatoLibero.setDecimali(2);
          gapXCertificatoLibero.setBounds(130, 385, 50, 23);
          panelStampanti.add(gapXCertificatoLibero);
        }
        {
          labelGapYCertificatoLibero = new JLabel();
          labelGapYCertificatoLibero.setLabelFor(gapYCertificatoLibero);
          labelGapYCertificatoLibero.setText("Gap Y");
          labelGapYCertificatoLibero.setBounds(20, 410, 110, 23);
          panelStampanti.add(labelGapYCertificatoLibero);
        }
        {
          gapYCertificatoLibero = new JNumeroTextField();
          gapYCertificatoLibero.setHorizontalAlignment(SwingConstants.TRAILING);
          gapYCertificatoLibero.setDecimali(2);
          gapYCertificatoLibero.setBounds(130, 410, 50, 23);
          panelStampanti.add(gapYCertificatoLibero);
        }
        {
          labelGapXCertificatoLibero = new JLabel();
          labelGapXCertificatoLibero.setLabelFor(gapXCertificatoLibero);
          labelGapXCertificatoLibero.setText("Gap X");
          labelGapXCertificatoLibero.setBounds(20, 385, 110, 23);
          panelStampanti.add(labelGapXCertificatoLibero);
        }
      }
      {
        // Relazione clinica tab: the first six rows are plain checkboxes at x 265; the next ten
        // add an "ultimi N giorni" field at x 300, with the checkbox moved to x 205 to make room.
        panelRelazioneClinica = new JPanel();
        panelRelazioneClinica.setLayout(null);
        tabbedPane.addTab("Relazione clinica", null, panelRelazioneClinica, null);
        {
          allergie = new JCheckBox();
          allergie.setHorizontalAlignment(SwingConstants.TRAILING);
          allergie.setText("    ");
          allergie.setHorizontalTextPosition(SwingConstants.CENTER);
          allergie.setBounds(265, 20, 21, 23);
          panelRelazioneClinica.add(allergie);
        }
        {
          labelAllergie = new JLabel();
          labelAllergie.addMouseListener(new LabelMouseListener());
          labelAllergie.setLabelFor(allergie);
          labelAllergie.setText("Allergie");
          labelAllergie.setBounds(20, 20, 240, 23);
          panelRelazioneClinica.add(labelAllergie);
        }
        {
          anamnesiFamiliare = new JCheckBox();
          anamnesiFamiliare.setHorizontalTextPosition(SwingConstants.CENTER);
          anamnesiFamiliare.setHorizontalAlignment(SwingConstants.TRAILING);
          anamnesiFamiliare.setText("    ");
          anamnesiFamiliare.setBounds(265, 45, 21, 23);
          panelRelazioneClinica.add(anamnesiFamiliare);
        }
        {
          labelAnamnesiFamiliare = new JLabel();
          labelAnamnesiFamiliare.addMouseListener(new LabelMouseListener());
          labelAnamnesiFamiliare.setLabelFor(anamnesiFamiliare);
          labelAnamnesiFamiliare.setText("Anamnesi familiare");
          labelAnamnesiFamiliare.setBounds(20, 45, 240, 23);
          panelRelazioneClinica.add(labelAnamnesiFamiliare);
        }
        {
          anamnesiGinecologica = new JCheckBox();
          anamnesiGinecologica.setHorizontalTextPosition(SwingConstants.CENTER);
          anamnesiGinecologica.setHorizontalAlignment(SwingConstants.TRAILING);
          anamnesiGinecologica.setText("    ");
          anamnesiGinecologica.setBounds(265, 70, 21, 23);
          panelRelazioneClinica.add(anamnesiGinecologica);
        }
        {
          labelAnamnesiGinecologica = new JLabel();
          labelAnamnesiGinecologica.addMouseListener(new LabelMouseListener());
          labelAnamnesiGinecologica.setLabelFor(anamnesiGinecologica);
          labelAnamnesiGinecologica.setText("Anamnesi ginecologica");
          labelAnamnesiGinecologica.setBounds(20, 70, 240, 23);
          panelRelazioneClinica.add(labelAnamnesiGinecologica);
        }
        {
          anamnesiFisiologica = new JCheckBox();
          anamnesiFisiologica.setHorizontalTextPosition(SwingConstants.CENTER);
          anamnesiFisiologica.setHorizontalAlignment(SwingConstants.TRAILING);
          anamnesiFisiologica.setText("    ");
          anamnesiFisiologica.setBounds(265, 95, 21, 23);
          panelRelazioneClinica.add(anamnesiFisiologica);
        }
        {
          labelAnamnesiFisiologica = new JLabel();
          labelAnamnesiFisiologica.addMouseListener(new LabelMouseListener());
          labelAnamnesiFisiologica.setLabelFor(anamnesiFisiologica);
          labelAnamnesiFisiologica.setText("Anamnesi fisiologica");
          labelAnamnesiFisiologica.setBounds(20, 95, 240, 23);
          panelRelazioneClinica.add(labelAnamnesiFisiologica);
        }
        {
          vaccinazioni = new JCheckBox();
          vaccinazioni.setHorizontalTextPosition(SwingConstants.CENTER);
          vaccinazioni.setHorizontalAlignment(SwingConstants.TRAILING);
          vaccinazioni.setText("    ");
          vaccinazioni.setBounds(265, 120, 21, 23);
          panelRelazioneClinica.add(vaccinazioni);
          // Vaccinazioni is shown but disabled together with its caption; its stored value is
          // still loaded into the checkbox and written back by save, which reads isSelected
          // regardless of the enabled state.
          vaccinazioni.setEnabled(false);
        }
        {
          labelVaccinazioni = new JLabel();
          labelVaccinazioni.addMouseListener(new LabelMouseListener());
          labelVaccinazioni.setLabelFor(vaccinazioni);
          labelVaccinazioni.setText("Vaccinazioni");
          labelVaccinazioni.setBounds(20, 120, 240, 23);
          panelRelazioneClinica.add(labelVaccinazioni);
          labelVaccinazioni.setEnabled(false);
        }
        {
          prodottiContinuativi = new JCheckBox();
          prodottiContinuativi.setHorizontalTextPosition(SwingConstants.CENTER);
          prodottiContinuativi.setHorizontalAlignment(SwingConstants.TRAILING);
          prodottiContinuativi.setText("    ");
          prodottiContinuativi.setBounds(265, 145, 21, 23);
          panelRelazioneClinica.add(prodottiContinuativi);
        }
        {
          labelProdottiContinuativi = new JLabel();
          labelProdottiContinuativi.addMouseListener(new LabelMouseListener());
          labelProdottiContinuativi.setLabelFor(prodottiContinuativi);
          labelProdottiContinuativi.setText("Farmaci / presidi sanitari continuativi");
          labelProdottiContinuativi.setBounds(20, 145, 240, 23);
          panelRelazioneClinica.add(labelProdottiContinuativi);
        }
        {
          storiaClinica = new JCheckBox();
          storiaClinica.setHorizontalTextPosition(SwingConstants.CENTER);
          storiaClinica.setHorizontalAlignment(SwingConstants.TRAILING);
          storiaClinica.setText("    ");
          storiaClinica.setBounds(205, 170, 21, 23);
          panelRelazioneClinica.add(storiaClinica);
        }
        {
          labelStoriaClinica = new JLabel();
          labelStoriaClinica.addMouseListener(new LabelMouseListener());
          labelStoriaClinica.setLabelFor(storiaClinica);
          labelStoriaClinica.setText("Ricoveri");
          labelStoriaClinica.setBounds(20, 170, 180, 23);
          panelRelazioneClinica.add(labelStoriaClinica);
        }
        {
          labelStoriaClinica1 = new JLabel();
          labelStoriaClinica1.setText("ultimi");
          labelStoriaClinica1.setBounds(255, 170, 45, 23);
          panelRelazioneClinica.add(labelStoriaClinica1);
        }
        {
          giorniStoriaClinica = new JNumeroTextField();
          giorniStoriaClinica.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniStoriaClinica.setBounds(300, 170, 50, 23);
          panelRelazioneClinica.add(giorniStoriaClinica);
        }
        {
          labelStoriaClinica2 = new JLabel();
          labelStoriaClinica2.setText("giorni");
          labelStoriaClinica2.setBounds(355, 170, 45, 23);
          panelRelazioneClinica.add(labelStoriaClinica2);
        }
        {
          accertamenti = new JCheckBox();
          accertamenti.setHorizontalTextPosition(SwingConstants.CENTER);
          accertamenti.setHorizontalAlignment(SwingConstants.TRAILING);
          accertamenti.setText("    ");
          accertamenti.setBounds(205, 195, 21, 23);
          panelRelazioneClinica.add(accertamenti);
        }
        {
          labelAccertamenti = new JLabel();
          labelAccertamenti.addMouseListener(new LabelMouseListener());
          labelAccertamenti.setLabelFor(accertamenti);
          labelAccertamenti.setText("Accertamenti");
          labelAccertamenti.setBounds(20, 195, 180, 23);
          panelRelazioneClinica.add(labelAccertamenti);
        }
        {
          labelAccertamenti1 = new JLabel();
          labelAccertamenti1.setText("ultimi");
          labelAccertamenti1.setBounds(255, 195, 45, 23);
          panelRelazioneClinica.add(labelAccertamenti1);
        }
        {
          giorniAccertamenti = new JNumeroTextField();
          giorniAccertamenti.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniAccertamenti.setBounds(300, 195, 50, 23);
          panelRelazioneClinica.add(giorniAccertamenti);
        }
        {
          labelAccertamenti2 = new JLabel();
          labelAccertamenti2.setText("giorni");
          labelAccertamenti2.setBounds(355, 195, 45, 23);
          panelRelazioneClinica.add(labelAccertamenti2);
        }
        {
          prodotti = new JCheckBox();
          prodotti.setHorizontalTextPosition(SwingConstants.CENTER);
          prodotti.setHorizontalAlignment(SwingConstants.TRAILING);
          prodotti.setText("    ");
          prodotti.setBounds(205, 220, 21, 23);
          panelRelazioneClinica.add(prodotti);
        }
        {
          labelProdotti = new JLabel();
          labelProdotti.addMouseListener(new LabelMouseListener());
          labelProdotti.setLabelFor(prodotti);
          labelProdotti.setText("Farmaci / presidi sanitari");
          labelProdotti.setBounds(20, 220, 180, 23);
          panelRelazioneClinica.add(labelProdotti);
        }
        {
          labelProdotti1 = new JLabel();
          labelProdotti1.setText("ultimi");
          labelProdotti1.setBounds(255, 220, 45, 23);
          panelRelazioneClinica.add(labelProdotti1);
        }
        {
          giorniProdotti = new JNumeroTextField();
          giorniProdotti.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniProdotti.setBounds(300, 220, 50, 23);
          panelRelazioneClinica.add(giorniProdotti);
        }
        {
          labelProdotti2 = new JLabel();
          labelProdotti2.setText("giorni");
          labelProdotti2.setBounds(355, 220, 45, 23);
          panelRelazioneClinica.add(labelProdotti2);
        }
        {
          certificatiLiberi = new JCheckBox();
          certificatiLiberi.setHorizontalTextPosition(SwingConstants.CENTER);
          certificatiLiberi.setHorizontalAlignment(SwingConstants.TRAILING);
          certificatiLiberi.setText("    ");
          certificatiLiberi.setBounds(205, 245, 21, 23);
          panelRelazioneClinica.add(certificatiLiberi);
          // The whole Certificati liberi row is disabled, as are the Pressione, BMI and
          // Prestazioni rows below; their values still pass through load, isUnsaved and save
          // unchanged.
          certificatiLiberi.setEnabled(false);
        }
        {
          labelCertificatiLiberi = new JLabel();
          labelCertificatiLiberi.addMouseListener(new LabelMouseListener());
          labelCertificatiLiberi.setLabelFor(certificatiLiberi);
          labelCertificatiLiberi.setText("Certificati liberi");
          labelCertificatiLiberi.setBounds(20, 245, 180, 23);
          panelRelazioneClinica.add(labelCertificatiLiberi);
          labelCertificatiLiberi.setEnabled(false);
        }
        {
          labelCertificatiLiberi1 = new JLabel();
          labelCertificatiLiberi1.setText("ultimi");
          labelCertificatiLiberi1.setBounds(255, 245, 45, 23);
          panelRelazioneClinica.add(labelCertificatiLiberi1);
          labelCertificatiLiberi1.setEnabled(false);
        }
        {
          giorniCertificatiLiberi = new JNumeroTextField();
          giorniCertificatiLiberi.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniCertificatiLiberi.setBounds(300, 245, 50, 23);
          panelRelazioneClinica.add(giorniCertificatiLiberi);
          giorniCertificatiLiberi.setEnabled(false);
        }
        {
          labelCertificatiLiberi2 = new JLabel();
          labelCertificatiLiberi2.setText("giorni");
          labelCertificatiLiberi2.setBounds(355, 245, 45, 23);
          panelRelazioneClinica.add(labelCertificatiLiberi2);
          labelCertificatiLiberi2.setEnabled(false);
        }
        {
          pressioni = new JCheckBox();
          pressioni.setHorizontalTextPosition(SwingConstants.CENTER);
          pressioni.setHorizontalAlignment(SwingConstants.TRAILING);
          pressioni.setText("    ");
          pressioni.setBounds(205, 270, 21, 23);
          panelRelazioneClinica.add(pressioni);
          pressioni.setEnabled(false);
        }
        {
          labelPressioni = new JLabel();
          labelPressioni.addMouseListener(new LabelMouseListener());
          labelPressioni.setLabelFor(pressioni);
          labelPressioni.setText("Pressione");
          labelPressioni.setBounds(20, 270, 180, 23);
          panelRelazioneClinica.add(labelPressioni);
          labelPressioni.setEnabled(false);
        }
        {
          labelPressioni1 = new JLabel();
          labelPressioni1.setText("ultimi");
          labelPressioni1.setBounds(255, 270, 45, 23);
          panelRelazioneClinica.add(labelPressioni1);
          labelPressioni1.setEnabled(false);
        }
        {
          giorniPressioni = new JNumeroTextField();
          giorniPressioni.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniPressioni.setBounds(300, 270, 50, 23);
          panelRelazioneClinica.add(giorniPressioni);
          giorniPressioni.setEnabled(false);
        }
        {
          labelPressioni2 = new JLabel();
          labelPressioni2.setText("giorni");
          labelPressioni2.setBounds(355, 270, 45, 23);
          panelRelazioneClinica.add(labelPressioni2);
          labelPressioni2.setEnabled(false);
        }
        {
          bmi = new JCheckBox();
          bmi.setHorizontalTextPosition(SwingConstants.CENTER);
          bmi.setHorizontalAlignment(SwingConstants.TRAILING);
          bmi.setText("    ");
          bmi.setBounds(205, 295, 21, 23);
          panelRelazioneClinica.add(bmi);
          bmi.setEnabled(false);
        }
        {
          labelBmi = new JLabel();
          labelBmi.addMouseListener(new LabelMouseListener());
          labelBmi.setLabelFor(bmi);
          labelBmi.setText("BMI");
          labelBmi.setBounds(20, 295, 180, 23);
          panelRelazioneClinica.add(labelBmi);
          labelBmi.setEnabled(false);
        }
        {
          labelBmi1 = new JLabel();
          labelBmi1.setText("ultimi");
          labelBmi1.setBounds(255, 295, 45, 23);
          panelRelazioneClinica.add(labelBmi1);
          labelBmi1.setEnabled(false);
        }
        {
          giorniBmi = new JNumeroTextField();
          giorniBmi.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniBmi.setBounds(300, 295, 50, 23);
          panelRelazioneClinica.add(giorniBmi);
          giorniBmi.setEnabled(false);
        }
        {
          labelBmi2 = new JLabel();
          labelBmi2.setText("giorni");
          labelBmi2.setBounds(355, 295, 45, 23);
          panelRelazioneClinica.add(labelBmi2);
          labelBmi2.setEnabled(false);
        }
        {
          patologie = new JCheckBox();
          patologie.setHorizontalTextPosition(SwingConstants.CENTER);
          patologie.setHorizontalAlignment(SwingConstants.TRAILING);
          patologie.setText("    ");
          patologie.setBounds(205, 320, 21, 23);
          panelRelazioneClinica.add(patologie);
        }
        {
          labelPatologie = new JLabel();
          labelPatologie.addMouseListener(new LabelMouseListener());
          labelPatologie.setLabelFor(patologie);
          labelPatologie.setText("Patologie");
          labelPatologie.setBounds(20, 320, 180, 23);
          panelRelazioneClinica.add(labelPatologie);
        }
        {
          labelPatologie1 = new JLabel();
          labelPatologie1.setText("ultimi");
          labelPatologie1.setBounds(255, 320, 45, 23);
          panelRelazioneClinica.add(labelPatologie1);
        }
        {
          giorniPatologie = new JNumeroTextField();
          giorniPatologie.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniPatologie.setBounds(300, 320, 50, 23);
          panelRelazioneClinica.add(giorniPatologie);
        }
        {
          labelPatologie2 = new JLabel();
          labelPatologie2.setText("giorni");
          labelPatologie2.setBounds(355, 320, 45, 23);
          panelRelazioneClinica.add(labelPatologie2);
        }
        {
          problemi = new JCheckBox();
          problemi.setHorizontalTextPosition(SwingConstants.CENTER);
          problemi.setHorizontalAlignment(SwingConstants.TRAILING);
          problemi.setText("    ");
          problemi.setBounds(205, 345, 21, 23);
          panelRelazioneClinica.add(problemi);
        }
        {
          labelProblemi = new JLabel();
          labelProblemi.addMouseListener(new LabelMouseListener());
          labelProblemi.setLabelFor(problemi);
          labelProblemi.setText("Problemi");
          labelProblemi.setBounds(20, 345, 180, 23);
          panelRelazioneClinica.add(labelProblemi);
        }
        {
          labelProblemi1 = new JLabel();
          labelProblemi1.setText("ultimi");
          labelProblemi1.setBounds(255, 345, 45, 23);
          panelRelazioneClinica.add(labelProblemi1);
        }
        {
          giorniProblemi = new JNumeroTextField();
          giorniProblemi.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniProblemi.setBounds(300, 345, 50, 23);
          panelRelazioneClinica.add(giorniProblemi);
        }
        {
          labelProblemi2 = new JLabel();
          labelProblemi2.setText("giorni");
          labelProblemi2.setBounds(355, 345, 45, 23);
          panelRelazioneClinica.add(labelProblemi2);
        }
        {
          prestazioni = new JCheckBox();
          prestazioni.setHorizontalTextPosition(SwingConstants.CENTER);
          prestazioni.setHorizontalAlignment(SwingConstants.TRAILING);
          prestazioni.setText("    ");
          prestazioni.setBounds(205, 370, 21, 23);
          panelRelazioneClinica.add(prestazioni);
          prestazioni.setEnabled(false);
        }
        {
          labelPrestazioni = new JLabel();
          labelPrestazioni.addMouseListener(new LabelMouseListener());
          labelPrestazioni.setLabelFor(prestazioni);
          labelPrestazioni.setText("Prestazioni");
          labelPrestazioni.setBounds(20, 370, 180, 23);
          panelRelazioneClinica.add(labelPrestazioni);
          labelPrestazioni.setEnabled(false);
        }
        {
          labelPrestazioni1 = new JLabel();
          labelPrestazioni1.setText("ultimi");
          labelPrestazioni1.setBounds(255, 370, 45, 23);
          panelRelazioneClinica.add(labelPrestazioni1);
          labelPrestazioni1.setEnabled(false);
        }
        {
          giorniPrestazioni = new JNumeroTextField();
          giorniPrestazioni.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniPrestazioni.setBounds(300, 370, 50, 23);
          panelRelazioneClinica.add(giorniPrestazioni);
          giorniPrestazioni.setEnabled(false);
        }
        {
          labelPrestazioni2 = new JLabel();
          labelPrestazioni2.setText("giorni");
          labelPrestazioni2.setBounds(355, 370, 45, 23);
          panelRelazioneClinica.add(labelPrestazioni2);
          labelPrestazioni2.setEnabled(false);
        }
        {
          annotazioni = new JCheckBox();
          annotazioni.setHorizontalTextPosition(SwingConstants.CENTER);
          annotazioni.setHorizontalAlignment(SwingConstants.TRAILING);
          annotazioni.setText("    ");
          annotazioni.setBounds(205, 395, 21, 23);
          panelRelazioneClinica.add(annotazioni);
        }
        {
          labelAnnotazioni = new JLabel();
          labelAnnotazioni.addMouseListener(new LabelMouseListener());
          labelAnnotazioni.setLabelFor(annotazioni);
          labelAnnotazioni.setText("Annotazioni");
          labelAnnotazioni.setBounds(20, 395, 180, 23);
          panelRelazioneClinica.add(labelAnnotazioni);
        }
        {
          labelAnnotazioni1 = new JLabel();
          labelAnnotazioni1.setText("ultimi");
          labelAnnotazioni1.setBounds(255, 395, 45, 23);
          panelRelazioneClinica.add(labelAnnotazioni1);
        }
        {
          giorniAnnotazioni = new JNumeroTextField();
          giorniAnnotazioni.setHorizontalAlignment(SwingConstants.TRAILING);
          giorniAnnotazioni.setBounds(300, 395, 50, 23);
          panelRelazioneClinica.add(giorniAnnotazioni);
        }
        {
          labelAnnotazioni2 = new JLabel();
          labelAnnotazioni2.setText("giorni");
          labelAnnotazioni2.setBounds(355, 395, 45, 23);
          panelRelazioneClinica.add(labelAnnotazioni2);
        }
      }
      {
        // Ambulatorio tab: description, address and locality of the medico's ambulatorio, the
        // comune with its provincia, a free-text header and the invoice header image.
        panelAmbulatorio = new JPanel();
        panelAmbulatorio.setLayout(null);
        tabbedPane.addTab("Ambulatorio", null, panelAmbulatorio, null);
        {
          descrizione = new JTextField();
          descrizione.setBounds(100, 20, 300, 23);
          // Limit of 100 through NumeroMassimoCaratteriDocument, the same for indirizzo and
          // localita below.
          descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
          panelAmbulatorio.add(descrizione);
        }
        {
          labelDescrizione = new JLabel();
          labelDescrizione.setLabelFor(descrizione);
          labelDescrizione.setText("Descrizione");
          labelDescrizione.setBounds(20, 20, 80, 23);
          panelAmbulatorio.add(labelDescrizione);
        }
        {
          indirizzo = new JTextField();
          indirizzo.setBounds(100, 45, 300, 23);
          indirizzo.setDocument(new NumeroMassimoCaratteriDocument(100));
          panelAmbulatorio.add(indirizzo);
        }
        {
          labelIndirizzo = new JLabel();
          labelIndirizzo.setLabelFor(indirizzo);
          labelIndirizzo.setText("Indirizzo");
          labelIndirizzo.setBounds(20, 45, 80, 23);
          panelAmbulatorio.add(labelIndirizzo);
        }
        {
          localita = new JTextField();
          localita.setBounds(100, 70, 300, 23);
          localita.setDocument(new NumeroMassimoCaratteriDocument(100));
          panelAmbulatorio.add(localita);
        }
        {
          labelLocalita = new JLabel();
          labelLocalita.setLabelFor(localita);
          labelLocalita.setText("Localit\u00e0");
          labelLocalita.setBounds(20, 70, 80, 23);
          panelAmbulatorio.add(labelLocalita);
        }
        {
          comune = new JTextField();
          // ComuneFocusListener resolves the typed name into comuneModel when the field loses
          // focus.
          comune.addFocusListener(new ComuneFocusListener());
          comune.setBounds(100, 95, 260, 23);
          panelAmbulatorio.add(comune);
        }
        {
          provincia = new JTextField();
          provincia.setHorizontalAlignment(SwingConstants.CENTER);
          provincia.setBounds(360, 95, 40, 23);
          // Disabled: the provincia is never typed, only filled by aggiornaComune from the chosen
          // Comune.
          provincia.setEnabled(false);
          panelAmbulatorio.add(provincia);
        }
        {
          labelComune = new JLabel();
          labelComune.setLabelFor(comune);
          labelComune.setText("Comune");
          labelComune.setBounds(20, 95, 80, 23);
          panelAmbulatorio.add(labelComune);
        }
        {
          scrollPane2 = new JScrollPane();
          scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
          scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
          scrollPane2.setBounds(20, 145, 380, 120);
          panelAmbulatorio.add(scrollPane2);
          {
            intestazione = new JTextArea();
            // Wraps at word boundaries, so the horizontal bar that the scroll pane disables is
            // never needed.
            intestazione.setLineWrap(true);
            intestazione.setWrapStyleWord(true);
            scrollPane2.setViewportView(intestazione);
          }
        }
        {
          labelIntestazione = new JLabel();
          labelIntestazione.setLabelFor(intestazione);
          labelIntestazione.setText("Intestazione");
          labelIntestazione.setBounds(20, 130, 85, 15);
          panelAmbulatorio.add(labelIntestazione);
        }
        {
          intestazioneFattura = new JLabel();
          intestazioneFattura.setHorizontalTextPosition(SwingConstants.CENTER);
          intestazioneFattura.setHorizontalAlignment(SwingConstants.CENTER);
          intestazioneFattura.setBounds(20, 305, 380, 190);
          // Borrows the border of the descrizione field plus a white opaque background so the
          // image box looks like an input area; visualizzaIntestazioneFattura scales the image
          // into these 380 by 190 bounds.
          intestazioneFattura.setBorder(descrizione.getBorder());
          intestazioneFattura.setBackground(Color.WHITE);
          intestazioneFattura.setOpaque(true);
          panelAmbulatorio.add(intestazioneFattura);
        }
        {
          labelIntestazioneFattura = new JLabel();
          labelIntestazioneFattura.setText("Intestazione fattura");
          labelIntestazioneFattura.setBounds(20, 280, 150, 23);
          // The label has no labelFor, so it only shows the underlined Z; Alt+Z reaches
          // caricaIntestazioneFattura through the button's mnemonic.
          labelIntestazioneFattura.setDisplayedMnemonic('Z');
          panelAmbulatorio.add(labelIntestazioneFattura);
        }
        {
          caricaIntestazioneFattura = new JButton();
          caricaIntestazioneFattura.addActionListener(new CaricaIntestazioneFatturaActionListener());
          caricaIntestazioneFattura.setToolTipText("Selezionare intestazione fattura");
          caricaIntestazioneFattura.setMnemonic('Z');
          caricaIntestazioneFattura.setFocusable(false);
          caricaIntestazioneFattura.setBounds(377, 280, 23, 23);
          caricaIntestazioneFattura.setIcon(Costanti.ICONAIMPORTA);
          panelAmbulatorio.add(caricaIntestazioneFattura);
        }
      }
      {
        // Fatturazione tab: three combos, each with a reload button that refreshes its list from
        // the static manager without losing the current choice.
        panelFatturazione = new JPanel();
        panelFatturazione.setLayout(null);
        tabbedPane.addTab("Fatturazione", null, panelFatturazione, null);
        {
          registro = new JNullableComboBox();
          registro.setBounds(20, 35, 355, 23);
          panelFatturazione.add(registro);
        }
        {
          labelRegistro = new JLabel();
          labelRegistro.setLabelFor(registro);
          labelRegistro.setText("Registro");
          labelRegistro.setBounds(20, 20, 200, 15);
          panelFatturazione.add(labelRegistro);
        }
        {
          ricaricaRegistro = new JButton();
          ricaricaRegistro.addActionListener(new RicaricaRegistroActionListener());
          ricaricaRegistro.setToolTipText("Ricaricare valori");
          ricaricaRegistro.setFocusable(false);
          ricaricaRegistro.setBounds(377, 35, 23, 23);
          ricaricaRegistro.setIcon(Costanti.ICONARICARICA);
          panelFatturazione.add(ricaricaRegistro);
        }
        {
          modalitaPagamentoFatturaImmediata = new JNullableComboBox();
          modalitaPagamentoFatturaImmediata.setBounds(20, 85, 355, 23);
          panelFatturazione.add(modalitaPagamentoFatturaImmediata);
        }
        {
          labelModalitaPagamentoFatturaImmediata = new JLabel();
          labelModalitaPagamentoFatturaImmediata.setLabelFor(modalitaPagamentoFatturaImmediata);
          labelModalitaPagamentoFatturaImmediata.setText("Pagamento fattura immediata");
          labelModalitaPagamentoFatturaImmediata.setBounds(20, 70, 200, 15);
          panelFatturazione.add(labelModalitaPagamentoFatturaImmediata);
        }
        {
          ricaricaModalitaPagamentoFatturaImmediata = new JButton();
          ricaricaModalitaPagamentoFatturaImmediata.addActionListener(new RicaricaModalitaPagamentoFatturaImmediataActionListener());
          ricaricaModalitaPagamentoFatturaImmediata.setToolTipText("Ricaricare valori");
          ricaricaModalitaPagamentoFatturaImmediata.setFocusable(false);
          ricaricaModalitaPagamentoFatturaImmediata.setBounds(377, 85, 23, 23);
          ricaricaModalitaPagamentoFatturaImmediata.setIcon(Costanti.ICONARICARICA);
          panelFatturazione.add(ricaricaModalitaPagamentoFatturaImmediata);
        }
        {
          bancaFatturaImmediata = new JNullableComboBox();
          bancaFatturaImmediata.setBounds(20, 135, 355, 23);
          panelFatturazione.add(bancaFatturaImmediata);
        }
        {
          labelBancaFatturaImmediata = new JLabel();
          labelBancaFatturaImmediata.setLabelFor(bancaFatturaImmediata);
          labelBancaFatturaImmediata.setText("Banca fattura immediata");
          labelBancaFatturaImmediata.setBounds(20, 120, 200, 15);
          panelFatturazione.add(labelBancaFatturaImmediata);
        }
        {
          ricaricaBancaFatturaImmediata = new JButton();
          ricaricaBancaFatturaImmediata.addActionListener(new RicaricaBancaFatturaImmediataActionListener());
          ricaricaBancaFatturaImmediata.setToolTipText("Ricaricare valori");
          ricaricaBancaFatturaImmediata.setFocusable(false);
          ricaricaBancaFatturaImmediata.setBounds(377, 135, 23, 23);
          ricaricaBancaFatturaImmediata.setIcon(Costanti.ICONARICARICA);
          panelFatturazione.add(ricaricaBancaFatturaImmediata);
        }
      }
    }

    {
      salva = new JButton();
      salva.setToolTipText("Salvare le impostazioni");
      salva.addActionListener(new SalvaActionListener());
      // Alt+S presses Salva from any tab, running the same SalvaActionListener as a click.
      salva.setMnemonic('S');
      salva.setText("Salva");
      salva.setBounds(157, 580, 130, 30);
      salva.setIcon(Costanti.ICONASALVA);
      getContentPane().add(salva);
    }

    // Codes stored as ComportamentoMotivazioneRiprescrizione. Each Item shows its description in
    // the combo and keeps its one-letter code, and getItem maps a stored code back to the same
    // Item instance that sits in the model.
    List<Item> comportamenti = new ArrayList<Item>();
    comportamenti.add(new Item("P", "Mantenere"));
    comportamenti.add(new Item("S", "Sbiancare"));
    comportamenti.add(new Item("N", "Sostituire"));
    comportamentoMotivazioneRiprescrizione.setModel(new DefaultComboBoxModel<Object>(comportamenti.toArray()));

    // Operation codes for the Alt+digit shortcuts. Each alt combo gets its own model, but toArray
    // copies the same Item references into all ten, so getItem(operazioni, ...) returns an object
    // present in every model; Item has no equals override, so a new Item with the same code would
    // not match.
    List<Item> operazioni = new ArrayList<Item>();
    operazioni.add(new Item("accertamenti", "Accertamenti"));
    operazioni.add(new Item("allergie", "Allergie"));
    operazioni.add(new Item("anamnesiFamiliare", "Anamnesi familiare"));
    operazioni.add(new Item("anamnesiFisiologica", "Anamnesi fisiologica"));
    operazioni.add(new Item("anamnesiGinecologica", "Anamnesi ginecologica"));
    operazioni.add(new Item("bmi", "BMI"));
    operazioni.add(new Item("certificatiInps", "Certificati INPS"));
    operazioni.add(new Item("certificatiLiberi", "Certificati liberi"));
    operazioni.add(new Item("certificatiSsn", "Certificati SSN"));
    operazioni.add(new Item("continuativi", "Continuativi"));
    operazioni.add(new Item("counselling", "Counselling"));
    operazioni.add(new Item("datiAnagrafici", "Dati anagrafici"));
    operazioni.add(new Item("documenti", "Documenti"));
    operazioni.add(new Item("esenzioni", "Esenzioni"));
    operazioni.add(new Item("prodotti", "Farmaci / presidi sanitari"));
    operazioni.add(new Item("fatturazione", "Fatturazione"));
    operazioni.add(new Item("patologie", "Patologie"));
    operazioni.add(new Item("pianiTerapeutici", "Piani terapeutici"));
    operazioni.add(new Item("prestazioni", "Prestazioni"));
    operazioni.add(new Item("relazioneClinica", "Relazione clinica"));
    operazioni.add(new Item("rischiCardiovascolari", "Rischi cardiovascolari"));
    operazioni.add(new Item("stampaAutomaticaRicette", "Stampa automatica ricette"));
    operazioni.add(new Item("stampaAvanzataRicette", "Stampa avanzata ricette"));
    operazioni.add(new Item("bustaOrl", "Stampa busta ORL"));
    operazioni.add(new Item("orl", "Stampa ORL"));
    operazioni.add(new Item("vaccinazioni", "Vaccinazioni"));
    alt1.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt2.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt3.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt4.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt5.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt6.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt7.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt8.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt9.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));
    alt0.setModel(new DefaultComboBoxModel<Object>(operazioni.toArray()));

    // Each printer combo lists the names from UtilitaReport.getPrintServiceNames, fetched once per
    // combo; the stored printer name is selected later as a plain String, and isUnsaved compares
    // through toString.
    servizioFoglioA4.setModel(new DefaultComboBoxModel<Object>(UtilitaReport.getPrintServiceNames().toArray()));
    servizioFoglioA5.setModel(new DefaultComboBoxModel<Object>(UtilitaReport.getPrintServiceNames().toArray()));
    servizioRicettaSsn.setModel(new DefaultComboBoxModel<Object>(UtilitaReport.getPrintServiceNames().toArray()));
    servizioCertificatoInps.setModel(new DefaultComboBoxModel<Object>(UtilitaReport.getPrintServiceNames().toArray()));
    servizioCertificatoLibero.setModel(new DefaultComboBoxModel<Object>(UtilitaReport.getPrintServiceNames().toArray()));

    // The three lists are filled before the stored registro, payment mode and bank are selected
    // further down; the previous selection these methods try to keep is still empty at this point.
    ricaricaRegistro();

    ricaricaModalitaPagamento(modalitaPagamentoFatturaImmediata);
    ricaricaBanca(bancaFatturaImmediata);

    // With no stored settings the manager starts from the medico; otherwise it wraps the existing
    // record.
    if (impostazioneMedico == null) {
      impostazioneMedicoManager = new ImpostazioneMedicoManager(medico);
    } else {
      impostazioneMedicoManager = new ImpostazioneMedicoManager(impostazioneMedico);
    }

    // Rebinds the table to the manager's MODEL, the same object whose Mime list inserisci passes
    // to the editing window and mimeChanged redisplays.
    tabella.setModel(new TabellaTableModel(impostazioneMedicoManager.getMODEL()));

    // Each print manager receives the same settings MODEL and its format name; the five records
    // are loaded, validated and saved separately.
    parametroStampaIsoA4Manager = new ParametroStampaManager(impostazioneMedicoManager.getMODEL(), ParametroStampaManager.ISOA4PORTRAIT_NOME);
    parametroStampaIsoA5Manager = new ParametroStampaManager(impostazioneMedicoManager.getMODEL(), ParametroStampaManager.ISOA5PORTRAIT_NOME);
    parametroStampaRicSsnManager = new ParametroStampaManager(impostazioneMedicoManager.getMODEL(), ParametroStampaManager.RICETTASSN_NOME);
    parametroStampaCertInpsManager = new ParametroStampaManager(impostazioneMedicoManager.getMODEL(), ParametroStampaManager.CERTIFICATOINPS_NOME);
    parametroStampaCertLibManager = new ParametroStampaManager(impostazioneMedicoManager.getMODEL(), ParametroStampaManager.CERTIFICATOLIBERO_NOME);

    // Looked up through the manager's MODEL, which for a new medico is the freshly created
    // settings object.
    ImpostazioneRelazioneClinica impostazioneRelazioneClinica = ImpostazioneRelazioneClinicaManager.getByImpostazioneMedico(impostazioneMedicoManager.getMODEL());

    if (impostazioneRelazioneClinica == null) {
      impostazioneRelazioneClinicaManager = new ImpostazioneRelazioneClinicaManager(impostazioneMedicoManager.getMODEL());
    } else {
      impostazioneRelazioneClinicaManager = new ImpostazioneRelazioneClinicaManager(impostazioneRelazioneClinica);
    }

    // The ambulatorio comes from the medico itself; its comune seeds comuneModel before
    // aggiornaComune fills the comune and provincia fields.
    ambulatorioManager = new AmbulatorioManager(medico.getAmbulatorio());
    comuneModel = ambulatorioManager.getTO().getComune();
    aggiornaComune();

    // From here each widget receives its value from the managers' TO objects; save writes the same
    // fields back through getTO(), one setter per widget.
    mesiInterazioni.setValue(impostazioneMedicoManager.getTO().getMesiInterazioni());
    mesiCaricamentoCertificatiLiberiPreferiti.setValue(impostazioneMedicoManager.getTO().getMesiCaricamentoCertificatiLiberiPreferiti());
    mesiCaricamentoPrescrizioni.setValue(impostazioneMedicoManager.getTO().getMesiCaricamentoPrescrizioni());
    caricamentoUltimaPrescrizione.setSelected(impostazioneMedicoManager.getTO().isCaricamentoUltimaPrescrizione());
    notaProdottoVeloce.setSelected(impostazioneMedicoManager.getTO().isNotaProdottoVeloce());
    refertoEsitoVeloce.setSelected(impostazioneMedicoManager.getTO().isRefertoEsitoVeloce());
    controlloProdottoRiprescrizione.setSelected(impostazioneMedicoManager.getTO().isControlloProdottoRiprescrizione());
    controlloProdottoContinuativi.setSelected(impostazioneMedicoManager.getTO().isControlloProdottoContinuativi());
    ricercaAliasPosologieIniziaPer.setSelected(impostazioneMedicoManager.getTO().isRicercaAliasPosologieIniziaPer());
    propostaProdottiEquivalentiMenoCostosi.setSelected(impostazioneMedicoManager.getTO().isPropostaProdottiEquivalentiMenoCostosi());
    importaTuttiPazienti.setSelected(impostazioneMedicoManager.getTO().isImportaTuttiPazienti());
    mantieniRicercaAperturaPaziente.setSelected(impostazioneMedicoManager.getTO().isMantieniRicercaAperturaPaziente());
    disabilitaGestionePrivacy.setSelected(impostazioneMedicoManager.getTO().isDisabilitaGestionePrivacy());
    prodottiNonSostituibili.setSelected(impostazioneMedicoManager.getTO().isProdottiNonSostituibili());
    statisticaPrestazioniMieiPazienti.setSelected(impostazioneMedicoManager.getTO().isProspettoTuttePrestazioniMieiPazienti());
    // getItem returns null for a missing or unknown code, which selects nothing in the combo;
    // isUnsaved then reads the combo as "" and save writes null.
    comportamentoMotivazioneRiprescrizione.setSelectedItem(getItem(comportamenti, impostazioneMedicoManager.getTO().getComportamentoMotivazioneRiprescrizione()));
    stampaSempreProvinciaAsl.setSelected(impostazioneMedicoManager.getTO().isStampaSempreProvinciaAsl());
    stampaCodiceSanitarioProspettoPrestazioni.setSelected(impostazioneMedicoManager.getTO().isCodiceSanitarioProspettoPrestazioni());
    chiediCambioCartaBianche.setSelected(impostazioneMedicoManager.getTO().isChiediSempreCartaBianche());
    omettiCodiciNT.setSelected(impostazioneMedicoManager.getTO().isOmettiCodiciNT());
    oscuraDatiAnagraficiBiancheNonRipetibili.setSelected(impostazioneMedicoManager.getTO().isOscuraDatiAnagraficiBiancheNonRipetibili());
    ricettaDoppia.setSelected(impostazioneMedicoManager.getTO().isRicettaDoppia());
    testoRicettaDoppia.setText(impostazioneMedicoManager.getTO().getTestoRicettaDoppia());
    adesionePrivacy.setText(impostazioneMedicoManager.getTO().getAdesionePrivacy());
    dpc.setText(impostazioneMedicoManager.getTO().getDpc());
    stampaCodiceBarreRicetteBianche.setSelected(impostazioneMedicoManager.getTO().isStampaCodiciBarreRicetteBianche());
    stampaCodiceBarreRicetteSsn.setSelected(impostazioneMedicoManager.getTO().isStampaCodiciBarreRicetteSSN());

    // Each shortcut combo shows the Item whose code equals the stored tasto, or nothing for an
    // unknown code.
    alt1.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto1()));
    alt2.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto2()));
    alt3.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto3()));
    alt4.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto4()));
    alt5.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto5()));
    alt6.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto6()));
    alt7.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto7()));
    alt8.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto8()));
    alt9.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto9()));
    alt0.setSelectedItem(getItem(operazioni, impostazioneMedicoManager.getTO().getTasto0()));

    // Printer name and both offsets of each print record go into the combo and the two gap fields
    // of its section.
    servizioFoglioA4.setSelectedItem(parametroStampaIsoA4Manager.getTO().getPrinterName());
    gapXFoglioA4.setValue(parametroStampaIsoA4Manager.getTO().getXOffsetCm());
    gapYFoglioA4.setValue(parametroStampaIsoA4Manager.getTO().getYOffsetCm());

    servizioFoglioA5.setSelectedItem(parametroStampaIsoA5Manager.getTO().getPrinterName());
    gapXFoglioA5.setValue(parametroStampaIsoA5Manager.getTO().getXOffsetCm());
    gapYFoglioA5.setValue(parametroStampaIsoA5Manager.getTO().getYOffsetCm());

    servizioRicettaSsn.setSelectedItem(parametroStampaRicSsnManager.getTO().getPrinterName());
    gapXRicettaSsn.setValue(parametroStampaRicSsnManager.getTO().getXOffsetCm());
    gapYRicettaSsn.setValue(parametroStampaRicSsnManager.getTO().getYOffsetCm());

    servizioCertificatoInps.setSelectedItem(parametroStampaCertInpsManager.getTO().getPrinterName());
    gapXCertificatoInps.setValue(parametroStampaCertInpsManager.getTO().getXOffsetCm());
    gapYCertificatoInps.setValue(parametroStampaCertInpsManager.getTO().getYOffsetCm());

    servizioCertificatoLibero.setSelectedItem(parametroStampaCertLibManager.getTO().getPrinterName());
    gapXCertificatoLibero.setValue(parametroStampaCertLibManager.getTO().getXOffsetCm());
    gapYCertificatoLibero.setValue(parametroStampaCertLibManager.getTO().getYOffsetCm());

    // The radios are set from the stored codes "4" and "5"; any other code leaves both radios of
    // the group unselected, which isUnsaved and save then read as "5".
    stampanteRicetteBiancheA4.setSelected(impostazioneMedicoManager.getTO().getStampanteRicetteBianche().equalsIgnoreCase("4"));
    stampanteRicetteBiancheA5.setSelected(impostazioneMedicoManager.getTO().getStampanteRicetteBianche().equalsIgnoreCase("5"));

    stampanteCertificatiLiberiA4.setSelected(impostazioneMedicoManager.getTO().getStampanteCertificatiLiberi().equalsIgnoreCase("4"));
    stampanteCertificatiLiberiA5.setSelected(impostazioneMedicoManager.getTO().getStampanteCertificatiLiberi().equalsIgnoreCase("5"));

    // Relazione clinica flags, one per checkbox, disabled rows included.
    accertamenti.setSelected(impostazioneRelazioneClinicaManager.getTO().isAccertamentiPrescrittiStampa());
    allergie.setSelected(impostazioneRelazioneClinicaManager.getTO().isAllergieStampa());
    anamnesiFamiliare.setSelected(impostazioneRelazioneClinicaManager.getTO().isAnamnesiFamiliareStampa());
    anamnesiFisiologica.setSelected(impostazioneRelazioneClinicaManager.getTO().isAnamnesiFisiologicaStampa());
    anamnesiGinecologica.setSelected(impostazioneRelazioneClinicaManager.getTO().isAnamnesiGinecologicaStampa());
    annotazioni.setSelected(impostazioneRelazioneClinicaManager.getTO().isAnnotazioniStampa());
    bmi.setSelected(impostazioneRelazioneClinicaManager.getTO().isBmiStampa());
    certificatiLiberi.setSelected(impostazioneRelazioneClinicaManager.getTO().isCertificatiLiberiEmessiStampa());
    patologie.setSelected(impostazioneRelazioneClinicaManager.getTO().isPatologieStampa());
    pressioni.setSelected(impostazioneRelazioneClinicaManager.getTO().isPressioniStampa());
    prestazioni.setSelected(impostazioneRelazioneClinicaManager.getTO().isPrestazioniStampa());
    problemi.setSelected(impostazioneRelazioneClinicaManager.getTO().isProblemiStampa());
    prodottiContinuativi.setSelected(impostazioneRelazioneClinicaManager.getTO().isProdottiContinuativiStampa());
    prodotti.setSelected(impostazioneRelazioneClinicaManager.getTO().isProdottiPrescrittiStampa());
    storiaClinica.setSelected(impostazioneRelazioneClinicaManager.getTO().isStoriaClinicaStampa());
    vaccinazioni.setSelected(impostazioneRelazioneClinicaManager.getTO().isVaccinazioniStampa());

    // Day counts for the ten rows that have a giorni field; save reads them back with intValue().
    giorniAccertamenti.setValue(impostazioneRelazioneClinicaManager.getTO().getAccertamentiPrescrittiDaGiorni());
    giorniAnnotazioni.setValue(impostazioneRelazioneClinicaManager.getTO().getAnnotazioniDaGiorni());
    giorniBmi.setValue(impostazioneRelazioneClinicaManager.getTO().getBmiDaGiorni());
    giorniCertificatiLiberi.setValue(impostazioneRelazioneClinicaManager.getTO().getCertificatiLiberiEmessiDaGiorni());
    giorniPatologie.setValue(impostazioneRelazioneClinicaManager.getTO().getPatologieDaGiorni());
    giorniPressioni.setValue(impostazioneRelazioneClinicaManager.getTO().getPressioniDaGiorni());
    giorniPrestazioni.setValue(impostazioneRelazioneClinicaManager.getTO().getPrestazioniDaGiorni());
    giorniProblemi.setValue(impostazioneRelazioneClinicaManager.getTO().getProblemiDaGiorni());
    giorniProdotti.setValue(impostazioneRelazioneClinicaManager.getTO().getProdottiPrescrittiDaGiorni());
    giorniStoriaClinica.setValue(impostazioneRelazioneClinicaManager.getTO().getStoriaClinicaDaGiorni());

    // Selected after the reload calls above have filled these three combos.
    registro.setSelectedItem(ambulatorioManager.getTO().getRegistro());
    modalitaPagamentoFatturaImmediata.setSelectedItem(impostazioneMedicoManager.getTO().getModalitaPagamentoFatturaImmediata());
    bancaFatturaImmediata.setSelectedItem(impostazioneMedicoManager.getTO().getBancaFatturaImmediata());

    descrizione.setText(ambulatorioManager.getTO().getDescrizione());
    indirizzo.setText(ambulatorioManager.getTO().getIndirizzo());
    localita.setText(ambulatorioManager.getTO().getLocalita());
    intestazione.setText(ambulatorioManager.getTO().getIntestazione());
    // setText leaves the caret at the end of the text, which would scroll a long header to its
    // last lines; moving it to 0 shows the start.
    intestazione.setCaretPosition(0);

    // Keeps a reference to the array held by the ambulatorio record, so isUnsaved sees no change
    // until a new file is loaded.
    bytesIntestazioneFattura = ambulatorioManager.getTO().getIntestazioneFatturazione();
    visualizzaIntestazioneFattura();

    // Column 0 carries the Mime object and is collapsed to zero width; columns 1 and 2 are fixed
    // at 50 and 267 pixels. Together that is 317 pixels, leaving 18 of the 335-pixel scroll pane
    // for its border and the always-visible vertical bar.
    tabella.getColumnModel().getColumn(0).setMinWidth(0);
    tabella.getColumnModel().getColumn(0).setMaxWidth(0);
    tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
    tabella.getColumnModel().getColumn(1).setMinWidth(50);
    tabella.getColumnModel().getColumn(1).setMaxWidth(50);
    tabella.getColumnModel().getColumn(1).setPreferredWidth(50);
    tabella.getColumnModel().getColumn(2).setMinWidth(267);
    tabella.getColumnModel().getColumn(2).setMaxWidth(267);
    tabella.getColumnModel().getColumn(2).setPreferredWidth(267);
    // Reordering is off so view column 0 stays the Mime column that modifica reads through
    // tabella.getValueAt.
    tabella.getTableHeader().setReorderingAllowed(false);
    // Preselects the first Mime row so modifica and elimina work without a click; an empty list
    // leaves no selection.
    if (tabella.getRowCount() > 0) {
      tabella.setRowSelectionInterval(0, 0);
    }

  }

	// True as soon as any field of the form differs from the stored settings.
	@Override
	protected boolean isUnsaved() {

		// Asks for focus on salva before anything is read, so that the field being edited gives up
		// focus first; save does the same.
		salva.requestFocusInWindow();

		// Month counts: the field value, when present, is cut to int with intValue() and compared
		// with the stored Integer through UtilitaInteger.equals; an empty field compares as null.
		final Integer valoreCorrente = impostazioneMedicoManager.getMODEL().getMesiInterazioni();
		final Integer valoreNuovo = mesiInterazioni.getValue() == null ? null : mesiInterazioni.getValue().intValue();
		if (!UtilitaInteger.equals(valoreCorrente, valoreNuovo)) {
			return true;
		}

		final Integer mesiCaricamentoCertificatiLiberiPreferitiCorrente = impostazioneMedicoManager.getMODEL().getMesiCaricamentoCertificatiLiberiPreferiti();
		final Integer mesiCaricamentoCertificatiLiberiPreferitiNuovo = mesiCaricamentoCertificatiLiberiPreferiti.getValue() == null ? null : mesiCaricamentoCertificatiLiberiPreferiti.getValue().intValue();
		if (!UtilitaInteger.equals(mesiCaricamentoCertificatiLiberiPreferitiCorrente, mesiCaricamentoCertificatiLiberiPreferitiNuovo)) {
			return true;
		}

		final Integer mesiCaricamentoPrescrizioniCorrente = impostazioneMedicoManager.getMODEL().getMesiCaricamentoPrescrizioni();
		final Integer mesiCaricamentoPrescrizioniNuovo = mesiCaricamentoPrescrizioni.getValue() == null ? null : mesiCaricamentoPrescrizioni.getValue().intValue();
		if (!UtilitaInteger.equals(mesiCaricamentoPrescrizioniCorrente, mesiCaricamentoPrescrizioniNuovo)) {
			return true;
		}

		// Checkbox settings: each is a plain boolean comparison with the stored flag, and the
		// first difference ends the scan with true.
		if (caricamentoUltimaPrescrizione.isSelected() != impostazioneMedicoManager.getMODEL().isCaricamentoUltimaPrescrizione()) {
			return true;
		}

		if (notaProdottoVeloce.isSelected() != impostazioneMedicoManager.getMODEL().isNotaProdottoVeloce()) {
			return true;
		}

		if (refertoEsitoVeloce.isSelected() != impostazioneMedicoManager.getMODEL().isRefertoEsitoVeloce()) {
			return true;
		}

		if (controlloProdottoRiprescrizione.isSelected() != impostazioneMedicoManager.getMODEL().isControlloProdottoRiprescrizione()) {
			return true;
		}

		if (controlloProdottoContinuativi.isSelected() != impostazioneMedicoManager.getMODEL().isControlloProdottoContinuativi()) {
			return true;
		}

		if (ricercaAliasPosologieIniziaPer.isSelected() != impostazioneMedicoManager.getMODEL().isRicercaAliasPosologieIniziaPer()) {
			return true;
		}

		if (propostaProdottiEquivalentiMenoCostosi.isSelected() != impostazioneMedicoManager.getMODEL().isPropostaProdottiEquivalentiMenoCostosi()) {
			return true;
		}

		if (importaTuttiPazienti.isSelected() != impostazioneMedicoManager.getMODEL().isImportaTuttiPazienti()) {
			return true;
		}

		if (mantieniRicercaAperturaPaziente.isSelected() != impostazioneMedicoManager.getMODEL().isMantieniRicercaAperturaPaziente()) {
			return true;
		}

		if (disabilitaGestionePrivacy.isSelected() != impostazioneMedicoManager.getMODEL().isDisabilitaGestionePrivacy()) {
			return true;
		}

		if (prodottiNonSostituibili.isSelected() != impostazioneMedicoManager.getMODEL().isProdottiNonSostituibili()) {
			return true;
		}

		if (statisticaPrestazioniMieiPazienti.isSelected() != impostazioneMedicoManager.getMODEL().isProspettoTuttePrestazioniMieiPazienti()) {
			return true;
		}

		// Combo codes: an empty selection counts as "", and the stored code goes through
		// UtilitaString.removeNull before equals. A stored P against the selected Mantenere item,
		// whose code is P, is therefore no change.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getComportamentoMotivazioneRiprescrizione()).equals(comportamentoMotivazioneRiprescrizione.getSelectedItem() == null ? "" : ((Item) comportamentoMotivazioneRiprescrizione.getSelectedItem()).getCodice())) {
			return true;
		}

		if (stampaSempreProvinciaAsl.isSelected() != impostazioneMedicoManager.getMODEL().isStampaSempreProvinciaAsl()) {
			return true;
		}

		if (stampaCodiceSanitarioProspettoPrestazioni.isSelected() != impostazioneMedicoManager.getMODEL().isCodiceSanitarioProspettoPrestazioni()) {
			return true;
		}

		if (chiediCambioCartaBianche.isSelected() != impostazioneMedicoManager.getMODEL().isChiediSempreCartaBianche()) {
			return true;
		}

		if (omettiCodiciNT.isSelected() != impostazioneMedicoManager.getMODEL().isOmettiCodiciNT()) {
			return true;
		}

		if (oscuraDatiAnagraficiBiancheNonRipetibili.isSelected() != impostazioneMedicoManager.getMODEL().isOscuraDatiAnagraficiBiancheNonRipetibili()) {
			return true;
		}

		if (ricettaDoppia.isSelected() != impostazioneMedicoManager.getMODEL().isRicettaDoppia()) {
			return true;
		}

		// Text fields are compared exactly, with no trimming, so a trailing space typed in
		// testoRicettaDoppia counts as a change.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTestoRicettaDoppia()).equals(testoRicettaDoppia.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getAdesionePrivacy()).equals(adesionePrivacy.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getDpc()).equals(dpc.getText())) {
			return true;
		}

		if (stampaCodiceBarreRicetteBianche.isSelected() != impostazioneMedicoManager.getMODEL().isStampaCodiciBarreRicetteBianche()) {
			return true;
		}

		if (stampaCodiceBarreRicetteSsn.isSelected() != impostazioneMedicoManager.getMODEL().isStampaCodiciBarreRicetteSSN()) {
			return true;
		}

		// Ten shortcut combos, each compared by Item code with the tasto of the same digit in the
		// stored settings.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto1()).equals(alt1.getSelectedItem() == null ? "" : ((Item) alt1.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto2()).equals(alt2.getSelectedItem() == null ? "" : ((Item) alt2.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto3()).equals(alt3.getSelectedItem() == null ? "" : ((Item) alt3.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto4()).equals(alt4.getSelectedItem() == null ? "" : ((Item) alt4.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto5()).equals(alt5.getSelectedItem() == null ? "" : ((Item) alt5.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto6()).equals(alt6.getSelectedItem() == null ? "" : ((Item) alt6.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto7()).equals(alt7.getSelectedItem() == null ? "" : ((Item) alt7.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto8()).equals(alt8.getSelectedItem() == null ? "" : ((Item) alt8.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto9()).equals(alt9.getSelectedItem() == null ? "" : ((Item) alt9.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto0()).equals(alt0.getSelectedItem() == null ? "" : ((Item) alt0.getSelectedItem()).getCodice())) {
			return true;
		}

		// Each radio group is reduced to "4" when its A4 radio is selected and "5" otherwise, the
		// same rule save applies.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getStampanteRicetteBianche()).equals(stampanteRicetteBiancheA4.isSelected() ? "4" : "5")) {
			return true;
		}

		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getStampanteCertificatiLiberi()).equals(stampanteCertificatiLiberiA4.isSelected() ? "4" : "5")) {
			return true;
		}

		// Printer sections: the selected combo object is compared through toString with the stored
		// printer name, and each gap value with UtilitaDouble.equals against the stored offset.
		if (!UtilitaString.removeNull(parametroStampaIsoA4Manager.getMODEL().getPrinterName()).equals(servizioFoglioA4.getSelectedItem() == null ? "" : servizioFoglioA4.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXFoglioA4.getValue(), parametroStampaIsoA4Manager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYFoglioA4.getValue(), parametroStampaIsoA4Manager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaIsoA5Manager.getMODEL().getPrinterName()).equals(servizioFoglioA5.getSelectedItem() == null ? "" : servizioFoglioA5.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXFoglioA5.getValue(), parametroStampaIsoA5Manager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYFoglioA5.getValue(), parametroStampaIsoA5Manager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaRicSsnManager.getMODEL().getPrinterName()).equals(servizioRicettaSsn.getSelectedItem() == null ? "" : servizioRicettaSsn.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXRicettaSsn.getValue(), parametroStampaRicSsnManager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYRicettaSsn.getValue(), parametroStampaRicSsnManager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaCertInpsManager.getMODEL().getPrinterName()).equals(servizioCertificatoInps.getSelectedItem() == null ? "" : servizioCertificatoInps.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXCertificatoInps.getValue(), parametroStampaCertInpsManager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYCertificatoInps.getValue(), parametroStampaCertInpsManager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaCertLibManager.getMODEL().getPrinterName()).equals(servizioCertificatoLibero.getSelectedItem() == null ? "" : servizioCertificatoLibero.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXCertificatoLibero.getValue(), parametroStampaCertLibManager.getMODEL().getXOffsetCm())) {
			return true;
		}

		if (!UtilitaDouble.equals(gapYCertificatoLibero.getValue(), parametroStampaCertLibManager.getMODEL().getYOffsetCm())) {
			return true;
		}

		// Relazione clinica flags, checked in the same order as they are loaded, disabled rows
		// included.
		if (accertamenti.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAccertamentiPrescrittiStampa()) {
			return true;
		}

		if (allergie.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAllergieStampa()) {
			return true;
		}

		if (anamnesiFamiliare.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnamnesiFamiliareStampa()) {
			return true;
		}

		if (anamnesiFisiologica.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnamnesiFisiologicaStampa()) {
			return true;
		}

		if (anamnesiGinecologica.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnamnesiGinecologicaStampa()) {
			return true;
		}

		if (annotazioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnnotazioniStampa()) {
			return true;
		}

		if (bmi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isBmiStampa()) {
			return true;
		}

		if (certificatiLiberi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isCertificatiLiberiEmessiStampa()) {
			return true;
		}

		if (patologie.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isPatologieStampa()) {
			return true;
		}

		if (pressioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isPressioniStampa()) {
			return true;
		}

		if (prestazioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isPrestazioniStampa()) {
			return true;
		}

		if (problemi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isProblemiStampa()) {
			return true;
		}

		if (prodottiContinuativi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isProdottiContinuativiStampa()) {
			return true;
		}

		if (prodotti.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isProdottiPrescrittiStampa()) {
			return true;
		}

		if (storiaClinica.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isStoriaClinicaStampa()) {
			return true;
		}

		if (vaccinazioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isVaccinazioniStampa()) {
			return true;
		}

		// Day counts of the Relazione clinica rows, converted with intValue() exactly as save
		// converts them.
		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getAccertamentiPrescrittiDaGiorni(), giorniAccertamenti.getValue() == null ? null : giorniAccertamenti.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getAnnotazioniDaGiorni(), giorniAnnotazioni.getValue() == null ? null : giorniAnnotazioni.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getBmiDaGiorni(), giorniBmi.getValue() == null ? null : giorniBmi.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getCertificatiLiberiEmessiDaGiorni(), giorniCertificatiLiberi.getValue() == null ? null : giorniCertificatiLiberi.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getPatologieDaGiorni(), giorniPatologie.getValue() == null ? null : giorniPatologie.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getPressioniDaGiorni(), giorniPressioni.getValue() == null ? null : giorniPressioni.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getPrestazioniDaGiorni(), giorniPrestazioni.getValue() == null ? null : giorniPrestazioni.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getProblemiDaGiorni(), giorniProblemi.getValue() == null ? null : giorniProblemi.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getProdottiPrescrittiDaGiorni(), giorniProdotti.getValue() == null ? null : giorniProdotti.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getStoriaClinicaDaGiorni(), giorniStoriaClinica.getValue() == null ? null : giorniStoriaClinica.getValue().intValue())) {
			return true;
		}

		// Ambulatorio text fields, compared exactly with removeNull applied to the stored value.
		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getDescrizione()).equals(descrizione.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getIndirizzo()).equals(indirizzo.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getLocalita()).equals(localita.getText())) {
			return true;
		}

		// comuneModel starts as this very object, so the reference check is false until
		// ComuneFocusListener assigns another Comune or null.
		if (ambulatorioManager.getMODEL().getComune() != comuneModel) {
			return true;
		}

		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getIntestazione()).equals(intestazione.getText())) {
			return true;
		}

		// The array reference changes only when caricaIntestazioneFattura reads a new file, which
		// is what makes this check true.
		if (ambulatorioManager.getMODEL().getIntestazioneFatturazione() != bytesIntestazioneFattura) {
			return true;
		}

		// Registro, payment mode and bank are compared as object references with the combo
		// selections, which start as the stored objects.
		if (ambulatorioManager.getMODEL().getRegistro() != registro.getSelectedItem()) {
			return true;
		}

		if (impostazioneMedicoManager.getMODEL().getModalitaPagamentoFatturaImmediata() != modalitaPagamentoFatturaImmediata.getSelectedItem()) {
			return true;
		}

		if (impostazioneMedicoManager.getMODEL().getBancaFatturaImmediata() != bancaFatturaImmediata.getSelectedItem()) {
			return true;
		}

		// No field differs from the stored settings.
		return false;
	}

    @Override
    protected void save() throws Exception {
        // Same focus request as in isUnsaved, before the widgets are read.
        salva.requestFocusInWindow();
        // impostazioni medico
        impostazioneMedicoManager.getTO().setMesiInterazioni(mesiInterazioni.getValue() == null ? null : mesiInterazioni.getValue().intValue());
        // Number fields become Integer through intValue(), and an empty field becomes null;
        // isUnsaved uses the same conversion, so a freshly saved value compares equal.
        impostazioneMedicoManager.getTO().setMesiCaricamentoCertificatiLiberiPreferiti(mesiCaricamentoCertificatiLiberiPreferiti.getValue() == null ? null : mesiCaricamentoCertificatiLiberiPreferiti.getValue().intValue());
        impostazioneMedicoManager.getTO().setMesiCaricamentoPrescrizioni(mesiCaricamentoPrescrizioni.getValue() == null ? null : mesiCaricamentoPrescrizioni.getValue().intValue());
        impostazioneMedicoManager.getTO().setCaricamentoUltimaPrescrizione(caricamentoUltimaPrescrizione.isSelected());
        impostazioneMedicoManager.getTO().setNotaProdottoVeloce(notaProdottoVeloce.isSelected());
        impostazioneMedicoManager.getTO().setRefertoEsitoVeloce(refertoEsitoVeloce.isSelected());
        impostazioneMedicoManager.getTO().setControlloProdottoRiprescrizione(controlloProdottoRiprescrizione.isSelected());
        impostazioneMedicoManager.getTO().setControlloProdottoContinuativi(controlloProdottoContinuativi.isSelected());
        impostazioneMedicoManager.getTO().setRicercaAliasPosologieIniziaPer(ricercaAliasPosologieIniziaPer.isSelected());
        impostazioneMedicoManager.getTO().setPropostaProdottiEquivalentiMenoCostosi(propostaProdottiEquivalentiMenoCostosi.isSelected());
        impostazioneMedicoManager.getTO().setImportaTuttiPazienti(importaTuttiPazienti.isSelected());
        impostazioneMedicoManager.getTO().setMantieniRicercaAperturaPaziente(mantieniRicercaAperturaPaziente.isSelected());
        impostazioneMedicoManager.getTO().setDisabilitaGestionePrivacy(disabilitaGestionePrivacy.isSelected());
        impostazioneMedicoManager.getTO().setProdottiNonSostituibili(prodottiNonSostituibili.isSelected());
        impostazioneMedicoManager.getTO().setProspettoTuttePrestazioniMieiPazienti(statisticaPrestazioniMieiPazienti.isSelected());
        // The selected Item's code is stored; an empty selection stores null.
        impostazioneMedicoManager.getTO().setComportamentoMotivazioneRiprescrizione(comportamentoMotivazioneRiprescrizione.getSelectedItem() == null ? null : ((Item) comportamentoMotivazioneRiprescrizione.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setStampaSempreProvinciaAsl(stampaSempreProvinciaAsl.isSelected());
        impostazioneMedicoManager.getTO().setCodiceSanitarioProspettoPrestazioni(stampaCodiceSanitarioProspettoPrestazioni.isSelected());
        impostazioneMedicoManager.getTO().setChiediSempreCartaBianche(chiediCambioCartaBianche.isSelected());
        impostazioneMedicoManager.getTO().setOmettiCodiciNT(omettiCodiciNT.isSelected());
        impostazioneMedicoManager.getTO().setOscuraDatiAnagraficiBiancheNonRipetibili(oscuraDatiAnagraficiBiancheNonRipetibili.isSelected());
        impostazioneMedicoManager.getTO().setRicettaDoppia(ricettaDoppia.isSelected());
        impostazioneMedicoManager.getTO().setTestoRicettaDoppia(testoRicettaDoppia.getText());
        impostazioneMedicoManager.getTO().setAdesionePrivacy(adesionePrivacy.getText());
        impostazioneMedicoManager.getTO().setDpc(dpc.getText());
        impostazioneMedicoManager.getTO().setStampaCodiciBarreRicetteBianche(stampaCodiceBarreRicetteBianche.isSelected());
        impostazioneMedicoManager.getTO().setStampaCodiciBarreRicetteSSN(stampaCodiceBarreRicetteSsn.isSelected());
        // Each Alt+digit combo stores its Item code in the tasto of the same digit, or null when
        // nothing is selected.
        impostazioneMedicoManager.getTO().setTasto1(alt1.getSelectedItem() == null ? null : ((Item) alt1.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto2(alt2.getSelectedItem() == null ? null : ((Item) alt2.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto3(alt3.getSelectedItem() == null ? null : ((Item) alt3.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto4(alt4.getSelectedItem() == null ? null : ((Item) alt4.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto5(alt5.getSelectedItem() == null ? null : ((Item) alt5.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto6(alt6.getSelectedItem() == null ? null : ((Item) alt6.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto7(alt7.getSelectedItem() == null ? null : ((Item) alt7.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto8(alt8.getSelectedItem() == null ? null : ((Item) alt8.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto9(alt9.getSelectedItem() == null ? null : ((Item) alt9.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto0(alt0.getSelectedItem() == null ? null : ((Item) alt0.getSelectedItem()).getCodice());
        // "4" when the A4 radio is selected, "5" in every other case, including no selection at
        // all.
        impostazioneMedicoManager.getTO().setStampanteRicetteBianche(stampanteRicetteBiancheA4.isSelected() ? "4" : "5");
        impostazioneMedicoManager.getTO().setStampanteCertificatiLiberi(stampanteCertificatiLiberiA4.isSelected() ? "4" : "5");
        // parametro stampa iso a4
        parametroStampaIsoA4Manager.getTO().setPrinterName(servizioFoglioA4.getSelectedItem() == null ? null : servizioFoglioA4.getSelectedItem().toString());
        // Gap values are passed on as the field returns them, with their two decimals.
        parametroStampaIsoA4Manager.getTO().setXOffsetCm(gapXFoglioA4.getValue());
        parametroStampaIsoA4Manager.getTO().setYOffsetCm(gapYFoglioA4.getValue());
        // parametro stampa iso a5
        parametroStampaIsoA5Manager.getTO().setPrinterName(servizioFoglioA5.getSelectedItem() == null ? null : servizioFoglioA5.getSelectedItem().toString());
        parametroStampaIsoA5Manager.getTO().setXOffsetCm(gapXFoglioA5.getValue());
        parametroStampaIsoA5Manager.getTO().setYOffsetCm(gapYFoglioA5.getValue());
        // parametro stampa ricetta ssn
        parametroStampaRicSsnManager.getTO().setPrinterName(servizioRicettaSsn.getSelectedItem() == null ? null : servizioRicettaSsn.getSelectedItem().toString());
        parametroStampaRicSsnManager.getTO().setXOffsetCm(gapXRicettaSsn.getValue());
        parametroStampaRicSsnManager.getTO().setYOffsetCm(gapYRicettaSsn.getValue());
        // parametro stampa cert inps
        parametroStampaCertInpsManager.getTO().setPrinterName(servizioCertificatoInps.getSelectedItem() == null ? null : servizioCertificatoInps.getSelectedItem().toString());
        parametroStampaCertInpsManager.getTO().setXOffsetCm(gapXCertificatoInps.getValue());
        parametroStampaCertInpsManager.getTO().setYOffsetCm(gapYCertificatoInps.getValue());
        // parametro stampa cert libero
        parametroStampaCertLibManager.getTO().setPrinterName(servizioCertificatoLibero.getSelectedItem() == null ? null : servizioCertificatoLibero.getSelectedItem().toString());
        parametroStampaCertLibManager.getTO().setXOffsetCm(gapXCertificatoLibero.getValue());
        parametroStampaCertLibManager.getTO().setYOffsetCm(gapYCertificatoLibero.getValue());
        // impostazione relazione clinica
        impostazioneRelazioneClinicaManager.getTO().setAccertamentiPrescrittiStampa(accertamenti.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAllergieStampa(allergie.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnamnesiFamiliareStampa(anamnesiFamiliare.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnamnesiFisiologicaStampa(anamnesiFisiologica.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnamnesiGinecologicaStampa(anamnesiGinecologica.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnnotazioniStampa(annotazioni.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setBmiStampa(bmi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setCertificatiLiberiEmessiStampa(certificatiLiberi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setPatologieStampa(patologie.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setPressioniStampa(pressioni.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setPrestazioniStampa(prestazioni.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setProblemiStampa(problemi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setProdottiContinuativiStampa(prodottiContinuativi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setProdottiPrescrittiStampa(prodotti.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setStoriaClinicaStampa(storiaClinica.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setVaccinazioniStampa(vaccinazioni.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAccertamentiPrescrittiDaGiorni(giorniAccertamenti.getValue() == null ? null : giorniAccertamenti.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setAnnotazioniDaGiorni(giorniAnnotazioni.getValue() == null ? null : giorniAnnotazioni.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setBmiDaGiorni(giorniBmi.getValue() == null ? null : giorniBmi.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setCertificatiLiberiEmessiDaGiorni(giorniCertificatiLiberi.getValue() == null ? null : giorniCertificatiLiberi.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setPatologieDaGiorni(giorniPatologie.getValue() == null ? null : giorniPatologie.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setPressioniDaGiorni(giorniPressioni.getValue() == null ? null : giorniPressioni.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setPrestazioniDaGiorni(giorniPrestazioni.getValue() == null ? null : giorniPrestazioni.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setProblemiDaGiorni(giorniProblemi.getValue() == null ? null : giorniProblemi.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setProdottiPrescrittiDaGiorni(giorniProdotti.getValue() == null ? null : giorniProdotti.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setStoriaClinicaDaGiorni(giorniStoriaClinica.getValue() == null ? null : giorniStoriaClinica.getValue().intValue());
        // ambulatorio
        ambulatorioManager.getTO().setComune(comuneModel);
        ambulatorioManager.getTO().setDescrizione(descrizione.getText());
        ambulatorioManager.getTO().setIndirizzo(indirizzo.getText());
        ambulatorioManager.getTO().setIntestazione(intestazione.getText());
        ambulatorioManager.getTO().setIntestazioneFatturazione(bytesIntestazioneFattura);
        ambulatorioManager.getTO().setLocalita(localita.getText());
        // The combos hold manager objects directly, so the selection is cast to Registro here, and
        // to ModalitaPagamento and Banca below, without any lookup; an empty selection passes
        // null.
        ambulatorioManager.getTO().setRegistro((Registro) registro.getSelectedItem());
        // impostazioni fattura
        impostazioneMedicoManager.getTO().setModalitaPagamentoFatturaImmediata((ModalitaPagamento) modalitaPagamentoFatturaImmediata.getSelectedItem());
        impostazioneMedicoManager.getTO().setBancaFatturaImmediata((Banca) bancaFatturaImmediata.getSelectedItem());
        // valida
        impostazioneMedicoManager.valida();
        // All eight managers run valida before the first salva call. A valida exception propagates
        // with its own message, which SalvaActionListener shows, and the form stays open.
        parametroStampaIsoA4Manager.valida();
        parametroStampaIsoA5Manager.valida();
        parametroStampaRicSsnManager.valida();
        parametroStampaCertInpsManager.valida();
        parametroStampaCertLibManager.valida();
        impostazioneRelazioneClinicaManager.valida();
        ambulatorioManager.valida();
        // salva
        try {
            // Any failure while saving or while reloading the report cache is rethrown as one
            // Exception with a fixed message, which SalvaActionListener shows;
            // CaricamentoCache.caricaReport runs only after all eight saves have returned.
            impostazioneMedicoManager.salva();
            parametroStampaIsoA4Manager.salva();
            parametroStampaIsoA5Manager.salva();
            parametroStampaRicSsnManager.salva();
            parametroStampaCertInpsManager.salva();
            parametroStampaCertLibManager.salva();
            impostazioneRelazioneClinicaManager.salva();
            ambulatorioManager.salva();
            // ricarica i report
            CaricamentoCache.caricaReport();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio delle impostazioni!");
        }
    }

    /**
     * Called by ImpostazioneMedicoModificaMime windows and by elimina with a null event, which is
     * not read. Because TabellaTableModel reads the Mime list on every call, firing a data change
     * is enough to redraw from the current list, after which the first row, if any, is selected
     * again.
     */
    @Override
    public void mimeChanged(AWTEvent e) {
        ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
        if (tabella.getRowCount() > 0)
            tabella.setRowSelectionInterval(0, 0);
    }

    /**
     * Creates the ComuneManager on first use and returns the same instance afterwards.
     */
    private ComuneManager getComuneManager() {
        comuneManager = comuneManager == null ? new ComuneManager() : comuneManager;
        return comuneManager;
    }

    /**
     * Opens the Mime editor on the settings MODEL itself, so a new entry belongs to these
     * settings. This form is registered as listener before the window is shown, and dispose runs
     * as soon as setVisible returns.
     */
    void inserisci() {
        ImpostazioneMedicoModificaMime impostazioneMedicoModificaMime = new ImpostazioneMedicoModificaMime((ImpostazioneMedico) impostazioneMedicoManager.getMODEL());
        impostazioneMedicoModificaMime.addMimeListener(this);
        impostazioneMedicoModificaMime.setVisible(true);
        impostazioneMedicoModificaMime.dispose();
    }

    /**
     * Needs a selected row, otherwise shows a message and returns. The Mime is read from hidden
     * column 0 through the table view; view and model columns coincide because reordering is off.
     */
    void modifica() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'applicazione!", "Applicazioni", 0);
            return;
        }

        ImpostazioneMedicoModificaMime impostazioneMedicoModificaMime = new ImpostazioneMedicoModificaMime((Mime) tabella.getValueAt(tabella.getSelectedRow(), 0));
        impostazioneMedicoModificaMime.addMimeListener(this);
        impostazioneMedicoModificaMime.setVisible(true);
        impostazioneMedicoModificaMime.dispose();
    }

    /**
     * Needs a selected row, then asks for confirmation and deletes only when MessageBox.siNo
     * returns 0. The Mime is read from model column 0 at the selected row. An error from
     * MimeManager.elimina shows a message and skips the refresh.
     */
    void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un'applicazione!", "Applicazioni", 0);
            return;
        }

        if (MessageBox.siNo("Eliminare l'applicazione selezionata?", "Applicazioni", 3) == 0)
            try {
                new MimeManager((Mime) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
                // Refreshes the table from the current list and selects its first row again.
                mimeChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione dell'applicazione!", "Applicazioni", 0);
            }
    }

    /**
     * Turns typed text into one Comune using the list from getByDescrizione: no match gives a beep
     * and null, exactly one match is returned directly, and several open a ComuneSelezione window
     * whose choice is returned. Closing that window without a choice also beeps and returns null.
     */
    Comune cercaComune(String descrizione) {
        List<Comune> elenco = getComuneManager().getByDescrizione(descrizione);
        // A null list is treated like an empty one and ends in the beep.
        if (elenco != null && elenco.size() > 0) {
            if (elenco.size() == 1) {
                return elenco.get(0);
            } else {
                ComuneSelezione comuneSelezione = new ComuneSelezione(elenco);
                comuneSelezione.setVisible(true);
                Comune comuneSelezionato = comuneSelezione.getComune();
                comuneSelezione.dispose();
                // A null choice from the selection window falls through to the beep below.
                if (comuneSelezionato != null)
                    return comuneSelezionato;
            }
        }
        Toolkit.getDefaultToolkit().beep();
        return null;
    }

    /**
     * Writes the description of comuneModel and the code of its provincia into the two fields, or
     * empties both for null; a non-null comune must have a provincia here.
     */
    void aggiornaComune() {
        comune.setText(comuneModel == null ? "" : comuneModel.getDescrizione());
        provincia.setText(comuneModel == null ? "" : comuneModel.getProvincia().getCodice());
    }

    /**
     * Rebuilds the registro list from RegistroManager.staticManager and re-selects the object that
     * was selected before, so a reload keeps the user's choice when that object is matched again
     * in the new list. A null list becomes an empty combo.
     */
    @SuppressWarnings("unchecked")
    void ricaricaRegistro() {
        Object o = registro.getSelectedItem();
        List<Registro> registri = RegistroManager.staticManager.getElenco();
        if (registri == null)
            registri = new ArrayList<Registro>();
        registro.setModel(new DefaultComboBoxModel(registri.toArray()));
        registro.setSelectedItem(o);
    }

    @SuppressWarnings("unchecked")
    void ricaricaModalitaPagamento(JComboBox modalitaPagamento) {
        Object o = modalitaPagamento.getSelectedItem();
        List<ModalitaPagamento> modalitaPagamenti = ModalitaPagamentoManager.staticManager.getElenco();
        if (modalitaPagamenti == null)
            modalitaPagamenti = new ArrayList<ModalitaPagamento>();
        modalitaPagamento.setModel(new DefaultComboBoxModel(modalitaPagamenti.toArray()));
        modalitaPagamento.setSelectedItem(o);
    }

    @SuppressWarnings("unchecked")
    void ricaricaBanca(JComboBox banca) {
        Object o = banca.getSelectedItem();
        List<Banca> banche = BancaManager.staticManager.getElenco();
        if (banche == null)
            banche = new ArrayList<Banca>();
        banca.setModel(new DefaultComboBoxModel(banche.toArray()));
        banca.setSelectedItem(o);
    }

    /**
     * Lets the user pick an image, refuses files over 20 MiB, and keeps the bytes in
     * bytesIntestazioneFattura for display and for the next save; nothing is written to the
     * ambulatorio until Salva.
     */
    void caricaIntestazioneFattura() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(new FileFilter() {

            @Override
            public boolean accept(File f) {
                // Directories stay visible so the user can browse into them.
                if (f.isDirectory())
                    return true;
                try {
                    // A file counts as an image when ImageIcon can decode its bytes: getIconHeight
                    // is -1 when loading fails. Every file listed is read in full to decide this,
                    // and a read error hides the file.
                    return new ImageIcon(UtilitaFile.fileToBytes(f)).getIconHeight() >= 0;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public String getDescription() {
                return "File immagine";
            }
        });
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // 1024 * 1024 * 20 = 20,971,520 bytes; a file of 21,000,000 bytes is refused with a
            // message and the previous image stays.
            if (fileChooser.getSelectedFile().length() > 1024 * 1024 * 20) {
                MessageBox.ok("Le dimensioni dell'immagine sono troppo elevate!", "Intestazione fattura", 0);
            } else
                try {
                    // The field is assigned only after the whole file has been read, so a read
                    // error also keeps the previous image.
                    bytesIntestazioneFattura = UtilitaFile.fileToBytes(fileChooser.getSelectedFile());
                    visualizzaIntestazioneFattura();
                } catch (Exception e) {
                    MessageBox.ok("Si è verificato un errore nel caricamento dell'immagine!", "Dati medico", 0);
                }
        }
    }

    /**
     * Shows bytesIntestazioneFattura in the intestazioneFattura label; null bytes leave the icon
     * empty.
     */
    private void visualizzaIntestazioneFattura() {
        ImageIcon image = null;
        if (bytesIntestazioneFattura != null) {
            image = new ImageIcon(bytesIntestazioneFattura);
            int altezzaModificata = intestazioneFattura.getSize().height - 2;
            int larghezzaModificata = intestazioneFattura.getSize().width - 2;

            int altezzaOriginale = image.getIconHeight();
            int larghezzaOriginale = image.getIconWidth();

            // Scales the image to fit the label less 2 pixels each way, keeping its proportions.
            // The ratios are compared as decimal values: a 1200x200 image in a 400x100 area
            // gives 2 < 3, so the width stays 400 and the height becomes 200*400/1200 = 66. The
            // label must be more than 2 pixels in each direction, or the divisions fail.
            if (((double) altezzaOriginale / altezzaModificata) < ((double) larghezzaOriginale / larghezzaModificata))
                altezzaModificata = (altezzaOriginale * larghezzaModificata) / larghezzaOriginale;
            else
                larghezzaModificata = (larghezzaOriginale * altezzaModificata) / altezzaOriginale;

            // Rebuilds the icon from a SCALE_SMOOTH copy at the computed size, replacing the
            // unscaled one.
            image = new ImageIcon(image.getImage().getScaledInstance(larghezzaModificata, altezzaModificata, Image.SCALE_SMOOTH));

        }
        // A null icon clears the box when no image is stored.
        intestazioneFattura.setIcon(image);
    }

    /**
     * dato un elenco e un codice cerca l'item corrispondente
     */
    private Item getItem(List<Item> items, String code) {
        // A null code returns null without scanning; otherwise the first Item with an equal codice
        // is returned, and an unknown code also gives null.
        if (code != null)
            for (Item i : items) {
                if (code.equals(i.getCodice()))
                    return i;
            }
        return null;
    }

    /**
     * Pairs a stored code with the text a combo shows: the default list renderer displays
     * toString, which returns descrizione, while getCodice is what save stores. With no equals
     * override, items match only as the same instance.
     */
    private class Item {

        private String codice;
        private String descrizione;

        public Item(String codice, String descrizione) {
        	super();
            this.codice = codice;
            this.descrizione = descrizione;
        }

        public String getCodice() {
            return codice;
        }

        @Override
        public String toString() {
            return descrizione;
        }
    }
}
