/*
 * Acquires images from a SANE server: connetti opens a connection using host, port and user from
 * the scanner settings, and the device methods read sources from it. getByteImmagine configures a
 * source and has getBytes render it to JPEG bytes. Every device call uses the shared connection,
 * so connetti must run first and disconnetti last. Only manual mode exists, and each failure is
 * logged and rethrown.
 */
package com.calrafen.eumed.scanner.sane;

import SK.gnome.sane.SaneConnection;
import SK.gnome.sane.SaneSource;

import com.calrafen.eumed.scanner.Scanner;
import com.calrafen.mercurio.util.UtilitaParametri;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ImageProducer;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe di interfacciamento con lo scanner.
 */
public class SaneScanner implements Scanner {

	/**
	 * Logger for this class
	 */
	private static Log logger = LogFactory.getLog(SaneScanner.class);

	/**
	 * Stays null until connetti succeeds, so the other device methods fail if called before it.
	 */
	private SaneConnection connection;

	@Override
	public void connetti() throws Exception {
		try {
			// PORT must parse as an int; otherwise the NumberFormatException is logged and
			// rethrown before any connection is tried.
			connection = SaneConnection.connect(UtilitaParametri.getParametri().getScanner().getKey("HOST"), Integer
					.parseInt(UtilitaParametri.getParametri().getScanner().getKey("PORT")), UtilitaParametri
					.getParametri().getScanner().getKey("USER"));
		}
		catch (Exception ex) {
			logger.error("connetti()", ex);
			throw ex;
		}
	}

	@Override
	public void disconnetti() throws Exception {
		try {
			connection.close();
		}
		catch (Exception ex) {
			logger.error("disconnetti()", ex);
			throw ex;
		}
	}

	@Override
	public boolean isAutomatico() {
		return false;
	}

	@Override
	public Object[] getDispositivi() throws Exception {
		try {
			return connection.listSources();
		}
		catch (Exception ex) {
			logger.error("getDispositivi()", ex);
			throw ex;
		}
	}

	@Override
	public Object getDispositivoDefault() throws Exception {
		try {
			return connection.getDefaultSource();
		}
		catch (Exception ex) {
			logger.error("getDispositivoDefault()", ex);
			throw ex;
		}
	}

	@Override
	public byte[] getAutomaticByteImmagine(Object source) throws Exception {
		// Always fails, matching isAutomatico returning false; callers must use getByteImmagine.
		throw new Exception("Usare solo modo non automatico!");
	}

	@Override
	public byte[] getByteImmagine(Object source, int bit, int risoluzione, boolean color) throws Exception {
		try {
			// The argument must be a SaneSource, otherwise the ClassCastException is logged and
			// rethrown.
			SaneSource sane = (SaneSource) source;

			sane.setBitDepth(bit);
			sane.setResolution(risoluzione);
			sane.setVisible(false);

			// default
			int type = BufferedImage.TYPE_BYTE_GRAY;
			// With color, 8 bits gives indexed, 16 gives 565 RGB, 24 gives 3-byte BGR, and 32 or
			// any other depth gives int RGB. Without color the type stays 8-bit gray at any depth.
			if (color) {
				switch (bit) {
					case 8:
						type = BufferedImage.TYPE_BYTE_INDEXED;
						break;
					case 16:
						type = BufferedImage.TYPE_USHORT_565_RGB;
						break;
					case 24:
						type = BufferedImage.TYPE_3BYTE_BGR;
						break;
					case 32:
						type = BufferedImage.TYPE_INT_RGB;
						break;
					default:
						type = BufferedImage.TYPE_INT_RGB;
						break;
				}
			}
			return getBytes(sane, type);
		}
		catch (Exception ex) {
			logger.error("getByteImmagine(Object)", ex);
			throw ex;
		}
	}

	/**
	 * Per trasformare ImageProducer in byte[] (JPEG).
	 * 
	 * @param producer sorgente dell'immagine
	 * @param type tipo di BufferedImage da usare
	 * @return i byte dell'immagine in formato JPEG
	 */
	private byte[] getBytes(ImageProducer producer, int type) throws Exception {
		// The toolkit image loads asynchronously, so waitForAll blocks until it is ready; before
		// that, getWidth and getHeight would return -1.
		Image image = Toolkit.getDefaultToolkit().createImage(producer);
		MediaTracker tracker = new MediaTracker(new Container());
		tracker.addImage(image, 0);
		tracker.waitForAll();

		// Create a buffered image of the requested type
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), type);

		// Drawing into the buffered image converts the pixels to the type chosen by the caller.
		Graphics g = buffered.createGraphics();

		// Paint the image onto the buffered image
		g.drawImage(image, 0, 0, null);
		g.dispose();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ImageOutputStream ios = ImageIO.createImageOutputStream(baos);

		ImageWriter writer = null;
		try {
			Iterator<ImageWriter> iterator = ImageIO.getImageWritersByFormatName("jpeg");
			// Takes the first registered JPEG writer; next throws if none exists.
			writer = iterator.next();
			writer.setOutput(ios);
			writer.write(new IIOImage(buffered, null, null));
		}
		finally {
			if (writer != null) {
				writer.dispose();
			}
			ios.close();
		}

		byte[] bytes = baos.toByteArray();

		baos.close();

		return bytes;
	}

}
