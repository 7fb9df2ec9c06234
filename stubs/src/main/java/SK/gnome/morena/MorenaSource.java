/*
 * Stand-in for the Morena scanner library (SK.gnome, commercial, not served): the common part of
 * its TWAIN and SANE image sources. A source is an ImageProducer; each scan renders an A4 page at
 * the source's resolution, in grey or colour after its bit depth, and delivers it through a
 * MemoryImageSource.
 */
package SK.gnome.morena;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.awt.image.MemoryImageSource;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MorenaSource implements ImageProducer {

	private final String name;
	private int bitDepth = 24;
	private double resolution = 100;
	private MemoryImageSource page;

	protected MorenaSource(String name) {
		this.name = name;
	}

	public void setBitDepth(int bitDepth) {
		this.bitDepth = bitDepth;
		page = null;
	}

	public void setResolution(double resolution) {
		this.resolution = resolution;
		page = null;
	}

	/** The pixels of one scanned A4 page (210 x 297 mm) at the current settings. */
	private synchronized MemoryImageSource page() {
		if (page == null) {
			int width = (int) Math.round(210 / 25.4 * resolution);
			int height = (int) Math.round(297 / 25.4 * resolution);
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width, height);
			g.setColor(bitDepth > 8 ? Color.BLUE : Color.BLACK);
			int margin = width / 20;
			g.drawRect(margin, margin, width - 2 * margin, height - 2 * margin);
			g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, width / 30)));
			g.drawString(name, 2 * margin, 3 * margin);
			g.drawString(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()) + " - " + (int) resolution + " dpi, " + bitDepth + " bit", 2 * margin, 5 * margin);
			g.dispose();
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			page = new MemoryImageSource(width, height, pixels, 0, width);
		}
		return page;
	}

	public void addConsumer(ImageConsumer ic) {
		page().addConsumer(ic);
	}

	public boolean isConsumer(ImageConsumer ic) {
		return page().isConsumer(ic);
	}

	public void removeConsumer(ImageConsumer ic) {
		page().removeConsumer(ic);
	}

	public void startProduction(ImageConsumer ic) {
		page().startProduction(ic);
	}

	public void requestTopDownLeftRightResend(ImageConsumer ic) {
		page().requestTopDownLeftRightResend(ic);
	}

	@Override
	public String toString() {
		return name;
	}
}
