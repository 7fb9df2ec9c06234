/*
 * Manages UnitaMisura records read-write through ManagerRW. Its validate requires codice,
 * descrizione and sigla, in that order. A public static instance is kept for shared use.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.UnitaMisura;
import com.calrafen.mercurio.to.UnitaMisuraTO;
import com.calrafen.mercurio.util.UtilitaString;

public class UnitaMisuraManager extends ManagerRW<UnitaMisura, UnitaMisuraTO> {

    /**
     * Built once when the class is initialised, and shared by every caller that reads this field.
     */
    public static final UnitaMisuraManager staticManager = new UnitaMisuraManager();

    public UnitaMisuraManager() {
        super(UnitaMisura.class, UnitaMisuraTO.class);
    }

    public UnitaMisuraManager(UnitaMisura unitaMisura) {
        super(UnitaMisura.class, UnitaMisuraTO.class, unitaMisura);
    }

    @Override
    protected void validate() throws Exception {
        if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
            throw new Exception("Codice obbligatorio");
        }

        if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
            throw new Exception("Descrizione obbligatoria");
        }

        // Sigla is tested last, so it is reported only after codice and descrizione are present.
        if (UtilitaString.valorizeOrNull(getTO().getSigla()) == null) {
            throw new Exception("Sigla obbligatoria");
        }
    }

}
