/*
 * Manages the detail rows that belong to an accertamento. The outer class only wires the entity
 * and transfer-object types and, for a new detail, presets the parent accertamento on the TO. The
 * nested UpdateManager adds validation and keeps the parent's detail list in step on save and
 * delete. A row missing from that list is added to it and persisted through the parent's save,
 * while a row already listed goes through the inherited save.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.service.ServiceFiller;
import com.calrafen.mercurio.to.AccertamentoDettaglioTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;

/**
 * Accertamento dettaglio manager
 * 
 */
public class AccertamentoDettaglioManager extends ManagerRO<AccertamentoDettaglio, AccertamentoDettaglioTO> {

  @Deprecated
  public static class UpdateManager extends ManagerFiller<AccertamentoDettaglio, AccertamentoDettaglioTO> {

    public UpdateManager(AccertamentoDettaglio model) {
      super(AccertamentoDettaglio.class, AccertamentoDettaglioTO.class, model);
    }

    /**
     * Starts a new, empty detail with only the parent set on the TO, so validate still needs a
     * non-blank descrizione before anything is stored.
     */
    public UpdateManager(Accertamento accertamento) {
      super(AccertamentoDettaglio.class, AccertamentoDettaglioTO.class);
      getTO().setAccertamento(accertamento);
    }

    @Override
    protected void validate() throws Exception {
      // A descrizione for which valorizeOrNull returns null fails here, and this check runs before
      // the parent check, so a row missing both reports the description first.
      if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
        throw new Exception("Descrizione obbligatoria");
      }
      if (getTO().getAccertamento() == null) {
        throw new Exception("Accertamento obbligatorio");
      }
    }

    @Override
    protected void delete() throws Exception {
      // Unlink from the parent and save the parent before deleting the row, so the saved parent no
      // longer lists this detail.
      // The accertamento is read first: removing the row from its list clears its accertamento.
      final Accertamento accertamento = getMODEL().getAccertamento();
      accertamento.getDettagli().remove(getMODEL());
      new ServiceFiller<Accertamento>(Accertamento.class).save(accertamento);
      super.delete();
    }

    @Override
    protected void save() throws Exception {
      // A parent whose list was never created gets an empty one, so the contains and add below
      // cannot dereference null.
      if (getMODEL().getAccertamento().getDettagli() == null) {
        getMODEL().getAccertamento().setDettagli(new ArrayList<AccertamentoDettaglio>());
      }
      // The contains test chooses the path: an unlisted detail is attached and saved by way of the
      // parent, and a listed one is saved on its own.
      if (!getMODEL().getAccertamento().getDettagli().contains(getMODEL())) {
        getMODEL().getAccertamento().getDettagli().add(getMODEL());
        new ServiceFiller<Accertamento>(Accertamento.class).save(getMODEL().getAccertamento());
      } else {
        super.save();
      }
    }

  }

  public AccertamentoDettaglioManager(AccertamentoDettaglio model) {
    super(AccertamentoDettaglio.class, AccertamentoDettaglioTO.class, model);
  }

  public AccertamentoDettaglioManager(Accertamento accertamento) {
    super(AccertamentoDettaglio.class, AccertamentoDettaglioTO.class);
    getTO().setAccertamento(accertamento);
  }

}
