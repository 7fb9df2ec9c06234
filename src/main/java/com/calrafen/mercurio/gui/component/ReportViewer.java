/*
 * Shows a compiled JasperReports print in one shared internal frame on a modal dialog, built on
 * first getViewer call. open loads and draws the report, stores the caller's print action and
 * shows the dialog. The inner viewer hides several standard controls. It strips the print button's
 * own listeners and forwards clicks to stampa, which calls whatever listener the latest open
 * stored.
 */
package com.calrafen.mercurio.gui.component;

import com.calrafen.mercurio.gui.ModalDialog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

public class ReportViewer extends JInternalFrame {
	private static ReportViewer viewer;
	private static ModalDialog modal;
	private ActionListener stampaActionListener;
	
	private Viewer pannello;
	
	/**
	 * @return il report viewer 
	 */
	public static ReportViewer getViewer() {
		if (viewer==null) {
			viewer=new ReportViewer();
			modal=new ModalDialog(viewer.getSize());
			modal.getDesktop().add(viewer);
		}
		return viewer;
	}
	
	private ReportViewer() {
		super();
		setSize(880, 600);
		setResizable(false);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		getContentPane().setLayout(null);
		
		pannello=new Viewer();
		pannello.setBounds(20, 20, 830, 535);
		getContentPane().add(pannello, BorderLayout.CENTER);
	}

	/**
	 * @param report	il report da mostrare
	 * @param titolo	il titolo da apporre al viewer
	 * @param stampaActionListener	l'azione da eseguire per il pulsante di stampa
	 */
	public void open(JasperPrint report, String titolo, ActionListener stampaActionListener) {		
		this.setTitle(titolo);
		pannello.loadReport(report);
		pannello.refreshPage();
		// Read at click time, so each open replaces the previous print action; null makes the
		// print button do nothing.
		this.stampaActionListener=stampaActionListener;
		this.modal.setVisible(true);		
	}
	
	private void stampa(ActionEvent e) {
		if (stampaActionListener!=null) stampaActionListener.actionPerformed(e);
	}
	
	private class Viewer extends JRViewer {
		
		public Viewer() {
			// Built with no report; a report is loaded later through open.
			super(null);
			this.pnlStatus.setVisible(false);
			this.btnSave.setVisible(false);
			this.btnReload.setVisible(false);
			this.txtGoTo.setVisible(false);
			this.btnActualSize.setVisible(false);
			this.btnFitPage.setVisible(false);
			this.btnFitWidth.setVisible(false);
			if (this.btnPrint.getListeners(ActionListener.class)!=null) {
				// Removes the built-in print listeners one by one, re-querying each time, until
				// none remain.
				while (this.btnPrint.getListeners(ActionListener.class).length>0) {
					this.btnPrint.removeActionListener(this.btnPrint.getListeners(ActionListener.class)[0]);
				}
			}
			this.btnPrint.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					stampa(e);
				}
			});
		}
		
		/* (non-Javadoc)
		 * @see net.sf.jasperreports.view.JRViewer#loadReport(net.sf.jasperreports.engine.JasperPrint)
		 */
		protected void loadReport(JasperPrint report) {
			super.loadReport(report);
		}

		/* (non-Javadoc)
		 * @see net.sf.jasperreports.view.JRViewer#refreshPage()
		 */
		protected void refreshPage() {
			super.refreshPage();
		}

	}

}
