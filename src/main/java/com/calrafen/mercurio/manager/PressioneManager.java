/*
 * Provides read and write handling of Pressione readings, each belonging to a Visita. Validation
 * requires a date, a visit, and minimum and maximum values between 1 and 999; a heart rate, when
 * given, must be in the same range. Saving and deleting go through the owning visit. The reading
 * is added to or removed from the visit's list, the visit's last-modified date is set to now, and
 * the visit is saved with Services.visitaService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.PressioneTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class PressioneManager extends ManagerRW<Pressione, PressioneTO> {

    public PressioneManager(Pressione pressione) {
        super(Pressione.class, PressioneTO.class, pressione);
    }

    /**
     * Starts a new, empty reading already bound to the given visit, so the visit check in validate
     * passes.
     */
    public PressioneManager(Visita visita) {
        super(Pressione.class, PressioneTO.class);
        getTO().setVisita(visita);
    }

    @Override
    protected void validate() throws Exception {
        PressioneTO to = getTO();
        if (to.getData() == null)
            throw new Exception("Data obbligatoria");
        if (to.getVisita() == null)
            throw new Exception("Visita obbligatoria");
        Integer iVMin = to.getValoreMinimo();
        if (iVMin == null)
            throw new Exception("Valore minimo obbligatorio");
        int iValoreMinimo = iVMin.intValue();
        // The accepted range is 1 to 999: both 0 and 1000 are rejected. The minimum and maximum
        // are not compared with each other.
        if (iValoreMinimo <= 0 || iValoreMinimo >= 1000)
            throw new Exception("Valore minimo deve essere compreso tra 0 e 1000 esclusi");
        Integer iVMax = to.getValoreMassimo();
        if (iVMax == null)
            throw new Exception("Valore massimo obbligatorio");
        int iValoreMassimo = iVMax.intValue();
        if (iValoreMassimo <= 0 || iValoreMassimo >= 1000)
            throw new Exception("Valore massimo deve essere compreso tra 0 e 1000 esclusi");
        Integer iFQ = to.getFrequenzaCardiaca();
        // Heart rate is optional, and its range is checked only when a value is present.
        if (iFQ != null) {
            int iFrequenzaCardiaca = iFQ.intValue();
            if (iFrequenzaCardiaca <= 0 || iFrequenzaCardiaca >= 1000)
                throw new Exception("La frequenza cardiaca deve essere compresa tra 0 e 1000 esclusi");
        }
    }

    @Override
    protected void delete() throws Exception {
        // The reading is detached from its visit, and the visit is stamped and saved, before the
        // row itself is deleted.
        // The visita is read first: removing the row from its list clears its visita.
        final Visita visita = getMODEL().getVisita();
        visita.getPressioni().remove(getMODEL());
        visita.setDataUltimaModifica(new GregorianCalendar().getTime());
        // The visit is saved before super.delete, so if that save throws, the reading's row is not
        // deleted.
        Services.visitaService.save(visita);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // Creates the list when it is missing, so the contains and add calls below cannot meet a
        // null list.
        if (getMODEL().getVisita().getPressioni() == null)
            getMODEL().getVisita().setPressioni(new ArrayList<Pressione>());
        // A new reading is only added to the visit's list and is stored through the visit save
        // below, without super.save. A reading already in the list is saved directly.
        if (!getMODEL().getVisita().getPressioni().contains(getMODEL()))
            getMODEL().getVisita().getPressioni().add(getMODEL());
        else
            super.save();
        // Both branches stamp the visit with the current time and save it.
        getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime());
        Services.visitaService.save(getMODEL().getVisita());
    }
}
