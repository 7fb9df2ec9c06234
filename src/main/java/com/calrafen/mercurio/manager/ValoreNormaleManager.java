/*
 * Manages ValoreNormale records that belong to either an Accertamento or an AccertamentoDettaglio,
 * and each one must have a laboratorio. A nested Static subclass, held in the shared staticManager
 * field, is built with no model. It only runs lookups by parent through ValoreNormaleService and
 * returns null when a lookup fails. createService binds the shared service, and getService narrows
 * its type so that the loader methods can be reached.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.ValoreNormale;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.service.ValoreNormaleService;
import com.calrafen.mercurio.to.ValoreNormaleTO;

import java.util.Collection;

public class ValoreNormaleManager extends ManagerRW<ValoreNormale, ValoreNormaleTO> {

    /**
     * Uses the manager machinery only to reach the service. The cast to ValoreNormale picks one of
     * the three single-argument constructors, since a bare null would match all of them.
     */
    public static final class Static extends ValoreNormaleManager {
        public Static() {
            super((ValoreNormale) null);
        }

        public Collection<ValoreNormale> getByAccertamento(Accertamento accertamento) {
            try {
                return getService().loadByAccertamento(accertamento);
            } catch (Exception e) {
                // A null result means the lookup threw, which is different from an empty
                // collection. Callers must check for null.
                return null;
            }
        }

        public Collection<ValoreNormale> getByAccertamentoDettaglio(AccertamentoDettaglio accertamentoDettaglio) {
            try {
                return getService().loadByAccertamentoDettaglio(accertamentoDettaglio);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * A single instance, created once when the class is initialised and shared by every caller.
     */
    public static final Static staticManager = new Static();

    /**
     * Each parent constructor sets only one of the two parent references on the TO.
     */
    public ValoreNormaleManager(Accertamento accertamento) {
        super(ValoreNormale.class, ValoreNormaleTO.class);
        getTO().setAccertamento(accertamento);
    }

    public ValoreNormaleManager(AccertamentoDettaglio accertamentoDettaglio) {
        super(ValoreNormale.class, ValoreNormaleTO.class);
        getTO().setAccertamentoDettaglio(accertamentoDettaglio);
    }

    public ValoreNormaleManager(ValoreNormale valoreNormale) {
        super(ValoreNormale.class, ValoreNormaleTO.class, valoreNormale);
    }

    @Override
    protected void validate() throws Exception {
        if (getTO().getLaboratorio() == null) {
            throw new Exception("Laboratorio obbligatorio");
        }
    }

    @Override
    protected void createService() {
        service = Services.valoreNormaleService;
    };

    @Override
    protected ValoreNormaleService getService() {
        // This cast matches the instance assigned in createService.
        return (ValoreNormaleService) service;
    }
}
