/*
 * Lists the patients of a family that belong to the current doctor and opens the chosen one in the
 * session. The table model loads the list once through PazienteManager, and its hidden column 0
 * returns the Paziente object that the renderer and the Apri listener read. A double click on a
 * row goes through the Apri button, and patients with a cancellation date are drawn in the
 * disabled text colour. The table is read-only and the dialog saves nothing.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.Paziente;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * La finestra famiglia.
 */

public class PazienteFamiglia extends Modal
{
   private class ApriActionListener implements ActionListener
   {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
         // With no row selected nothing is opened and the dialog stays open.
         if (tabella.getSelectedRow() < 0)
         {
            MessageBox.ok("Selezionare un paziente!", "Famiglia", JOptionPane.ERROR_MESSAGE);
            return;
         }
         // Reference comparison: the patient that opened this dialog is not opened again, and the
         // dialog simply closes.
         if (tabella.getValueAt(tabella.getSelectedRow(), 0) != paziente)
         {
            Sessione.apriPaziente((Paziente) tabella.getValueAt(tabella.getSelectedRow(), 0));
         }
         setVisible(false);
      }
   }

   private class TabellaMouseListener extends MouseAdapter
   {
      @Override
      public void mouseClicked(final MouseEvent e)
      {
         // Double click reuses the Apri button, so it follows the same no-selection and
         // same-patient rules.
         if (e.getClickCount() == 2)
            apri.doClick();
      }
   }

   private class TabellaTableModel extends DefaultTableModel
   {
      private List<Paziente> pazienti;

      /**
       * Crea un'oggetto <code>TabellaTableModel</code>.
       * 
       * @param famigliaModel la famiglia corrente
       */

      public TabellaTableModel(final Famiglia famigliaModel)
      {
         // The family members are read once, limited to the current doctor from Sessione, and the
         // list is never refreshed afterwards.
         pazienti = PazienteManager.staticManager.getByFamiglia(famigliaModel, Sessione.getMedicoCorrente());
         fireTableDataChanged();
      }

      @Override
      public int getRowCount()
      {
         // A null list from getByFamiglia shows as an empty table instead of failing.
         return pazienti == null ? 0 : pazienti.size();
      }

      @Override
      public int getColumnCount()
      {
         // Columns are 0 hidden patient object, 1 surname, 2 name and 3 family role.
         return 4;
      }

      @Override
      public String getColumnName(final int columnIndex)
      {
         switch (columnIndex)
         {
            case 1:
               return "Cognome";
            case 2:
               return "Nome";
            case 3:
               return "Ruolo";
            // Nascosta
            default:
               return "*";
         }
      }

      @Override
      public Object getValueAt(final int rowIndex, final int columnIndex)
      {
         Paziente paziente = pazienti.get(rowIndex);
         switch (columnIndex)
         {
            case 1:
               return paziente.getCognome();
            case 2:
               return paziente.getNome();
            case 3:
               // A patient with no role gives a null cell, which the default renderer shows as
               // empty.
               return paziente.getRuoloFamiglia() == null ? null : paziente.getRuoloFamiglia().getDescrizione();
            default:
               // Column 0 returns the Paziente itself, read by the Apri listener and by the
               // renderer.
               return paziente;
         }
      }

      @Override
      public boolean isCellEditable(final int row, final int column)
      {
         // The table is view-only; the only action on a row is opening it.
         return false;
      }
   }

   private class TabellaTableCellRenderer extends DefaultTableCellRenderer
   {
      @Override
      public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
      {
         Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         // Unselected rows of patients with a cancellation date are redrawn as a new label with
         // the same text and background but the disabled foreground colour; selected rows keep the
         // normal highlight. The row index is passed straight to the model, as the table has no
         // sorter.
         if (!isSelected && ((Paziente) tabella.getModel().getValueAt(row, 0)).getDataCancellazione() != null)
         {
            JLabel label = new JLabel(((JLabel) component).getText());
            label.setOpaque(true);
            label.setBackground(component.getBackground());
            label.setForeground(Costanti.DISABLEDCELLFORECOLOR);
            component = label;
         }
         return component;
      }
   }

   /**
    * The patient that opened the dialog, kept only for the reference check in ApriActionListener.
    */
   private Paziente paziente;
   private JLabel labelFamiglia;
   private JTextField famiglia;
   private JButton apri;
   private JTable tabella;
   private JScrollPane scrollPane;

   /**
    * Costruisce un oggetto di tipo {@link PazienteFamiglia}.
    * 
    * @param paziente il paziente corrente
    * @param famigliaModel la famiglia corrente
    */
   public PazienteFamiglia(final Paziente paziente, final Famiglia famigliaModel)
   {
      setBounds(100, 100, 585, 290);
      setTitle("Famiglia");
      // Null layout: components are placed with fixed bounds.
      getContentPane().setLayout(null);

      scrollPane = new JScrollPane();
      scrollPane.setBounds(20, 50, 535, 150);
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      getContentPane().add(scrollPane, BorderLayout.CENTER);

      tabella = new JTable();
      tabella.addMouseListener(new TabellaMouseListener());
      tabella.setModel(new TabellaTableModel(famigliaModel));
      tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
      tabella.setRowHeight(23);
      tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      scrollPane.setViewportView(tabella);

      famiglia = new JTextField();
      famiglia.setEditable(false);
      famiglia.setFocusable(false);
      famiglia.setBounds(85, 20, 300, 23);
      getContentPane().add(famiglia);

      labelFamiglia = new JLabel();
      labelFamiglia.setBounds(20, 20, 65, 23);
      getContentPane().add(labelFamiglia);
      labelFamiglia.setText("Famiglia");
      labelFamiglia.setLabelFor(famiglia);

      apri = new JButton();
      apri.setBounds(223, 215, 130, 30);
      getContentPane().add(apri);
      apri.setFocusable(false);
      apri.addActionListener(new ApriActionListener());
      apri.setToolTipText("Aprire il paziente selezionato");
      apri.setMnemonic(KeyEvent.VK_A);
      apri.setText("Apri");
      apri.setIcon(Costanti.ICONAAPRI);

      this.paziente = paziente;
      // The family is read here without a null check, so famigliaModel must not be null; the table
      // model has already used it.
      famiglia.setText(famigliaModel.getDescrizione());

      // Zero width hides column 0 while its Paziente value stays reachable through the model.
      tabella.getColumnModel().getColumn(0).setMinWidth(0);
      tabella.getColumnModel().getColumn(0).setMaxWidth(0);
      tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

      tabella.getColumnModel().getColumn(1).setMinWidth(209);
      tabella.getColumnModel().getColumn(1).setMaxWidth(209);
      tabella.getColumnModel().getColumn(1).setPreferredWidth(209);

      tabella.getColumnModel().getColumn(2).setMinWidth(208);
      tabella.getColumnModel().getColumn(2).setMaxWidth(208);
      tabella.getColumnModel().getColumn(2).setPreferredWidth(209);

      tabella.getColumnModel().getColumn(3).setMinWidth(100);
      tabella.getColumnModel().getColumn(3).setMaxWidth(100);
      tabella.getColumnModel().getColumn(3).setPreferredWidth(100);

      // Reordering is blocked so that column indexes keep matching the model layout.
      tabella.getTableHeader().setReorderingAllowed(false);

      // The first row is selected when there is one, so Apri works without clicking a row first.
      if (tabella.getRowCount() > 0)
         tabella.setRowSelectionInterval(0, 0);
   }

   @Override
   protected boolean isUnsaved()
   {
      return false;
   }

   @Override
   protected void save() throws Exception
   {}
}
