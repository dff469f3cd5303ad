package com.wy.lvyou.util;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wy.lvyou.api.ApiResponse;

import retrofit.RetrofitError;

public class UIHelper {

    public static void setTextViewSoftLayer(TextView textView) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * A focusable popup around the view; callers size, decorate and show it.
     */
    public static PopupWindow initPopupWindow(View view) {
        return new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Built, not shown.
     */
    public static ProgressDialog makeProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static void openSystemWeb(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows why a call failed, the network error e or else the server's refusal in r after prefix,
     * and returns whether it failed. r may be null only when e is set.
     */
    public static boolean showFailure(Context context, ApiResponse<?> r, RetrofitError e, String prefix) {
        if (e == null && r.isSuccess()) {
            return false;
        }
        Toast.makeText(context, e == null ? prefix + r.getMsg() : "网络连接失败，请重试！", Toast.LENGTH_SHORT).show();
        return true;
    }
}
