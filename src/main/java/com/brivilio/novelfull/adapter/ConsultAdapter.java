/*
 * Shows consult items as rows of title, detail text and a title picture loaded from its URL. Rows
 * reuse a ViewHolder kept in the recycled view's tag, and one image loader made in the constructor
 * serves every row.
 */
package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.ConsultEntity;
import com.brivilio.novelfull.imageloader.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ConsultAdapter extends ABaseAdapter<ConsultEntity> {
    private ImageLoader imageLoader;

    public ConsultAdapter(Context context) {
        super(context);
        imageLoader = ImageLoaderUtils.createImageLoader(getContext());
    }


    /**
     * Both texts are reset and the picture loaded again on every bind, so a recycled row never
     * keeps the previous item's content.
     */
    @Override
    protected View getItemView(int position, ConsultEntity entity,
                               View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_consult,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.detail.setText(entity.getDetail());
        holder.title.setText(entity.getTitle());
        imageLoader.displayImage(entity.getTitlePic(), holder.titlePic,
                ImageLoaderUtils.getDisplayImageOptions());
        return convertView;
    }

    private class ViewHolder {
        TextView title;
        TextView detail;
        ImageView titlePic;

        /**
         * Looks up the three child views once for each newly inflated row.
         */
        public ViewHolder(View view) {

            title = (TextView) view.findViewById(R.id.title);
            detail = (TextView) view.findViewById(R.id.detail);
            titlePic = (ImageView) view.findViewById(R.id.title_pic);
        }
    }

}
