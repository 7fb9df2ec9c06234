/*
 * Lists a patient's continuative products in a table and lets the user add, edit or delete them.
 * The table model reads the patient's product list on every call, so after a change the table only
 * needs fireTableDataChanged to show the current contents. Insert and edit open a
 * ProdottoContinuativoGestione form and register this list as its listener, so a successful save
 * there calls prodottoContinuativoChanged here. Delete goes through ProdottoContinuativoManager
 * directly and then triggers the same refresh. Double-click and the Insert and Delete keys all go
 * through the matching buttons' doClick, so every path shares the same selection checks.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoContinuativoManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.ProdottoContinuativo;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class ProdottoContinuativoElenco extends Form implements ProdottoContinuativoGestione.ProdottoContinuativoListener {
    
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
	
	@Override
	public void mouseClicked(MouseEvent e) {
	    if (e.getClickCount() == 2) {
		// Double-click runs the Modifica action, including its check that a row is selected.
		modifica.doClick();
	    }
	}
    }
    
    private class TabellaKeyListener extends KeyAdapter {
	
	@Override
	public void keyPressed(KeyEvent e) {
	    // Other keys are ignored. The buttons are not focusable, so clicking them leaves focus on
	    // the table and these keys keep reaching this listener.
	    switch (e.getKeyCode()) {
		case KeyEvent.VK_INSERT:
		    inserisci.doClick();
		    break;
		case KeyEvent.VK_DELETE:
		    elimina.doClick();
		    break;
	    }
	}
    }
    
    private class TabellaTableModel extends DefaultTableModel {
	
	private Paziente paziente;
	
	public TabellaTableModel(Paziente paziente) {
	    this.paziente = paziente;
	}
	
	@Override
	public int getRowCount() {
	    // A null patient or a null list both give an empty table; the patient check also covers
	    // the call DefaultTableModel's constructor makes before this field is assigned.
	    return paziente == null || paziente.getProdottiContinuativi() == null ? 0 : paziente.getProdottiContinuativi().size();
	}
	
	@Override
	public int getColumnCount() {
	    return 2;
	}
	
	@Override
	public String getColumnName(int columnIndex) {
	    switch (columnIndex) {
		case 1:
		    return "Farmaco / presidio sanitario";
		default:
		    return "*";
	    }
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
	    // Fetches the list on each call, so rows reflect whatever the patient's list holds when
	    // the table asks.
	    ProdottoContinuativo prodottoContinuativo = paziente.getProdottiContinuativi().get(rowIndex);
	    
	    switch (columnIndex) {
		case 1:
		    return prodottoContinuativo.getProdotto().getDescrizione();
		default:
		    // Column 0 carries the ProdottoContinuativo itself, which modifica and elimina cast
		    // back.
		    return prodottoContinuativo;
	    }
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
	    return false;
	}
    }
    
    private Paziente paziente;
    
    private JTable tabella;
    
    private JScrollPane scrollPane;
    
    private JButton elimina;
    
    private JButton modifica;
    
    private JButton inserisci;
    
    public ProdottoContinuativoElenco(Paziente paziente) {
	setSize(450, 330);
	setTitle("Farmaci / presidi sanitari continuativi");
	getContentPane().setLayout(null);
	{
	    scrollPane = new JScrollPane();
	    scrollPane.setBounds(20, 20, 400, 220);
	    scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	    scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	    getContentPane().add(scrollPane);
	    {
		tabella = new JTable();
		tabella.addMouseListener(new TabellaMouseListener());
		tabella.addKeyListener(new TabellaKeyListener());
		tabella.setModel(new TabellaTableModel(paziente));
		tabella.setRowHeight(23);
		tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(tabella);
	    }
	}
	{
	    inserisci = new JButton();
	    inserisci.addActionListener(new InserisciActionListener());
	    inserisci.setToolTipText("Inserire un farmaco od un presidio sanitario continuativo");
	    inserisci.setMnemonic('N');
	    inserisci.setFocusable(false);
	    inserisci.setText("Inserisci");
	    inserisci.setBounds(20, 255, 130, 30);
	    getContentPane().add(inserisci);
	    inserisci.setIcon(Costanti.ICONANUOVO);
	}
	{
	    modifica = new JButton();
	    modifica.addActionListener(new ModificaActionListener());
	    modifica.setToolTipText("Modificare un farmaco od un presidio sanitario continuativo");
	    modifica.setMnemonic('M');
	    modifica.setFocusable(false);
	    modifica.setText("Modifica");
	    modifica.setBounds(155, 255, 130, 30);
	    getContentPane().add(modifica);
	    modifica.setIcon(Costanti.ICONAMODIFICA);
	}
	{
	    elimina = new JButton();
	    elimina.addActionListener(new EliminaActionListener());
	    elimina.setToolTipText("Eliminare un farmaco od un presidio sanitario continuativo");
	    elimina.setMnemonic('E');
	    elimina.setFocusable(false);
	    elimina.setText("Elimina");
	    elimina.setBounds(290, 255, 130, 30);
	    getContentPane().add(elimina);
	    elimina.setIcon(Costanti.ICONAELIMINA);
	}
	// The model keeps its own reference to the patient; this field is what inserisci passes on to
	// a new form.
	this.paziente = paziente;
	// Column 0 is hidden by zero widths, and column 1 is fixed at 382 pixels to fit the 400-pixel
	// pane, which never shows a horizontal bar.
	tabella.getColumnModel().getColumn(0).setMinWidth(0);
	tabella.getColumnModel().getColumn(0).setMaxWidth(0);
	tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
	tabella.getColumnModel().getColumn(1).setMinWidth(382);
	tabella.getColumnModel().getColumn(1).setMaxWidth(382);
	tabella.getColumnModel().getColumn(1).setPreferredWidth(382);
	tabella.getTableHeader().setReorderingAllowed(false);
	// Preselects the first row only when there is one, since selecting on an empty table would
	// throw.
	if (tabella.getRowCount() > 0) {
	    tabella.setRowSelectionInterval(0, 0);
	}
    }
    
    @Override
    protected boolean isUnsaved() {
	return false;
    }
    
    @Override
    protected void save() throws Exception {
    }
    
    /* (non-Javadoc)
     * @see com.calrafen.mercurio.gui.ProdottoContinuativoGestione.ProdottoContinuativoListener#prodottoContinuativoChanged(AWTEvent)
     */
    public void prodottoContinuativoChanged(AWTEvent e) {
	((TabellaTableModel) tabella.getModel()).fireTableDataChanged();
	// fireTableDataChanged clears the selection, so the first row is selected again. The event
	// argument is never read here, which is why elimina can pass null.
	if (tabella.getRowCount() > 0) {
	    tabella.setRowSelectionInterval(0, 0);
	}
    }
    
    private void inserisci() {
	// The new form is bound to the patient, and registering this list means its save will refresh
	// the table.
	ProdottoContinuativoGestione prodottoContinuativoGestione = new ProdottoContinuativoGestione(paziente);
	prodottoContinuativoGestione.addProdottoContinuativoListener(this);
	prodottoContinuativoGestione.setVisible(true);
    }
    
    private void modifica() {
        // Checked before building the form, since the cast of column 0 needs a selected row.
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un prodotto od un presidio sanitario continuativo!", "Farmaci / presidi sanitari continuativi", JOptionPane.ERROR_MESSAGE);
            return;
        }
	// Reads the hidden column 0 to get the object to edit.
	ProdottoContinuativoGestione prodottoContinuativoGestione = new ProdottoContinuativoGestione((ProdottoContinuativo) tabella.getValueAt(tabella.getSelectedRow(), 0));
	prodottoContinuativoGestione.addProdottoContinuativoListener(this);
	prodottoContinuativoGestione.setVisible(true);
    }
    
    private void elimina() {
        if (tabella.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare un prodotto od un presidio sanitario continuativo!", "Farmaci / presidi sanitari continuativi", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Only a Yes answer deletes; any other answer leaves the list untouched.
        if (MessageBox.siNo("Eliminare il farmaco o il presidio sanitario continuativo selezionato?", "Farmaci / presidi sanitari continuativi", JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
	    try {
		// On success the table is refreshed; if elimina throws, the error box is shown instead and
		// no refresh happens.
		new ProdottoContinuativoManager((ProdottoContinuativo) tabella.getModel().getValueAt(tabella.getSelectedRow(), 0)).elimina();
		prodottoContinuativoChanged(null);
	    } catch (Exception exc) {
		MessageBox.ok("Si è verificato un errore nell'eliminazione del farmaco o del presidio sanitario continuativo!", "Farmaci / presidi sanitari continuativi", JOptionPane.ERROR_MESSAGE);
	    }
	}
    }
}
