/*
 * Holds one exemption record, keyed by codice, with descriptions, total and discretionary flags
 * for accertamento and prodotto, a tipo, settimanaGravidanza and documento, and implements the JDO
 * PersistenceCapable contract so a state manager can load, track and replace its twelve fields.
 * Public getters and setters pass through static jdoGet/jdoSet helpers. Those helpers read and
 * write the fields directly while no state manager is involved, and otherwise route through the
 * manager attached by jdoNewInstance, jdoReplaceStateManager or deserialization. Every per-field
 * operation addresses a field by its index in jdoFieldNames. The nested ID class carries codice as
 * the object identity, and the versant* methods keep separate loaded and dirty bit masks plus an
 * object id and version.
 */
package com.calrafen.mercurio.model;

import com.calrafen.mercurio.model.integratore.NodoCrucialeRO;
import com.versant.core.jdo.VersantDetachable;
import com.versant.core.jdo.VersantDetachedStateManager;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.jdo.PersistenceManager;
import javax.jdo.spi.JDOImplHelper;
import javax.jdo.spi.JDOPermission;
import javax.jdo.spi.PersistenceCapable;
import javax.jdo.spi.StateManager;

/**
 * Esenzione da un accertamento o prodotto.
 * 
 */
public class Esenzione implements ModelRO, ModelWithGuid, NodoCrucialeRO, PersistenceCapable, VersantDetachable
{

  /**
   * Returns codice through getCodice. This is the same value toString gives and the key copied
   * into ID, so it is null until setCodice has been called.
   */
  @Override
  public String id()
  {
    return getCodice();
  }

  /**
   * Key field, relative field number 0. Its getter never consults the state manager, and its
   * setter ignores jdoFlags.
   */
  private String codice;

  private String descrizione;

  /**
   * Esenzione totale da accertamento con associati i prodotti mutuabili.
   */
  private boolean totaleProdottoMutuabile;

  /**
   * Esenzione totale da accertamento con associati i prodotti non mutuabili.
   */
  private boolean totaleProdottoNonMutuabile;

  /**
   * Esenzione esente da accertamento (TKT, ...).
   */
  private boolean totaleAccertamento;

  /**
   * Può essere Totale, Parziale o limitata ad alcuni accertamenti (ex. non dovuto totale per accertamento + ticket pari a 0 per Parziale + ticket
   * pari a 5 per accertamento di analisi cliniche)
   */
  private boolean discrezionaleAccertamento;

  private String descrizioneAccertamento;

  /**
   * Può essere Totale, Parziale o limitata ad alcuni prodotti (ex. non dovuto totale per esami di analisi e ticket pari a 0 per Parziale + ticket
   * max 5 per radiologia)
   */
  private boolean discrezionaleProdotto;

  private String descrizioneProdotto;

  /**
   * Field number 8. Unlike the other non-key fields, its getter and setter ignore jdoFlags and use
   * any attached state manager.
   */
  private TipoEsenzione tipo;

  /**
   * Nullable Integer, so an unset value stays distinct from 0. Field number 7.
   */
  private Integer settimanaGravidanza;

  private String documento;

  /**
   * Each setter runs while jdoFlags is still 0, so the false values go straight into the fields
   * without contacting a state manager. The static block also calls this constructor to build the
   * instance passed to registerClass.
   */
  public Esenzione()
  {
    setTotaleProdottoMutuabile(false);
    setTotaleProdottoNonMutuabile(false);
    setTotaleAccertamento(false);
    setDiscrezionaleAccertamento(false);
    setDiscrezionaleProdotto(false);
  }

  /**
   * Each public accessor delegates to a static jdoGet/jdoSet helper below. Once a state manager is
   * attached, reads can fetch unloaded values through it and writes are reported to it.
   */
  public Integer getSettimanaGravidanza()
  {
    return jdoGetsettimanaGravidanza(this);
  }

  public void setSettimanaGravidanza(Integer settimanaGravidanza)
  {
    jdoSetsettimanaGravidanza(this, settimanaGravidanza);
  }

  public String getCodice()
  {
    return jdoGetcodice(this);
  }

  public void setCodice(String codice)
  {
    jdoSetcodice(this, codice);
  }

  public String getDescrizione()
  {
    return jdoGetdescrizione(this);
  }

  public void setDescrizione(String descrizione)
  {
    jdoSetdescrizione(this, descrizione);
  }

  public TipoEsenzione getTipo()
  {
    return jdoGettipo(this);
  }

  public void setTipo(TipoEsenzione tipo)
  {
    jdoSettipo(this, tipo);
  }

