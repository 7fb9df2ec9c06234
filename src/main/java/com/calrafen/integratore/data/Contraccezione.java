/*
 * Declares a GUID-identified contraception entry under an AnamnesiGinecologica. Only the type and
 * the parent are flagged required, so both dates and the note may be absent.
 */
package com.calrafen.integratore.data;

public interface Contraccezione<TDataFine, TDataInizio, TNota> extends DataWithGuid {

    boolean requiredTipo = true;

    boolean requiredAnamnesiGinecologica = true;

    int maxLengthOfNota = 255;

    TDataFine getDataFine();

    TDataInizio getDataInizio();

    TNota getNota();

    TipoContraccezione getTipo();

    AnamnesiGinecologica getAnamnesiGinecologica();
}
