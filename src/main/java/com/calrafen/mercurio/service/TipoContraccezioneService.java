package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.TipoContraccezione;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

/**
 * Service che gestisce l'accesso al database per l'entità {@link TipoContraccezione}.
 */
public class TipoContraccezioneService extends ServiceWithCodiceRO<TipoContraccezione> {

  /**
   * Crea un'istanza del service.
   */
  public TipoContraccezioneService() {
    super(TipoContraccezione.class);
  }

  /**
   * Restituisce la lista di tutti i tipi di contraccezione contenenti la stringa specificata nella descrizione.
   * 
   * @param descrizione Stringa da cercare nella descrizione dei tipi di contraccezione.
   * @return Lista contenente i tipi di contraccezione richiesti.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  public List<TipoContraccezione> loadByDescrizione(String descrizione) throws Exception {
    ArrayList<TipoContraccezione> l = null;
    try {
      Query query = PersistenceManagerProvider.getInstance().newQuery(TipoContraccezione.class);
      // The text is trimmed and its single quotes doubled for the SQL literal. Then backslashes
      // and double quotes are escaped for the JDOQL string around SQL_boolean(...). A null descrizione
      // throws NullPointerException. An empty one becomes '%%' and matches every non-null
      // description.
      query.setFilter("SQL_boolean(\"TIP_CTZ_DES like '%" + quoteJdoql(descrizione.trim().replace("'", "''")) + "%'\")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      query.setOrdering("descrizione ascending");
      @SuppressWarnings("unchecked")
      Collection<TipoContraccezione> c = (Collection<TipoContraccezione>) query.execute();
      l = new ArrayList<TipoContraccezione>(c);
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
