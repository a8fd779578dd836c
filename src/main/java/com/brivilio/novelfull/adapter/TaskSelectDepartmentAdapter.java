package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.Session;
import com.brivilio.novelfull.entity.SelectTreeEntity;
import com.brivilio.novelfull.util.UIUtils;

import java.util.ArrayList;

/**
 * Tree of departments (or member grades) to pick task targets from. The adapter's items are the
 * rows shown (expanded nodes add their children); getElementsData holds every node. Checking a
 * node checks the nodes under it; unchecking one is told to Session (cancelCurrentItem), so a
 * publish screen drops it from its choice.
 */
public class TaskSelectDepartmentAdapter extends ABaseAdapter<SelectTreeEntity> {
	private ArrayList<SelectTreeEntity> mElementsData = new ArrayList<SelectTreeEntity>();

	public TaskSelectDepartmentAdapter(Context context) {
		super(context);
	}

	/** The rows shown. The list is the adapter's own, so changes to it show on the next notify. */
	public ArrayList<SelectTreeEntity> getElements() {
		return (ArrayList<SelectTreeEntity>) items;
	}

	public ArrayList<SelectTreeEntity> getElementsData() {
		return mElementsData;
	}

	public void setElementsData(ArrayList<SelectTreeEntity> elementsData) {
		this.mElementsData = elementsData;
	}

	@Override
	protected View getItemView(int position, final SelectTreeEntity entity, View convertView) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.treeview_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each level is indented by 20dp.
		convertView.setPadding(UIUtils.dip2px(getContext(), 20) * entity.getLevel(), 0, 0, 0);
		holder.expandIm.setVisibility(entity.isHasChildren() ? View.VISIBLE : View.INVISIBLE);
		holder.expandIm.setImageResource(entity.isExpanded() ? R.drawable.triangle_down : R.drawable.expand_list_icon);
		holder.textTv.setText(entity.getText());
		holder.checkBox.setChecked(entity.isSelected());
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean selected = ((CheckBox) v).isChecked();
				entity.setSelected(selected);
				selectChildren(entity, selected);
				if (!selected) {
					Session.getInstance().cancelCurrentItem(entity);
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	private void selectChildren(SelectTreeEntity parent, boolean selected) {
		for (SelectTreeEntity e : mElementsData) {
			if (parent.getId().equals(e.getParentId())) {
				e.setSelected(selected);
				selectChildren(e, selected);
			}
		}
	}

	private static class ViewHolder {
		ImageView expandIm;
		TextView textTv;
		CheckBox checkBox;

		private ViewHolder(View view) {
			expandIm = (ImageView) view.findViewById(R.id.expand_im);
			textTv = (TextView) view.findViewById(R.id.text_tv);
			checkBox = (CheckBox) view.findViewById(R.id.checkBox);
			// Not focusable, so a tap on the row still reaches the list, which folds the node.
			checkBox.setFocusable(false);
		}
	}
}
