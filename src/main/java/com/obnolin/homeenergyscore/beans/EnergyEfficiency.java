/*
 * Plain value holder for the mfgYearBase flag, mfgYear and energyFactor. No setter checks its
 * input, and a fresh object already carries true, 2000 and 0.01f.
 */
package com.obnolin.homeenergyscore.beans;

public class EnergyEfficiency {
    private boolean mfgYearBase = true;
    private int mfgYear = 2000;
    private float energyFactor = 0.01f;

    public boolean isMfgYearBase() {
        return mfgYearBase;
    }

    public void setMfgYearBase(boolean mfgYearBase) {
        this.mfgYearBase = mfgYearBase;
    }

    public int getMfgYear() {
        return mfgYear;
    }

    public void setMfgYear(int mfgYear) {
        this.mfgYear = mfgYear;
    }

    public float getEnergyFactor() {
        return energyFactor;
    }

    public void setEnergyFactor(float energyFactor) {
        this.energyFactor = energyFactor;
    }
}
