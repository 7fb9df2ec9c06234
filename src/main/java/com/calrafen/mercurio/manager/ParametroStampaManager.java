/*
 * Manages ParametroStampa entries keyed by a print type name and held in the parametriStampa list
 * of an ImpostazioneMedico. The constructor looks up the saved entry for the type and, when there
 * is none, seeds the transfer object from a defaults table. Save and delete keep the owner's list
 * in step with the record. PrintOffset turns a type name and optional user offsets into final
 * centimetre offsets by adding a fixed per-type correction.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.mercurio.model.ImpostazioneMedico;
import com.calrafen.mercurio.model.ParametroStampa;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.to.ParametroStampaTO;
import com.calrafen.mercurio.util.UtilitaString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.print.attribute.standard.MediaSize;

public class ParametroStampaManager extends ManagerRW<ParametroStampa, ParametroStampaTO> {

    /**
     * Immutable set of optional user offsets for one print type. The getters add the type's
     * built-in correction to the user value, or to the zero default when the user value is null.
     */
    public static class PrintOffset {

        private final String tipoStampa;

        private final Double xOffsetCm;

        private final Double yOffsetCm;

        public PrintOffset(String tipoStampa, Double xOffsetCm, Double yOffsetCm) {
            this.tipoStampa = tipoStampa;
            this.xOffsetCm = xOffsetCm;
            this.yOffsetCm = yOffsetCm;
        }

        public double getXOffsetCm() {
            double result = 0;
            // Example: for RicSSN with xOffsetCm 0.2 the result is 0.6 + 0.2 = 0.8, and with
            // xOffsetCm null it is 0.6 + 0.0 = 0.6. A type absent from the table contributes no
            // built-in part.
            Double builtInXOffsetCm = BUILTINXOFFSETCMS.get(tipoStampa);
            if (builtInXOffsetCm != null) {
                result += builtInXOffsetCm.doubleValue();
            }
            if (xOffsetCm != null) {
                result += xOffsetCm.doubleValue();
            } else {
                result += ParametroStampaManager.DEFAULTXOFFSETCM;
            }
            return result;
        }

        public double getYOffsetCm() {
            double result = 0;
            // Same rule on the vertical axis: RicSSN with yOffsetCm -0.1 gives 0.5 - 0.1 = 0.4.
            Double builtInYOffsetCm = BUILTINYOFFSETCMS.get(tipoStampa);
            if (builtInYOffsetCm != null) {
                result += builtInYOffsetCm.doubleValue();
            }
            if (yOffsetCm != null) {
                result += yOffsetCm.doubleValue();
            } else {
                result += ParametroStampaManager.DEFAULTYOFFSETCM;
            }
            return result;
        }

    }

    protected final static double DEFAULTXOFFSETCM = 0.0d;

    protected final static double DEFAULTYOFFSETCM = 0.0d;

    public static final String RICETTASSN_NOME = "RicSSN"; //$NON-NLS-1$

    public static final String CERTIFICATOINPS_NOME = "CertINPS"; //$NON-NLS-1$

    public static final String CERTIFICATOLIBERO_NOME = "CertLIB"; //$NON-NLS-1$

    /**
     * The media size name is prefixed with P or L so the A5 portrait and landscape entries get
     * distinct keys in the maps below.
     */
    public static final String ISOA4PORTRAIT_NOME = "P" + MediaSize.ISO.A4.getMediaSizeName().toString(); //$NON-NLS-1$

    public static final String ISOA5PORTRAIT_NOME = "P" + MediaSize.ISO.A5.getMediaSizeName().toString(); //$NON-NLS-1$

    public static final String ISOA5LANDSCAPE_NOME = "L" + MediaSize.ISO.A5.getMediaSizeName().toString(); //$NON-NLS-1$

    private final static ParametroStampaTO DEFAULTRICETTASSN = new ParametroStampaTO(ParametroStampaManager.RICETTASSN_NOME, null,
            0.0d, 0.0d);

    private final static ParametroStampaTO DEFAULTCERTIFICATOINPS = new ParametroStampaTO(ParametroStampaManager.CERTIFICATOINPS_NOME,
            null, 0.0d, 0.0d);

    private final static ParametroStampaTO DEFAULTCERTIFICATOLIBERO = new ParametroStampaTO(
            ParametroStampaManager.CERTIFICATOLIBERO_NOME, null, 0.0d, 0.0d);

    private final static ParametroStampaTO DEFAULTISOA4PORTRAIT = new ParametroStampaTO(ParametroStampaManager.ISOA4PORTRAIT_NOME, null,
            0.0d, 0.0d);

    private final static ParametroStampaTO DEFAULTISOA5PORTRAIT = new ParametroStampaTO(ParametroStampaManager.ISOA5PORTRAIT_NOME, null,
            0.0d, 0.0d);

    private final static ParametroStampaTO DEFAULTISOA5LANDSCAPE = new ParametroStampaTO(ParametroStampaManager.ISOA5LANDSCAPE_NOME,
            null, 0.0d, 0.0d);

    /**
     * Holds a default entry for each of the six known types, each built with a null second
     * argument and zero offsets. The constructor copies from here when nothing is saved for the
     * type.
     */
    private static final HashMap<String, ParametroStampaTO> DEFAULTS = new HashMap<>();
    static {
        DEFAULTS.put(ParametroStampaManager.RICETTASSN_NOME, ParametroStampaManager.DEFAULTRICETTASSN);
        DEFAULTS.put(ParametroStampaManager.CERTIFICATOINPS_NOME, ParametroStampaManager.DEFAULTCERTIFICATOINPS);
        DEFAULTS.put(ParametroStampaManager.CERTIFICATOLIBERO_NOME, ParametroStampaManager.DEFAULTCERTIFICATOLIBERO);
        DEFAULTS.put(ParametroStampaManager.ISOA4PORTRAIT_NOME, ParametroStampaManager.DEFAULTISOA4PORTRAIT);
        DEFAULTS.put(ParametroStampaManager.ISOA5PORTRAIT_NOME, ParametroStampaManager.DEFAULTISOA5PORTRAIT);
        DEFAULTS.put(ParametroStampaManager.ISOA5LANDSCAPE_NOME, ParametroStampaManager.DEFAULTISOA5LANDSCAPE);
    }

    /**
     * Fixed per-type correction that PrintOffset adds on top of the user offset. Only RicSSN has a
     * non-zero value: 0.6 cm here and 0.5 cm on the vertical axis.
     */
    protected final static HashMap<String, Double> BUILTINXOFFSETCMS = new HashMap<>();
    static {
        BUILTINXOFFSETCMS.put(ParametroStampaManager.RICETTASSN_NOME, 0.6);
        BUILTINXOFFSETCMS.put(ParametroStampaManager.CERTIFICATOINPS_NOME, 0.0);
        BUILTINXOFFSETCMS.put(ParametroStampaManager.CERTIFICATOLIBERO_NOME, 0.0);
        BUILTINXOFFSETCMS.put(ParametroStampaManager.ISOA4PORTRAIT_NOME, 0.0);
        BUILTINXOFFSETCMS.put(ParametroStampaManager.ISOA5PORTRAIT_NOME, 0.0);
        BUILTINXOFFSETCMS.put(ParametroStampaManager.ISOA5LANDSCAPE_NOME, 0.0);
    }

    protected final static HashMap<String, Double> BUILTINYOFFSETCMS = new HashMap<>();
    static {
        BUILTINYOFFSETCMS.put(ParametroStampaManager.RICETTASSN_NOME, 0.5);
        BUILTINYOFFSETCMS.put(ParametroStampaManager.CERTIFICATOINPS_NOME, 0.0);
        BUILTINYOFFSETCMS.put(ParametroStampaManager.CERTIFICATOLIBERO_NOME, 0.0);
        BUILTINYOFFSETCMS.put(ParametroStampaManager.ISOA4PORTRAIT_NOME, 0.0);
        BUILTINYOFFSETCMS.put(ParametroStampaManager.ISOA5PORTRAIT_NOME, 0.0);
        BUILTINYOFFSETCMS.put(ParametroStampaManager.ISOA5LANDSCAPE_NOME, 0.0);
    }

    /**
     * Scans the owner's list in order and returns the first entry whose type equals tipoStampa. It
     * returns null when the owner or its list is null or nothing matches. tipoStampa must be
     * non-null whenever the list has entries, since equals is called on it.
     */
    public static ParametroStampa parametroStampaFromTipoStampa(ImpostazioneMedico impostazioneMedico, String tipoStampa) {
        if (impostazioneMedico == null) {
            return null;
        }
        List<ParametroStampa> parametriStampa = impostazioneMedico.getParametriStampa();
        if (parametriStampa == null) {
            return null;
        }
        for (ParametroStampa parametroStampa : parametriStampa) {
            if (tipoStampa.equals(parametroStampa.getTipoStampa())) {
                return parametroStampa;
            }
        }
        return null;
    }

    public ParametroStampaManager(ImpostazioneMedico impostazioneMedico, String tipoStampa) {
        // The saved entry, or null when none matches, becomes the model behind the transfer
        // object.
        super(ParametroStampa.class, ParametroStampaTO.class, parametroStampaFromTipoStampa(impostazioneMedico, tipoStampa));

        // A null type in the transfer object means no saved entry was found. tipoStampa must then
        // be one of the six DEFAULTS keys, because the lookup result is used without a null check.
        if (getTO().getTipoStampa() == null) {
            ParametroStampaTO parametroStampaTO = DEFAULTS.get(tipoStampa);
            getTO().setPrinterName(parametroStampaTO.getPrinterName());
            getTO().setTipoStampa(parametroStampaTO.getTipoStampa());
            getTO().setXOffsetCm(parametroStampaTO.getXOffsetCm());
            getTO().setYOffsetCm(parametroStampaTO.getYOffsetCm());
        }
        // The owner is set in every case, so an entry seeded from defaults is tied to the settings
        // it was requested for.
        getTO().setImpostazioneMedico(impostazioneMedico);

    }

    public ParametroStampaManager(ParametroStampa model) {
        super(ParametroStampa.class, ParametroStampaTO.class, model);
    }

    @Override
    protected void delete() throws Exception {
        // The parameter is removed from the owner's list, and the owner is saved, before the
        // record itself is deleted. This needs a model with settings and a non-null list.
        // The impostazione is read first: removing the row from its list clears its impostazione.
        final ImpostazioneMedico impostazioneMedico = getMODEL().getImpostazioneMedico();
        impostazioneMedico.getParametriStampa().remove(getMODEL());
        Services.impostazioneMedicoService.save(impostazioneMedico);
        super.delete();
    }

    @Override
    protected void validate() throws Exception {
        // Only the print type is required; the other fields are not checked.
        if (UtilitaString.valorizeOrNull(getTO().getTipoStampa()) == null) {
            throw new Exception("Tipo Stampa obbligatorio"); //$NON-NLS-1$
        }
    }

    @Override
    protected void save() throws Exception {
        // The model must already have its ImpostazioneMedico. A missing list is created here so
        // the entry can be added to it.
        if (getMODEL().getImpostazioneMedico().getParametriStampa() == null) {
            getMODEL().getImpostazioneMedico().setParametriStampa(new ArrayList<>());
        }
        // A new entry is persisted by adding it to the owner's list and saving the owner. An entry
        // already in the list is saved on its own through the inherited save.
        if (!getMODEL().getImpostazioneMedico().getParametriStampa().contains(getMODEL())) {
            getMODEL().getImpostazioneMedico().getParametriStampa().add(getMODEL());
            Services.impostazioneMedicoService.save(getMODEL().getImpostazioneMedico());
        } else {
            super.save();
        }
    }
}
