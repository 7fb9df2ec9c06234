/*
 * Form for creating or editing one ProdottoContinuativo, built around a
 * ProdottoContinuativoManager whose TO backs a ProdottoContinuativoPannello. Both public
 * constructors chain through the private manager constructor to the no-arg one, which builds and
 * packs the UI, and then hand the manager's TO to the panel. Saving copies the panel values into
 * the TO, validates and saves through the manager, then notifies registered
 * ProdottoContinuativoListeners. isUnsaved compares the panel against the manager's model field by
 * field. The Salva button is the only trigger for saving, and it closes the form only when save
 * completes.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ProdottoContinuativoManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.to.ProdottoContinuativoTO;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * Gestione di un {@link ProdottoContinuativo}
 */
public class ProdottoContinuativoGestione extends Form  {
    
    /**
     * Listener per l'evento di inserimento, modifica o eliminazione di prodotti continuativi
     */
    public interface ProdottoContinuativoListener extends EventListener {
	
	/**
	 * @param e evento di modifica
	 */
	public void prodottoContinuativoChanged(AWTEvent e);
    }

    /**
     * Manager del prodottoContinuativo
     */
    private ProdottoContinuativoManager prodottoContinuativoManager;

    /**
     * EventListenerList contenente eventuali listener casati dall'apertura di altre maschere
     */
    private EventListenerList prodottoContinuativoListeners = new EventListenerList();

    /**
     * Aggiunge un {@link ProdottoContinuativoListener}
     * 
     * @param listener
     */
    public void addProdottoContinuativoListener(ProdottoContinuativoListener listener) {
        // Listeners are kept by type in an EventListenerList, which does not reject duplicates, so
        // adding the same listener twice gets it notified twice.
        prodottoContinuativoListeners.add(ProdottoContinuativoListener.class, listener);
    }
    
    /**
     * Rimuove un {@link ProdottoContinuativoListener}
     * 
     * @param listener
     */
    public void removeAllergiaListener(ProdottoContinuativoListener listener) {
        // Removes a single registration of the listener, if one is present.
        prodottoContinuativoListeners.remove(ProdottoContinuativoListener.class, listener);
    }

