/*
 * Full-screen activity that pages through images whose URLs and captions arrive as the intent
 * extras "imageUrl" and "imageDescription". A MyPagerAdapter inflates one item per position and
 * asks the shared DrawableManager to fill its image and caption in the background. onDestroy
 * recycles the bitmaps of pages still attached, removes the views and clears the manager's cache.
 */
package taldalor.flipper.gallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import it.taldelix.android.activities.R;
import it.taldelix.android.common.S24Log;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ViewPagerGallery extends Activity {
    ViewPager viewPager;
    ArrayList<String> pagina_imageUrl;
    ArrayList<String> pagina_imageDescription;
    HashMap<String, SoftReference<Drawable>> pagina_imageDrawable;
    /**
     * Created in MyPagerAdapter's constructor, so it exists only after onCreate sets the adapter;
     * onDestroy relies on that.
     */
    DrawableManager drawableManager;
    RelativeLayout rel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.viewpager_gallery);

        // Both lists must be present and of equal length: getCount uses the URL list and
        // instantiateItem reads the description at the same index.
        Bundle bundle = getIntent().getExtras();
        pagina_imageUrl = bundle.getStringArrayList("imageUrl");
        pagina_imageDescription = bundle.getStringArrayList("imageDescription");
        viewPager = findViewById(R.id.viewPager);
        viewPager.setPageMargin(300);
        PagerAdapter pagerAdapter = new MyPagerAdapter(ViewPagerGallery.this);
        viewPager.setAdapter(pagerAdapter);
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pagina_imageDrawable.clear();
        // Only pages the ViewPager still holds as children are handled; each child is taken to be
        // a RelativeLayout containing galleyimageView.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            rel = ((RelativeLayout) viewPager.getChildAt(i));

            if (((ImageView) rel.findViewById(R.id.galleyimageView)) != null) {
                // The bitmap is recycled only when the image view holds a BitmapDrawable with a
                // bitmap; the cast fails for any other drawable type.
                if (((BitmapDrawable) ((ImageView) rel
                        .findViewById(R.id.galleyimageView)).getDrawable()) != null) {
                    if (((BitmapDrawable) ((ImageView) rel
                            .findViewById(R.id.galleyimageView)).getDrawable())
                            .getBitmap() != null) {
                        ((BitmapDrawable) ((ImageView) rel
                                .findViewById(R.id.galleyimageView))
                                .getDrawable()).getBitmap().recycle();
                    }
                }
            }

        }
        viewPager.destroyDrawingCache();
        viewPager.removeAllViews();
        // Clearing the manager recycles its cached bitmaps, which may be the ones just recycled
        // above; clear skips those.
        drawableManager.clear();

        viewPager = null;

        System.gc();
    }

    private class MyPagerAdapter extends PagerAdapter {

        Context context;

        /**
         * Runs when onCreate builds the adapter, and also creates the activity's drawableManager
         * and pagina_imageDrawable.
         */
        public MyPagerAdapter(Context context) {
            this.context = context;
            drawableManager = new DrawableManager();
            pagina_imageDrawable = new HashMap<String, SoftReference<Drawable>>();
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public Object instantiateItem(View collection, int position) {
            System.gc();
            LayoutInflater inflater = LayoutInflater
                    .from(ViewPagerGallery.this);
            View view = inflater.inflate(R.layout.gallery_item1, null);
            drawableManager.fetchDrawableOnThread(pagina_imageUrl
                            .get(position), pagina_imageDescription.get(position),
                    (ImageView) view.findViewById(R.id.galleyimageView),
                    (TextView) view.findViewById(R.id.galleryTextView));
            ((ViewPager) collection).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View collection, int position, Object view) {
            S24Log.d("debug", "item destroyed");
            System.gc();
            ((ViewPager) collection).removeView((RelativeLayout) view);
        }

        @Override
        public void finishUpdate(View container) {
            S24Log.d("size", "On finish");
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public int getCount() {
            return pagina_imageUrl.size();
        }

    }


}
