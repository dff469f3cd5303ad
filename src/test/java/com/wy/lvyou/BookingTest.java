package com.wy.lvyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wy.lvyou.api.ApiClient;
import com.wy.lvyou.api.ApiService;
import com.wy.lvyou.bean.Ordersxl;
import com.wy.lvyou.bean.Renyuan;
import com.wy.lvyou.bean.User;
import com.wy.lvyou.bean.Xianlu;
import com.wy.lvyou.fragment.GsetFragment;
import com.wy.lvyou.fragment.KaquanListFragment;
import com.wy.lvyou.fragment.LoginFrament;
import com.wy.lvyou.fragment.RenyuanEditFragment;
import com.wy.lvyou.fragment.RenyuanFragment;
import com.wy.lvyou.fragment.RenyuanFragment_;
import com.wy.lvyou.fragment.XianluDetailFragment_;
import com.wy.lvyou.fragment.XianluYuyueFrament;
import com.wy.lvyou.provider.CityProvider_;
import com.wy.lvyou.provider.LoginProvider;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13 (book a route) and 17 (choose, add and edit travellers). */
public class BookingTest extends AppTestBase {

    private final ApiService server = ApiClient.getInstance().getRawService();
    private static int accounts;

    private User newUser() {
        return newUser(String.format("137%08d", (System.currentTimeMillis() * 10 + accounts++) % 100000000L));
    }

