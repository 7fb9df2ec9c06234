package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.nazione.Nazione;

/**
 * Converte oggetti xml di classe {@link Nazione} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface NazioneXmlnodeModelConverter extends XmlnodeModelConverter<Nazione> {

}
