/*
 * Describes one floor: its area, its foundation type, a foundation insulation level from one of
 * two choice rows, and a floor insulation level. Each choice is stored as a string and can be read
 * or written as a table position through HomeEnergyScoreBean.getIndex. The foundation level's
 * position is resolved against the row that foundationInsulationLevelModelUsed selects, so that
 * field must be set first. getFloorAssemblyCode turns the floor insulation level into an
 * eight-character code and throws when it cannot.
 */
package com.obnolin.homeenergyscore.beans;

public class Floor {
    private static String[] FOUNDATIONTYPE = {
        "uncond_basement",
        "cond_basement",
        "vented_crawl",
        "unvented_crawl",
        "slab_on_grade"
    };

    /**
     * Row 0 has three levels and row 1 has two. Each entry is "R-" followed by a number, and
     * getFoundationInsulationLevelValue depends on that shape.
     */
    public static String[][] FOUNDATIONINSULATIONLEVELMODELS = {{"R-0", "R-11", "R-19"}, {"R-0", "R-5"}};
    private static String[] INSULATIONLEVEL = {"0", "11", "13", "15", "19", "21", "25", "30", "38"};

    private float area = 1.0f;
    private String foundationType = FOUNDATIONTYPE[0];
    /**
     * Selects a row of FOUNDATIONINSULATIONLEVELMODELS. Changing it leaves
     * foundationInsulationLevel alone, so a level from the old row may be missing from the new one
     * and would then read back as index 0.
     */
    private int foundationInsulationLevelModelUsed = 0;
    private String foundationInsulationLevel = FOUNDATIONINSULATIONLEVELMODELS[foundationInsulationLevelModelUsed][0];
    private String insulationLevel = INSULATIONLEVEL[0];

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public int getFoundationTypeIndex() {
        return HomeEnergyScoreBean.getIndex(FOUNDATIONTYPE, foundationType);
    }

    public String getFoundationType() {
        return foundationType;
    }

    public void setFoundationTypeIndex(int foundationTypeIndex) {
        this.foundationType = FOUNDATIONTYPE[foundationTypeIndex];
    }

    public void setFoundationType(String foundationType) {
        this.foundationType = foundationType;
    }

    public int getFoundationInsulationLevelModelUsed() {
        return foundationInsulationLevelModelUsed;
    }

    public void setFoundationInsulationLevelModelUsed(int foundationInsulationLevelModelUsed) {
        this.foundationInsulationLevelModelUsed = foundationInsulationLevelModelUsed;
    }

    public int retrieveFoundationInsulationLevelIndex() {
        return HomeEnergyScoreBean.getIndex(FOUNDATIONINSULATIONLEVELMODELS[foundationInsulationLevelModelUsed], foundationInsulationLevel);
    }

    public String getFoundationInsulationLevel() {
        return foundationInsulationLevel;
    }

    /**
     * The index is taken within the current row. So 2 works for row 0 but throws
     * ArrayIndexOutOfBoundsException for row 1.
     */
    public void saveFoundationInsulationLevelIndex(int foundationInsulationLevelIndex) {
        this.foundationInsulationLevel = FOUNDATIONINSULATIONLEVELMODELS[foundationInsulationLevelModelUsed][foundationInsulationLevelIndex];
    }

    public void setFoundationInsulationLevel(String foundationInsulationLevel) {
        this.foundationInsulationLevel = foundationInsulationLevel;
    }

    public int getInsulationLevelIndex() {
        return HomeEnergyScoreBean.getIndex(INSULATIONLEVEL, insulationLevel);
    }

    public String getInsulationLevel() {
        return insulationLevel;
    }

    public void setInsulationLevelIndex(int insulationLevelIndex) {
        this.insulationLevel = INSULATIONLEVEL[insulationLevelIndex];
    }

    public void setInsulationLevel(String insulationLevel) {
        this.insulationLevel = insulationLevel;
    }

    /**
     * Drops the two-character prefix and parses the rest, so "R-19" gives 19. A string set
     * directly in another shape throws NumberFormatException.
     */
    public int getFoundationInsulationLevelValue() {
        return Integer.parseInt(foundationInsulationLevel.substring(2));
    }

    public String getFloorAssemblyCode() {
        try {
            String level;
            // Pads single-digit levels with a zero so every table value yields eight characters:
            // "0" gives "efwf00ca" and "19" gives "efwf19ca". A non-numeric level throws
            // NumberFormatException here.
            if (Integer.parseInt(insulationLevel) < 10) {
                level = "efwf0" + insulationLevel;
            } else {
                level = "efwf" + insulationLevel;
            }
            level += "ca";
            // Rejects any level that still yields a different length, such as a three-digit string
            // set through setInsulationLevel.
            if (level.length() != 8) {
                throw new Exception("Code Generation Failed\nInvalid Floor insulation level");
            }
            return level;
        } catch (Throwable thrown) {
            // The checked Exception above and any runtime error both leave through sneakyThrow
            // unchanged, so the method needs no throws clause. The throw keyword only satisfies
            // the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
