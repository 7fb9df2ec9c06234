/*
 * A Swing form where the user marks ATC codes as allergies of a patient and saves them. The ATC
 * tree is built from the shared list atcs, loaded either by an ATC code or description search or
 * from a product looked up by barcode or description. populate builds levels of codes of length 4,
 * 5 and 7 and recurses through carica, so the whole tree is built at once. In product mode it also
 * pre-marks nodes whose description matches the product's ATC or one of its active ingredients.
 * Because populate reads atcs, atcModel and molecole, these must be set before aggiorna is called.
 * Saving walks the tree, creates or updates one allergy per marked node with the shared date and
 * note, and then notifies the registered AllergiaListener objects.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AllergiaManager;
import com.calrafen.mercurio.manager.AtcManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.model.Allergia;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.EventListenerList;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Form di ricerca delle allergie per un paziente.
 */
public class AllergiaRicerca extends Form {

	/**
	 * Saves and closes the form; if saving throws, the form stays open.
	 */
	private class SalvaActionListener implements java.awt.event.ActionListener {

		public void actionPerformed( java.awt.event.ActionEvent e ) {
			try {
				save();
				dispose();
			} catch (Exception ex) {
				// An exception with a null message is swallowed without any dialog.
				if (ex.getMessage() != null) {
					MessageBox.ok(ex.getMessage(), "Allergie", 0);
				}
			}
		}
	}

	/**
	 * When the ATC field loses focus, the tree is rebuilt from the search results with nothing
	 * pre-marked, and the field is cleared.
	 */
	private class AtcFocusListener extends java.awt.event.FocusAdapter {

		public void focusLost( java.awt.event.FocusEvent e ) {
			if (!atc.getText().trim().equals("")) {
				// Replaces atcs wholesale, so any marks made on the previous tree are lost when
				// aggiorna rebuilds it.
				atcs = getAtcManager().getByCodiceDescrizioneForAllergia(atc.getText().trim());
				((AllergieTreeModel) allergie.getModel()).aggiorna(false);
				if (allergie.getRowCount() > 0) {
					allergie.setSelectionInterval(0, 0);
				}
			}
			// The field is cleared even when it held only blanks.
			atc.setText("");
		}
	}

	/**
	 * When the product field loses focus, this looks up the product, loads its ATC list and
	 * pre-marks the matching nodes.
	 */
	private class ProdottoFocusListener extends java.awt.event.FocusAdapter {

		public void focusLost( java.awt.event.FocusEvent e ) {
			if (!prodotto.getText().trim().equals("")) {
				// cercaProdotto may open a chooser dialog and beeps when nothing is found.
				final Prodotto prodottoTrovato = cercaProdotto(prodotto.getText());
				if (prodottoTrovato != null) {
					// atcModel and molecole are set before aggiorna(true) because populate reads
					// them while marking nodes.
					atcModel = prodottoTrovato.getAtc();
					// Only a ProdottoBase has active ingredients; for any other product molecole
					// is null, and only the ATC description match marks nodes.
					molecole = (prodottoTrovato instanceof ProdottoBase) ? ((ProdottoBase) prodottoTrovato).getMolecole() : null;
					atcs = getAtcManager().getByProdottoForAllergia(prodottoTrovato);
					((AllergieTreeModel) allergie.getModel()).aggiorna(true);
					expandSelected((TreeNode) ((AllergieTreeModel) allergie.getModel()).getRoot());
					if (allergie.getRowCount() > 0) {
						allergie.setSelectionInterval(0, 0);
					}
					// Gives focus to the component that was receiving it when this field lost
					// focus.
					if (e.getOppositeComponent() != null) {
						e.getOppositeComponent().requestFocusInWindow();
					}

				} else {
					// Nothing found: the text is cleared and focus returns to the field so the
					// user can try again.
					prodotto.setText("");
					prodotto.requestFocusInWindow();
				}
			}
			prodotto.setText("");
		}
	}

