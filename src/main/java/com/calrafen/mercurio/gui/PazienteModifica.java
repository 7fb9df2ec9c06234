/*
 * Swing form that edits one patient record. The constructor lays out two absolutely positioned
 * panels, fills the lookup combos from their managers, and loads every widget from the PazienteTO
 * held by a PazienteManager. Birth, residence and domicile comune, famiglia and cause of death are
 * free text fields backed by separate model fields; focus listeners resolve the typed text into
 * those models. isUnsaved compares the widgets with the manager's persisted MODEL. save copies the
 * widgets into the TO, validates, then persists the patient and its codice fiscale record. The
 * contacts table reads the patient's contact list directly and is refreshed through the
 * ContattoListener callback.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.gui.application.PatologiaAliasChooser;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AnagraficaMedicoManager;
import com.calrafen.mercurio.manager.AslManager;
import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.ContattoManager;
import com.calrafen.mercurio.manager.FamigliaManager;
import com.calrafen.mercurio.manager.GruppoSanguignoManager;
import com.calrafen.mercurio.manager.NazioneManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.ProfessioneManager;
import com.calrafen.mercurio.manager.RuoloFamigliaManager;
import com.calrafen.mercurio.manager.ScolaritaManager;
import com.calrafen.mercurio.manager.TipoStatoCivileManager;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.Contatto;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.GruppoSanguigno;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.Professione;
import com.calrafen.mercurio.model.RuoloFamiglia;
import com.calrafen.mercurio.model.Scolarita;
import com.calrafen.mercurio.model.TipoStatoCivile;
import com.calrafen.mercurio.to.FamigliaTO;
import com.calrafen.mercurio.to.PazienteCodiceFiscaleTO;
import com.calrafen.mercurio.to.PazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Form subclass that is also registered as listener on each ContattoGestione dialog it opens, so
 * contact edits made there come back through contattoChanged. All user-edited data stays in
 * widgets and in the model fields below until save runs. The only exceptions are changes made from
 * the properties and status dialogs, which are written straight into the TO.
 */
public class PazienteModifica extends Form implements ContattoGestione.ContattoListener {

