/*
 * Manages one product line of an SSN product prescription and keeps the parent recipe's element
 * list in step with it. A manager starts either from a recipe, for a new element, or from an
 * existing element. validate requires all five key fields. New elements are persisted by adding
 * them to the recipe's list and saving the recipe, while known elements go through the base save.
 * Deletion first detaches the element from the recipe and saves the recipe.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.RicettaSsnProdotto;
import com.calrafen.mercurio.model.RicettaSsnProdottoElemento;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.RicettaSsnProdottoElementoTO;

import java.util.ArrayList;

public class RicettaSsnProdottoElementoManager extends ManagerRW<RicettaSsnProdottoElemento, RicettaSsnProdottoElementoTO> {

    public RicettaSsnProdottoElementoManager(RicettaSsnProdotto ricettaSsnProdotto) {
        super(RicettaSsnProdottoElemento.class, RicettaSsnProdottoElementoTO.class);
        // Binds the new element to its recipe up front, so validate's recipe check passes before
        // any other field is set.
        getTO().setRicetta(ricettaSsnProdotto);
    }

    public RicettaSsnProdottoElementoManager(RicettaSsnProdottoElemento ricettaSsnProdottoElemento) {
        super(RicettaSsnProdottoElemento.class, RicettaSsnProdottoElementoTO.class, ricettaSsnProdottoElemento);
    }

    @Override
    protected void validate() throws Exception {
        // The checks run in a fixed order, and only the first missing field is reported.
        if (getTO().getCodice() == null) {
            throw new Exception("Codice obbligatorio");
        }
        if (getTO().getProdotto() == null) {
            throw new Exception("Prodotto obbligatorio");
        }
        if (getTO().getRicetta() == null) {
            throw new Exception("Ricetta obbligatorio");
        }
        if (getTO().getRiga1() == null) {
            throw new Exception("Testo prodotto obbligatorio");
        }
        if (getTO().getRiga2() == null) {
            throw new Exception("Testo quantità obbligatorio");
        }
    }

    @Override
    protected void delete() throws Exception {
        // Detached from the recipe's list and the recipe saved before the element itself is
        // deleted.
        // The ricetta is read first: removing the row from its list clears its ricetta.
        final RicettaSsnProdotto ricetta = getMODEL().getRicetta();
        ricetta.getElementi().remove(getMODEL());
        Services.ricettaSsnProdottoService.save(ricetta);
        super.delete();
    }

    @Override
    protected void save() throws Exception {
        // The recipe's list is created lazily, so a recipe with a null list can still take its
        // first element.
        if (getMODEL().getRicetta().getElementi() == null) {
            getMODEL().getRicetta().setElementi(new ArrayList<RicettaSsnProdottoElemento>());
        }
        // An element not yet in the list is persisted through the recipe save; one already listed
        // is saved directly through the base manager.
        if (!getMODEL().getRicetta().getElementi().contains(getMODEL())) {
            getMODEL().getRicetta().getElementi().add(getMODEL());
            Services.ricettaSsnProdottoService.save(getMODEL().getRicetta());
        } else {
            super.save();
        }
    }
}
