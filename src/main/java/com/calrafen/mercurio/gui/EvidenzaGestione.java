/*
 * Creates or edits an Evidenza with a title and an HTML note. The no-argument constructor only
 * builds the widgets. The other two constructors call it first, then create an EvidenzaManager for
 * a new record of a patient or for an existing record, then copy the manager's TO into the fields.
 * Saving copies the fields back into the TO, validates, saves, and only then notifies the
 * registered EvidenzaListener objects; the Salva button closes the form only after that whole
 * sequence succeeds. isUnsaved, save and getTO all go through evidenzaManager, so they need one of
 * the two constructors that set it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.HTMLEditor;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.EvidenzaManager;
import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.to.EvidenzaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

@SuppressWarnings("serial")
public class EvidenzaGestione extends Form {

    /**
     * Callback for other windows that need to refresh after an evidenza is saved; the event it
     * receives carries no data about the record.
     */
    public interface EvidenzaListener extends EventListener {

    	void evidenzaChanged(AWTEvent e);
    }

    // =========================================================================

    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                // dispose runs only if save returns normally, so a failed validation or save
                // leaves the form open with the user's input intact.
                save();
                dispose();
            } catch (Exception ex) {
                // An exception with a null message closes nothing and shows no dialog.
                if (ex.getMessage() != null) MessageBox.ok(ex.getMessage(), "Evidenza", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // =========================================================================

    private EventListenerList evidenzaListeners = new EventListenerList();

    /**
     * Set by the Paziente and Evidenza constructors; it remains null if only the no-argument
     * constructor is used.
     */
    private EvidenzaManager evidenzaManager;

    private JDataTextField data;
    private JLabel labelData;
    private JLabel labelNota;
    private JButton salva;
    private JLabel labelDescrizione;
    private JTextField descrizione;
    private HTMLEditor note;

    // --------------------------------------------------------------------------

    public EvidenzaGestione(Paziente paziente) {
        // The widgets must exist before inizializza writes the TO values into them, so this() has
        // to come first.
        this();
        evidenzaManager = new EvidenzaManager(paziente);
        inizializza();
    }

    public EvidenzaGestione(Evidenza evidenza) {
        this();
        evidenzaManager = new EvidenzaManager(evidenza);
        inizializza();
    }

    /**
     * Graphic constructor
     *
     */
    public EvidenzaGestione() {
        setSize(415, 430);

        setTitle("Evidenza");
        getContentPane().setLayout(null);

        data = new JDataTextField();
        data.setBounds(85, 20, 100, 23);
        // The date is shown but cannot be edited, and save never copies it back into the TO.
        data.setEnabled(false);
        getContentPane().add(data);

        labelData = new JLabel();
        labelData.setText("Data");
        labelData.setBounds(20, 20, 65, 23);
        labelData.setLabelFor(data);
        getContentPane().add(labelData);

        descrizione = new JTextField();
        descrizione.setBounds(85, 45, 300, 23);
        descrizione.setDocument(new NumeroMassimoCaratteriDocument(255));
        getContentPane().add(descrizione);

        labelDescrizione = new JLabel();
        labelDescrizione.setLabelFor(descrizione);
        labelDescrizione.setBounds(20, 45, 65, 23);
        getContentPane().add(labelDescrizione);
        labelDescrizione.setText("Titolo");

        note = new HTMLEditor();
        note.setBounds(20, 90, 365, 250);
        getContentPane().add(note);

        labelNota = new JLabel();
        labelNota.setLabelFor(note);
        labelNota.setText("Evidenza");
        labelNota.setBounds(20, 75, 65, 15);
        getContentPane().add(labelNota);

        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare l'evidenza");
        salva.setMnemonic('S');
        salva.setBounds(138, 355, 130, 30);
        getContentPane().add(salva);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);
    }

    // --------------------------------------------------------------------------

    @Override
    protected boolean isUnsaved() {
        salva.requestFocusInWindow();

        // The fields are compared with the manager's model, not with the TO, because save writes
        // the field values into the TO. The model values pass through removeNull before the text
        // comparison.
        return !UtilitaString.removeNull(evidenzaManager.getMODEL().getDescrizione()).equals(descrizione.getText()) ||
                !UtilitaString.removeNull(evidenzaManager.getMODEL().getNota()).equals(note.getText());
    }

    @Override
    protected void save() throws Exception {
        salva.requestFocusInWindow();

        // The TO is updated before valida and salva, so both act on the values currently on
        // screen.
        getTO().setDescrizione(descrizione.getText());
        getTO().setNota(note.getText());

        // validazione
        evidenzaManager.valida();

        // salvataggio
        try {
            // A validation exception reaches the caller unchanged with its own message, while any
            // failure in salva is replaced by one generic message.
            evidenzaManager.salva();
        } catch (Exception ex){
            throw new Exception("Si è verificato un errore nel salvataggio dell'evidenza!");
        }

        // Listeners are notified only after validation and saving have both succeeded.
        fireEvidenzaChanged();
    }

    /**
     * Adds an {@code EvidenzaListeners} to the EvidenzaListeners.
     *
     * @param l
     *            the {@code EvidenzaListeners} to be added
     */
    public void addEvidenzaListener(EvidenzaListener l) {
        // Listeners are stored under the EvidenzaListener class key, which is the key
        // fireEvidenzaChanged uses to read them back.
        evidenzaListeners.add(EvidenzaListener.class, l);
    }

    /**
     * Removes an {@code EvidenzaListeners} from the EvidenzaListeners.
     *
     * @param listener
     *            the listener to be removed
     */
    public void removeEvidenzaListener(EvidenzaListener listener) {
        evidenzaListeners.remove(EvidenzaListener.class, listener);
    }

    public EvidenzaTO getTO() {
        // Delegates to the manager on every call, so it needs evidenzaManager to have been set by
        // one of the argument constructors.
        return evidenzaManager.getTO();
    }

    private void inizializza() {
        data.setValue(getTO().getData());
        descrizione.setText(getTO().getDescrizione());
        note.setText(getTO().getNota());
        // Moves the caret to the start after setText, so the note opens at its beginning.
        note.getCaret().setDot(0);
    }

    private void fireEvidenzaChanged() {
        // AWTEvent is abstract, so an empty anonymous subclass is created. An id above
        // RESERVED_ID_MAX keeps it clear of the ids AWT reserves for itself, and a fresh Object is
        // used as the source.
        AWTEvent e = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
        // Each registered listener receives the same event instance.
        for (EventListener listener : evidenzaListeners.getListeners(EvidenzaListener.class)) {
            ((EvidenzaListener) listener).evidenzaChanged(e);
        }
    }
}
