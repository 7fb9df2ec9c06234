/*
 * Edits one tuning-fork test record, a date and a ValoreDiapason value, in a small dialog backed
 * by a DiapasonManager. Both public constructors go through the private one, which builds the
 * fixed-position widgets, stores the manager and copies its TO into the fields. Pressing Salva
 * runs save: it copies the fields back into the same TO, validates, saves and then notifies each
 * registered DiapasonListener. The dialog closes only when save throws nothing.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.ValoreDiapason;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.DiapasonManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.DiapasonTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;
import java.util.GregorianCalendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class DiapasonGestione extends Form {

    /**
     * The manager holds two views of the record: getMODEL is the stored state that isUnsaved
     * compares against, and getTO is the working copy that inizializza reads and save writes.
     */
    private final DiapasonManager diapasonManager;

    private class SalvaActionListener implements ActionListener {

        /**
         * dispose runs only if save returns normally, so a failed validation or save leaves the
         * dialog open with its values. An exception whose message is null is swallowed without any
         * dialog.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                if (ex.getMessage() != null)
                    MessageBox.ok(ex.getMessage(), getTitle(), 0);
            }
        }
    }

    /**
     * Listeners are called only after a save has fully succeeded, never on a failed attempt.
     */
    public interface DiapasonListener extends EventListener {

        void diapasonChanged(AWTEvent e);
    }

    /**
     * Listeners are stored keyed by DiapasonListener.class, so add, remove and getListeners must
     * all use that same class.
     */
    private EventListenerList diapasonListeners = new EventListenerList();

    public DiapasonGestione(Visita visita) {
        this(new DiapasonManager(visita));

        // This runs after the private constructor has finished, so it changes the TO date after
        // the date field has already been filled by inizializza.
        getTO().setData(new GregorianCalendar().getTime());
    }

    public DiapasonGestione(Diapason diapason) {
        this(new DiapasonManager(diapason));

        // This check runs after the private constructor, so the widgets already exist. A visit
        // that VisitaManager reports as not modifiable leaves the dialog read-only: the date,
        // value and save button are all disabled.
        if (!VisitaManager.staticManager.modificabile(diapason.getVisita())) {
            data.setEnabled(false);
            valore.setEnabled(false);
            salva.setEnabled(false);
        }
    }

    private DiapasonGestione(DiapasonManager diapasonManager) {

        setSize(200, 175);
        setTitle("Test del Diapason");
        getContentPane().setLayout(null);

        data = new JDataTextField();
        data.setBounds(80, 25, 100, 23);
        data.setHorizontalAlignment(SwingConstants.TRAILING);
        getContentPane().add(data);

        labelData = new JLabel();
        labelData.setLabelFor(data);
        labelData.setText("Data");
        labelData.setBounds(20, 25, 60, 23);
        getContentPane().add(labelData);

        valore = new JNullableComboBox();
        valore.setBounds(80, 50, 100, 23);
        getContentPane().add(valore);

        labelValore = new JLabel();
        labelValore.setLabelFor(valore);
        labelValore.setText("Valore");
        labelValore.setBounds(20, 50, 60, 23);
        getContentPane().add(labelValore);

        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare il Test del Diapason");
        salva.setMnemonic('S');
        salva.setBounds(35, 100, 130, 30);
        getContentPane().add(salva);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);

        // The manager must be assigned before inizializza, which reads the TO through getTO.
        this.diapasonManager = diapasonManager;
        // The combo lists every ValoreDiapason constant in declaration order.
        valore.setModel(new DefaultComboBoxModel<ValoreDiapason>(ValoreDiapason.values()));

        inizializza();
    }

    protected boolean isUnsaved() {
        // passa il focus al pulsante di salvataggio prima di leggere i valori
        salva.requestFocusInWindow();

        // The date is compared ignoring time of day, so 09:00 and 17:30 on the same day count as
        // unchanged. The value is compared by reference, which works for enum constants and for
        // null on both sides.
        return !UtilitaDate.equalsWithoutTime(data.getValue(), diapasonManager.getMODEL().getData()) || valore.getSelectedItem() != diapasonManager.getMODEL().getValore();
    }

    protected void save() throws Exception {
        // passa il focus al pulsante di salvataggio prima di leggere i valori
        salva.requestFocusInWindow();

        // The TO is filled before valida runs, so validation checks what the user typed, not the
        // loaded values.
        getTO().setData(data.getValue());
        getTO().setValore((ValoreDiapason) valore.getSelectedItem());

        // Exceptions from valida pass through unchanged, so their message reaches the user. Only a
        // failure inside salva is replaced by the generic message below.
        diapasonManager.valida();
        try {
            diapasonManager.salva();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio del Test del Diapason!");
        }

        // Listeners are reached only when neither valida nor salva has thrown.
        fireDiapasonChanged();
    }

    public void addDiapasonListener(DiapasonListener l) {
        diapasonListeners.add(DiapasonListener.class, l);
    }

    public void removeDiapasonListener(DiapasonListener listener) {
        diapasonListeners.remove(DiapasonListener.class, listener);
    }

    /**
     * Returns the manager's own TO, the same object that save writes into.
     */
    public DiapasonTO getTO() {
        return diapasonManager.getTO();
    }

    private void inizializza() {
        data.setValue(getTO().getData());
        valore.setSelectedItem(getTO().getValore());
    }

    private void fireDiapasonChanged() {
        // AWTEvent is abstract, so an empty anonymous subclass is needed. Its id is one above
        // RESERVED_ID_MAX, and its source is a fresh Object rather than this dialog.
        AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};

        // getListeners returns an array, so adding or removing listeners from inside a callback
        // does not change this loop.
        DiapasonListener[] listeners = diapasonListeners.getListeners(DiapasonListener.class);
        for (DiapasonListener listener : listeners) {
            listener.diapasonChanged(event);
        }
    }

    private final JButton salva;

    private final JLabel labelData;

    private final JDataTextField data;

    private final JLabel labelValore;

    private final JNullableComboBox valore;
}
