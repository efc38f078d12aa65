/*
 * Tests of the wallet: the balance and its flow list, then withdrawals. A withdrawal takes an
 * amount tile on OnlineWithDrawActivity and a channel; Alipay goes through AliBindActivity with an
 * account and a name, while WeChat needs the WeChat package installed and a bind through
 * WXEntryActivity's auth response, and the server may ask for an SMS phone check first. Balances
 * are kept in fen on the test server, so 2000 fen is 20 yuan and a 10元 withdrawal leaves 1000.
 */
package com.belrara.tuitui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.belrara.tuitui.R;
import com.belrara.tuitui.modules.me.activity.AliBindActivity;
import com.belrara.tuitui.modules.me.activity.MineWalletActivity;
import com.belrara.tuitui.modules.me.activity.OnlineWithDrawActivity;
import com.belrara.tuitui.modules.me.activity.ParticularsActivity;
import com.belrara.tuitui.modules.me.activity.PhoneBindAndVerificationActivity;
import com.belrara.tuitui.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The wallet, its flow list, and withdrawals to Alipay or WeChat with their checks. */
@Config(qualifiers = "w360dp-h1200dp")
public class WalletTest extends MeTestCase {

    /**
     * Opens the withdrawal page and waits for the 20元 tile, taken as the sign that the amount grid
     * has loaded.
     */
    private OnlineWithDrawActivity openWithdraw() {
        OnlineWithDrawActivity a = open(OnlineWithDrawActivity.class);
        waitFor("the amounts", () -> viewWithText(a.findViewById(R.id.grid_onlinedrawwith), "20元") != null);
        return a;
    }

    /**
     * Clicks the parent of the TextView showing the amount, which is the tile that takes the tap;
     * it throws a NullPointerException if no tile shows that amount.
     */
    private static void choose(Activity a, String amount) {
        ((View) viewWithText(a.findViewById(R.id.grid_onlinedrawwith), amount).getParent()).performClick();
    }

    /**
     * Taps a view after letting enough clock time pass for the page to take a new tap; used where
     * the same button was tapped just before.
     */
    private void tapLater(Activity a, int id) {
        pass(3100); // past the 3 s tap guard
        a.findViewById(id).performClick();
    }

    @Test
    public void walletShowsBalanceAndItsFlow() {
        login(XIAOTUI);
        // Formats fen as yuan with two decimals; for example 12345 fen gives 123.45 and 5 fen
        // gives 0.05, matching the wallet's balance text.
        String balance = String.format("%d.%02d", server.balanceFen(XIAOTUI) / 100, server.balanceFen(XIAOTUI) % 100);
        MineWalletActivity w = open(MineWalletActivity.class);
        waitFor("the balance", () -> balance.equals(text(w, R.id.tv_wallet_balance)));
        w.commonTitleView.rightText.performClick();
        Intent flow = nextStarted();
        assertEquals(ParticularsActivity.class.getName(), flow.getComponent().getClassName());
        ParticularsActivity p = open(ParticularsActivity.class, flow);
        assertEquals(balance, text(p, R.id.tv_money_canwithdraw));
        // The flow list must show a 阅读奖励 entry.
        waitFor("the flow", () -> viewWithText(p.findViewById(R.id.recycler_particulars), "阅读奖励") != null);
        // Back on the wallet page, its withdraw button opens the withdrawal page.
        w.findViewById(R.id.tv_wallet_go_withdraw).performClick();
        assertEquals(OnlineWithDrawActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withdrawToNewAlipayAccount() {
        long uid = newUser("支付宝用户", 2000);
        OnlineWithDrawActivity a = openWithdraw();
        a.findViewById(R.id.ll_withdrawbg_zhifub).performClick();
        choose(a, "10元");
        a.findViewById(R.id.withdraw_now).performClick();
        Intent bind = nextStarted();
        assertEquals(AliBindActivity.class.getName(), bind.getComponent().getClassName());
        // The chosen amount goes to the bind page in yuan, here 10, as withdraw_num.
        assertEquals(10, bind.getIntExtra("withdraw_num", 0));

        AliBindActivity b = open(AliBindActivity.class, bind);
        View go = b.findViewById(R.id.withdraw_now);
        // The send button is enabled only once both the account and the name fields hold text.
        assertFalse("an empty account sends nothing", go.isEnabled());
        ((EditText) b.findViewById(R.id.et_account_num)).setText("pay@example.com");
        assertFalse("an empty name sends nothing", go.isEnabled());
        ((EditText) b.findViewById(R.id.et_name)).setText("张三");
        assertTrue(go.isEnabled());
        go.performClick();
        // 2000 fen less the 10 yuan withdrawal leaves 1000 fen.
        waitFor("the withdrawal", () -> server.balanceFen(uid) == 1000);
        waitFor("the toast", () -> "提现申请已提交，请留意到账通知".equals(ShadowToast.getTextOfLatestToast()));
        // The page closes a short time after the success toast, so a second of clock time passes
        // before the check.
        pass(1000);
        assertTrue(b.isFinishing());

        // Next time the page opens on Alipay with the masked account.
        OnlineWithDrawActivity again = openWithdraw();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_about_alipay).getVisibility());
        // The saved account name is shown masked except for its last character.
        assertEquals("*三", text(again, R.id.et_user_name));
        again.findViewById(R.id.tv_help_link).performClick();
        assertEquals(server.baseUrl() + "h5/withdraw_rule", nextStarted().getStringExtra("urlString"));
    }

