/*
 * Shows a list of strings in a centred dialog and reports the tapped row's position, which matches
 * its index in the given list, to a callback before closing.
 */
package com.brinelia.mth.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinelia.mth.R;
import com.brinelia.mth.utils.dialog.BaseDialog;

import java.util.ArrayList;

public class ListDialog extends BaseDialog
{
    private ListView listView;
    public ListDialog(@NonNull Context context, ArrayList<String> list, CallbackList callback)
    {
        super(context);
        initView(list,callback);
    }
    private void initView(ArrayList<String> list, CallbackList callback)
    {
        setContentView(R.layout.dialog_list);
        listView=findViewById(R.id.dialog_listview);
        // The list is copied into an array once, so later changes to the ArrayList do not show in
        // the dialog.
        String[] adapterData = (String[]) list.toArray(new String[list.size()]);
        listView.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, adapterData));
        // callback must be non-null. It runs before dismiss, so it is called while the dialog is
        // still open.
        listView.setOnItemClickListener((parent, view, position, id) ->
        {
            callback.getSelectItem(position);
            this.dismiss();
            this.cancel();
        });

        initDialogWindowToCenter();
    }

    @Override
    protected void onClickEvent(View v)
    {

    }
    public interface CallbackList
    {
        void getSelectItem(int i);
    }
}
