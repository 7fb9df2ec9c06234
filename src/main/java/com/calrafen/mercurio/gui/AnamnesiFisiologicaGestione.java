/*
 * Shows and edits one patient's physiological history in a fixed-layout Swing form. The
 * constructor builds the widgets and fills the choice lists from the type managers. It then loads
 * the patient's stored record, or starts one from the patient, through AnamnesiFisiologicaManager,
 * copies its transfer object into the widgets, and runs the sistema methods so dependent fields
 * match the checkbox or combo that controls them. Listeners keep those dependencies live during
 * editing: unticking a drink or changing smoker status disables and clears the related fields, and
 * ticking a balanced diet clears the other diet options. save copies the widgets back into the
 * transfer object, then validates and stores it, while isUnsaved compares the widgets with the
 * manager's model to detect pending changes.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AnamnesiFisiologicaManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.TipoAlvoManager;
import com.calrafen.mercurio.manager.TipoAttivitaMotoriaManager;
import com.calrafen.mercurio.manager.TipoDiuresiManager;
import com.calrafen.mercurio.manager.TipoGravidanzaManager;
import com.calrafen.mercurio.manager.TipoMangiatoreManager;
import com.calrafen.mercurio.manager.TipoPartoManager;
import com.calrafen.mercurio.manager.TipoRitmoSonnoVegliaManager;
import com.calrafen.mercurio.manager.TipoStupefacenteManager;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.TipoAlvo;
import com.calrafen.mercurio.model.TipoAttivitaMotoria;
import com.calrafen.mercurio.model.TipoDiuresi;
import com.calrafen.mercurio.model.TipoGravidanza;
import com.calrafen.mercurio.model.TipoMangiatore;
import com.calrafen.mercurio.model.TipoParto;
import com.calrafen.mercurio.model.TipoRitmoSonnoVeglia;
import com.calrafen.mercurio.model.TipoStupefacente;
import com.calrafen.mercurio.to.AnamnesiFisiologicaTO;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Overrides isUnsaved and save from Form; save is also run by the Salva button, which closes the
 * window only when saving returns normally.
 */
public class AnamnesiFisiologicaGestione extends Form {

    /**
     * Holds the record being edited. The constructor picks between the patient's existing record
     * and the patient, and this manager is the source of both the transfer object written by save
     * and the model read by isUnsaved.
     */
    private AnamnesiFisiologicaManager anamnesiFisiologicaManager;
    /**
     * Lookup managers for the eight editable type combos; each starts null and is created by its
     * get method on first use, then reused.
     */
    private TipoGravidanzaManager tipoGravidanzaManager;
    private TipoPartoManager tipoPartoManager;
    private TipoAlvoManager tipoAlvoManager;
    private TipoDiuresiManager tipoDiuresiManager;
    private TipoStupefacenteManager tipoStupefacenteManager;
    private TipoMangiatoreManager tipoMangiatoreManager;
    private TipoRitmoSonnoVegliaManager tipoRitmoSonnoVegliaManager;
    private TipoAttivitaMotoriaManager tipoAttivitaMotoriaManager;
    /**
     * Save button; its action runs save and closes the window on success, and both save and
     * isUnsaved move focus to it before reading any widget.
     */
    private JButton salva;
    private JLabel labelTipoAttivitaMotoria;
    private JNullableComboBox tipoAttivitaMotoria;
    private JLabel labelTipoRitmoSonnoVeglia;
    private JNullableComboBox tipoRitmoSonnoVeglia;
    /**
     * Non-editable combo of DietaCalorica entries; the value stored is the entry's code, not the
     * description it shows.
     */
    private JNullableComboBox dietaCalorica;
    private JLabel labelDietaIperglucidica;
    private JCheckBox dietaIperglucidica;
    private JLabel labelDietaIperlipidica;
    private JCheckBox dietaIperlipidica;
    private JLabel labelDietaEquilibrata;
    private JCheckBox dietaEquilibrata;
    private JLabel labelDigestione;
    private JTextField digestione;
    private JLabel labelTipoMangiatore;
    private JNullableComboBox tipoMangiatore;
    private JLabel labelTipoStupefacente;
    private JNullableComboBox tipoStupefacente;
    private JLabel labelQuantitaCaffe;
    /**
     * Numeric fields: the drink quantities and the birth weight are read as decimal values, while
     * the cigarette quantity, the ages and the months are converted with intValue before storing
     * or comparing.
     */
    private JNumeroTextField quantitaCaffe;
    private JLabel labelBevitoreCaffe;
    private JCheckBox bevitoreCaffe;
    private JLabel labelQuantitaSuperAlcolici;
    private JNumeroTextField quantitaSuperAlcolici;
    private JLabel labelBevitoreSuperAlcolici;
    private JCheckBox bevitoreSuperAlcolici;
    private JLabel labelQuantitaBirra;
    private JNumeroTextField quantitaBirra;
    private JLabel labelBevitoreBirra;
    private JCheckBox bevitoreBirra;
    private JLabel labelQuantitaVino;
    private JNumeroTextField quantitaVino;
    private JLabel labelBevitoreVino;
    private JCheckBox bevitoreVino;
    private JLabel labelEtaFineFumatore;
    private JNumeroTextField etaFineFumatore;
    private JLabel labelEtaInizioFumatore;
    private JNumeroTextField etaInizioFumatore;
    private JLabel labelQuantitaSigarette;
    private JNumeroTextField quantitaSigarette;
    private JLabel labelFumatore;
    /**
     * Non-editable combo of Fumatore entries; the selected entry's code drives sistemaFumatore.
     */
    private JNullableComboBox fumatore;
    private JLabel labelTipoDiuresi;
    private JNullableComboBox tipoDiuresi;
    private JLabel labelTipoAlvo;
    private JNullableComboBox tipoAlvo;
    private JLabel labelNotaNascita;
    private JTextField notaNascita;
    private JLabel labelMesiAllattamento;
    private JNumeroTextField mesiAllattamento;
    private JLabel labelPesoNascita;
    private JNumeroTextField pesoNascita;
    private JLabel labelTipoParto;
    private JNullableComboBox tipoParto;
    private JLabel labelTipoGravidanza;
    private JNullableComboBox tipoGravidanza;

    /**
     * Lets a click on a checkbox's label toggle the checkbox named by the label's labelFor; it is
     * registered only on labels whose labelFor is a JCheckBox, which the casts require.
     */
    private class LabelMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            // A disabled label, such as Iperlipidica while a balanced diet is ticked, ignores
            // clicks, so its disabled checkbox can't be toggled this way; otherwise focus then
            // moves to the checkbox so keyboard use continues from there.
            if (((JLabel) e.getSource()).isEnabled()) {
                ((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).setSelected(!((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).isSelected());
                ((JCheckBox) ((JLabel) e.getSource()).getLabelFor()).requestFocusInWindow();
            }
        }
    }

