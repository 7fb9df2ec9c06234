package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.AmbulatorioManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ImpostazioneRelazioneClinicaManager;
import com.calrafen.mercurio.manager.ParametroStampaManager;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.util.UtilitaDouble;
import com.calrafen.mercurio.util.UtilitaInteger;
import com.calrafen.mercurio.util.UtilitaString;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Settings form that compares its widgets with the models held by several managers (doctor
 * settings, five print-parameter sets, clinical report settings, surgery data). Every manager must
 * have a loaded model before isUnsaved runs, because each check calls getMODEL() and dereferences
 * it directly.
 */
public class ImpostazioneMedicoModifica extends Form implements ImpostazioneMedicoModificaMime.MimeListener {

	private ImpostazioneMedicoManager impostazioneMedicoManager;
	/**
	 * Each print manager holds one print format. Its printer name and its X and Y offsets in
	 * centimetres are compared with the matching servizio and gapX/gapY widgets.
	 */
	private ParametroStampaManager parametroStampaIsoA4Manager;

	private ParametroStampaManager parametroStampaIsoA5Manager;

	private ParametroStampaManager parametroStampaRicSsnManager;

	private ParametroStampaManager parametroStampaCertInpsManager;

	private ParametroStampaManager parametroStampaCertLibManager;

	private ImpostazioneRelazioneClinicaManager impostazioneRelazioneClinicaManager;
	private AmbulatorioManager ambulatorioManager;
	/**
	 * Compared by reference with the surgery model's comune in isUnsaved. It must keep the very
	 * instance read from the model until the user picks another one, or the form always reads as
	 * unsaved.
	 */
	Comune comuneModel;
	/**
	 * Compared by reference, not by content. An equal copy of the stored bytes still counts as a
	 * change, so this must be the model's own array until a new header is loaded.
	 */
	private byte[] bytesIntestazioneFattura;

	protected JButton salva;

	protected JNullableComboBox bancaFatturaImmediata;

	protected JNullableComboBox modalitaPagamentoFatturaImmediata;

	private JNullableComboBox registro;
	private JTextArea intestazione;
	private JTextField localita;
	private JTextField indirizzo;
	private JTextField descrizione;
	private JNumeroTextField giorniAnnotazioni;
	private JCheckBox annotazioni;
	private JNumeroTextField giorniPrestazioni;
	private JCheckBox prestazioni;
	private JNumeroTextField giorniProblemi;
	private JCheckBox problemi;
	private JNumeroTextField giorniPatologie;
	private JCheckBox patologie;
	private JNumeroTextField giorniBmi;
	private JCheckBox bmi;
	private JNumeroTextField giorniPressioni;
	private JCheckBox pressioni;
	private JNumeroTextField giorniCertificatiLiberi;
	private JCheckBox certificatiLiberi;
	private JNumeroTextField giorniProdotti;
	private JCheckBox prodotti;
	private JNumeroTextField giorniAccertamenti;
	private JCheckBox accertamenti;
	private JNumeroTextField giorniStoriaClinica;
	private JCheckBox storiaClinica;
	private JCheckBox prodottiContinuativi;
	private JCheckBox vaccinazioni;
	private JCheckBox anamnesiFisiologica;
	private JCheckBox anamnesiGinecologica;
	private JCheckBox anamnesiFamiliare;
	private JCheckBox allergie;
	private JNumeroTextField gapXCertificatoInps;
	private JNumeroTextField gapYCertificatoInps;
	private JNullableComboBox servizioCertificatoInps;
	private JNumeroTextField gapXCertificatoLibero;
	private JNumeroTextField gapYCertificatoLibero;
	private JNullableComboBox servizioCertificatoLibero;
	private JNumeroTextField gapXRicettaSsn;
	private JNumeroTextField gapYRicettaSsn;
	protected JNullableComboBox servizioRicettaSsn;
	protected JNumeroTextField gapXFoglioA5;
	protected JNumeroTextField gapYFoglioA5;
	protected JNullableComboBox servizioFoglioA5;
	protected JRadioButton stampanteCertificatiLiberiA4;
	protected JRadioButton stampanteRicetteBiancheA4;
	protected JNumeroTextField gapXFoglioA4;
	protected JNumeroTextField gapYFoglioA4;
	private JNullableComboBox servizioFoglioA4;
	/**
	 * alt1..alt9 and alt0 map to getTasto1..getTasto9 and getTasto0. The selected item of each
	 * must be an Item, because its code is read through a cast.
	 */
	protected JNullableComboBox alt0;
	private JNullableComboBox alt9;
	private JNullableComboBox alt8;
	private JNullableComboBox alt7;
	private JNullableComboBox alt6;
	private JNullableComboBox alt5;
	private JNullableComboBox alt4;
	private JNullableComboBox alt3;
	private JNullableComboBox alt2;
	private JNullableComboBox alt1;
	private JCheckBox stampaCodiceBarreRicetteBianche;
	private JCheckBox stampaCodiceBarreRicetteSsn;
	private JTextField dpc;
	private JTextField adesionePrivacy;
	private JTextField testoRicettaDoppia;
	private JCheckBox ricettaDoppia;
	private JCheckBox stampaSempreProvinciaAsl;
	private JCheckBox oscuraDatiAnagraficiBiancheNonRipetibili;
	private final JCheckBox stampaCodiceSanitarioProspettoPrestazioni;
	private final JCheckBox chiediCambioCartaBianche;
	private final JCheckBox omettiCodiciNT;
	private JNullableComboBox comportamentoMotivazioneRiprescrizione;
	private JCheckBox prodottiNonSostituibili;
	private JCheckBox statisticaPrestazioniMieiPazienti;
	private JCheckBox disabilitaGestionePrivacy;
	private JCheckBox mantieniRicercaAperturaPaziente;
	private JCheckBox importaTuttiPazienti;
	private JCheckBox propostaProdottiEquivalentiMenoCostosi;
	private JCheckBox ricercaAliasPosologieIniziaPer;
	private JCheckBox controlloProdottoContinuativi;
	private JCheckBox controlloProdottoRiprescrizione;
	private JCheckBox refertoEsitoVeloce;
	private JCheckBox notaProdottoVeloce;
	private JCheckBox caricamentoUltimaPrescrizione;
	/**
	 * Months are compared as whole numbers. A fractional entry is truncated before comparison.
	 */
	private JNumeroTextField mesiCaricamentoPrescrizioni;
	private JNumeroTextField mesiInterazioni;

