/*
 * Lists the SSN certificates issued to the patient of a given visit in a three-column table: Data,
 * Certificato, and a zero-width column 0 that holds the certificate object. Buttons, a double
 * click and the Delete and Insert keys open CertificatoSsnEmessoGestione to insert, view or repeat
 * a certificate, or delete the selected one after confirmation. The form registers itself as
 * listener on each dialog it opens. certificatoSsnEmessoChanged then reloads the rows through the
 * shared PazienteManager and selects the first row again. The form holds no editable data, so
 * isUnsaved returns false and save does nothing.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CertificatoSsnEmessoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.CertificatoSsnEmesso;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class CertificatoSsnEmessoElenco extends Form implements CertificatoSsnEmessoGestione.CertificatoSsnEmessoListener {

  /**
   * Each of these listeners only calls the protected method of the same name, so overriding that
   * method in a subclass changes the button's action.
   */
  protected class EliminaActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent evt) {
      elimina();
    }
  }

  protected class VisualizzaActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent evt) {
      visualizza();
    }
  }

  protected class InserisciActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent evt) {
      inserisci();
    }
  }

  protected class RipetiActionListener implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent evt) {
      ripeti();
    }
  }

  /**
   * Row count and cell values come from the certificati list loaded by aggiorna, not from
   * DefaultTableModel's own data vectors.
   */
  private class TabellaTableModel extends DefaultTableModel {

    private List<CertificatoSsnEmesso> certificati;

    /**
     * Loading here means the model needs visita to be set before it is constructed, because
     * aggiorna reaches visita through getPazienteManager.
     */
    public TabellaTableModel() {
      aggiorna();
    }

    /**
     * Fires a full data change, and JTable responds by clearing its selection; that is why callers
     * select row 0 again afterwards.
     */
    public void aggiorna() {
      certificati = getPazienteManager().getCertificatiSsnEmessi();
      fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
      // The null check covers calls made before aggiorna has assigned the list, such as any made
      // from the DefaultTableModel constructor, which runs first.
      return certificati == null ? 0 : certificati.size();
    }

    @Override
    public int getColumnCount() {
      // Column 0 is the hidden certificate object, 1 the date and 2 the description.
      return 3;
    }

    @Override
    public String getColumnName(final int column) {
      // Column 0 falls to the default branch and gets the header "*".
      switch (column) {
        case 1:
          return "Data";
        case 2:
          return "Certificato";
        default:
          return "*";
      }
    }

    @Override
    public boolean isCellEditable(final int row, final int column) {
      return false;
    }

    @Override
    public Object getValueAt(final int row, final int column) {
      // The row index must lie within certificati; columns other than 1 and 2 return the whole
      // certificate, which is how the selection methods get it back.
      CertificatoSsnEmesso certificatoSsnEmesso = certificati.get(row);
      switch (column) {
        case 1:
          return UtilitaDate.formatDataNormale(certificatoSsnEmesso.getData());
        case 2:
          return certificatoSsnEmesso.getDescrizione();
        default:
          // hidden column 0 carries the certificate itself
          return certificatoSsnEmesso;
      }
    }
  }

  protected class TabellaMouseListener extends MouseAdapter {

    @Override
    public void mouseClicked(final MouseEvent evt) {
      // doClick sends the double click through the Visualizza button, so it takes the same path as
      // a button press.
      if (evt.getClickCount() == 2) visualizza.doClick();
    }
  }

  protected class TabellaKeyListener extends KeyAdapter {

    @Override
    public void keyPressed(final KeyEvent evt) {
      // Only Delete and Insert have an effect; every other key is ignored.
      switch (evt.getKeyCode()) {
        case KeyEvent.VK_DELETE:
          elimina.doClick();
        break;
        case KeyEvent.VK_INSERT:
          inserisci.doClick();
        break;
        default:
        break;
      }
    }
  }

  /**
   * This is the visit whose patient supplies the list, and it is passed to the dialog for new and
   * repeated certificates.
   */
  private final Visita visita;
  /**
   * Created on the first call to getPazienteManager and reused afterwards.
   */
  private PazienteManager pazienteManager;

  private final JTable tabella;
  private final JScrollPane scrollPane;
  protected final JButton elimina;
  protected final JButton visualizza;
  protected final JButton inserisci;
  protected final JButton ripeti;

  public CertificatoSsnEmessoElenco(Visita v) {
    setSize(605, 330);
    setTitle("Certificati SSN");
    getContentPane().setLayout(null);

    scrollPane = new JScrollPane();
    scrollPane.setBounds(20, 20, 535, 220);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    getContentPane().add(scrollPane);

    tabella = new JTable();
    tabella.addMouseListener(new TabellaMouseListener());
    tabella.addKeyListener(new TabellaKeyListener());
    tabella.setRowHeight(23);
    tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    scrollPane.setViewportView(tabella);

    inserisci = new JButton();
    inserisci.addActionListener(new InserisciActionListener());
    inserisci.setToolTipText("Inserire un certificato");
    inserisci.setMnemonic(KeyEvent.VK_N);
    // The buttons never take focus, so after a click the table keeps it and its Delete and Insert
    // key listener still fires.
    inserisci.setFocusable(false);
    inserisci.setText("Inserisci");
    inserisci.setBounds(20, 255, 130, 30);
    getContentPane().add(inserisci);
    inserisci.setIcon(Costanti.ICONANUOVO);

    visualizza = new JButton();
    visualizza.addActionListener(new VisualizzaActionListener());
    visualizza.setToolTipText("Visualizzare un certificato");
    visualizza.setMnemonic(KeyEvent.VK_V);
    visualizza.setFocusable(false);
    visualizza.setText("Visualizza");
    visualizza.setBounds(155, 255, 130, 30);
    getContentPane().add(visualizza);
    visualizza.setIcon(Costanti.ICONAVISUALIZZA);

    elimina = new JButton();
    elimina.addActionListener(new EliminaActionListener());
    elimina.setToolTipText("Eliminare un certificato");
    elimina.setMnemonic(KeyEvent.VK_E);
    elimina.setFocusable(false);
    elimina.setText("Elimina");
    elimina.setBounds(290, 255, 130, 30);
    getContentPane().add(elimina);
    elimina.setIcon(Costanti.ICONAELIMINA);

    ripeti = new JButton();
    ripeti.addActionListener(new RipetiActionListener());
    ripeti.setToolTipText("Ripetere un certificato");
    ripeti.setMnemonic(KeyEvent.VK_R);
    ripeti.setFocusable(false);
    ripeti.setText("Ripeti");
    ripeti.setBounds(425, 255, 130, 30);
    getContentPane().add(ripeti);
    ripeti.setIcon(Costanti.ICONAMODIFICA);

    // visita has to be assigned before the table model below is created, since that model's
    // constructor already calls visita.getPaziente().
    visita = v;

    tabella.setModel(new TabellaTableModel());
    // Column 0 is squeezed to zero width to hide the certificate object. The visible columns total
    // 85 + 432 = 517 pixels of the 535-pixel scroll pane, leaving 18 pixels beside the vertical
    // scrollbar, which is always shown.
    tabella.getColumnModel().getColumn(0).setMinWidth(0);
    tabella.getColumnModel().getColumn(0).setMaxWidth(0);
    tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
    tabella.getColumnModel().getColumn(1).setMinWidth(85);
    tabella.getColumnModel().getColumn(1).setMaxWidth(85);
    tabella.getColumnModel().getColumn(1).setPreferredWidth(85);
    tabella.getColumnModel().getColumn(2).setMinWidth(432);
    tabella.getColumnModel().getColumn(2).setMaxWidth(432);
    tabella.getColumnModel().getColumn(2).setPreferredWidth(432);
    tabella.getTableHeader().setReorderingAllowed(false);
    if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);
  }

  @Override
  protected boolean isUnsaved() {
    return false;
  }

  @Override
  protected void save() throws Exception {
  }

  /**
   * Called by the dialogs opened from this form and directly by elimina with a null event; the
   * event is never read.
   */
  @Override
  public void certificatoSsnEmessoChanged(AWTEvent evt) {
    ((TabellaTableModel) tabella.getModel()).aggiorna();
    if (tabella.getRowCount() > 0) tabella.setRowSelectionInterval(0, 0);

  }

  private PazienteManager getPazienteManager() {
    // Builds the manager from visita's patient on first use and returns the same instance on every
    // later call.
    pazienteManager = (pazienteManager == null) ? new PazienteManager(visita.getPaziente()) : pazienteManager;
    return pazienteManager;
  }

  protected void inserisci() {
    CertificatoSsnEmessoGestione certificatoSsnEmessoGestione = new CertificatoSsnEmessoGestione(visita);
    certificatoSsnEmessoGestione.addCertificatoSsnEmessoListener(this);
    certificatoSsnEmessoGestione.setVisible(true);
  }

  protected void visualizza() {
    if (tabella.getSelectedRow() < 0) {
      MessageBox.ok("Selezionare un certificato!", "Certificati SSN", 0);
      return;
    }
    // The certificate is read from hidden column 0 of the selected row; no sorter is installed, so
    // view and model rows match.
    CertificatoSsnEmesso certificatoSsnEmesso = (CertificatoSsnEmesso) tabella.getValueAt(tabella.getSelectedRow(), 0);
    CertificatoSsnEmessoGestione certificatoSsnEmessoGestione = new CertificatoSsnEmessoGestione(certificatoSsnEmesso);
    certificatoSsnEmessoGestione.addCertificatoSsnEmessoListener(this);
    certificatoSsnEmessoGestione.setVisible(true);
  }

  protected void ripeti() {
    if (tabella.getSelectedRow() < 0) {
      MessageBox.ok("Selezionare un certificato!", "Certificati SSN", 0);
      return;
    }
    CertificatoSsnEmesso certificatoSsnEmesso = (CertificatoSsnEmesso) tabella.getValueAt(tabella.getSelectedRow(), 0);
    // Unlike visualizza, which passes only the certificate, ripeti passes the current visit
    // together with the selected certificate.
    CertificatoSsnEmessoGestione certificatoSsnEmessoGestione = new CertificatoSsnEmessoGestione(visita, certificatoSsnEmesso);
    certificatoSsnEmessoGestione.addCertificatoSsnEmessoListener(this);
    certificatoSsnEmessoGestione.setVisible(true);
  }

  protected void elimina() {
    if (tabella.getSelectedRow() < 0) {
      MessageBox.ok("Selezionare un certificato!", "Certificati SSN", 0);
      return;
    }
    CertificatoSsnEmesso certificatoSsnEmesso = (CertificatoSsnEmesso) tabella.getValueAt(tabella.getSelectedRow(), 0);
    // Deletion is refused when VisitaManager reports the certificate's own visit as not
    // modifiable, and no confirmation is asked in that case.
    if (!VisitaManager.staticManager.modificabile(certificatoSsnEmesso.getVisita())) {
      MessageBox.ok("Non è possibile eliminare un certificato già inviato all'integratore!", "Certificati SSN", 0);
    }
    else if (MessageBox.siNo("Eliminare il certificato selezionato?", "Certificati SSN", 3) == JOptionPane.YES_OPTION) {
      try {
        new CertificatoSsnEmessoManager(certificatoSsnEmesso).elimina();
        // The list is refreshed through the same path the dialogs use, with a null event.
        certificatoSsnEmessoChanged(null);
      }
      catch (Exception e) {
        // On failure only a generic message is shown, and the table is not reloaded.
        MessageBox.ok("Si è verificato un errore nell'eliminazione del certificato!", "Certificati SSN", 0);
      }
    }
  }
}
