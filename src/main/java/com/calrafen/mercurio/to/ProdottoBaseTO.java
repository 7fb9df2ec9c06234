/*
 * Holds the full set of ProdottoTO values for one product in fields, each with a getter and a
 * setter, and also carries extra values such as codiceDeGrassi, codiceBarre, formaFarmaceutica,
 * galenico and numeroUnita. Nothing is derived or checked: each getter hands back exactly what the
 * matching setter last stored. The overridden getters return these stored values, whereas
 * ProdottoAggiuntivoTO answers the same calls with fixed ones.
 */
package com.calrafen.mercurio.to;

import com.calrafen.eumed.commons.enums.ClasseProdotto;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.FormaFarmaceutica;
import com.calrafen.mercurio.model.Monografia;
import com.calrafen.mercurio.model.NotaAifa;
import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.SchedaGravidanza;
import com.calrafen.mercurio.model.SchedaProdottoBase;

public class ProdottoBaseTO extends ProdottoTO implements TOWithGuid {

    private String codiceDeGrassi;
    /**
     * The explicit false initialisers on this and the other boolean fields match Java's default,
     * so a new instance reports every flag as false until a setter runs.
     */
    private boolean stupefacente = false;
    private ClasseProdotto classe;
    /**
     * Boxed rather than primitive, so it stays null when no price was set; unboxing it into a
     * double without a null check throws NullPointerException.
     */
    private Double prezzoSSN;
    private boolean mutuabile = false;
    private String codiceBarre;
    private Prescrivibilita prescrivibilita;
    private AziendaFarmaceutica aziendaFarmaceutica;
    private Monografia monografia;
    private FormaFarmaceutica formaFarmaceutica;
    private PrincipioAttivo principioAttivo;
    private NotaAifa notaAifa;
    private Atc atc;
    private boolean stampabile = false;
    private String nota;
    private boolean galenico = false;
    /**
     * Both scheda references start null and are stored as given, so a caller may set one without
     * the other.
     */
    private SchedaProdottoBase scheda;
    private SchedaGravidanza schedaGravidanza;
    private boolean dpc = false;
    private boolean ricettaDoppia = false;
    /**
     * Integer fields like these three are null until set, which lets a caller tell "not given"
     * apart from zero.
     */
    private Integer numeroUnita;
    private Integer durataPianoTerapeutico;
    private Integer rinnoviPianoTerapeutico;

    /**
     * Satisfies the ProdottoTO accessor with the stored reference, which is null until
     * setSchedaGravidanza runs.
     */
    @Override
    public SchedaGravidanza getSchedaGravidanza() {
        return this.schedaGravidanza;
    }

    public void setSchedaGravidanza(SchedaGravidanza schedaGravidanza) {
        this.schedaGravidanza = schedaGravidanza;
    }

    @Override
    public SchedaProdottoBase getScheda() {
        return this.scheda;
    }

    public void setScheda(SchedaProdottoBase scheda) {
        this.scheda = scheda;
    }

    public String getCodiceBarre() {
        return this.codiceBarre;
    }

    public void setCodiceBarre(String codiceBarre) {
        this.codiceBarre = codiceBarre;
    }

    @Override
    public boolean isMutuabile() {
        return this.mutuabile;
    }

    public void setMutuabile(boolean mutuabile) {
        this.mutuabile = mutuabile;
    }

    @Override
    public Atc getAtc() {
        return this.atc;
    }

    public void setAtc(Atc atc) {
        this.atc = atc;
    }

    @Override
    public AziendaFarmaceutica getAziendaFarmaceutica() {
        return this.aziendaFarmaceutica;
    }

    public void setAziendaFarmaceutica(AziendaFarmaceutica aziendaFarmaceutica) {
        this.aziendaFarmaceutica = aziendaFarmaceutica;
    }

    /**
     * Returns whatever setClasse stored, possibly null, whereas ProdottoAggiuntivoTO always
     * reports its model default.
     */
    @Override
    public ClasseProdotto getClasse() {
        return this.classe;
    }

