/*
 * Shows a small fixed internal frame with a vertical column of buttons, each of which opens a
 * data-management screen through a static Sessione call. The frame acts like a pop-up menu: when
 * it loses activation it records which component had keyboard focus and hides itself, and when it
 * is activated again it gives that component focus back. Closing it also only hides it, so the
 * same instance and its remembered focus owner survive between showings.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class DatiPulsanti extends JInternalFrame {

	/**
	 * Activation and deactivation work as a pair through exComponenteSelezionato: deactivation
	 * saves the focus owner and hides the frame, and the next activation restores focus to that
	 * saved component.
	 */
	private class ThisInternalFrameListener extends InternalFrameAdapter {

		@Override
		public void internalFrameActivated(InternalFrameEvent e) {
			// The field stays null until the frame has been deactivated at least once, so the
			// first activation requests no focus.
			if (exComponenteSelezionato != null) {
				// invokeLater runs the focus request after the current activation event has been
				// processed, not during it.
				SwingUtilities.invokeLater(new Runnable() {

					public void run() {
						exComponenteSelezionato.requestFocusInWindow();
					}
				});
			}
		}

		@Override
		public void internalFrameDeactivated(InternalFrameEvent e) {
			// The focus owner is read before the frame hides, while focus is still where the user
			// left it; the value may be null, in which case the next activation does nothing.
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			// Hiding on every deactivation means the frame is visible only while it is the active
			// frame, so clicking anywhere else dismisses it.
			setVisible(false);
		}

	}

	/**
	 * Most listeners below follow the same two steps: hide this frame first, then ask Sessione to
	 * open the matching screen.
	 */
	private class UnitaMisuraActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaUnitaMisura();
		}

	}

	private class RegistriActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaRegistri();
		}

	}

	private class PrestazioniActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaPrestazioni();
		}

	}

	private class PosologieActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaPosologie();
		}

	}

	private class ModalitaPagamentoActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaModalitaPagamento();
		}

	}

	private class GruppiAccertamentiActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaMacroAccertamenti();
		}

	}

	/**
	 * Unlike most listeners here, this one does not hide the frame itself, so it stays visible
	 * unless a deactivation hides it.
	 */
	private class ProdottiActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Sessione.anagraficaProdottiPersonalizzati();
		}

	}

	private class FamiglieActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaFamiglie();
		}

	}

	private class CertificatiLiberiActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaCertificatiLiberi();
		}

	}

	private class BancheActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.anagraficaBanche();
		}

	}

	/**
	 * Like the Prodotti listener, this one leaves the frame's visibility to the deactivation
	 * handler.
	 */
	private class MedicoActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			Sessione.datiMedico();
		}

	}

	private class ImpostazioniActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.impostazioniGruppo();
		}

	}

	private class NuovoPazienteActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
			Sessione.nuovoPaziente();
		}

	}

	/**
	 * Holds the focus owner saved by the last deactivation; only the frame listener reads or
	 * writes it.
	 */
	private Component exComponenteSelezionato;
	private JButton unitaMisura;
	private JButton registri;
	private JButton prestazioni;
	private JButton posologie;
	private JButton modalitaPagamento;
	private JButton gruppiAccertamenti;
	private JButton prodotti;
	private JButton famiglie;
	private JButton certificatiLiberi;
	private JButton banche;
	private JButton medico;
	private JButton impostazioni;
	private JButton nuovoPaziente;

	/**
	 * The frame is built once with a null layout, so every button's position comes from the
	 * absolute bounds set here.
	 */
	public DatiPulsanti() {
		super();
		// The size is chosen to fit the buttons: the last one starts at y 460 and is 30 high,
		// ending at 490, and every button spans x 20 to 220 inside the 245 width.
		setSize(245, 540);
		setTitle("Dati");
		setResizable(false);
		getContentPane().setLayout(null);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		// HIDE_ON_CLOSE keeps the instance alive on close, so showing it again reuses the same
		// buttons and the saved focus owner.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		addInternalFrameListener(new ThisInternalFrameListener());
		nuovoPaziente = new JButton();
		nuovoPaziente.addActionListener(new NuovoPazienteActionListener());
		// Each of the thirteen buttons has its own mnemonic letter (N, M, E, B, C, F, A, G, O, P,
		// Z, R, U); a new button needs a letter not already in that set.
		nuovoPaziente.setMnemonic(KeyEvent.VK_N);
		nuovoPaziente.setHorizontalTextPosition(SwingConstants.RIGHT);
		nuovoPaziente.setHorizontalAlignment(SwingConstants.LEFT);
		nuovoPaziente.setText("Nuovo paziente");
		// Buttons are spaced 35 pixels apart, with a 45-pixel gap after this one (20 to 65) and
		// after Medico (100 to 145), which splits the column into three groups.
		nuovoPaziente.setBounds(20, 20, 200, 30);
		getContentPane().add(nuovoPaziente);
		impostazioni = new JButton();
		impostazioni.addActionListener(new ImpostazioniActionListener());
		impostazioni.setMnemonic(KeyEvent.VK_M);
		impostazioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		impostazioni.setHorizontalAlignment(SwingConstants.LEFT);
		impostazioni.setText("Impostazioni");
		// The next button starts 35 below, at 100, which puts Impostazioni and Medico in one
		// group.
		impostazioni.setBounds(20, 65, 200, 30);
		getContentPane().add(impostazioni);
		medico = new JButton();
		medico.addActionListener(new MedicoActionListener());
		medico.setMnemonic(KeyEvent.VK_E);
		medico.setHorizontalTextPosition(SwingConstants.RIGHT);
		medico.setHorizontalAlignment(SwingConstants.LEFT);
		medico.setText("Medico");
		medico.setBounds(20, 100, 200, 30);
		getContentPane().add(medico);
		banche = new JButton();
		banche.addActionListener(new BancheActionListener());
		banche.setMnemonic(KeyEvent.VK_B);
		banche.setHorizontalTextPosition(SwingConstants.RIGHT);
		banche.setHorizontalAlignment(SwingConstants.LEFT);
		banche.setText("Banche");
		// The 45-pixel step here, from 100 to 145, opens the third group, which runs down to Unità
		// di misura at 460.
		banche.setBounds(20, 145, 200, 30);
		getContentPane().add(banche);
		certificatiLiberi = new JButton();
		certificatiLiberi.addActionListener(new CertificatiLiberiActionListener());
		certificatiLiberi.setMnemonic(KeyEvent.VK_C);
		certificatiLiberi.setHorizontalTextPosition(SwingConstants.RIGHT);
		certificatiLiberi.setHorizontalAlignment(SwingConstants.LEFT);
		certificatiLiberi.setText("Certificati liberi");
		certificatiLiberi.setBounds(20, 180, 200, 30);
		getContentPane().add(certificatiLiberi);
		famiglie = new JButton();
		famiglie.addActionListener(new FamiglieActionListener());
		famiglie.setMnemonic(KeyEvent.VK_F);
		famiglie.setHorizontalTextPosition(SwingConstants.RIGHT);
		famiglie.setHorizontalAlignment(SwingConstants.LEFT);
		famiglie.setText("Famiglie");
		famiglie.setBounds(20, 215, 200, 30);
		getContentPane().add(famiglie);
		prodotti = new JButton();
		prodotti.addActionListener(new ProdottiActionListener());
		prodotti.setMnemonic(KeyEvent.VK_A);
		prodotti.setHorizontalTextPosition(SwingConstants.RIGHT);
		prodotti.setHorizontalAlignment(SwingConstants.LEFT);
		prodotti.setText("Farmaci personalizzati");
		prodotti.setBounds(20, 250, 200, 30);
		getContentPane().add(prodotti);
		gruppiAccertamenti = new JButton();
		gruppiAccertamenti.addActionListener(new GruppiAccertamentiActionListener());
		gruppiAccertamenti.setMnemonic(KeyEvent.VK_G);
		gruppiAccertamenti.setHorizontalTextPosition(SwingConstants.RIGHT);
		gruppiAccertamenti.setHorizontalAlignment(SwingConstants.LEFT);
		// Here the bounds are set before the text; the order makes no difference because the
		// layout is null.
		gruppiAccertamenti.setBounds(20, 285, 200, 30);
		gruppiAccertamenti.setText("Gruppi accertamenti");
		getContentPane().add(gruppiAccertamenti);
		modalitaPagamento = new JButton();
		modalitaPagamento.addActionListener(new ModalitaPagamentoActionListener());
		modalitaPagamento.setMnemonic(KeyEvent.VK_O);
		modalitaPagamento.setHorizontalTextPosition(SwingConstants.RIGHT);
		modalitaPagamento.setHorizontalAlignment(SwingConstants.LEFT);
		modalitaPagamento.setText("Modalità pagamento");
		modalitaPagamento.setBounds(20, 320, 200, 30);
		getContentPane().add(modalitaPagamento);
		posologie = new JButton();
		posologie.addActionListener(new PosologieActionListener());
		posologie.setMnemonic(KeyEvent.VK_P);
		posologie.setHorizontalTextPosition(SwingConstants.RIGHT);
		posologie.setHorizontalAlignment(SwingConstants.LEFT);
		posologie.setText("Posologie");
		posologie.setBounds(20, 355, 200, 30);
		getContentPane().add(posologie);
		prestazioni = new JButton();
		prestazioni.addActionListener(new PrestazioniActionListener());
		prestazioni.setMnemonic(KeyEvent.VK_Z);
		prestazioni.setHorizontalTextPosition(SwingConstants.RIGHT);
		prestazioni.setHorizontalAlignment(SwingConstants.LEFT);
		prestazioni.setText("Prestazioni");
		prestazioni.setBounds(20, 390, 200, 30);
		getContentPane().add(prestazioni);
		registri = new JButton();
		registri.addActionListener(new RegistriActionListener());
		registri.setMnemonic(KeyEvent.VK_R);
		registri.setHorizontalTextPosition(SwingConstants.RIGHT);
		registri.setHorizontalAlignment(SwingConstants.LEFT);
		registri.setText("Registri");
		registri.setBounds(20, 425, 200, 30);
		getContentPane().add(registri);
		unitaMisura = new JButton();
		unitaMisura.addActionListener(new UnitaMisuraActionListener());
		unitaMisura.setMnemonic(KeyEvent.VK_U);
		unitaMisura.setHorizontalTextPosition(SwingConstants.RIGHT);
		unitaMisura.setHorizontalAlignment(SwingConstants.LEFT);
		unitaMisura.setText("Unità di misura");
		unitaMisura.setBounds(20, 460, 200, 30);
		getContentPane().add(unitaMisura);
	}

}
