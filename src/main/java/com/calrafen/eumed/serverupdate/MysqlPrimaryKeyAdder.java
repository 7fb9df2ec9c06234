/*
 * Adds a primary key over one column of a MySQL table, and can skip it when the table already has
 * any primary key in the connection's current database. The constructor rejects null or blank
 * names and registers one progress unit. Execute reads the catalog, optionally checks
 * information_schema.TABLE_CONSTRAINTS, runs ALTER TABLE ... ADD CONSTRAINT ... PRIMARY KEY, and
 * returns whether it did.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlPrimaryKeyAdder {

  private final ProgressNotifier progressNotifier;
  private final Connection connection;
  private final String primaryKeyName;
  private final String tableName;
  private final String columnName;
  /**
   * When true, an existing primary key of any name makes execute return false without changes.
   */
  private final boolean skipIfExists;

  public MysqlPrimaryKeyAdder(ProgressNotifier progressNotifier, Connection connection, String primaryKeyName,
      String tableName, String columnName, boolean skipIfExists) {
    if (progressNotifier == null || connection == null || tableName == null || columnName == null
        || primaryKeyName == null)
      throw new NullPointerException(
          "progressNotifier == null || connection == null || tableName == null || columnName == null || primaryKeyName == null");
    // Whitespace-only values fail too, since trim() turns them into "".
    if (primaryKeyName.trim().equals("") || tableName.trim().equals("") || columnName.trim().equals(""))
      throw new IllegalArgumentException(
          "primaryKeyName.trim().equals(\"\") || tableName.trim().equals(\"\") || columnName.trim().equals(\"\")");
    this.progressNotifier = progressNotifier;
    this.connection = connection;
    this.primaryKeyName = primaryKeyName;
    this.tableName = tableName;
    this.columnName = columnName;
    this.skipIfExists = skipIfExists;
    this.progressNotifier.addTotal(1);
  }

  public boolean execute() throws SQLException {
    ResultSet resultSet = null;
    PreparedStatement preparedStatement = null;
    try {
      String databaseName = connection.getCatalog();
      // A null or blank catalog aborts before any SQL runs, since the lookup binds it as both
      // schemas.
      if (databaseName == null || "".equals(databaseName.trim())) {
        throw new NullPointerException("Connessione non associata ad alcun database");
      }
      boolean success = true;
      if (skipIfExists) {
        preparedStatement = connection.prepareStatement(
            "SELECT * FROM information_schema.TABLE_CONSTRAINTS where CONSTRAINT_SCHEMA = ? AND TABLE_SCHEMA = ? AND TABLE_NAME = ? AND CONSTRAINT_TYPE = 'PRIMARY KEY'");
        preparedStatement.setString(1, databaseName);
        preparedStatement.setString(2, databaseName);
        preparedStatement.setString(3, tableName);
        resultSet = preparedStatement.executeQuery();
        success = !resultSet.next();
      }
      if (success) {
        Statement statement = null;
        try {
          statement = connection.createStatement();
          statement.executeUpdate(
              "ALTER TABLE " + tableName + " ADD CONSTRAINT " + primaryKeyName + " PRIMARY KEY (" + columnName + ")");
          progressNotifier.step();
        } finally {
          if (statement != null) {
            statement.close();
          }
        }
      }
      return success;
    } finally {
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
