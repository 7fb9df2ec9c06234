/*
 * Holds a patient's gynaecological history covering dispareunia, menarche, menopause and
 * mestruazione, each with a Tipo companion. It links to a required AnagraficaPaziente.
 */
package com.calrafen.integratore.data;

public interface AnamnesiGinecologica<TDispareunia, TEtaMenarca, TEtaMenopausa, TMenopausa, TMestruazione, TTipoDispareunia, TTipoMenopausa, TTipoMestruazione>
        extends Data {

    TDispareunia getDispareunia();

    TEtaMenarca getEtaMenarca();

    TEtaMenopausa getEtaMenopausa();

    TMenopausa getMenopausa();

    TMestruazione getMestruazione();

    TTipoDispareunia getTipoDispareunia();

    TTipoMenopausa getTipoMenopausa();

    TTipoMestruazione getTipoMestruazione();

    AnagraficaPaziente getAnagraficaPaziente();

    boolean requiredAnagraficaPaziente = true;

    Boolean isAttivo();

    boolean requiredAttivo = true;

    int maxLengthOfDispareunia = 255;

    int maxLengthOfMenopausa = 255;

    int maxLengthOfMestruazione = 255;

    /**
     * Ages at menarche and menopause allow 3 digits, so values up to 999.
     */
    int precisionOfEtaMenarca = 3;

    int precisionOfEtaMenopausa = 3;

}
