/*
 * Pairs a step count with a day index, both ints that read 0 until their setters run.
 */
package com.peldevo.newswalk.model;

public class StepRecordBean {

    private int stepNum;
    private int dayIndex;

    public int getDayIndex() {
        return dayIndex;
    }

    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

}
