/*
 * A ProdottoTO whose only settable state is its UnitaSomministrazione; every inherited accessor it
 * overrides answers with a fixed value. Most return null or false, while the classe comes from
 * ProdottoAggiuntivo.DEFAULTCLASSE and isStampabile answers true. Code that reads any ProdottoTO
 * must therefore cope with null results for this kind.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.ClasseProdotto;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.Monografia;
import com.calrafen.mercurio.model.NotaAifa;
import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.ProdottoAggiuntivo;
import com.calrafen.mercurio.model.SchedaGravidanza;
import com.calrafen.mercurio.model.SchedaProdottoBase;
import com.calrafen.mercurio.model.UnitaSomministrazione;

public class ProdottoAggiuntivoTO extends ProdottoTO implements TOWithGuid {

    private UnitaSomministrazione unita;

    public UnitaSomministrazione getUnita() {
        return this.unita;
    }

    public void setUnita(UnitaSomministrazione unita) {
        this.unita = unita;
    }

    /**
     * Has no backing field or setter, so this stays null however the object is filled; the same
     * holds for every null-returning override below.
     */
    @Override
    public SchedaGravidanza getSchedaGravidanza() {
        return null;
    }

    @Override
    public SchedaProdottoBase getScheda() {
        return null;
    }

    @Override
    public boolean isMutuabile() {
        return false;
    }

    @Override
    public Atc getAtc() {
        return null;
    }

    @Override
    public AziendaFarmaceutica getAziendaFarmaceutica() {
        return null;
    }

    /**
     * Shares the single default declared on the model class instead of storing a value, so every
     * instance reports the same classe.
     */
    @Override
    public ClasseProdotto getClasse() {
        return ProdottoAggiuntivo.DEFAULTCLASSE;
    }

    @Override
    public Monografia getMonografia() {
        return null;
    }

    @Override
    public NotaAifa getNotaAifa() {
        return null;
    }

    @Override
    public Prescrivibilita getPrescrivibilita() {
        return null;
    }

    @Override
    public PrincipioAttivo getPrincipioAttivo() {
        return null;
    }

    /**
     * Fixed at true, unlike ProdottoBaseTO, whose flag starts false until it is set.
     */
    @Override
    public boolean isStampabile() {
        return true;
    }

    @Override
    public Double getPrezzoSSN() {
        return null;
    }

    @Override
    public String getNota() {
        return null;
    }

    @Override
    public boolean isDpc() {
        return false;
    }

    @Override
    public boolean isRicettaDoppia() {
        return false;
    }

    @Override
    public Integer getDurataPianoTerapeutico() {
        return null;
    }

    @Override
    public Integer getRinnoviPianoTerapeutico() {
        return null;
    }
}
