/*
 * Edits one free certificate of the PERSONALI category in a dialog: a description capped at 100
 * characters, a price with two decimals and HTML text, plus a list of placeholders that a double
 * click writes into the editor as <:name:>. The constructor builds the layout and picks the page
 * format. It then binds a CertificatoLiberoManager to either a new certificate or the one passed
 * in, and fills the fields through inizializza. Modello can overwrite the fields from a chosen
 * template. Salva copies the fields into the manager's TO, validates, saves, notifies registered
 * listeners and closes the dialog.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.HTMLEditor;
import com.calrafen.mercurio.gui.component.HTMLEditor.HTMLPageFormat;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoLiberoManager;
import com.calrafen.mercurio.manager.CertificatoLiberoManager.CertificatoLiberoSegnaposto;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.dirty.CategoriaCertificatoLiberoConstants;
import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.to.CertificatoLiberoTO;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaRisorse;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

public class CertificatoLiberoPersonalizzatoGestione extends Form {

  /**
   * Receives a notification after each successful save; the event carries no data about the
   * certificate itself.
   */
  public interface CertificatoLiberoPersonalizzatoListener extends EventListener {

    public void certificatoLiberoPersonalizzatoChanged(final AWTEvent evt);
  }

  /**
   * Shows the template picker and reads its chosen certificate once setVisible returns, then
   * disposes it; a null choice leaves every field as it was.
   */
  private class ModelloActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent evt) {
      CertificatoLiberoEmessoModello certificatoLiberoPersonalizzatoModello = new CertificatoLiberoEmessoModello();
      certificatoLiberoPersonalizzatoModello.setVisible(true);
      CertificatoLibero certificatoLiberoSelezionato = certificatoLiberoPersonalizzatoModello.getCertificatoLibero();
      certificatoLiberoPersonalizzatoModello.dispose();
      if (certificatoLiberoSelezionato != null) {
        descrizione.setText(certificatoLiberoSelezionato.getDescrizione());
        prezzo.setValue(certificatoLiberoSelezionato.getPrezzo());
        // An exception while setting the HTML text is swallowed, and the description and price
        // already copied from the template stay in place.
        try {
          testo.setText(certificatoLiberoSelezionato.getTesto());
        }
        catch (Exception e) {
        }
        // Both carets go back to position 0, so the start of the loaded text is what shows.
        descrizione.setCaretPosition(0);
        testo.getCaret().setDot(0);
      }
    }
  }

  /**
   * The dialog closes only when save completes without an exception; otherwise it stays open and
   * shows the exception message, unless that message is null.
   */
  private class SalvaActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent evt) {
      try {
        save();
        dispose();
      }
      catch (Exception e) {
        if (e.getMessage() != null) MessageBox.ok(e.getMessage(), getTitle(), 0);
      }
    }
  }

  private final CertificatoLiberoManager certificatoLiberoManager;
  private final EventListenerList certificatoLiberoPersonalizzatoListeners = new EventListenerList();
  /**
   * Holds the editor text as read back right after loading. isUnsaved compares the editor against
   * this rather than against the TO text, so any difference between the stored string and the
   * editor's read-back form is not counted as a change.
   */
  private String sTesto;

  private final JButton modello;
  private final JButton salva;

  private final JLabel labelTesto;
  private final HTMLEditor testo;
  private final JLabel labelPrezzo;
  private final JNumeroTextField prezzo;
  private final JLabel labelDescrizione;
  private final JTextField descrizione;

  private final JLabel labelSegnaposto;

  private final JScrollPane segnapostoPane;
  private final JList segnaposto;

  public CertificatoLiberoPersonalizzatoGestione() {
    this(null);
  }

  /**
   * Null starts a new certificate in category PERSONALI. A non-null certificate must already be in
   * that category, or IllegalArgumentException is thrown after all widgets are built.
   */
  public CertificatoLiberoPersonalizzatoGestione(final CertificatoLibero certificatoLiberoPersonalizzato) {
    setSize(740, 665);
    setTitle("Certificato libero personalizzato");
    getContentPane().setLayout(null);
    descrizione = new JTextField();
    descrizione.setBounds(120, 20, 300, 23);
    descrizione.setDocument(new NumeroMassimoCaratteriDocument(100));
    getContentPane().add(descrizione);

    labelDescrizione = new JLabel();
    labelDescrizione.setLabelFor(descrizione);
    labelDescrizione.setText("Descrizione");
    labelDescrizione.setBounds(20, 20, 100, 23);
    getContentPane().add(labelDescrizione);

    prezzo = new JNumeroTextField();
    prezzo.setHorizontalAlignment(SwingConstants.TRAILING);
    prezzo.setDecimali(2);
    prezzo.setBounds(120, 45, 100, 23);
    getContentPane().add(prezzo);

    labelPrezzo = new JLabel();
    labelPrezzo.setLabelFor(prezzo);
    labelPrezzo.setText("Prezzo");
    labelPrezzo.setBounds(20, 45, 100, 23);
    getContentPane().add(labelPrezzo);

    testo = new HTMLEditor();
    testo.setBounds(20, 100, 400, 400);
    getContentPane().add(testo);

    labelTesto = new JLabel();
    labelTesto.setLabelFor(testo);
    labelTesto.setText("Testo");
    labelTesto.setBounds(20, 85, 100, 15);
    getContentPane().add(labelTesto);

    salva = new JButton();
    salva.addActionListener(new SalvaActionListener());
    salva.setToolTipText("Salvare il certificato personalizzato");
    salva.setMnemonic(KeyEvent.VK_S);
    salva.setBounds(375, 590, 130, 30);
    getContentPane().add(salva);
    salva.setText("Salva");
    salva.setIcon(Costanti.ICONASALVA);

    modello = new JButton();
    modello.addActionListener(new ModelloActionListener());
    modello.setToolTipText("Crea un certificato personalizzato da un modello");
    modello.setMnemonic(KeyEvent.VK_M);
    modello.setText("Modello");
    modello.setBounds(240, 590, 130, 30);
    getContentPane().add(modello);
    modello.setIcon(Costanti.ICONAMODELLO);

    // The list holds every value of CertificatoLiberoSegnaposto. A double click with an entry
    // selected passes the token <:name:> to the editor's replaceSelection; for example, a
    // placeholder named X becomes <:X:>.
    segnaposto = new JList(CertificatoLiberoManager.CertificatoLiberoSegnaposto.values());
    segnaposto.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    segnaposto.addMouseListener(new MouseAdapter() {

      @Override
      public void mouseClicked(MouseEvent me) {
        if (me.getClickCount() == 2) {
          CertificatoLiberoSegnaposto segnaposto1 = (CertificatoLiberoSegnaposto) segnaposto.getSelectedValue();
          if (segnaposto1 != null) testo.replaceSelection("<:" + segnaposto1.nomeSegnaposto() + ":>");
        }
      }
    });

    segnapostoPane = new JScrollPane();
    segnapostoPane.setBounds(525, 45, 200, 455);
    segnapostoPane.setViewportView(segnaposto);
    // The list never takes keyboard focus, so clicking it leaves focus with the editor that
    // receives the token.
    segnaposto.setFocusable(false);
    getContentPane().add(segnapostoPane);

    labelSegnaposto = new JLabel();
    labelSegnaposto.setLabelFor(segnapostoPane);
    labelSegnaposto.setText("Segnaposto");
    labelSegnaposto.setBounds(525, 20, 200, 23);
    getContentPane().add(labelSegnaposto);

    // The A4 certificate format is used unless the current doctor's free-certificate printer
    // setting equals "5", which selects A5; removeNull keeps a null setting from failing the
    // comparison. Any exception here is ignored, and the page format or style sheet is then left
    // unset.
    try {
      HTMLPageFormat pageFormat = HTMLPageFormat.getPORTRAIT_CERTLIB_A4();
      ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
      if (impostazioneMedico != null && UtilitaString.removeNull(impostazioneMedico.getStampanteCertificatiLiberi()).equals("5")) pageFormat = HTMLPageFormat.getPORTRAIT_CERTLIB_A5();
      testo.setPageFormat(pageFormat);
      testo.addStyleSheet(UtilitaRisorse.getCertificatoViewStyleSheet());
    }
    catch (Exception e) {
    }

    if (certificatoLiberoPersonalizzato == null) {
      certificatoLiberoManager = new CertificatoLiberoManager();
      getTO().setCategoria(CategoriaCertificatoLiberoConstants.PERSONALI);
    }
    else {
      if (CategoriaCertificatoLiberoConstants.PERSONALI != certificatoLiberoPersonalizzato.getCategoria()) throw new IllegalArgumentException("CategoriaCertificatoLiberoConstants.PERSONALI != certificatoLiberoPersonalizzato.getCategoria()");
      certificatoLiberoManager = new CertificatoLiberoManager(certificatoLiberoPersonalizzato);
    }
    inizializza();
  }

  /**
   * Requesting focus on Salva first takes focus away from the field being edited before the values
   * are read. Description and price are compared with the manager's model, not the TO, so a
   * template loaded with Modello counts as unsaved.
   */
  @Override
  protected boolean isUnsaved() {
    salva.requestFocusInWindow();
    return (!UtilitaString.removeNull(certificatoLiberoManager.getMODEL().getDescrizione()).equals(descrizione.getText()) || !UtilitaDouble.equals(prezzo.getValue(), certificatoLiberoManager.getMODEL().getPrezzo()) || !sTesto.equals(testo.getText()));
  }

  @Override
  protected void save() throws Exception {
    salva.requestFocusInWindow();
    getTO().setDescrizione(descrizione.getText());
    getTO().setPrezzo(prezzo.getValue());
    getTO().setTesto(testo.getText());
    certificatoLiberoManager.valida();
    try {
      certificatoLiberoManager.salva();
    }
    catch (Exception e) {
      throw new Exception("Si è verificato un errore nel salvataggio del certificato!");
    }
    fireCertificatoLiberoPersonalizzatoChanged();
  }

  /**
   * Listeners are kept in the EventListenerList under the CertificatoLiberoPersonalizzatoListener
   * class key, which getListeners reads back when firing.
   */
  public void addCertificatoLiberoPersonalizzatoListener(final CertificatoLiberoPersonalizzatoListener listener) {
    certificatoLiberoPersonalizzatoListeners.add(CertificatoLiberoPersonalizzatoListener.class, listener);
  }

  public void removeCertificatoLiberoPersonalizzatoListener(final CertificatoLiberoPersonalizzatoListener listener) {
    certificatoLiberoPersonalizzatoListeners.remove(CertificatoLiberoPersonalizzatoListener.class, listener);
  }

  public CertificatoLiberoTO getTO() {
    return certificatoLiberoManager.getTO();
  }

  /**
   * Must run after certificatoLiberoManager is assigned, because it reads through getTO. Its last
   * step reads the editor back to set the sTesto baseline that isUnsaved uses.
   */
  private void inizializza() {
    descrizione.setText(getTO().getDescrizione());
    prezzo.setValue(getTO().getPrezzo());
    testo.setText(getTO().getTesto());
    descrizione.setCaretPosition(0);
    testo.getCaret().setDot(0);
    sTesto = testo.getText();
  }

  private void fireCertificatoLiberoPersonalizzatoChanged() {
    // AWTEvent is abstract, hence the empty anonymous subclass. The source is a fresh Object, and
    // the id is one past AWTEvent.RESERVED_ID_MAX, outside the range AWT reserves.
    AWTEvent evt = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {
    };
    for (CertificatoLiberoPersonalizzatoListener l : certificatoLiberoPersonalizzatoListeners.getListeners(CertificatoLiberoPersonalizzatoListener.class))
      l.certificatoLiberoPersonalizzatoChanged(evt);
  }
}
