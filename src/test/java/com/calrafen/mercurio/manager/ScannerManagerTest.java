package com.calrafen.mercurio.manager;

import static org.junit.Assert.*;

import com.calrafen.mercurio.util.UtilitaParametri;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/**
 * ScannerManager loads the scanner driver of the settings and acquires a JPEG image from a device: the SANE
 * driver (with its HOST, PORT and USER keys) with the caller's depth and resolution, the TWAIN driver (the default)
 * automatically.
 */
public class ScannerManagerTest {

	final UtilitaParametri.Parametri.Scanner scanner = UtilitaParametri.getParametri().getScanner();

	@After
	public void ripristina() {
		UtilitaParametri.getParametri().setScanner(scanner);
	}

	static void driver(String driver) {
		UtilitaParametri.Parametri.Scanner scanner = new UtilitaParametri.Parametri.Scanner();
		String[][] chiavi = { { "HOST", "127.0.0.1" }, { "PORT", "6566" }, { "USER", "eumed" } };
		for (String[] chiave : chiavi) {
			UtilitaParametri.Parametri.Key key = new UtilitaParametri.Parametri.Key();
			key.setName(chiave[0]);
			key.setValue(chiave[1]);
			scanner.addKey(key);
		}
		scanner.setDriver(driver);
		UtilitaParametri.getParametri().setScanner(scanner);
	}

	static BufferedImage immagine(byte[] jpeg) throws Exception {
		assertNotNull(jpeg);
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		return ImageIO.read(new ByteArrayInputStream(jpeg));
	}

	@Test
	public void acquisisceUnImmagineDalDispositivo() throws Exception {
		driver("com.calrafen.eumed.scanner.sane.SaneScanner");
		ScannerManager sane = new ScannerManager();
		assertFalse(sane.isAutomatico());
		assertEquals(1, sane.getDispositivi().length);
		assertNull(sane.getAutomaticByteImmagine(sane.getDispositivoDefault()));
		// An A4 page at 150 dpi.
		assertEquals(1240, immagine(sane.getByteImmagine(sane.getDispositivoDefault(), 8, 150, false)).getWidth());

		driver("com.calrafen.eumed.scanner.twain.TwainScanner");
		ScannerManager twain = new ScannerManager();
		assertTrue(twain.isAutomatico());
		assertEquals(twain.getDispositivoDefault(), twain.getDispositivi()[0]);
		assertTrue(immagine(twain.getAutomaticByteImmagine(twain.getDispositivoDefault())).getHeight() > 0);
	}

	@Test
	public void acquisisceAColoriConUnaProfonditaNonElencata() throws Exception {
		driver("com.calrafen.eumed.scanner.sane.SaneScanner");
		ScannerManager sane = new ScannerManager();
		// A colour scan at 48 bit has no type of its own in the driver.
		assertEquals(1240, immagine(sane.getByteImmagine(sane.getDispositivoDefault(), 48, 150, true)).getWidth());
	}
}
