/*
 * Shows a modal picker where the user chooses one free-certificate template from a tree of
 * categories and their certificates, and keeps the choice for the caller. The constructor builds
 * the window. AlberoTreeModel then loads the categories through the lazily created category
 * manager, and each category's certificates through a CertificatoLiberoManager. A double-click on
 * the tree and the Seleziona button both run SelezionaActionListener. It accepts only a
 * certificate node, stores it in certificatoLibero and hides the dialog, after which
 * getCertificatoLibero returns it.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.CategoriaCertificatoLiberoManager;
import com.calrafen.mercurio.manager.CertificatoLiberoManager;
import com.calrafen.mercurio.model.CategoriaCertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLibero;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

public class CertificatoLiberoEmessoModello extends Modal {

    private class AlberoMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Double-clicking routes through the button's own listener, so a double-clicked
            // category node gets the same warning as a button press instead of being accepted.
            if (e.getClickCount() == 2) {
                seleziona.doClick();
            }
        }
    }
    private class SelezionaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Accepts exactly one selected node whose user object is a CertificatoLibero. With no
            // selection, several selected nodes or a single category node, this local stays null
            // and the warning is shown instead.
            CertificatoLibero certificatoLiberoSelezionato = null;
            if (albero.getSelectionCount() == 1) {
                Object object = ((DefaultMutableTreeNode) albero.getSelectionPath().getLastPathComponent()).getUserObject();
                if (object instanceof CertificatoLibero) {
                    certificatoLiberoSelezionato = (CertificatoLibero) object;
                }
            }
            if (certificatoLiberoSelezionato != null) {
                // The choice is stored before the dialog is hidden, so the caller reads it from
                // getCertificatoLibero once the dialog is gone.
                certificatoLibero = certificatoLiberoSelezionato;
                setVisible(false);
            } else {
                MessageBox.ok("Selezionare uno ed un solo modello!", "Modelli certificato libero", 0);
            }
        }
    }

    private class AlberoTreeCellRenderer extends DefaultTreeCellRenderer {
        @Override
        public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel,
                final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {

            // The superclass first applies colours, selection state and the default text and icon.
            // The two branches below then replace only the text and icon for category and
            // certificate nodes, so any other node, such as the root with no user object, keeps
            // the default rendering.
            final Component componente = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            if (componente instanceof JLabel) {

                if (((DefaultMutableTreeNode) value).getUserObject() instanceof CategoriaCertificatoLibero) {
                    CategoriaCertificatoLibero categoriaCertificatoLibero = (CategoriaCertificatoLibero) ((DefaultMutableTreeNode) value)
                            .getUserObject();
                    final JLabel etichetta = (JLabel) componente;
                    etichetta.setText(categoriaCertificatoLibero.getDescrizione());
                    etichetta.setIcon(Costanti.ICONACATEGORIACERTIFICATOLIBEROGRID);
                }
                if (((DefaultMutableTreeNode) value).getUserObject() instanceof CertificatoLibero) {
                    CertificatoLibero certificatoLibero = (CertificatoLibero) ((DefaultMutableTreeNode) value).getUserObject();
                    final JLabel etichetta = (JLabel) componente;
                    etichetta.setText(certificatoLibero.getDescrizione());
                    etichetta.setIcon(Costanti.ICONACERTIFICATOLIBEROGRID);
                }
            }
            return componente;
        }
    }
    private class AlberoTreeModel extends DefaultTreeModel {
        List<CategoriaCertificatoLibero> categorie;

        public AlberoTreeModel() {
            // Starts from a root with no user object and gives it one child per category, each
            // holding that category's certificates. For example, two categories with three and one
            // certificates give two top-level nodes with three and one leaves.
            super(new DefaultMutableTreeNode());
            List<CategoriaCertificatoLibero> categorie = getCategoriaCertificatoLiberoManager().getElenco();
            CertificatoLiberoManager manager = new CertificatoLiberoManager();
            // A null list from either manager is treated as empty.
            if (categorie != null) {
                for (CategoriaCertificatoLibero categoriaCertificatoLibero : categorie) {
                    DefaultMutableTreeNode categoria = new DefaultMutableTreeNode(categoriaCertificatoLibero);
                    ((DefaultMutableTreeNode) root).add(categoria);
                    List<CertificatoLibero> certificati = manager.getByCategoria(categoriaCertificatoLibero);
                    if (certificati != null) {
                        for (CertificatoLibero certificatoLibero : certificati) {
                            categoria.add(new DefaultMutableTreeNode(certificatoLibero));
                        }
                    }
                }
            }
            // certificati senza categoria, direttamente sotto la radice
            List<CertificatoLibero> certificati = manager.getByCategoria(null);
            // These nodes are appended after every category node, so they appear below the
            // categories; a null result adds nothing.
            if (certificati != null) {
                for (CertificatoLibero certificatoLibero : certificati) {
                    ((DefaultMutableTreeNode) root).add(new DefaultMutableTreeNode(certificatoLibero));
                }
            }
        }
    }
    /**
     * Assigned only by SelezionaActionListener, so it stays null unless a certificate node was
     * confirmed.
     */
    private CertificatoLibero certificatoLibero;
    private CategoriaCertificatoLiberoManager categoriaCertificatoLiberoManager;
    private JTree albero;
    private JButton seleziona;

    private JScrollPane scrollPane;

    public CertificatoLiberoEmessoModello() {

        setBounds(100, 100, 450, 450);
        setTitle("Modelli certificato libero");
        // With a null layout each component is placed by its setBounds call, and the
        // BorderLayout.CENTER constraint passed below has no effect.
        getContentPane().setLayout(null);

        scrollPane = new JScrollPane();
        scrollPane.setBounds(20, 20, 400, 340);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        albero = new JTree();
        albero.addMouseListener(new AlberoMouseListener());
        albero.setCellRenderer(new AlberoTreeCellRenderer());
        // Hiding the empty root while showing root handles makes categories and uncategorized
        // certificates look like expandable top-level entries.
        albero.setRootVisible(false);
        albero.setRowHeight(23);
        albero.setShowsRootHandles(true);
        scrollPane.setViewportView(albero);

        seleziona = new JButton();
        seleziona.setFocusable(false);
        seleziona.addActionListener(new SelezionaActionListener());
        seleziona.setToolTipText("Selezionare il modello");
        seleziona.setMnemonic('S');
        seleziona.setBounds(156, 375, 130, 30);
        getContentPane().add(seleziona);
        seleziona.setText("Seleziona");
        seleziona.setIcon(Costanti.ICONASELEZIONA);
        // Setting the model runs AlberoTreeModel's constructor, so the managers are queried once,
        // when the dialog is built.
        albero.setModel(new AlberoTreeModel());
        // pre-seleziono
        if (albero.getRowCount() > 0) {
            // Row 0 is the first top-level entry: a category when any exist, otherwise the first
            // uncategorized certificate. In the first case, pressing Seleziona straight away shows
            // the warning.
            albero.setSelectionInterval(0, 0);
        }
    }

    @Override
    protected boolean isUnsaved() {
        // The picker edits nothing, so it always reports no unsaved changes and save has nothing
        // to write.
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    public CertificatoLibero getCertificatoLibero() {
        return certificatoLibero;
    }

    private CategoriaCertificatoLiberoManager getCategoriaCertificatoLiberoManager() {
        // Creates the manager on first use and returns that same instance on every later call.
        categoriaCertificatoLiberoManager = categoriaCertificatoLiberoManager == null ? new CategoriaCertificatoLiberoManager()
                : categoriaCertificatoLiberoManager;
        return categoriaCertificatoLiberoManager;
    }
}
