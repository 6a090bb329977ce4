/*
 * A mutable data holder with a nested QuesdataBean; each private field has a getter and setter
 * pair, and the class has no logic. When it is filled through GsonUtils.fromJson, Gson matches
 * JSON keys to these exact field names, so renaming a field changes which key it reads.
 */
package com.peldevo.newswalk.model;

public class QaGameRewardBean {

    /**
     * Until set, int and float fields read as 0 and String or object fields read as null, so
     * callers cannot tell a missing value from zero.
     */
    private int status;
    private String msg;
    /**
     * logid and award_log_id are held as strings, unlike the int fields around them, so any
     * numeric comparison must parse them first.
     */
    private String logid;
    /**
     * Stays null until it is set, so callers must check it before reading the question or its
     * options.
     */
    private QuesdataBean quesdata;
    private int next;
    private int synum;
    /**
     * Held as an int, not a boolean, so any number can be stored and callers must decide which
     * values count as true.
     */
    private int is_correct;
    private String true_answer;
    private int realnum;
    private String award_log_id;
    private String answer_title;
    /**
     * The only fractional field here; every other number is an int.
     */
    private float credit;
    private int vtype;
    private String unit;
    private int bei;

    public String getAward_log_id() {
        return award_log_id;
    }

    public void setAward_log_id(String award_log_id) {
        this.award_log_id = award_log_id;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public QuesdataBean getQuesdata() {
        return quesdata;
    }

    public void setQuesdata(QuesdataBean quesdata) {
        this.quesdata = quesdata;
    }

    public int getIs_correct() {
        return is_correct;
    }

    public void setIs_correct(int is_correct) {
        this.is_correct = is_correct;
    }

    public int getRealnum() {
        return realnum;
    }

    public void setRealnum(int realnum) {
        this.realnum = realnum;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getSynum() {
        return synum;
    }

    public void setSynum(int synum) {
        this.synum = synum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTrue_answer() {
        return true_answer;
    }

    public void setTrue_answer(String true_answer) {
        this.true_answer = true_answer;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getCredit() {
        return credit;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public String getAnswer_title() {
        return answer_title;
    }

    public void setAnswer_title(String answer_title) {
        this.answer_title = answer_title;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getBei() {
        return bei;
    }

    public void setBei(int bei) {
        this.bei = bei;
    }


    /**
     * One item with an int itemid, a question string and four option strings, ask1 to ask4.
     * Nothing checks that all four options are filled.
     */
    public static class QuesdataBean {

        private int itemid;
        private String question;
        private String ask1;
        private String ask2;
        private String ask3;
        private String ask4;

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAsk1() {
            return ask1;
        }

        public void setAsk1(String ask1) {
            this.ask1 = ask1;
        }

        public String getAsk2() {
            return ask2;
        }

        public void setAsk2(String ask2) {
            this.ask2 = ask2;
        }

        public String getAsk3() {
            return ask3;
        }

        public void setAsk3(String ask3) {
            this.ask3 = ask3;
        }

        public String getAsk4() {
            return ask4;
        }

        public void setAsk4(String ask4) {
            this.ask4 = ask4;
        }
    }
}
