/*
 * Describes a patient entry that ties each patient to a required Asl, a Comune of residence and an
 * AnagraficaMedico. Codice, codice fiscale, names, birth date, Sesso and the active flag are
 * required. Fourteen type parameters let implementations choose the types of the remaining fields,
 * such as domicile, assistance and cancellation dates, reasons and nationality.
 */
package com.calrafen.integratore.data;

public interface AnagraficaPaziente<TCausaMorte, TCodiceSanitario, TComuneDomicilio, TComuneNascita, TDataCancellazione, TDataFineAssistenza, TIndirizzoDomicilio, TIndirizzoResidenza, TDataInizioAssistenza, TDataInserimento, TDataNascita, TMotivoCancellazione, TMotivoFineAssistenza, TNazionalita>
        extends Data {

    Asl getAsl();

    boolean requiredAsl = true;

    TCausaMorte getCausaMorte();

    String getCodice();

    boolean requiredCodice = true;

    /**
     * Codice sanitario has the same 16-character limit as codice fiscale but, unlike it, is not
     * marked required.
     */
    TCodiceSanitario getCodiceSanitario();

    String getCodiceFiscale();

    boolean requiredCodiceFiscale = true;

    String getCognome();

    boolean requiredCognome = true;

    TComuneDomicilio getComuneDomicilio();

    TComuneNascita getComuneNascita();

    Comune getComuneResidenza();

    boolean requiredComuneResidenza = true;

    TDataCancellazione getDataCancellazione();

    TDataFineAssistenza getDataFineAssistenza();

    TIndirizzoDomicilio getIndirizzoDomicilio();

    TIndirizzoResidenza getIndirizzoResidenza();

    TDataInizioAssistenza getDataInizioAssistenza();

    TDataInserimento getDataInserimento();

    /**
     * The birth date is required even though its type is left to the TDataNascita parameter.
     */
    TDataNascita getDataNascita();

    boolean requiredDataNascita = true;

    AnagraficaMedico getAnagraficaMedico();

    boolean requiredAnagraficaMedico = true;

    TMotivoCancellazione getMotivoCancellazione();

    TMotivoFineAssistenza getMotivoFineAssistenza();

    TNazionalita getNazionalita();

    String getNome();

    boolean requiredNome = true;

    Sesso getSesso();

    boolean requiredSesso = true;

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfCodice = 36;

    int maxLengthOfCodiceFiscale = 16;

    int maxLengthOfCodiceSanitario = 16;

    int maxLengthOfCognome = 50;

    int maxLengthOfIndirizzoDomicilio = 255;

    int maxLengthOfIndirizzoResidenza = 255;

    int maxLengthOfMotivoCancellazione = 255;

    int maxLengthOfMotivoFineAssistenza = 255;

    int maxLengthOfNome = 50;

}