	/**
	 * Opens the cause-of-death tree and keeps the Patologia behind the chosen alias. The alias is
	 * read right after setVisible(true) returns, so the tree dialog has to block until it is
	 * closed. A null result (nothing chosen) leaves causaMorteModel as it was.
	 */
	private class AlberoCauseMorteActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			// Rewrites the text area from the current model before the tree opens, so text typed
			// but not yet resolved is discarded rather than shown next to the tree's result.
			aggiornaCausaMorte();
			final PatologiaAlbero patologiaAlbero = new PatologiaAlbero();
			patologiaAlbero.setVisible(true);
			final PatologiaAlias patologiaAliasSelezionata = patologiaAlbero.getPatologiaAlias();
			patologiaAlbero.dispose();
			if (patologiaAliasSelezionata != null) {
				causaMorteModel = patologiaAliasSelezionata.getPatologia();
				aggiornaCausaMorte();
			}
		}
	}

	/**
	 * Resolves the typed cause of death into causaMorteModel when the text area loses focus, using
	 * the text captured on focus gain to skip work when nothing changed. A blank text clears the
	 * model. Any other text is searched with the "contiene" checkbox as the match mode. A failed
	 * search keeps the previous model, and the final aggiornaCausaMorte then puts that model's
	 * description back in the text area, so unmatched input is reverted. For example, model "X",
	 * typed "abc" with no match: the area shows X again.
	 */
	private class CausaMorteFocusListener extends java.awt.event.FocusAdapter {

		@Override
		public void focusGained(final java.awt.event.FocusEvent e) {
			sCausaMorte = causaMorte.getText();
		}

		@Override
		public void focusLost(final java.awt.event.FocusEvent e) {
			// sCausaMorte starts as "" and is refreshed on every focus gain, so this comparison
			// only fires for edits made during the current focus session.
			if (!sCausaMorte.equals(causaMorte.getText())) {
				if (causaMorte.getText().trim().equals("")) {
					causaMorteModel = null;
				} else {
					final PatologiaAlias patologiaAliasCercata =
							PatologiaAliasChooser.cercaPatologiaAlias(causaMorte.getText(), contiene.isSelected());
					if (patologiaAliasCercata != null) {
						causaMorteModel = patologiaAliasCercata.getPatologia();
					}
					// Asks focus again for the component the user was moving to, in case the
					// lookup step drew focus elsewhere. It is skipped when focus left to another
					// window, where getOppositeComponent is null.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaCausaMorte();
			}
		}
	}

	/**
	 * Enter would otherwise insert a newline into the wrapped text area. Consuming it and clicking
	 * the tree button turns Enter into "open the cause-of-death tree".
	 */
	private class CausaMorteKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(final KeyEvent e) {
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				e.consume();
				alberoCauseMorte.doClick();
			}
		}
	}

	/**
	 * Same snapshot-compare-resolve cycle as the cause-of-death listener, applied to the domicile
	 * comune through cercaComune. A failed or cancelled search keeps comuneDomicilioModel, and
	 * aggiornaComune then restores its name and province code in the two fields.
	 */
	private class ComuneDomicilioFocusListener extends java.awt.event.FocusAdapter {

		@Override
		public void focusGained(final java.awt.event.FocusEvent e) {
			sComuneDomicilio = comuneDomicilio.getText();
		}

		@Override
		public void focusLost(final java.awt.event.FocusEvent e) {
			if (!sComuneDomicilio.equals(comuneDomicilio.getText())) {
				if (comuneDomicilio.getText().trim().equals("")) {
					comuneDomicilioModel = null;
				} else {
					final Comune comuneCercato = cercaComune(comuneDomicilio.getText());
					if (comuneCercato != null) {
						comuneDomicilioModel = comuneCercato;
					}
					// cercaComune can open a ComuneSelezione dialog when several comuni match.
					// This sends focus on to where the user was tabbing instead of leaving it
					// wherever the dialog returned it.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaComune(comuneDomicilioModel, comuneDomicilio, provinciaDomicilio);
			}
		}
	}

	/**
	 * Birth comune variant of the comune focus listener. comuneNascitaModel is also an input to
	 * generaCodiceFiscale, so a change here affects the next generated code.
	 */
	private class ComuneNascitaFocusListener extends java.awt.event.FocusAdapter {

		@Override
		public void focusGained(final java.awt.event.FocusEvent e) {
			sComuneNascita = comuneNascita.getText();
		}

		@Override
		public void focusLost(final java.awt.event.FocusEvent e) {
			if (!sComuneNascita.equals(comuneNascita.getText())) {
				if (comuneNascita.getText().trim().equals("")) {
					comuneNascitaModel = null;
				} else {
					final Comune comuneCercato = cercaComune(comuneNascita.getText());
					if (comuneCercato != null) {
						comuneNascitaModel = comuneCercato;
					}
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaComune(comuneNascitaModel, comuneNascita, provinciaNascita);
			}
		}
	}

	/**
	 * Residence comune variant of the comune focus listener; it updates comuneResidenzaModel and
	 * the read-only provinciaResidenza field.
	 */
	private class ComuneResidenzaFocusListener extends java.awt.event.FocusAdapter {

		@Override
		public void focusGained(final java.awt.event.FocusEvent e) {
			sComuneResidenza = comuneResidenza.getText();
		}

		@Override
		public void focusLost(final java.awt.event.FocusEvent e) {
			if (!sComuneResidenza.equals(comuneResidenza.getText())) {
				if (comuneResidenza.getText().trim().equals("")) {
					comuneResidenzaModel = null;
				} else {
					final Comune comuneCercato = cercaComune(comuneResidenza.getText());
					if (comuneCercato != null) {
						comuneResidenzaModel = comuneCercato;
					}
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaComune(comuneResidenzaModel, comuneResidenza, provinciaResidenza);
			}
		}
	}

	private class EliminaContattoActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			eliminaContatto();
		}
	}

	/**
	 * Resolves the typed family name into famigliaModel. cercaFamiglia may create and persist a
	 * new Famiglia when nothing matches, so leaving this field can write to storage even if the
	 * patient is never saved.
	 */
	private class FamigliaFocusListener extends java.awt.event.FocusAdapter {

		@Override
		public void focusGained(final java.awt.event.FocusEvent e) {
			sFamiglia = famiglia.getText();
		}

		@Override
		public void focusLost(final java.awt.event.FocusEvent e) {
			if (!sFamiglia.equals(famiglia.getText())) {
				if (famiglia.getText().trim().equals("")) {
					famigliaModel = null;
				} else {
					final Famiglia famigliaCercata = cercaFamiglia(famiglia.getText());
					if (famigliaCercata != null) {
						famigliaModel = famigliaCercata;
					}
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaFamiglia();
			}
		}
	}

	private class GeneraCodiceFiscaleActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			generaCodiceFiscale();
		}
	}

	private class InserisciContattoActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			inserisciContatto();
		}
	}

	private class ModificaContattoActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			modificaContatto();
		}
	}

	/**
	 * Shows the patient's administrative dates for editing. The last constructor argument is false
	 * when the patient is blocked by pazienteBloccatoDaIntegratore. On confirmation only start of
	 * care, end of care and cancellation reason are copied back. Insertion and cancellation dates
	 * are shown but never changed here. The changes go to the TO only, so they are persisted by
	 * the next save and are detected by the TO-against-MODEL checks at the end of isUnsaved.
	 */
	private class ProprietaActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			final PazienteProprieta pazienteProprieta =
					new PazienteProprieta(getTO().getDataInserimento(), getTO().getDataInizioAssistenza(),
							getTO().getDataCancellazione(), getTO().getDataFineAssistenza(), getTO().getMotivoCancellazione(), !integratore);
			pazienteProprieta.setVisible(true);
			if (pazienteProprieta.isConfermato()) {
				getTO().setDataInizioAssistenza(pazienteProprieta.getInizioAssistenza());
				getTO().setDataFineAssistenza(pazienteProprieta.getFineAssistenza());
				getTO().setMotivoCancellazione(pazienteProprieta.getMotivazioneCancellazione());
			}
			pazienteProprieta.dispose();
		}
	}

	private class RicaricaAslActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaAsl();
		}
	}

	private class RicaricaCittadinanzaActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaCittadinanza();
		}
	}

	private class RicaricaMedicoActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
		}
	}

	private class RicaricaProfessioneActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaProfessione();
		}
	}

	private class RicaricaRuoloFamigliaActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaRuoloFamiglia();
		}
	}

	private class RicaricaScolaritaActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaScolarita();
		}
	}

	/**
	 * The form closes only when save completes without throwing. Validation errors from the
	 * managers propagate with their own message. Persistence errors arrive with the generic
	 * message built in save. An exception with a null message leaves the form open silently.
	 */
	private class SalvaActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			try {
				save();
				dispose();
			} catch (final Exception ex) {

				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Paziente", 0);
				}

			}
		}
	}

	/**
	 * Toggles the patient between active and cancelled, using a null dataCancellazione as
	 * "active". The code treats answer 0 of siNo as yes. Deactivation goes through
	 * PazienteMotivazioneCancellazione and, once confirmed, stamps the current time as
	 * cancellation date and takes end-of-care date and reason from the dialog. Reactivation clears
	 * the cancellation date and reason but leaves dataFineAssistenza untouched. Both branches
	 * change the TO only; nothing is persisted until save.
	 */
	private class StatoActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			final int risposta =
					MessageBox
							.siNo(getTO().getDataCancellazione() == null ? "Disattivare il paziente?" : "Attivare il paziente?", "Paziente",
									3);
			if (risposta == 0) {
				if (getTO().getDataCancellazione() == null) {
					final PazienteMotivazioneCancellazione pazienteMotivazioneCancellazione =
							new PazienteMotivazioneCancellazione(getTO());
					pazienteMotivazioneCancellazione.setVisible(true);
					if (pazienteMotivazioneCancellazione.isConfermato()) {
						getTO().setDataCancellazione(new GregorianCalendar().getTime());
						getTO().setDataFineAssistenza(pazienteMotivazioneCancellazione.getData());
						getTO().setMotivoCancellazione(pazienteMotivazioneCancellazione.getMotivazione());
						// Refreshes the icon and tooltip only when the deactivation was confirmed;
						// a cancelled reason dialog leaves state and button unchanged.
						aggiornaStato();
					}
					pazienteMotivazioneCancellazione.dispose();
				} else {
					getTO().setDataCancellazione(null);
					getTO().setMotivoCancellazione("");
					aggiornaStato();
				}
			}
		}
	}

	/**
	 * Keyboard shortcuts on the contacts table. Insert and Delete act through the buttons'
	 * doClick, so they run the same listener code as the mouse.
	 */
	private class TabellaContattiKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(final KeyEvent e) {
			switch (e.getKeyCode()) {
				case KeyEvent.VK_INSERT:
					inserisciContatto.doClick();
					break;
				case KeyEvent.VK_DELETE:
					eliminaContatto.doClick();
					break;
			}
		}
	}

	/**
	 * A double click edits the selected contact. modificaContatto itself reports when no row is
	 * selected.
	 */
	private class TabellaContattiMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			if (e.getClickCount() == 2) {
				modificaContatto.doClick();
			}
		}
	}

	/**
	 * Table model that reads the patient's contact list on every call instead of copying it. Added
	 * or removed contacts show up after fireTableDataChanged without rebuilding the model. Column
	 * 0 returns the Contatto object itself, so callers can fetch the entity from a row; the
	 * constructor hides that column. Column 1 shows the type description, null when the contact
	 * has no type. Column 2 shows the contact's description.
	 */
	private class TabellaContattiTableModel extends DefaultTableModel {

		private Paziente pazienteContatti;

		public TabellaContattiTableModel(final Paziente paziente) {
			this.pazienteContatti = paziente;
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Tipo";
				case 2:
					return "Valore";
				default:
					return "*";
			}
		}

		@Override
		public int getRowCount() {
			// A null patient or a null contact list counts as zero rows. getValueAt is therefore
			// never asked for a row when the list is absent.
			return pazienteContatti == null || pazienteContatti.getContatti() == null ? 0 : pazienteContatti.getContatti().size();
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			final Contatto contatto = pazienteContatti.getContatti().get(rowIndex);
			switch (columnIndex) {
				case 1:
					return contatto.getTipo() == null ? null : contatto.getTipo().getDescrizione();
				case 2:
					return contatto.getDescrizione();
				default:
					return contatto;
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	private class VisualizzaComponentiFamigliaActionListener implements java.awt.event.ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			visualizzaComponentiFamiglia();
		}
	}

	/**
	 * The entity passed by the caller. It is used for the contacts table, the contact dialogs and
	 * the family dialog. Field editing goes through pazienteManager's TO.
	 */
	private final Paziente paziente;

	/**
	 * Holds the editable TO, read through getTO, and the persisted MODEL that isUnsaved compares
	 * against.
	 */
	private final PazienteManager pazienteManager;

	/**
	 * Manages the patient's codice fiscale as a separate record. It is built around the existing
	 * record when one exists, otherwise around the patient itself.
	 */
	private final PazienteCodiceFiscaleManager pazienteCodiceFiscaleManager;

	/**
	 * This and the following manager fields start null and are created on first use by their
	 * getters, then reused for every reload.
	 */
	private FamigliaManager famigliaManager;

	private AslManager aslManager;

	private AnagraficaMedicoManager medicoManager;

	private ComuneManager comuneManager;

	private RuoloFamigliaManager ruoloFamigliaManager;

	private ScolaritaManager scolaritaManager;

	private ProfessioneManager professioneManager;

	private NazioneManager nazioneManager;

	private GruppoSanguignoManager gruppoSanguignoManager;

	private TipoStatoCivileManager tipoStatoCivileManager;

	/**
	 * Resolved comune behind the comuneNascita text field. The text field only displays it. This
	 * model, not the typed text, is what save stores and what isUnsaved compares by reference.
	 */
	private Comune comuneNascitaModel;

	private Comune comuneResidenzaModel;

	private Comune comuneDomicilioModel;

	private Famiglia famigliaModel;

	/**
	 * Resolved Patologia behind the causaMorte text area. It is set from the tree dialog or from a
	 * text search, and cleared by blanking the text.
	 */
	private Patologia causaMorteModel;

	/**
	 * True when the patient already had a stored codice fiscale at opening. save uses it to decide
	 * whether a blank field means deleting that record.
	 */
	private final boolean codiceFiscalePazientePresente;

	/**
	 * Result of PazienteManager.pazienteBloccatoDaIntegratore for this patient. Its only effects
	 * are the bold-italic labels and the flag passed to the properties dialog.
	 */
	private final boolean integratore;

	/**
	 * Text of the comuneNascita field captured on focus gain. focusLost compares against it so an
	 * unchanged field triggers no lookup. The other s-prefixed fields play the same role for their
	 * own field.
	 */
	private String sComuneNascita = "";

	private String sComuneResidenza = "";

	private String sComuneDomicilio = "";

	private String sFamiglia = "";

	private String sCausaMorte = "";

	private JButton salva;

	private JButton stato;

	private JButton proprieta;

	private JButton eliminaContatto;

	private JButton modificaContatto;

	private JButton inserisciContatto;

	private JLabel labelTabellaContatti;

	private JTable tabellaContatti;

	private JScrollPane scrollPane3;

	private JLabel labelNote;

	private JTextArea note;

	private JScrollPane scrollPane2;

	private JLabel labelCausaMorte;

	private JTextArea causaMorte;

	private JScrollPane scrollPane1;

	private JButton alberoCauseMorte;

	private JCheckBox contiene;

	private JButton ricaricaRuoloFamiglia;

	private JLabel labelRuoloFamiglia;

	private JNullableComboBox ruoloFamiglia;

	private JButton visualizzaComponentiFamiglia;

	private JLabel labelFamiglia;

	private JTextField famiglia;

	private JButton ricaricaProfessione;

	private JLabel labelProfessione;

	private JNullableComboBox professione;

	private JButton ricaricaScolarita;

	private JLabel labelScolarita;

	private JNullableComboBox scolarita;

	private JPanel panel2;

	private JCheckBox oscuraDatiAnagrafici;

	private JCheckBox consensoPrivacyAsl;

	private JCheckBox consensoPrivacyGruppo;

	private JCheckBox consensoPrivacy;

	private JLabel labelPrivacy;

	private JLabel labelGruppoSanguigno;

	private JNullableComboBox gruppoSanguigno;

	private JLabel labelStatoCivile;

	private JNullableComboBox statoCivile;

	private JButton generaCodiceFiscale;

	private JLabel labelCodiceFiscale;

	private JTextField codiceFiscale;

	private JButton ricaricaCittadinanza;

	private JLabel labelCittadinanza;

	private JNullableComboBox cittadinanza;

	private JTextField provinciaResidenza;

	private JLabel labelComuneResidenza;

	private JTextField comuneResidenza;

	private JLabel labelLocalitaResidenza;

	private JTextField localitaResidenza;

	private JLabel labelIndirizzoResidenza;

	private JTextField indirizzoResidenza;

	private JTextField provinciaDomicilio;

	private JLabel labelComuneDomicilio;

	private JTextField comuneDomicilio;

	private JLabel labelLocalitaDomicilio;

	private JTextField localitaDomicilio;

	private JLabel labelIndirizzoDomicilio;

	private JTextField indirizzoDomicilio;

	private JTextField provinciaNascita;

	private JLabel labelComuneNascita;

	private JTextField comuneNascita;

	private JLabel labelDataNascita;

	private JDataTextField dataNascita;

	private JLabel labelSesso;

	private JRadioButton femmina;

	private JRadioButton maschio;

	private JLabel labelNome;

	private JTextField nome;

	private JLabel labelCognome;

	private JTextField cognome;

	private JLabel labelCodiceSanitario;

	private JTextField codiceSanitario;

	private JButton ricaricaMedico;

	private JLabel labelMedico;

	private JNullableComboBox medico;

	private JButton ricaricaAsl;

	private JNullableComboBox asl;

	private JLabel labelAsl;

	private JPanel panel1;

	/**
	 * Groups the two sex radio buttons so that selecting one deselects the other.
	 */
	private ButtonGroup sesso = new ButtonGroup();

	public PazienteModifica(final Paziente paziente) {
		super();
		// The content pane uses a null layout, so every component below is placed by explicit
		// pixel bounds inside this 910x610 window.
		setSize(new Dimension(910, 610));
		setTitle("Modifica paziente");
		getContentPane().setLayout(null);
		// Overrides the default focus order at two points. Tab goes from the last control of the
		// left panel (oscuraDatiAnagrafici) to the first of the right panel (scolarita), and from
		// the notes straight to Salva, skipping the contacts table. Shift+Tab mirrors both jumps.
		// Every other component keeps the layout-based order.
		this.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {

			@Override
			public Component getComponentAfter(final Container aContainer, final Component aComponent) {
				if (aComponent == oscuraDatiAnagrafici) {
					return scolarita;
				} else if (aComponent == note) {
					return salva;
				}
				return super.getComponentAfter(aContainer, aComponent);
			}

			@Override
			public Component getComponentBefore(final Container aContainer, final Component aComponent) {
				if (aComponent == scolarita) {
					return oscuraDatiAnagrafici;
				} else if (aComponent == salva) {
					return note;
				}
				return super.getComponentBefore(aContainer, aComponent);
			}
		});
		{
			panel1 = new JPanel();
			panel1.setLayout(null);
			// Left panel with the personal data. Rows are 23 px high on a 25 px pitch: y = 0, 25,
			// 50 ... 475, which fits the 500 px panel height.
			panel1.setBounds(20, 20, 425, 500);
			getContentPane().add(panel1);
			{
				asl = new JNullableComboBox();
				asl.setBounds(125, 0, 275, 23);
				panel1.add(asl);
			}
			{
				labelAsl = new JLabel();
				labelAsl.setLabelFor(asl);
				labelAsl.setDisplayedMnemonic(KeyEvent.VK_A);
				labelAsl.setText("ASL");
				labelAsl.setBounds(0, 0, 125, 23);
				panel1.add(labelAsl);
			}
			{
				ricaricaAsl = new JButton();
				ricaricaAsl.addActionListener(new RicaricaAslActionListener());
				ricaricaAsl.setToolTipText("Ricaricare valori");
				// The reload buttons are not focusable, so Tab moves between the input fields
				// without stopping on them.
				ricaricaAsl.setFocusable(false);
				ricaricaAsl.setBounds(402, 0, 23, 23);
				ricaricaAsl.setIcon(Costanti.ICONARICARICA);
				panel1.add(ricaricaAsl);
			}
			{
				medico = new JNullableComboBox();
				medico.setBounds(125, 25, 275, 23);
				panel1.add(medico);
			}
			{
				labelMedico = new JLabel();
				labelMedico.setBounds(0, 25, 125, 23);
				labelMedico.setText("Medico");
				labelMedico.setLabelFor(medico);
				panel1.add(labelMedico);
			}
			{
				ricaricaMedico = new JButton();
				ricaricaMedico.addActionListener(new RicaricaMedicoActionListener());
				ricaricaMedico.setToolTipText("Ricaricare valori");
				ricaricaMedico.setFocusable(false);
				ricaricaMedico.setBounds(402, 25, 23, 23);
				ricaricaMedico.setIcon(Costanti.ICONARICARICA);
				panel1.add(ricaricaMedico);
			}
			{
				codiceSanitario = new JTextField();
				codiceSanitario.setBounds(125, 50, 200, 23);
				// NumeroMassimoCaratteriDocument(16) sets this field's character limit. Cognome
				// and nome use 50 and the address fields 255.
				codiceSanitario.setDocument(new NumeroMassimoCaratteriDocument(16));
				panel1.add(codiceSanitario);
			}
			{
				labelCodiceSanitario = new JLabel();
				labelCodiceSanitario.setLabelFor(codiceSanitario);
				labelCodiceSanitario.setBounds(0, 50, 125, 23);
				labelCodiceSanitario.setText("Codice sanitario");
				panel1.add(labelCodiceSanitario);
			}
			{
				cognome = new JTextField();
				cognome.setBounds(125, 75, 300, 23);
				cognome.setDocument(new NumeroMassimoCaratteriDocument(50));
				panel1.add(cognome);
			}
			{
				labelCognome = new JLabel();
				labelCognome.setLabelFor(cognome);
				labelCognome.setBounds(0, 75, 125, 23);
				labelCognome.setText("Cognome");
				panel1.add(labelCognome);
			}
			{
				nome = new JTextField();
				nome.setBounds(125, 100, 300, 23);
				nome.setDocument(new NumeroMassimoCaratteriDocument(50));
				panel1.add(nome);
			}
			{
				labelNome = new JLabel();
				labelNome.setLabelFor(nome);
				labelNome.setBounds(0, 100, 125, 23);
				labelNome.setText("Nome");
				panel1.add(labelNome);
			}
			{
				maschio = new JRadioButton();
				// Maschio is preselected, so the group starts with a selection; the constructor
				// then overwrites it from the TO.
				maschio.setSelected(true);
				maschio.setBounds(125, 125, 85, 23);
				maschio.setText("Maschio");
				maschio.setFocusable(true);
				sesso.add(maschio);
				panel1.add(maschio);
			}
			{
				femmina = new JRadioButton();
				femmina.setBounds(220, 125, 95, 23);
				femmina.setText("Femmina");
				femmina.setFocusable(true);
				sesso.add(femmina);
				panel1.add(femmina);
			}
			{
				labelSesso = new JLabel();
				// The sex label points at the Maschio button only, since a label can target a
				// single component.
				labelSesso.setLabelFor(maschio);
				labelSesso.setBounds(0, 125, 125, 23);
				labelSesso.setText("Sesso");
				panel1.add(labelSesso);
			}
			{
				dataNascita = new JDataTextField();
				dataNascita.setBounds(125, 150, 100, 23);
				panel1.add(dataNascita);
			}
			{
				labelDataNascita = new JLabel();
				labelDataNascita.setLabelFor(dataNascita);
				labelDataNascita.setBounds(0, 150, 125, 23);
				labelDataNascita.setText("Data nascita");
				panel1.add(labelDataNascita);
			}
			{
				comuneNascita = new JTextField();
				comuneNascita.addFocusListener(new ComuneNascitaFocusListener());
				comuneNascita.setBounds(125, 175, 260, 23);
				panel1.add(comuneNascita);
			}
			{
				labelComuneNascita = new JLabel();
				labelComuneNascita.setLabelFor(comuneNascita);
				labelComuneNascita.setBounds(0, 175, 125, 23);
				labelComuneNascita.setText("Comune nascita");
				panel1.add(labelComuneNascita);
			}
			{
				provinciaNascita = new JTextField();
				provinciaNascita.setHorizontalAlignment(SwingConstants.CENTER);
				provinciaNascita.setBounds(385, 175, 40, 23);
				// Province fields are disabled and only display the code of the resolved comune
				// written by aggiornaComune.
				provinciaNascita.setEnabled(false);
				panel1.add(provinciaNascita);
			}
			{
				indirizzoResidenza = new JTextField();
				indirizzoResidenza.setBounds(125, 200, 300, 23);
				indirizzoResidenza.setDocument(new NumeroMassimoCaratteriDocument(255));
				panel1.add(indirizzoResidenza);
			}
			{
				labelIndirizzoResidenza = new JLabel();
				labelIndirizzoResidenza.setBounds(0, 200, 125, 23);
				labelIndirizzoResidenza.setText("Indirizzo resid.");
				labelIndirizzoResidenza.setLabelFor(indirizzoResidenza);
				panel1.add(labelIndirizzoResidenza);
			}
			{
				localitaResidenza = new JTextField();
				localitaResidenza.setBounds(125, 225, 300, 23);
				localitaResidenza.setDocument(new NumeroMassimoCaratteriDocument(255));
				panel1.add(localitaResidenza);
			}
			{
				labelLocalitaResidenza = new JLabel();
				labelLocalitaResidenza.setLabelFor(localitaResidenza);
				labelLocalitaResidenza.setBounds(0, 225, 125, 23);
				labelLocalitaResidenza.setText("Località resid.");
				panel1.add(labelLocalitaResidenza);
			}
			{
				comuneResidenza = new JTextField();
				comuneResidenza.addFocusListener(new ComuneResidenzaFocusListener());
				comuneResidenza.setBounds(125, 250, 260, 23);
				panel1.add(comuneResidenza);
			}
			{
				labelComuneResidenza = new JLabel();
				labelComuneResidenza.setLabelFor(comuneResidenza);
				labelComuneResidenza.setBounds(0, 250, 125, 23);
				labelComuneResidenza.setText("Comune resid.");
				panel1.add(labelComuneResidenza);
			}
			{
				provinciaResidenza = new JTextField();
				provinciaResidenza.setHorizontalAlignment(SwingConstants.CENTER);
				provinciaResidenza.setBounds(385, 250, 40, 23);
				provinciaResidenza.setEnabled(false);
				panel1.add(provinciaResidenza);
			}
			{
				indirizzoDomicilio = new JTextField();
				indirizzoDomicilio.setBounds(125, 275, 300, 23);
				indirizzoDomicilio.setDocument(new NumeroMassimoCaratteriDocument(255));
				panel1.add(indirizzoDomicilio);
			}
			{
				labelIndirizzoDomicilio = new JLabel();
				labelIndirizzoDomicilio.setBounds(0, 275, 125, 23);
				labelIndirizzoDomicilio.setText("Indirizzo domic.");
				labelIndirizzoDomicilio.setLabelFor(indirizzoDomicilio);
				panel1.add(labelIndirizzoDomicilio);
			}
			{
				localitaDomicilio = new JTextField();
				localitaDomicilio.setBounds(125, 300, 300, 23);
				localitaDomicilio.setDocument(new NumeroMassimoCaratteriDocument(255));
				panel1.add(localitaDomicilio);
			}
			{
				labelLocalitaDomicilio = new JLabel();
				labelLocalitaDomicilio.setLabelFor(localitaDomicilio);
				labelLocalitaDomicilio.setBounds(0, 300, 125, 23);
				labelLocalitaDomicilio.setText("Località domic.");
				panel1.add(labelLocalitaDomicilio);
			}
			{
				comuneDomicilio = new JTextField();
				comuneDomicilio.addFocusListener(new ComuneDomicilioFocusListener());
				comuneDomicilio.setBounds(125, 325, 260, 23);
				panel1.add(comuneDomicilio);
			}
			{
				labelComuneDomicilio = new JLabel();
				labelComuneDomicilio.setLabelFor(comuneDomicilio);
				labelComuneDomicilio.setBounds(0, 325, 125, 23);
				labelComuneDomicilio.setText("Comune domic.");
				panel1.add(labelComuneDomicilio);
			}
			{
				provinciaDomicilio = new JTextField();
				provinciaDomicilio.setHorizontalAlignment(SwingConstants.CENTER);
				provinciaDomicilio.setBounds(385, 325, 40, 23);
				provinciaDomicilio.setEnabled(false);
				panel1.add(provinciaDomicilio);
			}
			{
				cittadinanza = new JNullableComboBox();
				cittadinanza.setBounds(125, 350, 275, 23);
				panel1.add(cittadinanza);
			}
			{
				labelCittadinanza = new JLabel();
				labelCittadinanza.setBounds(0, 350, 125, 23);
				labelCittadinanza.setText("Cittadinanza");
				labelCittadinanza.setLabelFor(cittadinanza);
				panel1.add(labelCittadinanza);
			}
			{
				ricaricaCittadinanza = new JButton();
				ricaricaCittadinanza.addActionListener(new RicaricaCittadinanzaActionListener());
				ricaricaCittadinanza.setToolTipText("Ricaricare valori");
				ricaricaCittadinanza.setFocusable(false);
				ricaricaCittadinanza.setBounds(402, 350, 23, 23);
				ricaricaCittadinanza.setIcon(Costanti.ICONARICARICA);
				panel1.add(ricaricaCittadinanza);
			}
			{
				codiceFiscale = new JTextField();
				codiceFiscale.setBounds(125, 375, 200, 23);
				codiceFiscale.setDocument(new NumeroMassimoCaratteriDocument(16));
				panel1.add(codiceFiscale);
			}
			{
				labelCodiceFiscale = new JLabel();
				labelCodiceFiscale.setBounds(0, 375, 125, 23);
				labelCodiceFiscale.setText("Codice fiscale");
				labelCodiceFiscale.setLabelFor(codiceFiscale);
				panel1.add(labelCodiceFiscale);
			}
			{
				generaCodiceFiscale = new JButton();
				generaCodiceFiscale.setBounds(327, 375, 23, 23);
				generaCodiceFiscale.addActionListener(new GeneraCodiceFiscaleActionListener());
				generaCodiceFiscale.setToolTipText("Generare il codice fiscale");
				generaCodiceFiscale.setFocusable(false);
				generaCodiceFiscale.setIcon(Costanti.ICONACODICEFISCALE);
				panel1.add(generaCodiceFiscale);
			}
			{
				statoCivile = new JNullableComboBox();
				// The civil status combo is editable, so the user may type a value that is not in
				// the list. save stores it as a String via toString.
				statoCivile.setEditable(true);
				statoCivile.setBounds(125, 400, 300, 23);
				panel1.add(statoCivile);
			}
			{
				labelStatoCivile = new JLabel();
				labelStatoCivile.setLabelFor(statoCivile);
				labelStatoCivile.setBounds(0, 400, 125, 23);
				labelStatoCivile.setText("Stato civile");
				panel1.add(labelStatoCivile);
			}
			{
				gruppoSanguigno = new JNullableComboBox();
				gruppoSanguigno.setBounds(125, 425, 100, 23);
				panel1.add(gruppoSanguigno);
			}
			{
				labelGruppoSanguigno = new JLabel();
				labelGruppoSanguigno.setBounds(0, 425, 125, 23);
				labelGruppoSanguigno.setText("Gruppo sanguigno");
				labelGruppoSanguigno.setLabelFor(gruppoSanguigno);
				panel1.add(labelGruppoSanguigno);
			}
			{
				labelPrivacy = new JLabel();
				panel1.add(labelPrivacy);
				labelPrivacy.setText("Consenso privacy");
				labelPrivacy.setBounds(0, 450, 125, 23);
			}
			{
				consensoPrivacy = new JCheckBox();
				consensoPrivacy.setBounds(125, 450, 70, 23);
				consensoPrivacy.setText("Medico");
				panel1.add(consensoPrivacy);
			}
			{
				consensoPrivacyGruppo = new JCheckBox();
				consensoPrivacyGruppo.setText("Gruppo");
				consensoPrivacyGruppo.setBounds(215, 450, 75, 23);
				panel1.add(consensoPrivacyGruppo);
			}
			{
				consensoPrivacyAsl = new JCheckBox();
				consensoPrivacyAsl.setText("ASL");
				consensoPrivacyAsl.setBounds(310, 450, 50, 23);
				panel1.add(consensoPrivacyAsl);
			}
			{
				oscuraDatiAnagrafici = new JCheckBox();
				oscuraDatiAnagrafici.setText("Oscura dati anagrafici");
				oscuraDatiAnagrafici.setHorizontalAlignment(SwingConstants.LEADING);
				oscuraDatiAnagrafici.setHorizontalTextPosition(SwingConstants.LEADING);
				oscuraDatiAnagrafici.setBounds(0, 475, 250, 23);
				panel1.add(oscuraDatiAnagrafici);
			}
		}
		{
			panel2 = new JPanel();
			panel2.setLayout(null);
			// Right panel with social data, cause of death, notes and contacts, laid out on the
			// same 25 px pitch as the left panel.
			panel2.setBounds(465, 20, 420, 425);
			getContentPane().add(panel2);
			{
				scolarita = new JNullableComboBox();
				scolarita.setBounds(120, 0, 275, 23);
				panel2.add(scolarita);
			}
			{
				labelScolarita = new JLabel();
				labelScolarita.setBounds(0, 0, 120, 23);
				labelScolarita.setText("Scolarità");
				labelScolarita.setLabelFor(scolarita);
				panel2.add(labelScolarita);
			}
			{
				ricaricaScolarita = new JButton();
				ricaricaScolarita.addActionListener(new RicaricaScolaritaActionListener());
				ricaricaScolarita.setToolTipText("Ricaricare valori");
				ricaricaScolarita.setFocusable(false);
				ricaricaScolarita.setBounds(397, 0, 23, 23);
				ricaricaScolarita.setIcon(Costanti.ICONARICARICA);
				panel2.add(ricaricaScolarita);
			}
			{
				professione = new JNullableComboBox();
				professione.setBounds(120, 25, 275, 23);
				panel2.add(professione);
			}
			{
				labelProfessione = new JLabel();
				labelProfessione.setLabelFor(professione);
				labelProfessione.setBounds(0, 25, 120, 23);
				labelProfessione.setText("Professione");
				panel2.add(labelProfessione);
			}
			{
				ricaricaProfessione = new JButton();
				ricaricaProfessione.addActionListener(new RicaricaProfessioneActionListener());
				ricaricaProfessione.setToolTipText("Ricaricare valori");
				ricaricaProfessione.setFocusable(false);
				ricaricaProfessione.setBounds(397, 25, 23, 23);
				ricaricaProfessione.setIcon(Costanti.ICONARICARICA);
				panel2.add(ricaricaProfessione);
			}
			{
				famiglia = new JTextField();
				famiglia.addFocusListener(new FamigliaFocusListener());
				famiglia.setBounds(120, 50, 275, 23);
				panel2.add(famiglia);
			}
			{
				labelFamiglia = new JLabel();
				labelFamiglia.setLabelFor(famiglia);
				labelFamiglia.setBounds(0, 50, 120, 23);
				labelFamiglia.setText("Famiglia");
				panel2.add(labelFamiglia);
			}
			{
				visualizzaComponentiFamiglia = new JButton();
				visualizzaComponentiFamiglia.addActionListener(new VisualizzaComponentiFamigliaActionListener());
				visualizzaComponentiFamiglia.setToolTipText("Visualizzare componenti famiglia");
				visualizzaComponentiFamiglia.setFocusable(false);
				visualizzaComponentiFamiglia.setBounds(397, 50, 23, 23);
				visualizzaComponentiFamiglia.setIcon(Costanti.ICONAFAMIGLIA);
				panel2.add(visualizzaComponentiFamiglia);
			}
			{
				ruoloFamiglia = new JNullableComboBox();
				ruoloFamiglia.setBounds(120, 75, 275, 23);
				panel2.add(ruoloFamiglia);
			}
			{
				labelRuoloFamiglia = new JLabel();
				labelRuoloFamiglia.setLabelFor(ruoloFamiglia);
				labelRuoloFamiglia.setBounds(0, 75, 120, 23);
				labelRuoloFamiglia.setText("Ruolo famiglia");
				panel2.add(labelRuoloFamiglia);
			}
			{
				ricaricaRuoloFamiglia = new JButton();
				ricaricaRuoloFamiglia.addActionListener(new RicaricaRuoloFamigliaActionListener());
				ricaricaRuoloFamiglia.setToolTipText("Ricaricare valori");
				ricaricaRuoloFamiglia.setFocusable(false);
				ricaricaRuoloFamiglia.setBounds(397, 75, 23, 23);
				ricaricaRuoloFamiglia.setIcon(Costanti.ICONARICARICA);
				panel2.add(ricaricaRuoloFamiglia);
			}
			{
				contiene = new JCheckBox();
				contiene.setFont(contiene.getFont().deriveFont(Font.ITALIC, 10f));
				contiene.setFocusable(false);
				// Starts checked, so cause-of-death text searches default to the "contains" mode.
				contiene.setSelected(true);
				contiene.setHorizontalTextPosition(SwingConstants.LEADING);
				contiene.setHorizontalAlignment(SwingConstants.TRAILING);
				contiene.setText("Ricerca \"Contiene ...\"");
				contiene.setBounds(235, 129, 155, 15);
				panel2.add(contiene);
			}
			{
				alberoCauseMorte = new JButton();
				alberoCauseMorte.addActionListener(new AlberoCauseMorteActionListener());
				alberoCauseMorte.setToolTipText("Visualizzare struttura cause di morte");
				alberoCauseMorte.setFocusable(false);
				alberoCauseMorte.setBounds(397, 121, 23, 23);
				alberoCauseMorte.setIcon(Costanti.ICONAALBERO);
				panel2.add(alberoCauseMorte);
			}
			{
				scrollPane1 = new JScrollPane();
				scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				// This scroll pane is 45 px tall; the vertical scrollbar is always shown and
				// horizontal scrolling is disabled, so long descriptions wrap by word inside the
				// text area.
				scrollPane1.setBounds(0, 145, 420, 45);
				panel2.add(scrollPane1);
				{
					causaMorte = new JTextArea();
					causaMorte.setLineWrap(true);
					causaMorte.setWrapStyleWord(true);
					causaMorte.addKeyListener(new CausaMorteKeyListener());
					causaMorte.addFocusListener(new CausaMorteFocusListener());
					scrollPane1.setViewportView(causaMorte);
				}
			}
			{
				labelCausaMorte = new JLabel();
				labelCausaMorte.setLabelFor(causaMorte);
				labelCausaMorte.setText("Causa di morte");
				labelCausaMorte.setBounds(0, 129, 120, 15);
				panel2.add(labelCausaMorte);
			}
			{
				scrollPane2 = new JScrollPane();
				scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				scrollPane2.setBounds(0, 220, 420, 70);
				panel2.add(scrollPane2);
				{
					note = new JTextArea();
					note.setLineWrap(true);
					note.setWrapStyleWord(true);
					scrollPane2.setViewportView(note);
				}
			}
			{
				labelNote = new JLabel();
				labelNote.setLabelFor(note);
				labelNote.setText("Note");
				labelNote.setBounds(0, 204, 120, 15);
				panel2.add(labelNote);
			}
			{
				scrollPane3 = new JScrollPane();
				scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
				scrollPane3.setBounds(0, 320, 375, 100);
				panel2.add(scrollPane3);
				{
					tabellaContatti = new JTable();
					tabellaContatti.addMouseListener(new TabellaContattiMouseListener());
					tabellaContatti.addKeyListener(new TabellaContattiKeyListener());
					tabellaContatti.setRowHeight(23);
					// Single selection matches modificaContatto and eliminaContatto, which act on
					// getSelectedRow only.
					tabellaContatti.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					scrollPane3.setViewportView(tabellaContatti);
				}
			}
			{
				labelTabellaContatti = new JLabel();
				// Alt+C moves focus to the contacts table, which Tab does not reach from the notes
				// because of the traversal policy above.
				labelTabellaContatti.setDisplayedMnemonic(KeyEvent.VK_C);
				labelTabellaContatti.setLabelFor(tabellaContatti);
				labelTabellaContatti.setBounds(0, 304, 120, 15);
				labelTabellaContatti.setText("Contatti");
				panel2.add(labelTabellaContatti);
			}
			{
				inserisciContatto = new JButton();
				inserisciContatto.addActionListener(new InserisciContattoActionListener());
				inserisciContatto.setToolTipText("Inserire un contatto");
				inserisciContatto.setFocusable(false);
				inserisciContatto.setBounds(380, 320, 40, 30);
				inserisciContatto.setIcon(Costanti.ICONANUOVO);
				panel2.add(inserisciContatto);
			}
			{
				modificaContatto = new JButton();
				modificaContatto.addActionListener(new ModificaContattoActionListener());
				modificaContatto.setToolTipText("Modificare un contatto");
				modificaContatto.setFocusable(false);
				modificaContatto.setBounds(380, 355, 40, 30);
				modificaContatto.setIcon(Costanti.ICONAMODIFICA);
				panel2.add(modificaContatto);
			}
			{
				eliminaContatto = new JButton();
				eliminaContatto.addActionListener(new EliminaContattoActionListener());
				eliminaContatto.setToolTipText("Eliminare un contatto");
				eliminaContatto.setFocusable(false);
				eliminaContatto.setBounds(380, 390, 40, 30);
				eliminaContatto.setIcon(Costanti.ICONAELIMINA);
				panel2.add(eliminaContatto);
			}
		}
		{
			proprieta = new JButton();
			proprieta.addActionListener(new ProprietaActionListener());
			proprieta.setToolTipText("Visualizzare le proprietà");
			proprieta.setFocusable(false);
			proprieta.setBounds(20, 535, 40, 30);
			proprieta.setIcon(Costanti.ICONAPROPRIETA);
			getContentPane().add(proprieta);
		}
		{
			stato = new JButton();
			// No icon is set here. aggiornaStato, called later in the constructor, supplies the
			// icon and tooltip from the patient's cancellation state.
			stato.addActionListener(new StatoActionListener());
			stato.setBounds(65, 535, 40, 30);
			stato.setFocusable(false);
			getContentPane().add(stato);
		}
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			// Alt+S triggers Salva. Since save first moves focus to the button, pending focus-lost
			// lookups still run.
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setToolTipText("Salvare il paziente");
			salva.setBounds(386, 535, 130, 30);
			salva.setText("Salva");
			salva.setIcon(Costanti.ICONASALVA);
			getContentPane().add(salva);
		}
		((JTextField) statoCivile.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));
		// Lookup lists are loaded before the patient values are set below, so each setSelectedItem
		// call finds the patient's value among the combo's items. At this point every combo is
		// still empty, so the selection each reload tries to keep is empty.
		ricaricaAsl();
		ricaricaMedico();
		ricaricaCittadinanza();
		ricaricaStatoCivile();
		ricaricaGruppoSanguigno();
		ricaricaScolarita();
		ricaricaProfessione();
		ricaricaRuoloFamiglia();
		{
			this.paziente = paziente;
			pazienteManager = new PazienteManager(paziente);
			// An existing codice fiscale record is looked up through PazienteManager. When none
			// exists, a new manager is built around the patient, and codiceFiscalePazientePresente
			// then depends on whether that TO's code is null.
			final PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente);
			pazienteCodiceFiscaleManager =
					pazienteCodiceFiscale == null ? new PazienteCodiceFiscaleManager(paziente) : new PazienteCodiceFiscaleManager(
							pazienteCodiceFiscale);
			// Links the codice fiscale TO to the manager's MODEL instance of the patient, so both
			// records refer to the same patient object when saved.
			pazienteCodiceFiscaleManager.getTO().setPaziente(pazienteManager.getMODEL());
			codiceFiscalePazientePresente = pazienteCodiceFiscaleManager.getTO().getCodice() != null;
			asl.setSelectedItem(getTO().getAsl());
			medico.setSelectedItem(getTO().getMedico());
			codiceSanitario.setText(getTO().getCodiceSanitario());
			cognome.setText(getTO().getCognome());
			nome.setText(getTO().getNome());
			// If the TO's sex is neither MASCHIO nor FEMMINA, both calls pass false. A button
			// group does not clear its selection that way, so Maschio stays selected and isUnsaved
			// will later report that sex as changed.
			maschio.setSelected(getTO().getSesso() == Sesso.MASCHIO);
			femmina.setSelected(getTO().getSesso() == Sesso.FEMMINA);
			dataNascita.setValue(getTO().getDataNascita());
			indirizzoResidenza.setText(getTO().getIndirizzoResidenza());
			localitaResidenza.setText(getTO().getLocalitaResidenza());
			indirizzoDomicilio.setText(getTO().getIndirizzoDomicilio());
			localitaDomicilio.setText(getTO().getLocalitaDomicilio());
			cittadinanza.setSelectedItem(getTO().getCittadinanza());
			codiceFiscale.setText(pazienteCodiceFiscaleManager.getTO().getCodice());
			statoCivile.setSelectedItem(getTO().getStatoCivile());
			gruppoSanguigno.setSelectedItem(getTO().getGruppoSanguigno());
			consensoPrivacy.setSelected(getTO().isConsensoPrivacy());
			consensoPrivacyGruppo.setSelected(getTO().isConsensoPrivacyGruppo());
			consensoPrivacyAsl.setSelected(getTO().isConsensoPrivacyAsl());
			oscuraDatiAnagrafici.setSelected(getTO().isOscuraDatiAnagrafici());
			scolarita.setSelectedItem(getTO().getScolarita());
			professione.setSelectedItem(getTO().getProfessione());
			ruoloFamiglia.setSelectedItem(getTO().getRuoloFamiglia());
			note.setText(getTO().getNota());
			// The resolved entities are copied into the model fields; the text fields are filled
			// from them by the aggiornaComune/aggiornaFamiglia/aggiornaCausaMorte calls at the end
			// of this block.
			comuneNascitaModel = getTO().getComuneNascita();
			comuneResidenzaModel = getTO().getComuneResidenza();
			comuneDomicilioModel = getTO().getComuneDomicilio();
			famigliaModel = getTO().getFamiglia();
			causaMorteModel = getTO().getCausaMorte();
			// The table model wraps the paziente argument itself, not the TO, so contact changes
			// made through ContattoGestione are seen on the live list.
			tabellaContatti.setModel(new TabellaContattiTableModel(paziente));
			// la colonna 0 contiene l'oggetto Contatto ed è nascosta
			tabellaContatti.getColumnModel().getColumn(0).setMinWidth(0);
			tabellaContatti.getColumnModel().getColumn(0).setMaxWidth(0);
			tabellaContatti.getColumnModel().getColumn(0).setPreferredWidth(0);
			// Type and value columns are fixed at 150 and 207 px. Together 357 px, which stays
			// inside the 375 px scroll pane that also holds an always-visible vertical scrollbar.
			tabellaContatti.getColumnModel().getColumn(1).setMinWidth(150);
			tabellaContatti.getColumnModel().getColumn(1).setMaxWidth(150);
			tabellaContatti.getColumnModel().getColumn(1).setPreferredWidth(150);
			tabellaContatti.getColumnModel().getColumn(2).setMinWidth(207);
			tabellaContatti.getColumnModel().getColumn(2).setMaxWidth(207);
			tabellaContatti.getColumnModel().getColumn(2).setPreferredWidth(207);
			// Column reordering is disabled, so index 0 always means the hidden Contatto column
			// that modificaContatto reads through the view.
			tabellaContatti.getTableHeader().setReorderingAllowed(false);
			// Fills the text fields from the models. The focus listeners later compare user edits
			// against this text, captured on focus gain.
			aggiornaComune(comuneNascitaModel, comuneNascita, provinciaNascita);
			aggiornaComune(comuneResidenzaModel, comuneResidenza, provinciaResidenza);
			aggiornaComune(comuneDomicilioModel, comuneDomicilio, provinciaDomicilio);
			aggiornaFamiglia();
			aggiornaCausaMorte();
			aggiornaStato();
		}
		{
			integratore = PazienteManager.pazienteBloccatoDaIntegratore(Sessione.getImpostazioni(), paziente);
			// Marks fifteen labels in bold italic for a patient blocked by
			// pazienteBloccatoDaIntegratore. Only the fonts change; the fields stay editable.
			if (integratore) {
				labelAsl.setFont(labelAsl.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelCodiceFiscale.setFont(labelCodiceFiscale.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelCausaMorte.setFont(labelCausaMorte.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelCodiceSanitario.setFont(labelCodiceSanitario.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelCognome.setFont(labelCognome.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelComuneResidenza.setFont(labelComuneResidenza.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelComuneDomicilio.setFont(labelComuneDomicilio.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelComuneNascita.setFont(labelComuneNascita.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelDataNascita.setFont(labelDataNascita.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelIndirizzoResidenza.setFont(labelIndirizzoResidenza.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelIndirizzoDomicilio.setFont(labelIndirizzoDomicilio.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelMedico.setFont(labelMedico.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelCittadinanza.setFont(labelCittadinanza.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelNome.setFont(labelNome.getFont().deriveFont(Font.BOLD | Font.ITALIC));
				labelSesso.setFont(labelSesso.getFont().deriveFont(Font.BOLD | Font.ITALIC));
			}
		}
	}

	@Override
	protected boolean isUnsaved() {
		// Moving focus to Salva first makes any focused comune, famiglia or cause-of-death field
		// lose focus. Its lookup then runs and updates the model fields before the comparisons
		// below.
		salva.requestFocusInWindow();
		// Entity values are compared by reference (!=) with the persisted MODEL. A combo item that
		// is equal but a different instance would count as a change. The first difference found
		// returns true.
		if (asl.getSelectedItem() != pazienteManager.getMODEL().getAsl()) {
			return true;
		}
		if (medico.getSelectedItem() != pazienteManager.getMODEL().getMedico()) {
			return true;
		}
		// removeNull makes a null stored string compare equal to an empty field. A MODEL cognome
		// of null against a blank field gives "" equals "", so no change.
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getCodiceSanitario()).equals(codiceSanitario.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getCognome()).equals(cognome.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getNome()).equals(nome.getText())) {
			return true;
		}
		// The form cannot express "no sex": with neither radio selected it reads FEMMINA, and a
		// MODEL value of null always counts as changed.
		if (pazienteManager.getMODEL().getSesso() != (maschio.isSelected() ? Sesso.MASCHIO : Sesso.FEMMINA)) {
			return true;
		}
		// Dates are compared without time, so only a different calendar day counts as a change.
		if (!UtilitaDate.equalsWithoutTime(dataNascita.getValue(), pazienteManager.getMODEL().getDataNascita())) {
			return true;
		}
		if (comuneNascitaModel != pazienteManager.getMODEL().getComuneNascita()) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getIndirizzoResidenza()).equals(indirizzoResidenza.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getLocalitaResidenza()).equals(localitaResidenza.getText())) {
			return true;
		}
		if (comuneResidenzaModel != pazienteManager.getMODEL().getComuneResidenza()) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getIndirizzoDomicilio()).equals(indirizzoDomicilio.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getLocalitaDomicilio()).equals(localitaDomicilio.getText())) {
			return true;
		}
		if (comuneDomicilioModel != pazienteManager.getMODEL().getComuneDomicilio()) {
			return true;
		}
		if (cittadinanza.getSelectedItem() != pazienteManager.getMODEL().getCittadinanza()) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteCodiceFiscaleManager.getMODEL().getCodice()).equals(codiceFiscale.getText())) {
			return true;
		}
		// Civil status is stored as free text, so it is compared as a string. An empty combo
		// counts as "", the same as a null stored value.
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getStatoCivile())
				.equals(statoCivile.getSelectedItem() == null ? "" : statoCivile.getSelectedItem().toString())) {
			return true;
		}
		if (gruppoSanguigno.getSelectedItem() != pazienteManager.getMODEL().getGruppoSanguigno()) {
			return true;
		}
		if (consensoPrivacy.isSelected() != pazienteManager.getMODEL().isConsensoPrivacy()) {
			return true;
		}
		if (consensoPrivacyGruppo.isSelected() != pazienteManager.getMODEL().isConsensoPrivacyGruppo()) {
			return true;
		}
		if (consensoPrivacyAsl.isSelected() != pazienteManager.getMODEL().isConsensoPrivacyAsl()) {
			return true;
		}
		if (oscuraDatiAnagrafici.isSelected() != pazienteManager.getMODEL().isOscuraDatiAnagrafici()) {
			return true;
		}
		if (scolarita.getSelectedItem() != pazienteManager.getMODEL().getScolarita()) {
			return true;
		}
		if (professione.getSelectedItem() != pazienteManager.getMODEL().getProfessione()) {
			return true;
		}
		if (famigliaModel != pazienteManager.getMODEL().getFamiglia()) {
			return true;
		}
		if (ruoloFamiglia.getSelectedItem() != pazienteManager.getMODEL().getRuoloFamiglia()) {
			return true;
		}
		if (causaMorteModel != pazienteManager.getMODEL().getCausaMorte()) {
			return true;
		}
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getNota()).equals(note.getText())) {
			return true;
		}
		// These last checks compare the TO, not a widget, with the MODEL. Dates and reason are
		// edited only through the properties and status dialogs, which write straight into the TO.
		if (!UtilitaDate.equalsWithoutTime(getTO().getDataInserimento(), pazienteManager.getMODEL().getDataInserimento())) {
			return true;
		}
		if (!UtilitaDate.equalsWithoutTime(getTO().getDataCancellazione(), pazienteManager.getMODEL().getDataCancellazione())) {
			return true;
		}
		if (!UtilitaDate.equalsWithoutTime(getTO().getDataInizioAssistenza(), pazienteManager.getMODEL().getDataInizioAssistenza())) {
			return true;
		}
		if (!UtilitaDate.equalsWithoutTime(getTO().getDataFineAssistenza(), pazienteManager.getMODEL().getDataFineAssistenza())) {
			return true;
		}
		// Both sides go through removeNull, because reactivation sets the reason to "" while the
		// stored value may be null.
		if (!UtilitaString.removeNull(pazienteManager.getMODEL().getMotivoCancellazione())
				.equals(UtilitaString.removeNull(getTO().getMotivoCancellazione()))) {
			return true;
		}
		return false;
	}

	@Override
	protected void save() throws Exception {
		// As in isUnsaved, moving focus first flushes a pending focus-lost lookup into the model
		// fields before they are copied.
		salva.requestFocusInWindow();
		getTO().setAsl((Asl) asl.getSelectedItem());
		getTO().setMedico((AnagraficaMedico) medico.getSelectedItem());
		getTO().setCodiceSanitario(codiceSanitario.getText());
		getTO().setCognome(cognome.getText());
		getTO().setNome(nome.getText());
		getTO().setSesso(maschio.isSelected() ? Sesso.MASCHIO : Sesso.FEMMINA);
		getTO().setDataNascita(dataNascita.getValue());
		getTO().setComuneNascita(comuneNascitaModel);
		getTO().setIndirizzoResidenza(indirizzoResidenza.getText());
		getTO().setLocalitaResidenza(localitaResidenza.getText());
		getTO().setComuneResidenza(comuneResidenzaModel);
		getTO().setIndirizzoDomicilio(indirizzoDomicilio.getText());
		getTO().setLocalitaDomicilio(localitaDomicilio.getText());
		getTO().setComuneDomicilio(comuneDomicilioModel);
		getTO().setCittadinanza((Nazione) cittadinanza.getSelectedItem());
		// A typed value or a listed TipoStatoCivile both become their toString text; an empty
		// combo stores null rather than "".
		getTO().setStatoCivile(statoCivile.getSelectedItem() == null ? null : statoCivile.getSelectedItem().toString());
		getTO().setGruppoSanguigno((GruppoSanguigno) gruppoSanguigno.getSelectedItem());
		getTO().setConsensoPrivacy(consensoPrivacy.isSelected());
		getTO().setConsensoPrivacyGruppo(consensoPrivacyGruppo.isSelected());
		getTO().setConsensoPrivacyAsl(consensoPrivacyAsl.isSelected());
		getTO().setOscuraDatiAnagrafici(oscuraDatiAnagrafici.isSelected());
		getTO().setScolarita((Scolarita) scolarita.getSelectedItem());
		getTO().setProfessione((Professione) professione.getSelectedItem());
		getTO().setFamiglia(famigliaModel);
		getTO().setRuoloFamiglia((RuoloFamiglia) ruoloFamiglia.getSelectedItem());
		getTO().setCausaMorte(causaMorteModel);
		getTO().setNota(note.getText());
		// The code is trimmed before storing, so a field holding only spaces counts as empty in
		// the checks below.
		pazienteCodiceFiscaleManager.getTO().setCodice(codiceFiscale.getText().trim());
		// Validation runs for both records before anything is persisted, and its exceptions escape
		// with their own messages. A blank codice fiscale is not validated, because a blank field
		// means "no code".
		pazienteManager.valida();
		if (!pazienteCodiceFiscaleManager.getTO().getCodice().equals("")) {
			pazienteCodiceFiscaleManager.valida();
		}
		// The patient is persisted first. Then the codice fiscale is saved if present, or deleted
		// if it existed and is now blank; if it was never present and is blank, nothing happens.
		// Any failure here, including one after the patient was already saved, is replaced by a
		// single generic message, losing the original exception's message.
		try {
			pazienteManager.salva();
			if (!pazienteCodiceFiscaleManager.getTO().getCodice().equals("")) {
				pazienteCodiceFiscaleManager.salva();
			} else if (codiceFiscalePazientePresente) {
				pazienteCodiceFiscaleManager.elimina();
			}
		} catch (final Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio del paziente!");
		}
		// After a successful save the session title and, when the current patient mask is a
		// PazienteIniziale, its personal-data view are refreshed to show the new values.
		Sessione.aggiornaTitolo();
		if (Sessione.getSessionePazienteCorrente().getMaschera() instanceof PazienteIniziale) {
			((PazienteIniziale) Sessione.getSessionePazienteCorrente().getMaschera()).aggiornaDatiAnagrafici();
		}
	}

	/**
	 * Called by ContattoGestione after a contact change and directly, with null, by
	 * eliminaContatto; the event argument is not read. Because the table model reads the live
	 * contact list, firing a data change is enough to redraw the rows.
	 */
	public void contattoChanged(final AWTEvent e) {
		((TabellaContattiTableModel) tabellaContatti.getModel()).fireTableDataChanged();
	}

	/**
	 * Every getTO() call returns the same TO held by pazienteManager, so edits through any of
	 * these calls accumulate in one object until save.
	 */
	private PazienteTO getTO() {
		return pazienteManager.getTO();
	}

	private FamigliaManager getFamigliaManager() {
		// Lazy creation: the manager is built on the first call and the same instance is returned
		// afterwards. The other get...Manager methods below follow this pattern.
		famigliaManager = famigliaManager == null ? new FamigliaManager() : famigliaManager;
		return famigliaManager;
	}

	private AslManager getAslManager() {
		aslManager = aslManager == null ? new AslManager() : aslManager;
		return aslManager;
	}

	private AnagraficaMedicoManager getMedicoManager() {
		medicoManager = medicoManager == null ? new AnagraficaMedicoManager() : medicoManager;
		return medicoManager;
	}

	private ComuneManager getComuneManager() {
		comuneManager = comuneManager == null ? new ComuneManager() : comuneManager;
		return comuneManager;
	}

	private RuoloFamigliaManager getRuoloFamigliaManager() {
		ruoloFamigliaManager = ruoloFamigliaManager == null ? new RuoloFamigliaManager() : ruoloFamigliaManager;
		return ruoloFamigliaManager;
	}

	private ScolaritaManager getScolaritaManager() {
		scolaritaManager = scolaritaManager == null ? new ScolaritaManager() : scolaritaManager;
		return scolaritaManager;
	}

	private ProfessioneManager getProfessioneManager() {
		professioneManager = professioneManager == null ? new ProfessioneManager() : professioneManager;
		return professioneManager;
	}

	private NazioneManager getNazioneManager() {
		nazioneManager = nazioneManager == null ? new NazioneManager() : nazioneManager;
		return nazioneManager;
	}

	private GruppoSanguignoManager getGruppoSanguignoManager() {
		gruppoSanguignoManager = gruppoSanguignoManager == null ? new GruppoSanguignoManager() : gruppoSanguignoManager;
		return gruppoSanguignoManager;
	}

	private TipoStatoCivileManager getTipoStatoCivileManager() {
		tipoStatoCivileManager = tipoStatoCivileManager == null ? new TipoStatoCivileManager() : tipoStatoCivileManager;
		return tipoStatoCivileManager;
	}

	/**
	 * Turns typed text into a Comune using getByDescrizione. One match is returned directly.
	 * Several matches open ComuneSelezione and return the chosen one. No match or a cancelled
	 * choice beeps and returns null, and the calling focus listener then keeps its previous model.
	 */
	private Comune cercaComune(final String descrizione) {
		final List<Comune> comuni = getComuneManager().getByDescrizione(descrizione);
		if ((comuni != null) && (comuni.size() > 0)) {
			if (comuni.size() == 1) {
				return comuni.get(0);
			} else {
				final ComuneSelezione comuneSelezione = new ComuneSelezione(comuni);
				comuneSelezione.setVisible(true);
				final Comune comuneSelezionato = comuneSelezione.getComune();
				comuneSelezione.dispose();
				if (comuneSelezionato != null) {
					return comuneSelezionato;
				}
			}
		}
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * Like cercaComune, but when nothing matches it offers to create a family named with the raw
	 * typed text. The new family is persisted immediately and returned, independent of whether the
	 * patient is ever saved. A failed creation shows an error and falls through to the beep and
	 * null. A refused creation or a cancelled choice among several families also returns null.
	 */
	private Famiglia cercaFamiglia(final String descrizione) {
		final List<Famiglia> famiglie = getFamigliaManager().getByDescrizione(descrizione);
		if ((famiglie != null) && (famiglie.size() > 0)) {
			if (famiglie.size() == 1) {
				return famiglie.get(0);
			} else {
				final FamigliaSelezione famigliaSelezione = new FamigliaSelezione(famiglie);
				famigliaSelezione.setVisible(true);
				final Famiglia famigliaSelezionata = famigliaSelezione.getFamiglia();
				famigliaSelezione.dispose();
				if (famigliaSelezionata != null) {
					return famigliaSelezionata;
				}
			}
		} else if (MessageBox.siNo("La famiglia non è stata trovata.\nSi desidera inserirla?", "Famiglia", 3) == 0) {
			try {
				final FamigliaManager nuovaFamigliaManager = new FamigliaManager();
				nuovaFamigliaManager.getTO().setDescrizione(descrizione);
				nuovaFamigliaManager.salva();
				return nuovaFamigliaManager.getMODEL();
			} catch (final Exception ex) {
				MessageBox.ok("Si è verificato un errore nel salvataggio della famiglia!", "Famiglia", 0);
			}
		}
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * Reloads the ASL list while keeping the current selection. A null list from the manager
	 * becomes an empty combo. The previous item is re-selected on the new model, so whether it
	 * stays selected depends on how the combo matches it among the reloaded items. The other
	 * ricarica methods follow the same pattern for their own combo.
	 */
	private void ricaricaAsl() {
		final Object value = asl.getSelectedItem();
		List<Asl> elencoAsl = getAslManager().getElenco();
		if (elencoAsl == null) {
			elencoAsl = new ArrayList<>();
		}
		asl.setModel(new DefaultComboBoxModel<>(elencoAsl.toArray()));
		asl.setSelectedItem(value);
	}

	private void ricaricaMedico() {
		final Object value = medico.getSelectedItem();
		List<AnagraficaMedico> elencoMedici = getMedicoManager().getElenco();
		if (elencoMedici == null) {
			elencoMedici = new ArrayList<>();
		}
		medico.setModel(new DefaultComboBoxModel<>(elencoMedici.toArray()));
		medico.setSelectedItem(value);
	}

	private void ricaricaCittadinanza() {
		final Object value = cittadinanza.getSelectedItem();
		List<Nazione> elencoNazioni = getNazioneManager().getElenco();
		if (elencoNazioni == null) {
			elencoNazioni = new ArrayList<>();
		}
		cittadinanza.setModel(new DefaultComboBoxModel<>(elencoNazioni.toArray()));
		cittadinanza.setSelectedItem(value);
	}

	/**
	 * Reloads the civil status choices. Because this combo is editable, a typed value that is not
	 * in the list can still be reapplied as its selection.
	 */
	private void ricaricaStatoCivile() {
		final Object value = statoCivile.getSelectedItem();
		List<TipoStatoCivile> elencoTipiStatoCivile = getTipoStatoCivileManager().getElenco();
		if (elencoTipiStatoCivile == null) {
			elencoTipiStatoCivile = new ArrayList<>();
		}
		statoCivile.setModel(new DefaultComboBoxModel<>(elencoTipiStatoCivile.toArray()));
		statoCivile.setSelectedItem(value);
	}

	private void ricaricaGruppoSanguigno() {
		final Object value = gruppoSanguigno.getSelectedItem();
		List<GruppoSanguigno> elencoGruppiSanguigni = getGruppoSanguignoManager().getElenco();
		if (elencoGruppiSanguigni == null) {
			elencoGruppiSanguigni = new ArrayList<>();
		}
		gruppoSanguigno.setModel(new DefaultComboBoxModel<>(elencoGruppiSanguigni.toArray()));
		gruppoSanguigno.setSelectedItem(value);
	}

	private void ricaricaScolarita() {
		final Object value = scolarita.getSelectedItem();
		List<Scolarita> elencoScolarita = getScolaritaManager().getElenco();
		if (elencoScolarita == null) {
			elencoScolarita = new ArrayList<>();
		}
		scolarita.setModel(new DefaultComboBoxModel<>(elencoScolarita.toArray()));
		scolarita.setSelectedItem(value);
	}

	private void ricaricaProfessione() {
		final Object value = professione.getSelectedItem();
		List<Professione> elencoProfessioni = getProfessioneManager().getElenco();
		if (elencoProfessioni == null) {
			elencoProfessioni = new ArrayList<>();
		}
		professione.setModel(new DefaultComboBoxModel<>(elencoProfessioni.toArray()));
		professione.setSelectedItem(value);
	}

	private void ricaricaRuoloFamiglia() {
		final Object value = ruoloFamiglia.getSelectedItem();
		List<RuoloFamiglia> elencoRuoliFamiglia = getRuoloFamigliaManager().getElenco();
		if (elencoRuoliFamiglia == null) {
			elencoRuoliFamiglia = new ArrayList<>();
		}
		ruoloFamiglia.setModel(new DefaultComboBoxModel<>(elencoRuoliFamiglia.toArray()));
		ruoloFamiglia.setSelectedItem(value);
	}

	/**
	 * Generates candidate codici fiscali from the current, unsaved widget values and the resolved
	 * birth comune. A single candidate is placed directly. Several candidates open
	 * CodiceFiscaleSelezione, and a cancelled choice leaves the field unchanged. A session change
	 * event fires only when the field was set. The code is persisted only by a later save.
	 * Exceptions from generation are shown with their message.
	 */
	private void generaCodiceFiscale() {
		try {
			final String[] codiciFiscali =
					PazienteManager.generaCodiceFiscale(cognome.getText(), nome.getText(), maschio.isSelected(), dataNascita.getValue(),
							comuneNascitaModel);
			if ((codiciFiscali != null) && (codiciFiscali.length > 0)) {
				if (codiciFiscali.length == 1) {
					codiceFiscale.setText(codiciFiscali[0]);
					Sessione.fireSessioniPazienteChanged();
				} else {
					final CodiceFiscaleSelezione codiceFiscaleSelezione = new CodiceFiscaleSelezione(codiciFiscali);
					codiceFiscaleSelezione.setVisible(true);
					final String sCodiceFiscale = codiceFiscaleSelezione.getCodiceFiscale();
					codiceFiscaleSelezione.dispose();
					if (sCodiceFiscale != null) {
						codiceFiscale.setText(sCodiceFiscale);
						Sessione.fireSessioniPazienteChanged();
					}
				}
			}
		} catch (final Exception e) {
			MessageBox.ok(e.getMessage(), "Codice fiscale", 0);
		}
	}

	/**
	 * Shows the members of the currently resolved family, which may be a choice not yet saved for
	 * this patient. Nothing happens when no family is set.
	 */
	private void visualizzaComponentiFamiglia() {
		if (famigliaModel != null) {
			final PazienteFamiglia pazienteFamiglia = new PazienteFamiglia(paziente, famigliaModel);
			pazienteFamiglia.setVisible(true);
			pazienteFamiglia.dispose();
		}
	}

	/**
	 * Writes a comune's name and province code into its two fields, or blanks both when the comune
	 * is null. The province code is read through getProvincia() with no null check.
	 */
	private void aggiornaComune(final Comune comune, final javax.swing.JTextField textFieldComune, final javax.swing.JTextField textFieldProvincia) {
		textFieldComune.setText(comune == null ? "" : comune.getDescrizione());
		textFieldProvincia.setText(comune == null ? "" : comune.getProvincia().getCodice());
	}

	private void aggiornaFamiglia() {
		famiglia.setText(famigliaModel == null ? "" : famigliaModel.getDescrizione());
	}

	private void aggiornaCausaMorte() {
		// The description comes from the Patologia's descrizione() method. A null model shows an
		// empty area, which CausaMorteFocusListener treats as "no cause".
		causaMorte.setText(causaMorteModel == null ? "" : causaMorteModel.descrizione());
		// Places the caret at the start so a long description shows its beginning in the two-line
		// area instead of scrolling to its end.
		causaMorte.setCaretPosition(0);
	}

	/**
	 * The icon reflects the current state, while the tooltip names the action the button will
	 * perform. A null cancellation date shows the active icon with "Disattivare il paziente".
	 */
	private void aggiornaStato() {
		if (getTO().getDataCancellazione() == null) {
			stato.setIcon(Costanti.ICONAATTIVO);
			stato.setToolTipText("Disattivare il paziente");
		} else {
			stato.setIcon(Costanti.ICONADISATTIVO);
			stato.setToolTipText("Attivare il paziente");
		}
	}

	private void inserisciContatto() {
		// Opens the contact editor for the patient without waiting for it. The table is refreshed
		// only when the editor calls contattoChanged back.
		final ContattoGestione contattoGestione = new ContattoGestione(paziente);
		contattoGestione.addContattoListener(this);
		contattoGestione.setVisible(true);
	}

	private void modificaContatto() {
		if (tabellaContatti.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un contatto!", "Contatti", 0);
			return;
		}
		// Reads the Contatto from hidden column 0 of the selected view row. No sorter is installed
		// and columns cannot be reordered, so view and model indices coincide.
		final ContattoGestione contattoGestione = new ContattoGestione((Contatto) tabellaContatti.getValueAt(tabellaContatti.getSelectedRow(), 0));
		contattoGestione.addContattoListener(this);
		contattoGestione.setVisible(true);
	}

	private void eliminaContatto() {
		if (tabellaContatti.getSelectedRow() < 0) {
			MessageBox.ok("Selezionare un contatto!", "Contatti", 0);
			return;
		}
		if (MessageBox.siNo("Eliminare il contatto selezionato?", "Contatti", 3) == 0) {
			try {
				// The contact is deleted immediately through its own manager, not deferred to the
				// patient save, and the table is then refreshed. A failure is only reported. This
				// code does not re-read the table afterwards.
				new ContattoManager((Contatto) tabellaContatti.getModel().getValueAt(tabellaContatti.getSelectedRow(), 0)).elimina();
				contattoChanged(null);
			} catch (final Exception e) {
				MessageBox.ok("Si è verificato un errore nell'eliminazione del contatto!", "Contatti", 0);
			}
		}
	}
}
