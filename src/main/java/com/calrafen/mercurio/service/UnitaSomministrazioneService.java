package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.UnitaSomministrazione;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

/**
 * Service che gestisce l'accesso al database per l'entità {@link UnitaSomministrazione}.
 */
public class UnitaSomministrazioneService extends ServiceRO<UnitaSomministrazione> {

  /**
   * Crea un'istanza del service.
   */
  public UnitaSomministrazioneService() {
    super(UnitaSomministrazione.class);
  }

  /**
   * Restituisce l'unità di somministrazione corrispondente al codice specificato.
   * 
   * @param codice Stringa contenente il codice.
   * @return Unità di somministrazione richiesta.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  public UnitaSomministrazione loadByCodice(String codice) throws Exception {
    UnitaSomministrazione unita = null;
    try {
      Query query = PersistenceManagerProvider.getInstance().newQuery(UnitaSomministrazione.class);
      query.declareImports("import java.lang.String"); //$NON-NLS-1$
      query.declareParameters("String cod"); //$NON-NLS-1$
      query.setFilter("codice == cod"); //$NON-NLS-1$
      @SuppressWarnings("unchecked")
      Collection<UnitaSomministrazione> c = (Collection<UnitaSomministrazione>) query.execute(codice.trim());
      if (c != null && c.size() > 0) {
        // With several matches only the first one returned by the query is kept, with no ordering
        // declared. No match leaves the result null.
        unita = c.iterator().next();
      }
    } catch (Exception e) {
      getLogger().error("loadByCodice(String)", e); //$NON-NLS-1$
      throw e;
    }
    return unita;
  }

  /**
   * Restituisce la lista di tutte le unità di somministrazione contenenti la stringa specificata nella descrizione.
   * 
   * @param descrizione Stringa da cercare nella descrizione delle unità di somministrazione.
   * @return Lista contenente le unità di somministrazione richieste.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  public List<UnitaSomministrazione> loadByDescrizione(String descrizione) throws Exception {
    ArrayList<UnitaSomministrazione> l = null;
    try {
      Query query = PersistenceManagerProvider.getInstance().newQuery(UnitaSomministrazione.class);
      // The text is trimmed and its single quotes doubled for the SQL literal. Then backslashes
      // and double quotes are escaped for the JDOQL string around SQL_boolean(...). A null descrizione
      // throws NullPointerException. An empty one becomes '%%' and matches every non-null
      // description.
      query.setFilter("SQL_boolean(\"UNI_SOM_DES like '%" + quoteJdoql(descrizione.trim().replace("'", "''")) + "%'\")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      query.setOrdering("descrizione ascending");
      @SuppressWarnings("unchecked")
      Collection<UnitaSomministrazione> c = (Collection<UnitaSomministrazione>) query.execute();
      l = new ArrayList<UnitaSomministrazione>(c);
    } catch (Exception e) {
      getLogger().error("loadByDescrizione(String)", e); //$NON-NLS-1$
      throw e;
    }
    return l;
  }

  /**
   * Backslashes are escaped before double quotes, so the backslash added for a quote is not
   * doubled again: a"b becomes a\"b.
   */
  private static String quoteJdoql(String s) {
    return s.replace("\\", "\\\\").replace("\"", "\\\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  }
}
