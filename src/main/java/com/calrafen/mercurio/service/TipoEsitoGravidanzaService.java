package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.TipoEsitoGravidanza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

/**
 * Service che gestisce l'accesso al database per l'entità {@link TipoEsitoGravidanza}.
 */
public class TipoEsitoGravidanzaService extends ServiceWithCodiceRO<TipoEsitoGravidanza> {

  /**
   * Crea un'istanza del service.
   */
  public TipoEsitoGravidanzaService() {
    super(TipoEsitoGravidanza.class);
  }

  /**
   * Restituisce la lista di tutti i tipi di esito gravidanza contenenti la stringa specificata nella descrizione.
   * 
   * @param descrizione Stringa da cercare nella descrizione dei tipi di esito gravidanza.
   * @return Lista contenente i tipi di esito gravidanza richiesti.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  public List<TipoEsitoGravidanza> loadByDescrizione(String descrizione) throws Exception {
    ArrayList<TipoEsitoGravidanza> l = null;
    try {
      Query query = PersistenceManagerProvider.getInstance().newQuery(TipoEsitoGravidanza.class);
      // The text is trimmed and its single quotes doubled for the SQL literal. Then backslashes
      // and double quotes are escaped for the JDOQL string around SQL_boolean(...). A null descrizione
      // throws NullPointerException. An empty one becomes '%%' and matches every non-null
      // description.
      query.setFilter("SQL_boolean(\"TIP_ESI_GRA_DES like '%" + quoteJdoql(descrizione.trim().replace("'", "''")) + "%'\")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      query.setOrdering("descrizione ascending");
      @SuppressWarnings("unchecked")
      Collection<TipoEsitoGravidanza> c = (Collection<TipoEsitoGravidanza>) query.execute();
      l = new ArrayList<TipoEsitoGravidanza>(c);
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
