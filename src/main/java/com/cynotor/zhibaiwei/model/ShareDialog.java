/*
 * Builds and shows a full-screen share dialog in the constructor. The dialog is shown first, then
 * its window is stretched to match the parent and given the popup_share layout. A grid is then
 * filled from the parallel iconIds and labels arrays through a SimpleAdapter. Callers attach
 * item-click and cancel listeners afterwards, and grid positions follow array order, so position 0
 * is the first icon and label pair. toggle and dismiss reuse the same dialog object.
 */
package com.cynotor.zhibaiwei.model;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cynotor.zhibaiwei.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog {

    private AlertDialog dialog;
    private GridView gridView;
    private TextView cancelView;

    private SimpleAdapter adapter;

    public ShareDialog(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is resized and given content, so the custom layout
        // and size are applied after AlertDialog has set up its own window.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setContentView(R.layout.popup_share);
        gridView = (GridView) window.findViewById(R.id.share_grid);
        cancelView = (TextView) window.findViewById(R.id.share_cancel);
        List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
        // The loop runs to iconIds.length and reads labels with the same index, so both arrays
        // must stay the same length. A shorter labels array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < iconIds.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("ItemImage", iconIds[i]);
            map.put("ItemText", labels[i]);
            dataList.add(map);
        }
        // Keys map to views by position: "ItemImage" fills item_image and "ItemText" fills
        // item_text.
        adapter = new SimpleAdapter(context, dataList,
                R.layout.popup_item, new String[]{"ItemImage", "ItemText"},
                new int[] {R.id.item_image, R.id.item_text});
        gridView.setAdapter(adapter);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener clickListener) {
        gridView.setOnItemClickListener(clickListener);
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        cancelView.setOnClickListener(cancelListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Checks isShowing, so a dialog closed through dismiss or the back key is shown again on the
     * next call.
     */
    public void toggle() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * Field initializers run before the constructor body, so both arrays are already filled when
     * the loop reads them.
     */
    private int[] iconIds = {
            R.drawable.ic_wechat_friend,
            R.drawable.ic_amin_weibo,
            R.drawable.ic_qq,
            R.drawable.ic_wechat_moments
    };
    private String[] labels = {
            "微信", "新浪微博", "QQ空间", "朋友圈"
    };
}
