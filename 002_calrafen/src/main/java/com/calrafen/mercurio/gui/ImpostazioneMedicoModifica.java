package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.AmbulatorioManager;
import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ImpostazioneRelazioneClinicaManager;
import com.calrafen.mercurio.manager.ParametroStampaManager;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Mime;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Settings form for the doctor's preferences. It also receives callbacks from the MIME editing
 * dialog through MimeListener.
 */
public class ImpostazioneMedicoModifica extends Form implements ImpostazioneMedicoModificaMime.MimeListener {

	private ImpostazioneMedicoManager impostazioneMedicoManager;
	/**
	 * Each print format has its own ParametroStampaManager instance: ISO A4, ISO A5, SSN
	 * prescription, INPS certificate and free certificate.
	 */
	private ParametroStampaManager parametroStampaIsoA4Manager;
	private ParametroStampaManager parametroStampaIsoA5Manager;
	private ParametroStampaManager parametroStampaRicSsnManager;
	private ParametroStampaManager parametroStampaCertInpsManager;
	private ParametroStampaManager parametroStampaCertLibManager;
	private ImpostazioneRelazioneClinicaManager impostazioneRelazioneClinicaManager;

	private AmbulatorioManager ambulatorioManager;

	private ComuneManager comuneManager;
	/**
	 * The selected Comune. Null means the municipality field was cleared. It is kept unchanged
	 * when a typed name finds no match.
	 */
	Comune comuneModel;

	private byte[] bytesIntestazioneFattura;

	/**
	 * Lets a click on a label toggle its checkbox. Every label using this listener must have a
	 * JCheckBox set with setLabelFor, otherwise the casts throw ClassCastException. Clicks on
	 * disabled labels are ignored.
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

	protected class SalvaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The form closes only if save() completes. On failure it stays open so the user can
			// correct the input.
			try {
				save();
				dispose();
			} catch (Exception ex) {
				// An exception with a null message is swallowed without any dialog, and the form
				// stays open.
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Impostazioni", 0);
				}
			}
		}
	}

	protected class RicaricaBancaFatturaImmediataActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaBanca(bancaFatturaImmediata);
		}
	}

	protected class RicaricaModalitaPagamentoFatturaImmediataActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaModalitaPagamento(modalitaPagamentoFatturaImmediata);
		}
	}

	protected class RicaricaRegistroActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ricaricaRegistro();
		}
	}

	protected class CaricaIntestazioneFatturaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			caricaIntestazioneFattura();
		}
	}

	/**
	 * Detects whether the municipality text changed while the field had focus, and runs the lookup
	 * only in that case.
	 */
	protected class ComuneFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Snapshot used by focusLost. sComune starts as "" so the comparison cannot hit a
			// null.
			sComune = comune.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sComune.equals(comune.getText())) {
				// Blank or whitespace-only text clears the selection without running a search.
				if (comune.getText().trim().equals("")) {
					comuneModel = null;
				} else {
					Comune comuneCercato = cercaComune(comune.getText());
					// If no municipality matches, the previous comuneModel is kept, so the field
					// can show text that differs from the model until aggiornaComune runs.
					if (comuneCercato != null) {
						comuneModel = comuneCercato;
					}
					// Focus is requested again for the component that was about to receive it.
					// Focus leaving to another window gives null here, so the request is skipped.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				// Runs for every change, including a cleared field or a failed search, so the
				// shown fields always follow comuneModel.
				aggiornaComune();
			}
		}
	}

	protected class EliminaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			elimina();
		}
	}

	protected class ModificaActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			modifica();
		}
	}

	protected class InserisciActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			inserisci();
		}
	}

	protected class TabellaMouseListener extends MouseAdapter {
		@Override
		public void mouseClicked(MouseEvent e) {
			// A double-click goes through the modifica button, so it runs the same listeners and
			// does nothing while that button is disabled.
			if (e.getClickCount() == 2) {
				modifica.doClick();
			}
		}
	}

	protected class TabellaKeyListener extends KeyAdapter {
		@Override
		public void keyPressed(KeyEvent e) {
			// Delete and Insert are routed through their buttons for the same reason. Other keys
			// are left to the table.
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
	 * Read-only view of the MIME entries of one ImpostazioneMedico, one row per entry in
	 * getMime().
	 */
	private class TabellaTableModel extends DefaultTableModel {

		private ImpostazioneMedico impostazioneMedico;

		public TabellaTableModel(ImpostazioneMedico impostazioneMedico) {
			this.impostazioneMedico = impostazioneMedico;
		}

		@Override
		public int getRowCount() {
			// A null settings object or a null MIME list shows as an empty table, not an
			// exception.
			return impostazioneMedico == null || impostazioneMedico.getMime() == null ? 0 : impostazioneMedico.getMime().size();
		}

		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public String getColumnName(int columnIndex) {
			// Column 0 has the header "*" and holds the Mime object itself, so the selected row's
			// entry can be read back from the model.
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
			// No null check here. The table calls this only for rows below getRowCount(), which is
			// 0 when the list is null.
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
			// Edits go through the inserisci and modifica buttons, never through cell editing.
			return false;
		}
	}

	/**
	 * Text of the municipality field when it gained focus, used by ComuneFocusListener.
	 */
	String sComune = "";
	protected JButton salva;
	private JButton ricaricaBancaFatturaImmediata;
	private JLabel labelBancaFatturaImmediata;
	protected JNullableComboBox bancaFatturaImmediata;
	private JButton ricaricaModalitaPagamentoFatturaImmediata;
	private JLabel labelModalitaPagamentoFatturaImmediata;
	protected JNullableComboBox modalitaPagamentoFatturaImmediata;
	private JButton ricaricaRegistro;
	private JLabel labelRegistro;
	private JNullableComboBox registro;
	private JPanel panelFatturazione;
	private JButton caricaIntestazioneFattura;
	private JLabel labelIntestazioneFattura;
	private JLabel intestazioneFattura;
	private JLabel labelIntestazione;
	private JTextArea intestazione;
	private JScrollPane scrollPane2;
	private JLabel labelComune;
	private JTextField provincia;
	protected JTextField comune;
	private JLabel labelLocalita;
	private JTextField localita;
	private JLabel labelIndirizzo;
	private JTextField indirizzo;
	private JLabel labelDescrizione;
	private JTextField descrizione;
	private JPanel panelAmbulatorio;
	private JLabel labelAnnotazioni2;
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
	private JTable tabella;
	private JScrollPane scrollPane1;
	private JLabel labelAlt0;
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
	protected JTabbedPane tabbedPane;
	/**
	 * A ButtonGroup lets at most one of its buttons be selected, so each group gives a single
	 * printer choice between A4 and A5.
	 */
	private ButtonGroup stampanteCertificatiLiberi = new ButtonGroup();
	private ButtonGroup stampanteRicetteBianche = new ButtonGroup();

}
