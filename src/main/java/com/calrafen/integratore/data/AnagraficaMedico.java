/*
 * Describes a doctor entry: a required code, names, Regione and regional code, and an optional
 * group whose type is the TAnagraficaGruppo parameter. The 36-character code limit matches
 * AnagraficaGruppoMedico and AnagraficaPaziente.
 */
package com.calrafen.integratore.data;

public interface AnagraficaMedico<TAnagraficaGruppo>
        extends Data {

    String getCodice();

    boolean requiredCodice = true;

    String getCognome();

    boolean requiredCognome = true;

    String getNome();

    boolean requiredNome = true;

    Regione getRegione();

    boolean requiredRegione = true;

    String getCodiceRegionale();

    boolean requiredCodiceRegionale = true;

    TAnagraficaGruppo getAnagraficaGruppo();

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfCodice = 36;

    int maxLengthOfCognome = 50;

    int maxLengthOfNome = 50;

    int maxLengthOfCodiceRegionale = 10;

}
