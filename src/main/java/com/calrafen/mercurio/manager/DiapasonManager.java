package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Diapason;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.DiapasonTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Manager per il diapason.
 * <p>
 * Questa classe consente la gestione del diapason.
 * 
 * @see Diapason
 * @see DiapasonTO
 */
public class DiapasonManager extends ManagerRW<Diapason, DiapasonTO> {

	/**
	 * Crea un nuovo manager.
	 * 
	 * @param visita la visita a cui riferisce il nuovo manager.
	 */
	public DiapasonManager(final Visita visita) {
		super(Diapason.class, DiapasonTO.class);
		getTO().setVisita(visita);
	}

	/**
	 * Crea un manager per l'oggetto specificato.
	 * 
	 * @param diapason l'oggetto da caricare nel manager.
	 */
	public DiapasonManager(final Diapason diapason) {
		super(Diapason.class, DiapasonTO.class, diapason);
	}

	@Override
	protected void validate() throws Exception {
		// Date, value and visit are checked in this order.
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
		// The reading leaves the visit's list and the visit is saved with a new modification date
		// before the row is deleted.
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getDiapason().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// The visit gets an empty list if it has none. A new reading is only added to it; an
		// existing one is saved directly. The visit is saved in both cases.
		if (getMODEL().getVisita().getDiapason() == null) {
			getMODEL().getVisita().setDiapason(new ArrayList<Diapason>());
		}
		if (!getMODEL().getVisita().getDiapason().contains(getMODEL())) {
			getMODEL().getVisita().getDiapason().add(getMODEL());
		} else {
			super.save();
		}
		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}
}
