/*
 * Form for editing one visit: two privacy-consent checkboxes and a free-text note. The constructor
 * builds the widgets, creates a VisitaManager for the visit and loads the TO's values into them;
 * when VisitaManager.staticManager.modificabile rejects the model, the checkboxes and the save
 * button are disabled and the note cannot take focus. Saving copies the widgets into the TO,
 * validates and saves through the manager, then notifies every registered VisitaListener with the
 * model as event source.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.VisitaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class VisitaGestione extends Form
{

	/**
	 * On failure the form stays open; an exception with a null message shows nothing at all.
	 */
	class SalvaActionListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				save();
				dispose();
			}
			catch (Exception ex)
			{
				if (ex.getMessage() != null)
				{
					MessageBox.ok(ex.getMessage(), "Visita", 0);
				}
			}
		}

	}

	public static interface VisitaListener extends EventListener
	{
		public void visitaChanged(AWTEvent event);
	}

	private VisitaManager visitaManager;

	private EventListenerList visitaListeners = new EventListenerList();

	private JButton salva;

	private JLabel labelAnnotazione;

	private JTextArea annotazione;

	private JScrollPane scrollPane;

	private JCheckBox consensoPrivacyAsl;

	private JCheckBox consensoPrivacyGruppo;

	public VisitaGestione(Visita visita)
	{
		setSize(505, 425);
		setTitle("Visita");
		getContentPane().setLayout(null);

		consensoPrivacyGruppo = new JCheckBox();
		consensoPrivacyGruppo.setHorizontalTextPosition(SwingConstants.LEADING);
		consensoPrivacyGruppo.setHorizontalAlignment(SwingConstants.TRAILING);
		consensoPrivacyGruppo.setText("Consenso privacy gruppo");
		consensoPrivacyGruppo.setBounds(280, 20, 200, 23);
		getContentPane().add(consensoPrivacyGruppo);

		consensoPrivacyAsl = new JCheckBox();
		consensoPrivacyAsl.setHorizontalTextPosition(SwingConstants.LEADING);
		consensoPrivacyAsl.setHorizontalAlignment(SwingConstants.TRAILING);
		consensoPrivacyAsl.setText("Consenso privacy ASL");
		consensoPrivacyAsl.setBounds(280, 45, 200, 23);
		getContentPane().add(consensoPrivacyAsl);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 85, 460, 250);
		getContentPane().add(scrollPane);

		annotazione = new JTextArea();
		annotazione.setLineWrap(true);
		annotazione.setWrapStyleWord(true);
		scrollPane.setViewportView(annotazione);

		labelAnnotazione = new JLabel();
		labelAnnotazione.setLabelFor(annotazione);
		labelAnnotazione.setText("Annotazione");
		labelAnnotazione.setBounds(20, 70, 100, 15);
		getContentPane().add(labelAnnotazione);

		salva = new JButton();
		salva.addActionListener(new SalvaActionListener());
		salva.setToolTipText("Salvare la visita");
		salva.setText("Salva");
		salva.setBounds(185, 350, 120, 30);
		salva.setMnemonic(KeyEvent.VK_S);
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVA);

		// Created after the widgets because the next lines fill them from its TO.
		visitaManager = new VisitaManager(visita);
		consensoPrivacyGruppo.setSelected(getTO().isConsensoPrivacyGruppo());
		consensoPrivacyAsl.setSelected(getTO().isConsensoPrivacyAsl());
		annotazione.setText(getTO().getNota());
		// Moves the caret to the start so the scroll pane shows the beginning of a long note
		// rather than its end.
		annotazione.setCaretPosition(0);

		// In read-only mode the note is not disabled, only made unfocusable, so its text stays
		// readable.
		if (!VisitaManager.staticManager.modificabile(visitaManager.getMODEL()))
		{
			consensoPrivacyGruppo.setEnabled(false);
			consensoPrivacyAsl.setEnabled(false);
			annotazione.setFocusable(false);
			salva.setEnabled(false);
		}
	}

	@Override
	protected boolean isUnsaved()
	{
		salva.requestFocusInWindow();
		// Only the note is compared; a change to either checkbox alone is not reported as unsaved.
		// The model note passes through UtilitaString.removeNull before being compared with the
		// text area.
		return !UtilitaString.removeNull(visitaManager.getMODEL().getNota()).equals(annotazione.getText());
	}

	@Override
	protected void save() throws Exception
	{
		salva.requestFocusInWindow();
		getTO().setConsensoPrivacyGruppo(consensoPrivacyGruppo.isSelected());
		getTO().setConsensoPrivacyAsl(consensoPrivacyAsl.isSelected());
		getTO().setNota(annotazione.getText());

		// A validation exception propagates with its own message, which SalvaActionListener then
		// shows; only a failure of salva is reworded.
		visitaManager.valida();

		try
		{
			visitaManager.salva();
		}
		catch (Exception ex)
		{
			throw new Exception("Si è verificato un errore nel salvataggio della visita!");
		}
		// Listeners are notified only after salva has returned without error.
		fireVisitaChanged();
	}

	public void addVisitaListener(VisitaListener l)
	{
		visitaListeners.add(VisitaListener.class, l);
	}

	public void removeVisitaListener(VisitaListener listener)
	{
		visitaListeners.remove(VisitaListener.class, listener);
	}

	/**
	 * Public, so callers can read the TO that save() fills.
	 */
	public VisitaTO getTO()
	{
		return visitaManager.getTO();
	}

	private void fireVisitaChanged()
	{
		// The model is used as the event source, so listeners can take the saved visit from
		// event.getSource().
		AWTEvent event = new AWTEvent(visitaManager.getMODEL(), AWTEvent.RESERVED_ID_MAX + 1)
		{
		};
		EventListener[] listeners = visitaListeners.getListeners(VisitaListener.class);
		for (int i = 0; i < listeners.length; i++)
		{
			((VisitaListener) listeners[i]).visitaChanged(event);
		}
	}

}
