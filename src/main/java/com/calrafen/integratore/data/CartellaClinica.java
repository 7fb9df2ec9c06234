/*
 * Declares a patient record whose field types are mostly type parameters, while the
 * AnagraficaPaziente link and the four Boolean flags are fixed. The required* flags and
 * maxLengthOf* limits are plain interface constants, and nothing in this interface enforces them.
 */
package com.calrafen.integratore.data;

public interface CartellaClinica<TAnamnesiFamiliare, TGruppoSanguigno, TLocalitaDomicilio, TLocalitaResidenza, TNota, TScolarita, TSchedaMorte, TOccupazione, TStatoCivile, TTipoFamiglia>
        extends Data {

    boolean requiredConsensoPrivacy = true;

    boolean requiredConsensoPrivacyAsl = true;

    boolean requiredConsensoPrivacyGruppo = true;

    boolean requiredAttivo = true;

    boolean requiredAnagraficaPaziente = true;

    /**
     * Long text fields take the shared LOB limit from Data, 1024 * 1024 * 1024 = 1073741824, while
     * the locality fields use the 255-character string limit.
     */
    int maxLengthOfAnamnesiFamiliare = _maxLengthOfLob;
    int maxLengthOfLocalitaDomicilio = _maxLengthOfString;
    int maxLengthOfLocalitaResidenza = _maxLengthOfString;
    int maxLengthOfNota = _maxLengthOfLob;
    int maxLengthOfSchedaMorte = _maxLengthOfLob;

    TAnamnesiFamiliare getAnamnesiFamiliare();

    TGruppoSanguigno getGruppoSanguigno();

    TLocalitaDomicilio getLocalitaDomicilio();

    TLocalitaResidenza getLocalitaResidenza();

    TNota getNota();

    AnagraficaPaziente getAnagraficaPaziente();

    TScolarita getScolarita();

    TSchedaMorte getSchedaMorte();

    TOccupazione getOccupazione();

    TStatoCivile getStatoCivile();

    TTipoFamiglia getTipoFamiglia();

    /**
     * These getters return the Boolean wrapper, so an implementation can return null even though
     * the matching flag is marked required.
     */
    Boolean isConsensoPrivacy();

    Boolean isConsensoPrivacyAsl();

    Boolean isConsensoPrivacyGruppo();

    Boolean isAttivo();
}
