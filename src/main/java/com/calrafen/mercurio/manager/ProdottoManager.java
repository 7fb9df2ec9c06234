/*
 * Looks up products through the product services and checks that a product has a code and a
 * description. Code and description searches go through getService(), while barcode, ATC, active
 * principle and exemption searches go to Services.prodottoBaseService. Each lookup turns any
 * service exception into a null result. The lists of base products are copied into new
 * ArrayList<Prodotto> lists, which compiles because ProdottoBase is a subtype of Prodotto. The
 * deprecated nested filler repeats the static validation and deletes a product's problems and
 * exemptions before the product itself.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzioneProdottoBase;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.ProblemaProdottoBase;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.service.ProdottoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ProdottoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ProdottoManager {

    /**
     * Shared instance used by other managers; the class has no instance fields, so one instance
     * can serve every caller.
     */
    public static final ProdottoManager staticManager = new ProdottoManager();

    @Deprecated
    public static class UpdateManager extends ManagerFiller<Prodotto, ProdottoTO> {

        public UpdateManager() {
            super(Prodotto.class, ProdottoTO.class);
        }

        public UpdateManager(final Prodotto prodotto) {
            super(Prodotto.class, ProdottoTO.class, prodotto);
        }

        @Override
        protected void validate() throws Exception {
            if (UtilitaString.valorizeOrNull(this.getTO().getCodice()) == null) {
                throw new Exception("Codice obbligatorio");
            }
            if (UtilitaString.valorizeOrNull(this.getTO().getDescrizione()) == null) {
                throw new Exception("Descrizione obbligatoria");
            }
        }

        @Override
        protected void delete() throws Exception {
            // Children are deleted one at a time, always taking element 0. The loop ends only if
            // each child delete removes that element from the model's list. Both child lists are
            // emptied before super.delete() removes the product.
            if (this.getMODEL().getProblemi() != null) {
                while (!this.getMODEL().getProblemi().isEmpty()) {
                    new ProblemaProdottoBaseManager.UpdateManager((ProblemaProdottoBase) this.getMODEL().getProblemi().get(0)).delete();
                }
            }
            if (this.getMODEL().getEsenzioni() != null) {
                while (!this.getMODEL().getEsenzioni().isEmpty()) {
                    new EsenzioneProdottoBaseManager.UpdateManager((EsenzioneProdottoBase) this.getMODEL().getEsenzioni().get(0)).delete();
                }
            }

            super.delete();
        }
    }

    /**
     * Same two checks as UpdateManager.validate, usable on a transfer object without creating a
     * filler; the first missing field decides the message.
     */
    public static void valida(final ProdottoTO prodottoTO) throws Exception {
        if (UtilitaString.valorizeOrNull(prodottoTO.getCodice()) == null) {
            throw new Exception("Codice obbligatorio");
        }
        if (UtilitaString.valorizeOrNull(prodottoTO.getDescrizione()) == null) {
            throw new Exception("Descrizione obbligatoria");
        }
    }

    protected ProdottoService getService() {
        return Services.prodottoService;
    }

    /**
     * A null result can mean either that the service found nothing or that it threw, and callers
     * cannot tell the two apart.
     */
    public Prodotto getByCodice(final String ricercaCodice) {
        try {
            return this.getService().loadByCodice(ricercaCodice);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * The barcode search uses the base-product service even though the result is typed as
     * Prodotto.
     */
    public Prodotto getByCodiceBarre(final String ricercaCodiceBarre) {
        try {
            return Services.prodottoBaseService.loadByCodiceBarre(ricercaCodiceBarre);
        } catch (final Exception e) {
            return null;
        }
    }

    public List<Prodotto> getByDescrizione(final String ricercaDescrizione) {
        try {
            return this.getService().loadByDescrizione(ricercaDescrizione);
        } catch (final Exception e) {
            return null;
        }
    }

    public List<Prodotto> getByAtc(final Atc atc) {
        try {
            final List<ProdottoBase> result = Services.prodottoBaseService.loadByAtc(atc);
            // A null list from the service stays null instead of becoming an empty list.
            return result == null ? null : new ArrayList<Prodotto>(result);
        } catch (final Exception e) {
            return null;
        }
    }

    public List<Prodotto> getByPrincipioAttivo(PrincipioAttivo principioAttivo) {
        try {
            final List<ProdottoBase> result = Services.prodottoBaseService.loadByPrincipioAttivo(principioAttivo);
            return result == null ? null : new ArrayList<Prodotto>(result);
        } catch (final Exception e) {
            return null;
        }
    }

    public List<Prodotto> getByPrincipioAttivoEquivalente(PrincipioAttivo principioAttivo) {
        try {
            // Cheapest first, with products of equal price ordered by description.
            final List<ProdottoBase> result = Services.prodottoBaseService.loadByPrincipioAttivo(principioAttivo, "prezzo ascending, descrizione ascending");
            return result == null ? null : new ArrayList<Prodotto>(result);
        } catch (final Exception e) {
            return null;
        }
    }

    public List<Prodotto> getByPrincipioAttivoEquivalentePrezzoInferiore(PrincipioAttivo principioAttivo, Double prezzo) {
        try {
            // The price bound is passed unchanged to the service, including when it is null.
            final List<ProdottoBase> result = Services.prodottoBaseService.loadByPrincipioAttivoPrezzoInferiore(principioAttivo, prezzo);
            return result == null ? null : new ArrayList<Prodotto>(result);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Unlike the other list lookups, this returns the ProdottoBase list exactly as the service
     * gives it, with no copy.
     */
    public List<ProdottoBase> getByEsenzione(Esenzione esenzione) {
        try {
            return Services.prodottoBaseService.loadByEsenzione(esenzione);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * Orders products by description ignoring case. "Aspirina" and "ASPIRINA" compare as 0, so a
     * TreeMap using this comparator keeps only one entry for them. A null description on either
     * side throws NullPointerException.
     */
    static class ProdottoComparatorByDescrizione implements Comparator<Prodotto> {

        @Override
        public int compare(final Prodotto o1, final Prodotto o2) {
            return o1.getDescrizione().compareToIgnoreCase(o2.getDescrizione());
        }
    }
}
