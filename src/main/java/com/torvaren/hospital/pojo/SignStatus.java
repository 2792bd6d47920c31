/*
 * Carries a check-in status: a score, a count of consecutive days, and whether the check-in is
 * done.
 */
package com.torvaren.hospital.pojo;

/**
 * 签到
 */
public class SignStatus {


    /**
     * score : 100
     * continueDay :3
     * isSigned : true
     */


    private int score;
    private int continueDay;
    private boolean isSigned;

    public SignStatus() {
    }

    /**
     * Sets all three fields. The no-argument constructor leaves them at 0, 0 and false.
     */
    public SignStatus(int score, int continueDay, boolean isSigned) {
        this.score = score;
        this.continueDay = continueDay;
        this.isSigned = isSigned;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getContinueDay() {
        return continueDay;
    }

    public void setContinueDay(int continueDay) {
        this.continueDay = continueDay;
    }

    /**
     * The accessors are isSigned() and setSigned, so accessor-based tools see a property named
     * signed while the field is named isSigned.
     */
    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }


}
