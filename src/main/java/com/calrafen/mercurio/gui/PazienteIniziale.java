/*
 * Opens one patient's visit. The constructor creates and saves a new visit for the current doctor,
 * fills the disabled registry fields, and loads four tables (pressures, problems, evidences, past
 * visits) from one PazienteManager. Buttons, double clicks and the Insert, Delete and space keys
 * open the editing dialogs or delete the selected row. The dialogs report back through the
 * listener callbacks, which reload the matching table model and select its first row. The note,
 * the two consent boxes and the date belong to the new visit: isUnsaved compares them with the
 * stored visit and save writes them back. sistemazione updates the pregnancy exemptions and
 * checks, and closing warns about unprinted prescriptions.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AccertamentoGravidanzaManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.EsenzioneManager;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.manager.EvidenzaManager;
import com.calrafen.mercurio.manager.GravidanzaManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PressioneManager;
import com.calrafen.mercurio.manager.ProblemaPazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.manager.dirty.EsenzioneConstants;
import com.calrafen.mercurio.model.AccertamentoGravidanza;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Evidenza;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.AccertamentoGravidanzaTO;
import com.calrafen.mercurio.to.AccertamentoPrescrittoTO;
import com.calrafen.mercurio.to.EsenzionePazienteTO;
import com.calrafen.mercurio.to.GravidanzaTO;
import com.calrafen.mercurio.to.PazienteCodiceFiscaleTO;
import com.calrafen.mercurio.to.PazienteTO;
import com.calrafen.mercurio.to.VisitaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * <code>PazienteIniziale</code> &egrave; la classe di gestione della personalizzazione della visita del paziente e
 * delle sue evidenze.
 */
