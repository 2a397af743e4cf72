package com.obnolin.homeenergyscore.hvac;

import com.obnolin.homeenergyscore.beans.WindowSkylight;

import obnolin.Localizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

/**
 * A summary of the structural properties for a set of similar windows / skylights.
 *
 * {@link WindowSkylightSummary} processes an array of {@link WindowSkylight}s and provides total
 * area, U-Value, Standard / non-standard construction etc.
 */
public class WindowSkylightSummary {
  /**
   * These totals are added to, not reset, in calculate. Starting values of zero are assumed.
   */
  private float totalArea = 0;
  private boolean standardConstruction = true;
  private float uValue = 0;
  private float shgc = 0;
  private String assemblyCode = "";
  private ArrayList windows = null;
  private boolean isWindow = true;

  /**
   * Returns the total area (feet-sq) of similar windows/skylights calculated based on the screen input.
   *
   * @return total area of similar windows/skylights
   */
	public float getTotalArea() {
    Localizer.debugLog("Window/Skylight calculated area - " + this.totalArea);
		return this.totalArea;
	}

  /**
   * @return {@code true} if all windows have this property set, {@code false} otherwise.
   */
  public boolean isStandardConstruction() {
    Localizer.debugLog("Window/Skylight isStandardConstruction - " + this.standardConstruction);
    return this.standardConstruction;
  }

  /**
   * Returns a weighted U-Value of all non-standard window/skylights
   *
   * @return U-Value weighted by area
   */
  public float getUValue() {
    Localizer.debugLog("Window/Skylight UValue - " + this.uValue);
    return this.uValue;
  }

  /**
   * Returns a weighted SHGC of all non-standard window/skylights
   *
   * @return SHGC weighted by area
   */
  public float getShgc() {
    Localizer.debugLog("Window/Skylight SHGC - " + this.shgc);
    return this.shgc;
  }

  /**
   * Returns the AssemblyCode from the set with the largest area
   *
   * @return AssemblyCode from largest set
   */
  public String getAssemblyCode() {
    Localizer.debugLog("Window/Skylight Assembly Code - " + this.assemblyCode);
    return this.assemblyCode;
  }

  /**
	 * Instantiate a new instance of {@link WindowSkylightSummary}
	 *
   * @param windows Array List of {@link WindowSkylight}s to be summarized
   * @param type true if windows, false if skylights
	 */
	WindowSkylightSummary(ArrayList windows, boolean type) {
		// The list must be non-null, and every item must be a WindowSkylight, because calculate
		// runs here and casts each one.
		this.windows = windows;
    this.isWindow = type;
    calculate();
	}

  /**
   * Process the ArrayList of WindowSkylights to calculate all properties of the set
   */
  @SneakyThrows
  public void calculate() {
      if (this.windows == null) {
        throw new NullPointerException("Blank list of windows/skylights not expected here.");
      } else {
        ArrayList nonStandardConstructionWindows = new ArrayList();
        float nonStandardConstructionArea = 0;

        HashMap assemblyMap = new HashMap();
        // Collect non-standard windows, and sum standard window areas per assembly code
        for (Object obj : this.windows) {
          WindowSkylight window = (WindowSkylight) obj;
          if ((window.isStandardConstruction())) {
            // Standard areas are summed only while no non-standard item has been seen. Once one
            // appears, later standard items are not added to the map.
            if (nonStandardConstructionWindows.size() == 0) {
              String key = window.getAssemblyCode();
              float area = (window.getWidth() * window.getHeight());
              if (assemblyMap.containsKey(key)) {
                area += (Float) assemblyMap.get(key);
              }
              assemblyMap.put(key, area);
            }
          } else {
            nonStandardConstructionWindows.add(window);
            nonStandardConstructionArea += (window.getWidth() * window.getHeight());
          }
        }
        if (nonStandardConstructionWindows.size() > 0) {
          // Non-standard construction: area-weighted U-Value and SHGC
          this.standardConstruction = false;
          this.totalArea = (float) nonStandardConstructionArea;
          for (Object obj : nonStandardConstructionWindows) {
            WindowSkylight window = (WindowSkylight) obj;
            float area = (window.getWidth() * window.getHeight());
            // Area-weighted mean. Example: 10 sq ft at U 0.3 and 30 sq ft at U 0.5 give 0.3*10/40
            // + 0.5*30/40 = 0.45. SHGC uses the same formula.
            this.uValue += (window.getUValue() * area) / nonStandardConstructionArea;
            this.shgc += (window.getShgc() * area) / nonStandardConstructionArea;
          }
        } else {
          this.standardConstruction = true;
          // The result is the single assembly code with the largest summed area, not the sum of
          // all codes. Example: A = 10 + 20 = 30 and B = 25 give area 30 and code A. Ties keep
          // whichever entry HashMap yields first. An empty map leaves 0 and "".
          for (Object item : assemblyMap.entrySet()) {
            Map.Entry mapItem = (Map.Entry) item;
            if ((Float) mapItem.getValue() > this.totalArea) {
              this.totalArea = (Float) mapItem.getValue();
              this.assemblyCode = (String) mapItem.getKey();
            }
          }
        }
        // Windows must total 0 to 999 sq ft and skylights 0 to 300. Anything outside that range
        // throws.
        if ((isWindow) && ((this.totalArea < 0.0F) || (this.totalArea > 999.0F))) {
          throw new Exception("Window " + this.totalArea + " is out of acceptable range (" + 0.0F + " - " + 999.0F + ")");
        } else if ((!(isWindow)) && ((this.totalArea < 0.0F) || (this.totalArea > 300.0F))) {
          throw new Exception("Skylight area " + this.totalArea + " is out of acceptable range (" + 0.0F + " - " + 300.0F + ")");
        }
      }
  }

}
