/*
 * Gives read access to Problema records through a ProblemaService. The deprecated nested
 * UpdateManager writes them and keeps the parent CategoriaProblema's figli list in step with the
 * row. Each of the three lookups (by codice, descrizione and alias) returns null when the service
 * throws. UpdateManager saves a new child by adding it to the parent's figli and saving the
 * parent. It deletes a child by detaching it from the parent, then deleting its
 * ProblemaProdottoBase and ProblemaAccertamento rows through their own update managers, and only
 * then deleting the row itself.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaProblema;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaAccertamento;
import com.calrafen.mercurio.model.ProblemaProdottoBase;
import com.calrafen.mercurio.service.ProblemaService;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.ProblemaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ProblemaManager extends ManagerRO<Problema, ProblemaTO> {

    @Deprecated
    public enum STATI {
        /**
         * Each constant carries a readable descrizione.
         */
        APERTO("Aperto"), CHIUSO("Chiuso");

        public final String descrizione;

        private STATI(String descrizione) {
            this.descrizione = descrizione;
        }

        /**
         * Maps true to APERTO and false to CHIUSO.
         */
        public static STATI forBoolean(boolean attivo) {
            return attivo ? APERTO : CHIUSO;
        }
    }

    /**
     * Shared instance built at class load, so lookups can be made without constructing a manager
     * per call.
     */
    public static final ProblemaManager staticManager = new ProblemaManager();

    public ProblemaManager() {
        super(Problema.class, ProblemaTO.class);
    }

    /**
     * Starts a new Problema already assigned to the given category through its TO.
     */
    public ProblemaManager(CategoriaProblema padre) {
        this();
        getTO().setPadre(padre);
    }

    public ProblemaManager(Problema problema) {
        super(Problema.class, ProblemaTO.class, problema);
    }

    @Override
    protected void createService() {
        service = new ProblemaService();
    }

    /**
     * Narrows the inherited service field so the typed load methods can be called; this cast holds
     * because createService assigns a ProblemaService.
     */
    @Override
    protected ProblemaService getService() {
        return (ProblemaService) service;
    }

    /**
     * Any exception from the service is swallowed and reported as null.
     */
    public Problema getByCodice(String ricercaCodice) {
        try {
            return getService().loadByCodice(ricercaCodice);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Problema> getByDescrizione(String ricercaDescrizione) {
        try {
            return getService().loadByDescrizione(ricercaDescrizione);
        } catch (Exception e) {
            return null;
        }
    }

    public List<Problema> getByAlias(String ricercaAlias) {
        try {
            return getService().loadByAlias(ricercaAlias);
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Problema, ProblemaTO> {

        /**
         * Created on first use by getCategoriaProblemaService and reused after that.
         */
        private ServiceFiller<CategoriaProblema> categoriaProblemaService;

        public UpdateManager() {
            super(Problema.class, ProblemaTO.class);
        }

        public UpdateManager(CategoriaProblema padre) {
            this();
            getTO().setPadre(padre);
        }

        public UpdateManager(Problema problema) {
            super(Problema.class, ProblemaTO.class, problema);
        }

        @Override
        protected void delete() throws Exception {
            if (getMODEL().getPadre() != null) {
                // The padre is read first: removing the row from its list clears its padre.
                final CategoriaProblema padre = getMODEL().getPadre();
                padre.getFigli().remove(getMODEL());
                getCategoriaProblemaService().save(padre);
            }
            // The loop reads index 0 every time, so it ends only if each nested delete removes
            // that element from this list.
            if (getMODEL().getProdotti() != null) {
                while (!getMODEL().getProdotti().isEmpty()) {
                    new ProblemaProdottoBaseManager.UpdateManager(getMODEL().getProdotti().get(0)).delete();
                }
            }
            if (getMODEL().getAccertamenti() != null) {
                while (!getMODEL().getAccertamenti().isEmpty()) {
                    new ProblemaAccertamentoManager.UpdateManager(getMODEL().getAccertamenti().get(0)).delete();
                }
            }
            // The row itself is deleted last, after the parent and the dependent rows have been
            // updated.
            super.delete();
        }

        @Override
        protected void save() throws Exception {
            // A row not yet in its parent's figli is added there, and only the parent is saved. A
            // row already listed, or one with no parent, is written by the inherited save.
            if (getMODEL().getPadre() != null) {
                // A null figli list is replaced with an empty one so that the contains check below
                // can run.
                if (getMODEL().getPadre().getFigli() == null) {
                    getMODEL().getPadre().setFigli(new ArrayList<>());
                }
                if (!getMODEL().getPadre().getFigli().contains(getMODEL())) {
                    getMODEL().getPadre().getFigli().add(getMODEL());
                    getCategoriaProblemaService().save(getMODEL().getPadre());
                } else {
                    super.save();
                }
            } else {
                super.save();
            }
        }

        @Override
        protected void validate() throws Exception {
            // Both checks read the TO, not the model, and codice is checked first, so a record
            // missing both reports only the codice.
            if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }
            if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }
        }

        /**
         * Lazily creates the category service on the first call and returns the same instance
         * afterwards.
         */
        private ServiceFiller<CategoriaProblema> getCategoriaProblemaService() {
            categoriaProblemaService = categoriaProblemaService == null ? new ServiceFiller<CategoriaProblema>(CategoriaProblema.class)
                    : categoriaProblemaService;
            return categoriaProblemaService;
        }
    }
}
