package com.calrafen.mercurio.service;

import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.Visita;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.jdo.Query;

/**
 * Service che gestisce l'accesso al database per l'entità {@link Visita}.
 */
public class VisitaService extends ServiceWithCodiceRW<Visita> {

  /**
   * Crea un'istanza del service.
   */
  public VisitaService() {
    super(Visita.class);
  }

  /**
   * Restituisce la lista delle visite del paziente specificato effettuate dal medico specificato nell'istante di tempo
   * specificato.
   * 
   * @param dataVisita data della visita.
   * @param pazienteVisitato Paziente visitato.
   * @param medicoVisitante medico visitante.
   * @return Lista contenente le visite richieste.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  public List<Visita> loadByDataPazienteMedico(Date dataVisita, Paziente pazienteVisitato, AnagraficaMedico medicoVisitante)
      throws Exception {

    // data
    GregorianCalendar gc = new GregorianCalendar();
    // Dropping milliseconds and adding one second gives a one-second window, start included and
    // end excluded. For example, 10:15:30.750 searches from 10:15:30.000 up to, but not including,
    // 10:15:31.000. A null dataVisita throws NullPointerException before any query.
    gc.setTime(dataVisita);
    gc.set(Calendar.MILLISECOND, 0);
    Date pocoPrima = gc.getTime();
    gc.add(Calendar.SECOND, 1);
    Date pocoDopo = gc.getTime();

    List<Visita> l = null;
    try {
      Query query = PersistenceManagerProvider.getInstance().newQuery(Visita.class);
      query.declareImports(
          "import java.util.Date; import com.calrafen.mercurio.model.Paziente; import com.calrafen.mercurio.model.AnagraficaMedico");
      query.declareParameters("Date datpri, Date datdop, Paziente paz, AnagraficaMedico med");
      query.setFilter(
          "data >= datpri && data < datdop && medico == med && paziente == paz");
      @SuppressWarnings("rawtypes")
      Collection c = (Collection) query.executeWithArray(new Object[] { pocoPrima, pocoDopo, pazienteVisitato, medicoVisitante });
      l = new ArrayList<Visita>(c);
    } catch (Exception e) {
      getLogger().error("loadByDataPazienteMedico(Date,Paziente,AnagraficaMedico)", e); //$NON-NLS-1$
      throw e;
    }
    return l;
  }

  /**
   * Restituisce la collezione delle visite tali che la data di ultima modifica è compresa tra quelle specificate, per i pazienti
   * che hanno un codice fiscale.
   * 
   * @param daDataUltimaModifica Start date: sono estratte le modifiche maggiori o uguali
   * @param aDataUltimaModifica End date: sono estratte le modifiche minori
   * @return Collezione contenente le visite richieste.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  @SuppressWarnings("unchecked")
  public Collection<Visita> loadToExport(Date daDataUltimaModifica, Date aDataUltimaModifica) throws Exception {
    try {
      Query query = PersistenceManagerProvider.getInstance().newQuery(Visita.class);
      query.declareImports("import java.util.Date; import " + PazienteCodiceFiscale.class.getCanonicalName());
      query.declareParameters("Date daDat, Date aDat");
      query.declareVariables(PazienteCodiceFiscale.class.getSimpleName() + " pazCodFis");
      // The unbound variable pazCodFis keeps only visits whose patient has at least one
      // PazienteCodiceFiscale row. The range includes the start date and excludes the end date.
      query.setFilter("dataUltimaModifica >= daDat && dataUltimaModifica < aDat && pazCodFis.paziente == paziente");
      return (Collection<Visita>) query.execute(daDataUltimaModifica, aDataUltimaModifica);
    } catch (Exception e) {
      getLogger().error("loadToExport(Date,Date)", e); //$NON-NLS-1$
      throw e;
    }
  }

  /**
   * Restituisce le visite effettuate da un medico a partire da una data.
   * 
   * @param medico medico di cui si vogliono le visite.
   * @param daData limite inferiore (eventuale).
   * @param aData limite superiore (eventuale).
   * @param mieiVisitatiDaAltri se true sono restituite solo le visite di propri pazienti fatte da altri medici.
   * @return Lista contenente le visite richieste.
   * @throws Exception Eccezione sollevata in caso di errore.
   */
  @SuppressWarnings("unchecked")
  public List<Visita> loadByMedicoDaDataAData(AnagraficaMedico medico, Date daData, Date aData, boolean mieiVisitatiDaAltri)
      throws Exception {
    ArrayList<Visita> l = null;
    try {
      List list = new ArrayList();

      Query query = PersistenceManagerProvider.getInstance().newQuery(Visita.class);
      query.setOrdering("data ascending, paziente.cognome ascending, paziente.nome ascending"); //$NON-NLS-1$

      String imports = "import com.calrafen.mercurio.model.AnagraficaMedico";
      String parameters = "AnagraficaMedico med";
      // With mieiVisitatiDaAltri, the query selects visits to this doctor's own patients made by
      // other doctors. Otherwise it selects the visits this doctor made.
      String filter = mieiVisitatiDaAltri ? "medico != med && paziente.medico == med" : "medico == med";
      list.add(medico);
      if (daData != null) {
        // The Date import is added only once, even when both bounds are given.
        imports += imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date";
        parameters += ", Date daDat";
        filter += " && data >= daDat";
        // Values are added to list in the same order as the parameters: med, daDat, aDat. A null
        // bound drops both its parameter and its filter clause. With both dates, parameters reads
        // "AnagraficaMedico med, Date daDat, Date aDat".
        list.add(daData);
      }
      if (aData != null) {
        imports += imports.indexOf("import java.util.Date") >= 0 ? "" : "; import java.util.Date";
        parameters += ", Date aDat";
        // The upper bound is excluded, matching the other date ranges in this service.
        filter += " && data < aDat";
        list.add(aData);
      }

      query.declareImports(imports);
      query.declareParameters(parameters);
      query.setFilter(filter);
      Collection<Visita> c = (Collection<Visita>) query.executeWithArray(list.toArray());
      l = new ArrayList<Visita>(c);
    } catch (Exception e) {
      getLogger().error("loadByMedicoDaDataAData(AnagraficaMedico,Date,Date)", e);
      throw e;
    }
    return l;
  }
}
