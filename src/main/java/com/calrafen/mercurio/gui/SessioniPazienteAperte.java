/*
 * An internal frame shows the open patient sessions kept by Sessione in a one-column, read-only
 * table, and opens the selected one when Visualizza is pressed. The table model stores nothing: it
 * reads the row count and each value from Sessione.getSessioniPaziente() every time it is asked.
 * Because of this, the frame registers as a sessions listener; on each change it fires a
 * data-changed event and reselects the current session's row. Each row is drawn as a
 * SessioniPazienteAperteCell panel. The focus owner is saved when the frame is deactivated and
 * given focus again when it is reactivated.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.application.SessionePaziente;
import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

@SuppressWarnings("serial")
public class SessioniPazienteAperte extends JInternalFrame implements Sessione.SessioniPazienteListener {
	
	private class ThisInternalFrameListener extends InternalFrameAdapter {
		@Override
		public void internalFrameActivated(InternalFrameEvent e) {
			if (exComponenteSelezionato != null) {
				// invokeLater defers the focus request until the activation event has been fully
				// processed.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						exComponenteSelezionato.requestFocusInWindow();
					}
				});
			}
		}

		@Override
		public void internalFrameDeactivated(InternalFrameEvent e) {
			// The selection is realigned with the current session before the focus owner is saved.
			aggiornaSelezione();
			// The focus owner can be null, and in that case the next activation does nothing.
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		}
	}

	/**
	 * The storage inherited from DefaultTableModel is bypassed, so fireTableDataChanged is the
	 * only way the table learns of new or removed sessions.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		@Override
		public int getRowCount() {
			return Sessione.getSessioniPaziente().size();
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public String getColumnName(int columnIndex) {
			return "Pazienti";
		}

		@Override
		public Class<?> getColumnClass(int columnIndex) {
			return SessionePaziente.class;
		}

		@Override
		public Object getValueAt(int rowIndex, int columnIndex) {
			// An out-of-range row yields null, for example the -1 that getSelectedRow gives when
			// nothing is selected. VisualizzaActionListener checks for that null before opening
			// anything.
			if ((rowIndex >= 0) && (rowIndex < getRowCount())) {
				return Sessione.getSessioniPaziente().get(rowIndex);
			} else {
				return null;
			}
			
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}
	
	private class TabellaTableCellRenderer implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The default String renderer is used only to get the background and foreground
			// colours for the row's selected or unselected state.
			Component component = table.getDefaultRenderer(String.class).getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			
			// A new panel is built on every render call. The cast holds because getColumnClass
			// makes the table pick this renderer for the only column.
			SessioniPazienteAperteCell cell = new SessioniPazienteAperteCell((SessionePaziente) value);
			
			cell.setBackground(component.getBackground());
			cell.setForeground(component.getForeground());
			
			return cell;
			
		}
	}
	
	private class VisualizzaActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// With no selection both indices are -1, the model returns null, and the click does
			// nothing.
			if (tabella.getValueAt(tabella.getSelectedRow(), tabella.getSelectedColumn()) != null) {
				Sessione.apriSessionePaziente((SessionePaziente) tabella.getValueAt(tabella.getSelectedRow(), tabella.getSelectedColumn()));
			}
		}
	}

	private JScrollPane scrollPane;
	private JTable tabella;
	private JButton visualizza;
	
	/**
	 * This is the component that had focus when the frame was last deactivated, or null.
	 */
	private Component exComponenteSelezionato;
	
	public SessioniPazienteAperte() {
		super();
		
		// The layout is null, so every child has fixed bounds. The 265-wide scroll pane always
		// shows its vertical bar, which leaves room for the column fixed at 247.
		setSize(315, 170);
		setTitle("Pazienti aperti");
		setResizable(false);
		getContentPane().setLayout(null);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		// Closing only hides the frame, so the instance and its listener registration stay in
		// place.
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
		
		addInternalFrameListener(new ThisInternalFrameListener());
		
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 265, 60);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		getContentPane().add(scrollPane);
		
		tabella = new JTable();
		tabella.setModel(new TabellaTableModel());
		tabella.setDefaultRenderer(SessionePaziente.class, new TabellaTableCellRenderer());
		// The row height of 40 matches the 247×40 size of SessioniPazienteAperteCell.
		tabella.setRowHeight(40);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
		
		visualizza = new JButton();
		visualizza.setBounds(87, 95, 130, 30);
		getContentPane().add(visualizza);
		// Since the button is not focusable, clicking it leaves focus on the table.
		visualizza.setFocusable(false);
		visualizza.addActionListener(new VisualizzaActionListener());
		visualizza.setMnemonic(KeyEvent.VK_V);
		visualizza.setToolTipText("Visualizzare il paziente selezionato");
		visualizza.setText("Visualizza");
		visualizza.setIcon(Costanti.ICONAVISUALIZZA);
		
		tabella.getColumnModel().getColumn(0).setMinWidth(247);
		tabella.getColumnModel().getColumn(0).setMaxWidth(247);
		tabella.getColumnModel().getColumn(0).setPreferredWidth(247);
		tabella.getTableHeader().setReorderingAllowed(false);
		
		// Sessione keeps a reference to this frame and calls sessioniPazienteChanged when the
		// session list changes.
		Sessione.addSessioniPazienteListener(this);
	}
	
	// Event implementation
	public void sessioniPazienteChanged(AWTEvent e) {
		((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
		// A data-changed event clears the selection, so it has to be restored afterwards.
		aggiornaSelezione();
	}
	
	/**
	 * Selects the row that holds the current session, matched by identity and not by equals, and
	 * scrolls to it. If there is no current session, or it is not in the list, no row stays
	 * selected. Single selection means that a later match replaces an earlier one.
	 */
	private void aggiornaSelezione() {
		tabella.clearSelection();
		if (Sessione.getSessionePazienteCorrente() != null) {
			for (int i = 0; i < Sessione.getSessioniPaziente().size(); i++) {
				if (Sessione.getSessionePazienteCorrente() == Sessione.getSessioniPaziente().get(i)) {
					tabella.setRowSelectionInterval(i, i);
					tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
				}
			}
		}
	}
	
}
