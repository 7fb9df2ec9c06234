/*
 * Holds shared look constants for the GUI: one border, several colors, and icons and window-logo
 * references, all created once during class initialization. The colors are ColorUIResource values,
 * so Swing UI delegates treat them as look-and-feel defaults; TextAreaUI, for one, replaces any
 * UIResource background when editability or enablement changes. Every Icon is read eagerly from
 * the application class path, so the first read of any member that is not a String loads every
 * image listed here. The String logo paths are compile-time constants and are inlined where used,
 * so reading only those does not initialize the class.
 */
package com.calrafen.mercurio.gui.ui;

import com.l2fprod.gui.border.LineBorder;

import java.awt.Color;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 * Only static members are declared; an instance of the class carries no state.
 */
public class Costanti {

    /**
     * One Border object is shared by every component that receives it, such as each scroll pane
     * set up by ScrollPaneUI; the color has equal red, green and blue parts, so the line is a
     * neutral gray, and it is 1 pixel thick.
     */
    public static final Border COMPONENTBORDER = new LineBorder(new Color(0x69, 0x69, 0x69), 1, true);
    /**
     * DISABLEDBACKCOLOR and DISABLEDCELLBACKCOLOR, like the two disabled foregrounds below, hold
     * the same RGB values but are distinct objects, so changing which value one constant holds
     * leaves its twin as it is.
     */
    public static final Color DISABLEDBACKCOLOR = new ColorUIResource(0xF5, 0xF4, 0xF4);
    public static final Color DISABLEDCELLBACKCOLOR = new ColorUIResource(0xF5, 0xF4, 0xF4);
    public static final Color DISABLEDCELLFORECOLOR = new ColorUIResource(0x50, 0x50, 0x50);
    public static final Color DISABLEDFORECOLOR = new ColorUIResource(0x50, 0x50, 0x50);
    /**
     * EVIDENCECOLOR and FOCUSBACKCOLOR are also UIResource colors; a component whose background is
     * set to one of them can have it swapped by a delegate that keeps only colors that are not
     * UIResource, as TextAreaUI.updateBackground does.
     */
    public static final Color EVIDENCECOLOR = new ColorUIResource(0xFF, 0xE6, 0xE6);
    public static final Color FOCUSBACKCOLOR = new ColorUIResource(0xFF, 0xFF, 0xAF);
    /**
     * Each icon is resolved by ClassLoader.getResource, which takes a path relative to the
     * class-path root with no leading slash, and the system class loader searches only the
     * application class path. getResource yields null for a path it cannot find, and the
     * ImageIcon(URL) constructor cannot be built from null, so one missing file aborts
     * initialization of the whole class with an ExceptionInInitializerError and leaves every
     * constant here unusable. ImageIcon waits for each image to finish loading, so all of this
     * file reading runs on whichever thread first touches the class.
     */
    public static final Icon ICONAACCERTAMENTOGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Accertamento18.png"));
    public static final Icon ICONAACCERTAMENTORAGGRUPPATOGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/AccertamentoRaggruppato18.png"));
    public static final Icon ICONAACCESSO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Accesso22.png"));
    public static final Icon ICONAALBERO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Albero15.png"));
    public static final Icon ICONAALLERGIAINSERIMENTO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/AllergiaInserimento22.png"));
    public static final Icon ICONAANNULLA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Annulla22.png"));
    public static final Icon ICONAANTEPRIMA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Anteprima22.png"));
    public static final Icon ICONAAPERTOGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Aperto18.png"));
    public static final Icon ICONAAPPLICAZIONE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Applicazione15.png"));
    public static final Icon ICONAAPRI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Apri22.png"));
    public static final Icon ICONAATTENZIONEGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Attenzione18.png"));
    public static final Icon ICONAATTIVO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Attivo22.png"));
    /**
     * Each constant is one ImageIcon shared by every component that shows it; sharing works
     * because Icon.paintIcon takes the target component and Graphics as arguments, but a call such
     * as setImage on one of them, after a cast to ImageIcon, changes it everywhere it appears.
     */
    public static final Icon ICONABACKUP = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Backup22.png"));
    public static final Icon ICONACALCOLA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Calcola22.png"));
    /**
     * ICONACALCOLAPICCOLA reads a different file from ICONACALCOLA even though both share a base
     * name; the same holds for the other pairs that share a base name, such as the Dettaglio, Note
     * and Salva icons, so each image in a pair is changed on its own.
     */
    public static final Icon ICONACALCOLAPICCOLA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Calcola15.png"));
    public static final Icon ICONACATEGORIACERTIFICATOLIBEROGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/CategoriaCertificatoLibero18.png"));
    public static final Icon ICONACATEGORIAPATOLOGIAGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/CategoriaPatologia18.png"));
    public static final Icon ICONACENTRATO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Centrato15.png"));
    public static final Icon ICONACERTIFICATOLIBEROGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/CertificatoLibero18.png"));
    public static final Icon ICONACHIUDI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Chiudi22.png"));
    public static final Icon ICONACODICEFISCALE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/CodiceFiscale15.png"));
    public static final Icon ICONACOLORE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Colore15.png"));
    public static final Icon ICONACONFERMA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Conferma22.png"));
    public static final Icon ICONACOMPLEANNO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Compleanno42.png"));
    public static final Icon ICONACONTINUATIVI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Continuativi22.png"));
    public static final Icon ICONACONTINUATIVIINSERIMENTO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/ContinuativiInserimento22.png"));
    public static final Icon ICONACORSIVO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Corsivo15.png"));
    public static final Icon ICONADATA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Data22.png"));
    public static final Icon ICONADATI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Dati22.png"));
    public static final Icon ICONADESTRA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Destra15.png"));
    public static final Icon ICONADETTAGLIO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Dettaglio22.png"));
    public static final Icon ICONADETTAGLIOPICCOLA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Dettaglio15.png"));
    public static final Icon ICONADISATTIVO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Disattivo22.png"));
    public static final Icon ICONAELENCO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Elenco15.png"));
    public static final Icon ICONAELIMINA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Elimina22.png"));
    public static final Icon ICONAEQUIVALENTI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Equivalenti22.png"));
    public static final Icon ICONAERRATOGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Errato18.png"));
    public static final Icon ICONAESITO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Esito22.png"));
    public static final Icon ICONAESPORTA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Esporta15.png"));
    public static final Icon ICONAFAMIGLIA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Famiglia15.png"));
    public static final Icon ICONAFILTRO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Filtro22.png"));
    public static final Icon ICONAFINESTRE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Finestre22.png"));
    public static final Icon ICONAGRAFICO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Grafico22.png"));
    public static final Icon ICONAGRASSETTO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Grassetto15.png"));
    public static final Icon ICONAIMPORTA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Importa15.png"));
    public static final Icon ICONAIMPOSTAZIONI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Impostazioni22.png"));
    public static final Icon ICONAINDIETRO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Indietro22.png"));
    public static final Icon ICONAMACROACCERTAMENTOGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/MacroAccertamento18.png"));
    public static final Icon ICONAMENO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Meno9.png"));
    public static final Icon ICONAMODELLO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Modello22.png"));
    public static final Icon ICONAMODIFICA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Modifica22.png"));
    public static final Icon ICONAMOTIVAZIONE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Motivazione22.png"));
    public static final Icon ICONANAVIGA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Naviga15.png"));
    public static final Icon ICONANESSUNA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Nessuna13.png"));
    public static final Icon ICONANEW = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/New22.png"));
    public static final Icon ICONANO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/No22.png"));
    public static final Icon ICONANOTE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Note22.png"));
    public static final Icon ICONANOTEDETTAGLIO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/NoteDettaglio22.png"));
    public static final Icon ICONANOTEGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Note18.png"));
    public static final Icon ICONANOTEPICCOLA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Note15.png"));
    public static final Icon ICONANUOVO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Nuovo22.png"));
    public static final Icon ICONAPATOLOGIAGRID = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Patologia18.png"));
    public static final Icon ICONAPIU = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Piu9.png"));
    public static final Icon ICONAPOSOLOGIAMEDIA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/PosologiaMedia15.png"));
    public static final Icon ICONAPRESCRIVI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Prescrivi22.png"));
    public static final Icon ICONAPROPRIETA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Proprieta22.png"));
    public static final Icon ICONARICARICA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Ricarica15.png"));
    public static final Icon ICONARICERCA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Ricerca22.png"));
    public static final Icon ICONARIMUOVIFILTRO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/RimuoviFiltro22.png"));
    public static final Icon ICONARIPETIRICERCA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/RipetiRicerca15.png"));
    public static final Icon ICONARIPRESCRIVI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Riprescrivi22.png"));
    public static final Icon ICONASALVA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Salva22.png"));
    public static final Icon ICONASALVAPICCOLA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Salva15.png"));
    public static final Icon ICONASCANNER = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Scanner22.png"));
    public static final Icon ICONASELEZIONA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Seleziona22.png"));
    public static final Icon ICONASI = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Si22.png"));
    public static final Icon ICONASINISTRA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Sinistra15.png"));
    public static final Icon ICONASOTTOLINEATO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Sottolineato15.png"));
    public static final Icon ICONASTAMPA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Stampa22.png"));
    public static final Icon ICONASU = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Su22.png"));
    public static final Icon ICONATESTO = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Testo22.png"));
    public static final Icon ICONATUTTE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Tutte13.png"));
    public static final Icon ICONAUTENTE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Utente22.png"));
    /**
     * Reads the same Apri22.png file as ICONAAPRI but through its own ImageIcon, so the two are
     * separate objects with equal images, and replacing the image of one does not affect the
     * other.
     */
    public static final Icon ICONAVISUALIZZA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Icone/Apri22.png"));

