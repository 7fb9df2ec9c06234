/*
 * Backs up and restores a MySQL database by running the mysqldump and mysql command-line clients
 * as child processes. Executable paths come from the backup parameters and connection details from
 * the server parameters. Each step reads the child's standard error to its end and treats any text
 * there as failure, throwing it as the exception message; both methods log and rethrow. Restore
 * runs two clients in order: the first drops and recreates the database, and the second loads the
 * dump file into it.
 */
package com.calrafen.mercurio.backup.mysql;

import com.calrafen.mercurio.backup.Backup;
import com.calrafen.mercurio.util.UtilitaParametri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gestione del backup su database MySQL.
 */
public class MySQLBackup implements Backup {

    private static Log logger = LogFactory.getLog ( MySQLBackup.class );
	
    public MySQLBackup() {
    }

    /**
     * Before dumping, records the configured mysqldump path as a programma= line in backup.last,
     * inside an eumed folder in the user's home. Any failure there is swallowed, so it never stops
     * the backup.
     */
    public void eseguiBackup(String nomefile) throws Exception {
        try {
            try {
                if (!new File(System.getProperty("user.home") + "/eumed").exists())
                    new File(System.getProperty("user.home") + "/eumed").mkdirs();
                OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(System.getProperty("user.home") + "/eumed/backup.last"), "UTF-8");
                osw.write("programma=" + UtilitaParametri.getParametri().getBackup().getKey("MYSQLDUMP") + "\n");
                osw.close();
            } catch (Exception e) {}
            // Standard error is read in chunks of up to 10 * 1024 = 10240 characters.
            char[] chars = new char[10 * 1024];
            // mysqldump is run as an external process. The executable comes from the backup
            // parameter MYSQLDUMP; host, port, user, password and database come from the server
            // parameters. The password goes in the child's MYSQL_PWD, not among the arguments that
            // other users can list. "-r nomefile" makes mysqldump write the dump straight to the
            // file, so stdout is never read.
            ProcessBuilder builder = new ProcessBuilder(new String[] {
                UtilitaParametri.getParametri().getBackup().getKey("MYSQLDUMP"),
                "--no-autocommit=true",
                "--disable-keys=true",
                "--max_allowed_packet=1024M",
                "--default-character-set=utf8",
                "--host=" + UtilitaParametri.getParametri().getServer().getKey("HOST"), 
                "--port=" + UtilitaParametri.getParametri().getServer().getKey("PORT"), 
                "--user=" + UtilitaParametri.getParametri().getServer().getUsername(), 
                "--opt",
                "-r",
                nomefile,
                UtilitaParametri.getParametri().getServer().getKey("DATABASE") });
            builder.environment().put("MYSQL_PWD", UtilitaParametri.getParametri().getServer().getPassword());
            Process process = builder.start();
            try {
            String s = "";
            InputStreamReader isr = new InputStreamReader(process.getErrorStream(), "UTF-8");
            int size = isr.read(chars);
            // Reading until read returns -1 also waits for the child to close its error stream,
            // which happens at the latest when it exits. Even a warning printed by mysqldump is
            // enough to make the backup fail.
            while (size > -1) {
                for (int i=0; i<size; i++) {
                    s += chars[i];
                }
                size = isr.read(chars);
            }
            if (!s.equals("")) {
                throw new Exception(s);
            }
            } finally {
                process.getInputStream().close();
                process.getOutputStream().close();
                process.getErrorStream().close();
                process.destroy();
            }
        } catch (Exception e) {
        	logger.error("eseguiBackup(String)", e);
            throw e;
        }
    }
    
    /**
     * Order matters here: the existing database is dropped and recreated empty before the file is
     * loaded. If the second step fails, the database is left empty or only partly loaded.
     */
    public void eseguiRestore(String nomefile) throws Exception {
        try {
            char[] chars = new char[10 * 1024];
            // The password goes in the child's MYSQL_PWD, for both steps, not among the arguments.
            ProcessBuilder builder = new ProcessBuilder(new String[] {
                UtilitaParametri.getParametri().getBackup().getKey("MYSQL"),
                "--default-character-set=utf8",
                "--host=" + UtilitaParametri.getParametri().getServer().getKey("HOST"), 
                "--port=" + UtilitaParametri.getParametri().getServer().getKey("PORT"), 
                "--user=" + UtilitaParametri.getParametri().getServer().getUsername(), 
                "--execute=drop database if exists " + UtilitaParametri.getParametri().getServer().getKey("DATABASE") + "; create database " + UtilitaParametri.getParametri().getServer().getKey("DATABASE")
                });
            builder.environment().put("MYSQL_PWD", UtilitaParametri.getParametri().getServer().getPassword());
            // This first client runs without a default database, because the database it names may
            // not exist yet.
            Process process = builder.start();
            String s = "";
            InputStreamReader isr = new InputStreamReader(process.getErrorStream(), "UTF-8");
            int size = isr.read(chars);
            while (size > -1) {
                for (int i=0; i<size; i++) {
                    s += chars[i];
                }
                size = isr.read(chars);
            }
            // Any standard error output stops the restore here, before the dump is loaded.
            if (!s.equals("")) {
                throw new Exception(s);
            }
            // The same builder is reused, so its environment, including MYSQL_PWD, carries over to
            // the second process.
            builder.command(new String[] {
                UtilitaParametri.getParametri().getBackup().getKey("MYSQL"),
                "--default-character-set=utf8",
                "--host=" + UtilitaParametri.getParametri().getServer().getKey("HOST"), 
                "--port=" + UtilitaParametri.getParametri().getServer().getKey("PORT"), 
                "--user=" + UtilitaParametri.getParametri().getServer().getUsername(), 
                "--execute=source " + nomefile,
                UtilitaParametri.getParametri().getServer().getKey("DATABASE") });
            // The mysql client's source command reads the dump file and runs its statements
            // against the database passed as the last argument.
            process = builder.start();
            s = "";
            isr = new InputStreamReader(process.getErrorStream(), "UTF-8");
            size = isr.read(chars);
            while (size > -1) {
                for (int i=0; i<size; i++) {
                    s += chars[i];
                }
                size = isr.read(chars);
            }
            if (!s.equals("")) {
                throw new Exception(s);
            }
        } catch (Exception e) {
        	logger.error("eseguiRestore(String)", e);
            throw e;
        }
    }
}
