/*
 * Provides read-only access to PosologiaMedia records and works out therapy costs. Each lookup
 * goes to a PosologiaMediaService created for this manager and returns null on any exception. The
 * lookup by IndicazioneTerapeutica also sorts its list with PosologiaMediaComparator, which uses
 * costoTerapia as one of its keys. costoTerapia gives a daily cost when no duration is set and a
 * whole-course cost otherwise. The deprecated nested UpdateManager checks that a record has a
 * posologia and a base product.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.IndicazioneTerapeutica;
import com.calrafen.mercurio.model.PosologiaMedia;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.service.PosologiaMediaService;
import com.calrafen.mercurio.to.PosologiaMediaTO;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PosologiaMediaManager extends ManagerRO<PosologiaMedia, PosologiaMediaTO> {

    /**
     * Orders by weight, then ATC description, then therapy cost, then base product description;
     * each key is used only when all the earlier ones tie.
     */
    private static class PosologiaMediaComparator implements Comparator<PosologiaMedia> {

        @Override
        public int compare(PosologiaMedia o1, PosologiaMedia o2) {
            // Weights are compared through intValue and ordered from lowest to highest. For
            // example, peso 2 against 5 gives -3, so o1 comes first. Weights with the same integer
            // value fall through to the ATC key.
            if (o1.getPeso().intValue() != o2.getPeso().intValue())
                return o1.getPeso().intValue() - o2.getPeso().intValue();
            // Products with no ATC sort before products that have one. When both lack it, the
            // comparison moves on to cost.
            if (o1.getProdottoBase().getAtc() == null) {
                if (o2.getProdottoBase().getAtc() != null)
                    return -1;
            } else {
                if (o2.getProdottoBase().getAtc() == null)
                    return 1;
                // ATC descriptions are compared without regard to case.
                int confrontoAtc = o1.getProdottoBase().getAtc().getDescrizione().compareToIgnoreCase(
                    o2.getProdottoBase().getAtc().getDescrizione());
                if (confrontoAtc != 0)
                    return confrontoAtc;
            }
            // Costs come from costoTerapia. A null cost sorts before any known cost, and known
            // costs sort cheapest first.
            Double costo1 = PosologiaMediaManager.costoTerapia(o1);
            Double costo2 = PosologiaMediaManager.costoTerapia(o2);
            if (costo1 == null) {
                if (costo2 != null)
                    return -1;
            } else if (costo2 == null) {
                return 1;
            } else if (costo1 < costo2) {
                return -1;
            } else if (costo1 > costo2) {
                return 1;
            }
            // Final tie-break: base product description, compared without regard to case.
            return o1.getProdottoBase().getDescrizione().compareToIgnoreCase(o2.getProdottoBase().getDescrizione());
        }
    }

    public PosologiaMediaManager() {
        super(PosologiaMedia.class, PosologiaMediaTO.class);
    }

    public PosologiaMediaManager(PosologiaMedia posologiaMedia) {
        super(PosologiaMedia.class, PosologiaMediaTO.class, posologiaMedia);
    }

    @Override
    protected void createService() {
        // Each manager gets its own new service instance.
        service = new PosologiaMediaService();
    }

    @Override
    protected PosologiaMediaService getService() {
        return (PosologiaMediaService) service;
    }

    public List<PosologiaMedia> get(Prodotto prodotto) {
        try {
            return getService().load(prodotto);
        } catch (Exception e) {
            return null;
        }
    }

    public List<PosologiaMedia> get(IndicazioneTerapeutica indicazioneTerapeutica) {
        try {
            List<PosologiaMedia> l = getService().load(indicazioneTerapeutica);
            // Sorts the returned list in place. If load throws, or the list cannot be sorted, the
            // method returns null.
            Collections.sort(l, new PosologiaMediaComparator());
            return l;
        } catch (Exception e) {
            return null;
        }
    }

    public List<IndicazioneTerapeutica> getIndicazioniTerapeutiche(Prodotto prodotto) {
        try {
            return getService().loadIndicazioniTerapeutiche(prodotto);
        } catch (Exception e) {
            return null;
        }
    }

    public List<IndicazioneTerapeutica> getIndicazioniTerapeutiche(String descrizione) {
        try {
            return getService().loadIndicazioniTerapeutiche(descrizione);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works out the number of whole packs needed as ceil(durata × unitaDie / numeroUnita) and
     * multiplies it by the pack price. For example, 10 days at 2 units a day with 14 units per
     * pack gives 20/14 ≈ 1.43, so 2 packs are needed, costing 2 × prezzo. It returns null when the
     * duration, pack size or price is missing, or when the pack size is zero, which would
     * otherwise be a division by zero.
     */
    private static Double costoTerapiaNonContinuativa(PosologiaMedia posologiaMedia) {
        if (posologiaMedia.getDurata() == null
            || posologiaMedia.getProdottoBase().getNumeroUnita() == null
            || posologiaMedia.getProdottoBase().getNumeroUnita().doubleValue() == 0
            || posologiaMedia.getProdottoBase().getPrezzo() == null)
            return null;
        return Math.ceil(posologiaMedia.getDurata().doubleValue() * posologiaMedia.getUnitaDie()
            / posologiaMedia.getProdottoBase().getNumeroUnita().doubleValue())
            * posologiaMedia.getProdottoBase().getPrezzo();
    }

    /**
     * Cost per day is price / numeroUnita × unitaDie. For example, a price of 7.0 with 14 units
     * and 2 units a day gives 0.5 × 2 = 1.0. A missing price, a missing pack size or a pack size
     * of zero gives null.
     */
    private static Double costoGiornaliero(PosologiaMedia posologiaMedia) {
        if ((posologiaMedia.getProdottoBase().getPrezzo() == null)
            || (posologiaMedia.getProdottoBase().getNumeroUnita() == null)
            || (posologiaMedia.getProdottoBase().getNumeroUnita().doubleValue() == 0))
            return null;
        return ((posologiaMedia.getProdottoBase().getPrezzo()
             / posologiaMedia.getProdottoBase().getNumeroUnita().doubleValue()) * posologiaMedia
            .getUnitaDie());
    }

    /**
     * A null duration marks an ongoing therapy and returns the daily cost; any set duration
     * returns the cost of the whole course.
     */
    public static Double costoTerapia(PosologiaMedia posologiaMedia) {
        if (posologiaMedia.getDurata() == null)
            return costoGiornaliero(posologiaMedia);
        return costoTerapiaNonContinuativa(posologiaMedia);
    }

	@Deprecated
    public static class UpdateManager extends ManagerFiller<PosologiaMedia, PosologiaMediaTO> {

        public UpdateManager() {
            super(PosologiaMedia.class, PosologiaMediaTO.class);
        }

        public UpdateManager(PosologiaMedia posologiaMedia) {
            super(PosologiaMedia.class, PosologiaMediaTO.class, posologiaMedia);
        }

        @Override
        protected void validate() throws Exception {
            // Both references must be set; nothing else is checked here.
            if (getTO().getPosologia() == null)
                throw new Exception("Posologia obbligatoria");
            if (getTO().getProdottoBase() == null)
                throw new Exception("Prodotto obbligatorio");
        }
    }
}
