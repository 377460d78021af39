/*
 * Reads and writes the "userInfo" SharedPreferences file through one editor obtained at
 * construction, and derives encrypted request values from the stored fields. Getters fall back to
 * "", false or 0 for missing keys, while each put method commits at once and returns the static
 * instance so calls can chain. Bank card fields are stored per card by appending an index string
 * to a base key. getUserInfoMap bundles the RSA-encrypted user id and session id, and the two bind
 * methods show the stored "bottomSlogan" text and wire its layout to a listener that opens
 * ProtocalActivity.
 */
package com.evvotro.xzqb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.crypto.RsaUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装设置和获取首选项中一些常用的数据
 */
public class UserPrefs {

    /**
     * Replaced by every getInstance call; the put methods return this field, so a chain continues
     * on the most recently created UserPrefs.
     */
    private static UserPrefs instance;
    /**
     * Same name as the literal passed to getSharedPreferences in the constructor and in getPrefs.
     */
    public static final String PREFS_NAME = "userInfo";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_CASH = "cash";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_REAL_NAME = "realName";
    public static final String KEY_ID_CARD_NO = "idCardNo";
    public static final String KEY_LAST_LOGIN_USER_ID = "lastLoginUserid";
    //注册时间
    public static final String KEY_REGISTER_TIME = "registerTime";
    //用户头像
    public static final String KEY_HEAD_IMAGE = "headImage";
    //头像类型
    public static final String KEY_HEAD_IMAGE_TYPE = "headImageType";
    // 是否新手
    public static final String KEY_IS_NEWBIE = "isNewbie";
    //绑定的银行卡数
    public static final String KEY_BANKS = "banks";
    //银行卡号
    public static final String KEY_BANK_CARD_NUMBER = "bankCardNumber";
    //开户银行名称
    public static final String KEY_BANK_OF_DEPOSIT = "bankOfDeposit";
    //银行编码
    public static final String KEY_BANK_CODE = "bankCode";
    //支行名称
    public static final String KEY_BRANCH_BANK_NAME = "branchBankname";
    //城市名
    public static final String KEY_CITY_NAME = "cityName";
    //省份名
    public static final String KEY_PROVINCE_NAME = "provinceName";
    //省份代码
    public static final String KEY_PROVINCE_CODE = "provinceCode";
    //城市代码
    public static final String KEY_CITY_CODE = "cityCode";
    //城市id
    public static final String KEY_CITY_ID = "cityId";
    /**
     * Unlike the other bank keys it is never combined with an index, so it holds one value for all
     * cards.
     */
    public static final String KEY_NEED_BRANCH_INFO = "need_branch_info";

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Package-private so the two slogan listeners can start their activity from it.
     */
    Context context;

    private UserPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * 新建一个 UserPrefs 并作为当前实例返回
     */
    public static UserPrefs getInstance(Context context) {
        // No caching: each call builds a new object with its own editor, all targeting the same
        // file.
        instance = new UserPrefs(context);
        return instance;
    }

