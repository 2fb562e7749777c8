/*
 * Supplies one ViewPager page per image address, inflating a layout whose image view Glide fills
 * from that address. Each page is keyed by its own root view, so isViewFromObject compares by
 * identity and destroyItem removes that same view from the container.
 */
package taldalor.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import it.taldelix.android.activities.R;

import java.util.List;

class SliderAdapter extends PagerAdapter {

    private Context context;
    private List<String> imgLinks;

    public SliderAdapter(Context context,List<String> imgLinks) {
        this.context = context;
        this.imgLinks = imgLinks;
    }

    public int getCount() {
        return imgLinks.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v =  inflater.inflate(R.layout.gallery_item,null);
        final ImageView img = v.findViewById(R.id.imgView);

        // Glide loads the image asynchronously, and with strategy ALL it caches both the original
        // and the resized image on disk.
        Glide.with(context).load(imgLinks.get(position)).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)).into(img);

        container.addView(v,0);

        // The returned view is the key object that isViewFromObject and destroyItem later receive.
        return v;
    }



    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
