/*
 * Edits a single patient exemption, either a new one for a given patient or an existing record.
 * The fields are loaded from the manager's TO; on save they are written back to the TO, validated
 * and saved, and then registered listeners are notified. The exemption is chosen with the list
 * button, with Enter, or by typing into the text area and leaving it. Each of these sets
 * esenzioneModel and shows its code and description again. isUnsaved compares the fields with the
 * manager's model.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.EsenzioneChooser;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.EsenzioneManager;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.to.EsenzionePazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;

public class EsenzionePazienteGestione extends Form {

    /**
     * Set by each public constructor before inizializza, which reads the TO through it.
     */
    private EsenzionePazienteManager esenzionePazienteManager;
    /**
     * The chosen exemption; null means none. The text area and the code field only show it through
     * aggiornaEsenzione.
     */
    Esenzione esenzioneModel;

    /**
     * Save and close; an exception keeps the form open, and its message is shown only when
     * non-null.
     */
    class SalvaActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Esenzione", 0);
                }
            }
        }

    }

    class ElencoEsenzioniActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            List<Esenzione> esenzioni = EsenzioneManager.staticManager.getElenco();

            // With nothing to choose from, the current choice is kept.
            if (esenzioni == null || esenzioni.size() <= 0) {
                return;
            }

            // The text area is reset to the current choice before the chooser runs, which drops
            // any typed text; if the chooser returns null, that choice stays.
            aggiornaEsenzione();
            Esenzione esenzioneCercata = null;
            esenzioneCercata = EsenzioneChooser.cercaEsenzione(esenzioni);
            if (esenzioneCercata != null) {
                esenzioneModel = esenzioneCercata;
                aggiornaEsenzione();
            }
        }

    }

    /**
     * Consuming Enter keeps the JTextArea from inserting a newline and opens the list instead.
     */
    class EsenzioneKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                e.consume();
                elencoEsenzioni.doClick();
            }
        }

    }

    /**
     * Remembers the text when focus arrives and acts on focus loss only if it changed. Blank text
     * clears the choice; otherwise it searches by the text. A failed search keeps the old choice,
     * and aggiornaEsenzione then overwrites the typed text with the old description, so typing
     * text with no match simply reverts.
     */
    class EsenzioneFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent e) {
            sEsenzione = esenzione.getText();
        }

        @Override
        public void focusLost(FocusEvent e) {
            if (!sEsenzione.equals(esenzione.getText())) {
                Esenzione esenzioneCercata = null;
                if (esenzione.getText().trim().equals("")) {
                    esenzioneModel = null;
                } else {
                    esenzioneCercata = EsenzioneChooser.cercaEsenzione(esenzione.getText());
                    if (esenzioneCercata != null) {
                        esenzioneModel = esenzioneCercata;
                    }
                    // Focus is requested again for the component that was receiving it, so the
                    // move the user started still completes after the search.
                    if (e.getOppositeComponent() != null) {
                        e.getOppositeComponent().requestFocusInWindow();
                    }
                }
                aggiornaEsenzione();
            }
        }

    }

    /**
     * Implemented by the exemption list so that it can refresh after a save.
     */
    public static interface EsenzionePazienteListener extends EventListener {

        public void esenzionePazienteChanged(AWTEvent e);
    }

    private EventListenerList esenzionePazienteListeners = new EventListenerList();

    /**
     * Initialised to "" so that a focus loss arriving before any focus gain does not hit a null in
     * equals.
     */
    String sEsenzione = "";
    private JButton salva;
    private JLabel labelNumero;
    private JTextField numero;
    private JLabel labelDataInizioValidita;
    private JDataTextField dataInizioValidita;
    private JLabel labelDataScadenza;
    private JDataTextField dataScadenza;
    private JLabel labelEsenzione;
    JTextArea esenzione;
    private JScrollPane scrollPane;
    JButton elencoEsenzioni;
    /**
     * Disabled and display-only: it shows the code of esenzioneModel.
     */
    private JTextField esenzioneCodice;

    public EsenzionePazienteGestione(Paziente paziente) {
        this();
        this.esenzionePazienteManager = new EsenzionePazienteManager(paziente);
        inizializza();
    }

    /**
     * For an existing record the exemption cannot change (the text area is read-only and the list
     * button is disabled); the dates and the number remain editable.
     */
    public EsenzionePazienteGestione(EsenzionePaziente esenzionePaziente) {
        this();
        this.esenzionePazienteManager = new EsenzionePazienteManager(esenzionePaziente);
        inizializza();

        esenzione.setEditable(false);
        esenzione.setFocusable(false);

        elencoEsenzioni.setEnabled(false);
    }

    /**
     * Only builds the widgets; the public constructors must set the manager and then call
     * inizializza.
     */
    private EsenzionePazienteGestione() {
        super();
        setSize(400, 300);
        setTitle("Esenzione");
        getContentPane().setLayout(null);

        esenzioneCodice = new JTextField();
        esenzioneCodice.setBounds(245, 20, 100, 23);
        getContentPane().add(esenzioneCodice);
        esenzioneCodice.setEnabled(false);

        elencoEsenzioni = new JButton();
        elencoEsenzioni.addActionListener(new ElencoEsenzioniActionListener());
        getContentPane().add(elencoEsenzioni);
        elencoEsenzioni.setFocusable(false);
        elencoEsenzioni.setBounds(347, 20, 23, 23);
        elencoEsenzioni.setIcon(Costanti.ICONAELENCO);

        scrollPane = new JScrollPane();
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setBounds(20, 45, 350, 80);
        getContentPane().add(scrollPane);

        esenzione = new JTextArea();
        esenzione.setWrapStyleWord(true);
        esenzione.setLineWrap(true);
        scrollPane.setViewportView(esenzione);
        esenzione.addFocusListener(new EsenzioneFocusListener());
        esenzione.addKeyListener(new EsenzioneKeyListener());

        labelEsenzione = new JLabel();
        labelEsenzione.setLabelFor(esenzione);
        labelEsenzione.setText("Esenzione");
        labelEsenzione.setBounds(20, 30, 150, 15);
        getContentPane().add(labelEsenzione);

        dataInizioValidita = new JDataTextField();
        dataInizioValidita.setBounds(170, 135, 100, 23);
        getContentPane().add(dataInizioValidita);

        labelDataInizioValidita = new JLabel();
        labelDataInizioValidita.setLabelFor(dataInizioValidita);
        labelDataInizioValidita.setText("Data inizio validità");
        labelDataInizioValidita.setBounds(20, 135, 150, 23);
        getContentPane().add(labelDataInizioValidita);

        dataScadenza = new JDataTextField();
        dataScadenza.setBounds(170, 160, 100, 23);
        getContentPane().add(dataScadenza);

        labelDataScadenza = new JLabel();
        labelDataScadenza.setLabelFor(dataScadenza);
        labelDataScadenza.setText("Data scadenza");
        labelDataScadenza.setBounds(20, 160, 150, 23);
        getContentPane().add(labelDataScadenza);

        numero = new JTextField();
        numero.setBounds(170, 185, 200, 23);
        numero.setDocument(new NumeroMassimoCaratteriDocument(20));
        getContentPane().add(numero);

        labelNumero = new JLabel();
        labelNumero.setLabelFor(numero);
        labelNumero.setText("Numero");
        labelNumero.setBounds(20, 185, 150, 23);
        getContentPane().add(labelNumero);

        salva = new JButton();
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare l'esenzione");
        salva.setMnemonic(KeyEvent.VK_S);
        salva.setBounds(131, 225, 130, 30);
        getContentPane().add(salva);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);
    }

    @Override
    protected boolean isUnsaved() {
        salva.requestFocusInWindow();
        // The exemption is compared by reference, so an equal but different instance counts as a
        // change. Dates are compared without their time part. A null number counts as empty: a
        // null model number with an empty field is not a change.
        return esenzioneModel != esenzionePazienteManager.getMODEL().getEsenzione() ||
            !UtilitaDate.equalsWithoutTime(dataInizioValidita.getValue(), esenzionePazienteManager.getMODEL().getDataInizioValidita()) ||
            !UtilitaDate.equalsWithoutTime(dataScadenza.getValue(), esenzionePazienteManager.getMODEL().getDataScadenza()) ||
            !UtilitaString.removeNull(esenzionePazienteManager.getMODEL().getNumero()).equals(numero.getText());
    }

    @Override
    protected void save() throws Exception {
        salva.requestFocusInWindow();

        // The TO must be filled before valida. Validation exceptions pass through with their own
        // message, while a salva failure is replaced by a generic message. Listeners are notified
        // only after a successful save.
        getTO().setDataInizioValidita(dataInizioValidita.getValue());
        getTO().setDataScadenza(dataScadenza.getValue());
        getTO().setEsenzione(esenzioneModel);
        getTO().setNumero(numero.getText());

        esenzionePazienteManager.valida();
        try {
            esenzionePazienteManager.salva();
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio dell'esenzione!");
        }

        fireEsenzionePazienteChanged();
    }

    public EsenzionePazienteTO getTO() {
        return esenzionePazienteManager.getTO();
    }

    public void addEsenzionePazienteListener(EsenzionePazienteListener listener) {
        esenzionePazienteListeners.add(EsenzionePazienteListener.class, listener);
    }

    public void removeEsenzionePazienteListener(EsenzionePazienteListener listener) {
        esenzionePazienteListeners.remove(EsenzionePazienteListener.class, listener);
    }

    /**
     * Copies the TO into the fields, so the form starts from the manager's values;
     * aggiornaEsenzione then shows the chosen exemption.
     */
    private void inizializza() {
        esenzioneModel = getTO().getEsenzione();
        dataInizioValidita.setValue(getTO().getDataInizioValidita());
        dataScadenza.setValue(getTO().getDataScadenza());
        numero.setText(getTO().getNumero());

        aggiornaEsenzione();
    }

    void aggiornaEsenzione() {
        esenzione.setText(esenzioneModel == null ? "" : esenzioneModel.getDescrizione());
        esenzioneCodice.setText(esenzioneModel == null ? "" : esenzioneModel.getCodice());
    }

    private void fireEsenzionePazienteChanged() {
        // AWTEvent is abstract, hence the empty anonymous subclass. The id is placed above
        // RESERVED_ID_MAX so that it stays outside the ids AWT reserves, and the source is a fresh
        // Object.
        AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
        };
        // Listeners run synchronously inside save, before SalvaActionListener disposes the form,
        // so the list has already refreshed when the form closes.
        EventListener[] listeners = esenzionePazienteListeners.getListeners(EsenzionePazienteListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((EsenzionePazienteListener) listeners[i]).esenzionePazienteChanged(event);
        }
    }

}
