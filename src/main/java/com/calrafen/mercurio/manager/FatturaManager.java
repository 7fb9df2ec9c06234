/*
 * Creates, validates, saves, deletes and prints invoices together with their lines. Each line is
 * edited through its own manager in the righe list. The list is built from the model's lines when
 * an existing invoice is wrapped, and changed through addRiga and removeRiga. save() first assigns
 * a number from the register if the invoice has none. It then deletes model lines that no longer
 * have a manager, saves every remaining line, and finally saves the invoice itself. The report
 * methods load data through the services, wrap it in helper data classes, and either print it or
 * return a JasperPrint.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.commons.enums.TipoFattura;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Fattura;
import com.calrafen.mercurio.model.FatturaRiga;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.FatturaService;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.FatturaRigaTO;
import com.calrafen.mercurio.to.FatturaTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaReport;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class FatturaManager extends ManagerRW<Fattura, FatturaTO> {
	/**
	 * Istanza statica condivisa
	 */
	public static final FatturaManager staticManager = new FatturaManager();
	/**
	 * Decimal places used when formatting currency amounts, for example by
	 * FatturaManager_DatiFattura for totals and VAT summary rows.
	 */
	public static final int CIFREDECIMALIVALUTA = 2;
	/**
	 * Decimal places used when formatting a VAT rate percentage.
	 */
	public static final int CIFREDECIMALIALIQUOTA = 0;
	public static final int CIFREDECIMALIQUANTITA = 0;

	/**
	 * Maps FATTURA and NOTADIACCREDITO to labels and any other type to null; getTipo() must not be
	 * null, because switching on a null enum throws NullPointerException.
	 */
	public static String descrizione(Fattura fattura) {
		switch (fattura.getTipo()) {
		case FATTURA:
			return "Ricevuta";
		case NOTADIACCREDITO:
			return "Nota di accredito";
		default:
			return null;
		}
	}

	/**
	 * Line managers that save() treats as authoritative: a line in the model's collection with no
	 * manager here whose model is the same object is deleted on save.
	 */
	private List<ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO>> righe = new ArrayList<ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO>>();

	/**
	 * Used only to build staticManager, which has no visit or type set.
	 */
	private FatturaManager() {
		super(Fattura.class, FatturaTO.class);
	}

	public FatturaManager(Visita visita, TipoFattura tipo) {
		super(Fattura.class, FatturaTO.class);
		getTO().setVisita(visita);
		getTO().setTipo(tipo);
	}

	/**
	 * Wraps each existing model line in a manager via FatturaRigaManagerProvider, so later edits
	 * and saves go through righe.
	 */
	public FatturaManager(Fattura model) {
		super(Fattura.class, FatturaTO.class, model);
		if (getMODEL().getRighe() != null) {
			for (FatturaRiga c : getMODEL().getRighe()) {
				righe.add(FatturaRigaManagerProvider.createManager(c));
			}
		}
	}

	@Override
	protected void validate() throws Exception {
		if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
			throw new Exception("Codice obbligatorio");
		}
		if (getTO().getVisita() == null) {
			throw new Exception("Visita obbligatoria");
		}
		if (getTO().getRegistro() == null) {
			throw new Exception("Registro obbligatorio");
		}
		if (getTO().getTipo() == null) {
			throw new Exception("Tipo obbligatorio");
		}

		for (ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO> c : righe) {
			c.valida();
		}
	}

	@Override
	protected void delete() throws Exception {
		for (ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO> c : righe) {
			c.delete();
		}
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// A number is assigned only on the first save. The year comes from the invoice date, and
		// getData() must not be null, because Calendar.setTime(null) throws. The register supplies
		// the next number for that year and is saved with that number and date as its latest,
		// before any line or invoice is written.
		if (getMODEL().getNumero() == null) {
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(getMODEL().getData());
			getMODEL().setAnno(gc.get(GregorianCalendar.YEAR));

			RegistroManager registroManager = new RegistroManager(getMODEL().getRegistro());
			getMODEL().setNumero(registroManager.getProssimoNumero(getMODEL().getAnno()));
			registroManager.getMODEL().setNumeroUltimaFattura(getMODEL().getNumero());
			registroManager.getMODEL().setDataUltimaFattura(getMODEL().getData());
			registroManager.save();
		}

		if (getMODEL().getRighe() != null) {
			// cancellazione di tutti i componenti che non appartengono più al
			// padre e che quindi devono essere cancellati dal db
			for (FatturaRiga m : getMODEL().getRighe().toArray(new FatturaRiga[getMODEL().getRighe().size()])) {
				boolean esiste = false;
				for (ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO> c : righe) {
					// Matches by object identity, not equals, so only the exact model instance
					// held by a manager counts as kept.
					if (c.getMODEL() == m) {
						esiste = true;
						break;
					}
				}
				if (!esiste) {
					FatturaRigaManagerProvider.createManager(m).delete();
				}
			}
		}

		// Guarantees a non-null line collection before the lines and the invoice are saved.
		if (getMODEL().getRighe() == null) {
			getMODEL().setRighe(new ArrayList<FatturaRiga>());
		}

		// Each line copies its TO into its model and is saved before super.save() writes the
		// invoice header.
		for (ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO> c : righe) {
			c.to2Model();
			c.save();
		}

		super.save();
	}

	@Override
	protected void createService() {
		// Uses the shared Services instance rather than creating a new service for each manager.
		service = Services.fatturaService;
	}

	@Override
	protected FatturaService getService() {
		return (FatturaService) service;
	}

	/**
	 * Every element of righe must be a FatturaRigaManager, otherwise toArray into this array type
	 * throws ArrayStoreException.
	 */
	public FatturaRigaManager[] getRighe() {
		return righe.toArray(new FatturaRigaManager[righe.size()]);
	}

	/**
	 * Duplicate managers (by equals) are ignored, so adding the same manager twice keeps one
	 * entry.
	 */
	public void addRiga(ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO> fatturaRigaManager) {
		if (!righe.contains(fatturaRigaManager)) {
			righe.add(fatturaRigaManager);
		}
	}

	/**
	 * A manager not in the list is silently ignored.
	 */
	public void removeRiga(ManagerRW<? extends FatturaRiga, ? extends FatturaRigaTO> fatturaRigaManager) {
		if (righe.contains(fatturaRigaManager)) {
			righe.remove(fatturaRigaManager);
		}
	}

	/**
	 * Both dates are normalized with UtilitaDate.getDate, and the upper bound sent to the service
	 * is one day after aData. For example, a range ending on the 10th passes the 11th. A null
	 * aData is passed as null.
	 */
	public Collection<Fattura> getByMedicoRegistroDaDataAData(AnagraficaMedico medico, Registro registro, Date daData, Date aData) throws Exception {
		daData = UtilitaDate.getDate(daData);
		aData = UtilitaDate.getDate(aData);
		return getService().loadByMedicoRegistroDaDataAData(medico, registro, daData, aData == null ? null : UtilitaDate.add(aData,
				GregorianCalendar.DAY_OF_MONTH, 1));
	}

	/**
	 * Loads lines for the filters, using the day after aData as the upper bound, and treats a null
	 * result as an empty list. It passes the summary object as the "datiSintesi" parameter and its
	 * rows as the data source, then prints. Errors are logged and rethrown.
	 */
	public void stampaSintesi(MedicoUtente medicoCorrente, AnagraficaMedico medicoFiltro, Registro registro, Date daData, Date aData) throws Exception {
		try {
			daData = UtilitaDate.getDate(daData);
			aData = UtilitaDate.getDate(aData);

			Collection<FatturaRiga> righe = Services.fatturaRigaService.loadByMedicoRegistroDaDataAData(medicoFiltro, registro, daData,
					UtilitaDate.add(aData, GregorianCalendar.DAY_OF_MONTH, 1));
			if (righe == null) {
				righe = new ArrayList<FatturaRiga>();
			}
			FatturaManager_DatiSintesi dati = new FatturaManager_DatiSintesi(medicoCorrente, medicoFiltro, registro, righe, daData, aData);

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("datiSintesi", dati);

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(dati.getRighe());

			UtilitaReport.printReport(UtilitaReport.Report.fatturaSintesiA5Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("stampaSintesi(Medico,Date,Date)", e);
			throw e;
		}
	}

	/**
	 * Same data preparation as stampaSintesi, but returns the filled JasperPrint instead of
	 * printing it.
	 */
	public JasperPrint getSintesi(MedicoUtente medicoCorrente, AnagraficaMedico medicoFiltro, Registro registro, Date daData, Date aData)
			throws Exception {
		try {
			daData = UtilitaDate.getDate(daData);
			aData = UtilitaDate.getDate(aData);

			Collection<FatturaRiga> righe = Services.fatturaRigaService.loadByMedicoRegistroDaDataAData(medicoFiltro, registro, daData,
					UtilitaDate.add(aData, GregorianCalendar.DAY_OF_MONTH, 1));
			if (righe == null) {
				righe = new ArrayList<FatturaRiga>();
			}
			FatturaManager_DatiSintesi dati = new FatturaManager_DatiSintesi(medicoCorrente, medicoFiltro, registro, righe, daData, aData);

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("datiSintesi", dati);

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(dati.getRighe());

			return UtilitaReport.getReport(UtilitaReport.Report.fatturaSintesiA5Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("getSintesi(Medico,Date,Date)", e);
			throw e;
		}
	}

	/**
	 * Unlike the summary, this passes the filters, both normalized dates and the total from
	 * FatturaManager_DatiProspetto as separate report parameters.
	 */
	public void stampaProspetto(MedicoUtente medicoCorrente, AnagraficaMedico medicoFiltro, Registro registro, Date daData, Date aData)
			throws Exception {
		try {
			daData = UtilitaDate.getDate(daData);
			aData = UtilitaDate.getDate(aData);

			Collection<FatturaRiga> righe = Services.fatturaRigaService.loadByMedicoRegistroDaDataAData(medicoFiltro, registro, daData,
					UtilitaDate.add(aData, GregorianCalendar.DAY_OF_MONTH, 1));
			if (righe == null) {
				righe = new ArrayList<FatturaRiga>();
			}
			FatturaManager_DatiProspetto dati = new FatturaManager_DatiProspetto(righe);

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("medico", medicoCorrente);
			parameters.put("medicoFiltro", medicoFiltro);
			parameters.put("registro", registro);
			parameters.put("daData", daData);
			parameters.put("aData", aData);
			parameters.put("totale", dati.getTotale());

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(dati.getRighe());

			UtilitaReport.printReport(UtilitaReport.Report.fatturaProspettoA4Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("stampaProspetto(MedicoUtente,AnagraficaMedico,Registro,Date,Date)", e);
			throw e;
		}
	}

	/**
	 * Same preparation as stampaProspetto, returning the JasperPrint instead of printing.
	 */
	public JasperPrint getProspetto(MedicoUtente medicoCorrente, AnagraficaMedico medicoFiltro, Registro registro, Date daData, Date aData)
			throws Exception {
		try {
			daData = UtilitaDate.getDate(daData);
			aData = UtilitaDate.getDate(aData);

			Collection<FatturaRiga> righe = Services.fatturaRigaService.loadByMedicoRegistroDaDataAData(medicoFiltro, registro, daData,
					UtilitaDate.add(aData, GregorianCalendar.DAY_OF_MONTH, 1));
			if (righe == null) {
				righe = new ArrayList<FatturaRiga>();
			}
			FatturaManager_DatiProspetto dati = new FatturaManager_DatiProspetto(righe);

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("medico", medicoCorrente);
			parameters.put("medicoFiltro", medicoFiltro);
			parameters.put("registro", registro);
			parameters.put("daData", daData);
			parameters.put("aData", aData);
			parameters.put("totale", dati.getTotale());

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(dati.getRighe());

			return UtilitaReport.getReport(UtilitaReport.Report.fatturaProspettoA4Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("getProspetto(MedicoUtente,AnagraficaMedico,Registro,Date,Date)", e);
			throw e;
		}
	}

	/**
	 * Reads the model, not the TO, so TO edits not yet copied to the model do not appear on the
	 * print.
	 */
	public void stampa(MedicoUtente medicoCorrente) throws Exception {
		try {
			FatturaManager_DatiFattura dati = new FatturaManager_DatiFattura(getMODEL());

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("datiFattura", dati);

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(dati.getRighe());

			UtilitaReport.printReport(UtilitaReport.Report.fatturaA5Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("stampa(Medico)", e);
			throw e;
		}
	}

	/**
	 * Builds the same report as stampa and returns it as a JasperPrint.
	 */
	public JasperPrint get(MedicoUtente medicoCorrente) throws Exception {
		try {
			FatturaManager_DatiFattura dati = new FatturaManager_DatiFattura(getMODEL());

			HashMap<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("datiFattura", dati);

			JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(dati.getRighe());

			return UtilitaReport.getReport(UtilitaReport.Report.fatturaA5Report, parameters, dataSource, medicoCorrente);
		} catch (Exception e) {
			getLogger().error("get(Medico)", e);
			throw e;
		}
	}
}
