/*
 * Manages a patient's BMI measurements and turns a BMI value into a weight-class label. Saving and
 * deleting go through the owning Paziente: the patient's BMI list is updated, its
 * last-modification date is set, and the patient is saved through a lazily created
 * PazienteService. The instance getBmi computes the value from the TO's weight and height, and the
 * static getBmi maps a value to a label from a fixed table.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.Bmi;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.service.PazienteService;
import com.calrafen.mercurio.to.BmiTO;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class BmiManager extends ManagerRW<Bmi, BmiTO> {

	/**
	 * Bands are in ascending order and each is half-open, with the minimum included and the
	 * maximum excluded. A null bound means that side is unbounded.
	 */
	private static List<DescrizioneBmi> descrizioniBmi = new ArrayList<>();

	static {
		descrizioniBmi.add(new DescrizioneBmi(null, 18.5, "Sottopeso"));
		descrizioniBmi.add(new DescrizioneBmi(18.5, 25.0, "Normopeso"));
		descrizioniBmi.add(new DescrizioneBmi(25.0, 30.0, "Sovrappeso di 1" + (char) 176 + " grado"));
		descrizioniBmi.add(new DescrizioneBmi(30.0, 40.0, "Sovrappeso di 2" + (char) 176 + " grado"));
		descrizioniBmi.add(new DescrizioneBmi(40.0, null, "Sovrappeso di 3" + (char) 176 + " grado"));
	}

	/**
	 * Returns the first band that contains the value, and null input gives null. For example, 25.0
	 * fails Normopeso because 25.0 > 25.0 is false, so it matches the first Sovrappeso band.
	 */
	public static String getBmi(Double bmi) {
		if (bmi != null) {
			for (DescrizioneBmi descrizioneBmi : descrizioniBmi) {
				if ((descrizioneBmi.getMinimo() != null ? descrizioneBmi.getMinimo() <= bmi : true) && (descrizioneBmi.getMassimo() != null ? descrizioneBmi.getMassimo() > bmi : true)) {
					return descrizioneBmi.getDescrizione();
				}
			}
		}
		return null;
	}

	public BmiManager(Paziente paziente) {
		super(Bmi.class, BmiTO.class);
		getTO().setPaziente(paziente);
	}

	public BmiManager(Bmi bmi) {
		super(Bmi.class, BmiTO.class, bmi);
	}

	@Override
	protected void validate() throws Exception {
		if (getTO().getData() == null) {
			throw new Exception("Data obbligatoria");
		}
		if (getTO().getAltezza() == null) {
			throw new Exception("Altezza obbligatoria");
		}
		if (getTO().getPeso() == null) {
			throw new Exception("Peso obbligatorio");
		}
	}

	@Override
	protected void delete() throws Exception {
		// The paziente is read first: removing the row from its list clears its paziente.
		final Paziente paziente = getMODEL().getPaziente();
		// The patient is saved with the updated list and timestamp before the row itself is
		// deleted.
		paziente.getBmi().remove(getMODEL());
		paziente.setDataUltimaModifica(new GregorianCalendar().getTime());
		getPazienteService().save(paziente);
		super.delete();
	}

	@Override
	protected void save() throws Exception {
		// A null list is initialised first, so the contains and add calls below cannot fail.
		if (getMODEL().getPaziente().getBmi() == null) {
			getMODEL().getPaziente().setBmi(new ArrayList<>());
		}
		// A measurement not yet in the list is added and stored through the patient save alone. An
		// existing one is saved directly, and then the patient is saved again to record the new
		// modification time.
		if (!getMODEL().getPaziente().getBmi().contains(getMODEL())) {
			getMODEL().getPaziente().getBmi().add(getMODEL());
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getMODEL().getPaziente());
		} else {
			super.save();
			getMODEL().getPaziente().setDataUltimaModifica(new GregorianCalendar().getTime());
			getPazienteService().save(getMODEL().getPaziente());
		}
	}

	private PazienteService pazienteService;

	/**
	 * The PazienteService is created on first use and reused by this manager from then on.
	 */
	private PazienteService getPazienteService() {
		pazienteService = pazienteService == null ? new PazienteService() : pazienteService;
		return pazienteService;
	}

	public Double getBmi() {
		// Height is divided by 100, so it is treated as centimetres: weight 70 and height 175 give
		// 70 / 1.75² ≈ 22.86. Null is returned if either value is missing or not positive, which
		// also rules out division by zero.
		if (getTO().getPeso() != null && getTO().getAltezza() != null && getTO().getPeso() > 0 && getTO().getAltezza() > 0) {
			return getTO().getPeso() / Math.pow(getTO().getAltezza() / 100.0, 2.0);
		}
		return null;
	}

	private static class DescrizioneBmi {

		private Double minimo;
		private Double massimo;
		private String descrizione;

		public DescrizioneBmi(Double minimo, Double massimo, String descrizione) {
			this.minimo = minimo;
			this.massimo = massimo;
			this.descrizione = descrizione;
		}

		public String getDescrizione() {
			return descrizione;
		}

		public Double getMassimo() {
			return massimo;
		}

		public Double getMinimo() {
			return minimo;
		}
	}
}
