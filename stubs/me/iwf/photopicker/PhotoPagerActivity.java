package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Stand-in for me.iwf PhotoPicker's PhotoPagerActivity (the library is not served on Maven
 * Central), started by the preview builder PhotoPreview: a pager of the given photos (paths or URLs,
 * loaded with Glide) opened at the current item, with a "n/total" title and, when show_delete is set,
 * a delete button. Leaving returns the photos that remain under PhotoPicker.KEY_SELECTED_PHOTOS.
 */
public class PhotoPagerActivity extends Activity {
    private ArrayList<String> photos;
    private ViewPager pager;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Bundle state = savedInstanceState != null ? savedInstanceState : extras;
        photos = state.getStringArrayList(PhotoPreview.EXTRA_PHOTOS);
        if (photos == null) photos = new ArrayList<>();
        int current = state.getInt(PhotoPreview.EXTRA_CURRENT_ITEM, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager(this);
        pager.setAdapter(new PhotoAdapter());
        root.addView(pager);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(32, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (extras.getBoolean(PhotoPreview.EXTRA_SHOW_DELETE, true)) {
            ImageButton delete = new ImageButton(this);
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            delete.setBackgroundColor(Color.TRANSPARENT);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCurrent();
                }
            });
            bar.addView(delete);
        }
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(current, photos.size() - 1)), false);
        updateTitle();
    }

    private void updateTitle() {
        title.setText(photos.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + photos.size());
    }

    private void deleteCurrent() {
        if (photos.isEmpty()) return;
        photos.remove(pager.getCurrentItem());
        if (photos.isEmpty()) {
            onBackPressed();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, photos));
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(PhotoPreview.EXTRA_PHOTOS, photos);
        outState.putInt(PhotoPreview.EXTRA_CURRENT_ITEM, pager.getCurrentItem());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(PhotoPagerActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(image);
            Glide.with(PhotoPagerActivity.this).load(photos.get(position)).into(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
