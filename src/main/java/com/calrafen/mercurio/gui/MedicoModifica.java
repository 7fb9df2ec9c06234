/*
 * Shows a fixed-layout dialog for editing one doctor's record, held by two managers: one for the
 * personal details (surname, name, regional code) and one for the user account (title, initials,
 * tax code, sex, ASL, login, password, stamp text and stamp image). The constructor builds every
 * control, fills the ASL list, then copies both managers' transfer objects into the fields and
 * renders the stored stamp image. isUnsaved compares the managers' models with the field contents.
 * save copies the fields into the transfer objects, validates them, asks for confirmation of a
 * changed password and then saves both managers. The encoded stamp string is kept in sTimbro from
 * the moment it is loaded until it is saved.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AnagraficaMedicoManager;
import com.calrafen.mercurio.manager.AslManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.util.Decrypt;
import com.calrafen.mercurio.to.AnagraficaMedicoTO;
import com.calrafen.mercurio.to.MedicoUtenteTO;
import com.calrafen.mercurio.util.UtilitaFile;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Overrides the isUnsaved and save hooks of Form; the nested listener classes only forward button
 * clicks to the dialog's own methods.
 */
public class MedicoModifica extends Form {

	private static Log logger = LogFactory.getLog(MedicoModifica.class);

