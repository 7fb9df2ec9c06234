/*
 * Binds ServiceWithCodiceDescrizioneRO to Nosologia; nothing beyond the constructor is declared.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Nosologia;

public class NosologiaService extends ServiceWithCodiceDescrizioneRO<Nosologia> {

	public NosologiaService() {
		super(Nosologia.class);
	}

}
