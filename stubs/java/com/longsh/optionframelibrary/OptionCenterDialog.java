// Stand-in for the longsh OptionFrame library (not served by any registry): a dialog with a ListView of options.
package com.longsh.optionframelibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import java.util.ArrayList;

public class OptionCenterDialog {
    private Dialog dialog;
    private ListView list;
    private AdapterView.OnItemClickListener listener;

    public void show(Context c, ArrayList<String> options) {
        list = new ListView(c);
        list.setAdapter(new ArrayAdapter<String>(c, android.R.layout.simple_list_item_1, options));
        list.setOnItemClickListener(listener);
        dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(list);
        dialog.show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener l) {
        listener = l;
        if (list != null) list.setOnItemClickListener(l);
    }

    public void dismiss() { if (dialog != null) dialog.dismiss(); }
}
