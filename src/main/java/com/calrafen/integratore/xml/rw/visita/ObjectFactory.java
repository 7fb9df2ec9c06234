/*
 * Declares, for JAXB, the elements of the visit model that travel as JAXBElement wrappers, and
 * builds those wrappers. Each declaration joins a static QName constant to an @XmlElementDecl
 * method bound to one scope class, and JAXB reads these methods when it builds its context. Mapped
 * classes such as Documento, whose @XmlElementRef getters name contenuto and estensione, are
 * resolved against the declaration that has the same name and scope. Callers fill those properties
 * with the create methods, and the marshaller writes the name and type each wrapper carries. All
 * names sit in the empty namespace and many repeat, so only the scope class keeps them apart.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.ArgomentoScreening;
import com.calrafen.integratore.data.PrioritaAccertamento;
import com.calrafen.integratore.data.RitmoCardiaco;
import com.calrafen.integratore.data.TipoVisita;
import com.calrafen.integratore.data.ValorePolsoPeriferico;
import com.calrafen.integratore.xml.base.Drg;
import com.calrafen.integratore.xml.base.Esenzione;
import com.calrafen.integratore.xml.base.Icpc;
import com.calrafen.integratore.xml.base.Nosologia;
import com.calrafen.integratore.xml.base.StrutturaErogante;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Constants for the AccertamentoPrescritto scope. Each one uses the empty namespace URI, which
     * must match namespace = "" on its annotation. QName equality compares the namespace URI and
     * the local part, so a constant with any other URI would name a different element.
     */
    private static final QName accertamentoPrescrittoDescrizioneAggiuntivaQName = new QName("", "descrizioneAggiuntiva");
    /**
     * esenzione is declared in five scopes in this class: AccertamentoPrescritto,
     * ProdottoPrescritto and the three RicettaSsn scopes. Every one of them uses the Esenzione
     * type.
     */
    private static final QName accertamentoPrescrittoEsenzioneQName = new QName("", "esenzione");
    private static final QName accertamentoPrescrittoMotivazioneQName = new QName("", "motivazione");
    /**
     * motivazioneIcpc appears in seven scopes here and always carries an Icpc value. In this scope
     * it sits beside the free-text motivazione, so one prescription can hold both a coded reason
     * and a written one.
     */
    private static final QName accertamentoPrescrittoMotivazioneIcpcQName = new QName("", "motivazioneIcpc");
    /**
     * priorita is declared for four scopes: AccertamentoPrescritto, RicettaSsnAccertamenti,
     * RicettaSsnRicoveri and RicoveroPrescritto. All four use PrioritaAccertamento.
     */
    private static final QName accertamentoPrescrittoPrioritaQName = new QName("", "priorita");
    /**
     * strutturaErogante is declared only in this scope. It carries a StrutturaErogante value from
     * the base package.
     */
    private static final QName accertamentoPrescrittoStrutturaEroganteQName = new QName("", "strutturaErogante");
    
    /**
     * screening also belongs to the AccertamentoPrescritto scope, even though a blank line sets it
     * apart from the constants above. Its method is the last of that scope's declarations.
     */
    private static final QName accertamentoPrescrittoScreeningQName = new QName("", "screening");
    /**
     * Constants for the AccertamentoPrescrittoEsito scope. referto is declared only here. The
     * other five local names are declared again for the detail scope below.
     */
    private static final QName accertamentoPrescrittoEsitoRefertoQName = new QName("", "referto");
    /**
     * risultato is text while valore is a decimal. A result can go in either one or in both, and
     * nothing in this factory links the two elements.
     */
    private static final QName accertamentoPrescrittoEsitoRisultatoQName = new QName("", "risultato");
    private static final QName accertamentoPrescrittoEsitoValoreQName = new QName("", "valore");
    private static final QName accertamentoPrescrittoEsitoMassimoQName = new QName("", "massimo");
    private static final QName accertamentoPrescrittoEsitoMinimoQName = new QName("", "minimo");
    private static final QName accertamentoPrescrittoEsitoUnitaMisuraQName = new QName("", "unitaMisura");
    /**
     * These use the same local names as the AccertamentoPrescrittoEsito constants above. The two
     * sets of declarations are told apart by their scope class, not by the name. QName is
     * immutable, so each constant can be shared by every call and every thread.
     */
    private static final QName accertamentoPrescrittoEsitoDettaglioRisultatoQName = new QName("", "risultato");
    /**
     * Each detail constant is a separate object, but QName.equals finds it equal to its Esito
     * twin. Code that looks up declarations by QName alone therefore cannot tell the two scopes
     * apart.
     */
    private static final QName accertamentoPrescrittoEsitoDettaglioValoreQName = new QName("", "valore");
    private static final QName accertamentoPrescrittoEsitoDettaglioMassimoQName = new QName("", "massimo");
    private static final QName accertamentoPrescrittoEsitoDettaglioMinimoQName = new QName("", "minimo");
    private static final QName accertamentoPrescrittoEsitoDettaglioUnitaMisuraQName = new QName("", "unitaMisura");
    
    /**
     * "nota" is also declared for Counselling, Dieta, ProdottoPrescritto, Retinopatia and Visita.
     * These declarations can coexist only because each has a different scope. Two declarations
     * with the same name and the same scope would clash when the JAXB context is built.
     */
    private static final QName bmiNotaQName = new QName("", "nota");
    
    /**
     * nosologia is the only declaration scoped to CertificatoInps, and it carries a Nosologia
     * value from the base package.
     */
    private static final QName certificatoInpsNosologiaQName = new QName("", "nosologia");
    
    private static final QName counsellingNotaQName = new QName("", "nota");
    private static final QName dietaNotaQName = new QName("", "nota");
    
    private static final QName documentoContenutoQName = new QName("", "contenuto");
    private static final QName documentoEstensioneQName = new QName("", "estensione");
    
    /**
     * The six PolsoPeriferico names end in SX or DX. The factory treats them as six unrelated
     * elements and does not require both sides of a site to be present.
     */
    private static final QName polsoPerifericoCarotideoSXQName = new QName("", "carotideoSX");
    private static final QName polsoPerifericoCarotideoDXQName = new QName("", "carotideoDX");
    private static final QName polsoPerifericoRadialeSXQName = new QName("", "radialeSX");
    private static final QName polsoPerifericoRadialeDXQName = new QName("", "radialeDX");
    private static final QName polsoPerifericoPedideoSXQName = new QName("", "pedideoSX");
    private static final QName polsoPerifericoPedideoDXQName = new QName("", "pedideoDX");
    
    /**
     * Constants for the Pressione scope. frequenzaCardiaca is an integer, ritmoCardiaco a
     * RitmoCardiaco value and ritmoCardiacoDescrizione plain text.
     */
    private static final QName pressioneFrequenzaCardiacaQName = new QName("", "frequenzaCardiaca");
    private static final QName pressioneRitmoCardiacoQName = new QName("", "ritmoCardiaco");
    private static final QName pressioneRitmoCardiacoDescrizioneQName = new QName("", "ritmoCardiacoDescrizione");
    
    /**
     * diagnosi is the only declaration for PrestazioneErogata. It is free text, unlike the coded
     * Icpc value carried by motivazioneIcpc in other scopes.
     */
    private static final QName prestazioneErogataDiagnosiQName = new QName("", "diagnosi");
    
    /**
     * These are the ProdottoPrescritto names. esenzione and motivazioneIcpc repeat names used in
     * other scopes, so their scope class is what keeps them separate.
     */
    private static final QName prodottoPrescrittoEsenzioneQName = new QName("", "esenzione");
    /**
     * This motivazioneIcpc is the ProdottoPrescritto one. The same local name is declared for six
     * other scopes in this class.
     */
    private static final QName prodottoPrescrittoMotivazioneIcpcQName = new QName("", "motivazioneIcpc");
    private static final QName prodottoPrescrittoNotaQName = new QName("", "nota");
    private static final QName prodottoPrescrittoNotaAifaQName = new QName("", "notaAifa");
    private static final QName prodottoPrescrittoPosologiaQName = new QName("", "posologia");
    /**
     * quota is the only decimal in the ProdottoPrescritto group. nota, notaAifa and posologia are
     * all plain text.
     */
    private static final QName prodottoPrescrittoQuotaQName = new QName("", "quota");
    
    private static final QName retinopatiaNotaQName = new QName("", "nota");
    
    /**
     * Constants for RicettaSsnAccertamenti. RicettaSsnRicoveri declares the same ten local names
     * again, in the same order and with the same value types.
     */
    private static final QName ricettaSsnAccertamentiPrioritaQName = new QName("", "priorita");
    private static final QName ricettaSsnAccertamentiIndirizzoQName = new QName("", "indirizzo");
    /**
     * adesionePrivacy is typed as String in all three prescription scopes. Whatever text the
     * caller supplies is written as given, and nothing here limits it to a fixed set of answers.
     */
    private static final QName ricettaSsnAccertamentiAdesionePrivacyQName = new QName("", "adesionePrivacy");
    private static final QName ricettaSsnAccertamentiEsenzioneQName = new QName("", "esenzione");
    private static final QName ricettaSsnAccertamentiSiglaProvinciaQName = new QName("", "siglaProvincia");
    private static final QName ricettaSsnAccertamentiCodiceAslQName = new QName("", "codiceAsl");
    private static final QName ricettaSsnAccertamentiTestoAslQName = new QName("", "testoAsl");
    private static final QName ricettaSsnAccertamentiMotivazioneQName = new QName("", "motivazione");
    private static final QName ricettaSsnAccertamentiMotivazioneIcpcQName = new QName("", "motivazioneIcpc");
    /**
     * tipoRicetta is a plain String in each prescription scope, so this factory places no limit on
     * its values.
     */
    private static final QName ricettaSsnAccertamentiTipoRicettaQName = new QName("", "tipoRicetta");
    
    /**
     * Constants for RicettaSsnProdotti. Nine of its ten names match the RicettaSsnAccertamenti
     * group, and only the first one differs.
     */
    private static final QName ricettaSsnProdottiCognomeNomeQName = new QName("", "cognomeNome");
    private static final QName ricettaSsnProdottiIndirizzoQName = new QName("", "indirizzo");
    private static final QName ricettaSsnProdottiAdesionePrivacyQName = new QName("", "adesionePrivacy");
    private static final QName ricettaSsnProdottiEsenzioneQName = new QName("", "esenzione");
    private static final QName ricettaSsnProdottiSiglaProvinciaQName = new QName("", "siglaProvincia");
    private static final QName ricettaSsnProdottiCodiceAslQName = new QName("", "codiceAsl");
    private static final QName ricettaSsnProdottiTestoAslQName = new QName("", "testoAsl");
    private static final QName ricettaSsnProdottiMotivazioneQName = new QName("", "motivazione");
    private static final QName ricettaSsnProdottiMotivazioneIcpcQName = new QName("", "motivazioneIcpc");
    private static final QName ricettaSsnProdottiTipoRicettaQName = new QName("", "tipoRicetta");
    /**
     * riga2 and the notaAifa below belong to the singular RicettaSsnProdotto scope, even though
     * they sit inside the RicettaSsnProdotti block.
     */
    private static final QName ricettaSsnProdottoRiga2QName = new QName("", "riga2");
    private static final QName ricettaSsnProdottoNotaAifaQName = new QName("", "notaAifa");
    
    /**
     * Constants for RicettaSsnRicoveri. They match the RicettaSsnAccertamenti group name for name,
     * and here too priorita uses PrioritaAccertamento.
     */
    private static final QName ricettaSsnRicoveriPrioritaQName = new QName("", "priorita");
    private static final QName ricettaSsnRicoveriIndirizzoQName = new QName("", "indirizzo");
    private static final QName ricettaSsnRicoveriAdesionePrivacyQName = new QName("", "adesionePrivacy");
    private static final QName ricettaSsnRicoveriEsenzioneQName = new QName("", "esenzione");
    private static final QName ricettaSsnRicoveriSiglaProvinciaQName = new QName("", "siglaProvincia");
    private static final QName ricettaSsnRicoveriCodiceAslQName = new QName("", "codiceAsl");
    private static final QName ricettaSsnRicoveriTestoAslQName = new QName("", "testoAsl");
    private static final QName ricettaSsnRicoveriMotivazioneQName = new QName("", "motivazione");
    private static final QName ricettaSsnRicoveriMotivazioneIcpcQName = new QName("", "motivazioneIcpc");
    private static final QName ricettaSsnRicoveriTipoRicettaQName = new QName("", "tipoRicetta");
    
    /**
     * RicoveroPrescritto has four constants. Unlike AccertamentoPrescritto, this scope declares no
     * esenzione, strutturaErogante or screening element.
     */
    private static final QName ricoveroPrescrittoDescrizioneAggiuntivaQName = new QName("", "descrizioneAggiuntiva");
    private static final QName ricoveroPrescrittoMotivazioneQName = new QName("", "motivazione");
    private static final QName ricoveroPrescrittoMotivazioneIcpcQName = new QName("", "motivazioneIcpc");
    private static final QName ricoveroPrescrittoPrioritaQName = new QName("", "priorita");
    
    /**
     * This scope is RicoveroPrescrittoDimissione, not RicoveroPrescritto.
     */
    private static final QName ricoveroPrescrittoDimissioneDrgQName = new QName("", "drg");
    private static final QName ricoveroPrescrittoDimissioneSdoQName = new QName("", "sdo");
    
    private static final QName rischioCardiovascolareHdlQName = new QName("", "hdl");
    
    /**
     * Constants for the Visita scope: tipo, durata, motivazioneIcpc and nota. Each one is used
     * only by the matching Visita method at the end of the class.
     */
    private static final QName visitaTipoQName = new QName("", "tipo");
    private static final QName visitaDurataQName = new QName("", "durata");
    private static final QName visitaMotivazioneIcpcQName = new QName("", "motivazioneIcpc");
    private static final QName visitaNotaQName = new QName("", "nota");
    
    /**
     * Every method below follows this pattern. The QName constant, the annotation name and the
     * scope class must all describe the same element. The second constructor argument must be the
     * type the scope class holds for that element, because JAXB compares it with the runtime type
     * to decide whether to add an xsi:type attribute. Passing null does not omit the element: it
     * produces a nil element.
     */
    @XmlElementDecl(namespace = "", name = "descrizioneAggiuntiva", scope = AccertamentoPrescritto.class)
    public JAXBElement<String> createAccertamentoPrescrittoDescrizioneAggiuntiva(String value) {
        // Example: createAccertamentoPrescrittoDescrizioneAggiuntiva("x") returns a wrapper with
        // getName() descrizioneAggiuntiva, getDeclaredType() String.class, getScope()
        // AccertamentoPrescritto.class and getValue() "x".
        return new JAXBElement<>(accertamentoPrescrittoDescrizioneAggiuntivaQName, String.class, AccertamentoPrescritto.class, value);
    }
    
    /**
     * A new wrapper is returned on every call. JAXBElement can still be changed through setValue
     * and setNil, so one wrapper shared by two parent objects shows the same change in both.
     */
    @XmlElementDecl(namespace = "", name = "esenzione", scope = AccertamentoPrescritto.class)
    public JAXBElement<Esenzione> createAccertamentoPrescrittoEsenzione(Esenzione value) {
        return new JAXBElement<>(accertamentoPrescrittoEsenzioneQName, Esenzione.class, AccertamentoPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazione", scope = AccertamentoPrescritto.class)
    public JAXBElement<String> createAccertamentoPrescrittoMotivazione(String value) {
        return new JAXBElement<>(accertamentoPrescrittoMotivazioneQName, String.class, AccertamentoPrescritto.class, value);
    }
    
    /**
     * The Icpc value is written through its own mapping from the base package. The wrapper adds
     * only the name, the declared type and the scope.
     */
    @XmlElementDecl(namespace = "", name = "motivazioneIcpc", scope = AccertamentoPrescritto.class)
    public JAXBElement<Icpc> createAccertamentoPrescrittoMotivazioneIcpc(Icpc value) {
        return new JAXBElement<>(accertamentoPrescrittoMotivazioneIcpcQName, Icpc.class, AccertamentoPrescritto.class, value);
    }
    
    /**
     * Example: the wrapper from createAccertamentoPrescrittoPriorita(p) has getDeclaredType()
     * PrioritaAccertamento.class and getScope() AccertamentoPrescritto.class. The scope is what
     * tells this declaration apart from the other three priorita declarations.
     */
    @XmlElementDecl(namespace = "", name = "priorita", scope = AccertamentoPrescritto.class)
    public JAXBElement<PrioritaAccertamento> createAccertamentoPrescrittoPriorita(PrioritaAccertamento value) {
        return new JAXBElement<>(accertamentoPrescrittoPrioritaQName, PrioritaAccertamento.class, AccertamentoPrescritto.class, value);
    }
    
    /**
     * In every method here, the compiler checks only the value against the generic type. The QName
     * constant and the scope class are plain arguments, so pairing this annotation with another
     * scope class would still compile.
     */
    @XmlElementDecl(namespace = "", name = "strutturaErogante", scope = AccertamentoPrescritto.class)
    public JAXBElement<StrutturaErogante> createAccertamentoPrescrittoStrutturaErogante(StrutturaErogante value) {
        return new JAXBElement<>(accertamentoPrescrittoStrutturaEroganteQName, StrutturaErogante.class, AccertamentoPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "screening", scope = AccertamentoPrescritto.class)
    public JAXBElement<ArgomentoScreening> createAccertamentoPrescrittoScreening(ArgomentoScreening value) {
        return new JAXBElement<>(accertamentoPrescrittoScreeningQName, ArgomentoScreening.class, AccertamentoPrescritto.class, value);
    }
    
    /**
     * referto and risultato are free text, while valore, massimo and minimo are decimals. Nothing
     * in this factory requires minimo <= valore <= massimo, or requires unitaMisura to be present
     * alongside a value.
     */
    @XmlElementDecl(namespace = "", name = "referto", scope = AccertamentoPrescrittoEsito.class)
    public JAXBElement<String> createAccertamentoPrescrittoEsitoReferto(String value) {
        // The string is wrapped unchanged, with no trimming or truncation by the factory. An empty
        // string gives an element with empty content, not a nil one.
        return new JAXBElement<>(accertamentoPrescrittoEsitoRefertoQName, String.class, AccertamentoPrescrittoEsito.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "risultato", scope = AccertamentoPrescrittoEsito.class)
    public JAXBElement<String> createAccertamentoPrescrittoEsitoRisultato(String value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoRisultatoQName, String.class, AccertamentoPrescrittoEsito.class, value);
    }
    
    /**
     * BigDecimal keeps the scale it was built with, so new BigDecimal("1.50") is written with its
     * trailing zero. It is not normalised to 1.5. No bounds are applied here.
     */
    @XmlElementDecl(namespace = "", name = "valore", scope = AccertamentoPrescrittoEsito.class)
    public JAXBElement<BigDecimal> createAccertamentoPrescrittoEsitoValore(BigDecimal value) {
        // A value built as new BigDecimal(0.1) from a double holds the double's full binary
        // expansion and is written with all those digits. BigDecimal.valueOf(0.1) holds just 0.1.
        return new JAXBElement<>(accertamentoPrescrittoEsitoValoreQName, BigDecimal.class, AccertamentoPrescrittoEsito.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "massimo", scope = AccertamentoPrescrittoEsito.class)
    public JAXBElement<BigDecimal> createAccertamentoPrescrittoEsitoMassimo(BigDecimal value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoMassimoQName, BigDecimal.class, AccertamentoPrescrittoEsito.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "minimo", scope = AccertamentoPrescrittoEsito.class)
    public JAXBElement<BigDecimal> createAccertamentoPrescrittoEsitoMinimo(BigDecimal value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoMinimoQName, BigDecimal.class, AccertamentoPrescrittoEsito.class, value);
    }
    
    /**
     * unitaMisura is free text. Nothing here ties it to the number it qualifies, so a value and
     * its unit belong together only because the caller sets both on the same esito.
     */
    @XmlElementDecl(namespace = "", name = "unitaMisura", scope = AccertamentoPrescrittoEsito.class)
    public JAXBElement<String> createAccertamentoPrescrittoEsitoUnitaMisura(String value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoUnitaMisuraQName, String.class, AccertamentoPrescrittoEsito.class, value);
    }
    
    /**
     * This is the detail-level counterpart of the AccertamentoPrescrittoEsito declarations, with
     * the same names and types but without referto. Because the scope is
     * AccertamentoPrescrittoEsitoDettaglio, these declarations never match children of
     * AccertamentoPrescrittoEsito.
     */
    @XmlElementDecl(namespace = "", name = "risultato", scope = AccertamentoPrescrittoEsitoDettaglio.class)
    public JAXBElement<String> createAccertamentoPrescrittoEsitoDettaglioRisultato(String value) {
        // getScope() on this wrapper returns AccertamentoPrescrittoEsitoDettaglio.class. Nothing
        // compares that argument with the annotation's scope, so the two must be kept in step by
        // hand.
        return new JAXBElement<>(accertamentoPrescrittoEsitoDettaglioRisultatoQName, String.class, AccertamentoPrescrittoEsitoDettaglio.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "valore", scope = AccertamentoPrescrittoEsitoDettaglio.class)
    public JAXBElement<BigDecimal> createAccertamentoPrescrittoEsitoDettaglioValore(BigDecimal value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoDettaglioValoreQName, BigDecimal.class, AccertamentoPrescrittoEsitoDettaglio.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "massimo", scope = AccertamentoPrescrittoEsitoDettaglio.class)
    public JAXBElement<BigDecimal> createAccertamentoPrescrittoEsitoDettaglioMassimo(BigDecimal value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoDettaglioMassimoQName, BigDecimal.class, AccertamentoPrescrittoEsitoDettaglio.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "minimo", scope = AccertamentoPrescrittoEsitoDettaglio.class)
    public JAXBElement<BigDecimal> createAccertamentoPrescrittoEsitoDettaglioMinimo(BigDecimal value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoDettaglioMinimoQName, BigDecimal.class, AccertamentoPrescrittoEsitoDettaglio.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "unitaMisura", scope = AccertamentoPrescrittoEsitoDettaglio.class)
    public JAXBElement<String> createAccertamentoPrescrittoEsitoDettaglioUnitaMisura(String value) {
        return new JAXBElement<>(accertamentoPrescrittoEsitoDettaglioUnitaMisuraQName, String.class, AccertamentoPrescrittoEsitoDettaglio.class, value);
    }
    
    /**
     * nota is the only declaration in this class scoped to Bmi.
     */
    @XmlElementDecl(namespace = "", name = "nota", scope = Bmi.class)
    public JAXBElement<String> createBmiNota(String value) {
        return new JAXBElement<>(bmiNotaQName, String.class, Bmi.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "nosologia", scope = CertificatoInps.class)
    public JAXBElement<Nosologia> createCertificatoInpsNosologia(Nosologia value) {
        return new JAXBElement<>(certificatoInpsNosologiaQName, Nosologia.class, CertificatoInps.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "nota", scope = Counselling.class)
    public JAXBElement<String> createCounsellingNota(String value) {
        return new JAXBElement<>(counsellingNotaQName, String.class, Counselling.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "nota", scope = Dieta.class)
    public JAXBElement<String> createDietaNota(String value) {
        return new JAXBElement<>(dietaNotaQName, String.class, Dieta.class, value);
    }
    
    /**
     * byte[] is mapped to base64 binary text by default, so the element grows by about a third.
     * For example, 300 raw bytes are written as 400 characters. An empty array gives an element
     * with empty content, which is different from the nil element produced by null.
     */
    @XmlElementDecl(namespace = "", name = "contenuto", scope = Documento.class)
    public JAXBElement<byte[]> createDocumentoContenuto(byte[] value) {
        // The wrapper holds the array passed in, so changing the array after this call changes the
        // bytes that are written later. Base64 pads to groups of four characters, so even a 1-byte
        // array is written as 4 characters.
        return new JAXBElement<>(documentoContenutoQName, byte[].class, Documento.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "estensione", scope = Documento.class)
    public JAXBElement<String> createDocumentoEstensione(String value) {
        return new JAXBElement<>(documentoEstensioneQName, String.class, Documento.class, value);
    }
    
    /**
     * These six declarations share both the value type and the scope, so only the QName and the
     * annotation name distinguish them. If a method is copied and its constant is not switched, it
     * compiles and writes the value under another element's name without any error.
     */
    @XmlElementDecl(namespace = "", name = "carotideoSX", scope = PolsoPeriferico.class)
    public JAXBElement<ValorePolsoPeriferico> createPolsoPerifericoCarotideoSX(ValorePolsoPeriferico value) {
        return new JAXBElement<>(polsoPerifericoCarotideoSXQName, ValorePolsoPeriferico.class, PolsoPeriferico.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "carotideoDX", scope = PolsoPeriferico.class)
    public JAXBElement<ValorePolsoPeriferico> createPolsoPerifericoCarotideoDX(ValorePolsoPeriferico value) {
        return new JAXBElement<>(polsoPerifericoCarotideoDXQName, ValorePolsoPeriferico.class, PolsoPeriferico.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "radialeSX", scope = PolsoPeriferico.class)
    public JAXBElement<ValorePolsoPeriferico> createPolsoPerifericoRadialeSX(ValorePolsoPeriferico value) {
        return new JAXBElement<>(polsoPerifericoRadialeSXQName, ValorePolsoPeriferico.class, PolsoPeriferico.class, value);
    }
    
    /**
     * Example: createPolsoPerifericoRadialeDX(v) gives an element named radialeDX with scope
     * PolsoPeriferico. The method name, the constant and the annotation all carry RadialeDX, and
     * that is the match to check when editing any of the six.
     */
    @XmlElementDecl(namespace = "", name = "radialeDX", scope = PolsoPeriferico.class)
    public JAXBElement<ValorePolsoPeriferico> createPolsoPerifericoRadialeDX(ValorePolsoPeriferico value) {
        return new JAXBElement<>(polsoPerifericoRadialeDXQName, ValorePolsoPeriferico.class, PolsoPeriferico.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "pedideoSX", scope = PolsoPeriferico.class)
    public JAXBElement<ValorePolsoPeriferico> createPolsoPerifericoPedideoSX(ValorePolsoPeriferico value) {
        return new JAXBElement<>(polsoPerifericoPedideoSXQName, ValorePolsoPeriferico.class, PolsoPeriferico.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "pedideoDX", scope = PolsoPeriferico.class)
    public JAXBElement<ValorePolsoPeriferico> createPolsoPerifericoPedideoDX(ValorePolsoPeriferico value) {
        return new JAXBElement<>(polsoPerifericoPedideoDXQName, ValorePolsoPeriferico.class, PolsoPeriferico.class, value);
    }
    
    /**
     * BigInteger maps to an unbounded integer. No range is enforced here, so zero, negative or
     * very large values are wrapped unchanged.
     */
    @XmlElementDecl(namespace = "", name = "frequenzaCardiaca", scope = Pressione.class)
    public JAXBElement<BigInteger> createPressioneFrequenzaCardiaca(BigInteger value) {
        return new JAXBElement<>(pressioneFrequenzaCardiacaQName, BigInteger.class, Pressione.class, value);
    }
    
    /**
     * ritmoCardiaco and ritmoCardiacoDescrizione are independent elements. Neither declaration
     * requires the other one to be present.
     */
    @XmlElementDecl(namespace = "", name = "ritmoCardiaco", scope = Pressione.class)
    public JAXBElement<RitmoCardiaco> createPressioneRitmoCardiaco(RitmoCardiaco value) {
        return new JAXBElement<>(pressioneRitmoCardiacoQName, RitmoCardiaco.class, Pressione.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "ritmoCardiacoDescrizione", scope = Pressione.class)
    public JAXBElement<String> createPressioneRitmoCardiacoDescrizione(String value) {
        return new JAXBElement<>(pressioneRitmoCardiacoDescrizioneQName, String.class, Pressione.class, value);
    }
    
    /**
     * diagnosi is wrapped as free text. No coded value or format is required by this declaration.
     */
    @XmlElementDecl(namespace = "", name = "diagnosi", scope = PrestazioneErogata.class)
    public JAXBElement<String> createPrestazioneErogataDiagnosi(String value) {
        return new JAXBElement<>(prestazioneErogataDiagnosiQName, String.class, PrestazioneErogata.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "esenzione", scope = ProdottoPrescritto.class)
    public JAXBElement<Esenzione> createProdottoPrescrittoEsenzione(Esenzione value) {
        // This has the same name and Esenzione type as the other esenzione declarations, but
        // getScope() returns ProdottoPrescritto.class, so JAXB matches it only under
        // ProdottoPrescritto.
        return new JAXBElement<>(prodottoPrescrittoEsenzioneQName, Esenzione.class, ProdottoPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazioneIcpc", scope = ProdottoPrescritto.class)
    public JAXBElement<Icpc> createProdottoPrescrittoMotivazioneIcpc(Icpc value) {
        return new JAXBElement<>(prodottoPrescrittoMotivazioneIcpcQName, Icpc.class, ProdottoPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "nota", scope = ProdottoPrescritto.class)
    public JAXBElement<String> createProdottoPrescrittoNota(String value) {
        return new JAXBElement<>(prodottoPrescrittoNotaQName, String.class, ProdottoPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "notaAifa", scope = ProdottoPrescritto.class)
    public JAXBElement<String> createProdottoPrescrittoNotaAifa(String value) {
        return new JAXBElement<>(prodottoPrescrittoNotaAifaQName, String.class, ProdottoPrescritto.class, value);
    }
    
    /**
     * posologia is free text. This declaration imposes no structure for dose or frequency.
     */
    @XmlElementDecl(namespace = "", name = "posologia", scope = ProdottoPrescritto.class)
    public JAXBElement<String> createProdottoPrescrittoPosologia(String value) {
        return new JAXBElement<>(prodottoPrescrittoPosologiaQName, String.class, ProdottoPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "quota", scope = ProdottoPrescritto.class)
    public JAXBElement<BigDecimal> createProdottoPrescrittoQuota(BigDecimal value) {
        // quota keeps the caller's scale, so new BigDecimal("2") is written as 2 and new
        // BigDecimal("2.00") as 2.00. BigDecimal.equals also treats those two as different,
        // although compareTo returns 0 for them.
        return new JAXBElement<>(prodottoPrescrittoQuotaQName, BigDecimal.class, ProdottoPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "nota", scope = Retinopatia.class)
    public JAXBElement<String> createRetinopatiaNota(String value) {
        return new JAXBElement<>(retinopatiaNotaQName, String.class, Retinopatia.class, value);
    }
    
    /**
     * RicettaSsnAccertamenti, RicettaSsnProdotti and RicettaSsnRicoveri declare almost the same
     * set of names, each with its own constants and scope. When a name is added or renamed, every
     * group that should carry it must be updated separately.
     */
    @XmlElementDecl(namespace = "", name = "priorita", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<PrioritaAccertamento> createRicettaSsnAccertamentiPriorita(PrioritaAccertamento value) {
        // This is the first of ten RicettaSsnAccertamenti declarations. They follow the constant
        // block for this scope one to one and in the same order.
        return new JAXBElement<>(ricettaSsnAccertamentiPrioritaQName, PrioritaAccertamento.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "indirizzo", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<String> createRicettaSsnAccertamentiIndirizzo(String value) {
        // indirizzo is a single text value. The factory does not split it into parts or check its
        // format.
        return new JAXBElement<>(ricettaSsnAccertamentiIndirizzoQName, String.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "adesionePrivacy", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<String> createRicettaSsnAccertamentiAdesionePrivacy(String value) {
        return new JAXBElement<>(ricettaSsnAccertamentiAdesionePrivacyQName, String.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "esenzione", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<Esenzione> createRicettaSsnAccertamentiEsenzione(Esenzione value) {
        return new JAXBElement<>(ricettaSsnAccertamentiEsenzioneQName, Esenzione.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "siglaProvincia", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<String> createRicettaSsnAccertamentiSiglaProvincia(String value) {
        return new JAXBElement<>(ricettaSsnAccertamentiSiglaProvinciaQName, String.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "codiceAsl", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<String> createRicettaSsnAccertamentiCodiceAsl(String value) {
        return new JAXBElement<>(ricettaSsnAccertamentiCodiceAslQName, String.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "testoAsl", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<String> createRicettaSsnAccertamentiTestoAsl(String value) {
        return new JAXBElement<>(ricettaSsnAccertamentiTestoAslQName, String.class, RicettaSsnAccertamenti.class, value);
    }
    
    /**
     * motivazione is free text, while motivazioneIcpc is coded. Both may be set on the same
     * prescription, because neither declaration excludes the other.
     */
    @XmlElementDecl(namespace = "", name = "motivazione", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<String> createRicettaSsnAccertamentiMotivazione(String value) {
        return new JAXBElement<>(ricettaSsnAccertamentiMotivazioneQName, String.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazioneIcpc", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<Icpc> createRicettaSsnAccertamentiMotivazioneIcpc(Icpc value) {
        return new JAXBElement<>(ricettaSsnAccertamentiMotivazioneIcpcQName, Icpc.class, RicettaSsnAccertamenti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "tipoRicetta", scope = RicettaSsnAccertamenti.class)
    public JAXBElement<String> createRicettaSsnAccertamentiTipoRicetta(String value) {
        return new JAXBElement<>(ricettaSsnAccertamentiTipoRicettaQName, String.class, RicettaSsnAccertamenti.class, value);
    }
    
    /**
     * cognomeNome is declared only in the RicettaSsnProdotti scope. In the other two prescription
     * scopes, priorita occupies that position.
     */
    @XmlElementDecl(namespace = "", name = "cognomeNome", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiCognomeNome(String value) {
        // cognomeNome is written as one text element, exactly as supplied. The factory neither
        // splits nor checks it.
        return new JAXBElement<>(ricettaSsnProdottiCognomeNomeQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "indirizzo", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiIndirizzo(String value) {
        return new JAXBElement<>(ricettaSsnProdottiIndirizzoQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "adesionePrivacy", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiAdesionePrivacy(String value) {
        return new JAXBElement<>(ricettaSsnProdottiAdesionePrivacyQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "esenzione", scope = RicettaSsnProdotti.class)
    public JAXBElement<Esenzione> createRicettaSsnProdottiEsenzione(Esenzione value) {
        return new JAXBElement<>(ricettaSsnProdottiEsenzioneQName, Esenzione.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "siglaProvincia", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiSiglaProvincia(String value) {
        return new JAXBElement<>(ricettaSsnProdottiSiglaProvinciaQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "codiceAsl", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiCodiceAsl(String value) {
        return new JAXBElement<>(ricettaSsnProdottiCodiceAslQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "testoAsl", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiTestoAsl(String value) {
        return new JAXBElement<>(ricettaSsnProdottiTestoAslQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazione", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiMotivazione(String value) {
        return new JAXBElement<>(ricettaSsnProdottiMotivazioneQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazioneIcpc", scope = RicettaSsnProdotti.class)
    public JAXBElement<Icpc> createRicettaSsnProdottiMotivazioneIcpc(Icpc value) {
        return new JAXBElement<>(ricettaSsnProdottiMotivazioneIcpcQName, Icpc.class, RicettaSsnProdotti.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "tipoRicetta", scope = RicettaSsnProdotti.class)
    public JAXBElement<String> createRicettaSsnProdottiTipoRicetta(String value) {
        return new JAXBElement<>(ricettaSsnProdottiTipoRicettaQName, String.class, RicettaSsnProdotti.class, value);
    }
    
    /**
     * RicettaSsnProdotto (singular) is a different scope from RicettaSsnProdotti. Its notaAifa
     * does not collide with the notaAifa of ProdottoPrescritto, because each declaration is bound
     * to its own class.
     */
    @XmlElementDecl(namespace = "", name = "riga2", scope = RicettaSsnProdotto.class)
    public JAXBElement<String> createRicettaSsnProdottoRiga2(String value) {
        // riga2 is plain text and is declared only for the singular RicettaSsnProdotto scope.
        return new JAXBElement<>(ricettaSsnProdottoRiga2QName, String.class, RicettaSsnProdotto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "notaAifa", scope = RicettaSsnProdotto.class)
    public JAXBElement<String> createRicettaSsnProdottoNotaAifa(String value) {
        return new JAXBElement<>(ricettaSsnProdottoNotaAifaQName, String.class, RicettaSsnProdotto.class, value);
    }
    
    /**
     * This uses the same PrioritaAccertamento type as AccertamentoPrescritto and
     * RicettaSsnAccertamenti, so any change to that type affects the priorita element in all of
     * these scopes.
     */
    @XmlElementDecl(namespace = "", name = "priorita", scope = RicettaSsnRicoveri.class)
    public JAXBElement<PrioritaAccertamento> createRicettaSsnRicoveriPriorita(PrioritaAccertamento value) {
        return new JAXBElement<>(ricettaSsnRicoveriPrioritaQName, PrioritaAccertamento.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "indirizzo", scope = RicettaSsnRicoveri.class)
    public JAXBElement<String> createRicettaSsnRicoveriIndirizzo(String value) {
        return new JAXBElement<>(ricettaSsnRicoveriIndirizzoQName, String.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "adesionePrivacy", scope = RicettaSsnRicoveri.class)
    public JAXBElement<String> createRicettaSsnRicoveriAdesionePrivacy(String value) {
        return new JAXBElement<>(ricettaSsnRicoveriAdesionePrivacyQName, String.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "esenzione", scope = RicettaSsnRicoveri.class)
    public JAXBElement<Esenzione> createRicettaSsnRicoveriEsenzione(Esenzione value) {
        return new JAXBElement<>(ricettaSsnRicoveriEsenzioneQName, Esenzione.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "siglaProvincia", scope = RicettaSsnRicoveri.class)
    public JAXBElement<String> createRicettaSsnRicoveriSiglaProvincia(String value) {
        return new JAXBElement<>(ricettaSsnRicoveriSiglaProvinciaQName, String.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "codiceAsl", scope = RicettaSsnRicoveri.class)
    public JAXBElement<String> createRicettaSsnRicoveriCodiceAsl(String value) {
        return new JAXBElement<>(ricettaSsnRicoveriCodiceAslQName, String.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "testoAsl", scope = RicettaSsnRicoveri.class)
    public JAXBElement<String> createRicettaSsnRicoveriTestoAsl(String value) {
        return new JAXBElement<>(ricettaSsnRicoveriTestoAslQName, String.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazione", scope = RicettaSsnRicoveri.class)
    public JAXBElement<String> createRicettaSsnRicoveriMotivazione(String value) {
        return new JAXBElement<>(ricettaSsnRicoveriMotivazioneQName, String.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazioneIcpc", scope = RicettaSsnRicoveri.class)
    public JAXBElement<Icpc> createRicettaSsnRicoveriMotivazioneIcpc(Icpc value) {
        return new JAXBElement<>(ricettaSsnRicoveriMotivazioneIcpcQName, Icpc.class, RicettaSsnRicoveri.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "tipoRicetta", scope = RicettaSsnRicoveri.class)
    public JAXBElement<String> createRicettaSsnRicoveriTipoRicetta(String value) {
        return new JAXBElement<>(ricettaSsnRicoveriTipoRicettaQName, String.class, RicettaSsnRicoveri.class, value);
    }
    
    /**
     * This mirrors the AccertamentoPrescritto declarations for descrizioneAggiuntiva, motivazione,
     * motivazioneIcpc and priorita, but it is scoped to RicoveroPrescritto, so the two sets are
     * resolved independently.
     */
    @XmlElementDecl(namespace = "", name = "descrizioneAggiuntiva", scope = RicoveroPrescritto.class)
    public JAXBElement<String> createRicoveroPrescrittoDescrizioneAggiuntiva(String value) {
        return new JAXBElement<>(ricoveroPrescrittoDescrizioneAggiuntivaQName, String.class, RicoveroPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazione", scope = RicoveroPrescritto.class)
    public JAXBElement<String> createRicoveroPrescrittoMotivazione(String value) {
        return new JAXBElement<>(ricoveroPrescrittoMotivazioneQName, String.class, RicoveroPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazioneIcpc", scope = RicoveroPrescritto.class)
    public JAXBElement<Icpc> createRicoveroPrescrittoMotivazioneIcpc(Icpc value) {
        return new JAXBElement<>(ricoveroPrescrittoMotivazioneIcpcQName, Icpc.class, RicoveroPrescritto.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "priorita", scope = RicoveroPrescritto.class)
    public JAXBElement<PrioritaAccertamento> createRicoveroPrescrittoPriorita(PrioritaAccertamento value) {
        // Last of the RicoveroPrescritto declarations. Like AccertamentoPrescritto and the
        // RicettaSsn scopes, it uses PrioritaAccertamento, so priorita values look the same across
        // all four.
        return new JAXBElement<>(ricoveroPrescrittoPrioritaQName, PrioritaAccertamento.class, RicoveroPrescritto.class, value);
    }
    
    /**
     * drg carries a structured Drg value from the base package, while sdo is plain text. Both are
     * scoped to RicoveroPrescrittoDimissione only.
     */
    @XmlElementDecl(namespace = "", name = "drg", scope = RicoveroPrescrittoDimissione.class)
    public JAXBElement<Drg> createRicoveroPrescrittoDimissioneDrg(Drg value) {
        // The Drg value is written through its own mapping from the base package. This wrapper
        // only adds the drg name and the RicoveroPrescrittoDimissione scope.
        return new JAXBElement<>(ricoveroPrescrittoDimissioneDrgQName, Drg.class, RicoveroPrescrittoDimissione.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "sdo", scope = RicoveroPrescrittoDimissione.class)
    public JAXBElement<String> createRicoveroPrescrittoDimissioneSdo(String value) {
        // sdo is wrapped as plain text exactly as given. Any length or format rule has to be met
        // before this call.
        return new JAXBElement<>(ricoveroPrescrittoDimissioneSdoQName, String.class, RicoveroPrescrittoDimissione.class, value);
    }
    
    /**
     * hdl is the only element declared here for RischioCardiovascolare. It is a decimal, so its
     * scale is written as supplied.
     */
    @XmlElementDecl(namespace = "", name = "hdl", scope = RischioCardiovascolare.class)
    public JAXBElement<BigDecimal> createRischioCardiovascolareHdl(BigDecimal value) {
        return new JAXBElement<>(rischioCardiovascolareHdlQName, BigDecimal.class, RischioCardiovascolare.class, value);
    }
    
    /**
     * tipo is declared only for Visita and carries a TipoVisita value.
     */
    @XmlElementDecl(namespace = "", name = "tipo", scope = Visita.class)
    public JAXBElement<TipoVisita> createVisitaTipo(TipoVisita value) {
        // The TipoVisita value is written through its own mapping. This wrapper only supplies the
        // tipo name and the Visita scope.
        return new JAXBElement<>(visitaTipoQName, TipoVisita.class, Visita.class, value);
    }
    
    /**
     * durata is an unbounded integer, like frequenzaCardiaca. Nothing here checks that it is
     * positive.
     */
    @XmlElementDecl(namespace = "", name = "durata", scope = Visita.class)
    public JAXBElement<BigInteger> createVisitaDurata(BigInteger value) {
        // A zero durata is a real value and is written as 0. It is not treated like an absent
        // element.
        return new JAXBElement<>(visitaDurataQName, BigInteger.class, Visita.class, value);
    }
    
    @XmlElementDecl(namespace = "", name = "motivazioneIcpc", scope = Visita.class)
    public JAXBElement<Icpc> createVisitaMotivazioneIcpc(Icpc value) {
        // Example: createVisitaMotivazioneIcpc(i) gives getScope() Visita.class.
        // createProdottoPrescrittoMotivazioneIcpc(i), called with the same Icpc, gives an equal
        // name but the scope ProdottoPrescritto.class.
        return new JAXBElement<>(visitaMotivazioneIcpcQName, Icpc.class, Visita.class, value);
    }
    
    /**
     * This is the Visita-scoped "nota". It is distinct from the other "nota" declarations only
     * through its scope class.
     */
    @XmlElementDecl(namespace = "", name = "nota", scope = Visita.class)
    public JAXBElement<String> createVisitaNota(String value) {
        return new JAXBElement<>(visitaNotaQName, String.class, Visita.class, value);
    }
    
}
