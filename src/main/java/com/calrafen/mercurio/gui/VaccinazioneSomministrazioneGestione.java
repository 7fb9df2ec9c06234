/*
 * Modal dialog for editing the scheduled and the actual date of one vaccine administration. Each
 * public constructor first runs the private one to build the window, then creates a
 * VaccinazioneSomministrazioneManager from either a Vaccinazione or an existing
 * VaccinazioneSomministrazione, then copies the TO's dates into the two date fields. Saving writes
 * the field values back into the TO, validates and saves through the manager, and then notifies
 * every registered VaccinazioneSomministrazioneListener. The unsaved-changes check compares the
 * fields with the manager's model rather than with the TO.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.VaccinazioneSomministrazioneManager;
import com.calrafen.mercurio.model.Vaccinazione;
import com.calrafen.mercurio.model.VaccinazioneSomministrazione;
import com.calrafen.mercurio.to.VaccinazioneSomministrazioneTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

public class VaccinazioneSomministrazioneGestione extends Modal
{

	/**
	 * Holds registered listeners under the VaccinazioneSomministrazioneListener class key; a
	 * listener added twice is kept twice and is notified twice.
	 */
	private EventListenerList vaccinazioneSomministrazioneListeners = new EventListenerList();

	private VaccinazioneSomministrazioneManager vaccinazioneSomministrazioneManager;
	
	public void addVaccinazioneSomministrazioneListener(VaccinazioneSomministrazioneListener listener)
	{
		vaccinazioneSomministrazioneListeners.add(VaccinazioneSomministrazioneListener.class, listener);
	}
	
	public void removeVaccinazioneSomministrazioneListener(VaccinazioneSomministrazioneListener listener)
	{
		vaccinazioneSomministrazioneListeners.remove(VaccinazioneSomministrazioneListener.class, listener);
	}

	/**
	 * Called only after a successful save, so listeners can reload their data; the event carries
	 * no reference to the saved record.
	 */
	private void fireVaccinazioneSomministrazioneChanged()
	{
		// AWTEvent is abstract, so an empty anonymous subclass is built; an id above
		// RESERVED_ID_MAX stays out of the range AWT keeps for its own event ids.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1)
		{
		};
		EventListener[] listeners = vaccinazioneSomministrazioneListeners.getListeners(VaccinazioneSomministrazioneListener.class);
		for (int i = 0; i < listeners.length; i++)
		{
			((VaccinazioneSomministrazioneListener) listeners[i]).vaccinazioneSomministrazioneChanged(event);
		}
	}

	/**
	 * this() must come first: it builds the fields that inizializza fills once the manager exists.
	 */
	public VaccinazioneSomministrazioneGestione(Vaccinazione vaccinazione)
	{
		this();
		this.vaccinazioneSomministrazioneManager = new VaccinazioneSomministrazioneManager(vaccinazione);
		inizializza();
	}
	
	public VaccinazioneSomministrazioneGestione(VaccinazioneSomministrazione vaccinazioneSomministrazione)
	{
		this();
		this.vaccinazioneSomministrazioneManager = new VaccinazioneSomministrazioneManager(vaccinazioneSomministrazione);
		inizializza();
	}

	private VaccinazioneSomministrazioneTO getTO()
	{
		return this.vaccinazioneSomministrazioneManager.getTO();
	}

	/**
	 * Reads from the TO, while isUnsaved compares with the model, so the TO and the model are
	 * expected to start with the same dates.
	 */
	private void inizializza()
	{
		getDataProgrammata().setValue(getTO().getDataProgrammata());
		getDataSomministrazione().setValue(getTO().getDataSomministrazione());
	}

	@Override
	protected boolean isUnsaved()
	{
		getSalva().requestFocusInWindow();
		// Returns true at the first date that differs; equality is decided by
		// UtilitaDate.equalsWithoutTime, not by Date.equals.
		if (!UtilitaDate.equalsWithoutTime(getDataProgrammata().getValue(), vaccinazioneSomministrazioneManager.getMODEL().getDataProgrammata()))
		{
			return true;
		}
		if (!UtilitaDate.equalsWithoutTime(getDataSomministrazione().getValue(), vaccinazioneSomministrazioneManager.getMODEL().getDataSomministrazione()))
		{
			return true;
		}
		return false;
	}

	@Override
	protected void save() throws Exception
	{
		getSalva().requestFocusInWindow();
		// The TO is updated before valida so that validation sees the values just typed.
		getTO().setDataProgrammata(getDataProgrammata().getValue());
		getTO().setDataSomministrazione(getDataSomministrazione().getValue());

		// Outside the try: a validation exception reaches the caller with its own message, while
		// any failure of salva is replaced by the fixed text below.
		vaccinazioneSomministrazioneManager.valida();

		try
		{
			vaccinazioneSomministrazioneManager.salva();
		}
		catch (Exception ex)
		{
			throw new Exception("Si è verificato un errore nel salvataggio della somministrazione!");
		}
		
		// Not reached when valida or salva throws, so listeners hear only of saves that completed.
		fireVaccinazioneSomministrazioneChanged();
	}

	/**
	 * The widgets below start as null and are created on first call to their getters.
	 */
	private JPanel pannello = null;

	private JDataTextField dataProgrammata = null;

	private JLabel labelDataProgrammata = null;

	private JDataTextField dataSomministrazione = null;

	private JLabel labelDataSomministrazione = null;

	private JButton salva = null;

	/**
	 * Private, reachable only through this() in the public constructors, which then attach the
	 * manager.
	 */
	private VaccinazioneSomministrazioneGestione()
	{
		initialize();
	}

	private void initialize()
	{
		this.setSize(new java.awt.Dimension(260, 160));
		this.setTitle("Somministrazione");
		this.setContentPane(getPannello());
	}

	private JPanel getPannello()
	{
		if (pannello == null)
		{
			labelDataProgrammata = new JLabel();
			labelDataProgrammata.setBounds(new java.awt.Rectangle(20, 20, 110, 23));
			labelDataProgrammata.setText("Programmazione");
			labelDataSomministrazione = new JLabel();
			labelDataSomministrazione.setBounds(new java.awt.Rectangle(20, 45, 110, 23));
			labelDataSomministrazione.setText("Effettuazione");
			pannello = new JPanel();
			// Null layout: every child is placed by the absolute bounds set on it.
			pannello.setLayout(null);
			pannello.add(getDataProgrammata(), null);
			pannello.add(labelDataProgrammata, null);
			pannello.add(getDataSomministrazione(), null);
			pannello.add(labelDataSomministrazione, null);
			pannello.add(getSalva(), null);
			// Links each label to its field for accessibility and label mnemonics.
			labelDataProgrammata.setLabelFor(getDataProgrammata());
			labelDataSomministrazione.setLabelFor(getDataSomministrazione());
		}
		return pannello;
	}

	private JDataTextField getDataProgrammata()
	{
		if (dataProgrammata == null)
		{
			dataProgrammata = new JDataTextField();
			dataProgrammata.setBounds(new java.awt.Rectangle(130, 20, 100, 23));
		}
		return dataProgrammata;
	}

	private JDataTextField getDataSomministrazione()
	{
		if (dataSomministrazione == null)
		{
			dataSomministrazione = new JDataTextField();
			dataSomministrazione.setBounds(new java.awt.Rectangle(130, 45, 100, 23));
		}
		return dataSomministrazione;
	}

	private JButton getSalva()
	{
		if (salva == null)
		{
			salva = new JButton();
			salva.setBounds(new java.awt.Rectangle(60, 85, 130, 30));
			salva.setToolTipText("Salvare la somministrazione");
			// Alt+S triggers the button.
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setText("Salva");
			salva.setIcon(Costanti.ICONASALVA);
			salva.addActionListener(new java.awt.event.ActionListener()
			{
				@Override
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					try
					{
						save();
						// Disposed only after save completes; on failure the dialog stays open. An
						// exception with a null message closes nothing and shows a generic message.
						dispose();
					}
					catch (Exception ex)
					{
						if (ex.getMessage() != null)
						{
							// Shown with the dialog title; the validation and save messages from
							// save() arrive here.
							MessageBox.ok(ex.getMessage(), getTitle(), 0);
						}
						else
						{
							MessageBox.ok("Si è verificato un errore nel salvataggio della somministrazione!", getTitle(), 0);
						}
					}
				}
			});
		}
		return salva;
	}

	/**
	 * Implemented by callers that need to react after an administration has been saved.
	 */
	public static interface VaccinazioneSomministrazioneListener extends EventListener
	{
		public void vaccinazioneSomministrazioneChanged(AWTEvent event);
	}

}