    public void setClasse(ClasseProdotto classe) {
        this.classe = classe;
    }

    public String getCodiceDeGrassi() {
        return this.codiceDeGrassi;
    }

    public void setCodiceDeGrassi(String codiceDeGrassi) {
        this.codiceDeGrassi = codiceDeGrassi;
    }

    public FormaFarmaceutica getFormaFarmaceutica() {
        return this.formaFarmaceutica;
    }

    public void setFormaFarmaceutica(FormaFarmaceutica formaFarmaceutica) {
        this.formaFarmaceutica = formaFarmaceutica;
    }

    @Override
    public Monografia getMonografia() {
        return this.monografia;
    }

    public void setMonografia(Monografia monografia) {
        this.monografia = monografia;
    }

    @Override
    public NotaAifa getNotaAifa() {
        return this.notaAifa;
    }

    public void setNotaAifa(NotaAifa notaAifa) {
        this.notaAifa = notaAifa;
    }

    @Override
    public Prescrivibilita getPrescrivibilita() {
        return this.prescrivibilita;
    }

    public void setPrescrivibilita(Prescrivibilita prescrivibilita) {
        this.prescrivibilita = prescrivibilita;
    }

    @Override
    public PrincipioAttivo getPrincipioAttivo() {
        return this.principioAttivo;
    }

    public void setPrincipioAttivo(PrincipioAttivo principioAttivo) {
        this.principioAttivo = principioAttivo;
    }

    public boolean isStupefacente() {
        return this.stupefacente;
    }

    public void setStupefacente(boolean stupefacente) {
        this.stupefacente = stupefacente;
    }

    /**
     * Reports the stored flag, false by default; ProdottoAggiuntivoTO answers this same call with
     * true.
     */
    @Override
    public boolean isStampabile() {
        return this.stampabile;
    }

    public void setStampabile(boolean stampabile) {
        this.stampabile = stampabile;
    }

    /**
     * May return null; the value is neither rounded nor validated on the way in or out.
     */
    @Override
    public Double getPrezzoSSN() {
        return this.prezzoSSN;
    }

    /**
     * Accepts any Double, including null, negative values or NaN, because no check is made here.
     */
    public void setPrezzoSSN(Double prezzoSSN) {
        this.prezzoSSN = prezzoSSN;
    }

    @Override
    public String getNota() {
        return this.nota;
    }

    public void setNota(String nota) {
        this.nota = nota;
    }

    public boolean isGalenico() {
        return this.galenico;
    }

    public void setGalenico(boolean galenico) {
        this.galenico = galenico;
    }

    @Override
    public boolean isDpc() {
        return this.dpc;
    }

    public void setDpc(boolean dpc) {
        this.dpc = dpc;
    }

    @Override
    public boolean isRicettaDoppia() {
        return this.ricettaDoppia;
    }

    public void setRicettaDoppia(boolean ricettaDoppia) {
        this.ricettaDoppia = ricettaDoppia;
    }

    /**
     * Null until setNumeroUnita runs; callers unboxing it must check for null first.
     */
    public Integer getNumeroUnita() {
        return this.numeroUnita;
    }

    public void setNumeroUnita(Integer numeroUnita) {
        this.numeroUnita = numeroUnita;
    }

    /**
     * Returns the stored value directly, null when unset; ProdottoAggiuntivoTO always answers null
     * here.
     */
    @Override
    public Integer getDurataPianoTerapeutico() {
        return this.durataPianoTerapeutico;
    }

    /**
     * Stores the value unchecked, so zero or negative counts are kept as given; the same applies
     * to setRinnoviPianoTerapeutico.
     */
    public void setDurataPianoTerapeutico(Integer durataPianoTerapeutico) {
        this.durataPianoTerapeutico = durataPianoTerapeutico;
    }

    @Override
    public Integer getRinnoviPianoTerapeutico() {
        return this.rinnoviPianoTerapeutico;
    }

    public void setRinnoviPianoTerapeutico(Integer rinnoviPianoTerapeutico) {
        this.rinnoviPianoTerapeutico = rinnoviPianoTerapeutico;
    }

}
