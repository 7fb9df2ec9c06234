/*
 * Extracts a version tag from a marker comment line in etc/settings.schema or etc/settings.xml,
 * with the paths resolved against the working directory.
 */
package com.calrafen.eumed.commons.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class Settings {

	public static final String	VERSION_1_0	= "1.0";

	public static final String	UNDEFINED	= "";

	public static String actualVersion() throws Exception {
		return version("etc/settings.schema");
	}

	public static String clientVersion() throws Exception {
		return version("etc/settings.xml");
	}

	private static String version(final String path) throws Exception {
		final FileInputStream is = new FileInputStream(path);
		final BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		String versione = Settings.UNDEFINED;
		String inizioLinea = "<!-- settings version ";
		String fineLinea = " -->";
		String s;
		while ((s = br.readLine()) != null) {
			// Only a line that is exactly the marker with no surrounding whitespace matches, so
			// "<!-- settings version 1.0 -->" yields "1.0". If no line matches, UNDEFINED is
			// returned.
			if (s.startsWith(inizioLinea) && s.endsWith(fineLinea)) {
				versione = s.substring(inizioLinea.length(), s.indexOf(fineLinea));
				break;
			}
		}
		is.close();
		return versione;
	}
}
