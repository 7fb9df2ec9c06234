/*
 * Records a dated snapshot of a patient's physiological history: alvo, motor activity, digestion,
 * diuresi, eating and sleep-wake rhythm. Only the date, patient and active flag are marked
 * required. Being a DataWithGuid with a date, a patient can have many of these.
 */
package com.calrafen.integratore.data;

public interface AnamnesiFisiologicaDinamica<TData, TAlvo, TAttivitaMotoria, TDigestione, TDiuresi, TMangiatore, TRitmoSonnoVeglia, TTipoAlvo, TTipoAttivitaMotoria, TTipoDiuresi, TTipoMangiatore, TTipoRitmoSonnoVeglia>
        extends DataWithGuid {

    TData getData();

    boolean requiredData = true;

    TAlvo getAlvo();

    AnagraficaPaziente getAnagraficaPaziente();

    boolean requiredAnagraficaPaziente = true;

    TAttivitaMotoria getAttivitaMotoria();

    TDigestione getDigestione();

    TDiuresi getDiuresi();

    TMangiatore getMangiatore();

    TRitmoSonnoVeglia getRitmoSonnoVeglia();

    /**
     * Each descriptive field has a matching Tipo field. Only the descriptive ones carry a
     * 255-character limit.
     */
    TTipoAlvo getTipoAlvo();

    TTipoAttivitaMotoria getTipoAttivitaMotoria();

    TTipoDiuresi getTipoDiuresi();

    TTipoMangiatore getTipoMangiatore();

    TTipoRitmoSonnoVeglia getTipoRitmoSonnoVeglia();

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfAlvo = 255;

    int maxLengthOfAttivitaMotoria = 255;

    int maxLengthOfDigestione = 255;

    int maxLengthOfDiuresi = 255;

    int maxLengthOfMangiatore = 255;

    int maxLengthOfRitmoSonnoVeglia = 255;

}
