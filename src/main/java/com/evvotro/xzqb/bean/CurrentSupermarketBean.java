/*
 * Describes a response as a tree of static nested holder classes. The outer bean wraps Data, which
 * carries a code and a message string beside a DataEntity payload. DataEntity holds one
 * UserInfoEntity and three lists, of CurrentLoansEntity, DemandTreasureLoansEntity and
 * DriftLoansEntity rows. Reading a value means calling getData(), then getData() again, then the
 * entity getter, and any level may be null when it was never set. No class computes or checks
 * anything: each setter stores its argument and each getter returns the stored value or reference
 * as is.
 */
package com.evvotro.xzqb.bean;

import java.util.List;

/**
 * Top level of the tree; it adds nothing beyond the single Data reference, so two getData calls
 * are needed to reach the payload.
 */
public class CurrentSupermarketBean {
    private Data data;
    
    /*
     * 设置Data的值
     */
    public void setData(Data data) {
        // Stores the reference as given, with no copy, so changes made later through the caller's
        // Data object are visible here.
        this.data = data;
    }
    
    /*
     * 返回Data
     */
    public Data getData() {
        // Returns null on a fresh instance until setData has run, so callers walking down the tree
        // check this first.
        return data;
    }
    
    // data对应的实体类
    public static class Data {
        
        /**
         * Data is static, so it can be built on its own without an outer bean; code and msg are
         * plain strings with no set of allowed values checked here, and both stay null until set.
         */
        private String code;
        private String msg;
        /**
         * The payload; its name repeats the outer field name, so the path to DataEntity is
         * getData().getData(), and it is null when never set.
         */
        private DataEntity data;
        
        /*
         * 设置code的值
         */
        public void setCode(String code) {
            // Stores the value as given; no format or range is enforced, so any string, including
            // null or empty, is accepted.
            this.code = code;
        }
        
        /*
         * 设置data的值
         */
        public void setData(DataEntity data) {
            // Replaces the whole payload reference; the previous DataEntity is no longer reachable
            // from this object.
            this.data = data;
        }
        
        /*
         * 设置msg的值
         */
        public void setMsg(String msg) {
            this.msg = msg;
        }
        
        /*
         * 返回code
         */
        public String getCode() {
            // Returned as stored; comparing it to an expected value is left to the caller, and a
            // null check comes first since the field may be unset.
            return code;
        }
        
        /*
         * 返回data
         */
        public DataEntity getData() {
            // Returns the shared DataEntity reference, so edits to its lists made through the
            // caller affect this object.
            return data;
        }
        
        /*
         * 返回msg
         */
        public String getMsg() {
            return msg;
        }
        
        // data中data的实体类
        public static class DataEntity {
            
            /**
             * DataEntity is static as well and holds one UserInfoEntity beside three lists; all
             * four fields start as null, and a null list differs from an empty one, so callers
             * check both before iterating.
             */
            private UserInfoEntity userInfo;
            /**
             * These three list fields begin with a capital letter, unlike userInfo; the accessors
             * still use the usual get and set prefixes, so code that reads fields by name sees
             * CurrentLoans, DemandTreasureLoans and DriftLoans as written.
             */
            private List<CurrentLoansEntity> CurrentLoans;
            private List<DemandTreasureLoansEntity> DemandTreasureLoans;
            private List<DriftLoansEntity> DriftLoans;
            
            public void setUserInfo(UserInfoEntity userInfo) {
                this.userInfo = userInfo;
            }
            
            /**
             * Keeps the caller's list object itself, so adding to or clearing that list afterwards
             * changes what getCurrentLoans returns.
             */
            public void setCurrentLoans(List<CurrentLoansEntity> CurrentLoans) {
                this.CurrentLoans = CurrentLoans;
            }
            
            /**
             * Same rule as the other list setters: the reference is kept, not copied, and null is
             * accepted.
             */
            public void setDemandTreasureLoans(List<DemandTreasureLoansEntity> DemandTreasureLoans) {
                this.DemandTreasureLoans = DemandTreasureLoans;
            }
            
            
            /**
             * Stores the DriftLoansEntity rows; this row type is a separate class even though its
             * fields match CurrentLoansEntity one for one, so a list of one type cannot be
             * assigned to the other.
             */
            public void setDriftLoans(List<DriftLoansEntity> DriftLoans) {
                this.DriftLoans = DriftLoans;
            }
            
            /**
             * Returns null when no user info was set; its two numbers can only be read after that
             * check.
             */
            public UserInfoEntity getUserInfo() {
                return userInfo;
            }
            
