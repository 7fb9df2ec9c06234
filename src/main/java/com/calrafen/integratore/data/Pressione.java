/*
 * Read-only contract for a record tied to a Visita under a GUID, with a maximum and a minimum
 * BigInteger value, and date and heart-rate fields whose types each implementation chooses through
 * the type parameters.
 */
package com.calrafen.integratore.data;

import java.math.BigInteger;

public interface Pressione<TData, TFrequenzaCardiaca, TRitmoCardiaco, TRitmoCardiacoDescrizione> extends DataWithGuid {

    /**
     * Interface fields are implicitly public static final, so these flags and limits are shared
     * constants for callers to check; nothing in the interface enforces them.
     */
    boolean requiredData = true;
    boolean requiredValoreMassimo = true;
    boolean requiredValoreMinimo = true;
    boolean requiredVisita = true;
    int maxLengthOfRitmoCardiacoDescrizione = 100;
    int precisionOfFrequenzaCardiaca = 3;
    int precisionOfValoreMassimo = 3;
    int precisionOfValoreMinimo = 3;

    Visita getVisita();

    TData getData();

    TFrequenzaCardiaca getFrequenzaCardiaca();

    TRitmoCardiaco getRitmoCardiaco();

    TRitmoCardiacoDescrizione getRitmoCardiacoDescrizione();

    BigInteger getValoreMassimo();

    BigInteger getValoreMinimo();
}
