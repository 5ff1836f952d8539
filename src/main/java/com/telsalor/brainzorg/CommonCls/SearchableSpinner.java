package com.telsalor.brainzorg.CommonCls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.melrerio.searchablespinnerlibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner whose choice is made in a dialog instead of the drop-down: the dialog
 * (layout searchable_list_dialog) lists the adapter's items and a search box above the list
 * narrows them as the user types. Tapping an item selects it in the spinner. The attribute
 * hintText sets the hint of the search box.
 */
public class SearchableSpinner extends Spinner {

    private String hintText;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchableSpinner);
        hintText = a.getString(R.styleable.SearchableSpinner_hintText);
        a.recycle();
    }

    @Override
    public boolean performClick() {
        showSearchDialog();
        return true;
    }

    private void showSearchDialog() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.searchable_list_dialog, null);
        EditText search = (EditText) view.findViewById(R.id.search);
        ListView listItems = (ListView) view.findViewById(R.id.listItems);
        if (hintText != null) {
            search.setHint(hintText);
        }

        // The list adapter gets its own copy, so items keeps the spinner's positions while the
        // list is filtered.
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item_code_1, R.id.spinnerHead, new ArrayList<>(items));
        listItems.setAdapter(listAdapter);

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                setSelection(items.indexOf(listAdapter.getItem(position)));
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