	// True as soon as any field of the form differs from the stored settings.
	@Override
	protected boolean isUnsaved() {

		// Gives focus to the save button so the field being edited loses focus and can finish its
		// edit before the values are read. Every call of this check moves focus this way, even
		// when nothing has changed.
		salva.requestFocusInWindow();

		// Checks stop at the first difference, so their order only decides how many getters run.
		// None of the comparisons has a side effect.
		final Integer valoreCorrente = impostazioneMedicoManager.getMODEL().getMesiInterazioni();
		// An empty field maps to null and equals a null stored value. Otherwise the number is
		// truncated by intValue, so 6.9 is compared as 6.
		final Integer valoreNuovo = mesiInterazioni.getValue() == null ? null : mesiInterazioni.getValue().intValue();
		if (!UtilitaInteger.equals(valoreCorrente, valoreNuovo)) {
			return true;
		}

		final Integer mesiCaricamentoCertificatiLiberiPreferitiCorrente = impostazioneMedicoManager.getMODEL().getMesiCaricamentoCertificatiLiberiPreferiti();
		final Integer mesiCaricamentoCertificatiLiberiPreferitiNuovo = mesiCaricamentoCertificatiLiberiPreferiti.getValue() == null ? null : mesiCaricamentoCertificatiLiberiPreferiti.getValue().intValue();
		if (!UtilitaInteger.equals(mesiCaricamentoCertificatiLiberiPreferitiCorrente, mesiCaricamentoCertificatiLiberiPreferitiNuovo)) {
			return true;
		}

		final Integer mesiCaricamentoPrescrizioniCorrente = impostazioneMedicoManager.getMODEL().getMesiCaricamentoPrescrizioni();
		final Integer mesiCaricamentoPrescrizioniNuovo = mesiCaricamentoPrescrizioni.getValue() == null ? null : mesiCaricamentoPrescrizioni.getValue().intValue();
		if (!UtilitaInteger.equals(mesiCaricamentoPrescrizioniCorrente, mesiCaricamentoPrescrizioniNuovo)) {
			return true;
		}

		if (caricamentoUltimaPrescrizione.isSelected() != impostazioneMedicoManager.getMODEL().isCaricamentoUltimaPrescrizione()) {
			return true;
		}

		if (notaProdottoVeloce.isSelected() != impostazioneMedicoManager.getMODEL().isNotaProdottoVeloce()) {
			return true;
		}

		if (refertoEsitoVeloce.isSelected() != impostazioneMedicoManager.getMODEL().isRefertoEsitoVeloce()) {
			return true;
		}

		if (controlloProdottoRiprescrizione.isSelected() != impostazioneMedicoManager.getMODEL().isControlloProdottoRiprescrizione()) {
			return true;
		}

		if (controlloProdottoContinuativi.isSelected() != impostazioneMedicoManager.getMODEL().isControlloProdottoContinuativi()) {
			return true;
		}

		if (ricercaAliasPosologieIniziaPer.isSelected() != impostazioneMedicoManager.getMODEL().isRicercaAliasPosologieIniziaPer()) {
			return true;
		}

		if (propostaProdottiEquivalentiMenoCostosi.isSelected() != impostazioneMedicoManager.getMODEL().isPropostaProdottiEquivalentiMenoCostosi()) {
			return true;
		}

		if (importaTuttiPazienti.isSelected() != impostazioneMedicoManager.getMODEL().isImportaTuttiPazienti()) {
			return true;
		}

		if (mantieniRicercaAperturaPaziente.isSelected() != impostazioneMedicoManager.getMODEL().isMantieniRicercaAperturaPaziente()) {
			return true;
		}

		if (disabilitaGestionePrivacy.isSelected() != impostazioneMedicoManager.getMODEL().isDisabilitaGestionePrivacy()) {
			return true;
		}

		if (prodottiNonSostituibili.isSelected() != impostazioneMedicoManager.getMODEL().isProdottiNonSostituibili()) {
			return true;
		}

		if (statisticaPrestazioniMieiPazienti.isSelected() != impostazioneMedicoManager.getMODEL().isProspettoTuttePrestazioniMieiPazienti()) {
			return true;
		}

		// Both sides fall back to "": a null stored code and a combo with no selection count as
		// equal. A non-null selection must be an Item, or the cast throws ClassCastException.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getComportamentoMotivazioneRiprescrizione()).equals(comportamentoMotivazioneRiprescrizione.getSelectedItem() == null ? "" : ((Item) comportamentoMotivazioneRiprescrizione.getSelectedItem()).getCodice())) {
			return true;
		}

