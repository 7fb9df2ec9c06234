/*
 * Edits one performed service (prestazione erogata) of a visit in a dialog with a date, a service
 * chosen from the catalogue and a diagnosis text. Each public constructor first runs the private
 * one to build the widgets, then creates the manager from either a Visita or an existing
 * PrestazioneErogata, and inizializza copies the manager's TO into the fields. The service is
 * picked by typing a description, which is resolved when the field loses focus, or from the full
 * list through the button or the Enter key. Every candidate passes richiestaAutorizzazione before
 * it becomes prestazioneModel. Saving copies the fields into the TO, validates, stores through the
 * manager and notifies the registered listeners.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PrestazioneErogataManager;
import com.calrafen.mercurio.manager.PrestazioneManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.AutorizzazionePrestazione;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.PrestazioneErogataTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Toolkit;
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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;

public class PrestazioneErogataGestione extends Form {

    /**
     * Callback run after each successful save; the event carries no data beyond its custom id.
     */
    public interface PrestazioneErogataListener extends EventListener {

        public void prestazioneErogataChanged(AWTEvent event);
    }

    /**
     * Static, so it is shared by every instance: getMedicoManager builds it with the doctor that
     * is current at first use and never rebuilds it.
     */
    private static MedicoUtenteManager medicoManager;

    private EventListenerList prestazioneErogataListeners = new EventListenerList();
    private PrestazioneErogataManager prestazioneErogataManager;
    private PrestazioneManager prestazioneManager;
    /**
     * Text of the prestazione field when it gained focus; focusLost compares against it so a
     * lookup runs only when the text changed.
     */
    private String sPrestazione = "";

    private JButton salva;
    private JLabel labelDiagnosi;
    private JTextArea diagnosi;
    private JScrollPane scrollPane;
    private JLabel labelPrestazione;
    private JButton elencoPrestazioni;
    private JTextField prestazione;
    private JLabel labelData;
    private JDataTextField data;

    /**
     * The service currently chosen in the dialog, kept apart from the TO until save copies it;
     * null when none is chosen or the field was cleared.
     */
    private Prestazione prestazioneModel;

    /**
     * The date is set on the TO before inizializza runs, so the date field shows the visit's date.
     */
    public PrestazioneErogataGestione(Visita visita) {
        this();

        this.prestazioneErogataManager = new PrestazioneErogataManager(visita);
        this.getTO().setData(visita.getData());

        this.inizializza();

    }

    /**
     * For an existing record the date and the service are read-only; if the owning visit is no
     * longer modifiable, the diagnosis and Save are locked too and the dialog becomes view-only.
     */
    public PrestazioneErogataGestione(PrestazioneErogata prestazioneErogata) {
        this();

        this.prestazioneErogataManager = new PrestazioneErogataManager(prestazioneErogata);

        this.inizializza();

        this.data.setEditable(false);
        this.data.setFocusable(false);
        this.prestazione.setEditable(false);
        this.prestazione.setFocusable(false);
        this.elencoPrestazioni.setEnabled(false);

        if (!VisitaManager.staticManager.modificabile(prestazioneErogata.getVisita())) {
            this.diagnosi.setEditable(false);
            this.salva.setEnabled(false);
        }
    }

    /**
     * Builds only the widgets: prestazioneErogataManager is still null here, so the caller must
     * set it and then call inizializza, as both public constructors do.
     */
    private PrestazioneErogataGestione() {

        this.setSize(430, 315);
        this.setTitle("Prestazione");

        // Null layout, so every component is placed with absolute bounds that fit the 430x315
        // window.
        this.getContentPane().setLayout(null);

        this.data = new JDataTextField();
        this.data.setBounds(100, 20, 100, 23);
        this.getContentPane().add(this.data);

        this.labelData = new JLabel();
        this.labelData.setLabelFor(this.data);
        this.labelData.setText("Data");
        this.labelData.setBounds(20, 20, 80, 23);
        this.getContentPane().add(this.labelData);

        this.prestazione = new JTextField();
        // Enter opens the full list, and the focus listener turns typed text into a Prestazione.
        this.prestazione.addKeyListener(new PrestazioneKeyListener());
        this.prestazione.addFocusListener(new PrestazioneFocusListener());
        this.prestazione.setBounds(100, 45, 275, 23);
        this.getContentPane().add(this.prestazione);

        this.elencoPrestazioni = new JButton();
        this.elencoPrestazioni.addActionListener(new ElencoPrestazioniActionListener());
        this.getContentPane().add(this.elencoPrestazioni);
        // Kept out of the focus cycle, so clicking it does not take focus from the prestazione
        // field.
        this.elencoPrestazioni.setFocusable(false);
        this.elencoPrestazioni.setBounds(377, 45, 23, 23);
        this.elencoPrestazioni.setIcon(Costanti.ICONAELENCO);

        this.labelPrestazione = new JLabel();
        this.labelPrestazione.setLabelFor(this.prestazione);
        this.labelPrestazione.setText("Prestazione");
        this.labelPrestazione.setBounds(20, 45, 80, 23);
        this.getContentPane().add(this.labelPrestazione);

        this.scrollPane = new JScrollPane();
        this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.scrollPane.setBounds(20, 95, 380, 130);
        this.getContentPane().add(this.scrollPane);

        this.diagnosi = new JTextArea();
        this.diagnosi.setWrapStyleWord(true);
        this.diagnosi.setLineWrap(true);
        this.scrollPane.setViewportView(this.diagnosi);

        this.labelDiagnosi = new JLabel();
        this.labelDiagnosi.setLabelFor(this.diagnosi);
        this.labelDiagnosi.setText("Diagnosi");
        this.labelDiagnosi.setBounds(20, 80, 90, 15);
        this.getContentPane().add(this.labelDiagnosi);

        this.salva = new JButton();
        this.salva.addActionListener(new SalvaActionListener());
        this.salva.setMnemonic(KeyEvent.VK_S);
        this.salva.setToolTipText("Salvare la prestazione");
        this.salva.setText("Salva");
        this.salva.setBounds(146, 240, 130, 30);
        this.getContentPane().add(this.salva);
        this.salva.setIcon(Costanti.ICONASALVA);

    }

    /**
     * Compares the widgets with the stored model: the service by reference, the date without its
     * time part, and the diagnosis with a null stored value treated as empty. Focus is requested
     * on Save first, as save also does.
     */
    @Override
    protected boolean isUnsaved() {

        this.salva.requestFocusInWindow();

        // Reference comparison: a different Prestazione instance with equal content still counts
        // as a change.
        return this.prestazioneModel != this.prestazioneErogataManager.getMODEL().getPrestazione()
                || !UtilitaDate.equalsWithoutTime(this.data.getValue(), this.prestazioneErogataManager.getMODEL().getData())
                || !UtilitaString.removeNull(this.prestazioneErogataManager.getMODEL().getDiagnosi()).equals(this.diagnosi.getText());
    }

    @Override
    protected void save() throws Exception {

        // A pending edit in the prestazione field is applied here, through its focus-lost
        // handling, before the values are copied; focus then moves to the Save button.
        if (this.prestazione.isFocusOwner()) {
            new PrestazioneFocusListener().focusLost(new FocusEvent(this.prestazione, FocusEvent.FOCUS_LOST, false, this.salva));
            // The resolved text becomes the new baseline, so the real focus-lost event that
            // follows finds no change and does not search a second time.
            this.sPrestazione = this.prestazione.getText();
        }
        this.salva.requestFocusInWindow();

        // The TO receives prestazioneModel, not the field text, so only a resolved choice is
        // stored.
        this.getTO().setData(this.data.getValue());
        this.getTO().setDiagnosi(this.diagnosi.getText());
        this.getTO().setPrestazione(this.prestazioneModel);

        // Validation runs outside the try, so its exception and message reach the caller
        // unchanged, while any failure of salva is replaced by a generic message.
        this.prestazioneErogataManager.valida();

        try {
            this.prestazioneErogataManager.salva();
        }
        catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio della prestazione!");
        }

        // Notifica agli ascoltatori il salvataggio
        this.firePrestazioneErogataChanged();
    }

    /**
     * Aggiunge un listener da utilizzare al salvataggio della prestazione erogata.
     */
    public void addPrestazioneErogataListener(PrestazioneErogataListener l) {
        this.prestazioneErogataListeners.add(PrestazioneErogataListener.class, l);
    }

    /**
     * Elimina il listener precedentemente aggiunto.
     */
    public void removeContattoListener(PrestazioneErogataListener listener) {
        this.prestazioneErogataListeners.remove(PrestazioneErogataListener.class, listener);
    }

    public PrestazioneErogataTO getTO() {
        return this.prestazioneErogataManager.getTO();
    }

    private PrestazioneManager getPrestazioneManager() {
        // Created on first use and reused afterwards.
        this.prestazioneManager = this.prestazioneManager == null ? new PrestazioneManager() : this.prestazioneManager;
        return this.prestazioneManager;
    }

    /**
     * Loads the widgets from the TO; the TO's service becomes the initial choice and is shown
     * through aggiornaPrestazione.
     */
    private void inizializza() {

        this.prestazioneModel = this.getTO().getPrestazione();
        this.data.setValue(this.getTO().getData());
        this.diagnosi.setText(this.getTO().getDiagnosi());

        // Moves the caret to the start so that a long diagnosis is shown from its beginning.
        this.diagnosi.setCaretPosition(0);

        this.aggiornaPrestazione();
    }

    /**
     * Searches services by the typed description: a single match is returned directly, several
     * matches open the selection dialog, and no match (null or empty list) beeps and returns null.
     */
    private Prestazione cercaPrestazione(String descrizione) {

        List<Prestazione> prestazioni = this.getPrestazioneManager().getByDescrizione(descrizione);

        if (prestazioni != null && prestazioni.size() > 0) {
            if (prestazioni.size() == 1) {
                return prestazioni.get(0);
            }
            else {
                return this.cercaPrestazione(prestazioni);
            }
        }
        else {
            Toolkit.getDefaultToolkit().beep();
            return null;
        }
    }

    /**
     * Reads the choice as soon as setVisible returns and then disposes the dialog; if nothing was
     * chosen it beeps and returns null.
     */
    private Prestazione cercaPrestazione(List<Prestazione> prestazioni) {

        PrestazioneSelezione prestazioneSelezione = new PrestazioneSelezione(prestazioni);
        prestazioneSelezione.setVisible(true);

        Prestazione prestazioneSelezionata = prestazioneSelezione.getPatologia();
        prestazioneSelezione.dispose();

        if (prestazioneSelezionata != null) {
            return prestazioneSelezionata;
        }
        else {
            Toolkit.getDefaultToolkit().beep();
            return null;
        }
    }

    /**
     * Lazily created static manager bound to the doctor current at its creation.
     */
    private static MedicoUtenteManager getMedicoManager() {
        medicoManager = medicoManager == null ? new MedicoUtenteManager(Sessione.getMedicoCorrente()) : medicoManager;
        return medicoManager;
    }

    /**
     * Tells whether a service may be used. Services without the autorizzazione flag pass at once,
     * and so do services for which the current doctor already has at least one authorization.
     * Otherwise the user is asked: Cancel rejects, Yes opens the authorization form and passes
     * only if it was confirmed, and No accepts the service without an authorization.
     */
    public static boolean richiestaAutorizzazione(Prestazione prestazione) {

        if (prestazione.isAutorizzazione()) {
            List<AutorizzazionePrestazione> autorizzazioni = PrestazioneErogataGestione.getMedicoManager().getAutorizzazioniPrestazioni(prestazione);
            // A null list and an empty list both count as no authorization.
            if (autorizzazioni == null || autorizzazioni.size() == 0) {
                int risposta = MessageBox.siNoAnnulla("La prestazione prevede un'autorizzazione.\nSi desiderla inserirla?", "Autorizzazione", JOptionPane.QUESTION_MESSAGE);
                if (risposta == JOptionPane.CANCEL_OPTION) {
                    return false;
                }
                else if (risposta == JOptionPane.YES_OPTION) {
                    AutorizzazionePrestazioneGestione autorizzazionePrestazioneGestione = new AutorizzazionePrestazioneGestione(prestazione);
                    autorizzazionePrestazioneGestione.setVisible(true);
                    autorizzazionePrestazioneGestione.dispose();

                    if (!autorizzazionePrestazioneGestione.isConfermato()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Shows the description of the chosen service, or empty text when none is chosen; this also
     * restores the field after a search that found nothing or was rejected.
     */
    private void aggiornaPrestazione() {
        this.prestazione.setText(this.prestazioneModel == null ? "" : this.prestazioneModel.getDescrizione());
    }

    /**
     * Builds an AWTEvent with a dummy source and an id above the reserved range, then calls every
     * registered listener in registration order.
     */
    private void firePrestazioneErogataChanged() {
        AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
        };

        EventListener[] listeners = this.prestazioneErogataListeners.getListeners(PrestazioneErogataListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((PrestazioneErogataListener) listeners[i]).prestazioneErogataChanged(event);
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
                PrestazioneErogataGestione.this.save();
                PrestazioneErogataGestione.this.dispose();
            }
            catch (Exception ex) {
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Prestazione", JOptionPane.OK_OPTION);
                }
            }
        }

    }

    /**
     * Offers the whole catalogue and does nothing when the list is null or empty.
     */
    private class ElencoPrestazioniActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {

            List<Prestazione> prestazioni = PrestazioneErogataGestione.this.getPrestazioneManager().getElenco();

            if (prestazioni != null && prestazioni.size() > 0) {

                // Aggiorna la prestazione se errata
                PrestazioneErogataGestione.this.aggiornaPrestazione();

                Prestazione prestazioneCercata = PrestazioneErogataGestione.this.cercaPrestazione(prestazioni);
                // The new choice is kept only if it passes the authorization check; otherwise the
                // previous choice stays.
                if (prestazioneCercata != null && PrestazioneErogataGestione.richiestaAutorizzazione(prestazioneCercata)) {
                    PrestazioneErogataGestione.this.prestazioneModel = prestazioneCercata;
                    PrestazioneErogataGestione.this.aggiornaPrestazione();
                }
            }
        }

    }

    private class PrestazioneKeyListener extends KeyAdapter {

        @Override
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                // Enter clicks the list button, so it opens the full list instead of searching the
                // typed text.
                PrestazioneErogataGestione.this.elencoPrestazioni.doClick();
            }
        }

    }

    /**
     * Resolves the typed text only when it differs from the text at focus gain. Example: gaining
     * focus with "ECG" and leaving with "ECG" does nothing, leaving with blank text clears the
     * choice, and leaving with any other text searches it.
     */
    private class PrestazioneFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent e) {
            PrestazioneErogataGestione.this.sPrestazione = PrestazioneErogataGestione.this.prestazione.getText();
        }

        @Override
        public void focusLost(FocusEvent e) {
            if (!PrestazioneErogataGestione.this.sPrestazione.equals(PrestazioneErogataGestione.this.prestazione.getText())) {
                if (PrestazioneErogataGestione.this.prestazione.getText().trim().equals("")) {
                    PrestazioneErogataGestione.this.prestazioneModel = null;
                }
                else {
                    Prestazione prestazioneCercata = PrestazioneErogataGestione.this.cercaPrestazione(PrestazioneErogataGestione.this.prestazione.getText());
                    if (prestazioneCercata != null && PrestazioneErogataGestione.richiestaAutorizzazione(prestazioneCercata)) {
                        PrestazioneErogataGestione.this.prestazioneModel = prestazioneCercata;
                    }

                    // The search may open dialogs, so focus is then requested on the component
                    // that was about to receive it.
                    if (e.getOppositeComponent() != null) {
                        e.getOppositeComponent().requestFocusInWindow();
                    }
                }

                // Runs in every changed case, so text that matched nothing or was rejected is
                // replaced by the description of the choice still in place.
                PrestazioneErogataGestione.this.aggiornaPrestazione();
            }

        }

    }
}
