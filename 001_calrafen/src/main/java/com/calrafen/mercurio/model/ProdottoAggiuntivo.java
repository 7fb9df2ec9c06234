package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.ClasseProdotto;

import java.util.Collections;
import java.util.List;

/**
 * Additional product that holds a single administration unit. Most inherited properties are fixed:
 * the getters return null, false or a constant, and the setters discard what they are given.
 */
public class ProdottoAggiuntivo extends Prodotto implements ModelRW {

	public static final ClasseProdotto DEFAULTCLASSE = ClasseProdotto.C;

	private static final long serialVersionUID = -8813177436548557131L;

	private UnitaSomministrazione unita;

	@Override
	public List<UnitaSomministrazione> getUnitaSomministrazione() {
		// Gives null rather than an empty list when no unit is set. Otherwise the list is an
		// immutable single-element list, so callers cannot add to it.
		return getUnita() == null ? null : Collections.singletonList(getUnita());
	}

	public UnitaSomministrazione getUnita() {
		return unita;
	}

	public void setUnita(UnitaSomministrazione value) {
		unita = value;
	}

	@Override
	public ClasseProdotto getClasse() {
		// Always class C, whatever data the product was built from.
		return DEFAULTCLASSE;
	}

	@Override
	public AziendaFarmaceutica getAziendaFarmaceutica() {
		return null;
	}

	@Override
	public Atc getAtc() {
		return null;
	}

	@Override
	public PrincipioAttivo getPrincipioAttivo() {
		return null;
	}

	@Override
	public List<EsenzioneProdottoBase> getEsenzioni() {
		return null;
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
	public List<ProblemaProdottoBase> getProblemi() {
		return null;
	}

	/**
	 * Discarded, so reading the property back after setting it still returns null.
	 */
	@Override
	public void setAziendaFarmaceutica(AziendaFarmaceutica value) {
	}

	@Override
	public void setAtc(Atc value) {
	}

	@Override
	public void setPrincipioAttivo(PrincipioAttivo value) {
	}

	@Override
	public void setEsenzioni(List< EsenzioneProdottoBase > value) {
	}

	@Override
	public void setMonografia(Monografia value) {
	}

	@Override
	public void setNotaAifa(NotaAifa value) {
	}

	@Override
	public void setPrescrivibilita(Prescrivibilita value) {
	}

	@Override
	public void setProblemi(List< ProblemaProdottoBase > value) {
	}

	@Override
	public SchedaProdottoBase getScheda() {
		return null;
	}

	@Override
	public void setScheda(SchedaProdottoBase value) {
	}

	@Override
	public SchedaGravidanza getSchedaGravidanza() {
		return null;
	}

	@Override
	public void setSchedaGravidanza(SchedaGravidanza value) {
	}

	/**
	 * Stores nothing. A result of false tells callers the item was not added.
	 */
	@Override
	public boolean addEsenzione(EsenzioneProdottoBase esenzione) {
		return false;
	}

	@Override
	public boolean addProblema(ProblemaProdottoBase problema) {
		return false;
	}

	@Override
	public boolean isMutuabile() {
		return false;
	}

	@Override
	public void setMutuabile(boolean value) {
	}

	@Override
	public boolean isStampabile() {
		// Always printable, even if setStampabile is called with false.
		return true;
	}

	@Override
	public void setStampabile(boolean value) {
	}

	@Override
	public Double getPrezzoSSN() {
		return null;
	}

	@Override
	public void setPrezzoSSN(Double value) {
	}

	/**
	 * The list is ignored; setUnita sets the only unit this class holds.
	 */
	@Override
	public void setUnitaSomministrazione(List<UnitaSomministrazione> unitaSomministrazione) {
	}

	@Override
	public boolean addUnitaSomministrazione(UnitaSomministrazione unitaSomministrazione) {
		return false;
	}

	@Override
	public String getNota() {
		return null;
	}

	@Override
	public void setNota(String value) {
	}

	@Override
	public boolean isDpc() {
		return false;
	}

	@Override
	public void setDpc(boolean value) {
	}

	@Override
	public boolean isRicettaDoppia() {
		return false;
	}

	@Override
	public void setRicettaDoppia(boolean value) {
	}

	@Override
	public Integer getDurataPianoTerapeutico() {
		return null;
	}

	@Override
	public Integer getRinnoviPianoTerapeutico() {
		return null;
	}

	@Override
	public void setDurataPianoTerapeutico(Integer value) {
	}

	@Override
	public void setRinnoviPianoTerapeutico(Integer value) {
	}

}
