/*
 * Builds a DatabaseMatch from two XML schema streams, one for the old database and one for the
 * new. Commons Digester turns each stream into a Schema bean tree. Tables and columns are then
 * paired by their id attribute: the new schema decides which tables and columns appear, and the
 * old one only supplies the old names. Connections and UTC options come from both files, scripts
 * only from the new one. The Digester is built once and cached in a static field.
 */
package com.calrafen.mercurio.util.transfer;

import com.calrafen.mercurio.model.util.Decrypt;
import com.calrafen.mercurio.util.UtilitaDate;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.digester.Digester;
import org.xml.sax.SAXException;

public class MatcherFactory {

	/**
	 * Bean tree that the Digester fills for one file; each list stays null until the first
	 * matching element is added.
	 */
	public static class Schema {

		public static class Connection {

			private String driver;
			private String url;
			private String username;
			private String password;

			public void setDriver(String driver) {
				this.driver = driver;
			}

			public void setUrl(String url) {
				this.url = url;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			/**
			 * If decryption throws CryptException, the field keeps its previous value. For a fresh
			 * bean that is null, which DatabaseMatch.Connection then rejects with
			 * NullPointerException.
			 */
			public void setPassword(String password) {
				try {
					this.password = Decrypt.decriptaTesto(password, true);
				} catch (Decrypt.CryptException e) {}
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

		public static class Options {

			private boolean utcdate;

			public boolean isUtcdate() {
				return utcdate;
			}

			public void setUtcdate(boolean utcdate) {
				this.utcdate = utcdate;
			}
		}

		public static class Script {

			private boolean initial;
			private String sql;

			public boolean isInitial() {
				return initial;
			}

			public void setInitial(boolean initial) {
				this.initial = initial;
			}

			public String getSql() {
				return sql;
			}

			public void setSql(String sql) {
				this.sql = sql;
			}
		}

		public static class Table {

			/**
			 * Random default id, so a table without an id attribute can never pair with a table in
			 * the other schema.
			 */
			private String id = UUID.randomUUID().toString();
			private String name;
			private List<Column> columns;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public List<Column> getColumns() {
				return columns;
			}

			public void addColumn(Column column) {
				if (columns == null) {
					columns = new ArrayList<Column>();
				}
				columns.add(column);
			}

			public static class Column {

				/**
				 * Same random default as tables: a column without an id never pairs.
				 */
				private String id = UUID.randomUUID().toString();
				private String name;
				private Class<?> type;
				private Object value;

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public Class<?> getType() {
					return type;
				}

				public void setType(Class<?> type) {
					this.type = type;
				}

				public Object getValue() {
					return value;
				}

				/**
				 * Converts the textual value according to the declared type; only String, Double,
				 * Integer, Boolean and Date are handled. With any other type, or a null type, the
				 * value stays unchanged. For example, type Integer with value "42" gives Integer
				 * 42, and a non-numeric value throws NumberFormatException. A date that
				 * UtilitaDate cannot parse is ignored, so a fresh column keeps a null value and is
				 * later treated as mapped from an old column.
				 */
				public void setDefault(Default value) {
					if (value.getType() == String.class) {
						this.value = value.getValue();
					}
					if (value.getType() == Double.class) {
						this.value = Double.valueOf(value.getValue());
					}
					if (value.getType() == Integer.class) {
						this.value = Integer.valueOf(value.getValue());
					}
					if (value.getType() == Boolean.class) {
						this.value = Boolean.valueOf(value.getValue());
					}
					if (value.getType() == Date.class) {
						try {
							this.value = UtilitaDate.parse(value.getValue());
						} catch (ParseException e) {}
					}
				}

				public static class Default {

					private Class<?> type;
					private String value;

					public Class<?> getType() {
						return type;
					}

					public void setType(Class<?> type) {
						this.type = type;
					}

					public String getValue() {
						return value;
					}

					public void setValue(String value) {
						this.value = value;
					}
				}
			}
		}

		private Connection connection;
		private Options options;
		private List<Table> tables;
		private List<String> initialScripts;
		private List<String> finalScripts;

		public Connection getConnection() {
			return connection;
		}

		public void setConnection(Connection connection) {
			this.connection = connection;
		}

		public Options getOptions() {
			return options;
		}

		public void setOptions(Options options) {
			this.options = options;
		}

		public List<Table> getTables() {
			return tables;
		}

		public List<String> getInitialScripts() {
			return initialScripts;
		}

		public List<String> getFinalScripts() {
			return finalScripts;
		}

		public void addScript(Script script) {
			if (script.isInitial()) {
				if (initialScripts == null) {
					initialScripts = new ArrayList<String>();
				}
				initialScripts.add(script.getSql());
			} else {
				if (finalScripts == null) {
					finalScripts = new ArrayList<String>();
				}
				finalScripts.add(script.getSql());
			}
		}

		public void addTable(Table table) {
			if (tables == null) {
				tables = new ArrayList<Table>();
			}
			tables.add(table);
		}
	}

	/**
	 * Working record that pairs one new table with its old name, with columns keyed by id. vecchia
	 * stays null when the old schema has no table or column with that id.
	 */
	private static class Table {

		public String nuova;
		public String vecchia;

		public static class Column {

			public String nuova;
			public String vecchia;
			public Class<?> tipo;
			public Object valore;
		}

		public Map<String, Table.Column> columns = new HashMap<String, Table.Column>();
	}

	/**
	 * Rules map element paths to beans. Connection and script fields come from child element text,
	 * while options, tables, columns and defaults come from attributes. addSetNext then attaches
	 * each finished child to its parent through the named method.
	 */
	private static Digester provideDatabaseMatchDigester() {
		if (databaseMatchDigester == null) {
			Digester digester = new Digester();
			digester.setValidating(false);
			// no external entities or DTDs
			try {
				// External entities and external DTD loading are switched off. If the parser
				// rejects a feature, the exception is ignored and parsing goes on with the
				// parser's defaults.
				digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
				digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				digester.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (ParserConfigurationException | SAXException e) {}
			// creating objects
			digester.addObjectCreate("schema", Schema.class);
			digester.addObjectCreate("schema/connection", Schema.Connection.class);
			digester.addObjectCreate("schema/script", Schema.Script.class);
			digester.addObjectCreate("schema/option", Schema.Options.class);
			digester.addObjectCreate("schema/table", Schema.Table.class);
			digester.addObjectCreate("schema/table/column", Schema.Table.Column.class);
			digester.addObjectCreate("schema/table/column/default", Schema.Table.Column.Default.class);
			// adding properties
			digester.addBeanPropertySetter("schema/connection/driver");
			digester.addBeanPropertySetter("schema/connection/url");
			digester.addBeanPropertySetter("schema/connection/username");
			// The text goes through setPassword, so it passes through Decrypt.decriptaTesto before
			// it is stored.
			digester.addBeanPropertySetter("schema/connection/password");
			digester.addBeanPropertySetter("schema/script/initial");
			digester.addBeanPropertySetter("schema/script/sql");
			// properties from attributes
			digester.addSetProperties("schema/option", "utcdate", "utcdate");
			digester.addSetProperties("schema/table", "id", "id");
			digester.addSetProperties("schema/table", "name", "name");
			digester.addSetProperties("schema/table/column", "id", "id");
			digester.addSetProperties("schema/table/column", "name", "name");
			digester.addSetProperties("schema/table/column", "type", "type");
			digester.addSetProperties("schema/table/column/default", "type", "type");
			digester.addSetProperties("schema/table/column/default", "value", "value");
			// setting objects
			digester.addSetNext("schema/connection", "setConnection");
			digester.addSetNext("schema/script", "addScript");
			digester.addSetNext("schema/option", "setOptions");
			digester.addSetNext("schema/table", "addTable");
			digester.addSetNext("schema/table/column", "addColumn");
			// The set-next rules fire when the element ends, after its attributes are set, so
			// setDefault converts a fully populated Default.
			digester.addSetNext("schema/table/column/default", "setDefault");
			databaseMatchDigester = digester;
		}
		return databaseMatchDigester;
	}

	private final InputStream oldSchemaInputStream;
	private final InputStream newSchemaInputStream;
	private static Digester databaseMatchDigester;

	/**
	 * Both streams are required. prepareDatabaseMatch parses them to the end, so they serve one
	 * call.
	 */
	public MatcherFactory(InputStream oldSchemaInputStream, InputStream newSchemaInputStream) {
		if (oldSchemaInputStream == null || newSchemaInputStream == null) {
			throw new NullPointerException();
		}
		this.oldSchemaInputStream = oldSchemaInputStream;
		this.newSchemaInputStream = newSchemaInputStream;
	}

	/**
	 * Both files must contain connection and option elements and at least one table, and every
	 * table needs at least one column. Otherwise a getter returns null and the call fails with
	 * NullPointerException.
	 */
	public DatabaseMatch prepareDatabaseMatch() throws IOException, SAXException {
		// fai il match
		Digester digester = provideDatabaseMatchDigester();
		Schema oldSchema = (Schema) digester.parse(this.oldSchemaInputStream);
		Schema newSchema = (Schema) digester.parse(this.newSchemaInputStream);
		Map<String, Table> tables = new HashMap<String, Table>();
		// The new schema drives the match: each of its tables and columns gets a working record
		// keyed by id, holding the new name, the type and the converted default.
		for (Schema.Table table : newSchema.getTables()) {
			Table t = new Table();
			// A repeated table id replaces the earlier table's record.
			tables.put(table.getId(), t);
			t.nuova = table.getName();
			for (Schema.Table.Column column : table.getColumns()) {
				Table.Column c = new Table.Column();
				t.columns.put(column.getId(), c);
				c.nuova = column.getName();
				c.tipo = column.getType();
				c.valore = column.getValue();
			}
		}
		// Old entries are joined by id only. If old table "t1" is named A and new table "t1" is
		// named B, the result maps A to B. Old ids absent from the new schema are skipped.
		for (Schema.Table table : oldSchema.getTables()) {
			if (tables.containsKey(table.getId())) {
				Table t = tables.get(table.getId());
				t.vecchia = table.getName();
				for (Schema.Table.Column column : table.getColumns()) {
					if (t.columns.containsKey(column.getId())) {
						Table.Column c = t.columns.get(column.getId());
						c.vecchia = column.getName();
					}
				}
			}
		}
		// annunca i risultati
		DatabaseMatch databaseMatch = new DatabaseMatch(
				oldSchema.getOptions().isUtcdate(),
				newSchema.getOptions().isUtcdate(),
				new DatabaseMatch.Connection(oldSchema.getConnection().getDriver(),
						oldSchema.getConnection().getUrl(),
						oldSchema.getConnection().getUsername(), 
						oldSchema.getConnection().getPassword()),
				new DatabaseMatch.Connection(newSchema.getConnection().getDriver(),
						newSchema.getConnection().getUrl(),
						newSchema.getConnection().getUsername(), 
						newSchema.getConnection().getPassword()));
		// Scripts come only from the new schema, with initial and final scripts each kept in file
		// order.
		if(newSchema.getInitialScripts() != null) {
			for (String script : newSchema.getInitialScripts()) {
				databaseMatch.addInitialScript(script);
			}
		}
		if(newSchema.getFinalScripts() != null) {
			for (String script : newSchema.getFinalScripts()) {
				databaseMatch.addFinalScript(script);
			}
		}
		Collection<Table> tableCollection = tables.values();
		// HashMap order is unspecified, so neither the TableMatch order nor the FieldMatch order
		// within a table follows the files.
		for (Table table : tableCollection) {
			// A new table with no old counterpart has a null vecchia, which makes the TableMatch
			// constructor throw NullPointerException, so every new table id must also appear in
			// the old schema.
			DatabaseMatch.TableMatch tableMatch = databaseMatch.new TableMatch(table.vecchia, table.nuova);
			Collection<Table.Column> columnCollection = table.columns.values();
			for (Table.Column column : columnCollection) {
				// Columns without a default map from an old column, which must exist with the same
				// id or the FieldMatch constructor throws. valore has static type Object, so the
				// call below picks the default-value constructor even for String defaults.
				if(column.valore == null){
					tableMatch.new FieldMatch(column.vecchia, column.nuova, column.tipo);
				}else {
					tableMatch.new FieldMatch(column.valore, column.nuova, column.tipo);
				}
			}
		}
		return databaseMatch;
	}
}
