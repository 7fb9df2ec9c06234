/*
 * Holds the service endpoint URL and stores it in an XML settings file through JAXB annotations.
 * newInstance finds the file through url() and unmarshals it, and save marshals the current state
 * back to the same place.
 */
package com.calrafen.integratore.api;

import com.calrafen.integratore.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
public class Impostazioni
{
	@XmlTransient
	private static final String URL = "integratore.settings";
	
	@XmlTransient
	public static final String PROPERTY = "integratore.settings.url";
	
	/**
	 * Resolves the settings location in this order: the system property integratore.settings.url
	 * if set, else the resource integratore.settings on the system class path, else the relative
	 * URL file:integratore.settings.
	 */
	private static final URL url() throws MalformedURLException
	{
		String result = System.getProperty(PROPERTY);
		if (result != null)
		{
			return new URL(result);
		}
		URL url = ClassLoader.getSystemResource(URL);
		if (url != null)
		{
			return url;
		}
		return new URL("file:" + URL);
	}
	
	/**
	 * Any failure, such as a missing file or unreadable XML, gives an instance whose url is null
	 * instead of an exception.
	 */
	public static Impostazioni newInstance()
	{
		try
		{
			return Xml.unmarshal(Impostazioni.class, url().openStream());
		}
		catch (Exception e)
		{
			return new Impostazioni();
		}
	}
	
	private Impostazioni()
	{
	}
	
	private String url;
	
	@XmlElement(required = true)
	public String getUrl()
	{
		return url;
	}
	
	public void setUrl(String url)
	{
		this.url = url;
	}
	
	/**
	 * Writes where url() points; new File(URI) accepts only absolute, hierarchical file: URIs and
	 * throws IllegalArgumentException for any other URI.
	 */
	public void save() throws Xml.XmlException, IOException, URISyntaxException
	{
		FileOutputStream FOS = new FileOutputStream(new File(url().toURI()));
		try
		{
			Xml.marshal(this, FOS);
		}
		finally
		{
			FOS.close();
		}
	}
}
