package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.comune.Comune;

/**
 * Converte oggetti xml di classe {@link Comune} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface ComuneXmlnodeModelConverter extends XmlnodeModelConverter<Comune> {

}
