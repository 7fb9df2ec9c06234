/*
 * Ties a MacroAccertamento to a Visita under a string codice. The accessors store and return
 * references as given, and all three fields stay null until set.
 */
package com.calrafen.mercurio.to;

import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.model.Visita;

public class MacroAccertamentoPrescrittoTO implements TO, TOWithGuid {

    /**
     * Carried as a String; this class never generates or validates it.
     */
    private String codice;

    private MacroAccertamento macroAccertamento;

    private Visita visita;

    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public MacroAccertamento getMacroAccertamento() {
        return this.macroAccertamento;
    }

    public void setMacroAccertamento(MacroAccertamento macroAccertamento) {
        this.macroAccertamento = macroAccertamento;
    }

    public Visita getVisita() {
        return this.visita;
    }

    public void setVisita(Visita visita) {
        this.visita = visita;
    }
}
