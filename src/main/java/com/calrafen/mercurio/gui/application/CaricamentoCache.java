/*
 * Preloads data in the background while a small progress panel is shown at the bottom-left of the
 * desktop's popup layer. Each instance runs only the steps whose flags were set before start:
 * carica sets all three, caricaReport only the report step. Problems and problem categories are
 * queried in full and each description is read, and the value is discarded. The report step
 * fetches the current doctor's ImpostazioneMedico and passes the first match to
 * UtilitaReport.Report.updateCaches. The label, bar and panel are static, so concurrent runs share
 * them.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.mercurio.model.CategoriaProblema;
import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.service.PersistenceManagerProvider;
import com.calrafen.mercurio.util.UtilitaReport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Collection;

import javax.jdo.PersistenceManager;
import javax.jdo.Query;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

public class CaricamentoCache extends Thread {
	
	private static JLabel label = new JLabel();
	
	private static JProgressBar progressBar = new JProgressBar();
	
	private static JPanel panel = new JPanel();
	
	private boolean problemi = false;
	
	private boolean categorieProblemi = false;
	
	private boolean report = false;
	
	@Override
	public void run() {
		// A throwaway text field supplies the border and colours, so the panel looks like an input
		// field.
		JTextField text = new JTextField();
		
		panel.setOpaque(true);
		panel.setBorder(text.getBorder());
		panel.setBackground(text.getBackground());
		panel.setForeground(text.getForeground());
		panel.setSize(300, 40);
		panel.setLayout(new BorderLayout());
		// y is the desktop height minus the panel's 40 pixels, which keeps the panel flush with
		// the bottom edge; for example, a 700-pixel desktop puts it at y 660. The size is read
		// only once, so a later resize of the desktop does not move the panel.
		panel.setLocation(new Point(0, Sessione.getDesktop().getSize().height - panel.getSize().height));
		panel.setVisible(false);
		
		Sessione.getDesktop().add(panel, JLayeredPane.POPUP_LAYER);
		
		panel.add(label, BorderLayout.CENTER);
		
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(0, 15));
		panel.add(progressBar, BorderLayout.SOUTH);
		
		// The persistence manager is opened before the try, and the finally block closes it
		// whether or not a step fails.
		PersistenceManager pm = PersistenceManagerProvider.newInstance();
		
		panel.setVisible(true);
		
		try {
			if(problemi) {
				label.setText("Caricamento problemi ...");
				label.invalidate();
				
				Query query = pm.newQuery(pm.getExtent(Problema.class));
				
				Collection<Problema> collection = (Collection<Problema>) query.execute();
				
				for (Problema problema : collection) {
					problema.getDescrizione();
				}
			}
			
			if(categorieProblemi) {
				label.setText("Caricamento categorie problemi ...");
				label.invalidate();
				
				Query query = pm.newQuery(pm.getExtent(CategoriaProblema.class));
				
				Collection<CategoriaProblema> collection = (Collection<CategoriaProblema>) query.execute();
				
				for (CategoriaProblema categoriaProblema : collection) {
					categoriaProblema.getDescrizione();
				}
			}
			
			if (report) {
				label.setText("Caricamento report ...");
				label.invalidate();
				
				Query query = pm.newQuery(pm.getExtent(ImpostazioneMedico.class));
				// The parameter ute is bound to the current doctor's login at execute, so only
				// that doctor's settings match. With no match, updateCaches is not called.
				query.declareParameters("String ute");
				query.setFilter("medico.login == ute");
				
				Collection<ImpostazioneMedico> collection = (Collection<ImpostazioneMedico>) query.execute(Sessione.getMedicoCorrente().getLogin());
				
				if (collection != null && !collection.isEmpty()) {
					UtilitaReport.Report.updateCaches(collection.iterator().next());
				}
			}
		} catch (Exception e) {
		} finally {
			if (pm != null) {
				pm.close();
			}
		}
		
		panel.setVisible(false);
	}
	
	public static void carica() {
		CaricamentoCache caricamentoCache = new CaricamentoCache();
		// All three steps run in the fixed order problems, categories, report, whatever order the
		// flags are set in.
		caricamentoCache.problemi = true;
		caricamentoCache.categorieProblemi = true;
		caricamentoCache.report = true;
		caricamentoCache.start();
	}
	
	public static void caricaReport() {
		CaricamentoCache caricamentoCache = new CaricamentoCache();
		caricamentoCache.report = true;
		caricamentoCache.start();
	}
	
}
