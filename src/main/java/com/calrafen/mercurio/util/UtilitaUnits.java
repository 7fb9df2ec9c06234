package com.calrafen.mercurio.util;

/**
 * Classe che definisce unità di misura (con utility per convertire fra loro) di tipo lineare (distanze, dimensioni).
 */
public class UtilitaUnits {

  /**
   * Conversione implicita in metri.
   * I punti sono in definizione punti Adobe, 1/72 di pollice.
   */
  public double thisOverMeter;

  private UtilitaUnits(double thisOverMeter) {
    super();
    this.thisOverMeter = thisOverMeter;
  }

  public static final UtilitaUnits METER = new UtilitaUnits(1);
  public static final UtilitaUnits CENTIMETER = new UtilitaUnits(0.01);
  public static final UtilitaUnits INCH = new UtilitaUnits(0.0254);
  /**
   * 0.0254 / 72, one point expressed in metres.
   */
  public static final UtilitaUnits POINT = new UtilitaUnits(0.00035277777777777776);

  public double toUnit(UtilitaUnits x, double value) {
    // Goes through metres. Example: CENTIMETER.toUnit(INCH, 2.54) = 2.54 * 0.01 / 0.0254 = 1.
    return value * thisOverMeter / x.thisOverMeter;
  }
}