    public SharedPreferences getPrefs() {
        // Looks the file up again through context and stores it in prefs, which every get method
        // reads.
        prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * 取用户ID
     */
    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    /**
     * 用户session
     */
    public String getSessionId() {
        return getString(KEY_SESSION_ID);
    }

    /**
     * 加密用户ID
     */
    public String getEncryptedUserId() throws Exception {
        // An empty or missing id becomes "" without calling RsaUtil; otherwise it is encrypted
        // with the embedded key string, and any exception from RsaUtil reaches the caller.
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        } else {
            userId = RsaUtil.encrypt(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        }
        return userId;
    }

    /**
     * 加密session
     */
    public String getEncryptedSessionId() throws Exception {
        // Same rule as getEncryptedUserId: "" for empty, otherwise RsaUtil output with the same
        // key, and exceptions propagate.
        String sessionId = getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = "";
        } else {
            sessionId = RsaUtil.encrypt(sessionId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDWMEb5LAyyZ/SPx/zCDOi6PtDTL+J4cqsEqL9vV+LcQQRLi796YVakGGqyzRofOjjoZ04H89Od6Woh96Fd16yIRs6Vudfb7JGONQ7C2C9WuFBVQgGgM8CmYeIP+aECNdPQV0c0yrrH1Mrinm7giIsiHnU9M5sDN0kwI7dx2Zkt0wIDAQAB");
        }
        return sessionId;
    }

    /**
     * 用户名
     */
    public String getUsername() {
        return getString(KEY_USERNAME);
    }
    /**
     * 是否是新手
     */
    public String getIsNewbie(){ return getString(KEY_IS_NEWBIE);}

    /**
     * 手机号
     */
    public String getPhone() {
        return getString(KEY_PHONE);
    }

    /**
     * 加密手机号
     */
    public String getEncryptedPhone() {
        String phone = getPhone();
        // Unlike the other encrypted getters, an empty phone gives null rather than "".
        if (TextUtils.isEmpty(phone)) phone = null;
        else phone = CryptoUtil.encrypt(phone, "CHANGE_ME_FIELD_KEY");
        return phone;
    }

    /**
     * 真实姓名
     */
    public String getRealName() {
        return getString(KEY_REAL_NAME);
    }

    /**
     * 加密真实姓名
     */
    public String getEncryptedRealName() {
        String realName = getRealName();
        // Uses CryptoUtil with a field key rather than RsaUtil; getEncryptedIdCardNo follows the
        // same rule.
        if (TextUtils.isEmpty(realName)) realName = "";
        else realName = CryptoUtil.encrypt(realName, "CHANGE_ME_FIELD_KEY");
        return realName;
    }

    /**
     * 身份证号码
     */
    public String getIdCardNo() {
        return getString(KEY_ID_CARD_NO);
    }

    /**
     * 加密身份证号码
     */
    public String getEncryptedIdCardNo() {
        String idCardNo = getIdCardNo();
        if (TextUtils.isEmpty(idCardNo))
            idCardNo = "";
        else idCardNo = CryptoUtil.encrypt(idCardNo, "CHANGE_ME_FIELD_KEY");
        return idCardNo;
    }

    /**
     * 头像类型
     */
    public UserPrefs setHeadImageType(String type) {
        return putString(KEY_HEAD_IMAGE_TYPE, type);
    }

    /**
     * 取得头像类型
     */
    public String getHeadImageType() {
        return getString(KEY_HEAD_IMAGE_TYPE);
    }

    /**
     * 用户头像
     */
    public UserPrefs setHeadImage(String value) {
        return putString(KEY_HEAD_IMAGE, value);
    }

    /**
     * 取用户存储的头像的地址
     */
    public String getHeadImage() {
        return getString(KEY_HEAD_IMAGE);
    }




    /**
     * 取字符型数据
     */
    public String getString(String key) {
        // Missing keys give "", so callers test with TextUtils.isEmpty rather than for null.
        return prefs.getString(key, "");
    }
//设置字符型数据并提交
    public UserPrefs putString(String key, String value) {
        editor.putString(key, value);
        // commit blocks until the value is written, so a get right after sees it.
        editor.commit();
        // Returns the static instance, not this; the two match only when this object came from the
        // latest getInstance call.
        return instance;
    }

    public UserPrefs putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public UserPrefs putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        return instance;
    }

    /**++++++++++++++++++++++++++++++++++++++++引-分割-线+++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * 银行卡相关数据, 按序号存取
     * getBanksCount-->绑定银行卡的数量
     */
    public int getBanksCount(){
        // Number of bound cards stored under "banks"; 0 when never set.
        return getInt(KEY_BANKS);
    }
    public String getBankCardNumber(String index){
        // Key is base name plus index text, e.g. index "1" reads "bankCardNumber1"; the index is
        // not checked against getBanksCount.
        return getString(KEY_BANK_CARD_NUMBER+index);
    }
    public String getBankOfDeposit(String index){
        return getString(KEY_BANK_OF_DEPOSIT+index);
    }
    public String getBankCode(String index){
        return getString(KEY_BANK_CODE+index);
    }
    public String getBranchBankName(String index){
        return getString(KEY_BRANCH_BANK_NAME+index);
    }
    public String getCityName(String index){
        return getString(KEY_CITY_NAME+index);
    }
    public String getProvinceName(String index){
        return getString(KEY_PROVINCE_NAME+index);
    }
    public String getProvinceCode(String index){
        return getString(KEY_PROVINCE_CODE+index);
    }
    public String getCityCode(String index){
        return getString(KEY_CITY_CODE+index);
    }
    public String getCityId(String index){
        return getString(KEY_CITY_ID+index);
    }
    public String getNeedBranchInfo(){
        return getString(KEY_NEED_BRANCH_INFO);
    }



