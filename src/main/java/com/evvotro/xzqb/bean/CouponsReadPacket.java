/*
 * Holds one coupon record as mutable fields, with a plain setter and getter for each and no
 * validation, conversion or logic between them. The day bounds and the lowest amount are kept as
 * text. The dates, the face value, the source and the state are primitive numbers.
 */
package com.evvotro.xzqb.bean;

public class CouponsReadPacket {
    /**
     * These three string fields stay null until their setters run, and any numeric comparison on
     * them needs a parse first.
     */
    private String minNumDay;
	private String maxNumDay;
	private String lowestAmount;
    
    public String getMinNumDay() {
		return minNumDay;
	}
	public void setMinNumDay(String minNumDay) {
		this.minNumDay = minNumDay;
	}
	public String getMaxNumDay() {
		return maxNumDay;
	}
	public void setMaxNumDay(String maxNumDay) {
		this.maxNumDay = maxNumDay;
	}
	public void setDescript(String descript){
        this.descript = descript;
    }
    public String getDescript(){
        return descript;
    }
    
    public void setLowestAmount(String lowestAmount){
        this.lowestAmount = lowestAmount;
    }
    public String getLowestAmount(){
        return lowestAmount;
    }
    
    public void setBeginDate(long beginDate){
        this.beginDate = beginDate;
    }
    public void setEndDate(long endDate){
        this.endDate = endDate;
    }
    public void setParValue(int parValue){
        this.parValue = parValue;
    }
    public void setSource(int source){
        this.source = source;
    }
    public void setState(int state){
        this.state = state;
    }
    public long getBeginDate(){
        return beginDate;
    }
    public long getEndDate(){
        return endDate;
    }
    public int getParValue(){
        return parValue;
    }
    public int getSource(){
        return source;
    }
    public int getState(){
        return state;
    }
    /**
     * The primitive fields below default to zero, so an unset value and a real zero look the same
     * to callers.
     */
    private String descript;
	private long beginDate;
    private long endDate;
    private int parValue;
    private int source;
    private int state;
}
