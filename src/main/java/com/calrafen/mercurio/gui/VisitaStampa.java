/*
 * Builds a fixed-layout dialog where the current doctor picks a date range, whose visits to
 * include and whether to show visit annotations, then previews or prints the visit list. Both
 * buttons read the same widgets at click time and pass them, with the session's current doctor, to
 * VisitaManager.staticManager. The preview opens the result in ReportViewer and gives it a
 * StampaActionListener, so printing from the viewer runs the same call as the Stampa button.
 * Errors on either path are caught and shown in a message box. The form has nothing to save.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.VisitaManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class VisitaStampa extends Form {

	/**
	 * Focus moves to the preview button first, then the visits are fetched with the current
	 * filters. The viewer receives a new StampaActionListener, which reads the form's fields when
	 * it fires rather than keeping the values from this preview.
	 */
	class AnteprimaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			anteprima.requestFocusInWindow();
			
			try {
				ReportViewer.getViewer().open(
						VisitaManager.staticManager.get(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), note.isSelected(),
								colleghi.isSelected()), "Visite", new StampaActionListener());
			} catch (Exception ex) {
				// Any exception from the query or the viewer ends here and is not logged, so this
				// message box is its only trace.
				MessageBox.ok("Si è verificato un errore nella visualizzazione delle visite!", "Visite", 0);
			}
		}
	}

	class StampaActionListener implements ActionListener {
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// Focus moves to the Stampa button even when printing is started from the report
			// viewer, because this listener does not check where the event came from.
			stampa.requestFocusInWindow();
			
			try {
				// Only colleghi sets the scope: when medicoCorrente is selected instead, false is
				// passed.
				VisitaManager.staticManager.stampa(Sessione.getMedicoCorrente(), iniziale.getValue(), finale.getValue(), note.isSelected(),
						colleghi.isSelected());
			} catch (Exception ex) {
				MessageBox.ok("Si è verificato un errore nella stampa delle visite!", "Visite", 0);
			}
		}
	}

	/**
	 * Groups the two scope radios so that selecting one deselects the other; medicoCorrente starts
	 * selected, so exactly one is always on.
	 */
	private ButtonGroup tipo = new ButtonGroup();

	JRadioButton colleghi;

	private JRadioButton medicoCorrente;

	private JPanel panel2;

	JButton stampa;

	JButton anteprima;

	JCheckBox note;

	private JLabel labelFinale;

	JDataTextField finale;

	private JLabel labelIniziale;

	JDataTextField iniziale;

	private JPanel panel1;

	public VisitaStampa() {
		super(false);
		setSize(510, 200);

		setTitle("Visite");

		// Null layout, so every component is placed by absolute bounds. The 510x200 window must
		// still hold the panels and checkbox reaching x 485 (205 + 280) and the buttons reaching y
		// 155 (125 + 30).
		getContentPane().setLayout(null);

		panel1 = new JPanel();
		panel1.setBounds(20, 20, 170, 50);
		panel1.setLayout(null);
		getContentPane().add(panel1);

		iniziale = new JDataTextField();
		iniziale.setBounds(70, 0, 100, 23);
		panel1.add(iniziale);

		labelIniziale = new JLabel();
		labelIniziale.setLabelFor(iniziale);
		labelIniziale.setText("Dalla data");
		labelIniziale.setBounds(0, 0, 70, 23);
		panel1.add(labelIniziale);

		finale = new JDataTextField();
		finale.setBounds(70, 25, 100, 23);
		panel1.add(finale);

		labelFinale = new JLabel();
		labelFinale.setLabelFor(finale);
		labelFinale.setText("Alla data");
		labelFinale.setBounds(0, 25, 70, 23);
		panel1.add(labelFinale);

		panel2 = new JPanel();
		panel2.setLayout(null);
		panel2.setBounds(205, 20, 280, 50);
		getContentPane().add(panel2);

		colleghi = new JRadioButton();
		// Leading text with trailing alignment puts the caption left of the control, aligned to
		// the right of the 280-pixel width. The other radio and the checkbox use the same pair, so
		// their controls line up on one right edge.
		colleghi.setHorizontalTextPosition(SwingConstants.LEADING);
		colleghi.setHorizontalAlignment(SwingConstants.TRAILING);
		colleghi.setText("Le visite dei miei colleghi ai miei pazienti");
		colleghi.setBounds(0, 0, 280, 23);
		tipo.add(colleghi);
		panel2.add(colleghi);

		medicoCorrente = new JRadioButton();
		medicoCorrente.setHorizontalTextPosition(SwingConstants.LEADING);
		medicoCorrente.setHorizontalAlignment(SwingConstants.TRAILING);
		medicoCorrente.setSelected(true);
		medicoCorrente.setBounds(0, 25, 280, 23);
		medicoCorrente.setText("Le mie visite ai pazienti di chiunque");
		tipo.add(medicoCorrente);
		panel2.add(medicoCorrente);

		note = new JCheckBox();
		note.setHorizontalTextPosition(SwingConstants.LEADING);
		note.setHorizontalAlignment(SwingConstants.TRAILING);
		note.setText("Visualizzare le annotazioni delle visite");
		// The checkbox sits directly on the content pane at x 205, the same x as panel2, so it
		// lines up under the radios.
		note.setBounds(205, 85, 280, 23);
		getContentPane().add(note);

		anteprima = new JButton();
		// Alt+A triggers the preview and Alt+S triggers printing.
		anteprima.setMnemonic(KeyEvent.VK_A);
		anteprima.addActionListener(new AnteprimaActionListener());
		anteprima.setToolTipText("Visualizzare le visite");
		anteprima.setText("Anteprima");
		anteprima.setBounds(120, 125, 130, 30);
		anteprima.setIcon(Costanti.ICONAANTEPRIMA);
		getContentPane().add(anteprima);

		stampa = new JButton();
		stampa.addActionListener(new StampaActionListener());
		stampa.setToolTipText("Stampare le visite");
		stampa.setMnemonic(KeyEvent.VK_S);
		stampa.setText("Stampa");
		stampa.setBounds(255, 125, 130, 30);
		stampa.setIcon(Costanti.ICONASTAMPA);
		getContentPane().add(stampa);
	}
	
	@Override
	protected boolean isUnsaved() {
		return false;
	}

	@Override
	protected void save() throws Exception {
	}
}
