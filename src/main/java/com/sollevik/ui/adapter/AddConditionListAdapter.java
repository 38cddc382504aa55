/*
 * Builds an appointment form in one RecyclerView: position 0 is a header of four text fields, and
 * every later position is a check box for items[position - 1]. The header's fields are kept when
 * its holder is made, so the getters can read what the user typed. Each check box adds itself to
 * the shared static msidkey list when ticked and removes itself when unticked, and that list is
 * how the chosen items leave this adapter. Both the constructor and clearAdapter empty the list.
 */
package com.sollevik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.bean.MedicalScreening;

import java.util.ArrayList;
import java.util.List;

/**
 * The appointment form: a header with name, age, sex and phone, then the screening items to check.
 */
public class AddConditionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The checked item boxes, each tagged with its item's mid.
     */
    public static List<CheckBox> msidkey = new ArrayList<>();
    private final Context context;
    private final List<MedicalScreening> items = new ArrayList<>();
    /**
     * These stay null until the header holder is created, and until then the getters return null
     * instead of text.
     */
    private EditText nameEt, ageEt, sexEt, phoneEt;

    public AddConditionListAdapter(Context context) {
        this.context = context;
        // msidkey is static and shared by every instance, so clearing it here keeps a new form
        // from starting with ticks left over from an earlier one.
        msidkey.clear();
    }

    public void clearAdapter() {
        items.clear();
        msidkey.clear();
        notifyDataSetChanged();
    }

    public void addDatas(List<MedicalScreening> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public String getUsername() {
        return nameEt == null ? null : nameEt.getText().toString();
    }

    public String getUserage() {
        return ageEt == null ? null : ageEt.getText().toString();
    }

    public String getUsersex() {
        return sexEt == null ? null : sexEt.getText().toString();
    }

    public String getUserphone() {
        return phoneEt == null ? null : phoneEt.getText().toString();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the form header and type 1 an item box; onCreateViewHolder and
        // onBindViewHolder both rely on this split.
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_condition, parent, false)) {
            };
        }
        // The four fields are captured here, so they always point at the most recently created
        // header view.
        RecyclerView.ViewHolder header = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_condition_form, parent, false)) {
        };
        nameEt = header.itemView.findViewById(R.id.condition_name_et);
        ageEt = header.itemView.findViewById(R.id.condition_age_et);
        sexEt = header.itemView.findViewById(R.id.condition_sex_et);
        phoneEt = header.itemView.findViewById(R.id.condition_phone_et);
        return header;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind, and its fields keep whatever text they hold.
        if (position == 0) {
            return;
        }
        final CheckBox box = (CheckBox) holder.itemView;
        // The old listener is removed first, so setting the checked state below on a recycled box
        // doesn't fire it and add or remove the box in msidkey.
        box.setOnCheckedChangeListener(null);
        // Items are offset by one for the header: position 3 shows items.get(2).
        box.setText(items.get(position - 1).getMtitle());
        box.setTag(items.get(position - 1).getMid());
        // A box is shown ticked only if this same CheckBox object is in msidkey.
        box.setChecked(msidkey.contains(box));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    msidkey.add(box);
                } else {
                    msidkey.remove(box);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The one extra position is the header, so an empty item list still shows the form.
        return items.size() + 1;
    }
}
