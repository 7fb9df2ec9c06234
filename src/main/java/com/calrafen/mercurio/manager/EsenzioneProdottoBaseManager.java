/*
 * Provides a read-only manager for the links between an exemption and a base product. The
 * deprecated UpdateManager writes these links and keeps the product's esenzioni list in step. A
 * new link is saved by adding it to the list and saving the product through a lazily created
 * Prodotto service; an existing link uses the base save only.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.EsenzioneProdottoBase;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.EsenzioneProdottoBaseTO;

import java.util.ArrayList;

public class EsenzioneProdottoBaseManager extends ManagerRO<EsenzioneProdottoBase, EsenzioneProdottoBaseTO> {

	public EsenzioneProdottoBaseManager() {
		super(EsenzioneProdottoBase.class, EsenzioneProdottoBaseTO.class);
	}

	public EsenzioneProdottoBaseManager(final EsenzioneProdottoBase esenzionePaziente) {
		super(EsenzioneProdottoBase.class, EsenzioneProdottoBaseTO.class, esenzionePaziente);
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<EsenzioneProdottoBase, EsenzioneProdottoBaseTO> {

		/**
		 * This service is created on first use by getProdottoService.
		 */
		private ServiceFiller<Prodotto> prodottoService;

		public UpdateManager() {
			super(EsenzioneProdottoBase.class, EsenzioneProdottoBaseTO.class);
		}

		public UpdateManager(final EsenzioneProdottoBase esenzionePaziente) {
			super(EsenzioneProdottoBase.class, EsenzioneProdottoBaseTO.class, esenzionePaziente);
		}

		@Override
		protected void validate() throws Exception {
			// The exemption is checked before the product, so only the first missing one is
			// reported.
			if (getTO().getEsenzione() == null) {
				throw new Exception("Esenzione obbligatoria");
			}
			if (getTO().getProdottoBase() == null) {
				throw new Exception("Prodotto obbligatorio");
			}
		}

		@Override
		protected void delete() throws Exception {
			// Assumes the product's esenzioni list is non-null. The product is saved before the
			// exemption is deleted.
			// The prodotto is read first: removing the row from its list clears its prodotto.
			final ProdottoBase prodottoBase = getMODEL().getProdottoBase();
			prodottoBase.getEsenzioni().remove(getMODEL());
			getProdottoService().save(prodottoBase);
			super.delete();
		}

		@Override
		protected void save() throws Exception {
			// Save reads the product from the TO, while delete reads it from the model.
			if (getTO().getProdottoBase().getEsenzioni() == null) {
				getTO().getProdottoBase().setEsenzioni(new ArrayList<EsenzioneProdottoBase>());
			}

			// A new link is added to the list and the product saved, without calling super.save().
			// An existing link is saved only through the base, and the product is not saved again.
			if (!getTO().getProdottoBase().getEsenzioni().contains(getMODEL())) {
				getTO().getProdottoBase().getEsenzioni().add(getMODEL());
				getProdottoService().save(getTO().getProdottoBase());
			} else {
				super.save();
			}
		}

		/**
		 * The service is built on the first call and reused on later calls.
		 */
		private ServiceFiller<Prodotto> getProdottoService() {
			prodottoService = (prodottoService == null ? new ServiceFiller<Prodotto>(Prodotto.class) : prodottoService);
			return prodottoService;
		}

	}
}