            /**
             * Returns the stored list itself; callers that sort or filter it in place change this
             * bean's state as well.
             */
            public List<CurrentLoansEntity> getCurrentLoans() {
                return CurrentLoans;
            }
            
            /**
             * Same sharing as getCurrentLoans; the element type here has different fields, such as
             * id instead of loanId.
             */
            public List<DemandTreasureLoansEntity> getDemandTreasureLoans() {
                return DemandTreasureLoans;
            }
            
            /**
             * Returns the DriftLoansEntity list without copying; null and empty both mean no rows,
             * but only null needs a guard before size or iteration.
             */
            public List<DriftLoansEntity> getDriftLoans() {
                return DriftLoans;
            }
            
            /**
             * Holds two double values for the user; both default to 0.0, so a missing value cannot
             * be told apart from a real zero.
             */
            public static class UserInfoEntity {
                private double lastEarnings;
                private double myBalance;
                
                /**
                 * Stores the double as given; negative values, NaN and infinities are all accepted
                 * because nothing here checks the range.
                 */
                public void setLastEarnings(double lastEarnings) {
                    this.lastEarnings = lastEarnings;
                }
                
                /**
                 * Same as setLastEarnings: no rounding or scale is applied, so the stored value
                 * keeps full double precision.
                 */
                public void setMyBalance(double myBalance) {
                    this.myBalance = myBalance;
                }
                
                public double getLastEarnings() {
                    return lastEarnings;
                }
                
                public double getMyBalance() {
                    return myBalance;
                }
                
            }
            
            /**
             * One row of the CurrentLoans list with 29 fields, each stored and returned unchanged
             * by its accessor pair; the fields mix double, int, long and String types.
             */
            public static class CurrentLoansEntity {
                /**
                 * amount and biddingAmount are doubles while minAmount is an int, so a fractional
                 * minimum cannot be held in minAmount.
                 */
                private double amount;
                private double annualInterestRate;
                private double biddingAmount;
                private String description;
                /**
                 * egoldType is an int and egoldvalue a double, while realEgoldValue is an int; the
                 * two value names differ in capitalization, and the accessor names copy each
                 * exactly.
                 */
                private int egoldType;
                private double egoldvalue;
                private double hike;
                /**
                 * leastrate and mostrate are two separate doubles; nothing here keeps one below
                 * the other, so range checks belong to the caller.
                 */
                private double leastrate;
                /**
                 * The two AD strings and four promotion strings are independent; any of them may
                 * be null, and nothing ties the numbered fields to each other.
                 */
                private String loanAD1;
                private String loanAD2;
                /**
                 * loanId and productId are separate ints, both 0 when unset, so 0 alone cannot
                 * show whether a real id was filled.
                 */
                private int loanId;
                private String loanInfoMsgUrl;
                private String loanPromotionInfo1;
                private String loanPromotionInfo2;
                private String loanPromotionInfo3;
                private String loanPromotionInfo4;
                private String loanType;
                private int minAmount;
                private double mostrate;
                /**
                 * openTime and openEndTime are longs whose unit is not fixed by this class; both
                 * default to 0.
                 */
                private long openEndTime;
                private long openTime;
                private int productId;
                private int realEgoldValue;
                private int recommendWeight;
                /**
                 * status, termCount, termUnit and recommendWeight are plain ints with no range
                 * checked, so negative values are stored as given.
                 */
                private int status;
                private int termCount;
                private int termUnit;
                private String title;
                private String type;

