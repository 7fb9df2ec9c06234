/*
 * Drops a column from a MySQL table only when SHOW COLUMNS finds it, and reports the work to a
 * shared ProgressNotifier. The constructor registers one unit, and execute steps it once.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlColumnDropper {

	private final ProgressNotifier progressNotifier;
	private final Connection connection;
	private final String tableName;
	private final String columnName;

	public MysqlColumnDropper(ProgressNotifier progressNotifier, Connection connection, String tableName,
			String columnName) {
		if (progressNotifier == null || connection == null || tableName == null || columnName == null) throw new NullPointerException(
				"progressNotifier == null || connection == null || tableName == null || columnName == null");
		this.progressNotifier = progressNotifier;
		this.connection = connection;
		this.tableName = tableName;
		this.columnName = columnName;
		// One unit per dropper; execute calls step() once whether or not the column existed.
		this.progressNotifier.addTotal(1);
	}

	public boolean execute() throws SQLException {
		Statement statement = null;
		ResultSet resultSet = null;
		boolean success;
		try {
			statement = connection.createStatement();
			resultSet = statement.executeQuery("SHOW COLUMNS FROM " + tableName + " LIKE '" + columnName + "'");
			// True only when SHOW COLUMNS returned a row; the same flag becomes the return value,
			// so false means nothing was dropped.
			success = resultSet.next();
			if (success) {
				statement.executeUpdate("ALTER TABLE " + tableName + " DROP COLUMN " + columnName);
			}
			progressNotifier.step();
		} finally {
			// The nested finally closes the statement even if closing the result set throws.
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} finally {
				if (statement != null) {
					statement.close();
				}
			}
		}
		return success;
	}
}
