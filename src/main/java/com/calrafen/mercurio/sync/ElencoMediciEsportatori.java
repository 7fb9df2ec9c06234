/*
 * Holds one MedicoUtente in medicoEsportatore through a plain getter and setter; the field stays
 * null until set.
 */
package com.calrafen.mercurio.sync;

import com.calrafen.mercurio.model.MedicoUtente;

public class ElencoMediciEsportatori {
	
	private MedicoUtente medicoEsportatore;

	public MedicoUtente getMedicoEsportatore() {
		return medicoEsportatore;
	}
	
	public void setMedicoEsportatore(MedicoUtente medicoEsportatore) {
		this.medicoEsportatore = medicoEsportatore;
	}

}
