/*
 * Resolves an ICD-9 reference inside another XML node to an existing Patologia, trying the code as
 * given and then with the "Þ" prefix. A null or blank reference yields null, while a non-blank
 * code that matches nothing fails with XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.base.Icd9;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.service.Services;

public class RawIcd9XmlModelRetriever implements
        RawXmlModelRetriever<Patologia, Icd9> {
    
    /**
     * Shared instance for callers; the class itself holds no fields.
     */
    public static final RawIcd9XmlModelRetriever retriever = new RawIcd9XmlModelRetriever();
    
    @Override
    public Patologia retrieve(Icd9 xml) throws XmlnodeModelConverterException {
        // A missing node, a null id and an all-whitespace id all mean "no disease" and return null
        // instead of failing.
        if (xml == null || xml.id() == null || xml.id().trim().equals("")) {
            return null;
        }
        try {
            Patologia result = Services.patologiaService.loadByCodice(xml.id());
            if (result == null) {
                result = Services.patologiaService.loadByCodice("Þ" + xml.id());
            }
            if (result == null) {
                // The NullPointerException is caught just below and wrapped, so callers see an
                // XmlnodeModelConverterException whose cause is that NullPointerException.
                throw new NullPointerException();
            }
            return result;
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }
}
