package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CirconferenzaAddominale;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.CirconferenzaAddominaleTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Manager per la circonferenza addominale.
 * <p>
 * Questa classe consente la gestione della circonferenza addominale.
 * 
 * @see CirconferenzaAddominale
 * @see CirconferenzaAddominaleTO
 */
public class CirconferenzaAddominaleManager extends ManagerRW<CirconferenzaAddominale, CirconferenzaAddominaleTO> {

	/**
	 * Il numero di decimali utilizzati per la lunghezza.
	 */
	public static final int DECIMALI_LUNGHEZZA = 1;

	/**
	 * Crea un nuovo manager.
	 * 
	 * @param visita la visita a cui riferisce il nuovo oggetto.
	 */
	public CirconferenzaAddominaleManager(final Visita visita) {
		// Only the transfer object gets the visit here; the model is linked to it when the manager
		// saves.
		super(CirconferenzaAddominale.class, CirconferenzaAddominaleTO.class);
		getTO().setVisita(visita);
	}

	/**
	 * Crea un manager per l'oggetto specificato.
	 * 
	 * @param circonferenzaAddominale l'oggetto da caricare nel manager.
	 */
	public CirconferenzaAddominaleManager(final CirconferenzaAddominale circonferenzaAddominale) {
		super(CirconferenzaAddominale.class, CirconferenzaAddominaleTO.class, circonferenzaAddominale);
	}

	@Override
	protected void validate() throws Exception {
		// Date, length and visit are checked in this order, and only the first missing one is
		// reported.
		if (getTO().getData() == null) {
			throw new Exception("Data obbligatoria");
		}
		if (getTO().getLunghezza() == null) {
			throw new Exception("Lunghezza obbligatoria");
		}
		if (getTO().getVisita() == null) {
			throw new Exception("Visita obbligatoria");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The measurement leaves the visit's list and the visit is saved with a new modification
		// date before the row itself is deleted.
		// The visita is read first: removing the row from its list clears its visita.
		final Visita visita = getMODEL().getVisita();
		visita.getCirconferenzeAddominali().remove(getMODEL());
		visita.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(visita);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// A visit that has no list yet gets an empty one, so the contains check below always has a
		// list to test.
		if (getMODEL().getVisita().getCirconferenzeAddominali() == null) {
			getMODEL().getVisita().setCirconferenzeAddominali(new ArrayList<CirconferenzaAddominale>());
		}
		// A new measurement is only added to the list, with no super.save() here; an already
		// listed one is saved directly. In both cases the visit is then saved.
		if (!getMODEL().getVisita().getCirconferenzeAddominali().contains(getMODEL())) {
			getMODEL().getVisita().getCirconferenzeAddominali().add(getMODEL());
		} else {
			super.save();
		}
		getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.visitaService.save(getMODEL().getVisita());
	}
}
