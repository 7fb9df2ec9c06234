package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.regione.Regione;

/**
 * Converte oggetti xml di classe {@link Regione} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface RegioneXmlnodeModelConverter extends XmlnodeModelConverter<Regione> {

}
