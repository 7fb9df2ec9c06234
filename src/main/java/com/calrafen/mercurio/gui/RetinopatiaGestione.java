/*
 * Shows a small fixed-layout dialog that edits one retinopathy record's date, value and note
 * through a RetinopatiaManager. That manager is built from a visit for a new record or from an
 * existing record. The shared constructor builds the widgets, then inizializza copies the
 * manager's TO into them. save copies the fields back into the same TO, validates, saves and
 * notifies the registered RetinopatiaListener objects. isUnsaved compares the fields with the
 * manager's model rather than with the TO.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.ValoreRetinopatia;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RetinopatiaManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Retinopatia;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.RetinopatiaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class RetinopatiaGestione extends Form
{
	protected boolean isUnsaved()
	{
		// Moving focus to the save button first makes any field still being edited lose focus
		// before its value is read below.
		salva.requestFocusInWindow();
		
		// The date is compared without its time part, and a null model note counts as an empty
		// string. For example, a null note with an empty text area is not a change.
		return !UtilitaDate.equalsWithoutTime(data.getValue(), retinopatiaManager.getMODEL().getData())
		|| valore.getSelectedItem() != retinopatiaManager.getMODEL().getValore()
		|| !UtilitaString.removeNull(retinopatiaManager.getMODEL().getNote()).equals(nota.getText());
	}
	
	protected void save() throws Exception
	{
		salva.requestFocusInWindow();
		
		// The field values go into the manager's TO before valida runs, so validation sees what is
		// on screen.
		getTO().setData(data.getValue());
		getTO().setValore((ValoreRetinopatia)valore.getSelectedItem());
		getTO().setNote(nota.getText());
		
		// valida sits outside the try, so its exceptions reach SalvaActionListener with their own
		// message. A failure in salva is replaced by a generic message.
		retinopatiaManager.valida();
		
		try
		{
			retinopatiaManager.salva();
		}
		catch(Exception e)
		{
			throw new Exception("Si è verificato un errore nel salvataggio della retinopatia!");
		}
		
		// Listeners are notified only after salva has returned without an exception.
		fireRetinopatiaChanged();
	}
	
	private final RetinopatiaManager retinopatiaManager;
	
	public RetinopatiaGestione(Visita visita)
	{
		this(new RetinopatiaManager(visita));
	}
	
	public RetinopatiaGestione(Retinopatia retinopatia)
	{
		this(new RetinopatiaManager(retinopatia));
		
		// For a record whose visit is not modifiable, the date, the value and the save button are
		// disabled. The note stays editable, but it cannot be saved.
		if(!VisitaManager.staticManager.modificabile(retinopatia.getVisita()))
		{
			data.setEnabled(false);
			valore.setEnabled(false);
			salva.setEnabled(false);
		}
	}
	
	/**
	 * The manager is assigned after the widgets exist but before inizializza, because inizializza
	 * reads through getTO() and therefore needs the manager.
	 */
	private RetinopatiaGestione(RetinopatiaManager retinopatiaManager)
	{
		this.setSize(290, 250);
		this.setTitle("Retinopatia");
		
		this.getContentPane().setLayout(null);
		
		{
			data = new JDataTextField();
			data.setBounds(20, 35, 100, 23);
			data.setHorizontalAlignment(SwingConstants.TRAILING);
			this.getContentPane().add(data);
			
			labelData = new JLabel();
			labelData.setLabelFor(data);
			labelData.setText("Data");
			labelData.setBounds(20, 20, 100, 15);
			this.getContentPane().add(labelData);
		}
		
		{
			valore = new JNullableComboBox();
			valore.setBounds(140, 35, 130, 23);
			this.getContentPane().add(valore);
			
			labelValore = new JLabel();
			labelValore.setLabelFor(valore);
			labelValore.setText("Valore");
			labelValore.setBounds(140, 20, 130, 15);
			this.getContentPane().add(labelValore);
		}
		
		{
			scrollPane = new JScrollPane();
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setBounds(20, 85, 250, 75);
			this.getContentPane().add(this.scrollPane);
			
			nota = new JTextArea();
			nota.setLineWrap(true);
			nota.setWrapStyleWord(true);
			// The note is limited to 255 characters by its document.
			nota.setDocument(new NumeroMassimoCaratteriDocument(255));
			scrollPane.setViewportView(nota);
			
			labelNota = new JLabel();
			labelNota.setLabelFor(nota);
			labelNota.setText("Nota");
			labelNota.setBounds(20, 70, 250, 15);
			this.getContentPane().add(labelNota);
		}
		
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			salva.setToolTipText("Salvare la retinopatia");
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setBounds(80, 180, 130, 30);
			this.getContentPane().add(salva);
			salva.setText("Salva");
			salva.setIcon(Costanti.ICONASALVA);
		}
		
		this.retinopatiaManager = retinopatiaManager;
		
		// The combo box model must be filled before inizializza selects the TO's value in it.
		valore.setModel(new DefaultComboBoxModel<ValoreRetinopatia>(ValoreRetinopatia.values()));
		
		this.inizializza();
	}
	
	/**
	 * Callback interface that save invokes through fireRetinopatiaChanged after a successful save.
	 */
	public interface RetinopatiaListener extends EventListener
	{
		public void retinopatiaChanged(AWTEvent e);
	}
	
	/**
	 * The dialog closes only if save succeeds. On an exception it stays open, and a message is
	 * shown only when the exception carries one.
	 */
	private class SalvaActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			try
			{
				RetinopatiaGestione.this.save();
				RetinopatiaGestione.this.dispose();
			}
			catch(Exception ex)
			{
				if(ex.getMessage() != null)
				{
					MessageBox.ok(ex.getMessage(), RetinopatiaGestione.this.getTitle(), 0);
				}
			}
		}
	}
	
	/**
	 * Holds the listeners registered through addRetinopatiaListener; fireRetinopatiaChanged reads
	 * them.
	 */
	private EventListenerList retinopatiaListeners = new EventListenerList();
	private final JButton salva;
	private final JLabel labelNota;
	private final JTextArea nota;
	private JScrollPane scrollPane;
	private final JLabel labelData;
	private final JDataTextField data;
	private final JLabel labelValore;
	private final JNullableComboBox valore;
	
	public void addRetinopatiaListener(RetinopatiaListener l)
	{
		retinopatiaListeners.add(RetinopatiaListener.class, l);
	}
	
	public void removeRetinopatiaListener(RetinopatiaListener listener)
	{
		retinopatiaListeners.remove(RetinopatiaListener.class, listener);
	}
	
	public RetinopatiaTO getTO()
	{
		return retinopatiaManager.getTO();
	}
	
	private void inizializza()
	{
		data.setValue(getTO().getData());
		valore.setSelectedItem(getTO().getValore());
		nota.setText(getTO().getNote());
	}
	
	private void fireRetinopatiaChanged()
	{
		// AWTEvent is abstract, hence the empty anonymous subclass. The id is the first value past
		// the range reserved for AWT.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1)
		{
		};
		
		// getListeners returns an array copy, so a listener added or removed during the loop does
		// not change this round.
		RetinopatiaListener[] listeners = retinopatiaListeners.getListeners(RetinopatiaListener.class);
		
		for(RetinopatiaListener listener : listeners)
		{
			listener.retinopatiaChanged(event);
		}
	}
}
