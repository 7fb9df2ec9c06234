/*
 * Holds general settings as independent mutable properties: three Integer counts, two boolean
 * switches and four Strings. No field is derived from another, and values are stored without
 * validation. A path or URL string, for example, is kept even when malformed.
 */
package com.calrafen.mercurio.to;

/**
 * TO dedicato alla classe {@link Impostazione}
 */
public class ImpostazioneTO implements TO {

	/**
	 * anniChiusuraPaziente and settimaneChiusuraGravidanza are boxed Integer and stay null until
	 * set. Callers must null-check before unboxing, and no bounds are enforced, so any int,
	 * including zero or a negative value, is stored.
	 */
	private Integer anniChiusuraPaziente;

	private String gruppoIntegratore;

	/**
	 * Primitive boolean, false on a new instance; the same holds for medicinaDiGruppo.
	 */
	private boolean integratoreFull;

	private String licenza;

	private boolean medicinaDiGruppo;

	/**
	 * Another boxed count, null until set and not bounded here.
	 */
	private Integer numeroIndiciIntegratore;

	private String percorsoBackup;

	/**
	 * Stored as a plain String and never parsed into a URL here, so a syntax error only surfaces
	 * in whatever code later uses the value.
	 */
	private String serviceAmpereUrl;

	private Integer settimaneChiusuraGravidanza;

	public Integer getAnniChiusuraPaziente() {
		return this.anniChiusuraPaziente;
	}

	public void setAnniChiusuraPaziente(Integer anniChiusuraPaziente) {
		this.anniChiusuraPaziente = anniChiusuraPaziente;
	}

	public String getGruppoIntegratore() {
		return this.gruppoIntegratore;
	}

	public void setGruppoIntegratore(String gruppoIntegratore) {
		this.gruppoIntegratore = gruppoIntegratore;
	}

	public boolean isIntegratoreFull() {
		return this.integratoreFull;
	}

	public void setIntegratoreFull(boolean integratoreFull) {
		this.integratoreFull = integratoreFull;
	}

	public String getLicenza() {
		return this.licenza;
	}

	public void setLicenza(String licenza) {
		this.licenza = licenza;
	}

	public boolean isMedicinaDiGruppo() {
		return this.medicinaDiGruppo;
	}

	public void setMedicinaDiGruppo(boolean medicinaDiGruppo) {
		this.medicinaDiGruppo = medicinaDiGruppo;
	}

	public Integer getNumeroIndiciIntegratore() {
		return this.numeroIndiciIntegratore;
	}

	public void setNumeroIndiciIntegratore(Integer numeroIndiciIntegratore) {
		this.numeroIndiciIntegratore = numeroIndiciIntegratore;
	}

	public String getPercorsoBackup() {
		return this.percorsoBackup;
	}

	public void setPercorsoBackup(String percorsoBackup) {
		this.percorsoBackup = percorsoBackup;
	}

	public String getServiceAmpereUrl() {
		return this.serviceAmpereUrl;
	}

	public void setServiceAmpereUrl(String serviceAmpereUrl) {
		this.serviceAmpereUrl = serviceAmpereUrl;
	}

	public Integer getSettimaneChiusuraGravidanza() {
		return this.settimaneChiusuraGravidanza;
	}

	public void setSettimaneChiusuraGravidanza(Integer settimaneChiusuraGravidanza) {
		this.settimaneChiusuraGravidanza = settimaneChiusuraGravidanza;
	}
}
