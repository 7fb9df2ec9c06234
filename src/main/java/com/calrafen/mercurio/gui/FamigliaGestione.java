/*
 * Shows a small fixed-layout dialog that edits the description of one Famiglia through a
 * FamigliaManager built from the given object, or from null when the no-argument constructor is
 * used. Pressing Salva runs save(), which copies the text field into the manager's TO, validates,
 * persists and then notifies every registered FamigliaListener; the dialog closes only if none of
 * these steps throws. isUnsaved compares the field with the manager's model, so the manager
 * created in the constructor is the shared state behind loading, dirty checking and saving.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.FamigliaManager;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.to.FamigliaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

public class FamigliaGestione extends Form {

    /**
     * Closes the dialog only after a successful save; on failure it stays open so the user can
     * correct the description.
     */
    private class SalvaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                // Exceptions without a message are swallowed silently, leaving the dialog open
                // with no feedback.
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Famiglia", 0);
                }
            }
        }
    }

    public interface FamigliaListener extends EventListener {
        public void famigliaChanged(AWTEvent e);
    }

    private EventListenerList famigliaListeners = new EventListenerList();

    private FamigliaManager  famigliaManager;
    private JButton          salva;
    private JLabel           labelDescrizione;
    private JTextField       descrizione;

    public FamigliaGestione() {
        this(null);
    }

    /**
     * The manager must exist before the field is filled, because the initial text is read back
     * from its TO; the caret is reset to 0 so a long description shows from its start.
     */
    public FamigliaGestione(Famiglia famiglia) {
        super(false);

        setSize(430, 135);
        setTitle("Famiglia");
        getContentPane().setLayout(null);
        descrizione = new JTextField();
        descrizione.setBounds(100, 20, 300, 23);
        descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
        getContentPane().add(descrizione);
        labelDescrizione = new JLabel();
        labelDescrizione.setLabelFor(descrizione);
        labelDescrizione.setText("Descrizione");
        labelDescrizione.setBounds(20, 20, 80, 23);
        getContentPane().add(labelDescrizione);
        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare la famiglia");
        salva.setMnemonic(KeyEvent.VK_S);
        salva.setBounds(145, 60, 130, 30);
        getContentPane().add(salva);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);
        famigliaManager = new FamigliaManager(famiglia);
        descrizione.setText(getTO().getDescrizione());
        descrizione.setCaretPosition(0);
    }

    @Override
    protected boolean isUnsaved() {
        salva.requestFocusInWindow();
        // A null model description counts as equal to an empty field, so a new Famiglia with
        // nothing typed is not reported as unsaved.
        return !UtilitaString.removeNull(famigliaManager.getMODEL().getDescrizione()).equals(descrizione.getText());
    }

    @Override
    protected void save() throws Exception {
        // The text must reach the TO before valida() runs, because validation and persistence go
        // through the manager rather than the field.
        salva.requestFocusInWindow();
        getTO().setDescrizione(descrizione.getText());
        famigliaManager.valida();
        // Only persistence errors are replaced with a generic message; exceptions from valida()
        // propagate with their own text, which SalvaActionListener then shows.
        try {
            famigliaManager.salva();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio della famiglia!");
        }
        // Listeners are notified only after a successful save, never after a failed validation or
        // write.
        fireFamigliaChanged();
    }

    public FamigliaTO getTO() {
        return famigliaManager.getTO();
    }

    public void addFamigliaListener(FamigliaListener l) {
        famigliaListeners.add(FamigliaListener.class, l);
    }

    public void removeFamigliaListener(FamigliaListener listener) {
        famigliaListeners.remove(FamigliaListener.class, listener);
    }

    private void fireFamigliaChanged() {
        // AWTEvent is abstract, hence the empty anonymous subclass; listeners receive no reference
        // to this dialog or the saved Famiglia and must read getTO() themselves.
        AWTEvent event = new AWTEvent(new Object(), 2000) {
        };
        EventListener[] listeners = famigliaListeners.getListeners(FamigliaListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((FamigliaListener) listeners[i]).famigliaChanged(event);
        }
    }
}
