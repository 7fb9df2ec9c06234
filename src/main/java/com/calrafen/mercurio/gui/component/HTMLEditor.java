/*
 * A Swing panel that edits HTML text and prints it. A north toolbar holds navigate, color, size
 * and font controls, and a west toolbar holds bold, italic, underline and alignment buttons; each
 * listener builds a SimpleAttributeSet and applies it to the text pane's selection or paragraphs.
 * Once an HTMLPageFormat is set, every setSize and setBounds override forces the width from that
 * format. print() first builds a separate print pane, stores its renderer in the printable field
 * and picks a printer by name, then hands the panel itself to the job as the Pageable.
 * HTMLPageFormat derives paper and imageable area from an ISO media size plus per-user print
 * offsets.
 */
package com.calrafen.mercurio.gui.component;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ParametroStampaManager;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.to.ParametroStampaTO;
import com.calrafen.mercurio.util.DataURLStreamHandlerFactory;
import com.calrafen.mercurio.util.UtilitaRisorse;
import com.calrafen.mercurio.util.UtilitaUnits;
import com.calrafen.mercurio.util.html.SyncHTMLEditorKit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.PrinterName;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/** Componente di media complessità per la modificare le stringhe html */
public class HTMLEditor extends JPanel implements Pageable {

    /**
     * Used both as the north toolbar's height and the west toolbar's width, and added by
     * getMyWidth while the west toolbar is visible.
     */
    private static final int toolBarThickness = 25;

    static {
        // Runs once when the class loads; URL.setURLStreamHandlerFactory may be called only once
        // per JVM and throws an Error on a second call, so any other code that installs a factory
        // first makes loading this class fail.
        URL.setURLStreamHandlerFactory(new DataURLStreamHandlerFactory());
    }

    private JButton destra;
    private JButton centrato;
    private JButton sinistra;
    private JButton sottolineato;
    private JButton corsivo;
    private JButton grassetto;
    private JButton colore;

    /**
     * Protected so subclasses can reach the pane directly; all listeners and delegating methods
     * act on this single instance.
     */
    protected HTMLTextPane textPane;
    protected JComboBox font;
    /**
     * Its selection can be null, which DimensioneActionListener checks before casting to Integer.
     */
    protected JNullableComboBox dimensione;
    private JScrollPane scrollPane;
    private JToolBar northToolBar;
    private JToolBar westToolBar;
    private JButton naviga;
    /**
     * Null means the width is left free and printing falls back to a default PageFormat.
     */
    private HTMLPageFormat pageFormat;

    /**
     * Assigned only by setPrintable during print(); until the first print, getPrintable returns
     * null.
     */
    private Printable printable;

    /**
     * Toggles bold on the selection, choosing the new state from the attributes found at the
     * selection's start.
     */
    private class GrassettoActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            final int oldDot = textPane.getCaret().getDot();
            final int oldMark = textPane.getCaret().getMark();

            // Collapses the caret to the selection's start so getCharacterAttributes reports that
            // position rather than the end.
            textPane.getCaret().setDot(Math.min(oldDot, oldMark));

            final boolean isBold = (textPane.getCharacterAttributes() == null ? false : StyleConstants.isBold(textPane.getCharacterAttributes()));

            // Restores the selection with its original direction: setting the dot to the old mark
            // and moving it to the old dot. For dot 12 and mark 5, the caret reads at 5 and the
            // selection then becomes 5..12 again. Without this step the attributes would apply to
            // an empty selection.
            textPane.getCaret().setDot(oldMark);
            textPane.getCaret().moveDot(oldDot);

            final SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            StyleConstants.setBold(attributeSet, !isBold);

