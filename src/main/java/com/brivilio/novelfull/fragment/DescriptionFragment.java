package com.brivilio.novelfull.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brivilio.novelfull.R;

public class DescriptionFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_description, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments must be set. A missing "description" gives null, which a TextView shows as
        // empty text.
        String desc = getArguments().getString("description");
        TextView descriptionTv = (TextView) view.findViewById(R.id.fragment_description_tv);
        descriptionTv.setText(desc);
    }
}
