/*
 * Edits a single abdominal circumference reading through a date field and a one-decimal length
 * field bound to a CirconferenzaAddominaleManager. One public constructor creates a new reading
 * for a visit and sets its TO date to now. The other opens an existing reading and disables every
 * input and the save button when the reading's visit is not modificabile. Both delegate to the
 * private constructor, which builds the layout and copies the TO values into the fields. Saving
 * copies the fields back into the TO, runs valida and then salva, and only then notifies the
 * registered CirconferenzaAddominaleListener objects. The Salva button closes the window only when
 * save throws nothing.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CirconferenzaAddominaleManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.CirconferenzaAddominaleTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.AWTEvent;
import java.awt.event.KeyEvent;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.EventListenerList;

public class CirconferenzaAddominaleGestione extends Form {

    /**
     * Holds the stored reading (MODEL) and its editable TO. The fields are filled from the TO and
     * written back to it on save.
     */
    private final CirconferenzaAddominaleManager circonferenzaAddominaleManager;

    private final JButton                        salva;
    private final JLabel                         labelData;
    private final JDataTextField                 data;
    private final JLabel                         labelLunghezza;
    private final JNumeroTextField               lunghezza;

    /**
     * Gestore dell'evento Action Salva
     */
    private class SalvaActionListener implements java.awt.event.ActionListener {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                // An exception with a null message leaves the window open without showing
                // anything. Messages from valida or the wrapped save error are shown to the user.
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Listener della gestione della circonferenza addominale.
     */
    public interface CirconferenzaAddominaleListener extends java.util.EventListener {

        /**
         * Called after each successful save. The event carries no data about the reading.
         */
        void circonferenzaAddominaleChanged(AWTEvent e);
    }

    private EventListenerList circonferenzaAddominaleListeners = new EventListenerList();

    /**
     * Costruisce una nuova gestione per la visita specificata.
     * 
     * @param visita
     */
    public CirconferenzaAddominaleGestione(Visita visita) {
        this(new CirconferenzaAddominaleManager(visita));
        getTO().setData(new GregorianCalendar().getTime());
    }

    /**
     * Costruisce una nuova gestione per la circonferenza addominale specificata.
     * 
     * @param circonferenzaAddominale
     */
    public CirconferenzaAddominaleGestione(CirconferenzaAddominale circonferenzaAddominale) {
        this(new CirconferenzaAddominaleManager(circonferenzaAddominale));
        // Readings of a visit that is no longer modificabile open read-only, and Salva cannot be
        // pressed.
        if (!VisitaManager.staticManager.modificabile(circonferenzaAddominale.getVisita())) {
            data.setEnabled(false);
            lunghezza.setEnabled(false);
            salva.setEnabled(false);
        }
    }

    private CirconferenzaAddominaleGestione(CirconferenzaAddominaleManager circonferenzaAddominaleManager) {
        super();
        setSize(250, 175);
        setTitle("Circonferenza Addominale");
        getContentPane().setLayout(null);

        data = new JDataTextField();
        data.setBounds(130, 25, 100, 23);
        data.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        getContentPane().add(data);

        labelData = new JLabel();
        labelData.setLabelFor(data);
        labelData.setText("Data");
        labelData.setBounds(20, 25, 110, 23);
        getContentPane().add(labelData);

        lunghezza = new JNumeroTextField();
        lunghezza.setBounds(130, 50, 100, 23);
        lunghezza.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        getContentPane().add(lunghezza);

        labelLunghezza = new JLabel();
        labelLunghezza.setLabelFor(lunghezza);
        labelLunghezza.setText("Lunghezza (cm)");
        labelLunghezza.setBounds(20, 50, 110, 23);
        getContentPane().add(labelLunghezza);

        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare la rilevazione della circonferenza addominale");
        salva.setMnemonic(KeyEvent.VK_S);
        salva.setBounds(60, 100, 130, 30);
        getContentPane().add(salva);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);

        // Must be assigned before inizializza below, which reads the TO through this manager.
        this.circonferenzaAddominaleManager = circonferenzaAddominaleManager;

        lunghezza.setDecimali(1);

        inizializza();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calrafen.mercurio.gui.Form#isUnsaved()
     */
    @Override
    protected boolean isUnsaved() {
        salva.requestFocusInWindow();
        // Compares the fields with the stored MODEL, not the TO. Dates count as equal when only
        // their time of day differs.
        return !UtilitaDate.equalsWithoutTime(data.getValue(), circonferenzaAddominaleManager.getMODEL().getData())
                || !UtilitaDouble.equals(lunghezza.getValue(), circonferenzaAddominaleManager.getMODEL().getLunghezza());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.calrafen.mercurio.gui.Form#save()
     */
    @Override
    protected void save() throws Exception {
        salva.requestFocusInWindow();

        // The edited values go into the TO before valida, so validation checks what the user
        // typed.
        getTO().setData(data.getValue());
        getTO().setLunghezza(lunghezza.getValue());

        // Exceptions from valida propagate unchanged, so their messages reach the user. A failure
        // in salva is replaced by a fixed error message.
        circonferenzaAddominaleManager.valida();

        try {
            circonferenzaAddominaleManager.salva();
        } catch (Exception e) {
            throw new Exception("Si è verificato un errore nel salvataggio della rilevazione della circonferenza addominale!");
        }
        // Listeners are told only after salva has completed without an exception.
        fireCirconferenzaAddominaleChanged();
    }

    public void addCirconferenzaAddominaleListener(CirconferenzaAddominaleListener l) {
        circonferenzaAddominaleListeners.add(CirconferenzaAddominaleListener.class, l);
    }

    public void removeCirconferenzaAddominaleListener(CirconferenzaAddominaleListener listener) {
        circonferenzaAddominaleListeners.remove(CirconferenzaAddominaleListener.class, listener);
    }

    public CirconferenzaAddominaleTO getTO() {
        return circonferenzaAddominaleManager.getTO();
    }

    private void inizializza() {
        data.setValue(getTO().getData());
        lunghezza.setValue(getTO().getLunghezza());
    }

    private void fireCirconferenzaAddominaleChanged() {
        // AWTEvent is abstract, hence the empty anonymous subclass. The id lies above
        // RESERVED_ID_MAX, outside the range AWT reserves, and the source is a fresh Object.
        AWTEvent e = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
        // getListeners returns a new array, so a listener may register or unregister while this
        // loop is running.
        CirconferenzaAddominaleListener[] listeners = circonferenzaAddominaleListeners.getListeners(CirconferenzaAddominaleListener.class);
        for (CirconferenzaAddominaleListener listener : listeners) {
            listener.circonferenzaAddominaleChanged(e);
        }
    }

}
