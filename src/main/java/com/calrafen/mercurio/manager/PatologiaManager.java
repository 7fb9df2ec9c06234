/*
 * Reads Patologia records through a PatologiaService created for each manager. It offers searches
 * by description, alias and code and an expansion to sottopatologie, each returning null when the
 * service throws. The deprecated UpdateManager writes these records under a CategoriaPatologia
 * parent, and its validate requires only the code. Its save and delete keep the parent's figli
 * list in step with the record, persisting a new child by saving the parent through a lazily built
 * ServiceFiller.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaPatologia;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.service.PatologiaService;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.PatologiaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PatologiaManager extends ManagerRO<Patologia, PatologiaTO> {

    public static final PatologiaManager staticManager = new PatologiaManager();

    public PatologiaManager() {
        super(Patologia.class, PatologiaTO.class);
    }

    public PatologiaManager(CategoriaPatologia padre) {
        super(Patologia.class, PatologiaTO.class);
        // A manager built for a parent category presets it as padre, so a new record starts under
        // that category.
        getTO().setPadre(padre);
    }

    public PatologiaManager(Patologia model) {
        super(Patologia.class, PatologiaTO.class, model);
    }

    @Override
    protected void createService() {
        service = new PatologiaService();
    }

    @Override
    protected PatologiaService getService() {
        return (PatologiaService) service;
    }

    public List<Patologia> getByDescrizione(String ricercaDescrizione, boolean soloParteIniziale) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione, soloParteIniziale);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same contract as getByDescrizione, but matching on alias text, with soloParteIniziale passed
     * through unchanged.
     */
    public List<Patologia> getByAlias(String ricercaAlias, boolean soloParteIniziale) {
        try {
            return getService().loadByAlias(ricercaAlias, soloParteIniziale);
        } catch (Exception e) {
            return null;
        }
    }

    public Patologia getByCodice(String ricercaCodice) {
        try {
            return getService().loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }
    }

    public Collection<Patologia> getSottopatologie(Collection<Patologia> patologie) {
        try {
            // The input collection is handed to the service as is. Any service failure returns
            // null rather than an empty collection.
            return getService().loadSottopatologie(patologie);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Patologia, PatologiaTO> {

        private ServiceFiller<CategoriaPatologia> categoriaPatologiaService;

        public UpdateManager() {
            super(Patologia.class, PatologiaTO.class);
        }

        public UpdateManager(CategoriaPatologia padre) {
            super(Patologia.class, PatologiaTO.class);
            getTO().setPadre(padre);
        }

        public UpdateManager(Patologia model) {
            super(Patologia.class, PatologiaTO.class, model);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio"); //$NON-NLS-1$
            }
        }

        @Override
        protected void delete() throws Exception {
            // A record without padre is deleted directly. Otherwise it first leaves the parent's
            // figli list, and the parent is saved.
            if (getMODEL().getPadre() != null) {
                // The padre is read first: removing the row from its list clears its padre.
                final CategoriaPatologia padre = getMODEL().getPadre();
                padre.getFigli().remove(getMODEL());
                getCategoriaPatologiaService().save(padre);
            }
            super.delete();
        }

        @Override
        protected void save() throws Exception {
            // Records without padre go straight to the inherited save.
            if (getMODEL().getPadre() != null) {
                if (getMODEL().getPadre().getFigli() == null) {
                    getMODEL().getPadre().setFigli(new ArrayList<>());
                }
                // Example: a new patologia under a category whose figli is null gets a fresh list,
                // is appended to it and is persisted by saving the category. A later save finds it
                // already in figli and uses the inherited save.
                if (!getMODEL().getPadre().getFigli().contains(getMODEL())) {
                    getMODEL().getPadre().getFigli().add(getMODEL());
                    getCategoriaPatologiaService().save(getMODEL().getPadre());
                } else {
                    super.save();
                }
            } else {
                super.save();
            }
        }

        private ServiceFiller<CategoriaPatologia> getCategoriaPatologiaService() {
            // Built on the first call and reused afterwards by this UpdateManager.
            categoriaPatologiaService = categoriaPatologiaService == null ? new ServiceFiller<CategoriaPatologia>(
                    CategoriaPatologia.class)
                    : categoriaPatologiaService;
            return categoriaPatologiaService;
        }
    }

}