  public boolean isTotaleAccertamento()
  {
    return jdoGettotaleAccertamento(this);
  }

  public void setTotaleAccertamento(boolean totaleAccertamento)
  {
    jdoSettotaleAccertamento(this, totaleAccertamento);
  }

  public boolean isTotaleProdottoMutuabile()
  {
    return jdoGettotaleProdottoMutuabile(this);
  }

  public void setTotaleProdottoMutuabile(boolean totaleProdotto)
  {
    jdoSettotaleProdottoMutuabile(this, totaleProdotto);
  }

  public boolean isTotaleProdottoNonMutuabile()
  {
    return jdoGettotaleProdottoNonMutuabile(this);
  }

  public void setTotaleProdottoNonMutuabile(boolean totaleProdottoNonMutuabile)
  {
    jdoSettotaleProdottoNonMutuabile(this, totaleProdottoNonMutuabile);
  }

  public boolean isDiscrezionaleAccertamento()
  {
    return jdoGetdiscrezionaleAccertamento(this);
  }

  public void setDiscrezionaleAccertamento(boolean discrezionaleAccertamento)
  {
    jdoSetdiscrezionaleAccertamento(this, discrezionaleAccertamento);
  }

  public boolean isDiscrezionaleProdotto()
  {
    return jdoGetdiscrezionaleProdotto(this);
  }

  public void setDiscrezionaleProdotto(boolean discrezionaleProdotto)
  {
    jdoSetdiscrezionaleProdotto(this, discrezionaleProdotto);
  }

  public String getDescrizioneAccertamento()
  {
    return jdoGetdescrizioneAccertamento(this);
  }

  public void setDescrizioneAccertamento(String descrizioneAccertamento)
  {
    jdoSetdescrizioneAccertamento(this, descrizioneAccertamento);
  }

  public String getDescrizioneProdotto()
  {
    return jdoGetdescrizioneProdotto(this);
  }

  public void setDescrizioneProdotto(String descrizioneProdotto)
  {
    jdoSetdescrizioneProdotto(this, descrizioneProdotto);
  }

  public String getDocumento()
  {
    return jdoGetdocumento(this);
  }

  public void setDocumento(String documento)
  {
    jdoSetdocumento(this, documento);
  }

  /**
   * Returns codice via getCodice, so an instance without a code prints as null.
   */
  @Override
  public String toString()
  {
    return getCodice();
  }

  /**
   * Object-id class for the single key field codice. jdoNewObjectIdInstance creates it and the
   * jdoCopyKeyFields methods fill it, so equals and hashCode depend on codice alone.
   */
  public static class ID implements Serializable
  {
    private static final long serialVersionUID = 6054045208295963240L;

    public String codice;

    public ID()
    {
    }

    public ID(String value)
    {
      this.codice = value;
    }

    @Override
    public boolean equals(Object o)
    {
      if (this == o) return true;
      if (!(o instanceof ID)) return false;
      var id = (ID) o;
      // Null-safe comparison: two IDs with null codice are equal, while an ID with null codice
      // differs from one that has a value.
      if (codice != null ? !codice.equals(id.codice) : id.codice != null) return false;
      return true;
    }

    @Override
    public int hashCode()
    {
      // Returning 0 for null keeps hashCode consistent with equals, which treats two null codes as
      // equal.
      return codice == null ? 0 : codice.hashCode();
    }

    @Override
    public String toString()
    {
      // Returns null when codice is unset.
      return codice;
    }
  }

  // JDO Fields

  private static final long serialVersionUID = 1207068732525427750L;

  /**
   * Names in alphabetical order. A name's position is the relative field number used by every
   * switch, isLoaded call and versantMakeDirty index below, so inserting a name shifts all of
   * them. Example: "settimanaGravidanza" sits at index 7, matching case 7 everywhere.
   */
  private static String[] jdoFieldNames = new String[]
  {
    "codice", "descrizione", "descrizioneAccertamento", "descrizioneProdotto", "discrezionaleAccertamento", "discrezionaleProdotto", "documento",
    "settimanaGravidanza", "tipo", "totaleAccertamento", "totaleProdottoMutuabile", "totaleProdottoNonMutuabile" };

  /**
   * One entry per name in jdoFieldNames, in the same order, handed to registerClass together with
   * the names and types.
   */
  private static byte[] jdoFieldFlags = new byte[]
  {
    8, 5, 5, 5, 5, 5, 5, 5, 10, 5, 5, 5 };

