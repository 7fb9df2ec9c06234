/*
 * Builds a cardiovascular risk record for a patient at a given date and computes two risk
 * percentages from it. updateTO fills the transfer object through PazienteManager with age, sex,
 * smoking status, the latest maximum pressure, total and HDL cholesterol, and the diabetes and
 * hypertension flags. getProbabilitaRischio and getProbabilitaRischioAssoluto then pick male or
 * female coefficients and evaluate 100 * (1 - ST^exp(sum - GM)). save and delete keep the
 * patient's list of risk records in step, stamp the patient's last-modified date and save the
 * patient through a lazily created PazienteService.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.manager.dirty.AccertamentoConstants;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.Pressione;
import com.calrafen.mercurio.model.RischioCardiovascolare;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.to.RischioCardiovascolareTO;
import com.calrafen.mercurio.util.UtilitaDate;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class RischioCardiovascolareManager extends ManagerRW<RischioCardiovascolare, RischioCardiovascolareTO> {

	/**
	 * Age cap used by both formulas: a patient aged 75 is scored as 69.
	 */
	private static final int ETA_LIMITE = 69;

	private static final double RCA_ST_UOMO = 0.953;
	private static final double RCA_GM_UOMO = 6.583;
	private static final double RCA_B1_UOMO = 0.076;
	private static final double RCA_B2_UOMO = 0.013;
	private static final double RCA_B3_UOMO = 0.006;
	private static final double RCA_B4_UOMO = -0.013;
	private static final double RCA_B5_UOMO = 0.508;
	private static final double RCA_B6_UOMO = 0.462;
	private static final double RCA_B7_UOMO = 0.490;

	private static final double RCA_ST_DONNA = 0.989;
	private static final double RCA_GM_DONNA = 6.016;
	private static final double RCA_B1_DONNA = 0.079;
	private static final double RCA_B2_DONNA = 0.016;
	private static final double RCA_B3_DONNA = 0.003;
	private static final double RCA_B4_DONNA = -0.015;
	private static final double RCA_B5_DONNA = 0.773;
	private static final double RCA_B6_DONNA = 0.339;
	private static final double RCA_B7_DONNA = 0.590;

	/**
	 * The RC_B2..RC_B8 values match the pressure and cholesterol band tables below, which
	 * getProbabilitaRischio reads instead of these fields.
	 */
	private static final double RC_ST_UOMO = 0.942;
	private static final double RC_GM_UOMO = 5.024;
	private static final double RC_B1_UOMO = 0.083;
	private static final double RC_B2_UOMO = 0.313;
	private static final double RC_B3_UOMO = 0.650;
	private static final double RC_B4_UOMO = 0.952;
	private static final double RC_B5_UOMO = 0.062;
	private static final double RC_B6_UOMO = 0.233;
	private static final double RC_B7_UOMO = 0.411;
	private static final double RC_B8_UOMO = 0.869;
	private static final double RC_B9_UOMO = 0.566;
	private static final double RC_B10_UOMO = 0.489;

	private static final double RC_ST_DONNA = 0.986;
	private static final double RC_GM_DONNA = 4.978;
	private static final double RC_B1_DONNA = 0.088;
	private static final double RC_B2_DONNA = 0.212;
	private static final double RC_B3_DONNA = 0.614;
	private static final double RC_B4_DONNA = 1.073;
	private static final double RC_B5_DONNA = 0.025;
	private static final double RC_B6_DONNA = 0.147;
	private static final double RC_B7_DONNA = 0.163;
	private static final double RC_B8_DONNA = 0.437;
	private static final double RC_B9_DONNA = 0.499;
	private static final double RC_B10_DONNA = 0.715;

	// COEFFICIENTI (UOMO, DONNA) DA SOMMARE NEL CALCOLO DEL RISCHIO (RC)
	// IN BASE AL VALORE DELLA PRESSIONE
	private static Hashtable<IntervalloParametri, ValoreUomoDonna> intervalliPressione = new Hashtable<IntervalloParametri, ValoreUomoDonna>();
	static {
		// Bands are inclusive and do not overlap, so the unordered Hashtable iteration still finds
		// one band at most. Pressure is truncated to int before the lookup, so 129.9 falls in the
		// first band.
		intervalliPressione.put(new IntervalloParametri(0, 129), new ValoreUomoDonna(0d, 0d));
		intervalliPressione.put(new IntervalloParametri(130, 149), new ValoreUomoDonna(0.313d, 0.212d));
		intervalliPressione.put(new IntervalloParametri(150, 169), new ValoreUomoDonna(0.650d, 0.614d));
		// The infinite upper bound means every non-negative value matches some band.
		intervalliPressione.put(new IntervalloParametri(170, Double.POSITIVE_INFINITY), new ValoreUomoDonna(0.952d, 1.073d));
	}

	// COEFFICIENTI (UOMO, DONNA) DA SOMMARE NEL CALCOLO DEL RISCHIO (RC)
	// IN BASE AL VALORE DEL COLESTEROLO
	private static Hashtable<IntervalloParametri, ValoreUomoDonna> intervalliColesterolo = new Hashtable<IntervalloParametri, ValoreUomoDonna>();
	static {
		// Same band rules as the pressure table. Cholesterol is rounded down before the lookup,
		// so a value such as 173.5 takes the first band.
		intervalliColesterolo.put(new IntervalloParametri(0, 173), new ValoreUomoDonna(0d, 0d));

		intervalliColesterolo.put(new IntervalloParametri(174, 212), new ValoreUomoDonna(0.062d, 0.025d));
		intervalliColesterolo.put(new IntervalloParametri(213, 251), new ValoreUomoDonna(0.233d, 0.147d));
		intervalliColesterolo.put(new IntervalloParametri(252, 290), new ValoreUomoDonna(0.411d, 0.163d));
		intervalliColesterolo.put(new IntervalloParametri(291, Double.POSITIVE_INFINITY), new ValoreUomoDonna(0.869d, 0.437d));

	}

	private PazienteService pazienteService;

	/**
	 * The patient must be set before updateTO, because updateTO reads everything from
	 * getTO().getPaziente().
	 */
	public RischioCardiovascolareManager(Paziente paziente, Date dataCalcolo) {
		super(RischioCardiovascolare.class, RischioCardiovascolareTO.class);
		getTO().setPaziente(paziente);
		updateTO(dataCalcolo);
	}

	/**
	 * Each field is re-read for dataCalcolo, so calling this again with a later date refreshes the
	 * object in place. A missing reading or birth date leaves that field null.
	 */
	public void updateTO(Date dataCalcolo) {

		PazienteManager pazienteManager = new PazienteManager(getTO().getPaziente());
		Pressione pressione = pazienteManager.getUltimaPressione(dataCalcolo);
		AccertamentoPrescrittoEsito accertamentoPrescrittoEsitoColesteroloTotale = pazienteManager.getUltimoAccertamentoPrescrittoEsito(
				AccertamentoConstants.COLESTEROLOTOTALE, true, dataCalcolo);
		AccertamentoPrescrittoEsito accertamentoPrescrittoEsitoColesteroloHdl = pazienteManager.getUltimoAccertamentoPrescrittoEsito(
				AccertamentoConstants.COLESTEROLOHDL, true, dataCalcolo);

		getTO().setColesterolo(accertamentoPrescrittoEsitoColesteroloTotale == null ? null : accertamentoPrescrittoEsitoColesteroloTotale.getValore());
		getTO().setData(dataCalcolo);
		getTO().setEta(getTO().getPaziente().getDataNascita() == null ? null : UtilitaDate.etaAnnoSolare(getTO().getPaziente().getDataNascita(),
				dataCalcolo));

		AnamnesiFisiologica anamnesiFisiologica = new PazienteManager(getTO().getPaziente()).getAnamnesiFisiologica();
		// The patient counts as a smoker only if the anamnesis exists and its value equals "S" in
		// any case. A null anamnesis or a null value gives false.
		getTO().setFumatore(anamnesiFisiologica != null && anamnesiFisiologica.getFumatore() != null && anamnesiFisiologica.getFumatore().equalsIgnoreCase("S"));
		getTO().setHdl(accertamentoPrescrittoEsitoColesteroloHdl == null ? null : accertamentoPrescrittoEsitoColesteroloHdl.getValore());
		getTO().setPressione(pressione == null ? null : pressione.getValoreMassimo());
		getTO().setSesso(getTO().getPaziente().getSesso());
		getTO().setDiabetico(pazienteManager.isDiabetico(dataCalcolo));
		getTO().setIpertensivo(pazienteManager.isIpertensivo(dataCalcolo));
	}

	/**
	 * Wraps an already stored record and does not call updateTO, so the stored values are kept.
	 */
	public RischioCardiovascolareManager(RischioCardiovascolare rischioCardiovascolare) {
		super(RischioCardiovascolare.class, RischioCardiovascolareTO.class, rischioCardiovascolare);
	}

	@Override
	protected void validate() throws Exception {

		// HDL, diabetes and hypertension are not checked here. getProbabilitaRischioAssoluto
		// unboxes getHdl(), so HDL must be set before that method is called.
		if (getTO().getData() == null)
			throw new Exception("Data obbligatoria");

		if (getTO().getSesso() == null)
			throw new Exception("Sesso obbligatorio");

		if (getTO().getEta() == null)
			throw new Exception("Età obbligatoria");

		if (getTO().getPressione() == null)
			throw new Exception("Misurazione pressione obbligatoria");

		if (getTO().getColesterolo() == null)
			throw new Exception("Misurazione colesterolo obbligatoria");

	}

	/**
	 * Returns the male value only for Sesso.MASCHIO. Any other sex gets the female value.
	 */
	private double getCoefficientePressione(double valoreRiferimento, Sesso sesso) {
		// se il valore e' negativo si prende il coefficiente per il min
		if (valoreRiferimento < 0)
			return 0d;

		Enumeration<IntervalloParametri> e = intervalliPressione.keys();
		while (e.hasMoreElements()) {
			IntervalloParametri ip = e.nextElement();
			// get(ip) works because ip is the very key instance returned by keys().
			// IntervalloParametri has no equals or hashCode, so a new instance with the same
			// bounds would not be found.
			if (valoreRiferimento >= ip.getValoreMinimo() && valoreRiferimento <= ip.getValoreMassimo()) {
				ValoreUomoDonna vud = intervalliPressione.get(ip);
				return sesso == Sesso.MASCHIO ? vud.getValUomo() : vud.getValDonna();
			}
		}
		return 0d;
	}

	private double getCoefficienteColesterolo(double valoreRiferimento, Sesso sesso) {
		// se il valore e' negativo si prende il coefficiente per il min
		if (valoreRiferimento < 0)
			return 0d;

		Enumeration<IntervalloParametri> e = intervalliColesterolo.keys();
		while (e.hasMoreElements()) {
			IntervalloParametri ip = e.nextElement();
			if (valoreRiferimento >= ip.getValoreMinimo() && valoreRiferimento <= ip.getValoreMassimo()) {
				ValoreUomoDonna vud = intervalliColesterolo.get(ip);
				return sesso == Sesso.MASCHIO ? vud.getValUomo() : vud.getValDonna();
			}
		}
		return 0d;
	}

	/**
	 * Example for a male aged 50 with pressure 140, cholesterol 200, not diabetic and not smoking:
	 * 0.083*50 + 0.313 + 0.062 = 4.525. Subtracting 5.024 gives -0.499, and exp(-0.499) is about
	 * 0.607. 0.942^0.607 is about 0.964, so the result is about 3.6.
	 */
	public double getProbabilitaRischio() {
		double ST, B1, B9, B10, GM;
		// Any sex other than MASCHIO uses the female coefficients.
		if (getTO().getSesso() == Sesso.MASCHIO) {
			ST = RC_ST_UOMO;
			B1 = RC_B1_UOMO;
			B9 = RC_B9_UOMO;
			B10 = RC_B10_UOMO;
			GM = RC_GM_UOMO;
		}
		else {
			ST = RC_ST_DONNA;
			B1 = RC_B1_DONNA;
			B9 = RC_B9_DONNA;
			B10 = RC_B10_DONNA;
			GM = RC_GM_DONNA;
		}
		return 100 * (1 - Math.pow(ST,
				Math.exp(B1 * Math.min(ETA_LIMITE, getTO().getEta().intValue())
						+ getCoefficientePressione(getTO().getPressione().intValue(), getTO().getSesso())
						+ getCoefficienteColesterolo(Math.floor(getTO().getColesterolo()), getTO().getSesso()) + B9 * (getTO().isDiabetico() ? 1 : 0) + B10
							* (getTO().isFumatore() ? 1 : 0) - GM)));
	}

	/**
	 * Unlike getProbabilitaRischio, pressure, cholesterol and HDL enter linearly and cholesterol
	 * is not floored. HDL has a negative coefficient, so a higher HDL lowers the result. Example
	 * for a male aged 50 with pressure 140, cholesterol 200, HDL 50 and no flags: 3.8 + 1.82 + 1.2
	 * - 0.65 = 6.17. Subtracting 6.583 gives -0.413, and exp(-0.413) is about 0.662. 0.953^0.662
	 * is about 0.969, so the result is about 3.1.
	 */
	public double getProbabilitaRischioAssoluto() {
		double ST, GM, B1, B2, B3, B4, B5, B6, B7;

		if (getTO().getSesso() == Sesso.MASCHIO) {
			ST = RCA_ST_UOMO;
			GM = RCA_GM_UOMO;
			B1 = RCA_B1_UOMO;
			B2 = RCA_B2_UOMO;
			B3 = RCA_B3_UOMO;
			B4 = RCA_B4_UOMO;
			B5 = RCA_B5_UOMO;
			B6 = RCA_B6_UOMO;
			B7 = RCA_B7_UOMO;
		}
		else {
			ST = RCA_ST_DONNA;
			GM = RCA_GM_DONNA;
			B1 = RCA_B1_DONNA;
			B2 = RCA_B2_DONNA;
			B3 = RCA_B3_DONNA;
			B4 = RCA_B4_DONNA;
			B5 = RCA_B5_DONNA;
			B6 = RCA_B6_DONNA;
			B7 = RCA_B7_DONNA;
		}

		return 100 * (1 - Math.pow(ST,
				Math.exp(B1 * Math.min(ETA_LIMITE, getTO().getEta().intValue()) + B2 * getTO().getPressione().intValue() + B3 * getTO().getColesterolo() + B4
						* getTO().getHdl() + B5 * (getTO().isFumatore() ? 1 : 0) + B6 * (getTO().isDiabetico() ? 1 : 0) + B7
							* (getTO().isIpertensivo() ? 1 : 0) - GM)));
	}

	@Override
	protected void delete() throws Exception {
		// The patient is saved without this entry and touched before the record itself is deleted.
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		paziente.getRischiCardiovascolari().remove(getMODEL());
		paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
		getPazienteService().save(paziente);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// Creates the patient's list on first use so the contains and add calls below cannot fail
		// on null.
		if (getMODEL().getPaziente().getRischiCardiovascolari() == null)
			getMODEL().getPaziente().setRischiCardiovascolari(new ArrayList<RischioCardiovascolare>());

		// A new record is added to the patient's list and only the patient is saved; this branch
		// does not call super.save().
		if (!getMODEL().getPaziente().getRischiCardiovascolari().contains(getMODEL())) {
			getMODEL().getPaziente().getRischiCardiovascolari().add(getMODEL());
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getMODEL().getPaziente());
		}
		else {
			// An existing record saves itself first, then the patient is stamped and saved.
			super.save();
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getMODEL().getPaziente());
		}
	}

	/**
	 * One service is created on first use and then shared by save and delete.
	 */
	private PazienteService getPazienteService() {
		pazienteService = pazienteService == null ? new PazienteService() : pazienteService;
		return pazienteService;
	}

	/**
	 * Inclusive numeric range [valoreMinimo, valoreMassimo] used as a Hashtable key by identity.
	 */
	private static class IntervalloParametri {
		private double valoreMinimo;
		private double valoreMassimo;

		public IntervalloParametri(double min, double max) {
			setValoreMinimo(min);
			setValoreMassimo(max);
		}

		public double getValoreMassimo() {
			return valoreMassimo;
		}

		public void setValoreMassimo(double valoreMassimo) {
			this.valoreMassimo = valoreMassimo;
		}

		public double getValoreMinimo() {
			return valoreMinimo;
		}

		public void setValoreMinimo(double valoreMinimo) {
			this.valoreMinimo = valoreMinimo;
		}
	}

	/**
	 * Pairs the male and female coefficient for one band.
	 */
	private static class ValoreUomoDonna {
		private double valUomo;
		private double valDonna;

		public ValoreUomoDonna(double valoreUomo, double valoreDonna) {
			setValUomo(valoreUomo);
			setValDonna(valoreDonna);
		}

		public double getValDonna() {
			return valDonna;
		}

		public void setValDonna(double valDonna) {
			this.valDonna = valDonna;
		}

		public double getValUomo() {
			return valUomo;
		}

		public void setValUomo(double valUomo) {
			this.valUomo = valUomo;
		}
	}
}
