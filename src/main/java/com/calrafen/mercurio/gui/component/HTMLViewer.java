/*
 * Shows an HTML string in an embedded browser inside one shared internal frame that sits on a
 * modal dialog. getViewer builds the frame and its dialog on first use. open adds a UTF-8 charset
 * declaration when the text has none, writes the text to a temporary file, points the browser at
 * that file and then shows the dialog.
 */
package com.calrafen.mercurio.gui.component;

import com.calrafen.mercurio.gui.ModalDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

import org.jdesktop.jdic.browser.WebBrowser;

public class HTMLViewer extends JInternalFrame {
	private static HTMLViewer viewer;
	private static ModalDialog modal;
	
	private File fTmp;
	
	private JScrollPane scrollPane;
	private WebBrowser browser;
	
	/**
	 * @return il viewer HTML
	 */
	public static HTMLViewer getViewer() {
		// The dialog is sized to the frame and created together with it, and open needs it, so
		// callers must get the instance through this method.
		if (viewer==null) {
			viewer=new HTMLViewer();
			modal=new ModalDialog(viewer.getSize());
			modal.getDesktop().add(viewer);
		}
		return viewer;
	}

	private HTMLViewer() {
		super();
		setSize(920, 660);
		setResizable(false);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		getContentPane().setLayout(null);
		
		scrollPane = new JScrollPane();
		scrollPane.setBounds(20, 20, 870, 595);
		getContentPane().add(scrollPane);
		
		browser=new WebBrowser();
		scrollPane.setViewportView(browser);
	}

	/**
	 * @param testo		HTML del testo da visualizzare
	 * @param titolo	titolo da assegnare alla finestra
	 */
	public void open(String testo, String titolo) {
		this.setTitle(titolo);
		// On the first call fTmp is still null; the resulting exception is swallowed. Later calls
		// remove the previous page's file.
		try {fTmp.delete();} catch(Exception e) {}
		try {
			// se manca la dichiarazione del charset la aggiunge dopo il titolo
			if (testo.toLowerCase().indexOf("charset=")<0) {
				int fine=testo.toLowerCase().indexOf("</title>");
				// Example: for "<title>x</title>…", indexOf gives 7, so fine becomes 15 and the
				// META goes right after the closing tag; with no title the META goes at position
				// 0.
				fine=(fine<0) ? 0 : fine+8;
				testo=testo.substring(0,fine)+"<META http-equiv=Content-Type content=\"text/html; charset=UTF-8\">"+testo.substring(fine);
			}
			
			fTmp=File.createTempFile("eumed", ".html");
			Writer p=new OutputStreamWriter(new FileOutputStream(fTmp), "UTF-8");
			p.write(testo);
			p.close();
			browser.setURL(fTmp.toURL());
		}
		catch(Exception e) {
			e.printStackTrace();
			// On any failure the dialog is not shown.
			return;
		}
		try {modal.setVisible(true);} catch(Exception e) {}
	}
		
}