            // Passing false merges the attribute into the existing ones, so color, font and other
            // styles on the text stay.
            textPane.setCharacterAttributes(attributeSet, false);
        }
    }

    /**
     * Same read-at-start, restore, toggle sequence as the bold listener, applied to italic.
     */
    private class CorsivoActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            final int oldDot = textPane.getCaret().getDot();
            final int oldMark = textPane.getCaret().getMark();

            textPane.getCaret().setDot(Math.min(oldDot, oldMark));

            final boolean isItalic = (textPane.getCharacterAttributes() == null ? false : StyleConstants.isItalic(textPane.getCharacterAttributes()));

            textPane.getCaret().setDot(oldMark);
            textPane.getCaret().moveDot(oldDot);

            final SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            StyleConstants.setItalic(attributeSet, !isItalic);

            textPane.setCharacterAttributes(attributeSet, false);
        }
    }

    private class SottolineatoActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            final int oldDot = textPane.getCaret().getDot();
            final int oldMark = textPane.getCaret().getMark();

            textPane.getCaret().setDot(Math.min(oldDot, oldMark));

            // The HTML document stores underline as the CSS text-decoration attribute, so the code
            // reads that attribute instead of StyleConstants. Only the exact string "underline"
            // counts as underlined; a missing or combined value reads as not underlined, and the
            // button then sets underline.
            final boolean isUnderlined = (textPane.getCharacterAttributes() == null ? false : textPane.getCharacterAttributes().getAttribute(CSS.Attribute.TEXT_DECORATION) == null ? false
                : textPane.getCharacterAttributes().getAttribute(CSS.Attribute.TEXT_DECORATION).toString().equals("underline"));

            textPane.getCaret().setDot(oldMark);
            textPane.getCaret().moveDot(oldDot);

            final SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            StyleConstants.setUnderline(attributeSet, !isUnderlined);

            textPane.setCharacterAttributes(attributeSet, false);
        }
    }

    /**
     * The alignment listeners do not toggle. Each replaces the alignment of every paragraph the
     * selection touches.
     */
    private class SinistraActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {

            final SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_LEFT);

            textPane.setParagraphAttributes(attributeSet, false);
        }
    }

    private class CentratoActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {

            final SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_CENTER);

            textPane.setParagraphAttributes(attributeSet, false);
        }
    }

    private class DestraActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            final SimpleAttributeSet attributeSet = new SimpleAttributeSet();

            StyleConstants.setAlignment(attributeSet, StyleConstants.ALIGN_RIGHT);

            textPane.setParagraphAttributes(attributeSet, false);
        }
    }

    /**
     * Opens the shared viewer on the current serialized HTML, with "Navigazione" as its title.
     */
    private class NavigaActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            HTMLViewer.getViewer().open(getText(), "Navigazione");
        }
    }

    /**
     * The chosen color is read right after setVisible returns. If OK was not pressed, the text is
     * left unchanged.
     */
    private class ColoreActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            final ColorChooser colorChooser = new ColorChooser();
            colorChooser.setVisible(true);

            if (colorChooser.getOkPressed()) {
                SimpleAttributeSet attributeSet = new SimpleAttributeSet();
                StyleConstants.setForeground(attributeSet, colorChooser.getColor());
                textPane.setCharacterAttributes(attributeSet, false);
            }
        }
    }

    /**
     * The cast to String matches the model, which is filled with font family names in the
     * constructor.
     */
    private class FontActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            SimpleAttributeSet attributeSet = new SimpleAttributeSet();
            StyleConstants.setFontFamily(attributeSet, (String) font.getSelectedItem());
            textPane.setCharacterAttributes(attributeSet, false);
        }
    }

    /**
     * The null check covers the JNullableComboBox having no selection; otherwise the value is one
     * of the Integer sizes from the model.
     */
    private class DimensioneActionListener implements ActionListener {
        @Override
        public void actionPerformed(final ActionEvent e) {
            if (dimensione.getSelectedItem() != null) {
                SimpleAttributeSet attributeSet = new SimpleAttributeSet();
                StyleConstants.setFontSize(attributeSet, (Integer) dimensione.getSelectedItem());
                textPane.setCharacterAttributes(attributeSet, false);
            }
        }
    }

    /**
     * Width the panel is forced to: floor of the format's imageable width, plus the look-and-feel
     * scroll bar width, 2 px of margin, and 25 px when the west toolbar shows. For imageable width
     * 451 and a 17 px scroll bar, that is 451+17+2+25 = 495, or 470 when not editable. It returns
     * null without a format, so callers check pageFormat first to avoid unboxing null.
     */
    private Integer getMyWidth() {
        if (pageFormat == null) return null;
        final int scrollBarWidth = UIManager.getInt("ScrollBar.width");
        final int marginWidth = 2;
        return (int) Math.floor(pageFormat.getImageableWidth()) + scrollBarWidth + marginWidth + (westToolBar.isVisible() ? toolBarThickness : 0);
    }

    public HTMLEditor() {

        // Runs while pageFormat is still null, so the overridden setSize keeps 200 as given.
        this.setSize(200, 200);
        this.setLayout(new BorderLayout());

        northToolBar = new JToolBar();
        northToolBar.setBorderPainted(false);
        northToolBar.setFloatable(false);
        northToolBar.setPreferredSize(new Dimension(0, toolBarThickness));
        add(northToolBar, BorderLayout.NORTH);

        naviga = new JButton();
        naviga.addActionListener(new NavigaActionListener());
        naviga.setFocusable(false);
        naviga.setToolTipText("Naviga");
        // Focus is disabled on the toolbar buttons so clicking them leaves keyboard focus and the
        // caret in the text pane.
        naviga.setPreferredSize(new Dimension(23, 23));
        northToolBar.add(naviga);
        naviga.setIcon(Costanti.ICONANAVIGA);

        colore = new JButton();
        colore.addActionListener(new ColoreActionListener());
        colore.setToolTipText("Colore");
        colore.setFocusable(false);
        colore.setPreferredSize(new Dimension(23, 23));
        northToolBar.add(colore);
        colore.setIcon(Costanti.ICONACOLORE);

        dimensione = new JNullableComboBox();
        dimensione.setToolTipText("Dimensione");
        dimensione.setPreferredSize(new Dimension(23, 23));
        // Sizes are in points and are passed unchanged to StyleConstants.setFontSize.
        dimensione.setModel(new DefaultComboBoxModel<>(new Integer[] { //
            8,
            10,
            12,
            14,
            18,
            24,
            30 }));
        dimensione.addActionListener(new DimensioneActionListener());
        northToolBar.add(dimensione);

        font = new JComboBox();
        font.setToolTipText("Font");
        font.setFocusable(false);
        font.setPreferredSize(new Dimension(200, 23));
        // The list of fonts installed on this machine is taken once, when the editor is built.
        font.setModel(new DefaultComboBoxModel(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
        font.addActionListener(new FontActionListener());
        northToolBar.add(font);

        scrollPane = new JScrollPane();
        // The vertical bar is always shown, so the scroll bar width added in getMyWidth is always
        // in use. With no horizontal bar, text wraps at the viewport width.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        add(scrollPane, BorderLayout.CENTER);

        textPane = new HTMLTextPane();
        scrollPane.setViewportView(textPane);

        westToolBar = new JToolBar();
        westToolBar.setBorderPainted(false);
        westToolBar.setFloatable(false);
        westToolBar.setPreferredSize(new Dimension(toolBarThickness, 0));
        westToolBar.setOrientation(SwingConstants.VERTICAL);
        add(westToolBar, BorderLayout.WEST);

        grassetto = new JButton();
        grassetto.setPreferredSize(new Dimension(23, 23));
        westToolBar.add(grassetto);
        grassetto.addActionListener(new GrassettoActionListener());
        grassetto.setFocusable(false);
        grassetto.setToolTipText("Grassetto");
        grassetto.setIcon(Costanti.ICONAGRASSETTO);

        corsivo = new JButton();
        corsivo.setPreferredSize(new Dimension(23, 23));
        westToolBar.add(corsivo);
        corsivo.addActionListener(new CorsivoActionListener());
        corsivo.setFocusable(false);
        corsivo.setToolTipText("Corsivo");
        corsivo.setIcon(Costanti.ICONACORSIVO);

        sottolineato = new JButton();
        sottolineato.setPreferredSize(new Dimension(23, 23));
        westToolBar.add(sottolineato);
        sottolineato.addActionListener(new SottolineatoActionListener());
        sottolineato.setFocusable(false);
        sottolineato.setToolTipText("Sottolineato");
        sottolineato.setIcon(Costanti.ICONASOTTOLINEATO);

        sinistra = new JButton();
        sinistra.setPreferredSize(new Dimension(23, 23));
        westToolBar.add(sinistra);
        sinistra.addActionListener(new SinistraActionListener());
        sinistra.setFocusable(false);
        sinistra.setToolTipText("Allineamento a sinistra");
        sinistra.setIcon(Costanti.ICONASINISTRA);

        centrato = new JButton();
        centrato.setPreferredSize(new Dimension(23, 23));
        westToolBar.add(centrato);
        centrato.addActionListener(new CentratoActionListener());
        centrato.setFocusable(false);
        centrato.setToolTipText("Paragrafo centrato");
        centrato.setIcon(Costanti.ICONACENTRATO);

        destra = new JButton();
        destra.setPreferredSize(new Dimension(23, 23));
        westToolBar.add(destra);
        destra.addActionListener(new DestraActionListener());
        destra.setFocusable(false);
        destra.setToolTipText("Allineamento a destra");
        destra.setIcon(Costanti.ICONADESTRA);

        // With zero margins the text width equals the viewport width, which getMyWidth sizes to
        // the page's imageable width.
        textPane.setMargin(new Insets(0, 0, 0, 0));
    }

    public String getText() {
        return textPane.getText();
    }

    /**
     * Goes through HTMLTextPane.setText, which reloads the same document, so added style sheets
     * survive.
     */
    public void setText(final String htmlText) {
        textPane.setText(htmlText);
    }

    public Caret getCaret() {
        return textPane.getCaret();
    }

    /**
     * Hiding the toolbars changes getMyWidth, so re-applying the current size makes the width
     * overrides drop the 25 px of the west toolbar.
     */
    public void setEditable(final boolean b) {
        northToolBar.setVisible(b);
        westToolBar.setVisible(b);
        textPane.setEditable(b);
        this.setSize(this.getSize());
        this.revalidate();
    }

    /**
     * Sheets added here are linked into the document's style sheet, and setPrintable later copies
     * them into the print pane.
     */
    public void addStyleSheet(final StyleSheet styleSheet) {
        textPane.getStyledDocument().getStyleSheet().addStyleSheet(styleSheet);
    }

    public void removeStyleSheet(final StyleSheet styleSheet) {
        textPane.getStyledDocument().getStyleSheet().removeStyleSheet(styleSheet);
    }

    public void replaceSelection(final String content) {
        textPane.replaceSelection(content);
    }

    /**
     * imposta il pageFormat usato per settare la dimensione/larghezza dell'editor<br>
     * e per stampare
     *
     * @param pageFormat
     *            può essere null
     */
    public void setPageFormat(final HTMLPageFormat pageFormat) {
        // Re-applying the current size makes the overrides recompute the width. Setting null
        // leaves the current size as it is.
        this.pageFormat = pageFormat;
        if (pageFormat != null) {
            this.setSize(this.getSize());
        }
    }

    /**
     * All four size and bounds overrides replace the requested width with getMyWidth while a
     * format is set, so a layout manager cannot widen the panel. Height and position pass through,
     * and each call revalidates the layout.
     */
    @Override
    public void setSize(Dimension d) {
        if (pageFormat != null) d = new Dimension(getMyWidth(), d.height);
        super.setSize(d);
        this.revalidate();
    }

    @Override
    public void setSize(int width, int height) {
        if (pageFormat != null) width = getMyWidth();
        super.setSize(width, height);
        this.revalidate();
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        if (pageFormat != null) width = getMyWidth();
        super.setBounds(x, y, width, height);
        this.revalidate();
    }

    @Override
    public void setBounds(Rectangle r) {
        if (pageFormat != null) r = new Rectangle(r.x, r.y, getMyWidth(), r.height);
        super.setBounds(r);
        this.revalidate();
    }

    /**
     * Returns the same format for every page index and never throws; without a format it returns a
     * default PageFormat.
     */
    @Override
    public PageFormat getPageFormat(final int pageIndex) throws IndexOutOfBoundsException {
        return pageFormat != null ? pageFormat : new PageFormat();
    }

    /**
     * The count is left open, so under the Pageable contract the job keeps asking for pages until
     * the Printable reports there are none.
     */
    @Override
    public int getNumberOfPages() {
        return UNKNOWN_NUMBER_OF_PAGES;
    }

    /**
     * Builds a separate pane so the print style sheet never restyles the on-screen editor. The
     * editor's linked sheets are copied first and the print sheet is added after them.
     */
    private void setPrintable(final StyleSheet printStyleSheet) {
        final HTMLTextPane paneToPrint = new HTMLTextPane();

        for (StyleSheet styleSheet : textPane.getStyledDocument().getStyleSheet().getStyleSheets())
            paneToPrint.getStyledDocument().getStyleSheet().addStyleSheet(styleSheet);

        paneToPrint.getStyledDocument().getStyleSheet().addStyleSheet(printStyleSheet);

        // The size is copied before the text is set, so the copy lays out at the editor's width.
        paneToPrint.setSize(textPane.getSize());
        paneToPrint.setText(textPane.getText());
        paneToPrint.setMargin(textPane.getMargin());
        paneToPrint.setEditable(textPane.isEditable());

        printable = new DocumentRenderer(paneToPrint, true);
    }

    /**
     * Every page index gets the same renderer, which decides for itself what to draw on each page.
     */
    @Override
    public Printable getPrintable(final int pageIndex) throws IndexOutOfBoundsException {
        return printable;
    }

    /**
     * setPrintable must run before pj.print(), or the job would receive a null or stale Printable.
     * The printer is chosen by the name in the format's print parameters, taking the first
     * matching service. With no name or no match, the job keeps its own default. A
     * PrinterException from selecting or printing propagates to the caller.
     */
    public void print(final StyleSheet printStyleSheet) throws PrinterException {

        setPrintable(printStyleSheet);

        final PrinterJob pj = PrinterJob.getPrinterJob();

        if (pageFormat != null && pageFormat.getParametroStampaTO() != null) {
            final String printerName = pageFormat.getParametroStampaTO().getPrinterName();
            if (printerName != null) {
                final PrintServiceAttributeSet serviceAttributeSet = new HashPrintServiceAttributeSet();
                serviceAttributeSet.add(new PrinterName(printerName, null));

                // A null flavor matches services of any document flavor; only the printer name
                // filters the lookup.
                final PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, serviceAttributeSet);

                if (printServices != null && printServices.length > 0) pj.setPrintService(printServices[0]);
            }
        }

        pj.setPageable(this);
        pj.print();
    }

    /**
     * JTextPane specialised for HTML, used both on screen and as the off-screen copy for printing.
     */
    public static class HTMLTextPane extends JTextPane {

        protected HTMLTextPane() {
            // The kit is registered before setContentType, so setContentType installs this kit and
            // takes its document from it.
            setEditorKitForContentType("text/html", new SyncHTMLEditorKit());
            setContentType("text/html");
            // Relative references in the HTML resolve against this base URL.
            getStyledDocument().setBase(UtilitaRisorse.getCssBaseURL());
            // Makes the HTML reader ignore charset meta tags inside the text, which would
            // otherwise interrupt reading from a StringReader.
            getStyledDocument().putProperty("IgnoreCharsetDirective", Boolean.TRUE);
        }

        @Override
        public void setText(final String htmlText) {
            try {
                // Clears and refills the existing document instead of replacing it, so its style
                // sheets and base URL remain. Null text leaves the document empty.
                getStyledDocument().remove(0, getStyledDocument().getLength());
                if (htmlText != null) getEditorKit().read(new StringReader(htmlText), getStyledDocument(), 0);
            } catch (BadLocationException e) {
                // Errors are only printed, so a failed read leaves whatever content was inserted
                // before the failure, possibly none.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public HTMLDocument getStyledDocument() {
            // The cast holds because the constructor sets the HTML content type; any other content
            // type would make it throw ClassCastException.
            return (HTMLDocument) super.getStyledDocument();
        }
    }

    /**
     * Each factory reads the current user's print settings on every call, then builds a page with
     * a 1 inch margin on every side.
     */
    public static class HTMLPageFormat extends PageFormat {

        private static final double marginInch = 1;
        private final MediaSize mediaSize;
        private final ParametroStampaTO parametroStampaTO;

        /**
         * The names combine orientation and ISO size. Both CERTLIB variants use the same settings
         * name and differ only in media size.
         */
        public static final HTMLPageFormat getPORTRAIT_A4() {
            ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
            return new HTMLPageFormat(MediaSize.ISO.A4, PageFormat.PORTRAIT, new ParametroStampaManager(impostazioneMedico, ParametroStampaManager.ISOA4PORTRAIT_NOME).getTO(), marginInch, marginInch, marginInch, marginInch);
        }

        public static final HTMLPageFormat getPORTRAIT_A5() {
            ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
            return new HTMLPageFormat(MediaSize.ISO.A5, PageFormat.PORTRAIT, new ParametroStampaManager(impostazioneMedico, ParametroStampaManager.ISOA5PORTRAIT_NOME).getTO(), marginInch, marginInch, marginInch, marginInch);
        }

        public static final HTMLPageFormat getLANDSCAPE_A5() {
            ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
            return new HTMLPageFormat(MediaSize.ISO.A5, PageFormat.LANDSCAPE, new ParametroStampaManager(impostazioneMedico, ParametroStampaManager.ISOA5LANDSCAPE_NOME).getTO(), marginInch, marginInch, marginInch, marginInch);
        }

        public static final HTMLPageFormat getPORTRAIT_CERTLIB_A4() {
            ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
            return new HTMLPageFormat(MediaSize.ISO.A4, PageFormat.PORTRAIT, new ParametroStampaManager(impostazioneMedico, ParametroStampaManager.CERTIFICATOLIBERO_NOME).getTO(), marginInch, marginInch, marginInch, marginInch);
        }

        public static final HTMLPageFormat getPORTRAIT_CERTLIB_A5() {
            ImpostazioneMedico impostazioneMedico = ImpostazioneMedicoManager.getByMedicoUtente(Sessione.getMedicoCorrente());
            return new HTMLPageFormat(MediaSize.ISO.A5, PageFormat.PORTRAIT, new ParametroStampaManager(impostazioneMedico, ParametroStampaManager.CERTIFICATOLIBERO_NOME).getTO(), marginInch, marginInch, marginInch, marginInch);
        }

        private HTMLPageFormat(final MediaSize mediaSize, final int orientation, final ParametroStampaTO parametroStampaTO, final double leftMarginInch, final double topMarginInch, final double rightMarginInch,
                final double bottomMarginInch) {

            this.mediaSize = mediaSize;
            this.parametroStampaTO = parametroStampaTO;

            final Paper paper = new Paper();

            // The media size is read in inches and converted to points for Paper. The portrait
            // dimensions are given, and setOrientation swaps them for landscape.
            paper.setSize(UtilitaUnits.INCH.toUnit(UtilitaUnits.POINT, this.mediaSize.getX(MediaSize.INCH)), UtilitaUnits.INCH.toUnit(UtilitaUnits.POINT, this.mediaSize.getY(MediaSize.INCH)));

            final ParametroStampaManager.PrintOffset printOffset;
            // Without stored parameters the offset is built from nulls, and whatever offsets
            // PrintOffset derives from them are used.
            if (parametroStampaTO == null) printOffset = new ParametroStampaManager.PrintOffset(null, null, null);
            else
                printOffset = new ParametroStampaManager.PrintOffset(this.parametroStampaTO.getTipoStampa(), this.parametroStampaTO.getXOffsetCm(), this.parametroStampaTO.getYOffsetCm());

            final double xOffsetInch = UtilitaUnits.CENTIMETER.toUnit(UtilitaUnits.INCH, printOffset.getXOffsetCm());
            final double yOffsetInch = UtilitaUnits.CENTIMETER.toUnit(UtilitaUnits.INCH, printOffset.getYOffsetCm());

            // The stored offset shifts the imageable origin but is capped at the opposite margin,
            // so the area never runs past the right or bottom edge. A 1 cm offset (about 0.39 in)
            // gives a left edge of 1.39 in, while a 5 cm offset is capped at 1, giving 2 in. Width
            // and height ignore the offset and are floored to whole points.
            paper.setImageableArea(//
                UtilitaUnits.INCH.toUnit(UtilitaUnits.POINT, leftMarginInch + Math.min(xOffsetInch, rightMarginInch)),
                UtilitaUnits.INCH.toUnit(UtilitaUnits.POINT, topMarginInch + Math.min(yOffsetInch, bottomMarginInch)),
                Math.floor(UtilitaUnits.INCH.toUnit(UtilitaUnits.POINT, this.mediaSize.getX(MediaSize.INCH) - leftMarginInch - rightMarginInch)),
                Math.floor(UtilitaUnits.INCH.toUnit(UtilitaUnits.POINT, this.mediaSize.getY(MediaSize.INCH) - topMarginInch - bottomMarginInch)));

            setOrientation(orientation);
            setPaper(paper);
        }

        public MediaSize getMediaSize() {
            return mediaSize;
        }

        public ParametroStampaTO getParametroStampaTO() {
            return parametroStampaTO;
        }
    }
}
