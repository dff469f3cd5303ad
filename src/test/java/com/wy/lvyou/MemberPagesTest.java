/*
 * Robolectric tests that push member screens straight onto the stack through their generated
 * builders. They check the screens' form validation, saves, loads and lists against api() records.
 * Forms are checked with checkInOrder, which presses save once per field and expects that field's
 * toast before filling it, so each field list must follow the form's own check order. Several
 * tests also leave, rotate or go back while a request is pending. They then wait for the server
 * record to change and check what the late answer still changes and what it leaves alone.
 */
package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import de.greenrobot.event.EventBus;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wy.lvyou.bean.Cheliang;
import com.wy.lvyou.bean.News;
import com.wy.lvyou.bean.Shangkan;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.bean.Wenda;
import com.wy.lvyou.event.CateEvent;
import com.wy.lvyou.fragment.BankaddFragment_;
import com.wy.lvyou.fragment.DingdanListFragment;
import com.wy.lvyou.fragment.DingdanListFragment_;
import com.wy.lvyou.fragment.KehuListFragment_;
import com.wy.lvyou.fragment.KehuaddFragment;
import com.wy.lvyou.fragment.MainFragment;
import com.wy.lvyou.fragment.NewsDetailFragment;
import com.wy.lvyou.fragment.OrdersXmDetailFragment_;
import com.wy.lvyou.fragment.ProfileFragment_;
import com.wy.lvyou.fragment.ShangkanFragment_;
import com.wy.lvyou.fragment.SijiaddFragment_;
import com.wy.lvyou.fragment.TuiguangFrament_;
import com.wy.lvyou.fragment.WendaListFragment_;
import com.wy.lvyou.fragment.YaddFragment_;
import com.wy.lvyou.fragment.cheliangaddFragment_;
import com.wy.lvyou.provider.LoginProvider;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Screens no code opens, pushed as their callers would. */
public class MemberPagesTest extends AppTestBase {

    /** Clicks save with the fields filled one by one, each missing field answered by its toast. */
    private void checkInOrder(int save, int[] fields, String[] values, String[] toasts) {
        // For field i, save is pressed while that field is still empty, so the toast must be that
        // field's, and then the field is filled. Three fields give three presses and three toasts,
        // and the caller then presses save once more with all fields filled. The three arrays must
        // be the same length.
        for (int i = 0; i < fields.length; i++) {
            click(save);
            assertEquals(toasts[i], toast());
            type(fields[i], values[i]);
        }
    }

    /**
     * Without a login, the profile screen toasts and is popped back to MainFragment. Once logged
     * in, it shows the account's mobile, and the three fields are cleared so checkInOrder meets
     * each check. A full save then updates both the server and LoginProvider's stored user.
     */
    @Test
    public void profileChecksFieldsAndUpdatesTheStoredLogin() {
        start();
        push(ProfileFragment_.builder().build());
        idle();
        assertEquals("请先登录", toast());
        assertTrue(top() instanceof MainFragment);

        User user = newUser("13922220001");
        push(ProfileFragment_.builder().build());
        assertEquals("13922220001", text(R.id.et_mobile));
        type(R.id.et_name, "");
        type(R.id.et_mobile, "");
        type(R.id.et_address, "");
        checkInOrder(R.id.btnSave, new int[]{R.id.et_name, R.id.et_mobile, R.id.et_address},
                new String[]{"王五", "13922220009", "上海市浦东新区"},
                new String[]{"请输入姓名！", "请输入手机号！", "请输入地址！"});
        click(R.id.btnSave);
        awaitToast("修改信息成功！");
        awaitTop(MainFragment.class);
        User stored = LoginProvider.getInstance().getUser();
        assertEquals("王五", stored.getName());
        assertEquals("13922220009", stored.getPh());
        assertEquals("上海市浦东新区", stored.getAddress());
        assertEquals("王五", api().getUser(user.getId()).getResults().get(0).getName());

        // Rotated while an update runs: the old screen's dialog closes and its late result shows no
        // toast but still updates the stored login.
        push(ProfileFragment_.builder().build());
        type(R.id.et_name, "王六");
        view(R.id.btnSave).performClick();
        // The progress dialog shown by the save is captured before rotating, so the test can check
        // that rotation closed it.
        Dialog pd = ShadowDialog.getLatestDialog();
        rotate();
        assertFalse(pd.isShowing());
        // The update still reaches the server, and after settle the stored login has the new name.
        await("the update", () -> "王六".equals(api().getUser(user.getId()).getResults().get(0).getName()));
        settle();
        assertEquals("王六", LoginProvider.getInstance().getUser().getName());
    }

