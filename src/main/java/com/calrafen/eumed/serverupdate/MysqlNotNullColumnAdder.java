/*
 * Adds a NOT NULL column to an existing table in three steps: add it as nullable, fill its NULLs
 * through the supplied ColumnFiller, then modify it to the same definition plus NOT NULL. The two
 * inner helpers each register one progress unit in their constructors, so this class registers
 * none of its own.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlNotNullColumnAdder {

	private final ProgressNotifier progressNotifier;
	private final Statement statement;
	private final String tableName;
	private final String columnName;
	private final String columnDefinition;
	private final MysqlNullColumnAdder nullColumnAdder;
	private final ColumnFiller columnFiller;
	private final MysqlColumnModifier columnModifier;

	public MysqlNotNullColumnAdder(ProgressNotifier progressNotifier, Statement statement, String tableName,
			String columnName, String columnDefinition, ColumnFiller columnFiller) {
		if (progressNotifier == null || statement == null || tableName == null || columnName == null
				|| columnDefinition == null || columnFiller == null) throw new NullPointerException(
				"progressNotifier == null || statement == null || tableName == null || columnName == null || columnDefinition == null || columnFiller == null");
		this.progressNotifier = progressNotifier;
		this.statement = statement;
		this.tableName = tableName;
		this.columnName = columnName;
		this.columnDefinition = columnDefinition;
		this.nullColumnAdder = new MysqlNullColumnAdder(this.progressNotifier, this.statement, this.tableName,
				this.columnName, this.columnDefinition);
		this.columnFiller = columnFiller;
		this.columnModifier = new MysqlColumnModifier(this.progressNotifier, this.statement, this.tableName,
				this.columnName, this.columnDefinition + " NOT NULL");
	}

	public boolean execute() throws SQLException {
		ResultSet resultset = null;
		try {
			// Its result is ignored, so an existing column just skips the add and continues to the
			// NULL check.
			nullColumnAdder.execute();
			resultset = statement.executeQuery("SHOW COLUMNS FROM " + tableName + " LIKE '" + columnName + "'");
			resultset.next();
			// If the column is already NOT NULL, the work is done and execute returns false. A
			// column that exists but is nullable still gets filled and tightened.
			if (resultset.getString("Null").equalsIgnoreCase("NO")) { return false; }
			resultset.close();
			columnFiller.execute();
			columnModifier.execute();
		} finally {
			if (resultset != null) {
				resultset.close();
			}
		}
		return true;
	}
}
