/*
 * Edits one custom medicine, either a new one or an existing ProdottoAggiuntivo, in a small form.
 * The constructor creates a ProdottoAggiuntivoManager and copies its TO into the fields. A unit of
 * administration typed as text is turned into an UnitaSomministrazione object when the field loses
 * focus, sometimes through a selection dialog. Saving resolves any pending unit, writes the fields
 * back into the TO, validates and saves through the manager, and then notifies each registered
 * ProdottoListener. isUnsaved compares the fields with the manager's MODEL.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoAggiuntivoManager;
import com.calrafen.mercurio.manager.UnitaSomministrazioneManager;
import com.calrafen.mercurio.model.ProdottoAggiuntivo;
import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.to.ProdottoAggiuntivoTO;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class ProdottoGestione extends Form {

	/**
	 * Registered listeners, such as ProdottoElenco, are called once after each successful save.
	 */
	public static interface ProdottoListener extends EventListener {

		public void prodottoChanged(AWTEvent e);

	}

	@SuppressWarnings("serial")
	private class SalvaActionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// dispose runs only if save returns normally, so a failed validation or save leaves
			// the form open. An exception with a null message keeps the form open without showing
			// anything.
			try {
				save();
				dispose();
			} catch (Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Farmaco personalizzato", 0);
				}
			}
		}

	}

	@SuppressWarnings("serial")
	private class UnitaSomministrazioneFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// Takes a snapshot of the text when focus arrives, so focusLost can tell whether the
			// user actually edited the unit.
			sUnitaSomministrazione = unitaSomministrazione.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			// Leaving the field without a change does nothing, so no lookup runs and no beep
			// sounds.
			if (!sUnitaSomministrazione.equals(unitaSomministrazione.getText())) {
				if (unitaSomministrazione.getText().trim().equals("")) {
					unitaSomministrazioneModel = null;
				} else {
					UnitaSomministrazione unitaSomministrazioneCercata = cercaUnitaSomministrazione(unitaSomministrazione.getText());
					// When no unit is found, the previous unit is kept. The
					// aggiornaUnitaSomministrazione call below then puts its description back into
					// the field. For example, typing "xyz" over a unit beeps and the text reverts
					// to that unit's description.
					if (unitaSomministrazioneCercata != null) {
						unitaSomministrazioneModel = unitaSomministrazioneCercata;
					}
					if (e.getOppositeComponent() != null) {
						// The selection dialog can take the focus, so focus is sent on to the
						// component the user was moving to.
						e.getOppositeComponent().requestFocusInWindow();
					}
				}
				aggiornaUnitaSomministrazione();
			}
		}

	}

	private EventListenerList prodottoListeners = new EventListenerList();
	private UnitaSomministrazione unitaSomministrazioneModel;
	/**
	 * It starts as an empty string so that equals in focusLost has a non-null receiver even before
	 * the first focusGained.
	 */
	private String sUnitaSomministrazione = "";
	private ProdottoAggiuntivoManager prodottoAggiuntivoManager;
	private UnitaSomministrazioneManager unitaSomministrazioneManager;
	private JButton salva;
	private JLabel labelPrezzo;
	private JNumeroTextField prezzo;
	private JLabel labelUnitaSomministrazione;
	private JTextField unitaSomministrazione;
	private JLabel labelDescrizione;
	private JTextField descrizione;
	private JCheckBox attivo;

	public ProdottoGestione() {
		this(null);
	}

	public ProdottoGestione(ProdottoAggiuntivo prodottoAggiuntivo) {
		super(false);
		setSize(350, 275);
		setTitle("Farmaco personalizzato");
		getContentPane().setLayout(null);
		{
			attivo = new JCheckBox();
			attivo.setHorizontalTextPosition(SwingConstants.LEADING);
			attivo.setHorizontalAlignment(SwingConstants.TRAILING);
			attivo.setText("Attivo");
			attivo.setBounds(220, 20, 100, 23);
			getContentPane().add(attivo);
		}
		{
			descrizione = new JTextField();
			descrizione.setBounds(20, 60, 300, 23);
			descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
			getContentPane().add(descrizione);
		}
		{
			labelDescrizione = new JLabel();
			labelDescrizione.setLabelFor(descrizione);
			labelDescrizione.setText("Descrizione");
			labelDescrizione.setBounds(20, 45, 300, 15);
			getContentPane().add(labelDescrizione);
		}
		{
			unitaSomministrazione = new JTextField();
			unitaSomministrazione.addFocusListener(new UnitaSomministrazioneFocusListener());
			unitaSomministrazione.setBounds(20, 110, 300, 23);
			getContentPane().add(unitaSomministrazione);
		}
		{
			labelUnitaSomministrazione = new JLabel();
			labelUnitaSomministrazione.setLabelFor(unitaSomministrazione);
			labelUnitaSomministrazione.setText("Unità di somministrazione");
			labelUnitaSomministrazione.setBounds(20, 95, 300, 15);
			getContentPane().add(labelUnitaSomministrazione);
		}
		{
			prezzo = new JNumeroTextField();
			prezzo.setHorizontalAlignment(SwingConstants.TRAILING);
			prezzo.setBounds(20, 160, 100, 23);
			prezzo.setDecimali(2);
			getContentPane().add(prezzo);
		}
		{
			labelPrezzo = new JLabel();
			labelPrezzo.setLabelFor(prezzo);
			labelPrezzo.setText("Prezzo");
			labelPrezzo.setBounds(20, 145, 100, 15);
			getContentPane().add(labelPrezzo);
		}
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			salva.setToolTipText("Salvare il farmaco personalizzato");
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setBounds(105, 200, 130, 30);
			salva.setText("Salva");
			salva.setIcon(Costanti.ICONASALVA);
			getContentPane().add(salva);
		}
		// Without a product, the manager starts a new one. With a product, the fields show that
		// product's current values.
		prodottoAggiuntivoManager = prodottoAggiuntivo == null ? new ProdottoAggiuntivoManager() : new ProdottoAggiuntivoManager(prodottoAggiuntivo);
		attivo.setSelected(getTO().isAttivo());
		descrizione.setText(getTO().getDescrizione());
		prezzo.setValue(getTO().getPrezzo());
		unitaSomministrazioneModel = getTO().getUnita();
		// Sets the caret to the start, so a long description is shown from its beginning.
		descrizione.setCaretPosition(0);
		aggiornaUnitaSomministrazione();
	}

	@Override
	protected boolean isUnsaved() {
		// This asks for the focus change first, so a unit still being typed can finish resolving.
		// That focus change is queued, though, so it may run after the comparisons below.
		salva.requestFocusInWindow();
		if (attivo.isSelected() != prodottoAggiuntivoManager.getMODEL().isAttivo()) {
			return true;
		}
		// removeNull turns a null description into text that can match an empty field, so an
		// untouched new product does not count as changed.
		if (!UtilitaString.removeNull(prodottoAggiuntivoManager.getMODEL().getDescrizione()).equals(descrizione.getText())) {
			return true;
		}
		// Units are compared by reference, so a different object with the same content still
		// counts as a change.
		if (unitaSomministrazioneModel != prodottoAggiuntivoManager.getMODEL().getUnita()) {
			return true;
		}
		if (!UtilitaDouble.equals(prezzo.getValue(), prodottoAggiuntivoManager.getMODEL().getPrezzo())) {
			return true;
		}
		return false;
	}

	@Override
	protected void save() throws Exception {
		// The focus change is queued, so a unit still being typed is resolved here before the TO
		// is filled; the snapshot is then updated so the queued focus-lost has nothing left to do.
		salva.requestFocusInWindow();
		if (unitaSomministrazione.isFocusOwner()) {
			new UnitaSomministrazioneFocusListener().focusLost(new FocusEvent(unitaSomministrazione, FocusEvent.FOCUS_LOST, false, salva));
			sUnitaSomministrazione = unitaSomministrazione.getText();
		}
		getTO().setAttivo(attivo.isSelected());
		getTO().setDescrizione(descrizione.getText());
		getTO().setUnita(unitaSomministrazioneModel);
		getTO().setPrezzo(prezzo.getValue());
		// Exceptions from valida pass to the caller unchanged, so their messages reach the user.
		// Only failures in salva are replaced with the generic message.
		prodottoAggiuntivoManager.valida();
		try {
			prodottoAggiuntivoManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si è verificato un errore nel salvataggio del farmaco personalizzato!");
		}
		// Listeners are notified only after salva returns, so the list refreshes only once the
		// save has succeeded.
		fireProdottoChanged();
	}

	public void addProdottoListener(ProdottoListener l) {
		prodottoListeners.add(ProdottoListener.class, l);
	}

	public void removeProdottoListener(ProdottoListener listener) {
		prodottoListeners.remove(ProdottoListener.class, listener);
	}

	public ProdottoAggiuntivoTO getTO() {
		return prodottoAggiuntivoManager.getTO();
	}

	private UnitaSomministrazioneManager getUnitaSomministrazioneManager() {
		// The manager is created on first use, so it is only made if a unit lookup actually
		// happens.
		unitaSomministrazioneManager = unitaSomministrazioneManager == null ? new UnitaSomministrazioneManager() : unitaSomministrazioneManager;
		return unitaSomministrazioneManager;
	}

	private void aggiornaUnitaSomministrazione() {
		// A null unit shows as an empty field.
		unitaSomministrazione.setText(unitaSomministrazioneModel == null ? "" : unitaSomministrazioneModel.getDescrizione());
	}

	// with several matches the user picks one; beeps when nothing is found or chosen
	private UnitaSomministrazione cercaUnitaSomministrazione(String descrizione) {
		// A single match is used as is. More than one opens UnitaSomministrazioneSelezione, and
		// its choice is read after setVisible returns.
		List<UnitaSomministrazione> unitaSomministrazioni = getUnitaSomministrazioneManager().getByDescrizione(descrizione);
		if (unitaSomministrazioni != null && unitaSomministrazioni.size() > 0) {
			if (unitaSomministrazioni.size() == 1) {
				return unitaSomministrazioni.get(0);
			} else {
				UnitaSomministrazioneSelezione unitaSomministrazioneSelezione = new UnitaSomministrazioneSelezione(unitaSomministrazioni);
				unitaSomministrazioneSelezione.setVisible(true);
				UnitaSomministrazione unitaSomministrazioneSelezionata = unitaSomministrazioneSelezione.getUnitaSomministrazione();
				unitaSomministrazioneSelezione.dispose();
				if (unitaSomministrazioneSelezionata != null) {
					return unitaSomministrazioneSelezionata;
				}
			}
		}
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	private void fireProdottoChanged() {
		// AWTEvent is abstract, which is why the empty anonymous body is needed. An id above
		// RESERVED_ID_MAX stays outside the range of ids AWT reserves.
		AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
		EventListener[] listeners = prodottoListeners.getListeners(ProdottoListener.class);
		// Listeners are called in the order getListeners returns them, each one getting the same
		// event.
		for (int i = 0; i < listeners.length; i++) {
			((ProdottoListener) listeners[i]).prodottoChanged(event);
		}
	}

}
