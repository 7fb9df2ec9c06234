/*
 * Declares an update taking a nodoCruciale string, and resolves a type name by trying three
 * lookups in turn.
 */
package com.calrafen.mercurio.model.integratore;

import com.calrafen.integratore.util.Xml;
import com.calrafen.mercurio.manager.integratore.DocumentTypeIgnored;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRO;
import com.calrafen.mercurio.manager.integratore.DocumentTypeRW;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;

public interface DocumentType {

    void update(String nodoCruciale) throws Xml.XmlException, XmlnodeModelConverterException;

    public final static class Provider {
        /**
         * Tries DocumentTypeRW, then DocumentTypeRO, then DocumentTypeIgnored; the first match
         * wins, and an IllegalArgumentException from the last lookup reaches the caller.
         */
        public static DocumentType valueOf(String name) {
            try {
                return DocumentTypeRW.valueOf(name);
            } catch (IllegalArgumentException e) {
                try {
                    return DocumentTypeRO.valueOf(name);
                } catch (IllegalArgumentException ex) {
                    return DocumentTypeIgnored.valueOf(name);
                }
            }
        }
    }
}
