/*
 * Prints the current date and time to standard output after an optional prefix, with no zero
 * padding. The month gets +1 because Calendar counts months from zero.
 */
package com.calrafen.mercurio.util;

import java.util.Calendar;

public class UtilitaDebug {

	public static void printActualDateAndTime() {
		printActualDateAndTime("");
	} // printActualDateAndTime

	public static void printActualDateAndTime(String prefisso) {
		Calendar gc = Calendar.getInstance();
		System.out.println(
				prefisso + gc.get(Calendar.DAY_OF_MONTH) + "/" + (gc.get(Calendar.MONTH) + 1) + "/" + (gc.get(Calendar.YEAR)) + " " + gc.get(Calendar.HOUR_OF_DAY) + ":"
						+ gc.get(Calendar.MINUTE) + ":" + gc.get(Calendar.SECOND) + "." + gc.get(Calendar.MILLISECOND));
	} // printActualDateAndTime
}
