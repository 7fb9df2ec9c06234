/*
 * Read-only manager for SSN certificates, built either from the two classes alone or around an
 * existing certificate; its deprecated nested UpdateManager handles writes and only adds a check
 * that codice and descrizione are filled.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CertificatoSsn;
import com.calrafen.mercurio.to.CertificatoSsnTO;
import com.calrafen.mercurio.util.UtilitaString;

public class CertificatoSsnManager extends ManagerRO<CertificatoSsn, CertificatoSsnTO> {
	
	/**
	 * Validate is the only override here, so save and delete keep the ManagerFiller behavior,
	 * unlike the category managers.
	 */
	@Deprecated
	public static class UpdateManager extends ManagerFiller<CertificatoSsn, CertificatoSsnTO> {
		
		public UpdateManager() {
			super(CertificatoSsn.class, CertificatoSsnTO.class);
		}
		
		public UpdateManager(CertificatoSsn certificatoSsn) {
			super(CertificatoSsn.class, CertificatoSsnTO.class, certificatoSsn);
		}
		
		@Override
		protected void validate() throws Exception {
			// Codice is checked first, so when both fields are missing only its message is raised.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
	}
	
	public CertificatoSsnManager() {
		super(CertificatoSsn.class, CertificatoSsnTO.class);
	}
	
	/**
	 * Wraps an existing certificate instead of starting without one.
	 */
	public CertificatoSsnManager(CertificatoSsn certificatoSsn) {
		super(CertificatoSsn.class, CertificatoSsnTO.class, certificatoSsn);
	}
}
