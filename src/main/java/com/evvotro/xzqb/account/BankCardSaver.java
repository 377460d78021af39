/*
 * Reads and writes a single bank card in UserPrefs, identified by the card id given at
 * construction. BackstageLoginManager passes the card's list index as that id.
 */
package com.evvotro.xzqb.account;

import android.content.Context;

import com.evvotro.xzqb.bean.UserBankCardInforBean;
import com.evvotro.xzqb.util.UserPrefs;

public class BankCardSaver {
    private UserPrefs storage ;
    private String key ;

    public BankCardSaver(String cardId , Context context) {
        this.key = cardId ;
        storage = UserPrefs.getInstance(context) ;
    }

    public static  BankCardSaver create(Context context , String cardId) {
        return new BankCardSaver(cardId , context) ;
    }

    /**
     * Card number, deposit bank and bank code are looked up by this saver's key. The branch, city,
     * province and city-id fields use a fixed argument that is the same for every card id, so all
     * cards share those values. needBranchInfo is read even though saveBankCard never writes it.
     */
    public UserBankCardInforBean buildBankCard() {
        UserBankCardInforBean bank = new UserBankCardInforBean() ;
        bank.setBankCardNumber(storage.getBankCardNumber(key));
        bank.setBankOfDeposit(storage.getBankOfDeposit(key));
        bank.setBankCode(storage.getBankCode(key));
        bank.setBranchBankname(storage.getBranchBankName(""));
        bank.setCityName(storage.getCityName(""));
        bank.setProvinceName(storage.getProvinceName(""));
        bank.setProvinceCode(storage.getProvinceCode(""));
        bank.setCityCode(storage.getCityCode(""));
        bank.setCityId(storage.getCityId(""));
        bank.setNeedBranchInfo(storage.getNeedBranchInfo());
        return bank ;
    }

    /**
     * Mirrors buildBankCard: only the first three fields vary with the key, so saving another card
     * replaces the shared location fields.
     */
    public void saveBankCard(UserBankCardInforBean bank) {
        storage.setBankCardNumber(key , bank.getBankCardNumber())
                .setBankOfDeposit(key , bank.getBankOfDeposit())
                .setBankCode(key, bank.getBankCode())
                .setBranchBankName("", bank.getBranchBankname())
                .setCityName("", bank.getCityName())
                .setProvinceName("", bank.getProvinceName())
                .setProvinceCode("", bank.getProvinceCode())
                .setCityCode("", bank.getCityCode())
                .setCityId("", bank.getCityId()) ;
    }
}
