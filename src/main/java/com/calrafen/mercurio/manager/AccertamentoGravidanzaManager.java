/*
 * Manages the accertamenti recorded for a gravidanza, keeping the gravidanza's list of them and
 * its gynaecological anamnesis in step. Save and delete both change that list and save the
 * gravidanza. They then stamp the anamnesis with the current time as its last change and save it,
 * so every change made here also refreshes that timestamp. The service is the shared instance held
 * in Services, cast back to its own type for the lookup by week.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoGravidanza;
import com.calrafen.mercurio.model.Gravidanza;
import com.calrafen.mercurio.service.AccertamentoGravidanzaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AccertamentoGravidanzaTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Accertamento gravidanza manager
 * 
 */
public class AccertamentoGravidanzaManager extends ManagerRW<AccertamentoGravidanza, AccertamentoGravidanzaTO> {

  public AccertamentoGravidanzaManager(AccertamentoGravidanza model) {
    super(AccertamentoGravidanza.class, AccertamentoGravidanzaTO.class, model);
  }

  public AccertamentoGravidanzaManager(Gravidanza gravidanza) {
    super(AccertamentoGravidanza.class, AccertamentoGravidanzaTO.class);
    getTO().setGravidanza(gravidanza);
  }

  @Override
  protected void createService() {
    service = Services.accertamentoGravidanzaService;
  }

  @Override
  protected AccertamentoGravidanzaService getService() {
    return (AccertamentoGravidanzaService) service;
  }

  @Override
  protected void validate() throws Exception {
    if (getTO().getAccertamento() == null) {
      throw new Exception("Accertamento obbligatorio");
    }
    if (getTO().getFasciaGravidanza() == null) {
      throw new Exception("Fascia gravidanza obbligatoria");
    }
  }

  @Override
  protected void delete() throws Exception {
    // The gravidanza is read first: removing the row from its list clears its gravidanza.
    final Gravidanza gravidanza = getMODEL().getGravidanza();
    gravidanza.getAccertamenti().remove(getMODEL());
    Services.gravidanzaService.save(gravidanza);
    // The anamnesis is stamped only after the gravidanza save returns; if that save throws, both
    // the timestamp and the row deletion are skipped.
    gravidanza.getAnamnesiGinecologica().setDataUltimaModifica(new GregorianCalendar().getTime());
    Services.anamnesiGinecologicaService.save(gravidanza.getAnamnesiGinecologica());
    super.delete();
  }

  @Override
  protected void save() throws Exception {
    if (getMODEL().getGravidanza().getAccertamenti() == null) {
      getMODEL().getGravidanza().setAccertamenti(new ArrayList<AccertamentoGravidanza>());
    }
    // Only a row missing from the list is appended and saved through the gravidanza; a row that is
    // already listed is saved directly.
    if (!getMODEL().getGravidanza().getAccertamenti().contains(getMODEL())) {
      getMODEL().getGravidanza().getAccertamenti().add(getMODEL());
      Services.gravidanzaService.save(getMODEL().getGravidanza());
    } else {
      super.save();
    }
    // Runs on both save paths, so any save moves the anamnesis last-change time to now.
    getMODEL().getGravidanza().getAnamnesiGinecologica().setDataUltimaModifica(new GregorianCalendar().getTime());
    Services.anamnesiGinecologicaService.save(getMODEL().getGravidanza().getAnamnesiGinecologica());
  }

  /**
   * Returns the accertamenti of the gravidanza for the given week of pregnancy; any exception from
   * the service becomes null, so a null result can mean a failed load.
   */
  public List<AccertamentoGravidanza> get(Gravidanza gravidanza, Integer settimanaGravidanza) {
    try {
      return getService().load(gravidanza, settimanaGravidanza);
    } catch (Exception e) {
      return null;
    }
  }

}
