package com.calrafen.mercurio.command;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts a command-line program in its own JVM (the programs end with System.exit), on the test's class path, with
 * an optional folder in front of it (its settings.xml then stands before the build's).
 */
class Programma {

	/** "eumed" encrypted with the installation's public key. */
	static final String PASSWORD = "gKnvV+XuKdRi/4YxbmEeI++Nz91DwasF0DAIbX/vpV0kdpYQ6VFR8aGfGk2CPjuwYD04AIQYUGr0EZ98BoaXjeJGNd5fXNJ/jr1lwNG9dAx6aJtekChTtw54PU5/3ums0ztX9OKP/shOLxno3Xvf/siTL2TqRM8+he5qS/s3aHLSrHnXlK/pxdZ1rixKr+H9";

	/**
	 * A folder holding a settings.xml like the build's, with the database named instead of EUMED and the
	 * backup, scanner and os sections kept.
	 */
	static File impostazioni(String database) throws Exception {
		File cartella = Files.createTempDirectory("impostazioni").toFile();
		cartella.deleteOnExit();
		String settings = new String(Programma.class.getClassLoader().getResourceAsStream("settings.xml").readAllBytes(), "UTF-8");
		File file = new File(cartella, "settings.xml");
		file.deleteOnExit();
		Files.write(file.toPath(), settings.replace("value=\"EUMED\"", "value=\"" + database + "\"").getBytes("UTF-8"));
		return cartella;
	}

	static int esegui(File davanti, Class<?> programma, String... args) throws Exception {
		String[] comando = new String[args.length + 4];
		comando[0] = System.getProperty("java.home") + "/bin/java";
		comando[1] = "-cp";
		comando[2] = (davanti == null ? "" : davanti.getPath() + File.pathSeparator) + System.getProperty("java.class.path");
		comando[3] = programma.getName();
		System.arraycopy(args, 0, comando, 4, args.length);
		return new ProcessBuilder(comando).inheritIO().start().waitFor();
	}
}
