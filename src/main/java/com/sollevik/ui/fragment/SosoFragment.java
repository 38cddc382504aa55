/*
 * Builds the search screen. onCreateView reads the stored keywords from DatabaseAdapter once and
 * lists them under the search box. Tapping a keyword copies it into the box and searches it, and
 * the button searches the box's trimmed text. Each search builds a new
 * DoctorFragmentTableLayoutItem that has "soso" as its category gid and the keyword as its title.
 * It then swaps it into the result frame through the child fragment manager.
 */
package com.sollevik.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sollevik.R;
import com.sollevik.db.DatabaseAdapter;
import com.sollevik.ui.adapter.DoctorFragmentTableLayoutItem;
import com.sollevik.util.ActivityUtils;

import java.util.ArrayList;

/**
 * The search screen: a keyword box over the keywords the app keeps; a search, typed or tapped,
 * lists the matching articles below them.
 */
public class SosoFragment extends Fragment {
    private EditText sosoEt;

    public static SosoFragment newInstance() {
        return new SosoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_soso, container, false);
        sosoEt = rootView.findViewById(R.id.soso_et);
        // The list is read only when the view is created, so keywords stored later appear only
        // after the view is built again.
        final ArrayList<String> keywords = DatabaseAdapter.getIntance(getActivity()).queryInfo();
        ListView keywordsLv = rootView.findViewById(R.id.soso_keywords_lv);
        keywordsLv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, keywords));
        keywordsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The box shows the tapped keyword, so a later button press searches the same
                // text.
                sosoEt.setText(keywords.get(position));
                search(keywords.get(position));
            }
        });
        rootView.findViewById(R.id.soso_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming keeps leading and trailing spaces out of the keyword.
                search(sosoEt.getText().toString().trim());
            }
        });
        return rootView;
    }

    /**
     * The articles matching keyword take the place of any earlier result.
     */
    private void search(String keyword) {
        DoctorFragmentTableLayoutItem result = DoctorFragmentTableLayoutItem.newInstance();
        Bundle args = new Bundle();
        // "soso" takes the slot where the category pages in HomeFragmentTableLayout put a
        // category's gid.
        args.putString("categorygid", "soso");
        args.putString("categorygtitle", keyword);
        result.setArguments(args);
        // The result lives inside this fragment's child manager, and replace drops any earlier
        // result from the frame.
        ActivityUtils.replaceFragmentToActivity(getChildFragmentManager(), result, R.id.soso_result_fl);
    }
}