                /**
                 * Each setter below assigns its argument to the field of the same name and nothing
                 * more, so call order does not matter and a later call overwrites an earlier one.
                 */
                public void setAmount(double amount){
                    this.amount = amount;
                }
                public void setAnnualInterestRate(double annualInterestRate){
                    this.annualInterestRate = annualInterestRate;
                }
                public void setBiddingAmount(double biddingAmount){
                    this.biddingAmount = biddingAmount;
                }
                public void setDescription(String description){
                    this.description = description;
                }
                public void setEgoldType(int egoldType){
                    this.egoldType = egoldType;
                }
                public void setEgoldvalue(double egoldvalue){
                    this.egoldvalue = egoldvalue;
                }
                public void setHike(double hike){
                    this.hike = hike;
                }
                public void setLeastrate(double leastrate){
                    this.leastrate = leastrate;
                }
                public void setLoanAD1(String loanAD1){
                    this.loanAD1 = loanAD1;
                }
                public void setLoanAD2(String loanAD2){
                    this.loanAD2 = loanAD2;
                }
                public void setLoanId(int loanId){
                    this.loanId = loanId;
                }
                public void setLoanInfoMsgUrl(String loanInfoMsgUrl){
                    this.loanInfoMsgUrl = loanInfoMsgUrl;
                }
                public void setLoanPromotionInfo1(String loanPromotionInfo1){
                    this.loanPromotionInfo1 = loanPromotionInfo1;
                }
                public void setLoanPromotionInfo2(String loanPromotionInfo2){
                    this.loanPromotionInfo2 = loanPromotionInfo2;
                }
                public void setLoanPromotionInfo3(String loanPromotionInfo3){
                    this.loanPromotionInfo3 = loanPromotionInfo3;
                }
                public void setLoanPromotionInfo4(String loanPromotionInfo4){
                    this.loanPromotionInfo4 = loanPromotionInfo4;
                }
                public void setLoanType(String loanType){
                    this.loanType = loanType;
                }
                /**
                 * An int parameter: passing a double such as 100.5 needs an explicit cast, which
                 * stores 100.
                 */
                public void setMinAmount(int minAmount){
                    this.minAmount = minAmount;
                }
                public void setMostrate(double mostrate){
                    this.mostrate = mostrate;
                }
                public void setOpenEndTime(long openEndTime){
                    this.openEndTime = openEndTime;
                }
                public void setOpenTime(long openTime){
                    this.openTime = openTime;
                }
                public void setProductId(int productId){
                    this.productId = productId;
                }
                /**
                 * Takes an int, unlike setEgoldvalue, which takes a double; a cast from 2.9 drops
                 * the fraction and stores 2.
                 */
                public void setRealEgoldValue(int realEgoldValue){
                    this.realEgoldValue = realEgoldValue;
                }
                public void setRecommendWeight(int recommendWeight){
                    this.recommendWeight = recommendWeight;
                }
                public void setStatus(int status){
                    this.status = status;
                }
                public void setTermCount(int termCount){
                    this.termCount = termCount;
                }
                public void setTermUnit(int termUnit){
                    this.termUnit = termUnit;
                }
                public void setTitle(String title){
                    this.title = title;
                }
                public void setType(String type){
                    this.type = type;
                }
                /**
                 * Getters return the stored values unchanged; for primitive fields that means 0 or
                 * 0.0 when the matching setter was never called, and null for the String fields.
                 */
                public double getAmount(){
                    return amount;
                }
                public double getAnnualInterestRate(){
                    return annualInterestRate;
                }
                public double getBiddingAmount(){
                    return biddingAmount;
                }
                public String getDescription(){
                    return description;
                }
                public int getEgoldType(){
                    return egoldType;
                }
                public double getEgoldvalue(){
                    return egoldvalue;
                }
                public double getHike(){
                    return hike;
                }
                public double getLeastrate(){
                    return leastrate;
                }
                public String getLoanAD1(){
                    return loanAD1;
                }
                public String getLoanAD2(){
                    return loanAD2;
                }
                public int getLoanId(){
                    return loanId;
                }
                /**
                 * Returns the stored text as is; it is not parsed or checked as a URL here, so it
                 * may be null, empty or malformed.
                 */
                public String getLoanInfoMsgUrl(){
                    return loanInfoMsgUrl;
                }
                public String getLoanPromotionInfo1(){
                    return loanPromotionInfo1;
                }
                public String getLoanPromotionInfo2(){
                    return loanPromotionInfo2;
                }
                public String getLoanPromotionInfo3(){
                    return loanPromotionInfo3;
                }
                public String getLoanPromotionInfo4(){
                    return loanPromotionInfo4;
                }
                public String getLoanType(){
                    return loanType;
                }
                public int getMinAmount(){
                    return minAmount;
                }
                public double getMostrate(){
                    return mostrate;
                }
                /**
                 * Returns 0 when unset, so a test such as getOpenEndTime() > getOpenTime() is
                 * false for a row where neither was filled, since 0 > 0 is false.
                 */
                public long getOpenEndTime(){
                    return openEndTime;
                }
                public long getOpenTime(){
                    return openTime;
                }
                public int getProductId(){
                    return productId;
                }
                public int getRealEgoldValue(){
                    return realEgoldValue;
                }
                public int getRecommendWeight(){
                    return recommendWeight;
                }
                public int getStatus(){
                    return status;
                }
                public int getTermCount(){
                    return termCount;
                }
                public int getTermUnit(){
                    return termUnit;
                }
                public String getTitle(){
                    return title;
                }
                /**
                 * The type string is separate from loanType; both are free text here and neither
                 * is checked against the other.
                 */
                public String getType(){
                    return type;
                }
            }
            
