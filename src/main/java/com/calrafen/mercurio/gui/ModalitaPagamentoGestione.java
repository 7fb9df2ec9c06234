/*
 * Form that edits the description of one payment modality, or of a new one when built with null.
 * The constructor wraps the given model in a ModalitaPagamentoManager and fills the field from its
 * transfer object. save writes the field back to that object, validates, persists, and then
 * notifies every registered ModalitaPagamentoListener, such as the list form. The Salva button
 * runs save and disposes the form only on success.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ModalitaPagamentoManager;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.to.ModalitaPagamentoTO;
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

@SuppressWarnings("serial")
public class ModalitaPagamentoGestione extends Form {

  /*****************************************************************************/
  /*********************************** GUI *************************************/
  /*****************************************************************************/

  private class SalvaActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      try {
        save();
        ModalitaPagamentoGestione.this.dispose();
      } catch (Exception ex) {
        // A null message shows nothing and keeps the form open; messages come from valida or from
        // the generic save failure.
        if (ex.getMessage() != null) {
          MessageBox.ok(ex.getMessage(), "Modalità di pagamento", JOptionPane.ERROR_MESSAGE);
        }
      }
    }

  }

  /**
   * Notified after each successful save; the event carries no data about the change.
   */
  public interface ModalitaPagamentoListener extends EventListener {

    public void modalitaPagamentoChanged(AWTEvent e);

  }

  private ModalitaPagamentoManager       modalitaPagamentoManager;

  /**
   * Keyed by ModalitaPagamentoListener.class, the same key fireFamigliaChanged reads back.
   */
  private EventListenerList              modalitaPagamentoListeners = new EventListenerList();

  private JButton                        salva;
  private JLabel                         labelDescrizione;
  private JTextField                     descrizione;

  public ModalitaPagamentoGestione() {
    this(null);
  }

  public ModalitaPagamentoGestione(ModalitaPagamento modalitaPagamento) {
    super(false);
    setSize(430, 135);
    setTitle("Modalità di pagamento");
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
    salva.setToolTipText("Salvare la modalità di pagamento");
    salva.setMnemonic(KeyEvent.VK_S);
    salva.setBounds(145, 60, 130, 30);
    getContentPane().add(salva);
    salva.setText("Salva");
    salva.setIcon(Costanti.ICONASALVA);

    // With null, the manager is built with its no-argument constructor; either way, getTO then
    // supplies the initial text.
    modalitaPagamentoManager = modalitaPagamento == null ? new ModalitaPagamentoManager() : new ModalitaPagamentoManager(modalitaPagamento);
    descrizione.setText(getTO().getDescrizione());
    descrizione.setCaretPosition(0);
  }

  /*****************************************************************************/
  /********************************* METODI ************************************/
  /*****************************************************************************/

  @Override
  protected boolean isUnsaved() {
    salva.requestFocusInWindow();
    // Compares the manager's model description, passed through UtilitaString.removeNull, with the
    // field's text; any difference counts as unsaved.
    return !UtilitaString.removeNull(modalitaPagamentoManager.getMODEL().getDescrizione()).equals(this.descrizione.getText()) ? true : false;
  }

  @Override
  protected void save() throws Exception {
    salva.requestFocusInWindow();
    // The field is copied into the transfer object before validation, so valida checks the edited
    // value.
    getTO().setDescrizione(descrizione.getText());

    // Validation exceptions pass through unchanged so their messages reach the user; only failures
    // of salva are replaced by the generic message.
    modalitaPagamentoManager.valida();
    try {
      modalitaPagamentoManager.salva();
    } catch (Exception ex) {
      throw new Exception("Si è verificato un errore nel salvataggio della modalità di pagamento!");
    }
    // Listeners run only after salva has succeeded.
    fireFamigliaChanged();
  }

  public void addModalitaPagamentoListener(ModalitaPagamentoListener l) {
    modalitaPagamentoListeners.add(ModalitaPagamentoListener.class, l);
  }

  public void removeModalitaPagamentoListener(ModalitaPagamentoListener listener) {
    modalitaPagamentoListeners.remove(ModalitaPagamentoListener.class, listener);
  }

  public ModalitaPagamentoTO getTO() {
    return modalitaPagamentoManager.getTO();
  }

  /*****************************************************************************/
  /********************************* PRIVATE ***********************************/
  /*****************************************************************************/

  private void fireFamigliaChanged() {
    // AWTEvent is abstract, hence the empty anonymous subclass; the id lies above RESERVED_ID_MAX,
    // the range AWT leaves for user events, and the source is a new Object.
    AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
    };
    EventListener[] listeners = modalitaPagamentoListeners.getListeners(ModalitaPagamentoListener.class);
    for (int i = 0; i < listeners.length; i++) {
      ((ModalitaPagamentoListener) listeners[i]).modalitaPagamentoChanged(event);
    }
  }

}
