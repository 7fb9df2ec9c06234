/*
 * Reads and maintains a tree of problem categories, where a category may have a padre and a figli
 * list holding both subcategories and Problema entries. The outer manager offers read-only lookups
 * by descrizione and codice and returns null when the service throws. The nested UpdateManager
 * validates codice and descrizione. It inserts a new category by appending it to the padre's figli
 * and saving the padre. It deletes a category by detaching it from the padre, then deleting every
 * child recursively, and only then the row.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaProblema;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.service.CategoriaProblemaService;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.CategoriaProblemaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.List;

public class CategoriaProblemaManager extends ManagerRO<CategoriaProblema, CategoriaProblemaTO> {
	
	@Deprecated
	public static class UpdateManager extends ManagerFiller<CategoriaProblema, CategoriaProblemaTO> {
		
		/**
		 * Lazily built by getCategoriaProblemaService; only delete uses it, to save the padre.
		 */
		private ServiceFiller<CategoriaProblema> categoriaProblemaService;
		
		public UpdateManager() {
			super(CategoriaProblema.class, CategoriaProblemaTO.class);
		}
		
		public UpdateManager(CategoriaProblema padre) {
			super(CategoriaProblema.class, CategoriaProblemaTO.class);
			getTO().setPadre(padre);
		}
		
		public UpdateManager(CategoriaProblema padre, CategoriaProblema categoriaProblema) {
			super(CategoriaProblema.class, CategoriaProblemaTO.class, categoriaProblema);
		}
		
		@Override
		protected void validate() throws Exception {
			// Codice is checked before descrizione, so a row missing both reports the codice
			// error.
			if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
				throw new Exception("Codice obbligatorio");
			}
			
			if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
				throw new Exception("Descrizione obbligatoria");
			}
		}
		
		@Override
		protected void delete() throws Exception {
			if (getMODEL().getPadre() != null) {
				// The padre is read first: removing the row from its list clears its padre.
				final CategoriaProblema padre = getMODEL().getPadre();
				padre.getFigli().remove(getMODEL());
				getCategoriaProblemaService().save(padre);
			}
			// Each pass deletes the child at index 0 and relies on that delete shrinking the list;
			// subcategories recurse, so a whole subtree is removed depth-first.
			if (getMODEL().getFigli() != null) {
				// ogni cancellazione rimuove il figlio dalla lista del padre
				while (!getMODEL().getFigli().isEmpty()) {
					if (getMODEL().getFigli().get(0) instanceof CategoriaProblema) {
						new UpdateManager(getMODEL(), (CategoriaProblema) getMODEL().getFigli().get(0)).delete();
					} else {
						// Any child that is not a CategoriaProblema is treated as a Problema.
						new ProblemaManager.UpdateManager((Problema) getMODEL().getFigli().get(0)).delete();
					}
				}
			}
			super.delete();
		}
		
		@Override
		protected void save() throws Exception {
			if (getMODEL().getPadre() != null) {
				if (getMODEL().getPadre().getFigli() == null) {
					getMODEL().getPadre().setFigli(new ArrayList<>());
				}
				// A category not yet in its padre's figli is new: it is appended and stored by
				// saving the padre, and super.save is skipped by the return.
				if (!getMODEL().getPadre().getFigli().contains(getMODEL())) {
					getMODEL().getPadre().getFigli().add(getMODEL());
					getService().save(getMODEL().getPadre());
					return;
				}
			}
			// Only entries with no padre, or already linked to one, are saved directly.
			super.save();
		}
		
		private ServiceFiller<CategoriaProblema> getCategoriaProblemaService() {
			categoriaProblemaService = categoriaProblemaService == null ? new ServiceFiller<>(CategoriaProblema.class) : categoriaProblemaService;
			return categoriaProblemaService;
		}
	}
	
	public CategoriaProblemaManager() {
		super(CategoriaProblema.class, CategoriaProblemaTO.class);
	}
	
	public CategoriaProblemaManager(CategoriaProblema padre) {
		super(CategoriaProblema.class, CategoriaProblemaTO.class);
		getTO().setPadre(padre);
	}
	
	public CategoriaProblemaManager(CategoriaProblema padre, CategoriaProblema categoriaProblema) {
		super(CategoriaProblema.class, CategoriaProblemaTO.class, categoriaProblema);
	}
	
	@Override
	protected void createService() {
		service = new CategoriaProblemaService();
	}
	
	@Override
	protected CategoriaProblemaService getService() {
		return (CategoriaProblemaService) service;
	}
	
	/**
	 * A failing lookup yields null instead of an exception.
	 */
	public List<CategoriaProblema> getByDescrizione(String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception e) {
			return null;
		}
	}
	
	public CategoriaProblema getByCodice(String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (Exception e) {
			return null;
		}
	}
}
