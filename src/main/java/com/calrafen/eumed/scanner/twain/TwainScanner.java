/*
 * Wraps a TWAIN source manager as a Scanner that supports only automatic acquisition. Devices are
 * listed and chosen through TwainManager, and getAutomaticByteImmagine reads an image from the
 * chosen source and returns it as JPEG bytes. Every public call that can fail logs the exception
 * and rethrows it unchanged. connetti does nothing, so no setup call is needed before listing or
 * acquiring, and disconnetti closes the manager.
 */
package com.calrafen.eumed.scanner.twain;

import SK.gnome.twain.TwainManager;
import SK.gnome.twain.TwainSource;

import com.calrafen.eumed.scanner.Scanner;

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

public class TwainScanner implements Scanner  {
	static private Log logger = LogFactory.getLog ( TwainScanner.class );

    public void connetti() throws Exception {
    }

    public void disconnetti() throws Exception {
        try {
            TwainManager.close();
        } catch (Exception e) {
        	logger.error("disconnetti()", e);
            throw e;
        }
    }

    public boolean isAutomatico() {
        return true;
    }

    public Object[] getDispositivi() throws Exception {
        try {
            return TwainManager.listSources();
        } catch (Exception e) {
        	logger.error("getDispositivi()", e);
            throw e;
        }
    }

    public Object getDispositivoDefault() throws Exception {
        try {
            return TwainManager.getDefaultSource();
        } catch (Exception e) {
        	logger.error("getDispositivoDefault()", e);
            throw e;
        }
    }

    /**
     * The device must be a TwainSource, as returned by getDispositivi or getDispositivoDefault.
     * Any other object fails the cast with ClassCastException, which is logged and rethrown.
     */
    public byte[] getAutomaticByteImmagine(Object device) throws Exception {
        try {
            return getBytes((TwainSource)device);
        } catch (Exception e) {
        	logger.error("getAutomaticByteImmagine(Object)", e);
            throw e;
        }
    }

    /**
     * Manual mode always throws, in line with isAutomatico returning true; the bit depth,
     * resolution and snapshot arguments are never read.
     */
    public byte[] getByteImmagine(Object device, int bit, int risoluzione, boolean istantanea) throws Exception {
        throw new Exception("Usare solo modo automatico!");
    }

    /**
     * Pulls the image from the producer, waits until it has fully loaded, copies it onto an RGB
     * buffer and encodes that buffer as JPEG.
     */
    private byte[] getBytes(ImageProducer producer) throws Exception {
        Image image = Toolkit.getDefaultToolkit().createImage(producer);
        MediaTracker tracker = new MediaTracker(new Container());
        tracker.addImage(image, 0);
        // The wait is needed because getWidth and getHeight return -1 until the image's dimensions
        // are known.
        tracker.waitForAll();
        // TYPE_INT_RGB has no alpha channel, so transparent pixels end up drawn over the buffer's
        // initial black.
        BufferedImage bimg =
                new BufferedImage(image.getWidth(null), image.getHeight(null),
                                  BufferedImage.TYPE_INT_RGB);
        Graphics g = bimg.createGraphics();
        g.drawImage(image, 0, 0, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ImageOutputStream iostream = ImageIO.createImageOutputStream(baos);
        Iterator<ImageWriter> iterator = ImageIO.getImageWritersByFormatName("jpeg");
        // The first registered JPEG writer is used with default settings; if none is registered,
        // next() throws NoSuchElementException.
        ImageWriter writer = (ImageWriter) iterator.next();
        writer.setOutput(iostream);
        writer.write(new IIOImage(bimg, null, null));
        writer.dispose();
        byte[] bytes = baos.toByteArray();
        iostream.close();
        baos.close();
        return bytes;
    }
}
