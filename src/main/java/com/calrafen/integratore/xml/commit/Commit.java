package com.calrafen.integratore.xml.commit;

import com.calrafen.integratore.xml.Documents;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the root element of the commit message. The propOrder writes user before documents.
 * Either can be null and is then omitted.
 */
@XmlRootElement
@XmlType(propOrder = { "user", "documents" })
public class Commit {

    private String user;
    private Documents documents;

    public String getUser() {
        return this.user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public Documents getDocuments() {
        return this.documents;
    }

    public void setDocuments(Documents documents) {
        this.documents = documents;
    }
}
