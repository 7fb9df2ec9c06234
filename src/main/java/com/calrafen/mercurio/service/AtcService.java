/*
 * Searches Atc codes by code or description and builds the code sets used for allergy matching.
 * The allergy methods collect starting codes, either from products sharing an active principle or
 * from a code or description search. They widen them with ancestors, found by cutting each code to
 * fixed prefix lengths and loading the prefix, and, for products, with descendants found by prefix
 * queries. Results are merged in code-sorted sets, so duplicates collapse and the lists come back
 * ordered by code.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.jdo.Query;

public class AtcService extends ServiceWithCodiceRO<Atc> {

    /**
     * Orders codes ignoring case, so a prefix sorts before its extensions ("N02B" before "N02BE"),
     * which the sorted loadSons relies on; sets using it keep one entry per code ignoring case.
     */
    static class AtcComparatorByCodice implements Comparator<Atc> {

	@Override
	public int compare(Atc o1, Atc o2) {
	    return o1.getCodice().compareToIgnoreCase(o2.getCodice());
	}

    }

    // ordinate dal popolare al più specifico
    private static final int[] lunghezzeAtcPerAllergia = { 4, 5, 7 };

    public AtcService() {
	super(Atc.class);
    }

    /**
     * The argument is trimmed and uppercased and the filter uppercases both fields, so rows whose
     * description contains it or whose code starts with it match in any case; results are sorted
     * by description.
     */
    public List<Atc> loadByCodiceDescrizione(String s) throws Exception {
	ArrayList<Atc> l = null;
	try {
	    Query query = PersistenceManagerProvider.getInstance().newQuery(Atc.class);
	    query.declareImports("import java.lang.String"); //$NON-NLS-1$
	    query.declareParameters("String s"); //$NON-NLS-1$
	    query.setFilter("descrizione.toUpperCase().indexOf(s) >= 0 || codice.toUpperCase().startsWith(s)"); //$NON-NLS-1$
	    query.setOrdering("descrizione ascending");
	    Collection<Atc> c = (Collection<Atc>) query.execute(s.trim().toUpperCase());
	    l = new ArrayList<Atc>(c);
	    return l;
	} catch (Exception e) {
	    getLogger().error("loadByCodiceDescrizione(String)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    /**
     * The code must equal the argument exactly as passed, untrimmed and with its case, while the
     * description is matched on the trimmed uppercased copy; execute binds s and d in declared
     * order.
     */
    @SuppressWarnings("unchecked")
    private Collection<Atc> loadByCodiceEsattoDescrizione(String s) throws Exception {
	try {
	    Query query = PersistenceManagerProvider.getInstance().newQuery(Atc.class);
	    query.declareImports("import java.lang.String"); //$NON-NLS-1$
	    query.declareParameters("String s, String d"); //$NON-NLS-1$
	    query.setFilter("descrizione.toUpperCase().indexOf(d) >= 0 || codice == s"); //$NON-NLS-1$
	    return (Collection<Atc>) query.execute(s, s.trim().toUpperCase());
	} catch (Exception e) {
	    getLogger().error("loadByCodiceDescrizione(String)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    @SuppressWarnings("unchecked")
    private Collection<Atc> loadByDescrizione(String s) throws Exception {
	try {
	    Query query = PersistenceManagerProvider.getInstance().newQuery(Atc.class);
	    query.declareImports("import java.lang.String"); //$NON-NLS-1$
	    query.declareParameters("String s"); //$NON-NLS-1$
	    query.setFilter("descrizione.toUpperCase().indexOf(s) >= 0"); //$NON-NLS-1$
	    return (Collection<Atc>) query.execute(s.trim().toUpperCase());
	} catch (Exception e) {
	    getLogger().error("loadByDescrizione(String)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    /**
     * Collects the distinct non-null Atc of the products; a null collection yields an empty set.
     */
    private Collection<Atc> loadByProdotti(Collection<ProdottoBase> prodottiBase) throws Exception {
	try {
	    HashSet<Atc> result = new HashSet<Atc>();
	    if (prodottiBase != null) {
		for (ProdottoBase prodottoBase : prodottiBase) {
		    if (prodottoBase.getAtc() != null) {
			result.add(prodottoBase.getAtc());
		    }
		}
	    }
	    return result;
	} catch (Exception e) {
	    getLogger().error("loadByProdotti(Collection<ProdottoBase>)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    /**
     * Ancestors come from cutting the code to each length in lunghezzeAtcPerAllergia shorter than
     * it and loading that prefix; missing ones are skipped. For "N02BE01" it loads "N02B" and
     * "N02BE"; 7 is not shorter, so the code itself is not added.
     */
    private Collection<Atc> loadParents(Atc atc) throws Exception {
	try {
	    if (atc == null) {
		throw new NullPointerException();
	    }
	    HashSet<Atc> result = new HashSet<Atc>();
	    for (int length : lunghezzeAtcPerAllergia) {
		if (atc.getCodice().length() > length) {
		    Atc toAdd = loadByCodice(atc.getCodice().substring(0, length));
		    if (toAdd != null) {
			result.add(toAdd);
		    }
		}
	    }
	    return result;
	} catch (Exception e) {
	    getLogger().error("loadParents(Atc)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    private Collection<Atc> loadParents(Collection<Atc> atcs) throws Exception {
	try {
	    HashSet<Atc> result = new HashSet<Atc>();
	    for (Atc atc : atcs) {
		result.addAll(loadParents(atc));
	    }
	    return result;
	} catch (Exception e) {
	    getLogger().error("loadParents(Collection<Atc>)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    /**
     * Returns every Atc whose code starts with the given code, the given one included.
     */
    @SuppressWarnings("unchecked")
    private Collection<Atc> loadSons(Atc atc) throws Exception {
	try {
	    Query query = PersistenceManagerProvider.getInstance().newQuery(Atc.class);
	    query.declareImports("import java.lang.String"); //$NON-NLS-1$
	    query.declareParameters("String s"); //$NON-NLS-1$
	    query.setFilter("codice.startsWith(s)"); //$NON-NLS-1$
	    return (Collection<Atc>) query.execute(atc.getCodice());
	} catch (Exception e) {
	    getLogger().error("loadSons(Atc)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    // deve essere invocato su una collection ordinata in ordine crescente di codice
    private Set<Atc> loadSons(SortedSet<Atc> atcs) throws Exception {
	try {
	    HashSet<Atc> result = new HashSet<Atc>();
	    if (atcs.isEmpty()) {
		return result;
	    }
	    Iterator<Atc> atcIterator = atcs.iterator();
	    Atc capo = atcIterator.next();
	    result.addAll(loadSons(capo));
	    // In code order, an entry starting with the current head's code is already among the
	    // head's sons and is skipped; only a new head triggers a query. Sorted {"N02", "N02B",
	    // "R05"} queries "N02" and "R05" only.
	    while (atcIterator.hasNext()) {
		Atc atc = atcIterator.next();
		if (!atc.getCodice().startsWith(capo.getCodice())) {
		    capo = atc;
		    result.addAll(loadSons(capo));
		}
	    }
	    return result;
	} catch (Exception e) {
	    getLogger().error("loadSons(SortedSet<Atc>)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    public Set<Atc> loadSons(Collection<Atc> atcs) throws Exception {
	// Sorting first is what lets the private overload skip codes already covered by an earlier
	// prefix.
	SortedSet<Atc> sortedAtcs = new TreeSet<Atc>(new AtcComparatorByCodice());
	sortedAtcs.addAll(atcs);
	return loadSons(sortedAtcs);
    }

    /**
     * Starts from the Atc of products sharing the active principle (only for ProdottoBase) and
     * those whose description contains the product's Atc description, then adds ancestors and
     * finally the sons of everything gathered.
     */
    public List<Atc> loadByProdottoForAllergia(Prodotto prodotto) throws Exception {
	try {
	    HashSet<Atc> retrieved = new HashSet<Atc>();
	    Collection<Atc> atcs;
	    if (prodotto instanceof ProdottoBase) {
		atcs = loadByProdotti(Services.prodottoBaseService.loadAttiviConStessoPrincipioAttivoMolecole((ProdottoBase) prodotto));
		if (atcs != null) {
		    retrieved.addAll(atcs);
		}
	    }
	    if (prodotto.getAtc() != null) {
		atcs = loadByDescrizione(prodotto.getAtc().getDescrizione());
		if (atcs != null) {
		    retrieved.addAll(atcs);
		}
	    }
	    TreeSet<Atc> result = new TreeSet<Atc>(new AtcComparatorByCodice());
	    result.addAll(retrieved);
	    atcs = loadParents(retrieved);
	    if (atcs != null) {
		result.addAll(atcs);
	    }
	    // result is a TreeSet, so the SortedSet overload is called. Since ancestors are included,
	    // their sons widen the set: a product coded "N02BE01" brings in every code starting with
	    // "N02B".
	    atcs = loadSons(result);
	    if (atcs != null) {
		result.addAll(atcs);
	    }
	    return new ArrayList<Atc>(result);
	} catch (Exception e) {
	    getLogger().error("loadByProdottoForAllergia(Prodotto)", e); //$NON-NLS-1$
	    throw e;
	}
    }

    /**
     * Adds only ancestors to the exact code or description matches, not sons, and returns them
     * sorted by code.
     */
    public List<Atc> loadByCodiceDescrizioneForAllergia(String descrizione) throws Exception {
	try {
	    HashSet<Atc> retrieved = new HashSet<Atc>(loadByCodiceEsattoDescrizione(descrizione));
	    TreeSet<Atc> result = new TreeSet<Atc>(new AtcComparatorByCodice());
	    result.addAll(retrieved);
	    result.addAll(loadParents(retrieved));
	    return new ArrayList<Atc>(result);
	} catch (Exception e) {
	    getLogger().error("loadByDescrizioneForAllergia(String)", e); //$NON-NLS-1$
	    throw e;
	}
    }

}
