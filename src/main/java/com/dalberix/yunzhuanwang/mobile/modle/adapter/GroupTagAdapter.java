/*
 * List adapter that shows each GroupTagsPojo as the text view tag_btn, styled one way when the
 * item's select flag is set and another way when it is not. Rows are inflated once and then
 * recycled, with a TagViewHolder kept in each view's tag.
 */
package com.dalberix.yunzhuanwang.mobile.modle.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalberix.yunzhuanwang.mobile.R;
import com.dalberix.yunzhuanwang.mobile.bean.GroupTagsPojo;

import java.util.List;

public class GroupTagAdapter extends BaseAdapter {

    private Context mContext;

    private List<GroupTagsPojo> tags;

    public GroupTagAdapter(Context context, List<GroupTagsPojo> tags) {
        this.mContext = context;
        this.tags = tags;
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is read directly; an empty list gives no rows.
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTagItem(position);
    }

    public GroupTagsPojo getTagItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it move.
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder convertViewHolder;
        // With no recycled row, one is inflated and its holder attached as the tag; a recycled row
        // reuses that holder and skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.money_tagview, parent, false);
            convertViewHolder = new TagViewHolder(convertView);
            convertView.setTag(convertViewHolder);
        } else {
            convertViewHolder = (TagViewHolder) convertView.getTag();
        }

        GroupTagsPojo label = getTagItem(position);

        // Both branches set the background and text colour, because a recycled row may still carry
        // the other state's styling.
        if (label.getSelect()) {
            convertViewHolder.tagButton.setBackgroundResource(R.drawable.shape_text_red_shadow_normal);
            convertViewHolder.tagButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            convertViewHolder.tagButton.setBackgroundResource(R.drawable.frame_red);
            convertViewHolder.tagButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimaryRed));
        }

        // Mirrors the flag in the view's selected state, so state-dependent drawables or colours
        // follow it too.
        convertViewHolder.tagButton.setSelected(label.getSelect());
        convertViewHolder.tagButton.setText(label.name);

        return convertView;
    }

    /**
     * Caches the tag_btn lookup for a row.
     */
    static class TagViewHolder {
        TextView tagButton;

        TagViewHolder(View view) {
            tagButton = (TextView) view.findViewById(R.id.tag_btn);
        }
    }
}
