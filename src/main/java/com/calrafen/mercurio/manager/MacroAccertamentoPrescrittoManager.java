/*
 * Links an exam group prescribed during a visit to that visit. Saving keeps the row in the visit's
 * list, and deleting detaches the prescribed exams before removing the row from the visit. Each
 * save or delete stamps the visit's last-modified time and saves the visit through the visit
 * service.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.MacroAccertamentoPrescritto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.MacroAccertamentoPrescrittoTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class MacroAccertamentoPrescrittoManager extends ManagerRW<MacroAccertamentoPrescritto, MacroAccertamentoPrescrittoTO> {

    public MacroAccertamentoPrescrittoManager(final Visita visita) {
        super(MacroAccertamentoPrescritto.class, MacroAccertamentoPrescrittoTO.class);

        getTO().setVisita(visita);
    }

    public MacroAccertamentoPrescrittoManager(final MacroAccertamentoPrescritto macroAccertamentoPrescritto) {
        super(MacroAccertamentoPrescritto.class, MacroAccertamentoPrescrittoTO.class, macroAccertamentoPrescritto);
    }

    @Override
    protected void delete() throws Exception {
        if (getMODEL().getAccertamenti() != null) {
            for (final AccertamentoPrescritto accertamentoPrescritto : getMODEL().getAccertamenti()) {
                final AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager(accertamentoPrescritto);
                accertamentoPrescrittoManager.getMODEL().setMacroAccertamento(null);
                accertamentoPrescrittoManager.save();
            }
        }

        // The model must have a visit here. validate() checks that only on the TO.
        // The visita is read first: removing the row from its list clears its visita.
        final Visita visita = getMODEL().getVisita();
        visita.getMacroAccertamentiPrescritti().remove(getMODEL());
        visita.setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(visita);

        // The row itself is deleted only after the visit has been saved without it.
        super.delete();
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getMacroAccertamento() == null) {
            throw new Exception("Gruppo Accertamento obbligatorio");
        }

        if (getTO().getVisita() == null) {
            throw new Exception("Visita obbligatoria");
        }

    }

    @Override
    protected void save() throws Exception {
        // A visit with no list yet gets an empty one, so the contains() check below cannot fail on
        // null.
        if (getMODEL().getVisita().getMacroAccertamentiPrescritti() == null) {
            getMODEL().getVisita().setMacroAccertamentiPrescritti(new ArrayList<MacroAccertamentoPrescritto>());
        }
        // On the first save the row is only added to the visit's list and the visit is saved;
        // super.save() is not called in this branch.
        if (!getMODEL().getVisita().getMacroAccertamentiPrescritti().contains(getMODEL())) {
            getMODEL().getVisita().getMacroAccertamentiPrescritti().add(getMODEL());
            getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.visitaService.save(getMODEL().getVisita());
        } else {
            // A row already in the list is saved directly, and the visit is then stamped and saved
            // again.
            super.save();
            getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
            Services.visitaService.save(getMODEL().getVisita());
        }
    }
}
