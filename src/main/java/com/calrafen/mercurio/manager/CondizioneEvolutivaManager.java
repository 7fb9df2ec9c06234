/*
 * Read-only manager for CondizioneEvolutiva whose no-argument getElenco always asks for ordering
 * by description. A deprecated nested UpdateManager rejects records that lack a code or a
 * description.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CondizioneEvolutiva;
import com.calrafen.mercurio.to.CondizioneEvolutivaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.List;

/**
 * Manager per la condizione evolutiva.
 * <p>
 * Questa classe consente la gestione della condizione evolutiva.
 * 
 * @see CondizioneEvolutiva
 * @see CondizioneEvolutivaTO
 */
public class CondizioneEvolutivaManager extends ManagerRO<CondizioneEvolutiva, CondizioneEvolutivaTO> {

	@Deprecated
	public static class UpdateManager extends ManagerFiller<CondizioneEvolutiva, CondizioneEvolutivaTO> {

		/**
		 * This is the only constructor, so this filler cannot be built around an existing
		 * CondizioneEvolutiva.
		 */
		public UpdateManager() {
			super(CondizioneEvolutiva.class, CondizioneEvolutivaTO.class);
		}

		@Override
		protected void validate() throws Exception {
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}

	public CondizioneEvolutivaManager() {
		super(CondizioneEvolutiva.class, CondizioneEvolutivaTO.class);
	}

	@Override
	public List<CondizioneEvolutiva> getElenco() {
		// The ordering clause "descrizione ascending" is passed to the inherited
		// getElenco(String).
		return super.getElenco("descrizione ascending");
	}
}
