package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica;

/**
 * Converte oggetti xml di classe {@link AnamnesiGinecologica} in oggetti del
 * modello applicativo.
 * 
 *
 */
public interface AnamnesiGinecologicaXmlnodeModelConverter extends XmlnodeModelConverter<AnamnesiGinecologica> {

}
