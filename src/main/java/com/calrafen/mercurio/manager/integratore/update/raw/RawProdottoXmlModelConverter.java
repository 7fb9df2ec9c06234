/*
 * Creates or updates a ProdottoBase from a prodotto XML node, keyed by its id. update loads by
 * code and builds a new product holding only the code when none exists. It then copies each field
 * the node carries and saves only a newly built product. Most optional fields follow three cases:
 * an absent element (the getter returns null) leaves the field unchanged, a nil element passes
 * null on, and a present value is resolved. Related entities come from the shared retrievers in
 * RawXmlModelRetrieverImpl or from lookup services. xmlnodeToModel wraps any failure in
 * XmlnodeModelConverterException.
 */
package com.calrafen.mercurio.manager.integratore.update.raw;

import com.calrafen.integratore.xml.ro.prodotto.Prodotto;
import com.calrafen.mercurio.manager.integratore.update.ProdottoXmlnodeModelConverter;
import com.calrafen.mercurio.manager.integratore.update.XmlnodeModelConverterException;
import com.calrafen.mercurio.model.NotaAifa;
import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.model.ProdottoBase;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDouble;

public class RawProdottoXmlModelConverter extends AbstractRawXmlnodeModelConverter<ProdottoBase, Prodotto> implements
        ProdottoXmlnodeModelConverter {

    @Override
    public final void xmlnodeToModel(Prodotto xml) throws XmlnodeModelConverterException {
        try {
            update(xml);
        } catch (Exception e) {
            throw new XmlnodeModelConverterException(e);
        }
    }

    void update(Prodotto xml) throws Exception {

        // Retrieve oggetto esistente
        ProdottoBase model = Services.prodottoBaseService.loadByCodice(xml.id());
        boolean nuovo = model == null;

        // Se non esiste creo nuovo prodotto
        if (nuovo) {

            // Inizializzo nuovo prodotto
            model = new ProdottoBase();
            model.setCodice(xml.id());
        }

        // Copio indicazione prodotto attivo
        if (xml.isAttivo() != null) {
            model.setAttivo(xml.isAttivo());
        }

        // Copio atc
        if (xml.getAtc() != null) {
            // A nil atc element sends null to the retriever, and the retriever decides what null
            // yields.
            model.setAtc(RawXmlModelRetrieverImpl.atcRetriever.retrieve(xml.getAtc().isNil() ? null : xml.getAtc().getValue()));
        }

        // Copio classe
        if (xml.getClasse() != null) {
            // A nil element or a null value gives valueOfKey a null key; otherwise the key is the
            // value's code.
            model.setClasse(com.calrafen.eumed.commons.enums.ClasseProdotto.valueOfKey(xml.getClasse().isNil() || xml.getClasse().getValue() == null ? null : xml
                    .getClasse().getValue().code()));
        }

        // Copio descrizione
        if (xml.getDescrizione() != null) {
            model.setDescrizione(xml.getDescrizione());
        }

        // Copio azienda farmaceutica
        if (xml.getDitta() != null) {
            model.setAziendaFarmaceutica(RawXmlModelRetrieverImpl.aziendaFarmaceuticaRetriever.retrieve(xml.getDitta().isNil() ? null : xml.getDitta()
                    .getValue()));
        }

        // Copio forma farmaceutica
        if (xml.getFormaFarmaceutica() != null) {
            model.setFormaFarmaceutica(RawXmlModelRetrieverImpl.formaFarmaceuticaRetriever.retrieve(xml.getFormaFarmaceutica().isNil() ? null : xml
                    .getFormaFarmaceutica().getValue()));
        }

        // Copio nota Aifa
        if (xml.getNotaAifa() != null) {

            // Ricerco nota Aifa
            NotaAifa notaAifa = null;
            // A nil element or a null value leaves notaAifa null, so the product's note is cleared
            // rather than left unchanged.
            if (!xml.getNotaAifa().isNil() && xml.getNotaAifa().getValue() != null) {
                try {
                    notaAifa = Services.notaAifaService.loadByCodice(xml.getNotaAifa().getValue().code());
                } catch (Exception e) {
                    throw new XmlnodeModelConverterException("Nota AIFA " + xml.getNotaAifa().getValue().code() + " non presente",
                            e);
                }
                // An unknown code is an error, not a silent clear: the update stops here, and no
                // save happens for a new product.
                if (notaAifa == null) {
                    throw new XmlnodeModelConverterException("Nota AIFA " + xml.getNotaAifa().getValue().code() + " non presente");
                }
            }

            // Salvo nota Aifa
            model.setNotaAifa(notaAifa);
        }

        // Copio prescrivibilità
        if (xml.getPrescrivibilita() != null) {

            // Ricerco prescrivibilita
            Prescrivibilita prescrivibilita = null;
            // The same three cases apply as for the AIFA note: absent keeps, nil clears, and an
            // unknown code throws.
            if (!xml.getPrescrivibilita().isNil() && xml.getPrescrivibilita().getValue() != null) {
                try {
                    prescrivibilita = Services.prescrivibilitaService.loadByCodice(xml.getPrescrivibilita().getValue().code());
                } catch (Exception e) {
                    throw new XmlnodeModelConverterException("Prescrivibilit\u00e0 " + xml.getPrescrivibilita().getValue().code()
                            + " non presente", e);
                }
                if (prescrivibilita == null) {
                    throw new XmlnodeModelConverterException("Prescrivibilit\u00e0 " + xml.getPrescrivibilita().getValue().code()
                            + " non presente");
                }
            }

            // Salvo prescrivibilita
            model.setPrescrivibilita(prescrivibilita);
        }

        // Copio prezzo
        if (xml.getPrezzo() != null) {
            // The price goes through UtilitaDouble.valueOf, which receives null for a nil element.
            model.setPrezzo(UtilitaDouble.valueOf(xml.getPrezzo().isNil() ? null : xml.getPrezzo().getValue()));
        }

        // Copio principio attivo
        if (xml.getPrincipioAttivo() != null) {
            model.setPrincipioAttivo(RawXmlModelRetrieverImpl.principioAttivoRetriever.retrieve(xml.getPrincipioAttivo().isNil() ? null : xml
                    .getPrincipioAttivo().getValue()));
        }

        // Salvo nuovo prodotto
        if (nuovo) {
            // Fields set above on an existing product are not saved here; only a newly created one
            // is passed to genericServiceFiller.
            Services.genericServiceFiller.save(model);
        }
    }
}
