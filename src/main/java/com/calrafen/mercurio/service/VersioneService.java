package com.calrafen.mercurio.service;

import java.sql.ResultSet;
import java.sql.Statement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Permette di controllare la versione del database.
 */
public class VersioneService {

  /** Logger */
  private static Log logger = LogFactory.getLog(VersioneService.class);

  /**
   * Costruttore
   */
  public VersioneService() {
    super();
  }

  /**
   * Controlla se la versione del database è aggiornata. La versione viene riletta ad ogni chiamata al metodo.
   * 
   * @param versionNumber Numero di versione con cui confrontare quella del database
   * @return True se il database è stato aggiornato con la versione richiesta
   * @throws Exception Eccezione sollevata in caso di errore
   */
  public static boolean isUpdated(int versionNumber) throws Exception {
    Statement statement = null;
    try {
      // Only the first row of VERSIONE is read, and it is read again on every call.
      statement = JdbcConnectionProvider.getConnection().createStatement();
      ResultSet resultset = statement.executeQuery("select * from VERSIONE");
      // If the table is empty, next() returns false and getInt then throws SQLException.
      resultset.next();
      // Only an exact match counts, so a database at a higher version also yields false.
      boolean b = resultset.getInt("VER_NUM_VER") == versionNumber;
      resultset.close();
      return b;
    } catch (Exception ex) {
      logger.error("isUpdated(int)", ex);
      throw ex;
    } finally {
      if (statement != null) {
        statement.close();
      }
    }
  }
}
