/*
 * Shows a modal dialog for editing a pair of an extension and an application path, which a
 * MimeManager holds, then saves it and notifies registered listeners. One public constructor
 * builds the manager from an ImpostazioneMedico. The other wraps an existing Mime and locks the
 * extension field. Both chain to the private constructor, which lays out the widgets, and then
 * call inizializza to copy the TO values into the fields. Salva runs save, which writes the fields
 * into the TO, validates, persists and fires mimeChanged, while isUnsaved compares the fields with
 * the model instead.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.MimeManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Mime;
import com.calrafen.mercurio.to.MimeTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

public class ImpostazioneMedicoModificaMime extends Modal {
	
	private class SalvaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			try {
				// If save throws, setVisible(false) is skipped and the dialog stays open; the
				// error is shown only when the exception carries a message.
				save();
				setVisible(false);
			} catch (Exception e1) {
				if (e1.getMessage() != null) {
					MessageBox.ok(e1.getMessage(), "Applicazione", 0);
				}
			}
		}
	}
	
	private class ApplicazioneSelezioneActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			JFileChooser jFileChooser = new JFileChooser();
			// The chooser opens on the path currently in the field, and the field changes only
			// when the user approves the dialog.
			jFileChooser.setSelectedFile(new File(applicazione.getText()));
			if (jFileChooser.showOpenDialog(ImpostazioneMedicoModificaMime.this) == JFileChooser.APPROVE_OPTION) {
				applicazione.setText(jFileChooser.getSelectedFile().getPath());
			}
		}
	}
	
	private class ApplicazioneKeyListener extends KeyAdapter {
		
		@Override
		public void keyPressed(KeyEvent e) {
			// Enter in the path field opens the file chooser by clicking the button, so both
			// routes share one listener.
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				applicazioneSelezione.doClick();
			}
		}
	}
	
	/**
	 * Callback for objects that must react after a save has succeeded; the event passed carries no
	 * data about the entry.
	 */
	public interface MimeListener extends EventListener {
		
		public void mimeChanged(AWTEvent e);
	}
	
	private MimeManager mimeManager;
	/**
	 * Listener registry read by fireMimeChanged after each successful save.
	 */
	private EventListenerList mimeListeners = new EventListenerList();
	private JButton salva;
	private JLabel labelApplicazione;
	private JButton applicazioneSelezione;
	private JTextField applicazione;
	private JLabel labelEstensione;
	private JTextField estensione;
	
	public ImpostazioneMedicoModificaMime(ImpostazioneMedico impostazioneMedico) {
		// this() must run first because it creates the text fields that inizializza fills, and
		// mimeManager must be set before inizializza because getTO reads it.
		this();
		mimeManager = new MimeManager(impostazioneMedico);
		inizializza();
	}
	
	public ImpostazioneMedicoModificaMime(Mime mime) {
		this();
		mimeManager = new MimeManager(mime);
		inizializza();
		// For an existing entry the extension can be neither edited nor focused, so only the
		// application path can change.
		estensione.setEditable(false);
		estensione.setFocusable(false);
	}
	
	/**
	 * Private, so that each dialog also gets a manager and initial field values from a public
	 * constructor; a null layout means every widget is placed by its setBounds.
	 */
	private ImpostazioneMedicoModificaMime() {
		setBounds(100, 100, 440, 160);
		setTitle("Applicazione");
		getContentPane().setLayout(null);
		
		estensione = new JTextField();
		estensione.setBounds(110, 20, 100, 23);
		// Caps the extension at 20 characters; the application path below is capped at 255.
		estensione.setDocument(new NumeroMassimoCaratteriDocument(20));
		getContentPane().add(estensione);
		
		labelEstensione = new JLabel();
		labelEstensione.setLabelFor(estensione);
		labelEstensione.setText("Estensione");
		labelEstensione.setBounds(20, 20, 90, 23);
		getContentPane().add(labelEstensione);
		
		applicazione = new JTextField();
		applicazione.addKeyListener(new ApplicazioneKeyListener());
		applicazione.setDocument(new NumeroMassimoCaratteriDocument(255));
		applicazione.setBounds(110, 45, 275, 23);
		getContentPane().add(applicazione);
		
		applicazioneSelezione = new JButton();
		applicazioneSelezione.addActionListener(new ApplicazioneSelezioneActionListener());
		applicazioneSelezione.setFocusable(false);
		getContentPane().add(applicazioneSelezione);
		applicazioneSelezione.setToolTipText("Selezionare l'applicazione");
		applicazioneSelezione.setBounds(387, 45, 23, 23);
		applicazioneSelezione.setIcon(Costanti.ICONAAPPLICAZIONE);
		
		labelApplicazione = new JLabel();
		labelApplicazione.setLabelFor(applicazione);
		labelApplicazione.setText("Applicazione");
		labelApplicazione.setBounds(20, 45, 90, 23);
		getContentPane().add(labelApplicazione);
		
		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare l'mime");
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setBounds(151, 85, 130, 30);
		getContentPane().add(salva);
		salva.setText("Salva");
		salva.setIcon(Costanti.ICONASALVA);
		
	}
	
	@Override
	protected boolean isUnsaved() {
		salva.requestFocusInWindow();
		// removeNull makes a null model value compare as an empty string against the field text; a
		// difference in either field makes the dialog unsaved.
		return !UtilitaString.removeNull(mimeManager.getMODEL().getApplicazione()).equals(applicazione.getText())
				|| !UtilitaString.removeNull(mimeManager.getMODEL().getEstensione()).equals(estensione.getText());
	}
	
	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();
		getTO().setApplicazione(applicazione.getText());
		getTO().setEstensione(estensione.getText());
		// valida runs outside the try, so its exception and message reach the caller unchanged,
		// whereas any failure in salva is replaced by a generic message; listeners are notified
		// only after salva returns.
		mimeManager.valida();
		try {
			mimeManager.salva();
		} catch (Exception e) {
			throw new Exception("Si è verificato un errore nel salvataggio dell'applicazione!");
		}
		fireMimeChanged();
	}
	
	public void addMimeListener(MimeListener l) {
		mimeListeners.add(MimeListener.class, l);
	}
	
	public void removeMimeListener(MimeListener listener) {
		mimeListeners.remove(MimeListener.class, listener);
	}
	
	public MimeTO getTO() {
		return mimeManager.getTO();
	}
	
	private void inizializza() {
		estensione.setText(getTO().getEstensione());
		applicazione.setText(getTO().getApplicazione());
	}
	
	private void fireMimeChanged() {
		// Builds a fresh event with a throwaway source and an id just past the range reserved for
		// AWT, since listeners receive no payload.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
		// Nothing to do.
		};
		// getListeners returns a new array, so listeners added or removed during the loop do not
		// affect this dispatch.
		EventListener[] array = mimeListeners.getListeners(MimeListener.class);
		for (int i = 0; i < array.length; i++) {
			((MimeListener) array[i]).mimeChanged(event);
		}
	}
}
