/*
 * Adds a nullable column and a unique index on it to a MySQL table, unless DESCRIBE already lists
 * the column. That check makes reruns do nothing. One progress unit is announced and stepped
 * around the ALTER.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlUniqueNullColumnAdder {

	private final ProgressNotifier progressNotifier;
	private final Statement statement;
	private final String tableName;
	private final String columnName;
	private final String columnDefinition;
	
	public MysqlUniqueNullColumnAdder(ProgressNotifier progressNotifier, Statement statement, String tableName, String columnName, String columnDefinition) {
		
		if(progressNotifier==null || statement==null || tableName==null || columnName==null || columnDefinition==null) {
			throw new NullPointerException();
		}
		
		this.progressNotifier = progressNotifier;
		this.statement = statement;
		this.tableName = tableName;
		this.columnName = columnName;
		this.columnDefinition = columnDefinition;
	}	
	
	/**
	 * Returns true when the column was added, and false when a DESCRIBE Field matched the name,
	 * ignoring case.
	 */
	public boolean execute() throws SQLException {
		
		ResultSet resultSet = null;
		
		try {
			
			boolean alter = true;
			
			resultSet = statement.executeQuery("describe " + tableName);
			
			while(alter && resultSet.next()) {
				if(resultSet.getString("Field").equalsIgnoreCase(columnName)) {
					alter = false;
				}
			}
			
			resultSet.close();
				
			if(!alter) {
				
				return false;
			}
				
			// For column code in table item, the index name is IX_code_item.
			String indexName = "IX_" + columnName + "_" + tableName;
			
			// The total is raised only on the path that runs the ALTER, so skipped columns add no
			// work.
			progressNotifier.addTotal(1);
			
			// A single ALTER adds both the column and the index. Declaring the column NULL lets
			// existing rows hold NULL, and a MySQL unique index accepts many NULLs.
			statement.executeUpdate("ALTER TABLE " + tableName + " ADD " + columnName + " " + columnDefinition + " NULL, ADD UNIQUE " + indexName + " (" + columnName + ")");

			progressNotifier.step();
			
			return true;
			
		} finally {
			
			if(resultSet!=null) {
				
				resultSet.close();
			}
		}
	}
}
