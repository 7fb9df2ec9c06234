/*
 * Picks the read-write manager for an invoice row by its runtime subclass. Only
 * FatturaRigaPrestazioneErogata is handled; any other row, or null, yields null, so callers must
 * check the result.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.FatturaRigaPrestazioneErogata;
import com.calrafen.mercurio.to.FatturaRigaTO;

public class FatturaRigaManagerProvider {

    public static ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO> createManager(final FatturaRiga fatturaRiga) {
        if (fatturaRiga instanceof FatturaRigaPrestazioneErogata) {
            return new FatturaRigaPrestazioneErogataManager((FatturaRigaPrestazioneErogata) fatturaRiga);
        }
        return null;
    }
}
