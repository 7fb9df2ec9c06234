package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.prestazione.Prestazione;

/**
 * Converte oggetti xml di classe {@link Prestazione} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface PrestazioneXmlnodeModelConverter extends XmlnodeModelConverter<Prestazione> {

}
