package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.esenzione.Esenzione;

/**
 * Converte oggetti xml di classe {@link Esenzione} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface EsenzioneXmlnodeModelConverter extends XmlnodeModelConverter<Esenzione> {

}
