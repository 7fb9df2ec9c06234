/*
 * Root of the raw converters. Its copyCollection keeps a model's child collection in step with an
 * XML list: each XML child is copied under the parent through the given converter, and every
 * previously present child that none of those copies returned is passed to the converter's delete.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.ListProxy;
import com.calrafen.mercurio.model.ModelInParentCollection;
import com.calrafen.mercurio.model.ModelRO;

import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractRawXmlModelConverter<M extends ModelRO, X extends Xml>
        implements
        RawXmlModelConverter<X> {

    final <ModelChild extends ModelRO & ModelInParentCollection<M>, XmlChild extends Xml> void copyCollection(
            RawXmlModelWithParentConverter<ModelChild, M, XmlChild> converter,
            M parent,
            ListProxy<ModelChild, M> modelListProxy,
            XmlList<XmlChild> xmlList)
            throws XmlnodeModelConverterException {

        // Works on a copy of the current children so that removals below never touch the proxy's
        // own collection. A null proxy or null collection starts from an empty list, so nothing
        // gets deleted.
        Collection<ModelChild> daEliminare = modelListProxy != null
                && modelListProxy.collection() != null
                        ? new ArrayList<>(modelListProxy.collection())
                        : new ArrayList<>();

        if (xmlList != null && xmlList.list() != null)
            for (XmlChild xc : xmlList.list()) {
                ModelChild mc = converter.copy(parent, xc);
                // remove returns true while an equal element remains, so the loop drops every
                // duplicate match by equals. Example: existing {a, b, c}, XML copies return a and
                // c, so only b is deleted.
                while (daEliminare.remove(mc))
                    ;
            }

        for (ModelChild mc : daEliminare)
            converter.delete(mc);
    }
}