    /**
     * The bank form runs five checks in order and then saves. Reopening the form loads the saved
     * account back into its fields.
     */
    @Test
    public void bankAccountIsCheckedSavedAndLoadedBack() {
        User user = newUser("13922220002");
        start();
        push(BankaddFragment_.builder().build());
        checkInOrder(R.id.btnSave,
                new int[]{R.id.et_uname, R.id.et_bank, R.id.et_bankno, R.id.et_bankarea, R.id.et_bankbranch},
                new String[]{"赵六", "招商银行", "6225880011112222", "上海市", "陆家嘴支行"},
                new String[]{"请输入户名", "请输入银行", "银行卡号", "请输入开户地区", "请输入开户支行"});
        click(R.id.btnSave);
        awaitToast("保存成功");
        awaitTop(MainFragment.class);

        push(BankaddFragment_.builder().build());
        await("the saved account", () -> "6225880011112222".equals(text(R.id.et_bankno)));
        assertEquals("上海市", text(R.id.et_bankarea));
        assertEquals("陆家嘴支行", text(R.id.et_bankbranch));
        assertEquals("招商银行", text(R.id.et_bank));

        // Left before the server answers: the answer is dropped.
        type(R.id.et_bankno, "6225880011113333");
        view(R.id.btnSave).performClick();
        // btn_top_out leaves while the save is pending. Once the server has the new number and
        // settle has run, MainFragment is still on top, so the late answer did not move the stack.
        click(R.id.btn_top_out);
        await("the second save", () -> "6225880011113333".equals(api().getBanks(user.getId()).getResults().get(0).getBankno()));
        settle();
        assertTrue(top() instanceof MainFragment);
    }

    /**
     * Both forms show a SweetAlertDialog saying the user is not logged in. For SijiaddFragment the
     * latest dialog is compared before and after the click, so a dialog left from pushing the
     * screen is not mistaken for the new one.
     */
    @Test
    public void formsAskLoggedOutUsersToLogIn() {
        start();
        push(YaddFragment_.builder().build());
        click(R.id.btnSave);
        assertEquals("您还没登录!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        ShadowDialog.getLatestDialog().dismiss();
        push(SijiaddFragment_.builder().build());
        Dialog before = ShadowDialog.getLatestDialog();
        click(R.id.btnSave);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != before && shown.isShowing());
        assertEquals("您还没登录!", ((SweetAlertDialog) shown).getContentText());
    }

