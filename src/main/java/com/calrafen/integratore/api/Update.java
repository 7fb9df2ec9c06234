/*
 * Result of a retrieval: the transaction id and the received documents in arrival order. Only code
 * in the same package, such as Integratore, can fill it, and callers read it through the getters.
 */
package com.calrafen.integratore.api;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Update
{
	private String transaction;
	private List<Document> documents;
	
	public Update()
	{
		documents = new ArrayList<Document>();
	}
	
	void setTransaction(String idTransazione)
	{
		this.transaction = idTransazione;
	}
	
	public String getTransaction()
	{
		return transaction;
	}
	
	void addDocument(Document o)
	{
		documents.add(o);
	}
	
	public Iterator<Document> getDocuments()
	{
		return documents.iterator();
	}
}
