/*
 * Builds a dialog where a doctor picks one of six filter tabs, fills its fields and then previews
 * or prints a patient report. The Anteprima and Stampa listeners first move focus so any pending
 * description lookup runs, then call controlla(). The "Patologia non specifica" tab goes through
 * elencoPatologiePaziente() and titoloPatologiaDescrizione(); every other tab goes through
 * pazienti() and titolo(). The results and medico go to PazienteManager or
 * PatologiaPazienteManager, which either print or return a report for ReportViewer. Shared state
 * is medico plus the three chosen models, which focus listeners and chooser buttons set and the
 * aggiorna methods mirror back into the fields. Components are created lazily by their getters:
 * the private constructor builds and packs the UI, and the public one then sets medico and the
 * date defaults.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.EsenzioneChooser;
import com.calrafen.mercurio.gui.application.PatologiaAliasChooser;
import com.calrafen.mercurio.gui.application.ProblemaChooser;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.EsenzioneManager;
import com.calrafen.mercurio.manager.PatologiaPazienteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.util.UtilitaDate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Holds the chosen filter models and the lazily built Swing tree, and turns the selected tab's
 * fields into a query, a heading and a print or preview call.
 */
public class PazienteStampa extends Form {

    /**
     * Every query reads getAnagraficaMedico() from this object, and every print and preview call
     * passes it along, so it must be set before either button is used.
     */
    protected MedicoUtente medico;

    /**
     * Text of the exemption description area when it last gained focus; focusLost compares against
     * it. It stays null until that area first gains focus.
     */
    protected String sEsenzioneDescrizione;
    /**
     * Same snapshot for the problem description area.
     */
    protected String sProblemaDescrizione;
    /**
     * Same snapshot for the pathology description area.
     */
    protected String sPatologiaDescrizione;

    /**
     * Current exemption selection; null means none. Only the description lookup and the list
     * button set it, and controlla() rejects the exemption tab while it is null.
     */
    protected Esenzione esenzioneModel;
    /**
     * Current problem selection. Only the description lookup sets it, since the problem tab has no
     * list button.
     */
    protected Problema problemaModel;
    /**
     * Current pathology selection. It always comes from PatologiaAlias.getPatologia(), whether
     * from the typed lookup or from the tree.
     */
    protected Patologia patologiaModel;

    /**
     * The Stampa button uses this listener, and every preview also hands a new instance to
     * ReportViewer.open. When it runs, it re-reads the selected tab and fields at that moment
     * instead of reusing the report already built.
     */
    protected class StampaActionListener implements ActionListener {

        public void actionPerformed(final ActionEvent e) {
            // Moving focus onto the button takes it away from a description area that may still
            // hold it, so that area's focusLost lookup gets to run. A mnemonic press calls the
            // button without moving focus by itself.
            getStampa().requestFocusInWindow();
            if (controlla()) {
                try {
                    // Panels are compared by instance, not by tab index, so tabs can be reordered
                    // without touching this dispatch. "Patologia non specifica" produces the
                    // per-pathology overview; every other tab produces the patient list from
                    // pazienti().
                    if (getTabbedPane().getSelectedComponent() == getPannelloPatologiaDescrizione()) {
                        // The list is built once and used both for printing and for the total in
                        // the heading, so the printed rows and the stated count come from the same
                        // query.
                        final PatologiaPazienteManager.ElencoPatologiePaziente elenco = elencoPatologiePaziente();
                        // stampaProspetto gets the list, the heading with its total and the
                        // doctor.
                        PatologiaPazienteManager.staticManager.stampaProspetto(elenco,
                            titoloPatologiaDescrizione(elenco.getTotalePazienti()),
                            PazienteStampa.this.medico);
                    } else {
                        // Java evaluates arguments left to right, so pazienti() runs its query
                        // before titolo() builds the heading. Both read the same fields, so they
                        // agree.
                        PazienteManager.staticManager.stampa(pazienti(),
                            titolo(),
                            PazienteStampa.this.medico);
                    }
                } catch (final Exception ex) {
                    MessageBox.ok("Si \u00e8 verificato un errore nella stampa dei pazienti!",
                        PazienteStampa.this.getTitle(),
                        0);
                }
            }
        }
    }

    /**
     * Same checks and dispatch as StampaActionListener, but it asks the managers for a report
     * object and opens it in ReportViewer's shared viewer instead of printing directly.
     */
    protected class AnteprimaActionListener implements ActionListener {

        public void actionPerformed(final ActionEvent e) {
            // Same focus move as the print action, so a description edited just before clicking is
            // looked up before controlla() checks the model.
            getAnteprima().requestFocusInWindow();
            if (controlla()) {
                try {
                    if (getTabbedPane().getSelectedComponent() == getPannelloPatologiaDescrizione()) {
                        final PatologiaPazienteManager.ElencoPatologiePaziente elenco = elencoPatologiePaziente();
                        // getProspetto is the preview counterpart of stampaProspetto and takes the
                        // same three arguments. The viewer also gets the form title and a print
                        // listener.
                        ReportViewer.getViewer().open(PatologiaPazienteManager.staticManager.getProspetto(elenco,
                            titoloPatologiaDescrizione(elenco.getTotalePazienti()),
                            PazienteStampa.this.medico),
                            getTitle(),
                            new StampaActionListener());
                    } else {
                        // PazienteManager.get mirrors PazienteManager.stampa, returning the report
                        // for the viewer.
                        ReportViewer.getViewer().open(PazienteManager.staticManager.get(pazienti(),
                            titolo(),
                            PazienteStampa.this.medico),
                            getTitle(),
                            new StampaActionListener());
                    }
                } catch (final Exception ex) {
                    // Same catch as the print path; only the message text differs.
                    MessageBox.ok("Si \u00e8 verificato un errore nella visualizzazione dei pazienti!",
                        PazienteStampa.this.getTitle(),
                        0);
                }
            }
        }
    }

    /**
     * The private constructor builds and packs the UI first. medico is then set, and every query
     * and print call reads it.
     */
    public PazienteStampa(final MedicoUtente medico) {
        // The UI must exist first, because the lines below call getters that would otherwise build
        // components before the form is assembled.
        this();
        // Set after the UI is built. No getter reads medico, so construction does not depend on
        // it.
        this.medico = medico;
        // Makes the three match modes mutually exclusive. "Contiene" starts selected, so exactly
        // one is always on.
        final ButtonGroup buttonGroupPatologiaDescrizione = new ButtonGroup();
        buttonGroupPatologiaDescrizione.add(getPatologiaDescrizioneEsatta());
        buttonGroupPatologiaDescrizione.add(getPatologiaDescrizioneIniziaPer());
        buttonGroupPatologiaDescrizione.add(getPatologiaDescrizioneContiene());
        // Every date filter starts at today's date as given by UtilitaDate.getDate. On the birth
        // tab that is a single-day range until edited. On the non-specific tab the title says "in
        // corso" until both dates are cleared.
        final Date date = UtilitaDate.getDate(Calendar.getInstance().getTime());
        // The age tab's reference date starts at today. Both age bounds start empty, so
        // controlla() rejects the age tab until at least one age is typed.
        getEtaData().setValue(date);
        getNascitaDataDa().setValue(date);
        getNascitaDataA().setValue(date);
        // The exemption, problem and specific-pathology ranges also start at today, so their
        // queries and the exemption heading (" valida dal <data> fino al <data>") cover a single
        // day until edited.
        getEsenzioneDataDa().setValue(date);
        getEsenzioneDataA().setValue(date);
        getProblemaDataDa().setValue(date);
        getProblemaDataA().setValue(date);
        getPatologiaDataDa().setValue(date);
        getPatologiaDataA().setValue(date);
        getPatologiaDescrizioneDataDa().setValue(date);
        getPatologiaDescrizioneDataA().setValue(date);
    }

