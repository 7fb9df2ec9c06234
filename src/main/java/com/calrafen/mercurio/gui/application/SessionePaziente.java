/*
 * Holds one patient's working context: the patient, its transfer objects, the current visit, one
 * main PrincipalForm and a list of other Forms opened for that patient. set links the main form
 * back to this session and keeps it out of the list. aggiungi and rimuovi maintain the list
 * without duplicates. nascondi and mostra hide or show the main form and every listed form
 * together.
 */
package com.calrafen.mercurio.gui.application;

import com.calrafen.mercurio.gui.Form;
import com.calrafen.mercurio.gui.PrincipalForm;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.to.PazienteCodiceFiscaleTO;
import com.calrafen.mercurio.to.PazienteTO;

import java.util.ArrayList;
import java.util.List;

public class SessionePaziente {
	
	private Paziente paziente;
	
	private PazienteTO pazienteTO;
	
	private PazienteCodiceFiscaleTO pazienteCodiceFiscaleTO;
	
	private Visita visita;
	
	private PrincipalForm maschera;
	
	private List<Form> maschere = new ArrayList<Form>();
	
	public SessionePaziente(Paziente paziente, PazienteTO pazienteTO, PazienteCodiceFiscaleTO pazienteCodiceFiscaleTO, Visita visita) {
		this.paziente = paziente;
		this.pazienteTO = pazienteTO;
		this.pazienteCodiceFiscaleTO = pazienteCodiceFiscaleTO;
		this.visita = visita;
	}
	
	public void set(PrincipalForm form) {
		maschera = form;
		// A null form clears the main form and leaves the list unchanged.
		if (maschera != null) {
			maschera.setSessionePaziente(this);
			// Keeping the main form out of the list stops nascondi and mostra from toggling it
			// twice.
			rimuovi(maschera);
		}
	}
	
	public void aggiungi(Form form) {
		// Adding a form that is already listed does nothing, so it keeps its original position.
		if (!maschere.contains(form)) {
			maschere.add(form);
		}
	}
	
	public void rimuovi(Form form) {
		if (maschere.contains(form)) {
			maschere.remove(form);
		}
	}
	
	public void nascondi() {
		if (maschera != null) {
			maschera.setVisible(false);
		}
		for (Form form : maschere) {
			form.setVisible(false);
		}
	}
	
	public void mostra() {
		if (maschera != null) {
			maschera.setVisible(true);
		}
		for (Form form : maschere) {
			form.setVisible(true);
		}
	}
	
	public Paziente getPaziente() {
		return paziente;
	}
	
	public PazienteTO getPazienteTO() {
		return pazienteTO;
	}
	
	public PazienteCodiceFiscaleTO getPazienteCodiceFiscaleTO() {
		return pazienteCodiceFiscaleTO;
	}
	
	public Visita getVisita() {
		return visita;
	}
	
	public PrincipalForm getMaschera() {
		return maschera;
	}
	
	public boolean hasMaschere() {
		return !maschere.isEmpty();
	}
	
	public boolean hasMaschera(Class<? extends Form> mascheraClass) {
		return getMaschera(mascheraClass) != null;
	}
	
	public Form getMaschera(Class<? extends Form> mascheraClass) {
		for (Form form : maschere) {
			// Classes are compared exactly, so a subclass of mascheraClass does not match; the
			// earliest-added form of that class wins.
			if (form.getClass() == mascheraClass) {
				return form;
			}
		}
		return null;
	}
	
	/**
	 * Ritorna l'ultima maschera aperta. <br>
	 * Sconsigliato l'utilizzo se le maschere aperte sono più di una.
	 */
	public Form getUltimaMaschera() {
		// Throws IndexOutOfBoundsException when the list is empty, so check hasMaschere first. A
		// form added again does not move, so the last element is the latest newly added form still
		// listed.
		return maschere.get(maschere.size() - 1);
	}
}
