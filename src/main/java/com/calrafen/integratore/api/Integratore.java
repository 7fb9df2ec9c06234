/*
 * Static facade over the remote Integratore service: each public method forwards to one lazily
 * built service proxy, turning API beans into schema-bound XML before the call and turning XML
 * replies back into Index or Update beans. Settings come from initialize or, failing that, from
 * Impostazioni.newInstance on first use, and they set the proxy endpoint only when the proxy is
 * first built; settings passed to initialize later are stored, but the cached proxy keeps its
 * endpoint. Each public method rethrows a RuntimeException as IntegratoreRuntimeException and any
 * other failure as IntegratoreException, keeping the original as the cause.
 */
package com.calrafen.integratore.api;

import com.calrafen.integratore.service.IntegratoreProxy;
import com.calrafen.integratore.util.Guids;
import com.calrafen.integratore.util.Xml;
import com.calrafen.integratore.xml.Documents;
import com.calrafen.integratore.xml.index.DocumentReferences;

import java.math.BigInteger;
import java.util.Iterator;

public class Integratore
{
	/**
	 * Message for an empty reply and for an update document without a type or content; the index()
	 * method also uses it for empty index replies.
	 */
	private static final String INVALIDUPDATE = "Documento ricevuto non valido";
	
	/**
	 * Message for an index entry without a type or id.
	 */
	private static final String INVALIDINDEX = "Indice ricevuto non valido";
	
	/**
	 * Null until initialize runs or getImpostazioni loads the settings lazily.
	 */
	private static Impostazioni impostazioni;
	
	/**
	 * The endpoint follows these settings only if no earlier service call has already built the
	 * proxy.
	 */
	public static void initialize(Impostazioni impostazioni)
	{
		Integratore.impostazioni = impostazioni;
		/* Creiamo subito il proxy del servizio. */
		getIntegratore();
	}
	
