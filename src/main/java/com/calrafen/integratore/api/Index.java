/*
 * Holds document references, each a type and id pair, in insertion order; Integratore fills it
 * from index replies and reads it back to request document collections.
 */
package com.calrafen.integratore.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Index
{
	private final Collection<DocumentReference> documentReferences;
	
	public Index()
	{
		documentReferences = new ArrayList<DocumentReference>();
	}
	
	public Iterator<DocumentReference> getDocumentReferences()
	{
		return documentReferences.iterator();
	}
	
	public void addDocumentReference(DocumentReference documentReference)
	{
		documentReferences.add(documentReference);
	}
}