  /**
   * Null while the instance is a plain object; set by jdoNewInstance, jdoReplaceStateManager or
   * readObject. Transient, so default serialization skips it and writeObject handles it
   * explicitly.
   */
  protected transient StateManager jdoStateManager;
  /**
   * Gate for the helpers. At 0 the non-key getters and setters touch fields directly;
   * jdoNewInstance sets 1, and jdoReplaceFlags stores whatever the state manager returns.
   */
  protected transient byte jdoFlags = 0;

  /**
   * Zero because there is no persistence-capable superclass, so absolute field numbers equal the
   * relative indexes used in the switches.
   */
  private static int jdoInheritedFieldCount = 0;
  private static Class jdoPersistenceCapableSuperclass = null;
  /**
   * Types aligned index by index with jdoFieldNames: String at 0-3 and 6, boolean at 4, 5 and
   * 9-11, Integer at 7, TipoEsenzione at 8. The first String entry loads the class and caches it
   * in stringClass for the following entries.
   */
  private static Class[] jdoFieldTypes = new Class[]
  {
    Esenzione.stringClass == null ? (Esenzione.stringClass = loadClass("java.lang.String")) : Esenzione.stringClass,
    Esenzione.stringClass == null ? (Esenzione.stringClass = loadClass("java.lang.String")) : Esenzione.stringClass,
    Esenzione.stringClass == null ? (Esenzione.stringClass = loadClass("java.lang.String")) : Esenzione.stringClass,
    Esenzione.stringClass == null ? (Esenzione.stringClass = loadClass("java.lang.String")) : Esenzione.stringClass, boolean.class, boolean.class,
    Esenzione.stringClass == null ? (Esenzione.stringClass = loadClass("java.lang.String")) : Esenzione.stringClass,
    Esenzione.integerClass == null ? (Esenzione.integerClass = loadClass("java.lang.Integer")) : Esenzione.integerClass,
    Esenzione.tipoEsenzioneClass == null ? (Esenzione.tipoEsenzioneClass = loadClass("com.calrafen.mercurio.model.TipoEsenzione"))
        : Esenzione.tipoEsenzioneClass, boolean.class, boolean.class, boolean.class };

  /**
   * Class cache filled while jdoFieldTypes and the static block are initialized. These fields have
   * no initializer, so the values assigned earlier in static initialization are not reset.
   */
  static Class stringClass;
  static Class integerClass;
  static Class tipoEsenzioneClass;
  static Class esenzioneClass;

  /**
   * Bit masks indexed by field number: bit n set means field n was marked loaded (Loaded0) or
   * dirty (Dirty0) through the versant* methods. An int holds bits 0-31, enough for the 12 fields.
   */
  private int jdoVersantLoaded0;
  private int jdoVersantDirty0;
  /**
   * Read and written only by versantGetVersion/versantSetVersion and versantGetOID/versantSetOID.
   * jdoGetVersion does not use it and returns null.
   */
  private Object jdoVersantVersion;
  private Object jdoVersantOID;

  /**
   * Static initializers run in textual order, so this block must stay after the field tables. That
   * way registerClass receives the filled arrays and a blank instance built by the no-arg
   * constructor.
   */
  static
  {
    JDOImplHelper.registerClass(esenzioneClass == null ? (esenzioneClass = loadClass("com.calrafen.mercurio.model.Esenzione")) : esenzioneClass,
        jdoFieldNames, jdoFieldTypes, jdoFieldFlags, jdoPersistenceCapableSuperclass, new Esenzione());
  }

  /**
   * Converts ClassNotFoundException into NoClassDefFoundError, an unchecked error. This is needed
   * because the method is called from static initializers, which cannot throw checked exceptions.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);

    } catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * 0 inherited plus 12 own fields gives 12, one per entry in jdoFieldNames. The literal must
   * change whenever a managed field is added or removed.
   */
  protected static int jdoGetManagedFieldCount()
  {
    return jdoInheritedFieldCount + 12;
  }

  /**
   * Each lifecycle query returns false (or null for the manager below) when no state manager is
   * attached; otherwise the state manager answers.
   */
  public boolean jdoIsPersistent()
  {
    return jdoStateManager == null ? false : jdoStateManager.isPersistent(this);
  }

  public boolean jdoIsTransactional()
  {
    return jdoStateManager == null ? false : jdoStateManager.isTransactional(this);
  }

  public boolean jdoIsNew()
  {
    return jdoStateManager == null ? false : jdoStateManager.isNew(this);
  }

  public boolean jdoIsDirty()
  {
    return jdoStateManager == null ? false : jdoStateManager.isDirty(this);
  }

