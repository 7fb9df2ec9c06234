/*
 * Narrows Documento to a document owned by an AnagraficaPaziente and adds a required active flag.
 */
package com.calrafen.integratore.data;

public interface DocumentoAnagraficaPaziente<TContenuto, TEstensione> extends Documento<TContenuto, TEstensione> {

    boolean requiredAttivo = true;

    boolean requiredAnagraficaPaziente = true;

    AnagraficaPaziente getAnagraficaPaziente();

    Boolean isAttivo();
}
