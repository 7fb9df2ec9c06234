/*
 * Reads PatologiaAlias records linked to a Patologia and offers a description search that maps
 * failures to null. The deprecated UpdateManager writes these records, and its validate requires
 * code, description and patologia. Its save and delete keep the patologia's alias list in step
 * with the record. A new alias is persisted by saving the patologia, and a deleted one leaves the
 * list before its row is removed. A lazily built ServiceFiller for Patologia performs those owner
 * saves.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.service.PatologiaAliasService;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.PatologiaAliasTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.List;

public class PatologiaAliasManager extends ManagerRO<PatologiaAlias, PatologiaAliasTO> {

    public static final PatologiaAliasManager staticManager = new PatologiaAliasManager();

    public PatologiaAliasManager() {
        super(PatologiaAlias.class, PatologiaAliasTO.class);
    }

    public PatologiaAliasManager(Patologia padre) {
        super(PatologiaAlias.class, PatologiaAliasTO.class);
        // The parent patologia is preset on the transfer object of a manager built for a new
        // alias.
        getTO().setPatologia(padre);
    }

    public PatologiaAliasManager(PatologiaAlias model) {
        super(PatologiaAlias.class, PatologiaAliasTO.class, model);
    }

    @Override
    protected void createService() {
        service = new PatologiaAliasService();
    }

    @Override
    protected PatologiaAliasService getService() {
        return (PatologiaAliasService) service;
    }

    public List<PatologiaAlias> getByDescrizione(String ricercaDescrizione, boolean soloParteIniziale) {
        try {
            // soloParteIniziale is passed unchanged to the service. Any exception turns into null
            // rather than an empty list, so callers must check for null.
            return getService().loadByDescrizione(ricercaDescrizione, soloParteIniziale);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<PatologiaAlias, PatologiaAliasTO> {

        private ServiceFiller<Patologia> patologiaService;

        public UpdateManager() {
            super(PatologiaAlias.class, PatologiaAliasTO.class);
        }

        public UpdateManager(Patologia padre) {
            super(PatologiaAlias.class, PatologiaAliasTO.class);
            getTO().setPatologia(padre);
        }

        public UpdateManager(PatologiaAlias model) {
            super(PatologiaAlias.class, PatologiaAliasTO.class, model);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio"); //$NON-NLS-1$
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria"); //$NON-NLS-1$
            }
            // Validation treats a missing patologia as an error, even though save below accepts a
            // model without one.
            if (getTO().getPatologia() == null) {
                throw new Exception("Patologia obbligatoria"); //$NON-NLS-1$
            }
        }

        @Override
        protected void delete() throws Exception {
            // An alias with no patologia is deleted directly.
            if (getMODEL().getPatologia() != null) {
                // The patologia is read first: removing the row from its list clears its patologia.
                final Patologia patologia = getMODEL().getPatologia();
                patologia.getAlias().remove(getMODEL());
                getPatologiaService().save(patologia);
            }
            super.delete();
        }

        @Override
        protected void save() throws Exception {
            if (getMODEL().getPatologia() != null) {
                // Example: a new alias for a patologia whose alias list is null gets a fresh list,
                // is added to it and is saved through the patologia. Saving it again finds it in
                // the list and goes through the inherited save.
                if (getMODEL().getPatologia().getAlias() == null) {
                    getMODEL().getPatologia().setAlias(new ArrayList<>());
                }
                if (!getMODEL().getPatologia().getAlias().contains(getMODEL())) {
                    getMODEL().getPatologia().getAlias().add(getMODEL());
                    getPatologiaService().save(getMODEL().getPatologia());
                } else {
                    super.save();
                }
            } else {
                super.save();
            }
        }

        private ServiceFiller<Patologia> getPatologiaService() {
            // Created on first use and kept for later calls on this manager.
            patologiaService = patologiaService == null ? new ServiceFiller<Patologia>(Patologia.class) : patologiaService;
            return patologiaService;
        }
    }

}
