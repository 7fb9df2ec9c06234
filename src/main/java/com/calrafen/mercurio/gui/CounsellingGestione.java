/*
 * Edits one counselling record in a small window. The date field, topic combo and note area are
 * filled from a CounsellingManager's transfer object; on save they are written back to it,
 * validated and saved through the manager. One constructor starts a new record for a visit. The
 * other opens an existing record and locks editing when VisitaManager reports its visit as not
 * modifiable. After a successful save, every registered CounsellingListener receives
 * counsellingChanged, which is how the list window refreshes. Each public constructor first runs
 * the private one to build the components, then sets the manager, then calls inizializza, which
 * needs both.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ArgomentoCounsellingManager;
import com.calrafen.mercurio.manager.CounsellingManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.ArgomentoCounselling;
import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.CounsellingTO;
import com.calrafen.mercurio.util.UtilitaDate;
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
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;

/**
 * Gestione di un counselling.
 */
public class CounsellingGestione extends Form {

    /** Manager */
    private CounsellingManager counsellingManager;

    /** Manager argomento counselling */
    private ArgomentoCounsellingManager argomentoCounsellingManager;

    /** Listener ActionEvent */
    private class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // The window closes only when save completes. A validation or save error keeps it open
            // and shows the error's message, and an exception without a message shows nothing.
            try {
                save();
                dispose();
            } catch (Exception ex) {
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Counselling", 0);
                }
            }
        }
    }

    /** Listener ActionEvent */
    private class RicaricaCondizioneActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Reloads the topic list from the manager while keeping the current choice.
            ricaricaArgomento();
        }
    }

    /**
     * Listeners Counselling
     */
    private EventListenerList counsellingListeners = new EventListenerList();

    // GUI

    private JButton salva;
    private JLabel labelNote;
    private JTextArea nota;
    private JScrollPane scrollPane;
    private JLabel labelArgomento;
    private JButton ricaricaArgomento;
    private JNullableComboBox argomento;
    private JLabel labelData;
    private JDataTextField data;

    /**
     * Crea una nuova gestione di counselling.
     *
     * @param visita Visita
     */
    public CounsellingGestione(Visita visita) {
        this();
        // The manager must be set before inizializza, which reads its transfer object.
        counsellingManager = new CounsellingManager(visita);
        inizializza();
    }

    /**
     * Crea una nuova gestione di counselling.
     *
     * @param counselling Counselling
     */
    public CounsellingGestione(Counselling counselling) {
        this();
        counsellingManager = new CounsellingManager(counselling);
        inizializza();

        // For a visit that is not modifiable, the fields are shown but locked and Salva is
        // disabled, so no save can start from the button.
        if (!VisitaManager.staticManager.modificabile(counselling.getVisita())) {
            // disabilita i campi modificabili
            data.setEnabled(false);
            argomento.setEnabled(false);
            nota.setEditable(false);
            salva.setEnabled(false);
        }
    }

    /**
     * Builds only the fixed-layout components and leaves counsellingManager unset. Both public
     * constructors therefore follow it by setting the manager and calling inizializza.
     */
    private CounsellingGestione() {
        super();

        setSize(430, 280);
        setTitle("Counselling");
        getContentPane().setLayout(null);

        data = new JDataTextField();
        data.setBounds(100, 20, 100, 23);
        getContentPane().add(data);

        labelData = new JLabel();
        labelData.setLabelFor(data);
        labelData.setText("Data");
        labelData.setBounds(20, 20, 80, 23);
        getContentPane().add(labelData);

        argomento = new JNullableComboBox();
        argomento.setBounds(100, 45, 275, 23);
        getContentPane().add(argomento);

        ricaricaArgomento = new JButton();
        ricaricaArgomento.addActionListener(new RicaricaCondizioneActionListener());
        ricaricaArgomento.setToolTipText("Ricaricare valori");
        ricaricaArgomento.setFocusable(false);
        ricaricaArgomento.setBounds(377, 45, 23, 23);
        ricaricaArgomento.setIcon(Costanti.ICONARICARICA);
        getContentPane().add(ricaricaArgomento);

        labelArgomento = new JLabel();
        labelArgomento.setLabelFor(argomento);
        labelArgomento.setText("Argomento");
        labelArgomento.setBounds(20, 45, 80, 23);
        getContentPane().add(labelArgomento);

        scrollPane = new JScrollPane();
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBounds(20, 90, 380, 100);
        getContentPane().add(scrollPane);

        nota = new JTextArea();
        nota.setLineWrap(true);
        nota.setWrapStyleWord(true);
        nota.setDocument(new NumeroMassimoCaratteriDocument(255));
        scrollPane.setViewportView(nota);

        labelNote = new JLabel();
        labelNote.setLabelFor(nota);
        labelNote.setBounds(20, 75, 80, 15);
        labelNote.setText("Note");
        getContentPane().add(labelNote);

        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare il counselling");
        salva.setMnemonic(KeyEvent.VK_S);
        salva.setBounds(145, 205, 130, 30);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);
        getContentPane().add(salva);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.calrafen.mercurio.gui.Form#isUnsaved()
     */
    @Override
    protected boolean isUnsaved() {
        salva.requestFocusInWindow();
        // Changes are detected against the manager's model, not against the transfer object that
        // save fills. The date is compared without its time part, the topic by reference identity,
        // and the note after UtilitaString.removeNull on the model side. Any single difference
        // reports the window as unsaved.
        if (!UtilitaDate.equalsWithoutTime(data.getValue(), counsellingManager.getMODEL().getData())) {
            return true;
        }
        if (argomento.getSelectedItem() != counsellingManager.getMODEL().getArgomento()) {
            return true;
        }
        if (!UtilitaString.removeNull(counsellingManager.getMODEL().getNota()).equals(nota.getText())) {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.calrafen.mercurio.gui.Form#save()
     */
    @Override
    protected void save() throws Exception {
        // Field values are copied into the transfer object first, and then valida runs. Its
        // exception propagates with its own message for the Salva listener to show.
        salva.requestFocusInWindow();

        // data
        getTO().setData(data.getValue());

        // argomento
        getTO().setArgomento((ArgomentoCounselling) argomento.getSelectedItem());

        // nota
        getTO().setNota(nota.getText());

        counsellingManager.valida();

        // A failure in salva is replaced by a fixed message, so the original cause is not passed
        // on. Listeners are notified only after salva returns normally.
        try {
            counsellingManager.salva();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio del counselling!");
        }

        fireCounsellingChanged();
    }

    /**
     * Aggiunge un listener al counselling.
     *
     * @param l listener
     */
    public void addCounsellingListener(CounsellingListener l) {
        // Listeners are stored in an EventListenerList under the CounsellingListener class key,
        // and removal must use the same key.
        counsellingListeners.add(CounsellingListener.class, l);
    }

    /**
     * Rimuove un listener dal counselling.
     *
     * @param listener listener
     */
    public void removeCounsellingListener(CounsellingListener listener) {
        counsellingListeners.remove(CounsellingListener.class, listener);
    }

    /**
     * Restituisce il TO.
     *
     * @return TO
     */
    private CounsellingTO getTO() {
        return counsellingManager.getTO();
    }

    /**
     * Inizializza e restituisce il manager del argomento.
     *
     * @return argomentoCounsellingManager
     */
    private ArgomentoCounsellingManager getArgomentoCounsellingManager() {
        // The manager is created on first use and reused afterwards, so each window fetches its
        // topic lists through a single instance.
        argomentoCounsellingManager = argomentoCounsellingManager == null ? new ArgomentoCounsellingManager() : argomentoCounsellingManager;
        return argomentoCounsellingManager;
    }

    /**
     * Inizializza i componenti.
     */
    private void inizializza() {
        // The combo is filled before a topic is chosen, because the selection index is looked up
        // in the new model. With no topic, index 0 is selected. A topic missing from the list
        // makes getIndexOf return -1, which clears the selection.
        ricaricaArgomento();

        // data
        data.setValue(getTO().getData());

        // argomento
        argomento.setSelectedIndex(getTO().getArgomento() == null ? 0
                : ((DefaultComboBoxModel<?>) argomento.getModel()).getIndexOf(getTO().getArgomento()));

        // note
        nota.setText(getTO().getNota());
        // Puts the caret at the start so a long note is shown from its beginning.
        nota.setCaretPosition(0);
    }

    /**
     * Segnala il cambio del counselling.
     */
    private void fireCounsellingChanged() {
        // AWTEvent is abstract, so an empty anonymous subclass is created. Its source is a fresh
        // Object and its id is one above AWTEvent.RESERVED_ID_MAX, outside the ids AWT reserves
        // for its own events.
        AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {

        };
        EventListener[] listeners = counsellingListeners.getListeners(CounsellingListener.class);
        // Listeners run synchronously inside save, so when Salva is pressed the list refreshes
        // before this window is disposed.
        for (int i = 0; i < listeners.length; i++) {
            ((CounsellingListener) listeners[i]).counsellingChanged(event);
        }
    }

    /**
     * Ricarica il argomento. Mantenendo il valore precedentemente selezionato.
     */
    private void ricaricaArgomento() {
        // The current selection is read before the model is replaced and then applied to the new
        // model. A null list from the manager becomes an empty combo.
        Object value = argomento.getSelectedItem();
        List<ArgomentoCounselling> elencoArgomentiCounselling = getArgomentoCounsellingManager().getElenco();
        if (elencoArgomentiCounselling == null) {
            elencoArgomentiCounselling = new ArrayList<ArgomentoCounselling>();
        }
        argomento.setModel(new DefaultComboBoxModel<Object>(elencoArgomentiCounselling.toArray()));
        argomento.setSelectedItem(value);
    }

    /**
     * Listener per il counselling.
     */
    public interface CounsellingListener extends EventListener {

        /**
         * Effettuato il cambio del counselling.
         *
         * @param e AWTEvent
         */
        void counsellingChanged(AWTEvent e);

    }
}
