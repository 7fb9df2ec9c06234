package com.calrafen.mercurio.gui.component;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.SortedMap;
import java.util.TreeMap;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

public class GiornoValoreChartFactory {

    public static class GiornoValore {
	private final Date data;
	private final double valore;

	public GiornoValore(Date data, double valore) {
	    // Rejected here rather than later, when the factory builds a Day from this date.
	    if (data == null) {
		throw new NullPointerException("data == null");
	    }
	    this.data = data;
	    this.valore = valore;
	}

	public Date getData() {
	    return data;
	}

	public double getValore() {
	    return valore;
	}

    }

    private final SortedMap<Day, Double> valori;
    private final String nomeGrafico;
    private final String nomeSerie;

    /**
     * Costruisce un factory per il grafico di una serie storica di valori.
     * 
     * @param collezioneValori
     *            la serie storica di valori
     * @param nomeGrafico
     *            il nome del grafico
     * @param nomeSerie
     *            il nome della serie
     */
    public GiornoValoreChartFactory(Collection<GiornoValore> collezioneValori, String nomeGrafico, String nomeSerie) {
	if (collezioneValori == null || nomeGrafico == null || nomeSerie == null) {
	    throw new NullPointerException("valori == null || nomeGrafico == null || nomeSerie == null");
	}
	// Keyed by Day, so time of day is dropped and values are kept in date order. Two entries on
	// the same day keep only the one iterated last. For example, 3.0 at 09:00 and 7.0 at 18:00
	// give one point, 7.0 if that entry comes later. An empty collection gives a chart with no
	// points.
	this.valori = new TreeMap<Day, Double>();
	for (GiornoValore valore : collezioneValori) {
	    valori.put(new Day(valore.getData()), valore.getValore());
	}
	this.nomeGrafico = nomeGrafico;
	this.nomeSerie = nomeSerie;
    }

    /**
     * Crea il <code>ChartPanel</code> corrispondente.
     * 
     * @return il pannello con il grafico
     */
    public ChartPanel createChartPanel() {
	XYDataset dataset = createDataset();
	JFreeChart chart = createChart(dataset);
	// Arguments: no properties menu, save enabled, no print, zoom enabled, tooltips enabled.
	ChartPanel chartPanel = new ChartPanel(chart, false, true, false, true, true);

	return chartPanel;
    }

    /**
     * Creates a dataset
     * 
     * @return a dataset.
     */
    private XYDataset createDataset() {
	TimeSeries timeSeries = new TimeSeries(nomeSerie, Day.class);
	// Keys are unique days, so add never sees the same period twice, which TimeSeries rejects.
	for (Day day : valori.keySet()) {
	    timeSeries.add(day, valori.get(day));
	}
	TimeSeriesCollection dataset = new TimeSeriesCollection();
	dataset.addSeries(timeSeries);
	return dataset;
    }

    /**
     * Crea un grafico attraverso il data set.
     * 
     * @param dataset
     *            il data set
     * @return a chart.
     */
    private JFreeChart createChart(final XYDataset dataset) {

	// create the chart...
	final JFreeChart chart = ChartFactory.createTimeSeriesChart(nomeGrafico, // chart
		// title
		"Tempo", // x axis label
		nomeSerie, // y axis label
		dataset, // data
		false, // include legend
		true, // tooltips
		false // urls
		);

	chart.setBackgroundPaint(Color.white);

	// get a reference to the plot for further customisation...
	XYPlot plot = chart.getXYPlot();
	plot.setBackgroundPaint(Color.lightGray);

	plot.setDomainGridlinePaint(Color.white);
	plot.setRangeGridlinePaint(Color.white);

	plot.setAxisOffset(new RectangleInsets(5.0, 5.0, 5.0, 5.0));
	plot.setDomainCrosshairVisible(true);
	plot.setRangeCrosshairVisible(true);

	XYItemRenderer itemRenderer = plot.getRenderer();
	// The line settings apply only when the plot's renderer is this type.
	if (itemRenderer instanceof XYLineAndShapeRenderer) {
	    XYLineAndShapeRenderer renderer = (XYLineAndShapeRenderer) itemRenderer;
	    renderer.setLinesVisible(true);
	    renderer.setBaseItemLabelsVisible(true);
	    renderer.setBaseItemLabelsVisible(true);
	}

	// The cast holds because createTimeSeriesChart builds a date domain axis.
	DateAxis axis = (DateAxis) plot.getDomainAxis();
	// Month names follow the default locale.
	axis.setDateFormatOverride(new SimpleDateFormat("dd-MMM-yyyy"));

	return chart;

    }
}