    /**
     * One-way sync from esenzioneModel to the code and description fields. A null model clears
     * both fields. Whatever was typed is overwritten, and the focus snapshot is left as it was.
     */
    protected void aggiornaEsenzione() {
        getEsenzioneCodice().setText(this.esenzioneModel == null ? "" : this.esenzioneModel.getCodice());
        getEsenzioneDescrizione().setText(this.esenzioneModel == null ? "" : this.esenzioneModel.getDescrizione());
        // Caret back to the start so a long description shows its opening words in the
        // fixed-height scroll area.
        getEsenzioneDescrizione().setCaretPosition(0);
    }

    /**
     * Same sync for the problem fields. A null model blanks them.
     */
    protected void aggiornaProblema() {
        getProblemaCodice().setText(this.problemaModel == null ? "" : this.problemaModel.getCodice());
        getProblemaDescrizione().setText(this.problemaModel == null ? "" : this.problemaModel.getDescrizione());
        getProblemaDescrizione().setCaretPosition(0);
    }

    /**
     * Same sync for the pathology fields. The description comes from descrizione() rather than
     * getDescrizione(), while the category uses getDescrizione() of the parent.
     */
    protected void aggiornaPatologia() {
        getPatologiaCodice().setText(this.patologiaModel == null ? "" : this.patologiaModel.getCodice());
        getPatologiaDescrizione().setText(this.patologiaModel == null ? "" : this.patologiaModel.descrizione());
        // Shows the parent pathology's description as the category; blank when there is no model
        // or no parent.
        getPatologiaCategoria().setText(this.patologiaModel == null || this.patologiaModel.getPadre() == null ? "" : this.patologiaModel.getPadre().getDescrizione());
        getPatologiaDescrizione().setCaretPosition(0);
        getPatologiaCategoria().setCaretPosition(0);
    }

    /**
     * Validates the selected tab only, and each report path assumes it returned true. The age tab
     * needs the reference date and at least one age bound. The birth tab needs at least one date.
     * The esenzione, problema and patologia tabs need a chosen model, because pazienti() and
     * titolo() dereference it. The non-specific pathology tab always passes.
     */
    protected boolean controlla() {
        // Each branch returns, so only the selected tab's fields are checked; values left on other
        // tabs never block a report.
        if (getTabbedPane().getSelectedComponent() == getPannelloEta()) {
            if (getEtaData().getValue() == null) {
                MessageBox.ok("Data valutazione obbligatoria!",
                    getTitle(),
                    0);
                return false;
            }
            // Either age bound alone is accepted and leaves the other side open in pazienti().
            // With both empty there would be no birth-date bound at all.
            if (getEtaAnniDa().getValue() == null && getEtaAnniA().getValue() == null) {
                MessageBox.ok("Almeno una et\u00e0 (minima o massima) obbligatoria!",
                    getTitle(),
                    0);
                return false;
            }
            return true;
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloNascita()) {
            // Both dates start at today, so this fails only after the user clears both. One
            // cleared date leaves that side of the range open.
            if (getNascitaDataDa().getValue() == null && getNascitaDataA().getValue() == null) {
                MessageBox.ok("Almeno una data (minima o massima) obbligatoria!",
                    getTitle(),
                    0);
                return false;
            }
            return true;
        }
        // Only the model is required here. The validity dates may be empty, and titolo() then
        // omits the " valida" clause.
        if (getTabbedPane().getSelectedComponent() == getPannelloEsenzione()) {
            if (this.esenzioneModel == null) {
                MessageBox.ok("Esenzione obbligatoria!",
                    getTitle(),
                    0);
                return false;
            }
            return true;
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloProblema()) {
            if (this.problemaModel == null) {
                MessageBox.ok("Problema obbligatorio!",
                    getTitle(),
                    0);
                return false;
            }
            return true;
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloPatologia()) {
            if (this.patologiaModel == null) {
                MessageBox.ok("Patologia obbligatoria!",
                    getTitle(),
                    0);
                return false;
            }
            return true;
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloPatologiaDescrizione()) {
            return true;
        }
        // Any tab not listed above returns false, so neither action runs.
        return false;
    }

    /**
     * The active filter is Boolean.TRUE or null, never FALSE. Only the "inizia per" and "contiene"
     * flags are passed; both false means "Esatta" is selected, since the group keeps exactly one
     * on. The search text goes in untrimmed, while the title trims it.
     */
    protected PatologiaPazienteManager.ElencoPatologiePaziente elencoPatologiePaziente() {
        // The dates go in exactly as the fields hold them, null included. The search text is read
        // from the field at this moment, because the field has no listener or lookup of its own.
        // getTotalePazienti() of the wrapper feeds the heading.
        return new PatologiaPazienteManager.ElencoPatologiePaziente(PatologiaPazienteManager.staticManager.getPatologie(medico.getAnagraficaMedico(),
            getAttivi().isSelected() ? Boolean.TRUE : null,
            null,
            getPatologiaDescrizioneDataDa().getValue(),
            getPatologiaDescrizioneDataA().getValue(),
            getPatologiaDescrizioneRicerca().getText(),
            getPatologiaDescrizioneIniziaPer().isSelected(),
            getPatologiaDescrizioneContiene().isSelected()));
    }

    protected Collection<Paziente> pazienti() {
        // An unchecked box passes null rather than Boolean.FALSE.
        final Boolean attivo = getAttivi().isSelected() ? Boolean.TRUE : null;
        // Starts null so the check after the tab branches can tell that no list tab was selected.
        List<Paziente> result = null;
        // These ifs are not chained with else, but only one panel can be selected, so at most one
        // branch assigns result.
        if (getTabbedPane().getSelectedComponent() == getPannelloEta()) {
            // Birth-date window for the age tab. The maximum age (etaAnniA) gives the earliest
            // birth date and the minimum age (etaAnniDa) gives the latest, so the "da" and "a"
            // roles swap here. The earliest date is the reference date minus (max + 1) years, plus
            // one day. With reference 15/06/2020 and max 65 this is 16/06/1954: someone born that
            // day is still 65 on the reference date, while someone born 15/06/1954 turns 66 that
            // day and falls outside. A null max leaves the lower bound open.
            final Date daData = getEtaAnniA().getValue() == null ? null : UtilitaDate.add(UtilitaDate.add(getEtaData().getValue(), Calendar.YEAR, -getEtaAnniA().getValue().intValue() - 1), Calendar.DATE, 1);
            // The latest birth date is the reference date minus the minimum age in years. A
            // minimum of 18 on 15/06/2020 gives 15/06/2002, the day someone born then turns 18. A
            // null minimum leaves the upper bound open. If the minimum is above the maximum, the
            // from date comes out later than the to date: min 70 and max 60 give 16/06/1959 to
            // 15/06/1950. controlla() guarantees the reference date is set and that at least one
            // age is set.
            final Date aData = getEtaAnniDa().getValue() == null ? null : UtilitaDate.add(getEtaData().getValue(), Calendar.YEAR, -getEtaAnniDa().getValue().intValue());
            // Copying into a new ArrayList gives Collections.sort a List it can reorder, whatever
            // collection type the manager returns.
            result = new ArrayList<Paziente>(PazienteManager.staticManager.getByDataNascita(daData,
                aData,
                attivo,
                medico.getAnagraficaMedico()));
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloNascita()) {
            // The birth tab passes its two dates directly. controlla() ensures at least one is
            // set, and a null one is passed as null.
            result = new ArrayList<Paziente>(PazienteManager.staticManager.getByDataNascita(getNascitaDataDa().getValue(),
                getNascitaDataA().getValue(),
                attivo,
                medico.getAnagraficaMedico()));
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloEsenzione()) {
            // Exemption query: the chosen model plus its validity range, then the active flag and
            // the doctor.
            result = new ArrayList<Paziente>(PazienteManager.staticManager.getByEsenzione(this.esenzioneModel,
                getEsenzioneDataDa().getValue(),
                getEsenzioneDataA().getValue(),
                attivo,
                medico.getAnagraficaMedico()));
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloProblema()) {
            // The argument order differs from getByEsenzione: here the active flag and the doctor
            // come before the dates. Keep that order when editing.
            result = new ArrayList<Paziente>(PazienteManager.staticManager.getByElementoProblema(this.problemaModel,
                attivo,
                medico.getAnagraficaMedico(),
                getProblemaDataDa().getValue(),
                getProblemaDataA().getValue()));
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloPatologia()) {
            // Same argument order as the problem query, with the pathology model.
            result = new ArrayList<Paziente>(PazienteManager.staticManager.getByElementoPatologia(this.patologiaModel,
                attivo,
                medico.getAnagraficaMedico(),
                getPatologiaDataDa().getValue(),
                getPatologiaDataA().getValue()));
        }
        // Reached only when the selected tab is none of the five list tabs, such as "Patologia non
        // specifica", which the listeners send to elencoPatologiePaziente() instead.
        if (result == null) {
            throw new IllegalStateException("com.calrafen.mercurio.gui.PazienteStampa.pazienti()"); //NOI18N
        }
        // Sorting a new ArrayList with pazienteComparatorByCognomeNomeDataNascita leaves the
        // manager's returned collection in its own order.
        Collections.sort(result, PazienteManager.pazienteComparatorByCognomeNomeDataNascita);
        return result;
    }

