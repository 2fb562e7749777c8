/*
 * Shows the index sections as a vertical list and hands a tapped section to the host activity. On
 * view creation it loads the sections as string arrays from the SQLite file at
 * SfogliatoreFragment.pathSQLite, binds them to an IndexSectionsAdapter and forwards the tapped
 * row to IndexActivity.openIndexDetail.
 */
package taldalor.flipper.Index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import taldalor.flipper.SfogliatoreFragment;
import taldalor.utility.SQLiteTimoneHelper;

import it.taldelix.android.activities.R;

import java.util.List;

public class IndexSectionsFragment extends Fragment {

    public IndexSectionsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sfoglio_index_fragment, null);
        RecyclerView recyclerView = rootView.findViewById(R.id.indexList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The cast assumes the host is an IndexActivity; any other host throws ClassCastException
        // here, before the list is loaded.
        final IndexActivity indexActivity = (IndexActivity) getActivity();

        List<String[]> indexSections = SQLiteTimoneHelper.loadIndexSections(SfogliatoreFragment.pathSQLite);
        IndexSectionsAdapter indexSectionsAdapter = new IndexSectionsAdapter(indexSections);
        recyclerView.setAdapter(indexSectionsAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The adapter and this lookup share one list, so the tapped position indexes the
                // same row the adapter drew.
                indexActivity.openIndexDetail(indexSections.get(position));
            }
        }));
        return rootView;
    }
}
