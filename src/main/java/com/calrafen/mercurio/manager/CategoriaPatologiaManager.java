/*
 * Reads and maintains a tree of pathology categories, where a category may have a padre and a
 * figli list that mixes subcategories with Patologia entries. The outer manager serves read-only
 * lookups by descrizione, by codice and for root categories, and returns null whenever the service
 * throws. The nested UpdateManager checks codice and descrizione before writing. It inserts a new
 * category by adding it to its padre's figli and saving the padre. It deletes a category by
 * detaching it from its padre and then deleting its whole subtree before the row itself.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.CategoriaPatologia;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.service.CategoriaPatologiaService;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.CategoriaPatologiaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CategoriaPatologiaManager extends ManagerRO<CategoriaPatologia, CategoriaPatologiaTO> {
	
	/**
	 * Single instance created when the class loads, so every caller that uses it shares the same
	 * manager state.
	 */
	public static final CategoriaPatologiaManager staticManager = new CategoriaPatologiaManager();
	
	@Deprecated
	public static class UpdateManager extends ManagerFiller<CategoriaPatologia, CategoriaPatologiaTO> {
		
		/**
		 * Created lazily by getCategoriaPatologiaService and used only by delete to save the
		 * padre.
		 */
		private ServiceFiller<CategoriaPatologia> categoriaPatologiaService;
		
		public UpdateManager() {
			super(CategoriaPatologia.class, CategoriaPatologiaTO.class);
		}
		
		public UpdateManager(CategoriaPatologia padre) {
			super(CategoriaPatologia.class, CategoriaPatologiaTO.class);
			// Presets the padre on the TO of a new category.
			getTO().setPadre(padre);
		}
		
		public UpdateManager(CategoriaPatologia padre, CategoriaPatologia categoriaPatologia) {
			super(CategoriaPatologia.class, CategoriaPatologiaTO.class, categoriaPatologia);
		}
		
		@Override
		protected void validate() throws Exception {
			// A null result from UtilitaString.valorizeOrNull rejects the value, so codice is
			// checked before descrizione and the first failure is the one reported.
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
				final CategoriaPatologia padre = getMODEL().getPadre();
				padre.getFigli().remove(getMODEL());
				getCategoriaPatologiaService().save(padre);
			}
			// Index 0 is read on every pass because the list shrinks as children are deleted;
			// subcategories recurse through their own delete, so the subtree is emptied
			// depth-first before this row.
			if (getMODEL().getFigli() != null) {
				// ogni cancellazione rimuove il figlio dalla lista del padre
				while (!getMODEL().getFigli().isEmpty()) {
					// Subcategories are deleted through this class; any other child is cast to
					// Patologia and deleted through PatologiaManager.
					if (getMODEL().getFigli().get(0) instanceof CategoriaPatologia) {
						new UpdateManager(getMODEL(), (CategoriaPatologia) getMODEL().getFigli().get(0)).delete();
					} else {
						new PatologiaManager.UpdateManager((Patologia) getMODEL().getFigli().get(0)).delete();
					}
				}
			}
			// Runs only after the row has been detached from its padre and its children are gone.
			super.delete();
		}
		
		@Override
		protected void save() throws Exception {
			if (getMODEL().getPadre() != null) {
				if (getMODEL().getPadre().getFigli() == null) {
					getMODEL().getPadre().setFigli(new ArrayList<>());
				}
				if (!getMODEL().getPadre().getFigli().contains(getMODEL())) {
					getMODEL().getPadre().getFigli().add(getMODEL());
					getService().save(getMODEL().getPadre());
					// The return skips super.save, so a newly linked category is stored only
					// through the padre's save.
					return;
				}
			}
			// Reached when there is no padre or the row is already in its padre's figli, which is
			// the update of an existing entry.
			super.save();
		}
		
		private ServiceFiller<CategoriaPatologia> getCategoriaPatologiaService() {
			categoriaPatologiaService = categoriaPatologiaService == null ? new ServiceFiller<>(CategoriaPatologia.class) : categoriaPatologiaService;
			return categoriaPatologiaService;
		}
	}
	
	public CategoriaPatologiaManager() {
		super(CategoriaPatologia.class, CategoriaPatologiaTO.class);
	}
	
	public CategoriaPatologiaManager(CategoriaPatologia padre) {
		super(CategoriaPatologia.class, CategoriaPatologiaTO.class);
		getTO().setPadre(padre);
	}
	
	public CategoriaPatologiaManager(CategoriaPatologia padre, CategoriaPatologia categoriaPatologia) {
		super(CategoriaPatologia.class, CategoriaPatologiaTO.class, categoriaPatologia);
	}
	
	@Override
	protected void createService() {
		service = new CategoriaPatologiaService();
	}
	
	@Override
	protected CategoriaPatologiaService getService() {
		return (CategoriaPatologiaService) service;
	}
	
	/**
	 * Any service exception turns into null, so null means failure and not an empty result.
	 */
	public List<CategoriaPatologia> getByDescrizione(String ricercaDescrizione) {
		try {
			return getService().loadByDescrizione(ricercaDescrizione);
		} catch (Exception e) {
			return null;
		}
	}
	
	public CategoriaPatologia getByCodice(String ricercaCodice) {
		try {
			return getService().loadByCodice(ricercaCodice);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Roots are the categories the service loads without a padre; null on any failure.
	 */
	public Collection<CategoriaPatologia> getRoots() {
		try {
			return getService().loadWithoutPadre();
		} catch (Exception e) {
			return null;
		}
	}
}
