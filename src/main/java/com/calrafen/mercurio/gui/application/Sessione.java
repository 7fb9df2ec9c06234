/*
 * Serves as the static entry point and the shared state of the desktop application. main checks
 * for updates, loads data, asks for a doctor login, records the connection settings and builds the
 * desktop with its palettes. Open patient sessions are kept in a list with one current session,
 * next to a list of open general forms and a list of modal dialogs. Every change to the sessions
 * notifies the registered listeners. Global AWT listeners send function keys and Alt+digit
 * shortcuts to the public static methods here, some of them found by name through reflection.
 * Per-patient actions need a current session with a saved visit, and they reuse a form of the same
 * class that is already open.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.gui.AccertamentoPrescrizione;
import com.calrafen.mercurio.gui.AccertamentoStampa;
import com.calrafen.mercurio.gui.AllergiaElenco;
import com.calrafen.mercurio.gui.AmpereSincronizzazione;
import com.calrafen.mercurio.gui.AnamnesiFamiliareGestione;
import com.calrafen.mercurio.gui.AnamnesiFisiologicaGestione;
import com.calrafen.mercurio.gui.AnamnesiGinecologicaGestione;
import com.calrafen.mercurio.gui.AnamnesiPulsanti;
import com.calrafen.mercurio.gui.BackupEsecuzione;
import com.calrafen.mercurio.gui.BancaElenco;
import com.calrafen.mercurio.gui.BmiElenco;
import com.calrafen.mercurio.gui.CertificatiPulsanti;
import com.calrafen.mercurio.gui.CertificatoInpsElenco;
import com.calrafen.mercurio.gui.CertificatoLiberoEmessoElenco;
import com.calrafen.mercurio.gui.CertificatoLiberoPersonalizzatoElenco;
import com.calrafen.mercurio.gui.CertificatoSsnEmessoElenco;
import com.calrafen.mercurio.gui.CirconferenzaAddominaleElenco;
import com.calrafen.mercurio.gui.CounsellingElenco;
import com.calrafen.mercurio.gui.DatiPulsanti;
import com.calrafen.mercurio.gui.Desktop;
import com.calrafen.mercurio.gui.DiapasonElenco;
import com.calrafen.mercurio.gui.DisableGeneralEvents;
import com.calrafen.mercurio.gui.DocumentoPazienteElenco;
import com.calrafen.mercurio.gui.EsenzionePazienteElenco;
import com.calrafen.mercurio.gui.FamigliaElenco;
import com.calrafen.mercurio.gui.Fatturazione;
import com.calrafen.mercurio.gui.FatturazioneRiepilogo;
import com.calrafen.mercurio.gui.FatturazioneRistampa;
import com.calrafen.mercurio.gui.FinestrePulsanti;
import com.calrafen.mercurio.gui.Form;
import com.calrafen.mercurio.gui.GrandiPatologiePulsanti;
import com.calrafen.mercurio.gui.ImpostazioneMedicoModifica;
import com.calrafen.mercurio.gui.ImpostazioneModifica;
import com.calrafen.mercurio.gui.IntegratoreSincronizzazione;
import com.calrafen.mercurio.gui.Login;
import com.calrafen.mercurio.gui.MacroAccertamentoElenco;
import com.calrafen.mercurio.gui.MedicoLogin;
import com.calrafen.mercurio.gui.MedicoModifica;
import com.calrafen.mercurio.gui.MedicoPulsanti;
import com.calrafen.mercurio.gui.Menu;
import com.calrafen.mercurio.gui.MessageBox;
import com.calrafen.mercurio.gui.ModalDialog;
import com.calrafen.mercurio.gui.ModalitaPagamentoElenco;
import com.calrafen.mercurio.gui.PatologiaPazienteElenco;
import com.calrafen.mercurio.gui.PazienteContinuativoPrescrizione;
import com.calrafen.mercurio.gui.PazienteDisattivazione;
import com.calrafen.mercurio.gui.PazienteIniziale;
import com.calrafen.mercurio.gui.PazienteInserimento;
import com.calrafen.mercurio.gui.PazienteModifica;
import com.calrafen.mercurio.gui.PazientePulsanti;
import com.calrafen.mercurio.gui.PazienteRicerca;
import com.calrafen.mercurio.gui.PazienteStampa;
import com.calrafen.mercurio.gui.PazientiElenco;
import com.calrafen.mercurio.gui.PianoTerapeuticoElenco;
import com.calrafen.mercurio.gui.PolsoPerifericoElenco;
import com.calrafen.mercurio.gui.PosologiaElenco;
import com.calrafen.mercurio.gui.PrestazioneElenco;
import com.calrafen.mercurio.gui.PrestazioneErogataElenco;
import com.calrafen.mercurio.gui.PrestazioneStampa;
import com.calrafen.mercurio.gui.PrestazioneStatistiche;
import com.calrafen.mercurio.gui.ProdottoContinuativoElenco;
import com.calrafen.mercurio.gui.ProdottoElenco;
import com.calrafen.mercurio.gui.ProdottoPrescrizione;
import com.calrafen.mercurio.gui.ProdottoStampa;
import com.calrafen.mercurio.gui.RegistroElenco;
import com.calrafen.mercurio.gui.RelazioneClinicaStampa;
import com.calrafen.mercurio.gui.RetinopatiaElenco;
import com.calrafen.mercurio.gui.RicettaStampa;
import com.calrafen.mercurio.gui.RicettaVuota;
import com.calrafen.mercurio.gui.RischioCardiovascolareElenco;
import com.calrafen.mercurio.gui.SessioniPazienteAperte;
import com.calrafen.mercurio.gui.SincronizzazioneEsecuzione;
import com.calrafen.mercurio.gui.StampePulsanti;
import com.calrafen.mercurio.gui.TabellaVisualizzazione;
import com.calrafen.mercurio.gui.UnitaMisuraElenco;
import com.calrafen.mercurio.gui.Update;
import com.calrafen.mercurio.gui.VaccinazioneElenco;
import com.calrafen.mercurio.gui.VariePulsanti;
import com.calrafen.mercurio.gui.VisitaStampa;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.EsenzionePazienteManager;
import com.calrafen.mercurio.manager.ImpostazioneManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.MedicoIntegratoreManager;
import com.calrafen.mercurio.manager.OtorinoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.RicettaBiancaAccertamentoManager;
import com.calrafen.mercurio.manager.RicettaBiancaProdottoManager;
import com.calrafen.mercurio.manager.RicettaSsnAccertamentoManager;
import com.calrafen.mercurio.manager.RicettaSsnProdottoManager;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzionePaziente;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.MedicoIntegratore;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaParametri;
import com.calrafen.mercurio.util.UtilitaRisorse;
import com.calrafen.mercurio.util.UtilitaString;
import com.calrafen.mercurio.util.UtilitaVersione;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.EventListener;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.text.JTextComponent;

public class Sessione {

	/**
	 * Session whose forms are on screen, or null when none is active. Before any other session is
	 * assigned here, the previous one is hidden through nascondiSessionePazienteCorrente, so only
	 * one session is shown at a time.
	 */
	private static SessionePaziente sessionePazienteCorrente;
	/**
	 * Set once by selezionaMedico during startup. main exits when it is null, so the rest of the
	 * class uses it without null checks, for example when building the title or looking up the
	 * doctor's settings.
	 */
	private static MedicoUtente medicoCorrente;
	/**
	 * Group settings, supplied from outside through setImpostazioni. disattivaPazienti checks it
	 * for null. nuovoPaziente and impostazioniGruppo pass it on as it is.
	 */
	private static Impostazione impostazioni;

	/**
	 * Main frame. getDesktop returns its inner pane, or null until main has created it.
	 */
	private static Desktop desktop;
	private static AnamnesiPulsanti anamnesi;
	private static CertificatiPulsanti certificati;
	private static DatiPulsanti dati;
	private static FinestrePulsanti finestre;
	/**
	 * The key listener ignores every key while this is null, so no shortcut works until main has
	 * built the menu.
	 */
	static Menu menu;
	private static PazientePulsanti operazioni;
	private static PazienteRicerca pazienteRicerca;
	private static SessioniPazienteAperte sessioniPazienteAperte;
	private static StampePulsanti stampe;
	private static MedicoPulsanti utilita;
	private static VariePulsanti varie;
	/**
	 * Open forms that belong to no patient, registered through aggiungi and rimuovi. apriMaschera
	 * finds them by exact class, and esci closes them starting from the last one.
	 */
	private static List<Form> maschere = new ArrayList<Form>();
	/**
	 * Modal dialogs currently open. While the list is not empty, the key listener skips the
	 * Alt+digit and F2–F12 shortcuts. F4 and the Tab and Enter handling still run.
	 */
	static List<DisableGeneralEvents> maschereModal = new ArrayList<DisableGeneralEvents>();

	/**
	 * All open patient sessions, in the order they were opened. esci closes them starting from the
	 * last one.
	 */
	private static List<SessionePaziente> sessioniPaziente = new ArrayList<SessionePaziente>();
	/**
	 * Receivers of fireSessioniPazienteChanged. They are keyed by SessioniPazienteListener.class,
	 * so add and remove must use that key and the same instance.
	 */
	private static EventListenerList sessioniPazienteListeners = new EventListenerList();

	/**
	 * Base window title: the desktop title plus the doctor's surname and name, computed once in
	 * main. aggiornaTitolo appends the current patient's details to it.
	 */
	private static String titolo;

	/**
	 * True only while esci is running. Each return path of esci resets it, so isExiting reports
	 * whether a close is part of shutting down.
	 */
	private static boolean exiting = false;

	/**
	 * The startup order matters. The look and feel and the global listeners come first, so every
	 * window created later uses them. The version check can end the process before any data is
	 * loaded. Login happens after Caricamento.carica. The palettes are created after the desktop,
	 * because their positions are computed from its size.
	 */
	public static void main(String[] args) {

		lookAndFeel();
		events();

		{
			// Exit code chosen by this block: -1 continues startup, 0 exits after the update
			// prompt, and 1 exits after an error. Answer 0 runs Update and then exits with 0.
			// Answer 1 keeps -1 and continues without updating. Any other answer exits with 0
			// without updating.
			int errore = -1;
			String messaggio = "Proseguendo senza aggiornamento si rischia di\ncreare errori nel database o di andare incontro a\nmalfunzionamenti del programma.";

			try {
				if (!UtilitaVersione.aggiornata()) {
					int risultato = MessageBox.siNoAnnulla("E' stata rilevata una nuova versione di EUMED.\nL'aggiornamento potrebbe richiedere del tempo.\n\n" + messaggio + "\n\nProcedere con l'aggiornamento di EUMED?", "EUMED", 1);
					if (risultato != 1) {
						if (risultato == 0) {
							Update update = new Update();
							update.setVisible(true);
							update.dispose();

							if (update.isErrore()) {
								// An update that reports an error goes to the catch below, which
								// asks whether to continue anyway.
								throw new Exception();
							}
						}
						errore = 0;
					}
				}

			} catch (Exception ex) {
				// The same dialog path handles a failed version check and a failed update. Answer
				// 1 sets exit code 1. Any other answer keeps -1, so startup goes on.
				if (MessageBox.siNo("Si è verificato un errore nel controllo della versione\no nell'aggiornamento di EUMED!\n\n" + messaggio + "\n\nContinuare comunque con l'esecuzione di EUMED?", "EUMED", 2) == 1) {
					errore = 1;
				}
			}

			// Example: the user accepts and Update succeeds, so errore becomes 0 and the process
			// exits with code 0 instead of going on with startup.
			if (errore >= 0) {
				System.exit(errore);
				return;
			}
		}

		Caricamento.carica();

		// A cancelled or failed login leaves medicoCorrente null, and the process exits with code
		// 1 before any window is built.
		if (!selezionaMedico()) {
			System.exit(1);
		}

		try {
			// Creates the eumed folder under the user's home when it is missing, so the file
			// stream below can be opened.
			if (!new File(System.getProperty("user.home") + "/eumed").exists()) {
				new File(System.getProperty("user.home") + "/eumed").mkdirs();
			}

			// Writes the current server settings as key=value lines in UTF-8 to connection.last,
			// replacing any earlier file. The password is written in the form returned by
			// getCryptedPassword. Any exception is swallowed and startup continues.
			Writer last = new OutputStreamWriter(new FileOutputStream(System.getProperty("user.home") + "/eumed/connection.last"), "UTF-8");
			last.write("driver=" + UtilitaParametri.getParametri().getServer().getDriver() + "\n");
			last.write("url=" + UtilitaParametri.getParametri().getServer().getUrl() + "\n");
			last.write("host=" + UtilitaParametri.getParametri().getServer().getKey("HOST") + "\n");
			last.write("port=" + UtilitaParametri.getParametri().getServer().getKey("PORT") + "\n");
			last.write("database=" + UtilitaParametri.getParametri().getServer().getKey("DATABASE") + "\n");
			last.write("user=" + UtilitaParametri.getParametri().getServer().getUsername() + "\n");
			last.write("password=" + UtilitaParametri.getParametri().getServer().getCryptedPassword() + "\n");

			last.flush();
			last.close();
		} catch (Exception ex) {
		}

		// The desktop must exist before the title and the palettes, because getDesktop returns
		// null until this field is set and the palette positions read its size.
		desktop = new Desktop();
		desktop.setVisible(true);
		desktop.setExtendedState(JFrame.MAXIMIZED_BOTH);

		// The names are trimmed to drop padding in the stored values. The result is "<frame title>
		// - <surname> <name>", and aggiornaTitolo extends it with patient details.
		titolo = desktop.getTitle() + " - " + medicoCorrente.getAnagraficaMedico().getCognome().trim() + " " + medicoCorrente.getAnagraficaMedico().getNome().trim();
		aggiornaTitolo();

		// The menu sits at the top-left corner. The search form and the open-sessions panel are
		// placed relative to it.
		menu = new Menu();
		menu.setLocation(new Point(0, 0));
		menu.setVisible(true);
		getDesktop().add(menu);

		sessioniPazienteAperte = new SessioniPazienteAperte();
		// The open-sessions panel sits right next to the menu, at x = menu x + menu width.
		sessioniPazienteAperte.setLocation(new Point((menu.getLocation().x + menu.getSize().width), 0));
		sessioniPazienteAperte.setVisible(true);
		getDesktop().add(sessioniPazienteAperte);

		operazioni = new PazientePulsanti();
		// Right-aligned at the top: x = desktop width − palette width. Example: a desktop 1280
		// wide and a palette 200 wide give x = 1080.
		operazioni.setLocation(new Point((getDesktop().getSize().width - operazioni.getSize().width), 0));
		operazioni.setVisible(true);
		getDesktop().add(operazioni);

		pazienteRicerca = new PazienteRicerca();
		// The search form sits directly below the menu, at y = menu y + menu height.
		pazienteRicerca.setLocation(new Point(0, (menu.getLocation().y + menu.getSize().height)));
		pazienteRicerca.setVisible(true);
		getDesktop().add(pazienteRicerca);

		// Placed just left of the operations palette but left hidden. utilita() shows it on
		// request.
		utilita = new MedicoPulsanti();
		utilita.setLocation(new Point((operazioni.getLocation().x - utilita.getSize().width), 0));
		getDesktop().add(utilita);

		// This palette and the ones after it are centred and stay hidden until their show method,
		// such as dati() or stampe(), is called. Example: a desktop of 1280×800 and a palette of
		// 400×300 give (440, 250).
		dati = new DatiPulsanti();
		dati.setLocation(new Point((getDesktop().getSize().width - dati.getSize().width) / 2, (getDesktop().getSize().height - dati.getSize().height) / 2));
		getDesktop().add(dati);

		anamnesi = new AnamnesiPulsanti();
		anamnesi.setLocation(new Point((getDesktop().getSize().width - anamnesi.getSize().width) / 2, (getDesktop().getSize().height - anamnesi.getSize().height) / 2));
		getDesktop().add(anamnesi);

		certificati = new CertificatiPulsanti();
		certificati.setLocation(new Point((getDesktop().getSize().width - certificati.getSize().width) / 2, (getDesktop().getSize().height - certificati.getSize().height) / 2));
		getDesktop().add(certificati);

		finestre = new FinestrePulsanti();
		finestre.setLocation(new Point((getDesktop().getSize().width - finestre.getSize().width) / 2, (getDesktop().getSize().height - finestre.getSize().height) / 2));
		getDesktop().add(finestre);

		stampe = new StampePulsanti();
		stampe.setLocation(new Point((getDesktop().getSize().width - stampe.getSize().width) / 2, (getDesktop().getSize().height - stampe.getSize().height) / 2));
		getDesktop().add(stampe);

		varie = new VariePulsanti();
		varie.setLocation(new Point((getDesktop().getSize().width - varie.getSize().width) / 2, (getDesktop().getSize().height - varie.getSize().height) / 2));
		getDesktop().add(varie);

		// No session is open yet, so focus goes to the search form, which is visible at this
		// point.
		riassegnaFocus();
		// Runs before the cache load. It offers to deactivate the patients found by the configured
		// number of years.
		disattivaPazienti();

		CaricamentoCache.carica();
	}

	/**
	 * Registers two listeners on the default Toolkit. They receive the key and focus events of
	 * every component in the application, including those inside internal frames and modal
	 * dialogs.
	 */
	public static void events() {

		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
			@Override
			public void eventDispatched(AWTEvent event) {
				// The cast holds because this listener is registered with KEY_EVENT_MASK only.
				KeyEvent key = (KeyEvent) event;
				// Only presses are handled. While menu is null the desktop is not built yet, and
				// every key passes through untouched.
				if (key.getID() == KeyEvent.KEY_PRESSED && menu != null) {
					// F10 is consumed so that components do not also act on it. The F10 shortcut
					// below still runs, because the switch reads the key code and not the consumed
					// flag.
					if (key.getKeyCode() == KeyEvent.VK_F10) {
						key.consume();
					}

					// Shortcuts are blocked while any dialog registered through aggiungiDialog is
					// open, so they cannot open frames behind a modal window.
					if (maschereModal.size() == 0) {
						// Alt+0 to Alt+9 run the operation configured for that digit in the
						// doctor's settings. F5–F8 below use the same slots 5–8, so Alt+5 and F5
						// do the same thing.
						if ((key.getModifiers() & KeyEvent.ALT_MASK) != 0) {
							switch (key.getKeyCode()) {
							case KeyEvent.VK_0:
								avviaOperazione(0);
								break;
							case KeyEvent.VK_1:
								avviaOperazione(1);
								break;
							case KeyEvent.VK_2:
								avviaOperazione(2);
								break;
							case KeyEvent.VK_3:
								avviaOperazione(3);
								break;
							case KeyEvent.VK_4:
								avviaOperazione(4);
								break;
							case KeyEvent.VK_5:
								avviaOperazione(5);
								break;
							case KeyEvent.VK_6:
								avviaOperazione(6);
								break;
							case KeyEvent.VK_7:
								avviaOperazione(7);
								break;
							case KeyEvent.VK_8:
								avviaOperazione(8);
								break;
							case KeyEvent.VK_9:
								avviaOperazione(9);
								break;
							}
						} else {
							// Keys not listed here, including F1 and F4, do nothing in this
							// switch. F4 is handled further down, so it works even while a modal
							// dialog is open.
							switch (key.getKeyCode()) {
							case KeyEvent.VK_F2:
								menu();
								break;
							case KeyEvent.VK_F3:
								chiudiSessionePazienteCorrente();
								break;
							case KeyEvent.VK_F5:
								avviaOperazione(5);
								break;
							case KeyEvent.VK_F6:
								avviaOperazione(6);
								break;
							case KeyEvent.VK_F7:
								avviaOperazione(7);
								break;
							case KeyEvent.VK_F8:
								avviaOperazione(8);
								break;
							case KeyEvent.VK_F9:
								visualizzaMascheraPrincipaleSessione();
								break;
							case KeyEvent.VK_F10:
								cercaPaziente();
								break;
							case KeyEvent.VK_F11:
								operazioni();
								break;
							case KeyEvent.VK_F12:
								ciclaMaschereSessioneCorrentePaziente();
								break;
							}
						}
					}

					// F4 closes the selected internal frame. The component that received the key
					// is passed on, so that inside a ModalDialog the frame selected on that
					// dialog's own desktop is closed.
					if (key.getKeyCode() == KeyEvent.VK_F4) {
						chiudiFinestraCorrente(key.getComponent());
					}

					// Tab and Shift+Tab leave a JTextArea and move focus to the next or previous
					// component. The press is consumed.
					if (key.getComponent() instanceof JTextArea && key.getKeyCode() == KeyEvent.VK_TAB) {
						if ((key.getModifiers() & KeyEvent.SHIFT_MASK) != 0) {
							key.getComponent().transferFocusBackward();
						} else {
							key.getComponent().transferFocus();
						}
						key.consume();
					}

					// Enter on a table with at least one selected row becomes a synthetic
					// MOUSE_CLICKED event with a click count of 2 at (0,0), so tables that open a
					// row on double-click also open it on Enter. With no selection, Enter is only
					// swallowed.
					if (key.getComponent() instanceof JTable && key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						JTable table = (JTable) key.getComponent();
						if (table.getSelectedRowCount() > 0) {
							Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(key.getComponent(), MouseEvent.MOUSE_CLICKED, key.getWhen(), key.getModifiers(), 0, 0, 2, false));
						}
					}

					// Same Enter-to-double-click conversion for trees, gated on at least one
					// selected path.
					if (key.getComponent() instanceof JTree && key.getKeyCode() == KeyEvent.VK_ENTER) {
						key.consume();
						JTree tree = (JTree) key.getComponent();
						if (tree.getSelectionCount() > 0) {
							Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(key.getComponent(), MouseEvent.MOUSE_CLICKED, key.getWhen(), key.getModifiers(), 0, 0, 2, false));
						}
					}
				}
			}
		}, AWTEvent.KEY_EVENT_MASK);

		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
			@Override
			public void eventDispatched(AWTEvent event) {
				// The cast holds because this listener is registered with FOCUS_EVENT_MASK only.
				FocusEvent focus = (FocusEvent) event;
				// On focus gain, editable text fields take FOCUSBACKCOLOR. For the editor inside a
				// combo box, the combo itself is coloured. JEditorPane is left alone, and
				// read-only fields keep their colour.
				if (focus.getID() == FocusEvent.FOCUS_GAINED) {
					if (focus.getSource() instanceof JTextComponent) {
						if (((JTextComponent) focus.getSource()).getParent() instanceof JComboBox) {
							((JComboBox) ((JTextComponent) focus.getSource()).getParent()).setBackground(Costanti.FOCUSBACKCOLOR);
						} else if (!(focus.getSource() instanceof JEditorPane)) {
							if (((JTextComponent) focus.getSource()).isEditable()) {
								((JTextComponent) focus.getSource()).setBackground(Costanti.FOCUSBACKCOLOR);
							}
						}

						// Selects all the text: the dot is put at the end, then moveDot(0) drags
						// the selection back to the start, so typing replaces the whole value.
						// Example: "abcde" gives a selection over all 5 characters. Text areas and
						// editor panes are skipped.
						if (!(focus.getSource() instanceof JEditorPane) && !(focus.getSource() instanceof JTextArea)) {
							if (((JTextComponent) focus.getSource()).isEditable()) {
								((JTextComponent) focus.getSource()).getCaret().setDot(((JTextComponent) focus.getSource()).getText().length());
								((JTextComponent) focus.getSource()).getCaret().moveDot(0);
							}
						}
					}

					// Combo boxes and lists that take focus directly are coloured too.
					if (focus.getSource() instanceof JComboBox) {
						((JComboBox) focus.getSource()).setBackground(Costanti.FOCUSBACKCOLOR);
					}

					if (focus.getSource() instanceof JList) {
						((JList) focus.getSource()).setBackground(Costanti.FOCUSBACKCOLOR);
					}
				}

				// On focus loss, each kind of component gets back the look-and-feel default colour
				// for its type, read from UIManager.
				if (focus.getID() == FocusEvent.FOCUS_LOST) {
					if (focus.getSource() instanceof JTextComponent) {
						if (((JTextComponent) focus.getSource()).getParent() instanceof JComboBox) {
							((JComboBox) ((JTextComponent) focus.getSource()).getParent()).setBackground(UIManager.getColor("ComboBox.background"));
						} else if (!(focus.getSource() instanceof JEditorPane)) {
							if (((JTextComponent) focus.getSource()).isEditable()) {
								((JTextComponent) focus.getSource()).setBackground(UIManager.getColor("TextField.background"));
							}
						}

						// Moving the dot to 0 clears the selection made on focus gain. Unlike the
						// focus-gain branch, this also applies to JTextArea.
						if (!(focus.getSource() instanceof JEditorPane)) {
							if (((JTextComponent) focus.getSource()).isEditable()) {
								((JTextComponent) focus.getSource()).getCaret().setDot(0);
							}
						}
					}

					if (focus.getSource() instanceof JComboBox) {
						((JComboBox) focus.getSource()).setBackground(UIManager.getColor("ComboBox.background"));
					}

					if (focus.getSource() instanceof JList) {
						((JList) focus.getSource()).setBackground(UIManager.getColor("List.background"));
					}
				}
			}
		}, AWTEvent.FOCUS_EVENT_MASK);
	}

	/**
	 * Any exception, for example a missing theme pack, is swallowed. Startup then continues with
	 * whatever look and feel and defaults were set before the failure.
	 */
	public static void lookAndFeel() {
		try {
			// Turns on antialiased text. It is set before any component is created, so all of them
			// are affected.
			System.setProperty("swing.aatext", "true");

			// L2FProd
			SkinLookAndFeel.setSkin(SkinLookAndFeel.loadThemePack(UtilitaRisorse.getThemePackURL()));
			// The theme pack found at the URL from UtilitaRisorse is installed as the skin before
			// SkinLookAndFeel becomes the current look and feel.
			UIManager.setLookAndFeel(new SkinLookAndFeel());

			// Italian file chooser labels. They go into the defaults of the installed look and
			// feel, so installing another look and feel later would drop them.
			UIManager.getLookAndFeelDefaults().put("FileChooser.detailsViewButtonAccessibleName", "Dettagli");
			UIManager.getLookAndFeelDefaults().put("FileChooser.detailsViewButtonToolTipText", "Dettagli");
			UIManager.getLookAndFeelDefaults().put("FileChooser.fileAttrHeaderText", "Attributi");
			UIManager.getLookAndFeelDefaults().put("FileChooser.fileDateHeaderText", "Modifica");
			UIManager.getLookAndFeelDefaults().put("FileChooser.fileNameHeaderText", "Nome");
			UIManager.getLookAndFeelDefaults().put("FileChooser.fileNameLabelText", "Nome del file: ");
			UIManager.getLookAndFeelDefaults().put("FileChooser.fileSizeHeaderText", "Dimensione");
			UIManager.getLookAndFeelDefaults().put("FileChooser.fileTypeHeaderText", "Tipo");
			UIManager.getLookAndFeelDefaults().put("FileChooser.filesOfTypeLabelText", "Tipo del file: ");
			UIManager.getLookAndFeelDefaults().put("FileChooser.homeFolderAccessibleName", "Home");
			UIManager.getLookAndFeelDefaults().put("FileChooser.homeFolderToolTipText", "Home");
			UIManager.getLookAndFeelDefaults().put("FileChooser.listViewButtonAccessibleName", "Elenco");
			UIManager.getLookAndFeelDefaults().put("FileChooser.listViewButtonToolTipText", "Elenco");
			UIManager.getLookAndFeelDefaults().put("FileChooser.lookInLabelText", "Cerca in:");
			UIManager.getLookAndFeelDefaults().put("FileChooser.newFolderAccessibleName", "Crea nuova cartella");
			UIManager.getLookAndFeelDefaults().put("FileChooser.newFolderToolTipText", "Crea nuova cartella");
			UIManager.getLookAndFeelDefaults().put("FileChooser.saveInLabelText", "Salva in: ");
			UIManager.getLookAndFeelDefaults().put("FileChooser.upFolderAccessibleName", "Livello superiore");
			UIManager.getLookAndFeelDefaults().put("FileChooser.upFolderToolTipText", "Livello superiore");
			// Mnemonics are set as integer key codes, not as characters.
			UIManager.getLookAndFeelDefaults().put("FileChooser.fileNameLabelMnemonic", 78);
			UIManager.getLookAndFeelDefaults().put("FileChooser.filesOfTypeLabelMnemonic", 84);
			UIManager.getLookAndFeelDefaults().put("FileChooser.lookInLabelMnemonic", 67);

			// The disabled and inactive colours of text fields and text areas come from Costanti,
			// so both kinds of text component look the same when disabled.
			UIManager.getLookAndFeelDefaults().put("InternalFrame.icon", Costanti.LOGOFINESTRAINTERNA);
			UIManager.getLookAndFeelDefaults().put("Label.disabledForeground", Costanti.DISABLEDFORECOLOR);
			// Empty 1-pixel borders replace the focused-cell highlight in lists and tables, so
			// cell size does not change with focus.
			UIManager.getLookAndFeelDefaults().put("List.focusCellHighlightBorder", new BorderUIResource(new EmptyBorder(1, 1, 1, 1)));
			UIManager.getLookAndFeelDefaults().put("TabbedPane.selectedTabPadInsets", new InsetsUIResource(3, 2, 0, 2));
			UIManager.getLookAndFeelDefaults().put("Table.focusCellHighlightBorder", new BorderUIResource(new EmptyBorder(1, 1, 1, 1)));
			UIManager.getLookAndFeelDefaults().put("TextArea.disabledBackground", Costanti.DISABLEDBACKCOLOR);
			UIManager.getLookAndFeelDefaults().put("TextArea.disabledForeground", Costanti.DISABLEDFORECOLOR);
			UIManager.getLookAndFeelDefaults().put("TextArea.inactiveBackground", Costanti.DISABLEDBACKCOLOR);
			UIManager.getLookAndFeelDefaults().put("TextArea.inactiveForeground", Costanti.DISABLEDFORECOLOR);
			UIManager.getLookAndFeelDefaults().put("TextField.disabledBackground", Costanti.DISABLEDBACKCOLOR);
			UIManager.getLookAndFeelDefaults().put("TextField.disabledForeground", Costanti.DISABLEDFORECOLOR);
			UIManager.getLookAndFeelDefaults().put("TextField.inactiveBackground", Costanti.DISABLEDBACKCOLOR);
			UIManager.getLookAndFeelDefaults().put("TextField.inactiveForeground", Costanti.DISABLEDFORECOLOR);

			// Maps the UI delegate keys to the application's own classes by fully qualified name.
			// Swing instantiates them by reflection, so these strings must match real class names
			// in the gui.ui package.
			UIManager.getLookAndFeelDefaults().put("ButtonUI", "com.calrafen.mercurio.gui.ui.ButtonUI");
			UIManager.getLookAndFeelDefaults().put("CheckBoxUI", "com.calrafen.mercurio.gui.ui.CheckBoxUI");
			UIManager.getLookAndFeelDefaults().put("LabelUI", "com.calrafen.mercurio.gui.ui.LabelUI");
			UIManager.getLookAndFeelDefaults().put("RadioButtonUI", "com.calrafen.mercurio.gui.ui.RadioButtonUI");
			UIManager.getLookAndFeelDefaults().put("ScrollPaneUI", "com.calrafen.mercurio.gui.ui.ScrollPaneUI");
			UIManager.getLookAndFeelDefaults().put("TextAreaUI", "com.calrafen.mercurio.gui.ui.TextAreaUI");

		} catch (Exception ex) {
		}
	}

	/**
	 * Lets forms and listeners tell whether they are being closed as part of esci.
	 */
	public static boolean isExiting() {
		return exiting;
	}

	public static void addSessioniPazienteListener(SessioniPazienteListener l) {
		sessioniPazienteListeners.add(SessioniPazienteListener.class, l);
	}

	public static void removeSessioniPazienteListener(SessioniPazienteListener listener) {
		sessioniPazienteListeners.remove(SessioniPazienteListener.class, listener);
	}

	/**
	 * Starts a session for a patient not yet in the database. The new-patient form is shown, and
	 * the patient and identifiers are read from it right after setVisible. The session gets a null
	 * visit, so the per-patient actions refuse it.
	 */
	public static void nuovoPaziente() {

		// Only a warning: the insertion goes ahead whether or not the integrator is connected.
		if (ImpostazioneManager.integratoreCollegato(getImpostazioni())) {
			MessageBox.ok("Si ricorda che i pazienti inseriti manualmente\nnon saranno soggetti ad integrazione.", "Integratore", 2);
		}

		// The forms of the previous session are hidden and the current pointer is cleared before
		// the new session takes its place.
		if (sessionePazienteCorrente != null) {
			nascondiSessionePazienteCorrente();
		}

		PazienteInserimento pazienteInserimento = new PazienteInserimento();
		pazienteInserimento.setVisible(true);

		// getInformazioniPazienteCorrente shows this session as "Nuovo paziente", because its main
		// form is a PazienteInserimento.
		sessionePazienteCorrente = new SessionePaziente(pazienteInserimento.getPaziente(), pazienteInserimento.getTO(), pazienteInserimento.getCodiceFiscaleTO(), null);
		sessionePazienteCorrente.set(pazienteInserimento);
		sessioniPaziente.add(sessionePazienteCorrente);
		// Listeners are told about the list change first. The title is then rebuilt for the new
		// current session.
		fireSessioniPazienteChanged();

		aggiornaTitolo();
	}

	/**
	 * Opens a session that only re-prescribes the patient's continuous products. Like
	 * nuovoPaziente, it creates the session with a null visit, so the other per-patient actions
	 * refuse it.
	 */
	public static void riprescriviContinuativi(Paziente paziente) {

		// Matching is by object identity, so only the same Paziente instance counts as already
		// open. An equal but distinct instance would get a second session.
		for (SessionePaziente sessionePaziente : sessioniPaziente) {
			if (sessionePaziente.getPaziente() == paziente) {
				MessageBox.ok("Il paziente è già aperto!", "Continuativi", 0);
				return;
			}
		}

		// A null or empty list of continuous products stops here, before the current session is
		// touched.
		if (paziente.getProdottiContinuativi() == null || paziente.getProdottiContinuativi().size() == 0) {
			MessageBox.ok("Il paziente non possiede farmaci o presidi sanitari continuativi!", "Continuativi", 0);
			return;
		}

		if (sessionePazienteCorrente != null) {
			nascondiSessionePazienteCorrente();
		}

		PazienteContinuativoPrescrizione pazienteContinuativoPrescrizione = new PazienteContinuativoPrescrizione(paziente);
		pazienteContinuativoPrescrizione.setVisible(true);

		sessionePazienteCorrente = new SessionePaziente(paziente, pazienteContinuativoPrescrizione.getTO(), pazienteContinuativoPrescrizione.getCodiceFiscaleTO(), null);
		sessionePazienteCorrente.set(pazienteContinuativoPrescrizione);
		sessioniPaziente.add(sessionePazienteCorrente);
		fireSessioniPazienteChanged();

		// The doctor's settings may be missing. In that case the search form keeps its contents,
		// and the privacy reminder below still runs.
		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);
		if (impostazioneMedico != null && !impostazioneMedico.isMantieniRicercaAperturaPaziente()) {
			pazienteRicerca.pulisci();
		}

		aggiornaTitolo();

		// The privacy reminder is shown unless the doctor's settings disable privacy handling.
		// Missing settings count as handling enabled.
		if ((impostazioneMedico == null || !impostazioneMedico.isDisabilitaGestionePrivacy()) && !paziente.isConsensoPrivacy()) {
			MessageBox.ok("Non è ancora stato dato il consenso sulla privacy.", "Paziente", 2);
		}

		// Warns only for patients not cancelled whose end-of-assistance date is today or earlier,
		// compared with today's date from UtilitaDate.getDate.
		if (paziente.getDataCancellazione() == null && paziente.getDataFineAssistenza() != null && paziente.getDataFineAssistenza().compareTo(UtilitaDate.getDate(new java.util.Date())) <= 0) {
			MessageBox.ok("L'assistenza del paziente è scaduta.", "Paziente", 2);
		}
	}

	/**
	 * Each palette method in this group shows its frame and then tries to select it. A vetoed
	 * selection throws, the exception is ignored, and the frame stays visible but unselected.
	 */
	public static void anamnesi() {
		anamnesi.setVisible(true);
		try {
			anamnesi.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void aperti() {
		sessioniPazienteAperte.setVisible(true);
		try {
			sessioniPazienteAperte.setSelected(true);
		} catch (Exception ex) {
		}
	}

	/**
	 * Also reached through F10. It brings the search form forward even if the user had hidden it.
	 */
	public static void cercaPaziente() {
		pazienteRicerca.setVisible(true);
		try {
			pazienteRicerca.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void certificati() {
		certificati.setVisible(true);
		try {
			certificati.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void dati() {
		dati.setVisible(true);
		try {
			dati.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void finestre() {
		finestre.setVisible(true);
		try {
			finestre.setSelected(true);
		} catch (Exception ex) {
		}
	}

	/**
	 * Also reached through F2, and used by riassegnaFocus as the last fallback.
	 */
	public static void menu() {
		menu.setVisible(true);
		try {
			menu.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void operazioni() {
		operazioni.setVisible(true);
		try {
			operazioni.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void stampe() {
		stampe.setVisible(true);
		try {
			stampe.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void utilita() {
		utilita.setVisible(true);
		try {
			utilita.setSelected(true);
		} catch (Exception ex) {
		}
	}

	public static void varie() {
		varie.setVisible(true);
		try {
			varie.setSelected(true);
		} catch (Exception ex) {
		}
	}

	/**
	 * Requires desktop to be set, so it can only run after main has built the window. With no
	 * current session the title is just the base text; otherwise " - " plus the patient's details
	 * is appended.
	 */
	public static void aggiornaTitolo() {
		desktop.setTitle(titolo + (sessionePazienteCorrente == null ? "" : (" - " + getInformazioniPazienteCorrente())));
	}

	/**
	 * Does nothing when no session is current. Also reached through F9 and as the last step of the
	 * F12 cycle.
	 */
	public static void visualizzaMascheraPrincipaleSessione() {
		if (sessionePazienteCorrente != null) {
			sessionePazienteCorrente.getMaschera().setVisible(true);
			try {
				sessionePazienteCorrente.getMaschera().setSelected(true);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Opens a patient from search or a list. If the same Paziente instance already has a session,
	 * no second one is created. A session with a visit is brought back, while one without a visit,
	 * for new or continuous-only patients, only shows a message.
	 */
	public static void apriPaziente(Paziente paziente) {

		for (SessionePaziente sessionePaziente : sessioniPaziente) {
			if (sessionePaziente.getPaziente() == paziente) {
				if (sessionePaziente.getVisita() == null) {
					MessageBox.ok("Il paziente è già aperto!", "Paziente", 0);
				} else {
					// When the existing session is already current, only its main form is raised.
					// Otherwise it is swapped in as the current session.
					if (sessionePaziente == sessionePazienteCorrente) {
						visualizzaMascheraPrincipaleSessione();
					} else {
						apriSessionePaziente(sessionePaziente);
					}
				}
				return;
			}
		}

		if (sessionePazienteCorrente != null) {
			nascondiSessionePazienteCorrente();
		}

		// PazienteIniziale supplies the visit, so per-patient actions accept this session as long
		// as that visit is not null.
		PazienteIniziale pazienteIniziale = new PazienteIniziale(paziente);
		pazienteIniziale.setVisible(true);

		sessionePazienteCorrente = new SessionePaziente(paziente, pazienteIniziale.getTO(), pazienteIniziale.getCodiceFiscaleTO(), pazienteIniziale.getVisita());
		sessionePazienteCorrente.set(pazienteIniziale);
		sessioniPaziente.add(sessionePazienteCorrente);
		fireSessioniPazienteChanged();

		// Called after the session is registered and the listeners are notified, so the form works
		// with a session that already exists.
		pazienteIniziale.sistemazione();

		ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);
		if (impostazioneMedico != null && !impostazioneMedico.isMantieniRicercaAperturaPaziente()) {
			pazienteRicerca.pulisci();
		}

		aggiornaTitolo();

		if ((impostazioneMedico == null || !impostazioneMedico.isDisabilitaGestionePrivacy()) && !paziente.isConsensoPrivacy()) {
			MessageBox.ok("Non è ancora stato dato il consenso sulla privacy.", "Paziente", 2);
		}

		if (paziente.getDataCancellazione() == null && paziente.getDataFineAssistenza() != null && paziente.getDataFineAssistenza().compareTo(UtilitaDate.getDate(new java.util.Date())) <= 0) {
			MessageBox.ok("L'assistenza del paziente è scaduta.", "Paziente", 2);
		}

		// A birthday greeting is shown last, after the privacy and assistance warnings.
		if (UtilitaDate.isBirthday(paziente.getDataNascita())) {
			MessageBox.ok("Oggi è il compleanno di " + paziente.getNome().trim() + ".", "Paziente", 1, Costanti.ICONACOMPLEANNO);
		}
	}

	/**
	 * Hides the current session, makes the given one current and shows its forms. It does not add
	 * the session to sessioniPaziente; the callers here pass sessions that are already listed.
	 */
	public static void apriSessionePaziente(SessionePaziente sessionePaziente) {
		if (sessionePazienteCorrente != null) {
			nascondiSessionePazienteCorrente();
		}
		sessionePazienteCorrente = sessionePaziente;
		mostraSessionePaziente();

		fireSessioniPazienteChanged();

		aggiornaTitolo();
	}

	/**
	 * Removes the session from the list. The current pointer is cleared only when the closed
	 * session was the current one, so closing a background session keeps the active one on screen.
	 * The session's forms are not closed or hidden here.
	 */
	public static void chiudiSessionePaziente(SessionePaziente sessionePaziente) {
		if (sessionePaziente == sessionePazienteCorrente) {
			sessionePazienteCorrente = null;
		}
		sessioniPaziente.remove(sessionePaziente);

		fireSessioniPazienteChanged();

		aggiornaTitolo();

		// After a close, focus goes back to the search form when it is visible.
		if (pazienteRicerca.isVisible()) {
			try {
				pazienteRicerca.setSelected(true);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Closes everything in order: first every patient session, then every general form, then the
	 * palettes and the desktop, and finally ends the process. Any cancel along the way aborts the
	 * exit and leaves the remaining windows open.
	 */
	public static void esci() {
		// Set first, so every form closed below can see through isExiting that the application is
		// shutting down.
		exiting = true;
		// Carries the result of the previous close into the next one. Each close is told whether
		// an earlier close returned something other than CONTINUA, and whether it returned SI.
		int risultato = Form.CONTINUA;

		if (sessioniPaziente != null && sessioniPaziente.size() > 0) {
			// Answer 1 cancels the exit before anything is closed.
			if (MessageBox.siNo("Ci sono pazienti aperti.\nSi desidera uscire comunque?", "EUMED", 3) == 1) {
				exiting = false;
				return;
			}

			// Each pass makes the last session current, so its forms are visible, and then closes
			// its main form. Nothing in the loop removes entries directly, so it ends only if that
			// close leads to chiudiSessionePaziente.
			while (!sessioniPaziente.isEmpty()) {
				SessionePaziente sessionePaziente = sessioniPaziente.get(sessioniPaziente.size() - 1);
				apriSessionePaziente(sessionePaziente);
				risultato = sessionePaziente.getMaschera().close(risultato != Form.CONTINUA, (risultato == Form.SI));
				// ANNULLA stops the exit. Sessions already closed stay closed, and the rest remain
				// open.
				if (risultato == Form.ANNULLA) {
					exiting = false;
					return;
				}
			}
		}

		if (!maschere.isEmpty()) {
			// This question is asked only when no session close has returned an answer yet. Here
			// any answer other than 0 cancels, unlike the session question above, which cancels
			// only on 1.
			if (risultato == Form.CONTINUA && MessageBox.siNo("Ci sono finestre aperte.\nSi desidera uscire comunque?", "EUMED", 3) != 0) {
				exiting = false;
				return;
			}

			// Forms are brought forward and closed from last to first. The loop ends only when
			// each close leads to rimuovi, which takes the form out of maschere.
			while (!maschere.isEmpty()) {
				Form form = maschere.get(maschere.size() - 1);
				form.setVisible(true);
				try {
					form.setSelected(true);
				} catch (Exception ex) {
				}
				risultato = form.close(risultato != Form.CONTINUA, (risultato == Form.SI));
				if (risultato == Form.ANNULLA) {
					exiting = false;
					return;
				}
			}
		}

		// dispose di tutti i pulsanti e del desktop
		dati.dispose();
		anamnesi.dispose();
		certificati.dispose();
		menu.dispose();
		operazioni.dispose();
		pazienteRicerca.dispose();
		sessioniPazienteAperte.dispose();
		stampe.dispose();
		utilita.dispose();
		varie.dispose();
		// The desktop frame is disposed after the palettes it holds.
		desktop.dispose();

		// The flag is reset before exit, as on the other return paths.
		exiting = false;
		System.exit(0);
	}

	/**
	 * Null-safe, so callers during early startup get null instead of an exception.
	 */
	public static JDesktopPane getDesktop() {
		return (desktop == null ? null : desktop.getDesktop());
	}

	public static MedicoUtente getMedicoCorrente() {
		return medicoCorrente;
	}

	public static void setImpostazioni(Impostazione impostazione) {
		Sessione.impostazioni = impostazione;
	}

	public static Impostazione getImpostazioni() {
		return impostazioni;
	}

	public static SessionePaziente getSessionePazienteCorrente() {
		return sessionePazienteCorrente;
	}

	/**
	 * Returns the internal list itself. Changes made through it skip fireSessioniPazienteChanged.
	 */
	public static List<SessionePaziente> getSessioniPaziente() {
		return sessioniPaziente;
	}

	/**
	 * Registers a general form. contains prevents the same form from being listed twice.
	 */
	public static void aggiungi(Form form) {
		if (!maschere.contains(form)) {
			maschere.add(form);
		}
	}

	/**
	 * Removing a form that is not listed does nothing.
	 */
	public static void rimuovi(Form form) {
		if (maschere.contains(form)) {
			maschere.remove(form);
		}
	}

	/**
	 * While any registered dialog remains, the global key listener suppresses the navigation
	 * shortcuts.
	 */
	public static void aggiungiDialog(DisableGeneralEvents disableGeneralEvents) {
		if (!maschereModal.contains(disableGeneralEvents)) {
			maschereModal.add(disableGeneralEvents);
		}
	}

	public static void rimuoviDialog(DisableGeneralEvents disableGeneralEvents) {
		if (maschereModal.contains(disableGeneralEvents)) {
			maschereModal.remove(disableGeneralEvents);
		}
	}

	/**
	 * Calls each listener synchronously on the calling thread. The event is an anonymous AWTEvent
	 * with a new Object as source and id 2000, just above AWTEvent.RESERVED_ID_MAX, so it carries
	 * no session data. Listeners read the state through the getters.
	 */
	public static void fireSessioniPazienteChanged() {
		AWTEvent event = new AWTEvent(new Object(), 2000) {
		};
		EventListener[] listeners = sessioniPazienteListeners.getListeners(SessioniPazienteListener.class);
		for (int i = 0; i < listeners.length; i++) {
			((SessioniPazienteListener) listeners[i]).sessioniPazienteChanged(event);
		}
	}

	/**
	 * Focus priority: the main form of the current session, else the search form if visible, else
	 * the menu. Vetoed selections are ignored.
	 */
	public static void riassegnaFocus() {

		if (Sessione.getSessionePazienteCorrente() != null) {
			try {
				Sessione.getSessionePazienteCorrente().getMaschera().setSelected(true);
			} catch (Exception ex) {
			}
		} else if (pazienteRicerca.isVisible()) {
			try {
				pazienteRicerca.setSelected(true);
			} catch (Exception ex) {
			}
		} else {
			try {
				menu.setSelected(true);
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * F12 cycle for the current session: the initial form leads to the product prescription, the
	 * product prescription leads to the test prescription, and any other selected frame leads back
	 * to the main form.
	 */
	public static void ciclaMaschereSessioneCorrentePaziente() {

		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "EUMED", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "EUMED", 0);
			return;
		}

		if (desktop.getDesktop().getSelectedFrame() != null) {
			// Only the exact selected frame is checked, so when another frame is selected the
			// cycle restarts from the main form.
			if (desktop.getDesktop().getSelectedFrame() instanceof PazienteIniziale) {
				prodotti();
				return;
			}
			if (desktop.getDesktop().getSelectedFrame() instanceof ProdottoPrescrizione) {
				accertamenti();
				return;
			}
		}

		visualizzaMascheraPrincipaleSessione();
	}

	/**
	 * Per-patient action pattern used by the methods that follow. Report when no session is
	 * current, report when its visit is null because the patient is unsaved, bring forward a form
	 * of the same class already open in this session, and otherwise create one bound to the visit
	 * or the patient.
	 */
	public static void accertamenti() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Accertamenti", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Accertamenti", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(AccertamentoPrescrizione.class)) {
			return;
		}

		// This form takes the visit, so it belongs to this visit and not just to the patient.
		AccertamentoPrescrizione accertamentoPrescrizione = new AccertamentoPrescrizione(sessionePazienteCorrente.getVisita());
		accertamentoPrescrizione.setVisible(true);
	}

	public static void allergie() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Allergie", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Allergie", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(AllergiaElenco.class)) {
			return;
		}

		// Built from the patient, not the visit.
		AllergiaElenco allergiaElenco = new AllergiaElenco(sessionePazienteCorrente.getPaziente());
		allergiaElenco.setVisible(true);
	}

	public static void anamnesiFamiliare() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Anamnesi familiare", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Anamnesi familiare", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(AnamnesiFamiliareGestione.class)) {
			return;
		}

		AnamnesiFamiliareGestione anamnesiFamiliareGestione = new AnamnesiFamiliareGestione(sessionePazienteCorrente.getPaziente());
		anamnesiFamiliareGestione.setVisible(true);
	}

	public static void anamnesiFisiologica() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Anamnesi fisiologica", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Anamnesi fisiologica", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(AnamnesiFisiologicaGestione.class)) {
			return;
		}

		AnamnesiFisiologicaGestione anamnesiFisiologicaGestione = new AnamnesiFisiologicaGestione(sessionePazienteCorrente.getPaziente());
		anamnesiFisiologicaGestione.setVisible(true);
	}

	public static void anamnesiGinecologica() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Anamnesi ginecologica", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Anamnesi ginecologica", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(AnamnesiGinecologicaGestione.class)) {
			return;
		}

		// Built from the visit, unlike the family and physiological anamnesis forms, which take
		// the patient.
		AnamnesiGinecologicaGestione anamnesiGinecologicaGestione = new AnamnesiGinecologicaGestione(sessionePazienteCorrente.getVisita());
		anamnesiGinecologicaGestione.setVisible(true);
	}

	public static void bmi() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "BMI", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "BMI", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(BmiElenco.class)) {
			return;
		}

		BmiElenco bmiElenco = new BmiElenco(sessionePazienteCorrente.getPaziente());
		bmiElenco.setVisible(true);
	}

	/**
	 * Prints directly through OtorinoManager without opening a form, so there is no reuse check.
	 * Any exception becomes an error message.
	 */
	public static void bustaOrl() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Busta ORL", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Busta ORL", 0);
			return;
		}

		try {
			OtorinoManager.stampaBusta(sessionePazienteCorrente.getVisita(), medicoCorrente);
		} catch (Exception ex) {
			MessageBox.ok("Si è verificato un errore nella stampa della busta ORL!", "Busta ORL", 0);
		}
	}

	public static void certificatiInps() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Certificato INPS", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Certificato INPS", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(CertificatoInpsElenco.class)) {
			return;
		}

		// Built from the visit.
		CertificatoInpsElenco certificatoInpsEmessoElenco = new CertificatoInpsElenco(sessionePazienteCorrente.getVisita());
		certificatoInpsEmessoElenco.setVisible(true);
	}

	public static void certificatiLiberi() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Certificati liberi", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Certificati liberi", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(CertificatoLiberoEmessoElenco.class)) {
			return;
		}

		CertificatoLiberoEmessoElenco certificatoLiberoEmessoElenco = new CertificatoLiberoEmessoElenco(sessionePazienteCorrente.getVisita());
		certificatoLiberoEmessoElenco.setVisible(true);
	}

	public static void certificatiSsn() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Certificati SSN", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Certificati SSN", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(CertificatoSsnEmessoElenco.class)) {
			return;
		}

		CertificatoSsnEmessoElenco certificatoSsnEmessoElenco = new CertificatoSsnEmessoElenco(sessionePazienteCorrente.getVisita());
		certificatoSsnEmessoElenco.setVisible(true);
	}

	public static void circonferenzeAddominali() {
		// The title is kept in a local variable because both messages share it.
		String title = "Circonferenze Addominali";

		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", title, 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", title, 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(CirconferenzaAddominaleElenco.class)) {
			return;
		}

		CirconferenzaAddominaleElenco circonferenzaAddominaleElenco = new CirconferenzaAddominaleElenco(sessionePazienteCorrente.getVisita());
		circonferenzaAddominaleElenco.setVisible(true);
	}

	public static void continuativi() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Farmaci / presidi sanitari continuativi", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Farmaci / presidi sanitari continuativi", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(ProdottoContinuativoElenco.class)) {
			return;
		}

		// Built from the patient. riprescriviContinuativi uses the same continuous-products data.
		ProdottoContinuativoElenco prodottoContinuativoElenco = new ProdottoContinuativoElenco(sessionePazienteCorrente.getPaziente());
		prodottoContinuativoElenco.setVisible(true);
	}

	public static void counselling() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Counselling", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Counselling", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(CounsellingElenco.class)) {
			return;
		}

		CounsellingElenco counsellingElenco = new CounsellingElenco(sessionePazienteCorrente.getVisita());
		counsellingElenco.setVisible(true);
	}

	public static void datiAnagrafici() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Dati anagrafici", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Dati anagrafici", 0);
			return;
		}

		// Editing the demographic data needs a saved patient, like the other actions. New patients
		// are edited in their own insertion form.
		if (apriMascheraSessionePazienteCorrente(PazienteModifica.class)) {
			return;
		}

		PazienteModifica pazienteModifica = new PazienteModifica(sessionePazienteCorrente.getPaziente());
		pazienteModifica.setVisible(true);
	}

	public static void diapson() {
		final String title = "Test del Diapason";

		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", title, 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", title, 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(DiapasonElenco.class)) {
			return;
		}

		// Built from the visit.
		DiapasonElenco diapasonElenco = new DiapasonElenco(sessionePazienteCorrente.getVisita());
		diapasonElenco.setVisible(true);
	}

	public static void documenti() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Documenti", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Documenti", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(DocumentoPazienteElenco.class)) {
			return;
		}

		DocumentoPazienteElenco documentoPazienteElenco = new DocumentoPazienteElenco(sessionePazienteCorrente.getPaziente());
		documentoPazienteElenco.setVisible(true);
	}

	public static void esenzioni() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Esenzioni", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Esenzioni", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(EsenzionePazienteElenco.class)) {
			return;
		}

		EsenzionePazienteElenco esenzionePazienteElenco = new EsenzionePazienteElenco(sessionePazienteCorrente.getPaziente());
		esenzionePazienteElenco.setVisible(true);
	}

	/**
	 * The no-argument form used by menus and shortcuts defaults to TipoFattura.FATTURA.
	 */
	public static void fatturazione() {
		fatturazione(TipoFattura.FATTURA);
	}

	public static void fatturazione(TipoFattura tipo) {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Fatturazione", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Fatturazione", 0);
			return;
		}

		// A Fatturazione already open in this session is brought forward whatever its type, and
		// tipo is then not used.
		if (apriMascheraSessionePazienteCorrente(Fatturazione.class)) {
			return;
		}

		Fatturazione fatturazione = new Fatturazione(sessionePazienteCorrente.getVisita(), tipo);
		fatturazione.setVisible(true);
	}

	public static void grandiPatologie() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Fatturazione", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Fatturazione", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(GrandiPatologiePulsanti.class)) {
			return;
		}

		// Created without the visit or the patient. Its buttons lead back to the static methods of
		// this class.
		GrandiPatologiePulsanti grandiPatologie = new GrandiPatologiePulsanti();
		grandiPatologie.setVisible(true);
	}

	public static void orl() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "ORL", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "ORL", 0);
			return;
		}

		// Like bustaOrl, it prints at once without a form. A failure only shows a message.
		try {
			OtorinoManager.stampa(sessionePazienteCorrente.getVisita(), medicoCorrente);
		} catch (Exception ex) {
			MessageBox.ok("Si è verificato un errore nella stampa del'ORL!", "ORL", 0);
		}
	}

	public static void patologie() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Patologie", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Patologie", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(PatologiaPazienteElenco.class)) {
			return;
		}

		PatologiaPazienteElenco patologiaPazienteElenco = new PatologiaPazienteElenco(sessionePazienteCorrente.getPaziente());
		patologiaPazienteElenco.setVisible(true);
	}

	public static void pianiTerapeutici() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Piani terapeutici", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Piani terapeutici", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(PianoTerapeuticoElenco.class)) {
			return;
		}

		// Built from the patient.
		PianoTerapeuticoElenco pianoTerapeuticoElenco = new PianoTerapeuticoElenco(sessionePazienteCorrente.getPaziente());
		pianoTerapeuticoElenco.setVisible(true);
	}

	public static void polsiPeriferici() {
		String title = "Polsi Periferici";

		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", title, 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", title, 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(PolsoPerifericoElenco.class)) {
			return;
		}

		PolsoPerifericoElenco polsoPerifericoElenco = new PolsoPerifericoElenco(sessionePazienteCorrente.getVisita());
		polsoPerifericoElenco.setVisible(true);
	}

	public static void prestazioni() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Prestazioni", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Prestazioni", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(PrestazioneErogataElenco.class)) {
			return;
		}

		// Built from the visit.
		PrestazioneErogataElenco prestazioneErogataElenco = new PrestazioneErogataElenco(sessionePazienteCorrente.getVisita());
		prestazioneErogataElenco.setVisible(true);
	}

	public static void prodotti() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Farmaci / presidi sanitari", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Farmaci / presidi sanitari", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(ProdottoPrescrizione.class)) {
			return;
		}

		// Built from the visit. It is also the target of the F12 cycle from the initial form.
		ProdottoPrescrizione prodottoPrescrizione = new ProdottoPrescrizione(sessionePazienteCorrente.getVisita());
		prodottoPrescrizione.setVisible(true);
	}

	public static void relazioneClinica() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Relazione clinica", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Relazione clinica", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(RelazioneClinicaStampa.class)) {
			return;
		}

		// Built from the visit.
		RelazioneClinicaStampa relazioneClinicaStampa = new RelazioneClinicaStampa(sessionePazienteCorrente.getVisita());
		relazioneClinicaStampa.setVisible(true);
	}

	public static void retinopatie() {
		String title = "Retinopatie";

		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", title, 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", title, 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(RetinopatiaElenco.class)) {
			return;
		}

		RetinopatiaElenco retinopatiaElenco = new RetinopatiaElenco(sessionePazienteCorrente.getVisita());
		retinopatiaElenco.setVisible(true);
	}

	public static void rischiCardiovascolari() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Rischi cardiovascolari", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Rischi cardiovascolari", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(RischioCardiovascolareElenco.class)) {
			return;
		}

		// Built from the patient.
		RischioCardiovascolareElenco rischioCardiovascolareElenco = new RischioCardiovascolareElenco(sessionePazienteCorrente.getPaziente());
		rischioCardiovascolareElenco.setVisible(true);
	}

	public static void vaccinazioni() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Vaccinazioni", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Vaccinazioni", 0);
			return;
		}

		if (apriMascheraSessionePazienteCorrente(VaccinazioneElenco.class)) {
			return;
		}

		// Built from the patient.
		VaccinazioneElenco vaccinazioneElenco = new VaccinazioneElenco(sessionePazienteCorrente.getPaziente());
		vaccinazioneElenco.setVisible(true);
	}

	/**
	 * Prints all four kinds of prescription for the current visit without regenerating them, after
	 * the usual checks on the session and the visit.
	 */
	public static void stampaAutomaticaRicette() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Ricette", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Ricette", 0);
			return;
		}

		stampaAutomaticaRicette(sessionePazienteCorrente.getVisita());
	}

	/**
	 * Returns false when the user stops because the tax code is missing. Otherwise it returns what
	 * StampaRicette.crea returns.
	 */
	public static boolean stampaAutomaticaRicette(Visita visita) {
		return stampaRicette(visita, false, true, true, true, true);
	}

	public static void stampaAvanzataRicette() {
		if (sessionePazienteCorrente == null) {
			MessageBox.ok("Non ci sono pazienti visualizzati!", "Ricette", 0);
			return;
		}

		if (sessionePazienteCorrente.getVisita() == null) {
			MessageBox.ok("Il paziente non è ancora stato salvato!", "Ricette", 0);
			return;
		}

		stampaAvanzataRicette(sessionePazienteCorrente.getVisita());
	}

	/**
	 * Every choice is read from the dialog before dispose, because it is no longer used after
	 * that. The manager lists are taken only on confirmation. With nuove set, prescriptions are
	 * built with the chosen kinds and regeneration flag; otherwise the selected existing
	 * prescriptions are reprinted. Cancelling returns false.
	 */
	public static boolean stampaAvanzataRicette(Visita visita) {
		RicettaStampa ricettaStampa = new RicettaStampa(visita);
		ricettaStampa.setVisible(true);

		boolean confermato = ricettaStampa.isConfermato();
		boolean nuove = ricettaStampa.isNuove();

		List<RicettaSsnAccertamentoManager> managersSsnAccertamenti = (confermato ? ricettaStampa.getRicettaSsnAccertamentoManagers() : null);
		List<RicettaSsnProdottoManager> managersSsnProdotti = (confermato ? ricettaStampa.getRicettaSsnProdottoManagers() : null);
		List<RicettaBiancaAccertamentoManager> managersBiancheAccertamento = (confermato ? ricettaStampa.getRicettaBiancaAccertamentoManagers() : null);
		List<RicettaBiancaProdottoManager> managersBiancheProdotto = (confermato ? ricettaStampa.getRicettaBiancaProdottoManagers() : null);

		boolean rigenera = ricettaStampa.isRigenera();
		boolean ssnProdotto = ricettaStampa.isSsnProdotti();
		boolean ssnAccertamento = ricettaStampa.isSsnAccertamenti();
		boolean biancheProdotto = ricettaStampa.isBiancheProdotti();
		boolean biancheAccertamento = ricettaStampa.isBiancheAccertamenti();

		ricettaStampa.dispose();

		if (confermato) {
			if (nuove) {
				return stampaRicette(visita, rigenera, ssnProdotto, ssnAccertamento, biancheProdotto, biancheAccertamento);
			} else {
				return stampaRicette(managersSsnAccertamenti, managersSsnProdotti, managersBiancheAccertamento, managersBiancheProdotto);
			}
		} else {
			return false;
		}
	}

	/**
	 * A null tax code or a null code value becomes an empty string through removeNull, and is then
	 * trimmed. An empty result asks the user, and any answer other than 0 stops with false before
	 * anything is created.
	 */
	private static boolean stampaRicette(Visita visita, boolean ricrea, boolean ssnProdotto, boolean ssnAccertamento, boolean biancheProdotto, boolean biancheAccertamento) {

		if (UtilitaString.removeNull(PazienteManager.getCodiceFiscale(visita.getPaziente()) == null ? null : PazienteManager.getCodiceFiscale(visita.getPaziente()).getCodice()).trim().equals("")) {
			if (MessageBox.siNo("Nel paziente non è stato definito il codice fiscale.\nSi desidera procedere con la stampa delle ricette?", "Ricette", 3) != 0) {
				return false;
			}
		}

		return StampaRicette.crea(visita, ricrea, ssnProdotto, ssnAccertamento, biancheProdotto, biancheAccertamento);
	}

	/**
	 * Reprint path. It skips the tax code check and passes the managers picked in the dialog
	 * unchanged.
	 */
	private static boolean stampaRicette(List<RicettaSsnAccertamentoManager> managersSsnAccertamenti, List<RicettaSsnProdottoManager> managersSsnProdotti, List<RicettaBiancaAccertamentoManager> managersBiancheAccertamento, List<RicettaBiancaProdottoManager> managersBiancheProdotto) {
		return StampaRicette.stampa(managersSsnAccertamenti, managersSsnProdotti, managersBiancheAccertamento, managersBiancheProdotto);
	}

	/**
	 * General forms follow a simpler pattern than the patient ones. Reuse is checked in the global
	 * maschere list, and there are no session checks.
	 */
	public static void impostazioniGruppo() {
		if (apriMaschera(ImpostazioneModifica.class)) {
			return;
		}
		ImpostazioneModifica impostazioneModifica = new ImpostazioneModifica(impostazioni);
		impostazioneModifica.setVisible(true);
	}

	public static void anagraficaBanche() {
		if (apriMaschera(BancaElenco.class)) {
			return;
		}
		BancaElenco bancaElenco = new BancaElenco();
		bancaElenco.setVisible(true);
	}

	public static void anagraficaCertificatiLiberi() {
		if (apriMaschera(CertificatoLiberoPersonalizzatoElenco.class)) {
			return;
		}
		CertificatoLiberoPersonalizzatoElenco certificatoLiberoPersonalizzatoElenco = new CertificatoLiberoPersonalizzatoElenco();
		certificatoLiberoPersonalizzatoElenco.setVisible(true);
	}

	public static void anagraficaFamiglie() {
		if (apriMaschera(FamigliaElenco.class)) {
			return;
		}
		FamigliaElenco famigliaElenco = new FamigliaElenco();
		famigliaElenco.setVisible(true);
	}

	public static void anagraficaMacroAccertamenti() {
		if (apriMaschera(MacroAccertamentoElenco.class)) {
			return;
		}
		MacroAccertamentoElenco macroAccertamentoElenco = new MacroAccertamentoElenco();
		macroAccertamentoElenco.setVisible(true);
	}

	public static void anagraficaModalitaPagamento() {
		if (apriMaschera(ModalitaPagamentoElenco.class)) {
			return;
		}
		ModalitaPagamentoElenco modalitaPagamentoElenco = new ModalitaPagamentoElenco();
		modalitaPagamentoElenco.setVisible(true);
	}

	public static void anagraficaPosologie() {
		if (apriMaschera(PosologiaElenco.class)) {
			return;
		}
		PosologiaElenco posologiaElenco = new PosologiaElenco();
		posologiaElenco.setVisible(true);
	}

	public static void anagraficaPrestazioni() {
		if (apriMaschera(PrestazioneElenco.class)) {
			return;
		}
		PrestazioneElenco prestazioneElenco = new PrestazioneElenco();
		prestazioneElenco.setVisible(true);
	}

	public static void anagraficaProdottiPersonalizzati() {
		if (apriMaschera(ProdottoElenco.class)) {
			return;
		}
		ProdottoElenco prodottoElenco = new ProdottoElenco();
		prodottoElenco.setVisible(true);
	}

	public static void anagraficaRegistri() {
		if (apriMaschera(RegistroElenco.class)) {
			return;
		}
		RegistroElenco registroElenco = new RegistroElenco();
		registroElenco.setVisible(true);
	}

	public static void anagraficaUnitaMisura() {
		if (apriMaschera(UnitaMisuraElenco.class)) {
			return;
		}
		UnitaMisuraElenco unitaMisuraElenco = new UnitaMisuraElenco();
		unitaMisuraElenco.setVisible(true);
	}

	public static void accertamentiMedico() {
		if (apriMaschera(AccertamentoStampa.class)) {
			return;
		}
		AccertamentoStampa accertamentoStampa = new AccertamentoStampa();
		accertamentoStampa.setVisible(true);
	}

	/**
	 * Sync, backup and integrator runs open a dialog and dispose it right after setVisible, with
	 * no reuse check. The same holds for integratoreMedico and sincronizzaMedico.
	 */
	public static void ampereMedico() {
		AmpereSincronizzazione ampereSincronizzazione = new AmpereSincronizzazione();
		ampereSincronizzazione.setVisible(true);
		ampereSincronizzazione.dispose();
	}

	public static void backupMedico() {
		BackupEsecuzione backupEsecuzione = new BackupEsecuzione();
		backupEsecuzione.setVisible(true);
		backupEsecuzione.dispose();
	}

	/**
	 * The reuse check comes before the login prompt, so an edit form already open comes forward
	 * without asking again. A new edit form opens only when MedicoLogin reports a successful
	 * access.
	 */
	public static void datiMedico() {
		if (apriMaschera(MedicoModifica.class)) {
			return;
		}
		MedicoLogin medicoLogin = new MedicoLogin();
		medicoLogin.setVisible(true);

		boolean accesso = medicoLogin.isAccesso();
		medicoLogin.dispose();

		if (!accesso) {
			return;
		}

		MedicoModifica medicoModifica = new MedicoModifica(getMedicoCorrente());
		medicoModifica.setVisible(true);
	}

	public static void fatturazioniMedico() {
		if (apriMaschera(FatturazioneRiepilogo.class)) {
			return;
		}
		FatturazioneRiepilogo fatturazioneRiepilogo = new FatturazioneRiepilogo();
		fatturazioneRiepilogo.setVisible(true);
	}

	public static void fatturazioniMedicoRistampa() {
		if (apriMaschera(FatturazioneRistampa.class)) {
			return;
		}
		FatturazioneRistampa fatturazioniRistampa = new FatturazioneRistampa();
		fatturazioniRistampa.setVisible(true);
	}

	public static void impostazioniMedico() {
		if (apriMaschera(ImpostazioneMedicoModifica.class)) {
			return;
		}
		ImpostazioneMedicoModifica impostazioneMedicoModifica = new ImpostazioneMedicoModifica(medicoCorrente);
		impostazioneMedicoModifica.setVisible(true);
	}

	public static void integratoreMedico() {
		IntegratoreSincronizzazione integratoreSincronizzazione = new IntegratoreSincronizzazione();
		integratoreSincronizzazione.setVisible(true);
		integratoreSincronizzazione.dispose();
	}

	public static void pazientiMedico() {
		if (apriMaschera(PazienteStampa.class)) {
			return;
		}
		PazienteStampa pazienteStampa = new PazienteStampa(medicoCorrente);
		pazienteStampa.setVisible(true);
	}

	/**
	 * Needs the integrator link for the current doctor's record. Without it, only a message is
	 * shown.
	 */
	public static void pazientiNonIntegratiMedico() {
		MedicoIntegratore medicoIntegratore = MedicoIntegratoreManager.getByAnagraficaMedico(medicoCorrente.getAnagraficaMedico());

		if (medicoIntegratore == null) {
			MessageBox.ok("Il medico corrente non è associato all'Integratore", "Pazienti non integrati", 1);
		} else {

			// The provider passes the chosen integrator link and the disattivati flag straight to
			// PazienteManager.getNonIntegrati, so the list form decides which set to load.
			PazientiElenco.PazientiElencoProvider provider = new PazientiElenco.PazientiElencoProvider() {
				@Override
				public Collection<Paziente> caricaPazienti(MedicoIntegratore mi, boolean disattivati) {
					return PazienteManager.staticManager.getNonIntegrati(mi, disattivati);
				}
			};

			PazientiElenco pazientiElenco = new PazientiElenco("Pazienti non integrati", medicoIntegratore, provider);
			pazientiElenco.setVisible(true);
		}
	}

	public static void prestazioniMedico() {
		if (apriMaschera(PrestazioneStampa.class)) {
			return;
		}
		ImpostazioneMedico impostazioneMedico;
		// The flag is true only when a doctor is set, the doctor's settings exist and the
		// all-performances-of-my-patients option is on. The assignment inside the condition stores
		// the settings for the last test.
		PrestazioneStampa prestazioneStampa = new PrestazioneStampa(medicoCorrente != null && (impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente)) != null && impostazioneMedico.isProspettoTuttePrestazioniMieiPazienti());
		prestazioneStampa.setVisible(true);
	}

	public static void prestazioniStatistiche() {
		if (apriMaschera(PrestazioneStatistiche.class)) {
			return;
		}
		PrestazioneStatistiche prestazioneStatistiche = new PrestazioneStatistiche();
		prestazioneStatistiche.setVisible(true);
	}

	public static void prodottiMedico() {
		if (apriMaschera(ProdottoStampa.class)) {
			return;
		}
		ProdottoStampa prodottoStampa = new ProdottoStampa();
		prodottoStampa.setVisible(true);
	}

	/**
	 * No reuse check and no dispose here, so each call opens a new blank prescription window.
	 */
	public static void ricettaVuotaMedico() {
		RicettaVuota ricettaVuota = new RicettaVuota();
		ricettaVuota.setVisible(true);
	}

	public static void sincronizzaMedico() {
		SincronizzazioneEsecuzione importazioneEsecuzione = new SincronizzazioneEsecuzione();
		importazioneEsecuzione.setVisible(true);
		importazioneEsecuzione.dispose();
	}

	public static void tabelleMedico() {
		if (apriMaschera(TabellaVisualizzazione.class)) {
			return;
		}
		TabellaVisualizzazione tabellaVisualizzazione = new TabellaVisualizzazione();
		tabellaVisualizzazione.setVisible(true);
	}

	public static void visiteMedico() {
		if (apriMaschera(VisitaStampa.class)) {
			return;
		}
		VisitaStampa visitaStampa = new VisitaStampa();
		visitaStampa.setVisible(true);
	}

	/**
	 * Runs the operation the doctor's settings assign to a shortcut slot. Example: numero 3 calls
	 * getTasto3. If it returns "prodotti", Sessione.prodotti() is invoked. Only public no-argument
	 * methods of this class can be reached. Missing settings, an unknown name or any exception
	 * thrown inside the invoked method are swallowed, so the key does nothing.
	 */
	static void avviaOperazione(int numero) {
		try {
			ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(medicoCorrente);
			Object operazione = ImpostazioneMedico.class.getMethod("getTasto" + numero).invoke(impostazioneMedico);
			if (operazione != null) {
				Sessione.class.getMethod(operazione.toString()).invoke(null);
			}
		} catch (Exception ex) {
		}
	}

	private static boolean hasMaschera(Class<? extends Form> maschera) {
		return getMaschera(maschera) != null;
	}

	/**
	 * Matching is by exact class, so a subclass instance does not match. The first matching form
	 * in the list is returned.
	 */
	private static Form getMaschera(Class<? extends Form> maschera) {
		for (Form form : maschere) {
			if (form.getClass() == maschera) {
				return form;
			}
		}
		return null;
	}

	/**
	 * Returns true after bringing an existing form forward, so the caller stops. On false, the
	 * caller creates a new instance.
	 */
	private static boolean apriMaschera(Class<? extends Form> maschera) {
		if (hasMaschera(maschera)) {
			Form form = getMaschera(maschera);
			form.setVisible(true);
			try {
				form.setSelected(true);
			} catch (Exception ex) {
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Session-scoped version of apriMaschera. It returns false when no session is current or the
	 * session has no form of that class.
	 */
	private static boolean apriMascheraSessionePazienteCorrente(Class<? extends Form> maschera) {
		if (sessionePazienteCorrente != null && sessionePazienteCorrente.hasMaschera(maschera)) {
			Form form = sessionePazienteCorrente.getMaschera(maschera);
			form.setVisible(true);
			try {
				form.setSelected(true);
			} catch (Exception ex) {
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Requires a current session, which every caller checks first. Afterwards no session is
	 * current until the caller assigns one.
	 */
	private static void nascondiSessionePazienteCorrente() {
		sessionePazienteCorrente.nascondi();
		sessionePazienteCorrente = null;
	}

	private static void mostraSessionePaziente() {
		sessionePazienteCorrente.mostra();
	}

	/**
	 * F3 closes the current session through its main form's own close logic. With no current
	 * session it does nothing.
	 */
	static void chiudiSessionePazienteCorrente() {
		if (sessionePazienteCorrente != null) {
			sessionePazienteCorrente.getMaschera().close();
		}
	}

	/**
	 * Closes the frame selected on the main desktop. If the component that received the key lies
	 * inside a ModalDialog, it closes the frame selected on that dialog's own desktop instead.
	 * Frames that are not closable are left alone.
	 */
	static void chiudiFinestraCorrente(Component c) {
		JInternalFrame selectedFrame = getDesktop().getSelectedFrame();

		while (c != null) {
			if (c instanceof ModalDialog) {
				selectedFrame = ((ModalDialog) c).getDesktop().getSelectedFrame();
				break;
			}
			c = c.getParent();
		}

		if (selectedFrame != null && selectedFrame.isClosable()) {
			try {
				InternalFrameListener[] listeners;
				switch (selectedFrame.getDefaultCloseOperation()) {
				// DO_NOTHING frames get internalFrameClosing, so their own listeners decide
				// whether and how to close, just as with the title-bar close button.
				case JInternalFrame.DO_NOTHING_ON_CLOSE: {
					listeners = selectedFrame.getListeners(InternalFrameListener.class);
					if (listeners != null) {
						for (InternalFrameListener listener : listeners) {
							listener.internalFrameClosing(new InternalFrameEvent(selectedFrame, InternalFrameEvent.INTERNAL_FRAME_CLOSING));
						}
					}
					break;
				}
				// HIDE frames are hidden, and their listeners receive a deactivation event.
				case JInternalFrame.HIDE_ON_CLOSE: {
					selectedFrame.setVisible(false);
					listeners = selectedFrame.getListeners(InternalFrameListener.class);
					if (listeners != null) {
						for (InternalFrameListener listener : listeners) {
							listener.internalFrameDeactivated(new InternalFrameEvent(selectedFrame, InternalFrameEvent.INTERNAL_FRAME_DEACTIVATED));
						}
					}
					break;
				}
				case JInternalFrame.DISPOSE_ON_CLOSE: {
					selectedFrame.dispose();
					break;
				}
				// EXIT_ON_CLOSE ends the process directly, without going through esci.
				case JInternalFrame.EXIT_ON_CLOSE: {
					System.exit(0);
					break;
				}
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Shows the login dialog and keeps its chosen doctor. It returns false when no doctor was
	 * chosen.
	 */
	private static boolean selezionaMedico() {
		Login login = new Login();
		login.setVisible(true);
		medicoCorrente = login.getMedico();
		login.dispose();
		return medicoCorrente != null;
	}

	/**
	 * With N years configured, the cutoff is today minus N years. Example: N = 5 asks
	 * PazienteManager for patients against a date five years back. A null, zero or negative N, or
	 * no matching patients, shows nothing.
	 */
	private static void disattivaPazienti() {
		if (impostazioni != null && impostazioni.getAnniChiusuraPaziente() != null && impostazioni.getAnniChiusuraPaziente() > 0) {
			List<Paziente> pazienti = PazienteManager.staticManager.get(UtilitaDate.add(new GregorianCalendar().getTime(), Calendar.YEAR, -impostazioni.getAnniChiusuraPaziente()));
			if (pazienti != null && pazienti.size() > 0) {
				PazienteDisattivazione pazienteDisattivazione = new PazienteDisattivazione(pazienti);
				pazienteDisattivazione.setVisible(true);
				pazienteDisattivazione.dispose();
			}
		}
	}

	/**
	 * Builds the title suffix. Example: "SURNAME NAME - 34 anni - Esenzione: X - 3° settimana di
	 * gravidanza - D.P.P. <date>". With no current session it returns an empty string.
	 */
	private static String getInformazioniPazienteCorrente() {
		if (sessionePazienteCorrente != null) {

			String s;

			s = (sessionePazienteCorrente.getMaschera() instanceof PazienteInserimento ? "Nuovo paziente" :
				sessionePazienteCorrente.getPaziente().getCognome().trim().toUpperCase() + " " + sessionePazienteCorrente.getPaziente().getNome().trim().toUpperCase());

			if (sessionePazienteCorrente.getPaziente().getDataNascita() != null) {
				// Age in whole years up to now. 0 is shown as "Neonato", 1 as "1 anno", and any
				// other value as "N anni".
				final int i = UtilitaDate.eta(sessionePazienteCorrente.getPaziente().getDataNascita(), Calendar.getInstance().getTime());
				s += " - " + (i == 0 ? "Neonato" : (i == 1 ? "1 anno" : (i + " anni")));
			}

			final java.util.Date adesso = Calendar.getInstance().getTime();

			// Only exemptions active now are collected. The set removes duplicates that appear in
			// several patient entries, and its iteration order is not defined, so the order of the
			// codes can vary.
			Set<Esenzione> esenzioni = new HashSet<Esenzione>();
			if (sessionePazienteCorrente.getPaziente().getEsenzioni() != null) {
				for (EsenzionePaziente esenzionePaziente : sessionePazienteCorrente.getPaziente().getEsenzioni()) {
					if (EsenzionePazienteManager.staticManager.isAttiva(esenzionePaziente, adesso)) {
						esenzioni.add(esenzionePaziente.getEsenzione());
					}
				}
			}
			if (!esenzioni.isEmpty()) {
				// Singular or plural label according to the number of distinct exemptions.
				s += " - " + (esenzioni.size() == 1 ? "Esenzione" : "Esenzioni") + ": ";
				for (Esenzione esenzione : esenzioni) {
					s += (esenzione.getCodice() + ", ");
				}
				// Drops the trailing ", ". Example: codes A and B build "Esenzioni: A, B, ", which
				// becomes "Esenzioni: A, B".
				s = s.substring(0, s.length() - 2);
			}

			// For each pregnancy with no end date, the week is 1 + days since the start / 7, with
			// integer division, and the due date is the start plus 280 days. Example: 20 days
			// gives 20/7 = 2, shown as "3° settimana". Several open pregnancies each add their own
			// text.
			final AnamnesiGinecologica anamnesiGinecologica = new PazienteManager(sessionePazienteCorrente.getPaziente()).getAnamnesiGinecologica();
			if (anamnesiGinecologica != null && anamnesiGinecologica.getGravidanze() != null) {
				for (Gravidanza gravidanza : anamnesiGinecologica.getGravidanze()) {
					if (gravidanza.getDataFine() == null) {
						s += " - " + (1 + (UtilitaDate.daysBetween(gravidanza.getDataInizio(), Calendar.getInstance().getTime()) / 7)) + "° settimana di gravidanza";
						s += " - D.P.P. " + UtilitaDate.formatDataNormale(UtilitaDate.add(gravidanza.getDataInizio(), Calendar.DAY_OF_MONTH, 280));
					}
				}
			}

			return s;

		} else {
			return "";
		}
	}

	/**
	 * Callback for changes to the open sessions or to the current session. The event carries no
	 * data, so receivers read the state through getSessioniPaziente and
	 * getSessionePazienteCorrente.
	 */
	public interface SessioniPazienteListener extends EventListener {
		public void sessioniPazienteChanged(AWTEvent event);
	}
}
