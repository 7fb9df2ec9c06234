/*
 * Describes how an old database maps onto a new one: connection settings for both sides, a UTC
 * flag for each side's dates, initial and final SQL scripts, and table mappings that each hold
 * column mappings. TableMatch and FieldMatch are inner classes whose constructors add the new
 * object to their enclosing instance. They must therefore be created through an existing
 * DatabaseMatch or TableMatch, and constructing one is enough to register it. All lists keep
 * creation order.
 */
package com.calrafen.mercurio.util.transfer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatabaseMatch {

	private final boolean oldDateUtc;
	private final boolean newDateUtc;
	private final Connection oldConnection;
	private final Connection newConnection;
	private final List<String> initialScripts = new ArrayList<String>();
	private final List<String> finalScripts = new ArrayList<String>();
	private final List<TableMatch> tableMatches = new ArrayList<TableMatch>();

	public class TableMatch {

		private String oldTableName;
		private String newTableName;
		private List<FieldMatch> fieldMatches = new ArrayList<FieldMatch>();

		public class FieldMatch {

			private final String oldName;
			private final String newName;
			private final Class<?> javaType;
			private final Object defaultValue;

			/**
			 * Mapping with no old column: the new column gets defaultValue, and getOldName()
			 * returns null. The overload is picked by the static type of the first argument, so a
			 * String default must be passed with static type Object, or the old-name constructor
			 * is chosen instead.
			 */
			public FieldMatch(Object defaultValue, String newName, Class<?> javaType) {
				if (defaultValue == null || newName == null || javaType == null) {
					throw new NullPointerException();
				}
				this.oldName = null;
				this.newName = newName;
				this.javaType = javaType;
				this.defaultValue = defaultValue;
				// Registration comes after the null checks and the field assignments, so a
				// rejected mapping is never added.
				TableMatch.this.addFieldMatch(this);
			}

			/**
			 * Mapping from an existing old column; getDefaultValue() returns null.
			 */
			public FieldMatch(String oldName, String newName, Class<?> javaType) {
				if (oldName == null || newName == null || javaType == null) {
					throw new NullPointerException();
				}
				this.oldName = oldName;
				this.newName = newName;
				this.javaType = javaType;
				this.defaultValue = null;
				TableMatch.this.addFieldMatch(this);
			}

			public Class<?> getJavaType() {
				return javaType;
			}

			public String getNewName() {
				return newName;
			}

			public String getOldName() {
				return oldName;
			}

			public Object getDefaultValue() {
				return defaultValue;
			}
		}

		/**
		 * Both names are required. The match is appended to the enclosing DatabaseMatch at once,
		 * so tables keep their creation order.
		 */
		public TableMatch(String oldTableName, String newTableName) {
			if (oldTableName == null || newTableName == null) {
				throw new NullPointerException();
			}
			this.oldTableName = oldTableName;
			this.newTableName = newTableName;
			DatabaseMatch.this.addTableMatch(this);
		}

		public String getNewTableName() {
			return newTableName;
		}

		public String getOldTableName() {
			return oldTableName;
		}

		boolean addFieldMatch(FieldMatch fieldMatch) {
			return fieldMatches.add(fieldMatch);
		}

		public Iterator<FieldMatch> fieldMatchIterator() {
			return fieldMatches.iterator();
		}
	}

	/**
	 * Immutable connection settings; all four values must be non-null.
	 */
	public static class Connection {

		private final String driver;
		private final String url;
		private final String username;
		private final String password;

		public Connection(String driver, String url, String username, String password) {
			if (driver == null || url == null || username == null || password == null) {
				throw new NullPointerException();
			}
			this.driver = driver;
			this.url = url;
			this.username = username;
			this.password = password;
		}

		public String getDriver() {
			return driver;
		}

		public String getPassword() {
			return password;
		}

		public String getUrl() {
			return url;
		}

		public String getUsername() {
			return username;
		}
	}

	/**
	 * Unlike the nested classes, this constructor stores the connections without null checks.
	 */
	public DatabaseMatch(boolean oldDateUtc, boolean newDateUtc, Connection oldConnection, Connection newConnection) {
		this.oldDateUtc = oldDateUtc;
		this.newDateUtc = newDateUtc;
		this.oldConnection = oldConnection;
		this.newConnection = newConnection;
	}

	public boolean isNewDateUtc() {
		return newDateUtc;
	}

	public boolean isOldDateUtc() {
		return oldDateUtc;
	}

	public Connection getNewConnection() {
		return newConnection;
	}

	public Connection getOldConnection() {
		return oldConnection;
	}

	boolean addTableMatch(TableMatch tableMatch) {
		return tableMatches.add(tableMatch);
	}

	/**
	 * Iterates the table matches in the order they were constructed.
	 */
	public Iterator<TableMatch> tableMatchIterator() {
		return tableMatches.iterator();
	}

	public boolean addFinalScript(String finalScript) {
		return finalScripts.add(finalScript);
	}

	public Iterator<String> finalScriptIterator() {
		return finalScripts.iterator();
	}

	public boolean addInitialScript(String initialScript) {
		return initialScripts.add(initialScript);
	}

	public Iterator<String> initialScriptIterator() {
		return initialScripts.iterator();
	}
}