    /**
     * Runs save and closes the window only if save returns without throwing, so a failed
     * validation or storage leaves the form open with its edits.
     */
    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                // An exception with a null message is dropped without any dialog and the window
                // stays open; any other message, such as one from valida or the fixed storage
                // error built in save, is shown to the user.
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Anamnesi fisiologica", 0);
                }
            }
        }
    }

    /**
     * Checkbox ChangeListeners fire on every button-model change, including rollover and press,
     * not only on selection, so the sistema methods they call must be harmless to repeat; each
     * only re-derives enabled states and clears values from the current selection.
     */
    private class DietaEquilibrataChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            sistemaDietaEquilibrata();
        }
    }

    private class BevitoreCaffeChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            sistemaBevitoreCaffe();
        }
    }

    private class BevitoreSuperAlcoliciChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            sistemaBevitoreSuperAlcolici();
        }
    }

    private class BevitoreBirraChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            sistemaBevitoreBirra();
        }
    }

    private class BevitoreVinoChangeListener implements ChangeListener {

        @Override
        public void stateChanged(ChangeEvent e) {
            sistemaBevitoreVino();
        }
    }

    /**
     * Reacts to the smoker combo's selection changes.
     */
    private class FumatoreItemListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            // A change fires DESELECTED for the old entry and SELECTED for the new one, so
            // filtering on SELECTED runs sistemaFumatore once per change. Clearing the selection
            // to null fires only DESELECTED, which is why the constructor also calls
            // sistemaFumatore itself.
            if (e.getStateChange() == ItemEvent.SELECTED) {
                sistemaFumatore();
            }
        }
    }

    /**
     * Builds the form for one patient. The order of steps matters: editor documents are replaced
     * before any text is loaded, choice lists are filled before stored values are selected, and
     * the dependency methods run last so they see the loaded values.
     */
    public AnamnesiFisiologicaGestione(Paziente paziente) {
        super();
        // The size fits the layout: the last input row starts at y 465 and the save button spans y
        // 505 to 535.
        setSize(620, 580);
        setTitle("Anamnesi fisiologica");
        // With a null layout every component is placed by setBounds. Labels sit at x 20 with width
        // 145 and inputs start at x 165, in rows 25 pixels apart (20, 45, 70 and so on), with a
        // wider gap between the note row at 120 and the alvo row at 165.
        getContentPane().setLayout(null);

        tipoGravidanza = new JNullableComboBox();
        // Editable, so a stored text that matches no listed type can still be shown and a new one
        // can be typed.
        tipoGravidanza.setEditable(true);
        tipoGravidanza.setBounds(165, 20, 425, 23);
        getContentPane().add(tipoGravidanza);

        labelTipoGravidanza = new JLabel();
        labelTipoGravidanza.setLabelFor(tipoGravidanza);
        labelTipoGravidanza.setText("Tipo gravidanza");
        labelTipoGravidanza.setBounds(20, 20, 145, 23);
        getContentPane().add(labelTipoGravidanza);

        tipoParto = new JNullableComboBox();
        tipoParto.setEditable(true);
        tipoParto.setBounds(165, 45, 425, 23);
        getContentPane().add(tipoParto);

        labelTipoParto = new JLabel();
        labelTipoParto.setLabelFor(tipoParto);
        labelTipoParto.setText("Tipo parto");
        labelTipoParto.setBounds(20, 45, 145, 23);
        getContentPane().add(labelTipoParto);

        pesoNascita = new JNumeroTextField();
        pesoNascita.setHorizontalAlignment(SwingConstants.TRAILING);
        // Two decimals for the birth weight in kilograms; mesiAllattamento below has no
        // setDecimali and is read back through intValue.
        pesoNascita.setDecimali(2);
        pesoNascita.setBounds(165, 70, 100, 23);
        getContentPane().add(pesoNascita);

        labelPesoNascita = new JLabel();
        labelPesoNascita.setLabelFor(pesoNascita);
        labelPesoNascita.setText("Peso nascita (kg)");
        labelPesoNascita.setBounds(20, 70, 145, 23);
        getContentPane().add(labelPesoNascita);

        mesiAllattamento = new JNumeroTextField();
        mesiAllattamento.setHorizontalAlignment(SwingConstants.TRAILING);
        mesiAllattamento.setBounds(165, 95, 100, 23);
        getContentPane().add(mesiAllattamento);

        labelMesiAllattamento = new JLabel();
        labelMesiAllattamento.setLabelFor(mesiAllattamento);
        labelMesiAllattamento.setText("Mesi allattamento");
        labelMesiAllattamento.setBounds(20, 95, 145, 23);
        getContentPane().add(labelMesiAllattamento);

        notaNascita = new JTextField();
        notaNascita.setBounds(165, 120, 425, 23);
        notaNascita.setDocument(new NumeroMassimoCaratteriDocument(255));
        getContentPane().add(notaNascita);

        labelNotaNascita = new JLabel();
        labelNotaNascita.setLabelFor(notaNascita);
        labelNotaNascita.setText("Note");
        labelNotaNascita.setBounds(20, 120, 145, 23);
        getContentPane().add(labelNotaNascita);

        tipoAlvo = new JNullableComboBox();
        tipoAlvo.setEditable(true);
        tipoAlvo.setBounds(165, 165, 425, 23);
        getContentPane().add(tipoAlvo);

        labelTipoAlvo = new JLabel();
        labelTipoAlvo.setLabelFor(tipoAlvo);
        labelTipoAlvo.setText("Tipo alvo");
        labelTipoAlvo.setBounds(20, 165, 145, 23);
        getContentPane().add(labelTipoAlvo);

        tipoDiuresi = new JNullableComboBox();
        tipoDiuresi.setEditable(true);
        tipoDiuresi.setBounds(165, 190, 425, 23);
        getContentPane().add(tipoDiuresi);

        labelTipoDiuresi = new JLabel();
        labelTipoDiuresi.setLabelFor(tipoDiuresi);
        labelTipoDiuresi.setText("Tipo diuresi");
        labelTipoDiuresi.setBounds(20, 190, 145, 23);
        getContentPane().add(labelTipoDiuresi);

        fumatore = new JNullableComboBox();
        // The listener is attached before the model and the stored value are set, but loading may
        // still fire no SELECTED event, so the constructor's explicit sistemaFumatore call sets
        // the initial state.
        fumatore.addItemListener(new FumatoreItemListener());
        fumatore.setBounds(165, 215, 50, 23);
        getContentPane().add(fumatore);

        labelFumatore = new JLabel();
        labelFumatore.setLabelFor(fumatore);
        labelFumatore.setText("Fumatore");
        labelFumatore.setBounds(20, 215, 145, 23);
        getContentPane().add(labelFumatore);

        // Quantity, start age and end age share the smoker row; sistemaFumatore enables and clears
        // them according to the selected code.
        quantitaSigarette = new JNumeroTextField();
        quantitaSigarette.setHorizontalAlignment(SwingConstants.TRAILING);
        quantitaSigarette.setBounds(290, 215, 50, 23);
        getContentPane().add(quantitaSigarette);

        labelQuantitaSigarette = new JLabel();
        labelQuantitaSigarette.setLabelFor(quantitaSigarette);
        labelQuantitaSigarette.setText("Quantità");
        labelQuantitaSigarette.setBounds(230, 215, 60, 23);
        getContentPane().add(labelQuantitaSigarette);

        etaInizioFumatore = new JNumeroTextField();
        etaInizioFumatore.setHorizontalAlignment(SwingConstants.TRAILING);
        etaInizioFumatore.setBounds(420, 215, 50, 23);
        getContentPane().add(etaInizioFumatore);

        labelEtaInizioFumatore = new JLabel();
        labelEtaInizioFumatore.setLabelFor(etaInizioFumatore);
        labelEtaInizioFumatore.setText("Età inizio");
        labelEtaInizioFumatore.setBounds(355, 215, 65, 23);
        getContentPane().add(labelEtaInizioFumatore);

        etaFineFumatore = new JNumeroTextField();
        etaFineFumatore.setHorizontalAlignment(SwingConstants.TRAILING);
        etaFineFumatore.setBounds(540, 215, 50, 23);
        getContentPane().add(etaFineFumatore);

        labelEtaFineFumatore = new JLabel();
        labelEtaFineFumatore.setLabelFor(etaFineFumatore);
        labelEtaFineFumatore.setText("Età fine");
        labelEtaFineFumatore.setBounds(485, 215, 55, 23);
        getContentPane().add(labelEtaFineFumatore);

        bevitoreVino = new JCheckBox();
        // Each checkbox shows only blank text, and a separate label to its left carries the
        // caption; the label's mouse listener stands in for clicking the text.
        bevitoreVino.setText("    ");
        bevitoreVino.addChangeListener(new BevitoreVinoChangeListener());
        bevitoreVino.setHorizontalTextPosition(SwingConstants.CENTER);
        bevitoreVino.setHorizontalAlignment(SwingConstants.LEFT);
        bevitoreVino.setBounds(165, 240, 21, 23);
        getContentPane().add(bevitoreVino);

        labelBevitoreVino = new JLabel();
        // The click toggle works because setLabelFor names the checkbox just built.
        labelBevitoreVino.addMouseListener(new LabelMouseListener());
        labelBevitoreVino.setLabelFor(bevitoreVino);
        labelBevitoreVino.setText("Bevitore vino");
        labelBevitoreVino.setBounds(20, 240, 145, 23);
        getContentPane().add(labelBevitoreVino);

        // Wine quantity with two decimals, enabled only while bevitoreVino is ticked; the beer,
        // spirits and coffee rows follow the same pattern.
        quantitaVino = new JNumeroTextField();
        quantitaVino.setDecimali(2);
        quantitaVino.setHorizontalAlignment(SwingConstants.TRAILING);
        quantitaVino.setBounds(260, 240, 100, 23);
        getContentPane().add(quantitaVino);

        labelQuantitaVino = new JLabel();
        labelQuantitaVino.setLabelFor(quantitaVino);
        labelQuantitaVino.setText("Quantità");
        labelQuantitaVino.setBounds(200, 240, 60, 23);
        getContentPane().add(labelQuantitaVino);

        bevitoreBirra = new JCheckBox();
        bevitoreBirra.setText("    ");
        bevitoreBirra.addChangeListener(new BevitoreBirraChangeListener());
        bevitoreBirra.setHorizontalTextPosition(SwingConstants.CENTER);
        bevitoreBirra.setHorizontalAlignment(SwingConstants.LEFT);
        bevitoreBirra.setBounds(165, 265, 21, 23);
        getContentPane().add(bevitoreBirra);

        labelBevitoreBirra = new JLabel();
        labelBevitoreBirra.addMouseListener(new LabelMouseListener());
        labelBevitoreBirra.setLabelFor(bevitoreBirra);
        labelBevitoreBirra.setText("Bevitore birra");
        labelBevitoreBirra.setBounds(20, 265, 145, 23);
        getContentPane().add(labelBevitoreBirra);

        quantitaBirra = new JNumeroTextField();
        quantitaBirra.setDecimali(2);
        quantitaBirra.setHorizontalAlignment(SwingConstants.TRAILING);
        quantitaBirra.setBounds(260, 265, 100, 23);
        getContentPane().add(quantitaBirra);

        labelQuantitaBirra = new JLabel();
        labelQuantitaBirra.setLabelFor(quantitaBirra);
        labelQuantitaBirra.setText("Quantità");
        labelQuantitaBirra.setBounds(200, 265, 60, 23);
        getContentPane().add(labelQuantitaBirra);

        bevitoreSuperAlcolici = new JCheckBox();
        bevitoreSuperAlcolici.setText("    ");
        bevitoreSuperAlcolici.addChangeListener(new BevitoreSuperAlcoliciChangeListener());
        bevitoreSuperAlcolici.setHorizontalTextPosition(SwingConstants.CENTER);
        bevitoreSuperAlcolici.setHorizontalAlignment(SwingConstants.LEFT);
        bevitoreSuperAlcolici.setBounds(165, 290, 21, 23);
        getContentPane().add(bevitoreSuperAlcolici);

        labelBevitoreSuperAlcolici = new JLabel();
        labelBevitoreSuperAlcolici.addMouseListener(new LabelMouseListener());
        labelBevitoreSuperAlcolici.setLabelFor(bevitoreSuperAlcolici);
        labelBevitoreSuperAlcolici.setText("Bevitore superalcolici");
        labelBevitoreSuperAlcolici.setBounds(20, 290, 145, 23);
        getContentPane().add(labelBevitoreSuperAlcolici);

        quantitaSuperAlcolici = new JNumeroTextField();
        quantitaSuperAlcolici.setDecimali(2);
        quantitaSuperAlcolici.setHorizontalAlignment(SwingConstants.TRAILING);
        quantitaSuperAlcolici.setBounds(260, 290, 100, 23);
        getContentPane().add(quantitaSuperAlcolici);

        labelQuantitaSuperAlcolici = new JLabel();
        labelQuantitaSuperAlcolici.setLabelFor(quantitaSuperAlcolici);
        labelQuantitaSuperAlcolici.setText("Quantità");
        labelQuantitaSuperAlcolici.setBounds(200, 290, 60, 23);
        getContentPane().add(labelQuantitaSuperAlcolici);

        bevitoreCaffe = new JCheckBox();
        bevitoreCaffe.setText("    ");
        bevitoreCaffe.addChangeListener(new BevitoreCaffeChangeListener());
        bevitoreCaffe.setHorizontalTextPosition(SwingConstants.CENTER);
        bevitoreCaffe.setHorizontalAlignment(SwingConstants.LEFT);
        bevitoreCaffe.setBounds(165, 315, 21, 23);
        getContentPane().add(bevitoreCaffe);

        labelBevitoreCaffe = new JLabel();
        labelBevitoreCaffe.addMouseListener(new LabelMouseListener());
        labelBevitoreCaffe.setLabelFor(bevitoreCaffe);
        labelBevitoreCaffe.setText("Bevitore caffè");
        labelBevitoreCaffe.setBounds(20, 315, 145, 23);
        getContentPane().add(labelBevitoreCaffe);

        quantitaCaffe = new JNumeroTextField();
        quantitaCaffe.setDecimali(2);
        quantitaCaffe.setHorizontalAlignment(SwingConstants.TRAILING);
        quantitaCaffe.setBounds(260, 315, 100, 23);
        getContentPane().add(quantitaCaffe);

        labelQuantitaCaffe = new JLabel();
        labelQuantitaCaffe.setLabelFor(quantitaCaffe);
        labelQuantitaCaffe.setText("Quantità");
        labelQuantitaCaffe.setBounds(200, 315, 60, 23);
        getContentPane().add(labelQuantitaCaffe);

        tipoStupefacente = new JNullableComboBox();
        tipoStupefacente.setEditable(true);
        tipoStupefacente.setBounds(165, 340, 425, 23);
        getContentPane().add(tipoStupefacente);

        labelTipoStupefacente = new JLabel();
        labelTipoStupefacente.setLabelFor(tipoStupefacente);
        labelTipoStupefacente.setText("Tipo stupefacente");
        labelTipoStupefacente.setBounds(20, 340, 145, 23);
        getContentPane().add(labelTipoStupefacente);

        tipoMangiatore = new JNullableComboBox();
        tipoMangiatore.setEditable(true);
        tipoMangiatore.setBounds(165, 365, 425, 23);
        getContentPane().add(tipoMangiatore);

        labelTipoMangiatore = new JLabel();
        labelTipoMangiatore.setLabelFor(tipoMangiatore);
        labelTipoMangiatore.setText("Tipo mangiatore");
        labelTipoMangiatore.setBounds(20, 365, 145, 23);
        getContentPane().add(labelTipoMangiatore);

        digestione = new JTextField();
        digestione.setBounds(165, 390, 425, 23);
        digestione.setDocument(new NumeroMassimoCaratteriDocument(255));
        getContentPane().add(digestione);

        labelDigestione = new JLabel();
        labelDigestione.setLabelFor(digestione);
        labelDigestione.setText("Digestione");
        labelDigestione.setBounds(20, 390, 145, 23);
        getContentPane().add(labelDigestione);

        // Ticking this box drives sistemaDietaEquilibrata, which disables the two boxes and the
        // combo to its right.
        dietaEquilibrata = new JCheckBox();
        dietaEquilibrata.setText("    ");
        dietaEquilibrata.addChangeListener(new DietaEquilibrataChangeListener());
        dietaEquilibrata.setHorizontalTextPosition(SwingConstants.CENTER);
        dietaEquilibrata.setHorizontalAlignment(SwingConstants.LEFT);
        dietaEquilibrata.setBounds(165, 415, 21, 23);
        getContentPane().add(dietaEquilibrata);

        labelDietaEquilibrata = new JLabel();
        labelDietaEquilibrata.addMouseListener(new LabelMouseListener());
        labelDietaEquilibrata.setLabelFor(dietaEquilibrata);
        labelDietaEquilibrata.setText("Dieta equilibrata");
        labelDietaEquilibrata.setBounds(20, 415, 145, 23);
        getContentPane().add(labelDietaEquilibrata);

        // No listener on this box or on Iperglucidica: they only follow the balanced-diet box and
        // carry no dependencies of their own.
        dietaIperlipidica = new JCheckBox();
        dietaIperlipidica.setText("    ");
        dietaIperlipidica.setHorizontalTextPosition(SwingConstants.CENTER);
        dietaIperlipidica.setHorizontalAlignment(SwingConstants.LEFT);
        dietaIperlipidica.setBounds(280, 415, 21, 23);
        getContentPane().add(dietaIperlipidica);

        labelDietaIperlipidica = new JLabel();
        labelDietaIperlipidica.addMouseListener(new LabelMouseListener());
        labelDietaIperlipidica.setLabelFor(dietaIperlipidica);
        labelDietaIperlipidica.setText("Iperlipidica");
        labelDietaIperlipidica.setBounds(205, 415, 75, 23);
        getContentPane().add(labelDietaIperlipidica);

        dietaIperglucidica = new JCheckBox();
        dietaIperglucidica.setText("    ");
        dietaIperglucidica.setHorizontalTextPosition(SwingConstants.CENTER);
        dietaIperglucidica.setHorizontalAlignment(SwingConstants.LEFT);
        dietaIperglucidica.setBounds(410, 415, 21, 23);
        getContentPane().add(dietaIperglucidica);

        labelDietaIperglucidica = new JLabel();
        labelDietaIperglucidica.addMouseListener(new LabelMouseListener());
        labelDietaIperglucidica.setLabelFor(dietaIperglucidica);
        labelDietaIperglucidica.setText("Iperglucidica");
        labelDietaIperglucidica.setBounds(325, 415, 85, 23);
        getContentPane().add(labelDietaIperglucidica);

        // The calorie combo has no label of its own, is not editable, and is disabled and cleared
        // together with the two diet boxes.
        dietaCalorica = new JNullableComboBox();
        dietaCalorica.setBounds(450, 415, 140, 23);
        getContentPane().add(dietaCalorica);

        tipoRitmoSonnoVeglia = new JNullableComboBox();
        tipoRitmoSonnoVeglia.setEditable(true);
        tipoRitmoSonnoVeglia.setBounds(165, 440, 425, 23);
        getContentPane().add(tipoRitmoSonnoVeglia);

        labelTipoRitmoSonnoVeglia = new JLabel();
        labelTipoRitmoSonnoVeglia.setLabelFor(tipoRitmoSonnoVeglia);
        labelTipoRitmoSonnoVeglia.setText("Ritmo sonno / veglia");
        labelTipoRitmoSonnoVeglia.setBounds(20, 440, 145, 23);
        getContentPane().add(labelTipoRitmoSonnoVeglia);

        tipoAttivitaMotoria = new JNullableComboBox();
        tipoAttivitaMotoria.setEditable(true);
        tipoAttivitaMotoria.setBounds(165, 465, 425, 23);
        getContentPane().add(tipoAttivitaMotoria);

        labelTipoAttivitaMotoria = new JLabel();
        labelTipoAttivitaMotoria.setLabelFor(tipoAttivitaMotoria);
        labelTipoAttivitaMotoria.setText("Attività Motoria");
        labelTipoAttivitaMotoria.setBounds(20, 465, 145, 23);
        getContentPane().add(labelTipoAttivitaMotoria);

        salva = new JButton();
        salva.setToolTipText("Salvare l'anamnesi fisiologica");
        salva.addActionListener(new SalvaActionListener());
        salva.setMnemonic('S');
        salva.setText("Salva");
        salva.setBounds(241, 505, 130, 30);
        getContentPane().add(salva);

        // After the icon, the editors of the eight editable combos receive a
        // NumeroMassimoCaratteriDocument built with 255 for gravidanza and parto and 100 for the
        // others, as notaNascita and digestione got 255. This must come before stored text is
        // loaded, because replacing a document discards the text it held. The casts rely on each
        // combo's editor component being a JTextField.
        salva.setIcon(Costanti.ICONASALVA);

        ((JTextField) tipoGravidanza.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));
        ((JTextField) tipoParto.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(255));
        ((JTextField) tipoAlvo.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));
        ((JTextField) tipoDiuresi.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));
        ((JTextField) tipoStupefacente.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));
        ((JTextField) tipoMangiatore.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));
        ((JTextField) tipoRitmoSonnoVeglia.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));
        ((JTextField) tipoAttivitaMotoria.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));

        // Fixed choice lists built locally: smoker codes S, N and E, and calorie codes O, N and E,
        // each shown by its description. The same list objects are searched later by getFumatore
        // and getDietaCalorica, because the entry classes compare by identity and a non-editable
        // combo selects only an instance held in its model.
        List<Fumatore> elencoFumatore = new ArrayList<Fumatore>();
        elencoFumatore.add(new Fumatore("S", "Sì"));
        elencoFumatore.add(new Fumatore("N", "No"));
        elencoFumatore.add(new Fumatore("E", "Ex"));
        List<DietaCalorica> elencoDietaCalorica = new ArrayList<DietaCalorica>();
        elencoDietaCalorica.add(new DietaCalorica("O", "Ipocalorica"));
        elencoDietaCalorica.add(new DietaCalorica("N", "Normocalorica"));
        elencoDietaCalorica.add(new DietaCalorica("E", "Ipercalorica"));

        // A DefaultComboBoxModel built from a non-empty array starts with its first entry selected
        // (Sì and Ipocalorica) until the stored values are applied further down.
        fumatore.setModel(new DefaultComboBoxModel<Object>(elencoFumatore.toArray()));
        dietaCalorica.setModel(new DefaultComboBoxModel<Object>(elencoDietaCalorica.toArray()));

        // The lists are loaded while each combo is still empty, so each ricarica call restores a
        // null selection and the first list entry is not left preselected.
        ricaricaTipoGravidanza();
        ricaricaTipoParto();
        ricaricaTipoAlvo();
        ricaricaTipoDiuresi();
        ricaricaTipoStupefacente();
        ricaricaTipoMangiatore();
        ricaricaTipoRitmoSonnoVeglia();
        ricaricaTipoAttivitaMotoria();

        // A null result, meaning no stored record, selects the manager constructor that takes the
        // patient; otherwise the manager is built from the existing record.
        AnamnesiFisiologica anamnesiFisiologica = new PazienteManager(paziente).getAnamnesiFisiologica();

        anamnesiFisiologicaManager = anamnesiFisiologica == null ? new AnamnesiFisiologicaManager(paziente) : new AnamnesiFisiologicaManager(anamnesiFisiologica);

        // From here the transfer object fills the widgets; for editable combos a stored string is
        // shown even when it matches no list entry.
        tipoGravidanza.setSelectedItem(getTO().getTipoGravidanza());
        tipoParto.setSelectedItem(getTO().getTipoParto());
        pesoNascita.setValue(getTO().getPesoNascita());
        mesiAllattamento.setValue(getTO().getMesiAllattamento());
        notaNascita.setText(getTO().getNotaNascita());
        tipoAlvo.setSelectedItem(getTO().getTipoAlvo());
        tipoDiuresi.setSelectedItem(getTO().getTipoDiuresi());
        // Stored codes map back to the entry objects; a null or unknown code yields null, which
        // clears the preselected first entry.
        fumatore.setSelectedItem(getFumatore(elencoFumatore, getTO().getFumatore()));
        quantitaSigarette.setValue(getTO().getQuantitaSigarette());
        etaInizioFumatore.setValue(getTO().getEtaInizioFumatore());
        etaFineFumatore.setValue(getTO().getEtaFineFumatore());
        // setSelected fires the change listener only when the state actually changes, so a box
        // loaded as unticked never triggers its sistema method here.
        bevitoreVino.setSelected(getTO().isBevitoreVino());
        quantitaVino.setValue(getTO().getQuantitaVino());
        bevitoreBirra.setSelected(getTO().isBevitoreBirra());
        quantitaBirra.setValue(getTO().getQuantitaBirra());
        bevitoreSuperAlcolici.setSelected(getTO().isBevitoreSuperAlcolici());
        quantitaSuperAlcolici.setValue(getTO().getQuantitaSuperAlcolici());
        bevitoreCaffe.setSelected(getTO().isBevitoreCaffe());
        quantitaCaffe.setValue(getTO().getQuantitaCaffe());
        tipoStupefacente.setSelectedItem(getTO().getTipoStupefacente());
        tipoMangiatore.setSelectedItem(getTO().getTipoMangiatore());
        digestione.setText(getTO().getDigestione());
        dietaEquilibrata.setSelected(getTO().isDietaEquilibrata());
        dietaIperlipidica.setSelected(getTO().isDietaIperlipidica());
        dietaIperglucidica.setSelected(getTO().isDietaIperglucidica());
        dietaCalorica.setSelectedItem(getDietaCalorica(elencoDietaCalorica, getTO().getDietaCalorica()));
        tipoRitmoSonnoVeglia.setSelectedItem(getTO().getTipoRitmoSonnoVeglia());
        tipoAttivitaMotoria.setSelectedItem(getTO().getTipoAttivitaMotoria());

        // Needed because loading does not reliably fire the listeners: unticked boxes stay silent,
        // and the smoker combo fires nothing when the stored code is S (already selected by the
        // new model) or absent. These calls also clear loaded values that conflict, e.g. a stored
        // wine quantity with bevitoreVino false is blanked. A stored high-fat flag with a balanced
        // diet is also cleared, even though the high-fat box is loaded after the balanced-diet
        // box.
        sistemaFumatore();
        sistemaBevitoreVino();
        sistemaBevitoreBirra();
        sistemaBevitoreSuperAlcolici();
        sistemaBevitoreCaffe();
        sistemaDietaEquilibrata();

        // Caret back to 0 so texts longer than their field show their beginning rather than their
        // end; the same is done for every editable combo's editor.
        notaNascita.setCaretPosition(0);
        digestione.setCaretPosition(0);
        ((JTextField) tipoGravidanza.getEditor().getEditorComponent()).setCaretPosition(0);
        ((JTextField) tipoParto.getEditor().getEditorComponent()).setCaretPosition(0);
        ((JTextField) tipoAlvo.getEditor().getEditorComponent()).setCaretPosition(0);
        ((JTextField) tipoDiuresi.getEditor().getEditorComponent()).setCaretPosition(0);
        ((JTextField) tipoStupefacente.getEditor().getEditorComponent()).setCaretPosition(0);
        ((JTextField) tipoMangiatore.getEditor().getEditorComponent()).setCaretPosition(0);
        ((JTextField) tipoRitmoSonnoVeglia.getEditor().getEditorComponent()).setCaretPosition(0);
        ((JTextField) tipoAttivitaMotoria.getEditor().getEditorComponent()).setCaretPosition(0);
    }

    /**
     * Compares each widget with the manager's model, not with the transfer object, and returns
     * true at the first difference; false means every field matched. Focus moves to the save
     * button first, so a field still being edited loses focus before its value is read.
     */
    @Override
    protected boolean isUnsaved() {
        salva.requestFocusInWindow();
        // Checkboxes compare directly with the model's boolean flags.
        if (bevitoreBirra.isSelected() != ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).isBevitoreBirra()) {
            return true;
        }
        if (bevitoreCaffe.isSelected() != ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).isBevitoreCaffe()) {
            return true;
        }
        if (bevitoreSuperAlcolici.isSelected() != ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).isBevitoreSuperAlcolici()) {
            return true;
        }
        if (bevitoreVino.isSelected() != ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).isBevitoreVino()) {
            return true;
        }
        // Coded combos compare the stored code with the selected entry's code, using "" on the
        // widget side for no selection, while removeNull wraps the model's value.
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getDietaCalorica()).equals(dietaCalorica.getSelectedItem() == null ? "" : ((DietaCalorica) dietaCalorica.getSelectedItem()).getCodice())) {
            return true;
        }
        if (dietaEquilibrata.isSelected() != ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).isDietaEquilibrata()) {
            return true;
        }
        if (dietaIperglucidica.isSelected() != ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).isDietaIperglucidica()) {
            return true;
        }
        if (dietaIperlipidica.isSelected() != ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).isDietaIperlipidica()) {
            return true;
        }
        // Plain text fields compare their text with the model's text wrapped by removeNull; an
        // empty JTextField yields "", not null.
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getDigestione()).equals(digestione.getText())) {
            return true;
        }
        // Whole-number fields go through intValue before UtilitaInteger.equals, and an empty field
        // becomes null instead of failing; e.g. an age field holding 17 compares as 17.
        if (!UtilitaInteger.equals(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getEtaFineFumatore(), etaFineFumatore.getValue() == null ? null : etaFineFumatore.getValue().intValue())) {
            return true;
        }
        if (!UtilitaInteger.equals(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getEtaInizioFumatore(), etaInizioFumatore.getValue() == null ? null : etaInizioFumatore.getValue().intValue())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getFumatore()).equals(fumatore.getSelectedItem() == null ? "" : ((Fumatore) fumatore.getSelectedItem()).getCodice())) {
            return true;
        }
        if (!UtilitaInteger.equals(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getMesiAllattamento(), mesiAllattamento.getValue() == null ? null : mesiAllattamento.getValue().intValue())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getNotaNascita()).equals(notaNascita.getText())) {
            return true;
        }
        // Decimal fields pass getValue straight to UtilitaDouble.equals, widget value first and
        // model value second.
        if (!UtilitaDouble.equals(pesoNascita.getValue(), ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getPesoNascita())) {
            return true;
        }
        if (!UtilitaDouble.equals(quantitaBirra.getValue(), ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getQuantitaBirra())) {
            return true;
        }
        if (!UtilitaDouble.equals(quantitaCaffe.getValue(), ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getQuantitaCaffe())) {
            return true;
        }
        // The cigarette count uses the integer comparison like the ages, unlike the decimal drink
        // quantities around it.
        if (!UtilitaInteger.equals(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getQuantitaSigarette(), quantitaSigarette.getValue() == null ? null : quantitaSigarette.getValue().intValue())) {
            return true;
        }
        if (!UtilitaDouble.equals(quantitaSuperAlcolici.getValue(), ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getQuantitaSuperAlcolici())) {
            return true;
        }
        if (!UtilitaDouble.equals(quantitaVino.getValue(), ((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getQuantitaVino())) {
            return true;
        }
        // Editable combos compare by the toString of the selected item, which is either a list
        // entry or the text typed by the user.
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoAlvo()).equals(tipoAlvo.getSelectedItem() == null ? "" : tipoAlvo.getSelectedItem().toString())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoAttivitaMotoria()).equals(tipoAttivitaMotoria.getSelectedItem() == null ? "" : tipoAttivitaMotoria.getSelectedItem().toString())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoDiuresi()).equals(tipoDiuresi.getSelectedItem() == null ? "" : tipoDiuresi.getSelectedItem().toString())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoGravidanza()).equals(tipoGravidanza.getSelectedItem() == null ? "" : tipoGravidanza.getSelectedItem().toString())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoMangiatore()).equals(tipoMangiatore.getSelectedItem() == null ? "" : tipoMangiatore.getSelectedItem().toString())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoParto()).equals(tipoParto.getSelectedItem() == null ? "" : tipoParto.getSelectedItem().toString())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoRitmoSonnoVeglia()).equals(tipoRitmoSonnoVeglia.getSelectedItem() == null ? "" : tipoRitmoSonnoVeglia.getSelectedItem().toString())) {
            return true;
        }
        if (!UtilitaString.removeNull(((AnamnesiFisiologica) anamnesiFisiologicaManager.getMODEL()).getTipoStupefacente()).equals(tipoStupefacente.getSelectedItem() == null ? "" : tipoStupefacente.getSelectedItem().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Copies every widget into the transfer object, using null for no selection or for an empty
     * numeric field, then validates and stores it.
     */
    @Override
    protected void save() throws Exception {
        salva.requestFocusInWindow();
        getTO().setBevitoreBirra(bevitoreBirra.isSelected());
        getTO().setBevitoreCaffe(bevitoreCaffe.isSelected());
        getTO().setBevitoreSuperAlcolici(bevitoreSuperAlcolici.isSelected());
        getTO().setBevitoreVino(bevitoreVino.isSelected());
        // Coded combos store the entry's code, e.g. Normocalorica is saved as N, not the
        // description.
        getTO().setDietaCalorica(dietaCalorica.getSelectedItem() == null ? null : ((DietaCalorica) dietaCalorica.getSelectedItem()).getCodice());
        getTO().setDietaEquilibrata(dietaEquilibrata.isSelected());
        getTO().setDietaIperglucidica(dietaIperglucidica.isSelected());
        getTO().setDietaIperlipidica(dietaIperlipidica.isSelected());
        // An empty text field stores "" rather than null.
        getTO().setDigestione(digestione.getText());
        // intValue drops any fraction, so a value of 17.9 would be stored as 17.
        getTO().setEtaFineFumatore(etaFineFumatore.getValue() == null ? null : etaFineFumatore.getValue().intValue());
        getTO().setEtaInizioFumatore(etaInizioFumatore.getValue() == null ? null : etaInizioFumatore.getValue().intValue());
        getTO().setFumatore(fumatore.getSelectedItem() == null ? null : ((Fumatore) fumatore.getSelectedItem()).getCodice());
        getTO().setMesiAllattamento(mesiAllattamento.getValue() == null ? null : mesiAllattamento.getValue().intValue());
        getTO().setNotaNascita(notaNascita.getText());
        getTO().setPesoNascita(pesoNascita.getValue());
        getTO().setQuantitaBirra(quantitaBirra.getValue());
        getTO().setQuantitaCaffe(quantitaCaffe.getValue());
        getTO().setQuantitaSigarette(quantitaSigarette.getValue() == null ? null : quantitaSigarette.getValue().intValue());
        getTO().setQuantitaSuperAlcolici(quantitaSuperAlcolici.getValue());
        getTO().setQuantitaVino(quantitaVino.getValue());
        // Editable combos store the selected entry's toString or the typed text.
        getTO().setTipoAlvo(tipoAlvo.getSelectedItem() == null ? null : tipoAlvo.getSelectedItem().toString());
        getTO().setTipoAttivitaMotoria(tipoAttivitaMotoria.getSelectedItem() == null ? null : tipoAttivitaMotoria.getSelectedItem().toString());
        getTO().setTipoDiuresi(tipoDiuresi.getSelectedItem() == null ? null : tipoDiuresi.getSelectedItem().toString());
        getTO().setTipoGravidanza(tipoGravidanza.getSelectedItem() == null ? null : tipoGravidanza.getSelectedItem().toString());
        getTO().setTipoMangiatore(tipoMangiatore.getSelectedItem() == null ? null : tipoMangiatore.getSelectedItem().toString());
        getTO().setTipoParto(tipoParto.getSelectedItem() == null ? null : tipoParto.getSelectedItem().toString());
        getTO().setTipoRitmoSonnoVeglia(tipoRitmoSonnoVeglia.getSelectedItem() == null ? null : tipoRitmoSonnoVeglia.getSelectedItem().toString());
        getTO().setTipoStupefacente(tipoStupefacente.getSelectedItem() == null ? null : tipoStupefacente.getSelectedItem().toString());
        // valida is outside the try, so its exception and message reach SalvaActionListener
        // unchanged and are shown to the user; any exception from salva is replaced by a fixed
        // error message.
        anamnesiFisiologicaManager.valida();
        try {
            anamnesiFisiologicaManager.salva();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio dell'anamnesi fisiologica!");
        }
    }

    /**
     * The manager returns a general transfer object, and the cast assumes an
     * AnamnesiFisiologicaTO. Each call asks the manager again, so every setter in save writes to
     * whatever object the manager currently holds.
     */
    private AnamnesiFisiologicaTO getTO() {
        return (AnamnesiFisiologicaTO) anamnesiFisiologicaManager.getTO();
    }

    /**
     * Created on first call and cached in the field; later reloads reuse the same manager. The
     * other lookup getters below follow the same pattern.
     */
    private TipoGravidanzaManager getTipoGravidanzaManager() {
        tipoGravidanzaManager = tipoGravidanzaManager == null ? new TipoGravidanzaManager() : tipoGravidanzaManager;
        return tipoGravidanzaManager;
    }

    private TipoPartoManager getTipoPartoManager() {
        tipoPartoManager = tipoPartoManager == null ? new TipoPartoManager() : tipoPartoManager;
        return tipoPartoManager;
    }

    private TipoAlvoManager getTipoAlvoManager() {
        tipoAlvoManager = tipoAlvoManager == null ? new TipoAlvoManager() : tipoAlvoManager;
        return tipoAlvoManager;
    }

    private TipoDiuresiManager getTipoDiuresiManager() {
        tipoDiuresiManager = tipoDiuresiManager == null ? new TipoDiuresiManager() : tipoDiuresiManager;
        return tipoDiuresiManager;
    }

    private TipoStupefacenteManager getTipoStupefacenteManager() {
        tipoStupefacenteManager = tipoStupefacenteManager == null ? new TipoStupefacenteManager() : tipoStupefacenteManager;
        return tipoStupefacenteManager;
    }

    private TipoMangiatoreManager getTipoMangiatoreManager() {
        tipoMangiatoreManager = tipoMangiatoreManager == null ? new TipoMangiatoreManager() : tipoMangiatoreManager;
        return tipoMangiatoreManager;
    }

    private TipoRitmoSonnoVegliaManager getTipoRitmoSonnoVegliaManager() {
        tipoRitmoSonnoVegliaManager = tipoRitmoSonnoVegliaManager == null ? new TipoRitmoSonnoVegliaManager() : tipoRitmoSonnoVegliaManager;
        return tipoRitmoSonnoVegliaManager;
    }

    private TipoAttivitaMotoriaManager getTipoAttivitaMotoriaManager() {
        tipoAttivitaMotoriaManager = tipoAttivitaMotoriaManager == null ? new TipoAttivitaMotoriaManager() : tipoAttivitaMotoriaManager;
        return tipoAttivitaMotoriaManager;
    }

    /**
     * S enables quantity and start age and clears the end age; E enables all three; N or no
     * selection disables and clears all three. Labels are greyed together with their fields.
     */
    private void sistemaFumatore() {
        String sFumatore = fumatore.getSelectedItem() == null ? "" : ((Fumatore) fumatore.getSelectedItem()).getCodice();
        quantitaSigarette.setEnabled(sFumatore.equals("S") || sFumatore.equals("E"));
        etaInizioFumatore.setEnabled(sFumatore.equals("S") || sFumatore.equals("E"));
        etaFineFumatore.setEnabled(sFumatore.equals("E"));
        labelQuantitaSigarette.setEnabled(sFumatore.equals("S") || sFumatore.equals("E"));
        labelEtaInizioFumatore.setEnabled(sFumatore.equals("S") || sFumatore.equals("E"));
        labelEtaFineFumatore.setEnabled(sFumatore.equals("E"));
        // Example: switching from Ex to Sì keeps quantity and start age but blanks the end age;
        // switching to No blanks all three.
        if (sFumatore.equals("") || sFumatore.equals("N")) {
            quantitaSigarette.setValue((Integer) null);
            etaInizioFumatore.setValue((Integer) null);
            etaFineFumatore.setValue((Integer) null);
        } else if (!sFumatore.equals("E")) {
            etaFineFumatore.setValue((Integer) null);
        }
    }

    /**
     * Ticked enables the wine quantity. Unticked disables and clears it, so save stores no
     * quantity for an unticked box. The beer, spirits and coffee methods below apply the same rule
     * to their own fields.
     */
    private void sistemaBevitoreVino() {
        quantitaVino.setEnabled(bevitoreVino.isSelected());
        labelQuantitaVino.setEnabled(bevitoreVino.isSelected());
        if (!bevitoreVino.isSelected()) {
            quantitaVino.setValue((Double) null);
        }
    }

    private void sistemaBevitoreBirra() {
        quantitaBirra.setEnabled(bevitoreBirra.isSelected());
        labelQuantitaBirra.setEnabled(bevitoreBirra.isSelected());
        if (!bevitoreBirra.isSelected()) {
            quantitaBirra.setValue((Double) null);
        }
    }

    private void sistemaBevitoreSuperAlcolici() {
        quantitaSuperAlcolici.setEnabled(bevitoreSuperAlcolici.isSelected());
        labelQuantitaSuperAlcolici.setEnabled(bevitoreSuperAlcolici.isSelected());
        if (!bevitoreSuperAlcolici.isSelected()) {
            quantitaSuperAlcolici.setValue((Double) null);
        }
    }

    private void sistemaBevitoreCaffe() {
        quantitaCaffe.setEnabled(bevitoreCaffe.isSelected());
        labelQuantitaCaffe.setEnabled(bevitoreCaffe.isSelected());
        if (!bevitoreCaffe.isSelected()) {
            quantitaCaffe.setValue((Double) null);
        }
    }

    /**
     * Ticking a balanced diet disables and clears the high-fat and high-sugar boxes and the
     * calorie combo; unticking enables them again without restoring their earlier values. The
     * balanced-diet label itself always stays enabled.
     */
    private void sistemaDietaEquilibrata() {
        dietaIperlipidica.setEnabled(!dietaEquilibrata.isSelected());
        dietaIperglucidica.setEnabled(!dietaEquilibrata.isSelected());
        dietaCalorica.setEnabled(!dietaEquilibrata.isSelected());
        labelDietaIperlipidica.setEnabled(!dietaEquilibrata.isSelected());
        labelDietaIperglucidica.setEnabled(!dietaEquilibrata.isSelected());
        // Clearing the two boxes fires no listeners of interest, since they have none, so this
        // cannot loop back into this method.
        if (dietaEquilibrata.isSelected()) {
            dietaIperlipidica.setSelected(false);
            dietaIperglucidica.setSelected(false);
            dietaCalorica.setSelectedItem(null);
        }
    }

    /**
     * Replaces the combo's list with the manager's current entries while keeping what was selected
     * or typed; a null list from the manager leaves the combo with no entries.
     */
    private void ricaricaTipoGravidanza() {
        Object value = tipoGravidanza.getSelectedItem();
        List<TipoGravidanza> elencoTipiGravidanza = getTipoGravidanzaManager().getElenco();
        if (elencoTipiGravidanza == null) {
            elencoTipiGravidanza = new ArrayList<TipoGravidanza>();
        }
        // A new DefaultComboBoxModel selects its first entry, so the earlier selection is restored
        // next; because the combo is editable, any value is accepted, even one not in the list.
        tipoGravidanza.setModel(new DefaultComboBoxModel<Object>(elencoTipiGravidanza.toArray()));
        tipoGravidanza.setSelectedItem(value);
    }

    /**
     * Same steps as ricaricaTipoGravidanza, applied to the delivery types; the six methods below
     * do the same for their own combos.
     */
    private void ricaricaTipoParto() {
        Object value = tipoParto.getSelectedItem();
        List<TipoParto> elencoTipiParto = getTipoPartoManager().getElenco();
        if (elencoTipiParto == null) {
            elencoTipiParto = new ArrayList<TipoParto>();
        }
        tipoParto.setModel(new DefaultComboBoxModel<Object>(elencoTipiParto.toArray()));
        tipoParto.setSelectedItem(value);
    }

    private void ricaricaTipoAlvo() {
        Object value = tipoAlvo.getSelectedItem();
        List<TipoAlvo> elencoTipiAlvo = getTipoAlvoManager().getElenco();
        if (elencoTipiAlvo == null) {
            elencoTipiAlvo = new ArrayList<TipoAlvo>();
        }
        tipoAlvo.setModel(new DefaultComboBoxModel<Object>(elencoTipiAlvo.toArray()));
        tipoAlvo.setSelectedItem(value);
    }

    private void ricaricaTipoDiuresi() {
        Object value = tipoDiuresi.getSelectedItem();
        List<TipoDiuresi> elencoTipiDiuresi = getTipoDiuresiManager().getElenco();
        if (elencoTipiDiuresi == null) {
            elencoTipiDiuresi = new ArrayList<TipoDiuresi>();
        }
        tipoDiuresi.setModel(new DefaultComboBoxModel<Object>(elencoTipiDiuresi.toArray()));
        tipoDiuresi.setSelectedItem(value);
    }

    private void ricaricaTipoStupefacente() {
        Object value = tipoStupefacente.getSelectedItem();
        List<TipoStupefacente> elencoTipiStupefacente = getTipoStupefacenteManager().getElenco();
        if (elencoTipiStupefacente == null) {
            elencoTipiStupefacente = new ArrayList<TipoStupefacente>();
        }
        tipoStupefacente.setModel(new DefaultComboBoxModel<Object>(elencoTipiStupefacente.toArray()));
        tipoStupefacente.setSelectedItem(value);
    }

    private void ricaricaTipoMangiatore() {
        Object value = tipoMangiatore.getSelectedItem();
        List<TipoMangiatore> elencoTipiMangiatore = getTipoMangiatoreManager().getElenco();
        if (elencoTipiMangiatore == null) {
            elencoTipiMangiatore = new ArrayList<TipoMangiatore>();
        }
        tipoMangiatore.setModel(new DefaultComboBoxModel<Object>(elencoTipiMangiatore.toArray()));
        tipoMangiatore.setSelectedItem(value);
    }

    private void ricaricaTipoRitmoSonnoVeglia() {
        Object value = tipoRitmoSonnoVeglia.getSelectedItem();
        List<TipoRitmoSonnoVeglia> elencoTipiRitmoSonnoVeglia = getTipoRitmoSonnoVegliaManager().getElenco();
        if (elencoTipiRitmoSonnoVeglia == null) {
            elencoTipiRitmoSonnoVeglia = new ArrayList<TipoRitmoSonnoVeglia>();
        }
        tipoRitmoSonnoVeglia.setModel(new DefaultComboBoxModel<Object>(elencoTipiRitmoSonnoVeglia.toArray()));
        tipoRitmoSonnoVeglia.setSelectedItem(value);
    }

    private void ricaricaTipoAttivitaMotoria() {
        Object value = tipoAttivitaMotoria.getSelectedItem();
        List<TipoAttivitaMotoria> elencoTipiAttivitaMotoria = getTipoAttivitaMotoriaManager().getElenco();
        if (elencoTipiAttivitaMotoria == null) {
            elencoTipiAttivitaMotoria = new ArrayList<TipoAttivitaMotoria>();
        }
        tipoAttivitaMotoria.setModel(new DefaultComboBoxModel<Object>(elencoTipiAttivitaMotoria.toArray()));
        tipoAttivitaMotoria.setSelectedItem(value);
    }

    /**
     * Linear search by code over the given list. It returns the matching entry instance, or null
     * for a null or unknown code; e.g. E returns the Ex entry.
     */
    private Fumatore getFumatore(List<Fumatore> elencoFumatore, String codice) {
        if (codice != null) {
            for (Fumatore elementoFumatore : elencoFumatore) {
                if (codice.equals(elementoFumatore.getCodice())) {
                    return elementoFumatore;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup for calorie codes; e.g. O returns the Ipocalorica entry and an unknown code
     * returns null.
     */
    private DietaCalorica getDietaCalorica(List<DietaCalorica> elencoDietaCalorica, String codice) {
        if (codice != null) {
            for (DietaCalorica elementoDietaCalorica : elencoDietaCalorica) {
                if (codice.equals(elementoDietaCalorica.getCodice())) {
                    return elementoDietaCalorica;
                }
            }
        }
        return null;
    }

    /**
     * Code and description pair for the smoker combo: toString supplies the text shown and
     * getCodice the value stored. There is no equals override, so two entries match only when they
     * are the same instance.
     */
    private class Fumatore {

        private String codice;
        private String descrizione;

        public Fumatore(String codice, String descrizione) {
            this.codice = codice;
            this.descrizione = descrizione;
        }

        public String getCodice() {
            return codice;
        }

        @Override
        public String toString() {
            return descrizione;
        }
    }

    /**
     * Same pair for the calorie combo, with the same identity-based matching.
     */
    private class DietaCalorica {

        private String codice;
        private String descrizione;

        public DietaCalorica(String codice, String descrizione) {
            this.codice = codice;
            this.descrizione = descrizione;
        }

        public String getCodice() {
            return codice;
        }

        @Override
        public String toString() {
            return descrizione;
        }
    }
}
