/*
 * Manages the detail lines of an accertamento prescritto esito, keeping the esito's list of
 * details and its visit's last-change time in step. Save appends an unlisted detail to the esito
 * and saves the esito, or else saves a listed detail directly. Delete removes the detail from the
 * esito's list and saves the esito before the row goes. Both then stamp the esito's visita with
 * the current time and save it.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AccertamentoPrescrittoEsitoDettaglioTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;

/**
 * Accertamento prescritto esito dettaglio manager
 * 
 */
public class AccertamentoPrescrittoEsitoDettaglioManager
    extends ManagerRW<AccertamentoPrescrittoEsitoDettaglio, AccertamentoPrescrittoEsitoDettaglioTO> {

  public AccertamentoPrescrittoEsitoDettaglioManager(AccertamentoPrescrittoEsitoDettaglio model) {
    super(AccertamentoPrescrittoEsitoDettaglio.class, AccertamentoPrescrittoEsitoDettaglioTO.class, model);
  }

  public AccertamentoPrescrittoEsitoDettaglioManager(AccertamentoPrescrittoEsito accertamentoPrescrittoEsito) {
    super(AccertamentoPrescrittoEsitoDettaglio.class, AccertamentoPrescrittoEsitoDettaglioTO.class);
    getTO().setAccertamentoPrescrittoEsito(accertamentoPrescrittoEsito);
  }

  /**
   * Returns the parent as held on the TO, not on the model.
   */
  public AccertamentoPrescrittoEsito getAccertamentoPrescrittoEsito() {
    return getTO().getAccertamentoPrescrittoEsito();
  }

  @Override
  protected void validate() throws Exception {
    // Only the dettaglio is checked. Save and delete still require the model to have an esito, and
    // that esito a visita, since both dereference them.
    if (getTO().getDettaglio() == null) {
      throw new Exception("Dettaglio obbligatorio");
    }
  }

  @Override
  protected void delete() throws Exception {
    // The esito is read first: removing the detail from its list clears its esito.
    final AccertamentoPrescrittoEsito esito = getMODEL().getAccertamentoPrescrittoEsito();
    esito.getDettagli().remove(getMODEL());
    Services.accertamentoPrescrittoEsitoService.save(esito);
    // The visita is stamped only after the esito save returns, and the detail row is deleted last,
    // after the visita save.
    esito.getVisita().setDataUltimaModifica(new GregorianCalendar().getTime()); // upd time
    Services.visitaService.save(esito.getVisita());
    super.delete();
  }

  @Override
  protected void save() throws Exception {
    if (getMODEL().getAccertamentoPrescrittoEsito().getDettagli() == null) {
      getMODEL().getAccertamentoPrescrittoEsito().setDettagli(new ArrayList<AccertamentoPrescrittoEsitoDettaglio>());
    }
    if (!getMODEL().getAccertamentoPrescrittoEsito().getDettagli().contains(getMODEL())) {
      getMODEL().getAccertamentoPrescrittoEsito().getDettagli().add(getMODEL());
      Services.accertamentoPrescrittoEsitoService.save(getMODEL().getAccertamentoPrescrittoEsito());
    } else {
      super.save();
    }
    // Runs on both save paths, so the visita's last-change time moves forward on every save.
    getMODEL().getAccertamentoPrescrittoEsito().getVisita().setDataUltimaModifica(new GregorianCalendar().getTime()); // upd
                                                                                                                      // time
    Services.visitaService.save(getMODEL().getAccertamentoPrescrittoEsito().getVisita());
  }
}
