package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.CaricamentoCache;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.manager.AmbulatorioManager;
import com.calrafen.mercurio.manager.ImpostazioneMedicoManager;
import com.calrafen.mercurio.manager.ImpostazioneRelazioneClinicaManager;
import com.calrafen.mercurio.manager.ParametroStampaManager;
import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.model.Registro;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This form edits eight records at once, each through its own manager's TO: the doctor settings,
 * print parameters for five print types (ISO A4 sheet, ISO A5 sheet, SSN prescription, INPS
 * certificate, free certificate), the clinical report settings, and the ambulatorio.
 */
public class ImpostazioneMedicoModifica extends Form implements ImpostazioneMedicoModificaMime.MimeListener {

    private ImpostazioneMedicoManager impostazioneMedicoManager;
    private ParametroStampaManager parametroStampaIsoA4Manager;
    private ParametroStampaManager parametroStampaIsoA5Manager;
    private ParametroStampaManager parametroStampaRicSsnManager;
    private ParametroStampaManager parametroStampaCertInpsManager;
    private ParametroStampaManager parametroStampaCertLibManager;
    private ImpostazioneRelazioneClinicaManager impostazioneRelazioneClinicaManager;
    private AmbulatorioManager ambulatorioManager;
    Comune comuneModel;
    private byte[] bytesIntestazioneFattura;
    protected JButton salva;
    protected JNullableComboBox bancaFatturaImmediata;
    protected JNullableComboBox modalitaPagamentoFatturaImmediata;
    private JNullableComboBox registro;
    private JTextArea intestazione;
    private JTextField localita, indirizzo, descrizione;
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
    private JNumeroTextField mesiCaricamentoPrescrizioni;
    private JNumeroTextField mesiInterazioni;

