/*
 * Dialog for choosing the laboratory and the normal range (minimum and maximum) of an
 * Accertamento. The choice is either handed back to the caller or stored on an
 * AccertamentoPrescrittoEsito. Picking a laboratory fills the two fields from the ValoreNormale
 * stored for that laboratory and Accertamento. Saving first creates that ValoreNormale, or updates
 * it after asking, then writes the esito when one was given. Last, it sets the confirmed flag,
 * which callers read together with the three getters once the dialog is hidden.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.LaboratorioManager;
import com.calrafen.mercurio.manager.ValoreNormaleManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.ValoreNormale;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

public class AccertamentoPrescrizioneLaboratorio extends Modal {

	/**
	 * Runs on every selection that lands on an item, including those fired by inizializza and
	 * ricaricaLaboratorio. A laboratory with no stored range, a null selection or a missing
	 * Accertamento all clear both fields to null.
	 */
	private class LaboratorioItemListener implements ItemListener {

		@Override
		public void itemStateChanged(final ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				final ValoreNormale valoreNormale = getValoreNormale();
				minimo.setValue(valoreNormale == null ? null : valoreNormale.getMinimo());
				massimo.setValue(valoreNormale == null ? null : valoreNormale.getMassimo());
			}
		}
	}

	private class RicaricaLaboratorioActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			ricaricaLaboratorio();
		}
	}

	private class SalvaActionListener implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent e) {
			// save() throws an Exception with no message when the user cancels the update prompt;
			// that case shows nothing. A failure with a message appears in an error box. Either
			// way the dialog stays open, because setVisible is skipped.
			try {
				save();
				setVisible(false);
			} catch (final Exception ex) {
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Laboratorio", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	private Accertamento accertamento;

	private AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager;
	private LaboratorioManager laboratorioManager;

	/**
	 * Values the dialog opened with; isUnsaved compares the current controls against these three.
	 */
	private Laboratorio laboratorioPrecedente;
	private Double minimoPrecedente;
	private Double massimoPrecedente;

	/**
	 * Set only at the end of a save() that threw nothing.
	 */
	private boolean confermato = false;

	private JButton salva;
	private JLabel labelMassimo;
	private JNumeroTextField massimo;
	private JLabel labelMinimo;
	private JNumeroTextField minimo;
	private JButton ricaricaLaboratorio;
	private JLabel labelLaboratorio;
	private JNullableComboBox laboratorio;

	/**
	 * Caller-driven mode: there is no esito manager, so save only touches the ValoreNormale and
	 * the caller reads the result through the getters. The button is relabelled as a confirm
	 * button.
	 */
	public AccertamentoPrescrizioneLaboratorio(final Accertamento accertamento, final Laboratorio laboratorio, final Double minimo, final Double massimo) {
		this();
		salva.setToolTipText("Confermare il laboratorio");
		salva.setMnemonic(KeyEvent.VK_C);
		salva.setText("Conferma");
		salva.setIcon(Costanti.ICONACONFERMA);
		this.accertamento = accertamento;
		inizializza(laboratorio, minimo, massimo);
	}

	/**
	 * Esito mode: the initial values come from the stored esito. When the visit is no longer
	 * modifiable, every input and the button are disabled, so nothing can be saved.
	 */
	public AccertamentoPrescrizioneLaboratorio(final AccertamentoPrescrittoEsito accertamentoPrescrittoEsito) {
		this();
		accertamentoPrescrittoEsitoManager = new AccertamentoPrescrittoEsitoManager(accertamentoPrescrittoEsito);
		accertamento = accertamentoPrescrittoEsito.getAccertamentoPrescritto().getAccertamento();

		inizializza(accertamentoPrescrittoEsitoManager.getTO().getLaboratorio(), accertamentoPrescrittoEsitoManager.getTO().getMinimo(), accertamentoPrescrittoEsitoManager.getTO().getMassimo());

		if (!VisitaManager.staticManager.modificabile(accertamentoPrescrittoEsito.getVisita())) {
			laboratorio.setEnabled(false);
			minimo.setEnabled(false);
			massimo.setEnabled(false);
			salva.setEnabled(false);
		}
	}

	/**
	 * Builds the controls with absolute bounds on a null layout. The public constructors call it
	 * first, so the components exist before inizializza and the mode-specific setup use them.
	 */
	private AccertamentoPrescrizioneLaboratorio() {
		setSize(460, 185);
		setTitle("Laboratorio");
		getContentPane().setLayout(null);

		{
			laboratorio = new JNullableComboBox();
			laboratorio.addItemListener(new LaboratorioItemListener());
			laboratorio.setBounds(130, 20, 275, 23);
			getContentPane().add(laboratorio);
		}
		{
			labelLaboratorio = new JLabel();
			labelLaboratorio.setLabelFor(laboratorio);
			labelLaboratorio.setDisplayedMnemonic(KeyEvent.VK_L);
			labelLaboratorio.setText("Laboratorio");
			labelLaboratorio.setBounds(20, 20, 110, 23);
			getContentPane().add(labelLaboratorio);
		}
		{
			ricaricaLaboratorio = new JButton();
			ricaricaLaboratorio.addActionListener(new RicaricaLaboratorioActionListener());
			ricaricaLaboratorio.setToolTipText("Ricaricare valori");
			ricaricaLaboratorio.setFocusable(false);
			ricaricaLaboratorio.setBounds(407, 20, 23, 23);
			getContentPane().add(ricaricaLaboratorio);
			ricaricaLaboratorio.setIcon(Costanti.ICONARICARICA);
		}
		{
			minimo = new JNumeroTextField();
			minimo.setHorizontalAlignment(SwingConstants.TRAILING);
			minimo.setDecimali(2);
			minimo.setBounds(130, 45, 100, 23);
			getContentPane().add(minimo);
		}
		{
			labelMinimo = new JLabel();
			labelMinimo.setLabelFor(minimo);
			labelMinimo.setText("Valore minimo");
			labelMinimo.setBounds(20, 45, 110, 23);
			getContentPane().add(labelMinimo);
		}
		{
			massimo = new JNumeroTextField();
			massimo.setHorizontalAlignment(SwingConstants.TRAILING);
			massimo.setDecimali(2);
			massimo.setBounds(130, 70, 100, 23);
			getContentPane().add(massimo);
		}
		{
			labelMassimo = new JLabel();
			labelMassimo.setLabelFor(massimo);
			labelMassimo.setText("Valore massimo");
			labelMassimo.setBounds(20, 70, 110, 23);
			getContentPane().add(labelMassimo);
		}
		{
			salva = new JButton();
			salva.addActionListener(new SalvaActionListener());
			salva.setToolTipText("Salvare il laboratorio");
			salva.setMnemonic(KeyEvent.VK_S);
			salva.setText("Salva");
			salva.setBounds(161, 110, 130, 30);
			getContentPane().add(salva);
			salva.setIcon(Costanti.ICONASALVA);
		}
	}

	@Override
	protected boolean isUnsaved() {
		// Focus moves to the save button before the controls are read.
		salva.requestFocusInWindow();

		// The laboratory is compared by reference, not by equals, so a different instance of the
		// same laboratory counts as a change; the two bounds go through UtilitaDouble.equals.
		return laboratorioPrecedente != laboratorio.getSelectedItem()
				|| !UtilitaDouble.equals(minimoPrecedente, minimo.getValue())
				|| !UtilitaDouble.equals(massimoPrecedente, massimo.getValue());
	}

	@Override
	protected void save() throws Exception {
		salva.requestFocusInWindow();

		// The ValoreNormale is only touched when there is an Accertamento, a selected laboratory
		// and at least one bound; for example, minimum 2.0 with an empty maximum still qualifies.
		if (accertamento != null
				&& laboratorio.getSelectedItem() != null
				&& (minimo.getValue() != null
				|| massimo.getValue() != null)) {

			ValoreNormaleManager valoreNormaleManager = null;

			final ValoreNormale valoreNormale = getValoreNormale();
			// With no stored range for this laboratory, a new one is created. An existing range
			// with different bounds prompts the user. Example: stored 1.0 to 5.0, fields 1.0 to
			// 6.0. Yes updates the stored range, No leaves it and goes on to the esito, and Cancel
			// aborts the whole save with a message-less exception.
			if (valoreNormale == null) {
				valoreNormaleManager = new ValoreNormaleManager(accertamento);
			} else if (!UtilitaDouble.equals(minimo.getValue(), valoreNormale.getMinimo())
					|| !UtilitaDouble.equals(massimo.getValue(), valoreNormale.getMassimo())) {
				final int risposta = MessageBox.siNoAnnulla("Aggiornare l'insieme di valori normali\nper il laboratorio specificato?", "Laboratorio", JOptionPane.QUESTION_MESSAGE);
				if (risposta == JOptionPane.CANCEL_OPTION) {
					throw new Exception();
				} else if (risposta == JOptionPane.YES_OPTION) {
					valoreNormaleManager = new ValoreNormaleManager(valoreNormale);
				}
			}

			if (valoreNormaleManager != null) {
				valoreNormaleManager.getTO().setLaboratorio((Laboratorio) laboratorio.getSelectedItem());
				valoreNormaleManager.getTO().setMassimo(massimo.getValue());
				valoreNormaleManager.getTO().setMinimo(minimo.getValue());

				// valida runs outside the try, so its own exception message reaches the error box
				// unchanged, while any failure inside salva is replaced by a generic message.
				valoreNormaleManager.valida();

				try {
					valoreNormaleManager.salva();
				} catch (final Exception ex) {
					throw new Exception("Si è verificato un errore nel salvataggio\ndell'insieme di valori normali del laboratorio!");
				}
			}
		}

		if (accertamentoPrescrittoEsitoManager != null) {
			accertamentoPrescrittoEsitoManager.getTO().setLaboratorio((Laboratorio) laboratorio.getSelectedItem());
			accertamentoPrescrittoEsitoManager.getTO().setMinimo(minimo.getValue());
			accertamentoPrescrittoEsitoManager.getTO().setMassimo(massimo.getValue());

			// As above: a validation message passes through, and a save failure becomes the
			// generic laboratory error.
			accertamentoPrescrittoEsitoManager.valida();

			try {
				accertamentoPrescrittoEsitoManager.salva();
			} catch (final Exception ex) {
				throw new Exception("Si è verificato un errore nel salvataggio del laboratorio!");
			}
		}

		// Also reached when neither block ran, for example in caller-driven mode with no
		// laboratory selected.
		confermato = true;
	}

	public Laboratorio getLaboratorio() {
		return (Laboratorio) laboratorio.getSelectedItem();
	}

	public Double getMinimo() {
		return minimo.getValue();
	}

	public Double getMassimo() {
		return massimo.getValue();
	}

	public boolean isConfermato() {
		return confermato;
	}

	/**
	 * Created on first use and reused for every later reload.
	 */
	private LaboratorioManager getLaboratorioManager() {
		laboratorioManager = laboratorioManager == null ? new LaboratorioManager() : laboratorioManager;
		return laboratorioManager;
	}

	/**
	 * The list is loaded first so the initial laboratory can be selected in it. Selecting fires
	 * the item listener, which would overwrite the fields with the stored range, so the given
	 * minimum and maximum are set afterwards and win.
	 */
	private void inizializza(final Laboratorio laboratorioIniziale, final Double minimoIniziale, final Double massimoIniziale) {
		ricaricaLaboratorio();

		laboratorioPrecedente = laboratorioIniziale;
		minimoPrecedente = minimoIniziale;
		massimoPrecedente = massimoIniziale;

		laboratorio.setSelectedItem(laboratorioIniziale);
		minimo.setValue(minimoIniziale);
		massimo.setValue(massimoIniziale);
	}

	/**
	 * Returns the first ValoreNormale of the Accertamento whose laboratory is the selected object
	 * by reference. Returns null when there is no Accertamento, no selection, no list or no match.
	 */
	private ValoreNormale getValoreNormale() {
		if (accertamento != null && laboratorio.getSelectedItem() != null) {
			final Collection<ValoreNormale> valoriNormali = ValoreNormaleManager.staticManager.getByAccertamento(accertamento);

			if (valoriNormali != null) {
				for (final ValoreNormale valoreNormale : valoriNormali) {
					if (valoreNormale.getLaboratorio() == laboratorio.getSelectedItem()) {
						return valoreNormale;
					}
				}
			}
		}

		return null;
	}

	/**
	 * Replacing the model and reselecting both fire the item listener, which rewrites the fields
	 * from the stored range. The typed minimum and maximum are captured beforehand and put back
	 * last, so a reload keeps them.
	 */
	private void ricaricaLaboratorio() {
		final Double dMinimo = minimo.getValue();
		final Double dMassimo = massimo.getValue();
		final Object value = laboratorio.getSelectedItem();

		List<Laboratorio> elencoLaboratori = getLaboratorioManager().getElenco();
		// A null list from the manager becomes an empty model rather than a failure.
		if (elencoLaboratori == null) {
			elencoLaboratori = new ArrayList<>();
		}
		laboratorio.setModel(new DefaultComboBoxModel(elencoLaboratori.toArray()));

		laboratorio.setSelectedItem(value);
		minimo.setValue(dMinimo);
		massimo.setValue(dMassimo);
	}
}
