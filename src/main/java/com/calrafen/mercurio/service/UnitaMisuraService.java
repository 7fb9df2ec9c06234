package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.UnitaMisura;

/**
 * Service che gestisce l'accesso al database per l'entità {@link UnitaMisura}.
 */
public class UnitaMisuraService extends ServiceWithCodiceRO<UnitaMisura> {

  /**
   * Crea un'istanza del service.
   */
  public UnitaMisuraService() {
    // All queries are inherited from ServiceWithCodiceRO; this class only binds the entity type.
    super(UnitaMisura.class);
  }
}