    /**
     * Builds the report heading from the same fields the query uses. The model tabs dereference
     * the chosen model, so controlla() must have passed first. For example, active only on the age
     * tab with 18 to 65 gives "Pazienti attivi con età in data <data> da anni 18 fino ad anni 65".
     */
    protected String titolo() {
        // The heading is built by appending fragments in a fixed order: base word, optional "
        // attivi", then the selected tab's clause. On the non-specific tab only "Pazienti" or
        // "Pazienti attivi" would remain, but the listeners never call this method for that tab.
        String result = "Pazienti";
        if (getAttivi().isSelected()) {
            result += " attivi";
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloEta()) {
            // formatDataNormale is called without a null check; controlla() has already required
            // the reference date.
            result += " con et\u00e0 in data " + UtilitaDate.formatDataNormale(getEtaData().getValue());
            if (getEtaAnniDa().getValue() != null) {
                result += " da anni " + getEtaAnniDa().getValue().intValue();
            }
            if (getEtaAnniA().getValue() != null) {
                result += " fino ad anni " + getEtaAnniA().getValue().intValue();
            }
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloNascita()) {
            // Added whatever dates are set. With only the from date: "Pazienti con data di nascita
            // dal <data>".
            result += " con data di nascita";
            if (getNascitaDataDa().getValue() != null) {
                result += " dal " + UtilitaDate.formatDataNormale(getNascitaDataDa().getValue());
            }
            if (getNascitaDataA().getValue() != null) {
                result += " fino al " + UtilitaDate.formatDataNormale(getNascitaDataA().getValue());
            }
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloEsenzione()) {
            // Only the exemption code goes into the heading, not its description.
            result += " con esenzione " + this.esenzioneModel.getCodice();
            // The "valida" clause appears only when at least one exemption date is set.
            if (getEsenzioneDataDa().getValue() != null || getEsenzioneDataA().getValue() != null) {
                result += " valida";
                if (getEsenzioneDataDa().getValue() != null) {
                    result += " dal " + UtilitaDate.formatDataNormale(getEsenzioneDataDa().getValue());
                }
                if (getEsenzioneDataA().getValue() != null) {
                    result += " fino al " + UtilitaDate.formatDataNormale(getEsenzioneDataA().getValue());
                }
            }
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloProblema()) {
            // The problem heading quotes the description and then gives the code, for example: con
            // problema "<descrizione>" (ICPC <codice>).
            result += " con problema \"" + this.problemaModel.getDescrizione() + "\" (ICPC " + this.problemaModel.getCodice() + ")";
        }
        if (getTabbedPane().getSelectedComponent() == getPannelloPatologia()) {
            // The pathology heading uses descrizione(), as aggiornaPatologia() does for the field,
            // and then the code.
            result += " con patologia \"" + this.patologiaModel.descrizione() + "\" (ICD9 " + this.patologiaModel.getCodice() + ")";
        }
        return result;
    }

    /**
     * Example: active only, only the from date set, search " diab " with "Contiene", 12 patients
     * gives "Prospetto patologie pazienti attivi in corso dal <data> con descrizione contenente
     * "diab" (totale 12 pazienti)". A total of 1 reads "un paziente"; 0 reads "0 pazienti".
     */
    protected String titoloPatologiaDescrizione(final int totalePazienti) {
        // Uses the same " attivi" rule as titolo(), but with its own base wording.
        String result = "Prospetto patologie pazienti" + (getAttivi().isSelected() ? " attivi" : "");
        // Both dates default to today, so a fresh form reads " in corso dal <data> fino al
        // <data>". Clearing both dates drops the clause entirely.
        final boolean inCorso = getPatologiaDescrizioneDataDa().getValue() != null || getPatologiaDescrizioneDataA().getValue() != null;
        if (inCorso) {
            result += " in corso"
                    + (getPatologiaDescrizioneDataDa().getValue() == null ? "" : " dal " + UtilitaDate.formatDataNormale(getPatologiaDescrizioneDataDa().getValue()))
                    + (getPatologiaDescrizioneDataA().getValue() == null ? "" : " fino al " + UtilitaDate.formatDataNormale(getPatologiaDescrizioneDataA().getValue()));
        }
        // Null or blank text drops the whole description clause. "Esatta" adds no qualifier before
        // the quoted text.
        final String testoRicerca = getPatologiaDescrizioneRicerca().getText() != null && !getPatologiaDescrizioneRicerca().getText().trim().equals("") ? getPatologiaDescrizioneRicerca().getText().trim() : null;
        if (testoRicerca != null) {
            result += " con descrizione";
            if (getPatologiaDescrizioneIniziaPer().isSelected()) {
                result += " che inizia per";
            } else if (getPatologiaDescrizioneContiene().isSelected()) {
                result += " contenente";
            }
            result += " \"" + testoRicerca + "\"";
        }
        // Singular wording only for exactly 1. For example, 3 gives " (totale 3 pazienti)".
        result += " (totale " + (totalePazienti == 1 ? "un paziente" : totalePazienti + " pazienti") + ")";
        return result;
    }

    /**
     * Nothing on this form is persisted, so it never reports unsaved changes and save() does
     * nothing.
     */
    @Override
    protected boolean isUnsaved() {
        return false;
    }

    @Override
    protected void save() throws Exception {
    }

