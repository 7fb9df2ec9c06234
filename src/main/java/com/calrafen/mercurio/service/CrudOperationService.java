/*
 * Reads CrudOperation records for a crucial node, identified by its key plus the string form of
 * its DocumentTypeRW. It does this through JDO queries built from PersistenceManagerProvider over
 * the ServiceRW extent. The overloads that take a NodoCrucialeRW unpack id() and documentType()
 * and delegate to the key-and-type versions. One method skips JDO and runs raw SQL over a JDBC
 * connection opened from the server parameters in UtilitaParametri. Each query method logs what it
 * catches and rethrows it wrapped in CrudOperationServiceException.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.model.integratore.CrudOperation;
import com.calrafen.mercurio.model.integratore.NodoCrucialeRW;
import com.calrafen.mercurio.util.UtilitaParametri;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

import javax.jdo.Query;

public class CrudOperationService extends ServiceRW<CrudOperation> {

	/**
	 * Primary key column name. It is used both in the raw SQL of loadNodiCrucialiDaInviare and in
	 * the SQL_boolean() filter of loadBySqlId.
	 */
	static final String idFieldName = "CRD_OPR_ID";

	/**
	 * Checked wrapper that every query method here throws, so callers handle one exception type;
	 * it carries only the cause.
	 */
	public static class CrudOperationServiceException extends Exception {

		public CrudOperationServiceException(Throwable cause) {
			super(cause);
		}
	}

	public CrudOperationService() {
		super(CrudOperation.class);
	}

	/**
	 * Ultima operazione crud inserita per il nodo cruciale indicato.
	 */
	public CrudOperation loadLastByNodoCruciale(NodoCrucialeRW nodoCrucialeRW) throws CrudOperationServiceException {
		// A null argument throws NullPointerException here, before the delegate's try block, so it
		// reaches the caller unwrapped.
		return loadLastByNodoCruciale(nodoCrucialeRW.id(), nodoCrucialeRW.documentType());
	}

	/**
	 * Ultima operazione crud inserita per chiave e tipo documento del nodo cruciale.
	 */
	public CrudOperation loadLastByNodoCruciale(String nodoCrucialeKey, DocumentTypeRW documentType) throws CrudOperationServiceException {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			query.declareParameters("String nck, String ncmc");
			query.setFilter("nodoCrucialeKey == nck && nodoCrucialeClass == ncmc");
			// Newest first by timeStamp, so the first element of the result is the latest
			// operation for the node.
			query.setOrdering("timeStamp descending");

			// nodoCrucialeClass is compared with documentType.toString(), so stored values must
			// match that string form; a null documentType throws NullPointerException inside the
			// try and is wrapped.
			@SuppressWarnings("unchecked")
			Collection<CrudOperation> col = (Collection<CrudOperation>) query.execute(nodoCrucialeKey, documentType.toString());

			// No operations for the node yields null rather than an exception.
			if (col == null || col.isEmpty()) {
				return null;
			}

			return col.iterator().next();

		} catch (RuntimeException e) {
			getLogger().error("loadLastByNodoCruciale(String, String)", e);
			throw new CrudOperationServiceException(e);
		}
	}

	/**
	 * Immutable pair of a node key and its document type; both final fields are set only by the
	 * constructor.
	 */
	public static class NodoCrucialeRWKey {

		private final String key;
		private final DocumentTypeRW documentTypeRW;

		public NodoCrucialeRWKey(String key, DocumentTypeRW documentTypeRW) {
			this.key = key;
			this.documentTypeRW = documentTypeRW;
		}

		public String getKey() {
			return key;
		}

		public DocumentTypeRW getDocumentTypeRW() {
			return documentTypeRW;
		}
	}

	/**
	 * Elenco degli id delle ultime operazioni non inviate per ciascun nodo
	 * cruciale, quando più recenti dell'ultima inviata, ordinati per id
	 * decrescente.
	 * @param maxResult numero massimo di risultati. Se null o negativo nessun limite.
	 */
	@Deprecated
	public Collection<String> loadNodiCrucialiDaInviare(Integer maxResult) throws CrudOperationServiceException {
		try {
			String tableName = "CRUDOPERATION";

			String classFieldName = "CRD_OPR_NOD_CRU_CLA";
			String keyFieldName = "CRD_OPR_NOD_CRU_KEY";
			String sentFieldName = "CRD_OPR_SNT";
			// Alias for each group's maximum id; the outer query also spells MAX_CRD_OPR_ID
			// literally, and the ResultSet is read by this alias, so all of them must stay in
			// step.
			String maxIdFieldName = "MAX_" + idFieldName;
			String baseSubQueryPrefix = "SELECT MAX(" + idFieldName + ") AS " + maxIdFieldName + ", " + classFieldName + ", " + keyFieldName + " FROM " + tableName;
			String baseSubQuerySuffix = "GROUP BY " + classFieldName + ", " + keyFieldName;

			// Subquery A gives, per (class, key) pair, the highest id among unsent rows, where the
			// sent flag is 0; subquery B gives the highest id among rows with a non-zero flag.
			String subQueryA = baseSubQueryPrefix + " WHERE " + sentFieldName + " = " + 0 + " " + baseSubQuerySuffix;
			// The left join keeps nodes never sent, where B's max is NULL, and nodes whose newest
			// unsent id beats the newest sent id; e.g. unsent max 42 and sent max 40 returns 42,
			// while unsent max 38 and sent max 40 returns nothing for that node.
			String subQueryB = baseSubQueryPrefix + " WHERE " + sentFieldName + " <> " + 0 + " " + baseSubQuerySuffix;

			// Assigned inside the ternary only when maxResult is non-null, because the
			// short-circuit skips intValue() on null; 50 appends LIMIT 50, 0 appends LIMIT 0, and
			// null or -1 appends nothing.
			int iMaxResult;

			// @formatter:off
			String query =
					"SELECT DISTINCT A." + maxIdFieldName
					+ " FROM (" + subQueryA + ") A"
					+ " LEFT JOIN (" + subQueryB + ") B"
					+ " ON A.CRD_OPR_NOD_CRU_CLA = B.CRD_OPR_NOD_CRU_CLA AND A.CRD_OPR_NOD_CRU_KEY = B.CRD_OPR_NOD_CRU_KEY"
					+ " WHERE B.MAX_CRD_OPR_ID IS NULL OR A.MAX_CRD_OPR_ID > B.MAX_CRD_OPR_ID"
					+ " ORDER BY A.MAX_CRD_OPR_ID DESC"
					+ (maxResult == null || (iMaxResult = maxResult.intValue()) < 0 ? "" : (" LIMIT " + iMaxResult));
			// @formatter:on

			UtilitaParametri.Parametri.Server server = UtilitaParametri.getParametri().getServer();
			// This JDBC connection is separate from the JDO persistence manager and is closed in
			// the outermost finally.
			Connection connection = DriverManager.getConnection(server.getUrl(), server.getUsername(), server.getPassword());
			try {
				Statement statement = connection.createStatement();
				try {
					ResultSet res = statement.executeQuery(query);
					try {
						Collection<String> col = new ArrayList<String>();

						while (res.next()) {
							// Ids are read as strings and added in the query's descending order,
							// which the returned list keeps.
							col.add(res.getString(maxIdFieldName));
						}

						return col;

					} finally {
						// Close errors are swallowed so they cannot hide the result or the first
						// exception; result set, statement and connection close in reverse order
						// of opening.
						try {
							res.close();
						} catch (Exception ignored) {}
					}
				} finally {
					try {
						statement.close();
					} catch (Exception ignored) {}
				}
			} finally {
				try {
					connection.close();
				} catch (Exception ignored) {}
			}

		} catch (Exception e) {
			// Catches Exception, so SQLException and configuration failures are wrapped too.
			getLogger().error("loadNodiCrucialiDaInviare()", e);
			throw new CrudOperationServiceException(e);
		}
	}

	/**
	 * Tutte le operazioni crud per chiave e tipo documento del nodo cruciale.
	 */
	public Collection<CrudOperation> loadByNodoCruciale(String nodoCrucialeKey, DocumentTypeRW documentType) throws CrudOperationServiceException {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			query.declareParameters("String nck, String ncmc");
			query.setFilter("nodoCrucialeKey == nck && nodoCrucialeClass == ncmc");

			@SuppressWarnings("unchecked")
			Collection<CrudOperation> col = (Collection<CrudOperation>) query.execute(nodoCrucialeKey, documentType.toString());

			// Returned as the query gives it, with no null check and no ordering.
			return col;

		} catch (RuntimeException e) {
			getLogger().error("loadByNodoCruciale(String, Class<? extends NodoCrucialeRW>)", e);
			throw new CrudOperationServiceException(e);
		}
	}

	/**
	 * Tutte le operazioni crud per il nodo cruciale indicato.
	 */
	public Collection<CrudOperation> loadByNodoCruciale(NodoCrucialeRW nodoCrucialeRW) throws CrudOperationServiceException {
		return loadByNodoCruciale(nodoCrucialeRW.id(), nodoCrucialeRW.documentType());
	}

	public CrudOperation loadBySqlId(String sqlId) throws CrudOperationServiceException {
		try {
			Query query = PersistenceManagerProvider.getInstance().newQuery(getExtent());
			// sqlId is trimmed and parsed with Long.parseLong before going into the SQL_boolean
			// text; " 17 " gives CRD_OPR_ID = 17, while null or non-numeric input throws a runtime
			// exception that is wrapped.
			query.setFilter("SQL_boolean(\"" + idFieldName + " = " + Long.parseLong(sqlId.trim()) + "\")");

			final Collection<CrudOperation> col = (Collection<CrudOperation>) query.execute();

			// Null when no row has that id.
			return col == null || col.isEmpty() ? null : col.iterator().next();

		} catch (RuntimeException e) {
			getLogger().error("loadBySqlId(String sqlId = " + sqlId + ")", e);

			throw new CrudOperationServiceException(e);
		}
	}
}
