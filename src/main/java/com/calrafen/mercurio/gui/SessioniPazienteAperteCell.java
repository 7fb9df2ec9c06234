/*
 * A panel draws one row of the open-sessions table. It has an icon that shows only when the
 * session's mask is a PazienteInserimento, a line with surname and name, and a line with the
 * codice fiscale. It is built from scratch from a SessionePaziente each time a row is rendered.
 * The layout is null, with fixed bounds sized to 247×40.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.SessionePaziente;
import com.calrafen.mercurio.gui.ui.Costanti;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class SessioniPazienteAperteCell extends JPanel {
	
	private JLabel nuovo;
	private JLabel cognomeNome;
	private JLabel codiceFiscale;
	
	public SessioniPazienteAperteCell(SessionePaziente sessionePaziente) {
		super();
		
		setSize(new Dimension(247, 40));
		setLayout(null);
		
		nuovo = new JLabel();
		nuovo.setToolTipText("Paziente non ancora salvato");
		nuovo.setHorizontalTextPosition(SwingConstants.CENTER);
		nuovo.setHorizontalAlignment(SwingConstants.CENTER);
		nuovo.setBounds(5, 5, 30, 30);
		nuovo.setIcon(Costanti.ICONANEW);
		add(nuovo);
		
		cognomeNome = new JLabel();
		cognomeNome.setBounds(40, 5, 202, 15);
		add(cognomeNome);
		
		codiceFiscale = new JLabel();
		codiceFiscale.setBounds(40, 20, 202, 15);
		add(codiceFiscale);
		
		// Null values become empty strings and other values are trimmed, so the joining rule below
		// only has to check for empty strings.
		String sCognome = sessionePaziente.getPazienteTO().getCognome() == null ? "" : sessionePaziente.getPazienteTO().getCognome().trim();
		String sNome = sessionePaziente.getPazienteTO().getNome() == null ? "" : sessionePaziente.getPazienteTO().getNome().trim();
		String sCodiceFiscale = sessionePaziente.getPazienteCodiceFiscaleTO().getCodice() == null ? "" : sessionePaziente.getPazienteCodiceFiscaleTO().getCodice().trim();
		
		// The space is added only when both parts are present: "X" and "Y" give "X Y", "" and "Y"
		// give "Y", and "X" and "" give "X".
		cognomeNome.setText(sCognome + (sNome.equals("") ? "" : (sCognome.equals("") ? "" : " ") + sNome));
		codiceFiscale.setText(sCodiceFiscale);
		nuovo.setVisible(sessionePaziente.getMaschera() instanceof PazienteInserimento);
		
	}
	
	/**
	 * Only the two text labels follow the renderer's colour. The null checks are needed because
	 * the superclass constructor can call this method before the labels exist.
	 */
	@Override
	public void setForeground(Color c) {
		super.setForeground(c);
		if (cognomeNome != null) {
			cognomeNome.setForeground(c);
		}
		if (codiceFiscale != null) {
			codiceFiscale.setForeground(c);
		}
	}

}
