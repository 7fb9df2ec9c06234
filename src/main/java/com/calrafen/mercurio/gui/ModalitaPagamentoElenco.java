/*
 * Lists the payment modalities from ModalitaPagamentoManager.staticManager in a two-column table
 * and lets the user insert, edit and delete them. Buttons, a double click and the Insert/Delete
 * keys all lead to the same private methods. Insert and edit open a ModalitaPagamentoGestione form
 * with this list registered as its listener. A successful save then calls
 * modalitaPagamentoChanged, which reloads the table model and selects the first row. Deletion goes
 * through a manager built on the selected object and then refreshes the same way.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ModalitaPagamentoManager;
import com.calrafen.mercurio.model.ModalitaPagamento;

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
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public class ModalitaPagamentoElenco extends Form implements ModalitaPagamentoGestione.ModalitaPagamentoListener {

  /*****************************************************************************/
  /*********************************** GUI *************************************/
  /*****************************************************************************/

  private class EliminaActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      elimina();
    }

  }

  private class ModificaActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      modifica();
    }

  }

  private class InserisciActionListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
      inserisci();
    }

  }

  private class TabellaMouseListener extends MouseAdapter {

    public void mouseClicked(MouseEvent e) {
      // The double click goes through modifica's button, so the same no-selection check applies.
      if (e.getClickCount() == 2) {
        modifica.doClick();
      }
    }

  }

  private class TabellaKeyListener extends KeyAdapter {

    public void keyPressed(KeyEvent e) {
      // The Delete and Insert keys reuse the button actions; Delete still asks for confirmation.
      switch (e.getKeyCode()) {
        case KeyEvent.VK_DELETE:
          elimina.doClick();
          break;
        case KeyEvent.VK_INSERT:
          inserisci.doClick();
          break;
      }
    }

  }

  /**
   * Reads from the list it holds: column 0 returns the ModalitaPagamento itself and is hidden by
   * the constructor, and column 1 shows its description.
   */
  private class TabellaTableModel extends DefaultTableModel {

    List<ModalitaPagamento> modalitasPagamento;

    public TabellaTableModel() {
      aggiorna();
    }

    public void aggiorna() {
      // Reloads the whole list from the shared manager. fireTableDataChanged makes JTable drop its
      // selection, which is why modalitaPagamentoChanged reselects row 0.
      this.modalitasPagamento = ModalitaPagamentoManager.staticManager.getElenco();
      this.fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
      // A null list shows as an empty table rather than failing.
      return modalitasPagamento == null ? 0 : modalitasPagamento.size();
    }

    @Override
    public int getColumnCount() {
      return 2;
    }

    @Override
    public String getColumnName(int columnIndex) {
      switch (columnIndex) {
        case 1:
          return "Modalità di pagamento";
        default:
          return "*";
      }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      // rowIndex is a model index; with no sorter set, it equals the view row that callers pass.
      ModalitaPagamento modalitaPagamento = modalitasPagamento.get(rowIndex);
      switch (columnIndex) {
        case 1:
          return modalitaPagamento.getDescrizione();
        default:
          return modalitaPagamento;
      }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      // No cell is editable; changes go only through the Gestione form.
      return false;
    }

  }

  private JButton        elimina;

  private JButton        modifica;

  private JButton        inserisci;

  private JTable         tabella;

  private JScrollPane    scrollPane;

  public ModalitaPagamentoElenco() {
    super(false);
    setSize(450, 260);
    setTitle("Modalità di pagamento");
    getContentPane().setLayout(null);

    scrollPane = new JScrollPane();
    scrollPane.setBounds(20, 20, 400, 150);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    getContentPane().add(scrollPane);

    tabella = new JTable();
    tabella.addMouseListener(new TabellaMouseListener());
    tabella.addKeyListener(new TabellaKeyListener());
    tabella.setModel(new TabellaTableModel());
    tabella.setRowHeight(23);
    tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    scrollPane.setViewportView(tabella);

    inserisci = new JButton();
    inserisci.addActionListener(new InserisciActionListener());
    inserisci.setToolTipText("Inserire una modalità di pagamento");
    inserisci.setMnemonic(KeyEvent.VK_N);
    // The buttons are not focusable, so clicking them leaves focus on the table and its
    // Insert/Delete keys keep working.
    inserisci.setFocusable(false);
    inserisci.setText("Inserisci");
    inserisci.setBounds(20, 185, 130, 30);
    getContentPane().add(inserisci);
    inserisci.setIcon(Costanti.ICONANUOVO);

    modifica = new JButton();
    modifica.addActionListener(new ModificaActionListener());
    modifica.setToolTipText("Modificare una modalità di pagamento");
    modifica.setMnemonic(KeyEvent.VK_M);
    modifica.setFocusable(false);
    modifica.setText("Modifica");
    modifica.setBounds(155, 185, 130, 30);
    getContentPane().add(modifica);
    modifica.setIcon(Costanti.ICONAMODIFICA);

    elimina = new JButton();
    elimina.addActionListener(new EliminaActionListener());
    elimina.setToolTipText("Eliminare una modalità di pagamento");
    elimina.setMnemonic(KeyEvent.VK_E);
    elimina.setFocusable(false);
    elimina.setText("Elimina");
    elimina.setBounds(290, 185, 130, 30);
    getContentPane().add(elimina);
    elimina.setIcon(Costanti.ICONAELIMINA);

    // Column 0 carries the object for modifica and elimina and is collapsed to zero width; column
    // 1 is fixed at 382 px.
    tabella.getColumnModel().getColumn(0).setMinWidth(0);
    tabella.getColumnModel().getColumn(0).setMaxWidth(0);
    tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
    tabella.getColumnModel().getColumn(1).setMinWidth(382);
    tabella.getColumnModel().getColumn(1).setMaxWidth(382);
    tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
    // Reordering is off, so view column 0 stays the hidden object column that modifica reads
    // through tabella.getValueAt.
    tabella.getTableHeader().setReorderingAllowed(false);
  }

  /*****************************************************************************/
  /********************************* METODI ************************************/
  /*****************************************************************************/

  @Override
  protected boolean isUnsaved() {
    // This list has nothing to save: isUnsaved always reports false and save does nothing.
    return false;
  }

  @Override
  protected void save() throws Exception {
  }

  /**
   * Called by the editor after a save and by elimina with a null event, which is not read; it
   * selects the first row only when the list is not empty.
   */
  public void modalitaPagamentoChanged(AWTEvent e) {
    ((TabellaTableModel) tabella.getModel()).aggiorna();
    if (tabella.getRowCount() > 0) {
      tabella.setRowSelectionInterval(0, 0);
    }
  }

  /*****************************************************************************/
  /********************************* PRIVATE ***********************************/
  /*****************************************************************************/

  private void inserisci() {
    // A Gestione built without a model is used for a new entry.
    ModalitaPagamentoGestione modalitaPagamentoGestione = new ModalitaPagamentoGestione();
    modalitaPagamentoGestione.addModalitaPagamentoListener(this);
    modalitaPagamentoGestione.setVisible(true);
  }

  private void modifica() {
    // -1 means no row is selected.
    if (tabella.getSelectedRow() < 0) {
      MessageBox.ok("Selezionare una modalità di pagamento!", "Modalità di pagamento", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Reads view column 0, the hidden column holding the ModalitaPagamento.
    ModalitaPagamentoGestione modalitaPagamentoGestione = new ModalitaPagamentoGestione((ModalitaPagamento) tabella.getValueAt(tabella.getSelectedRow(), 0));
    modalitaPagamentoGestione.addModalitaPagamentoListener(this);
    modalitaPagamentoGestione.setVisible(true);
  }

  private void elimina() {
    if (tabella.getSelectedRow() < 0) {
      MessageBox.ok("Selezionare una modalità di pagamento!", "Modalità di pagamento", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // A return of 0 is taken as the yes answer.
    if (MessageBox.siNo("Eliminare la modalità di pagamento selezionata?", "Modalità di pagamento", JOptionPane.QUESTION_MESSAGE) == 0) {
      try {
        // Any failure leaves the table as it was and shows one generic message.
        new ModalitaPagamentoManager((ModalitaPagamento) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
        modalitaPagamentoChanged(null);
      } catch (Exception e) {
        MessageBox.ok("Si è verificato un errore nell'eliminazione della modalità di pagamento!", "Modalità di pagamento", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

}
