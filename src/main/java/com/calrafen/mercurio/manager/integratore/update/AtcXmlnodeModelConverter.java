package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.atc.Atc;

/**
 * Converte oggetti xml di classe {@link Atc} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface AtcXmlnodeModelConverter extends XmlnodeModelConverter<Atc> {

}
