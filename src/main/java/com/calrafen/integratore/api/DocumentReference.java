package com.calrafen.integratore.api;

/**
 * Classe di supporto che definisce il riferimento a un documento (tipo e
 * identificativo) di un indice dei documenti da scaricare.
 */
public class DocumentReference
{
	private String type;
	private String id;
	
	/**
	 * Package-private: Integratore builds these from a received index after checking that type
	 * and id are not blank.
	 */
	DocumentReference(String type, String id)
	{
		this.type = type;
		this.id = id;
	}
	
	/**
	 * Restituisce il tipo del documento riferito. 
	 * 
	 * @return il tipo di documento.
	 */
	public String getType()
	{
		return type;
	}
	
	/**
	 * Restituisce l'identificativo del documento riferito. 
	 * 
	 * @return l'identificativo del documento.
	 */
	public String getId()
	{
		return id;
	}
}
