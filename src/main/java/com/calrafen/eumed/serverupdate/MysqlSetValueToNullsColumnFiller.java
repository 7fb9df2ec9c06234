/*
 * Implements ColumnFiller by replacing every NULL in one column with a fixed value through a
 * single parameterized UPDATE. MysqlNotNullColumnAdder can run it before tightening the column to
 * NOT NULL.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class MysqlSetValueToNullsColumnFiller implements ColumnFiller {
	
	private final ProgressNotifier progressNotifier;
	private final Connection connection;
	private final String tableName;
	private final String columnName;
	private final Object value;
	
	public MysqlSetValueToNullsColumnFiller(ProgressNotifier progressNotifier, Connection connection, String tableName,
			String columnName, Object value) {
		// A null value is refused, because binding it would write NULL over NULL and fill nothing.
		if (progressNotifier == null || connection == null || tableName == null || columnName == null || value == null) {
			throw new NullPointerException(
					"progressNotifier == null || connection == null || tableName == null || columnName == null || value == null");
		}
		this.progressNotifier = progressNotifier;
		this.connection = connection;
		this.tableName = tableName;
		this.columnName = columnName;
		this.value = value;
		this.progressNotifier.addTotal(1);
	}
	
	@Override
	public boolean execute() throws SQLException {
		PreparedStatement preparedStatement = null;
		try {
			
			// Example: table t, column c and value 0 run "UPDATE t SET c = ? WHERE c IS NULL" with
			// 0 bound, touching only NULL rows. It always returns true and steps once.
			preparedStatement = connection.prepareStatement("UPDATE " + tableName + " SET " + columnName + " = ? WHERE " + columnName + " IS NULL");
			preparedStatement.setObject(1, value);
			preparedStatement.executeUpdate();
			
			progressNotifier.step();
			
		} finally {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		}
		return true;
	}
}
