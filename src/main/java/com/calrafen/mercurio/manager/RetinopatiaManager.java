/*
 * Creates, updates and deletes a retinopathy record tied to a visit, through the ManagerRW base.
 * Both save and delete keep the visit's retinopathy list in step with the row, then stamp the
 * visit's last-modified time and save the visit.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Retinopatia;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RetinopatiaTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class RetinopatiaManager extends ManagerRW<Retinopatia, RetinopatiaTO> {

	/**
	 * Starts a new record whose TO points to the given visit; the other constructor wraps an
	 * existing record instead.
	 */
	public RetinopatiaManager(Visita visita) {
		super(Retinopatia.class, RetinopatiaTO.class);
		getTO().setVisita(visita);
	}

	public RetinopatiaManager(Retinopatia retinopatia) {
		super(Retinopatia.class, RetinopatiaTO.class, retinopatia);
	}

	@Override
	protected void validate() throws Exception {
		// Checks run in the order data, valore, visita, so only the first missing field is
		// reported.
		if (getTO().getData() == null) {
			throw new Exception("Data obbligatoria");
		}
		if (getTO().getValore() == null) {
			throw new Exception("Valore obbligatorio");
		}
		if (getTO().getVisita() == null) {
			throw new Exception("Visita obbligatoria");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The retinopathy is detached from its visit, and the visit is stamped and saved before
		// the row itself is deleted.
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getRetinopatie().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		if (getMODEL().getVisita().getRetinopatie() == null) {
			getMODEL().getVisita().setRetinopatie(new ArrayList<Retinopatia>());
		}
		// A row not yet in the visit's list is only added to it and is not passed to super.save; a
		// row already in the list goes through super.save. Either way the visit save below
		// follows.
		if (!getMODEL().getVisita().getRetinopatie().contains(getMODEL())) {
			getMODEL().getVisita().getRetinopatie().add(getMODEL());
		} else {
			super.save();
		}
		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}

}
