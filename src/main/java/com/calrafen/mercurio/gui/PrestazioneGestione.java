/*
 * Creates or edits one catalogue service (Prestazione) with a description, a price, a VAT rate,
 * notes and four flags. The constructor builds the widgets, loads the rate list, chooses a new or
 * an existing PrestazioneManager and copies its TO into the fields. A blocked TO disables Save.
 * save copies the widgets back into the TO, validates, stores through the manager and notifies the
 * registered PrestazioneListener instances, while isUnsaved compares the widgets with the
 * manager's model.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AliquotaManager;
import com.calrafen.mercurio.manager.PrestazioneManager;
import com.calrafen.mercurio.model.Aliquota;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.to.PrestazioneTO;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class PrestazioneGestione extends Form {

    /**
     * Callback run after each successful save; the event carries no data beyond its custom id.
     */
    public interface PrestazioneListener extends EventListener {

        public void prestazioneChanged(AWTEvent event);
    }

    private PrestazioneManager prestazioneManager;
    private AliquotaManager aliquotaManager;

    private EventListenerList prestazioneListeners = new EventListenerList();

    private JButton salva;
    private JCheckBox attiva;
    private JCheckBox adp;
    private JCheckBox adi;
    private JCheckBox autorizzazione;
    private JLabel labelNota;
    private JTextArea nota;
    private JScrollPane scrollPane;
    private JLabel labelAliquota;
    private JNullableComboBox aliquota;
    private JLabel labelPrezzo;
    private JNumeroTextField prezzo;
    private JLabel labelDescrizione;
    private JTextField descrizione;

    public PrestazioneGestione() {
        // A null service means a new record.
        this(null);
    }

    public PrestazioneGestione(Prestazione prestazione) {
        super(false);

        this.setSize(345, 320);
        this.setTitle("Prestazione");

        // Null layout, so every component is placed with absolute bounds that fit the 345x320
        // window.
        this.getContentPane().setLayout(null);

        this.descrizione = new JTextField();
        this.descrizione.setBounds(20, 35, 300, 23);
        this.descrizione.setDocument(new NumeroMassimoCaratteriDocument(150));
        this.getContentPane().add(this.descrizione);

        this.labelDescrizione = new JLabel();
        this.labelDescrizione.setLabelFor(this.descrizione);
        this.labelDescrizione.setText("Descrizione");
        this.labelDescrizione.setBounds(20, 20, 300, 15);
        this.getContentPane().add(this.labelDescrizione);

        this.prezzo = new JNumeroTextField();
        this.prezzo.setHorizontalAlignment(SwingConstants.TRAILING);
        this.prezzo.setBounds(20, 85, 90, 23);
        this.prezzo.setDecimali(2);
        this.getContentPane().add(this.prezzo);

        this.labelPrezzo = new JLabel();
        this.labelPrezzo.setLabelFor(this.prezzo);
        this.labelPrezzo.setText("Prezzo");
        this.labelPrezzo.setBounds(20, 70, 90, 15);
        this.getContentPane().add(this.labelPrezzo);

        this.aliquota = new JNullableComboBox();
        this.aliquota.setBounds(130, 85, 190, 23);
        this.getContentPane().add(this.aliquota);

        this.labelAliquota = new JLabel();
        this.labelAliquota.setLabelFor(this.aliquota);
        this.labelAliquota.setBounds(130, 70, 190, 15);
        this.labelAliquota.setText("Aliquota IVA");
        this.getContentPane().add(this.labelAliquota);

        this.scrollPane = new JScrollPane();
        this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.scrollPane.setBounds(20, 135, 220, 70);
        this.getContentPane().add(this.scrollPane);

        this.nota = new JTextArea();
        this.nota.setLineWrap(true);
        this.nota.setWrapStyleWord(true);
        this.scrollPane.setViewportView(this.nota);

        this.labelNota = new JLabel();
        this.labelNota.setLabelFor(this.nota);
        this.labelNota.setText("Note");
        this.labelNota.setBounds(20, 120, 220, 15);
        this.getContentPane().add(this.labelNota);

        this.attiva = new JCheckBox();
        this.attiva.setHorizontalTextPosition(SwingConstants.LEADING);
        this.attiva.setHorizontalAlignment(SwingConstants.TRAILING);
        this.attiva.setText("Attiva");
        this.attiva.setBounds(260, 135, 60, 20);
        this.getContentPane().add(this.attiva);

        this.adi = new JCheckBox();
        this.adi.setHorizontalTextPosition(SwingConstants.LEADING);
        this.adi.setHorizontalAlignment(SwingConstants.TRAILING);
        this.adi.setText("ADI");
        this.adi.setBounds(260, 160, 60, 20);
        this.getContentPane().add(this.adi);

        this.adp = new JCheckBox();
        this.adp.setHorizontalTextPosition(SwingConstants.LEADING);
        this.adp.setHorizontalAlignment(SwingConstants.TRAILING);
        this.adp.setText("ADP");
        this.adp.setBounds(260, 185, 60, 20);
        this.getContentPane().add(this.adp);

        this.autorizzazione = new JCheckBox();
        this.autorizzazione.setHorizontalTextPosition(SwingConstants.LEADING);
        this.autorizzazione.setHorizontalAlignment(SwingConstants.TRAILING);
        this.autorizzazione.setText("Autorizzazione");
        this.autorizzazione.setBounds(205, 210, 115, 20);
        this.getContentPane().add(this.autorizzazione);

        this.salva = new JButton();
        this.salva.addActionListener(new SalvaActionListener());
        this.salva.setToolTipText("Salvare la prestazione");
        this.salva.setMnemonic(KeyEvent.VK_S);
        this.salva.setBounds(107, 245, 130, 30);
        this.getContentPane().add(this.salva);
        this.salva.setText("Salva");
        this.salva.setIcon(Costanti.ICONASALVA);

        // The rate list is loaded before the TO's rate is selected below, so that rate can be
        // found among the items in the combo.
        this.ricaricaAliquota();

        // With no service a fresh manager is created; otherwise the manager wraps the given
        // service and its TO supplies the initial values.
        this.prestazioneManager = prestazione == null ? new PrestazioneManager() : new PrestazioneManager(prestazione);

        this.descrizione.setText(this.getTO().getDescrizione());
        this.prezzo.setValue(this.getTO().getPrezzo());
        this.aliquota.setSelectedItem(this.getTO().getAliquota());
        this.nota.setText(this.getTO().getNota());
        this.attiva.setSelected(this.getTO().isAttivo());
        this.adi.setSelected(this.getTO().isAdi());
        this.adp.setSelected(this.getTO().isAdp());
        this.autorizzazione.setSelected(this.getTO().isAutorizzazione());

        // Moves the carets to the start so long text is shown from its beginning.
        this.descrizione.setCaretPosition(0);
        this.nota.setCaretPosition(0);

        // A blocked service can be viewed but not saved; isUnsaved also reports no change for it.
        this.salva.setEnabled(!this.getTO().isBloccato());
    }

    /**
     * For a service that is not blocked, compares each widget with the stored model and returns
     * true at the first difference. Strings treat a null stored value as empty, prices go through
     * UtilitaDouble.equals, and the flags are compared one by one. A blocked service always gives
     * false.
     */
    @Override
    protected boolean isUnsaved() {
        this.salva.requestFocusInWindow();

        if (!this.getTO().isBloccato()) {
            if (!UtilitaString.removeNull(this.prestazioneManager.getMODEL().getDescrizione()).equals(this.descrizione.getText())) {
                return true;
            }
            else if (!UtilitaDouble.equals(this.prezzo.getValue(), this.prestazioneManager.getMODEL().getPrezzo())) {
                return true;
            }
            else if (this.aliquota.getSelectedItem() != this.prestazioneManager.getMODEL().getAliquota()) {
                return true;
            }
            else if (!UtilitaString.removeNull(this.prestazioneManager.getMODEL().getNota()).equals(this.nota.getText())) {
                return true;
            }
            else if (this.attiva.isSelected() != this.prestazioneManager.getMODEL().isAttivo()) {
                return true;
            }
            else if (this.adi.isSelected() != this.prestazioneManager.getMODEL().isAdi()) {
                return true;
            }
            else if (this.adp.isSelected() != this.prestazioneManager.getMODEL().isAdp()) {
                return true;
            }
            else if (this.autorizzazione.isSelected() != this.prestazioneManager.getMODEL().isAutorizzazione()) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void save() throws Exception {

        this.salva.requestFocusInWindow();

        this.getTO().setDescrizione(this.descrizione.getText());
        this.getTO().setPrezzo(this.prezzo.getValue());
        this.getTO().setAliquota((Aliquota) this.aliquota.getSelectedItem());
        this.getTO().setNota(this.nota.getText());
        this.getTO().setAttivo(this.attiva.isSelected());
        this.getTO().setAdi(this.adi.isSelected());
        this.getTO().setAdp(this.adp.isSelected());
        this.getTO().setAutorizzazione(this.autorizzazione.isSelected());

        // Validation runs outside the try, so its message reaches the user unchanged; a failure of
        // salva is replaced by a generic message, and in both cases no listener is notified.
        this.prestazioneManager.valida();

        try {
            this.prestazioneManager.salva();
        }
        catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio della prestazione!");
        }

        this.firePrestazioneChanged();
    }

    /**
     * Aggiunge un listener da utilizzare al salvataggio della prestazione.
     */
    public void addPrestazioneListener(PrestazioneListener l) {
        this.prestazioneListeners.add(PrestazioneListener.class, l);
    }

    /**
     * Elimina il listener precedentemente aggiunto.
     */
    public void removePrestazioneListener(PrestazioneListener listener) {
        this.prestazioneListeners.remove(PrestazioneListener.class, listener);
    }

    private PrestazioneTO getTO() {
        return this.prestazioneManager.getTO();
    }

    private AliquotaManager getAliquotaManager() {
        // Created on first use and reused afterwards.
        this.aliquotaManager = this.aliquotaManager == null ? new AliquotaManager() : this.aliquotaManager;
        return this.aliquotaManager;
    }

    /**
     * Rebuilds the combo model from the current rate list and then reselects the previous item; a
     * null list gives an empty model. In the constructor nothing is selected yet, so only the list
     * matters there.
     */
    private void ricaricaAliquota() {
        Object value = this.aliquota.getSelectedItem();

        List<Aliquota> elencoAliquote = this.getAliquotaManager().getElenco();

        if (elencoAliquote == null) {
            elencoAliquote = new ArrayList<Aliquota>();
        }

        // toArray gives an Object array, so the model is untyped and save casts the selected item
        // back to Aliquota.
        this.aliquota.setModel(new DefaultComboBoxModel<>(elencoAliquote.toArray()));

        this.aliquota.setSelectedItem(value);
    }

    /**
     * Builds an AWTEvent with a dummy source and an id above the reserved range, then calls every
     * registered listener in registration order.
     */
    private void firePrestazioneChanged() {
        AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
        };

        EventListener[] listeners = this.prestazioneListeners.getListeners(PrestazioneListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((PrestazioneListener) listeners[i]).prestazioneChanged(event);
        }
    }

    /**
     * The dialog is closed only after a successful save; on failure it stays open, and the message
     * is shown only when the exception has one.
     */
    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                PrestazioneGestione.this.save();
                PrestazioneGestione.this.dispose();
            }
            catch (Exception ex) {
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Prestazione", JOptionPane.OK_OPTION);
                }
            }
        }

    }

}
