/*
 * Supplies a ready-made constructor for each kind of XmlList container in the clinical record,
 * visit and gynaecological history models, so code in this package can create an empty container
 * of the right type on demand. The interface has one abstract method, newInstance, so any
 * constructor reference that takes no arguments and yields a matching XmlList can implement it.
 * The constants below are such constructor references, one per container type, each pairing an
 * element type with its list type. Callers pick a constant and call newInstance, and they get a
 * new list object on each call because a constructor reference runs the constructor every time.
 */
package com.calrafen.mercurio.manager.integratore.commit.impl;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica.Contraccezioni;
import com.calrafen.integratore.xml.rw.anamnesiGinecologica.AnamnesiGinecologica.Gravidanze;
import com.calrafen.integratore.xml.rw.anamnesiGinecologica.Contraccezione;
import com.calrafen.integratore.xml.rw.anamnesiGinecologica.Gravidanza;
import com.calrafen.integratore.xml.rw.cartellaClinica.Allergia;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.Allergie;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.Contatti;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.Esenzioni;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.Evidenze;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.Patologie;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.PianiTerapeutici;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.Problemi;
import com.calrafen.integratore.xml.rw.cartellaClinica.CartellaClinica.Vaccinazioni;
import com.calrafen.integratore.xml.rw.cartellaClinica.Contatto;
import com.calrafen.integratore.xml.rw.cartellaClinica.EsenzionePaziente;
import com.calrafen.integratore.xml.rw.cartellaClinica.Evidenza;
import com.calrafen.integratore.xml.rw.cartellaClinica.Patologia;
import com.calrafen.integratore.xml.rw.cartellaClinica.PianoTerapeutico;
import com.calrafen.integratore.xml.rw.cartellaClinica.Problema;
import com.calrafen.integratore.xml.rw.cartellaClinica.Problema.Evoluzioni;
import com.calrafen.integratore.xml.rw.cartellaClinica.ProblemaEvoluzione;
import com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione;
import com.calrafen.integratore.xml.rw.cartellaClinica.Vaccinazione.Somministrazioni;
import com.calrafen.integratore.xml.rw.cartellaClinica.VaccinazioneSomministrazione;
import com.calrafen.integratore.xml.rw.visita.AccertamentoPrescritto;
import com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito;
import com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito.Dettagli;
import com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsito.Documenti;
import com.calrafen.integratore.xml.rw.visita.AccertamentoPrescrittoEsitoDettaglio;
import com.calrafen.integratore.xml.rw.visita.CertificatoInps;
import com.calrafen.integratore.xml.rw.visita.CertificatoLibero;
import com.calrafen.integratore.xml.rw.visita.CirconferenzaAddominale;
import com.calrafen.integratore.xml.rw.visita.Counselling;
import com.calrafen.integratore.xml.rw.visita.Diapason;
import com.calrafen.integratore.xml.rw.visita.Documento;
import com.calrafen.integratore.xml.rw.visita.PolsoPeriferico;
import com.calrafen.integratore.xml.rw.visita.Pressione;
import com.calrafen.integratore.xml.rw.visita.PrestazioneErogata;
import com.calrafen.integratore.xml.rw.visita.ProdottoPrescritto;
import com.calrafen.integratore.xml.rw.visita.Retinopatia;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamenti;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamenti.AccertamentiConcessi;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnAccertamento;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotti;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotti.ProdottiConcessi;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnProdotto;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnRicoveri;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnRicoveri.RicoveriConcessi;
import com.calrafen.integratore.xml.rw.visita.RicettaSsnRicovero;
import com.calrafen.integratore.xml.rw.visita.RicoveroPrescritto;
import com.calrafen.integratore.xml.rw.visita.RicoveroPrescrittoDimissione;
import com.calrafen.integratore.xml.rw.visita.Visita;
import com.calrafen.integratore.xml.rw.visita.Visita.CertificatiInps;
import com.calrafen.integratore.xml.rw.visita.Visita.CertificatiLiberi;
import com.calrafen.integratore.xml.rw.visita.Visita.CirconferenzeAddominali;
import com.calrafen.integratore.xml.rw.visita.Visita.Counsellings;
import com.calrafen.integratore.xml.rw.visita.Visita.Diapasons;
import com.calrafen.integratore.xml.rw.visita.Visita.PolsiPeriferici;
import com.calrafen.integratore.xml.rw.visita.Visita.Pressioni;
import com.calrafen.integratore.xml.rw.visita.Visita.Retinopatie;

/**
 * Has no access modifier, so it is package-private and only code in this package can use the
 * factories. X is the element type and XL the container type, and the bound XL extends XmlList<X>
 * forces each factory to pair a list with its own element type.
 */
@FunctionalInterface
interface XmlListFactory<X extends Xml, XL extends XmlList<X>> {

	/**
	 * Produce a new instance of the {@link XmlList}.
	 *
	 * @return the new, empty list
	 */
	XL newInstance();

	/**
	 * Fields in an interface are implicitly public, static and final, so every constant here is a
	 * shared, unchangeable factory. The declared type checks the pairing when the code compiles.
	 * Here Visita.Accertamenti must extend XmlList<AccertamentoPrescritto>, or this line fails to
	 * compile. The type is written with the Visita prefix because Visita.Accertamenti is not
	 * imported by its simple name.
	 */
	XmlListFactory<AccertamentoPrescritto, Visita.Accertamenti> accertamenti = Visita.Accertamenti::new;

