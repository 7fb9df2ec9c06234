/*
 * Edit window for a single unit of measure, with a description field capped at 100 characters and
 * an abbreviation field capped at 10. A UnitaMisuraManager wraps either a new unit or the one
 * passed in, and the fields start from its transfer object. Saving copies the field text into that
 * object, calls valida and then salva, and only on success notifies every registered
 * UnitaMisuraListener. isUnsaved compares the fields against the manager's model rather than the
 * transfer object.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.UnitaMisuraManager;
import com.calrafen.mercurio.model.UnitaMisura;
import com.calrafen.mercurio.to.UnitaMisuraTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

public class UnitaMisuraGestione extends Form {

    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent e) {
            // dispose runs only if save returned normally. On an exception the window stays open,
            // and the message is shown only when it is not null.
            try {
                save();
                dispose();
            } catch (Exception ex) {
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Unità di misura", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    /**
     * Implemented by UnitaMisuraElenco. It is called once per successful save with a synthetic
     * event that carries no data.
     */
    public interface UnitaMisuraListener extends EventListener {

        void unitaMisuraChanged(AWTEvent evento);
    }

    private UnitaMisuraManager unitaMisuraManager;
    private EventListenerList unitaMisuraListeners = new EventListenerList();
    private JButton salva;
    private JLabel labelSigla;
    private JTextField sigla;
    private JLabel labelDescrizione;
    private JTextField descrizione;

    /** Costruttore SENZA parametri. */
    public UnitaMisuraGestione() {
        // A null unit makes the constructor build a UnitaMisuraManager for a new unit instead of
        // wrapping an existing one.
        this(null); // utilizzo il costruttore CON PARAMETRO al posto di quello SENZA PARAMETRI
    }

    /** Costruttore con passaggio dell'unità di misura. */
    public UnitaMisuraGestione(UnitaMisura unitaMisura) {
        super(false);
        setSize(430, 160);
        setTitle("Unità di misura");
        getContentPane().setLayout(null);
        {
            this.descrizione = new JTextField();
            this.descrizione.setBounds(100, 20, 300, 23);
            this.descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
            getContentPane().add(this.descrizione);
        }
        {
            this.labelDescrizione = new JLabel();
            this.labelDescrizione.setLabelFor(this.descrizione);
            this.labelDescrizione.setText("Descrizione");
            this.labelDescrizione.setBounds(20, 20, 80, 23);
            getContentPane().add(this.labelDescrizione);
        }
        {
            this.sigla = new JTextField();
            this.sigla.setBounds(100, 45, 100, 23);
            this.sigla.setDocument(new NumeroMassimoCaratteriDocument(10));
            getContentPane().add(this.sigla);
        }
        {
            this.labelSigla = new JLabel();
            this.labelSigla.setLabelFor(this.sigla);
            this.labelSigla.setText("Sigla");
            this.labelSigla.setBounds(20, 45, 80, 23);
            getContentPane().add(this.labelSigla);
        }
        {
            this.salva = new JButton();
            this.salva.addActionListener(new SalvaActionListener());
            this.salva.setToolTipText("Salvare l'unità di misura");
            this.salva.setMnemonic(KeyEvent.VK_S);
            this.salva.setBounds(145, 85, 130, 30);
            this.salva.setText("Salva");
            this.salva.setIcon(Costanti.ICONASALVA);
            getContentPane().add(this.salva);
        }

        this.unitaMisuraManager = unitaMisura == null
            ? new UnitaMisuraManager()
            : new UnitaMisuraManager(unitaMisura);

        // The fields are filled from the transfer object, and the caret is moved to position 0 so
        // the start of a long text is visible.
        this.descrizione.setText(getTO().getDescrizione());
        this.sigla.setText(getTO().getSigla());
        this.descrizione.setCaretPosition(0);
        this.sigla.setCaretPosition(0);
    }

    @Override
    protected boolean isUnsaved() {
        // Moves focus to the Save button before the fields are read. A change is reported as soon
        // as either field differs from the manager's model value after UtilitaString.removeNull.
        this.salva.requestFocusInWindow();
        if (!UtilitaString.removeNull(this.unitaMisuraManager.getMODEL().getDescrizione()).equals(this.descrizione.getText())) {
            return true;
        }
        if (!UtilitaString.removeNull(this.unitaMisuraManager.getMODEL().getSigla()).equals(this.sigla.getText())) {
            return true;
        }
        return false;
    }

    @Override
    protected void save() throws Exception {
        this.salva.requestFocusInWindow();
        // The transfer object is updated first, so valida and salva see the current text.
        this.getTO().setDescrizione(this.descrizione.getText());
        this.getTO().setSigla(this.sigla.getText());
        // valida sits outside the try, so its exceptions reach SalvaActionListener with their own
        // message. Any failure in salva is replaced by a fixed message.
        this.unitaMisuraManager.valida();
        try {
            this.unitaMisuraManager.salva();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio del'unità di misura!");
        }
        // Reached only after salva has succeeded, so listeners never refresh after a failed save.
        fireUnitaMisuraChanged();
    }

    public void addUnitaMisuraListener(final UnitaMisuraListener l) {
        this.unitaMisuraListeners.add(UnitaMisuraListener.class, l);
    }

    public void removeUnitaMisuraListener(final UnitaMisuraListener listener) {
        this.unitaMisuraListeners.remove(UnitaMisuraListener.class, listener);
    }

    public UnitaMisuraTO getTO() {
        return this.unitaMisuraManager.getTO();
    }

    private void fireUnitaMisuraChanged() {
        // AWTEvent is abstract, so an empty anonymous subclass is created. Its source is a new
        // Object and its id is one past RESERVED_ID_MAX.
        final AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
        };
        // Takes the listeners registered under UnitaMisuraListener.class and calls each one in
        // turn.
        final EventListener[] listeners = this.unitaMisuraListeners.getListeners(UnitaMisuraListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((UnitaMisuraListener)listeners[i]).unitaMisuraChanged(event);
        }
    }
}