            /**
             * Row type of the DemandTreasureLoans list, with 28 fields that only partly overlap
             * the loan rows: it shares leastrate, mostrate, loanType, title, status and the AD and
             * promotion strings, but uses id instead of loanId and adds rate, rateType and text
             * pairs such as bgInfo and bgInfo1.
             */
            public static class DemandTreasureLoansEntity {
                private String bgInfo;
                private String bgInfo1;
                private long createTime;
                private int id;
                /**
                 * increasevalue and startvalue are doubles that default to 0.0; no relation
                 * between them is enforced here.
                 */
                private double increasevalue;
                /**
                 * interestRate and rate are two separate doubles with their own accessors; setting
                 * one never updates the other.
                 */
                private double interestRate;
                /**
                 * isRecommend is an int rather than a boolean, so any value, including negatives,
                 * is stored; callers decide which values count.
                 */
                private int isRecommend;
                private double leastrate;
                private String loanAD1;
                private String loanAD2;
                private String loanPromotionInfo1;
                private String loanPromotionInfo2;
                private String loanPromotionInfo3;
                private String loanPromotionInfo4;
                private String loanType;
                private double mostrate;
                private String projectInfo;
                private String projectInfo1;
                private double rate;
                private int rateType;
                /**
                 * regularRateId is an int separate from id; both read 0 when unset.
                 */
                private int regularRateId;
                private String safeInfo;
                private String safeInfo1;
                private double startvalue;
                private int status;
                private String title;
                /**
                 * valid is a String while validDate is a long; the two are set independently, so
                 * they can disagree.
                 */
                private String valid;
                private long validDate;

                public void setBgInfo(String bgInfo){
                    this.bgInfo = bgInfo;
                }
                public void setBgInfo1(String bgInfo1){
                    this.bgInfo1 = bgInfo1;
                }
                public void setCreateTime(long createTime){
                    this.createTime = createTime;
                }
                /**
                 * Unlike the loan rows, this class has setId and getId instead of a loanId pair,
                 * so code shared across row types cannot use one method name for both.
                 */
                public void setId(int id){
                    this.id = id;
                }
                public void setIncreasevalue(double increasevalue){
                    this.increasevalue = increasevalue;
                }
                public void setInterestRate(double interestRate){
                    this.interestRate = interestRate;
                }
                public void setIsRecommend(int isRecommend){
                    this.isRecommend = isRecommend;
                }
                public void setLeastrate(double leastrate){
                    this.leastrate = leastrate;
                }
                public void setLoanAD1(String loanAD1){
                    this.loanAD1 = loanAD1;
                }
                public void setLoanAD2(String loanAD2){
                    this.loanAD2 = loanAD2;
                }
                public void setLoanPromotionInfo1(String loanPromotionInfo1){
                    this.loanPromotionInfo1 = loanPromotionInfo1;
                }
                public void setLoanPromotionInfo2(String loanPromotionInfo2){
                    this.loanPromotionInfo2 = loanPromotionInfo2;
                }
                public void setLoanPromotionInfo3(String loanPromotionInfo3){
                    this.loanPromotionInfo3 = loanPromotionInfo3;
                }
                public void setLoanPromotionInfo4(String loanPromotionInfo4){
                    this.loanPromotionInfo4 = loanPromotionInfo4;
                }
                public void setLoanType(String loanType){
                    this.loanType = loanType;
                }
                public void setMostrate(double mostrate){
                    this.mostrate = mostrate;
                }
                public void setProjectInfo(String projectInfo){
                    this.projectInfo = projectInfo;
                }
                public void setProjectInfo1(String projectInfo1){
                    this.projectInfo1 = projectInfo1;
                }
                public void setRate(double rate){
                    this.rate = rate;
                }
                public void setRateType(int rateType){
                    this.rateType = rateType;
                }
                public void setRegularRateId(int regularRateId){
                    this.regularRateId = regularRateId;
                }
                public void setSafeInfo(String safeInfo){
                    this.safeInfo = safeInfo;
                }
                public void setSafeInfo1(String safeInfo1){
                    this.safeInfo1 = safeInfo1;
                }
                public void setStartvalue(double startvalue){
                    this.startvalue = startvalue;
                }
                public void setStatus(int status){
                    this.status = status;
                }
                public void setTitle(String title){
                    this.title = title;
                }
                public void setValid(String valid){
                    this.valid = valid;
                }
                /**
                 * Stores the long as given; its unit is not fixed here, and 0 is the default when
                 * never set.
                 */
                public void setValidDate(long validDate){
                    this.validDate = validDate;
                }
                public String getBgInfo(){
                    return bgInfo;
                }
                public String getBgInfo1(){
                    return bgInfo1;
                }
                public long getCreateTime(){
                    return createTime;
                }
                public int getId(){
                    return id;
                }
                public double getIncreasevalue(){
                    return increasevalue;
                }
                public double getInterestRate(){
                    return interestRate;
                }
                /**
                 * Returns the raw int; a test such as getIsRecommend() == 1 treats 2 as not
                 * recommended, while != 0 treats it as recommended, so the chosen test matters.
                 */
                public int getIsRecommend(){
                    return isRecommend;
                }
                public double getLeastrate(){
                    return leastrate;
                }
                public String getLoanAD1(){
                    return loanAD1;
                }
                public String getLoanAD2(){
                    return loanAD2;
                }
                public String getLoanPromotionInfo1(){
                    return loanPromotionInfo1;
                }
                public String getLoanPromotionInfo2(){
                    return loanPromotionInfo2;
                }
                public String getLoanPromotionInfo3(){
                    return loanPromotionInfo3;
                }
                public String getLoanPromotionInfo4(){
                    return loanPromotionInfo4;
                }
                public String getLoanType(){
                    return loanType;
                }
                public double getMostrate(){
                    return mostrate;
                }
                public String getProjectInfo(){
                    return projectInfo;
                }
                public String getProjectInfo1(){
                    return projectInfo1;
                }
                public double getRate(){
                    return rate;
                }
                public int getRateType(){
                    return rateType;
                }
                public int getRegularRateId(){
                    return regularRateId;
                }
                public String getSafeInfo(){
                    return safeInfo;
                }
                public String getSafeInfo1(){
                    return safeInfo1;
                }
                public double getStartvalue(){
                    return startvalue;
                }
                public int getStatus(){
                    return status;
                }
                public String getTitle(){
                    return title;
                }
                public String getValid(){
                    return valid;
                }
                /**
                 * Returns 0 for a row without a validDate, the same as the createTime default.
                 */
                public long getValidDate(){
                    return validDate;
                }
                
            }
            