    @Test
    public void withdrawToWechatBindsItFirst() {
        long uid = newUser("微信用户", 2000);
        // A fake installed WeChat package lets the install check pass; without it, confirming the
        // bind dialog only raises 未安装微信, as a later test shows.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        Shadows.shadowOf(app.getPackageManager()).installPackage(wechat);
        OnlineWithDrawActivity a = openWithdraw();
        choose(a, "5元");
        a.findViewById(R.id.withdraw_now).performClick();
        // With no bound WeChat account, the withdraw tap raises a dialog asking to bind first.
        Dialog ask = dialog();
        assertEquals("提现到微信需要先绑定微信", ((android.widget.TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        ask.findViewById(R.id.btn_sure).performClick();

        // WeChat answers through the app's callback activity with an auth code.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth" + uid;
        // The callback activity is only created, not resumed, and onResp is called on it directly
        // with errCode 0 for success.
        build(WXEntryActivity.class, new Intent()).create().get().onResp(resp);
        waitFor("the bound account", () -> a.findViewById(R.id.rl_about_wx).getVisibility() == View.VISIBLE);
        assertEquals("微信用户", text(a, R.id.last_wx_name));

        // This tap comes within 3 s of the earlier tap on the same button, so it is dropped and
        // the balance stays at 2000 fen.
        a.findViewById(R.id.withdraw_now).performClick();
        settle();
        assertEquals("the 3 s tap guard drops a second tap", 2000, server.balanceFen(uid));
        tapLater(a, R.id.withdraw_now);
        // 2000 fen less the 5 yuan withdrawal leaves 1500 fen.
        waitFor("the withdrawal", () -> server.balanceFen(uid) == 1500);
    }

    @Test
    public void withdrawNeedsAnAffordableAmountAndWechat() {
        // 300 fen is 3 yuan, enough for 1元 but not for 5元.
        long uid = newUser("余额不足", 300);
        OnlineWithDrawActivity a = openWithdraw();
        // No amount is chosen yet, so the button is disabled and the click below must do nothing.
        assertFalse(a.findViewById(R.id.withdraw_now).isEnabled());
        a.findViewById(R.id.withdraw_now).performClick();
        OnlineWithDrawActivity b = openWithdraw();
        choose(b, "5元");
        // 5元 is 500 fen, more than the 300 fen balance, so the button stays disabled, no bind
        // dialog appears and the balance is untouched.
        assertFalse(b.findViewById(R.id.withdraw_now).isEnabled());
        b.findViewById(R.id.withdraw_now).performClick();
        settle();
        assertNull("no WeChat bind dialog", dialog());
        assertEquals(300, server.balanceFen(uid));

        OnlineWithDrawActivity c = openWithdraw();
        // 1元 fits the balance, so the bind dialog appears; with no WeChat package installed,
        // confirming only toasts.
        choose(c, "1元");
        c.findViewById(R.id.withdraw_now).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawWaitsForAPhoneCheck() {
        long uid = newUser("待验证", 2000);
        // The server is told to ask this user for a phone check, so the withdrawal page opens with
        // a dialog leading to it.
        server.requirePhoneCheck(uid);
        OnlineWithDrawActivity a = openWithdraw();
        Dialog ask = dialog();
        assertNotNull(ask);
        ask.findViewById(R.id.btn_sure).performClick();
        Intent check = nextStarted();
        assertEquals(PhoneBindAndVerificationActivity.class.getName(), check.getComponent().getClassName());
        // The check page gets type 1 and the phone number; the SMS code is then looked up on the
        // server for that number.
        assertEquals(1, check.getIntExtra("type", 0));
        String mobile = check.getStringExtra("phone");

        PhoneBindAndVerificationActivity p = open(PhoneBindAndVerificationActivity.class, check);
        assertEquals("手机号验证", text(p, R.id.tv_showtitle));
        p.findViewById(R.id.tv_showandget_code).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode(mobile) != null);
        ((EditText) p.findViewById(R.id.et_ver)).setText(server.lastSmsCode(mobile));
        p.findViewById(R.id.bind_now).performClick();
        // The code going back to null on the server is taken as the check having been accepted.
        waitFor("the check", () -> server.lastSmsCode(mobile) == null);
        waitFor("the success mark", p::isFinishing);
        // The server no longer asks for the check.
        Dialog last = dialog();
        openWithdraw();
        settle();
        assertEquals(last, dialog());
    }
}
