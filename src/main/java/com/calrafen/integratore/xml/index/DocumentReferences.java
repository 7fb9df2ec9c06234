/*
 * Keeps DocumentReference entries in insertion order; JAXB adds to this final list rather than
 * replacing it.
 */
package com.calrafen.integratore.xml.index;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlType;

@XmlType
public class DocumentReferences {
    public final List<DocumentReference> documentReference = new LinkedList<DocumentReference>();
}