	/**
	 * Builds the list type nested in RicettaSsnAccertamenti, which holds RicettaSsnAccertamento
	 * items. The ricetteSsnAccertamenti factory further down builds the outer list of those
	 * prescriptions.
	 */
	XmlListFactory<RicettaSsnAccertamento, AccertamentiConcessi> accertamentiConcessi = AccertamentiConcessi::new;

	/**
	 * The constants are ordered alphabetically by field name. Adding new ones in that order keeps
	 * a given list type easy to find.
	 */
	XmlListFactory<Allergia, Allergie> allergie = Allergie::new;

	XmlListFactory<CertificatoInps, CertificatiInps> certificatiInps = CertificatiInps::new;

	XmlListFactory<CertificatoLibero, CertificatiLiberi> certificatiLiberi = CertificatiLiberi::new;

	XmlListFactory<CirconferenzaAddominale, CirconferenzeAddominali> circonferenzeAddominali = CirconferenzeAddominali::new;

	XmlListFactory<Contatto, Contatti> contatti = Contatti::new;

	XmlListFactory<Contraccezione, Contraccezioni> contraccezioni = Contraccezioni::new;

	XmlListFactory<Counselling, Counsellings> counsellings = Counsellings::new;

	/**
	 * Dettagli and Documenti, the next factory's type, are both nested in
	 * AccertamentoPrescrittoEsito. That makes them second-level lists beneath the results that the
	 * esiti factory collects.
	 */
	XmlListFactory<AccertamentoPrescrittoEsitoDettaglio, Dettagli> dettagli = Dettagli::new;

	XmlListFactory<Diapason, Diapasons> diapasons = Diapasons::new;

	/**
	 * The element type, RicoveroPrescrittoDimissione, differs in name from the list, Dimissioni.
	 * The generic pair is therefore the only place that records which element this list holds.
	 */
	XmlListFactory<RicoveroPrescrittoDimissione, Visita.Dimissioni> dimissioni = Visita.Dimissioni::new;

	XmlListFactory<Documento, Documenti> documenti = Documenti::new;

	XmlListFactory<EsenzionePaziente, Esenzioni> esenzioni = Esenzioni::new;

	XmlListFactory<AccertamentoPrescrittoEsito, Visita.Esiti> esiti = Visita.Esiti::new;

	XmlListFactory<Evidenza, Evidenze> evidenze = Evidenze::new;

	/**
	 * Evoluzioni is nested in Problema, so this list holds the ProblemaEvoluzione entries for one
	 * problem. The problemi factory builds the outer list.
	 */
	XmlListFactory<ProblemaEvoluzione, Evoluzioni> evoluzioni = Evoluzioni::new;

	/**
	 * Gravidanze and Contraccezioni come from AnamnesiGinecologica, while most other lists here
	 * come from CartellaClinica or Visita.
	 */
	XmlListFactory<Gravidanza, Gravidanze> gravidanze = Gravidanze::new;

	XmlListFactory<Patologia, Patologie> patologie = Patologie::new;

	XmlListFactory<PianoTerapeutico, PianiTerapeutici> pianiTerapeutici = PianiTerapeutici::new;

	XmlListFactory<PolsoPeriferico, PolsiPeriferici> polsiPeriferici = PolsiPeriferici::new;

	XmlListFactory<Pressione, Pressioni> pressioni = Pressioni::new;

	XmlListFactory<PrestazioneErogata, Visita.Prestazioni> prestazioni = Visita.Prestazioni::new;

	XmlListFactory<Problema, Problemi> problemi = Problemi::new;

	XmlListFactory<ProdottoPrescritto, Visita.Prodotti> prodotti = Visita.Prodotti::new;

	XmlListFactory<RicettaSsnProdotto, ProdottiConcessi> prodottiConcessi = ProdottiConcessi::new;

	XmlListFactory<Retinopatia, Retinopatie> retinopatie = Retinopatie::new;

	/**
	 * This constant and the two after it build lists of prescriptions whose own nested lists come
	 * from accertamentiConcessi, prodottiConcessi and ricoveriConcessi.
	 */
	XmlListFactory<RicettaSsnAccertamenti, Visita.RicetteSsnAccertamenti> ricetteSsnAccertamenti = Visita.RicetteSsnAccertamenti::new;

	XmlListFactory<RicettaSsnProdotti, Visita.RicetteSsnProdotti> ricetteSsnProdotti = Visita.RicetteSsnProdotti::new;

	XmlListFactory<RicettaSsnRicoveri, Visita.RicetteSsnRicoveri> ricetteSsnRicoveri = Visita.RicetteSsnRicoveri::new;

	XmlListFactory<RicoveroPrescritto, Visita.Ricoveri> ricoveri = Visita.Ricoveri::new;

	XmlListFactory<RicettaSsnRicovero, RicoveriConcessi> ricoveriConcessi = RicoveriConcessi::new;

	/**
	 * Somministrazioni is nested in Vaccinazione, so it holds the VaccinazioneSomministrazione
	 * entries beneath one vaccination. The vaccinazioni factory below builds the top-level list.
	 */
	XmlListFactory<VaccinazioneSomministrazione, Somministrazioni> somministrazioni = Somministrazioni::new;

	XmlListFactory<Vaccinazione, Vaccinazioni> vaccinazioni = Vaccinazioni::new;
}
