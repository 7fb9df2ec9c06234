/*
 * Read-write manager for Mime rows owned by an ImpostazioneMedico. A new row is persisted by
 * adding it to the owner's list and saving the owner. A delete removes the row from that list and
 * saves the owner before deleting the row itself.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.Mime;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.MimeTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;

public class MimeManager extends ManagerRW<Mime, MimeTO> {

	/**
	 * For a new row: links the TO to its owner, while save and delete read the owner from the
	 * model.
	 */
	public MimeManager(ImpostazioneMedico impostazioneMedico) {
		super(Mime.class, MimeTO.class);
		getTO().setImpostazioneMedico(impostazioneMedico);
	}

	public MimeManager(Mime bmi) {
		super(Mime.class, MimeTO.class, bmi);
	}

	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getEstensione()) == null) {
			throw new Exception("Estensione obbligatoria");
		}
		if (UtilitaString.valorizeOrNull(getTO().getApplicazione()) == null) {
			throw new Exception("Applicazione obbligatoria");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The impostazione is read first: removing the row from its list clears its impostazione.
		final ImpostazioneMedico impostazioneMedico = getMODEL().getImpostazioneMedico();
		impostazioneMedico.getMime().remove(getMODEL());
		Services.impostazioneMedicoService.save(impostazioneMedico);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// Creates the list when the owner has none yet.
		if (getMODEL().getImpostazioneMedico().getMime() == null) {
			getMODEL().getImpostazioneMedico().setMime(new ArrayList<Mime>());
		}
		// A row not yet in the list is persisted only through the owner, and super.save runs only
		// for rows already in it.
		if (!getMODEL().getImpostazioneMedico().getMime().contains(getMODEL())) {
			getMODEL().getImpostazioneMedico().getMime().add(getMODEL());
			Services.impostazioneMedicoService.save(getMODEL().getImpostazioneMedico());
		} else {
			super.save();
		}
	}
}
