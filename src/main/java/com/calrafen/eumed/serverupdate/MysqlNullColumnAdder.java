/*
 * Adds a column declared NULL to a MySQL table unless DESCRIBE already lists a field with that
 * name. It counts one progress unit, which is stepped only when the column is added.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlNullColumnAdder {

	private final ProgressNotifier progressNotifier;
	private final Statement statement;
	private final String tableName;
	private final String columnName;
	private final String columnDefinition;

	public MysqlNullColumnAdder(ProgressNotifier progressNotifier, Statement statement, String tableName,
			String columnName, String columnDefinition) {
		if (progressNotifier == null || statement == null || tableName == null || columnName == null
				|| columnDefinition == null) throw new NullPointerException();
		this.progressNotifier = progressNotifier;
		this.statement = statement;
		this.tableName = tableName;
		this.columnName = columnName;
		this.columnDefinition = columnDefinition;
		this.progressNotifier.addTotal(1);
	}

	public boolean execute() throws SQLException {
		ResultSet resultSet = null;
		try {
			boolean success = true;
			resultSet = statement.executeQuery("describe " + tableName);
			// Stops at the first field whose name matches columnName, ignoring case.
			while (success && resultSet.next()) {
				if (resultSet.getString("Field").equalsIgnoreCase(columnName)) {
					success = false;
				}
			}
			// Closed before the Statement is reused for the ALTER; the finally block covers exits
			// through exceptions.
			resultSet.close();
			if (!success) { return false; }
			// Example: table t, column c and definition INT run "alter table t add c INT NULL".
			statement.executeUpdate("alter table " + tableName + " add " + columnName + " " + columnDefinition
					+ " NULL");
			progressNotifier.step();
		} finally {
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return true;
	}
}
