/*
 * Holds a patient's static history on pregnancy, breastfeeding, birth and delivery, linked to a
 * required AnagraficaPaziente. Every other field's type is left to a parameter.
 */
package com.calrafen.integratore.data;

public interface AnamnesiFisiologicaStatica<TGravidanza, TMesiAllattamento, TNotaNascita, TParto, TPesoNascita, TTipoGravidanza, TTipoParto>
        extends Data {

    TGravidanza getGravidanza();

    TMesiAllattamento getMesiAllattamento();

    TNotaNascita getNotaNascita();

    TParto getParto();

    TPesoNascita getPesoNascita();

    TTipoGravidanza getTipoGravidanza();

    TTipoParto getTipoParto();

    AnagraficaPaziente getAnagraficaPaziente();

    boolean requiredAnagraficaPaziente = true;

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfGravidanza = 255;

    int maxLengthOfNotaNascita = 255;

    int maxLengthOfParto = 255;

    /**
     * Birth weight has 4 digits, 3 after the point, so it can reach 9.999. Mesi allattamento
     * allows 2 digits, up to 99.
     */
    int scaleOfPesoNascita = 3;

    int precisionOfMesiAllattamento = 2;

    int precisionOfPesoNascita = 4;

}
