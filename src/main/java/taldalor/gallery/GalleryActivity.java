/*
 * Shows a swipeable gallery of the image addresses passed in the starting intent, opening on a
 * chosen position. onCreate reads the ITEMS list and the INDEX extra, puts a SliderAdapter into
 * the ViewPager and links the tab indicator to it. onClick closes the screen or moves one page
 * left or right. The arrow buttons and the indicator become visible only when there is more than
 * one item.
 */
package taldalor.gallery;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import it.taldelix.android.activities.R;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String INDEX = "INDEX";
    public static final String ITEMS = "ITEMS";
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_layout);

        viewPager = findViewById(R.id.viewPager);
        TabLayout indicator =  findViewById(R.id.gallery_indicator);

        // Opens on the first page when no INDEX extra was sent.
        final int index = getIntent().getIntExtra(INDEX, 0);

        ArrayList<String> items = (ArrayList<String>) getIntent().getSerializableExtra(ITEMS);
        // With no ITEMS extra, no adapter is set and the pager stays empty.
        if(items != null){

            if(items.size()>1){
                findViewById(R.id.gallery_go_left).setVisibility(View.VISIBLE);
                findViewById(R.id.gallery_go_right).setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }

            final SliderAdapter adapter = new SliderAdapter(this,items);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(index);
            // Runs after the adapter is set so the indicator builds one tab per page; true keeps
            // the tabs in step with later adapter changes.
            indicator.setupWithViewPager(viewPager,true);

        }

    }

    @Override
    public void onClick(View view) {

        final int id = view.getId();

        if (id == R.id.close_gallery_button){
            finish();
        }
        else if(id == R.id.gallery_go_left){
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        }
        else if(id == R.id.gallery_go_right){
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        }

    }
}
