/*
 * Maps an ICD-9 node onto a Patologia by filling the retrieve, newInstance, setId and update hooks
 * of AbstractRawXmlnodeNodoCrucialeROConverter, whose base class decides when each hook runs.
 * Codes are looked up first as given and then with a "Þ" prefix, which matches how setId stores
 * codes that have a dot at index 2. The description is written to the disease's default alias, not
 * to the Patologia itself.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.ro.icd9.Icd9;
import com.calrafen.mercurio.manager.integratore.update.Icd9XmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.service.Services;

public class RawIcd9XmlModelConverter extends AbstractRawXmlnodeNodoCrucialeROConverter<Patologia, Icd9>
        implements
        Icd9XmlnodeModelConverter {
    
    @Override
    Patologia retrieve(Icd9 xml) throws XmlnodeModelConverterException {
        try {
            // The plain code is tried first and the prefixed form second, so a code stored either
            // way is found; null means neither exists.
            Patologia result = Services.patologiaService.loadByCodice(xml.id());
            if (result == null) {
                result = Services.patologiaService.loadByCodice("Þ" + xml.id());
            }
            return result;
        } catch (XmlnodeModelConverterException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new XmlnodeModelConverterException(ex);
        }
    }
    
    @Override
    Patologia newInstance() {
        return new Patologia();
    }
    
    @Override
    void setId(Patologia model, Icd9 xml) {
        String id = xml.id();
        // For example, "12.5" has its dot at index 2 and is stored as "Þ12.5", while "123.4" has
        // it at index 3 and is stored as is.
        model.setCodice(id.indexOf(".") == 2 ? "Þ" + id : id); // i codici con il punto in terza posizione vengono prefissati con "Þ"
    }
    
    @Override
    void update(Patologia model, Icd9 xml) {
        final PatologiaAlias alias;
        // The default alias is reused when present; otherwise a new official alias is built with
        // the XML codice and linked to this disease.
        PatologiaAlias aliasTrovato = model.defaultAlias();
        if (aliasTrovato == null) {
            aliasTrovato = new PatologiaAlias();
            aliasTrovato.setCodice(xml.getCodice());
            aliasTrovato.setPatologia(model);
            aliasTrovato.setUfficiale(true);
        }
        alias = aliasTrovato;
        
        if (xml.getDescrizione() != null) {
            alias.setDescrizione(xml.getDescrizione());
        }
        // The alias is saved on every update, whether new or reused, and only when its description
        // is non-null is it changed first.
        Services.genericServiceFiller.save(alias);
    }
    
}
