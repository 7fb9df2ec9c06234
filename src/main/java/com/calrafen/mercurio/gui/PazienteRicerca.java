/*
 * Internal frame for finding patients: surname/name typing (with an optional doctor filter and a
 * switch for deactivated patients) or a health/fiscal code fills a table whose hidden column 0
 * holds each Paziente object. Document listeners on the text fields re-run the matching search on
 * every edit, and the Cerca button forces a code lookup. Apri, Continuativi, a double click and
 * the Enter key act on the selected row. A right-click menu, shown only while the merge panel is
 * open, picks the principal and secondary patients that Fondi merges, or deactivates a patient.
 * The constructor registers an application-wide key listener that dispose removes.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AnagraficaMedicoManager;
import com.calrafen.mercurio.manager.ImpostazioneManager;
import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.to.PazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class PazienteRicerca extends JInternalFrame {

    /**
     * Reads the Paziente from hidden column 0 of the selected row and hands it to the session to
     * open; it is also reached through a double click and the Enter key.
     */
    private class ApriActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (tabella.getSelectedRow() >= 0) {
                // Column 0 falls to the default branch of TabellaTableModel.getValueAt, which
                // returns the Paziente itself, so this cast holds.
                Sessione.apriPaziente((Paziente) tabella.getValueAt(tabella.getSelectedRow(), 0));
            } else {
                MessageBox.ok("Selezionare un paziente!", "Pazienti", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Runs the code search with automatica false, which skips the exact-length check so a partial
     * or unusual code is still sent to the lookup.
     */
    private class CercaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            ricercaCodiceSanitario(false);
        }
    }

    /**
     * Every insert or removal in the code field re-runs the automatic search, which only queries
     * once the text reaches the expected length; changedUpdate reports attribute changes only, so
     * it has nothing to do.
     */
    private class CodiceSanitarioDocumentListener implements DocumentListener {
        @Override
        public void changedUpdate(DocumentEvent e) {
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            ricercaCodiceSanitario(true);
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            ricercaCodiceSanitario(true);
        }
    }

    /**
     * One instance is attached to each of cognome and nome, so editing either field re-runs the
     * combined name search.
     */
    private class CognomeNomeDocumentListener implements DocumentListener {

        @Override
        public void changedUpdate(DocumentEvent e) {
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            ricercaCognomeNome();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            ricercaCognomeNome();
        }
    }

    private class ContinuativiActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (tabella.getSelectedRow() >= 0) {
                Sessione.riprescriviContinuativi((Paziente) tabella.getValueAt(tabella.getSelectedRow(), 0));
            } else {
                MessageBox.ok("Selezionare un paziente!", "Pazienti", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Needs both merge selections. The dialog offers three choices: cancel does nothing, and the
     * other two call fondi with true only for the delete choice, so the disable choice passes
     * false.
     */
    private class FondiActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (pazientePrincipale == null || pazienteSecondario == null) {
                MessageBox.ok("Selezionare entrambi i pazienti da fondere!", "Fusione", JOptionPane.ERROR_MESSAGE);
            } else {
                String annulla = "Annulla la fusione";
                String disabilita = "Fondi e disabitita";
                String elimina = "Fondi ed elimina";
                String messaggio = "";
                messaggio += "Si prega di fare molta attenzione all'operazione che si è scelto di svolgere.";
                messaggio += "\n\nLa fusione è un'operazione irreversibile in quanto tutti i dati del paziente";
                messaggio += "\nsecondario, tranne quelli anagrafici, saranno spostati sul paziente principale.";
                messaggio += "\n\nSe non si è sicuri di ciò che si sta facendo annullare l'operazione, altrimenti";
                messaggio += "\nscegliere se disabilitare il paziente secondario oppure eliminarlo una volta";
                messaggio += "\nche si è conclusa correttamente l'operazione stessa.";

                String scelta = MessageBox.opzioni(messaggio, "Fusione", JOptionPane.WARNING_MESSAGE, new String[] {annulla, disabilita, elimina});

                // On success both selections are cleared, the panel fields are refreshed and
                // pulisci empties the search, because the secondary patient may no longer match.
                if (!scelta.equals(annulla)) {
                    try {
                        new PazienteManager(pazientePrincipale).fondi(pazienteSecondario, scelta.equals(elimina));
                        pazientePrincipale = null;
                        pazienteSecondario = null;
                        aggiornaPazientiFusione();
                        pulisci();
                    } catch (Exception ex) {
                        MessageBox.ok(ex.getMessage(), "Fusione", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * Flips the panel first, because aggiornaNascondi reads the new visibility to resize the table
     * and to reset or show the merge selections.
     */
    private class NascondiActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            pannello.setVisible(!pannello.isVisible());
            aggiornaNascondi();
        }
    }

    /**
     * Fired when the doctor combo changes, so the name search is re-run with the new filter.
     */
    private class RicaricaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            ricercaCognomeNome();
        }
    }

    /**
     * Only flips the flag and the button look; the table keeps its rows until the next search
     * passes the new value of disattivi.
     */
    private class StatoActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            disattivi = !disattivi;
            aggiornaStato();
        }
    }

    /**
     * Uses the row that TabellaMouseListener selected on right-click just before the menu
     * appeared.
     */
    private class TabellaMenuSecondarioActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            pazienteSecondario = (Paziente) tabella.getValueAt(tabella.getSelectedRow(), 0);
            aggiornaPazientiFusione();
        }
    }

    private class TabellaMenuPrincipaleActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            pazientePrincipale = (Paziente) tabella.getValueAt(tabella.getSelectedRow(), 0);
            aggiornaPazientiFusione();
        }
    }

    /**
     * Acts only on a patient with no cancellation date, only when the manager reports no
     * integratore, and only if the user answers the first option of the yes/no dialog.
     */
    private class TabellaMenuDisattivaActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            Paziente paziente = (Paziente) tabella.getValueAt(tabella.getSelectedRow(), 0);

            if (paziente.getDataCancellazione() == null) {
                PazienteManager manager = new PazienteManager(paziente);

                if (manager.getIntegratore() == null && MessageBox.siNo("Disattivare il paziente?", "Paziente", JOptionPane.QUESTION_MESSAGE) == 0) {
                    ((PazienteTO) manager.getTO()).setDataCancellazione(new GregorianCalendar().getTime());
                    ((PazienteTO) manager.getTO()).setMotivoCancellazione("Nessuna motivazione");

                    // After a successful save the row is reported as updated, so the renderer
                    // redraws it and can apply the disabled background.
                    try {
                        manager.salva();
                        ((TabellaTableModel) tabella.getModel()).fireTableRowsUpdated(tabella.getSelectedRow(), tabella.getSelectedRow());
                    } catch (Exception ex) {
                        MessageBox.ok("Errore nella disattivazione del paziente!", "Paziente", JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * DefaultTableCellRenderer hands back one shared component for every cell, so each style
     * change goes onto a new JLabel copied from it; otherwise the colour or icon would stay on the
     * shared component and show up in other cells.
     */
    private class TabellaTableCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component ret = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            boolean creata = false;

            // Deactivated patients get the disabled background only when the row is unselected, so
            // the selection highlight still shows.
            if (!isSelected && ((Paziente) tabella.getModel().getValueAt(row, 0)).getDataCancellazione() != null) {
                JLabel label = creata ? (JLabel) ret : new JLabel(((JLabel) ret).getText());
                creata = true;

                label.setOpaque(true);
                label.setBorder(((JLabel) ret).getBorder());
                label.setBackground(Costanti.DISABLEDCELLBACKCOLOR);
                label.setForeground(ret.getForeground());

                ret = label;
            }

            // In the name column, with an integratore connected, a row whose column 1 is null gets
            // a warning icon. A label already made by the first branch is reused so it keeps its
            // grey background.
            if (column == 3 && ImpostazioneManager.integratoreCollegato(Sessione.getImpostazioni()) && tabella.getModel().getValueAt(row, 1) == null) {
                JLabel label = creata ? (JLabel) ret : new JLabel(((JLabel) ret).getText());
                if (!creata) {
                    creata = true;
                    label.setOpaque(true);
                    label.setBorder(((JLabel) ret).getBorder());
                    label.setBackground(ret.getBackground());
                    label.setForeground(ret.getForeground());

                    ret = label;
                }

                label.setIcon(Costanti.ICONAATTENZIONEGRID);
                // A gap equal to minus the icon width (for example -16 for a 16-pixel icon) draws
                // the text from the same x as the icon, so the icon overlays the start of the name
                // without shifting it.
                label.setIconTextGap(-label.getIcon().getIconWidth());
            }

            return ret;
        }
    }

    /**
     * Backs the table with a list of patients, where null means zero rows. The six columns are: 0
     * the Paziente, 1 its integratore, 2 the doctor's initials, 3 the full name, 4 the birth date,
     * 5 the address. Columns 0 and 1 are hidden by the constructor.
     */
    private class TabellaTableModel extends DefaultTableModel {
        private List<Paziente> pazienti;

        public void setPazienti(Collection<Paziente> pazienti) {
            // A List is kept as given and any other collection is copied into an ArrayList,
            // because getValueAt needs indexed access.
            this.pazienti = pazienti == null || pazienti instanceof List ? (List<Paziente>) pazienti : new ArrayList<Paziente>(pazienti);
            fireTableDataChanged();
        }

        /**
         * Used by the code search, which yields at most one patient; null empties the table.
         */
        public void setPaziente(Paziente paziente) {
            if (paziente == null) {
                pazienti = null;
            } else {
                pazienti = new ArrayList<Paziente>();
                pazienti.add(paziente);
            }

            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return pazienti == null ? 0 : pazienti.size();
        }

        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 2:
                    return "";
                case 3:
                    return "Paziente";
                case 4:
                    return "Data nascita";
                case 5:
                    return "Indirizzo";
                default:
                    // Header for hidden columns 0 and 1 and any other index.
                    return "*";
            }
        }

        @Override
        public Object getValueAt(int row, int column) {
            Paziente paziente = pazienti.get(row);

            switch (column) {
                case 1:
                    return PazienteManager.getIntegratore(paziente);
                case 2:
                    // Blank when the patient's doctor has no matching MedicoUtente, so the
                    // 30-pixel column stays empty rather than failing.
                    MedicoUtente medicoU = MedicoUtenteManager.getByAnagraficaMedico(paziente.getMedico());
                    return medicoU == null ? "" : medicoU.getIniziali();
                case 3:
                    // Each part is trimmed and then the whole is trimmed again, so " Rossi " and
                    // "Mario" give "Rossi Mario".
                    return (UtilitaString.removeNull(paziente.getCognome()).trim() + " " + UtilitaString.removeNull(paziente.getNome()).trim()).trim();
                case 4:
                    return UtilitaDate.formatDataNormale(paziente.getDataNascita());
                case 5:
                    PazienteManager.Domicilio domicilio = new PazienteManager.Domicilio(paziente);
                    return domicilio.indirizzo;
                default:
                    // Column 0, the hidden one, returns the Paziente object that every listener
                    // casts.
                    return paziente;
            }
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    }

    /**
     * Focus owner recorded when the frame loses activation and given focus back when it returns.
     */
    private Component exComponenteSelezionato;
    private AWTEventListener awtEventListener;
    /**
     * Merge choices made from the popup menu; aggiornaNascondi clears both whenever the panel is
     * hidden.
     */
    private Paziente pazientePrincipale;
    private Paziente pazienteSecondario;

    /**
     * When true, name searches include deactivated patients; it is passed unchanged to
     * PazienteManager.
     */
    private boolean disattivi = false;
    private JButton cerca;
    private final JLabel labelMedico;
    private final JNullableComboBox medico;
    private JLabel labelCodiceSanitario;
    private JTextField codiceSanitario;
    private JLabel labelNome;
    private JLabel labelCognome;
    private JTextField nome;
    private JTextField cognome;
    private JButton stato;
    private JButton continuativi;
    private JButton apri;
    private JPanel pannello;
    private JLabel labelPrincipale;
    private JTextField principale;
    private JLabel labelSecondario;
    private JTextField secondario;
    private JButton fondi;
    private JButton nascondi;

    private JPopupMenu tabellaMenu;
    private JMenuItem tabellaMenuAnnulla;
    private JMenuItem tabellaMenuPrincipale;
    private JMenuItem tabellaMenuSecondario;
    private JMenuItem tabellaMenuDisattiva;

    private JTable tabella;
    private JScrollPane scrollPane;

    /**
     * Restores the remembered focus after activation through invokeLater, so the request runs
     * after the frame's own activation handling. A saved focus on nome is sent to cognome instead.
     */
    private class ThisInternalFrameListener extends InternalFrameAdapter {
        @Override
        public void internalFrameActivated(InternalFrameEvent e) {
            if (exComponenteSelezionato != null) {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if (exComponenteSelezionato == nome) {
                            cognome.requestFocusInWindow();
                        } else {
                            exComponenteSelezionato.requestFocusInWindow();
                        }
                    }
                });
            }
        }

        @Override
        public void internalFrameDeactivated(InternalFrameEvent e) {
            // Reads the global focus owner, which at this moment can belong to another window.
            exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        }
    }

    /**
     * Right-click works only while the merge panel is visible. It selects the row under the
     * pointer, puts the fiscal code on the first menu item and shows the menu. A double left-click
     * opens the patient.
     */
    private class TabellaMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent e) {
            super.mouseClicked(e);

            if (pannello.isVisible() && e.getButton() == MouseEvent.BUTTON3) {
                // The text is reset first, so a code shown for an earlier row never stays on the
                // item when the new row has none.
                tabellaMenuAnnulla.setText("Annulla");

                int riga = tabella.rowAtPoint(e.getPoint());
                if (riga >= 0) {
                    tabella.setRowSelectionInterval(riga, riga);

                    PazienteCodiceFiscale pazienteCF = PazienteManager.getCodiceFiscale((Paziente) tabella.getValueAt(tabella.getSelectedRow(), 0));
                    if (pazienteCF != null) {
                        tabellaMenuAnnulla.setText(tabellaMenuAnnulla.getText() + " -- Codice fiscale: " + pazienteCF.getCodice());
                    }
                }

                tabellaMenu.show(tabella, e.getPoint().x, e.getPoint().y);
            }

            if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
                apri.doClick();
            }
        }

    }

    /**
     * Absolute layout with fixed bounds. HIDE_ON_CLOSE means closing only hides the frame, so the
     * same instance and its global key listener stay alive until dispose.
     */
    public PazienteRicerca() {
        super();
        setSize(515, 450);
        setTitle("Ricerca pazienti");
        setResizable(false);
        getContentPane().setLayout(null);
        setClosable(true);
        setMaximizable(false);
        setIconifiable(false);
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        addInternalFrameListener(new ThisInternalFrameListener());

        {
            medico = new JNullableComboBox();
            medico.setBounds(100, 15, 385, 23);
            medico.addActionListener(new RicaricaActionListener());
            getContentPane().add(medico);
        }
        {
            labelMedico = new JLabel();
            labelMedico.setBounds(20, 15, 75, 23);
            labelMedico.setText("Medico");
            labelMedico.setLabelFor(medico);
            getContentPane().add(labelMedico);
        }

        {
            cognome = new JTextField();
            cognome.setBounds(20, 60, 130, 23);
            getContentPane().add(cognome);
            cognome.getDocument().addDocumentListener(new CognomeNomeDocumentListener());
        }
        {
            labelCognome = new JLabel();
            labelCognome.setBounds(20, 40, 100, 20);
            getContentPane().add(labelCognome);
            labelCognome.setText("Cognome");
            labelCognome.setLabelFor(cognome);
        }
        {
            nome = new JTextField();
            nome.setBounds(155, 60, 130, 23);
            getContentPane().add(nome);
            nome.getDocument().addDocumentListener(new CognomeNomeDocumentListener());
        }
        {
            labelNome = new JLabel();
            labelNome.setBounds(155, 40, 100, 20);
            getContentPane().add(labelNome);
            labelNome.setText("Nome");
            labelNome.setLabelFor(nome);
        }
        {
            codiceSanitario = new JTextField();
            codiceSanitario.setBounds(290, 60, 170, 23);
            getContentPane().add(codiceSanitario);
            codiceSanitario.getDocument().addDocumentListener(new CodiceSanitarioDocumentListener());
        }
        {
            labelCodiceSanitario = new JLabel();
            labelCodiceSanitario.setBounds(290, 40, 195, 20);
            getContentPane().add(labelCodiceSanitario);
            labelCodiceSanitario.setText("Codice sanitario / fiscale");
            labelCodiceSanitario.setLabelFor(codiceSanitario);
        }
        {
            cerca = new JButton();
            cerca.addActionListener(new CercaActionListener());
            cerca.setToolTipText("Cerca codice sanitario / fiscale");
            cerca.setFocusable(false);
            cerca.setBounds(462, 60, 23, 23);
            cerca.setIcon(Costanti.ICONAELENCO);
            getContentPane().add(cerca);
        }
        {
            scrollPane = new JScrollPane();
            scrollPane.setBounds(20, 100, 465, 260);
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            getContentPane().add(scrollPane);
            {
                tabella = new JTable();
                tabella.addMouseListener(new TabellaMouseListener());
                tabella.setModel(new TabellaTableModel());
                tabella.setDefaultRenderer(Object.class, new TabellaTableCellRenderer());
                tabella.setRowHeight(23);
                tabella.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                tabella.setFocusable(false);
                scrollPane.setViewportView(tabella);
            }
        }
        {
            tabellaMenu = new JPopupMenu();

            tabellaMenuAnnulla = new JMenuItem();
            tabellaMenuAnnulla.setText("Annulla");
            tabellaMenu.add(tabellaMenuAnnulla);

            tabellaMenu.addSeparator();

            tabellaMenuPrincipale = new JMenuItem();
            tabellaMenuPrincipale.setText("Imposta come paziente principale per la fusione");
            tabellaMenuPrincipale.addActionListener(new TabellaMenuPrincipaleActionListener());
            tabellaMenu.add(tabellaMenuPrincipale);

            tabellaMenuSecondario = new JMenuItem();
            tabellaMenuSecondario.setText("Imposta come paziente secondario per la fusione");
            tabellaMenuSecondario.addActionListener(new TabellaMenuSecondarioActionListener());
            tabellaMenu.add(tabellaMenuSecondario);

            tabellaMenu.addSeparator();

            tabellaMenuDisattiva = new JMenuItem();
            tabellaMenuDisattiva.setText("Disattivare il paziente");
            tabellaMenuDisattiva.addActionListener(new TabellaMenuDisattivaActionListener());
            tabellaMenu.add(tabellaMenuDisattiva);
        }
        {
            pannello = new JPanel();
            pannello.setBounds(20, 302, 465, 58);
            pannello.setVisible(false);
            pannello.setLayout(null);
            pannello.setBorder(Costanti.COMPONENTBORDER);
            getContentPane().add(pannello);
            {
                principale = new JTextField();
                principale.setBounds(80, 5, 240, 23);
                principale.setFocusable(false);
                pannello.add(principale);
            }
            {
                labelPrincipale = new JLabel();
                labelPrincipale.setBounds(5, 5, 75, 23);
                pannello.add(labelPrincipale);
                labelPrincipale.setText("Principale");
                labelPrincipale.setLabelFor(principale);
            }
            {
                secondario = new JTextField();
                secondario.setBounds(80, 30, 240, 23);
                secondario.setFocusable(false);
                pannello.add(secondario);
            }
            {
                labelSecondario = new JLabel();
                labelSecondario.setBounds(5, 30, 75, 23);
                pannello.add(labelSecondario);
                labelSecondario.setText("Secondario");
                labelSecondario.setLabelFor(secondario);
            }
            {
                fondi = new JButton();
                fondi.setBounds(330, 14, 130, 30);
                pannello.add(fondi);
                fondi.setFocusable(false);
                fondi.addActionListener(new FondiActionListener());
                fondi.setToolTipText("Fondere i pazienti selezionati");
                fondi.setText("Fondi");
                fondi.setIcon(Costanti.ICONAFINESTRE);
            }
        }
        {
            apri = new JButton();
            apri.setBounds(125, 375, 130, 30);
            getContentPane().add(apri);
            apri.setFocusable(false);
            apri.addActionListener(new ApriActionListener());
            apri.setToolTipText("Aprire il paziente selezionato");
            apri.setMnemonic(KeyEvent.VK_A);
            apri.setText("Apri");
            apri.setIcon(Costanti.ICONAAPRI);
        }
        {
            continuativi = new JButton();
            continuativi.addActionListener(new ContinuativiActionListener());
            getContentPane().add(continuativi);
            continuativi.setToolTipText("Riprescrivere i farmaci e i presidi sanitari continuativi del paziente selezionato");
            continuativi.setMnemonic(KeyEvent.VK_O);
            continuativi.setFocusable(false);
            continuativi.setText("Continuativi");
            continuativi.setBounds(260, 375, 130, 30);
            continuativi.setIcon(Costanti.ICONACONTINUATIVI);
        }
        {
            stato = new JButton();
            stato.addActionListener(new StatoActionListener());
            stato.setToolTipText("Includere nella ricerca i pazienti disattivati");
            stato.setFocusable(false);
            stato.setBounds(20, 375, 40, 30);
            getContentPane().add(stato);
        }
        {
            nascondi = new JButton();
            nascondi.setBounds(445, 375, 40, 30);
            getContentPane().add(nascondi);
            nascondi.setFocusable(false);
            nascondi.addActionListener(new NascondiActionListener());
            nascondi.setToolTipText("Visualizzare il pannello della fusione");
        }

        // The combo already carries RicaricaActionListener, which reads the name fields and the
        // table, so filling it and clearing its selection come after those components exist; the
        // null selection means no doctor filter.
        ricaricaAnagraficaMedico();
        medico.setSelectedItem(null);

        // Columns 0 and 1 are hidden by giving them zero width but stay in the model, so listeners
        // can still read the Paziente and the integratore from them.
        tabella.getColumnModel().getColumn(0).setMinWidth(0);
        tabella.getColumnModel().getColumn(0).setMaxWidth(0);
        tabella.getColumnModel().getColumn(0).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(1).setMinWidth(0);
        tabella.getColumnModel().getColumn(1).setMaxWidth(0);
        tabella.getColumnModel().getColumn(1).setPreferredWidth(0);
        tabella.getColumnModel().getColumn(2).setMinWidth(30);
        tabella.getColumnModel().getColumn(2).setMaxWidth(30);
        tabella.getColumnModel().getColumn(2).setPreferredWidth(30);
        tabella.getColumnModel().getColumn(3).setMinWidth(200);
        tabella.getColumnModel().getColumn(3).setMaxWidth(200);
        tabella.getColumnModel().getColumn(3).setPreferredWidth(200);
        tabella.getColumnModel().getColumn(4).setMinWidth(90);
        tabella.getColumnModel().getColumn(4).setMaxWidth(90);
        tabella.getColumnModel().getColumn(4).setPreferredWidth(90);
        tabella.getColumnModel().getColumn(5).setMinWidth(127);
        tabella.getColumnModel().getColumn(5).setMaxWidth(127);
        tabella.getColumnModel().getColumn(5).setPreferredWidth(127);

        // With reordering off, view column 0 stays model column 0, which the casts of
        // tabella.getValueAt(row, 0) depend on.
        tabella.getTableHeader().setReorderingAllowed(false);

        // Sets the initial button icons. With the panel hidden, the table height becomes 58 + 302
        // - 100 = 260, matching its starting bounds.
        aggiornaStato();
        aggiornaNascondi();

        // Toolkit listeners receive key events from the whole application, so isSelected limits
        // this to when this frame is active. Enter always clicks Apri. Up and down are ignored
        // while focus is in a combo or its editor (whose parent is the JComboBox), so the combo
        // keeps its own arrow handling.
        awtEventListener = new AWTEventListener() {
            @Override
            public void eventDispatched(AWTEvent event) {
                // The cast holds because the listener is registered with KEY_EVENT_MASK only.
                KeyEvent key = (KeyEvent) event;

                if (isSelected() && key.getID() == KeyEvent.KEY_PRESSED) {
                    if (key.getKeyCode() == KeyEvent.VK_ENTER) {
                        apri.doClick();
                    } else if (getFocusOwner() != null && !(getFocusOwner() instanceof JComboBox) && !(getFocusOwner().getParent() instanceof JComboBox)) {
                        switch (key.getKeyCode()) {
                            case KeyEvent.VK_UP:
                                scorri(false);
                                break;
                            case KeyEvent.VK_DOWN:
                                scorri(true);
                                break;
                        }

                    }
                }
            }
        };

        Toolkit.getDefaultToolkit().addAWTEventListener(awtEventListener, AWTEvent.KEY_EVENT_MASK);
    }

    /**
     * Removes the application-wide key listener; closing the frame only hides it, so this is where
     * the registration ends.
     */
    @Override
    public void dispose() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(awtEventListener);
        super.dispose();
    }

    /**
     * Clearing the fields fires their document listeners, and the empty code field already empties
     * the table; the explicit setPaziente(null) leaves it empty whatever those searches returned.
     */
    public void pulisci() {
        cognome.setText("");
        nome.setText("");
        codiceSanitario.setText("");
        ((TabellaTableModel) tabella.getModel()).setPaziente(null);
    }

    /**
     * Moves the selection one row and keeps it visible. With nothing selected it picks row 0, and
     * at the ends it does not wrap: with 5 rows and row 4 selected, down leaves row 4.
     */
    private void scorri(boolean giu) {
        if (tabella.getRowCount() > 0) {
            if (tabella.getSelectedRow() < 0) {
                tabella.setRowSelectionInterval(0, 0);
            } else {
                if (giu) {
                    if (tabella.getSelectedRow() < tabella.getRowCount() - 1) {
                        tabella.setRowSelectionInterval(tabella.getSelectedRow() + 1, tabella.getSelectedRow() + 1);
                    }
                } else {
                    if (tabella.getSelectedRow() > 0) {
                        tabella.setRowSelectionInterval(tabella.getSelectedRow() - 1, tabella.getSelectedRow() - 1);
                    }
                }
            }

            tabella.scrollRectToVisible(tabella.getCellRect(tabella.getSelectedRow(), 0, true));
        }
    }

    private void aggiornaStato() {
        if (!disattivi) {
            stato.setIcon(Costanti.ICONAATTIVO);
            stato.setToolTipText("Includere nella ricerca i pazienti disattivati");
        } else {
            stato.setIcon(Costanti.ICONADISATTIVO);
            stato.setToolTipText("Escludere dalla ricerca i pazienti disattivati");
        }
    }

    /**
     * When hidden, the table extends to the panel's bottom edge and the merge choices are dropped.
     * When shown, the table shrinks by the panel height plus a 10-pixel gap (260 - 58 - 10 = 192,
     * ending at y 292, just above the panel at 302) and the choice fields are refreshed.
     */
    private void aggiornaNascondi() {
        if (!pannello.isVisible()) {
            nascondi.setIcon(Costanti.ICONASU);
            nascondi.setToolTipText("Visualizzare il pannello della fusione");

            scrollPane.setSize(scrollPane.getSize().width, pannello.getSize().height + pannello.getLocation().y - scrollPane.getLocation().y);

            pazientePrincipale = null;
            pazienteSecondario = null;
        } else {
            nascondi.setIcon(Costanti.ICONAINDIETRO);
            nascondi.setToolTipText("Nascondere il pannello della fusione");

            scrollPane.setSize(scrollPane.getSize().width, scrollPane.getSize().height - pannello.getSize().height - 10);

            aggiornaPazientiFusione();
        }
    }

    private void aggiornaPazientiFusione() {
        // Unlike table column 3, the joined name is not trimmed again, so a missing first name
        // leaves a trailing space.
        principale.setText(pazientePrincipale == null ? "" : UtilitaString.removeNull(pazientePrincipale.getCognome()).trim() + " " + UtilitaString.removeNull(pazientePrincipale.getNome()).trim());
        secondario.setText(pazienteSecondario == null ? "" : UtilitaString.removeNull(pazienteSecondario.getCognome()).trim() + " " + UtilitaString.removeNull(pazienteSecondario.getNome()).trim());
    }

    /**
     * Queries only when the trimmed surname or the trimmed name has at least 3 characters: "Ro"
     * with "M" clears the table, while "Ros" searches. The raw untrimmed texts are sent along with
     * the current doctor, disattivi, a flag that is true only for a connected but not full
     * integratore, and the combo's doctor (null for no filter). The first result is then selected.
     */
    private void ricercaCognomeNome() {
        ((TabellaTableModel) tabella.getModel()).setPazienti(cognome.getText().trim().length() < 3 && nome.getText().trim().length() < 3 ? null
                                                             : PazienteManager.staticManager.get(cognome.getText(),
                                                                 nome.getText(),
                                                                 disattivi,
                                                                 Sessione.getMedicoCorrente().getAnagraficaMedico(),
                                                                 ImpostazioneManager.integratoreCollegato(Sessione.getImpostazioni())
                                                                         && !Sessione.getImpostazioni().isIntegratoreFull(),
                                                                 (AnagraficaMedico) medico.getSelectedItem()));
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * A code that parses as an int counts as numeric, anything else as fiscal. Typing queries only
     * at exactly 9 characters for numeric or 16 for fiscal, so "123456789" searches as soon as it
     * is complete. Digit strings too long for an int, and the empty field, fail to parse and so
     * are held to the 16-character rule; an empty field therefore clears the table. A Cerca click
     * always queries.
     */
    private void ricercaCodiceSanitario(boolean automatica) {
        boolean codiceFiscale = true;
        try {
            Integer.parseInt(codiceSanitario.getText().trim());
            codiceFiscale = false;
        } catch (Exception e) {
            // non numerico: trattato come codice fiscale
        }

        ((TabellaTableModel) tabella.getModel()).setPaziente(!automatica || codiceSanitario.getText().trim().length() == (codiceFiscale ? 16 : 9)
                                                             ? PazienteManager.staticManager.getByCodiceSanitarioFiscale(codiceSanitario.getText())
                                                             : null);
        if (tabella.getRowCount() > 0) {
            tabella.setRowSelectionInterval(0, 0);
        }
    }

    /**
     * Rebuilds the doctor list and then puts back the previous selection, so a reload keeps the
     * current filter. A null list from the manager gives an empty combo.
     */
    private void ricaricaAnagraficaMedico() {
        Object selected = medico.getSelectedItem();

        List<AnagraficaMedico> lista = AnagraficaMedicoManager.staticManager.getElenco();
        if (lista == null) {
            lista = new ArrayList<AnagraficaMedico>();
        }

        medico.setModel(new DefaultComboBoxModel<Object>(lista.toArray()));
        medico.setSelectedItem(selected);
    }
}
