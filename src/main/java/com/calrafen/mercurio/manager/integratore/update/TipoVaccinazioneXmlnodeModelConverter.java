package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.tipoVaccinazione.TipoVaccinazione;

/**
 * Converte oggetti xml di classe {@link TipoVaccinazione} in oggetti del
 * modello applicativo.
 * 
 *
 */
public interface TipoVaccinazioneXmlnodeModelConverter extends XmlnodeModelConverter<TipoVaccinazione> {

}
