/*
 * Models an add-on product as a Prodotto subclass whose only stored attribute of its own is a
 * single administration unit, unita; classe is always C, isStampabile is always true, and the
 * other inherited attributes read as null or false while their setters and adders discard input.
 * The unit is accessed only through jdoGetunita and jdoSetunita, which defer to the JDO
 * StateManager when one is attached. The static block registers this class's field metadata with
 * JDOImplHelper. The jdo* callbacks map absolute field numbers to unita and pass lower numbers on
 * to Prodotto.
 */
package com.calrafen.mercurio.model;

import com.calrafen.eumed.commons.enums.ClasseProdotto;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;

import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

public class ProdottoAggiuntivo extends Prodotto implements ModelRW, PersistenceCapable {

	public static final ClasseProdotto DEFAULTCLASSE = ClasseProdotto.C;

	private static final long serialVersionUID = -8813177436548557131L;

	/**
	 * Persistent field; go through getUnita and setUnita so that a managed instance uses the state
	 * manager instead of a possibly unloaded raw value.
	 */
	private UnitaSomministrazione unita;

	@Override
	public List<UnitaSomministrazione> getUnitaSomministrazione() {
		// Returns null rather than an empty list when no unit is set; the list form can only read
		// the unit, since setUnitaSomministrazione and addUnitaSomministrazione ignore their
		// argument.
		return getUnita() == null ? null : Collections.singletonList(getUnita());
	}

	public UnitaSomministrazione getUnita() {
		return jdoGetunita(this);
	}

	public void setUnita(UnitaSomministrazione value) {
		jdoSetunita(this, value);
	}

	@Override
	public ClasseProdotto getClasse() {
		return DEFAULTCLASSE;
	}

	@Override
	public void setClasse(ClasseProdotto value) {
	}

	/**
	 * From here on the inherited product attributes hold no state in this class: getters return a
	 * constant and setters or adders ignore their argument, with adders returning false.
	 */
	@Override
	public AziendaFarmaceutica getAziendaFarmaceutica() {
		return null;
	}

	@Override
	public Atc getAtc() {
		return null;
	}

	@Override
	public PrincipioAttivo getPrincipioAttivo() {
		return null;
	}

	@Override
	public List<EsenzioneProdottoBase> getEsenzioni() {
		return null;
	}

	@Override
	public Monografia getMonografia() {
		return null;
	}

	@Override
	public NotaAifa getNotaAifa() {
		return null;
	}

	@Override
	public Prescrivibilita getPrescrivibilita() {
		return null;
	}

	@Override
	public List<ProblemaProdottoBase> getProblemi() {
		return null;
	}

	@Override
	public void setAziendaFarmaceutica(AziendaFarmaceutica value) {
	}

	@Override
	public void setAtc(Atc value) {
	}

	@Override
	public void setPrincipioAttivo(PrincipioAttivo value) {
	}

	@Override
	public void setEsenzioni(List< EsenzioneProdottoBase > value) {
	}

	@Override
	public void setMonografia(Monografia value) {
	}

	@Override
	public void setNotaAifa(NotaAifa value) {
	}

	@Override
	public void setPrescrivibilita(Prescrivibilita value) {
	}

	@Override
	public void setProblemi(List< ProblemaProdottoBase > value) {
	}

	@Override
	public SchedaProdottoBase getScheda() {
		return null;
	}

	@Override
	public void setScheda(SchedaProdottoBase value) {
	}

	@Override
	public SchedaGravidanza getSchedaGravidanza() {
		return null;
	}

	@Override
	public void setSchedaGravidanza(SchedaGravidanza value) {
	}

	@Override
	public boolean addEsenzione(EsenzioneProdottoBase esenzione) {
		return false;
	}

	@Override
	public boolean addProblema(ProblemaProdottoBase problema) {
		return false;
	}

	@Override
	public boolean isMutuabile() {
		return false;
	}

	@Override
	public void setMutuabile(boolean value) {
	}

	@Override
	public boolean isStampabile() {
		return true;
	}

	@Override
	public void setStampabile(boolean value) {
	}

