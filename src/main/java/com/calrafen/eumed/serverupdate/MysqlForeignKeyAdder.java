/*
 * Adds a named foreign key constraint to a MySQL table, and can skip it when a foreign key with
 * that name already exists on the source table in the connection's current database. The
 * constructor rejects null or blank names and registers one unit with the ProgressNotifier.
 * Execute reads the catalog, optionally queries information_schema.TABLE_CONSTRAINTS, then builds
 * and runs the ALTER TABLE. The return value says whether the constraint was added.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlForeignKeyAdder {

  private final ProgressNotifier progressNotifier;
  private final Connection connection;
  private final String foreignKeyName;
  private final String fromTableName;
  private final String fromColumnName;
  private final String toTableName;
  private final String toColumnName;
  /**
   * When true, execute first looks the constraint up and skips the ALTER if it is found.
   */
  private final boolean skipIfExists;
  /**
   * Appends ON UPDATE CASCADE to the constraint; no ON DELETE clause is ever added.
   */
  private final boolean cascadeOnUpdate;

  public MysqlForeignKeyAdder(ProgressNotifier progressNotifier, Connection connection, String foreignKeyName,
      String fromTableName, String fromColumnName, String toTableName, String toColumnName, boolean skipIfExists,
      boolean cascadeOnUpdate) {
    if (progressNotifier == null || connection == null || fromTableName == null || fromColumnName == null
        || toTableName == null || toColumnName == null || foreignKeyName == null)
      throw new NullPointerException(
          "progressNotifier == null || connection == null || fromTableName == null || fromColumnName == null || toTableName == null || toColumnName == null || foreignKeyName == null");
    // Whitespace-only names are rejected as well as empty ones, since trim() reduces them to "".
    if (foreignKeyName.trim().equals("") || fromTableName.trim().equals("") || fromColumnName.trim().equals("")
        || toTableName.trim().equals("") || toColumnName.trim().equals(""))
      throw new IllegalArgumentException(
          "foreignKeyName.trim().equals(\"\") || fromTableName.trim().equals(\"\") || fromColumnName.trim().equals(\"\") || toTableName.trim().equals(\"\") || toColumnName.trim().equals(\"\")");
    this.progressNotifier = progressNotifier;
    this.connection = connection;
    this.foreignKeyName = foreignKeyName;
    this.fromTableName = fromTableName;
    this.fromColumnName = fromColumnName;
    this.toTableName = toTableName;
    this.toColumnName = toColumnName;
    this.skipIfExists = skipIfExists;
    this.cascadeOnUpdate = cascadeOnUpdate;
    this.progressNotifier.addTotal(1);
  }

  public boolean execute() throws SQLException {
    ResultSet resultSet = null;
    PreparedStatement preparedStatement = null;
    try {
      String databaseName = connection.getCatalog();
      // The catalog scopes the lookup as both CONSTRAINT_SCHEMA and TABLE_SCHEMA, so a null or
      // blank catalog makes execute fail before any SQL runs.
      if (databaseName == null || "".equals(databaseName.trim())) {
        throw new NullPointerException("Connessione non associata ad alcun database");
      }
      // Starts true so that with skipIfExists off the ALTER always runs.
      boolean success = true;
      if (skipIfExists) {
        preparedStatement = connection.prepareStatement(
            "SELECT * FROM information_schema.TABLE_CONSTRAINTS where CONSTRAINT_SCHEMA = ? AND CONSTRAINT_NAME = ? AND TABLE_SCHEMA = ? AND TABLE_NAME = ? AND CONSTRAINT_TYPE = 'FOREIGN KEY'");
        preparedStatement.setString(1, databaseName);
        preparedStatement.setString(2, foreignKeyName);
        preparedStatement.setString(3, databaseName);
        preparedStatement.setString(4, fromTableName);
        resultSet = preparedStatement.executeQuery();
        // Any matching row means the constraint exists, so success turns false and both the ALTER
        // and step() are skipped.
        success = !resultSet.next();
      }
      if (success) {
        Statement statement = null;
        try {
          // Example: orders.customer_id to customers.id named fk_oc with cascade gives "ALTER
          // TABLE orders ADD CONSTRAINT fk_oc FOREIGN KEY (customer_id) REFERENCES customers(id)
          // ON UPDATE CASCADE".
          String query = "ALTER TABLE " + fromTableName + " ADD CONSTRAINT " + foreignKeyName + " FOREIGN KEY ("
              + fromColumnName + ") REFERENCES " + toTableName + "(" + toColumnName + ")";
          if (cascadeOnUpdate) {
            query += " ON UPDATE CASCADE";
          }
          statement = connection.createStatement();
          statement.executeUpdate(query);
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
