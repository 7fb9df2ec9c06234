/*
 * Presents the rows of a SQL query as a Java collection. Each call to iterator() or size() runs
 * the query again on one Statement shared by the collection, and the iterator turns rows into
 * objects lazily through the supplied converter. SQL failures surface as the unchecked
 * ResultSetCollectionException, and the iterator does not support remove.
 */
package com.calrafen.mercurio.util.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ResultSetCollection<T> extends AbstractCollection<T> {

	public static class ResultSetCollectionException extends RuntimeException {

		public ResultSetCollectionException(Throwable e) {
			super(e);
		}

		private static final long serialVersionUID = 6454698929826488533L;
	}

	public interface ResultSetConverter<T> {

		public T convert(ResultSet resultSet) throws SQLException;
	}

	class ResultSetCollectionIterator implements Iterator<T> {

		private final ResultSet resultSet;
		private boolean afterLast = false;
		private boolean nextReady = false;
		private T nextPatient = null;

		/**
		 * Moves the cursor one row and caches the converted row, or null past the end. nextReady
		 * marks the cache as filled, so repeated hasNext() calls do not skip rows.
		 */
		private void prepareNext() throws SQLException {
			afterLast = !resultSet.next();
			if (afterLast) {
				nextPatient = null;
			} else {
				nextPatient = converter.convert(resultSet);
			}
			nextReady = true;
		}

		ResultSetCollectionIterator(ResultSet resultSet) {
			if (resultSet == null) {
				throw new NullPointerException("resultSet == null");
			}
			this.resultSet = resultSet;
		}

		@Override
		public boolean hasNext() {
			try {
				if (!nextReady) {
					prepareNext();
				}
				return !afterLast;
			} catch (Exception e) {
				throw new ResultSetCollectionException(e);
			}
		}

		@Override
		public T next() {
			try {
				if (!nextReady) {
					prepareNext();
				}
				// Cleared before the checks so the following call fetches a fresh row.
				nextReady = false;
				// A row that the converter maps to null is reported the same way as the end of the
				// rows.
				if (afterLast || nextPatient == null) {
					throw new NoSuchElementException();
				}
				return nextPatient;
			} catch (NoSuchElementException e) {
				throw e;
			} catch (Exception e) {
				throw new ResultSetCollectionException(e);
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	private final Statement statement;
	private final String iteratorQueryString;
	private final ResultSetConverter<T> converter;

	private ResultSetCollectionIterator createIterator() throws SQLException {
		// JDBC closes a Statement's open ResultSet when that Statement executes again, so a new
		// iterator or a size() call ends any iterator still reading; only one can be in use at a
		// time.
		return new ResultSetCollectionIterator(statement.executeQuery(iteratorQueryString));
	}

	/**
	 * The Statement is created here, but the query only runs when iterating or counting.
	 */
	public ResultSetCollection(Connection connection, String iteratorQueryString, ResultSetConverter<T> converter) throws SQLException {
		statement = connection.createStatement();
		this.iteratorQueryString = iteratorQueryString;
		this.converter = converter;
	}

	@Override
	public Iterator<T> iterator() {
		try {
			return createIterator();
		} catch (SQLException e) {
			throw new ResultSetCollectionException(e);
		}
	}

	@Override
	public int size() {
		try {
			ResultSetCollectionIterator iterator = createIterator();
			int i;
			// Counts by reading a fresh query to the end and converting every row; the count stops
			// at Integer.MAX_VALUE.
			for (i = 0; (i < Integer.MAX_VALUE) && iterator.hasNext(); i++) {
				iterator.next();
			}
			return i;
		} catch (Exception e) {
			// Exceptions already wrapped by hasNext() or next() pass through without a second
			// wrapper.
			if (e instanceof ResultSetCollectionException) {
				throw (ResultSetCollectionException) e;
			}
			throw new ResultSetCollectionException(e);
		}
	}
}
