/*
 * Read-write manager for invoice rows that record a performed service, wired to the shared service
 * instance held in Services. A new row starts with its invoice set on the transfer object, and
 * validation adds the prestazione requirement to the common row rules.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata;
import com.calrafen.mercurio.service.FatturaRigaPrestazioneErogataService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.FatturaRigaPrestazioneErogataTO;

public class FatturaRigaPrestazioneErogataManager extends ManagerRW<FatturaRigaPrestazioneErogata, FatturaRigaPrestazioneErogataTO> {

    public FatturaRigaPrestazioneErogataManager(final Fattura fattura) {
        super(FatturaRigaPrestazioneErogata.class, FatturaRigaPrestazioneErogataTO.class);
        getTO().setFattura(fattura);
    }

    public FatturaRigaPrestazioneErogataManager(final FatturaRigaPrestazioneErogata fatturaRigaPrestazioneErogata) {
        super(FatturaRigaPrestazioneErogata.class, FatturaRigaPrestazioneErogataTO.class, fatturaRigaPrestazioneErogata);
    }

    @Override
    protected void createService() {
        this.service = Services.fatturaRigaPrestazioneErogataService;
    }

    @Override
    protected FatturaRigaPrestazioneErogataService getService() {
        return (FatturaRigaPrestazioneErogataService) this.service;
    }

    @Override
    protected void validate() throws Exception {
        // The common row checks run first, so a row missing both a code and a prestazione reports
        // the code.
        FatturaRigaManager.valida(getTO());
        if (this.getTO().getPrestazioneErogata() == null) {
            throw new Exception("Prestazione erogata obbligatoria"); //$NON-NLS-1$
        }
    }

    @Override
    protected void delete() throws Exception {
        super.delete();
    }

    @Override
    protected void save() throws Exception {

        // A row not yet in its invoice's list is only appended there, and super.save is not
        // called. A row already in the list is saved through ManagerRW.
        if (!this.getMODEL().getFattura().getRighe().contains(this.getMODEL())) {
            this.getMODEL().getFattura().getRighe().add(this.getMODEL());
        } else {
            super.save();
        }
    }
}
