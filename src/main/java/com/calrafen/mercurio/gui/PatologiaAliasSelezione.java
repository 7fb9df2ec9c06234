/*
 * Shows a given list of pathology aliases in a table and lets the user pick one. Column 0 holds
 * the PatologiaAlias object itself and is squeezed to zero width, so the selected alias is read
 * back from the table rather than tracked separately. Each settled row selection fills two
 * disabled text areas: one with the pathology description, the other with the parent category
 * followed by the grandparent. Seleziona, or a double-click, stores the selected alias for
 * getPatologiaAlias and hides the dialog; with no row selected it shows an error instead.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.model.CategoriaPatologia;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class PatologiaAliasSelezione extends Modal {

	protected class SelezionaActionListener implements ActionListener {

		public void actionPerformed(final ActionEvent e) {
			// getSelectedRow returns -1 with no selection; aggiornaPatologiaAlias relies on this
			// check having passed.
			if (PatologiaAliasSelezione.this.tabella.getSelectedRow() >= 0) {
				PatologiaAliasSelezione.this.aggiornaPatologiaAlias();
				PatologiaAliasSelezione.this.setVisible(false);
			} else {
				MessageBox.ok("Selezionare una patologia!", "Patologie", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	protected class TabellaMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			// Any double-click is forwarded, and the button's own selection check reports an empty
			// selection.
			if (e.getClickCount() == 2) {
				PatologiaAliasSelezione.this.seleziona.doClick();
			}
		}
	}

	protected class TabellaListSelectionListener implements ListSelectionListener {

		public void valueChanged(final ListSelectionEvent e) {
			// Skips the intermediate events of a drag and the -1 row of a cleared selection, so
			// aggiorna always has a row to read.
			if (!e.getValueIsAdjusting() && PatologiaAliasSelezione.this.tabella.getSelectedRow() >= 0) {
				PatologiaAliasSelezione.this.aggiorna();
			}
		}
	}

	private class TabellaTableModel extends DefaultTableModel {

		private List<PatologiaAlias> patologieAlias;

		public TabellaTableModel(final List<PatologiaAlias> patologieAlias) {
			this.patologieAlias = patologieAlias;
		}

		@Override
		public int getRowCount() {
			// A null list shows as an empty table, and JTable then requests no cells.
			return this.patologieAlias == null ? 0 : this.patologieAlias.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			// Any index other than 1 means column 0, whose "*" header is hidden along with the
			// column.
			switch (columnIndex) {
				case 1 :
					return "Patologia";

				default :
					return "*";
			}
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			final PatologiaAlias patologiaAliasRiga = this.patologieAlias.get(rowIndex);

			switch (columnIndex) {
				case 1 :
					return patologiaAliasRiga.getDescrizione();

				default :
					// Returning the alias itself rather than text is what lets aggiorna and
					// aggiornaPatologiaAlias cast the cell back to PatologiaAlias.
					return patologiaAliasRiga;
			}
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	private PatologiaAlias patologiaAlias;
	protected final JTable tabella;
	protected final JButton seleziona;
	private final JScrollPane scrollPane;
	private final JScrollPane patologiaScrollPane;
	private final JTextArea patologiaTextArea;
	private final JScrollPane categoriaPatologiaScrollPane;
	private final JTextArea categoriaPatologiaTextArea;

	public PatologiaAliasSelezione(final List<PatologiaAlias> patologieAlias) {
		this.setBounds(100, 100, 920, 660);
		this.setTitle("Selezione patologia");
		this.getContentPane().setLayout(null);

		this.scrollPane = new JScrollPane();
		this.scrollPane.setBounds(20, 20, 870, 400);
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		this.getContentPane().add(this.scrollPane, BorderLayout.CENTER);

		this.tabella = new JTable();
		this.tabella.addMouseListener(new TabellaMouseListener());
		this.tabella.setModel(new TabellaTableModel(patologieAlias));
		this.tabella.setRowHeight(23);
		this.tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.tabella.getSelectionModel().addListSelectionListener(new TabellaListSelectionListener());
		this.scrollPane.setViewportView(this.tabella);

		this.seleziona = new JButton();
		this.seleziona.setFocusable(false);
		this.seleziona.addActionListener(new SelezionaActionListener());
		this.seleziona.setToolTipText("Selezionare la patologia");
		this.seleziona.setMnemonic(KeyEvent.VK_S);
		this.seleziona.setBounds(391, 585, 130, 30);
		this.getContentPane().add(this.seleziona);
		this.seleziona.setText("Seleziona");
		this.seleziona.setIcon(Costanti.ICONASELEZIONA);

		this.patologiaScrollPane = new JScrollPane();
		this.patologiaScrollPane.setBounds(20, 430, 430, 140);
		this.patologiaScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.patologiaScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		this.getContentPane().add(this.patologiaScrollPane, BorderLayout.CENTER);

		this.patologiaTextArea = new JTextArea();
		this.patologiaTextArea.setEnabled(false);
		this.patologiaTextArea.setLineWrap(true);
		this.patologiaTextArea.setWrapStyleWord(true);
		this.patologiaScrollPane.setViewportView(this.patologiaTextArea);

		this.categoriaPatologiaScrollPane = new JScrollPane();
		this.categoriaPatologiaScrollPane.setBounds(460, 430, 430, 140);
		this.categoriaPatologiaScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		this.categoriaPatologiaScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		this.getContentPane().add(this.categoriaPatologiaScrollPane, BorderLayout.CENTER);

		this.categoriaPatologiaTextArea = new JTextArea();
		this.categoriaPatologiaTextArea.setEnabled(false);
		this.categoriaPatologiaTextArea.setLineWrap(true);
		this.categoriaPatologiaTextArea.setWrapStyleWord(true);
		this.categoriaPatologiaScrollPane.setViewportView(this.categoriaPatologiaTextArea);

		// Widths of 0 hide the object column while keeping it in the model, and the text column is
		// fixed at 852 pixels inside the 870-pixel scroll pane. Header reordering is turned off
		// because getValueAt(row, 0) takes a view column index, which a reorder would change.
		this.tabella.getColumnModel().getColumn(0).setMinWidth(0);
		this.tabella.getColumnModel().getColumn(0).setMaxWidth(0);
		this.tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
		this.tabella.getColumnModel().getColumn(1).setMinWidth(852);
		this.tabella.getColumnModel().getColumn(1).setMaxWidth(852);
		this.tabella.getColumnModel().getColumn(1).setPreferredWidth(852);
		this.tabella.getTableHeader().setReorderingAllowed(false);

		// Selecting row 0 fires TabellaListSelectionListener, so the text areas are already filled
		// when the dialog first appears.
		if (this.tabella.getRowCount() > 0) {
			this.tabella.setRowSelectionInterval(0, 0);
		}
	}

	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
		// no-op
	}

	public PatologiaAlias getPatologiaAlias() {
		return this.patologiaAlias;
	}

	protected void aggiornaPatologiaAlias() {
		// Reads column 0 of the selected view row; with no sorter installed, the view row equals
		// the list index. The caller must ensure a row is selected, since getSelectedRow otherwise
		// gives -1.
		this.patologiaAlias = (PatologiaAlias) this.tabella.getValueAt(this.tabella.getSelectedRow(), 0);
	}

	protected void aggiorna() {
		final PatologiaAlias patologiaAliasSelezionata = (PatologiaAlias) this.tabella.getValueAt(this.tabella.getSelectedRow(), 0);
		final Patologia patologia = patologiaAliasSelezionata.getPatologia();

		this.patologiaTextArea.setText(patologia.descrizione());

		final CategoriaPatologia padre = patologia.getPadre();
		CategoriaPatologia nonno;

		// The text is "P – N" when both the parent P and the grandparent N exist, just "P" with no
		// grandparent, and empty with no parent. Assigning nonno inside the expression calls
		// padre.getPadre() only once.
		this.categoriaPatologiaTextArea.setText(
				padre == null ? "" : padre.getDescrizione() + ((nonno = padre.getPadre()) == null ? "" : " \u2013 " + nonno.getDescrizione()));
	}
}