  public boolean jdoIsDeleted()
  {
    return jdoStateManager == null ? false : jdoStateManager.isDeleted(this);
  }

  public PersistenceManager jdoGetPersistenceManager()
  {
    return jdoStateManager == null ? null : jdoStateManager.getPersistenceManager(this);
  }

  /**
   * Without a state manager nothing tracks changes, so the call does nothing.
   */
  public void jdoMakeDirty(String fieldName)
  {
    if (jdoStateManager == null) { return; }
    jdoStateManager.makeDirty(this, fieldName);
  }

  /**
   * Fixed answers: the class always reports itself as not detached and without a version, whatever
   * the versant* state holds.
   */
  public boolean jdoIsDetached()
  {
    return false;
  }

  public Object jdoGetVersion()
  {
    return null;
  }

  /**
   * Key field: always read straight from memory, never loaded through the state manager.
   */
  private static String jdoGetcodice(Esenzione x)
  {
    return x.codice;
  }

  /**
   * Shared getter pattern. With jdoFlags at 0 or below, the field is returned as is. Otherwise a
   * loaded field comes from memory and an unloaded one is fetched with getStringField, which also
   * receives the current value. With flags set but no manager, the field is returned directly.
   * Index 1 is descrizione's position in jdoFieldNames.
   */
  private static String jdoGetdescrizione(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.descrizione; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 1)) { return x.descrizione; }
      return sm.getStringField(x, jdoInheritedFieldCount + 1, x.descrizione);
    }
    return x.descrizione;
  }

  private static String jdoGetdescrizioneAccertamento(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.descrizioneAccertamento; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 2)) { return x.descrizioneAccertamento; }
      return sm.getStringField(x, jdoInheritedFieldCount + 2, x.descrizioneAccertamento);
    }
    return x.descrizioneAccertamento;
  }

  private static String jdoGetdescrizioneProdotto(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.descrizioneProdotto; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 3)) { return x.descrizioneProdotto; }
      return sm.getStringField(x, jdoInheritedFieldCount + 3, x.descrizioneProdotto);
    }
    return x.descrizioneProdotto;
  }

  private static boolean jdoGetdiscrezionaleAccertamento(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.discrezionaleAccertamento; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 4)) { return x.discrezionaleAccertamento; }
      return sm.getBooleanField(x, jdoInheritedFieldCount + 4, x.discrezionaleAccertamento);
    }
    return x.discrezionaleAccertamento;
  }

  private static boolean jdoGetdiscrezionaleProdotto(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.discrezionaleProdotto; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 5)) { return x.discrezionaleProdotto; }
      return sm.getBooleanField(x, jdoInheritedFieldCount + 5, x.discrezionaleProdotto);
    }
    return x.discrezionaleProdotto;
  }

  private static String jdoGetdocumento(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.documento; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 6)) { return x.documento; }
      return sm.getStringField(x, jdoInheritedFieldCount + 6, x.documento);
    }
    return x.documento;
  }

  /**
   * Integer values go through getObjectField, so the result is cast. Index 7.
   */
  private static Integer jdoGetsettimanaGravidanza(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.settimanaGravidanza; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 7)) { return x.settimanaGravidanza; }
      return (Integer) sm.getObjectField(x, jdoInheritedFieldCount + 7, x.settimanaGravidanza);
    }
    return x.settimanaGravidanza;
  }

  /**
   * No jdoFlags check: whenever a state manager is attached, tipo is read through
   * isLoaded/getObjectField, even when jdoFlags is 0.
   */
  private static TipoEsenzione jdoGettipo(Esenzione x)
  {
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 8)) { return x.tipo; }
      return (TipoEsenzione) sm.getObjectField(x, jdoInheritedFieldCount + 8, x.tipo);
    }
    return x.tipo;
  }

  private static boolean jdoGettotaleAccertamento(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.totaleAccertamento; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 9)) { return x.totaleAccertamento; }
      return sm.getBooleanField(x, jdoInheritedFieldCount + 9, x.totaleAccertamento);
    }
    return x.totaleAccertamento;
  }

  private static boolean jdoGettotaleProdottoMutuabile(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.totaleProdottoMutuabile; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 10)) { return x.totaleProdottoMutuabile; }
      return sm.getBooleanField(x, jdoInheritedFieldCount + 10, x.totaleProdottoMutuabile);
    }
    return x.totaleProdottoMutuabile;
  }

  private static boolean jdoGettotaleProdottoNonMutuabile(Esenzione x)
  {
    if (x.jdoFlags <= 0) { return x.totaleProdottoNonMutuabile; }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      if (sm.isLoaded(x, jdoInheritedFieldCount + 11)) { return x.totaleProdottoNonMutuabile; }
      return sm.getBooleanField(x, jdoInheritedFieldCount + 11, x.totaleProdottoNonMutuabile);
    }
    return x.totaleProdottoNonMutuabile;
  }

  /**
   * Ignores jdoFlags. With a manager attached, every change of codice reaches setStringField with
   * both the old and the new value.
   */
  private static void jdoSetcodice(Esenzione x, String newValue)
  {
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setStringField(x, jdoInheritedFieldCount + 0, x.codice, newValue);
    } else
    {
      x.codice = newValue;
    }
  }

  /**
   * Shared setter pattern: only jdoFlags exactly 0 writes directly. Any other value, including
   * negatives that the getters treat as direct, passes old and new values to an attached manager,
   * or writes the field when there is none.
   */
  private static void jdoSetdescrizione(Esenzione x, String newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.descrizione = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setStringField(x, jdoInheritedFieldCount + 1, x.descrizione, newValue);
    } else
    {
      x.descrizione = newValue;
    }
  }

  private static void jdoSetdescrizioneAccertamento(Esenzione x, String newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.descrizioneAccertamento = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setStringField(x, jdoInheritedFieldCount + 2, x.descrizioneAccertamento, newValue);
    } else
    {
      x.descrizioneAccertamento = newValue;
    }
  }

  private static void jdoSetdescrizioneProdotto(Esenzione x, String newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.descrizioneProdotto = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setStringField(x, jdoInheritedFieldCount + 3, x.descrizioneProdotto, newValue);
    } else
    {
      x.descrizioneProdotto = newValue;
    }
  }

  private static void jdoSetdiscrezionaleAccertamento(Esenzione x, boolean newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.discrezionaleAccertamento = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setBooleanField(x, jdoInheritedFieldCount + 4, x.discrezionaleAccertamento, newValue);
    } else
    {
      x.discrezionaleAccertamento = newValue;
    }
  }

  private static void jdoSetdiscrezionaleProdotto(Esenzione x, boolean newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.discrezionaleProdotto = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setBooleanField(x, jdoInheritedFieldCount + 5, x.discrezionaleProdotto, newValue);
    } else
    {
      x.discrezionaleProdotto = newValue;
    }
  }

  private static void jdoSetdocumento(Esenzione x, String newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.documento = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setStringField(x, jdoInheritedFieldCount + 6, x.documento, newValue);
    } else
    {
      x.documento = newValue;
    }
  }

  private static void jdoSetsettimanaGravidanza(Esenzione x, Integer newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.settimanaGravidanza = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setObjectField(x, jdoInheritedFieldCount + 7, x.settimanaGravidanza, newValue);
    } else
    {
      x.settimanaGravidanza = newValue;
    }
  }

  /**
   * Like the codice setter, this goes through an attached state manager regardless of jdoFlags.
   */
  private static void jdoSettipo(Esenzione x, TipoEsenzione newValue)
  {
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setObjectField(x, jdoInheritedFieldCount + 8, x.tipo, newValue);
    } else
    {
      x.tipo = newValue;
    }
  }

  private static void jdoSettotaleAccertamento(Esenzione x, boolean newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.totaleAccertamento = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setBooleanField(x, jdoInheritedFieldCount + 9, x.totaleAccertamento, newValue);
    } else
    {
      x.totaleAccertamento = newValue;
    }
  }

  private static void jdoSettotaleProdottoMutuabile(Esenzione x, boolean newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.totaleProdottoMutuabile = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setBooleanField(x, jdoInheritedFieldCount + 10, x.totaleProdottoMutuabile, newValue);
    } else
    {
      x.totaleProdottoMutuabile = newValue;
    }
  }

  private static void jdoSettotaleProdottoNonMutuabile(Esenzione x, boolean newValue)
  {
    if (x.jdoFlags == 0)
    {
      x.totaleProdottoNonMutuabile = newValue;
      return;
    }
    StateManager sm = x.jdoStateManager;
    if (sm != null)
    {
      sm.setBooleanField(x, jdoInheritedFieldCount + 11, x.totaleProdottoNonMutuabile, newValue);
    } else
    {
      x.totaleProdottoNonMutuabile = newValue;
    }
  }

  /**
   * Called by the state manager to push a value into one field. It dereferences jdoStateManager,
   * so a manager must be attached, and numbers outside 0-11 throw IllegalArgumentException.
   * Example: fieldNumber 8 minus 0 gives case 8, which stores the replacingObjectField result into
   * tipo.
   */
  public void jdoReplaceField(int fieldNumber)
  {
    var relativeField = fieldNumber - jdoInheritedFieldCount;
    switch (relativeField)
    {
      case 0:
        codice = jdoStateManager.replacingStringField(this, fieldNumber);
        break;
      case 1:
        descrizione = jdoStateManager.replacingStringField(this, fieldNumber);
        break;
      case 2:
        descrizioneAccertamento = jdoStateManager.replacingStringField(this, fieldNumber);
        break;
      case 3:
        descrizioneProdotto = jdoStateManager.replacingStringField(this, fieldNumber);
        break;
      case 4:
        discrezionaleAccertamento = jdoStateManager.replacingBooleanField(this, fieldNumber);
        break;
      case 5:
        discrezionaleProdotto = jdoStateManager.replacingBooleanField(this, fieldNumber);
        break;
      case 6:
        documento = jdoStateManager.replacingStringField(this, fieldNumber);
        break;
      case 7:
        settimanaGravidanza = (Integer) jdoStateManager.replacingObjectField(this, fieldNumber);
        break;
      case 8:
        tipo = (TipoEsenzione) jdoStateManager.replacingObjectField(this, fieldNumber);
        break;
      case 9:
        totaleAccertamento = jdoStateManager.replacingBooleanField(this, fieldNumber);
        break;
      case 10:
        totaleProdottoMutuabile = jdoStateManager.replacingBooleanField(this, fieldNumber);
        break;
      case 11:
        totaleProdottoNonMutuabile = jdoStateManager.replacingBooleanField(this, fieldNumber);
        break;
      default:
        throw new IllegalArgumentException("fieldNumber");
    }
  }

  /**
   * Replaces fields in array order. An invalid number throws partway through, and the fields
   * before it stay replaced.
   */
  public void jdoReplaceFields(int[] fieldNumbers)
  {
    for (var i = 0; i < fieldNumbers.length; i++)
    {
      var fieldNumber = fieldNumbers[i];
      jdoReplaceField(fieldNumber);
    }
  }

  /**
   * Opposite direction of jdoReplaceField: hands one field's current value to the state manager,
   * with the same numbering and the same need for an attached manager.
   */
  public void jdoProvideField(int fieldNumber)
  {
    var relativeField = fieldNumber - jdoInheritedFieldCount;
    switch (relativeField)
    {
      case 0:
        jdoStateManager.providedStringField(this, fieldNumber, codice);
        break;
      case 1:
        jdoStateManager.providedStringField(this, fieldNumber, descrizione);
        break;
      case 2:
        jdoStateManager.providedStringField(this, fieldNumber, descrizioneAccertamento);
        break;
      case 3:
        jdoStateManager.providedStringField(this, fieldNumber, descrizioneProdotto);
        break;
      case 4:
        jdoStateManager.providedBooleanField(this, fieldNumber, discrezionaleAccertamento);
        break;
      case 5:
        jdoStateManager.providedBooleanField(this, fieldNumber, discrezionaleProdotto);
        break;
      case 6:
        jdoStateManager.providedStringField(this, fieldNumber, documento);
        break;
      case 7:
        jdoStateManager.providedObjectField(this, fieldNumber, settimanaGravidanza);
        break;
      case 8:
        jdoStateManager.providedObjectField(this, fieldNumber, tipo);
        break;
      case 9:
        jdoStateManager.providedBooleanField(this, fieldNumber, totaleAccertamento);
        break;
      case 10:
        jdoStateManager.providedBooleanField(this, fieldNumber, totaleProdottoMutuabile);
        break;
      case 11:
        jdoStateManager.providedBooleanField(this, fieldNumber, totaleProdottoNonMutuabile);
        break;
      default:
        throw new IllegalArgumentException("Class com.calrafen.mercurio.model.Esenzione called with invalid fieldNumber = " + fieldNumber);
    }
  }

  public void jdoProvideFields(int[] fieldNumbers)
  {
    for (var i = 0; i < fieldNumbers.length; i++)
    {
      var fieldNumber = fieldNumbers[i];
      jdoProvideField(fieldNumber);
    }
  }

  /**
   * The cast throws ClassCastException for a non-Esenzione argument. Both instances must share the
   * same non-null state manager, checked before anything is copied, otherwise
   * IllegalArgumentException is thrown.
   */
  public void jdoCopyFields(Object pc, int[] fieldNumbers)
  {
    var other = (Esenzione) pc;
    if (other.jdoStateManager != jdoStateManager) throw new IllegalArgumentException("this.jdoStateManager != other.jdoStateManager");
    if (jdoStateManager == null) throw new IllegalArgumentException("this.jdoStateManager == null");
    for (var i = 0; i < fieldNumbers.length; i++)
    {
      jdoCopyField(other, fieldNumbers[i]);
    }
  }

  /**
   * Plain assignment from other with no state-manager notification, numbered like jdoFieldNames.
   * Invalid numbers throw IllegalArgumentException.
   */
  public void jdoCopyField(Esenzione other, int fieldNumber)
  {
    var relativeField = fieldNumber - jdoInheritedFieldCount;
    switch (relativeField)
    {
      case 0:
        codice = other.codice;
        return;
      case 1:
        descrizione = other.descrizione;
        return;
      case 2:
        descrizioneAccertamento = other.descrizioneAccertamento;
        return;
      case 3:
        descrizioneProdotto = other.descrizioneProdotto;
        return;
      case 4:
        discrezionaleAccertamento = other.discrezionaleAccertamento;
        return;
      case 5:
        discrezionaleProdotto = other.discrezionaleProdotto;
        return;
      case 6:
        documento = other.documento;
        return;
      case 7:
        settimanaGravidanza = other.settimanaGravidanza;
        return;
      case 8:
        tipo = other.tipo;
        return;
      case 9:
        totaleAccertamento = other.totaleAccertamento;
        return;
      case 10:
        totaleProdottoMutuabile = other.totaleProdottoMutuabile;
        return;
      case 11:
        totaleProdottoNonMutuabile = other.totaleProdottoNonMutuabile;
        return;
      default:
        throw new IllegalArgumentException("fieldNumber");
    }
  }

  private void jdoPreSerialize()
  {
    if (jdoStateManager != null) jdoStateManager.preSerialize(this);
  }

  /**
   * Order matters. preSerialize runs first so the state manager can prepare the fields before
   * defaultWriteObject writes them. A marker boolean follows, and only for a detached state
   * manager come the manager itself and jdoFlags, which are transient and would otherwise be lost.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    jdoPreSerialize();
    out.defaultWriteObject();
    if (jdoStateManager instanceof VersantDetachedStateManager)
    {
      out.writeBoolean(true);
      out.writeObject(jdoStateManager);
      out.writeByte(jdoFlags);

    } else
    {
      out.writeBoolean(false);
    }
  }

  /**
   * Must mirror writeObject's order: default fields, marker, then manager and flags only when the
   * marker is true. Otherwise jdoStateManager stays null and jdoFlags 0.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    if (in.readBoolean())
    {
      jdoStateManager = (VersantDetachedStateManager) in.readObject();
      jdoFlags = in.readByte();
    }
  }

  /**
   * Sets jdoFlags to 1 so the non-key getters and setters of the new instance go through sm
   * instead of the raw fields.
   */
  public PersistenceCapable jdoNewInstance(StateManager sm)
  {
    var pc = new Esenzione();
    pc.jdoStateManager = sm;
    pc.jdoFlags = 1;
    return pc;
  }

  /**
   * Same as above, then copies codice from oid, which must be an ID or the cast throws.
   */
  public PersistenceCapable jdoNewInstance(StateManager sm, Object oid)
  {
    var pc = new Esenzione();
    pc.jdoStateManager = sm;
    pc.jdoFlags = 1;
    pc.jdoCopyKeyFieldsFromObjectId(oid);
    return pc;
  }

  public Object jdoNewObjectIdInstance()
  {
    return new ID();
  }

  public Object jdoNewObjectIdInstance(String str)
  {
    return new ID(str);
  }

  /**
   * Only a String key produces an ID; any other type, including null, yields null.
   */
  public Object jdoNewObjectIdInstance(Object key)
  {
    if (key instanceof String) return new ID((String) key);

    return null;
  }

  public Object jdoGetObjectId()
  {
    return jdoStateManager == null ? null : jdoStateManager.getObjectId(this);
  }

  public Object jdoGetTransactionalObjectId()
  {
    return jdoStateManager == null ? null : jdoStateManager.getTransactionalObjectId(this);
  }

  /**
   * Synchronized so concurrent installs cannot interleave. An existing manager decides the
   * replacement through replacingStateManager. A first assignment is checked against
   * JDOPermission.SET_STATE_MANAGER when a SecurityManager is installed.
   */
  public synchronized void jdoReplaceStateManager(StateManager sm)
  {
    if (jdoStateManager != null)
    {
      jdoStateManager = jdoStateManager.replacingStateManager(this, sm);

    } else
    {
      var sec = System.getSecurityManager();
      if (sec != null) sec.checkPermission(JDOPermission.SET_STATE_MANAGER);
      jdoStateManager = sm;
    }
  }

  /**
   * oid must be an ID. This copies the raw codice field without asking the state manager to load
   * it.
   */
  public void jdoCopyKeyFieldsToObjectId(Object oid)
  {
    ((ID) oid).codice = this.codice;
  }

  /**
   * Takes key field number 0 from the supplier rather than from this instance.
   */
  public void jdoCopyKeyFieldsToObjectId(PersistenceCapable.ObjectIdFieldSupplier fs, Object oid)
  {
    ((ID) oid).codice = fs.fetchStringField(jdoInheritedFieldCount + 0);
  }

  public void jdoCopyKeyFieldsFromObjectId(PersistenceCapable.ObjectIdFieldConsumer fc, Object oid)
  {
    fc.storeStringField(jdoInheritedFieldCount + 0, ((ID) oid).codice);
  }

  /**
   * Used by jdoNewInstance(sm, oid) to set the key before the instance is returned. A non-ID oid
   * throws ClassCastException.
   */
  protected void jdoCopyKeyFieldsFromObjectId(Object oid)
  {
    var pck = (ID) oid;

    this.codice = pck.codice;
  }

  /**
   * Without a state manager, jdoFlags keeps its current value.
   */
  public void jdoReplaceFlags()
  {
    if (jdoStateManager != null) jdoFlags = jdoStateManager.replacingFlags(this);
  }

  // Versant byte-code enhancement methods
  public void versantSetLoaded(int fieldNo)
  {
    // Example: fieldNo 7 sets bit 1<<7 = 128. Java masks int shift counts to five bits, so fieldNo
    // 32 would set the same bit as fieldNo 0.
    jdoVersantLoaded0 |= 1 << fieldNo;
  }

  public boolean versantIsLoaded(int fieldNo)
  {
    if ((jdoVersantLoaded0 & (1 << fieldNo)) == 0) return false;
    return true;
  }

  /**
   * True once any bit is set; nothing in this class clears jdoVersantDirty0.
   */
  public boolean versantIsDirty()
  {
    if (jdoVersantDirty0 == 0) return false;
    return true;
  }

  public void versantMakeDirty(int fieldNo)
  {
    jdoVersantDirty0 |= 1 << fieldNo;
  }

  public boolean versantIsDirty(int fieldNo)
  {
    if ((jdoVersantDirty0 & (1 << fieldNo)) == 0) return false;
    return true;
  }

  public void versantSetOID(Object oid)
  {
    jdoVersantOID = oid;
  }

  public Object versantGetOID()
  {
    return jdoVersantOID;
  }

  public Object versantGetVersion()
  {
    return jdoVersantVersion;
  }

  public void versantSetVersion(Object version)
  {
    jdoVersantVersion = version;
  }

  /**
   * Returns the manager only when it is a VersantDetachedStateManager, the same case in which
   * writeObject serializes it; otherwise returns null.
   */
  public VersantDetachedStateManager versantGetDetachedStateManager()
  {
    if (jdoStateManager instanceof VersantDetachedStateManager) return (VersantDetachedStateManager) jdoStateManager;
    return null;
  }

  /**
   * Maps a name to its index in jdoFieldNames and sets that dirty bit. A name not in the list, or
   * null, changes nothing.
   */
  public void versantMakeDirty(String fieldName)
  {
    if ("codice".equals(fieldName))
    {
      versantMakeDirty(0);
    } else if ("descrizione".equals(fieldName))
    {
      versantMakeDirty(1);
    } else if ("descrizioneAccertamento".equals(fieldName))
    {
      versantMakeDirty(2);
    } else if ("descrizioneProdotto".equals(fieldName))
    {
      versantMakeDirty(3);
    } else if ("discrezionaleAccertamento".equals(fieldName))
    {
      versantMakeDirty(4);
    } else if ("discrezionaleProdotto".equals(fieldName))
    {
      versantMakeDirty(5);
    } else if ("documento".equals(fieldName))
    {
      versantMakeDirty(6);
    } else if ("settimanaGravidanza".equals(fieldName))
    {
      versantMakeDirty(7);
    } else if ("tipo".equals(fieldName))
    {
      versantMakeDirty(8);
    } else if ("totaleAccertamento".equals(fieldName))
    {
      versantMakeDirty(9);
    } else if ("totaleProdottoMutuabile".equals(fieldName))
    {
      versantMakeDirty(10);
    } else if ("totaleProdottoNonMutuabile".equals(fieldName))
    {
      versantMakeDirty(11);
    }
  }
}
