package com.calrafen.integratore.xml.update;

import com.calrafen.integratore.xml.Documents;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element of the update message. The propOrder writes error, transaction and
 * documents in that order. Any of them can be null and is then omitted.
 */
@XmlRootElement
@XmlType(propOrder = { "error", "transaction", "documents" })
public class Update {

    private String error;
    private String transaction;
    private Documents documents;

    public String getError() {
        return this.error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getTransaction() {
        return this.transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public Documents getDocuments() {
        return this.documents;
    }

    public void setDocuments(Documents documents) {
        this.documents = documents;
    }
}
