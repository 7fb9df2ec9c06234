/*
 * Provides stateless existence checks against MySQL metadata. columnExists queries
 * INFORMATION_SCHEMA.COLUMNS in the connection's current catalog, and indexExists filters SHOW
 * INDEX by key name. Each returns whether at least one row matched, closing its result set and
 * then its statement.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MysqlInformationSchema {

  public boolean columnExists(Connection connection, String tableName, String columnName) throws SQLException {
    // The catalog is used as TABLE_SCHEMA, so only the connection's current database is searched.
    String databaseName = connection.getCatalog();
    PreparedStatement preparedStatement = connection.prepareStatement(
        "SELECT * FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME = ?");
    try {
      preparedStatement.setString(1, databaseName);
      preparedStatement.setString(2, tableName);
      preparedStatement.setString(3, columnName);
      ResultSet resultSet = preparedStatement.executeQuery();
      try {
        return resultSet.next();
      } finally {
        resultSet.close();
      }
    } finally {
      preparedStatement.close();
    }
  }

  public boolean indexExists(Connection connection, String tableName, String indexName) throws SQLException {
    PreparedStatement preparedStatement = connection
        .prepareStatement("SHOW INDEX FROM " + tableName + " WHERE KEY_NAME = ?");
    try {
      preparedStatement.setString(1, indexName);
      ResultSet resultSet = preparedStatement.executeQuery();
      try {
        return resultSet.next();
      } finally {
        resultSet.close();
      }
    } finally {
      preparedStatement.close();
    }
  }
}
