/*
 * Read-write manager for the settings record, with a static check for whether an integrator group
 * is linked.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Impostazione;
import com.calrafen.mercurio.to.ImpostazioneTO;

public class ImpostazioneManager extends ManagerRW<Impostazione, ImpostazioneTO> {

    public static boolean integratoreCollegato(final Impostazione impostazione) {
        // Returns false for a null settings object as well as for one without a group.
        return impostazione != null && impostazione.getGruppoIntegratore() != null;
    }

    public ImpostazioneManager() {
        super(Impostazione.class, ImpostazioneTO.class);
    }

    public ImpostazioneManager(final Impostazione impostazione) {
        super(Impostazione.class, ImpostazioneTO.class, impostazione);
    }

    @Override
    protected void validate() throws Exception {
        // Both limits are optional: null and zero pass, and only negative values are rejected,
        // with the years checked before the weeks.
        if (getTO().getAnniChiusuraPaziente() != null && getTO().getAnniChiusuraPaziente().intValue() < 0) {
            throw new Exception("Anni chiusura paziente non validi"); //$NON-NLS-1$
        }
        if (getTO().getSettimaneChiusuraGravidanza() != null && getTO().getSettimaneChiusuraGravidanza().intValue() < 0) {
            throw new Exception("Settimane chiusura gravidanza non valide"); //$NON-NLS-1$
        }
    }
}
