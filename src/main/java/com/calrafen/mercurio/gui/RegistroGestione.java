/*
 * Shows a form for one Registro, with its description and the date and number of its last invoice,
 * backed by a RegistroManager. The constructor loads the field values from the manager's transfer
 * object. On Salva, save copies the fields back into it, validates, persists, and then notifies
 * every registered RegistroListener. isUnsaved compares the fields with the manager's model rather
 * than with the transfer object.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RegistroManager;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.to.RegistroTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

public class RegistroGestione extends Form {
    
    // FormManager:
    
    private RegistroManager registroManager;
    
    // Listeners:
    
    private class SalvaActionListener implements ActionListener {
        /**
         * dispose runs only when save completes. Any exception keeps the form open for correction.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                save();
                dispose();
            } catch (Exception ex) {
                // An exception with a null message is swallowed without any dialog, and the form
                // just stays open.
                if (ex.getMessage() != null) {
                    MessageBox.ok(ex.getMessage(), "Registro", 0);
                }
            }
        }
    }
    
    // Event:
    
    public interface RegistroListener extends EventListener {
        public void registroChanged(AWTEvent e);
    }
    
    // Variables:
    
    private EventListenerList registroListeners = new EventListenerList();
    
    // Components:
    
    private JButton salva;
    private JLabel labelNumeroUltimaFattura;
    private JNumeroTextField numeroUltimaFattura;
    private JLabel labelDataUltimaFattura;
    private JDataTextField dataUltimaFattura;
    private JPanel pannelloUltimaFattura;
    private JLabel labelDescrizione;
    private JTextField descrizione;
    
    // Constructors:
    
    public RegistroGestione() {
        this(null);
    }
    /**
     * A null registro builds an empty RegistroManager for a new record, and anything else edits
     * the given one.
     */
    public RegistroGestione(Registro registro) {
        super(false);
        setSize(430, 200);
        setTitle("Registro");
        getContentPane().setLayout(null);
        
        // Descrizione
        
        descrizione = new JTextField();
        descrizione.setBounds(100, 20, 300, 23);
        // The document limits the description to at most 100 characters.
        descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
        getContentPane().add(descrizione);
        labelDescrizione = new JLabel();
        labelDescrizione.setLabelFor(descrizione);
        labelDescrizione.setText("Descrizione");
        labelDescrizione.setBounds(20, 20, 80, 23);
        getContentPane().add(labelDescrizione);
        
        // pannelloUltimaFattura
        
        pannelloUltimaFattura = new JPanel();
        pannelloUltimaFattura.setLayout(null);
        pannelloUltimaFattura.setBorder(new TitledBorder(new EtchedBorder(), " Ultima fattura ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        pannelloUltimaFattura.setBounds(20, 55, 380, 55);
        getContentPane().add(pannelloUltimaFattura);
        
        // dataUltimaFattura
        
        dataUltimaFattura = new JDataTextField();
        dataUltimaFattura.setBounds(55, 20, 100, 23);
        pannelloUltimaFattura.add(dataUltimaFattura);
        labelDataUltimaFattura = new JLabel();
        labelDataUltimaFattura.setText("Data");
        labelDataUltimaFattura.setBounds(20, 20, 35, 23);
        pannelloUltimaFattura.add(labelDataUltimaFattura);
        
        // numeroUltimaFattura
        
        numeroUltimaFattura = new JNumeroTextField();
        numeroUltimaFattura.setHorizontalAlignment(JNumeroTextField.TRAILING);
        numeroUltimaFattura.setBounds(260, 20, 100, 23);
        pannelloUltimaFattura.add(numeroUltimaFattura);
        labelNumeroUltimaFattura = new JLabel();
        labelNumeroUltimaFattura.setText("Numero");
        labelNumeroUltimaFattura.setBounds(205, 20, 55, 23);
        pannelloUltimaFattura.add(labelNumeroUltimaFattura);
        
        // Salva
        
        salva = new JButton();
        salva.setBounds(145, 125, 130, 30);
        salva.addActionListener(new SalvaActionListener());
        salva.setToolTipText("Salvare il registro");
        salva.setMnemonic(KeyEvent.VK_S);
        salva.setText("Salva");
        salva.setIcon(Costanti.ICONASALVA);
        getContentPane().add(salva);
        
        // Manager:
        
        registroManager = registro == null ? new RegistroManager() : new RegistroManager(registro);
        
        // Inizializzazione componenti:
        
        descrizione.setText(getTO().getDescrizione());
        dataUltimaFattura.setValue(getTO().getDataUltimaFattura());
        numeroUltimaFattura.setValue(getTO().getNumeroUltimaFattura());
        
        // Puts the caret at the start, so a long description shows its beginning.
        descrizione.setCaretPosition(0);
    }
    
    @Override
    protected boolean isUnsaved() {
        // Focus is moved to the Salva button before any field is read.
        salva.requestFocusInWindow();
        // The model's description goes through UtilitaString.removeNull before the plain equals
        // against the field text.
        if (!UtilitaString.removeNull(registroManager.getMODEL().getDescrizione()).equals(descrizione.getText()))
            return true;
        if (!UtilitaDate.equalsWithoutTime(dataUltimaFattura.getValue(), registroManager.getMODEL().getDataUltimaFattura()))
            return true;
        Double value;
        // The field holds a Double and the model an Integer, so the field is truncated first. For
        // example, 12.9 becomes 12 and matches a stored 12, while an empty field stays null.
        if (!UtilitaInteger.equals(registroManager.getMODEL().getNumeroUltimaFattura(),
                (value = numeroUltimaFattura.getValue()) == null ? null : value.intValue()))
            return true;
        return false;
    }
    
    @Override
    protected void save() throws Exception {
        salva.requestFocusInWindow();
        // The fields are copied into the transfer object before valida, so validation sees what
        // the user typed.
        getTO().setDescrizione(descrizione.getText());
        getTO().setDataUltimaFattura(dataUltimaFattura.getValue());
        Double value;
        // Same conversion as in isUnsaved: intValue truncates, so 7.6 is saved as 7, and null
        // stays null.
        getTO().setNumeroUltimaFattura((value = numeroUltimaFattura.getValue()) == null ? null : value.intValue());
        // Kept outside the try, so a validation exception reaches SalvaActionListener with its own
        // message and is shown to the user.
        registroManager.valida();
        try {
            registroManager.salva();
        } catch (Exception ex) {
            // Any persistence failure is replaced by a generic message, and the original exception
            // is not passed on.
            throw new Exception("Si è verificato un errore nel salvataggio del registro!");
        }
        // Reached only after salva succeeds, so listeners never refresh after a failed save.
        fireRegistroChanged();
    }
    
    public void addRegistroListener(RegistroListener listener) {
        registroListeners.add(RegistroListener.class, listener);
    }
    
    public void removeRegistroListener(RegistroListener listener) {
        registroListeners.remove(RegistroListener.class, listener);
    }
    
    public RegistroTO getTO() {
        return registroManager.getTO();
    }
    
    private void fireRegistroChanged() {
        {
            // AWTEvent is abstract, hence the empty subclass. IDs above RESERVED_ID_MAX are the
            // range AWT leaves for application events, and a fresh Object serves as the source.
            AWTEvent event = new AWTEvent(new Object(), java.awt.AWTEvent.RESERVED_ID_MAX + 1) {};
            
            // The same event instance goes to every listener in registration order. An exception
            // from one listener stops the loop and propagates out of save.
            EventListener[] listeners = registroListeners.getListeners(RegistroListener.class);
            for (int i = 0; i < listeners.length; i++) {
                ((RegistroListener) listeners[i]).registroChanged(event);
            }
        }
    }
}
