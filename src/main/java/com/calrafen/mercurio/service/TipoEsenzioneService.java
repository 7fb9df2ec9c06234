package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.TipoEsenzione;

import java.util.Collection;

import javax.jdo.Query;

/**
 * Service che gestisce l'accesso al database per l'entità {@link TipoEsenzione}.
 */
public class TipoEsenzioneService extends ServiceRO<TipoEsenzione> {

  /**
   * Crea un'istanza del service.
   */
  public TipoEsenzioneService() {
    super(TipoEsenzione.class);
  }

  /**
   * Restituisce il tipo di esenzione corrispondente al codice specificato.
   * 
   * @param codice Stringa contenente il codice.
   * @return Tipo di esenzione richiesto.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  @SuppressWarnings("unchecked")
  public TipoEsenzione loadByCodice(String codice) throws Exception {
    TipoEsenzione t = null;
    try {
      Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
      query.declareImports("import java.lang.String"); //$NON-NLS-1$
      query.declareParameters("String cod"); //$NON-NLS-1$
      query.setFilter("codice == cod"); //$NON-NLS-1$
      // The code is passed untrimmed, so surrounding blanks must match the stored value exactly.
      Collection<TipoEsenzione> c = (Collection<TipoEsenzione>) query.execute(codice);
      if (c != null && !c.isEmpty()) {
        // With several matches only the first one returned by the query is kept, with no ordering
        // declared. No match leaves the result null.
        t = c.iterator().next();
      }
    } catch (Exception e) {
      getLogger().error("loadByCodice(String)", e); //$NON-NLS-1$
      throw e;
    }
    return t;
  }
}