public class PazienteIniziale extends PrincipalForm
		implements ProblemaPazienteGestione.ProblemaPazienteListener, EvidenzaGestione.EvidenzaListener, PressioneGestione.PressioneListener,
		VisitaGestione.VisitaListener {

    /**
     * Patient passed to the constructor. It is used for the family dialog, the new-problem and
     * new-evidence dialogs, the tax-code lookup and every step of sistemazione.
     */
    Paziente paziente;
    /**
     * Single source of the rows of all four tables and of getTO. It must be assigned before any
     * table model is created, because each model constructor reads it.
     */
    PazienteManager pazienteManager;
    /**
     * Wraps the patient's stored tax-code record when one exists, otherwise a new record built
     * from the patient.
     */
    PazienteCodiceFiscaleManager pazienteCodiceFiscaleManager;
    /**
     * Holds the visit that inizializza creates. It stays null until the constructor calls
     * inizializza, so getVisita, save, isUnsaved and closing all depend on that call having run.
     */
    private VisitaManager visitaManager ;

    /**
     * Toggles the visit filter. The tooltip and icon always describe the action the next click
     * will take, so when the filter is on the button offers to remove it. After the toggle the
     * visit list is reloaded and its first row is selected. Row heights are computed again because
     * the rows may now hold different notes.
     */
    class FiltraActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
	    if (!filtraVisite) {
		filtraVisite = true ;
		filtra.setToolTipText("Togliere il filtro sulle visite");
                filtra.setIcon(Costanti.ICONARIMUOVIFILTRO) ;
	    } else {
		filtraVisite = false ;
		filtra.setToolTipText("Filtrare le visite");
		filtra.setIcon(Costanti.ICONAFILTRO) ;
	    }
            ((TabellaVisiteTableModel) tabellaVisite.getModel()).aggiorna() ;
            if (tabellaVisite.getRowCount() > 0) {
                tabellaVisite.setRowSelectionInterval(0, 0) ;
            }
	    aggiornaAltezzaRigheTabellaVisite() ;
	}

    }

    /**
     * Runs save and shows the exception message in a box. An exception whose message is null is
     * dropped without any dialog.
     */
    class SalvaActionListener implements ActionListener {
	public void actionPerformed(ActionEvent e) {
	    try {
		save() ;
	    } catch (Exception ex) {
		if (ex.getMessage() != null) {
		    MessageBox.ok(ex.getMessage(), "Visita", 0) ;
		}
	    }
        }
    }

    /**
     * This listener and the seven that follow only forward to the matching method of the form. The
     * key and mouse listeners call doClick on the same buttons, so every path runs the same code.
     */
    class EliminaEvidenzaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    eliminaEvidenza() ;
	}
    }

    class ModificaEvidenzaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    modificaEvidenza() ;
	}
    }

    class InserisciEvidenzaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    inserisciEvidenza() ;
	}
    }

    class EliminaProblemaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    eliminaProblema() ;
	}
    }

    class ModificaProblemaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    modificaProblema() ;
	}
    }

    class InserisciProblemaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    inserisciProblema() ;
	}
    }

    class EliminaPressioneActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    eliminaPressione() ;
	}
    }

    class InserisciPressioneActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
	    inserisciPressione() ;
	}
    }

    /**
     * Opens the family dialog only when the patient belongs to a family. dispose follows
     * setVisible(true) directly, so the dialog's window resources are released once setVisible
     * returns.
     */
    class VisualizzaComponentiFamigliaActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (paziente.getFamiglia() != null) {
                PazienteFamiglia pazienteFamiglia = new PazienteFamiglia(paziente, paziente.getFamiglia()) ;
                pazienteFamiglia.setVisible(true) ;
                pazienteFamiglia.dispose() ;
            }
	}
    }

    /**
     * A double click on a visit calls modificaVisita directly, because the visit table has no edit
     * button.
     */
    class TabellaVisiteMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
	    if (e.getClickCount() == 2) {
		modificaVisita() ;
	    }
        }
    }

    /**
     * Double clicks on evidences go through the edit button's doClick, so they follow the same
     * path as a button press.
     */
    class TabellaEvidenzeMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
	    if (e.getClickCount() == 2) {
		modificaEvidenza.doClick() ;
	    }
        }
    }

    class TabellaProblemiMouseListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
	    if (e.getClickCount() == 2) {
		modificaProblema.doClick() ;
	    }
        }
    }

    /**
     * The space key on the visit table toggles the filter through the filter button.
     */
    class TabellaVisiteKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_SPACE:
                filtra.doClick() ;
                break ;
	    }
        }
    }

    /**
     * Insert adds a pressure and Delete removes the selected one, both through their buttons. The
     * pressure table has no edit action.
     */
    class TabellaPressioniKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_INSERT:
                inserisciPressione.doClick() ;
                break ;
            case KeyEvent.VK_DELETE:
                eliminaPressione.doClick() ;
                break ;
	    }
        }
    }

    /**
     * Insert and Delete map to the evidence buttons. Editing is reached only by double click or by
     * the edit button.
     */
    class TabellaEvidenzeKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_INSERT:
                inserisciEvidenza.doClick() ;
                break ;
            case KeyEvent.VK_DELETE:
                eliminaEvidenza.doClick() ;
                break ;
	    }
        }
    }

    /**
     * Insert and Delete map to the problem buttons. Editing is reached only by double click or by
     * the edit button.
     */
    class TabellaProblemiKeyListener extends KeyAdapter {
        public void keyPressed(KeyEvent e) {
            switch (e.getKeyCode()) {
            case KeyEvent.VK_INSERT:
                inserisciProblema.doClick() ;
                break ;
            case KeyEvent.VK_DELETE:
                eliminaProblema.doClick() ;
                break ;
	    }
        }
    }

    /**
     * Read-only model of the patient's visits. Column 0 returns the Visita itself: the constructor
     * hides it at zero width, and modificaVisita reads it back to find the selected visit.
     */
    private class TabellaVisiteTableModel extends DefaultTableModel {
	/**
	 * This list is null until aggiorna first runs, so the row count treats null as zero rows.
	 */
	private List<Visita> visite ;

        /**
         * The second argument is the opposite of the filter flag, so it is true only while the
         * filter is off. The whole list is replaced and the table is told that all data changed.
         */
        void aggiorna() {
            visite = pazienteManager.getVisite(null, !filtraVisite) ;
            super.fireTableDataChanged() ;
        }

	public TabellaVisiteTableModel() {
	    aggiorna() ;
	}

	public int getRowCount() {
	    return (visite == null ? 0 : visite.size()) ;
	}

	public int getColumnCount() {
	    return 3 ;
	}

	public String getColumnName(int columnIndex) {
	    switch (columnIndex) {
	    case 1:
		return "Data" ;
	    case 2:
		return "Annotazione" ;
	    default:
		return "*" ;
	    }
	}

	/**
	 * Column 2 joins an optional doctor header and the note. The header is added when the visit's
	 * doctor is a different object from the patient's doctor, since the check compares references.
	 * For example, a visit by another doctor with note "ok" gives "** cognome nome **", a line
	 * break and "ok". The same doctor with a null note gives "". The line break is added only when
	 * the note is not empty.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
	    Visita visita = visite.get(rowIndex) ;
	    switch (columnIndex) {
	    case 1:
		return UtilitaDate.formatDataNormale(visita.getData()) ;
	    case 2:
                String nota = UtilitaString.removeNull(visita.getNota()) ;
		return (visita.getMedico() != visita.getPaziente().getMedico() ? 
                        "** " + visita.getMedico().getCognome() + " " + visita.getMedico().getNome() + " **" +
                        (nota.equals("") ? "" : "\n") :
                        "") +
                        nota ;
	    default:
		return visita ;
	    }
	 }

	/**
	 * Edits are ignored; the cells are also marked not editable.
	 */
	public void setValueAt(Object aValue, int row, int column) { }

	public boolean isCellEditable(int row, int column) {
	    return false ;
	}

    }

    /**
     * Read-only model of the patient's evidences. Column 0 is the hidden Evidenza object, column 1
     * the formatted date and column 2 the description.
     */
    private class TabellaEvidenzeTableModel extends DefaultTableModel {
	private List<Evidenza> evidenze ;

        void aggiorna() {
            evidenze = pazienteManager.getEvidenze() ;
            super.fireTableDataChanged() ;
        }

	public TabellaEvidenzeTableModel() {
	    aggiorna() ;
	}

	public int getRowCount() {
	    return (evidenze == null ? 0 : evidenze.size()) ;
	}

	public int getColumnCount() {
	    return 3 ;
	}

	public String getColumnName(int columnIndex) {
	    switch (columnIndex) {
	    case 1:
		return "Data" ;
	    case 2:
		return "Evidenza" ;
	    default:
		return "*" ;
	    }
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
	    Evidenza evidenza = evidenze.get(rowIndex) ;
	    switch (columnIndex) {
	    case 1:
		return UtilitaDate.formatDataNormale(evidenza.getData()) ;
	    case 2:
		return evidenza.getDescrizione() ;
	    default:
		return evidenza ;
	    }
	 }

	public boolean isCellEditable(int row, int column) {
	    return false ;
	}

    }

    /**
     * Read-only model of the patient's problems. Column 0 is the hidden ProblemaPaziente, column 1
     * an icon shown only for active problems, and column 2 the problem description.
     */
    private class TabellaProblemiTableModel extends DefaultTableModel {
	private List<ProblemaPaziente> problemi ;

        void aggiorna() {
            problemi = pazienteManager.getProblemi() ;
            super.fireTableDataChanged() ;
        }

	public TabellaProblemiTableModel() {
	    aggiorna() ;
	}

	public int getRowCount() {
	    return (problemi == null ? 0 : problemi.size()) ;
	}

	public int getColumnCount() {
	    return 3 ;
	}

	public String getColumnName(int columnIndex) {
	    switch (columnIndex) {
	    case 1:
		return "" ;
	    case 2:
		return "Problema" ;
	    default:
		return "*" ;
	    }
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
	    ProblemaPaziente problemaPaziente = problemi.get(rowIndex) ;
	    switch (columnIndex) {
	    case 1:
		// Returns null for inactive problems, so the renderer shows an empty cell.
		return problemaPaziente.attivo() ? Costanti.ICONAAPERTOGRID : null ;
	    case 2:
		return problemaPaziente.getProblema().getDescrizione() ;
	    default:
		return problemaPaziente ;
	    }
	 }

	public boolean isCellEditable(int row, int column) {
	    return false ;
	}

    }

    /**
     * Read-only model of blood-pressure readings, with the Pressione object in hidden column 0
     * followed by date, maximum, minimum, heart rate and rhythm.
     */
    private class TabellaPressioniTableModel extends DefaultTableModel {
	private List<Pressione> pressioni ;

        void aggiorna() {
            Collection<Pressione> collezione = pazienteManager.getPressioni() ;
            // The manager returns a Collection, but the rows need index access. Null becomes an
            // empty list, a List is used as it is, and any other collection is copied into an
            // ArrayList.
            pressioni = (collezione == null ? new ArrayList<Pressione>() : collezione instanceof List ? (List<Pressione>) collezione : new ArrayList<Pressione>(collezione)) ;
            super.fireTableDataChanged() ;
        }

	public TabellaPressioniTableModel() {
	    aggiorna() ;
	}

	public int getRowCount() {
	    return (pressioni == null ? 0 : pressioni.size()) ;
	}

	public int getColumnCount() {
	    return 6 ;
	}

	public String getColumnName(int columnIndex) {
	    switch (columnIndex) {
	    case 1:
		return "Data" ;
	    case 2:
		return "Max" ;
	    case 3:
		return "Min" ;
	    case 4:
		return "Freq" ;
	    case 5:
		return "Ritmo" ;
	    default:
		return "*" ;
	    }
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
	    Pressione pressione = pressioni.get(rowIndex) ;
	    switch (columnIndex) {
	    case 1:
		return UtilitaDate.formatDataNormale(pressione.getData()) ;
	    case 2:
		// Each numeric value gets a trailing space. The pressure renderer right-aligns these three
		// columns.
		return UtilitaInteger.format(pressione.getValoreMassimo()) + " " ;
	    case 3:
		return UtilitaInteger.format(pressione.getValoreMinimo()) + " " ;
	    case 4:
		return UtilitaInteger.format(pressione.getFrequenzaCardiaca()) + " " ;
	    case 5:
		return pressione.getRitmoCardiaco() ;
	    default:
		return pressione ;
	    }
	 }

	public boolean isCellEditable(int row, int column) {
	    return false ;
	}

    }

    /**
     * Renders the visit table. The date cell is aligned to the top so it lines up with the first
     * line of a multi-line note. The note cell is replaced by a new wrapping text area that copies
     * the colors of the default component, so selected rows keep their highlight. Each row's
     * height comes from aggiornaAltezzaRigheTabellaVisite, not from this renderer.
     */
    private class TabellaVisiteTableCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column) ;
	    if (column == 1) {
		JLabel label = (JLabel) component ;
		label.setVerticalAlignment(SwingConstants.TOP) ;
	    }
	    if (column == 2) {
                JTextArea textArea = new JTextArea(value == null ? null : value.toString()) ;
	        textArea.setOpaque(true) ;
	        textArea.setBackground(component.getBackground()) ;
	        textArea.setForeground(component.getForeground()) ;
                textArea.setLineWrap(true) ;
                textArea.setWrapStyleWord(true) ;
                component = textArea ;
	    }
            return component ;
	}
    }

    /**
     * The description cell is a fresh label whose tooltip is its full text. JTable takes tooltips
     * from the renderer component, so a cut-off description can be read by hovering.
     */
    private class TabellaEvidenzeTableCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column) ;
	    if (column == 2) {
                JLabel label = new JLabel(value == null ? null : value.toString()) ;
                label.setToolTipText(label.getText()) ;
	        label.setOpaque(true) ;
	        label.setBackground(component.getBackground()) ;
	        label.setForeground(component.getForeground()) ;
                component = label ;
	    }
            return component ;
	}
    }

    /**
     * Column 1 holds an Icon or null, as the problem model returns it. A label built from a null
     * icon shows nothing, and the label copies the default background so selection still shows.
     */
    private class TabellaProblemiTableCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column) ;
	    if (column == 1) {
                JLabel label = new JLabel((Icon) value) ;
	        label.setOpaque(true) ;
	        label.setBackground(component.getBackground()) ;
                component = label ;
	    }
            return component ;
	}
    }

    /**
     * The maximum, minimum and rate columns are redrawn as right-aligned labels. The text is
     * copied from the default renderer's label, so the formatting from the model is kept.
     */
    private class TabellaPressioniTableCellRenderer extends DefaultTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
	    Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column) ;
	    if (column == 2 || column == 3 || column == 4) {
                JLabel label = new JLabel() ;
	        label.setOpaque(true) ;
	        label.setBackground(component.getBackground()) ;
	        label.setForeground(component.getForeground()) ;
                label.setText(((JLabel) component).getText()) ;
                label.setHorizontalAlignment(SwingConstants.TRAILING) ;
                component = label ;
	    }
            return component ;
	}
    }

    /**
     * Starts true, matching the remove-filter icon and tooltip that the constructor gives the
     * filter button.
     */
    boolean filtraVisite = true ;
    /**
     * Text area kept off screen and used only to measure how tall each wrapped visit note is. It
     * is created the first time aggiornaAltezzaRigheTabellaVisite runs.
     */
    private JTextArea altezza ;
   JButton filtra;
    private JLabel labelTabellaVisite;
    JTable tabellaVisite;
    private JScrollPane scrollPane4;
    JButton salva;
    private JLabel labelData;
    private JDataTextField data;
    private JCheckBox consensoPrivacyAsl;
    private JCheckBox consensoPrivacyGruppo;
    private JPanel panel3;
    private JLabel labelAnnotazione;
    JTextArea annotazione;
    private JScrollPane scrollPane5;
    private JPanel panel2;
    JButton eliminaEvidenza;
    JButton modificaEvidenza;
    JButton inserisciEvidenza;
    private JLabel labelTabellaEvidenze;
    private JTable tabellaEvidenze;
    private JScrollPane scrollPane3;
    JButton eliminaProblema;
    JButton modificaProblema;
    JButton inserisciProblema;
    private JLabel labelTabellaProblemi;
    private JTable tabellaProblemi;
    private JScrollPane scrollPane2;
    JButton eliminaPressione;
    JButton inserisciPressione;
    private JLabel labelTabellaPressioni;
    private JTable tabellaPressioni;
    private JScrollPane scrollPane6;
    private JLabel labelDataNascita;
    private JDataTextField dataNascita;
    private JLabel labelCodiceFiscale;
    private JTextField codiceFiscale;
    private JLabel labelComune;
    private JTextField provincia;
    private JTextField comune;
    private JLabel labelIndirizzo;
    private JTextField indirizzo;
    private JButton visualizzaComponentiFamiglia;
    private JLabel labelCognomeNome;
    private JTextField cognomeNome;
    private JPanel panel1;

    /**
     * @param paziente paziente in gestione.
     */
    public PazienteIniziale(Paziente paziente) {
	// The frame uses no layout manager, so every component below is placed with fixed pixel
	// bounds.
	setSize(new Dimension(920, 660));
	setTitle("Visita paziente");
	getContentPane().setLayout(null);
	// Tab from the save button wraps to the note, Shift+Tab from the note goes back to the save
	// button, and focus starts on the note. The side buttons are made non-focusable, so the
	// keyboard cycle stays on the fields and tables.
	setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
	    public Component getComponentAfter(Container aContainer, Component aComponent) {
		if (aComponent == salva) {
		    return annotazione ;
		}
		return super.getComponentAfter(aContainer, aComponent);
	    }

	    public Component getComponentBefore(Container aContainer, Component aComponent) {
		if (aComponent == annotazione) {
		    return salva ;
		}
		return super.getComponentBefore(aContainer, aComponent);
	    }

	    public Component getFirstComponent(Container aContainer) {
		return annotazione;
	    }
	});
	// Left panel: the disabled registry fields, then the pressure, problem and evidence tables,
	// each with its buttons in a column on the right.
	panel1 = new JPanel();
	panel1.setLayout(null);
	panel1.setBounds(20, 20, 405, 590);
	getContentPane().add(panel1);
	cognomeNome = new JTextField();
	cognomeNome.setBounds(105, 0, 275, 23);
	cognomeNome.setEnabled(false);
	panel1.add(cognomeNome);
	labelCognomeNome = new JLabel();
	labelCognomeNome.setLabelFor(cognomeNome);
	labelCognomeNome.setBounds(0, 0, 105, 23);
	labelCognomeNome.setText("Paziente");
	panel1.add(labelCognomeNome);
	visualizzaComponentiFamiglia = new JButton();
	visualizzaComponentiFamiglia.addActionListener(new VisualizzaComponentiFamigliaActionListener());
	visualizzaComponentiFamiglia.setToolTipText("Visualizzare componenti famiglia");
	visualizzaComponentiFamiglia.setFocusable(false);
	visualizzaComponentiFamiglia.setBounds(382, 0, 23, 23);
	visualizzaComponentiFamiglia.setIcon(Costanti.ICONAFAMIGLIA);
	panel1.add(visualizzaComponentiFamiglia);
	indirizzo = new JTextField();
	indirizzo.setBounds(105, 25, 300, 23);
	indirizzo.setEnabled(false);
	panel1.add(indirizzo);
	labelIndirizzo = new JLabel();
	labelIndirizzo.setLabelFor(indirizzo);
	labelIndirizzo.setBounds(0, 25, 105, 23);
	labelIndirizzo.setText("Indirizzo");
	panel1.add(labelIndirizzo);
	comune = new JTextField();
	comune.setBounds(105, 50, 260, 23);
	comune.setEnabled(false);
	panel1.add(comune);
	provincia = new JTextField();
	provincia.setHorizontalAlignment(SwingConstants.CENTER);
	provincia.setBounds(365, 50, 40, 23);
	provincia.setEnabled(false);
	panel1.add(provincia);
	labelComune = new JLabel();
	labelComune.setLabelFor(comune);
	labelComune.setBounds(0, 50, 105, 23);
	labelComune.setText("Comune");
	panel1.add(labelComune);
	codiceFiscale = new JTextField();
	codiceFiscale.setBounds(105, 75, 200, 23);
	codiceFiscale.setEnabled(false);
	panel1.add(codiceFiscale);
	labelCodiceFiscale = new JLabel();
	labelCodiceFiscale.setBounds(0, 75, 105, 23);
	labelCodiceFiscale.setText("Codice fiscale");
	labelCodiceFiscale.setLabelFor(codiceFiscale);
	panel1.add(labelCodiceFiscale);
	dataNascita = new JDataTextField();
	dataNascita.setBounds(105, 100, 100, 23);
	dataNascita.setEnabled(false);
	panel1.add(dataNascita);
	labelDataNascita = new JLabel();
	labelDataNascita.setLabelFor(dataNascita);
	labelDataNascita.setBounds(0, 100, 105, 23);
	labelDataNascita.setText("Data nascita");
	panel1.add(labelDataNascita);
	// The tables are built without a model here. Their models are set only after the managers
	// exist.
	scrollPane6 = new JScrollPane();
	scrollPane6.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane6.setBounds(0, 155, 360, 65);
	panel1.add(scrollPane6);
	tabellaPressioni = new JTable();
	tabellaPressioni.addKeyListener(new TabellaPressioniKeyListener());
	tabellaPressioni.setRowHeight(23);
	tabellaPressioni.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	tabellaPressioni.setDefaultRenderer(Object.class, new TabellaPressioniTableCellRenderer()) ;
	scrollPane6.setViewportView(tabellaPressioni);
	labelTabellaPressioni = new JLabel();
	labelTabellaPressioni.setDisplayedMnemonic(KeyEvent.VK_O);
	labelTabellaPressioni.setText("Pressioni");
	labelTabellaPressioni.setBounds(0, 139, 120, 15);
	labelTabellaPressioni.setLabelFor(tabellaPressioni);
	panel1.add(labelTabellaPressioni);
	inserisciPressione = new JButton();
	inserisciPressione.addActionListener(new InserisciPressioneActionListener());
	inserisciPressione.setToolTipText("Inserire una pressione");
	inserisciPressione.setFocusable(false);
	inserisciPressione.setBounds(365, 155, 40, 30);
	panel1.add(inserisciPressione);
	inserisciPressione.setIcon(Costanti.ICONANUOVO);
	eliminaPressione = new JButton();
	eliminaPressione.addActionListener(new EliminaPressioneActionListener());
	eliminaPressione.setToolTipText("Eliminare una pressione");
	eliminaPressione.setFocusable(false);
	eliminaPressione.setBounds(365, 190, 40, 30);
	panel1.add(eliminaPressione);
	eliminaPressione.setIcon(Costanti.ICONAELIMINA);
	scrollPane2 = new JScrollPane();
	scrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane2.setBounds(0, 255, 360, 125);
	panel1.add(scrollPane2);
	tabellaProblemi = new JTable();
	tabellaProblemi.addMouseListener(new TabellaProblemiMouseListener());
	tabellaProblemi.addKeyListener(new TabellaProblemiKeyListener());
	tabellaProblemi.setDefaultRenderer(Object.class, new TabellaProblemiTableCellRenderer()) ;
	tabellaProblemi.setRowHeight(23);
	tabellaProblemi.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	scrollPane2.setViewportView(tabellaProblemi);
	labelTabellaProblemi = new JLabel();
	labelTabellaProblemi.setDisplayedMnemonic(KeyEvent.VK_P);
	labelTabellaProblemi.setLabelFor(tabellaProblemi);
	labelTabellaProblemi.setBounds(0, 239, 120, 15);
	labelTabellaProblemi.setText("Problemi");
	panel1.add(labelTabellaProblemi);
	inserisciProblema = new JButton();
	inserisciProblema.addActionListener(new InserisciProblemaActionListener());
	inserisciProblema.setToolTipText("Inserire un problema");
	inserisciProblema.setFocusable(false);
	inserisciProblema.setBounds(365, 255, 40, 30);
	panel1.add(inserisciProblema);
	inserisciProblema.setIcon(Costanti.ICONANUOVO);
	modificaProblema = new JButton();
	modificaProblema.addActionListener(new ModificaProblemaActionListener());
	modificaProblema.setToolTipText("Modificare un problema");
	modificaProblema.setFocusable(false);
	modificaProblema.setBounds(365, 290, 40, 30);
	panel1.add(modificaProblema);
	modificaProblema.setIcon(Costanti.ICONAMODIFICA);
	eliminaProblema = new JButton();
	eliminaProblema.addActionListener(new EliminaProblemaActionListener());
	eliminaProblema.setToolTipText("Eliminare un problema");
	eliminaProblema.setFocusable(false);
	eliminaProblema.setBounds(365, 325, 40, 30);
	panel1.add(eliminaProblema);
	eliminaProblema.setIcon(Costanti.ICONAELIMINA);
	scrollPane3 = new JScrollPane();
	scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane3.setBounds(0, 415, 360, 175);
	panel1.add(scrollPane3);
	tabellaEvidenze = new JTable();
	tabellaEvidenze.addMouseListener(new TabellaEvidenzeMouseListener());
	tabellaEvidenze.addKeyListener(new TabellaEvidenzeKeyListener());
	tabellaEvidenze.setDefaultRenderer(Object.class, new TabellaEvidenzeTableCellRenderer()) ;
	tabellaEvidenze.setRowHeight(23);
	tabellaEvidenze.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	scrollPane3.setViewportView(tabellaEvidenze);
	labelTabellaEvidenze = new JLabel();
	labelTabellaEvidenze.setDisplayedMnemonic(KeyEvent.VK_E);
	labelTabellaEvidenze.setLabelFor(tabellaEvidenze);
	labelTabellaEvidenze.setBounds(0, 399, 120, 15);
	labelTabellaEvidenze.setText("Evidenze");
	panel1.add(labelTabellaEvidenze);
	inserisciEvidenza = new JButton();
	inserisciEvidenza.addActionListener(new InserisciEvidenzaActionListener());
	inserisciEvidenza.setToolTipText("Inserire una evidenza");
	inserisciEvidenza.setFocusable(false);
	inserisciEvidenza.setBounds(365, 415, 40, 30);
	panel1.add(inserisciEvidenza);
	inserisciEvidenza.setIcon(Costanti.ICONANUOVO);
	modificaEvidenza = new JButton();
	modificaEvidenza.addActionListener(new ModificaEvidenzaActionListener());
	modificaEvidenza.setToolTipText("Modificare una evidenza");
	modificaEvidenza.setFocusable(false);
	modificaEvidenza.setBounds(365, 450, 40, 30);
	panel1.add(modificaEvidenza);
	modificaEvidenza.setIcon(Costanti.ICONAMODIFICA);
	eliminaEvidenza = new JButton();
	eliminaEvidenza.addActionListener(new EliminaEvidenzaActionListener());
	eliminaEvidenza.setToolTipText("Eliminare una evidenza");
	eliminaEvidenza.setFocusable(false);
	eliminaEvidenza.setBounds(365, 485, 40, 30);
	panel1.add(eliminaEvidenza);
	eliminaEvidenza.setIcon(Costanti.ICONAELIMINA);
	// Right panel: the editable fields of the new visit, the save button, and the visit table with
	// its filter button.
	panel2 = new JPanel();
	panel2.setLayout(null);
	panel2.setBounds(445, 20, 450, 590);
	getContentPane().add(panel2);
	scrollPane5 = new JScrollPane();
	scrollPane5.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane5.setBounds(0, 16, 450, 57);
	panel2.add(scrollPane5);
	annotazione = new JTextArea();
	annotazione.setWrapStyleWord(true);
	annotazione.setLineWrap(true);
	scrollPane5.setViewportView(annotazione);
	labelAnnotazione = new JLabel();
	labelAnnotazione.setLabelFor(annotazione);
	labelAnnotazione.setDisplayedMnemonic(KeyEvent.VK_A);
	labelAnnotazione.setText("Annotazione");
	labelAnnotazione.setBounds(0, 0, 120, 15);
	panel2.add(labelAnnotazione);
	panel3 = new JPanel();
	panel3.setLayout(null);
	panel3.setBounds(0, 75, 200, 50);
	panel2.add(panel3);
	consensoPrivacyGruppo = new JCheckBox();
	consensoPrivacyGruppo.setBounds(0, 0, 200, 23);
	consensoPrivacyGruppo.setText("Consenso privacy gruppo");
	panel3.add(consensoPrivacyGruppo);
	consensoPrivacyAsl = new JCheckBox();
	consensoPrivacyAsl.setBounds(0, 25, 200, 23);
	consensoPrivacyAsl.setText("Consenso privacy ASL");
	panel3.add(consensoPrivacyAsl);
	data = new JDataTextField();
	data.setBounds(350, 100, 100, 23);
	panel2.add(data);
	labelData = new JLabel();
	labelData.setLabelFor(data);
	labelData.setText("Data");
	labelData.setBounds(310, 100, 40, 23);
	panel2.add(labelData);
	salva = new JButton();
	salva.addActionListener(new SalvaActionListener());
	salva.setMnemonic(KeyEvent.VK_S);
	salva.setText("Salva");
	salva.setBounds(160, 130, 130, 30);
	salva.setToolTipText("Salvare la visita");
	panel2.add(salva);
	salva.setIcon(Costanti.ICONASALVA);
	scrollPane4 = new JScrollPane();
	scrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	scrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	scrollPane4.setBounds(0, 180, 450, 410);
	panel2.add(scrollPane4);
	tabellaVisite = new JTable();
	tabellaVisite.addKeyListener(new TabellaVisiteKeyListener());
	tabellaVisite.addMouseListener(new TabellaVisiteMouseListener());
	tabellaVisite.setDefaultRenderer(Object.class, new TabellaVisiteTableCellRenderer()) ;
	tabellaVisite.setRowHeight(23);
	tabellaVisite.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	scrollPane4.setViewportView(tabellaVisite);
	labelTabellaVisite = new JLabel();
	labelTabellaVisite.setDisplayedMnemonic(KeyEvent.VK_V);
	labelTabellaVisite.setLabelFor(tabellaVisite);
	labelTabellaVisite.setBounds(0, 164, 120, 15);
	labelTabellaVisite.setText("Visite");
	panel2.add(labelTabellaVisite);
	// The initial tooltip and icon match filtraVisite starting as true.
	filtra = new JButton() ;
	filtra.addActionListener(new FiltraActionListener());
	filtra.setToolTipText("Togliere il filtro sulle visite");
	filtra.setFocusable(false);
	filtra.setBounds(410, 145, 40, 30);
	panel2.add(filtra);
	filtra.setIcon(Costanti.ICONARIMUOVIFILTRO);
        // The order matters here. The patient and managers must be set before inizializza, which
        // uses pazienteManager to create the visit. The table models are created after that,
        // because each model constructor calls aggiorna and reads pazienteManager.
        this.paziente = paziente ;
        pazienteManager = new PazienteManager(paziente) ;
        PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente) ;
        pazienteCodiceFiscaleManager = pazienteCodiceFiscale == null ? new PazienteCodiceFiscaleManager(paziente) : new PazienteCodiceFiscaleManager(pazienteCodiceFiscale) ;
        inizializza() ;
        aggiornaDatiAnagrafici() ;
        tabellaPressioni.setModel(new TabellaPressioniTableModel()) ;
        tabellaProblemi.setModel(new TabellaProblemiTableModel()) ;
        tabellaEvidenze.setModel(new TabellaEvidenzeTableModel()) ;
        tabellaVisite.setModel(new TabellaVisiteTableModel()) ;
        // Column 0 of every table holds the row's object and is collapsed by fixing its minimum,
        // maximum and preferred widths at 0. The other columns are fixed the same way. The
        // pressure widths add up to 342 (85+35+35+35+152), leaving 18 pixels of the 360-pixel
        // scroll pane, which always shows its vertical bar. Problems (23+319) and evidences
        // (85+257) also add up to 342. Visits (85+347) add up to 432, out of 450.
        tabellaPressioni.getColumnModel().getColumn(0).setMinWidth(0) ;
        tabellaPressioni.getColumnModel().getColumn(0).setMaxWidth(0) ;
        tabellaPressioni.getColumnModel().getColumn(0).setPreferredWidth(0) ;
        tabellaPressioni.getColumnModel().getColumn(1).setMinWidth(85) ;
        tabellaPressioni.getColumnModel().getColumn(1).setMaxWidth(85) ;
        tabellaPressioni.getColumnModel().getColumn(1).setPreferredWidth(85) ;
        tabellaPressioni.getColumnModel().getColumn(2).setMinWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(2).setMaxWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(2).setPreferredWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(3).setMinWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(3).setMaxWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(3).setPreferredWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(4).setMinWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(4).setMaxWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(4).setPreferredWidth(35) ;
        tabellaPressioni.getColumnModel().getColumn(5).setMinWidth(152) ;
        tabellaPressioni.getColumnModel().getColumn(5).setMaxWidth(152) ;
        tabellaPressioni.getColumnModel().getColumn(5).setPreferredWidth(152) ;
        tabellaProblemi.getColumnModel().getColumn(0).setMinWidth(0) ;
        tabellaProblemi.getColumnModel().getColumn(0).setMaxWidth(0) ;
        tabellaProblemi.getColumnModel().getColumn(0).setPreferredWidth(0) ;
        tabellaProblemi.getColumnModel().getColumn(1).setMinWidth(23) ;
        tabellaProblemi.getColumnModel().getColumn(1).setMaxWidth(23) ;
        tabellaProblemi.getColumnModel().getColumn(1).setPreferredWidth(23) ;
        tabellaProblemi.getColumnModel().getColumn(2).setMinWidth(319) ;
        tabellaProblemi.getColumnModel().getColumn(2).setMaxWidth(319) ;
        tabellaProblemi.getColumnModel().getColumn(2).setPreferredWidth(319) ;
        tabellaEvidenze.getColumnModel().getColumn(0).setMinWidth(0) ;
        tabellaEvidenze.getColumnModel().getColumn(0).setMaxWidth(0) ;
        tabellaEvidenze.getColumnModel().getColumn(0).setPreferredWidth(0) ;
        tabellaEvidenze.getColumnModel().getColumn(1).setMinWidth(85) ;
        tabellaEvidenze.getColumnModel().getColumn(1).setMaxWidth(85) ;
        tabellaEvidenze.getColumnModel().getColumn(1).setPreferredWidth(85) ;
        tabellaEvidenze.getColumnModel().getColumn(2).setMinWidth(257) ;
        tabellaEvidenze.getColumnModel().getColumn(2).setMaxWidth(257) ;
        tabellaEvidenze.getColumnModel().getColumn(2).setPreferredWidth(257) ;
        tabellaVisite.getColumnModel().getColumn(0).setMinWidth(0) ;
        tabellaVisite.getColumnModel().getColumn(0).setMaxWidth(0) ;
        tabellaVisite.getColumnModel().getColumn(0).setPreferredWidth(0) ;
        tabellaVisite.getColumnModel().getColumn(1).setMinWidth(85) ;
        tabellaVisite.getColumnModel().getColumn(1).setMaxWidth(85) ;
        tabellaVisite.getColumnModel().getColumn(1).setPreferredWidth(85) ;
        tabellaVisite.getColumnModel().getColumn(2).setMinWidth(347) ;
        tabellaVisite.getColumnModel().getColumn(2).setMaxWidth(347) ;
        tabellaVisite.getColumnModel().getColumn(2).setPreferredWidth(347) ;
        // Column reordering is turned off because the renderers test fixed view column numbers.
        // The selection code also reads view column 0 to get each row's object.
        tabellaPressioni.getTableHeader().setReorderingAllowed(false) ;
        tabellaProblemi.getTableHeader().setReorderingAllowed(false) ;
        tabellaEvidenze.getTableHeader().setReorderingAllowed(false) ;
        tabellaVisite.getTableHeader().setReorderingAllowed(false) ;
        // Selects the first row of each non-empty table so edit and delete have a target.
        // setRowSelectionInterval would throw on an empty table.
        if (tabellaPressioni.getRowCount() > 0) {
            tabellaPressioni.setRowSelectionInterval(0, 0) ;
        }
        if (tabellaProblemi.getRowCount() > 0) {
            tabellaProblemi.setRowSelectionInterval(0, 0) ;
        }
        if (tabellaEvidenze.getRowCount() > 0) {
            tabellaEvidenze.setRowSelectionInterval(0, 0) ;
        }
        if (tabellaVisite.getRowCount() > 0) {
            tabellaVisite.setRowSelectionInterval(0, 0) ;
        }
	// Called after the visit model is set and after column 2 has its fixed width of 347.
	aggiornaAltezzaRigheTabellaVisite() ;
    }

    /**
     * Looks for unprinted prescriptions before closing. Products are checked first; checks are
     * scanned only if no product is pending. An item counts when it is marked to print and not yet
     * printed. The question is skipped while the session is exiting, and any answer other than 0
     * cancels the close. Otherwise the decision passes to the superclass with the same flags.
     */
    protected int closing(boolean forceClose, boolean forceSave, boolean all) {
	boolean ricetteDaStampare = false ;
	if (getVisita().getProdottiPrescritti() != null) {
	    for (ProdottoPrescritto prodottoPrescritto : getVisita().getProdottiPrescritti()) {
		if (prodottoPrescritto.isDaStampare() && !prodottoPrescritto.isStampato()) {
		    ricetteDaStampare = true ;
		    break ;
		}
	    }
	}
	if (!ricetteDaStampare && getVisita().getAccertamentiPrescritti() != null) {
	    for (AccertamentoPrescritto accertamentoPrescritto : getVisita().getAccertamentiPrescritti()) {
		if (accertamentoPrescritto.isDaStampare() && !accertamentoPrescritto.isStampato()) {
		    ricetteDaStampare = true ;
		    break ;
		}
	    }
	}
	if (ricetteDaStampare && !Sessione.isExiting() && MessageBox.siNo("Ci sono una o più ricette non stampate.\nSi desidera chiudere il paziente comunque?", "Paziente", 3) != 0) {
	    return Form.ANNULLA ;
	}
	return super.closing(forceClose, forceSave, all) ;
    }

    /**
     * Reports unsaved edits only while the visit is not closed. The note is compared after turning
     * a null note into "", so an empty text area matches a visit with no note. The date is
     * compared without its time.
     */
    protected boolean isUnsaved() {
	salva.requestFocusInWindow() ;
	if (!isChiusa()) {
	    if (!UtilitaString.removeNull(getVisita().getNota()).equals(annotazione.getText())) {
		return true ;
	    }
	    if (consensoPrivacyGruppo.isSelected() != getVisita().isConsensoPrivacyGruppo()) {
		return true ;
	    }
	    if (consensoPrivacyAsl.isSelected() != getVisita().isConsensoPrivacyAsl()) {
		return true ;
	    }
	    if (!UtilitaDate.equalsWithoutTime(data.getValue(), getVisita().getData())) {
		return true ;
	    }
	}
	return false ;
    }

    /**
     * Copies the form fields into the visit's transfer object, validates it and saves it. If the
     * date field is on the same day as the stored date, the stored value is kept, so its time part
     * is not lost; otherwise the field value is used. Validation errors propagate with their own
     * message, while a failed save is replaced by a generic message. On success the visit table
     * and fields are reloaded through visitaChanged.
     */
    protected void save() throws Exception {
	salva.requestFocusInWindow() ;
	visitaManager.getTO().setData(UtilitaDate.equalsWithoutTime(data.getValue(), getVisita().getData()) ? getVisita().getData() : data.getValue()) ;
	visitaManager.getTO().setConsensoPrivacyAsl(consensoPrivacyAsl.isSelected()) ;
	visitaManager.getTO().setConsensoPrivacyGruppo(consensoPrivacyGruppo.isSelected()) ;
	visitaManager.getTO().setNota(annotazione.getText()) ;
	visitaManager.valida() ;
        try {
            visitaManager.salva() ;
        } catch (Exception ex) {
            throw new Exception("Si è verificato un errore nel salvataggio della visita!") ;
        }
	// AWTEvent is abstract, hence the empty anonymous subclass. The visit as source tells
	// visitaChanged to reload the form fields too.
	visitaChanged(new AWTEvent(getVisita(), 2000) {
	    });
    }

    /**
     * Called by the pressure dialog and, with a null event, by eliminaPressione. The event is not
     * read here.
     */
    public void pressioneChanged(AWTEvent e) {
        ((TabellaPressioniTableModel) tabellaPressioni.getModel()).aggiorna() ;
        if (tabellaPressioni.getRowCount() > 0) {
            tabellaPressioni.setRowSelectionInterval(0, 0) ;
        }
    }

    /**
     * Called by the problem dialog and, with a null event, by eliminaProblema. The event is not
     * read here.
     */
    public void problemaPazienteChanged(AWTEvent e) {
        ((TabellaProblemiTableModel) tabellaProblemi.getModel()).aggiorna() ;
        if (tabellaProblemi.getRowCount() > 0) {
            tabellaProblemi.setRowSelectionInterval(0, 0) ;
        }
    }

    /**
     * Called by the evidence dialog and, with a null event, by eliminaEvidenza. The event is not
     * read here.
     */
    public void evidenzaChanged(AWTEvent e) {
        ((TabellaEvidenzeTableModel) tabellaEvidenze.getModel()).aggiorna() ;
        if (tabellaEvidenze.getRowCount() > 0) {
            tabellaEvidenze.setRowSelectionInterval(0, 0) ;
        }
    }

    /**
     * Unlike the other callbacks this one reads the event's source, so it needs a non-null event.
     * The table and row heights are always refreshed. The form fields are reloaded only when the
     * changed visit is the one open in this form, so editing an older visit never overwrites
     * unsaved edits here.
     */
    public void visitaChanged(AWTEvent e) {
        ((TabellaVisiteTableModel) tabellaVisite.getModel()).aggiorna() ;
        if (tabellaVisite.getRowCount() > 0) {
            tabellaVisite.setRowSelectionInterval(0, 0) ;
        }
	aggiornaAltezzaRigheTabellaVisite() ;
	if (e.getSource() == getVisita()) {
                annotazione.setText(getVisita().getNota()) ;
                consensoPrivacyGruppo.setSelected(getVisita().isConsensoPrivacyGruppo()) ;
                consensoPrivacyAsl.setSelected(getVisita().isConsensoPrivacyAsl()) ;
                data.setValue(getVisita().getData()) ;
		// Puts the caret at the start so the top of a long note is visible.
		annotazione.setCaretPosition(0) ;
	}
    }

    public PazienteTO getTO() {
	return pazienteManager.getTO() ;
    }

    public PazienteCodiceFiscaleTO getCodiceFiscaleTO() {
	return pazienteCodiceFiscaleManager.getTO() ;
    }

    public Visita getVisita() {
	return visitaManager.getMODEL() ;
    }

    /**
     * Fills the disabled registry fields. Surname and name are trimmed one by one and joined, and
     * the outer trim drops the space when one part is missing: a surname " X" with a null name
     * gives "X". Comune and province are blank when the domicile has no comune. The tax code is
     * read again from storage, not from the tax-code manager's transfer object.
     */
    public void aggiornaDatiAnagrafici() {
	PazienteTO to = getTO() ;
        cognomeNome.setText((UtilitaString.removeNull(to.getCognome()).trim() + " " + UtilitaString.removeNull(to.getNome()).trim()).trim()) ;
        PazienteManager.Domicilio domicilio = new PazienteManager.Domicilio(to) ;
        indirizzo.setText(domicilio.indirizzo) ;
        comune.setText(domicilio.comune == null ? "" : domicilio.comune.getDescrizione()) ;
        provincia.setText(domicilio.comune == null ? "" : domicilio.comune.getProvincia().getCodice()) ;
        dataNascita.setValue(to.getDataNascita()) ;
	PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(paziente) ;
	codiceFiscale.setText(pazienteCodiceFiscale == null ? null : pazienteCodiceFiscale.getCodice()) ;
    }

    /**
     * Applies pregnancy rules when the patient's anamnesis lists pregnancies, in three steps. It
     * deletes the current pregnancy exemptions and adds one for each open pregnancy. It closes
     * open pregnancies older than the configured number of weeks. It offers to prescribe the
     * checks returned for the current pregnancy week on this visit. Failures while deleting or
     * saving exemptions, or while closing a pregnancy, are ignored without any message.
     */
    public void sistemazione() {
	EsenzioneManager esenzioneManager = new EsenzioneManager() ;
	AnamnesiGinecologica anamnesiGinecologica = new PazienteManager(paziente).getAnamnesiGinecologica() ;
	if (anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null) {
	    PazienteManager pazienteManagerEsenzioni = new PazienteManager(paziente) ;
	    Collection<EsenzionePaziente> esenzioniPaziente = pazienteManagerEsenzioni.getEsenzioni(Calendar.getInstance().getTime()) ;
	    if (esenzioniPaziente != null) {
		for (EsenzionePaziente esenzionePaziente : esenzioniPaziente) {
		    // Counts as a pregnancy exemption when it has a pregnancy week or is the
		    // uncertain-pregnancy constant, compared by reference.
		    if (esenzionePaziente.getEsenzione().getSettimanaGravidanza() != null || esenzionePaziente.getEsenzione() == EsenzioneConstants.GRAVIDANZAINCERTA) {
			try {
			    EsenzionePazienteManager esenzionePazienteManager = new EsenzionePazienteManager(esenzionePaziente) ;
			    esenzionePazienteManager.elimina() ;
			} catch (Exception ex) { }
		    }
		}
	    }
	    for (Gravidanza gravidanza : anamnesiGinecologica.getGravidanze()) {
		if (gravidanza.getDataFine() == null) {
		    List<Esenzione> esenzioni = null ;
		    if (!gravidanza.isIncerta()) {
			// The week number is the whole weeks from the pregnancy start to the visit date, plus
			// one. For example, 20 days gives 20/7 = 2, so week 3. The first exemption returned
			// for that week is saved; if none is returned, nothing is added.
			esenzioni = esenzioneManager.getBySettimanaGravidanza(((UtilitaDate.daysBetween(gravidanza.getDataInizio(), getVisita().getData()) / 7) + 1)) ;
		    } else {
			esenzioni = new ArrayList<Esenzione>() ;
			esenzioni.add(EsenzioneConstants.GRAVIDANZAINCERTA) ;
		    }
		    if (esenzioni != null && esenzioni.size() > 0) {
			try {
			    EsenzionePazienteManager esenzionePazienteManager = new EsenzionePazienteManager(paziente) ;
			    esenzionePazienteManager.getTO().setEsenzione(esenzioni.get(0)) ;
			    esenzionePazienteManager.salva() ;
			} catch (Exception ex) { }
		    }
		}
	    }
	}
	// Runs only when the settings give a positive closing threshold in weeks.
	if (Sessione.getImpostazioni() != null && Sessione.getImpostazioni().getSettimaneChiusuraGravidanza() != null && Sessione.getImpostazioni().getSettimaneChiusuraGravidanza() > 0 && anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null)  {
	    boolean chiusa = false ;
	    for (Gravidanza gravidanza : anamnesiGinecologica.getGravidanze()) {
		// With a threshold of 42 weeks, the limit is the visit date minus 294 days. A pregnancy
		// that started strictly earlier gets its end date set to start plus 294 days. One message
		// is shown if at least one pregnancy was saved as closed.
		if (gravidanza.getDataFine() == null && gravidanza.getDataInizio().compareTo(UtilitaDate.add(UtilitaDate.getDate(getVisita().getData()), Calendar.DAY_OF_MONTH, Sessione.getImpostazioni().getSettimaneChiusuraGravidanza() * -7)) < 0) {
		    GravidanzaManager gravidanzaManager = new GravidanzaManager(gravidanza) ;
		    gravidanzaManager.getTO().setDataFine(UtilitaDate.add(gravidanza.getDataInizio(), Calendar.DAY_OF_MONTH, Sessione.getImpostazioni().getSettimaneChiusuraGravidanza()  * 7)) ;
		    try {
			gravidanzaManager.salva() ;
			chiusa = true ;
		    } catch (Exception ex) { }
		}
	    }
	    if (chiusa) {
		MessageBox.ok("E' stata chiusa una gravidanza.", "Paziente", 1) ;
	    }
	}
	if (anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null) {
	    for (Gravidanza gravidanza : anamnesiGinecologica.getGravidanze()) {
		if (gravidanza.getDataFine() == null) {
		    // Same week formula as above, computed again from the visit date.
		    Integer settimana = ((UtilitaDate.daysBetween(gravidanza.getDataInizio(), getVisita().getData()) / 7) + 1) ;
		    List<AccertamentoGravidanza> accertamentiGravidanza = new AccertamentoGravidanzaManager(gravidanza).get(gravidanza, settimana) ;
		    if (accertamentiGravidanza != null && accertamentiGravidanza.size() > 0) {
			// The answer 0 confirms. An uncertain pregnancy uses the uncertain-pregnancy
			// exemption; otherwise the first exemption for the week is used, or null when there is
			// none.
			if (MessageBox.siNo("Prescrivere gli accertamenti rimanenti\nper la settimana di gravidanza in corso?", "Gravidanza", 3) == 0) {
			    Esenzione esenzione = EsenzioneConstants.GRAVIDANZAINCERTA ;
			    if (!gravidanza.isIncerta()) {
				List<Esenzione> esenzioni = esenzioneManager.getBySettimanaGravidanza(settimana) ;
				esenzione = (esenzioni != null && esenzioni.size() > 0 ? esenzioni.get(0) : null) ;
			    }
			    String errore = "" ;
			    for (AccertamentoGravidanza accertamentoGravidanza : accertamentiGravidanza) {
				try {
				    // Each check is prescribed on the current visit as covered by the health
				    // service, with the pregnancy band's description as the reason. It is then
				    // marked done. A failure in either save adds the check to the error list and
				    // the loop moves on to the next one.
				    AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager((Visita) visitaManager.getMODEL()) ;
				    accertamentoPrescrittoManager.getTO().setAccertamento(accertamentoGravidanza.getAccertamento()) ;
				    accertamentoPrescrittoManager.getTO().setEsenzione(esenzione) ;
				    accertamentoPrescrittoManager.getTO().setMutuato(true) ;
				    // Takes the first erogating structure of the check. A null or empty list leaves the
				    // structure null.
				    accertamentoPrescrittoManager.getTO().setStrutturaErogante(accertamentoGravidanza.getAccertamento().getStruttureEroganti() == null || accertamentoGravidanza.getAccertamento().getStruttureEroganti().isEmpty() ? null : ((AccertamentoStrutturaErogante) accertamentoGravidanza.getAccertamento().getStruttureEroganti().get(0)).getStrutturaErogante()) ;
				    accertamentoPrescrittoManager.getTO().setMotivazione(accertamentoGravidanza.getFasciaGravidanza().getDescrizione()) ;
				    accertamentoPrescrittoManager.salva() ;
				    AccertamentoGravidanzaManager accertamentoGravidanzaManager = new AccertamentoGravidanzaManager(accertamentoGravidanza) ;
				    accertamentoGravidanzaManager.getTO().setFatto(true) ;
				    accertamentoGravidanzaManager.salva() ;
				} catch (Exception ex) {
				    errore += "\n - " + accertamentoGravidanza.getAccertamento() ;
				}
			    }
			    // The error text stays empty when every check was saved, so the message box
			    // appears only after at least one failure.
			    if (!errore.equals("")) {
				errore = "Si è verificato un errore nell'inserimento dei seguenti accertamenti:\n" + errore ;
				MessageBox.ok(errore, "Gravidanza", 0) ;
			    }
			}
		    }
		}
	    }
	}
    }

    /**
     * Sets each visit row's height to fit its wrapped note. The measuring area is given the width
     * of the note column, which is 347 once the constructor has fixed it. A wrapped text area's
     * preferred height depends on its width. A row is never made shorter than the table's default
     * row height of 23.
     */
    void aggiornaAltezzaRigheTabellaVisite() {
	    if (altezza == null) {
		altezza = new JTextArea() ;
		altezza.setLineWrap(true) ;
		altezza.setWrapStyleWord(true) ;
		altezza.setBounds(0, 0, tabellaVisite.getColumnModel().getColumn(2).getWidth(), tabellaVisite.getRowHeight()) ;
	    }
	    for (int i = 0; i < tabellaVisite.getRowCount(); i++) {
		if (tabellaVisite.getModel().getValueAt(i, 2) != null) {
		    altezza.setText(tabellaVisite.getModel().getValueAt(i, 2).toString()) ;
                    tabellaVisite.setRowHeight(i, Math.max(altezza.getPreferredSize().height, tabellaVisite.getRowHeight())) ;
		}
	    }
	}

    /**
     * Creates the visit for this session for the patient, assigns the current doctor and saves it
     * at once. If the save fails a message is shown, but the form still opens using the unsaved
     * transfer object. The editable fields then start from the visit's values.
     */
    private void inizializza() {
        visitaManager = new VisitaManager((Paziente) pazienteManager.getMODEL()) ;
        visitaManager.getTO().setMedico(Sessione.getMedicoCorrente().getAnagraficaMedico()) ;
	try {
	    visitaManager.salva() ;
        } catch (Exception ex) {
            MessageBox.ok("Errore nella creazione della visita!", "Visita", 0) ;
        }
	annotazione.setText(visitaManager.getTO().getNota()) ;
	consensoPrivacyGruppo.setSelected(visitaManager.getTO().isConsensoPrivacyGruppo()) ;
	consensoPrivacyAsl.setSelected(visitaManager.getTO().isConsensoPrivacyAsl()) ;
	data.setValue(visitaManager.getTO().getData());
	annotazione.setCaretPosition(0) ;
    }

    void inserisciPressione() {
	PressioneGestione pressioneGestione = new PressioneGestione(getVisita());
	pressioneGestione.addPressioneListener(this);
	pressioneGestione.setVisible(true);
    }

    /**
     * Needs a selected row. Readings whose visit the static visit manager does not report as
     * modifiable cannot be deleted. After confirmation with answer 0, the reading is deleted and
     * the table reloaded.
     */
    void eliminaPressione() {
        if (tabellaPressioni.getSelectedRow() < 0) {
    	    MessageBox.ok("Selezionare una pressione!", "Pressioni", 0) ;
            return;
        }
	Pressione pressione = ((Pressione) tabellaPressioni.getModel().getValueAt(tabellaPressioni.getSelectedRow(), 0)) ;
	if (!VisitaManager.staticManager.modificabile(pressione.getVisita())) {
            MessageBox.ok("Non è possibile eliminare una rilevazione della pressione già inviata all'integratore!", "Pressioni", 0);
	    return ;
	}
        if (MessageBox.siNo("Eliminare la pressione selezionata?", "Pressioni", 3) == 0) {
            try {
                new PressioneManager((Pressione) tabellaPressioni.getModel().getValueAt(tabellaPressioni.getSelectedRow(), 0)).elimina();
                pressioneChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione della pressione!", "Pressioni", 0);
            }
        }
    }

    void inserisciProblema() {
	ProblemaPazienteGestione problemaPazienteGestione = new ProblemaPazienteGestione(paziente);
	problemaPazienteGestione.addProblemaPazienteListener(this);
	problemaPazienteGestione.setVisible(true);
    }

    /**
     * Opens the problem dialog on the selected problem, with this form as its listener so the
     * table reloads after edits.
     */
    void modificaProblema() {
        if (tabellaProblemi.getSelectedRow() < 0) {
    	    MessageBox.ok("Selezionare un problema!", "Problemi", 0) ;
            return;
        }
	ProblemaPazienteGestione problemaPazienteGestione = new ProblemaPazienteGestione((ProblemaPaziente) tabellaProblemi.getValueAt(tabellaProblemi.getSelectedRow(), 0));
	problemaPazienteGestione.addProblemaPazienteListener(this);
	problemaPazienteGestione.setVisible(true);
    }

    /**
     * Needs a selected row. After confirmation with answer 0, the problem is deleted and the table
     * reloaded; a failure shows an error message.
     */
    void eliminaProblema() {
        if (tabellaProblemi.getSelectedRow() < 0) {
    	    MessageBox.ok("Selezionare un problema!", "Problemi", 0) ;
            return;
        }
        if (MessageBox.siNo("Eliminare il problema selezionato?", "Problemi", 3) == 0) {
            try {
                new ProblemaPazienteManager((ProblemaPaziente) tabellaProblemi.getModel().getValueAt(tabellaProblemi.getSelectedRow(), 0)).elimina();
                problemaPazienteChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione del problema!", "Problemi", 0);
            }
        }
    }

    void inserisciEvidenza() {
	EvidenzaGestione evidenzaGestione = new EvidenzaGestione(paziente);
	evidenzaGestione.addEvidenzaListener(this);
	evidenzaGestione.setVisible(true);
    }

    /**
     * Opens the evidence dialog on the selected evidence. This form listens so the table reloads
     * after edits.
     */
    void modificaEvidenza() {
        if (tabellaEvidenze.getSelectedRow() < 0) {
    	    MessageBox.ok("Selezionare un'evidenza!", "Evidenze", 0) ;
            return;
        }
	EvidenzaGestione evidenzaGestione = new EvidenzaGestione((Evidenza) tabellaEvidenze.getValueAt(tabellaEvidenze.getSelectedRow(), 0));
	evidenzaGestione.addEvidenzaListener(this);
	evidenzaGestione.setVisible(true);
    }

    /**
     * Needs a selected row. After confirmation with answer 0, the evidence is deleted and the
     * table reloaded; a failure shows an error message.
     */
    void eliminaEvidenza() {
        if (tabellaEvidenze.getSelectedRow() < 0) {
    	    MessageBox.ok("Selezionare un'evidenza!", "Evidenze", 0) ;
            return;
        }
        if (MessageBox.siNo("Eliminare l'evidenza selezionata?", "Evidenze", 3) == 0) {
            try {
                new EvidenzaManager((Evidenza) tabellaEvidenze.getModel().getValueAt(tabellaEvidenze.getSelectedRow(), 0)).elimina();
                evidenzaChanged(null);
            } catch (Exception e) {
                MessageBox.ok("Si è verificato un errore nell'eliminazione dell'evidenza!", "Evidenze", 0);
            }
        }
    }

    /**
     * Opens the visit dialog on the selected visit, which may be an earlier one. visitaChanged
     * then reloads the form fields only when the edited visit is the one open here.
     */
    void modificaVisita() {
        if (tabellaVisite.getSelectedRow() < 0) {
            MessageBox.ok("Selezionare una visita!", "Visite", 0) ;
            return;
        }
        VisitaGestione visitaAnnotazione = new VisitaGestione((Visita) tabellaVisite.getValueAt(tabellaVisite.getSelectedRow(), 0));
        visitaAnnotazione.addVisitaListener(this) ;
        visitaAnnotazione.setVisible(true) ;
    }

}
