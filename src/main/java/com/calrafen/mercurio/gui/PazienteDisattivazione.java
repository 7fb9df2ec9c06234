/*
 * Shows a list of patients to deactivate, each with a checkbox that starts ticked, and deactivates
 * every ticked one when Conferma is pressed. Column 0 of the table model is hidden and returns the
 * PazienteSelezione row object, which is how the button listeners and Conferma reach each row's
 * flag and patient. The Tutti and Nessuno buttons and the Space key change those flags, and the
 * renderer and editor draw them as centred checkboxes. The constructor registers a Toolkit-wide
 * key listener so Enter triggers Conferma, and dispose() must run to unregister it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class PazienteDisattivazione extends Modal
{
   private class ConfermaActionListener implements ActionListener
   {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
         boolean errore = false;
         // Rows are handled one by one, and a failed save only raises the flag, so the remaining
         // ticked patients are still deactivated and the user gets a single error message at the
         // end.
         for (int i = 0; i < tabella.getRowCount(); i++)
         {
            if (((PazienteSelezione) tabella.getValueAt(i, 0)).selezionato)
            {
               PazienteManager pazienteManager = new PazienteManager(((PazienteSelezione) tabella.getValueAt(i, 0)).paziente);
               // Deactivation is recorded as a cancellation date set to the current moment plus a
               // fixed reason text, then written by salva().
               pazienteManager.getTO().setDataCancellazione(new GregorianCalendar().getTime());
               pazienteManager.getTO().setMotivoCancellazione("Disattivazione automatica per limite di età");

               try
               {
                  pazienteManager.salva();
               }
               catch (final Exception ex)
               {
                  errore = true;
               }
            }
         }
         if (errore)
            MessageBox.ok("Si è verificato un errore nella\ndisattivazione di uno o più pazienti!", "Disattivazione pazienti", JOptionPane.ERROR_MESSAGE);

         // The dialog closes even after an error, so patients whose save failed stay ticked only
         // in a table that is no longer shown.
         setVisible(false);
      }
   }

   private class NessunoActionListener implements ActionListener
   {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
         // Column 0 returns the PazienteSelezione itself, so the flag is cleared directly on the
         // row object instead of going through setValueAt.
         for (int i = 0; i < tabella.getRowCount(); i++)
            ((PazienteSelezione) tabella.getValueAt(i, 0)).selezionato = false;
         ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();

         // fireTableDataChanged makes the JTable drop its selection, so the first row is selected
         // again to keep a current row for the Space key.
         if (tabella.getRowCount() > 0)
            tabella.setRowSelectionInterval(0, 0);
      }
   }

   private class TuttiActionListener implements ActionListener
   {
      @Override
      public void actionPerformed(final ActionEvent e)
      {
         // Same as Nessuno but ticks every row; the selection is restored for the same reason.
         for (int i = 0; i < tabella.getRowCount(); i++)
            ((PazienteSelezione) tabella.getValueAt(i, 0)).selezionato = true;
         ((TabellaTableModel) tabella.getModel()).fireTableDataChanged();

         if (tabella.getRowCount() > 0)
            tabella.setRowSelectionInterval(0, 0);
      }
   }

   private class TabellaKeyListener extends KeyAdapter
   {
      @Override
      public void keyPressed(final KeyEvent e)
      {
         // Space toggles the checkbox of the selected row when the focused cell is in any column
         // other than the checkbox one. The Boolean read from column 1 is negated and written back
         // through setValueAt.
         if (tabella.getSelectedRow() >= 0 && tabella.getSelectedColumn() != 1 && e.getKeyCode() == KeyEvent.VK_SPACE)
            tabella.setValueAt(!((Boolean) tabella.getValueAt(tabella.getSelectedRow(), 1)), tabella.getSelectedRow(), 1);
      }
   }

   private class TabellaTableModel extends DefaultTableModel
   {
      /**
       * Starts as an empty list, so a null argument to the constructor gives a table with no rows
       * rather than a null list.
       */
      private List<PazienteSelezione> pazienti = new ArrayList<>();

      /**
       * Crea un'oggetto <code>TabellaTableModel</code>.
       * 
       * @param pazienti la lista dei pazienti da disattivare, se <code>null</code> la tabella resta vuota
       */

      public TabellaTableModel(final List<Paziente> pazienti)
      {
         if (pazienti != null)
            for (Paziente paziente : pazienti)
            {
               // Each patient is wrapped with its flag set to true, so every patient starts out
               // ticked for deactivation.
               this.pazienti.add(new PazienteSelezione(paziente));
            }
      }

      @Override
      public int getRowCount()
      {
         return pazienti == null ? 0 : pazienti.size();
      }

      @Override
      public int getColumnCount()
      {
         // Columns are 0 hidden row object, 1 checkbox, 2 surname, 3 name and 4 birth date.
         return 5;
      }

      @Override
      public String getColumnName(final int columnIndex)
      {
         switch (columnIndex)
         {
            case 1: // Check box
               return "";
            case 2:
               return "Cognome";
            case 3:
               return "Nome";
            case 4:
               return "Nascita";
            // Nascosta
            default:
               return "*";
         }
      }

      @Override
      public Object getValueAt(final int rowIndex, final int columnIndex)
      {
         PazienteSelezione pazienteSelezione = pazienti.get(rowIndex);
         switch (columnIndex)
         {
            case 1:
               return new Boolean(pazienteSelezione.selezionato);
            case 2:
               return pazienteSelezione.paziente.getCognome();
            case 3:
               return pazienteSelezione.paziente.getNome();
            case 4:
               // The birth date is turned into text here, so the date column holds a String.
               return UtilitaDate.formatDataNormale(pazienteSelezione.paziente.getDataNascita());
            default:
               // Column 0 and any index outside 1 to 4 return the wrapper, which the listeners
               // cast to PazienteSelezione.
               return pazienteSelezione;
         }
      }

      @Override
      public void setValueAt(final Object aValue, final int row, final int column)
      {
         // The column is not checked: any value is turned into a flag by parsing its string form,
         // so only text equal to "true" ignoring case ticks the row. For example Boolean.FALSE
         // gives "false" and clears the flag.
         pazienti.get(row).selezionato = Boolean.parseBoolean(aValue.toString());
         fireTableCellUpdated(row, column);
      }

      @Override
      public boolean isCellEditable(final int row, final int column)
      {
         // Only the checkbox column can be edited, so setValueAt is reached from editing only for
         // column 1.
         return column == 1;
      }
   }

   private class TabellaTableCellRenderer extends DefaultTableCellRenderer
   {
      @Override
      public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column)
      {
         Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         // DefaultTableModel does not override getColumnClass, so every column is reported as
         // Object and this renderer draws them all; only column 1 is swapped for a checkbox. It
         // takes the background of the default component, so selected rows keep their highlight.
         if (column == 1)
         {
            JCheckBox checkBox = new JCheckBox();
            checkBox.setSelected((Boolean) value);
            checkBox.setHorizontalAlignment(CENTER);
            checkBox.setOpaque(true);
            checkBox.setBackground(component.getBackground());
            component = checkBox;
         }
         return component;
      }
   }

   private class TabellaTableCellEditor extends DefaultCellEditor
   {
      public TabellaTableCellEditor()
      {
         // The JCheckBox passed to DefaultCellEditor gives back a Boolean when editing stops,
         // which setValueAt then parses.
         super(new JCheckBox());
      }

      @Override
      public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column)
      {
         Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
         ((JCheckBox) component).setHorizontalAlignment(SwingConstants.CENTER);
         ((JCheckBox) component).setOpaque(true);
         // The editor always uses the selection colour, since the edited cell lies in the selected
         // row under single selection.
         component.setBackground(table.getSelectionBackground());
         return component;
      }
   }

   private class PazienteSelezione
   {
      public Paziente paziente;
      /**
       * Defaults to true, matching the ticked state every row starts in.
       */
      public boolean selezionato = true;

      public PazienteSelezione(final Paziente paziente)
      {
         this.paziente = paziente;
      }
   }

   /**
    * Kept in a field so dispose() can remove the same instance from the Toolkit.
    */
   private AWTEventListener awtEventListener;

   private JTable tabella;
   private JScrollPane scrollPane;

   private JButton conferma;
   private JButton nessuno;
   private JButton tutti;

   /**
    * Costruisce un oggetto di tipo {@link PazienteDisattivazione}.
    * 
    * @param pazienti la lista dei pazienti da disattivare, se <code>null</code> la tabella resta vuota
    */

   public PazienteDisattivazione(final List<Paziente> pazienti)
   {
      setBounds(0, 0, 605, 330);
      setTitle("Disattivazione pazienti");
      // Null layout: every component below is placed with fixed bounds.
      getContentPane().setLayout(null);

      scrollPane = new JScrollPane();
      scrollPane.setBounds(20, 20, 555, 220);
      // The vertical bar is always shown and horizontal scrolling is off, so the fixed column
      // widths of 0, 20, 213, 213 and 91, 537 pixels in all, have to fit in the 555 pixel wide
      // pane next to the bar.
      scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      getContentPane().add(scrollPane);

      tabella = new JTable();
      tabella.addKeyListener(new TabellaKeyListener());
      tabella.setModel(new TabellaTableModel(pazienti));
      // Registered for Object.class because every column reports that class; isCellEditable keeps
      // editing to column 1.
      tabella.setDefaultEditor(Object.class, new TabellaTableCellEditor());
      tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
      tabella.setRowHeight(23);
      tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      scrollPane.setViewportView(tabella);

      conferma = new JButton();
      conferma.addActionListener(new ConfermaActionListener());
      conferma.setToolTipText("Disattivare i pazienti selezionati");
      conferma.setMnemonic(KeyEvent.VK_C);
      // The buttons cannot take focus, so focus stays on the table and Space keeps reaching
      // TabellaKeyListener.
      conferma.setFocusable(false);
      conferma.setText("Conferma");
      conferma.setBounds(233, 255, 130, 30);
      getContentPane().add(conferma);
      conferma.setIcon(Costanti.ICONACONFERMA);

      tutti = new JButton();
      tutti.addActionListener(new TuttiActionListener());
      tutti.setToolTipText("Selezionare tutti i pazienti");
      tutti.setFocusable(false);
      tutti.setBounds(20, 255, 30, 30);
      getContentPane().add(tutti);
      tutti.setIcon(Costanti.ICONATUTTE);

      nessuno = new JButton();
      nessuno.addActionListener(new NessunoActionListener());
      nessuno.setToolTipText("Deselezionare tutti i pazienti");
      nessuno.setFocusable(false);
      nessuno.setBounds(55, 255, 30, 30);
      getContentPane().add(nessuno);
      nessuno.setIcon(Costanti.ICONANESSUNA);

      // Zero width hides column 0 while keeping it in the model, where getValueAt(i, 0) still
      // returns the row object.
      tabella.getColumnModel().getColumn(0).setMinWidth(0);
      tabella.getColumnModel().getColumn(0).setMaxWidth(0);
      tabella.getColumnModel().getColumn(0).setPreferredWidth(0);

      tabella.getColumnModel().getColumn(1).setMinWidth(20);
      tabella.getColumnModel().getColumn(1).setMaxWidth(20);
      tabella.getColumnModel().getColumn(1).setPreferredWidth(20);

      tabella.getColumnModel().getColumn(2).setMinWidth(213);
      tabella.getColumnModel().getColumn(2).setMaxWidth(213);
      tabella.getColumnModel().getColumn(2).setPreferredWidth(213);

      tabella.getColumnModel().getColumn(3).setMinWidth(213);
      tabella.getColumnModel().getColumn(3).setMaxWidth(213);
      tabella.getColumnModel().getColumn(3).setPreferredWidth(213);

      tabella.getColumnModel().getColumn(4).setMinWidth(91);
      tabella.getColumnModel().getColumn(4).setMaxWidth(91);
      tabella.getColumnModel().getColumn(4).setPreferredWidth(91);

      // The listeners and the renderer compare view column indexes with 1 and 0, which only line
      // up with model columns while reordering is blocked.
      tabella.getTableHeader().setReorderingAllowed(false);

      if (tabella.getRowCount() > 0)
         tabella.setRowSelectionInterval(0, 0);

      awtEventListener = new AWTEventListener()
      {
         @Override
         public void eventDispatched(final AWTEvent event)
         {
            // The cast holds because the listener is registered with KEY_EVENT_MASK only.
            KeyEvent key = (KeyEvent) event;

            // The listener hears key events from the whole application, so isSelected() limits the
            // Enter shortcut to the state this dialog reports.
            if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED && key.getKeyCode() == KeyEvent.VK_ENTER)
               conferma.doClick();
         }
      };

      Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
   }

   @Override
   protected boolean isUnsaved()
   {
      // No pending changes are reported, and save() does nothing, because patients are written
      // directly by the Conferma listener.
      return false;
   }

   @Override
   protected void save() throws Exception
   {}

   /**
    * Rimuove il listener dal Toolkit.
    */

   @Override
   public void dispose()
   {
      // The Toolkit keeps a reference to the listener until it is removed, so it must be taken off
      // before the window is released.
      Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);

      super.dispose();
   }
}
