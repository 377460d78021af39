/*
 * Holds one user's bank card details as private String fields behind plain getters and setters; no
 * setter checks or reformats its input, so values come out exactly as stored. toString wraps each
 * value in single quotes, so an unset field prints as 'null'.
 */
package com.evvotro.xzqb.bean;

public class UserBankCardInforBean {
	private String bankCardNumber;    //银行卡号
	private String bankOfDeposit;     //银行名字
	private String bankCode;		  //银行代码
	private String branchBankname;    //支行
	private String cityName;          //城市名字
	private String provinceName;      //省份名字
	private String provinceCode;      //省份代码
	private String cityCode;          //城市代码
	/**
	 * cityId is stored beside cityCode as a separate value; neither setter updates the other.
	 */
	private String cityId;            //城市ID


	/**
	 * Kept as a String, not a boolean; this class never interprets its value.
	 */
	private String needBranchInfo;

	public String getBankCardNumber() {
		return bankCardNumber;
	}

	public String getBankOfDeposit() {
		return bankOfDeposit;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getBranchBankname() {
		return branchBankname;
	}

	public String getCityName() {
		return cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCityId() {
		return cityId;
	}

	/**
	 * Setters only assign, so passing null clears the field and the matching getter then returns
	 * null.
	 */
	public void setBankCardNumber(String bankCardNumber) {
		this.bankCardNumber = bankCardNumber;
	}

	public void setBankOfDeposit(String bankOfDeposit) {
		this.bankOfDeposit = bankOfDeposit;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBranchBankname(String branchBankname) {
		this.branchBankname = branchBankname;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

    public String getNeedBranchInfo() {
        return needBranchInfo;
    }

    public void setNeedBranchInfo(String needBranchInfo) {
        this.needBranchInfo = needBranchInfo;
    }

    /**
     * Lists all ten fields in declaration order, including the full bankCardNumber.
     */
    @Override
	public String toString() {
		return "UserBankCardInforBean{" +
				"bankCardNumber='" + bankCardNumber + '\'' +
				", bankOfDeposit='" + bankOfDeposit + '\'' +
				", bankCode='" + bankCode + '\'' +
				", branchBankname='" + branchBankname + '\'' +
				", cityName='" + cityName + '\'' +
				", provinceName='" + provinceName + '\'' +
				", provinceCode='" + provinceCode + '\'' +
				", cityCode='" + cityCode + '\'' +
				", cityId='" + cityId + '\'' +
				", needBranchInfo='" + needBranchInfo + '\'' +
				'}';
	}
}
