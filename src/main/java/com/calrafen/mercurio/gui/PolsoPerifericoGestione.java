/*
 * Edits one peripheral pulse reading: a date plus six pulse values (carotid, radial and pedal,
 * left and right), each chosen from ValorePolsoPeriferico. Both public constructors delegate to
 * the private one, which builds the layout, fills each combo box with every enum value and then
 * copies the manager's PolsoPerifericoTO into the fields through inizializza. Saving runs the
 * reverse path: save copies the fields into the same TO, asks the manager to validate and store
 * it, and only then notifies the registered PolsoPerifericoListener instances. isUnsaved compares
 * the fields against the manager's model, not against the TO.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.ValorePolsoPeriferico;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PolsoPerifericoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.PolsoPerifericoTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultFocusTraversalPolicy;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

public class PolsoPerifericoGestione extends Form {

    /**
     * Fixes the Tab order as a loop: data, carotid left and right, radial left and right, pedal
     * left and right, save, then back to data. The first focused component is carotideoSX, not the
     * date field. Components outside this loop fall back to the default policy.
     */
    private final class PolsoPerifericoFocusTraversalPolicy extends DefaultFocusTraversalPolicy {

        @Override
        public Component getFirstComponent(final Container aContainer) {
            return carotideoSX;
        }

        @Override
        public Component getComponentBefore(final Container aContainer, final Component aComponent) {
            if (aComponent == salva) {
                return pedidioDX;
            } else if (aComponent == pedidioDX) {
                return pedidioSX;
            } else if (aComponent == pedidioSX) {
                return radialeDX;
            } else if (aComponent == radialeDX) {
                return radialeSX;
            } else if (aComponent == radialeSX) {
                return carotideoDX;
            } else if (aComponent == carotideoDX) {
                return carotideoSX;
            } else if (aComponent == carotideoSX) {
                return data;
            } else if (aComponent == data) {
                return salva;
            }
            return super.getComponentBefore(aContainer, aComponent);
        }

        @Override
        public Component getComponentAfter(final Container aContainer, final Component aComponent) {
            if (aComponent == carotideoSX) {
                return carotideoDX;
            } else if (aComponent == carotideoDX) {
                return radialeSX;
            } else if (aComponent == radialeSX) {
                return radialeDX;
            } else if (aComponent == radialeDX) {
                return pedidioSX;
            } else if (aComponent == pedidioSX) {
                return pedidioDX;
            } else if (aComponent == pedidioDX) {
                return salva;
            } else if (aComponent == salva) {
                return data;
            } else if (aComponent == data) {
                return carotideoSX;
            }
            return super.getComponentAfter(aContainer, aComponent);
        }
    }

    /**
     * The dialog closes only when save completes without an exception. A failure keeps it open and
     * shows the exception message; an exception with a null message keeps it open and shows
     * nothing.
     */
    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent e) {
            try {
                save();
                PolsoPerifericoGestione.this.dispose();
            } catch (Exception e1) {
                if (e1.getMessage() != null) {
                    MessageBox.ok(e1.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Notified once per successful save; PolsoPerifericoElenco implements it to reload its table.
     */
    public interface PolsoPerifericoListener extends EventListener {

        public void polsoPerifericoChanged(AWTEvent e);
    }

    private final PolsoPerifericoManager polsoPerifericoManager;
    /**
     * Listeners are stored under the PolsoPerifericoListener class key, and
     * firePolsoPerifericoChanged uses the same key to fetch them back.
     */
    private EventListenerList polsoPerifericoListeners = new EventListenerList();

    private final JButton salva;
    private final JLabel labelData;
    private final JDataTextField data;
    private final JLabel labelCarotideo;
    private final JLabel labelRadiale;
    private final JLabel labelPedidio;
    private final JNullableComboBox carotideoSX;
    private final JNullableComboBox carotideoDX;
    private final JNullableComboBox radialeSX;
    private final JNullableComboBox radialeDX;
    private final JNullableComboBox pedidioSX;
    private final JNullableComboBox pedidioDX;
    private final JPanel panelSX;
    private final JPanel panelDX;

    /**
     * Used to insert a reading. The manager is built from the visit, and after the fields have
     * been initialized the TO's date is set to the current time.
     */
    public PolsoPerifericoGestione(final Visita visita) {
        this(new PolsoPerifericoManager(visita));
        getTO().setData(new GregorianCalendar().getTime());
    }

    /**
     * Used to edit an existing reading. When VisitaManager reports the reading's visit as no
     * longer modifiable, every input and the save button are disabled, leaving the dialog
     * view-only.
     */
    public PolsoPerifericoGestione(final PolsoPeriferico polsoPeriferico) {
        this(new PolsoPerifericoManager(polsoPeriferico));
        if (!VisitaManager.staticManager.modificabile(polsoPeriferico.getVisita())) {
            data.setEnabled(false);
            carotideoSX.setEnabled(false);
            carotideoDX.setEnabled(false);
            radialeSX.setEnabled(false);
            radialeDX.setEnabled(false);
            pedidioSX.setEnabled(false);
            pedidioDX.setEnabled(false);
            salva.setEnabled(false);
        }
    }

    /**
     * The manager field is assigned before the combo models and inizializza, since inizializza
     * reads the TO through the manager.
     */
    private PolsoPerifericoGestione(final PolsoPerifericoManager polsoPerifericoManager) {
        setSize(420, 250);
        setTitle("Polsi Periferici");
        getContentPane().setLayout(null);
        setFocusTraversalPolicy(new PolsoPerifericoFocusTraversalPolicy());

        data = new JDataTextField();
        data.setBounds(100, 25, 100, 23);
        data.setHorizontalAlignment(SwingConstants.TRAILING);
        getContentPane().add(data);

        labelData = new JLabel();
        labelData.setLabelFor(data);
        labelData.setText("Data");
        labelData.setBounds(20, 25, 60, 23);
        getContentPane().add(labelData);

        panelSX = new JPanel();
        panelSX.setBorder(BorderFactory.createTitledBorder(null, " Sinistra ", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, null));
        panelSX.setBounds(100, 50, 140, 105);
        panelSX.setLayout(null);
        getContentPane().add(panelSX);

        panelDX = new JPanel();
        panelDX.setBorder(BorderFactory.createTitledBorder(null, " Destra ", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, null, null));
        panelDX.setBounds(260, 50, 140, 105);
        panelDX.setLayout(null);
        getContentPane().add(panelDX);

        carotideoSX = new JNullableComboBox();
        carotideoSX.setBounds(20, 20, 100, 23);
        panelSX.add(carotideoSX);

        carotideoDX = new JNullableComboBox();
        carotideoDX.setBounds(20, 20, 100, 23);
        panelDX.add(carotideoDX);

        radialeSX = new JNullableComboBox();
        radialeSX.setBounds(20, 45, 100, 23);
        panelSX.add(radialeSX);

        radialeDX = new JNullableComboBox();
        radialeDX.setBounds(20, 45, 100, 23);
        panelDX.add(radialeDX);

        pedidioSX = new JNullableComboBox();
        pedidioSX.setBounds(20, 70, 100, 23);
        panelSX.add(pedidioSX);

        pedidioDX = new JNullableComboBox();
        pedidioDX.setBounds(20, 70, 100, 23);
        panelDX.add(pedidioDX);

        labelCarotideo = new JLabel();
        labelCarotideo.setText("Carotideo");
        labelCarotideo.setBounds(20, 75, 80, 23);
        getContentPane().add(labelCarotideo);

        labelRadiale = new JLabel();
        labelRadiale.setText("Radiale");
        labelRadiale.setBounds(20, 100, 80, 23);
        getContentPane().add(labelRadiale);

        labelPedidio = new JLabel();
        labelPedidio.setText("Pedidio");
        labelPedidio.setBounds(20, 125, 80, 23);
        getContentPane().add(labelPedidio);

        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare la rilevazione dei polsi periferici");
        salva.setMnemonic(KeyEvent.VK_S);
        salva.setBounds(135, 175, 130, 30);
        getContentPane().add(salva);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);

        // Logica
        this.polsoPerifericoManager = polsoPerifericoManager;

        // Each combo box gets its own model because a Swing combo box model holds the selection;
        // one shared model would make all six show the same value. The models must exist before
        // inizializza selects the TO's values in them.
        carotideoSX.setModel(new DefaultComboBoxModel<ValorePolsoPeriferico>(ValorePolsoPeriferico.values()));
        carotideoDX.setModel(new DefaultComboBoxModel<ValorePolsoPeriferico>(ValorePolsoPeriferico.values()));
        radialeSX.setModel(new DefaultComboBoxModel<ValorePolsoPeriferico>(ValorePolsoPeriferico.values()));
        radialeDX.setModel(new DefaultComboBoxModel<ValorePolsoPeriferico>(ValorePolsoPeriferico.values()));
        pedidioSX.setModel(new DefaultComboBoxModel<ValorePolsoPeriferico>(ValorePolsoPeriferico.values()));
        pedidioDX.setModel(new DefaultComboBoxModel<ValorePolsoPeriferico>(ValorePolsoPeriferico.values()));

        inizializza();
    }

    @Override
    protected boolean isUnsaved() {
        // Moves focus to the save button before reading the fields, so a field still being typed
        // in loses focus first. Dates are compared by day only: a stored 10:00 and a field value
        // of 15:30 on the same day count as unchanged. Pulse values are compared by identity,
        // which is exact for enum constants.
        salva.requestFocusInWindow();
        return
                !UtilitaDate.equalsWithoutTime(data.getValue(), polsoPerifericoManager.getMODEL().getData())

                        || carotideoSX.getSelectedItem() != polsoPerifericoManager.getMODEL().getCarotideoSX()
                        || carotideoDX.getSelectedItem() != polsoPerifericoManager.getMODEL().getCarotideoDX()
                        || radialeSX.getSelectedItem() != polsoPerifericoManager.getMODEL().getRadialeSX()
                        || radialeDX.getSelectedItem() != polsoPerifericoManager.getMODEL().getRadialeDX()
                        || pedidioSX.getSelectedItem() != polsoPerifericoManager.getMODEL().getPedideoSX()
                        || pedidioDX.getSelectedItem() != polsoPerifericoManager.getMODEL().getPedideoDX();
    }

    @Override
    protected void save() throws Exception {
        // Makes the same focus move as isUnsaved before the fields are read. Every field is
        // written into the TO before valida runs, so validation sees the whole edit.
        salva.requestFocusInWindow();
        getTO().setData(data.getValue());
        getTO().setCarotideoSX((ValorePolsoPeriferico) carotideoSX.getSelectedItem());
        getTO().setCarotideoDX((ValorePolsoPeriferico) carotideoDX.getSelectedItem());
        getTO().setRadialeSX((ValorePolsoPeriferico) radialeSX.getSelectedItem());
        getTO().setRadialeDX((ValorePolsoPeriferico) radialeDX.getSelectedItem());
        getTO().setPedideoSX((ValorePolsoPeriferico) pedidioSX.getSelectedItem());
        getTO().setPedideoDX((ValorePolsoPeriferico) pedidioDX.getSelectedItem());
        // Validation errors propagate with their own message, which SalvaActionListener shows.
        // Storage errors are replaced by one generic message, so the original cause is not shown.
        polsoPerifericoManager.valida();
        try {
            polsoPerifericoManager.salva();
        } catch (Exception e) {
            throw new Exception("Si è verificato un errore nel salvataggio della rilevazione dei polsi periferici!");
        }
        // Reached only after a successful store, so listeners never reload after a failed save.
        firePolsoPerifericoChanged();
    }

    public void addPolsoPerifericoListener(final PolsoPerifericoListener l) {
        polsoPerifericoListeners.add(PolsoPerifericoListener.class, l);
    }

    public void removePolsoPerifericoListener(final PolsoPerifericoListener listener) {
        polsoPerifericoListeners.remove(PolsoPerifericoListener.class, listener);
    }

    /**
     * Returns the manager's TO, the object the fields are copied from when the dialog opens and
     * copied into on save.
     */
    public PolsoPerifericoTO getTO() {
        return polsoPerifericoManager.getTO();
    }

    // ***********
    // * Private *
    // ***********

    private void inizializza() {
        // Runs once, from the private constructor, so changes made to the TO afterwards are not
        // shown in the fields.
        data.setValue(getTO().getData());
        carotideoSX.setSelectedItem(getTO().getCarotideoSX());
        carotideoDX.setSelectedItem(getTO().getCarotideoDX());
        radialeSX.setSelectedItem(getTO().getRadialeSX());
        radialeDX.setSelectedItem(getTO().getRadialeDX());
        pedidioSX.setSelectedItem(getTO().getPedideoSX());
        pedidioDX.setSelectedItem(getTO().getPedideoDX());
    }

    private void firePolsoPerifericoChanged() {
        // AWTEvent is abstract, hence the empty anonymous subclass. Its id is one past
        // RESERVED_ID_MAX, outside the range AWT reserves for its own events. A fresh Object
        // serves as the source because EventObject rejects null. Every listener receives this same
        // event instance.
        final AWTEvent e = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
        };
        // getListeners returns a new array, so a listener that removes itself during its call does
        // not disturb this loop.
        for (final PolsoPerifericoListener listener : polsoPerifericoListeners.getListeners(PolsoPerifericoListener.class)) {
            listener.polsoPerifericoChanged(e);
        }
    }

}
