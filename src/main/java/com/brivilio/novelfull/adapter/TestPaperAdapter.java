package com.brivilio.novelfull.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivilio.novelfull.R;
import com.brivilio.novelfull.entity.OptionEntity;
import com.brivilio.novelfull.entity.SubjectEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The questions of a test paper, each with its options. While answering, a single-choice or
 * true/false question keeps one option and a multiple-choice question any number; getResultMap
 * holds each answered question's id with its option letters ("AC"). Otherwise the right options
 * are shown and nothing can be changed.
 */
public class TestPaperAdapter extends ABaseAdapter<SubjectEntity> {
	private Map<String, String> mResultMap = new LinkedHashMap<String, String>();
	private boolean mIsAnswer;

	public TestPaperAdapter(Context context, List<SubjectEntity> items) {
		super(context, items);
	}

	/** Shows a new paper in place of the earlier one and forgets the earlier answers. */
	public void addList(List<SubjectEntity> subjects) {
		mResultMap.clear();
		initData(subjects);
	}

	public Map<String, String> getResultMap() {
		return mResultMap;
	}

	public void setIsAnswer(boolean isAnswer) {
		this.mIsAnswer = isAnswer;
		notifyDataSetChanged();
	}

	@Override
	protected View getItemView(int position, final SubjectEntity subject, View convertView) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.view_test_paper_item, null);
		}
		((TextView) convertView.findViewById(R.id.test_paper_title_tv)).setText((position + 1) + ". " + subject.getTitle());
		LinearLayout optionsLl = (LinearLayout) convertView.findViewById(R.id.test_paper_options_ll);
		optionsLl.removeAllViews();
		final String key = String.valueOf(subject.getId());
		String answer = mResultMap.get(key);
		List<OptionEntity> options = subject.getOptions();
		for (int i = 0; options != null && i < options.size(); i++) {
			OptionEntity option = options.get(i);
			final String letter = option.getIndexString(i);
			View optionView = View.inflate(getContext(), R.layout.item_test_paper_choice, null);
			CheckBox checkBox = (CheckBox) optionView.findViewById(R.id.test_paper_choice_cb);
			checkBox.setText(letter + ". " + option.getContent());
			checkBox.setEnabled(mIsAnswer);
			checkBox.setChecked(mIsAnswer ? answer != null && answer.contains(letter) : option.isAnswer());
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(subject, key, letter, ((CheckBox) v).isChecked());
				}
			});
			optionsLl.addView(optionView);
		}
		return convertView;
	}

	private void choose(SubjectEntity subject, String key, String letter, boolean checked) {
		String answer = mResultMap.get(key);
		if (subject.getType() != SubjectEntity.MULTIPLE_CHOICE) {
			answer = checked ? letter : "";
		} else {
			answer = answer == null ? "" : answer.replace(letter, "");
			if (checked) {
				// Letters are kept in option order, e.g. "AC".
				StringBuilder sb = new StringBuilder();
				for (char c = 'A'; c <= 'Z'; c++) {
					if (answer.indexOf(c) >= 0 || letter.charAt(0) == c) {
						sb.append(c);
					}
				}
				answer = sb.toString();
			}
		}
		if (answer.length() == 0) {
			mResultMap.remove(key);
		} else {
			mResultMap.put(key, answer);
		}
		notifyDataSetChanged();
	}
}
