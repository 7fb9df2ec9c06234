package com.calrafen.integratore.api;

/**
 * Classe di supporto che definisce un documento di un pacchetto di
 * modifiche/creazioni da inviare o scaricare.
 */
public class Document
{
	private String type;
	private String xml;
	
	/**
	 * Package-private: Integratore builds these from a received update after checking that type
	 * and XML are not blank.
	 */
	Document(String type, String xml)
	{
		this.type = type;
		this.xml = xml;
	}
	
	/**
	 * Restituisce il tipo di questo documento. 
	 * 
	 * @return il tipo di documento.
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * Restituisce il contenuto di questo documento. 
	 * 
	 * @return il contenuto di questo documento.
	 */
	public String getXml()
	{
		return xml;
	}
}
