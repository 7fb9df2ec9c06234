package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Counselling;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.CounsellingTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Manager per il counselling.
 * <p>
 * Questa classe consente la gestione del counselling.
 * 
 * @see Counselling
 * @see CounsellingTO
 */
public class CounsellingManager extends ManagerRW<Counselling, CounsellingTO> {

	/**
	 * Crea un nuovo manager.
	 * 
	 * @param visita la visita a cui riferisce il nuovo manager.
	 */
	public CounsellingManager(final Visita visita) {
		super(Counselling.class, CounsellingTO.class);
		getTO().setVisita(visita);
	}

	/**
	 * Crea un manager per l'oggetto specificato.
	 * 
	 * @param counselling l'oggetto da caricare nel manager.
	 */
	public CounsellingManager(final Counselling counselling) {
		super(Counselling.class, CounsellingTO.class, counselling);
	}

	@Override
	protected void validate() throws Exception {
		// Date, topic and visit are checked in this order.
		if (getTO().getData() == null) {
			throw new Exception("Data obbligatoria");
		}
		if (getTO().getArgomento() == null) {
			throw new Exception("Argomento obbligatorio");
		}
		if (getTO().getVisita() == null) {
			throw new Exception("Visita obbligatoria");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The entry leaves the visit's list and the visit is saved with a new modification date
		// before the row is deleted.
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getCounselling().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// The visit gets an empty list if it has none. A new entry is only added to it; an
		// existing one goes through super.save() first. Both branches then save the visit.
		if (getMODEL().getVisita().getCounselling() == null) {
			getMODEL().getVisita().setCounselling(new ArrayList<Counselling>());
		}
		if (!getMODEL().getVisita().getCounselling().contains(getMODEL())) {
			getMODEL().getVisita().getCounselling().add(getMODEL());
			getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.visitaService.save(getMODEL().getVisita());
		} else {
			super.save();
			getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
			Services.visitaService.save(getMODEL().getVisita());
		}
	}
}