            /**
             * Row type of the DriftLoans list, with the same 29 field names and types as
             * CurrentLoansEntity but kept as a separate class; the two stay aligned only if both
             * are edited together.
             */
            public static class DriftLoansEntity {
                /**
                 * As in CurrentLoansEntity, amount and biddingAmount are doubles while minAmount
                 * and realEgoldValue are ints.
                 */
                private double amount;
                private double annualInterestRate;
                private double biddingAmount;
                private String description;
                private int egoldType;
                private double egoldvalue;
                private double hike;
                private double leastrate;
                private String loanAD1;
                private String loanAD2;
                private int loanId;
                private String loanInfoMsgUrl;
                private String loanPromotionInfo1;
                private String loanPromotionInfo2;
                private String loanPromotionInfo3;
                private String loanPromotionInfo4;
                private String loanType;
                private int minAmount;
                private double mostrate;
                private long openEndTime;
                private long openTime;
                private int productId;
                private int realEgoldValue;
                private int recommendWeight;
                private int status;
                private int termCount;
                private int termUnit;
                private String title;
                private String type;

                /**
                 * Each setter writes only its own field and none derives or clamps another; for
                 * example, setting amount leaves biddingAmount at its previous value.
                 */
                public void setAmount(double amount){
                    this.amount = amount;
                }
                public void setAnnualInterestRate(double annualInterestRate){
                    this.annualInterestRate = annualInterestRate;
                }
                public void setBiddingAmount(double biddingAmount){
                    this.biddingAmount = biddingAmount;
                }
                public void setDescription(String description){
                    this.description = description;
                }
                public void setEgoldType(int egoldType){
                    this.egoldType = egoldType;
                }
                public void setEgoldvalue(double egoldvalue){
                    this.egoldvalue = egoldvalue;
                }
                public void setHike(double hike){
                    this.hike = hike;
                }
                public void setLeastrate(double leastrate){
                    this.leastrate = leastrate;
                }
                public void setLoanAD1(String loanAD1){
                    this.loanAD1 = loanAD1;
                }
                public void setLoanAD2(String loanAD2){
                    this.loanAD2 = loanAD2;
                }
                public void setLoanId(int loanId){
                    this.loanId = loanId;
                }
                public void setLoanInfoMsgUrl(String loanInfoMsgUrl){
                    this.loanInfoMsgUrl = loanInfoMsgUrl;
                }
                public void setLoanPromotionInfo1(String loanPromotionInfo1){
                    this.loanPromotionInfo1 = loanPromotionInfo1;
                }
                public void setLoanPromotionInfo2(String loanPromotionInfo2){
                    this.loanPromotionInfo2 = loanPromotionInfo2;
                }
                public void setLoanPromotionInfo3(String loanPromotionInfo3){
                    this.loanPromotionInfo3 = loanPromotionInfo3;
                }
                public void setLoanPromotionInfo4(String loanPromotionInfo4){
                    this.loanPromotionInfo4 = loanPromotionInfo4;
                }
                public void setLoanType(String loanType){
                    this.loanType = loanType;
                }
                /**
                 * Takes an int like its counterpart in CurrentLoansEntity; a double such as 50.75
                 * cast to int stores 50.
                 */
                public void setMinAmount(int minAmount){
                    this.minAmount = minAmount;
                }
                public void setMostrate(double mostrate){
                    this.mostrate = mostrate;
                }
                public void setOpenEndTime(long openEndTime){
                    this.openEndTime = openEndTime;
                }
                public void setOpenTime(long openTime){
                    this.openTime = openTime;
                }
                public void setProductId(int productId){
                    this.productId = productId;
                }
                public void setRealEgoldValue(int realEgoldValue){
                    this.realEgoldValue = realEgoldValue;
                }
                public void setRecommendWeight(int recommendWeight){
                    this.recommendWeight = recommendWeight;
                }
                public void setStatus(int status){
                    this.status = status;
                }
                public void setTermCount(int termCount){
                    this.termCount = termCount;
                }
                public void setTermUnit(int termUnit){
                    this.termUnit = termUnit;
                }
                public void setTitle(String title){
                    this.title = title;
                }
                public void setType(String type){
                    this.type = type;
                }
                /**
                 * This getter block mirrors CurrentLoansEntity one for one, so code copying a row
                 * between the two classes can pair each getter with the setter of the same name.
                 */
                public double getAmount(){
                    return amount;
                }
                public double getAnnualInterestRate(){
                    return annualInterestRate;
                }
                public double getBiddingAmount(){
                    return biddingAmount;
                }
                public String getDescription(){
                    return description;
                }
                public int getEgoldType(){
                    return egoldType;
                }
                public double getEgoldvalue(){
                    return egoldvalue;
                }
                public double getHike(){
                    return hike;
                }
                public double getLeastrate(){
                    return leastrate;
                }
                public String getLoanAD1(){
                    return loanAD1;
                }
                public String getLoanAD2(){
                    return loanAD2;
                }
                public int getLoanId(){
                    return loanId;
                }
                public String getLoanInfoMsgUrl(){
                    return loanInfoMsgUrl;
                }
                public String getLoanPromotionInfo1(){
                    return loanPromotionInfo1;
                }
                public String getLoanPromotionInfo2(){
                    return loanPromotionInfo2;
                }
                public String getLoanPromotionInfo3(){
                    return loanPromotionInfo3;
                }
                public String getLoanPromotionInfo4(){
                    return loanPromotionInfo4;
                }
                public String getLoanType(){
                    return loanType;
                }
                public int getMinAmount(){
                    return minAmount;
                }
                public double getMostrate(){
                    return mostrate;
                }
                /**
                 * Returns the raw long with no conversion; comparing it to a clock value requires
                 * knowing which unit the data was filled with.
                 */
                public long getOpenEndTime(){
                    return openEndTime;
                }
                public long getOpenTime(){
                    return openTime;
                }
                public int getProductId(){
                    return productId;
                }
                public int getRealEgoldValue(){
                    return realEgoldValue;
                }
                public int getRecommendWeight(){
                    return recommendWeight;
                }
                public int getStatus(){
                    return status;
                }
                public int getTermCount(){
                    return termCount;
                }
                public int getTermUnit(){
                    return termUnit;
                }
                public String getTitle(){
                    return title;
                }
                /**
                 * type and loanType are independent strings here, as in the other loan row class.
                 */
                public String getType(){
                    return type;
                }
            }
        }
        
    }
    
}
