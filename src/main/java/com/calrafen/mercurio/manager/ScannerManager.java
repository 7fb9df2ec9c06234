/*
 * Loads the scanner driver class named in the application parameters by reflection, connects it,
 * and forwards each call to it. Any exception in a call becomes false or null. If construction
 * fails, scanner stays null, and every later call then fails inside its try and returns false or
 * null.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.scanner.Scanner;
import com.calrafen.mercurio.util.UtilitaParametri;

public class ScannerManager {
	private Scanner scanner;

	public ScannerManager() {
		try {
			Class<?> scannerClass = Class.forName(UtilitaParametri.getParametri().getScanner().getDriver());
			// newInstance needs a public no-argument constructor on the driver class.
			scanner = (Scanner) scannerClass.newInstance();
			scanner.connetti();
		} catch (Exception e) {}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() throws Throwable {
		try {
			// Disconnection happens only when the garbage collector finalizes this object. Errors,
			// including a null scanner, are ignored so super.finalize still runs.
			scanner.disconnetti();
		} catch (Exception ex) {}
		super.finalize();
	}

	public boolean isAutomatico() {
		try {
			return scanner.isAutomatico();
		} catch (Exception ex) {
			return false;
		}
	}

	public Object[] getDispositivi() {
		try {
			return scanner.getDispositivi();
		} catch (Exception ex) {
			return null;
		}
	}

	public Object getDispositivoDefault() {
		try {
			return scanner.getDispositivoDefault();
		} catch (Exception ex) {
			return null;
		}
	}

	public byte[] getAutomaticByteImmagine(Object source) {
		try {
			return scanner.getAutomaticByteImmagine(source);
		} catch (Exception ex) {
			return null;
		}
	}

	public byte[] getByteImmagine(Object source, int bit, int risoluzione, boolean color) {
		try {
			return scanner.getByteImmagine(source, bit, risoluzione, color);
		} catch (Exception ex) {
			return null;
		}
	}

}
