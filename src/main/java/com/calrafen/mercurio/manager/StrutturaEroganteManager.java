/*
 * Reads StrutturaErogante records through the inherited ManagerRO machinery. It lists them ordered
 * by descrizione and looks them up by codice or by descrizione, passing the CONTIENE match type,
 * through the shared Services.strutturaEroganteService. Both lookups turn a service exception into
 * null. The nested UpdateManager is the write side and only adds the rule that codice and
 * descrizione must both be present.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.service.ServiceWithDescrizione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.StrutturaEroganteTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.Collection;
import java.util.List;

public class StrutturaEroganteManager extends ManagerRO<StrutturaErogante, StrutturaEroganteTO> {

	/**
	 * Shared instance built when the class loads, so callers can query without creating their own
	 * manager.
	 */
	public static final StrutturaEroganteManager staticManager = new StrutturaEroganteManager();

	public StrutturaEroganteManager() {
		super(StrutturaErogante.class, StrutturaEroganteTO.class);
	}

	@Override
	public List<StrutturaErogante> getElenco() {
		return super.getElenco("descrizione ascending");
	}

	public StrutturaErogante getByCodice(String codice) {
		try {
			return Services.strutturaEroganteService.loadByCodice(codice);
		} catch (Exception e) {
			// Any exception from the service is swallowed here, so callers must be ready for a
			// null result.
			return null;
		}
	}

	public Collection<StrutturaErogante> getByDescrizione(String descrizione) {
		try {
			return Services.strutturaEroganteService.loadByDescrizione(descrizione, ServiceWithDescrizione.TipoMatch.CONTIENE);
		} catch (Exception e) {
			return null;
		}
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<StrutturaErogante, StrutturaEroganteTO> {

		public UpdateManager() {
			super(StrutturaErogante.class, StrutturaEroganteTO.class);
		}

		@Override
		protected void validate() throws Exception {
			// Codice is checked first, so when both fields are missing the error names only the
			// codice.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			} else if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}
}