	private class CaricaTimbroActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			caricaTimbro();
		}
	}

	private class RicaricaAslActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			ricaricaAsl();
		}
	}

	/**
	 * Closes the dialog only when save returns normally; if save throws, the window stays open and
	 * a message box appears only when the exception carries a message.
	 */
	private class SalvaActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Dati medico", 0);
				}
			}
		}
	}

	/**
	 * Its getMODEL() is read as the stored state in isUnsaved, while its getTO() receives the
	 * edited values in save.
	 */
	private final AnagraficaMedicoManager anagraficaMedicoManager;

	/**
	 * Same split as the personal-details manager: getMODEL() is compared in isUnsaved, and getTO()
	 * is filled in save.
	 */
	private final MedicoUtenteManager medicoManager;

	/**
	 * Created lazily by getAslManager, so it is still null when the constructor first calls
	 * ricaricaAsl.
	 */
	private AslManager aslManager;

	/**
	 * Encoded stamp image as read from the record or from a chosen file; it is replaced only after
	 * new content has decoded and rendered, so a failed import keeps the previous value.
	 */
	private String sTimbro;

	private JButton salva;

	private JButton caricaTimbro;

	private JLabel timbro;

	private JLabel labelTimbro;

	private JPasswordField password;

	private JLabel labelPassword;

	private JTextField utente;

	private JLabel labelUtente;

	private JButton ricaricaAsl;

	private JNullableComboBox asl;

	private JLabel labelAsl;

	private JRadioButton femmina;

	private JRadioButton maschio;

	private JLabel labelSesso;

	private JTextField codiceFiscale;

	private JLabel labelCodiceFiscale;

	private JTextField codiceRegionale;

	private JLabel labelCodiceRegionale;

	private JTextField iniziali;

	private JLabel labelIniziali;

	private JTextField nome;

	private JLabel labelNome;

	private JTextField cognome;

	private JLabel labelCognome;

	private JTextField timbroTesto;

	private JLabel labelTimbroTesto;

	private JTextField titolo;

	private JLabel labelTitolo;

	/**
	 * Groups the two radio buttons so that selecting one clears the other; sex is later derived
	 * only from maschio.isSelected().
	 */
	private ButtonGroup sesso = new ButtonGroup();

	/**
	 * Crea la finestra di modifica dei dati del medico<br>
	 */
	public MedicoModifica(final MedicoUtente medico) {
		// With a null layout every control below needs explicit bounds inside the 460 by 575
		// window, so moving or adding a field means editing its coordinates by hand.
		setSize(460, 575);
		setTitle("Dati medico");
		getContentPane().setLayout(null);
		titolo = new JTextField();
		titolo.setBounds(130, 20, 100, 23);
		titolo.setDocument(new NumeroMassimoCaratteriDocument(20));
		getContentPane().add(titolo);
		labelTitolo = new JLabel();
		labelTitolo.setLabelFor(titolo);
		labelTitolo.setText("Titolo");
		labelTitolo.setBounds(20, 20, 110, 23);
		getContentPane().add(labelTitolo);
		timbroTesto = new JTextField();
		timbroTesto.setBounds(130, 95, 300, 23);
		timbroTesto.setDocument(new NumeroMassimoCaratteriDocument(100));
		getContentPane().add(timbroTesto);
		labelTimbroTesto = new JLabel();
		labelTimbroTesto.setLabelFor(timbroTesto);
		labelTimbroTesto.setText("Timbro");
		labelTimbroTesto.setBounds(20, 95, 110, 23);
		getContentPane().add(labelTimbroTesto);
		cognome = new JTextField();
		cognome.setBounds(130, 45, 300, 23);
		cognome.setDocument(new NumeroMassimoCaratteriDocument(100));
		getContentPane().add(cognome);
		labelCognome = new JLabel();
		labelCognome.setLabelFor(cognome);
		labelCognome.setText("Cognome");
		labelCognome.setBounds(20, 45, 110, 23);
		getContentPane().add(labelCognome);
		nome = new JTextField();
		nome.setBounds(130, 70, 300, 23);
		nome.setDocument(new NumeroMassimoCaratteriDocument(100));
		getContentPane().add(nome);
		labelNome = new JLabel();
		labelNome.setLabelFor(nome);
		labelNome.setText("Nome");
		labelNome.setBounds(20, 70, 110, 23);
		getContentPane().add(labelNome);
		iniziali = new JTextField();
		iniziali.setBounds(380, 20, 50, 23);
		iniziali.setDocument(new NumeroMassimoCaratteriDocument(3));
		getContentPane().add(iniziali);
		labelIniziali = new JLabel();
		labelIniziali.setLabelFor(iniziali);
		labelIniziali.setText("Iniziali");
		labelIniziali.setBounds(300, 20, 80, 23);
		getContentPane().add(labelIniziali);
		codiceFiscale = new JTextField();
		codiceFiscale.setBounds(130, 120, 200, 23);
		codiceFiscale.setDocument(new NumeroMassimoCaratteriDocument(16));
		getContentPane().add(codiceFiscale);
		labelCodiceFiscale = new JLabel();
		labelCodiceFiscale.setLabelFor(codiceFiscale);
		labelCodiceFiscale.setText("Codice fiscale");
		labelCodiceFiscale.setBounds(20, 120, 110, 23);
		getContentPane().add(labelCodiceFiscale);
		maschio = new JRadioButton();
		// Male is the default selection before the stored sex is applied further down.
		maschio.setSelected(true);
		maschio.setText("Maschio");
		maschio.setBounds(130, 145, 85, 23);
		sesso.add(maschio);
		getContentPane().add(maschio);
		femmina = new JRadioButton();
		femmina.setText("Femmina");
		femmina.setBounds(225, 145, 95, 23);
		sesso.add(femmina);
		getContentPane().add(femmina);
		labelSesso = new JLabel();
		labelSesso.setLabelFor(maschio);
		labelSesso.setText("Sesso");
		labelSesso.setBounds(20, 145, 110, 23);
		getContentPane().add(labelSesso);
		codiceRegionale = new JTextField();
		codiceRegionale.setBounds(130, 180, 100, 23);
		codiceRegionale.setDocument(new NumeroMassimoCaratteriDocument(10));
		getContentPane().add(codiceRegionale);
		labelCodiceRegionale = new JLabel();
		labelCodiceRegionale.setLabelFor(codiceRegionale);
		labelCodiceRegionale.setText("Codice regionale");
		labelCodiceRegionale.setBounds(20, 180, 110, 23);
		getContentPane().add(labelCodiceRegionale);
		asl = new JNullableComboBox();
		asl.setBounds(130, 205, 275, 23);
		getContentPane().add(asl);
		labelAsl = new JLabel();
		labelAsl.setLabelFor(asl);
		labelAsl.setText("ASL");
		labelAsl.setBounds(20, 205, 110, 23);
		getContentPane().add(labelAsl);
		ricaricaAsl = new JButton();
		ricaricaAsl.addActionListener(new RicaricaAslActionListener());
		ricaricaAsl.setToolTipText("Ricaricare valori");
		ricaricaAsl.setFocusable(false);
		ricaricaAsl.setBounds(407, 205, 23, 23);
		ricaricaAsl.setIcon(Costanti.ICONARICARICA);
		getContentPane().add(ricaricaAsl);
		utente = new JTextField();
		utente.setBounds(130, 240, 200, 23);
		utente.setDocument(new NumeroMassimoCaratteriDocument(100));
		getContentPane().add(utente);
		labelUtente = new JLabel();
		labelUtente.setLabelFor(utente);
		labelUtente.setText("Utente");
		labelUtente.setBounds(20, 240, 110, 23);
		getContentPane().add(labelUtente);
		password = new JPasswordField();
		password.setBounds(130, 265, 200, 23);
		password.setDocument(new NumeroMassimoCaratteriDocument(100));
		getContentPane().add(password);
		labelPassword = new JLabel();
		labelPassword.setLabelFor(password);
		labelPassword.setText("Password");
		labelPassword.setBounds(20, 265, 110, 23);
		getContentPane().add(labelPassword);
		timbro = new JLabel();
		timbro.setHorizontalTextPosition(JLabel.CENTER);
		timbro.setHorizontalAlignment(JLabel.CENTER);
		timbro.setBounds(20, 325, 410, 160);
		// Borrows the text field's border so the image area matches the inputs; setOpaque(true) is
		// what lets the white background actually paint.
		timbro.setBorder(titolo.getBorder());
		timbro.setBackground(Color.WHITE);
		timbro.setOpaque(true);
		getContentPane().add(timbro);
		labelTimbro = new JLabel();
		labelTimbro.setText("Immagine timbro");
		labelTimbro.setBounds(20, 305, 110, 15);
		// The label displays the T mnemonic, but the key is bound on the load button below, since
		// this label has no labelFor target.
		labelTimbro.setDisplayedMnemonic('T');
		getContentPane().add(labelTimbro);
		caricaTimbro = new JButton();
		caricaTimbro.addActionListener(new CaricaTimbroActionListener());
		caricaTimbro.setToolTipText("Selezionare timbro");
		caricaTimbro.setFocusable(false);
		caricaTimbro.setBounds(407, 300, 23, 23);
		caricaTimbro.setMnemonic('T');
		caricaTimbro.setIcon(Costanti.ICONAIMPORTA);
		getContentPane().add(caricaTimbro);
		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setMnemonic('S');
		salva.setToolTipText("Salvare il medico");
		salva.setBounds(160, 500, 130, 30);
		salva.setText("Salva");
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVA);
		// The ASL list is filled before the stored ASL is selected, so the later setSelectedItem
		// can find a matching item in the combo's model.
		ricaricaAsl();
		// medico must not be null, since its getAnagraficaMedico result is passed straight to the
		// second manager.
		medicoManager = new MedicoUtenteManager(medico);
		anagraficaMedicoManager = new AnagraficaMedicoManager(medico.getAnagraficaMedico());
		sTimbro = getMedicoUtenteTO().getImmagineTimbro();
		cognome.setText(getAnagraficaMedicoTO().getCognome());
		nome.setText(getAnagraficaMedicoTO().getNome());
		codiceRegionale.setText(getAnagraficaMedicoTO().getCodice());
		titolo.setText(getMedicoUtenteTO().getTitolo());
		iniziali.setText(getMedicoUtenteTO().getIniziali());
		codiceFiscale.setText(getMedicoUtenteTO().getCodiceFiscale());
		// A button group does not let the selected button be cleared by setSelected(false), so a
		// stored sex that is neither value leaves Maschio selected, and save would then write
		// MASCHIO.
		maschio.setSelected(getMedicoUtenteTO().getSesso() == Sesso.MASCHIO);
		femmina.setSelected(getMedicoUtenteTO().getSesso() == Sesso.FEMMINA);
		asl.setSelectedItem(getMedicoUtenteTO().getAsl());
		utente.setText(getMedicoUtenteTO().getLogin());
		password.setText(getMedicoUtenteTO().getPassword());
		timbroTesto.setText(getMedicoUtenteTO().getTimbro());

		try {
			// Decodes the stored stamp and scales it to the label size less 2 pixels for the
			// border, e.g. 408 by 158 for the 410 by 160 label; setBounds has already given the
			// label its size. Any failure is only logged and leaves the image area empty.
			timbro.setIcon(new ImageIcon(new ImageIcon(Decrypt.decriptaBytes(sTimbro)).getImage().getScaledInstance(timbro.getSize().width - 2, timbro.getSize().height - 2, Image.SCALE_SMOOTH)));
		} catch (final Exception e) {
			MedicoModifica.logger.error("MedicoModifica(MedicoUtente)", e);
		}
	}

	/**
	 * Returns true at the first field that differs from the stored model; each model string passes
	 * through UtilitaString.removeNull before it is compared with the field's text.
	 */
	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		if (!UtilitaString.removeNull(anagraficaMedicoManager.getMODEL().getCognome()).equals(cognome.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(anagraficaMedicoManager.getMODEL().getNome()).equals(nome.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(anagraficaMedicoManager.getMODEL().getCodice()).equals(codiceRegionale.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getTimbro()).equals(timbroTesto.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getTitolo()).equals(titolo.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getIniziali()).equals(iniziali.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getCodiceFiscale()).equals(codiceFiscale.getText())) {
			return true;
		}
		// Sex is compared as the enum value implied by the radio buttons, so a stored null sex
		// always counts as a change.
		if (medicoManager.getMODEL().getSesso() != (maschio.isSelected() ? Sesso.MASCHIO : Sesso.FEMMINA)) {
			return true;
		}
		if (asl.getSelectedItem() != medicoManager.getMODEL().getAsl()) {
			return true;
		}
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getLogin()).equals(utente.getText())) {
			return true;
		}
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getPassword()).equals(new String(password.getPassword()))) {
			return true;
		}
		// The stamp check compares against sTimbro, which changes only through a successful import
		// in caricaTimbro.
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getImmagineTimbro()).equals(sTimbro)) {
			return true;
		}
		return false;
	}

	/**
	 * Order matters: fields go into the transfer objects first, both managers validate them, a
	 * changed password must be confirmed, and only then are both records saved, personal details
	 * first.
	 */
	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		getAnagraficaMedicoTO().setCognome(cognome.getText());
		getAnagraficaMedicoTO().setNome(nome.getText());
		getAnagraficaMedicoTO().setCodice(codiceRegionale.getText());
		getMedicoUtenteTO().setTimbro(timbroTesto.getText());
		getMedicoUtenteTO().setTitolo(titolo.getText());
		getMedicoUtenteTO().setIniziali(iniziali.getText());
		getMedicoUtenteTO().setCodiceFiscale(codiceFiscale.getText());
		getMedicoUtenteTO().setSesso(maschio.isSelected() ? Sesso.MASCHIO : Sesso.FEMMINA);
		getMedicoUtenteTO().setAsl((Asl) asl.getSelectedItem());
		getMedicoUtenteTO().setLogin(utente.getText());
		getMedicoUtenteTO().setPassword(new String(password.getPassword()));
		getMedicoUtenteTO().setImmagineTimbro(sTimbro);
		anagraficaMedicoManager.valida();
		medicoManager.valida();
		// The password counts as changed when the model's stored value differs from the one just
		// written to the transfer object; the confirmation dialog receives the new password and
		// its answer is read once setVisible returns.
		if (!UtilitaString.removeNull(medicoManager.getMODEL().getPassword()).equals(getMedicoUtenteTO().getPassword())) {
			final PasswordConferma passwordConferma = new PasswordConferma(getMedicoUtenteTO().getPassword());
			passwordConferma.setVisible(true);
			final boolean confermata = passwordConferma.isConfermata();
			passwordConferma.dispose();
			if (!confermata) {
				// A message-less exception aborts before anything is saved; the save listener then
				// shows no message and keeps the window open.
				throw new Exception();
			}
		}
		try {
			anagraficaMedicoManager.salva();
			medicoManager.salva();
		} catch (final Exception ex) {
			// The original cause is logged and kept, and only this message reaches the user
			// through the save listener.
			MedicoModifica.logger.error("save()", ex);
			throw new Exception("Si è verificato un errore nel salvataggio del medico!", ex);
		}
	}

	/**
	 * Restituisce il TO del medico<br>
	 */
	public MedicoUtenteTO getMedicoUtenteTO() {
		return medicoManager.getTO();
	}

	/**
	 * Restituisce il TO dell'anagrafica del medico<br>
	 */
	public AnagraficaMedicoTO getAnagraficaMedicoTO() {
		return anagraficaMedicoManager.getTO();
	}

	private AslManager getAslManager() {
		// Creates the ASL manager on first use and reuses the same instance on every later reload.
		aslManager = aslManager == null ? new AslManager() : aslManager;
		return aslManager;
	}

	/**
	 * Popola la combo ASL<br>
	 */
	private void ricaricaAsl() {
		// Keeps the current selection across a reload; a JComboBox only selects an item that is
		// present in its model, so a vanished ASL leaves no selection. A null list from the
		// manager becomes an empty list, which simply clears the combo.
		final Object value = asl.getSelectedItem();
		List<Asl> elencoAsl = getAslManager().getElenco();
		if (elencoAsl == null) {
			elencoAsl = new ArrayList<Asl>();
		}
		asl.setModel(new DefaultComboBoxModel<Asl>(elencoAsl.toArray(new Asl[] {})));
		asl.setSelectedItem(value);
	}

	/**
	 * Carica il timbro da file EMT<br>
	 */
	private void caricaTimbro() {
		final JFileChooser jFileChooser = new JFileChooser();
		jFileChooser.addChoosableFileFilter(new FileFilter() {

			@Override
			public boolean accept(final File f) {
				// Accepts folders so the user can navigate, and files whose text after the first
				// dot is emt in any case: stamp.emt and stamp.EMT match, but stamp.v2.emt does
				// not, because its suffix is v2.emt.
				return f.isDirectory() || f.getName().indexOf('.') >= 0 && f.getName().substring(f.getName().indexOf('.') + 1).equalsIgnoreCase("emt");
			}

			@Override
			public String getDescription() {
				return "Timbro medico EUMED";
			}
		});
		// Cancelling or closing the chooser leaves the stamp untouched.
		if (jFileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			try {
				// The file is read as text and decoded the same way as the stored stamp; sTimbro
				// is assigned only after the icon is set, so any error leaves the previous stamp
				// both shown and saved.
				final String s = UtilitaFile.readerToString(new FileReader(jFileChooser.getSelectedFile()));
				timbro.setIcon(new ImageIcon(new ImageIcon(Decrypt.decriptaBytes(s)).getImage().getScaledInstance(timbro.getSize().width - 2, timbro.getSize().height - 2, Image.SCALE_SMOOTH)));
				sTimbro = s;
			} catch (final Exception e) {
				// Errors are both logged with their cause and reported to the user with a fixed
				// message, and the dialog stays open.
				MedicoModifica.logger.error("caricaTimbro()", e);
				MessageBox.ok("Si è verificato un errore nell'importazione del timbro!", "Dati medico", 0);
			}
		}
	}
}
