package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.principioAttivo.PrincipioAttivo;

/**
 * Converte oggetti xml di classe {@link PrincipioAttivo} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface PrincipioAttivoXmlnodeModelConverter extends XmlnodeModelConverter<PrincipioAttivo> {

}
