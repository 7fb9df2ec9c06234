/*
 * Binds ServiceWithCodiceDescrizioneRO to StrutturaErogante with a no-argument constructor and
 * adds no other members.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.StrutturaErogante;

public class StrutturaEroganteService extends ServiceWithCodiceDescrizioneRO<StrutturaErogante> {
    public StrutturaEroganteService() {super(StrutturaErogante.class);}
}
