/*
 * Edits one pressure reading of a visita: the date, the heart rate, the maximum and minimum
 * values, and a heart-rhythm text chosen from a list or typed freely. Each public constructor runs
 * the private one to build the widgets and fill the rhythm list. It then creates a
 * PressioneManager, either for a new reading of a visita or for an existing pressione, and only
 * after that copies the manager's transfer object into the fields. isUnsaved compares the fields
 * with the manager's model. save copies the fields into the transfer object and looks up the
 * rhythm type. It then validates and saves through the manager and notifies every registered
 * PressioneListener.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PressioneManager;
import com.calrafen.mercurio.manager.TipoRitmoCardiacoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.TipoRitmoCardiaco;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.ServiceWithDescrizione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PressioneTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.event.EventListenerList;

public class PressioneGestione extends Form {
    private PressioneManager        pressioneManager;
    private TipoRitmoCardiacoManager tipoRitmoCardiacoManager;

    /**
     * Saves and closes the form. A failure whose exception has a message shows that message and
     * leaves the form open. A failure without a message is swallowed silently, and the form also
     * stays open.
     */
    class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Pressione", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }
    
    /**
     * Fixes the Tab order to data, frequenza, massima, minima, ritmo, salva and back to data.
     * Shift+Tab walks the same cycle backwards. Any other component falls back to the default
     * layout-based order.
     */
    class PressioneGestioneTraversalPolicy extends LayoutFocusTraversalPolicy {

        @Override
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            if (aComponent == data) {
                return frequenzaCardiaca;
            } else if (aComponent == frequenzaCardiaca) {
                return valoreMassimo;
            } else if (aComponent == valoreMassimo) {
                return valoreMinimo;
            } else if (aComponent == valoreMinimo) {
                return ritmoCardiaco;
            } else if (aComponent == ritmoCardiaco) {
                return salva;
            } else if (aComponent == salva) {
                return data;
            } else {
                return super.getComponentAfter(aContainer, aComponent);
            }
        }

        @Override
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            if (aComponent == salva) {
                return ritmoCardiaco;
            } else if (aComponent == ritmoCardiaco) {
                return valoreMinimo;
            } else if (aComponent == valoreMinimo) {
                return valoreMassimo;
            } else if (aComponent == valoreMassimo) {
                return frequenzaCardiaca;
            } else if (aComponent == frequenzaCardiaca) {
                return data;
            } else if (aComponent == data) {
                return salva;
            } else {
                return super.getComponentBefore(aContainer, aComponent);
            }
        }

        @Override
        public Component getFirstComponent(Container aContainer) {
            // The initial focus goes to the maximum value, not the date, even though the date
            // comes first in the cycle.
            return valoreMassimo;
        }
    }
    
    
    /**
     * Holds the PressioneListener instances that are notified after each successful save.
     */
    private EventListenerList       pressioneListeners = new EventListenerList();
    JButton                         salva;
    private JLabel                  labelRitmoCardiaco;
    JNullableComboBox               ritmoCardiaco;
    private JLabel                  labelValoreMinimo;
    JNumeroTextField                valoreMinimo;
    private JLabel                  labelFrequenzaCardiaca;
    JNumeroTextField                frequenzaCardiaca;
    private JLabel                  labelValoreMassimo;
    JNumeroTextField                valoreMassimo;
    private JLabel                  labelData;
    JDataTextField                  data;

    /**
     * Opens the form for a new reading belonging to the given visita; the manager must exist
     * before inizializza reads its transfer object.
     */
    public PressioneGestione(Visita visita) {
        this();
        pressioneManager = new PressioneManager(visita);
        inizializza();
    }

    /**
     * Opens the form on an existing reading. The form is filled first, and then every input and
     * the save button are disabled when the parent visita may no longer be changed.
     */
    public PressioneGestione(Pressione pressione) {
        this();
        pressioneManager = new PressioneManager(pressione);
        inizializza();
        // verifica modificabilità visita padre
        if (!VisitaManager.staticManager.modificabile(pressione.getVisita())) {
            salva.setEnabled(false);
            ritmoCardiaco.setEnabled(false);
            valoreMinimo.setEnabled(false);
            frequenzaCardiaca.setEnabled(false);
            valoreMassimo.setEnabled(false);
            data.setEnabled(false);
        }
    }

    /**
     * Builds the widgets with absolute bounds. The date and heart rate sit in the left column, the
     * maximum and minimum in the right column, and the rhythm spans the full width below. The
     * manager is not created yet, so nothing here may read the reading's data.
     */
    private PressioneGestione() {
        setSize(420, 185);
        setTitle("Pressione");
        getContentPane().setLayout(null);
        setFocusTraversalPolicy(new PressioneGestioneTraversalPolicy());
        data = new JDataTextField();
        data.setBounds(90, 20, 100, 23);
        getContentPane().add(data);
        labelData = new JLabel();
        labelData.setText("Data");
        labelData.setBounds(20, 20, 70, 23);
        labelData.setLabelFor(data);
        getContentPane().add(labelData);
        valoreMassimo = new JNumeroTextField();
        getContentPane().add(valoreMassimo);
        valoreMassimo.setHorizontalAlignment(JTextField.TRAILING);
        valoreMassimo.setBounds(290, 20, 100, 23);
        labelValoreMassimo = new JLabel();
        labelValoreMassimo.setLabelFor(valoreMassimo);
        getContentPane().add(labelValoreMassimo);
        labelValoreMassimo.setText("Massima");
        labelValoreMassimo.setBounds(230, 20, 60, 23);
        frequenzaCardiaca = new JNumeroTextField();
        getContentPane().add(frequenzaCardiaca);
        frequenzaCardiaca.setHorizontalAlignment(JTextField.TRAILING);
        frequenzaCardiaca.setBounds(90, 45, 100, 23);
        labelFrequenzaCardiaca = new JLabel();
        labelFrequenzaCardiaca.setLabelFor(frequenzaCardiaca);
        getContentPane().add(labelFrequenzaCardiaca);
        labelFrequenzaCardiaca.setText("Frequenza");
        labelFrequenzaCardiaca.setBounds(20, 45, 70, 23);
        valoreMinimo = new JNumeroTextField();
        valoreMinimo.setHorizontalAlignment(JTextField.TRAILING);
        valoreMinimo.setBounds(290, 45, 100, 23);
        getContentPane().add(valoreMinimo);
        labelValoreMinimo = new JLabel();
        labelValoreMinimo.setLabelFor(valoreMinimo);
        labelValoreMinimo.setText("Minima");
        labelValoreMinimo.setBounds(230, 45, 60, 23);
        getContentPane().add(labelValoreMinimo);
        ritmoCardiaco = new JNullableComboBox();
        // The combo box is editable, so a rhythm that is not in the list can be typed in and is
        // saved as plain text.
        ritmoCardiaco.setEditable(true);
        getContentPane().add(ritmoCardiaco);
        ritmoCardiaco.setBounds(90, 70, 300, 23);
        labelRitmoCardiaco = new JLabel();
        labelRitmoCardiaco.setLabelFor(ritmoCardiaco);
        getContentPane().add(labelRitmoCardiaco);
        labelRitmoCardiaco.setText("Ritmo");
        labelRitmoCardiaco.setBounds(20, 70, 70, 23);
        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare l'evidenza");
        salva.setMnemonic('S');
        salva.setBounds(140, 110, 130, 30);
        getContentPane().add(salva);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);
        // limita la lunghezza del ritmo cardiaco
        ((JTextField) ritmoCardiaco.getEditor().getEditorComponent()).setDocument(new NumeroMassimoCaratteriDocument(100));
        // elenco ritmi
        ricaricaRitmoCardiaco();
    }

    @Override
    protected boolean isUnsaved() {
        // Moves focus to the save button before reading the values, so that no field is still
        // being edited while it is compared.
        salva.requestFocusInWindow();
        // Dates are compared without their time part, so a date that differs only in its time does
        // not count as a change.
        if (!UtilitaDate.equalsWithoutTime(data.getValue(),pressioneManager.getMODEL().getData())) {
            return true;
        }
        // Each number field is reduced to an Integer, or null when it is empty, before being
        // compared with the model. An empty field and a null model value therefore count as equal.
        if (!UtilitaInteger.equals(pressioneManager.getMODEL().getFrequenzaCardiaca(), frequenzaCardiaca.getValue() == null ? null : frequenzaCardiaca.getValue().intValue())) {
            return true;
        }
        if (!UtilitaInteger.equals(pressioneManager.getMODEL().getValoreMassimo(), valoreMassimo.getValue() == null ? null : valoreMassimo.getValue().intValue())) {
            return true;
        }
        if (!UtilitaInteger.equals(pressioneManager.getMODEL().getValoreMinimo(), valoreMinimo.getValue() == null ? null : valoreMinimo.getValue().intValue())) {
            return true;
        }
        // The rhythm is compared as text, with a null selection or a null model value treated as
        // an empty string. A newly typed rhythm that matches no list entry still counts as a
        // change.
        if (!UtilitaString.removeNull(pressioneManager.getMODEL().getRitmoCardiaco()).equals(ritmoCardiaco.getSelectedItem() == null ? "" : ritmoCardiaco.getSelectedItem().toString())) {
            return true;
        }
        return false;
    }

    @Override
    protected void save() throws Exception {
        // Focus moves here first for the same reason as in isUnsaved: every field is read only
        // after focus has left it.
        salva.requestFocusInWindow();
        PressioneTO to = getTO();
        // compilazione
        to.setData(data.getValue());
        to.setFrequenzaCardiaca(frequenzaCardiaca.getValue() == null ? null : frequenzaCardiaca.getValue().intValue());
        to.setValoreMassimo(valoreMassimo.getValue() == null ? null : valoreMassimo.getValue().intValue());
        to.setValoreMinimo(valoreMinimo.getValue() == null ? null : valoreMinimo.getValue().intValue());
        // The selection may be a list entry or free text, and either way only its string form is
        // stored.
        Object ritmoCardiacoSI = ritmoCardiaco.getSelectedItem();
        String ritmoCardiacoDes = ritmoCardiacoSI == null ? null : ritmoCardiacoSI.toString();
        to.setRitmoCardiaco(ritmoCardiacoDes);
        // tipo ritmo cardiaco per descrizione
        Collection<TipoRitmoCardiaco> tipiRitmoCardiaco = Services.tipoRitmoCardiacoService.loadByDescrizione(ritmoCardiacoDes, ServiceWithDescrizione.TipoMatch.ESATTO);
        // The rhythm type is set only when a type's description matches the text exactly. The
        // first match is used, and with no match, or no text, the type is null while the free text
        // is still kept.
        to.setTipoRitmoCardiaco(tipiRitmoCardiaco == null || tipiRitmoCardiaco.isEmpty() ? null : tipiRitmoCardiaco.iterator().next());
        // salvataggio
        pressioneManager.valida();
        try {
            pressioneManager.salva();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio della pressione!");
        }
        // notifica listener
        firePressioneChanged();
    }

    // listeners
    public void addPressioneListener(PressioneListener l) {
        // Pairs with removeEvidenzaListener, and both use PressioneListener.class as the key in
        // the shared list.
        pressioneListeners.add(PressioneListener.class, l);
    }

    public void removeEvidenzaListener(PressioneListener listener) {
        pressioneListeners.remove(PressioneListener.class, listener);
    }
    
    // getters
    public PressioneTO getTO() {
        return pressioneManager.getTO();
    }

    // manager
    private TipoRitmoCardiacoManager getTipoRitmoCardiacoManager() {
        // The manager is created on first use and reused afterwards.
        tipoRitmoCardiacoManager = tipoRitmoCardiacoManager == null ? new TipoRitmoCardiacoManager() : tipoRitmoCardiacoManager;
        return tipoRitmoCardiacoManager;
    }

    // metodi
    private void inizializza() {
        // Copies the transfer object into the fields, so it must run after pressioneManager has
        // been assigned.
        data.setValue(getTO().getData());
        valoreMinimo.setValue(getTO().getValoreMinimo());
        valoreMassimo.setValue(getTO().getValoreMassimo());
        frequenzaCardiaca.setValue(getTO().getFrequenzaCardiaca());
        // The rhythm is set as text. On an editable combo box this shows the stored value even
        // when it matches no list entry.
        ritmoCardiaco.setSelectedItem(getTO().getRitmoCardiaco());
    }
    
    /**
     * Replaces the combo box model with all the rhythm types and restores the previous selection.
     * A null list from the manager leaves the combo box empty, and a typed text can still be kept.
     */
    private void ricaricaRitmoCardiaco() {
        // conserva il valore selezionato
        Object value = ritmoCardiaco.getSelectedItem();
        // scarica tutti i ritmi
        List<TipoRitmoCardiaco> elencoTipiRitmoCardiaco = getTipoRitmoCardiacoManager().getElenco();
        if (elencoTipiRitmoCardiaco == null) {
            elencoTipiRitmoCardiaco = new ArrayList<>();
        }
        ritmoCardiaco.setModel(new DefaultComboBoxModel(elencoTipiRitmoCardiaco.toArray()));
        ritmoCardiaco.setSelectedItem(value);
    }

    private void firePressioneChanged() {
        // Each notification builds an event from a fresh source object and the fixed id 2000, and
        // carries no reference to the form or the reading.
        AWTEvent event = new AWTEvent(new Object(), 2000) {
        };
        EventListener[] listeners = pressioneListeners.getListeners(PressioneListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((PressioneListener) listeners[i]).pressioneChanged(event);
        }
    }

    // interfacce
    public interface PressioneListener extends EventListener {
        /**
         * Called once for each registered listener after a save has completed without an
         * exception.
         */
        public void pressioneChanged(AWTEvent event);
    }
}