    /**
     * The ad spinner fills asynchronously with the user's order numbers. Its count equals the
     * |-separated list from the user record; the | is escaped because split takes a regex.
     */
    @Test
    public void couponIsPublishedForOneOfTheUsersOrders() {
        User user = login("zhangsan", "123456");
        start();
        push(YaddFragment_.builder().build());
        Spinner ads = view(R.id.ggsel);
        await("the order numbers", () -> ads.getAdapter() != null);
        String[] nums = api().getUser(user.getId()).getResults().get(0).getOrdernums().split("\\|");
        assertEquals(nums.length, ads.getAdapter().getCount());
        assertEquals("请选择广告", ads.getSelectedItem());
        ((Spinner) view(R.id.yhmoban)).setSelection(1);

        // The expiry picker keeps the chosen minute when it opens again.
        click(R.id.tv_ytime);
        // The picker's five NumberPicker wheels are set directly and confirmed with the positive
        // button. The field then shows them as year-month-day hour:minute.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        int[] wheels = {R.id.wheel_year, R.id.wheel_month, R.id.wheel_day, R.id.wheel_hour, R.id.wheel_minute};
        int[] values = {2027, 3, 15, 18, 45};
        for (int i = 0; i < wheels.length; i++) {
            ((NumberPicker) picker.findViewById(wheels[i])).setValue(values[i]);
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2027-03-15 18:45", text(R.id.tv_ytime));
        // Reopening the picker reads the chosen hour and minute back into the wheels.
        click(R.id.tv_ytime);
        picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(18, ((NumberPicker) picker.findViewById(R.id.wheel_hour)).getValue());
        assertEquals(45, ((NumberPicker) picker.findViewById(R.id.wheel_minute)).getValue());
        picker.dismiss();

        // The placeholder counts as no ad; an order of the user's is then published.
        click(R.id.btnSave);
        // Position 0 of the ad spinner is the placeholder and is refused. After position 1 is
        // chosen, price and note are checked in turn before a full save.
        assertEquals("请选择广告", toast());
        ads.setSelection(1);
        checkInOrder(R.id.btnSave, new int[]{R.id.price, R.id.shuoming}, new String[]{"15", "仅限周末使用"},
                new String[]{"请输入优惠券价格", "请输入优惠券说明"});
        click(R.id.btnSave);
        awaitToast("发布成功");
        awaitTop(MainFragment.class);
    }

    /**
     * A new vehicle passes five checks and saves. The edit form is built with a Cheliang parsed
     * from JSON, fills its fields from it and sends its id, which the server refuses for this
     * account.
     */
    @Test
    public void vehicleIsAddedAndAnEditSendsItsVehicle() {
        newUser("13922220003");
        start();
        push(cheliangaddFragment_.builder().build());
        checkInOrder(R.id.btnSave,
                new int[]{R.id.et_owner, R.id.et_chehao, R.id.et_model, R.id.et_chesbdh, R.id.et_enginenum},
                new String[]{"孙七", "沪B88888", "丰田卡罗拉", "LFMA1234567890123", "2ZR123"},
                new String[]{"请输入车主姓名", "请输入车牌号", "请输入品牌型号", "请输入车辆识别代号", "请输入发动机号"});
        click(R.id.btnSave);
        awaitToast("保存成功");
        awaitTop(MainFragment.class);

        // The edit form shows the vehicle and sends its id: one that is not the user's is refused.
        Cheliang other = new Gson().fromJson("{\"id\":99999,\"owner\":\"周九\",\"chehao\":\"沪C12345\","
                + "\"model\":\"丰田凯美瑞\",\"chesbdh\":\"LFMA0000000000001\",\"enginenum\":\"2AR001\"}", Cheliang.class);
        push(cheliangaddFragment_.builder().cheliang(other).build());
        assertEquals("丰田凯美瑞", text(R.id.et_model));
        assertEquals("沪C12345", text(R.id.et_chehao));
        click(R.id.btnSave);
        awaitToast("提交失败：车辆不存在");
    }

    /**
     * Order 401 loads into the detail fields, while an id with no order gives the server's toast.
     */
    @Test
    public void merchantOrderDetailShowsTheOrder() {
        start();
        push(OrdersXmDetailFragment_.builder().orderId(401).build());
        await("the order", () -> "XM2026110001".equals(text(R.id.tv_ordernum)));
        assertEquals("汽车精洗", text(R.id.tv_xiangmuname));
        assertEquals("￥88", text(R.id.tv_zprice));
        assertEquals("已支付", text(R.id.tv_ispay));
        push(OrdersXmDetailFragment_.builder().orderId(1).build());
        awaitToast("订单不存在");
    }

    /**
     * The promotion page shows the user's id as text and encodes a link in its QR image. The
     * decoded text must end with the same id.
     */
    @Test
    public void promotionQrCarriesTheUsersId() throws Exception {
        User user = login("lisi", "123456");
        start();
        push(TuiguangFrament_.builder().build());
        assertEquals("我的ID:" + user.getId(), text(R.id.tv_tgid));
        Bitmap qr = ((BitmapDrawable) ((ImageView) view(R.id.tv_tgimg)).getDrawable()).getBitmap();
        // The bitmap's pixels are copied into an array of width times height for ZXing. The
        // PURE_BARCODE hint tells the reader that the image holds only the code.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("http://promo.example/mobile/reg.php?id=" + user.getId(), content);
    }

    /**
     * Each list is pushed with its own cid, and its first row is compared with the first row of
     * the matching api() page.
     */
    @Test
    public void newsQuestionAndShangkanListsShowTheirRows() {
        start();
        push(WendaListFragment_.builder().cid(1).build());
        ListView wenda = view(R.id.lsv_content);
        await("Q&A rows", () -> wenda.getCount() > 0);
        assertEquals(api().getWenda(1, 10, 1, null, null).getResults().get(0).getTitle(),
                ((Wenda) wenda.getItemAtPosition(0)).getTitle());

        push(KehuListFragment_.builder().cid(2).build());
        assertEquals("资讯", text(R.id.tv_title));
        ListView kehu = view(R.id.lsv_content);
        await("news rows", () -> kehu.getCount() > 0);
        assertEquals(api().getNews(1, 10, 2, null, null).getResults().get(0).getId(),
                ((News) kehu.getItemAtPosition(0)).getId());
        // A reload starts again at page 1: each row once.
        int rows = kehu.getCount();
        // An empty CateEvent triggers a reload. The count is unchanged after settle, so the rows
        // are replaced rather than appended.
        EventBus.getDefault().post(new CateEvent("", "", "", ""));
        settle();
        assertEquals(rows, kehu.getCount());
        // A row opens the request form with no order: saving shows the server's refusal.
        login("lisi", "123456");
        // The click passes a freshly built row view at position 0. The request form it opens has
        // no order, so the server refuses the save.
        kehu.performItemClick(kehu.getAdapter().getView(0, null, kehu), 0, 0);
        awaitTop(KehuaddFragment.class);
        type(R.id.et_content, "想退款");
        click(R.id.tv_save);
        awaitToast("提交失败：订单不存在");
        back();

        push(DingdanListFragment_.builder().cid(3).build());
        assertEquals("问答", text(R.id.tv_title));
        ListView dingdan = view(R.id.lsv_content);
        await("news rows", () -> dingdan.getCount() > 0);
        dingdan.performItemClick(dingdan.getAdapter().getView(0, null, dingdan), 0, 0);
        // executePendingTransactions commits the detail fragment's transaction now, so top() sees
        // it at once.
        act.getSupportFragmentManager().executePendingTransactions();
        assertTrue(top() instanceof NewsDetailFragment);
        // Back before the article's answer arrives: the answer comes to a closed screen.
        act.onBackPressed();
        assertTrue(top() instanceof DingdanListFragment);

        // The first row of the shangkan list carries one of two notes.
        push(ShangkanFragment_.builder().gid(1).build());
        ListView shangkan = view(R.id.lsv_content);
        await("shangkan rows", () -> shangkan.getCount() > 0);
        assertTrue(Arrays.asList("已到店消费", "分享到朋友圈").contains(
                ((Shangkan) shangkan.getItemAtPosition(0)).getShuoming()));
    }
}