	/**
	 * Computed locally by Guids without contacting the service proxy.
	 */
	public static String newGuid(String license) throws IntegratoreException
	{
		try
		{
			return Guids.newGuid(license);
		}
		catch (RuntimeException e)
		{
			// The RuntimeException handler comes before the Exception handler so unchecked
			// failures stay unchecked, only wrapped in IntegratoreRuntimeException.
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static void clear(String license) throws IntegratoreException
	{
		try
		{
			getIntegratore().clear(license);
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Index allNeededDocuments(String license) throws IntegratoreException
	{
		try
		{
			// index() rejects an empty reply, a reported error and any malformed entry.
			return index(getIntegratore().allNeededDocuments(license));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Index neededDocuments(String license, String type) throws IntegratoreException
	{
		try
		{
			return index(getIntegratore().neededDocuments(license, type));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Index someNeededDocuments(String license, String type, int howMany) throws IntegratoreException
	{
		try
		{
			// The service takes the count as text, so 5 becomes "5"; the value is sent without any
			// range check.
			return index(getIntegratore().someNeededDocuments(license, type, howMany + ""));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Index lastNeededDocuments(String license) throws IntegratoreException
	{
		try
		{
			return index(getIntegratore().lastNeededDocuments(license));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Index neededDocuments(String license, String type, String lastId) throws IntegratoreException
	{
		try
		{
			// With a lastId, the service's neededDocument and someNeededDocument variants are
			// called.
			return index(getIntegratore().neededDocument(license, type, lastId));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Index someNeededDocuments(String license, String type, String lastId, int howMany) throws IntegratoreException
	{
		try
		{
			return index(getIntegratore().someNeededDocument(license, type, lastId, howMany + ""));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static void abortTransactions(String license) throws IntegratoreException
	{
		try
		{
			getIntegratore().abortTransactions(license);
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static void abortTransaction(String license, String transazione) throws IntegratoreException
	{
		try
		{
			getIntegratore().abortTransaction(license, transazione);
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static void confirmTransactions(String license) throws IntegratoreException
	{
		try
		{
			getIntegratore().confirmTransactions(license);
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static void confirmTransaction(String license, String transazione) throws IntegratoreException
	{
		try
		{
			getIntegratore().confirmTransaction(license, transazione);
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static void loadDocuments(String license, Commit commit) throws IntegratoreException
	{
		try
		{
			// Documents are numbered in the order they were added to the commit.
			Object OggettoCommit = convert(commit);
			String xml = Xml.marshal(OggettoCommit, Xml.COMMITSCHEMAURL);
			// The arguments go in this order: XML first, then license.
			String result = getIntegratore().loadDocuments(xml, license);
			// A null or empty reply means success, and any other text is taken as the error
			// message. That IntegratoreException is caught by the Exception handler below, so
			// callers receive it wrapped as the cause of a new IntegratoreException.
			if (result != null && !result.equals(""))
			{
				throw new IntegratoreException(result);
			}
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static void replaceDocuments(String license, Commit commit) throws IntegratoreException
	{
		try
		{
			Object OggettoCommit = convert(commit);
			String xml = Xml.marshal(OggettoCommit, Xml.COMMITSCHEMAURL);
			String result = getIntegratore().replaceDocuments(xml, license);
			if (result != null && !result.equals(""))
			{
				// Same success rule and wrapping as loadDocuments.
				throw new IntegratoreException(result);
			}
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Update retrieveDocuments(String license, String type) throws IntegratoreException
	{
		try
		{
			// retrieve() turns the reply into an Update and fails on an empty reply, a reported
			// error or a document without type or content.
			return retrieve(getIntegratore().retrieveDocuments(license, type));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Update retrieveDocuments(String license, String type, String documentId) throws IntegratoreException
	{
		try
		{
			return retrieve(getIntegratore().retrieveDocument(license, type, documentId));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	public static Update retrieveDocumentCollection(String license, Index index) throws IntegratoreException
	{
		try
		{
			// The index is sent in the same schema that index replies use.
			Object indexXml = convert(index);
			String xml = Xml.marshal(indexXml, Xml.INDEXSCHEMAURL);
			return retrieve(getIntegratore().retrieveDocumentCollection(license, xml));
		}
		catch (RuntimeException e)
		{
			throw new IntegratoreRuntimeException(e);
		}
		catch (Exception e)
		{
			throw new IntegratoreException(e);
		}
	}
	
	private static Index index(String xml) throws Xml.XmlException, IntegratoreException
	{
		if (xml != null && !xml.equals(""))
		{
			// Parsed against the index schema location, then cast to the index type it was asked
			// for.
			Object OggettoIndex = Xml.unmarshal(com.calrafen.integratore.xml.index.Index.class, Xml.INDEXSCHEMAURL, xml);
			return convert((com.calrafen.integratore.xml.index.Index) OggettoIndex);
		}
		throw new IntegratoreException(INVALIDUPDATE);
	}
	
	private static Update retrieve(String xml) throws Xml.XmlException, IntegratoreException
	{
		if (xml != null && !xml.equals(""))
		{
			Object updateXml = Xml.unmarshal(com.calrafen.integratore.xml.update.Update.class, Xml.UPDATESCHEMAURL, xml);
			return convert((com.calrafen.integratore.xml.update.Update) updateXml);
		}
		throw new IntegratoreException(INVALIDUPDATE);
	}
	
	private static Impostazioni getImpostazioni()
	{
		// Fallback for when initialize was never called; only reached while the proxy is being
		// built.
		if (impostazioni == null)
		{
			impostazioni = Impostazioni.newInstance();
		}
		return impostazioni;
	}
	
	private static com.calrafen.integratore.service.Integratore integratore = null;
	
	/**
	 * Synchronized so that concurrent first calls build a single proxy; later calls reuse it.
	 */
	private synchronized static com.calrafen.integratore.service.Integratore getIntegratore()
	{
		if (integratore == null)
		{
			integratore = createIntegratore();
		}
		return integratore;
	}
	
	private static com.calrafen.integratore.service.Integratore createIntegratore()
	{
		final IntegratoreProxy IP = new IntegratoreProxy();
		// If the settings failed to load, getUrl returns null and the proxy receives that null.
		IP.setEndpoint(getImpostazioni().getUrl());
		return IP;
	}
	
	private static Index convert(com.calrafen.integratore.xml.index.Index update) throws IntegratoreException
	{
		// A reported error takes precedence over any references in the same reply.
		if (update.getError() != null)
		{
			throw new IntegratoreException(update.getError());
		}
		else
		{
			Index u = new Index();
			// A reply with no references element gives an empty Index, not an error.
			if (update.getDocumentReferences() != null)
			{
				for (com.calrafen.integratore.xml.index.DocumentReference document : update.getDocumentReferences().documentReference)
				{
					// One blank type or id, including whitespace only, rejects the whole reply.
					if (document.getType() == null || document.getType().trim().equals("") ||
							document.getId() == null || document.getId().trim().equals(""))
					{
						throw new IntegratoreException(INVALIDINDEX);
					}
					u.addDocumentReference(new DocumentReference(document.getType(), document.getId()));
				}
			}
			return u;
		}
	}
	
	private static com.calrafen.integratore.xml.index.Index convert(Index index)
	{
		com.calrafen.integratore.xml.index.Index i = new com.calrafen.integratore.xml.index.Index();
		Iterator<DocumentReference> iterator = index.getDocumentReferences();
		while (iterator.hasNext())
		{
			DocumentReference dr = iterator.next();
			// The container is created only for the first reference, so an empty Index produces no
			// references element at all.
			if (i.getDocumentReferences() == null)
			{
				i.setDocumentReferences(new DocumentReferences());
			}
			com.calrafen.integratore.xml.index.DocumentReference documentReference = new com.calrafen.integratore.xml.index.DocumentReference();
			documentReference.setType(dr.getType());
			documentReference.setId(dr.getId());
			i.getDocumentReferences().documentReference.add(documentReference);
		}
		return i;
	}
	
	private static Update convert(com.calrafen.integratore.xml.update.Update update) throws IntegratoreException
	{
		if (update.getError() != null)
		{
			throw new IntegratoreException(update.getError());
		}
		else
		{
			Update u = new Update();
			// The transaction id is copied as received, null included.
			u.setTransaction(update.getTransaction());
			if (update.getDocuments() != null)
			{
				for (com.calrafen.integratore.xml.Document document : update.getDocuments().document)
				{
					if (document.getType() == null || document.getType().trim().equals("") ||
							document.getXml() == null || document.getXml().trim().equals(""))
					{
						throw new IntegratoreException(INVALIDUPDATE);
					}
					u.addDocument(new Document(document.getType(), document.getXml()));
				}
			}
			return u;
		}
	}
	
	private static com.calrafen.integratore.xml.commit.Commit convert(Commit commit)
	{
		com.calrafen.integratore.xml.commit.Commit c = new com.calrafen.integratore.xml.commit.Commit();
		c.setUser(commit.getUser());
		// Counter for the order value: documents added as A, B, C get orders 1, 2, 3.
		long l = 0;
		for (String[] strings : commit.getDocuments())
		{
			// As with the index, an empty commit produces no documents element.
			if (c.getDocuments() == null)
			{
				c.setDocuments(new Documents());
			}
			com.calrafen.integratore.xml.Document document = new com.calrafen.integratore.xml.Document();
			document.setOrder(BigInteger.valueOf(++l));
			// Index 0 holds the type and index 1 the XML, as addDocument stores them.
			document.setType(strings[0]);
			document.setXml(strings[1]);
			c.getDocuments().document.add(document);
		}
		return c;
	}
}