    /**
     * Invia l'evento di salvataggio a tutti i {@link ProdottoContinuativoListener} registati
     */
    private void fireProdottoContinuativoChanged() {
        // AWTEvent is abstract, hence the empty anonymous subclass. IDs above RESERVED_ID_MAX are
        // the range AWT leaves for application-defined events, and the event's source is a fresh
        // Object rather than this form.
        AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) { };
        // Listeners are called in registration order on the calling thread, and an exception from
        // one stops the rest.
        for (EventListener listener : prodottoContinuativoListeners.getListeners(ProdottoContinuativoListener.class)) {
            ((ProdottoContinuativoListener) listener).prodottoContinuativoChanged(event);
        }
    }

    /**
     * Costruttore
     * 
     * @param paziente
     */
    public ProdottoContinuativoGestione(Paziente paziente) {
        // For a new product only, nonSostituibile defaults from the current doctor's settings, or
        // false when there are none. It is set before inizializza so the panel shows that default.
        this(new ProdottoContinuativoManager(paziente));
        ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
        getTO().setNonSostituibile(impostazioneMedico != null && impostazioneMedico.isProdottiNonSostituibili());
        inizializza();
    }

    /**
     * Costruttore
     * 
     * @param prodottoContinuativo
     */
    public ProdottoContinuativoGestione(ProdottoContinuativo prodottoContinuativo) {
        // An existing product keeps its own stored values, with no default applied.
        this(new ProdottoContinuativoManager(prodottoContinuativo));
        inizializza();
    }
    
    /**
     * Costruttore privato
     * 
     * @param prodottoContinuativoManager
     */
    private ProdottoContinuativoGestione(ProdottoContinuativoManager prodottoContinuativoManager) {
	// this() must run first: it runs the field initializers, including the listener list, and
	// builds the panel that inizializza later fills.
	this();
        this.prodottoContinuativoManager = prodottoContinuativoManager;
    }
    
    /**
     * Inizializza la maschera
     */
    private void inizializza() {
        // Needs the manager already set, since getTO reads from it.
        getProdottoContinuativoPannello().setProdottoContinuativoTO(getTO());
    }
    
    /**
     * Restituisce il {@link ProdottoContinuativoTO} contenuto nel manager
     * 
     * @return TO
     */
    private ProdottoContinuativoTO getTO() {
    	return (ProdottoContinuativoTO) prodottoContinuativoManager.getTO();
    }
    
    /* (non-Javadoc)
     * @see com.calrafen.mercurio.gui.Form#isUnsaved()
     */
    @Override
    protected boolean isUnsaved() {
        
        getSalva().requestFocusInWindow();
        
        // Fields are compared against the manager's stored model, not the TO, and the first
        // difference returns true.
        if (getProdottoContinuativoPannello().isMutuato() != prodottoContinuativoManager.getMODEL().isMutuato()) {
            return true;
        }
        if (getProdottoContinuativoPannello().isRipetibile() != prodottoContinuativoManager.getMODEL().isRipetibile()) {
            return true;
        }
        if (getProdottoContinuativoPannello().getPosologia() != prodottoContinuativoManager.getMODEL().getPosologia()) {
            return true;
        }
        if (getProdottoContinuativoPannello().getProdotto() != prodottoContinuativoManager.getMODEL().getProdotto()) {
            return true;
        }
        if (getProdottoContinuativoPannello().getEsenzione() != prodottoContinuativoManager.getMODEL().getEsenzione()) {
            return true;
        }
        // Nota AIFA values are passed through UtilitaString.removeNull on both sides before the
        // string comparison.
        if (!UtilitaString.removeNull(getProdottoContinuativoPannello().getNotaAifa()).equals(UtilitaString.removeNull(prodottoContinuativoManager.getMODEL().getNotaAifa()))) {
            return true;
        }
        if (!UtilitaInteger.equals(prodottoContinuativoManager.getMODEL().getQuantita(), getProdottoContinuativoPannello().getQuantita())) {
            return true;
        }
        
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.calrafen.mercurio.gui.Form#save()
     */
    @Override
    protected void save() throws Exception {
	
        getSalva().requestFocusInWindow();
        
        // All seven panel values are copied into the TO before validation, so valida checks what
        // is on screen.
        getTO().setEsenzione(getProdottoContinuativoPannello().getEsenzione());
        getTO().setNotaAifa(getProdottoContinuativoPannello().getNotaAifa());
        getTO().setMutuato(getProdottoContinuativoPannello().isMutuato());
        getTO().setPosologia(getProdottoContinuativoPannello().getPosologia());
        getTO().setProdotto(getProdottoContinuativoPannello().getProdotto());
        getTO().setQuantita(getProdottoContinuativoPannello().getQuantita());
        getTO().setRipetibile(getProdottoContinuativoPannello().isRipetibile());
        
        // Exceptions from valida propagate unchanged, so their message reaches the Salva handler
        // and the form stays open.
        prodottoContinuativoManager.valida();
        
        try {
            // Any failure in salva is replaced by a fixed message, and the original exception is
            // not kept.
            prodottoContinuativoManager.salva();
        } catch (Exception exc) {
            throw new Exception("Si è verificato un errore nel salvataggio del farmaco o del presidio sanitario continuativo!");
        }
        
        // Reached only after valida and salva both succeed, so listeners refresh only after a
        // completed save.
        fireProdottoContinuativoChanged();
    }
    
    // *** FINE COSTRUTTORI E LISTENER ***//
    
    private JPanel pannello = null;
    private ProdottoContinuativoPannello prodottoContinuativoPannello = null;
    private JPanel pannelloPulsanti = null;
    private JButton salva = null;
    
    /**
     * Builds the content pane and packs the window; reached only through this() from the manager
     * constructor.
     */
    private ProdottoContinuativoGestione() {
        initialize();
        pack();
    }
    
    private void initialize() {
        setContentPane(getPannello());
        setTitle("Farmaco / presidio sanitario continuativo");
    }
    
    private JPanel getPannello() {
        // Created on the first call and reused afterwards; the other getters follow the same
        // pattern, so repeated calls from isUnsaved and save return the same components.
        if (pannello == null) {
            BorderLayout borderLayout = new BorderLayout();
            borderLayout.setVgap(15);
            pannello = new JPanel();
            pannello.setLayout(borderLayout);
            pannello.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
            // The product panel fills the centre and the button row sits below it, separated by
            // the 15-pixel vertical gap.
            pannello.add(getProdottoContinuativoPannello(), BorderLayout.CENTER);
            pannello.add(getPannelloPulsanti(), BorderLayout.SOUTH);
        }
        return pannello;
    }
    
    private ProdottoContinuativoPannello getProdottoContinuativoPannello() {
        if (prodottoContinuativoPannello == null) {
            prodottoContinuativoPannello = new ProdottoContinuativoPannello();
        }
        return prodottoContinuativoPannello;
    }
    
    private JPanel getPannelloPulsanti() {
        if (pannelloPulsanti == null) {
            FlowLayout flowLayout = new FlowLayout();
            flowLayout.setVgap(0);
            pannelloPulsanti = new JPanel();
            pannelloPulsanti.setLayout(flowLayout);
            pannelloPulsanti.add(getSalva());
        }
        return pannelloPulsanti;
    }
    
    private JButton getSalva() {
        if (salva == null) {
            salva = new JButton();
            salva.setToolTipText("Salvare il farmaco o il presidio sanitario continuativo");
            salva.setMnemonic('S');
            salva.setPreferredSize(new Dimension(130, 30));
            salva.setText("Salva");
            salva.setIcon(Costanti.ICONASALVA);
            salva.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        save();
                        // dispose runs only if save did not throw, so a validation or save error
                        // keeps the form open for correction.
                        dispose();
                    } catch (Exception exc) {
                        // An exception with no message produces no dialog, and the form stays
                        // open.
                        if (exc.getMessage() != null) {
                            MessageBox.ok(exc.getMessage(), "Farmaco / presidio sanitario continuativo", JOptionPane.ERROR_MESSAGE);
                        }
                    }
                }
            });
        }
        return salva;
    }
    
}
