/*
 * Drops a named foreign key from a MySQL table. It does so only after
 * information_schema.TABLE_CONSTRAINTS confirms that a FOREIGN KEY constraint with that name
 * exists on that table in the connection's current database. The constructor registers one
 * progress unit, and execute steps it only when the drop happens, returning whether it did.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlForeignKeyDropper {

  private final ProgressNotifier progressNotifier;
  private final Connection connection;
  private final String tableName;
  private final String foreignKeyName;

  public MysqlForeignKeyDropper(ProgressNotifier progressNotifier, Connection connection, String tableName,
      String foreignKeyName) {
    if (progressNotifier == null || connection == null || tableName == null || foreignKeyName == null)
      throw new NullPointerException();
    this.progressNotifier = progressNotifier;
    this.connection = connection;
    this.tableName = tableName;
    this.foreignKeyName = foreignKeyName;
    this.progressNotifier.addTotal(1);
  }

  public boolean execute() throws SQLException {
    ResultSet resultSet = null;
    PreparedStatement preparedStatement = null;
    try {
      String databaseName = connection.getCatalog();
      // Both CONSTRAINT_SCHEMA and TABLE_SCHEMA are bound to this catalog, so a null or blank
      // catalog aborts execute.
      if (databaseName == null || "".equals(databaseName.trim())) {
        throw new NullPointerException("Connessione non associata ad alcun database");
      }
      preparedStatement = connection.prepareStatement(
          "SELECT * FROM information_schema.TABLE_CONSTRAINTS where CONSTRAINT_SCHEMA = ? AND CONSTRAINT_NAME = ? AND TABLE_SCHEMA = ? AND TABLE_NAME = ? AND CONSTRAINT_TYPE = 'FOREIGN KEY'");
      preparedStatement.setString(1, databaseName);
      preparedStatement.setString(2, foreignKeyName);
      preparedStatement.setString(3, databaseName);
      preparedStatement.setString(4, tableName);
      resultSet = preparedStatement.executeQuery();
      // No row means there is nothing to drop: execute returns false without issuing the ALTER or
      // calling step().
      boolean success = resultSet.next();
      if (success) {
        Statement statement = null;
        try {
          statement = connection.createStatement();
          // Produces, for example, "ALTER TABLE orders DROP FOREIGN KEY fk_oc".
          statement.executeUpdate("ALTER TABLE " + tableName + " DROP FOREIGN KEY " + foreignKeyName);
          progressNotifier.step();
        } finally {
          if (statement != null) {
            statement.close();
          }
        }
      }
      return success;
    } finally {
      // The nested finally closes the prepared statement even when closing the result set throws.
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
