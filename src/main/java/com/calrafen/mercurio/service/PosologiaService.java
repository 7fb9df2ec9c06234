/*
 * Looks up Posologia records through JDOQL queries and assigns new numeric ids for them. Each
 * finder gets a fresh Query from PersistenceManagerProvider, declares imports, parameters and a
 * filter as strings, and copies the result into an ArrayList. Most finders sort by ordinamento and
 * then descrizione. Overloads that take a list of UnitaSomministrazione narrow the match to those
 * units, and some of them fall back to records with no unit when the list is null or empty. Alias
 * searches either use an exact JDOQL alias match or load every record and filter by prefix in
 * memory.
 */
package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.UnitaSomministrazione;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.Query;

public class PosologiaService extends ServiceRW<Posologia> {
    
    /**
     * Lowest id newId hands out; existing ids below this value are ignored when computing the next
     * one.
     */
    private static final Integer ID = 100000;
    
    public PosologiaService() {
        super(Posologia.class);
    }
    
    /**
     * Exact match on codice, so a partial code returns nothing; an unknown code gives an empty
     * list.
     */
    public List<Posologia> loadByCodice(String codice) throws Exception {
        ArrayList<Posologia> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String cod");
            query.setFilter("codice == cod");
            query.setOrdering("ordinamento ascending, descrizione ascending");
            // The copy gives callers a plain ArrayList instead of the query's own result
            // collection.
            Collection<Posologia> c = (Collection<Posologia>) query.execute(codice);
            l = new ArrayList<Posologia>(c);
        } catch (Exception e) {
            getLogger().error("loadByCodice(String)", e);
            throw e;
        }
        return l;
    }
    
    /**
     * A non-empty unit list restricts the match to records whose unitaSomministrazione is in it; a
     * null or empty list matches only records that have no unit.
     */
    public List<Posologia> loadByCodice(String codice, List<UnitaSomministrazione> unitaSomministrazione) throws Exception {
        ArrayList<Posologia> l = null;
        try {
            List list = new ArrayList();
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.setOrdering("ordinamento ascending, descrizione ascending");
            
            String imports = "import java.lang.String";
            String parameters = "String cod";
            String filter = "codice == cod";
            
            // Values in the list must follow the order of the declared parameters, because
            // executeWithArray binds them by position: codice first, then the unit list.
            list.add(codice);
            if (unitaSomministrazione != null && !unitaSomministrazione.isEmpty()) {
                imports += "; import java.util.List";
                parameters += ", List unita";
                filter += " && unita.contains(unitaSomministrazione)";
                list.add(unitaSomministrazione);
            } else {
                // Example: codice "X" with an empty list gives the filter "codice == cod &&
                // unitaSomministrazione == null".
                filter += " && unitaSomministrazione == null";
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            
            Collection<Posologia> c = (Collection<Posologia>) query.executeWithArray(list.toArray());
            l = new ArrayList<Posologia>(c);
        } catch (Exception e) {
            getLogger().error("loadByCodice(String,List<UnitaSomministrazione>)", e);
            throw e;
        }
        return l;
    }
    
    /**
     * indexOf(desc) >= 0 is a case-sensitive substring match; for example "compressa" matches "1
     * compressa al giorno".
     */
    public List<Posologia> loadByDescrizione(String descrizione) throws Exception {
        ArrayList<Posologia> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.declareImports("import java.lang.String");
            query.declareParameters("String desc");
            query.setFilter("descrizione.indexOf(desc) >= 0");
            query.setOrdering("ordinamento ascending, descrizione ascending");
            // descrizione must not be null, since it is trimmed before binding.
            Collection<Posologia> c = (Collection<Posologia>) query.execute(descrizione.trim());
            l = new ArrayList<Posologia>(c);
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String)", e);
            throw e;
        }
        return l;
    }
    
    /**
     * Same unit rule as the list overload of loadByCodice. The two branches declare different
     * parameter sets, so each calls execute with its own argument count.
     */
    public List<Posologia> loadByDescrizione(String descrizione, List<UnitaSomministrazione> unitaSomministrazione) throws Exception {
        ArrayList<Posologia> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.setOrdering("ordinamento ascending, descrizione ascending");
            Collection<Posologia> c = null;
            if (unitaSomministrazione != null && unitaSomministrazione.size() != 0) {
                query.declareImports("import java.lang.String; import java.util.List");
                query.declareParameters("String desc, List unita");
                query.setFilter(
                        "descrizione.indexOf(desc) >= 0 "
                                + "&& unita.contains(unitaSomministrazione)");
                c = (Collection<Posologia>) query.execute(descrizione.trim(), unitaSomministrazione);
            } else {
                query.declareImports("import java.lang.String");
                query.declareParameters("String desc");
                query.setFilter(
                        "descrizione.indexOf(desc) >= 0 "
                                + "&& unitaSomministrazione == null");
                c = (Collection<Posologia>) query.execute(descrizione.trim());
            }
            l = new ArrayList<Posologia>(c);
        } catch (Exception e) {
            getLogger().error("loadByDescrizione(String,List<UnitaSomministrazione>)", e);
            throw e;
        }
        return l;
    }
    
    /**
     * Requires an exact, case-sensitive equality on the trimmed description together with the
     * given unit.
     */
    public Posologia loadByDescrizioneUnitaSomministrazione(String descrizione,
                                                            UnitaSomministrazione unitaSomministrazione) throws Exception {
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.declareImports(
                    "import java.lang.String; import com.calrafen.mercurio.model.UnitaSomministrazione");
            query.declareParameters("String desc, UnitaSomministrazione unita");
            query.setFilter("descrizione == desc && unitaSomministrazione == unita");
            Collection<Posologia> c = (Collection<Posologia>) query.execute(descrizione.trim(), unitaSomministrazione);
            // No ordering is set, so if several records match, which one comes back is not fixed;
            // no match gives null.
            return c != null && !c.isEmpty() ? c.iterator().next() : null;
        } catch (Exception e) {
            getLogger().error("loadByDescrizioneUnitaSomministrazione(String, UnitaSomministrazione)", e);
            throw e;
        }
    }
    
    /**
     * With iniziaPer false, alias.contains(str) tests whether the trimmed text is one of the
     * record's aliases. With iniziaPer true, every Posologia is loaded and filtered in memory by
     * alias prefix.
     */
    public List<Posologia> loadByAlias(String alias,
                                       boolean iniziaPer) throws Exception {
        ArrayList<Posologia> l = null;
        try {
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.setOrdering("ordinamento ascending, descrizione ascending");
            
            Collection<Posologia> c = null;
            if (iniziaPer) {
                // No filter here: the prefix test below runs on the full, ordered table.
                c = (Collection<Posologia>) query.execute();
            } else {
                query.declareImports("import java.lang.String");
                query.declareParameters("String str");
                query.setFilter("alias.contains(str)");
                c = (Collection<Posologia>) query.execute(alias.trim());
            }
            l = new ArrayList<Posologia>(c);
            
            if (iniziaPer) {
                alias = alias.toLowerCase();
                ArrayList<Posologia> lTmp = new ArrayList<Posologia>();
                for (Posologia posologia : l) {
                    if (posologia.getAlias() != null) {
                        for (String s : posologia.getAlias()) {
                            // Case-insensitive prefix test. The lTmp.contains check keeps a record
                            // from being added twice when several of its aliases match, for
                            // example "tachi" against both "Tachipirina" and "tachi 500". Order
                            // from the query is preserved.
                            if (s.toLowerCase().startsWith(alias) && !lTmp.contains(posologia)) {
                                lTmp.add(posologia);
                            }
                        }
                    }
                }
                l = lTmp;
            }
        } catch (Exception e) {
            getLogger().error("loadByAlias(String,boolean)", e);
            throw e;
        }
        return l;
    }
    
    /**
     * Builds the query from optional pieces. The alias test is added only when iniziaPer is false,
     * and the unit test only for a non-empty list. Unlike loadByCodice, an empty unit list adds no
     * unit condition at all.
     */
    public List<Posologia> loadByAlias(String alias,
                                       List<UnitaSomministrazione> unitaSomministrazione,
                                       boolean iniziaPer) throws Exception {
        ArrayList<Posologia> l = null;
        try {
            List list = new ArrayList();
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.setOrdering("ordinamento ascending, descrizione ascending");
            
            String imports = "";
            String parameters = "";
            String filter = "";
            
            if (!iniziaPer) {
                // Each piece is prefixed with a separator only when something is already present,
                // so the strings never start with a separator.
                imports += (imports.equals("") ? "" : "; ") + "import java.lang.String";
                parameters += (parameters.equals("") ? "" : ", ") + "String str";
                filter += (filter.equals("") ? "" : "&& ") + "alias.contains(str)";
                list.add(alias.trim());
            }
            if (unitaSomministrazione != null && !unitaSomministrazione.isEmpty()) {
                imports += (imports.equals("") ? "" : "; ") + "import java.util.List";
                parameters += (parameters.equals("") ? "" : ", ") + "List unita";
                filter += (filter.equals("") ? "" : "&& ") + "unita.contains(unitaSomministrazione)";
                // Argument list order matches the order in which parameters were appended: alias
                // text, then unit list.
                list.add(unitaSomministrazione);
            }
            query.declareImports(imports);
            query.declareParameters(parameters);
            query.setFilter(filter);
            
            Collection<Posologia> c = (Collection<Posologia>) query.executeWithArray(list.toArray());
            l = new ArrayList<Posologia>(c);
            
            // Prefix filtering runs on the rows already narrowed by unit, if a unit list was
            // given.
            if (iniziaPer) {
                alias = alias.toLowerCase();
                ArrayList<Posologia> lTmp = new ArrayList<Posologia>();
                for (Posologia posologia : l) {
                    if (posologia.getAlias() != null) {
                        for (String s : posologia.getAlias()) {
                            if (s.toLowerCase().startsWith(alias) && !lTmp.contains(posologia)) {
                                lTmp.add(posologia);
                            }
                        }
                    }
                }
                l = lTmp;
            }
        } catch (Exception e) {
            getLogger().error("loadByAlias(String,List<UnitaSomministrazione>,boolean)", e);
            throw e;
        }
        return l;
    }
    
    /*
     * Metodi per gestire l'id
     */
    public Integer newId() throws Exception {
        try {
            // Finds the largest id at or above ID and returns it plus one, or ID when there is
            // none. For example, a largest id of 100041 gives 100042, and a table whose ids are
            // all below 100000 gives 100000.
            Query query = PersistenceManagerProvider.getInstance().newQuery(Posologia.class);
            query.declareImports("import " + Integer.class.getCanonicalName());
            query.declareParameters(Integer.class.getSimpleName() + " i");
            query.setFilter("id >= i");
            query.setOrdering("id descending");
            query.setResult("id");
            // The descending order with a range of 0 to 1 fetches only the single highest id
            // instead of every row.
            query.setRange(0, 1);
            Collection<Integer> c = (Collection<Integer>) query.execute(ID);
            if (c == null || c.isEmpty()) {
                return ID;
            } else {
                return c.iterator().next() + 1;
            }
        } catch (Exception e) {
            getLogger().error("newId()", e);
            throw e;
        }
    }
    
}
