/*
 * Browses arbitrary database tables through JDBC metadata. loadAll lists table names, load opens a
 * select on one table, and the getters read the row count, column metadata and cell values of that
 * result by zero-based indices. load must run first: until it has succeeded every getter returns
 * 0, null or Types.OTHER. The scrollable Statement is static and shared by all instances, while
 * each instance keeps its own current ResultSet. Failures are logged and turned into those empty
 * results rather than thrown.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.util.UtilitaString;

import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TabellaService {
	
	private static Log logger = LogFactory.getLog(TabellaService.class);

	private static Statement statement = null;
	private ResultSet resultset = null;

	public TabellaService() {}

	public List<String> loadAll() {
		List<String> tabelle = null;
		try {
			// Returns null when the metadata gives no ResultSet or anything throws, and an empty
			// list when no tables exist.
			ResultSet rs = JdbcConnectionProvider.getConnection().getMetaData().getTables(null, null, null, new String[]{"TABLE"});
			if (rs != null) {
				tabelle = new ArrayList<String>();
				while (rs.next())
					tabelle.add(rs.getString("TABLE_NAME"));
				rs.close();
			}
			return tabelle;
		} catch (Exception ex) {
			logger.error("loadAll()", ex);
			return null;
		}
	}

	public boolean load(String table) {
		if (resultset != null)
			try {
				resultset.close();
			} catch (Exception ex) {}
		resultset = null;
		// A null, empty or blank name leaves nothing loaded yet still returns true.
		if (!UtilitaString.removeNull(table).trim().equals(""))
			try {
				// The name is matched against real table names before it goes into the SQL, so
				// only a name that exists in the metadata is concatenated into the query.
				String name = findTable(table.trim());
				if (name == null)
					return false;
				resultset = getStatement().executeQuery("select * from " + name);
			} catch (Exception ex) {
				resultset = null;
				logger.error("load(String)", ex);
				return false;
			}
		return true;
	}

	public int getRowCount() {
		if (resultset == null)
			return 0;
		try {
			// Jumps to the last row and reads its number, which needs the scroll-insensitive
			// statement; an empty result has no current row and gives 0.
			resultset.last();
			return resultset.getRow();
		} catch (Exception ex) {
			logger.error("getRowCount()", ex);
			return 0;
		}
	}

	public int getColumnCount() {
		if (resultset == null)
			return 0;
		try {
			return resultset.getMetaData().getColumnCount();
		} catch (Exception ex) {
			logger.error("getColumnCount()", ex);
			return 0;
		}
	}

	public Object getValue(int row, int column) {
		if (resultset == null)
			return null;
		try {
			// Callers pass zero-based indices, shifted to JDBC's one-based positions: row 0,
			// column 2 becomes absolute(1) and getObject(3).
			resultset.absolute(row + 1);
			return resultset.getObject(column + 1);
		} catch (Exception ex) {
			logger.error("getValue(int, int)", ex);
			return null;
		}
	}

	public String getColumnName(int column) {
		if (resultset == null)
			return null;
		try {
			return resultset.getMetaData().getColumnName(column + 1);
		} catch (Exception ex) {
			logger.error("getColumnName(int)", ex);
			return null;
		}
	}

	public int getColumnType(int column) {
		if (resultset == null)
			return Types.OTHER;
		try {
			return resultset.getMetaData().getColumnType(column + 1);
		} catch (Exception ex) {
			logger.error("getColumnType(int)", ex);
			return Types.OTHER;
		}
	}

	public String getColumnTypeName(int column) {
		if (resultset == null)
			return null;
		try {
			return resultset.getMetaData().getColumnTypeName(column + 1);
		} catch (Exception ex) {
			logger.error("getColumnTypeName(int)", ex);
			return null;
		}
	}

	/**
	 * Prefers an exact match and otherwise keeps the first case-insensitive match in metadata
	 * order, or null if none matches; asking for "paziente" when only "PAZIENTE" exists yields
	 * "PAZIENTE".
	 */
	private static String findTable(String table) throws Exception {
		ResultSet rs = JdbcConnectionProvider.getConnection().getMetaData().getTables(null, null, null, new String[]{"TABLE"});
		if (rs == null)
			return null;
		String found = null;
		try {
			while (rs.next()) {
				String name = rs.getString("TABLE_NAME");
				if (name == null)
					continue;
				if (name.equals(table))
					return name;
				if (found == null && name.equalsIgnoreCase(table))
					found = name;
			}
		} finally {
			rs.close();
		}
		return found;
	}

	private static Statement getStatement() throws Exception {
		// Created lazily on first use and reused for every later load by any instance.
		if (statement == null)
			statement = JdbcConnectionProvider.getConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		return statement;
	}

}
