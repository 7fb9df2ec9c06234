/*
 * Stores content for a named applicativo, with both fields required and the applicativo name up to
 * 50 characters.
 */
package com.calrafen.integratore.data;

public interface Applicazione
        extends DataWithGuid {

    String getApplicativo();

    boolean requiredApplicativo = true;

    String getContenuto();

    boolean requiredContenuto = true;

    int maxLengthOfApplicativo = 50;

    /**
     * The 2^30 limit lets contenuto hold long text.
     */
    int maxLengthOfContenuto = 1073741824;

}
