package com.calrafen.stubs.integratore;

import com.calrafen.integratore.util.Guids;
import com.calrafen.integratore.util.Xml;
import com.calrafen.integratore.xml.Document;
import com.calrafen.integratore.xml.Documents;
import com.calrafen.integratore.xml.commit.Commit;
import com.calrafen.integratore.xml.index.DocumentReference;
import com.calrafen.integratore.xml.index.DocumentReferences;
import com.calrafen.integratore.xml.index.Index;
import com.calrafen.integratore.xml.update.Update;

import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.axis.AxisFault;
import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stand-in for the Integratore server (SOAP service IntegratoreService, port Integratore,
 * namespace http://service.integratore.calrafen.com), which cannot be had. It is an Axis
 * SimpleAxisServer on the loopback interface hosting this class as service "Integratore"; it keeps
 * in memory, per licence, the documents the program sends. loadDocuments checks each document of
 * a commit against its type's schema and stores it under its type and the id read from its XML;
 * the index operations list the documents still needed; retrieveDocumentCollection hands the
 * referenced ones out under a new transaction, which confirmTransaction closes (they are
 * delivered) and abortTransaction undoes (they are needed again). Only the operations the program
 * calls are here.
 * <p>
 * Start: {@code java -cp <classpath> com.calrafen.stubs.integratore.IntegratoreServer [PORT]} (default 18080);
 * address {@code http://127.0.0.1:PORT/axis/services/Integratore}.
 */
public class IntegratoreServer {

	private static final String WSDD = "<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
			+ " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java'>"
			+ "<service name='Integratore' provider='java:RPC'>"
			+ "<parameter name='className' value='" + IntegratoreServer.class.getName() + "'/>"
			+ "<parameter name='allowedMethods' value='lastNeededDocuments neededDocument someNeededDocument"
			+ " retrieveDocumentCollection confirmTransaction abortTransaction loadDocuments'/>"
			+ "<parameter name='scope' value='application'/>"
			+ "</service></deployment>";

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port, false);
		System.out.println("Integratore: http://127.0.0.1:" + port + "/axis/services/Integratore");
	}

	/**
	 * Starts a server with no documents on 127.0.0.1:port; stop() on the result ends it.
	 */
	public static SimpleAxisServer start(int port, boolean daemon) throws Exception {
		SimpleAxisServer server = new SimpleAxisServer();
		server.setMyConfig(new XMLStringProvider(WSDD));
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
		server.start(daemon);
		return server;
	}

	/**
	 * A stored document: needed while it has no transaction and is not delivered.
	 */
	private static class Stored {
		final String type;
		final String id;
		final String xml;
		String transaction;
		boolean delivered;

		Stored(String type, String id, String xml) {
			this.type = type;
			this.id = id;
			this.xml = xml;
		}

		boolean needed() {
			return transaction == null && !delivered;
		}
	}

	/** licence -> type + " " + id -> document, in loading order; a new load replaces the old one. */
	private final Map<String, Map<String, Stored>> documents = new HashMap<String, Map<String, Stored>>();

	/** licence + " " + transaction -> documents handed out under it. */
	private final Map<String, List<Stored>> transactions = new HashMap<String, List<Stored>>();

	private Map<String, Stored> documents(String licenza) {
		Map<String, Stored> result = documents.get(licenza);
		if (result == null) {
			result = new LinkedHashMap<String, Stored>();
			documents.put(licenza, result);
		}
		return result;
	}

	public synchronized String lastNeededDocuments(String licenza) throws Exception {
		return index(licenza, null, null, Integer.MAX_VALUE);
	}

	public synchronized String neededDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento) throws Exception {
		return index(licenza, nomeTipoDocumento, identificativoDocumento, Integer.MAX_VALUE);
	}

	/**
	 * The program sends the number of references it wants as the last argument.
	 */
	public synchronized String someNeededDocument(String licenza, String nomeTipoDocumento, String identificativoDocumento, String tempoMassimoSecondi) throws Exception {
		return index(licenza, nomeTipoDocumento, identificativoDocumento, Integer.parseInt(tempoMassimoSecondi));
	}

	/**
	 * Lists the needed documents of the licence, of the given type and id when these are not null.
	 */
	private String index(String licenza, String type, String id, int max) throws Exception {
		Index index = new Index();
		for (Stored stored : documents(licenza).values()) {
			if (stored.needed() && (type == null || type.equals(stored.type)) && (id == null || id.equals(stored.id)) && max-- > 0) {
				if (index.getDocumentReferences() == null) {
					index.setDocumentReferences(new DocumentReferences());
				}
				DocumentReference reference = new DocumentReference();
				reference.setType(stored.type);
				reference.setId(stored.id);
				index.getDocumentReferences().documentReference.add(reference);
			}
		}
		return Xml.marshal(index, Xml.INDEXSCHEMAURL);
	}

	/**
	 * Hands out the needed documents the index refers to under a new transaction; the others are
	 * left out.
	 */
	public synchronized String retrieveDocumentCollection(String licenza, String xml) throws Exception {
		Update update = new Update();
		try {
			Index index = Xml.unmarshal(Index.class, Xml.INDEXSCHEMAURL, xml);
			String transaction = Guids.newGuid();
			List<Stored> handed = new ArrayList<Stored>();
			Documents documents = new Documents();
			if (index.getDocumentReferences() != null) {
				for (DocumentReference reference : index.getDocumentReferences().documentReference) {
					Stored stored = documents(licenza).get(reference.getType() + " " + reference.getId());
					if (stored != null && stored.needed()) {
						stored.transaction = transaction;
						handed.add(stored);
						Document document = new Document();
						document.setType(stored.type);
						document.setOrder(BigInteger.valueOf(handed.size()));
						document.setXml(stored.xml);
						documents.document.add(document);
					}
				}
			}
			transactions.put(licenza + " " + transaction, handed);
			update.setTransaction(transaction);
			if (!handed.isEmpty()) {
				update.setDocuments(documents);
			}
		}
		catch (Xml.XmlException e) {
			update.setError("Indice non valido: " + e.getMessage());
		}
		return Xml.marshal(update, Xml.UPDATESCHEMAURL);
	}

	public synchronized void confirmTransaction(String licenza, String idTransazione) throws AxisFault {
		for (Stored stored : transaction(licenza, idTransazione)) {
			stored.transaction = null;
			stored.delivered = true;
		}
	}

	public synchronized void abortTransaction(String licenza, String idTransazione) throws AxisFault {
		for (Stored stored : transaction(licenza, idTransazione)) {
			stored.transaction = null;
		}
	}

	private List<Stored> transaction(String licenza, String idTransazione) throws AxisFault {
		List<Stored> handed = transactions.remove(licenza + " " + idTransazione);
		if (handed == null) {
			throw new AxisFault("Transazione sconosciuta: " + idTransazione);
		}
		return handed;
	}

	/**
	 * Stores every document of the commit, or none of them: the reply is "" or the error text.
	 */
	public synchronized String loadDocuments(String xml, String licenza) {
		Commit commit;
		try {
			commit = Xml.unmarshal(Commit.class, Xml.COMMITSCHEMAURL, xml);
		}
		catch (Xml.XmlException e) {
			return "Commit non valido: " + e.getMessage();
		}
		List<Stored> loaded = new ArrayList<Stored>();
		if (commit.getDocuments() != null) {
			for (Document document : commit.getDocuments().document) {
				try {
					// Xml names the schema of each document type: visita -> VISITASCHEMAURL
					URL schema = (URL) Xml.class.getField(document.getType().toUpperCase() + "SCHEMAURL").get(null);
					SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema).newValidator()
							.validate(new StreamSource(new StringReader(document.getXml())));
					loaded.add(new Stored(document.getType(), id(document.getXml()), document.getXml()));
				}
				catch (Exception e) {
					return "Documento " + document.getOrder() + " (" + document.getType() + ") non valido: " + e;
				}
			}
		}
		for (Stored stored : loaded) {
			documents(licenza).put(stored.type + " " + stored.id, stored);
		}
		return "";
	}

	/**
	 * The id of a document is its first element's text (codice, guid) or, for a reference such
	 * as anagraficaPaziente, that element's codice attribute.
	 */
	private static String id(String xml) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				String text = node.getTextContent().trim();
				String id = text.isEmpty() ? ((Element) node).getAttribute("codice") : text;
				if (!id.isEmpty()) {
					return id;
				}
				break;
			}
		}
		throw new Exception("identificativo assente");
	}
}
