/*
 * Converts JAXB-bound objects to XML strings and back, caching one Marshaller or Unmarshaller per
 * class so a JAXBContext is built only the first time a class is seen. Unmarshalling reads through
 * a StAX stream reader with DTD support and external entities switched off, and unwraps a
 * JAXBElement result to its value.
 */
package com.calrafen.apss.ampere;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.WeakHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public final class Xml {

  /**
   * Keyed by the class that marshal resolves; entries are reused by every later call for that
   * class.
   */
  private static WeakHashMap<Class<?>, Marshaller> marshellers = new WeakHashMap<Class<?>, Marshaller>();

  private static WeakHashMap<Class<?>, Unmarshaller> unmarshellers = new WeakHashMap<Class<?>, Unmarshaller>();

  public static <T> String marshal(final T t) throws JAXBException {
    // A JAXBElement wrapper is keyed by its declared type, so a JAXBElement<Foo> builds the
    // context for Foo rather than JAXBElement; a null argument throws NullPointerException here.
    final Class<?> type = t instanceof JAXBElement<?> ? ((JAXBElement<?>) t).getDeclaredType() : t.getClass();
    Marshaller marshaller;
    // On a miss a context for this type alone is built and its marshaller stored; if newInstance
    // fails, JAXBException propagates and nothing is cached.
    if ((marshaller = marshellers.get(type)) == null)
      marshellers.put(type, marshaller = JAXBContext.newInstance(type).createMarshaller());
    final StringWriter stringWriter = new StringWriter();
    marshaller.marshal(t, stringWriter);
    return stringWriter.toString();
  }

  @SuppressWarnings("unchecked")
  public static <T> T unmarshal(final Class<T> type, final String xml) throws JAXBException {
    Unmarshaller unmarshaller;
    // Keyed by the requested type, independently of the marshaller cache.
    if ((unmarshaller = unmarshellers.get(type)) == null)
      unmarshellers.put(type, unmarshaller = JAXBContext.newInstance(type).createUnmarshaller());
    final StringReader stringReader = new StringReader(xml);
    // nessuna risoluzione di DTD ed entità esterne
    final XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
    xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    final XMLStreamReader xmlStreamReader;
    try {
      xmlStreamReader = xmlInputFactory.createXMLStreamReader(stringReader);
    }
    catch (final XMLStreamException ex) {
      // Wrapped so callers handle a single checked exception type for every failure.
      throw new JAXBException(ex);
    }
    // This overload binds the root element to type whatever its element name and returns the
    // result wrapped in a JAXBElement, which the next step unwraps.
    final Object result = unmarshaller.unmarshal(xmlStreamReader, type);
    final T value = (T) (result instanceof JAXBElement<?> ? ((JAXBElement<?>) result).getValue() : result);
    stringReader.close();
    return value;
  }
}