    public UserPrefs setBankCardNumber(String index,String value){
        // Writes one card field under the same composed key the matching getter reads, committing
        // at once.
        return putString(KEY_BANK_CARD_NUMBER+index, value);
    }
    public UserPrefs setBankOfDeposit(String index,String value){
        return putString(KEY_BANK_OF_DEPOSIT+index, value);
    }
    public UserPrefs setBankCode(String index,String value){
        return putString(KEY_BANK_CODE+index, value);
    }
    public UserPrefs setBranchBankName(String index,String value){
        return putString(KEY_BRANCH_BANK_NAME+index, value);
    }
    public UserPrefs setCityName(String index,String value){
        return putString(KEY_CITY_NAME+index, value);
    }
    public UserPrefs setProvinceName(String index,String value){
        return putString(KEY_PROVINCE_NAME+index, value);
    }
    public UserPrefs setProvinceCode(String index,String value){
        return putString(KEY_PROVINCE_CODE+index, value);
    }
    public UserPrefs setCityCode(String index,String value){
        return putString(KEY_CITY_CODE+index, value);
    }
    public UserPrefs setCityId(String index,String value){
        return putString(KEY_CITY_ID+index, value);
    }
    public UserPrefs setNeedBranchInfo(String value){
        return putString(KEY_NEED_BRANCH_INFO, value);
    }


    /**++++++++++++++++++++++++++++++++++++++++引-分割-线+++++++++++++++++++++++++++++++++++++++++++++++++++++++
     * 取请求参数中加密后的user信息
     */
    public Map<String, String> getUserInfoMap() {
        // Keys are the literal names "userId" and "sessionId", with encrypted values.
        Map<String, String> map = new HashMap<String, String>();
        try {
            // If encrypting the user id throws, neither entry is added; if only the session id
            // fails, the map keeps the user id alone.
            map.put(UserPrefs.KEY_USER_ID, getEncryptedUserId());
            map.put(UserPrefs.KEY_SESSION_ID, getEncryptedSessionId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (map == null && map.size() <= 0) {
            LogUtil.e("sharedPreferencesUtils", "params is null");
            map = null;
        }
        return map;
    }
    public void bindSloganView(View contentView){
        LinearLayout lly_ensurence= (LinearLayout) contentView.findViewById(R.id.lly_ensurence);
        TextView tv_ensurence = (TextView) contentView.findViewById(R.id.tv_ensurence);

        // Both bind methods read the same "bottomSlogan" key; an empty value clears the text and
        // sets the layout GONE.
        String bottomSlogan = getString("bottomSlogan");
        if (TextUtils.isEmpty(bottomSlogan)) {
            tv_ensurence.setText("");
            lly_ensurence.setVisibility(View.GONE);
        }else{
            tv_ensurence.setText(bottomSlogan);
            lly_ensurence.setVisibility(View.VISIBLE);
        }
        // The listener is set whether or not the slogan is shown; a GONE layout gets no clicks.
        lly_ensurence.setOnClickListener(new BottomSloganListener(this));
    }

    /**
     * Same as bindSloganView but with views the caller already found, and BottomSloganViewListener
     * as the click handler.
     */
    public void bindSlogan(LinearLayout lly_ensurence, TextView tv_ensurence){
        String bottomSlogan = getString("bottomSlogan");
        if (TextUtils.isEmpty(bottomSlogan)) {
            tv_ensurence.setText("");
            lly_ensurence.setVisibility(View.GONE);
        }else{
            tv_ensurence.setText(bottomSlogan);
            lly_ensurence.setVisibility(View.VISIBLE);
        }
        lly_ensurence.setOnClickListener(new BottomSloganViewListener(this));
    }
}
