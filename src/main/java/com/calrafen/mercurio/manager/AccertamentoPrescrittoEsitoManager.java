/*
 * Manages the esito recorded for an accertamento prescritto within a visita. Every save and full
 * delete first stamps the visita with the current time and saves it. A full delete also removes
 * the esito's detail lines and then its documents, each through its own manager, before the esito
 * row itself. deleteExceptDocumenti removes the details and the row but leaves the documents and
 * the visita untouched. A nested Static subclass, reached through staticManager, looks up the
 * esito of a given accertamento prescritto.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.model.DocumentoAccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.AccertamentoPrescrittoEsitoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AccertamentoPrescrittoEsitoTO;

import java.util.GregorianCalendar;

/**
 * Accertamento prescritto esito manager
 * 
 */
public class AccertamentoPrescrittoEsitoManager extends ManagerRW<AccertamentoPrescrittoEsito, AccertamentoPrescrittoEsitoTO> {

  /**
   * Private constructor with no model, used by the nested Static subclass and by the staticManager
   * initializer.
   */
  private AccertamentoPrescrittoEsitoManager() {
    super(AccertamentoPrescrittoEsito.class, AccertamentoPrescrittoEsitoTO.class);
  }

  public AccertamentoPrescrittoEsitoManager(AccertamentoPrescrittoEsito model) {
    super(AccertamentoPrescrittoEsito.class, AccertamentoPrescrittoEsitoTO.class, model);
  }

  public AccertamentoPrescrittoEsitoManager(Visita visita, AccertamentoPrescritto accertamentoPrescritto) {
    super(AccertamentoPrescrittoEsito.class, AccertamentoPrescrittoEsitoTO.class);
    getTO().setVisita(visita);
    getTO().setAccertamentoPrescritto(accertamentoPrescritto);
  }

  @Override
  protected void validate() throws Exception {
    if (getTO().getAccertamentoPrescritto() == null) {
      throw new Exception("Accertamento prescritto obbligatorio");
    }
    if (getTO().getVisita() == null) {
      throw new Exception("Visita obbligatoria");
    }
  }

  /**
   * Deletes the details one at a time from the head of the list. The loop ends because each detail
   * delete removes its element from the esito's list.
   */
  private void cleanExceptDocumenti() throws Exception {
    if (getMODEL().getDettagli() != null) {
      while (!getMODEL().getDettagli().isEmpty()) {
        new AccertamentoPrescrittoEsitoDettaglioManager(getMODEL().getDettagli().get(0)).delete();
      }
    }
  }

  /**
   * Same head-first loop for documents; it ends only if each document delete takes its element out
   * of this list.
   */
  private void cleanDocumenti() throws Exception {
    if (getMODEL().getDocumenti() != null) {
      while (!getMODEL().getDocumenti().isEmpty()) {
        new DocumentoAccertamentoPrescrittoEsitoManager(getMODEL().getDocumenti().get(0)).delete();
      }
    }
  }

  /**
   * Unlike delete, this neither removes documents nor updates the visita timestamp.
   */
  protected void deleteExceptDocumenti() throws Exception {
    cleanExceptDocumenti();
    super.delete();
  }

  @Override
  protected void delete() throws Exception {
    cleanExceptDocumenti();
    cleanDocumenti();
    getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime()); // upd time
    Services.visitaService.save(getMODEL().getVisita());
    super.delete();
  }

  @Override
  protected void save() throws Exception {
    // The visita is saved before the esito, so a failed visita save leaves the esito unsaved.
    getMODEL().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime()); // upd time
    Services.visitaService.save(getMODEL().getVisita());
    super.save();
  }

  @Override
  protected void createService() {
    service = Services.accertamentoPrescrittoEsitoService;
  }

  @Override
  protected AccertamentoPrescrittoEsitoService getService() {
    return (AccertamentoPrescrittoEsitoService) service;
  }

  final public static int decimaliValori = 2;

  /**
   * Inner, non-static class, so each instance needs an enclosing manager; staticManager supplies
   * one built with the private constructor.
   */
  public class Static extends AccertamentoPrescrittoEsitoManager {

    private Static() {
      super();
    }

    public AccertamentoPrescrittoEsito getByAccertamentoPrescritto(AccertamentoPrescritto accertamentoPrescritto) {
      try {
        // Returns null when the service throws, so null can mean either no esito or a failed load.
        return getService().loadByAccertamentoPrescritto(accertamentoPrescritto);
      } catch (Exception e) {
        return null;
      }
    }

  }

  /**
   * Builds two managers: an outer one whose only role is to enclose the Static instance, and the
   * Static instance exposed here.
   */
  public static Static staticManager = new AccertamentoPrescrittoEsitoManager().new Static();
}
