/*
 * Records an allergy to a required Atc entry within a required CartellaClinica, with an optional
 * date and note.
 */
package com.calrafen.integratore.data;

public interface Allergia<TData, TNota>
        extends DataWithGuid {

    Atc getAtc();

    boolean requiredAtc = true;

    TData getData();

    TNota getNota();

    CartellaClinica getCartellaClinica();

    boolean requiredCartellaClinica = true;

    int maxLengthOfNota = 255;

}
