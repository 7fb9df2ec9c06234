/*
 * Converts between JAXB-bound objects and XML text, with schema validation for the string-based
 * calls. The schema-bound unmarshal and marshal look up a per-class provider in a synchronized
 * map; each provider hands out pooled unmarshallers or marshallers from a ring of 20, created
 * lazily and bound to a schema from the classpath. The stream-based calls build a fresh context
 * each time without any schema. Every JAXB, schema or parsing failure reaches callers as
 * XmlException, and marshalled strings pass through Strings.code before being returned.
 */
package com.calrafen.integratore.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.SchemaFactory;

public class Xml {

  /**
   * Each URL is resolved from the classpath when the class loads; getResource gives null for a
   * missing .xsd.
   */
  private static final String PERCORSOSCHEMI = "/schema/";

  public static final URL COMMITSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Commit.xsd");

  public static final URL UPDATESCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Update.xsd");

  public static final URL INDEXSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Index.xsd");

  public static final URL ACCERTAMENTOSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Accertamento.xsd");

  public static final URL ANAGRAFICAGRUPPOMEDICOSCHEMAURL = Xml.class
      .getResource(PERCORSOSCHEMI + "AnagraficaGruppoMedico.xsd");

  public static final URL ANAGRAFICAMEDICOSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "AnagraficaMedico.xsd");

  public static final URL ANAGRAFICAPAZIENTESCHEMAURL = Xml.class
      .getResource(PERCORSOSCHEMI + "AnagraficaPaziente.xsd");

  public static final URL ANAMNESIFISIOLOGICADINAMICASCHEMAURL = Xml.class
      .getResource(PERCORSOSCHEMI + "AnamnesiFisiologicaDinamica.xsd");

  public static final URL ANAMNESIFISIOLOGICASTATICASCHEMAURL = Xml.class
      .getResource(PERCORSOSCHEMI + "AnamnesiFisiologicaStatica.xsd");

  public static final URL ANAMNESIGINECOLOGICASCHEMAURL = Xml.class
      .getResource(PERCORSOSCHEMI + "AnamnesiGinecologica.xsd");

  public static final URL ASLSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Asl.xsd");

  public static final URL ASSUNZIONESCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Assunzione.xsd");

  public static final URL ATCSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Atc.xsd");

  public static final URL CARTELLACLINICASCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "CartellaClinica.xsd");

  public static final URL COMUNESCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Comune.xsd");

  public static final URL DITTASCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Ditta.xsd");

  public static final URL DOCUMENTOSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Documento.xsd");

  public static final URL DRGSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Drg.xsd");

  public static final URL ESENZIONESCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Esenzione.xsd");

  public static final URL FORMAFARMACEUTICASCHEMAURL = Xml.class
      .getResource(PERCORSOSCHEMI + "FormaFarmaceutica.xsd");

  public static final URL ICD9SCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Icd9.xsd");

  public static final URL ICPCSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Icpc.xsd");

  public static final URL NAZIONESCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Nazione.xsd");

  public static final URL NOSOLOGIASCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Nosologia.xsd");

  public static final URL PRESTAZIONESCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Prestazione.xsd");

  public static final URL PRINCIPIOATTIVOSCHEMAURL = Xml
      .class.getResource(PERCORSOSCHEMI + "PrincipioAttivo.xsd");

  public static final URL PRODOTTOSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Prodotto.xsd");

  public static final URL PROVINCIASCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Provincia.xsd");

  public static final URL REGIONESCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Regione.xsd");

  public static final URL RICOVEROSCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Ricovero.xsd");

  public static final URL STRUTTURAEROGANTESCHEMAURL = Xml
      .class.getResource(PERCORSOSCHEMI + "StrutturaErogante.xsd");

  public static final URL TIPOVACCINAZIONESCHEMAURL = Xml
      .class.getResource(PERCORSOSCHEMI + "TipoVaccinazione.xsd");

  public static final URL VISITASCHEMAURL = Xml.class.getResource(PERCORSOSCHEMI + "Visita.xsd");

  /**
   * Wraps the underlying failure as its cause; the constructor is package-private, so only code in
   * this package creates it.
   */
  public static class XmlException extends Exception {

    XmlException(Throwable e) {
      super(e);
    }

  }

  /**
   * One instance per target class, holding up to 20 unmarshallers that all validate against the
   * schema given when each slot was first filled.
   */
  private static class UnmarshallProvider {

    /**
     * Index of the next slot to hand out, read and advanced only while holding the array lock.
     */
    private int numero = 0;

    private Unmarshaller[] unmarshallers = new Unmarshaller[20];

    public <T> T unmarshal(Class<T> classe, URL schemaurl, String messaggio) throws XmlException {
      Unmarshaller unmarshaller = null;
      // recupero un unmarshaller
      synchronized (unmarshallers) {
        // schemaurl takes effect only when a slot is empty, so later calls with another URL reuse
        // the schema of the earlier call; if creation throws, numero is not advanced and the next
        // call retries the same slot.
        if (unmarshallers[numero] == null) {
          try {
            unmarshaller = JAXBContext.newInstance(classe).createUnmarshaller();
            unmarshaller.setSchema(
                SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema").newSchema(schemaurl));
            unmarshallers[numero] = unmarshaller;
          } catch (Exception e) {
            throw new XmlException(e);
          }
        } else
          unmarshaller = unmarshallers[numero];
        // Round robin: after slot 19 the index wraps to 0, so the 21st call reuses the first
        // instance.
        numero++;
        numero %= unmarshallers.length;
      }
      // faccio l'unmarshal
      StringReader SR = new StringReader(messaggio); // riceve il messaggio
      T t;
      // Once the ring wraps, two threads can receive the same instance, so each unmarshal locks it
      // to keep use to one thread at a time.
      synchronized (unmarshaller) {
        try {
          t = (T) unmarshaller.unmarshal(SR);
        } catch (Exception e) {
          throw new XmlException(e);
        }
      }
      SR.close();
      return t;
    }

  }

  /**
   * Keyed by the requested class; the synchronized wrapper makes each single get or put atomic.
   */
  private final static Map<Class<?>, UnmarshallProvider> unmarshallProviders = //
      Collections.synchronizedMap(new HashMap<Class<?>, UnmarshallProvider>());

  /**
   * Finds or creates the provider for classe, then delegates; the result is cast unchecked to T.
   */
  public static <T> T unmarshal(Class<T> classe, URL schemaurl, String messaggio) throws XmlException {
    UnmarshallProvider unmarshallProvider = unmarshallProviders.get(classe);
    if (unmarshallProvider == null) {
      unmarshallProvider = new UnmarshallProvider();
      unmarshallProviders.put(classe, unmarshallProvider);
    }
    return unmarshallProvider.unmarshal(classe, schemaurl, messaggio);
  }

  /**
   * No schema is set, so input is not validated, and a new JAXBContext is built on every call; the
   * stream is left open for the caller.
   */
  public static <T> T unmarshal(Class<T> classe, InputStream in) throws XmlException {
    try {
      Unmarshaller unmarshaller = JAXBContext.newInstance(classe).createUnmarshaller();
      return (T) unmarshaller.unmarshal(in);
    } catch (Exception e) {
      throw new XmlException(e);
    }
  }

  /**
   * Writes formatted XML without schema validation and without Strings.code; a null obj fails
   * inside the try and arrives as XmlException.
   */
  public static <T> void marshal(T obj, OutputStream out) throws XmlException {
    try {
      Marshaller marshaller = JAXBContext.newInstance(obj.getClass()).createMarshaller();
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
      marshaller.marshal(obj, out);
      return;
    } catch (Exception e) {
      throw new XmlException(e);
    }
  }

  /**
   * Mirrors UnmarshallProvider for output, keyed by the runtime class of the object and pooling 20
   * schema-bound marshallers.
   */
  private static class MarshallProvider {

    private int numero = 0;

    private Marshaller[] marshallers = new Marshaller[20];

    public String marshal(Object obj, URL schemaurl) throws XmlException {
      Marshaller marshaller = null;
      // recupero un marshaller
      synchronized (marshallers) {
        // A new slot gets both the schema and formatted output; as with unmarshalling, schemaurl
        // is ignored once the slot exists.
        if (marshallers[numero] == null) {
          try {
            marshaller = JAXBContext.newInstance(obj.getClass()).createMarshaller();
            marshaller.setSchema(
                SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema").newSchema(schemaurl));
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
            marshallers[numero] = marshaller;
          } catch (Exception e) {
            throw new XmlException(e);
          }
        } else
          marshaller = marshallers[numero];
        numero++;
        numero %= marshallers.length;
      }
      // faccio il marshal
      StringWriter SW = new StringWriter();
      // Locks the chosen marshaller, because the ring can give the same one to several threads.
      synchronized (marshaller) {
        try {
          marshaller.marshal(obj, SW);
        } catch (Exception e) {
          throw new XmlException(e);
        }
      }
      String messaggio = SW.toString();
      try {
        SW.close();
      } catch (Exception e) {
        // ignoro
      }
      // Code points above 255 become decimal references, e.g. U+20AC turns into "&#8364;", while
      // lower ones stay as characters.
      return Strings.code(messaggio);
    }

  }

  private final static Map<Class<?>, MarshallProvider> marshallProviders = //
      Collections.synchronizedMap(new HashMap<Class<?>, MarshallProvider>());

  /**
   * obj.getClass() runs outside any try, so a null obj throws NullPointerException rather than
   * XmlException.
   */
  public static <T> String marshal(T obj, URL schemaurl) throws XmlException {
    MarshallProvider marshallProvider = marshallProviders.get(obj.getClass());
    if (marshallProvider == null) {
      marshallProvider = new MarshallProvider();
      marshallProviders.put(obj.getClass(), marshallProvider);
    }
    return marshallProvider.marshal(obj, schemaurl);
  }

}