	@Override
	public Double getPrezzoSSN() {
		return null;
	}

	@Override
	public void setPrezzoSSN(Double value) {
	}

	@Override
	public void setUnitaSomministrazione(List<UnitaSomministrazione> unitaSomministrazione) {
	}

	@Override
	public boolean addUnitaSomministrazione(UnitaSomministrazione unitaSomministrazione) {
		return false;
	}

	@Override
	public String getNota() {
		return null;
	}

	@Override
	public void setNota(String value) {
	}

	@Override
	public boolean isDpc() {
		return false;
	}

	@Override
	public void setDpc(boolean value) {
	}

	@Override
	public boolean isRicettaDoppia() {
		return false;
	}

	@Override
	public void setRicettaDoppia(boolean value) {
	}

	@Override
	public Integer getDurataPianoTerapeutico() {
		return null;
	}

	@Override
	public Integer getRinnoviPianoTerapeutico() {
		return null;
	}

	@Override
	public void setDurataPianoTerapeutico(Integer value) {
	}

	@Override
	public void setRinnoviPianoTerapeutico(Integer value) {
	}

	// begin enhancement
	private static String[] jdoFieldNames = new String[] {"unita"};
	/**
	 * One flag per entry of jdoFieldNames, in the same order; the names, flags and types arrays
	 * are registered together and must stay aligned.
	 */
	private static byte[] jdoFieldFlags = new byte[] {(byte) 10};
	/**
	 * Field numbers of this class start after those managed by Prodotto; unita is absolute number
	 * jdoInheritedFieldCount + 0.
	 */
	private static int jdoInheritedFieldCount = Prodotto.jdoGetManagedFieldCount();

	private static Class jdoPersistenceCapableSuperclass = ProdottoAggiuntivo.prodottoClass == null ? (ProdottoAggiuntivo.prodottoClass = loadClass("com.calrafen.mercurio.model.Prodotto")) : ProdottoAggiuntivo.prodottoClass;
	static Class prodottoClass;

	private static Class jdoFieldTypes[] = new Class[] {ProdottoAggiuntivo.unitaSomministrazioneClass == null ? (ProdottoAggiuntivo.unitaSomministrazioneClass = loadClass("com.calrafen.mercurio.model.UnitaSomministrazione")) : ProdottoAggiuntivo.unitaSomministrazioneClass};
	static Class unitaSomministrazioneClass;
	static Class prodottoAggiuntivoClass;

	static {
		// Static initializers run in textual order, so this block must stay after the metadata
		// fields it passes; the new instance is the one JDOImplHelper keeps for creating further
		// instances through jdoNewInstance.
		JDOImplHelper.registerClass(
			prodottoAggiuntivoClass == null ? (prodottoAggiuntivoClass = loadClass("com.calrafen.mercurio.model.ProdottoAggiuntivo")) : prodottoAggiuntivoClass,
			jdoFieldNames,
			jdoFieldTypes,
			jdoFieldFlags,
			jdoPersistenceCapableSuperclass,
			new ProdottoAggiuntivo()
		);
	}

	/**
	 * Wraps the checked exception in an Error so that it can be thrown from static initializers.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Subclasses number their fields from this count. For example, if Prodotto manages 12 fields,
	 * unita is absolute field 12 and this method returns 13.
	 */
	protected static int jdoGetManagedFieldCount() {
		return jdoInheritedFieldCount + 1;
	}

	/**
	 * The state manager is consulted only while the field is not loaded, so it can fetch the
	 * value; with no state manager the raw field is returned.
	 */
	private static UnitaSomministrazione jdoGetunita(ProdottoAggiuntivo pc) {
		StateManager jdoStateManager = pc.jdoStateManager;
		if (jdoStateManager != null) {
			if (jdoStateManager.isLoaded(pc, jdoInheritedFieldCount + 0)) {
				return pc.unita;
			} else {
				return (UnitaSomministrazione) jdoStateManager.getObjectField(pc, jdoInheritedFieldCount + 0, pc.unita);
			}
		} else {
			return pc.unita;
		}
	}

