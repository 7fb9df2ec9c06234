package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.strutturaErogante.StrutturaErogante;

/**
 * Converte oggetti xml di classe {@link StrutturaErogante} in oggetti del
 * modello applicativo.
 * 
 *
 */
public interface StrutturaEroganteXmlnodeModelConverter extends XmlnodeModelConverter<StrutturaErogante> {

}
