/*
 * Drops the primary key of a MySQL table when information_schema.TABLE_CONSTRAINTS shows the table
 * has one in the connection's current database. The constructor registers one progress unit.
 * Execute steps it and returns true only if the key was dropped, and returns false with no change
 * when none exists.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlPrimaryKeyDropper {

  private final ProgressNotifier progressNotifier;
  private final Connection connection;
  private final String tableName;

  public MysqlPrimaryKeyDropper(ProgressNotifier progressNotifier, Connection connection, String tableName) {
    if (progressNotifier == null || connection == null || tableName == null)
      throw new NullPointerException();
    this.progressNotifier = progressNotifier;
    this.connection = connection;
    this.tableName = tableName;
    this.progressNotifier.addTotal(1);
  }

  public boolean execute() throws SQLException {
    PreparedStatement preparedStatement = null;
    ResultSet resultSet = null;
    try {
      String databaseName = connection.getCatalog();
      // The catalog is required because it scopes both schema columns of the lookup.
      if (databaseName == null || "".equals(databaseName.trim())) {
        throw new NullPointerException("Connessione non associata ad alcun database");
      }
      preparedStatement = connection.prepareStatement(
          "SELECT * FROM information_schema.TABLE_CONSTRAINTS where CONSTRAINT_SCHEMA = ? AND TABLE_SCHEMA = ? AND TABLE_NAME = ? AND CONSTRAINT_TYPE = 'PRIMARY KEY'");
      preparedStatement.setString(1, databaseName);
      preparedStatement.setString(2, databaseName);
      preparedStatement.setString(3, tableName);
      resultSet = preparedStatement.executeQuery();
      // Any PRIMARY KEY row is enough; no name is needed because DROP PRIMARY KEY takes none.
      boolean success = resultSet.next();
      if (success) {
        Statement statement = null;
        try {
          statement = connection.createStatement();
          // Produces, for example, "ALTER TABLE t DROP PRIMARY KEY".
          statement.executeUpdate("ALTER TABLE " + tableName + " DROP PRIMARY KEY");
          progressNotifier.step();
        } finally {
          if (statement != null) {
            statement.close();
          }
        }
      }
      return success;
    } finally {
      // The nested finally closes the prepared statement even if closing the result set throws.
      try {
        if (resultSet != null) {
          resultSet.close();
        }
      } finally {
        if (preparedStatement != null) {
          preparedStatement.close();
        }
      }
    }
  }

}
