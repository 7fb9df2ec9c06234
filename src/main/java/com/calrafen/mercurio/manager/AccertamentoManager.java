/*
 * Reads accertamenti by code, description, alias or esenzione and loads one accertamento's
 * details; each lookup returns null when the service throws. The nested UpdateManager requires a
 * code, a description and a peso from 1 to 8. It deletes an accertamento only after removing its
 * linked strutture erogenti, esenzioni, problemi and dettagli through their own update managers.
 * rigaRicetta builds a prescription line from the description and an optional NT code, capped at
 * lunghezzaRiga characters.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzioneAccertamento;
import com.calrafen.mercurio.model.ProblemaAccertamento;
import com.calrafen.mercurio.service.AccertamentoService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.AccertamentoTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.Comparator;
import java.util.List;

/**
 * Accertamento manager
 * 
 */
public class AccertamentoManager extends ManagerRO<Accertamento, AccertamentoTO> {

  /**
   * Orders by descrizione ignoring case; a null descrizione on either side throws
   * NullPointerException.
   */
  static class AccertamentoComparatorByDescrizione implements Comparator<Accertamento> {

    @Override
    public int compare(Accertamento o1, Accertamento o2) {
      return o1.getDescrizione().compareToIgnoreCase(o2.getDescrizione());
    }

  }

  /**
   * Maximum length in characters of the line that rigaRicetta returns.
   */
  final static int lunghezzaRiga = 100;

  @Deprecated
  public static class UpdateManager extends ManagerFiller<Accertamento, AccertamentoTO> {

    public UpdateManager(Accertamento model) {
      super(Accertamento.class, AccertamentoTO.class, model);
    }

    public UpdateManager() {
      super(Accertamento.class, AccertamentoTO.class);
    }

    @Override
    protected void validate() throws Exception {
      if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
        throw new Exception("Codice obbligatorio");
      }
      if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
        throw new Exception("Descrizione obbligatoria");
      }
      // The peso must lie between 1 and 8 inclusive, so 0 or 9 fail with "Peso non valido" while a
      // missing value fails earlier.
      if (getTO().getPeso() == null) {
        throw new Exception("Peso obbligatorio");
      } else if (!(getTO().getPeso() >= 1 && getTO().getPeso() <= 8)) {
        throw new Exception("Peso non valido");
      }
    }

    @Override
    protected void delete() throws Exception {
      // Each loop deletes the first element until the list is empty. This relies on every child
      // delete taking that element out of this list, as the dettagli manager's delete does.
      if (getMODEL().getStruttureEroganti() != null) {
        while (!getMODEL().getStruttureEroganti().isEmpty()) {
          new AccertamentoStrutturaEroganteManager.UpdateManager(getMODEL().getStruttureEroganti().get(0)).delete();
        }
      }
      if (getMODEL().getEsenzioni() != null) {
        while (!getMODEL().getEsenzioni().isEmpty()) {
          new EsenzioneAccertamentoManager.UpdateManager(getMODEL().getEsenzioni().get(0)).delete();
        }
      }
      if (getMODEL().getProblemi() != null) {
        while (!getMODEL().getProblemi().isEmpty()) {
          new ProblemaAccertamentoManager.UpdateManager(getMODEL().getProblemi().get(0)).delete();
        }
      }
      if (getMODEL().getDettagli() != null) {
        while (!getMODEL().getDettagli().isEmpty()) {
          new AccertamentoDettaglioManager.UpdateManager(getMODEL().getDettagli().get(0)).delete();
        }
      }
      // Children are removed first, so the accertamento row itself is deleted only once these
      // lists are empty.
      super.delete();
    }
  }

  public AccertamentoManager(Accertamento model) {
    super(Accertamento.class, AccertamentoTO.class, model);
  }

  public AccertamentoManager() {
    super(Accertamento.class, AccertamentoTO.class);
  }

  @Override
  protected void createService() {
    service = new AccertamentoService();
  }

  @Override
  protected AccertamentoService getService() {
    return (AccertamentoService) service;
  }

  public Accertamento getByCodice(String ricercaCodice) {
    try {
      return getService().loadByCodice(ricercaCodice);
    } catch (Exception e) {
      return null;
    }
  }

  public List<Accertamento> getByDescrizione(String ricercaDescrizione, boolean soloParteIniziale) {
    try {
      return getService().loadByDescrizione(ricercaDescrizione, soloParteIniziale);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Queries the shared Services.accertamentoService rather than this manager's own service
   * instance.
   */
  public List<Accertamento> getByEsenzione(Esenzione esenzione) {
    try {
      return Services.accertamentoService.loadByEsenzione(esenzione);
    } catch (Exception e) {
      return null;
    }
  }

  public List<Accertamento> getByAlias(String ricercaAlias) {
    try {
      return getService().loadByAlias(ricercaAlias);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Loads the details of the accertamento held as this manager's model, or returns null if the
   * service throws.
   */
  public List<AccertamentoDettaglio> getDettagli() {
    try {
      return getService().loadDettagli(getMODEL());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Shared instance built without a model, for the lookups that do not depend on a particular
   * accertamento.
   */
  public static final AccertamentoManager staticManager = new AccertamentoManager();

  /**
   * Appends a spaced en dash and the NT code unless omitCodiceNT is set or the code is null, then
   * truncates. For example, a 98-character descrizione with code "X" gives 98 + 3 + 1 = 102
   * characters, which are cut to the first 100.
   */
  public static String rigaRicetta(Accertamento model, boolean omettiCodiceNT) {
    String riga = model.getDescrizione();
    String codiceNT;
    if (!omettiCodiceNT)
      if (null != (codiceNT = model.getCodiceNT()))
        riga += " \u2013 " + codiceNT;
    if (riga.length() > lunghezzaRiga)
      riga = riga.substring(0, lunghezzaRiga);
    return riga;
  }
}
