/*
 * Declares no members; it only binds its type parameter to Xml subtypes.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.Xml;

public interface RawXmlModelConverter<X extends Xml> {}
