/*
 * Builds the personal center tab, with a header that shows the avatar and name over a list of rows
 * from R.array.personal_rows. A tap on the header asks MainActivity for the login screen, but only
 * when no one is logged in. A row tap looks up the row's style code in CODES by position. A code
 * opens that screen through ActivityGoto.style with the row's title, and null opens
 * MycollectActivity. onResume reads the login info again each time the tab comes back, so the
 * header follows logins made on other screens.
 */
package com.sollevik.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.sollevik.R;
import com.sollevik.application.MyApplication;
import com.sollevik.bean.ActivityGoto;
import com.sollevik.bean.User;
import com.sollevik.ui.activity.MainActivity;
import com.sollevik.ui.activity.MycollectActivity;
import com.sollevik.util.StringUtil;

/**
 * The mine tab: the user's face and name over one row per screen of the personal center.
 */
public class PersonalCenterFragment extends Fragment {
    /**
     * The style code of each row of R.array.personal_rows; null: my collection.
     */
    private static final String[] CODES = {"15", "16", "17", "18", "19", "20", null, "14"};
    private ImageView headIv;
    private TextView userNameTvPresonal;

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        headIv = view.findViewById(R.id.personal_head_iv);
        userNameTvPresonal = view.findViewById(R.id.personal_name_tv);
        view.findViewById(R.id.personal_head_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringUtil.toInt turns a null, blank or non-numeric uid into 0, so any of these
                // counts as logged out. For a logged-in user the tap does nothing. The cast
                // assumes the host activity is MainActivity.
                if (StringUtil.toInt(((MyApplication) getActivity().getApplication()).getLoginInfo().getUid()) == 0) {
                    ((MainActivity) getActivity()).personcentershowlogin();
                }
            }
        });
        // Kept final so the row listener can read the title of the row that was tapped.
        final String[] titles = getResources().getStringArray(R.array.personal_rows);
        ListView listView = view.findViewById(R.id.personal_lv);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes both CODES and titles, so the two arrays must keep the same
                // length and order. For example, position 6 finds null and opens my collection,
                // and a row past the end of CODES would throw.
                if (CODES[position] != null) {
                    // The id argument is always empty for these rows.
                    ActivityGoto.style(getActivity(), CODES[position], titles[position], "");
                } else {
                    Intent intent = new Intent(getActivity(), MycollectActivity.class);
                    intent.putExtra("categorygtitle", getString(R.string.my_collect));
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    /**
     * Shows who is logged in; a login or a new face made elsewhere shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        User user = ((MyApplication) getActivity().getApplication()).getLoginInfo();
        // This is the same logged-in test the header tap uses: a uid that parses to anything other
        // than 0.
        if (StringUtil.toInt(user.getUid()) != 0) {
            userNameTvPresonal.setText(user.getUname());
            // Glide.with(this) ties the image load to this fragment's lifecycle.
            Glide.with(this).load(user.getUface()).into(headIv);
        } else {
            userNameTvPresonal.setText(R.string.login);
            // The placeholder face replaces any face shown before a logout.
            headIv.setImageResource(R.mipmap.user_nopic);
        }
    }

    /**
     * The field is null until onCreateView has run.
     */
    public TextView getUserNameTvPresonal() {
        return userNameTvPresonal;
    }
}
