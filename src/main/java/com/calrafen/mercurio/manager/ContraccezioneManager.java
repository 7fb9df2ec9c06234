package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Contraccezione;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ContraccezioneTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Manager per la contraccezione.
 * <p>
 * Questa classe consente la gestione della contraccezione.
 * 
 * @see Contraccezione
 * @see ContraccezioneTO
 */
public class ContraccezioneManager extends ManagerRW<Contraccezione, ContraccezioneTO> {

	/**
	 * Crea un nuovo manager.
	 * 
	 * @param anamnesiGinecologica l'anamnesi ginecologica a cui riferisce il nuovo manager.
	 */
	public ContraccezioneManager(final AnamnesiGinecologica anamnesiGinecologica) {
		super(Contraccezione.class, ContraccezioneTO.class);
		// Only the transfer object gets the anamnesis; the model joins its list on save.
		getTO().setAnamnesiGinecologica(anamnesiGinecologica);
	}

	/**
	 * Crea un manager per l'oggetto specificato.
	 * 
	 * @param contraccezione l'oggetto da caricare nel manager.
	 */
	public ContraccezioneManager(final Contraccezione contraccezione) {
		super(Contraccezione.class, ContraccezioneTO.class, contraccezione);
	}

	@Override
	protected void validate() throws Exception {
		// Only the type is required.
		if (getTO().getTipo() == null) {
			throw new Exception("Tipo obbligatorio");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The contraception leaves the anamnesis list and the anamnesis is saved with a new
		// modification date before the row itself is deleted.
		// The anamnesi is read first: removing the row from its list clears its anamnesi.
		final AnamnesiGinecologica anamnesiGinecologica = getMODEL().getAnamnesiGinecologica();
		anamnesiGinecologica.getContraccezioni().remove(getMODEL());
		anamnesiGinecologica.setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.anamnesiGinecologicaService.save(anamnesiGinecologica);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// An anamnesis with no list gets an empty one first. A new entry is only added to it, with
		// no super.save(); an existing one is saved directly. The anamnesis is saved in both
		// cases.
		if (getMODEL().getAnamnesiGinecologica().getContraccezioni() == null) {
			getMODEL().getAnamnesiGinecologica().setContraccezioni(new ArrayList<Contraccezione>());
		}
		if (!getMODEL().getAnamnesiGinecologica().getContraccezioni().contains(getMODEL())) {
			getMODEL().getAnamnesiGinecologica().getContraccezioni().add(getMODEL());
		} else {
			super.save();
		}
		getMODEL().getAnamnesiGinecologica().setDataUltimaModifica(new GregorianCalendar().getTime());
		Services.anamnesiGinecologicaService.save(getMODEL().getAnamnesiGinecologica());
	}
}
