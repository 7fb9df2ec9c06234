/*
 * Narrows Documento by making the content required and tying the document to a required
 * AccertamentoPrescrittoEsito.
 */
package com.calrafen.integratore.data;

public interface DocumentoAccertamentoPrescrittoEsito<TContenuto, TEstensione>
        extends Documento<TContenuto, TEstensione> {

    boolean requiredContenuto = true;

    boolean requiredAccertamentoPrescrittoEsito = true;

    AccertamentoPrescrittoEsito getAccertamentoPrescrittoEsito();
}