    /**
     * Every component field starts null and is created once, by its own getter or by its panel's
     * getter. Label fields are created only inside their panel's getter, so they stay null until
     * that panel is built.
     */
    private JPanel pannello = null;
    private JTabbedPane tabbedPane = null;
    private JPanel pannelloEta = null;
    private JDataTextField etaData = null;
    private JLabel labelEtaData = null;
    private JNumeroTextField etaAnniDa = null;
    private JLabel labelEtaAnniDa = null;
    private JNumeroTextField etaAnniA = null;
    private JLabel labelEtaAnniA = null;
    private JPanel pannelloNascita = null;
    private JDataTextField nascitaDataDa = null;
    private JLabel labelNascitaDataDa = null;
    private JDataTextField nascitaDataA = null;
    private JLabel labelNascitaDataA = null;
    private JPanel pannelloEsenzione = null;
    private JTextField esenzioneCodice = null;
    private JScrollPane esenzioneScrollPane = null;
    private JTextArea esenzioneDescrizione = null;
    private JButton esenzioneElenco = null;
    private JDataTextField esenzioneDataDa = null;
    private JLabel labelEsenzioneDataDa = null;
    private JDataTextField esenzioneDataA = null;
    private JLabel labelEsenzioneDataA = null;
    private JPanel pannelloProblema = null;
    private JTextField problemaCodice = null;
    private JScrollPane problemaScrollPane = null;
    private JTextArea problemaDescrizione = null;
    private JDataTextField problemaDataDa = null;
    private JLabel labelProblemaDataDa = null;
    private JDataTextField problemaDataA = null;
    private JLabel labelProblemaDataA = null;
    private JPanel pannelloPatologia = null;
    private JTextField patologiaCodice = null;
    private JScrollPane patologiaScrollPanePatologia = null;
    private JTextArea patologiaDescrizione = null;
    /**
     * The match mode for the specific-pathology lookup. It is separate from the three radio
     * buttons on the non-specific tab.
     */
    private JCheckBox patologiaContiene = null;
    private JButton patologiaAlbero = null;
    private JScrollPane patologiaScrollPaneCategoria = null;
    private JTextArea patologiaCategoria = null;
    private JLabel labelPatologiaCategoria = null;
    private JDataTextField patologiaDataDa = null;
    private JLabel labelPatologiaDataDa = null;
    private JDataTextField patologiaDataA = null;
    private JLabel labelPatologiaDataA = null;
    private JPanel pannelloPatologiaDescrizione = null;
    private JRadioButton patologiaDescrizioneEsatta = null;
    private JRadioButton patologiaDescrizioneIniziaPer = null;
    private JRadioButton patologiaDescrizioneContiene = null;
    private JTextField patologiaDescrizioneRicerca = null;
    private JDataTextField patologiaDescrizioneDataDa = null;
    private JLabel labelPatologiaDescrizioneDataDa = null;
    private JDataTextField patologiaDescrizioneDataA = null;
    private JLabel labelPatologiaDescrizioneDataA = null;
    /**
     * One checkbox shared by all six tabs. It sets the active filter in every query and " attivi"
     * in every heading.
     */
    private JCheckBox attivi = null;
    private JPanel pannelloPulsanti = null;
    private JButton anteprima = null;
    private JButton stampa = null;

    /**
     * Builds every lazily created component through getPannello() and sizes the window. The public
     * constructor adds medico and the date defaults afterwards.
     */
    private PazienteStampa() {
        // initialize() installs the content pane, which builds every panel through the getter
        // chain, so pack() below has the full tree to measure.
        initialize();
        // The window takes its size from the preferred sizes. A JTabbedPane is as large as its
        // largest tab, so among the panels given a preferred size, the specific-pathology panel at
        // 340 by 295 sets the height.
        pack();
    }

    /**
     * The title set here is also the caption of every validation and error message and of the
     * preview window, through getTitle().
     */
    private void initialize() {
        setTitle("Pazienti");
        setContentPane(getPannello());
    }

    /**
     * Tabs go north, the active checkbox east and the buttons south; the centre stays empty. There
     * is a 20-pixel border on every side and a 5-pixel vertical gap between regions.
     */
    private JPanel getPannello() {
        if (this.pannello == null) {
            final BorderLayout borderLayout = new BorderLayout();
            borderLayout.setVgap(5);
            this.pannello = new JPanel();
            this.pannello.setLayout(borderLayout);
            this.pannello.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
            this.pannello.add(getTabbedPane(), BorderLayout.NORTH);
            this.pannello.add(getAttivi(), BorderLayout.EAST);
            this.pannello.add(getPannelloPulsanti(), BorderLayout.SOUTH);
        }
        return this.pannello;
    }

    /**
     * Titles and order can change freely, since every check compares panel instances.
     */
    protected JTabbedPane getTabbedPane() {
        if (this.tabbedPane == null) {
            this.tabbedPane = new JTabbedPane();
            this.tabbedPane.addTab("Et\u00e0", null, getPannelloEta(), null);
            this.tabbedPane.addTab("Nascita", null, getPannelloNascita(), null);
            this.tabbedPane.addTab("Esenzione", null, getPannelloEsenzione(), null);
            this.tabbedPane.addTab("Problema", null, getPannelloProblema(), null);
            this.tabbedPane.addTab("Patologia specifica", null, getPannelloPatologia(), null);
            this.tabbedPane.addTab("Patologia non specifica", null, getPannelloPatologiaDescrizione(), null);
        }
        return this.tabbedPane;
    }

    /**
     * The absolute layouts share one pattern: a label at y, its field 15 pixels lower, and the
     * next label 50 pixels below the previous one (20, 70, 120 here).
     */
    private JPanel getPannelloEta() {
        if (this.pannelloEta == null) {
            this.labelEtaData = new JLabel();
            this.labelEtaData.setBounds(new Rectangle(20, 20, 100, 15));
            this.labelEtaData.setText("In data");
            this.labelEtaAnniDa = new JLabel();
            this.labelEtaAnniDa.setBounds(new Rectangle(20, 70, 50, 15));
            this.labelEtaAnniDa.setText("Da anni");
            this.labelEtaAnniA = new JLabel();
            this.labelEtaAnniA.setBounds(new Rectangle(20, 120, 50, 15));
            this.labelEtaAnniA.setText("Ad anni");
            this.pannelloEta = new JPanel();
            // Absolute positioning with no layout manager, so this preferred size is the only size
            // pack() can use for the panel.
            this.pannelloEta.setLayout(null);
            this.pannelloEta.setPreferredSize(new Dimension(140, 180));
            this.pannelloEta.add(getEtaData(), null);
            this.pannelloEta.add(this.labelEtaData, null);
            this.pannelloEta.add(getEtaAnniDa(), null);
            this.pannelloEta.add(this.labelEtaAnniDa, null);
            this.pannelloEta.add(getEtaAnniA(), null);
            this.pannelloEta.add(this.labelEtaAnniA, null);
            // setLabelFor ties each label to its field, so accessibility tools can announce the
            // label for the field.
            this.labelEtaData.setLabelFor(getEtaData());
            this.labelEtaAnniDa.setLabelFor(getEtaAnniDa());
            this.labelEtaAnniA.setLabelFor(getEtaAnniA());
        }
        return this.pannelloEta;
    }

    /**
     * Reference date for the age calculation in pazienti(). Its value is required by controlla().
     */
    private JDataTextField getEtaData() {
        if (this.etaData == null) {
            this.etaData = new JDataTextField();
            this.etaData.setBounds(new Rectangle(20, 35, 100, 23));
        }
        return this.etaData;
    }

    /**
     * Minimum age, which gives the latest birth date. Trailing alignment right-aligns the number.
     */
    private JNumeroTextField getEtaAnniDa() {
        if (this.etaAnniDa == null) {
            this.etaAnniDa = new JNumeroTextField();
            this.etaAnniDa.setBounds(new Rectangle(20, 85, 50, 23));
            this.etaAnniDa.setHorizontalAlignment(JTextField.TRAILING);
        }
        return this.etaAnniDa;
    }

    /**
     * Maximum age, which gives the earliest birth date through the (max + 1) years minus one day
     * rule in pazienti().
     */
    private JNumeroTextField getEtaAnniA() {
        if (this.etaAnniA == null) {
            this.etaAnniA = new JNumeroTextField();
            this.etaAnniA.setBounds(new Rectangle(20, 135, 50, 23));
            this.etaAnniA.setHorizontalAlignment(JTextField.TRAILING);
        }
        return this.etaAnniA;
    }

