/*
 * JAXB-bound holder of a risk value together with cholesterol, HDL, pressure, sex, age and three
 * yes/no flags, exposed through the generic data interface. Only hdl is wrapped in JAXBElement, so
 * only that field can tell an absent element from a nil one. Fields are written in propOrder
 * order. After unmarshalling, the nested wrapper sets each coded item's back-reference to this
 * object, while the link to the owning Visita stays outside the XML.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.Sesso;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * This list sets the order of child elements on marshal. The getters below are declared in a
 * different order, which does not matter because propOrder alone decides it.
 */
@XmlType(propOrder = {
        "guid",
        "data",
        "valore",
        "colesterolo",
        "hdl",
        "pressione",
        "sesso",
        "eta",
        "diabetico",
        "fumatore",
        "usoAntiIpertensivi",
        "icpcsRischioCardiovascolare"
})
public class RischioCardiovascolare
        implements com.calrafen.integratore.data.RischioCardiovascolare<XMLGregorianCalendar, JAXBElement<BigDecimal>>, Xml {

    private String                          guid;
    private XMLGregorianCalendar            data;
    private BigDecimal                      valore;
    private BigDecimal                      colesterolo;
    private JAXBElement<BigDecimal>         hdl;
    // Whole numbers are held as BigInteger, which has no fixed size limit, and are null when
    // absent.
    private BigInteger                      pressione;
    private Sesso                           sesso;
    private BigInteger                      eta;
    // These are Boolean wrappers rather than primitives, so a flag missing from the input stays
    // null instead of defaulting to false. Callers of isDiabetico, isFumatore and
    // isUsoAntiIpertensivi must handle null before unboxing.
    private Boolean                         diabetico;
    private Boolean                         fumatore;
    private Boolean                         usoAntiIpertensivi;
    private IcpcsRischioCardiovascolare     icpcsRischioCardiovascolare;
    private Visita visita;    

    // Identity is the guid, which is null until setGuid is called or the guid element is read.
    @Override
    public String id() {
    	return getGuid();
	}

    @Override
    public BigDecimal getColesterolo() {
        return colesterolo;
    }

    public void setColesterolo(final BigDecimal colesterolo) {
        this.colesterolo = colesterolo;
    }

    @Override
    public XMLGregorianCalendar getData() {
        return data;
    }

    public void setData(final XMLGregorianCalendar data) {
        this.data = data;
    }

    @Override
    public Boolean isDiabetico() {
        return diabetico;
    }

    public void setDiabetico(final Boolean diabetico) {
        this.diabetico = diabetico;
    }

    @Override
    public BigInteger getEta() {
        return eta;
    }

    public void setEta(final BigInteger eta) {
        this.eta = eta;
    }

    @Override
    public Boolean isFumatore() {
        return fumatore;
    }

    public void setFumatore(final Boolean fumatore) {
        this.fumatore = fumatore;
    }

    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    // For the nillable HDL value, a null field means the element was absent, and a wrapper with
    // nil set means it was present but explicitly nil.
    @XmlElementRef(name = "hdl", type = JAXBElement.class)
    @Override
    public JAXBElement<BigDecimal> getHdl() {
        return hdl;
    }

    public void setHdl(final JAXBElement<BigDecimal> hdl) {
        this.hdl = hdl;
    }

    @Override
    public Boolean isUsoAntiIpertensivi() {
        return usoAntiIpertensivi;
    }

    public void setUsoAntiIpertensivi(final Boolean usoAntiIpertensivi) {
        this.usoAntiIpertensivi = usoAntiIpertensivi;
    }

    @Override
    public BigInteger getPressione() {
        return pressione;
    }

    public void setPressione(final BigInteger pressione) {
        this.pressione = pressione;
    }

    @Override
    public Sesso getSesso() {
        return sesso;
    }

    public void setSesso(final Sesso sesso) {
        this.sesso = sesso;
    }

    @Override
    public BigDecimal getValore() {
        return valore;
    }

    public void setValore(final BigDecimal valore) {
        this.valore = valore;
    }

    public IcpcsRischioCardiovascolare getIcpcsRischioCardiovascolare() {
        return icpcsRischioCardiovascolare;
    }

    public void setIcpcsRischioCardiovascolare(final IcpcsRischioCardiovascolare icpcsRischioCardiovascolare) {
        this.icpcsRischioCardiovascolare = icpcsRischioCardiovascolare;
    }

    // The visit link is kept out of the XML, so it starts null and must be set from code.
    @XmlTransient
    public Visita getVisita() {
        return visita;
    }

    public void setVisita(final Visita visita) {
        this.visita = visita;
    }    
    
    public static class IcpcsRischioCardiovascolare implements XmlList<IcpcRischioCardiovascolare> {

        /**
         * JAXB binds this public field as repeated child elements. list() hands out this same live
         * list rather than a copy.
         */
        public final List<IcpcRischioCardiovascolare> icpcRischioCardiovascolare = new ArrayList<>();

        @Override
        public List<IcpcRischioCardiovascolare> list() {
            return icpcRischioCardiovascolare;
        }

        /**
         * This runs after JAXB fills the list. The parent must be a RischioCardiovascolare or the
         * cast throws ClassCastException, and with an empty list nothing is set.
         */
        @Override
        public void afterUnmarshal(final Unmarshaller u, final Object parent) {
            for (final IcpcRischioCardiovascolare icpcRischioCardiovascolare : list()) {
                icpcRischioCardiovascolare.setRischioCardiovascolare((RischioCardiovascolare) parent);
            }
        }

    }
}
