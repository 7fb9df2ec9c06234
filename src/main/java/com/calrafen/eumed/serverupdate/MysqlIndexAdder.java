/*
 * Creates a plain or unique index over one or more columns of a MySQL table, unless an index with
 * the same name already exists. The constructor validates its arguments and registers one progress
 * unit. Execute checks SHOW INDEX, builds CREATE INDEX from the column list, and calls step() on
 * both the create path and the skip path.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlIndexAdder {

  private final ProgressNotifier progressNotifier;
  private final Connection connection;
  private final String tableName;
  /**
   * Index column order follows this array's order; the array is held as given, not copied.
   */
  private final String[] columnNames;
  private final String indexName;
  private final boolean unique;

  public MysqlIndexAdder(ProgressNotifier progressNotifier, Connection connection, String tableName,
      String[] columnNames, String indexName, boolean unique) {
    if (progressNotifier == null || connection == null || tableName == null || columnNames == null
        || indexName == null)
      throw new NullPointerException(
          "progressNotifier == null || connection == null || tableName == null || columnNames == null || indexName == null");
    // At least one non-null column is required because the query always starts from
    // columnNames[0].
    if (columnNames.length < 1)
      throw new IllegalArgumentException("columnNames.length < 1");
    for (String columnName : columnNames) {
      if (columnName == null)
        throw new NullPointerException("columnName == null");
    }
    this.progressNotifier = progressNotifier;
    this.connection = connection;
    this.tableName = tableName;
    this.columnNames = columnNames;
    this.indexName = indexName;
    this.unique = unique;
    this.progressNotifier.addTotal(1);
  }

  public boolean execute() throws SQLException {
    ResultSet resultSet = null;
    PreparedStatement preparedStatement = null;
    try {
      String databaseName = connection.getCatalog();
      if (databaseName == null || "".equals(databaseName.trim())) {
        throw new NullPointerException("Connessione non associata ad alcun database");
      }
      preparedStatement = connection
          .prepareStatement("show index from " + tableName + " where Key_name = ?");
      preparedStatement.setString(1, indexName);
      resultSet = preparedStatement.executeQuery();
      // SHOW INDEX yields one row per indexed column, so any row for the name means the index
      // exists and success becomes false.
      boolean success = !resultSet.next();
      if (success) {
        Statement statement = null;
        try {
          String query = "CREATE";
          if (unique) {
            query += " UNIQUE";
          }
          // Example: unique, name ux_ab, table t, columns {a, b} gives "CREATE UNIQUE INDEX ux_ab
          // ON t(a, b)".
          query += " INDEX " + indexName + " ON " + tableName + "(" + columnNames[0];
          for (int i = 1; i < columnNames.length; i++) {
            query += ", " + columnNames[i];
          }
          query += ")";
          statement = connection.createStatement();
          statement.executeUpdate(query);
        } finally {
          if (statement != null) {
            statement.close();
          }
        }
      }
      // Unlike the foreign key classes, this calls step() even when the index already existed.
      progressNotifier.step();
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
