/*
 * Backs a GridView of selected departments, each cell showing a shortened name and a delete icon.
 * The adapter keeps its own list, which frushViews replaces wholesale. Tapping delete opens a
 * confirm dialog whose confirm button hands the position to the removeCurrentItemCallBack, so
 * removing the item from the list is left to the registered callback. Each bind also records the
 * cell's current height by position in chirdHieghts.
 */
package com.brivilio.novelfull.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.DepartmentEntity;

import java.util.ArrayList;

public class EmailReceiverAdapter extends BaseAdapter {

    private final int GRIDVIEW_HEIGHT = 200;
    private GridView mGridView;
    private Context mContext;
    private ArrayList<DepartmentEntity> mItems;
    private LayoutInflater mInflater;
    private EmailReceiverAdapter.curretnItemTotalsCallback listener;
    /**
     * Cell heights indexed by adapter position, cleared whenever the item list is replaced.
     */
    private ArrayList<Integer> chirdHieghts = new ArrayList<Integer>();
    private EmailReceiverAdapter.removeCurrentItemCallBack callBack;

    public EmailReceiverAdapter(Context context, GridView gv) {
        this.mGridView = gv;
        // mItems has no initializer, so it is null at this point and a fresh empty list is always
        // created.
        if (null == mItems) {
            mItems = new ArrayList<>();
        }
        mContext = context;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Clears both the items and the recorded heights before copying, so the grid shows exactly
     * listDepartment; a null argument throws in addAll.
     */
    public void frushViews(ArrayList<DepartmentEntity> listDepartment) {

        mGridView = mGridView;
        mItems.clear();
        chirdHieghts.clear();
        mItems.addAll(listDepartment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Joins each item's toString() with commas and no trailing comma, e.g. three items give
     * "a,b,c" and an empty list gives "".
     */
    public String getDetpartmentsName() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mItems.size(); i++) {
            sb.append(mItems.get(i));
            if (i != mItems.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_receiver, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mItems.get(position).getDeptName();
        // Names longer than four characters are cut to their first five plus "...", e.g.
        // "Cardiology" shows as "Cardi...".
        if (name.length() > 4) {
            holder.nameView.setText(name.substring(0, 5) + "...");
        } else {
            holder.nameView.setText(name);
        }

        // The listener is reattached on every bind so a recycled cell reports its current
        // position, not the one it was created for.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmailReceiverAdapter.this.ShowDialog(mContext, position);
            }
        });

        // A view inflated in this same call has not been laid out yet, so its getHeight() reads 0;
        // a later rebind overwrites that slot with the measured value.
        if (position < chirdHieghts.size()) {
            chirdHieghts.set(position, convertView.getHeight());
        } else {
            chirdHieghts.add((convertView.getHeight()));
        }
        return convertView;
    }

    /**
     * Builds a custom-view dialog: confirm passes the position to callBack and then dismisses,
     * cancel only dismisses. callBack must be set through setRemoveCurretnItem before a confirm,
     * or the tap throws NullPointerException.
     */
    private void ShowDialog(Context context, final int position) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.item_dialog_notify, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        contentView.findViewById(R.id.option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This adapter's list is unchanged here; the callback is responsible for removing
                // the item and refreshing the grid.
                callBack.removeItem(position);
                dialog.dismiss();
            }
        });

        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    private class ViewHolder {
        TextView nameView;
        ImageView deleteView;
    }

    //删除当前数据项并刷新显示
    private void deleteCurrentItem(int position) {
        chirdHieghts.clear();
        mItems.remove(position);
        notifyDataSetChanged();
        Log.i("info", "====================Height:" + mGridView.getMeasuredHeight() + "=====================");
    }

    //a interface for reporting the current number of items
    public interface curretnItemTotalsCallback {
        void currentTotals(int currentTotals);
    }

    public void setCurretnItemTotalsListener(EmailReceiverAdapter.curretnItemTotalsCallback listener) {
        this.listener = listener;
    }

    /**
     * Registers the receiver for delete confirmations raised from ShowDialog.
     */
    public void setRemoveCurretnItem(EmailReceiverAdapter.removeCurrentItemCallBack listener) {
        this.callBack = listener;
    }

    //a interface for remove Current Item
    public interface removeCurrentItemCallBack {
        void removeItem(int position);
    }


    private int getChirdsAllHeight(ArrayList<Integer> chirdHeights) {
        int totalsHeight = 0;
        for (int i = 0; i < chirdHeights.size(); i++) {
            totalsHeight += chirdHeights.get(i);
        }
        return totalsHeight;
    }


}
