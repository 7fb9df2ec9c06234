package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.GravidanzaTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class GravidanzaManager extends ManagerRW<Gravidanza, GravidanzaTO> {

    public GravidanzaManager(final AnamnesiGinecologica anamnesiGinecologica) {
        super(Gravidanza.class, GravidanzaTO.class);
        this.getTO().setAnamnesiGinecologica(anamnesiGinecologica);
    }

    public GravidanzaManager(final Gravidanza gravidanza) {
        super(Gravidanza.class, GravidanzaTO.class, gravidanza);
    }

    @Override
    protected void validate() throws Exception {
        if (this.getTO().getDataInizio() == null) {
            throw new Exception("Data inizio obbligatoria"); //$NON-NLS-1$
        }
    }

    @SuppressWarnings("hiding")
    @Override
    protected void delete() throws Exception {

        // The accertamenti go first, while the pregnancy still has its anamnesis: they stamp it
        // too, and removing the pregnancy from the anamnesis list clears that link.
        if (this.getMODEL().getAccertamenti() != null) {
            // Always takes element 0. The loop ends only if each accertamento delete removes that
            // element from the list.
            while (!this.getMODEL().getAccertamenti().isEmpty()) {
                new AccertamentoGravidanzaManager(this.getMODEL().getAccertamenti().get(0)).delete();
            }
        }

        // Then the pregnancy is detached from its anamnesis, and the anamnesis is saved with a
        // new last-modified date.
        // The anamnesi is read first: removing the row from its list clears its anamnesi.
        final AnamnesiGinecologica anamnesiGinecologica = getMODEL().getAnamnesiGinecologica();
        anamnesiGinecologica.getGravidanze().remove(this.getMODEL());
        anamnesiGinecologica.setDataUltimaModifica(new GregorianCalendar().getTime());// modifica
                                                                                                           // data
                                                                                                           // ultima
                                                                                                           // modifica
                                                                                                           // anamnesi
        Services.anamnesiGinecologicaService.save(anamnesiGinecologica);

        // The pregnancy itself is deleted only after all its accertamenti are gone.
        super.delete();
    }

    @Override
    protected void save() throws Exception {

        // Creates the list when missing so the contains check below cannot hit null.
        if (this.getMODEL().getAnamnesiGinecologica().getGravidanze() == null) {
            this.getMODEL().getAnamnesiGinecologica().setGravidanze(new ArrayList<Gravidanza>());
        }
        // A new pregnancy is only added to the anamnesis list. super.save runs only for one
        // already present.
        if (!this.getMODEL().getAnamnesiGinecologica().getGravidanze().contains(this.getMODEL())) {
            this.getMODEL().getAnamnesiGinecologica().getGravidanze().add(this.getMODEL());
        } else {
            super.save();
        }
        // The anamnesis date is updated and saved on every save, new or existing.
        this.getMODEL().getAnamnesiGinecologica().setDataUltimaModifica(new GregorianCalendar().getTime());// modifica
                                                                                                           // data
                                                                                                           // ultima
                                                                                                           // modifica
                                                                                                           // anamnesi
        Services.anamnesiGinecologicaService.save(this.getMODEL().getAnamnesiGinecologica());
    }
}
