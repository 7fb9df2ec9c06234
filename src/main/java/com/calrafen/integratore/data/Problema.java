/*
 * Contract for a record tied to a CartellaClinica and an Icpc entry under a GUID, with onset and
 * resolution dates, a type and a note whose types implementations choose.
 */
package com.calrafen.integratore.data;

public interface Problema<TDataInsorgenza, TDataRisoluzione, TTipo, TNota> extends DataWithGuid {

    boolean requiredIcpc = true;
    boolean requiredCartellaClinica = true;
    int maxLengthOfNota = 1073741824;

    Icpc getIcpc();

    CartellaClinica getCartellaClinica();

    TDataInsorgenza getDataInsorgenza();

    TDataRisoluzione getDataRisoluzione();

    TTipo getTipo();

    TNota getNota();
}
