/*
 * Shows the progress of a multi-step job in a scrollable SWT panel. It receives the Progress
 * callbacks and hands each one to the display thread with asyncExec, so they may be called from
 * any thread. begin brings the tab forward and swaps the intro text for a title. update sets that
 * title and builds one Riga (a label above a bar) per level, stacked under it. progress then fills
 * those rows, so it expects a prior update with the same level count.
 */
package com.calrafen.eumed.serverupdate.gui;

import com.calrafen.eumed.serverupdate.Progress;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ProgressBar;

public class Avanzamento extends Composite implements Pannello, Progress {
	
	/**
	 * One progress row, 485 px wide and 41 px high: a 21 px label with a 20 px bar beneath it. Its
	 * parent is the outer pannello, so rows can only be built after createPannello has run.
	 */
	public class Riga extends Composite {
		
		private boolean indeterminate = false;
		private CLabel messaggioRiga = null;
		private ProgressBar barra = null;
		
		public Riga() {
			super(Avanzamento.this.pannello, SWT.NONE);
			initialize();
		}
		
		private void initialize() {
			this.setSize(new Point(485, 41));
			messaggioRiga = new CLabel(this, SWT.NONE);
			messaggioRiga.setText("");
			messaggioRiga.setBounds(new Rectangle(0, 0, 485, 21));
			createBarra(SWT.NONE);
		}
		
		/**
		 * The bar runs from 0 to 100, so percentages passed to setPercentuale are read on that
		 * scale.
		 */
		private void createBarra(int style) {
			barra = new ProgressBar(this, style);
			barra.setBounds(new Rectangle(0, 21, 485, 20));
			barra.setMaximum(100);
		}
		
		/**
		 * An SWT widget's style is fixed when it is created, so switching between determinate and
		 * indeterminate disposes the bar and builds a new one at the same bounds. The flag check
		 * skips that rebuild when the mode is unchanged.
		 */
		public void setIndeterminate(boolean indeterminate) {
			if (this.indeterminate != indeterminate) {
				barra.dispose();
				createBarra(indeterminate ? SWT.INDETERMINATE : SWT.NONE);
				this.indeterminate = indeterminate;
			}
		}
		
		public void setPercentuale(int percentuale) {
			barra.setSelection(percentuale);
		}
		
		public void setTitolo(String titolo) {
			messaggioRiga.setText(titolo);
		}
		
		@Override
		public void dispose() {
			messaggioRiga.dispose();
			barra.dispose();
			super.dispose();
		}
	}
	
	/**
	 * The scrolled composite shows pannello as its content; pannello has no layout, so every child
	 * is placed and sized by hand and pannello's height must be reset whenever rows change.
	 */
	private ScrolledComposite scroll = null;
	private Composite pannello = null;
	private CLabel messaggio = null;
	/**
	 * Holds the CTabItem given to setTab; begin casts it back and selects it in the parent, which
	 * it assumes is a CTabFolder.
	 */
	private Object tab;
	private CLabel titolo = null;
	private Riga[] righe;
	
	public Avanzamento(Composite parent) {
		super(parent, SWT.NONE);
		initialize();
	}
	
	private void createScroll() {
		scroll = new ScrolledComposite(this, SWT.V_SCROLL);
		createPannello();
		scroll.setContent(pannello);
	}
	
	private void createPannello() {
		pannello = new Composite(scroll, SWT.NONE);
		pannello.setSize(new Point(500, 60));
		messaggio = new CLabel(pannello, SWT.NONE);
		messaggio.setText("Questa sezione visualizzerà lo stato dell'avanzamento\ndel processo di aggiornamento di EUMED.");
		messaggio.setSize(new Point(490, 60));
		titolo = new CLabel(pannello, SWT.NONE);
		titolo.setSize(new Point(490, 30));
		titolo.setVisible(false);
	}
	
	private void initialize() {
		setLayout(new FillLayout());
		setSize(new Point(337, 278));
		createScroll();
	}
	
	/**
	 * Rows are disposed first, then the labels and their panel, before the composite itself.
	 */
	@Override
	public void dispose() {
		if (righe != null)
			for (Riga riga : righe)
				riga.dispose();
		titolo.dispose();
		messaggio.dispose();
		pannello.dispose();
		super.dispose();
	}
	
	public boolean prepare() {
		return true;
	}
	
	public void setTab(CTabItem tab) {
		this.tab = tab;
	}
	
	public void begin() {
		getDisplay().asyncExec(new Runnable() {
			
			public void run() {
				((CTabFolder) getParent()).setSelection((CTabItem) tab);
				messaggio.setVisible(false);
				titolo.setVisible(true);
				titolo.setText("");
			}
		});
	}
	
	/**
	 * Rows are reused when the level count is unchanged and rebuilt otherwise; a count of zero
	 * leaves no rows.
	 */
	public void update(String sTitolo, int livelli) {
		final String title = sTitolo;
		final int levels = livelli;
		getDisplay().asyncExec(new Runnable() {
			
			public void run() {
				titolo.setText(title);
				if (righe != null && righe.length != levels) {
					for (Riga riga : righe)
						riga.dispose();
					righe = null;
				}
				// Shrinks the panel to end at the title's bottom edge. The title sits at 0,0 with
				// height 30, so the panel height becomes 30.
				pannello.setSize(pannello.getSize().x, titolo.getLocation().y + titolo.getSize().y);
				if (levels > 0) {
					if (righe == null) {
						righe = new Riga[levels];
						for (int i = 0; i < righe.length; i++) {
							righe[i] = new Riga();
							// Row i sits 20 px below the title-only panel, with a 46 px step (41
							// high plus a 5 px gap): row 0 at y 50, row 1 at y 96.
							righe[i].setLocation(5, pannello.getSize().y + 20 + (righe[i].getSize().y + 5) * i);
						}
					}
					// Grows the panel to cover the last row plus the title's height, so the scroll
					// range reaches it: for two rows, 30 + 96 + 41 = 167.
					if (righe.length > 0)
						pannello.setSize(pannello.getSize().x, titolo.getSize().y + righe[righe.length - 1].getLocation().y + righe[righe.length - 1].getSize().y);
				}
			}
		});
	}
	
	public void progress(final Progress.Livello[] livelli) {
		// The values are copied on the calling thread, as the caller may keep changing the array.
		final String[] titoli = new String[livelli.length];
		final boolean[] indeterminate = new boolean[livelli.length];
		final int[] percentuali = new int[livelli.length];
		for (int i = 0; i < livelli.length; i++) {
			titoli[i] = livelli[i].titolo;
			indeterminate[i] = livelli[i].indeterminata;
			percentuali[i] = livelli[i].percentuale;
		}
		getDisplay().asyncExec(new Runnable() {
			
			public void run() {
				// Indexes righe by the size of the array passed in, so that size must not exceed
				// the count given to the latest update.
				for (int i = 0; i < titoli.length; i++) {
					righe[i].setTitolo(titoli[i]);
					righe[i].setIndeterminate(indeterminate[i]);
					righe[i].setPercentuale(percentuali[i]);
				}
			}
		});
	}
	
	public void end() {
	}
}