    /**
     * Two optional date bounds passed straight to getByDataNascita.
     */
    private JPanel getPannelloNascita() {
        if (this.pannelloNascita == null) {
            this.labelNascitaDataDa = new JLabel();
            this.labelNascitaDataDa.setBounds(new Rectangle(20, 20, 100, 15));
            this.labelNascitaDataDa.setText("Da data");
            this.labelNascitaDataA = new JLabel();
            this.labelNascitaDataA.setBounds(new Rectangle(20, 70, 100, 15));
            this.labelNascitaDataA.setText("A data");
            this.pannelloNascita = new JPanel();
            this.pannelloNascita.setLayout(null);
            this.pannelloNascita.setPreferredSize(new Dimension(140, 130));
            this.pannelloNascita.add(getNascitaDataDa(), null);
            this.pannelloNascita.add(this.labelNascitaDataDa, null);
            this.pannelloNascita.add(getNascitaDataA(), null);
            this.pannelloNascita.add(this.labelNascitaDataA, null);
            this.labelNascitaDataDa.setLabelFor(getNascitaDataDa());
            this.labelNascitaDataA.setLabelFor(getNascitaDataA());
        }
        return this.pannelloNascita;
    }

    /**
     * From date of the birth range. It starts at today.
     */
    private JDataTextField getNascitaDataDa() {
        if (this.nascitaDataDa == null) {
            this.nascitaDataDa = new JDataTextField();
            this.nascitaDataDa.setBounds(new Rectangle(20, 35, 100, 23));
        }
        return this.nascitaDataDa;
    }

    /**
     * To date of the birth range. It starts at today.
     */
    private JDataTextField getNascitaDataA() {
        if (this.nascitaDataA == null) {
            this.nascitaDataA = new JDataTextField();
            this.nascitaDataA.setBounds(new Rectangle(20, 85, 100, 23));
        }
        return this.nascitaDataA;
    }

    /**
     * Code and list button share the top row. The button's x of 297 plus its width of 23 ends at
     * 320, the same right edge as the 300-wide description that starts at x 20.
     */
    private JPanel getPannelloEsenzione() {
        if (this.pannelloEsenzione == null) {
            this.labelEsenzioneDataDa = new JLabel();
            this.labelEsenzioneDataDa.setBounds(new Rectangle(20, 105, 100, 15));
            this.labelEsenzioneDataDa.setText("Da data");
            this.labelEsenzioneDataA = new JLabel();
            this.labelEsenzioneDataA.setBounds(new Rectangle(20, 155, 100, 15));
            this.labelEsenzioneDataA.setText("A data");
            this.pannelloEsenzione = new JPanel();
            this.pannelloEsenzione.setLayout(null);
            this.pannelloEsenzione.setPreferredSize(new Dimension(340, 215));
            this.pannelloEsenzione.add(getEsenzioneCodice(), null);
            this.pannelloEsenzione.add(getEsenzioneScrollPane(), null);
            this.pannelloEsenzione.add(getEsenzioneDataDa(), null);
            this.pannelloEsenzione.add(this.labelEsenzioneDataDa, null);
            this.pannelloEsenzione.add(getEsenzioneDataA(), null);
            this.pannelloEsenzione.add(this.labelEsenzioneDataA, null);
            this.pannelloEsenzione.add(getEsenzioneElenco(), null);
            this.labelEsenzioneDataDa.setLabelFor(getEsenzioneDataDa());
            this.labelEsenzioneDataA.setLabelFor(getEsenzioneDataA());
        }
        return this.pannelloEsenzione;
    }

    private JTextField getEsenzioneCodice() {
        if (this.esenzioneCodice == null) {
            this.esenzioneCodice = new JTextField();
            this.esenzioneCodice.setBounds(new Rectangle(20, 20, 100, 23));
            // Display only. The code changes through the description lookup or the list button.
            this.esenzioneCodice.setEnabled(false);
        }
        return this.esenzioneCodice;
    }

    /**
     * Line wrap in the text area together with a horizontal policy of NEVER makes long
     * descriptions wrap onto new lines, and the vertical bar is always shown.
     */
    private JScrollPane getEsenzioneScrollPane() {
        if (this.esenzioneScrollPane == null) {
            this.esenzioneScrollPane = new JScrollPane();
            this.esenzioneScrollPane.setBounds(new Rectangle(20, 45, 300, 50));
            this.esenzioneScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            this.esenzioneScrollPane.setViewportView(getEsenzioneDescrizione());
            this.esenzioneScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        }
        return this.esenzioneScrollPane;
    }

