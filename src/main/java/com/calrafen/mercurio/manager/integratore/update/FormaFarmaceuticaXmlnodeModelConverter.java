package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.formaFarmaceutica.FormaFarmaceutica;

/**
 * Converte oggetti xml di classe {@link FormaFarmaceutica} in oggetti del
 * modello applicativo.
 * 
 *
 */
public interface FormaFarmaceuticaXmlnodeModelConverter extends XmlnodeModelConverter<FormaFarmaceutica> {

}