		if (stampaSempreProvinciaAsl.isSelected() != impostazioneMedicoManager.getMODEL().isStampaSempreProvinciaAsl()) {
			return true;
		}

		if (stampaCodiceSanitarioProspettoPrestazioni.isSelected() != impostazioneMedicoManager.getMODEL().isCodiceSanitarioProspettoPrestazioni()) {
			return true;
		}

		if (chiediCambioCartaBianche.isSelected() != impostazioneMedicoManager.getMODEL().isChiediSempreCartaBianche()) {
			return true;
		}

		if (omettiCodiciNT.isSelected() != impostazioneMedicoManager.getMODEL().isOmettiCodiciNT()) {
			return true;
		}

		if (oscuraDatiAnagraficiBiancheNonRipetibili.isSelected() != impostazioneMedicoManager.getMODEL().isOscuraDatiAnagraficiBiancheNonRipetibili()) {
			return true;
		}

		if (ricettaDoppia.isSelected() != impostazioneMedicoManager.getMODEL().isRicettaDoppia()) {
			return true;
		}

		// The stored text goes through removeNull, so a null stored value matches an empty field.
		// Trailing spaces count as a difference because the text is not trimmed.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTestoRicettaDoppia()).equals(testoRicettaDoppia.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getAdesionePrivacy()).equals(adesionePrivacy.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getDpc()).equals(dpc.getText())) {
			return true;
		}

		if (stampaCodiceBarreRicetteBianche.isSelected() != impostazioneMedicoManager.getMODEL().isStampaCodiciBarreRicetteBianche()) {
			return true;
		}

		if (stampaCodiceBarreRicetteSsn.isSelected() != impostazioneMedicoManager.getMODEL().isStampaCodiciBarreRicetteSSN()) {
			return true;
		}

		// Shortcut keys, one check per key, using the same ""-for-null rule as the other code
		// combos.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto1()).equals(alt1.getSelectedItem() == null ? "" : ((Item) alt1.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto2()).equals(alt2.getSelectedItem() == null ? "" : ((Item) alt2.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto3()).equals(alt3.getSelectedItem() == null ? "" : ((Item) alt3.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto4()).equals(alt4.getSelectedItem() == null ? "" : ((Item) alt4.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto5()).equals(alt5.getSelectedItem() == null ? "" : ((Item) alt5.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto6()).equals(alt6.getSelectedItem() == null ? "" : ((Item) alt6.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto7()).equals(alt7.getSelectedItem() == null ? "" : ((Item) alt7.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto8()).equals(alt8.getSelectedItem() == null ? "" : ((Item) alt8.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto9()).equals(alt9.getSelectedItem() == null ? "" : ((Item) alt9.getSelectedItem()).getCodice())) {
			return true;
		}
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getTasto0()).equals(alt0.getSelectedItem() == null ? "" : ((Item) alt0.getSelectedItem()).getCodice())) {
			return true;
		}

		// The radio pair is stored as "4" for A4 and "5" otherwise. A stored null becomes "",
		// which never equals "4" or "5", so the form reads as unsaved until a value is saved.
		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getStampanteRicetteBianche()).equals(stampanteRicetteBiancheA4.isSelected() ? "4" : "5")) {
			return true;
		}

		if (!UtilitaString.removeNull(impostazioneMedicoManager.getMODEL().getStampanteCertificatiLiberi()).equals(stampanteCertificatiLiberiA4.isSelected() ? "4" : "5")) {
			return true;
		}

		// The printer is compared by the selected item's toString against the stored printer name.
		// No selection compares as "", the same as a null stored name.
		if (!UtilitaString.removeNull(parametroStampaIsoA4Manager.getMODEL().getPrinterName()).equals(servizioFoglioA4.getSelectedItem() == null ? "" : servizioFoglioA4.getSelectedItem().toString())) {
			return true;
		}
		// Offsets go through UtilitaDouble.equals with the widget value first and the stored
		// centimetres second. Keep this order consistent in the remaining offset checks.
		if (!UtilitaDouble.equals(gapXFoglioA4.getValue(), parametroStampaIsoA4Manager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYFoglioA4.getValue(), parametroStampaIsoA4Manager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaIsoA5Manager.getMODEL().getPrinterName()).equals(servizioFoglioA5.getSelectedItem() == null ? "" : servizioFoglioA5.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXFoglioA5.getValue(), parametroStampaIsoA5Manager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYFoglioA5.getValue(), parametroStampaIsoA5Manager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaRicSsnManager.getMODEL().getPrinterName()).equals(servizioRicettaSsn.getSelectedItem() == null ? "" : servizioRicettaSsn.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXRicettaSsn.getValue(), parametroStampaRicSsnManager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYRicettaSsn.getValue(), parametroStampaRicSsnManager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaCertInpsManager.getMODEL().getPrinterName()).equals(servizioCertificatoInps.getSelectedItem() == null ? "" : servizioCertificatoInps.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXCertificatoInps.getValue(), parametroStampaCertInpsManager.getMODEL().getXOffsetCm())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapYCertificatoInps.getValue(), parametroStampaCertInpsManager.getMODEL().getYOffsetCm())) {
			return true;
		}

		if (!UtilitaString.removeNull(parametroStampaCertLibManager.getMODEL().getPrinterName()).equals(servizioCertificatoLibero.getSelectedItem() == null ? "" : servizioCertificatoLibero.getSelectedItem().toString())) {
			return true;
		}
		if (!UtilitaDouble.equals(gapXCertificatoLibero.getValue(), parametroStampaCertLibManager.getMODEL().getXOffsetCm())) {
			return true;
		}

		if (!UtilitaDouble.equals(gapYCertificatoLibero.getValue(), parametroStampaCertLibManager.getMODEL().getYOffsetCm())) {
			return true;
		}

		// Clinical report sections. Each check box says whether the section is printed, and the
		// matching giorni field below limits its age in days.
		if (accertamenti.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAccertamentiPrescrittiStampa()) {
			return true;
		}

		if (allergie.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAllergieStampa()) {
			return true;
		}

		if (anamnesiFamiliare.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnamnesiFamiliareStampa()) {
			return true;
		}

		if (anamnesiFisiologica.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnamnesiFisiologicaStampa()) {
			return true;
		}

		if (anamnesiGinecologica.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnamnesiGinecologicaStampa()) {
			return true;
		}

		if (annotazioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isAnnotazioniStampa()) {
			return true;
		}

		if (bmi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isBmiStampa()) {
			return true;
		}

		if (certificatiLiberi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isCertificatiLiberiEmessiStampa()) {
			return true;
		}

		if (patologie.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isPatologieStampa()) {
			return true;
		}

		if (pressioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isPressioniStampa()) {
			return true;
		}

		if (prestazioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isPrestazioniStampa()) {
			return true;
		}

		if (problemi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isProblemiStampa()) {
			return true;
		}

		if (prodottiContinuativi.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isProdottiContinuativiStampa()) {
			return true;
		}

		if (prodotti.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isProdottiPrescrittiStampa()) {
			return true;
		}

		if (storiaClinica.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isStoriaClinicaStampa()) {
			return true;
		}

		if (vaccinazioni.isSelected() != impostazioneRelazioneClinicaManager.getMODEL().isVaccinazioniStampa()) {
			return true;
		}

		// Days use the same rule as the month fields: empty means null, and fractional input is
		// truncated, so 30.5 is compared as 30.
		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getAccertamentiPrescrittiDaGiorni(), giorniAccertamenti.getValue() == null ? null : giorniAccertamenti.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getAnnotazioniDaGiorni(), giorniAnnotazioni.getValue() == null ? null : giorniAnnotazioni.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getBmiDaGiorni(), giorniBmi.getValue() == null ? null : giorniBmi.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getCertificatiLiberiEmessiDaGiorni(), giorniCertificatiLiberi.getValue() == null ? null : giorniCertificatiLiberi.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getPatologieDaGiorni(), giorniPatologie.getValue() == null ? null : giorniPatologie.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getPressioniDaGiorni(), giorniPressioni.getValue() == null ? null : giorniPressioni.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getPrestazioniDaGiorni(), giorniPrestazioni.getValue() == null ? null : giorniPrestazioni.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getProblemiDaGiorni(), giorniProblemi.getValue() == null ? null : giorniProblemi.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getProdottiPrescrittiDaGiorni(), giorniProdotti.getValue() == null ? null : giorniProdotti.getValue().intValue())) {
			return true;
		}

		if (!UtilitaInteger.equals(impostazioneRelazioneClinicaManager.getMODEL().getStoriaClinicaDaGiorni(), giorniStoriaClinica.getValue() == null ? null : giorniStoriaClinica.getValue().intValue())) {
			return true;
		}

		// JTextField text is compared exactly against the stored value, with null stored values
		// treated as "".
		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getDescrizione()).equals(descrizione.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getIndirizzo()).equals(indirizzo.getText())) {
			return true;
		}

		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getLocalita()).equals(localita.getText())) {
			return true;
		}

		// Reference comparison. Only a different Comune instance counts as a change, even if it
		// holds the same data.
		if (ambulatorioManager.getMODEL().getComune() != comuneModel) {
			return true;
		}

		if (!UtilitaString.removeNull(ambulatorioManager.getMODEL().getIntestazione()).equals(intestazione.getText())) {
			return true;
		}

		// Reference comparison of arrays. Identical bytes in a new array still report a change.
		if (ambulatorioManager.getMODEL().getIntestazioneFatturazione() != bytesIntestazioneFattura) {
			return true;
		}

		// The registry, payment mode and bank combos are compared by reference with the stored
		// objects. The combos must hold the same instances the models return, or an unchanged
		// selection reads as modified.
		if (ambulatorioManager.getMODEL().getRegistro() != registro.getSelectedItem()) {
			return true;
		}

		if (impostazioneMedicoManager.getMODEL().getModalitaPagamentoFatturaImmediata() != modalitaPagamentoFatturaImmediata.getSelectedItem()) {
			return true;
		}

		if (impostazioneMedicoManager.getMODEL().getBancaFatturaImmediata() != bancaFatturaImmediata.getSelectedItem()) {
			return true;
		}

		// Reached only when every widget matches its stored value.
		return false;
	}

}