    /**
     * Loaded from the Loghi folder instead of Icone, with the same system-class-loader lookup and
     * the same failure if the file is missing.
     */
    public static final Icon LOGOAPERTURA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Loghi/LogoApertura.png"));
    public static final String LOGOFINESTRA = "Loghi/LogoFinestra16.png";                                             // per questa uso tre tipi differenti che permettono di averla in tutti i casi
    /**
     * Same file as LOGOFINESTRA with a leading slash, the form that Class.getResource and
     * Class.getResourceAsStream treat as an absolute path from the class-path root, whereas the
     * other entries use the class-loader form without the slash.
     */
    public static final String LOGOFINESTRASWT = "/Loghi/LogoFinestra16.png";
    /**
     * The same logo turned into an Image through getImage, for APIs that take an Image rather than
     * an Icon; this is a separate load of the file, independent of LOGOFINESTRAINTERNA.
     */
    public static final Image LOGOFINESTRAIMAGE = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Loghi/LogoFinestra16.png")).getImage();
    /**
     * Icon form of the same logo, as its own ImageIcon, separate from the one behind
     * LOGOFINESTRAIMAGE.
     */
    public static final Icon LOGOFINESTRAINTERNA = new ImageIcon(ClassLoader.getSystemClassLoader().getResource("Loghi/LogoFinestra16.png"));
    /**
     * An alias: the very same object as ICONABACKUP, not a copy, so both names always refer to one
     * icon. It must stay below ICONABACKUP, because naming a static field by its simple name in an
     * initializer before its declaration does not compile.
     */
    public static final Icon ICONADUPLICA = ICONABACKUP;
}
