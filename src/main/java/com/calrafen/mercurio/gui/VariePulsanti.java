/*
 * Small internal frame of eight shortcut buttons, each opening a feature through a static call on
 * Sessione. The frame hides itself whenever it loses activation and, before hiding, records the
 * current keyboard focus owner; on the next activation it gives focus back to that component. All
 * buttons except Documenti also hide the frame before calling Sessione, so the panel does not stay
 * over the feature just opened. Closing hides rather than disposes, so the same instance can be
 * shown again.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.TipoFattura;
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
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class VariePulsanti extends JInternalFrame
{

	/**
	 * Focus owner captured at the last deactivation; null before the first one, or if no component
	 * held focus then.
	 */
	private Component exComponenteSelezionato;

	private class ThisInternalFrameListener extends InternalFrameAdapter
	{

		@Override
		public void internalFrameActivated(InternalFrameEvent e)
		{
			// Nothing is restored on the first activation, since no focus owner has been recorded
			// yet.
			if (exComponenteSelezionato != null)
			{
				// Deferred with invokeLater so the focus request runs after the activation event
				// has been handled.
				SwingUtilities.invokeLater(new Runnable()
				{

					@Override
					public void run()
					{
						exComponenteSelezionato.requestFocusInWindow();
					}
				});
			}
		}

		@Override
		public void internalFrameDeactivated(InternalFrameEvent e)
		{
			// Records whatever component holds keyboard focus at the moment of deactivation, which
			// is the one refocused next time.
			exComponenteSelezionato = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			// Hiding on deactivation makes the panel vanish as soon as another frame is activated.
			setVisible(false);
		}

	}

	private class StampaAvanzataRicetteActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Hidden before the call so the panel is already gone when the printing feature opens.
			setVisible(false);
			Sessione.stampaAvanzataRicette();
		}

	}

	private class NotaAccreditoActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			setVisible(false);
			// The invoicing feature is opened in credit-note mode through
			// TipoFattura.NOTADIACCREDITO.
			Sessione.fatturazione(TipoFattura.NOTADIACCREDITO);
		}

	}

	private class RischiCardiovascolariActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			setVisible(false);
			Sessione.rischiCardiovascolari();
		}

	}

	private class PianiTerapeuticiActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			setVisible(false);
			Sessione.pianiTerapeutici();
		}

	}

	private class DocumentiActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// Does not hide the frame; it stays visible until it is deactivated.
			Sessione.documenti();
		}

	}

	private class ContinuativiActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			setVisible(false);
			Sessione.continuativi();
		}

	}

	private class BmiActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			setVisible(false);
			Sessione.bmi();
		}

	}

	private class AllergieActionListener implements ActionListener
	{

		@Override
		public void actionPerformed(ActionEvent e)
		{
			setVisible(false);
			Sessione.allergie();
		}

	}

	/**
	 * Final: each button is created once in the constructor and never replaced.
	 */
	private final JButton stampaAvanzataRicette, rischiCardiovascolari, pianiTerapeutici, documenti, continuativi, bmi, allergie, notaAccredito;

	public VariePulsanti()
	{
		// Height 340 fits the eight 30-pixel buttons placed 35 pixels apart from y=20; the last
		// one ends at 265+30=295.
		setSize(245, 340);
		setTitle("Varie");
		setResizable(false);
		getContentPane().setLayout(null);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		// HIDE_ON_CLOSE keeps the instance and its buttons for reuse after the close button is
		// pressed.
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
		addInternalFrameListener(new ThisInternalFrameListener());

		allergie = new JButton();
		allergie.addActionListener(new AllergieActionListener());
		// Each button has a distinct Alt mnemonic: A, B, C, O, N, P, R and S.
		allergie.setMnemonic(KeyEvent.VK_A);
		allergie.setHorizontalTextPosition(SwingConstants.RIGHT);
		allergie.setHorizontalAlignment(SwingConstants.LEFT);
		allergie.setBounds(20, 20, 200, 30);
		allergie.setText("Allergie");
		getContentPane().add(allergie);

		bmi = new JButton();
		bmi.addActionListener(new BmiActionListener());
		bmi.setMnemonic(KeyEvent.VK_B);
		bmi.setHorizontalTextPosition(SwingConstants.RIGHT);
		bmi.setHorizontalAlignment(SwingConstants.LEFT);
		bmi.setText("BMI");
		bmi.setBounds(20, 55, 200, 30);
		getContentPane().add(bmi);

		continuativi = new JButton();
		continuativi.addActionListener(new ContinuativiActionListener());
		continuativi.setMnemonic(KeyEvent.VK_C);
		continuativi.setHorizontalTextPosition(SwingConstants.RIGHT);
		continuativi.setHorizontalAlignment(SwingConstants.LEFT);
		continuativi.setBounds(20, 90, 200, 30);
		continuativi.setText("Continuativi");
		getContentPane().add(continuativi);

		documenti = new JButton();
		documenti.addActionListener(new DocumentiActionListener());
		documenti.setMnemonic(KeyEvent.VK_O);
		documenti.setHorizontalTextPosition(SwingConstants.RIGHT);
		documenti.setHorizontalAlignment(SwingConstants.LEFT);
		documenti.setText("Documenti");
		documenti.setBounds(20, 125, 200, 30);
		getContentPane().add(documenti);

		notaAccredito = new JButton();
		notaAccredito.addActionListener(new NotaAccreditoActionListener());
		notaAccredito.setMnemonic(KeyEvent.VK_N);
		notaAccredito.setHorizontalTextPosition(SwingConstants.RIGHT);
		notaAccredito.setHorizontalAlignment(SwingConstants.LEFT);
		notaAccredito.setBounds(20, 160, 200, 30);
		notaAccredito.setText("Nota di accredito");
		getContentPane().add(notaAccredito);

		pianiTerapeutici = new JButton();
		pianiTerapeutici.addActionListener(new PianiTerapeuticiActionListener());
		pianiTerapeutici.setMnemonic(KeyEvent.VK_P);
		pianiTerapeutici.setHorizontalTextPosition(SwingConstants.RIGHT);
		pianiTerapeutici.setHorizontalAlignment(SwingConstants.LEFT);
		pianiTerapeutici.setText("Piani terapeutici");
		pianiTerapeutici.setBounds(20, 195, 200, 30);
		getContentPane().add(pianiTerapeutici);

		rischiCardiovascolari = new JButton();
		rischiCardiovascolari.addActionListener(new RischiCardiovascolariActionListener());
		rischiCardiovascolari.setMnemonic(KeyEvent.VK_R);
		rischiCardiovascolari.setHorizontalTextPosition(SwingConstants.RIGHT);
		rischiCardiovascolari.setHorizontalAlignment(SwingConstants.LEFT);
		rischiCardiovascolari.setText("Rischi cardiovascolari");
		rischiCardiovascolari.setBounds(20, 230, 200, 30);
		getContentPane().add(rischiCardiovascolari);

		stampaAvanzataRicette = new JButton();
		stampaAvanzataRicette.addActionListener(new StampaAvanzataRicetteActionListener());
		stampaAvanzataRicette.setMnemonic(KeyEvent.VK_S);
		stampaAvanzataRicette.setHorizontalTextPosition(SwingConstants.RIGHT);
		stampaAvanzataRicette.setHorizontalAlignment(SwingConstants.LEFT);
		stampaAvanzataRicette.setBounds(20, 265, 200, 30);
		stampaAvanzataRicette.setText("Stampa avanzata ricette");
		getContentPane().add(stampaAvanzataRicette);
	}

}
