/*
 * Modal dialog wrapping a therapeutic plan panel, built either for a new plan from a product or
 * for a renewal of an existing plan. isUnsaved and save delegate to the panel. When the panel's
 * save is pressed, salvaPressed marks the dialog as saved and hides it, so the caller checks
 * isSalvato afterwards.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.Prodotto;

import java.awt.AWTEvent;

public class ProdottoPrescrizionePianoTerapeutico extends Modal implements PianoTerapeuticoPannello.SalvaListener{

	private boolean salvato = false;
	
	private PianoTerapeuticoPannello pianoTerapeuticoPannello;

	public ProdottoPrescrizionePianoTerapeutico(Paziente paziente, Prodotto prodotto) {

		this();
		pianoTerapeuticoPannello = new PianoTerapeuticoPannello(paziente,prodotto);
		pianoTerapeuticoPannello.addSalveListener(this);
		getContentPane().add(pianoTerapeuticoPannello);
		this.pack();
	}

	public ProdottoPrescrizionePianoTerapeutico(Paziente paziente, PianoTerapeutico pianoTerapeuticoRinnovo) {
		
		this();
		pianoTerapeuticoPannello = new PianoTerapeuticoPannello(paziente,pianoTerapeuticoRinnovo);
		pianoTerapeuticoPannello.addSalveListener(this);
		getContentPane().add(pianoTerapeuticoPannello);
		this.pack();
	}
	/**
	 * Only sets the title; the panel is null until the public constructor creates it.
	 */
	private ProdottoPrescrizionePianoTerapeutico() {
		this.setTitle("Piano terapeutico");
	}
	
	protected boolean isUnsaved() {
		return pianoTerapeuticoPannello.isUnsaved();
	}
	protected void save() throws Exception {
		pianoTerapeuticoPannello.save();
	}
	public boolean isSalvato(){
		return salvato;
	}
	public void salvaPressed(AWTEvent e) {
		salvato = true;
		setVisible(false);
	}
}
