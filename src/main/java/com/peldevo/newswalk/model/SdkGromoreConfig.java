/*
 * Holds six ID strings, each with a getter and setter and each null until set; there is no
 * validation or logic.
 */
package com.peldevo.newswalk.model;

public class SdkGromoreConfig {

    /**
     * The field names keep their mixed upper case and underscores, and Gson maps JSON keys to
     * exactly these names, so they must not be renamed casually.
     */
    private String CSJ_App_ID;
    private String GROMORE_SPLASH_ID;
    private String GROMORE_CSJ_SPLASH_DOUDI;
    private String GROMORE_VIDEO_ID;
    private String GROMORE_Express_ID;
    private String GROMORE_Interaction_ID;

    public String getGROMORE_SPLASH_ID() {
        return GROMORE_SPLASH_ID;
    }

    public void setGROMORE_SPLASH_ID(String GROMORE_SPLASH_ID) {
        this.GROMORE_SPLASH_ID = GROMORE_SPLASH_ID;
    }

    public String getGROMORE_CSJ_SPLASH_DOUDI() {
        return GROMORE_CSJ_SPLASH_DOUDI;
    }

    public void setGROMORE_CSJ_SPLASH_DOUDI(String GROMORE_CSJ_SPLASH_DOUDI) {
        this.GROMORE_CSJ_SPLASH_DOUDI = GROMORE_CSJ_SPLASH_DOUDI;
    }

    public String getCSJ_App_ID() {
        return CSJ_App_ID;
    }

    public void setCSJ_App_ID(String CSJ_App_ID) {
        this.CSJ_App_ID = CSJ_App_ID;
    }

    public String getGROMORE_VIDEO_ID() {
        return GROMORE_VIDEO_ID;
    }

    public void setGROMORE_VIDEO_ID(String GROMORE_VIDEO_ID) {
        this.GROMORE_VIDEO_ID = GROMORE_VIDEO_ID;
    }

    public String getGROMORE_Express_ID() {
        return GROMORE_Express_ID;
    }

    /**
     * The parameter begins with a lowercase g, but this. assigns it to the upper-case field, so
     * the getter still returns it.
     */
    public void setGROMORE_Express_ID(String gROMORE_Express_ID) {
        this.GROMORE_Express_ID = gROMORE_Express_ID;
    }

    public String getGROMORE_Interaction_ID() {
        return GROMORE_Interaction_ID;
    }

    public void setGROMORE_Interaction_ID(String gROMORE_Interaction_ID) {
        this.GROMORE_Interaction_ID = gROMORE_Interaction_ID;
    }

}
