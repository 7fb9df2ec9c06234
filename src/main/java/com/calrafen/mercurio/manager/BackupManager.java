/*
 * Runs a backup or restore under a given name through a Backup implementation whose class name is
 * read from the backup settings in the parameters. A new instance is created on each call, and
 * success is reported as a boolean.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.backup.Backup;
import com.calrafen.mercurio.util.UtilitaParametri;

public class BackupManager {

	public static boolean eseguiBackup(String nome) {
		try {
			// Any failure returns false and discards the cause: an unknown class, a class that is
			// not a Backup, or an error while running.
			Class<?> backupClass = Class.forName(UtilitaParametri.getParametri().getBackup().getDriver());
			Backup backup = (Backup) backupClass.newInstance();
			backup.eseguiBackup(nome);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

	public static boolean eseguiRestore(String nome) {
		try {
			Class<?> backupClass = Class.forName(UtilitaParametri.getParametri().getBackup().getDriver());
			Backup backup = (Backup) backupClass.newInstance();
			backup.eseguiRestore(nome);
			return true;
		} catch (Exception ex) {
			return false;
		}
	}

}
