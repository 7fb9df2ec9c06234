/*
 * Provides a read-only manager for the links between an exemption and an accertamento. The
 * deprecated UpdateManager writes these links and keeps the accertamento's esenzioni list in step.
 * A new link is saved by adding it to the list and saving the accertamento; an existing link goes
 * through the base save only.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.EsenzioneAccertamento;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.EsenzioneAccertamentoTO;

import java.util.ArrayList;

public class EsenzioneAccertamentoManager extends ManagerRO<EsenzioneAccertamento, EsenzioneAccertamentoTO> {

	public EsenzioneAccertamentoManager() {
		super(EsenzioneAccertamento.class, EsenzioneAccertamentoTO.class);
	}

	public EsenzioneAccertamentoManager(final EsenzioneAccertamento esenzionePaziente) {
		super(EsenzioneAccertamento.class, EsenzioneAccertamentoTO.class, esenzionePaziente);
	}

	@Deprecated
	public static class UpdateManager extends ManagerFiller<EsenzioneAccertamento, EsenzioneAccertamentoTO> {

		/**
		 * This service is created lazily by getAccertamentoService.
		 */
		private ServiceFiller<Accertamento> accertamentoService;

		public UpdateManager() {
			super(EsenzioneAccertamento.class, EsenzioneAccertamentoTO.class);
		}

		public UpdateManager(final EsenzioneAccertamento esenzionePaziente) {
			super(EsenzioneAccertamento.class, EsenzioneAccertamentoTO.class, esenzionePaziente);
		}

		@Override
		protected void validate() throws Exception {
			// The exemption is checked before the accertamento, so only the first missing one is
			// reported.
			if (getTO().getEsenzione() == null) {
				throw new Exception("Esenzione obbligatoria");
			}
			if (getTO().getAccertamento() == null) {
				throw new Exception("Accertamento obbligatorio");
			}
		}

		@Override
		protected void delete() throws Exception {
			// Assumes the accertamento's esenzioni list is non-null. The accertamento is saved
			// before the exemption is deleted.
			// The accertamento is read first: removing the row from its list clears its accertamento.
			final Accertamento accertamento = getMODEL().getAccertamento();
			accertamento.getEsenzioni().remove(getMODEL());
			getAccertamentoService().save(accertamento);
			super.delete();
		}

		@Override
		protected void save() throws Exception {
			// Save works on the accertamento held by the TO, while delete uses the one held by the
			// model.
			if (getTO().getAccertamento().getEsenzioni() == null) {
				getTO().getAccertamento().setEsenzioni(new ArrayList<EsenzioneAccertamento>());
			}

			// A new link is added to the list and the accertamento saved, without calling
			// super.save(). An existing link is saved only through the base, and the accertamento
			// is not saved again.
			if (!getTO().getAccertamento().getEsenzioni().contains(getMODEL())) {
				getTO().getAccertamento().getEsenzioni().add(getMODEL());
				getAccertamentoService().save(getTO().getAccertamento());
			} else {
				super.save();
			}
		}

		/**
		 * The service is built on the first call and reused on later calls.
		 */
		private ServiceFiller<Accertamento> getAccertamentoService() {
			accertamentoService = (accertamentoService == null ? new ServiceFiller<Accertamento>(Accertamento.class) : accertamentoService);
			return accertamentoService;
		}

	}
}
