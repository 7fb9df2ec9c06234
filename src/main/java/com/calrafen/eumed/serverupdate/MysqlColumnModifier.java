/*
 * Rewrites an existing MySQL column's definition with ALTER TABLE ... MODIFY on a caller-supplied
 * Statement, and counts as one unit of progress.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.SQLException;
import java.sql.Statement;

public class MysqlColumnModifier {

	private final ProgressNotifier progressNotifier;
	private final Statement statement;
	private final String tableName;
	private final String columnName;
	private final String columnDefinition;

	public MysqlColumnModifier(ProgressNotifier progressNotifier, Statement statement, String tableName,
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
		// For table t, column c and definition "INT NOT NULL" this runs "alter table t modify c
		// INT NOT NULL". There is no existence check, so a failing ALTER throws SQLException
		// before step() is reached.
		statement.executeUpdate("alter table " + tableName + " modify " + columnName + " " + columnDefinition);
		progressNotifier.step();
		return true;
	}
}
