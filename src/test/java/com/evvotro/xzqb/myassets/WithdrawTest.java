/*
 * Robolectric tests of withdrawal: the province and city picker, step one's choice of city and
 * branch, the branch search, step two's amount checks and submit, an expired session and the done
 * screen. Each step is started on its own with the extras the step before it would pass; stepTwo
 * builds those for step two. Results from the picker and search screens are fed back with
 * receiveResult. setUp starts a Backend and logs in a user with one card.
 */
package com.evvotro.xzqb.myassets;

import static com.evvotro.xzqb.myassets.MyAssetsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.evvotro.xzqb.R;
import com.evvotro.xzqb.home.MainActivity;
import com.evvotro.xzqb.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/** J4-J9 withdraw: city and branch, amount, done; J20 hotline; J21 an ended session. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        loginWithCard();
    }

    /**
     * These are the extras step one sends to step two once a city and a branch are chosen, with
     * 500 available to withdraw.
     */
    static Intent stepTwo() {
        return new Intent().putExtra("availableCashBalance", "500").putExtra("isFalse", true).putExtra("isOne", true)
                .putExtra("citysName", "深圳市").putExtra("provinceName", "广东省").putExtra("provinceCode", "440000")
                .putExtra("cityCode", "440300").putExtra("cityId", "4403").putExtra("opening_branch", "示例银行深圳南山支行");
    }

    @Test
    public void areaPickerReturnsProvinceAndCity() throws Exception {
        BankCardBelongsToArea a = start(BankCardBelongsToArea.class, new Intent());
        // Before any province is tapped, the city list holds a single row.
        waitFor(() -> a.cityList.getAdapter() != null && a.cityList.getAdapter().getCount() == 1);
        assertEquals(3, a.provinceList.getAdapter().getCount());
        // Tapping province 2 and then city 1 selects the entry whose names and codes the result
        // carries.
        a.provinceList.performItemClick(null, 2, 2);
        waitFor(() -> a.cityList.getAdapter().getCount() == 2);
        a.cityList.performItemClick(null, 1, 1);
        assertEquals("深圳市", text(a, R.id.tv_city));
        a.findViewById(R.id.btn_area_confirm).performClick();
        Intent result = shadowOf(a).getResultIntent();
        // 90 is the code the picker answers with on confirm, and it is the code the later
        // receiveResult in step one uses to fill in the chosen area.
        assertEquals(90, shadowOf(a).getResultCode());
        assertEquals("广东省", result.getStringExtra("provinceName"));
        assertEquals("440300", result.getStringExtra("cityCode"));
        assertEquals("4403", result.getStringExtra("cityId"));
    }

    @Test
    public void areaPickerNeedsBothChoices() throws Exception {
        BankCardBelongsToArea a = start(BankCardBelongsToArea.class, new Intent());
        waitFor(() -> a.cityList.getAdapter() != null);
        // Confirming with nothing chosen, and then with only a province, gives two different
        // toasts, so the picker checks the province before the city.
        a.findViewById(R.id.btn_area_confirm).performClick();
        assertEquals("请选择省区和市区", toast());
        a.provinceList.performItemClick(null, 0, 0);
        a.findViewById(R.id.btn_area_confirm).performClick();
        assertEquals("请选择市区", toast());
    }

    @Test
    public void stepOnePicksCityAndBranchThenGoesOn() throws Exception {
        DepositActivityOne a = start(DepositActivityOne.class, new Intent().putExtra("availableCashBalance", "500")
                .putExtra("isFalse", true).putExtra("isOne", true));
        a.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择开户城市", toast());
        a.findViewById(R.id.tv_bank_card_belongs_to).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BankCardBelongsToArea.class.getName(), picker.getComponent().getClassName());
        // Back on the picker: it answers with nothing chosen, and step one stays usable.
        BankCardBelongsToArea area = start(BankCardBelongsToArea.class, new Intent());
        // Pressing back leaves the picker with its cancel result code and intent, which step one
        // has to take without failing and answer with a toast.
        area.onBackPressed();
        shadowOf(a).receiveResult(picker, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("选择已取消", toast());
        shadowOf(a).receiveResult(picker, 90, new Intent().putExtra("provinceName", "广东省").putExtra("provinceCode", "440000")
                .putExtra("cityName", "深圳市").putExtra("cityCode", "440300").putExtra("cityId", "4403"));
        assertEquals("广东省深圳市", text(a, R.id.tv_bank_card_belongs_to));
        a.findViewById(R.id.et__account_opening_branch).performClick();
        Intent branch = shadowOf(a).getNextStartedActivityForResult().intent;
        // The branch search is sent the city code 440300 under the cityId key, while step two
        // later receives the separate id 4403.
        assertEquals("440300", branch.getStringExtra("cityId"));
        // Result code 1 with a backName extra is what the branch search returns, as
        // branchSearchListsMatchesOfTheCity shows.
        shadowOf(a).receiveResult(branch, 1, new Intent().putExtra("backName", "示例银行深圳南山支行"));
        a.findViewById(R.id.btn_next).performClick();
        Intent two = nextStarted();
        assertEquals(DepositActivityTwo.class.getName(), two.getComponent().getClassName());
        assertEquals("示例银行深圳南山支行", two.getStringExtra("opening_branch"));
        assertEquals("4403", two.getStringExtra("cityId"));
        // The hotline tap uses ACTION_DIAL, which opens the dialer with the number filled in and
        // needs no call permission.
        a.findViewById(R.id.tv_call_phone_deposit).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getData().toString());
    }

    @Test
    public void branchSearchListsMatchesOfTheCity() throws Exception {
        QueryBank a = start(QueryBank.class, new Intent().putExtra("cityId", "440300"));
        ((SearchView) a.findViewById(R.id.search_view)).setQuery("南山", false);
        ListView list = (ListView) a.findViewById(R.id.backName_listView);
        // The query is set without submitting, so matches have to load from the text change alone;
        // one branch of city 440300 matches.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals("示例银行深圳南山支行", shadowOf(a).getResultIntent().getStringExtra("backName"));
    }

    @Test
    public void stepTwoWithdrawsAndTheRecordIsKept() throws Exception {
        DepositActivityTwo a = start(DepositActivityTwo.class, stepTwo());
        ((EditText) a.findViewById(R.id.et_deposit_count)).setText("100");
        a.findViewById(R.id.btn_nextTwo).performClick();
        // The OK button of the confirmation dialog sends the withdrawal, and the screen finishes
        // once the Backend answers.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> a.isFinishing());
        Intent four = nextStarted();
        assertEquals(DepositActivityFour.class.getName(), four.getComponent().getClassName());
        assertEquals("100", four.getStringExtra("depositCount"));
        // The chosen city is saved to prefs as well as to the card.
        assertEquals("深圳市", prefs().getString("cityName", ""));
        // the branch is kept on the card, so the next withdrawal goes straight to the amount
        JSONObject card = ((JSONObject) backend.state.get("user")).getJSONArray("userBankList").getJSONObject(0);
        assertEquals("示例银行深圳南山支行", card.getString("branchBankname"));
        assertEquals("440300", card.getString("cityCode"));
        assertEquals("深圳市", card.getString("cityName"));
        assertEquals("4403", card.getString("id"));

        TradeRecordActivity records = start(TradeRecordActivity.class, new Intent());
        waitFor(() -> records.rechargeAdapter != null);
        records.findViewById(R.id.tv_deposit).performClick();
        waitFor(() -> records.depositAdapter != null);
        // The deposit tab lists withdrawals, and its single record is the 100 just made.
        assertEquals(1, records.getMoneyRecords.size());
        assertEquals("100", records.getMoneyRecords.get(0).amount);
    }

    @Test
    public void stepTwoAmountRules() {
        // one cent over a balance of a million, which a float rounds to the balance itself
        DepositActivityTwo rich = start(DepositActivityTwo.class, stepTwo().putExtra("availableCashBalance", "1000000.00"));
        ((EditText) rich.findViewById(R.id.et_deposit_count)).setText("1000000.01");
        rich.findViewById(R.id.btn_nextTwo).performClick();
        // The comparison has to be exact: 1000000.01 exceeds 1000000.00 by one cent and is
        // refused.
        assertEquals("提现金额不能大于可提现金额", dialogText(R.id.tv_dialog_tips));
        DepositActivityTwo a = start(DepositActivityTwo.class, stepTwo());
        EditText amount = (EditText) a.findViewById(R.id.et_deposit_count);
        amount.setText("1");
        a.findViewById(R.id.btn_nextTwo).performClick();
        // An amount of 1 is refused because the amount must be strictly more than 1.
        assertEquals("提现金额需大于1元", dialogText(R.id.tv_dialog_tips));
        amount.setText("500.5");
        a.findViewById(R.id.btn_nextTwo).performClick();
        assertEquals("提现金额不能大于可提现金额", dialogText(R.id.tv_dialog_tips));
        // None of the refused amounts reaches the withdrawal endpoint.
        assertTrue(!backend.calls.contains("/Cxf_xzlc_app/user/getWithdrawal"));
    }

    @Test
    public void endedSessionLogsOut() throws Exception {
        backend.state.put("sessionExpired", true);
        DepositActivityTwo a = start(DepositActivityTwo.class, stepTwo());
        ((EditText) a.findViewById(R.id.et_deposit_count)).setText("100");
        a.findViewById(R.id.btn_nextTwo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The x default tells a cleared userId apart from a missing key.
        waitFor(() -> "".equals(prefs().getString("userId", "x")));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("登录超时，请重新登录", toast());
    }

    @Test
    public void doneScreenShowsTheAmountAndGoesHome() {
        // isFromDeposit is a static on MainActivity, so it is reset before and after the test to
        // keep other tests independent of it.
        MainActivity.isFromDeposit = false;
        DepositActivityFour a = start(DepositActivityFour.class, new Intent().putExtra("depositCount", "100"));
        assertTrue(text(a, R.id.tv_deposit_money).contains("100"));
        assertEquals("8888", text(a, R.id.tv_bank_number));
        a.findViewById(R.id.btn_next).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(MainActivity.isFromDeposit);
        MainActivity.isFromDeposit = false;
    }
}
