/*
 * Swing panel for editing one continuing-prescription item: product, AIFA note, dosage, exemption,
 * quantity and three flags. setProdottoContinuativoTO copies the transfer object into the widgets
 * and must run before the product field can lose focus, because the focus handlers reload the note
 * list from prodottoContinuativoTO. The two focus listeners record the field text on focus gain.
 * On focus loss, if the text changed, they resolve it into prodottoModel or posologiaModel through
 * the lookup methods and rewrite the field from the model. The public getters read back the
 * current models and widget states.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.to.ProdottoContinuativoTO;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ProdottoContinuativoPannello extends JPanel {

	/**
	 * On focus loss, turns edited dosage text into posologiaModel, offering to create and save a
	 * new dosage when no lookup stage finds one.
	 */
	private class PosologiaFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			// The snapshot lets focusLost skip the lookup, and any dialogs, when the user left the
			// text unchanged.
			sPosologia = posologia.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sPosologia.equals(posologia.getText())) {
				// Blank text clears the model, so aggiornaPosologia below empties the field.
				if (posologia.getText().trim().equals("")) {
					posologiaModel = null;
				} else {
					Posologia posologiaCercata = cercaPosologia(posologia.getText());
					// Creation is offered only after every lookup stage failed, and it proceeds
					// only when the yes/no box returns 0.
					if (
						(posologiaCercata == null) &&
						(MessageBox.siNo("La posologia non è stata trovata.\nSi desidera inserirla?", "Posologia", 3) == 0)) {
						UnitaSomministrazione unitaSomministrazione = null;
						boolean inserisci = true;
						// The unit comes from the product: with no product or no units it stays
						// null, one unit is used directly, and several open a modal picker where
						// cancelling returns null, which aborts the insert with a beep.
						if (
							(prodottoModel != null) && (prodottoModel.getUnitaSomministrazione() != null) && (prodottoModel.getUnitaSomministrazione().size() > 0)) {
							if (prodottoModel.getUnitaSomministrazione().size() == 1) {
								unitaSomministrazione = prodottoModel.getUnitaSomministrazione().get(0);
							} else {
								UnitaSomministrazioneSelezione unitaSomministrazioneSelezione = new UnitaSomministrazioneSelezione(prodottoModel.getUnitaSomministrazione());
								unitaSomministrazioneSelezione.setVisible(true);
								unitaSomministrazione = unitaSomministrazioneSelezione.getUnitaSomministrazione();
								unitaSomministrazioneSelezione.dispose();

								if (unitaSomministrazione == null) {
									inserisci = false;
									Toolkit.getDefaultToolkit().beep();
								}
							}
						}
						if (inserisci) {
							// The new dosage is unlocked and described by the typed text.
							// posologiaCercata takes the saved model only if valida and salva both
							// complete; on an exception it stays null.
							PosologiaManager posologiaManager = new PosologiaManager();
							posologiaManager.getTO().setBloccata(false);
							posologiaManager.getTO().setDescrizione(posologia.getText());
							posologiaManager.getTO().setUnitaSomministrazione(unitaSomministrazione);

							try {
								posologiaManager.valida();
								posologiaManager.salva();
								posologiaCercata = posologiaManager.getMODEL();
							} catch (Exception ex) {
								MessageBox.ok("Si è verificato un errore nel salvataggio della posologia!", "Posologia", 0);
							}
						}
					}

					// When nothing was found or created, posologiaModel keeps its previous value,
					// so the field is rewritten to the old description and the typed text is
					// dropped.
					if (posologiaCercata != null) {
						posologiaModel = posologiaCercata;
					}

					// Hands focus back to the component that was about to receive it, after any
					// dialog opened above.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}

				aggiornaPosologia();
			}
		}
	}

	/**
	 * Resolves edited product text into prodottoModel on focus loss; unlike the dosage listener,
	 * it never creates records.
	 */
	private class ProdottoFocusListener extends FocusAdapter {

		@Override
		public void focusGained(FocusEvent e) {
			sProdotto = prodotto.getText();
		}

		@Override
		public void focusLost(FocusEvent e) {
			if (!sProdotto.equals(prodotto.getText())) {
				if (prodotto.getText().trim().equals("")) {
					prodottoModel = null;
				} else {
					// A failed lookup leaves the previous prodottoModel in place, and
					// aggiornaProdotto restores its description.
					Prodotto prodottoCercato = cercaProdotto(prodotto.getText());

					if (prodottoCercato != null) {
						prodottoModel = prodottoCercato;
					}

					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}
				}

				// The note choices depend on the product, so the combo is rebuilt whenever the
				// product text changed.
				ricaricaNotaAifa();
				aggiornaProdotto();
			}
		}
	}

	/**
	 * Supplies the initial values, the patient and the saved note and exemption; the getters never
	 * write back into it.
	 */
	private ProdottoContinuativoTO prodottoContinuativoTO;

	private Prodotto prodottoModel;

	private Posologia posologiaModel;

	/**
	 * Product text at focus gain, compared on focus loss to detect an edit.
	 */
	private String sProdotto = "";

	/**
	 * Dosage text at focus gain, used the same way as sProdotto.
	 */
	private String sPosologia = "";

	// region VARIABLES

	private JLabel labelQuantita;
	private JNumeroTextField quantita;
	private JCheckBox ripetibile;
	private JCheckBox nonSostituibile;
	private JCheckBox mutuato;
	private JLabel labelEsenzione;
	private JNullableComboBox esenzione;
	private JLabel labelPosologia;
	private JTextField posologia;
	private JLabel labelNotaAifa;
	private JNullableComboBox notaAifa;
	private JLabel labelProdotto;
	private JTextField prodotto;

	// endregion

	/**
	 * Creates new form ProdottoContinuativoPannello
	 */
	public ProdottoContinuativoPannello() {
		setPreferredSize(new java.awt.Dimension(300, 150));
		setLayout(null);

		prodotto = new JTextField();
		prodotto.addFocusListener(new ProdottoFocusListener());
		prodotto.setBounds(0, 15, 220, 23);
		add(prodotto);

		labelProdotto = new JLabel();
		labelProdotto.setLabelFor(prodotto);
		labelProdotto.setText("Farmaco / presidio sanitario");
		labelProdotto.setBounds(0, 0, 220, 15);
		add(labelProdotto);

		notaAifa = new JNullableComboBox();
		notaAifa.setBounds(230, 15, 70, 23);
		add(notaAifa);

		labelNotaAifa = new JLabel();
		labelNotaAifa.setLabelFor(notaAifa);
		labelNotaAifa.setText("Nota Aifa");
		labelNotaAifa.setBounds(230, 0, 70, 15);
		add(labelNotaAifa);

		posologia = new JTextField();
		posologia.addFocusListener(new PosologiaFocusListener());
		posologia.setBounds(0, 65, 220, 23);
		add(posologia);

		labelPosologia = new JLabel();
		labelPosologia.setLabelFor(posologia);
		labelPosologia.setText("Posologia");
		labelPosologia.setBounds(0, 50, 220, 15);
		add(labelPosologia);

		esenzione = new JNullableComboBox();
		esenzione.setBounds(230, 65, 70, 23);
		add(esenzione);

		labelEsenzione = new JLabel();
		labelEsenzione.setLabelFor(esenzione);
		labelEsenzione.setText("Esenzione");
		labelEsenzione.setBounds(230, 50, 70, 15);
		add(labelEsenzione);

		mutuato = new JCheckBox();
		mutuato.setHorizontalTextPosition(SwingConstants.TRAILING);
		mutuato.setText("Mutuato");
		mutuato.setBounds(0, 125, 80, 23);
		add(mutuato);

		ripetibile = new JCheckBox();
		ripetibile.setHorizontalTextPosition(SwingConstants.TRAILING);
		ripetibile.setText("Ripetibile");
		ripetibile.setBounds(115, 125, 80, 23);
		add(ripetibile);

		nonSostituibile = new JCheckBox();
		nonSostituibile.setHorizontalTextPosition(SwingConstants.TRAILING);
		nonSostituibile.setText("Non sostituibile");
		nonSostituibile.setBounds(0, 100, 195, 23);
		add(nonSostituibile);

		quantita = new JNumeroTextField();
		quantita.setHorizontalAlignment(SwingConstants.TRAILING);
		quantita.setBounds(230, 115, 70, 23);
		add(quantita);

		labelQuantita = new JLabel();
		labelQuantita.setHorizontalAlignment(SwingConstants.TRAILING);
		labelQuantita.setText("Quantità");
		labelQuantita.setBounds(230, 100, 70, 15);
		labelQuantita.setLabelFor(quantita);
		add(labelQuantita);
	}

	/**
	 * Once the loaded item shows a product, the field becomes read-only and unfocusable, so only
	 * the other values stay editable; nothing in this class unlocks it again.
	 */
	public void setProdottoContinuativoTO(ProdottoContinuativoTO prodottoContinuativoTO) {
		this.prodottoContinuativoTO = prodottoContinuativoTO;

		inizializza();

		if (!prodotto.getText().equals("")) {
			prodotto.setEditable(false);
			prodotto.setFocusable(false);
		}
	}

	public boolean isMutuato() {
		return mutuato.isSelected();
	}

	public boolean isRipetibile() {
		return ripetibile.isSelected();
	}

	public boolean isNonSostituibile() {
		return nonSostituibile.isSelected();
	}

	public Posologia getPosologia() {
		return posologiaModel;
	}

	public Prodotto getProdotto() {
		return prodottoModel;
	}

	public Esenzione getEsenzione() {
		return (Esenzione) esenzione.getSelectedItem();
	}

	public String getNotaAifa() {
		return (String) notaAifa.getSelectedItem();
	}

	/**
	 * The field's numeric value is narrowed with intValue; an empty field gives null.
	 */
	public Integer getQuantita() {
		return quantita.getValue() == null ? null : Integer.valueOf(quantita.getValue().intValue());
	}

	/**
	 * Models are set first because ricaricaNotaAifa reads prodottoModel. Both combos are rebuilt
	 * before setSelectedItem, so the saved note and exemption are already items when they are
	 * selected.
	 */
	private void inizializza() {
		prodottoModel = prodottoContinuativoTO.getProdotto();
		posologiaModel = prodottoContinuativoTO.getPosologia();

		ricaricaNotaAifa();
		ricaricaEsenzione();

		notaAifa.setSelectedItem(prodottoContinuativoTO.getNotaAifa());
		esenzione.setSelectedItem(prodottoContinuativoTO.getEsenzione());
		quantita.setValue(prodottoContinuativoTO.getQuantita());
		mutuato.setSelected(prodottoContinuativoTO.isMutuato());
		ripetibile.setSelected(prodottoContinuativoTO.isRipetibile());
		nonSostituibile.setSelected(prodottoContinuativoTO.isNonSostituibile());

		aggiornaProdotto();
		aggiornaPosologia();
	}

	/**
	 * Tries an exact barcode match first, then a description search. A single hit is returned
	 * directly, several go to ProdottoSelezione, and no hit or a cancelled choice beeps and
	 * returns null.
	 */
	private Prodotto cercaProdotto(String testo) {
		Prodotto prodottoCodiceBarre = ProdottoManager.staticManager.getByCodiceBarre(testo);
		if (prodottoCodiceBarre != null) {
			return prodottoCodiceBarre;
		}

		List<Prodotto> prodotti = ProdottoManager.staticManager.getByDescrizione(testo);
		if ((prodotti != null) && (prodotti.size() > 0)) {
			if (prodotti.size() == 1) {
				return prodotti.get(0);
			}

			Prodotto prodottoSelezionato = ProdottoSelezione.seleziona(prodotti, 'D', testo);
			if (prodottoSelezionato != null) {
				return prodottoSelezionato;
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	/**
	 * Cascades through code, exact alias, starts-with alias (only if enabled) and description,
	 * each filtered by the product's units, or by null when there is no product. A stage runs only
	 * when the previous one found nothing. Cancelling a picker at one stage does not fall through
	 * to the next: it ends in the beep and null below.
	 */
	private Posologia cercaPosologia(String testo) {
		List<Posologia> posologie = PosologiaManager.staticManager.getByCodice(testo, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione());
		if ((posologie != null) && (posologie.size() > 0)) {
			if (posologie.size() == 1) {
				return posologie.get(0);
			}

			PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
			posologiaSelezione.setVisible(true);
			Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
			posologiaSelezione.dispose();

			if (posologiaSelezionata != null) {
				return posologiaSelezionata;
			}
		} else {
			posologie = PosologiaManager.staticManager.getByAlias(testo, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione(), false);
			if ((posologie != null) && (posologie.size() > 0)) {
				if (posologie.size() == 1) {
					return posologie.get(0);
				}

				PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
				posologiaSelezione.setVisible(true);
				Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
				posologiaSelezione.dispose();

				if (posologiaSelezionata != null) {
					return posologiaSelezionata;
				}
			} else {
				// The starts-with alias search depends on the current doctor's settings; with no
				// setting it is skipped and the description search runs.
				ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
				posologie = null;
				if ((impostazioneMedico != null) && impostazioneMedico.isRicercaAliasPosologieIniziaPer()) {
					posologie = PosologiaManager.staticManager.getByAlias(testo, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione(), true);
				}
				if ((posologie != null) && (posologie.size() > 0)) {
					if (posologie.size() == 1) {
						return posologie.get(0);
					}

					PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
					posologiaSelezione.setVisible(true);
					Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
					posologiaSelezione.dispose();

					if (posologiaSelezionata != null) {
						return posologiaSelezionata;
					}
				} else {
					posologie = PosologiaManager.staticManager.getByDescrizione(testo, prodottoModel == null ? null : prodottoModel.getUnitaSomministrazione());
					if ((posologie != null) && (posologie.size() > 0)) {
						if (posologie.size() == 1) {
							return posologie.get(0);
						}

						PosologiaSelezione posologiaSelezione = new PosologiaSelezione(posologie);
						posologiaSelezione.setVisible(true);
						Posologia posologiaSelezionata = posologiaSelezione.getPosologia();
						posologiaSelezione.dispose();

						if (posologiaSelezionata != null) {
							return posologiaSelezionata;
						}
					}
				}
			}
		}

		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	private void aggiornaProdotto() {
		prodotto.setText(prodottoModel == null ? "" : prodottoModel.getDescrizione());
	}

	private void aggiornaPosologia() {
		posologia.setText(posologiaModel == null ? "" : posologiaModel.getDescrizione());
	}

	/**
	 * Builds the product's note details plus the saved note when it is absent from them, so a
	 * saved note stays selectable even if the product no longer lists it. For example, details
	 * ["B", "a"] and saved "C" give ["a", "B", "C"] after the case-insensitive sort.
	 */
	private void ricaricaNotaAifa() {
		List<String> elencoNoteAifa = new ArrayList<>();

		if ((prodottoModel != null) && (prodottoModel.getNotaAifa() != null) && (prodottoModel.getNotaAifa().getDettaglio() != null)) {
			elencoNoteAifa.addAll(prodottoModel.getNotaAifa().getDettaglio());
		}

		if ((prodottoContinuativoTO.getNotaAifa() != null) && !elencoNoteAifa.contains(prodottoContinuativoTO.getNotaAifa())) {
			elencoNoteAifa.add(prodottoContinuativoTO.getNotaAifa());
		}

		Collections.sort(elencoNoteAifa, new Comparator<String>() {

			// This override affects only comparisons between comparator objects, not the sort
			// order.
			@Override
			public boolean equals(Object obj) {
				return false;
			}

			@Override
			public int compare(String primo, String secondo) {
				return primo.compareToIgnoreCase(secondo);
			}
		});

		notaAifa.setModel(new DefaultComboBoxModel<>(elencoNoteAifa.toArray()));
	}

	/**
	 * Combines the patient's exemptions active now with the saved exemption. The TreeSet sorts by
	 * code ignoring case and treats equal codes as one entry, keeping the first added. For
	 * example, if the patient has "e01" and the saved one is "E01", only the patient's entry
	 * remains.
	 */
	private void ricaricaEsenzione() {
		SortedSet<Esenzione> elencoEsenzioni = new TreeSet<>(new Comparator<Esenzione>() {

			@Override
			public int compare(Esenzione primo, Esenzione secondo) {
				return primo.getCodice().compareToIgnoreCase(secondo.getCodice());
			}
		});

		// Calendar.getInstance().getTime() is the current moment, so only exemptions valid today
		// are listed.
		Collection<EsenzionePaziente> esenzioniAttive = new PazienteManager(prodottoContinuativoTO.getPaziente()).getEsenzioni(Calendar.getInstance().getTime());
		if (esenzioniAttive != null) {
			for (EsenzionePaziente esenzionePaziente : esenzioniAttive) {
				elencoEsenzioni.add(esenzionePaziente.getEsenzione());
			}
		}

		if (prodottoContinuativoTO.getEsenzione() != null) {
			elencoEsenzioni.add(prodottoContinuativoTO.getEsenzione());
		}

		esenzione.setModel(new DefaultComboBoxModel<>(elencoEsenzioni.toArray()));
	}
}
