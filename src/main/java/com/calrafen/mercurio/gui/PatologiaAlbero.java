/*
 * Lets the user pick a pathology alias from a tree of pathology categories that is loaded lazily.
 * The model's constructor fills the hidden root with the top-level categories from
 * CategoriaPatologiaManager. Each deeper level is added by inserisci only the first time its node
 * is about to expand. Selecting a Patologia node yields its default alias and selecting an alias
 * yields that alias; either one is stored for getPatologiaAlias before the dialog hides. Anything
 * else selected gets an error box.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CategoriaPatologiaManager;
import com.calrafen.mercurio.model.CategoriaPatologia;
import com.calrafen.mercurio.model.INodo;
import com.calrafen.mercurio.model.INodoInterno;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

public class PatologiaAlbero extends Modal {

	private class SelezionaActionListener implements ActionListener {

		public void actionPerformed(final ActionEvent e) {
			PatologiaAlias patologiaAliasSelezionata = null;

			if (PatologiaAlbero.this.albero.getSelectionPath() != null) {
				final Object object = ((DefaultMutableTreeNode) PatologiaAlbero.this.albero.getSelectionPath().getLastPathComponent()).getUserObject();

				// A Patologia node resolves to defaultAlias() and an alias node is taken as is.
				// Any other user object, such as a category, leaves the result null and leads to
				// the error box.
				if (object instanceof final Patologia patologia) {
					patologiaAliasSelezionata = patologia.defaultAlias();
				} else if (object instanceof final PatologiaAlias alias) {
					patologiaAliasSelezionata = alias;
				}
			}

			if (patologiaAliasSelezionata != null) {
				PatologiaAlbero.this.patologiaAlias = patologiaAliasSelezionata;
				PatologiaAlbero.this.setVisible(false);
			} else {
				MessageBox.ok("Selezionare una patologia!", "Patologie", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private class AlberoMouseListener extends MouseAdapter {

		@Override
		public void mouseClicked(final MouseEvent e) {
			// Only pathology and alias nodes forward a double-click, so double-clicking a category
			// just toggles it as JTree does by default, with no error box.
			if (e.getClickCount() == 2 && PatologiaAlbero.this.albero.getSelectionPath() != null) {
				final Object object = ((DefaultMutableTreeNode) PatologiaAlbero.this.albero.getSelectionPath().getLastPathComponent()).getUserObject();

				if (object instanceof Patologia || object instanceof PatologiaAlias) {
					PatologiaAlbero.this.seleziona.doClick();
				}
			}
		}
	}

	private class AlberoTreeWillExpandListener implements TreeWillExpandListener {

		@Override
		public void treeWillCollapse(final TreeExpansionEvent event) {
			// no-op
		}

		/**
		 * Loads the node's children just before it opens; carica stops later expansions from
		 * adding them again.
		 */
		@Override
		public void treeWillExpand(final TreeExpansionEvent event) {
			((INodoMutableTreeNode) event.getPath().getLastPathComponent()).carica();
		}
	}

	private class AlberoTreeModel extends DefaultTreeModel {

		public AlberoTreeModel() {
			super(new DefaultMutableTreeNode());
			// With this set, leaf status comes from getAllowsChildren rather than the child count,
			// so internal nodes not yet loaded still show an expand handle.
			this.setAsksAllowsChildren(true);

			PatologiaAlbero.this.inserisci((DefaultMutableTreeNode) this.getRoot());
		}
	}

	private class INodoMutableTreeNode extends DefaultMutableTreeNode {

		private boolean caricato = false;

		public INodoMutableTreeNode(final INodo nodo) {
			super(nodo);
		}

		@Override
		public boolean getAllowsChildren() {
			// Only INodoInterno nodes may have children; any other node is drawn as a leaf.
			return this.getUserObject() instanceof INodoInterno;
		}

		public void carica() {
			// The flag is set first so that repeat expansions never append duplicate children.
			if (!this.caricato) {
				this.caricato = true;

				PatologiaAlbero.this.inserisci(this);
			}
		}
	}

	private class AlberoTreeCellRenderer extends DefaultTreeCellRenderer {

		@Override
		public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
			final Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

			// The hidden root holds no INodo and keeps the default rendering. Other nodes show
			// descrizione(), with the pathology icon for Patologia and alias nodes and the
			// category icon otherwise.
			if (component instanceof JLabel && ((DefaultMutableTreeNode) value).getUserObject() instanceof INodo) {
				final INodo nodo = (INodo) ((DefaultMutableTreeNode) value).getUserObject();
				final JLabel label = (JLabel) component;

				label.setText(nodo.descrizione());
				label.setIcon(nodo instanceof Patologia || nodo instanceof PatologiaAlias ? Costanti.ICONAPATOLOGIAGRID : Costanti.ICONACATEGORIAPATOLOGIAGRID);
			}

			return component;
		}
	}

	private PatologiaAlias patologiaAlias;
	private JTree albero;
	private JButton seleziona;

	private JScrollPane scrollPane;

	public PatologiaAlbero() {
		this.setBounds(100, 100, 920, 660);
		this.setTitle("Selezione patologia");
		this.getContentPane().setLayout(null);

		this.scrollPane = new JScrollPane();
		this.scrollPane.setBounds(20, 20, 870, 550);
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		this.getContentPane().add(this.scrollPane, BorderLayout.CENTER);

		this.albero = new JTree();
		this.albero.addTreeWillExpandListener(new AlberoTreeWillExpandListener());
		this.albero.addMouseListener(new AlberoMouseListener());
		this.albero.setCellRenderer(new AlberoTreeCellRenderer());
		this.albero.setRootVisible(false);
		this.albero.setRowHeight(23);
		this.scrollPane.setViewportView(this.albero);
		this.albero.setShowsRootHandles(true);

		this.seleziona = new JButton();
		this.seleziona.setFocusable(false);
		this.seleziona.addActionListener(new SelezionaActionListener());
		this.seleziona.setToolTipText("Selezionare la patologia");
		this.seleziona.setMnemonic(KeyEvent.VK_S);
		this.seleziona.setBounds(391, 585, 130, 30);
		this.getContentPane().add(this.seleziona);
		this.seleziona.setText("Seleziona");
		this.seleziona.setIcon(Costanti.ICONASELEZIONA);

		// Building the model fills the root's first level. Selecting row 0 afterwards gives
		// Seleziona a default target whenever any category exists.
		this.albero.setModel(new AlberoTreeModel());

		if (this.albero.getRowCount() > 0) {
			this.albero.setSelectionInterval(0, 0);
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

	/**
	 * Picks the children for padre and appends each as an INodoMutableTreeNode. The plain root
	 * gets the manager's root categories, and a Patologia gets its aliases after the first. Any
	 * other wrapped node is treated as a CategoriaPatologia and gets its figli().
	 */
	private void inserisci(final DefaultMutableTreeNode padre) {
		Collection<? extends INodo> nodi;

		if (padre instanceof final INodoMutableTreeNode nodoMutableTreeNode) {
			final Object object = nodoMutableTreeNode.getUserObject();

			if (object instanceof final Patologia patologia) {
				final List<PatologiaAlias> aliases = patologia.figli();

				// Example: aliases [A, B, C] add B and C, while a single alias, an empty list or
				// null adds nothing.
				if (aliases != null && aliases.size() >= 2) {
					// Il primo alias non viene mostrato
					nodi = aliases.subList(1, aliases.size());
				} else {
					nodi = null;
				}
			} else {
				nodi = ((CategoriaPatologia) object).figli();
			}
		} else {
			nodi = CategoriaPatologiaManager.staticManager.getRoots();
		}

		// A null or empty collection leaves padre unchanged.
		if (nodi != null && !nodi.isEmpty()) {
			for (final INodo nodo : nodi) {
				padre.add(new INodoMutableTreeNode(nodo));
			}
		}
	}
}
