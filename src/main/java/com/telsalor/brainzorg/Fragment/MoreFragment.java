/*
 * Shows two tappable rows, each opening its own activity, and passes this fragment's id to
 * whichever one is tapped. onCreateView reads the id back from the argument bundle. findViews
 * makes the fragment the click listener for both rows, and onClick starts the matching activity
 * with the id under the "ID" extra.
 */
package com.telsalor.brainzorg.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telsalor.brainzorg.Activity.BroadCastActiivty;
import com.telsalor.brainzorg.Activity.QuestionsAnswer;
import com.telsalor.brainzorg.R;

public class MoreFragment extends Fragment  implements View.OnClickListener {

    LinearLayout queAnswerLayout,broadcastLayout;
    String extraId;

    public MoreFragment() {
    }

    /**
     * The id is also kept in the argument bundle, so a fragment the system recreates through the
     * empty constructor gets it back in onCreateView.
     */
    public MoreFragment(String id) {
        extraId = id;
        Bundle args = new Bundle();
        args.putString("ID", id);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.morefragment, container, false);
        // getArguments() must be non-null here, which holds when the fragment was made through the
        // id constructor or rebuilt from its saved arguments.
        extraId = getArguments().getString("ID");
        findViews(view);
        return view;
    }

    public void findViews(View view){
        queAnswerLayout = (LinearLayout)view.findViewById(R.id.ll_que_anw);
        queAnswerLayout.setOnClickListener(this);

        broadcastLayout = (LinearLayout)view.findViewById(R.id.ll_broadcast);
        broadcastLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The clicked view's id picks the target activity; any other view starts nothing.
        switch (v.getId()){
            case R.id.ll_que_anw:
                intent = new Intent(getActivity(), QuestionsAnswer.class);
                // Adding "" turns a null id into the text "null" rather than a null extra.
                intent.putExtra("ID",extraId+"");
                startActivity(intent);
                break;
            case R.id.ll_broadcast:
                intent = new Intent(getActivity(), BroadCastActiivty.class);
                intent.putExtra("ID",extraId+"");
                startActivity(intent);
                break;

        }
    }
}
