/*
 * Handles the link rows between a ProdottoBase and a Problema. The outer class only reads them.
 * The deprecated UpdateManager writes them and keeps the ProdottoBase's problemi list consistent
 * with them. New links are appended to that list and the product is saved, while existing links
 * are saved directly. Deletion removes the link from the product and saves the product before
 * deleting the row. ProblemaManager's UpdateManager uses it to delete a problem's product links
 * one by one.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ProblemaProdottoBase;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.ProblemaProdottoBaseTO;

import java.util.ArrayList;

public class ProblemaProdottoBaseManager extends ManagerRO<ProblemaProdottoBase, ProblemaProdottoBaseTO> {

    public ProblemaProdottoBaseManager(ProblemaProdottoBase ProblemaProdotto) {
        super(ProblemaProdottoBase.class, ProblemaProdottoBaseTO.class, ProblemaProdotto);
    }

    /**
     * Starts a new link for the given product through the TO.
     */
    public ProblemaProdottoBaseManager(ProdottoBase prodottoBase) {
        super(ProblemaProdottoBase.class, ProblemaProdottoBaseTO.class);
        getTO().setProdottoBase(prodottoBase);
    }

    @Deprecated
    public static class UpdateManager extends ManagerFiller<ProblemaProdottoBase, ProblemaProdottoBaseTO> {

        /**
         * Typed on Prodotto but handed a ProdottoBase in save and delete; it is created lazily by
         * getProdottoService.
         */
        private ServiceFiller<Prodotto> prodottoService;

        public UpdateManager(ProblemaProdottoBase ProblemaProdotto) {
            super(ProblemaProdottoBase.class, ProblemaProdottoBaseTO.class, ProblemaProdotto);
        }

        /**
         * Same as the outer constructor: a new link whose product is set on the TO.
         */
        public UpdateManager(ProdottoBase prodottoBase) {
            super(ProblemaProdottoBase.class, ProblemaProdottoBaseTO.class);
            getTO().setProdottoBase(prodottoBase);
        }

        @Override
        protected void delete() throws Exception {
            // Requires prodottoBase and its problemi list to be non-null. The link is dropped and
            // the product saved before the row is deleted.
            // The prodotto is read first: removing the row from its list clears its prodotto.
            final ProdottoBase prodottoBase = getMODEL().getProdottoBase();
            prodottoBase.getProblemi().remove(getMODEL());
            getProdottoService().save(prodottoBase);
            super.delete();
        }

        @Override
        protected void validate() throws Exception {
            // The product is checked before the problem, so only the first missing field is
            // reported.
            if (getTO().getProdottoBase() == null) {
                throw new Exception("Prodotto obbligatorio");
            }
            if (getTO().getProblema() == null) {
                throw new Exception("Problema obbligatorio");
            }
        }

        @Override
        protected void save() throws Exception {
            // Requires the model's prodottoBase to be non-null. A null problemi list is replaced
            // with an empty one so the contains check can run.
            if (getMODEL().getProdottoBase().getProblemi() == null) {
                getMODEL().getProdottoBase().setProblemi(new ArrayList<ProblemaProdottoBase>());
            }
            if (!getMODEL().getProdottoBase().getProblemi().contains(getMODEL())) {
                // For a new link only the product is saved; the link's own save runs only when it
                // is already listed.
                getMODEL().getProdottoBase().getProblemi().add(getMODEL());
                getProdottoService().save(getMODEL().getProdottoBase());
            } else {
                super.save();
            }
        }

        /**
         * Created on the first call and reused afterwards.
         */
        private ServiceFiller<Prodotto> getProdottoService() {
            prodottoService = prodottoService == null ? new ServiceFiller<Prodotto>(Prodotto.class) : prodottoService;
            return prodottoService;
        }
    }
}
