/*
 * Lazily opens one JDBC connection from the server settings in UtilitaParametri and hands the same
 * static instance to every caller.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.util.UtilitaParametri;

import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JdbcConnectionProvider {

	private static final Log logger = LogFactory.getLog(JdbcConnectionProvider.class);

	private static Connection connection;

	public static Connection getConnection() {
		// The connection is opened only while the field is null; if loading the driver or
		// connecting fails, the error is logged, null is returned and the next call tries again.
		if (connection == null) {
			try {
				Class.forName(UtilitaParametri.getParametri().getServer().getDriver());
				connection = DriverManager.getConnection(UtilitaParametri.getParametri().getServer().getUrl(), UtilitaParametri.getParametri().getServer().getUsername(), UtilitaParametri.getParametri().getServer().getPassword());
			}
			catch (Exception e) {
				logger.error("getConnection()", e);
			}
		}
		return connection;
	}

}
