package com.calrafen.integratore.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe che modella una modifica da scrivere in remoto dall'applicazione
 * Integratore (un gruppo di documenti XML). 
 */
public class Commit
{
	private String user;
	/**
	 * Each entry is a two-element array with the type at index 0 and the XML at index 1;
	 * Integratore.convert reads them in that order.
	 */
	private List<String[]> documents;
	
	/**
	 * Costruttore del bean 
	 */
	public Commit()
	{
		documents = new ArrayList<String[]>();
	}
	
	/**
	 * Imposta l'utente remoto che sta modificando i documenti
	 * nel commit 
	 * 
	 * @param user - il nome dell'utente remoto
	 */
	public void setUser(String user)
	{
		this.user = user;
	}
	
	/**
	 * Recupera l'utente remoto che sta modificando i documenti
	 * nel commit 
	 * 
	 * @return il nome dell'utente impostato nel bean
	 */
	String getUser()
	{
		return user;
	}
	
	/**
	 * Aggiunge un nuovo messaggio al bean 
	 * 
	 * @param type - il tipo del nuovo documento
	 * @param xml - il contenuto del nuovo documento 
	 */
	public void addDocument(String type, String xml)
	{
		// Insertion order is kept and becomes the 1-based order number sent with each document.
		documents.add(new String[] { type, xml });
	}
	
	/**
	 * Restituisce l'elenco dei messaggi memorizzati nel bean
	 * 
	 * @return l'elenco delle coppie tipo/contenuto dei documenti
	 */
	List<String[]> getDocuments()
	{
		// Returns the live list, so changes made through it affect this commit.
		return documents;
	}
}