    /**
     * Copies every widget into its manager's TO, validates all of them, then saves all of them in
     * a fixed order and reloads the cached reports. A validation error leaves nothing saved.
     */
    @Override
    protected void save() throws Exception {
        // Focus moves to the save button before any widget is read, so the field being edited
        // leaves edit mode first.
        salva.requestFocusInWindow();
        // impostazioni medico
        impostazioneMedicoManager.getTO().setMesiInterazioni(mesiInterazioni.getValue() == null ? null : mesiInterazioni.getValue().intValue());
        impostazioneMedicoManager.getTO().setMesiCaricamentoCertificatiLiberiPreferiti(mesiCaricamentoCertificatiLiberiPreferiti.getValue() == null ? null : mesiCaricamentoCertificatiLiberiPreferiti.getValue().intValue());
        impostazioneMedicoManager.getTO().setMesiCaricamentoPrescrizioni(mesiCaricamentoPrescrizioni.getValue() == null ? null : mesiCaricamentoPrescrizioni.getValue().intValue());
        impostazioneMedicoManager.getTO().setCaricamentoUltimaPrescrizione(caricamentoUltimaPrescrizione.isSelected());
        impostazioneMedicoManager.getTO().setNotaProdottoVeloce(notaProdottoVeloce.isSelected());
        impostazioneMedicoManager.getTO().setRefertoEsitoVeloce(refertoEsitoVeloce.isSelected());
        impostazioneMedicoManager.getTO().setControlloProdottoRiprescrizione(controlloProdottoRiprescrizione.isSelected());
        impostazioneMedicoManager.getTO().setControlloProdottoContinuativi(controlloProdottoContinuativi.isSelected());
        impostazioneMedicoManager.getTO().setRicercaAliasPosologieIniziaPer(ricercaAliasPosologieIniziaPer.isSelected());
        impostazioneMedicoManager.getTO().setPropostaProdottiEquivalentiMenoCostosi(propostaProdottiEquivalentiMenoCostosi.isSelected());
        impostazioneMedicoManager.getTO().setImportaTuttiPazienti(importaTuttiPazienti.isSelected());
        impostazioneMedicoManager.getTO().setMantieniRicercaAperturaPaziente(mantieniRicercaAperturaPaziente.isSelected());
        impostazioneMedicoManager.getTO().setDisabilitaGestionePrivacy(disabilitaGestionePrivacy.isSelected());
        impostazioneMedicoManager.getTO().setProdottiNonSostituibili(prodottiNonSostituibili.isSelected());
        impostazioneMedicoManager.getTO().setProspettoTuttePrestazioniMieiPazienti(statisticaPrestazioniMieiPazienti.isSelected());
        // The selected item is cast to Item, so this combo must hold only Item objects or nothing.
        // No selection saves a null code.
        impostazioneMedicoManager.getTO().setComportamentoMotivazioneRiprescrizione(comportamentoMotivazioneRiprescrizione.getSelectedItem() == null ? null : ((Item) comportamentoMotivazioneRiprescrizione.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setStampaSempreProvinciaAsl(stampaSempreProvinciaAsl.isSelected());
        impostazioneMedicoManager.getTO().setCodiceSanitarioProspettoPrestazioni(stampaCodiceSanitarioProspettoPrestazioni.isSelected());
        impostazioneMedicoManager.getTO().setChiediSempreCartaBianche(chiediCambioCartaBianche.isSelected());
        impostazioneMedicoManager.getTO().setOmettiCodiciNT(omettiCodiciNT.isSelected());
        impostazioneMedicoManager.getTO().setOscuraDatiAnagraficiBiancheNonRipetibili(oscuraDatiAnagraficiBiancheNonRipetibili.isSelected());
        impostazioneMedicoManager.getTO().setRicettaDoppia(ricettaDoppia.isSelected());
        // Text fields are stored exactly as typed. An empty field saves an empty string, not null.
        impostazioneMedicoManager.getTO().setTestoRicettaDoppia(testoRicettaDoppia.getText());
        impostazioneMedicoManager.getTO().setAdesionePrivacy(adesionePrivacy.getText());
        impostazioneMedicoManager.getTO().setDpc(dpc.getText());
        impostazioneMedicoManager.getTO().setStampaCodiciBarreRicetteBianche(stampaCodiceBarreRicetteBianche.isSelected());
        impostazioneMedicoManager.getTO().setStampaCodiciBarreRicetteSSN(stampaCodiceBarreRicetteSsn.isSelected());
        // Each altN combo is stored as tastoN, with alt0 going to tasto0. The rule is the same as
        // above: the item must be an Item, and no selection means null.
        impostazioneMedicoManager.getTO().setTasto1(alt1.getSelectedItem() == null ? null : ((Item) alt1.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto2(alt2.getSelectedItem() == null ? null : ((Item) alt2.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto3(alt3.getSelectedItem() == null ? null : ((Item) alt3.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto4(alt4.getSelectedItem() == null ? null : ((Item) alt4.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto5(alt5.getSelectedItem() == null ? null : ((Item) alt5.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto6(alt6.getSelectedItem() == null ? null : ((Item) alt6.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto7(alt7.getSelectedItem() == null ? null : ((Item) alt7.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto8(alt8.getSelectedItem() == null ? null : ((Item) alt8.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto9(alt9.getSelectedItem() == null ? null : ((Item) alt9.getSelectedItem()).getCodice());
        impostazioneMedicoManager.getTO().setTasto0(alt0.getSelectedItem() == null ? null : ((Item) alt0.getSelectedItem()).getCodice());
        // Only "4" or "5" is ever stored. Any state other than the A4 radio button selected,
        // including neither button selected, is saved as "5".
        impostazioneMedicoManager.getTO().setStampanteRicetteBianche(stampanteRicetteBiancheA4.isSelected() ? "4" : "5");
        impostazioneMedicoManager.getTO().setStampanteCertificatiLiberi(stampanteCertificatiLiberiA4.isSelected() ? "4" : "5");
        // parametro stampa iso a4
        parametroStampaIsoA4Manager.getTO().setPrinterName(servizioFoglioA4.getSelectedItem() == null ? null : servizioFoglioA4.getSelectedItem().toString());
        // The offsets are passed through with no conversion or rounding, so an empty field saves a
        // null offset.
        parametroStampaIsoA4Manager.getTO().setXOffsetCm(gapXFoglioA4.getValue());
        parametroStampaIsoA4Manager.getTO().setYOffsetCm(gapYFoglioA4.getValue());
        // parametro stampa iso a5
        parametroStampaIsoA5Manager.getTO().setPrinterName(servizioFoglioA5.getSelectedItem() == null ? null : servizioFoglioA5.getSelectedItem().toString());
        parametroStampaIsoA5Manager.getTO().setXOffsetCm(gapXFoglioA5.getValue());
        parametroStampaIsoA5Manager.getTO().setYOffsetCm(gapYFoglioA5.getValue());
        // parametro stampa ricetta ssn
        parametroStampaRicSsnManager.getTO().setPrinterName(servizioRicettaSsn.getSelectedItem() == null ? null : servizioRicettaSsn.getSelectedItem().toString());
        parametroStampaRicSsnManager.getTO().setXOffsetCm(gapXRicettaSsn.getValue());
        parametroStampaRicSsnManager.getTO().setYOffsetCm(gapYRicettaSsn.getValue());
        // parametro stampa cert inps
        parametroStampaCertInpsManager.getTO().setPrinterName(servizioCertificatoInps.getSelectedItem() == null ? null : servizioCertificatoInps.getSelectedItem().toString());
        parametroStampaCertInpsManager.getTO().setXOffsetCm(gapXCertificatoInps.getValue());
        parametroStampaCertInpsManager.getTO().setYOffsetCm(gapYCertificatoInps.getValue());
        // parametro stampa cert libero
        parametroStampaCertLibManager.getTO().setPrinterName(servizioCertificatoLibero.getSelectedItem() == null ? null : servizioCertificatoLibero.getSelectedItem().toString());
        parametroStampaCertLibManager.getTO().setXOffsetCm(gapXCertificatoLibero.getValue());
        parametroStampaCertLibManager.getTO().setYOffsetCm(gapYCertificatoLibero.getValue());
        // impostazione relazione clinica
        impostazioneRelazioneClinicaManager.getTO().setAccertamentiPrescrittiStampa(accertamenti.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAllergieStampa(allergie.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnamnesiFamiliareStampa(anamnesiFamiliare.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnamnesiFisiologicaStampa(anamnesiFisiologica.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnamnesiGinecologicaStampa(anamnesiGinecologica.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setAnnotazioniStampa(annotazioni.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setBmiStampa(bmi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setCertificatiLiberiEmessiStampa(certificatiLiberi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setPatologieStampa(patologie.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setPressioniStampa(pressioni.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setPrestazioniStampa(prestazioni.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setProblemiStampa(problemi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setProdottiContinuativiStampa(prodottiContinuativi.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setProdottiPrescrittiStampa(prodotti.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setStoriaClinicaStampa(storiaClinica.isSelected());
        impostazioneRelazioneClinicaManager.getTO().setVaccinazioniStampa(vaccinazioni.isSelected());
        // Day counts follow the same null and truncation rule as the month fields above. An
        // unchecked section still keeps its day count.
        impostazioneRelazioneClinicaManager.getTO().setAccertamentiPrescrittiDaGiorni(giorniAccertamenti.getValue() == null ? null : giorniAccertamenti.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setAnnotazioniDaGiorni(giorniAnnotazioni.getValue() == null ? null : giorniAnnotazioni.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setBmiDaGiorni(giorniBmi.getValue() == null ? null : giorniBmi.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setCertificatiLiberiEmessiDaGiorni(giorniCertificatiLiberi.getValue() == null ? null : giorniCertificatiLiberi.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setPatologieDaGiorni(giorniPatologie.getValue() == null ? null : giorniPatologie.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setPressioniDaGiorni(giorniPressioni.getValue() == null ? null : giorniPressioni.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setPrestazioniDaGiorni(giorniPrestazioni.getValue() == null ? null : giorniPrestazioni.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setProblemiDaGiorni(giorniProblemi.getValue() == null ? null : giorniProblemi.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setProdottiPrescrittiDaGiorni(giorniProdotti.getValue() == null ? null : giorniProdotti.getValue().intValue());
        impostazioneRelazioneClinicaManager.getTO().setStoriaClinicaDaGiorni(giorniStoriaClinica.getValue() == null ? null : giorniStoriaClinica.getValue().intValue());
        // ambulatorio
        ambulatorioManager.getTO().setComune(comuneModel);
        ambulatorioManager.getTO().setDescrizione(descrizione.getText());
        ambulatorioManager.getTO().setIndirizzo(indirizzo.getText());
        ambulatorioManager.getTO().setIntestazione(intestazione.getText());
        // The byte array is handed over as held, and may be null.
        ambulatorioManager.getTO().setIntestazioneFatturazione(bytesIntestazioneFattura);
        ambulatorioManager.getTO().setLocalita(localita.getText());
        // The combo must hold Registro objects or nothing. No selection saves a null registro.
        ambulatorioManager.getTO().setRegistro((Registro) registro.getSelectedItem());
        // impostazioni fattura
        impostazioneMedicoManager.getTO().setModalitaPagamentoFatturaImmediata((ModalitaPagamento) modalitaPagamentoFatturaImmediata.getSelectedItem());
        impostazioneMedicoManager.getTO().setBancaFatturaImmediata((Banca) bancaFatturaImmediata.getSelectedItem());
        // valida
        impostazioneMedicoManager.valida();
        parametroStampaIsoA4Manager.valida();
        parametroStampaIsoA5Manager.valida();
        parametroStampaRicSsnManager.valida();
        parametroStampaCertInpsManager.valida();
        parametroStampaCertLibManager.valida();
        impostazioneRelazioneClinicaManager.valida();
        ambulatorioManager.valida();
        // salva
        try {
            // These saves run one after another. If one throws, the ones after it are not
            // attempted, and the ones before it are not undone here.
            impostazioneMedicoManager.salva();
            parametroStampaIsoA4Manager.salva();
            parametroStampaIsoA5Manager.salva();
            parametroStampaRicSsnManager.salva();
            parametroStampaCertInpsManager.salva();
            parametroStampaCertLibManager.salva();
            impostazioneRelazioneClinicaManager.salva();
            ambulatorioManager.salva();
            // ricarica i report
            CaricamentoCache.caricaReport();
        } catch (Exception ex) {
            // Any failure from the saves or the report reload reaches the caller only as this
            // fixed message. The original exception is not attached.
            throw new Exception("Si è verificato un errore nel salvataggio delle impostazioni!");
        }
    }
}
