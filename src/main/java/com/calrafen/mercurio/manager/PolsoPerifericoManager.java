/*
 * Manages peripheral pulse readings attached to a visit. Validation needs a date, a visit and at
 * least one of six pulse values. Save and delete keep the visit's list of pulses and its
 * last-modified date in step, saving the visit through Services.visitaService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.PolsoPeriferico;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PolsoPerifericoTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class PolsoPerifericoManager extends ManagerRW<PolsoPeriferico, PolsoPerifericoTO> {
    public PolsoPerifericoManager(Visita visita) {
        super(PolsoPeriferico.class, PolsoPerifericoTO.class);
        getTO().setVisita(visita);
    }

    public PolsoPerifericoManager(PolsoPeriferico polsoPeriferico) {
        super(PolsoPeriferico.class, PolsoPerifericoTO.class, polsoPeriferico);
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getData() == null) {
            throw new Exception("Data obbligatoria");
        }
        if (getTO().getVisita() == null) {
            throw new Exception("Visita obbligatoria");
        }

        // The six checks are OR-ed together, so setting any single value, for example only
        // radialeSX, is enough, while all six null is rejected.
        boolean almenoUnPolso = false;

        almenoUnPolso |= getTO().getCarotideoDX() != null;
        almenoUnPolso |= getTO().getCarotideoSX() != null;
        almenoUnPolso |= getTO().getRadialeDX() != null;
        almenoUnPolso |= getTO().getRadialeSX() != null;
        almenoUnPolso |= getTO().getPedideoDX() != null;
        almenoUnPolso |= getTO().getPedideoSX() != null;

        if (!almenoUnPolso)
            throw new Exception("Obbligatorio almeno un polso");
    }

    @Override
    protected void delete() throws Exception {
        // The pulse is removed from the visit, and the visit is stamped and saved, before the
        // pulse is deleted.
        // The visita is read first: removing the row from its list clears its visita.
        final Visita visita = getMODEL().getVisita();
        visita.getPolsiPeriferici().remove(getMODEL());
        visita.setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(visita);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        if (getMODEL().getVisita().getPolsiPeriferici() == null) {
            getMODEL().getVisita().setPolsiPeriferici(new ArrayList<PolsoPeriferico>());
        }
        // A new reading is only appended to the visit's list; super.save runs only for a reading
        // already present.
        if (!getMODEL().getVisita().getPolsiPeriferici().contains(getMODEL())) {
            getMODEL().getVisita().getPolsiPeriferici().add(getMODEL());
        } else {
            super.save();
        }
        // Unlike the save methods in the other managers here, this one sets the visit's date and
        // saves the visit once, after either branch.
        getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(getMODEL().getVisita());
    }
}
