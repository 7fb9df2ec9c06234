/*
 * Shows a borderless splash window with a logo and an indeterminate progress bar. start launches a
 * Start thread that creates and shows the window, polls every 10 ms until stop hides it, and then
 * disposes it. The one static instance is shared by that thread, stop and getPositionAndSize.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public class Inizializzazione extends JFrame {
	
	private static class Start extends Thread {
		
		@Override
		public void run() {
			inizializzazione = new Inizializzazione();
			inizializzazione.setVisible(true);
			// Interruptions of the sleep are ignored, so polling simply resumes.
			while (inizializzazione.isVisible()) {
			try {
				sleep(10);
			} catch (Exception e) {
				}
			}
			inizializzazione.dispose();
		}
	}
	
	private static Inizializzazione inizializzazione;
	private JProgressBar progressBar;
	private JLabel label;
	
	public Inizializzazione() {
		setBounds(100, 100, 320, 75);
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Caricamento ...");
		setUndecorated(true);
		setResizable(false);
		setFocusable(false);
		setFocusableWindowState(false);
		setLocationRelativeTo(null);
		setIconImage(Costanti.LOGOFINESTRAIMAGE);
		
		label = new JLabel();
		label.setBorder(new BevelBorder(BevelBorder.RAISED));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setIcon(Costanti.LOGOAPERTURA);
		getContentPane().add(label, BorderLayout.CENTER);
		
		progressBar = new JProgressBar();
		progressBar.setBorder(new EmptyBorder(0, 0, 0, 0));
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(0, 15));
		getContentPane().add(progressBar, BorderLayout.NORTH);
	}
	
	public static void start() {
		new Start().start();
	}
	
	public static void stop() {
		// Must come after the Start thread has created the instance; before that the static field
		// is null and this call throws NullPointerException.
		inizializzazione.setVisible(false);
	}
	
	public static Rectangle getPositionAndSize() {
		// Returns null before the window exists; otherwise it returns a new Rectangle built from
		// the current location and size.
		return inizializzazione == null ? null : new Rectangle(inizializzazione.getLocation(), inizializzazione.getSize());
	}
}