    private Renyuan traveller(User user, String name) {
        return server.postrenyuan(name, "13912345678", "110105199901011111", user.getId()).getResults().get(0);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Clicks id and waits for the toast it should give. */
    private void clickFor(int id, String toast) {
        ShadowToast.reset();
        click(id);
        await("toast " + toast, () -> toast.equals(toast()));
    }

    private void awaitTop(Class<?> screen) {
        await(screen.getSimpleName() + " on top", () -> {
            idleFor(50);
            return screen.isInstance(top());
        });
    }

    /** The laid-out row of the top screen's list whose text view nameId reads name. */
    private View row(int nameId, String name) {
        ListView lv = view(R.id.lsv_content);
        await("row " + name, () -> {
            for (int i = 0; i < lv.getChildCount(); i++) {
                if (name.equals(((TextView) lv.getChildAt(i).findViewById(nameId)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; ; i++) {
            View row = lv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(nameId)).getText().toString())) {
                return row;
            }
        }
    }

    private boolean listed(int nameId, String name) {
        ListView lv = view(R.id.lsv_content);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (name.equals(((TextView) lv.getChildAt(i).findViewById(nameId)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bookingARouteChecksDateAndTravellersThenMakesARouteOrder() {
        User user = newUser();
        Renyuan wang = traveller(user, "王五");
        assertTrue(server.postCommon(0, 5, 1, user.getId()).isSuccess()); // a red packet: the user's one coupon
        Xianlu route = server.getXianlu(2, user.getId()).getResults().get(0);
        start();
        push(XianluDetailFragment_.builder().xianluId(2).build());
        await("route detail", () -> "线路详情".equals(text(R.id.tv_title)));
        click(R.id.gobuy2);
        awaitTop(XianluYuyueFrament.class);
        assertEquals(route.getTitle(), text(R.id.tv_name));
        assertEquals("￥" + route.getPrice(), text(R.id.tv_zprice));
        Spinner dates = view(R.id.et_fl);
        await("travel dates", () -> dates.getCount() > 1);

        clickFor(R.id.btnSave, "请选择出行日期！");
        dates.setSelection(2);
        idle();
        clickFor(R.id.btnSave, "请选择人员！");

        click(R.id.xxrenyuan);
        awaitTop(RenyuanFragment.class);
        row(R.id.tv_uname, "王五").findViewById(R.id.checkBox1).performClick();
        click(R.id.btn_top_out);
        awaitTop(XianluYuyueFrament.class);
        assertEquals("王五,", text(R.id.tv_zuyuan));

        click(R.id.yhquan);
        awaitTop(KaquanListFragment.class);
        row(R.id.tv_title, "红包券").findViewById(R.id.bt_send).performClick();
        awaitTop(XianluYuyueFrament.class);
        assertEquals("优惠券5元", text(R.id.tv_coupon));
        assertEquals("￥" + (route.getPrice() - 5), text(R.id.tv_zprice));

        click(R.id.ll_pay_wap6);
        assertTrue(view(R.id.img_pay_wap6).isSelected());
        assertFalse(view(R.id.img_pay_wap5).isSelected());
        clickFor(R.id.btnSave, "提交成功");
        awaitTop(GsetFragment.class);
        List<Ordersxl> mine = server.getOrdersxl(1, 10, 1, user.getId(), 1).getResults();
        assertEquals(1, mine.size());
        Ordersxl order = mine.get(0);
        assertEquals("订单号：" + order.getOrdernum(), text(R.id.tv_ordernum));
        assertEquals("支付金额：￥" + (route.getPrice() - 5), text(R.id.tv_price));
        assertEquals(((com.wy.lvyou.bean.fenlei_b) dates.getItemAtPosition(2)).getAddtime(), order.getGo_time());
        assertEquals("1", order.getNump());
        assertEquals("微信支付", order.getPay_type_str());
        assertEquals(route.getPrice() - 5, order.getS_price(), 0.001);
        assertEquals("王五", server.getFamily(1, 10, order.getId(), user.getId()).getResults().get(0).getName());

        // Back on the form the used coupon is still chosen: the server refuses it.
        click(R.id.btn_top_out);
        awaitTop(XianluYuyueFrament.class);
        clickFor(R.id.btnSave, "失败: 优惠券不可用");
        // Logged out, the form opens the login screen instead of submitting.
        LoginProvider.getInstance().logout();
        idle();
        click(R.id.btnSave);
        awaitTop(LoginFrament.class);
        assertEquals(1, server.getOrdersxl(1, 10, 1, user.getId(), 1).getResults().size());
    }

    @Test
    public void travellersAreAddedEditedChosenAndDeleted() {
        User user = newUser();
        Renyuan zhao = traveller(user, "赵六");
        start();
        push(RenyuanFragment_.builder().build());
        row(R.id.tv_uname, "赵六");

        click(R.id.add_newad);
        awaitTop(RenyuanEditFragment.class);
        clickFor(R.id.btnSave, "请输入姓名");
        type(R.id.et_uname, "孙七");
        type(R.id.et_utel, "1391234567");
        clickFor(R.id.btnSave, "请输入11位手机号码");
        type(R.id.et_utel, "13912340007");
        clickFor(R.id.btnSave, "请输入18位身份证号");
        type(R.id.et_unum, "110105199907071234");
        click(R.id.btnSave);
        awaitTop(RenyuanFragment.class);
        row(R.id.tv_uname, "孙七");
        Renyuan sun = null;
        for (Renyuan r : server.getRenyuan(user.getId()).getResults()) {
            if (r.getUname().equals("孙七")) {
                sun = r;
            }
        }
        assertEquals("13912340007", sun.getUtel());

        row(R.id.tv_uname, "孙七").findViewById(R.id.btn_mod).performClick();
        awaitTop(RenyuanEditFragment.class);
        assertEquals("13912340007", ((EditText) view(R.id.et_utel)).getText().toString());
        type(R.id.et_utel, "13812340008");
        click(R.id.btnSave);
        awaitTop(RenyuanFragment.class);
        await("edited phone", () -> "13812340008".equals(((TextView) row(R.id.tv_uname, "孙七")
                .findViewById(R.id.tv_utel)).getText().toString()));

        // Checked rows add "name," and "id," to CityProvider; unchecking drops that pair.
        CityProvider_ chosen = new CityProvider_(act);
        ((CheckBox) row(R.id.tv_uname, "赵六").findViewById(R.id.checkBox1)).performClick();
        ((CheckBox) row(R.id.tv_uname, "孙七").findViewById(R.id.checkBox1)).performClick();
        assertEquals("赵六,孙七,", chosen.zuyuan().get());
        assertEquals(zhao.getId() + "," + sun.getId() + ",", chosen.zid().get());
        ((CheckBox) row(R.id.tv_uname, "赵六").findViewById(R.id.checkBox1)).performClick();
        assertEquals("孙七,", chosen.zuyuan().get());
        assertEquals(sun.getId() + ",", chosen.zid().get());

        row(R.id.tv_uname, "赵六").findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定删除该人员吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("row removed", () -> {
            idleFor(100);
            return !listed(R.id.tv_uname, "赵六");
        });
        assertEquals(1, server.getRenyuan(user.getId()).getResults().size());

        // Editing a traveller that is gone on the server shows its refusal.
        server.delrenyuan(sun.getId());
        row(R.id.tv_uname, "孙七").findViewById(R.id.btn_mod).performClick();
        awaitTop(RenyuanEditFragment.class);
        clickFor(R.id.btnSave, "提交失败：人员不存在");
    }
}