    /**
     * The only editable exemption field. Leaving it with changed text runs the lookup, and Enter
     * opens the full list instead.
     */
    protected JTextArea getEsenzioneDescrizione() {
        if (this.esenzioneDescrizione == null) {
            this.esenzioneDescrizione = new JTextArea();
            this.esenzioneDescrizione.setWrapStyleWord(true);
            this.esenzioneDescrizione.setLineWrap(true);
            this.esenzioneDescrizione.addFocusListener(new FocusAdapter() {

                @Override
                public void focusGained(final FocusEvent e) {
                    // Snapshot that focusLost compares against, to tell whether the description
                    // was actually edited.
                    PazienteStampa.this.sEsenzioneDescrizione = getEsenzioneDescrizione().getText();
                }

                @Override
                public void focusLost(final FocusEvent e) {
                    // Acts only if the text changed since focus arrived. Blank text clears the
                    // model. Other text is looked up; if nothing is found, the previous model
                    // stays and aggiornaEsenzione() writes its code and description back, dropping
                    // what was typed.
                    if (!PazienteStampa.this.sEsenzioneDescrizione.equals(getEsenzioneDescrizione().getText())) {
                        if (getEsenzioneDescrizione().getText().trim().equals("")) {
                            PazienteStampa.this.esenzioneModel = null;
                        } else {
                            // cercaEsenzione with a string returns null when nothing matches,
                            // which leaves the previous model in place.
                            final Esenzione esenzioneCercata = EsenzioneChooser.cercaEsenzione(getEsenzioneDescrizione().getText());
                            if (esenzioneCercata != null) {
                                PazienteStampa.this.esenzioneModel = esenzioneCercata;
                            }
                            // Hands focus on to the component that was receiving it once the
                            // lookup is done.
                            if (e.getOppositeComponent() != null) {
                                e.getOppositeComponent().requestFocusInWindow();
                            }
                        }
                        aggiornaEsenzione();
                    }
                }
            });
            this.esenzioneDescrizione.addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(final KeyEvent e) {
                    // Enter opens the full exemption list.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        // Consuming the event keeps Enter from inserting a line break into the
                        // description.
                        e.consume();
                        // doClick works even though the button cannot take focus. Focus stays in
                        // the description, so the list opens without the focusLost lookup running
                        // first.
                        getEsenzioneElenco().doClick();
                    }
                }
            });
        }
        return this.esenzioneDescrizione;
    }

    /**
     * Fetches the full exemption list on every click and lets the user pick one from a chooser.
     */
    protected JButton getEsenzioneElenco() {
        if (this.esenzioneElenco == null) {
            this.esenzioneElenco = new JButton();
            this.esenzioneElenco.setBounds(new Rectangle(297, 20, 23, 23));
            // Not focusable, so clicking it leaves focus in the description and the description's
            // focusLost lookup does not run.
            this.esenzioneElenco.setFocusable(false);
            this.esenzioneElenco.setIcon(Costanti.ICONAELENCO);
            this.esenzioneElenco.setToolTipText("Visualizzare elenco esenzioni");
            this.esenzioneElenco.addActionListener(new ActionListener() {

                public void actionPerformed(final ActionEvent e) {
                    // The list is loaded on each click rather than cached, so it reflects the
                    // current data each time.
                    final List<Esenzione> esenzioni = EsenzioneManager.staticManager.getElenco();
                    if (esenzioni != null && esenzioni.size() > 0) {
                        // Resets the description to the current model before the list opens,
                        // discarding unresolved typed text. If the list is null or empty, the
                        // button does nothing and the text stays as typed. A null choice keeps the
                        // current model.
                        aggiornaEsenzione();
                        // The List overload of cercaEsenzione presents the given entries; a null
                        // return means nothing was picked.
                        final Esenzione esenzioneCercata = EsenzioneChooser.cercaEsenzione(esenzioni);
                        if (esenzioneCercata != null) {
                            PazienteStampa.this.esenzioneModel = esenzioneCercata;
                            aggiornaEsenzione();
                        }
                    }
                }
            });
        }
        return this.esenzioneElenco;
    }

    /**
     * Optional lower bound of the exemption's validity range.
     */
    private JDataTextField getEsenzioneDataDa() {
        if (this.esenzioneDataDa == null) {
            this.esenzioneDataDa = new JDataTextField();
            this.esenzioneDataDa.setBounds(new Rectangle(20, 120, 100, 23));
        }
        return this.esenzioneDataDa;
    }

    /**
     * Optional upper bound of the exemption's validity range.
     */
    private JDataTextField getEsenzioneDataA() {
        if (this.esenzioneDataA == null) {
            this.esenzioneDataA = new JDataTextField();
            this.esenzioneDataA.setBounds(new Rectangle(20, 170, 100, 23));
        }
        return this.esenzioneDataA;
    }

    /**
     * No list button and no Enter handling here, so problemaModel changes only through the typed
     * lookup in the description's focusLost.
     */
    private JPanel getPannelloProblema() {
        if (this.pannelloProblema == null) {
            this.labelProblemaDataDa = new JLabel();
            this.labelProblemaDataDa.setBounds(new Rectangle(20, 105, 100, 15));
            this.labelProblemaDataDa.setText("Da data");
            this.labelProblemaDataA = new JLabel();
            this.labelProblemaDataA.setBounds(new Rectangle(20, 155, 100, 15));
            this.labelProblemaDataA.setText("A data");
            this.pannelloProblema = new JPanel();
            this.pannelloProblema.setLayout(null);
            this.pannelloProblema.setPreferredSize(new Dimension(340, 215));
            this.pannelloProblema.add(getProblemaCodice(), null);
            this.pannelloProblema.add(getProblemaScrollPane(), null);
            this.pannelloProblema.add(getProblemaDataDa(), null);
            this.pannelloProblema.add(this.labelProblemaDataDa, null);
            this.pannelloProblema.add(getProblemaDataA(), null);
            this.pannelloProblema.add(this.labelProblemaDataA, null);
            this.labelProblemaDataDa.setLabelFor(getProblemaDataDa());
            this.labelProblemaDataA.setLabelFor(getProblemaDataA());
        }
        return this.pannelloProblema;
    }

    /**
     * Display only, like the exemption code, and half as wide.
     */
    private JTextField getProblemaCodice() {
        if (this.problemaCodice == null) {
            this.problemaCodice = new JTextField();
            this.problemaCodice.setBounds(new Rectangle(20, 20, 50, 23));
            this.problemaCodice.setEnabled(false);
        }
        return this.problemaCodice;
    }

    private JScrollPane getProblemaScrollPane() {
        if (this.problemaScrollPane == null) {
            this.problemaScrollPane = new JScrollPane();
            this.problemaScrollPane.setBounds(new Rectangle(20, 45, 300, 50));
            this.problemaScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            this.problemaScrollPane.setViewportView(getProblemaDescrizione());
            this.problemaScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        }
        return this.problemaScrollPane;
    }

    /**
     * Editable problem field. Its focus listener is the only place that sets problemaModel.
     */
    protected JTextArea getProblemaDescrizione() {
        if (this.problemaDescrizione == null) {
            this.problemaDescrizione = new JTextArea();
            this.problemaDescrizione.setLineWrap(true);
            this.problemaDescrizione.setWrapStyleWord(true);
            this.problemaDescrizione.addFocusListener(new FocusAdapter() {

                @Override
                public void focusGained(final FocusEvent e) {
                    PazienteStampa.this.sProblemaDescrizione = getProblemaDescrizione().getText();
                }

                @Override
                public void focusLost(final FocusEvent e) {
                    // Same rule as the exemption field: unchanged text does nothing, blank clears
                    // the model, and an unmatched lookup restores the previous problem's text.
                    if (!PazienteStampa.this.sProblemaDescrizione.equals(getProblemaDescrizione().getText())) {
                        if (getProblemaDescrizione().getText().trim().equals("")) {
                            PazienteStampa.this.problemaModel = null;
                        } else {
                            // cercaProblema returns null when nothing matches, keeping the
                            // previous problem.
                            final Problema problemaCercato = ProblemaChooser.cercaProblema(getProblemaDescrizione().getText());
                            if (problemaCercato != null) {
                                PazienteStampa.this.problemaModel = problemaCercato;
                            }
                            // Hands focus on to the component that was receiving it once the
                            // lookup is done.
                            if (e.getOppositeComponent() != null) {
                                e.getOppositeComponent().requestFocusInWindow();
                            }
                        }
                        aggiornaProblema();
                    }
                }
            });
        }
        return this.problemaDescrizione;
    }

    /**
     * Optional lower bound of the problem date range.
     */
    private JDataTextField getProblemaDataDa() {
        if (this.problemaDataDa == null) {
            this.problemaDataDa = new JDataTextField();
            this.problemaDataDa.setBounds(new Rectangle(20, 120, 100, 23));
        }
        return this.problemaDataDa;
    }

    /**
     * Optional upper bound of the problem date range.
     */
    private JDataTextField getProblemaDataA() {
        if (this.problemaDataA == null) {
            this.problemaDataA = new JDataTextField();
            this.problemaDataA.setBounds(new Rectangle(20, 170, 100, 23));
        }
        return this.problemaDataA;
    }

    /**
     * Two extra controls sit between the code and the description: the "Contiene" checkbox and the
     * tree button. The read-only category area sits below the description. This is the tallest
     * list panel at 295 pixels.
     */
    private JPanel getPannelloPatologia() {
        if (this.pannelloPatologia == null) {
            this.labelPatologiaCategoria = new JLabel();
            this.labelPatologiaCategoria.setBounds(new Rectangle(20, 110, 300, 15));
            this.labelPatologiaCategoria.setText("Categoria");
            this.labelPatologiaDataDa = new JLabel();
            this.labelPatologiaDataDa.setBounds(new Rectangle(20, 185, 100, 15));
            this.labelPatologiaDataDa.setText("Da data");
            this.labelPatologiaDataA = new JLabel();
            this.labelPatologiaDataA.setBounds(new Rectangle(20, 235, 100, 15));
            this.labelPatologiaDataA.setText("A data");
            this.pannelloPatologia = new JPanel();
            this.pannelloPatologia.setLayout(null);
            this.pannelloPatologia.setPreferredSize(new Dimension(340, 295));
            this.pannelloPatologia.add(getPatologiaCodice(), null);
            this.pannelloPatologia.add(getPatologiaScrollPanePatologia(), null);
            this.pannelloPatologia.add(getPatologiaContiene(), null);
            this.pannelloPatologia.add(getPatologiaAlbero(), null);
            this.pannelloPatologia.add(getPatologiaScrollPaneCategoria(), null);
            this.pannelloPatologia.add(this.labelPatologiaCategoria, null);
            this.pannelloPatologia.add(getPatologiaDataDa(), null);
            this.pannelloPatologia.add(this.labelPatologiaDataDa, null);
            this.pannelloPatologia.add(getPatologiaDataA(), null);
            this.pannelloPatologia.add(this.labelPatologiaDataA, null);
            this.labelPatologiaCategoria.setLabelFor(getPatologiaCategoria());
            this.labelPatologiaDataDa.setLabelFor(getPatologiaDataDa());
            this.labelPatologiaDataA.setLabelFor(getPatologiaDataA());
        }
        return this.pannelloPatologia;
    }

    /**
     * Display only; aggiornaPatologia() fills it.
     */
    private JTextField getPatologiaCodice() {
        if (this.patologiaCodice == null) {
            this.patologiaCodice = new JTextField();
            this.patologiaCodice.setBounds(new Rectangle(20, 25, 100, 23));
            this.patologiaCodice.setEnabled(false);
        }
        return this.patologiaCodice;
    }

    private JScrollPane getPatologiaScrollPanePatologia() {
        if (this.patologiaScrollPanePatologia == null) {
            this.patologiaScrollPanePatologia = new JScrollPane();
            this.patologiaScrollPanePatologia.setBounds(new Rectangle(20, 50, 300, 50));
            this.patologiaScrollPanePatologia.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            this.patologiaScrollPanePatologia.setViewportView(getPatologiaDescrizione());
            this.patologiaScrollPanePatologia.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        }
        return this.patologiaScrollPanePatologia;
    }

    protected JTextArea getPatologiaDescrizione() {
        if (this.patologiaDescrizione == null) {
            this.patologiaDescrizione = new JTextArea();
            this.patologiaDescrizione.setLineWrap(true);
            this.patologiaDescrizione.setWrapStyleWord(true);
            this.patologiaDescrizione.addFocusListener(new FocusAdapter() {

                @Override
                public void focusGained(final FocusEvent e) {
                    PazienteStampa.this.sPatologiaDescrizione = getPatologiaDescrizione().getText();
                }

                @Override
                public void focusLost(final FocusEvent e) {
                    // Same rule again. The lookup also takes the "Contiene" checkbox state, and a
                    // found alias is resolved to its Patologia, so the model never holds the alias
                    // itself.
                    if (!PazienteStampa.this.sPatologiaDescrizione.equals(getPatologiaDescrizione().getText())) {
                        if (getPatologiaDescrizione().getText().trim().equals("")) {
                            PazienteStampa.this.patologiaModel = null;
                        } else {
                            // The lookup takes the typed text and the checkbox state. A null alias
                            // means no match, and the previous pathology stays.
                            final PatologiaAlias patologiaAliasCercata = PatologiaAliasChooser.cercaPatologiaAlias(getPatologiaDescrizione().getText(), getPatologiaContiene().isSelected());
                            if (patologiaAliasCercata != null) {
                                PazienteStampa.this.patologiaModel = patologiaAliasCercata.getPatologia();
                            }
                            // Hands focus on to the component that was receiving it once the
                            // lookup is done.
                            if (e.getOppositeComponent() != null) {
                                e.getOppositeComponent().requestFocusInWindow();
                            }
                        }
                        aggiornaPatologia();
                    }
                }
            });
            this.patologiaDescrizione.addKeyListener(new KeyAdapter() {

                @Override
                public void keyPressed(final KeyEvent e) {
                    // Enter opens the pathology tree.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        e.consume();
                        // As with the exemption field, Enter clicks the non-focusable tree button,
                        // so the typed-text lookup does not run first.
                        getPatologiaAlbero().doClick();
                    }
                }
            });
        }
        return this.patologiaDescrizione;
    }

    /**
     * Starts selected, so typed pathology text is matched as "contains" unless the user unticks
     * it.
     */
    protected JCheckBox getPatologiaContiene() {
        if (this.patologiaContiene == null) {
            this.patologiaContiene = new JCheckBox();
            this.patologiaContiene.setBounds(new Rectangle(135, 35, 155, 15));
            this.patologiaContiene.setHorizontalAlignment(JCheckBox.TRAILING);
            this.patologiaContiene.setHorizontalTextPosition(JCheckBox.LEADING);
            this.patologiaContiene.setSelected(true);
            this.patologiaContiene.setText("Ricerca \"Contiene ...\"");
            // Not focusable, so toggling it does not end editing in the description. Its state is
            // read at the next focusLost lookup.
            this.patologiaContiene.setFocusable(false);
            this.patologiaContiene.setMnemonic(KeyEvent.VK_C);
        }
        return this.patologiaContiene;
    }

    /**
     * Opens a new PatologiaAlbero on each click and takes the alias the user selected there.
     */
    protected JButton getPatologiaAlbero() {
        if (this.patologiaAlbero == null) {
            this.patologiaAlbero = new JButton();
            this.patologiaAlbero.setBounds(new Rectangle(297, 25, 23, 23));
            this.patologiaAlbero.setToolTipText("Visualizzare struttura patologie");
            // Not focusable, for the same reason as the exemption list button: the description
            // keeps focus and its lookup does not run.
            this.patologiaAlbero.setFocusable(false);
            this.patologiaAlbero.setIcon(Costanti.ICONAALBERO);
            this.patologiaAlbero.addActionListener(new ActionListener() {

                public void actionPerformed(final ActionEvent e) {
                    // Same reset before the tree opens. The selection is read after setVisible
                    // returns and before dispose(). A null selection keeps the current model.
                    aggiornaPatologia();
                    // A fresh tree window on each click, disposed as soon as its selection has
                    // been read.
                    final PatologiaAlbero alberoPatologie = new PatologiaAlbero();
                    alberoPatologie.setVisible(true);
                    final PatologiaAlias patologiaAliasSelezionata = alberoPatologie.getPatologiaAlias();
                    alberoPatologie.dispose();
                    if (patologiaAliasSelezionata != null) {
                        PazienteStampa.this.patologiaModel = patologiaAliasSelezionata.getPatologia();
                        aggiornaPatologia();
                    }
                }
            });
        }
        return this.patologiaAlbero;
    }

    /**
     * Same wrap and scrollbar setup as the description area above it.
     */
    private JScrollPane getPatologiaScrollPaneCategoria() {
        if (this.patologiaScrollPaneCategoria == null) {
            this.patologiaScrollPaneCategoria = new JScrollPane();
            this.patologiaScrollPaneCategoria.setBounds(new Rectangle(20, 125, 300, 50));
            this.patologiaScrollPaneCategoria.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            this.patologiaScrollPaneCategoria.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            this.patologiaScrollPaneCategoria.setViewportView(getPatologiaCategoria());
        }
        return this.patologiaScrollPaneCategoria;
    }

    /**
     * Disabled, so it can only show the parent description written by aggiornaPatologia().
     */
    private JTextArea getPatologiaCategoria() {
        if (this.patologiaCategoria == null) {
            this.patologiaCategoria = new JTextArea();
            this.patologiaCategoria.setLineWrap(true);
            this.patologiaCategoria.setWrapStyleWord(true);
            this.patologiaCategoria.setEnabled(false);
        }
        return this.patologiaCategoria;
    }

    /**
     * Optional lower bound of the specific-pathology date range.
     */
    private JDataTextField getPatologiaDataDa() {
        if (this.patologiaDataDa == null) {
            this.patologiaDataDa = new JDataTextField();
            this.patologiaDataDa.setBounds(new Rectangle(20, 200, 100, 23));
        }
        return this.patologiaDataDa;
    }

    /**
     * Optional upper bound of the specific-pathology date range.
     */
    private JDataTextField getPatologiaDataA() {
        if (this.patologiaDataA == null) {
            this.patologiaDataA = new JDataTextField();
            this.patologiaDataA.setBounds(new Rectangle(20, 250, 100, 23));
        }
        return this.patologiaDataA;
    }

    /**
     * Unlike the other panels, this one gets no preferred size, so the window's size comes from
     * the other tabs.
     */
    protected JPanel getPannelloPatologiaDescrizione() {
        if (this.pannelloPatologiaDescrizione == null) {
            this.labelPatologiaDescrizioneDataDa = new JLabel();
            this.labelPatologiaDescrizioneDataDa.setBounds(new Rectangle(20, 85, 100, 15));
            this.labelPatologiaDescrizioneDataDa.setText("Da data");
            this.labelPatologiaDescrizioneDataA = new JLabel();
            this.labelPatologiaDescrizioneDataA.setBounds(new Rectangle(20, 135, 100, 15));
            this.labelPatologiaDescrizioneDataA.setText("A data");
            this.pannelloPatologiaDescrizione = new JPanel();
            this.pannelloPatologiaDescrizione.setLayout(null);
            // The three radio buttons are made mutually exclusive by the ButtonGroup in the public
            // constructor, not here.
            this.pannelloPatologiaDescrizione.add(getPatologiaDescrizioneEsatta(), null);
            this.pannelloPatologiaDescrizione.add(getPatologiaDescrizioneIniziaPer(), null);
            this.pannelloPatologiaDescrizione.add(getPatologiaDescrizioneContiene(), null);
            this.pannelloPatologiaDescrizione.add(getPatologiaDescrizioneRicerca(), null);
            this.pannelloPatologiaDescrizione.add(getPatologiaDescrizioneDataDa(), null);
            this.pannelloPatologiaDescrizione.add(this.labelPatologiaDescrizioneDataDa, null);
            this.pannelloPatologiaDescrizione.add(getPatologiaDescrizioneDataA(), null);
            this.pannelloPatologiaDescrizione.add(this.labelPatologiaDescrizioneDataA, null);
            this.labelPatologiaDescrizioneDataDa.setLabelFor(getPatologiaDescrizioneDataDa());
            this.labelPatologiaDescrizioneDataA.setLabelFor(getPatologiaDescrizioneDataA());
        }
        return this.pannelloPatologiaDescrizione;
    }

    /**
     * Not selected at start; "Contiene" is. When chosen, both flags passed to getPatologie are
     * false and the heading adds no qualifier.
     */
    private JRadioButton getPatologiaDescrizioneEsatta() {
        if (this.patologiaDescrizioneEsatta == null) {
            this.patologiaDescrizioneEsatta = new JRadioButton();
            this.patologiaDescrizioneEsatta.setBounds(new Rectangle(20, 35, 130, 15));
            // Mnemonics across the form use distinct letters: E, Z, O here, C for the pathology
            // checkbox, P for the active checkbox, and A and S for the buttons.
            this.patologiaDescrizioneEsatta.setMnemonic(KeyEvent.VK_E);
            this.patologiaDescrizioneEsatta.setText("Ricerca \"Esatta\"");
            this.patologiaDescrizioneEsatta.setFocusable(false);
        }
        return this.patologiaDescrizioneEsatta;
    }

    private JRadioButton getPatologiaDescrizioneIniziaPer() {
        if (this.patologiaDescrizioneIniziaPer == null) {
            this.patologiaDescrizioneIniziaPer = new JRadioButton();
            this.patologiaDescrizioneIniziaPer.setBounds(new Rectangle(160, 20, 160, 15));
            this.patologiaDescrizioneIniziaPer.setText("Ricerca \"Inizia per ...\"");
            this.patologiaDescrizioneIniziaPer.setHorizontalAlignment(JRadioButton.TRAILING);
            this.patologiaDescrizioneIniziaPer.setHorizontalTextPosition(JRadioButton.LEADING);
            // Z is this button's mnemonic.
            this.patologiaDescrizioneIniziaPer.setMnemonic(KeyEvent.VK_Z);
            this.patologiaDescrizioneIniziaPer.setFocusable(false);
        }
        return this.patologiaDescrizioneIniziaPer;
    }

    private JRadioButton getPatologiaDescrizioneContiene() {
        if (this.patologiaDescrizioneContiene == null) {
            this.patologiaDescrizioneContiene = new JRadioButton();
            this.patologiaDescrizioneContiene.setBounds(new Rectangle(160, 35, 160, 15));
            this.patologiaDescrizioneContiene.setHorizontalAlignment(JRadioButton.TRAILING);
            this.patologiaDescrizioneContiene.setHorizontalTextPosition(JRadioButton.LEADING);
            this.patologiaDescrizioneContiene.setText("Ricerca \"Contiene ...\"");
            // Starting selected gives the group its single initial choice.
            this.patologiaDescrizioneContiene.setSelected(true);
            this.patologiaDescrizioneContiene.setMnemonic(KeyEvent.VK_O);
            this.patologiaDescrizioneContiene.setFocusable(false);
        }
        return this.patologiaDescrizioneContiene;
    }

    /**
     * Free search text with no listener of its own. It is read only when a report is built,
     * untrimmed for the query and trimmed for the heading.
     */
    private JTextField getPatologiaDescrizioneRicerca() {
        if (this.patologiaDescrizioneRicerca == null) {
            this.patologiaDescrizioneRicerca = new JTextField();
            this.patologiaDescrizioneRicerca.setBounds(new Rectangle(20, 50, 300, 23));
        }
        return this.patologiaDescrizioneRicerca;
    }

    /**
     * Lower bound of the "in corso" range. Either date set makes the heading say " in corso".
     */
    private JDataTextField getPatologiaDescrizioneDataDa() {
        if (this.patologiaDescrizioneDataDa == null) {
            this.patologiaDescrizioneDataDa = new JDataTextField();
            this.patologiaDescrizioneDataDa.setBounds(new Rectangle(20, 100, 100, 23));
        }
        return this.patologiaDescrizioneDataDa;
    }

    /**
     * Upper bound of the "in corso" range.
     */
    private JDataTextField getPatologiaDescrizioneDataA() {
        if (this.patologiaDescrizioneDataA == null) {
            this.patologiaDescrizioneDataA = new JDataTextField();
            this.patologiaDescrizioneDataA.setBounds(new Rectangle(20, 150, 100, 23));
        }
        return this.patologiaDescrizioneDataA;
    }

    private JCheckBox getAttivi() {
        if (this.attivi == null) {
            this.attivi = new JCheckBox();
            this.attivi.setText("Solo pazienti attivi");
            this.attivi.setHorizontalAlignment(JCheckBox.TRAILING);
            this.attivi.setHorizontalTextPosition(JCheckBox.LEADING);
            // Starts selected, so reports cover active patients only until the user unticks it.
            this.attivi.setSelected(true);
            // Not focusable like the other option controls, so toggling it leaves focus in the
            // description area.
            this.attivi.setFocusable(false);
            this.attivi.setMnemonic(KeyEvent.VK_P);
        }
        return this.attivi;
    }

    /**
     * FlowLayout centres the two buttons; a vertical gap of 0 keeps them close to the tabs above.
     */
    private JPanel getPannelloPulsanti() {
        if (this.pannelloPulsanti == null) {
            final FlowLayout flowLayout = new FlowLayout();
            flowLayout.setVgap(0);
            this.pannelloPulsanti = new JPanel();
            this.pannelloPulsanti.setLayout(flowLayout);
            this.pannelloPulsanti.add(getAnteprima(), null);
            this.pannelloPulsanti.add(getStampa(), null);
        }
        return this.pannelloPulsanti;
    }

    /**
     * Protected because the preview listener asks this button for focus before validating.
     */
    protected JButton getAnteprima() {
        if (this.anteprima == null) {
            this.anteprima = new JButton();
            this.anteprima.setPreferredSize(new Dimension(130, 30));
            this.anteprima.setToolTipText("Visualizzare i pazienti");
            this.anteprima.setMnemonic(KeyEvent.VK_A);
            this.anteprima.setIcon(Costanti.ICONAANTEPRIMA);
            this.anteprima.setText("Anteprima");
            // Each button gets its own listener instance. The listeners hold no state of their own
            // and read the form at click time.
            this.anteprima.addActionListener(new AnteprimaActionListener());
        }
        return this.anteprima;
    }

    /**
     * Protected because the print listener moves focus here before validating.
     */
    protected JButton getStampa() {
        if (this.stampa == null) {
            this.stampa = new JButton();
            this.stampa.setPreferredSize(new Dimension(130, 30));
            this.stampa.setToolTipText("Stampare i pazienti");
            this.stampa.setMnemonic(KeyEvent.VK_S);
            this.stampa.setIcon(Costanti.ICONASTAMPA);
            this.stampa.setText("Stampa");
            // Print goes through the same validation and dispatch as the copies of
            // StampaActionListener that are handed to the preview viewer.
            this.stampa.addActionListener(new StampaActionListener());
        }
        return this.stampa;
    }
}
