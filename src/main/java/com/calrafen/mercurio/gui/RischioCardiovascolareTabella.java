/*
 * Shows a patient's cardiovascular risk records in a read-only, 12-column table inside a scroll
 * pane. The table model is an inner class that reads the enclosing paziente field on every call,
 * so nothing is copied and the table is only as fresh as the last refresh. setPaziente stores the
 * patient, fixes the column widths, hides column 0 and then calls aggiorna, which refreshes the
 * table and selects the first row. A double click fires modify, and the Insert and Delete keys
 * fire insert and delete, to every registered listener. Listeners can then call
 * getRischioCardiovascolare to read the selected record from hidden column 0.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.RischioCardiovascolare;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaDouble;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class RischioCardiovascolareTabella extends JScrollPane {

	/**
	 * Each callback gets a new event whose source is a plain new Object, not this table, so a
	 * listener must already hold a reference to the table to query its selection.
	 */
	public interface RischioCardiovascolareTabellaListener extends EventListener {

		public void rischioCardiovascolareTabellaInsert(AWTEvent event);

		public void rischioCardiovascolareTabellaModify(AWTEvent event);

		public void rischioCardiovascolareTabellaDelete(AWTEvent event);
	}

	/**
	 * Builds a fresh opaque JLabel from the default component's text and colours, so selection
	 * highlighting is kept while alignment changes. Columns 2, 3, 5, 6 and 7 are right-aligned and
	 * columns 8 to 11 are centred; other columns keep the default component. The cast works
	 * because DefaultTableCellRenderer is itself a JLabel.
	 */
	private static class TabellaTableCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {
			Component component =
					super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column == 2 || column == 3 || column == 5 || column == 6 || column == 7) {
				final JLabel label = new JLabel(((JLabel) component).getText());
				label.setHorizontalAlignment(SwingConstants.TRAILING);
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				component = label;
			}
			if (column == 8 || column == 9 || column == 10 || column == 11) {
				final JLabel label = new JLabel(((JLabel) component).getText());
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setOpaque(true);
				label.setBackground(component.getBackground());
				label.setForeground(component.getForeground());
				component = label;
			}
			return component;
		}
	}

	/**
	 * Row count is 0 when there is no patient or the patient's list is null; getValueAt has no
	 * null check and relies on this to never be called in those cases.
	 */
	private class TabellaTableModel extends DefaultTableModel {

		@Override
		public int getRowCount() {
			return RischioCardiovascolareTabella.this.paziente == null
					|| RischioCardiovascolareTabella.this.paziente.getRischiCardiovascolari() == null ? 0
					: RischioCardiovascolareTabella.this.paziente.getRischiCardiovascolari().size();
		}

		@Override
		public int getColumnCount() {
			return 12;
		}

		/**
		 * Column 0 and any index above 11 get "*"; column 0 is hidden by setPaziente anyway.
		 */
		@Override
		public String getColumnName(final int columnIndex) {
			switch (columnIndex) {
				case 1:
					return "Data";
				case 2:
					return "Età";
				case 3:
					return "Rischio";
				case 4:
					return "Metodo";
				case 5:
					return "Colesterolo";
				case 6:
					return "HDL";
				case 7:
					return "Pressione";
				case 8:
					return "Sesso";
				case 9:
					return "Diabetico";
				case 10:
					return "Fumatore";
				case 11:
					return "Ipertensivo";
				default:
					return "*";
			}
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			// Row index is used directly as an index into the patient's list, so table rows follow
			// the list order.
			final RischioCardiovascolare rischioCardiovascolare =
					RischioCardiovascolareTabella.this.paziente.getRischiCardiovascolari().get(rowIndex);
			switch (columnIndex) {
				case 1:
					return UtilitaDate.formatDataNormale(rischioCardiovascolare.getData());
				case 2:
					return rischioCardiovascolare.getEta();
				case 3:
					return UtilitaDouble.format(rischioCardiovascolare.getValore(), 1) + "% ";
				// Method is derived from HDL: a non-null, non-zero HDL gives "Assoluto", while
				// null or 0 gives "Standard".
				case 4:
					return rischioCardiovascolare.getHdl() != null && rischioCardiovascolare.getHdl() != 0 ? "Assoluto"
							: "Standard";
				case 5:
					return UtilitaDouble.format(rischioCardiovascolare.getColesterolo(), 4);
				case 6:
					return UtilitaDouble.format(rischioCardiovascolare.getHdl(), 4);
				case 7:
					return rischioCardiovascolare.getPressione() == null ? "" : rischioCardiovascolare.getPressione();
				case 8:
					return rischioCardiovascolare.getSesso().codice();
				case 9:
					return rischioCardiovascolare.isDiabetico() ? "Sì" : "No";
				case 10:
					return rischioCardiovascolare.isFumatore() ? "Sì" : "No";
				case 11:
					return rischioCardiovascolare.isIpertensivo() ? "Sì" : "No";
				default:
					// Column 0 (and any other unlisted index) returns the record itself;
					// getRischioCardiovascolare depends on this to recover the selected object.
					return rischioCardiovascolare;
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			// All cells are read-only, so changes are made only through the listeners.
			return false;
		}
	}

	private JTable tabella = null;

	private Paziente paziente;

	private EventListenerList rischioCardiovascolareTabellaListeners = new EventListenerList();

	public void addRischioCardiovascolareTabellaListener(final RischioCardiovascolareTabellaListener l) {
		this.rischioCardiovascolareTabellaListeners.add(RischioCardiovascolareTabellaListener.class, l);
	}

	public void removeRischioCardiovascolareTabellaListener(final RischioCardiovascolareTabellaListener listener) {
		this.rischioCardiovascolareTabellaListeners.remove(RischioCardiovascolareTabellaListener.class, listener);
	}

	private void fireRischioCardiovascolareInsert() {
		// AWTEvent is abstract, hence the empty anonymous subclass; the id is one above
		// RESERVED_ID_MAX, outside the ids AWT reserves. Listeners are called in the order
		// getListeners returns them.
		final AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
		for (final EventListener listener : this.rischioCardiovascolareTabellaListeners
				.getListeners(RischioCardiovascolareTabellaListener.class)) {
			((RischioCardiovascolareTabellaListener) listener).rischioCardiovascolareTabellaInsert(event);
		}
	}

	private void fireRischioCardiovascolareModify() {
		final AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
		for (final EventListener listener : this.rischioCardiovascolareTabellaListeners
				.getListeners(RischioCardiovascolareTabellaListener.class)) {
			((RischioCardiovascolareTabellaListener) listener).rischioCardiovascolareTabellaModify(event);
		}
	}

	private void fireRischioCardiovascolareDelete() {
		final AWTEvent event = new AWTEvent(new Object(), AWTEvent.RESERVED_ID_MAX + 1) {};
		for (final EventListener listener : this.rischioCardiovascolareTabellaListeners
				.getListeners(RischioCardiovascolareTabellaListener.class)) {
			((RischioCardiovascolareTabellaListener) listener).rischioCardiovascolareTabellaDelete(event);
		}
	}

	/**
	 * This is the default constructor
	 */
	public RischioCardiovascolareTabella() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Horizontal scrolling is off: the fixed column widths set in setPaziente add up to 757
		// pixels, which fits within the 775-pixel width next to the always-shown vertical bar.
		this.setPreferredSize(new Dimension(775, 220));
		this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		this.setViewportView(getTabella());
	}

	/**
	 * This method initializes tabella
	 */
	private JTable getTabella() {
		// Created lazily, once; single selection means getSelectedRow identifies exactly one
		// record.
		if (this.tabella == null) {
			this.tabella = new JTable();
			this.tabella.setRowHeight(23);
			this.tabella.setModel(new TabellaTableModel());
			this.tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
			this.tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			this.tabella.addMouseListener(new MouseAdapter() {

				@Override
				public void mouseClicked(final MouseEvent e) {
					// Only a double click fires modify; a single click just changes the selection.
					if (e.getClickCount() == 2) {
						fireRischioCardiovascolareModify();
					}
				}
			});
			this.tabella.addKeyListener(new KeyAdapter() {

				@Override
				public void keyPressed(final KeyEvent e) {
					// Fires only while the table has keyboard focus; all other keys are ignored.
					switch (e.getKeyCode()) {
						case KeyEvent.VK_INSERT:
							fireRischioCardiovascolareInsert();
							break;
						case KeyEvent.VK_DELETE:
							fireRischioCardiovascolareDelete();
							break;
					}
				}
			});
		}
		return this.tabella;
	}

	public void setPaziente(final Paziente paziente) {
		this.paziente = paziente;
		// Setting min, max and preferred width to the same value stops the user from resizing;
		// width 0 hides column 0 while its record stays available in the model. This runs again on
		// every setPaziente call.
		this.getTabella().getColumnModel().getColumn(0).setMinWidth(0);
		this.getTabella().getColumnModel().getColumn(0).setMaxWidth(0);
		this.getTabella().getColumnModel().getColumn(0).setPreferredWidth(0);
		this.getTabella().getColumnModel().getColumn(1).setMinWidth(85);
		this.getTabella().getColumnModel().getColumn(1).setMaxWidth(85);
		this.getTabella().getColumnModel().getColumn(1).setPreferredWidth(85);
		this.getTabella().getColumnModel().getColumn(2).setMinWidth(40);
		this.getTabella().getColumnModel().getColumn(2).setMaxWidth(40);
		this.getTabella().getColumnModel().getColumn(2).setPreferredWidth(40);
		this.getTabella().getColumnModel().getColumn(3).setMinWidth(50);
		this.getTabella().getColumnModel().getColumn(3).setMaxWidth(50);
		this.getTabella().getColumnModel().getColumn(3).setPreferredWidth(50);
		this.getTabella().getColumnModel().getColumn(4).setMinWidth(72);
		this.getTabella().getColumnModel().getColumn(4).setMaxWidth(72);
		this.getTabella().getColumnModel().getColumn(4).setPreferredWidth(72);
		this.getTabella().getColumnModel().getColumn(5).setMinWidth(80);
		this.getTabella().getColumnModel().getColumn(5).setMaxWidth(80);
		this.getTabella().getColumnModel().getColumn(5).setPreferredWidth(80);
		this.getTabella().getColumnModel().getColumn(6).setMinWidth(75);
		this.getTabella().getColumnModel().getColumn(6).setMaxWidth(75);
		this.getTabella().getColumnModel().getColumn(6).setPreferredWidth(75);
		this.getTabella().getColumnModel().getColumn(7).setMinWidth(75);
		this.getTabella().getColumnModel().getColumn(7).setMaxWidth(75);
		this.getTabella().getColumnModel().getColumn(7).setPreferredWidth(75);
		this.getTabella().getColumnModel().getColumn(8).setMinWidth(50);
		this.getTabella().getColumnModel().getColumn(8).setMaxWidth(50);
		this.getTabella().getColumnModel().getColumn(8).setPreferredWidth(50);
		this.getTabella().getColumnModel().getColumn(9).setMinWidth(75);
		this.getTabella().getColumnModel().getColumn(9).setMaxWidth(75);
		this.getTabella().getColumnModel().getColumn(9).setPreferredWidth(75);
		this.getTabella().getColumnModel().getColumn(10).setMinWidth(75);
		this.getTabella().getColumnModel().getColumn(10).setMaxWidth(75);
		this.getTabella().getColumnModel().getColumn(10).setPreferredWidth(75);
		this.getTabella().getColumnModel().getColumn(11).setMinWidth(80);
		this.getTabella().getColumnModel().getColumn(11).setMaxWidth(80);
		this.getTabella().getColumnModel().getColumn(11).setPreferredWidth(80);
		// Disabling reordering keeps view column indexes equal to model indexes, which the
		// renderer's column checks rely on.
		this.getTabella().getTableHeader().setReorderingAllowed(false);
		this.aggiorna();
	}

	/**
	 * fireTableDataChanged makes the JTable re-read the row count and values from the patient, so
	 * call it after changing the patient's list. Any previous selection is lost: the first row is
	 * selected when there are rows, and none otherwise.
	 */
	public void aggiorna() {
		((TabellaTableModel) this.getTabella().getModel()).fireTableDataChanged();
		if (this.getTabella().getRowCount() > 0) {
			this.getTabella().setRowSelectionInterval(0, 0);
		}
	}

	public RischioCardiovascolare getRischioCardiovascolare() {
		// Returns null when no row is selected. The view row is passed straight to the model,
		// which holds because no row sorter is set here.
		return this.getTabella().getSelectedRow() < 0 ? null
				: (RischioCardiovascolare) this.getTabella().getModel()
						.getValueAt(this.getTabella().getSelectedRow(), 0);
	}
}
