/*
 * Sets up the avatar preview, filling a ViewPager from the screen's intent extras. The adapter
 * reads one url list captured here. Pages are drawees that are added and removed as the pager
 * scrolls, and the start page is set after the adapter is attached.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cia.lv.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatar preview (ProfileImagePreviewFragment): the "imageUrls" of the screen's extras, one a
 * page, from "position"; a tap closes it.
 */
public class ImagePreviewManager extends FragmentPresenter2 {

    public ImagePreviewManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        BaseDataController page = new BaseDataController(this, inflater, container);
        page.setContentView(R.layout.fragment_image_preview, inflater, container);
        setDataController(page);
        Bundle extras = activity.getIntent().getExtras();
        // With no extras or no "imageUrls", the list is empty, so the pager has no pages instead
        // of failing on null.
        List<String> urls = extras != null && extras.getStringArrayList("imageUrls") != null
                ? extras.getStringArrayList("imageUrls") : new ArrayList<>();
        ViewPager pager = page.findViewById(R.id.previewPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so an identity match is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup parent, int position) {
                SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
                image.setImageURI(urls.get(position));
                image.setOnClickListener(v -> activity.finish());
                // The adapter adds its own view and destroyItem removes it, so a page scrolled
                // back into range is rebuilt and loads its url again.
                parent.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
                parent.removeView((View) object);
            }
        });
        // This must follow setAdapter. ViewPager clamps the index: a "position" of 5 with three
        // urls opens the third page, and an empty list leaves the pager unmoved.
        pager.setCurrentItem(extras != null ? extras.getInt("position", 0) : 0);
    }
}
