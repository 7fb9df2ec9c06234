/*
 * Collects an examination result as a date plus a short text, and offers a table of stored results
 * to copy from. The table model reads the list from
 * RisultatoAccertamentoPrescrittoEsitoManager.getElenco, keeps each whole object in a hidden
 * zero-width column 0 and shows its description in column 1. Selecting a row, by mouse or by arrow
 * keys caught through a toolkit-wide key listener, copies that description into risultato. Salva
 * needs a date or non-blank text, sets confermato and hides the window; dispose unregisters the
 * toolkit listener.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RisultatoAccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.model.RisultatoAccertamentoPrescrittoEsito;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class AccertamentoPrescrizioneEsito extends Modal {

  private class SalvaActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // Save is refused only when both are empty. Either one alone is enough: a date with a blank
      // or spaces-only result passes.
      if (data.getValue() == null && risultato.getText().trim().equals("")) {
        MessageBox.ok("E' necessario compilare almeno un dato!", "Esiti", 0);
        return;
      }
      confermato = true;
      setVisible(false);
    }

  }

  private class TabellaListSelectionListener implements ListSelectionListener {

    @Override
    public void valueChanged(ListSelectionEvent e) {
      // Ignores intermediate events while the selection is still changing and acts only once
      // exactly one row is selected.
      if (!e.getValueIsAdjusting() && tabella.getSelectedRowCount() == 1) {
        // When risultato has focus, focus moves to data before the text is replaced and comes back
        // afterwards; otherwise focus is left alone.
        boolean risultatoFocused = risultato.hasFocus();
        if (risultatoFocused) {
          data.requestFocusInWindow();
        }
        // Column 0 returns the entity itself, so this cast reaches its description for the text
        // field.
        risultato.setText(((RisultatoAccertamentoPrescrittoEsito) tabella.getValueAt(tabella.getSelectedRow(), 0)).getDescrizione());
        if (risultatoFocused) {
          risultato.requestFocusInWindow();
        }
      }
    }

  }

  private class TabellaTableModel extends DefaultTableModel {

    private List<RisultatoAccertamentoPrescrittoEsito> risultati;

    public TabellaTableModel(List<RisultatoAccertamentoPrescrittoEsito> risultati) {
      this.risultati = risultati;
    }

    @Override
    public int getRowCount() {
      // A null list gives an empty table instead of failing.
      return risultati == null ? 0 : risultati.size();
    }

    @Override
    public int getColumnCount() {
      return 2;
    }

    @Override
    public String getColumnName(int columnIndex) {
      // Any column other than 1 gets the placeholder header "*", which covers column 0, the column
      // that holds the object.
      switch (columnIndex) {
      case 1:
        return "Risultato";
      }
      return "*";
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
      RisultatoAccertamentoPrescrittoEsito risultato = risultati.get(rowIndex);
      switch (columnIndex) {
      case 1:
        return risultato.getDescrizione();
      }
      // Every column except 1 returns the whole entity; the selection listener relies on this for
      // column 0.
      return risultato;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
      return false;
    }

  }

  private boolean confermato = false;
  private JButton salva;
  private JTable tabella;
  private JScrollPane scrollPane;
  private JLabel labelRisultato;
  private JTextField risultato;
  private JLabel labelData;
  private JDataTextField data;

  public AccertamentoPrescrizioneEsito() {
    super();

    setBounds(100, 100, 320, 300);
    setTitle("Esito");
    getContentPane().setLayout(null);

    data = new JDataTextField();
    data.setBounds(90, 20, 100, 23);
    getContentPane().add(data);

    labelData = new JLabel();
    labelData.setLabelFor(data);
    labelData.setText("Data");
    labelData.setBounds(20, 20, 70, 23);
    getContentPane().add(labelData);

    risultato = new JTextField();
    risultato.setBounds(90, 45, 200, 23);
    risultato.setDocument(new NumeroMassimoCaratteriDocument(20));
    getContentPane().add(risultato);

    labelRisultato = new JLabel();
    labelRisultato.setLabelFor(risultato);
    labelRisultato.setText("Risultato");
    labelRisultato.setBounds(20, 45, 70, 23);
    getContentPane().add(labelRisultato);

    scrollPane = new JScrollPane();
    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setBounds(20, 70, 270, 140);
    getContentPane().add(scrollPane);

    tabella = new JTable();
    // The list of results is loaded once, while the constructor runs.
    tabella.setModel(new TabellaTableModel(new RisultatoAccertamentoPrescrittoEsitoManager().getElenco()));
    tabella.setRowHeight(23);
    tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The table never takes focus, so keyboard focus stays on the fields and Up/Down reach the
    // table only through the toolkit listener below.
    tabella.setFocusable(false);
    scrollPane.setViewportView(tabella);
    tabella.getSelectionModel().addListSelectionListener(new TabellaListSelectionListener());

    salva = new JButton();
    salva.addActionListener(new SalvaActionListener());
    salva.setMnemonic('S');
    salva.setText("Salva");
    salva.setBounds(91, 225, 130, 30);
    salva.setToolTipText("Salvare l'esito");
    getContentPane().add(salva);
    salva.setIcon(Costanti.ICONASALVA);

    // Zero width hides column 0 while its object stays readable through getValueAt. Column 1 gets
    // 252 of the scroll pane's 270 pixels, leaving room for the vertical bar that is always shown.
    tabella.getColumnModel().getColumn(0).setMinWidth(0);
    tabella.getColumnModel().getColumn(0).setMaxWidth(0);
    tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
    tabella.getColumnModel().getColumn(1).setMinWidth(252);
    tabella.getColumnModel().getColumn(1).setMaxWidth(252);
    tabella.getColumnModel().getColumn(1).setPreferredWidth(252);
    tabella.getTableHeader().setReorderingAllowed(false);

    // Selecting the first row fires the selection listener, so risultato starts filled with the
    // first description.
    if (tabella.getRowCount() > 0) {
      tabella.setRowSelectionInterval(0, 0);
    }

    // Registered with the toolkit, this listener receives key events for every window of the
    // application. It therefore acts only when this frame is selected, only on key press, and only
    // when focus is not a combo box or inside one, which leaves the arrows to combos.
    awtEventListener = new AWTEventListener() {

      @Override
      public void eventDispatched(AWTEvent event) {
        // The cast holds because the listener is registered with KEY_EVENT_MASK only.
        KeyEvent key = (KeyEvent) event;
        if (!(isSelected() && key.getID() == KeyEvent.KEY_PRESSED && getFocusOwner() != null && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox))) {
          return;
        }

        switch (key.getKeyCode()) {
        case KeyEvent.VK_UP:
          scorri(false);
          break;
        case KeyEvent.VK_DOWN:
          scorri(true);
          break;
        }

      }
    };
    Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
  }

  @Override
  protected boolean isUnsaved() {
    return false;
  }

  @Override
  protected void save() throws Exception {
  }

  private AWTEventListener awtEventListener;

  @Override
  public void dispose() {
    // Without this removal the toolkit keeps the listener, and through it this window, after the
    // window is closed.
    Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
    super.dispose();
  }

  public Date getData() {
    return data.getValue();
  }

  /**
   * Returns the raw text, surrounding spaces included; only the Salva check trims it.
   */
  public String getRisultato() {
    return risultato.getText();
  }

  public boolean isConfermato() {
    return confermato;
  }

  /**
   * Moves the single selection one row down when giu is true and one row up otherwise, stopping at
   * the ends; with no selection it starts at row 0. With 5 rows and row 4 selected, Down leaves
   * row 4 selected; with row 2 selected, Up selects row 1.
   */
  private void scorri(boolean giu) {
    if (tabella.getRowCount() > 0) {
      if (tabella.getSelectedRow() < 0) {
        tabella.setRowSelectionInterval(0, 0);
      }
      else {
        if (giu) {
          if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
            tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
          }
        }
        else {
          if (tabella.getSelectedRow() > 0) {
            tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
          }
        }
      }

      // Scrolls the table so the new row is visible; the zero-width column 0 still gives the row's
      // vertical position.
      tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
    }
  }

}
