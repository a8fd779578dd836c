/*
 * Holds one row of the personal statistics display: a title, the value shown and a dot colour
 * resource id. It keeps a Context so that string resource ids can be turned into text.
 */
package com.brivilio.novelfull.entity;

import android.content.Context;

/**
 * 我的 -》 我的统计 图标实体
 */

public class StatisticsItemEntity {

    /**数据的title*/
    private String title="";

    /**展示的数据内容*/
    private String info="";

    /**圆点的颜色 @ ResourceId*/
    private int colorId=0;

    /**
     * Used only by the int overloads of setInfo and setTitle.
     */
    private Context context;

    public StatisticsItemEntity(Context context){
        this.context=context;
    }


    public int getColorId() {
        return colorId;
    }
    public String getInfo() {
        return info;
    }
    public String getTitle() {
        return title;
    }
    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public String toString() {
        return "StatisticsItemEntity [title=" + title + ", info=" + info
                + ", colorId=" + colorId + "]";
    }
    public void setInfo(int info) {
        // Looks up the resource id through the stored Context, so these overloads need a non-null
        // Context from the constructor.
        this.info = context.getString(info);
    }

    public void setTitle(int title) {
        this.title = context.getString(title);
    }

}
