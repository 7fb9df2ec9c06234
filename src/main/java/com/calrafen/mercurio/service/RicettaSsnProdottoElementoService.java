/*
 * Loads the prescription elements whose prodotto field refers to a given ProdottoPrescritto, using
 * a parameterised JDOQL query. This is added to the codice-based read/write service this class
 * extends.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.RicettaSsnProdottoElemento;

import java.util.Collection;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

public class RicettaSsnProdottoElementoService extends ServiceWithCodiceRW<RicettaSsnProdottoElemento> {
    public RicettaSsnProdottoElementoService() {
        super(RicettaSsnProdottoElemento.class);
    }

    @SuppressWarnings("unchecked")
    public Collection<RicettaSsnProdottoElemento> loadByProdottoPrescritto(ProdottoPrescritto prodottoPrescritto) throws Exception {
        try {
            // A null or non-persistent prodottoPrescritto skips the query and returns null, not an
            // empty collection.
            if (!JDOHelper.isPersistent(prodottoPrescritto)) {
                return null;
            }

            Query query = PersistenceManagerProvider.getInstance().newQuery(RicettaSsnProdottoElemento.class);
            // Importing the class allows the short declaration "ProdottoPrescritto propre", whose
            // name the filter must repeat exactly.
            query.declareImports("import " + ProdottoPrescritto.class.getCanonicalName());

            String propre = "propre";
            query.declareParameters(ProdottoPrescritto.class.getSimpleName() + " " + propre);
            query.setFilter("prodotto == " + propre);
            return (Collection<RicettaSsnProdottoElemento>) query.execute(prodottoPrescritto);
        } catch (Exception e) {
            // Errors are logged under this method's signature and then rethrown.
            getLogger().error("loadByProdottoPrescritto(ProdottoPrescritto)", e);
            throw e;
        }
    }
}
