/*
 * Static fields hold database connection settings and one shared Connection, visible process-wide
 * without synchronization.
 */
package com.calrafen.eumed.serverupdate;

import java.sql.Connection;

public class Parametri {

	public static String driver;
	public static String url;
	public static String host;
	public static String port;
	public static String database;
	public static String user;
	public static String password;
	
	public static Connection connection;
}
