package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica;

/**
 * Converte oggetti xml di classe {@link CartellaClinica} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface CartellaClinicaXmlnodeModelConverter extends XmlnodeModelConverter<CartellaClinica> {

}
