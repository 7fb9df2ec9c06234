/*
 * Concrete FatturaRigaTO that implements the abstract descrizione accessors with its own private
 * field and adds a PrestazioneErogata reference.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.PrestazioneErogata;

/**
 * TO dedicato alla classe {@link FatturaRigaPrestazioneErogata}
 */
public class FatturaRigaPrestazioneErogataTO extends FatturaRigaTO {

	/**
	 * Storage for the accessors that FatturaRigaTO leaves abstract. The parent has no descrizione
	 * field, so this field is the only place the value lives.
	 */
	private String descrizione;

	private PrestazioneErogata prestazioneErogata;

	@Override
	public String getDescrizione() {
		return this.descrizione;
	}

	@Override
	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public PrestazioneErogata getPrestazioneErogata() {
		return this.prestazioneErogata;
	}

	public void setPrestazioneErogata(PrestazioneErogata prestazioneErogata) {
		this.prestazioneErogata = prestazioneErogata;
	}
}