	/**
	 * The space bar toggles the mark on the selected row.
	 */
	private class AllergieKeyListener extends java.awt.event.KeyAdapter {

		public void keyTyped( java.awt.event.KeyEvent e ) {
			if (e.getKeyChar() == ' ') {
				changeCheckState(allergie.getSelectionPath());
			}
		}
	}

	/**
	 * A double left click toggles the mark on the row nearest the pointer, which may be the last
	 * row when the click lands below it.
	 */
	private class AllergieMouseListener extends java.awt.event.MouseAdapter {

		public void mouseClicked( java.awt.event.MouseEvent e ) {
			if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
				changeCheckState(allergie.getClosestPathForLocation(e.getX(), e.getY()));
			}
		}
	}

	private class AllergieTreeWillExpandListener implements javax.swing.event.TreeWillExpandListener {

		public void treeWillCollapse( TreeExpansionEvent event ) {
		}

		public void treeWillExpand( TreeExpansionEvent event ) throws ExpandVetoException {
			// A marked node can never be expanded. For nodes built by populate, carica does
			// nothing here because they are already loaded.
			if (((AtcMutableTreeNode) event.getPath().getLastPathComponent()).selected) {
				throw new ExpandVetoException(event);
			} else {
				((AtcMutableTreeNode) event.getPath().getLastPathComponent()).carica(false);
			}
		}
	}

	/**
	 * The root is a plain DefaultMutableTreeNode, which is how populate recognises the top level.
	 * With asks-allows-children set, each node's getAllowsChildren decides whether it shows an
	 * expand handle.
	 */
	private class AllergieTreeModel extends DefaultTreeModel {

		public AllergieTreeModel() {
			super(new DefaultMutableTreeNode());
			setAsksAllowsChildren(true);
			// In the second constructor atcs is still null at this point, so the tree starts
			// empty.
			aggiorna(false);
		}

		/**
		 * Discards every node, together with its mark, rebuilds from atcs, and tells the tree the
		 * whole structure changed.
		 */
		public void aggiorna( boolean segna ) {
			((DefaultMutableTreeNode) getRoot()).removeAllChildren();
			populate((DefaultMutableTreeNode) getRoot(), segna);
			nodeStructureChanged((DefaultMutableTreeNode) getRoot());
		}
	}

	/**
	 * Draws the mark as an icon next to "code -- description"; the root gets a blank label.
	 */
	private class AllergieTreeCellRenderer extends DefaultTreeCellRenderer {

		public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) {
			final Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			if (component instanceof JLabel) {
				final JLabel label = (JLabel) component;
				if (value instanceof AtcMutableTreeNode) {
					final AtcMutableTreeNode node = (AtcMutableTreeNode) value;
					label.setIcon(node.selected ? Costanti.ICONATUTTE : Costanti.ICONANESSUNA);
					label.setText(((Atc) node.getUserObject()).getCodice() + " -- " + ((Atc) node.getUserObject()).getDescrizione());
				} else {
					label.setIcon(Costanti.ICONANESSUNA);
					label.setText("");
				}
			}
			return component;
		}

	}

	/**
	 * caricato records whether the node's children were already built; selected is the allergy
	 * mark.
	 */
	private class AtcMutableTreeNode extends DefaultMutableTreeNode {

		private boolean caricato = false;
		public boolean selected = false;

		public AtcMutableTreeNode( Atc atc ) {
			super(atc);
		}

		/**
		 * Before loading, the node reports that it allows children so it gets a handle; after
		 * loading, only if it really has some. A 7-character code gets no children from carica, so
		 * it shows as a leaf.
		 */
		public boolean getAllowsChildren() {
			return !caricato || (getChildCount() > 0);
		}

		public void carica( boolean segna ) {
			if (!caricato) {
				// 7-character codes are the deepest level and are never populated.
				if (((Atc) getUserObject()).getCodice().length() < 7) {
					populate(this, segna);
				}
				caricato = true;
			}
		}
	}

	/**
	 * Listener per l'inserimento delle allergie.
	 */
	public interface AllergiaListener extends java.util.EventListener {

		/**
		 * Called after the marked allergies have been saved.
		 */
		public void allergiaChanged( java.awt.AWTEvent evento );
	}

	/**
	 * ATC
	 */
	public static final int ATC = 0;

	/**
	 * Prodotto
	 */
	public static final int PRODOTTO = 1;

	private Paziente paziente;
	private PazienteManager pazienteManager;
	private ProdottoManager prodottoManager;
	private AtcManager atcManager;
	/**
	 * ATC candidates the tree is built from; null leaves the tree empty.
	 */
	private List<Atc> atcs;
	/**
	 * The product's ATC and its active ingredients; populate uses them only when pre-marking
	 * (segna true).
	 */
	private Atc atcModel;
	private List<PrincipioAttivo> molecole;

	/**
	 * Costruisce la maschera di ricerca.
	 * 
	 * @param paziente il paziente da gestire
	 * @param prodotto il prodotto già selezionato
	 */
	public AllergiaRicerca( final Paziente paziente, final Prodotto prodotto ) {
		// The delegated constructor builds the UI in product mode; after that, the tree is loaded
		// from the given product.
		this(paziente, PRODOTTO);
		atcModel = prodotto.getAtc();
		molecole = (prodotto instanceof ProdottoBase) ? ((ProdottoBase) prodotto).getMolecole() : null;
		atcs = getAtcManager().getByProdottoForAllergia(prodotto);
		((AllergieTreeModel) allergie.getModel()).aggiorna(true);
		// Expands the parents of the pre-marked nodes so those nodes become visible.
		expandSelected((TreeNode) ((AllergieTreeModel) allergie.getModel()).getRoot());
		// Selecting the first row lets the space bar toggle a mark straight away.
		if (allergie.getRowCount() > 0) {
			allergie.setSelectionInterval(0, 0);
		}
		this.prodotto.setText(prodotto.getDescrizione());
		// Disabled so the preset product cannot be changed.
		this.prodotto.setEnabled(false);
	}

	/**
	 * Costruisce la maschera di ricerca.
	 * 
	 * @param paziente il paziente da gestire
	 * @param tipo il tipo di modalità della maschera
	 */
	public AllergiaRicerca( final Paziente paziente, final int tipo ) {
		setBounds(100, 100, 550, 650);
		setTitle("Inserimento allergie");
		final FlowLayout flowLayout = new FlowLayout();
		flowLayout.setVgap(0);
		flowLayout.setHgap(0);
		// A FlowLayout with no gaps stacks the fixed-width panels one below another; inside each
		// panel, components are placed with setBounds.
		getContentPane().setLayout(flowLayout);
		{
			pannelloSopra = new JPanel();
			pannelloSopra.setMaximumSize(new Dimension(540, 15));
			pannelloSopra.setMinimumSize(new Dimension(540, 15));
			pannelloSopra.setPreferredSize(new Dimension(540, 15));
			pannelloSopra.setLayout(null);
			getContentPane().add(pannelloSopra);
		}
		{
			pannelloProdotto = new JPanel();
			pannelloProdotto.setMaximumSize(new Dimension(540, 50));
			pannelloProdotto.setMinimumSize(new Dimension(540, 50));
			pannelloProdotto.setPreferredSize(new Dimension(540, 50));
			pannelloProdotto.setLayout(null);
			getContentPane().add(pannelloProdotto);
			{
				prodotto = new JTextField();
				prodotto.addFocusListener(new ProdottoFocusListener());
				prodotto.setBounds(20, 20, 300, 23);
				pannelloProdotto.add(prodotto);
			}
			{
				labelProdotto = new JLabel();
				labelProdotto.setLabelFor(prodotto);
				labelProdotto.setText("Ricerca farmaco / presidio sanitario");
				labelProdotto.setBounds(20, 5, 300, 15);
				pannelloProdotto.add(labelProdotto);
			}
		}
		{
			pannelloAtc = new JPanel();
			pannelloAtc.setMaximumSize(new Dimension(540, 50));
			pannelloAtc.setMinimumSize(new Dimension(540, 50));
			pannelloAtc.setPreferredSize(new Dimension(540, 50));
			pannelloAtc.setLayout(null);
			getContentPane().add(pannelloAtc);
			{
				atc = new JTextField();
				atc.addFocusListener(new AtcFocusListener());
				atc.setBounds(20, 20, 300, 23);
				pannelloAtc.add(atc);
			}
			{
				labelAtc = new JLabel();
				labelAtc.setLabelFor(atc);
				labelAtc.setText("Ricerca ATC");
				labelAtc.setBounds(20, 5, 300, 15);
				pannelloAtc.add(labelAtc);
			}
		}
		{
			pannelloAllergia = new JPanel();
			pannelloAllergia.setMaximumSize(new Dimension(540, 500));
			pannelloAllergia.setMinimumSize(new Dimension(540, 500));
			pannelloAllergia.setPreferredSize(new Dimension(540, 500));
			pannelloAllergia.setLayout(null);
			getContentPane().add(pannelloAllergia);
			{
				scrollPane1 = new JScrollPane();
				scrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				scrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				scrollPane1.setBounds(20, 20, 500, 245);
				pannelloAllergia.add(scrollPane1);
				{
					allergie = new JTree();
					allergie.addKeyListener(new AllergieKeyListener());
					allergie.addMouseListener(new AllergieMouseListener());
					allergie.addTreeWillExpandListener(new AllergieTreeWillExpandListener());
					allergie.setCellRenderer(new AllergieTreeCellRenderer());
					allergie.setRootVisible(false);
					allergie.setRowHeight(23);
					allergie.setScrollsOnExpand(false);
					scrollPane1.setViewportView(allergie);
					allergie.setShowsRootHandles(true);
				}
			}
			{
				labelAllergie = new JLabel();
				labelAllergie.setLabelFor(allergie);
				labelAllergie.setText("ATC");
				labelAllergie.setBounds(20, 5, 100, 15);
				pannelloAllergia.add(labelAllergie);
			}
			{
				data = new JDataTextField();
				data.setBounds(20, 290, 100, 23);
				pannelloAllergia.add(data);
			}
			{
				labelData = new JLabel();
				labelData.setLabelFor(data);
				labelData.setText("Data");
				labelData.setBounds(20, 275, 100, 15);
				pannelloAllergia.add(labelData);
			}
			{
				scrollPane2 = new JScrollPane();
				scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				scrollPane2.setBounds(20, 340, 500, 100);
				pannelloAllergia.add(scrollPane2);
				{
					nota = new JTextArea();
					scrollPane2.setViewportView(nota);
				}
			}
			{
				labelNota = new JLabel();
				labelNota.setLabelFor(nota);
				labelNota.setText("Nota");
				labelNota.setBounds(20, 325, 100, 15);
				pannelloAllergia.add(labelNota);
			}
			{
				salva = new JButton();
				salva.addActionListener(new SalvaActionListener());
				salva.setMnemonic(KeyEvent.VK_S);
				salva.setText("Salva");
				salva.setBounds(205, 455, 130, 30);
				salva.setToolTipText("Salvare l'allergia");
				salva.setIcon(Costanti.ICONASALVA);
				pannelloAllergia.add(salva);
			}
		}
		// paziente is set only after the UI exists; getPazienteManager reads it lazily at save
		// time.
		this.paziente = paziente;
		allergie.setModel(new AllergieTreeModel());
		// Without a current patient session, both search panels stay visible and the window keeps
		// the bounds set above, without pack.
		if (Sessione.getSessionePazienteCorrente() != null) {
			sistemaMaschera(tipo);
		}
	}

	/**
	 * Aggiunge un listener sull'avvenuto inserimento di un'allergia.
	 * 
	 * @param listener il listener
	 */
	public void addAllergiaListener( AllergiaListener listener ) {
		// Listeners are stored in an EventListenerList keyed by the AllergiaListener class.
		allergiaListeners.add(AllergiaListener.class, listener);
	}

	/**
	 * Rimuove un listener sull'avvenuto inserimento di un'allergia.
	 * 
	 * @param listener il listener
	 */
	public void removeAllergiaListener( AllergiaListener listener ) {
		allergiaListeners.remove(AllergiaListener.class, listener);
	}

	protected boolean isUnsaved() {
		// Focus is requested on the save button so that a search field holding it loses it and
		// runs its focus-lost handler.
		salva.requestFocusInWindow();
		// The form counts as unsaved when there is any mark, a date, or a non-blank note.
		return hasSelezionati((TreeNode) ((AllergieTreeModel) allergie.getModel()).getRoot()) || (data.getValue() != null) || !nota.getText().trim().equals("");
	}

	protected void save() throws Exception {
		salva.requestFocusInWindow();
		// At least one mark is required; SalvaActionListener shows this message.
		if (!hasSelezionati((TreeNode) ((AllergieTreeModel) allergie.getModel()).getRoot())) {
			throw new Exception("Nessun ATC selezionato!");
		}
		save((TreeNode) ((AllergieTreeModel) allergie.getModel()).getRoot());
		// Listeners are notified only after every marked node has been saved; an exception part
		// way stops the walk, and allergies saved before it remain saved.
		fireAllergiaChanged();
	}

	/**
	 * Depth-first walk: a marked node is saved and its subtree is skipped, so marked descendants
	 * of a marked node are not saved separately; unmarked nodes are searched further.
	 */
	protected void save( TreeNode node ) throws Exception {
		for (Enumeration<?> childs = node.children(); childs.hasMoreElements();) {
			final Object child = childs.nextElement();
			if ((child instanceof AtcMutableTreeNode) && ((AtcMutableTreeNode) child).selected) {
				save((Atc) ((AtcMutableTreeNode) child).getUserObject());
			} else if ((child instanceof TreeNode)) {
				save((TreeNode) child);
			}
		}
	}

	protected void save( Atc atcSalvare ) throws Exception {
		// If the patient already has allergies for this ATC, the first one is updated; otherwise a
		// new one is created for the patient.
		final List<Allergia> allergieEsistenti = getPazienteManager().getAllergie(atcSalvare);
		AllergiaManager allergiaManager;
		if ((allergieEsistenti != null) && !allergieEsistenti.isEmpty()) {
			allergiaManager = new AllergiaManager(allergieEsistenti.get(0));
		} else {
			allergiaManager = new AllergiaManager(paziente);
		}
		// Every allergy saved in one run gets the same date and note.
		allergiaManager.getTO().setAtc(atcSalvare);
		allergiaManager.getTO().setData(data.getValue());
		allergiaManager.getTO().setNota(nota.getText());
		// valida runs outside the try, so its exception keeps its own message; any failure in
		// salva is replaced by the generic message.
		allergiaManager.valida();
		try {
			allergiaManager.salva();
		} catch (Exception ex) {
			throw new Exception("Si \u00e8 verificato un errore nel salvataggio dell'allergia!");
		}
	}

	/**
	 * Depth-first search that returns true at the first marked node.
	 */
	private boolean hasSelezionati( TreeNode node ) {
		for (Enumeration<?> childs = node.children(); childs.hasMoreElements();) {
			final Object child = childs.nextElement();
			if (((child instanceof AtcMutableTreeNode) && ((AtcMutableTreeNode) child).selected) || ((child instanceof TreeNode) && hasSelezionati((TreeNode) child))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The manager is created on first use and reused afterwards.
	 */
	private PazienteManager getPazienteManager() {
		pazienteManager = (pazienteManager == null) ? new PazienteManager(paziente) : pazienteManager;
		return pazienteManager;
	}

	private ProdottoManager getProdottoManager() {
		prodottoManager = (prodottoManager == null) ? new ProdottoManager() : prodottoManager;
		return prodottoManager;
	}

	private AtcManager getAtcManager() {
		atcManager = (atcManager != null) ? atcManager : new AtcManager();
		return atcManager;
	}

	/**
	 * Shows only the search panel for the chosen mode and sizes the content pane to the visible
	 * panels. Example for PRODOTTO: width 540 + 10 = 550, height 15 + 500 + 50 = 565.
	 */
	private void sistemaMaschera( final int tipo ) {
		pannelloProdotto.setVisible(tipo == PRODOTTO);
		pannelloAtc.setVisible(tipo == ATC);
		Dimension dimensione = new Dimension(pannelloSopra.getPreferredSize().width + 10, pannelloSopra.getPreferredSize().height + pannelloAllergia.getPreferredSize().height);
		dimensione = new Dimension(dimensione.width, dimensione.height + ((pannelloProdotto.isVisible()) ? pannelloProdotto.getPreferredSize().height : 0) + ((pannelloAtc.isVisible()) ? pannelloAtc.getPreferredSize().height : 0));
		// Every panel is fixed at width minus 10, which gives 540 for the sizes above.
		pannelloSopra.setPreferredSize(new Dimension(dimensione.width - 10, pannelloSopra.getPreferredSize().height));
		pannelloSopra.setMaximumSize(pannelloSopra.getPreferredSize());
		pannelloSopra.setMinimumSize(pannelloSopra.getPreferredSize());
		pannelloProdotto.setPreferredSize(new Dimension(dimensione.width - 10, pannelloProdotto.getPreferredSize().height));
		pannelloProdotto.setMaximumSize(pannelloProdotto.getPreferredSize());
		pannelloProdotto.setMinimumSize(pannelloProdotto.getPreferredSize());
		pannelloAtc.setPreferredSize(new Dimension(dimensione.width - 10, pannelloAtc.getPreferredSize().height));
		pannelloAtc.setMaximumSize(pannelloAtc.getPreferredSize());
		pannelloAtc.setMinimumSize(pannelloAtc.getPreferredSize());
		pannelloAllergia.setPreferredSize(new Dimension(dimensione.width - 10, pannelloAllergia.getPreferredSize().height));
		pannelloAllergia.setMaximumSize(pannelloAllergia.getPreferredSize());
		pannelloAllergia.setMinimumSize(pannelloAllergia.getPreferredSize());
		getContentPane().setPreferredSize(dimensione);
		getContentPane().setMinimumSize(getContentPane().getPreferredSize());
		getContentPane().setMaximumSize(getContentPane().getPreferredSize());
		// pack sizes the window to the preferred size just computed.
		pack();
	}

	/**
	 * Adds, as children of node, the atcs entries of the next level, marks them when segna is set,
	 * and builds each child's subtree through carica.
	 */
	private void populate( DefaultMutableTreeNode node, boolean segna ) {
		if (atcs != null) {
			// Code length for this level: 4 under the root, 5 under a 4-character node, otherwise
			// 7. A child must also start with its parent's code. Example: with A01A, A01AB and
			// A01AB03, the root gets A01A, A01A gets A01AB, and A01AB gets A01AB03.
			final int lunghezza = (!(node instanceof AtcMutableTreeNode)) ? 4 : ((((Atc) node.getUserObject()).getCodice().length() == 4) ? 5 : 7);
			for (Iterator<Atc> iterator = atcs.iterator(); iterator.hasNext();) {
				final Atc atcCorrente = iterator.next();
				if ((atcCorrente.getCodice().length() == lunghezza) && (!(node instanceof AtcMutableTreeNode) || atcCorrente.getCodice().startsWith(((Atc) node.getUserObject()).getCodice()))) {
					AtcMutableTreeNode atcNode;
					node.add(atcNode = new AtcMutableTreeNode(atcCorrente));
					if (segna) {
						// A node is marked when its description equals, ignoring case, the product
						// ATC's description or that of any active ingredient.
						atcNode.selected = (atcModel != null) && (atcModel.getDescrizione().equalsIgnoreCase(atcCorrente.getDescrizione()));
						if (!atcNode.selected && (molecole != null) && !molecole.isEmpty()) {
							for (Iterator<PrincipioAttivo> iterator2 = molecole.iterator(); iterator2.hasNext();) {
								final PrincipioAttivo principioAttivo = iterator2.next();
								if (principioAttivo.getDescrizione().equalsIgnoreCase(atcCorrente.getDescrizione())) {
									atcNode.selected = true;
									break;
								}
							}
						}
					}
					// Builds the child's own subtree now; it is pre-marked only when the child
					// itself is not marked, so the descendants of a marked node stay unmarked.
					atcNode.carica(segna && !atcNode.selected);
				}
			}
		}
	}

	/**
	 * Expands the parent path of each marked node and does not descend into marked nodes; every
	 * child below the root is cast to AtcMutableTreeNode.
	 */
	private void expandSelected( TreeNode node ) {
		for (Enumeration<?> childs = node.children(); childs.hasMoreElements();) {
			final AtcMutableTreeNode atcNode = (AtcMutableTreeNode) childs.nextElement();
			if (atcNode.selected) {
				allergie.expandPath(new TreePath(((DefaultMutableTreeNode) atcNode.getParent()).getPath()));
			} else {
				expandSelected(atcNode);
			}
		}
	}

	/**
	 * Tries the barcode first, then the description. A single match is returned directly, several
	 * open a chooser, and no match or a cancelled chooser beeps and returns null.
	 */
	private Prodotto cercaProdotto( String testo ) {
		Prodotto prodottoBarre = getProdottoManager().getByCodiceBarre(testo);
		if (prodottoBarre != null) {
			return prodottoBarre;
		}
		// Blank text skips the description search.
		final List<Prodotto> prodotti = (UtilitaString.removeNull(testo).trim().equals("")) ? null : getProdottoManager().getByDescrizione(testo);
		if ((prodotti != null) && (prodotti.size() > 0)) {
			if (prodotti.size() == 1) {
				return prodotti.get(0);
			}
			final Prodotto prodottoSelezionato = ProdottoSelezione.seleziona(prodotti, 'D', testo);
			if (prodottoSelezionato != null) {
				return prodottoSelezionato;
			}
		}
		Toolkit.getDefaultToolkit().beep();
		return null;
	}

	private void changeCheckState( TreePath path ) {
		// A null path, such as pressing space with no selection, does nothing.
		if (path == null) {
			return;
		}
		final AtcMutableTreeNode node = (AtcMutableTreeNode) path.getLastPathComponent();
		node.selected = !node.selected;
		if (node.selected) {
			// Newly marked nodes are collapsed, matching the veto that stops marked nodes from
			// being expanded.
			allergie.collapsePath(path);
		}
		((AllergieTreeModel) allergie.getModel()).nodeChanged(node);
	}

	private void fireAllergiaChanged() {
		// AWTEvent is abstract, so an empty anonymous subclass is used; its source is a fresh
		// Object and its id is one above the reserved range.
		final java.awt.AWTEvent event = new java.awt.AWTEvent(new Object(), java.awt.AWTEvent.RESERVED_ID_MAX + 1) {
		};
		final Object[] listeners = allergiaListeners.getListeners(AllergiaListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((AllergiaListener) listeners[i]).allergiaChanged(event);
		}
	}

	/**
	 * Receivers of fireAllergiaChanged, registered through addAllergiaListener.
	 */
	private EventListenerList allergiaListeners = new EventListenerList();
	private JTree allergie;
	private JLabel labelAllergie;
	private JDataTextField data;
	private JLabel labelData;
	private JLabel labelNota;
	private JTextArea nota;
	private JScrollPane scrollPane2;
	private JScrollPane scrollPane1;
	private JButton salva;
	private JPanel pannelloAllergia;
	private JLabel labelAtc;
	private JTextField atc;
	private JPanel pannelloAtc;
	private JLabel labelProdotto;
	private JTextField prodotto;
	private JPanel pannelloProdotto;
	private JPanel pannelloSopra;
}
