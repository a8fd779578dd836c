/*
 * Lists chapters as rows whose text is a format string filled with a one-based chapter number and
 * the chapter name. selectedItemView records an index and asks the list to redraw.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.BaseChapterEntity;

public class ChaptersAdapter extends ABaseAdapter<BaseChapterEntity>{

    private int curretnSelectIndex;
    private Context context;

    public ChaptersAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected View getItemView(int position, BaseChapterEntity item, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_chapter_list, null);
            holder = new ViewHolder();
            holder.chapterTv = (TextView) convertView.findViewById(R.id.chapter_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions count from 0, so position + 1 makes the first row read as chapter 1.
        holder.chapterTv.setText(getFormattedString(R.string.chpater_title,(position+1),item.getName()));

        return convertView;
    }

    public void selectedItemView(int index){
        curretnSelectIndex=index;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView chapterTv;
    }
}
