/*
 * Carries a red-packet lookup result: an int sum and a list of RedPackage entries. Each entry is a
 * plain bean of bill, timing, bonus, payout-account and status fields. Nothing here computes or
 * checks values, so getters return exactly what the setters stored. The code never ties sum to the
 * list size, so the two can disagree.
 */
package com.example.phoenixant.model;

import java.util.List;

public class RedPackageResponse {


    /**
     * sum : 0
     * list : [RedPackage]
     */

    private int sum;
    /**
     * The list has no default value, so getList returns null until setList is called.
     */
    private List<RedPackage> list;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<RedPackage> getList() {
        return list;
    }

    public void setList(List<RedPackage> list) {
        this.list = list;
    }

    /**
     * Static nested, so a RedPackage can be created without an outer RedPackageResponse instance.
     */
    public static class RedPackage {
        /**
         * alipayStatus : true
         * beginTime : 2018-07-03 12:00:00
         * billId : HBTZ20180724132212585
         * bonus : 25
         * bonusMax : 25
         * create_date : 1532409744653
         * endTime : 2018-07-07 20:00:00
         * rownumber : 1
         * status : -1
         * statusTxt : 已过期
         */

        public static int STATUS_NO_RECEIVE = 0;
        /**
         * The status codes that getStatus() is compared against are 0 unclaimed, 1 claimed, -1
         * overdue and -2 refunded; the sample record above pairs -1 with an expired status text.
         */
        public static int STATUS_RECEIVED = 1;
        public static int STATUS_REFUNDED = -2;
        public static int STATUS_OVERDUE = -1;
        private String activityName;
        private String alipayAccount;
        private String alipayName;
        /**
         * This boolean flag is kept separately from the numeric status and is not derived from it.
         */
        private boolean alipayStatus;
        /**
         * beginTime and endTime are held as text and never parsed here, so any time comparison
         * needs the caller to convert them first.
         */
        private String beginTime;
        private String billId;
        /**
         * Nothing enforces bonus staying within bonusMax; both are stored as given, as in the
         * sample where each is 25.
         */
        private int bonus;
        private int bonusMax;
        private long create_date;
        private String endTime;
        private int rownumber;
        private int status;
        /**
         * This is display text sent alongside status, and nothing here keeps it in step with the
         * numeric code.
         */
        private String statusTxt;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public void setAlipayName(String alipayName) {
            this.alipayName = alipayName;
        }

        public boolean isAlipayStatus() {
            return alipayStatus;
        }

        public void setAlipayStatus(boolean alipayStatus) {
            this.alipayStatus = alipayStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public int getBonusMax() {
            return bonusMax;
        }

        public void setBonusMax(int bonusMax) {
            this.bonusMax = bonusMax;
        }

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getRownumber() {
            return rownumber;
        }

        public void setRownumber(int rownumber) {
            this.rownumber = rownumber;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusTxt() {
            return statusTxt;
        }

        public void setStatusTxt(String statusTxt) {
            this.statusTxt = statusTxt;
        }
    }
}
