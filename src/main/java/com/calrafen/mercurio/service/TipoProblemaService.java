package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.TipoProblema;

/**
 * Service che gestisce l'accesso al database per l'entità {@link TipoProblema}.
 */
public class TipoProblemaService extends ServiceWithCodiceRO<TipoProblema> {

  /**
   * Crea un'istanza del service.
   */
  public TipoProblemaService() {
    // All queries are inherited from ServiceWithCodiceRO; this class only binds the entity type.
    super(TipoProblema.class);
  }
}