	/**
	 * With a state manager attached, the field is not assigned here; the manager receives the old
	 * and new values and sets the field back through jdoReplaceField.
	 */
	private static void jdoSetunita(ProdottoAggiuntivo pc, UnitaSomministrazione pcUnita) {
		StateManager jdoStateManager = pc.jdoStateManager;
		if (jdoStateManager != null) {
			jdoStateManager.setObjectField(pc, jdoInheritedFieldCount + 0, pc.unita, pcUnita);
		} else {
			pc.unita = pcUnita;
		}
	}

	@Override
	public void jdoReplaceField(int field) {
		// Relative number 0 is unita, negative numbers belong to Prodotto, and anything above 0 is
		// rejected. With 12 inherited fields, 12 maps to unita, 5 maps to -7 and goes to the
		// superclass, and 13 throws.
		int fieldNumber = field - jdoInheritedFieldCount;
		switch (fieldNumber) {
			case 0:
				unita = (UnitaSomministrazione) super.jdoStateManager.replacingObjectField(this, field);
				break;

			default:
				if (fieldNumber < 0)
					super.jdoReplaceField(field);
				else
					throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoReplaceFields(int fields[]) {
		// Numbers are handled one at a time, so an invalid number throws after the earlier ones
		// have already been replaced.
		for (int i = 0; i < fields.length; i++) {
			jdoReplaceField(fields[i]);
		}
	}

	@Override
	public void jdoProvideField(int field) {
		int fieldNumber = field - jdoInheritedFieldCount;
		switch (fieldNumber) {
			case 0:
				super.jdoStateManager.providedObjectField(this, field, unita);
				break;

			default:
				if (fieldNumber < 0)
					super.jdoProvideField(field);
				else
					throw new IllegalArgumentException("fieldNumber");
		}
	}

	@Override
	public void jdoProvideFields(int fields[]) {
		for (int i = 0; i < fields.length; i++) {
			jdoProvideField(fields[i]);
		}
	}

	@Override
	public void jdoCopyFields(Object obj, int fields[]) {
		ProdottoAggiuntivo other = (ProdottoAggiuntivo) obj;
		if (((Prodotto) other).jdoStateManager != super.jdoStateManager)
			throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
		if (super.jdoStateManager == null)
			throw new IllegalArgumentException("this.jdoStateManager == null");
		for (int i = 0; i < fields.length; i++)
			jdoCopyField(other, fields[i]);
	}

	public void jdoCopyField(ProdottoAggiuntivo obj, int field) {
		// Unlike jdoReplaceField, any number other than relative 0 goes to Prodotto, including
		// numbers above this class's range.
		int fieldNumber = field - jdoInheritedFieldCount;
		switch (fieldNumber) {
			case 0:
				unita = obj.unita;
				return;
		}
		super.jdoCopyField(obj, field);
	}

	private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
		objectOutputStream.defaultWriteObject();
	}

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm) {
		// The state manager and flags are fields of Prodotto, set here through casts to it; the
		// flags start at 1 instead of 0.
		ProdottoAggiuntivo pc = new ProdottoAggiuntivo();
		((Prodotto) pc).jdoStateManager = sm;
		((Prodotto) pc).jdoFlags = (byte) 1;
		return pc;
	}

	@Override
	public PersistenceCapable jdoNewInstance(StateManager sm, Object oid) {
		// Prodotto also loads the key fields from oid, so oid must be of the identity type it
		// expects.
		ProdottoAggiuntivo pc = new ProdottoAggiuntivo();
		((Prodotto) pc).jdoStateManager = sm;
		((Prodotto) pc).jdoFlags = (byte) 1;
		((Prodotto) pc).jdoCopyKeyFieldsFromObjectId(oid);
		return pc;
	}

	@Override
	public void versantMakeDirty(String fieldName) {
		// Names other than unita are handled by the superclass.
		if ("unita".equals(fieldName)) {
			// The absolute number is passed, not 0, because field numbering continues after
			// Prodotto's fields.
			versantMakeDirty(jdoInheritedFieldCount + 0);
		} else {
			super.versantMakeDirty(fieldName);
		}
	}

}
