/*
 * Runs a modal scan dialog: the user picks a colour depth and a resolution, and Scansiona fetches
 * image bytes from ScannerManager on a background Scansione thread. A scaled PNG copy of the
 * result is shown in the anteprima label. The unscaled bytes stay in scansione, and Conferma
 * copies them to bytes, which getBytes returns; cancelling leaves bytes null. During a scan the
 * shell is disabled and the bar under the preview turns indeterminate, with every widget change
 * made through syncExec on the display thread.
 */
package com.calrafen.eumed.gui;

import com.calrafen.eumed.gui.application.Modal;
import com.calrafen.mercurio.manager.ScannerManager;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class Scanner implements Modal {
	private ScannerManager scannerManager = null;
	private Object dispositivo = null;
	/**
	 * Raw bytes of the latest scan, written by the worker thread; null until a scan returns data.
	 */
	private byte[] scansione = null;
	/**
	 * Set only by Conferma, to the current scan; stays null on cancel.
	 */
	private byte[] bytes = null;
	private Shell shell = null;
	private Button bit32 = null;
	private Button bit24 = null;
	private Button bit16 = null;
	private Button bit8 = null;
	private Label separatore = null;
	private Button grigi = null;
	private Text risoluzione = null;
	private CLabel labelRisoluzione = null;
	private CLabel labelDpi = null;
	private Button scansiona = null;
	private Button conferma = null;
	private Button annulla = null;
	private Label anteprima = null;
	private ProgressBar barra = null;
	
	/**
	 * Defaults are 16-bit colour at 75 dpi. The manager and device are only stored here and are
	 * passed to getByteImmagine on each scan.
	 */
	public Scanner(ScannerManager scannerManager, Object dispositivo) {
		createShell();
		createBarra(false);
		bit16.setSelection(true);
		risoluzione.setText("75");
		this.scannerManager = scannerManager;
		this.dispositivo = dispositivo;
	}
	
	public Shell getShell() {
		return shell;
	}
	
	public byte[] getBytes() {
		return bytes;
	}
	
	public void dispose() {
		barra.dispose();
		bit32.dispose();
		bit24.dispose();
		bit16.dispose();
		bit8.dispose();
		separatore.dispose();
		grigi.dispose();
		risoluzione.dispose();
		labelRisoluzione.dispose();
		labelDpi.dispose();
		scansiona.dispose();
		conferma.dispose();
		annulla.dispose();
		anteprima.dispose();
		shell.dispose();
	}
	
	private void createShell() {
		shell = new Shell(SWT.APPLICATION_MODAL | SWT.DIALOG_TRIM);
		shell.setText("Scanner");
		InputStream stream = getClass().getResourceAsStream("/Loghi/LogoFinestra16.png");
		try {
			final Image icona = new Image(Display.getCurrent(), stream);
			shell.setImage(icona);
			shell.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					icona.dispose();
				}
			});
		} finally {
			if (stream != null) try { stream.close(); } catch (IOException ex) {}
		}
		shell.setSize(new Point(475, 445));
		bit32 = new Button(getShell(), SWT.RADIO);
		bit32.setText("Milioni di colori (32 bit)");
		bit32.setSize(new Point(161, 23));
		bit32.setLocation(new Point(6, 8));
		bit24 = new Button(getShell(), SWT.RADIO);
		bit24.setText("65.000 colori (24 bit)");
		bit24.setSize(new Point(161, 23));
		bit24.setLocation(new Point(6, 38));
		bit16 = new Button(getShell(), SWT.RADIO);
		bit16.setText("32.000 colori (16 bit)");
		bit16.setSize(new Point(161, 23));
		bit16.setLocation(new Point(6, 68));
		bit8 = new Button(getShell(), SWT.RADIO);
		bit8.setText("256 colori (8 bit)");
		bit8.setSize(new Point(161, 23));
		bit8.setLocation(new Point(6, 98));
		separatore = new Label(getShell(), SWT.HORIZONTAL | SWT.SEPARATOR);
		separatore.setBounds(new Rectangle(6, 128, 161, 10));
		// grigi shares the shell with the four depth buttons, so all five form one SWT radio group
		// and selecting it clears the others.
		grigi = new Button(getShell(), SWT.RADIO);
		grigi.setText("Scala di grigi (8 bit)");
		grigi.setSize(new Point(161, 23));
		grigi.setLocation(new Point(6, 143));
		risoluzione = new Text(getShell(), SWT.BORDER | SWT.RIGHT);
		risoluzione.setBounds(new Rectangle(91, 223, 41, 23));
		labelRisoluzione = new CLabel(getShell(), SWT.NONE);
		labelRisoluzione.setText("Risoluzione");
		labelRisoluzione.setBounds(new Rectangle(6, 223, 81, 23));
		labelDpi = new CLabel(getShell(), SWT.NONE);
		labelDpi.setText("dpi");
		labelDpi.setBounds(new Rectangle(136, 223, 31, 23));
		scansiona = new Button(getShell(), SWT.NONE);
		scansiona.setBounds(new Rectangle(16, 303, 130, 30));
		scansiona.setText("&Scansiona");
		scansiona.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				scansionaSelected();
			}
		});
		conferma = new Button(getShell(), SWT.NONE);
		conferma.setBounds(new Rectangle(16, 338, 130, 30));
		conferma.setText("&Conferma");
		conferma.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				confermaSelected();
			}
		});
		annulla = new Button(getShell(), SWT.NONE);
		annulla.setBounds(new Rectangle(16, 373, 130, 30));
		annulla.setText("&Annulla");
		annulla.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				annullaSelected();
			}
		});
		anteprima = new Label(getShell(), SWT.BORDER);
		anteprima.setBounds(new Rectangle(191, 8, 266, 376));
		anteprima.setBackground(shell.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		// Frees whatever preview image is current when the label is disposed; earlier previews are
		// freed as Scansione replaces them.
		anteprima.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				if (anteprima.getImage() != null) anteprima.getImage().dispose();
			}
		});
	}
	
	/**
	 * A progress bar's style is fixed when it is created, so toggling indeterminate mode rebuilds
	 * the bar at the same bounds under the preview.
	 */
	private void createBarra(boolean indeterminata) {
		if (barra != null) barra.dispose();
		barra = new ProgressBar(getShell(), indeterminata ? SWT.INDETERMINATE : SWT.NONE);
		barra.setBounds(new Rectangle(191, 388, 266, 15));
	}
	
	private void scansionaSelected() {
		// With grigi selected no depth button is on, so bit becomes 0 and colore becomes false.
		int bit = bit32.getSelection() ? 32 :
					bit24.getSelection() ? 24 :
						bit16.getSelection() ? 16 :
							bit8.getSelection() ? 8 :
								0;
		// Text that is not an integer makes parseInt throw here, before any thread starts. The
		// preview size is read now, on the UI thread, because the worker must not query widgets
		// directly.
		int dpi = Integer.parseInt(risoluzione.getText());
		boolean colore = !grigi.getSelection(); 
		new Scansione(bit, dpi, colore, anteprima.getSize().x, anteprima.getSize().y).start();
	}
	
	private void confermaSelected() {
		// scansione is null until a scan returns data, so confirming before that is refused with
		// an error and the dialog stays open.
		if (scansione == null) {
			MessageBox messageBox = new MessageBox(shell, SWT.ICON_ERROR);
			messageBox.setText("Scanner");
			messageBox.setMessage("Non è stata scansionata nessuna immagine!");
			messageBox.open();
			return;
		}
		// Hands over the raw scanner bytes, not the scaled preview PNG.
		bytes = scansione;
		dispose();
	}
	
	private void annullaSelected() {
		dispose();
	}
	
	/**
	 * Performs one scan. width and height start as the preview label's size and shrink to the
	 * image size when the scan is smaller.
	 */
	private class Scansione extends Thread {
		private int bit = 0;
		private int dpi = 0;
		private boolean colore = false;
		private int width = 0;
		private int height = 0;
		
		public Scansione(int bit, int dpi, boolean colore, int width, int height) {
			this.bit = bit;
			this.dpi = dpi;
			this.colore = colore;
			this.width = width;
			this.height = height;
		}
		
		@Override
		public void run() {
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					shell.setEnabled(false);
					createBarra(true);
				}
			});
			Image nuova = null;
			try {
			// Assigned before any scaling, so scansione holds the raw result, or null, even if the
			// preview work fails.
			scansione = scannerManager.getByteImmagine(dispositivo, bit, dpi, colore);
			byte[] tmp = scansione;
			if (tmp != null) {
				// An exception during scaling leaves tmp as the raw bytes, which SWT then tries to
				// load directly. This includes the one that follows when ImageIO.read returns null
				// for an unreadable format.
				try {
					BufferedImage buffered = ImageIO.read(new ByteArrayInputStream(scansione));
					// Ratios above 1 mean the scan is larger than the preview. A 1000x1500 scan in
					// a 266x376 label gives 3.76 and 3.99; height has the larger ratio, so the
					// image is scaled to height 376 and the width, passed as -1, follows the
					// aspect ratio at about 251. A 200x100 scan gives ratios below 1, so the
					// target becomes 200x100 and the image keeps its size.
					double larghezza = (double)buffered.getWidth() / width;
					double altezza = (double)buffered.getHeight() / height;
					width = larghezza < 1 ? buffered.getWidth() : width;
					height = altezza < 1 ? buffered.getHeight() : height;
					larghezza = larghezza < 1 ? 1 : larghezza;
					altezza = altezza < 1 ? 1 : altezza;
					java.awt.Image image = buffered.getScaledInstance((larghezza >= altezza ? width : -1), (larghezza >= altezza ? -1 : height), java.awt.Image.SCALE_SMOOTH);
					// Redraws the scaled java.awt.Image into a BufferedImage of the original type
					// so ImageIO can encode it as PNG bytes that an SWT Image can load.
					buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), buffered.getType());
					Graphics g = buffered.createGraphics();
					g.drawImage(image, 0, 0, null);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					ImageOutputStream ios = ImageIO.createImageOutputStream(baos);
					Iterator<ImageWriter> iterator = ImageIO.getImageWritersByFormatName("png");
					ImageWriter writer = iterator.next();
					writer.setOutput(ios);
					writer.write(new IIOImage(buffered, null, null));
					writer.dispose();
					tmp = baos.toByteArray();
					ios.close();
					baos.close();
				} catch (Exception e) {}
			}
			// A null scan gives a null image, which clears the preview.
			nuova = tmp == null? null: new Image(shell.getDisplay(), new ByteArrayInputStream(tmp));
			} finally {
			// The finally block runs even if the scan throws, so the preview is swapped, the bar
			// reset and the shell re-enabled on every exit.
			final Image image = nuova;
			shell.getDisplay().syncExec(new Runnable() {
				public void run() {
					// The old image is disposed only after the label holds the new one, so the
					// label never shows a disposed image.
					Image vecchia = anteprima.getImage();
					anteprima.setImage(image);
					if (vecchia != null) vecchia.dispose();
					createBarra(false);
					shell.setEnabled(true);
				}
			});
			}
		}
	}
}
