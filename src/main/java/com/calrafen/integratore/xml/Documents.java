/*
 * Wrapper whose public final list JAXB fills by adding to it, binding each list entry as one
 * document element.
 */
package com.calrafen.integratore.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/webservice/documents")
public class Documents {

    public final List<Document> document = new ArrayList<Document>();
}
