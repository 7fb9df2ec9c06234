/*
 * Root element of an index reply, carrying an optional error message followed by the document
 * references, in the order propOrder fixes for marshalling.
 */
package com.calrafen.integratore.xml.index;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlType(propOrder = { "error", "documentReferences" })
public class Index {

    // Both fields start null, and JAXB writes no element for a property that is null.
    private String error;
    private DocumentReferences documentReferences;

    public DocumentReferences getDocumentReferences() {
        return this.documentReferences;
    }

    public void setDocumentReferences(DocumentReferences documentReferences) {
        this.documentReferences = documentReferences;
    }

    public String getError() {
        return this.error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
