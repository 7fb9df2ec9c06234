package com.calrafen.mercurio.gui.component;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.text.View;

/**
 * Prints the document of an editor pane over as many pages as it needs. Pages break between
 * lines, never across one; past the last page print answers NO_SUCH_PAGE, which ends a job of
 * unknown length.
 */
class DocumentRenderer implements Printable {

    private final JEditorPane pane;

    /** When set, a document wider than the page is scaled down to the page width. */
    private final boolean scalaLarghezza;

    public DocumentRenderer(final JEditorPane pane, final boolean scalaLarghezza) {
        this.pane = pane;
        this.scalaLarghezza = scalaLarghezza;
    }

    @Override
    public int print(final Graphics graphics, final PageFormat pageFormat, final int pageIndex) {
        final View radice = pane.getUI().getRootView(pane);
        final float larghezza = pane.getWidth();
        radice.setSize(larghezza, Integer.MAX_VALUE);
        final Rectangle allocazione = new Rectangle(0, 0, (int) larghezza, (int) Math.ceil(radice.getPreferredSpan(View.Y_AXIS)));

        final double scala = scalaLarghezza && larghezza > pageFormat.getImageableWidth() ? pageFormat.getImageableWidth() / larghezza : 1;
        final double altezzaPagina = pageFormat.getImageableHeight() / scala;

        // Lines are the leaf views; a page ends at the lowest line bottom that fits and that
        // cuts no other line.
        final List<Rectangle> righe = new ArrayList<Rectangle>();
        raccogliRighe(radice, allocazione, righe);

        double inizio = 0;
        double fine = fineDiPagina(righe, inizio, altezzaPagina);
        for (int pagina = 0; pagina < pageIndex; pagina++) {
            inizio = fine;
            fine = fineDiPagina(righe, inizio, altezzaPagina);
        }
        if (inizio >= allocazione.height) {
            return NO_SUCH_PAGE;
        }

        final Graphics2D g2 = (Graphics2D) graphics;
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.scale(scala, scala);
        g2.translate(0, -inizio);
        g2.clip(new Rectangle2D.Double(0, inizio, larghezza, fine - inizio));
        radice.paint(g2, allocazione);
        return PAGE_EXISTS;
    }

    private static void raccogliRighe(final View view, final Shape allocazione, final List<Rectangle> righe) {
        if (view.getViewCount() == 0) {
            righe.add(allocazione.getBounds());
            return;
        }
        for (int i = 0; i < view.getViewCount(); i++) {
            final Shape figlio = view.getChildAllocation(i, allocazione);
            if (figlio != null) {
                raccogliRighe(view.getView(i), figlio, righe);
            }
        }
    }

    private static double fineDiPagina(final List<Rectangle> righe, final double inizio, final double altezzaPagina) {
        final double limite = inizio + altezzaPagina;
        double fine = inizio;
        for (final Rectangle riga : righe) {
            final double fondo = riga.getMaxY();
            if (fondo > fine && fondo <= limite && !taglia(righe, fondo)) {
                fine = fondo;
            }
        }
        // A line taller than a whole page is cut at the page height.
        return fine > inizio ? fine : limite;
    }

    private static boolean taglia(final List<Rectangle> righe, final double y) {
        for (final Rectangle riga : righe) {
            if (riga.getMinY() < y && riga.getMaxY() > y) {
                return true;
            }
        }
        return false;
    }
}
