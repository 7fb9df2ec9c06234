/*
 * Makes sure a MySQL table has a unique, NOT NULL column, in three phases. First
 * MysqlUniqueNullColumnAdder adds the column as nullable with a unique index. Then the column
 * filler supplies values. Finally the column is changed to NOT NULL. DESCRIBE output decides
 * whether the last two phases still run, so a rerun stops once the column is already NOT NULL.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MysqlUniqueNotNullColumnAdder {

	private final ProgressNotifier progressNotifier;
	private final Statement statement;
	private final String tableName;
	private final String columnName;
	private final String columnDefinition;
	private final ColumnFiller columnFiller;
	
	public MysqlUniqueNotNullColumnAdder(ProgressNotifier progressNotifier, Statement statement, String tableName, String columnName, String columnDefinition, ColumnFiller columnFiller) {
		
		if(progressNotifier==null || statement==null || tableName==null || columnName==null || columnDefinition==null || columnFiller==null) {
			throw new NullPointerException();
		}
		
		this.progressNotifier = progressNotifier;
		this.statement = statement;
		this.tableName = tableName;
		this.columnName = columnName;
		this.columnDefinition = columnDefinition;
		this.columnFiller = columnFiller;
	}	
	
	/**
	 * Returns false when DESCRIBE lists the column with Null other than YES; otherwise fills and
	 * tightens the column and returns true.
	 */
	public boolean execute() throws SQLException {
		
		ResultSet resultset = null;
		
		try {
			
			// Its boolean result is ignored: whether the column was just added or already existed,
			// the nullability check below runs.
			MysqlUniqueNullColumnAdder adder = new MysqlUniqueNullColumnAdder(progressNotifier, statement, tableName, columnName, columnDefinition);
			
			adder.execute();
			
			boolean alter = true;
			boolean again = true;
			
			resultset = statement.executeQuery("describe " + tableName);
			
			while(again && resultset.next()) {
				if(resultset.getString("Field").equalsIgnoreCase(columnName)) {
					again = false;
					// Stops at the first matching row; if no row names the column, alter stays
					// true and the fill still happens.
					alter = resultset.getString("Null").equalsIgnoreCase("YES");
				}
			}
			
			resultset.close();
				
			if(!alter) {
				
				return false;
			}
			
			// Values must exist before the NOT NULL change, because rows still holding NULL
			// conflict with that constraint.
			columnFiller.execute();
			
			// Reuses the definition with NOT NULL appended, so VARCHAR(20) becomes VARCHAR(20) NOT
			// NULL.
			new MysqlColumnModifier(progressNotifier, statement, tableName, columnName, columnDefinition + " NOT NULL").execute();
			
			return true;
			
		} finally {
			
			// Releases the result set if a step threw before the explicit close.
			if(resultset != null) {
				resultset.close();
			}
		}
	}
}
