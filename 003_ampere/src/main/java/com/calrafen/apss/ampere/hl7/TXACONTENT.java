package com.calrafen.apss.ampere.hl7;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are written in propOrder order: TXA.2, TXA.4, TXA.12, TXA.17.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TXA.CONTENT", propOrder = {
    "txa2",
    "txa4",
    "txa12",
    "txa17"
})
public class TXACONTENT {

    // The required flag shapes a generated schema. Without a schema set on the marshaller, a null
    // field is simply omitted.
    @XmlElement(name = "TXA.2", required = true)
    protected TXA2CONTENT txa2;
    // TXA.4 is optional, so getTXA4 may return null.
    @XmlElement(name = "TXA.4")
    protected TXA4CONTENT txa4;
    @XmlElement(name = "TXA.12", required = true)
    protected TXA12CONTENT txa12;
    @XmlElement(name = "TXA.17", required = true)
    protected TXA17CONTENT txa17;

    public TXA2CONTENT getTXA2() {
        return txa2;
    }

    public void setTXA2(TXA2CONTENT value) {
        this.txa2 = value;
    }

    public TXA4CONTENT getTXA4() {
        return txa4;
    }

    public void setTXA4(TXA4CONTENT value) {
        this.txa4 = value;
    }

    public TXA12CONTENT getTXA12() {
        return txa12;
    }

    public void setTXA12(TXA12CONTENT value) {
        this.txa12 = value;
    }

    public TXA17CONTENT getTXA17() {
        return txa17;
    }

    public void setTXA17(TXA17CONTENT value) {
        this.txa17 = value;
    }

}
