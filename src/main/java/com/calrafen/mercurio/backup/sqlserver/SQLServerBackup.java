/*
 * Backs up and restores a SQL Server database by running T-SQL BACKUP and RESTORE statements over
 * the application's JDBC connection. The file path is embedded as a string literal with single
 * quotes doubled, so a path such as O'Neil.bak becomes 'O''Neil.bak'.
 */
package com.calrafen.mercurio.backup.sqlserver;

import java.sql.PreparedStatement;

import com.calrafen.mercurio.backup.Backup;
import com.calrafen.mercurio.service.JdbcConnectionProvider;
import com.calrafen.mercurio.util.UtilitaParametri;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gestione del backup su database SQL Server.
 */
public class SQLServerBackup implements Backup {
    static private Log logger = LogFactory.getLog ( SQLServerBackup.class );

    public SQLServerBackup() {
	}

	public void eseguiBackup(String nomefile) throws Exception {
        try {
    		// WITH INIT overwrites any backup sets already in the file instead of appending to
    		// them.
    		eseguiStatement(
    				"backup database " + UtilitaParametri.getParametri().getServer().getKey("DATABASE") + " to disk = '" + nomefile.replace("'", "''") + "' with init");
    	} catch (Exception e) {
    		logger.error("eseguiBackup(String)", e);
			throw e;
		}
    }
    
    public void eseguiRestore(String nomefile) throws Exception {
        try {
    		// Switching to master first stops this connection from using the database that is
    		// being replaced.
    		eseguiStatement(
					"use master");
    		eseguiStatement(
    				"restore database " + UtilitaParametri.getParametri().getServer().getKey("DATABASE") + " from disk = '" + nomefile.replace("'", "''") + "'");
    	} catch (Exception e) {
    		logger.error("eseguiRestore(String)", e);
    		throw e;
		} finally {
    		// Return to the application database once the restore has finished, even if it failed.
    		eseguiStatement(
					"use " + UtilitaParametri.getParametri().getServer().getKey("DATABASE"));
		}
    }

    private static void eseguiStatement(String sql) throws Exception {
        PreparedStatement ps = JdbcConnectionProvider.getConnection().prepareStatement(sql);
        try {
            ps.execute();
        } finally {
            ps.close();
        }
    }
}
