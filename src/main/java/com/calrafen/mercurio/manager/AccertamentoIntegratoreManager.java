/*
 * Looks up AccertamentoIntegratore records by code through a service instance that the manager
 * builds for itself.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoIntegratore;
import com.calrafen.mercurio.service.AccertamentoIntegratoreService;
import com.calrafen.mercurio.to.AccertamentoIntegratoreTO;

/**
 * Accertamento integratore manager
 * 
 */
public class AccertamentoIntegratoreManager extends ManagerRO<AccertamentoIntegratore, AccertamentoIntegratoreTO> {

  public AccertamentoIntegratoreManager(AccertamentoIntegratore model) {
    super(AccertamentoIntegratore.class, AccertamentoIntegratoreTO.class, model);
  }

  public AccertamentoIntegratoreManager() {
    super(AccertamentoIntegratore.class, AccertamentoIntegratoreTO.class);
  }

  @Override
  protected void createService() {
    service = new AccertamentoIntegratoreService();
  }

  @Override
  protected AccertamentoIntegratoreService getService() {
    return (AccertamentoIntegratoreService) service;
  }

  /**
   * Returns the service's result for the code, or null when the service throws, so callers cannot
   * tell a failed load from a null result.
   */
  public AccertamentoIntegratore getByCodice(String ricercaCodice) {
    try {
      return getService().loadByCodice(ricercaCodice);
    } catch (Exception e) {
      return null;
    }
  }

}
