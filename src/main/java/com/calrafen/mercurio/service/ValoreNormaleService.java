package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.ValoreNormale;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.jdo.JDOHelper;
import javax.jdo.Query;

/**
 * Service che gestisce l'accesso al database per le entità {@link ValoreNormale}.
 */
public class ValoreNormaleService extends ServiceRW<ValoreNormale> {

  /**
   * Crea un'istanza del service
   */
  public ValoreNormaleService() {
    super(ValoreNormale.class);
  }

  /**
   * Restituisce la collezione di {@link ValoreNormale}li dell'accertamento specificato
   * 
   * @param accertamento Accertamento di cui si vogliono i valori normali.
   * @return Collezione contenente i valori normali richiesti.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  @SuppressWarnings("unchecked")
  public Collection<ValoreNormale> loadByAccertamento(Accertamento accertamento) throws Exception {
    try {
      // A null or not yet persisted accertamento gets an empty, modifiable list and no query is
      // run.
      if (!JDOHelper.isPersistent(accertamento)) {
        return new ArrayList<ValoreNormale>();
      }

      // Every clause is appended with its separator in front. The leading separator is cut off by
      // substring before use, so ", Accertamento acc" becomes "Accertamento acc".
      final String and = " && ", virgola = ", ", puntoVirgola = "; ";
      String imports = "", parameters = "", filter = "";
      List<Object> list = new ArrayList<Object>();

      // parametro per Accertamento
      String acc = "acc";
      if (!imports.contains("import " + Accertamento.class.getCanonicalName())) {
        imports += puntoVirgola + "import " + Accertamento.class.getCanonicalName();
      }
      parameters += virgola + Accertamento.class.getSimpleName() + " " + acc;
      filter += and + "accertamento == " + acc;
      list.add(accertamento);

      // esegue la query
      javax.jdo.Query query = PersistenceManagerProvider.getInstance().newQuery(ValoreNormale.class);
      if (list.isEmpty()) {
        return (Collection<ValoreNormale>) query.execute();
      }
      // The imports string begins with "; ", which substring removes, leaving just the import of
      // Accertamento.
      query.declareImports(imports.substring(puntoVirgola.length()));
      query.declareParameters(parameters.substring(virgola.length()));
      query.setFilter(filter.substring(and.length()));
      // The array values must follow the declared parameter order. The query result is returned
      // directly, not copied into a new list as other services do.
      return (Collection<ValoreNormale>) query.executeWithArray(list.toArray());

    } catch (Exception e) {
      getLogger().error("loadByAccertamento(Accertamento)", e); //$NON-NLS-1$
      throw e;
    }
  }

  /**
   * Restituisce la collezione di {@link ValoreNormale}li del dettaglio dell'accertamento specificato
   * 
   * @param accertamentoDettaglio Dettaglio dell'accertamento di cui si vogliono i valori normali.
   * @return Collezione contenente i valori normali richiesti.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  @SuppressWarnings("unchecked")
  public Collection<ValoreNormale> loadByAccertamentoDettaglio(AccertamentoDettaglio accertamentoDettaglio) throws Exception {
    try {
      // A null or not yet persisted dettaglio gets an empty, modifiable list and no query is run.
      if (!JDOHelper.isPersistent(accertamentoDettaglio)) {
        return new ArrayList<ValoreNormale>();
      }

      final String and = " && ", virgola = ", ", puntoVirgola = "; ";
      String imports = "", parameters = "", filter = "";
      List<Object> list = new ArrayList<Object>();

      // parametro per AccertamentoDettaglio
      String accdet = "accdet";
      if (!imports.contains("import " + AccertamentoDettaglio.class.getCanonicalName())) {
        imports += puntoVirgola + "import " + AccertamentoDettaglio.class.getCanonicalName();
      }
      // The same separator-prefix scheme as above: ", AccertamentoDettaglio accdet" becomes
      // "AccertamentoDettaglio accdet" once the leading separator is cut.
      parameters += virgola + AccertamentoDettaglio.class.getSimpleName() + " " + accdet;
      filter += and + "accertamentoDettaglio == " + accdet;
      list.add(accertamentoDettaglio);

      // esegue la query
      javax.jdo.Query query = PersistenceManagerProvider.getInstance().newQuery(ValoreNormale.class);
      if (list.isEmpty()) {
        return (Collection<ValoreNormale>) query.execute();
      }
      query.declareImports(imports.substring(puntoVirgola.length()));
      query.declareParameters(parameters.substring(virgola.length()));
      query.setFilter(filter.substring(and.length()));
      // The array values must follow the declared parameter order. The query result is returned
      // directly, not copied into a list.
      return (Collection<ValoreNormale>) query.executeWithArray(list.toArray());

    } catch (Exception e) {
      getLogger().error("loadByAccertamentoDettaglio(AccertamentoDettaglio)", e); //$NON-NLS-1$
      throw e;
    }
  }
}
